/*
 * Holds the shared state and plumbing of a session. checkRequiredParams validates and stores
 * wx_app_id and ykt_id, and init then copies the request fields from a params map into instance
 * fields. appendCommonParams builds the shared part of a form-encoded request body, and
 * verifySignature checks an RSA signature over a server response. Static fields hold the session
 * key, key type and open id across instances, read from and written to the "rentemex_user"
 * preferences. A session ends through finish, finishWithMessage or finishWithResource, which route
 * to onFinishLogic2; overrides call super so that release and the timeout reset still run.
 */
package app.ccm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.tencent.rentemex.appsdk.ResultCallback;
import com.tencent.rentemex.appsdk.SdkRuntime;

import hw.AnalyticsReporter;
import app.util2.AppLogger;
import app.util2.EncodeUtils;
import app.util2.MainHandler;
import app.util2.PrefsHelper;
import app.util2.QueryStringBuilder;

import crypto.RsaUtil;
import crypto.ServerKeyCipher;

import rentemex.CertManager;
import rentemex.ErrorReporter;

import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseCcmSession {
    public static TcmProviderCodeInfo providerCodeInfo;
    /**
     * Soft reference, so the session does not keep the Context alive. getContext returns null once
     * the Context is collected, and must not be called after release, which sets this field to
     * null.
     */
    protected SoftReference contextRef;
    protected ResultCallback callback;
    protected HashMap params;
    protected String appId;

    protected String yktId;
    protected String yktCardId;
    protected String cityCode;
    protected String phoneNo;
    protected String yktUnionId;

    protected String extra;
    protected String timestamp;
    protected JSONObject commonParam;
    protected String ccmOpenId;
    protected String timeOffset;

    /**
     * Shared by every session in the process. loadSessionKey reads these per app id, and
     * appendCommonParams sends skey only when sKey is not null.
     */
    public static String sKey;
    public static String sKeyType;
    public static String openId;


    private static final String TAG = "a";

    /**
     * Set by init and cleared by release. While it is set, checkRequiredParams returns false.
     */
    private boolean initialized;

    /**
     * Resolves the string through the SDK-wide context from SdkRuntime rather than the session's
     * own contextRef.
     */
    public void finishWithResource(int resultCode, int resId) {
        String msg = SdkRuntime.getContext().getString(resId);
        finishWithMessage(resultCode, msg);
    }

    /**
     * Removes every entry in "rentemex_user", including the per-app keys and the keys written by
     * saveSession, then drops the cached card certificate. apply writes to disk later, but the
     * in-memory preferences are cleared at once.
     */
    public static void clearLocalUser() {
        SharedPreferences sp = SdkRuntime.getContext().getSharedPreferences("rentemex_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
        CertManager.getInstance().clearCachedCardCert();
    }

    /**
     * Keys are the prefix followed by the app id, so app id "wx1" reads "skeywx1" and
     * "skey_typewx1". A missing key leaves the static field null, which makes appendCommonParams
     * leave out skey.
     */
    public static void loadSessionKey(String _app_id) {
        SharedPreferences sp = SdkRuntime.getContext().getSharedPreferences("rentemex_user", Context.MODE_PRIVATE);
        sKey = sp.getString("skey" + _app_id, null);
        sKeyType = sp.getString("skey_type" + _app_id, null);
    }



    /**
     * Passes one empty string as the extra report parameters.
     */
    public static void reportError(String processTag, String extra) {
        BaseCcmSession.sendErrorReport(processTag, extra, "");
    }

    public static void sendErrorReport(String processTag, String extra, String... params) {
        AppLogger.debug("", "sendErrorReport");
        AnalyticsReporter.getInstance().report(ErrorReporter.buildReport(processTag, extra, params));
    }

    /**
     * Appends to the caller's builder and returns that same builder. Each field starts with '&',
     * so the caller supplies the leading part. Only aes_key is URL-encoded. StringBuilder.append
     * writes a null appId or yktId as "null".
     */
    protected StringBuilder appendCommonParams(StringBuilder postData) {
        postData.append("&appid=").append(appId);
        // skey and skey_type are added together, based on sKey alone, so a null sKeyType is sent
        // as the text "null".
        if (sKey != null) {
            postData.append("&skey=").append(sKey).append("&skey_type=")
                    .append(sKeyType);
        }
        postData.append("&ykt_id=").append(yktId);
        postData.append("&svr_key_idx=1");

        // The one-argument URLEncoder.encode uses the platform default charset on the encrypted
        // value.
        postData.append("&aes_key="+ URLEncoder.encode(ServerKeyCipher.getInstance()
                .encryptByServerKey("12345678901234567890123456789012")));

        postData.append("&version=").append("25");
        postData.append("&platform=ANDROID");
        postData.append("&client_ip=").append(EncodeUtils.getLocalIpAddress());
        // Fields are separated by "|||": the platform, then model, OS release and SDK level joined
        // by commas, then "root_0", then the device UUID. For example:
        // "android|||ModelX,13,sdk33|||root_0|||<uuid>".
        postData.append("&device_info=").append("android|||").append(Build.MODEL).append(",").append(Build.VERSION.RELEASE).append(",sdk").append(Build.VERSION.SDK_INT).append("|||root_0").append("|||").append(EncodeUtils.getDeviceUuid(SdkRuntime.getContext()));

        return postData;
    }

    /**
     * Stores the message under "ret_msg", the key RegisterSession reads when the result code is
     * non-zero.
     */
    public void finishWithMessage(int resultCode, String resultMsg) {
        Bundle resultData = new Bundle();
        resultData.putString("ret_msg", resultMsg);
        finish(resultCode,resultData);
    }

    public void finish(int resultCode, Bundle resultData) {
        onFinishLogic2(resultCode, resultData);
    }

    /**
     * Base end-of-session step: release clears the per-session fields, and the shared timeout flag
     * is switched off with its pending reset task removed. Overrides read callback before calling
     * this, because release sets it to null.
     */
    public void onFinishLogic2(int resultCode, Bundle resultData) {
        AppLogger.debug(TAG, "onFinishLogic() called with: resultCode = [" + resultCode + "], resultData = [" + resultData + "]");
        release();
        setTimeoutEnabled(false);
    }

    /**
     * params must not be null. Each string is taken with String.valueOf, so a missing key becomes
     * the text "null", the same text checkRequiredParams rejects. common_param must be a
     * JSONObject or absent; any other type makes the cast throw ClassCastException.
     */
    protected void init(Context context, HashMap params, ResultCallback callback) {
        initialized = true;
        // A null context leaves whatever contextRef already held.
        if (context != null) this.contextRef = new SoftReference<>(context);
        this.params = params;
        this.callback = callback;
        this.appId = String.valueOf(params.get("wx_app_id"));
        this.yktId = String.valueOf(params.get("ykt_id"));
        this.cityCode = String.valueOf(params.get("city_code"));
        this.yktUnionId = String.valueOf(params.get("ykt_union_id"));
        this.yktCardId = String.valueOf(params.get("ykt_card_id"));
        this.ccmOpenId = String.valueOf(params.get("ccm_open_id"));
        this.phoneNo = String.valueOf(params.get("phone_no"));
        this.timestamp = String.valueOf(params.get("timestamp"));
        this.timeOffset = String.valueOf(params.get("time_offset"));
        this.commonParam = (JSONObject) params.get("common_param");
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected void notifyCallback(final ResultCallback callback, final int resultCode, final HashMap resultData) {
        dispatchCallback(callback, resultCode, resultData, false);
    }

    /**
     * When mainThread is true, the call is posted to the main handler and runs later; otherwise it
     * runs at once on the caller's thread. A null callback is skipped without any report.
     */
    protected void dispatchCallback(final ResultCallback callback, final int resultCode, final HashMap resultData, boolean mainThread) {
        if (callback != null) {
            if (mainThread) {
                MainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(resultCode, resultData);
                    }
                });
            } else {
                callback.onResult(resultCode, resultData);
            }
        }
    }

    /**
     * Takes alternating keys and values and sends them as string extras of a local broadcast with
     * action "MsgFomCCMSDK". A null array or an odd count sends nothing. For example,
     * ("state","1","msg","ok") gives the extras state=1 and msg=ok, and a repeated key keeps its
     * later value.
     */
    protected void broadcastMessage(String... params) {
        if (params != null && params.length % 2 == 0) {
            Intent intent = new Intent("MsgFomCCMSDK");
            Bundle bundle = new Bundle();
            for (int i = 0; i + 1 < params.length; ) {
                String key = params[i++];
                String value = params[i++];
                bundle.putString(key, value);
            }
            intent.putExtras(bundle);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(SdkRuntime.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Static and shared by every session. setTimeoutEnabled(true) sets it, and it returns to false
     * either when the delayed task runs after 6000 ms or when setTimeoutEnabled(false) is called.
     */
    private static boolean timeoutFlag = false;

    private static Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timeoutFlag = false;
        }
    };

    /**
     * Enabling twice posts the same task twice; removeCallbacks removes both copies together.
     */
    public static void setTimeoutEnabled(boolean enabled) {
        timeoutFlag = enabled;
        if (enabled) MainHandler.getMainHandler().postDelayed(timeoutTask, 6000);
        else MainHandler.getMainHandler().removeCallbacks(timeoutTask);
    }

    /**
     * Returns false when wx_app_id or ykt_id is missing, empty or the text "null". In that case it
     * reports the error and calls back synchronously with code 100004 and an empty ret_msg. Each
     * accepted value is saved to the "rentemex_app" preferences before the next check runs. If
     * both checks pass, it returns true only when the session is not already initialized, and
     * sends no callback.
     */
    protected boolean checkRequiredParams(HashMap params , ResultCallback callback){
        String app_id = String.valueOf(params.get("wx_app_id"));
        if (TextUtils.isEmpty(app_id) || TextUtils.equals("null",app_id)) {
            sendErrorReport("ccm_app_other_service", "9518110", "wx_app_id is null");
            HashMap resultData = new HashMap();
            resultData.put("ret_msg", "");
            notifyCallback(callback, 100004, resultData);
            return false;
        }

        PrefsHelper.putPrefString(SdkRuntime.getContext(), "rentemex_app", "spkey_wx_app_id", app_id);

        String ykt_id = String.valueOf(params.get("ykt_id"));

        if (TextUtils.isEmpty(ykt_id) || TextUtils.equals("null",ykt_id)) {
            sendErrorReport("ccm_app_qrcode_service", "9518110", "ykt_id is null");
            HashMap resultData = new HashMap();
            resultData.put("ret_msg", "");
            notifyCallback(callback, 100004, resultData);
            return false;
        }

        PrefsHelper.putPrefString(SdkRuntime.getContext(), "rentemex_app", "ccm_ykt_id",ykt_id);


        return !initialized;
    }

    /**
     * Rebuilds the signed text from the response: every field except retcode, retmsg and svr_sign
     * goes into a query string. That string is checked with SHA1WithRSA against the Base64-decoded
     * svr_sign, using the embedded public key. Any exception, such as bad Base64, is logged, and
     * the method then returns false.
     */
    protected boolean verifySignature(JSONObject origin) {
        try {
            String sign = origin.optString("svr_sign");
            HashMap params = (HashMap) EncodeUtils.jsonToMap(origin);
            params.remove("retcode");
            params.remove("retmsg");
            params.remove("svr_sign");
            String query = QueryStringBuilder.buildQueryString(params);
            AppLogger.debug(TAG, "sign raw :" + query);
            return RsaUtil.verify(query.getBytes(), RsaUtil.loadPublicKey("-----BEGIN PUBLIC KEY-----\nMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHQdJmTqj6jufzPJPTzPiZA+/2CZh9EWSzbroCcX9REAiOjkR5inG22t7MVyjuryx6kRPRcA7uT7liDk7zZKwPWZer23uuDGmfjW9J8A3RSoGp43eCoT9crrTYhBTYknvjJZFHQ0Es3nMybUihCKXy3PrnUwMz9hxhI06OwIAoJQIDAQAB\n-----END PUBLIC KEY-----"), Base64.decode(sign, Base64.NO_WRAP), "SHA1WithRSA");
        } catch (Exception e) {
            AppLogger.logException(TAG, e, "");
        }
        return false;
    }

    protected Context getContext() {
        return (Context) this.contextRef.get();
    }

    /**
     * Clears only the per-session fields; the static session key, open id and providerCodeInfo are
     * kept.
     */
    public void release() {
        AppLogger.debug(TAG, "release: ");
        initialized = false;
        callback = null;
        params = null;
        contextRef = null;
    }

    /**
     * Writes the static values under the plain keys "skey", "skey_type" and "open_id", with no app
     * id suffix.
     */
    protected void saveSession() {
        SharedPreferences sp = SdkRuntime.getContext().getSharedPreferences("rentemex_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("skey", BaseCcmSession.sKey);
        editor.putString("skey_type", BaseCcmSession.sKeyType);
        editor.putString("open_id", BaseCcmSession.openId);
        editor.apply();
    }

}
