/*
 * Holds a response that carries a list of CustomerDataAes along with a message and a status, and
 * gives it value equality across all three fields.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;

import runtime.ObjectUtils;
import serialization.JsonKey;

public final class AesMisDatosResponse {

    @JsonKey("data")
    private List<CustomerDataAes> data;

    @JsonKey("message")
    private String message;

    @JsonKey("status")
    private String status;

    public final List<CustomerDataAes> getData() {
        return this.data;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Stores the list reference as given, with no copy, so later changes to the caller's list show
     * through getData and change equality.
     */
    public AesMisDatosResponse(List<CustomerDataAes> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    /**
     * Compares data, then message, then status through ObjectUtils.areEqual and returns false at
     * the first pair that differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AesMisDatosResponse)) {
            return false;
        } else {
            AesMisDatosResponse otherModel = (AesMisDatosResponse) other;
            if (!ObjectUtils.areEqual(this.data, otherModel.data)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.message, otherModel.message)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.status, otherModel.status);
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes ((data*31)+message)*31+status, counting null as 0 and letting int overflow
        // wrap; for example, data null, message "a" (97) and status null give 0, then (0+97)*31 =
        // 3007, then 3007.
        int nullHash = 0;
        int fieldHash;
        if (this.data == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.data.hashCode();
        }

        int result = (fieldHash + 0) * 31;
        if (this.message == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.message.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.status == null) {
            fieldHash = nullHash;
        } else {
            fieldHash = this.status.hashCode();
        }

        return result + fieldHash;
    }

    @Override
    public String toString() {
        List<CustomerDataAes> dataValue = this.data;
        // The text opens with AESMisDatosResponse( and prints the list through its own toString.
        return "AESMisDatosResponse(data=" + dataValue + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
