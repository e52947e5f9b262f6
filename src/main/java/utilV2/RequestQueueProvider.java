package utilV2;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * The shared Volley queue of RequestQueueHolder, under the name the location service uses.
 */
public final class RequestQueueProvider {
    private RequestQueueProvider() {
    }

    public static RequestQueue get(Context context) {
        return RequestQueueHolder.getRequestQueue(context);
    }
}
