/*
 * Holds an image-upload reply of id, message and status, built through the constructor or mapped
 * from JSON keys of the same names. Only id has a getter. message and status still count in
 * equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class UploadImageResponse {
    @JsonKey("id") private Integer id;
    @JsonKey("message") private String message;
    @JsonKey("status") private String status;

    public UploadImageResponse(Integer id, String message, String status) {
        this.id = id;
        this.message = message;
        this.status = status;
    }

    public final Integer getId() {
        return id;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof UploadImageResponse)) return false;

        UploadImageResponse anotherUploadImageResponseModel = (UploadImageResponse)another;

        if (!ObjectUtils.areEqual(id, anotherUploadImageResponseModel.id)) return false;

        if (!ObjectUtils.areEqual(message, anotherUploadImageResponseModel.message)) return false;

        if (!ObjectUtils.areEqual(status, anotherUploadImageResponseModel.status)) return false;

        return true;
    }

    @Override public int hashCode() {
        // Example: with id 1 and both strings null, the running value goes 1, then 31, then 961.
        int result = id != null ? id.hashCode() : 0;

        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The text is labelled UploadImageResponseModel rather than with the class name.
        return "UploadImageResponseModel(id=" + id + ", message=" + message + ", status=" + status + ")";
    }
}
