package b3;

import okhttp3.Request;

/**
 * The request hook the location SDK runs on each request just before it builds it (under the
 * short name its callers import): it tags the request with the time it was built, for the
 * network monitor that reads request tags; it adds to the request and never fails it.
 */
public final class c_2 {

    private c_2() {
    }

    public static void a(Request.Builder builder) {
        if (builder != null) {
            builder.tag(Long.class, System.currentTimeMillis());
        }
    }
}
