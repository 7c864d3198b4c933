/*
 * Second step of a new-service request form: dropdowns pick a usage type and a voltage, plus and
 * minus buttons step a quantity, and Next sends the request. The voltage choice selects an entry
 * of cxCodes and the usage choice an entry of tcCodes, by position in the dropdown. Next combines
 * those codes with the quantity, the free-text input and values read from stored preferences,
 * calls the view model, and opens the request list when the response arrives. setupViews must run
 * after the layout is set, since every view lookup goes through the id cache.
 */
package com.mivador.aes.environment.main.aes.new_service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import base.BaseActivity;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.NewServicesRequest;

import di.AppContainer;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import lc.ResourceIds;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.ExtensionsKt;

import viewmodel.ServicesViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NewServiceForm2Activity extends BaseActivity {
    /**
     * Caches views by resource id so repeated lookups skip findViewById; _$_findCachedViewById
     * fills it lazily.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<Integer, View>();
    /**
     * Built on the first getViewModel call, which happens only from the Next click, after
     * setupViews has injected viewModelFactory; resolving it earlier would throw from
     * getViewModelFactory.
     */
    private final Lazy<ServicesViewModel> viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(ServicesViewModel.class));
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * The four lists are filled once in setupViews; usageTypes and voltages feed the dropdowns,
     * while tcCodes and cxCodes hold the codes sent for the picked positions, so each code list
     * must keep the same length and order as its dropdown list.
     */
    private final ArrayList<String> usageTypes = new ArrayList<>();
    private final ArrayList<String> tcCodes = new ArrayList<>();
    private final ArrayList<String> voltages = new ArrayList<>();
    private final ArrayList<String> cxCodes = new ArrayList<>();
    /**
     * Indices start at -1, outside the lists, so nothing is sent until both are picked.
     */
    private int quantity, tcIndex = -1, cxIndex = -1;

    private final ServicesViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /**
     * Returns the cached view for an id, or looks it up and caches it; a missing view is not
     * cached, so a later call tries again, and this call returns null.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Throws if injection has not run yet; the trailing return is never reached.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    public void setupViews() {
        // Injection comes first, so viewModelFactory is set before anything can read it.
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);

        this.usageTypes.add("Residencial");
        this.usageTypes.add("Comercial");
        this.tcCodes.add("TC090");
        this.tcCodes.add("TC093");
        this.voltages.add("120V");
        this.voltages.add("120/240V");
        this.voltages.add("120/208V");
        this.cxCodes.add("CX110");
        this.cxCodes.add("CX111");
        this.cxCodes.add("CX112");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, this.usageTypes);
        final ArrayAdapter<String> voltageAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, this.voltages);

        ((MaterialAutoCompleteTextView) _$_findCachedViewById(ResourceIds.acVoltage)).setAdapter(voltageAdapter);
        ((MaterialAutoCompleteTextView) _$_findCachedViewById(ResourceIds.acUsageType)).setAdapter(adapter);
        ((MaterialAutoCompleteTextView) _$_findCachedViewById(ResourceIds.acVoltage)).setOnItemClickListener((adapterView, view, i, j) -> {
            // Stores the picked position, not the text: picking 120/240V at position 1 makes
            // cxIndex 1, which Next turns into CX111.
            cxIndex = i;
        });
        ((MaterialAutoCompleteTextView) _$_findCachedViewById(ResourceIds.acUsageType)).setOnItemClickListener((adapterView, view, i, j) -> {
            // Position 1 (Comercial) later becomes the tcCodes entry TC093.
            tcIndex = i;
        });

        ((RelativeLayout) _$_findCachedViewById(ResourceIds.btnPlus)).setOnClickListener(view -> {
            // Caps the quantity at 10: the increment runs only while the shown value is 9 or less;
            // the label must hold an integer or parseInt throws.
            int acum = Integer.parseInt(((TextView) _$_findCachedViewById(ResourceIds.txtQuantity)).getText().toString());
            if (acum <=9) {
                ((TextView) _$_findCachedViewById(ResourceIds.txtQuantity)).setText(String.valueOf(acum+1));
            }
        });
        ((RelativeLayout) _$_findCachedViewById(ResourceIds.btnMinus)).setOnClickListener(view -> {
            int acum = Integer.parseInt(((TextView) _$_findCachedViewById(ResourceIds.txtQuantity)).getText().toString());
            // Floor of 1: at 1 the minus button leaves the value unchanged.
            if (acum >1) {
                ((TextView) _$_findCachedViewById(ResourceIds.txtQuantity)).setText(String.valueOf(acum-1));
            }
        });
        ((RelativeLayout) _$_findCachedViewById(ResourceIds.btnBack)).setOnClickListener(view -> finish());

        ((RelativeLayout) _$_findCachedViewById(ResourceIds.btnNext)).setOnClickListener(view -> {
            // Reads the quantity back from the label, so the value sent is whatever the plus and
            // minus buttons last showed.
            quantity = Integer.parseInt(((TextView) _$_findCachedViewById(ResourceIds.txtQuantity)).getText().toString());
            String txtext = String.valueOf(((TextInputEditText) _$_findCachedViewById(ResourceIds.etServiceInput)).getText());
            String cx = "";
            try {
                // With no voltage picked, cxIndex is -1, get throws, and the catch leaves cx
                // empty.
                cx = cxCodes.get(cxIndex);
            } catch (Exception ignored) {
            }
            String tc = "";
            try {
                // Same for tcIndex; an empty tc blocks the send below.
                tc = tcCodes.get(tcIndex);
            } catch (Exception ignored) {
            }
            // Both codes are required; swapping the label for the progress bar shows the request
            // is in flight.
            if (!Intrinsics.areEqual(cx,"") && !Intrinsics.areEqual(tc,"")) {
                TextView txnext = (TextView) _$_findCachedViewById(ResourceIds.txnext);
                Intrinsics.checkNotNullExpressionValue(txnext, "txnext");
                ExtensionsKt.hideWithAnimation(txnext);
                ProgressBar pgbarNexts = (ProgressBar) _$_findCachedViewById(ResourceIds.pgbarNexts);
                Intrinsics.checkNotNullExpressionValue(pgbarNexts, "pgbarNexts");
                ExtensionsKt.showWithAnimation(pgbarNexts);

                // Each emission shows the success toast and opens the request list. One observer,
                // registered on the first send, follows this activity's lifecycle.
                if (!getViewModel().getPowerOutages().hasObservers()) getViewModel().getPowerOutages().observe(this, resp -> {
                    Log.e("respuesta", resp.toString());
                    ExtensionsKt.showSuccessToast$default(this, "Solicitud enviada correctamente", false, 2, null);
                    Intent intent = new Intent(this, NewServiceRequestsListActivity.class);
                    OpenRequestListConfigurator.INSTANCE.invoke(intent);
                    startActivity(intent);
                });
                // Mixes stored preferences (ns_dir, ns_dpto, ns_ln, ns_lt, ns_muni, ns_nic) with
                // the form values, so the argument order must match the NewServicesRequest
                // constructor; the result arrives through the observer registered above.
                getViewModel().requestNewService(new NewServicesRequest(
                        ExtensionsKt.getPreferenceString(this, "ns_dir"),
                        txtext,
                        cx,
                        ExtensionsKt.getPreferenceString(this, "ns_dpto"),
                        ExtensionsKt.getPreferenceString(this, "ns_ln"),
                        ExtensionsKt.getPreferenceString(this, "ns_lt"),
                        ExtensionsKt.getPreferenceString(this, "ns_muni"),
                        ExtensionsKt.getPreferenceString(this, "ns_nic"),
                        String.valueOf(quantity),
                        tc,""));
            }
            else ExtensionsKt.showInfoToast$default(this, "Por favor, seleccione los campos obligatorios", false, 2, null);
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, whose lookups would otherwise return null
        // views.
        setContentView(R.layout.activity_new_service_form2);
        setupViews();
    }
}
