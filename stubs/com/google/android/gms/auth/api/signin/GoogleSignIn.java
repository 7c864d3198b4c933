// Stand-in for Play services' GoogleSignIn (not served): signs in only the account a test put in GoogleSignIn.account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The account every sign-in returns; null (the default) makes it fail as cancelled. Set by tests. */
    public static volatile GoogleSignInAccount account;

    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /**
     * The activity and options are ignored, and every call returns a fresh client with no
     * settings.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The account in {@link #account}, whatever the result intent holds; an ApiException when there is none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount chosen = account;
        if (chosen == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Google sign-in cancelled: no account"));
        }
        return Tasks.forResult(chosen);
    }
}
