/*
 * Checks two consumption screens against the test backend. The simulator adds each appliance's
 * monthly kWh from the devices and daily hours chosen for it. The online reading sends a meter
 * reading for a NIC and shows the consumption that comes back. set fills an appliance row by
 * opening its dialog and sending the spinners, and dial turns the analog meter by selecting a
 * digit and moving the seek bar. For the reading screen, the signed-in NIC alias is typed into the
 * dropdown without filtering, because consult needs a NIC.
 */
package com.mivador.aes.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.ConsSimulator.ConsSimulatotActivity;
import com.mivador.aes.environment.main.aes.online_consumption.OnlineConsumptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The consumption simulator's monthly estimate and the consumption since the last meter reading. */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionTest extends ServicesTestSupport {

    @Test
    public void simulatorAddsTheMonthlyKwhOfTheAppliancesSet() {
        signIn("3001234 Casa");
        ConsSimulatotActivity sim = launch(ConsSimulatotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsSimulatotActivity.class));
        // The grid is expected to hold one row for each appliance the backend has.
        int count = backend.table("appliances").size();
        RecyclerView grid = rows(sim, R.id.rvCategory, count);
        assertEquals("Refrigeradora", ((TextView) grid.getChildAt(0).findViewById(R.id.nameaparato)).getText().toString());
        assertEquals("100W", ((TextView) grid.getChildAt(1).findViewById(R.id.maxwatt)).getText().toString());

        set(sim, grid.getChildAt(0), 2, 5);   // 2 x 5 h x 150 W = 1.5 kWh a day
        // The total is the daily energy times 30: 1.5 kWh a day gives 45.0, shown with a leading
        // space and the kWH suffix.
        assertEquals(" 45.0kWH", ((TextView) sim.findViewById(R.id.kwh)).getText().toString());
        set(sim, grid.getChildAt(1), 1, 10);  // + 1 x 10 h x 100 W = 1 kWh a day
        // Totals add up across appliances: (1.5 + 1) kWh a day times 30 is 75.0.
        assertEquals(" 75.0kWH", ((TextView) sim.findViewById(R.id.kwh)).getText().toString());
        // Each row also shows its monthly hours: 10 hours a day times 30 is 300.
        assertEquals("300 horas al mes", ((TextView) grid.getChildAt(1).findViewById(R.id.totalKWHr)).getText().toString());
    }

    /** Taps an appliance, chooses devices and hours a day in the dialog and sends it. */
    private static void set(ConsSimulatotActivity sim, View row, int devices, int hours) {
        // Tapping the row opens the simulator's dialog, reached through getDialogFilter. The
        // spinner indexes set below are read as the device count and the hours in the worked
        // totals above.
        row.findViewById(R.id.itemline).performClick();
        Dialog dialog = sim.getDialogFilter();
        ((Spinner) dialog.findViewById(R.id.spinnerdeviceCount)).setSelection(devices);
        ((Spinner) dialog.findViewById(R.id.spinnerhourCount)).setSelection(hours);
        // Only send applies the choices to the row and to the total.
        dialog.findViewById(R.id.send).performClick();
    }

    @Test
    public void readingOnTheDialsGivesTheConsumptionSinceTheLastReading() {
        signIn("3005678 Local");
        OnlineConsumptionActivity screen = launch(OnlineConsumptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineConsumptionActivity.class));
        ((AutoCompleteTextView) screen.findViewById(R.id.nics_dd)).setText("3005678 Local", false);
        // Digits count from the left in a five-digit reading, so 7, 2 and 5 on digits 3 to 5 give
        // 00725, with the first two digits left at 0.
        dial(screen, R.id.digit3, 7);
        dial(screen, R.id.digit4, 2);
        dial(screen, R.id.digit5, 5);
        assertEquals("00725", ((TextView) screen.findViewById(R.id.readingText)).getText().toString());
        click(screen, R.id.consultButton);

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog answer = ShadowDialog.getLatestDialog();
        // The reading is 725 and the answer is 225 kWh, so the backend's last reading for this NIC
        // is 500.
        assertEquals("225 kWh", ((TextView) answer.findViewById(R.id.consumptionText)).getText().toString());
        // The newest row in meter_readings must be this reading, stored under the NIC number
        // without its alias.
        JsonElement kept = backend.table("meter_readings").get(backend.table("meter_readings").size() - 1);
        assertEquals("3005678", kept.getAsJsonObject().get("nic").getAsString());
        assertEquals(725, kept.getAsJsonObject().get("lectura").getAsInt());
    }

    @Test
    public void readingBelowTheLastOneIsToldInAMessageNotTheDialog() {
        signIn("3005678 Local");
        OnlineConsumptionActivity screen = launch(OnlineConsumptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineConsumptionActivity.class));
        ((AutoCompleteTextView) screen.findViewById(R.id.nics_dd)).setText("3005678 Local", false);
        // Only digit 4 is set, giving 00030, a reading of 30, which is below this NIC's last
        // reading.
        dial(screen, R.id.digit4, 3);
        click(screen, R.id.consultButton);
        waitFor(() -> toast() != null && toast().startsWith("La lectura ingresada es menor"));
        // No dialog was opened; the refusal comes only as a toast.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void answerWithoutDataGivesTheMeterBackForAnotherReading() {
        signIn("3000001 Bodega");
        OnlineConsumptionActivity screen = launch(OnlineConsumptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineConsumptionActivity.class));
        ((AutoCompleteTextView) screen.findViewById(R.id.nics_dd)).setText("3000001 Bodega", false);
        // The same reading of 30 is sent for a NIC the backend has no data for.
        dial(screen, R.id.digit4, 3);
        click(screen, R.id.consultButton);
        waitFor(() -> "No se ha podido obtener una respuesta".equals(toast()));
        // After a failed answer the progress view is hidden and the meter shown again, so the user
        // can enter another reading.
        assertEquals(View.GONE, screen.findViewById(R.id.pgSending).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.analogic_meter).getVisibility());
    }

    private static void dial(OnlineConsumptionActivity screen, int digit, int value) {
        // Clicking a digit selects it, and the seek bar then sets that digit's value.
        click(screen, digit);
        ((SeekBar) screen.findViewById(R.id.seek)).setProgress(value);
    }

    @Test
    public void consultAsksForANicAndForAReadingAboveZero() {
        signIn("3001234 Casa");
        OnlineConsumptionActivity screen = launch(OnlineConsumptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineConsumptionActivity.class));
        int readings = backend.table("meter_readings").size();
        // Consult without a NIC is refused before the reading is looked at.
        click(screen, R.id.consultButton);
        assertEquals("Debe seleccionar un NIC para consultar", toast());

        ((AutoCompleteTextView) screen.findViewById(R.id.nics_dd)).setText("3001234 Casa", false);
        click(screen, R.id.consultButton);
        assertEquals("Debes ingresar una lectura a validar", toast());
        // The digital input is switched on and all zeros entered; readingText mirrors them, but
        // they still count as no reading.
        click(screen, R.id.digitalButton);
        ((TextView) screen.findViewById(R.id.readingPinview)).setText("0000");
        assertEquals("0000", ((TextView) screen.findViewById(R.id.readingText)).getText().toString());
        click(screen, R.id.consultButton);
        assertEquals("Debes ingresar una lectura a validar", toast());
        // The unchanged row count shows that none of the three refused consults stored a reading.
        assertEquals(readings, backend.table("meter_readings").size());
    }
}
