package com.mivador.aes.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardReportsDetailsCaseActivity;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardStep1Activity;
import com.mivador.aes.environment.main.aes.hazard_reports.MyHazardReportsListActivity;
import com.mivador.aes.environment.session.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hazard reports: list, step 1 (photos), details form, step 2 (send), case. */
@RunWith(RobolectricTestRunner.class)
public class HazardReportsTest extends ReportsTestSupport {

    @Test
    public void listShowsTheUsersReportsAndOpensOne() {
        JsonObject user = signIn();
        JsonObject report = storedReport("hazard_reports", user, 8);
        MyHazardReportsListActivity list = launch(MyHazardReportsListActivity.class, new Intent(app(), MyHazardReportsListActivity.class));
        View row = firstRow(list.findViewById(R.id.rvThefts));
        assertEquals(report.get("code").getAsString(), text(row, R.id.codeText));
        assertEquals("Conato de incendio", text(row, R.id.reasonText));
        assertEquals("San Salvador, Soyapango", text(row, R.id.locationText));
        assertEquals(View.GONE, list.findViewById(R.id.signinBtnx).getVisibility());
        row.performClick();
        assertEquals(HazardReportsDetailsCaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(report.get("id").getAsString(), prefs().getString("case_code", ""));
    }

    @Test
    public void guestIsOfferedSignInAndStartsANewReport() {
        signIn();
        prefs().edit().putBoolean("USER_SESSION", false).putString("pictures_urls", "[\"x\"]").commit();
        MyHazardReportsListActivity list = launch(MyHazardReportsListActivity.class, new Intent(app(), MyHazardReportsListActivity.class));
        waitFor(() -> list.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.signinBtnx).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.addReportFab).performClick();
        assertEquals(HazardStep1Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs().getString("pictures_urls", null));
    }
}
