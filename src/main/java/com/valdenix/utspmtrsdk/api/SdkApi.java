/*
 * Static entry points that build request objects for three gateway endpoints and hand them to
 * UtspHttpClient.postSigned, which signs, sends and reports back asynchronously. Each call reads
 * the stored user id through SystemParams, so the local database must be reachable through
 * QrDataStore first; otherwise NotInitializedException propagates to the caller. exchangeKey also
 * fetches the public key for the SDK key alias from CipherManager and passes the request through
 * SignatureVerifier.signRequest before sending.
 */
package com.valdenix.utspmtrsdk.api;

import android.text.TextUtils;

import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.valdenix.utspmtrsdk.db.SystemParams;
import com.valdenix.utspmtrsdk.entity.request.ExchangeKeyRequest;
import com.valdenix.utspmtrsdk.entity.request.GenerateCodeRequest;
import com.valdenix.utspmtrsdk.entity.request.UserStatusRequest;
import com.valdenix.utspmtrsdk.exception.EmptyArgumentException;
import com.valdenix.utspmtrsdk.exception.NotInitializedException;
import com.valdenix.utspmtrsdk.util.CipherManager;
import com.valdenix.utspmtrsdk.util.SignatureVerifier;
import com.valdenix.utspmtrsdk.util.UtspHttpClient;

import java.security.interfaces.RSAPublicKey;
import java.sql.SQLException;

public class SdkApi {
    static SdkApi instance;

    private static final String TAG = "a";

    /**
     * Creates the shared instance on the first call, with no locking; the API methods below are
     * static and do not use it.
     */
    public static SdkApi getInstance() {
        if (instance == null) {
            instance = new SdkApi();
        }
        return instance;
    }

    /**
     * The request carries the public key for the SDK alias and the stored user id. The request
     * returned by SignatureVerifier replaces the original before posting, so the tcm context must
     * be able to sign it.
     */
    public static void exchangeKey(TcmProviderContext tcmProviderContext, UtspHttpClient.ResultCallback callback) throws NotInitializedException, SQLException {
        RSAPublicKey publicKey = CipherManager.getInstance().getPublicKey("UPI_UTSP_SDK_KEY_ALIAS");
        SystemParams systemParams = SystemParams.getInstance();
        String userId = systemParams.getUserId();
        ExchangeKeyRequest request = new ExchangeKeyRequest(publicKey, userId);
        request = SignatureVerifier.signRequest(request, tcmProviderContext);

        UtspHttpClient.postSigned("https://api.example/gateway/api/1.0/sdk/exchange-key", request, callback);
    }

    /**
     * A null or empty qrValidMinute fails with EmptyArgumentException before any database or
     * network work.
     */
    public static void generateQrCode(String qrValidMinute, UtspHttpClient.ResultCallback callback) throws EmptyArgumentException, NotInitializedException, SQLException {
        if (TextUtils.isEmpty(qrValidMinute)) {
            throw new EmptyArgumentException();
        }
        SystemParams systemParams = SystemParams.getInstance();
        String userId = systemParams.getUserId();
        GenerateCodeRequest request = new GenerateCodeRequest(userId, qrValidMinute);

        UtspHttpClient.postSigned("https://api.example/gateway/api/1.0/sdk/generate-qrc", request, callback);
    }

    /**
     * Same fail-fast check as generateQrCode; the result reaches callback on the main thread after
     * UtspHttpClient has checked the response signature.
     */
    public static void checkUserStatus(String transReferenceNo, UtspHttpClient.ResultCallback callback) throws EmptyArgumentException, NotInitializedException, SQLException {
        if (TextUtils.isEmpty(transReferenceNo)) {
            throw new EmptyArgumentException();
        }
        SystemParams systemParams = SystemParams.getInstance();
        String userId = systemParams.getUserId();

        UserStatusRequest request = new UserStatusRequest(userId);
        request.setUserId(transReferenceNo);

        UtspHttpClient.postSigned("https://api.example/gateway/api/1.0/sdk/check-user-status", request, callback);
    }
}
