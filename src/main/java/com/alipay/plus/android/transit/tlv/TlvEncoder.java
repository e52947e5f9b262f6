/*
 * Encodes one TLVData as hex text: tag, byte length, then value, with the tag and length both
 * rendered by LengthHexEncoder. Null input yields an empty string. An empty or odd-length value
 * throws IllegalArgumentException, which propagates out of OfflineCodeGenerator.buildSignedCode.
 */
package com.alipay.plus.android.transit.tlv;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.transit.model.TLVData;

public class TlvEncoder {
    private static final String tlvClassName = TLVData.class.getName();

    public static String encode(TLVData tlvData) throws IllegalArgumentException {
        if (tlvData == null) {
            LoggerWrapper.w("BelvoRia", "TLVData is null, return empty array");
            return "";
        }
        int nTag = tlvData.getTag();
        String value = tlvData.getValue();
        if (TextUtils.isEmpty(value)) {
            LoggerWrapper.d("BelvoRia", String.format("The user reserve data with tag=%s is invalid", nTag));
            throw new IllegalArgumentException(String.format("The user reserve data with tag=%s is invalid", nTag));
        }
        // A 0x or 0X prefix is removed before measuring, so "0xABCD" and "ABCD" both encode as 2
        // bytes.
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
        }
        int len = value.length();
        // The length can be 0 only after stripping, as for the value "0x". The characters
        // themselves are not checked to be hex digits.
        if (len <= 0 || len % 2 != 0) {
            LoggerWrapper.d("BelvoRia", String.format("The user reserve data with tag=%s is invalid", nTag));
            throw new IllegalArgumentException(String.format("The user reserve data with tag=%s is invalid", nTag));
        }
        StringBuilder builder = new StringBuilder();
        builder.append(LengthHexEncoder.toHex(tlvData.getTag()))
                .append(LengthHexEncoder.toHex(len / 2))
                .append(value);
        return builder.toString();
    }
}
