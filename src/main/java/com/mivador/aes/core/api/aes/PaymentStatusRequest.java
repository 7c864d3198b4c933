/*
 * Holds the three payment strings, set once by the constructor and read through getters, with
 * equality, hashing and text over all three; no setters exist, so a built request stays as built.
 */
package com.mivador.aes.core.api.aes;

import rb.JsonKey;
import util.ObjectUtils;

/**
 * The one payment request: NICBillingStatusActivity builds it as (payment method id, "0", NIC
 * digits) and the view model's submitData hands it to SetPagoCoroutine, which reads paymentId
 * ("2" = fetch payments/{paymentId}/{paymentRef}; any other id = POST this object to
 * SetProcesoPago) and paymentRef. Also stands for the names PaymentRequest (SetPagoCoroutine),
 * PaymentProcessRequest (ApiService.setPaymentProcess) and PaymentDataModel (AESViewModel.5, whose
 * nis_rad / installmentData are paymentRef / installmentData here). No JSON names are in the
 * source; the keys are the names the code uses.
 */
public final class PaymentStatusRequest {

    @JsonKey("paymentId")
    private String paymentId;

    @JsonKey("installmentData")
    private String installmentData;

    @JsonKey("paymentRef")
    private String paymentRef;

    /**
     * Order is paymentId, installmentData, paymentRef; all three are Strings, so swapping the NIC
     * and the id still compiles and sends the NIC as the id.
     */
    public PaymentStatusRequest(String paymentId, String installmentData, String paymentRef) {
        this.paymentId = paymentId;
        this.installmentData = installmentData;
        this.paymentRef = paymentRef;
    }

    public final String getPaymentId() {
        return this.paymentId;
    }

    public final String getInstallmentData() {
        return this.installmentData;
    }

    public final String getPaymentRef() {
        return this.paymentRef;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentStatusRequest)) return false;
        PaymentStatusRequest that = (PaymentStatusRequest) other;
        // Null-safe, field-by-field comparison through ObjectUtils.areEqual.
        return ObjectUtils.areEqual(this.paymentId, that.paymentId)
                && ObjectUtils.areEqual(this.installmentData, that.installmentData)
                && ObjectUtils.areEqual(this.paymentRef, that.paymentRef);
    }

    @Override
    public int hashCode() {
        // Folds the three fields with factor 31, nulls as 0; e.g. ("2", "0", null) gives
        // ("2".hashCode()*31 + "0".hashCode())*31 = (50*31 + 48)*31 = 49,538.
        int result = this.paymentId != null ? this.paymentId.hashCode() : 0;
        result = result * 31 + (this.installmentData != null ? this.installmentData.hashCode() : 0);
        return result * 31 + (this.paymentRef != null ? this.paymentRef.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all three fields in constructor order.
        return "PaymentStatusRequest(paymentId=" + paymentId + ", installmentData="
                + installmentData + ", paymentRef=" + paymentRef + ")";
    }
}
