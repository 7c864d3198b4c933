/*
 * Robolectric tests that walk the energy-theft report flow through the support helpers. Each test
 * seeds the backend and preferences, launches a screen, taps it, and then checks three things: the
 * next started intent, the preferences and the backend rows. The steps hand data to each other
 * only through preferences. Step 1 leaves pictures_urls, pics_num and count_pictures. The details
 * form leaves the theft_* keys. Step 2 files from both and opens the case screen with a case_code
 * extra.
 */
package com.mivador.aes.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.theft_reports.MyTheftReportsListActivity;
import com.mivador.aes.environment.main.aes.theft_reports.TheftDetailsActivity;
import com.mivador.aes.environment.main.aes.theft_reports.TheftDetailsCaseActivity;
import com.mivador.aes.environment.main.aes.theft_reports.TheftStep1Activity;
import com.mivador.aes.environment.main.aes.theft_reports.TheftStep2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import imagepicker.ImagePicker;

/** Energy-theft reports: list, step 1 (photos), details form, step 2 (send), case. */
@RunWith(RobolectricTestRunner.class)
public class TheftReportsTest extends ReportsTestSupport {

    private static MyTheftReportsListActivity openList() {
        return launch(MyTheftReportsListActivity.class, new Intent(app(), MyTheftReportsListActivity.class));
    }

    @Test
    public void listShowsTheUsersReportsAndOpensItsCase() {
        JsonObject user = signIn();
        // The stored row has reason 2 and schedule 3, which the list and the case screen are
        // expected to show as "Medidor dañado" and "Noche".
        JsonObject report = storedReport("theft_reports", user, 2);
        View row = firstRow(openList().findViewById(R.id.rvThefts));
        assertEquals(report.get("code").getAsString(), text(row, R.id.codeText));
        assertEquals("Medidor dañado", text(row, R.id.reasonText));
        assertEquals("San Salvador, Soyapango", text(row, R.id.locationText));
        row.performClick();
        // Robolectric records a started activity instead of running it, so the test takes the
        // intent and launches the case screen itself.
        Intent caseIntent = nextStarted();
        assertEquals(TheftDetailsCaseActivity.class.getName(), caseIntent.getComponent().getClassName());
        TheftDetailsCaseActivity shown = launch(TheftDetailsCaseActivity.class, caseIntent);
        // The case screen fills in after it loads, so the test waits for the row's open code
        // rather than asserting at once.
        waitFor(() -> text(shown, R.id.caseCodeText).equals(report.get("open_code").getAsString()));
        assertEquals("Medidor dañado", text(shown, R.id.reasonText));
        assertEquals("Noche", text(shown, R.id.scheduleText));
        assertEquals("Frente al parque", text(shown, R.id.referenceText));
    }

    @Test
    public void newReportStartsAtStep1WithoutTheLastDraft() {
        signIn();
        // A stale department left from an earlier draft, which starting a new report must clear.
        prefs().edit().putString("theft_depto_t", "Santa Ana").commit();
        MyTheftReportsListActivity list = openList();
        // With no stored reports, the empty-state view appears once loading is done; the add
        // button is tapped only after that.
        waitFor(() -> list.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.addReportButton).performClick();
        assertEquals(TheftStep1Activity.class.getName(), nextStarted().getComponent().getClassName());
        // The old value is overwritten with an empty string rather than removed, because the null
        // default would show a removed key.
        assertEquals("", prefs().getString("theft_depto_t", null));
    }

