package com.fenbetec.mtrmobile.tools.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import utilV2.AccessibilityUtils;

/**
 * The system map of the exit-info and barrier-free screens (@id/systemMap): the station lists'
 * map, which also tells the screen when its page has loaded.
 */
public class SystemMapWebViewAdv extends com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebViewAdv {

    public interface SystemMapReadyCallback {
        void onSystemMapReady();
    }

    private SystemMapReadyCallback systemMapReadyCallback;

    public SystemMapWebViewAdv(Context context) {
        super(context);
    }

    public SystemMapWebViewAdv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemMapWebViewAdv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSystemMapReadyCallback(SystemMapReadyCallback systemMapReadyCallback) {
        this.systemMapReadyCallback = systemMapReadyCallback;
    }

    /** Loads the map page; station and position links are routed as setupSystemMapView does. */
    public void loadMap() {
        setupSystemMapView();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("station://")) {
                    handleStationSelect(url);
                } else if (url.startsWith("position://")) {
                    handlePositionChange(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (systemMapReadyCallback != null) {
                    systemMapReadyCallback.onSystemMapReady();
                }
            }
        });
    }

    /** Marks the station on the map page. */
    public void selectStation(String stationId) {
        loadUrl("javascript:setNearbyStation(" + stationId + ")");
    }

    /** The map is read as one element; the station list beside it serves screen readers. */
    public void setUpAccessibility() {
        AccessibilityUtils.setupAccessibility(this);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
