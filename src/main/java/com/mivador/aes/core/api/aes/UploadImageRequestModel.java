/*
 * Carries a picture URL, a row reference and a type string under the keys pic_url, row_reference
 * and type, set once in the constructor. equals and hashCode cover all three strings in order, and
 * the class declares no getters.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class UploadImageRequestModel {
    @JsonKey("pic_url")
    private String picUrl;
    @JsonKey("row_reference")
    private String rowReference;
    @JsonKey("type")
    private String type;

    /**
     * Parameter order matches field order. All three are Strings, so an argument passed in the
     * wrong position still compiles.
     */
    public UploadImageRequestModel(String picUrl, String rowReference, String type) {
        this.picUrl = picUrl;
        this.rowReference = rowReference;
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UploadImageRequestModel)) {
            return false;
        } else {
            UploadImageRequestModel other = (UploadImageRequestModel)obj;
            if (!ObjectUtils.areEqual(this.picUrl, other.picUrl)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.rowReference, other.rowReference)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.type, other.type);
            }
        }
    }

    /**
     * With only type = "a" the result is 97; with only picUrl = "a" it is 97 * 961 = 93217.
     */
    public int hashCode() {
        String picText = this.picUrl;
        int result = (picText != null ? picText.hashCode() : 0) * 31;
        String text = this.rowReference;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.type;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "UploadImageRequestModel(picUrl=" + this.picUrl + ", rowReference=" + this.rowReference + ", type=" + this.type + ")";
    }
}
