/*
 * Shows a Google map whose pins depend on intent extras: attractions, light-rail stations, station
 * exits, malls, a single exit, a single station, or Airport Express stops. onCreate copies the
 * extras into fields. onMapReady then installs the info-window adapter and click listener, and
 * either draws the Airport Express stops at once or starts LoadLandmarksTask. That task looks up
 * attractions and the station off the UI thread, then calls the setUpMap methods on the UI thread.
 * Each setUpMap method tags its markers with a ParamsRequest, widens the shared latitude/longitude
 * bounds and centers the camera on the bounds' midpoint at zoom 16.
 */
package com.fenbetec.mtrmobile.tools.googleMap;

import android.app.ProgressDialog;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import aes.StopMarker;
import exits.MapExitItem;
import app.ui2.MarkerInfoWindowAdapter;
import app.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener;
import app.request.ParamsRequest;
import station.StationInfo2;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for landmark, exit, station, mall and Airport Express pins; its behaviour is driven
 * entirely by the intent extras read in onCreate.
 */
@Deprecated
public class LandmarkMap extends BaseLocationMapActivity {

    /**
     * Passed as the first ParamsRequest argument for attraction, mall and exit-detail markers,
     * while the other marker kinds pass false; onCreate overwrites this default with the
     * "canClick" extra, which reads false when absent.
     */
    private boolean canClick = true;
    /**
     * Filled by loadLandmarks on the background thread and read by finishLoading and
     * setUpMapAllExit on the UI thread after doInBackground returns.
     */
    private ArrayList attractions = new ArrayList();
    /**
     * Ids from the "landmarks" extra; setUpMapAllExit also reuses the first entry as the landmark
     * id on light-rail station markers.
     */
    private String[] landmarkIds;
    /**
     * Stays null unless the "lrStationID" extra is present, and a null value skips the light-rail
     * station pins.
     */
    private String[] lrStationIds;
    /**
     * Already normalized by MtrUtils.normalizeStationId; when non-null, loadLandmarks looks up the
     * station and its exit items.
     */
    private String stationId;
    /**
     * Never null after onCreate because it falls back to Undefined; it picks the analytics label
     * and gates the exit-detail pin.
     */
    private MTRConstant.StartBy startBy;
    /**
     * Two strings from the "coordinate" extra, parsed as index 0 latitude and index 1 longitude.
     */
    private String[] coordinates;
    /**
     * Index 0 is shown when MtrUtils.isEnglish() is true, index 1 otherwise.
     */
    private String[] signage;
    /**
     * Copied into every non-Airport-Express ParamsRequest; defaults to 0 when the extra is
     * missing.
     */
    private int landmarkOrigin;
    /**
     * When set, it changes which Airport Express stops widen the bounds and adds a hotel pin at
     * its own coordinates.
     */
    private Stop selectedStop;
    /**
     * Compared with each stop's route section when no stop is selected; defaults to 0.
     */
    private int selectedRouteSection;

    //MTR mall point
    public boolean isMtrMall = false;

    /**
     * Drawable ids for the three pin styles: general pins for attractions and the exit detail, red
     * pins for stations, exits and malls, and the mall pin for attractions when isMtrMall is set.
     */
    int normalPinRes = R.drawable.mtr_mappin_general;
    int redPinRes = R.drawable.icon_map_mark_red;
    int mallPinRes = R.drawable.mappin_mtrmalls;

    /**
     * Chooses the light-rail or heavy-rail station lookup in loadLandmarks; replaced only when the
     * "railType" extra exists.
     */
    PoiManager.RailType railType = PoiManager.RailType.RailTypeHR;

    /**
     * Starts empty and is replaced only when the "stations" extra exists.
     */
    private String[] stationNames = new String[0];

    /**
     * finishLoading draws mall pins only when this list has at least one entry.
     */
    private ArrayList mtrMalls = new ArrayList();// For MTR mall point

    /**
     * Holds lists of MapExitItem; each outer element is cast to ArrayList before its items are
     * read.
     */
    private List exitLists = new ArrayList();

    /**
     * Filled from stopList in onMapReady before setUpMapAesStops reads it.
     */
    private List aesStops = new ArrayList();

