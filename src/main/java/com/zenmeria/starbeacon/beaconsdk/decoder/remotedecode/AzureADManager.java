/*
 * Reads API credentials from a raw JSON resource and obtains an OAuth2 client-credentials access
 * token with them. The constructor loads the settings and reuses a token saved in
 * SharedPreferences if it is less than an hour old. getLocalAzureADAccessToken returns the token
 * held in memory. obtainAzureADAccessTokenFromEndpoint posts the credentials, stores the returned
 * token in memory and in preferences, and logs an analytics event with timings. A volatile
 * in-progress flag allows only one request at a time; it is set under the method's lock and
 * cleared on the network callback thread.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode;

import android.content.Context;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;

import bolts.Task;
import bolts.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AzureADManager {

    /**
     * Holds the token type and the token joined by one space, so type Bearer with token abc gives
     * "Bearer abc"; it is null until loaded or fetched and is cleared when a new request starts.
     */
    private volatile String accessToken;

    private String clientId;
    private String clientSecret;
    private String resource;
    private String subscriptionKey;

    private String projectCode;
    private String accountId;
    private String secureApiUrl;

    private volatile boolean tokenRequestInProgress;


    private OkHttpClient httpClient = new OkHttpClient();

    private Context context;

    public Task getLocalAzureADAccessToken() {
        if (this.accessToken == null) {
            // Fails at once rather than fetching when no token is held.
            return Task.forError(new Exception());
        } else {
            return Task.forResult(this.accessToken);
        }
    }

    public synchronized Task obtainAzureADAccessTokenFromEndpoint() {
        final TaskCompletionSource tokenSource = new TaskCompletionSource();

        // A call made while a request is running fails immediately instead of waiting, and so does
        // a call made when credentials could not be loaded.
        if (tokenRequestInProgress || clientId == null || clientSecret == null || resource == null) {
            tokenSource.setError(new Exception());
        } else {
            tokenRequestInProgress = true;
            // Clearing the token first makes getLocalAzureADAccessToken fail until this request
            // succeeds.
            accessToken = null;

            // set request params
            FormBody requestBody = new FormBody.Builder()
                    .add("client_id", clientId)
                    .add("client_secret", clientSecret)
                    .add("grant_type", "client_credentials")
                    .add("resource", resource)
                    .build();

            final long requestSentTimestamp = System.currentTimeMillis() / 1000;

            Request request = new Request.Builder()
                    .url(String.format("https://login.microsoftonline.com/%s/oauth2/token", accountId))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .post(requestBody)
                    .build();

            // enqueue runs the callback on an OkHttp worker thread rather than the caller's
            // thread, which is why the flag and the token are volatile.
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException exception) {
                    // The flag must be reset on every exit path, or every later request would be
                    // refused.
                    tokenRequestInProgress = false;

                    tokenSource.setError(new Exception());

                    final long responseReceivedTimestamp = System.currentTimeMillis() / 1000;

                    final String className = exception.getClass().getCanonicalName();
                    AnalyticsManager.logEvent("CORE_FOUNDATION_Authorisation_Status", new HashMap<String, Object>() {{
                        put("request_sent_timestamp", requestSentTimestamp + "");
                        put("response_received_timestamp", responseReceivedTimestamp + "");
                        put("network_error_code", "0");
                        put("http_response_code", className + "");
                    }});
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result;
                    try {
                        result = response.body().string();
                    } catch (IOException e) {
                        tokenRequestInProgress = false;
                        tokenSource.setError(e);
                        // Rethrowing passes the read error back to OkHttp after the task has
                        // already failed, and skips the analytics event.
                        throw e;
                    }

                    tokenRequestInProgress = false;

                    try {
                        JSONObject json = new JSONObject(result);

                        // Any body holding both fields is accepted whatever the HTTP status; a
                        // missing field throws JSONException and fails the task, and the token
                        // stays cleared.
                        accessToken = json.getString("token_type") + " " + json.getString("access_token");

                        // commit writes synchronously on this worker thread, and the time saved
                        // next is what the constructor checks for the one-hour reuse window.
                        context.getSharedPreferences("remotedecoder", Context.MODE_PRIVATE).edit().putString("lastAccessToken", accessToken).commit();
                        context.getSharedPreferences("remotedecoder", Context.MODE_PRIVATE).edit().putLong("tokenRetrievalTimestamp", System.currentTimeMillis() / 1000).commit();

                        tokenSource.setResult(accessToken);
                    } catch (JSONException e) {
                        // cannot get access token
                        tokenSource.setError(e);
                    }

                    final long responseReceivedTimestamp = System.currentTimeMillis() / 1000;

                    final int responseCode = response.code();
                    AnalyticsManager.logEvent("CORE_FOUNDATION_Authorisation_Status", new HashMap<String, Object>() {{
                        put("request_sent_timestamp", requestSentTimestamp + "");
                        put("response_received_timestamp", responseReceivedTimestamp + "");
                        put("network_error_code", "0");
                        put("http_response_code", responseCode + "");
                    }});
                }
            });
        }

        return tokenSource.getTask();
    }

    public AzureADManager(Context context) {
        try {

            this.context = context;

            // A missing resource, malformed JSON or a missing key ends in the empty catch below,
            // leaving the fields not yet set null.
            InputStream is = context.getResources().openRawResource(R.raw.starbeacon_configuration);
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String jsonStr = new String(buffer, "UTF-8");

            JSONObject config = new JSONObject(jsonStr);

            // Two layouts are read: an apiSecurity object that supplies all seven settings, or a
            // Places object whose capitalised keys supply five, with the account id and API URL
            // set to fixed values.
            if (config.has("apiSecurity")) {
                JSONObject apiSecurity = config.getJSONObject("apiSecurity");

                // load api security
                clientId = apiSecurity.getString("clientId");
                clientSecret = apiSecurity.getString("clientSecret");
                resource = apiSecurity.getString("resource");
                subscriptionKey = apiSecurity.getString("subscriptionKey");
                projectCode = apiSecurity.getString("projectCode");
                accountId = apiSecurity.getString("accountId");
                secureApiUrl = apiSecurity.getString("secureApiUrl");
            } else {
                JSONObject intergrationPlace = config.getJSONObject("Places");

                clientId = intergrationPlace.getString("ClientId");
                clientSecret = intergrationPlace.getString("ClientSecret");
                resource = intergrationPlace.getString("Resource");
                subscriptionKey = intergrationPlace.getString("SubscriptionKey");
                projectCode = intergrationPlace.getString("ProjectCode");
                accountId = "YOUR_TENANT_ID";
                secureApiUrl = "https://api-dev.example";
            }

            // A missing timestamp defaults to 0, which makes the age far over an hour; saved at
            // 1000 s and read at 3000 s gives 2000, under 3600, so the saved token is loaded.
            long lastSavedTimestamp = context.getSharedPreferences("remotedecoder", Context.MODE_PRIVATE).getLong("tokenRetrievalTimestamp", 0);
            long durationBetweenLastTimeAndTimeStamp = (System.currentTimeMillis() / 1000) - lastSavedTimestamp;

            if (durationBetweenLastTimeAndTimeStamp < (1 * 60 * 60)) {
                // load last access token within 1 hour
                accessToken = context.getSharedPreferences("remotedecoder", Context.MODE_PRIVATE).getString("lastAccessToken", null);
            }
        } catch (Exception e) {
        }
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getResourceId() {
        return this.resource;
    }

    public String getSecureApiUrl() {
        return secureApiUrl;
    }

    public String getSubscriptionKey() {
        return subscriptionKey;
    }
}
