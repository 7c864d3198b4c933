/*
 * Shows a theft report's case code and details under a fixed pending-validation status. The case
 * code comes first from the intent's case_code extra, then from the first record the view model
 * returns for the row id stored under idrow. The other details are read from the preferences that
 * the report form saved. Reason and schedule values that equal a digit are shown as their fixed
 * labels. Injection must run before the view model is first used, and bindViews does it before
 * observing.
 */
package com.mivador.aes.environment.main.aes.theft_reports;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.TheftDetailsDBModel;
import com.mivador.aes.core.api.aes.TheftRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import di.AppContainer;
import app.ui.ExtensionsKt;
import lc.ResourceIds;
import aes.viewmodel.AesViewModel;

public final class TheftDetailsCaseActivity extends AppCompatActivity {

    /**
     * Views by id, filled by findViewCached so that each view is searched only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Empty until the intent extra or the loaded record sets it.
     */
    private String caseCode = "";

    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

    private final AesViewModel getViewModel() {
        return (AesViewModel) viewModelLazy.getValue();
    }

    /**
     * Target of the back button listener; it only closes this activity.
     */
    private static final void onBackClick(TheftDetailsCaseActivity theftDetailsCaseActivity, View view) {
        Intrinsics.checkNotNullParameter(theftDetailsCaseActivity, "this$0");
        theftDetailsCaseActivity.finish();
    }

    /**
     * Runs when the view model posts the theft data. Null data throws, and an empty list leaves
     * the code from the intent on screen. Only the first record's open code is used.
     */
    private static final void onCaseDataLoaded(TheftDetailsCaseActivity theftDetailsCaseActivity, TheftDetailsDBModel theftDetailsDBModel) {
        Intrinsics.checkNotNullParameter(theftDetailsCaseActivity, "this$0");
        List<TheftRecord> data = theftDetailsDBModel.getData();
        Intrinsics.checkNotNull(data);
        if (data.size() > 0) {
            List<TheftRecord> data2 = theftDetailsDBModel.getData();
            Intrinsics.checkNotNull(data2);
            theftDetailsCaseActivity.caseCode = String.valueOf(data2.get(0).getOpenCode());
            ((TextView) theftDetailsCaseActivity.findViewCached(ResourceIds.caseCodeText)).setText(theftDetailsCaseActivity.caseCode);
        }
    }

    public void bindViews() {
        ((TextView) findViewCached(ResourceIds.caseCodeText)).setText("");
        AppContainer.graphHolder.get().inject(this);
        ((ImageView) findViewCached(ResourceIds.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TheftDetailsCaseActivity.onBackClick(TheftDetailsCaseActivity.this, view);
            }
        });
        // A missing extra makes checkNotNull throw, and the catch swallows it, which leaves
        // caseCode empty and lets the rest of the page still load.
        try {
            String stringExtra = getIntent().getStringExtra("case_code");
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"case_code\")!!");
            this.caseCode = stringExtra;
            ((TextView) findViewCached(ResourceIds.caseCodeText)).setText(this.caseCode);
        } catch (Exception unused) {
        }
        // The observer is attached before the request, so the answer for idrow reaches
        // onCaseDataLoaded and replaces the intent's code.
        getViewModel().getTheftData().observe(this, new Observer<TheftDetailsDBModel>() {
            @Override
            public final void onChanged(TheftDetailsDBModel theftDetailsDBModel) {
                TheftDetailsCaseActivity.onCaseDataLoaded(TheftDetailsCaseActivity.this, theftDetailsDBModel);
            }
        });
        getViewModel().getTheftOpencode(ExtensionsKt.getPreferenceString(this, "idrow"));
        ExtensionsKt.setStatusBarColor$default(this, R.color.colorPrimary, false, 2, (Object) null);
        ((TextView) findViewCached(ResourceIds.statusText)).setText("Tu reporte fue recibido, pendiente de validación");
        AnimationUtils.loadAnimation(this, R.anim.pulse);
        // The reason is read again for each comparison. If it equals one of the digits 1 to 7, str
        // gets the fixed label at that position; otherwise str stays empty.
        String str = "";
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_reason_t").toString(), "1")) {
            str = "Línea directa";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_reason_t").toString(), "2")) {
            str = "Medidor dañado";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_reason_t").toString(), "3")) {
            str = "Medidor con suciedad o quebrado";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_reason_t").toString(), "4")) {
            str = "Servicio conectado directo";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_reason_t").toString(), "5")) {
            str = "Soldador conectado";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_reason_t").toString(), "6")) {
            str = "Otros";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_reason_t").toString(), "7")) {
            str = "Manipulación del medidor";
        }
        // An empty str means the stored value was not a digit from 1 to 7, so it is shown as
        // stored; for example a saved name such as Otros appears unchanged.
        if (Intrinsics.areEqual(str, "")) {
            ((TextView) findViewCached(ResourceIds.reasonText)).setText(ExtensionsKt.getPreferenceString(this, "theft_reason_t"));
        } else {
            ((TextView) findViewCached(ResourceIds.reasonText)).setText(str);
        }
        String str2 = "";
        // The schedule uses the same mapping, with the digits 1 to 4.
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_schedule_t").toString(), "1")) {
            str2 = "Mañana";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_schedule_t").toString(), "2")) {
            str2 = "Tarde";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_schedule_t").toString(), "3")) {
            str2 = "Noche";
        }
        if (Intrinsics.areEqual(ExtensionsKt.getPreferenceString(this, "theft_schedule_t").toString(), "4")) {
            str2 = "Permanente";
        }
        if (Intrinsics.areEqual(str2, "")) {
            ((TextView) findViewCached(ResourceIds.scheduleText)).setText(ExtensionsKt.getPreferenceString(this, "theft_schedule_t").toString());
        } else {
            ((TextView) findViewCached(ResourceIds.scheduleText)).setText(str2);
        }
        // The picture count is stored as a decimal number; drop the trailing ".0".
        ((TextView) findViewCached(ResourceIds.picturesCountText)).setText(StringsKt.replace(ExtensionsKt.getPreferenceString(this, "count_pictures").toString(), ".0", "", false));
        Log.e("horario:", ExtensionsKt.getPreferenceString(this, "theft_schedule_t"));
        Log.e("MOTIVO:", ExtensionsKt.getPreferenceString(this, "theft_reason_t"));
        ((TextView) findViewCached(ResourceIds.deptoText)).setText(ExtensionsKt.getPreferenceString(this, "theft_depto_t"));
        ((TextView) findViewCached(ResourceIds.cityText)).setText(ExtensionsKt.getPreferenceString(this, "theft_city_t"));
        ((TextView) findViewCached(ResourceIds.referenceText)).setText(ExtensionsKt.getPreferenceString(this, "theft_dir_reference"));
        ((TextView) findViewCached(ResourceIds.descriptionText)).setText(ExtensionsKt.getPreferenceString(this, "theft_description"));
    }

    // Looks up a view by id, caching it for later lookups.
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // A missing view is not cached, so null is returned and the search repeats on each call.
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Throws when the factory was never injected; the return after it is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // bindViews needs this layout in place before its lookups.
        setContentView(R.layout.activity_theft_details_case);
        bindViews();
    }

    // Creates the view model on first access.
    private final class ViewModelInitializer extends Lambda<AesViewModel> implements Function0<AesViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final AesViewModel invoke() {
            TheftDetailsCaseActivity activity = TheftDetailsCaseActivity.this;
            // The provider keeps the view model with this activity, so a recreated activity gets
            // the same instance back.
            return ViewModelProviders.of(activity, activity.getViewModelFactory()).get(AesViewModel.class);
        }
    }
}
