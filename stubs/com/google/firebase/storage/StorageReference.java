/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, which no registry
 * here serves): files on this machine, under the folder that the system property
 * firebase.storage names (by default firebase-storage in the temporary folder).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** Writes the bytes to this file; its address is the file's Uri. */
    public UploadTask putBytes(byte[] bytes) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            // The write happens at once and the returned task is already complete, unlike
            // Firebase, whose upload runs in the background.
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(Uri.fromFile(file))));
        } catch (IOException e) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(e));
        }
    }

    public Task<Void> delete() {
        return file.delete() ? Tasks.<Void>forResult(null)
                : Tasks.<Void>forException(new IOException("Cannot delete " + file));
    }
}
