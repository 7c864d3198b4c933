/*
 * Stores the given factory in a PhoneNumberActivity's viewModelFactory field, replacing any
 * earlier one; it must run before the activity requests view models.
 */
package aes.viewmodel;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.PhoneNumberActivity;

/** Hands the shared view-model factory to a PhoneNumberActivity. */
public final class PhoneNumberActivityMembersInjector {
    private PhoneNumberActivityMembersInjector() {}

    public static void injectMembers(PhoneNumberActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
