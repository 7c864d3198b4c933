/*
 * Holds one notification record of seven fields. Getters expose only the creation value, the body
 * and the title; the id, status flag, update value and user id are read only by equals, hashCode
 * and toString. No constructor is declared, so the implicit no-argument one is the only way to
 * create an instance, and nothing in the class assigns the fields.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import rb.c_2;

public final class NotificationData {
    /**
     * Typed Object, like updatedDt, so equals and hashCode for these two depend on the runtime
     * type each one holds.
     */
    @c_2("created_dt")
    private Object createdDt;

    @c_2("id")
    private Integer notificationId;

    @c_2("notification_body")
    private String notificationBody;
    public final Object getCreatedDt() {
        return this.createdDt;
    }
    public final String getNotificationBody() {
        return this.notificationBody;
    }
    public final String getNotificationTitle() {
        return this.notificationTitle;
    }

    @c_2("notification_title")
    private String notificationTitle;

    /**
     * Boxed Boolean, so null is a third state. In hashCode, null adds 0 and true adds 1231.
     */
    @c_2("status")
    private Boolean status;

    @c_2("updated_dt")
    private Object updatedDt;

    @c_2("user_id")
    private Integer userId;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationData)) return false;
        NotificationData that = (NotificationData)other;
        if (!i_2.a(this.createdDt, that.createdDt)) return false;
        if (!i_2.a(this.notificationId, that.notificationId)) return false;
        if (!i_2.a(this.notificationBody, that.notificationBody)) return false;
        if (!i_2.a(this.notificationTitle, that.notificationTitle)) return false;
        if (!i_2.a(this.status, that.status)) return false;
        if (!i_2.a(this.updatedDt, that.updatedDt)) return false;
        if (!i_2.a(this.userId, that.userId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, createdDt through userId, reusing j, k and m as
        // running totals after their first use. Example: with only userId = 5 set, the result is
        // 5, since the last term is added after the final multiply.
        Object object = this.createdDt;
        int i = 0;
        int j = ((object != null) ? object.hashCode() : 0) * 31;
        Integer num = this.notificationId;
        int k = (j + ((num != null) ? num.hashCode() : 0)) * 31;
        String str = this.notificationBody;
        int m = (k + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.notificationTitle;
        j = (m + ((str != null) ? str.hashCode() : 0)) * 31;
        Boolean bool = this.status;
        k = (j + ((bool != null) ? bool.hashCode() : 0)) * 31;
        object = this.updatedDt;
        m = (k + ((object != null) ? object.hashCode() : 0)) * 31;
        num = this.userId;
        if (num != null)
          i = num.hashCode();
        return m + i;
    }

    @Override
    public String toString() {
        // Prints as DataNotif and shows notificationId under id=.
        return "DataNotif(createdDt=" + this.createdDt + ", id=" + this.notificationId + ", notificationBody=" + this.notificationBody + ", notificationTitle=" + this.notificationTitle + ", status=" + this.status + ", updatedDt=" + this.updatedDt + ", userId=" + this.userId + ")";
    }
}
