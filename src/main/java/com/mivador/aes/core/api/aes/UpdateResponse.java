/*
 * Holds the result of updating one field as four strings: its name, a message, a status and a
 * value. It has no getters and no shown member writes the fields, so the shown code reads them
 * only in equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Respuesta de actualización de un campo.
 */
public final class UpdateResponse {
    
    @JsonKey("field")
    private String fieldName;

    /**
     * Named errorMessage but tagged with the plain key message, and printed as message.
     */
    @JsonKey("message")
    private String errorMessage;

    @JsonKey("status")
    private String status;

    @JsonKey("value")
    private String value;

    public UpdateResponse() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateResponse)) return false;

        UpdateResponse that = (UpdateResponse) other;
        if (!ObjectUtils.areEqual(this.fieldName, that.fieldName)) return false;
        if (!ObjectUtils.areEqual(this.errorMessage, that.errorMessage)) return false;
        if (!ObjectUtils.areEqual(this.status, that.status)) return false;
        if (!ObjectUtils.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds fieldName, errorMessage, status and value in that order as result*31 plus each
        // hash, with null as 0.
        int result = 0;
        result = result * 31 + (fieldName == null ? 0 : fieldName.hashCode());
        result = result * 31 + (errorMessage == null ? 0 : errorMessage.hashCode());
        result = result * 31 + (status == null ? 0 : status.hashCode());
        result = result * 31 + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints under NewNSUpdateResponseModel, using the JSON key names as labels.
        return "NewNSUpdateResponseModel(" +
                "field=" + fieldName + ", " +
                "message=" + errorMessage + ", " +
                "status=" + status + ", " +
                "value=" + value + ")";
    }
}
