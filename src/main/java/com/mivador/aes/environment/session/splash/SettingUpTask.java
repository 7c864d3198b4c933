/*
 * Runs one second after launch on a Timer thread, scheduled by InitialActivity.initAuthState only
 * when the intent carries no email link. It uses the current Firebase user to pick the next step.
 */
package com.mivador.aes.environment.session.splash;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.TimerTask;

// Signs in anonymously when no user is signed in, otherwise continues routing.
public final class SettingUpTask extends TimerTask {
    final FirebaseAuth auth;
    final InitialActivity activity;

    public SettingUpTask(FirebaseAuth firebaseAuth, InitialActivity activity) {
        this.auth = firebaseAuth;
        this.activity = activity;
    }

    @Override
    public void run() {
        FirebaseUser firebaseUser = auth.getCurrentUser();
        Log.e("ESTADO ACTUAL: ", String.valueOf(firebaseUser));
        if (firebaseUser == null) {
            activity.signInAnonymously();
        } else {
            activity.resumeFlow();
        }
    }
}
