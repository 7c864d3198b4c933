/*
 * Carries an operation request with a date range. dtStart and dtEnd map to dt_start and dt_end,
 * alongside category, comment, email, nic and operation. All seven are plain strings set once by
 * the constructor with no parsing or checking, so the class enforces no date format and no order
 * between start and end.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class OperationsRangeRequest {
    @JsonKey("category") private String category;
    @JsonKey("comment") private String comment;
    @JsonKey("dt_end") private String dtEnd;
    @JsonKey("dt_start") private String dtStart;
    @JsonKey("email") private String email;
    @JsonKey("nic") private String nic;
    @JsonKey("operation") private String operation;

    /**
     * Parameters follow alphabetical field order, so dtEnd comes before dtStart. Passing them in
     * start-then-end order swaps the range without any error.
     */
    public OperationsRangeRequest(String category, String comment, String dtEnd, String dtStart, String email, String nic, String operation) {
        this.category = category;
        this.comment = comment;
        this.dtEnd = dtEnd;
        this.dtStart = dtStart;
        this.email = email;
        this.nic = nic;
        this.operation = operation;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof OperationsRangeRequest)) return false;

        // After the type test, fields are compared in declaration order, and the first difference
        // returns false.
        OperationsRangeRequest anotherOperationsRequest2Model = (OperationsRangeRequest)another;

        if (!ObjectUtils.areEqual(category, anotherOperationsRequest2Model.category)) return false;

        if (!ObjectUtils.areEqual(comment, anotherOperationsRequest2Model.comment)) return false;

        if (!ObjectUtils.areEqual(dtEnd, anotherOperationsRequest2Model.dtEnd)) return false;

        if (!ObjectUtils.areEqual(dtStart, anotherOperationsRequest2Model.dtStart)) return false;

        if (!ObjectUtils.areEqual(email, anotherOperationsRequest2Model.email)) return false;

        if (!ObjectUtils.areEqual(nic, anotherOperationsRequest2Model.nic)) return false;

        if (!ObjectUtils.areEqual(operation, anotherOperationsRequest2Model.operation)) return false;

        return true;
    }

    @Override public int hashCode() {
        // Each step computes 31 * result + field hash, with null as 0, over the same seven fields
        // as equals. Example: all fields null gives 0.
        int result = category != null ? category.hashCode() : 0;

        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (dtEnd != null ? dtEnd.hashCode() : 0);
        result = 31 * result + (dtStart != null ? dtStart.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (nic != null ? nic.hashCode() : 0);
        result = 31 * result + (operation != null ? operation.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The text is labelled OperationsRequest2Model rather than with the class name.
        return "OperationsRequest2Model(category=" + category + ", comment=" + comment + ", dtEnd=" + dtEnd + ", dtStart=" + dtStart + ", email=" + email + ", nic=" + nic + ", operation=" + operation + ")";
    }
}
