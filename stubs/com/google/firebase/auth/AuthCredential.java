// Stand-in for Firebase Auth's AuthCredential (not served): what a provider vouches for (e-mail+password, a token, an SMS code).
package com.google.firebase.auth;

/**
 * The provider can be read only inside this package; there is no public getProvider as on the real
 * class.
 */
public class AuthCredential {
    /** "password", "google.com", "facebook.com" or "phone". */
    final String provider;
    /** E-mail, provider token, or phone verification id. */
    final String id;
    /** Password or SMS code; null for token credentials. */
    final String secret;

    AuthCredential(String provider, String id, String secret) {
        this.provider = provider;
        this.id = id;
        this.secret = secret;
    }
}
