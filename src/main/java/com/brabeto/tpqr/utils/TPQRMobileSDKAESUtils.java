/*
 * Wraps AES-GCM encryption and decryption of strings for callers holding a SecretKey, and adds hex
 * conversion helpers. encryptData and decryptData reject empty input and a null key, then pass
 * through encode or decode. Those take the raw key bytes, run the cipher with the shared IV from
 * TPQRMobileSDKHelper, and Base64-encode or decode the result. Both directions read the same IV,
 * so data encrypted here can only be decrypted with that same IV value.
 */
package com.brabeto.tpqr.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.brabeto.tpqr.exception.TPQRMobileSDKDecryptException;
import com.brabeto.tpqr.exception.TPQRMobileSDKEncryptException;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TPQRMobileSDKAESUtils {
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Any cipher or Base64 failure is rethrown as TPQRMobileSDKDecryptException, carrying only the
     * original message.
     */
    public static String decryptData(SecretKey secretKey, String encrypted) throws TPQRMobileSDKDecryptException {
        if (!TextUtils.isEmpty(encrypted) && secretKey!=null) {
            try {
                return decode(secretKey, encrypted);
            } catch (Exception e) {
                throw new TPQRMobileSDKDecryptException(e.getMessage());
            }
        } else {
            return "";
        }
    }

    public static String encryptData(SecretKey secretKey, String data) throws TPQRMobileSDKEncryptException {
        if (!TextUtils.isEmpty(data) && secretKey!=null) {
            try {
                return encode(secretKey, data);
            } catch (Exception e) {
                throw new TPQRMobileSDKEncryptException(e.getMessage());
            }
        } else {
            return "";
        }
    }

    /**
     * Reads two hex digits per byte, so an odd trailing digit is dropped. "FF" parses to 255, and
     * byteValue turns it into -1.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }


    /**
     * Each byte becomes two uppercase digits: -91 (0xA5) gives high nibble 10 -> 'A' and low
     * nibble 5 -> '5'. The & 0x0f undoes the sign extension from the shift.
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            result.append(HEX.charAt((buf[i] >> 4) & 0x0f));
            result.append(HEX.charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }

    private static byte[] decrypt(byte[] secreKey, byte[] encrypted) throws Exception {

        Key key = new SecretKeySpec(secreKey, "AES");

        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");

        // The IV is the helper's AESEncryptIV string as UTF-8 bytes, and it must match the IV used
        // in encrypt.
        c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(TPQRMobileSDKHelper.getInstance().AESEncryptIV
                .getBytes(StandardCharsets.UTF_8)));

        byte[] decrypted = c.doFinal(encrypted);
        return decrypted;
    }

    public static String decode(SecretKeySpec keySpec, final String enCode)
            throws Exception {
        // A null key returns the input unchanged rather than failing.
        if (keySpec == null) {
            return enCode;
        } else {
            byte[] raw = keySpec.getEncoded();
            return decode(raw, enCode);
        }
    }

    public static String decode(SecretKey keySpec, final String enCode)
            throws Exception {
        if (keySpec == null) {
            return enCode;
        } else {
            byte[] raw = keySpec.getEncoded();
            return decode(raw, enCode);
        }
    }

    public static String decode(byte[] secreKey, final String enCode)
            throws Exception {
        // Expects NO_WRAP Base64 as produced by encode, then returns the decrypted bytes as a
        // String.
        byte[] tobeDecode = Base64.decode(enCode, Base64.NO_WRAP);
        byte[] decryptPassed = decrypt(secreKey, tobeDecode);
        String decryptString = new String(decryptPassed);
        return decryptString;
    }

    private static byte[] encrypt(byte[] secreKey, byte[] tobeEncrypt) throws Exception {
        Key key = new SecretKeySpec(secreKey, "AES");

        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");

        c.init(Cipher.ENCRYPT_MODE, key,
                new IvParameterSpec(TPQRMobileSDKHelper.getInstance().AESEncryptIV
                        .getBytes(StandardCharsets.UTF_8)));

        // encrypt the values

        byte[] encrypted = c.doFinal(tobeEncrypt);
        return encrypted;
    }

    public static String encode(SecretKey keySpec, String toBeEncode)
            throws Exception {
        // As with decode, a null key passes the text through unencrypted.
        if (keySpec == null) {
            return toBeEncode;
        } else {
            byte[] raw = keySpec.getEncoded();
            return encode(raw, toBeEncode);
        }
    }

    private static String encode(byte[] secreKey, String toBeEncode)
            throws Exception {
        byte[] tobeEncrypt = toBeEncode.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = encrypt(secreKey, tobeEncrypt);

        // The output holds only the ciphertext and tag, with no IV prefix, unlike
        // TPQRMobileSDKAESGCMUtil.encrypt.
        String base64encryptString = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        return base64encryptString;

    }

}
