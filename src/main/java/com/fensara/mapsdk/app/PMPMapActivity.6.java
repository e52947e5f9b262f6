package com.fensara.mapsdk.app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.a_2;
import com.zenmeria.pmpmap.DebugLogger;
import com.zenmeria.pmpmap.LocationHelper;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.pmpmap.app.ErrorType;
import com.zenmeria.pmpmap.app.PMPCouponInfoActivity;
import com.zenmeria.pmpmap.app.PMPShareLocationActivity;
import com.zenmeria.pmpmap.app.ViewMode;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.datamodel.PathNode;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.network.PMPNetworkManger;
import com.zenmeria.pmpmap.ui.CalibrationProgressBarView;
import com.zenmeria.pmpmap.ui.ErrorHeaderView;
import com.zenmeria.pmpmap.ui.ProximityView;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.utils.APIProgressDialogManager;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PMPMapActivity extends Cocos2dxActivity implements a_2.c_2, PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {
    PMPNetworkManger.OnResponseHandler orh_GetPlayableGiftBox;

    /**
     * Static, so the open-once guard is shared by every instance of this activity.
     */
    public static boolean OPENED_GIFTBOX;

    /**
     * volatile makes a write from one thread visible to the handler callbacks that read it.
     */
    private static volatile boolean isEngineInitFinish;
    GoogleMap outdoorMap;
    boolean isOutdoorMapLoaded;

    private Marker curLocationMarker;
    private boolean isGoogleMapLocateMeClicked;
    private String travelingMode;
    private int waitForJsonCount;
    private ArrayList<PathResult> currentSearchResult;

    /*
     * 0 = Normal Search
     * 1 = Share Location Search
     */
    public int currentSearchPathMode;

    protected Pois selectedPOI;

    ErrorType currentErrorType;

    protected boolean isIndoorMode;
    protected MapState mapState;

    float currentCalibationProgress;
    private boolean isNavigating;

    private boolean isEng;

    private RelativeLayout rl_loading;
    private boolean locateMe;
    private FrameLayout fl_offline_view;
    private int gServicesStatus;

    private float deviceDensity;

    CalibrationProgressBarView calibrationProgressBar;
    TextView debugTextView;
    private ErrorHeaderView ehv_no_escalator;
    private ListView lv_search;
    private PMPMapConfig mMapConfig;
    private ProximityView pv_banner;
    private RelativeLayout rl_search;
    private SearchOverView sov_overview;

    private void showSearchTable() {
        // A zero-duration animation first moves the list up by its own height, then it slides back
        // to 0 over 300 ms. If the list has no height yet, nothing visibly slides.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(lv_search, "translationY", -lv_search.getHeight());
        moveIn.setInterpolator(new AccelerateDecelerateInterpolator());
        moveIn.setDuration(0);
        moveIn.start();

        lv_search.setVisibility(View.VISIBLE);
        ObjectAnimator moveOut = ObjectAnimator.ofFloat(lv_search, "translationY", 0);
        moveOut.setInterpolator(new AccelerateDecelerateInterpolator());
        moveOut.setDuration(300);
        moveOut.start();
    }


    /**
     * Needs a target POI with at least one node id and a non-empty search result. The first search
     * result is taken as the route.
     */
    private boolean startNavigation(Pois targetPOI) {
        if (targetPOI.getNodeIds().size() > 0 && this.currentSearchResult != null && this.currentSearchResult.size() > 0) {

            isNavigating = true;
            // Map mode 1 is what getCurrentViewMode treats as navigation.
            mMapConfig.pmpSetMapMode(1);
            mMapConfig.pmpSetIsEnableOverViewMode(false);
            HashMap<String, Object> param = new HashMap<>();
            PathResult pathResult = currentSearchResult.get(0);
            StringBuffer pathIds = new StringBuffer();
            // Node ids are joined with commas and no trailing comma. For example, nodes 12, 15 and
            // 20 give "12,15,20".
            for (int i = 0; i < pathResult.getPathNodes().size(); i++) {
                pathIds.append(((PathNode) pathResult.getPathNodes().get(i)).getCurrentVertex().getNode_id());
                if (i != (pathResult.getPathNodes().size() - 1)) {
                    pathIds.append(',');
                }
            }
            // The analytics id comes from selectedPOI, not targetPOI, and is narrowed to int.
            param.put("poiId", (int) selectedPOI.getId());
            param.put("pathIds", pathIds.toString());
            param.put("distance", mMapConfig.pmpGetLastSearchTotalDistance());
            param.put("duration", mMapConfig.pmpGetLastSearchTotalTimeInSec());
            AnalyticsLogger.getInstance().logEvent("NAVIGATION_START", param);

            return true;
        }
        return false;
    }

    private void updateGoogleNavigationPath(final Pois targetPOI) {

        // Existing polylines are cleared before the null checks, so an old route is removed even
        // when this returns early.
        clearPolyLine();
        LocationHelper locationHelper = LocationHelper.getInstance((Context) this);

        if (targetPOI == null || locationHelper.getLastLocation(this) == null) {
            return;
        }
        Location lastLocation = locationHelper.getLastLocation(this);

        if (outdoorMap != null && isOutdoorMapLoaded) {
            MarkerOptions markerOne = new MarkerOptions().position(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.pin));
            outdoorMap.addMarker(markerOne);
            MarkerOptions markerTwo = new MarkerOptions().position(
                    new LatLng(23.232312, 22.323223)).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.pin));
            outdoorMap.addMarker(markerTwo);
        }
        // two params: origin and destination
        String params = "origin=" + lastLocation.getLatitude() + "," + lastLocation.getLongitude() + "&"
                + "destination=" + 23.232312 + "," + 22.323223 +
                "&travelMode" + travelingMode;

        // Output format
        String output = "sensor=false";

        String parameters = params + "&" + output;
    }

    private void updateMapState() {
        // The indoor flag must be set on mapState before the native update reads it.
        mapState.setIndoor(isIndoorMode);
        nativeUpdateMapState();
    }

    /**
     * Expects currentSearchResult to be non-null, and selectedPOI as well in mode 0.
     */
    private void updateOverviewText() {
        sov_overview.setTotalNumberOfResult(currentSearchResult.size());
        sov_overview.setRouteDistance(calculateDistance() + getString(R.string.PMPMAP_METER));
        String name;
        if (currentSearchPathMode == 0)
            name = PMPUtil.getLocalizedString(selectedPOI.getName());
        else
            name = getResources().getString(R.string.PMPMAP_SHARE_DROPPED_PIN);
        sov_overview.setDestName(name);
        // The singular unit is used only for exactly "1"; "0" takes the plural.
        if (calculateTimeInMin().equals("1"))
            sov_overview.setTime(calculateTimeInMin() + getString(R.string.PMPMAP_MIN));
        else
            sov_overview.setTime(calculateTimeInMin() + getString(R.string.PMPMAP_MINS));
    }

    private void updateProximityViewIfNeeded() {
        if (pv_banner.getVisibility() == View.VISIBLE) {
            int mapMode = mMapConfig.pmpGetMapMode();
            if (mapMode == 0 || mapMode == 2) {
                // Offsets are in dp scaled by density: 44 dp in modes 0 and 2, 95 dp otherwise. At
                // density 2.0 that is 88 px and 190 px.
                pv_banner.setY(44 * deviceDensity);
            } else {
                pv_banner.setY(95 * deviceDensity);
            }
        }
    }

    /**
     * Nothing happens without a location or when Google Play services did not report SUCCESS.
     */
    private void updateUserGPSLocation(Location loc) {

        if (loc == null || gServicesStatus != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            return;
        }
        LatLng latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
        // The marker is created lazily on the first fix after the map has loaded. Fixes that
        // arrive before that are dropped and retried on the next update.
        if (curLocationMarker == null) {
            if (outdoorMap != null && isOutdoorMapLoaded) {
                MarkerOptions markerOne = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.outdoor_indicator));
                curLocationMarker = outdoorMap.addMarker(markerOne);
            }
        } else {
            curLocationMarker.setPosition(latlng);
        }

        if (locateMe && outdoorMap != null && isOutdoorMapLoaded) {
            isGoogleMapLocateMeClicked = true;
            // Only while locateMe is on, the camera follows each fix at zoom 19.2.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, 19.2f);
            outdoorMap.animateCamera(cameraUpdate);
        }
    }


    /**
     * Polls every 500 ms for the native map config, for up to 40 attempts (40 × 500 ms = 20
     * seconds). waitForJsonCount goes up before each retry is scheduled, so after the 40th retry
     * the next call takes the timeout branch. The counter is not reset here.
     */
    private void waitForJsonDownload() {
        /* It will check for json data is ready or not.
         * If json data is not ready, it will wait 20 seconds to parse json data
         */

        if (waitForJsonCount < 40) {
            waitForJsonCount++;
            //wait 500ms and detect for json data
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PMPDataManager dataManger = PMPDataManager.getSharedPMPManager(PMPMapActivity.this);

                    // A non-null native map config is the readiness signal. Until it appears, the
                    // runnable schedules itself again.
                    if (mMapConfig.pmpGetNativeMapConfig() != null) {
                        // Gift box drawing is reset before the coupon JSON is parsed again, so the
                        // drawn gift boxes come from the latest parse.
                        mMapConfig.pmpResetDrawGiftBox();

                        if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse() != null) {
                            if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject() != null) {
                                String jsonStr = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject().toString();
                                mMapConfig.pmpNativeParseCouponJson(jsonStr);
                            }
                        }

                        // TextUtils.isEmpty covers both null and "", so the member id passed on is
                        // never null; it falls back to an empty string.
                        if(!TextUtils.isEmpty(PMPMapConfig.getPMPMTRClubId())){
                            mMapConfig.pmpSetMemberId(PMPMapConfig.getPMPMTRClubId());
                        }else{
                            mMapConfig.pmpSetMemberId("");
                        }

                        // reload runs before the response data is read in either branch below.
                        dataManger.reload();

                        // If the engine has already started, only the map JSON is parsed and then
                        // init is reported as finished. Otherwise the map and coupon JSON are
                        // parsed, and the config is applied before the quick pick is refreshed.
                        if (isEngineInitFinish) {
                            // started
                            if (dataManger.getResponseData() != null) {
                                String jsonStr = dataManger.getResponseData().getJsonObject().toString();
                                mMapConfig.pmpNativeParseJson(jsonStr);
                            }
                            onMapInitFinished();

                        } else {
                            // not started.

                            if (dataManger.getResponseData() != null) {
                                String jsonStr = dataManger.getResponseData().getJsonObject().toString();
                                mMapConfig.pmpNativeParseJson(jsonStr);
                            }

                            if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse() != null) {
                                if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject() != null) {
                                    String jsonStr = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject().toString();
                                    mMapConfig.pmpNativeParseCouponJson(jsonStr);
                                }
                            }

                            mMapConfig.applyNewConfig();
                            refreshQuickPick();
                        }
                    } else {
                        //if json data is not ready, retry again
                        waitForJsonDownload();
                    }

                }
            }, 500);
        } else {
            //timed out waiting for json data
            PMPDataManager dataManger = PMPDataManager.getSharedPMPManager(this);
            // On timeout the offline view is hidden and the flow goes on with whatever response
            // data is held.
            fl_offline_view.setVisibility(View.GONE);

            if (isEngineInitFinish) {
                onMapInitFinished();
            } else {
                String jsonStr = dataManger.getResponseData().getJsonObject().toString();
                mMapConfig.pmpNativeParseJson(jsonStr);

                mMapConfig.applyNewConfig();
                refreshQuickPick();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is fixed inside super.attachBaseContext, so the wrapper must be chosen
        // here. ViewPump is used from Android 10 (Q) on, and Calligraphy on older versions.
        super.attachBaseContext((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? ViewPumpContextWrapper.wrap(newBase)
                : CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * May be called from any thread, so the append is posted to the UI thread. Text is appended
     * only while the debug view is visible.
     */
    public void debugLog(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugTextView.getVisibility() == View.VISIBLE) {
                    debugTextView.append(str + "\\n");
                    // Scrolls so the last line sits at the bottom of the view. For example, 30
                    // lines of 20 px give 600 px; in a 400 px view that is a scroll of 200 px.
                    int scrollAmount = debugTextView.getLayout().getLineTop(debugTextView.getLineCount())
                            - debugTextView.getHeight();
                    // if there is no need to scroll, scrollAmount will be <=0
                    if (scrollAmount > 0)
                        debugTextView.scrollTo(0, scrollAmount);
                    else
                        debugTextView.scrollTo(0, 0);
                }

            }
        });

    }

    public void debugVILog(String str) {
        DebugLogger.log(PMPMapActivity.this, str);
    }

    /**
     * The static OPENED_GIFTBOX flag is set before posting to the UI thread, so repeated presses
     * start at most one coupon screen while the flag stays true.
     */
    public void didGiftBoxPress(String giftboxId, boolean isGiftBoxInTheArea, int status) {

        if (!OPENED_GIFTBOX) {        // Check if a gift box is opened

            OPENED_GIFTBOX = true;        // Set gift is opened
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), PMPCouponInfoActivity.class);
                    intent.putExtra("key_lang", isEng);

                    if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse() != null) {

                        if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject() != null) {
                            String jsonStr = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject().toString();
                            try {
                                JSONObject resJson = new JSONObject(jsonStr);
                                // getJSONArray throws when "giftbox_markers" is missing. The catch
                                // below then logs the error, and no coupon screen is started.
                                JSONArray markers = resJson.getJSONArray("giftbox_markers");
                                for (int i = 0; i < markers.length(); i++) {
                                    JSONObject markerJson = markers.getJSONObject(i);
                                    // Only the first marker whose id matches is used. If no marker
                                    // matches, or it has no "mtr_club" field, the club extra is
                                    // absent or false.
                                    if (markerJson.optString("id").equals(giftboxId)) {
                                        intent.putExtra("PMP_IS_CLUB_GIFTBOX", markerJson.optBoolean("mtr_club", false));
                                        break;
                                    }
                                }
                                intent.putExtra("PMP_CAMPAIGN_ID", resJson.optString("campaign_id"));
                                intent.putExtra("PMP_GIFT_BOX_ID", giftboxId);
                                intent.putExtra("PMP_GIFT_BOX_STATUS", status);
                                intent.putExtra("PMP_GB_IS_IN_THE_AREA", isGiftBoxInTheArea);
                                // "Take me to" is offered only when the user is outside the gift
                                // box area, a current location is available and the search bar is
                                // visible.
                                intent.putExtra("PMP_ENABLE_TAKE_ME_TO", isGiftBoxInTheArea ? false : mMapConfig.pmpIsCurrentLocationAvailable() && rl_search.getVisibility() == View.VISIBLE);
                                // Request code 1638 lets the result be told apart from the share
                                // list (1911).
                                startActivityForResult(intent, 1638);
                            } catch (JSONException e) {
                                Log.e("Error", "Json Error: ", e);
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * The coupon JSON is parsed again so the native side matches the stored response. Once the map
     * scene has started, playable gift boxes are fetched again; otherwise the progress dialog is
     * dismissed.
     */
    public void finishCouponVC() {

        if (PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse() != null) {

            if (PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject() != null) {
                String jsonStr = PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject().toString();
                mMapConfig.pmpNativeParseCouponJson(jsonStr);
            }
        }

        if (mMapConfig.pmpIsMapSceneStarted()) {
            //Get playable giftbox again
            PMPMapSDK.doGetPlayableGiftBox(getApplicationContext(), orh_GetPlayableGiftBox);
        } else {
            APIProgressDialogManager.dismissProgressDialog();
        }
    }

    /**
     * Overview mode is checked before navigation, so overview wins when both are set. With none of
     * the three flags set, the current location view is returned.
     */
    public ViewMode getCurrentViewMode() {
        boolean isEnableOverViewMode = mMapConfig.pmpIsEnableOverViewMode();
        boolean enablePreviewMode = mMapConfig.pmpIsPreviewModeEnabled();
        int mapMode = mMapConfig.pmpGetMapMode();

        boolean isNavigationMode = mapMode == 1;
        if (!isNavigationMode && !isEnableOverViewMode && !enablePreviewMode) {
            return ViewMode.ViewModeShowCurrentLocation;
        } else if (isEnableOverViewMode) {
            return ViewMode.ViewModeShowDestination;
        } else if (isEnableOverViewMode && enablePreviewMode) {
            return ViewMode.ViewModeShowRoute;
        } else if (isNavigationMode) {
            return ViewMode.ViewModeNavigation;
        } else {
            return ViewMode.ViewModeShowCurrentLocation;
        }
    }

    public Pois getSelectedPOI() {
        return selectedPOI;
    }

    public void goShareList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(PMPMapActivity.this, PMPShareLocationActivity.class);
                i.putExtra("key_lang", isEng);
                startActivityForResult(i, 1911);
            }
        });

    }

    public void handleSharingPath(String url) {
        Log.e("PMPMapActivity", "android handleSharingPath : " + url);
        mMapConfig.pmpHandleSharingPath(url);
    }

    public void handleSharingStrAfterMapSceneInit() {
        // The deep link is used once and is cleared after handling so it is not replayed.
        if (!TextUtils.isEmpty(PMPMapConfig.getWayFindingDeepLink())) {
            handleSharingPath(PMPMapConfig.getWayFindingDeepLink());
            PMPMapConfig.setWayFindingDeepLink("");
        }
    }

    public void hideCalibrationErrorMessage() {
        // Clear the calibration error header if it is shown
        if (this.currentErrorType == ErrorType.CalibratingOrientation) {
            this.showErrorHeader(ErrorType.None);
        }
        calibrationProgressBar.setVisibility(View.GONE);
    }

    public void hideCalibrationPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentCalibationProgress = 0.0f;
                hideCalibrationErrorMessage();
            }
        });

    }

    public void hideChangeEscalatorDirectionBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_no_escalator != null) {
                    // The banner hides after a 1.5 second delay rather than at once.
                    ehv_no_escalator.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ehv_no_escalator.setVisibility(View.GONE);
                        }

                    }, 1500);
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

}
