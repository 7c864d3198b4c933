/*
 * Describes one time slot as date, time and slot id strings, all three taking part in equality,
 * hashing and the printed form; only time and slot id have getters, so the date is read only by
 * those three methods.
 */
package com.mivador.aes.core.api.aes;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Horario disponible para una fecha.
 */
public final class TimeSlot {
    
    /**
     * Kept as an unparsed string, so no date format or validation applies here.
     */
    @JsonKey("fecha")
    private String date;

    @JsonKey("hora")
    private String time;

    @JsonKey("id_horario")
    private String timeSlotId;

    public TimeSlot() {
    }

    public final String getTime() {
        return time;
    }

    public final String getTimeSlotId() {
        return timeSlotId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimeSlot)) return false;

        TimeSlot that = (TimeSlot) other;
        if (!ObjectUtils.areEqual(this.date, that.date)) return false;
        if (!ObjectUtils.areEqual(this.time, that.time)) return false;
        if (!ObjectUtils.areEqual(this.timeSlotId, that.timeSlotId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (date == null ? 0 : date.hashCode());
        result = result * 31 + (time == null ? 0 : time.hashCode());
        result = result * 31 + (timeSlotId == null ? 0 : timeSlotId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints under DataTimesByDate using the Spanish keys, e.g. DataTimesByDate(fecha=null,
        // hora=10:00, idHorario=7).
        return "DataTimesByDate(" +
                "fecha=" + date + ", " +
                "hora=" + time + ", " +
                "idHorario=" + timeSlotId + ")";
    }
}
