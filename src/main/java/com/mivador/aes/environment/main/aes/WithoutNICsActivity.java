/*
 * Runs a screen from which the user can skip or add a NIC through a dialog. The add button shows
 * the dialog built once in setupDialog. Submitting checks the fields and calls submitNic, which
 * first requires a stored USER_JWT preference. With a token, it sends an AddNicsModel to the
 * shared AesViewModel and shows a progress bar, and the add-result LiveData then feeds
 * handleNicResult, which shows a message, closes the dialog and, on success statuses, ends the
 * screen. Without a token, the user is sent to LoginActivity and this screen ends.
 */
package com.mivador.aes.environment.main.aes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import di.AppContainer;

import base.BaseActivity;

import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.AddNicResponse;
import com.mivador.aes.core.api.aes.AddNicsModel;
import com.mivador.aes.environment.session.login.LoginActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lc.ResourceIds;

import app.ui.ExtensionsKt;

import aes.viewmodel.AesViewModel;

public final class WithoutNICsActivity extends BaseActivity {
  /**
   * Must be set before the first getViewModel call, or getViewModelFactory throws.
   */
  public ViewModelProvider.Factory viewModelFactory;
  
  /**
   * Created on first use and scoped to this activity, so the observer check in submitNic always
   * sees the same LiveData.
   */
  private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<AesViewModel>() {
    @Override
    public final AesViewModel invoke() {
      return (AesViewModel)ViewModelProviders.of(
              WithoutNICsActivity.this, 
              WithoutNICsActivity.this.getViewModelFactory()).get(AesViewModel.class);
    }
  });
  
  /**
   * The one add dialog, created in setupDialog and reused on each open.
   */
  public Dialog dialogFilter;
  
  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  private final AesViewModel getViewModel() {
    return (AesViewModel)this.viewModel$delegate.getValue();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before setupViews, or its cached lookups return null and the casts
    // fail.
    setContentView(R.layout.activity_without_n_i_cs);
    setupViews();
  }

  public void setupViews() {
    // Injection comes first, so it is done before any click handler can reach getViewModel.
    AppContainer.graphHolder.get().inject(this);
    WithoutNICsActivity activity = this;
    ((RelativeLayout)_$_findCachedViewById(ResourceIds.btnAddFirstNic)).setOnClickListener(view -> WithoutNICsActivity.onAddNicClick(activity, view));
    setupDialog();
    ((TextView)_$_findCachedViewById(ResourceIds.tvSkip)).setOnClickListener(view -> WithoutNICsActivity.onSkipClick(activity, view));
  }

  public final ViewModelProvider.Factory getViewModelFactory() {
    ViewModelProvider.Factory factory = this.viewModelFactory;
    if (factory != null)
      return factory; 
    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
    return null;
  }

  public final Dialog getDialogFilter() {
    Dialog dialog = this.dialogFilter;
    if (dialog != null)
      return dialog; 
    Intrinsics.throwUninitializedPropertyAccessException("dialogFilter");
    return null;
  }

  public final void setDialogFilter(Dialog dialog) {
    Intrinsics.checkNotNullParameter(dialog, "<set-?>");
    this.dialogFilter = dialog;
  }

  public final void setupDialog() {
    setDialogFilter(new Dialog(this));
    // Feature 1 is Window.FEATURE_NO_TITLE, which Android accepts only before setContentView, so
    // this call must stay above the layout call.
    getDialogFilter().requestWindowFeature(1);
    getDialogFilter().setCancelable(true);
    // The dialog's fields live in this layout and are found through the dialog, not the activity's
    // view cache.
    getDialogFilter().setContentView(R.layout.activity_add_nic);
    WithoutNICsActivity activity = this;
    ((RelativeLayout)getDialogFilter().findViewById(ResourceIds.btnSubmit)).setOnClickListener(view -> WithoutNICsActivity.onSubmitNicClick(activity, view));
  }

  /**
   * Needs a stored token before sending; the result comes back later through handleNicResult, not
   * as a return value.
   */
  public final void submitNic(String nic, String document, String alias) {
    Intrinsics.checkNotNullParameter(nic, "nic");
    Intrinsics.checkNotNullParameter(document, "document");
    Intrinsics.checkNotNullParameter(alias, "alias");
    String userJWT = ExtensionsKt.getPreferenceString(AppContainer.graphHolder.getContext(), "USER_JWT");
    // An empty token skips the request and takes the login branch.
    if (userJWT.length() > 0 && !userJWT.equals("")) {
      WithoutNICsActivity activity = this;
      // Registered on the first submit only, so each result is handled once and a new submit
      // does not get the previous one.
      if (!getViewModel().getAddNicResult().hasObservers())
        getViewModel().getAddNicResult().observe(activity, data -> handleNicResult(activity, data));
      AesViewModel aesViewModel = getViewModel();
      boolean flag = false;
      Boolean boxedFlag = Boolean.valueOf(flag);
      // Alias goes first, then nic and document, then two false flags.
      aesViewModel.addNic(new AddNicsModel(alias, nic, document, boxedFlag, Boolean.valueOf(flag)));
      // Back and outside taps stay off until handleNicResult turns them on again.
      getDialogFilter().setCancelable(false);
      ProgressBar progressBar = (ProgressBar)getDialogFilter().findViewById(ResourceIds.pgbarNext);
      Intrinsics.checkNotNullExpressionValue(progressBar, "dialogFilter.pgbarNext");
      ExtensionsKt.showWithAnimation(progressBar);
      TextView textView = (TextView)getDialogFilter().findViewById(ResourceIds.tvNext);
      Intrinsics.checkNotNullExpressionValue(textView, "dialogFilter.tvNext");
      ExtensionsKt.hideWithAnimation(textView);
    } else {
      ExtensionsKt.showMessage$default(this,
              "Por favor, inicie sesión para agregar un NIC", false, 2, null);
      Intent intent = new Intent(this, LoginActivity.class);
      // Passed through the shared launcher before start, which only checks that the intent is not
      // null.
      IntentLauncher.INSTANCE.invoke(intent);
      startActivity(intent);
      // Ending this screen means back from login does not return here.
      finish();
    } 
  }

  private static final void onAddNicClick(WithoutNICsActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getDialogFilter().show();
    Window window = this$0.getDialogFilter().getWindow();
    Intrinsics.checkNotNull(window);
    Intrinsics.checkNotNullExpressionValue(window, "dialogFilter.window!!");
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog takes the full screen width and
    // its height fits the content.
    window.setLayout(-1, -2); 
  }

  private static final void onSkipClick(WithoutNICsActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.finish();
  }

  /**
   * Reports only the first problem: with both fields empty, only the NIC message appears. Lengths
   * are taken as typed, so spaces count as input.
   */
  private static final void onSubmitNicClick(WithoutNICsActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    int canBegin = 1;
    String nic = ((EditText)this$0.getDialogFilter().findViewById(ResourceIds.etNic)).getText().toString();
    String name = ((EditText)this$0.getDialogFilter().findViewById(ResourceIds.etName)).getText().toString();
    if (nic.length() == 0) {
      ExtensionsKt.showMessage$default(this$0,
              "Debe ingresar un NIC", false, 2, null);
      canBegin = 0;
    } 
    if (name.length() == 0 && canBegin != 0) {
      ExtensionsKt.showMessage$default(this$0,
              "Debe ingresar un nombre", false, 2, null);
      canBegin = 0;
    } 
    if (canBegin != 0) {
      this$0.getDialogFilter().setCancelable(false);
      // The name becomes the alias and the document is left empty.
      this$0.submitNic(nic, "", name);
    } 
  }

  /**
   * A null status throws, and an empty one returns early, leaving the dialog locked with the
   * progress bar shown. Matching ignores case, so "ok" counts as OK.
   */
  private static final void handleNicResult(WithoutNICsActivity this$0, AddNicResponse data) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    CharSequence charSequence = data.getStatus();
    Intrinsics.checkNotNull(charSequence);
    if (charSequence.length() > 0) {
      String string = String.valueOf(data.getStatus()).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase()");
      if (Intrinsics.areEqual(string,
              "FAIL"))
        ExtensionsKt.showMessage$default(this$0,
                "El NIC que intentó agregar no es válido, intente nuevamente. COD: 3993", false, 2, null);

      string = String.valueOf(data.getStatus()).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase()");
      if (Intrinsics.areEqual(string,
              "ERROR")) {
        ExtensionsKt.showMessage$default(this$0,
                "El NIC ya se encuentra en tu cuenta", false, 2, null);
        // finish only ends the activity after this method returns, so the reset and dismiss below
        // still run.
        this$0.finish();
      } 
      String string1 = String.valueOf(data.getStatus()).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(string1, "this as java.lang.String).toUpperCase()");
      if (Intrinsics.areEqual(string1,
              "SUCCESS")) {
        ExtensionsKt.showMessage$default(this$0,
                "NIC asociado con éxito", false, 2, null);
        this$0.finish();
      } else {
        String string3 = String.valueOf(data.getStatus()).toUpperCase();
        Intrinsics.checkNotNullExpressionValue(string3, "this as java.lang.String).toUpperCase()");
        if (Intrinsics.areEqual(string3,
                "OK")) {
          ExtensionsKt.showMessage$default(this$0,
                  "NIC asociado con éxito", false, 2, null);
          this$0.finish();
        }
      }
      // Runs for every non-empty status, including ones that show no message.
      ProgressBar progressBar = (ProgressBar)this$0.getDialogFilter().findViewById(ResourceIds.pgbarNext);
      Intrinsics.checkNotNullExpressionValue(progressBar, "dialogFilter.pgbarNext");
      ExtensionsKt.hideWithAnimation(progressBar);
      TextView textView = (TextView)this$0.getDialogFilter().findViewById(ResourceIds.tvNext);
      Intrinsics.checkNotNullExpressionValue(textView, "dialogFilter.tvNext");
      ExtensionsKt.showWithAnimation(textView);
      // The dialog can be closed again by back or an outside tap when it is next opened.
      this$0.getDialogFilter().setCancelable(true);
      // The dismissed dialog keeps its typed text, so after FAIL the user can correct it.
      this$0.getDialogFilter().dismiss();
    } 
  }

  // Looks up a view of this activity by id and caches it once found.
  public View _$_findCachedViewById(int viewId) {
    Map<Integer, View> cache = this._$_findViewCache;
    View view = cache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      // A missing view is not cached, so later calls look it up again.
      if (view == null) {
        view = null;
      } else {
        cache.put(viewId, view);
      }
    }
    return view;
  }
}
