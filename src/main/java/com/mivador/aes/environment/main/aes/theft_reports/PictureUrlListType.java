package com.mivador.aes.environment.main.aes.theft_reports;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures List<? extends String> so Gson can read "pictures_urls" as a string list.
 */
public final class PictureUrlListType extends TypeCapture<List<? extends String>> {
    PictureUrlListType() {
    }
}
