/*
 * Wraps a single String id, tagged @JsonKey("id") and set in the constructor; equality and hash
 * follow that one value.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class DeleteNsRequestModel {
    @JsonKey("id")
    private String id;

    public DeleteNsRequestModel(String id) {
        this.id = id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DeleteNsRequestModel)) {
            return false;
        } else {
            return ObjectUtils.areEqual(this.id, ((DeleteNsRequestModel)obj).id);
        }
    }

    /**
     * This is String.hashCode of id, so id = "a" gives 97; a null id hashes to 0.
     */
    public int hashCode() {
        String text = this.id;
        return text != null ? text.hashCode() : 0;
    }

    public String toString() {
        return "DeleteNSRequestModel(id=" + this.id + ")";
    }
}
