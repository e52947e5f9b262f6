/*
 * Shows a map of Airport Express shuttle stops or of a single rail station, with the user's
 * location on top. onCreate reads the launch extras. If a stop list arrives as JSON, the stops are
 * drawn at once with AESStopItemizedOverlay. If not, ReadDBTask loads the station and landmarks
 * off the UI thread and then pins the station. The minLat/maxLat/minLon/maxLon fields collect the
 * points shown and drive the zoom and centre. When allowBusIcon is set, bus data is fetched every
 * 45 seconds, merged into mStopList and redrawn until back is pressed, which clears the handler.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtr.http.MTRHttpController;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus.AESStopItemizedOverlay;
import com.fenbetec.mtrmobile.AirportExpress.control.AESController;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.tools.GoogleMap.AppMapLocationOverlay;
import com.fenbetec.mtrmobile.JourneyPlanner.JPExit;
import com.fenbetec.mtrmobile.MTRExit.MTRMapItemOverlay;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.GoogleNetworkManager;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class AirportExpressShuttleLandmarkMap extends BaseLocationActivity implements LocationListener {
    private static final String TAG = AirportExpressShuttleLandmarkMap.class.getSimpleName();

    /**
     * Keys for the launch extras that onCreate reads. KEY_AES_STOP_LIST carries a JSON string of a
     * Stop list, not a serialized list.
     */
    public static final String KEY_LANDMARKS = "landmarks";
    public static final String KEY_STATION_ID = "stationID";
    public static final String KEY_CAN_CLICK = "canClick";
    public static final String KEY_SHOW_POPUP = "showPopup";
    public static final String KEY_AES_STOP_LIST = "aes_stop_list";
    public static final String KEY_STATIONS = "stations";
    public static final String KEY_RAIL_TYPE = "railType";
    public static final String KEY_LR_STATION_ID = "lrStationID";
    public static final String KEY_AES_SELECTED_STOP = "aes_selected_stop";
    public static final String KEY_AES_SELECTED_ROUTE_SECTION = "aes_selected_route_section";
    public static final String KEY_MTR_MALL = "isMtrMall";
    public static final String KEY_MALLS = "key_malls";

    private ProgressDialog loadingDialog;

    private String stationID;
    /**
     * The empty default for stations stands whenever the KEY_STATIONS extra is absent. landMarkID
     * stays null if its extra is missing, and doInBackground checks for that.
     */
    private String[] landMarkID, stations = new String[0];
    /**
     * The default true for canClick does not survive onCreate. getBoolean overwrites it, and an
     * absent extra gives false.
     */
    private boolean canClick = true, showPopup;
    private int origin;
    private ArrayList<PointOfInterestDAO> landMark = new ArrayList<>();
    public boolean isMTRMall = false;

    int mapPOIPinID = R.drawable.mtr_mappin_general;
    int mapMTRPinID = R.drawable.mappin_to;
    int mapMTRMallPinID = R.drawable.mappin_mtrmalls;
    /**
     * Heavy-rail is used unless a KEY_RAIL_TYPE extra is given. doInBackground picks the station
     * lookup by this value.
     */
    PointOfInterestManager.RailType railType = PointOfInterestManager.RailType.RailTypeHR;
    private String[] lrStations;

    MTRDBController mtrdb;

    SearchStation searchStation;
    List<JPExit> jpExitListByStationId;
    private MTRConstant.StartBy startBy;
    private LocationManager manager;
    private View popUp;
    // The Maps v1 view of the shuttle map, its controller and the my-location overlay.
    private MapView mapView;
    private MapController mapController;
    private AppMapLocationOverlay appMapLocationOverlay;

    /**
     * Starts empty, so the overlay and the bus list never see null here. It is replaced whole by
     * the parsed JSON and by each API merge.
     */
    private List<Stop> mStopList = new ArrayList<>();
    private Stop selectedStop;
    /**
     * Read from the intent with a default of 0 and passed unchanged to the stop overlay.
     */
    private int selectedRouteSection;

    /**
     * Built when the activity is constructed on the UI thread, so the 45-second refresh runnables
     * run on the main thread.
     */
    private final Handler handler = new Handler();
    private AlertDialog noNetworkDialog = null;

    /**
     * The flag is never changed in this class. While it is false, onCreate starts no bus fetch or
     * auto-refresh, and setUpMapAESStop passes no bus list.
     */
    boolean allowBusIcon = false;

    /**
     * Bounding box of the plotted points in microdegrees (degrees times 1E6). The extreme start
     * values make the first point both the min and the max.
     */
    private int minLat = Integer.MAX_VALUE;
    private int maxLat = Integer.MIN_VALUE;
    private int minLon = Integer.MAX_VALUE;
    private int maxLon = Integer.MIN_VALUE;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Closes the shared POI database connection before handing off to the base class. onResume
        // reopens it, so the two calls stay paired across the activity lifecycle.
        Log.i(TAG, "on pause");
        PointOfInterestManager.getInstance().closeWelleNorDBConnection();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "on resume");
        // Reopens the connection that onPause closed, so database reads after a return to the
        // screen find it open.
        PointOfInterestManager.getInstance().openWelleNorDBConnection();
        super.onResume();
    }


    @TargetApi(11)
    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        Log.i(TAG, "on create");
        // Opened here as well as in onResume, so it is ready before ReadDBTask starts.
        PointOfInterestManager.getInstance().openWelleNorDBConnection();
        // A window feature has to be requested before any content is set, so this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.jp_googlemap_page);
        // An absent extra gives null, which is mapped to Undefined below, so the switch in the
        // location button never sees null.
        startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);

        if (startBy == null) {
            startBy = MTRConstant.StartBy.Undefined;
        }
        mapView = new MapView(this, "");
        appMapLocationOverlay = new AppMapLocationOverlay(this, mapView);
        mapView.setBuiltInZoomControls(true);
        mapView.setClickable(true);
        // The same controller is fetched again after the view is added to the layout. Either
        // reference serves the later zoom and animate calls.
        mapController = mapView.getController();
        RelativeLayout rl_MapLayout = (RelativeLayout) findViewById(R.id.rl_MapLayout);
        rl_MapLayout.addView(mapView);
        mapController = mapView.getController();

        // These calls assume the launching intent carries an extras bundle. getExtras() returns
        // null if it has none.
        stationID = this.getIntent().getExtras().getString(KEY_STATION_ID);
        landMarkID = this.getIntent().getExtras().getStringArray(KEY_LANDMARKS);
        canClick = this.getIntent().getExtras().getBoolean(KEY_CAN_CLICK);
        showPopup = this.getIntent().getExtras().getBoolean(KEY_SHOW_POPUP);
        isMTRMall = getIntent().getExtras().getBoolean(KEY_MTR_MALL);
        // Passed unchanged to MTRMapItemOverlay when the station pin is built. It defaults to 0.
        origin = this.getIntent().getExtras().getInt("landMarkOrigin", 0);
        manager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (this.getIntent().getExtras().containsKey(KEY_STATIONS))
            stations = this.getIntent().getExtras().getStringArray(KEY_STATIONS);

        if (this.getIntent().getExtras().containsKey(KEY_RAIL_TYPE))
            railType = (PointOfInterestManager.RailType) this.getIntent().getExtras().getSerializable(KEY_RAIL_TYPE);

        if (this.getIntent().getExtras().containsKey(KEY_LR_STATION_ID))
            lrStations = this.getIntent().getExtras().getStringArray(KEY_LR_STATION_ID);

        ImageButton ib_MyLocat = (ImageButton) findViewById(R.id.ib_MyLocat);
        // The location button logs the start source for the listed cases only. It then enables the
        // my-location overlay once fine-location permission is granted.
        ib_MyLocat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (startBy) {
                    case JP_POI_Detail:
                        FlurryHelper.logGPS("JP POI detail");
                        break;
                    case Exit_Detail:
                        FlurryHelper.logGPS("Exit detail");
                        break;
                    case Attraction:
                        FlurryHelper.logGPS("Attraction");
                        break;
                    case Mall_Detail:
                        FlurryHelper.logGPS("Mall detail");
                        break;
                }
                checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                    @Override
                    public void onCheckPermissionResult(boolean isGranted) {
                        Log.i(TAG, "onCheckPermissionResult");
                        if (isGranted) {
                            appMapLocationOverlay.enableMyLocation();
                        }
                    }
                });
            }
        });

        selectedStop = (Stop) this.getIntent().getSerializableExtra(KEY_AES_SELECTED_STOP);
        selectedRouteSection = this.getIntent().getIntExtra(KEY_AES_SELECTED_ROUTE_SECTION, 0);

        // Only a non-empty string is parsed. A string that Gson turns into null, or no string at
        // all, falls back to the database path, which pins a station instead of stops.
        String stopListJson = this.getIntent().getStringExtra(KEY_AES_STOP_LIST);
        if (!TextUtils.isEmpty(stopListJson)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<Stop>>() {
            }.getType();
            List<Stop> objArray = gson.fromJson(stopListJson, listType);
            if (objArray != null) {
                mStopList = objArray;
                setUpMapAESStop();
            } else {
                callReadDBTask();
            }
        } else {
            callReadDBTask();
        }

        // Sets a starting zoom level of 15. When the database path runs later, setUpMapStation
        // replaces it through zoomToSpan.
        mapController.setZoom(15);

        // Set Content Description for Accessibility
        setUpContentDescription();

        // Needs mStopList to be filled first. Without a selected stop, callGetBusStopsDetailAPI
        // reads the second stop, so the list needs at least two entries.
        if (allowBusIcon) {
            callGetBusStopsDetailAPI();
            do45SecondsAutoRefresh();
        }
    }

    private void setUpMapByPoint() {
        LogUtil.Debug(TAG, TAG + " setUpMapByPoint 1");

        // Clears all overlays and centres on the box in the bound fields. The two pin drawables
        // get their bounds set, but neither is attached to an overlay here.
        mapView.getOverlays().clear();
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        popUp = inflater.inflate(R.layout.exit_map_info_overlay, mapView, false);

        LogUtil.Debug(TAG, TAG + " setUpMapByPoint 2");

        Drawable icon = this.getResources().getDrawable(isMTRMall ? mapMTRMallPinID : mapPOIPinID);
        int markerWidth = icon.getIntrinsicWidth();
        int markerHeight = icon.getIntrinsicHeight();
        // Bounds are given as left 0, top at the marker height, right at the marker width and
        // bottom 0.
        icon.setBounds(0, markerHeight, markerWidth, 0);

        LogUtil.Debug(TAG, TAG + " setUpMapByPoint 3");

        icon = this.getResources().getDrawable(R.drawable.mappin_to);
        markerWidth = icon.getIntrinsicWidth();
        markerHeight = icon.getIntrinsicHeight();
        icon.setBounds(0, markerHeight, markerWidth, 0);

        LogUtil.Debug(TAG, TAG + " setUpMapByPoint 4");

        double fitFactor = 1.5;
        // Worked example: a latitude range of 20000 microdegrees asks for a span of 30000. The 1.5
        // factor leaves a margin around the outermost points.
        mapController.zoomToSpan((int) (Math.abs(maxLat - minLat) * fitFactor), (int) (Math.abs(maxLon - minLon) * fitFactor));
        // The centre is the integer midpoint of the box. For example, latitudes 22300000 and
        // 22320000 give 22310000.
        mapController.animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));


    }

    /**
     * Builds one pin for searchStation, which ReadDBTask loaded. It centres on the pin, adds the
     * pin to the bounds box, then zooms to fit the box.
     */
    private void setUpMapStation() {
        LogUtil.Debug(TAG, "setUpMapStation");
        Drawable icon = this.getResources().getDrawable(R.drawable.mappin_to);
        int markerWidth = icon.getIntrinsicWidth();
        int markerHeight = icon.getIntrinsicHeight();

        double mlat, mlon;
        String stationName = "";
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        popUp = inflater.inflate(R.layout.exit_map_info_overlay, mapView, false);

        if (searchStation != null) {
            icon.setBounds(0, markerHeight, markerWidth, 0);

            mlat = 0.0f;
            mlon = 0.0f;
            if (searchStation instanceof LRStationDAO) {
                mlat = ((LRStationDAO) searchStation).getLatitude();
                mlon = ((LRStationDAO) searchStation).getLongitude();
                stationName = searchStation.getStationName();
            } else if (searchStation instanceof StationDAO) {
                // A linear scan over parallel constant arrays that share one index: IDs, a
                // "lat,lon" string, and two name arrays. The loop stops at the first matching ID.
                for (int i = 0; i < MTRConstant.googleMapStationNamec.length; i++) {
                    if (MTRConstant.googleMapStationID[i].equals(searchStation.getStationId())) {
                        // Worked example: "22.3,114.1" gives mlat 22.3 and mlon 114.1. If no ID
                        // matches, both stay 0, and the pin goes to GeoPoint(0,0).
                        mlat = Double.parseDouble(MTRConstant.googleMapStationLagLong[i].split(",")[0]);
                        mlon = Double.parseDouble(MTRConstant.googleMapStationLagLong[i].split(",")[1]);

                        // The name comes from googleMapStationNamee when Tools.getIsEng() is true,
                        // and from googleMapStationNamec otherwise.
                        if (Tools.getIsEng()) {
                            stationName = MTRConstant.googleMapStationNamee[i];
                        } else {
                            stationName = MTRConstant.googleMapStationNamec[i];
                        }
                        break;
                    }
                }
            }

            mapView.getOverlays().clear();
            GeoPoint station = null;
            try {
                // Degrees become microdegrees by multiplying by 1E6 and truncating. For example,
                // 22.3 becomes 22300000.
                station = new GeoPoint((int) (mlat * 1E6), (int) (mlon * 1E6));
                mapController.animateTo(station);
            } catch (Exception e) {
                Log.e(TAG, TAG, e);
            }
            // The literal "-1" and the empty string are passed as given. popUp is the info view
            // that the overlay shows when showPopup is set.
            MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(false, this, stationID, "-1", popUp, mapView, icon, station, "", stationName, origin);
            mapView.getOverlays().add(itemizedoverlay);
            if (showPopup)
                itemizedoverlay.showPopup();

            // extend the map bounds to include the station
            int lat = station.getLatitudeE6();
            // With only the station in the box, the min and max are equal, the span is 0, and the
            // map centres on the station.
            int lon = station.getLongitudeE6();
            maxLat = Math.max(lat, maxLat);
            minLat = Math.min(lat, minLat);
            maxLon = Math.max(lon, maxLon);
            minLon = Math.min(lon, minLon);
        }

        double fitFactor = 1.5;
        mapController.zoomToSpan((int) (Math.abs(maxLat - minLat) * fitFactor), (int) (Math.abs(maxLon - minLon) * fitFactor));
        mapController.animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));
    }

    private void setUpMapAESStop() {
        LogUtil.Debug(TAG, "setUpMapAESStop");
        List<GeoPoint> listGeoPoint = new ArrayList<>();
        // The user's current point, if one is known, goes to the overlay with the stops. The
        // overlay can then take it into account. With no fix the list is passed empty.
        if (appMapLocationOverlay.getMyLocation() != null) {
            listGeoPoint.add(appMapLocationOverlay.getMyLocation());
        }

        if (mStopList != null) {
            AESStopItemizedOverlay overlay = new AESStopItemizedOverlay(this, mapView,
                    getResources().getDrawable(R.drawable.mappin_from));
            // Bus markers come from getBusList only when allowBusIcon is true. Otherwise null is
            // passed, and the stops are drawn without buses.
            if (allowBusIcon) {
                overlay.setStopData(mStopList, listGeoPoint, selectedStop, selectedRouteSection, getBusList());
            } else {
                overlay.setStopData(mStopList, listGeoPoint, selectedStop, selectedRouteSection, null);
            }
            // Opens the popup at index 0 before the overlay is attached. The selected stop is then
            // brought into view after the redraw.
            overlay.showPopup(0);
            // Every call replaces all overlays with one fresh stop overlay, so repeated refreshes
            // do not stack overlays. The location overlay is added back after the stop overlay.
            mapView.getOverlays().clear();
            mapView.getOverlays().add(overlay);
            mapView.getOverlays().add(appMapLocationOverlay);
            mapView.invalidate();
            overlay.animationToSelectedStop();
        }
    }

    private String getLocationWithStationID(String stationID) {
        // The ID is first passed through Tools.handleDuplicatedStationIDHkKlnTy. The normalised ID
        // then goes to the HTTP controller for its map location string.
        stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
        return MTRHttpController.shareInstance(getApplicationContext()).google_map_getFromID(stationID);
    }

    void callReadDBTask() {
        // From API 11 on, plain execute() runs tasks one after another. The thread-pool executor
        // lets this load run without waiting behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= 11) {
            new ReadDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ReadDBTask().execute();
        }
    }

    /**
     * Runs on the UI thread before and after the work and on a background thread in between.
     * onPostExecute relies on the fields that doInBackground sets: landMark, searchStation and
     * jpExitListByStationId.
     */
    public class ReadDBTask extends AsyncTask<String, Void, String> {
        MTRDBController db;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a progress dialog that cannot be cancelled. It is dismissed only at the end of
            // onPostExecute, so the screen stays blocked until the map is set up.
            db = Tools.getMTRDB(getApplicationContext());
            loadingDialog = ProgressDialog.show(AirportExpressShuttleLandmarkMap.this, "", getResources().getText(R.string.Label_Downloading), true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // With no station ID, no pin is placed. The map keeps its default zoom, and only the
            // location overlay is added.
            if (stationID != null) {
                setUpMapStation();
            } else {
                LogUtil.Debug(TAG, "landMark = 0");
            }

            // Added after setUpMapStation, which does not clear the overlays itself, so the
            // location layer sits above the station pin.
            mapView.getOverlays().add(appMapLocationOverlay);

            if (baseActivity.isGPSGranted(AirportExpressShuttleLandmarkMap.this)) {
                checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                    @Override
                    public void onCheckPermissionResult(boolean isGranted) {
                        if (isGranted) {
                            appMapLocationOverlay.enableMyLocation();
                        }
                    }
                });
            }

            loadingDialog.dismiss();
        }

        @Override
        protected String doInBackground(String... keyword) {
            DatabaseManager dbMgr = DatabaseManager.getInstance();

            // Looks up each landmark ID in the database and keeps only the ones it finds. An ID
            // with no row is skipped rather than stored as null.
            if (landMarkID != null && landMarkID.length != 0) {
                for (int i = 0; i < landMarkID.length; i++) {
                    PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr, landMarkID[i]);
                    if (poi != null)
                        landMark.add(poi);
                }
            }

            if (stationID != null) {
                // For light rail, the cast assumes the lookup returned an LRStationDAO. The
                // location array is read as latitude at index 0 and longitude at index 1, both
                // parsed as decimal strings.
                if (railType == PointOfInterestManager.RailType.RailTypeLR) {
                    searchStation = LightRailManager.getInstance().getLRStationByID(AirportExpressShuttleLandmarkMap.this, stationID);

                    String[] lrStationLatLng = LightRailManager.getInstance().getStationLocationById(AirportExpressShuttleLandmarkMap.this, stationID);
                    ((LRStationDAO) searchStation).setLocation(Double.parseDouble(lrStationLatLng[0]), Double.parseDouble(lrStationLatLng[1]));
                } else if (railType == PointOfInterestManager.RailType.RailTypeHR) {
                    // Heavy-rail data comes from StationDetailinfo. A rail type other than the two
                    // checked leaves searchStation null, and setUpMapStation then places no pin.
                    searchStation = StationDetailinfo.getStationData(stationID);
                }

                // Exits are looked up for the same station and rail type. They are stored on the
                // activity, but the shown code does not read them back.
                jpExitListByStationId = PointOfInterestManager.getInstance().findSignageExitByStationID(dbMgr, stationID, railType);
            }


            return null;
        }

    }

    /**
     * Tells the map framework that no route is being shown on this map.
     */
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix in the shared Tools.currentLocation. It then removes pending gpsHandler
        // messages with what = -1 and sends an empty message with what = 1.
        Tools.currentLocation = location;
        gpsHandler.removeMessages(-1);
        gpsHandler.sendEmptyMessage(1);
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    @Override
    public boolean getGPSIsOn() {
        // && binds tighter than ||. The result is true when the GPS provider is on, or when the
        // network provider is on and a network connection is available.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && Tools.isNetworkAvailable(getApplicationContext());
    }

    private void setUpContentDescription() {
        LogUtil.Debug(TAG, "setUpContentDescription()");

        // GPS
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_MyLocat), getString(R.string.talkback_jp_main_GPS_button),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        // Google Map
        mapView.setContentDescription(getString(R.string.talkback_google_map));
    }

    @Override
    protected void onGetLocationSuccess() {

    }

    @Override
    protected void onGetLocationFailed() {

    }


    /**
     * Flattens the buses of every stop into one list. Null stops, stops without bus data, empty
     * bus lists and buses with an empty ID are skipped. It returns null for an empty stop list,
     * and otherwise a list that may be empty.
     */
    List<AESBus> getBusList() {

        List<AESBus> aesBusList = null;

        if (mStopList != null && mStopList.size() > 0) {

            aesBusList = new ArrayList<>();

            for (Stop busStops : mStopList) {
                if (busStops != null) {

                    AESBusStop aesBusStop = busStops.getAesBusStop();
                    if (aesBusStop != null) {

                        List<AESBus> busList = aesBusStop.getBus();
                        if (busList != null && busList.size() > 0) {

                            for (AESBus aesBus : busList) {
                                if (!TextUtils.isEmpty(aesBus.getBusId())) {
                                    // Clears the red-icon flag on the bus objects themselves.
                                    // These are the same instances held in mStopList, so the
                                    // change persists between refreshes.
                                    aesBus.setShowRedIcon(false);
                                    aesBusList.add(aesBus);
                                }
                            }
                        }
                    }
                }
            }
        }

        return aesBusList;
    }


    public void callGetBusStopsDetailAPI() {
        Log.i(TAG, "callGetBusStopsDetailAPI");
        // With no network the request is skipped and nothing is redrawn. The periodic refresh
        // shows the dialog for that case instead.
        if (!Tools.isNetworkAvailable(this)) {
            Log.i(TAG, "no network");
        } else {

            JSONObject value;
            if (selectedStop != null) {
                // The request body is built around the selected stop. Without one it uses the
                // second stop in the list, so that path needs at least two stops.
                value = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(mStopList, selectedStop);
            } else {
                value = GoogleNetworkManager.getInstance().buildGetBusStopsDetailWithoutStopIds(mStopList, mStopList.get(1));
            }

            GoogleNetworkManager.getInstance().getBusStopsDetail(value,
                    new Response.Listener<GetBusRouteAPIWrapper>() {

                        @Override
                        public void onResponse(GetBusRouteAPIWrapper response) {
                            Log.i(TAG, "API response: " + response.getRouteStatus());
                            // The response is merged into the stops first, then the buses are
                            // sorted. The sort works on the merged list, so this order matters.
                            // The map is then rebuilt from the updated mStopList.
                            constructAESBus(response);
                            sortingAESBusList(response);

                            setUpMapAESStop();
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, "msg = " + error.getMessage());
                            // On a failed request the map is still redrawn, using the bus data
                            // from the last good response.
                            setUpMapAESStop();
                        }
                    });
        }
    }


    void constructAESBus(GetBusRouteAPIWrapper routeAPIWrapper) {
        Log.i(TAG, "constructAESBus");
        // Replaces mStopList with the list that AESController returns.
        mStopList = AESController.constructAESBusForStopList(routeAPIWrapper, mStopList);
    }

    void sortingAESBusList(GetBusRouteAPIWrapper routeAPIWrapper) {
        Log.i(TAG, "sortingAESBusList");
        // Replaces mStopList with the list that AESController returns, so this step must follow
        // constructAESBus.
        mStopList = AESController.sortingAESBusListForStopList(routeAPIWrapper, mStopList);
    }

    private void do45SecondsAutoRefresh() {
        // Each run posts the next run before doing any work, so the chain goes on at a fixed
        // 45-second gap (45 * 1000 ms). Only onBackPressed removes it from the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                do45SecondsAutoRefresh();
                // mContext comes from the base class. With no network the no-network dialog is
                // shown on each tick, and with a network the bus data is requested again.
                if (!Tools.isNetworkAvailable(mContext)) {
                    Log.i(TAG, "no network");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNoNetworkDialogue();
                        }
                    });
                } else {
                    callGetBusStopsDetailAPI();
                }
            }
        }, 45 * 1000);
    }

    void createNoNetworkDialogue() {
        // A dialog that is showing is dismissed and dropped, so a new one is built each time.
        // Repeated no-network ticks then show one dialog at a time instead of stacking them.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
            noNetworkDialog = null;
        }

        if (noNetworkDialog == null) {
            noNetworkDialog = new AlertDialog.Builder(mContext).create();
            noNetworkDialog.setMessage(getString(R.string.Alert_Title_NoNetwork));
            // The OK button dismisses the dialog and clears the field, so the next call builds a
            // fresh dialog.
            noNetworkDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    noNetworkDialog.dismiss();
                    noNetworkDialog = null;
                }
            });
        }
    }

    /**
     * Calls createNoNetworkDialogue first so that noNetworkDialog is not null when show() is
     * called.
     */
    void showNoNetworkDialogue() {
        createNoNetworkDialogue();
        noNetworkDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Passing null removes every pending runnable and message on this handler. That stops the
        // 45-second refresh chain before the activity finishes.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }


}
