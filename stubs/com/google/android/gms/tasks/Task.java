// Stand-in for Play services' Task (not served): an already finished operation; listeners run at once, on the caller's thread.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * The one Task type of the stand-ins. It is also the app's machine-made {@code k8.l_2} and the
 * renamed {@code tasks.Task}/{@code tasks.TaskResult}, so a task can be handed to code written
 * against any of those names.
 */
public class Task<T> implements k8.l_2<T>, tasks.Task<T> {
    private final T result;
    private final Exception exception;

    /** A successful task when {@code exception} is null, otherwise a failed one. */
    protected Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    /** The result; throws (with the failure as cause) when the task failed. */
    @Override
    public T getResult() {
        if (exception != null) {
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

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    /**
     * Runs {@code continuation} on this task and returns the task it gives back; a failure thrown
     * by the continuation becomes the returned task's failure.
     */
    @SuppressWarnings("unchecked")
    public <R> Task<R> continueWithTask(Continuation<T, ? extends tasks.Task<R>> continuation) {
        tasks.Task<R> next;
        try {
            next = continuation.then(this);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        if (next == null) {
            return Tasks.forException(new NullPointerException("Continuation returned null"));
        }
        if (next instanceof Task) {
            return (Task<R>) next;
        }
        return next.isSuccessful() ? Tasks.forResult(next.getResult()) : Tasks.forException(next.getException());
    }

    // Machine-made names (k8.l_2), as InitialActivity.java calls them.

    @Override
    public boolean r() {
        return isSuccessful();
    }

    @Override
    public T n() {
        return getResult();
    }

    @Override
    public Exception m() {
        return getException();
    }

    @Override
    public Task<T> c(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(activity, listener);
    }

    @Override
    public Task<T> e(OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    @Override
    public Task<T> i(OnSuccessListener<? super T> listener) {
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
