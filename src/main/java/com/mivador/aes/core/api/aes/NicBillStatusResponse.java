/*
 * Wraps one NicBillData together with ErrorCode, ErrorMsg and ulr_not_debt values; equality and
 * hashing reach into NicBillData's own equals and hashCode.
 */
package com.mivador.aes.core.api.aes;

import runtime.ObjectUtils;
import serialization.JsonKey;

public final class NicBillStatusResponse {
    @JsonKey("data")
    private NicBillData data;

    /**
     * The keys ErrorCode and ErrorMsg use capitalised words, unlike the snake_case keys in the
     * other models.
     */
    @JsonKey("ErrorCode")
    private String errorCode;

    @JsonKey("ErrorMsg")
    private String errorMsg;

    /**
     * The field and its getter follow the key's spelling, ulr_not_debt.
     */
    @JsonKey("ulr_not_debt")
    private String ulrNotDebt;

    public final NicBillData getData() {
        return this.data;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getUlrNotDebt() {
        return this.ulrNotDebt;
    }

    public NicBillStatusResponse(NicBillData data, String errorCode, String errorMsg, String ulrNotDebt) {
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.ulrNotDebt = ulrNotDebt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof NicBillStatusResponse)) {
            return false;
        }

        NicBillStatusResponse otherModel = (NicBillStatusResponse) other;
        if (!ObjectUtils.areEqual(this.data, otherModel.data)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.errorCode, otherModel.errorCode)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.errorMsg, otherModel.errorMsg)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.ulrNotDebt, otherModel.ulrNotDebt)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null data adds 0; otherwise the bill's whole nineteen-field hash is the seed and gets
        // multiplied by 31 three times, once before each of the other fields is added.
        int result = (data == null ? 0 : data.hashCode()) * 31;
        result = (result + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        result = (result + (errorMsg == null ? 0 : errorMsg.hashCode())) * 31;
        return result + (ulrNotDebt == null ? 0 : ulrNotDebt.hashCode());
    }

    @Override
    public String toString() {
        NicBillData dataValue = this.data;
        // The output opens with getNICBillStatusModelResponse( and embeds the full DataNICBill(
        // text of data.
        return "getNICBillStatusModelResponse(data=" + dataValue + ", errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + ", ulr_not_debt=" + this.ulrNotDebt + ")";
    }
}
