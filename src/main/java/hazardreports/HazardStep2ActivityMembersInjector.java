/*
 * Stores the factory in HazardStep2Activity's viewModelFactory, which must be public for this
 * package to write it. The private constructor leaves only the static method.
 */
package hazardreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.hazard_reports.HazardStep2Activity;

/** Hands the shared view-model factory to a HazardStep2Activity. */
public final class HazardStep2ActivityMembersInjector {
    private HazardStep2ActivityMembersInjector() {}

    public static void injectMembers(HazardStep2Activity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
