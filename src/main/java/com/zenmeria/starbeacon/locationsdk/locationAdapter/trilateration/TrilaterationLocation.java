package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import com.zenmeria.starbeacon.locationsdk.location.Floor;
import com.zenmeria.starbeacon.locationsdk.location.Location;

/**
 * Location holding raw floor-plan pixel coordinates alongside the geographic coordinate that
 * GeoConversion derives from them. floorPlan must be non-null, since the constructor reads its
 * identifier, name and level. The adapter passes its position accuracy in meters as the third
 * argument.
 */
public class TrilaterationLocation extends Location {

    private FloorPlan floorPlan;
    private double x;
    private double y;

    public TrilaterationLocation(double x, double y, FloorPlan floorPlan, double bearingAccuracy, int deviceType) {
        super(GeoConversion.convertPointToLatLng(floorPlan, x, y),
                new Floor(floorPlan.getIdentifier(), floorPlan.getName(), floorPlan.getLevel()),
                bearingAccuracy,
                deviceType);

        this.x = x;
        this.y = y;
        this.floorPlan = floorPlan;
    }

    public FloorPlan getFloorPlan() {
        return this.floorPlan;
    }

    public double getX() { return this.x;}

    public double getY() { return this.y;}

}
