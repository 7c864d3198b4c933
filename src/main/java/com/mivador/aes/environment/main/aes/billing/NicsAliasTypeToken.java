/*
 * Gson type token for a list of strings, used to parse the saved alias list.
 */
package com.mivador.aes.environment.main.aes.billing;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class NicsAliasTypeToken extends TypeToken<List<? extends String>> {
    NicsAliasTypeToken() {
    }
}
