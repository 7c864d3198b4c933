/*
 * Carries the eight sign-in strings, each set once by the constructor and stored under its JsonKey
 * name; no getters are declared, so in Java only equals, hashCode and toString read them.
 */
package com.mivador.aes.core.api.aes;

import rb.JsonKey;
import util.ObjectUtils;

/**
 * Body of the email/password sign-in (LoginViewModel: EmailAuthRequest(email, password, "", "",
 * "email-password", firebase uid, push token, language)). The keys follow SocialAuthModel, the
 * sign-up body with the same members; the two blank members (third and fourth) are taken as
 * name and last_name, which the source does not say.
 */
public final class EmailAuthRequest {

    @JsonKey("email")
    private String email;

    @JsonKey("password")
    private String password;

    @JsonKey("name")
    private String name;

    @JsonKey("last_name")
    private String lastName;

    @JsonKey("provider")
    private String provider;

    @JsonKey("firebase_uuid")
    private String firebaseUuid;

    @JsonKey("push_tok")
    private String pushTok;

    @JsonKey("phone_language")
    private String phoneLanguage;

    /**
     * All eight parameters are Strings in field order, so two swapped arguments still compile and
     * only show up in the sent body.
     */
    public EmailAuthRequest(String email, String password, String name, String lastName,
            String provider, String firebaseUuid, String pushTok, String phoneLanguage) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.lastName = lastName;
        this.provider = provider;
        this.firebaseUuid = firebaseUuid;
        this.pushTok = pushTok;
        this.phoneLanguage = phoneLanguage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailAuthRequest)) return false;
        EmailAuthRequest that = (EmailAuthRequest) other;
        // Equality includes the password, compared null-safely like the rest.
        return ObjectUtils.areEqual(this.email, that.email)
                && ObjectUtils.areEqual(this.password, that.password)
                && ObjectUtils.areEqual(this.name, that.name)
                && ObjectUtils.areEqual(this.lastName, that.lastName)
                && ObjectUtils.areEqual(this.provider, that.provider)
                && ObjectUtils.areEqual(this.firebaseUuid, that.firebaseUuid)
                && ObjectUtils.areEqual(this.pushTok, that.pushTok)
                && ObjectUtils.areEqual(this.phoneLanguage, that.phoneLanguage);
    }

    @Override
    public int hashCode() {
        // Folds all eight fields in declaration order with factor 31, nulls as 0; e.g. only email
        // "a" set gives "a".hashCode()*31^7.
        Object[] parts = {email, password, name, lastName, provider, firebaseUuid, pushTok, phoneLanguage};
        int result = 0;
        // Multiplication wraps on int overflow, which Java defines, so long values still give a
        // stable hash.
        for (Object part : parts) {
            result = result * 31 + (part != null ? part.hashCode() : 0);
        }
        return result;
    }

    /**
     * Two objects that differ only in password print alike, since it is compared but not printed.
     */
    @Override
    public String toString() {
        // The password is left out of the text form.
        return "EmailAuthRequest(email=" + email + ", name=" + name + ", lastName=" + lastName
                + ", provider=" + provider + ", firebaseUuid=" + firebaseUuid + ", pushTok="
                + pushTok + ", phoneLanguage=" + phoneLanguage + ")";
    }
}
