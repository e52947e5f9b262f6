/*
 * Mutable record of a count, a bit length and a ZXing mode, held in DataBlockSet's lists.
 */
package com.quaralia.o.mzx.qrcode;

import com.google.zxing.qrcode.decoder.Mode;

public final class QrSegment {
    public int count;
    public int bitLength;
    public Mode mode; // Segment encoding mode

    QrSegment(int count, int bitLength, Mode segmentMode) {
        this.count = count;
        this.bitLength = bitLength;
        this.mode = segmentMode;
    }
}
