/*
 * Intent setup step that MyAccountActivity runs before opening the home screen and finishing
 * itself. It only checks that the Intent is non-null.
 */
package com.mivador.aes.environment.main.aes.account;

import android.content.Intent;

import internal.ObjectUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HomeLaunchConfig extends Lambda implements Function1 {
    public static final HomeLaunchConfig INSTANCE = new HomeLaunchConfig();

    HomeLaunchConfig() {
        super(1);
    }

    public final void configure(Intent launchActivity) {
        ObjectUtils.checkNotNullParameter(launchActivity, "$this$launchActivity");
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not an Intent fails this cast.
        configure((Intent) o);
        return Unit.INSTANCE;
    }
}
