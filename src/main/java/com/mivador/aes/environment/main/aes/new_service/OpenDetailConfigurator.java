/*
 * Singleton one-argument function applied to the Intent that opens a request's detail screen; it
 * only checks that the intent is non-null and adds nothing to it.
 */
package com.mivador.aes.environment.main.aes.new_service;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class OpenDetailConfigurator extends Lambda implements Function1 {
    public static final OpenDetailConfigurator INSTANCE = new OpenDetailConfigurator();

    OpenDetailConfigurator() {
        super(1);
    }

    public final void configure(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument, so anything other than an Intent throws.
        configure((Intent) obj);
        return Unit.INSTANCE;
    }
}
