/*
 * Writes the factory into MyHazardReportsListActivity's viewModelFactory field, which must be
 * public because the writer lives in another package. The class itself is never instantiated.
 */
package hazardreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.hazard_reports.MyHazardReportsListActivity;

/** Hands the shared view-model factory to a MyHazardReportsListActivity. */
public final class MyHazardReportsListActivityMembersInjector {
    private MyHazardReportsListActivityMembersInjector() {}

    public static void injectMembers(MyHazardReportsListActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
