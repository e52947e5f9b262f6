package com.fensara.mapsdk.app;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.zenmeria.pmpmap.DeviceMotionManager;
import com.zenmeria.pmpmap.LocationAlertManager;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.pmpmap.app.PMPLineInfoActivity;
import com.zenmeria.pmpmap.app.PMPSearchActivity;
import com.zenmeria.pmpmap.CompassManager;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.network.CouponApi;
import com.zenmeria.pmpmap.network.PMPNetworkManger;
import com.zenmeria.pmpmap.ui.BottomHolderView;
import com.zenmeria.pmpmap.ui.FlowLayout;
import com.zenmeria.pmpmap.ui.OverlayAlertView;
import com.zenmeria.pmpmap.ui.PathInfoView;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.utils.PMPFocusService;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmap.widget.BoundedLinearLayout;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

import utils.ViewUtils;

/**
 * Map screen built on a Cocos2dx activity that also hosts an outdoor GoogleMap and reacts to
 * PMPMapConfig map mode changes. Receivers, sensors and the service are registered and released
 * across paired lifecycle callbacks, so adding a registration means adding its matching release.
 */
public class PMPMapActivity extends Cocos2dxActivity implements
    ActivityCompat.OnRequestPermissionsResultCallback,
    PMPMapConfig.MapModeChangeCallback,
    OnMapReadyCallback {

    CompassManager compassManager;
    private ArrayList<Pois> pois;
    private BroadcastReceiver receiver;
    protected Pois selectedPOI;
    private boolean locateMe;
    private ArrayList<PathResult> currentSearchResult;
    private boolean isDeviceSupportCompass;
    private int currentPathMode;
    public int currentSearchPathMode;
    private boolean isEng;
    private BroadcastReceiver proximityOutzoneReceiver;
    private BroadcastReceiver proximityInzoneReceiver;
    private BroadcastReceiver pushReceiver;
    private boolean isOverViewModeEnable;
    private final LatLng SWIRE_PIN_LOCATION;
    private Marker selectedPoiMarker;
    private float deviceDensity;
    private FlowLayout flowLayout;
    private SensorEventListener eventListener;
    private LinearLayout ll_quick_pick_container;
    private Button locateMeButton;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private PMPMapConfig mMapConfig;
    GoogleMap outdoorMap;
    OverlayAlertView overlayAlertView;
    private PathInfoView pathInfoView;
    private RelativeLayout quickPickContainer;
    private RelativeLayout rl_get_coupon_msg;
    private RelativeLayout rl_inbox_counter;
    private RelativeLayout rl_search;
    private SensorManager sensorManager;
    private SearchOverView sov_overview;
    private RadioGroup toggle;
    private TextView tv_inbox_counter;
    private BottomHolderView v_bottom_view;
    private boolean isNavigating;
    float x;
    float y;
    float floorId;
    private boolean isGoogleMapLocateMeClicked;
    private boolean continueNavigation;
    boolean isOutdoorMapLoaded;
    private final BroadcastReceiver mReceiver;
    private final BroadcastReceiver mNetworkStateChangeReceiver;
    private final BroadcastReceiver mVIReceiver;

    /**
     * Clears the selection only when a POI is selected, the mode is not 1 and neither overview
     * flag is set, so map taps in mode 1 or overview keep the current POI.
     */
    public void onDeselectPOI() {
        if (selectedPOI != null && mMapConfig.pmpGetMapMode() != 1 && !mMapConfig.pmpIsEnableOverViewMode()
            && !isOverViewModeEnable) {
            v_bottom_view.setBottomHolderStage(0);
            selectedPOI = null;
            if (selectedPoiMarker != null) {
                selectedPoiMarker.remove();
                // Nulling the field keeps onSelectPOI from removing the same marker a second time.
                selectedPoiMarker = null;
            }
        }
    }

    @Override
    public void onMapModeChanged(int mode) {

        // Views and window flags are changed here, so the work is posted to the UI thread whatever
        // thread the callback comes from.
        this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                updateProximityViewIfNeeded();

                switch (mode) {
                    case 1:
                        // The path panel is shown only when the last search returned at least one
                        // path; a null or empty result leaves the panels as they are.
                        if (currentSearchResult != null && currentSearchResult.size() > 0) {
                            v_bottom_view.setBottomHolderStage(2);
                            sov_overview.setVisibility(View.GONE);
                            pathInfoView.setVisibility(View.VISIBLE);
                            rl_search.setVisibility(View.GONE);
                            rl_get_coupon_msg.setVisibility(View.GONE);
                        }
                        // The screen is kept awake only in mode 1; modes 0 and 2 clear the flag,
                        // so leaving mode 1 always releases it.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        showNslBanner(false);
                        break;
                    case 2:
                        continueNavigation = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        showNslBanner(true);
                        break;
                    case 0:
                        // While isNavigating is set, mode 0 keeps the path and alert views
                        // visible.
                        if (!isNavigating) {
                            pathInfoView.setVisibility(View.GONE);
                            overlayAlertView.setVisibility(View.GONE);
                        }
                        continueNavigation = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        showNslBanner(!isOverViewModeEnable);
                        break;
                }
            }
        });


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        outdoorMap = googleMap;

        outdoorMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                // onSelectPOI checks this flag before adding a marker or moving the camera.
                isOutdoorMapLoaded = true;

                // 30 dp of padding in pixels, e.g. density 3.0 gives 90 px. Bounds with padding
                // need the map to be laid out, which is why this runs in onMapLoaded.
                int paddingInPx = (int) (deviceDensity * 30);
                CameraUpdate mapLocation = CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder()
                        .include(new LatLng(22.288249, 114.210049))
                        .include(new LatLng(22.285777, 114.213809))
                        .build(), paddingInPx);
                outdoorMap.animateCamera(mapLocation);
            }
        });


        outdoorMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        outdoorMap.getUiSettings().setMapToolbarEnabled(false);


        /* Add Ground Overlay  Start */
        LatLngBounds maxOuterLatLngBounds = new LatLngBounds.Builder()
            .include(new LatLng(22.288249, 114.210049))
            .include(new LatLng(22.285777, 114.213809))
            .build();

        outdoorMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                PMPMapActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        isGoogleMapLocateMeClicked = false;
                        onDeselectPOI();
                    }
                });
            }
        });

        // The overlay image is stretched over the same two corners as the initial camera bounds,
        // so changing one set of coordinates needs the other changed too.
        final BitmapDescriptor groundOverlayImage = BitmapDescriptorFactory.fromResource(R.drawable.outline_building);
        final GroundOverlayOptions groundOverLayOptions = new GroundOverlayOptions().image(groundOverlayImage)
            .positionFromBounds(maxOuterLatLngBounds);
        outdoorMap.addGroundOverlay(groundOverLayOptions);
        /* Add Ground Overlay  End */

        /* Add Custom Pin Start */


        MarkerOptions swirePinOptions = new MarkerOptions()
            .position(SWIRE_PIN_LOCATION)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.swire_pin));

        // add marker to google map
        outdoorMap.addMarker(swirePinOptions);

        // Canceled and started camera moves both drop locateMe and reset the button icon. The
        // start reason is ignored, so programmatic moves such as the onMapLoaded animation also
        // reset it.
        outdoorMap.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener() {
            @Override
            public void onCameraMoveCanceled() {
                Log.e("PMPMapActivity", "onCameraMoveCanceled");
                isGoogleMapLocateMeClicked = false;
                locateMe = false;
                locateMeButton.setBackgroundResource(R.drawable.btn_locate);
            }
        });

        outdoorMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                Log.e("PMPMapActivity", "onCameraMoveStarted");
                locateMe = false;
                locateMeButton.setBackgroundResource(R.drawable.btn_locate);
            }
        });

    }

    /**
     * Acts only with a non-empty external id that is not the literal string "null". This activity
     * is finished before the id is handed to the callback.
     */
    public void onPOIDetailClicked(String poiId, MapState mapState) {
        if (PMPMapSDK.getLaunchDetailCallback() != null &&
            !TextUtils.isEmpty(selectedPOI.getExternalId()) &&
            !TextUtils.isEmpty(selectedPOI.getExternalId()) &&
            !"null".equals(selectedPOI.getExternalId())) {

            finish();
            PMPMapSDK.getLaunchDetailCallback().onLaunchDetailClicked(selectedPOI.getExternalId(), mapState);
        }

    }

    public void refreshQuickPick() {
        ArrayList<Pois> quickPickPOIList = PMPDataManager.getSharedPMPManager(this).getQuickPickList();

        // The list is rebuilt on every call, including each onResume, so old views are removed
        // first to avoid duplicates.
        flowLayout.removeAllViews();
        if (quickPickPOIList != null && quickPickPOIList.size() > 0) {

            this.ll_quick_pick_container.setVisibility(View.VISIBLE);
            // Quick pick POI
            for (int i = 0; i < quickPickPOIList.size(); i++) {
                final Pois pois = quickPickPOIList.get(i);

                View quickPickView = LayoutInflater.from(this).inflate(R.layout.pmp_quick_pick_item, null);

                final BoundedLinearLayout v_quick_pick = (BoundedLinearLayout) quickPickView.findViewById(R.id.b_layout);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float dp = 20f;

                // ballance px, dp different
                float pixels = displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
                // Bounded width is the screen width minus 20 dp, e.g. 1080 px at density 3.0 gives
                // 1080 - 60 = 1020 px.
                v_quick_pick.setmBoundedWidth((int) pixels);

                TextView buttonName = (TextView) quickPickView.findViewById(R.id.buttonName);

                buttonName.setText(PMPUtil.getLocalizedString(pois.getName(), isEng ? 1 : 2));
                // The tag carries the POI to the click handler, which ignores any view whose tag
                // is not a Pois.
                buttonName.setTag(pois);

                ViewUtils.setSafeClickListener(buttonName, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (v.getTag() == null || !(v.getTag() instanceof Pois)) {
                            return;
                        }

                        final Pois quickPOI = (Pois) v.getTag();

                        quickPickContainer.setVisibility(View.GONE);


                        Map<String, Object> attribute = new HashMap<>();
                        attribute.put("Destination", String.valueOf(quickPOI.getId()));
                        attribute.put("Method", "Quick_pick");
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest", attribute);

                        // Type 1 destinations are stations and open the line info screen
                        if (Double.valueOf(quickPOI.getType()).intValue() == 1) {
                            Intent intent = new Intent(PMPMapActivity.this, PMPLineInfoActivity.class);
                            intent.putExtra("key_from_station_poiid", "");
                            intent.putExtra("key_to_station_poiid",
                                String.valueOf(Double.valueOf(quickPOI.getId()).intValue()));
                            startActivityForResult(intent, PMPSearchActivity.REQUEST_CODE_LINE_INFO);
                        } else {
                            hideSearchTable();
                            // The overview starts 500 ms after the search table is hidden.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startOverViewWithPOI(quickPOI);
                                }
                            }, 500);
                        }

                    }
                });

                flowLayout.addView(quickPickView);
            }
        } else {
            this.ll_quick_pick_container.setVisibility(View.GONE);
        }

    }

    /**
     * Mode is set to 0 at once; mode 2 is entered 500 ms later only if the current location is
     * available, otherwise the map stays in mode 0.
     */
    public void resetToLocateMeState() {
        PMPMapConfig config = mMapConfig;
        config.pmpHideOverViewMode();
        hideOverViewUI();

        this.continueNavigation = false;
        this.isNavigating = false;

        toggle.setVisibility(View.GONE);
        clearPolyLine();

        config.pmpSetMapMode(0);
        config.pmpClearSearhResult();
        selectedPOI = null;
        // Searches other than mode 0 read x, y and floorId, so they return to zero here.
        x = 0;
        y = 0;
        floorId = 0;

        currentSearchPathMode = 0;
        // Matches the best path mode set to 2 at the end of this method.
        currentPathMode = 2;

        v_bottom_view.setBottomHolderStage(0);

        if (PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    config.pmpSetMapMode(2);
                }
            }, 500);
        }
        pathInfoView.clear();
        pathInfoView.setVisibility(View.GONE);
        overlayAlertView.setVisibility(View.GONE);
        setNoRouteBannerVisibility(View.GONE);
        setNoEscalatorBannerVisibility(View.GONE);
        setReRoutingBannerVisibility(View.GONE);
        mMapConfig.pmpHideMapOverviewUi();
        mMapConfig.pmpSetCurrentBestPathMode(2);
    }

    /**
     * Mode 2 searches gift box paths from x, y and floorId, mode 0 searches to the selected POI
     * and needs selectedPOI set, and any other value searches by x, y and floorId. The POI id is
     * truncated to int.
     */
    public void searchPathWithSearchPathMode(int searchPathMode) {
        // Load Search Path Result from different mode
        if (searchPathMode == 2) {
            currentSearchResult = mMapConfig.pmpSearchPossiblePathToGiftboxByXYFloorId(-1, x, y, floorId, 1.0F, true, currentPathMode);
        } else if (searchPathMode == 0) {
            currentSearchResult = mMapConfig.pmpSearchPossiblePathByPOI(-1, (int) selectedPOI.getId(), true, currentPathMode);
        } else {
            currentSearchResult = mMapConfig.pmpSearchPossiblePathByXYFloorId(-1, x, y, floorId, true, currentPathMode);
        }
    }

    @Override
    protected void onDestroy() {

        // outdoorMap stays null until onMapReady has run.
        if (outdoorMap != null) {
            outdoorMap.clear();
        }
        mMapConfig.pmpResetEngine();
        unregisterReceiver(receiver);
        unregisterReceiver(proximityOutzoneReceiver);
        unregisterReceiver(proximityInzoneReceiver);
        unregisterReceiver(mVIReceiver);
        LocationAlertManager.getInstance((Context) this).release();
        // The shared location manager keeps living after this activity, so its listener is cleared
        // to stop callbacks into it.
        PMPIndoorLocationManager.getSharedPMPManager(this).setLocationListener(null);
        AnalyticsLogger.getInstance().logEvent("MAP_CLOSE");
        compassManager.stop();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The SDK holds this activity only between onResume and onPause.
        PMPMapSDK.setPmpMapActivity(null);
        unregisterReceiver(mReceiver);
        sensorManager.unregisterListener(eventListener, mAccelerometer);
        sensorManager.unregisterListener(eventListener, mMagnetometer);
        DeviceMotionManager.getInstance(this).getController().pause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The native engine starts after onCreate has finished, in onPostCreate.
        initNativeEngine();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request 31 rechecks the error status whatever the result. For 32, permissions and
        // grantResults are index-aligned and addCameraView runs once per granted entry, so two
        // grants call it twice.
        switch (requestCode) {
            case 31:
                checkErrorStatus();
                break;
            case 32:
                for(int i = 0; i < permissions.length; i++) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                        addCameraView();
                    } else if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PMPMapSDK.setPmpMapActivity(this);
        registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registerReceiver(mReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        registerReceiver(mNetworkStateChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(mVIReceiver, new IntentFilter("com.zenmeria.pmpmap.viMessageUpdate"));

        sensorManager.registerListener(eventListener, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        // registerListener returns false when the sensor is absent or unsupported; only the
        // magnetometer result decides compass support, the accelerometer result is ignored.
        isDeviceSupportCompass = sensorManager.registerListener(eventListener, mMagnetometer, SensorManager.SENSOR_DELAY_GAME);
        PMPMapConfig.getSharedConfig(this).pmpSetDeviceSupportCompass(isDeviceSupportCompass);

        PMPIndoorLocationManager.getSharedPMPManager(this).startDetection();

        checkErrorStatus();

        DeviceMotionManager.getInstance(this).getController().resume();

        refreshQuickPick();

        // A new CompassManager is created on every resume.
        compassManager = new CompassManager(this);
        compassManager.setAccuracyChangeListener(new CompassManager.AccuracyChangeListener() {
            @Override
            public void onAccuracyChange(int accuracy) {

            }
        });
        compassManager.start();

        CouponApi.getCouponCount(getApplicationContext(), new PMPNetworkManger.OnResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null response counts as zero, and optInt gives 0 when the key is missing or
                // not numeric; the counter shows only for a positive count.
                int data = jsonObject != null ? jsonObject.optInt("valid_coupon_count") : 0;
                if (data > 0) {
                    rl_inbox_counter.setVisibility(View.VISIBLE);
                    tv_inbox_counter.setText(String.valueOf(data));
                } else {
                    rl_inbox_counter.setVisibility(View.GONE);
                }

                // The preference file depends on whether VI is running, and the flag defaults to
                // false when absent.
                SharedPreferences sp = getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this)?"PMP_VI":"PMP", Context.MODE_PRIVATE);
                boolean pgbStatus = sp.getBoolean("need_call_gift_playable", false);
                if(pgbStatus) {
                    PMPMapSDK.doGetPlayableGiftBox(getApplicationContext(), orh_GetPlayableGiftBox);
                }
            }

            @Override
            public void onFail(int error) {

            }
        });
    }

    PMPNetworkManger.OnResponseHandler orh_GetPlayableGiftBox;


    public void onSelectPOI(Pois pois) {
        // Ignores null, overview mode and reselecting an equal POI; && binds tighter than ||, so
        // the equality check applies only when a POI is already selected.
        if (pois == null || mMapConfig.pmpIsEnableOverViewMode() || this.selectedPOI != null && this.selectedPOI.equals(pois))
        {
            return;
        }

        this.selectedPOI = pois;
        v_bottom_view.setPOI(pois);
        v_bottom_view.setBottomHolderStage(4);

        LatLng poiLatLng = new LatLng(selectedPOI.getMapLat(), selectedPOI.getMapLng());

        // The old marker is removed even when the map is not loaded yet, in which case no new
        // marker replaces it.
        if(selectedPoiMarker != null) {
            selectedPoiMarker.remove();
        }

        MarkerOptions poiPinOptions = new MarkerOptions()
            .position(poiLatLng)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));

        // Before the map has loaded, the selection and bottom view still update but no marker or
        // camera move happens; zoom 19.2 is applied on each selection.
        if (outdoorMap != null && isOutdoorMapLoaded) {
            // add marker to google map
            selectedPoiMarker = outdoorMap.addMarker(poiPinOptions);
            outdoorMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poiLatLng, 19.2f));
        }

    }

    private ServiceConnection mConnection;

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, PMPFocusService.class);
        // The service is bound from onStart and unbound in onStop.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        registerReceiver(pushReceiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(mConnection);
        registerReceiver(pushReceiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"));
    }
}
