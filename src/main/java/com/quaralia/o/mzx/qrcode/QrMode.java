/*
 * Maps four QR encoding modes to the numbers 0 to 3 that QrMatrixUtil switches on, and converts to
 * and from ZXing's Mode.
 */
package com.quaralia.o.mzx.qrcode;

import com.google.zxing.qrcode.decoder.Mode;

public enum QrMode {
    NUMERIC(0),
    ALPHANUMERIC(1),
    BYTE(2),
    KANJI(3);

    /**
     * Also used as the column index into QrMatrixUtil.modeOffsets, so it must stay between 0 and
     * 3.
     */
    private final int modeBits;

    QrMode(int modeBits) {
        this.modeBits = modeBits;
    }

    /**
     * Converts this mode to the matching segment mode
     */
    public final Mode toSegmentMode() {
        switch (modeBits) {
            case 0: return Mode.NUMERIC;
            case 1: return Mode.ALPHANUMERIC;
            case 2: return Mode.BYTE;
            case 3: return Mode.KANJI;
            default: return Mode.BYTE; // fallback
        }
    }

    /**
     * Converts segment mode to QR mode
     */
    public final static QrMode fromSegmentMode(Mode segmentMode) {
        // Compares by identity, so any other Mode, and null, falls through to BYTE.
        if (segmentMode == Mode.NUMERIC) return NUMERIC;
        if (segmentMode == Mode.ALPHANUMERIC) return ALPHANUMERIC;
        if (segmentMode == Mode.BYTE) return BYTE;
        if (segmentMode == Mode.KANJI) return KANJI;
        return BYTE; // fallback
    }

    public final int getModeBits() {
        return modeBits;
    }
}
