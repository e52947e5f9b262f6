package app.random

/**
 * Returns a [Double] value from the specified two parts: high 26 bits and low 27 bits.
 *
 * @param hi26 integer number representing high-order 26 bits of the result.
 * @param low27 integer number representing low-order 27 bits of the result.
 */
internal fun doubleFromParts(hi26: Int, low27: Int): Double {
    // hi26 becomes the upper 26 of 53 bits. Dividing by 2^53 gives [0, 1) when the parts stay in
    // range. (0, 1) yields 2^-53; all ones yields 1 - 2^-53.
    return ((hi26.toLong() shl 27) + low27) / (1L shl 53).toDouble()
}
