/*
 * Carries one theft report as nineteen fields: ids and codes, a schedule id, ids for city and
 * department plus deptoName and muniName, coordinates, texts, images, counters, and timestamps
 * held as strings. Getters expose a subset, while equals, hashCode and toString walk all fields in
 * declaration order, so adding a field means updating all three together. No shown member assigns
 * a field, and the no-argument constructor leaves them all null.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Detalle del reporte de hurto.
 */
public final class TheftReport {
    
    @JsonKey("address_reference")
    private String addressReference;

    @JsonKey("city_id")
    private Integer cityId;

    @JsonKey("code")
    private String code;

    @JsonKey("created_at")
    private String createdAt;

    @JsonKey("current_step")
    private Integer currentStep;

    @JsonKey("department_id")
    private Integer departmentId;

    /**
     * The JSON key is id and getId reads it back, though the field is named recordId.
     */
    @JsonKey("id")
    private Integer recordId;

    /**
     * Declared as List<Object>, unlike the wildcard list in HazardReport, and it has no getter
     * here.
     */
    @JsonKey("images")
    private List<Object> images;

    @JsonKey("lat")
    private String lat;

    @JsonKey("lng")
    private String lng;

    /**
     * Typed Object, so getPicsNum hands it back untyped and callers must check its runtime type
     * before casting.
     */
    @JsonKey("pics_num")
    private Object picsNum;

    @JsonKey("reason_id")
    private Integer reasonId;

    @JsonKey("report_comment")
    private String reportComment;

    /**
     * A boxed Integer read back by getScheduleId; it is null when never set.
     */
    @JsonKey("schedule_id")
    private Integer scheduleId;

    @JsonKey("theft_description")
    private String theftDescription;

    @JsonKey("updated_at")
    private String updatedAt;

    @JsonKey("user_id")
    private String userId;

    @JsonKey("depto_name")
    private String deptoName;

    @JsonKey("muni_name")
    private String muniName;

    /**
     * Assigns nothing, so every field, boxed numbers included, starts null.
     */
    public TheftReport() {
    }

    /**
     * Only nine of the nineteen fields have a getter, yet all nineteen decide equality and
     * hashing.
     */
    public final String getAddressReference() {
        return addressReference;
    }

    public final String getCode() {
        return code;
    }

    public final String getDeptoName() {
        return deptoName;
    }

    public final String getMuniName() {
        return muniName;
    }

    /**
     * Named getId to match the JSON key, while returning the recordId field.
     */
    public final Integer getId() {
        return recordId;
    }

    /**
     * Returns the untyped picture count as stored; it may be null.
     */
    public final Object getPicsNum() {
        return picsNum;
    }

    /**
     * Checks the nineteen fields through ObjectUtils.areEqual in declaration order and stops at
     * the first difference; because the class is final, the instanceof test admits only
     * TheftReport objects.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TheftReport)) return false;

        TheftReport that = (TheftReport) other;
        if (!ObjectUtils.areEqual(this.addressReference, that.addressReference)) return false;
        if (!ObjectUtils.areEqual(this.cityId, that.cityId)) return false;
        if (!ObjectUtils.areEqual(this.code, that.code)) return false;
        if (!ObjectUtils.areEqual(this.createdAt, that.createdAt)) return false;
        if (!ObjectUtils.areEqual(this.currentStep, that.currentStep)) return false;
        if (!ObjectUtils.areEqual(this.departmentId, that.departmentId)) return false;
        if (!ObjectUtils.areEqual(this.recordId, that.recordId)) return false;
        if (!ObjectUtils.areEqual(this.images, that.images)) return false;
        if (!ObjectUtils.areEqual(this.lat, that.lat)) return false;
        if (!ObjectUtils.areEqual(this.lng, that.lng)) return false;
        if (!ObjectUtils.areEqual(this.picsNum, that.picsNum)) return false;
        if (!ObjectUtils.areEqual(this.reasonId, that.reasonId)) return false;
        if (!ObjectUtils.areEqual(this.reportComment, that.reportComment)) return false;
        if (!ObjectUtils.areEqual(this.scheduleId, that.scheduleId)) return false;
        if (!ObjectUtils.areEqual(this.theftDescription, that.theftDescription)) return false;
        if (!ObjectUtils.areEqual(this.updatedAt, that.updatedAt)) return false;
        if (!ObjectUtils.areEqual(this.userId, that.userId)) return false;
        if (!ObjectUtils.areEqual(this.deptoName, that.deptoName)) return false;
        if (!ObjectUtils.areEqual(this.muniName, that.muniName)) return false;
        return true;
    }

    public final Integer getReasonId() {
        return reasonId;
    }

    public final Integer getScheduleId() {
        return scheduleId;
    }

    public final String getTheftDescription() {
        return theftDescription;
    }

    /**
     * Uses the same fold as the other models: result*31 plus each field's hash, null as 0, with
     * int overflow wrapping silently. picsNum contributes whatever hashCode its runtime type
     * defines, and images uses the order-dependent List.hashCode. For example, code "a" with every
     * other field null gives 97, multiplied by 31 once for each of the sixteen later fields,
     * wrapping in int.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (addressReference == null ? 0 : addressReference.hashCode());
        result = result * 31 + (cityId == null ? 0 : cityId.hashCode());
        result = result * 31 + (code == null ? 0 : code.hashCode());
        result = result * 31 + (createdAt == null ? 0 : createdAt.hashCode());
        result = result * 31 + (currentStep == null ? 0 : currentStep.hashCode());
        result = result * 31 + (departmentId == null ? 0 : departmentId.hashCode());
        result = result * 31 + (recordId == null ? 0 : recordId.hashCode());
        result = result * 31 + (images == null ? 0 : images.hashCode());
        result = result * 31 + (lat == null ? 0 : lat.hashCode());
        result = result * 31 + (lng == null ? 0 : lng.hashCode());
        result = result * 31 + (picsNum == null ? 0 : picsNum.hashCode());
        result = result * 31 + (reasonId == null ? 0 : reasonId.hashCode());
        result = result * 31 + (reportComment == null ? 0 : reportComment.hashCode());
        result = result * 31 + (scheduleId == null ? 0 : scheduleId.hashCode());
        result = result * 31 + (theftDescription == null ? 0 : theftDescription.hashCode());
        result = result * 31 + (updatedAt == null ? 0 : updatedAt.hashCode());
        result = result * 31 + (userId == null ? 0 : userId.hashCode());
        result = result * 31 + (deptoName == null ? 0 : deptoName.hashCode());
        result = result * 31 + (muniName == null ? 0 : muniName.hashCode());
        return result;
    }

    /**
     * Prints under the label DataTheft, shows recordId as id and the name fields as depto_name and
     * muni_name; null fields print as null.
     */
    @Override
    public String toString() {
        return "DataTheft(" +
                "addressReference=" + addressReference + ", " +
                "cityId=" + cityId + ", " +
                "code=" + code + ", " +
                "createdAt=" + createdAt + ", " +
                "currentStep=" + currentStep + ", " +
                "departmentId=" + departmentId + ", " +
                "id=" + recordId + ", " +
                "images=" + images + ", " +
                "lat=" + lat + ", " +
                "lng=" + lng + ", " +
                "picsNum=" + picsNum + ", " +
                "reasonId=" + reasonId + ", " +
                "reportComment=" + reportComment + ", " +
                "scheduleId=" + scheduleId + ", " +
                "theftDescription=" + theftDescription + ", " +
                "updatedAt=" + updatedAt + ", " +
                "userId=" + userId + ", " +
                "depto_name=" + deptoName + ", " +
                "muni_name=" + muniName + ")";
    }
}
