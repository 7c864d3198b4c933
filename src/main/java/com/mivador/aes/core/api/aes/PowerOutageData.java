/*
 * Holds one power outage as five strings keyed by each field's JsonKey annotation. The no-argument
 * constructor leaves every field null, and there are no setters, so the class never changes a
 * value itself. Equality, hash and text form are all built from the same five fields in the same
 * order, so two outages with equal values behave as one in sets and as map keys.
 */
package com.mivador.aes.core.api.aes;

import rb.JsonKey;
import util.ObjectUtils;

/**
 * One power outage of power_outgages/read and power_outgages/findByNIC (element of
 * PowerOutagesModel). No present screen reads its members; the fields are the five values
 * PODetailActivity takes as extras (title, affected_zones, dt_event, lat, lng), keyed the same.
 */
public final class PowerOutageData {

    @JsonKey("title")
    private String title;

    @JsonKey("affected_zones")
    private String affectedZones;

    @JsonKey("dt_event")
    private String dtEvent;

    /**
     * Coordinates are held as String, so no numeric parsing or range check happens here.
     */
    @JsonKey("lat")
    private String lat;

    @JsonKey("lng")
    private String lng;

    public PowerOutageData() {
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAffectedZones() {
        return this.affectedZones;
    }

    public final String getDtEvent() {
        return this.dtEvent;
    }

    public final String getLat() {
        return this.lat;
    }

    public final String getLng() {
        return this.lng;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for a null argument, so equals(null) returns false without reaching
        // the field checks.
        if (!(other instanceof PowerOutageData)) return false;
        PowerOutageData that = (PowerOutageData) other;
        return ObjectUtils.areEqual(this.title, that.title)
                && ObjectUtils.areEqual(this.affectedZones, that.affectedZones)
                && ObjectUtils.areEqual(this.dtEvent, that.dtEvent)
                && ObjectUtils.areEqual(this.lat, that.lat)
                && ObjectUtils.areEqual(this.lng, that.lng);
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with multiplier 31, a null field counting as
        // 0. All-null gives 0, and with only lng set the hash is lng.hashCode(). It uses the same
        // fields as equals, so equal outages always get equal hashes.
        int result = this.title != null ? this.title.hashCode() : 0;
        result = result * 31 + (this.affectedZones != null ? this.affectedZones.hashCode() : 0);
        result = result * 31 + (this.dtEvent != null ? this.dtEvent.hashCode() : 0);
        result = result * 31 + (this.lat != null ? this.lat.hashCode() : 0);
        return result * 31 + (this.lng != null ? this.lng.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PowerOutageData(title=" + title + ", affectedZones=" + affectedZones + ", dtEvent="
                + dtEvent + ", lat=" + lat + ", lng=" + lng + ")";
    }
}
