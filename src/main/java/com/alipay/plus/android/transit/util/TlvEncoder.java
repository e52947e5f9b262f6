package com.alipay.plus.android.transit.util;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.transit.model.TLVData;

public class TlvEncoder {

    private static final String modelClassName = TLVData.class.getName();

    /**
     * encode the TLV data to hex. The length of the value of the TLV must be even. <br>
     *
     * @param tlvData the tlv info. <br>
     * @return hex <br>
     * @throws IllegalArgumentException throw it when the data is invalid.
     */
    public static String encode(TLVData tlvData) throws IllegalArgumentException {
        // A null entry adds nothing to the output.
        if (tlvData == null) {
            LoggerWrapper.w("BelvoRia", "TLVData is null, return empty array");
            return "";
        }
        int tag = tlvData.getTag();
        String value = tlvData.getValue();
        if (TextUtils.isEmpty(value)) {
            LoggerWrapper.d("BelvoRia", String.format("The user reserve data with tag=%s is invalid", tag));
            throw new IllegalArgumentException(String.format("The user reserve data with tag=%s is invalid", tag));
        }
        // An optional 0x or 0X prefix is dropped before the length check, so "0x" alone fails
        // below.
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
        }
        int length = value.length();
        if (length <= 0 || length % 2 != 0) {
            LoggerWrapper.d("BelvoRia", String.format("The user reserve data with tag=%s is invalid", tag));
            throw new IllegalArgumentException(String.format("The user reserve data with tag=%s is invalid", tag));
        }
        // Encoded as tag, byte length, value. For example, tag 1 with "abcd" gives "0102abcd".
        // Tags or lengths above 255 take more than one byte.
        return HexUtil.toEvenHex(tlvData.getTag()) + HexUtil.toEvenHex(length / 2) + value;
    }
}
