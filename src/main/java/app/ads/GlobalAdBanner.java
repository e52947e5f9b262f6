/*
 * Shows a banner ad in a CustomWebView found inside a given view. It chooses between a standard
 * and a wider zone, both read from integer resources, according to the screen size. The
 * constructor picks the resource pair, setup sizes the layout and starts loading, and release
 * hides and frees the web view. release has nothing to free until setup has run.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.tools.AppUtils;

import utilV2.StringUtils;

public class GlobalAdBanner {

    /**
     * Holds integer resource ids, not zone numbers; the numbers are read with getInteger in setup.
     */
    private int zoneId;
    private int longSizeZoneId;
    private CustomWebView webView;

    public GlobalAdBanner() {
        this("P2PJP");
    }

    /**
     * type must be non-null. Only "P2PJP" assigns the zone resource ids, and for any other type
     * both fields stay 0.
     */
    public GlobalAdBanner(String type) {

        if (type.equals("P2PJP")) {
            setZoneIds(R.integer.ads_zone_light_rail, R.integer.ads_zone_light_rail_long_size);
        }
    }

    private void setZoneIds(int zoneId, int longSizeZoneId) {
        this.zoneId = zoneId;
        this.longSizeZoneId = longSizeZoneId;
    }

    public void setup(FragmentActivity activity, View view) {

        webView = (CustomWebView) view.findViewById(R.id.global_ad_banner_webview);

        int screenWidth;

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        final float scale = activity.getResources().getDisplayMetrics().density;

        screenWidth = outMetrics.widthPixels;

        // The wider banner needs at least 360 dp of width and at least 1440 physical pixels, and
        // is never used on tablets. Example: 1440 px at density 4.0 is 360 dp and passes, while
        // 1080 px at density 3.0 is also 360 dp but fails the pixel check.
        boolean useLongerBanner = (float) screenWidth / scale >= 360 && screenWidth >= 1440 && !StringUtils.isTablet(activity);

        if (useLongerBanner) {
            int bannerWidth = (int) activity.getResources().getDimension(R.dimen.ad_banner_width_longer_size);

            // The web view and its container are widened to the same dimension. A view with no
            // layout params yet keeps its current width.
            RelativeLayout.LayoutParams paramsWebView = (RelativeLayout.LayoutParams) webView.getLayoutParams();

            if (paramsWebView != null) {
                paramsWebView.width = bannerWidth;
                webView.setLayoutParams(paramsWebView);
            }

            RelativeLayout globalAdBanner = view.findViewById(R.id.global_ad_banner);

            RelativeLayout.LayoutParams paramsBanner = (RelativeLayout.LayoutParams) globalAdBanner.getLayoutParams();

            if (paramsBanner != null) {
                paramsBanner.width = bannerWidth;
                globalAdBanner.setLayoutParams(paramsBanner);
            }

            // The background drawable matches the app language.
            globalAdBanner.setBackgroundResource(AppUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            webView.loadBanner(activity, activity.getResources().getInteger(this.longSizeZoneId));
        } else {
            webView.loadBanner(activity, activity.getResources().getInteger(this.zoneId));
        }
    }

    /**
     * Does nothing when setup has not run, because webView is still null.
     */
    public void release() {
        if (webView != null) {
            webView.hide();
            webView.release();
        }
    }

}
