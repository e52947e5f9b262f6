/*
 * A beacon whose UID is decrypted from its major and minor using the key and the current Unix time
 * in seconds. The UID is recomputed on each getUID call.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving24bits.internal;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

public class FPE24BitsBeacon extends Beacon {

    private byte[] decrytionKey;

    public FPE24BitsBeacon(org.altbeacon.beacon.Beacon beacon) {
        super(beacon);
    }

    public FPE24BitsBeacon(org.altbeacon.beacon.Beacon beacon, byte[] decrytionKey) {
        super(beacon);
        this.decrytionKey = decrytionKey;
    }

    @Override
    public long getUID() {
        // decrypt rounds this down to midnight UTC, then tries the day before and the day after.
        // For example, 90000 tries 86400, 0 and 172800, and gives -1 if none match.
        long time = System.currentTimeMillis() / 1000L;
        int major = getMajor();
        int minor = getMinor();
        return FPE24BitsDecrypt.decrypt(decrytionKey, major, minor, time);
    }
}
