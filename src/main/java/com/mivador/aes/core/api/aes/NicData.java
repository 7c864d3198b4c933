/*
 * Holds one record as thirteen fields: ids, an address and coordinates as Strings, a list of
 * CsmoData, a chart URL, and two values read from separate keys, puntos as a String and points as
 * an Integer. Equality, hashing and the debug string cover all thirteen fields in declaration
 * order, and six of the fields have getters.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;

import runtime.ObjectUtils;
import serialization.JsonKey;

public final class NicData {

    @JsonKey("url_chart")
    private String urlChart;

    @JsonKey("created_at")
    private String createdAt;

    @JsonKey("csmo_data")
    private List<CsmoData> csmoData;

    /**
     * id, nic and userId are Integer rather than int, so each can hold null.
     */
    @JsonKey("id")
    private Integer id;

    @JsonKey("nic")
    private Integer nic;

    @JsonKey("nic_address")
    private String nicAddress;

    @JsonKey("nic_lat")
    private String nicLat;

    @JsonKey("nic_lng")
    private String nicLng;

    /**
     * userAlias is typed Object and getUserAlias returns it untyped, so callers have to check or
     * cast it themselves.
     */
    @JsonKey("user_alias")
    private Object userAlias;

    @JsonKey("user_id")
    private Integer userId;

    @JsonKey("validation_document")
    private String validationDocument;

    /**
     * puntos and points are separate fields with separate keys, and both take part in equality, so
     * two objects that differ in only one of them are unequal.
     */
    @JsonKey("puntos")
    private String puntos;

    @JsonKey("points")
    private Integer points;

    /**
     * Getters return the stored references, so the list from getCsmoData is the one held here, and
     * changing it changes this object's equality and hash.
     */
    public final List<CsmoData> getCsmoData() {
        return this.csmoData;
    }

    public final Integer getNic() {
        return this.nic;
    }

    public final Integer getPoints() {
        return this.points;
    }

    public final String getPuntos() {
        return this.puntos;
    }

    public final String getUrlChart() {
        return this.urlChart;
    }

    /**
     * Thirteen positional arguments, including adjacent Integers such as id and nic; swapping them
     * still compiles, so keep call sites in this order.
     */
    public NicData(String urlChart, String createdAt, List<CsmoData> csmoData, Integer id, Integer nic, String nicAddress, String nicLat, String nicLng, Object userAlias, Integer userId, String validationDocument, String puntos, Integer points) {
        this.urlChart = urlChart;
        this.createdAt = createdAt;
        this.csmoData = csmoData;
        this.id = id;
        this.nic = nic;
        this.nicAddress = nicAddress;
        this.nicLat = nicLat;
        this.nicLng = nicLng;
        this.userAlias = userAlias;
        this.userId = userId;
        this.validationDocument = validationDocument;
        this.puntos = puntos;
        this.points = points;
    }

    /**
     * Checks the thirteen fields in declaration order and stops at the first ObjectUtils.areEqual
     * failure; the csmoData list is compared as a whole.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof NicData)) {
            return false;
        }

        NicData otherModel = (NicData) other;
        if (!ObjectUtils.areEqual(this.urlChart, otherModel.urlChart)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.createdAt, otherModel.createdAt)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.csmoData, otherModel.csmoData)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.id, otherModel.id)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.nic, otherModel.nic)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.nicAddress, otherModel.nicAddress)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.nicLat, otherModel.nicLat)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.nicLng, otherModel.nicLng)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.userAlias, otherModel.userAlias)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.userId, otherModel.userId)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.validationDocument, otherModel.validationDocument)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.puntos, otherModel.puntos)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.points, otherModel.points)) {
            return false;
        }

        return true;
    }

    public final Object getUserAlias() {
        return this.userAlias;
    }

    @Override
    public int hashCode() {
        // Written as explicit branches, but it gives the same result as the one-line fold in the
        // other models: each field's hash, 0 for null, is added, and the total is multiplied by 31
        // after every field except points.
        int nullHash = 0;
        int fieldHash;
        if (this.urlChart == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.urlChart.hashCode();
        }

        // The + 0 is the starting total; with only urlChart set to "a" this gives 97*31, and after
        // eleven more multiplications the result is 97 times 31 to the twelfth power, wrapped into
        // int range.
        int result = (fieldHash + 0) * 31;
        if (this.createdAt == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.createdAt.hashCode();
        }

        result = (result + fieldHash) * 31;
        // csmoData hashes through List.hashCode, which depends on each CsmoData's hashCode and on
        // element order.
        if (this.csmoData == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.csmoData.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.id == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.id.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.nic == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.nic.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.nicAddress == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.nicAddress.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.nicLat == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.nicLat.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.nicLng == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.nicLng.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.userAlias == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.userAlias.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.userId == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.userId.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.validationDocument == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.validationDocument.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.puntos == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.puntos.hashCode();
        }

        result = (result + fieldHash) * 31;
        // points is the last field and is added without a final multiply; nullHash is simply 0.
        if (this.points == null) {
            fieldHash = nullHash;
        } else {
            fieldHash = this.points.hashCode();
        }

        result += fieldHash;
        return result;
    }

    @Override
    public String toString() {
        // The output opens with DataNICS( and includes the csmoData list through its toString.
        String urlChartValue = this.urlChart;
        return "DataNICS(urlChart=" + urlChartValue + ", createdAt=" + this.createdAt + ", csmoData=" + this.csmoData + ", id=" + this.id + ", nic=" + this.nic + ", nicAddress=" + this.nicAddress + ", nicLat=" + this.nicLat + ", nicLng=" + this.nicLng + ", userAlias=" + this.userAlias + ", userId=" + this.userId + ", validationDocument=" + this.validationDocument + ", puntos=" + this.puntos + ", points=" + this.points + ")";
    }
}
