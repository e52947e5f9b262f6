package ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;

import ads.loader.AdCellLoader;

/**
 * Loads the ad of one slot of AdCellLoader's list: a native ad for a video cell, else an ad
 * manager banner of the slot's size, and tells the listener which one arrived or why none did.
 */
public class QueryValueHelper {
    private final AdConfig cell;
    private final AdCellLoader.AdLoadListener listener;

    public QueryValueHelper(AdConfig cell, AdCellLoader.AdLoadListener listener) {
        this.cell = cell;
        this.listener = listener;
    }

    public void load(Context context) {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        if (cell.type == LSAdvertisingSetting.AdType.VideoCellAd) {
            AdLoader loader = new AdLoader.Builder(context, cell.id)
                    .forNativeAd(nativeAd -> listener.onNativeAdLoaded(cell, nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            listener.onLoadFailed(cell, error.getMessage());
                        }
                    })
                    .build();
            loader.loadAd(request);
            return;
        }
        final AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(cell.id);
        if (cell.adSize != null) {
            adView.setAdSizes(cell.adSize);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdManagerLoaded(cell, adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onLoadFailed(cell, error.getMessage());
                adView.destroy();
            }
        });
        adView.loadAd(request);
    }
}
