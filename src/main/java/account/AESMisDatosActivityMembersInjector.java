/*
 * Sets an AESMisDatosActivity's viewModelFactory field to the given factory; this has to happen
 * before the activity first asks that field for a view model.
 */
package account;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.account.AESMisDatosActivity;

/** Hands the shared view-model factory to a AESMisDatosActivity. */
public final class AESMisDatosActivityMembersInjector {
    private AESMisDatosActivityMembersInjector() {}

    public static void injectMembers(AESMisDatosActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
