/*
 * Shows an origin pin and a destination pin on a Google map, using labels and coordinates from the
 * launching intent's extras. onCreate reads the extras and wraps each coordinate pair in a
 * one-item JPExit list, storing latitude as text in mapX and longitude in mapY. onMapReady parses
 * them back, frames the camera on both points, adds the pins with tagged overlay items, then
 * animates to their midpoint. The my-location button and the location callbacks share one flag, so
 * only a user-requested fix moves the camera or shows the GPS dialog. When the route-map flag is
 * set, back opens the route screen instead of the default back behaviour.
 */
package com.fenbetec.mtrmobile.CommonNewTTP;

import Util.AccessibilityTool;
import Util.FlurryHelper;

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
import com.fenbetec.mtrmobile.JourneyPlanner.JPExit;
import com.fenbetec.mtrmobile.MTRExit.MTRMapItemOverlay;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.googleMap.adapter.CustomInfoWindowAdapter;
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener;

import java.util.ArrayList;
import java.util.List;

public class P2PJP_FromToMap extends BaseLRJPMapActivity {
    /**
     * Filled from Bundle.getDouble, which yields 0.0 for a missing key, so these are non-null once
     * init has run.
     */
    private Double oLat;
    private Double oLng;
    private Double dLat;
    private Double dLng;
    private String oLabel,dLabel;
    /**
     * Each list holds one entry built in onCreate; onMapReady indexes into them, so it relies on
     * onCreate having filled them first.
     */
    private ArrayList<JPExit> fromExit = null;
    private ArrayList<JPExit> toExit = null;
    /**
     * Read from the extra intent_key_show_route_map_btn, default false; it both shows the
     * route-map icon and makes back open the route screen.
     */
    private boolean showRouteMapBtn;
    /** Set by the my-location button: the next location result moves the camera (or tells of no location). */
    private boolean isClickedMyLocation;

    public static final String KEY_RAIL_TYPE = "KEY_RAIL_TYPE";
    // ------------------------------------------------------------------------

    @Override
    protected int getLayoutResId() {return R.layout.jp_googlemap_page;}

    @Override
    public boolean parentInitMap() {
        return true;
    }

    @Override
    protected int getMapFragmentId(){return R.id.map;}

    // ------------------------------------------------------------------------

