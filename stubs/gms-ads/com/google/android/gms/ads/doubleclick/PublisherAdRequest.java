// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    PublisherAdRequest() {}

    public static final class Builder {
        public Builder addTestDevice(String deviceId) { return this; }
        public PublisherAdRequest build() { return new PublisherAdRequest(); }
    }
}
