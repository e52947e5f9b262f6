/*
 * Builds the common HTTP headers and retry policy for API requests, and subclasses supply the rest
 * of the request. Each getHeaders call writes a fresh device ID and a time-stamped device token,
 * which is encrypted when a device key is configured. It also sets fixed content and language
 * headers. The setters must be called before getHeaders to affect the result: the access-token
 * flags choose whether a bearer token and a device session ID are added.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.RetryPolicy;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;

import java.util.HashMap;
import java.util.Map;

import request.ApiRequest;
import request.RetryPolicies;

public abstract class BaseApiRequest implements ApiRequest {

    private static final String encryptionKey = AppConfig.deviceKey;
    private boolean useAccessToken = false;
    private String overrideAccessToken = null;
    private boolean useDeviceSessionID = false;
    protected Map<String, String> headers;
    protected String method;

    public BaseApiRequest() {
    }

    public void setUseAccessToken(boolean useAccessToken) {
        this.useAccessToken = useAccessToken;
    }


    public void setOverrideAccessToken(String overrideAccessToken) {
        this.overrideAccessToken = overrideAccessToken;
    }


    public void setUseDeviceSessionID(boolean useDeviceSessionID) {
        this.useDeviceSessionID = useDeviceSessionID;
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders() {
        // The map is created once and then reused. A map passed to setHeaders is written into, and
        // same-named keys are overwritten. Entries put on earlier calls stay unless replaced or removed.
        if (headers == null) {
            headers = new HashMap<>();
        }

        String deviceId = AppUtils.getDefaultDeviceId();
        // The token is the device ID, a space, then the current epoch milliseconds, so ID "abc" at
        // 12345 ms gives "abc 12345"; the time part makes the token differ on each call.
        String deviceToken = String.format("%s %s", deviceId, System.currentTimeMillis());
        if (!TextUtils.isEmpty(encryptionKey)) {
            deviceToken = EncryptionHelper.encryptAes(encryptionKey, deviceToken);
        }

        headers.put("Device-ID", deviceId);
        // If encryptAes returns null, both token headers are sent as empty strings rather than
        // being left out; the same value goes under both header names.
        headers.put("Device-Token", deviceToken != null ? deviceToken : "");
        headers.put("DeviceToken", deviceToken != null ? deviceToken : "");
        headers.put("Content-type", "application/json");
        headers.put("Accept-language", AppUtils.isEnglish() ? "en" : "zh");
        // An override token wins even when useAccessToken is false. When neither is set, this
        // block is skipped and any Authorization header already in the map is left as it was.
        if (useAccessToken || overrideAccessToken != null) {
            if (overrideAccessToken != null) {
                headers.put("Authorization", "Bearer " + overrideAccessToken);
            } else {
                // A missing token triggers a forced-logout broadcast, but the request still goes
                // ahead. Authorization is added only when the token is non-empty, and removed otherwise.
                if (!SessionManager.getInstance().hasAccessToken()) {
                    SessionManager.getInstance().broadcastForceLogout();
                }

                if (!SessionManager.getInstance().getAccessToken().isEmpty()) {
                    headers.put("Authorization", "Bearer " + SessionManager.getInstance().getAccessToken());
                } else {
                    headers.remove("Authorization");
                }
            }
        }

        // The override token alone does not add this header; useAccessToken must be true. The
        // refresh token from the session is sent under this name.
        if (useAccessToken && useDeviceSessionID) {
            headers.put("Device-Session-ID", SessionManager.getInstance().getRefreshToken());
        }

        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // The retry policy is chosen from this request object, so it is decided per request rather
        // than fixed here.
        return RetryPolicies.forRequest(this);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
