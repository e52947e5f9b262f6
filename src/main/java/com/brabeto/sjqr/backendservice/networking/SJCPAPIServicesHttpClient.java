/*
 * Sends JSON requests to the SJCP backend over OkHttp, and every request carries one configured
 * API key header. GET turns a map into query parameters, while POST and PATCH serialise a map as a
 * JSON body. get and the listener form of post run asynchronously and report through
 * HttpServiceCallListener. patch and the returning post block and hand the Response back to the
 * caller.
 */
package com.brabeto.sjqr.backendservice.networking;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.brabeto.sjqr.BuildConfig;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKBaseHead;
import com.brabeto.sjqr.exception.SJQRMobileSDKRequestTimeoutException;
import com.brabeto.sjqr.exception.SJQRMobileSDKSJCPServerException;
import com.brabeto.sjqr.utils.SJQRMobileSDKConfigHelper;
import com.brabeto.sjqr.utils.SJQRMobileSDKGsonFormat;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *
 * SJCP apis request on http(okhttp3)
 *
 *
 */
public class SJCPAPIServicesHttpClient {
    /**
     * One client shared by all calls; connect, read and write timeouts all come from the same
     * config value.
     */
    private OkHttpClient okHttpClient;
    /**
     * JSON content type for every POST and PATCH body; RequestBody.create encodes the string using
     * this UTF-8 charset.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    private Gson mGson;
    /**
     * Header name and value added to every request built here.
     */
    private String apiKeyName;
    private String apiKeyValue;

    /**
     * Reads NetworkTimeOut from the "sjqrConfig" configuration as whole seconds, so a value of
     * "30" gives 30-second connect, read and write timeouts. A missing or non-numeric value makes
     * Integer.parseInt throw, and construction fails.
     */
    public SJCPAPIServicesHttpClient(Context context, String apiKeyName, String apiKeyValue) {
        this.apiKeyName = apiKeyName;
        this.apiKeyValue = apiKeyValue;
        SJQRMobileSDKConfigHelper configHelper = new SJQRMobileSDKConfigHelper("sjqrConfig", context);
        int timeout = Integer.parseInt(configHelper.getConfigValue("NetworkTimeOut"));
        mGson = new Gson();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }

    // Parses the head of an unsuccessful response.
    private SJQRMobileSDKBaseHead handleResponse(Response response) throws SJQRMobileSDKSJCPServerException {
        SJQRMobileSDKBaseHead baseHead = null;
        // A null response, or one whose isSuccessful() is true, yields null without reading the body.
        if (response != null && !response.isSuccessful()) {
            // Any failure while reading or parsing the body, such as malformed JSON, becomes
            // SJQRMobileSDKSJCPServerException; an empty body parses to null instead.
            try{
                String responseData = new String(response.body().bytes());
                baseHead = mGson.fromJson(responseData,SJQRMobileSDKBaseHead.class);
            }catch (Exception e){
                throw new SJQRMobileSDKSJCPServerException();
            }

        }
        return baseHead;
    }

