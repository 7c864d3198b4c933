/*
 * Carries a date as separate day, month and year strings, plus a fecha string, each tagged with
 * its @JsonKey name. equals and hashCode cover all four fields in declaration order, and getters
 * are declared for day, month and year only.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class DataDates {
    @JsonKey("day")
    private String day;
    @JsonKey("fecha")
    private String fecha;
    @JsonKey("month")
    private String month;
    @JsonKey("year")
    private String year;

    public DataDates() {
    }

    /**
     * A null or non-DataDates argument fails the instanceof test and returns false. Otherwise the
     * four strings are compared in order, and the first mismatch returns false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DataDates)) {
            return false;
        } else {
            DataDates other = (DataDates)obj;
            if (!ObjectUtils.areEqual(this.day, other.day)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.fecha, other.fecha)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.month, other.month)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.year, other.year);
            }
        }
    }

    /**
     * Each earlier field picks up one more factor of 31. With only year = "a" the result is 97,
     * while with only day = "a" it is 97 * 31^3 = 2889727.
     */
    public int hashCode() {
        String dayText = this.day;
        int result = (dayText != null ? dayText.hashCode() : 0) * 31;
        String text = this.fecha;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.month;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.year;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "DataDates(day=" + this.day + ", fecha=" + this.fecha + ", month=" + this.month + ", year=" + this.year + ")";
    }

    public String getDay() {
        return this.day;
    }

    public String getMonth() {
        return this.month;
    }

    public String getYear() {
        return this.year;
    }
}
