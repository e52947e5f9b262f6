/*
 * Shows a map of one station's exits, marking each exit that has facility codes listed in the
 * cached outage report with a text summary, and tracks whether location can be used to show the
 * user on the map. The launching intent picks the station, header style and theme in onCreate.
 * Once the map is ready, onMapReady styles it and calls moveCameraToFacilities, which loads the
 * exit rows, centres the camera on them and adds the markers through addFacilityMarkers. A
 * provider-change receiver, registered in onCreate and released in onDestroy, keeps the location
 * icon and the my-location layer in step with GPS state. Tapping the location control sets
 * locationRequesting so that the next successful fix recentres the camera once.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.dao.Disability_Type;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.StationExits;
import com.fenbetec.mtrmobile.v3.utils.BarHeightInitializer;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.request.ParamsRequest;
import app.ui2.MarkerInfoWindowAdapter;
import lorvelia.OutageFetcher;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.TermsContentLoader;
import exits.MapExitItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LorveLiaFacilityGMap extends BaseLocationMapActivity {
    private MTRConstant.StartBy startBy;
    /**
     * Extra holding a string code that selects header, theme and layout mode in onCreate's switch.
     */
    private static final String INTENT_KEY_TOP_BAR_MARGIN = "key_LorveLia_top_bar_margin";
    private static final  String INTENT_KEY_STATION_ID = "key_LorveLia_stationId";
    ImageView locationButton;
    RelativeLayout myLocationLayout;
    View googleMapView;
    /**
     * Zoom used both when centring on the station's exits and when centring on the user's
     * location.
     */
    private float zoomLevel = 18;
    String stationId;
    private String comeFromClass , topBarMargin ,savedStationId;
    private boolean gpsIsOn = false;
    /**
     * Reacts to location-provider changes while the page exists, so the icon and the my-location
     * layer follow GPS being switched on or off.
     */
    private BroadcastReceiver providerChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if ("android.location.PROVIDERS_CHANGED".equals(intent.getAction())
                    || "android.intent.action.PROVIDER_CHANGED".equals(intent.getAction())) {

                // Stored so the field reflects the provider state at the time of the latest
                // broadcast.
                gpsIsOn = getGPSIsOn();

                boolean flag = CommonHelper.Companion.isGpsPermitted();

                // The success path needs both permission and an enabled provider; either one
                // missing takes the failure path, which turns off the my-location layer.
                if (flag && gpsIsOn) {
                    locationButton.setBackgroundResource(R.drawable.v3_location_gps);
                    onGetLocationSuccess();

                } else {
                    locationButton.setBackgroundResource(R.drawable.v3_location_none_gps);
                    onGetLocationFailed();
                }
            }
        }
    };
    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }
    /**
     * Update location icon
     */
    private void setLocationIcon(boolean active) {
        if (active) {
            locationButton.setBackgroundResource(R.drawable.v3_location_gps);
        } else {
            locationButton.setBackgroundResource(R.drawable.v3_location_none_gps);
        }
    }

    /**
     * Turns each raw exit row from PoiManager into a MapExitItem; each row must hold at least
     * eight String cells, or the casts or indexes throw.
     */
    private ArrayList loadStations(String stationId) {
        // Each row holds the columns of one station exit
        Object[] result = PoiManager.getInstance().getExitNames(stationId);
        ArrayList listItem = new ArrayList();
        for (int i = 0; i < result.length; i++) {
            Object[] object = (Object[]) result[i];
            MapExitItem mapExitItem = new MapExitItem();
            mapExitItem.firstColumn = (String) object[0];
            mapExitItem.secondColumn = (String) object[1];
            mapExitItem.thirdColumn = (String) object[2];
            mapExitItem.fourthColumn = (String) object[3];
            mapExitItem.fifthColumn = (String) object[4];
            mapExitItem.sixthColumn = (String) object[5];
            mapExitItem.exitCode = (String) object[6];
            mapExitItem.eighthColumn = (String) object[7];


            // Runs only after all eight columns are set, since it works from those fields.
            mapExitItem.parseFields();

            listItem.add(mapExitItem);
        }

        return listItem;
    }

    /**
     * Linear search that returns the first type whose item code matches, or null when none does;
     * itemCode must not be null because equals is called on it.
     */
    private Disability_Type findDisabilityType(Disability_Type[] disability_types, String itemCode) {
        Disability_Type type = null;
        for (int i = 0; i < disability_types.length; i++) {
            Disability_Type t = disability_types[i];
            if (itemCode.equals(t.getItem_Code())) {
                type = t;
                break;
            }
        }
        return type;
    }

    /**
     * Returns null when the asset text is missing or empty, and the caller then leaves the map's
     * default style in place.
     */
    private MapStyleOptions loadMapStyle() {
        String json  = TermsContentLoader.readAssetText(this, "Map_Style_Options.json");
        if (json != null && !TextUtils.isEmpty(json)) {
            return new MapStyleOptions(json);
        }

        return null;
    }

    private void onDetailClicked(View v) {
        AnalyticsTracker.trackGps("Barrier-free detail");
        // Set before asking for permission so that onGetLocationSuccess knows this fix came from a
        // tap and should move the camera.
        locationRequesting = true;
        requestLocationPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads the current GPS state first, so the field is valid before any broadcast arrives.
     */
    private void registerProviderReceiver() {
        gpsIsOn = getGPSIsOn();
        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        filter.addAction("android.intent.action.PROVIDER_CHANGED");
        // The flags overload of registerReceiver exists only from API 26, so older devices use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(providerChangeReceiver, filter, 4);
        } else {
            registerReceiver(providerChangeReceiver, filter);
        }
    }

    /**
     * Used only in mode "5": shows the pop-up close bar in place of the dialog top bar and makes
     * the close control finish the page.
     */
    private void setupDialogClose() {
        LinearLayout close = (LinearLayout) findViewById(R.id.close);
        View dialogTop = findViewById(R.id.dialog_top);
        LinearLayout popTop = (LinearLayout) findViewById(R.id.pop_top);

        popTop.setVisibility(View.VISIBLE);
        dialogTop.setVisibility(View.GONE);

        close.setOnClickListener((view) -> {
            onCloseClicked(view);
        });
    }

    /**
     * Hides the divider and the operator view, sets the title, and makes the back button finish
     * the page.
     */
    private void setupHeader(String title) {
        View backButton = (ImageButton) findViewById(R.id.iv_Home);
        View topDivider = findViewById(R.id.iv_line);
        View operatorTitle = findViewById(R.id.iv_exchange);
        TextView headerTitle = (TextView) findViewById(R.id.tvOrigin);

        topDivider.setVisibility(View.GONE);
        operatorTitle.setVisibility(View.GONE);
        headerTitle.setText(title);

        backButton.setOnClickListener((v) -> {
            onBackClicked(v);
        });
    }

    /**
     * Needs the map to be ready, so it is called from onMapReady; latitude and longitude strings
     * must parse as doubles or parseDouble throws.
     */
    private void moveCameraToFacilities() {
        googleMapView = findViewById(R.id.ic_GoogleMapPage);
        ArrayList itemList = loadStations(stationId);
        LatLng[] locations = new LatLng[itemList.size()];

        // Start values chosen so that the first exit always replaces all four bounds.
        double north = -Double.MAX_VALUE;
        double south = Double.MAX_VALUE;
        double east = -Double.MAX_VALUE;
        double west = Double.MAX_VALUE;

        for (int i = 0; i < itemList.size(); i++) {
            locations[i] = new LatLng(
                    Double.parseDouble(((MapExitItem) itemList.get(i)).getLatitude()),
                    Double.parseDouble(((MapExitItem) itemList.get(i)).getLongitude())
            );

            north = Math.max(locations[i].latitude, north);
            south = Math.min(locations[i].latitude, south);
            east = Math.max(locations[i].longitude, east);
            west = Math.min(locations[i].longitude, west);
        }

        animateToLocation(new LatLng(
                (Math.abs(north - south)) * 1.2,
                (Math.abs(east - west)) * 1.2)
        );

        // The centre is the midpoint of the bounding box, e.g. exits at latitudes 22.300 and
        // 22.310 give 22.305.
        double latitude = (north + south) / 2;
        double longitude = (east + west) / 2;
        moveToLocationWithZoom(new LatLng(latitude, longitude), zoomLevel);

        // Passes the parsed positions so markers reuse them by index instead of parsing again.
        addFacilityMarkers(itemList, locations);

        // The my-location layer is turned on only when permission is already granted.
        if (CommonHelper.Companion.isGpsPermitted()) {
            enableMyLocation(true);
        }
    }

    private void addFacilityMarkers(ArrayList itemList, LatLng[] locations) {
        int markerIndex;
        String itemCode;
        StringBuilder disabilities;

        // Maps an exit code to the facility codes for that exit; with no entries nothing is drawn
        // and the label strings are not even loaded.
        Map<String, List<String>> facilities = StationExits.getAlternativeExits(OutageFetcher.cachedReport, stationId);
        if (facilities.isEmpty()) return;

        String and = getResources().getString(R.string.bf_and);
        String connecting = getString(R.string.bf_connecting);
        String exit_zh = getString(R.string.bf_exit_zh);
        String available = getString(R.string.Label_Available);

        Disability_Type[] disability_types = MtrUtils.getDbController(this).stationDisability_Type();
        for (Map.Entry<String, List<String>> entry: facilities.entrySet()) {
            disabilities = new StringBuilder();
            List<String> items = entry.getValue();

            // Builds the facility list: for three codes A, B, C it appends ", " after A, the
            // bf_and text after B, and nothing after C; a single code gets no separator.
            for (int j = 0; j < items.size(); j++) {
                itemCode = items.get(j);
                Disability_Type disability_type = findDisabilityType(disability_types, itemCode);

                // Codes with no matching type add no text, but their separator is still appended.
                if (disability_type != null) {
                    // English names get a trailing space; Chinese names are joined with no space.
                    if (MtrUtils.isEnglish()) {
                        disabilities.append(disability_type.getItem_en()).append(" ");
                    } else {
                        disabilities.append(disability_type.getItem_cn());
                    }
                }

                if (j < (items.size() - 2)) {
                    disabilities.append(", ");
                } else if (j == (items.size() - 2)) {
                    disabilities.append(and);
                }
            }

            // Finds the first exit row whose exitCode equals the map key; entries without a
            // matching exit get no marker.
            markerIndex = -1;
            for (int i = 0; i < itemList.size(); i++) {
                if (entry.getKey().equals(((MapExitItem) itemList.get(i)).exitCode)) {
                    markerIndex = i;
                    break;
                }
            }

            if (markerIndex != -1) {
                MapExitItem exitItem = (MapExitItem) itemList.get(markerIndex);
                disabilities.append(connecting);

                // English labels use the exit's English name, other languages use the exit code
                // followed by the localised exit word.
                if (MtrUtils.isEnglish()) {
                    disabilities.append(exitItem.getEnglishName());
                } else {
                    disabilities.append(exitItem.exitCode).append(exit_zh);
                }

                LatLng latLng = locations[markerIndex];
                // The full label is the Available string followed by the facility list and the
                // connecting exit.
                ParamsRequest request = new ParamsRequest(false, "", "", 0, available + disabilities);
                Marker marker = addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.v3_market_barrier_icon)));
                // addMarker can return null, so the tag is set only on a real marker.
                if (marker != null) {
                    marker.setTag(request);
                }
            }
        }
    }

    public void exitPage() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.barrier_free_facility_gmap;
    }

    private boolean fromRealTimeNews = false;
    @Override
    public boolean hasMapFragment() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the layout views exist before findViewById below.
        super.onCreate(savedInstanceState);
        View dialogTop = findViewById(R.id.dialog_top);
        WindowInsetsUtils.applyTopInsetPadding(dialogTop);

        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the page must be started with extras.
        stationId = bundle.getString(INTENT_KEY_STATION_ID);
        savedStationId = bundle.getString(INTENT_KEY_STATION_ID);
        topBarMargin = bundle.getString(INTENT_KEY_TOP_BAR_MARGIN);
        comeFromClass = bundle.getString("Class");
        startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
        // A missing start-by value falls back to Undefined so later code never sees null.
        if(startBy == null) startBy = MTRConstant.StartBy.Undefined;

        locationButton = (ImageView) findViewById(R.id.ib_MyLocat);
        myLocationLayout = (RelativeLayout) findViewById(R.id.ib_MyLocat_rl);

        View mainLayout = findViewById(R.id.main);
        if(topBarMargin!=null){
            // Codes "0" and "1" only set the header; "2" also uses the dialog theme; "10" and any
            // other code use the v3 theme with their own titles; a null code behaves like the
            // default case.
            switch (topBarMargin){
                case "0":
                    setupHeader(getString(R.string.v3_barrier_other_exit));
                    break;
                case "1":
                    setupHeader(getString(R.string.v3_barrier_other_exit));
                    break;
                case "2":
                    setTheme(R.style.DialogTheme);
                    setupHeader(getString(R.string.v3_barrier_other_exit));
                    break;
                // Mode "5" draws edge to edge behind a scrim and shows a close bar instead of the
                // header.
                case "5":
                    ActivityScrimController scrimController = new ActivityScrimController
                            (this,
                                    findViewById(R.id.scrim),
                                    findViewById(R.id.layout),
                                    false);
                    scrimController.show();
                    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                    mainLayout.setFitsSystemWindows(false);
                    // Posted so the padding is applied after layout, when the status bar height
                    // can be read.
                    mainLayout.post(() -> {
                        int height = BarHeightInitializer.getStatusBarHeight();
                        mainLayout.setPadding(0, height, 0, 0);
                        AppLogger.logErrorMessage("LorveLiaFacilityGMap", "stationID"+stationId+"isNotMargin"+topBarMargin+"comeFromClass"+comeFromClass+"height"+height);
                        setupDialogClose();
                    });
                    break;
                case "10":
                    setTheme(R.style.MTRTheme_v3);
                    setupHeader(getString(R.string.v3_barrier_map_title1));
                    break;
                default:
                    setTheme(R.style.MTRTheme_v3);
                    setupHeader(getString(R.string.v3_barrier_map_title));
                    break;
            }
        }else{
            setTheme(R.style.MTRTheme_v3);
            setupHeader(getString(R.string.v3_barrier_map_title));
        }
        myLocationLayout.setOnClickListener((view) -> {
            onDetailClicked(view);
        });
        // Registered last, after locationButton is set, because the receiver writes to that
        // button.
        registerProviderReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the receiver after unregistering means a repeated call does not try to
        // unregister it again.
        if (providerChangeReceiver != null) {
            unregisterReceiver(providerChangeReceiver);
            providerChangeReceiver = null;
        }
    }

    @Override
    protected void onGetLocationFailed() {
        enableMyLocation(false);
        // Clears the accuracy circle and drops any pending tap request, so a later fix will not
        // recentre the camera.
        removeAccuracyCircle();

        locationRequesting = false;
    }

    @Override
    protected void onGetLocationSuccess() {
        enableMyLocation(true);
        setLocationIcon(true);

        // Recentres only once per tap and only when a location is known; the flag is cleared so
        // later fixes leave the camera alone.
        if (locationRequesting && lastKnownLocation != null) {
            locationRequesting = false;

            // Only mode "5" turns buildings back on, which onMapReady had turned off.
            if (topBarMargin != null && topBarMargin.equals("5")){
                map.setBuildingsEnabled(true);
            }

            moveToLocationWithZoom(
                    new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()),
                    zoomLevel
            );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page, and the event is still passed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The base class runs first, before the adapter, style and markers are set up here.
        super.onMapReady(googleMap);
        setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));

        MapStyleOptions mapStyleOptions = loadMapStyle();
        if (mapStyleOptions != null) {
            googleMap.setMapStyle(mapStyleOptions);
        }

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Buildings stay off unless a tap-driven fix in mode "5" turns them on later.
        googleMap.setBuildingsEnabled(false);
        moveCameraToFacilities();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icon is refreshed on every resume from permission and provider state.
        boolean isOpenGps = CommonHelper.Companion.isGpsPermitted() && getGPSIsOn();
        setLocationIcon(isOpenGps);
    }

    @Override
    public void setEnterPendingTransition() {
        // Sets the flag that setExitPendingTransition later reads, so the enter transition must be
        // applied before the exit one for the slide pairing to match.
        if ("LorveLiaRealTimeNewsPage".equals(getIntent().getStringExtra("Class"))) {
            fromRealTimeNews = true;
        }
        if(fromRealTimeNews){
            this.overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
        } else {
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
    }

    @Override
    public void setExitPendingTransition() {
        // Uses the vertical slide pair when the page was opened from the real-time news page, and
        // the horizontal pair otherwise.
        if (fromRealTimeNews) {
            this.overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out);
        } else {
            this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

}
