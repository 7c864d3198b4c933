/*
 * Carries seven text values for a danger report, each tagged with the JsonKey name it maps to,
 * such as dangerId under danger_id. The constructor fills every field at once and no method
 * changes them afterwards. Equality and hashing therefore stay stable once an instance is stored
 * in a set or used as a map key.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class DangerReportRequest {
    @JsonKey("affected_neighborhood") private String affectedNeighborhood;
    @JsonKey("category") private String category;
    @JsonKey("comment") private String comment;
    @JsonKey("danger_id") private String dangerId;
    @JsonKey("danger_name") private String dangerName;
    @JsonKey("nic") private String nic;
    @JsonKey("operation") private String operation;

    /**
     * Parameters come in the same alphabetical order as the fields and are stored as given,
     * without checks, so any of them may be null.
     */
    public DangerReportRequest(String affectedNeighborhood, String category, String comment, String dangerId, String dangerName, String nic, String operation) {
        this.affectedNeighborhood = affectedNeighborhood;
        this.category = category;
        this.comment = comment;
        this.dangerId = dangerId;
        this.dangerName = dangerName;
        this.nic = nic;
        this.operation = operation;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        // The class is final, so this test rejects only null and other types. After it, fields are
        // compared in declaration order and the first difference returns false without checking
        // the rest.
        if (!(another instanceof DangerReportRequest)) return false;

        DangerReportRequest anotherOperationsRequest3Model = (DangerReportRequest)another;

        if (!ObjectUtils.areEqual(affectedNeighborhood, anotherOperationsRequest3Model.affectedNeighborhood)) return false;

        if (!ObjectUtils.areEqual(category, anotherOperationsRequest3Model.category)) return false;

        if (!ObjectUtils.areEqual(comment, anotherOperationsRequest3Model.comment)) return false;

        if (!ObjectUtils.areEqual(dangerId, anotherOperationsRequest3Model.dangerId)) return false;

        if (!ObjectUtils.areEqual(dangerName, anotherOperationsRequest3Model.dangerName)) return false;

        if (!ObjectUtils.areEqual(nic, anotherOperationsRequest3Model.nic)) return false;

        if (!ObjectUtils.areEqual(operation, anotherOperationsRequest3Model.operation)) return false;

        return true;
    }

    @Override public int hashCode() {
        // Seeds the hash with the first field, then folds in each later field as 31 * result + its
        // hash, with null counting as 0. With every field null the result is 0. This uses the same
        // fields in the same order as equals, so keep the two lists in step when adding a field.
        int result = affectedNeighborhood != null ? affectedNeighborhood.hashCode() : 0;

        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (dangerId != null ? dangerId.hashCode() : 0);
        result = 31 * result + (dangerName != null ? dangerName.hashCode() : 0);
        result = 31 * result + (nic != null ? nic.hashCode() : 0);
        result = 31 * result + (operation != null ? operation.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The text begins with the label OperationsRequest3Model rather than the class name, so
        // search logs for that label.
        return "OperationsRequest3Model(affectedNeighborhood=" + affectedNeighborhood + ", category=" + category + ", comment=" + comment + ", dangerId=" + dangerId + ", dangerName=" + dangerName + ", nic=" + nic + ", operation=" + operation + ")";
    }
}
