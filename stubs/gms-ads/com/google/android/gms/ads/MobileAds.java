// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads;

public class MobileAds {
    /** Starts the SDK; the stand-in has nothing to start. */
    public static void initialize(android.content.Context context) {}

    public static void setRequestConfiguration(RequestConfiguration config) {}
}
