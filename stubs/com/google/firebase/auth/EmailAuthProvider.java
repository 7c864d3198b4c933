// Stand-in for Firebase Auth's EmailAuthProvider (not served): e-mail+password credentials.
package com.google.firebase.auth;

public final class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential("password", email, password);
    }
}
