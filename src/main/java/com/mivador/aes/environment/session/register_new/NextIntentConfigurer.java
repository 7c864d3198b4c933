/*
 * Works as a Kotlin (Intent) -> Unit function object: invoke casts its argument, passes it to
 * configureIntent and returns Unit.INSTANCE, the value Kotlin callers expect. It keeps no state,
 * so the one static instance serves every call.
 */
package com.mivador.aes.environment.session.register_new;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer used by the Next button. It leaves the intent unchanged, and any non-Intent argument
 * throws ClassCastException.
 */
final class NextIntentConfigurer extends Lambda implements Function1 {
    public static final NextIntentConfigurer instance = new NextIntentConfigurer();

    NextIntentConfigurer() {
        super(1);
    }

    public final void configureIntent(Intent intent) {
        // The launch intent needs no extra configuration.
    }

    @Override
    public Object invoke(Object obj) {
        configureIntent((Intent) obj);
        return Unit.INSTANCE;
    }
}
