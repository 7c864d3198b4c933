/*
 * Sets a TheftStep2Activity's viewModelFactory field to the given MapViewModelFactory; the private
 * constructor leaves only this static method.
 */
package theftreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.theft_reports.TheftStep2Activity;

/** Hands the shared view-model factory to a TheftStep2Activity. */
public final class TheftStep2ActivityMembersInjector {
    private TheftStep2ActivityMembersInjector() {}

    public static void injectMembers(TheftStep2Activity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
