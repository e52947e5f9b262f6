/*
 * Shows the start and end of a journey on a Google map. The start and end points are read from
 * intent extras, and each end is resolved to its station exits for the given point of interest
 * through the database. When no exits are found, a single point built from the passed latitude and
 * longitude is used. The GoogleMapView is then built, the inherited map fields are filled in, and
 * the my-location button, which asks for permission first, and the optional route-map button are
 * wired up. The route-map button's visibility also decides where Back goes.
 */
package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.JourneyPlanner.JPExit;
import com.fenbetec.mtrmobile.JourneyPlanner.JPSearchResultPage;
import com.fenbetec.mtrmobile.tools.GoogleMap.GoogleMapView;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;

import java.util.ArrayList;

public class MTRFromToStationMap extends BaseLRJPMapActivity {

    public static final String KEY_FROM_POI = "KEY_FROM_POI";
    public static final String KEY_TO_POI = "KEY_TO_POI";
    public static final String KEY_FROM_LAT = "KEY_FROM_LAT";
    public static final String KEY_FROM_LON = "KEY_FROM_LON";
    public static final String KEY_TO_LAT = "KEY_TO_LAT";
    public static final String KEY_TO_LON = "KEY_TO_LON";
    public static final String KEY_FROM_STATION_NAME = "KEY_FROM_STATION_NAME";
    public static final String KEY_TO_STATION_NAME = "KEY_TO_STATION_NAME";
    public static final String KEY_FROM_STATION_ID = "KEY_FROM_STATION_ID";
    public static final String KEY_TO_STATION_ID = "KEY_TO_STATION_ID";
    public static final String KEY_RAIL_TYPE = "KEY_RAIL_TYPE";

    private ImageButton ib_MyLocat;
    private RelativeLayout rl_MapLayout;
    private GoogleMapView googleMapView;
    ImageView iv_routeMap;
    /**
     * Comes from the extra "intent_key_show_route_map_btn" and defaults to false. It sets
     * iv_routeMap's visibility, which onBackPressed then checks.
     */
    private boolean showRouteMapBtn ;

    private RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jp_googlemap_page);

        // The caller must supply extras; every value below is read from this Bundle without a null
        // check on it.
        Bundle extras = getIntent().getExtras();

        String fromStationName = extras.getString(KEY_FROM_STATION_NAME);
        String toStationName = extras.getString(KEY_TO_STATION_NAME);
        String fromLat = extras.getString(KEY_FROM_LAT);
        String fromLon = extras.getString(KEY_FROM_LON);
        String toLat = extras.getString(KEY_TO_LAT);
        String toLon = extras.getString(KEY_TO_LON);
        String fromPOI = extras.getString(KEY_FROM_POI);
        String toPOI = extras.getString(KEY_TO_POI);
        String fromStationId = extras.getString(KEY_FROM_STATION_ID);
        String toStationId = extras.getString(KEY_TO_STATION_ID);
        // A null rail type skips the exit lookup for both ends, so both fall back to plain
        // coordinates.
        PointOfInterestManager.RailType railType = (PointOfInterestManager.RailType) extras.getSerializable(KEY_RAIL_TYPE);

        showRouteMapBtn = getIntent().getBooleanExtra("intent_key_show_route_map_btn", false);

        ib_MyLocat = (ImageButton) findViewById(R.id.ib_MyLocat);
        rl_MapLayout = (RelativeLayout) findViewById(R.id.rl_MapLayout);

        Drawable mappinFrom = this.getResources().getDrawable(
                R.drawable.mappin_from);
        Drawable mappinTo = this.getResources().getDrawable(R.drawable.mappin_to);

        ArrayList<JPExit> fromExitList = null;
        ArrayList<JPExit> toExitList = null;

        DatabaseManager dbMgr = DatabaseManager.getInstance();
        // The lookup runs only when the rail type, the station id and the point-of-interest id are
        // all present.
        if (railType != null && !TextUtils.isEmpty(fromStationId)
                && !TextUtils.isEmpty(fromPOI)) {
            fromExitList = PointOfInterestManager.findSignageExitByPOIID(dbMgr, fromPOI,
                    railType, fromStationId);
        }

        if (railType != null && !TextUtils.isEmpty(toStationId)
                && !TextUtils.isEmpty(toPOI)) {
            toExitList = PointOfInterestManager.findSignageExitByPOIID(dbMgr, toPOI,
                    railType, toStationId);
        }

        // Ensures each end has at least one point. With no exits, one JPExit holds the latitude in
        // mapX and the longitude in mapY.
        if (fromExitList == null || fromExitList.size() == 0) {
            fromExitList = new ArrayList<JPExit>();
            JPExit jpE = new JPExit();
            jpE.mapX = fromLat;
            jpE.mapY = fromLon;
            fromExitList.add(jpE);
        }

        if (toExitList == null || toExitList.size() == 0) {
            toExitList = new ArrayList<JPExit>();
            JPExit jpE = new JPExit();
            jpE.mapX = toLat;
            jpE.mapY = toLon;
            toExitList.add(jpE);
        }

        googleMapView = new GoogleMapView(this, fromExitList, toExitList,
                fromStationName, toStationName, mappinFrom, mappinTo, fromPOI, toPOI);
        googleMapView.setGoogleMapLocationChangeListener(googleMapLocationChangeListener);
        // Fills the inherited mapView, appMapLocationOverlay and mapController fields from the
        // newly built map view.
        mapView = googleMapView.GetGoogleMapView();
        // 初始化overlay
        appMapLocationOverlay = googleMapView.getLocationOverlay();
        // 取得Controller
        mapController = googleMapView.GetGoogleMapView().getController();

        rl_MapLayout.addView(googleMapView.GetGoogleMapView(), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        // TalkBack content description
        AccessibilityTool.setContentDescription(
                googleMapView.GetGoogleMapView(),
                getString(R.string.talkback_google_map),
                AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
        ib_MyLocat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FlurryHelper.logGPS("LR Result > Function Bar");
                // Asks for a location fix and a zoom, but only after the fine-location permission
                // check passes.
                requestLocation(true);
            }
        });
        // The location overlay starts only if GPS permission is already granted; otherwise the
        // user must press the my-location button.
        if (baseActivity.isGPSGranted(this)) {
            googleMapView.getLocationOverlay().enableMyLocation();
        }
        iv_routeMap = (ImageView) findViewById(R.id.iv_routeMap);
        iv_routeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route-map button closes this map and returns to the previous screen.
                finish();
            }
        });
        if (showRouteMapBtn) {
            iv_routeMap.setVisibility(View.VISIBLE);
        } else {
            iv_routeMap.setVisibility(View.GONE);
        }
    }

    private boolean mNeedZoomTo = false;

    private void requestLocation(final boolean needZoom) {
        // The check runs asynchronously through a callback. If permission is denied, nothing
        // happens and no error is shown.
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isGranted) {
                if (isGranted) {
                    requestLocationGoogleMap(needZoom);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates when the screen is no longer visible.
        if (googleMapView.getLocationOverlay().isMyLocationEnabled()) {
            googleMapView.getLocationOverlay().disableMyLocation();
        }
    }

    @Override
    protected void onGetLocationSuccess() {
    }

    @Override
    protected void onGetLocationFailed() {
    }

    @Override
    public boolean parentInitMap() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // With the route-map button shown, Back reopens JPSearchResultPage with CLEAR_TOP and
        // SINGLE_TOP, so an existing instance is brought forward with the screens above it closed,
        // and this map is finished. Otherwise Back behaves as usual.
        if (iv_routeMap.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, JPSearchResultPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
