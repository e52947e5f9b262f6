package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import config.AppConfig;
import utilV2.AccessibilityUtils;
import utilV2.Logger;
import utilV2.PermissionHelper;
import app.journey.MapTool;

public class P2PJP_LRSystemMapPage extends baseActivity {
    /**
     * Constant switch that sets the redraw delay and also decides whether a picture listener is
     * attached and later detached.
     */
    private static final boolean usePictureListener = true;

    FrameLayout mapContainer;
    WebView mapWebView;
    Button closeButton;

    float viewportWidth;
    float initialScale;
    /**
     * Set in the instance initializer: 500 ms when the picture listener is used, otherwise 0.
     */
    final int redrawDelayMs;

    /**
     * Parallel arrays from the intent. stationCodes has one entry per stop, while lineCodes and
     * interchangeFlags need at least one entry per leg, which is one fewer than the number of
     * stations.
     */
    private String[] stationCodes;
    private String[] lineCodes;
    private String[] interchangeFlags;
    boolean fromIsLightRail, toIsLightRail;

    Handler uiHandler;

    {
        redrawDelayMs = usePictureListener ? 500 : 0;
    }

    @Override
    public void onCreate(Bundle icicle) {
        uiHandler = new Handler();

        // The title feature must be requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AccessibilityUtils.setupTalkback(this);

        setContentView(R.layout.light_rail_system_map_activity);

        Bundle extras = getIntent().getExtras();
        String p2p_stationcodes = extras.getString("stations");
        String p2p_linecodes = extras.getString("lines");
        String p2p_interchangeflags = extras.getString("interchange");
        // For example, stations "A,B,C", lines "L1;L2,L3" and interchange "n,y" give three
        // stations, two line groups and two flags.
        stationCodes = TextUtils.split(p2p_stationcodes, ",");
        lineCodes = TextUtils.split(p2p_linecodes, ",");
        interchangeFlags = TextUtils.split(p2p_interchangeflags, ",");
        fromIsLightRail = extras.getBoolean("fromIsLR");
        toIsLightRail = extras.getBoolean("toIsLR");

        mapContainer = findViewById(R.id.lrSystemMapContainer);

        // Make web view
        mapWebView = new WebView(getApplicationContext());

        mapWebView.setVerticalScrollBarEnabled(false);
        mapWebView.setHorizontalScrollBarEnabled(false);

        // Added at index 0 so the WebView is drawn beneath any children already in the container.
        mapContainer.addView(mapWebView, 0);

        closeButton = findViewById(R.id.lrSystemMap_closeBtn);
        closeButton.setOnClickListener((v) -> { finish(); SensorsDataAutoTrackHelper.trackViewOnClick(v); });
        if (AppConfig.mapOnlyMode) {
            closeButton.setVisibility(View.GONE);
        }

        // Outside map-only mode the scale is based on screen height against 2048; in map-only mode
        // it uses screen width against 4608. The same two figures are passed to centerMapOn.
        viewportWidth = PermissionHelper.getViewportWidth(this);
        if (!AppConfig.mapOnlyMode) {
            initialScale = MapTool.divide(PermissionHelper.getScreenHeight(this), 2048f);
        } else {
            initialScale = MapTool.divide(PermissionHelper.getScreenWidth(this), 4608f);
        }
        setupWebView();

    }

