// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/** An empty view: loading tells the listener that nothing was filled. */
public final class PublisherAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes;
    private AdListener adListener;

    public PublisherAdView(Context context) { super(context); }
    public PublisherAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void loadAd(PublisherAdRequest request) { AdListener.postNoFill(() -> adListener); }
}
