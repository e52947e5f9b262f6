/*
 * Supplies the common headers and retry policy for a request. getHeaders rebuilds the device,
 * language and auth entries on every call into one reused map: created lazily or replaced by
 * setHeaders. Caller-added keys persist, while these keys are overwritten. The device token is
 * "deviceId millis", AES-encrypted when a key is configured. Authorization comes from an override
 * token if set, otherwise from the session.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.RetryPolicy;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.config2.AppConfig;
import request.RequestConfig;
import net.rentarex.RequestUtils;

public abstract class ApiRequest implements RequestConfig {
	/**
	 * Read once at class load.
	 */
	private static final String encryptionKey = AppConfig.deviceKey;

	protected Map<String, String> headers;
	protected String method;

	private boolean useAccessToken = false;
	private String  overrideAccessToken = null;

	private boolean useDeviceSessionID = false;

	@Override
	public Map getHeaders() {

		if (headers == null) {
			headers = new HashMap<>();
		}

		final String deviceKey = MtrUtils.getDeviceId();
		final long millis = System.currentTimeMillis();
		// For device "abc" at millis 12345 the plain token is "abc 12345"; it is sent unencrypted
		// when the key is empty.
		String deviceToken = String.format("%s %s", deviceKey, millis);
		final String key = encryptionKey;

		if (!TextUtils.isEmpty(key)) {
			deviceToken = EncryptionHelper.encryptAes(key, deviceToken);
		}

		headers.put("Device-ID", deviceKey);
		// Both header spellings carry the same value; a null encryption result is sent as an empty
		// string.
		headers.put("Device-Token", deviceToken != null ? deviceToken : "");
		headers.put("DeviceToken", deviceToken != null ? deviceToken : "");
		headers.put("Content-type", "application/json");
		headers.put("Accept-language", MtrUtils.isEnglish() ? "en" : "zh");

		// An override token wins and is used even when useAccessToken is false.
		if (useAccessToken || overrideAccessToken != null) {
			if (overrideAccessToken != null) {
				headers.put("Authorization", "Bearer " + overrideAccessToken);
			} else {
				// A missing token triggers the force-logout broadcast, but header building
				// continues. An empty token removes any Authorization left in the reused map by an
				// earlier call.
				if (!AuthSession.getInstance().hasAccessToken()) {
					AuthSession.getInstance().sendForceLogoutBroadcast();
				}
				if (!AuthSession.getInstance().getAccessToken().isEmpty()) {
					headers.put("Authorization", "Bearer " + AuthSession.getInstance().getAccessToken());
				} else {
					headers.remove("Authorization");
				}
			}
		}
		// Added only with the session token flag, not with an override alone; the value is the
		// session's refresh token.
		if (useAccessToken && useDeviceSessionID) {
			headers.put("Device-Session-ID", AuthSession.getInstance().getRefreshToken());
		}
		return headers;
	}

	public void setHeaders(Map<String, String> headersMap) {
		headers = headersMap;
	}

	public void setMethod(String method) {
		this.method = method;
	}
	public void setOverrideAccessToken(String value) {
		overrideAccessToken = value;
	}
	public void setUseAccessToken(boolean value) {
		useAccessToken = value;
	}
	public void setUseDeviceSessionID(boolean value) {useDeviceSessionID = value; }

	@Override
	public RetryPolicy getRetryPolicy() {
		return RequestUtils.createRetryPolicy(this);
	}

}
