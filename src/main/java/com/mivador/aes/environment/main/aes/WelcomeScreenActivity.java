/*
 * Runs a welcome screen from which the user can either leave or register a NIC through a dialog. A
 * tap on the add button shows the dialog built once in setupDialog. Its submit button checks the
 * two fields, and submitNic sends an AddNicsModel to the shared AesViewModel and swaps the
 * dialog's label for a progress bar. The view model's add-result LiveData feeds handleNicResult,
 * which turns the status into a message, restores the label and closes the dialog. setupViews
 * wires the dialog and both buttons during onCreate, before any click can be handled.
 */
package com.mivador.aes.environment.main.aes;

import android.app.Dialog;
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

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lc.ResourceIds;

import app.ui.ExtensionsKt;

import aes.viewmodel.AesViewModel;

public final class WelcomeScreenActivity extends BaseActivity {
  /**
   * Must be set before the first getViewModel call, or getViewModelFactory throws.
   */
  public ViewModelProvider.Factory viewModelFactory;
  /**
   * Built on first use and scoped to this activity, so every call returns the same AesViewModel
   * with its one add-result LiveData.
   */
  private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<AesViewModel>() {
    @Override
    public final AesViewModel invoke() {
      return (AesViewModel)ViewModelProviders.of(
              WelcomeScreenActivity.this, 
              WelcomeScreenActivity.this.getViewModelFactory()).get(AesViewModel.class);
    }
  });
  
  /**
   * The one add dialog, created in setupDialog and reused on every open.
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
    // fail when listeners are attached.
    setContentView(R.layout.activity_welcome_screen);
    setupViews();
  }

  public void setupViews() {
    // The 2 is Kotlin's default-argument bit mask and null is the unused marker, which let the
    // callee supply its default values.
    ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorAccent, false, 2, null);
    // Injection happens here, before any click handler can reach getViewModel.
    AppContainer.graphHolder.get().inject(this);
    WelcomeScreenActivity activity = this;
    ((RelativeLayout)_$_findCachedViewById(ResourceIds.btnAddNic)).setOnClickListener(view -> WelcomeScreenActivity.onAddNicClick(activity, view));
    setupDialog();
    ((TextView)_$_findCachedViewById(ResourceIds.tvSkip)).setOnClickListener(view -> WelcomeScreenActivity.onSkipClick(activity, view));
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
    // The dialog has its own layout, so its fields are found with the dialog's findViewById rather
    // than the activity's cache.
    getDialogFilter().setContentView(R.layout.activity_add_nic);
    WelcomeScreenActivity activity = this;
    ((RelativeLayout)getDialogFilter().findViewById(ResourceIds.btnSubmit)).setOnClickListener(view -> WelcomeScreenActivity.onSubmitNicClick(activity, view));
  }

  /**
   * Sends the add request and puts the dialog into a busy state; the reply arrives later through
   * handleNicResult, not as a return value.
   */
  public final void submitNic(String nic, String document, String alias) {
    Intrinsics.checkNotNullParameter(nic, "nic");
    Intrinsics.checkNotNullParameter(document, "document");
    Intrinsics.checkNotNullParameter(alias, "alias");
    WelcomeScreenActivity activity = this;
    // Registered on the first submit only, so each result is handled once and a new submit does
    // not get the previous one.
    if (!getViewModel().getAddNicResult().hasObservers())
      getViewModel().getAddNicResult().observe(activity, data -> handleNicResult(activity, data));
    AesViewModel aesViewModel = getViewModel();
    boolean flag = false;
    Boolean boxedFlag = Boolean.valueOf(flag);
    // Alias goes first, then nic and document, then two false flags.
    aesViewModel.addNic(new AddNicsModel(alias, nic, document, boxedFlag, Boolean.valueOf(flag)));
    getDialogFilter().setCancelable(false);
    ProgressBar progressBar = (ProgressBar)getDialogFilter().findViewById(ResourceIds.pgbarNext);
    Intrinsics.checkNotNullExpressionValue(progressBar, "dialogFilter.pgbarNext");
    ExtensionsKt.showWithAnimation(progressBar);
    TextView textView = (TextView)getDialogFilter().findViewById(ResourceIds.tvNext);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogFilter.tvNext");
    ExtensionsKt.hideWithAnimation(textView);
  }

  private static final void onAddNicClick(WelcomeScreenActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getDialogFilter().show();
    Window window = this$0.getDialogFilter().getWindow();
    Intrinsics.checkNotNull(window);
    Intrinsics.checkNotNullExpressionValue(window, "dialogFilter.window!!");
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog takes the full screen width and
    // its height fits the content.
    window.setLayout(-1, -2); 
  }

  private static final void onSkipClick(WelcomeScreenActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.finish();
  }

  /**
   * Reports only the first problem: with both fields empty, only the NIC message appears. Lengths
   * are taken as typed, so spaces count as input.
   */
  private static final void onSubmitNicClick(WelcomeScreenActivity this$0, View it) {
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
   * progress bar shown. Matching ignores case, so "fail" counts as FAIL. Any other status shows no
   * message but still resets and closes the dialog.
   */
  private static final void handleNicResult(WelcomeScreenActivity this$0, AddNicResponse data) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    CharSequence charSequence = data.getStatus();
    Intrinsics.checkNotNull(charSequence);
    if (charSequence.length() > 0) {
      String string = String.valueOf(data.getStatus()).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase()");
      if (Intrinsics.areEqual(string,
              "FAIL"))
        ExtensionsKt.showMessage$default(this$0,
                "El NIC o el número de la última factura es incorrecto", false, 2, null);

      string = String.valueOf(data.getStatus()).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase()");
      if (Intrinsics.areEqual(string,
              "ERROR"))
        ExtensionsKt.showMessage$default(this$0,
                "El NIC ya se encuentra en tu cuenta", false, 2, null);

      String string1 = String.valueOf(data.getStatus()).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(string1, "this as java.lang.String).toUpperCase()");
      if (Intrinsics.areEqual(string1,
              "SUCCESS"))
        ExtensionsKt.showMessage$default(this$0,
                "NIC asociado con éxito", false, 2, null);

      ProgressBar progressBar = (ProgressBar)this$0.getDialogFilter().findViewById(ResourceIds.pgbarNext);
      Intrinsics.checkNotNullExpressionValue(progressBar, "dialogFilter.pgbarNext");
      ExtensionsKt.hideWithAnimation(progressBar);
      TextView textView = (TextView)this$0.getDialogFilter().findViewById(ResourceIds.tvNext);
      Intrinsics.checkNotNullExpressionValue(textView, "dialogFilter.tvNext");
      ExtensionsKt.showWithAnimation(textView);
      // The dialog can be closed again by back or an outside tap when it is next opened.
      this$0.getDialogFilter().setCancelable(true);
      // The dismissed dialog keeps its typed text for the next open.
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
