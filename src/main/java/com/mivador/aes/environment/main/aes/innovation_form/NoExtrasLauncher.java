/*
 * Function object that puts no extras into an Intent, used by the list screen when it starts the
 * new form screen; invoke forwards to fillExtras and returns Unit.
 */
package com.mivador.aes.environment.main.aes.innovation_form;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoExtrasLauncher extends Lambda implements Function1 {
    public static final NoExtrasLauncher INSTANCE = new NoExtrasLauncher();

    NoExtrasLauncher() {
        super(1);
    }

    public final void fillExtras(Intent intent) {
        // The new form screen needs no extras.
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        fillExtras((Intent) obj);
        return Unit.INSTANCE;
    }
}
