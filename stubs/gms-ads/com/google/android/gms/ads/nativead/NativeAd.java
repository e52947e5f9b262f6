// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.List;

public abstract class NativeAd {
    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getAdvertiser();
    public abstract Image getIcon();
    public abstract List<Image> getImages();
    public abstract String getPrice();
    public abstract String getStore();
    public abstract Double getStarRating();
    public abstract Bundle getExtras();
    public abstract MediaContent getMediaContent();
    public abstract List<MuteThisAdReason> getMuteThisAdReasons();
    public abstract ResponseInfo getResponseInfo();
    public abstract AdChoicesInfo getAdChoicesInfo();
    public abstract void performClick(Bundle clickData);
    public abstract boolean recordImpression(Bundle impressionData);
    public abstract void reportTouchEvent(Bundle touchData);
    public abstract void destroy();
    public abstract void muteThisAd(MuteThisAdReason reason);
    public abstract boolean isCustomMuteThisAdEnabled();
    public abstract void setMuteThisAdListener(MuteThisAdListener listener);
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract void setUnconfirmedClickListener(UnconfirmedClickListener listener);
    public abstract void cancelUnconfirmedClick();
    public abstract void enableCustomClickGesture();
    public abstract boolean isCustomClickGestureEnabled();
    public abstract void recordCustomClickGesture();
    public abstract Object zza();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract static class AdChoicesInfo {}

    public interface UnconfirmedClickListener {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
