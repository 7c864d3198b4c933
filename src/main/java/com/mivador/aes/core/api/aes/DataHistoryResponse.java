/*
 * Holds one billing-history reply: the bill list plus the envelope's error code and message, fixed
 * at construction and read through getters; equality, hashing and text cover all three.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.JsonKey;
import util.ObjectUtils;

/**
 * Response of GetHistoricofact/{nic} (billing service, .svc envelope): the NIC's past bills. One
 * class for the names the code used for it (DataHistoryResponse in BillingHistoryActivity,
 * RawUrlResponse in ApiService, HistoryModel / HazardsModel / HazardsResponse in the view-model
 * pieces). The view model posts (empty list, "1", message) when the call fails.
 */
public final class DataHistoryResponse {

    @JsonKey("data")
    private List<DataHistory> data;

    /**
     * Keyed by the capitalised names ErrorCode and ErrorMsg, unlike the lower-case data key, while
     * the Java fields use lower camel case.
     */
    @JsonKey("ErrorCode")
    private String errorCode;

    @JsonKey("ErrorMsg")
    private String errorMsg;

    public DataHistoryResponse(List<DataHistory> data, String errorCode, String errorMsg) {
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public final List<DataHistory> getData() {
        return this.data;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DataHistoryResponse)) return false;
        DataHistoryResponse that = (DataHistoryResponse) other;
        // Null-safe comparison of all three fields; the list compares by its elements' equals.
        return ObjectUtils.areEqual(this.data, that.data)
                && ObjectUtils.areEqual(this.errorCode, that.errorCode)
                && ObjectUtils.areEqual(this.errorMsg, that.errorMsg);
    }

    @Override
    public int hashCode() {
        // Hash is (h(data)*31 + h(errorCode))*31 + h(errorMsg), each null taken as 0; e.g. all
        // three null gives 0.
        int result = this.data != null ? this.data.hashCode() : 0;
        result = result * 31 + (this.errorCode != null ? this.errorCode.hashCode() : 0);
        result = result * 31 + (this.errorMsg != null ? this.errorMsg.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DataHistoryResponse(data=" + this.data + ", errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + ")";
    }
}
