/*
 * Wraps one push token string under @JsonKey("push_token"), set in the constructor; equality, hash
 * and toString all follow that single value.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class UpdateTokenModel {
    @JsonKey("push_token")
    private String pushToken;

    public UpdateTokenModel(String pushToken) {
        this.pushToken = pushToken;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UpdateTokenModel)) {
            return false;
        } else {
            return ObjectUtils.areEqual(this.pushToken, ((UpdateTokenModel)obj).pushToken);
        }
    }

    /**
     * This is String.hashCode of the token, so pushToken = "a" gives 97; a null token gives 0.
     */
    public int hashCode() {
        String token = this.pushToken;
        return token != null ? token.hashCode() : 0;
    }

    public String toString() {
        return "UpdateTokenModel(push_token=" + this.pushToken + ")";
    }
}
