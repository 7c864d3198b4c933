/*
 * Carries five values for one request body: an alias, a nic string, a document string and two
 * Boolean flags. Each field carries a c_2 key. The constructor is the only code here that sets the
 * fields, and there are no getters. equals, hashCode and toString all walk the fields in the same
 * declared order.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import rb.c_2;

public final class AddNicsModel {
    @c_2("alias")
    private String alias;

    @c_2("nic")
    private String nic;

    @c_2("validation_document")
    private String validationDocument;

    /**
     * Boxed Boolean, so null is a third state besides true and false. hashCode counts null as 0
     * and Boolean.TRUE as 1231.
     */
    @c_2("is_residential")
    private Boolean isResidential;

    @c_2("is_holder")
    private Boolean isHolder;

    public AddNicsModel(String alias, String nic, String validationDocument, Boolean isResidential, Boolean isHolder) {
        this.alias = alias;
        this.nic = nic;
        this.validationDocument = validationDocument;
        this.isResidential = isResidential;
        this.isHolder = isHolder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddNicsModel)) return false;
        AddNicsModel that = (AddNicsModel)other;
        if (!i_2.a(this.alias, that.alias)) return false;
        if (!i_2.a(this.nic, that.nic)) return false;
        if (!i_2.a(this.validationDocument, that.validationDocument)) return false;
        if (!i_2.a(this.isResidential, that.isResidential)) return false;
        if (!i_2.a(this.isHolder, that.isHolder)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.alias;
        int n = 0;
        // This is a 31-multiplier fold: each step adds a field's hash, with null counting as 0,
        // and then multiplies by 31. Example: alias "a" with every other field null gives 97·31⁴ =
        // 89581537.
        int i = ((str != null) ? str.hashCode() : 0) * 31;
        str = this.nic;
        int j = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.validationDocument;
        int k = (j + ((str != null) ? str.hashCode() : 0)) * 31;
        Boolean bool1 = this.isResidential;
        int m = (k + ((bool1 != null) ? bool1.hashCode() : 0)) * 31;
        bool1 = this.isHolder;
        if (bool1 != null)
          n = bool1.hashCode();
        return m + n;
    }

    @Override
    public String toString() {
        // The label printed is AddNICSModel, and the two flags print under their snake_case keys
        // instead of their field names.
        return "AddNICSModel(alias=" + this.alias + ", nic=" + this.nic + ", validationDocument=" + this.validationDocument + ", is_residential=" + this.isResidential + ", is_holder=" + this.isHolder + ")";
    }
}
