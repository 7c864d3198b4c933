/*
 * equals, hashCode and toString all visit the fields in the order data, message, status, which
 * matches the constructor's argument order. The declaration order starts with status instead.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import java.util.List;
import rb.c_2;

/**
 * Holds status, message and a list of MyAppointmentData. getData can return null.
 */
public final class MyAppointmentsResponse {
    @c_2("status")
    private String status;

    public final List<MyAppointmentData> getData() {
        return this.data;
    }

    @c_2("data")
    private List<MyAppointmentData> data;

    @c_2("message")
    private String message;

    /**
     * Used by the view model for the failure value (empty list, message, "FAIL"); Gson builds
     * instances without calling it.
     */
    public MyAppointmentsResponse(List<MyAppointmentData> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyAppointmentsResponse)) return false;
        MyAppointmentsResponse that = (MyAppointmentsResponse)other;
        if (!i_2.a(this.data, that.data)) return false;
        if (!i_2.a(this.message, that.message)) return false;
        if (!i_2.a(this.status, that.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For the failure value built with an empty list, the list term is 1 rather than 0. That
        // value therefore hashes differently from one built with null data, even when message and
        // status match.
        List<MyAppointmentData> list = this.data;
        int i = 0;
        int j = ((list != null) ? list.hashCode() : 0) * 31;
        String str = this.message;
        int k = (j + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.status;
        if (str != null)
          i = str.hashCode();
        return k + i;
    }

    @Override
    public String toString() {
        // Prints as MyAppointmentsModel.
        return "MyAppointmentsModel(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
