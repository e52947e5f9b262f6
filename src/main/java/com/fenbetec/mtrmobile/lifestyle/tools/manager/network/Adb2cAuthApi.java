/*
 * Builds token requests that trade either an authorization code or a refresh token, each as a new
 * LSADB2CPostRequest holding the client id from AppConfig, an OAuth 2.0 grant type and a fixed
 * redirect URI. Each request is handed to LSADB2CAPIResult, which produces the returned result. No
 * state is kept between calls beyond the single shared instance, so methods may be called in any
 * order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CAPIResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CPostRequest;

import java.util.HashMap;
import java.util.Map;

import app.common2.AppConfig;
import network.RequestManager;

public class Adb2cAuthApi {

    private static Adb2cAuthApi instance = null;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each create
     * an instance.
     */
    public static synchronized Adb2cAuthApi getInstance() {
        if (instance == null) {
            instance = new Adb2cAuthApi();
        }
        return instance;
    }

    private Adb2cAuthApi() {
    }

    public LSADB2CAPIResult requestTokenByAuthCode(String authCode) {
        LSADB2CPostRequest request = new LSADB2CPostRequest();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", AppConfig.adb2cClientId);
        params.put("grant_type", "authorization_code");
        params.put("code", authCode);
        // The same custom-scheme URI is used in all three requests; OAuth 2.0 servers check it
        // against the one used when the code was issued, so changing it in one place alone can
        // break token exchange.
        params.put("redirect_uri", "com.transitapp.lifestyle://authen");
        request.setParams(params);

        return LSADB2CAPIResult.createFromRequest(request);
    }

    public LSADB2CAPIResult refreshAccessToken(String refreshToken) {
        LSADB2CPostRequest request = new LSADB2CPostRequest();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", AppConfig.adb2cClientId);
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("redirect_uri", "com.transitapp.lifestyle://authen");
        request.setParams(params);

        return LSADB2CAPIResult.createFromRequest(request);
    }

    /**
     * Builds the same parameters as refreshAccessToken and differs only in passing the caller's
     * listener to createFromRequestForNoBaseActivity.
     */
    public LSADB2CAPIResult refreshAccessTokenNoBaseActivity(String refreshToken, RequestManager.ResponseListener listener){
        LSADB2CPostRequest request = new LSADB2CPostRequest();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", AppConfig.adb2cClientId);
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("redirect_uri", "com.transitapp.lifestyle://authen");
        request.setParams(params);

        return LSADB2CAPIResult.createFromRequestForNoBaseActivity(request,listener);
    }
}
