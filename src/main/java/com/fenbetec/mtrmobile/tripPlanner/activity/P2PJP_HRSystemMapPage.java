/*
 * A full-screen system map that shows a trip on a bundled HTML page inside a WebView created in
 * code. onCreate reads the origin and destination through readArgs, along with the route,
 * interchange and special station lists. It picks one of two asset pages from a mobile-config
 * flag. When the page finishes loading, it sends one javascript: call per marker or route segment.
 * Each picture update, and each resume, re-applies zoom limits derived in computeInitialScale and
 * schedules a one-time scroll to the map centre. buildArgs repacks the trip fields to open the
 * from-to map screen.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import config.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import utilV2.AccessibilityUtils;
import Util.FlurryHelper;
import utilV2.Logger;

public class P2PJP_HRSystemMapPage extends baseActivity {

    /**
     * Page size in page pixels, used for the initial scale and the centre scroll. These are
     * static, and onCreate overwrites them with 3072×1792 before either use.
     */
    static int mapWidth = 2304;
    static int mapHeight = 1536;

    private WebView mapView;
    private Handler scrollHandler;
    private Handler handler;
    private Runnable scrollRunnable;
    private FrameLayout mapContainer;
    private ArrayList routeStations;
    private ArrayList interchangeStations;
    private ArrayList specialStations;
    /**
     * Set once scrollToCenter has run; after that scheduleScroll returns at once, so later picture
     * updates do not move the map back to the centre.
     */
    private boolean initialScrollDone = false;
    /**
     * Percent value for the smallest zoom, filled by computeInitialScale and turned into a scale
     * factor in applyZoomLimits.
     */
    private int minZoomPercent;
    private float maxZoomScale;

    private String originType;
    private String originValue;
    private String originLabel;
    /**
     * Boxed coordinates set by readArgs; buildArgs unboxes them, so readArgs must have run first.
     */
    private Double originLat;
    private Double originLng;
    private String destType;
    private String destValue;
    private String destLabel;
    private Double destLat;
    private Double destLng;

    /**
     * Inner reflection (uses hidden/private WebView APIs) helps WebView clamp min zoom and raise max zoom.
     */
    private void applyZoomLimits() {
        // Percent to factor, for example 36 becomes 0.36.
        float minZoomScale = minZoomPercent / 100.0f;
        Object proxy = mapView;
        Class proxyClass = WebView.class;
        try {
            // Looks for the WebView's internal provider object by reflection. If that fails or the
            // provider is null, the zoom fields are looked up on the WebView class itself.
            Field mProviderField = WebView.class.getDeclaredField("mProvider");
            mProviderField.setAccessible(true);
            Object provider = mProviderField.get(mapView);
            if (provider != null) {
                proxy = provider;
                proxyClass = provider.getClass();
            }
        } catch (Exception e) {
            Logger.error("JPSystemMapPage", "JPSystemMapPage", e);
        }

        // Each field is set in its own try block, so a missing field skips only that one setting.
        try {
            Field maxField = proxyClass.getDeclaredField("mMaxZoomScale");
            maxField.setAccessible(true);
            maxField.setFloat(proxy, maxZoomScale);
        } catch (Exception e) {
        }
        try {
            // Allow users to pinch-zoom all the way out to our minZoom.
            Field minField = proxyClass.getDeclaredField("mMinZoomScale");
            minField.setAccessible(true);
            minField.setFloat(proxy, minZoomScale);
        } catch (Exception e) {
        }
        try {
            Field fixedField = proxyClass.getDeclaredField("mMinZoomScaleFixed");
            fixedField.setAccessible(true);
            fixedField.setBoolean(proxy, true);
        } catch (Exception e) {
        }
    }

    private Double computeInitialScale() {
        // Scales the page width to the screen width and derives the zoom limits. With a 1080 px
        // screen and mapWidth 3072: 1080 / 3072 × 100 = 35.156, returned for setInitialScale(35).
        // minZoomPercent becomes (int)(35 × 1.04) = 36, and maxZoomScale equals the display
        // density, for example 2.75.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        Double initialScale = (double) metrics.widthPixels / mapWidth;
        initialScale *= 100;

        // Set min zoom slightly above the starting zoom.
        minZoomPercent = (int) (initialScale.intValue() * 1.04);

        // Max zoom follows the screen density.
        maxZoomScale = metrics.density;

        return initialScale;
    }

    private void setUpContentDescription(){
        Logger.debug("JPSystemMapPage", "setUpContentDescription()");

        utilV2.AccessibilityUtils.setContentDescriptionById(R.id.closeBtn, getString(R.string.talkback_close_button), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL, this);
        utilV2.AccessibilityUtils.setContentDescription(mapView, getString(R.string.talkback_system_map), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }

    // Applies the zoom limits and schedules the initial scroll to the map centre.
    private void refreshZoom() {
        applyZoomLimits();
        scheduleScroll();
    }

    private void onPictureUpdated(WebView webview, Picture picture) {
        // The picture listener fires on every redraw. Each call posts refreshZoom to the main
        // handler, so the zoom limits are re-applied each time, while scheduleScroll stops acting
        // once the first scroll is done.
        handler.post(() -> refreshZoom());
    }

    private void onGoMapClick(View v) {
        if(AccessibilityUtils.isClickBlocked(mContext)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        FlurryHelper.logViewMap("JP Result > Function Bar");

        Intent intent = new Intent(this, P2PJP_FromToMap.class);

        // Depends on the Double fields set by readArgs; the rail type is added to the trip extras,
        // and the route-map button flag is set on the intent.
        Bundle extras = buildArgs();
        extras.putSerializable("KEY_RAIL_TYPE", PoiManager.RailType.RailTypeHR);
        intent.putExtra("intent_key_show_route_map_btn", true);

        intent.putExtras(extras);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Closes the map screen; the View parameter is unused.
     */
    public void leaveSystemMap(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before computeInitialScale and any scroll so both use the larger page size.
        mapWidth = 3072;
        mapHeight = 1792;

        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android only accepts window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // full screen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AccessibilityUtils.setupWindow(this);

        setContentView(R.layout.jp_system_map);

        scrollHandler = new Handler();

        Intent srcIntent = getIntent();
        Bundle extras = srcIntent.getExtras();
        readArgs(extras);
        // Any of these lists may be null when the extra is absent; showStationOverlays checks each
        // one before use.
        routeStations = extras.getStringArrayList("route");
        interchangeStations = extras.getStringArrayList("interchange");
        specialStations = extras.getStringArrayList("special");
        // The map button is shown unless the caller passes false.
        boolean showMapBtn =  getIntent().getBooleanExtra("intent_key_show_map_btn", true);

        handler = new Handler();

        // create mapView inside the map container
        mapContainer = (FrameLayout)findViewById(R.id.JPSystemMapViewContainer);
        // The WebView is built with the application context and is explicitly destroyed in
        // onDestroy.
        mapView = new WebView(getApplicationContext());
        // insert mapView at index 0 to ensure other stuff are above it
        mapContainer.addView(mapView, 0);

        mapView.setVerticalScrollBarEnabled(false);
        mapView.setHorizontalScrollBarEnabled(false);

        mapView.setWebViewClient(new WebViewClient() {
            private void showStationOverlays(WebView view) {
                if (view == null) {
                    return;
                }

                // With hideKeyStations set, origin, destination and interchange markers are
                // skipped, but route segments and special labels are still drawn.
                if (!AppConfig.hideKeyStations) {
                    if (!TextUtils.isEmpty(originValue)) {
                        // Each overlay is a javascript: URL with the name placed inside single
                        // quotes. It is passed to JSHookAop.loadUrl first and then loaded into the
                        // WebView.
                        String paramString = String.format("javascript:showKeyStation('%s', '%s')", originValue, "from");
                        JSHookAop.loadUrl(view, paramString);
                        view.loadUrl(paramString);
                    }

                    if (!TextUtils.isEmpty(destValue)) {
                        String paramString = String.format("javascript:showKeyStation('%s', '%s')", destValue, "to");
                        JSHookAop.loadUrl(view, paramString);
                        view.loadUrl(paramString);
                    }
                }

                // route
                if (routeStations != null) {
                    for (int i = 0; i < routeStations.size(); i++) {
                        String name = (String)routeStations.get(i);
                        Log.e("showRoutes", name + "");
                        String paramString = String.format("javascript:showRoute('%s')", name);
                        JSHookAop.loadUrl(view, paramString);
                        view.loadUrl(paramString);
                    }
                }

                // interchanges
                if (!AppConfig.hideKeyStations && interchangeStations != null) {
                    Iterator<String> it = interchangeStations.iterator();
                    while (it.hasNext()) {
                        String name = it.next();
                        String paramString = String.format("javascript:showKeyStation('%s', '%s')", name, "inter");
                        JSHookAop.loadUrl(view, paramString);
                        view.loadUrl(paramString);
                    }
                }

                // special route labels
                if (specialStations != null) {
                    Iterator<String> it = specialStations.iterator();
                    while(it.hasNext()) {
                        String name = it.next();
                        if(TextUtils.isEmpty(name)){
                            continue;
                        }
                        // Empty names are skipped, and each label call also passes the app's
                        // "lang" string so the page can choose the label language.
                        String paramString = String.format("javascript:showSpecialRouteLabel('%s', '%s')", name,getString(R.string.lang));
                        JSHookAop.loadUrl(view, paramString);
                        view.loadUrl(paramString);
                    }

                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                // Overlays are posted to the main handler instead of being run inside the
                // callback.
                handler.post(() -> showStationOverlays(view));
            }
        });
        mapView.setPictureListener((webview, picture) -> onPictureUpdated(webview, picture));

        WebSettings mapViewSetting = mapView.getSettings();
        mapViewSetting.setSupportZoom(true);
        mapViewSetting.setLoadsImagesAutomatically(true);
        mapViewSetting.setBuiltInZoomControls(true);
        mapViewSetting.setLoadWithOverviewMode(true);
        mapViewSetting.setUseWideViewPort(true);
        mapViewSetting.setJavaScriptEnabled(true);
        mapView.setInitialScale(computeInitialScale().intValue());
        mapViewSetting.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.FAR);

        mapView.setPadding(0, 0, 0, 0);

        // Determine which page to show.
        String enableNSL = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
        // Any non-empty value other than "0" selects the NSL page; null, empty or "0" selects the
        // other route page.
        if (!TextUtils.isEmpty(enableNSL) && !enableNSL.equals("0")) {
            JSHookAop.loadUrl(mapView, "file:///android_asset/p2pjp/hr/nsl_route.html");
            mapView.loadUrl("file:///android_asset/p2pjp/hr/nsl_route.html");
        } else {
            JSHookAop.loadUrl(mapView, "file:///android_asset/p2pjp/hr/tml_p2_route.html");
            mapView.loadUrl("file:///android_asset/p2pjp/hr/tml_p2_route.html");
        }

        Button btnGoMap = (Button)findViewById(R.id.btn_goMap);
        btnGoMap.setOnClickListener((v) -> onGoMapClick(v));

        if(showMapBtn){
            btnGoMap.setVisibility(View.VISIBLE);
        }else{
            btnGoMap.setVisibility(View.GONE);
        }

        setUpContentDescription();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed before mapView is destroyed and nulled, so no posted zoom,
        // overlay or scroll code reaches the WebView afterwards.
        handler.removeCallbacksAndMessages(null);
        scrollHandler.removeCallbacksAndMessages(null);

        // destroy mapView as soon as possible
        mapContainer.removeView(mapView);
        // The client and picture listener are detached so no page or redraw callbacks arrive while
        // the view is torn down.
        mapView.setWebViewClient(null); // remove callbacks
        mapView.setPictureListener(null);
        mapView.destroy();
        mapView = null;

        AppUtils.unbindDrawables(getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        AccessibilityUtils.updateWebViewAccessibility(mapView, this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Apply the zoom limits and zoom out shortly after resuming.
        handler.postDelayed(() -> {
            applyZoomLimits();
            scheduleScroll();

            mapView.zoomOut();
            mapView.zoomOut();
            mapView.zoomOut();
        }, 300);
    }

    @Override
    protected void onStart() {
        AccessibilityUtils.updateWebViewAccessibility(mapView, this);
        super.onStart();
    }

    private void scheduleScroll() {
        // Debounces scrolling: each call cancels the pending runnable and reposts it 300 ms later,
        // so a burst of picture updates leads to a single scroll.
        if (initialScrollDone) {
            return;
        }
        if (scrollRunnable != null) {
            scrollHandler.removeCallbacks(scrollRunnable);
        }
        scrollRunnable = () -> scrollToCenter();
        scrollHandler.postDelayed(scrollRunnable, 300);
    }

    private void scrollToCenter() {
        // Centres the page: with 3072×1792 the target is (1536, 896).
        scrollCenterTo(mapWidth / 2, mapHeight / 2);
        initialScrollDone = true;
    }

    private void scrollCenterTo(int x, int y) {
        // For a scale of 0.35 and a 1080×700 view, the visible area is 3085×2000 page pixels. tmpx
        // = 1536 − 1542 = −6, which is clamped to 0, and tmpy = 896 − 1000 = −104, also clamped to
        // 0. The scroll goes to (0, 0) after multiplying back by the scale.
        try {
            // Convert the view size to unscaled page pixels, then scroll in scaled view pixels.
            float scale = mapView.getScale();
            int unscaledW = (int)(mapView.getWidth() / scale);
            int unscaledH = (int)(mapView.getHeight() / scale);
            int tmpx = x - (unscaledW / 2);
            if (tmpx < 0) {
                tmpx = 0;
            }
            int tmpy = y - (unscaledH / 2);
            if (tmpy < 0) {
                tmpy = 0;
            }
            tmpx = (int)(tmpx * scale);
            tmpy = (int)(tmpy * scale);
            mapView.scrollTo(tmpx, tmpy);
        }
        catch(NullPointerException e) {
            Logger.error("JPSystemMapPage", "JPSystemMapPage", e);
        }
    }

    /**
     * Uses the same keys readArgs reads; unboxing the coordinates throws if readArgs has not set
     * them.
     */
    Bundle buildArgs() {
        Bundle args = new Bundle();
        args.putString("oType", originType);
        args.putString("oValue", originValue);
        args.putString("oLabel", originLabel);
        args.putString("dType", destType);
        args.putString("dValue", destValue);
        args.putString("dLabel", destLabel);
        args.putDouble("oLat", originLat.doubleValue());
        args.putDouble("oLng", originLng.doubleValue());
        args.putDouble("dLat", destLat.doubleValue());
        args.putDouble("dLng", destLng.doubleValue());
        return args;
    }

    /**
     * Missing strings keep the current field value, while missing coordinates become 0.0, because
     * getDouble defaults to zero.
     */
    void readArgs(Bundle args) {
        originType = args.getString("oType", originType);
        originValue = args.getString("oValue", originValue);
        originLabel = args.getString("oLabel", originLabel);
        destType = args.getString("dType", destType);
        destValue = args.getString("dValue", destValue);
        destLabel = args.getString("dLabel", destLabel);
        originLat = Double.valueOf(args.getDouble("oLat"));
        originLng = Double.valueOf(args.getDouble("oLng"));
        destLat = Double.valueOf(args.getDouble("dLat"));
        destLng = Double.valueOf(args.getDouble("dLng"));
    }
}
