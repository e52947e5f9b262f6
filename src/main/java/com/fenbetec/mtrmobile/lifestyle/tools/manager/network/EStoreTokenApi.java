/*
 * Builds the e-store login token exchange. It packs the current auth tokens, a return path
 * carrying app version and locale, and any member profile fields into one JSON body. It then
 * passes an EStoreLoginRequest for login/tokenExchange to EStoreLiveData.create with the multipass
 * response type. The shared instance is created lazily in getInstance.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.net.Uri;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result.EStoreLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import app.config2.AppConfig;
import estorerequest.EStoreLoginRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EStoreTokenApi {
    private static EStoreTokenApi instance = null;

    public static synchronized EStoreTokenApi getInstance() {
        if (instance == null) {
            instance = new EStoreTokenApi();
        }
        return instance;
    }

    /**
     * Synchronized on the shared instance, so concurrent callers build their bodies one at a time.
     * The access token gets a Bearer prefix, and the refresh token is sent under the
     * deviceSessionID key.
     */
    public synchronized EStoreLiveData exchangeToken(String returnUrl) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("adb2cToken", "Bearer " + AuthSession.getInstance().getAccessToken());

            jsonObject.put("deviceSessionID", AuthSession.getInstance().getRefreshToken());

            String returnTo;
            if (!TextUtils.isEmpty(returnUrl)) {
                // For "account/orders" with English selected, this yields
                // "account/orders?app_version=V&locale=en", with V being AppConfig.apiVersion. The
                // next check then prefixes a slash.
                returnTo = Uri.parse(returnUrl)
                        .buildUpon()
                        .appendQueryParameter("app_version", AppConfig.apiVersion)
                        .appendQueryParameter("locale", MtrUtils.isEnglish() ? "en" : "zh-hant")
                        .build()
                        .toString();

                if (!returnTo.startsWith("/")) {
                    returnTo = "/" + returnTo;
                }
            } else {
                // With a null or empty URL, this falls back to the root path with the same two
                // parameters in locale-then-version order, e.g. /?locale=zh-hant&app_version=V
                // when not in English.
                returnTo = String.format("/?locale=%s&app_version=%s",
                        MtrUtils.isEnglish() ? "en" : "zh-hant", AppConfig.apiVersion);
            }
            jsonObject.put("returnTo", returnTo);

            // Profile fields are added only when a member is loaded. The three contact fields are
            // skipped when null, while the names are always put; org.json drops a key whose value
            // is put as null.
            if (LsSessionManager.getMember()!=null) {
                if (LsSessionManager.getMember().emailAddress!=null)
                    jsonObject.put("emailAddress", LsSessionManager.getMember().emailAddress);
                if (LsSessionManager.getMember().mobileNumber!=null)
                    jsonObject.put("mobileNumber", LsSessionManager.getMember().mobileNumber);
                if (LsSessionManager.getMember().thirdPartyID!=null)
                    jsonObject.put("thirdPartyID", LsSessionManager.getMember().thirdPartyID);
                jsonObject.put("firstName", LsSessionManager.getMember().getFirstName());
                jsonObject.put("lastName", LsSessionManager.getMember().getLastName());

            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        EStoreLoginRequest eStoreLoginRequest = new EStoreLoginRequest();
        eStoreLoginRequest.setMethod("login/tokenExchange");
        eStoreLoginRequest.setParams(jsonObject);

        return EStoreLiveData.create(eStoreLoginRequest, LSEStoreMultipassResponse.class);
    }


}
