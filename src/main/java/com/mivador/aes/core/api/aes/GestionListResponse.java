/*
 * Holds one account-operations reply: the list of operations with its message and status, set once
 * by the constructor and read through getters; equality, hashing and text cover all three fields.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.JsonKey;
import util.ObjectUtils;

/**
 * Response of account_operations/read: the user's customer-service requests ("gestiones"). One
 * class for the three names the code used for it (GestionListResponse in ManagementMainActivity,
 * AccountOperationsModel in ApiService, MyOperationsModel in the view model).
 */
public final class GestionListResponse {

    /**
     * getData hands out this same list, so changes made through it show in equals, hashCode and
     * toString.
     */
    @JsonKey("data")
    private List<DataOperations> data;

    @JsonKey("message")
    private String message;

    @JsonKey("status")
    private String status;

    public GestionListResponse(List<DataOperations> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public final List<DataOperations> getData() {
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
        if (!(other instanceof GestionListResponse)) return false;
        GestionListResponse that = (GestionListResponse) other;
        // Null-safe, field-by-field comparison via ObjectUtils.areEqual; the list compares by its
        // elements' equals.
        return ObjectUtils.areEqual(this.data, that.data)
                && ObjectUtils.areEqual(this.message, that.message)
                && ObjectUtils.areEqual(this.status, that.status);
    }

    @Override
    public int hashCode() {
        // 31-based fold with nulls as 0; e.g. empty data, null message and null status gives
        // 1*31*31 = 961, since an empty list hashes to 1.
        int result = this.data != null ? this.data.hashCode() : 0;
        result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GestionListResponse(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
