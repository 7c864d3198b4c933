/*
 * Gives the services screens' tests a signed-in user and helpers that drive their widgets. signIn
 * writes a backend users row and the shared preferences a session needs. It keeps that row in the
 * user field, so mine can later filter any table by its id. pick, rows, started and notStarted
 * wrap Robolectric's views and started-activity queue, polling through waitFor until asynchronous
 * work has landed.
 */
package com.mivador.aes.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivador.aes.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Shared steps of the services screens' tests: a signed-in user with NICs, picking, rows. */
abstract class ServicesTestSupport extends AppTestSupport {
    /** The signed-in user's row on the backend. */
    protected JsonObject user;

    /**
     * All the session keys the tests set and read live in the private preferences file named aes.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE);
    }

    /** A new user with a session and the given NICs ("<nic> <alias>" entries), as Home leaves them. */
    protected void signIn(String... nicAliases) {
        user = new JsonObject();
        user.addProperty("id", backend.nextId());
        user.addProperty("uuid", UUID.randomUUID().toString());
        user.addProperty("email", "ana" + user.get("id") + "@mail.example");
        user.addProperty("phone_number", "70001234");
        backend.table("users").add(user);
        JsonArray nics = new JsonArray();
        JsonArray aliases = new JsonArray();
        for (String a : nicAliases) {
            // The NIC is the first seven characters of each entry. So "3001234 Casa" stores
            // 3001234 in my_nics and the whole entry in my_nics_alias. An entry shorter than seven
            // characters throws.
            nics.add(a.substring(0, 7));
            aliases.add(a);
        }
        // commit, unlike apply, writes synchronously. An activity launched right after therefore
        // already reads the JWT, the session flag and both JSON arrays.
        prefs().edit().putString("USER_JWT", backend.token(user, 3600)).putBoolean("USER_SESSION", true)
                .putString("my_nics", nics.toString()).putString("my_nics_alias", aliases.toString()).commit();
    }

    /** The stored rows of a table that belong to the signed-in user. */
    protected JsonArray mine(String table) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.table(table)) {
            JsonObject o = e.getAsJsonObject();
            // Rows without user_id are skipped. Ids are compared as ints, so a row whose user_id
            // is a numeric string still matches.
            if (o.has("user_id") && o.get("user_id").getAsInt() == user.get("id").getAsInt()) rows.add(o);
        }
        return rows;
    }

    /** Chooses the dropdown entry with this label, as a tap in its list does. */
    static void pick(AutoCompleteTextView dropdown, String label) {
        // The dropdown's entries may be loaded after launch, so this waits until the adapter holds
        // at least one.
        waitFor(() -> dropdown.getAdapter() != null && dropdown.getAdapter().getCount() > 0);
        ListAdapter adapter = dropdown.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Entries are matched by their string form, and the first equal one is chosen. When no
            // entry matches, the loop ends in the AssertionError below.
            if (label.equals(String.valueOf(adapter.getItem(i)))) {
                // Passing false keeps the text change from filtering or reopening the list. The
                // item click listener then receives the found index as both position and id.
                dropdown.setText(label, false);
                dropdown.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** The list laid out on a phone-sized screen, once it shows at least n rows. */
    static RecyclerView rows(Activity activity, int id, int n) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> {
            // The list is measured with exact 1080 by 4000 specs and laid out again on every poll.
            // This makes the RecyclerView create child views although no window draws it. The
            // expected rows must fit within that 4000-pixel height.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() >= n;
        });
        return list;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next screen started; a location permission request (it reaches the list at no fixed point) is passed over. */
    static Intent started(Class<?> type) {
        Intent next = nextStarted();
        while (next.getComponent() == null) next = nextStarted();
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return next;
    }

    /** No screen of the given class was started. */
    static void notStarted(Class<?> type) {
        // Idling the main looper first runs posted work, so any pending start is already queued.
        // Every queued intent is then consumed, leaving the queue empty for later checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                throw new AssertionError("started " + type.getName());
            }
        }
    }
}
