// Stand-in for Firebase Auth KTX's Firebase.auth accessor under its machine-made name p9.a_2 (not served).
package p9;

import com.google.firebase.auth.FirebaseAuth;

public final class a_2 {
    private a_2() {
    }

    /** Firebase.auth: the one FirebaseAuth. */
    public static FirebaseAuth a(ya.a_2 firebase) {
        return FirebaseAuth.getInstance();
    }
}
