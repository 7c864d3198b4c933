// Stand-in for Play services' Task (not served): an already finished operation; listeners run at once, on the caller's thread.
package com.google.android.gms.tasks;

import android.app.Activity;

/** The one Task type of the stand-ins. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    /** A successful task when {@code exception} is null, otherwise a failed one. */
    protected Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The result; throws (with the failure as cause) when the task failed. */
    public T getResult() {
        if (exception != null) {
            // The real Task throws RuntimeExecutionException here, so code that catches that type
            // will not see this failure.
            throw new IllegalStateException("Task failed: " + exception, exception);
        }
        return result;
    }

    /** The result; rethrows the failure itself when it is an {@code X}. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /**
     * The activity is ignored. The real method drops the listener when the activity stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    /**
     * Runs {@code continuation} on this task and returns the task it gives back; a failure thrown
     * by the continuation becomes the returned task's failure.
     */
    public <R> Task<R> continueWithTask(Continuation<T, ? extends Task<R>> continuation) {
        Task<R> next;
        try {
            next = continuation.then(this);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        if (next == null) {
            return Tasks.forException(new NullPointerException("Continuation returned null"));
        }
        return next;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) {
            listener.onSuccess(result);
        }
        return this;
    }

    @Override
    public String toString() {
        return isSuccessful() ? "Task{result=" + result + "}" : "Task{exception=" + exception + "}";
    }
}
