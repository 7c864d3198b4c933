package com.mivador.aes.environment.main.aes.ui.notifications;

import android.content.Intent;

import gf.l_2;

import hf.i_2;
import hf.j_2;

import ue.v_2;

/**
 * Sets no extras on the intent, so MyAccountActivity starts with only its class as the target.
 */
final class AccountIntentConfigurer extends j_2 implements l_2 {
    public static final AccountIntentConfigurer INSTANCE = new AccountIntentConfigurer();

    AccountIntentConfigurer() {
        super(1);
    }

    public final void configure(Intent intent) {
        i_2.e(intent, "$this$launchActivity");
    }

    @Override
    public Object h(Object value) {
        configure((Intent) value);
        return v_2.a;
    }
}
