// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (not served): a malformed or wrong credential.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Extends FirebaseException directly, so it has no getErrorCode, unlike the library's class, which
 * extends FirebaseAuthException.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
