/*
 * Encrypts and decrypts strings with AES in GCM mode and carries ciphertext as unwrapped Base64.
 * The String and SecretKey entry points reduce to raw key bytes and then to encrypt or decrypt.
 * Both take the IV from the AESEncryptIV string held by SJQRMobileSDKHelper, so that value must be
 * set before any call, and a round trip only works under the same key and IV. encryptData and
 * decryptData return an empty string for empty input or a null key and wrap other failures in SDK
 * exceptions.
 */
package com.brabeto.sjqr.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.brabeto.sjqr.exception.SJQRMobileSDKDecryptException;
import com.brabeto.sjqr.exception.SJQRMobileSDKEncryptException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES Util
 */
public class SJQRMobileSDKAESUtils {

    /**
     * 将byte转换为字符串
     */
    private final static String HEX = "0123456789ABCDEF";

    /**
     * 解密
     *
     * @param privateKey 私钥
     * @param datum      密文
     * @return 明文
     */
    public static String decode(SecretKeySpec privateKey, String datum) throws Exception {
        // A null key returns the input unchanged, still Base64 ciphertext, rather than failing.
        if (privateKey == null) {
            return datum;
        }
        return decode(privateKey.getEncoded(), datum);
    }


    /**
     * 解密
     *
     * @param privateKey 私钥
     * @param datum      密文
     * @return 明文
     */
    private static byte[] decrypt(byte[] privateKey, byte[] datum) throws Exception {
        SecretKey secretKey = new SecretKeySpec(privateKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // GCM checks an authentication tag, so a wrong key, a wrong IV or altered ciphertext makes
        // doFinal throw rather than return garbage.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(SJQRMobileSDKHelper.getInstance().AESEncryptIV.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(datum);
    }

    public static String decryptData(SecretKey key,String encryptData) throws SJQRMobileSDKDecryptException {

        // Empty or null ciphertext, or a null key, yields an empty string, whereas the decode
        // overloads pass the text through on a null key.
        if (TextUtils.isEmpty(encryptData) || key == null) {
            return "";
        }

        try {
            return decode(key, encryptData);
        } catch (Exception e) {
            // Only the message of the underlying failure is carried into the SDK exception.
            throw new SJQRMobileSDKDecryptException(e.getMessage());
        }
    }

    /**
     * 加密
     *
     * @param privateKey 私钥
     * @param datum      明文
     * @return 密文
     */
    public static String encode(SecretKey privateKey, String datum) throws Exception {

        if (privateKey == null) {
            return datum;
        }
        return encode(privateKey.getEncoded(), datum);
    }

    private static String encode(byte[] privateKey, String datum) throws Exception {
        // Example: three UTF-8 plaintext bytes give 19 cipher bytes including the 16-byte tag,
        // which encode to 28 Base64 characters with no line breaks.
        return Base64.encodeToString(encrypt(privateKey, datum.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * 加密
     *
     * @param privateKey 私钥
     * @param rawText    明文
     * @return 密文
     */
    private static byte[] encrypt(byte[] privateKey, byte[] rawText) throws Exception {
        SecretKey secretKey = new SecretKeySpec(privateKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(SJQRMobileSDKHelper.getInstance().AESEncryptIV.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(rawText);
    }


    public static String encryptData(SecretKey key,String data) throws SJQRMobileSDKEncryptException {
        if (TextUtils.isEmpty(data) || key == null) {
            return "";
        }

        try {
            return encode(key, data);
        } catch (Exception e) {
            throw new SJQRMobileSDKEncryptException(e.getMessage());
        }
    }

    private static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // Each pair of hex digits becomes one byte: A0 is 160 and is stored as -96, and an odd
            // trailing digit is dropped.
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0x0f after the shift keeps negative bytes in range, so -96 (0xA0) gives
            // A then 0.
            result.append(HEX.charAt((buf[i] >> 4) & 0x0f)).append(HEX.charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }

    public static String decode(SecretKey privateKey, String datum) throws Exception {
        if (privateKey == null) {
            return datum;
        }
        return decode(privateKey.getEncoded(), datum);
    }

    public static String decode(byte[] privateKey, String datum) throws Exception {
        // Bytes are turned into text with the platform default charset, while encode reads the
        // plaintext as UTF-8.
        byte[] b = decrypt(privateKey, Base64.decode(datum, Base64.NO_WRAP));
        return new String(b);
    }


}
