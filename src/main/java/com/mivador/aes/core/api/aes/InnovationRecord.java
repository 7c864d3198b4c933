/*
 * Holds one innovation record read as JSON, with nine fields keyed by names such as actual_step
 * and is_visible. The class declares no constructor or setter and nothing in it assigns a field,
 * so an instance made with new has all nine null. Only four getters exist. The id, userId,
 * createdAt, updatedAt and isVisible fields still take part in equals, hashCode and toString but
 * have no accessor.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class InnovationRecord {
    /**
     * Numeric and flag fields use boxed Integer and Boolean, so they can hold null, which a
     * primitive could not.
     */
    @JsonKey("actual_step") private Integer actualStep;
    @JsonKey("body_content") private String bodyContent;
    @JsonKey("code") private String code;
    @JsonKey("comment") private String comment;
    @JsonKey("created_at") private String createdAt;
    @JsonKey("id") private Integer id;
    @JsonKey("is_visible") private Boolean isVisible;
    @JsonKey("updated_at") private String updatedAt;
    @JsonKey("user_id") private Integer userId;

    public final Integer getActualStep() {
        return actualStep;
    }

    public final String getBodyContent() {
        return bodyContent;
    }

    public final String getCode() {
        return code;
    }

    public final String getComment() {
        return comment;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof InnovationRecord)) return false;

        InnovationRecord anotherDataInnovationForm = (InnovationRecord)another;

        // Fields are compared in declaration order, and the first mismatch returns false without
        // looking at the rest.
        if (!ObjectUtils.areEqual(actualStep, anotherDataInnovationForm.actualStep)) return false;

        if (!ObjectUtils.areEqual(bodyContent, anotherDataInnovationForm.bodyContent)) return false;

        if (!ObjectUtils.areEqual(code, anotherDataInnovationForm.code)) return false;

        if (!ObjectUtils.areEqual(comment, anotherDataInnovationForm.comment)) return false;

        if (!ObjectUtils.areEqual(createdAt, anotherDataInnovationForm.createdAt)) return false;

        if (!ObjectUtils.areEqual(id, anotherDataInnovationForm.id)) return false;

        if (!ObjectUtils.areEqual(isVisible, anotherDataInnovationForm.isVisible)) return false;

        if (!ObjectUtils.areEqual(updatedAt, anotherDataInnovationForm.updatedAt)) return false;

        if (!ObjectUtils.areEqual(userId, anotherDataInnovationForm.userId)) return false;

        return true;
    }

    @Override public int hashCode() {
        // Example: with actualStep 2 and every other field null, the hash starts at 2 and each of
        // the eight later steps multiplies by 31. The result is 2 * 31^8 wrapped to 32 bits, since
        // int arithmetic overflows silently.
        int result = actualStep != null ? actualStep.hashCode() : 0;

        result = 31 * result + (bodyContent != null ? bodyContent.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (isVisible != null ? isVisible.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The output is labelled DataInnovationForm, not with the class name, so logs show that
        // label.
        return "DataInnovationForm(actualStep=" + actualStep + ", bodyContent=" + bodyContent + ", code=" + code + ", comment=" + comment + ", createdAt=" + createdAt + ", id=" + id + ", isVisible=" + isVisible + ", updatedAt=" + updatedAt + ", userId=" + userId + ")";
    }
}
