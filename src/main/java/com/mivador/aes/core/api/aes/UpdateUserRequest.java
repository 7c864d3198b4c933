/*
 * Builds a request body for updating a user's personal data from nine strings given all at once to
 * the constructor. It has no getters or setters, so the values set at construction are read in the
 * shown code only by equals, hashCode and toString. All three walk the nine fields in constructor
 * order, so adding a field means updating the constructor and all three methods together.
 */
package com.mivador.aes.core.api.aes;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Cuerpo para actualizar datos personales del usuario.
 */
public final class UpdateUserRequest {
    
    @JsonKey("birthday")
    private String birthday;

    @JsonKey("email")
    private String email;

    @JsonKey("last_names")
    private String lastNames;

    @JsonKey("names")
    private String names;

    @JsonKey("phone_number")
    private String phoneNumber;

    @JsonKey("pic_url")
    private String picUrl;

    /**
     * pushTok is stored as given and appears in toString output as plain text, like every other
     * field.
     */
    @JsonKey("push_tok")
    private String pushTok;

    @JsonKey("doc_type")
    private String docType;

    @JsonKey("num_doc")
    private String numDoc;

    /**
     * Parameters map by position to the same-named fields and nothing is checked, so null or empty
     * strings are stored as given; swapping two adjacent String arguments, such as lastNames and
     * names, compiles without complaint.
     */
    public UpdateUserRequest(String birthday, String email, String lastNames, String names, String phoneNumber, String picUrl, String pushTok, String docType, String numDoc) {
        this.birthday = birthday;
        this.email = email;
        this.lastNames = lastNames;
        this.names = names;
        this.phoneNumber = phoneNumber;
        this.picUrl = picUrl;
        this.pushTok = pushTok;
        this.docType = docType;
        this.numDoc = numDoc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateUserRequest)) return false;

        UpdateUserRequest that = (UpdateUserRequest) other;
        if (!ObjectUtils.areEqual(this.birthday, that.birthday)) return false;
        if (!ObjectUtils.areEqual(this.email, that.email)) return false;
        if (!ObjectUtils.areEqual(this.lastNames, that.lastNames)) return false;
        if (!ObjectUtils.areEqual(this.names, that.names)) return false;
        if (!ObjectUtils.areEqual(this.phoneNumber, that.phoneNumber)) return false;
        if (!ObjectUtils.areEqual(this.picUrl, that.picUrl)) return false;
        if (!ObjectUtils.areEqual(this.pushTok, that.pushTok)) return false;
        if (!ObjectUtils.areEqual(this.docType, that.docType)) return false;
        if (!ObjectUtils.areEqual(this.numDoc, that.numDoc)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Each step is result*31 plus the field's hash, or 0 for null: birthday "a" with every
        // other field null gives 97 multiplied by 31 eight times, wrapping in int.
        result = result * 31 + (birthday == null ? 0 : birthday.hashCode());
        result = result * 31 + (email == null ? 0 : email.hashCode());
        result = result * 31 + (lastNames == null ? 0 : lastNames.hashCode());
        result = result * 31 + (names == null ? 0 : names.hashCode());
        result = result * 31 + (phoneNumber == null ? 0 : phoneNumber.hashCode());
        result = result * 31 + (picUrl == null ? 0 : picUrl.hashCode());
        result = result * 31 + (pushTok == null ? 0 : pushTok.hashCode());
        result = result * 31 + (docType == null ? 0 : docType.hashCode());
        result = result * 31 + (numDoc == null ? 0 : numDoc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints under UpdateMyDataUserRequestModel, with docType labelled doc_type and numDoc
        // labelled doc_number.
        return "UpdateMyDataUserRequestModel(" +
                "birthday=" + birthday + ", " +
                "email=" + email + ", " +
                "lastNames=" + lastNames + ", " +
                "names=" + names + ", " +
                "phoneNumber=" + phoneNumber + ", " +
                "picUrl=" + picUrl + ", " +
                "pushTok=" + pushTok + ", " +
                "doc_type=" + docType + ", " +
                "doc_number=" + numDoc + ")";
    }
}
