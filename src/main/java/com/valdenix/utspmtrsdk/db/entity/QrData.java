/*
 * ORMLite row for one stored QR-code record in table qr_data, with column names a to g.
 * QrDataStore filters on b (userId) and orders and expires records by d (dateTime), comparing it
 * as yyyyMMddHHmmss text.
 */
package com.valdenix.utspmtrsdk.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "qr_data")
public class QrData {

    @DatabaseField(generatedId = true, columnName = "a")
    private long id;

    @DatabaseField(columnName = "b")
    public String userId;

    @DatabaseField(columnName = "c")
    public String cryptogramInformationData;

    @DatabaseField(columnName = "d")
    public String dateTime;

    @DatabaseField(columnName = "e")
    public String signKey;

    @DatabaseField(columnName = "f")
    private String panSeq;

    @DatabaseField(columnName = "g")
    private String transType;
}
