// Stand-in for Play services' Task under its machine-made name k8.l_2 (not served); every com.google.android.gms.tasks.Task is one.
package k8;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;

public interface l_2<T> {
    /** isSuccessful() */
    boolean r();

    /** getResult() */
    T n();

    /** getException() */
    Exception m();

    /** addOnCompleteListener(Activity, listener) */
    l_2<T> c(Activity activity, OnCompleteListener<T> listener);

    /** addOnCompleteListener(listener) */
    l_2<T> e(OnCompleteListener<T> listener);

    /** addOnSuccessListener(listener) */
    l_2<T> i(OnSuccessListener<? super T> listener);
}
