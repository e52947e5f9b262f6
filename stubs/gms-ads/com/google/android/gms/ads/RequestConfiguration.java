// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads;

public class RequestConfiguration {
    RequestConfiguration() {}

    public static class Builder {
        public RequestConfiguration build() { return new RequestConfiguration(); }
    }
}
