package com.mivador.aes.environment.main.aes.account;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures List<String> so Gson can read the saved alias list.
 */
public final class NicAliasListTypeToken extends TypeCapture<List<? extends String>> {

    NicAliasListTypeToken() {
    }
}
