/*
 * Fetches map, coupon and version-check JSON over HTTP through one shared Volley queue, and
 * downloads two database files to the app's database path. The last good JSON replies are saved in
 * SharedPreferences, so a failed request can fall back on them. Each preference read or write
 * picks the file "PMP_VI" or "PMP" by whether VI mode is running, which keeps the caches and
 * versions of the two modes apart. Call getShared first, because it creates the queue and sets the
 * context every other method needs. The version check's saved reply is read later by the
 * eng-function getters.
 */
package com.fensara.mapsdk.cms;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.datamodel.VersionCheck.JsonDBVersionCheckDAO;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.google.gson.Gson;
import com.fensara.mapsdk.cms.model.ResponseData;
import com.fensara.mapsdk.network.DownloadFileCompleteListener;
import com.fensara.mapsdk.network.InputStreamVolleyRequest;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance, reached through getShared. It holds the request queue, the current
 * context and the in-memory copies of the last map and gift-box responses.
 */
public class PMPServerManager {

    /**
     * Created once by getShared and kept for the life of the process.
     */
    private static PMPServerManager shared = null;

    /**
     * These strings are SharedPreferences keys, not values. Each key lives in both preference
     * files, one copy per mode.
     */
    public static String JSON_CACHE = "JSON_CACHE_VER_1";
    public static String JSON_VERSION = "JSON_VERSION";
    public static String DB_VERSION = "DB_VERSION";

    public static String COUPON_JSON_CACHE = "COUPON_JSON_CACHE_VER_1";
    public static String COUPON_DB_VERSION = "COUPON_DB_VERSION";

    public static String GIFT_BOX_VERSION = "GIFT_BOX_VERSION";

    /**
     * Data versions shipped with the app. The version check and isBundleDataLatest compare them
     * with stored versions, using the _for_vi pair when VI mode is running.
     */
    public static int bundleDataVersion_for_vi;
    public static int bundleCouponDataVersion_for_vi;
    public static int bundleDataVersion;
    public static int bundleCouponDataVersion;
    /**
     * Prefix for VERSIONCHECK_URL. It is empty until assigned, and then the version-check URL is
     * just the path.
     */
    public static String API_BASE_URL = "";
    public static String API_BASE_URL_FOR_VI = "";
    public static final String TAG = "PMPServerManager";

    private RequestQueue requestQueue = null;
    /**
     * Set to true when a map, coupon or version-check request starts, and to false in that
     * request's callbacks. The file downloads leave it unchanged. The flag is shared, so with two
     * requests in flight, whichever finishes first clears it.
     */
    private boolean requesting = false;
    /**
     * Last parsed map response, filled either by a live success or by the cache fallback. reload
     * clears it, and getServerResponse refills it from the cache.
     */
    private ResponseData serverResponse;
    private com.fensara.mapsdk.cms.model.Response giftBoxResponse;

    private Context context;

    /**
     * Key under which the raw version-check reply is stored. checkIsDisableEngFunction and
     * getDisableEngFunctionContent read it back.
     */
    public static String VC_RESPONSE = "VC_Response";

    public static String VERSIONCHECK_URL = "/api/projects/40/version";
    private String version;

