/*
 * Sends the push token to the app server and records the result in GCMRegistrar's
 * registered-on-server flag. register builds a TNJSONHolder from the token, the opt-in score, the
 * platform and the language. It sends these as path segments of a GET URL, then parses the JSON
 * reply for "resultcode" and "time". It returns true only when a response stream arrives, the JSON
 * parses and resultcode is not -1. Every false return first sets the flag to false. A successful
 * call also saves the server time, converted to the local time zone, as the last update time.
 */
package com.fenbetec.mtrmobile.GCM;

import Util.LogUtil;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.fenbetec.mtrmobile.JsonTool.HttpUtils;
import com.fenbetec.mtrmobile.OblaLio.SettingControls.OblaLioLinePlist;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioJSON;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class used to communicate with the server.
 */
public final class ServerUtilities {

	/* RegisterID Status */
	public static final int REGISTER_OK = 1;
	/**
	 * The resultcode value the server returns when it rejects a registration.
	 */
	public static final int REGISTER_FALSE = -1;

	private static final String tag = "ServerUtilities";
	/**
	 * Reset to 0 when register finds no network.
	 */
	static int request = 0;
	static int REQUEST_TIME = 2;

	/**
	 * Register this account/device pair within the server.
	 * 
	 * @return whether the registration succeeded or not.
	 */
	public static boolean register(final Context context, final String regId)
			throws IOException {

		Log.i(CommonUtilities.TAG, "ServerUtilities register -- registering device (regId = " + regId + ")");

		try {

			if (!Tools.isNetworkAvailable(context)) {
				LogUtil.Debug(tag, "register -- No network");
				request = 0;
				GCMRegistrar.setRegisteredOnServer(context, false);
				return false;
			}

			OblaLioLinePlist plist = new OblaLioLinePlist(context);
			// A positive opt-in score is saved as "notices allowed" before the request is sent.
			int optin = plist.getOptinScore() + 0;
			OblaLioHelper.getInstance().saveAllowNotice(context, optin > 0);
			int platform = 1;
			int language = 1;
			// Language code 1 is English and 2 is any other language.
			if (Tools.getIsEng()) {
				language = 1;
			} else {
				language = 2;
			}

			LogUtil.Debug(tag, "regId = " + regId + " optin = " + optin + " platform = " + platform + " language = " + language);

			OblaLioJSON.TNJSONHolder hold = new OblaLioJSON.TNJSONHolder(regId, optin, platform, language, null);
			hold.displayRegisId();
			hold.displaySecret_key();
			hold.displayMD5();
			hold.displayMD5ReplaceCharacter();

			String url = CommonUtilities.SERVER_URL;
			HttpUtils httpUtil = new HttpUtils();
			HttpEntity httpEntity;

			boolean isGetMethod = true;

			if (isGetMethod) {
				// For optin 1, platform 1 and language 2, the URL is
				// SERVER_URL/<regid>/1/1/2/<key>/<current millis>.
				httpUtil.setUri(String.format("%s/%s/%s/%s/%s/%s/%s", url, hold.getRegid(), hold.optin, hold.platform, hold.language, hold.getMD5_ReplaceCharacter(),
						System.currentTimeMillis()), 1);
				httpEntity = httpUtil.getHttpEntity(null);
			} else {
				httpUtil.setUri(url, 2);
				JSONObject json = new JSONObject();

				try {
					hold.display();
					json.put("regid", hold.regid);
					json.put("optin", hold.optin);
					json.put("platform", hold.platform);
					json.put("language", hold.language);
					json.put("key", hold.getMD5_ReplaceCharacter());
				} catch (JSONException e) {
					Log.e(CommonUtilities.TAG, CommonUtilities.TAG, e);
				}
				httpEntity = httpUtil.getHttpEntity(json);
			}

			InputStream in = httpUtil.getInputStream(httpEntity);

			boolean bRegister = false;
			// A null stream counts as failure. When a stream arrives, the flag is set to true
			// before parsing, and the branches below set it back on rejection or bad JSON.
			if (in != null) {
				bRegister = true;
				GCMRegistrar.setRegisteredOnServer(context, true);

				String result = httpUtil.convertStreamToString(in);

				// resultcode = -1 means the registration was rejected
				LogUtil.Debug(CommonUtilities.TAG, "Return result = " + result);
				try {
					JSONObject recvJson = new JSONObject(result);
					// This log line already reads "time", so a reply missing "time" or
					// "resultcode" throws JSONException even when the registration was rejected,
					// and the method returns false.
					LogUtil.Debug(tag, "JSON result code = " + recvJson.getString("resultcode") + " resultTime = " + recvJson.getLong("time"));
					int resultcode = recvJson.getInt("resultcode");
					// A rejected registration clears the flag and the method returns false.
					if (resultcode == REGISTER_FALSE) {
						bRegister = false;
						GCMRegistrar.setRegisteredOnServer(context, false);
					} else {
						/* get local time */
						TimeZone localTZ = TimeZone.getDefault();
						SimpleDateFormat localLC = new SimpleDateFormat("dd-MM-yyyy HH:mm");
						localLC.setTimeZone(localTZ);

						/* get UTC time */
						TimeZone utcTZ = TimeZone.getTimeZone("UTC");
						SimpleDateFormat utcLC = new SimpleDateFormat("yyyyMMddHHmmss");
						utcLC.setTimeZone(utcTZ);

						// The server time is a yyyyMMddHHmmss number in UTC. It is reformatted in
						// the device time zone as dd-MM-yyyy HH:mm. A ParseException falls to the
						// outer catch and the method returns false.
						Date date = utcLC.parse("" + recvJson.getLong("time"));
						String saveLastUpdateTime = localLC.format(date);
						LogUtil.Info(tag, "saveLastUpdateTime = " + saveLastUpdateTime);
						if (bRegister) {
							OblaLioLinePlist.saveLastUpdateTime(context, saveLastUpdateTime);
						}
					}
				} catch (JSONException e1) {
					Log.e(CommonUtilities.TAG, CommonUtilities.TAG, e1);
					GCMRegistrar.setRegisteredOnServer(context, false);
					return false;
				}
			} else {
				LogUtil.Error(tag, "Error : in = null RegisteredOnServer error");
				GCMRegistrar.setRegisteredOnServer(context, false);
				return false;
			}

			return bRegister;
		} catch (Exception e) {
			// IOException is declared, but every exception, including network errors from
			// HttpUtils, is caught here and turned into a false return.
			Log.e(CommonUtilities.TAG, CommonUtilities.TAG, e);
			GCMRegistrar.setRegisteredOnServer(context, false);
			return false;
		}
	}

	/**
	 * Unregister this account/device pair within the server.
	 */
	public static void unregister(final Context context, final String regId) {

	}
}
