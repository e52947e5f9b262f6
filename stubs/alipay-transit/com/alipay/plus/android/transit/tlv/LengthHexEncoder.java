// Stand-in for the Alipay+ transit SDK (not served here): a number as hex of even length ("0a", "0100").
package com.alipay.plus.android.transit.tlv;

public final class LengthHexEncoder {
    private LengthHexEncoder() {}

    public static String toHex(int value) {
        String hex = Integer.toHexString(value);
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }
}
