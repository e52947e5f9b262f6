/*
 * A beacon whose UID is decrypted from its major and minor using the key and the current Unix time
 * in seconds. The UID is worked out again on every getUID call.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving16bits.internal;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

public class FPE16BitsBeacon extends Beacon {

    private byte[] decrytionKey;

    public FPE16BitsBeacon(org.altbeacon.beacon.Beacon beacon) {
        super(beacon);
    }

    public FPE16BitsBeacon(org.altbeacon.beacon.Beacon beacon, byte[] decrytionKey) {
        super(beacon);
        this.decrytionKey = decrytionKey;
    }

    @Override
    public long getUID() {
        // decrypt rounds this down to midnight UTC and retries the day before and the day after.
        // For example, 90000 tries 86400, then 0, then 172800, and returns -1 if all three fail.
        long time = System.currentTimeMillis() / 1000L;
        int major = getMajor();
        int minor = getMinor();
        return FPE16BitsDecrypt.decrypt(decrytionKey, major, minor, time);
    }
}
