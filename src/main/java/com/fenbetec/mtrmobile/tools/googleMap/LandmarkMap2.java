/*
 * Shows a map screen that plots markers for one of several sources, chosen by intent extras:
 * airport express stops, attractions, station exits, a single station, malls or one exit detail
 * point. onCreate reads the extras and wires the locate button. onMapReady then either plots the
 * stop list from the intent directly or starts DataLoadTask. That task resolves attractions and
 * the station on a worker thread, and its post step decides which setUp methods run. Every setUp
 * method widens the four shared min/max bounds fields and then animates the camera to the midpoint
 * of those bounds. The locationRequesting flag decides whether a location fix moves the camera.
 */
package com.fenbetec.mtrmobile.tools.googleMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher;
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import aes.StopMarker;
import exits.MapExitItem;
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener;
import app.lightrail.LightRailManager;
import app.request.ParamsRequest;
import station.StationInfo2;
import app.ui2.MarkerInfoWindowAdapter;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class LandmarkMap2 extends BaseLocationMapActivity {

    /**
     * Entry point of the screen, defaulted to Undefined when the extra is missing; it picks the
     * analytics label of the locate button and gates setUpMapExitDetail.
     */
    private MTRConstant.StartBy startBy;
    /**
     * Passed into the ParamsRequest tag of attraction, mall and exit detail markers; station,
     * exit, light rail and stop markers always get false instead.
     */
    private boolean canClick = true;
    /**
     * When true, each marker that honours it opens its info window right after being added; the
     * map shows one info window at a time, so the last such marker added keeps its window open.
     */
    private boolean showPopup;
    private String stationId;
    /**
     * Starts as an empty array and is replaced only when the intent carries "stations".
     */
    private String[] stationIds = new String[0];
    /**
     * Attraction IDs resolved in loadStationData; setUpMapAllExit also reads landmarks[0] for
     * every light rail marker, so that path needs a non-empty array.
     */
    private String[] landmarks;
    /**
     * Latitude at index 0 and longitude at index 1, both parsed as doubles; signage holds the
     * English label at 0 and the Chinese label at 1.
     */
    private String[] coordinate;
    private String[] signage;
    private int landMarkOrigin;
    /**
     * Filled on the worker thread with the Attraction objects found for the landmark IDs; IDs with
     * no match are skipped, so it can be shorter than landmarks.
     */
    private ArrayList attractions = new ArrayList();
    /**
     * Chooses the mall pin instead of the green pin for attraction markers.
     */
    public boolean isMtrMall = false;
    private ArrayList mtrMalls = new ArrayList();
    /**
     * List of lists of MapExitItem; both setUp methods that read it walk every inner list.
     */
    private List exitGroups = new ArrayList();
    int greenMarkerIcon = R.drawable.icon_map_mark_green;
    int redMarkerIcon = R.drawable.icon_map_mark_red;
    int mallMarkerIcon = R.drawable.mappin_mtrmalls;
    /**
     * Heavy rail unless the "railType" extra overrides it; it decides whether the station comes
     * from the light rail manager or from the heavy rail response.
     */
    PoiManager.RailType railType = PoiManager.RailType.RailTypeHR;

    /**
     * Stop-mode state: the highlighted stop, the route section used to frame the camera, and the
     * raw stop array from the intent, which is copied into aesStops in onMapReady.
     */
    private Stop selectedStop;
    private int selectedRouteSection;
    private List aesStops = new ArrayList();
    private Object[] stopArray;

    /**
     * Set on the worker thread; it holds either an LRStationDAO or an HRStation, and
     * setUpMapStation branches on which one it is.
     */
    StationInfo2 station;
    List railStations;
    private String[] lrStationIds;

    /**
     * Shown in onPreExecute and dismissed in showLoadResult, or in onDestroy if the screen closes
     * while it is still showing.
     */
    private ProgressDialog progressDialog;

    private LocationManager locationManager3;

    /**
     * When true, the first permission request is skipped, the station zoom becomes 18, and
     * updateLocateButtonState only ever switches the icon off.
     */
    private Boolean fromLightRail = false;

    private ImageView locateButton;

    // Bounds of all markers added so far, used to center the camera
    private double minLatitude = Double.MAX_VALUE;
    /**
     * Each field starts at the opposite extreme, so the first point sets both min and max (a first
     * latitude of 22.3 makes both 22.3). With no points at all, each sum is MAX_VALUE plus
     * -MAX_VALUE, so the computed center is (0, 0).
     */
    private double maxLatitude = -Double.MAX_VALUE;
    private double minLongitude = Double.MAX_VALUE;
    private double maxLongitude = -Double.MAX_VALUE;

    /**
     * Hooks for the base activity: the layout to inflate, the id of its map fragment, and the fact
     * that a map fragment is present.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.jp_googlemap_page_2;
    }

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    @Override
    protected boolean hasMapFragment() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this has to come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The view lookup works only after super.onCreate, because the layout is in place by then.
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.action_bar));

        startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
        if (startBy == null) {
            startBy = MTRConstant.StartBy.Undefined;
        }
        // Assumes the intent always has extras; every later getExtras() call relies on the same
        // assumption.
        stationId = MtrUtils.normalizeStationId(getIntent().getExtras().getString("stationID"));
        landmarks = getIntent().getExtras().getStringArray("landmarks");
        canClick = getIntent().getExtras().getBoolean("canClick");
        showPopup = getIntent().getExtras().getBoolean("showPopup");
        isMtrMall = getIntent().getExtras().getBoolean("isMtrMall");
        coordinate = getIntent().getExtras().getStringArray("coordinate");
        signage = getIntent().getExtras().getStringArray("signage");
        // Defaults to 0 and is copied into every marker's ParamsRequest tag.
        landMarkOrigin = getIntent().getExtras().getInt("landMarkOrigin", 0);

        locationManager3 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // These optional extras overwrite the field defaults only when their keys are present, so
        // a missing key keeps the empty array, heavy rail, or a null ID list.
        if (getIntent().getExtras().containsKey("stations"))
            stationIds = getIntent().getExtras().getStringArray("stations");
        if (getIntent().getExtras().containsKey("railType"))
            railType = (PoiManager.RailType) getIntent().getExtras().getSerializable("railType");
        if (getIntent().getExtras().containsKey("lrStationID"))
            lrStationIds = getIntent().getExtras().getStringArray("lrStationID");

        if (getIntent().getExtras().containsKey("from_LR")) {
            fromLightRail = getIntent().getExtras().getBoolean("from_LR", false);
        }

        locateButton = (ImageView) findViewById(R.id.ib_MyLocat);
        // Sends an analytics label only for the five listed startBy values and nothing for others.
        // It sets locationRequesting so the next success moves the camera. With permission and GPS
        // on, it reuses lastKnownLocation or fetches one. requestLocationPermission is called in
        // every case.
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (startBy) {
                    case Exit_Detail:
                        AnalyticsTracker.trackGps("Exit detail");
                        break;
                    case Attraction:
                        AnalyticsTracker.trackGps("Attraction");
                        break;
                    case Mall_Detail:
                        AnalyticsTracker.trackGps("Mall detail");
                        break;
                    case LR_List_Map:
                        AnalyticsTracker.trackGps("LR List > Map");
                        break;
                    case JP_List_Map:
                        AnalyticsTracker.trackGps("JP List > Map");
                        break;
                }
                // Must be set before either location path runs, because onGetLocationSuccess moves
                // the camera only while this flag is true.
                locationRequesting = true;
                if (CommonHelper.Companion.hasAllPermissions(LandmarkMap2.this) && getGPSIsOn()) {
                    if (lastKnownLocation == null) {
                        // With no cached fix, the fused client is asked for one, and
                        // moveToLocation centers the camera on the result.
                        fetchLastLocation();
                    } else {
                        onGetLocationSuccess();
                    }
                }
                requestLocationPermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The stop extras are read unconditionally; a non-null stopArray later switches onMapReady
        // into stop mode and skips DataLoadTask.
        selectedStop = (Stop) getIntent().getSerializableExtra("aes_selected_stop");
        selectedRouteSection = getIntent().getIntExtra("aes_selected_route_section", 0);
        stopArray = (Object[]) getIntent().getSerializableExtra("aes_stop_list");

        findViewById(R.id.iv_Home).setOnClickListener((View v) -> onHomeClicked(v));

        // Hides header controls that this screen does not use.
        findViewById(R.id.iv_line).setVisibility(View.GONE);
        findViewById(R.id.iv_exchange).setVisibility(View.GONE);
        if (getIntent().hasExtra("stationName")) {
            String stationName = getIntent().getExtras().getString("stationName");
            ((TextView) findViewById(R.id.tvOrigin)).setText(stationName);
        }



        // Callers coming from light rail skip this first request; requestAesPermission below still
        // asks, and its callback only refreshes the locate button icon.
        if (!fromLightRail) {
            requestLocationPermission3();
        }

        requestAesPermission();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed keeps its
        // window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Raw-typed AsyncTask. onPreExecute shows the dialog on the main thread, doInBackground calls
     * loadStationData on a worker thread, and onPostExecute hands the result to showLoadResult
     * back on the main thread.
     */
    public class DataLoadTask extends AsyncTask {
        MTRDBController dbController;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dbController = MtrUtils.getDbController(getApplicationContext());
            // Indeterminate dialog with the downloading label; showLoadResult dismisses it after
            // all markers are placed.
            progressDialog = ProgressDialog.show(LandmarkMap2.this, "", getResources()
                    .getText(R.string.Label_Downloading), true);
        }

        /**
         * Runs on the worker thread and fills attractions, station and railStations as side
         * effects; it always returns null, so showLoadResult always receives null.
         */
        @SuppressLint("WrongThread")
        protected String loadStationData(String... categoryID) {

            // A null or empty landmarks array leaves attractions empty; each ID is looked up in
            // the repository's attraction response.
            if (landmarks != null) {
                if (!(landmarks.length == 0)) {
                    for (int i = 0; i < landmarks.length; i++) {
                        Attraction mAttraction = Repository.getStationBaseInfo().getAttractionsResponse().getAttractionById(landmarks[i]);
                        if (mAttraction != null) {
                            attractions.add(mAttraction);
                        }
                    }
                }
            }

            if (stationId != null) {

                // For light rail, the manager returns the station and a [latitude, longitude]
                // string pair, which is parsed and stored on the DAO so setUpMapStation can read
                // it back.
                if (railType == PoiManager.RailType.RailTypeLR) {
                    station = LightRailManager.getInstance().getStation(LandmarkMap2.this, stationId);
                    String[] coordinates = LightRailManager.getInstance().getStationCoordinates(LandmarkMap2.this, stationId);
                    ((LRStationDAO)station).setLocation(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
                } else if (railType == PoiManager.RailType.RailTypeHR) {
                    HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                    // If the heavy rail response is not loaded, station stays null and
                    // setUpMapStation places no station marker.
                    if (hrStationsResponse != null) {
                        station = hrStationsResponse.getStation(stationId);
                    }
                }
                railStations = PoiManager.getInstance().getExitItems(stationId, railType);

            }

            return null;
        }

        /**
         * Runs on the main thread. Attractions or exit groups win over the single station. Malls
         * and the exit detail point are then plotted on top, and each step recenters the camera.
         * setUpMapByPoint clears the map first, so when malls exist, earlier markers are removed,
         * though their points still count in the bounds.
         */
        protected void showLoadResult(String result) {
            super.onPostExecute(result);
            if ((exitGroups != null && exitGroups.size() > 0) || (attractions != null && attractions.size() > 0)) {
                setUpMapAllExit();
            } else if (stationId != null) {
                setUpMapStation();
            } else {
                AppLogger.logErrorMessage("LandmarkMap", "landMark = 0");
            }

            if (mtrMalls != null && mtrMalls.size() > 0) {
                setUpMapByPoint();
            } else {
                AppLogger.logErrorMessage("LandmarkMap", "mMTRMalls = 0");
            }

            if (coordinate != null && signage != null) {
                setUpMapExitDetail();
            }

            // Turns on the my-location layer once the markers are placed.
            enableMyLocation(true);



            // Dismissed only after every setUp step has run, so the dialog covers all marker
            // placement.
            progressDialog.dismiss();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast holds because onMapReady starts the task with a String array.
            return loadStationData((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showLoadResult((String) o);
        }
    }

    /**
     * Returns without a request when neither fine nor coarse location is granted. On success
     * moveToLocation centers on the fix, and a null fix is ignored there. On failure the location
     * state is torn down through onGetLocationFailed.
     */
    private void fetchLastLocation() {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> moveToLocation(location))
                .addOnFailureListener(this::handleLocationError);
    }

    private void requestLocationPermission3() {
        // Marks the request as user-driven, so the first successful fix after permission moves the
        // camera.
        locationRequesting = true;
        LocationPermissionChecker.requestLocationPermissionDirect(this,
                (granted, isShowRationale) -> onLocationPermissionResult(granted, isShowRationale));
    }

    /**
     * Stops updates, hides the my-location layer and removes the accuracy circle, so no stale
     * position stays drawn.
     */
    @Override
    protected void onGetLocationFailed() {
        stopLocationUpdates();
        enableMyLocation(false);
        removeAccuracyCircle();
    }

    @Override
    protected void onGetLocationSuccess() {
        // The my-location layer and button icon are refreshed on every success, even when the
        // camera does not move.
        enableMyLocation(true);
        refreshLocateButton();
        // Only move camera if location was requested
        if (locationRequesting) {
            // Cleared before moving, so later location updates leave the camera where the user put
            // it.
            locationRequesting = false;
            drawAccuracyCircle(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
            moveToLocationWithZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 16.0F);
        }
    }

    /**
     * Shows the active GPS icon only when all permissions are granted and the caller passes true;
     * every other case shows the inactive icon.
     */
    private void setLocateButtonIcon(boolean enable) {
        if (CommonHelper.Companion.hasAllPermissions(this) && enable) {
            locateButton.setBackgroundResource(R.drawable.v3_location_gps);
        } else {
            locateButton.setBackgroundResource(R.drawable.v3_location_none_gps);
        }
    }

    private void refreshLocateButton() {
        // Active only when permissions are granted and location services are on.
        setLocateButtonIcon(CommonHelper.Companion.hasAllPermissions(this) && CommonHelper.Companion.isLocationEnabled2(this));
    }

    private void updateLocateButtonState() {
        // Same test as refreshLocateButton. In light rail mode the icon is only downgraded, so an
        // active icon set elsewhere is kept while location stays on.
        boolean locationIsOn = CommonHelper.Companion.hasAllPermissions(this) && CommonHelper.Companion.isLocationEnabled2(this);
        if (fromLightRail) {
            Log.e("cdsdsssss", locationIsOn + "");
            if (!locationIsOn)
                setLocateButtonIcon(false);
        } else {
            setLocateButtonIcon(locationIsOn);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // The base class runs first so that map is set before the adapter, the click listener and
        // the content description use it.
        super.onMapReady(googleMap);

        // The adapter and click listener are installed before any marker is added; they read the
        // ParamsRequest set as each marker's tag.
        setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        setupInfoWindowClickListener(new LandmarkInfoWindowClickListener(this));

        setUpContentDescription();
        // Stop mode: the serialized array is copied into aesStops and plotted at once. Otherwise
        // DataLoadTask runs on the shared thread pool rather than the serial AsyncTask queue.
        if (stopArray != null) {
            for (Object o : stopArray) {
                aesStops.add((Stop) o);
            }
            setUpMapAesStop();
        } else {
            new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    private void moveToLocation(Location location) {
        // The fused client's last location can be null when no fix is known yet, in which case the
        // camera is left as is.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            drawAccuracyCircle(new LatLng(latitude, longitude));
            animateToLocationWithZoom(new LatLng(latitude, longitude), 16.0F);
        }
    }

    private void handleLocationError(Exception exception) {
        onGetLocationFailed();
    }

    private void onLocationPermissionResult(boolean isGranted, boolean isShowRationale) {
        // Repeats the base permission request only when permission is granted, the rationale flag
        // is set and GPS is on; every other result does nothing.
        if (isGranted && isShowRationale && getGPSIsOn()) {
            requestLocationPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, because permissions or location services may have changed
        // while the screen was in the background.
        updateLocateButtonState();
    }

    private void onHomeClicked(View v) {
        // The click is still reported to the analytics helper after finish, because finishing does
        // not end this method.
        finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAesPermissionResult(boolean isGranted, boolean isShowRationale) {
        // The permission outcome is ignored; only the locate button icon is refreshed.
        updateLocateButtonState();
    }

    private void requestAesPermission() {
        LocationPermissionChecker.requestLocationPermissionDirect(this,
                (isGranted, isShowRationale) -> onAesPermissionResult(isGranted, isShowRationale));
    }

    /**
     * One marker per stop, with the icon and title from StopMarker. With no selected stop, only
     * stops on the selected route section or with display number "0" widen the bounds. With a
     * selected stop, "0" stops and highlighted markers do. Example: section 2 with stops on
     * sections 1, 2, 2 and no "0" stop frames only the two section-2 stops.
     */
    private void setUpMapAesStop() {
        AppLogger.logErrorMessage("LandmarkMap", "setUpMapAESStop");
        if (aesStops != null) {
            enableMyLocation(true);
            for (int i = 0; i < aesStops.size(); i++) {
                Stop stop = (Stop) aesStops.get(i);
                StopMarker mapMarker = new StopMarker(this, stop, selectedStop);
                LatLng point = mapMarker.getPosition();
                MarkerOptions option = new MarkerOptions();
                option = option.position(point);
                option = option.icon(mapMarker.getIcon());
                // Stop markers are never clickable and carry only the localized title.
                ParamsRequest info = new ParamsRequest(false, "", "", 0, mapMarker.getTitle(MtrUtils.isEnglish()));
                Marker marker = addMarker(option);
                if (marker != null) {
                    marker.setTag(info);
                }
                if (selectedStop == null && (selectedRouteSection == stop.getRouteSection() || stop.getDisplayStopNo().equals("0"))) {
                    maxLatitude = Math.max(point.latitude, maxLatitude);
                    minLatitude = Math.min(point.latitude, minLatitude);
                    maxLongitude = Math.max(point.longitude, maxLongitude);
                    minLongitude = Math.min(point.longitude, minLongitude);
                } else if (stop.getDisplayStopNo().equals("0") || mapMarker.isHighlighted()) {
                    maxLatitude = Math.max(point.latitude, maxLatitude);
                    minLatitude = Math.min(point.latitude, minLatitude);
                    maxLongitude = Math.max(point.longitude, maxLongitude);
                    minLongitude = Math.min(point.longitude, minLongitude);
                }
            }
            // The hotel pin is added only when the selected stop has a nearest stop ID, and it
            // does not widen the bounds.
            if (selectedStop != null) {
                if (selectedStop.getNearestStopID() != null) {
                    String stopName = "";
                    if (MtrUtils.isEnglish()) {
                        stopName = selectedStop.getStopNameEN();
                    } else {
                        stopName = selectedStop.getStopNameCN();
                    }
                    LatLng point = MtrUtils.parseLatLng(selectedStop.getStopLatitude(), selectedStop.getStopLongitude());
                    // The localized stop name is inserted into the nearby-hotel label to form the
                    // marker title.
                    String title = String.format(getString(R.string.Label_Nearby_Hotel), stopName);
                    ParamsRequest info = new ParamsRequest(false, "", "", 0, title);
                    Marker marker = addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.mappin_hotel)));
                    if (marker != null) {
                        marker.setTag(info);
                    }
                }
            }
            // Midpoint of the bounds: latitudes 22.30 and 22.32 give a center latitude of 22.31.
            LatLng center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
            animateToLocationWithZoom(center, 16.0F);
        }
    }

    /**
     * Plots three sources in order, attractions, then light rail stations, then exit groups,
     * widening the shared bounds with every point. It then centers the camera on the midpoint of
     * all bounds gathered so far.
     */
    private void setUpMapAllExit() {

        AppLogger.logErrorMessage("LandmarkMap", "setUpMapAllExit");
        if (attractions != null) {
            for (int i = 0; i < attractions.size(); i++) {
                // Attraction tags carry canClick, the station ID, the attraction ID and its
                // localized name.
                ParamsRequest info = new ParamsRequest(canClick, stationId, ((Attraction) attractions.get(i)).getID(), landMarkOrigin, MtrUtils.isEnglish() ? ((Attraction) attractions.get(i)).getNameEN() : ((Attraction) attractions.get(i)).getNameTC());
                Marker marker = addMarker(new MarkerOptions()
                        .position(((Attraction) attractions.get(i)).getLatLng())
                        .icon(BitmapDescriptorFactory.fromResource(isMtrMall
                                ? mallMarkerIcon
                                : greenMarkerIcon)));
                if (marker != null) {
                    marker.setTag(info);
                }
                if (showPopup) {
                    // Depends on addMarker returning a marker, because the null check above does
                    // not cover this call.
                    marker.showInfoWindow();
                }
                double latitude = ((Attraction) attractions.get(i)).getLatLng().latitude;
                double longitude = ((Attraction) attractions.get(i)).getLatLng().longitude;
                maxLatitude = Math.max(latitude, maxLatitude);
                minLatitude = Math.min(latitude, minLatitude);
                maxLongitude = Math.max(longitude, maxLongitude);
                minLongitude = Math.min(longitude, minLongitude);
            }
        }
        if (lrStationIds != null){
            // Each light rail station's coordinates come back as a [latitude, longitude] string
            // pair from the manager; its tag reuses landmarks[0] as the item ID.
            List<LRStationDAO> lrList = LightRailManager.getInstance().getStations(mContext, lrStationIds);
            for (int i = 0; i < lrList.size(); i++) {
                String stationName = MtrUtils.isEnglish() ? lrList.get(i).getStationEngName() : lrList.get(i).getStationCnName();

                String[] coordinates = LightRailManager.getInstance().getStationCoordinates(mContext, lrList.get(i).getStationId());

                LatLng point = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
                ParamsRequest info = new ParamsRequest(false, stationId, landmarks[0], landMarkOrigin, stationName);
                Marker marker = addMarker(new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromResource(redMarkerIcon)));
                if (marker != null) {
                    marker.setTag(info);
                }
                double latitude = point.latitude;
                double longitude = point.longitude;
                maxLatitude = Math.max(latitude, maxLatitude);
                minLatitude = Math.min(latitude, minLatitude);
                maxLongitude = Math.max(longitude, maxLongitude);
                minLongitude = Math.min(longitude, minLongitude);
            }
        }

        // Null exit items are skipped; load() must run before the name, station ID and coordinate
        // getters are read.
        for (int i = 0; i < exitGroups.size(); i++) {
            AppLogger.logErrorMessage("LandmarkMap", "mAllExit.size() = " + exitGroups.size() + " f = " + i);
            for (int j = 0; j < ((ArrayList) exitGroups.get(i)).size(); j++) {
                AppLogger.logErrorMessage("LandmarkMap", "mAllExit.get(f).size() = " + ((ArrayList) exitGroups.get(i)).size() + " i = " + j);
                MapExitItem mapExitItem;
                ArrayList list = (ArrayList) exitGroups.get(i);
                mapExitItem = (MapExitItem) list.get(j);
                if (mapExitItem != null) {
                    mapExitItem.load();
                    String stationName = mapExitItem.getName();
                    String stationID = mapExitItem.getStationId();
                    String lat = mapExitItem.getLatitude();
                    String lon = mapExitItem.getLongitude();
                    String[] coor = new String[]{lat, lon};
                    // Coordinates arrive as strings and are parsed with Double.parseDouble, so a
                    // malformed value throws.
                    LatLng point = new LatLng(Double.parseDouble(coor[0]), Double.parseDouble(coor[1]));
                    ParamsRequest info = new ParamsRequest(false, stationID, stationID, landMarkOrigin, stationName);
                    Marker marker = addMarker(new MarkerOptions()
                            .position(point)
                            .icon(BitmapDescriptorFactory.fromResource(redMarkerIcon)));
                    if (marker != null) {
                        marker.setTag(info);
                    }
                    double latitude = point.latitude;
                    double longitude = point.longitude;
                    maxLatitude = Math.max(latitude, maxLatitude);
                    minLatitude = Math.min(latitude, minLatitude);
                    maxLongitude = Math.max(longitude, maxLongitude);
                    minLongitude = Math.min(longitude, minLongitude);
                }
            }
        }
        // Centers on all points gathered so far, including any added by earlier setUp calls.
        LatLng center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
        animateToLocationWithZoom(center, 16.0F);
    }

    /**
     * Clears the map, then plots each mall using the X field as latitude and the Y field as
     * longitude, with item ID "0". It then plots the exit groups again, this time with no null
     * check on items, and recenters on the accumulated bounds.
     */
    private void setUpMapByPoint() {

        AppLogger.logErrorMessage("LandmarkMap", "LandmarkMap setUpMapByPoint 1");
        clearMap();
        for (int i = 0; i < mtrMalls.size(); i++) {
            LatLng point = new LatLng(Double.parseDouble(((MTRMalls) mtrMalls.get(i)).getMTR_MALL_MAP_X()), Double.parseDouble(((MTRMalls) mtrMalls.get(i)).getMTR_MALL_MAP_Y()));
            ParamsRequest info = new ParamsRequest(canClick, stationId, "0", landMarkOrigin, MtrUtils.isEnglish() ? ((MTRMalls) mtrMalls.get(i)).getMTR_MALL_SUBJECT_EN() : ((MTRMalls) mtrMalls.get(i)).getMTR_MALL_SUBJECT());
            Marker marker = addMarker(new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(redMarkerIcon)));
            if (marker != null) {
                marker.setTag(info);
            }
            if (showPopup) {
                marker.showInfoWindow();
            }
            double latitude = point.latitude;
            double longitude = point.longitude;
            maxLatitude = Math.max(latitude, maxLatitude);
            minLatitude = Math.min(latitude, minLatitude);
            maxLongitude = Math.max(longitude, maxLongitude);
            minLongitude = Math.min(longitude, minLongitude);
        }
        AppLogger.logErrorMessage("LandmarkMap", "LandmarkMap setUpMapByPoint 3");

        for (int i = 0; i < exitGroups.size(); i++) {
            for (int j = 0; j < ((ArrayList) exitGroups.get(i)).size(); j++) {
                MapExitItem mapExitItem;
                mapExitItem = (MapExitItem) (((ArrayList) exitGroups.get(i)).get(j));
                // Must run before the getters below, as in setUpMapAllExit.
                mapExitItem.load();
                String stationName = mapExitItem.getName();
                String stationID = mapExitItem.getStationId();
                String lat = mapExitItem.getLatitude();
                String lon = mapExitItem.getLongitude();
                String[] coor = new String[]{lat, lon};
                LatLng point = new LatLng(Double.parseDouble(coor[0]), Double.parseDouble(coor[1]));
                ParamsRequest info = new ParamsRequest(false, stationID, stationID, landMarkOrigin, stationName);
                Marker marker = addMarker(new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromResource(redMarkerIcon)));
                if (marker != null) {
                    marker.setTag(info);
                }
                double latitude = point.latitude;
                double longitude = point.longitude;
                maxLatitude = Math.max(latitude, maxLatitude);
                minLatitude = Math.min(latitude, minLatitude);
                maxLongitude = Math.max(longitude, maxLongitude);
                minLongitude = Math.min(longitude, minLongitude);
            }
        }
        LatLng center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
        animateToLocationWithZoom(center, 16.0F);
    }

    /**
     * Adds the single exit detail marker only when the screen was started from exit detail. The
     * camera recenters in every case, so when the marker is skipped it still animates to the
     * center of the existing bounds.
     */
    private void setUpMapExitDetail() {

        if (startBy == MTRConstant.StartBy.Exit_Detail && coordinate != null && signage != null) {

            LatLng point = new LatLng(Double.valueOf(coordinate[0]), Double.valueOf(coordinate[1]));

            // The label uses signage[0] in English and signage[1] otherwise.
            ParamsRequest info = new ParamsRequest(canClick, stationId, stationId, landMarkOrigin, MtrUtils
                    .isEnglish() ? signage[0] : signage[1]);
            Marker marker = addMarker(new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(greenMarkerIcon)));
            if (marker != null) {
                marker.setTag(info);
            }

            if (showPopup) {
                marker.showInfoWindow();
            }
            double latitude = Double.parseDouble(coordinate[0]);
            double longitude = Double.parseDouble(coordinate[1]);
            maxLatitude = Math.max(latitude, maxLatitude);
            minLatitude = Math.min(latitude, minLatitude);
            maxLongitude = Math.max(longitude, maxLongitude);
            minLongitude = Math.min(longitude, minLongitude);
        }
        LatLng center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
        animateToLocationWithZoom(center, 16.0F);
    }

    private void setUpContentDescription() {
        AppLogger.logErrorMessage("LandmarkMap", "setUpContentDescription()");
        // Gives the locate button and the map spoken descriptions for screen readers; map must
        // already be set, which holds because this runs from onMapReady.
        AccessibilityUtils.setAccessibilityDescription(this.findViewById(R.id.ib_MyLocat),
                getString(R.string.talkback_jp_main_GPS_button),
                AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        map.setContentDescription(getString(R.string.talkback_google_map));
    }

    /**
     * A light rail station's position comes from its DAO. A heavy rail station is matched by ID
     * across the parallel constant arrays, and its "lat,lon" string is split ("22.3,114.1" gives
     * 22.3 and 114.1). With no match, the position stays at 0, 0 and the name stays empty.
     */
    private void setUpMapStation() {

        AppLogger.logErrorMessage("LandmarkMap", "setUpMapStation");
        float zoom = 16;
        if (station != null) {
            double latitude = 0;
            double longitude = 0;
            String stationName = "";
            // Clears the map before placing the station marker.
            clearMap();

            if (station instanceof LRStationDAO) {
                latitude = ((LRStationDAO)station).getLatitude();
                longitude = ((LRStationDAO)station).getLongitude();
                stationName = station.getStationName();
            } else if (station instanceof HRStation) {
                for (int i = 0; i < MTRConstant.googleMapStationNamec.length; i++) {
                    if (MTRConstant.googleMapStationID[i].equals(station.getStationId())) {
                        latitude = Double.parseDouble(MTRConstant.googleMapStationLagLong[i].split(",")[0]);
                        longitude = Double.parseDouble(MTRConstant.googleMapStationLagLong[i].split(",")[1]);
                        if (MtrUtils.isEnglish())
                            stationName = MTRConstant.googleMapStationNamee[i];
                        else
                            stationName = MTRConstant.googleMapStationNamec[i];
                        break;
                    }
                }
            }

            LatLng point = null;
            // Only the LatLng construction and the camera move are guarded; a failure is logged
            // and the marker code below still runs.
            try {
                point = new LatLng(latitude, longitude);
                if (fromLightRail) zoom = 18;
                animateToLocationWithZoom(point, zoom);
            } catch (Exception e) {
                AppLogger.logException("LandmarkMap", "LandmarkMap", e);
            }
            // The station marker uses "-1" as its item ID and is never clickable.
            ParamsRequest info = new ParamsRequest(false, stationId, "-1", landMarkOrigin, stationName);
            Marker marker = addMarker(new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(redMarkerIcon)));
            if (marker != null) {
                marker.setTag(info);
            }

            if (showPopup) {
                marker.showInfoWindow();
            }
            double latitude1 = point.latitude;
            double longitude1 = point.longitude;
            maxLatitude = Math.max(latitude1, maxLatitude);
            minLatitude = Math.min(latitude1, minLatitude);
            maxLongitude = Math.max(longitude1, maxLongitude);
            minLongitude = Math.min(longitude1, minLongitude);
        }
        LatLng center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
        // The bounds here may hold only the station point, so the center equals the station; light
        // rail callers get zoom 18, everyone else 16.
        animateToLocationWithZoom(center, fromLightRail ? 18 : zoom);
    }

}