    //map bound
    private double latMin = Double.MAX_VALUE;
    /**
     * The bounds start at opposite extremes, so the first point folds in as both min and max; e.g.
     * after one pin at (22.3, 114.1) the center is exactly that pin. They are shared by every
     * setUpMap method and never reset, so each later call centers on everything added so far.
     */
    private double latMax = -Double.MAX_VALUE;
    private double lngMin = Double.MAX_VALUE;
    private double lngMax = -Double.MAX_VALUE;

    /**
     * Shown in onPreExecute and dismissed in finishLoading, or in onDestroy if the activity ends
     * while loading.
     */
    private ProgressDialog progressDialog;

    /**
     * When true, markers open their info window as soon as they are added.
     */
    private boolean showPopup;

    /**
     * Holds either a light-rail DAO or a heavy-rail station, assigned on the background thread and
     * read by setUpMapStation.
     */
    StationInfo2 station;

    List lineStops;

    private LocationManager locationManager2;
    /**
     * From the "aes_stop_list" extra; a non-null value makes onMapReady draw Airport Express stops
     * instead of running LoadLandmarksTask.
     */
    private Object[] stopList;


    /**
     * Loads attraction and station data off the UI thread behind a progress dialog, then draws the
     * pins in onPostExecute, which runs on the UI thread after doInBackground finishes.
     */
    public class LoadLandmarksTask extends AsyncTask<String, Void, String> {

        MTRDBController dbController;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dbController = MtrUtils.getDbController(getApplicationContext());
            // Passing true makes the dialog indeterminate; it stays up until finishLoading has
            // added every marker.
            progressDialog = ProgressDialog.show(LandmarkMap.this, "",
                    LandmarkMap.this.getResources().getText(R.string.Label_Downloading), true);
        }

        @Override
        protected String doInBackground(String... params) {
            // executeOnExecutor passes no arguments, so the work reads the activity's fields
            // rather than params.
            return loadLandmarks(params);
        }

        @Override
        protected void onPostExecute(String result) {
            finishLoading(result);
        }

        /**
         * Fills attractions, station and lineStops from the repository; it returns null, and
         * finishLoading ignores the value.
         */
        protected String loadLandmarks(String... params) {

            /*
            Get Attraction data
             */
            if (landmarkIds != null && landmarkIds.length != 0) {
                for (int i = 0; i < landmarkIds.length; i++) {
                    // An id with no matching attraction is skipped, so the list can be shorter
                    // than landmarkIds.
                    Attraction attraction = Repository.getStationBaseInfo().getAttractionsResponse().getAttractionById(landmarkIds[i]);
                    if (attraction != null) {
                        attractions.add(attraction);
                    }
                }
            }

            /*
            Get station data
             */
            if (stationId != null) {
                // The light-rail station's coordinates come separately as two strings, index 0
                // latitude and index 1 longitude, and are parsed into the DAO for setUpMapStation
                // to read.
                if (railType == PoiManager.RailType.RailTypeLR) {
                    station = LightRailManager.getInstance().getStation(LandmarkMap.this, stationId);
                    String[] coordinates = LightRailManager.getInstance().getStationCoordinates(LandmarkMap.this, stationId);
                    ((LRStationDAO) station).setLocation(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));

                } else if (railType == PoiManager.RailType.RailTypeHR) {
                    // If the response is null, station stays null and setUpMapStation adds no pin,
                    // only recentering the camera.
                    HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                    if (hrStationsResponse != null) {
                        station = hrStationsResponse.getStation(stationId);
                    }
                }

                //get related info with the station
                lineStops = PoiManager.getInstance().getExitItems(stationId, railType);
            }

