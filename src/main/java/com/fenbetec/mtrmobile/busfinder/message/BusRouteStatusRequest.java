/*
 * Sends a Volley HTTP request, turns the JSON reply into an object of the given class with Gson,
 * and hands that object to the success listener. Volley calls parseNetworkResponse off the main
 * thread to decode the body, then calls deliverResponse with the parsed object. Charset and JSON
 * syntax failures become a ParseError and other failures a VolleyError, and Volley routes both to
 * the error listener.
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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.network.GsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import utilV2.AppLogger;

public class BusRouteStatusRequest<T> extends GsonRequest<T> {

	public static final int SOCKET_TIMEOUT_MS = 30000;
	final String TAG = BusRouteStatusRequest.class.getName();
	
    protected final Gson gson = new Gson();
    protected final Class<T> clazz;
    private final Listener<T> listener;

    public BusRouteStatusRequest(int method, String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener){
        super(method, url, null, listener, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }
    
    public BusRouteStatusRequest(int method, String url, Class<T> clazz, JSONObject jsonObject, Listener<T> listener, ErrorListener errorListener){
    	super(method, url, clazz, jsonObject, listener, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        
        // Waits up to 30 seconds per attempt and retries once. The first constructor does not call
        // this, so it keeps whatever policy its superclass sets.
        setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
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
            // Logs the whole raw reply body through the error-level logger.
            AppLogger.logErrorMessage(TAG, "respond = " + json);
            
			// Gson returns null for an empty body, so an empty reply ends as a VolleyError with an
			// empty message. The cast requires clazz to be BusRouteStatusRespond or a subclass;
			// any other class throws ClassCastException, which the last catch turns into a
			// VolleyError. On success the body is parsed a second time to build the returned
			// object.
			if(	(BusRouteStatusRespond)gson.fromJson(json, clazz) != null){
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
