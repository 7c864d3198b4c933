/*
 * Sets a NewsListActivity's viewModelFactory field to the given MapViewModelFactory; the class is
 * only a holder for this static method.
 */
package news;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.news.NewsListActivity;

/** Hands the shared view-model factory to a NewsListActivity. */
public final class NewsListActivityMembersInjector {
    private NewsListActivityMembersInjector() {}

    public static void injectMembers(NewsListActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
