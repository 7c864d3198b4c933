/*
 * Lists the innovation forms fetched through AesViewModel and opens a detail or new-form screen
 * from that list. setupViews injects the view-model factory, wires the buttons and calls
 * observeViewModel, which starts a fetch. The result arrives in onInnovationsLoaded, which copies
 * the records into the places list and rebuilds the RecyclerView through setupList. ItemBinder
 * binds each row, and a tap passes the record's code, body and comment as extras to
 * InnovationFormDetailActivity. setupViews runs in both onCreate and onResume, so the list is
 * fetched again each time the screen comes back.
 */
package com.mivador.aes.environment.main.aes.innovation_form;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import aes.viewmodel.AesViewModel;

import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.InnovationFormsList;
import com.mivador.aes.core.api.aes.InnovationRecord;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lc.ResourceIds;

import di.AppContainer;

public final class MyInnovationFormListActivity extends AppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ItemAdapter<InnovationRecord> adapterDataPlaces;
    /**
     * Backing list shared with the adapter. onInnovationsLoaded replaces its contents, and
     * setupList hands it to a new ItemAdapter.
     */
    private final ArrayList<InnovationRecord> places = new ArrayList<>();
    /**
     * Set by the inject call in setupViews; getViewModelFactory throws while it is still null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private final Lazy viewModelLazy;


    public MyInnovationFormListActivity() {
        final class ViewModelInitializer extends Lambda<AesViewModel> implements Function0<AesViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final AesViewModel invoke() {
                MyInnovationFormListActivity activity = MyInnovationFormListActivity.this;
                return ViewModelProviders.of(activity, activity.getViewModelFactory()).get(AesViewModel.class);
            }
        }

        // The view model is built on the first getViewModel call rather than here, because the
        // factory it needs is only injected later in setupViews. Calling getViewModel before that
        // throws through getViewModelFactory.
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    }

    private final void setupList() {
        final class ItemBinder extends Lambda implements Function4 {
            ItemBinder() {
                super(4);
            }


            /**
             * Starts the detail screen for one record, putting its code, body content and comment
             * into the intent under the keys that InnovationFormDetailActivity reads. Those values
             * must be non-null, or the detail screen throws when it reads them.
             */
            private static final void openDetail(MyInnovationFormListActivity activity, InnovationRecord ex, View view) {
                final class ExtrasFiller extends Lambda implements Function1 {

                    ExtrasFiller() {
                        super(1);
                    }

                    public final void fillExtras(Intent intent) {
                        intent.putExtra("case_code", ex.getCode());
                        intent.putExtra("body_content", ex.getBodyContent());
                        intent.putExtra("comment", ex.getComment());
                    }

                    @Override // kotlin.jvm.functions.Function1
                    public Object invoke(Object obj) {
                        fillExtras((Intent) obj);
                        return Unit.INSTANCE;
                    }
                }

                Function1 extrasFiller = new ExtrasFiller();
                Intent intent = new Intent(activity, InnovationFormDetailActivity.class);
                extrasFiller.invoke(intent);
                activity.startActivity(intent);
            }

            /**
             * Fills one row with the case code, a fixed title and a status label chosen from
             * actualStep. For example, actualStep 2 gives Recibida, while null or any value other
             * than 1, 2 or 3 leaves the label empty. The click listener is set on every bind, so a
             * recycled row always opens the record it currently shows.
             */
            public final void bind(ItemAdapter.ViewHolder nsViewHolder, View view, InnovationRecord exhibit, int i) {
                Integer actualStep = exhibit.getActualStep();
                String str = "";
                if (actualStep != null && actualStep.intValue() == 1) {
                    str = "Enviada";
                }

                Integer actualStep2 = exhibit.getActualStep();
                if (actualStep2 != null && actualStep2.intValue() == 2) {
                    str = "Recibida";
                }

                Integer actualStep3 = exhibit.getActualStep();
                if (actualStep3 != null && actualStep3.intValue() == 3) {
                    str = "Finalizada";
                }

                ((TextView) view.findViewById(ResourceIds.txtCaseCode)).setText(exhibit.getCode());
                ((TextView) view.findViewById(ResourceIds.txtRowTitle)).setText("Idea de innovación");
                ((TextView) view.findViewById(ResourceIds.txtStatus)).setText(str);

                MyInnovationFormListActivity activity = MyInnovationFormListActivity.this;
                view.setOnClickListener(clicked -> openDetail(activity, exhibit, clicked));
            }

            @Override // kotlin.jvm.functions.Function4
            public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
                // ItemAdapter calls this with the holder, row view, record and position; the
                // arguments are cast and the boxed position unpacked before bind.
                bind((ItemAdapter.ViewHolder) obj, (View) obj2, (InnovationRecord) obj3, ((Number) obj4).intValue());
                return Unit.INSTANCE;
            }
        }

        // A new adapter over places is made on each load, using the row layout and ItemBinder for
        // every row.
        this.adapterDataPlaces = new ItemAdapter<>(R.layout.row_inno_reports, this.places, new ItemBinder());
        RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.rvThefts);
        ItemAdapter<InnovationRecord> itemAdapter = this.adapterDataPlaces;
        RecyclerView.Adapter adapter = null;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterDataPlaces");
            itemAdapter = null;
        }

        ExtensionsKt.setupRecyclerView(recyclerView, itemAdapter, true);
        RecyclerView.Adapter currentAdapter = this.adapterDataPlaces;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterDataPlaces");
        } else {
            adapter = currentAdapter;
        }
        // Redraws every row from the current contents of places.
        adapter.notifyDataSetChanged();
    }


    /**
     * Handles one fetch result. It hides the loading spinner and, only when the result has
     * records, replaces places with them and rebuilds the list. An empty result leaves the rows
     * from the previous load on screen, and a null data collection makes checkNotNull throw.
     */
    private static final void onInnovationsLoaded(MyInnovationFormListActivity myInnovationFormListActivity, InnovationFormsList innovationFormList) {
        ProgressBar progressBar = (ProgressBar) myInnovationFormListActivity.findViewCached(ResourceIds.pgspinnerloader1x);
        ExtensionsKt.hideWithAnimation(progressBar);
        Collection<InnovationRecord> data = innovationFormList.getData();
        Intrinsics.checkNotNull(data);
        if (!data.isEmpty()) {
            myInnovationFormListActivity.places.clear();
            ((RecyclerView) myInnovationFormListActivity.findViewCached(ResourceIds.rvThefts)).getRecycledViewPool().clear();
            Collection<InnovationRecord> data2 = innovationFormList.getData();
            Intrinsics.checkNotNull(data2);
            Iterator<InnovationRecord> it = data2.iterator();
            while (it.hasNext()) {
                InnovationRecord next = it.next();
                myInnovationFormListActivity.places.add(next);
            }
            myInnovationFormListActivity.setupList();
            return;
        }
    }

    private final AesViewModel getViewModel() {
        return (AesViewModel) this.viewModelLazy.getValue();
    }


    /**
     * Opens the new form screen; NoExtrasLauncher adds nothing to the intent.
     */
    private static final void onNewClick(MyInnovationFormListActivity this$0, View view) {
        Function1 extrasFiller = NoExtrasLauncher.INSTANCE;
        Intent intent = new Intent(this$0, NewInnovationFormActivity.class);
        extrasFiller.invoke(intent);
        this$0.startActivity(intent);

    }

    private static final void onBackClick(MyInnovationFormListActivity this$0, View view) {
        this$0.finish();
    }

    private static final void onSigninClick(MyInnovationFormListActivity this$0, View view) {
        RelativeLayout relativeLayout = (RelativeLayout) this$0.findViewCached(ResourceIds.signinBtn);
        ExtensionsKt.hideWithAnimation(relativeLayout);
    }


    /**
     * Returns the view for an id from the cache, or looks it up with findViewById and caches it. A
     * missing view returns null and is not cached, so it is searched for again on the next call.
     */
    public View findViewCached(int i) {
        Map<Integer, View> viewCache2 = this.viewCache;
        View view = viewCache2.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                return null;
            }

            viewCache2.put(Integer.valueOf(i), view);
        }

        return view;
    }

    /**
     * The observer is registered once, before the first fetch, so each result is delivered to
     * onInnovationsLoaded once.
     */
    public final void observeViewModel() {
        if (!getViewModel().getTheftResult().hasObservers()) getViewModel().getTheftResult().observe(this, result -> onInnovationsLoaded(this, result));
        // Runs on every call, so each setupViews call triggers a fresh fetch of the forms.
        getViewModel().fetchInnovationForms();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory viewModelFactory2 = this.viewModelFactory;
        if (viewModelFactory2 != null) {
            return viewModelFactory2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    public void setupViews() {
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);
        // Injection must come before observeViewModel below, because that is the first
        // getViewModel call and it needs viewModelFactory.
        AppContainer.graphHolder.get().inject(this);

        ((RelativeLayout) findViewCached(ResourceIds.newFormBtn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MyInnovationFormListActivity.onNewClick(MyInnovationFormListActivity.this, view);
            }
        });
        observeViewModel();
        ((RelativeLayout) findViewCached(ResourceIds.listBackBtn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MyInnovationFormListActivity.onBackClick(MyInnovationFormListActivity.this, view);
            }
        });
        // A stored session removes the sign-in banner; otherwise its close icon hides the banner
        // with an animation.
        if (ExtensionsKt.getPreferenceBoolean(this, "USER_SESSION")) {
            ((RelativeLayout) findViewCached(ResourceIds.signinBtn)).setVisibility(View.GONE);
        }
        ((ImageView) findViewCached(ResourceIds.signinCloseIcon)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MyInnovationFormListActivity.onSigninClick(MyInnovationFormListActivity.this, view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_innovation_form_list);
        setupViews();
        // The spinner is shown after setupViews has already started the fetch, and
        // onInnovationsLoaded hides it when the result arrives.
        ProgressBar progressBar = (ProgressBar) findViewCached(ResourceIds.pgspinnerloader1x);
        ExtensionsKt.showWithAnimation(progressBar);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the listeners, injects again and refetches on each resume, so the list shows
        // forms sent from the new form screen.
        setupViews();
    }
}
