package com.fensara.mapsdk.location;

/** A beacon of the indoor map as the location manager sees it: its id, signal and place on the map. */
public class PMPBeacon {

    private String uuid;
    private int major;
    private int minor;
    private int rssi;
    private double distance;
    private int beaconType;
    private PMPLocation location;
    private boolean usingForTrilateration;

    public PMPBeacon() {
    }

    public PMPBeacon(PMPBeacon other) {
        this.uuid = other.uuid;
        this.major = other.major;
        this.minor = other.minor;
        this.rssi = other.rssi;
        this.distance = other.distance;
        this.beaconType = other.beaconType;
        this.location = other.location;
        this.usingForTrilateration = other.usingForTrilateration;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajorIntValue() {
        return major;
    }

    public int getMinorIntValue() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public double getDistance() {
        return distance;
    }

    public int getBeaconType() {
        return beaconType;
    }

    public PMPLocation getLocation() {
        return location;
    }

    public boolean isUsingForTrilateration() {
        return usingForTrilateration;
    }

    public void setUsingForTrilateration(boolean usingForTrilateration) {
        this.usingForTrilateration = usingForTrilateration;
    }
}
