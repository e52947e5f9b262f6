/*
 * Wraps the JCE Cipher for AES in CBC mode with PKCS5 padding by default. encryptAesCbc and
 * decryptAesCbc each turn raw key bytes into a key spec, use a zero-filled 16-byte IV and run one
 * doFinal, returning null if any step throws. generateAesKey yields raw 128-bit key bytes that can
 * be passed straight back into either method.
 */
package crypto;

import android.text.TextUtils;

import app.util2.AppLogger;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtil {
    /**
     * decrypt aes cbc
     */
    public static byte[] decryptAesCbc(byte[] cyBytes, byte[] keyBytes, String algorithm) {
        AppLogger.debug("", "decryptMultiBlockCBC");
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");// 已生成的密钥
        // new byte[16] is zero-filled, so this IV equals the one encryptAesCbc builds, which is
        // what lets the two methods round-trip.
        byte[] iv = new byte[16];
        IvParameterSpec aivtParam = new IvParameterSpec(iv);

        // 4.加解密
        byte[] result = null;
        try {
            // A null or empty algorithm falls back to the transformation encryptAesCbc uses. Any
            // other transformation must accept an IvParameterSpec, or init throws and null is
            // returned.
            Cipher cipher = Cipher.getInstance(
                    TextUtils.isEmpty(algorithm) ? "AES/CBC/PKCS5Padding" : algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key, aivtParam);
            result = cipher.doFinal(cyBytes);
        } catch (final Exception e) {
            AppLogger.debug("", "decryptMultiBlockCBC error = " + e.getMessage());
            return null;
        }
        return result;
    }

    public static byte[] encryptAesCbc(byte[] bytes, byte[] encodedKey) {
        Key aesKey = buildAesKey(encodedKey);
        byte[] result = null;

        byte[] iv = new byte[16];
        IvParameterSpec aiv = new IvParameterSpec(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, aiv);
            result = cipher.doFinal(bytes);
        } catch (final Exception e) {
            return null;
        }

        return result;
    }
    /**
     * 128bit aes key
     * @return aes 密钥
     */
    public static byte[] generateAesKey() {
        KeyGenerator keyGen;
        try {
            keyGen = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
        keyGen.init(128);
        SecretKey sk = keyGen.generateKey();
        return sk.getEncoded();
    }


    public static Key buildAesKey(byte[] encodedKey) {
        return new SecretKeySpec(encodedKey, "AES");
    }
}
