/*
 * Assigns the given MapViewModelFactory to a RegisterFlowActivity's viewModelFactory field; the
 * private constructor leaves only the static method.
 */
package registerflow;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.session.register_new.RegisterFlowActivity;

/** Hands the shared view-model factory to a RegisterFlowActivity. */
public final class RegisterFlowActivityMembersInjector {
    private RegisterFlowActivityMembersInjector() {}

    public static void injectMembers(RegisterFlowActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
