/*
 * Puts the given MapViewModelFactory into a ManagementMainActivity's viewModelFactory field; the
 * private constructor keeps the class to this one static method.
 */
package nicmanagement;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.NICManagement.ManagementMainActivity;

/** Hands the shared view-model factory to a ManagementMainActivity. */
public final class ManagementMainActivityMembersInjector {
    private ManagementMainActivityMembersInjector() {}

    public static void injectMembers(ManagementMainActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
