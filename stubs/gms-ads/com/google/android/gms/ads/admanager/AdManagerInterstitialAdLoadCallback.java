// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
