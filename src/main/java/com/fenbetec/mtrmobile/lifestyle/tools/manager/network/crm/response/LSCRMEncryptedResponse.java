/*
 * Wraps a CRM reply whose payload arrives encrypted: returnCode, datetime, error and
 * displayMessage are plain, while data.encrypted holds the ciphertext. decrypt or decryptGCM must
 * run first. Each derives a key from the AuthSession refresh token, decrypts the payload, parses
 * the plaintext with ApiJson.gson into the given class and stores it in decryptedData. getData
 * returns that field, which stays null until a decrypt succeeds.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import android.util.Base64;
import android.util.Log;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.AesGcmCrypto;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import utilV2.AppLogger;

public class LSCRMEncryptedResponse<T extends LSCRMBaseEncryptedResponse> {
    public boolean decryptSuccess;
    public T decryptedData;

    public String returnCode;
    public EncryptedData data;
    public String datetime;
    public String error;
    public String displayMessage;

    /**
     * Maps a missing returnCode to an empty string so callers can compare without a null check.
     */
    public String getReturnCode() {
        if (returnCode == null)
            return "";
        else
            return returnCode;
    }

    public String getError() {
        return error;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public boolean isCRMResponse() {
        if (returnCode == null || displayMessage == null)
            return false;

        return true;
    }

    public String getDatetime() {
        return datetime;
    }

    /**
     * A missing returnCode yields false.
     */
    public boolean checkReturnCode() {
        return "0".equals(returnCode);
    }

    private static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(text.getBytes("UTF-8"));
            byte[] data = digest.digest();
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException ex) { // Should never happen because all platforms are required to support UTF-8
            Log.wtf("LSCRMDecrypt", "UTF-8 should always be available!", ex);
            throw new AssertionError("UTF-8 should always be available");
        } catch (NoSuchAlgorithmException ex) { // Should never happen because SHA-256 is a required algorithm
            Log.wtf("LSCRMDecrypt", "SHA256 should always be supported!", ex);
            throw new AssertionError("SHA256 should always be supported");
        }
    }

    @SuppressWarnings("unchecked")
    public boolean decrypt(Class<T> dataClass) {
        //decrypt the encrypted portion, then parse the string into data object class specified
        String refreshKey = AuthSession.getInstance().getRefreshToken();

        // An empty token returns false before any work and leaves decryptSuccess at its previous
        // value.
        if (refreshKey.isEmpty())
            return false;

        // The key is the Base64 text of the SHA-256 digest: 32 bytes encode to 44 characters, and
        // Base64.DEFAULT appends a newline that trim removes.
        String key = sha256(refreshKey).trim();

        String response = EncryptionHelper.decryptAes(key, data.encrypted);
        if (response == null || response.isEmpty()) {
            decryptSuccess = false;
            return false;
        }

        // Logs only the plaintext length, not its content.
        AppLogger.logErrorMessage(LSCRMEncryptedResponse.class.getSimpleName(), "Response length: " + response.length());
        // Malformed plaintext makes Gson throw, and that exception reaches the caller because
        // nothing here catches it.
        decryptedData = ApiJson.gson.fromJson(response, dataClass);
        if (decryptedData == null) {
            decryptSuccess = false;
            return false;
        }

        decryptSuccess = true;
        return true;
    }

    public boolean decryptGCM(Class<T> dataClass) {
        //decrypt the encrypted portion, then parse the string into data object class specified
        String refreshKey = AuthSession.getInstance().getRefreshToken();

        if (refreshKey.isEmpty())
            return false;

        // Unlike decrypt, this uses the trimmed refresh token itself as the key, with no hashing.
        String response = AesGcmCrypto.decrypt(refreshKey.trim(), data.encrypted);
        if (response == null || response.isEmpty()) {
            decryptSuccess = false;
            return false;
        }

        AppLogger.logErrorMessage(LSCRMEncryptedResponse.class.getSimpleName(), "Response length: " + response.length());
        decryptedData = ApiJson.gson.fromJson(response, dataClass);
        if (decryptedData == null) {
            decryptSuccess = false;
            return false;
        }

        decryptSuccess = true;
        return true;
    }

    public T getData() {
        return decryptedData;
    }

    /**
     * Nested JSON object whose encrypted field is the ciphertext read by both decrypt methods.
     */
    @SuppressWarnings("unused") // Gson unused warning
    public static class EncryptedData {
        String encrypted;
    }
}
