/*
 * Collects the details of an energy theft report through dropdowns and text fields, checks them,
 * and saves them as preferences before closing. Reasons and schedules come from fixed lists.
 * Departments come from the local SugarRecord table, or from the view model when that table is
 * empty. Picking a department asks the view model for its cities and refills the city dropdown.
 * Each dropdown keeps a name list and an id list in matching positions, and its listener writes
 * the picked id and name into the activity's fields. submitReport reads those fields and the two
 * text fields, and only when all are set writes them to preferences and finishes.
 */
package com.mivador.aes.environment.main.aes.theft_reports;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.CitiesResponse;
import com.mivador.aes.core.api.aes.DataCity;
import com.mivador.aes.core.api.aes.DepartmentData;
import com.mivador.aes.core.api.aes.DepartmentsModel;
import com.mivador.aes.core.api.aes.DeptosPersistesModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import di.AppContainer;
import app.ui.ExtensionsKt;
import lc.ResourceIds;
import aes.viewmodel.AesViewModel;

public final class TheftDetailsActivity extends AppCompatActivity {

    /**
     * Views found by id, filled by findViewCached so that each view is searched with findViewById
     * only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Set by the injection call in initViews; getViewModelFactory throws if it is read before that
     * call.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Id of the picked department as a string; empty means none is picked, which is what
     * submitReport checks. The other id and name fields follow the same rule.
     */
    private String deptoId = "";

    private String deptoName = "";

    /**
     * Reset to empty by onCitiesLoaded when a department's cities arrive, so the user must pick a
     * city again after changing the department.
     */
    private String cityId = "";

    private String cityName = "";

    private String reasonId = "";

    private String reasonName = "";

    private String scheduleId = "";

    private String scheduleName = "";

    /**
     * Built on the first getViewModel call and not at construction, because the factory it needs
     * is only injected in initViews.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

    private final AesViewModel getViewModel() {
        return (AesViewModel) viewModelLazy.getValue();
    }

    /**
     * Target of the submit button listener set in initViews; the view argument is not used.
     */
    private static final void onSubmitClick(TheftDetailsActivity theftDetailsActivity, View view) {
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        theftDetailsActivity.submitReport();
    }

    /**
     * New name and id lists are made on each call and captured by the observer, so each department
     * pick fills its own pair. The observer is attached before the request is made, so the view
     * model's answer reaches it; str is the department id.
     */
    private final void loadCities(final String str) {
        final ArrayList arrayList = new ArrayList();
        final TheftDetailsActivity theftDetailsActivity = this;
        final ArrayList arrayList2 = new ArrayList();
        arrayList.clear();
        getViewModel().getAppointments2().observe(theftDetailsActivity, new Observer<CitiesResponse>() {
            @Override
            public final void onChanged(CitiesResponse citiesResponse) {
                TheftDetailsActivity.onCitiesLoaded(arrayList, arrayList2, theftDetailsActivity, citiesResponse);
            }
        });
        getViewModel().getCitiesByDepartment(str);
    }

