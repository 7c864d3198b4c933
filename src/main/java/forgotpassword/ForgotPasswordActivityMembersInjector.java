/*
 * Assigns the factory directly to ForgotPasswordActivity's viewModelFactory field, which has to be
 * public since this class is in another package. The private constructor prevents instances.
 */
package forgotpassword;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.session.forgot_password.ForgotPasswordActivity;

/** Hands the shared view-model factory to a ForgotPasswordActivity. */
public final class ForgotPasswordActivityMembersInjector {
    private ForgotPasswordActivityMembersInjector() {}

    public static void injectMembers(ForgotPasswordActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
