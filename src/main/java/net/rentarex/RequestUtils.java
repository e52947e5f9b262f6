/*
 * Static helper turning a request into a Volley retry policy; it returns null for every input.
 */
package net.rentarex;

import com.android.volley.RetryPolicy;

public abstract class RequestUtils {
    public static RetryPolicy createRetryPolicy(request.ApiRequest request) {
        return null;
    }
}
