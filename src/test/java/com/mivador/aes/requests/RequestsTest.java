/*
 * Drives the request form and the list of filed requests from start to finish against the test
 * backend. Each test checks both what the screens show and the row the backend kept in
 * account_operations. signIn seeds a user and writes the session and one NIC into the "aes"
 * preferences before any activity is launched. The helpers act as the user's taps: form chooses
 * NIC, category and operation through the dropdowns' own click listeners, date works the date
 * picker, and shown reads a dialog once it is up. stored is how each test inspects what the server
 * kept, and null from it means nothing was filed.
 */
package com.mivador.aes.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivador.aes.AppTestSupport;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.NICManagement.ManagementMainActivity;
import com.mivador.aes.environment.main.aes.NICManagement.NewOperationActivity;
import com.mivador.aes.environment.main.aes.billing.PDFViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer requests: filing each kind the code sends its own way, and the list of filed ones. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest extends AppTestSupport {
    /**
     * Id of the user seeded in signIn; stored() uses it to pick this test's rows out of
     * account_operations.
     */
    private int userId;

    /** A signed-in user with the NIC 3001234, as after login and HomeActivity. */
    @Before
    public void signIn() {
        // A fresh id from the backend keeps this user, and so the rows stored() finds, apart from
        // any other user in the tables.
        userId = backend.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("uuid", "req-" + userId);
        backend.table("users").add(user);
        // commit() writes synchronously, so the token, the session flag and the NIC with its alias
        // are in place before launch creates an activity that reads them. The two NIC arrays run
        // in parallel: index 0 of each describes the same NIC.
        RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE).edit()
                .putString("USER_JWT", backend.token(user, 3600)).putBoolean("USER_SESSION", true)
                .putString("my_nics", "[\"3001234\"]").putString("my_nics_alias", "[\"3001234 Casa\"]").commit();
    }

    private static void pick(AutoCompleteTextView v, int position) {
        // Calls the dropdown's own OnItemClickListener with a throwaway ListView, passing the
        // index as both position and id, so the screen's selection code runs without a popup ever
        // opening. This assumes the screen set a listener on that view; if none is set, the call
        // fails with a NullPointerException.
        v.getOnItemClickListener().onItemClick(new ListView(v.getContext()), v, position, position);
    }

    /** The form with the NIC, the category (1..4 as listed) and the operation of that label chosen. */
    private static NewOperationActivity form(int category, String operation) {
        // Callers count categories from 1 and the dropdown counts from 0, so form(2, ...) picks
        // index 1. The NIC is always index 0, the only one signIn stores.
        NewOperationActivity f = launch(NewOperationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOperationActivity.class));
        pick(f.findViewById(R.id.nics_dd), 0);
        pick(f.findViewById(R.id.car_t), category - 1);
        AutoCompleteTextView ops = f.findViewById(R.id.gets_dd);
        // The operations list is filled only after a category is chosen, so the label is looked up
        // again until it appears, and only then is its index picked.
        waitFor(() -> position(ops.getAdapter(), operation) >= 0);
        pick(ops, position(ops.getAdapter(), operation));
        return f;
    }

    private static int position(ListAdapter adapter, String label) {
        // Returns the index of the first item equal to label, or -1 when the adapter is null or
        // holds no such item. Items are compared with equals, so they must be exactly these
        // strings.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) if (label.equals(adapter.getItem(i))) return i;
        return -1;
    }

    private static void comment(NewOperationActivity f, String text) {
        ((TextView) f.findViewById(R.id.txcomment)).setText(text);
    }

    /** Picks a date in the picker a date field opens. */
    private static void date(NewOperationActivity f, int field, int year, int month, int day) {
        // The field's click is what opens the picker, so the latest dialog is taken to be that
        // picker; any other dialog there fails the cast.
        f.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, as in DatePicker, so month 0 is written as 01 and month 11 as 12 in
        // the dd/MM/yyyy values the history test checks.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the picker to close lets the chosen date reach the field before the next
        // step.
        waitFor(() -> !picker.isShowing());
    }

    private static String shown(Dialog dialog, int id) {
        // The answer dialogs appear only once the server replies, so the text is read after the
        // dialog is showing.
        waitFor(dialog::isShowing);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The request the server stored last for this user. */
    private JsonObject stored() {
        // last is overwritten on each match, so the result is the latest matching row in table
        // order. It stays null when this user filed nothing, which the refusal test relies on.
        JsonObject last = null;
        for (JsonElement row : backend.table("account_operations")) {
            if (row.getAsJsonObject().get("user_id").getAsInt() == userId) last = row.getAsJsonObject();
        }
        return last;
    }

    @Test
    public void filedRequestAppearsInTheList() {
        NewOperationActivity f = form(1, "Incidentes en la atención");
        comment(f, "Me atendieron tarde");
        f.findViewById(R.id.txtnext_parent).performClick();
        String message = shown(f.getDlgResponse(), R.id.type);
        // The expected message is built from the open_code the server stored, so the dialog must
        // quote the server's code.
        String code = stored().get("open_code").getAsString();
        assertEquals("Su gestión fue registrada con el código " + code, message);
        assertEquals("ZO153", stored().get("operation").getAsString());
        assertEquals("Me atendieron tarde", stored().get("comment").getAsString());

        ManagementMainActivity m = launch(ManagementMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManagementMainActivity.class));
        RecyclerView list = m.findViewById(R.id.rvTheftsx);
        // The list comes from the server, so its single row is awaited; a count of one also shows
        // that no other user's requests are listed.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Incidentes en la atención", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(code, ((TextView) row.findViewById(R.id.textView334)).getText().toString());
        assertEquals("Abierta", ((TextView) row.findViewById(R.id.textView335x)).getText().toString());
        // Only the start is checked: the row shows the NIC followed by a space and more text.
        assertTrue(((TextView) row.findViewById(R.id.nic)).getText().toString().startsWith("3001234 "));

        // The list's add button leads back to the request form.
        m.findViewById(R.id.imageView15).performClick();
        assertEquals(NewOperationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void invoiceNotReceivedShowsTheServersAnswerText() {
        NewOperationActivity f = form(2, "No recibe su factura");
        f.findViewById(R.id.txtnext_parent).performClick();
        // For this operation the answer text is in positivogestion instead of the type view the
        // other requests use.
        assertEquals("Le responderemos en un plazo de 5 días hábiles", shown(f.getDlgResponse(), R.id.positivogestion));
        // The category field here carries the operation's label, not a code.
        assertEquals("No recibe su factura", stored().get("category").getAsString());
    }

    @Test
    public void highChargeShowsTheServersMessage() {
        NewOperationActivity f = form(2, "Cobro alto en mi factura");
        f.findViewById(R.id.txtnext_parent).performClick();
        assertTrue(shown(f.getDlgResponse(), R.id.type).startsWith("Su gestión fue registrada"));
        // Each operation label is stored as its own operation code; these tests expect ZO153,
        // ZO011, ZO150 and ZO477.
        assertEquals("ZO011", stored().get("operation").getAsString());
    }

    @Test
    public void connectionDelayIsFiled() {
        NewOperationActivity f = form(4, "Atraso en la conexión del servicio");
        f.findViewById(R.id.txtnext_parent).performClick();
        assertTrue(shown(f.getDlgResponse(), R.id.type).startsWith("Su gestión fue registrada"));
        assertEquals("ZO150", stored().get("operation").getAsString());
    }

    @Test
    public void historyRequestOpensItsPdfWithTheNic() {
        NewOperationActivity f = form(3, "Histórico de consumos");
        // History requests need both ends of the period. edittext1 takes the start and edittext0
        // the end, as the dt_start and dt_end checks show.
        date(f, R.id.edittext1, 2024, 0, 1);
        date(f, R.id.edittext0, 2024, 11, 31);
        ((TextView) f.findViewById(R.id.edittext3)).setText("ana@example.com");
        f.findViewById(R.id.txtnext_parent).performClick();
        // History requests answer in the second response dialog, and waiting on its text holds the
        // test until the row is stored.
        shown(f.getDlgResponseT2(), R.id.type);
        JsonObject sent = stored();
        assertEquals("01/01/2024", sent.get("dt_start").getAsString());
        assertEquals("31/12/2024", sent.get("dt_end").getAsString());
        assertEquals("ana@example.com", sent.get("email").getAsString());

        f.getDlgResponseT2().findViewById(R.id.btndownload).performClick();
        Intent pdf = nextStarted();
        assertEquals(PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF link is built from the backend's base URL, the NIC and the stored row's id. For
        // id 42, for example, it would end in billing/pdf/historico-3001234-42.pdf.
        assertEquals(backend.url() + "billing/pdf/historico-3001234-" + sent.get("id").getAsInt() + ".pdf",
                pdf.getStringExtra("pdf_url"));
        assertEquals("3001234", pdf.getStringExtra("nic"));
        // Opening the PDF also closes the form.
        assertTrue(f.isFinishing());
    }

    @Test
    public void historyOfAPeriodWithoutBillsHidesTheDownload() {
        NewOperationActivity f = form(3, "Histórico de pagos");
        date(f, R.id.edittext1, 2010, 0, 1);
        date(f, R.id.edittext0, 2010, 11, 31);
        f.findViewById(R.id.txtnext_parent).performClick();
        assertEquals("No hay datos para el NIC en el periodo seleccionado",
                shown(f.getDlgResponseT2(), R.id.positivogestion));
        // With no data the download button is hidden, yet the request is still stored, as the
        // operation check shows.
        assertEquals(View.GONE, f.getDlgResponseT2().findViewById(R.id.btndownload).getVisibility());
        assertEquals("ZO477", stored().get("operation").getAsString());
    }

    @Test
    public void noServiceZoneIsReportedFromItsDialog() {
        NewOperationActivity f = form(4, "Zona sin servicio");
        // salida_parent is tapped first, and next then opens the dangers dialog instead of
        // sending.
        f.findViewById(R.id.salida_parent).performClick();
        f.findViewById(R.id.txtnext_parent).performClick();
        assertTrue(f.getDlgDangers().isShowing());
        // The third entry of the dangers list is chosen; the stored row must carry its id and
        // name.
        pick(f.getDlgDangers().findViewById(R.id.atm), 2);
        f.getDlgDangers().findViewById(R.id.close).performClick();
        assertTrue(shown(f.getDlgResponse(), R.id.type).startsWith("Su gestión fue registrada"));
        JsonObject sent = stored();
        assertEquals("SE003", sent.get("danger_id").getAsString());
        assertEquals("Líneas en Llamas", sent.get("danger_name").getAsString());
        // In this flow affected_neighborhood is sent as the string 1.
        assertEquals("1", sent.get("affected_neighborhood").getAsString());
    }

    @Test
    public void nextWithoutAnOperationAsksForTheParameters() {
        NewOperationActivity f = launch(NewOperationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOperationActivity.class));
        // With nothing chosen, next only shows a toast and files nothing.
        f.findViewById(R.id.txtnext_parent).performClick();
        assertEquals("Por favor seleccione los parámetros de su gestión", ShadowToast.getTextOfLatestToast());
        assertNull(stored());

        // Nor with the operation of a category left behind, nor a history without both dates.
        NewOperationActivity g = form(1, "Incidentes en la atención");
        AutoCompleteTextView ops = g.findViewById(R.id.gets_dd);
        // Switching to the second category leaves the first category's operation behind, and next
        // must refuse it rather than file it under the new category.
        pick(g.findViewById(R.id.car_t), 1);
        waitFor(() -> position(ops.getAdapter(), "No recibe su factura") >= 0);
        g.findViewById(R.id.txtnext_parent).performClick();
        pick(g.findViewById(R.id.car_t), 2);
        waitFor(() -> position(ops.getAdapter(), "Histórico de consumos") >= 0);
        pick(ops, position(ops.getAdapter(), "Histórico de consumos"));
        // Only the start date is set, so this history request is refused as well.
        date(g, R.id.edittext1, 2024, 0, 1);
        g.findViewById(R.id.txtnext_parent).performClick();
        // The toast count accumulates over the test: one toast for each refused next (empty form,
        // stale operation, one-date history). The texts of the last two are not checked.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(stored());
    }
}
