package com.mivador.aes.environment.main.aes;

import android.content.Intent;

import gf.l_2;

import hf.i_2;
import hf.j_2;

import ue.v_2;

final class HomeActivity$a extends j_2 implements l_2 {
  public static final HomeActivity$a INSTANCE = new HomeActivity$a();

  HomeActivity$a() {
    super(1);
  }

  /**
   * Leaves the intent unchanged, so the welcome screen opened from handleNicsResponse gets no
   * extras.
   */
  public final void configure(Intent intent) {
    i_2.e(intent, "$this$launchActivity");
  }

  @Override
  public Object h(Object value) {
    configure((Intent) value);
    return v_2.a;
  }
}
