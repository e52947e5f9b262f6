// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public interface NativeCustomFormatAd {
    CharSequence getText(String assetName);
    NativeAd.Image getImage(String assetName);
    MediaContent getMediaContent();
    void performClick(String assetName);
    void recordImpression();
    void destroy();

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
