/*
 * Volley request that decodes the HTTP body with Gson into clazz and passes the result to the
 * listener, sending failures to the error listener. Both constructors hand everything to
 * GsonRequest, and only parseNetworkResponse is overridden. The parsed object is cast to
 * GetBusRouteAPIWrapper before the success check, so clazz must be that type or a subclass for a
 * success to be delivered.
 */
package com.fenbetec.mtrmobile.AirportExpress.network;

import Util.LogUtil;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.network.GsonRequest;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AESGsonRequest<T> extends GsonRequest<T> {
    final String TAG = AESGsonRequest.class.getName();

    //****************************************
    //  AESGsonRequest (Constructor)
    //****************************************
    public AESGsonRequest(int method, String url, Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {

        super(method, url, clazz,
                listener,
                errorListener);

    }

    //****************************************
    //  AESGsonRequest (Constructor)
    //****************************************
    public AESGsonRequest(int method, String url, Class<T> clazz, JSONObject values,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {

        super(method, url, clazz, values,
                listener,
                errorListener);

    }

    //****************************************
    //  parseNetworkResponse
    //****************************************
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The body bytes become text using the charset from the response headers and are logged.
        // The text is parsed once for the null check, then parsed again for the value delivered
        // along with cache headers from parseCacheHeaders.
        try {
            String respond = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Log.d(TAG, "respond = " + respond);
            // Gson returns null for empty input, and that leads to the error branch. A clazz that
            // is not a GetBusRouteAPIWrapper makes this cast throw ClassCastException, which the
            // last catch turns into a generic VolleyError.
            GetBusRouteAPIWrapper getBusRouteRespond = (GetBusRouteAPIWrapper) gson.fromJson(respond, clazz);
            if (getBusRouteRespond != null) {
                return Response.success(
                        gson.fromJson(respond, clazz),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // The message is empty, so listeners cannot tell this case from other errors by
                // its text.
                return Response.error(new VolleyError(""));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.Debug(TAG, e.getMessage());
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            LogUtil.Debug(TAG, e.getMessage());
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }
}
