/*
 * Declares the URL, headers and Volley retry policy each wrapped API request supplies.
 */
package net.rentarex;

import com.android.volley.RetryPolicy;

import java.util.Map;

public interface ApiRequest extends request.ApiRequest {
    String getURL();

    Map<String, String> getHeaders();

    RetryPolicy getRetryPolicy();
}
