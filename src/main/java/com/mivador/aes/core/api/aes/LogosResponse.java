/*
 * Holds a status, a message and a list of LogoData. No constructor is declared, so only the
 * implicit no-argument one exists, and nothing in the class assigns the fields.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import java.util.List;
import rb.c_2;

public final class LogosResponse {
    @c_2("status")
    private String status;

    /**
     * data is the only readable field; status and message are reached only through equals,
     * hashCode and toString.
     */
    public final List<LogoData> getData() {
        return this.data;
    }

    @c_2("data")
    private List<LogoData> data;

    @c_2("message")
    private String message;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LogosResponse)) return false;
        LogosResponse that = (LogosResponse)other;
        if (!i_2.a(this.data, that.data)) return false;
        if (!i_2.a(this.message, that.message)) return false;
        if (!i_2.a(this.status, that.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        List<LogoData> list = this.data;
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
        // Prints as LogosModel, not LogosResponse.
        return "LogosModel(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
