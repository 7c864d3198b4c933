package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import gf.l_2;

import hf.j_2;

import ue.v_2;

/**
 * Works like Step1IntentConfigurer but is used by the addReportButton layout. It also adds no
 * extras or flags.
 */
final class Step1IntentConfigurerAlt extends j_2 implements l_2 {
    public static final Step1IntentConfigurerAlt INSTANCE = new Step1IntentConfigurerAlt();

    Step1IntentConfigurerAlt() {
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
