/*
 * Holds one row linking a departure platform and station to a destination station, filled from a
 * database cursor and read back through getters.
 */
package com.zenmeria.pmpmap.datamodel.lineinfo;

import android.database.Cursor;

public class LIStationPlatformDAO {
    private String from_platform;
    private String from_station_id;
    private String to_station_id;

    public String getFrom_platform() {
        return from_platform;
    }

    public String getFrom_station_id() {
        return from_station_id;
    }

    public String getTo_station_id() {
        return to_station_id;
    }

    /**
     * Columns are read by position 0 to 2, so the query must list from platform, from station and
     * to station in that order, with the cursor already moved onto a row.
     */
    public void setDataFromCursor(Cursor c) {
        setFrom_platform(c.getString(0));
        setFrom_station_id(c.getString(1));
        setTo_station_id(c.getString(2));
    }

    public void setFrom_platform(String from_platform) {
        this.from_platform = from_platform;
    }

    public void setFrom_station_id(String from_station_id) {
        this.from_station_id = from_station_id;
    }

    public void setTo_station_id(String to_station_id) {
        this.to_station_id = to_station_id;
    }
}
