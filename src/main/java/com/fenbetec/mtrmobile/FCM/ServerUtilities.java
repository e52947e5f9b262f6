/*
 * Registers the push token with the backend in one GET request. The request path carries the
 * token, an opt-in value, platform, language, a hash from TNJSONHolder and the current time in
 * milliseconds. The JSON reply decides the result and the FCMHelper registered flag, and a
 * successful reply also stores the server time as the last update time. register returns true only
 * when a response stream arrives, its JSON parses, and its resultcode is not -1. Every other path
 * clears the flag and returns false.
 */
package com.fenbetec.mtrmobile.FCM;

import Util.LogUtil;

import android.content.Context;
import android.util.Log;

import com.fenbetec.mtrmobile.GCM.CommonUtilities;
import com.fenbetec.mtrmobile.JsonTool.HttpUtils;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.OblaLio.SettingControls.OblaLioLinePlist;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioJSON;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerUtilities {

    private static final String TAG = "ServerUtilities";
    /**
     * Only REGISTER_FALSE is compared against the reply, so any resultcode other than -1 counts as
     * success.
     */
    public static final int REGISTER_OK = 1;
    public static final int REGISTER_FALSE = -1;
    static int request = 0, REQUEST_TIME = 2;

    /**
     * Registers this device in the server.
     */
    public static boolean register(String regId) {
        LogUtil.Debug(TAG, "call register -- registering device (regId = " + regId + ")");

        try {
            // get optinScore
            OblaLioLinePlist item = new OblaLioLinePlist(MTRMobileApplication.getInstance().getApplicationContext());
            // The opt-in score also sets the local allow-notice setting: any value above 0 allows
            // notices.
            int optin = item.getOptinScore();

            // set traffic news allowed
            OblaLioHelper.getInstance().saveAllowNotice(MTRMobileApplication.getInstance().getApplicationContext(), optin > 0);

            // set platform Android = 1
            int platform = 1;

            // set language eng =1, chi =2
            int language = 1;
            // Language is 2 whenever the app is not in English.
            if (!Tools.getIsEng())
                language = 2;

            LogUtil.Debug(TAG, "regId = " + regId + " optin = " + optin + " platform = " + platform + " language = " + language);
            OblaLioJSON.TNJSONHolder value = new OblaLioJSON.TNJSONHolder(regId, optin, platform, language, null);
            //==== For debug
            value.displayRegisId();
            value.displaySecret_key();
            value.displayMD5();
            value.displayMD5ReplaceCharacter();
            //====

            String serverUrl = CommonUtilities.SERVER_URL;

            HttpUtils utils = new HttpUtils();
            // Gives serverUrl/<regid>/<optin>/1/<1 or 2>/<hash>/<millis>; the trailing millis
            // makes each request path different.
            String uri = String.format("%s/%s/%s/%s/%s/%s/%s", serverUrl, value.getRegid(), value.optin, value.platform,
                    value.language, value.getMD5_ReplaceCharacter(), System.currentTimeMillis());
            utils.setUri(uri, 1); // put parameter to URI on GET type

            // A null stream is the only network-level failure checked here; exceptions fall to the
            // outer catch.
            InputStream in = utils.getInputStream(utils.getHttpEntity(null));
            if (in != null) {
                // The flag is set as soon as a body arrives and cleared again below if the body
                // reports -1 or fails to parse.
                FCMHelper.setIsRegisteredOnServer(true);
                String responseStr = utils.convertStreamToString(in);
                LogUtil.Debug(TAG, "Return result = " + responseStr);
                try {
                    JSONObject jSONObject = new JSONObject(responseStr);
                    // getString, getLong and getInt throw JSONException when "resultcode" or
                    // "time" is missing, which the inner catch turns into a false result.
                    LogUtil.Debug(TAG, "JSON result code = " + jSONObject.getString("resultcode") + " resultTime = " + jSONObject.getLong("time"));
                    if (jSONObject.getInt("resultcode") == REGISTER_FALSE) { // -1
                        FCMHelper.setIsRegisteredOnServer(false);
                        return false;
                    }
                    else {
                        String saveLastUpdateTime = null;
                        TimeZone timeZone_Default = TimeZone.getDefault();
                        // Server returns the time in UTC as yyyyMMddHHmmss; display it in the local time zone
                        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        displayFormat.setTimeZone(timeZone_Default);

                        // Convert UTC to Date format
                        TimeZone timeZone_UTC = TimeZone.getTimeZone("UTC");
                        SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        oldDateFormat.setTimeZone(timeZone_UTC);

                        // The numeric time is turned into a string and read as UTC; in a UTC+8
                        // default zone, 08:30 UTC is shown as 16:30. A ParseException here skips
                        // the inner catch and reaches the outer one.
                        Date oldDate = oldDateFormat.parse("" + jSONObject.getLong("time"));
                        saveLastUpdateTime = displayFormat.format(oldDate);
                        LogUtil.Info(TAG, "saveLastUpdateTime = " + saveLastUpdateTime);

                        // Stored as the formatted display string, not as the raw server number.
                        OblaLioLinePlist.saveLastUpdateTime(MTRMobileApplication.getInstance().getApplicationContext(), saveLastUpdateTime);
                    }
                } catch (JSONException e2) {
                    // Covers malformed bodies as well as missing keys; the flag set above is
                    // undone.
                    Log.e(TAG, TAG, e2);
                    FCMHelper.setIsRegisteredOnServer(false);
                    return false;
                }
                // Reached only when resultcode was not -1 and the time was saved.
                return true;
            }
            LogUtil.Error(TAG, "Error : in = null RegisteredOnServer error");
            FCMHelper.setIsRegisteredOnServer(false);
            return false;
        } catch (Exception ex) {
            // Any other failure, network or date parsing included, ends as false with the flag
            // cleared.
            Log.e(TAG, TAG, ex);
            FCMHelper.setIsRegisteredOnServer(false);
            return false;
        }
    }

    public static void unregister(final Context context, final String regId) {
    }
}
