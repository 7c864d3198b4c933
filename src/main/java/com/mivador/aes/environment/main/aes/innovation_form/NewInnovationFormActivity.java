/*
 * Lets the user write an innovation idea and send it through AesViewModel, and closes once the
 * server answers with a record id. setupViews hides the sending indicator, injects the view-model
 * factory and wires the send button. sendInnovation checks the text, registers onSubmitResult as
 * the observer of the load result and calls submitInnovation. The view model is created lazily on
 * the first getViewModel call, which only happens from a send click after injection.
 */
package com.mivador.aes.environment.main.aes.innovation_form;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ui.ExtensionsKt;

import aes.viewmodel.AesViewModel;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.CreateInnovationRequestModel;
import com.mivador.aes.core.api.aes.CreateTheftResponseModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

import lc.ResourceIds;

import di.AppContainer;

public final class NewInnovationFormActivity extends AppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Filled by the inject call in setupViews and read only through getViewModelFactory, which
     * throws while it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private final Lazy viewModelLazy;


    public NewInnovationFormActivity() {
        final class ViewModelInitializer extends Lambda<AesViewModel> implements Function0<AesViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final AesViewModel invoke() {
                NewInnovationFormActivity activity = NewInnovationFormActivity.this;
                return ViewModelProviders.of(activity, activity.getViewModelFactory()).get(AesViewModel.class);
            }
        }

        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    }

    private final AesViewModel getViewModel() {
        return (AesViewModel) this.viewModelLazy.getValue();
    }

    private static final void onSendClick(NewInnovationFormActivity newInnovationFormActivity, View view) {
        newInnovationFormActivity.sendInnovation();
    }

    /**
     * Treats a response id of 0 as a failed send: the sending indicator is hidden, an error toast
     * is shown and the screen stays open so the user can tap send again. Any other id finishes the
     * screen, returning to the screen that opened it.
     */
    private static final void onSubmitResult(NewInnovationFormActivity this$0, CreateTheftResponseModel innovationResponse)
    {
        if (innovationResponse.getId() == 0) {
            SpinKitView spinKitView = (SpinKitView) this$0.findViewCached(ResourceIds.pgSending);
            ExtensionsKt.hideView(spinKitView);
            ExtensionsKt.showInfoToast$default(this$0, "Ocurrió un error de conexión, por favor, intente enviar la información nuevamente", false, 2, null);
            return;
        }
        this$0.finish();
    }

    /**
     * Looks views up by id through a cache. Found views are stored, and a missing one returns null
     * without being stored.
     */
    public View findViewCached(int i) {
        Map<Integer, View> viewCache2 = this.viewCache;
        View view = viewCache2.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache2.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    /**
     * Returns the injected factory, or throws an uninitialized-property exception when inject has
     * not yet run.
     */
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
        SpinKitView spinKitView = (SpinKitView) findViewCached(ResourceIds.pgSending);
        ExtensionsKt.hideView(spinKitView);
        AppContainer.graphHolder.get().inject(this);

        ((TextView) findViewCached(ResourceIds.sendBtn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                NewInnovationFormActivity.onSendClick(NewInnovationFormActivity.this, view);
            }
        });
    }

    public final void sendInnovation() {
        // Only a non-empty idea is sent; with empty text a toast is shown and no request is made.
        if (String.valueOf(((TextInputEditText) findViewCached(ResourceIds.ideaInput)).getText()).length() > 0) {
            // The observer is attached once, before the first submitInnovation, so each response
            // reaches onSubmitResult once and an earlier failure is not shown again.
            if (!getViewModel().getLoadResult().hasObservers()) getViewModel().getLoadResult().observe(this, result -> onSubmitResult(this, result));
        } else {
            ExtensionsKt.showInfoToast$default(this, "Debes describir tu idea antes de enviarla", false, 2, null);
            return;
        }
        // The request carries the idea text as typed, read again from the input at send time.
        getViewModel().submitInnovation(new CreateInnovationRequestModel(String.valueOf(((TextInputEditText) findViewCached(ResourceIds.ideaInput)).getText())));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This layout must be set first, because setupViews finds its views through
        // findViewCached.
        setContentView(R.layout.activity_new_innovation_form);
        setupViews();
    }
}
