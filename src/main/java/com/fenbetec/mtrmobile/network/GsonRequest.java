/*
 * Sends a Volley request with an optional JSON body and turns the reply into an object of the
 * given class using Gson. The reply is first read as a BaseNetworkRespond to get its status. Only
 * a status of "API:OK" gives a success, unless isGeneralResponse is set, in which case the status
 * is not checked. A success is parsed a second time into clazz and goes to the listener. Any other
 * outcome goes to the error listener.
 */
package com.fenbetec.mtrmobile.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.network.dao.BaseNetworkRespond;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import utilV2.AppLogger;

public class GsonRequest<T> extends JsonRequest<T> {
	final String TAG = GsonRequest.class.getName();
	protected final Gson gson = new Gson();
	protected final Class<T> clazz;
	private final Response.Listener<T> listener;
	/**
	 * When true, parseNetworkResponse skips the "API:OK" check and treats every reply that parses
	 * as a success.
	 */
	private boolean isGeneralResponse;
	/**
	 * 30 * 1000 = 30000 ms, used as the initial socket timeout in the retry policy.
	 */
	public static final int SOCKET_TIMEOUT_MS = 30 * 1000;

	public GsonRequest(int method, String url, Class<T> clazz,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(false, method, url, clazz, null, listener, errorListener);
	}

	public GsonRequest(int method, String url, Class<T> clazz, JSONObject body,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(false, method, url, clazz, body, listener, errorListener);
	}

	public GsonRequest(boolean isGeneralResponse, int method, String url,
			Class<T> clazz, JSONObject body, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// A null body sends no request body; otherwise the JSONObject is serialised to its string
		// form.
		super(method, url, body == null ? null : body.toString(), listener,
				errorListener);
		this.isGeneralResponse = isGeneralResponse;
		this.clazz = clazz;
		this.listener = listener;

		// Only the timeout changes from Volley's default; the retry count and backoff multiplier
		// stay at the library defaults.
		this.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		// A new map is built on each call, so no headers set elsewhere on the request are merged
		// in.
		headers.put("Content-Type", "application/json; charset=utf-8");
		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The bytes are decoded with the charset named in the reply headers.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			AppLogger.logErrorMessage(TAG, "respond = " + json);
			// The same JSON is parsed twice: first into BaseNetworkRespond here, only to read
			// status, and then into clazz on success.
			BaseNetworkRespond meta = gson.fromJson(json,
					BaseNetworkRespond.class);
			if (isGeneralResponse
					|| "API:OK".equals(meta.getStatus())) {
				return Response.success(gson.fromJson(json, clazz),
						HttpHeaderParser.parseCacheHeaders(response));
			} else {
				// A reply with any other status, for example "API:ERR", reaches the error listener
				// with an empty message.
				return Response.error(new VolleyError(""));

			}
		} catch (UnsupportedEncodingException e) {
			AppLogger.logErrorMessage(TAG, e.getMessage());
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			AppLogger.logErrorMessage(TAG, e.getMessage());
			return Response.error(new ParseError(e));
		} catch (Exception e) {
			return Response.error(new VolleyError(e));
		}
	}

}
