/*
 * A stateless one-argument Kotlin function object, shared through the INSTANCE singleton, for use
 * where an Intent setup step is required. invoke casts its argument to Intent, runs configure and
 * returns Unit.
 */
package com.mivador.aes.environment.main.aes;

import android.content.Intent;

import hf.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HomeIntentConfigurer extends Lambda implements Function1 {
  public static final HomeIntentConfigurer INSTANCE = new HomeIntentConfigurer();

  HomeIntentConfigurer() {
    // The 1 passed to Lambda is this function's arity: one argument.
    super(1);
  }

  /**
   * Leaves the intent unchanged, so the HomeActivity restarted by onBackPressed gets no extras.
   */
  public final void configure(Intent intent) {
    i_2.e(intent, "$this$launchActivity");
  }

  @Override
  public Object invoke(Object value) {
    // An argument that is not an Intent fails this cast with ClassCastException.
    configure((Intent) value);
    return Unit.INSTANCE;
  }
}
