package request;

import com.android.volley.RetryPolicy;

import java.util.Map;

/**
 * A request the network managers can send: its URL, headers and retry policy.
 */
public interface ApiRequest {
    String getURL();

    Map<String, String> getHeaders();

    RetryPolicy getRetryPolicy();
}
