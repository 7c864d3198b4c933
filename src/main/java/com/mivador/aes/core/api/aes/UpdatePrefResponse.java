/*
 * Holds a reply of id, message and status. With no constructor, setter or getter, an instance made
 * with new stays all null, and its fields are read only by equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class UpdatePrefResponse {
    @JsonKey("id")
    private Integer id;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdatePrefResponse)) return false;
        UpdatePrefResponse that = (UpdatePrefResponse) other;

        if (!ObjectUtils.areEqual(id, that.id)) return false;
        if (!ObjectUtils.areEqual(message, that.message)) return false;
        if (!ObjectUtils.areEqual(status, that.status)) return false;
        return true;
    }

    /**
     * With only status = "a" set, the result is its hash, 97, since the earlier terms stay 0.
     */
    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdatePrefResponseModel(" +
                "id=" + id + ", " +
                "message=" + message + ", " +
                "status=" + status +
                ")";
    }
}
