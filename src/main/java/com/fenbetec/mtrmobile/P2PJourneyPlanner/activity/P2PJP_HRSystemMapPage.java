/*
 * Shows a rail system map from a bundled HTML page in a WebView, and marks the trip on it by
 * calling page JavaScript once loading finishes: origin, destination, route segments, interchanges
 * and special-route labels. Origin and destination fields come from the launching intent's extras.
 * The map button copies them back into a fresh bundle for the from/to map screen. Each time the
 * WebView draws, zoom limits are forced into WebView internals by reflection, and the view is
 * scrolled once to the page centre. onCreate builds the WebView and handler that every later
 * lifecycle callback uses, and onDestroy tears them down.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import app.config.DataUpdateManager;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_FromToMap;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public class P2PJP_HRSystemMapPage extends baseActivity
{
    private static final String TAG = "JPSystemMapPage";

    /**
     * Page size in CSS pixels, used for the initial scale and the centring target. onCreate
     * overwrites both before they are read, and because they are static the new values stay for
     * the rest of the process.
     */
    static int PAGE_WIDTH = 2304;
    static int PAGE_HEIGHT = 1536;

    private String oType;
    private String oValue;
    private String oLabel;
    private String dType;
    private String dValue;
    private String dLabel;
    private Double oLat;
    private Double oLng;
    private Double dLat;
    private Double dLng;

    /**
     * A missing string key keeps the field's current value, since that value is passed as the
     * default. getDouble returns 0.0 for a missing key, so after this runs the coordinates are
     * never null.
     */
    void init(Bundle bundle)
    {
        oType = bundle.getString("oType", oType);
        oValue = bundle.getString("oValue", oValue);
        oLabel = bundle.getString("oLabel", oLabel);
        dType = bundle.getString("dType", dType);
        dValue = bundle.getString("dValue", dValue);
        dLabel = bundle.getString("dLabel", dLabel);
        oLat = bundle.getDouble("oLat");
        oLng = bundle.getDouble("oLng");
        dLat = bundle.getDouble("dLat");
        dLng = bundle.getDouble("dLng");
    }

    /**
     * Coordinate fields are unboxed by putDouble, so this relies on init having run first to make
     * them non-null.
     */
    Bundle getBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putString("oType", oType);
        bundle.putString("oValue", oValue);
        bundle.putString("oLabel", oLabel);
        bundle.putString("dType", dType);
        bundle.putString("dValue", dValue);
        bundle.putString("dLabel", dLabel);
        bundle.putDouble("oLat", oLat);
        bundle.putDouble("oLng", oLng);
        bundle.putDouble("dLat", dLat);
        bundle.putDouble("dLng", dLng);

        return bundle;
    }

    /**
     * Percent scale that fits the page width plus 4%, set by getInitialScale. updateZoomSetting
     * divides it by 100 to get the minimum zoom.
     */
    private int minScale;
    /**
     * Display density, used by updateZoomSetting as the maximum zoom scale.
     */
    private float screenDensity;
    private ArrayList<String> routeData;
    private ArrayList<String> interchangeData;
    private ArrayList<String> specialRoute;


    private WebView webView;
    private Handler handler;
    private FrameLayout container;

    public static interface SPMode
    {
        String sp = "sp";
        String GetOnHOK = "GetOnHOK";
        String GetOnKOW = "GetOnKOW";
        String GetOnTST = "GetOnTST";
        String GetOnETS = "GetOnETS";
        String GetOnAUS = "GetOnAUS";
        String GetOnWEK = "GetOnWEK";
        String GetOnCEN = "GetOnCEN";
        String GetOffHOK = "GetOffHOK";
        String GetOffKOW = "GetOffKOW";
        String GetOffTST = "GetOffTST";
        String GetOffETS = "GetOffETS";
        String GetOffAUS = "GetOffAUS";
        String GetOffWEK = "GetOffWEK";
        String GetOffCEN = "GetOffCEN";
        String HOKspCEN = "HOKspCEN";
        String WEKspAUS = "WEKspAUS";
        String WEKspKOW = "WEKspKOW";
        String ESTspTST = "ESTspTST";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set before getInitialScale runs further down, so the scale is computed from 3072 and not
        // from the static default.
        PAGE_WIDTH = 3072;
        PAGE_HEIGHT = 1792;

        // The no-title feature has to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AccessibilityTool.disablieAppNameAccessibility(this);
        setContentView(R.layout.jp_system_map);

        showCenterHandler = new Handler();

        // Read origin, destination and route data passed by the caller
        Bundle arguments = getIntent().getExtras();
        init(arguments);
        routeData = arguments.getStringArrayList("route");
        interchangeData = arguments.getStringArrayList("interchange");
        specialRoute = arguments.getStringArrayList("special");

        boolean showBtnVisibility = getIntent().getBooleanExtra("intent_key_show_map_btn", true);

        handler = new Handler();

        container = ((FrameLayout)findViewById(R.id.JPSystemMapViewContainer));
        // Index 0 puts the WebView first in the FrameLayout, which draws it beneath the
        // container's other children such as the buttons.
        webView = new WebView(getApplicationContext());
        container.addView(webView, 0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient()
        {
            public void onPageFinished(WebView view, String url)
            {
                // Posting defers the JavaScript calls to a later main-looper message instead of
                // running them inside the client callback.
                handler.post(() -> {
                    if (view == null) {
                        return;
                    }
                    // In FAM mode no key-station markers are drawn, for origin, destination or
                    // interchanges. Only routes and special labels appear.
                    if (AppConfig.ENABLE_FAM_MODE == false) {
                        if (!TextUtils.isEmpty(oValue)) {
                            // For example, an oValue of X becomes javascript:showKeyStation('X',
                            // 'from'). Destination uses 'to' and interchanges use 'inter'.
                            view.loadUrl(String.format("javascript:showKeyStation('%s', '%s')", oValue, "from"));
                        }
                        if (!TextUtils.isEmpty(dValue)) {
                            view.loadUrl(String.format("javascript:showKeyStation('%s', '%s')", dValue, "to"));
                        }
                    }
                    if (routeData != null) {
                        Iterator<String> routeIterator = routeData.iterator();
                        while (routeIterator.hasNext()) {
                            view.loadUrl(String.format("javascript:showRoute('%s')", routeIterator.next()));
                        }
                    }
                    if (AppConfig.ENABLE_FAM_MODE == false) {
                        if (interchangeData != null) {
                            Iterator<String> interchangeIterator = interchangeData.iterator();
                            while (interchangeIterator.hasNext()) {
                                view.loadUrl(String.format("javascript:showKeyStation('%s', '%s')", interchangeIterator.next(), "inter"));
                            }
                        }
                    }
                    if (specialRoute != null) {
                        for(String label:specialRoute) {
                            if (!TextUtils.isEmpty(label)) {
                                // The language string resource is passed along so the page can
                                // pick the label text for the current locale.
                                view.loadUrl(String.format("javascript:showSpecialRouteLabel('%s', '%s')", label, getString(R.string.lang)));
                            }
                        }
                    }
                });
            }
        });

        // This fires on every new picture, so the zoom limits are reapplied after each redraw.
        // onSystemMapReady absorbs the repeated calls.
        webView.setPictureListener((view,picture) -> {
            handler.post(() -> {
                updateZoomSetting();
                onSystemMapReady();
            });
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // setInitialScale takes a percent. On a 1080 px wide screen, 1080 / 3072 × 100 = 35.15,
        // giving 35, and minScale becomes (int)(35 × 1.04) = 36.
        webView.setInitialScale(getInitialScale());
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setPadding(0, 0, 0, 0);


        // A TML mode of "1" selects the alternate route page. Any other value loads the standard
        // one.
        String tmlMode = DataUpdateManager.getInstance().getTmlMode();
        if (tmlMode.equals("1")) {
            webView.loadUrl("file:///android_asset/p2pjp/hr/tml_route.html");
        } else {
            webView.loadUrl("file:///android_asset/p2pjp/hr/route.html");
        }

        Button btnGoMap = (Button) findViewById(R.id.btn_goMap);
        // Taps are ignored while AccessibilityTool.checkIsRunning reports true.
        btnGoMap.setOnClickListener((view) -> {
            if (AccessibilityTool.checkIsRunning(mContext)) {
                return;
            }

            FlurryHelper.logViewMap("JP Result > Function Bar");
            Intent intent = new Intent(this, P2PJP_FromToMap.class);
            // Passes the same origin and destination on, tagged with the heavy-rail type so the
            // next screen knows which network to show.
            Bundle bundle = getBundle();
            bundle.putSerializable("KEY_RAIL_TYPE", PointOfInterestManager.RailType.RailTypeHR);
            intent.putExtra("intent_key_show_route_map_btn", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // The map button is shown unless the caller passed false for intent_key_show_map_btn.
        if ( showBtnVisibility ) {
            btnGoMap.setVisibility(View.VISIBLE);
        } else {
            btnGoMap.setVisibility(View.GONE);
        }

        setUpContentDescription();
    }

    private int getInitialScale() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        // Fraction of the page width that fits on screen, turned into a percent on the next line.
        // intValue truncates, so 35.9 gives 35.
        Double percent = (double) metrics.widthPixels / PAGE_WIDTH;
        percent *= 100.0;

        minScale = (int)(percent.intValue() * 1.04);// plus 4%
        screenDensity = metrics.density;

        return percent.intValue();
    }

    /**
     * Closes this screen. The View parameter is unused and only matches the click-handler
     * signature.
     */
    public void leaveSystemMap(View view)
    {
        finish();
    }

    /**
     * Picks a target object for the zoom fields by API level. On 16 and up it is the WebView's
     * private mProvider, on 14 and 15 it is mZoomManager, and otherwise it is the WebView itself.
     * It then writes max zoom, min zoom and a fixed-minimum flag into that target. Each field is
     * written in its own try, so a missing field does not stop the others.
     */
    private void updateZoomSetting() {
        // For example, a minScale of 36 gives a minimum zoom of 0.36.
        float minZoom = minScale / 100.0F;

        Object object = webView;
        Class objectClass = WebView.class;

        // If the lookup fails or returns null, object and objectClass stay as the WebView, and the
        // field writes below are tried on WebView itself.
        if(Build.VERSION.SDK_INT >= 16) {
            try {
                Field field = WebView.class.getDeclaredField("mProvider");
                field.setAccessible(true);
                Object provider = field.get(webView);
                if(provider != null) {
                    object = provider;
                    objectClass = provider.getClass();
                }
            } catch (Exception e) {
                Log.e(TAG, TAG, e);
            }
        } else if(Build.VERSION.SDK_INT >= 14) {
            try {
                Field field = WebView.class.getDeclaredField("mZoomManager");
                field.setAccessible(true);
                Object zoomManager = field.get(object);
                if(zoomManager != null) {
                    object = zoomManager;
                    objectClass = zoomManager.getClass();
                }
            } catch (Exception e) {
                Log.e(TAG, TAG, e);
            }
        }

        // Fields may be absent on this WebView implementation; failures are ignored
        try {
            Field field = objectClass.getDeclaredField("mMaxZoomScale");
            field.setAccessible(true);
            field.setFloat(object, screenDensity);
        } catch (Exception e) {
        }

        try {
            Field field = objectClass.getDeclaredField("mMinZoomScale");
            field.setAccessible(true);
            field.setFloat(object, minZoom);
        } catch (Exception e) {
        }

        try {
            Field field = objectClass.getDeclaredField("mMinZoomScaleFixed");
            field.setAccessible(true);
            field.setBoolean(object, true);
        } catch (Exception e) {
        }
    }

    private Handler showCenterHandler;
    private Runnable showCenterRunnable;
    private boolean shownCenter = false;

    /**
     * Debounces centring. Each call cancels the pending runnable and schedules a new one 300 ms
     * later, so a burst of redraws centres only once, after the last one. Once a runnable has run,
     * shownCenter stops all later calls.
     */
    private void onSystemMapReady() {
        if(shownCenter) return;

        if(showCenterRunnable != null)
            showCenterHandler.removeCallbacks(showCenterRunnable);

        showCenterRunnable = () -> {
            // With the 3072 × 1792 page this targets page point (1536, 896).
            showPosition(PAGE_WIDTH / 2, PAGE_HEIGHT / 2);
            shownCenter = true;
        };

        showCenterHandler.postDelayed(showCenterRunnable, 300);
    }

    /**
     * Turns a page coordinate into a scroll offset that puts that point in the middle of the view.
     * The visible page span is the view size divided by the scale, half of it is subtracted, and
     * the result is clamped at 0. Multiplying back by the scale gives the scroll in pixels. For
     * example, at scale 1.0 and width 1080, x 1536 gives cx 996 and tx 996. At scale 0.35 the span
     * is 3085, so cx clamps to 0.
     */
    private void showPosition(int wx, int wy)
    {
        try {
            int x = wx;
            int y = wy;

            float scale = webView.getScale();

            int vwidth = (int) (webView.getWidth() / scale);
            int vheight = (int) (webView.getHeight() / scale);
            int cx = x - vwidth / 2 > 0 ? x - vwidth / 2 : 0;
            int cy = y - vheight / 2 > 0 ? y - vheight / 2 : 0;
            int tx = (int) (cx * scale);
            int ty = (int) (cy * scale);
            webView.scrollTo(tx, ty);
        } catch(NullPointerException e) {
            Log.e(TAG, TAG, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts on this handler so no queued JavaScript or zoom update reaches the
        // WebView after it is destroyed below.
        handler.removeCallbacksAndMessages(null);
        // The WebView is detached from the layout and its listeners are cleared before destroy is
        // called.
        container.removeView(webView);
        webView.setWebViewClient(null);
        webView.setPictureListener(null);
        webView.destroy();
        webView = null;

        Tools.unbindDrawables(getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        // Passes the WebView to AccessibilityTool.onResumeWebViewDisable whenever the screen is
        // paused.
        AccessibilityTool.onResumeWebViewDisable(webView, this );
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On API 19 and up, 300 ms after resuming, this reapplies the zoom limits and requests
        // centring. It then zooms out three steps, each of which is bounded by the minimum zoom
        // just set.
        if(Build.VERSION.SDK_INT >= 19) {
            handler.postDelayed(() -> {
                updateZoomSetting();

                onSystemMapReady();
                webView.zoomOut();
                webView.zoomOut();
                webView.zoomOut();
            }, 300);
        }
    }

    @Override protected void onStart()
    {
        AccessibilityTool.onResumeWebViewDisable( webView, this );
        super.onStart();
    }

    /**
     * Gives TalkBack labels to the close button and the map WebView. It must run after the WebView
     * exists, which is why onCreate calls it last.
     */
    private void setUpContentDescription(){
        LogUtil.Debug("JPSystemMapPage", "setUpContentDescription()");

        AccessibilityTool.setContentDescription(R.id.closeBtn
                , getString(R.string.talkback_close_button)
                , AccessibilityTool.DescriptionType.NORMAL
                ,this
        );

        AccessibilityTool.setContentDescription( webView
                , getString(R.string.talkback_system_map)
                , AccessibilityTool.DescriptionType.NORMAL
                ,this
        );
    };
}
