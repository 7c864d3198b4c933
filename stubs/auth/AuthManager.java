// Stand-in for Firebase Auth KTX's Firebase.auth accessor under the renamed name auth.AuthManager (not served).
package auth;

import com.google.firebase.auth.FirebaseAuth;

import core.AppInstances;

public final class AuthManager {
    private AuthManager() {
    }

    /** Firebase.auth: the one FirebaseAuth. */
    public static FirebaseAuth getAuth(AppInstances firebase) {
        return FirebaseAuth.getInstance();
    }
}
