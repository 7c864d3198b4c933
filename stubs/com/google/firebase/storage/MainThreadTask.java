// Stand-in for Firebase Storage's tasks (not served): as in the library, a listener added without an
// executor runs on the main thread; added on the main thread it runs at once, from another thread it is
// posted to the main looper.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MainThreadTask<T> extends Task<T> {
    MainThreadTask(T result, Exception failure) {
        super(result, failure);
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return super.addOnCompleteListener(listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** The chained task delivers its listeners on the main thread too. */
    @Override
    public <R> Task<R> continueWithTask(Continuation<T, ? extends Task<R>> continuation) {
        Task<R> next = super.continueWithTask(continuation);
        if (next instanceof MainThreadTask) {
            return next;
        }
        return next.isSuccessful() ? new MainThreadTask<>(next.getResult(), null) : new MainThreadTask<>(null, next.getException());
    }
}
