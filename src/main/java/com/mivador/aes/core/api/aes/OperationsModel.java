/*
 * Holds a list of DataOpx entries with an error code and an error message, set once in the
 * constructor. Its JSON keys are capitalised as ErrorCode and ErrorMsg, unlike the lowercase keys
 * of the other models here. equals and hashCode cover all three fields, and only the list has a
 * getter.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import java.util.List;
import util.ObjectUtils;

public final class OperationsModel {
    @JsonKey("data")
    private List<DataOpx> data;
    @JsonKey("ErrorCode")
    private String errorCode;
    @JsonKey("ErrorMsg")
    private String errorMsg;

    /**
     * The list is stored as passed, and no argument is checked for null.
     */
    public OperationsModel(List<DataOpx> data, String errorCode, String errorMsg) {
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OperationsModel)) {
            return false;
        } else {
            OperationsModel other = (OperationsModel)obj;
            if (!ObjectUtils.areEqual(this.data, other.data)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.errorCode, other.errorCode)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.errorMsg, other.errorMsg);
            }
        }
    }

    /**
     * The list contributes List.hashCode, which depends on element order; a null list or string
     * counts as 0.
     */
    public int hashCode() {
        List list = this.data;
        int result = (list != null ? list.hashCode() : 0) * 31;
        String text = this.errorCode;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.errorMsg;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "OperationsModel(data=" + this.data + ", errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + ")";
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<DataOpx> getData() {
        return this.data;
    }
}
