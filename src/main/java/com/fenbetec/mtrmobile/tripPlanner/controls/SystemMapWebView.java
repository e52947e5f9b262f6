package com.fenbetec.mtrmobile.tripPlanner.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSHRTicketPurchaseFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainFragment;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.JSTool;
import com.fenbetec.mtrmobile.nextTrain.NextTrainViewModel;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerMapViewModel;
import com.fenbetec.mtrmobile.v3.common.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics2.AnalyticsEvent;

import landmark.LandmarkItem;

import ui.StationOrPoiWrapper;

import utilV2.AccessibilityUtils;
import utilV2.Logger;
import utilV2.PermissionHelper;

import app.journey.MapTool;

/**
 * Most methods cast viewModel and hostFragment to the types that one of the init methods stored,
 * so an init method must run before the map is used.
 */
@SuppressLint("DefaultLocale")
public class SystemMapWebView extends WebView {

    /**
     * Fixed to true, so zoom limits reach the page through the JSTool bridge in loadMap and the
     * initial zoom is started from invalidate; the picture-listener branch in configureWebView,
     * the setInitialScale branch in loadMap and the zoomIn calls in scheduleInitialZoom do not
     * run.
     */
    public static final boolean useJsScaling = true;
    /** When true, a scroll past the map's top is made up by moving the map down with setPosition. */
    public static final boolean supportsPositionOffset = true;
    /**
     * Scale limits kept on the view only for the non-JS-scaling path, where the picture listener
     * reapplies them through MapTool.setZoomLimits.
     */
    private float intendedMaxScale;
    private float intendedMinScale;
    /**
     * Set by the ticket-purchase init; together with isTripPlanner it picks which observers
     * refreshObservers attaches and which branch onStationClicked takes.
     */
    private boolean isTicketPurchase;
    /**
     * Last station delivered by the next-train LiveData, kept so onNearbyStationChanged sends a
     * station to the page only when its ID differs; clearNearbyStation empties it so the same
     * station is sent again.
     */
    private AbstractStation nearbyStation;
    /**
     * Popup controller created only by the trip-planner and ticket-purchase inits; it stays null
     * for next train, so each use is guarded.
     */
    private MapPopupController mapHelper;
    private GestureDetector gestureDetector;
    private LifeStyleBaseFragment hostFragment;
    /**
     * -1 means no scale is known yet; invalidate does nothing until loadMap stores the default
     * scale here.
     */
    private float curScale = -1;
    private MapViewControls controls;

    /**
     * Handles origin changes from either the trip-planner or the ticket-purchase view model. A
     * null value clears the from marker. Otherwise the item is sent to the page only when it
     * belongs on this map: in the trip planner when it is a station whose map type matches this
     * view's, in ticket purchase always (the item is taken to be a station), and on MapType.MTR
     * for signage items with a non-empty system map id. Any other item hides the marker, so this
     * map drops an earlier selection that now lives on the other map.
     */
    public Observer fromStationObserver = isResetAvailable -> {
        LandmarkItem fromStation = asLandmarkItem(isResetAvailable);
        if (fromStation == null) {
            hideFromStation();
        } else {
            // A refresh-flagged item sets needsRefresh, so the next selectPosition call scrolls
            // the map even while isTouching is set.
            if (fromStation.isRefreshNeeded()) {
                needsRefresh = true;
            }
            if (this.viewModel instanceof TripPlannerMapViewModel && ((TripPlannerMapViewModel) this.viewModel).tripSelection.getMapTypeForStation(StationOrPoiWrapper.of(fromStation.getItem())) == this.mapType && fromStation.getItem() instanceof AbstractStation) {
                AbstractStation station = (AbstractStation) fromStation.getItem();
                setFromStation(station.getIDForSystemMap());
                fromStation.markHandled();
            } else if (this.viewModel instanceof LSHRTicketPurchaseViewModel) {
                setFromStation(((AbstractStation) fromStation.getItem()).getIDForSystemMap());
                fromStation.markHandled();
            } else if (this.mapType == TripPlanManager.MapType.MTR && fromStation.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                if (!TextUtils.isEmpty(fromStation.getSystemMapId())) {
                    setFromStation(fromStation.getSystemMapId());
                    fromStation.markHandled();
                }
            } else {
                hideFromStation();
            }
        }
    };
    /**
     * Destination counterpart of fromStationObserver, using the to-station scripts; the same
     * map-type, view-model and signage rules decide whether the marker is drawn or hidden.
     */
    public Observer toStationObserver = isResetAvailable -> {
        LandmarkItem toStation = asLandmarkItem(isResetAvailable);
        if (toStation == null) {
            hideToStation();
        } else {
            if (toStation.isRefreshNeeded()) {
                needsRefresh = true;
            }
            if (this.viewModel instanceof TripPlannerMapViewModel && ((TripPlannerMapViewModel) this.viewModel).tripSelection.getMapTypeForStation(StationOrPoiWrapper.of(toStation.getItem())) == this.mapType && toStation.getItem() instanceof AbstractStation) {
                setToStation(((AbstractStation) toStation.getItem()).getIDForSystemMap());
                toStation.markHandled();
            } else if (this.viewModel instanceof LSHRTicketPurchaseViewModel) {
                setToStation(((AbstractStation) toStation.getItem()).getIDForSystemMap());
                toStation.markHandled();
            } else if (this.mapType == TripPlanManager.MapType.MTR && toStation.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                if (!TextUtils.isEmpty(toStation.getSystemMapId())) {
                    setToStation(toStation.getSystemMapId());
                    toStation.markHandled();
                }
            } else {
                hideToStation();
            }
        }
    };

    /**
     * Hides the page's selection 400 ms later, after setNearbyStation has shown the nearby mark;
     * hideStationSelection2 skips it while isTouching is set.
     */
    private void scheduleHideSelection(Handler handler) {
        handler.postDelayed(this::hideStationSelection2, 400);
    }

