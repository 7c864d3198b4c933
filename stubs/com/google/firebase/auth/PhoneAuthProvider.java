// Stand-in for Firebase Auth's PhoneAuthProvider (not served): "sends" an SMS code to the outbox and makes phone credentials.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Puts a fresh 6-digit code into {@link FirebaseAuth#outbox} under {@code phoneNumber} (as
     * given) and calls {@code onCodeSent} with the verification id to pair it with; a number that
     * is not 8-15 digits (after an optional '+', spaces and dashes ignored) fails instead. The code
     * is never read back automatically, so {@code onVerificationCompleted} is not called here.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        // The timeout, unit and activity are ignored. The callbacks run on the calling thread
        // before this method returns, while the library calls them later on the main thread.
        String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s-]", "");
        if (!digits.matches("\\+?\\d{8,15}")) {
            callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "The phone number is not in a valid format: " + phoneNumber));
            return;
        }
        // onCodeAutoRetrievalTimeOut is never called, whereas the library calls it once the
        // timeout passes without the code being read.
        String verificationId = FirebaseAuth.getInstance().startPhoneVerification(phoneNumber, digits);
        callbacks.onCodeSent(verificationId, new ForceResendingToken());
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
