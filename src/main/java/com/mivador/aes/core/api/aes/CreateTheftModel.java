/*
 * Carries nine String values, each under its own annotated key, set once through the constructor
 * with no setter or getter to read or change them later. equals and hashCode walk the fields in
 * the same declaration order, so two models built from equal arguments compare equal and hash
 * alike, and toString prints every field.
 */
package com.mivador.aes.core.api.aes;

import rb.c_2;

public final class CreateTheftModel {

    @c_2("address_reference")
    private String addressReference;

    @c_2("city_id")
    private String cityId;

    @c_2("department_id")
    private String departmentId;

    @c_2("description")
    private String description;

    @c_2("lat")
    private String lat;

    @c_2("lng")
    private String lng;

    @c_2("reason_id")
    private String reasonId;

    @c_2("schedule_id")
    private String scheduleId;

    @c_2("pics_num")
    private String picsNum;


    /**
     * Arguments are stored as given, in declaration order; the coordinates and the picture count
     * arrive as Strings, and no parsing or check is done on them here.
     */
    public CreateTheftModel(String addressReference, String cityId, String departmentId, String description, String lat, String lng, String reasonId, String scheduleId, String picsNum){
        this.addressReference = addressReference;
        this.cityId = cityId;
        this.departmentId = departmentId;
        this.description = description;
        this.lat = lat;
        this.lng = lng;
        this.reasonId = reasonId;
        this.scheduleId = scheduleId;
        this.picsNum = picsNum;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof CreateTheftModel)) {
            return false;
        }
        // Each field pair goes to hf.i_2.a in declaration order, and the first false result ends
        // the method with false.
        CreateTheftModel receiver = (CreateTheftModel) object;
        if(!hf.i_2.a(addressReference, receiver.addressReference)) {
            return false;
        }
        if(!hf.i_2.a(cityId, receiver.cityId)) {
            return false;
        }
        if(!hf.i_2.a(departmentId, receiver.departmentId)) {
            return false;
        }
        if(!hf.i_2.a(description, receiver.description)) {
            return false;
        }
        if(!hf.i_2.a(lat, receiver.lat)) {
            return false;
        }
        if(!hf.i_2.a(lng, receiver.lng)) {
            return false;
        }
        if(!hf.i_2.a(reasonId, receiver.reasonId)) {
            return false;
        }
        if(!hf.i_2.a(scheduleId, receiver.scheduleId)) {
            return false;
        }
        if(!hf.i_2.a(picsNum, receiver.picsNum)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starts from the first field's hash, 0 for null, then for each later field multiplies by
        // 31 and adds that field's hash. Example: with only picsNum set to "a" (hash 97), every
        // earlier step stays 0 and the result is 97. An earlier non-null field is multiplied by 31
        // once per later field, so large results wrap around in int arithmetic.
        int result = addressReference == null ? 0 : addressReference.hashCode();
        result = result * 31 + (cityId == null ? 0 : cityId.hashCode());
        result = result * 31 + (departmentId == null ? 0 : departmentId.hashCode());
        result = result * 31 + (description == null ? 0 : description.hashCode());
        result = result * 31 + (lat == null ? 0 : lat.hashCode());
        result = result * 31 + (lng == null ? 0 : lng.hashCode());
        result = result * 31 + (reasonId == null ? 0 : reasonId.hashCode());
        result = result * 31 + (scheduleId == null ? 0 : scheduleId.hashCode());
        result = result * 31 + (picsNum == null ? 0 : picsNum.hashCode());
        return result;
    }

    public String toString() {
        // The picture count is labelled "pics_num", while every other value uses its field name.
        return "CreateTheftModel" + "(addressReference=" + addressReference + ", cityId=" + cityId + ", departmentId=" + departmentId + ", description=" + description+ ", lat=" + lat+ ", lng=" + lng+ ", reasonId=" + reasonId+ ", scheduleId=" + scheduleId+ ", pics_num=" + picsNum+ ")";
    }


}
