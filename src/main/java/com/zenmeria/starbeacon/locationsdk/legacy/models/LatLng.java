package com.zenmeria.starbeacon.locationsdk.legacy.models;

/** A coordinate of the legacy map data. */
public class LatLng {
    private double lat;

    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
