/*
 * Wraps a list of TheftReport entries with a message and a status under annotated keys. The
 * constructor stores them as passed in, the getter exposes only the list reference, and equals and
 * hashCode are based on all three fields.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.c_2;

public final class TheftReportsModel {

    @c_2("data")
    private List<TheftReport> data;

    @c_2("message")
    private String message;

    @c_2("status")
    private String status;

    public TheftReportsModel(List<TheftReport> data , String message , String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public final List<TheftReport> getData () {
        return this.data;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof TheftReportsModel)) {
            return false;
        }
        TheftReportsModel receiver = (TheftReportsModel) object;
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
        // Example: null list, message "a" (97), status null gives (0*31+97)*31+0 = 3007.
        return ((data == null ? 0 : data.hashCode()) * 31 + (message == null ? 0 : message.hashCode())) * 31 + (status == null ? 0 : status.hashCode());
    }

    public String toString() {
        // Prints under the label "MyTheftReportsModel" rather than the class name.
        return "MyTheftReportsModel" + "(data=" + data + ", message=" + message + ", status=" + status + ")";
    }

}
