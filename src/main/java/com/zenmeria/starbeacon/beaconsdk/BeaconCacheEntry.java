/*
 * Holds one cache record: the raw scanned beacon, its decoded Beacon or null, the creation time
 * and an absolute expiry in epoch milliseconds. Serializable so that BeaconCache can write its
 * whole list to a file.
 */
package com.zenmeria.starbeacon.beaconsdk;

import java.io.Serializable;

public class BeaconCacheEntry implements Serializable {
    private org.altbeacon.beacon.Beacon beacon;
    private Beacon decodedBeacon;
    private long timestamp;
    private long expireTimestamp;

    public BeaconCacheEntry(org.altbeacon.beacon.Beacon beacon, Beacon decodedBeacon) {
        // Default expiry is 1000 * 60 * 60 = 3,600,000 ms after creation.
        this(beacon, decodedBeacon, System.currentTimeMillis() + 1000 * 60 * 60);
    }

    public BeaconCacheEntry(org.altbeacon.beacon.Beacon beacon, Beacon decodedBeacon, long expireTimeInMillisecond) {
        this.beacon = beacon;
        this.decodedBeacon = decodedBeacon;
        this.timestamp = System.currentTimeMillis();
        this.expireTimestamp = expireTimeInMillisecond;
    }

    public org.altbeacon.beacon.Beacon getBeacon() {
        return beacon;
    }

    public Beacon getDecodedBeacon() {
        return decodedBeacon;
    }

    public boolean isExpired() {
        // Uses >=, so an entry already counts as expired at the exact expiry instant.
        return (System.currentTimeMillis() >= expireTimestamp);
    }
}
