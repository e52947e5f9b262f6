/*
 * Adapts a request.ApiRequest to a Volley Request. The constructor takes the URL from the wrapped
 * request and registers the new object with the shared network log under its tag. Volley reads
 * headers and body through the wrapped request, and parseNetworkResponse wraps the reply in an
 * HttpResponse. deliverResponse passes it to dispatchResponse, which stamps URL and method and
 * calls the listener. cancel shares that listener through a lock.
 */
package net.rentarex;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.binding.checkbox.DateFormatUtils;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import http.HttpResponse;

import java.util.Date;

import request.BodyProvider;
import requesttype.BodyProvider2;
import java.util.Map;

/**
 * This wrapped request registers itself with the network log
 * and supports {@link GetRequest}, {@link PostRequest} and {@link BodyRequest}
 */
public class VolleyApiRequest extends Request {
    public final String tag;
    private final request.ApiRequest request;
    private final Object lock = new Object();
    /**
     * Creation time, formatted once with the shared slash date-time format when the object is
     * built.
     */
    public final String timestamp = DateFormatUtils.slashDateTimeFormat.format(new Date());
    private Response.Listener listener;

    public VolleyApiRequest(String tag, int method, request.ApiRequest request, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, request.getURL(), errorListener);
        // Assigned before logRequest runs, because the network log entry is added under this tag.
        this.tag = tag;
        this.listener = listener;
        this.request = request;
        logRequest(request);
    }

    private void logRequest(request.ApiRequest request) {
        {
            NetworkLogViewModel.getInstance().addRequest(tag, this);
        }
        request.getURL();
        request.getHeaders();
    }


    protected void dispatchResponse(HttpResponse response) {
        Response.Listener listener;
        // Copying the field to a local under the lock means a cancel on another thread, which
        // nulls the field, cannot leave a null to be called between the check and the call.
        synchronized (lock) {
            listener = this.listener;
        }

        {
            // The response carries the request's URL and resolved method name before the listener
            // sees it; the method name may be null.
            response.setUrl(this.getUrl());
            response.setMethod(resolveHttpMethod());
        }

        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * stop dispatch response after {@link #cancel()}
     */
    @Override
    public void cancel() {
        super.cancel();
        // Clearing the listener under the lock that dispatchResponse reads it with means any
        // response dispatched after this point reaches no listener.
        synchronized (lock) {
            listener = null;
        }
    }

    /**
     * Gives GET or POST only for GetRequest or PostRequest; a BodyRequest or any other request
     * yields null.
     */
    public String resolveHttpMethod() {
        String method = null;

        if (request instanceof GetRequest) {
            method = "GET";
        } else if (request instanceof PostRequest) {
            method = "POST";
        }
        return method;
    }

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse always builds an HttpResponse.
        dispatchResponse((HttpResponse) response);
    }

    @Override
    public byte[] getBody() {
        // The first matching interface supplies the body, checked in the order PostRequest,
        // BodyRequest, BodyProvider, BodyProvider2; when none matches the result is null and
        // Volley sends no body.
        byte body[] = null;
        if (request instanceof PostRequest) {
            body = ((PostRequest) request).getBody();
        } else if (request instanceof BodyRequest) {
            body = ((BodyRequest) request).getBody();
        } else if (request instanceof BodyProvider) {
            body = ((BodyProvider) request).getBody();
        } else if (request instanceof BodyProvider2) {
            body = ((BodyProvider2) request).getBody();
        }

        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return request.getHeaders();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Wraps the raw reply and derives the cache entry from its headers; no path here reports
        // an error.
        return Response.success(new HttpResponse(response), HttpHeaderParser.parseCacheHeaders(response));
    }
}
