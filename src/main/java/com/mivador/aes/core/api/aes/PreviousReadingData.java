/*
 * Holds a previous-reading result as four strings mapped from JSON keys such as consumo and
 * fecha_inicio. Unlike the other models in this package, it passes each four-argument constructor
 * value to ObjectUtils.requireParam. The no-argument constructor fills all four fields with empty
 * strings by way of the mask constructor.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreviousReadingData {
    @JsonKey("consumo") private String consumption;
    @JsonKey("descripcion") private String description;
    @JsonKey("fecha_fin") private String endDate;
    @JsonKey("fecha_inicio") private String startDate;

    public PreviousReadingData() {
        // Mask 15 is binary 1111, so bits 1, 2, 4 and 8 are all set and every argument becomes an
        // empty string; the null arguments passed here are never stored.
        this(null, null, null, null, 15, null);
    }

    public PreviousReadingData(String consumption, String description, String endDate, String startDate) {
        // Each argument goes through requireParam with a label before any field is assigned. The
        // labels follow the JSON spelling, such as fechaFin, rather than the field names.
        ObjectUtils.requireParam(consumption, "consumo");
        ObjectUtils.requireParam(description, "descripcion");
        ObjectUtils.requireParam(endDate, "fechaFin");
        ObjectUtils.requireParam(startDate, "fechaInicio");

        this.consumption = consumption;
        this.description = description;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public PreviousReadingData(String consumption, String description, String endDate, String startDate, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to consumption, 2 to description, 4 to endDate and 8 to startDate. Example:
        // mask 5 (binary 0101) replaces consumption and endDate and keeps the other two as passed.
        this(
            (mask & 1) != 0 ? "" : consumption,
            (mask & 2) != 0 ? "" : description,
            (mask & 4) != 0 ? "" : endDate,
            (mask & 8) != 0 ? "" : startDate);
    }

    public final String getConsumption() {
        return consumption;
    }

    public final String getDescription() {
        return description;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof PreviousReadingData)) return false;

        PreviousReadingData anotherDataLecturaAnterior = (PreviousReadingData)another;

        if (!ObjectUtils.areEqual(consumption, anotherDataLecturaAnterior.consumption)) return false;

        if (!ObjectUtils.areEqual(description, anotherDataLecturaAnterior.description)) return false;

        if (!ObjectUtils.areEqual(endDate, anotherDataLecturaAnterior.endDate)) return false;

        if (!ObjectUtils.areEqual(startDate, anotherDataLecturaAnterior.startDate)) return false;

        return true;
    }

    @Override public int hashCode() {
        // There is no null test here, so the hash depends on all four fields being non-null;
        // calling hashCode on a null field throws NullPointerException.
        int result = consumption.hashCode();

        result = 31 * result + description.hashCode();
        result = 31 * result + endDate.hashCode();
        result = 31 * result + startDate.hashCode();

        return result;
    }

    @Override public String toString() {
        // The text uses the label DataLecturaAnterior and the JSON-side field names, not the Java
        // ones.
        return "DataLecturaAnterior(consumo=" + consumption + ", descripcion=" + description + ", fechaFin=" + endDate + ", fechaInicio=" + startDate + ")";
    }
}
