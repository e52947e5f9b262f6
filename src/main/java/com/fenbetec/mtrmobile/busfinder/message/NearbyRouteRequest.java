/*
 * Sends a Volley request with an optional JSON body, turns the reply into the given class with
 * Gson, and passes it to the success listener. Volley calls parseNetworkResponse to decode and
 * parse the body, then calls deliverResponse with the result. Charset and syntax failures become a
 * ParseError and other failures a VolleyError, and both go to the error listener.
 */
package com.fenbetec.mtrmobile.busfinder.message;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import utilV2.AppLogger;

public class NearbyRouteRequest<T> extends JsonRequest<T> {

	public static final int SOCKET_TIMEOUT_MS = 30000;
	/**
	 * The tag is built from BusStopsDetailRequest, so this request's log lines appear under that
	 * class's name.
	 */
	final String TAG = BusStopsDetailRequest.class.getName();
	
    protected final Gson gson = new Gson();
    protected final Class<T> clazz;
    private final Listener<T> listener;
    
    public NearbyRouteRequest(int method, String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }
    
    public NearbyRouteRequest(int method, String url, Class<T> clazz, JSONObject jsonObject, Listener<T> listener, ErrorListener errorListener) {
        // A null JSON object means the request has no body; otherwise the object's text form is
        // sent as it is.
        super(method, url, jsonObject == null ? null : jsonObject.toString(), listener,
                errorListener);
        this.clazz = clazz;
        this.listener = listener;
        // Allows 30 seconds per attempt with one retry. The constructor without a body does not
        // set this, so it keeps the default policy.
        setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

	@Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
    	Map<String,String> headers = new HashMap<String, String>();
		headers.put("Content-Type","application/json; charset=utf-8");
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
			AppLogger.logErrorMessage(TAG, "respond = " + json);
            
			// An empty body makes Gson return null, which yields a VolleyError with an empty
			// message. clazz must be GetNearbyRouteDetailRespond or a subclass; any other class
			// throws ClassCastException, which the last catch turns into a VolleyError.
			if(	(GetNearbyRouteDetailRespond)gson.fromJson(json, clazz) != null){
	    		return Response.success(
	    				gson.fromJson(json, clazz),
	    				HttpHeaderParser.parseCacheHeaders(response));
			} else {
				return Response.error(new VolleyError(""));
			}
        } catch (UnsupportedEncodingException e) {
			AppLogger.logErrorMessage(TAG, e.getMessage());
            return Response.error(new ParseError(e));   
        } catch (JsonSyntaxException e) {
			AppLogger.logErrorMessage(TAG, e.getMessage());
            return Response.error(new ParseError(e)); 
        } catch (Exception e){
        	return Response.error(new VolleyError(e));
        }
    }
    
    
}
