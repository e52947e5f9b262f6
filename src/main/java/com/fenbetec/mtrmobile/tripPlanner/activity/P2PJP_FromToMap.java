/*
 * Shows a trip's origin and destination on a map, with a green marker for the origin and a red one
 * for the destination, both read from the launching intent's extras. onCreate reads the
 * coordinates and labels and wraps each point in a one-element list of JPExit, with the numbers
 * held as strings; it also wires the location, route-map and home buttons. Later, onMapReady
 * parses those strings back, fits the camera to both points, places titled markers and animates
 * toward their midpoint. The moveToMyLocation flag links a tap on the location button to the
 * asynchronous location callbacks. Back and home both go through onBackPressed, which returns to
 * P2PJP_Route_HRActivity when the route-map button is shown.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenbetec.mtrmobile.BaseLRJPMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.fenbetec.mtrmobile.tools.googleMap.adapter.CustomInfoWindowAdapter;
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener;
import com.fenbetec.mtrmobile.JourneyPlanner.JPExit;
import com.fenbetec.mtrmobile.MTRExit.MTRMapItemOverlay;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

public class P2PJP_FromToMap extends BaseLRJPMapActivity {

    /**
     * These are boxed so toString can produce the strings JPExit stores. readArguments fills them
     * with getDouble, so a missing key gives 0.0 rather than null.
     */
    private Double originLat;
    private Double originLng;
    private Double destLat;
    private Double destLng;
    private String originLabel;
    private String destLabel;
    /**
     * These are raw lists of JPExit, filled in onCreate and read in onMapReady, so onCreate must
     * have run before the map becomes ready.
     */
    private ArrayList originPoints = null;
    private ArrayList destPoints = null;
    int greenMarkerIcon = R.drawable.icon_map_mark_green;
    int redMarkerIcon = R.drawable.icon_map_mark_red;

    /**
     * Taken from the intent. It decides whether the route-map image is visible and where back
     * navigation leads.
     */
    private boolean showRouteMapButton;
    /**
     * Set only by a tap on the location button. It decides whether a location result moves the
     * camera or, on failure, shows the GPS dialog.
     */
    private boolean moveToMyLocation;

    @Override
    protected int getLayoutResId() {
        return R.layout.jp_googlemap_page_2;
    }

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    /**
     * args must not be null. A missing label keeps the field's current value, which is null the
     * first time, and a missing coordinate becomes 0.0.
     */
    void readArguments(Bundle args){
        originLabel = args.getString("oLabel", originLabel);

        destLabel = args.getString("dLabel", destLabel);
        originLat = args.getDouble("oLat");
        originLng = args.getDouble("oLng");
        destLat = args.getDouble("dLat");
        destLng = args.getDouble("dLng");
        showRouteMapButton = args.getBoolean("intent_key_show_route_map_btn",false);
    }

    @Override
    protected boolean hasMapFragment() {
        return true;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return true;
    }

    @Override
    protected void onGetLocationSuccess() {
        enableMyLocation(true);
        // The flag is cleared before the move, so later location updates leave the camera alone
        // and only one jump at zoom 16 happens per tap.
        if (this.moveToMyLocation) {
            this.moveToMyLocation = false;
            moveToLocationWithZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 16f);
        }
    }

    @Override
    protected void onGetLocationFailed() {
        enableMyLocation(false);
        // The GPS dialog appears only for a user-requested locate; a background failure just turns
        // the location layer off.
        if (this.moveToMyLocation) {
            showGpsDisabledDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        readArguments(intent.getExtras());


        ImageButton mLocationButton = (ImageButton) findViewById(R.id.ib_MyLocat);
        RelativeLayout mapLayout = (RelativeLayout) findViewById(R.id.rl_MapLayout);

        // Each list holds exactly one JPExit. The coordinates are stored as strings and parsed
        // back in onMapReady.
        originPoints = new ArrayList();
        JPExit origin = new JPExit();
        origin.mapX = originLat.toString();
        origin.mapY = originLng.toString();
        originPoints.add(origin);

        destPoints = new ArrayList();
        JPExit destination = new JPExit();
        destination.mapX = destLat.toString();
        destination.mapY = destLng.toString();
        destPoints.add(destination);

        AccessibilityUtils.setTalkbackWithJoin(mapLayout, getString(R.string.talkback_google_map), AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.TalkbackJoin.OR);

        // Set Button Listener
        mLocationButton.setOnClickListener(v -> {
            // The flag is set before requestLocation so the success and failure callbacks can tell
            // that this request came from the user.
            moveToMyLocation = true;
            requestLocation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The location layer is turned on at once only when permission is already granted;
        // otherwise it waits for a location callback or for onMapReady.
        if (baseActivity.isGPSGranted(this)) {
            enableMyLocation(true);
        }

        ImageView ivRouteMap = (ImageView) findViewById(R.id.iv_routeMap);
        // Finishing simply drops back to the previous screen, unlike onBackPressed, which may
        // start the route activity.
        ivRouteMap.setOnClickListener(v-> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if(showRouteMapButton){
            ivRouteMap.setVisibility(View.VISIBLE);
        }
        else{
            ivRouteMap.setVisibility(View.GONE);
        }

        findViewById(R.id.ib_Home).setVisibility(View.VISIBLE);
        // Home shares the back logic, so it also returns to the route screen when the route-map
        // button is shown.
        findViewById(R.id.ib_Home).setOnClickListener(this::onHomeClick);
    }


    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);


        setInfoWindowAdapter(new CustomInfoWindowAdapter(this));
        setupInfoWindowClickListener(new LandmarkInfoWindowClickListener(this));
        enableMyLocation(true);

        LatLng[] originLatLng = new LatLng[originPoints.size()];
        LatLng[] destLatLng = new LatLng[destPoints.size()];

        // The bounds start at opposite extremes so the first point replaces them.
        // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive double, not
        // the most negative.
        double maxLatitude = -Double.MAX_VALUE;
        double minLatitude = Double.MAX_VALUE;
        double maxLongitude = -Double.MAX_VALUE;
        double minLongitude = Double.MAX_VALUE;


        for (int i = 0; i < originPoints.size(); i++) {
            // mapX is read as latitude and mapY as longitude, matching how onCreate stored them.
            // For example, an origin at (22.30, 114.17) and a destination at (22.28, 114.15) give
            // a box from (22.28, 114.15) to (22.30, 114.17).
            originLatLng[i] = new LatLng(Double.parseDouble(((JPExit)originPoints.get(i)).getMapX()), Double.parseDouble(((JPExit) originPoints.get(i)).getMapY()));
            maxLatitude = Math.max(originLatLng[i].latitude, maxLatitude);
            minLatitude = Math.min(originLatLng[i].latitude, minLatitude);
            maxLongitude = Math.max(originLatLng[i].longitude, maxLongitude);
            minLongitude = Math.min(originLatLng[i].longitude, minLongitude);
        }

        for (int i = 0; i < destPoints.size(); i++) {
            destLatLng[i] = new LatLng(Double.parseDouble(((JPExit)destPoints.get(i)).getMapX()), Double.parseDouble(((JPExit)destPoints.get(i)).getMapY()));
            maxLatitude = Math.max(destLatLng[i].latitude, maxLatitude);
            minLatitude = Math.min(destLatLng[i].latitude, minLatitude);
            maxLongitude = Math.max(destLatLng[i].longitude, maxLongitude);
            minLongitude = Math.min(destLatLng[i].longitude, minLongitude);
        }

        List<LatLng> points = new ArrayList<>();
        // Only the two opposite corners are passed in, which is enough for
        // getCameraUpdateForBounds to enclose every point.
        points.add(new LatLng(maxLatitude, maxLongitude));
        points.add(new LatLng(minLatitude, minLongitude));
        moveCamera(getCameraUpdateForBounds(points));

        for (int i = 0; i < originLatLng.length; i++) {

            // The "%s" in the Label_Start string is replaced with originLabel. An exit name is
            // appended only when it is non-empty.
            String markerTitle = getString(R.string.Label_Start).replace("%s", originLabel);
            if(!TextUtils.isEmpty(((JPExit)originPoints.get(i)).getExitName()))
                markerTitle+= " "+((JPExit)originPoints.get(i)).getExitName();

            // The title travels in the marker's tag rather than in MarkerOptions.title.
            MTRMapItemOverlay tag = new MTRMapItemOverlay(false, "", "", 0, markerTitle);

            Marker marker = addMarker(new MarkerOptions().position(originLatLng[i]).icon(BitmapDescriptorFactory.fromResource(greenMarkerIcon)));
            if(marker!=null)
                marker.setTag(tag);
            // Only the first origin marker opens its info window on load.
            if(i==0)
                marker.showInfoWindow();
        }

        for (int i = 0; i < destLatLng.length; i++) {

            String markerTitle = getString(R.string.Label_End).replace("%s", destLabel);
            if(!TextUtils.isEmpty(((JPExit)destPoints.get(i)).getExitName()))
                markerTitle+= " "+((JPExit)destPoints.get(i)).getExitName();

            MTRMapItemOverlay tag = new MTRMapItemOverlay(false, "", "", 0, markerTitle);

            Marker marker = addMarker(new MarkerOptions().position(destLatLng[i]).icon(BitmapDescriptorFactory.fromResource(redMarkerIcon)));
            if(marker!=null)
                marker.setTag(tag);
        }

        // Aims at the midpoint of the first origin and the first destination, for example (22.29,
        // 114.16) for the points above. This runs after the bounds move.
        animateToLocation(new LatLng((originLatLng[0].latitude+destLatLng[0].latitude)/2, (originLatLng[0].longitude+destLatLng[0].longitude)/2));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The location layer is turned off whenever the screen stops, and turned back on through
        // the callbacks or onMapReady.
        enableMyLocation(false);
    }

    private void onHomeClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        if(showRouteMapButton){
            Intent intent = new Intent(this, P2PJP_Route_HRActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing route activity in the task is brought
            // forward and the activities above it are removed, instead of a new instance being
            // stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
        else{
           super.onBackPressed();
        }
    }

}
