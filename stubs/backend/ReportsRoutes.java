// Replacement for the app's backend: the paths of hazard and theft reports, images.
package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

final class ReportsRoutes {
    private ReportsRoutes() {}

    /** Fields of the app's requests that the reads give back as numbers. */
    private static final String[] NUMBERS = {"city_id", "department_id", "reason_id", "schedule_id", "pics_num"};

    static void register(Backend b) {
        b.route("GET hazard_report/read", r -> read(b, r, "hazard_reports"));
        b.route("POST hazard_report/create", r -> create(b, r, "hazard_reports", "hazard_description", "PEL-"));
        b.route("GET theft_report/read", r -> read(b, r, "theft_reports"));
        b.route("POST theft_report/create", r -> create(b, r, "theft_reports", "theft_description", "HUR-"));
        b.route("POST images/create", r -> addImage(b, r));
    }

    /** The user's reports, or with ?id= the one report of that id (an empty list when it is not theirs). */
    private static JsonObject read(Backend b, Backend.Request r, String table) {
        if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", new JsonArray());
        JsonArray rows = Routes.mine(b, r, table);
        String id = r.query.get("id");
        return Backend.envelope("OK", "", id == null ? rows : where(rows, "id", id));
    }

    /**
     * Stores a report as sent, with its code, the names of its department and municipality (tables
     * "departments" and "cities", which PlacesRoutes serves), and no images yet.
     */
    private static JsonObject create(Backend b, Backend.Request r, String table, String descriptionKey, String prefix) {
        if (r.user == null) return answer("FAIL", "Sesión no válida", null, 0);
        JsonObject row = new JsonObject();
        int id = b.nextId();
        row.addProperty("id", id);
        row.addProperty("code", prefix + id);
        row.addProperty("open_code", prefix + id);
        row.add("user_id", r.user.get("id"));
        row.addProperty("current_step", 1);
        row.addProperty("created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        for (String key : r.body.keySet()) {
            row.add(key.equals("description") ? descriptionKey : key, r.body.get(key));
        }
        for (String key : NUMBERS) {
            String value = row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
            if (value.matches("-?\\d+")) row.addProperty(key, Integer.parseInt(value));
            else row.remove(key);
        }
        row.addProperty("depto_name", name(where(b.table("departments"), "id", text(row, "department_id"))));
        row.addProperty("muni_name", name(where(b.table("cities"), "id", text(row, "city_id"))));
        row.add("images", new JsonArray());
        b.table(table).add(row);
        return answer("OK", "Reporte creado", prefix + id, id);
    }

    /** Adds a picture URL to one of the user's reports ("hazard" or "theft"); id 0 when there is no such report. */
    private static JsonObject addImage(Backend b, Backend.Request r) {
        String type = text(r.body, "type");
        String table = "hazard".equals(type) ? "hazard_reports" : "theft".equals(type) ? "theft_reports" : null;
        JsonArray reports = r.user == null || table == null ? new JsonArray() : where(Routes.mine(b, r, table), "id", text(r.body, "row_reference"));
        if (reports.size() == 0 || text(r.body, "pic_url").isEmpty()) return answer("FAIL", "Reporte no encontrado", null, 0);
        JsonObject image = new JsonObject();
        int id = b.nextId();
        image.addProperty("id", id);
        image.add("pic_url", r.body.get("pic_url"));
        image.add("row_reference", r.body.get("row_reference"));
        image.addProperty("type", type);
        b.table("images").add(image);
        reports.get(0).getAsJsonObject().getAsJsonArray("images").add(image);
        return answer("OK", "Imagen agregada", null, id);
    }

    private static JsonObject answer(String status, String message, String code, int id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (code != null) answer.addProperty("code", code);
        answer.addProperty("id", id);
        return answer;
    }

    /** Rows whose key, read as text, equals value. */
    private static JsonArray where(JsonArray rows, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            if (value != null && value.equals(text(row.getAsJsonObject(), key))) found.add(row);
        }
        return found;
    }

    private static String name(JsonArray rows) {
        return rows.size() == 0 ? "" : text(rows.get(0).getAsJsonObject(), "name");
    }

}
