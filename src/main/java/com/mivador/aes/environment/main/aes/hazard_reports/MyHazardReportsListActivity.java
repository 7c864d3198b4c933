/*
 * Shows a list of hazard reports loaded through AesViewModel, with a progress bar, a no-data text
 * and buttons to add a report, go back or sign in. setupViews runs on create and on every resume:
 * it sets the loading state, injects dependencies, wires the click listeners and requests the
 * reports. The view model's result LiveData feeds onReportsLoaded, which refills the shared places
 * list and rebuilds the adapter. A card click stores the report id under case_code and opens the
 * details screen. Views are found through findCachedView, which memoises findViewById results in
 * viewCache.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.DataHazard;
import com.mivador.aes.core.api.aes.MyHazardReportsModel;
import com.mivador.aes.environment.session.login.LoginActivity;

import aes.viewmodel.AesViewModel;
import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import di.AppContainer;

import lc.ResourceIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class MyHazardReportsListActivity extends AppCompatActivity {
    /**
     * Built on the first getViewModel call and reused after that; ViewModelProviders scopes the
     * AesViewModel to this activity, so later calls get the same instance and the same LiveData
     * that fetchReports observes.
     */
    private final Lazy viewModelLazy;
    private ItemAdapter<DataHazard> adapterDataPlaces;
    /**
     * Backing list handed to each new ItemAdapter; onReportsLoaded clears and refills it in place
     * before rebuilding the adapter.
     */
    private final ArrayList<DataHazard> places = new ArrayList<>();
    /**
     * Read only once, when viewModelLazy first runs, so it must be set by then; setupViews calls
     * inject before fetchReports, the first use of the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * View lookups keyed by resource id, filled by findCachedView and never emptied in this class.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public MyHazardReportsListActivity() {
        super();
        this.viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(AesViewModel.class));
    }

    private final void setupAdapter() {
        // Binds each hazard_card: fills the code, a fixed title, the reason label and the
        // location, then sets the click handler for the item bound now.
        this.adapterDataPlaces = new ItemAdapter<>(R.layout.hazard_card, this.places, new Function4() {
            public final void invoke(ItemAdapter.ViewHolder viewHolder, View view, final DataHazard item, int position) {
                // Maps the reason id to its description
                Integer title = item.getReasonId();
                // Ids 1 to 14 each get their own label; any other id, such as 0 or 15, and a null
                // id both give an empty reason text.
                String reasonString;
                // The null check has to come first, because comparing the boxed Integer with an
                // int literal unboxes it and would throw NullPointerException for a null id.
                if (title != null) {
                    if (title == 1) {
                        reasonString = "Daño en el transformador";
                    } else if (title == 2) {
                        reasonString = "Lineas en el suelo";
                    } else if (title == 3) {
                        reasonString = "Variaciones de voltaje";
                    } else if (title == 4) {
                        reasonString = "Daños retenida";
                    } else if (title == 5) {
                        reasonString = "Daños en acometida";
                    } else if (title == 6) {
                        reasonString = "Línea rota";
                    } else if (title == 7) {
                        reasonString = "Poste chocado";
                    } else if (title == 8) {
                        reasonString = "Conato de incendio";
                    } else if (title == 9) {
                        reasonString = "Líneas eléctricas bajas";
                    } else if (title == 10) {
                        reasonString = "Líneas cortocircuitadas";
                    } else if (title == 11) {
                        reasonString = "Falso contacto";
                    } else if (title == 12) {
                        reasonString = "Poste desplomado";
                    } else if (title == 13) {
                        reasonString = "Poste lavado de la base";
                    } else if (title == 14) {
                        reasonString = "Fallas en alumbrado público";
                    } else {
                        reasonString = "";
                    }
                } else {
                    reasonString = "";
                }

                ((TextView) view.findViewById(ResourceIds.codeText)).setText(item.getCode());
                ((TextView) view.findViewById(ResourceIds.titleText)).setText("Reporte de peligros en la red");
                ((TextView) view.findViewById(ResourceIds.reasonText)).setText(reasonString);
                // Joins getDeptoName and getMuniName with a comma and space, so names A and B show
                // as "A, B"; a null name appears as the text null.
                String location = item.getDeptoName() + ", " + item.getMuniName();
                ((TextView) view.findViewById(ResourceIds.locationText)).setText(location);
                // Binding sets a new listener each time, replacing the old one, so a recycled card
                // view always opens the item it currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        Log.e("CASECODE", String.valueOf(item.getId()));
                        // The report id is saved as text under case_code before the details
                        // activity starts, so the value is already stored when that screen opens.
                        ExtensionsKt.setPreference(MyHazardReportsListActivity.this, "case_code", String.valueOf(item.getId()));
                        Function1 block = CaseDetailsIntentConfigurer.INSTANCE;
                        Intent intent = new Intent(MyHazardReportsListActivity.this, HazardReportsDetailsCaseActivity.class);
                        block.invoke(intent);
                        MyHazardReportsListActivity.this.startActivity(intent);
                    }
                });
            }

            @Override
            public Object invoke(Object holder, Object view, Object item, Object position) {
                // Generic entry point: casts the four arguments, unboxes the position through
                // Number, and returns Unit as Function4 requires.
                this.invoke((ItemAdapter.ViewHolder) holder, (View) view, (DataHazard) item, ((Number) position).intValue());
                return Unit.INSTANCE;
            }
        });

        RecyclerView view = (RecyclerView) findCachedView(ResourceIds.rvThefts);
        ExtensionsKt.setupRecyclerView(view, this.adapterDataPlaces, true);
        this.adapterDataPlaces.notifyDataSetChanged();
    }

    /**
     * Handles each result: a non-empty list replaces places and rebuilds the adapter with the list
     * shown, while an empty one hides the progress bar and shows the list area together with the
     * no-data text.
     */
    private static final void onReportsLoaded(MyHazardReportsListActivity activity, MyHazardReportsModel reports) {
        if (!reports.getData().isEmpty()) {
            TextView noData = (TextView) activity.findCachedView(ResourceIds.nodata);
            ExtensionsKt.hideWithAnimation(noData);
            ProgressBar bar = (ProgressBar) activity.findCachedView(ResourceIds.pgbarloader_1);
            ExtensionsKt.hideWithAnimation(bar);
            RecyclerView list = (RecyclerView) activity.findCachedView(ResourceIds.rvThefts);
            ExtensionsKt.showWithAnimation(list);
            activity.places.clear();
            ((RecyclerView) activity.findCachedView(ResourceIds.rvThefts)).getRecycledViewPool().clear();
            for (DataHazard hazard : reports.getData()) {
                activity.places.add(hazard);
            }
            // A fresh adapter is built on every non-empty result instead of updating the previous
            // one.
            activity.setupAdapter();
        } else {
            ProgressBar bar = (ProgressBar) activity.findCachedView(ResourceIds.pgbarloader_1);
            ExtensionsKt.hideWithAnimation(bar);
            RecyclerView list = (RecyclerView) activity.findCachedView(ResourceIds.rvThefts);
            ExtensionsKt.showWithAnimation(list);
            TextView noData = (TextView) activity.findCachedView(ResourceIds.nodata);
            ExtensionsKt.showWithAnimation(noData);
        }
    }

    private final AesViewModel getViewModel() {
        return (AesViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Floating-button handler: clears the step preferences first so HazardStep1Activity starts
     * without values kept from an earlier report, then launches it.
     */
    private static final void onStep1Click(MyHazardReportsListActivity activity, View view) {
        activity.clearStepPreferences();
        Function1 block = Step1IntentConfigurer.INSTANCE;
        Intent intent = new Intent(activity, HazardStep1Activity.class);
        block.invoke(intent);
        activity.startActivity(intent);
    }

    /**
     * Same flow as onStep1Click for the inline add-report button, differing only in the configurer
     * applied to the intent.
     */
    private static final void onStep1ButtonClick(MyHazardReportsListActivity activity, View view) {
        activity.clearStepPreferences();
        Function1 block = Step1ButtonIntentConfigurer.INSTANCE;
        Intent intent = new Intent(activity, HazardStep1Activity.class);
        block.invoke(intent);
        activity.startActivity(intent);
    }

    private static final void onBackClick(MyHazardReportsListActivity activity, View it) {
        activity.finish();
    }

    private static final void onLoginClick(MyHazardReportsListActivity activity, View view) {
        Function1 block = LoginIntentConfigurer.INSTANCE;
        Intent intent = new Intent(activity, LoginActivity.class);
        block.invoke(intent);
        activity.startActivity(intent);
    }

    private static final void hideSignInButton(MyHazardReportsListActivity activity, View view) {
        RelativeLayout layout = (RelativeLayout) activity.findCachedView(ResourceIds.signinBtnx);
        ExtensionsKt.hideWithAnimation(layout);
    }

    /**
     * Returns the cached view for an id, or looks it up with findViewById and caches it; a null
     * result is not stored, so a later call searches again.
     */
    public View findCachedView(int i) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            if (view == null) {
                return null;
            }

            cache.put(i, view);
        }

        return view;
    }

    /**
     * Resets nine step keys to empty strings; both add-report handlers call this before opening
     * the first step.
     */
    public final void clearStepPreferences() {
        ExtensionsKt.setPreference(this, "hazard_depto_t", "");
        ExtensionsKt.setPreference(this, "hazard_city_t", "");
        ExtensionsKt.setPreference(this, "hazard_dir_reference", "");
        ExtensionsKt.setPreference(this, "hazard_schedule_t", "");
        ExtensionsKt.setPreference(this, "hazard_description", "");
        ExtensionsKt.setPreference(this, "hazard_reason_t", "");
        ExtensionsKt.setPreference(this, "count_pictures", "");
        ExtensionsKt.setPreference(this, "pictures_urls", "");
        ExtensionsKt.setPreference(this, "pictures", "");
    }

    // The observer is registered on the first call only, so each answer is shown once.
    public final void fetchReports() {
        // The observer is tied to this activity as lifecycle owner, so results are delivered only
        // while it is started and the observer is removed on destroy.
        if (!getViewModel().getInnoFormResult().hasObservers()) getViewModel().getInnoFormResult().observe(this, model -> onReportsLoaded(this, model));
        // Every call asks for a fresh load; the answer comes back through the observed LiveData,
        // not as a return value.
        getViewModel().fetchHazardReports();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, since findCachedView can only find views once
        // they are inflated.
        this.setContentView(R.layout.activity_my_hazard_reports_list);
        this.setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first launch, so setupViews and its fetch run again
        // then and on every return to the screen.
        this.setupViews();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    public void setupViews() {
        // Starts in the loading state: progress bar shown, list and no-data text hidden until
        // onReportsLoaded changes them.
        ProgressBar bar = (ProgressBar) this.findCachedView(ResourceIds.pgbarloader_1);
        ExtensionsKt.showWithAnimation(bar);
        RecyclerView list = (RecyclerView) this.findCachedView(ResourceIds.rvThefts);
        ExtensionsKt.hideWithAnimation(list);
        TextView noData = (TextView) this.findCachedView(ResourceIds.nodata);
        ExtensionsKt.hideWithAnimation(noData);
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);
        AppContainer.graphHolder.get().inject(this);
        ((FloatingActionButton) this.findCachedView(ResourceIds.addReportFab)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onStep1Click(MyHazardReportsListActivity.this, it);
            }
        });
        ((RelativeLayout) this.findCachedView(ResourceIds.addReportButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onStep1ButtonClick(MyHazardReportsListActivity.this, it);
            }
        });
        this.fetchReports();
        ((RelativeLayout) this.findCachedView(ResourceIds.backButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onBackClick(MyHazardReportsListActivity.this, it);
            }
        });
        ((RelativeLayout) this.findCachedView(ResourceIds.signinBtnx)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onLoginClick(MyHazardReportsListActivity.this, it);
            }
        });
        ((ImageView) this.findCachedView(ResourceIds.closeSignInImage)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                hideSignInButton(MyHazardReportsListActivity.this, it);
            }
        });
        // With the USER_SESSION preference true the sign-in bar is set GONE; otherwise its
        // visibility is left as the layout or an earlier hide set it.
        if (ExtensionsKt.getPreferenceBoolean(this, "USER_SESSION")) {
            ((RelativeLayout) this.findCachedView(ResourceIds.signinBtnx)).setVisibility(View.GONE);
        }
    }
}
