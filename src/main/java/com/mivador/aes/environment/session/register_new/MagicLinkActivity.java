/*
 * Collects an email address and asks Firebase Authentication to send a sign-in link to it. Tapping
 * send rejects an empty field. Otherwise sendMagicLink validates the address, saves it under
 * "regx_email" and starts the request. handleSendResult reports the outcome and, on success, opens
 * an email app chooser. findCachedView memoizes view lookups in viewCache, so repeated lookups of
 * the same id reuse one View.
 */
package com.mivador.aes.environment.session.register_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.mivador.aes.R;

import app.ui.ExtensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import lc.ResourceIds;

import base.BaseActivity;

public final class MagicLinkActivity extends BaseActivity {
    /**
     * Filled lazily by findCachedView. Only non-null views are stored, so an id missing from the
     * layout is looked up again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final String logTag = "MAGICLINKACTIVITY";

    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    /**
     * Completion callback for sendSignInLinkToEmail. On failure it builds the error text from the
     * task's exception.
     */
    private static final void handleSendResult(MagicLinkActivity magicLinkActivity, Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d(magicLinkActivity.logTag, "Email sent.");
            ExtensionsKt.showMessage(magicLinkActivity, "Hemos enviado un correo electr\u00f3nico, por favor, acceda utilizando el link.", false, 2, null);
            // Targets the device's email app category, and the chooser lets the user pick which
            // app to read the link in.
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            magicLinkActivity.startActivity(Intent.createChooser(intent, "Email"));
        } else {
            Log.d(magicLinkActivity.logTag, "Email NOT sent.");
            ExtensionsKt.showError(magicLinkActivity, "Error: " + task.getException().getLocalizedMessage(), false, 2, null);
        }
    }

    public final boolean isValidEmail(CharSequence sequence) {
        return !TextUtils.isEmpty(sequence) && Patterns.EMAIL_ADDRESS.matcher(sequence).matches();
    }

    private static final void onCloseClick(MagicLinkActivity magicLinkActivity, View view) {
        magicLinkActivity.finish();
    }

    private static final void onSendClick(MagicLinkActivity magicLinkActivity, View view) {
        CharSequence text = ((TextInputEditText) magicLinkActivity.findCachedView(ResourceIds.emailInput)).getText();
        // Only a present but empty text is rejected here; sendMagicLink validates everything else
        if (text != null && text.length() == 0) {
            ExtensionsKt.showMessage(magicLinkActivity, "Por favor, ingrese un correo v\u00e1lido.", false, 2, null);
        } else {
            // A null text also lands here. sendMagicLink turns it into the string "null", which
            // fails isValidEmail and shows the error message.
            magicLinkActivity.sendMagicLink();
        }
    }

    public final void sendMagicLink() {
        // String.valueOf gives the field's current content, or "null" when getText returned null.
        String email = String.valueOf(((TextInputEditText) this.findCachedView(ResourceIds.emailInput)).getText());
        if (this.isValidEmail(email)) {
            // The address is stored before the request is sent, so it is kept even when sending
            // fails. NewRegisterActivity reads the same key to prefill its email field.
            ExtensionsKt.saveString(this, "regx_email", email);
            ActionCodeSettings.Builder builder = ActionCodeSettings.newBuilder();
            builder.setUrl("https://links.example/");
            // Marks the link to be opened by the app rather than a web page, as email-link sign-in
            // needs.
            builder.setHandleCodeInApp(true);
            builder.setIOSBundleId("com.example.ios");
            builder.setAndroidPackageName("com.mivador.aes", true, "12");
            ActionCodeSettings settings = builder.build();
            // The request is asynchronous: this method returns at once, and handleSendResult runs
            // later on completion.
            FirebaseAuth.getInstance().sendSignInLinkToEmail(email, settings).addOnCompleteListener(task -> handleSendResult(this, task));
        } else {
            ExtensionsKt.showError(this, "Ingrese un correo electr\u00f3nico v\u00e1lido", false, 2, null);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call. Otherwise findViewById returns
        // null and setOnClickListener on the result throws.
        this.setContentView(R.layout.activity_magic_link);
        ((TextView) this.findCachedView(ResourceIds.sendButton)).setOnClickListener(view -> onSendClick(this, view));
        ((FloatingActionButton) this.findCachedView(ResourceIds.closeButton)).setOnClickListener(view -> onCloseClick(this, view));
    }

}