    /**
     * Parses a fixed JSON literal on every call, with no caching. Each key is two numbers joined
     * by an underscore, and each entry holds a "message" string and a "distance" stored as a
     * string. A parse error is logged and null is returned.
     */
    public static JSONObject getVIJsonData() {
        JSONObject json = null;
        try {
            json = new JSONObject(
                    "{\"809_1452\":{\"message\":\"1.往客務中心、無障礙洗手間、使用樓梯往月台，第二個分岔口右轉。使用升降機往月台，第二個分岔口繼續直行。\",\"distance\":\"0.1\"},\"1452_1545\":{\"message\":\"2.往觸覺車站佈置圖，下一個分岔口右轉。往無障礙洗手間、海怡半島之月台，第二個分岔口右轉。往客務中心，使用樓梯往月台，第二個分岔口繼續直行。\",\"distance\":\"0.5\"},\"1545_861\":{\"message\":\"3.往客務中心，下一個分岔口左轉。使用樓梯往月台，繼續直行。\",\"distance\":\"0.5\"},\"861_1660\":{\"message\":\"4.使用樓梯往月台，下一個分岔口左轉，可到達入閘機。往A出口，繼續直行。\",\"distance\":\"0.2\"},\"879_880\":{\"message\":\"5.往月台，在下一個分岔口右轉。\",\"distance\":\"0.3\"},\"1661_872\":{\"message\":\"6.往月台，下一個分岔口左轉，可到達往月台之樓梯。\",\"distance\":\"0.5\"},\"1170_1266\":{\"message\":\"7.往柴灣之月台，下一個分岔口左轉。往中環之月台，繼續直行。\",\"distance\":\"0.1\"},\"1266_1265\":{\"message\":\"8.往中環車頭位置，下一個分岔口左轉。車尾位置，右轉。\",\"distance\":\"0.5\"},\"1265_1663\":{\"message\":\"9.前方為往中環之月台。\",\"distance\":\"0.5\"},\"1659_836\":{\"message\":\"11.往中環車尾位置、使用樓梯前往出口、客務中心、柴灣月台，請左轉。往中環車頭位置、使用升降機前往出口，右轉。\",\"distance\":\"0.5\"},\"836_1662\":{\"message\":\"12.使用升降機往出口、柴灣月台，下一個分岔口左轉。往中環車頭位置，繼續直行。\",\"distance\":\"0.5\"},\"838_1593\":{\"message\":\"13.使用升降機往出口、堅尼地城、荃灣月台，下一個分岔口右轉，可到達升降機。往柴灣月台，繼續直行。\",\"distance\":\"0.3\"},\"1655_1665\":{\"message\":\"14.往A出口、無障礙洗手間，下一個分岔口左轉。往其他出口，下一個分岔口右轉。\",\"distance\":\"0.5\"},\"1665_823\":{\"message\":\"15.往無障礙洗手間，下一個分岔口右轉。往A出口，第二個分岔口繼續直行。\",\"distance\":\"0.4\"},\"823_1626\":{\"message\":\"16.前方為A出口。\",\"distance\":\"0.5\"}}");
        } catch (JSONException e) {
            Log.e(TAG, "Error in getVIJsonData()", e);
        }
        return json;
    }

    /**
     * Looks up one entry and reads its distance. The JSON stores it as a string such as "0.5", and
     * getDouble converts it, so key "1452_1545" gives 0.5. An unknown key throws inside
     * getJSONObject, which is logged, and 0 is returned.
     */
    public static double getVIJsonDistance(String _key) {
        double distance = 0;
        JSONObject json = getVIJsonData();
        if (json != null) {
            try {
                JSONObject entry = json.getJSONObject(_key);
                if (entry != null) {
                    distance = entry.getDouble("distance");
                }
            } catch (JSONException e) {
                Log.e(TAG, "Error in getVIJsonData()", e);
            }
        }
        return distance;
    }

    /**
     * Same lookup as getVIJsonDistance, but for the message text. An unknown key or missing data
     * returns null rather than an empty string.
     */
    public static String getVIJsonMessage(String _key) {
        String message = null;
        JSONObject json = getVIJsonData();
        if (json != null) {
            try {
                JSONObject entry = json.getJSONObject(_key);
                if (entry != null) {
                    message = entry.getString("message");
                }
            } catch (JSONException e) {
                Log.e(TAG, "Error in getVIJsonData()", e);
            }
        }
        return message;
    }

    /**
     * The queue is built only from the context of the first call. The stored context, however, is
     * replaced on every call, so later preference and file access uses the newest caller's
     * context.
     */
    public static PMPServerManager getShared(Context context) {
        if (shared == null) {
            shared = new PMPServerManager();
            shared.requestQueue = Volley.newRequestQueue(context);
        }
        shared.setContext(context);
        return shared;
    }

    /**
     * Drops only the in-memory map response. The next getServerResponse then rebuilds it from the
     * preference cache, without a network call.
     */
    public void reload() {
        serverResponse = null;
    }

