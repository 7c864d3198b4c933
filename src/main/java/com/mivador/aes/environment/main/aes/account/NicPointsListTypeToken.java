/*
 * Gives Gson the List of String type to parse the stored NIC points.
 */
package com.mivador.aes.environment.main.aes.account;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class NicPointsListTypeToken extends TypeToken<List<? extends String>> {

    NicPointsListTypeToken() {
    }
}
