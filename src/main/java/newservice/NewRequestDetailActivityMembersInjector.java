/*
 * Writes the given MapViewModelFactory into the viewModelFactory field of a
 * NewRequestDetailActivity; the private constructor leaves only the static method.
 */
package newservice;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.new_service.NewRequestDetailActivity;

/** Hands the shared view-model factory to a NewRequestDetailActivity. */
public final class NewRequestDetailActivityMembersInjector {
    private NewRequestDetailActivityMembersInjector() {}

    public static void injectMembers(NewRequestDetailActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
