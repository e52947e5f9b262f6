/*
 * Picks the ad zones for a footer banner, sizes the banner for wide phones, and starts or tears it
 * down. The constructor stores integer resource ids, which onCreateView resolves to zone values.
 * It chooses the long zone and widens both the WebView and its background when the screen
 * qualifies; otherwise it uses the standard zone. onDestroy hides the banner, then detaches and
 * destroys it.
 */
package com.fenbetec.mtrmobile.AdManager;

import Util.StaticTool;

import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

public class FooterAD {
    private CustomWebView adBannerWebview;
    /**
     * Both hold resource ids, not zone numbers; onCreateView turns them into zones with
     * getInteger.
     */
    private int zone;
    private int zone_long;

    public FooterAD(){
        this("P2PJP");
    }

    /**
     * Only "P2PJP" sets zones. Any other category leaves both ids at 0.
     */
    public FooterAD(String category){
        if(category.equals("P2PJP")){
            setZone(R.integer.ads_zone_light_rail, R.integer.ads_zone_light_rail_long_size);
        }
    }

    private void setZone(int zone, int zone_long){
        this.zone=zone;
        this.zone_long=zone_long;
    }

    public void onCreateView(FragmentActivity act, View v){
        //Ad Banner View
        adBannerWebview = v.findViewById(R.id.global_ad_banner_webview);

        //Setup Ad Banner
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scaleFactor = act.getResources().getDisplayMetrics().density;
        float widthDp = metrics.widthPixels / scaleFactor;
        // Long banners need a width of at least 360dp and at least 1440px on a non-tablet. For
        // example, 1440px at density 4 gives 360dp and qualifies, while 1080px never does.
        if ((widthDp >= 360) && (metrics.widthPixels >= 1440) && !(StaticTool.checkIsTablet(act))) {
            int adBannerWidth = (int)act.getResources().getDimension(R.dimen.ad_banner_width_longer_size);

            //Ad Banner webview
            RelativeLayout.LayoutParams wLayoutParams = (RelativeLayout.LayoutParams)adBannerWebview.getLayoutParams();
            // When the layout params are null the resize is skipped, but the background image and
            // the long zone still apply.
            if (wLayoutParams != null) {
                wLayoutParams.width = adBannerWidth;
                adBannerWebview.setLayoutParams(wLayoutParams);
            }

            //Ad Banner background
            RelativeLayout adBannerBackground = v.findViewById(R.id.global_ad_banner);
            RelativeLayout.LayoutParams bLayoutParams = (RelativeLayout.LayoutParams)adBannerBackground.getLayoutParams();
            if (bLayoutParams != null) {
                bLayoutParams.width = adBannerWidth;
                adBannerBackground.setLayoutParams(bLayoutParams);
            }
            adBannerBackground.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            //Load Ad Banner URL
            adBannerWebview.setupAsAdBanner(act, act.getResources().getInteger(zone_long));
        }
        else {
            //Load Ad Banner URL
            adBannerWebview.setupAsAdBanner(act, act.getResources().getInteger(zone));
        }
    }

    public void onDestroy(){
        //Ad Banner
        if (adBannerWebview != null) {
            // Does nothing if onCreateView never ran. The banner is hidden first, then removed
            // from its parent and destroyed.
            adBannerWebview.stopBanner();
            adBannerWebview.destroyBanner();
        }
    }
}
