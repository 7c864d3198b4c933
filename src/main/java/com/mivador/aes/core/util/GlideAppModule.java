package com.mivador.aes.core.util;

/**
 * Has no members of its own; every behaviour is inherited from b4.a_2.
 */
public final class GlideAppModule extends b4.a_2 {
}
