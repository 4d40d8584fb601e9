/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, which no registry
 * here serves): files on this machine, under the folder that the system property
 * firebase.storage names (by default firebase-storage in the temporary folder).
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** A gs://bucket/path address, kept as that path in the bucket's folder; a file:// address as that file. */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme())) {
            return new StorageReference(new File(uri.getPath()));
        }
        File folder = new File(System.getProperty("firebase.storage",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        return new StorageReference(new File(new File(folder, uri.getAuthority()), uri.getPath()));
    }
}
