/*
 * Fetches the alighting-reminder message JSON over HTTP and caches it in shared preferences. When
 * debug mode is off, fetchMessages builds a GET to the messages endpoint and adds it to the shared
 * queue. A non-empty response that parses as a JSON object is stored as a raw string under
 * "jsonString" in "AlightingReminderMessageJson" and replaces any earlier copy. Empty or
 * unparsable bodies and network errors are only logged, so the stored copy is left as it was.
 */
package app.alighting;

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

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.LogUtil2;
import utilV2.RequestQueueHolder;

public class MessageFetcher {

    public static void fetchMessages(final Context context){

        // With debug enabled no request is sent, so the cached messages are never refreshed.
        if(MTRMobileApplication.debugEnabled){
            return;
        }
        // The app's shared request queue (RequestQueueHolder) serves every call, so its dispatcher threads are reused.
        RequestQueue queue = RequestQueueHolder.getQueue(context);

        // The base URL ends in "/", so this is "<base>api/app/<project code>/mtr_messages".
        String url = AppConfig.ALIGHTING_REMINDER_BASE_URL + "api/app/" + AppConfig.ALIGHTING_REMINDER_PJ_CODE + "/mtr_messages";

        Request<String> stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty body is dropped without logging and leaves the stored JSON
                        // untouched.
                        if(!TextUtils.isEmpty(response)){
                            LogUtil2.logDebug("AlightingReminderJsonManager", "response: " + response);
                            try{
                                // only store the response if it is valid JSON
                                new JSONObject(response);
                                // apply() writes to disk asynchronously, so a read right after
                                // this may still see the old value in memory only briefly.
                                context.getSharedPreferences("AlightingReminderMessageJson", Context.MODE_PRIVATE)
                                        .edit()
                                        .putString("jsonString", response)
                                        .apply();
                            }catch (JSONException e){
                                LogUtil2.logDebug("AlightingReminderJsonManager", "parse to Json fail.");

                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil2.logDebug("AlightingReminderJsonManager", "Call get msg Json fail.");
                    }
                });

        // Caching is off so that each call reaches the server instead of reusing an earlier Volley
        // response.
        stringRequest.setShouldCache(false);
        // Uses a 10 second timeout with zero retries, so there is a single attempt and the 1f
        // multiplier has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                1f));
        queue.add(stringRequest);
    }
}
