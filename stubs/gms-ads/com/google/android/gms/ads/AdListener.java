// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdFailedToLoad(LoadAdError adError) {}
    public void onAdLoaded() {}

    /** Stand-in helper: tells the listener, on the main thread, that no ad was filled. */
    public static void postNoFill(java.util.function.Supplier<AdListener> listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l == null) return;
            l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            l.onAdFailedToLoad(LoadAdError.noFill());
        });
    }
}
