/*
 * Hashes a string's bytes, in the platform default charset, with MD5 and returns the 16-byte
 * digest as 32 uppercase hex characters; null input or any failure gives null.
 */
package utilV2;

import java.security.MessageDigest;

public abstract class Md5Util {

    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    private static String bytesToHex(byte[] bytes) {
        StringBuffer r = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            r.append(Md5Util.byteToHex(b));
        }
        return r.toString();
    }

    /**
     * Maps a signed byte into 0–255 first: -16 becomes 240, giving high 15 and low 0, so "f0".
     */
    private static String byteToHex(byte value) {
        int unsigned = value;
        if (unsigned < 0)
            unsigned += 256;
        int high = unsigned / 16;
        int low = unsigned % 16;
        return Md5Util.HEX_DIGITS[high] + Md5Util.HEX_DIGITS[low];
    }

    public static String md5(String text) {
        if (text == null)
            return null;

        String rs = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            text = Md5Util.bytesToHex(digest.digest(text.getBytes()));
            rs = text.toUpperCase();
        } catch (Exception e) {
            AppLogger.logException("EncryptMD5Util", "EncryptMD5Util", e);
        }
        return rs;
    }
}
