/*
 * Sends a TicketStatusRequest through a lazily created Volley queue and reports the outcome in a
 * ResourceLiveData2 that the caller receives at once, before the network call ends. The body is
 * the request's JSON wrapped in an envelope whose head holds session, device, time and language
 * fields, and the headers carry the bearer access token plus fixed app, encryption and
 * subscription headers. Only a 200 status goes to the success listener, posted to the main thread
 * from parseNetworkResponse; any other status becomes a ServerError. Errors from Volley are turned
 * into error resources, with the HTTP response attached when one exists.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import app.http.request.TicketStatusRequest;
import app.util2.MainHandler;
import api.ApiClient;
import http.HttpResponse;
import appconfig.AppConfig;
import utilV2.AppLogger;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestManager{
    private static final String EMPTY_STRING = "";
    private static ApiRequestManager instance;
    /**
     * Created on first use by getQueue and then reused for every request.
     */
    private RequestQueue requestQueue;

    private ApiRequestManager() {}

    public static synchronized ApiRequestManager getInstance() {
        if (instance == null) {
            instance = new ApiRequestManager();
        }
        return instance;
    }

    private RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MTRMobileApplication.getInstance().getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Caching is turned off so each call reaches the network, and the given retry policy replaces
     * Volley's default.
     */
    private void enqueueRequest(Request request, RetryPolicy retryPolicy) {
        request.setShouldCache(false);
        request.setRetryPolicy(retryPolicy);
        getQueue().add(request);
    }

    private String newRequestId() {
        SecureRandom RAND = new SecureRandom();
        return String.format(EMPTY_STRING, RAND.nextInt(0xFFFFFF));
    }

    /**
     * Produces {"head": {...}, "body": body}; a null body becomes an empty object, so the body
     * field is always present. A JSONException is only logged, and whatever envelope has been
     * built so far is still sent.
     */
    private String wrapInEnvelope(JSONObject body) {
        JSONObject envelope = new JSONObject();
        JSONObject head = new JSONObject();
        try {
            head.put(EMPTY_STRING, LsSessionManager.getThirdPartyNo());
            head.put("deviceId", MtrUtils.resolveDeviceId(MTRMobileApplication.getInstance()));
            // Milliseconds since the epoch, taken when the body is built.
            head.put("reqTime", new Date().getTime());
            head.put("reqMsgId", EMPTY_STRING);
            head.put("language", MtrUtils.isEnglish() ? EMPTY_STRING : EMPTY_STRING);
            head.put("deviceBrand", "Android");

            envelope.put("head", head);
            envelope.put("body", body != null ? body : new JSONObject());
        } catch (JSONException e) {
            AppLogger.logException(EMPTY_STRING, "Error", e);
        }
        return envelope.toString();
    }

    private StringRequest createJsonRequest(TicketStatusRequest jsonRequest, Response.Listener successListener, Response.ErrorListener errorListener) {
        // Volley's own success listener is noOp because successListener is called directly from
        // parseNetworkResponse; the error listener is still wired through Volley.
        StringRequest localJsonRequest = new StringRequest(jsonRequest.getCode(), jsonRequest.buildUrl(), ApiRequestManager::noOp, errorListener) {
            protected Response parseNetworkResponse(final NetworkResponse networkResponse) {
                if (networkResponse != null) {
                    // Only exactly 200 counts as success; for example, a 201 or 204 is returned as
                    // a ServerError carrying the response, which reaches errorListener.
                    if (networkResponse.statusCode == 200) {
                        if (successListener != null) {
                            // parseNetworkResponse runs on a Volley worker thread, so the success
                            // listener is posted to the main thread.
                            MainHandler.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    deliverResponse(successListener, networkResponse);
                                }
                            });
                        }
                        // The parent parse still runs so Volley completes the request normally;
                        // its string result only reaches noOp.
                        return super.parseNetworkResponse(networkResponse);
                    } else return Response.error(new ServerError(networkResponse));
                } else {
                    return super.parseNetworkResponse(networkResponse);
                }

            }

            private void deliverResponse(Response.Listener listener, NetworkResponse networkResponse) {
                listener.onResponse(new HttpResponse(networkResponse));
            }

            public byte[] getBody() {
                try {
                    // The envelope is rebuilt on every getBody call, so a retried request gets a
                    // new reqTime.
                    return wrapInEnvelope(jsonRequest.getResponse()).getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map getHeaders() {
                // A missing access token triggers the force-logout broadcast, but header building
                // continues either way.
                if(!AuthSession.getInstance().hasAccessToken())
                    AuthSession.getInstance().sendForceLogoutBroadcast();
                Map map = new HashMap();
                map.put("Authorization", "Bearer " + AuthSession.getInstance().getAccessToken());
                map.put("App-Type", "3440");
                map.put("X-Encrypt-Response-Body", "true");
                map.put("Content-Type", "application/json; charset=utf-8");
                map.put("Ocp-Apim-Trace", "true");
                map.put("Ocp-Apim-Subscription-Key", AppConfig.sscpSubscriptionKey);
                return map;
            }
        };
        return localJsonRequest;
    }

    /**
     * Tags the response so observers can tell which request it came from, then publishes it as a
     * success resource.
     */
    private static void deliverSuccess(String requestTag, ResourceLiveData2 resource, HttpResponse response) {
        response.setRequestTag(requestTag);
        resource.setResource(Resource2.success(response));
    }

    private static void deliverError(String requestTag, ResourceLiveData2 resource, VolleyError error) {
        AppLogger.logError(requestTag, "[Response] Error: " + error.getClass().getCanonicalName());
        // The error is attached to the network log under the same tag before the resource is
        // filled.
        NetworkLogViewModel.getInstance().attachResponse(requestTag, error);

        // Fulfill the ResourceLiveData to also support global handling via ResourceMediatorLiveData.
        // A null data value indicates this error is doesn't contain a HTTP response.
        HttpResponse httpResponse = HttpResponse.fromError(error);
        // With an HTTP response, observers get both the response data and the error; otherwise
        // they get only the error.
        if(httpResponse != null) {
            httpResponse.setRequestTag(requestTag);
            resource.setResource(Resource2.errorWithData(httpResponse, error));
        } else {
            resource.setResource(Resource2.error(error));
        }
    }

    // No Operation
    private static void noOp(String response) { /*--do nothing--*/ }

    /**
     * The returned resource is filled later by deliverSuccess or deliverError when Volley answers.
     */
    public ResourceLiveData2 request(TicketStatusRequest request) {
        final String requestTag = newRequestId();

        final String url = String.format(EMPTY_STRING, ApiClient.baseUrl, requestTag);
        ResourceLiveData2 resource = new ResourceLiveData2();
        StringRequest jsonRequest = createJsonRequest(request,
                response -> ApiRequestManager.deliverSuccess(url, resource, (HttpResponse) response),
                error -> ApiRequestManager.deliverError(url, resource, error));
        // Uses the shared retry policy from ApiClient.
        enqueueRequest(jsonRequest, ApiClient.retryPolicy());
        return resource;
    }

}
