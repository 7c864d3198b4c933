/*
 * Sets up process-wide state when the Android application starts: onCreate stores the running
 * instance and a built ActivityInjector in static fields, logs one analytics event and starts push
 * messaging. The nested Companion is how other code reads that state, and it fails through
 * ObjectUtils.throwUninitialized when onCreate has not yet run. The fields are static and nothing
 * here resets them, so every caller in the process shares the same instance and component.
 */
package com.mivador.aes.core;

import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import com.orm.SugarApp;

import app.injection.ActivityInjector;
import app.injection.AppActivityInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import runtime.ObjectUtils;

public final class AppCore extends SugarApp {

    /**
     * Set once in onCreate, then read through currentApplicationComponent and
     * Companion.requireApplicationComponent.
     */
    private static ActivityInjector applicationComponent;
    private static FirebaseAnalytics analytics;
    private static AppCore instance;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Goes through requireInstance, so a call made before onCreate throws instead of returning
         * null.
         */
        public final Context getContext() {
            Context applicationContext = requireInstance().getApplicationContext();
            ObjectUtils.checkNotNullValue(applicationContext, "instance.applicationContext");
            return applicationContext;
        }

        public final ActivityInjector getApplicationComponent() {
            return requireApplicationComponent();
        }

        public final ActivityInjector requireApplicationComponent() {
            ActivityInjector mainComponent = AppCore.currentApplicationComponent();
            if (mainComponent != null) {
                return mainComponent;
            }
            // Throws because the component was not set yet.
            ObjectUtils.throwUninitialized("applicationComponent");
            return null;
        }

        public final AppCore requireInstance() {
            AppCore app = AppCore.getInstance();
            if (app != null) {
                return app;
            }
            // Throws because the instance was not set yet.
            ObjectUtils.throwUninitialized("instance");
            return null;
        }
    }

    public static final AppCore getInstance() {
        return instance;
    }

    public static final ActivityInjector currentApplicationComponent() {
        return applicationComponent;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // MultiDex.install runs after super so that the base context it reads is already attached.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything reached from the later steps can already call
        // Companion.getContext.
        instance = this;
        ActivityInjector component = AppActivityInjector.builder().build();
        ObjectUtils.checkNotNullValue(component, "builder().build()");
        applicationComponent = component;
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "id");
        bundle.putString("item_name", "OPEN_APP");
        bundle.putString("content_type", "event");
        FirebaseAnalytics firebaseAnalytics = analytics;
        ObjectUtils.checkNotNull(firebaseAnalytics);
        firebaseAnalytics.logEvent("select_content", bundle);
        // OneSignal gets the context before its app id is set.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
