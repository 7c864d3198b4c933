/*
 * Second step of a theft report: the screen shows the details saved in preferences, and on send it
 * builds a CreateTheftModel from preferences and passes it to the view model's createTheft. The
 * create response arrives through the getUserInfo2 observer, which either opens
 * TheftDetailsCaseActivity with the case code right away or calls uploadPictures. uploadPictures
 * sends one addImageToTheft request per stored URL and counts the responses through the
 * getUserInfo3 observer until the count equals picturesCount, then opens the same case screen. The
 * pgSending spinner's visibility serves as the shared "sending" flag that the edit and send
 * buttons check. refreshForm must inject the factory before the view model is first read.
 */
package com.mivador.aes.environment.main.aes.theft_reports;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ui.ExtensionsKt;

import aes.viewmodel.AesViewModel;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.CreateTheftModel;
import com.mivador.aes.core.api.aes.CreateTheftResponseModel;
import com.mivador.aes.core.api.aes.UploadImageRequestModel;
import com.mivador.aes.core.api.aes.UploadImageResponse;
import com.mivador.aes.environment.session.login.LoginActivity;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import runtime.ObjectUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lc.ResourceIds;

import di.AppContainer;

public final class TheftStep2Activity extends BaseActivity {

    /**
     * Yields the same AesViewModel on every getValue after the first; the first read needs
     * viewModelFactory to be injected already.
     */
    private final Lazy viewModelLazy;

    /**
     * Parsed from "count_pictures" in refreshForm, and only when "theft_depto_t" is non-empty;
     * otherwise it keeps its earlier value, starting at 0. The upload observer compares
     * uploadedPictures against it to decide when every upload is done.
     */
    private int picturesCount;

    /**
     * Counts upload responses whose id is not 0. It starts again at 0 with each uploadPictures.
     */
    private int uploadedPictures;

