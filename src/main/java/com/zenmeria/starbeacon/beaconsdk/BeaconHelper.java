package com.zenmeria.starbeacon.beaconsdk;

/** Beacon id helpers. */
public class BeaconHelper {

    /** The unique id of a beacon that is not encrypted: its major (high 16 bits) and minor (low 16 bits). */
    public static long getNonEncryptedUID(int major, int minor) {
        return ((long) (major & 0xFFFF) << 16) | (minor & 0xFFFF);
    }
}
