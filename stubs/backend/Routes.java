// Replacement for the app's backend: the paths the app calls, each keeping and returning what is sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class Routes {
    private Routes() {}

    static final long TOKEN_SECONDS = 24 * 3600;

    static void register(Backend b) {
        b.route("GET app_logos/read", r -> Backend.envelope("OK", "", b.table("app_logos")));
        // The images the seed names on this server, from seed/static.
        b.route("GET static/*", r -> b.staticFile(r.path));
        // Each part of the app has its own route file.
        SessionRoutes.register(b);
        HomeRoutes.register(b);
        BillingRoutes.register(b);
        PlacesRoutes.register(b);
        ReportsRoutes.register(b);
        ServicesRoutes.register(b);

        // Sign-in: a user is found or kept by the Firebase uid the app sends; the answer carries a JWT.
        b.route("POST auth/anonymous", r -> signIn(b, r.body, "anonymous"));
    }

    static JsonObject signIn(Backend b, JsonObject body, String provider) {
        String uuid = body.has("firebase_uuid") ? body.get("firebase_uuid").getAsString() : UUID.randomUUID().toString();
        JsonObject user = b.user(uuid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", b.nextId());
            user.addProperty("uuid", uuid);
            user.addProperty("provider", provider);
            b.table("users").add(user);
        }
        for (String key : body.keySet()) {
            if (!key.equals("password")) user.add(key, body.get(key));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.addProperty("message", "");
        answer.addProperty("auth_token", b.token(user, TOKEN_SECONDS));
        return answer;
    }

    /** The rows of a table that belong to the request's user. */
    static JsonArray mine(Backend b, Backend.Request r, String table) {
        JsonArray rows = new JsonArray();
        if (r.user == null) return rows;
        for (JsonElement row : b.table(table)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has("user_id") && o.get("user_id").getAsInt() == r.user.get("id").getAsInt()) rows.add(o);
        }
        return rows;
    }
}
