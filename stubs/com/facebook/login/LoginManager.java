// Stand-in for the Facebook SDK's LoginManager (not served): logs in with the token a test put in LoginManager.accessToken, otherwise cancels.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * A login asked for by {@link #logInWithReadPermissions} ends at the next
 * {@link #registerCallback} (the order LoginActivity uses): onSuccess with {@link #accessToken}
 * when a test has set one, onCancel when not.
 */
public class LoginManager {
    /** The token the next login gets; null (the default) makes logins cancel. Set by tests. */
    public static volatile AccessToken accessToken;

    private static final LoginManager INSTANCE = new LoginManager();

    private boolean loginPending;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        loginPending = true;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // A callback registered while no login is pending is dropped, whereas the SDK keeps it for
        // later logins.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        AccessToken token = accessToken;
        if (token == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(new LoginResult(token));
        }
    }
}
