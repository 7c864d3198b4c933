/*
 * Wraps a PreviousReadingData payload together with error values under the capitalised keys
 * ErrorCode and ErrorMsg. Only data has a getter. The error fields still count in equals, hashCode
 * and toString.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class PreviousReadingResponse {
    @JsonKey("data") private PreviousReadingData data;
    @JsonKey("ErrorCode") private String errorCode;
    @JsonKey("ErrorMsg") private String errorMsg;

    public PreviousReadingResponse(PreviousReadingData data, String errorCode, String errorMsg) {
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public final PreviousReadingData getData() {
        return data;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof PreviousReadingResponse)) return false;

        PreviousReadingResponse anotherGetLecturaAnteriorResponseModel = (PreviousReadingResponse)another;

        if (!ObjectUtils.areEqual(data, anotherGetLecturaAnteriorResponseModel.data)) return false;

        if (!ObjectUtils.areEqual(errorCode, anotherGetLecturaAnteriorResponseModel.errorCode)) return false;

        if (!ObjectUtils.areEqual(errorMsg, anotherGetLecturaAnteriorResponseModel.errorMsg)) return false;

        return true;
    }

    @Override public int hashCode() {
        // A null data counts as 0. A non-null one calls PreviousReadingData.hashCode, which needs
        // all four nested fields to be non-null.
        int result = data != null ? data.hashCode() : 0;

        result = 31 * result + (errorCode != null ? errorCode.hashCode() : 0);
        result = 31 * result + (errorMsg != null ? errorMsg.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The output embeds the nested record's own text, so it shows the DataLecturaAnterior
        // label inside.
        return "GetLecturaAnteriorResponseModel(data=" + data + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + ")";
    }
}
