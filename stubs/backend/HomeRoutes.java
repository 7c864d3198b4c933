// Replacement for the app's backend: the paths of home, dashboard, account, NICs, news, notifications.
package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register(Backend b) {
        // Dashboard: option cards (no token), news, and the pages the web views show.
        b.route("GET app_options/read", r -> Backend.envelope("OK", "", b.table("app_options")));
        b.route("GET aes_news/read", r -> Backend.envelope("OK", "", b.table("aes_news")));
        b.route("GET charts/*", r -> chartPage(b, r.path.substring("charts/".length())));
        b.route("GET site/webchat.html", r -> Backend.html("<html><body><h1>Chat AES</h1><p>Un agente le atenderá en breve.</p></body></html>"));

        // The user's NICs. An empty list comes with an empty status: the app reads that as "no NIC yet".
        b.route("GET user_profile/readNICSN", r -> {
            if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", new JsonArray());
            JsonArray rows = new JsonArray();
            for (JsonElement row : Routes.mine(b, r, "user_nics")) rows.add(withAccount(b, row.getAsJsonObject()));
            return Backend.envelope(rows.size() == 0 ? "" : "OK", "", rows);
        });
        // A NIC must be one of the utility's accounts (FAIL) and not already on the account (ERROR).
        b.route("POST user_profile/addNICNew", r -> {
            JsonObject answer = Backend.envelope("FAIL", "Sesión no válida", null);
            if (r.user == null) return answer;
            String nic = text(r.body, "nic").trim();
            if (account(b, nic) == null) {
                answer.addProperty("message", "NIC no válido");
                return answer;
            }
            for (JsonElement row : Routes.mine(b, r, "user_nics")) {
                if (nic.equals(text(row.getAsJsonObject(), "nic"))) {
                    answer.addProperty("status", "ERROR");
                    answer.addProperty("message", "NIC ya asociado");
                    return answer;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", b.nextId());
            row.addProperty("user_id", r.user.get("id").getAsInt());
            row.addProperty("nic", Long.parseLong(nic));
            row.add("user_alias", r.body.get("alias"));
            row.add("validation_document", r.body.get("validation_document"));
            row.add("is_residential", r.body.get("is_residential"));
            row.add("is_holder", r.body.get("is_holder"));
            row.addProperty("created_at", now());
            b.table("user_nics").add(row);
            answer.addProperty("id", row.get("id").getAsInt());
            answer.addProperty("status", "SUCCESS");
            answer.addProperty("message", "NIC asociado");
            return answer;
        });
        // data: how many NICs were removed (0 when the NIC was not on the account).
        b.route("POST user_profile/removeNIC", r -> {
            int removed = 0;
            for (JsonElement row : Routes.mine(b, r, "user_nics")) {
                if (text(r.body, "nic").equals(text(row.getAsJsonObject(), "nic"))) {
                    b.table("user_nics").remove(row);
                    removed++;
                }
            }
            return Backend.envelope("OK", "", removed);
        });

        // Profile: the user's row; birthdays are kept and returned as "EEE, dd MMM yyyy HH:mm:ss z" (GMT).
        b.route("GET user_profile/read", r -> {
            JsonArray rows = new JsonArray();
            if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", rows);
            JsonObject profile = r.user.deepCopy();
            profile.addProperty("firebase_uuid", text(r.user, "uuid"));
            // Fields never filled come back as "" (the app reads a picture "" as "use the default one").
            for (String key : new String[] {"names", "last_names", "email", "phone_number", "birthday", "pic_url", "doc_type", "num_doc"}) {
                if (!profile.has(key)) profile.addProperty(key, "");
            }
            if (!profile.has("need_update")) profile.addProperty("need_update", false);
            rows.add(profile);
            return Backend.envelope("OK", "", rows);
        });
        // The app sends every field, the ones it did not fill as "": only filled ones are kept.
        b.route("POST user_profile/update", r -> {
            JsonObject answer = Backend.envelope("FAIL", "Sesión no válida", null);
            if (r.user == null) return answer;
            for (String key : r.body.keySet()) {
                String value = text(r.body, key);
                if (value.isEmpty()) continue;
                if (key.equals("birthday")) value = serverDate(value);
                r.user.addProperty(key, value);
            }
            answer.addProperty("id", r.user.get("id").getAsInt());
            answer.addProperty("status", "OK");
            answer.addProperty("message", "Perfil actualizado");
            return answer;
        });
        b.route("POST user_profile/push_token", r -> {
            if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", null);
            r.user.add("push_tok", r.body.get("push_token"));
            return Backend.envelope("OK", "", null);
        });

        // Customer record ("Mis datos"): one per user, replaced by each update.
        b.route("GET users_data/read", r -> Backend.envelope(r.user == null ? "FAIL" : "OK", "", Routes.mine(b, r, "users_data")));
        b.route("POST users_data/update", r -> {
            if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", new JsonArray());
            JsonObject record = r.body.deepCopy();
            JsonArray mine = Routes.mine(b, r, "users_data");
            record.addProperty("id", mine.size() > 0 ? mine.get(0).getAsJsonObject().get("id").getAsInt() : b.nextId());
            record.addProperty("user_id", r.user.get("id").getAsInt());
            record.addProperty("updated_dt", now());
            for (JsonElement old : mine) b.table("users_data").remove(old);
            b.table("users_data").add(record);
            JsonArray rows = new JsonArray();
            rows.add(record);
            return Backend.envelope("OK", "Datos actualizados", rows);
        });

        // Settings: the seed's list with the user's own values over the defaults; the app names a setting
        // by its pref_name (sent as pref_id).
        b.route("GET user_settings/read", r -> {
            JsonArray rows = new JsonArray();
            if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", rows);
            for (JsonElement s : b.table("settings")) {
                JsonObject row = s.getAsJsonObject().deepCopy();
                row.addProperty("user_id", r.user.get("id").getAsInt());
                JsonObject own = ownSetting(b, r, text(row, "pref_name"));
                if (own != null) row.add("pref_value", own.get("pref_value"));
                rows.add(row);
            }
            return Backend.envelope("OK", "", rows);
        });
        b.route("POST user_settings/update", r -> {
            if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", null);
            String id = text(r.body, "pref_id");
            JsonObject own = ownSetting(b, r, id);
            if (own == null) {
                own = new JsonObject();
                own.addProperty("user_id", r.user.get("id").getAsInt());
                own.addProperty("pref_id", id);
                b.table("user_settings").add(own);
            }
            own.add("pref_value", r.body.get("pref_val"));
            return Backend.envelope("OK", "", null);
        });

        // Notification history: the user's own notifications and those sent to everyone (no user_id).
        b.route("GET notif_history/read", r -> {
            JsonArray rows = new JsonArray();
            if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", rows);
            for (JsonElement row : b.table("notif_history")) {
                JsonObject o = row.getAsJsonObject();
                if (!o.has("user_id") || o.get("user_id").getAsInt() == r.user.get("id").getAsInt()) rows.add(o);
            }
            return Backend.envelope("OK", "", rows);
        });
    }

    /** The utility's account of a NIC (seed table "nics"), or null. */
    static JsonObject account(Backend b, String nic) {
        for (JsonElement row : b.table("nics")) {
            if (nic.equals(text(row.getAsJsonObject(), "nic"))) return row.getAsJsonObject();
        }
        return null;
    }

    /** A user's NIC with its account's points, consumption and chart page. */
    private static JsonObject withAccount(Backend b, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonObject account = account(b, text(row, "nic"));
        if (account != null) {
            for (String key : account.keySet()) if (!out.has(key)) out.add(key, account.get(key));
        }
        out.addProperty("url_chart", b.url() + "charts/" + text(row, "nic"));
        return out;
    }

    private static byte[] chartPage(Backend b, String nic) {
        JsonObject account = account(b, nic);
        StringBuilder page = new StringBuilder("<html><body><h3>Consumo NIC ").append(nic).append("</h3><ul>");
        if (account != null) {
            for (JsonElement c : account.getAsJsonArray("csmo_data")) {
                page.append("<li>").append(text(c.getAsJsonObject(), "F_FACT")).append(": ")
                        .append(text(c.getAsJsonObject(), "CSMO")).append(" kWh</li>");
            }
        }
        return Backend.html(page.append("</ul></body></html>").toString());
    }

    private static JsonObject ownSetting(Backend b, Backend.Request r, String id) {
        for (JsonElement row : Routes.mine(b, r, "user_settings")) {
            if (id.equals(text(row.getAsJsonObject(), "pref_id"))) return row.getAsJsonObject();
        }
        return null;
    }

    /** "03/05/1990" (MM/dd/yyyy, as the app sends it) as "Mon, 05 Mar 1990 00:00:00 GMT"; other text is kept. */
    private static String serverDate(String value) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            in.setTimeZone(TimeZone.getTimeZone("GMT"));
            in.setLenient(false);
            SimpleDateFormat out = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            out.setTimeZone(TimeZone.getTimeZone("GMT"));
            return out.format(in.parse(value));
        } catch (java.text.ParseException e) {
            return value;
        }
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return f.format(new Date());
    }

}
