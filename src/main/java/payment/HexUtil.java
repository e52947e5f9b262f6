/*
 * Converts between byte arrays and uppercase hex strings, two hex digits per byte.
 */
package payment;

import java.util.Locale;

public final class HexUtil {


    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer(32);
        for (int i = 0; i < bytes.length; i++) {
            int n = bytes[i];
            // Maps a signed byte to 0..255, e.g. -1 becomes 255, then "ff", and "FF" after the
            // final upper-casing.
            if (n < 0) {
                n = 256 + n;
            }
            String text = Integer.toHexString(n);
            // Pads single-digit values, e.g. 10 gives "0a".
            if (n < 16) {
                buffer.append("0");
            }
            buffer.append(text);
        }
        return buffer.toString().toUpperCase(Locale.US);
    }

    public static byte[] fromHex(String hexString) {
        // Odd-length input gets a leading zero, so "ABC" is read as "0ABC", giving {0x0A, 0xBC}.
        if (hexString.length() % 2 > 0) {
            hexString = "0" + hexString;
        }
        int byteSize = hexString.length() / 2;
        byte[] bytes = new byte[byteSize];
        for (int i = 0; i < byteSize; i++) {
            int num = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            if (num < 0) {
                num = num * -1;
            }
            // Values above 127 wrap to negative bytes, e.g. 0xBC (188) is stored as -68; non-hex
            // characters make parseInt throw.
            bytes[i] = Integer.valueOf(num).byteValue();
        }
        return bytes;
    }
}
