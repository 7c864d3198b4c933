package com.mivador.aes.environment.main.aes.billing;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures List<String> as a runtime type so Gson can parse the stored NICs.
 */
public final class NicsTypeToken extends TypeCapture<List<? extends String>> {
    NicsTypeToken() {
    }
}
