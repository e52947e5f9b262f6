/*
 * Shows a map with a point-of-interest marker, one station exit marker and the walking route
 * between them. onCreate reads the POI, station, rail type and exit options from intent extras.
 * onMapReady starts LoadStationsTask, which loads the POI, candidate exits and station off the
 * main thread and then picks the exit to show. When a POI and exits exist, requestExitList fetches
 * walking distances and sorts the exits, and requestRoute then draws the route and places the
 * markers. Choosing another exit opens ExitDistancePopupActivity, and onActivityResult redraws
 * everything for the new exit.
 */
package com.fenbetec.mtrmobile.tools.googleMap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.network.dao.GooglePath;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.request.ParamsRequest;
import app.lightrail.LightRailManager;
import app.ui2.MarkerInfoWindowAdapter;
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener;
import bubble.InfoBubble;
import station.StationInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

/**
 * Shows the walking path between a point of interest and a station exit.
 */

public class GoogleMapPathActivity extends BaseLocationMapActivity {
    /**
     * Used as the log tag when a distance or path request fails.
     */
    private static final String TAG = "com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity";
    private ProgressDialog progressDialog;
    /**
     * Read from the "landMarkOrigin" extra, defaulting to 0, and copied into every marker tag
     * built in addMarkersAndFitBounds.
     */
    int landmarkOrigin;

    StationInfo2 station;
    PointOfInterestDAO poi;

    /**
     * Holds SortableDistanceItem entries. loadStationData assigns it on every branch, and
     * requestExitList sorts this same list in place, so later index lookups see the sorted order.
     */
    List exits;

    /**
     * Decides which end requestRoute uses as origin and which as destination.
     */
    public enum PathDirection {FromPOIToExit, FromExitToPOI;}

    public static final PathDirection DEFAULT_PATH_DIRECTION = PathDirection.FromPOIToExit;

    String poiId;
    /**
     * poiX is parsed as latitude and poiY as longitude. When both are non-empty they take
     * precedence over the POI record's own fields.
     */
    String poiX;
    String poiY;
    String stationId;
    int poiMarkerIcon = R.drawable.mtr_mappin_general;

    ImageView locateMeButton;

    /**
     * Only the POI marker's tag carries this flag. The exit marker's tag always passes false.
     */
    boolean canClick;

    PoiManager.RailType railType;
    String selectedExitId; // preset selected exit passed in on entry
    List targetExits; // filter of effective exits passed in on entry
    SortableDistanceItem selectedExit; // the selected exit to be displayed
    SortableDistanceItem initialExit; // the initial exit on entering the activity
    PathDirection pathDirection;
    ImageView exitPopupButton;
    int toPinIcon = R.drawable.mappin_to;
    private boolean showPopup = false;      // show the POI marker's info window on load

    /**
     * maybeShowExitPopup clears this flag, so the automatic popup opens at most once per activity
     * instance.
     */
    boolean awaitingFirstPopup = true;      // can call openExitDistancePopup()
    boolean firstPopupEnabled = true;       // enable initial auto-popup

