// Stand-in for Firebase common's FirebaseException (not served): the base of the Firebase failures.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
