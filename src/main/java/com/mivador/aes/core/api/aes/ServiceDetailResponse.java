/*
 * Wraps a list of NstHolderData entries together with a message and a status; only the list has a
 * getter, and equals, hashCode and toString cover all three fields in the order data, message,
 * status.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Respuesta con el detalle de un servicio.
 */
public final class ServiceDetailResponse {
    
    @JsonKey("data")
    private List<NstHolderData> data;

    @JsonKey("message")
    private String message;

    @JsonKey("status")
    private String status;

    public ServiceDetailResponse() {
    }

    /**
     * Returns the stored list reference itself, so if that list is mutable, changes made through
     * it alter this object's equality and hash; the result is null when the list was never set.
     */
    public final List<NstHolderData> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceDetailResponse)) return false;

        ServiceDetailResponse that = (ServiceDetailResponse) other;
        if (!ObjectUtils.areEqual(this.data, that.data)) return false;
        if (!ObjectUtils.areEqual(this.message, that.message)) return false;
        if (!ObjectUtils.areEqual(this.status, that.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The list's hash follows List.hashCode, so it depends on each element's hashCode and on
        // their order.
        result = result * 31 + (data == null ? 0 : data.hashCode());
        result = result * 31 + (message == null ? 0 : message.hashCode());
        result = result * 31 + (status == null ? 0 : status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NewServiceDetailModel(" +
                "data=" + data + ", " +
                "message=" + message + ", " +
                "status=" + status + ")";
    }
}
