/*
 * Holds a three-part reply made of an Integer data value, a message and a status, set once through
 * the constructor and tagged with @JsonKey names. equals and hashCode cover all three fields in
 * declaration order, and only data has a getter.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class DeleteNicModel {
    @JsonKey("data")
    private Integer data;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;

    /**
     * Arguments are stored exactly as given, and the constructor checks none of them for null.
     */
    public DeleteNicModel(Integer data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DeleteNicModel)) {
            return false;
        } else {
            DeleteNicModel other = (DeleteNicModel)obj;
            if (!ObjectUtils.areEqual(this.data, other.data)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.message, other.message)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.status, other.status);
            }
        }
    }

    /**
     * With data = 5 and both strings null, the result is 5 * 31 * 31 = 4805.
     */
    public int hashCode() {
        Integer number = this.data;
        int result = (number != null ? number.hashCode() : 0) * 31;
        String text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "DeleteNICModel(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public Integer getData() {
        return this.data;
    }
}
