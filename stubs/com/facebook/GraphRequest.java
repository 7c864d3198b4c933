// Stand-in for the Facebook SDK's GraphRequest (not served): a "me" request answered from profiles a test put in GraphRequest.profiles.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GraphRequest {
    /** Access token -> the "me" profile (e.g. id, name, email) returned for it. Set by tests. */
    public static final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers at once, on the caller's thread: the token's profile, cut down to the comma-separated
     * "fields" parameter when there is one; null when no profile is known for the token.
     */
    public void executeAsync() {
        JSONObject profile = accessToken == null ? null : profiles.get(accessToken.getToken());
        String fields = parameters == null ? null : parameters.getString("fields");
        if (profile != null && fields != null) {
            JSONObject picked = new JSONObject();
            try {
                for (String field : fields.split(",")) {
                    String name = field.trim();
                    if (profile.has(name)) {
                        picked.put(name, profile.get(name));
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            profile = picked;
        }
        if (callback != null) {
            // The response never carries an error, so an unknown token gives a null object and no
            // error, where the SDK's response reports one.
            callback.onCompleted(profile, new GraphResponse());
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
