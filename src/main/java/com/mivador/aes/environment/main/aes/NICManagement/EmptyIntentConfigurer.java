/*
 * Serves as a shared, stateless one-argument function passed an Intent before it is started: it
 * only checks the argument is non-null and changes nothing.
 */
package com.mivador.aes.environment.main.aes.NICManagement;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import runtime.ObjectUtils;

// Leaves the launch intent as it is
final class EmptyIntentConfigurer extends Lambda implements Function1 {
    public static final EmptyIntentConfigurer INSTANCE = new EmptyIntentConfigurer();

    EmptyIntentConfigurer() {
        super(1);
    }

    public final void configure(Intent intent) {
        ObjectUtils.checkParameterNotNull(intent, "$this$launchActivity");
    }

    @Override
    public Object invoke(Object intent) {
        configure((Intent) intent);
        // Returning Unit meets the Function1 contract, so callers holding it as a plain Function1
        // get a result object.
        return Unit.INSTANCE;
    }
}
