package com.fensara.mapsdk.location;

import org.altbeacon.beacon.Beacon;

/**
 * A beacon of the indoor map as the location manager sees it: the scanned beacon (id, signal,
 * distance) with what the map data says of it (its type code and place on the map).
 */
public class PMPBeacon extends Beacon {

    private int beaconType;
    private PMPLocation location;
    private boolean usingForTrilateration;

    public PMPBeacon() {
        super();
    }

    public PMPBeacon(Beacon beacon) {
        super(beacon);
        if (beacon instanceof PMPBeacon) {
            PMPBeacon other = (PMPBeacon) beacon;
            this.beaconType = other.beaconType;
            this.location = other.location;
            this.usingForTrilateration = other.usingForTrilateration;
        }
    }

    public int getMajorIntValue() {
        return getId2() != null ? getId2().toInt() : 0;
    }

    public int getBeaconType() {
        return beaconType;
    }

    public PMPLocation getLocation() {
        return location;
    }

    public void setUsingForTrilateration(boolean usingForTrilateration) {
        this.usingForTrilateration = usingForTrilateration;
    }
}
