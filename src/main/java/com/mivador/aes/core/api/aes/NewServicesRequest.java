/*
 * Builds the body for a new-service request from eleven strings given to the constructor. There
 * are no getters or setters, and nothing in the class changes a field after construction. equals,
 * hashCode and toString each cover all eleven fields in declared order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final class NewServicesRequest {
    @JsonKey("address")
    private String address;
    @JsonKey("comment")
    private String comment;
    @JsonKey("conn_type")
    private String connType;
    @JsonKey("depto_id")
    private String deptoId;
    /**
     * ln and lt keep their short names as keys; both are String and sit next to each other in the
     * constructor.
     */
    @JsonKey("ln")
    private String ln;
    @JsonKey("lt")
    private String lt;
    @JsonKey("muni_id")
    private String muniId;
    @JsonKey("nic")
    private String nic;
    /**
     * power is held as text rather than a number, so any formatting of it is left to the caller.
     */
    @JsonKey("power")
    private String power;
    @JsonKey("service_type")
    private String serviceType;
    @JsonKey("user_email")
    private String userEmail;
    /**
     * Every parameter is a String and all are positional, so passing two arguments in the wrong
     * order, such as ln and lt, still compiles and silently stores each value under the other key;
     * callers must follow the declared order address, comment, connType, deptoId, ln, lt, muniId,
     * nic, power, serviceType, userEmail.
     */
    public NewServicesRequest(String address, String comment, String connType, String deptoId, String ln, String lt, String muniId, String nic, String power, String serviceType, String userEmail) {
        this.address = address;
        this.comment = comment;
        this.connType = connType;
        this.deptoId = deptoId;
        this.ln = ln;
        this.lt = lt;
        this.muniId = muniId;
        this.nic = nic;
        this.power = power;
        this.serviceType = serviceType;
        this.userEmail = userEmail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewServicesRequest)) return false;
        NewServicesRequest that = (NewServicesRequest) other;

        if (!ObjectUtils.areEqual(address, that.address)) return false;
        if (!ObjectUtils.areEqual(comment, that.comment)) return false;
        if (!ObjectUtils.areEqual(connType, that.connType)) return false;
        if (!ObjectUtils.areEqual(deptoId, that.deptoId)) return false;
        if (!ObjectUtils.areEqual(ln, that.ln)) return false;
        if (!ObjectUtils.areEqual(lt, that.lt)) return false;
        if (!ObjectUtils.areEqual(muniId, that.muniId)) return false;
        if (!ObjectUtils.areEqual(nic, that.nic)) return false;
        if (!ObjectUtils.areEqual(power, that.power)) return false;
        if (!ObjectUtils.areEqual(serviceType, that.serviceType)) return false;
        if (!ObjectUtils.areEqual(userEmail, that.userEmail)) return false;
        return true;
    }

    /**
     * Folds eleven hashes with multiplier 31 and null as 0; with only nic = "a" set, its hash 97
     * is multiplied by 31 once for each of the three later fields, giving 97 * 29791 = 2889727.
     */
    @Override
    public int hashCode() {
        int result = address != null ? address.hashCode() : 0;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (connType != null ? connType.hashCode() : 0);
        result = 31 * result + (deptoId != null ? deptoId.hashCode() : 0);
        result = 31 * result + (ln != null ? ln.hashCode() : 0);
        result = 31 * result + (lt != null ? lt.hashCode() : 0);
        result = 31 * result + (muniId != null ? muniId.hashCode() : 0);
        result = 31 * result + (nic != null ? nic.hashCode() : 0);
        result = 31 * result + (power != null ? power.hashCode() : 0);
        result = 31 * result + (serviceType != null ? serviceType.hashCode() : 0);
        result = 31 * result + (userEmail != null ? userEmail.hashCode() : 0);
        return result;
    }

    /**
     * The printed label is NewServicesRequestModel, and all eleven values appear, including
     * userEmail.
     */
    @Override
    public String toString() {
        return "NewServicesRequestModel(" +
                "address=" + address + ", " +
                "comment=" + comment + ", " +
                "connType=" + connType + ", " +
                "deptoId=" + deptoId + ", " +
                "ln=" + ln + ", " +
                "lt=" + lt + ", " +
                "muniId=" + muniId + ", " +
                "nic=" + nic + ", " +
                "power=" + power + ", " +
                "serviceType=" + serviceType + ", " +
                "userEmail=" + userEmail +
                ")";
    }
}
