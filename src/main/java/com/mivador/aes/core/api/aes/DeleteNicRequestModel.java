/*
 * Wraps a single Integer nic, tagged @JsonKey("nic") and set in the constructor; equality and hash
 * follow that one value.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class DeleteNicRequestModel {
    @JsonKey("nic")
    private Integer nic;

    public DeleteNicRequestModel(Integer nic) {
        this.nic = nic;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DeleteNicRequestModel)) {
            return false;
        } else {
            return ObjectUtils.areEqual(this.nic, ((DeleteNicRequestModel)obj).nic);
        }
    }

    /**
     * Integer.hashCode is the value itself, so nic = 42 gives 42; a null nic gives 0.
     */
    public int hashCode() {
        Integer number = this.nic;
        return number != null ? number.hashCode() : 0;
    }

    public String toString() {
        return "DeleteNICRequestModel(nic=" + this.nic + ")";
    }
}
