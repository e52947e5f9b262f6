/*
 * Builds and sends a token-exchange request that pairs the session tokens with a return path and,
 * when a member is loaded, the member's contact details and name. The result comes back as a
 * StoreResultLiveData holding the multipass response.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.net.Uri;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result.StoreResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;
import app.network.request.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenExchanger {

    private static TokenExchanger instance;

    public static synchronized TokenExchanger getInstance() {
        if (instance == null)
            instance = new TokenExchanger();
        return instance;
    }

    /**
     * The deviceSessionID field is filled from the refresh token. Any JSONException while filling
     * the body is rethrown as an IllegalArgumentException.
     */
    public synchronized StoreResultLiveData<LSEStoreMultipassResponse> exchange(String returnUrl) {
        JSONObject body = new JSONObject();
        try {
            body.put("adb2cToken", "Bearer " + SessionManager.getInstance().getAccessToken());
            body.put("deviceSessionID", SessionManager.getInstance().getRefreshToken());

            String url = null;
            if (!TextUtils.isEmpty(returnUrl)) {
                // A given returnUrl keeps its own query and gains app_version and locale, and gets
                // a leading slash if it lacks one. For example, shop?x=1 in English becomes
                // /shop?x=1&app_version=…&locale=en.
                Uri uri = Uri.parse(returnUrl)
                        .buildUpon()
                        .appendQueryParameter("app_version", AppConfig.appVersion)
                        .appendQueryParameter("locale", AppUtils.isEnglish() ? "en" : "zh-hant")
                        .build();
                url = uri.toString();

                if (!url.startsWith("/")) {
                    url = "/" + url;
                }
            } else {
                // Without a returnUrl the root path is used, with locale placed before
                // app_version.
                url = String.format("/?locale=%s&app_version=%s", AppUtils.isEnglish() ? "en" : "zh-hant", AppConfig.appVersion);
            }

            body.put("returnTo", url);

            // Email, mobile and third-party ID are added only when non-null; first and last name
            // are put for any loaded member.
            if (MemberRepository.getMember() != null) {
                if (MemberRepository.getMember().emailAddress != null)
                    body.put("emailAddress", MemberRepository.getMember().emailAddress);
                if (MemberRepository.getMember().mobileNumber != null)
                    body.put("mobileNumber", MemberRepository.getMember().mobileNumber);
                if (MemberRepository.getMember().thirdPartyID != null)
                    body.put("thirdPartyID", MemberRepository.getMember().thirdPartyID);
                body.put("firstName",MemberRepository.getMember().getFirstName());
                body.put("lastName",MemberRepository.getMember().getLastName());
            }

        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        JsonRequest request = new JsonRequest();
        request.setMethod("login/tokenExchange");
        request.setParams(body);
        return StoreResultLiveData.create(request, LSEStoreMultipassResponse.class);
    }
}
