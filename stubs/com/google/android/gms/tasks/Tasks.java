// Stand-in for Play services' Tasks (not served): makes finished Tasks for the other stand-ins.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    /** The result of a finished task; a failed one throws ExecutionException with its failure as cause. */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        // There is no main-thread check. The real await throws when it is called on the main
        // thread.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    public static <T> Task<T> forException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        return new Task<>(null, exception);
    }
}
