/*
 * Builds a signed offline code in hex. The body is the cert data, a time field and, for V3 certs,
 * user reserve TLVs. A SHA-1 of the body is signed with ECDSA on the default curve, and the
 * signature is appended after its length. The V3 check ignores case, and any other cert type, null
 * included, uses the version-prefixed plain header.
 */
package com.alipay.plus.android.transit.sign;

import android.text.TextUtils;

import com.alipay.plus.android.jni.offlinepay.crypto.CryptoJNI;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.TLVData;
import com.alipay.plus.android.transit.tlv.LengthHexEncoder;
import com.alipay.plus.android.transit.tlv.TlvEncoder;

import java.util.List;

public class OfflineCodeGenerator extends BaseCodeSigner {

    @Override
    public String buildSignedCode(String origin, String key, long generateTime, String certType,
                                ITransitDelegate delegate) throws Exception {
        // Rejects missing cert data, a missing key or a non-positive time before any native call.
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(key) || generateTime <= 0) {
            throw new IllegalArgumentException("The offline data is invalid.");
        }
        String offlineCode;
        if (CERT_TYPE_V3.equalsIgnoreCase(certType)) {
            StringBuilder v3CodeBuilder = new StringBuilder(origin).append(encodeTime(generateTime));
            List<TLVData> userReserves = delegate != null ? delegate.getV3UserReserves() : null;
            // Writes a count followed by each TLV. When there are no reserves, or no delegate, a
            // single "00" count byte is written instead.
            if (userReserves != null && userReserves.size() > 0){
                v3CodeBuilder.append(LengthHexEncoder.toHex(userReserves.size()));
                for (TLVData tlvData : userReserves) {
                    v3CodeBuilder.append(TlvEncoder.encode(tlvData));
                }
            } else {
                v3CodeBuilder.append("00");
            }
            offlineCode = v3CodeBuilder.toString();
        } else {
            offlineCode = new StringBuilder(origin).append(buildPlainHeader(generateTime)).toString();
        }
        // The hash covers the whole body built above, and the signature is computed over that hash
        // result rather than over the body.
        String hashCode = hashSha1(offlineCode);
        String signature = signData(hashCode, key);
        // Layout is body, signature length, signature; for example, a 140-hex-char signature gets
        // the length toHex(70).
        StringBuilder builder = new StringBuilder(offlineCode)
                .append(encodeLength(signature))
                .append(signature);
        return builder.toString();
    }

    private String buildPlainHeader(long generateTime) {
        // VERSION precedes the time only in the non-V3 layout.
        StringBuilder builder = new StringBuilder(VERSION)
                .append(encodeTime(generateTime));
        return builder.toString();
    }

    private String signData(String hashCode, String key) throws Exception {
        String result = CryptoJNI.ecdsaSign(hashCode, key, DEFAULT_CURVE_NAME);
        return parseSignResult(result);
    }
}
