/*
 * Carries one user profile of seventeen fields mapped to JSON keys, with getters for ten of them
 * and no constructor or setters, so an instance made with new has every field null. equals,
 * hashCode and toString each walk all seventeen fields in declared order; a new field must be
 * added to all three to keep equal objects hashing alike. Two fields are typed Object and two are
 * boxed Boolean, so callers must handle other runtime types and null.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class UserData {
    /**
     * birthday is typed Object, so callers of getBirthday must check the runtime type before
     * treating it as a date or text.
     */
    @JsonKey("birthday")
    private Object birthday;
    @JsonKey("created_at")
    private String createdAt;
    @JsonKey("email")
    private String email;
    @JsonKey("firebase_uuid")
    private String firebaseUuid;
    /**
     * getId returns a boxed Integer that may be null; comparing two ids with == compares
     * references, which matches values reliably only inside the small cached range of -128 to 127,
     * so use equals.
     */
    @JsonKey("id")
    private Integer id;
    @JsonKey("lang")
    private String lang;
    @JsonKey("last_names")
    private String lastNames;
    @JsonKey("last_seen")
    private String lastSeen;
    @JsonKey("names")
    private String names;
    /**
     * phoneNumber is typed Object here, while statusPhoneNumber is a separate Boolean flag.
     */
    @JsonKey("phone_number")
    private Object phoneNumber;
    @JsonKey("pic_url")
    private String picUrl;
    @JsonKey("provider")
    private String provider;
    @JsonKey("push_tok")
    private String pushTok;
    @JsonKey("status_phone_number")
    private Boolean statusPhoneNumber;
    /**
     * needUpdate and statusPhoneNumber are boxed, so null is possible; using getNeedUpdate
     * directly in an if unboxes it and throws NullPointerException when it is null.
     */
    @JsonKey("need_update")
    private Boolean needUpdate;
    @JsonKey("doc_type")
    private String docType;
    @JsonKey("num_doc")
    private String numDoc;
    public final Object getBirthday() {
        return birthday;
    }

    public final String getDocType() {
        return docType;
    }

    public final String getEmail() {
        return email;
    }

    public final Integer getId() {
        return id;
    }

    public final String getLastNames() {
        return lastNames;
    }

    /**
     * Compares fields pairwise with ObjectUtils.areEqual in declared order and stops at the first
     * difference; because the class is final, the instanceof check cannot admit a subclass.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserData)) return false;
        UserData that = (UserData) other;

        if (!ObjectUtils.areEqual(birthday, that.birthday)) return false;
        if (!ObjectUtils.areEqual(createdAt, that.createdAt)) return false;
        if (!ObjectUtils.areEqual(email, that.email)) return false;
        if (!ObjectUtils.areEqual(firebaseUuid, that.firebaseUuid)) return false;
        if (!ObjectUtils.areEqual(id, that.id)) return false;
        if (!ObjectUtils.areEqual(lang, that.lang)) return false;
        if (!ObjectUtils.areEqual(lastNames, that.lastNames)) return false;
        if (!ObjectUtils.areEqual(lastSeen, that.lastSeen)) return false;
        if (!ObjectUtils.areEqual(names, that.names)) return false;
        if (!ObjectUtils.areEqual(phoneNumber, that.phoneNumber)) return false;
        if (!ObjectUtils.areEqual(picUrl, that.picUrl)) return false;
        if (!ObjectUtils.areEqual(provider, that.provider)) return false;
        if (!ObjectUtils.areEqual(pushTok, that.pushTok)) return false;
        if (!ObjectUtils.areEqual(statusPhoneNumber, that.statusPhoneNumber)) return false;
        if (!ObjectUtils.areEqual(needUpdate, that.needUpdate)) return false;
        if (!ObjectUtils.areEqual(docType, that.docType)) return false;
        if (!ObjectUtils.areEqual(numDoc, that.numDoc)) return false;
        return true;
    }

    public final String getNames() {
        return names;
    }

    public final Boolean getNeedUpdate() {
        return needUpdate;
    }

    public final String getNumDoc() {
        return numDoc;
    }

    /**
     * Folds the fields with multiplier 31 and null as 0; with only needUpdate = true set, its hash
     * 1231 is carried through the docType and numDoc steps, giving 38161 and then 1182991.
     */
    @Override
    public int hashCode() {
        int result = (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (firebaseUuid != null ? firebaseUuid.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (lang != null ? lang.hashCode() : 0);
        result = 31 * result + (lastNames != null ? lastNames.hashCode() : 0);
        result = 31 * result + (lastSeen != null ? lastSeen.hashCode() : 0);
        result = 31 * result + (names != null ? names.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (pushTok != null ? pushTok.hashCode() : 0);
        result = 31 * result + (statusPhoneNumber != null ? statusPhoneNumber.hashCode() : 0);
        result = 31 * result + (needUpdate != null ? needUpdate.hashCode() : 0);
        result = 31 * result + (docType != null ? docType.hashCode() : 0);
        result = 31 * result + (numDoc != null ? numDoc.hashCode() : 0);
        return result;
    }

    public final Object getPhoneNumber() {
        return phoneNumber;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    /**
     * The last three labels use the JSON spellings need_update, doc_type and num_doc while the
     * rest use field names, and the output starts with DataUser rather than the class name.
     */
    @Override
    public String toString() {
        return "DataUser(" +
                "birthday=" + birthday + ", " +
                "createdAt=" + createdAt + ", " +
                "email=" + email + ", " +
                "firebaseUuid=" + firebaseUuid + ", " +
                "id=" + id + ", " +
                "lang=" + lang + ", " +
                "lastNames=" + lastNames + ", " +
                "lastSeen=" + lastSeen + ", " +
                "names=" + names + ", " +
                "phoneNumber=" + phoneNumber + ", " +
                "picUrl=" + picUrl + ", " +
                "provider=" + provider + ", " +
                "pushTok=" + pushTok + ", " +
                "statusPhoneNumber=" + statusPhoneNumber + ", " +
                "need_update=" + needUpdate + ", " +
                "doc_type=" + docType + ", " +
                "num_doc=" + numDoc +
                ")";
    }
}
