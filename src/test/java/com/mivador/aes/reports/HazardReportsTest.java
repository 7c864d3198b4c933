/*
 * Exercises the hazard report flow under Robolectric. It covers the user's report list, step 1
 * where photos are picked and uploaded, the details form, step 2 which sends the report, and the
 * case screen. The screens pass data only through preferences keys such as pictures,
 * pictures_urls, count_pictures, the hazard_* values and case_code. Tests therefore seed those
 * keys to start a screen partway through the flow, and read them back after a screen acts. A photo
 * pick goes through ImagePicker.PICKED_FILES, which a test fills or clears before tapping the
 * grid's first cell. Filed reports land in the backend's hazard_reports table and are read back
 * with storedReports and picUrls.
 */
package com.mivador.aes.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardReportsDetailsCaseActivity;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardStep1Activity;
import com.mivador.aes.environment.main.aes.hazard_reports.MyHazardReportsListActivity;
import com.mivador.aes.environment.session.login.LoginActivity;

import android.net.Uri;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardStep2Activity;

import java.io.File;
import java.util.HashSet;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import imagepicker.ImagePicker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import static org.junit.Assert.assertTrue;

import com.mivador.aes.environment.main.aes.hazard_reports.HazardReportsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Hazard reports: list, step 1 (photos), details form, step 2 (send), case. */
@RunWith(RobolectricTestRunner.class)
public class HazardReportsTest extends ReportsTestSupport {

