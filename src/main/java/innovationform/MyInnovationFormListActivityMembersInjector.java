/*
 * Assigns the factory to MyInnovationFormListActivity's viewModelFactory field, which has to be
 * public since this class is in another package. The private constructor blocks instances.
 */
package innovationform;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.innovation_form.MyInnovationFormListActivity;

/** Hands the shared view-model factory to a MyInnovationFormListActivity. */
public final class MyInnovationFormListActivityMembersInjector {
    private MyInnovationFormListActivityMembersInjector() {}

    public static void injectMembers(MyInnovationFormListActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
