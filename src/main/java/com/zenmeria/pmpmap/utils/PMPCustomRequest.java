/*
 * Sends a Volley request with optional form parameters and delivers the response body parsed as a
 * JSONObject. parseNetworkResponse decodes the bytes on a worker thread and turns decode or JSON
 * failures into a ParseError for the error listener. Successful results reach the listener through
 * deliverResponse.
 */
package com.zenmeria.pmpmap.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PMPCustomRequest extends Request<JSONObject> {
    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;

    public PMPCustomRequest(int method, String url, Map<String, String> params,
                            Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }

    public PMPCustomRequest(String url, Map<String, String> params,
                            Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        // Same as the first constructor with the method fixed to GET.
        super(Method.GET, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes these into the body for methods that carry one; returning null sends no
        // parameters.
        return params;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // The listener is called without a null check, so callers must supply one.
        listener.onResponse(response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to Volley's default
            // when the header names none.
            String jsonString = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));
            // A JSON array or other non-object body throws JSONException and is reported as a
            // ParseError; cache headers from the response decide how Volley caches it.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser
                    .parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
