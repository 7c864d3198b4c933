/*
 * Puts the factory into the viewModelFactory field of a HazardReportsDetailsCaseActivity. The
 * field has to be public for this other package to reach it, and the class cannot be instantiated.
 */
package hazardreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.hazard_reports.HazardReportsDetailsCaseActivity;

/** Hands the shared view-model factory to a HazardReportsDetailsCaseActivity. */
public final class HazardReportsDetailsCaseActivityMembersInjector {
    private HazardReportsDetailsCaseActivityMembersInjector() {}

    public static void injectMembers(HazardReportsDetailsCaseActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
