/*
 * Holds one service of a place: a title and an image URL, filled through the no-argument
 * constructor by the JSON reader, with getters only and value equality over both fields.
 */
package com.mivador.aes.core.api.aes;

import rb.JsonKey;
import util.ObjectUtils;

/**
 * One service offered at a Place (element of Place.services). The screens pass these on as JSON
 * text (Gson) and read them back in PlaceDetailActivity, so each JSON key equals the field name.
 */
public final class PlaceService {

    @JsonKey("title")
    private String title;

    @JsonKey("imageUrl")
    private String imageUrl;

    public PlaceService() {
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaceService)) return false;
        PlaceService that = (PlaceService) other;
        // Null-safe comparison of both fields, so two services with null titles and equal URLs are
        // equal.
        return ObjectUtils.areEqual(this.title, that.title)
                && ObjectUtils.areEqual(this.imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // e.g. title null and imageUrl "a" gives 0*31 + "a".hashCode() = 97.
        int result = this.title != null ? this.title.hashCode() : 0;
        return result * 31 + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlaceService(title=" + title + ", imageUrl=" + imageUrl + ")";
    }
}
