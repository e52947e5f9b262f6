/*
 * Posts a request to the chatbot endpoint, carrying language, member details when logged in, the
 * last known location and the device id, and reports the outcome through an optional
 * CallbackListener. callGetMemberAPI first fetches the member profile, stores the first name and
 * then calls PostURL. Calling PostURL directly sends whatever first_name holds at that moment.
 * While parsing on Volley's worker thread, the request captures the Set-Cookie header into
 * rawCookies. The main-thread success handler then stores that cookie in the WebView CookieManager
 * for chatBoturl. All requests share one static RequestQueue.
 */
package com.fenbetec.mtrmobile.ChatBot;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.HockeyAppLog.service.LogLocationService;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBot {

    private static final String TAG = "CHATBOT";
    /**
     * Optional; every callback path checks for null, so with no listener set the outcome is not
     * reported anywhere.
     */
    private CallbackListener listener;
    /**
     * Set only by the success path of callGetMemberAPI; null until that has run.
     */
    private String first_name;
    private String chatBoturl;
    /**
     * Written in parseNetworkResponse on Volley's worker thread and read in onResponse, which
     * Volley delivers afterwards on the main thread; null when the response has no Set-Cookie
     * header.
     */
    private String rawCookies;
    private Bundle bundle;
    protected static LocationManager manager;
    private Location location = null;
    private LogLocationService getLocation = new LogLocationService();
    GetMemberResponse getMemberResponse;
    /**
     * One object per ChatBot, reused by every PostURL call, so keys stay from call to call unless
     * they are overwritten or removed.
     */
    final JSONObject params = new JSONObject();
    private static RequestQueue requestQueue;


    public interface CallbackListener {
        public void callApiSuccess();

        public void callApiFail();
    }

    public CallbackListener getListener() {
        return listener;
    }

    public void setListener(CallbackListener listener) {
        this.listener = listener;
    }


    /**
     * Fills params, queues the request and returns at once; the result arrives later through the
     * listener.
     */
    public void PostURL(Context context) {
        chatBoturl = AppConfig.CHATBOT_URL;


        try {
            if (Tools.getIsEng()) {
                params.put("language", "en");
            } else {
                params.put("language", "zh");
            }
            if (MemberManager.getInstance().isLogined()) {
                // If first_name is still null here, Android's JSONObject.put removes memberName
                // instead of storing a null.
                params.put("memberName", first_name);
                params.put("clubmemberId", MemberManager.getInstance().getMemberId());
            } else {
                // Clears member keys that an earlier logged-in call left on this same params
                // object.
                params.remove("memberName");
                params.remove("clubmemberId");
            }
            if (Tools.currentLocation!=null) {
                // For example, latitude 22.3 and longitude 114.2 give "22.3,114.2".
                String Location1 = Tools.currentLocation.getLatitude() + "," + Tools.currentLocation.getLongitude();
                params.put("currentLocation", Location1);
            }
            params.put("deviceId", Tools.getDeviceId(context));
        } catch (JSONException e1) {
        }

        // JsonObjectRequest turns params into the body text here, so later changes to params do
        // not alter this request.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, chatBoturl, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws when "result" is missing, which sends that case to
                            // the catch; any value other than an exact "Success" counts as
                            // failure.
                            if (response.getString("result").equals("Success")) {

                                final CookieManager cookieManager = CookieManager.getInstance();
                                // The cookie is stored before callApiSuccess, so a listener that
                                // opens the chatbot page already has it.
                                cookieManager.setCookie(chatBoturl, rawCookies);
                                if (listener != null) {
                                    listener.callApiSuccess();
                                }
                                VolleyLog.v("Response:%n %s", response.toString(4));
                            } else {
                                if (listener != null) {
                                    listener.callApiFail();
                                }
                            }
                        } catch (JSONException e) {
                            if (listener != null) {
                                listener.callApiFail();
                            }
                            Log.e(TAG, "PostURL, Error: ", e);
                        }
                    }
                }, getErrorListener()) {

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> parsedResponse;
                try {
                    // parseCharset falls back to ISO-8859-1 when Content-Type names no charset.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject jsonResponse = new JSONObject(jsonString);

                    Map<String, String> responseHeaders = response.headers;
                    rawCookies = responseHeaders.get("Set-Cookie");
                    parsedResponse = Response.success(jsonResponse, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Both parse failures become a ParseError, which Volley routes to
                    // getErrorListener, so the listener still gets callApiFail.
                    parsedResponse = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    parsedResponse = Response.error(new ParseError(je));
                }
                return parsedResponse;
            }

        };

        addToRequestQueue(stringRequest, context);
    }

    /**
     * Shared by the request: it logs and reports callApiFail for network failures, timeouts, HTTP
     * error statuses and the ParseErrors above.
     */
    private Response.ErrorListener getErrorListener() {
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "error : " + error.toString());
                if (listener != null) {
                    listener.callApiFail();
                }
            }
        };
        return errorListener;
    }

    private <T> void addToRequestQueue(Request<T> req, Context context) {
        // The timeout is Volley's default. Each retry adds timeout × multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One RequestQueue is built on first use and shared by later requests. The application
        // context is used so the queue holds no Activity.
        synchronized (ChatBot.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        requestQueue.add(req);
    }


    public String getChatBoturl() {
        return chatBoturl;
    }

    public String getRawCookies() {
        return rawCookies;
    }

    /**
     * Asynchronous; the chatbot request is sent only after the member lookup succeeds.
     */
    public void callGetMemberAPI(final Context context) {
        MCAPIManager.getInstance().getMember(new MCAPIManager.Callback<GetMemberResponse>() {
            @Override
            public void onSuccess(String statusCode, GetMemberResponse obj) {
                getMemberResponse = obj;
                first_name = obj.getUserinfo().getFirst_name();
                PostURL(context);

            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onError(String errCode, LangResponse errMsg) {
                // Both member-lookup failure paths report callApiFail and send no chatbot request.
                if (listener != null) {
                    listener.callApiFail();
                }
            }

            @Override
            public void onCustomError(String statusCode, GetMemberResponse obj) {
                if (listener != null) {
                    listener.callApiFail();
                }
            }
        });
    }


}