    /**
     * Observes the nearest station for this map type only when the view model is a
     * NextTrainViewModel; the hasObservers check makes the repeated calls from refreshObservers
     * attach the observer once.
     */
    private void observeNextTrainStation() {
        LiveData nextTrainLiveData = null;

        if (this.viewModel instanceof NextTrainViewModel) {
            nextTrainLiveData = ((NextTrainViewModel) this.viewModel).getNearestStationLive(mapType);
        }

        if ((nextTrainLiveData != null) && !nextTrainLiveData.hasObservers()) {
            nextTrainLiveData.observe(this.hostFragment, station -> onNearbyStationChanged((AbstractStation) station));
        }
    }

    /**
     * Called again on every scale change. Observing the origin and destination again with the same
     * observer instances and the same owner has no effect in LiveData, so each observer stays
     * attached once.
     */
    private void observeTripPlanner() {
        ((TripPlannerMapViewModel)this.viewModel).tripSelection.getOriginLiveData().observe(this.hostFragment, fromStationObserver);
        ((TripPlannerMapViewModel)this.viewModel).tripSelection.getDestinationLiveData().observe(this.hostFragment, toStationObserver);

        // refreshObservers runs on every scale change, so the nearby observer is attached once.
        // Whether to locate is decided when each station arrives.
        if (nearbyObserverAdded) return;
        nearbyObserverAdded = true;
        ((TripPlannerMapViewModel)this.viewModel).getStationLiveData(mapType).observe(this.hostFragment, station -> onNearbyStationUpdated(shouldLocateNearby(), (AbstractStation) station));
    }

    /**
     * Set once the nearby-station observer has been attached in observeTripPlanner.
     */
    private boolean nearbyObserverAdded;

    /**
     * Starts from the trip-planner fragment's shouldAutoLocate flag and turns it off when a
     * selected origin or destination lies on this view's map type, so the nearby mark shows only
     * while neither end of the trip is on this map. Example: auto-locate on, origin on the LR map
     * and this view on MapType.MTR gives true; moving the origin to the MTR map gives false. It
     * casts hostFragment, so it only holds in trip-planner mode.
     */
    private boolean shouldLocateNearby() {
        boolean shouldShow = ((P2PJP_MapViewFragment) this.hostFragment).shouldAutoLocate;
        if (((TripPlannerMapViewModel)this.viewModel).hasSelectedOrigin() &&
                ((TripPlannerMapViewModel)this.viewModel).tripSelection.getMapTypeForStation(((TripPlannerMapViewModel)this.viewModel).getOrigin()).equals(mapType)) {
            shouldShow = false;
        }
        if (((TripPlannerMapViewModel)this.viewModel).hasSelectedDestination() &&
                ((TripPlannerMapViewModel)this.viewModel).tripSelection.getMapTypeForStation(((TripPlannerMapViewModel)this.viewModel).getDestination()).equals(mapType)) {
            shouldShow = false;
        }
        return shouldShow;
    }

    /**
     * Both trip-planner map views share one map-type LiveData; only the view whose type matches
     * stays visible, and any open popup is closed on every switch.
     */
    private void onMapTypeChanged(TripPlanManager.MapType newMapType) {
        this.setVisibility(newMapType == this.mapType ? View.VISIBLE : View.INVISIBLE);
        refreshMapHelper();
    }

