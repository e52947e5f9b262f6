/*
 * Extends the facility info row with its facility type, built from the name, icon and
 * display-order columns that the manager's join query appends. The base fields are filled by
 * position first, then the type fields are looked up by column name. This class therefore needs a
 * cursor that carries both sets of columns.
 */
package com.fenbetec.mtrmobile.Facilities.dao;

import android.database.Cursor;

public class StationFacilitiesInfoWithFacilitiesType extends StationFacilitiesInfo {

    private StationFacilitiesType stationFacilitiesType;

    @Override
    public void setDataFromCursor(Cursor cursor) {
        super.setDataFromCursor(cursor);
        // The type id is reused from the info row instead of read from a column, which matches
        // because the join pairs rows on equal STATION_FACILITY_ID.
        stationFacilitiesType = new StationFacilitiesType(
                getSTATION_FACILITY_ID(), // id
                cursor.getString(cursor.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_NAME_ENG)),
                cursor.getString(cursor.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_NAME_TC)),
                cursor.getString(cursor.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_ICON)),
                cursor.getString(cursor.getColumnIndex(StationFacilitiesType.COL_STATION_FACILITY_DISPLAY_ORDER))
        );
    }

    public StationFacilitiesType getStationFacilitiesType() {
        return stationFacilitiesType;
    }

    public void setStationFacilitiesType(StationFacilitiesType stationFacilitiesType) {
        this.stationFacilitiesType = stationFacilitiesType;
    }

    public boolean hasFacilitiesType(){
        return stationFacilitiesType != null;
    }

    /**
     * False when no type is attached; otherwise defers to the type's check for a non-empty name in
     * the current language.
     */
    public boolean hasFacilitiesTypeName(){
        return hasFacilitiesType() ? stationFacilitiesType.hasFacilityTypeName() : false;
    }
}
