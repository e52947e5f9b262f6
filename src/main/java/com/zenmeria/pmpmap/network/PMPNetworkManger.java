/*
 * Lazily builds one shared manager that holds a Volley request queue and the Context from the
 * first getInstance call, so getInstance must come before any request. downloadCouponDB fetches
 * raw bytes with a GET and overwrites wfcoupon.db in the directory given by PMPUtil.getSaveDBPath,
 * then reports to a DownloadFileCompleteListener. postRequest and postRequestCoupon send a JSON
 * body by POST, read the integer "status" field of the reply and route it to their handler, with
 * -1 standing for a reply that could not be read or a network error. Before it is queued, every
 * request marks the cached entry for its URL as expired.
 */
package com.zenmeria.pmpmap.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.fensara.mapsdk.network.DownloadFileCompleteListener;
import com.fensara.mapsdk.network.InputStreamVolleyRequest;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PMPNetworkManger is a Singleton. It uses Volley
 * to help request data from server.
 */
public class PMPNetworkManger {

    private static final String TAG = PMPNetworkManger.class.getSimpleName();
    /**
     * Volatile, so a thread reading a non-null instance in the unlocked check of getInstance also
     * sees the fields written before it was published.
     */
    private static volatile PMPNetworkManger instance = null;
    /**
     * Lock guarding creation of the single instance.
     */
    private static Object mutex = new Object();
    private RequestQueue requestQueue = null;
    /**
     * Context from the first getInstance call, used to resolve the coupon database path.
     */
    private Context context;

    /**
     * Callback for postRequest: onSuccess gets replies with status 0, onFail gets any other status
     * or -1.
     */
    public interface OnResponseHandler {
        void onSuccess(JSONObject response);

        void onFail(int statusCode);
    }

    /**
     * Callback for postRequestCoupon: onSuccess for status 0 or 1, onStatusResult for everything
     * else.
     */
    public interface CouponResponseHandler {
        void onSuccess(JSONObject response);

        void onStatusResult(int statusCode, JSONObject response);
    }

    private PMPNetworkManger() {
    }

    /**
     * Double-checked locking: only the first call creates the manager, so the Context passed on
     * later calls is not used.
     */
    public static PMPNetworkManger getInstance(Context context) {
        if (instance == null) {
            synchronized (mutex) {
                if (instance == null) {
                    // Built in a local and assigned to instance only after its queue and context
                    // are set, so no thread can see a half-built manager.
                    PMPNetworkManger manager = new PMPNetworkManger();
                    // Initialize Provider of Network Library.
                    manager.requestQueue = Volley.newRequestQueue(context);
                    manager.context = context;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * The response arrives as bytes on the listener, is written to disk and then onSuccess runs;
     * Volley errors and write failures both end in onFail.
     */
    public void downloadCouponDB(String wfCouponUrl, final DownloadFileCompleteListener callback) {

        InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, wfCouponUrl, new Response.Listener<byte[]>() {

            @Override
            public void onResponse(byte[] response) {
                save(response);
            }

            private void save(byte[] bytes) {

                // When bytes is null nothing is written and neither callback method runs.
                if (bytes != null) {
                    try {
                        String saveDBPath = PMPUtil.getSaveDBPath(context) + "wfcoupon.db";
                        File file = new File(saveDBPath);
                        // Append is false, so an existing wfcoupon.db is truncated and replaced.
                        FileOutputStream outStream = new FileOutputStream(file, false);

                        try {
                            outStream.write(bytes);
                        } finally {
                            outStream.close();
                        }


                        // onSuccess runs only after the file was written and closed without error.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "write wfcoupon.db fail");
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError Download coupon.db fail");
                error.printStackTrace();
                if (callback != null) {
                    callback.onFail();
                }
            }
        }, null);
        // Passing true fully expires any cached copy for this URL, so Volley fetches from the
        // network instead of serving an old body.
        requestQueue.getCache().invalidate(wfCouponUrl, true);
        requestQueue.add(request);

    }


    /**
     * Status 0 calls onSuccess, any other integer status calls onFail with that status, and a
     * missing or non-integer status, a null reply or a network error calls onFail(-1); for example
     * a reply of {"status":2} gives onFail(2).
     */
    public void postRequest(String Url, JSONObject json, final OnResponseHandler responseHandler) {

        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, Url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {
                if (response != null) {
                    try {
                        int status = response.getInt("status");
                        if (status == 0) {
                            if (responseHandler != null)
                                responseHandler.onSuccess(response);

                        } else {
                            if (responseHandler != null)
                                responseHandler.onFail(status);

                        }
                        // Returning here keeps the fallback onFail(-1) below from firing after a
                        // status was delivered.
                        return;
                    } catch (JSONException e) {
                        Log.e(TAG, "JSONException :" + e.toString());
                        // With no handler there is nobody to tell, so the fallback below is
                        // skipped to avoid a null dereference.
                        if (responseHandler == null) return;
                    }
                } else {
                    if (responseHandler == null) return;
                }
                // Reached only when the reply was null or its status could not be read as an int.
                responseHandler.onFail(-1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (responseHandler != null) {
                    responseHandler.onFail(-1);
                }
            }
        });
        requestQueue.getCache().invalidate(Url, true);
        // A 20 s timeout with one retry and backoff multiplier 1: the retry's timeout grows by
        // 20000 × 1, so the second attempt waits up to 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
        requestQueue.add(request);
    }

    /**
     * Like postRequest, but status 0 and 1 both count as success through onSuccess. Any other
     * status goes to onStatusResult with the whole reply. Parse failures, null replies and network
     * errors give onStatusResult(-1, null).
     */
    public void postRequestCoupon(String Url, JSONObject json, final CouponResponseHandler responseHandler) {
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, Url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);

            }

            public void handleResponse(JSONObject response) {
                if (response != null) {
                    try {
                        int status = response.getInt("status");
                        // For example {"status":1} goes to onSuccess while {"status":3} gives
                        // onStatusResult(3, reply).
                        if (status == 0 || status == 1) {
                            if (responseHandler != null)
                                responseHandler.onSuccess(response);

                        } else {
                            if (responseHandler != null)
                                responseHandler.onStatusResult(status, response);

                        }
                        return;
                    } catch (JSONException e) {
                        Log.e(TAG, "JSONException :" + e.toString());
                        if (responseHandler == null) return;
                    }
                } else {
                    if (responseHandler == null) return;
                }
                responseHandler.onStatusResult(-1, null);

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (responseHandler != null) {
                    responseHandler.onStatusResult(-1, null);
                }
            }
        }
        );
        requestQueue.getCache().invalidate(Url, true);
        // Same timing as postRequest: 20 s first attempt, one retry with up to 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
        requestQueue.add(request);

    }

}