    @Override
    public boolean hasMapFragment() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.google_map_path_activity;
    }

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    /**
     * Each click handler does its own work first and then reports the click to the analytics
     * helper. Runs only when onCreate found all required extras.
     */
    public void initUI() {
        locateMeButton = findViewById(R.id.btnLocateMe);
        locateMeButton.setOnClickListener(view -> {
            onLocateMeClicked(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        exitPopupButton = findViewById(R.id.btnExitPopup);
        exitPopupButton.setOnClickListener(view -> {
            onExitPopupClicked(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Setting locationRequesting first lets onGetLocationSuccess and onGetLocationFailed tell a
     * user request from a passive update. Only a user request zooms the map or shows the GPS
     * dialog.
     */
    private void onLocateMeClicked(View view) {
        AnalyticsTracker.trackGps("JP POI detail");
        locationRequesting = true;
        requestLocation();
    }

    private void onExitPopupClicked(View view) {
        this.openExitDistancePopup();
    }

    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before a content view is installed, which is why it
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
        // Falling back to Undefined keeps the switch in requestRoute from seeing null. Undefined
        // matches no case there, so no path event is sent.
        if (startBy == null) startBy = MTRConstant.StartBy.Undefined;

        if (getIntent() != null) {
            poiId = getIntent().getStringExtra("intent_key_poi_id");
            poiX = getIntent().getStringExtra("intent_key_poi_x");
            poiY = getIntent().getStringExtra("intent_key_poi_y");
            stationId = getIntent().getStringExtra("intent_key_station_id");
            canClick = getIntent().getBooleanExtra("canClick", false);
            showPopup = getIntent().getBooleanExtra("showPopup", false);
            railType = (PoiManager.RailType) getIntent().getSerializableExtra("intent_key_rail_type");
            landmarkOrigin = getIntent().getIntExtra("landMarkOrigin", 0);
            selectedExitId = getIntent().getStringExtra("intent_key_selected_exit");
            targetExits = getIntent().getStringArrayListExtra("intent_key_target_exit");
            pathDirection = (PathDirection) getIntent().getSerializableExtra("intent_key_path_direction");
            firstPopupEnabled = getIntent().getBooleanExtra("intent_enable_first_popup", true);
            // A caller that omits the direction gets FromPOIToExit.
            if (pathDirection == null) {
                pathDirection = DEFAULT_PATH_DIRECTION;
            }
        }
        // The dialog is built before the early return below, because the load task and network
        // callbacks show and dismiss it regardless.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getText(R.string.Label_Downloading));
        progressDialog.setIndeterminate(true);

        // Required extras are missing
        if (poiId == null || stationId == null || railType == null) {
            // Returning here skips only initUI, leaving the two buttons without listeners.
            // onMapReady still starts the load task.
            return;
        }

        initUI();
    }

    /**
     * doInBackground forwards to loadStationData on a worker thread. onPostExecute forwards to
     * onStationDataLoaded on the main thread. onPreExecute shows the progress dialog before either
     * runs.
     */
    public class LoadStationsTask extends AsyncTask {
        protected String loadStationData(String... urls) {
            poi = PoiManager.getInstance().getPoiById(poiId);

            // A non-empty targetExits takes all exits of the station and drops those not in the
            // filter. Otherwise, exits come from the POI's distance items if the POI was found.
            // Failing both, the list is empty. The method always returns null.
            if (targetExits != null && targetExits.size() > 0) {
                exits = PoiManager.getInstance().queryExitsByStation(stationId, railType);
                PoiManager.removeUnmatchedExits(exits, targetExits);
            } else if (poi != null) {
                exits = PoiManager.getInstance().getSortableDistanceItems(poi.getPoiId(), railType, stationId);
            } else {
                exits = new ArrayList();
            }

            if (stationId != null) {
                // A light rail station gets its location from the first and second elements of the
                // coordinate array, parsed as doubles. A heavy rail station comes from the cached
                // station response when that is present. Any other rail type leaves station null,
                // so no exit marker is drawn.
                if (railType == PoiManager.RailType.RailTypeLR) {
                    station = LightRailManager.getInstance().getStation(GoogleMapPathActivity.this, stationId);
                    String[] location = LightRailManager.getInstance().getStationCoordinates(GoogleMapPathActivity.this, stationId);
                    ((LRStationDAO) station).setLocation(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
                } else if (railType == PoiManager.RailType.RailTypeHR) {
                    HRStationsResponse stationBaseInfo = Repository.getStationBaseInfo().getHRStationsResponse();
                    if (stationBaseInfo != null) {
                        station = stationBaseInfo.getStation(stationId);
                    }
                }
            }
            return null;
        }

        /**
         * The map is cleared before drawing, so a rerun never stacks markers.
         */
        protected void onStationDataLoaded(String result) {
            super.onPostExecute(result);

            clearMap();
            if (baseActivity.isGPSGranted(GoogleMapPathActivity.this)) {
                enableMyLocation(true);
            }

            // On first load selectedExit is null, so the first exit becomes the default. For exits
            // [A, B, C] with selectedExitId "B", the loop below sets both selectedExit and
            // initialExit to B. With the id "Z", selectedExit stays A and initialExit stays null.
            // The loop has no break, so if ids repeat, the last match wins.
            if (selectedExit == null && exits != null && exits.size() != 0) {
                selectedExit = (SortableDistanceItem) exits.get(0);
            }

            if (selectedExitId != null && exits != null) {
                for (int i = 0; i < exits.size(); i++) {
                    SortableDistanceItem exit = (SortableDistanceItem) exits.get(i);
                    if (exit.sortValue.equals(selectedExitId)) {
                        selectedExit = (SortableDistanceItem) exits.get(i);
                        initialExit = (SortableDistanceItem) exits.get(i);
                    }
                }
            }

            // With a POI and at least one exit, drawing waits for the distance and path requests.
            // Otherwise, the markers are placed at once and the dialog is closed here.
            if (poi != null && exits != null && exits.size() != 0) {
                requestExitList(poi, exits, initialExit);
            } else {
                addMarkersAndFitBounds();
                progressDialog.dismiss();
            }
        }

        @Override
        protected Object doInBackground(Object[] urls) {
            return loadStationData((String[]) urls);
        }

        @Override
        protected void onPostExecute(Object result) {
            onStationDataLoaded((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        setupInfoWindowClickListener(new LandmarkInfoWindowClickListener(this));

        LoadStationsTask mapTask = new LoadStationsTask();
        mapTask.execute(new String[0]);
    }

    /**
     * The GPS dialog appears only when the user pressed locate-me, not on background failures.
     */
    protected void onGetLocationFailed() {
        enableMyLocation(false);
        if (locationRequesting) {
            showGpsDisabledDialog();
        }
    }

    protected void onGetLocationSuccess() {
        enableMyLocation(true);
        // The flag is cleared so that later location updates do not keep pulling the camera back,
        // and the camera zooms to level 16 on the user.
        if (locationRequesting) {
            locationRequesting = false;
            animateToLocationWithZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 16f);
        }
    }

    private void addMarkersAndFitBounds() {
        Marker poiMarker;
        LatLng poiMarkerPos;
        // The bounds are local to each call, so after a new exit is chosen the camera takes only
        // the current POI and exit into account.
        double minLatitude = Double.MAX_VALUE;
        double maxLatitude = -Double.MAX_VALUE;
        double minLongitude = Double.MAX_VALUE;
        double maxLongitude = -Double.MAX_VALUE;

        if (poi != null) {
            // Without coordinate extras, the POI's getDistance and getWalkTime values are parsed
            // as latitude and longitude. A non-numeric value throws NumberFormatException.
            if (!TextUtils.isEmpty(poiX) && !TextUtils.isEmpty(poiY)) {
                poiMarkerPos = new LatLng(Double.parseDouble(poiX), Double.parseDouble(poiY));
            } else {
                poiMarkerPos = new LatLng(Double.parseDouble(poi.getDistance()), Double.parseDouble(poi.getWalkTime()));
            }
            String title = MtrUtils.isEnglish() ? poi.getNameEnglish() : poi.getNameChinese();
            // The info window adapter and click listener read this tag. A non-null tag also lets
            // onMarkerClick fall through to the default info window behavior.
            ParamsRequest tag = new ParamsRequest(canClick, stationId, poi.getPoiId(), landmarkOrigin, title);
            poiMarker = this.addMarker(new MarkerOptions().position(poiMarkerPos).icon(BitmapDescriptorFactory.fromResource(this.poiMarkerIcon)));

            if (poiMarker != null) {
                poiMarker.setTag(tag);
            }

            if (showPopup && poiMarker != null) {
                poiMarker.showInfoWindow();
            }

            // build extremities for camera pan / zooom
            double latitude = poiMarkerPos.latitude;
            double longitude = poiMarkerPos.longitude;
            maxLatitude = Math.max(latitude, maxLatitude);
            minLatitude = Math.min(latitude, minLatitude);
            maxLongitude = Math.max(longitude, maxLongitude);
            minLongitude = Math.min(longitude, minLongitude);
        }

        // The exit marker needs both a loaded station and at least one exit, and it uses
        // selectedExit. For station name S, exit label L and exit A1, the title is "S L A1".
        if ((station != null) && (exits.size() > 0)) {
            SortableDistanceItem exit = this.selectedExit;
            String exitTitle = this.getResources().getString(R.string.exit_title);
            String title = this.station.getStationName() + " " + exitTitle + " " + exit.sortValue;
            LatLng toPos = new LatLng(Double.parseDouble(exit.latitude), Double.parseDouble(exit.longitude));
            ParamsRequest tag = new ParamsRequest(false, stationId, poiId, landmarkOrigin, title);
            Marker toMarker = this.addMarker(new MarkerOptions().position(toPos).icon(BitmapDescriptorFactory.fromResource(this.toPinIcon)));

            if (toMarker != null) {
                toMarker.setTag(tag);
            }

            // build extremities for camera pan / zooom
            double latitude = toPos.latitude;
            double longitude = toPos.longitude;
            maxLatitude = Math.max(latitude, maxLatitude);
            minLatitude = Math.min(latitude, minLatitude);
            maxLongitude = Math.max(longitude, maxLongitude);
            minLongitude = Math.min(longitude, minLongitude);
        }

        // The two corners span both markers. For a POI at (22.30, 114.17) and an exit at (22.28,
        // 114.16), they are (22.30, 114.17) and (22.28, 114.16), and the camera fits that box.
        ArrayList<LatLng> coordList = new ArrayList<LatLng>();
        coordList.add(new LatLng(maxLatitude, maxLongitude));
        coordList.add(new LatLng(minLatitude, minLongitude));
        CameraUpdate cu = this.getCameraUpdateForBounds(coordList);
        moveCamera(cu);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() == null) {
            return true;
        }
        return false;
    }

    /**
     * Rounded caps and joints, a width of 10 pixels and the nearby_text color give the walking
     * line its look.
     */
    private void styleRoute(Polyline polyline) {
        polyline.setStartCap(new RoundCap());
        polyline.setEndCap(new RoundCap());
        polyline.setWidth(10);
        polyline.setColor(ContextCompat.getColor(mContext, R.color.nearby_text));
        polyline.setJointType(JointType.ROUND);
    }

    /**
     * The distance query covers every exit at once. On success the exits are sorted by distance,
     * and the given initialExit is kept if present, else the nearest exit is chosen. Control then
     * passes to requestRoute. The dialog stays up across both requests and is dismissed in
     * requestRoute's callbacks.
     */
    public void requestExitList(PointOfInterestDAO poi, final List exits, final SortableDistanceItem initialExit) {
        JSONObject params = RouteRequestHelper.getInstance().buildDistanceParams(poi, exits);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RouteRequestHelper.getInstance().requestDistance(params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Each callback first checks isFinishing, so nothing touches the map or dialog
                // once the activity is closing.
                if (isFinishing()) return;
                List distanceItems = (List) response;
                PoiManager.attachDistances(exits, distanceItems);
                PoiManager.DistanceComparator distComp = new PoiManager.DistanceComparator();
                Collections.sort(exits, distComp);
                if (initialExit != null) {
                    selectedExit = initialExit;
                } else {
                    selectedExit = (SortableDistanceItem) exits.get(0);
                }
                requestRoute(pathDirection, poi, selectedExit);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing()) return;
                AppLogger.logErrorMessage(TAG, "msg = " + error.getMessage());
                progressDialog.dismiss();
                addMarkersAndFitBounds();
                maybeShowExitPopup();
            }
        });
    }

    public void requestRoute(PathDirection direction, PointOfInterestDAO poi, final SortableDistanceItem selectedExit) {
        JSONObject params = new JSONObject();
        // The event label is the POI id. The value joins the station id and exit id, so station
        // "ST" and exit "A1" give "STA1".
        String t_label = poiId;
        String value = this.stationId + selectedExit.sortValue;
        switch (startBy) {
            case JP_Result:
                AnalyticsTracker.trackWalkingPath("Train Trip Planner", t_label, value);
                break;
            case Boarding_Suggestion_Result:
                AnalyticsTracker.trackWalkingPath("Boarding Suggestion", t_label, value);
                break;
            // These three start points share one event name. The fall-through into default only
            // breaks, so no second event is sent.
            case JP_POI_Detail:
            case Exit_Detail:
            case Attraction:
                AnalyticsTracker.trackWalkingPath("POI Detail", t_label, value);
            default:
                break;
        }
        AppLogger.logErrorMessage("", "PathDirection = " + direction);
        // FromPOIToExit puts the POI coordinates first and the exit second. FromExitToPOI reverses
        // the order. Each direction prefers the coordinate extras over the POI record's fields.
        if (direction == PathDirection.FromPOIToExit) {
            if (!TextUtils.isEmpty(poiX) && !TextUtils.isEmpty(poiY)) {
                params = RouteRequestHelper.getInstance().buildSingleDestinationParams(poiX, poiY, selectedExit.latitude, selectedExit.longitude);
            } else {
                params = RouteRequestHelper.getInstance().buildSingleDestinationParams(poi.getDistance(), poi.getWalkTime(),
                        selectedExit.latitude, selectedExit.longitude);
            }
        } else if (direction == PathDirection.FromExitToPOI) {
            if (!TextUtils.isEmpty(poiX) && !TextUtils.isEmpty(poiY)) {
                params = RouteRequestHelper.getInstance().buildSingleDestinationParams(selectedExit.latitude, selectedExit.longitude, poiX, poiY);
            } else {
                params = RouteRequestHelper.getInstance().buildSingleDestinationParams(selectedExit.latitude, selectedExit.longitude, poi.getDistance(), poi.getWalkTime());
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RouteRequestHelper.getInstance().requestPath(params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                if (isFinishing()) return;
                GooglePath googlePath = (GooglePath) response;
                if (googlePath != null && !TextUtils.isEmpty(googlePath.getOverview_polyline())) {
                    // The decoded overview polyline is widened with the exact origin and
                    // destination. Each comes from a "lat,lng" string, so the line reaches both
                    // markers. Any parse failure is caught, and the plain decoded list is drawn.
                    List googleMapLatLngList = MtrUtils.decodePolyline(googlePath.getOverview_polyline());
                    try {
                        String originStr = googlePath.getOrigin();
                        String destinationStr = googlePath.getDestination();
                        String originLatStr = originStr.split(",")[0];
                        String originLngStr = originStr.split(",")[1];
                        String destinationLatStr = destinationStr.split(",")[0];
                        String destinationLngStr = destinationStr.split(",")[1];
                        LatLng originLatLng = MtrUtils.parseLatLng(originLatStr, originLngStr);
                        LatLng destinationLatLng = MtrUtils.parseLatLng(destinationLatStr, destinationLngStr);
                        if (originLatLng != null) {
                            googleMapLatLngList.add(0, originLatLng);
                        }

                        if (destinationLatLng != null) {
                            googleMapLatLngList.add(destinationLatLng);
                        }
                    } catch (Exception e) {

                    }
                    drawRoute(googleMapLatLngList);
                    // The duration bubble sits on the middle point of the route when there are
                    // more than two points. With seven points that is index 3. With two points it
                    // falls back to the last one.
                    if (selectedExit.googleDistance != null) {
                        if (googleMapLatLngList.size() > 2) {
                            addDurationMarker((LatLng) googleMapLatLngList.get(googleMapLatLngList.size() / 2), selectedExit.googleDistance);
                        } else {
                            addDurationMarker((LatLng) googleMapLatLngList.get(googleMapLatLngList.size() - 1), selectedExit.googleDistance);
                        }
                    }
                    maybeShowExitPopup();
                }
                // The dialog is dismissed and the markers placed even when the response has no
                // polyline, so the map still shows both ends.
                progressDialog.dismiss();
                addMarkersAndFitBounds();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing()) return;
                AppLogger.logErrorMessage(TAG, "msg = " + error.getMessage());
                progressDialog.dismiss();
                addMarkersAndFitBounds();
                maybeShowExitPopup();
            }
        });

    }

    /**
     * The chooser opens automatically only once, only if enabled by the caller, and only when
     * there is more than one exit to pick from.
     */
    public void maybeShowExitPopup() {
        // only show first popup when there is something to do
        if (this.awaitingFirstPopup && this.firstPopupEnabled && this.exits.size() > 1) {
            this.awaitingFirstPopup = false;
            this.openExitDistancePopup();
        }
    }

    /**
     * A bold black TextView with 10 dp side padding is wrapped in an InfoBubble and rendered to a
     * bitmap, which becomes the marker icon. The marker gets no tag, so onMarkerClick swallows
     * clicks on it.
     */
    public void addDurationMarker(LatLng latLng, GoogleDistance googleDistance) {

        TextView txtView = new TextView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        txtView.setLayoutParams(params);
        txtView.setPadding(MtrUtils.dpToPx(10), 0, MtrUtils.dpToPx(10), 0);
        txtView.setTextColor(Color.BLACK);
        txtView.setTypeface(null, Typeface.BOLD);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.map_popup_text_size));
        txtView.setText(googleDistance.getDurationText());
        InfoBubble infoBubble = new InfoBubble(this);
        infoBubble.setContentView(txtView);
        Bitmap bitmap = infoBubble.render();
        addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
    }

    /**
     * The polyline is added only when the map is ready. Styling is applied to the returned
     * Polyline, since the options object carries no style here.
     */
    public void drawRoute(List geopointList) {
        AppLogger.logErrorMessage(TAG, "geopointList.size() = " + geopointList.size());
        PolylineOptions routeOverlay = new PolylineOptions();
        routeOverlay.clickable(false);
        routeOverlay.addAll(geopointList);
        if (mapReady) {
            Polyline route = addPolyline(routeOverlay);
            if (route != null) {
                styleRoute(route);
            }
        }
    }

    /**
     * The current exit and the targetExits filter go along so the chooser can show the same set
     * with the current choice marked. Request code 1000 is what onActivityResult checks.
     */
    public void openExitDistancePopup() {

        Intent intent = new Intent(getApplicationContext(), ExitDistancePopupActivity.class);
        intent.putExtra("intent_key_station_id", stationId);
        intent.putExtra("intent_key_poi_id", poiId);
        intent.putExtra("intent_key_rail_type", railType);
        if (selectedExit != null) {
            intent.putExtra("intent_key_selected_exit", selectedExit.sortValue);
        }
        intent.putStringArrayListExtra("intent_key_target_exit", (ArrayList<String>) targetExits);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 1000) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Cancelled or unrelated results leave the map as it was. An accepted choice
                // clears the map before anything is redrawn.
                clearMap();
                enableMyLocation(true);
                String exitId = data.getStringExtra("intent_key_selected_exit");
                if (exitId != null) {
                    if (exits != null && exits.size() > 0) {
                        // The first exit is the fallback when the returned id matches none. The
                        // found exit is passed as the initial exit, so requestExitList keeps it
                        // after re-sorting and redraws its route.
                        SortableDistanceItem exit = (SortableDistanceItem) exits.get(0);
                        for (int i = 0; i < exits.size(); i++) {
                            SortableDistanceItem tExit = (SortableDistanceItem) exits.get(i);
                            if (tExit.sortValue.equals(exitId)) {
                                exit = (SortableDistanceItem) exits.get(i);
                                break;
                            }
                        }
                        selectedExit = exit;
                        requestExitList(poi, exits, selectedExit);
                    }
                }
            }
        }
    }
}
