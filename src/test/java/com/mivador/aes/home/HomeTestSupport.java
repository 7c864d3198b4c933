/*
 * Helpers shared by the home tests, built on AppTestSupport and its backend. They sign a new user
 * in on the device, read the app preferences and the backend's NIC rows, and provide small steps
 * that click, type, build list rows or pager pages. Other helpers read dialogs, toasts and started
 * intents. Every helper is static and works through Robolectric's application and shadows.
 */
package com.mivador.aes.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivador.aes.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** A signed-in user with NICs on the backend replacement, and small screen helpers. */
public abstract class HomeTestSupport extends AppTestSupport {

    protected static SharedPreferences prefs() {
        // All the app state these tests check lives in the private preferences file named aes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE);
    }

    protected static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A new user on the server, signed in on the device (USER_JWT, USER_SESSION). */
    protected static JsonObject signIn() {
        JsonObject user = new JsonObject();
        // serverNics later matches user_nics rows against this id.
        user.addProperty("id", backend.nextId());
        user.addProperty("uuid", UUID.randomUUID().toString());
        user.addProperty("provider", "EMAIL-PASSWORD");
        backend.table("users").add(user);
        // commit writes the preferences synchronously, so a screen launched right after signIn
        // already sees the token and the session flag; DashboardTest flips USER_SESSION to make a
        // guest.
        prefs().edit().putString("USER_JWT", backend.token(user, 3600)).putBoolean("USER_SESSION", true).commit();
        return user;
    }

    /** The NICs on the user's account on the server, space-separated. */
    protected static String serverNics(JsonObject user) {
        StringBuilder nics = new StringBuilder();
        for (JsonElement row : backend.table("user_nics")) {
            JsonObject o = row.getAsJsonObject();
            // Rows of other users are skipped by comparing user_id with the user's id as ints.
            if (o.get("user_id").getAsInt() == user.get("id").getAsInt()) nics.append(o.get("nic").getAsString()).append(' ');
        }
        // Each NIC is followed by a space and trim drops the last one, so two NICs give "3001234
        // 3005678" and none give an empty string.
        return nics.toString().trim();
    }

    /** Row {@code position} of a list, made and bound as the list would. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made and bound directly, outside layout, so each call returns a new view;
        // a click on it runs whatever listener was bound for that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Page {@code position} of a pager, made as the pager would. */
    protected static View page(ViewPager pager, int position) {
        // The result of instantiateItem is cast to View, so this works only for adapters whose
        // page objects are their views.
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    protected static void click(View view) {
        view.performClick();
        // An always-true waitFor follows every click, the same step the tests use after switching
        // tabs.
        waitFor(() -> true);
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a toast with this text (shown at any time in this test). */
    protected static void waitForToast(String text) {
        // showedToast looks at every toast of the test, so a text shown earlier makes this return
        // at once.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The next activity started, or null. */
    protected static Intent next() {
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
