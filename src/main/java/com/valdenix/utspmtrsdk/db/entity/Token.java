/*
 * ORMLite mapping for table token, which UpiDbHelper creates together with the other two tables.
 * Columns use single-letter names a to h, and createDT defaults to the moment the object is built
 * and is stored as a date string.
 */
package com.valdenix.utspmtrsdk.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "token")
public class Token {

    @DatabaseField(generatedId = true, columnName = "a")
    private long id;

    @DatabaseField(columnName = "b")
    private String tokenID;

    @DatabaseField(columnName = "c")
    private String luk;

    @DatabaseField(columnName = "d")
    private String derivationData;

    @DatabaseField(columnName = "e")
    private Integer ttl;

    @DatabaseField(columnName = "f", dataType = DataType.DATE_STRING)
    private Date createDT = new Date();

    @DatabaseField(columnName = "g")
    private String atc;

    @DatabaseField(columnName = "h")
    private String luk2;
}
