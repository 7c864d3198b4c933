package com.mivador.aes.environment.main.aes.theft_reports;

import java.util.List;

import reflect.TypeCapture;

/**
 * Same captured list type, used when uploadPictures reads "pictures_urls".
 */
public final class PictureUrlListTypeSecond extends TypeCapture<List<? extends String>> {
    PictureUrlListTypeSecond() {
    }
}
