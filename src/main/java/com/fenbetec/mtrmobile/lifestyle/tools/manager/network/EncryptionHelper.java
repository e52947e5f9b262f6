package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.text.TextUtils;
import android.util.Base64;

import config.AppConfig;
import utilV2.LogUtil2;

import java.security.InvalidKeyException;
import java.security.Key;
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

public class EncryptionHelper {

    private static final String LOG_TAG = "c";

    /**
     * Note that this method will only decrypt AES encryption
     *
     * @param keyStr      : AES Key in Base64 String
     * @param encryptStr: Encrypted String in Base64 String
     * @return Decrypted Character String
     */
    public static String decryptAes(String keyStr, String encryptStr) {
        String decrypted = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            // Decode the input key and data from base64 to byte array
            byte[] aesKeyArray = Base64.decode(keyStr, Base64.NO_WRAP);
            byte[] encryptedData = Base64.decode(encryptStr, Base64.NO_WRAP);

            byte[] ivArray = Arrays.copyOfRange(encryptedData, 0, cipher.getBlockSize());
            byte[] encodedDataArray =
                    Arrays.copyOfRange(encryptedData, cipher.getBlockSize(), encryptedData.length);

            // Convert the AES Key input to a key used for decryption
            Key key = new SecretKeySpec(aesKeyArray, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(ivArray);
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

            //Decrypt the data
            byte[] decryptedData = cipher.doFinal(encodedDataArray);

            decrypted = new String(decryptedData);
        } catch (Exception e) {
            LogUtil2.logException(LOG_TAG, "Decrypt error", e);
        }
        return decrypted;
    }

    public static String encryptAes(String keyStr, String plainText) {
        return encryptAesWithIv(keyStr, plainText.getBytes());
    }

