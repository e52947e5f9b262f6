// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    NativeAdOptions() {}

    public static final class Builder {
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
