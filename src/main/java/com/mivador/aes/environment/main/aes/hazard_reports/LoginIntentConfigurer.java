package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import gf.l_2;

import hf.j_2;

import ue.v_2;

/**
 * Applied to the login intent launched from the sign-in banner. It adds no extras or flags.
 */
final class LoginIntentConfigurer extends j_2 implements l_2 {
    public static final LoginIntentConfigurer INSTANCE = new LoginIntentConfigurer();

    LoginIntentConfigurer() {
        super(1);
    }

    // Leaves the launch intent unchanged
    public final void configure(Intent intent) {
    }

    @Override
    public Object h(Object intent) {
        this.configure((Intent) intent);
        return v_2.a;
    }
}
