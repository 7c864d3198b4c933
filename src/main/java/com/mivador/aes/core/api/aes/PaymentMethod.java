/*
 * Has no fields, so any two instances are equal and all hash to 0, which keeps equals and hashCode
 * consistent; a list of them differs from another only by size.
 */
package com.mivador.aes.core.api.aes;

/**
 * One payment method of GetMetodosPago (element of PaymentMethodsResponse). The screens only count
 * the list, so no member is read and none is declared; Gson skips the keys it carries.
 */
public final class PaymentMethod {

    public PaymentMethod() {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PaymentMethod;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "PaymentMethod()";
    }
}
