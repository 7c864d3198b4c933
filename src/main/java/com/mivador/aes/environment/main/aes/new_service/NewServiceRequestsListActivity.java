/*
 * Lists the user's new-service requests and opens either the detail of a tapped one or the first
 * form step. observeRequests subscribes to the view model's list and then asks it to load; each
 * non-empty response replaces the requests list and rebuilds the adapter through fillRecyclerView.
 * Tapping a row serializes that request to JSON and stores it as a preference before starting the
 * detail activity. setupViews runs from both onCreate and onResume.
 */
package com.mivador.aes.environment.main.aes.new_service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import viewmodel.ServicesViewModel;

import com.google.gson.Gson;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.ServiceInfo;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import lc.ResourceIds;

import di.AppContainer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class NewServiceRequestsListActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<Integer, View>();
    /**
     * Replaced on every fill, never updated in place.
     */
    private ItemAdapter<ServiceInfo> requestsAdapter;
    private final Lazy<ServicesViewModel> viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(ServicesViewModel.class));
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Shared by the observer, which refills it, and by each adapter built in fillRecyclerView,
     * which reads it.
     */
    private final ArrayList<ServiceInfo> requests = new ArrayList<>();

    /**
     * Builds a fresh adapter over requests each time, so it must run after requests is refilled.
     */
    private final void fillRecyclerView() {
        Log.e("FILLRV", requests.toString());
        requestsAdapter = new ItemAdapter(R.layout.row_new_requests,requests,
                new Function4<ItemAdapter.ItemHolder, View, ServiceInfo, Integer, Unit>() {
                    @Override
                    public Unit invoke(ItemAdapter.ItemHolder holder, View v, final ServiceInfo ex, Integer position) {
                        // After the null checks, the row shows the code, the open code and the
                        // creation date as reformatted by formatDate, which throws if the date
                        // does not match its pattern.
                        Intrinsics.checkNotNullParameter(holder, "holder");
                        Intrinsics.checkNotNullParameter(v, "v");
                        Intrinsics.checkNotNullParameter(ex, "ex");
                        ((TextView) v.findViewById(ResourceIds.txtCode)).setText(ex.getCode());
                        ((TextView) v.findViewById(ResourceIds.txtOpenCode)).setText(String.valueOf(ex.getOpenCode()));
                        ((TextView) v.findViewById(ResourceIds.txtDate)).setText(ex.getDateCreated());
                        ((TextView) v.findViewById(ResourceIds.txtDate)).setText(formatDate(String.valueOf(ex.getDateCreated())));
                        // The listener captures this row's ex, so each row opens its own request.
                        v.setOnClickListener(new View.OnClickListener() {
                            public void onItemClick(ServiceInfo serviceInfo, NewServiceRequestsListActivity activity, View it) {
                                Intrinsics.checkNotNullParameter(serviceInfo, "$ex");
                                Intrinsics.checkNotNullParameter(activity, "this$0");
                                String json = new Gson().toJson(serviceInfo);
                                Intrinsics.checkNotNullExpressionValue(json,"json");
                                // Saves the whole request as JSON under nr_dtail; the detail
                                // activity is started with no extras, so this preference is what
                                // carries the request over.
                                ExtensionsKt.setPreference(activity,"nr_dtail",json);
                                Intent intent = new Intent(activity, NewRequestDetailActivity.class);
                                OpenDetailConfigurator.INSTANCE.invoke(intent);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onClick(View it) {
                                onItemClick(ex, NewServiceRequestsListActivity.this,it);
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
        // The new adapter is attached on every fill, replacing the previous one.
        RecyclerView rvThefts = (RecyclerView) _$_findCachedViewById(ResourceIds.rvThefts);
        Intrinsics.checkNotNullExpressionValue(rvThefts, "rvThefts");
        ExtensionsKt.setupRecyclerView(rvThefts, requestsAdapter, true);
        requestsAdapter.notifyDataSetChanged();
    }

    private final ServicesViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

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
     * Parses a date written as weekday, day, month name, year, time and zone in US English, with
     * GMT as the default zone, and prints only day, month name and year. The printer uses the
     * device's default zone, so a time near midnight GMT can print a neighbouring day. A null or
     * unparsable string throws, rethrown unchecked through sneakyThrow.
     */
    public final String formatDate(String x) {
        try {
            Intrinsics.checkNotNullParameter(x, "x");
            SimpleDateFormat parseFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            parseFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            SimpleDateFormat printFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            return printFormat.format(parseFormat.parse(x));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers the observer, then triggers the load; an empty data list leaves the shown requests
     * as they were.
     */
    public final void observeRequests() {
        getViewModel().getNicList().observe(this, resp -> {
            Log.e("NS------>", resp.toString());
            if (!resp.getData().isEmpty()) {
                requests.clear();
                ((RecyclerView) _$_findCachedViewById(ResourceIds.rvThefts)).getRecycledViewPool().clear();
                for (ServiceInfo ex : resp.getData()) {
                    Log.e("NS------>", ex.toString());
                    requests.add(ex);
                }
                fillRecyclerView();
            }
        });
        getViewModel().getMyNewRequests();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    public void setupViews() {
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);
        AppContainer.graphHolder.get().inject(this);
        ((ImageView) _$_findCachedViewById(ResourceIds.imgAddRequest)).setOnClickListener(view -> {
            Intent intent = new Intent(NewServiceRequestsListActivity.this, NewServiceForm1Activity.class);
            OpenForm1Configurator.INSTANCE.invoke(intent);
            startActivity(intent);
        });
        // Because setupViews runs on create and again on every resume, including right after
        // creation, this registers the observer and reloads the list each time.
        observeRequests();

        ((RelativeLayout) _$_findCachedViewById(ResourceIds.btnBackRequests)).setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_service_requests_list);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns injection, the listeners and the request load, so the list is fetched again
        // whenever the screen returns to the foreground.
        setupViews();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at runtime and the original throwable
        // propagates as is; the declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
