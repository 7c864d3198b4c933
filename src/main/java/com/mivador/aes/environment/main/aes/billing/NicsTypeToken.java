/*
 * Gson type token for a list of strings, used to parse saved NICs.
 */
package com.mivador.aes.environment.main.aes.billing;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class NicsTypeToken extends TypeToken<List<? extends String>> {
    NicsTypeToken() {
    }
}
