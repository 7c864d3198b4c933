// Stand-in for Firebase Auth's GoogleAuthProvider (not served): a credential from a Google ID token.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** The account is keyed by {@code idToken}; {@code accessToken} is not used. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Nothing is checked here, whereas the library refuses a call where both tokens are null.
        return new AuthCredential("google.com", idToken, null);
    }
}