    /**
     * Fetches raw bytes and overwrites wfcoupon.db with them. On success, the listener hears
     * onSuccess only after the stream is closed. A write error or a network error calls onFail
     * instead.
     */
    public void downloadWfCouponDB(String url, final DownloadFileCompleteListener listener) {
        InputStreamVolleyRequest jsonObjectRequest = new InputStreamVolleyRequest(Request.Method.GET, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                if (response != null) {
                    try {
                        String strOutFileName = PMPUtil.getSaveDBPath(context)
                                + "wfcoupon.db";
                        File file = new File(strOutFileName);
                        // Opening with append false truncates any existing file, so the new bytes
                        // fully replace the old database.
                        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                        try {
                            fileOutputStream.write(response);
                        } finally {
                            fileOutputStream.close();
                        }
                        if (listener != null)
                            listener.onSuccess();
                    } catch (Exception e) {
                        Log.e(TAG, "write wfcoupon.db fail");
                        e.printStackTrace();
                        if (listener != null)
                            listener.onFail();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError Download wfcoupon.db fail");
                error.printStackTrace();

                if (listener != null)
                    listener.onFail();
            }
        }, null);

        // Expiring any cached entry for this URL forces a fresh download, so the old database
        // bytes are not served from the cache.
        requestQueue.getCache().invalidate(url, true);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same flow as downloadWfCouponDB, but it writes wfsearch.db in the same directory.
     */
    public void downloadWfSearchDB(String url, final DownloadFileCompleteListener listener) {
        InputStreamVolleyRequest jsonObjectRequest = new InputStreamVolleyRequest(Request.Method.GET, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                if (response != null) {
                    try {
                        String strOutFileName = PMPUtil.getSaveDBPath(context)
                                + "wfsearch.db";
                        File file = new File(strOutFileName);
                        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                        try {
                            fileOutputStream.write(response);
                        } finally {
                            fileOutputStream.close();
                        }

                        if (listener != null)
                            listener.onSuccess();

                    } catch (Exception e) {
                        Log.e(TAG, "write wfsearch.db fail");
                        e.printStackTrace();
                        if (listener != null)
                            listener.onFail();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError Download wfsearch.db fail");
                error.printStackTrace();
                if (listener != null)
                    listener.onFail();
            }
        }, null);

        requestQueue.getCache().invalidate(url, true);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches the map JSON. A reply with error_code 0 is cached and handed to the notifier with
     * the cached flag false. Any other code, a parse error or a network error goes to handleError,
     * which may serve the stored copy instead.
     */
    public void downloadMap(String url, final PMPServerManagerNotifier notifier) {

        requesting = true;
        // The preference file is captured when the request is made, so the success write uses the
        // mode that was active when the call began.
        final String prefsName = PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e(TAG, "Response: " + response.toString());

                requesting = false;
                try {
                    // A reply without error_code throws JSONException here, which is then treated
                    // like a failed request.
                    if (response.getInt("error_code") == 0) {
                        // The raw response is stored before parsing, so a later failure can be
                        // served from it. The preferences file is picked when the request is
                        // made, and VI mode uses its own file so the two modes never overwrite
                        // each other's cache.
                        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(JSON_CACHE, response.toString()).commit();
                        // The in-memory copy is replaced only after the raw text has been written
                        // to preferences.
                        serverResponse = new ResponseData(response);
                        if (notifier != null)
                            notifier.didSuccess(serverResponse, response.toString(), false);
                    } else {
                        handleError(notifier);
                    }
                } catch (JSONException e) {
                    handleError(notifier);
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                requesting = false;
                handleError(notifier);
            }

        }){
            // This override only delegates to the default parsing and changes nothing.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        // Together with setShouldCache(false), this keeps Volley from answering from an old cached
        // copy or storing this reply.
        requestQueue.getCache().invalidate(url, true);
        jsonObjectRequest.setShouldCache(false);
        // 10-second timeout, no retries and a backoff multiplier of 1, so a single slow attempt
        // fails straight into handleError.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Same flow as downloadMap, but for the gift-box JSON. It uses COUPON_JSON_CACHE and
     * giftBoxResponse, and its notifier success call has no raw-string argument.
     */
    public void downloadCouponJson(String url, final PMPServerManagerNotifier_Coupon notifier){
        requesting = true;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e(TAG, "Response: " + response.toString());

                requesting = false;
                try {
                    if (response.getInt("error_code") == 0) {
                        // The mode is checked again inside the callback here, not captured when
                        // the request is made as in downloadMap.
                        context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).edit().putString(COUPON_JSON_CACHE, response.toString()).commit();
                        giftBoxResponse = new com.fensara.mapsdk.cms.model.Response(response);
                        if (notifier != null)
                            notifier.didSuccess(giftBoxResponse, false);
                    } else {
                        handleError(notifier);
                    }
                } catch (JSONException e) {
                    handleError(notifier);
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                requesting = false;
                handleError(notifier);
            }

        }){
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        requestQueue.getCache().invalidate(url, true);
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fallback for map requests. If no notifier is given, it returns at once and leaves
     * serverResponse untouched.
     */
    public void handleError(PMPServerManagerNotifier notifier){

        if (notifier == null) {
            return;
        }
        // Reads the cache of the mode active now, which can differ from the mode when the request
        // started.
        String cache = context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).getString(JSON_CACHE, null);
        if ( cache != null) {
            try {
                JSONObject jsonObject = new JSONObject(cache);
                serverResponse = new ResponseData(jsonObject);
                // The third argument true tells the notifier this data came from the cache, not
                // from the server.
                notifier.didSuccess(serverResponse, jsonObject.toString(), true);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no cached text, or when the cached text no longer parses as JSON.
        notifier.didFailure();
    }

    /**
     * Gift-box counterpart of the handler above. It reads COUPON_JSON_CACHE and fills
     * giftBoxResponse.
     */
    public void handleError(PMPServerManagerNotifier_Coupon notifier){

        if (notifier == null) {
            return;
        }
        String cache = context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).getString(COUPON_JSON_CACHE, null);
        if ( cache != null) {
            try {
                JSONObject jsonObject = new JSONObject(cache);
                giftBoxResponse = new com.fensara.mapsdk.cms.model.Response(jsonObject);
                notifier.didSuccess(giftBoxResponse, true);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        notifier.didFailure();
    }

    /**
     * Loads the cached map JSON lazily on first use. With no cache, because the default "" counts
     * as empty, or with unparseable text, it returns null and tries again on the next call.
     */
    public ResponseData getServerResponse(){
        if (serverResponse == null) {
            String cache = context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).getString(JSON_CACHE, "");
            if (!TextUtils.isEmpty(cache)) {
                try {
                    serverResponse = new ResponseData(new JSONObject(cache));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return serverResponse;
    }

    /**
     * Decodes the stored version-check reply with Gson and reads the wfd_eng flag.
     */
    public boolean checkIsDisableEngFunction() {
        String json = context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).getString(VC_RESPONSE, "");
        JsonDBVersionCheckDAO jsonDBVersionCheckDAO = null;
        if (!TextUtils.isEmpty(json)) {
            jsonDBVersionCheckDAO = new Gson().fromJson(json, JsonDBVersionCheckDAO.class);
        }

        if (jsonDBVersionCheckDAO != null && jsonDBVersionCheckDAO.getWfd_eng() != null) {
            return jsonDBVersionCheckDAO.getWfd_eng().isDisable_wfd_eng_function();
        }

        // With no stored reply, or with no wfd_eng section in it, the English function counts as
        // disabled.
        return true;
    }

    /**
     * Returns "" under the same missing-data conditions that make checkIsDisableEngFunction return
     * true.
     */
    public String getDisableEngFunctionContent() {
        String json = context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).getString(VC_RESPONSE, "");
        JsonDBVersionCheckDAO jsonDBVersionCheckDAO = null;
        if (!TextUtils.isEmpty(json)) {
            jsonDBVersionCheckDAO = new Gson().fromJson(json, JsonDBVersionCheckDAO.class);
        }

        if (jsonDBVersionCheckDAO != null && jsonDBVersionCheckDAO.getWfd_eng() != null)
            return jsonDBVersionCheckDAO.getWfd_eng().getWfd_eng_content();

        return "";
    }

    /**
     * Compares the bundled data version with the stored JSON_VERSION for the current mode.
     */
    public boolean isBundleDataLatest(){
        int jsonVersion = context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).getInt(JSON_VERSION, -1);
        // -1 is the default meaning nothing is stored, so the bundle counts as latest.
        if (jsonVersion == -1){
            return true;
        }

        // Example: with a bundle of 5, a stored 4 returns true and a stored 6 returns false.
        if ((PMPVIManager.checkIsRunningVI(context) ? bundleDataVersion_for_vi : bundleDataVersion) >= jsonVersion){
            return true;
        }
        return false;
    }

    /**
     * Posts the current data versions and app version, and reports whether the server status
     * counts as success. When isAppInsideVersionNumLatest is true, json_ver and db_ver are left
     * out of the body.
     */
    public void pmpVersionCheck(boolean isAppInsideVersionNumLatest, final PMPMapConfig.CallMapVersionCheckCallBack listener){
        requesting = true;

        // For example, with an empty base URL the request goes to "/api/projects/40/version"
        // alone.
        String versionCheckUrl = (PMPVIManager.checkIsRunningVI(context) ? API_BASE_URL_FOR_VI : API_BASE_URL) + VERSIONCHECK_URL;

        JSONObject requestParam = new JSONObject();
        int vi_bundleDataVersion = PMPVIManager.checkIsRunningVI(context) ? bundleDataVersion_for_vi : bundleDataVersion;
        int vi_bundleCouponDataVersion = PMPVIManager.checkIsRunningVI(context) ? bundleCouponDataVersion_for_vi : bundleCouponDataVersion;
        try {
            // If the package lookup throws, no field has been added yet, so the request is still
            // sent with an empty JSON body.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String version = pInfo.versionName;
            SharedPreferences preference = context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE);

            if (!isAppInsideVersionNumLatest) {
                int storedJsonVersion = preference.getInt(JSON_VERSION, -1);
                // Sends the larger of the bundled and stored versions. With a bundle of 3, a
                // stored -1 gives 3 and a stored 7 gives 7.
                int compareJsonVersion = vi_bundleDataVersion > storedJsonVersion ? vi_bundleDataVersion : storedJsonVersion;
                requestParam.put("json_ver", compareJsonVersion);
                int storedDbVersion = preference.getInt(DB_VERSION, -1);
                // The DB version is also compared with the bundled data version, not with a
                // separate bundled DB version.
                int compareDbVersion = vi_bundleDataVersion > storedDbVersion ? vi_bundleDataVersion : storedDbVersion;
                requestParam.put("db_ver", compareDbVersion);
            }

            int storedCouponDBVersion = preference.getInt(COUPON_DB_VERSION, -1);
            int comparedCouponDBVersion = vi_bundleCouponDataVersion > storedCouponDBVersion ? vi_bundleCouponDataVersion : storedCouponDBVersion;
            requestParam.put("coupon_db_ver", comparedCouponDBVersion);

            int storedGiftBoxVersion = preference.getInt(GIFT_BOX_VERSION, -1);
            // The gift-box version is compared with the bundled coupon version, in the same
            // max-of-two way.
            int comparedGiftBoxVersion = vi_bundleCouponDataVersion > storedGiftBoxVersion ? vi_bundleCouponDataVersion : storedGiftBoxVersion;
            requestParam.put("giftbox_ver", comparedGiftBoxVersion);
            requestParam.put("os", "0");
            requestParam.put("app_ver", version);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "pmpVersionCheck", e);
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, versionCheckUrl, requestParam, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e(TAG, "Response: " + response.toString());

                // A reply of any status clears the pending-check flag for the current mode. On a
                // network error the flag stays set.
                if (PMPVIManager.checkIsRunningVI(context)) {
                    PMPMapConfig.needCallVersionCheckVI = false;
                } else {
                    PMPMapConfig.needCallVersionCheck = false;
                }

                // The raw reply is stored before its status is read, so the eng-function getters
                // see it even when the status means failure.
                context.getSharedPreferences(PMPVIManager.checkIsRunningVI(context) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE).edit().putString(VC_RESPONSE, response.toString()).commit();

                requesting = false;
                try {
                    // Only statuses 100 and 0 count as success. A reply without "status" falls
                    // into the catch and reports false with null.
                    if ((response.getInt("status") == 100) || (response.getInt("status") == 0)) {
                        if (listener != null){
                            listener.onCallMapVersionCheck(true, response);
                        }
                    } else {
                        if (listener != null){
                            listener.onCallMapVersionCheck(false, response);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null){
                        listener.onCallMapVersionCheck(false, null);
                    }
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network failures report false with a null body, the same as a reply that cannot
                // be read.
                requesting = false;
                if (listener != null){
                    listener.onCallMapVersionCheck(false, null);
                }
            }

        }){
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        // Uses the same cache bypass and single-attempt policy as the other JSON requests.
        requestQueue.getCache().invalidate(versionCheckUrl, true);
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reflects only the three JSON requests, and after overlapping calls it can be false while one
     * of them is still pending.
     */
    public boolean isRequesting() {
        return requesting;
    }
}
