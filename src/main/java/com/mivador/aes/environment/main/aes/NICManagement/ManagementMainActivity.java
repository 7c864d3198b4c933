/*
 * Shows the user's operations as a list and lets them open NewOperationActivity or close the
 * screen. initView runs from onCreate and again from onResume. It shows the progress bar, runs the
 * dependency injection, wires both clicks and calls observeViewModel, which observes
 * getDeleteNicResult and then requests getMyOperationsGET. Each result goes to onReportLoaded,
 * which refills dataPlaces, rebuilds the adapter through setupRecycler and hides the progress bar.
 * Views are found once and kept in viewCache by findCachedView.
 */
package com.mivador.aes.environment.main.aes.NICManagement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import aes.viewmodel.AesViewModel;

import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.DataOperations;
import com.mivador.aes.core.api.aes.GestionListResponse;

import base.BaseActivity;

import runtime.ObjectUtils;

import di.AppContainer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ManagementMainActivity extends BaseActivity {
    /**
     * Maps a view id to its view; findCachedView fills it on first lookup.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ViewModelProvider.Factory viewModelFactory;


    /**
     * Replaced by a new ItemAdapter on every setupRecycler call.
     */
    private ItemAdapter<DataOperations> adapter;
    /**
     * Backing list handed to each adapter; onReportLoaded clears and refills this same instance
     * rather than replacing it.
     */
    private final ArrayList<DataOperations> dataPlaces = new ArrayList<>();
    /**
     * The supplier runs on the first getViewModel call and reads viewModelFactory, so that first
     * call must come after injection.
     */
    private final Lazy<AesViewModel> viewModelLazy = LazyKt.lazy(
            new ManagementViewModelSupplier());

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_management_main);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs initView again on every return to the screen, so the progress bar shows and the
        // list is requested again.
        initView();
    }

    public void initView() {
        // The bar stays visible until onReportLoaded or setupRecycler hides it.
        ProgressBar pggestionesx = (ProgressBar) findCachedView(R.id.pggestionesx);
        ObjectUtils.checkExpressionNotNull(pggestionesx, "pggestionesx");
        ExtensionsKt.show(pggestionesx);
        // Must run before observeViewModel, whose getViewModel call builds the view model from
        // viewModelFactory.
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.tintStatusBar(this, R.color.colorPrimary, false, 2, null);
        ((RelativeLayout) findCachedView(R.id.removeddakdake)).setOnClickListener(
                view -> ManagementMainActivity.onBackClicked(this, view));
        observeViewModel();
        ((ImageView) findCachedView(R.id.imageView15)).setOnClickListener(
                view -> ManagementMainActivity.onNewOperationClicked(this, view));
    }


    /**
     * Read by ManagementViewModelSupplier; with no factory set, throwUninitialized is called
     * instead of returning one.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        ObjectUtils.throwUninitialized("viewModelFactory");
        return null;
    }

    private AesViewModel getViewModel() {
        return viewModelLazy.getValue();
    }



    /**
     * Builds an explicit intent for NewOperationActivity; EmptyIntentConfigurer leaves it
     * unchanged before it is started.
     */
    private static final void onNewOperationClicked(ManagementMainActivity ManagementMainActivity, View view) {
        ObjectUtils.checkParameterNotNull(ManagementMainActivity, "this$0");
        Function1 configurer = EmptyIntentConfigurer.INSTANCE;
        Intent intent = new Intent(ManagementMainActivity, NewOperationActivity.class);
        configurer.invoke(intent);
        ManagementMainActivity.startActivity(intent);

    }

    private static final void onBackClicked(ManagementMainActivity ManagementMainActivity, View view) {
        ObjectUtils.checkParameterNotNull(ManagementMainActivity, "this$0");
        ManagementMainActivity.finish();

    }

    /**
     * The observer is bound to this activity's lifecycle, so results reach onReportLoaded only
     * while it is active; the request is made after the observer is in place.
     */
    public final void observeViewModel(){
        getViewModel().getDeleteNicResult().observe(this,
                response -> onReportLoaded(this, response));
        getViewModel().getMyOperationsGET();
    }

    /**
     * With a non-empty data collection, the rows become exactly that data, for example three items
     * give three rows. An empty collection leaves the previous rows and adapter in place and only
     * hides the progress bar.
     */
    private static final void onReportLoaded(ManagementMainActivity ManagementMainActivity, GestionListResponse GestionListResponse) {
        ObjectUtils.checkParameterNotNull(ManagementMainActivity, "this$0");
        GestionListResponse rpt = (GestionListResponse)GestionListResponse;
        Collection items = rpt.getData();
        // A null data collection fails here, before the current list is touched.
        ObjectUtils.checkNotNull(items);
        boolean hasItems =
                !items.isEmpty();
        if (hasItems) {
            ManagementMainActivity.dataPlaces.clear();
            ((RecyclerView) ManagementMainActivity.findCachedView(R.id.rvTheftsx)).getRecycledViewPool().clear();
            Iterable iterable = rpt.getData();
            ObjectUtils.checkNotNull(iterable);
            for (Object u : iterable) {
                ManagementMainActivity.dataPlaces.add((DataOperations)u);
            }
            // setupRecycler also hides the progress bar, so a non-empty response hides it twice.
            ManagementMainActivity.setupRecycler();
        }
        // Also reached on an empty response, which is the only place the loading state ends in
        // that case.
        ProgressBar pggestionesx = (ProgressBar) ManagementMainActivity.findCachedView(
                R.id.pggestionesx);
        ObjectUtils.checkExpressionNotNull(pggestionesx, "pggestionesx");
        ExtensionsKt.hide(pggestionesx);
    }

    /**
     * Each call builds a fresh ItemAdapter over the shared dataPlaces list, using the
     * row_gestiones layout and PlaceRowBinder to fill each row.
     */
    private final void setupRecycler(){
        ProgressBar pggestionesx = (ProgressBar) findCachedView(R.id.pggestionesx);
        ObjectUtils.checkExpressionNotNull(pggestionesx, "pggestionesx");
        ExtensionsKt.hide(pggestionesx);
        adapter = new ItemAdapter(R.layout.row_gestiones, dataPlaces, new PlaceRowBinder());
        RecyclerView rvThefts = (RecyclerView) findCachedView(R.id.rvTheftsx);
        ObjectUtils.checkExpressionNotNull(rvThefts, "rvTheftsx");
        ExtensionsKt.attachAdapter(rvThefts,adapter, true);
        RecyclerView.Adapter recyclerAdapter = adapter;
        if (recyclerAdapter == null) {
            ObjectUtils.throwUninitialized("adapterDataPlaces");
            recyclerAdapter = null;
        }
        // Redraws every row from dataPlaces.
        recyclerAdapter.notifyDataSetChanged();
    }


    /**
     * ItemAdapter receives this as its row-binding function; invoke casts its four arguments and
     * passes them to bindRow.
     */
    final class PlaceRowBinder extends Lambda implements Function4 {
        /**
         * The nic field is set twice and the second text is kept: the NIC, a space, then the
         * creation date from formatDate. Any parse failure in formatDate propagates out of this
         * method.
         */
        public final void bindRow(ItemAdapter.ItemAdapterHolder itemAdapterHolder, View view, DataOperations rcp, int i) {
            ObjectUtils.checkParameterNotNull(itemAdapterHolder, "itemAdapterHolder");
            ObjectUtils.checkParameterNotNull(view, "v");
            ObjectUtils.checkParameterNotNull(rcp, "ex");

            ((TextView) view.findViewById(R.id.title)).setText(String.valueOf(rcp.getCategory()));
            ((TextView) view.findViewById(R.id.textView334)).setText(String.valueOf(rcp.getOpenCode()));
            ((TextView) view.findViewById(R.id.textView335x)).setText(String.valueOf(rcp.getStatus()));
            ((TextView) view.findViewById(R.id.hora)).setText(formatDate(String.valueOf(rcp.getCreatedAt())));

            ((TextView) view.findViewById(R.id.nic)).setText(String.valueOf(rcp.getNic()));
            ((TextView) view.findViewById(R.id.nic)).setText(rcp.getNic() + " " +formatDate(String.valueOf(rcp.getCreatedAt())));

            // alternate row background colours
            ((RelativeLayout) view.findViewById(R.id.relativeLayout13)).setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#E5E5E5" : "#ffffff"));
        }

        /**
         * The fourth argument arrives as a boxed Number and is unboxed to the row position.
         */
        @Override
        public Object invoke(Object device, Object obj2, Object obj3, Object obj4) {
            bindRow((ItemAdapter.ItemAdapterHolder)device, (View) obj2, (DataOperations) obj3, ((Number) obj4).intValue());
            return Unit.INSTANCE;
        }

        PlaceRowBinder() {
            // 4 is the arity given to Lambda and matches the four invoke arguments.
            super(4);
        }
    }

    /**
     * Parses a timestamp in the form EEE, dd MMM yyyy HH:mm:ss z (English names, GMT when no zone
     * applies) and formats it as dd/MM/yyyy in the device zone. Near midnight the shown day can
     * therefore differ from the GMT day. A null date passed through String.valueOf becomes the
     * text "null", which does not parse.
     */
    public final String formatDate(String x) {
        try {
            ObjectUtils.checkParameterNotNull(x, "x");
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            return simpleDateFormat.format(dateFormat.parse(x)).toString();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the method compile without a
            // return value, and a ParseException leaves unchecked.
            throw sneakyThrow(thrown);
        }
    }

    private final class ManagementViewModelSupplier extends Lambda<AesViewModel> implements Function0<AesViewModel> {
        ManagementViewModelSupplier() {
            super(0);
        }

        @Override
        public final AesViewModel invoke() {
            ManagementMainActivity ManagementMainActivity = ManagementMainActivity.this;
            // ViewModelProviders keeps one AesViewModel per activity scope, so later calls return
            // the same instance.
            return ViewModelProviders.of(ManagementMainActivity, ManagementMainActivity.getViewModelFactory()).get(AesViewModel.class);
        }
    }


    /**
     * A lookup that finds no view is not cached, so the next call searches again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception is thrown without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
