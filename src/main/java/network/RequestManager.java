/*
 * Sends HTTP requests through one shared Volley RequestQueue held by a lazily created singleton.
 * Every request and requestWithListener call gets a tag made of TAG, "@" and six random hex
 * digits. An LSADB2CPostRequest is sent as a custom StringRequest. Any other ApiRequest is wrapped
 * in a VolleyApiRequest whose method and retry policy come from typeOf. Results go either into a
 * returned ResourceMutableLiveData or to a ResponseListener. Errors are first logged and attached
 * to NetworkLogViewModel under the tag. The class also loads images with device and session
 * headers and cancels queued requests by tag.
 */
package network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.ServerError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CPostRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import net.rentarex.GetRequest;
import net.rentarex.VolleyApiRequest;
import request.ApiRequest;
import request.BodyProvider;
import requesttype.BodyMarker;
import requesttype.BodyProvider2;

import http.HttpResponse;

import app.common2.AppConfig;

public class RequestManager {

    /**
     * Prefix of every tag that request and requestWithListener build.
     */
    public static final String TAG = "g";

    /**
     * Created on first getInstance call; that method is synchronized, so concurrent first calls
     * share one instance.
     */
    private static RequestManager instance;
    private RequestQueue requestQueue;


    /**
     * Receives true with Resource2.success, or false with an error resource that may also carry an
     * HttpResponse built from the error.
     */
    public interface ResponseListener {
        void onResult(boolean success, Resource2<?> resource);
    }

    /**
     * Creates the queue eagerly, which needs MTRMobileApplication.getInstance() to be available.
     */
    private RequestManager() {
        this.requestQueue = getRequestQueue();
    }

    private void enqueueRequest(String tag, ApiRequest request, Response.Listener<HttpResponse> successListener, Response.ErrorListener errorListener) {
        int typeOfRequest = typeOf(request);
        // GET for type 0, POST for the body types.
        int method = typeOfRequest == 0 ? Request.Method.GET : Request.Method.POST;
        VolleyApiRequest wrapper = new VolleyApiRequest(tag, method, request, successListener, errorListener);
        // The request's own policy wins. Otherwise type 0 (GET) gets three retries, and every body
        // type is sent once.
        if (request.getRetryPolicy() != null) {
            addToQueue(wrapper, request.getRetryPolicy());
        } else if (typeOfRequest == 0) {
            addToQueue(wrapper, defaultRetryPolicy());
        } else {
            addToQueue(wrapper, noRetryPolicy());
        }
    }

