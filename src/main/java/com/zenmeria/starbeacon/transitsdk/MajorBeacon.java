package com.zenmeria.starbeacon.transitsdk;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

/**
 * Beacon whose UID is its major value.
 */
class MajorBeacon extends Beacon {

    protected MajorBeacon(org.altbeacon.beacon.Beacon rawBeacon) {
        super(rawBeacon);
    }

    @Override
    public long getUID() {
        // Beacons that share a major value report the same UID.
        return getMajor();
    }

}
