// Stand-in for Firebase's FirebaseTooManyRequestsException (not served): thrown when the
// phone-verification quota is used up.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
