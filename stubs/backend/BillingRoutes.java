// Replacement for the app's backend: the paths of bills, payments and customer requests.
package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class BillingRoutes {
    private BillingRoutes() {}

    private static final String UNPAID = "Pendiente";
    private static final String PAID = "Pagada";

    static void register(Backend b) {
        // Bills (absolute hosts app.example and billing.example in the app).
        b.route("GET account_operations/lastInvoice/*", r -> lastInvoice(b, last(r.path)));
        b.route("GET service/GetHistoricofact/*", r -> history(b, last(r.path)));
        // The PDF files of bills, receipts and histories, made from what the path names (404 when it names nothing).
        b.route("GET billing/pdf/*", r -> pdfFile(b, r.path));

        // Payment: methods, the payment page's address (PayWay by GET, others by POST), the page.
        b.route("GET MobileService/Mobile.svc/GetMetodosPago", r -> svc(b.table("payment_methods"), "0", ""));
        b.route("GET payments/*", r -> {
            String[] parts = r.path.split("/");
            return r.path.startsWith("payments/page/") ? paymentPage(b, parts[3]) : paymentUrl(b, parts[1], parts[2]);
        });
        b.route("POST WcfmovilPR/MobileService.svc/SetProcesoPago", r ->
                paymentUrl(b, text(r.body, "paymentId"), text(r.body, "paymentRef")));

        // Customer requests: the catalogue by category, the user's list, and filing.
        b.route("GET Service.svc/GetGestiones/*", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement row : b.table("operation_types")) {
                JsonObject o = row.getAsJsonObject();
                if (o.get("categoria").getAsString().equals(last(r.path))) types.add(o);
            }
            return svc(types, "0", "");
        });
        b.route("GET account_operations/read", r -> r.user == null
                ? Backend.envelope("FAIL", "Sesión no válida", new JsonArray())
                : Backend.envelope("OK", "", Routes.mine(b, r, "account_operations")));
        b.route("POST account_operations/create/*", r -> file(b, r, last(r.path)));
    }

    /** Marks every bill of a NIC paid: only a test's own call does this, never a path of the app. */
    public static void markPaid(Backend b, String nic) {
        synchronized (b) {
            for (JsonObject bill : bills(b, nic)) bill.addProperty("status", PAID);
        }
    }

    private static JsonObject lastInvoice(Backend b, String nic) {
        JsonObject answer = new JsonObject();
        JsonObject latest = null;
        BigDecimal due = due(b, nic);
        for (JsonObject bill : bills(b, nic)) {
            if (latest == null || date(bill).compareTo(date(latest)) >= 0) latest = bill;
        }
        answer.addProperty("ulr_not_debt", "");
        if (latest == null) {
            answer.add("data", null);
            answer.addProperty("ErrorCode", "1");
            answer.addProperty("ErrorMsg", "NIC no encontrado");
        } else if (due.signum() == 0) {
            answer.add("data", null);
            answer.addProperty("ErrorCode", "2");
            answer.addProperty("ErrorMsg", "El NIC no tiene pagos pendientes");
            answer.addProperty("ulr_not_debt", text(b.table("billing_settings").get(0).getAsJsonObject(), "ulr_not_debt"));
        } else {
            JsonObject data = withUrls(b, latest);
            data.addProperty("saldo_pagar", "$" + due.toPlainString());
            answer.add("data", data);
            answer.addProperty("ErrorCode", "0");
            answer.addProperty("ErrorMsg", "");
        }
        return answer;
    }

    private static JsonObject history(Backend b, String nic) {
        JsonArray rows = new JsonArray();
        for (JsonObject bill : bills(b, nic)) rows.add(withUrls(b, bill));
        return rows.size() == 0 ? svc(rows, "1", "NIC no encontrado") : svc(rows, "0", "");
    }

    /** The address of the payment page for a NIC's balance; empty when nothing is due. */
    private static JsonObject paymentUrl(Backend b, String method, String nic) {
        JsonObject answer = new JsonObject();
        boolean due = due(b, nic).signum() > 0;
        answer.addProperty("data", due ? b.url() + "payments/page/" + method + "/" + nic : "");
        answer.addProperty("ErrorCode", due ? "0" : "1");
        answer.addProperty("ErrorMsg", due ? "" : "Sin saldo pendiente");
        return answer;
    }

    /** The payment page: it takes no payment, so the bills stay unpaid. */
    private static byte[] paymentPage(Backend b, String nic) {
        return Backend.html("<html><body><h3>Pago NIC " + nic + "</h3><p>Saldo pendiente: $" + due(b, nic).toPlainString()
                + "</p><p>Pago no realizado</p></body></html>");
    }

    /** The sum of a NIC's unpaid bills. */
    private static BigDecimal due(Backend b, String nic) {
        BigDecimal due = BigDecimal.ZERO;
        for (JsonObject bill : bills(b, nic)) {
            if (UNPAID.equals(text(bill, "status"))) due = due.add(new BigDecimal(text(bill, "imp_fact")));
        }
        return due;
    }

    /** The PDF of a bill or receipt (its NIC, date and amount) or of a filed history (its NIC and period); null for any other path. */
    private static byte[] pdfFile(Backend b, String path) {
        for (JsonElement e : b.table("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (path.equals(text(bill, "url")) || path.equals(text(bill, "url_recibo"))) {
                return pdf((path.equals(text(bill, "url")) ? "Factura" : "Recibo") + " NIC " + text(bill, "nic")
                        + " del " + text(bill, "f_fact") + ": $" + text(bill, "imp_fact"));
            }
        }
        for (JsonElement e : b.table("account_operations")) {
            JsonObject row = e.getAsJsonObject();
            if (path.equals("billing/pdf/historico-" + text(row, "nic") + "-" + text(row, "id") + ".pdf") && row.has("dt_start") && hasHistory(b, row)) {
                return pdf("Histórico NIC " + text(row, "nic") + " del " + text(row, "dt_start") + " al " + text(row, "dt_end"));
            }
        }
        return null;
    }

    /** A one-page PDF showing one line of text (Latin-1, Helvetica), with its cross-reference table. */
    private static byte[] pdf(String line) {
        String content = "BT /F1 14 Tf 40 100 Td (" + line + ") Tj ET";
        String[] objects = {
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 200]/Resources<</Font<</F1 5 0 R>>>>/Contents 4 0 R>>",
            "<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Stores a request of the signed-in user and answers with its case code (and, for 4 and 5, its history PDF). */
    private static JsonObject file(Backend b, Backend.Request r, String kind) {
        JsonObject answer = new JsonObject();
        if (r.user == null) {
            answer.addProperty("status", "FAIL");
            answer.addProperty("message", "Sesión no válida");
            return answer;
        }
        JsonObject row = r.body.deepCopy();
        int id = b.nextId();
        SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        rfc.setTimeZone(TimeZone.getTimeZone("GMT"));
        row.addProperty("id", id);
        row.addProperty("user_id", r.user.get("id").getAsInt());
        row.addProperty("open_code", "GES-" + id);
        row.addProperty("status", "Abierta");
        row.addProperty("created_at", rfc.format(new Date()));
        b.table("account_operations").add(row);

        answer.addProperty("status", "OK");
        answer.addProperty("id", id);
        answer.addProperty("code", "GES-" + id);
        answer.addProperty("message", "Su gestión fue registrada con el código GES-" + id);
        answer.addProperty("text_response", "Le responderemos en un plazo de 5 días hábiles");
        if (kind.equals("4") || kind.equals("5")) {
            String nic = text(row, "nic");
            answer.addProperty("history_url", hasHistory(b, row) ? b.url() + "billing/pdf/historico-" + nic + "-" + id + ".pdf"
                    : "No hay datos para el NIC " + nic + " en el periodo");
        }
        return answer;
    }

    /** Whether the period of a history request holds bills of its NIC. */
    private static boolean hasHistory(Backend b, JsonObject row) {
        for (JsonObject bill : bills(b, text(row, "nic"))) {
            Date d = date(bill);
            if (!d.before(parse(text(row, "dt_start"))) && !d.after(parse(text(row, "dt_end")))) return true;
        }
        return false;
    }

    private static java.util.List<JsonObject> bills(Backend b, String nic) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement row : b.table("bills")) {
            if (row.getAsJsonObject().get("nic").getAsString().equals(nic)) list.add(row.getAsJsonObject());
        }
        return list;
    }

    /** A copy of a bill whose file paths are addresses on this server. */
    private static JsonObject withUrls(Backend b, JsonObject bill) {
        JsonObject copy = bill.deepCopy();
        for (String key : new String[] {"url", "url_recibo"}) copy.addProperty(key, b.url() + text(bill, key));
        return copy;
    }

    /** The .svc answer shape: { data, ErrorCode, ErrorMsg }. */
    private static JsonObject svc(JsonArray data, String code, String message) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("ErrorCode", code);
        answer.addProperty("ErrorMsg", message);
        return answer;
    }

    private static Date date(JsonObject bill) {
        return parse(text(bill, "f_fact"));
    }

    private static Date parse(String ddMMyyyy) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(ddMMyyyy);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("fecha no válida: " + ddMMyyyy);
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

}
