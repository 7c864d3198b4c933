/*
 * Wraps one uuid string for a validation request, sent under the JSON key uuid. Equality and hash
 * depend on that value alone, and a null uuid hashes to 0.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class MagicLinkValidationRequest {
    @JsonKey("uuid") private String uuid;

    public MagicLinkValidationRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof MagicLinkValidationRequest)) return false;

        MagicLinkValidationRequest anotherValidateMagicLinkModel = (MagicLinkValidationRequest)another;

        if (!ObjectUtils.areEqual(uuid, anotherValidateMagicLinkModel.uuid)) return false;

        return true;
    }

    @Override public int hashCode() {
        return (uuid != null ? uuid.hashCode() : 0);
    }

    @Override public String toString() {
        // The text uses the type label ValidateMagicLinkModel and names the value with a label
        // other than uuid, so logs show those labels.
        return "ValidateMagicLinkModel(firebaseUuid=" + uuid + ")";
    }
}
