/*
 * Shows a map of shuttle stop markers or of one station marker, and can keep the stop data current
 * by polling a bus route service. onCreate reads every input from the intent, and onMapReady
 * chooses the path. If a stop list in JSON parses, the stops are drawn at once. Otherwise
 * LoadStationsTask resolves the station, points of interest and exit items off the UI thread, then
 * draws the station. The min/max coordinate fields are shared state: each drawing method widens
 * them, and the camera is fitted or centred on them. When autoRefreshEnabled is set, fetchBusStops
 * runs once and then every 45 seconds through the handler, rebuilding, sorting and redrawing the
 * stops.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import aes.StopMarker;

import station.StationInfo2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PoiManager;
import app.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.tools.LanguageUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * For identifying the locations and types of buildings.
 */
public class AirportExpressShuttleLandmarkMap extends BaseLocationMapActivity {
    private static final String TAG = "AirportExpressShuttleLandmarkMap";
    /**
     * Filled in the background task from landmarkIds; ids the PoiManager cannot resolve are
     * skipped.
     */
    private ArrayList<PointOfInterestDAO> pointsOfInterest = new ArrayList<>();
    /**
     * Raw list of exit items for stationId, assigned only when a station id was passed.
     */
    List landmarkList;
    /**
     * Resolved in the background; whether it is an LRStationDAO or an HRStation decides where
     * setUpStationMap reads coordinates from.
     */
    StationInfo2 station;
    private String stationId;
    private String[] landmarkIds;
    /**
     * Taken from the intent; when true the station marker opens its info window as soon as it is
     * placed.
     */
    private boolean showPopup;

    /**
     * Heavy rail unless the intent carries a "railType" extra; it selects both the station lookup
     * and the exit item query.
     */
    PoiManager.RailType railType = PoiManager.RailType.RailTypeHR;
    private MTRConstant.StartBy startBy;
    private ProgressDialog progressDialog;
    /**
     * Copied into the station marker's tag; defaults to 0 when the extra is absent.
     */
    private int landMarkOrigin;

    /**
     * JSON array of stops from the intent; onMapReady parses it to decide between the stop map and
     * the station map.
     */
    String stopListJson;
    /**
     * Optional stop from the intent; it feeds StopMarker highlighting, the camera bounds, the
     * hotel pin and the route request.
     */
    private Stop selectedStop;
    private int selectedRouteSection;
    /**
     * Starts empty, then is replaced by the parsed intent list or by the data manager results
     * after each fetch.
     */
    private List<Stop> stops = new ArrayList<>();
    /**
     * Created with the activity, so posted runnables run on that thread;
     * removeCallbacksAndMessages in onBackPressed is what ends the refresh loop.
     */
    private final Handler handler = new Handler();
    private AlertDialog noNetworkDialog = null;
    /**
     * Only when true does onMapReady start the first fetch and the 45 second loop; it defaults to
     * false.
     */
    boolean autoRefreshEnabled = false;

    @Override
    protected boolean isMyLocationEnabled() {
        return true;
    }


