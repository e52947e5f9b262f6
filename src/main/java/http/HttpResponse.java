package http;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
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
}
