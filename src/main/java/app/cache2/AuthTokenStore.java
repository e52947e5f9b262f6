/*
 * Stores the lifestyle login values (access token, refresh token, device session ID) AES-encrypted
 * in the "lifestyle" preference table, and stores a touch-ID flag unencrypted. The refresh token
 * and session ID use the base key from AppConfig. The access token uses a key derived from the
 * device ID and is tagged with an accessTokenVersion entry. Reading a version "1" access token
 * saves it again with the derived key, so it moves to version "2" on its first successful read.
 * One shared instance is obtained through getInstance.
 */
package app.cache2;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.config2.AppConfig;

public class AuthTokenStore {


    /**
     * Single shared instance, created on the first getInstance call under the class lock.
     */
    private static AuthTokenStore instance;
    /**
     * Read once at construction; used as-is for the refresh token and session ID, and as the tail
     * of the derived key.
     */
    private final String baseKey;
    private PreferenceStore preferences;

    private AuthTokenStore() {
        this.baseKey = AppConfig.deviceKeyB;
        this.preferences = PreferenceStore.getInstance();
    }

    /**
     * The synchronized method and the inner block both lock on the class, so only the first caller
     * constructs the store and later callers get the same object.
     */
    public static synchronized AuthTokenStore getInstance() {
        AuthTokenStore authTokenStore;
        synchronized (AuthTokenStore.class) {
            if (instance == null) {
                instance = new AuthTokenStore();
            }
            authTokenStore = instance;
        }
        return authTokenStore;
    }

    /**
     * Falls back to the base key when there is no device ID. Otherwise non-alphanumerics are
     * stripped and the first 10 remaining characters replace the first 10 of the base key, which
     * keeps the base key's length. For example, the device ID "ab-12cd_34ef56" becomes
     * "ab12cd34ef56", and the key is "ab12cd34ef" plus baseKey from index 10 on.
     */
    private String deriveKey() {
        String deviceId = MtrUtils.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return this.baseKey;
        }
        // first 10 alphanumeric characters of the device id replace the start of the base key
        return deviceId.replaceAll("[^a-zA-Z0-9]", "").substring(0, 10) + this.baseKey.substring(10);
    }

    public String getAccessToken() {
        // A missing version entry reads as "1", so a token saved without a version goes through
        // the two-key branch.
        String accessTokenVersion = this.preferences.getStringFromTable("lifestyle", "accessTokenVersion", "1");
        String encryptedToken = this.preferences.getStringFromTable("lifestyle", "accessToken", "");

        // A token that was never stored gives null without any decryption attempt.
        if (encryptedToken.isEmpty()) {
            return null;
        }

        // Both keys are tried. The baseKey result is returned, or the derived-key result when the
        // baseKey one is empty, and the result is re-saved so that later reads take the version 2 path.
        if ("1".equals(accessTokenVersion)) {
            String token = EncryptionHelper.decryptAes(this.baseKey, encryptedToken);
            String newToken = EncryptionHelper.decryptAes(deriveKey(), encryptedToken);

            if (TextUtils.isEmpty(newToken) && TextUtils.isEmpty(token)) {
                return null;
            }

            if (TextUtils.isEmpty(token)) {
                token = newToken;
            }

            // re-encrypt a version 1 token with the device-derived key
            if (!TextUtils.isEmpty(token)) {
                saveAccessToken(token);
            }

            return token;
        }


        // Any version other than "1" is decrypted only with the derived key, and an empty result
        // is reported as null.
        String decryptedToken = EncryptionHelper.decryptAes(deriveKey(), encryptedToken);
        if (TextUtils.isEmpty(decryptedToken)) {
            return null;
        }

        return decryptedToken;

    }

    public String getDeviceSessionId() {
        String encryptedToken = this.preferences.getStringFromTable("lifestyle", "deviceSessionID", "");
        if (encryptedToken.isEmpty()) {
            return null;
        }

        String decryptedToken = EncryptionHelper.decryptAes(this.baseKey, encryptedToken);
        return (decryptedToken == null || !decryptedToken.isEmpty()) ? decryptedToken : null;
    }

    public String getRefreshToken() {
        String encryptedToken = this.preferences.getStringFromTable("lifestyle", "refreshToken", "");
        if (encryptedToken.isEmpty()) {
            return null;
        }

        // Both a null and an empty decryption result become null.
        String decryptedToken = EncryptionHelper.decryptAes(this.baseKey, encryptedToken);
        return (decryptedToken == null || decryptedToken.isEmpty()) ? null : decryptedToken;
    }

    public boolean isTouchIdEnabled() {
        // Defaults to false when the flag was never written.
        return this.preferences.getBooleanFromTable("lifestyle", "touchIDEnabled", false);
    }

    /**
     * Always encrypts with the derived key and marks the entry as version "2", so the next
     * getAccessToken call skips the two-key branch.
     */
    public void saveAccessToken(String token) {
        String encryptedToken = EncryptionHelper.encryptAes(deriveKey(), token);
        this.preferences.putStringInTable("lifestyle", "accessToken", encryptedToken);
        this.preferences.putStringInTable("lifestyle", "accessTokenVersion", "2");
    }

    public void saveDeviceSessionId(String token) {
        // Uses the base key and writes no version entry, unlike saveAccessToken.
        String encryptedToken = EncryptionHelper.encryptAes(this.baseKey, token);
        this.preferences.putStringInTable("lifestyle", "deviceSessionID", encryptedToken);
    }

    public void saveRefreshToken(String token) {
        String encryptedToken = EncryptionHelper.encryptAes(this.baseKey, token);
        this.preferences.putStringInTable("lifestyle", "refreshToken", encryptedToken);
    }

    public void setTouchIdEnabled(boolean enabled) {
        this.preferences.putBooleanInTable("lifestyle", "touchIDEnabled", enabled);
    }
}
