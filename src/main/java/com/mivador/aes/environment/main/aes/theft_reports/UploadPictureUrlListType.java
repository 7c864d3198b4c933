/*
 * Subclassing TypeToken keeps List<? extends String> at runtime, so Gson can parse a JSON array of
 * strings.
 */
package com.mivador.aes.environment.main.aes.theft_reports;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Same captured list type, used when uploadPictures reads "pictures_urls".
 */
public final class UploadPictureUrlListType extends TypeToken<List<? extends String>> {
    UploadPictureUrlListType() {
    }
}
