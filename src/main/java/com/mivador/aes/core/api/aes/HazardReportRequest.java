/*
 * Bundles the nine values of a hazard report request, all of them Strings, including the
 * coordinates, the photo count and the ids, and ties each one to a snake_case key through
 * @JsonKey. Equality, hashing and the debug string all walk the fields in the same declared order.
 */
package com.mivador.aes.core.api.aes;

import runtime.ObjectUtils;
import serialization.JsonKey;

public final class HazardReportRequest {

    @JsonKey("address_reference")
    private String addressReference;

    @JsonKey("city_id")
    private String cityId;

    @JsonKey("department_id")
    private String departmentId;

    @JsonKey("description")
    private String description;

    /**
     * Coordinates are kept as strings, so nothing here parses them as numbers or checks their
     * range.
     */
    @JsonKey("lat")
    private String lat;

    @JsonKey("lng")
    private String lng;

    /**
     * Also a String, so the count is not validated as a number here.
     */
    @JsonKey("pics_num")
    private String picsNum;

    @JsonKey("reason_id")
    private String reasonId;

    @JsonKey("schedule_id")
    private String scheduleId;

    /**
     * Arguments map one to one onto the fields in the same order; all nine are Strings, so two
     * swapped arguments still compile, and call sites must keep this order.
     */
    public HazardReportRequest(String addressReference, String cityId,
                               String departmentId, String description,
                               String lat, String lng,
                               String picsNum, String reasonId,
                               String scheduleId) {
        this.addressReference = addressReference;
        this.cityId = cityId;
        this.departmentId = departmentId;
        this.description = description;
        this.lat = lat;
        this.lng = lng;
        this.picsNum = picsNum;
        this.reasonId = reasonId;
        this.scheduleId = scheduleId;
    }

    /**
     * Walks the nine fields in declaration order with ObjectUtils.areEqual and returns false at
     * the first mismatch, so every field, description included, has to match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof HazardReportRequest)) {
            return false;
        }

        HazardReportRequest otherModel = (HazardReportRequest) other;
        if (!ObjectUtils.areEqual(this.addressReference, otherModel.addressReference)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.cityId, otherModel.cityId)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.departmentId, otherModel.departmentId)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.description, otherModel.description)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.lat, otherModel.lat)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.lng, otherModel.lng)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.picsNum, otherModel.picsNum)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.reasonId, otherModel.reasonId)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.scheduleId, otherModel.scheduleId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash (0 for null) and multiplies the running total by
        // 31; with only scheduleId set to "a" the result is 97, and with only addressReference set
        // to "a" it is 97 times 31 to the eighth power, wrapped into int range.
        int result = (addressReference == null ? 0 : addressReference.hashCode()) * 31;
        result = (result + (cityId == null ? 0 : cityId.hashCode())) * 31;
        result = (result + (departmentId == null ? 0 : departmentId.hashCode())) * 31;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        result = (result + (lat == null ? 0 : lat.hashCode())) * 31;
        result = (result + (lng == null ? 0 : lng.hashCode())) * 31;
        result = (result + (picsNum == null ? 0 : picsNum.hashCode())) * 31;
        result = (result + (reasonId == null ? 0 : reasonId.hashCode())) * 31;
        return result + (scheduleId == null ? 0 : scheduleId.hashCode());
    }

    @Override
    public String toString() {
        String addressReferenceValue = this.addressReference;
        // The output opens with HazardReportRequestModel( and prints any null field as the text
        // null.
        return "HazardReportRequestModel(addressReference=" + addressReferenceValue + ", cityId=" + this.cityId + ", departmentId=" + this.departmentId + ", description=" + this.description + ", lat=" + this.lat + ", lng=" + this.lng + ", picsNum=" + this.picsNum + ", reasonId=" + this.reasonId + ", scheduleId=" + this.scheduleId + ")";
    }
}
