/*
 * Singleton that sends this device's location-service on/off setting as a JSON POST to the
 * register service and reports the parsed reply to the caller's Callback. registerLocationService
 * builds the body and the reply handling, then hands the request to addToRequestQueue, which sets
 * caching and retry rules and queues it on a lazily created Volley queue. Only a reply with status
 * "1" reaches onSuccess. A network failure or a reply that can't be handled is reported with the
 * general code "-999" and the localized network-error text.
 */
package com.fenbetec.mtrmobile.Location;

import Util.StringConverter;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;

public class LocationServiceAPIManager {

    private static final String TAG = LocationServiceAPIManager.class.getSimpleName();
    public static final String UPDATE_LOCATION_SERVICE = "/SubscribeLocation";
    private RequestQueue mRequestQueue = null;
    private static LocationServiceAPIManager instance = null;

    private LocationServiceAPIManager() {

    }

    /**
     * Synchronized so that concurrent first calls create one instance. The queue lives on that
     * instance, so every caller shares one RequestQueue.
     */
    public synchronized static LocationServiceAPIManager getInstance() {
        if (instance == null)
            instance = new LocationServiceAPIManager();
        return instance;
    }

    /**
     * Codes are passed as strings: the server's status for a parsed reply, or "-999" for network
     * and parse failures.
     */
    public interface Callback<T> {
        void onSuccess(String statusCode, T data);

        void onError(String errorCode, String errorMessage);
    }

    public void registerLocationService(final Context context,
                                        final boolean isOn,
                                        final Callback<LocationServiceResponse> callback) {

        // One Gson, with StringConverter registered for String values, both serializes the request
        // and parses the reply, because the listener below captures it.
        final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConverter()).create();

        // The flag goes out as a number, so true sends 1 and false sends 0, together with this
        // device's id.
        LocationServiceSetting locationServiceSetting = new LocationServiceSetting(Tools.getDeviceId(context), isOn ? 1 : 0);

        final String requestBody = gson.toJson(locationServiceSetting);

        Log.v("registerLocationService", requestBody);

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                AppConfig.REGISTER_SERVICE_URL + UPDATE_LOCATION_SERVICE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            LocationServiceResponse obj = gson.fromJson(response, LocationServiceResponse.class);
                            // Only the exact status "1" counts as success. Any other value, for
                            // example "0", goes to onError with the server's own status and
                            // message. An exception in this block, such as a reply Gson can't
                            // parse, ends in the general error below.
                            if (!obj.getStatus().equals("1") )
                                callback.onError(obj.getStatus(), obj.getMessage());
                            else {
                                callback.onSuccess(obj.getStatus(), obj);
                            }
                        } catch (Exception e) {
                            callback.onError(getGeneralErrorCode(), getGeneralErrorMsg(context));
                        }

                    }
                },
                getErrorListener(context, callback)) {

            // Declares a JSON body in UTF-8, matching the encoding used in getBody.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Encodes the JSON string built once in registerLocationService. If the encoding
                // step throws, the exception is only logged and null is returned as the body.
                byte[] mRequestBody = null;
                try {
                    Log.v("registerLocationService", requestBody);
                    mRequestBody = requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    Log.v("registerLocationService", uee.getLocalizedMessage());
                }
                return mRequestBody;
            }
        };

        addToRequestQueue(context, stringRequest);
    }

    /**
     * All transport failures, such as timeouts or HTTP errors, are reported with the general code
     * and message. The VolleyError's details are not passed on.
     */
    private Response.ErrorListener getErrorListener(final Context context, final Callback<?> callback) {
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(getGeneralErrorCode(), getGeneralErrorMsg(context));
            }
        };
        return errorListener;
    }
    
    public String getGeneralErrorCode() {
        return "-999";
    }

    /**
     * Needs a Context to read the resource. The listeners keep the context given to
     * registerLocationService for this call.
     */
    public String getGeneralErrorMsg(Context mContext) {
        return mContext.getResources().getString(R.string.mtrclub_network_error_please_try_again);
    }

    /**
     * Caching is turned off. The retry policy uses a 10000 ms timeout, 0 retries and a backoff of
     * 1.0, so one attempt waits about 10 seconds at most before the error listener runs.
     */
    private <T> void addToRequestQueue(final Context context, Request<T> req) {
        req.setShouldCache(false);

        req.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                1.0f
        ));
        getRequestQueue(context).add(req);
    }

    /**
     * Built on first use from the application context, so the shared queue doesn't keep a
     * reference to the calling Activity.
     */
    private RequestQueue getRequestQueue(final Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mRequestQueue;
    }
}