    /**
     * Same visibility switch for the next-train tabs, comparing the tab's rail system with the one
     * this view was created for.
     */
    private void onNextTrainTabChanged(NextTrainManager.RailSystem nextTrainType, NextTrainManager.RailSystem state) {
        this.setVisibility(state == nextTrainType ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The nearby mark is shown only when the host is the next-train fragment with auto-locate on.
     * A null station, or one with the same ID as the last one, is ignored.
     */
    private void onNearbyStationChanged(AbstractStation station) {
        boolean position = this.hostFragment instanceof LSNextTrainFragment && ((LSNextTrainFragment)this.hostFragment).shouldAutoLocate;

        if ((station != null) && ((this.nearbyStation == null) || !this.nearbyStation.getID().equals(station.getID()))) {
            this.nearbyStation = station;
            setNearbyStation2(position, this.handler, station);
        }
    }

    /**
     * Trip-planner counterpart: unlike onNearbyStationChanged it resends every non-null station,
     * because whether to show the mark is worked out again for each delivery.
     */
    private void onNearbyStationUpdated(boolean shouldShow, AbstractStation station) {
        if (station != null) setNearbyStation2(shouldShow, this.handler, station);
    }

    /**
     * Once drawn is set, onPictureUpdated returns early and no further initial zoom is scheduled.
     */
    private void markDrawnAndSetup() {
        this.drawn = true;
    }

    /**
     * The two sizes become lastX and lastY, the page point that the initial zoom from
     * onPictureUpdated centers on; they stay -1 until this runs, which keeps invalidate from
     * starting that zoom. hasLocation is worked out once here and needs permission granted, a last
     * known location and a nearby station index other than -1.
     */
    private void configureWebView(int screenWidth, int screenHeight) {
        this.lastX = screenWidth;
        this.lastY = screenHeight;
        Location lastLocation;
        this.hasLocation = this.canUseLocation()
                && (lastLocation = AppUtils.lastLocation) != null
                && (AppUtils.getNearbyStationIndex(lastLocation) != -1);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = this.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript must be on because the map is driven entirely through evaluateJavascript
        // calls and the JSTool bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);

        // Both shouldOverrideUrlLoading overloads route to handleUrl, which returns true for every
        // URL, so the WebView never loads a navigated URL itself.
        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            // The map page reports taps as station://id.x.y and position://x.y
            private boolean handleUrl(String url) {
                if (url.startsWith("station://")) {
                    String[] components = (url.substring("station://".length())).split("\\.");
                    onStationSelected(components[0], Integer.parseInt(components[1]), Integer.parseInt(components[2]));
                }

                if (url.startsWith("position://")) {
                    String[] components = (url.substring("position://".length())).split("\\.");
                    selectPosition(Integer.parseInt(components[0]), Integer.parseInt(components[1]));
                }

                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                // Line scripts run only when the ENABLE_NSL config is exactly "1" and this is the
                // MapType.MTR page; a setEnable call is sent for each line flag NextTrainManager
                // reports as on, then setEnableNSL always. The next-train init uses a looser test
                // (non-empty and not "0"), so a value such as "2" loads the NSL page there without
                // these calls.
                String enableNSLConfig = LSMobileConfigManager.getInstance()
                        .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);

                if (!TextUtils.isEmpty(enableNSLConfig) && "1".equals(enableNSLConfig) && mapType.equals(TripPlanManager.MapType.MTR)) {
                    WebView mapView = SystemMapWebView.this;

                    if (mobileConfig.isEalEnabled()) {
                        // Each script URL goes first to the JSHookAop hook and then to the
                        // WebView's own loadUrl, which runs it in the page.
                        JSHookAop.loadUrl(mapView, "javascript:setEnableEAL(1)");
                        mapView.loadUrl("javascript:setEnableEAL(1)");
                    }
                    if (mobileConfig.isKtlEnabled()) {
                        JSHookAop.loadUrl(mapView, "javascript:setEnableKTL(1)");
                        mapView.loadUrl("javascript:setEnableKTL(1)");
                    }
                    if (mobileConfig.isTwlEnabled()) {
                        JSHookAop.loadUrl(mapView, "javascript:setEnableTWL(1)");
                        mapView.loadUrl("javascript:setEnableTWL(1)");
                    }
                    if (mobileConfig.isIslEnabled()) {
                        JSHookAop.loadUrl(mapView, "javascript:setEnableISD(1)");
                        mapView.loadUrl("javascript:setEnableISD(1)");
                    }
                    if (mobileConfig.isSilEnabled()) {
                        JSHookAop.loadUrl(mapView, "javascript:setEnableSIL(1)");
                        mapView.loadUrl("javascript:setEnableSIL(1)");
                    }
                    JSHookAop.loadUrl(mapView, "javascript:setEnableNSL(1)");
                    mapView.loadUrl("javascript:setEnableNSL(1)");
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Each zoom change reattaches observers and enables station scripts through
            // refreshObservers, and closes any popup because its screen position no longer matches
            // the map.
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                Log.e("onScaleChanged111---", "onScaleChanged111");
                refreshObservers();
                refreshMapHelper();
            }

        });

        // Skipped while useJsScaling is true; the listener reapplies zoom limits at most once a
        // second and starts the first draw a second after a new picture.
        if (!SystemMapWebView.useJsScaling) {
            this.setPictureListener(new WebView.PictureListener() {
                private long lastPictureTime = 0;

                @Override
                public void onNewPicture(WebView view, Picture picture) {
                    long now = System.currentTimeMillis();
                    if ((now - this.lastPictureTime) < 1000) return;
                    this.lastPictureTime = now;

                    SystemMapWebView webView = (SystemMapWebView) view;
                    MapTool.setZoomLimits(view, webView.getIntendedMinScale(), webView.getIntendedMaxScale());
                    new Handler().postDelayed(() -> drawAt(screenWidth, screenHeight), 1000);
                }

                private void drawAt(int screenWidth, int screenHeight) {
                    onPictureUpdated(getScale(), screenWidth, screenHeight);
                }
            });
        }

    }

    /**
     * Shared NextTrainManager whose line flags choose which setEnable scripts run after page load
     * and which next-train page is loaded.
     */
    private NextTrainManager mobileConfig = NextTrainManager.instance();

    /**
     * Runs the page's hideStationSelection unless a touch is under way; a failure is only logged.
     */
    private void hideStationSelection2() {
        if (!this.isTouching) {
            try {
                runScript("hideStationSelection()");
            } catch (Exception e) {
                Logger.debug("SystemMapWebView", e.toString());
            }
        }
    }

    private enum PageState {
        TRIP_PLANNER,
        NEXT_TRAIN,
        LR_TICKET_PURCHASE
    }

    private MutableLiveData pageState = new MutableLiveData();

    /**
     * With JS scaling, every redraw request retries the initial draw once lastX, lastY,
     * hostFragment and curScale are all set; after drawn is set, onPictureUpdated returns at once,
     * so later calls only cost these checks.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        if (SystemMapWebView.useJsScaling && (this.lastX != -1) && (this.lastY != -1) && hostFragment != null && this.getCurScale() != -1) {
            this.onPictureUpdated(this.getCurScale(), this.lastX, this.lastY);
        }
    }

    /**
     * Trip-planner setup. The view model is scoped to the activity, so the map views and the
     * fragment share one TripPlannerMapViewModel. MapType.MTR uses the configured initial scale
     * (an integer resource divided by 100) on a 2112-wide map; MapType.LR loads the bundled LR
     * page at a 2048 width with a max-scale factor of 0.5. Any other type throws.
     */
    public void initForTripPlanner(TripPlanManager.MapType mapType, P2PJP_MapViewFragment fragment, MapViewControls controls, Handler handler, PopupActionListener tripPlan) {
        this.isTripPlanner = true;

        this.mapType = mapType;
        this.viewModel = ViewModelProviders.of(fragment.getActivity()).get(TripPlannerMapViewModel.class);
        this.controls = controls;
        this.handler = handler;
        ((TripPlannerMapViewModel) viewModel).tripSelection.getMapTypeLiveData().observe(fragment, state -> onMapTypeChanged(state));

        this.hostFragment = fragment;
        baseScale = PermissionHelper.getDensity(fragment.getActivity());
        this.mapHelper = new MapPopupController(mapType, fragment.binding.getRoot(), tripPlan);

        if (mapType == TripPlanManager.MapType.MTR) {
            configureWebView(1465, 1567);
            float initialScale = this.getResources().getInteger(R.integer.jp_map_initial_scale) / 100.0f;
            loadMap(2112, Tools.getSystemMapPath(), initialScale, 1f);
        } else if (mapType == TripPlanManager.MapType.LR) {
            configureWebView(2048, 626);
            loadMap(2048, "file:///android_asset/lr_map/tml_p2_system_map_lr.html", 1f, 0.5f);
        } else {
            throw new IllegalArgumentException("Unknown Map Type");
        }
    }

