/*
 * Holds one flat record of 29 fields: a numeric id, an update string, a block of holder_ fields, a
 * block of lr_ fields and four document URL strings. No constructor is declared and nothing in the
 * class assigns the fields. Every field except dtUpdated has a getter. equals, hashCode and
 * toString each name all 29 fields, so a field that is added or removed must be changed in all
 * three, or equals and hashCode will disagree about which fields count.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import rb.c_2;

public final class NstHolderData {
    /**
     * Boxed Integer under the key id. toString prints it as id=, and equals and hashCode take it
     * after holderType, between the holder_ and lr_ blocks, not first.
     */
    @c_2("id")
    private Integer recordId;

    /**
     * url_doc_3 and url_doc_4 are declared here, while url_doc_2 and url_doc_1 come further down.
     * The getters, equals, hashCode and toString all handle the four in numeric order, 1 to 4.
     */
    @c_2("url_doc_3")
    private String urlDoc3;

    @c_2("url_doc_4")
    private String urlDoc4;

    /**
     * The key holder_adress and the later lr_adress share this spelling, and so do their fields
     * and getters. Renaming the Java field leaves the annotation's key string unchanged.
     */
    @c_2("holder_adress")
    private String holderAdress;

    /**
     * The holder_ fields from here to holder_type form one block, and the lr_ fields form a
     * parallel but smaller block. The lr_ block has address, doc number and type, names, lastname,
     * slastname, nit and profession, but no email, fax, fiscal, mobile, phone or type fields.
     */
    @c_2("holder_doc_number")
    private String holderDocNumber;

    @c_2("holder_doc_type")
    private String holderDocType;

    @c_2("holder_email")
    private String holderEmail;

    @c_2("holder_fax")
    private String holderFax;

    @c_2("holder_fiscal_number")
    private String holderFiscalNumber;

    @c_2("holder_fiscal_status")
    private String holderFiscalStatus;

    @c_2("holder_lastname")
    private String holderLastname;

    @c_2("holder_mobile")
    private String holderMobile;

    @c_2("holder_names")
    private String holderNames;

    @c_2("holder_nit")
    private String holderNit;

    @c_2("holder_phone")
    private String holderPhone;

    @c_2("holder_profession")
    private String holderProfession;

    @c_2("holder_slastname")
    private String holderSlastname;

    @c_2("holder_type")
    private String holderType;

    @c_2("lr_adress")
    private String lrAdress;

    @c_2("lr_doc_number")
    private String lrDocNumber;

    @c_2("lr_doc_type")
    private String lrDocType;

    @c_2("lr_lastname")
    private String lrLastname;

    @c_2("lr_names")
    private String lrNames;

    @c_2("url_doc_2")
    private String urlDoc2;

    @c_2("url_doc_1")
    private String urlDoc1;

    @c_2("lr_nit")
    private String lrNit;

    @c_2("lr_profession")
    private String lrProfession;

    @c_2("lr_slastname")
    private String lrSlastname;

    /**
     * dtUpdated is the only field with no getter, so outside this class it shows up only through
     * equals, hashCode and toString.
     */
    @c_2("dt_updated")
    private String dtUpdated;

    /**
     * Each getter returns the stored reference as-is. Any of them can return null, since no field
     * has a default value.
     */
    public final String getUrlDoc3() {
        return this.urlDoc3;
    }

    public final String getUrlDoc4() {
        return this.urlDoc4;
    }

    public final String getHolderAdress() {
        return this.holderAdress;
    }

    public final String getHolderDocNumber() {
        return this.holderDocNumber;
    }

    public final String getHolderDocType() {
        return this.holderDocType;
    }

    public final String getHolderEmail() {
        return this.holderEmail;
    }

    public final String getHolderFax() {
        return this.holderFax;
    }

    public final String getHolderFiscalNumber() {
        return this.holderFiscalNumber;
    }

    public final String getHolderFiscalStatus() {
        return this.holderFiscalStatus;
    }

    public final String getHolderLastname() {
        return this.holderLastname;
    }

    public final String getHolderMobile() {
        return this.holderMobile;
    }

    public final String getHolderNames() {
        return this.holderNames;
    }

    public final String getHolderNit() {
        return this.holderNit;
    }

    public final String getHolderPhone() {
        return this.holderPhone;
    }

    public final String getHolderProfession() {
        return this.holderProfession;
    }

    public final String getHolderSlastname() {
        return this.holderSlastname;
    }

    public final String getHolderType() {
        return this.holderType;
    }

    /**
     * Returns the id boxed. A caller that unboxes it must check for null first, or the unboxing
     * throws NullPointerException.
     */
    public final Integer getRecordId() {
        return this.recordId;
    }

    public final String getLrAdress() {
        return this.lrAdress;
    }

    public final String getLrDocNumber() {
        return this.lrDocNumber;
    }

    public final String getLrDocType() {
        return this.lrDocType;
    }

    public final String getLrLastname() {
        return this.lrLastname;
    }

    public final String getLrNames() {
        return this.lrNames;
    }

    public final String getLrNit() {
        return this.lrNit;
    }

    public final String getLrProfession() {
        return this.lrProfession;
    }

    public final String getLrSlastname() {
        return this.lrSlastname;
    }

    public final String getUrlDoc1() {
        return this.urlDoc1;
    }

    public final String getUrlDoc2() {
        return this.urlDoc2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NstHolderData)) return false;
        NstHolderData that = (NstHolderData)other;
        // The comparison order matches the toString order: dtUpdated, the holder_ fields
        // alphabetically by key, recordId, the lr_ fields, then urlDoc1 to urlDoc4. The first pair
        // that i_2.a rejects ends the check with false.
        if (!i_2.a(this.dtUpdated, that.dtUpdated)) return false;
        if (!i_2.a(this.holderAdress, that.holderAdress)) return false;
        if (!i_2.a(this.holderDocNumber, that.holderDocNumber)) return false;
        if (!i_2.a(this.holderDocType, that.holderDocType)) return false;
        if (!i_2.a(this.holderEmail, that.holderEmail)) return false;
        if (!i_2.a(this.holderFax, that.holderFax)) return false;
        if (!i_2.a(this.holderFiscalNumber, that.holderFiscalNumber)) return false;
        if (!i_2.a(this.holderFiscalStatus, that.holderFiscalStatus)) return false;
        if (!i_2.a(this.holderLastname, that.holderLastname)) return false;
        if (!i_2.a(this.holderMobile, that.holderMobile)) return false;
        if (!i_2.a(this.holderNames, that.holderNames)) return false;
        if (!i_2.a(this.holderNit, that.holderNit)) return false;
        if (!i_2.a(this.holderPhone, that.holderPhone)) return false;
        if (!i_2.a(this.holderProfession, that.holderProfession)) return false;
        if (!i_2.a(this.holderSlastname, that.holderSlastname)) return false;
        if (!i_2.a(this.holderType, that.holderType)) return false;
        if (!i_2.a(this.recordId, that.recordId)) return false;
        if (!i_2.a(this.lrAdress, that.lrAdress)) return false;
        if (!i_2.a(this.lrDocNumber, that.lrDocNumber)) return false;
        if (!i_2.a(this.lrDocType, that.lrDocType)) return false;
        if (!i_2.a(this.lrLastname, that.lrLastname)) return false;
        if (!i_2.a(this.lrNames, that.lrNames)) return false;
        if (!i_2.a(this.lrNit, that.lrNit)) return false;
        if (!i_2.a(this.lrProfession, that.lrProfession)) return false;
        if (!i_2.a(this.lrSlastname, that.lrSlastname)) return false;
        if (!i_2.a(this.urlDoc1, that.urlDoc1)) return false;
        if (!i_2.a(this.urlDoc2, that.urlDoc2)) return false;
        if (!i_2.a(this.urlDoc3, that.urlDoc3)) return false;
        if (!i_2.a(this.urlDoc4, that.urlDoc4)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // num holds the last field's hash and stays 0 when urlDoc4 is null. The other 28 terms
        // fold through one running int i: each step adds a field's hash (null as 0) and multiplies
        // by 31. dtUpdated is therefore multiplied by 31 twenty-eight times, and the sum silently
        // wraps on overflow.
        int num = 0;
        String str = this.dtUpdated;
        int i = ((str != null) ? str.hashCode() : 0) * 31;
        str = this.holderAdress;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderDocNumber;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderDocType;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderEmail;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderFax;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderFiscalNumber;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderFiscalStatus;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderLastname;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderMobile;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderNames;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderNit;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderPhone;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderProfession;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderSlastname;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.holderType;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        Integer id = this.recordId;
        i = (i + ((id != null) ? id.hashCode() : 0)) * 31;
        str = this.lrAdress;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.lrDocNumber;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.lrDocType;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.lrLastname;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.lrNames;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.lrNit;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.lrProfession;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.lrSlastname;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.urlDoc1;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.urlDoc2;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.urlDoc3;
        i = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        // urlDoc4 is added after the last multiply. A record with only urlDoc4 = "a" hashes to 97,
        // while one with only urlDoc3 = "a" hashes to 97·31 = 3007.
        str = this.urlDoc4;
        if (str != null)
          num = str.hashCode();
        return i + num;
    }

    @Override
    public String toString() {
        // Prints as DataNST and lists all 29 fields in the same order equals compares them.
        return "DataNST(dtUpdated=" + this.dtUpdated + ", holderAdress=" + this.holderAdress + ", holderDocNumber=" + this.holderDocNumber + ", holderDocType=" + this.holderDocType + ", holderEmail=" + this.holderEmail + ", holderFax=" + this.holderFax + ", holderFiscalNumber=" + this.holderFiscalNumber + ", holderFiscalStatus=" + this.holderFiscalStatus + ", holderLastname=" + this.holderLastname + ", holderMobile=" + this.holderMobile + ", holderNames=" + this.holderNames + ", holderNit=" + this.holderNit + ", holderPhone=" + this.holderPhone + ", holderProfession=" + this.holderProfession + ", holderSlastname=" + this.holderSlastname + ", holderType=" + this.holderType + ", id=" + this.recordId + ", lrAdress=" + this.lrAdress + ", lrDocNumber=" + this.lrDocNumber + ", lrDocType=" + this.lrDocType + ", lrLastname=" + this.lrLastname + ", lrNames=" + this.lrNames + ", lrNit=" + this.lrNit + ", lrProfession=" + this.lrProfession + ", lrSlastname=" + this.lrSlastname + ", urlDoc1=" + this.urlDoc1 + ", urlDoc2=" + this.urlDoc2 + ", urlDoc3=" + this.urlDoc3 + ", urlDoc4=" + this.urlDoc4 + ")";
    }
}
