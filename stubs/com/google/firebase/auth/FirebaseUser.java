// Stand-in for Firebase Auth's FirebaseUser (not served): an account kept in memory by the FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    /** Set once an e-mail account is made or linked; guarded by {@code auth}. */
    String email;
    String password;
    private String idToken;
    private long idTokenExpiry;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Adds the credential's sign-in method to this account. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    /**
     * An unsigned JWT ({@code alg: none}) naming this user, valid for one hour; a new one is made
     * when {@code forceRefresh} is set or the last one has expired.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        synchronized (auth) {
            long now = System.currentTimeMillis() / 1000;
            if (forceRefresh || idToken == null || now >= idTokenExpiry) {
                idTokenExpiry = now + 3600;
                // Quotes in the e-mail are dropped, not escaped, and the uid is inserted as is.
                String payload = "{\"user_id\":\"" + uid + "\",\"sub\":\"" + uid + "\""
                        + (email != null ? ",\"email\":\"" + email.replace("\"", "") + "\"" : "")
                        + ",\"iat\":" + now + ",\"exp\":" + idTokenExpiry + "}";
                idToken = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(payload) + ".";
            }
            // The task is already complete when returned, whereas the library's getIdToken may
            // finish later, after a network round trip.
            return com.google.android.gms.tasks.Tasks.forResult(new GetTokenResult(idToken));
        }
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
