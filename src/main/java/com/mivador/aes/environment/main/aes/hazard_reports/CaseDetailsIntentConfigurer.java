/*
 * A stateless one-argument function, shared as a single instance, applied to the intent that opens
 * HazardReportsDetailsCaseActivity; its configure step makes no change.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CaseDetailsIntentConfigurer extends Lambda implements Function1 {
    public static final CaseDetailsIntentConfigurer INSTANCE = new CaseDetailsIntentConfigurer();

    CaseDetailsIntentConfigurer() {
        super(1);
    }

    // Leaves the launch intent unchanged
    public final void configure(Intent intent) {
    }

    @Override
    public Object invoke(Object intent) {
        this.configure((Intent) intent);
        // Function1 must return an object, so Unit.INSTANCE is returned in place of a result.
        return Unit.INSTANCE;
    }
}
