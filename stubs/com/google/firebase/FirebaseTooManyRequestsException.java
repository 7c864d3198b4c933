// Stand-in for Firebase's FirebaseTooManyRequestsException (the real name of i9.l_2, which
// PhoneNumberActivity now uses): thrown when the phone-verification quota is used up.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
