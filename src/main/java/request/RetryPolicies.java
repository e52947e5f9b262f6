package request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

/**
 * Retry policies by kind of request, as network.RequestManager applies them: requests without a
 * body are retried (30 s timeout, 3 retries); requests that send a body are not, so a POST is
 * never sent twice.
 */
public final class RetryPolicies {
    private RetryPolicies() {
    }

    public static RetryPolicy forRequest(Object request) {
        return new DefaultRetryPolicy(30000, request instanceof BodyProvider ? 0 : 3, 1.0F);
    }
}
