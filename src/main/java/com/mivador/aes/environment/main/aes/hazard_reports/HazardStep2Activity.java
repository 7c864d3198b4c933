/*
 * Drives the second step of a hazard report, with stored preferences as its shared state. onResume
 * copies the saved details into the summary, and sendReport builds a HazardReportRequest from the
 * same keys. The calls run in this order: createHazard; then, once its answer gives the report id,
 * one addImageToTheft per picture URL; then openCase when the count of attached pictures reaches
 * picturesCount. While this runs, the pgSending spinner is visible, which blocks both editing and
 * resending.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import aes.viewmodel.AesViewModel;

import app.ui.ExtensionsKt;

import base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.HazardReportRequest;
import com.mivador.aes.core.api.aes.UploadImageRequestModel;
import com.mivador.aes.environment.session.login.LoginActivity;

import di.AppContainer;

import java.util.List;

/**
 * Second step of the hazard report. It shows the details saved by HazardReportsDetailsActivity,
 * files the report, attaches the photo URLs uploaded in step one, and then opens the case screen.
 */
public final class HazardStep2Activity extends BaseActivity {
    /**
     * Set by inject in onCreate, before any view model use.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /** Pictures expected ("count_pictures"), compared with the uploads counted so far. */
    private int picturesCount;
    /**
     * Counts successful image answers for the current report; uploadPictures resets it to 0.
     */
    private int uploadedPictures;

