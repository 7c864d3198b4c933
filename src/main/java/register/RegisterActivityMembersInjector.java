/*
 * Assigns the given MapViewModelFactory to a RegisterActivity's viewModelFactory field; the class
 * only holds this static method.
 */
package register;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.session.register.RegisterActivity;

/** Hands the shared view-model factory to a RegisterActivity. */
public final class RegisterActivityMembersInjector {
    private RegisterActivityMembersInjector() {}

    public static void injectMembers(RegisterActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
