/*
 * Shows a map of one station's exits, loaded from the point-of-interest database, with an optional
 * my-location overlay. onCreate reads the station id, a top-bar margin code and the calling class
 * name from extras, styles the top bar for that code, builds a GoogleMapView wrapper from the
 * exits and a pin drawable, and adds its map view to the layout. My-location starts only after the
 * fine-location permission is granted, either at startup or from the location button.
 * myLocationRequested then lets onPause and onResume switch it off and back on. Back and home go
 * to LorveLiaRealTimeNewsPage when that class name was passed in.
 */
package com.fenbetec.mtrmobile.LorveLia;

import Util.FlurryHelper;
import Util.LogUtil;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.wellenor.sqlite.DatabaseManager;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.JourneyPlanner.JPExit;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.GoogleMap.AppMapLocationOverlay;
import com.fenbetec.mtrmobile.tools.GoogleMap.GoogleMapView;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;

/**
 * Map of barrier-free facility exits for the station passed in "key_LorveLia_stationId".
 */
public class LorveLiaFacilityGMap extends BaseLocationActivity {
    private static final String TAG = "LorveLiaFacilityGMap";

    ImageButton ib_Home, ib_MyLocat;
    ImageView iv_arrow,iv_CloseButton;
    RelativeLayout rl_TopBar;
    View ic_GoogleMapPage;
    /**
     * Station id from the extras; it is used to load exits and passed back when returning to the
     * news page.
     */
    String stationID = null;
    /**
     * Value of the "Class" extra. When empty, the top bar is hidden. The value
     * "LorveLiaRealTimeNewsPage" makes back navigation reopen that page.
     */
    private String comeFromClass;
    RelativeLayout rl_MapLayout;

    private String key_for_STATIONID;

    GoogleMapView googleMapView;
    // The Maps v1 view of the wrapper, its controller and my-location overlay; a new fix is kept
    // as the current location.
    MapView mapView;
    MapController mapController;
    AppMapLocationOverlay appMapLocationOverlay;
    AppMapLocationOverlay.GoogleMapLocationChangeListener googleMapLocationChangeListener = location -> Tools.currentLocation = location;
    /**
     * Set to true only inside the permission-granted callbacks, so onPause and onResume never
     * touch location updates before permission was given.
     */
    private boolean myLocationRequested;

    /**
     * Falls back to Undefined when the intent has no start-by extra; only Barrier_Free_Detail
     * leads to a GPS log on tapping the location button.
     */
    private MTRConstant.StartBy startBy;

    /**
     * Margin code from the extras; "0", "1", "2" and "99" each style the top bar and arrow
     * differently in onCreate.
     */
    private String isNotMargin;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops location updates while paused; onResume turns them back on under the same
        // condition, so the pair stays balanced.
        if (myLocationRequested && googleMapView != null) {
            googleMapView.getLocationOverlay().disableMyLocation();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myLocationRequested && googleMapView != null) {
            googleMapView.getLocationOverlay().enableMyLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barrier_free_facility_gmap);
        Bundle bundle = getIntent().getExtras();
        stationID = bundle.getString("key_LorveLia_stationId");
        key_for_STATIONID = bundle.getString("key_LorveLia_stationId");
        isNotMargin = bundle.getString("key_LorveLia_top_bar_margin");
        comeFromClass = bundle.getString("Class");
        startBy = (MTRConstant.StartBy)this.getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
        if(startBy == null)
            startBy = MTRConstant.StartBy.Undefined;