    /**
     * Code of the report whose pictures are being uploaded, for the case screen that opens once
     * they all are.
     */
    private String theftCode;
    /**
     * Set by the inject call in refreshForm and read only when the lazy view model is first
     * resolved.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Maps view id to view; filled only by findCachedViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private AesViewModel getViewModel() {
        return (AesViewModel) this.viewModelLazy.getValue();
    }

    public TheftStep2Activity() {
        // The view model is created lazily from the injected factory.
        final class ViewModelInit extends Lambda<AesViewModel> implements Function0<AesViewModel> {
            @Override
            public final AesViewModel invoke() {
                TheftStep2Activity activity = TheftStep2Activity.this;

                // Scoped to this activity, so get returns the instance already stored for it
                // instead of building another one.
                return ViewModelProviders.of(activity, activity.getViewModelFactory()).get(
                        AesViewModel.class);
            }

            ViewModelInit() {
                // 0 is the lambda's arity, matching Function0's no-argument invoke.
                super(0);
            }
        }
        this.viewModelLazy = LazyKt.lazy(new ViewModelInit());
    }

    /**
     * Returns the cached view or looks it up; a lookup that finds nothing is not cached, so it is
     * tried again on the next call.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(Integer.valueOf(i));
        if (cached == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return cached;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached if the factory is read before inject has set it, for example if the view model
        // were used before refreshForm ran.
        ObjectUtils.throwUninitializedProperty("viewModelFactory");
        return null;
    }

    /**
     * Runs on create, restart and resume, so listeners are replaced and the fields reloaded from
     * preferences each time the screen comes back, for example after returning from the details
     * screen.
     */
    public void refreshForm() {
        final TheftStep2Activity activity;
        activity = this;
         ((RelativeLayout) findCachedViewById(ResourceIds.btnBack)).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View it) {
                 finish();
             }
         });
        // Must run before sendReport, because that is where the view model and its factory are
        // first read.
        AppContainer.graphHolder.get().inject(activity);
        // The login button is hidden while a session is stored.
        if (ExtensionsKt.getPreferenceBoolean(this, "USER_SESSION")) {
            ((RelativeLayout) findCachedViewById(ResourceIds.btnLogin)).setVisibility(View.GONE);
        }
        ((RelativeLayout) findCachedViewById(ResourceIds.btnLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                Intent intent = new Intent(activity, LoginActivity.class);
                LoginIntentConfigurer.INSTANCE.invoke(intent);
                activity.startActivity(intent);
            }
        });
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pulse);
        ((RelativeLayout) findCachedViewById(ResourceIds.pulseLayout)).startAnimation(animation);
        ExtensionsKt.applyStatusBarStyle(this, R.color.colorPrimary, false, 2, null);
        ((LinearLayout) findCachedViewById(ResourceIds.btnEditDetails)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // A visible spinner means a send is under way, so editing is blocked until the
                // spinner is hidden again.
                if (((SpinKitView) findCachedViewById(ResourceIds.pgSending)).getVisibility() == View.VISIBLE) {
                    ExtensionsKt.showToast(activity, "Espere un momento mientras enviamos la información", false, 2, null);
                } else {
                    Intent intent = new Intent(activity, TheftDetailsActivity.class);
                    DetailsIntentConfigurer.INSTANCE.invoke(intent);
                    activity.startActivity(intent);
                }
            }
        });

        
        ((RelativeLayout) findCachedViewById(ResourceIds.btnSend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                boolean sending;
                sending = ((SpinKitView) findCachedViewById(ResourceIds.pgSending)).getVisibility() == View.VISIBLE;

                // A non-empty department is taken as proof that the details step was completed.
                String depto = ExtensionsKt.getPreferenceString(activity, "theft_depto_t");
                String messageReset = "Debes ingresar los detalles para enviar el reporte";

                if(sending){
                    messageReset = "Espere un momento mientras enviamos la información";
                }else {
                    // For example, with no send running and an empty department, this falls
                    // through to the toast asking for details; with a department set, it sends and
                    // returns without a toast.
                    if(depto.length() > 0){
                        sendReport();
                        return;
                    }
                }

                ExtensionsKt.showToast(activity, messageReset, false, 2, null);
            }
        });
        // The summary fields are filled only when details exist; otherwise they keep whatever they
        // showed before.
        if (ExtensionsKt.getPreferenceString(this, "theft_depto_t").length() > 0) {
            ((TextView) findCachedViewById(ResourceIds.tvDepto)).setText(ExtensionsKt.getPreferenceString(this, "theft_depto_t"));
            ((TextView) findCachedViewById(ResourceIds.tvCity)).setText(ExtensionsKt.getPreferenceString(this, "theft_city_t"));
            ((TextView) findCachedViewById(ResourceIds.tvDirReference)).setText(ExtensionsKt.getPreferenceString(this, "theft_dir_reference"));
            ((TextView) findCachedViewById(ResourceIds.tvSchedule)).setText(ExtensionsKt.getPreferenceString(this, "theft_schedule_t"));
            ((TextView) findCachedViewById(ResourceIds.tvReason)).setText(ExtensionsKt.getPreferenceString(this, "theft_reason_t"));
            ((TextView) findCachedViewById(ResourceIds.tvPicturesCount)).setText(ExtensionsKt.getPreferenceString(this, "count_pictures"));
            ((TextView) findCachedViewById(ResourceIds.tvDescription)).setText(ExtensionsKt.getPreferenceString(this, "theft_description"));
            // "count_pictures" must hold an integer string whenever the department is set: "3"
            // gives 3, while anything else makes parseInt throw NumberFormatException out of
            // refreshForm.
            this.picturesCount = Integer.parseInt(ExtensionsKt.getPreferenceString(this, "count_pictures"));
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_theft_step2);
        refreshForm();
        // Hidden after refreshForm so that the first screen does not start in the sending state
        // the buttons check for.
        SpinKitView pgSending = (SpinKitView) findCachedViewById(ResourceIds.pgSending);
        ExtensionsKt.hide(pgSending);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshForm();
    }

    /**
     * Showing the spinner marks the report as sending. The observer is registered once, on the
     * first send and before createTheft, so each response reaches it once.
     */
    public final void sendReport() {
        SpinKitView pgSending = (SpinKitView) findCachedViewById(ResourceIds.pgSending);
        // From here the edit and send buttons treat the report as sending.
        ExtensionsKt.show(pgSending);
        // An IntRef lets the lambda below read a value that is assigned inside the try block.
        final Ref.IntRef picturesSize = new Ref.IntRef();
        String listaUrl = ExtensionsKt.getPreferenceString(this, "pictures_urls");
        try {
            Gson gson = new Gson();
            Type typePictures = new PictureUrlListType().getType();
            Object fromJson = gson.fromJson(listaUrl, typePictures);
            // For example, ["a","b"] gives 2; malformed JSON or a null result throws and is
            // caught, which sets 0.
            picturesSize.element = ((List) fromJson).size();
        }catch (Exception ex){
            picturesSize.element = 0;
        }

        final TheftStep2Activity activity;
        activity = this;
        // Because registration happens only on the first call, this lambda keeps reading that
        // first call's picturesSize, even when a later send creates a new one.
        if (!getViewModel().getUserInfo2().hasObservers()) getViewModel().getUserInfo2().observe(this, (CreateTheftResponseModel result) -> {
             // With pictures the upload comes first; otherwise the case details open right away.
             if (picturesSize.element > 0) {
                 Log.e("CODIGO---->",result.getCode().toString());
                 Log.e("ID---->", String.valueOf(result.getId()));

                 // The created id is stored under "idrow" in both branches.
                 ExtensionsKt.setPreference(activity, "idrow", String.valueOf(result.getId()));

                 uploadPictures(String.valueOf(result.getId()),result.getCode().toString());
             } else {
                 ExtensionsKt.setPreference(activity, "idrow", String.valueOf(result.getId()));


                 // Plays the part of a Kotlin intent-configuring lambda: it puts the code extra
                 // and returns Unit.
                 Function1 caseCodeSetter = new Function1() {
                     public void configure(Intent intent) {
                         intent.putExtra("case_code", result.getCode());
                     }

                     @Override
                     public Object invoke(Object value) {
                         configure((Intent)value);
                         return Unit.INSTANCE;
                     }
                 };
                 Intent launchIntent = new Intent(activity, TheftDetailsCaseActivity.class);
                 caseCodeSetter.invoke(launchIntent);
                 activity.startActivity(launchIntent);


                 // Finishing removes this step from the back stack once the case screen is open.
                 activity.finish();
             }
        });


        String lat = ExtensionsKt.getPreferenceString(activity, "theft_lat");
        // An empty latitude is stored as "0" before the model is built, so the request always
        // carries a number string.
        if(ObjectUtils.areEqual(lat, "")){
            ExtensionsKt.setPreference(activity, "theft_lat", "0");
        }

        String lng = ExtensionsKt.getPreferenceString(activity, "theft_lng");
        if(ObjectUtils.areEqual(lng, "")){
            ExtensionsKt.setPreference(activity, "theft_lng", "0");
        }

        // Reads the keys without the "_t" suffix, while the form above shows the "_t" keys; the
        // response is delivered to the getUserInfo2 observer registered above.
        getViewModel().createTheft(new CreateTheftModel(ExtensionsKt.getPreferenceString(activity, "theft_dir_reference"), ExtensionsKt.getPreferenceString(activity, "theft_city"), ExtensionsKt.getPreferenceString(activity, "theft_depto"), ExtensionsKt.getPreferenceString(activity, "theft_description"), ExtensionsKt.getPreferenceString(activity, "theft_lat"), ExtensionsKt.getPreferenceString(activity, "theft_lng"), ExtensionsKt.getPreferenceString(activity, "theft_reason"), ExtensionsKt.getPreferenceString(activity,"theft_schedule"), ExtensionsKt.getPreferenceString(activity, "pics_num")));
    }



    /**
     * theftId is the created theft's id. One addImageToTheft request is sent per stored URL, and each
     * response is counted by the observer, registered once on the first call.
     */
    public final void uploadPictures(String theftId, String theftCode) {
        final TheftStep2Activity activity;
        activity = this;
        // Reset so that the count covers only this call's uploads.
        activity.uploadedPictures = 0;
        // Kept in a field because the observer is registered once and would otherwise still hold
        // the code from the first call; reading the field picks up each new call's code.
        activity.theftCode = theftCode;
        if (!getViewModel().getUserInfo3().hasObservers()) getViewModel().getUserInfo3().observe(this, (UploadImageResponse result) -> {
            // A response id of 0 is treated as a failed upload: the spinner is hidden so the user
            // can send again, and nothing is counted. A null id falls into the counting branch.
            if (result.getId() != null && result.getId() == 0) {
                SpinKitView pgSending = (SpinKitView) findCachedViewById(ResourceIds.pgSending);
                ExtensionsKt.hide(pgSending);
            } else {
                // For example, with picturesCount 3, the third non-zero response makes the counts
                // equal and opens the case screen.
                ++activity.uploadedPictures;
                Log.e("1PICS:",String.valueOf(activity.uploadedPictures));
                Log.e("2PICS:",String.valueOf(activity.picturesCount));
                // Open the case details once every picture has been uploaded.
                if (activity.uploadedPictures == activity.picturesCount) {
                    Function1 caseCodeSetter = new Function1() {
                        public void configure(Intent intent) {
                            intent.putExtra("case_code", activity.theftCode);
                        }

                        @Override
                        public Object invoke(Object value) {
                            configure((Intent)value);
                            return Unit.INSTANCE;
                        }
                    };
                    Intent launchIntent = new Intent(activity, TheftDetailsCaseActivity.class);
                    caseCodeSetter.invoke(launchIntent);
                    activity.startActivity(launchIntent);

                    // Finishing here, as in sendReport, keeps this step off the back stack.
                    activity.finish();
                }

            }
        });

        try {
            // The same URL list that sendReport used to decide whether to upload at all.
            String viejosUrls = ExtensionsKt.getPreferenceString(activity, "pictures_urls");
            Gson gson = new Gson();
            Type typePictures = new UploadPictureUrlListType().getType();
            Object fromJson = gson.fromJson(viejosUrls, typePictures);
            List imagenes = (List) fromJson;

            Log.d("imagenes", imagenes.toString());
            // Requests are sent one after another without waiting; responses may arrive in any
            // order, and only their number matters.
            for (String imagen : (List<String>) imagenes) {
                Log.d("testing url:", imagen.toString());
                activity.getViewModel().addImageToTheft(new UploadImageRequestModel(imagen, theftId, "theft"));
            }
        } catch (Exception ex) {

        }
    }
}
