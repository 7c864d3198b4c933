/*
 * Shared setup and reading helpers for the places tests. signIn and guest write the session to the
 * app's shared preferences and add a row to the backend's users table. grantLocation, locationOn
 * and moveTo control the permission, the providers and the fixes through Robolectric shadows. The
 * reading helpers build list rows by binding fresh view holders instead of relying on layout, so
 * every item can be read regardless of scrolling. Most helpers poll with waitFor, because the
 * screens load their data asynchronously.
 */
package com.mivador.aes.places;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivador.aes.AppTestSupport;
import com.mivador.aes.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** What the places tests share: a signed-in user, the device position, the cards and the map. */
abstract class PlacesTestSupport extends AppTestSupport {

    /**
     * Every helper reads and writes this one private preferences file, which is where the tests
     * expect the screens to keep the session and the NICs.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE);
    }

    /** A new user with one NIC, signed in as the app leaves it after sign-in; returns its row. */
    static JsonObject signIn(String nic) {
        // The user gets the next backend id and a random uuid. That id is what appointmentOf
        // matches against user_id.
        JsonObject user = new JsonObject();
        user.addProperty("id", backend.nextId());
        user.addProperty("uuid", UUID.randomUUID().toString());
        backend.table("users").add(user);
        // The token is built for this user row with 3600 as its lifetime argument. The NIC list
        // and the aliases are one-element JSON arrays, with the alias reading "<nic> Casa". commit
        // writes synchronously, so a screen launched next sees the session.
        prefs().edit().putString("USER_JWT", backend.token(user, 3600)).putBoolean("USER_SESSION", true)
                .putString("my_nics", "[\"" + nic + "\"]").putString("my_nics_alias", "[\"" + nic + " Casa\"]").commit();
        return user;
    }

    /** The appointment the server holds for a user (the last one), or null. */
    static JsonObject appointmentOf(JsonObject user) {
        // Scans every row and overwrites found on each match, so with several appointments for a
        // user the last one in the table is returned.
        JsonObject found = null;
        for (JsonElement e : backend.table("appointments")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) found = e.getAsJsonObject();
        }
        return found;
    }

    static void guest() {
        // Removes the token and clears the session flag, leaving the NIC lists in place.
        prefs().edit().remove("USER_JWT").putBoolean("USER_SESSION", false).commit();
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Location is on, as on a phone: the network provider too (Robolectric starts with only GPS on). */
    @Before
    public void locationOn() {
        // Runs before each test; a test that wants the network provider off must turn it off after
        // this step.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device reports a position from the network provider. */
    static void moveTo(double lat, double lng) {
        LocationManager lm = locationManager();
        // The fix comes from the network provider, which locationOn enabled, and is stamped with
        // the current time so it counts as fresh.
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    static GoogleMap map(FragmentActivity a) {
        // A one-element array lets the getMapAsync callback store the map from inside the lambda.
        // The wait lasts until that callback has run. The activity must host a SupportMapFragment
        // with the id mapLocations.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.mapLocations)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    static List<String> markerTitles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // Reports 0 while the adapter is not set yet, so waitFor can poll a list before the screen
        // attaches its data.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row i of a list as the user scrolls to it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creates a new holder of the item's view type and binds position i to it. The view is
        // never attached to the RecyclerView, so clicks on it only reach the listeners that
        // binding set. Each call returns a different view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** One text of every row of a list. */
    static List<String> texts(Activity a, int list, int field) {
        List<String> out = new ArrayList<>();
        // count is read again on every pass, and each text comes from its own freshly bound row.
        for (int i = 0; i < count(a, list); i++) out.add(((TextView) row(a, list, i).findViewById(field)).getText().toString());
        return out;
    }

    /** Chooses the entry of a dropdown that shows this text, as a tap on its row does (waits for the entries). */
    static void choose(AutoCompleteTextView dropdown, String text) {
        // Polls until an entry with exactly this text is present. If several entries match, the
        // last one wins.
        int[] at = {-1};
        waitFor(() -> {
            ListAdapter entries = dropdown.getAdapter();
            for (int i = 0; entries != null && i < entries.getCount(); i++) if (text.equals(entries.getItem(i))) at[0] = i;
            return at[0] >= 0;
        });
        ListView list = new ListView(dropdown.getContext());
        list.setAdapter(dropdown.getAdapter());
        // Passing false keeps the new text from filtering the adapter, so the entry positions stay
        // as scanned.
        dropdown.setText(text, false);
        // Calls the dropdown's item listener directly, as a tap would. A throwaway ListView on the
        // same adapter stands in as the parent, and the position is passed as both the position
        // and the id.
        dropdown.getOnItemClickListener().onItemClick(list, dropdown.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }
}
