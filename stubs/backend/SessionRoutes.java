// Replacement for the app's backend: the paths of sign-in and registration.
package backend;

import static backend.Backend.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SessionRoutes {
    private SessionRoutes() {}

    static void register(Backend b) {
        // service.AesService: each sign-in finds or keeps the user by the Firebase uid sent, and answers a JWT.
        b.route("POST auth/email", r -> Routes.signIn(b, r.body, "email-password"));
        // A social sign-in may send a new install's uid: a user of the same provider and e-mail is that user.
        b.route("POST auth/social", r -> {
            for (JsonElement row : b.table("users")) {
                JsonObject user = row.getAsJsonObject();
                if (!text(r.body, "email").isEmpty() && text(user, "email").equals(text(r.body, "email"))
                        && text(user, "provider").equals(text(r.body, "provider"))) r.body.add("firebase_uuid", user.get("uuid"));
            }
            return Routes.signIn(b, r.body, text(r.body, "provider"));
        });
        b.route("POST auth/phone", r -> Routes.signIn(b, r.body, "phone"));
        // The uid of an e-mail link sign-in: "true" when the backend already keeps that user.
        b.route("POST auth/magic_link", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("uuid", String.valueOf(b.user(text(r.body, "uuid")) != null));
            return answer;
        });

        // users.UsersApi.signUp: keeps the account of a new Firebase e-mail user and answers it.
        b.route("POST users/sign_up", r -> {
            Routes.signIn(b, r.body, "email-password");
            JsonObject user = b.user(text(r.body, "firebase_uuid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("id", user.get("id").getAsString());
            answer.addProperty("name", text(user, "name"));
            answer.addProperty("email", text(user, "email"));
            answer.addProperty("picture", text(user, "pic_url"));
            return answer;
        });
    }


}
