/*
 * Wraps a list response of DataDates entries plus message and status strings, with a constructor
 * for building one directly and a getter only for the list.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final class DataListResponse {
    @JsonKey("data")
    private List<DataDates> data;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;

    /**
     * Used by the view model for the failure value (empty list, message, "FAIL"); Gson builds
     * instances without calling it.
     */
    public DataListResponse(List<DataDates> data, String message, String status) {
        // The list is stored as passed, with no copy, so later changes to the caller's list show
        // through getData; a null argument is stored as given.
        this.data = data;
        this.message = message;
        this.status = status;
    }
    public final List<DataDates> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DataListResponse)) return false;
        DataListResponse that = (DataListResponse) other;

        if (!ObjectUtils.areEqual(data, that.data)) return false;
        if (!ObjectUtils.areEqual(message, that.message)) return false;
        if (!ObjectUtils.areEqual(status, that.status)) return false;
        return true;
    }

    /**
     * An empty list hashes to 1 under the List contract, so an empty data list with null message
     * and status gives 1 * 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        int result = (data != null ? data.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DatesByUNICOM(" +
                "data=" + data + ", " +
                "message=" + message + ", " +
                "status=" + status +
                ")";
    }
}
