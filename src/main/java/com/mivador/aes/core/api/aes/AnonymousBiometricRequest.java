/*
 * Bundles three strings for one outgoing request. They are set once through the constructor and
 * read only by equals, hashCode and toString, since no getters are declared.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import rb.c_2;

public final class AnonymousBiometricRequest {

    @c_2("firebase_uuid")
    private String firebaseUuid;

    @c_2("phone_language")
    private String phoneLanguage;

    @c_2("push_tok")
    private String pushTok;

    public AnonymousBiometricRequest(String firebaseUuid, String phoneLanguage, String pushTok) {
        this.firebaseUuid = firebaseUuid;
        this.phoneLanguage = phoneLanguage;
        this.pushTok = pushTok;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnonymousBiometricRequest)) return false;
        AnonymousBiometricRequest that = (AnonymousBiometricRequest)other;
        if (!i_2.a(this.firebaseUuid, that.firebaseUuid)) return false;
        if (!i_2.a(this.phoneLanguage, that.phoneLanguage)) return false;
        if (!i_2.a(this.pushTok, that.pushTok)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-fold over three fields, with null as 0. If only pushTok is "a", the result is
        // 97, because the last field is added after the final multiply.
        String str = this.firebaseUuid;
        int i = ((str != null) ? str.hashCode() : 0) * 31;
        str = this.phoneLanguage;
        int j = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.pushTok;
        return j + ((str != null) ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints as AnonymousBiometric without the Request suffix, so a text search for the class
        // name will not match this output.
        return "AnonymousBiometric(firebaseUuid=" + this.firebaseUuid + ", phoneLanguage=" + this.phoneLanguage + ", pushTok=" + this.pushTok + ")";
    }
}
