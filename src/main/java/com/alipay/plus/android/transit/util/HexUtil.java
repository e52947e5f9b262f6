package com.alipay.plus.android.transit.util;

/**
 * util for transforming the hexadecimal
 */
public class HexUtil {

    /**
     * calculate the hexadecimal of the input data. <br>
     *
     * @param data
     * @return hex string, the length of the hex string is even.
     */
    public static String toEvenHex(Integer data) {
        // Even-length padding, e.g. 10 gives "0a" and 256 gives "0100". A null argument throws on
        // unboxing.
        String hexValue = Integer.toHexString(data);
        if (hexValue.length() % 2 != 0) {
            hexValue = "0" + hexValue;
        }
        return hexValue;
    }
}
