/*
 * Holds one appointment record, each field bound to the key named in its rb.c_2 annotation.
 * Getters expose the date, time, open code, place id and transaction id. The created-at value and
 * record id are read only by equals, hashCode and toString, which all cover the seven fields.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;

public final class MyAppointmentData {

  @rb.c_2("appointment_at")
  private String appointmentAt;

  @rb.c_2("appointment_at_time")
  private String appointmentAtTime;

  @rb.c_2("created_at")
  private String createdAt;

  @rb.c_2("id")
  private Integer appointmentId;

  @rb.c_2("open_code")
  private Object openCode;

  @rb.c_2("place_id")
  private Integer placeId;

  @rb.c_2("trx_id")
  private Integer trxId;

  public final String getAppointmentAt() {
    return appointmentAt;
  }

  public final String getAppointmentAtTime() {
    return appointmentAtTime;
  }

  public final Object getOpenCode() {
    return openCode;
  }

  public final Integer getPlaceId() {
    return placeId;
  }

  public final Integer getTrxId() {
    return trxId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MyAppointmentData)) return false;
    MyAppointmentData that = (MyAppointmentData) other;
    // Each field is checked with i_2.a in declaration order, and the first one that fails returns
    // false.
    if (!i_2.a(appointmentAt, that.appointmentAt)) return false;
    if (!i_2.a(appointmentAtTime, that.appointmentAtTime)) return false;
    if (!i_2.a(createdAt, that.createdAt)) return false;
    if (!i_2.a(appointmentId, that.appointmentId)) return false;
    if (!i_2.a(openCode, that.openCode)) return false;
    if (!i_2.a(placeId, that.placeId)) return false;
    return i_2.a(trxId, that.trxId);
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 31 and adds the next field's hash, counting null
    // as 0. For example, a record with only placeId = 2 set gives 2 after placeId and 31 × 2 = 62
    // after trxId.
    int result = appointmentAt == null ? 0 : appointmentAt.hashCode();
    result = 31 * result + (appointmentAtTime == null ? 0 : appointmentAtTime.hashCode());
    result = 31 * result + (createdAt == null ? 0 : createdAt.hashCode());
    result = 31 * result + (appointmentId == null ? 0 : appointmentId.hashCode());
    result = 31 * result + (openCode == null ? 0 : openCode.hashCode());
    result = 31 * result + (placeId == null ? 0 : placeId.hashCode());
    return 31 * result + (trxId == null ? 0 : trxId.hashCode());
  }

  @Override
  public String toString() {
    // The label reads DataMyAppointments, and the id is printed under its key name, id.
    return "DataMyAppointments(appointmentAt="
        + appointmentAt
        + ", appointmentAtTime="
        + appointmentAtTime
        + ", createdAt="
        + createdAt
        + ", id="
        + appointmentId
        + ", openCode="
        + openCode
        + ", placeId="
        + placeId
        + ", trxId="
        + trxId
        + ")";
  }
}
