/*
 * Shows the user's theft reports and leads either to filing a new report or to opening an existing
 * case. onCreate wires the buttons and attaches one observer to the view model's feedback stream.
 * Every onResume shows the loader and requests the reports again, and the answer reaches
 * onReportsLoaded, which fills the list or shows the no-data message. A case's fields reach the
 * next screen through preferences plus one extra, and starting a new report blanks those
 * preferences first.
 */
package com.mivador.aes.environment.main.aes.theft_reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import aes.viewmodel.AesViewModel;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.TheftReport;
import com.mivador.aes.core.api.aes.TheftReportsModel;
import com.mivador.aes.environment.session.login.LoginActivity;

import di.AppContainer;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Lists the user's energy-theft reports; starts a new report and invites anonymous users to sign
 * in. It moves between three states: loading, the list, and the no-data message.
 */
public final class MyTheftReportsListActivity extends AppCompatActivity {
    /**
     * This field is assigned from outside the class during inject(this). getViewModel reads it, so
     * nothing may ask for the view model before that call.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private final ArrayList<TheftReport> reports = new ArrayList<>();

    /**
     * Called at each use rather than stored. ViewModelProviders hands back the instance held in
     * this activity's store, so every call sees the same view model and its observers.
     */
    private AesViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(AesViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_theft_reports_list);
        // Comes before the observer registration below, which is the first place that reads the
        // factory.
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.applyStatusBarStyle(this, R.color.colorPrimary, false);
        findViewById(R.id.addReportFab).setOnClickListener(v -> openStep1());
        findViewById(R.id.addReportButton).setOnClickListener(v -> openStep1());
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        findViewById(R.id.signinBtnx).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        // Closing hides only the sign-in button, and only for this instance. Nothing is saved, so
        // a new instance shows the button again unless USER_SESSION is true.
        findViewById(R.id.closeSignInImage).setOnClickListener(v -> ExtensionsKt.hideWithAnimation(findViewById(R.id.signinBtnx)));
        if (ExtensionsKt.getPreferenceBoolean(this, "USER_SESSION")) {
            findViewById(R.id.signinBtnx).setVisibility(View.GONE);
        }
        // Registered once, while each onResume triggers a new fetch. Every answer arrives here on
        // the main thread while the activity is started.
        getViewModel().getFeedback().observe(this, this::onReportsLoaded);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a report filed meanwhile shows up on return.
        ExtensionsKt.showWithAnimation(findViewById(R.id.pgbarloader_1));
        // Until the answer comes, only the loader is visible.
        ExtensionsKt.hideWithAnimation(findViewById(R.id.rvThefts));
        ExtensionsKt.hideWithAnimation(findViewById(R.id.nodata));
        getViewModel().getMyTheftReports();
    }

    private void onReportsLoaded(TheftReportsModel model) {
        ExtensionsKt.hideWithAnimation(findViewById(R.id.pgbarloader_1));
        ExtensionsKt.showWithAnimation(findViewById(R.id.rvThefts));
        // With empty data the method returns before touching reports or the adapter.
        if (model.getData().isEmpty()) {
            ExtensionsKt.showWithAnimation(findViewById(R.id.nodata));
            return;
        }
        // The list is refilled in place, and the adapter built below reads this same list.
        reports.clear();
        reports.addAll(model.getData());
        RecyclerView list = findViewById(R.id.rvThefts);
        // Each non-empty load builds a new ItemAdapter and installs it. The binder returns
        // Unit.INSTANCE because Kotlin expects a function that returns Unit.
        ExtensionsKt.setupRecyclerView(list, new ItemAdapter<>(R.layout.theft_card, reports, (holder, view, item, position) -> {
            bindRow(view, item);
            return Unit.INSTANCE;
        }), true);
    }

    private void bindRow(View view, TheftReport item) {
        ((TextView) view.findViewById(R.id.codeText)).setText(item.getCode());
        ((TextView) view.findViewById(R.id.titleText)).setText("Reporte de hurto de energía");
        ((TextView) view.findViewById(R.id.reasonText)).setText(reasonLabel(String.valueOf(item.getReasonId())));
        ((TextView) view.findViewById(R.id.locationText)).setText(item.getDeptoName() + ", " + item.getMuniName());
        // The lambda captures the item of this bind, so a tap opens the report currently bound to
        // that card.
        view.setOnClickListener(v -> openCase(item));
    }

    /** Labels of the suspicion reasons "1" to "7" of TheftDetailsActivity; anything else is "". */
    private static String reasonLabel(String id) {
        switch (id) {
            case "1": return "Línea directa";
            case "2": return "Medidor dañado";
            case "3": return "Medidor con suciedad o quebrado";
            case "4": return "Servicio conectado directo";
            case "5": return "Soldador conectado";
            case "6": return "Otros";
            case "7": return "Manipulación del medidor";
            default: return "";
        }
    }

    /**
     * The case screen reads the report from the theft_* preferences (reason and schedule as ids,
     * which it turns into labels), the code from the "case_code" extra and asks for the report of
     * "idrow".
     */
    private void openCase(TheftReport item) {
        // String.valueOf turns a null name or reference into the text "null" instead of failing.
        ExtensionsKt.setPreference(this, "idrow", String.valueOf(item.getId()));
        ExtensionsKt.setPreference(this, "theft_depto_t", String.valueOf(item.getDeptoName()));
        ExtensionsKt.setPreference(this, "theft_city_t", String.valueOf(item.getMuniName()));
        ExtensionsKt.setPreference(this, "theft_dir_reference", String.valueOf(item.getAddressReference()));
        ExtensionsKt.setPreference(this, "theft_reason_t", String.valueOf(item.getReasonId()));
        ExtensionsKt.setPreference(this, "theft_schedule_t", String.valueOf(item.getScheduleId()));
        ExtensionsKt.setPreference(this, "count_pictures", String.valueOf(item.getPicsNum()));
        ExtensionsKt.setPreference(this, "theft_description", String.valueOf(item.getTheftDescription()));
        Intent intent = new Intent(this, TheftDetailsCaseActivity.class);
        intent.putExtra("case_code", item.getCode());
        startActivity(intent);
    }

    /**
     * Overwrites every saved draft field of the report flow with an empty string, so a new report
     * starts without values left from an earlier one.
     */
    private void openStep1() {
        ExtensionsKt.setPreference(this, "theft_depto_t", "");
        ExtensionsKt.setPreference(this, "theft_city_t", "");
        ExtensionsKt.setPreference(this, "theft_dir_reference", "");
        ExtensionsKt.setPreference(this, "theft_schedule_t", "");
        ExtensionsKt.setPreference(this, "theft_description", "");
        ExtensionsKt.setPreference(this, "theft_reason_t", "");
        ExtensionsKt.setPreference(this, "count_pictures", "");
        // The two picture keys are blanked too, though openCase never writes them.
        ExtensionsKt.setPreference(this, "pictures_urls", "");
        ExtensionsKt.setPreference(this, "pictures", "");
        startActivity(new Intent(this, TheftStep1Activity.class));
    }
}
