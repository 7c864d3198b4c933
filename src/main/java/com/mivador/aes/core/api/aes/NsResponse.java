/*
 * Holds a request code, a message and a status as three strings with value equality, hashing and a
 * printed form; it has no getters and no shown member assigns the fields, so the shown code reads
 * them only in equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Respuesta de una petición con código, mensaje y estado.
 */
public final class NsResponse {


    @JsonKey("request_code")
    private String requestCode;
    
    @JsonKey("message")
    private String message;
    
    @JsonKey("status")
    private String status;

    public NsResponse() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NsResponse)) return false;

        NsResponse that = (NsResponse) other;
        if (!ObjectUtils.areEqual(this.requestCode, that.requestCode)) return false;
        if (!ObjectUtils.areEqual(this.message, that.message)) return false;
        if (!ObjectUtils.areEqual(this.status, that.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Order matters here: requestCode "a" with the other fields null gives 97*31*31 = 93217,
        // while message "a" alone gives 97*31 = 3007.
        int result = 0;
        result = result * 31 + (requestCode == null ? 0 : requestCode.hashCode());
        result = result * 31 + (message == null ? 0 : message.hashCode());
        result = result * 31 + (status == null ? 0 : status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NewNSResponseModel(" +
                "request_code=" + requestCode + ", " +
                "message=" + message + ", " +
                "status=" + status + ")";
    }
}
