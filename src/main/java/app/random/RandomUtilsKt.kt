package app.random

fun rangeEmptyMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

/**
 * Check that [from] value is less than [until] value.
 */
internal fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { rangeEmptyMessage(from, until) }
}

/**
 * Check that [from] value is less than [until] value.
 */
internal fun checkRangeDouble(from: Double, until: Double) {
    // A NaN bound also fails this check, since every comparison with NaN is false.
    require(until > from) { rangeEmptyMessage(from, until) }
}
/**
 * Check that [from] value is less than [until] value.
 */
internal fun checkRangeInt(from: Int, until: Int) {
    require(until > from) { rangeEmptyMessage(from, until) }
}

/**
 * Returns the floor of the binary logarithm of [value] (it's a position of the highest non-zero bit).
 * For a value equal to zero returns -1.
 */
internal fun log2(value: Int): Int =
    31 - value.countLeadingZeroBits()

/**
 * Returns the upper [bitCount] bits of this value, moved down to the lowest bits.
 *
 * @param bitCount number of bits to take, in the range 0..32; 0 gives 0.
 */
internal fun Int.nextBits(bitCount: Int): Int =
    this ushr (32 - bitCount) and (-bitCount shr 31)
