/*
 * Describes one logo entry with ten JSON-mapped fields. Only code and picUrl have getters, yet all
 * ten take part in equals, hashCode and toString. Nothing in the class assigns a field, so an
 * instance made with new starts with every field null.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class LogoData {
    @JsonKey("code") private String code;
    /**
     * contentUrl and createdAt are typed Object, so their equality, hash and printed text come
     * from whatever runtime type ends up stored in them.
     */
    @JsonKey("content_url") private Object contentUrl;
    @JsonKey("created_at") private Object createdAt;
    @JsonKey("id") private Integer id;
    @JsonKey("is_private") private Boolean isPrivate;
    @JsonKey("is_visible") private Boolean isVisible;
    @JsonKey("option_type_id") private Integer optionTypeId;
    @JsonKey("order_prior") private Integer orderPrior;
    @JsonKey("pic_url") private String picUrl;
    @JsonKey("title_id") private Integer titleId;

    public final String getCode() {
        return code;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof LogoData)) return false;

        LogoData anotherDataLogos = (LogoData)another;

        // Fields are checked in declaration order, and the first mismatch ends the comparison with
        // false.
        if (!ObjectUtils.areEqual(code, anotherDataLogos.code)) return false;

        if (!ObjectUtils.areEqual(contentUrl, anotherDataLogos.contentUrl)) return false;

        if (!ObjectUtils.areEqual(createdAt, anotherDataLogos.createdAt)) return false;

        if (!ObjectUtils.areEqual(id, anotherDataLogos.id)) return false;

        if (!ObjectUtils.areEqual(isPrivate, anotherDataLogos.isPrivate)) return false;

        if (!ObjectUtils.areEqual(isVisible, anotherDataLogos.isVisible)) return false;

        if (!ObjectUtils.areEqual(optionTypeId, anotherDataLogos.optionTypeId)) return false;

        if (!ObjectUtils.areEqual(orderPrior, anotherDataLogos.orderPrior)) return false;

        if (!ObjectUtils.areEqual(picUrl, anotherDataLogos.picUrl)) return false;

        if (!ObjectUtils.areEqual(titleId, anotherDataLogos.titleId)) return false;

        return true;
    }

    @Override public int hashCode() {
        // Builds the hash over the same ten fields as equals, each step being 31 * result + field
        // hash, with null as 0. Keep both lists matched when a field is added.
        int result = code != null ? code.hashCode() : 0;

        result = 31 * result + (contentUrl != null ? contentUrl.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null maps to 0 here, so the
        // three states of each flag feed different values into the hash.
        result = 31 * result + (isPrivate != null ? isPrivate.hashCode() : 0);
        result = 31 * result + (isVisible != null ? isVisible.hashCode() : 0);
        result = 31 * result + (optionTypeId != null ? optionTypeId.hashCode() : 0);
        result = 31 * result + (orderPrior != null ? orderPrior.hashCode() : 0);
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        result = 31 * result + (titleId != null ? titleId.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The text is labelled DataLogos rather than with the class name.
        return "DataLogos(code=" + code + ", contentUrl=" + contentUrl + ", createdAt=" + createdAt + ", id=" + id + ", isPrivate=" + isPrivate + ", isVisible=" + isVisible + ", optionTypeId=" + optionTypeId + ", orderPrior=" + orderPrior + ", picUrl=" + picUrl + ", titleId=" + titleId + ")";
    }
}
