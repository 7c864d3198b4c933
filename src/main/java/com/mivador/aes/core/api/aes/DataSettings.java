/*
 * Holds one preference entry: an id, a name, a Boolean value and a user id under annotated keys.
 * No constructor is declared, so only the implicit no-argument one exists and it leaves all four
 * fields null; only the name and the value have getters.
 */
package com.mivador.aes.core.api.aes;

import rb.c_2;

public final class DataSettings {

    @c_2("id")
    private Integer id;

    @c_2("pref_name")
    private String prefName;

    @c_2("pref_value")
    private Boolean prefValue;

    @c_2("user_id")
    private Integer userId;

    public final String getPrefName () {
        return this.prefName;
    }

    /**
     * Returns the wrapper as stored, which can be null, so unboxing it straight to boolean would
     * throw NullPointerException.
     */
    public final Boolean getPrefValue () {
        return this.prefValue;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof DataSettings)) {
            return false;
        }
        DataSettings receiver = (DataSettings) object;
        if(!hf.i_2.a(id, receiver.id)) {
            return false;
        }
        if(!hf.i_2.a(prefName, receiver.prefName)) {
            return false;
        }
        if(!hf.i_2.a(prefValue, receiver.prefValue)) {
            return false;
        }
        if(!hf.i_2.a(userId, receiver.userId)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Example: id and name null, value TRUE (hash 1231), user id 7 gives 0, 0, 1231, then
        // 1231*31+7 = 38168.
        int result = id == null ? 0 : id.hashCode();
        result = result * 31 + (prefName == null ? 0 : prefName.hashCode());
        result = result * 31 + (prefValue == null ? 0 : prefValue.hashCode());
        result = result * 31 + (userId == null ? 0 : userId.hashCode());
        return result;
    }

    public String toString() {
        return "DataSettings" + "(id=" + id + ", prefName=" + prefName + ", prefValue=" + prefValue + ", userId=" + userId + ")";
    }

}
