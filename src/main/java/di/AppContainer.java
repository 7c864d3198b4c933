/*
 * Gives screens one static entry point to the dependency graph: graphHolder.get() returns the
 * ActivityInjector and getContext() returns the Context. Both are read from AppCore on every call,
 * not cached.
 */
package di;

import android.content.Context;

import app.injection.ActivityInjector;

import com.mivador.aes.core.AppCore;

/**
 * The screens' way to the application graph and context. Both come from AppCore, so they are only
 * there once AppCore.onCreate has run.
 */
public final class AppContainer {
    public static final GraphHolder graphHolder = new GraphHolder();

    private AppContainer() {}

    public static final class GraphHolder {
        private GraphHolder() {}

        public ActivityInjector get() {
            return AppCore.Companion.getApplicationComponent();
        }

        public Context getContext() {
            return AppCore.Companion.getContext();
        }
    }
}
