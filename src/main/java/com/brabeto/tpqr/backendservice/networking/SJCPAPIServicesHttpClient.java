/*
 * Sends JSON requests to an HTTP server through one OkHttp client whose timeouts come from a
 * config value, and attaches the same API-key header to every request. GET turns each map entry
 * into a JSON query parameter. POST and PATCH serialize the whole map into one JSON body. The
 * asynchronous get and post return at once and report through HttpServiceCallListener on OkHttp's
 * background thread. The synchronous post and patch block until the call ends and hand the
 * Response to the caller, who must close it.
 */
package com.brabeto.tpqr.backendservice.networking;

import android.content.Context;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKBaseHead;
import com.brabeto.tpqr.exception.TPQRMobileSDKRequestTimeoutException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSJCPServerException;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;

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
 * <p>Description: SJCP api services call url using http method to get the result</p>
 *
 */

public class SJCPAPIServicesHttpClient {
    /**
     * Header name and value added to every request built by get, both post overloads and patch.
     */
    private String apiKeyName;
    private String apiKeyValue;
    /**
     * Content type for the bodies built by mapToPostRequestBody, which serves both POST and PATCH.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built once in the constructor and shared by all calls, so they share one connection pool and
     * dispatcher.
     */
    private OkHttpClient okHttpClient;
    private TPQRMobileSDKGsonFormat mGson;

