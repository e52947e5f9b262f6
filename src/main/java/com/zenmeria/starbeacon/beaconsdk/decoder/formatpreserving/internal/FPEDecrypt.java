/*
 * Wraps native format-preserving decryption loaded from a bundled library. decrypt rounds the time
 * down to a day boundary and tries that day first. It then tries the previous day and the next
 * day, stopping at the first result other than -1, so a one-day mismatch with the phone's clock
 * still decodes.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.internal;

import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.FPEDecoder;

public class FPEDecrypt {

    private static long SECOND_PER_DAY = 24 * 60 * 60;

    static {
        // This runs once when the class is first used, and every native method below needs the
        // library loaded.
        System.loadLibrary("format-preserving-lib");
    }

    /**
     * Example: 100000 s rounds to 86400; if that gives -1, 0 is tried and then 172800, and a -1
     * from all three is returned unchanged.
     */
    public static long decrypt(byte[] key, int major, int minor, long currentTimestamp, int uidType) {
        long newTimestamp = roundTimestampToMidnight(currentTimestamp);
        long uid = nativeDecrypt(key, major, minor, newTimestamp, uidType);
        if (uid == -1) {
            long previousTimestamp = newTimestamp - SECOND_PER_DAY;
            uid = nativeDecrypt(key, major, minor, previousTimestamp, uidType);
            if (uid == -1) {
                long nextTimestamp = newTimestamp + SECOND_PER_DAY;
                uid = nativeDecrypt(key, major, minor, nextTimestamp, uidType);
            }
        }
        return uid;
    }

    private static long nativeDecrypt(byte[] key, int major, int minor, long timestamp, int uidType) {
        switch (uidType) {
            case FPEDecoder.UID_TYPE_16BITS:
            default:
                return nativeDecrypt16Bits(key, major, minor, timestamp);

            case FPEDecoder.UID_TYPE_24BITS:
                return nativeDecrypt24Bits(key, major, minor, timestamp);
        }
    }

    public static native long nativeDecrypt16Bits(byte[] key, int major, int minor, long seconds); // 16bits

    public static native long nativeDecrypt24Bits(byte[] key, int major, int minor, long seconds); // 24bits

    private static long roundTimestampToMidnight(long currentTimestamp) {
        return currentTimestamp - currentTimestamp % SECOND_PER_DAY;
    }

    public static native void hex2bin(String hexString, byte[] buffer);
}
