package com.zenmeria.starbeacon.beaconsdk;

import java.io.Serializable;
import java.util.UUID;

/**
 * Beacon Class contains distance, rssi, major, minor and UUID information.
 */

public class Beacon implements Serializable {
    /**
     * Wraps an AltBeacon beacon. The UUID comes from id1, major from id2 and minor from id3.
     */
    protected Beacon() {
    }

    /**
     * The copy shares the same internal beacon object with the source.
     */
    protected Beacon(Beacon beacon) {
        internalBeacon = beacon.internalBeacon;
    }

    public Beacon(org.altbeacon.beacon.Beacon beacon) {
        this.internalBeacon = beacon;
    }

    protected org.altbeacon.beacon.Beacon internalBeacon;

    /**
     * Get distance from this beacon.
     *
     * @return The distance from this beacon.
     */
    public double getDistance() {
        return internalBeacon.getDistance();
    }

    /**
     * Get internal beacon.
     *
     * @return The internal beacon.
     */
    public org.altbeacon.beacon.Beacon getInternalBeacon() {
        return internalBeacon;
    }

    /**
     * Get Major.
     *
     * @return The Major.
     */
    public int getMajor() {
        return internalBeacon.getId2().toInt();
    }

    /**
     * Get Minor.
     *
     * @return The Minor.
     */
    public int getMinor() {
        return internalBeacon.getId3().toInt();
    }

    /**
     * Get RSSI.
     *
     * @return The RSSI.
     */
    public int getRssi() {
        return internalBeacon.getRssi();
    }

    /**
     * Get unique ID of this beacon.
     *
     * @return The unique ID of this beacon.
     */
    public long getUID() {
        // Derived from major and minor only. Beacons with different UUIDs but the same major and
        // minor get the same UID.
        return BeaconHelper.getNonEncryptedUID(getMajor(), getMinor());
    }

    public UUID getUUID() {
        return internalBeacon.getId1().toUuid();
    }

    /**
     * Lets the cache attach a fresh sighting, with its current RSSI and distance, to a beacon that
     * was decoded earlier.
     */
    void updateInternalBeacon(org.altbeacon.beacon.Beacon beacon) {
        internalBeacon = beacon;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id1 to id3, so RSSI and distance are ignored. A Beacon whose internal
        // beacon is null is never equal to anything, not even itself.
        boolean result = false;
        if (o instanceof Beacon) {
            if (internalBeacon != null && ((Beacon) o).internalBeacon != null) {
                if (internalBeacon.getId1().equals(((Beacon) o).internalBeacon.getId1()) &&
                        internalBeacon.getId2().equals(((Beacon) o).internalBeacon.getId2()) &&
                        internalBeacon.getId3().equals(((Beacon) o).internalBeacon.getId3())) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        if (internalBeacon == null) {
            return 0;
        }
        int hash = internalBeacon.getId1().hashCode();
        hash = 31 * hash + internalBeacon.getId2().hashCode();
        hash = 31 * hash + internalBeacon.getId3().hashCode();
        return hash;
    }
}