            return null;
        }

        /**
         * Chooses what to draw: exit or attraction pins take priority, and the single station pin
         * is drawn only when both lists are empty and a station id was given.
         */
        protected void finishLoading(String result) {
            super.onPostExecute(result);

            if ((exitLists != null && exitLists.size() > 0) || (attractions != null && attractions.size() > 0)) {
                setUpMapAllExit();
            } else if (stationId != null) {
                setUpMapStation();
            } else {
                AppLogger.logErrorMessage("LandmarkMap", "landMark = 0");
            }
            // setUpMapByPoint calls clearMap first, so mall pins replace any pins drawn just
            // above, while the bounds keep those earlier points.
            if (mtrMalls != null && mtrMalls.size() > 0)
                setUpMapByPoint();
            else
                AppLogger.logErrorMessage("LandmarkMap", "mMTRMalls = 0");

            // Drawn last so the exit-detail pin survives the clearMap in setUpMapByPoint; inside,
            // it adds a pin only when started from Exit_Detail.
            if (coordinates != null && signage != null) {
                setUpMapByExitDetail();
            }

            enableMyLocation(true);

            // Dismissed only after all markers are added, so the dialog covers the whole drawing
            // step.
            progressDialog.dismiss();
        }
    }

    /**
     * Adds one marker per Airport Express stop from StopMarker, widens the bounds with a chosen
     * subset, adds a hotel pin for the selected stop, then centers the camera.
     */
    private void setUpMapAesStops() {
        AppLogger.logErrorMessage("LandmarkMap", "setUpMapAESStop");

        if (aesStops != null) {
            enableMyLocation(true);
            for (int i = 0; i < aesStops.size(); i++) {

                Stop stop = (Stop) aesStops.get(i);
                // StopMarker works out the position, icon, title and nearest-stop flag relative to
                // selectedStop.
                StopMarker stopMarker = new StopMarker(LandmarkMap.this, stop, selectedStop);

                LatLng point = stopMarker.getPosition();

                MarkerOptions options = new MarkerOptions()
                        .position(point)
                        .icon(stopMarker.getIcon());

                // Airport Express markers are tagged as not clickable, with empty ids and only a
                // title.
                ParamsRequest param = new ParamsRequest(false, "", "", 0, stopMarker.getTitle(MtrUtils.isEnglish()));

                Marker marker = addMarker(options);

                if (marker != null) {
                    marker.setTag(param);
                }

                // With no selected stop, stops in the selected route section or with display
                // number "0" are fitted. With a selected stop, only display number "0" or the
                // nearest stop count. E.g. with selectedRouteSection 2, a section-2 stop widens
                // the bounds, but a section-1 stop numbered "3" does not.
                if (selectedStop == null && (selectedRouteSection == stop.getRouteSection() || stop.getDisplayStopNo().equals("0"))) {
                    latMax = Math.max(point.latitude, latMax);
                    latMin = Math.min(point.latitude, latMin);
                    lngMax = Math.max(point.longitude, lngMax);
                    lngMin = Math.min(point.longitude, lngMin);
                } else {
                    if (stop.getDisplayStopNo().equals("0") || stopMarker.isNearest()) {
                        latMax = Math.max(point.latitude, latMax);
                        latMin = Math.min(point.latitude, latMin);
                        lngMax = Math.max(point.longitude, lngMax);
                        lngMin = Math.min(point.longitude, lngMin);
                    }
                }

            }

            // The hotel pin sits at the selected stop's own coordinates and does not widen the
            // bounds, so the camera centers on the stops alone.
            if (selectedStop != null && selectedStop.getNearestStopID() != null) {

                String title = MtrUtils.isEnglish() ? selectedStop.getStopNameEN() : selectedStop.getStopNameCN();
                LatLng point = MtrUtils.parseLatLng(selectedStop.getStopLatitude(), selectedStop.getStopLongitude());

                String titleLandmarkVideo = getString(R.string.Label_Nearby_Hotel);
                // The label resource is a format string, and the stop name in the current language
                // fills its placeholder.
                String markerTitle = String.format(titleLandmarkVideo, title);
                ParamsRequest param = new ParamsRequest(false, "", "", 0, markerTitle);

                Marker marker = addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.mappin_hotel)));
                if (marker != null) {
                    marker.setTag(param);
                }

            }

            // Midpoint of the fitted bounds; e.g. latitudes 22.28 and 22.32 center at 22.30.
            LatLng center = new LatLng((latMin + latMax) / 2, (lngMin + lngMax) / 2);

            animateToLocationWithZoom(center, 16);

        }
    }

    /**
     * Adds attraction pins, then light-rail station pins, then station exit pins, widening the
     * shared bounds for each, and centers the camera on the result.
     */
    private void setUpMapAllExit() {

        AppLogger.logErrorMessage("LandmarkMap", "setUpMapAllExit");

        if (attractions != null) {
            for (int i = 0; i < attractions.size(); i++) {
                // The tag carries canClick, stationId, the attraction's ID, landmarkOrigin and the
                // name in the current language, for the info-window adapter and click listener
                // installed in onMapReady.
                ParamsRequest param = new ParamsRequest(canClick, stationId, ((Attraction) attractions.get(i)).getID(), landmarkOrigin,
                        MtrUtils.isEnglish() ? ((Attraction) attractions.get(i)).getNameEN() : ((Attraction) attractions.get(i)).getNameTC());
                Marker marker = addMarker(new MarkerOptions().position(((Attraction) attractions.get(i)).getLatLng()).icon(BitmapDescriptorFactory.fromResource(isMtrMall ? mallPinRes : normalPinRes)));
                if (marker != null) {
                    marker.setTag(param);
                }
                if (showPopup) {
                    marker.showInfoWindow();
                }

                double point = ((Attraction) attractions.get(i)).getLatLng().latitude;
                double loni = ((Attraction) attractions.get(i)).getLatLng().longitude;

                latMax = Math.max(point, latMax);
                latMin = Math.min(point, latMin);
                lngMax = Math.max(loni, lngMax);
                lngMin = Math.min(loni, lngMin);
            }
        }

        if (lrStationIds != null) {
            // Station objects come from LightRailManager for the ids in the extra, and their
            // coordinates are fetched by station id below.
            List lrStations = LightRailManager.getInstance().getStations(mContext, lrStationIds);

            for (int i = 0; i < lrStations.size(); i++) {
                String signage = MtrUtils.isEnglish() ? ((LRStationDAO) lrStations.get(i)).getStationEngName() : ((LRStationDAO) lrStations.get(i)).getStationCnName();
                // Coordinates come back as two strings: index 0 latitude, index 1 longitude.
                String[] coordinates = LightRailManager.getInstance().getStationCoordinates(mContext, ((LRStationDAO) lrStations.get(i)).getStationId());

                double latitude = Double.parseDouble(coordinates[0]);
                double longitude = Double.parseDouble(coordinates[1]);

                LatLng point = new LatLng(latitude, longitude);

                // Light-rail station markers are not clickable and carry the first landmark id.
                ParamsRequest param = new ParamsRequest(false, stationId, landmarkIds[0], landmarkOrigin, signage);
                Marker marker = addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(redPinRes)));
                if (marker != null) {
                    marker.setTag(param);
                }

                double point2 = latitude;
                double loni = longitude;

                latMax = Math.max(point2, latMax);
                latMin = Math.min(point2, latMin);
                lngMax = Math.max(loni, lngMax);
                lngMin = Math.min(loni, lngMin);
            }
        }

        // Walks the nested lists and logs each outer and inner index.
        for (int f = 0; f < exitLists.size(); f++) {
            AppLogger.logErrorMessage("LandmarkMap", "mAllExit.size() = " + exitLists.size() + " f = " + f);
            for (int i = 0; i < ((ArrayList) exitLists.get(f)).size(); i++) {
                AppLogger.logErrorMessage("LandmarkMap", "mAllExit.get(f).size() = " + (((ArrayList) exitLists.get(f)).size()) + " i = " + i);

                MapExitItem mapExitItem = (MapExitItem) ((ArrayList) exitLists.get(f)).get(i);
                // Null entries are skipped, so they add neither a pin nor a bound.
                if (mapExitItem != null) {
                    // prepare() runs before signage and coordinates are read from the item.
                    mapExitItem.prepare();
                    String signage = mapExitItem.getSignage();
                    String[] coordinates = new String[]{mapExitItem.getLatitude(), mapExitItem.getLongitude()};
                    double latitude = Double.parseDouble(coordinates[0]);
                    double longitude = Double.parseDouble(coordinates[1]);
                    LatLng point = new LatLng(latitude, longitude);
                    // The item's station id fills both id slots of the tag.
                    ParamsRequest param = new ParamsRequest(false, mapExitItem.getStationId(), mapExitItem.getStationId(), landmarkOrigin, signage);
                    Marker marker = addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(redPinRes)));
                    if (marker != null) {
                        marker.setTag(param);
                    }

                    double point2 = latitude;
                    double loni = longitude;

                    latMax = Math.max(point2, latMax);
                    latMin = Math.min(point2, latMin);
                    lngMax = Math.max(loni, lngMax);
                    lngMin = Math.min(loni, lngMin);
                }
            }
        }

        LatLng center = new LatLng((latMin + latMax) / 2, (lngMin + lngMax) / 2);

        animateToLocationWithZoom(center, 16);

    }

    /**
     * Clears the map, then adds a red pin for each mall and re-adds the exit pins, widening the
     * bounds for each and centering the camera.
     */
    private void setUpMapByPoint() {

        AppLogger.logErrorMessage("LandmarkMap", "LandmarkMap setUpMapByPoint 1");

        clearMap();

        for (int i = 0; i < mtrMalls.size(); i++) {
            // The mall's MAP_X string is used as latitude and MAP_Y as longitude.
            LatLng point = new LatLng(Double.parseDouble(((MTRMalls) mtrMalls.get(i)).getMTR_MALL_MAP_X()), Double.parseDouble(((MTRMalls) mtrMalls.get(i)).getMTR_MALL_MAP_Y()));
            // Mall markers use "0" as their landmark id and follow canClick.
            ParamsRequest param = new ParamsRequest(canClick, stationId, "0", landmarkOrigin,
                    MtrUtils.isEnglish() ? ((MTRMalls) mtrMalls.get(i)).getMTR_MALL_SUBJECT_EN() : ((MTRMalls) mtrMalls.get(i)).getMTR_MALL_SUBJECT());
            Marker marker = addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(redPinRes)));
            if (marker != null) {
                marker.setTag(param);
            }
            if (showPopup) {
                marker.showInfoWindow();
            }
            double point2 = point.latitude;
            double loni = point.longitude;

            latMax = Math.max(point2, latMax);
            latMin = Math.min(point2, latMin);
            lngMax = Math.max(loni, lngMax);
            lngMin = Math.min(loni, lngMin);

        }

        AppLogger.logErrorMessage("LandmarkMap", "LandmarkMap setUpMapByPoint 3");

        // Exit pins are added again here because clearMap above removed the ones drawn by
        // setUpMapAllExit.
        for (int f = 0; f < exitLists.size(); f++) {

            for (int i = 0; i < ((ArrayList) exitLists.get(f)).size(); i++) {

                MapExitItem mapExitItem = (MapExitItem) ((ArrayList) exitLists.get(f)).get(i);
                mapExitItem.prepare();
                String signage = mapExitItem.getSignage();
                String[] coordinates = new String[]{mapExitItem.getLatitude(), mapExitItem.getLongitude()};
                double latitude = Double.parseDouble(coordinates[0]);
                double longitude = Double.parseDouble(coordinates[1]);
                LatLng point = new LatLng(latitude, longitude);
                ParamsRequest param = new ParamsRequest(false, mapExitItem.getStationId(), mapExitItem.getStationId(), landmarkOrigin, signage);
                Marker marker = addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(redPinRes)));
                if (marker != null) {
                    marker.setTag(param);
                }

                double point2 = latitude;
                double loni = longitude;

                latMax = Math.max(point2, latMax);
                latMin = Math.min(point2, latMin);
                lngMax = Math.max(loni, lngMax);
                lngMin = Math.min(loni, lngMin);
            }
        }

        LatLng center = new LatLng((latMin + latMax) / 2, (lngMin + lngMax) / 2);
        animateToLocationWithZoom(center, 16);
    }

    /**
     * Adds one general pin for the exit from the coordinate and signage extras, but only when
     * started from Exit_Detail.
     */
    private void setUpMapByExitDetail() {

        if (startBy == MTRConstant.StartBy.Exit_Detail) {
            if (coordinates != null && signage != null) {

                LatLng point = new LatLng(Double.valueOf(coordinates[0]), Double.valueOf(coordinates[1]));
                // The signage entry is picked by language: index 0 for English, index 1 otherwise.
                ParamsRequest param = new ParamsRequest(canClick, stationId, stationId, landmarkOrigin, MtrUtils.isEnglish() ? signage[0] : signage[1]);

                Marker marker = addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(normalPinRes)));
                if (marker != null) {
                    marker.setTag(param);
                }
                if (showPopup) {
                    marker.showInfoWindow();
                }

                double point2 = Double.parseDouble(coordinates[0]);
                double loni = Double.parseDouble(coordinates[1]);

                latMax = Math.max(point2, latMax);
                latMin = Math.min(point2, latMin);
                lngMax = Math.max(loni, lngMax);
                lngMin = Math.min(loni, lngMin);
            }
        }

        // Recentering happens even when no pin was added, so the camera moves to the midpoint of
        // whatever the bounds already hold.
        LatLng center = new LatLng((latMin + latMax) / 2, (lngMin + lngMax) / 2);
        animateToLocationWithZoom(center, 16);
    }

    /**
     * Places a single red pin on the loaded station and centers the camera on it, then on the
     * bounds' midpoint.
     */
    private void setUpMapStation() {
        AppLogger.logErrorMessage("LandmarkMap", "setUpMapStation");
        String stationName = "";
        double hrLatitude = 0.0;
        double hrLongitude = 0.0;

        if (station != null) {

            // Light-rail coordinates were already stored in the DAO by loadLandmarks.
            if (station instanceof LRStationDAO) {
                hrLatitude = ((LRStationDAO) station).getLatitude();
                hrLongitude = ((LRStationDAO) station).getLongitude();
                stationName = station.getStationName();
            } else if (station instanceof HRStation) {
                // Heavy-rail coordinates come from parallel constant arrays matched by index on
                // station id; each entry is a "lat,lng" string, e.g. "22.3,114.2" gives 22.3 and
                // 114.2. If no id matches, the coordinates stay 0.0 and the name stays empty.
                for (int index = 0; index < MTRConstant.googleMapStationNamec.length; index++) {
                    if (MTRConstant.googleMapStationID[index].equals(station.getStationId())) {
                        hrLatitude = Double.parseDouble(MTRConstant.googleMapStationLagLong[index].split(",")[0]);
                        hrLongitude = Double.parseDouble(MTRConstant.googleMapStationLagLong[index].split(",")[1]);
                        stationName = MtrUtils.isEnglish() ? MTRConstant.googleMapStationNamee[index] : MTRConstant.googleMapStationNamec[index];
                        break;
                    }
                }
            }

            // Clears any pins already on the map before the station pin is added.
            clearMap();
            LatLng stationPoint = null;
            try {
                stationPoint = new LatLng(hrLatitude, hrLongitude);
                animateToLocationWithZoom(stationPoint, 16);
            } catch (Exception e) {
                AppLogger.logException("LandmarkMap", "LandmarkMap", e);
            }

            // The station marker is not clickable and carries "-1" as its landmark id.
            ParamsRequest param = new ParamsRequest(false, stationId, "-1", landmarkOrigin, stationName);
            Marker marker = addMarker(new MarkerOptions().position(stationPoint).icon(BitmapDescriptorFactory.fromResource(redPinRes)));
            if (marker != null) {
                marker.setTag(param);
            }
            if (showPopup) {
                marker.showInfoWindow();
            }
            double point2 = stationPoint.latitude;
            double loni = stationPoint.longitude;

            latMax = Math.max(point2, latMax);
            latMin = Math.min(point2, latMin);
            lngMax = Math.max(loni, lngMax);
            lngMin = Math.min(loni, lngMin);
        }

        // Once the station point is in the bounds, this second move centers on the midpoint of
        // every point gathered so far.
        LatLng center = new LatLng((latMin + latMax) / 2, (lngMin + lngMax) / 2);
        animateToLocationWithZoom(center, 16);
    }

    @Override
    protected int getLayoutResId() { return R.layout.jp_googlemap_page; }

    /**
     * Reads every extra into fields and wires the my-location button; map drawing waits for
     * onMapReady.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Android requires window features to be requested before content is added, so this comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Falls back to Undefined because the switch in the button listener would throw on a null
        // enum.
        startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
        if (startBy == null) {
            startBy = MTRConstant.StartBy.Undefined;
        }

        stationId = getIntent().getExtras().getString("stationID");
        stationId = MtrUtils.normalizeStationId(stationId);
        landmarkIds = getIntent().getExtras().getStringArray("landmarks");
        // Bundle.getBoolean returns false for a missing key, and so do the next two reads.
        canClick = getIntent().getExtras().getBoolean("canClick");
        showPopup = getIntent().getExtras().getBoolean("showPopup");
        isMtrMall = getIntent().getExtras().getBoolean("isMtrMall");
        coordinates = getIntent().getExtras().getStringArray("coordinate");
        signage = getIntent().getExtras().getStringArray("signage");
        landmarkOrigin = getIntent().getExtras().getInt("landMarkOrigin", 0);
        locationManager2 = (LocationManager) getSystemService(LOCATION_SERVICE);

        // These optional keys are checked first so that the field defaults stay in place when a
        // key is absent.
        if (getIntent().getExtras().containsKey("stations"))
            stationNames = getIntent().getExtras().getStringArray("stations");

        if (getIntent().getExtras().containsKey("railType"))
            railType = (PoiManager.RailType) getIntent().getExtras().getSerializable("railType");

        if (getIntent().getExtras().containsKey("lrStationID"))
            lrStationIds = getIntent().getExtras().getStringArray("lrStationID");

        final ImageButton ib_MyLocat = (ImageButton) findViewById(R.id.ib_MyLocat);
        ib_MyLocat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Values with no case, such as Undefined, record no GPS event but still request a
                // location.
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

                // The flag marks this request as user-initiated: success then recenters once, and
                // failure shows the GPS dialog.
                locationRequesting = true;
                requestLocation();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Airport Express stop data passed in by the caller
        selectedStop = (Stop) getIntent().getSerializableExtra("aes_selected_stop");
        // Defaults to 0 when the caller passes no route section.
        selectedRouteSection = getIntent().getIntExtra("aes_selected_route_section", 0);
        stopList = (Object[]) getIntent().getSerializableExtra("aes_stop_list");

    }


    /**
     * Dismisses a still-visible progress dialog so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int getMapFragmentId() {

        return R.id.map;
    }

    @Override
    protected boolean hasMapFragment() {
        return true;
    }

    /**
     * Turns off updates and the my-location layer, and prompts about GPS only when the user
     * pressed the button.
     */
    @Override
    protected void onGetLocationFailed() {
        stopLocationUpdates();
        enableMyLocation(false);
        if(locationRequesting){
            showGpsDisabledDialog();
        }
    }

    /**
     * Clears the flag before moving the camera, so later location fixes do not move the map again.
     */
    @Override
    protected void onGetLocationSuccess() {

        enableMyLocation(true);
        if (locationRequesting) {
            locationRequesting = false;
            LatLng center = new LatLng(lastKnownLocation.getLatitude(),
                    lastKnownLocation.getLongitude());
            animateToLocationWithZoom(center, 16);
        }
    }

    /**
     * Installs the info-window adapter and click listener before any marker is added, then takes
     * either the Airport Express path or the background landmark load.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        setupInfoWindowClickListener(new LandmarkInfoWindowClickListener(this));

        setUpContentDescription();

        // For Airport Express related stops
        if (stopList != null) {
            // The stops are copied into aesStops, and the early return means LoadLandmarksTask
            // never runs on this path.
            for (Object stop : stopList) {
                aesStops.add((Stop) stop);
            }
            setUpMapAesStops();
            return;
        }

        // executeOnExecutor with the thread pool runs the task in parallel instead of queuing it
        // behind other AsyncTasks on the default serial executor.
        new LoadLandmarksTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sets talkback descriptions on the my-location button and on the map.
     */
    private void setUpContentDescription() {
        AppLogger.logErrorMessage("LandmarkMap", "setUpContentDescription()");
        AccessibilityUtils.applyContentDescription(
                findViewById(R.id.ib_MyLocat),
                getString(R.string.talkback_jp_main_GPS_button),
                AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        map.setContentDescription(getString(R.string.talkback_google_map));

    }

}
