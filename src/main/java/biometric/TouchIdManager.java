/*
 * Checks whether biometric unlock is possible and manages an AES key in the Android keystore that
 * can only be used after user authentication. One shared instance comes from getInstance, while
 * isBiometricAvailable is static. canCreateKey generates the key under a fixed alias.
 * initEncryptCipher loads that key into an AES/CBC/PKCS7 encrypt cipher. isKeyInvalidated repeats
 * the same init to detect a key the system has revoked. createKey, getSecretKey and
 * isKeyInvalidated must all use the identical alias string.
 */
package biometric;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import utilV2.LogUtil2;

public class TouchIdManager {

    private static final TouchIdManager instance = new TouchIdManager();
    

    public static TouchIdManager getInstance() {
        return instance;
    }

    private TouchIdManager() {
    }
    
    /**
     * Generating under an existing alias replaces that key in the Android keystore. The method
     * returns null on any of the three caught exceptions; any other exception propagates to the
     * caller.
     */
    @TargetApi(23)
    private SecretKey createKey() {
        try {
            final KeyGenerator keyGen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("key_name_check_touch_id", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // From API 24 on, enrolling a new biometric invalidates the key. isKeyInvalidated then
            // reports true.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(true);
            }
            keyGen.init(builder.build());
            return keyGen.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            LogUtil2.logException("TouchIDManager", "Error", e);
        }

        return null;
    }

    /**
     * Returns null if the platform has no provider for this transformation.
     */
    private Cipher createCipher() {
        try {
            return Cipher.getInstance("AES/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            LogUtil2.logException("TouchIDManager", "Error getCipher", e);
            return null;
        }
    }

    @Nullable
    private SecretKey getSecretKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before it can be read. The method returns null when no
            // key exists under the alias or when any step throws.
            keyStore.load(null);
            return ((SecretKey) keyStore.getKey("key_name_check_touch_id", null));
        } catch (Exception e) {
            LogUtil2.logException("TouchIDManager", "Error getSecretKey", e);
        }
        return null;
    }

    
    /**
     * Returns false when the device has no secure lock screen, when no biometrics are enrolled, or
     * when any exception occurs, such as a null KeyguardManager.
     */
    public static boolean isBiometricAvailable(final Context context) {
        try {
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            if (!keyguardManager.isKeyguardSecure()) {
                return false;
            }
            
            if (!hasEnrolledBiometrics(context)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private static boolean hasEnrolledBiometrics(Context context) {
        // Asks the androidx BiometricManager about the authenticator flags passed. Only
        // BIOMETRIC_SUCCESS counts as enrolled.
        return BiometricManager.from(context).canAuthenticate(15) == BiometricManager.BIOMETRIC_SUCCESS;
    }
    
    /**
     * Returns null when the cipher cannot be created or when init throws, for example because the
     * key was revoked or cannot be used.
     */
    public Cipher initEncryptCipher() {
        try {
            Cipher cipher = createCipher();
            SecretKey key = getSecretKey();
            if (cipher != null) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }
            return cipher;
        } catch (InvalidKeyException e) {
            LogUtil2.logException("TouchIDManager", "Error InvalidKeyException", e);
            return null;
        } catch (Exception e) {
            LogUtil2.logException("TouchIDManager", "Error", e);
            return null;
        }
    }

    /**
     * Returns false only when init in encrypt mode succeeds. An InvalidKeyException, which the
     * keystore throws for a permanently invalidated key, gives true. Any other failure is logged
     * and also gives true.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(23)
    public boolean isKeyInvalidated() {
        boolean result = false;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey key = ((SecretKey) keyStore.getKey("key_name_check_touch_id", null));
            Cipher cipher = Cipher.getInstance("AES/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (InvalidKeyException e) {
            result = true;
        } catch (Exception e) {
            LogUtil2.logException("TouchIDManager", "Error", e);
            result = true;
        }
        return result;
    }


    /**
     * Each call generates a fresh key, replacing the previous one under the same alias.
     */
    public boolean canCreateKey() {
        return (createKey() != null);
    }
}
