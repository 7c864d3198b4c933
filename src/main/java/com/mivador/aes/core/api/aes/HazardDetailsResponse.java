/*
 * Wraps a list of HazardReport with a message and a status, and gives them value equality, a
 * matching hash and a debug string.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;

import runtime.ObjectUtils;
import serialization.JsonKey;

public final class HazardDetailsResponse {

    @JsonKey("data")
    private List<HazardReport> data;

    @JsonKey("message")
    private String message;

    @JsonKey("status")
    private String status;

    public final List<HazardReport> getData() {
        return this.data;
    }

    public HazardDetailsResponse(List<HazardReport> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    /**
     * Checks data, message and status in that order through ObjectUtils.areEqual and returns at
     * the first mismatch; hashCode uses the same three fields, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof HazardDetailsResponse)) {
            return false;
        }

        HazardDetailsResponse otherModel = (HazardDetailsResponse) other;
        if (!ObjectUtils.areEqual(this.data, otherModel.data)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.message, otherModel.message)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.status, otherModel.status)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element order, so two lists that hold the same reports in a
        // different order give different hashes.
        int result = (data == null ? 0 : data.hashCode()) * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        return result + (status == null ? 0 : status.hashCode());
    }

    @Override
    public String toString() {
        List<HazardReport> dataValue = this.data;
        // The output begins with HazardDetailsDBModel( rather than the class name.
        return "HazardDetailsDBModel(data=" + dataValue + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