    /**
     * Next-train setup. The rail system is mapped onto a MapType (anything but LR becomes MTR) for
     * the shared code paths. On MTR the page is chosen by config: a non-empty ENABLE_NSL value
     * other than "0" selects the NSL page and turns NSL on in NextTrainManager; otherwise the EAL
     * flag picks between the two other pages. Because of that order the NSL page wins even when
     * EAL is enabled.
     */
    public void initForNextTrain(NextTrainManager.RailSystem nextTrainMapType, LSNextTrainFragment fragment, Handler handler) {
        this.isTripPlanner = false;

        if (nextTrainMapType == NextTrainManager.RailSystem.LR) {
            this.mapType = TripPlanManager.MapType.LR;
        } else {
            this.mapType = TripPlanManager.MapType.MTR;
        }

        this.viewModel = ViewModelProviders.of(fragment.getActivity()).get(NextTrainViewModel.class);
        this.handler = handler;
        ((NextTrainViewModel) viewModel).settings.getMapTypeLiveData().observe(fragment, state -> onNextTrainTabChanged(nextTrainMapType, state));

        this.hostFragment = fragment;
        baseScale = PermissionHelper.getDensity(fragment.getActivity());
        if (nextTrainMapType == NextTrainManager.RailSystem.MTR) {
            configureWebView(1465, 1567);
            float initialScale = this.getResources().getInteger(R.integer.jp_map_initial_scale) / 100.0f;
            String enableNSLConfig = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
            String url;
            if (!TextUtils.isEmpty(enableNSLConfig) && !"0".equals(enableNSLConfig)) {
                NextTrainManager.instance().setNslEnabled(true);
                url = "file:///android_asset/p2pjp/hr/nsl_route_next_train.html";

            } else if (mobileConfig.isEalEnabled()) {
                url = "file:///android_asset/p2pjp/hr/tml_p2_route_next_train.html";
            } else {
                url = "file:///android_asset/p2pjp/hr/tml_p2_route_next_train_without_eal.html";
            }
            loadMap(2112, url, initialScale, 1f);
        } else if (nextTrainMapType == NextTrainManager.RailSystem.LR) {
            configureWebView(2048, 626);
            loadMap(2048, "file:///android_asset/lr_map/tml_p2_system_map_lr.html", 1f, 0.5f);
        } else {
            throw new IllegalArgumentException("Unknown Map Type");
        }
    }

    /**
     * Ticket purchase with no preset stations.
     */
    public void initForTicketPurchase(LSHRTicketPurchaseFragment fragment, Handler handler, PopupActionListener tripPlan) {
        this.initForTicketPurchaseWithStations(fragment, handler, tripPlan, null, null);
    }

    /**
     * The view model comes from the fragment's binding, and the map is always MapType.MTR, loaded
     * from AppUtils.getTicketPurchaseMapUrl with a base multiplier of 1.5 and the 2048 by 626
     * initial point.
     */
    public void initForTicketPurchaseWithStations(LSHRTicketPurchaseFragment fragment, Handler handler, PopupActionListener tripPlan, String fromStationName, String toStationName) {
        this.isTicketPurchase = true;
        pageState.setValue(PageState.LR_TICKET_PURCHASE);

        this.mapType = TripPlanManager.MapType.MTR;
        this.handler = handler;
        this.hostFragment = fragment;
        this.viewModel = fragment.binding.getViewModel();
        baseScale = PermissionHelper.getDensity(fragment.getActivity());
        this.mapHelper = new MapPopupController(mapType, MapPopupController.PopupMode.TicketPurchase, fragment.binding.getRoot(), tripPlan);
        configureWebView(2048, 626);
        loadMap(2112, AppUtils.getTicketPurchaseMapUrl(), 1.5f, 0.5f);
    }

    public MapViewControls getControls() {
        return this.controls;
    }

    /**
     * Registers the JSTool bridge before loading so the page can read its scale limits, then
     * defers the rest to the first global layout, when the view's height is known; the listener
     * removes itself, so each call loads the URL once. minScale is the MapTool.divide result of
     * height and map width times baseScaleMultiplier; maxScale is baseScale times maxScaleExtra.
     */
    public void loadMap(final int mapWidth, final String mapURL, final float baseScaleMultiplier, final float maxScaleExtra) {
        final JSTool jsToolBridge = new JSTool();
        this.addJavascriptInterface(jsToolBridge, "JSTool");

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayout = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mapHelper != null) {
                    mapHelper.initMapView(SystemMapWebView.this);
                }

                float mapHeight;

                mapHeight = MapTool.divide(SystemMapWebView.this.getHeight(), mapWidth);

                float minScale = mapHeight * baseScaleMultiplier;
                float maxScale = SystemMapWebView.this.baseScale * maxScaleExtra;

                // These checks force maxScale to at least 1.5 times minScale. Example with
                // baseScale 3 and maxScaleExtra 0.5 (maxScale 1.5): minScale 0.8 keeps 1.5;
                // minScale 1.2 gives a ratio of 1.25, so maxScale becomes 1.8; minScale 2 exceeds
                // it and maxScale becomes 3.
                if (minScale > maxScale) {
                    maxScale = minScale * 1.5f;
                }
                if (maxScale / minScale < 1.5) {
                    maxScale = minScale * 1.5f;
                }

                if (SystemMapWebView.useJsScaling) {
                    // The page gets values relative to baseScale. Continuing the 1.2 to 1.8
                    // example with baseScale 3: the default is 1.5, so init 0.5, min 0.4 and max
                    // 0.6 are sent, and curScale becomes 1.5.
                    float defaultScale = (maxScale + minScale) / 2.0f;
                    jsToolBridge.setInitScale(defaultScale / SystemMapWebView.this.baseScale);
                    jsToolBridge.setMinScale(minScale / SystemMapWebView.this.baseScale);
                    jsToolBridge.setMaxScale(maxScale / SystemMapWebView.this.baseScale);
                    SystemMapWebView.this.setCurScale(defaultScale);
                } else {
                    SystemMapWebView.this.setIntendedMinScale(minScale);
                    SystemMapWebView.this.setIntendedMaxScale(maxScale);
                    SystemMapWebView.this.setInitialScale((int) Math.ceil(minScale * 100.0));
                }

