package com.quaralia.o.mzx.qrcode;

import w1.ReactionHelper;

/**
 * Mutable record. DataBlockSet.create starts each segment with count 0.
 */
public final class QrSegment {
    public int count;
    public int bitLength;
    public ReactionHelper mode; // Segment encoding mode

    QrSegment(int count, int bitLength, ReactionHelper segmentMode) {
        this.count = count;
        this.bitLength = bitLength;
        this.mode = segmentMode;
    }
}
