/*
 * Pairs a field name, a record id and a new value as three strings set once through the
 * constructor, with equals and hashCode comparing all three.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class UpdateFieldRequest {
    @JsonKey("field")
    private String field;
    @JsonKey("id")
    private String id;
    @JsonKey("value")
    private String value;
    /**
     * All arguments are String and positional, so swapping field and id compiles without warning.
     */
    public UpdateFieldRequest(String field, String id, String value) {
        this.field = field;
        this.id = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateFieldRequest)) return false;
        UpdateFieldRequest that = (UpdateFieldRequest) other;

        if (!ObjectUtils.areEqual(field, that.field)) return false;
        if (!ObjectUtils.areEqual(id, that.id)) return false;
        if (!ObjectUtils.areEqual(value, that.value)) return false;
        return true;
    }

    /**
     * Position changes the hash: only value = "a" gives 97, but only field = "a" gives 97 * 31 *
     * 31 = 93217.
     */
    @Override
    public int hashCode() {
        int result = (field != null ? field.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NewServicesUpdateFieldRequestModel(" +
                "field=" + field + ", " +
                "id=" + id + ", " +
                "value=" + value +
                ")";
    }
}
