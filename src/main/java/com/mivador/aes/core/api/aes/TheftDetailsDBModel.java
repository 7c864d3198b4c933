/*
 * Wraps a list of TheftRecord entries with a message and a status under annotated keys. The
 * constructor stores all three unchecked, the getter returns the stored list reference, and
 * equals, hashCode and toString each work over all three fields.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.c_2;

public final class TheftDetailsDBModel {

    @c_2("data")
    private List<TheftRecord> data;

    @c_2("message")
    private String message;

    @c_2("status")
    private String status;

    public TheftDetailsDBModel(List<TheftRecord> data , String message , String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public final List<TheftRecord> getData () {
        return this.data;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof TheftDetailsDBModel)) {
            return false;
        }
        TheftDetailsDBModel receiver = (TheftDetailsDBModel) object;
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
        // Example: an empty list (List hash 1) with message and status null gives (1*31+0)*31+0 =
        // 961.
        return ((data == null ? 0 : data.hashCode()) * 31 + (message == null ? 0 : message.hashCode())) * 31 + (status == null ? 0 : status.hashCode());
    }

    public String toString() {
        // Each TheftRecord in the list prints through its own toString, under the label "DataTF".
        return "TheftDetailsDBModel" + "(data=" + data + ", message=" + message + ", status=" + status + ")";
    }

}
