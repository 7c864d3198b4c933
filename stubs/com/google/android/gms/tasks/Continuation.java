// Stand-in for Play services' Continuation (not served): turns a finished Task into the next step.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
