/*
 * Wraps a list of TimeSlot entries with a message and a status under annotated keys. The
 * constructor stores all three unchecked, and the only getter returns the stored list reference,
 * so changes made through it show up in this model's equals and hashCode.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.c_2;

public final class TimesByDateModel {

    @c_2("data")
    private List<TimeSlot> data;

    @c_2("message")
    private String message;

    @c_2("status")
    private String status;

    public TimesByDateModel(List<TimeSlot> data , String message , String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public final List<TimeSlot> getData () {
        return this.data;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof TimesByDateModel)) {
            return false;
        }
        TimesByDateModel receiver = (TimesByDateModel) object;
        if(!hf.i_2.a(data, receiver.data)) {
            return false;
        }
        if(!hf.i_2.a(message, receiver.message)) {
            return false;
        }
        if(!hf.i_2.a(status, receiver.status)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Example: null list and message with status "a" (97) gives (0*31+0)*31+97 = 97. A null
        // list and an empty one hash differently, contributing 0 versus 1*961.
        return ((data == null ? 0 : data.hashCode()) * 31 + (message == null ? 0 : message.hashCode())) * 31 + (status == null ? 0 : status.hashCode());
    }

    public String toString() {
        return "TimesByDateModel" + "(data=" + data + ", message=" + message + ", status=" + status + ")";
    }

}
