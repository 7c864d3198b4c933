/*
 * Sets a MyTheftReportsListActivity's viewModelFactory field to the given MapViewModelFactory; the
 * private constructor leaves this static method as the whole class.
 */
package theftreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.theft_reports.MyTheftReportsListActivity;

/** Hands the shared view-model factory to a MyTheftReportsListActivity. */
public final class MyTheftReportsListActivityMembersInjector {
    private MyTheftReportsListActivityMembersInjector() {}

    public static void injectMembers(MyTheftReportsListActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
