/*
 * One key/value row in table system_param. SystemParams finds rows by column b and reads or writes
 * the public value field.
 */
package com.valdenix.utspmtrsdk.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "system_param")
public class SystemParam {
    @DatabaseField(generatedId = true, columnName = "a")
    private long id;

    @DatabaseField(columnName = "b")
    private String parameter;

    @DatabaseField(columnName = "c")
    public String value;

    /**
     * No-argument constructor that ORMLite uses to build the rows it reads.
     */
    public SystemParam() {

    }

    public SystemParam(String parameter, String value) {
        this.parameter = parameter;
        this.value = value;
    }
}
