/*
 * Extends Beacon with an identifier supplied by the caller and a last-update time in epoch
 * milliseconds, which starts at construction and can be moved forward through the setter.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.internal;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

public class RemoteBeacon extends Beacon {
    private long uid;
    private long lastUpdateTimestamp;

    public RemoteBeacon(final org.altbeacon.beacon.Beacon beacon, long uid) {
        super(beacon);
        this.uid = uid;
        this.lastUpdateTimestamp = System.currentTimeMillis();
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    @Override
    public long getUID() {
        return uid;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setUID(long uid) {
        this.uid = uid;
    }
}
