/*
 * Downloads the alighting-reminder message JSON from the configured server and caches the raw body
 * in the SharedPreferences file "AlightingReminderMessageJson" under "jsonString". The GET request
 * runs asynchronously on the shared Volley queue, and results arrive in the listener callbacks.
 * Network errors, empty bodies and bodies that don't parse as JSON are only logged, so the
 * previously cached value stays in place.
 */
package alighting2;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenbetec.mtrmobile.MTRMobileApplication;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import utilV2.AppLogger;
import utilV2.RequestQueueHolder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AlightingMessageFetcher {

    public static void fetchMessages(Context ctx) {

        // In debug builds no request is sent, so the cache keeps whatever it last held.
        if(MTRMobileApplication.debugEnabled){
            return;
        }
        // The app's shared request queue (RequestQueueHolder) serves every call.
        RequestQueue queue = RequestQueueHolder.getQueue(ctx);

        String url = AppConfig.ALIGHTING_REMINDER_BASE_URL + "api/app/" + AppConfig.ALIGHTING_REMINDER_PJ_CODE + "/mtr_messages";

        Request<String> request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                if (TextUtils.isEmpty(response) == false) {

                    AppLogger.logDebug("AlightingReminderJsonManager", "response: " + response);

                    // The parsed JSONObject serves only as a validity check; the original response
                    // string is what gets stored, and apply writes it asynchronously.
                    try {
                        // Only cache the response if it parses as JSON
                        JSONObject jsonObj = new JSONObject(response);

                        ctx.getSharedPreferences("AlightingReminderMessageJson", ctx.MODE_PRIVATE).edit().putString("jsonString", response).apply();
                    }
                    catch(JSONException e)
                    {
                        AppLogger.logDebug("AlightingReminderJsonManager", "parse to Json fail.");
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                AppLogger.logDebug("AlightingReminderJsonManager", "Call get msg Json fail.");
            }
        });

        // Responses are never served from Volley's cache, and the retry policy gives a single
        // attempt with a 10-second timeout: zero retries, so the backoff multiplier has no effect.
        request.setShouldCache(false);

        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                0,
                1f));
        queue.add(request);

        return;
    }
}
