/*
 * Builds token-endpoint POST requests for the OAuth 2.0 authorization-code and refresh-token
 * grants, all carrying the client id from AppConfig and the same fixed redirect URI. A lazily
 * created singleton hands out the one instance, and each method builds a fresh LSADB2CPostRequest
 * and parameter map, so calls share no mutable state. The first two methods turn the request into
 * a result through LSADB2CAPIResult.createFromRequest, while the third hands a response listener
 * to createFromRequestForNoBaseActivity.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CAPIResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CPostRequest;
import appconfig.AppConfig;
import network.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class Adb2cAuthRequests {

    private static Adb2cAuthRequests instance;


    private Adb2cAuthRequests() {}

    /**
     * Synchronized so two threads racing on first use cannot each create an instance.
     */
    public synchronized static Adb2cAuthRequests getInstance() {
        if (instance == null) {
            instance = new Adb2cAuthRequests();
        }
        return instance;
    }

    /**
     * Exchanges an authorization code for tokens with grant_type authorization_code; the code is
     * put into the form unchanged.
     */
    public LSADB2CAPIResult authorizationCodeRequest(String code) {
        LSADB2CPostRequest request = new LSADB2CPostRequest();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", AppConfig.adb2cClientId);
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        params.put("redirect_uri", "com.example.lifestyle.mobile.app://authen");
        request.setParams(params);
        return LSADB2CAPIResult.createFromRequest(request);
    }

    public LSADB2CAPIResult refreshTokenRequest(String token) {
        LSADB2CPostRequest request = new LSADB2CPostRequest();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", AppConfig.adb2cClientId);
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", token);
        params.put("redirect_uri", "com.example.lifestyle.mobile.app://authen");
        request.setParams(params);
        return LSADB2CAPIResult.createFromRequest(request);
    }

    /**
     * Sends the same parameters as refreshTokenRequest, but the result is built through
     * createFromRequestForNoBaseActivity with the given listener.
     */
    public LSADB2CAPIResult refreshTokenRequestNoBase(String refreshToken, RequestManager.ResponseListener callback) {
        LSADB2CPostRequest request = new LSADB2CPostRequest();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", AppConfig.adb2cClientId);
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("redirect_uri", "com.example.lifestyle.mobile.app://authen");
        request.setParams(params);
        return LSADB2CAPIResult.createFromRequestForNoBaseActivity(request, callback);
    }
}
