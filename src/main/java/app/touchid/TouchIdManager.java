/*
 * Single shared instance that manages an AES key in the Android Keystore, bound to user
 * authentication. createKey, reached through hasKey, generates the key under a fixed alias.
 * getSecretKey reads it back, and createEncryptCipher pairs it with an AES/CBC/PKCS7 cipher in
 * encrypt mode. isKeyInvalidated tries the same initialisation and treats InvalidKeyException as a
 * key that can no longer be used. isTouchIdAvailable checks for a secure lock screen and strong
 * biometrics. Most failures are logged and reported through a null or boolean result instead of
 * being thrown.
 */
package app.touchid;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import utilV2.AppLogger;

public class TouchIdManager {
    private static final String TAG = "TouchIDManager";
    private static final String KEY_NAME = "key_name_check_touch_id";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Created eagerly when the class loads. The instance holds no fields, and every method works
     * on the keystore directly.
     */
    private static final TouchIdManager INSTANCE = new TouchIdManager();

    private TouchIdManager() {
        //singleton
    }

    public static TouchIdManager getInstance() {
        return INSTANCE;
    }

    private SecretKey getSecretKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);

            // Before the keystore can be accessed, it must be loaded.

            return  (SecretKey) keyStore.getKey(KEY_NAME, null);
        } catch (Exception e) {
            // Any failure while getting or loading the keystore or reading the key is logged and
            // yields null. getKey itself returns null when no key exists under KEY_NAME.
            AppLogger.logException(TAG, "Error getSecretKey", e);
        }
        return null;
    }

    private SecretKey createKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);

                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        // Require the user to authenticate to authorize every use
                        // of the key
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                                KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // KeyGenParameterSpec.Builder#setInvalidatedByBiometricEnrollment is only
                // available on API level 24+.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 on, enrolling a new biometric permanently invalidates this key.
                    // A later cipher init then throws a subclass of InvalidKeyException, which
                    // isKeyInvalidated turns into true.
                    builder.setInvalidatedByBiometricEnrollment(true);
                }
                keyGenerator.init(builder.build());

                // generateKey stores the key in the keystore under KEY_NAME as well as returning
                // it, which is how getSecretKey finds it later.
                return keyGenerator.generateKey();

        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException e) {
            AppLogger.logException(TAG, "Error", e);
        }
        return null;
    }

    /**
     * Gets its answer by running createKey, so the call itself generates a key under KEY_NAME and
     * returns true when generation succeeds.
     */
    public boolean hasKey() {
        return createKey() != null;
    }

    private Cipher createCipher() {
        try {
            // The transformation matches the CBC block mode and PKCS7 padding the key was created
            // with. A key restricted to other modes would be rejected at init.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            return cipher;
        } catch (Exception e) {
            AppLogger.logException(TAG, "Error getCipher", e);
        }
        return null;
    }

    /**
     * Creates a cipher and initialises it for encryption with the stored key. If the cipher could
     * not be created, null is returned without init. An InvalidKeyException from init, such as
     * after invalidation, is logged and also yields null.
     */
    public Cipher createEncryptCipher() {
        try {
            Cipher cipher = createCipher();
            SecretKey key = getSecretKey();
            if (cipher != null) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }

            return cipher;

        } catch (InvalidKeyException e) {
            AppLogger.logException(TAG, "Error InvalidKeyException", e);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Error", e);
        }
        return null;
    }

    /**
     * Initialises an encrypt cipher only as a probe. Success returns false, InvalidKeyException
     * returns true, and any other error is logged and also returns true.
     */
    public boolean isKeyInvalidated() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return false;
        } catch (InvalidKeyException e) {
            return true;
        } catch (Exception e) {
            AppLogger.logException(TAG, "Error", e);
        }
        return true;
    }

    /**
     * True only when the lock screen is secure and strong biometric authentication reports
     * success. Any exception, including a null KeyguardManager, returns false.
     */
    public static boolean isTouchIdAvailable(Context context) {
        try {
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            if (!keyguardManager.isKeyguardSecure()) {
                return false;
            }
            if (!canAuthenticate(context)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * BIOMETRIC_STRONG limits the check to Class 3 biometrics. Any status other than
     * BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, counts as unavailable.
     */
    private static boolean canAuthenticate(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS;
    }
}