    /**
     * Adds one query parameter per map entry, and a null map leaves the URL unchanged.
     * HttpUrl.parse returns null for an unparseable url, so newBuilder then throws
     * NullPointerException.
     */
    private HttpUrl mapToGetRequestBody(String url,Map<String, Object> map) {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        if(map!=null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Values pass through Gson first, so the String abc is sent as "abc" with its
                // quotes while the number 20 is sent as 20; addQueryParameter then percent-encodes
                // the result.
                String entryValue = mGson.toJson(entry.getValue());
                httpBuilder.addQueryParameter(entry.getKey(), entryValue);
            }
        }
        return httpBuilder.build();
    }

    /**
     * Serialises the whole map as one JSON object; for example, a map with salesId S1 becomes
     * {"salesId":"S1"}.
     */
    private RequestBody mapToPostRequestBody(Map<String, Object> map) {

        String json = mGson.toJson(map);
        return RequestBody.create(json, mediaType);
    }

    /**
     * Returns at once; OkHttp runs the callback on its own worker thread, so listeners must switch
     * threads before touching Android UI.
     */
    public void get(final String url, Map<String, Object> map, final HttpServiceCallListener httpServiceCallListener) {
        HttpUrl httpUrl = mapToGetRequestBody(url,map);
        Request request = new Request.Builder().url(httpUrl)
                .addHeader(apiKeyName, apiKeyValue)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (httpServiceCallListener != null) {
                    // Transport errors such as timeouts arrive here with no Response, only the
                    // exception message.
                    httpServiceCallListener.onFailure(null, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read for every response, before the listener check and before isSuccessful()
                // is tested, so on the failure path it is consumed and only response.message() is
                // passed on.
                String responseData = new String(response.body().bytes());
                if (httpServiceCallListener != null) {
                    if (response.isSuccessful()) {
                        httpServiceCallListener.onResponse(response, responseData);
                    } else {
                        httpServiceCallListener.onFailure(response, response.message());
                    }

                }
            }
        });
    }

    /**
     * Blocks until the server answers and returns the Response unclosed, so the caller must close
     * it.
     */
    public Response patch(String url, Map<String, Object> map) throws SJQRMobileSDKRequestTimeoutException, IOException {
        RequestBody requestBody = mapToPostRequestBody(map);
        SJQRMobileSDKGsonFormat jsonFormat = new SJQRMobileSDKGsonFormat();
        // In debug builds the map is serialised a second time just for the pretty-printed
        // error-level log.
        if(BuildConfig.ISDEBUG) {
            String requestJson = mGson.toJson(map);
            Log.e("SJCP API", "Call API:" + url);
            Log.e("SJCP API", "Request Body:" + jsonFormat.stringToJSON(requestJson));
        }
        // Same builder shape as the synchronous post, except the body goes through patch instead of post.
        Request request = new Request.Builder().url(url)
                .patch(requestBody)
                .addHeader(apiKeyName, apiKeyValue)
                .build();
        return okHttpClient.newCall(request).execute();
    }

    /**
     * The listener gets the body string for 2xx statuses and the HTTP status message otherwise.
     */
    public void post(final String url, Map<String, Object> map, final HttpServiceCallListener httpServiceCallListener) {
        RequestBody requestBody = mapToPostRequestBody(map);
        Request request = new Request.Builder().url(url)
                .post(requestBody)
                .addHeader(apiKeyName, apiKeyValue)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (httpServiceCallListener != null) {
                    httpServiceCallListener.onFailure(null, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                if (httpServiceCallListener != null) {
                    if (response.isSuccessful()) {
                        // Unlike get, the body is read only when isSuccessful() is true.
                        String responseData = new String(response.body().bytes());
                        httpServiceCallListener.onResponse(response, responseData);
                    } else {
                        httpServiceCallListener.onFailure(response, response.message());
                    }

                }
                } finally {
                    // Closing in finally releases the connection even when the listener is null or
                    // throws.
                    response.close();
                }
            }
        });
    }

    /**
     * Blocks and returns the raw Response unclosed; non-2xx statuses come back as a normal
     * Response, not an exception, and the caller must close it.
     */
    public Response post(String url, Map<String, Object> map) throws SJQRMobileSDKRequestTimeoutException, IOException {
        RequestBody requestBody = mapToPostRequestBody(map);
        SJQRMobileSDKGsonFormat jsonFormat = new SJQRMobileSDKGsonFormat();
        if(BuildConfig.ISDEBUG) {
            String requestJson = mGson.toJson(map);
            Log.e("SJCP API", "Call API:" + url);
            Log.e("SJCP API", "Request Body:" + jsonFormat.stringToJSON(requestJson));
        }
        Request request = new Request.Builder().url(url)
                .post(requestBody)
                .addHeader(apiKeyName, apiKeyValue)
                .build();
        return okHttpClient.newCall(request).execute();
    }

    /**
     * onFailure gets a null Response with the exception message for transport errors, or the
     * Response with its status message for non-2xx replies.
     */
    public interface HttpServiceCallListener {
        public void onResponse(Response response, String responseBody);
        public void onFailure(Response response, String errorMessage);
    }
}
