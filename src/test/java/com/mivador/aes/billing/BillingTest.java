/*
 * Robolectric tests for the bill screens: the last bill or the no-debt panel, payment methods, the
 * history with receipts, and saving a bill PDF. Each test first writes the NIC lists into the
 * "aes" preferences, as the home screen would, then launches a screen and waits for the backend
 * replacement's asynchronous answer. BillingRoutes can change the backend's data, and holding the
 * backend's lock delays replies so that the tests can see what happens before an answer arrives.
 */
package com.mivador.aes.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivador.aes.AppTestSupport;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.billing.BillingHistoryActivity;
import com.mivador.aes.environment.main.aes.billing.NICBillingStatusActivity;
import com.mivador.aes.environment.main.aes.billing.PDFViewerActivity;
import com.mivador.aes.environment.main.aes.billing.PagaditoPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BillingRoutes;

/** Bills: last bill or no debt, history, the bill PDF and payment, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTestSupport {

    /** The NICs HomeActivity stores for the signed-in user. */
    private static void nics(String nicsJson, String aliasJson) {
        // Writes the two JSON arrays the bill screens read. Entries pair by position, so the two
        // arrays must be the same length and in the same order.
        RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE).edit()
                .putString("my_nics", nicsJson).putString("my_nics_alias", aliasJson).commit();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Calls the dropdown's item listener directly with a throwaway ListView, using the position as
     * the id too, which is what a tap on that row would pass.
     */
    private static void pick(AutoCompleteTextView v, int position) {
        v.getOnItemClickListener().onItemClick(new android.widget.ListView(v.getContext()), v, position, position);
    }

    /**
     * Uses two NICs and waits until lvData is visible, which happens once the first NIC's bill has
     * loaded.
     */
    private static NICBillingStatusActivity billStatus() {
        nics("[\"3001234\",\"3005678\"]", "[\"3001234 Casa\",\"3005678 Oficina\"]");
        NICBillingStatusActivity a = launch(NICBillingStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NICBillingStatusActivity.class));
        waitFor(() -> a.findViewById(R.id.lvData).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void lastBillOfTheFirstNicIsShownAndOpens() {
        NICBillingStatusActivity a = billStatus();
        assertEquals("13/12/2024", text(a, R.id.billInfoBillDateValueTextView));
        assertEquals("165", text(a, R.id.billInfoHumanConsumptionValueTextView));
        assertEquals("03/01/2025", text(a, R.id.billInfoPaymentDueDateValueTextView));
        assertEquals("$55.40", text(a, R.id.billInfoPendingBillsValueTextView));
        assertEquals("Titular: Ana López", text(a, R.id.payViaPayWayTitularTextView));
        assertEquals("NPE: 0415000000294830012340003", text(a, R.id.payViaPayWayNpeTextView));

        // Tapping the NPE copies only the digits, without the "NPE: " label shown on screen, and
        // confirms with a toast.
        a.findViewById(R.id.payViaPayWayNpeTextView).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0415000000294830012340003", clipboard.getText().toString());
        assertEquals("NPE Copiado", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btnverfactura).performClick();
        Intent pdf = nextStarted();
        assertEquals(PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF URL is the backend's base URL plus billing/pdf/ and a file name built from the
        // NIC and a bill number.
        assertEquals(backend.url() + "billing/pdf/factura-3001234-0003.pdf", pdf.getStringExtra("pdf_url"));
        assertEquals("3001234", pdf.getStringExtra("nic"));

        a.findViewById(R.id.tvValue).performClick();
        assertEquals(BillingHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void paidNicShowsTheNoDebtPanel() {
        // The second NIC is marked as paid before the screen opens, so picking position 1 must
        // switch to the no-debt panel and hide the bill fields and buttons.
        BillingRoutes.markPaid(backend, "3005678");
        NICBillingStatusActivity a = billStatus();
        pick(a.findViewById(R.id.chooseBillAutoCompleteTextView), 1);
        waitFor(() -> a.findViewById(R.id.lvNoDatax).getVisibility() == View.VISIBLE);
        // This pattern has a two-digit day but no leading zero on the month, to match the text the
        // screen shows.
        String today = new SimpleDateFormat("dd/M/yyyy").format(new Date());
        assertTrue(text(a, R.id.nicNoPendingPaymentStatusDescriptionTextView)
                .startsWith("El NIC 3005678 no tiene pagos pendientes al " + today + " "));
        assertEquals("", text(a, R.id.billInfoBillDateValueTextView));
        assertEquals(View.GONE, a.findViewById(R.id.btnverfactura).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnNext_inno).getVisibility());
    }

    @Test
    public void payWayAndPagaditoOpenThePaymentPage() {
        NICBillingStatusActivity a = billStatus();
        // The same flow runs for both methods. Index 0 is PayWay and opens page id 2, and index 1
        // is Pagadito and opens page id 1. The adapter fills asynchronously, and Apply appears
        // only after a method is chosen.
        for (int method = 0; method < 2; method++) {
            a.findViewById(R.id.btnNext_inno).performClick();
            Dialog dialog = a.getPaymentMethodsDialog();
            AutoCompleteTextView methods = dialog.findViewById(R.id.paymentMethodAutoCompleteTextView);
            View apply = dialog.findViewById(R.id.btnApply);
            waitFor(() -> methods.getAdapter() != null);
            assertEquals(method == 0 ? "PayWay" : "Pagadito", methods.getAdapter().getItem(method));
            pick(methods, method);
            waitFor(() -> apply.getVisibility() == View.VISIBLE);
            apply.performClick();
            Intent pay = nextStarted();
            String page = backend.url() + "payments/page/" + (method == 0 ? "2" : "1") + "/3001234";
            assertEquals(page, pay.getStringExtra("url"));

            // Both methods open PagaditoPaymentActivity, which must load the given page with
            // JavaScript on.
            PagaditoPaymentActivity p = launch(PagaditoPaymentActivity.class, pay);
            WebView web = p.findViewById(R.id.webView);
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
        // If there is no url extra, the payment screen shows the server error toast.
        launch(PagaditoPaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PagaditoPaymentActivity.class));
        assertEquals("No se ha podido obtener datos del servidor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsTheBillsAndATapOpensTheReceipt() {
        nics("[\"3001234\"]", "[\"3001234 Casa\"]");
        BillingHistoryActivity a = launch(BillingHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillingHistoryActivity.class));
        RecyclerView list = a.findViewById(R.id.rvList);
        // The wait needs both an adapter and three laid-out rows before child 1 can be read.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        View second = list.getChildAt(1);
        assertEquals("14/11/2024", ((TextView) second.findViewById(R.id.tvBillDate)).getText().toString());
        assertEquals("$25.92 - 155kWh", ((TextView) second.findViewById(R.id.tvBillAmount)).getText().toString());
        assertEquals("Pendiente", ((TextView) second.findViewById(R.id.tvBillStatus)).getText().toString());

        second.performClick();
        assertEquals("Espere un momento", ShadowToast.getTextOfLatestToast());
        Intent pdf = nextStarted();
        assertEquals(PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(backend.url() + "billing/pdf/recibo-3001234-0002.pdf", pdf.getStringExtra("pdf_url"));
        // The nic extra here is the NIC followed by the receipt number from the URL, "3001234" +
        // "0002".
        assertEquals("30012340002", pdf.getStringExtra("nic"));
    }

    @Test
    public void historyOfAnUnknownNicSaysSo() {
        // A NIC the backend does not know produces the load-failure toast, including its trailing
        // " 0".
        nics("[\"9999999\"]", "[\"9999999 Nuevo\"]");
        launch(BillingHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillingHistoryActivity.class));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No se ha podido cargar datos, por favor seleccione otro NIC o compruebe su internet 0",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entriesShorterThanSevenCharactersAreReadWhole() {
        // Both NICs are shorter than seven characters and must be read whole. The first load ends
        // in one toast, and picking the second NIC under the lock shows no new toast until its own
        // answer arrives.
        nics("[\"99\",\"9999\"]", "[\"99 B\",\"9999 A\"]");
        BillingHistoryActivity a = launch(BillingHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillingHistoryActivity.class));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // A picked NIC waits for its own bills.
        synchronized (backend) {
            pick(a.findViewById(R.id.actvNic), 1);
            assertEquals(1, ShadowToast.shownToastCount());
        }
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        NICBillingStatusActivity status = launch(NICBillingStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NICBillingStatusActivity.class));
        // The bill screen's hint is the first alias entry, "99 B", unchanged.
        assertEquals("99 B", ((AutoCompleteTextView) status.findViewById(R.id.chooseBillAutoCompleteTextView)).getHint().toString());
    }

    @Test
    public void pdfIsSavedToDownloadsAndOpenedOutside() throws Exception {
        // Storage permissions are granted so that the viewer may write into the public Downloads
        // directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        String url = backend.url() + "billing/pdf/recibo-3001234-0002.pdf";
        // The server holds the bill back (for at most 30 s): the screen opens while it downloads.
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        // The thread takes the backend's monitor and keeps it until released, or for at most 30
        // seconds so that a failed test cannot hang. Any interrupt is passed on by restoring the
        // flag.
        new Thread(() -> {
            synchronized (backend) {
                held.countDown();
                try {
                    release.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
        // This waits until the thread really holds the lock. Otherwise the download could finish
        // before the screen opens, and the check that nothing has started yet would prove nothing.
        held.await();
        PDFViewerActivity a = launch(PDFViewerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("pdf_url", url).putExtra("nic", "30012340002"));
        // Nothing is started while the download is held back, so the outside viewer is opened only
        // after the file arrives.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        release.countDown();

        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        Intent viewer = nextStarted();
        // The viewer intent is ACTION_VIEW on the online document viewer's address with the PDF
        // URL appended.
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://docs.google.com/viewer?url=" + url, viewer.getDataString());
        // Exactly one file named after the nic extra must be in Downloads, and its bytes must
        // equal a fresh fetch of the same URL. The screen then finishes.
        File[] saved = downloads.listFiles((dir, name) -> name.startsWith("NIC_30012340002-") && name.endsWith(".pdf"));
        assertEquals(1, saved.length);
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
        assertTrue(a.isFinishing());
    }
}
