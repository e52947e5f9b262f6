/*
 * Immutable location result combining a coordinate, a floor, an accuracy and the device type of
 * the source.
 */
package com.zenmeria.starbeacon.locationsdk.location;

public class Location {
    private Floor floor;
    private LatLng coordinate;
    private double accuracy;
    private int deviceType;

    public Location(LatLng coordinate, Floor floor, double accuracy, int deviceType) {
        this.coordinate = coordinate;
        this.floor = floor;
        this.accuracy = accuracy;
        this.deviceType = deviceType;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public Floor getFloor() {
        // Device type 1 reports no floor
        if (getDeviceType() == 1)
            return null;
        return floor;
    }

    /**
     * Prints the stored floor field directly, so the floor still appears here even when getFloor
     * returns null for device type 1. The device type is not printed.
     */
    @Override
    public String toString() {
        return "Location{" +
                "coordinate=" + coordinate +
                ", floor=" + floor +
                ", accuracy=" + accuracy +
                '}';
    }
}
