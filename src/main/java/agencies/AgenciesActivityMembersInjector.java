/*
 * Writes the given factory into an AgenciesActivity's viewModelFactory field, replacing any
 * earlier one; it has to run before the activity asks for view models.
 */
package agencies;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.locations_agencies.AgenciesActivity;

/** Hands the shared view-model factory to an AgenciesActivity. */
public final class AgenciesActivityMembersInjector {
    private AgenciesActivityMembersInjector() {}

    public static void injectMembers(AgenciesActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
