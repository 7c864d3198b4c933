/*
 * Shows a two-column grid of appliances loaded through the view model and estimates monthly energy
 * use from choices made per appliance. Setup builds a title-less dialog with two spinners, injects
 * dependencies, then subscribes to the appliance data. Each load appends entries to several
 * parallel lists keyed by adapter position and rebuilds the grid. Tapping a card opens the dialog
 * primed with that card's saved spinner positions. Its send button writes the choices and their
 * product with the card's wattage back into those lists, then shows the summed monthly kWh in the
 * header.
 */
package com.mivador.aes.environment.main.aes.ConsSimulator;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.AppliancesModel;
import com.mivador.aes.core.api.aes.ApplianceData;

import di.AppContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import aes.viewmodel.AesViewModel;

public final class ConsSimulatotActivity extends BaseActivity {

    /**
     * Filled by the dependency graph in setupViews. It must be set before the lazy view model is
     * first read.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public Dialog dialogFilter;
    /**
     * Cache for findCachedView, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ItemAdapter<ApplianceData> adapterDataPlaces;
    private final ArrayList<ApplianceData> appliances = new ArrayList<>();
    /**
     * Built on the first getValue with the injected factory. The first read happens in
     * observeViewModel, after injection.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new Function0<AesViewModel>() {
        @Override
        public final AesViewModel invoke() {
            return (AesViewModel) ViewModelProviders.of(ConsSimulatotActivity.this, getViewModelFactory()).get(AesViewModel.class);
        }
    });
    /**
     * applianceIds, spinnerDeviceIndexes, hoursIndexes, consumptions and powerStrings are read by
     * the adapter position stored in each card's itemline tag.
     */
    private List<Integer> applianceIds = new ArrayList<>();
    private List<Integer> spinnerDeviceIndexes = new ArrayList<>();
    private List<Integer> hoursIndexes = new ArrayList<>();
    private List<Integer> consumptions = new ArrayList<>();
    private List<String> powerStrings = new ArrayList<>();
    /**
     * Holds the position chosen in the device-count spinner, set in onSendClicked and used as a
     * factor of the consumption product.
     */
    private int selectedHours;
    /**
     * Index 0 is a prompt label, so for every later entry the spinner position equals the number
     * shown. Leaving the prompt selected gives a factor of zero.
     */
    private String[] deviceCountOptions = { "Cantidad de aparatos", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
    private String [] hourOptions = { "Horas al dia", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11","12","13","14","15","16","17","18","19","20","21","22","23","24"};

    private static final void onBackClicked(ConsSimulatotActivity consSimulatotActivity, View view) {
        consSimulatotActivity.finish();
    }

    /**
     * Runs on each emission of the observed data, and an empty list leaves the current grid as it
     * is. Each entry is appended with zero consumption and zero spinner positions, then the grid
     * is rebuilt.
     */
    private static final void onAppliancesLoaded(ConsSimulatotActivity consSimulatotActivity, AppliancesModel appliancesModel) {
        if (!appliancesModel.getData().isEmpty()) {
            consSimulatotActivity.appliances.clear();
            ((RecyclerView) consSimulatotActivity.findCachedView(R.id.rvCategory)).getRecycledViewPool().clear();
            Iterator<ApplianceData> it = appliancesModel.getData().iterator();
            while (it.hasNext()) {
                ApplianceData next = it.next();
                consSimulatotActivity.appliances.add(next);
                // The id is printed and parsed back, so it must render as a plain integer.
                consSimulatotActivity.getApplianceIds().add(Integer.parseInt(String.valueOf(next.getId())));
                consSimulatotActivity.getConsumptions().add(0);
                consSimulatotActivity.getSpinnerDeviceIndexes().add(0);
                consSimulatotActivity.getHoursIndexes().add(0);
                consSimulatotActivity.getHoursIndexes().add(0);
                // Stored as text and later parsed with Integer.parseInt, so the value must print
                // as a whole number, e.g. 100 rather than 100.0.
                consSimulatotActivity.getPowerStrings().add(String.valueOf(next.getKwH()));
            }
            consSimulatotActivity.setupRecyclerView();
        }
    }

    /**
     * Brings the card's front face back into view and hides its back face.
     */
    private static final void onFlipClicked(View view, View view2) {
        ExtensionsKt.showWithAnimation((LinearLayout) view.findViewById(R.id.front));
        ExtensionsKt.hideWithAnimation((LinearLayout) view.findViewById(R.id.backp));
    }

    /**
     * Copies the card's name and wattage labels into the dialog, then restores that card's earlier
     * spinner choices, or position 0 if send was never used for it.
     */
    private static final void onItemClicked(ConsSimulatotActivity consSimulatotActivity, View view, View view2) {
        consSimulatotActivity.showFilterDialog();
        ((TextView) consSimulatotActivity.getDialogFilter().findViewById(R.id.nameaparatoselected)).setText(((TextView) view.findViewById(R.id.nameaparato)).getText());
        ((TextView) consSimulatotActivity.getDialogFilter().findViewById(R.id.kilovatios)).setText(((TextView) view.findViewById(R.id.maxwatt)).getText());
        // Held in a Ref so the send lambda can read the card position. The tag is the adapter
        // position written in bindItem.
        Ref.IntRef intRef = new Ref.IntRef();
        intRef.element = Integer.parseInt(((LinearLayout) view.findViewById(R.id.itemline)).getTag().toString());
        int intValue = consSimulatotActivity.getSpinnerDeviceIndexes().get(intRef.element).intValue();
        ((Spinner) consSimulatotActivity.getDialogFilter().findViewById(R.id.spinnerdeviceCount)).setSelection(intValue);
        // The send listener below is replaced on every tap, so send always applies to the card
        // opened last.
        int intValue2 = consSimulatotActivity.getHoursIndexes().get(intRef.element).intValue();
        ((Spinner) consSimulatotActivity.getDialogFilter().findViewById(R.id.spinnerhourCount)).setSelection(intValue2);
        ((TextView) consSimulatotActivity.getDialogFilter().findViewById(R.id.send)).setOnClickListener(sendView -> onSendClicked(consSimulatotActivity, view, intRef, sendView));
    }

    /**
     * Reads both spinners, shows monthly hours on the card, stores the choices and this card's
     * daily watt-hours, then refreshes the header total from all cards.
     */
    private static final void onSendClicked(ConsSimulatotActivity consSimulatotActivity, View view, Ref.IntRef intRef, View view2) {
        consSimulatotActivity.setSelectedHours(((Spinner) consSimulatotActivity.getDialogFilter().findViewById(R.id.spinnerdeviceCount)).getSelectedItemPosition());
        // The hours position times 30 gives the monthly hours text, e.g. 8 shows 240 horas al mes.
        int selectedItemPosition = ((Spinner) consSimulatotActivity.getDialogFilter().findViewById(R.id.spinnerhourCount)).getSelectedItemPosition();
        ((TextView) view.findViewById(R.id.totalKWHr)).setText((selectedItemPosition * 30) + " horas al mes");
        consSimulatotActivity.getSpinnerDeviceIndexes().set(intRef.element, Integer.valueOf(consSimulatotActivity.getSelectedHours()));
        consSimulatotActivity.getHoursIndexes().set(intRef.element, Integer.valueOf(selectedItemPosition));
        // Devices times hours times wattage, e.g. 2 × 5 × 100 = 500 Wh per day for this card.
        consSimulatotActivity.getConsumptions().set(intRef.element, Integer.valueOf((consSimulatotActivity.getSelectedHours() * selectedItemPosition) * Integer.parseInt(consSimulatotActivity.getPowerStrings().get(intRef.element))));
        ((TextView) consSimulatotActivity.findCachedView(R.id.kwh)).setText("kWH");
        // Daily watt-hours of all appliances converted to kWh over 30 days
        double sum = (double) CollectionsKt.sumOfInt(consSimulatotActivity.getConsumptions()) / 1000.0f * 30;

        // Rounded to two decimals; a fixed locale keeps the '.' separator that parseDouble expects
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(sum)}, 1));

