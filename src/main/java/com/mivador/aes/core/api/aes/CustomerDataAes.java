/*
 * Carries one customer record of twenty-one fields mapped to JSON keys, with getters for eleven of
 * them and no constructor or setters, so an instance made with new has every field null. equals,
 * hashCode and toString each walk all twenty-one fields in the same declared order, which keeps
 * equal objects on equal hash codes; a field added to the class must go into all three to keep
 * that rule. Five fields are typed Object, so their comparison and printing follow whatever
 * runtime type the value has.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class CustomerDataAes {
    /**
     * The key string is adress while the field is address; the toString label keeps the key's
     * spelling.
     */
    @JsonKey("adress")
    private String address;
    @JsonKey("customer_type")
    private String customerType;
    @JsonKey("doc_number")
    private String docNumber;
    @JsonKey("doc_type")
    private String docType;
    /**
     * email1 and email2 are typed Object rather than String, so callers of getEmail1 and getEmail2
     * must check or convert the type before treating the value as text, and must allow for null.
     */
    @JsonKey("email_1")
    private Object email1;
    @JsonKey("email_2")
    private Object email2;
    @JsonKey("fax")
    private String fax;
    @JsonKey("fiscal_number")
    private String fiscalNumber;
    /**
     * id and userId are separate Integer fields with their own keys; both can be null, and neither
     * has a getter here.
     */
    @JsonKey("id")
    private Integer id;
    /**
     * isHolder and isResidential are typed Object, not Boolean, so code that needs a flag must
     * test the runtime type itself.
     */
    @JsonKey("is_holder")
    private Object isHolder;
    @JsonKey("is_residential")
    private Object isResidential;
    @JsonKey("last_name")
    private String lastName;
    @JsonKey("married_lastname")
    private String marriedLastname;
    @JsonKey("mobile_number")
    private String mobileNumber;
    @JsonKey("names")
    private String names;
    @JsonKey("phone_number")
    private String phoneNumber;
    @JsonKey("profession")
    private String profession;
    @JsonKey("slast_name")
    private String slastName;
    @JsonKey("t_cliente")
    private String tCliente;
    @JsonKey("updated_dt")
    private Object updatedDt;
    @JsonKey("user_id")
    private Integer userId;
    public final String getDocNumber() {
        return docNumber;
    }

    public final String getDocType() {
        return docType;
    }

    /**
     * Returns the raw Object as held; casting it to String throws ClassCastException if another
     * type is stored.
     */
    public final Object getEmail1() {
        return email1;
    }

    public final Object getEmail2() {
        return email2;
    }

    public final String getFiscalNumber() {
        return fiscalNumber;
    }

    /**
     * Compares the fields one pair at a time with ObjectUtils.areEqual and returns false at the
     * first mismatch. Because the class is final, the instanceof check cannot admit a subclass,
     * which keeps the comparison symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomerDataAes)) return false;
        CustomerDataAes that = (CustomerDataAes) other;

        if (!ObjectUtils.areEqual(address, that.address)) return false;
        if (!ObjectUtils.areEqual(customerType, that.customerType)) return false;
        if (!ObjectUtils.areEqual(docNumber, that.docNumber)) return false;
        if (!ObjectUtils.areEqual(docType, that.docType)) return false;
        if (!ObjectUtils.areEqual(email1, that.email1)) return false;
        if (!ObjectUtils.areEqual(email2, that.email2)) return false;
        if (!ObjectUtils.areEqual(fax, that.fax)) return false;
        if (!ObjectUtils.areEqual(fiscalNumber, that.fiscalNumber)) return false;
        if (!ObjectUtils.areEqual(id, that.id)) return false;
        if (!ObjectUtils.areEqual(isHolder, that.isHolder)) return false;
        if (!ObjectUtils.areEqual(isResidential, that.isResidential)) return false;
        if (!ObjectUtils.areEqual(lastName, that.lastName)) return false;
        if (!ObjectUtils.areEqual(marriedLastname, that.marriedLastname)) return false;
        if (!ObjectUtils.areEqual(mobileNumber, that.mobileNumber)) return false;
        if (!ObjectUtils.areEqual(names, that.names)) return false;
        if (!ObjectUtils.areEqual(phoneNumber, that.phoneNumber)) return false;
        if (!ObjectUtils.areEqual(profession, that.profession)) return false;
        if (!ObjectUtils.areEqual(slastName, that.slastName)) return false;
        if (!ObjectUtils.areEqual(tCliente, that.tCliente)) return false;
        if (!ObjectUtils.areEqual(updatedDt, that.updatedDt)) return false;
        if (!ObjectUtils.areEqual(userId, that.userId)) return false;
        return true;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getMarriedLastname() {
        return marriedLastname;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Uses the same declared order as equals, with null as 0 and int overflow wrapping silently;
     * with only userId = 7 set the result is 7, because every earlier term stays 0 and 31 * 0 is
     * still 0.
     */
    @Override
    public int hashCode() {
        int result = (address != null ? address.hashCode() : 0);
        result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
        result = 31 * result + (docNumber != null ? docNumber.hashCode() : 0);
        result = 31 * result + (docType != null ? docType.hashCode() : 0);
        result = 31 * result + (email1 != null ? email1.hashCode() : 0);
        result = 31 * result + (email2 != null ? email2.hashCode() : 0);
        result = 31 * result + (fax != null ? fax.hashCode() : 0);
        result = 31 * result + (fiscalNumber != null ? fiscalNumber.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (isHolder != null ? isHolder.hashCode() : 0);
        result = 31 * result + (isResidential != null ? isResidential.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (marriedLastname != null ? marriedLastname.hashCode() : 0);
        result = 31 * result + (mobileNumber != null ? mobileNumber.hashCode() : 0);
        result = 31 * result + (names != null ? names.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (profession != null ? profession.hashCode() : 0);
        result = 31 * result + (slastName != null ? slastName.hashCode() : 0);
        result = 31 * result + (tCliente != null ? tCliente.hashCode() : 0);
        result = 31 * result + (updatedDt != null ? updatedDt.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    public final String getNames() {
        return names;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getSlastName() {
        return slastName;
    }

    /**
     * The printed label is DataAES, and the first entry reads adress=, so log lines match neither
     * the class name nor the field name.
     */
    @Override
    public String toString() {
        return "DataAES(" +
                "adress=" + address + ", " +
                "customerType=" + customerType + ", " +
                "docNumber=" + docNumber + ", " +
                "docType=" + docType + ", " +
                "email1=" + email1 + ", " +
                "email2=" + email2 + ", " +
                "fax=" + fax + ", " +
                "fiscalNumber=" + fiscalNumber + ", " +
                "id=" + id + ", " +
                "isHolder=" + isHolder + ", " +
                "isResidential=" + isResidential + ", " +
                "lastName=" + lastName + ", " +
                "marriedLastname=" + marriedLastname + ", " +
                "mobileNumber=" + mobileNumber + ", " +
                "names=" + names + ", " +
                "phoneNumber=" + phoneNumber + ", " +
                "profession=" + profession + ", " +
                "slastName=" + slastName + ", " +
                "tCliente=" + tCliente + ", " +
                "updatedDt=" + updatedDt + ", " +
                "userId=" + userId +
                ")";
    }
}
