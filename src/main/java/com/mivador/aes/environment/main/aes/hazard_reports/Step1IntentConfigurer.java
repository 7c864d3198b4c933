/*
 * A stateless one-argument function, shared as a single instance, applied to the intent that opens
 * HazardStep1Activity from the floating button; it leaves the intent unchanged.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class Step1IntentConfigurer extends Lambda implements Function1 {
    public static final Step1IntentConfigurer INSTANCE = new Step1IntentConfigurer();

    Step1IntentConfigurer() {
        super(1);
    }

    // Leaves the launch intent unchanged
    public final void configure(Intent intent) {
    }

    @Override
    public Object invoke(Object intent) {
        // The argument is cast to Intent, so passing any other type throws ClassCastException.
        this.configure((Intent) intent);
        return Unit.INSTANCE;
    }
}