    private static final void onCitiesLoaded(final ArrayList arrayList, final ArrayList arrayList2, final TheftDetailsActivity theftDetailsActivity, CitiesResponse citiesResponse) {
        Intrinsics.checkNotNullParameter(arrayList, "$Citieslist");
        Intrinsics.checkNotNullParameter(arrayList2, "$CitieslistID");
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        // Null data throws a NullPointerException here; an empty list leaves the earlier cities,
        // adapter and city selection in place.
        Collection data = citiesResponse.getData();
        Intrinsics.checkNotNull(data);
        if (!data.isEmpty()) {
            // Names and ids are cleared together so they keep matching positions. The typed city
            // and the picked city are also cleared so a city from another department is not left
            // showing or saved.
            arrayList.clear();
            arrayList2.clear();
            ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(ResourceIds.cityInput)).setText("");
            theftDetailsActivity.cityId = "";
            theftDetailsActivity.cityName = "";
            List<DataCity> data2 = citiesResponse.getData();
            Intrinsics.checkNotNull(data2);
            // Each city adds its name and its id at the same index, so position i in one list
            // matches position i in the other; a null name or id throws.
            for (DataCity dataCity : data2) {
                String name = dataCity.getName();
                Intrinsics.checkNotNull(name);
                arrayList.add(name);
                Integer id = dataCity.getId();
                Intrinsics.checkNotNull(id);
                arrayList2.add(String.valueOf(id.intValue()));
            }
            // The adapter shows only the names; the ids stay in the second list and are reached by
            // index.
            ArrayAdapter arrayAdapter = new ArrayAdapter(theftDetailsActivity, android.R.layout.select_dialog_item, arrayList);
            int i = ResourceIds.cityInput;
            ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(i)).setAdapter(arrayAdapter);
            ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(i)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView adapterView, View view, int i2, long j) {
                    TheftDetailsActivity.onCitySelected(theftDetailsActivity, arrayList2, arrayList, adapterView, view, i2, j);
                }
            });
        }
    }

    /**
     * The listener passes the id list first and the name list second. The dropdown may show a
     * filtered list (a restored text filters it), so the tapped position is first turned into the
     * position of that entry in the full lists; the same holds for every dropdown of this form. The
     * id is looked up again by the picked name, so with duplicate names the id of the first match
     * is kept.
     */
    private static final void onCitySelected(TheftDetailsActivity theftDetailsActivity, ArrayList arrayList, ArrayList arrayList2, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$CitieslistID");
        Intrinsics.checkNotNullParameter(arrayList2, "$Citieslist");
        // For names [X, Y, Z] with the filter showing only Z at position 0, indexOf gives 2 and
        // cityId becomes the third id.
        i = arrayList2.indexOf(adapterView.getItemAtPosition(i));
        theftDetailsActivity.cityId = arrayList.get(i).toString();
        String obj = arrayList2.get(i).toString();
        theftDetailsActivity.cityName = obj;
        theftDetailsActivity.cityId = arrayList.get(arrayList2.indexOf(obj)).toString();
        Log.e("CITY", theftDetailsActivity.cityId.toString());
    }

    /**
     * Reasons and schedules are fixed lists whose ids count from 1 in display order; submitReport
     * later stores these ids. Each list pair is final and captured by its listener, which maps a
     * pick back to the same index.
     */
    private final void setupDropdowns() {
        final ArrayList arrayList = new ArrayList();
        final ArrayList arrayList2 = new ArrayList();
        arrayList.clear();
        arrayList2.clear();
        // Each name is added together with its id, so both lists keep the same length; for example
        // the fifth name sits at index 4 with id 5.
        arrayList.add("Línea directa");
        arrayList2.add("1");
        arrayList.add("Medidor dañado");
        arrayList2.add("2");
        arrayList.add("Medidor con suciedad o quebrado");
        arrayList2.add("3");
        arrayList.add("Servicio conectado directo");
        arrayList2.add("4");
        arrayList.add("Soldador conectado");
        arrayList2.add("5");
        arrayList.add("Otros");
        arrayList2.add("6");
        arrayList.add("Manipulacion de Medidor");
        arrayList2.add("7");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, arrayList);
        int i = ResourceIds.reasonInput;
        ((MaterialAutoCompleteTextView) findViewCached(i)).setAdapter(arrayAdapter);
        ((MaterialAutoCompleteTextView) findViewCached(i)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView adapterView, View view, int i2, long j) {
                TheftDetailsActivity.onReasonSelected(TheftDetailsActivity.this, arrayList2, arrayList, adapterView, view, i2, j);
            }
        });
        final ArrayList arrayList3 = new ArrayList();
        final ArrayList arrayList4 = new ArrayList();
        arrayList3.clear();
        arrayList4.clear();
        // The schedules follow the same pairing: index 0 holds id 1 and index 3 holds id 4.
        arrayList3.add("Mañana");
        arrayList4.add("1");
        arrayList3.add("Tarde");
        arrayList4.add("2");
        arrayList3.add("Noche");
        arrayList4.add("3");
        arrayList3.add("Permanente");
        arrayList4.add("4");
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.select_dialog_item, arrayList3);
        int i2 = ResourceIds.scheduleInput;
        ((MaterialAutoCompleteTextView) findViewCached(i2)).setAdapter(arrayAdapter2);
        ((MaterialAutoCompleteTextView) findViewCached(i2)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView adapterView, View view, int i3, long j) {
                TheftDetailsActivity.onScheduleSelected(TheftDetailsActivity.this, arrayList4, arrayList3, adapterView, view, i3, j);
            }
        });
    }

    /**
     * Ids arrive first and names second. Picking a reason clears the error that submitReport set,
     * and the id and name both come from the same full-list index.
     */
    private static final void onReasonSelected(TheftDetailsActivity theftDetailsActivity, ArrayList arrayList, ArrayList arrayList2, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$reasonslistID");
        Intrinsics.checkNotNullParameter(arrayList2, "$reasonslist");
        i = arrayList2.indexOf(adapterView.getItemAtPosition(i));
        ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(ResourceIds.reasonInput)).setError(null);
        theftDetailsActivity.reasonId = arrayList.get(i).toString();
        theftDetailsActivity.reasonName = arrayList2.get(i).toString();
    }

    /**
     * Works like onReasonSelected, but for the four fixed schedules.
     */
    private static final void onScheduleSelected(TheftDetailsActivity theftDetailsActivity, ArrayList arrayList, ArrayList arrayList2, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$scheduleslistID");
        Intrinsics.checkNotNullParameter(arrayList2, "$scheduleslist");
        i = arrayList2.indexOf(adapterView.getItemAtPosition(i));
        ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(ResourceIds.scheduleInput)).setError(null);
        theftDetailsActivity.scheduleId = arrayList.get(i).toString();
        theftDetailsActivity.scheduleName = arrayList2.get(i).toString();
    }

    // Uses the locally stored departments, or fetches them when none are stored yet.
    private final void loadDeptos() {
        final ArrayList arrayList = new ArrayList();
        final TheftDetailsActivity theftDetailsActivity = this;
        final ArrayList arrayList2 = new ArrayList();
        // Stored departments use their IDDB value as the id and fill both lists in matching order.
        List listAll = com.orm.SugarRecord.listAll(DeptosPersistesModel.class);
        Intrinsics.checkNotNullExpressionValue(listAll, "listAll(DeptosPersistesModel::class.java)");
        // When any row is stored, the view model is never asked and picks go to onDeptoSelected;
        // otherwise picks go to onLoadedDeptoSelected once the fetch answers.
        if (listAll.size() > 0) {
            Iterator it = listAll.iterator();
            while (it.hasNext()) {
                DeptosPersistesModel deptosPersistesModel = (DeptosPersistesModel) it.next();
                String name = deptosPersistesModel.getName();
                Intrinsics.checkNotNull(name);
                arrayList.add(name);
                Integer iddb = deptosPersistesModel.getIDDB();
                Intrinsics.checkNotNull(iddb);
                arrayList2.add(String.valueOf(iddb.intValue()));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(theftDetailsActivity, android.R.layout.select_dialog_item, arrayList);
            int i = ResourceIds.deptoInput;
            ((MaterialAutoCompleteTextView) findViewCached(i)).setAdapter(arrayAdapter);
            ((MaterialAutoCompleteTextView) findViewCached(i)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView adapterView, View view, int i2, long j) {
                    TheftDetailsActivity.onDeptoSelected(theftDetailsActivity, arrayList2, arrayList, adapterView, view, i2, j);
                }
            });
        } else {
            // The observer is attached before fetchGeoDepartments, and it fills the captured empty
            // lists when the result arrives.
            getViewModel().getNicState().observe(theftDetailsActivity, new Observer<DepartmentsModel>() {
                @Override
                public final void onChanged(DepartmentsModel departmentsModel) {
                    TheftDetailsActivity.onDeptosLoaded(arrayList, arrayList2, theftDetailsActivity, departmentsModel);
                }
            });
            getViewModel().fetchGeoDepartments();
        }
    }

    /**
     * Sets the department id and name from the full-list index, clears the field error, then loads
     * that department's cities by its id, which also clears any city picked before. Example: names
     * [A, B] with ids [3, 7]; if the filter shows only B at position 0, indexOf gives 1, deptoId
     * becomes 7 and loadCities asks for department 7.
     */
    private static final void onDeptoSelected(TheftDetailsActivity theftDetailsActivity, ArrayList arrayList, ArrayList arrayList2, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$listID");
        Intrinsics.checkNotNullParameter(arrayList2, "$list");
        i = arrayList2.indexOf(adapterView.getItemAtPosition(i));
        theftDetailsActivity.deptoId = arrayList.get(i).toString();
        theftDetailsActivity.deptoName = arrayList2.get(i).toString();
        ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(ResourceIds.deptoInput)).setError(null);
        theftDetailsActivity.deptoId = arrayList.get(arrayList2.indexOf(theftDetailsActivity.deptoName.toString())).toString();
        Log.e("DEPTO", theftDetailsActivity.deptoId.toString());
        theftDetailsActivity.loadCities(arrayList.get(i).toString());
    }

    /**
     * Appends each fetched name and id to the captured lists in matching order and binds the
     * dropdown. Null data or a null field throws, and an empty list leaves the department dropdown
     * without an adapter.
     */
    private static final void onDeptosLoaded(final ArrayList arrayList, final ArrayList arrayList2, final TheftDetailsActivity theftDetailsActivity, DepartmentsModel departmentsModel) {
        Intrinsics.checkNotNullParameter(arrayList, "$list");
        Intrinsics.checkNotNullParameter(arrayList2, "$listID");
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        Collection data = departmentsModel.getData();
        Intrinsics.checkNotNull(data);
        if (!data.isEmpty()) {
            List<DepartmentData> data2 = departmentsModel.getData();
            Intrinsics.checkNotNull(data2);
            for (DepartmentData departmentData : data2) {
                String departmentName = departmentData.getDepartmentName();
                Intrinsics.checkNotNull(departmentName);
                arrayList.add(departmentName);
                Integer departmentId = departmentData.getDepartmentId();
                Intrinsics.checkNotNull(departmentId);
                arrayList2.add(String.valueOf(departmentId.intValue()));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(theftDetailsActivity, android.R.layout.select_dialog_item, arrayList);
            int i = ResourceIds.deptoInput;
            ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(i)).setAdapter(arrayAdapter);
            ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(i)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView adapterView, View view, int i2, long j) {
                    TheftDetailsActivity.onLoadedDeptoSelected(theftDetailsActivity, arrayList2, arrayList, adapterView, view, i2, j);
                }
            });
        }
    }

    /**
     * Gives the same result as onDeptoSelected for the fetched list: the id and name, the cleared
     * error and the city load. Here the cities are requested before the id is looked up again by
     * name.
     */
    private static final void onLoadedDeptoSelected(TheftDetailsActivity theftDetailsActivity, ArrayList arrayList, ArrayList arrayList2, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(theftDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$listID");
        Intrinsics.checkNotNullParameter(arrayList2, "$list");
        i = arrayList2.indexOf(adapterView.getItemAtPosition(i));
        ((MaterialAutoCompleteTextView) theftDetailsActivity.findViewCached(ResourceIds.deptoInput)).setError(null);
        theftDetailsActivity.deptoId = arrayList.get(i).toString();
        theftDetailsActivity.deptoName = arrayList2.get(i).toString();
        theftDetailsActivity.loadCities(arrayList.get(i).toString());
        theftDetailsActivity.deptoId = arrayList.get(arrayList2.indexOf(theftDetailsActivity.deptoName)).toString();
        Log.e("DEPTO", theftDetailsActivity.deptoId.toString());
    }

    // Validates the form and, when complete, stores the report fields as preferences.
    public final void submitReport() {
        // z stays true only while every check passes. The checks run from top to bottom and,
        // except for the description, each one is skipped once an earlier one has failed, so only
        // the first bad field gets the error and the focus.
        boolean z = true;
        // An id stays empty until an item is picked from the list; typed text that matches no pick
        // still leaves it empty and fails here.
        if (Intrinsics.areEqual(this.deptoId, "")) {
            int i = ResourceIds.deptoInput;
            ((MaterialAutoCompleteTextView) findViewCached(i)).requestFocus();
            ((MaterialAutoCompleteTextView) findViewCached(i)).setError("Debes seleccionar un departamento");
            z = false;
        }
        if (Intrinsics.areEqual(this.cityId, "") && z) {
            int i2 = ResourceIds.cityInput;
            ((MaterialAutoCompleteTextView) findViewCached(i2)).requestFocus();
            ((MaterialAutoCompleteTextView) findViewCached(i2)).setError("Debes seleccionar un municipio");
            z = false;
        }
        TextInputEditText textInputEditText = (TextInputEditText) findViewCached(ResourceIds.referenceInput);
        // The reference is checked only by its text length, so a single space passes.
        if (String.valueOf(textInputEditText.getText()).length() == 0 && z) {
            textInputEditText.setError("Debes ingresar una referencia de ubicación");
            textInputEditText.requestFocus();
            z = false;
        }
        if (Intrinsics.areEqual(this.reasonId, "") && z) {
            int i3 = ResourceIds.reasonInput;
            ((MaterialAutoCompleteTextView) findViewCached(i3)).requestFocus();
            ((MaterialAutoCompleteTextView) findViewCached(i3)).setError("Debes seleccionar un motivo de sospecha");
            z = false;
        }
        if (Intrinsics.areEqual(this.scheduleId, "") && z) {
            int i4 = ResourceIds.scheduleInput;
            ((MaterialAutoCompleteTextView) findViewCached(i4)).requestFocus();
            ((MaterialAutoCompleteTextView) findViewCached(i4)).setError("Debes seleccionar un horario en el cual hayas observado el hurto de energía");
            z = false;
        }
        TextInputEditText textInputEditText2 = (TextInputEditText) findViewCached(ResourceIds.descriptionInput);
        // This check has no z condition, so it runs even after an earlier failure; an empty
        // description then gets its own error and takes the focus.
        if (String.valueOf(textInputEditText2.getText()).length() == 0) {
            textInputEditText2.setError("Debes ingresar una descripción");
            textInputEditText2.requestFocus();
            z = false;
        }
        // Each id is saved under its key and each name under the same key ending in _t, and the
        // text fields are saved as typed. finish closes the form only after every preference is
        // written.
        if (z) {
            ExtensionsKt.setPreference(this, "theft_depto", this.deptoId);
            ExtensionsKt.setPreference(this, "theft_depto_t", this.deptoName);
            ExtensionsKt.setPreference(this, "theft_city", this.cityId);
            ExtensionsKt.setPreference(this, "theft_city_t", this.cityName);
            ExtensionsKt.setPreference(this, "theft_dir_reference", String.valueOf(((TextInputEditText) findViewCached(ResourceIds.referenceInput)).getText()));
            ExtensionsKt.setPreference(this, "theft_reason", this.reasonId);
            ExtensionsKt.setPreference(this, "theft_reason_t", this.reasonName);
            ExtensionsKt.setPreference(this, "theft_schedule", this.scheduleId);
            ExtensionsKt.setPreference(this, "theft_schedule_t", this.scheduleName);
            ExtensionsKt.setPreference(this, "theft_description", String.valueOf(((TextInputEditText) findViewCached(ResourceIds.descriptionInput)).getText()));
            finish();
        }
    }

    // Looks up a view by id, caching it for later lookups.
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            // A missing view is returned as null and is not cached, so a later call searches for
            // it again.
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Throws UninitializedPropertyAccessException when injection has not run yet; the return
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, because every findViewCached call there needs
        // its views.
        setContentView(R.layout.activity_theft_details);
        initViews();
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ResourceIds.signinBtn);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "signinBtn");
        // The sign-in button is hidden with an animation for every user.
        ExtensionsKt.hideWithAnimation(relativeLayout);
        // A signed-in user sees no sign-in button at all.
        if (ExtensionsKt.getPreferenceBoolean(this, "USER_SESSION")) {
            ((RelativeLayout) findViewCached(ResourceIds.signinBtn)).setVisibility(View.GONE);
        }
    }

    public void initViews() {
        // Injection fills viewModelFactory and must come first, because loadDeptos may call
        // getViewModel, which builds the view model from that factory.
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.setStatusBarColor$default(this, R.color.colorPrimary, false, 2, (Object) null);
        setupDropdowns();
        loadDeptos();
        ((RelativeLayout) findViewCached(ResourceIds.submitBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TheftDetailsActivity.onSubmitClick(TheftDetailsActivity.this, view);
            }
        });
    }

    // Creates the view model on first access.
    private final class ViewModelInitializer extends Lambda<AesViewModel> implements Function0<AesViewModel> {
        /**
         * Arity 0: the lazy initializer takes no arguments.
         */
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final AesViewModel invoke() {
            TheftDetailsActivity activity = TheftDetailsActivity.this;
            // The provider keeps the view model with this activity, so a recreated activity gets
            // the same instance back.
            return ViewModelProviders.of(activity, activity.getViewModelFactory()).get(AesViewModel.class);
        }
    }
}
