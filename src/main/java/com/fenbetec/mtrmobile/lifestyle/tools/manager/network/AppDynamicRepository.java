/*
 * Fetches a per-device yes/no flag from a remote endpoint and reports it through LiveData. A
 * lazily created singleton holds a shared Volley request queue. fetchSampling builds a GET URL
 * from the configured base and the device id and sends it with a subscription-key header. It
 * returns a LiveData that starts in loading; the response listener turns the body into a success
 * value, and the error listener turns any failure into a network-error value.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.appDynamic.response.LSAppDynamicSampleDeviceResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import app.common2.AppConfig;
import utilV2.RequestQueueHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AppDynamicRepository {

    private RequestQueue requestQueue;

    private Context context;
    private static AppDynamicRepository instance;

    private AppDynamicRepository() {
        context = MTRMobileApplication.getInstance().getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, and initRequestQueue
     * runs only once, on creation, before any fetchSampling call can use the queue.
     */
    public static synchronized AppDynamicRepository getInstance() {
        if (instance == null) {
            instance = new AppDynamicRepository();
            instance.initRequestQueue();
        }
        return instance;
    }

    public void initRequestQueue() {
        requestQueue = RequestQueueHolder.getQueue(context);
    }

    public MutableLiveData<Resource2<LSAppDynamicSampleDeviceResponse>> fetchSampling() {
        String appDeviceId = AppUtils.getDefaultDeviceId();
        String query = appDeviceId;
        // The device id is appended with no separator, so the configured base must already end
        // where the id belongs.
        String url = AppConfig.appDApiUrl + query;
        MutableLiveData<Resource2<LSAppDynamicSampleDeviceResponse>> result = new MutableLiveData<>();
        // setValue asserts the main thread, so fetchSampling must be called from the main thread.
        result.setValue(Resource2.loading(null));

        // Initialize a new StringRequest instance
        StringRequest jsonRequest = new StringRequest(url, (String response1)-> {
            postSampleResult(result, response1);
        }, error -> postFetchError(result, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Ocp-Apim-Subscription-Key", AppConfig.appDynamicsApiKey);
                return headers;
            }
        };
        // Each attempt times out after 20 s, with one retry. With a backoff multiplier of 1,
        // Volley doubles the timeout for the retry to 40 s.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(20),
                1,
                1f));
        // Add the request to the RequestQueue.
        requestQueue.add(jsonRequest);
        return result;
    }

    /**
     * Only the exact body "true" maps to true; "TRUE" or "true\n" map to false. An empty body sets
     * nothing, so the LiveData stays in loading.
     */
    private static void postSampleResult(MutableLiveData<Resource2<LSAppDynamicSampleDeviceResponse>> liveData, String response) {
        if (!TextUtils.isEmpty(response)) {
            Boolean needCallAppD = response.equals("true") ? true : false;
            liveData.setValue(Resource2.success(new LSAppDynamicSampleDeviceResponse(needCallAppD)));
        }
    }

    /**
     * The VolleyError is not inspected, so timeouts, HTTP errors and parse failures all surface as
     * the same no-network exception.
     */
    private static void postFetchError(MutableLiveData<Resource2<LSAppDynamicSampleDeviceResponse>> liveData, VolleyError error) {
        liveData.setValue(Resource2.error(new ErrorDialogs.NoNetworkException()));

    }
}
