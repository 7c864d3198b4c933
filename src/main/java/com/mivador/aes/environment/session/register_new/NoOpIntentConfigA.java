package com.mivador.aes.environment.session.register_new;

import android.content.Intent;

import gf.l_2;

import hf.j_2;

import ue.v_2;

/**
 * Initializer used by the Next button. It leaves the intent unchanged, and any non-Intent argument
 * throws ClassCastException.
 */
final class NoOpIntentConfigA extends j_2 implements l_2 {
    public static final NoOpIntentConfigA instance = new NoOpIntentConfigA();

    NoOpIntentConfigA() {
        super(1);
    }

    public final void configureIntent(Intent intent) {
        // The launch intent needs no extra configuration.
    }

    @Override
    public Object h(Object obj) {
        configureIntent((Intent) obj);
        return v_2.a;
    }
}
