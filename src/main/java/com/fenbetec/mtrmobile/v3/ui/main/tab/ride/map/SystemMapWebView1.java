package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model.RideRouteViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.ExitInfoMapFragment;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.NextTrainMapFragment;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSHRTicketPurchaseFragment;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;

import app.analytics2.AnalyticsEvent;
import app.map.RouteManager.MapProvider;
import app.map.MapScaleConfig;

import kotlin.Unit;

import station2.StationLineFilter;
import station2.StationViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AppLogger;
import utilV2.AppUtils;

public class SystemMapWebView1 extends WebView {
    /**
     * Station last passed to setFromStation; showNearbyStation skips a station with this ID, and
     * clearFromStation resets it to null.
     */
    private String fromStationId;
    /**
     * Empty means no selection; onTouchEvent schedules a reselect only when this is non-empty.
     */
    private String selectedStationId = "";
    /**
     * Set by each load method to the activity-scoped RideRouteViewModel; the touch and gesture
     * handlers push drag state into its routeResult.
     */
    private ViewModel mapViewModel;
    private Fragment fragment;
    /**
     * Receives page-unit coordinates from onStationSelected; it is not null-checked, so a load
     * method must run before the page can report a station tap.
     */
    private RideMapListener stationSelectListener;
    /**
     * Created only when the host fragment is neither ExitInfoMapFragment nor NextTrainMapFragment;
     * reselectStation is the one unguarded use, and it is scheduled only when this is non-null.
     */
    private RideMapPopup stationOverlay;
    private MapProvider mapType;
    /**
     * Screen density from AppUtils; the page scale values are divided by it before they go to the
     * page.
     */
    private float baseScale;
    /**
     * Handler supplied by the caller; page callbacks and delayed work are posted to it, and
     * ACTION_DOWN clears everything pending on it.
     */
    private Handler handler;
    private float intendedMinScale;
    /**
     * True only for the LR map and only when the remote swimming-pool flag is "1"; it is copied
     * into MapScaleConfig for non-LR page loads.
     */
    private boolean lrMapEnabled = false;
    private StationLineFilter lineConfig = StationLineFilter.getInstance();
    /**
     * When false, onTouchEvent consumes every touch, so the WebView neither scrolls nor zooms.
     */
    public boolean zoomEnabled = true;

    /**
     * Set by touches and drags and cleared only by setFromStation and setToStation. While it is
     * true, page position reports are ignored unless autoCenter is on, and idle highlight clearing
     * is skipped.
     */
    public boolean userInteracting = false;
    /**
     * Turned on by the programmatic centring calls and turned off by touches, drags and the first
     * position report that is acted on.
     */
    public boolean autoCenter = true;
    /**
     * True for the system-map loaders and false for loadNextTrainMap; it picks which branch of
     * onStationSelected handles a tap.
     */
    private boolean selectByJs = true;
    private boolean scaleAdjusted = false;
    /**
     * -1 until the first layout pass computes the page's initial scale.
     */
    private float currentScale = -1;
    /**
     * When set, the next page-reported selection in the next-train path is swallowed and the flag
     * is cleared.
     */
    public boolean skipNextSelect = false;
    public boolean hasLocation = false;
    private boolean showPop = true;
    private int routeIndex = 0;

    private float intendedMaxScale;
    /**
     * Page-unit point last centred by applyScrollAndScale; -1 means none. restoreScrollPosition
     * re-centres only when both values are set, and a drag resets them.
     */
    private int targetX = -1;
    private int targetY = -1;
    /** Whether the floating avatar is hidden over the map (true hides it); the avatar observes it. */
    public MutableLiveData<Boolean> initState = new MutableLiveData<>();

    public MutableLiveData<Boolean> pageReadyState = new MutableLiveData<>(false);

    private GestureDetector gestureDetector;
    /**
     * The first JS-driven selection after setIsFirst(true) or construction updates the page but
     * shows no popup.
     */
    private boolean firstSelection = true;
    /**
     * Extra listeners fanned out by registerTouchDispatcher; addOnTouchEventListener rejects
     * duplicates.
     */
    private List<View.OnTouchListener> touchListeners = new ArrayList<>();
    /**
     * Page-unit centre given to configureWebView; recenterIfSet scrolls there once the page is
     * ready.
     */
    private int centerX = -1;
    private int centerY = -1;
    /**
     * Set once by onPageLoaded. setFromStation, setToStation, setStationCenter and the
     * nearby-station methods do nothing until it is true.
     */
    private boolean pageLoaded = false;

    private boolean doubleInvalidate = true;


    /**
     * Shared blank client installed by destroy so that the destroyed view's custom client stops
     * receiving callbacks.
     */
    private static WebViewClient emptyWebViewClient = new WebViewClient();

