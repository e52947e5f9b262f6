/*
 * Volley request that fetches a URL, decodes the body as UTF-8, maps it with Gson onto the
 * caller's response class and hands the result to a listener. The public constructors all issue
 * GET and funnel into the private eight-argument one; they differ only in whether an API key or a
 * raw-JSON listener is supplied. Volley calls parseNetworkResponse, then deliverResponse with the
 * parsed object, and getHeaders attaches an api-key header to each request. Malformed JSON, an
 * undecodable charset and a null Gson result all reach the error listener as a ParseError.
 */
package com.cp.mtrapi.vo;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cp.mtrapi.response.BaseResponse;
import com.cp.mtrapi.response.BaseResponseInterface;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

import utilV2.AppLogger;

public class FLMRequest<T extends BaseResponseInterface> extends Request<T> {

    /**
     * Thrown inside parsing when Gson yields null, so that case takes the same ParseError path as
     * malformed JSON.
     */
    public static class FLMParseException extends RuntimeException {

        FLMParseException(String errMsg) {
            super(errMsg);
        }
    }

    /**
     * Receives the raw JSON text once it has parsed into a non-null object, before the typed
     * object is delivered.
     */
    public interface JSONListener {
        void onChanged(String jasonString);
    }

    private final Gson mGson;
    private final Class<T> mClazz;
    private final Response.Listener<T> mListener;
    private final FLMRequest.JSONListener jsonListener;
    /**
     * Optional per-request key; when null or empty, getHeaders falls back to AppConfig.ttpAppId.
     */
    private String apiKey;

    public FLMRequest(String url,
                      Class<T> clazz,
                      Response.Listener<T> listener,
                      Response.ErrorListener errorListener) {
        // No API key and no JSON listener; a fresh Gson with default settings does the mapping.
        this(Method.GET, url, clazz, listener, errorListener, null, new Gson());
    }

    public FLMRequest(String url,
                      Class<T> clazz,
                      Response.Listener<T> listener,
                      Response.ErrorListener errorListener,
                      String apiKey) {
        this(Method.GET, url, clazz, listener, errorListener, null, new Gson(), apiKey);
    }

    public FLMRequest(String url,
                      Class<T> clazz,
                      Response.Listener<T> listener,
                      Response.ErrorListener errorListener,
                      JSONListener jsonListener) {
        this(Method.GET, url, clazz, listener, errorListener, jsonListener, new Gson());
    }

    private FLMRequest(int method,
                       String url,
                       Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener,
                       JSONListener jsonListener,
                       Gson gson) {
        // Passes a null apiKey, so getHeaders sends the configured default key.
        this(method, url, clazz, listener, errorListener, jsonListener, gson, null);
    }

    private FLMRequest(int method,
                       String url,
                       Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener,
                       JSONListener jsonListener,
                       Gson gson,
                       String apiKey) {

        super(method, url, errorListener);

        this.mClazz = clazz;
        this.mListener = listener;
        this.jsonListener = jsonListener;
        this.mGson = gson;
        this.apiKey = apiKey;
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this with the object from a successful parseNetworkResponse; mListener is
        // dereferenced without a null check.
        mListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json;
            // Both branches decode as UTF-8, because the else path runs only when the declared
            // charset already is utf-8.
            if (!HttpHeaderParser.parseCharset(response.headers).toLowerCase().equals("utf-8")) {
                // Decode as UTF-8 whatever charset the headers declare
                json = new String(response.data, StandardCharsets.UTF_8); // Here you can specify other Charset encodings;
            } else
                json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            T parsedObj;
            // Gson returns null rather than throwing for an empty body, which the null check below
            // turns into an error.
            parsedObj = mGson.fromJson(json, mClazz);

            if (AppConfig.debugMode)
                AppLogger.logErrorMessage(FLMRequest.class.getSimpleName(), "Response received: " + json);
            if (parsedObj == null) {
                AppLogger.logError(FLMRequest.class.getSimpleName(), "Cannot parse response: " + json);
                throw new FLMParseException("Cannot parse response");
            }
            // Only BaseResponse instances get init(), after parsing and before the JSON listener
            // or delivery sees them.
            if (parsedObj instanceof BaseResponse) {
                ((BaseResponse) parsedObj).init();
            }
            // Runs during parsing, on Volley's network thread rather than the delivery thread.
            if (jsonListener != null) {
                jsonListener.onChanged(json);
            }
            // The cache entry is built from the response headers, so Volley's cache follows the
            // server's caching directives.
            return Response.success(parsedObj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (FLMParseException e) {
            // These three failures map to ParseError; any other runtime exception from init() or
            // the JSON listener is not caught here.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        // Example: an apiKey of null or "" sends api-key set to AppConfig.ttpAppId, while "abc"
        // sends api-key: abc; no other headers are added.
        if (TextUtils.isEmpty(apiKey))
            params.put("api-key", AppConfig.ttpAppId);
        else {
            params.put("api-key", apiKey);
        }
        return params;
    }
}
