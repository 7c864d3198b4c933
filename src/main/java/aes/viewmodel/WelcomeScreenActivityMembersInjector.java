/*
 * Points a WelcomeScreenActivity's viewModelFactory field at the given factory; a second call
 * simply replaces it. Run it before any view model is requested.
 */
package aes.viewmodel;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.WelcomeScreenActivity;

/** Hands the shared view-model factory to a WelcomeScreenActivity. */
public final class WelcomeScreenActivityMembersInjector {
    private WelcomeScreenActivityMembersInjector() {}

    public static void injectMembers(WelcomeScreenActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
