/*
 * Decodes UTF-8 bytes into UTF-16 chars with a table-driven state machine. The static block builds
 * two tables once. lookup gives each lead byte its first payload bits and a start state, and
 * transitions moves from state to state as continuation bytes arrive. decode takes bytes below
 * 0x80 directly and runs every other sequence through these tables, writing into a caller-sized
 * buffer. It returns -1 on any failure, and chars written before that point are left in the
 * buffer.
 */
package com.valdenix.utspmtrsdk.crypto.util.encoding;

public final class Utf8Decoder {
    // For each lead byte 0x80..0xFF: payload bits in the high byte, initial decoder state in the low byte
    private static final short[] lookup;
    // Next decoder state, indexed by current state plus the high nibble of a continuation byte
    private static final byte[] transitions;

    static {
        byte[] leadClasses = new byte[128];
        lookup = new short[128];
        byte[] table = new byte[112];
        transitions = table;
        fill(leadClasses, 0, 15, (byte) 1);
        fill(leadClasses, 16, 31, (byte) 2);
        fill(leadClasses, 32, 63, (byte) 3);
        fill(leadClasses, 64, 65, (byte) 0);
        fill(leadClasses, 66, 95, (byte) 4);
        fill(leadClasses, 96, 96, (byte) 5);
        fill(leadClasses, 97, 108, (byte) 6);
        fill(leadClasses, 109, 109, (byte) 7);
        fill(leadClasses, 110, 111, (byte) 6);
        fill(leadClasses, 112, 112, (byte) 8);
        fill(leadClasses, 113, 115, (byte) 9);
        fill(leadClasses, 116, 116, (byte) 10);
        fill(leadClasses, 117, 127, (byte) 0);
        // Every transition starts as -2, so any state and nibble pair not filled below rejects the
        // input.
        fill(table, 0, table.length - 1, (byte) -2);
        fill(table, 8, 11, (byte) -1);
        fill(table, 24, 27, (byte) 0);
        fill(table, 40, 43, (byte) 16);
        fill(table, 58, 59, (byte) 0);
        fill(table, 72, 73, (byte) 0);
        fill(table, 89, 91, (byte) 16);
        fill(table, 104, 104, (byte) 16);
        byte[] masks = {0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        // Classes 0 to 3 start in state -2, so such a lead byte is rejected without reading any
        // further bytes.
        byte[] initialStates = {-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};
        for (int i = 0; i < 128; i++) {
            byte leadClass = leadClasses[i];
            // Packs the masked lead-byte payload into the high byte and the start state into the
            // low byte.
            lookup[i] = (short) (((i & masks[leadClass]) << 8) | initialStates[leadClass]);
        }
    }

    // Decodes UTF-8 into UTF-16; returns the number of chars written, or -1 on malformed input or a too small buffer
    public static int decode(byte[] utf8, char[] utf16) {
        int pos = 0;
        int count = 0;
        while (pos < utf8.length) {
            int next = pos + 1;
            int first = utf8[pos];
            if (first >= 0) {
                if (count >= utf16.length) {
                    return -1;
                }
                utf16[count] = (char) first;
                count++;
                pos = next;
            } else {
                // The byte is negative here, and masking with 127 maps bytes 0x80 to 0xFF onto
                // indexes 0 to 127.
                short entry = lookup[first & Byte.MAX_VALUE];
                // Masking with 65535 stops the short's sign bit from spreading before the shift.
                // For 0xC3, class 4 gives payload 67 & 31 = 3 and state 0.
                int codePoint = (65535 & entry) >>> 8;
                byte state = (byte) entry;
                // Non-negative states ask for another continuation byte; -1 ends the sequence and
                // -2 rejects it.
                while (state >= 0) {
                    // A sequence cut off at the end of the input fails instead of reading past the
                    // array.
                    if (next >= utf8.length) {
                        return -1;
                    }
                    int continuation = utf8[next];
                    codePoint = (codePoint << 6) | (continuation & 63);
                    // Each state is the offset of a 16-entry row, and the high nibble picks the
                    // column. Continuing the 0xC3 example with 0xA9, entry 0 + 10 is -1, so
                    // decoding stops with (3 << 6) | 41 = 233.
                    state = transitions[state + ((255 & continuation) >>> 4)];
                    next++;
                }
                if (state == -2) {
                    return -1;
                }
                if (codePoint <= 65535) {
                    if (count >= utf16.length) {
                        return -1;
                    }
                    utf16[count] = (char) codePoint;
                    count++;
                } else if (count >= utf16.length - 1) {
                    return -1;
                } else {
                    // Supplementary code point: write a surrogate pair
                    int lowIndex = count + 1;
                    // For U+1F600, 125 + 55232 gives 0xD83D and 512 + 56320 gives 0xDE00.
                    utf16[count] = (char) ((codePoint >>> 10) + 55232);
                    count = lowIndex + 1;
                    utf16[lowIndex] = (char) ((codePoint & 1023) + 56320);
                }
                pos = next;
            }
        }
        return count;
    }

    /**
     * Both bounds are inclusive.
     */
    private static void fill(byte[] target, int from, int to, byte value) {
        while (from <= to) {
            target[from] = value;
            from++;
        }
    }
}
