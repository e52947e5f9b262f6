package com.brabeto.tpqr.utils;

/**
 * Conversions the QR code creator uses between bytes, hex strings and bit strings (strings of '0'
 * and '1', most significant bit first). Hex is written in upper case and read in either case.
 */
public class TPQRMobileSDKQRCodeSignUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /** Two hex digits per byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /** Reads two hex digits per byte; an odd last digit is ignored. */
    public static byte[] hexTobytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** A bit string, a whole number of bytes long, as hex: two digits per 8 bits. */
    public static String bitToHexString(String bits) {
        StringBuilder sb = new StringBuilder(bits.length() / 4);
        for (int i = 0; i + 8 <= bits.length(); i += 8) {
            int value = Integer.parseInt(bits.substring(i, i + 8), 2);
            sb.append(HEX_DIGITS[(value >> 4) & 0x0F]).append(HEX_DIGITS[value & 0x0F]);
        }
        return sb.toString();
    }

    /** Eight bits per byte. */
    public static String byteToBitOfArray(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) {
            for (int i = 7; i >= 0; i--) {
                sb.append((b >> i) & 1);
            }
        }
        return sb.toString();
    }

    /** Four bits per hex digit. */
    public static String hexToBinary(String hex) {
        StringBuilder sb = new StringBuilder(hex.length() * 4);
        for (int i = 0; i < hex.length(); i++) {
            int value = Character.digit(hex.charAt(i), 16);
            for (int bit = 3; bit >= 0; bit--) {
                sb.append((value >> bit) & 1);
            }
        }
        return sb.toString();
    }
}