    /**
     * Every queued request has caching turned off, and any retry policy set earlier is overwritten
     * here.
     */
    private <T> void addToQueue(Request<T> request, RetryPolicy retryPolicy) {
        request.setShouldCache(false);
        request.setRetryPolicy(retryPolicy);
        getRequestQueue().add(request);
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    private String randomTag() {
        SecureRandom sr = new SecureRandom();
        // nextInt(0xffffff) returns a value from 0 to 0xfffffe, printed as six zero-padded
        // lowercase hex digits; for example, 255 gives "0000ff". Tags are random, not guaranteed
        // unique.
        return String.format("%06x", sr.nextInt(0xffffff));
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on the application context, so the queue does not hold a reference to any
            // activity.
            requestQueue = Volley.newRequestQueue(MTRMobileApplication.getInstance().getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * setValue must run on the main thread; Volley delivers its listeners there by default.
     */
    private static void deliverSuccess(String tag, ResourceMutableLiveData liveData, HttpResponse responseBody) {
        responseBody.setTag(tag);
        liveData.setValue(Resource2.success(responseBody));
    }

    private static void deliverError(String tag, ResourceMutableLiveData liveData, VolleyError error) {
        utilV2.LogUtil.logError(tag, "[Response] Error: " + error.getClass().getCanonicalName());
        NetworkLogViewModel.getInstance().attachResponse(tag, error);
        HttpResponse responseBody = HttpResponse.fromError(error);
        // fromError may return null. In that case only the VolleyError is delivered; otherwise the
        // tagged body travels with it.
        if (responseBody != null){
            responseBody.setTag(tag);
            liveData.setValue(Resource2.errorWithData(responseBody, error));
        } else {
            liveData.setValue(Resource2.error(error));
        }
    }

    /**
     * The tag is written on the response even when no callback is given.
     */
    private void notifySuccess(String tag, ResponseListener callback, boolean[] delivered, HttpResponse responseBody) {
        responseBody.setTag(tag);
        if (callback != null && !delivered[0]) {
            delivered[0] = true;
            callback.onResult(true, Resource2.success(responseBody));
        }
    }

    /**
     * This reports through the listener with success false, at most once per request (delivered).
     */
    private void notifyError(String tag, ResponseListener callback, boolean[] delivered, VolleyError error) {
        utilV2.LogUtil.logError(tag, "[Response] Error: " + error.getClass().getCanonicalName());
        NetworkLogViewModel.getInstance().attachResponse(tag, error);
        HttpResponse responseBody = HttpResponse.fromError(error);
        if (responseBody != null){
            responseBody.setTag(tag);
            if (callback != null && !delivered[0]) {
                delivered[0] = true;
                callback.onResult(false, Resource2.errorWithData(responseBody, error));
            }
        } else if (callback != null && !delivered[0]) {
            delivered[0] = true;
            callback.onResult(false, Resource2.error(error));
        }
    }

    /**
     * The returned LiveData receives one terminal resource. An LSADB2CPostRequest is not wrapped
     * in VolleyApiRequest, so cancelRequests with a tag does not match it.
     */
    public ResourceMutableLiveData<HttpResponse> request(ApiRequest request) {
        String tag = String.format("%s@%s", TAG, randomTag());
        ResourceMutableLiveData<HttpResponse> liveData = new ResourceMutableLiveData<>();
        Response.Listener<HttpResponse> successListener = responseBody -> deliverSuccess(tag, liveData, responseBody);
        Response.ErrorListener errorListener = error -> deliverError(tag, liveData, error);
        if (request instanceof LSADB2CPostRequest) {
            StringRequest r = createDeliveringPostRequest((LSADB2CPostRequest) request, successListener, errorListener);
            addToQueue(r, noRetryPolicy());
        } else {
            enqueueRequest(tag, request, successListener, errorListener);
        }
        return liveData;
    }

    /**
     * Results reach only the listener. The returned LiveData is not given a value anywhere in this
     * class.
     */
    public ResourceMutableLiveData<HttpResponse> requestWithListener(ApiRequest request, ResponseListener listener) {
        String tag = String.format("%s@%s", TAG, randomTag());
        ResourceMutableLiveData<HttpResponse> liveData = new ResourceMutableLiveData<>();
        // Ensures the listener is notified at most once for this request.
        boolean[] delivered = {false};
        Response.Listener<HttpResponse> successListener = responseBody -> notifySuccess(tag, listener, delivered, responseBody);
        Response.ErrorListener errorListener = error -> notifyError(tag, listener, delivered, error);
        if (request instanceof LSADB2CPostRequest) {
            StringRequest r = createDeliveringPostRequest((LSADB2CPostRequest) request, successListener, errorListener);
            addToQueue(r, noRetryPolicy());
        } else {
            enqueueRequest(tag, request, successListener, errorListener);
        }
        return liveData;
    }

    /**
     * Checks run in order and the first match wins. A request that is both a BodyProvider and a
     * BodyProvider2 gets 1, and any unmatched type falls back to 0, which means GET.
     */
    public int typeOf(ApiRequest request) {
        if (request instanceof GetRequest) {
            return 0;
        } else if (request instanceof BodyProvider) {
            return 1;
        } else if (request instanceof BodyProvider2) {
            return 2;
        } else if (request instanceof BodyMarker) {
            return 3;
        }
        return 0;
    }

    public void loadImage(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Response.ErrorListener errorListener) {
        // Bitmaps are decoded as RGB_565 and fetched with the retrying default policy.
        addToQueue(new ImageRequest(url, listener, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, errorListener) {
            private final String deviceKey = AppConfig.deviceKey;

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                String deviceId = AppUtils.getDefaultDeviceId();
                // The token is the device id, a space and the current epoch milliseconds,
                // AES-encrypted with deviceKey. It therefore changes every time headers are built.
                String token = String.format("%s %s", deviceId, System.currentTimeMillis());
                String encryptedToken = EncryptionHelper.encryptAes(deviceKey, token);
                map.put("Api-Key", AppConfig.crmServerApiKey);
                map.put("Device-ID", deviceId);
                // Falls back to an empty string when encryption returns null, and is sent under
                // both header names.
                map.put("Device-Token", encryptedToken != null ? encryptedToken : "");
                map.put("DeviceToken", encryptedToken != null ? encryptedToken : "");
                map.put("Content-type", "application/json");
                if (AppUtils.isEnglish()){
                    map.put("Accept-language", "en");
                } else {
                    map.put("Accept-language", "zh");
                }
                // Without an access token, a forced logout is broadcast, but the headers are still
                // built and the request still goes out.
                if (!SessionManager.getInstance().hasAccessToken()){
                    SessionManager.getInstance().broadcastForceLogout();
                }
                // Authorization is added only for a non-empty token.
                if (!SessionManager.getInstance().getAccessToken().isEmpty()){
                    map.put("Authorization", "Bearer "+SessionManager.getInstance().getAccessToken());
                }
                map.put("Device-Session-ID", SessionManager.getInstance().getRefreshToken());
                return map;
            }
        }, defaultRetryPolicy());
    }

    /**
     * The StringRequest's own listener discards the string. Success is reported from
     * parseNetworkResponse, which runs off the main thread and therefore posts to the main looper
     * with an HttpResponse wrapping the raw NetworkResponse. The body is the form params from
     * request.getParams().
     */
    private StringRequest createDeliveringPostRequest(LSADB2CPostRequest request, Response.Listener<HttpResponse> successListener, Response.ErrorListener errorListener) {
        return new StringRequest(Request.Method.POST, request.getURL(), RequestManager::discardResponse, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return request.getParams();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response != null) {
                    if (response.statusCode == 200) {
                        // Deliver the parsed body on the main thread.
                        if (successListener != null) {
                            new Handler(Looper.getMainLooper()).post(() -> notifyResponse(successListener, response));
                        }
                        // Still returns the parsed string so Volley completes the request
                        // normally; that string then goes to discardResponse.
                        return super.parseNetworkResponse(response);
                    } else {
                        // Any status other than 200 becomes a ServerError, which Volley hands to
                        // errorListener.
                        return Response.error(new ServerError(response));
                    }
                } else {
                    return super.parseNetworkResponse(response);
                }
            }

            private void notifyResponse(Response.Listener successListener, NetworkResponse response) {
                successListener.onResponse(new HttpResponse(response));
            }
        };
    }

    /**
     * Intentionally empty, because successful results are delivered from parseNetworkResponse
     * instead.
     */
    private static void discardResponse(String response){
    }

    /**
     * Cancels the pending requests sent with this log tag, or every pending request for null.
     */
    public void cancelRequests(String tag) {
        // Only VolleyApiRequest wrappers carry a tag to match. A null tag cancels everything in
        // the queue, images included.
        getRequestQueue().cancelAll(request -> tag == null
                || (request instanceof VolleyApiRequest && tag.equals(((VolleyApiRequest) request).tag)));
    }

    public static RetryPolicy defaultRetryPolicy() {
        // The timeout starts at 30000 ms. With multiplier 1.0 it doubles on each retry, so the
        // four attempts wait 30000, 60000, 120000 and 240000 ms.
        return new DefaultRetryPolicy(30000, 3, 1.0F);
    }

    public static RetryPolicy noRetryPolicy() {
        // A single attempt with a 30000 ms timeout.
        return new DefaultRetryPolicy(30000, 0, 1.0F);
    }

}
