/*
 * Collects a hazard report's department, municipality, location reference, hazard type and
 * description. When every required field is filled, it writes them to shared preferences and
 * closes. Department names come from rows already stored locally, or from the view model after
 * fetchGeoDepartments when the table is empty. Picking a department asks the view model for that
 * department's municipalities and refills the municipality dropdown. Each dropdown keeps a list of
 * names and a parallel list of string ids, and a pick copies the matching pair into the id and
 * name fields that validateAndSave checks.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.DeptosPersistesModel;
import com.mivador.aes.core.api.aes.MuniPersistedModel;
import com.mivador.aes.core.api.aes.DataCity;
import com.mivador.aes.core.api.aes.DepartmentData;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import aes.viewmodel.AesViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.ExtensionsKt;

import lc.ResourceIds;

import di.AppContainer;

public final class HazardReportsDetailsActivity extends AppCompatActivity {
    /**
     * Set by the injection call in initView and read by the lazy view model initializer, so
     * injection has to happen before the first getViewModel call.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds views found by findCachedView, keyed by resource id, so repeated lookups skip
     * findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each id and name pair is set together by a dropdown pick. An empty id means nothing has been
     * picked, and validateAndSave rejects it. cityId and cityName are reset whenever a new
     * municipality list arrives.
     */
    private String departmentId = "";
    private String departmentName= "";
    private String cityId = "";
    private String cityName = "";
    private String reasonId = "";
    private String reasonName = "";
    private final Lazy viewModelLazy;

    public HazardReportsDetailsActivity() {
        // The view model is created on first use, once the factory has been injected
        viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(AesViewModel.class));
    }

    /**
     * The first call builds the view model with the injected factory. Later calls return that same
     * instance from the Lazy.
     */
    private AesViewModel getViewModel() {
        return (AesViewModel) viewModelLazy.getValue();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hazard_reports_details);
        initView();

    }

    public void initView() {
        // Injection comes first because loadDepartments may read the view model, and the lazy
        // initializer needs the factory that injection provides.
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.setStatusBarColor(this, R.color.colorPrimary, false, 2, null);

        setupReasonsDropdown();
        loadDepartments();


        ((RelativeLayout) findCachedView(ResourceIds.send_data_reports)).setOnClickListener(v -> validateAndSave());

    }

    /**
     * Checks department, municipality, reference and hazard type in that order. Each of these
     * checks runs only while isOK is still true, so only the first missing one gets an error and
     * the focus. For example, with no department and no city, only the department field is
     * flagged.
     */
    public final void validateAndSave() {


        boolean isOK= true;
        if(departmentId.equals("")){
            isOK=false;
            ((MaterialAutoCompleteTextView) findCachedView(ResourceIds.et_department)).requestFocus();
            ((MaterialAutoCompleteTextView) findCachedView(ResourceIds.et_department)).setError("Debes seleccionar un departamento");
        }
        if(cityId.equals("") && isOK){
            isOK=false;
            ((MaterialAutoCompleteTextView) findCachedView(ResourceIds.et_city_municipality)).requestFocus();
            ((MaterialAutoCompleteTextView) findCachedView(ResourceIds.et_city_municipality)).setError("Debes seleccionar un municipio");
        }
        // Only a length of zero fails, so an untouched field is rejected but a single space
        // passes.
        if(String.valueOf(((TextInputEditText) findCachedView(ResourceIds.et_dir_reference)).getText()).length()==0 && isOK){
            isOK=false;
            ((TextInputEditText) findCachedView(ResourceIds.et_dir_reference)).setError("Debes ingresar una referencia de ubicación");
            ((TextInputEditText) findCachedView(ResourceIds.et_dir_reference)).requestFocus();
        }
        if(reasonId.equals("")&& isOK){
            isOK=false;
            ((MaterialAutoCompleteTextView) findCachedView(ResourceIds.et_reason)).requestFocus();
            ((MaterialAutoCompleteTextView) findCachedView(ResourceIds.et_reason)).setError("Debes seleccionar un peligro");
        }
        // This check has no isOK guard, so it runs even after an earlier failure. In that case the
        // description also shows an error and takes the focus last.
        if(String.valueOf(((TextInputEditText) findCachedView(ResourceIds.et_description)).getText()).length()==0){
            isOK=false;
            ((TextInputEditText) findCachedView(ResourceIds.et_description)).setError("Debes ingresar una descripción");
            ((TextInputEditText) findCachedView(ResourceIds.et_description)).requestFocus();
        }

        // Keys ending in _t hold the display names, and the others hold ids or free text.
        // HazardReportsDetailsCaseActivity later resets the _t, reference and description keys by
        // these same names.
        if(isOK) {
            ExtensionsKt.setShared(this, "hazard_depto", departmentId);
            ExtensionsKt.setShared(this, "hazard_depto_t", departmentName);
            ExtensionsKt.setShared(this, "hazard_city", cityId);
            ExtensionsKt.setShared(this, "hazard_city_t", cityName);
            ExtensionsKt.setShared(this, "hazard_dir_reference", String.valueOf(((TextInputEditText) findCachedView(ResourceIds.et_dir_reference)).getText()));
            ExtensionsKt.setShared(this, "hazard_reason", reasonId);
            ExtensionsKt.setShared(this, "hazard_reason_t", reasonName);
            ExtensionsKt.setShared(this, "hazard_description", String.valueOf(((TextInputEditText) findCachedView(ResourceIds.et_description)).getText()));
            // finish() runs only when every check passed, so a failed check leaves the form open
            // with its errors shown.
            finish();
        }



    }

    /**
     * The 14 labels and the ids "1" to "14" are paired by position in two parallel lists.
     * HazardReportsDetailsCaseActivity maps the same numbers back to the same labels, so both must
     * change together.
     */
    private void setupReasonsDropdown() {
        ArrayList<String> reasonslist = new ArrayList<>();
        ArrayList<String> reasonslistID = new ArrayList<>();
        reasonslist.clear();
        reasonslistID.clear();
        reasonslist.add("Daño en el transformador");
        reasonslistID.add("1");
        reasonslist.add("Lineas en el suelo");
        reasonslistID.add("2");
        reasonslist.add("Variaciones de voltaje");
        reasonslistID.add("3");
        reasonslist.add("Daños retenida");
        reasonslistID.add("4");
        reasonslist.add("Daños en acometida");
        reasonslistID.add("5");
        reasonslist.add("Línea rota");
        reasonslistID.add("6");
        reasonslist.add("Poste chocado");
        reasonslistID.add("7");
        reasonslist.add("Conato de incendio");
        reasonslistID.add("8");
        reasonslist.add("Líneas eléctricas bajas");
        reasonslistID.add("9");
        reasonslist.add("Líneas cortocircuitadas");
        reasonslistID.add("10");
        reasonslist.add("Falso contacto");
        reasonslistID.add("11");
        reasonslist.add("Poste desplomado");
        reasonslistID.add("12");
        reasonslist.add("Poste lavado de la base");
        reasonslistID.add("13");
        reasonslist.add("Fallas en alumbrado público");
        reasonslistID.add("14");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(HazardReportsDetailsActivity.this,
                android.R.layout.select_dialog_item, reasonslist);
        ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_reason)).setAdapter(adapter);
        ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_reason)).setOnItemClickListener((parent, view, position, id) -> {
            // The dropdown may show a filtered list (a restored text filters it), so the tapped
            // position is turned into the position of that entry in the full lists.
            position = reasonslist.indexOf(parent.getItemAtPosition(position));
            ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_reason)).setError(null);
            reasonId = reasonslistID.get(position).toString();
            reasonName = reasonslist.get(position).toString();
        });
    }

    /**
     * Registers an observer on the municipality stream and then asks the view model for the cities
     * of the given department id. The result arrives through the observer, not as a return value.
     */
    private void loadCities(String string) {

        ArrayList<String> list= new ArrayList<String>();
        ArrayList<String> listID= new ArrayList<String>();
            list.clear();
        getViewModel().getAppointments2().observe(HazardReportsDetailsActivity.this, res -> {
            // An empty result leaves the previous list, adapter and selection as they were.
            if(!res.getData().isEmpty()){
                list.clear();
                listID.clear();
                // The city picked for another department is cleared with its text.
                ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_city_municipality)).setText("");
                cityId = "";
                cityName = "";
                // Each city is also saved locally as a MuniPersistedModel, and the result of
                // save() is only logged. requireNonNull throws if a city name is null.
                for (DataCity item : res.getData()) {
                    list.add(Objects.requireNonNull(item.getName()));
                    // The numeric id is cut to an int and stored as text, so an id of 42 becomes
                    // "42".
                    listID.add(String.valueOf(item.getId().intValue()));
                    MuniPersistedModel deptoPersistesModel = new MuniPersistedModel(item.getId(), item.getName(), String.valueOf(item.getCode()), item.getDepartmentId());
                    Log.d("guardando ciudad ----> ", String.valueOf(deptoPersistesModel.save()));

                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(HazardReportsDetailsActivity.this, android.R.layout.select_dialog_item, list);
                ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_city_municipality)).setAdapter(adapter);
                ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_city_municipality)).setOnItemClickListener((parent, view, position, id) -> {
                    // indexOf maps the tapped entry back to the full lists. If two cities share a
                    // name, the id of the first one is taken.
                    position = list.indexOf(parent.getItemAtPosition(position));
                    cityId = listID.get(position).toString();
                    cityName = list.get(position).toString();


                });
            }
        });

        // Started after the observer is registered, so the response for this department id reaches
        // it.
        getViewModel().getCitiesByDepartment(string);
    }

    private void loadDepartments() {
        ArrayList<String> list= new ArrayList<String>();
        ArrayList<String> listID= new ArrayList<String>();
        // Departments already stored locally are used directly. The view model is asked only when
        // that table has no rows.
        List<DeptosPersistesModel> myApt = SugarRecord.listAll(DeptosPersistesModel.class);
        if(myApt.size() >0) {
            for (DeptosPersistesModel item : myApt) {
                list.add(Objects.requireNonNull(item.getName()));
                // The stored database id is turned into the same string form that loadCities
                // receives, for example 7 becomes "7".
                listID.add(String.valueOf(item.getIDDB().intValue()));

            }


            ArrayAdapter<String> adapter = new ArrayAdapter<>(HazardReportsDetailsActivity.this, android.R.layout.select_dialog_item, list);
            ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_department)).setAdapter(adapter);
            ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_department)).setOnItemClickListener((parent, view, position, id) -> {
                position = list.indexOf(parent.getItemAtPosition(position));
                departmentId = listID.get(position).toString();
                departmentName = list.get(position).toString();
                ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_department)).setError(null);
                // Each pick reloads the municipalities for the newly chosen department id.
                loadCities(listID.get(position).toString());

            });

        }else{
            // Runs when the local table is empty. The observer fills the lists once the view model
            // publishes departments after fetchGeoDepartments below. These departments are not
            // saved locally here.
            getViewModel().getNicState().observe(HazardReportsDetailsActivity.this, res -> {
                if(!res.getData().isEmpty()){
                    for (DepartmentData item : res.getData()) {
                        list.add(Objects.requireNonNull(item.getDepartmentName()));
                        listID.add(String.valueOf(item.getDepartmentId().intValue()));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(HazardReportsDetailsActivity.this, android.R.layout.select_dialog_item, list);
                    ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_department)).setAdapter(adapter);
                    ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_department)).setOnItemClickListener((parent, view, position, id) -> {
                        position = list.indexOf(parent.getItemAtPosition(position));
                        ((MaterialAutoCompleteTextView)findCachedView(ResourceIds.et_department)).setError(null);
                        departmentId = listID.get(position).toString();
                        departmentName = list.get(position).toString();
                        loadCities(listID.get(position).toString());


                    });
                }
            });
            getViewModel().fetchGeoDepartments();
        }

    }


    // Looks a view up once and keeps it in the cache by id
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A null lookup is not stored, so a later call searches the layout again.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Returns whatever injection stored. Before injection it is the field's default of null.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }
}
