/*
 * Acts as a Kotlin (Intent) -> Unit function: invoke casts its argument to Intent, hands it to
 * configure and returns Unit.INSTANCE. It holds no state, so one instance can serve every launch.
 */
package com.mivador.aes.environment.main.aes.theft_reports;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for the TheftDetailsActivity launch intent. Shared single instance that adds no
 * extras.
 */
final class DetailsIntentConfigurer extends Lambda implements Function1 {
    public static final DetailsIntentConfigurer INSTANCE = new DetailsIntentConfigurer();

    DetailsIntentConfigurer() {
        // Arity 1: invoke takes one argument, the Intent.
        super(1);
    }

    public final void configure(Intent it) {
        // No extras are added to the launch intent.
    }

    @Override
    public Object invoke(Object intent) {
        // A non-Intent argument throws ClassCastException at this cast.
        configure((Intent) intent);
        return Unit.INSTANCE;
    }
}
