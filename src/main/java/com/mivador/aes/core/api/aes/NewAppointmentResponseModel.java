/*
 * Holds an appointment id, a message and a status under annotated keys, stored as given by the
 * constructor; only the appointment id has a getter. equals and hashCode use all three fields in
 * the same order, so equal models hash alike.
 */
package com.mivador.aes.core.api.aes;

import rb.c_2;

public final class NewAppointmentResponseModel {

    @c_2("appointment_id")
    private String appointmentId;

    @c_2("message")
    private String message;

    @c_2("status")
    private String status;

    public NewAppointmentResponseModel(String appointmentId , String message , String status) {
        this.appointmentId = appointmentId;
        this.message = message;
        this.status = status;
    }

    public final String getAppointmentId () {
        // Can return null, since the constructor stores its argument without a check.
        return this.appointmentId;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof NewAppointmentResponseModel)) {
            return false;
        }
        NewAppointmentResponseModel receiver = (NewAppointmentResponseModel) object;
        if(!hf.i_2.a(appointmentId, receiver.appointmentId)) {
            return false;
        }
        if(!hf.i_2.a(message, receiver.message)) {
            return false;
        }
        if(!hf.i_2.a(status, receiver.status)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Example: appointment id "a" (97) with message and status null gives (97*31+0)*31+0 =
        // 93217.
        return ((appointmentId == null ? 0 : appointmentId.hashCode()) * 31 + (message == null ? 0 : message.hashCode())) * 31 + (status == null ? 0 : status.hashCode());
    }

    public String toString() {
        return "NewAppointmentResponseModel" + "(appointmentId=" + appointmentId + ", message=" + message + ", status=" + status + ")";
    }

}
