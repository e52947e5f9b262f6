/*
 * Keeps one segment list and one data count for each of three version groups, and answers every
 * lookup by mapping a QR version to its group through QrMatrixUtil.versionGroup. create builds all
 * three groups from one mode and bit length, taking each count from
 * QrMatrixUtil.alignmentPosition, while of wraps arrays the caller has already built.
 */
package com.quaralia.o.mzx.qrcode;

import java.util.ArrayList;

import com.google.zxing.qrcode.decoder.Mode;

public final class DataBlockSet {
    private ArrayList<QrSegment>[] blockLists;
    private int[] dataCounts;

    @SuppressWarnings("unchecked")
    private DataBlockSet() {
        this.blockLists = new ArrayList[3];
        this.dataCounts = new int[3];
    }

    public static DataBlockSet create(Mode segmentMode, int dataBits, int version) {
        var blockSet = new DataBlockSet();

        // Each group gets a one-segment list with count 0, and its data count is the row that
        // alignmentPosition gives for that group; for BYTE at version 1 and group 0, that is 4 + 8
        // + 8 = 20.
        for (var groupIndex = 0; groupIndex < 3; groupIndex++) {
            blockSet.blockLists[groupIndex] = new ArrayList<>();
            blockSet.blockLists[groupIndex].add(new QrSegment(0, dataBits, segmentMode));

            var qrMode = QrMode.fromSegmentMode(segmentMode);

            blockSet.dataCounts[groupIndex] = QrMatrixUtil
                    .alignmentPosition(version, qrMode, groupIndex).row;
        }

        return blockSet;
    }

    public static DataBlockSet of(ArrayList<QrSegment>[] blockLists, int[] dataCounts) {
        var blockSet = new DataBlockSet();
        // The arrays are stored as given, so later changes the caller makes show through here.
        // Each array needs at least three entries, because versionGroup can return 2.
        blockSet.blockLists = blockLists;
        blockSet.dataCounts = dataCounts;
        return blockSet;
    }

    public final int getDataCount(int version) {
        return dataCounts[QrMatrixUtil.versionGroup(version)];
    }

    public final Mode getSegmentMode(int version) {
        var gvers = QrMatrixUtil.versionGroup(version);
        return blockLists[gvers].get(0).mode;
    }

    public final ArrayList<QrSegment> getBlockList(int version) {
        return blockLists[QrMatrixUtil.versionGroup(version)];
    }
}
