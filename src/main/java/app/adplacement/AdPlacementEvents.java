package app.adplacement;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdPlacement;

/**
 * Events of loading one ad placement (app.ads.AdPlacementLoader): a banner view or a native video
 * ad has loaded, or the load failed.
 */
public final class AdPlacementEvents {
    private AdPlacementEvents() {
    }

    public interface PlacementListener {
        void onAdViewLoaded(AdPlacement placement, AdManagerAdView adView);

        void onNativeAdLoaded(AdPlacement placement, NativeAd nativeAd);

        void onError(AdPlacement placement, String message);
    }
}
