package com.mivador.aes.environment.main.aes.account;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures List<String> so Gson can read the saved points list.
 */
public final class NicPointsListTypeToken extends TypeCapture<List<? extends String>> {

    NicPointsListTypeToken() {
    }
}
