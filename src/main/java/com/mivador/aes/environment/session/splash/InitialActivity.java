/*
 * Starts the app by deciding whether the user goes to HomeActivity or to the registration slider,
 * signing in with Firebase anonymously or by email link on the way. onCreate first ends a stored
 * JWT session whose token has expired, then injects dependencies and calls initAuthState. When the
 * launch intent carries a sign-in email link, the user's uid is validated through the
 * LoginViewModel and the answer picks the next screen. Otherwise the logos are fetched while a
 * SettingUpTask, a second later, signs in anonymously or resumes routing. The two flags
 * pendingRedirect and emailLinkFlow coordinate these callbacks, and the view models are built
 * lazily from the injected factory.
 */
package com.mivador.aes.environment.session.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ui.ExtensionsKt;
import app.ui.HomeLauncher;

import aes.viewmodel.AesViewModel;

import app.login.LoginViewModel;

import com.auth0.android.jwt.JWT;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.AnonymousBiometricRequest;
import com.mivador.aes.core.api.aes.LogoData;
import com.mivador.aes.core.api.aes.LogosResponse;
import com.mivador.aes.core.api.aes.MagicLinkValidationRequest;
import com.mivador.aes.core.api.aes.MagicLinkValidationResponse;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.session.register_new.SliderRegisterActivity;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import base.BaseActivity;

