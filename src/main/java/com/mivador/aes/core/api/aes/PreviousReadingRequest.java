/*
 * Carries four strings for a previous-reading lookup, set once by the constructor without checks.
 * The field names differ from their JSON keys, so reading goes out as lectura and userId as
 * id_usuario.
 */
package com.mivador.aes.core.api.aes;

import serialization.JsonKey;
import runtime.ObjectUtils;

public final class PreviousReadingRequest {
    @JsonKey("id_usuario") private String userId;
    @JsonKey("lectura") private String reading;
    @JsonKey("nic") private String nic;
    /**
     * Token starts with a capital letter, unlike the other keys, and the key is matched exactly as
     * written.
     */
    @JsonKey("Token") private String token;

    public PreviousReadingRequest(String userId, String reading, String nic, String token) {
        this.userId = userId;
        this.reading = reading;
        this.nic = nic;
        this.token = token;
    }

    @Override public boolean equals(Object another) {
        if (this == another) return true;

        if (!(another instanceof PreviousReadingRequest)) return false;

        PreviousReadingRequest anotherGetLecturaAnteriorModel = (PreviousReadingRequest)another;

        if (!ObjectUtils.areEqual(userId, anotherGetLecturaAnteriorModel.userId)) return false;

        if (!ObjectUtils.areEqual(reading, anotherGetLecturaAnteriorModel.reading)) return false;

        if (!ObjectUtils.areEqual(nic, anotherGetLecturaAnteriorModel.nic)) return false;

        if (!ObjectUtils.areEqual(token, anotherGetLecturaAnteriorModel.token)) return false;

        return true;
    }

    @Override public int hashCode() {
        // The hash covers the same four fields as equals, in the same order, with null counting as
        // 0.
        int result = userId != null ? userId.hashCode() : 0;

        result = 31 * result + (reading != null ? reading.hashCode() : 0);
        result = 31 * result + (nic != null ? nic.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);

        return result;
    }

    @Override public String toString() {
        // The text uses the label GetLecturaAnteriorModel and the JSON-side names idUsuario and
        // lectura.
        return "GetLecturaAnteriorModel(idUsuario=" + userId + ", lectura=" + reading + ", nic=" + nic + ", token=" + token + ")";
    }
}
