/*
 * Assigns the factory to a WithoutNICsActivity's viewModelFactory field, so it must be called with
 * the real factory before the screen needs view models.
 */
package aes.viewmodel;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.WithoutNICsActivity;

/** Hands the shared view-model factory to a WithoutNICsActivity. */
public final class WithoutNICsActivityMembersInjector {
    private WithoutNICsActivityMembersInjector() {}

    public static void injectMembers(WithoutNICsActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
