/*
 * Carries one flat row that combines stop fields with route fields: stop and route line ids,
 * names, remarks, rail line, sort order, coordinates, second names, reference id, the last_name
 * pair, route id, route number and two descriptions. All nineteen values are strings read from a
 * cursor by position. Each field is public, so it can be read directly or through its getter.
 * display() joins every field into one log message.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.database.Cursor;

import station.SortValueProvider;

import utilV2.AppLogger;

public class NearbyBusRoute implements SortValueProvider {
    private static final String tag ="NearbyBusRoute";
    /**
     * Fields are public, so code can assign them directly and bypass the setters; both paths write
     * the same storage.
     */
    public String stop_ID;
    public String routeLine_ID;
    public String name_en;
    public String name_ch;
    public String remark_en;
    public String remark_ch;
    public String rail_line;
    public String sort_order;
    /**
     * Coordinates are kept as text: column 8 fills latitude and column 9 fills longtitude.
     */
    public String latitude;
    public String longtitude;
    public String name2_en;
    public String name2_ch;
    public String ref_ID;
    public String last_name_en;
    public String last_name_ch;
    public String route_ID;
    /**
     * Route number as text, read from column 16.
     */
    public String route_number;

    public String description_en;
    public String description_zh;

    public NearbyBusRoute() {
    }

    /**
     * Fills all nineteen fields from the cursor's current row without moving the cursor.
     */
    public NearbyBusRoute(Cursor cursor) {
        setDataFromCursor(cursor);
    }

    public void display(){
        // Built as one string and logged once under the class tag; null fields appear as "null".
        String msg = "NearbyBusRoute display() stop_ID = "+stop_ID+" routeLine_ID = "+routeLine_ID+" name_en = "+name_en+" name_ch = "+
                name_ch+"remark_en = "+remark_en+"remark_ch"+remark_ch+"rail_line = "+rail_line+"latitude = "+latitude+" longtitude = "+
                longtitude+"name2_en = "+name2_en+"name2_ch = "+name2_ch+"last_name_ch = "+last_name_ch+" route_ID  = "+route_ID+
                " route_number = "+route_number+"last_name_en = "+last_name_en+"routeID = " +route_ID+"ref_ID = "+ref_ID +
                "description_en = "+description_en+"description_zh = "+description_zh;
        AppLogger.logErrorMessage(tag,msg);
    }

    public String getDescription_en() {
        return description_en;
    }

    public String getDescription_zh() {
        return description_zh;
    }

    public String getLast_name_ch() {
        return last_name_ch;
    }

    public String getLast_name_en() {
        return last_name_en;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public String getName2_ch() {
        return name2_ch;
    }

    public String getName2_en() {
        return name2_en;
    }

    public String getName_ch() {
        return name_ch;
    }

    public String getName_en() {
        return name_en;
    }

    public String getRail_line() {
        return rail_line;
    }

    public String getRef_ID() {
        return ref_ID;
    }

    public String getRemark_ch() {
        return remark_ch;
    }

    public String getRemark_en() {
        return remark_en;
    }

    public String getRouteLine_ID() {
        return routeLine_ID;
    }

    public String getRoute_ID() {
        return route_ID;
    }

    public String getRoute_number() {
        return route_number;
    }

    public String getStop_ID() {
        return stop_ID;
    }

    public void setDataFromCursor(Cursor cursor)
    {
        // Positions 0 to 18 must match the select order exactly: stop data first, then rail line
        // and sort order, coordinates, second names and reference id, then columns 13 to 18 for
        // the last_name pair, route id, route number and the two descriptions.
        setStop_ID(cursor.getString(0));
        setRouteLine_ID(cursor.getString(1));
        setName_en(cursor.getString(2));
        setName_ch(cursor.getString(3));
        setRemark_en(cursor.getString(4));
        setRemark_ch(cursor.getString(5));
        setRail_line(cursor.getString(6));
        setSort_order(cursor.getString(7));
        setLatitude(cursor.getString(8));
        setLongtitude(cursor.getString(9));
        setName2_en(cursor.getString(10));
        setName2_ch(cursor.getString(11));
        setRef_ID(cursor.getString(12));
        setLast_name_en(cursor.getString(13));
        setLast_name_ch(cursor.getString(14));
        // The route columns begin at 15, so a query that drops or adds a column earlier in the
        // list shifts these values into the wrong fields.
        setRoute_ID(cursor.getString(15));
        setRoute_number(cursor.getString(16));
        setDescription_en(cursor.getString(17));
        setDescription_zh(cursor.getString(18));

    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public void setDescription_zh(String description_zh) {
        this.description_zh = description_zh;
    }

    public void setLast_name_ch(String last_name_ch) {
        this.last_name_ch = last_name_ch;
    }

    public void setLast_name_en(String last_name_en) {
        this.last_name_en = last_name_en;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public void setName2_ch(String name2_ch) {
        this.name2_ch = name2_ch;
    }

    public void setName2_en(String name2_en) {
        this.name2_en = name2_en;
    }

    public void setName_ch(String name_ch) {
        this.name_ch = name_ch;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setRail_line(String rail_line) {
        this.rail_line = rail_line;
    }

    public void setRef_ID(String ref_ID) {
        this.ref_ID = ref_ID;
    }

    public void setRemark_ch(String remark_ch) {
        this.remark_ch = remark_ch;
    }

    public void setRemark_en(String remark_en) {
        this.remark_en = remark_en;
    }

    public void setRouteLine_ID(String routeLine_ID) {
        this.routeLine_ID = routeLine_ID;
    }

    public void setRoute_ID(String route_ID) {
        this.route_ID = route_ID;
    }

    public void setRoute_number(String route_number) {
        this.route_number = route_number;
    }

    public String setSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setStop_ID(String stop_ID) {
        this.stop_ID = stop_ID;
    }


    public int getSubItemIndex() {
        return 0;
    }

    public void setSubItemIndex(int subItemIndex) {

    }

    @Override
    public String getValueToBeSort() {
        return null;
    }

    public String getFirstCharIndex() {
        return null;
    }
}
