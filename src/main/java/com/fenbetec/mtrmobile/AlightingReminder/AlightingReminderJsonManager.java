/*
 * Downloads the alighting-reminder message JSON and caches the raw text in the SharedPreferences
 * file "AlightingReminderMessageJson" under "jsonString". Each call builds its own Volley queue
 * and stops it once the response or error arrives. Below API 21 the queue uses a stack built on
 * TLSSocketFactory. Nothing is returned to the caller, which reads the result from the
 * preferences.
 */
package com.fenbetec.mtrmobile.AlightingReminder;

import Util.LogUtil;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.Utils.TLSSocketFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlightingReminderJsonManager {

  private static final String TAG = "AlightingReminderJsonManager";
  private static final int SOCKET_TIMEOUT_MS = 10000;

  /**
   * To get the MessageJson of AlightingReminder and Local Announcement.
   */
  public static void getAlightingReminderMsgJson(final Context ctx) {

    final RequestQueue requestQueue;
    // API levels below 21 get the custom TLS stack; newer ones use Volley's default.
    if (Build.VERSION.SDK_INT < 21) {
      requestQueue = Volley.newRequestQueue(ctx, getHttpStack());
    } else {
      requestQueue = Volley.newRequestQueue(ctx);
    }

    // The base URL must end with a slash, because "api/app/" is appended without one.
    String url = AppConfig.ALIGHTING_REMINDER_BASE_URL + "api/app/" + AppConfig.ALIGHTING_REMINDER_PJ_CODE
        + "/mtr_messages";

    StringRequest stringRequest = new StringRequest(Request.Method.GET, url,

        new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            // The queue serves only this one request, so it is stopped as soon as the response
            // arrives.
            requestQueue.stop();

            // An empty response leaves the previously cached value in place.
            if (!TextUtils.isEmpty(response)) {

              LogUtil.Info(TAG, "response: " + response);
              try {
                // only cache the response if it is valid JSON
                new JSONObject(response);
                ctx.getSharedPreferences("AlightingReminderMessageJson", Context.MODE_PRIVATE).edit()
                    .putString("jsonString", response).apply();

              } catch (JSONException e) {
                LogUtil.Info(TAG, "parse to Json fail.");
                return;
              }

            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // On a network error or timeout, the cached value is left unchanged.
            requestQueue.stop();
            LogUtil.Info(TAG, "Call get msg Json fail.");
          }
        }
    );

    // Turns off Volley's HTTP cache so that each call goes to the network.
    stringRequest.setShouldCache(false);

    // set Timeout
    int socketTimeOut = AlightingReminderJsonManager.SOCKET_TIMEOUT_MS;
    // Timeout of 10000 ms with 0 retries, so there is exactly one attempt.
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    stringRequest.setRetryPolicy(policy);

    // Add the request to the RequestQueue.
    requestQueue.add(stringRequest);
  }

  // try TLS v1.2 first, if fail then normal stack
  private static HttpStack getHttpStack() {
    // If the TLS socket factory cannot be created, either exception falls back to a plain
    // HurlStack with default sockets.
    HurlStack stack;
    try {
      stack = new HurlStack(null, new TLSSocketFactory());
    } catch (KeyManagementException e) {
      Log.e(TAG, "Error: " , e);
      Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
      stack = new HurlStack();
    } catch (NoSuchAlgorithmException e) {
      Log.e(TAG, "Error: " , e);
      Log.d("Your Wrapper Class", "Could not create new stack for TLS v1.2");
      stack = new HurlStack();
    }
    return stack;
  }
}
