/*
 * Encrypts and decrypts strings with AES-GCM under a Base64-encoded key, and picks a key from
 * configuration by version number. encrypt draws a fresh 12-byte nonce, builds the cipher through
 * getSecretKey and initCipher, and Base64-encodes the nonce followed by the ciphertext. decrypt
 * splits that same layout back apart, so both methods must use the same nonce length and tag size.
 * Null or empty input yields an empty string in both directions.
 */
package com.brabeto.tpqr.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.brabeto.tpqr.BuildConfig;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TPQRMobileSDKAESGCMUtil {

    private static final String ALGORITHM = "AES/GCM/NoPadding";
    /**
     * The GCM authentication tag is 128 bits, so doFinal appends 16 bytes to each ciphertext on
     * encrypt and checks them on decrypt.
     */
    private static final int TAG_LENGTH_BIT = 128;
    private static final int IV_LENGTH_BYTE = 12;
    private static final Charset UTF_8 = StandardCharsets.UTF_8;
    private static final String ALGORITHM_TYPE = "AES";
    private static String TAG = "TPQRMobileSDKAESGCMUtil";

    // return base64 encoded here
    public static String encrypt(String sKey, String pInput) throws Exception {

        if (pInput!=null && !pInput.isEmpty()){
            byte[] IV = getRandomNonce(IV_LENGTH_BYTE);

            if(BuildConfig.ISDEBUG) {
                new StringBuilder().append("HEX IV : ").append(TPQRMobileSDKAESUtils.toHex(IV));
            }
            Cipher cipher = initCipher(Cipher.ENCRYPT_MODE, getSecretKey(sKey), IV);
            byte[] cipherText = cipher.doFinal(pInput.getBytes(UTF_8));
            // The layout is nonce, then ciphertext with tag. Encrypting "hello" gives 12 + 5 + 16
            // = 33 bytes, which Base64 turns into 44 characters.
            byte[] cipherTextWithIvSize = ByteBuffer.allocate(IV.length + cipherText.length).put(IV).put(cipherText).array();
            // return base64 to cipher
            String output = Base64.encodeToString(cipherTextWithIvSize, Base64.NO_WRAP);
            return output;
        }else {
            return "";
        }

    }

    public static byte[] getRandomNonce(int numBytes) {
        byte[] nonce = new byte[numBytes];
        new SecureRandom().nextBytes(nonce);
        return nonce;
    }

    public static SecretKey getSecretKey(String sKey) {
        // The decoded key must be 16, 24 or 32 bytes long for AES; otherwise cipher.init in
        // initCipher throws InvalidKeyException.
        byte[] sKeyByteResult = Base64.decode(sKey, Base64.NO_WRAP);
        SecretKey secretKey = new SecretKeySpec(sKeyByteResult, ALGORITHM_TYPE);
        return secretKey;
    }

    private static Cipher initCipher(int opMode, SecretKey secretKey, byte[] IV)
            throws InvalidAlgorithmParameterException,
            NoSuchPaddingException,
            NoSuchAlgorithmException,
            InvalidKeyException {

        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(opMode, secretKey, new GCMParameterSpec(TAG_LENGTH_BIT, IV));
        return cipher;

    }

    // return raw string here
    public static String decrypt(String sKey, String pInput) throws Exception {
        if (pInput!=null && !pInput.isEmpty()){
            // The first 12 bytes are taken as the nonce; input that decodes to fewer than 12 bytes
            // makes bb.get throw BufferUnderflowException.
            ByteBuffer bb = ByteBuffer.wrap(Base64.decode(pInput, Base64.NO_WRAP));
            byte[] IV = new byte[IV_LENGTH_BYTE];
            bb.get(IV);

            byte[] cipherText = new byte[bb.remaining()];
            bb.get(cipherText);

            Cipher cipher = initCipher(Cipher.DECRYPT_MODE, getSecretKey(sKey), IV);
            // Throws AEADBadTagException if the key, nonce or data do not match what encrypt
            // produced.
            byte[] plainText = cipher.doFinal(cipherText);

            return new String(plainText, UTF_8);
        }else {
            return "";
        }

    }

    /**
     * Looks up keyVer1 and keyVer2 in configuration and returns the Base64 key configured for
     * whichever one equals versionNum. If neither matches, it returns an empty string. versionNum
     * must not be null, since equals is called on it.
     */
    public static String getKeyVerValueByVersionNum(String versionNum, TPQRMobileSDKConfigHelper configHelper) {
        String keyVerValue = "";
        String keyVer1 = configHelper.getConfigValue("keyVer1");
        String keyVer2 = configHelper.getConfigValue("keyVer2");

        // release build compared with the production version: production keys are used
        if (versionNum.equals(keyVer1)) {
            if (TextUtils.equals("pro", "pro")) {
                keyVerValue = configHelper.getConfigValue("proKeyVer1Base64");
            } else {
                keyVerValue = configHelper.getConfigValue("keyVer1Base64");
            }
        } else if (versionNum.equals(keyVer2)) {
            if (TextUtils.equals("pro", "pro")) {
                keyVerValue = configHelper.getConfigValue("proKeyVer2Base64");
            } else {
                keyVerValue = configHelper.getConfigValue("keyVer2Base64");
            }
        }
        return keyVerValue;
    }
}