        rl_TopBar = (RelativeLayout) findViewById(R.id.rl_TopBar);
        ib_Home = (ImageButton) findViewById(R.id.ib_Home);
        // With no caller class the whole top bar is hidden. The home button is hidden in both
        // branches, though its click listener is still attached.
        if(TextUtils.isEmpty(comeFromClass))
        {
            rl_TopBar.setVisibility(View.GONE);
            ib_Home.setVisibility(View.GONE);
        }
        else
        {
            rl_TopBar.setVisibility(View.VISIBLE);
            ib_Home.setVisibility(View.GONE);
        }
        ib_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backButtonClicked();
            }
        });
        // Close button of the topbar
        iv_CloseButton = (ImageView)findViewById(R.id.iv_CloseButton);
        iv_CloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // "1" only restyles the top bar, and "0" and "2" restyle it and set the arrow's right
        // margin to 60 and 55 dp. "99" hides the arrow without restyling. Any other value leaves
        // the layout as inflated.
        if(isNotMargin.equals("1")){
            setUpTopBar();
        }
        else if(isNotMargin.equals("0")){
            setUpTopBar();
            iv_arrow = (ImageView)findViewById(R.id.iv_arrow);
            int add=60; //dp
            float d = getBaseContext().getResources().getDisplayMetrics().density;
            // Converts dp to pixels by the screen density and truncates: at density 2.0, 60 dp
            // gives 120 px; at 1.5, 55 dp gives 82 px.
            int margin = (int)(add * d); // margin in pixels
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) iv_arrow.getLayoutParams();
            marginParams.setMargins(0, 0, margin, 0);

        }
        else if(isNotMargin.equals("99")){
            iv_arrow = (ImageView)findViewById(R.id.iv_arrow);
            iv_arrow.setVisibility(View.INVISIBLE);
        }
        else if(isNotMargin.equals("2")){
            setUpTopBar();
            iv_arrow = (ImageView)findViewById(R.id.iv_arrow);
            int add=55; //dp
            float d = getBaseContext().getResources().getDisplayMetrics().density;
            int margin = (int)(add * d); // margin in pixels
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) iv_arrow.getLayoutParams();
            marginParams.setMargins(0, 0, margin, 0);

        }

        ic_GoogleMapPage = findViewById(R.id.ic_GoogleMapPage);


        Drawable exit  = getResources().getDrawable(R.drawable.mappin_lorvelia );
        // Exits must be loaded before the wrapper is built, because its constructor takes the list
        // and draws each exit with the pin drawable above.
        ArrayList<JPExit> jpExits= findAllExitByStationID(stationID);
        googleMapView = new GoogleMapView(this,stationID,jpExits,exit);
        googleMapView.setGoogleMapLocationChangeListener(googleMapLocationChangeListener);
        // mapView, appMapLocationOverlay and mapController are filled here from the GoogleMapView
        // wrapper.
        mapView = googleMapView.GetGoogleMapView();
        appMapLocationOverlay = googleMapView.getLocationOverlay();
        mapController = googleMapView.GetGoogleMapView().getController();
        if (key_for_STATIONID != null) {

        }
        LogUtil.Debug(TAG, "ib_MyLocat ....");
        ib_MyLocat = (ImageButton) findViewById(R.id.ib_MyLocat);
        ib_MyLocat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logger
                switch(startBy)
                {
                    // Only this start source logs a GPS event; the other StartBy values fall
                    // through the switch without logging.
                    case Barrier_Free_Detail:
                        FlurryHelper.logGPS("Barrier-free detail");
                        break;
                }
                // On denial nothing happens: the flag stays false and the overlay stays off.
                checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                    @Override
                    public void onCheckPermissionResult(boolean isGranted) {
                        if(isGranted){
                            myLocationRequested = true;
                            googleMapView.getLocationOverlay().enableMyLocation();
                        }
                    }
                });
            }
        });

        LogUtil.Debug("LorveLiaFacilityGMap", "rl_MapLayout ....");
        rl_MapLayout = (RelativeLayout) findViewById(R.id.rl_MapLayout);
        // The wrapper's map view fills the map layout; it exists only after the GoogleMapView was
        // built above.
        rl_MapLayout.addView(googleMapView.GetGoogleMapView(), new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        // The startup permission check runs only when isGPSGranted(this) reports true; otherwise
        // location waits for a tap on the location button.
        if(isGPSGranted(this)){
            checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean isGranted) {
                    if(isGranted){
                        myLocationRequested = true;
                        googleMapView.getLocationOverlay().enableMyLocation();
                    }
                }
            });
        }
        // The overlay is added to the map's overlays whether or not location was enabled, so it
        // can draw the position once updates start.
        googleMapView.GetGoogleMapView().getOverlays().add(googleMapView.getLocationOverlay());

    }

    @Override
    protected void onStart() {
        // Start tracking session
        UserTracker.getInstance().initTracker(this);

        super.onStart();
    }
    @Override
    protected void onStop()
    {
        // End tracking session
        UserTracker.getInstance().releaseTracker(this);

        super.onStop();
    }
    /**
     * handle back button from hardware
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes through the same path as the home button, then the event still
        // reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backButtonClicked();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When opened from LorveLiaRealTimeNewsPage, reopens that page with the same station and
     * margin extras. CLEAR_TOP brings an existing instance forward and drops the activities above
     * it. This activity always finishes.
     */
    public void backButtonClicked() {
        if(comeFromClass!=null) {


            if (comeFromClass.equals("LorveLiaRealTimeNewsPage")) {
                Intent intent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
                Bundle b = new Bundle();
                b.putString("key_LorveLia_stationId", stationID);
                b.putString("key_LorveLia_top_bar_margin", isNotMargin);
                intent.putExtras(b);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
        finish();
    }


    /**
     * getStationExit returns one Object[] row per exit with eight String columns in fixed order:
     * thread id, type, station, English station, map x, map y, exit and default exit. Each row
     * becomes a JPExit. The casts require every column to be a String or null, and an empty array
     * gives an empty list.
     */
    private ArrayList<JPExit> findAllExitByStationID(String stationId){
        Object[]  stationExits = PointOfInterestManager.getInstance().getStationExit(DatabaseManager.getInstance(), stationId);
        ArrayList<JPExit> list = new ArrayList<JPExit>();
        for(int i = 0 ; i < stationExits.length ; i++){
            Object[]  tmp = (Object[]) stationExits[i];
            JPExit jpExit = new JPExit();
            jpExit.threadId = (String)tmp[0];
            jpExit.type = (String)tmp[1];
            jpExit.station = (String)tmp[2];
            jpExit.stationEn =  (String)tmp[3];
            jpExit.mapX = ( String)tmp[4];
            jpExit.mapY = ( String)tmp[5];
            jpExit.exit =  ( String)tmp[6];
            jpExit.defaultExit = (String)tmp[7];
            jpExit.display();
            list.add(jpExit);
        }
        return list;
    }

    @SuppressWarnings("unused")
    private ArrayList<JPExit> findAllExitByStationID_old(String stationId){
        SQLiteDatabase db = SQLiteDatabase.openDatabase(getExternalFilesDir(null) + "/databases/SignageDB_Plain.db",null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        String sql = "SELECT mtr_thread_id, CAT_SUB_TYPE, MTR_STATION, MTR_STATION_EN, mtr_thread_map_x, mtr_thread_map_y, Replace(Replace(Replace(MTR_THREAD_SUBJECT, 'Exit ', ''),'*',''),' ','') AS MTR_THREAD_SUBJECT, MTR_THREAD_SUBJECT_EN " +
                "FROM THREADS WHERE CAT_SUB_TYPE = '出口' AND MTR_STATION_EN = ? ";
        Cursor cus = db.rawQuery(sql, new String[]{String.valueOf(StationDetailinfo.getStationName_EN(stationId))});
        int count = cus.getCount();
        cus.moveToFirst();

        ArrayList<JPExit> list = new ArrayList<JPExit>();
        // moveToFirst runs before the count check; the do-while reads rows only when count is
        // above zero, so an empty result gives an empty list.
        if(count>0){
            do{
                JPExit jpExit = new JPExit();
                jpExit.threadId = cus.getString(0);
                jpExit.type = cus.getString(1);
                jpExit.station = cus.getString(2);
                jpExit.stationEn =  cus.getString(3);
                // Coordinates are read as doubles and turned into strings, so 22.3 becomes "22.3",
                // matching the String fields the other loader fills.
                jpExit.mapX = "" +cus.getDouble(4);
                jpExit.mapY =  "" +cus.getDouble(5);
                jpExit.exit =  cus.getString(6);
                jpExit.defaultExit = cus.getString(7);
                jpExit.display();
                list.add(jpExit);
            }while(cus.moveToNext());
        }
        cus.close();
        db.close();
        return list;

    }

    @Override
    protected void onGetLocationSuccess() {

    }

    @Override
    protected void onGetLocationFailed() {

    }

    public boolean parentInitMap() {
        return false;
    }

    /**
     * Restyles the top bar, location button and title inside the included map page: popover
     * background, location icon and black title text. It is used for margin codes "0", "1" and
     * "2".
     */
    private void setUpTopBar(){
        View setup_map_top = findViewById(R.id.ic_GoogleMapPage);
        RelativeLayout mapTopBar = (RelativeLayout)setup_map_top.findViewById(R.id.rl_TopBar);
        ImageButton mapTopButton = (ImageButton)setup_map_top.findViewById(R.id.ib_MyLocat);
        TextView mapTopTitle = (TextView)setup_map_top.findViewById(R.id.tv_Title);
        mapTopBar.setBackgroundResource(R.drawable.lorvelia_notice_popover_top);
        mapTopButton.setBackgroundResource(R.drawable.mtripad_topbar_icon_location);
        mapTopTitle.setTextColor(getResources().getColor(R.color.black));
    }
}
