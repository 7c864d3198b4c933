/*
 * Holds one appliance record of six fields mapped to JSON keys. Getters expose four of the fields,
 * while equals, hashCode and toString cover all six. No constructor or setter in the class assigns
 * a field, so an instance made with new keeps every field null.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class ApplianceData {
    /**
     * code and createdAt have no getter; within this class only equals, hashCode and toString read
     * them. createdAt is typed Object, so its comparison follows whatever runtime type it holds.
     */
    @JsonKey("code")
    private String code;
    @JsonKey("created_at")
    private Object createdAt;
    @JsonKey("id")
    private Integer id;
    @JsonKey("kw_h")
    private String kwH;
    @JsonKey("name")
    private String name;
    @JsonKey("pic_url")
    private String picUrl;
    public final Integer getId() {
        return id;
    }

    public final String getKwH() {
        return kwH;
    }

    public final String getName() {
        return name;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplianceData)) return false;
        ApplianceData that = (ApplianceData) other;

        if (!ObjectUtils.areEqual(code, that.code)) return false;
        if (!ObjectUtils.areEqual(createdAt, that.createdAt)) return false;
        if (!ObjectUtils.areEqual(id, that.id)) return false;
        if (!ObjectUtils.areEqual(kwH, that.kwH)) return false;
        if (!ObjectUtils.areEqual(name, that.name)) return false;
        if (!ObjectUtils.areEqual(picUrl, that.picUrl)) return false;
        return true;
    }

    /**
     * Folds the six fields in declared order as 31 * result + hash, with null counting as 0; with
     * only id = 1 set, the steps give 1, 31, 961 and then 29791.
     */
    @Override
    public int hashCode() {
        int result = (code != null ? code.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (kwH != null ? kwH.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        return result;
    }

    /**
     * The printed label is DataAppliances rather than the class name.
     */
    @Override
    public String toString() {
        return "DataAppliances(" +
                "code=" + code + ", " +
                "createdAt=" + createdAt + ", " +
                "id=" + id + ", " +
                "kwH=" + kwH + ", " +
                "name=" + name + ", " +
                "picUrl=" + picUrl +
                ")";
    }
}
