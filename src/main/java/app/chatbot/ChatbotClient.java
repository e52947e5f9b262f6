/*
 * A lazily created single instance posts a JSON profile to the chatbot URL. On success it hands
 * the session cookie to the web view's CookieManager for that URL. post fills the shared params
 * with language, member details when logged in, last known location, app version and device id,
 * then queues a POST. parseNetworkResponse runs first on a Volley worker and stores Set-Cookie in
 * a field. The listener then checks that "result" equals "Success" and notifies the callback.
 * getUrl is null until the first post.
 */
package app.chatbot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.webkit.CookieManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.LogUtil2;
import utilV2.RequestQueueHolder;

public class ChatbotClient {
    private static ChatbotClient instance;
    private Location location = null;
    /**
     * This object is reused on every post. Keys are overwritten, but a key set once, such as
     * currentLocation, stays in later posts even after its condition stops holding.
     */
    final JSONObject params = new JSONObject();
    private String cookie;
    private String url;
    private Callback callback;

    private <T> void enqueue(Request<T> request, Context context) {
        // The timeout is Volley's default with one retry. The multiplier 1f keeps the retry at
        // the same timeout.
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;//Volley default
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        request.setRetryPolicy(policy);
        // The application context is passed so that the queue does not keep a reference to the
        // caller's activity.
        RequestQueueHolder.getInstance(context.getApplicationContext()).addToRequestQueue(request);
    }

    public static ChatbotClient getInstance() {
        if (ChatbotClient.instance == null) {
            ChatbotClient.instance = new ChatbotClient();
        }
        return ChatbotClient.instance;
    }

    public void post(Context context) {
        // url is re-read on every post and is also the key under which the cookie is stored and
        // what getUrl returns.
        url = AppConfig.chatbotUrl;
        try {
            if (AppUtils.isEnglish()) {
                params.put("language","en");
            } else {
                params.put("language","zh");
            }

            // When logged out, the member keys are removed so a previous member's name and number
            // are not sent.
            if (SessionManager.getInstance().isLoggedIn()) {
                params.put("memberName", MemberRepository.getMemberFirstName());
                params.put("clubmemberId", MemberRepository.getMemberNo());
            } else {
                params.remove("memberName");
                params.remove("clubmemberId");
            }

            if (AppUtils.lastLocation != null) {
                String currentLocation = AppUtils.lastLocation.getLatitude() + "," + AppUtils.lastLocation.getLongitude();
                params.put("currentLocation", currentLocation);
            }

            // app verison
            String version = "";
            // If the package lookup fails, only a log is written and "version" keeps whatever
            // value an earlier post put.
            try {
                version = MTRMobileApplication.getInstance().getPackageManager().getPackageInfo(MTRMobileApplication.getInstance().getPackageName(), 0).versionName;
                params.put("version", version);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil2.logException("ProfilePage", "get Version error: ", e);
            }

            params.put("deviceId", AppUtils.getDeviceId(context));


        } catch (JSONException e) {

        }

        Request<JSONObject> request = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without a "result" string throws JSONException and is
                            // reported as a failure like any non-"Success" value.
                            if (!response.getString("result").equals("Success")) {
                                if(callback!=null){
                                    callback.onFailure();
                                }
                            } else {
                                // The cookie was captured in parseNetworkResponse before this
                                // listener runs; if the reply had no Set-Cookie header it is null.
                                CookieManager.getInstance().setCookie(url, cookie);
                                if(callback!=null){
                                    callback.onSuccess();
                                }
                                // Logs the reply indented by four spaces at error level through
                                // VolleyLog.
                                VolleyLog.e("Response:%n %s", response.toString(4));
                            }
                        } catch (JSONException e) {
                            if(callback!=null){
                                callback.onFailure();
                            }
                            LogUtil2.logException("CHATBOT", "PostURL, Error: ", e);
                        }
                    }
                }, createErrorListener()) {

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The body is decoded with the charset named in the response headers before it
                    // is parsed as JSON.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    JSONObject result = new JSONObject(jsonString);

                    Map<String, String> headers = response.headers;

                    // keep the session cookie so it can be handed to the web view
                    cookie = headers.get("Set-Cookie");

                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }

        };

        enqueue(request, context);

    }

    /**
     * Network failures, timeouts after the single retry and parse errors all end up here and are
     * reported as onFailure.
     */
    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.logErrorMessage("CHATBOT", "error : "+error.toString());
                if(callback!=null){
                    callback.onFailure();
                }
            }
        };
    }

    /**
     * Sends the same post again, rebuilding params from the current session and location.
     */
    public void refresh(Context context) {
        post(context);
    }

    public String getUrl() {
        return url;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Volley delivers responses on the main thread by default, so these callbacks can touch UI
     * directly.
     */
    public interface Callback {
        public void onSuccess();
        public void onFailure();
    }
}
