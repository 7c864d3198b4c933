/*
 * Holds a list of DepartmentData entries together with a message and a status, all set once in the
 * constructor and tagged with @JsonKey names. equals and hashCode cover the list and both strings,
 * and only the list has a getter.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import java.util.List;
import util.ObjectUtils;

public final class DepartmentsModel {
    @JsonKey("data")
    private List<DepartmentData> data;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;

    /**
     * The list reference is stored as passed, so later changes made through the caller's list show
     * up here and alter hashCode.
     */
    public DepartmentsModel(List<DepartmentData> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DepartmentsModel)) {
            return false;
        } else {
            DepartmentsModel other = (DepartmentsModel)obj;
            if (!ObjectUtils.areEqual(this.data, other.data)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.message, other.message)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.status, other.status);
            }
        }
    }

    /**
     * The list contributes List.hashCode, which depends on element order and on each
     * DepartmentData hashCode; a null list counts as 0.
     */
    public int hashCode() {
        List list = this.data;
        int result = (list != null ? list.hashCode() : 0) * 31;
        String text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "DepartmentsModel(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }

    /**
     * Returns the stored list itself, so callers can change this object's contents through it.
     */
    public List<DepartmentData> getData() {
        return this.data;
    }
}
