/*
 * A stateless one-argument function, shared as a single instance, applied to the intent that opens
 * LoginActivity just before launch; it leaves the intent unchanged.
 */
package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginIntentConfigurer extends Lambda implements Function1 {
    public static final LoginIntentConfigurer INSTANCE = new LoginIntentConfigurer();

    LoginIntentConfigurer() {
        // Arity one tells the Kotlin Lambda base that invoke takes a single argument.
        super(1);
    }

    // Leaves the launch intent unchanged
    public final void configure(Intent intent) {
    }

    @Override
    public Object invoke(Object intent) {
        this.configure((Intent) intent);
        return Unit.INSTANCE;
    }
}