    /**
     * Reads "NetworkTimeOut" from the "tpqrConfig" config. A value of "30" gives 30-second
     * connect, read and write limits. A value that is not a decimal integer makes parseInt throw
     * NumberFormatException, so no instance is created.
     */
    public SJCPAPIServicesHttpClient(Context context, String apiKeyName, String apiKeyValue) {
        this.apiKeyName = apiKeyName;
        this.apiKeyValue = apiKeyValue;
        //build okhttp3 client
        int timeout = Integer.parseInt(new TPQRMobileSDKConfigHelper("tpqrConfig", context).getConfigValue("NetworkTimeOut"));
        // Shared serializer for query parameters, request bodies and error-body parsing.
        mGson = new TPQRMobileSDKGsonFormat();
        // the configured timeout, in seconds, is applied to each of the client's timeouts
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Starts from the parsed URL, so any query already in it is kept. Each value is serialized
     * with toGson and appended under its key in map iteration order, with OkHttp percent-encoding
     * it. A key already present in the URL ends up twice. A null map leaves the query unchanged.
     */
    private HttpUrl mapToGetRequestBody(String url, Map<String, Object> body){

        HttpUrl.Builder placeHolderBuilder = HttpUrl.parse(url).newBuilder();
        if(body != null){
            for(Map.Entry<String, Object> entry : body.entrySet()){
                long startTime = System.currentTimeMillis();
                // timing messages are built in debug mode but not written out
                if(BuildConfig.ISDEBUG) new StringBuilder().append("mapToGetRequestBody Start:").append(startTime);
                String jsonObject = mGson.toGson(entry.getValue());
                if(BuildConfig.ISDEBUG) {
                    long endTime = System.currentTimeMillis();
                    new StringBuilder().append("mapToGetRequestBody :").append(endTime).append(", cost:").append(endTime - startTime);
                }
                placeHolderBuilder.addQueryParameter(entry.getKey(), jsonObject);
            }
        }
        return placeHolderBuilder.build();
    }

    /**
     * Serializes the whole map as one JSON document. In debug builds the full JSON is logged at
     * error level before the body is created with the UTF-8 media type.
     */
    private RequestBody mapToPostRequestBody(Map<String, Object> body) {
        long startTime = System.currentTimeMillis();
        if(BuildConfig.ISDEBUG) new StringBuilder().append("mapToPostRequestBody Start:").append(startTime);
        String jsonObject = mGson.toGson(body);
        if(BuildConfig.ISDEBUG) {
            Log.e("TPQR SJCP API", "mapToPostRequestBody " + jsonObject);
             long endTime = System.currentTimeMillis();
            new StringBuilder().append("mapToPostRequestBody :").append(endTime).append(", cost:").append(endTime - startTime);
        }
        return RequestBody.create(jsonObject, mediaType);
    }

    /**
     * Parses a body only when the response is non-null and not successful, and returns null in
     * every other case. Any failure while reading or parsing becomes a
     * TPQRMobileSDKSJCPServerException without the original cause.
     */
    private TPQRMobileSDKBaseHead handleResponse(Response response) throws TPQRMobileSDKSJCPServerException {
        if (response != null && !response.isSuccessful()) {
            try {
                // Reading bytes() consumes the body, so it cannot be read again from this
                // response.
                String resultJson = new String(response.body().bytes());
                long startTime = System.currentTimeMillis();
                if(BuildConfig.ISDEBUG) new StringBuilder().append("handleResponse Start:").append(startTime);
                TPQRMobileSDKBaseHead result = mGson.fromJson(resultJson, TPQRMobileSDKBaseHead.class);
                if(BuildConfig.ISDEBUG) {
                    long endTime = System.currentTimeMillis();
                    new StringBuilder().append("handleResponse :").append(endTime).append(", cost:").append(endTime - startTime);
                }
                return result;
            } catch (Exception e) {
                throw new TPQRMobileSDKSJCPServerException();
            }
        }
        return null;
    }

    public void get(String url, Map<String, Object> requestBody, final HttpServiceCallListener httpServiceCallListener) {
        // Runs on the caller's thread, so serialization happens before the call is queued.
        HttpUrl placeHolderBuilder = mapToGetRequestBody(url, requestBody);
        Request request = new Request.Builder()
                .url(placeHolderBuilder)
                .addHeader(apiKeyName, apiKeyValue)
                .build();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures such as a connect timeout or a cancelled call arrive
                        // here with no response. The exception message can be null.
                        if(httpServiceCallListener != null) httpServiceCallListener.onFailure(null, e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read in full before any branching, so it is consumed even
                        // when the listener is null or the failure branch runs. The failure branch
                        // gets message(), not this string.
                        String resultJson = new String(response.body().bytes());
                        if(httpServiceCallListener != null) {
                            // isSuccessful is true for status codes 200 to 299. A 404, for
                            // example, goes to onFailure with the reason phrase from message().
                            if (response.isSuccessful()) {
                                httpServiceCallListener.onResponse(response, resultJson);
                            } else {
                                httpServiceCallListener.onFailure(response, response.message());
                            }
                        }
                    }
                });
    }

    /**
     * Unlike get, the body is read only when isSuccessful() is true. On the failure branch the listener
     * receives the response with its body still unread.
     */
    public void post(String url, Map<String, Object> requestBody, final HttpServiceCallListener httpServiceCallListener) {
        // Serialization and any debug logging happen on the caller's thread before the call is
        // queued.
        RequestBody placeHolderBuilder = mapToPostRequestBody(requestBody);
        Request request = new Request.Builder()
                .url(url)
                .post(placeHolderBuilder)
                .addHeader(apiKeyName, apiKeyValue)
                .build();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if(httpServiceCallListener != null) httpServiceCallListener.onFailure(null, e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The finally block closes the response once the listener returns. A
                        // listener must therefore take what it needs from the response inside the
                        // callback.
                        try {
                            if(httpServiceCallListener != null) {
                                if (response.isSuccessful()) {
                                    String resultJson = new String(response.body().bytes());
                                    httpServiceCallListener.onResponse(response, resultJson);
                                } else {
                                    httpServiceCallListener.onFailure(response, response.message());
                                }
                            }
                        } finally {
                            response.close();
                        }
                    }
                });
    }

    /**
     * Blocks the calling thread until the server replies or a timeout fires, so it cannot run on
     * Android's main thread. Timeouts and transport errors propagate as IOException from execute.
     */
    public Response post(String url, Map<String, Object> requestBody) throws TPQRMobileSDKRequestTimeoutException, IOException  {
        RequestBody placeHolderBuilder = mapToPostRequestBody(requestBody);
        // A second formatter, used only to pretty-print the debug log line.
        TPQRMobileSDKGsonFormat gson = new TPQRMobileSDKGsonFormat();
        if(BuildConfig.ISDEBUG) {
            long startTime = System.currentTimeMillis();
            if(BuildConfig.ISDEBUG) new StringBuilder().append("(POST)Log API and Request body Start:").append(startTime);
            // In debug builds the map is serialized a second time just for logging, separate from
            // the body already built.
            String jsonRequest = mGson.toGson(requestBody);
            if(BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("(POST)Log API and Request body :").append(endTime).append(", cost:").append(endTime - startTime);
            }
            // Logs the URL and request body but not the API-key header.
            Log.e("TPQR SJCP API", "Call API:" + url);
            Log.e("TPQR SJCP API", "Request Body:" + gson.stringToJSON(jsonRequest));
        }
        Request request = new Request.Builder()
                .url(url)
                .post(placeHolderBuilder)
                .addHeader(apiKeyName, apiKeyValue)
                .build();

        // Non-2xx replies are returned as-is. The caller must check isSuccessful and close the
        // Response.
        return okHttpClient.newCall(request).execute();
    }

    /**
     * Same steps as the synchronous post, except the body is handed to the request builder through
     * patch instead of post.
     */
    public Response patch(String url, Map<String, Object> requestBody) throws TPQRMobileSDKRequestTimeoutException, IOException{

        RequestBody placeHolderBuilder = mapToPostRequestBody(requestBody);

        TPQRMobileSDKGsonFormat gson = new TPQRMobileSDKGsonFormat();
        if(BuildConfig.ISDEBUG) {
            long startTime = System.currentTimeMillis();
            if(BuildConfig.ISDEBUG) new StringBuilder().append("(PATCH) Log API and Request body Start:").append(startTime);
            String jsonRequest = mGson.toGson(requestBody);
            if(BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                new StringBuilder().append("(PATCH) Log API and Request body :").append(endTime).append(", cost:").append(endTime - startTime);
            }
            Log.e("TPQR SJCP API", "Call API:" + url);
            Log.e("TPQR SJCP API", "Request Body:" + gson.stringToJSON(jsonRequest));
        }
        Request request = new Request.Builder()
                .url(url)
                .patch(placeHolderBuilder)
                .addHeader(apiKeyName, apiKeyValue)
                .build();

        // Like post, this hands any status code back unchecked.
        return okHttpClient.newCall(request).execute();
    }



    /**
     * onFailure gets a null response for transport failures, and the server's response when the
     * call completed with isSuccessful() false.
     */
    public interface HttpServiceCallListener {
        /**
         * Called only for 2xx replies, with the whole body already decoded into
         * responseBodyString. In the asynchronous post the response is closed after this returns,
         * so keep the string, not the response.
         */
        void onResponse(Response response, String responseBodyString);

        /**
         * message is either the exception's message or the HTTP reason phrase, and either can be
         * null or empty.
         */
        void onFailure(Response response, String message);
    }
}
