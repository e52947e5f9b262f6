/*
 * Holds one platform direction row read from a database cursor, with four text fields for
 * direction, line, platform and station id, each readable and writable on its own.
 */
package com.zenmeria.pmpmap.datamodel.lineinfo;

import android.database.Cursor;

public class LIPlatformDirectionDAO {
    private String direction;
    private String line;
    private String platform;
    private String station_id;

    public String getDirection() {
        return direction;
    }

    public String getLine() {
        return line;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStation_id() {
        return station_id;
    }

    /**
     * Reads by column position, not name, so the query must select direction, line, platform and
     * station id in that order. The cursor must already be on a row.
     */
    public void setDataFromCursor(Cursor c) {
        setDirection(c.getString(0));
        setLine(c.getString(1));
        setPlatform(c.getString(2));
        setStation_id(c.getString(3));
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }
}
