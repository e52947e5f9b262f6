/*
 * Hosts one train system map, MTR or LR, as an HTML page in a WebView and links it to the shared
 * map view model. The page reports taps through special URLs that open a station popup or scroll
 * the map. Origin, destination and nearby-station LiveData are turned into JavaScript calls back
 * into the page. Initial scale limits are worked out once the first layout gives a height, and
 * centring the map happens once. Touch handling sets flags that stop script-driven scrolling after
 * the user has moved the map. Call init() before the view is used, because most methods read the
 * fields it sets.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

import Util.AccessibilityTool;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Build;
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

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewModel;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.MapTool;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

@SuppressLint("DefaultLocale")
public class SystemMapWebView extends WebView {

    private static final String TAG = "SystemMapWebView";
    private P2PJP_MapViewFragment fragment;
    private P2PJP_MapViewModel mapViewModel;
    private MapViewControls controls;
    private Handler handler;

    /**
     * Chromium-based WebViews (KitKat and later) take the JavaScript-interface scale path and
     * redraw-driven centring; older ones use setInitialScale, a PictureListener and zoomIn calls.
     */
    public static final boolean isChromiumWebView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * When false, onTouchEvent consumes every event so the map can neither pan nor zoom;
     * setMapViewEnableZoom sets it.
     */
    public boolean canTouch = true;
    /**
     * Set on any touch or scroll; the delayed nearby-station click only fires while this is still
     * false.
     */
    public boolean touchedMap = false;
    /**
     * Lets one script-driven selectPosition scroll through after the user has touched the map;
     * focus requests and nearby-station updates set it, and touches and a honoured scroll clear
     * it.
     */
    public boolean shouldHonorScriptRequestSelect = true;

    private GestureDetector gd;
    private TrainTripPlannerOriginDestinationManager.MapType mapType;
    private MTRPopupMenu popupMenu;

    private static final int SYSTEM_MAP_HEIGHT_MTR = 2112;
    private static final int SYSTEM_MAP_HEIGHT_LR = 2048;
    private static final int MTR_CENTER_X = 1465;
    private static final int MTR_CENTER_Y = 1567;
    private static final int LR_CENTER_X = 2048;
    private static final int LR_CENTER_Y = 626;
    /**
     * One-shot guard: once showMapCenterPosition has scheduled its scroll, later calls return at
     * once.
     */
    private boolean hasMoveToCenter = false;

    private float intendedMinScale;
    private float intendedMaxScale;

    /**
     * The value -1 means not yet computed; curScale is only set on the Chromium path, so
     * invalidate() skips centring until the first layout has run.
     */
    private float curScale = -1;
    private int centerX = -1;
    private int centerY = -1;

    private float screenDensity;

    private boolean pageReady = false;

    /**
     * Each constructor uses the application context for both the WebView and the gesture detector,
     * so neither holds the activity context passed in.
     */
    public SystemMapWebView(Context context) {
        super(context.getApplicationContext());
        createGestureDetector(context.getApplicationContext());
    }

    public SystemMapWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        createGestureDetector(context.getApplicationContext());
    }

    public SystemMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
        createGestureDetector(context.getApplicationContext());
    }

    /**
     * Mirrors the origin into the page: null hides the "from" marker, and a focus request
     * re-enables one script-driven scroll. A station on this view's map is marked by its
     * system-map ID, and an MTR signage item is marked by its station ID if it has one. Anything
     * else, such as an item from the other map, hides the marker. Clearing the focus request means
     * later emissions of the same value do not re-enable scrolling.
     */
    Observer<P2PJP_StationOrPOI> originObserver = stationOrPOI -> {
        if (stationOrPOI == null) {
            unsetFromStation();
        } else if (stationOrPOI.isNeedsFocus()) {
            shouldHonorScriptRequestSelect = true;
        }

        if (stationOrPOI != null) {
            if (mapViewModel.ttpManager.getMapType(stationOrPOI) == mapType && stationOrPOI.getItem() instanceof AbstractStation) {
                setFromStation(((AbstractStation) stationOrPOI.getItem()).getIDForSystemMap());
                stationOrPOI.clearRequestFocus();
            } else if (mapType == TrainTripPlannerOriginDestinationManager.MapType.MTR && stationOrPOI.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                if (!TextUtils.isEmpty(stationOrPOI.getStationID())) {
                    setFromStation(stationOrPOI.getStationID());
                    stationOrPOI.clearRequestFocus();
                }
            } else {
                unsetFromStation();
            }
        }
    };

    /**
     * Same rules as originObserver, applied to the "to" marker for the destination.
     */
    Observer<P2PJP_StationOrPOI> destinationObserver = stationOrPOI -> {
        if (stationOrPOI == null) {
            unsetToStation();
        } else if (stationOrPOI.isNeedsFocus()) {
            shouldHonorScriptRequestSelect = true;
        }

        if (stationOrPOI != null) {
            if (mapViewModel.ttpManager.getMapType(stationOrPOI) == mapType && stationOrPOI.getItem() instanceof AbstractStation) {
                setToStation(((AbstractStation) stationOrPOI.getItem()).getIDForSystemMap());
                stationOrPOI.clearRequestFocus();
            } else if (mapType == TrainTripPlannerOriginDestinationManager.MapType.MTR && stationOrPOI.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                if (!TextUtils.isEmpty(stationOrPOI.getStationID())) {
                    setToStation(stationOrPOI.getStationID());
                    stationOrPOI.clearRequestFocus();
                }
            } else {
                unsetToStation();
            }
        }
    };

    /**
     * The view model is scoped to the activity, so every map view under it shares one ttpManager.
     * Only the view whose type matches the current map type is visible, and any popup is closed
     * when the type changes. The MTR minimum-scale factor comes from an integer resource in
     * percent, divided by 100; LR uses fixed factors 1 and 0.5. Any other map type throws.
     */
    public void init(TrainTripPlannerOriginDestinationManager.MapType mapType, P2PJP_MapViewFragment fragment, MapViewControls controls, Handler handler, MTRPopupMenuEventHandler menuEventHandler) {
        this.mapType = mapType;
        this.mapViewModel = ViewModelProviders.of(fragment.getActivity()).get(P2PJP_MapViewModel.class);
        this.controls = controls;
        this.handler = handler;

        mapViewModel.ttpManager.getMapType().observe(fragment, newMapType -> {
            setVisibility(newMapType == this.mapType ? View.VISIBLE : View.INVISIBLE);
            hidePopup();
        });

        this.fragment = fragment;

        screenDensity = StaticTool.getScreenDensity(fragment.getActivity());

        popupMenu = new MTRPopupMenu(mapType, fragment, menuEventHandler);

        if (mapType == TrainTripPlannerOriginDestinationManager.MapType.MTR) {
            setupSystemMapView(MTR_CENTER_X, MTR_CENTER_Y);

            float minZoomingScale = (float) getResources().getInteger(R.integer.jp_map_initial_scale) / 100;
            loadSystemMap(SYSTEM_MAP_HEIGHT_MTR, Tools.getSystemMapPath(), minZoomingScale, 1f);
        } else if (mapType == TrainTripPlannerOriginDestinationManager.MapType.LR) {
            setupSystemMapView(LR_CENTER_X, LR_CENTER_Y);
            loadSystemMap(SYSTEM_MAP_HEIGHT_LR, "file:///android_asset/lr_map/system_map_lr.html", 1f, 0.5f);
        } else {
            throw new IllegalArgumentException("Unknown Map Type");
        }
    }

    /**
     * Removes itself from a FrameLayout parent and drops its clients before the WebView is
     * destroyed; the picture listener is only set on older WebViews, so only those clear it.
     */
    @Override
    public void destroy() {
        if (getParent() instanceof FrameLayout) {
            ((FrameLayout) getParent()).removeView(this);
        }
        setWebViewClient(null);
        if (!isChromiumWebView) {
            setPictureListener(null);
        }
        super.destroy();
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setupSystemMapView(final int centerX, final int centerY) {

        this.centerX = centerX;
        this.centerY = centerY;

        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading url = " + url);
                return handleURLLoad(url);
            }

            // On API 24 and later this overload is called; it reuses the same URL parsing.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleURLLoad(request.getUrl().toString());
            }

            // The map page reports taps via "station://id.x.y" and "position://x.y" URLs
            private boolean handleURLLoad(String url) {
                Log.d(TAG, "shouldOverrideUrlLoading url = " + url);

                if (url.startsWith("station://")) {
                    String[] parts = url.substring("station://".length()).split("\\.");
                    selectStation(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                }

                if (url.startsWith("position://")) {
                    String[] parts = url.substring("position://".length()).split("\\.");
                    selectPosition(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                }

                // Returning true cancels every navigation, so the page stays loaded and the URL is
                // only used as a message.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
            }

            // The page-ready work is triggered here, because onPageFinished does nothing; this may
            // run on every zoom, so onPageReady must be safe to repeat.
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                onPageReady();

                hidePopup();
                Log.d(TAG, "onScaleChanged: " + newScale);
            }
        });

        if (!isChromiumWebView) {
            // Older WebViews only: picture updates are throttled to one per second. Each accepted
            // one reapplies the intended zoom limits and schedules a centring attempt one second
            // later, which does nothing once the map has been centred.
            this.setPictureListener(new PictureListener() {
                private static final long MIN_EVENT_INTERVAL = 1000;
                private long lastFireTime = 0;

                @Override
                public void onNewPicture(WebView view, Picture picture) {
                    long cur = System.currentTimeMillis();
                    if (cur - lastFireTime < MIN_EVENT_INTERVAL) {
                        return;
                    }
                    lastFireTime = cur;
                    SystemMapWebView aView = (SystemMapWebView) view;
                    MapTool.updateZoomSetting(view, aView.getIntendedMinScale(), aView.getIntendedMaxScale());

                    (new Handler()).postDelayed(() -> showMapCenterPosition(SystemMapWebView.this.getScale(), centerX, centerY), 1000);
                }
            });
        }
    }

    /**
     * On Chromium WebViews each redraw tries to centre the map once the centre and scale are
     * known; hasMoveToCenter makes every call after the first do nothing.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (isChromiumWebView && centerX != -1 && centerY != -1 && getCurScale() != -1) {
            showMapCenterPosition(getCurScale(), centerX, centerY);
        }
    }

    /**
     * Marks the map as centred within the UI-thread runnable, before the delayed scroll runs, so
     * any further calls return early. The isInitZoomIn resource picks whether showPositionMTR
     * clamps to the scroll range; older WebViews also zoom in twice when it is set. The first call
     * through here also asks the fragment for the device location, once.
     */
    public synchronized void showMapCenterPosition(float scale, int centerX, int centerY) {
        if (hasMoveToCenter()) {
            return;
        }

        if (fragment.getActivity() == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(() -> {
            (new Handler()).postDelayed(() -> {
                // The activity may be gone by the time the 200 ms delay ends.
                if (fragment.getActivity() == null) {
                    return;
                }
                if (getResources().getBoolean(R.bool.isInitZoomIn)) {
                    showPositionMTR(scale, centerX, centerY, false);
                } else {
                    showPositionMTR(scale, centerX, centerY, true);
                }
            }, 200);

            setHasMoveToCenter();

            if (!isChromiumWebView
                    && getResources().getBoolean(R.bool.isInitZoomIn)) {
                this.zoomIn();
                this.zoomIn();
            }
        });

        if (shouldTryGetLocation) {
            fragment.getLocationForSystemMapView();
            shouldTryGetLocation = false;
        }
    }

    @SuppressLint("AddJavascriptInterface")
    public void loadSystemMap(int systemMapHeight, String path, float minScaleRate, float maxScaleRate) {

        final int systemHigh = systemMapHeight;

        final JSTool jsTool = new JSTool();
        this.addJavascriptInterface(jsTool, "JSTool");

        final float finalMinScaleRate = minScaleRate;
        final float finalMaxScaleRate = maxScaleRate;

        final String finalPath = path;

        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The popup is given this view's size before any station can be tapped.
                        popupMenu.setUpMenuParam(SystemMapWebView.this);

                        // Scale limits are kept apart: if the minimum is above the maximum, or the
                        // ratio is below 1.5, the maximum becomes 1.5 times the minimum. Example:
                        // with screen density 2 and max factor 0.5, maxScale is 1.0; if minScale
                        // is 0.9 the ratio is 1.11, so maxScale becomes 1.35.
                        float minScale = MapTool.getInitialScale(SystemMapWebView.this.getHeight(),
                                systemHigh) * finalMinScaleRate;
                        float maxScale = finalMaxScaleRate * screenDensity;

                        if(minScale > maxScale){
                            maxScale = minScale * 1.5f;
                        }

                        if ((maxScale / minScale) < 1.5) {
                            maxScale = minScale * 1.5f;
                        }

                        // The page receives scales in CSS pixels, so device-pixel values are
                        // divided by density; with the numbers above and density 2, init = (1.35 +
                        // 0.9) / 2 / 2 = 0.5625. curScale keeps the device-pixel midpoint (1.125)
                        // for centring.
                        if (isChromiumWebView) {
                            jsTool.setInitScale((maxScale + minScale) / 2 / screenDensity);
                            jsTool.setMinScale(minScale / screenDensity);
                            jsTool.setMaxScale(maxScale / screenDensity);
                            setCurScale((maxScale + minScale) / 2);
                        } else {
                            setIntendedMinScale(minScale);
                            setIntendedMaxScale(maxScale);
                            // setInitialScale takes a percentage, rounded up: a minScale of 0.9
                            // gives 90.
                            int p = (int) Math.ceil(minScale * 100);
                            setInitialScale(p);
                        }

                        loadUrl(finalPath);
                        // Removing the listener makes the scale setup and loadUrl run only on the
                        // first layout.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * The layout params must be FrameLayout.LayoutParams; only the top margin is changed, to push
     * the map down.
     */
    public void setPosition(int top) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
        lp.setMargins(0, top, 0, 0);
        setLayoutParams(lp);
    }

    /**
     * Requests a new layout only when the margin actually changes, so repeated calls during
     * scrolling cost nothing.
     */
    public void resetPosition() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
        if (lp.topMargin != 0) {
            lp.setMargins(0, 0, 0, 0);
            setLayoutParams(lp);
        }
    }

    /**
     * Runs on the handler and only if this view's map is the current one. It converts page
     * coordinates to on-screen ones as page * scale - scroll, plus the top margin. Example: x =
     * 300, scale 2, scrollX 100 gives 500.
     */
    public void selectStation(final String stationID, final int x, final int y) {
        handler.post(() -> {
            if(mapViewModel.ttpManager.getCurrentMap() == mapType) {
                float scale = getScale();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                int x1 = (int) (x * scale) - getScrollX();
                int y1 = (int) (y * scale) - getScrollY() + lp.topMargin;
                Log.d(TAG, "handleStationSelect()- getScrollX()=" + getScrollX() + " getScrollY()=" + getScrollY());
                popupMenu.show(x1, y1, stationID);
            }
        });
    }

    /**
     * Both flags start true/false so the location request and the nearby-station observer each
     * happen only once per view.
     */
    private boolean shouldTryGetLocation = true;
    private boolean nearbyObserverAdded = false;
    /**
     * Registers the origin/destination observers after the page can take script calls; repeating
     * observe with the same observer and owner does not add a second subscription. The nearby
     * focus is wanted only on the fragment's first showing, and not when an origin or destination
     * on this map is already chosen. That choice is captured on the first call and kept by the one
     * nearby observer.
     */
    public void onPageReady() {
        pageReady = true;

        mapViewModel.ttpManager.getOrigin().observe(fragment, originObserver);
        mapViewModel.ttpManager.getDestination().observe(fragment, destinationObserver);

        boolean needNearbyFocus = fragment.isFirstTime;

        if (mapViewModel.hasSelectedOrigin() && mapViewModel.ttpManager.getMapType(mapViewModel.getOrigin()).equals(mapType)) {
            needNearbyFocus = false;
        }

        if (mapViewModel.hasSelectedDestination() && mapViewModel.ttpManager.getMapType(mapViewModel.getDestination()).equals(mapType)) {
            needNearbyFocus = false;
        }
        boolean finalNeedNearbyFocus = needNearbyFocus;

        if (!nearbyObserverAdded) {
            nearbyObserverAdded = true;
            mapViewModel.getNearbyStation(mapType).observe(fragment, stationID -> {
                if (stationID != null) showNearbyStation(finalNeedNearbyFocus, handler, stationID);
            });
        }
    }

    /**
     * Marks the nearby station in the page and re-enables one script-driven scroll. If focus is
     * wanted, after 400 ms it clears any selection and simulates a click on that station, unless
     * the user has touched the map by then.
     */
    public void showNearbyStation(boolean needNearbyFocus, Handler handler, AbstractStation stationID) {
        shouldHonorScriptRequestSelect = true;

        this.runJavaScript(String.format("setNearbyStation(%s)", stationID.getIDForSystemMap()));

        if (needNearbyFocus) {
            handler.postDelayed(() -> {
                if (!touchedMap) {
                    try {
                        runJavaScript("hideStationSelection()");
                        runJavaScript(String.format("clickStationByID(%s)", stationID.getIDForSystemMap()));
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                }
            }, 400);
        }

        this.invalidate();
    }

    /**
     * Ignored once the user has touched the map, unless a focus request re-enabled it; each
     * honoured request uses up the permission.
     */
    public void selectPosition(final int x, final int y) {
        if (touchedMap && !shouldHonorScriptRequestSelect) {
            return;
        }

        handler.post(() -> showPositionMTR(SystemMapWebView.this.getScale(), x, y, false));
        shouldHonorScriptRequestSelect = false;
    }

    /**
     * Works out a top-left scroll that centres page point (x, y) and moves it up by 71
     * density-independent pixels. Example: a view of 1080x1920, scale 2 and density 3 gives w =
     * 540 and h = 960. For x = 1465 and y = 1567, poX = 1195 and poY = 1087 - 106 = 981, which
     * become 2390 and 1962 in device pixels. The left and top edges are always held at 0 or above.
     */
    public void showPositionMTR(float scale, int x, int y, boolean needResetScaleAsZoom) {
        int widthInDevicePix = getWidth();
        int heightInDevicePix = getHeight();
        Log.d(TAG, "WebView Size:" + widthInDevicePix + " " + heightInDevicePix);

        int w = (int) (getWidth() / scale);
        int h = (int) (getHeight() / scale);

        int poX = Math.max(0, x - (w / 2));
        int poY = y - (h / 2);

        int tabBarHeight = (int) ((71f / scale) * screenDensity);
        poY -= tabBarHeight;
        poY = poY < 0 ? 0 : poY;

        poX = (int) (scale * poX);
        poY = (int) (scale * poY);

        // The right and bottom clamps use the content size times scale minus the view size; the
        // horizontal one is skipped when the scroll range is not yet known (0).
        if (needResetScaleAsZoom || isChromiumWebView) {
            int correctedMaxScrollX = (int) (this.computeHorizontalScrollRange() * scale);
            int correctedMaxScrollY = (int) (this.getContentHeight() * scale);

            if (correctedMaxScrollX > 0) {
                int maxScrollX = correctedMaxScrollX - widthInDevicePix;
                maxScrollX = maxScrollX < 0 ? 0 : maxScrollX;
                poX = poX > maxScrollX ? maxScrollX : poX;
            }

            int maxScrollY = correctedMaxScrollY - heightInDevicePix;
            maxScrollY = maxScrollY < 0 ? 0 : maxScrollY;
            poY = poY > maxScrollY ? maxScrollY : poY;
        }

        LogUtil.Debug(TAG, "scrollTo scale = " + scale + " pox = " + poX + " poY = " + poY);
        scrollTo(poX, poY);
    }

    private void setHasMoveToCenter() {
        hasMoveToCenter = true;
    }

    private boolean hasMoveToCenter() {
        return hasMoveToCenter;
    }

    private float getIntendedMinScale() {
        return intendedMinScale;
    }

    private void setIntendedMinScale(float intendedMinScale) {
        this.intendedMinScale = intendedMinScale;
    }

    private float getIntendedMaxScale() {
        return intendedMaxScale;
    }

    private void setIntendedMaxScale(float intendedMaxScale) {
        this.intendedMaxScale = intendedMaxScale;
    }

    private float getCurScale() {
        return curScale;
    }

    private void setCurScale(float curScale) {
        this.curScale = curScale;
    }

    /**
     * Only onScroll acts: a drag closes the popup, marks the map as touched, hides the map
     * controls and turns off script scrolling. On Chromium it also removes any top margin added by
     * setPosition.
     */
    private void createGestureDetector(Context context) {
        gd = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent event) {

            }

            @Override
            public boolean onScroll(MotionEvent event1, MotionEvent event2, float v, float v1) {
                popupMenu.hide();
                popupMenu.reset();
                mapViewModel.isTouchingOnMap.setValue(true);
                touchedMap = true;
                controls.hideControls();
                shouldHonorScriptRequestSelect = false;

                if (isChromiumWebView) {
                    resetPosition();
                }

                return false;
            }

            @Override
            public boolean onDown(MotionEvent event) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {

            }

            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float v, float v1) {
                return false;
            }
        });
    }

    /**
     * Also controls canTouch, so disabling zoom blocks all touch input, not only pinch zoom.
     */
    public void setMapViewEnableZoom(boolean enable) {
        getSettings().setSupportZoom(enable);
        getSettings().setBuiltInZoomControls(enable);

        canTouch = enable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return true;
        }

        // Touch down closes the popup and marks the map touched; touch up ends the touching state
        // and brings the controls back.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            popupMenu.hide(true);
            popupMenu.reset();
            touchedMap = true;
            shouldHonorScriptRequestSelect = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mapViewModel.isTouchingOnMap.setValue(false);
            touchedMap = true;
            controls.showControls();
            shouldHonorScriptRequestSelect = false;
        }

        // Every event goes to the gesture detector for drag detection and then to the WebView for
        // its own scrolling and zooming.
        gd.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * evaluateJavascript exists from KitKat; older versions run the script through a javascript:
     * URL.
     */
    public void runJavaScript(String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(js, null);
        } else {
            this.loadUrl("javascript:" + js);
        }
    }

    public void hidePopup() {
        popupMenu.hide();
        popupMenu.reset();
    }

    /**
     * Calls made before the page is ready are dropped; the observers registered in onPageReady
     * replay the current value after that.
     */
    public void setFromStation(String stationID) {
        if (!pageReady) return;
        runJavaScript("setFromStation('" + stationID + "');");
    }

    /**
     * Unlike the setters, this is not guarded by pageReady.
     */
    public void unsetFromStation() {
        runJavaScript("hideStation('from');");
        runJavaScript("resetSelectedFromStation();");
    }

    public void setToStation(String stationID) {
        if (!pageReady) return;
        runJavaScript("setToStation('" + stationID + "');");
    }

    public void unsetToStation() {
        runJavaScript("hideStation('to');");
        runJavaScript("resetSelectedToStation();");
    }

    public void reset() {
        runJavaScript("reset()");
    }

    /**
     * While an accessibility service is running, zoom and touch are turned off and any popup is
     * closed. The WebView itself is always excluded from accessibility.
     */
    public void setUpMapViewContentDescription() {
        AccessibilityTool.emptyAccessibility(SystemMapWebView.this);
        if (AccessibilityTool.checkIsRunning(fragment.getActivity())) {
            setMapViewEnableZoom(false);
            hidePopup();
        } else {
            setMapViewEnableZoom(true);
        }
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