    /**
     * Note that this method will only encrypt AES encryption
     *
     * @param keyStr:  AES Key in Base64 String
     * @param plainText: Plain text byte array
     * @return IV followed by the encrypted data in Base64 String
     */
    public static String encryptAesWithIv(String keyStr, byte[] plainText) {
        String encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // Decode the input key from base64 to byte array
            byte[] aesKeyArray = Base64.decode(keyStr, Base64.NO_WRAP);
            // Convert the AES Key input to a key used for encryption
            Key key = new SecretKeySpec(aesKeyArray, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // Get the IV
            IvParameterSpec ivSpec = cipher.getParameters().getParameterSpec(IvParameterSpec.class);
            byte[] iv = ivSpec.getIV();

            // Block cipher
            byte[] encryption = cipher.doFinal(plainText);
            // The final byte[] include IV to be sent

            byte[] finalPayload = new byte[iv.length + encryption.length];
            System.arraycopy(iv, 0, finalPayload, 0, iv.length);
            System.arraycopy(encryption, 0, finalPayload, iv.length, encryption.length);

            // Encode the IV and encrypted data in Base64
            encrypted = Base64.encodeToString(finalPayload, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil2.logException(LOG_TAG, "Encrypt error", e);
        }

        return encrypted;
    }

    /**
     * Note that this method will only encrypt AES + RSA Hybrid encryption
     *
     * @param plainText: Plain text byte array
     * @return encryptedBody
     */
    public static String encryptHybrid(byte[] plainText) {
        String encrypted = null;
        try {
            String encryptedBody = null;

            byte[] aesKeyArray = new byte[32];
            new SecureRandom().nextBytes(aesKeyArray);

            byte[] encryptedAesKey = rsaEncrypt(getPublicKey(AppConfig.eStoreSlcpKey), aesKeyArray);
            String encodedEncryptedAesKey = Base64.encodeToString(encryptedAesKey, Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            Key key = new SecretKeySpec(aesKeyArray, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            String encodedBody = Base64.encodeToString(cipher.doFinal(plainText), Base64.NO_WRAP);

            encryptedBody = encodedEncryptedAesKey + "\r\n" + encodedBody;
            encrypted = encryptedBody;

            if (AppConfig.environment != AppConfig.AppEnvironment.MTR_PRODUCTION) {
                LogUtil2.logDebug(LOG_TAG, "encryptedBody: " + encryptedBody);
            }

        } catch (Exception e) {
            LogUtil2.logException(LOG_TAG, "Encrypt error", e);
        }
        return encrypted;
    }

    /**
     * Note that this method will only encrypt AES + RSA Hybrid encryption
     *
     * @param plainText: Character String
     * @return encryptedBody
     */
    public static String encryptHybridString(String plainText) {
        return encryptHybrid(plainText.getBytes());
    }


    /**
     * @param base64Str : RSA Private Key in Base64 String
     * @return RSA Private Key PrivateKey Format
     */
    public static PrivateKey getPrivateKey(String base64Str) {
        PrivateKey pvtKey = null;
        try {
            byte[] pkcs8EncodedBytes = Base64.decode(base64Str, Base64.NO_WRAP);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(pkcs8EncodedBytes);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            pvtKey = factory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            LogUtil2.logException(LOG_TAG, "getPrivateKeyForRSA, NoSuchAlgorithmException, ", e);
        } catch (InvalidKeySpecException e) {
            LogUtil2.logException(LOG_TAG, "getPrivateKeyForRSA, InvalidKeySpecException, ", e);
        }
        return pvtKey;
    }

    /**
     * @param base64Str : RSA Public Key in Base64 String
     * @return RSA Public Key PublicKey Format
     */
    public static PublicKey getPublicKey(String base64Str) {
        PublicKey pubKey = null;
        try {
            byte[] pkcs8PublicBytes = Base64.decode(base64Str, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pkcs8PublicBytes);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            pubKey = factory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            LogUtil2.logException(LOG_TAG, "getPublicKeyForRSA, NoSuchAlgorithmException, ", e);
        } catch (InvalidKeySpecException e) {
            LogUtil2.logException(LOG_TAG, "getPublicKeyForRSA, InvalidKeySpecException, ", e);
        }
        return pubKey;
    }

    /**
     * @param key       : RSA Private Key
     * @param inputData : Input Data as byte array
     * @return Decrypted byte array
     */
    public static byte[] rsaDecrypt(PrivateKey key, byte[] inputData)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        byte[] decrypted = rsa.doFinal(inputData);
        return decrypted;
    }

    public static byte[] rsaEncrypt(PublicKey key, byte[] inputData)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = rsa.doFinal(inputData);
        return encrypted;
    }

    /**
     * Note that this method will only decrypt AES + RSA Hybrid encryption
     *
     * @param encryptStr: Encrypted String in Base64 String delimited by CRLF
     * @return Decrypted Character String
     */
    public static String decryptHybrid(String encryptStr) {

        String decrypted = null;

        if (TextUtils.isEmpty(encryptStr)) {
            LogUtil2.logError(LOG_TAG, "Decrypt error, encrypted string is null or empty");
            return null;
        }
        if (!encryptStr.contains("\r\n")) {
            LogUtil2.logError(LOG_TAG, "Decrypt error, encrypted string format error");
            return null;
        }

        String[] parts = encryptStr.split("\r\n");
        String encryptedAesDataStr = parts[0]; // Encrypted AES Key in Base64 String
        String encodedDataStr = parts[1]; // Encoded Data in Base64 String

        try {
            //Decode the AES Key from Base64 String to byte array
            byte[] encryptedAesData = Base64.decode(encryptedAesDataStr, Base64.NO_WRAP);
            //Decrypt the Encrypted AES Key with RSA Private Key
            final byte[] decryptedAESKey = rsaDecrypt(getPrivateKey(AppConfig.eStoreCpslKey), encryptedAesData);
            //Instantiate cipher object
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            //Decode the encoded data from Base64 String to byte array of raw encrypted data
            byte[] encryptedData = Base64.decode(encodedDataStr, Base64.NO_WRAP);
            //Convert the decrypted AES Key byte array to a key for decryption
            Key key = new SecretKeySpec(decryptedAESKey, "AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            //Decrypt the raw encrypted data
            byte[] decryptedData = cipher.doFinal(encryptedData);
            decrypted = new String(decryptedData);
        } catch (Exception e) {
            LogUtil2.logException(LOG_TAG, "Decrypt error", e);

        }
        return decrypted;
    }

}
