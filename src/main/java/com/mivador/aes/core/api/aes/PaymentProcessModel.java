package com.mivador.aes.core.api.aes;

import hf.i_2;
import rb.c_2;

/**
 * Holds a result string plus ErrorCode and ErrorMsg. Only data has a getter.
 */
public final class PaymentProcessModel {
    @c_2("ErrorMsg")
    private String errorMsg;

    @c_2("ErrorCode")
    private String errorCode;

    @c_2("data")
    private String data;

    /**
     * Used by the view model for the failure value ("", "1", message): an empty data reads as
     * "no payment page" on the billing screen. Gson builds instances without calling it.
     */
    public PaymentProcessModel(String data, String errorCode, String errorMsg) {
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public final String getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentProcessModel)) return false;
        PaymentProcessModel that = (PaymentProcessModel)other;
        if (!i_2.a(this.data, that.data)) return false;
        if (!i_2.a(this.errorCode, that.errorCode)) return false;
        if (!i_2.a(this.errorMsg, that.errorMsg)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Worked value: data null, errorCode "A" (hash 65) and errorMsg null give (0 * 31 + 65) *
        // 31 + 0 = 2015.
        String str = this.data;
        int i = ((str != null) ? str.hashCode() : 0) * 31;
        str = this.errorCode;
        int j = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.errorMsg;
        return j + ((str != null) ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PaymentProcessModel(data=" + this.data + ", errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + ")";
    }
}
