/*
 * Registers the device's push token and subscription flags with a push service, unregisters it on
 * logout, and builds a content query for the ael_content type. One shared instance holds the
 * context, a Volley queue and one settings object that each registration call changes before
 * serializing it into the request body. init must run first, because the queue, string resources
 * and device ID all come from the stored context. Registration results pass through an inner
 * callback in subscribe, which records the outcome and then hands it to whichever caller callback
 * is pending.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.LruCache;
import androidx.lifecycle.Observer;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushSetting;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.network.response.AELTaxiResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import app.contentstack.ContentstackQuery;
import app.settings.UserSettingManager;
import push.FcmHelper;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;
import utilV2.PreferenceStore;
import utilV2.RequestQueueHolder;
import Util.StringConverter;

public class PushManager {

    private static final String TAG = PushManager.class.getSimpleName();
    private static PushManager instance;
    /**
     * Serializes the register body and parses its reply, with a custom adapter registered for
     * String values.
     */
    protected final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConverter()).create();
    private Context context;
    private RequestQueue requestQueue;
    /**
     * Shared across calls: updateDeviceInfo fills the device fields and subscription flags, and
     * each sendPushSetting overwrites token, member ID, flags and language before the whole object
     * is serialized.
     */
    private MCPushSetting pushSetting = new MCPushSetting();
    private ImageLoader imageLoader;
    private static String primaryHost = AppConfig.mobileApiUrl;
    private static String secondaryHost = AppConfig.azureApiUrl;

    /**
     * Caller callback for the registration in flight. subscribeAndSync sets it and the inner
     * callback in subscribe clears it after forwarding the result, so a non-null value means a
     * request is outstanding.
     */
    private PushCallback pendingCallback;

    private PushManager() {
    }

    /**
     * Lazy singleton, synchronized so that concurrent first calls still create one instance; the
     * instance cannot send requests until init supplies a context.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Fetches the queue lazily from the shared holder through the application context, so it needs
     * init to have stored a context first.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestQueueHolder.getRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Every request is sent uncached, with a 10000 ms timeout, zero retries and a backoff
     * multiplier of 1.0, so a single slow reply surfaces as a TimeoutError rather than being
     * resent.
     */
    private <T> void addToQueue(Request<T> req) {
        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                1.0f
        ));
        getRequestQueue().add(req);
    }

    /**
     * Register replies arrive as the parsed response object and unlink replies as the raw response
     * string; failures detected on the device use getErrorCode.
     */
    public static interface PushCallback<T> {
        void onSuccess(String responseCode, T response);
        void onError(String errorCode, LangResponse error);

        /** A reply the server marks with a status of its own; callers that care override it. */
        default void onCustomError(String statusCode, T obj) {
        }
    }

    /**
     * Status "1" is success; any other status goes to onError, with the reply message used for
     * both language fields. A JSON error, a null body or a null status throws inside the try and
     * is reported as an invalid-response error with the fixed code instead.
     */
    private void handlePushResponse(final PushCallback callback, String reponse) {
        AppLogger.logErrorMessage("TESTING",pushSetting.MemberID
        +" "+pushSetting.Language
        +" "+pushSetting.PushToken);
        try {
            MCBasePushResponse responseObj = gson.fromJson(reponse, MCBasePushResponse.class);
            if(!responseObj.getStatus().equals("1")){
                callback.onError(responseObj.getStatus(), new LangResponse(responseObj.getMessage(), responseObj.getMessage()));
            }else{
                callback.onSuccess(responseObj.getStatus(), responseObj);
            }
        } catch (Exception e) {
            String msg = context.getResources().getString(R.string.mtrclub_error_msg_response_invalid);
            LangResponse error = new LangResponse(msg, msg);
            callback.onError(getErrorCode(), error);
        }
    }


    /**
     * Two raw pairs for the content query: the configured environment and a locale, "en-hk" when
     * the app language is English and "zh-hk" otherwise.
     */
    private List buildRequestParams() {
        List mapList = new ArrayList(2);
        mapList.add(new Pair("environment", app.config2.AppConfig.environment));
        mapList.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return mapList;
    }

    /*
     * Basic Info
     * */
    public void init(Context context) {
        // Must come before every other call, because the request queue, string resources and
        // device ID are all read through this context.
        this.context = context;
        // Keeps decoded bitmaps in memory keyed by URL and evicts the least recently used entry
        // once the cache is full.
        imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(5 * 1024 * 1024);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
        // Fills the device fields now, so a later registration has them even if updateDeviceInfo
        // is not called again.
        updateDeviceInfo();
    }

    public void updateDeviceInfo() {
        // Device type is always 1 here; both subscription flags are encoded as the strings "1" or
        // "0".
        pushSetting.setDeviceID(AppUtils.getDeviceId(context));
        pushSetting.setDeviceType(1);

        PreferenceStore preferences = new PreferenceStore(context, PreferenceStore.DEFAULT_PREFS_NAME);
        boolean isPush = preferences.getBool("DIRECT_MARKET_PUSH");

        // If reading either setting throws, the flags keep their earlier values; the market flag
        // may already be updated when the club lookup fails.
        try{
            pushSetting.setMTRMKTSubStatus(isPush ? "1" : "0");
            pushSetting.setMTRClubSubStatus(UserSettingManager.getInstance().isPushEnabled() ? "1" : "0");
        }catch (Exception e){

        }
    }

    public LangResponse getNetworkErrorResponse() {
        String msg = context.getResources().getString(R.string.mtrclub_network_error_please_try_again);
        return new LangResponse(msg, msg);
    }

    /**
     * One fixed code marks every failure produced on the device (no network, timeout, non-200
     * status, unparsable reply), as opposed to status codes returned by the server.
     */
    public String getErrorCode() {
        return "-999";
    }

    /**
     * Maps a Volley failure to one localized message. Missing connectivity is checked first, so it
     * wins even when the error is also a timeout. Every branch reports the fixed error code and
     * tolerates a null callback.
     */
    private Response.ErrorListener createErrorListener(final PushCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!AppUtils.isNetworkAvailable(context)) {
                    String msg = context.getResources().getString(R.string.mtrclub_error_msg_no_network);
                    LangResponse errorResponse = new LangResponse(msg, msg);
                    if (callback != null) {
                        callback.onError(getErrorCode(), errorResponse);
                    }
                    return;
                }
                // A timeout gets its own message; the HTTP-status message is chosen only when a
                // network response exists. Any other error falls through to the generic network message.
                if(error != null && (error instanceof TimeoutError || error.networkResponse != null)) {
                    if (error instanceof TimeoutError) {
                        String msg = context.getResources().getString(R.string.mtrclub_error_msg_request_timeout);
                        LangResponse errorResponse = new LangResponse(msg, msg);
                        if (callback != null) {
                            callback.onError(getErrorCode(), errorResponse);
                        }
                        return;
                    } else if (error.networkResponse.statusCode != 200) {
                        String msg = context.getResources().getString(R.string.mtrclub_error_msg_http_code_not_200);
                        LangResponse errorResponse = new LangResponse(msg, msg);
                        if (callback != null) {
                            callback.onError(getErrorCode(), errorResponse);
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onError(getErrorCode(), getNetworkErrorResponse());
                }
            }
        };
    }

    private void sendPushSetting(String memberId, String status, final PushCallback callback) {

        // Without a token nothing is sent: the callback gets an empty code and empty messages, and
        // the inner callback in subscribe then marks push as not registered.
        final String token = FcmHelper.getPushToken();

        if (TextUtils.isEmpty(token)) {
            callback.onError("", new LangResponse("", ""));
            return;
        }

        pushSetting.setPushToken(token);

        // Removes the label wherever it appears and trims the rest, e.g. "Member ID: 12345"
        // becomes "12345"; other IDs are used as given.
        if (memberId.contains("Member ID:")) {
            memberId = memberId.replace("Member ID:", "").trim();
        }
        pushSetting.setMemberID(memberId);

        // A null status keeps the flags set by updateDeviceInfo. subscribe always passes "1" or
        // "0", so in that case both flags take the same value.
        if (status != null) {
            pushSetting.setMTRMKTSubStatus(status);
            pushSetting.setMTRClubSubStatus(status);
        }
        // Language is 1 for English and 2 for any other app language.
        if (AppUtils.isEnglish()) {
            pushSetting.setLanguage(1);
        } else {
            pushSetting.setLanguage(2);
        }

        // The body is captured here, so later changes to the shared settings object do not alter
        // this request.
        final String body = gson.toJson(pushSetting);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PushEndpoints.registerUrl, response -> handlePushResponse(callback, response), createErrorListener(callback)) {
            @Override
            public byte[] getBody() {
                try {
                    return body == null ? null : body.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map getHeaders() {
                Map headers = new HashMap();

                // Both push endpoints authenticate with the configured API key in this header.
                headers.put("api-key", app.config2.AppConfig.pushServiceApiKey);
                return headers;
            }

            // Only status 200 is parsed as success. A 204, for example, becomes a ServerError, and
            // the error listener reports it with the non-200 message.
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response != null) {
                    if (response.statusCode == 200) {
                        return super.parseNetworkResponse(response);
                    } else {
                        return Response.error(new ServerError(response));
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };

        addToQueue(stringRequest);
    }

    /**
     * Starts registration, optionally refreshing member settings first. When debug is enabled it
     * returns at once and never invokes the callback. While a registration is pending, a new call
     * only replaces the callback, so the running request reports to the latest caller and no
     * second request is sent.
     */
    public void subscribeAndSync(String memberId, boolean status, final PushCallback callback, boolean isLoadContentStack) {
        if(MTRMobileApplication.debugEnabled)return;
        if (pendingCallback != null) {
            pendingCallback = callback;
            return;
        }
        pendingCallback = callback;
        // The member-settings fetch runs only for a logged-in user with isLoadContentStack set;
        // every other path registers immediately.
        if (isLoadContentStack) {
            if (AuthSession.getInstance().isLoggedIn()) {
                final TokenResultLiveData result = CrmApi.getInstance().getMemberSetting();
                // The observer stays attached through other status updates and removes itself
                // after the first ERROR, or the first SUCCESS that carries data.
                result.observeForever(new Observer<Resource2>() {
                    @Override
                    public void onChanged(Resource2 response) {
                        if (response == null) {
                            return;
                        }

                        // On failure no registration is sent; the pending caller gets code "0" and
                        // the slot is cleared, so a later call can start again.
                        if (response.status == Resource2.Status.ERROR) {
                            if (pendingCallback != null) {
                                String msg = context.getResources().getString(R.string.mtrclub_error_msg_response_invalid);
                                pendingCallback.onError("0", new LangResponse(msg, msg));
                                pendingCallback = null;
                            }
                            result.removeObserver(this);
                        }

                        if (response.status == Resource2.Status.SUCCESS && response.data != null) {
                            // insert to pref
                            PreferenceStore preferences = new PreferenceStore(MTRMobileApplication.getInstance(), PreferenceStore.DEFAULT_PREFS_NAME);

                            // These stored opt-ins feed later updateDeviceInfo calls; the request
                            // sent below still uses the status argument for both flags.
                            preferences.setBool("DIRECT_MARKET_EMAIL", ((LSCRMMemberSettingResponse) ((LSCRMResponse) response.data).data).dmByEmailOptin);
                            preferences.setBool("DIRECT_MARKET_PUSH", ((LSCRMMemberSettingResponse) ((LSCRMResponse) response.data).data).dmByPushOptin);

                            // insert to location settings
                            boolean loctionSettings = ((LSCRMMemberSettingResponse) ((LSCRMResponse) response.data).data).locOptin;
                            // The location opt-in is stored in its own preferences file under the
                            // canLogLocation key.
                            SharedPreferences location = MTRMobileApplication.getInstance().getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = location.edit();
                            editor.putBoolean("canLogLocation", loctionSettings).apply();
                            editor.commit();

                            // Registration starts only after the settings are saved, and
                            // pendingCallback still holds the caller's callback for the result.
                            subscribe(memberId, status);
                            result.removeObserver(this);
                        }
                    }
                });
            } else {
                subscribe(memberId, status);
            }
        } else {
            subscribe(memberId, status);
        }
    }

    /**
     * Sends the register request with both flags set from status and records the outcome in the
     * user settings. Called directly with no pending caller, it only records the result; called
     * while subscribeAndSync is pending, it also reports to that caller.
     */
    public void subscribe(String memberId, boolean status) {
        sendPushSetting(memberId, status ? "1" : "0", new PushCallback() {
            @Override
            public void onSuccess(String responseCode, Object response) {
                // Success also stamps the push time; failure only clears the registered flag.
                UserSettingManager.getInstance().setPushRegistered(true);
                UserSettingManager.getInstance().updatePushTime();
                if (pendingCallback != null) {
                    pendingCallback.onSuccess(responseCode, response);
                }
                // Cleared on every outcome, so the next subscribeAndSync starts a fresh request.
                pendingCallback = null;
            }

            @Override
            public void onError(String errorCode, LangResponse error) {
                UserSettingManager.getInstance().setPushRegistered(false);
                if (pendingCallback != null) {
                    pendingCallback.onError(errorCode, error);
                }
                pendingCallback = null;
            }
        });
    }

    /**
     * Asks the push service to drop this device's registration for the current member. The body
     * holds the device ID, member number, current token and an unlink type of 1; if building it
     * throws, the fields added so far are still sent. Any 200 reply counts as success and is
     * passed on unparsed with code "200", whereas registration checks the reply's status field.
     */
    public void unlink(final PushCallback callback) {

        String url = PushEndpoints.logoutUrl;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DeviceID", AppUtils.getDeviceId(context));
            jsonObject.put("MemberID", LsSessionManager.getMemberNo());
            jsonObject.put("PushToken", FcmHelper.getPushToken());
            jsonObject.put("UnlinkType", 1);
        } catch (JSONException e) {
            AppLogger.logException(TAG, "Error", e);
        }
        final String body = jsonObject.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppLogger.logErrorMessage(TAG, response);
                        if (callback != null) {
                            callback.onSuccess("200", response);
                        }
                    }
                }, createErrorListener(callback)) {
            @Override
            public byte[] getBody() {
                try {
                    return body == null ? null : body.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map getHeaders() {
                Map headers = new HashMap();

                headers.put("api-key", app.config2.AppConfig.pushServiceApiKey);
                return headers;
            }

            // Same rule as registration: non-200 replies go to the error listener.
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                if (response != null) {
                    if (response.statusCode == 200) {
                        return super.parseNetworkResponse(response);
                    } else {
                        return Response.error(new ServerError(response));
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };
        addToQueue(stringRequest);
    }


    /**
     * Builds a live query for the ael_content type in the current environment and locale, fetching
     * only the listed fields. The two banner deep-link references are expanded inline and trimmed
     * to title and app_url, and the results are parsed as AELTaxiResponse.
     */
    public ResultLiveData getAelContent() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("ael_content");
        query.addParams(buildRequestParams());
        query.addOnlys(null, new String[]{
                "taxi_button_hidden",
                "taxi_button_text",
                "from_banner",
                "to_banner",
                "from_section",
                "to_section",
                "main_page"});
        query.include("from_banner.from_banner_deep_link");
        query.addOnlys("from_banner_deep_link", new String[]{"title", "app_url"});
        query.include("to_banner.to_banner_deep_link");
        query.addOnlys("to_banner_deep_link", new String[]{"title", "app_url"});
        return ResultLiveData.create(query, AELTaxiResponse.class);
    }
}
