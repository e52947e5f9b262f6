/*
 * Hybrid encryption helpers: a random 32-byte AES key encrypts the payload and is itself wrapped
 * with an RSA public key from AppConfig, and the reverse path unwraps an RSA-encrypted AES key
 * with a private key from AppConfig before decrypting. Both halves travel as Base64 strings joined
 * by CRLF, key first. Separate methods work with an AES key given directly in Base64 and put the
 * IV in front of the ciphertext. Most failures are logged and return null, while rsaEncrypt and
 * rsaDecrypt throw to their callers.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import appconfig.AppConfig;
import utilV2.AppLogger;

public abstract class RsaAesCrypto {

    private static final String TAG = "";

    /*** Decrypts a payload whose first cipher block is the IV.
     * @param key base-64 encoded symmetrical AES key.
     * @param encryptedBase64 base-64 encoded encrypted string.
     * @return Decrypted string.
     */
    public static String decryptAes(String key, String encryptedBase64) {
        try {
            Cipher cipher = Cipher.getInstance("");
            byte[] secret = Base64.decode(key, Base64.NO_WRAP);
            byte[] encoded = Base64.decode(encryptedBase64, Base64.NO_WRAP);
            // The first getBlockSize() bytes are the IV and the rest is ciphertext, the same
            // layout encryptAesBytes writes.
            byte[] iv = Arrays.copyOfRange(encoded, 0, cipher.getBlockSize());
            byte[] encrypted = Arrays.copyOfRange(encoded, cipher.getBlockSize(), encoded.length);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
            byte[] decryptedBytes = cipher.doFinal(encrypted);
            // Decodes with the platform default charset, matching getBytes() in encryptAes.
            return new String(decryptedBytes);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Decrypt error", e);
        }
        return null;
    }

    /***
     * @param response concatenation of base-64 encoded encrypted AES key and encrypted string.
     * @return Decrypted string.
     */
    public static String decryptPayload(String response) {
        // Null or empty input is rejected before any decoding.
        if(TextUtils.isEmpty(response)) {
            AppLogger.logError(TAG, "Decrypt error, encrypted string is null or empty");
            return null;
        }

        // Without the CRLF separator there is no key half to split off.
        if(!response.contains("\r\n")) {
            AppLogger.logError(TAG, "Decrypt error, encrypted string format error");
            return null;
        }

        // Only the first two CRLF-separated parts are read; any later parts are ignored.
        String[] split = response.split("\r\n");
        String aesKeyEnc_base64 = split[0];
        String encrypted_base64 = split[1];

        try {
            byte[] aesKeyEnc = Base64.decode(aesKeyEnc_base64, Base64.NO_WRAP);
            // RSA with PKCS#1 padding unwraps the AES key; if parsePrivateKey returned null, init
            // throws and the catch returns null.
            byte[] aesKey = rsaDecrypt(parsePrivateKey(AppConfig.eStoreCpslKey), aesKeyEnc);
            // The payload half is decrypted in ECB mode under the unwrapped key, so no IV is read.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] encrypted = Base64.decode(encrypted_base64, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            byte[] decryptedBytes = cipher.doFinal(encrypted);
            return new String(decryptedBytes);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Decrypt error", e);
        }

        return null;
    }

    public static String encryptAes(String key, String base64) {
        return encryptAesBytes(key, base64.getBytes());
    }

    /**
     * The cipher generates its own IV on init, read back through getParameters, and the output is
     * that IV followed by the ciphertext, Base64-encoded.
     */
    public static String encryptAesBytes(String key, byte[] payload) {
        try {
            Cipher cipher = Cipher.getInstance("");
            byte[] secret = Base64.decode(key, Base64.NO_WRAP);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"));
            IvParameterSpec ivParameters = cipher.getParameters().getParameterSpec(IvParameterSpec.class);
            byte[] iv = ivParameters.getIV();
            byte[] encrypted = cipher.doFinal(payload);
            // For example, a 16-byte IV and 32 ciphertext bytes give a 48-byte array before
            // Base64.
            byte[] encryptedIv = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, encryptedIv, 0, iv.length);
            System.arraycopy(encrypted, 0, encryptedIv, iv.length, encrypted.length);
            return Base64.encodeToString(encryptedIv, Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Encrypt error", e);
        }
        return null;
    }

    public static String encryptPayload(String base64) {
        return encryptPayloadBytes(base64.getBytes());
    }

    /**
     * A new AES key is made on every call, so each output has its own wrapped key; the result uses
     * the key-CRLF-payload format that decryptPayload splits.
     */
    public static String encryptPayloadBytes(byte[] payload) {
        try {
            byte[] aesKey = new byte[32];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(aesKey);
            // 32 random bytes form an AES-256 key, wrapped with the public key; with a 2048-bit
            // RSA key the wrapped key is 256 bytes.
            String aesKeyEncBase64 = Base64.encodeToString(rsaEncrypt(parsePublicKey(AppConfig.eStoreSlcpKey), aesKey), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            String returnValue = aesKeyEncBase64 + "\r\n" + Base64.encodeToString(cipher.doFinal(payload), Base64.NO_WRAP);
            // Outside the production environment the encrypted body is also logged at debug level.
            if(config.AppConfig.serverEnvironment != config.AppConfig.ServerEnvironment.MTR_PRODUCTION) {
                AppLogger.logDebug(TAG, "encryptedBody: " + returnValue);
            }
            return returnValue;
        } catch (Exception e) {
            AppLogger.logException(TAG, "Encrypt error", e);
        }
        return null;
    }

    /**
     * Turns Base64 PKCS#8 bytes into an RSA private key, returning null for an unknown algorithm
     * or a bad key spec; malformed Base64 makes Base64.decode throw IllegalArgumentException,
     * which is not caught here.
     */
    public static PrivateKey parsePrivateKey(String key) {
        try {
            byte[] keys = Base64.decode(key, Base64.NO_WRAP);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keys);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePrivate(pkcs8EncodedKeySpec);
        } catch (NoSuchAlgorithmException e) {
            AppLogger.logException(TAG, "getPrivateKeyForRSA, NoSuchAlgorithmException, ", e);
        } catch (InvalidKeySpecException e) {
            AppLogger.logException(TAG, "getPrivateKeyForRSA, InvalidKeySpecException, ", e);
        }
        return null;
    }

    /**
     * Turns Base64 X.509 SubjectPublicKeyInfo bytes into an RSA public key, returning null on the
     * same two failures as parsePrivateKey.
     */
    public static PublicKey parsePublicKey(String key) {
        try {
            byte[] keys = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keys);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePublic(x509EncodedKeySpec);
        } catch (NoSuchAlgorithmException e) {
            AppLogger.logException(TAG, "getPublicKeyForRSA, NoSuchAlgorithmException, ", e);
        } catch (InvalidKeySpecException e) {
            AppLogger.logException(TAG, "getPublicKeyForRSA, InvalidKeySpecException, ", e);
        }
        return null;
    }

    /**
     * Unwraps with RSA and PKCS#1 padding; every exception goes to the caller, which in
     * decryptPayload logs it and returns null.
     */
    public static byte[] rsaDecrypt(PrivateKey privateKey, byte[] encryptedPrivateKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(encryptedPrivateKey);
    }

    /**
     * Wraps with RSA and PKCS#1 padding; the input must fit within the key size minus 11 padding
     * bytes, so a 32-byte AES key fits under any common key size.
     */
    public static byte[] rsaEncrypt(PublicKey publicKey, byte[] aesKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(aesKey);
    }
}
