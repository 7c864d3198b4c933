/*
 * A stateless function object shared through INSTANCE. invoke casts its argument to Intent, calls
 * configure and returns Unit, so a caller that needs a Function1 gets a setup step that does
 * nothing.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Works like Step1IntentConfigurer but is used by the addReportButton layout. It also adds no
 * extras or flags.
 */
final class Step1ButtonIntentConfigurer extends Lambda implements Function1 {
    public static final Step1ButtonIntentConfigurer INSTANCE = new Step1ButtonIntentConfigurer();

    Step1ButtonIntentConfigurer() {
        super(1);
    }

    // Leaves the launch intent unchanged
    public final void configure(Intent intent) {
    }

    @Override
    public Object invoke(Object intent) {
        // A null argument passes the cast, and configure does nothing with it, so no exception is
        // raised.
        this.configure((Intent) intent);
        return Unit.INSTANCE;
    }
}
