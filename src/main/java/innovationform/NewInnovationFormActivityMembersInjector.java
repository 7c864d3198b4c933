/*
 * Copies the factory into NewInnovationFormActivity's viewModelFactory field, reachable only
 * because it is public. The class offers just the static method and cannot be instantiated.
 */
package innovationform;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.innovation_form.NewInnovationFormActivity;

/** Hands the shared view-model factory to a NewInnovationFormActivity. */
public final class NewInnovationFormActivityMembersInjector {
    private NewInnovationFormActivityMembersInjector() {}

    public static void injectMembers(NewInnovationFormActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
