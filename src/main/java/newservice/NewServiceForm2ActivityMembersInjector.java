/*
 * Writes the given MapViewModelFactory into a NewServiceForm2Activity's viewModelFactory field;
 * the class has no instances, only this static method.
 */
package newservice;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.new_service.NewServiceForm2Activity;

/** Hands the shared view-model factory to a NewServiceForm2Activity. */
public final class NewServiceForm2ActivityMembersInjector {
    private NewServiceForm2ActivityMembersInjector() {}

    public static void injectMembers(NewServiceForm2Activity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
