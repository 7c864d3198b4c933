/*
 * Wraps a list of UserData with a message and a status under annotated keys. The constructor
 * stores all three as given, and the only getter returns the stored list reference itself.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.c_2;

public final class MyUserModel {

    @c_2("data")
    private List<UserData> data;

    @c_2("message")
    private String message;

    @c_2("status")
    private String status;

    public MyUserModel(List<UserData> data , String message , String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public final List<UserData> getData () {
        return this.data;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof MyUserModel)) {
            return false;
        }
        MyUserModel receiver = (MyUserModel) object;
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
        // Folds the three hashes with 31, counting null as 0. Example: null list, message "a"
        // (97), status "b" (98) gives (0*31+97)*31+98 = 3105.
        return ((data == null ? 0 : data.hashCode()) * 31 + (message == null ? 0 : message.hashCode())) * 31 + (status == null ? 0 : status.hashCode());
    }

    public String toString() {
        return "MyUserModel" + "(data=" + data + ", message=" + message + ", status=" + status + ")";
    }

}
