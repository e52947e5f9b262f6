/*
 * Scores a QR code cell matrix, in which a cell value of 1 counts as dark, for how badly a mask
 * suits it. Separate rules penalise long same-color runs, 2x2 blocks, finder-like patterns and an
 * unbalanced dark ratio. penaltyScore adds up only the run rule, scanned along rows and along
 * columns; the other rules are called separately. maskMatches tells whether a mask pattern applies
 * at a given cell.
 */
package qrcode;

import com.google.zxing.qrcode.encoder.ByteMatrix;

abstract class MaskPatternScorer {
    static int penaltyScore( ByteMatrix matrix ) {
        return runLengthPenalty( matrix, true ) + runLengthPenalty( matrix, false );
    }

    /**
     * Find repetitive cells with the same color and give penalty to them.
     * Example:  00000 or 11111.
     */
    private static int runLengthPenalty( ByteMatrix matrix, boolean isHorizontal ) {
        // Horizontal scanning walks rows by i and columns by j; vertical scanning swaps them, so
        // the same loop reads array[j][i] down each column.
        int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;
        for( int i = 0; i < iLimit; ++i ) {
            // A fresh line starts with -1, so its first cell opens a new run when cells hold 0 or
            // 1.
            byte prevBit = -1;
            int runLength = 0;
            for( int j = 0; j < jLimit; ++j ) {
                byte bit = isHorizontal ? array[i][j] : array[j][i];
                if( bit == prevBit ) {
                    runLength++;
                } else {
                    // A run of five or more costs its length minus 2: a run of 5 costs 3 and a run
                    // of 7 costs 5. Shorter runs cost nothing.
                    if( runLength >= 5 ) {
                        penalty += runLength - 2;
                    }
                    runLength = 1;
                    prevBit = bit;
                }
            }
            // The last run of a line ends at the edge and not at a color change, so it is scored
            // here.
            if( runLength >= 5 ) {
                penalty += runLength - 2;
            }
        }
        return penalty;
    }

    /**
     * Find 2x2 blocks with the same color and give penalty to them.
     */
    static int blockPenalty( ByteMatrix matrix ) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        // The loops stop one short of the edges because each block reaches right and down.
        // Overlapping blocks each count, so a 3x3 area of one color holds four blocks and scores
        // 12.
        for( int y = 0; y < height - 1; ++y ) {
            byte[] arrayY = array[y];
            for( int x = 0; x < width - 1; ++x ) {
                byte value = arrayY[x];
                if( value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1] ) {
                    penalty++;
                }
            }
        }

        return 3 * penalty;
    }

    /**
     * Find runs of 1011101 with four white cells on at least one side and
     * give penalty to them. Horizontal and vertical matches are counted
     * separately.
     */
    static int finderPenalty( ByteMatrix matrix ) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for( int y = 0; y < height; ++y ) {
            for( int x = 0; x < width; ++x ) {
                byte[] arrayY = array[y];
                // x + 6 < width keeps the seven cells inside the row. The white check is clipped
                // at the edges, so a pattern that starts at x = 0 always passes on its left side.
                if( x + 6 < width && arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 && arrayY[x + 3] == 1 && arrayY[x + 4] == 1 && arrayY[x + 5] == 0 &&
                        arrayY[x + 6] == 1 && ( isWhiteRow( arrayY, x - 4, x ) || isWhiteRow( arrayY, x + 7, x + 11 ) ) ) {
                    penalty++;
                }
                if( y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 &&
                        array[y + 5][x] == 0 && array[y + 6][x] == 1 && ( isWhiteColumn( array, x, y - 4, y ) || isWhiteColumn( array, x, y + 7, y + 11 ) ) ) {
                    penalty++;
                }
            }
        }
        // Each match, horizontal or vertical, costs 40.
        return penalty * 40;
    }

    /**
     * Calculate the ratio of dark cells and give penalty if the ratio is far
     * from 50%. It gives 10 penalty for 5% distance.
     */
    static int darkRatioPenalty( ByteMatrix matrix ) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int numDarkCells = 0;
        for( int y = 0; y < height; ++y ) {
            byte[] arrayY = array[y];
            for( int x = 0; x < width; ++x ) {
                if( arrayY[x] == 1 ) {
                    numDarkCells++;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Counts whole 5% steps away from half, rounded down: with 100 cells of which 62 are dark,
        // |124 - 100| * 10 / 100 = 2 steps, for a penalty of 20.
        int fivePercentVariances = Math.abs( numDarkCells * 2 - numTotalCells ) * 10 / numTotalCells;
        return fivePercentVariances * 10;
    }

    /**
     * Returns true where the pattern's formula gives 0 for the cell, with j passed before i. For
     * pattern 2 the result depends only on j: j = 3 matches, j = 4 does not.
     */
    static boolean maskMatches( int maskPattern, int j, int i ) {
        int intermediate;
        int temp;
        switch( maskPattern ) {
            case 0:
                intermediate = ( i + j ) & 0x1;
                break;
            case 1:
                intermediate = i & 0x1;
                break;
            case 2:
                intermediate = j % 3;
                break;
            case 3:
                intermediate = ( i + j ) % 3;
                break;
            case 4:
                intermediate = ( ( i / 2 ) + ( j / 3 ) ) & 0x1;
                break;
            case 5:
                temp = i * j;
                // The sum is zero only when i * j is a multiple of 6: i = 2, j = 3 matches, while
                // i = 2, j = 2 gives 0 + 1 and does not.
                intermediate = ( temp & 0x1 ) + ( temp % 3 );
                break;
            case 6:
                temp = i * j;
                intermediate = ( ( ( temp & 0x1 ) + ( temp % 3 ) ) & 0x1 );
                break;
            case 7:
                temp = i * j;
                intermediate = ( ( ( i + j ) & 0x1 ) + ( temp % 3 ) ) & 0x1;
                break;
            default:
                throw new IllegalArgumentException( "Invalid mask pattern: " + maskPattern );
        }
        return intermediate == 0;
    }

    // Whether no cell of the row in [from, to) is black.
    private static boolean isWhiteRow( byte[] row, int from, int to ) {
        // Bounds are clamped to the row, so only cells that exist are checked, and an empty range
        // counts as white.
        from = Math.max( from, 0 );
        to = Math.min( to, row.length );
        for( int x = from; x < to; x++ ) {
            if( row[x] == 1 ) {
                return false;
            }
        }
        return true;
    }

    // Whether no cell of column x in rows [from, to) is black.
    private static boolean isWhiteColumn( byte[][] array, int x, int from, int to ) {
        // Clamped to the row count in the same way as isWhiteRow.
        from = Math.max( from, 0 );
        to = Math.min( to, array.length );
        for( int y = from; y < to; y++ ) {
            if( array[y][x] == 1 ) {
                return false;
            }
        }
        return true;
    }
}
