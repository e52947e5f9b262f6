/*
 * Singleton wrapper around one OkHttpClient that sends asynchronous GET and POST requests and
 * reports results through JsonCallback or TextCallback. Public methods build a Request with
 * optional headers and a JSON or form body. enqueueJson and enqueueText then give it a sequential
 * id, keep the Call in pendingCalls until OkHttp answers, and pass the outcome to a deliver
 * method. Transport errors report -100. An HTTP error status or an empty body reports -101. JSON
 * replies succeed only when "retcode" reads "0". Callbacks run on OkHttp's background threads, not
 * the caller's.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpEngine {
    private static volatile HttpEngine mInstance;
    private OkHttpClient mOkHttpClient;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json");
    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Maps request id to its in-flight Call; Hashtable is synchronized because entries are removed
     * from OkHttp callback threads.
     */
    private Map pendingCalls = new Hashtable();

    /**
     * Shared by JSON and text requests; incremented under the instance lock, so the first id is 1
     * and ids never repeat within a run.
     */
    private int requestId = 0;

    /**
     * The context is used only by the first call, which creates the cache directory; later calls
     * ignore it.
     */
    static public HttpEngine getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HttpEngine.class) {
                if (mInstance == null) {
                    mInstance = new HttpEngine(context);
                }
            }
        }
        return mInstance;
    }

    private HttpEngine(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mOkHttpClient = builder.readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(new File(EncodeUtils.getOkHttpCacheDir(context)), 100 * 1024 * 1024))
                .build();
    }

    public void getText(String url, final TextCallback callback) {
        getTextRequest(url, callback);
    }

    public void postJson(String url, String params, JsonCallback callback) {
        postJsonWithHeaders(url, params, null, callback);
    }

    public void postJsonWithHeaders(String url, String params, final Map headerMap, final JsonCallback callback) {
         AppLogger.debug("CCMHttpEngine", "sendJsonPostRequest url=" + url + ", params" + params);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headerMap != null && headerMap.size() > 0) {
            Map.Entry entry;
            // The loop's update clause adds each header after its entry is read; keys and values
            // are cast to String, and addHeader keeps duplicate names.
            for(Iterator iterator = headerMap.entrySet().iterator(); iterator.hasNext(); builder.addHeader((String)entry.getKey(), (String)entry.getValue())) {
                entry = (Map.Entry)iterator.next();
            }
        }
        // With null or empty params no body is set, so the builder keeps its default GET method
        // even though the method is named post.
        if (!TextUtils.isEmpty(params)) {
            // Encodes the body as UTF-8 bytes; the JSON media type carries no charset parameter.
            RequestBody requestBody = RequestBody.create(JSON_TYPE, params.getBytes(StandardCharsets.UTF_8));
            builder.post(requestBody);
        }
        enqueueJson(builder.build(), callback);
    }

    public void postRaw(String url, String params, JsonCallback callback) {
        AppLogger.debug("", "sendRequest body = " + params);
        // Despite the name, the body is sent form-encoded through postTextWithHeaders and the
        // reply is parsed as JSON.
        postText(url, params, callback);
    }

    public void postTextWithHeaders(String url, String params, final Map headerMap, final JsonCallback callback) {
        AppLogger.debug("CCMHttpEngine", "sendTextPostRequest url=" + url);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headerMap != null && headerMap.size() > 0) {
            Map.Entry entry;
            for(Iterator iterator = headerMap.entrySet().iterator(); iterator.hasNext(); builder.addHeader((String)entry.getKey(), (String)entry.getValue())) {
                entry = (Map.Entry)iterator.next();
            }
        }

        if (!TextUtils.isEmpty(params)) {
            // The charset in FORM_TYPE makes OkHttp encode the string body as UTF-8.
            RequestBody requestBody = RequestBody.create(FORM_TYPE, params);
            builder.post(requestBody);
        }

        enqueueJson(builder.build(), callback);
    }

    private void postText(String url, final String params, final JsonCallback callback) {
        postTextWithHeaders(url, params, null, callback);
    }

    private void getTextRequest(String url, final TextCallback callback) {
        sendTextGet(url, null, callback);
    }

    /**
     * Has no body, so it is always a GET; getTextRequest passes null headers.
     */
    private void sendTextGet(String url, final Map headerMap, final TextCallback callback) {
        AppLogger.debug("CCMHttpEngine", "sendTextGetRequest url=" + url);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headerMap != null && headerMap.size() > 0) {
            Map.Entry entry;
            for(Iterator iterator = headerMap.entrySet().iterator(); iterator.hasNext(); builder.addHeader((String)entry.getKey(), (String)entry.getValue())) {
                entry = (Map.Entry)iterator.next();
            }
        }

        enqueueText(builder.build(), callback);
    }

    public interface JsonCallback {
        /**
         * Receives the parsed reply only when retcode is "0".
         */
        public abstract void onSuccess(int id, JSONObject receiver);

        /**
         * Receives a server reply with another retcode, a synthetic {retcode, retmsg} object for
         * transport or HTTP errors, or null when the body was not valid JSON.
         */
        public abstract void onFailure(int id, JSONObject receiver);
    }

    public interface TextCallback {
        /**
         * type carries the error code, -100 or -101.
         */
        public abstract void onFailure(int id, int type, String errorMSG);

        public abstract void onSuccess(int id, String str);
    }

    private void deliverText(final String resStr, final int id, final TextCallback callback) {
        if (resStr == null) {
            callback.onFailure(id, -101, "");
        } else {
            callback.onSuccess(id, resStr);
        }
    }

    private void deliverJson(final JSONObject json, final int id, final JsonCallback callback) {
        if (json == null) {
            callback.onFailure(id, json);
        } else {
            // optString turns a numeric 0 into "0", so {"retcode":0} and {"retcode":"0"} both
            // succeed, while "00" or a missing key fails.
            String ret = json.optString("retcode");
            if ("0".equals(ret))
                callback.onSuccess(id, json);
            else
                callback.onFailure(id, json);
        }
    }

    private void deliverJsonError(final int errorCode, final String errorMsg, final int id, final JsonCallback callback) {
        final JSONObject object = new JSONObject();
        final String rawErrorMsg = errorMsg;
        String errorMessage = "";
        // An empty message, as with every -101 case, is replaced by a fixed network-unavailable
        // text shown to the user.
        if (TextUtils.isEmpty(rawErrorMsg))
            errorMessage = "无法连接网络，请查看网络设置。";
        else
            errorMessage = errorMsg;

        try {
            // Builds the same retcode and retmsg keys that deliverJson reads from server replies,
            // so callers handle both shapes alike.
            object.put("retcode", errorCode);
            object.put("retmsg", errorMessage);
        } catch (Exception e) {
        }

        callback.onFailure(id, object);
    }

    private void deliverTextError(final int errorCode, final String errorMsg, final int id, final TextCallback callback) {
        String msg = "";
        if (TextUtils.isEmpty(errorMsg))
            msg = "无法连接网络，请查看网络设置。";
        else
            msg = errorMsg;

        callback.onFailure(id, errorCode, msg);
    }

    private void enqueueJson(Request request, final JsonCallback callback) {
        final int id;
        // The increment and the read happen under one lock, so concurrent requests never share an
        // id.
        synchronized (this) { id = this.requestId + 1; this.requestId = id; }
        Call newCall = this.mOkHttpClient.newCall(request);
        this.pendingCalls.put(Integer.valueOf(id), newCall);
        newCall.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                HttpEngine.this.pendingCalls.remove(Integer.valueOf(id));
                HttpEngine.this.deliverJsonError(-100, e.getMessage(), id, callback);
            }

            public void onResponse(Call call, Response response) throws IOException {
                HttpEngine.this.pendingCalls.remove(Integer.valueOf(id));
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it.
                    String resStr = response.body().string();
                    if (TextUtils.isEmpty(resStr)) {
                        HttpEngine.this.deliverJsonError(-101, "", id, callback);
                    } else {
                        JSONObject jsonObject = null;
                        try {
                            // A parse failure leaves jsonObject null, which deliverJson reports as
                            // onFailure with a null receiver.
                            jsonObject = new JSONObject(resStr);
                        } catch (JSONException e) {
                            AppLogger.logException("CCMHttpEngine", e, "onResponse: ");
                        }
                        HttpEngine.this.deliverJson(jsonObject, id, callback);
                    }
                } else {
                    // Closing an unsuccessful response releases its connection before the error is
                    // delivered.
                    response.close();
                    HttpEngine.this.deliverJsonError(-101, "", id, callback);
                }
            }
        });
    }

    private void enqueueText(Request request, final TextCallback callback) {
        final int id;
        synchronized (this) { id = this.requestId + 1; this.requestId = id; }
        Call newCall = this.mOkHttpClient.newCall(request);
        this.pendingCalls.put(Integer.valueOf(id), newCall);
        newCall.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                HttpEngine.this.pendingCalls.remove(Integer.valueOf(id));
                HttpEngine.this.deliverTextError(-100, e.getMessage(), id, callback);
            }

            public void onResponse(Call call, Response response) throws IOException {
                HttpEngine.this.pendingCalls.remove(Integer.valueOf(id));
                // Unlike the JSON path, this one checks for a null body before reading it.
                if (response.isSuccessful() && response.body() != null) {
                    String resStr = response.body().string();
                    if (TextUtils.isEmpty(resStr)) {
                        HttpEngine.this.deliverTextError(-101, "", id, callback);
                    } else {
                        HttpEngine.this.deliverText(resStr, id, callback);
                    }
                } else {
                    if (response.body() != null) response.close();
                    HttpEngine.this.deliverTextError(-101, "", id, callback);
                }
            }
        });
    }
}
