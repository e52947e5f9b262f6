/*
 * Encrypts and decrypts strings with AES-GCM under a key derived for each message from a caller
 * secret and a random 16-byte salt through PBKDF2KeyHelper. Encryption packs the salt, then a
 * 12-byte IV, then the ciphertext with its 128-bit tag into one Base64 string without line wraps,
 * and decrypt splits that same layout apart, so the two methods must change together. Any failure
 * is logged and returned as null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import utilV2.AppLogger;

public abstract class AesGcmCrypto {
    private final static String TAG = RsaAesCrypto.class.getSimpleName();
    /*** Decrypts a payload laid out as salt (16 bytes), IV (12 bytes) and AES-GCM ciphertext.
     * @param cipherText secret from which the AES key is derived together with the salt.
     * @param encryptedBase64 base-64 encoded encrypted string.

     * @return Decrypted string.
     */
    public static String decrypt(String cipherText, String encryptedBase64) {

        try {
            byte[] decode = Base64.decode(encryptedBase64, Base64.NO_WRAP);
            byte[] salt = new byte[16];
            byte[] iv = new byte[12];
            // Decoded input shorter than 28 bytes gives a negative array size here, which throws
            // and ends in the catch as null.
            byte[] encryptedBuffer = new byte[decode.length - salt.length - iv.length];
            System.arraycopy(decode, 0, salt, 0, salt.length);
            System.arraycopy(decode, salt.length, iv, 0, iv.length);
            System.arraycopy(decode, salt.length + iv.length, encryptedBuffer, 0, encryptedBuffer.length);
            // The same secret with the stored salt rebuilds the encryption key; a different secret
            // or altered bytes make doFinal fail the GCM tag check, so null is returned.
            SecretKey secretKey = deriveSecretKey(cipherText, salt);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            byte[] decryptedBytes = cipher.doFinal(encryptedBuffer);
            // Decodes with the platform default charset, matching the getBytes() call in encrypt.
            return new String(decryptedBytes);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Decrypt error", e);
        }
        return null;
    }

    /**
     * Encrypts the string's bytes in the platform default charset; the second argument is the
     * plaintext.
     */
    public static String encrypt(String cipherText, String encryptedBase64) {
        return encryptBytes(cipherText, encryptedBase64.getBytes());
    }

    public static String encryptBytes(String cipherText, byte[] payload) {
        try {
            byte[] salt = new byte[16];
            byte[] iv = new byte[12];

            // A fresh random salt and IV on each call give a different key and IV every time, so
            // encrypting the same text twice yields different output.
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(salt);
            secureRandom.nextBytes(iv);
            SecretKey secretKey = deriveSecretKey(cipherText, salt);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            byte[] bArr = cipher.doFinal(payload);
            // 28 is the salt length 16 plus the IV length 12; for example, a 5-byte payload
            // becomes 5 + 16 tag bytes = 21, giving 49 bytes before Base64.
            byte[] outputStream = new byte[bArr.length + 28];
            System.arraycopy(salt, 0, outputStream, 0, salt.length);
            System.arraycopy(iv, 0, outputStream, salt.length, iv.length);
            System.arraycopy(bArr, 0, outputStream, 28, bArr.length);
            return Base64.encodeToString(outputStream, Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Encrypt error", e);
        }
        return null;
    }

    /**
     * Returns null when the helper returns null or throws; cipher.init then rejects the null key
     * and the calling method returns null.
     */
    private static SecretKey deriveSecretKey(String deviceId, byte[] salt) {
        try {
            byte[] derivedKey = PBKDF2KeyHelper.INSTANCE.deriveKey(deviceId,salt);
            if(derivedKey != null){
                return new SecretKeySpec(derivedKey, "AES");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, "Encrypt error", e);
        }
        return null;
    }

}
