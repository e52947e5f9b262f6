// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/** An empty view: loading tells the listener that nothing was filled. */
public final class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes;
    private AdListener adListener;

    public AdManagerAdView(Context context) { super(context); }
    public AdManagerAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void loadAd(AdRequest request) { AdListener.postNoFill(() -> adListener); }
    public void destroy() { }
}
