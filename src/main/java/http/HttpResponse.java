package http;

import android.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A raw HTTP response as the request managers hand it to the result parsers: status code, headers
 * and the body decoded with the response charset (UTF-8 when none is given).
 */
public class HttpResponse {
    private final int statusCode;
    private final Map<String, String> headers;
    private final String body;
    private String requestTag;
    private String url;
    private String method;

    public HttpResponse(NetworkResponse response) {
        statusCode = response.statusCode;
        headers = response.headers;
        String text;
        try {
            text = response.data == null ? "" : new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        body = text;
    }

    /** The response carried by a failed request, or null when the request got none (no connection, timeout). */
    public static HttpResponse fromError(VolleyError error) {
        return error != null && error.networkResponse != null ? new HttpResponse(error.networkResponse) : null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Same as getStatusCode (the name some parsers use). */
    public int getCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The headers as (name, value) pairs, the form the OTP responses keep them in. */
    public List<Pair<String, String>> getHeaderPairs() {
        List<Pair<String, String>> pairs = new ArrayList<>();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                pairs.add(new Pair<>(header.getKey(), header.getValue()));
            }
        }
        return pairs;
    }

    public String getBody() {
        return body;
    }

    public String getBodyString() {
        return body;
    }

    /** Same as getBody (the name some parsers use). */
    public String getStringBody() {
        return body;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    /** The log tag of the request (set by the request manager). */
    public void setTag(String tag) {
        this.requestTag = tag;
    }

    public String getTag() {
        return requestTag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** "GET" or "POST"; null for other requests. */
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
