/*
 * Extends the SDK Beacon so that getUID returns a UID decrypted from major and minor with the
 * stored key and uid type. The decryption runs once, on the first call, against the current day,
 * and later calls return the stored result.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.internal;

import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.FPEDecoder;

public class FPEBeacon extends com.zenmeria.starbeacon.beaconsdk.Beacon {

    private boolean decoded;
    private long decodedUID;

    private byte[] decrytionKey = null;
    private int uidType;

    /**
     * Leaves the key null and uidType at 0, the 16-bit value.
     */
    public FPEBeacon(org.altbeacon.beacon.Beacon beacon) {
        super(beacon);
    }

    public FPEBeacon(org.altbeacon.beacon.Beacon beacon, byte[] decrytionKey) {
        super(beacon);

        this.decrytionKey = decrytionKey;
        this.uidType = FPEDecoder.UID_TYPE_16BITS;
    }

    public FPEBeacon(org.altbeacon.beacon.Beacon beacon, byte[] decrytionKey, int uidType) {
        super(beacon);

        this.decrytionKey = decrytionKey;
        this.uidType = uidType;
    }

    @Override
    public long getUID() {
        if (!decoded) {
            long currentTimestamp = System.currentTimeMillis() / 1000;

            decodedUID = FPEDecrypt.decrypt(this.decrytionKey, this.getMajor(), this.getMinor(), currentTimestamp, this.uidType);
            decoded = true;
        }

        return decodedUID;
    }

}