    /**
     * ask for refresh bus stops in every 45 sec
     */
    private void do45SecondsAutoRefresh() {
        // The runnable schedules the next run before doing its work, so the loop keeps going every
        // 45000 ms whatever the network state or fetch result.
        handler.postDelayed(new Runnable() {
            public void run() {
                // Do 45 seconds auto refresh in every loop
                do45SecondsAutoRefresh();
                // Each tick without a network shows the dialog instead of fetching;
                // showNoNetworkDialogue rebuilds the dialog if one is already showing.
                if (!LanguageUtils.isNetworkAvailable(mContext)) {
                    utilV2.LogUtil.info(TAG, "no network");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showNoNetworkDialogue();
                        }
                    });
                } else {
                    // do actions only if there is network connection
                    fetchBusStops();
                }
            }
        }, 45000);

    }

    // bounds of the markers that the camera is fitted to
    private double minLatitude = Double.MAX_VALUE;
    /**
     * These start at opposite extremes so the first point sets both min and max; they are never
     * reset, so every drawing call widens the same bounds.
     */
    private double maxLatitude = -Double.MAX_VALUE;
    private double minLongitude = Double.MAX_VALUE;
    private double maxLongitude = -Double.MAX_VALUE;

    /**
     * place the shuttle stop markers and fit the camera to them
     */
    private void setUpAesStopMap() {
        utilV2.LogUtil.debug(TAG, "setUpMapAESStop");
        if (stops != null) {
            // For each stop, a StopMarker built against selectedStop supplies the position, the
            // localized title, the icon and the highlight state.
            for (int i = 0; i < stops.size(); i++) {
                Stop stop = stops.get(i);
                StopMarker aesStopHelper = new StopMarker(this, stop, selectedStop);
                LatLng latLng = aesStopHelper.getPosition();
                String label = aesStopHelper.getTitle(LanguageUtils.isEnglish());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                BitmapDescriptor bitmapDescriptor = aesStopHelper.getIcon();
                markerOptions.icon(bitmapDescriptor);
                // The tag holds the stop label in the same ParamsRequest shape as the station
                // marker, with empty ids and origin 0.
                app.request.ParamsRequest markertag = new app.request.ParamsRequest(false, "", "", 0, label);
                Marker marker = addMarker(markerOptions);
                // addMarker can return null, so the tag is set only on a marker that exists.
                if (marker != null) {
                    marker.setTag(markertag);
                }
                // Without a selected stop, the camera covers stop "0" and every stop in
                // selectedRouteSection. With a selected stop, it covers stop "0" and the stops
                // the stop marker highlights.
                if (selectedStop == null
                        && (selectedRouteSection == stop.getRouteSection() || stop.getDisplayStopNo().equals("0"))) {
                    //if first stop or it is in same section, put all its location in it as mark
                    maxLatitude = Math.max(latLng.latitude, maxLatitude);
                    minLatitude = Math.min(latLng.latitude, minLatitude);
                    maxLongitude = Math.max(latLng.longitude, maxLongitude);
                    minLongitude = Math.min(latLng.longitude, minLongitude);
                } else {
                    // This branch also handles a null selectedStop with a stop outside the section
                    // that is not "0". For example, with section 2 and a stop in section 1
                    // numbered "3", the stop counts toward the bounds only if its marker is
                    // highlighted.
                    if (stop.getDisplayStopNo().equals("0") || aesStopHelper.isHighlighted()) {
                        maxLatitude = Math.max(latLng.latitude, maxLatitude);
                        minLatitude = Math.min(latLng.latitude, minLatitude);
                        maxLongitude = Math.max(latLng.longitude, maxLongitude);
                        minLongitude = Math.min(latLng.longitude, minLongitude);
                    }
                }

            }
            // An extra hotel pin is added at the selected stop's own coordinates, only when it has
            // a nearest stop ID; this pin is not added to the bounds.
            if (selectedStop != null && selectedStop.getNearestStopID() != null) {
                String stopName = LanguageUtils.isEnglish() ? selectedStop.getStopNameEN() : selectedStop.getStopNameCN();
                LatLng latLng = LanguageUtils.toLatLng(selectedStop.getStopLatitude(),
                        selectedStop.getStopLongitude());
                // The localized Label_Nearby_Hotel template gets the stop name in the current
                // language inserted.
                String stopLabel = String.format(this.getString(R.string.Label_Nearby_Hotel), stopName);
                app.request.ParamsRequest markertag = new app.request.ParamsRequest(false, "", "", 0, stopLabel);
                Marker marker = addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mappin_hotel)));
                if (marker != null) {
                    marker.setTag(markertag);
                }
            }

            // Two diagonal corners, max/max and min/min, are enough for getCameraUpdateForBounds
            // to frame every stop counted above.
            List<LatLng> locList = new ArrayList<LatLng>();
            locList.add(new LatLng(maxLatitude, maxLongitude));
            locList.add(new LatLng(minLatitude, minLongitude));
            moveCamera(getCameraUpdateForBounds(locList));
        }
    }

    /**
     * setup the marker of the station.
     * focus onto the station
     */
    private void setUpStationMap() {
        utilV2.LogUtil.debug(TAG, "setUpMapStation");
        // These defaults stay when no coordinates are found, so the marker would sit at 0,0 with
        // an empty label.
        LatLng latlng = null;
        double lat = 0.0;
        double lon = 0.0;
        String stationLabel = "";
        if (station != null) {
            // get the lat lon of the station
            if (station instanceof LRStationDAO) {
                // Light rail stations already carry coordinates, set via setLocation in the
                // background task.
                lat = ((LRStationDAO) station).getLatitude();
                lon = ((LRStationDAO) station).getLongitude();
                stationLabel = station.getStationName();
            } else if (station instanceof HRStation) {
                // MTRConstant holds parallel arrays indexed together: id, a "lat,lon" string and
                // the English and Chinese names; the first id match wins.
                for (int i = 0; i < MTRConstant.googleMapStationNamec.length; i++) {
                    // check the station id
                    if (MTRConstant.googleMapStationID[i].equals(station.getStationId())) {
                        // The coordinate string is split on the comma, and part 0 is parsed as
                        // latitude and part 1 as longitude.
                        lat = Double.parseDouble(MTRConstant.googleMapStationLagLong[i].split(",")[0]);
                        lon = Double.parseDouble(MTRConstant.googleMapStationLagLong[i].split(",")[1]);
                        stationLabel = LanguageUtils.isEnglish() ? MTRConstant.googleMapStationNamee[i]
                                : MTRConstant.googleMapStationNamec[i];
                        break;
                    }
                }
            }

            // setup the popup of the station
            clearMap();
            try {
                latlng = new LatLng(lat, lon);
                // Zoom 15 on the station first; the animation below then recentres on the combined
                // bounds.
                moveToLocationWithZoom(latlng, 15);
                // Unlike stop markers, this tag carries the real stationId, "-1" and
                // landMarkOrigin along with the label.
                app.request.ParamsRequest markertag = new app.request.ParamsRequest(false, stationId, "-1", landMarkOrigin, stationLabel);
                Marker marker = addMarker(new MarkerOptions().position(latlng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mappin_to)));
                if (marker != null) {
                    marker.setTag(markertag);
                }
                if (showPopup) {
                    marker.showInfoWindow();
                }
            } catch (Exception e) {
                utilV2.LogUtil.error(TAG, TAG, e);
            }

            // extend the bounds with the station
            maxLatitude = Math.max(latlng.latitude, maxLatitude);
            minLatitude = Math.min(latlng.latitude, minLatitude);
            maxLongitude = Math.max(latlng.longitude, maxLongitude);
            minLongitude = Math.min(latlng.longitude, minLongitude);
            animateToLocation(new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2));
        }
    }

    private void setUpContentDescription() {
        utilV2.LogUtil.debug(TAG, "setUpContentDescription()");
        // Sets TalkBack labels for the my-location button and the map view.
        View ibMyLocat = findViewById(R.id.ib_MyLocat);
        utilV2.AccessibilityUtil.setAccessibility(ibMyLocat, this.getString(R.string.talkback_jp_main_GPS_button),
                utilV2.AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        mapView.setContentDescription((getString(R.string.talkback_google_map)));
    }

    /**
     * Method to create dialog to update to meet the no network case
     */
    void createNoNetworkDialogue() {
        // A dialog that is showing is dismissed and dropped; one that exists but is hidden is kept
        // and reused below.
        if (noNetworkDialog != null) {
            if (noNetworkDialog.isShowing()) {
                noNetworkDialog.dismiss();
                noNetworkDialog = null;
            }
        }

        if (noNetworkDialog == null) {
            noNetworkDialog = new AlertDialog.Builder(mContext).create();
            noNetworkDialog.setMessage(getString(R.string.Alert_Title_NoNetwork));
            noNetworkDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    getString(R.string.Button_OK),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing the field after dismissal makes the next call build a fresh
                            // dialog.
                            noNetworkDialog.dismiss();
                            noNetworkDialog = null;
                        }
                    }
            );
        }
    }

    public void fetchBusStops() {
        utilV2.LogUtil.info(TAG, "callGetBusStopsDetailAPI");
        // Without a network it returns silently; the timer loop is what shows the no-network
        // dialog.
        if (!LanguageUtils.isNetworkAvailable(this)) {
            utilV2.LogUtil.info(TAG, "no network");
            return;
        }
        //create request
        JSONObject jsonStop = null;
        if (selectedStop != null) {
            jsonStop = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusRouteRequest(stops, selectedStop);
        } else {
            // With no stop selected, the second stop is the reference, so the list must hold at
            // least two stops or get(1) throws.
            jsonStop = com.fenbetec.mtrmobile.network.NetworkManager.getInstance().buildBusRouteRequest(stops, stops.get(1));
        }
        // On success, stops are rebuilt from the response and then sorted before redrawing, since
        // sortStops works on the list buildStops returns. On error, the existing stops are redrawn
        // unchanged.
        com.fenbetec.mtrmobile.network.NetworkManager.getInstance().getBusRoute(jsonStop, new Response.Listener<GetBusRouteAPIWrapper>() {
            @Override
            public void onResponse(GetBusRouteAPIWrapper response) {
                utilV2.LogUtil.info(TAG, "API response: " + response.getRouteStatus());
                constructAesBus(response);
                sortAesBusList(response);
                setUpAesStopMap();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                utilV2.LogUtil.debug(TAG, "msg = " + error.getMessage());
                setUpAesStopMap();
            }
        });
    }

    void startLoadTask() {
        // From Honeycomb up, the task runs on the parallel thread pool rather than the default
        // serial executor; older versions use plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadStationsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new LoadStationsTask().execute();

    }

    /**
     * onPreExecute shows the progress dialog, doInBackground loads the data into the activity's
     * fields, and onPostExecute draws the station and dismisses the dialog; that dismissal relies
     * on onPreExecute having run first.
     */
    public class LoadStationsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            if (landmarkIds != null && landmarkIds.length != 0) {
                for (int i = 0; i < landmarkIds.length; i++) {
                    PointOfInterestDAO tempPOI = PoiManager.getInstance().getPoiById(landmarkIds[i]);
                    if (tempPOI != null)
                        pointsOfInterest.add(tempPOI);
                }
            }

            if (stationId != null) {
                // For light rail, the station's coordinates come as a separate string pair that is
                // parsed into the station. For heavy rail, the station stays null if the
                // repository has no response yet.
                if (railType == PoiManager.RailType.RailTypeLR) {
                    station = LightRailManager.getInstance().getStation(AirportExpressShuttleLandmarkMap.this, stationId);
                    String[] stationLocation = LightRailManager.getInstance().getStationCoordinates(AirportExpressShuttleLandmarkMap.this, stationId);
                    ((LRStationDAO) station).setLocation(Double.parseDouble(stationLocation[0]), Double.parseDouble(stationLocation[1]));
                } else if (railType == PoiManager.RailType.RailTypeHR) {
                    HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                    if (hrStationsResponse != null) {
                        station = hrStationsResponse.getStation(stationId);
                    }
                }
                // Exit items are loaded for either rail type once a station id exists.
                landmarkList = PoiManager.getInstance().getExitItems(stationId, railType);
            }
            // The result is unused; all output goes through the activity's fields.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (stationId != null) {
                setUpStationMap();
            } else {
                utilV2.LogUtil.debug(TAG, "landMark = 0");
            }
            // The location layer is turned on only if GPS permission is already granted.
            if (baseActivity.isGPSGranted(AirportExpressShuttleLandmarkMap.this)) {
                enableMyLocation(true);
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The app language is applied before the dialog is built, so its "Downloading" text
            // uses that language.
            LanguageUtils.applyLanguage(getApplicationContext());
            progressDialog = ProgressDialog.show(AirportExpressShuttleLandmarkMap.this, "",
                    getResources().getText(R.string.Label_Downloading), true);
        }
    }

    void constructAesBus(GetBusRouteAPIWrapper response) {
        utilV2.LogUtil.info(TAG, "constructAESBus");
        // The data manager receives the response together with the current stops, and its result
        // replaces the list.
        stops = shuttle.AirportExpressDataManager.buildStops(response, stops);
    }

    void sortAesBusList(GetBusRouteAPIWrapper response) {
        utilV2.LogUtil.info(TAG, "sortingAESBusList");
        stops = shuttle.AirportExpressDataManager.sortStops(response, stops);
    }

    @Override
    public void onBackPressed() {
        // Removing every pending callback ends the 45 second loop before the activity closes.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing is dismissed so it does not outlive the activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        utilV2.LogUtil.info(TAG, "on create");

        // This runs before super.onCreate because a window feature must be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // Defaulting to Undefined keeps the switch in the location button listener from receiving
        // null.
        if ((startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY)) == null) {
            startBy = MTRConstant.StartBy.Undefined;
        }

        // These calls expect the intent to carry extras; getExtras is not null-checked.
        stationId = getIntent().getExtras().getString("stationID");
        landmarkIds = getIntent().getExtras().getStringArray("landmarks");
        boolean canClick = getIntent().getExtras().getBoolean("canClick");
        showPopup = getIntent().getExtras().getBoolean("showPopup");
        boolean isMtrMall = getIntent().getExtras().getBoolean("isMtrMall");
        landMarkOrigin = getIntent().getExtras().getInt("landMarkOrigin", 0);
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (getIntent().getExtras().containsKey("stations")) {
            String[] stations = getIntent().getExtras().getStringArray("stations");
        }

        if (getIntent().getExtras().containsKey("railType")) {
            railType = (PoiManager.RailType) getIntent().getExtras().getSerializable("railType");
        }

        if (getIntent().getExtras().containsKey("lrStationID")) {
            String[] lrStationID = getIntent().getExtras().getStringArray("lrStationID");
        }

        ui.ViewUtils.setOnClickListener((ImageButton) findViewById(R.id.ib_MyLocat), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these four start modes send an analytics event; any other mode sends none.
                switch (startBy) {
                    case JP_POI_Detail:
                        utilV2.AnalyticsTracker.trackEvent("JP POI detail");
                        break;
                    case Exit_Detail:
                        utilV2.AnalyticsTracker.trackEvent("Exit detail");
                        break;
                    case Attraction:
                        utilV2.AnalyticsTracker.trackEvent("Attraction");
                        break;
                    case Mall_Detail:
                        utilV2.AnalyticsTracker.trackEvent("Mall detail");
                        break;
                }
                // locationRequesting marks a user-initiated request. Only then does a location result
                // move the camera or show the no-location dialog.
                locationRequesting = true;
                requestLocation();
            }
        });


        selectedStop = (Stop) getIntent().getSerializableExtra("aes_selected_stop");
        // Defaults to section 0 when the extra is absent; it decides which stops frame the camera
        // when no stop is selected.
        selectedRouteSection = getIntent().getIntExtra("aes_selected_route_section", 0);
        stopListJson = getIntent().getStringExtra("aes_stop_list");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.jp_googlemap_page;
    }

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    @Override
    protected void onGetLocationSuccess() {
        // The location layer is always re-enabled, but the camera moves to the fix at zoom 16 only
        // after a button request, and the flag is cleared so later fixes do not move it.
        enableMyLocation(true);
        if (locationRequesting) {
            locationRequesting = false;
            moveToLocationWithZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 16);
        }
    }

    @Override
    protected void onGetLocationFailed() {
        // The GPS dialog appears only for a button request; background failures just disable the
        // layer.
        enableMyLocation(false);
        if (locationRequesting) {
            showGpsDisabledDialog();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The base class handles the map first, then the labels are set and the data path is
        // chosen.
        super.onMapReady(googleMap);
        setUpContentDescription(); // send the content to the voice over label
        // A null or empty stop list, or JSON that parses to null, falls back to the station
        // loading task.
        if (!TextUtils.isEmpty(stopListJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Stop>>() {
            }.getType();
            List<Stop> stopList = gson.fromJson(stopListJson, type);
            if (stopList != null) {
                stops = stopList;
                setUpAesStopMap();

            } else {
                startLoadTask();
            }
        } else {
            startLoadTask();
        }

        // One fetch runs at once, and the loop's first tick comes 45 seconds later.
        if (autoRefreshEnabled) {
            fetchBusStops();
            do45SecondsAutoRefresh();
        }
    }

    void showNoNetworkDialogue() {
        // createNoNetworkDialogue guarantees the field holds a dialog, reused or new, before show
        // is called.
        createNoNetworkDialogue();
        noNetworkDialog.show();
    }
}
