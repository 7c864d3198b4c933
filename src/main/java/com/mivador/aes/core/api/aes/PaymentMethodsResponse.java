/*
 * Wraps a list of PaymentMethod together with an error code and an error message, all three set by
 * the constructor. Only the list has a getter.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import java.util.List;
import rb.c_2;

public final class PaymentMethodsResponse {
    @c_2("data")
    private List<PaymentMethod> data;

    public final List<PaymentMethod> getData() {
        return this.data;
    }

    /**
     * The keys ErrorCode and ErrorMsg are capitalized, unlike the lower-case snake_case keys of
     * the other classes here.
     */
    @c_2("ErrorCode")
    private String errorCode;

    @c_2("ErrorMsg")
    private String errorMsg;

    /**
     * The argument order is data, errorCode, errorMsg. Both codes are plain strings, and nothing
     * here checks their content.
     */
    public PaymentMethodsResponse(List<PaymentMethod> data, String errorCode, String errorMsg) {
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentMethodsResponse)) return false;
        PaymentMethodsResponse that = (PaymentMethodsResponse)other;
        if (!i_2.a(this.data, that.data)) return false;
        if (!i_2.a(this.errorCode, that.errorCode)) return false;
        if (!i_2.a(this.errorMsg, that.errorMsg)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds data, errorCode and errorMsg, with null as 0. An empty list adds 1, so an empty
        // list and a null list hash differently.
        List<PaymentMethod> list = this.data;
        int i = 0;
        int j = ((list != null) ? list.hashCode() : 0) * 31;
        String str = this.errorCode;
        int k = (j + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.errorMsg;
        if (str != null)
          i = str.hashCode();
        return k + i;
    }

    @Override
    public String toString() {
        // Prints as PaymentsMethodsAESMethodModel, not under the class name.
        return "PaymentsMethodsAESMethodModel(data=" + this.data + ", errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + ")";
    }
}
