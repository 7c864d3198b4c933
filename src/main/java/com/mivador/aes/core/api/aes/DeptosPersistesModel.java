/*
 * Stores a department row through Sugar ORM, keeping its own db_id, name and code apart from the
 * record id that SugarRecord manages.
 */
package com.mivador.aes.core.api.aes;

import com.orm.SugarRecord;

public class DeptosPersistesModel extends SugarRecord {

    public DeptosPersistesModel() {
    }

    public DeptosPersistesModel(Integer db_id, String name, String code) {
        this.db_id = db_id;
        this.name = name;
        this.code = code;
    }

    Integer db_id;
    String name;
    String code;

    public String getCode() {
        return code;
    }

    public Integer getIDDB() {
        return db_id;
    }

    public String getName() {
        return name;
    }
}
