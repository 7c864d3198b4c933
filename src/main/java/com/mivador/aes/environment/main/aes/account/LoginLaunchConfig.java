/*
 * Intent setup step used when no login token is stored, before the login screen opens and the
 * account screen finishes. It adds nothing to the Intent.
 */
package com.mivador.aes.environment.main.aes.account;

import android.content.Intent;

import internal.ObjectUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginLaunchConfig extends Lambda implements Function1 {
    public static final LoginLaunchConfig INSTANCE = new LoginLaunchConfig();

    LoginLaunchConfig() {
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
