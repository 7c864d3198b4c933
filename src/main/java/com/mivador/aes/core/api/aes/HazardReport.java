/*
 * Carries one hazard report as nineteen fields: ids and codes, ids for city and department plus
 * deptoName and muniName, coordinates, texts, images, counters, and timestamps held as strings.
 * Only seven fields have getters, while equals, hashCode and toString use all nineteen in the same
 * declaration order, so adding a field means updating all three together. No shown member assigns
 * a field, so an instance from the no-argument constructor starts with every field null.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Detalle de un reporte de riesgo.
 */
public final class HazardReport {
    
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

    @JsonKey("hazard_description")
    private String hazardDescription;

    /**
     * The JSON key is id but the field is recordId, and toString prints it back as id.
     */
    @JsonKey("id")
    private Integer recordId;

    /**
     * The element type is left open as List<? extends Object>, and with no getter the list is read
     * only by equals, hashCode and toString.
     */
    @JsonKey("images")
    private List<? extends Object> images;

    /**
     * Coordinates are kept as text, so no numeric parsing or range check happens here.
     */
    @JsonKey("lat")
    private String lat;

    @JsonKey("lng")
    private String lng;

    @JsonKey("open_code")
    private String openCode;

    /**
     * This is a boxed Integer, so getPicsNum can return null when the count was never set.
     */
    @JsonKey("pics_num")
    private Integer picsNum;

    @JsonKey("reason_id")
    private Integer reasonId;

    @JsonKey("report_comment")
    private String reportComment;

    @JsonKey("updated_at")
    private String updatedAt;

    @JsonKey("user_id")
    private String userId;

    @JsonKey("depto_name")
    private String deptoName;

    @JsonKey("muni_name")
    private String muniName;
    
    /**
     * Sets nothing, so every field, boxed numbers included, starts null.
     */
    public HazardReport() {
    }

    public final String getAddressReference() {
        return addressReference;
    }

    public final String getDeptoName() {
        return deptoName;
    }

    public final String getHazardDescription() {
        return hazardDescription;
    }

    public final String getMuniName() {
        return muniName;
    }

    public final String getOpenCode() {
        return openCode;
    }

    /**
     * Compares field by field through ObjectUtils.areEqual in the same order as hashCode and
     * returns false at the first mismatch; because the class is final, the instanceof test admits
     * only HazardReport objects.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HazardReport)) return false;

        HazardReport that = (HazardReport) other;
        if (!ObjectUtils.areEqual(this.addressReference, that.addressReference)) return false;
        if (!ObjectUtils.areEqual(this.cityId, that.cityId)) return false;
        if (!ObjectUtils.areEqual(this.code, that.code)) return false;
        if (!ObjectUtils.areEqual(this.createdAt, that.createdAt)) return false;
        if (!ObjectUtils.areEqual(this.currentStep, that.currentStep)) return false;
        if (!ObjectUtils.areEqual(this.departmentId, that.departmentId)) return false;
        if (!ObjectUtils.areEqual(this.hazardDescription, that.hazardDescription)) return false;
        if (!ObjectUtils.areEqual(this.recordId, that.recordId)) return false;
        if (!ObjectUtils.areEqual(this.images, that.images)) return false;
        if (!ObjectUtils.areEqual(this.lat, that.lat)) return false;
        if (!ObjectUtils.areEqual(this.lng, that.lng)) return false;
        if (!ObjectUtils.areEqual(this.openCode, that.openCode)) return false;
        if (!ObjectUtils.areEqual(this.picsNum, that.picsNum)) return false;
        if (!ObjectUtils.areEqual(this.reasonId, that.reasonId)) return false;
        if (!ObjectUtils.areEqual(this.reportComment, that.reportComment)) return false;
        if (!ObjectUtils.areEqual(this.updatedAt, that.updatedAt)) return false;
        if (!ObjectUtils.areEqual(this.userId, that.userId)) return false;
        if (!ObjectUtils.areEqual(this.deptoName, that.deptoName)) return false;
        if (!ObjectUtils.areEqual(this.muniName, that.muniName)) return false;
        return true;
    }

    /**
     * Returns the boxed count as stored, including null.
     */
    public final Integer getPicsNum() {
        return picsNum;
    }

    public final Integer getReasonId() {
        return reasonId;
    }

    /**
     * Folds the nineteen fields as result = result*31 + fieldHash, with null adding 0 and int
     * overflow wrapping silently; for example, a null addressReference and cityId 5 give 5 after
     * two steps, and each later field multiplies that by 31 again. The images list contributes
     * List.hashCode, which depends on element order.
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
        result = result * 31 + (hazardDescription == null ? 0 : hazardDescription.hashCode());
        result = result * 31 + (recordId == null ? 0 : recordId.hashCode());
        result = result * 31 + (images == null ? 0 : images.hashCode());
        result = result * 31 + (lat == null ? 0 : lat.hashCode());
        result = result * 31 + (lng == null ? 0 : lng.hashCode());
        result = result * 31 + (openCode == null ? 0 : openCode.hashCode());
        result = result * 31 + (picsNum == null ? 0 : picsNum.hashCode());
        result = result * 31 + (reasonId == null ? 0 : reasonId.hashCode());
        result = result * 31 + (reportComment == null ? 0 : reportComment.hashCode());
        result = result * 31 + (updatedAt == null ? 0 : updatedAt.hashCode());
        result = result * 31 + (userId == null ? 0 : userId.hashCode());
        result = result * 31 + (deptoName == null ? 0 : deptoName.hashCode());
        result = result * 31 + (muniName == null ? 0 : muniName.hashCode());
        return result;
    }

    /**
     * Prints under the label Data, shows recordId as id and the two name fields as depto_name and
     * muni_name, so not all labels match field names; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "Data(" +
                "addressReference=" + addressReference + ", " +
                "cityId=" + cityId + ", " +
                "code=" + code + ", " +
                "createdAt=" + createdAt + ", " +
                "currentStep=" + currentStep + ", " +
                "departmentId=" + departmentId + ", " +
                "hazardDescription=" + hazardDescription + ", " +
                "id=" + recordId + ", " +
                "images=" + images + ", " +
                "lat=" + lat + ", " +
                "lng=" + lng + ", " +
                "openCode=" + openCode + ", " +
                "picsNum=" + picsNum + ", " +
                "reasonId=" + reasonId + ", " +
                "reportComment=" + reportComment + ", " +
                "updatedAt=" + updatedAt + ", " +
                "userId=" + userId + ", " +
                "depto_name=" + deptoName + ", " +
                "muni_name=" + muniName + ")";
    }
}
