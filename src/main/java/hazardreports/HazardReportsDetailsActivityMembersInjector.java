/*
 * Copies the factory into HazardReportsDetailsActivity's viewModelFactory field. That field must
 * be public, because this class lives in another package, and the private constructor prevents
 * instances.
 */
package hazardreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.hazard_reports.HazardReportsDetailsActivity;

/** Hands the shared view-model factory to a HazardReportsDetailsActivity. */
public final class HazardReportsDetailsActivityMembersInjector {
    private HazardReportsDetailsActivityMembersInjector() {}

    public static void injectMembers(HazardReportsDetailsActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
