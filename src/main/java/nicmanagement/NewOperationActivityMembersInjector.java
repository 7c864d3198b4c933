/*
 * Puts the given MapViewModelFactory into a NewOperationActivity's viewModelFactory field; the
 * class has no instances, only the static injection method.
 */
package nicmanagement;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.NICManagement.NewOperationActivity;

/** Hands the shared view-model factory to a NewOperationActivity. */
public final class NewOperationActivityMembersInjector {
    private NewOperationActivityMembersInjector() {}

    public static void injectMembers(NewOperationActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