import di.AppContainer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InitialActivity extends BaseActivity  {
    /**
     * Created on first access through viewModelFactory, which is injected in initSession. Touching
     * these before injection reaches getViewModelFactory with no factory set.
     */
    private final Lazy<AesViewModel> settingsViewModel;
    private final Lazy<LoginViewModel> sessionViewModel;
    /**
     * Assigned by the dependency injection run in initSession.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * True from loadSettings until onSettingsLoaded. While it is true, routeFromIntent does not
     * open HomeActivity.
     */
    private boolean pendingRedirect;
    /**
     * Set only by initAuthState when the launch intent holds an email link. It keeps
     * onSettingsLoaded from resuming routing.
     */
    private boolean emailLinkFlow;

    public InitialActivity() {
        new LinkedHashMap<>();
        this.sessionViewModel = LazyKt.lazy(new SessionViewModelProvider());
        this.settingsViewModel = LazyKt.lazy(new SettingsViewModelProvider());
    }

    private final LoginViewModel getSessionViewModel() {
        return this.sessionViewModel.getValue();
    }

    /**
     * Does nothing unless the task succeeded. Routing then continues right after the anonymous request
     * is handed to the view model.
     */
    private static final void onAnonymousSignIn(FirebaseAuth auth, InitialActivity initialActivity, Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser firebaseUser = auth.getCurrentUser();
            // The language sent with the request starts as "es" and is switched to "en" only by
            // the check of the default locale's display language against "English".
            String language = "es";

            Locale dl = Locale.getDefault();
            CharSequence charSequence = dl.getDisplayLanguage();
            if (hf.i_2.a(charSequence.toString(), "English")) {
                language = "en";
            }
            // OneSignal is initialized here so that its device state can supply the push user id
            // sent as the token.
            OneSignal.initWithContext(initialActivity);
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
            OSDeviceState deviceState = OneSignal.getDeviceState();
            String token = deviceState.getUserId();

            String uuid = firebaseUser.getUid();
            AnonymousBiometricRequest anonymousBiometricRequest = new AnonymousBiometricRequest(uuid, language, token.toString());
            initialActivity.getSessionViewModel().signInAnonymous(anonymousBiometricRequest);

            initialActivity.resumeFlow();
        }
    }

    /**
     * On success, the validation observer is registered before validateMagicLink is called, so the
     * response to this request is delivered to onLoginResponse. On failure, an error toast is
     * shown and HomeActivity is opened anyway.
     */
    private static final void onEmailLinkSignIn(InitialActivity initialActivity, Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d("Splash", "Successfully signed in with email link!");
            AuthResult result = task.getResult();
            FirebaseUser user = result.getUser();
            // The ID token is fetched without forcing a refresh, and only whether it is present is
            // logged.
            user.getIdToken(false).addOnSuccessListener(tokenResult -> {
                logTokenResult(tokenResult);
            });
            // Holds the parsed validation result and is shared with the observer lambda.
            final Ref.BooleanRef ret = new Ref.BooleanRef();
            initialActivity.getSessionViewModel().getValidation().observe(initialActivity, response -> onLoginResponse(ret, initialActivity, response));
            LoginViewModel sessionViewModel = initialActivity.getSessionViewModel();
            FirebaseUser currentUser = result.getUser();
            String uuid = currentUser.getUid();
            MagicLinkValidationRequest magicLinkValidationRequest = new MagicLinkValidationRequest(uuid);
            sessionViewModel.validateMagicLink(magicLinkValidationRequest);

        } else {

            Log.e("Splash", "Error signing in with email link", task.getException());
            ExtensionsKt.showErrorToast(initialActivity, "El link ya fué utilizado, o se venció por favor intente nuevamente.", false, 2, null);
            Function1<Intent, Unit> nextActivityInitializer = HomeLauncher.instance;
            Context baseContext = initialActivity;
            Intent mainActivity = new Intent(baseContext, HomeActivity.class);
            nextActivityInitializer.invoke(mainActivity);
            initialActivity.startActivity(mainActivity);
            initialActivity.finish();
        }
    }

    private static final void logTokenResult(GetTokenResult tokenResult) {
        Log.e("TOK", tokenResult.getToken() != null ? "ID token received" : "ID token missing");
    }

    /**
     * The response's uuid field is read as a boolean. Boolean.parseBoolean is true only for "true"
     * in any case, so "TRUE" opens HomeActivity, while a uid string or null opens
     * SliderRegisterActivity.
     */
    private static final void onLoginResponse(Ref.BooleanRef booleanRef, InitialActivity initialActivity, MagicLinkValidationResponse magicLinkValidationResponse) {
        try {
            Intent mainActivity = null;

            booleanRef.element = Boolean.parseBoolean(magicLinkValidationResponse.getUuid());


            if (booleanRef.element) {
                ExtensionsKt.showInfoToast(initialActivity, "Ha iniciado sesión correctamente, espere un momento", false, 2, null);
                Thread.sleep(1000);
                Function1<Intent, Unit> nextActivityInitializer = HomeLauncher.instance;
                Context baseContext = initialActivity;
                mainActivity = new Intent(baseContext, HomeActivity.class);
                nextActivityInitializer.invoke(mainActivity);
                initialActivity.startActivity(mainActivity);
                initialActivity.finish();
            } else {
                Function1<Intent, Unit> nextActivityInitializer = HomeLauncher.instance;
                Context baseContext = initialActivity;
                // Both branches prepare their intent with HomeLauncher.instance, including the one
                // that starts SliderRegisterActivity.
                mainActivity = new Intent(baseContext, SliderRegisterActivity.class);
                nextActivityInitializer.invoke(mainActivity);
                initialActivity.startActivity(mainActivity);
                initialActivity.finish();
            }
        } catch (Throwable undeclared) {
            // Checked exceptions, such as InterruptedException from sleep, are rethrown unchanged
            // through rethrowUnchecked, so this method does not have to declare them.
            throw rethrowUnchecked(undeclared);
        }
    }

    private final AesViewModel getSettingsViewModel() {
        return this.settingsViewModel.getValue();
    }

    /**
     * Stores the logos' URLs, then clears pendingRedirect and resumes routing once, also when the
     * answer has no logos (a failed request arrives here without data).
     */
    private static final void onSettingsLoaded(InitialActivity activity, LogosResponse logos) {
        Collection collection = logos.getData();
        if (collection != null && !collection.isEmpty()) {
            List<LogoData> list = logos.getData();
            for (LogoData logo : list) {
                // Only entries checked against "logo_full" and "logo_icon" are stored, each under
                // the preference of that name. The value is String.valueOf of the picture URL, so
                // a null URL is stored as the text "null".
                if (hf.i_2.a(logo.getCode(), "logo_full") == true) {
                    ExtensionsKt.setPreference(activity, "logo_full", String.valueOf(logo.getPicUrl()));
                }
                if (hf.i_2.a(logo.getCode(), "logo_icon") == true) {
                    ExtensionsKt.setPreference(activity, "logo_icon", String.valueOf(logo.getPicUrl()));
                }
            }
        }
        activity.pendingRedirect = false;
        // In the email-link flow, the validation response drives routing instead.
        if (!activity.emailLinkFlow) activity.resumeFlow();
    }

    public final void loadSettings() {
        // The flag is raised before the fetch starts, so a SettingUpTask that fires first cannot
        // route to HomeActivity before the logos arrive.
        pendingRedirect = true;
        getSettingsViewModel().getLogosResult().observe(this, logos -> onSettingsLoaded(this, logos));
        getSettingsViewModel().fetchLogos();
    }

    /**
     * Returns the injected factory. When injection has not run, it hands the field name to
     * hf.i_2.q and returns null.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        hf.i_2.q("viewModelFactory");
        return null;
    }

    /**
     * Injection must come first, because initAuthState can reach the lazy view models, which need
     * viewModelFactory.
     */
    public void initSession() {
        AppContainer.graphHolder.get().inject(this);
        initAuthState();
    }

    /**
     * Common continuation point for anonymous sign-in, logo loading and SettingUpTask.
     */
    public final void resumeFlow() {
        routeFromIntent();
    }



    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_initial);
        ExtensionsKt.applyStatusBarStyle(this, R.color.colorPrimary, false, 2, null);

        // The expiry check runs before initSession, so a session ended here is already cleared
        // when routing begins.
        checkJwtExpiry();

        initSession();
    }

    public final void signInAnonymously() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Log.e("ANONYM", "creando cuenta anonima");
        // The completion listener is scoped to this activity, so Play services drops it when the
        // activity stops.
        auth.signInAnonymously().addOnCompleteListener(this, task -> onAnonymousSignIn(auth, this, task));
    }

    public final void routeFromIntent() {

        FirebaseAuth auth = FirebaseAuth.getInstance();
        // A launch intent without data becomes the text "null", which is not a sign-in link and so
        // takes the else branch.
        String link = String.valueOf(getIntent().getData());
        if (auth.isSignInWithEmailLink(link)) {
            // Email-link sign-in needs the address the link was sent to, which is read from the
            // "regx_email" preference.
            String email = ExtensionsKt.getPreferenceString(this, "regx_email");
            Log.e("Splash", hf.i_2.k("Link:", link));
            auth.signInWithEmailLink(email, link).addOnCompleteListener(task -> onEmailLinkSignIn(this, task));
        } else {
            // Without an email link, HomeActivity opens only after onSettingsLoaded has cleared
            // pendingRedirect, and only once: the logos and SettingUpTask both resume routing.
            if (!pendingRedirect && !isFinishing()) {
                Function1<Intent, Unit> nextActivityInitializer = HomeLauncher.instance;
                Context baseContext = this;
                Intent mainActivity = new Intent(baseContext, HomeActivity.class);
                nextActivityInitializer.invoke(mainActivity);
                startActivity(mainActivity);
                finish();
            }
        }

    }

    /**
     * Chooses the flow once at startup. An email link goes straight to routeFromIntent with
     * emailLinkFlow set. Any other launch starts the logo fetch and schedules SettingUpTask to run
     * one second later on a non-daemon Timer thread.
     */
    public final void initAuthState() {

        FirebaseAuth auth = FirebaseAuth.getInstance();
        String link = String.valueOf(getIntent().getData());
        if (auth.isSignInWithEmailLink(link)) {
            emailLinkFlow = true;
            this.routeFromIntent();
        } else {
            loadSettings();
            new Timer("SettingUp", false).schedule(new SettingUpTask(auth, this), 1000);
        }


    }


    /**
     * Reads the stored "USER_JWT". isExpired(0L) allows no clock leeway, so a token past its exp
     * claim removes the JWT and sets "USER_SESSION" to false. A token that cannot be decoded, or
     * has no exp so that getExpiresAt is null, throws inside the try, is only logged, and leaves
     * the preferences unchanged.
     */
    public final void checkJwtExpiry() {
        try {
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
            String date1 = dateFormat.format(new Date());
            System.out.println(hf.i_2.k(" C DATE is  ", date1));


            String jwt = ExtensionsKt.getPreferenceString(this, "USER_JWT");
            JWT jwtToken = new JWT(jwt);

            Log.e("tkx", "session token read");
            Log.e("EXPIRES AT -x-", String.valueOf(jwtToken.isExpired(0L)));

            Date exp = jwtToken.getExpiresAt();
            boolean expx = exp.after(new Date());

            String expiration = String.valueOf(jwtToken.getExpiresAt());


            Log.e("EXPIRES AT --", String.valueOf(expx));
            Log.e("EXPIRES AT --", expiration);


            // An expired token ends the stored session.
            if (jwtToken.isExpired(0L)) {
                ExtensionsKt.removePreference(AppContainer.graphHolder.getContext(), "USER_JWT");
                ExtensionsKt.setPreference(AppContainer.graphHolder.getContext(), "USER_SESSION", Boolean.FALSE);
                Log.e("EXPIRES REMOVINF", "REMOVING");


            }
        } catch (Exception e) {
            Log.e("EXPIRES AT ++", e.toString());
        }


    }

    /**
     * Supplies the lazy LoginViewModel. The instance is scoped to this activity's ViewModelStore,
     * so repeated gets return the same object while the activity lives.
     */
    private final class SessionViewModelProvider extends Lambda<LoginViewModel> implements Function0<LoginViewModel> {
        SessionViewModelProvider() {
            super(0);
        }

        @Override
        public final LoginViewModel invoke() {
            InitialActivity initialActivity = InitialActivity.this;
            return ViewModelProviders.of(initialActivity, initialActivity.getViewModelFactory()).get(LoginViewModel.class);
        }
    }

    /**
     * Same as SessionViewModelProvider, but for AesViewModel.
     */
    private final class SettingsViewModelProvider extends Lambda<AesViewModel> implements Function0<AesViewModel> {
        SettingsViewModelProvider() {
            super(0);
        }

        @Override
        public final AesViewModel invoke() {
            InitialActivity initialActivity = InitialActivity.this;
            return ViewModelProviders.of(initialActivity, initialActivity.getViewModelFactory()).get(AesViewModel.class);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) th;
    }

}
