package com.mivador.aes.session;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.mivador.aes.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Small helpers shared by the sign-in and registration tests. */
abstract class SessionSupport extends AppTestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE);
    }

    /** An address no other test uses (Firebase's stand-in keeps accounts for the whole run). */
    static String newEmail() {
        return "user" + System.nanoTime() + "-" + SEQ.incrementAndGet() + "@mail.example";
    }

    /** A Firebase e-mail account, as one made earlier on another device; returns its uid. */
    static String firebaseAccount(String email, String password) {
        return FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).getResult().getUser().getUid();
    }

    /** The Firebase user the splash signs in anonymously before any other screen; its uid. */
    static String splashUser() {
        return FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast shows the text. */
    static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

}