    private AesViewModel getViewModel() {
        // ViewModelProviders.of returns the same AesViewModel for this activity, so the observers
        // added in sendReport and uploadPictures stay registered across sends.
        return ViewModelProviders.of(this, viewModelFactory).get(AesViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hazard_step2);
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.applyStatusBarStyle(this, R.color.colorPrimary, false);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        // A logged-in user does not see the login button; otherwise tapping it opens
        // LoginActivity.
        if (ExtensionsKt.getPreferenceBoolean(this, "USER_SESSION")) {
            findViewById(R.id.btnLogin).setVisibility(View.GONE);
        }
        findViewById(R.id.btnLogin).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.pulseLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
        // The visibility of the pgSending spinner is the "sending in progress" flag.
        findViewById(R.id.btnEditDetails).setOnClickListener(v -> {
            if (isSending()) {
                ExtensionsKt.showInfoToast(this, "Espere un momento mientras enviamos la información", false);
            } else {
                startActivity(new Intent(this, HazardReportsDetailsActivity.class));
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(v -> {
            if (isSending()) {
                ExtensionsKt.showInfoToast(this, "Espere un momento mientras enviamos la información", false);
            } else if (ExtensionsKt.getPreferenceString(this, "hazard_depto_t").length() > 0) {
                sendReport();
            } else {
                ExtensionsKt.showInfoToast(this, "Debes ingresar los detalles para enviar el reporte", false);
            }
        });
        // The spinner starts hidden, so isSending is false until sendReport shows it.
        ExtensionsKt.hideView(findViewById(R.id.pgSending));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The summary is filled once the details form has stored a department, so details edited
        // in HazardReportsDetailsActivity show up on return.
        if (ExtensionsKt.getPreferenceString(this, "hazard_depto_t").length() > 0) {
            ((TextView) findViewById(R.id.tvDepto)).setText(ExtensionsKt.getPreferenceString(this, "hazard_depto_t"));
            ((TextView) findViewById(R.id.tvCity)).setText(ExtensionsKt.getPreferenceString(this, "hazard_city_t"));
            ((TextView) findViewById(R.id.tvDirReference)).setText(ExtensionsKt.getPreferenceString(this, "hazard_dir_reference"));
            ((TextView) findViewById(R.id.tvReason)).setText(ExtensionsKt.getPreferenceString(this, "hazard_reason_t"));
            ((TextView) findViewById(R.id.tvPicturesCount)).setText(ExtensionsKt.getPreferenceString(this, "count_pictures"));
            ((TextView) findViewById(R.id.tvDescription)).setText(ExtensionsKt.getPreferenceString(this, "hazard_description"));
            // Example: count_pictures "2" gives picturesCount 2, so the second successful upload
            // opens the case. This runs only when details exist; otherwise picturesCount keeps its
            // previous value, 0 at first.
            picturesCount = Integer.parseInt(ExtensionsKt.getPreferenceString(this, "count_pictures"));
        }
    }

    private boolean isSending() {
        // GONE and INVISIBLE both count as idle.
        return findViewById(R.id.pgSending).getVisibility() == View.VISIBLE;
    }

    /**
     * Files the report. The created report's id goes to "case_code", the key the case screen reads;
     * with pictures the case screen opens once every image is attached, without them at once. The
     * observer is registered on the first send only, so each answer reaches it once.
     */
    public final void sendReport() {
        // Shown first, which also turns on the isSending guard in both button handlers.
        ExtensionsKt.showView(findViewById(R.id.pgSending));
        final List<String> urls = pictureUrls();
        // The hasObservers check makes only the first send register this observer, so later sends
        // reuse it.
        if (!getViewModel().getCounters().hasObservers()) getViewModel().getCounters().observe(this, result -> {
            // String.valueOf gives "null" when the answer carries no id.
            String id = String.valueOf(result.getId());
            ExtensionsKt.setPreference(this, "case_code", id);
            // Example: two stored URLs lead to two addImageToTheft calls, while an empty list
            // skips uploading and opens the case at once.
            if (urls.size() > 0) {
                uploadPictures(id, urls);
            } else {
                openCase();
            }
        });

        // Empty coordinates are stored as "0" before the request reads them back.
        if (ExtensionsKt.getPreferenceString(this, "theft_lat").equals("")) {
            // Runs before the request is built, because the request reads these keys back.
            ExtensionsKt.setPreference(this, "theft_lat", "0");
        }
        if (ExtensionsKt.getPreferenceString(this, "theft_lng").equals("")) {
            ExtensionsKt.setPreference(this, "theft_lng", "0");
        }
        // Arguments follow the HazardReportRequest constructor order. The codes hazard_city,
        // hazard_depto and hazard_reason are sent, while the _t texts are only displayed. The last
        // argument is an empty string.
        getViewModel().createHazard(new HazardReportRequest(
                ExtensionsKt.getPreferenceString(this, "hazard_dir_reference"),
                ExtensionsKt.getPreferenceString(this, "hazard_city"),
                ExtensionsKt.getPreferenceString(this, "hazard_depto"),
                ExtensionsKt.getPreferenceString(this, "hazard_description"),
                ExtensionsKt.getPreferenceString(this, "theft_lat"),
                ExtensionsKt.getPreferenceString(this, "theft_lng"),
                ExtensionsKt.getPreferenceString(this, "count_pictures"),
                ExtensionsKt.getPreferenceString(this, "hazard_reason"),
                ""));
    }

    /**
     * One image request per stored URL; a response id of 0 only hides the spinner. The count starts
     * again for each report, and the observer is registered on the first call only.
     */
    public final void uploadPictures(String reportId, List<String> urls) {
        // Reset before the requests go out, so counts from an earlier report do not carry over.
        uploadedPictures = 0;
        if (!getViewModel().getUserInfo3().hasObservers()) getViewModel().getUserInfo3().observe(this, result -> {
            // Only an id of exactly 0 counts as failure; a null id or any other value counts as an
            // attached picture. On failure the spinner is hidden, which lets the user send again.
            if (result.getId() != null && result.getId() == 0) {
                ExtensionsKt.hideView(findViewById(R.id.pgSending));
            } else {
                uploadedPictures++;
                // Uses equality, so the case opens once, at the picturesCount-th success. With 3
                // pictures, the third successful answer opens it.
                if (uploadedPictures == picturesCount) {
                    openCase();
                }
            }
        });
        // Every request goes out in this loop, before any answer is counted.
        for (String url : urls) {
            getViewModel().addImageToTheft(new UploadImageRequestModel(url, reportId, "hazard"));
        }
    }

    /** The URLs saved by HazardStep1Activity; an unreadable or missing list counts as none. */
    private List<String> pictureUrls() {
        try {
            // Gson returns null for an empty string and throws on malformed JSON; both cases end
            // in the empty list below.
            List<String> urls = new Gson().fromJson(ExtensionsKt.getPreferenceString(this, "pictures_urls"),
                    new TypeToken<List<String>>() {}.getType());
            if (urls != null) {
                return urls;
            }
        } catch (Exception ignored) {
        }
        return new java.util.ArrayList<>();
    }

    private void openCase() {
        // finish removes this step, so going back from the case screen does not return to it.
        startActivity(new Intent(this, HazardReportsDetailsCaseActivity.class));
        finish();
    }
}
