/*
 * Sends the device's location-capture choice to the push service and reports the outcome through a
 * callback. subscribe builds a LocationServiceSetting and serialises it with Gson. It then posts
 * it through a lazily fetched Volley queue held by the single shared instance. The reply goes to
 * handleResponse and transport failures go to the error listener. Both failure paths report the
 * same code and network-error message, so only server rejections carry their own status.
 */
package com.fenbetec.mtrmobile.Location;

import com.fenbetec.mtrmobile.tools.MtrUtils;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;


import utilV2.LogUtil;
import utilV2.RequestQueueProvider;
import Util.StringConverter;

public class LocationSubscriber {

    /**
     * statusCode is "1" on success; errorCode is the server's Status, or "-999" when the request
     * or the parsing failed.
     */
    public interface LocationCallback2<T> {
        void onSuccess(String statusCode, T object);
        void onError(String errorCode, String errorMessage);
    }

    /** The untyped callback the base screens hand in; the result is a LocationServiceResponse. */
    public interface LocationSubscribeCallback extends LocationCallback2<Object> {
    }

    private RequestQueue requestQueue = null;
    private static LocationSubscriber instance = null;

    private LocationSubscriber() { }

    /**
     * Created on the first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized LocationSubscriber getInstance() {
        if (instance == null)
            instance = new LocationSubscriber();

        return instance;
    }

    private void addRequest(Context context, Request request) {
        request.setShouldCache(false);
        // A 10000 ms timeout with 0 retries gives each request a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

        this.getRequestQueue(context).add(request);
    }

    private RequestQueue getRequestQueue(Context context) {
        // Fetched once with the application context and then kept, so later contexts are not used
        // for the queue.
        if (requestQueue == null)
            requestQueue = RequestQueueProvider.get(context.getApplicationContext());

        return requestQueue;
    }

    private void handleResponse(Gson gson, LocationCallback2 callback, Context context, String response) {
        try {
            // An empty reply makes resp null, and a missing Status makes getStatus() return null;
            // both throw below and land in the catch, as does anything a callback throws.
            LocationServiceResponse resp = gson.fromJson(response, LocationServiceResponse.class);
            if (!resp.getStatus().equals("1"))
                callback.onError(resp.getStatus(), resp.getMessage());
            else
                callback.onSuccess(resp.getStatus(), resp);

        } catch (Exception e) {
            // exception handling
            String errorCode = getErrorCode();
            String errorMessage = getNetworkErrorMessage(context);

            callback.onError(errorCode, errorMessage);
        }
    }

    /**
     * Every Volley failure, whether a timeout, no connection or an HTTP error status, maps to
     * "-999" and the localized network-error string.
     */
    private Response.ErrorListener createErrorListener(Context context, LocationCallback2 callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // network error handling

                String errorCode = getErrorCode();
                String errorMessage = getNetworkErrorMessage(context);

                callback.onError(errorCode, errorMessage);
            }
        };
    }

    public String getErrorCode() {
        return "-999";
    }

    public String getNetworkErrorMessage(Context context) {
        return context.getResources().getString(R.string.mtrclub_network_error_please_try_again);
    }

    public void subscribe(Context context, boolean isEnable, LocationCallback2 callback) {
        // While MTRMobileApplication.debugEnabled is set, nothing is sent and the callback is
        // never invoked.
        if (MTRMobileApplication.debugEnabled) {
            return;
        }

        final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConverter()).create();

        LocationServiceSetting request = new LocationServiceSetting(MtrUtils.resolveDeviceId(context), isEnable ? 1 : 0);
        String json = gson.toJson(request);
        LogUtil.logDebug("registerLocationService", json);

        String url = AppConfig.lifestylePushUrl + "/SubscribeLocation";

        // Method 1 is Volley's POST; the lambda and the listener keep context and callback until
        // the request completes.
        addRequest(context, new StringRequest(1, url,
                response -> handleResponse(gson, callback, context, response),
                createErrorListener(context, callback)) {
            @Override
            public byte[] getBody() {
                // getBytes(String) declares the checked UnsupportedEncodingException, so the try
                // is required; the UTF-8 bytes match the charset given in getBodyContentType.
                try {
                    return json == null ? null : json.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.getLocalizedMessage();
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map getHeaders() {
                // The returned map replaces Volley's default headers, and api-key is the only
                // header added.
                Map headers = new HashMap();
                headers.put("api-key", AppConfig.pushServiceApiKey);
                return headers;
            }
        });
    }
}
