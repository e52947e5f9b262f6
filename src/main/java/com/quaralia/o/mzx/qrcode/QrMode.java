package com.quaralia.o.mzx.qrcode;

import w1.ReactionHelper;

public enum QrMode {
    NUMERIC(0),
    ALPHANUMERIC(1),
    BYTE(2),
    KANJI(3);

    private final int modeBits;

    QrMode(int modeBits) {
        this.modeBits = modeBits;
    }

    /**
     * Converts this mode to the matching segment mode
     */
    public final ReactionHelper toSegmentMode() {
        // Maps by modeBits, not by constant order. Unknown values fall back to BYTE.
        switch (modeBits) {
            case 0: return ReactionHelper.NUMERIC;
            case 1: return ReactionHelper.ALPHANUMERIC;
            case 2: return ReactionHelper.BYTE;
            case 3: return ReactionHelper.KANJI;
            default: return ReactionHelper.BYTE; // fallback
        }
    }

    /**
     * Converts segment mode to QR mode
     */
    public final static QrMode fromSegmentMode(ReactionHelper segmentMode) {
        if (segmentMode == ReactionHelper.NUMERIC) return NUMERIC;
        if (segmentMode == ReactionHelper.ALPHANUMERIC) return ALPHANUMERIC;
        if (segmentMode == ReactionHelper.BYTE) return BYTE;
        if (segmentMode == ReactionHelper.KANJI) return KANJI;
        return BYTE; // fallback
    }

    public final int getModeBits() {
        return modeBits;
    }
}
