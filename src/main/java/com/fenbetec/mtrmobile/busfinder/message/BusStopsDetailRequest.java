/*
 * Sends a Volley request with an optional JSON body, parses the reply into the given class with
 * Gson, and hands the result to the success listener. parseNetworkResponse decodes the body with
 * the charset taken from the reply headers and builds the object, and deliverResponse then passes
 * it on. Any failure becomes a Response.error, which goes to the error listener.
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

public class BusStopsDetailRequest<T> extends JsonRequest<T> {

	public static final int SOCKET_TIMEOUT_MS = 30000;
	final String TAG = BusStopsDetailRequest.class.getName();
	
    protected final Gson gson = new Gson();
    protected final Class<T> clazz;
    private final Listener<T> listener;

    public BusStopsDetailRequest(int method, String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }
    
    public BusStopsDetailRequest(int method, String url, Class<T> clazz, JSONObject jsonObject, Listener<T> listener, ErrorListener errorListener) {
        // A null JSON object means the request has no body; otherwise the object's text form is
        // sent as the body.
        super(method, url, jsonObject == null ? null : jsonObject.toString(), listener,
                errorListener);
        this.clazz = clazz;
        this.listener = listener;
        // Allows 30 seconds per attempt and one retry. The constructor without a body does not set
        // this, so it keeps the default policy.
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
            
			// Gson returns null for an empty body, which yields a VolleyError with an empty
			// message. The cast means clazz must be GetBusStopsDetailRespond or a subclass; any
			// other class throws ClassCastException, which the last catch turns into a
			// VolleyError. On success the body is parsed a second time to build the returned
			// object.
			if(	(GetBusStopsDetailRespond)gson.fromJson(json, clazz) != null){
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
