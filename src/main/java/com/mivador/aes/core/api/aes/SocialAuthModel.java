/*
 * Carries sign-in and profile details as eleven Strings, each stored exactly as passed to the
 * constructor, with no check and no way to change it afterwards. Equality and hash cover all
 * eleven fields, password and push token included, so two models that print the same can still be
 * unequal.
 */
package com.mivador.aes.core.api.aes;

import rb.c_2;

/**
 * Holds eleven String fields under the annotated keys. Only email, name, picUrl and provider have
 * getters; the rest show only through equals, hashCode and toString (which leaves out password and
 * pushTok).
 */
public final class SocialAuthModel {

    @c_2("birthday")
    private String birthday;

    @c_2("email")
    private String email;

    @c_2("firebase_uuid")
    private String firebaseUuid;

    @c_2("last_name")
    private String lastName;

    @c_2("name")
    private String name;

    /**
     * After construction, only equals and hashCode read this field.
     */
    @c_2("password")
    private String password;

    @c_2("phone_language")
    private String phoneLanguage;

    @c_2("phone_number")
    private String phoneNumber;

    @c_2("provider")
    private String provider;

    /**
     * Like password, this field is read after construction only by equals and hashCode.
     */
    @c_2("push_tok")
    private String pushTok;

    @c_2("pic_url")
    private String picUrl;

    /**
     * The eleven arguments follow field declaration order and are all Strings, so swapping two of
     * them still compiles; each one is stored as given, null included.
     */
    public SocialAuthModel(String birthday , String email , String firebaseUuid , String lastName , String name , String password , String phoneLanguage , String phoneNumber , String provider , String pushTok , String picUrl) {
        this.birthday = birthday;
        this.email = email;
        this.firebaseUuid = firebaseUuid;
        this.lastName = lastName;
        this.name = name;
        this.password = password;
        this.phoneLanguage = phoneLanguage;
        this.phoneNumber = phoneNumber;
        this.provider = provider;
        this.pushTok = pushTok;
        this.picUrl = picUrl;
    }

    /**
     * This getter and the next three return the stored values as passed in, null included.
     */
    public final String getEmail () {
        return this.email;
    }

    public final String getName () {
        return this.name;
    }

    public final String getPicUrl () {
        return this.picUrl;
    }

    public final String getProvider () {
        return this.provider;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof SocialAuthModel)) {
            return false;
        }
        // Compares the eleven fields in declaration order through hf.i_2.a and returns false at
        // the first pair for which it yields false.
        SocialAuthModel receiver = (SocialAuthModel) object;
        if(!hf.i_2.a(birthday, receiver.birthday)) {
            return false;
        }
        if(!hf.i_2.a(email, receiver.email)) {
            return false;
        }
        if(!hf.i_2.a(firebaseUuid, receiver.firebaseUuid)) {
            return false;
        }
        if(!hf.i_2.a(lastName, receiver.lastName)) {
            return false;
        }
        if(!hf.i_2.a(name, receiver.name)) {
            return false;
        }
        if(!hf.i_2.a(password, receiver.password)) {
            return false;
        }
        if(!hf.i_2.a(phoneLanguage, receiver.phoneLanguage)) {
            return false;
        }
        if(!hf.i_2.a(phoneNumber, receiver.phoneNumber)) {
            return false;
        }
        if(!hf.i_2.a(provider, receiver.provider)) {
            return false;
        }
        if(!hf.i_2.a(pushTok, receiver.pushTok)) {
            return false;
        }
        if(!hf.i_2.a(picUrl, receiver.picUrl)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, 0 for null. Example: with
        // only picUrl set to "a" (97), every earlier step stays 0 and the result is 97. With only
        // provider set to "a", the result is 97*31*31 = 93217, since two later fields follow it.
        int result = birthday == null ? 0 : birthday.hashCode();
        result = result * 31 + (email == null ? 0 : email.hashCode());
        result = result * 31 + (firebaseUuid == null ? 0 : firebaseUuid.hashCode());
        result = result * 31 + (lastName == null ? 0 : lastName.hashCode());
        result = result * 31 + (name == null ? 0 : name.hashCode());
        // The password's hash is folded in like any other field's, so a model that differs only in
        // its password is unequal and usually hashes differently.
        result = result * 31 + (password == null ? 0 : password.hashCode());
        result = result * 31 + (phoneLanguage == null ? 0 : phoneLanguage.hashCode());
        result = result * 31 + (phoneNumber == null ? 0 : phoneNumber.hashCode());
        result = result * 31 + (provider == null ? 0 : provider.hashCode());
        result = result * 31 + (pushTok == null ? 0 : pushTok.hashCode());
        result = result * 31 + (picUrl == null ? 0 : picUrl.hashCode());
        return result;
    }

    /**
     * Prints the label "SocialAuth" and shows picUrl under the key "picURL". The password and the
     * push token are left out, so a logged model does not show them.
     */
    public String toString() {
        return "SocialAuth" + "(birthday=" + birthday + ", email=" + email + ", firebaseUuid=" + firebaseUuid + ", lastName=" + lastName + ", name=" + name + ", phoneLanguage=" + phoneLanguage + ", phoneNumber=" + phoneNumber + ", provider=" + provider + ", picURL=" + picUrl + ")";
    }

}
