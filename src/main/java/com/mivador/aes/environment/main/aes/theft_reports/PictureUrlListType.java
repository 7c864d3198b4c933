/*
 * Wraps List<? extends String> in a Gson TypeToken so a stored JSON string array can be parsed
 * into a list.
 */
package com.mivador.aes.environment.main.aes.theft_reports;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class PictureUrlListType extends TypeToken<List<? extends String>> {
    PictureUrlListType() {
    }
}
