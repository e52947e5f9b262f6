/*
 * Base for code signers. Subclasses build the code as a hex string, and the helpers here encode
 * times and lengths with LengthHexEncoder and unwrap the JSON returned by the CryptoJNI hash and
 * sign calls. parseSignResult turns any result whose resultCode is not "1" into an exception,
 * which carries the failure to the caller.
 */
package com.alipay.plus.android.transit.sign;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.jni.offlinepay.crypto.CryptoJNI;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.tlv.LengthHexEncoder;

import org.json.JSONObject;

public abstract class BaseCodeSigner {
    private static final String TAG = "BelvoRia";
    static final String VERSION = "04";

    public static final String CERT_TYPE_V3 = "ALIPAY_OFFLINE_CERT_V3";

    protected static final String DEFAULT_CURVE_NAME = "secp192k1";
    public abstract String buildSignedCode(String ciphertext,
                                         String privateKey,
                                         long serverTimeMillis,
                                         String certType,
                                         ITransitDelegate delegate) throws Exception;

    /**
     * Truncates milliseconds to whole seconds, so 5999 ms becomes 5. A seconds value above
     * Integer.MAX_VALUE wraps on the int cast.
     */
    protected String encodeTime(long value) {
        return LengthHexEncoder.toHex((int)(value / 1000));
    }

    protected String hashSha1(String ciphertext) throws Exception {
        String sha1Result = CryptoJNI.sha1Digest(ciphertext);
        return parseSignResult(sha1Result);
    }

    /**
     * Malformed JSON is only logged, which leaves resultCode empty, so the check below throws with
     * the raw text. For example, {"resultCode":"1","result":"AB"} returns "AB".
     */
    protected String parseSignResult(String signResult) throws Exception {
        String resultCode = "";
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(signResult);
            result = jsonObject.optString("result");
            resultCode = jsonObject.optString("resultCode");
        } catch (Throwable e) {
            LoggerWrapper.e(TAG, "", e);
        }
        if (!TextUtils.equals(resultCode, "1")) {
            throw new Exception("sign failed! > " + signResult);
        }
        return result;
    }

    /**
     * Counts the bytes in a hex string, so 6 hex characters give 3.
     */
    protected String encodeLength(String data) {
        return LengthHexEncoder.toHex(data.length() / 2);
    }
}
