/*
 * Holds one place as the screens read it: only a no-argument constructor and no setters exist, so
 * the fields are set by the JSON reader or keep their defaults. Some getters are second names over
 * the same field. Equality, hashing and text cover every field, so two places are equal only if
 * all fifteen match, including the services list.
 */
package com.mivador.aes.core.api.aes;

import java.util.List;
import rb.JsonKey;
import util.ObjectUtils;

/**
 * One office or payment point of places/read and appointments/read (element of PlacesModel). The
 * source gives no JSON names, so each key is the name the screens read it by. The screens read
 * some fields under two names; the second name is a getter over the same field:
 * title = name (AppointmentDetail), lat/lng = latitude/longitude (AppointmentDetail),
 * bsched1/bsched2 = businessSchedule1/businessSchedule2 (Agencies), municipality = department
 * (Agencies). distance is text because it is passed on as a String extra.
 */
public final class Place {

    /**
     * Boxed, so it can be null, and getId returns null rather than 0 when unset.
     */
    @JsonKey("id")
    private Integer id;

    @JsonKey("title")
    private String title;

    @JsonKey("address")
    private String address;

    /**
     * Coordinates are text; a screen needing numbers has to parse them, and a blank or null value
     * fails that parse.
     */
    @JsonKey("lat")
    private String lat;

    @JsonKey("lng")
    private String lng;

    @JsonKey("bsched1")
    private String bsched1;

    @JsonKey("bsched2")
    private String bsched2;

    @JsonKey("city")
    private String city;

    @JsonKey("municipality")
    private String municipality;

    @JsonKey("picUrl")
    private String picUrl;

    @JsonKey("phone")
    private String phone;

    @JsonKey("distance")
    private String distance;

    @JsonKey("codUnicom")
    private String codUnicom;

    /**
     * Primitive boolean: unset reads as false, and getReservation can never return null.
     */
    @JsonKey("reservation")
    private boolean reservation;

    /**
     * Null when unset; getServices returns the stored list itself, so callers must check for null
     * before iterating.
     */
    @JsonKey("services")
    private List<PlaceService> services;

    /**
     * The only constructor; every field starts as null, or false for reservation, until the reader
     * fills it.
     */
    public Place() {
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getName() {
        return this.title;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getLat() {
        return this.lat;
    }

    public final String getLatitude() {
        return this.lat;
    }

    public final String getLng() {
        return this.lng;
    }

    public final String getLongitude() {
        return this.lng;
    }

    public final String getBsched1() {
        return this.bsched1;
    }

    public final String getBusinessSchedule1() {
        return this.bsched1;
    }

    public final String getBsched2() {
        return this.bsched2;
    }

    public final String getBusinessSchedule2() {
        return this.bsched2;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getMunicipality() {
        return this.municipality;
    }

    public final String getDepartment() {
        return this.municipality;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getCodUnicom() {
        return this.codUnicom;
    }

    public final boolean getReservation() {
        return this.reservation;
    }

    public final List<PlaceService> getServices() {
        return this.services;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Place)) return false;
        Place that = (Place) other;
        // Compares all fifteen fields, null-safely through ObjectUtils.areEqual except
        // reservation, a primitive compared with ==.
        return ObjectUtils.areEqual(this.id, that.id)
                && ObjectUtils.areEqual(this.title, that.title)
                && ObjectUtils.areEqual(this.address, that.address)
                && ObjectUtils.areEqual(this.lat, that.lat)
                && ObjectUtils.areEqual(this.lng, that.lng)
                && ObjectUtils.areEqual(this.bsched1, that.bsched1)
                && ObjectUtils.areEqual(this.bsched2, that.bsched2)
                && ObjectUtils.areEqual(this.city, that.city)
                && ObjectUtils.areEqual(this.municipality, that.municipality)
                && ObjectUtils.areEqual(this.picUrl, that.picUrl)
                && ObjectUtils.areEqual(this.phone, that.phone)
                && ObjectUtils.areEqual(this.distance, that.distance)
                && ObjectUtils.areEqual(this.codUnicom, that.codUnicom)
                && this.reservation == that.reservation
                && ObjectUtils.areEqual(this.services, that.services);
    }

    @Override
    public int hashCode() {
        // reservation is boxed into the array as Boolean, whose hash is 1231 for true and 1237 for
        // false.
        Object[] parts = {id, title, address, lat, lng, bsched1, bsched2, city, municipality, picUrl,
                phone, distance, codUnicom, reservation, services};
        int result = 0;
        // Folds fields in declaration order with factor 31, nulls as 0; e.g. a place with only
        // reservation false set hashes to 1237*31 = 38,347, since services comes after it.
        for (Object part : parts) {
            result = result * 31 + (part != null ? part.hashCode() : 0);
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, and services through List.toString, which calls
        // PlaceService.toString for each element.
        return "Place(id=" + id + ", title=" + title + ", address=" + address + ", lat=" + lat
                + ", lng=" + lng + ", bsched1=" + bsched1 + ", bsched2=" + bsched2 + ", city=" + city
                + ", municipality=" + municipality + ", picUrl=" + picUrl + ", phone=" + phone
                + ", distance=" + distance + ", codUnicom=" + codUnicom + ", reservation="
                + reservation + ", services=" + services + ")";
    }
}
