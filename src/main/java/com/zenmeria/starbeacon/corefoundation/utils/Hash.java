/*
 * Turns a string into a lowercase hex digest. The string's UTF-8 bytes go through SHA-256 or
 * SHA-512, and convertToHex writes two hex characters per byte, high nibble first. SHA256 rethrows
 * a missing-algorithm error as an unchecked throw through sneakyThrow, while SHA512 declares that
 * error instead.
 */
package com.zenmeria.starbeacon.corefoundation.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            // Example: byte 0xA3 gives high nibble 10, written as 'a' on the first pass, then low
            // nibble 3, written as '3' on the second, so each byte yields exactly two characters.
            // The mask after the shift keeps negative bytes in the range 0..15.
            int halfbyte = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();

    }

    public static String SHA256(String text) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // The throw keyword lets the compiler treat this branch as ending, so md counts as
            // assigned below; sneakyThrow itself throws before it could return.
            throw sneakyThrow(e);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        md.update(bytes, 0, bytes.length);
        byte[] sha256hash;
        sha256hash = md.digest();
        return convertToHex(sha256hash);
    }

    public static String SHA512(String text) throws NoSuchAlgorithmException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-512");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        md.update(bytes, 0, bytes.length);
        byte[] sha512hash;
        sha512hash = md.digest();
        return convertToHex(sha512hash);
    }

    // Rethrows the given exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
