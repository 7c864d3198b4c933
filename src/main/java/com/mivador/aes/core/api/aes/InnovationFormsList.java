/*
 * Wraps a response made of a status, a message and a list of InnovationRecord. The list is the
 * only value with a getter; the other two are read only by equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import java.util.List;
import rb.c_2;

public final class InnovationFormsList {
    @c_2("status")
    private String status;

    /**
     * Returns the stored list reference itself. It is null whenever null was passed to the
     * constructor.
     */
    public final List<InnovationRecord> getData() {
        return this.data;
    }

    @c_2("data")
    private List<InnovationRecord> data;

    @c_2("message")
    private String message;

    /**
     * The parameters run data, message, status, while the fields are declared status first.
     * Callers must follow the parameter order, not the field order.
     */
    public InnovationFormsList(List<InnovationRecord> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InnovationFormsList)) return false;
        InnovationFormsList that = (InnovationFormsList)other;
        if (!i_2.a(this.data, that.data)) return false;
        if (!i_2.a(this.message, that.message)) return false;
        if (!i_2.a(this.status, that.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds data, then message, then status, in the same order equals checks them. An empty
        // list adds 1 (the List hash of an empty list), not 0, so an empty list and a null list
        // hash differently.
        List<InnovationRecord> list = this.data;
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
        return "InnovationFormsListModel(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