        // Parsing back drops trailing zeros on display: two cards at 500 Wh give 1000 / 1000 × 30
        // = 30.00, shown as 30.0kWH.
        double parseDouble = Double.parseDouble(format);
        ((TextView) consSimulatotActivity.findCachedView(R.id.kwh)).setText(" "+parseDouble+"kWH");
        // Closing the dialog keeps its spinner state, but onItemClicked resets both spinners from
        // the lists on the next open.
        consSimulatotActivity.getDialogFilter().dismiss();
    }

    /**
     * A hit returns the cached view. On a miss it falls back to findViewById and caches only
     * non-null results, so an id that is absent now is looked up again on later calls.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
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

    public final Dialog getDialogFilter() {
        return this.dialogFilter;
    }

    public final List<Integer> getConsumptions() {
        return this.consumptions;
    }

    public final List<String> getPowerStrings() {
        return this.powerStrings;
    }

    public final List<Integer> getHoursIndexes() {
        return this.hoursIndexes;
    }

    public final List<Integer> getApplianceIds() {
        return this.applianceIds;
    }

    public final List<Integer> getSpinnerDeviceIndexes() {
        return this.spinnerDeviceIndexes;
    }

    /**
     * Wraps the appliances list in an ItemAdapter whose Function4 callback binds each card. The
     * grid is set to two columns, then the adapter is told the data changed.
     */
    private final void setupRecyclerView() {
        this.adapterDataPlaces = new ItemAdapter<>(R.layout.ly_category_new, this.appliances, new Function4<ItemAdapter.ItemAdapterHolder, View, ApplianceData, Integer, Unit>() {

            // Fills one card's labels and image and wires its flip and item listeners. Shading and
            // tags depend on the position i.
            public final void bindItem(ItemAdapter.ItemAdapterHolder itemAdapterHolder, final View view, final ApplianceData applianceData, final int i) {
                ((TextView) view.findViewById(R.id.nameaparato)).setText(applianceData.getName());
                ((TextView) view.findViewById(R.id.namedescaparato)).setText(applianceData.getName());
                ((TextView) view.findViewById(R.id.maxwatt)).setText(applianceData.getKwH() + "W");
                // The card tag is reset to 0 on each bind, so the quantity label always starts at
                // 0.
                view.setTag(0);
                ((TextView) view.findViewById(R.id.quantity)).setText(view.getTag().toString());
                ((ImageView) view.findViewById(R.id.imgFlip)).setOnClickListener(clickedView -> onFlipClicked(view, clickedView));
                // In a two-column grid, positions 0, 3, 4, 7, 8 and 11 alternate columns row by
                // row, shading a checkerboard through the sixth row. Later positions stay white.
                if (!(i == 0 || i == 11 || i == 3 || i == 4 || i == 7 || i == 8)) {
                    ((LinearLayout) view.findViewById(R.id.itemline)).setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    ((LinearLayout) view.findViewById(R.id.itemline)).setBackgroundColor(Color.parseColor("#E5E5E5"));
                }
                ((LinearLayout) view.findViewById(R.id.itemline)).setTag(String.valueOf(i));
                // The itemline tag carries the adapter position as text. onItemClicked parses it
                // to index the parallel lists.
                ConsSimulatotActivity activity = ConsSimulatotActivity.this;
                ((LinearLayout) view.findViewById(R.id.itemline)).setOnClickListener(clickedView -> onItemClicked(activity, view, clickedView));
                String picUrl = applianceData.getPicUrl();
                // An empty url skips Glide, leaving whatever image the layout provides.
                if (picUrl.length() > 0) {
                    Glide.with(ConsSimulatotActivity.this).load(applianceData.getPicUrl()).into((ImageView) view.findViewById(R.id.imgcategory));
                }
                // Hides the vshimer loading placeholder as cards are bound.
                LinearLayout linearLayout = (LinearLayout) ConsSimulatotActivity.this.findCachedView(R.id.vshimer);
                ExtensionsKt.hideWithAnimation(linearLayout);
            }

            @Override
            public Unit invoke(ItemAdapter.ItemAdapterHolder itemAdapterHolder, View view, ApplianceData applianceData, Integer num) {
                bindItem(itemAdapterHolder, view, applianceData, num.intValue());
                return Unit.INSTANCE;
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvCategory);
        ExtensionsKt.setupRecyclerView(recyclerView, this.adapterDataPlaces, true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rvCategory);
        // Two columns, matching the shading pattern used in bindItem.
        recyclerView2.setLayoutManager(new GridLayoutManager(recyclerView2.getContext(), 2));
        RecyclerView.Adapter adapter = this.adapterDataPlaces;
        adapter.notifyDataSetChanged();
    }

    private final AesViewModel getViewModel() {
        return (AesViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The observer is tied to this activity's lifecycle and receives each appliance result.
     */
    public final void observeViewModel() {
        ConsSimulatotActivity activity = this;
        getViewModel().getNics().observe(this, appliancesModel -> onAppliancesLoaded(activity, appliancesModel));
        // Starts the fetch after the observer is attached, so the result reaches
        // onAppliancesLoaded.
        getViewModel().getAppliances();
    }

    private final void showFilterDialog() {
        getDialogFilter().show();
        Window window = getDialogFilter().getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height fitted to
        // content. The call comes after show() so it applies to the displayed window.
        window.setLayout(-1, -2);
    }

    @Override 
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cons_simulatot);
        setupViews();
    }

    public final int getSelectedHours() {
        return this.selectedHours;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    /**
     * Order matters here: the dialog and its spinners exist before any card can open them, and
     * injection precedes observeViewModel.
     */
    public void setupViews() {
        setDialogFilter(new Dialog(this));
        // 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView on the
        // dialog.
        getDialogFilter().requestWindowFeature(1);
        getDialogFilter().setCancelable(true);
        getDialogFilter().setContentView(R.layout.simulador_consumo_dialog);
        ExtensionsKt.applyStatusBarStyle(this, R.color.colorPrimary, false);
        // Must run before observeViewModel, which first reads the lazy view model and so the
        // factory.
        AppContainer.graphHolder.get().inject(this);

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.deviceCountOptions);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) getDialogFilter().findViewById(R.id.spinnerdeviceCount);
        spinner.setAdapter(arrayAdapter);
        ((Spinner) getDialogFilter().findViewById(R.id.spinnerdeviceCount)).setSelection(0);

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.hourOptions);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner2 = (Spinner) getDialogFilter().findViewById(R.id.spinnerhourCount);
        spinner2.setAdapter(arrayAdapter2);
        ((Spinner) getDialogFilter().findViewById(R.id.spinnerhourCount)).setSelection(0);

        // Loading starts only once both spinner adapters are set, so onItemClicked can select
        // positions in them.
        observeViewModel();
        ConsSimulatotActivity activity = this;
        ((RelativeLayout) findCachedView(R.id.toolbar)).setOnClickListener(view -> onBackClicked(activity, view));
    }

    public final void setDialogFilter(Dialog dialog) {
        this.dialogFilter = dialog;
    }

    public final void setSelectedHours(int i) {
        this.selectedHours = i;
    }
}
