/*
 * Wraps a single nic value, sent under the JSON key nic, for a lookup request; equality, hash and
 * text form all come from that one field.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class FindPoByNicRequest {
    @JsonKey("nic") private String nic;

    public FindPoByNicRequest(String nic) {
        this.nic = nic;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof FindPoByNicRequest)) return false;

        FindPoByNicRequest anotherFindPONICRequestModel = (FindPoByNicRequest)another;

        if (!ObjectUtils.areEqual(nic, anotherFindPONICRequestModel.nic)) return false;

        return true;
    }

    @Override public int hashCode() {
        // A null nic hashes to 0; otherwise the hash is the string's own hash.
        return (nic != null ? nic.hashCode() : 0);
    }

    @Override public String toString() {
        return "FindPOByNICRequestModel(nic=" + nic + ")";
    }
}
