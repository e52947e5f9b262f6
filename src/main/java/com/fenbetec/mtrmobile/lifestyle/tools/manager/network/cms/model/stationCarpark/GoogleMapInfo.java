/*
 * Holds a carpark's latitude and longitude and joins them into one comma-separated string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

public class GoogleMapInfo {

    /**
     * Joins the two values with a comma. For example, 22.3 and 114.2 give "22.3,114.2".
     */
    public String getLatLongForGMap() {
        return latitude + "," + longitude;
    }

    private Double latitude;
    private Double longitude;

    public GoogleMapInfo() {
        super();
    }
}