    @Test
    public void listShowsTheUsersReportsAndOpensOne() {
        JsonObject user = signIn();
        // Stores a report for this user whose code, reason and place the first row of the list
        // must show.
        JsonObject report = storedReport("hazard_reports", user, 8);
        // Keeps the controller so the test can later run the list through pause, stop and restart
        // as when returning from another screen.
        ActivityController<MyHazardReportsListActivity> screen = Robolectric.buildActivity(MyHazardReportsListActivity.class, new Intent(app(), MyHazardReportsListActivity.class)).setup();
        MyHazardReportsListActivity list = screen.get();
        View row = firstRow(list.findViewById(R.id.rvThefts));
        assertEquals(report.get("code").getAsString(), text(row, R.id.codeText));
        assertEquals("Conato de incendio", text(row, R.id.reasonText));
        assertEquals("San Salvador, Soyapango", text(row, R.id.locationText));
        // With a signed-in user, the sign-in button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.signinBtnx).getVisibility());
        row.performClick();
        assertEquals(HazardReportsDetailsCaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening a report leaves its id in case_code, where the case screen's intent alone does
        // not carry it.
        assertEquals(report.get("id").getAsString(), prefs().getString("case_code", ""));

        // Back from the case the list loads again, with the one observer it had.
        int observers = ((LifecycleRegistry) list.getLifecycle()).getObserverCount();
        screen.pause().stop().restart().start().resume();
        assertEquals(observers, ((LifecycleRegistry) list.getLifecycle()).getObserverCount());
        assertEquals(report.get("code").getAsString(), text(firstRow(list.findViewById(R.id.rvThefts)), R.id.codeText));
    }

    @Test
    public void step1UploadsThePickedPhotosThenOpensStep2() throws Exception {
        JsonObject user = signIn();
        // Prepares two photos for the picker before step 1 is created.
        pickTwoPhotos();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        HazardStep1Activity step1 = launch(HazardStep1Activity.class, new Intent(app(), HazardStep1Activity.class));
        GridView grid = step1.findViewById(R.id.gvImages);
        // Cell 0 is the pick cell; tapping it runs a pick and the upload of what was picked.
        grid.performItemClick(null, 0, 0);
        // pictures_urls is filled asynchronously as a JSON array, so the test waits for the
        // opening bracket before parsing it.
        waitFor(() -> prefs().getString("pictures_urls", "").startsWith("["));
        List<String> urls = new Gson().fromJson(prefs().getString("pictures_urls", ""), new TypeToken<List<String>>() {}.getType());
        assertEquals(2, urls.size());
        // Each URL's path must be an existing file on disk, not just a well-formed string.
        for (String url : urls) assertTrue(new File(Uri.parse(url).getPath()).isFile());
        // Two photos give three cells, because cell 0 is the pick cell.
        assertEquals(3, grid.getAdapter().getCount());
        View photo = grid.getAdapter().getView(2, null, grid);
        assertNotNull(((ImageView) photo.findViewById(R.id.imgOC)).getDrawable());
        step1.findViewById(R.id.rlNext).performClick();
        assertEquals(HazardStep2Activity.class.getName(), nextStarted().getComponent().getClassName());
        // count_pictures is stored as text, for example "2" for two photos.
        assertEquals("2", prefs().getString("count_pictures", ""));

        // Photos removed with the trash button are not filed with the report.
        step1.findViewById(R.id.ivDelete).performClick();
        step1.findViewById(R.id.rlNext).performClick();
        // Seeds what the details form would leave, so step 2 has a complete report to send.
        savedDetails();
        launch(HazardStep2Activity.class, nextStarted()).findViewById(R.id.btnSend).performClick();
        assertEquals(HazardReportsDetailsCaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(new HashSet<>(), picUrls(storedReports("hazard_reports", user).get(0)));
    }

    @Test
    public void step1ShowsOnlyPhotosOnTheDeviceAndKeepsThoseOfTheLastPick() throws Exception {
        signIn();
        List<String> photos = pickTwoPhotos();
        // A photo of an earlier visit was deleted since: its cell shows no image, not a recycled one.
        prefs().edit().putString("pictures", new Gson().toJson(Arrays.asList("", photos.get(0), photos.get(0) + ".gone"))).commit();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<HazardStep1Activity> screen = Robolectric.buildActivity(HazardStep1Activity.class, new Intent(app(), HazardStep1Activity.class)).setup();
        HazardStep1Activity step1 = screen.get();
        GridView grid = step1.findViewById(R.id.gvImages);
        View photo = grid.getAdapter().getView(1, null, grid);
        assertNotNull(((ImageView) photo.findViewById(R.id.imgOC)).getDrawable());
        // The photo's view is passed back as convertView, so a reused cell must drop the earlier
        // drawable instead of showing it for the missing file.
        assertEquals(null, ((ImageView) grid.getAdapter().getView(2, photo, grid).findViewById(R.id.imgOC)).getDrawable());

        grid.performItemClick(null, 0, 0);
        waitFor(() -> savedUrls().size() == 2);
        // A pick cancelled keeps the photos; a new pick of one photo replaces them.
        ImagePicker.PICKED_FILES.clear();
        grid.performItemClick(null, 0, 0);
        // Runs the main looper's pending work so the cell count is checked after the cancelled
        // pick has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getCount());
        // A new pick of one photo replaces the two saved URLs instead of adding to them.
        ImagePicker.PICKED_FILES.add(photos.get(1));
        grid.performItemClick(null, 0, 0);
        waitFor(() -> savedUrls().size() == 1);
        step1.findViewById(R.id.rlNext).performClick();
        assertEquals(HazardStep2Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", prefs().getString("count_pictures", ""));

        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Step 1 requested network location updates while open and must remove them once
        // destroyed.
        assertFalse(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        screen.destroy();
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    private static List<String> savedUrls() {
        List<String> urls = new Gson().fromJson(prefs().getString("pictures_urls", ""), new TypeToken<List<String>>() {}.getType());
        // A missing key reads as "", which Gson parses to null, so this returns an empty list
        // instead.
        return urls == null ? List.of() : urls;
    }

    /** What the details form leaves for step 2. */
    private static void savedDetails() {
        // Stores ids and shown texts in pairs, the _t keys holding the texts. These are the same
        // values the form test expects for the same picks, so step 2 sees what a real run of the
        // form leaves.
        prefs().edit().putString("hazard_depto", "6").putString("hazard_depto_t", "San Salvador").putString("hazard_city", "602")
                .putString("hazard_city_t", "Soyapango").putString("hazard_dir_reference", "Frente al parque")
                .putString("hazard_reason", "9").putString("hazard_reason_t", "Líneas eléctricas bajas")
                .putString("hazard_description", "Cable colgando").commit();
    }

    @Test
    public void detailsFormSavesTheValuesForStep2() {
        // Starts from whatever preferences are present; nothing is seeded before the form opens.
        HazardReportsDetailsActivity form = launch(HazardReportsDetailsActivity.class, new Intent(app(), HazardReportsDetailsActivity.class));
        choose(form.findViewById(R.id.et_department), "San Salvador");
        choose(form.findViewById(R.id.et_city_municipality), "Soyapango");
        ((TextView) form.findViewById(R.id.et_dir_reference)).setText("Frente al parque");
        choose(form.findViewById(R.id.et_reason), "Líneas eléctricas bajas");
        ((TextView) form.findViewById(R.id.et_description)).setText("Cable colgando");
        // A valid send closes the form and writes every value for step 2.
        form.findViewById(R.id.send_data_reports).performClick();
        assertTrue(form.isFinishing());
        assertEquals("6", prefs().getString("hazard_depto", ""));
        assertEquals("San Salvador", prefs().getString("hazard_depto_t", ""));
        assertEquals("602", prefs().getString("hazard_city", ""));
        assertEquals("Soyapango", prefs().getString("hazard_city_t", ""));
        assertEquals("9", prefs().getString("hazard_reason", ""));
        assertEquals("Líneas eléctricas bajas", prefs().getString("hazard_reason_t", ""));
        assertEquals("Frente al parque", prefs().getString("hazard_dir_reference", ""));
        assertEquals("Cable colgando", prefs().getString("hazard_description", ""));
    }

    @Test
    public void detailsFormNamesTheFirstMissingFieldAndTheDescription() {
        // Sets the department text to "" first, so the check at the end proves a rejected send
        // writes nothing.
        prefs().edit().putString("hazard_depto_t", "").commit();
        HazardReportsDetailsActivity form = launch(HazardReportsDetailsActivity.class, new Intent(app(), HazardReportsDetailsActivity.class));
        form.findViewById(R.id.send_data_reports).performClick();
        // Only the first missing field of the place chain is flagged, not the city after it. The
        // description error is shown alongside it.
        assertEquals("Debes seleccionar un departamento", error(form, R.id.et_department));
        assertEquals(null, error(form, R.id.et_city_municipality));
        assertEquals("Debes ingresar una descripción", error(form, R.id.et_description));
        choose(form.findViewById(R.id.et_department), "Santa Ana");
        choose(form.findViewById(R.id.et_city_municipality), "Metapán");
        choose(form.findViewById(R.id.et_reason), "Poste chocado");
        ((TextView) form.findViewById(R.id.et_description)).setText("Poste caído");
        form.findViewById(R.id.send_data_reports).performClick();
        // With place, reason and description filled, the missing location reference is now the
        // error.
        assertEquals("Debes ingresar una referencia de ubicación", error(form, R.id.et_dir_reference));
        assertFalse(form.isFinishing());
        assertEquals("", prefs().getString("hazard_depto_t", ""));
    }

    @Test
    public void detailsFormAsksAgainForTheCityAndTakesTheTappedReasonOnceRecreated() {
        ActivityController<HazardReportsDetailsActivity> screen = Robolectric.buildActivity(HazardReportsDetailsActivity.class, new Intent(app(), HazardReportsDetailsActivity.class)).setup();
        HazardReportsDetailsActivity form = screen.get();
        choose(form.findViewById(R.id.et_department), "San Salvador");
        choose(form.findViewById(R.id.et_city_municipality), "Soyapango");
        ((TextView) form.findViewById(R.id.et_dir_reference)).setText("Km 5");
        choose(form.findViewById(R.id.et_reason), "Poste chocado");
        ((TextView) form.findViewById(R.id.et_description)).setText("Poste caído");
        // Another department: its cities replace the list, and Soyapango is no longer the city.
        choose(form.findViewById(R.id.et_department), "Santa Ana");
        AutoCompleteTextView city = form.findViewById(R.id.et_city_municipality);
        // Waits until Santa Ana's cities have replaced the list, so the send below checks the new
        // department.
        waitFor(() -> "Santa Ana".equals(city.getAdapter().getItem(0)));
        form.findViewById(R.id.send_data_reports).performClick();
        assertEquals("Debes seleccionar un municipio", error(form, R.id.et_city_municipality));
        assertFalse(form.isFinishing());

        // Turning the phone recreates the form with its texts, which leave only that entry in the
        // reason list; the picks are made again.
        HazardReportsDetailsActivity again = screen.recreate().get();
        AutoCompleteTextView reason = again.findViewById(R.id.et_reason);
        waitFor(() -> reason.getAdapter().getCount() == 1);
        choose(again.findViewById(R.id.et_department), "San Salvador");
        choose(again.findViewById(R.id.et_city_municipality), "Soyapango");
        choose(reason, "Poste chocado");
        again.findViewById(R.id.send_data_reports).performClick();
        // After the picks are made again the send passes, and the ids are those of the new picks,
        // "7" being the stored reason id for "Poste chocado".
        assertTrue(again.isFinishing());
        assertEquals("6", prefs().getString("hazard_depto", ""));
        assertEquals("602", prefs().getString("hazard_city", ""));
        assertEquals("7", prefs().getString("hazard_reason", ""));
        assertEquals("Poste chocado", prefs().getString("hazard_reason_t", ""));
    }

    @Test
    public void filedReportWithTwoPhotosIsInItsCaseAndInTheList() throws Exception {
        JsonObject user = signIn();
        // Starts with two photos already uploaded, whose URLs the stored report must carry.
        List<String> urls = uploadedTwoPhotos();
        savedDetails();
        HazardStep2Activity step2 = launch(HazardStep2Activity.class, new Intent(app(), HazardStep2Activity.class));
        // Step 2 shows the city and photo count from preferences before anything is sent.
        assertEquals("Soyapango", text(step2, R.id.tvCity));
        assertEquals("2", text(step2, R.id.tvPicturesCount));
        step2.findViewById(R.id.btnSend).performClick();
        Intent caseIntent = nextStarted();
        assertEquals(HazardReportsDetailsCaseActivity.class.getName(), caseIntent.getComponent().getClassName());
        List<JsonObject> stored = storedReports("hazard_reports", user);
        assertEquals(1, stored.size());
        JsonObject report = stored.get(0);
        // The case screen is identified through case_code, which holds the new report's id.
        assertEquals(report.get("id").getAsString(), prefs().getString("case_code", ""));
        assertEquals("Cable colgando", report.get("hazard_description").getAsString());
        // Compared as sets, so the order of the URLs in the report does not matter.
        assertEquals(new HashSet<>(urls), picUrls(report));

        HazardReportsDetailsCaseActivity shown = launch(HazardReportsDetailsCaseActivity.class, caseIntent);
        // Waits for the case to load, matched on the open_code the server assigned.
        waitFor(() -> text(shown, R.id.tv_reports_code_case).equals(report.get("open_code").getAsString()));
        assertEquals("2", text(shown, R.id.tv_pictures));
        assertEquals("Cable colgando", text(shown, R.id.tv_description));
        assertEquals("Líneas eléctricas bajas", text(shown, R.id.tv_motive));
        assertEquals("Soyapango", text(shown, R.id.tv_city));
        // The null default shows the key is still present but emptied, not removed, once the
        // report has been filed.
        assertEquals("", prefs().getString("hazard_depto_t", null));

        MyHazardReportsListActivity list = launch(MyHazardReportsListActivity.class, new Intent(app(), MyHazardReportsListActivity.class));
        assertEquals(report.get("code").getAsString(), text(firstRow(list.findViewById(R.id.rvThefts)), R.id.codeText));

        // A second report abandoned after its details form leaves nothing in the next new report.
        HazardReportsDetailsActivity form = launch(HazardReportsDetailsActivity.class, new Intent(app(), HazardReportsDetailsActivity.class));
        choose(form.findViewById(R.id.et_department), "Santa Ana");
        choose(form.findViewById(R.id.et_city_municipality), "Metapán");
        ((TextView) form.findViewById(R.id.et_dir_reference)).setText("Km 5");
        choose(form.findViewById(R.id.et_reason), "Poste chocado");
        ((TextView) form.findViewById(R.id.et_description)).setText("Poste caído");
        form.findViewById(R.id.send_data_reports).performClick();
        // The add button on the still-open list starts step 1 and must clear what the abandoned
        // form saved.
        list.findViewById(R.id.addReportFab).performClick();
        assertEquals(HazardStep1Activity.class.getName(), nextStarted().getComponent().getClassName());
        HazardStep2Activity third = launch(HazardStep2Activity.class, new Intent(app(), HazardStep2Activity.class));
        // Step 2 now shows no department or description from the abandoned report.
        assertEquals("", text(third, R.id.tvDepto));
        assertEquals("", text(third, R.id.tvDescription));
        third.findViewById(R.id.btnSend).performClick();
        // Sending that empty report adds nothing, so the user still has only the first filed
        // report.
        assertEquals(1, storedReports("hazard_reports", user).size());
    }

    @Test
    public void guestIsOfferedSignInAndStartsANewReport() {
        signIn();
        // Turns the session off for a signed-in user and leaves a stale URL in pictures_urls, to
        // check that a new report clears it.
        prefs().edit().putBoolean("USER_SESSION", false).putString("pictures_urls", "[\"x\"]").commit();
        MyHazardReportsListActivity list = launch(MyHazardReportsListActivity.class, new Intent(app(), MyHazardReportsListActivity.class));
        // The guest sees the no-data view instead of a list.
        waitFor(() -> list.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.signinBtnx).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.addReportFab).performClick();
        assertEquals(HazardStep1Activity.class.getName(), nextStarted().getComponent().getClassName());
        // Starting a report as a guest empties pictures_urls but keeps the key.
        assertEquals("", prefs().getString("pictures_urls", null));
    }

    @Test
    public void sendingAgainAfterAFailedUploadFilesTheReportWithAllItsPhotos() throws Exception {
        JsonObject user = signIn();
        List<String> urls = uploadedTwoPhotos();
        savedDetails();
        // The returned counter tracks image uploads; the second one is lost, so the first send
        // fails.
        AtomicInteger sent = loseSecondImage();
        HazardStep2Activity step2 = launch(HazardStep2Activity.class, new Intent(app(), HazardStep2Activity.class));
        step2.findViewById(R.id.btnSend).performClick();
        // Waits until both uploads were attempted and the progress view is hidden again before the
        // user retries.
        waitFor(() -> sent.get() == 2 && step2.findViewById(R.id.pgSending).getVisibility() != View.VISIBLE);
        step2.findViewById(R.id.btnSend).performClick();
        assertEquals(HazardReportsDetailsCaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        List<JsonObject> stored = storedReports("hazard_reports", user);
        // Takes the newest stored row, because the failed attempt may have left a row too.
        JsonObject report = stored.get(stored.size() - 1);
        assertEquals(report.get("id").getAsString(), prefs().getString("case_code", ""));
        // The retried report holds both images, not only the one that made it through the first
        // time.
        assertEquals(2, report.getAsJsonArray("images").size());
        assertEquals(new HashSet<>(urls), picUrls(report));
    }
}
