/*
 * Holds an update reply of id, message and status set through the constructor, exposing only
 * status through a getter; equals, hashCode and toString cover all three fields.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class UpdateMyDataUserResponse {
    @JsonKey("id")
    private Integer id;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;
    public UpdateMyDataUserResponse(Integer id, String message, String status) {
        this.id = id;
        this.message = message;
        this.status = status;
    }
    /**
     * May return null, since the constructor stores whatever status it receives without checking
     * it.
     */
    public final String getStatus() {
        return status;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateMyDataUserResponse)) return false;
        UpdateMyDataUserResponse that = (UpdateMyDataUserResponse) other;

        if (!ObjectUtils.areEqual(id, that.id)) return false;
        if (!ObjectUtils.areEqual(message, that.message)) return false;
        if (!ObjectUtils.areEqual(status, that.status)) return false;
        return true;
    }

    /**
     * With id = 5 and the two strings null, the fold gives 5, then 155, then 4805.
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
        return "UpdateMyDataUserResponseModel(" +
                "id=" + id + ", " +
                "message=" + message + ", " +
                "status=" + status +
                ")";
    }
}
