/*
 * Writes the given factory straight into ConsSimulatotActivity's viewModelFactory field, which
 * must be public because this class is in another package. The private constructor leaves only the
 * static method.
 */
package conssimulator;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.ConsSimulator.ConsSimulatotActivity;

/** Hands the shared view-model factory to a ConsSimulatotActivity. */
public final class ConsSimulatotActivityMembersInjector {
    private ConsSimulatotActivityMembersInjector() {}

    public static void injectMembers(ConsSimulatotActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
