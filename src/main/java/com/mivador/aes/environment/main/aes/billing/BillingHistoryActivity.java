/*
 * Shows the bill history for one of the user's saved NICs. On setup, loadNics reads the saved NIC
 * and alias lists from preferences and fills the dropdown with aliases. When there is at least one
 * alias, it derives the digit string nic from the first one and calls fetchBills; picking another
 * alias does the same through onNicItemSelected. fetchBills asks the shared view model for
 * history, and the LiveData result reaches onHistoryLoaded, which refills billList and rebuilds
 * the RecyclerView adapter through setupList. Tapping a row opens PDFViewerActivity with the
 * receipt's URL and an id built from nic.
 */
package com.mivador.aes.environment.main.aes.billing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.DataHistory;
import com.mivador.aes.core.api.aes.DataHistoryResponse;

import di.AppContainer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import lc.ResourceIds;

import runtime.ObjectUtils;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import aes.viewmodel.AesViewModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingHistoryActivity extends BaseActivity {
    /**
     * Rebuilt on every setupList call and always wraps billList, so the rows shown are whatever
     * billList holds at that moment.
     */
    private ItemAdapter<DataHistory> adapterDataPlaces;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Views found by id, kept so repeated lookups skip findViewById; ids that are not found are
     * never stored.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();
    /**
     * Filled by the initializer registered in the constructor and evaluated on the first
     * getViewModel call.
     */
    private final Lazy viewModel$delegate;
    /**
     * Digits-only key of the selected account. It starts empty, is set from the first alias or a
     * dropdown pick, and is read both for history requests and for the receipt extra.
     */
    private String nic = "";
    /**
     * Adapter backing list; onHistoryLoaded replaces its contents in place instead of swapping the
     * list object.
     */
    private final ArrayList<DataHistory> billList = new ArrayList<>();
    /**
     * Parallel to nicsAlias by index: the alias at position i labels the NIC at position i.
     */
    private List<String> nics = CollectionsKt.emptyList();
    private List<String> nicsAlias = CollectionsKt.emptyList();

    private final AesViewModel getViewModel() {
        return (AesViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Reads the JSON lists stored under my_nics and my_nics_alias, shows one dropdown entry per
     * NIC labelled by the alias at the same index, and preselects the first entry. Any failure,
     * including a JSON parse error, is rethrown unchecked to setupViews and from there out of
     * onCreate.
     */
    public final void loadNics() {
        try {
            String nicsStr = ExtensionsKt.getPreferenceString(this, "my_nics");
            Gson gson_nics = new Gson();
            Type nics_List = new NicsTypeToken().getType();
            ObjectUtils.checkNotNullExpressionValue(nics_List, "object : TypeToken<List<String?>?>() {}.type");
            Object fromJson = gson_nics.fromJson(nicsStr, nics_List);
            ObjectUtils.checkNotNullExpressionValue(fromJson, "gson_nics.fromJson<List<…edObject_nics, nics_List)");
            this.nics = (List) fromJson;
            String nicsAliasStr = ExtensionsKt.getPreferenceString(this, "my_nics_alias");
            Gson gson_nics_alias = new Gson();
            Type nics_alias_List = new NicsAliasTypeToken().getType();
            ObjectUtils.checkNotNullExpressionValue(nics_alias_List, "object : TypeToken<List<String?>?>() {}.type");
            Object fromJson2 = gson_nics_alias.fromJson(nicsAliasStr, nics_alias_List);
            ObjectUtils.checkNotNullExpressionValue(fromJson2, "gson_nics_alias.fromJson…t_alias, nics_alias_List)");
            this.nicsAlias = (List) fromJson2;
            ArrayList list = new ArrayList();
            int i = 0;
            // The loop uses nics only for its length and index; every label comes from nicsAlias.
            for (Object item : this.nics) {
                int index = i;
                i++;
                // The counter can only turn negative after int overflow.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String nic = (String) item;
                list.add(getNicsAlias().get(index).toString());
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, list);
            // With no saved NICs the hint, nic and request are all skipped, and the list stays
            // empty.
            if (list.size() > 0) {
                ((MaterialAutoCompleteTextView) findCachedViewById(ResourceIds.actvNic)).setHint((CharSequence) list.get(0));
                // Falls back to the first six characters when the entry is shorter than seven.
                try {
                    // Example: alias 12-3456 Casa is cut to 12-3456, which gives nic 123456; alias
                    // 1234567 Casa gives 1234567.
                    String substring = ((String) list.get(0)).toString().substring(0, 7);
                    ObjectUtils.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    StringBuilder stringBuilder = new StringBuilder();
                    for (char it : substring.toCharArray()) {
                        if (Character.isDigit(it)) {
                            stringBuilder.append(it);
                        }
                    }
                    String sb = stringBuilder.toString();
                    ObjectUtils.checkNotNullExpressionValue(sb, "filterTo(StringBuilder(), predicate).toString()");
                    this.nic = sb;
                } catch (Exception e) {
                    // An entry with fewer than six characters is taken whole.
                    String substring2 = ((String) list.get(0)).toString().substring(0, Math.min(6, ((String) list.get(0)).length()));
                    ObjectUtils.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                    StringBuilder stringBuilder2 = new StringBuilder();
                    for (char it2 : substring2.toCharArray()) {
                        if (Character.isDigit(it2)) {
                            stringBuilder2.append(it2);
                        }
                    }
                    String sb2 = stringBuilder2.toString();
                    ObjectUtils.checkNotNullExpressionValue(sb2, "filterTo(StringBuilder(), predicate).toString()");
                    this.nic = sb2;
                }
                // Only the first entry triggers a load here; later loads come from the item click
                // listener.
                fetchBills();
            }
            ((MaterialAutoCompleteTextView) findCachedViewById(ResourceIds.actvNic)).setOnItemClickListener((adapterView, view, i2, j) -> {
                onNicItemSelected(BillingHistoryActivity.this, list, adapterView, view, i2, j);
            });
            ((MaterialAutoCompleteTextView) findCachedViewById(ResourceIds.actvNic)).setAdapter(arrayAdapter);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Click handler: takes the digits of the chosen alias's first seven characters (or all of a
     * shorter one) and refetches.
     */
    public static final void onNicItemSelected(BillingHistoryActivity this$0, ArrayList list, AdapterView parent, View view, int position, long id) {
        try {
            ObjectUtils.checkNotNullParameter(this$0, "this$0");
            ObjectUtils.checkNotNullParameter(list, "$list");
            Object obj = list.get(position);
            ObjectUtils.checkNotNullExpressionValue(obj, "list[position]");
            String str = (String) obj;
            int i = 0;
            // Example: alias 98 Casa has exactly seven characters, so it is kept whole and gives
            // nic 98.
            String substring = str.substring(0, Math.min(7, str.length()));
            ObjectUtils.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            StringBuilder stringBuilder = new StringBuilder();
            int length = substring.length();
            while (i < length) {
                int i2 = i;
                i++;
                char it = substring.charAt(i2);
                if (Character.isDigit(it)) {
                    stringBuilder.append(it);
                }
            }
            String sb = stringBuilder.toString();
            ObjectUtils.checkNotNullExpressionValue(sb, "filterTo(StringBuilder(), predicate).toString()");
            // nic is overwritten before fetchBills runs, because fetchBills reads it.
            this$0.nic = sb;
            this$0.fetchBills();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Creates a fresh adapter over billList with RowBinder as its bind callback, attaches it to
     * rvList and redraws every row.
     */
    private final void setupList() {
        // Bind callback for the adapter; the four-argument invoke unboxes its arguments and
        // forwards them to the typed invoke.
        final class RowBinder extends Lambda implements Function4 {
            RowBinder() {
                super(4);
            }

            @Override
            public Object invoke(Object viewHolder, Object view, Object dataHistory, Object num) {
                invoke((ItemAdapter.ViewHolder) viewHolder, (View) view, (DataHistory) dataHistory, ((Number) num).intValue());
                return Unit.INSTANCE;
            }

            /**
             * Fills one row from ex: the date, the amount as $<imp> - <csmo>kWh, and the status.
             * Rows alternate grey on even positions and white on odd ones, so position 3 is white.
             */
            public final void invoke(ItemAdapter.ViewHolder holder, View v, final DataHistory ex, int position) {
                ObjectUtils.checkNotNullParameter(holder, "holder");
                ObjectUtils.checkNotNullParameter(v, "v");
                ObjectUtils.checkNotNullParameter(ex, "ex");
                ((TextView) v.findViewById(ResourceIds.tvBillDate)).setText(ex.getFFact());
                ((TextView) v.findViewById(ResourceIds.tvBillAmount)).setText("$" + ex.getImpFact() + " - " + ex.getCsmoFact() + "kWh");
                ((TextView) v.findViewById(ResourceIds.tvBillStatus)).setText(ex.getStatus());
                final BillingHistoryActivity billingHistoryActivity = BillingHistoryActivity.this;
                // The click handler captures this row's ex, so each row opens its own receipt.
                v.setOnClickListener(view -> openReceipt(billingHistoryActivity, ex, view));
                ((RelativeLayout) v.findViewById(ResourceIds.rlBillRow)).setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#E5E5E5" : "#ffffff"));
            }

            /**
             * Shows a wait toast, then starts PDFViewerActivity with the extras that ReceiptExtras
             * puts on the intent.
             */
            private static final void openReceipt(BillingHistoryActivity this$0, DataHistory ex, View it) {
                ObjectUtils.checkNotNullParameter(this$0, "this$0");
                ObjectUtils.checkNotNullParameter(ex, "$ex");
                ExtensionsKt.showInfoToast$default(this$0, "Espere un momento", false, 2, null);
                final class ReceiptExtras extends Lambda implements Function1 {
                    ReceiptExtras() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object intent) {
                        applyExtras((Intent) intent);
                        return Unit.INSTANCE;
                    }

                    public final void applyExtras(Intent launchActivity) {
                        ObjectUtils.checkNotNullParameter(launchActivity, "$this$launchActivity");
                        // String.valueOf turns a null URL into the text null instead of failing.
                        launchActivity.putExtra("pdf_url", String.valueOf(ex.getUrlRecibo()));
                        // Built by ObjectUtils.stringPlus from nic and this receipt's number. Both
                        // are read when the row is clicked, so a NIC change made after binding is
                        // reflected.
                        launchActivity.putExtra("nic", ObjectUtils.stringPlus(this$0.getNic(), ex.getNumRecibo()));
                    }
                }
                Function1<Intent, Unit> extras = new ReceiptExtras();
                Intent intent = new Intent(this$0, PDFViewerActivity.class);
                extras.invoke(intent);
                this$0.startActivity(intent);
            }
        }
        this.adapterDataPlaces = new ItemAdapter<>(R.layout.row_history_bill, this.billList, new RowBinder());
        RecyclerView rvList = (RecyclerView) findCachedViewById(ResourceIds.rvList);
        ObjectUtils.checkNotNullExpressionValue(rvList, "rvList");
        RecyclerView.Adapter adapter = this.adapterDataPlaces;
        RecyclerView.Adapter adapter2 = null;
        // adapterDataPlaces was assigned just above, so neither null branch runs here.
        if (adapter == null) {
            ObjectUtils.throwUninitializedPropertyAccessException("adapterDataPlaces");
            adapter = null;
        }
        ExtensionsKt.setupRecyclerView$default(rvList, (RecyclerView.Adapter) adapter, false, 2, (Object) null);
        RecyclerView.Adapter adapter3 = this.adapterDataPlaces;
        if (adapter3 == null) {
            ObjectUtils.throwUninitializedPropertyAccessException("adapterDataPlaces");
        } else {
            adapter2 = adapter3;
        }
        // Redraws all rows, because billList was replaced as a whole.
        adapter2.notifyDataSetChanged();
    }

    /**
     * Adds an observer on getHazards on the first call only (so a later NIC does not get the
     * previous NIC's bills), then requests history for the first seven characters of nic.
     */
    public final void fetchBills() throws IOException {
        // Repeated fetches from dropdown picks reuse one observer instead of stacking callbacks
        // that would each rebuild the list.
        if (!getViewModel().getHazards().hasObservers())
            getViewModel().getHazards().observe(this, it -> onHistoryLoaded(BillingHistoryActivity.this, it));
        // Falls back to the first six characters when the NIC is shorter than seven.
        try {
            AesViewModel viewModel = getViewModel();
            // nic normally holds only digits already, so filtering again changes nothing. The cut
            // to seven throws for a shorter nic and sends control to the fallback.
            String substring = this.nic.substring(0, 7);
            ObjectUtils.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < substring.length(); i++) {
                char it = substring.charAt(i);
                if (Character.isDigit(it)) {
                    stringBuilder.append(it);
                }
            }
            String sb = stringBuilder.toString();
            ObjectUtils.checkNotNullExpressionValue(sb, "filterTo(StringBuilder(), predicate).toString()");
            viewModel.fetchHistory(sb);
        } catch (Exception e) {
            AesViewModel viewModel2 = getViewModel();
            // A NIC shorter than six digits is taken whole.
            String substring2 = this.nic.substring(0, Math.min(6, this.nic.length()));
            ObjectUtils.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            StringBuilder stringBuilder2 = new StringBuilder();
            for (int i2 = 0; i2 < substring2.length(); i2++) {
                char it2 = substring2.charAt(i2);
                if (Character.isDigit(it2)) {
                    stringBuilder2.append(it2);
                }
            }
            String sb2 = stringBuilder2.toString();
            ObjectUtils.checkNotNullExpressionValue(sb2, "filterTo(StringBuilder(), predicate).toString()");
            viewModel2.fetchHistory(sb2);
        }
    }

    /**
     * Handles each history result. A non-empty list replaces billList and clears the recycled view
     * pool before setupList builds a new adapter. An empty list leaves the old rows on screen and
     * shows an error ending in 0; any exception in the block shows the same text ending in 1,
     * which tells the two cases apart.
     */
    private static final void onHistoryLoaded(BillingHistoryActivity this$0, DataHistoryResponse it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        try {
            List<DataHistory> data = it.getData();
            ObjectUtils.checkNotNull(data);
            if (data.size() > 0) {
                this$0.billList.clear();
                ((RecyclerView) this$0.findCachedViewById(ResourceIds.rvList)).getRecycledViewPool().clear();
                List<DataHistory> data2 = it.getData();
                ObjectUtils.checkNotNull(data2);
                for (DataHistory dataHistory : data2) {
                    this$0.billList.add(dataHistory);
                }
                this$0.setupList();
                return;
            }
            ExtensionsKt.showErrorToast$default(this$0, "No se ha podido cargar datos, por favor seleccione otro NIC o compruebe su internet 0", false, 2, null);
        } catch (Exception e) {
            ExtensionsKt.showErrorToast$default(this$0, "No se ha podido cargar datos, por favor seleccione otro NIC o compruebe su internet 1", false, 2, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, whose view lookups go through findViewById.
        setContentView(R.layout.activity_billing_history);
        setupViews();
        ExtensionsKt.setStatusBarColor$default(this, R.color.colorPrimary, false, 2, null);
    }

    /**
     * Returns null and caches nothing when the id is absent from the layout, so a later call
     * searches again.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.cachedViews;
        Integer valueOf = Integer.valueOf(i);
        View view = map.get(valueOf);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(valueOf, findViewById);
            return findViewById;
        }
        return view;
    }

    public final String getNic() {
        return this.nic;
    }

    /**
     * Only registers the lazy initializer; the view model is built from viewModelFactory when it
     * is first used.
     */
    public BillingHistoryActivity() {
        final class ViewModelInitializer extends Lambda<AesViewModel> implements Function0<AesViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final AesViewModel invoke() {
                BillingHistoryActivity billingHistoryActivity = BillingHistoryActivity.this;
                ViewModelProvider of = ViewModelProviders.of(billingHistoryActivity, billingHistoryActivity.getViewModelFactory());
                return (AesViewModel) of.get(AesViewModel.class);
            }
        }
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * When the field is still null, this defers to
     * ObjectUtils.throwUninitializedPropertyAccessException instead of returning a factory.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        ObjectUtils.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    public final List<String> getNicsAlias() {
        return this.nicsAlias;
    }

    public void setupViews() {
        // Injection runs before loadNics because loadNics can reach fetchBills, which creates the
        // view model from viewModelFactory.
        AppContainer.graphHolder.get().inject(this);
        loadNics();
        ((RelativeLayout) findCachedViewById(ResourceIds.rlBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillingHistoryActivity.onBackClicked(BillingHistoryActivity.this, view);
            }
        });
    }

    private static final void onBackClicked(BillingHistoryActivity this$0, View view) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
