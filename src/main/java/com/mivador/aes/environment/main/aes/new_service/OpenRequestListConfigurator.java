/*
 * A stateless one-argument Kotlin function object, reused through INSTANCE, to which an activity
 * launch passes its Intent. invoke casts the argument to Intent, calls configure and returns Unit.
 */
package com.mivador.aes.environment.main.aes.new_service;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Intent setup used when opening the request list. Its only step is the non-null check, so the
 * intent goes out unchanged.
 */
final class OpenRequestListConfigurator extends Lambda implements Function1 {
    public static final OpenRequestListConfigurator INSTANCE = new OpenRequestListConfigurator();

    OpenRequestListConfigurator() {
        super(1);
    }

    public final void configure(Intent intent) {
        // Throws when the intent is null; otherwise it leaves the intent untouched.
        Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
    }

    @Override
    public Object invoke(Object obj) {
        configure((Intent) obj);
        return Unit.INSTANCE;
    }
}
