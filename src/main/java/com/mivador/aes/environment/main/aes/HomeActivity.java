/*
 * Runs the main screen: a bottom navigation bar bound to the navigation host, a chat button and a
 * push-notification dialog. initViews creates the dialog and injects the dependencies that fill
 * the view-model factory. It then observes the NIC list, registers the device with OneSignal and
 * shows any stored notification. NIC responses are flattened into three preference lists, or send
 * the user to the welcome screen when the status is empty. While resumed, a local broadcast
 * receiver fills and shows the same dialog, and a logo downloaded in the background may replace
 * the chat button's image.
 */
package com.mivador.aes.environment.main.aes;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.MyNicsDataModel;
import com.mivador.aes.core.api.aes.NicData;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import di.AppContainer;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lc.ResourceIds;

import app.ui.ExtensionsKt;

import aes.viewmodel.AesViewModel;

public final class HomeActivity extends AppCompatActivity {

  /**
   * Must be set before the view model is first read, since the lazy initializer passes it to
   * ViewModelProviders.of.
   */
  public ViewModelProvider.Factory viewModelFactory;

  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Built in the constructor. The first getViewModel call runs the initializer, and later calls
   * return the same view model.
   */
  private final Lazy viewModelLazy;

  /**
   * Receives broadcasts carrying title and message extras and shows them in the dialog. It is
   * registered only between onResume and onPause, by which point initViews has already created the
   * dialog.
   */
  private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      hf.i_2.e(intent, "intent");
      final String message = intent.getStringExtra("message");
      final String title = intent.getStringExtra("title");

      ((TextView)getPushNotificationsDialog().findViewById(ResourceIds.dialogTitle)).setText(title);
      ((TextView)getPushNotificationsDialog().findViewById(ResourceIds.dialogMessage)).setText(message);
      getPushNotificationsDialog().show();

