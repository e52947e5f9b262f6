/*
 * Loads the ad for one AdPlacement and reports the result to a PlacementListener. VideoCellAd
 * placements go through AdLoaderHelper.loadNativeAd as native ads. Every other type gets a new
 * AdManagerAdView with the placement's size and a request targeted by AdLoaderHelper's shared tag
 * list and the app language. Every listener call (onNativeAdLoaded, onAdViewLoaded or onError)
 * passes the placement along with the result.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;
import java.util.Map;

import app.adplacement.AdPlacementEvents;

import utilV2.EventTracker;

public class AdPlacementLoader {


    private AdPlacement placement;
    private AdPlacementEvents.PlacementListener listener;

    public AdPlacementLoader(AdPlacement placement, AdPlacementEvents.PlacementListener listener) {
        this.placement = placement;
        this.listener = listener;
    }


    /**
     * Uses the same rule as AdLoaderHelper.buildRequest: keys with a null or empty value list are
     * skipped, and language is always added last.
     */
    private AdManagerAdRequest buildRequest(List<Map<String, List<String>>> tagList) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (tagList != null && tagList.size() > 0) {
            for (Map<String, List<String>> dicTag : tagList) {
                for (String key : dicTag.keySet()) {
                    if (dicTag.get(key) != null && dicTag.get(key).size() > 0) {
                        builder.addCustomTargeting(key, dicTag.get(key));
                    }
                }
            }
        }

        // Language
        builder.addCustomTargeting("language", AppUtils.isEnglish() ? "en_hk" : "zh_hk");
        return builder.build();
    }

    public void load(Context activityContext) {
        // Built from the tag list current when load is called.
        AdManagerAdRequest buildRequest = buildRequest(AdLoaderHelper.getTagList());

        if (placement.adType == LSAdvertisingSetting.AdType.VideoCellAd) {
            // placement.id serves as both ad unit id and cache key, so the loaded ad can later be
            // read with AdLoaderHelper.getCachedAd(placement.id).
            AdLoaderHelper.loadNativeAd(placement.id, placement.id, new AdLoaderHelper.NativeAdCallback() {
                @Override
                public void onAdLoaded(NativeAd nativeAd, String adKey) {
                    if (listener != null) {
                        listener.onNativeAdLoaded(placement, nativeAd);
                    }
                }

                @Override
                public void onError(String message) {
                    Log.e("ErrorVideoCellAd", "" + message);
                    if (listener != null) {
                        listener.onError(placement, message);
                    }
                }
            });
        } else {
            // A banner placement without a unit id returns here without calling the listener, so
            // the caller receives neither a view nor an error.
            if (placement.id == null) {
                return;
            }

            AdManagerAdView adView = new AdManagerAdView(activityContext);
            adView.setAdUnitId(placement.id);

            adView.setAdSizes(placement.adSize);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Clicks are tracked with the placement's two source labels and its type name
                    // from getTypeName.
                    EventTracker.logGamCellVideoAd(placement.mainSource, placement.secondarySource, placement.getTypeName());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("onAdFailedToLoad", "" + loadAdError.toString());
                    if (listener != null) {
                        listener.onError(placement, loadAdError.getMessage());
                    }
                    // The failed view is destroyed after the error is reported; it was never
                    // handed to the listener.
                    adView.destroy();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (listener != null) {
                        // The loader keeps no reference and attaches the view to no layout, so
                        // placing it is left to the listener.
                        listener.onAdViewLoaded(placement, adView);
                    }
                }
            });
            // The cast holds because AdManagerAdRequest extends AdRequest.
            adView.loadAd((AdRequest) buildRequest);

        }
    }
}
