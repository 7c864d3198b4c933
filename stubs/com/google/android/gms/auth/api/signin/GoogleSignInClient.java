// Stand-in for Play services' GoogleSignInClient (not served): gives the intent that starts a Google sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /** An intent no installed app answers; the result is read by GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent("com.mivador.aes.stand_in.GOOGLE_SIGN_IN");
    }
}