      // The window is sized after show(), taking the full width and only the height its content
      // needs.
      Window window = getPushNotificationsDialog().getWindow();
      hf.i_2.c(window);
      hf.i_2.d(window, "dlgPushNotifications.window!!");
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  };

  public HomeActivity() {
    // Resolves the view model through the injected factory on first access.
    final class ViewModelInitializer extends Lambda<AesViewModel> implements Function0<AesViewModel> {
      ViewModelInitializer() {
        super(0);
      }

      @Override
      public final AesViewModel invoke() {
        HomeActivity activity = HomeActivity.this;
        return ViewModelProviders.of(activity, activity.getViewModelFactory()).get(AesViewModel.class);
      }
    }
    viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
  }

  private AesViewModel getViewModel() {
    return (AesViewModel) viewModelLazy.getValue();
  }

  /**
   * A non-empty status counts as success. Each NicData entry adds its nic to my_nics, "nic alias"
   * to my_nics_alias and its getPuntos value to my_nics_puntos, so the three lists share one index
   * order; for nic 42 with alias Casa, the alias entry is "42 Casa". An empty data list still
   * saves empty lists and sets HAS_NICS to true. An empty status sets HAS_NICS to false and opens
   * the welcome screen.
   */
  private static final void handleNicsResponse(HomeActivity this$0, MyNicsDataModel response) {
    hf.i_2.e(this$0, "this$0");
    CharSequence status = response.getStatus();
    hf.i_2.c(status);
    if ((status.length() > 0)) {
      List<String> myNICs = new ArrayList<>();
      List<String> myAlias = new ArrayList<>();
      List<String> myPuntos = new ArrayList<>();
      for (NicData nic : response.getData()) {
          myNICs.add(String.valueOf(nic.getNic()));
          myAlias.add(nic.getNic() + " " + nic.getUserAlias());
          myPuntos.add(String.valueOf(nic.getPuntos()));
      }
      ExtensionsKt.saveListPreference(this$0,"my_nics", myNICs);
      ExtensionsKt.saveListPreference(this$0,"my_nics_alias", myAlias);
      ExtensionsKt.saveListPreference(this$0,"my_nics_puntos", myPuntos);
      ExtensionsKt.setPreference(this$0,"HAS_NICS", Boolean.TRUE);
    }
    else {
      ExtensionsKt.setPreference(this$0,"HAS_NICS", Boolean.FALSE);
      Function1 configure = WelcomeIntentConfigurer.INSTANCE;
      Intent intent = new Intent(this$0, WelcomeScreenActivity.class);
      configure.invoke(intent);
      this$0.startActivity(intent);
    }
  }

  /**
   * The dialog is not cancelable, so this close-control handler is what dismisses it.
   */
  private static final void dismissPushDialog(HomeActivity this$0, View view) {
    hf.i_2.e(this$0, "this$0");
    this$0.getPushNotificationsDialog().dismiss();
  }

  private static final void openChatScreen(HomeActivity this$0, View view) {
    hf.i_2.e(this$0, "this$0");
    Function1 configure = ChatIntentConfigurer.INSTANCE;
    Intent intent = new Intent(this$0, ChatViewActivity.class);
    configure.invoke(intent);
    this$0.startActivity(intent);
  }

  /**
   * Keeps each found view in viewCache by id; an id with no view is searched again on every call.
   */
  public View findCachedView(int id) {
    Map<Integer, View> map = viewCache;
    View view = map.get(id);
    if (view == null) {
      view = findViewById(id);
      if (view == null) {
        view = null;
      } else {
        map.put(id, view);
      }
    }
    return view;
  }

  /**
   * An empty logo_icon preference skips the download. Any failure, from a bad URL to a network
   * error, is swallowed, leaving the chat button's current image in place.
   */
  public final void loadLogoIcon() {
    // The download runs on its own thread; the image is set on the UI thread.
    new Thread(() -> {
      try {
        String logoIcon = ExtensionsKt.getPreferenceString(this,"logo_icon");
        if (logoIcon.length() > 0) {
          URL url = new URL(logoIcon);
          InputStream inputStream = url.openConnection().getInputStream();
          Bitmap bmImg = BitmapFactory.decodeStream(inputStream);
          hf.i_2.d(bmImg, "decodeStream(url.openCon\u2026ction().getInputStream())");
          runOnUiThread(() -> ((FloatingActionButton) findCachedView(ResourceIds.fabChat)).setImageBitmap(bmImg));
        }
      } catch (Exception e) {
      }
    }).start();
  }

  /**
   * Null until initViews creates it; the broadcast receiver and the pending-notification check
   * both depend on it being set.
   */
  public Dialog pushNotificationsDialog;

  public final Dialog getPushNotificationsDialog() {
    Dialog dialog = pushNotificationsDialog;
    if (dialog != null) {
      return dialog;
    }
    hf.i_2.q("dlgPushNotifications");
    return null;
  }

  /**
   * The observer is attached before fetchNics so the response reaches handleNicsResponse. It is
   * tied to this activity's lifecycle.
   */
  public final void observeNics() {
    getViewModel().getRequestsLive().observe(this, response -> handleNicsResponse(HomeActivity.this, response));
    getViewModel().fetchNics();
  }

  public final ViewModelProvider.Factory getViewModelFactory() {
    ViewModelProvider.Factory factory = viewModelFactory;
    if (factory != null) {
      return factory;
    }
    hf.i_2.q("viewModelFactory");
    return null;
  }

  /**
   * Order matters here. The dialog must exist before showPendingPushNotification fills it, and
   * injection must set viewModelFactory before observeNics and initOneSignal first read the lazy
   * view model.
   */
  public void initViews() {
    // The policy detects everything but only logs. The logo fetch that follows runs on its own
    // thread.
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
    loadLogoIcon();

    setPushNotificationsDialog(new Dialog(this));
    getPushNotificationsDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getPushNotificationsDialog().setCancelable(false);
    getPushNotificationsDialog().setContentView(R.layout.dlg_pn);
    ((RelativeLayout)getPushNotificationsDialog().findViewById(ResourceIds.dialogClose)).setOnClickListener(view -> dismissPushDialog(HomeActivity.this, view));

    AppContainer.graphHolder.get().inject(this);
    ((FloatingActionButton) findCachedView(ResourceIds.fabChat)).setOnClickListener(view -> openChatScreen(HomeActivity.this, view));
    observeNics();
    initOneSignal();
    showPendingPushNotification();
  }

  /**
   * Back does not pop this screen. It starts a new HomeActivity through the configured intent and
   * finishes the current instance.
   */
  @Override
  public void onBackPressed() {
    Function1 configure = HomeIntentConfigurer.INSTANCE;
    Intent intent = new Intent(this, HomeActivity.class);
    configure.invoke(intent);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate and before inflation, so AppCompat can load vector drawables from
    // resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_textil);

    ExtensionsKt.applyStatusBarStyle(this, R.color.colorPrimary, false, 2, null);

    View navView = findViewById(R.id.nav_view);
    hf.i_2.d(navView, "findViewById(R.id.nav_view)");
    BottomNavigationView bottomNavView = (BottomNavigationView) navView;
    // Binds the bottom bar to the nav host's controller, so selecting an item navigates to the
    // matching destination.
    NavigationUI.setupWithNavController(bottomNavView, Navigation.findNavController(this, R.id.nav_host_fragment));

    initViews();
  }

  @Override
  protected void onPause() {
    // Unregistered on pause, so broadcasts sent while the activity is paused are not shown here.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("my-event"));
  }

  public final void setPushNotificationsDialog(Dialog dialog) {
    hf.i_2.e(dialog, "<set-?>");
    pushNotificationsDialog = dialog;
  }

  /**
   * When pn_status passes the i_2.a check against "rec", the stored title and body are shown. The
   * status is then set to "view" and both texts are emptied, so a later call finds no pending
   * notification until the status is written again.
   */
  public final void showPendingPushNotification() {
    // validar si hay push notifications
    String pnTitle = ExtensionsKt.getPreferenceString(this,"pn_title");
    String pnBody = ExtensionsKt.getPreferenceString(this,"pn_body");

    if (hf.i_2.a(ExtensionsKt.getPreferenceString(this,"pn_status"), "rec")) {

      ((TextView)getPushNotificationsDialog().findViewById(ResourceIds.dialogTitle)).setText(pnTitle);
      ((TextView)getPushNotificationsDialog().findViewById(ResourceIds.dialogMessage)).setText(pnBody);
      getPushNotificationsDialog().show();

      ExtensionsKt.setPreference(this,"pn_status", "view");
      ExtensionsKt.setPreference(this,"pn_title", "");
      ExtensionsKt.setPreference(this,"pn_body", "");
    }
  }

  /**
   * Passes the device's OneSignal user id to the view model. Any exception, including a failed
   * device-state read, is swallowed, so initViews still goes on to showPendingPushNotification.
   */
  public final void initOneSignal() {
    try {
      OneSignal.initWithContext(this);

      OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

      final OSDeviceState onesignalUser = OneSignal.getDeviceState();
      hf.i_2.c(onesignalUser);

      String oneSignalUserID = onesignalUser.getUserId();

      AesViewModel viewModel = getViewModel();
      hf.i_2.d(oneSignalUserID, "oneSignalUserID");
      viewModel.saveOneSignalUserId(oneSignalUserID);

    } catch (Exception exc) {
    }
  }
}