    @Override
    protected void onDestroy() {
        // Pending draw, scale and scroll tasks are removed first so none of them runs against the
        // destroyed WebView.
        super.onDestroy();

        uiHandler.removeCallbacksAndMessages(null);

        mapContainer.removeView(mapWebView);
        mapWebView.setWebViewClient(null);
        if (usePictureListener) {
            mapWebView.setPictureListener(null);
        }

        mapWebView.destroy();
        mapWebView = null;
        AppUtils.cleanUpView(getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        AccessibilityUtils.syncWebViewAccessibility(mapWebView, this);
        super.onPause();

    }

    @Override
    protected void onStart() {
        AccessibilityUtils.syncWebViewAccessibility(mapWebView, this);
        super.onStart();
    }

    /**
     * Must run after mapWebView, initialScale and the code arrays are set, because the client and
     * settings read them.
     */
    public void setupWebView() {

        mapWebView.setWebViewClient(new WebViewClient() {


            // Calls page functions leg by leg. For the example stations A, B, C it shows L1 and L2
            // between A and B and L3 between B and C. Outside map-only mode it also marks B as an
            // interchange, because B's flag is "y". Each script is passed to JSHookAop before the
            // WebView loads it.
            private void drawRoutes(WebView webview) {

                String js;

                for (int i = 0; i < stationCodes.length - 1; i++) {
                    String startStationCode = stationCodes[i];
                    String endStationCode = stationCodes[i + 1];

                    String[] linesInBetween = TextUtils.split(lineCodes[i], ";");

                    for (String routeLineCode : linesInBetween) {
                        js = String.format("javascript:showRouteBetweenStations('%s','%s','%s')", routeLineCode, startStationCode, endStationCode);
                        JSHookAop.loadUrl(webview, js);
                        webview.loadUrl(js);
                    }
                    // The flag belongs to the leg's start station, so the last station is never
                    // marked as an interchange here.
                    boolean isInterchange = interchangeFlags[i].equals("y");
                    if (!AppConfig.mapOnlyMode) {

                        if (isInterchange) {
                            String interchangeStationCode = startStationCode;
                            js = String.format("javascript:setInterchangeStation('%s')", interchangeStationCode);
                            JSHookAop.loadUrl(webview, js);
                            webview.loadUrl(js);
                        }
                    }

                }

                // The end markers use the first and last station codes and are drawn only for ends
                // flagged as light rail.
                if (!AppConfig.mapOnlyMode) {
                    if (fromIsLightRail) {
                        String stationCode = stationCodes[0];
                        js = String.format("javascript:setFromStation('%s',true)", stationCode);
                        JSHookAop.loadUrl(webview, js);
                        webview.loadUrl(js);
                    }

                    if (toIsLightRail) {
                        String stationCode = stationCodes[stationCodes.length - 1];
                        js = String.format("javascript:setToStation('%s',false)", stationCode);
                        JSHookAop.loadUrl(webview, js);
                        webview.loadUrl(js);
                    }
                } else {
                    js = "javascript:resetViewport();";
                    JSHookAop.loadUrl(webview, js);
                    webview.loadUrl(js);
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // Draw the route lines after the redraw delay
                uiHandler.postDelayed(() -> drawRoutes(view), redrawDelayMs);
            }



            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                Logger.log("P2PJP_LRSystemMapPage", "onScaleChanged OldScale=" + String.valueOf(oldScale) + " NewScale=" + String.valueOf(newScale));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("P2PJP_LRSystemMapPage", "shouldOverrideUrlLoading url = " + url);

                if (url.startsWith("position://")) {
                    onPositionUrl(view, url);
                }
                return true;
            }
        });

        if (usePictureListener) {
            mapWebView.setPictureListener(this::onPictureChanged);
        }

        WebSettings binditings = mapWebView.getSettings();
        // Zoom controls and wide viewport are enabled only outside map-only mode.
        binditings.setSupportZoom(!AppConfig.mapOnlyMode);
        binditings.setLoadsImagesAutomatically(true);
        binditings.setBuiltInZoomControls(!AppConfig.mapOnlyMode);
        if (!AppConfig.mapOnlyMode) {
            binditings.setLoadWithOverviewMode(true);
            binditings.setUseWideViewPort(true);
        }
        // JavaScript must be on for the page calls made in drawRoutes.
        binditings.setJavaScriptEnabled(true);

        // Initial scale in percent, rounded up (for scale 2.00 the value 200 is passed, for 0.25 the value 25)
        mapWebView.setInitialScale((int) Math.ceil(initialScale * 100d));

        // Set default zoom to "far"
        binditings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // Set padding/insets
        mapWebView.setPadding(0, 0, 0, 0);

        String file = "file:///android_asset/lr_route_map/tml_p2_route_map_lr.html";
        String js = file;

        // The map page is loaded last, after the client and settings are in place, so
        // onPageFinished runs with them configured.
        JSHookAop.loadUrl(mapWebView, js);
        mapWebView.loadUrl(js);

    }


    /**
     * Each picture update schedules another pass that reapplies the zoom limits from initialScale
     * and viewportWidth.
     */
    private void onPictureChanged(final WebView view, Picture picture) {

        // Apply the initial scale after the redraw delay
        uiHandler.postDelayed(() -> applyInitialScale(view), redrawDelayMs);
    }

    private void applyInitialScale(WebView webView) {
        MapTool.setZoomLimits(webView, initialScale, viewportWidth);
    }

    /**
     * URL is of the form: "position://" + x + "." + y
     */
    private void onPositionUrl(WebView view, String url) {
        String[] segments = url.substring(11).split("\\.");

        if (segments.length != 2) return;

        Logger.log("P2PJP_LRSystemMapPage", "scale= " + String.valueOf(view.getScale()));

        int x = Integer.parseInt(segments[0]);
        int y = Integer.parseInt(segments[1]);

        // Scrolling waits 600 ms and is posted through uiHandler so onDestroy can cancel it.
        uiHandler.postDelayed(() -> scrollToPosition(view, x, y), 600);

    }

    /**
     * Scrolls the map to the specified position.
     */
    private static void scrollToPosition(WebView webView, int x, int y) {
        MapTool.centerMapOn(webView, x, y, 0, 0,
                4608, 2048);
    }
}
