/*
 * Holds the one uuid string read back under the JSON key uuid, exposed through getUuid. No
 * constructor or setter assigns it, so a new instance holds null until something outside the class
 * fills it. A null uuid hashes to 0.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class MagicLinkValidationResponse {
    @JsonKey("uuid") private String uuid;

    public final String getUuid() {
        return uuid;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof MagicLinkValidationResponse)) return false;

        MagicLinkValidationResponse anotherValidateMagicLinkModelResponse = (MagicLinkValidationResponse)another;

        if (!ObjectUtils.areEqual(uuid, anotherValidateMagicLinkModelResponse.uuid)) return false;

        return true;
    }

    @Override public int hashCode() {
        return (uuid != null ? uuid.hashCode() : 0);
    }

    @Override public String toString() {
        // The text uses the label ValidateMagicLinkModelResponse and a value label other than
        // uuid.
        return "ValidateMagicLinkModelResponse(firebaseUuid=" + uuid + ")";
    }
}
