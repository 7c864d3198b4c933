/*
 * Sets a LoginActivity's viewModelFactory field to the given factory, before the screen obtains
 * its view model through that field.
 */
package app.login;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.session.login.LoginActivity;

/** Hands the shared view-model factory to a LoginActivity. */
public final class LoginActivityMembersInjector {
    private LoginActivityMembersInjector() {}

    public static void injectMembers(LoginActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
