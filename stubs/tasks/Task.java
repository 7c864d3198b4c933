// Stand-in for Play services' Task under a renamed package (not served): what MyAccountActivity reads; every com.google.android.gms.tasks.Task is one.
package tasks;

/** A finished operation with a result. */
public interface Task<T> extends TaskResult {
    T getResult();
}
