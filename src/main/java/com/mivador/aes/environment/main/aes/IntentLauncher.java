/*
 * A shared function object that takes an Intent, throws if it is null and otherwise leaves it
 * unchanged.
 */
package com.mivador.aes.environment.main.aes;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Configures the login intent before launch; adds nothing to it.
final class IntentLauncher extends Lambda implements Function1 {
  public static final IntentLauncher INSTANCE = new IntentLauncher();

  IntentLauncher() {
    super(1);
  }

  public final void configure(Intent $this$launchActivity) {
    Intrinsics.checkNotNullParameter($this$launchActivity, "$this$launchActivity");
  }
  
  @Override
  public Object invoke(Object arg) {
    // invoke adapts the untyped Function1 call, and a non-Intent argument fails this cast with
    // ClassCastException.
    configure((Intent)arg);
    return Unit.INSTANCE;
  }
}
