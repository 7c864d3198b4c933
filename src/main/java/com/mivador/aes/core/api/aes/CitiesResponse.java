/*
 * Carries one cities reply: the three fields are set once by the constructor and only read through
 * getters, and equals, hashCode and toString all cover every field.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.JsonKey;
import util.ObjectUtils;

/**
 * Response of cities/read?department_id=: the cities (municipalities) of one department. The view
 * model posts (empty list, message, "FAIL") when the call fails.
 */
public final class CitiesResponse {

    @JsonKey("data")
    private List<DataCity> data;

    @JsonKey("message")
    private String message;

    @JsonKey("status")
    private String status;

    public CitiesResponse(List<DataCity> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public final List<DataCity> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CitiesResponse)) return false;
        // Fields compare null-safely through ObjectUtils.areEqual, so two replies with null data
        // and equal texts are equal.
        CitiesResponse that = (CitiesResponse) other;
        return ObjectUtils.areEqual(this.data, that.data)
                && ObjectUtils.areEqual(this.message, that.message)
                && ObjectUtils.areEqual(this.status, that.status);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; e.g. data null, message null, status "FAIL" gives
        // "FAIL".hashCode(), matching equals on all three fields.
        int result = this.data != null ? this.data.hashCode() : 0;
        result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the whole list through List.toString, so long replies give long text.
        return "CitiesResponse(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
