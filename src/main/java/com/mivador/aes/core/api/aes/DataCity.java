/*
 * Holds one city record: an Object code, an Object createdAt, Integer department and record ids,
 * and a name. Each field carries a @JsonKey name, which for some fields is written differently
 * from the field, such as created_at for createdAt. equals and hashCode both run over all five
 * fields in declaration order, and toString prints them in that order too. Getters exist for every
 * field except createdAt.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class DataCity {
    @JsonKey("code")
    private Object code;
    @JsonKey("created_at")
    private Object createdAt;
    @JsonKey("department_id")
    private Integer departmentId;
    @JsonKey("id")
    private Integer id;
    @JsonKey("name")
    private String name;

    public DataCity() {
    }

    /**
     * The class is final, so the instanceof test admits only DataCity, and a null argument fails
     * it and returns false. Otherwise the fields are compared through ObjectUtils.areEqual, and
     * the first one that differs returns false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DataCity)) {
            return false;
        } else {
            DataCity other = (DataCity)obj;
            if (!ObjectUtils.areEqual(this.code, other.code)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.createdAt, other.createdAt)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.departmentId, other.departmentId)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.id, other.id)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.name, other.name);
            }
        }
    }

    /**
     * Folds each field as result = (result + h) * 31, where h is 0 for a null field. With only
     * name = "a" the result is 97, with only id = 1 it is 31, and with every field null it is 0.
     * int arithmetic wraps silently on overflow.
     */
    public int hashCode() {
        Object codeValue = this.code;
        int result = (codeValue != null ? codeValue.hashCode() : 0) * 31;
        Object createdValue = this.createdAt;
        result = (result + (createdValue != null ? createdValue.hashCode() : 0)) * 31;
        Integer number = this.departmentId;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.id;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        String text = this.name;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "DataCity(code=" + this.code + ", createdAt=" + this.createdAt + ", departmentId=" + this.departmentId + ", id=" + this.id + ", name=" + this.name + ")";
    }

    public Object getCode() {
        return this.code;
    }

    public Integer getDepartmentId() {
        return this.departmentId;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
