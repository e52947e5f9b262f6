package com.brabeto.sjqr.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.brabeto.sjqr.exception.SJQRMobileSDKInvalidRequestException;
import com.brabeto.sjqr.exception.SJQRMobileSDKKeystoreCreateKeyPairException;
import com.brabeto.sjqr.exception.SJQRMobileSDKKeystoreGetSecretKeyException;
import com.brabeto.sjqr.exception.SJQRMobileSDKKeystoreInitException;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * One AES key per alias for the SDK's stored data. On first use the key is made from a secure
 * random source, wrapped with an RSA key pair that the Android keystore holds under the same alias,
 * and kept wrapped in the app's own preferences; later calls unwrap that same key.
 */
public class SJQRMobileSDKKeystore {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String PREFERENCES = "SJQRMobileSDKKeystore";
    private static final String WRAP_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static KeyStore keyStore;
    private static Context appContext;

    public static void turnInit(Context context) throws SJQRMobileSDKKeystoreInitException, SJQRMobileSDKInvalidRequestException {
        if (context == null) {
            throw new SJQRMobileSDKInvalidRequestException("The Context cannot be null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
        } catch (Exception ex) {
            throw new SJQRMobileSDKKeystoreInitException(ex.getMessage());
        }
    }

    public static SecretKey getSecretKey(String alias) throws SJQRMobileSDKKeystoreGetSecretKeyException, SJQRMobileSDKKeystoreCreateKeyPairException {
        SharedPreferences preferences;
        try {
            preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (!keyStore.containsAlias(alias)) {
                // A wrapped key left from an earlier key pair can no longer be opened.
                preferences.edit().remove(alias).commit();
                createKeyPair(alias);
            }
        } catch (SJQRMobileSDKKeystoreCreateKeyPairException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SJQRMobileSDKKeystoreGetSecretKeyException(ex.getMessage());
        }
        try {
            String wrapped = preferences.getString(alias, null);
            if (wrapped == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                byte[] raw = generator.generateKey().getEncoded();
                Cipher cipher = Cipher.getInstance(WRAP_TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(alias).getPublicKey());
                preferences.edit().putString(alias, Base64.encodeToString(cipher.doFinal(raw), Base64.NO_WRAP)).commit();
                return new SecretKeySpec(raw, "AES");
            }
            Cipher cipher = Cipher.getInstance(WRAP_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(alias, null));
            return new SecretKeySpec(cipher.doFinal(Base64.decode(wrapped, Base64.NO_WRAP)), "AES");
        } catch (Exception ex) {
            throw new SJQRMobileSDKKeystoreGetSecretKeyException(ex.getMessage());
        }
    }

    private static void createKeyPair(String alias) throws SJQRMobileSDKKeystoreCreateKeyPairException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
            generator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            generator.generateKeyPair();
        } catch (Exception ex) {
            throw new SJQRMobileSDKKeystoreCreateKeyPairException(ex.getMessage());
        }
    }
}
