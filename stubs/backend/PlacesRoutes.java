// Replacement for the app's backend: the paths of appointments, offices, agencies, cities.
package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class PlacesRoutes {
    private PlacesRoutes() {}

    static void register(Backend b) {
        b.route("GET departments/read", r -> Backend.envelope("OK", "", b.table("departments")));
        b.route("GET cities/read", r -> Backend.envelope("OK", "", rows(b, "cities", "department_id", r.query.get("department_id"))));
        b.route("GET places/read", r -> Backend.envelope("OK", "", places(b, r)));
        b.route("GET appointments/transactions/read", r -> Backend.envelope("OK", "", b.table("appointment_transactions")));
        // One path, three answers: offices taking appointments; the days of an office; the free slots of a day.
        b.route("GET appointments/read", r -> {
            if (!r.query.containsKey("place_id")) return Backend.envelope("OK", "", reservable(b));
            JsonObject place = place(b, r.query.get("place_id"));
            if (place == null) return Backend.envelope("FAIL", "Oficina no encontrada", new JsonArray());
            if (!r.query.containsKey("day")) return Backend.envelope("OK", "", days(place));
            LocalDate date = date(r.query.get("day"), r.query.get("month"), r.query.get("year"));
            return Backend.envelope("OK", "", date == null ? new JsonArray() : freeSlots(b, place, date));
        });
        b.route("GET appointments/readAppointments", r -> {
            JsonArray upcoming = new JsonArray();
            for (JsonElement e : Routes.mine(b, r, "appointments")) {
                if (!LocalDate.parse(e.getAsJsonObject().get("appointment_at").getAsString()).isBefore(LocalDate.now())) upcoming.add(e);
            }
            return Backend.envelope("OK", "", upcoming);
        });
        b.route("POST appointments/create", r -> create(b, r));
    }

    /** Rows of a table whose column equals the value (all rows when no value is given). */
    private static JsonArray rows(Backend b, String table, String column, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table(table)) {
            if (value == null || value.isEmpty() || value.equals(e.getAsJsonObject().get(column).getAsString())) out.add(e);
        }
        return out;
    }

    /** places/read: by id, by department and city, all; with lt/ln the nearest first and their distance in km. */
    private static JsonArray places(Backend b, Backend.Request r) {
        if (r.query.containsKey("id")) return rows(b, "places", "id", r.query.get("id"));
        JsonArray found = rows(b, "places", "department_id", r.query.get("department_id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : found) {
            String city = r.query.get("city_id");
            if (city == null || city.isEmpty() || city.equals(e.getAsJsonObject().get("city_id").getAsString())) out.add(e);
        }
        if (!r.query.containsKey("lt") || !r.query.containsKey("ln")) return out;
        double lat = Double.parseDouble(r.query.get("lt"));
        double lng = Double.parseDouble(r.query.get("ln"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : out) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            double km = km(lat, lng, Double.parseDouble(p.get("lat").getAsString()), Double.parseDouble(p.get("lng").getAsString()));
            p.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
            near.add(p);
        }
        near.sort(Comparator.comparingDouble(p -> Double.parseDouble(p.get("distance").getAsString())));
        JsonArray sorted = new JsonArray();
        near.forEach(sorted::add);
        return sorted;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray reservable(Backend b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("places")) {
            if (e.getAsJsonObject().get("reservation").getAsBoolean()) out.add(e);
        }
        return out;
    }

    /** An office taking appointments, by its id or its commercial unit code. */
    private static JsonObject place(Backend b, String idOrUnit) {
        for (JsonElement e : reservable(b)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(idOrUnit) || p.get("codUnicom").getAsString().equals(idOrUnit)) return p;
        }
        return null;
    }

    /** The days on which the office opens, from today to the same day next month. */
    private static JsonArray days(JsonObject place) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (LocalDate d = today; !d.isAfter(today.plusMonths(1)); d = d.plusDays(1)) {
            if (!opens(place, d)) continue;
            JsonObject day = new JsonObject();
            day.addProperty("day", String.valueOf(d.getDayOfMonth()));
            day.addProperty("month", String.valueOf(d.getMonthValue()));
            day.addProperty("year", String.valueOf(d.getYear()));
            day.addProperty("fecha", d.toString());
            out.add(day);
        }
        return out;
    }

    private static boolean opens(JsonObject place, LocalDate d) {
        for (JsonElement day : place.getAsJsonObject("schedule").getAsJsonArray("days")) {
            if (day.getAsInt() == d.getDayOfWeek().getValue()) return true;
        }
        return false;
    }

    private static LocalDate date(String day, String month, String year) {
        try {
            return LocalDate.of(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The office's slots of a day (id = its number in the day, from 1), without those already booked. */
    private static JsonArray freeSlots(Backend b, JsonObject place, LocalDate date) {
        JsonArray out = new JsonArray();
        if (date.isBefore(LocalDate.now()) || !opens(place, date)) return out;
        JsonObject schedule = place.getAsJsonObject("schedule");
        LocalTime close = LocalTime.parse(schedule.get("close").getAsString());
        int n = 1;
        for (LocalTime t = LocalTime.parse(schedule.get("open").getAsString()); t.isBefore(close);
                t = t.plusMinutes(schedule.get("minutes").getAsInt()), n++) {
            if (booked(b, place, date, String.valueOf(n))) continue;
            JsonObject slot = new JsonObject();
            slot.addProperty("fecha", date.toString());
            slot.addProperty("hora", t.toString());
            slot.addProperty("id_horario", String.valueOf(n));
            out.add(slot);
        }
        return out;
    }

    private static boolean booked(Backend b, JsonObject place, LocalDate date, String slotId) {
        for (JsonElement e : b.table("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("place_id").getAsInt() == place.get("id").getAsInt()
                    && a.get("appointment_at").getAsString().equals(date.toString())
                    && a.get("slot_id").getAsString().equals(slotId)) return true;
        }
        return false;
    }

    /** Books a free slot for the signed-in user; the reference is the appointment's open code. */
    private static JsonObject create(Backend b, Backend.Request r) {
        JsonObject body = r.body;
        JsonObject place = place(b, text(body, "pnIdDir"));
        String[] dmy = text(body, "pfDateCit").split("/");
        LocalDate date = dmy.length == 3 ? date(dmy[0], dmy[1], dmy[2]) : null;
        String slotId = text(body, "pnNmrTimSlt");
        JsonObject slot = null;
        if (place != null && date != null) {
            for (JsonElement e : freeSlots(b, place, date)) {
                if (e.getAsJsonObject().get("id_horario").getAsString().equals(slotId)) slot = e.getAsJsonObject();
            }
        }
        String trx = text(body, "pcTrnId");
        if (r.user == null) return answer("FAIL", "Sesión no válida", null);
        if (slot == null) return answer("FAIL", "El horario seleccionado no está disponible", null);
        if (rows(b, "appointment_transactions", "ID_Transaccion", trx).size() == 0 || trx.isEmpty()) {
            return answer("FAIL", "Seleccione el trámite", null);
        }
        if (text(body, "pnNicAes").isEmpty()) return answer("FAIL", "Seleccione el NIC", null);
        int id = b.nextId();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", r.user.get("id").getAsInt());
        row.addProperty("place_id", place.get("id").getAsInt());
        row.addProperty("appointment_at", date.toString());
        row.addProperty("appointment_at_time", slot.get("hora").getAsString());
        row.addProperty("slot_id", slotId);
        row.addProperty("open_code", "CIT-" + id);
        row.addProperty("trx_id", Integer.parseInt(trx));
        row.addProperty("nic", text(body, "pnNicAes"));
        row.addProperty("created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        b.table("appointments").add(row);
        return answer("OK", "Cita agendada", "CIT-" + id);
    }

    private static JsonObject answer(String status, String message, String appointmentId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.addProperty("appointment_id", appointmentId);
        return answer;
    }

}