                JSHookAop.loadUrl(SystemMapWebView.this, mapURL);
                SystemMapWebView.this.loadUrl(mapURL);
                SystemMapWebView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        this.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayout);
    }

    /**
     * Sets mapEnabled to true, which lets setFromStation, setToStation and setStationCenter reach
     * the page, then attaches the mode's observers; ticket purchase attaches none here.
     */
    public void refreshObservers() {
        mapEnabled.setValue(true);
        if (this.isTripPlanner) {
            this.observeTripPlanner();
        } else if (!this.isTicketPurchase){
            this.observeNextTrainStation();
        }
    }

    public void clearNearbyStation() {
        this.nearbyStation = null;
    }

    /**
     * Undoes a setPosition offset; a layout pass is only requested when a margin is present.
     */
    public void resetTopMargin() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        if (layoutParams.topMargin != 0) {
            layoutParams.setMargins(0, 0, 0, 0);
            this.setLayoutParams(layoutParams);
        }
    }

    public void cleanZone() {
        this.runScript("cleanZone()");
    }

    /**
     * Posts to the view's own queue, so the script runs on the UI thread after pending work and
     * scripts posted in sequence reach the page in that order; the result is discarded.
     */
    public void runScript(String script) {
        final SystemMapWebView self = this;
        self.post(() -> self.evaluateScript(script));
    }

    private void evaluateScript(String script) {
        this.evaluateJavascript(script, null);
    }

    /**
     * Only read for ticket purchase in onStationClicked; a null list disables no station.
     */
    public void setDisableClickingStations(List<String> disabledStations) {
        this.disabledStations = disabledStations;
    }

    /**
     * Page callback after a tap. It centers on the point unless a touch is under way, but a
     * pending refresh (set by station or nearby updates) overrides that once; when it runs,
     * needsRefresh is cleared.
     */
    public void selectPosition(int posX, int posY) {
        if (!this.isTouching || this.needsRefresh) {
            final SystemMapWebView self = this;
            this.handler.post(() -> SystemMapWebView.centerOnPosition(self, posX, posY));
            this.needsRefresh = false;
        }
    }

    /**
     * Posted to the mode's handler, so the click is handled after the WebViewClient callback has
     * returned.
     */
    public void onStationSelected(String stationID, int posX, int posY) {
        final SystemMapWebView self = this;
        this.handler.post(() -> self.onStationClicked(stationID, posX, posY));
    }

    /**
     * With accessibility services on, zooming is turned off, which also makes onTouchEvent swallow
     * every touch, and any popup is closed. The map itself is marked not important for
     * accessibility in both cases.
     */
    public void updateZoomAccessibility() {
        AccessibilityUtils.setupAccessibility(this);

        if (AccessibilityUtils.isAccessibilityEnabled(MTRMobileApplication.getInstance().getApplicationContext())) {
            setMapViewEnableZoom(false);
            this.refreshMapHelper();
        } else {
            setMapViewEnableZoom(true);
        }
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Only onScroll does any work and it never consumes the event; onTouchEvent ignores the
     * detector's result anyway, so the WebView still scrolls.
     */
    private void setupGestureDetector(Context context) {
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

            // A drag closes the popup, tells the active view model the map is being touched, hides
            // the on-map controls and sets initState true when controls exist, cancels a pending
            // refresh and removes any top-margin offset.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (SystemMapWebView.this.mapHelper != null) {
                    SystemMapWebView.this.refreshMapHelper();
                }
                if (SystemMapWebView.this.viewModel instanceof TripPlannerMapViewModel) {
                    ((TripPlannerMapViewModel) SystemMapWebView.this.viewModel).isTouchingOnMap.setValue(true);
                }
                if (SystemMapWebView.this.viewModel instanceof NextTrainViewModel) {
                    ((NextTrainViewModel) SystemMapWebView.this.viewModel).isTouchingOnMap.setValue(true);
                }
                if (SystemMapWebView.this.viewModel instanceof LSHRTicketPurchaseViewModel) {
                    ((LSHRTicketPurchaseViewModel) SystemMapWebView.this.viewModel).isTouchingOnMap.setValue(true);
                }
                SystemMapWebView.this.isTouching = true;
                if (SystemMapWebView.this.controls != null) {
                    SystemMapWebView.this.controls.hideControls();
                    SystemMapWebView.this.initState.setValue(true);
                }
                SystemMapWebView.this.needsRefresh = false;
                if (SystemMapWebView.useJsScaling) {
                    SystemMapWebView.this.resetTopMargin();
                }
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

    private boolean isDrawn() {
        return this.drawn;
    }

    /**
     * Holds the view's lock while checking and setting the draw state. It returns early once
     * drawn, or when the fragment has no activity. With a usable location the map is only marked
     * drawn; otherwise the initial zoom is scheduled on the UI thread, and drawn is set later by
     * scrollToScale once the page has height. The location request to the host fragment fires only
     * on the first pass that gets this far.
     */
    public void onPictureUpdated(final float scale, final int posX, final int posY) {
        synchronized (SystemMapWebView.this) {
            if (isDrawn()) return;
            if (this.hostFragment.getActivity() == null) return;

            if (this.hasLocation) {
                this.markDrawnAndSetup();
            } else {
                this.hostFragment.getActivity().runOnUiThread(() -> SystemMapWebView.this.scheduleInitialZoom(scale, posX, posY));
            }

            if (this.firstLoad) {
                if (this.hostFragment instanceof LSNextTrainFragment) {
                    ((LSNextTrainFragment) this.hostFragment).requestLocationDelayed();
                } else if (this.hostFragment instanceof P2PJP_MapViewFragment) {
                    ((P2PJP_MapViewFragment) this.hostFragment).scheduleLocationUpdate();
                }

                this.firstLoad = false;
            }
        }
    }

    /**
     * Applies the zoom 800 ms later; the double zoomIn runs only without JS scaling.
     */
    private void scheduleInitialZoom(float scale, int posX, int posY) {
        new Handler().postDelayed(() -> SystemMapWebView.this.applyInitialZoom(scale, posX, posY), 800);

        if (!SystemMapWebView.useJsScaling && this.getResources().getBoolean(R.bool.isInitZoomIn)) {
            zoomIn();
            zoomIn();
        }
    }

    /**
     * The isInitZoomIn resource decides whether the scroll is clamped to the content, but with JS
     * scaling scrollToScale clamps in both cases.
     */
    private void applyInitialZoom(float scale, int posX, int posY) {
        if (this.hostFragment.getActivity() != null) {
            if (getResources().getBoolean(R.bool.isInitZoomIn)) {
                scrollToScale(scale, posX, posY, false);
            } else {
                scrollToScale(scale, posX, posY, true);
            }
        }
    }

    private boolean canUseLocation() {
        return PermissionUtils.INSTANCE.hasLocationPermission(this.getContext());
    }

    /**
     * Keeps the current scale and only moves the viewport to center on the page point.
     */
    private static void centerOnPosition(SystemMapWebView mapView, int posX, int posY) {
        mapView.scrollToScale(mapView.getScale(), posX, posY, false);
    }

    /**
     * Pushes the map down by a top margin; onStationClicked adds the margin back when placing a
     * popup, and resetTopMargin or a drag removes it.
     */
    public void setPosition(int positionY) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.setMargins(0, positionY, 0, 0);
        this.setLayoutParams(layoutParams);
    }

    /**
     * The station id is inserted unquoted, so the page receives it as a script literal, e.g.
     * setNearbyStation(12,true). needsRefresh lets the next selectPosition call scroll even during
     * a touch; the selection is hidden afterwards only when the mark is shown, and invalidate
     * retries the initial draw.
     */
    public void setNearbyStation2(boolean blueMarkIsVisible, Handler handler, AbstractStation station) {
        this.needsRefresh = true;
        this.runScript(String.format("setNearbyStation(%s,%s)", station.getIDForSystemMap(), blueMarkIsVisible));
        if (blueMarkIsVisible) this.scheduleHideSelection(handler);
        this.invalidate();
    }

    /**
     * Same steps as setNearbyStation2, but calls the page's auto-focus variant.
     */
    public void setNearbyStationWithAutoFocus2(boolean blueMarkIsVisible, Handler handler, AbstractStation station) {
        this.needsRefresh = true;
        this.runScript(String.format("setNearbyStationWithAutoFocus(%s,%s)", station.getIDForSystemMap(), blueMarkIsVisible));
        if (blueMarkIsVisible) this.scheduleHideSelection(handler);
        this.invalidate();
    }

    /**
     * Uses the handler stored by the init method.
     */
    public void setNearbyStationFocus(boolean blueMarkIsVisible, AbstractStation station) {
        this.setNearbyStationWithAutoFocus2(blueMarkIsVisible, handler, station);
    }

    /**
     * -1 until configureWebView stores the initial center point.
     */
    private int lastX = -1, lastY = -1;

    /**
     * Turns a page point into a scroll offset that centers it at the given scale, lifted by 71
     * units scaled by baseScale over scale. Example with a 1080 by 1500 view, scale 1.5, baseScale
     * 3 and point (1000, 800): the visible page area is 720 by 1000, fromX is 640, fromY is 800 -
     * 500 - 142 = 158, giving a scroll of (960, 237) before clamping.
     */
    public void scrollToScale(float scale, int posX, int posY, boolean constrainScroll) {
        int webviewWidth = this.getWidth();
        int webviewHeight = this.getHeight();

        Logger.debug("SystemMapWebView", "WebView Size:" + webviewWidth + " " + webviewHeight);

        final int mapWidthInWeb = (int) (this.getWidth() / scale);
        final int mapHeightInWeb = (int) (this.getHeight() / scale);

        final int fromX = Math.max(0, posX - mapWidthInWeb / 2);
        final int fromY = Math.max(0, posY - mapHeightInWeb / 2 - (int) (71 / scale * this.baseScale));

        int dX = (int) (fromX * scale);
        int dY = (int) (fromY * scale);

        // Clamping always runs because useJsScaling is true. The horizontal limit applies only
        // when the scaled range is positive; the vertical limit is the scaled content height minus
        // the view height, floored at 0, so a page with no height yet pins dY to 0.
        if (SystemMapWebView.useJsScaling || constrainScroll) {
            int maxScrollXInWebView = (int) (this.computeHorizontalScrollRange() * scale);
            int contentHeightInDp = (int) (this.getContentHeight() * scale);


            // Cleared while the page has no height yet, so the map is marked drawn only once
            // content exists.
            needsScroll = contentHeightInDp != 0;

            if (maxScrollXInWebView > 0) {
                int scrollableRangeX = maxScrollXInWebView - webviewWidth;
                if (scrollableRangeX < 0) {
                    scrollableRangeX = 0;
                }
                if (dX > scrollableRangeX) {
                    dX = scrollableRangeX;
                }
            }

            int scrollableRangeY = contentHeightInDp - webviewHeight;
            if (scrollableRangeY < 0) {
                scrollableRangeY = 0;
            }

            if (dY > scrollableRangeY) {
                dY = scrollableRangeY;
            }
        }
        Logger.debug("SystemMapWebView", "scrollTo scale = " + scale + " pox = " + dX + " poY = " + dY);

        this.scrollTo(dX, dY);
        // drawn is set here only when the page had height, which ends the initial-draw retries.
        if (needsScroll) {
            this.markDrawnAndSetup();
        }
    }

    /**
     * One script hides the marker and the next clears the page's selected origin; runScript keeps
     * them in this order.
     */
    public void hideFromStation() {
        this.runScript("hideStation('from');");
        this.runScript("resetSelectedFromStation();");
    }

    public void hideToStation() {
        this.runScript("hideStation('to');");
        this.runScript("resetSelectedToStation();");
    }

    /**
     * Null for inflated views until refreshObservers runs, and false from the one-argument
     * constructor; only an explicit false blocks the station scripts.
     */
    public MutableLiveData mapEnabled = new MutableLiveData();

    /**
     * Detaches from a FrameLayout parent and drops the client before the WebView itself is
     * destroyed.
     */
    @Override
    public void destroy() {
        if (this.getParent() instanceof FrameLayout) {
            ((FrameLayout) this.getParent()).removeView(this);
        }

        this.setWebViewClient(null);
        if (!SystemMapWebView.useJsScaling) {
            this.setPictureListener(null);
        }

        super.destroy();
    }

    /**
     * With zoom disabled, every touch is consumed without reaching the WebView, so the map can
     * neither pan nor be tapped. A down event closes the popup and cancels a pending refresh; an
     * up event clears the touching flag in the active view model, schedules the controls back in
     * and resets initState. The gesture detector sees each event before the WebView handles it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.zoomEnabled) return true;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            refreshMapHelper();
            this.isTouching = true;
            this.needsRefresh = false;
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (this.viewModel != null && this.viewModel instanceof TripPlannerMapViewModel) {
                ((TripPlannerMapViewModel) this.viewModel).isTouchingOnMap.setValue(false);
            }
            if (this.viewModel != null && this.viewModel instanceof NextTrainViewModel) {
                ((NextTrainViewModel) this.viewModel).isTouchingOnMap.setValue(false);
            }

            if (this.viewModel instanceof LSHRTicketPurchaseViewModel) {
                ((LSHRTicketPurchaseViewModel) SystemMapWebView.this.viewModel).isTouchingOnMap.setValue(false);
            }
            this.isTouching = true;
            if (this.controls != null) {
                this.controls.scheduleAnimateControlsIn();
                this.initState.setValue(false);
            }

            this.needsRefresh = false;
        }
        this.gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Skipped while mapEnabled is false; an empty id hides the marker instead. The id is wrapped
     * in single quotes, unlike in setStationCenter and the nearby scripts.
     */
    public void setFromStation(String stationID) {

        if (mapEnabled != null && Boolean.FALSE.equals(mapEnabled.getValue())) {
            return;
        }

        if (TextUtils.isEmpty(stationID)) {
            this.hideFromStation();
            return;
        }

        this.runScript("setFromStation('" + stationID + "');");
    }

    /**
     * zoomEnabled also gates onTouchEvent, so turning zoom off blocks all touch input.
     */
    public void setMapViewEnableZoom(boolean enableZoom) {
        this.getSettings().setSupportZoom(enableZoom);
        this.getSettings().setBuiltInZoomControls(enableZoom);
        this.zoomEnabled = enableZoom;
    }

    /**
     * Setting needsRefresh lets the following selectPosition call scroll even during a touch; the
     * id is inserted unquoted.
     */
    public void setStationCenter(String stationID) {

        if (mapEnabled != null && Boolean.FALSE.equals(mapEnabled.getValue())) {
            return;
        }

        this.needsRefresh = true;
        this.runScript(String.format("setStationCenter(%s);", stationID));
    }

    public void setToStation(String stationID) {
        if (mapEnabled != null && Boolean.FALSE.equals(mapEnabled.getValue())) {
            return;
        }

        if (TextUtils.isEmpty(stationID)) {
            this.hideToStation();
            return;
        }

        this.runScript("setToStation('" + stationID + "');");
    }

    /**
     * The trip planner posts StationOrPoiWrapper items, ticket purchase LandmarkItem ones; a
     * flagged wrapper counts as picked anew.
     */
    private static LandmarkItem asLandmarkItem(Object value) {
        if (value instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper wrapper = (StationOrPoiWrapper) value;
            LandmarkItem item = new LandmarkItem(wrapper.getPoi());
            if (wrapper.isFlag()) item.refresh();
            return item;
        }
        // Any other value is cast directly; null passes through as null, which the observers treat
        // as a cleared selection.
        return (LandmarkItem) value;
    }

    /**
     * Closes the popup and clears its selected station; it does nothing in next-train mode, where
     * no popup controller exists.
     */
    public void refreshMapHelper() {
        if (this.mapHelper != null) {

            this.mapHelper.dismiss();
            this.mapHelper.clearSelectedStation();
        }
    }

    /**
     * Each constructor builds the WebView and its gesture detector on the application context;
     * only this one sets mapEnabled to false.
     */
    public SystemMapWebView(Context context) {
        super(context.getApplicationContext());
        setupGestureDetector(context.getApplicationContext());
        initState.setValue(false);
        mapEnabled.setValue(false);
    }

    public SystemMapWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        setupGestureDetector(context.getApplicationContext());
        initState.setValue(false);
    }

    public SystemMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
        setupGestureDetector(context.getApplicationContext());
        initState.setValue(false);
    }

    // region Map configuration state
    private Handler handler;
    /**
     * Held as a plain ViewModel; the concrete class (TripPlannerMapViewModel, NextTrainViewModel
     * or LSHRTicketPurchaseViewModel) is told apart with instanceof wherever it is used.
     */
    private ViewModel viewModel;
    private TripPlanManager.MapType mapType;
    private boolean isTripPlanner;
    // endregion

    // region Map interaction state
    public boolean zoomEnabled = true;
    /**
     * Set on touch down and by onScroll. While it is set, hideStationSelection2 does nothing and
     * selectPosition runs only for a pending refresh; the next-train branches of onStationClicked
     * act on a click only while it is set.
     */
    public boolean isTouching = false;
    /**
     * Starts true, so the first selectPosition call scrolls; station and nearby updates set it,
     * and touches and selectPosition clear it.
     */
    public boolean needsRefresh = true;
    /**
     * When set, the next next-train click is ignored and the flag is cleared; a click made while
     * not touching clears it too.
     */
    public boolean skipNextSelection = false;
    /**
     * Computed in configureWebView; when true, onPictureUpdated marks the map drawn without the
     * initial zoom.
     */
    public boolean hasLocation = false;
    public MutableLiveData<Boolean> initState = new MutableLiveData<>();

    private boolean drawn = false;
    private float baseScale;
    /**
     * Makes onPictureUpdated ask the host fragment for a location update once.
     */
    private boolean firstLoad = true;
    private boolean needsScroll = true;

    private float getCurScale() {
        return this.curScale;
    }

    private void setCurScale(float curScale) {
        this.curScale = curScale;
    }

    // endregion

    private float getIntendedMaxScale() {
        return intendedMaxScale;
    }

    private void setIntendedMaxScale(float intendedMaxScale) {
        this.intendedMaxScale = intendedMaxScale;
    }

    private float getIntendedMinScale() {
        return intendedMinScale;
    }

    private void setIntendedMinScale(float intendedMinScale) {
        this.intendedMinScale = intendedMinScale;
    }

    /**
     * Three paths: next train on MapType.MTR, next train on LR, and a popup for trip planner or
     * ticket purchase. The next-train paths act only when isTouching is set and skipNextSelection
     * is not; otherwise they just clear skipNextSelection.
     */
    private void onStationClicked(String stationID, int posX, int posY) {
        if (!this.isTripPlanner && !this.isTicketPurchase) {
            if (this.mapType == TripPlanManager.MapType.MTR) {
                // Ids unknown to the next-train settings are ignored unless the view model is the
                // ticket-purchase one.
                if (!(this.viewModel instanceof NextTrainViewModel && ((NextTrainViewModel) this.viewModel).settings.isKnownStationId(stationID)) && !(viewModel instanceof LSHRTicketPurchaseViewModel)) {
                    return;
                }
                if (this.isTouching && !this.skipNextSelection) {
                    HRStation station = Repository.getStationBaseInfo().getHRStationsResponse().getStation(stationID);
                    String jpLineNameStr = "";
                    if (station != null) {
                        String lineName;
                        // Joins, in line order, the aliases of the station's lines that
                        // NextTrainManager has enabled; e.g. a station on lines A, B and C with A
                        // and C enabled gives "A,C".
                        for (Line line : station.getLineObjects()) {
                            lineName = line.alias;
                            if (NextTrainManager.instance().getEnabledLineAliases().contains(lineName)) {
                                if (jpLineNameStr.length() > 0) {
                                    jpLineNameStr = String.format("%s,%s", jpLineNameStr, lineName);
                                } else {
                                    jpLineNameStr = lineName;
                                }
                            }
                        }
                    }
                    // The station alias and line list go into the logger's shared extra map before
                    // the event is logged.
                    HashMap extMap = HockeyAppLogger.getInstance().getExtraMap();
                    extMap.put("Station", Repository.getStationBaseInfo().getHRStationsResponse().getStationAliasByStationID(stationID));
                    extMap.put("Line", jpLineNameStr);
                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.NEXT_TRAIN);
                    if (station != null) {
                        if (this.hostFragment instanceof LSNextTrainFragment) {
                            ((LSNextTrainFragment) this.hostFragment).openHrStationDetail(stationID, "");
                        } else if (viewModel instanceof LSHRTicketPurchaseViewModel) {
                            ((LSHRTicketPurchaseViewModel) viewModel).setDestination(LandmarkItem.fromStation(station));
                        }
                    } else {
                        Logger.error("Next Train", "The station - ID: " + stationID + ", you clicked on isn't part of the HRStation list obtained from HRStationsResponse");
                    }
                } else {
                    this.skipNextSelection = false;
                }
            } else {
                // This branch casts the host to the next-train fragment to open the LR detail
                // screen.
                if (Repository.getStationBaseInfo().getLRStationsResponse().getStation(stationID) == null) {
                    // not a station on the map
                    return;
                }
                if (this.isTouching && !this.skipNextSelection) {
                    Map conf = new HashMap<>();
                    conf.put("StationID", stationID);
                    conf.put("Line", "LR");
                    AnalyticsTracker.getInstance().trackEvent("NextTrain > LightRail", conf);

                    HashMap extMap = HockeyAppLogger.getInstance().getExtraMap();
                    extMap.put("Station", Repository.getStationBaseInfo().getLRStationsResponse().getStationNameByStationID(stationID));
                    extMap.put("Line", "LR");
                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.NEXT_TRAIN);
                    ((LSNextTrainFragment) this.hostFragment).openLrStationDetail(stationID);

                } else {
                    this.skipNextSelection = false;
                }
            }


        } else {
            // Outside ticket purchase this branch is only reached in trip-planner mode, so the
            // viewModel is a TripPlannerMapViewModel; the popup is shown only for the map mode
            // currently on screen.
            if (this.isTicketPurchase || ((TripPlannerMapViewModel) this.viewModel).tripSelection.getMapType() == this.mapType) {
                if (isTicketPurchase) {
                    if (this.disabledStations != null && this.disabledStations.contains(stationID)) {
                        return;
                    }
                }
                // Turns page coordinates into view coordinates for the popup: multiply by the
                // scale, subtract the scroll and add the top margin from setPosition. Example:
                // posX 400 at scale 1.5 with scrollX 200 gives 400 px from the view's left edge.
                float scale = this.getScale();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
                int actualPosX = (int) (posX * scale) - this.getScrollX();
                int actualPosY = (int) (posY * scale) - this.getScrollY() + layoutParams.topMargin;
                Logger.debug("SystemMapWebView", "handleStationSelect()- getScrollX()=" + this.getScrollX() + " getScrollY()=" + this.getScrollY());
                if (this.mapHelper != null) {
                    this.mapHelper.showPopup(actualPosX, actualPosY, stationID, this.isTicketPurchase);
                }

            }
        }
    }

    /**
     * Starts empty, so no station is disabled until setDisableClickingStations is called.
     */
    private List disabledStations = new ArrayList<>();

}
