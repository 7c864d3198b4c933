/*
 * Holds a code, a numeric id, a message and a status under annotated keys; only the code and the
 * id have getters. The four-argument constructor passes each String to hf.i_2.e with its key
 * before storing it. The no-argument and marker constructors both route through it, so every
 * instance is built along that one path.
 */
package com.mivador.aes.core.api.aes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import rb.c_2;

public final class CreateTheftResponseModel {

    @c_2("code")
    private String code;

    @c_2("id")
    private int id;

    @c_2("message")
    private String message;

    @c_2("status")
    private String status;

    public CreateTheftResponseModel() {
        // 15 is binary 1111, so all four bits are set and the marker constructor substitutes ""
        // for code, message and status and 0 for id.
        this(null, 0, null, null, 15, null);
    }

    public CreateTheftResponseModel(String code, int id, String message, String status) {
        hf.i_2.e(code, "code");
        hf.i_2.e(message, "message");
        hf.i_2.e(status, "status");
        this.code = code;
        this.id = id;
        this.message = message;
        this.status = status;
    }

    // each set bit of i replaces the matching argument with its default value
    public CreateTheftResponseModel(String code, int id, String message, String status, int i, DefaultConstructorMarker marker) {
        this(((i & 1) != 0) ? "" : code,
                ((i & 2) != 0) ? 0 : id,
                ((i & 4) != 0) ? "" : message,
                ((i & 8) != 0) ? "" : status);
    }

    public final String getCode () {
        return this.code;
    }

    public final int getId () {
        return this.id;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof CreateTheftResponseModel)) {
            return false;
        }
        CreateTheftResponseModel receiver = (CreateTheftResponseModel) object;
        if(!hf.i_2.a(code, receiver.code)) {
            return false;
        }
        if(id != receiver.id) {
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
        // Each String field's hash is used directly, with no null branch. Example: code "a", id 5,
        // message "b", status "c" gives 97*31+5 = 3012, then 3012*31+98 = 93470, then 93470*31+99
        // = 2897669.
        return ((((code.hashCode() * 31 + id) * 31 + message.hashCode()) * 31 + status.hashCode()));
    }

    public String toString() {
        return "CreateTheftResponseModel" + "(code=" + code + ", id=" + id + ", message=" + message + ", status=" + status + ")";
    }

}
