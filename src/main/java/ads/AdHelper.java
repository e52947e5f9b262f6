package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

/**
 * Ad helper of a page. Built with a context it loads the page's full-screen ad and its banner
 * through {@link AdBannerLoader}; built without one it is only tied to the page
 * ({@link AdBannerController}).
 */
public class AdHelper extends AdBannerController {
    public static String PAGE_AD_UNIT = AdBannerLoader.PAGE_BANNER_ID;
    public static String BANNER_AD_UNIT = AdBannerLoader.BANNER_AD_UNIT;

    private AdBannerLoader loader;

    public AdHelper() {
    }

    public AdHelper(Context context) {
        this.loader = new AdBannerLoader(context);
    }

    public void loadPageAd(String adUnitId) {
        loader.loadInterstitial(adUnitId);
    }

    public void loadBannerAd(ViewGroup container, AdSize size, String adUnitId, String pageName, String pageType) {
        loader.loadBanner(container, size, adUnitId, pageName, pageType);
    }

    public void show(Activity activity, View rootView) {
        attach(activity, rootView);
    }
}
