/*
 * Wraps an OkHttp client, backed by a disk cache in the app's cache directory, for plain gets and
 * JSON posts. The async methods enqueue the call and pass either the body text or the exception to
 * a ServerCallback on the main thread, through a main-looper Handler. They treat any non-2xx
 * status as a failure. The blocking get and post return the body text whatever the status, or null
 * when there is no client, and debugEnable gates extra output, which only asyncPost prints to
 * standard output.
 */
package com.zenmeria.starbeacon.corefoundation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseServerManager {
    static final String TAG = BaseServerManager.class.getSimpleName();
    /**
     * 10485760 = 10 × 1024 × 1024 bytes is the cap on cached HTTP responses.
     */
    private final static int CACHE_SIZE_BYTES = 10485760;// 10 MB
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    Boolean debugEnable = false;
    /**
     * Bound to the main looper, so each runnable posted through it runs on the UI thread, whether
     * it carries a result or a failure.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean requesting = false;
    private OkHttpClient client;

    public BaseServerManager(Context context)
    {
        OkHttpClient.Builder builer = new OkHttpClient.Builder();
        // The cache lives in the context's cache directory, which the system may clear when
        // storage runs low.
        Cache cache = new Cache(context.getCacheDir(), CACHE_SIZE_BYTES);
        builer.cache(cache);
        client = builer.build();

    }

    private void showDebugMessageIfNeeded(String url, String response) {
        if (debugEnable) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("Requesting URL = ").append(url);
            stringBuilder.append("Response = ").append(response);

        }
    }

    /**
     * Hands a failure to the callback on the main thread, as the results are.
     */
    private void postFailure(final ServerCallback serverCallback, final Exception exception) {
        // With a null callback, the failure is dropped without notice.
        if (serverCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    serverCallback.onFailure(exception);
                }
            });
        }
    }

    public void asyncGet(final String url, final ServerCallback serverCallback) {
        Request request = new Request.Builder().url(url).build();
        if (client != null) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    postFailure(serverCallback, e);
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    // try-with-resources closes the body on every path, including the one where
                    // the status check throws.
                    try (ResponseBody responseBody = response.body()) {
                        // A non-2xx status becomes an IOException, so the catch below sends it to
                        // postFailure just like a network error.
                        if (!response.isSuccessful())
                            throw new IOException("Unexpected code " + response);
                        // The body is read here on the OkHttp thread because it is closed once the
                        // try ends; only the resulting string is carried to the main thread.
                        final String data = responseBody.string();

                        if (debugEnable) {
                            Headers responseHeaders = response.headers();
                            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                                new StringBuilder().append(responseHeaders.name(i)).append(": ").append(responseHeaders.value(i));
                            }

                        }
                        showDebugMessageIfNeeded(url, response.toString());
                        if (serverCallback != null) {

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The callback gets the body text.
                                    serverCallback.onResponse(data);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Status errors and body read errors both end here and reach the callback
                        // on the main thread.
                        postFailure(serverCallback, e);
                    }
                }
            });
        }
    }

    public void asyncPost(final String url, String payload, final ServerCallback serverCallback) {
        // The payload is sent as UTF-8 JSON through the same cache-backed client.
        RequestBody body = RequestBody.create(JSON, payload);
        Request request = new Request.Builder().url(url).post(body).build();
        if (client != null) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    postFailure(serverCallback, e);
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    // Same flow as asyncGet, with all results posted to the main thread.
                    try (ResponseBody responseBody = response.body()) {
                        if (!response.isSuccessful())
                            throw new IOException("Unexpected code " + response);
                        final String data = responseBody.string();

                        if (debugEnable) {
                            Headers responseHeaders = response.headers();
                            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                                // In debug mode, each response header is printed as name: value to
                                // standard output.
                                System.out.println(
                                        responseHeaders.name(i) + ": " + responseHeaders.value(i));
                            }

                            // The body was read once above; the callback receives the same text.
                            System.out.println(data);
                        }
                        showDebugMessageIfNeeded(url, response.toString());
                        if (serverCallback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    serverCallback.onResponse(data);
                                }
                            });
                        }
                    } catch (Exception e) {
                        postFailure(serverCallback, e);
                    }
                }
            });
        }
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on the Android main
     * thread; the body text is returned whatever the status code is.
     */
    public String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        if (client != null) {
            Response response = client.newCall(request).execute();
            String data = response.body().string();
            showDebugMessageIfNeeded(url, data);
            return data;
        } else {
            return null;
        }
    }

    public Boolean getDebugEnable() {
        return debugEnable;
    }

    /**
     * Works like get but sends a JSON POST body; the body is built before the client check, and an
     * error status still returns its body text.
     */
    public String post(String url, String payload) throws IOException {
        RequestBody body = RequestBody.create(JSON, payload);
        if (client != null) {
            Request request = new Request.Builder().url(url).post(body).build();
            Response response = client.newCall(request).execute();
            String data = response.body().string();
            showDebugMessageIfNeeded(url, data);
            return data;
        } else {
            return null;
        }
    }

    public void setDebugEnable(Boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    /**
     * The async methods call these on the main thread, and at most one of them runs for each
     * request.
     */
    public interface ServerCallback {
        void onResponse(String response);

        void onFailure(Exception exception);
    }
}
