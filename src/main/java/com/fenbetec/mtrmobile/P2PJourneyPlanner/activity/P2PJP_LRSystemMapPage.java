/*
 * Shows a light rail map from a bundled HTML page in a WebView and marks a route on it by calling
 * JavaScript functions once the page has loaded. The station, track and interchange lists come
 * from the intent as comma-separated strings and are read as parallel arrays, where entry i
 * describes the segment from station i to station i+1. A shared Handler delays the script calls,
 * the older zoom updates and position handling. onDestroy clears it before destroying the WebView.
 * When AppConfig.ENABLE_FAM_MODE is set, the close button, zoom, wide viewport and interchange and
 * endpoint marks are left out, and the scale is fitted to the screen width instead of its height.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.MapTool;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.Tools;

public class P2PJP_LRSystemMapPage extends baseActivity
{
    private static final String TAG = "P2PJP_LRSystemMapPage";

    /**
     * Pixel size of the map page, used for the initial scale and for position moves.
     */
    static final int PAGE_WIDTH = 4608;
    static final int PAGE_HEIGHT = 2048;

    /**
     * True on KitKat or later. This selects the 500 ms delay before page scripts run, while only
     * earlier versions get the picture listener that re-applies zoom.
     */
    private static final boolean isChromiumWebView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    FrameLayout lrSystemMapContainer;

    WebView lrSystemMap_WebView;
    Button lrSystemMap_closeBtn;

    final int delayTime = isChromiumWebView ? 500 : 0;
    float screenDensity;

    Handler handler;

    /**
     * Parallel arrays: lines and interchange need at least stations.length - 1 entries, one per
     * segment.
     */
    private String[] stations;
    private String[] lines;
    private String[] interchange;

    boolean isFromLR;
    boolean isToLR;

    float minScale;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        handler = new Handler();

        // Must come before setContentView, which is called below, because window features have to
        // be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);

        AccessibilityTool.disablieAppNameAccessibility(this);
        setContentView(R.layout.light_rail_system_map_activity);

        Bundle stationsData = this.getIntent().getExtras();

        String s = stationsData.getString("stations");
        String l = stationsData.getString("lines");
        String i = stationsData.getString("interchange");

        // TextUtils.split returns an empty array for an empty string.
        stations = TextUtils.split(s, ",");
        lines = TextUtils.split(l, ",");
        interchange = TextUtils.split(i, ",");

        this.isFromLR = stationsData.getBoolean("fromIsLR");
        this.isToLR = stationsData.getBoolean("toIsLR");

        this.lrSystemMapContainer = (FrameLayout) this.findViewById(R.id.lrSystemMapContainer);
        // Built with the application context and added at index 0, so it is drawn beneath the
        // container's other children, including the close button.
        this.lrSystemMap_WebView = new WebView(getApplicationContext());
        lrSystemMap_WebView.setVerticalScrollBarEnabled(false);
        lrSystemMap_WebView.setHorizontalScrollBarEnabled(false);

        lrSystemMapContainer.addView(lrSystemMap_WebView, 0);

        lrSystemMap_closeBtn = this.findViewById(R.id.lrSystemMap_closeBtn);
        lrSystemMap_closeBtn.setOnClickListener(v -> finish());


        if(AppConfig.ENABLE_FAM_MODE)
            lrSystemMap_closeBtn.setVisibility(View.GONE);

        screenDensity = StaticTool.getScreenDensity(this);

        // Outside FAM mode the scale comes from the screen height and the page height; in FAM mode
        // it comes from the width and the page width.
        minScale = !AppConfig.ENABLE_FAM_MODE
                ? MapTool.getInitialScale(StaticTool.getScreenHeight(this), (float) PAGE_HEIGHT)
                : MapTool.getInitialScale(StaticTool.getScreenWidth(this), (float) PAGE_WIDTH);

        setUpWebView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Drops pending delayed scripts, zoom updates and position moves so none of them runs
        // against the destroyed WebView.
        handler.removeCallbacksAndMessages(null);

        // The WebView is detached and its client cleared before destroy, then the field is nulled.
        lrSystemMapContainer.removeView(lrSystemMap_WebView);

        lrSystemMap_WebView.setWebViewClient(null);
        if (!isChromiumWebView)
            lrSystemMap_WebView.setPictureListener(null);

        lrSystemMap_WebView.destroy();
        lrSystemMap_WebView = null;

        Tools.unbindDrawables(getWindow().getDecorView());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setUpWebView()
    {
        lrSystemMap_WebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                LogUtil.Debug(TAG, "shouldOverrideUrlLoading url = " + url);
                if (url.startsWith("position://"))
                    handlePositionChange(view, url);

                return true;
            }

            @Override
            public void onPageFinished(final WebView view, String url)
            {
                handler.postDelayed(() -> {
                    for (int i = 0; i < stations.length - 1; i++) {
                        String origin = stations[i];
                        String destination = stations[i + 1];

                        // lines[i] lists the tracks for segment i separated by ";"; each track is
                        // drawn with its own call, so "a;b" would give two
                        // showRouteBetweenStations calls for the same station pair.
                        String[] trackArray = TextUtils.split(lines[i], ";");
                        int trackSize = trackArray.length;

                        for (int t = 0; t < trackSize; t++) {
                            String track = trackArray[t];
                            view.loadUrl(String.format("javascript:showRouteBetweenStations('%s','%s','%s')",track, origin, destination));
                        }

                        // Only an exact "y" marks the segment's origin as an interchange.
                        boolean isInterchange = interchange[i].equals("y") ;
                        if (!AppConfig.ENABLE_FAM_MODE && isInterchange)
                            view.loadUrl(String.format("javascript:setInterchangeStation('%s')", origin));
                    }
                    if (!AppConfig.ENABLE_FAM_MODE) {

                        // The first station is marked as origin and the last as destination, each
                        // only when the intent flags it as a light rail stop.
                        if(isFromLR)
                            view.loadUrl(String.format("javascript:setFromStation('%s',true)", stations[0]));

                        if(isToLR)
                            view.loadUrl(String.format("javascript:setToStation('%s',false)", stations[stations.length - 1]));

                    } else {
                        view.loadUrl("javascript:resetViewport();");
                    }
                }, delayTime);
            }


            @Override
            public void onScaleChanged(final WebView view, float oldScale, final float newScale) {
                Log.d(TAG, "onScaleChanged OldScale="+oldScale+" NewScale="+newScale);
            }
        });

        if (!isChromiumWebView)
        {
            // Before KitKat each new picture schedules a zoom update with the same delay.
            lrSystemMap_WebView.setPictureListener((view, picture) -> handler.postDelayed(() -> MapTool.updateZoomSetting(view, minScale, screenDensity), delayTime));
        }

        WebSettings webSettings = lrSystemMap_WebView.getSettings();

        webSettings.setSupportZoom(!AppConfig.ENABLE_FAM_MODE);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setBuiltInZoomControls(!AppConfig.ENABLE_FAM_MODE);

        if(!AppConfig.ENABLE_FAM_MODE) {
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
        }

        webSettings.setJavaScriptEnabled(true);
        // setInitialScale takes a percentage, so minScale is multiplied by 100 and rounded up:
        // 0.503 becomes 51.
        lrSystemMap_WebView.setInitialScale((int) Math.ceil(minScale * 100.0));
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        lrSystemMap_WebView.setPadding(0, 0, 0, 0);

        lrSystemMap_WebView.loadUrl("file:///android_asset/lr_route_map/route_map_lr.html");
    }

    @Override
    protected void onPause()
    {
        // Both onPause and onStart call the same accessibility helper on the WebView.
        AccessibilityTool.onResumeWebViewDisable(lrSystemMap_WebView,this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        AccessibilityTool.onResumeWebViewDisable(lrSystemMap_WebView,this);
        super.onStart();
    }

    private void handlePositionChange(WebView view, String url)
    {
        String[] xy_str = url.substring("position://".length()).split("\\.");

        if(xy_str.length != 2)
            return;

        float scale = view.getScale();
        Log.d(TAG, "scale= "+scale);
        int x = Integer.parseInt(xy_str[0]);
        int y = Integer.parseInt(xy_str[1]);

        // The map moves to the point 600 ms later, passing the full page size.
        handler.postDelayed(() -> MapTool.showPositionRouteMap(view, x, y, 0, 0, PAGE_WIDTH, PAGE_HEIGHT), 600L);
    }
}