    void init(Bundle extras) {
        // The second argument keeps the current value, null at this point, when the key is absent.
        oLabel = extras.getString("oLabel", oLabel);
        dLabel = extras.getString("dLabel", dLabel);
        oLat = extras.getDouble("oLat");
        oLng = extras.getDouble("oLng");
        dLat = extras.getDouble("dLat");
        dLng = extras.getDouble("dLng");
        showRouteMapBtn = extras.getBoolean("intent_key_show_route_map_btn", false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        init(extras);

        ImageButton btnMyLocation = (ImageButton)findViewById(R.id.ib_MyLocat);
        RelativeLayout rlmapLayout = (RelativeLayout) findViewById(R.id.rl_MapLayout);


        this.fromExit = new ArrayList<JPExit>();
        JPExit obj=new JPExit();
        // Latitude goes into mapX and longitude into mapY as strings; onMapReady parses getMapX as
        // latitude and getMapY as longitude, so the two must keep this pairing.
        obj.mapX = this.oLat.toString();
        obj.mapY = this.oLng.toString();
        fromExit.add(obj);

        this.toExit = new ArrayList<JPExit>();
        obj = new JPExit();
        obj.mapX = this.dLat.toString();
        obj.mapY = this.dLng.toString();
        toExit.add(obj);


        AccessibilityTool.setContentDescription(rlmapLayout, getString(R.string.talkback_google_map),
                AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);


        btnMyLocation.setOnClickListener(v -> {
            FlurryHelper.logGPS("LR Result > Function Bar");
            // Set before the request so the success or failure callback can tell a button press
            // from other location results.
            isClickedMyLocation = true;
            requestLocation();
        });
        // The my-location layer is turned on here only when location permission is already
        // granted.
        if (baseActivity.isGPSGranted(this))
            enableMyLocation(true);


        ImageView ivRouteMap = (ImageView) findViewById(R.id.iv_routeMap);
        ivRouteMap.setOnClickListener(v -> {
            finish();
        });
        // Tapping the icon just finishes this screen, so it is shown only when the caller asked
        // for it.
        if(showRouteMapBtn)ivRouteMap.setVisibility(View.VISIBLE);
        else ivRouteMap.setVisibility(View.GONE);



    }

    @Override
    protected void onStop() {
        super.onStop();
        // Turned off while not visible; onGetLocationSuccess and onMapReady turn it back on.
        enableMyLocation(false);
    }

    /** Called when the user's location has been obtained */
    @Override
    protected void onGetLocationSuccess() {
        enableMyLocation(true);
        if (isClickedMyLocation) {
            isClickedMyLocation = false;
            // The zoom of 16 is applied only to a button-triggered fix; clearing the flag first
            // stops later fixes from moving the camera.
            animateToLocationWithZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()),16.0f)  ;
        }
    }

    @Override
    protected void onGetLocationFailed() {
        enableMyLocation(false);
        if (isClickedMyLocation){
            isClickedMyLocation = false;
            // Only a button press leads to the GPS dialog; other failures just disable the layer.
            showGpsDisabledDialog();
        }
    }

    @Override
    public void onBackPressed() {
        if(showRouteMapBtn){
            Intent intent = new Intent(this, P2PJP_Route_HRActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, a route activity already in the task is brought
            // forward and the activities above it are closed, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        setInfoWindowAdapter(new CustomInfoWindowAdapter(this));
        setupInfoWindowClickListener(new LandmarkInfoWindowClickListener(this));
        enableMyLocation(true);

        LatLng onArray[] = new LatLng[fromExit.size()];
        LatLng dnArray[] = new LatLng[toExit.size()];


        // Starting the max at -Double.MAX_VALUE, not Double.MIN_VALUE (which is positive), lets
        // the first point replace it. For an origin at (22.28, 114.16) and a destination at
        // (22.30, 114.17), the loops end with max (22.30, 114.17) and min (22.28, 114.16).
        double arrayMaxLat = -Double.MAX_VALUE;
        double arrayMinLat = Double.MAX_VALUE;
        double arrayMaxLng = -Double.MAX_VALUE;
        double arrayMinLng = Double.MAX_VALUE;
        for (int x = 0; x < fromExit.size(); x++) {
            onArray[x] = new LatLng(Double.parseDouble(fromExit.get(x).getMapX()),
                    Double.parseDouble(fromExit.get(x).getMapY()));

            arrayMaxLat = Math.max(onArray[x].latitude, arrayMaxLat);
            arrayMinLat = Math.min(onArray[x].latitude, arrayMinLat);
            arrayMaxLng = Math.max(onArray[x].longitude, arrayMaxLng);
            arrayMinLng = Math.min(onArray[x].longitude,arrayMinLng);
        }

        for (int x = 0; x < toExit.size(); x++) {
            dnArray[x] = new LatLng(Double.parseDouble(toExit.get(x).getMapX()),
                    Double.parseDouble(toExit.get(x).getMapY()));

            arrayMaxLat = Math.max(dnArray[x].latitude, arrayMaxLat);
            arrayMinLat = Math.min(dnArray[x].latitude, arrayMinLat);
            arrayMaxLng = Math.max(dnArray[x].longitude, arrayMaxLng);
            arrayMinLng = Math.min(dnArray[x].longitude, arrayMinLng);
        }

        List<LatLng> llArray = new ArrayList<LatLng>();
        // The box's two opposite corners are passed as the point list so both pins fit in view.
        llArray.add(new LatLng(arrayMaxLat, arrayMaxLng));
        llArray.add(new LatLng(arrayMinLat, arrayMinLng));
        moveCamera(getCameraUpdateForBounds(llArray));


        for (int x = 0; x < onArray.length; x++) {
            // The "%s" placeholder is swapped with a plain text replace, not String.format, so
            // other format characters in the resource stay as they are.
            String fromLineName = this.getString(R.string.Label_Start).replace("%s",this.oLabel);

            if(!TextUtils.isEmpty(fromExit.get(x).getExitName())){
                fromLineName +=" "+fromExit.get(x).getExitName();
            }

            // The title travels in an MTRMapItemOverlay stored as the marker's tag rather than as
            // the marker title.
            MTRMapItemOverlay fromMarkerItem = new MTRMapItemOverlay(false, "", "", 0, fromLineName);

            Marker marker = addMarker(new MarkerOptions().position(onArray[x])
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mappin_from)));

            if(marker != null) {
                marker.setTag(fromMarkerItem);
            }

            // Only the first origin marker opens its info window, so the start label shows without
            // a tap.
            if(x == 0){
                marker.showInfoWindow();
            }
        }


        for (int x = 0; x < dnArray.length; x++) {
            // The destination title is built from Label_End and dLabel in the same way.
            String fromLineName = this.getString(R.string.Label_End).replace("%s",this.dLabel);

            if(!TextUtils.isEmpty(toExit.get(x).getExitName())){
                fromLineName +=" "+toExit.get(x).getExitName();
            }

            MTRMapItemOverlay toMarkerItem = new MTRMapItemOverlay(false, "", "", 0,  fromLineName);

            Marker marker = addMarker(new MarkerOptions().position(dnArray[x])
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mappin_to)));

            if(marker != null) {
                marker.setTag(toMarkerItem);
            }

        }


        // The midpoint uses only the first entry of each array; with the example points above it
        // is (22.29, 114.165).
        LatLng centerPoint = new LatLng(((onArray[0].latitude + dnArray[0].latitude) / 2), ((onArray[0].longitude + dnArray[0].longitude) / 2));


        // Runs after the bounds move, so the camera keeps the framed zoom and ends centred on the
        // midpoint.
        animateToLocation(centerPoint);
    }
}
