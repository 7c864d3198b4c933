/*
 * Holds one hazard report of nineteen fields: location data (address reference, lat and lng
 * strings, city and department ids and names), text fields, an image list, a picture count, reason
 * and step ids, timestamps and a user id, each tagged with its @JsonKey name. equals, hashCode and
 * toString all walk the nineteen fields in declaration order, so adding a field means extending
 * all three chains. Getters expose only code, id, reasonId, muniName and deptoName.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import java.util.List;
import util.ObjectUtils;

public final class DataHazard {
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
    @JsonKey("id")
    private Integer id;
    @JsonKey("images")
    private List<Object> images;
    @JsonKey("lat")
    private String lat;
    @JsonKey("lng")
    private String lng;
    @JsonKey("open_code")
    private String openCode;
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
    @JsonKey("muni_name")
    private String muniName;
    @JsonKey("depto_name")
    private String deptoName;

    public DataHazard() {
    }

    /**
     * A null or non-DataHazard argument returns false. The fields are then compared in declaration
     * order and the method returns false at the first that differs, so deptoName decides the
     * result only when the other eighteen match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DataHazard)) {
            return false;
        } else {
            DataHazard other = (DataHazard)obj;
            if (!ObjectUtils.areEqual(this.addressReference, other.addressReference)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.cityId, other.cityId)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.code, other.code)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.createdAt, other.createdAt)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.currentStep, other.currentStep)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.departmentId, other.departmentId)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.hazardDescription, other.hazardDescription)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.id, other.id)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.images, other.images)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.lat, other.lat)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.lng, other.lng)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.openCode, other.openCode)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.picsNum, other.picsNum)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.reasonId, other.reasonId)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.reportComment, other.reportComment)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.updatedAt, other.updatedAt)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.userId, other.userId)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.muniName, other.muniName)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.deptoName, other.deptoName);
            }
        }
    }

    /**
     * The text and number locals are reused for fields of the same type. Each step is result =
     * (result + h) * 31, with h = 0 for null. With only deptoName = "a" the result is 97; with
     * only muniName = "a" it is 97 * 31 = 3007. Large intermediate values wrap silently under int
     * arithmetic.
     */
    public int hashCode() {
        String text = this.addressReference;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Integer number = this.cityId;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.code;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.createdAt;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.currentStep;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.departmentId;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.hazardDescription;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.id;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        // This raw List local holds images; a null list contributes 0.
        List list = this.images;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        text = this.lat;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.lng;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.openCode;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.picsNum;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.reasonId;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.reportComment;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.updatedAt;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.userId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.muniName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.deptoName;
        return result + (text != null ? text.hashCode() : 0);
    }

    /**
     * Most labels follow the Java field names, but the last two print as muni_name and depto_name.
     */
    public String toString() {
        return "DataHazard(addressReference=" + this.addressReference + ", cityId=" + this.cityId + ", code=" + this.code + ", createdAt=" + this.createdAt + ", currentStep=" + this.currentStep + ", departmentId=" + this.departmentId + ", hazardDescription=" + this.hazardDescription + ", id=" + this.id + ", images=" + this.images + ", lat=" + this.lat + ", lng=" + this.lng + ", openCode=" + this.openCode + ", picsNum=" + this.picsNum + ", reasonId=" + this.reasonId + ", reportComment=" + this.reportComment + ", updatedAt=" + this.updatedAt + ", userId=" + this.userId + ", muni_name=" + this.muniName + ", depto_name=" + this.deptoName + ")";
    }

    public String getCode() {
        return this.code;
    }

    public String getDeptoName() {
        return this.deptoName;
    }

    public Integer getId() {
        return this.id;
    }

    public String getMuniName() {
        return this.muniName;
    }

    public Integer getReasonId() {
        return this.reasonId;
    }
}
