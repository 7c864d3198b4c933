/*
 * Helpers that let report tests arrange the app's world and read back its results. They sign a
 * user into the in-test backend, seed stored report rows, place photos for the image picker, and
 * read back filed rows and their picture URLs. They also drive the UI: dropdown picks, list rows,
 * field text and errors. FirebaseStorage.root, ImagePicker.PICKED_FILES and the images handler are
 * static, so each pick or reroute lasts until it is replaced. keepImages puts the normal image
 * route back after every test.
 */
package com.mivador.aes.reports;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivador.aes.AppTestSupport;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import backend.Backend;
import imagepicker.ImagePicker;

/** What the report tests share: a signed-in user of the backend replacement, the app's preferences. */
abstract class ReportsTestSupport extends AppTestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Every helper and test reads and writes this one private "aes" file, so a value committed
     * here is the value the next helper or assertion sees.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("aes", Context.MODE_PRIVATE);
    }

    /** A new user of the backend, signed in as the login screen leaves it. */
    static JsonObject signIn() {
        JsonObject user = new JsonObject();
        // The row id also builds the uuid: an id of 7 gives "reports-7", so uuids never clash
        // between users made in one test.
        int id = backend.nextId();
        user.addProperty("id", id);
        user.addProperty("uuid", "reports-" + id);
        backend.table("users").add(user);
        // commit() writes synchronously, so the token and the session flag are in place before any
        // screen the test launches next reads them.
        prefs().edit().putString("USER_JWT", backend.token(user, 3600)).putBoolean("USER_SESSION", true).commit();
        return user;
    }

    /** A report the server already holds for the user (San Salvador, Soyapango). */
    static JsonObject storedReport(String table, JsonObject user, int reason) {
        JsonObject row = new JsonObject();
        // Both codes come from the id: id 12 gives code "R-12" and open_code "C-12". Tests compare
        // against these fields rather than fixed strings.
        int id = backend.nextId();
        row.addProperty("id", id);
        row.addProperty("code", "R-" + id);
        row.addProperty("open_code", "C-" + id);
        // The user's id is copied in unchanged, which is the value storedReports matches rows on.
        row.add("user_id", user.get("id"));
        row.addProperty("department_id", 6);
        row.addProperty("depto_name", "San Salvador");
        row.addProperty("city_id", 602);
        row.addProperty("muni_name", "Soyapango");
        row.addProperty("address_reference", "Frente al parque");
        row.addProperty("reason_id", reason);
        row.addProperty("schedule_id", 3);
        // The row starts with no pictures: a count of 0 and an empty images array, which picUrls
        // reads as an empty set.
        row.addProperty("pics_num", 0);
        row.add("images", new JsonArray());
        backend.table(table).add(row);
        return row;
    }

    /** The first row the list shows, once it is there. */
    static View firstRow(RecyclerView list) {
        // Waits until the adapter has items, since the rows arrive after the screen loads.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its child views only during layout, so without this exact
        // 1080x1920 measure and layout getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** Two photos on the device, handed back by the image picker's next pick; uploads go to a fresh bucket. */
    static List<String> pickTwoPhotos() throws IOException {
        File dir = Files.createTempDirectory("photos").toFile();
        FirebaseStorage.root = new File(dir, "bucket");
        List<String> paths = new ArrayList<>();
        for (String name : new String[] {"poste.jpg", "cable.jpg"}) {
            File photo = new File(dir, name);
            // Writes real 64x48 JPEG files, so code that opens or decodes them finds readable
            // images.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            paths.add(photo.getPath());
        }
        // Clearing first means the next pick returns exactly these two paths and nothing left over
        // from an earlier pick.
        ImagePicker.PICKED_FILES.clear();
        ImagePicker.PICKED_FILES.addAll(paths);
        return paths;
    }

    /** What step 1 leaves for step 2: two uploaded photos, their count, the location. */
    static List<String> uploadedTwoPhotos() throws IOException {
        List<String> urls = new ArrayList<>();
        for (String path : pickTwoPhotos()) {
            // Each photo is stored under Hazard/ with its file name, for example Hazard/poste.jpg.
            StorageReference ref = FirebaseStorage.getInstance().getReference().child("Hazard/" + new File(path).getName());
            ref.putFile(Uri.fromFile(new File(path)));
            urls.add(ref.getDownloadUrl().getResult().toString());
        }
        // Stores what step 1 would: the URL list as a JSON array string, and both counts and the
        // coordinates as strings.
        prefs().edit().putString("pictures_urls", new Gson().toJson(urls)).putString("count_pictures", "2")
                .putString("pics_num", "2").putString("theft_lat", "13.69").putString("theft_lng", "-89.19").commit();
        return urls;
    }

    /**
     * The handler that served image creation before loseSecondImage wrapped it. The wrapper
     * delegates to it, and keepImages puts it back.
     */
    private static Backend.Handler images;

    /**
     * From now on the server takes the second and the fourth picture sent to it late, and loses the
     * second, as a failed upload; counts the pictures sent.
     */
    static AtomicInteger loseSecondImage() {
        AtomicInteger sent = new AtomicInteger();
        images = backend.route("POST images/create", r -> {
            // n counts calls from 1 across all sends. On a two-photo send, call 1 passes at once
            // and call 2 waits 300 ms and returns null. On a resend, call 3 passes and call 4
            // waits 1000 ms and then passes.
            int n = sent.incrementAndGet();
            Thread.sleep(n == 2 ? 300 : n == 4 ? 1000 : 0);
            return n == 2 ? null : images.handle(r);
        });
        return sent;
    }

    @After
    public void keepImages() {
        // images is static, so it must go back to null here, or the next test would restore a
        // stale handler.
        if (images != null) backend.route("POST images/create", images);
        images = null;
    }

    /** The report rows the backend holds for a user. */
    static List<JsonObject> storedReports(String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : backend.table(table)) {
            // Rows come back in table order, so the last matching row is the most recently added
            // one.
            if (row.getAsJsonObject().get("user_id").equals(user.get("id"))) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The picture URLs the backend attached to a report. */
    static Set<String> picUrls(JsonObject report) {
        // A set ignores order and collapses duplicate URLs, so tests check the image count
        // separately.
        Set<String> urls = new HashSet<>();
        for (JsonElement image : report.getAsJsonArray("images")) urls.add(image.getAsJsonObject().get("pic_url").getAsString());
        return urls;
    }

    /**
     * Picks the entry of a dropdown as a tap on it does, once the entry is offered: the field takes
     * its text without filtering, and the listener gets the shown list and the entry's position in it.
     */
    static void choose(AutoCompleteTextView field, String entry) {
        // The index sits in an array because the lambda can only change state through an
        // effectively final variable. If an entry appears twice, the last position wins.
        int[] at = {-1};
        waitFor(() -> {
            ListAdapter items = field.getAdapter();
            for (int i = 0; items != null && i < items.getCount(); i++) {
                if (entry.equals(items.getItem(i))) at[0] = i;
            }
            return at[0] >= 0;
        });
        // The ListView exists only to hand the listener an AdapterView that holds the field's
        // adapter, as a shown dropdown would.
        ListView shown = new ListView(field.getContext());
        shown.setAdapter(field.getAdapter());
        field.setText(entry, false);
        // The found position serves as both position and id, and the clicked view is null.
        field.getOnItemClickListener().onItemClick(shown, null, at[0], at[0]);
    }

    static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        // Returns null when no error is set, so tests can assert that a field has no error.
        return error == null ? null : error.toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window, through its decor view.
        return text(screen.getWindow().getDecorView(), id);
    }
}
