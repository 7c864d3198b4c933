/*
 * Persists a municipality row through Sugar ORM: db_id, name and code as in DeptosPersistesModel,
 * plus an Integer depto_id that is read back through getDeptoID.
 */
package com.mivador.aes.core.api.aes;

import com.orm.SugarRecord;

public class MuniPersistedModel extends SugarRecord {

    /**
     * This empty constructor lets Sugar ORM create instances when it loads rows.
     */
    public MuniPersistedModel() {
    }

    public MuniPersistedModel(Integer db_id, String name, String code, Integer depto_id) {
        this.db_id = db_id;
        this.name = name;
        this.code = code;
        this.depto_id = depto_id;
    }

    Integer db_id;
    String name;
    String code;
    Integer depto_id;

    public String getCode() {
        return code;
    }

    public Integer getDeptoID() {
        return depto_id;
    }

    public Integer getIDDB() {
        return db_id;
    }

    public String getName() {
        return name;
    }
}
