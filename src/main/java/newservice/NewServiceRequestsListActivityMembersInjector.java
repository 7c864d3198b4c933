/*
 * Puts the given MapViewModelFactory into the viewModelFactory field of a
 * NewServiceRequestsListActivity; with its private constructor the class only offers the static
 * method.
 */
package newservice;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.new_service.NewServiceRequestsListActivity;

/** Hands the shared view-model factory to a NewServiceRequestsListActivity. */
public final class NewServiceRequestsListActivityMembersInjector {
    private NewServiceRequestsListActivityMembersInjector() {}

    public static void injectMembers(NewServiceRequestsListActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
