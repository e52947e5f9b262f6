/*
 * Decodes UTF-8 bytes into a caller-supplied UTF-16 char array using tables built once in the
 * static block. ASCII bytes are copied directly. Any other lead byte takes its starting payload
 * bits and start state from lookup, and each continuation byte then adds six bits and steps
 * through transitions until the state goes negative. Code points above 65535 become surrogate
 * pairs.
 */
package com.valdenix.utspmtrsdk.codec;

public final class Utf8Decoder {
    // Per lead byte (without its high bit): initial code point bits in the high byte, start state in the low byte
    private static final short[] lookup = new short[128];
    // State machine for continuation bytes, indexed by state + (byte >>> 4); -2 is invalid, -1 is complete
    private static final byte[] transitions = new byte[112];

    static {
        // Maps each lead byte, with its high bit cleared, to an index into masks and bits below;
        // it is used only while building lookup.
        byte[] classes = new byte[128];
        int i;

        fillRange(classes, 0, 15, (byte) 1);
        fillRange(classes, 16, 31, (byte) 2);
        fillRange(classes, 32, 63, (byte) 3);
        fillRange(classes, 64, 65, (byte) 0);
        fillRange(classes, 66, 95, (byte) 4);
        fillRange(classes, 96, 96, (byte) 5);
        fillRange(classes, 97, 108, (byte) 6);
        fillRange(classes, 109, 109, (byte) 7);
        fillRange(classes, 110, 111, (byte) 6);
        fillRange(classes, 112, 112, (byte) 8);
        fillRange(classes, 113, 115, (byte) 9);
        fillRange(classes, 116, 116, (byte) 10);
        fillRange(classes, 117, 127, (byte) 0);
        // Every slot starts as invalid (-2), and only the ranges listed next are set to a next
        // state or to complete.
        fillRange(transitions, 0, transitions.length - 1, (byte) -2);
        fillRange(transitions, 8, 11, (byte) -1);
        fillRange(transitions, 24, 27, (byte) 0);
        fillRange(transitions, 40, 43, (byte) 16);
        fillRange(transitions, 58, 59, (byte) 0);
        fillRange(transitions, 72, 73, (byte) 0);
        fillRange(transitions, 89, 91, (byte) 16);
        fillRange(transitions, 104, 104, (byte) 16);
        byte[] masks = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 31, (byte) 15, (byte) 15, (byte) 15, (byte) 7, (byte) 7, (byte) 7};
        byte[] bits = new byte[]{(byte) -2, (byte) -2, (byte) -2, (byte) -2, (byte) 0, (byte) 48, (byte) 16, (byte) 64, (byte) 80, (byte) 32, (byte) 96};
        for (i = 0; i < 128; i++) {
            byte c = classes[i];
            // Where bits[c] is -2, sign extension fills the whole short with ones, so the state
            // byte is -2 and that lead byte is rejected without reading further.
            lookup[i] = (short) ((masks[c] & i) << 8 | bits[c]);
        }
    }

    private static void fillRange(byte[] arr, int from, int to, byte value) {
        while (from <= to) {
            arr[from] = value;
            from++;
        }
    }

    // Returns the number of chars written, or -1 on malformed input or a too small output buffer
    public static int decodeUtf8(byte[] utf8, char[] utf16) {
        int i = 0;
        int j = 0;
        while (i < utf8.length) {
            int next = i + 1;
            byte b = utf8[i];
            if (b >= (byte) 0) {
                if (j >= utf16.length) {
                    return -1;
                }
                utf16[j] = (char) b;
                i = next;
                j++;
            } else {
                short s = lookup[b & 127];
                int c = s >>> 8;
                byte state = (byte) s;
                i = next;
                while (state >= (byte) 0) {
                    if (i >= utf8.length) {
                        return -1;
                    }
                    byte b2 = utf8[i];
                    // Each continuation byte adds its low six bits below the bits gathered so far.
                    c = (c << 6) | (b2 & 63);
                    // The current state plus the byte's high nibble picks the next slot, and any
                    // slot the static block did not set yields -2, which stops the loop.
                    state = transitions[state + ((b2 & 255) >>> 4)];
                    i++;
                }
                if (state == (byte) -2) {
                    return -1;
                }
                if (c > 65535) {
                    // Code point outside the BMP: write a surrogate pair
                    if (j >= utf16.length - 1) {
                        return -1;
                    }
                    next = j + 1;
                    // For c = 0x1F600 this gives 125 + 55232 = 0xD83D, and the low unit is 512 |
                    // 56320 = 0xDE00; 55232 is 0xD800 minus (0x10000 >>> 10), which removes the
                    // supplementary offset.
                    utf16[j] = (char) ((c >>> 10) + 55232);
                    j += 2;
                    utf16[next] = (char) ((c & 1023) | 56320);
                } else if (j >= utf16.length) {
                    return -1;
                } else {
                    utf16[j] = (char) c;
                    j++;
                }
            }
        }
        return j;
    }
}
