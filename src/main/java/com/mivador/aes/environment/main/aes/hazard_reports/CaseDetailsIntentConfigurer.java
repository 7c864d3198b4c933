package com.mivador.aes.environment.main.aes.hazard_reports;

import android.content.Intent;

import gf.l_2;

import hf.j_2;

import ue.v_2;

/**
 * Receives the details intent before launch and adds nothing to it. The case id travels through
 * the case_code preference instead.
 */
final class CaseDetailsIntentConfigurer extends j_2 implements l_2 {
    public static final CaseDetailsIntentConfigurer INSTANCE = new CaseDetailsIntentConfigurer();

    CaseDetailsIntentConfigurer() {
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
