/*
 * Assigns the given MapViewModelFactory to the viewModelFactory field of an InitialActivity; the
 * class has no instances and only this static method.
 */
package splash;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.session.splash.InitialActivity;

/** Hands the shared view-model factory to a InitialActivity. */
public final class InitialActivityMembersInjector {
    private InitialActivityMembersInjector() {}

    public static void injectMembers(InitialActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
