/*
 * Builds an offline code as a hex string. The payload is the offline data plus the expiry in
 * seconds, with reserve TLVs for ALIPAY_OFFLINE_CERT_V3 or a fixed "04" prefix for other types.
 * The payload is hashed via sha1Hex, the digest is signed with ECDSA on secp192k1 through
 * CryptoJNI, and the result is payload, signature length in bytes, then signature. Both native
 * results go through parseSignResult, which throws unless resultCode is "1".
 */
package com.alipay.plus.android.transit.encoding;

import android.text.TextUtils;

import com.alipay.plus.android.jni.offlinepay.crypto.CryptoJNI;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.TLVData;
import com.alipay.plus.android.transit.util.HexUtil;
import com.alipay.plus.android.transit.util.TlvEncoder;

import java.util.List;

/**
 * it is also used for the cert V3 <br>
 */
public class OfflineCodeGenerator extends BaseCodeGenerator {

    /**
     * {@inheritDoc}
     */
    @Override
    public String generate(String offlineData, String privateKey, long expiredTime, String certType, ITransitDelegate transitDelegate) throws Exception {

        if (TextUtils.isEmpty(offlineData) || TextUtils.isEmpty(privateKey) || expiredTime <= 0) {
            throw new IllegalArgumentException("The offline data is invalid.");
        }

        String userReserveData;
        // V3 layout: offline data, expiry hex, reserve count hex, then each encoded TLV. For
        // example, expiredTime 1000000 ms becomes 1000 s, "03e8", followed by "00" when there are
        // no reserves.
        if ("ALIPAY_OFFLINE_CERT_V3".equalsIgnoreCase(certType)) {
            userReserveData = offlineData + timeSlotHex(expiredTime);
            if (transitDelegate != null) {
                List<TLVData> userReserves = transitDelegate.getV3UserReserves();
                if (userReserves != null && userReserves.size() > 0) {
                    userReserveData += HexUtil.toEvenHex(userReserves.size());
                    for (TLVData reserve : userReserves) {
                        userReserveData += TlvEncoder.encode(reserve);
                    }
                } else {
                    //the reserve count=0
                    userReserveData += "00";
                }
            } else {
                //the reserve count=0
                userReserveData += "00";
            }
        } else {
            userReserveData = offlineData + timeHexWithPrefix(expiredTime);
        }

        String sha1Digest = sha1Hex(userReserveData);

        String signedXml = signPayload(sha1Digest, privateKey);

        // lengthHex counts bytes, not characters; for example, a 140-character signature gives 70,
        // "46".
        return userReserveData + lengthHex(signedXml) + signedXml;
    }

    private String signPayload(String payload, String privateKey) {
        String signResult = CryptoJNI.ecdsaSign(payload, privateKey, "secp192k1");
        return parseSignResult(signResult);
    }

    private String timeHexWithPrefix(long expiredTime) {
        //the prefix is 0x04
        return "04" + timeSlotHex(expiredTime);
    }
}
