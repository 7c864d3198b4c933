/*
 * Writes the given MapViewModelFactory into a NewServiceForm1Activity's viewModelFactory field;
 * the private constructor means only the static method is ever used.
 */
package newservice;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.new_service.NewServiceForm1Activity;

/** Hands the shared view-model factory to a NewServiceForm1Activity. */
public final class NewServiceForm1ActivityMembersInjector {
    private NewServiceForm1ActivityMembersInjector() {}

    public static void injectMembers(NewServiceForm1Activity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
