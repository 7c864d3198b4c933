/*
 * Carries four text values for an operation request: category, comment, nic and operation. Each is
 * fixed by the constructor and mapped to a JSON key of the same name. The class has no getters, so
 * within the class its values surface only through equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class OperationRecordRequest {
    @JsonKey("category") private String category;
    @JsonKey("comment") private String comment;
    @JsonKey("nic") private String nic;
    @JsonKey("operation") private String operation;

    public OperationRecordRequest(String category, String comment, String nic, String operation) {
        this.category = category;
        this.comment = comment;
        this.nic = nic;
        this.operation = operation;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof OperationRecordRequest)) return false;

        OperationRecordRequest anotherOperationsRequest1Model = (OperationRecordRequest)another;

        // Fields are compared in the order they are declared, and the first mismatch returns
        // false.
        if (!ObjectUtils.areEqual(category, anotherOperationsRequest1Model.category)) return false;

        if (!ObjectUtils.areEqual(comment, anotherOperationsRequest1Model.comment)) return false;

        if (!ObjectUtils.areEqual(nic, anotherOperationsRequest1Model.nic)) return false;

        if (!ObjectUtils.areEqual(operation, anotherOperationsRequest1Model.operation)) return false;

        return true;
    }

    @Override public int hashCode() {
        // Example: with only operation set, the first three steps stay at 0, so the final value is
        // 31 * 0 plus the operation string's hash, which is just that string's hash.
        int result = category != null ? category.hashCode() : 0;

        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (nic != null ? nic.hashCode() : 0);
        result = 31 * result + (operation != null ? operation.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The text is labelled OperationsRequest1Model, not with the class name.
        return "OperationsRequest1Model(category=" + category + ", comment=" + comment + ", nic=" + nic + ", operation=" + operation + ")";
    }
}
