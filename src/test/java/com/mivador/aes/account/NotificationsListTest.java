/*
 * Tests NotificationsListActivity against the notif_history table of the backend replacement. Rows
 * are added for two signed-in users, and the list must show the current user's notification after
 * the entries not added by the test.
 */
package com.mivador.aes.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.account.NotificationsListActivity;
import com.mivador.aes.home.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NotificationsListActivity lists the notifications sent to everyone and to this user only. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest extends HomeTestSupport {

    /**
     * Adds a notification for the user with a body built as "Detalle de " plus the title and a
     * fixed created_dt, so the row's texts can be predicted.
     */
    private static void sent(JsonObject user, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("id", backend.nextId());
        row.addProperty("user_id", user.get("id").getAsInt());
        row.addProperty("notification_title", title);
        row.addProperty("notification_body", "Detalle de " + title);
        row.addProperty("status", true);
        row.addProperty("created_dt", "2024-12-20 10:00:00");
        backend.table("notif_history").add(row);
    }

    @Test
    public void listsTheUsersPastNotifications() {
        JsonObject other = signIn();
        sent(other, "Factura de otro usuario");
        JsonObject user = signIn();
        sent(user, "Su factura de diciembre");
        // This runs after the second signIn, so the screen shows the list for the user signed in
        // last.
        NotificationsListActivity screen = launch(NotificationsListActivity.class, intent(NotificationsListActivity.class));
        RecyclerView rows = screen.findViewById(R.id.rvNotifications);
        // The list loads asynchronously and ends at three rows. The first row, "Bienvenido a AES",
        // is not added by the test, and the user's own row is at index 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Bienvenido a AES", ((TextView) row(rows, 0).findViewById(R.id.tvNotificationTitle)).getText().toString());
        assertEquals("Su factura de diciembre", ((TextView) row(rows, 2).findViewById(R.id.tvNotificationTitle)).getText().toString());
        assertEquals("Detalle de Su factura de diciembre", ((TextView) row(rows, 2).findViewById(R.id.tvNotificationBody)).getText().toString());
        assertEquals("2024-12-20 10:00:00", ((TextView) row(rows, 2).findViewById(R.id.tvNotificationDate)).getText().toString());
    }
}
