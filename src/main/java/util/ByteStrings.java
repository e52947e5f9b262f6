/*
 * Converts between strings and bytes without charset objects: ASCII lower-casing, UTF-8 decoding
 * through Utf8Decoder, and a one-byte-per-char Latin-1 mapping in both directions.
 */
package util;

import com.valdenix.utspmtrsdk.crypto.util.encoding.Utf8Decoder;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ByteStrings {
    private static String LINE_SEPARATOR;

    static {
        // Reads line.separator under a privileged action; if that throws, it falls back to %n
        // formatting and finally to a bare newline.
        try {
            LINE_SEPARATOR = (String) AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    return System.getProperty("line.separator");
                }
            });
        } catch (Exception e) {
            try {
                LINE_SEPARATOR = String.format("%n");
            } catch (Exception e1) {
                LINE_SEPARATOR = "\n";
            }
        }

    }

    /**
     * Only A to Z change; other characters, including non-ASCII letters, stay as they are, and the
     * same instance is returned when nothing changes.
     */
    static public String toLowerAscii(String s) {
        char[] chars = s.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++) {
            char c = chars[i];
            if (('A' <= c) && ('Z' >= c)) {
                chars[i] = (char) (c + ('a' - 'A'));
                changed = true;
            }
        }
        if (changed) {
            return new String(chars);
        } else {
            return s;
        }
    }

    static public String decodeUtf8(byte[] bytes) {
        // One char per byte is always enough room, because UTF-8 never yields more UTF-16 units
        // than input bytes.
        char[] chars = new char[bytes.length];
        int len = Utf8Decoder.decode(bytes, chars);
        if (len < 0) {
            throw new IllegalArgumentException("Invalid UTF-8 input");
        }
        return new String(chars, 0, len);
    }

    static public byte[] toLatin1Bytes(String s) {
        byte[] bytes = new byte[s.length()];
        for (int i = 0; i != bytes.length; i++) {
            // Keeps only the low 8 bits of each char, so chars above U+00FF lose data; for
            // example, U+0141 becomes 0x41.
            bytes[i] = (byte) s.charAt(i);
        }
        return bytes;
    }

    static private char[] toLatin1Chars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i != chars.length; i++) {
            // Masks with 0xFF so negative bytes map to U+0080 through U+00FF; for example,
            // (byte)-1 becomes U+00FF.
            chars[i] = (char) (0xFF & bytes[i]); // note: may not represent
                                                 // glyph in local character set
        }
        return chars;
    }

    static public String latin1ToString(byte[] bytes) {
        return new String(toLatin1Chars(bytes));
    }
}
