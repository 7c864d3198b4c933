package com.mivador.aes.environment.main.aes.new_service;

import android.content.Intent;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import stdlib.Unit;

/**
 * Intent setup used when opening the request list. Its only step is the non-null check, so the
 * intent goes out unchanged.
 */
final class OpenForm2Configurator extends Lambda implements Function1 {
    public static final OpenForm2Configurator INSTANCE = new OpenForm2Configurator();

    OpenForm2Configurator() {
        super(1);
    }

    public final void configure(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
    }

    @Override
    public Object invoke(Object obj) {
        configure((Intent) obj);
        return Unit.INSTANCE;
    }
}
