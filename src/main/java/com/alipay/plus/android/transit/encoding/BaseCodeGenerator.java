package com.alipay.plus.android.transit.encoding;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.jni.offlinepay.crypto.CryptoJNI;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.util.HexUtil;

import org.json.JSONObject;

/**
 * Shared helpers for code generators. Every hex piece has even length so it maps to whole bytes.
 */
public abstract class BaseCodeGenerator {

    /**
     * generate the content of Alipay code. <br>
     *
     * @param offlineData     the offline data, which contains the user info and cert. <br>
     * @param privateKey      the private key which is used for sign the payload. <br>
     * @param expiredTime     the expired time for the offline data. <br>
     * @param certType        the cert type, which specifies the verify way. <br>
     * @param transitDelegate the transit delegate, which allows adding the custom reserve tlv data. <br>
     * @return the content of transit
     * @throws Exception throw it if exception occurs.
     */
    public abstract String generate(String offlineData, String privateKey, long expiredTime, String certType, ITransitDelegate transitDelegate) throws Exception;

    /**
     * calculate the hexadecimal for the time.
     *
     * @param expiredTime the offline data is valid to this time.
     * @return hex
     */
    protected String timeSlotHex(long expiredTime) {
        // Milliseconds become seconds and are then cast to int. Values past Integer.MAX_VALUE
        // seconds wrap, and negatives print as eight hex digits.
        return HexUtil.toEvenHex((int) (expiredTime / 1000));
    }

    /**
     * calculate the sha1 of the input data.
     *
     * @param hexData the input hex data for calculating its sha1.
     * @return hex
     */
    protected String sha1Hex(String hexData) {
        // The native digest returns the same JSON shape as signing, so the same parser extracts
        // the hex.
        String sha1Digest = CryptoJNI.sha1Digest(hexData);
        return parseSignResult(sha1Digest);
    }

    /**
     * Returns "result" only when "resultCode" is "1". Unparsable JSON leaves resultCode empty, so
     * it fails too.
     */
    protected String parseSignResult(String signResult) {
        try {
            String data = "";
            String resultCode = "";
            try {
                JSONObject jsonObject = new JSONObject(signResult);
                data = jsonObject.optString("result");
                resultCode = jsonObject.optString("resultCode");
            } catch (Throwable e) {
                LoggerWrapper.e("BelvoRia", "", e);
            }
            if (!TextUtils.equals(resultCode, "1")) {
                throw new Exception("sign failed! > " + signResult);
            }
            return data;
        } catch (Throwable t) {
            // Rethrows the checked Exception unchecked, so callers receive it even though this
            // method declares no throws.
            throw sneakyThrow(t);
        }
    }

    protected String lengthHex(String data) {
        // Byte count of a hex string, e.g. 128 chars gives "40". An odd length rounds down.
        return HexUtil.toEvenHex(data.length() / 2);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