    /**
     * Replaces any earlier OnTouchListener on this view, so calling it from every load method
     * still leaves a single dispatcher. Returning false leaves the event unconsumed, so
     * onTouchEvent still runs; the listeners' own return values are ignored.
     */
    private void registerTouchDispatcher() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                for (OnTouchListener listener : touchListeners) {
                    listener.onTouch(v, event);
                }
                return false;
            }
        });
    }

    private boolean hasLocationPermission() {
        return CommonHelper.Companion.isGpsPermitted();
    }

    /**
     * Only the exact string "1" enables the layer; a missing value or any other value disables it.
     */
    private boolean isSwimmingPoolEnabled() {
        return "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(
                LSMobileConfigManager.ConfigType.ENABLE_LR_MAP_TUEN_MUN_SWIMMING_POOL));
    }

    /**
     * Runs 200 ms after the first page load. It centres on the configured point and then sets
     * pageReadyState, so observers see a page that is already positioned.
     */
    private void onPageReady() {
        recenterIfSet();
        pageReadyState.setValue(true);
    }

    /**
     * Scheduled 500 ms after a finger lift; it reopens the popup for the last selected station
     * only if the popup container is GONE at that moment.
     */
    private void reselectStation() {
        if (stationOverlay.getPopupContainer().getVisibility() == View.GONE) {
            selectStationById(selectedStationId);
        }
    }

    /**
     * Through ViewExtensions.setHeightChangeListener, whose callback receives the old and new
     * heights, it re-centres on a recorded target 100 ms later at the current scale, so a resize
     * does not leave the last centred point off-centre.
     */
    private void restoreScrollPosition() {
        ViewExtensions.setHeightChangeListener(this, (oldHeight, newHeight) -> {
            if (targetX != -1 && targetY != -1) {
                postDelayed(this::restoreCenter, 100);
            }
        });
    }

    private void restoreCenter() {
        scrollToCenter(getScale(), targetX, targetY);
    }

    private void setLrMode(boolean enable) {
        lrMapEnabled = enable && isSwimmingPoolEnabled();
    }

    /**
     * Keeps the current zoom and only scrolls; the point is recorded as the target for later
     * restores.
     */
    private void scrollToPoint(SystemMapWebView1 view, int x, int y) {
        view.applyScrollAndScale(view.getScale(), x, y, false);
    }

    /**
     * Handles a station tap posted from the page, where x and y are page units. Each branch
     * converts them to parent-layout pixels as x*scale - scrollX and y*scale - scrollY +
     * topMargin; for example x=500, scale=2 and scrollX=600 give 400.
     */
    private void onStationSelected(int x, int y, String stationCode) {
        // System-map path: every tap updates the page selection and the popup.
        if (selectByJs) {
            float scale = getScale();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            int offsetX = (int) (x * scale) - getScrollX();
            int offsetY = (int) (y * scale) - getScrollY() + params.topMargin;
            AppLogger.logError("SystemMapWebView", "selectStation1===>" + firstSelection);

            if (stationOverlay != null && showPop && !firstSelection) {
                stationOverlay.showAt(offsetX, offsetY, stationCode);
            }
            firstSelection = false;

            if (stationOverlay != null) {
                // stationCode is inserted unquoted, so it must be a valid JavaScript literal such
                // as a numeric ID.
                evaluateScript(String.format("selectStation(%s,'select')", stationCode));
                stationOverlay.setSelectedStation(stationCode);
            }
            // Reported even when the popup is shown, unlike the next-train branches.
            stationSelectListener.onPopupPositioned(stationCode, x, y);
        } else {
            // Next-train path: only user taps count. A selection arriving while userInteracting is
            // false, or one flagged with skipNextSelect, is consumed by clearing the flag.
            if (mapType == MapProvider.MTR) {
                // Codes the app config does not support are ignored and leave skipNextSelect
                // untouched.
                if (((RideRouteViewModel) mapViewModel).appConfig.isSupportedStationCode(stationCode)) {
                    if (userInteracting && !skipNextSelect) {
                        HRStation station = Repository.getStationBaseInfo()
                                .getHRStationsResponse()
                                .getStation(stationCode);
                        // Builds a comma-joined list of the station's lines that the filter
                        // supports, for example "A" and then "A,B".
                        String linesDisplayed = "";
                        if (station != null) {
                            for (Line line : station.getLineObjects()) {
                                String alias = line.alias;
                                if (StationLineFilter.getInstance().isSupportedLine(alias)) {
                                    linesDisplayed = linesDisplayed.length() > 0 ?
                                            String.format("%s,%s", linesDisplayed, alias) : alias;
                                }
                            }
                        }
                        Map<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
                        properties.put("Station", Repository.getStationBaseInfo()
                                .getHRStationsResponse()
                                .getStationAliasByStationID(stationCode));
                        properties.put("Line", linesDisplayed);
                        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.NEXT_TRAIN);

                        if (station != null) {
                            float scale = getScale();
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                            int offsetX = (int) (x * scale) - getScrollX();
                            int offsetY = (int) (y * scale) - getScrollY() + params.topMargin;
                            AppLogger.logError("SystemMapWebView", "selectStation2===>" + showPop + "-------"
                                    + x + "." + offsetY + "---" + scale + "-----------" + getScrollX()
                                    + "------" + getScrollY());
                            if (stationOverlay != null && showPop) {
                                stationOverlay.showAt(offsetX, offsetY, stationCode);
                            } else if (!showPop) {
                                stationSelectListener.onPopupPositioned(stationCode, x, y);
                            }
                        } else {
                            AppLogger.logError("Next Train", "The station - ID: " + stationCode +
                                    ", you clicked on isn't part of the HRStation list obtained from HRStationsResponse");
                        }
                    } else {
                        skipNextSelect = false;
                    }
                }
            } else {
                // LR branch: codes missing from the LR station list end processing before any flag
                // changes.
                if (Repository.getStationBaseInfo()
                        .getLRStationsResponse()
                        .getStation(stationCode) == null) {
                    return;
                }
                if (userInteracting && !skipNextSelect) {
                    Map<String, String> props = new HashMap<>();
                    props.put("StationID", stationCode);
                    props.put("Line", "LR");
                    UserTracker.getInstance().logEvent("NextTrain > LightRail", props);

                    Map<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
                    properties.put("Station", Repository.getStationBaseInfo()
                            .getLRStationsResponse()
                            .getStationNameByStationID(stationCode));
                    properties.put("Line", "LR");
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.NEXT_TRAIN);

                    float scale = getScale();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                    int offsetX = (int) (x * scale) - getScrollX();
                    int offsetY = (int) (y * scale) - getScrollY() + params.topMargin;
                    AppLogger.logError("SystemMapWebView", "selectStation3===>" + showPop + "-------"
                            + x + "." + offsetY + "---" + scale + "-----------" + getScrollX()
                            + "------" + getScrollY());
                    if (stationOverlay != null && showPop) {
                        stationOverlay.showAt(offsetX, offsetY, stationCode);
                    } else if (!showPop) {
                        stationSelectListener.onPopupPositioned(stationCode, x, y);
                    }
                } else {
                    skipNextSelect = false;
                }
            }
        }
    }

    /**
     * Posted 400 ms after a highlighted nearby station is set; it removes the page selection
     * unless the user has started touching the map by then. Exceptions from the script call are
     * printed and swallowed.
     */
    private void clearIdleSelection() {
        if (!userInteracting) {
            try {
                hideStationSelection2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each constructor binds the WebView to the application context rather than the inflating
     * Activity and starts with initState false.
     */
    public SystemMapWebView1(Context context) {
        super(context.getApplicationContext());
        initGestures(context.getApplicationContext());
        initState.setValue(false);
    }

    public SystemMapWebView1(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
        initGestures(context.getApplicationContext());
        initState.setValue(false);
    }

    public SystemMapWebView1(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        initGestures(context.getApplicationContext());
        initState.setValue(false);
    }

    /**
     * Scrolls so that the page point (centerX, centerY) at the given scale sits in the middle of
     * the view, clamped to the scroll range. For example, scale 2, centerX 1465 and width 1080
     * give 2930 - 540 = 2390, which is then limited to [0, range - width]. A range narrower than
     * the view yields 0.
     */
    private void scrollToCenter(float scale, int centerX, int centerY) {
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        computeHorizontalScrollOffset();
        computeVerticalScrollOffset();
        int maxX = computeHorizontalScrollRange();
        int maxY = computeVerticalScrollRange();
        int targetX = (int) (0.5f + centerX * scale) - measuredWidth / 2;
        int targetY = (int) (0.5f + centerY * scale) - measuredHeight / 2;
        int safeX = Math.max(0, Math.min(targetX, maxX - measuredWidth));
        int safeY = Math.max(0, Math.min(targetY, maxY - measuredHeight));
        scrollTo(safeX, safeY);
    }

    private void markScaleAdjusted() {
        scaleAdjusted = true;
    }

    /**
     * Records the page-unit centre, refreshes hasLocation, switches to hardware layering and sets
     * the zoom and JavaScript options. It then installs the client that signals page readiness and
     * turns page navigations into native callbacks, so it has to run before the page loads.
     */
    private void configureWebView(int width, int height) {
        centerX = width;
        centerY = height;
        Location lastLocation = MtrUtils.lastLocation;
        // True only with GPS permission, a cached last location, and a nearest-station lookup that
        // does not return -1.
        hasLocation = hasLocationPermission() && lastLocation != null
                && MtrUtils.getNearestStationId(lastLocation) != -1;
        setLayerType(LAYER_TYPE_HARDWARE, null);

        WebSettings webSettings = getSettings();
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // After a page finishes, if ENABLE_NSL is exactly "1", the map is MTR and the fragment
            // is NextTrainMapFragment, this turns on each line the filter enables through
            // javascript: URLs and then the NSL mode. onPageLoaded follows in every case.
            @Override
            public void onPageFinished(WebView view, String url) {
                String enableNsl = LSMobileConfigManager.getInstance()
                        .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
                if (!TextUtils.isEmpty(enableNsl) && "1".equals(enableNsl)
                        && getMapType().equals(MapProvider.MTR)
                        && getFragment() instanceof NextTrainMapFragment) {
                    if (getLineConfig().isEalEnabled()) {
                        loadUrl("javascript:setEnableEAL(1)");
                    }
                    if (getLineConfig().isKtlEnabled()) {
                        loadUrl("javascript:setEnableKTL(1)");
                    }
                    if (getLineConfig().isTwlEnabled()) {
                        loadUrl("javascript:setEnableTWL(1)");
                    }
                    if (getLineConfig().isIslEnabled()) {
                        loadUrl("javascript:setEnableISD(1)");
                    }
                    getLineConfig().isDrlEnabled();
                    if (getLineConfig().isSilEnabled()) {
                        loadUrl("javascript:setEnableSIL(1)");
                    }
                    if (getLineConfig().isDrlEnabled()) {
                        loadUrl("javascript:setEnableDLR(1)");
                    }
                    loadUrl("javascript:setEnableNSL(1)");
                }
                onPageLoaded();
            }

            // The map page reports taps as station://id.x.y and position://x.y
            private boolean handleUrl(String url) {
                AppLogger.logError("asddcccc", url);
                if (url.startsWith("station://")) {
                    String[] parts = url.substring(10).split("\\.");
                    onStationClicked(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                }
                if (url.startsWith("position://")) {
                    String[] parts = url.substring(11).split("\\.");
                    onPositionClicked(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                }
                // Returning true stops the WebView from navigating, so the map page stays loaded
                // whatever URL the page requests.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            // A zoom change hides the popup, whose pixel position was computed at the old scale.
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                hideOverlay();
            }
        });
    }

    /**
     * Skips when configureWebView has not run yet and the -1 sentinels remain.
     */
    private void recenterIfSet() {
        if (centerX != -1 && centerY != -1) {
            scrollToCenter(getScale(), centerX, centerY);
        }
    }

    /**
     * Scrolls to the page point and records it as the target that restoreScrollPosition re-centres
     * on after a height change; the scale argument is used only for this scroll.
     */
    private void applyScrollAndScale(float scale, int targetX, int targetY, boolean animate) {
        scrollToCenter(scale, targetX, targetY);
        this.targetX = targetX;
        this.targetY = targetY;
        markScaleAdjusted();
        if (doubleInvalidate) {
            markScaleAdjusted();
        }
    }

    private Fragment getFragment() {
        return fragment;
    }

    private boolean isShowPop() {
        return showPop;
    }

    private float getIntendedMaxScale() {
        return intendedMaxScale;
    }

    private float getIntendedMinScale() {
        return intendedMinScale;
    }

    private MapProvider getMapType() {
        return mapType;
    }

    private ViewModel getViewModel() {
        return mapViewModel;
    }

    private StationLineFilter getLineConfig() {
        return lineConfig;
    }

    private RideMapPopup getStationOverlay() {
        return stationOverlay;
    }

    private float getBaseScale() {
        return baseScale;
    }

    private void resetTargetPosition() {
        targetX = -1;
        targetY = -1;
    }

    private void setCurScale(float scale) {
        currentScale = scale;
    }

    private void setIntendedMaxScale(float scale) {
        intendedMaxScale = scale;
    }

    private void setIntendedMinScale(float scale) {
        intendedMinScale = scale;
    }

    /**
     * Only onScroll does work. A drag hides the popup, tells the view model a gesture is under
     * way, marks the user as interacting and drops the restore target. The boolean callbacks
     * return false, so the WebView keeps handling the touch.
     */
    private void initGestures(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getStationOverlay() != null) {
                    hideOverlay();
                }
                if (getViewModel() instanceof RideRouteViewModel) {
                    ((RideRouteViewModel) getViewModel()).routeResult.setValue(true);
                }
                if (getViewModel() instanceof StationViewModel) {
                    ((StationViewModel) getViewModel()).stationLiveData.setValue(true);
                }
                userInteracting = true;
                autoCenter = false;
                resetTargetPosition();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * Loads a caller-chosen URL in JS-driven selection mode. It binds the fragment, listener,
     * handler and view model, ties destruction to the fragment's view lifecycle, configures the
     * WebView, and defers the actual load to the next layout pass. A provider other than MTR or LR
     * throws IllegalArgumentException after that state is already set.
     */
    public void loadSystemMap(MapProvider mapProvider, Fragment fragment,
                              boolean showPopup, Handler handler, RideMapListener listener,
                              String url) {
        registerTouchDispatcher();
        selectByJs = true;
        showPop = showPopup;
        mapType = mapProvider;
        stationSelectListener = listener;

        // Requires the fragment to be attached to an activity, since the view model is scoped to
        // it.
        mapViewModel = ViewModelProviders.of(fragment.getActivity()).get(RideRouteViewModel.class);
        this.handler = handler;
        AppLogger.logError("url", url);
        this.fragment = fragment;
        // Each call adds a further lifecycle observer, and each of them calls destroy when the
        // fragment's view is destroyed.
        setLifecycle(fragment);
        baseScale = AppUtils.getScreenDensity(fragment.getActivity());

        // These two fragment types get no native popup, so overlay calls are skipped for them,
        // including the page selectStation call in the system-map path.
        if (!(ExitInfoMapFragment.class.isInstance(fragment) || NextTrainMapFragment.class.isInstance(fragment))) {
            stationOverlay = new RideMapPopup(mapProvider, fragment, listener);
        }

        if (mapProvider == MapProvider.MTR) {
            setLrMode(false);
            configureWebView(1465, 1567);
            // For MTR the minimum factor of 1.25 makes computeScale return 1.25 regardless of
            // screen size.
            loadUrlWithScaleLimits(true, url, 1.25f, 1.5f, 1.25f);
        } else if (mapProvider == MapProvider.LR) {
            setLrMode(true);
            configureWebView(2048, 626);
            // LR passes no minimum, so computeScale averages the maximum multiplier with the
            // fitted scale.
            loadUrlWithScale(false, url, 0.8f, 1f);
        } else {
            throw new IllegalArgumentException("Unknown Map Type");
        }
    }

    /**
     * Same setup as loadSystemMap but with built-in page URLs. With loadUrl false it skips
     * configuration and loading and only attaches the popup to this view, so it relies on a page
     * already loaded here.
     */
    public void loadSystemMapIfNeeded(MapProvider mapProvider, Fragment fragment, boolean showPopup, Handler handler, RideMapListener listener, boolean loadUrl) {
        registerTouchDispatcher();
        selectByJs = true;
        showPop = showPopup;
        mapType = mapProvider;
        stationSelectListener = listener;
        
        mapViewModel = ViewModelProviders.of(fragment.getActivity()).get(RideRouteViewModel.class);
        this.handler = handler;
        
        this.fragment = fragment;
        setLifecycle(fragment);
        baseScale = AppUtils.getScreenDensity(fragment.getActivity());

        if (!(ExitInfoMapFragment.class.isInstance(fragment) || NextTrainMapFragment.class.isInstance(fragment))) {
            stationOverlay = new RideMapPopup(mapProvider, fragment, listener);
        }
        
        if (loadUrl) {
            if (mapProvider == MapProvider.MTR) {
                setLrMode(false);
                configureWebView(1465, 1567);
                loadUrlWithScaleLimits(true, MtrUtils.getSystemHtmlUrl(), 1.25f, 1.5f, 1.25f);
            } else if (mapProvider == MapProvider.LR) {
                setLrMode(true);
                configureWebView(2048, 626);
                loadUrlWithScale(false, "file:///android_asset/lr_map/tml_p2_system_map_lr.html", 0.8f, 1f);
            } else {
                throw new IllegalArgumentException("Unknown Map Type");
            }
        } else {
            if (stationOverlay != null) {
                stationOverlay.attachMapView(this);
            }
        }
    }
    
    /**
     * Loads the next-train variant with selectByJs off, so taps go through the analytics branch of
     * onStationSelected and popups follow only user taps.
     */
    public void loadNextTrainMap(MapProvider mapProvider, Fragment fragment, boolean showPopup, Handler handler, RideMapListener listener) {
        registerTouchDispatcher();
        selectByJs = false;
        showPop = showPopup;
        mapType = mapProvider;
        stationSelectListener = listener;

        mapViewModel = ViewModelProviders.of(fragment.getActivity()).get(RideRouteViewModel.class);
        this.handler = handler;
        this.fragment = fragment;
        setLifecycle(fragment);
        baseScale = AppUtils.getScreenDensity(fragment.getActivity());

        if (!(ExitInfoMapFragment.class.isInstance(fragment) || NextTrainMapFragment.class.isInstance(fragment))) {
            stationOverlay = new RideMapPopup(mapProvider, fragment, listener);
        }

        if (mapProvider == MapProvider.MTR) {
            setLrMode(false);
            configureWebView(1465, 1567);
            String url;
            String enableNsl = LSMobileConfigManager.getInstance()
                    .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
            // Here any non-empty value other than "0" picks the NSL page and switches the filter
            // to its default codes, while onPageFinished enables the NSL script only for exactly
            // "1".
            if (!TextUtils.isEmpty(enableNsl) && !"0".equals(enableNsl)) {
                StationLineFilter.getInstance().useEalDefaultCodes(true);
                url = "file:///android_asset/p2pjp/hr/nsl_route_next_train.html";
            } else if (lineConfig.isEalEnabled()) {
                url = "file:///android_asset/p2pjp/hr/tml_p2_route_next_train.html";
            } else {
                url = "file:///android_asset/p2pjp/hr/tml_p2_route_next_train_without_eal.html";
            }
            loadUrlWithScaleLimits(true, url, 1.25f, 1.5f, 1.25f);
        } else if (mapProvider == MapProvider.LR) {
            setLrMode(true);
            configureWebView(2048, 626);
            loadUrlWithScale(false, "file:///android_asset/lr_map/tml_p2_system_map_lr_next_train.html", 0.8f, 1f);
        } else {
            throw new IllegalArgumentException("Unknown Map Type");
        }
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /**
     * Passes a minimum factor of 0, which makes computeScale average the maximum multiplier and
     * the fitted scale instead of returning a fixed value.
     */
    public void loadUrlWithScale(boolean isLrMap, final String url,
                                 final float scaleFactor,
                                  final float maxMultiplier) {
        loadUrlWithScaleLimits(isLrMap, url, scaleFactor, maxMultiplier, 0.0f);
    }

    /**
     * Exposes the scale config to the page as JSTool before loading, because a JavaScript
     * interface takes effect on the next page load. The load waits for the first global layout so
     * that getWidth is known, and the listener removes itself so it runs once.
     */
    public void loadUrlWithScaleLimits(boolean isLrMap, final String url,
                                       final float scaleFactor,
                                        final float maxScaleFactor,
                                        final float minScaleFactor) {
        final MapScaleConfig config = new MapScaleConfig();
        if (!isLrMap) {
            config.setEnableLrMapTuenMunSwimmingPool(lrMapEnabled);
        }
        addJavascriptInterface(config, "JSTool");

        ViewTreeObserver observer = getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getStationOverlay() != null) {
                    getStationOverlay().attachMapView(SystemMapWebView1.this);
                }
                // MTR example at density 3: computeScale returns 1.25 and the cap 3 * 1.5 = 4.5
                // stays. The page then gets init 1.25/3 ≈ 0.42, min 1.25/1.25/3 ≈ 0.33 and max
                // 4.5/3 = 1.5.
                float scale = computeScale(isLrMap, scaleFactor, maxScaleFactor, minScaleFactor);
                float baseScale = getBaseScale() * maxScaleFactor;
                // If the start scale exceeds the density-based cap, the cap becomes 1.5 times that
                // scale, so the maximum passed to the page stays above the initial value.
                if (scale > baseScale) {
                    baseScale = 1.5f * scale;
                }
                setCurScale(scale);
                config.setInitScale(scale / getBaseScale());
                config.setMinScale(scaleFactor / 1.25f / getBaseScale());
                config.setMaxScale(baseScale / getBaseScale());
                AppLogger.logError("SystemMapWebView", "url -----" + url + "-----" + scale);
                loadUrl(url);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        observer.addOnGlobalLayoutListener(listener);
    }

    /**
     * Only the first page finish on this view counts; pageLoaded is not reset, so reloading the
     * same view does not repeat the ready sequence.
     */
    public void onPageLoaded() {
        if (pageLoaded) {
            return;
        }
        pageLoaded = true;
        restoreScrollPosition();
        if (Boolean.FALSE.equals(pageReadyState.getValue())) {
            postDelayed(this::onPageReady, 200);
        }
    }

    public void removeHighlightLines() {
        evaluateScript("removeAllHighlightLine()");
    }

    public void evaluateScript(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * Ignored once the user has touched the map, unless a programmatic call turned autoCenter back
     * on. Otherwise the scroll is posted and autoCenter is cleared, so after a touch one report
     * per centring request moves the view.
     */
    public void onPositionClicked(int x, int y) {
        if (userInteracting && !autoCenter) {
            return;
        }
        handler.post(() -> scrollToPoint(SystemMapWebView1.this, x, y));
        autoCenter = false;
    }

    /**
     * Remembers the station at once and defers the popup work to the supplied handler.
     */
    public void onStationClicked(String stationCode, final int x, final int y) {
        selectedStationId = stationCode;
        handler.post(() -> onStationSelected(x, y, stationCode));
    }

    public void showHighlightLine2(String stationCode) {
        evaluateScript(String.format("showHighlightLine('%s')", stationCode));
    }

    /**
     * Skips when the page is not loaded, the station is null, or it is the current from-station.
     * For a highlighted station, the handler passed as a parameter rather than the field clears
     * the page selection 400 ms later.
     */
    public void showNearbyStation(boolean highlight, Handler handler, AbstractStation station) {
        if (!pageLoaded || station == null
                || (fromStationId != null && fromStationId.equals(station.getID()))) {
            return;
        }
        autoCenter = true;
        evaluateScript(String.format("setNearbyStation(%s,%s)",
                station.getIDForSystemMap(), highlight));
        if (highlight) {
            handler.postDelayed(this::clearIdleSelection, 400);
        }
        invalidate();
    }

    /**
     * Listeners are compared with equals, so adding the same instance twice keeps one entry.
     */
    public void addOnTouchEventListener(OnTouchListener listener) {
        if (touchListeners.contains(listener)) {
            return;
        }
        touchListeners.add(listener);
    }

    /**
     * Unlike showNearbyStation, this does not check for null or for the from-station; station must
     * be non-null and is sent even if it matches fromStationId.
     */
    public void updateNearbyStation(boolean highlight, Handler handler, AbstractStation station) {
        if (!pageLoaded) {
            return;
        }
        autoCenter = true;
        AppLogger.logError("showNearbyStation", highlight + "--------" + station.getIDForSystemMap() + "--" + getUrl());
        evaluateScript(String.format("setNearbyStation(%s,%s)",
                station.getIDForSystemMap(), highlight));
        invalidate();
    }

    /**
     * Clearing fromStationId lets showNearbyStation accept that station again; the two scripts
     * then clear the marker and the page's selected-from state.
     */
    public void clearFromStation() {
        fromStationId = null;
        evaluateScript("hideStation('from');");
        evaluateScript("resetSelectedFromStation();");
    }

    /**
     * Detaches from the parent first, then swaps in the shared blank client and drops the chrome
     * client before the WebView itself is destroyed.
     */
    @Override
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setWebViewClient(emptyWebViewClient);
        setWebChromeClient(null);
        super.destroy();
    }

    public void clearToStation() {
        evaluateScript("hideStation('to');");
        evaluateScript("resetSelectedToStation();");
    }

    public float getCurScale() {
        return currentScale;
    }

    /**
     * With zoom disabled, every touch is consumed here and reaches neither the WebView nor the
     * gesture detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!zoomEnabled) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideOverlay();
            userInteracting = true;
            // Removes every pending callback and message on the supplied handler, including
            // delayed reselects, scrolls and idle clears posted by this view, so no programmatic
            // move competes with the finger.
            handler.removeCallbacksAndMessages(null);
            autoCenter = false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mapViewModel != null && mapViewModel instanceof RideRouteViewModel) {
                ((RideRouteViewModel) mapViewModel).routeResult.setValue(false);
            }
            if(mapViewModel != null && mapViewModel instanceof StationViewModel) {
                ((StationViewModel) mapViewModel).stationLiveData.setValue(false);
            }
            userInteracting = true;
            autoCenter = false;
            // Reopens the popup after the finger lifts, except on the ticket purchase screen.
            if (stationOverlay != null && !selectedStationId.isEmpty() && showPop
                    && !(fragment instanceof LSHRTicketPurchaseFragment)) {
                handler.postDelayed(this::reselectStation, 500);
            }
        }
        // The detector sees each event before the WebView handles it, so onScroll runs during
        // drags.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void removeOnTouchEventListener(OnTouchListener listener) {
        touchListeners.remove(listener);
    }

    /**
     * Selects the station on the page, then asks the page for its coordinates. The result arrives
     * as a JSON string such as "\"120.340\"", whose quotes are stripped before splitting, so the
     * popup anchors at 120*scale - scrollX. A result without a dot, such as null, shows nothing.
     */
    public void selectStationById(String stationCode) {
        selectedStationId = stationCode;
        evaluateScript(String.format("selectStation(%s,'select')", stationCode));
        evaluateJavascript(String.format("clickStationByIdAuto(%s)", stationCode), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                if (!result.contains(".")) {
                    return;
                }
                String trimmed = result.substring(1, result.length() - 1);
                String[] parts = trimmed.split("\\.");
                int x = Integer.parseInt(parts[0]);
                int y = Integer.parseInt(parts[1]);
                float scale = getScale();
                AppLogger.logError("SystemMapWebView", "clickStationByIdAuto===>" + result + "---" + scale + "-----------" + getScrollX() + "------" + getScrollY());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                int left = (int) (x * scale) - getScrollX();
                int top = (int) (y * scale) - getScrollY() + params.topMargin;
                if (stationOverlay != null && isShowPop()) {
                    stationOverlay.showAt(left, top, stationCode);
                }
            }
        });
    }

    /**
     * Clears userInteracting so the page moves that follow count as programmatic; unlike
     * selectStation, the ID is quoted in the script.
     */
    public void setFromStation(String stationId) {
        if (!pageLoaded) {
            return;
        }
        userInteracting = false;
        fromStationId = stationId;
        evaluateScript("setFromStation('" + stationId + "');");
        AppLogger.logError("SMWView", "setFromStation\n");
    }

    public void setIsFirst(boolean isFirst) {
        firstSelection = isFirst;
    }

    /**
     * Observes the fragment's view lifecycle; only onDestroy acts, by tearing down this WebView.
     */
    public void setLifecycle(Fragment fragment) {
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(LifecycleOwner source) {
                DefaultLifecycleObserver.super.onCreate(source);
            }

            @Override
            public void onResume(LifecycleOwner source) {
                DefaultLifecycleObserver.super.onResume(source);
            }

            @Override
            public void onPause(LifecycleOwner source) {
                DefaultLifecycleObserver.super.onPause(source);
            }

            @Override
            public void onDestroy(LifecycleOwner source) {
                DefaultLifecycleObserver.super.onDestroy(source);
                destroy();
            }

            @Override
            public void onStart(LifecycleOwner source) {
                DefaultLifecycleObserver.super.onStart(source);
            }

            @Override
            public void onStop(LifecycleOwner source) {
                DefaultLifecycleObserver.super.onStop(source);
            }
        });
    }

    /**
     * Updates both the WebView zoom settings and the flag that onTouchEvent checks.
     */
    public void setMapViewEnableZoom(boolean enable) {
        getSettings().setSupportZoom(enable);
        getSettings().setBuiltInZoomControls(enable);
        zoomEnabled = enable;
    }

    public void setShowPop(boolean enabled) {
        showPop = enabled;
    }

    public void setStationCenter(String stationCode) {
        if (Boolean.FALSE.equals(pageLoaded)) {
            return;
        }
        // Turning autoCenter back on lets the next position report from the page scroll the view
        // even after a touch.
        autoCenter = true;
        evaluateScript(String.format("setStationCenter(%s);", stationCode));
    }

    public void setToStation(String stationId) {
        if (!pageLoaded) {
            return;
        }
        userInteracting = false;
        evaluateScript("setToStation('" + stationId + "');");
    }

    /**
     * Hides the popup whenever the map becomes invisible or gone.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            hideOverlay();
        }
    }

    /**
     * Fits the height constant (2112 with isLrMap, otherwise 3148) into the screen height minus
     * 100 dp and multiplies by scaleFactor. When the view is wider than the constant, it also
     * multiplies by min(widthRatio, maxMultiplier). A non-zero minMultiplier is returned as is;
     * zero returns the average of maxMultiplier and that scale. Example with height 2400, 100 dp =
     * 300 px, width 1080, factor 0.8 and max 1: 2100/3148*0.8 ≈ 0.53, the width ratio 0.34 leaves
     * it unchanged, and the result is (1 + 0.53)/2 ≈ 0.77.
     */
    public float computeScale(boolean isLrMap, float scaleFactor, float maxMultiplier, float minMultiplier) {
        int mapHeight = isLrMap ? 2112 : 3148;
        int viewportHeight = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dpToPx(getContext(), 100);
        float widthRatio = getWidth() / (float) mapHeight;
        float heightRatio = viewportHeight / (float) mapHeight;
        float baseScale = heightRatio * scaleFactor;
        float scale = widthRatio > 1.0f ? baseScale * Math.min(widthRatio, maxMultiplier) : baseScale;
        float finalScale = minMultiplier == 0.0f ? (maxMultiplier + scale) / 2.0f : minMultiplier;
        return finalScale;
    }

    public void hideOverlay() {
        if (stationOverlay != null) {
            stationOverlay.hide();
        }
    }

    public void hideLocationStation() {
        evaluateScript("hideStation('location');");
    }

    public void hideStationSelection2() {
        evaluateScript("hideStationSelection()");
    }

    /**
     * Stores routeIndex, then does a full load with the built-in URLs.
     */
    public void loadSystemMapWithIndex(MapProvider mapProvider, Fragment fragment, boolean showPopup, Handler handler, RideMapListener listener, int routeIndex) {
        this.routeIndex = routeIndex;
        loadSystemMapIfNeeded(mapProvider, fragment, showPopup, handler, listener, true);
    }

    /**
     * First load of the ride tab's map from the home screen: the page is loaded and the overlay
     * attached (later tab switches reattach without reloading).
     */
    public void initMapFromHome(MapProvider mapProvider, Fragment fragment, boolean showPopup, Handler handler, RideMapListener listener) {
        loadSystemMapIfNeeded(mapProvider, fragment, showPopup, handler, listener, true);
    }
}
