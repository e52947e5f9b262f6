package com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving24bits.internal;

public class FPE24BitsDecrypt {
    static {
        // The native methods need this library loaded before first use. A missing library fails
        // class initialization.
        System.loadLibrary("format-preserving-24bits-lib");
    }

    private static long SECOND_PER_DAY = 86400;

    /**
     * <p>The native decrypt will return -1 if the timestamp is not match.
     * So we should handle the timestamp at the day boundary. Try to decrypt again by minus one day.
     * If decrypt result is still fail, try to plus one day again.</p>
     *
     * @brief decrypt the data by using passing parameters
     *
     * @param key the decryption key
     * @param major represents major of beacon
     * @param minor represents minor of beacon
     * @param timestamp the current time stamp
     * @return the decrypted data or, -1 if fail
     */
    public static long decrypt(byte[] key, int major, int minor, long timestamp) {
        // Example: 100000 becomes 100000 - 13600 = 86400, the start of that UTC day. The retries
        // then use 0 and then 172800.
        timestamp = roundTimestampToMidnight(timestamp);

        long result = nativeDecrypt(key, major, minor, timestamp);

        if (result == -1) {
            result = nativeDecrypt(key, major, minor, timestamp - SECOND_PER_DAY);
            if (result == -1) {
                result = nativeDecrypt(key, major, minor, timestamp + SECOND_PER_DAY);
            }
        }

        return result;
    }

    private static long nativeDecrypt(byte[] key, int major, int minor, long timestamp) {
        return nativeDecrypt24Bits(key, major, minor, timestamp);
    }

    private static long roundTimestampToMidnight(long timestamp) {
        // Java's % keeps the sign, so a negative timestamp rounds up toward zero.
        return timestamp - (timestamp % SECOND_PER_DAY);
    }

    public static native long nativeDecrypt24Bits(byte[] key, int major, int minor, long timestamp);

    public static native void hex2bin(String hex, byte[] bytes);
}
