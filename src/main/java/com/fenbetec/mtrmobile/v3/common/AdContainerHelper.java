package com.fenbetec.mtrmobile.v3.common;

import android.app.Activity;
import android.view.ViewGroup;

import app.binding.checkbox.PlayerFullscreenListener;

/**
 * Loads a page's ads into its containers through GoogleAdHelper: the page's ad unit fills the ads
 * container as cell ads, the placement unit fills the ad layout (the doubler above them) and the
 * slot unit is the video ad; page and content names tag the analytics events.
 */
public class AdContainerHelper {

    public static class Builder {
        private final GoogleAdHelper.AdRequestBuilder request;

        public Builder(Activity activity) {
            request = new GoogleAdHelper.AdRequestBuilder(activity);
        }

        public void setAdLayout(ViewGroup adLayout) {
            request.setDoublerContainer(adLayout);
        }

        public void setAdsContainer(ViewGroup adsContainer) {
            request.setCellContainer(adsContainer);
        }

        public void setAdUnitId(String adUnitId) {
            request.setCellAdUnitId(adUnitId);
        }

        public void setAdPlacement(String adPlacement) {
            request.setDoublerAdUnitId(adPlacement);
        }

        public void setAdSlot(String adSlot) {
            request.setVideoAdUnitId(adSlot);
        }

        public void setPageName(String pageName) {
            request.setAnalyticsScreen(pageName);
        }

        public void setContentName(String contentName) {
            request.setAnalyticsSource(contentName);
        }

        public void setFullScreenHelper(PlayerFullscreenListener fullScreenHelper) {
            request.setAdListener(fullScreenHelper);
        }

        public void load() {
            request.load();
        }
    }
}
