/*
 * Shows one new-service request and lets the user delete or reschedule it. onCreate reads the
 * request from the stored JSON, fills the fixed fields at once, registers three observers on the
 * view model and asks for the holder details by request id. Deleting asks for confirmation and
 * then calls removeScheduledNs. Rescheduling picks a date and sends it through
 * requestNewServiceUpdatedDT. Each answer is reported with a toast, and a deletion also closes the
 * screen.
 */
package com.mivador.aes.environment.main.aes.new_service;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import aes.viewmodel.AesViewModel;

import app.ui.ExtensionsKt;

import base.BaseActivity;

import com.google.gson.Gson;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.NstHolderData;
import com.mivador.aes.core.api.aes.ServiceDetailResponse;
import com.mivador.aes.core.api.aes.ServiceInfo;
import com.mivador.aes.core.api.aes.UpdateFieldRequest;

import di.AppContainer;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * One new-service request: the request saved as JSON under "nr_dtail" by
 * NewServiceRequestsListActivity, plus its holder details from the backend. The user can remove
 * the request or give it a new date.
 */
public final class NewRequestDetailActivity extends BaseActivity {
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Parsed once in onCreate, and the id taken from it is shared by all three actions.
     */
    private ServiceInfo request;

    private AesViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(AesViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_request_detail);
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.applyStatusBarStyle(this, R.color.colorPrimary, false);
        // Gson maps the JSON keys stored under "nr_dtail" onto the ServiceInfo fields.
        request = new Gson().fromJson(ExtensionsKt.getPreferenceString(this, "nr_dtail"), ServiceInfo.class);
        // String.valueOf makes text of the id; a null id becomes "null".
        final String id = String.valueOf(request.getId());

        ((TextView) findViewById(R.id.txtCode)).setText(request.getCode());
        ((TextView) findViewById(R.id.txtOpenCode)).setText(String.valueOf(request.getOpenCode()));
        ((TextView) findViewById(R.id.txtDate)).setText(request.getDateCreated());
        ((TextView) findViewById(R.id.txtAddress)).setText(request.getAddress());
        ((TextView) findViewById(R.id.txtLocation)).setText(request.getDeptoName() + ", " + request.getMuniName());
        ((TextView) findViewById(R.id.txtServiceType)).setText(request.getServiceType());
        ((TextView) findViewById(R.id.txtConnType)).setText(request.getConnType());
        ((TextView) findViewById(R.id.txtComment)).setText(request.getComment());

        findViewById(R.id.btnBackDetail).setOnClickListener(v -> finish());
        // The negative button has a null listener, which only dismisses the dialog.
        findViewById(R.id.btnRemove).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("¿Deseas eliminar esta solicitud?")
                .setPositiveButton("Si, eliminar", (dialog, which) -> getViewModel().removeScheduledNs(id))
                .setNegativeButton("No, cancelar", null)
                .show());
        findViewById(R.id.btnReschedule).setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            // The picker opens on today's date, and an update is sent only when a date is
            // confirmed.
            new DatePickerDialog(this, (picker, year, month, day) -> {
                // DatePickerDialog months are zero-based, hence month + 1. Day 7 with month index
                // 0 gives "07/01/" followed by the four-digit year. Locale.US keeps ASCII digits
                // whatever the device locale.
                String date = String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year);
                getViewModel().requestNewServiceUpdatedDT(new UpdateFieldRequest("dt_updated", id, date));
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });

        // Holder details requested through requestNewServiceDetails arrive through
        // getNearbyPlaces.
        getViewModel().getNearbyPlaces().observe(this, this::showHolder);
        // The removal answer arrives through getPromotionsLiveData; any value closes the screen.
        getViewModel().getPromotionsLiveData().observe(this, removed -> {
            ExtensionsKt.showSuccessToast(this, "Solicitud eliminada correctamente", false);
            finish();
        });
        // The screen stays open after a reschedule, and the fields already shown are not refilled.
        getViewModel().getUpdateResult().observe(this, updated ->
                ExtensionsKt.showSuccessToast(this, "Solicitud actualizada correctamente", false));
        // Requested after the observers are registered; the detail spinner stays visible until
        // showHolder runs.
        getViewModel().requestNewServiceDetails(id);
    }

    /** Holder of the request: the first record of the detail response, if any. */
    private void showHolder(ServiceDetailResponse detail) {
        // Hidden before the empty check, so an empty answer still ends the loading state.
        ExtensionsKt.hideView(findViewById(R.id.pgDetail));
        if (detail.getData() == null || detail.getData().isEmpty()) {
            return;
        }
        // Only the first record is shown, and any others are ignored. Missing name or document
        // parts show as empty text, not "null", through Objects.toString.
        NstHolderData holder = detail.getData().get(0);
        ((TextView) findViewById(R.id.txtHolderName)).setText(Objects.toString(holder.getHolderNames(), "") + " "
                + Objects.toString(holder.getHolderLastname(), "") + " " + Objects.toString(holder.getHolderSlastname(), ""));
        ((TextView) findViewById(R.id.txtHolderDoc)).setText(Objects.toString(holder.getHolderDocType(), "") + " "
                + Objects.toString(holder.getHolderDocNumber(), ""));
        ((TextView) findViewById(R.id.txtHolderEmail)).setText(holder.getHolderEmail());
        ((TextView) findViewById(R.id.txtHolderPhone)).setText(holder.getHolderPhone());
    }
}
