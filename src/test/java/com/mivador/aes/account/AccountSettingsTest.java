/*
 * Checks that AccountSettingsActivity shows the signed-in user's three settings from the server,
 * that a switch change reaches the user_settings table and comes back on a new screen, and that
 * the general-notifications switch updates both a preference and the messaging topic.
 * HomeTestSupport provides signIn, intent, row and prefs.
 */
package com.mivador.aes.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.account.AccountSettingsActivity;
import com.mivador.aes.home.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AccountSettingsActivity: the user's settings are shown and a change is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends HomeTestSupport {

    private static RecyclerView settings(AccountSettingsActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.rvSettings);
        // The adapter fills in only when the server answers, so the wait is for all three rows,
        // not just for the first.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        return rows;
    }

    private static CompoundButton switchOf(View row) {
        return row.findViewById(R.id.swSetting);
    }

    @Test
    public void settingsAreShownAndAChangeIsReadBack() {
        JsonObject user = signIn();
        AccountSettingsActivity screen = launch(AccountSettingsActivity.class, intent(AccountSettingsActivity.class));
        RecyclerView rows = settings(screen);
        // Row 2 is expected to be "Promociones y novedades" and to start switched off, while row 0
        // starts on.
        View promos = row(rows, 2);
        assertEquals("Promociones y novedades", ((TextView) promos.findViewById(R.id.tvSettingName)).getText().toString());
        assertFalse(switchOf(promos).isChecked());
        assertTrue(switchOf(row(rows, 0)).isChecked());

        switchOf(promos).setChecked(true);
        // The check is a substring of the table's JSON: for user id 7 it looks for "user_id":7,
        // which a user_id of 70 would also match.
        waitFor(() -> backend.table("user_settings").toString().contains("\"user_id\":" + user.get("id")));

        // A new screen loads the settings again from the server, so row 2 being on shows that the
        // change was kept there, and row 1 staying on shows that the other settings were left
        // alone.
        AccountSettingsActivity again = launch(AccountSettingsActivity.class, intent(AccountSettingsActivity.class));
        assertTrue(switchOf(row(settings(again), 2)).isChecked());
        assertTrue(switchOf(row(settings(again), 1)).isChecked());
    }

    @Test
    public void generalNotificationsSwitchFollowsTheTopic() {
        signIn();
        AccountSettingsActivity screen = launch(AccountSettingsActivity.class, intent(AccountSettingsActivity.class));
        CompoundButton general = screen.findViewById(R.id.swGeneralNotifications);
        general.setChecked(true);
        // The preference and the topic are already set when setChecked returns, with no wait, so
        // the switch listener updates both synchronously.
        assertTrue(prefs().getBoolean("USER_GENERAL_NOTIFICATIONS", false));
        assertTrue(FirebaseMessaging.topics.contains("general"));
        general.setChecked(false);
        assertFalse(FirebaseMessaging.topics.contains("general"));
    }
}
