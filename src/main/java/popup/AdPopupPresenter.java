package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import app.adplacement.AdPlacementEvents;
import app.ads.AdManager;
import app.ads.AdPlacement;
import app.ads.AdPlacementLoader;
import callback.AdSelectionCallback;

/**
 * Loads the placements in the given order, one after another, until one loads; the loaded banner
 * goes into that placement's parentLayout and the placement is handed to the callback.
 */
public class AdPopupPresenter {

    public void show(Context context, List<AdPlacement> placements, AdSelectionCallback callback,
                     AdManager.MessageCallback messageCallback) {
        loadFrom(context, placements, 0, callback, messageCallback);
    }

    private void loadFrom(Context context, List<AdPlacement> placements, int index,
                          AdSelectionCallback callback, AdManager.MessageCallback messageCallback) {
        if (placements == null || index >= placements.size()) {
            return;
        }
        AdPlacement placement = placements.get(index);
        new AdPlacementLoader(placement, new AdPlacementEvents.PlacementListener() {
            @Override
            public void onAdViewLoaded(AdPlacement loaded, AdManagerAdView adView) {
                ViewGroup parent = loaded.parentLayout;
                if (parent != null) {
                    parent.removeAllViews();
                    parent.addView(adView);
                    parent.setVisibility(View.VISIBLE);
                }
                if (callback != null) {
                    callback.onAdSelected(loaded);
                }
            }

            @Override
            public void onNativeAdLoaded(AdPlacement loaded, NativeAd nativeAd) {
                if (callback != null) {
                    callback.onAdSelected(loaded);
                }
            }

            @Override
            public void onError(AdPlacement failed, String message) {
                if (messageCallback != null) {
                    messageCallback.onMessage(message);
                }
                loadFrom(context, placements, index + 1, callback, messageCallback);
            }
        }).load(context);
    }
}
