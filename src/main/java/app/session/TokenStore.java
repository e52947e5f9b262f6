/*
 * Stores and reads the session's access token, refresh token, device session id and a Touch ID
 * flag in the "lifestyle" table of SharedPrefsStore, encrypting the strings with AES through
 * EncryptionHelper. Refresh token and device session id use the fixed key from AppConfig. The
 * access token uses a key derived from the device id and carries a version marker: a version-1
 * value is decrypted and saved again as version 2 on read.
 */
package app.session;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;

public class TokenStore {
    /**
     * Used as the key for the refresh token and device session id; it must be at least 10
     * characters long, because deriveKey keeps its characters from index 10 on.
     */
    private final String cipherKey = AppConfig.secondaryDeviceKey;
    private SharedPrefsStore store = SharedPrefsStore.getInstance();
    private static TokenStore instance;

    private TokenStore() {
    }

    /**
     * Swaps the first ten key characters for the device id with everything but letters and digits
     * removed; for "A1-B2-C3-D4-E5-F6" the prefix is "A1B2C3D4E5". The id must keep at least 10
     * such characters, or substring throws.
     */
    private String deriveKey() {
        String deviceId = AppUtils.getDefaultDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = deviceId.replaceAll("[^a-zA-Z0-9]", "");
            return deviceId.substring(0, 10) + cipherKey.substring(10);
        }
        // no device id: use the shared key
        return cipherKey;
    }

    public static synchronized TokenStore getInstance() {
        if (instance == null) {
            instance = new TokenStore();
        }
        return instance;
    }

    public String getAccessToken() {
        // A missing version counts as "1", so tokens saved without a marker go through the
        // migration branch.
        String version = store.getStringFromTable("lifestyle", "accessTokenVersion", "1");
        String encrypted = store.getStringFromTable("lifestyle", "accessToken", "");

        if (encrypted.isEmpty()) {
            return null;
        }

        if ("1".equals(version)) {
            // version 1 tokens are encrypted with the shared key and get re-saved with the device key
            String plainAndroidId = EncryptionHelper.decryptAes(cipherKey, encrypted);
            // Both keys are tried; null is returned only when both decryptions are empty. The
            // value returned is the one decrypted with cipherKey, or else the derived-key one.
            String plain = EncryptionHelper.decryptAes(deriveKey(), encrypted);
            if (TextUtils.isEmpty(plain) && TextUtils.isEmpty(plainAndroidId)) {
                return null;
            }
            if (TextUtils.isEmpty(plainAndroidId)) {
                plainAndroidId = plain;
            }
            // Saving writes version "2", so the next read takes the derived-key branch.
            if (!TextUtils.isEmpty(plainAndroidId)) {
                saveAccessToken(plainAndroidId);
            }
            return plainAndroidId;
        } else {
            // Version 2 uses only the derived key, so a changed device id makes the stored token
            // unreadable and null is returned.
            String plain = EncryptionHelper.decryptAes(deriveKey(), encrypted);
            if (TextUtils.isEmpty(plain)) {
                return null;
            }
            return plain;
        }
    }

    /**
     * Returns null when nothing is stored or the value decrypts to an empty string; a null from
     * decryption is returned as null too.
     */
    public String getDeviceSessionId() {
        String deviceSessionId = store.getStringFromTable("lifestyle", "deviceSessionID", "");
        if (deviceSessionId.isEmpty()) {
            return null;
        }
        deviceSessionId = EncryptionHelper.decryptAes(cipherKey, deviceSessionId);
        if (deviceSessionId != null && deviceSessionId.isEmpty()) {
            return null;
        }
        return deviceSessionId;
    }

    public String getRefreshToken() {
        String refreshToken = store.getStringFromTable("lifestyle", "refreshToken", "");
        if (refreshToken.isEmpty()) {
            return null;
        }
        refreshToken = EncryptionHelper.decryptAes(cipherKey, refreshToken);
        if (refreshToken == null || refreshToken.isEmpty()) {
            return null;
        }
        return refreshToken;
    }

    public boolean isTouchIdEnabled() {
        return store.getBooleanFromTable("lifestyle", "touchIDEnabled", false);
    }

    /**
     * Always marks the value as version 2; the key depends on the current device id.
     */
    public void saveAccessToken(String accessToken) {
        accessToken = EncryptionHelper.encryptAes(deriveKey(), accessToken);
        store.putStringToTable("lifestyle", "accessToken", accessToken);
        store.putStringToTable("lifestyle", "accessTokenVersion", "2");
    }

    public void saveDeviceSessionId(String sessionId) {
        sessionId = EncryptionHelper.encryptAes(cipherKey, sessionId);
        store.putStringToTable("lifestyle", "deviceSessionID", sessionId);
    }

    public void saveRefreshToken(String refreshToken) {
        refreshToken = EncryptionHelper.encryptAes(cipherKey, refreshToken);
        store.putStringToTable("lifestyle", "refreshToken", refreshToken);
    }

    public void setTouchIdEnabled(boolean enabled) {
        store.putBooleanToTable("lifestyle", "touchIDEnabled", enabled);
    }
}
