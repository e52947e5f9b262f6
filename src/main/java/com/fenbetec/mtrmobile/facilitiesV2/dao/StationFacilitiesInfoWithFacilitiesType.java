/*
 * Extends the facility record with its StationFacilitiesType, built from the same cursor row. The
 * base class fills the five positional columns, and the type's name, icon and order columns are
 * then looked up by name. The cursor therefore has to be a joined row that carries both sets of
 * columns.
 */
package com.fenbetec.mtrmobile.facilitiesV2.dao;

import android.database.Cursor;

public class StationFacilitiesInfoWithFacilitiesType extends StationFacilitiesInfo {
    private StationFacilitiesType stationFacilitiesType;


    public StationFacilitiesInfoWithFacilitiesType() {
        super();
    }


    public StationFacilitiesType getStationFacilitiesType() {
        return stationFacilitiesType;
    }

    /**
     * The type is null until setDataFromCursor or setStationFacilitiesType assigns it.
     */
    public boolean hasFacilitiesType() {
        return stationFacilitiesType != null;
    }

    /**
     * Short-circuits on a null type, so this never throws; it is true only when the name for the
     * current language is non-empty.
     */
    public boolean hasFacilitiesTypeName() {
        return hasFacilitiesType() && stationFacilitiesType.hasFacilityTypeName();
    }

    @Override
    public void setDataFromCursor(Cursor cur) {
        // Runs first so the base fields are set before the type is built from the same row.
        super.setDataFromCursor(cur);
        // The type id comes from column 1, the same column the base class stores as STATION_FACILITY_ID.
        stationFacilitiesType = new StationFacilitiesType(cur.getString(1),
                cur.getString(cur.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_NAME_ENG)),
                cur.getString(cur.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_NAME_TC)),
                cur.getString(cur.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_ICON)),
                cur.getString(cur.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_DISPLAY_ORDER)));
    }

    public void setStationFacilitiesType(StationFacilitiesType type) {
        this.stationFacilitiesType = type;
    }
}
