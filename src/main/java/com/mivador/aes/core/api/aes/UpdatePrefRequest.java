/*
 * Pairs a preference id with a Boolean value given to the constructor; equals, hashCode and
 * toString cover both fields.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class UpdatePrefRequest {
    @JsonKey("pref_id")
    private String prefId;
    /**
     * prefVal is a boxed Boolean, so it can be true, false or null, and equals treats all three as
     * distinct values.
     */
    @JsonKey("pref_val")
    private Boolean prefVal;
    public UpdatePrefRequest(String prefId, Boolean prefVal) {
        this.prefId = prefId;
        this.prefVal = prefVal;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdatePrefRequest)) return false;
        UpdatePrefRequest that = (UpdatePrefRequest) other;

        if (!ObjectUtils.areEqual(prefId, that.prefId)) return false;
        if (!ObjectUtils.areEqual(prefVal, that.prefVal)) return false;
        return true;
    }

    /**
     * Boolean hashes to 1231 for true and 1237 for false, so with prefId null the result is 1231
     * or 1237, and it is 0 when prefVal is also null.
     */
    @Override
    public int hashCode() {
        int result = (prefId != null ? prefId.hashCode() : 0);
        result = 31 * result + (prefVal != null ? prefVal.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdatePrefModel(" +
                "prefId=" + prefId + ", " +
                "prefVal=" + prefVal +
                ")";
    }
}
