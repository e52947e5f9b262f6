/*
 * Mutable row and column pair returned by QrMatrixUtil; toString prints the row before the column.
 */
package com.quaralia.o.mzx.qrcode;

public final class GridPosition {
    int row;
    int column;

    GridPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final String toString() {
        return String.format("b:%d R:%d", row, column);
    }
}
