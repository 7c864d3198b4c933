/*
 * Holds one report entry of twenty fields under annotated keys. Ids, the step and the picture
 * count are Integers; the coordinates, dates and most codes are Strings; the images are a list of
 * untyped Objects. No constructor or setter is declared, so the implicit no-argument constructor
 * leaves every field null, and only the open code has a getter. equals and hashCode cover all
 * twenty fields in declaration order.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.c_2;

public final class TheftRecord {

    @c_2("address_reference")
    private String addressReference;

    /**
     * Held as an Integer here, while CreateTheftModel holds city, department, reason, schedule and
     * picture count as Strings.
     */
    @c_2("city_id")
    private Integer cityId;

    @c_2("code")
    private String code;

    @c_2("created_at")
    private String createdAt;

    @c_2("current_step")
    private Integer currentStep;

    @c_2("department_id")
    private Integer departmentId;

    @c_2("depto_name")
    private String deptoName;

    @c_2("id")
    private Integer id;

    /**
     * The elements are untyped Objects, so a record's equality and hash depend on whatever element
     * classes the list holds.
     */
    @c_2("images")
    private List<Object> images;

    @c_2("lat")
    private String lat;

    @c_2("lng")
    private String lng;

    @c_2("muni_name")
    private String muniName;

    @c_2("open_code")
    private String openCode;

    @c_2("pics_num")
    private Integer picsNum;

    @c_2("reason_id")
    private Integer reasonId;

    @c_2("report_comment")
    private String reportComment;

    @c_2("schedule_id")
    private Integer scheduleId;

    @c_2("theft_description")
    private String theftDescription;

    @c_2("updated_at")
    private String updatedAt;

    /**
     * Held as a String, unlike id, which is an Integer.
     */
    @c_2("user_id")
    private String userId;

    /**
     * Can return null, since nothing in this class assigns the field.
     */
    public final String getOpenCode () {
        return this.openCode;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof TheftRecord)) {
            return false;
        }
        // Checks the twenty fields in declaration order through hf.i_2.a, returning false at the
        // first pair where it yields false and true only after all twenty pass.
        TheftRecord receiver = (TheftRecord) object;
        if(!hf.i_2.a(addressReference, receiver.addressReference)) {
            return false;
        }
        if(!hf.i_2.a(cityId, receiver.cityId)) {
            return false;
        }
        if(!hf.i_2.a(code, receiver.code)) {
            return false;
        }
        if(!hf.i_2.a(createdAt, receiver.createdAt)) {
            return false;
        }
        if(!hf.i_2.a(currentStep, receiver.currentStep)) {
            return false;
        }
        if(!hf.i_2.a(departmentId, receiver.departmentId)) {
            return false;
        }
        if(!hf.i_2.a(deptoName, receiver.deptoName)) {
            return false;
        }
        if(!hf.i_2.a(id, receiver.id)) {
            return false;
        }
        if(!hf.i_2.a(images, receiver.images)) {
            return false;
        }
        if(!hf.i_2.a(lat, receiver.lat)) {
            return false;
        }
        if(!hf.i_2.a(lng, receiver.lng)) {
            return false;
        }
        if(!hf.i_2.a(muniName, receiver.muniName)) {
            return false;
        }
        if(!hf.i_2.a(openCode, receiver.openCode)) {
            return false;
        }
        if(!hf.i_2.a(picsNum, receiver.picsNum)) {
            return false;
        }
        if(!hf.i_2.a(reasonId, receiver.reasonId)) {
            return false;
        }
        if(!hf.i_2.a(reportComment, receiver.reportComment)) {
            return false;
        }
        if(!hf.i_2.a(scheduleId, receiver.scheduleId)) {
            return false;
        }
        if(!hf.i_2.a(theftDescription, receiver.theftDescription)) {
            return false;
        }
        if(!hf.i_2.a(updatedAt, receiver.updatedAt)) {
            return false;
        }
        if(!hf.i_2.a(userId, receiver.userId)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starts from the address hash, then for each of the next nineteen fields multiplies by 31
        // and adds that field's hash, 0 for null. Example: with only userId set to "a", the result
        // is 97; with only updatedAt set to "a", it is 97*31 = 3007, since one field follows it.
        // Early fields are multiplied many times and wrap in int arithmetic.
        int result = addressReference == null ? 0 : addressReference.hashCode();
        result = result * 31 + (cityId == null ? 0 : cityId.hashCode());
        result = result * 31 + (code == null ? 0 : code.hashCode());
        result = result * 31 + (createdAt == null ? 0 : createdAt.hashCode());
        result = result * 31 + (currentStep == null ? 0 : currentStep.hashCode());
        result = result * 31 + (departmentId == null ? 0 : departmentId.hashCode());
        result = result * 31 + (deptoName == null ? 0 : deptoName.hashCode());
        result = result * 31 + (id == null ? 0 : id.hashCode());
        // The list's hash follows List.hashCode over its elements, so changing the list's contents
        // after the record is placed in a hash-based collection changes the record's hash.
        result = result * 31 + (images == null ? 0 : images.hashCode());
        result = result * 31 + (lat == null ? 0 : lat.hashCode());
        result = result * 31 + (lng == null ? 0 : lng.hashCode());
        result = result * 31 + (muniName == null ? 0 : muniName.hashCode());
        result = result * 31 + (openCode == null ? 0 : openCode.hashCode());
        result = result * 31 + (picsNum == null ? 0 : picsNum.hashCode());
        result = result * 31 + (reasonId == null ? 0 : reasonId.hashCode());
        result = result * 31 + (reportComment == null ? 0 : reportComment.hashCode());
        result = result * 31 + (scheduleId == null ? 0 : scheduleId.hashCode());
        result = result * 31 + (theftDescription == null ? 0 : theftDescription.hashCode());
        result = result * 31 + (updatedAt == null ? 0 : updatedAt.hashCode());
        result = result * 31 + (userId == null ? 0 : userId.hashCode());
        return result;
    }

    public String toString() {
        // The label "DataTF" differs from the class name, so printed records appear under that
        // label.
        return "DataTF" + "(addressReference=" + addressReference + ", cityId=" + cityId + ", code=" + code + ", createdAt=" + createdAt + ", currentStep=" + currentStep + ", departmentId=" + departmentId + ", deptoName=" + deptoName + ", id=" + id + ", images=" + images + ", lat=" + lat + ", lng=" + lng + ", muniName=" + muniName + ", openCode=" + openCode + ", picsNum=" + picsNum + ", reasonId=" + reasonId + ", reportComment=" + reportComment + ", scheduleId=" + scheduleId + ", theftDescription=" + theftDescription + ", updatedAt=" + updatedAt + ", userId=" + userId + ")";
    }

}
