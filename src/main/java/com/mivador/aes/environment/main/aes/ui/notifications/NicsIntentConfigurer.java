/*
 * Shared configurer applied to the intent for WithoutNICsActivity: invoke casts its argument to an
 * Intent, passes it with a label to hf.i_2.e, and returns Unit without adding extras.
 */
package com.mivador.aes.environment.main.aes.ui.notifications;

import android.content.Intent;

import hf.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NicsIntentConfigurer extends Lambda implements Function1 {
    public static final NicsIntentConfigurer INSTANCE = new NicsIntentConfigurer();

    NicsIntentConfigurer() {
        super(1);
    }

    public final void configure(Intent intent) {
        i_2.e(intent, "$this$launchActivity");
    }

    @Override
    public Object invoke(Object value) {
        configure((Intent) value);
        return Unit.INSTANCE;
    }
}
