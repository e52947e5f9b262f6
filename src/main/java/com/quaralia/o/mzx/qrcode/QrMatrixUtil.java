/*
 * Computes grid positions from an index and a QrMode, using one arithmetic rule per mode-bit
 * value, and maps QR versions to three groups. dataPosition and alignmentPosition share the offset
 * tables.
 */
package com.quaralia.o.mzx.qrcode;

public final class QrMatrixUtil {
    static int [] positionOffsets = new int[] { 0, 4, 7 };
    /**
     * A group index from 0 to 2 picks the row and the mode bits pick the column, so both must stay
     * within those ranges.
     */
    static int [][] modeOffsets = new int [][] {
            { 10, 9, 8, 8 }, { 12, 11, 16, 10 }, { 14, 13, 16, 12 }
    };

    /**
     * For mode 0 with cols 0, byteIndex 4 and matrixOffset 0: index is 4 and i is 4, so the row is
     * 0 - 4 + 10 + 4 = 10 and the column is 4 % 3 = 1.
     */
    public final static GridPosition dataPosition(int cols, int byteIndex, QrMode indicator, int matrixOffset) {
        var index = byteIndex + matrixOffset;

        switch (indicator.getModeBits()) {
            case 0:
                var i = positionOffsets[byteIndex % 3];
                return new GridPosition(cols - i + index / 3 * 10 + positionOffsets[index % 3], index % 3);
            case 1:
                var pa = byteIndex % 2;
                var po = (index % 2) * 6;
                return new GridPosition(cols - pa * 6 + index / 2 * 11 + po, index % 2);
            case 2:
                return new GridPosition(cols + index * 8, 0);
            case 3:
                return new GridPosition(cols + index * 13, 0);
            default:
                return null;
        }
    }

    /**
     * For mode 1 with versionIndex 3 and rowIndex 0: pa is 11 and ba2 is 6, so the row is 4 + 11 +
     * 6 + 9 = 30 and the column is 1.
     */
    public final static GridPosition alignmentPosition(int versionIndex, QrMode indicator, int rowIndex) {
        switch (indicator.getModeBits()) {
            case 0:
                var ba = versionIndex / 3 * 10;
                return new GridPosition(4 + ba + positionOffsets[versionIndex % 3] + modeOffsets[rowIndex][0], versionIndex % 3);
            case 1:
                var pa = versionIndex / 2 * 11;
                var ba2 = (versionIndex % 2) * 6;
                return new GridPosition(4 + pa + ba2 + modeOffsets[rowIndex][1], versionIndex % 2);
            case 2:
                var ba3 = versionIndex * 8;
                return new GridPosition(4 + ba3 + modeOffsets[rowIndex][2], 0);
            case 3:
                var ba4 = versionIndex * 13;
                return new GridPosition(4 + ba4 + modeOffsets[rowIndex][3], 0);
            default:
                return null;
        }
    }

    /**
     * Version 9 gives 0, 10 gives 1 and 27 gives 2; zero and negative versions also fall in group
     * 0.
     */
    public static int versionGroup(int version) {
        if (version <= 9) return 0;       // Small versions
        if (version <= 26) return 1;      // Medium versions
        return 2;                         // Large versions
    }
}
