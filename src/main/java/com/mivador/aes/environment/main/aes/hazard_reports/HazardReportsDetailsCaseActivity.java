/*
 * Shows the confirmation of a submitted hazard report. It asks the view model for the report under
 * the case code kept in shared preferences and fills the screen from the first returned entry.
 * Before and after starting that request, it resets the report's text and picture preference keys.
 * The hazard type arrives as a number and is turned into the same labels the details form offers.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.mivador.aes.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import aes.viewmodel.AesViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.ExtensionsKt;

import lc.ResourceIds;

import di.AppContainer;

public final class HazardReportsDetailsCaseActivity extends AppCompatActivity {
    /**
     * Set by the injection call in initView and read by the lazy view model initializer.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Copied from the first entry of the response and used only to fill the text views.
     */
    private String openCode = "";
    private String reportedDepartmentName= "";
    private String reportedCityName = "";
    private String reportedReference = "";
    private String reportedReason = "";
    private String reportedReasonName = "";
    private final Lazy viewModelLazy;

    public HazardReportsDetailsCaseActivity() {
        // The view model is created on first use, once the factory has been injected
        viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(AesViewModel.class));
    }

    /**
     * The first call builds the view model with the injected factory, and later calls reuse it.
     */
    private AesViewModel getViewModel() {
        return (AesViewModel) viewModelLazy.getValue();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hazard_reports_details_case);
        initView();

    }

    public void initView() {
        // Also called again at the end of initView. The observer below reads no preferences, so
        // where the reset happens does not change what the screen shows.
        clearPreferenceReports();
        AppContainer.graphHolder.get().inject(this);



        ((ImageView) findCachedView(ResourceIds.bt_back)).setOnClickListener(v -> finish());

        // Only the first entry of a non-empty response is shown. An empty list leaves the views as
        // they were, and the status bar color is set only in this branch.
        getViewModel().getPlaces().observe(HazardReportsDetailsCaseActivity.this, res -> {
            if(res.getData().size() > 0){
                ExtensionsKt.setStatusBarColor(HazardReportsDetailsCaseActivity.this, R.color.colorPrimary, false, 2, null);
                openCode = String.valueOf(res.getData().get(0).getOpenCode());
                ((TextView) findCachedView(ResourceIds.tv_reports_code_case)).setText(openCode);

                reportedDepartmentName = String.valueOf(res.getData().get(0).getDeptoName());
                reportedCityName = String.valueOf(res.getData().get(0).getMuniName());
                reportedReference = String.valueOf(res.getData().get(0).getAddressReference());
                // reportedReason holds getPicsNum() and reportedReasonName holds
                // getHazardDescription(). They fill tv_pictures and tv_description.
                reportedReason = String.valueOf(res.getData().get(0).getPicsNum());
                reportedReasonName = String.valueOf(res.getData().get(0).getHazardDescription());
                ((TextView) findCachedView(ResourceIds.tv_department_name)).setText(reportedDepartmentName);
                ((TextView) findCachedView(ResourceIds.tv_city)).setText(reportedCityName);
                ((TextView) findCachedView(ResourceIds.tv_description)).setText(reportedReasonName);
                ((TextView) findCachedView(ResourceIds.tv_address_reference1)).setText(reportedReference);
                ((TextView) findCachedView(ResourceIds.tv_status)).setText("Tu reporte fue recibido, pendiente de validación");
                ((TextView) findCachedView(ResourceIds.tv_pictures)).setText(reportedReason);

                // reason stays empty when the id is not one of 1 to 14, and tv_motive is then
                // blank. The numbers match the ids of the reasons dropdown in
                // HazardReportsDetailsActivity.
                String reason = "";

                if (Objects.equals(res.getData().get(0).getReasonId(), 1)) {
                    reason = "Daño en el transformador";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 2)) {
                    reason = "Lineas en el suelo";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 3)) {
                    reason = "Variaciones de voltaje";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 4)) {
                    reason = "Daños retenida";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 5)) {
                    reason = "Daños en acometida";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 6)) {
                    reason = "Línea rota";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 7)) {
                    reason = "Poste chocado";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 8)) {
                    reason = "Conato de incendio";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 9)) {
                    reason = "Líneas eléctricas bajas";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 10)) {
                    reason = "Líneas cortocircuitadas";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 11)) {
                    reason = "Falso contacto";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 12)) {
                    reason = "Poste desplomado";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 13)) {
                    reason = "Poste lavado de la base";
                }
                if (Objects.equals(res.getData().get(0).getReasonId(), 14)) {
                    reason = "Fallas en alumbrado público";
                }
                ((TextView) findCachedView(ResourceIds.tv_motive)).setText(reason);
            }
        });
        // The case code is read from the "case_code" preference. The observer above is already
        // registered when the fetch starts.
        String caseNumber = ExtensionsKt.getShared(HazardReportsDetailsCaseActivity.this, "case_code");
        getViewModel().fetchHazOpencode(caseNumber);

        ((TextView) findCachedView(ResourceIds.tv_status)).setText("Tu reporte fue recibido, pendiente de validación");

        clearPreferenceReports();

    }

    /**
     * Resets the display-name, reference, description, schedule and picture keys to empty strings.
     * The id keys hazard_depto, hazard_city and hazard_reason written by
     * HazardReportsDetailsActivity are not reset here.
     */
    public final void clearPreferenceReports() {

        ExtensionsKt.setShared(this, "hazard_depto_t", "");
        ExtensionsKt.setShared(this, "hazard_city_t", "");
        ExtensionsKt.setShared(this, "hazard_dir_reference", "");
        ExtensionsKt.setShared(this, "hazard_schedule_t", "");
        ExtensionsKt.setShared(this, "hazard_description", "");
        ExtensionsKt.setShared(this, "hazard_reason_t", "");
        ExtensionsKt.setShared(this, "count_pictures", "");
        ExtensionsKt.setShared(this, "pictures_urls", "");
        ExtensionsKt.setShared(this, "pictures", "");

    }

    // Looks a view up once and keeps it in the cache by id
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A null lookup is not stored, so the next call searches the layout again.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Returns the injected factory, which is null until injection has run.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }
}
