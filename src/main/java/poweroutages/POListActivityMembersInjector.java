/*
 * Stores the given MapViewModelFactory in a POListActivity's viewModelFactory field; the class
 * only holds this static method.
 */
package poweroutages;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.power_outgages.POListActivity;

/** Hands the shared view-model factory to a POListActivity. */
public final class POListActivityMembersInjector {
    private POListActivityMembersInjector() {}

    public static void injectMembers(POListActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
