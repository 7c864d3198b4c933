/*
 * Holds a server reply of code, id, message and status, either built through the constructor or
 * mapped from JSON keys of the same names. Getters exist for code, status and message but not id,
 * which still counts in equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class OperationResponse {
    @JsonKey("code") private String code;
    /**
     * The id is a boxed Integer, so it can hold null as well as a number.
     */
    @JsonKey("id") private Integer id;
    @JsonKey("message") private String message;
    @JsonKey("status") private String status;

    public OperationResponse(String code, Integer id, String message, String status) {
        this.code = code;
        this.id = id;
        this.message = message;
        this.status = status;
    }

    public final String getCode() {
        return code;
    }

    public final String getStatus() {
        return status;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof OperationResponse)) return false;

        OperationResponse anotherOperationsResponse1Model = (OperationResponse)another;

        if (!ObjectUtils.areEqual(code, anotherOperationsResponse1Model.code)) return false;

        if (!ObjectUtils.areEqual(id, anotherOperationsResponse1Model.id)) return false;

        if (!ObjectUtils.areEqual(message, anotherOperationsResponse1Model.message)) return false;

        if (!ObjectUtils.areEqual(status, anotherOperationsResponse1Model.status)) return false;

        return true;
    }

    @Override public int hashCode() {
        // The hash follows the same order as equals: code, id, message, status. Example: with only
        // id = 7 set, the running value goes 0, 7, 217, 6727.
        int result = code != null ? code.hashCode() : 0;

        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The text is labelled OperationsResponse1Model rather than with the class name.
        return "OperationsResponse1Model(code=" + code + ", id=" + id + ", message=" + message + ", status=" + status + ")";
    }

    public final String getMessage() {
        return message;
    }
}
