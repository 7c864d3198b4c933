// Stand-in for the Facebook SDK's AccessToken (not served): a Facebook login's token; tests make one and put it in LoginManager.accessToken.
package com.facebook;

public class AccessToken {
    private final String token;

    /**
     * The SDK's constructor also requires application and user ids.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
