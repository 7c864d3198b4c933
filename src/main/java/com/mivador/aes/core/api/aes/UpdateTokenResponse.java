/*
 * Holds a reply made of String data, message and status fields, each tagged with its @JsonKey
 * name. equals and hashCode cover the three fields in declaration order, and toString prints them.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class UpdateTokenResponse {
    @JsonKey("data")
    private String data;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;
    /**
     * Leaves all three fields null; the class declares no setters or getters.
     */
    public UpdateTokenResponse() {
    }
    /**
     * A null or non-UpdateTokenResponse argument returns false. Otherwise data, message and status
     * are compared in that order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UpdateTokenResponse)) {
            return false;
        } else {
            UpdateTokenResponse other = (UpdateTokenResponse)obj;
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
     * With only status = "a" the result is 97; with only data = "a" it is 97 * 31 * 31 = 93217.
     */
    public int hashCode() {
        String dataText = this.data;
        int result = (dataText != null ? dataText.hashCode() : 0) * 31;
        String text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        return result + (text != null ? text.hashCode() : 0);
    }
    public String toString() {
        return "UpdateTokenResponse(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
