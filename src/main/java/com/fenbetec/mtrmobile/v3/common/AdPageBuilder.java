package com.fenbetec.mtrmobile.v3.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import adloader.AdRequest;
import ads.AdBannerLoader;
import app.binding.checkbox.PlayerFullscreenListener;

/**
 * A page's ads: a cell ad of the portrait or landscape unit (by the screen's orientation) in the
 * page's container and a banner of the overlay unit in its ads container, both logged under the
 * page name and filter key.
 */
public class AdPageBuilder {

    public static class Builder {
        private final Context context;
        private Activity activity;
        private PlayerFullscreenListener fullScreenHelper;
        private ViewGroup container;
        private ViewGroup adsContainer;
        private String portraitAdUnit;
        private String landscapeAdUnit;
        private String overlayAdUnit;
        private String pageName;
        private String filterKey;

        public Builder(Context context) {
            this.context = context;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setFullScreenHelper(PlayerFullscreenListener fullScreenHelper) {
            this.fullScreenHelper = fullScreenHelper;
        }

        public void setContainer(ViewGroup container) {
            this.container = container;
        }

        public void setAdsContainer(ViewGroup adsContainer) {
            this.adsContainer = adsContainer;
        }

        public void setPortraitAdUnit(String portraitAdUnit) {
            this.portraitAdUnit = portraitAdUnit;
        }

        public void setLandscapeAdUnit(String landscapeAdUnit) {
            this.landscapeAdUnit = landscapeAdUnit;
        }

        public void setOverlayAdUnit(String overlayAdUnit) {
            this.overlayAdUnit = overlayAdUnit;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setFilterKey(String filterKey) {
            this.filterKey = filterKey;
        }

        public void load() {
            boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            List<AdRequest> requests = new ArrayList<>();
            requests.add(request(LSAdvertisingSetting.AdType.CellAd, container,
                    landscape ? landscapeAdUnit : portraitAdUnit, AdSize.MEDIUM_RECTANGLE, 0));
            requests.add(request(LSAdvertisingSetting.AdType.DoublerBanner, adsContainer, overlayAdUnit, AdSize.LARGE_BANNER, 1));
            new AdBannerLoader(activity != null ? activity : context).loadAds(requests, fullScreenHelper);
        }

        private AdRequest request(LSAdvertisingSetting.AdType type, ViewGroup container, String adUnit, AdSize size, int priority) {
            AdRequest request = new AdRequest();
            request.adType = type;
            request.container = container;
            request.adUnitId = adUnit;
            request.adSize = size;
            request.priority = priority;
            request.pageName = pageName;
            request.category = filterKey;
            return request;
        }
    }
}