    @Test
    public void step1UploadsThePickedPhotosThenOpensStep2() throws Exception {
        JsonObject user = signIn();
        pickTwoPhotos();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        TheftStep1Activity step1 = launch(TheftStep1Activity.class, new Intent(app(), TheftStep1Activity.class));
        ((GridView) step1.findViewById(R.id.pictures_grid_view_id)).performItemClick(null, 0, 0);
        // Uploading finishes in the background, so the test waits for the count to become "2".
        waitFor(() -> prefs().getString("pics_num", "").equals("2"));
        List<String> urls = new Gson().fromJson(prefs().getString("pictures_urls", ""), new TypeToken<List<String>>() {}.getType());
        assertEquals(2, urls.size());
        // Uploads land in the local bucket, so each URL's path must name an existing file.
        for (String url : urls) assertTrue(new File(Uri.parse(url).getPath()).isFile());
        step1.findViewById(R.id.continue_butt).performClick();
        assertEquals(TheftStep2Activity.class.getName(), nextStarted().getComponent().getClassName());
        // The count for step 2 is written when Continue is tapped.
        assertEquals("2", prefs().getString("count_pictures", ""));

        // Photos removed with the trash button are not filed with the report.
        step1.findViewById(R.id.ic_remove_select).performClick();
        step1.findViewById(R.id.continue_butt).performClick();
        // The details are seeded directly, because step 2 files only when they are present.
        savedDetails();
        launch(TheftStep2Activity.class, nextStarted()).findViewById(R.id.btnSend).performClick();
        assertEquals(TheftDetailsCaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject filed = storedReports("theft_reports", user).get(0);
        assertEquals(new HashSet<>(), picUrls(filed));
        // The removed photos leave both the images array and the count empty.
        assertEquals(0, filed.get("pics_num").getAsInt());
    }

    @Test
    public void step1KeepsThePhotosOfTheLastPickAndStopsLocationWhenClosed() throws Exception {
        signIn();
        List<String> photos = pickTwoPhotos();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<TheftStep1Activity> screen = Robolectric.buildActivity(TheftStep1Activity.class, new Intent(app(), TheftStep1Activity.class)).setup();
        TheftStep1Activity step1 = screen.get();
        GridView grid = step1.findViewById(R.id.pictures_grid_view_id);
        grid.performItemClick(null, 0, 0);
        waitFor(() -> prefs().getString("pics_num", "").equals("2"));
        // A pick cancelled keeps the photos; a new pick of one photo replaces them.
        ImagePicker.PICKED_FILES.clear();
        // An empty pick list acts as a cancelled pick.
        grid.performItemClick(null, 0, 0);
        // Work posted to the main thread is run here, since there is no value to wait for.
        shadowOf(Looper.getMainLooper()).idle();
        // The grid still has the three entries it had, so the cancel dropped nothing.
        assertEquals(3, grid.getAdapter().getCount());
        ImagePicker.PICKED_FILES.add(photos.get(1));
        grid.performItemClick(null, 0, 0);
        waitFor(() -> prefs().getString("pics_num", "").equals("1"));
        // A one-photo pick replaces the earlier two: one URL is left, not three.
        assertEquals(1, new Gson().fromJson(prefs().getString("pictures_urls", ""), List.class).size());
        step1.findViewById(R.id.continue_butt).performClick();
        assertEquals(TheftStep2Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", prefs().getString("count_pictures", ""));

        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // While the screen is alive it holds at least one network-provider location request.
        assertFalse(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        screen.destroy();
        // Destroying the screen must remove every such request.
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    /** What the details form leaves for step 2. */
    private static void savedDetails() {
        // These ids and texts match what the details form stores for the same picks, as
        // detailsFormSavesTheValues checks, so step 2 sees a consistent draft.
        prefs().edit().putString("theft_depto", "5").putString("theft_depto_t", "La Libertad").putString("theft_city", "501")
                .putString("theft_city_t", "Santa Tecla").putString("theft_dir_reference", "Pasaje 3, casa 12")
                .putString("theft_reason", "4").putString("theft_reason_t", "Servicio conectado directo")
                .putString("theft_schedule", "2").putString("theft_schedule_t", "Tarde")
                .putString("theft_description", "Cable al poste").commit();
    }

    @Test
    public void detailsFormSavesTheValues() {
        TheftDetailsActivity form = launch(TheftDetailsActivity.class, new Intent(app(), TheftDetailsActivity.class));
        choose(form.findViewById(R.id.deptoInput), "La Libertad");
        choose(form.findViewById(R.id.cityInput), "Santa Tecla");
        ((TextView) form.findViewById(R.id.referenceInput)).setText("Pasaje 3, casa 12");
        choose(form.findViewById(R.id.reasonInput), "Servicio conectado directo");
        choose(form.findViewById(R.id.scheduleInput), "Tarde");
        ((TextView) form.findViewById(R.id.descriptionInput)).setText("Cable al poste");
        form.findViewById(R.id.submitBtn).performClick();
        // A valid submit closes the form, which is how the values get back to step 2.
        assertTrue(form.isFinishing());
        assertEquals("5", prefs().getString("theft_depto", ""));
        assertEquals("La Libertad", prefs().getString("theft_depto_t", ""));
        assertEquals("501", prefs().getString("theft_city", ""));
        assertEquals("Santa Tecla", prefs().getString("theft_city_t", ""));
        assertEquals("4", prefs().getString("theft_reason", ""));
        assertEquals("Servicio conectado directo", prefs().getString("theft_reason_t", ""));
        assertEquals("2", prefs().getString("theft_schedule", ""));
        assertEquals("Tarde", prefs().getString("theft_schedule_t", ""));
        assertEquals("Pasaje 3, casa 12", prefs().getString("theft_dir_reference", ""));
        assertEquals("Cable al poste", prefs().getString("theft_description", ""));
    }

    @Test
    public void detailsFormNamesTheFirstMissingFieldAndTheDescription() {
        // An empty department makes the form start with nothing chosen.
        prefs().edit().putString("theft_depto_t", "").commit();
        TheftDetailsActivity form = launch(TheftDetailsActivity.class, new Intent(app(), TheftDetailsActivity.class));
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("Debes seleccionar un departamento", error(form, R.id.deptoInput));
        // The city gets no error while the department is missing, but the description is flagged
        // at the same time.
        assertEquals(null, error(form, R.id.cityInput));
        assertEquals("Debes ingresar una descripción", error(form, R.id.descriptionInput));
        choose(form.findViewById(R.id.deptoInput), "Sonsonate");
        choose(form.findViewById(R.id.cityInput), "Izalco");
        ((TextView) form.findViewById(R.id.referenceInput)).setText("Calle principal");
        choose(form.findViewById(R.id.reasonInput), "Otros");
        ((TextView) form.findViewById(R.id.descriptionInput)).setText("Luces de noche");
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("Debes seleccionar un horario en el cual hayas observado el hurto de energía", error(form, R.id.scheduleInput));
        // With the schedule still missing, the form stays open.
        assertFalse(form.isFinishing());
        // Nothing is written to preferences while the form is invalid.
        assertEquals("", prefs().getString("theft_depto_t", ""));
    }

    @Test
    public void detailsFormAsksAgainForTheCityAndTakesTheTappedEntriesOnceRecreated() {
        ActivityController<TheftDetailsActivity> screen = Robolectric.buildActivity(TheftDetailsActivity.class, new Intent(app(), TheftDetailsActivity.class)).setup();
        TheftDetailsActivity form = screen.get();
        choose(form.findViewById(R.id.deptoInput), "Sonsonate");
        choose(form.findViewById(R.id.cityInput), "Izalco");
        ((TextView) form.findViewById(R.id.referenceInput)).setText("Calle principal");
        choose(form.findViewById(R.id.reasonInput), "Otros");
        choose(form.findViewById(R.id.scheduleInput), "Tarde");
        ((TextView) form.findViewById(R.id.descriptionInput)).setText("Luces de noche");
        // Another department: its cities replace the list, and Izalco is no longer the city.
        choose(form.findViewById(R.id.deptoInput), "La Libertad");
        AutoCompleteTextView city = form.findViewById(R.id.cityInput);
        // The test waits until the city list holds La Libertad's cities, shown by Santa Tecla
        // first, before submitting.
        waitFor(() -> "Santa Tecla".equals(city.getAdapter().getItem(0)));
        form.findViewById(R.id.submitBtn).performClick();
        // Changing the department clears the chosen city, so submit asks for a municipio again.
        assertEquals("Debes seleccionar un municipio", error(form, R.id.cityInput));
        assertFalse(form.isFinishing());

        // Turning the phone recreates the form with its texts, which leave only that entry in the
        // reason and schedule lists; the picks are made again.
        TheftDetailsActivity again = screen.recreate().get();
        AutoCompleteTextView reason = again.findViewById(R.id.reasonInput);
        AutoCompleteTextView schedule = again.findViewById(R.id.scheduleInput);
        // Waits until the restored texts have filtered each list down to one entry.
        waitFor(() -> reason.getAdapter().getCount() == 1 && schedule.getAdapter().getCount() == 1);
        choose(again.findViewById(R.id.deptoInput), "Sonsonate");
        choose(again.findViewById(R.id.cityInput), "Izalco");
        choose(reason, "Otros");
        choose(schedule, "Tarde");
        again.findViewById(R.id.submitBtn).performClick();
        assertTrue(again.isFinishing());
        // Ids for the new picks: Sonsonate is saved as 3, Izalco as 302 and Otros as 6. Tarde is
        // 2, as in savedDetails.
        assertEquals("3", prefs().getString("theft_depto", ""));
        assertEquals("302", prefs().getString("theft_city", ""));
        assertEquals("6", prefs().getString("theft_reason", ""));
        assertEquals("2", prefs().getString("theft_schedule", ""));
        assertEquals("Tarde", prefs().getString("theft_schedule_t", ""));
    }

    @Test
    public void step2AsksForTheDetailsBeforeSending() {
        JsonObject user = signIn();
        // An empty department marks the details as missing for step 2.
        prefs().edit().putString("theft_depto_t", "").commit();
        TheftStep2Activity step2 = launch(TheftStep2Activity.class, new Intent(app(), TheftStep2Activity.class));
        step2.findViewById(R.id.btnSend).performClick();
        assertEquals("Debes ingresar los detalles para enviar el reporte", ShadowToast.getTextOfLatestToast());
        step2.findViewById(R.id.btnEditDetails).performClick();
        assertEquals(TheftDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // No row may be filed while the details are missing.
        assertEquals(0, storedReports("theft_reports", user).size());
    }

    @Test
    public void filedReportWithTwoPhotosIsInItsCaseAndInTheList() throws Exception {
        JsonObject user = signIn();
        List<String> urls = uploadedTwoPhotos();
        savedDetails();
        TheftStep2Activity step2 = launch(TheftStep2Activity.class, new Intent(app(), TheftStep2Activity.class));
        // Step 2 shows the saved city and schedule texts before anything is sent.
        assertEquals("Santa Tecla", text(step2, R.id.tvCity));
        assertEquals("Tarde", text(step2, R.id.tvSchedule));
        step2.findViewById(R.id.btnSend).performClick();
        Intent caseIntent = nextStarted();
        assertEquals(TheftDetailsCaseActivity.class.getName(), caseIntent.getComponent().getClassName());
        List<JsonObject> stored = storedReports("theft_reports", user);
        assertEquals(1, stored.size());
        JsonObject report = stored.get(0);
        // The case screen is opened with the new row's code, the R- form, not its open code.
        assertEquals(report.get("code").getAsString(), caseIntent.getStringExtra("case_code"));
        assertEquals("Cable al poste", report.get("theft_description").getAsString());
        assertEquals(2, report.get("pics_num").getAsInt());
        // The filed pictures are exactly the two uploaded URLs, whatever their order.
        assertEquals(new HashSet<>(urls), picUrls(report));

        TheftDetailsCaseActivity shown = launch(TheftDetailsCaseActivity.class, caseIntent);
        waitFor(() -> text(shown, R.id.caseCodeText).equals(report.get("open_code").getAsString()));
        // The case screen reports the same picture count as the filed row.
        assertEquals("2", text(shown, R.id.picturesCountText));
        assertEquals("Servicio conectado directo", text(shown, R.id.reasonText));

        // Reopening the list shows the new report as its first row.
        View row = firstRow(openList().findViewById(R.id.rvThefts));
        assertEquals(report.get("code").getAsString(), text(row, R.id.codeText));
        assertEquals("Servicio conectado directo", text(row, R.id.reasonText));
    }

    @Test
    public void sendingAgainAfterAFailedUploadFilesTheReportWithAllItsPhotos() throws Exception {
        JsonObject user = signIn();
        List<String> urls = uploadedTwoPhotos();
        savedDetails();
        // Rerouted before step 2 opens, so the first send loses its second image.
        AtomicInteger sent = loseSecondImage();
        TheftStep2Activity step2 = launch(TheftStep2Activity.class, new Intent(app(), TheftStep2Activity.class));
        step2.findViewById(R.id.btnSend).performClick();
        // The test waits until the second image has been sent and lost and the progress indicator
        // has gone, so the failed send has ended before the retry.
        waitFor(() -> sent.get() == 2 && step2.findViewById(R.id.pgSending).getVisibility() != View.VISIBLE);
        step2.findViewById(R.id.btnSend).performClick();
        Intent caseIntent = nextStarted();
        List<JsonObject> stored = storedReports("theft_reports", user);
        // The failed attempt may leave a row too, so the last row, the one from the retry, is
        // checked.
        JsonObject report = stored.get(stored.size() - 1);
        assertEquals(report.get("code").getAsString(), caseIntent.getStringExtra("case_code"));
        // Exactly two images, even though the retry's second image arrives late: neither is lost
        // or counted twice.
        assertEquals(2, report.getAsJsonArray("images").size());
        assertEquals(new HashSet<>(urls), picUrls(report));
    }
}
