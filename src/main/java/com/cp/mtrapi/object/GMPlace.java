/*
 * Map place built from a description and a LatLng. name and desc hold the same text, so every name
 * getter returns it. The ID is the coordinates joined as "lat,lng", so two places at equal
 * coordinates share an ID.
 */
package com.cp.mtrapi.object;

import com.google.android.gms.maps.model.LatLng;

public class GMPlace implements AbstractStationOrPOI {

    public String name;
    public String desc;
    public LatLng location;

    public GMPlace(String desc, LatLng location) {
        super();
        this.name = desc;
        this.desc = desc;
        this.location = location;
    }

    public String getID() {
        return getLocation();
    }

    public LatLng getLatLng() {
        return location;
    }

    public String getLocation() {
        // Example: LatLng(22.3, 114.1) gives "22.3,114.1"; a null location throws a
        // NullPointerException here and in getID.
        return location.latitude + "," + location.longitude;
    }

    public String getName() {
        return name;
    }

    public String getNameTC() {
        return name;
    }


    public String getNameEN() {
        return name;
    }

    public String getNameFull() {
        return name;
    }



    public AbstractStationOrPOI.TYPE getType() {
        return AbstractStationOrPOI.TYPE.GM_PLACE;
    }
}
