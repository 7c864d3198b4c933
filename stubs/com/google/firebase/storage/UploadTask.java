// Stand-in for Firebase Storage's UploadTask (not served): a finished upload.
package com.google.firebase.storage;

public class UploadTask extends MainThreadTask<UploadTask.TaskSnapshot> {
    UploadTask(TaskSnapshot snapshot, Exception failure) {
        super(snapshot, failure);
    }

    /** State of a finished upload (the app reads nothing from it). */
    public static class TaskSnapshot {
        /**
         * Carries no byte counts or metadata, which the library's snapshot reports.
         */
        TaskSnapshot() {
        }
    }
}
