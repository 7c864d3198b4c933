package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import gf.l_2;

import hf.j_2;

import ue.v_2;

/**
 * Applied to the step-one intent launched from the floating add button. It adds no extras or
 * flags.
 */
final class Step1IntentConfigurer extends j_2 implements l_2 {
    public static final Step1IntentConfigurer INSTANCE = new Step1IntentConfigurer();

    Step1IntentConfigurer() {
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
