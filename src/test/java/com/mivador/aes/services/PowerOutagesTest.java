/*
 * Drives the outage screens end to end. A user signed in with two NICs sees three outages, and
 * choosing one NIC narrows the list to two. Tapping the second row then opens the detail screen,
 * whose texts and map camera are checked. signIn has to run before the list is launched, because
 * the screen reads the session and NICs from shared preferences as it starts.
 */
package com.mivador.aes.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.power_outgages.PODetailActivity;
import com.mivador.aes.environment.main.aes.power_outgages.POListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Power outages: all of them, those of one NIC, and one on the map. */
@RunWith(RobolectricTestRunner.class)
public class PowerOutagesTest extends ServicesTestSupport {

    @Test
    public void outagesAreListedFilteredByNicAndOneOpensOnTheMap() {
        signIn("3001234 Casa", "3005678 Local");
        POListActivity list = launch(POListActivity.class, new Intent(RuntimeEnvironment.getApplication(), POListActivity.class));
        // Row index 1 is the second laid-out child, so this reads the second outage's title. rows
        // has already waited until at least three children exist.
        RecyclerView rows = rows(list, R.id.rvOutages, 3);
        assertEquals("Poda de árboles en Santa Tecla", text(rows, 1, R.id.txtPoTitle));

        pick((AutoCompleteTextView) list.findViewById(R.id.nics_dd), "3001234 Casa");
        // Filtering finishes after the pick returns, so the adapter count is polled first. Only
        // then is the list laid out again for two rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows(list, R.id.rvOutages, 2);
        assertEquals("Cambio de transformador en San Salvador", text(rows, 1, R.id.txtPoTitle));
        rows.getChildAt(1).performClick();

        // started skips intents that name no component, such as a permission request. It fails
        // unless the next screen is the detail activity.
        PODetailActivity detail = launch(PODetailActivity.class, started(PODetailActivity.class));
        assertEquals("Cambio de transformador en San Salvador", ((TextView) detail.findViewById(R.id.title_pod_name_id)).getText().toString());
        assertEquals("22/12/2026 06:00 - 10:00", ((TextView) detail.findViewById(R.id.pda_event_date_id)).getText().toString());
        assertEquals("Col. Escalón, Paseo General Escalón", ((TextView) detail.findViewById(R.id.pda_affected_address_id)).getText().toString());
        // A one-element array lets the callback lambda hand the map out, since a lambda can only
        // capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.mapLocations)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        LatLng target = map[0].getCameraPosition().target;
        // The camera target must equal the outage's coordinates to within 1e-9 degrees, so it has
        // to be set exactly, not merely approximated.
        assertEquals(13.7060, target.latitude, 1e-9);
        assertEquals(-89.2120, target.longitude, 1e-9);
    }

    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }
}
