// Replacement for the app's backend: the paths of new-service requests, innovation forms, consumption simulator, readings, power outages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class ServicesRoutes {
    private ServicesRoutes() {}

    static void register(Backend b) {
        // New-service requests: what the form sends is kept per user; lt/ln come back as lat/lng.
        b.route("GET new_service/read", r -> Backend.envelope("OK", "", Routes.mine(b, r, "new_services")));
        b.route("POST new_service/create", r -> createService(b, r));
        b.route("GET new_service/read_dt", r -> Backend.envelope("OK", "", holder(b, r)));
        b.route("POST ns/update", r -> updateService(b, r));
        b.route("POST new_service/delete", r -> {
            JsonObject row = own(b, r, "new_services", r.body.get("id").getAsString());
            if (row != null) b.table("new_services").remove(row);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", row == null ? "" : r.body.get("id").getAsString());
            return answer;
        });

        // Innovation forms: the idea text is kept; the company's comment starts empty.
        b.route("GET innovation_forms/read", r -> Backend.envelope("OK", "", Routes.mine(b, r, "innovation_forms")));
        b.route("POST innovation_forms/create", r -> createIdea(b, r));

        // Consumption simulator: the appliance catalogue (seed table "appliances").
        b.route("GET cons_simulator/read", r -> Backend.envelope("OK", "", b.table("appliances")));

        // Meter readings: consumption since the last reading kept for the NIC (seed table
        // "meter_readings"); the reading sent becomes the NIC's last one. The request is taken as sent.
        b.route("POST WcfmovilPR/MobileService.svc/GetLecturaAnterior", r -> reading(b, r));

        // Power outages (seed table "power_outages"); by NIC, those whose "nics" list holds it.
        b.route("GET power_outgages/read", r -> Backend.envelope("OK", "", b.table("power_outages")));
        b.route("POST power_outgages/findByNIC", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("power_outages")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("nics") && o.getAsJsonArray("nics").toString().contains("\"" + r.body.get("nic").getAsString() + "\"")) rows.add(o);
            }
            return Backend.envelope("OK", "", rows);
        });
    }

    private static Object createService(Backend b, Backend.Request r) {
        if (r.user == null) return Backend.envelope("FAIL", "Sesión no válida", null);
        JsonObject row = r.body.deepCopy();
        int id = b.nextId();
        row.addProperty("id", id);
        row.addProperty("user_id", r.user.get("id").getAsInt());
        // nic is a numeric column: a number, null when the form sent none (a "Prioritario" request hides the field).
        String nic = Backend.text(r.body, "nic").trim();
        row.add("nic", nic.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(Long.parseLong(nic)));
        row.addProperty("code", "NS-" + id);
        row.addProperty("open_code", String.valueOf(700000 + id));
        row.add("lat", r.body.get("lt"));
        row.add("lng", r.body.get("ln"));
        row.addProperty("depto_name", name(b, "departments", r.body, "depto_id"));
        row.addProperty("muni_name", name(b, "cities", r.body, "muni_id"));
        SimpleDateFormat created = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        created.setTimeZone(TimeZone.getTimeZone("GMT"));
        row.addProperty("date_created", created.format(new Date()));
        row.addProperty("dt_updated", "");
        b.table("new_services").add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("request_code", row.get("code").getAsString());
        answer.addProperty("message", "Solicitud registrada");
        answer.addProperty("status", "OK");
        return answer;
    }

    /** The holder of a request: the user who filed it, as their "Mis datos" record (users_data) has them. */
    private static JsonArray holder(Backend b, Backend.Request r) {
        JsonArray rows = new JsonArray();
        JsonObject row = own(b, r, "new_services", r.query.get("id"));
        if (row == null) return rows;
        JsonArray records = Routes.mine(b, r, "users_data");
        JsonObject data = records.size() > 0 ? records.get(0).getAsJsonObject() : new JsonObject();
        JsonObject h = new JsonObject();
        h.add("id", row.get("id"));
        h.add("dt_updated", row.get("dt_updated"));
        h.add("holder_names", field(data, "names"));
        h.add("holder_lastname", field(data, "last_name"));
        h.add("holder_slastname", field(data, "slast_name"));
        h.add("holder_doc_type", field(data, "doc_type"));
        h.add("holder_doc_number", field(data, "doc_number"));
        h.add("holder_email", Backend.text(data, "email_1").isEmpty() ? field(r.user, "email") : data.get("email_1"));
        h.add("holder_phone", field(data, "phone_number"));
        rows.add(h);
        return rows;
    }

    private static Object updateService(Backend b, Backend.Request r) {
        JsonObject row = own(b, r, "new_services", r.body.get("id").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("field", r.body.get("field"));
        answer.add("value", r.body.get("value"));
        if (row == null) {
            answer.addProperty("status", "FAIL");
            answer.addProperty("message", "Solicitud no encontrada");
            return answer;
        }
        row.add(r.body.get("field").getAsString(), r.body.get("value"));
        answer.addProperty("status", "OK");
        answer.addProperty("message", "");
        return answer;
    }

    private static Object createIdea(Backend b, Backend.Request r) {
        JsonObject answer = new JsonObject();
        if (r.user == null) {
            answer.addProperty("id", 0);
            answer.addProperty("status", "FAIL");
            answer.addProperty("message", "Sesión no válida");
            return answer;
        }
        int id = b.nextId();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("code", "IN-" + id);
        row.add("body_content", r.body.get("body_content"));
        row.addProperty("comment", "");
        row.addProperty("actual_step", 1);
        row.addProperty("is_visible", true);
        row.addProperty("user_id", r.user.get("id").getAsInt());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        row.addProperty("created_at", now);
        row.addProperty("updated_at", now);
        b.table("innovation_forms").add(row);
        answer.addProperty("id", id);
        answer.addProperty("code", row.get("code").getAsString());
        answer.addProperty("status", "OK");
        answer.addProperty("message", "");
        return answer;
    }

    private static JsonObject reading(Backend b, Backend.Request r) {
        String nic = r.body.has("nic") ? r.body.get("nic").getAsString() : "";
        long current = Long.parseLong(r.body.get("lectura").getAsString().trim());
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        JsonObject last = null;
        for (JsonElement e : b.table("meter_readings")) {
            if (nic.equals(e.getAsJsonObject().get("nic").getAsString())) last = e.getAsJsonObject();
        }
        JsonObject data = new JsonObject();
        JsonObject answer = new JsonObject();
        // A NIC that is none of the utility's accounts gets only the error, no data.
        if (HomeRoutes.account(b, nic) == null) {
            answer.addProperty("ErrorCode", "3");
            answer.addProperty("ErrorMsg", "NIC no encontrado");
            return answer;
        }
        answer.add("data", data);
        if (last == null) {
            data.addProperty("consumo", "No hay una lectura anterior registrada para el NIC " + nic);
            data.add("descripcion", JsonNull.INSTANCE);
            answer.addProperty("ErrorCode", "1");
            answer.addProperty("ErrorMsg", "Sin lectura anterior");
            return answer;
        }
        long previous = last.get("lectura").getAsLong();
        if (current < previous) {
            data.addProperty("consumo", "La lectura ingresada es menor que la lectura anterior (" + previous + ")");
            data.add("descripcion", JsonNull.INSTANCE);
            answer.addProperty("ErrorCode", "2");
            answer.addProperty("ErrorMsg", "Lectura menor que la anterior");
            return answer;
        }
        data.addProperty("consumo", (current - previous) + " kWh");
        data.addProperty("fecha_inicio", last.get("fecha").getAsString());
        data.addProperty("fecha_fin", today);
        data.addProperty("descripcion", "Consumo desde la lectura del <b>" + last.get("fecha").getAsString()
                + "</b> (" + previous + ") hasta hoy <b>" + today + "</b> (" + current + ")");
        JsonObject kept = new JsonObject();
        kept.addProperty("nic", nic);
        kept.addProperty("lectura", current);
        kept.addProperty("fecha", today);
        b.table("meter_readings").add(kept);
        answer.addProperty("ErrorCode", "0");
        answer.addProperty("ErrorMsg", "");
        return answer;
    }

    /** A row of the request's user with the given id, or null. */
    private static JsonObject own(Backend b, Backend.Request r, String table, String id) {
        for (JsonElement e : Routes.mine(b, r, table)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The "name" of the row of a table whose id the body names under key ("" when not found). */
    private static String name(Backend b, String table, JsonObject body, String key) {
        if (!body.has(key)) return "";
        for (JsonElement e : b.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(body.get(key).getAsString())) return o.get("name").getAsString();
        }
        return "";
    }

    private static JsonElement field(JsonObject o, String key) {
        return o.has(key) ? o.get(key) : JsonNull.INSTANCE;
    }
}
