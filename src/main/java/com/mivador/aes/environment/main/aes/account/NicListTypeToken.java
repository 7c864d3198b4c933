package com.mivador.aes.environment.main.aes.account;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures List<String> so Gson can read the saved NIC list.
 */
public final class NicListTypeToken extends TypeCapture<List<? extends String>> {

    NicListTypeToken() {
    }
}
