package com.mivador.aes.core.util;

/**
 * Has no members of its own; every behaviour is inherited from AppGlideModule.
 */
public final class GlideAppModule extends com.bumptech.glide.module.AppGlideModule {
}
