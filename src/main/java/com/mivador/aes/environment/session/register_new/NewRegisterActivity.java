/*
 * Registration screen that collects an email and a password entered twice, validates them, stores
 * both locally and sends a Firebase sign-in link to the email. onCreate prefills the email from
 * "regx_email", so an address saved earlier is shown again. Pressing register runs
 * submitRegistration, which checks the email first and then validatePasswords. Only when both pass
 * does it save the values and start the asynchronous link request, whose outcome handleSendResult
 * reports. Views are fetched through findCachedView, which memoizes lookups in viewCache.
 */
package com.mivador.aes.environment.session.register_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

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

public final class NewRegisterActivity extends BaseActivity {
    /**
     * Filled lazily by findCachedView. Only non-null views are cached, so a missing id is searched
     * again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final String logTag = "NewRegisterActivity";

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
     * Runs when the sign-in link request completes. On failure the message comes from the task's
     * exception.
     */
    private static final void handleSendResult(NewRegisterActivity newRegisterActivity, Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d(newRegisterActivity.logTag, "Email sent.");
            ExtensionsKt.showMessage(newRegisterActivity, "Hemos enviado un correo electr\u00f3nico, por favor, acceda utilizando el link.", false, 2, null);
            // Opens the default email app category through a chooser, so the user can go straight
            // to the link.
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newRegisterActivity.startActivity(Intent.createChooser(intent, "Email"));
        } else {
            Log.d(newRegisterActivity.logTag, "Email NOT sent.");
            ExtensionsKt.showError(newRegisterActivity, "Error: " + task.getException().getLocalizedMessage(), false, 2, null);
        }
    }

    /**
     * Null or empty input fails before the pattern is tried. A value such as "a@b" fails the
     * pattern because a dotted domain is required.
     */
    public final boolean isValidEmail(CharSequence sequence) {
        return !TextUtils.isEmpty(sequence) && Patterns.EMAIL_ADDRESS.matcher(sequence).matches();
    }

    private static final void onCloseClick(NewRegisterActivity newRegisterActivity, View view) {
        newRegisterActivity.finish();
    }

    private static final void onRegisterClick(NewRegisterActivity newRegisterActivity, View view) {
        newRegisterActivity.submitRegistration();
    }

    /**
     * FlowValidaciones
     *  1.- Validar email
     *      1a.- guardar el email
     *  2.- validar contrasena
     *  3.- enviar el link de acceso
     */
    public final void submitRegistration() {

        // Read here only for saving, since validatePasswords reads both password fields again
        // itself.
        String email = String.valueOf(((TextInputEditText) this.findCachedView(ResourceIds.emailInput)).getText());
        String password = String.valueOf(((TextInputEditText) this.findCachedView(ResourceIds.passwordInput)).getText());

        // Because of short-circuit evaluation, validatePasswords runs only once the email is
        // valid. At most one error message appears per tap.
        if (this.isValidEmail(email) && this.validatePasswords()) {
            // Both values are written before the request completes, so they stay stored even if
            // sending fails.
            ExtensionsKt.saveString(this, "regx_email", email);
            ExtensionsKt.saveString(this, "regx_pxw", password);
            ActionCodeSettings.Builder builder = ActionCodeSettings.newBuilder();
            builder.setUrl("https://links.example/");
            builder.setHandleCodeInApp(true);
            builder.setIOSBundleId("com.example.ios");
            builder.setAndroidPackageName("com.mivador.aes", true, "12");
            ActionCodeSettings settings = builder.build();
            // Asynchronous: handleSendResult runs on completion, after this method has returned.
            FirebaseAuth.getInstance().sendSignInLinkToEmail(email, settings).addOnCompleteListener(task -> handleSendResult(this, task));
        } else if (!this.isValidEmail(email)) {
            ExtensionsKt.showError(this, "Ingrese un correo electr\u00f3nico v\u00e1lido", false, 2, null);
        }

    }



    /**
     * Checks run in order: both fields non-empty, then equal, then at least 6 characters. Each
     * failure shows its own error and returns false. For example, "abc12" twice is equal but 5
     * long, so the minimum-length message is shown, while "abc123" against "abc124" gets the
     * mismatch message.
     */
    public final boolean validatePasswords() {
        String password = String.valueOf(((TextInputEditText) this.findCachedView(ResourceIds.passwordInput)).getText());
        String confirmation = String.valueOf(((TextInputEditText) this.findCachedView(ResourceIds.confirmPasswordInput)).getText());
        if (password.length() > 0 && confirmation.length() > 0) {
            String message;
            if (password.equals(confirmation)) {
                // Length is checked only after equality, so one check covers both fields.
                if (password.length() >= 6) {
                    return true;
                }
                message = "Por favor, ingrese una contrase\u00f1a de 6 d\u00edgitos como m\u00ednimo.";
            } else {
                message = "Las contrase\u00f1as ingresadas no coinciden, intente nuevamente.";
            }
            ExtensionsKt.showError(this, message, false, 2, null);
            return false;
        }
        // Reached when either field is empty.
        ExtensionsKt.showError(this, "Por favor, ingrese una contrase\u00f1a v\u00e1lida.", false, 2, null);
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_new_register);
        ExtensionsKt.applyColor(this, R.color.colorAccent, false, 2, null);
        // Prefills the email that either screen saved under "regx_email", using loadString's
        // result as-is.
        String savedEmail = ExtensionsKt.loadString(this, "regx_email");
        ((TextInputEditText) this.findCachedView(ResourceIds.emailInput)).setText(savedEmail);
        ((LinearLayout) this.findCachedView(ResourceIds.registerButton)).setOnClickListener(view -> onRegisterClick(this, view));
        ((FloatingActionButton) this.findCachedView(ResourceIds.closeButton)).setOnClickListener(view -> onCloseClick(this, view));
    }

}
