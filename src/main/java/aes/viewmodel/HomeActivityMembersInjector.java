/*
 * Sets a HomeActivity's viewModelFactory field; the activity can only obtain view models through
 * it after this call has run.
 */
package aes.viewmodel;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.HomeActivity;

/** Hands the shared view-model factory to a HomeActivity. */
public final class HomeActivityMembersInjector {
    private HomeActivityMembersInjector() {}

    public static void injectMembers(HomeActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
