/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, which no registry
 * here serves): files on this machine, under the folder that the system property
 * firebase.storage names (by default firebase-storage in the temporary folder).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/** An upload that has ended; its listeners are called on the main thread. */
public class UploadTask {
    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public static class TaskSnapshot {
        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /**
         * Gives the local file's Uri here, not the https download address that Firebase gives.
         */
        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
