/*
 * Shows station exit information in one of two tabs: a system-map web view, or a station list. The
 * list is either flat and alphabetical (lv_MainList with stationAdapter) or grouped by line
 * (elv_MainList with MTRBaseExpandableListAdapter). onCreate loads both data sets, restores the
 * saved tab and sort order, and builds the nearby-station row v_MyLocation. It then calls
 * setupSystemMapView, which sets the visibility of the map and lists for the current mode. Picking
 * a station from the alphabetical list, the nearby row or the map callback starts MTRExitLandmark
 * with the station ID under KEY_STATION_NAME. Location fixes refresh the nearby row and the map
 * marker, and onDestroy tears down the overlay label, banner, pending handler messages and map web
 * view.
 */
package com.fenbetec.mtrmobile.MTRExit;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRSearchPOIPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.StationListData;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Location requests, permission checks, gpsHandler, usingGPS, mContext and the
 * onGetLocationSuccess and onGetLocationFailed callbacks are inherited rather than declared here.
 */
public class MTRExitPage extends BaseLocationActivity {

    /**
     * Bundle key under which every launch of MTRExitLandmark in this class passes the station ID
     * as a long.
     */
    public static final String KEY_STATION_NAME = "station_name";
    private static final String TAG = "MTRExitPage";
    /**
     * Current sort of the station list. In list mode it decides whether lv_MainList or
     * elv_MainList is shown, and it decides which section layout getView and the scroll listener
     * assume. It is set from the saved sort method in onCreate and toggled by tv_Station.
     */
    private SearchType nowUsing;
    public interface MTRShopSearchType {
        public static final String SEARCH_BY_SHOP_TYPE = "searhByShopType";
        public static final String SEARCH_BY_STATION_ID = "searhByStationID";
        public static final String SEARCH_BY_NAME = "searhByName";
    }

    final int SECTION_COUNT = 1;

    /**
     * Single Toast reused by showToast, so repeated sort toggles replace the shown message instead
     * of creating a new toast each time.
     */
    private Toast toast;

    private ExpandableListView elv_MainList;

    private ListView lv_MainList;

    private View mSystemMapViewContainer;

    private ImageButton ib_MyLocation;

    private TextView tv_Map;

    private TextView tv_Station;

    private CustomWebView cwv_Banner;

    private ImageView iv_MyLocation;

    private TextView tv_TheStationNearBy;

    private TextView tv_Title_NearByStation;

    /**
     * Alphabetical sections copied into a 2D array, one row per entry of forA2ZUseDatas in the
     * same order, as the input that StationListData.dataFliter takes.
     */
    private StationDAO[][] listUseStationData_A2Z;

    /**
     * Request code for the POI search page started from poiSearch_keywordLayout.
     */
    final int ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY = 1001;

    /**
     * Alphabetical sections: each Pair holds a heading string (first) and its stations (second).
     * getFirstChar and the scroll listener map list positions back to these headings.
     */
    private List<Pair<String, List<StationDAO>>> forA2ZUseDatas;

    /**
     * Line-grouped sections, handed to the expandable list adapter.
     */
    private List<Pair<String, List<StationDAO>>> forLineUseDatas;

    /**
     * Nearby-station row, inflated once and shared by both lists. Its tag holds the nearest
     * station ID as a string, or stays unset while no station has been found, and every click
     * handler branches on that.
     */
    private View v_MyLocation;

    /**
     * Floating label shown over the list while scrolling, holding the current section heading;
     * stationAdapter adds it to the window and RemoveWindow hides it again.
     */
    private TextView mDialogText;

    private View topControlBar;

    /**
     * True while mDialogText is visible; onScroll uses it to show the label once per section
     * change, and removeWindow uses it to hide the label only once.
     */
    private boolean mShowing;

    /**
     * Set on the main thread in the same step that adds mDialogText to the window; onScroll does
     * nothing until then.
     */
    private boolean mReady;

    private WindowManager mWindowManager;
    SystemMapWebViewAdv mSystemMapWebViewAdv;

    /**
     * Static, so the current tab outlives this activity instance and is shared with any other
     * instance; onCreate overwrites it from the saved tab only when that value is 0 or 1.
     */
    static boolean isMapMode = true;
    /**
     * Runnable posted on mHandler to hide mDialogText after scrolling updates stop.
     */
    private RemoveWindow mRemoveWindow = new RemoveWindow();

    /**
     * Main-thread handler used both for adding the overlay window and for the delayed hide.
     */
    Handler mHandler = new Handler();

    /**
     * Last heading letter shown for English; the label is made visible again only when the new
     * letter differs from this one.
     */
    private char mPrevLetter = Character.MIN_VALUE;

    /**
     * Last heading string shown for Chinese or by-line sorting, used the same way as mPrevLetter.
     */
    private String mPrevString = "";

    private View poiSearch_keywordLayout;

    /**
     * Hides the overlay label; clearing mShowing first lets the next onScroll show it again.
     */
    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }
    private enum SearchType{
    	ByLine, ByA2Z;
    }
    @Override
    protected void onStart() {
        // Starts the user tracker and passes the map web view to AccessibilityTool before the base
        // onStart runs; onCreate has already found mSystemMapWebViewAdv by the first start.
        UserTracker.getInstance().initTracker(this);
        AccessibilityTool.onResumeWebViewDisable(mSystemMapWebViewAdv, this);
        super.onStart();

    }

    @Override
    protected void onStop() {
        // Releases the tracker started in onStart.
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit_main_view);

        // Restores the last tab. 0 is the map and 1 is the station list, matching the values the
        // tab click handlers save; any other value keeps isMapMode as it was.
        int selectedTab = Tools.loadSelectedTab(getApplicationContext(), "ExitInfo");
        switch (selectedTab) {
            case 0:
                isMapMode = true;
                break;
            case 1:
                isMapMode = false;
                break;
            default:
                break;
        }

        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);

        // use wider banner on wide non-tablet screens
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // dpWidth is the width in density-independent pixels. For example, 1440 px at density 4.0
        // gives 360 dp and passes both checks, while 1080 px fails the pixel check whatever its
        // density.
        float dpWidth = displayMetrics.widthPixels / getResources().getDisplayMetrics().density;

        // On a non-tablet, the banner view and its container are both widened to the longer banner
        // size and use the long-size ad zone; a tablet, or any narrower screen, keeps the normal
        // width and zone.
        if (dpWidth >= 360 && displayMetrics.widthPixels >= 1440) {
            if (!StaticTool.checkIsTablet(this)) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();

                if (rlp != null) {
                    rlp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    cwv_Banner.setLayoutParams(rlp);
                }

                RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);

                rlp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();

                if (rlp != null) {
                    rlp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    rl_Banner.setLayoutParams(rlp);
                }

                // The container's background drawable is picked by the app language.
                rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

                cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_exit_info_long_size));
            } else {// Use normal Banner For Tablet
                cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_exit_info));
            }
        } else {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_exit_info));
        }

        poiSearch_keywordLayout = findViewById(R.id.poiSearch_keywordLayout);
        // Tapping the search field opens MTRSearchPOIPage for the signage POI type and RailTypeHR,
        // with INTENT_IS_FILTER_OUT_LR set and Exit Info as both function category and start
        // point.
        poiSearch_keywordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goSearch = new Intent(MTRExitPage.this, MTRSearchPOIPage.class);
                goSearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_SIGNAGE_TYPE_ID, PointOfInterestManager.POIType.POITypeSignage);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_RAIL_TYPE, PointOfInterestManager.RailType.RailTypeHR);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_FUNCTION_CAT, MTRSearchPOIPage.FunctionCat.ExitInfo);
                goSearch.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Exit_Info_Home);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_IS_FILTER_OUT_LR, true);
                startActivityForResult(goSearch, ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY);
            }
        });

        // Both data sets are loaded once here: stationAdapter and the scroll listener read
        // forA2ZUseDatas, and the expandable adapter gets forLineUseDatas.
        forA2ZUseDatas = Tools.getForA2ZUseDatas(getApplicationContext(), Tools.PageType.MTRExit);

        forLineUseDatas = Tools.getForLineUseData_WF(getApplicationContext(), Tools.PageType.MTRExit);

        View iv_Home = findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each section's station list is copied into its own array row; a section with no stations
        // gives a zero-length row.
        listUseStationData_A2Z = new StationDAO[forA2ZUseDatas.size()][];

        for (int i = 0; i < forA2ZUseDatas.size(); i++) {

            List<StationDAO> stationDAO = forA2ZUseDatas.get(i).second;

            listUseStationData_A2Z[i] = new StationDAO[stationDAO.size()];

            for (int j = 0; j < stationDAO.size(); j++)
                listUseStationData_A2Z[i][j] = stationDAO.get(j);
        }

        // Registers the filtered alphabetical data with StationListData; its getAllData later
        // returns the sections that the list adapter and the item click handler count positions
        // over.
        StationListData.setData(StationListData.dataSectionNoSearchBar(),
                StationListData.dataFliter(true, true, listUseStationData_A2Z, 1));

        // Inflated with no parent, so it appears on screen only when an adapter returns it as a
        // row.
        v_MyLocation = getLayoutInflater().inflate(R.layout.list_exit_nearby_cell, null);
        tv_Title_NearByStation = (TextView) v_MyLocation.findViewById(R.id.tv_Nearby_Title);
        tv_TheStationNearBy = (TextView) v_MyLocation.findViewById(R.id.tv_Name);
        iv_MyLocation = (ImageView) v_MyLocation.findViewById(R.id.iv_MyLocation);
        // With an accessibility service running, a tap on the row's data area is forwarded as an
        // item click on v_MyLocation. The tap therefore reaches the same branch of the list click
        // listener, and the position passed does not matter because that branch tests the view,
        // not the position.
        if (AccessibilityTool.checkIsRunning(mContext)) {
            v_MyLocation.findViewById(R.id.rl_Station_Data).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lv_MainList.performItemClick(v_MyLocation, 1, 0);
                }
            });
        }

        // Fills the nearby row from any location already stored in Tools.currentLocation; this
        // first call never touches the map, which is set up later.
        initNearbyStation(true);

        mSystemMapViewContainer = findViewById(R.id.SystemMapViewContainer);

        tv_Map = (TextView) findViewById(R.id.tv_Map);
        // Switching to the map is ignored while an accessibility service runs or while the map is
        // already showing. The map page is loaded on the first switch only, guarded by
        // calledSetUpMap, and the choice is saved as tab 0.
        tv_Map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryHelper.logViewSystemMap("Exit Info");
                if (!AccessibilityTool.checkIsRunning(mContext) && !isMapMode) {
                    if(!calledSetUpMap){
                        calledSetUpMap = true;
                        mSystemMapWebViewAdv.setupSystemMapView();
                    }
                    Tools.saveSelectedTab(getApplicationContext(), "ExitInfo", 0);

                    isMapMode = true;
                    poiSearch_keywordLayout.setVisibility(View.VISIBLE);
                    lv_MainList.setVisibility(View.GONE);
                    elv_MainList.setVisibility(View.GONE);
                    mSystemMapViewContainer.setVisibility(View.VISIBLE);

                    tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_left_150_on);
                    tv_Map.setTextColor(Color.WHITE);

                    tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_right_150_off);
                    tv_Station.setTextColor(Color.parseColor("#489D1B"));
                }
            }
        });
        tv_Station = (TextView) findViewById(R.id.tv_Station);
        // In map mode, this switches to the list tab and shows the list for the current sort. In
        // list mode, it instead toggles the sort between by-line and alphabetical, saves it, shows
        // a toast and scrolls the list now shown back to the top.
        tv_Station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isMapMode) {
                    // Saved as tab 1 so the next onCreate opens on the list.
                    Tools.saveSelectedTab(getApplicationContext(), "ExitInfo", 1);
                    isMapMode = false;
                    mSystemMapViewContainer.setVisibility(View.GONE);
                    poiSearch_keywordLayout.setVisibility(View.VISIBLE);
                    if (nowUsing == SearchType.ByA2Z) {
                        lv_MainList.setVisibility(View.VISIBLE);
                        elv_MainList.setVisibility(View.GONE);
                    } else if (nowUsing == SearchType.ByLine){
                        lv_MainList.setVisibility(View.GONE);
                        elv_MainList.setVisibility(View.VISIBLE);
                    }

                    tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_left_150_off);
                    tv_Map.setTextColor(Color.parseColor("#489D1B"));

                    tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_right_150_on);
                    tv_Station.setTextColor(Color.WHITE);

                    setUpContentDescription();
                } else {

                    if (nowUsing == SearchType.ByLine) {
                    	FlurryHelper.logSortLorveLia("Alphabetically");
                    	showToast(MTRExitPage.this, R.string.sort_alphabetical);
                    	nowUsing = SearchType.ByA2Z;
                        Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
                        lv_MainList.setSelection(0);
                        lv_MainList.setVisibility(View.VISIBLE);
                        elv_MainList.setVisibility(View.GONE);
                    } else if (nowUsing == SearchType.ByA2Z) {
                    	FlurryHelper.logSortLorveLia("Line");
                    	showToast(MTRExitPage.this, R.string.sort_by_line);
                    	nowUsing = SearchType.ByLine;
                        Tools.setSortMethod(mContext, Tools.sortType.kLine);
                        elv_MainList.setSelection(0);
                        lv_MainList.setVisibility(View.GONE);
                        elv_MainList.setVisibility(View.VISIBLE);
                    }

                    tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_left_150_off);
                    tv_Map.setTextColor(Color.parseColor("#489D1B"));

                    tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_right_150_on);
                    tv_Station.setTextColor(Color.WHITE);

                    setUpContentDescription();

                    // tv_Station's spoken label names the sort now in use; it is set after
                    // setUpContentDescription.
                    if (nowUsing == SearchType.ByLine) {
                        AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_exit_info_sort_by_line), AccessibilityTool.DescriptionType.NORMAL,
                                mContext);
                    } else if (nowUsing == SearchType.ByA2Z) {
                        AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_exit_info_sort_by_alphabetically), AccessibilityTool.DescriptionType.NORMAL,
                                mContext);
                    }
                }

            }
        });

        // Defaults to alphabetical. The first entry in the saved sort list that names one of the
        // two known sort types wins, and an empty list keeps the default.
        nowUsing = SearchType.ByA2Z;

        List<String> sortMethod = Tools.getSortMethod(mContext);

        for (int i = 0; i < sortMethod.size(); i++) {
            if (sortMethod.get(i).equals(Tools.sortType.kAlphabetic.name())) {
                nowUsing = SearchType.ByA2Z;
                break;
            } else if (sortMethod.get(i).equals(Tools.sortType.kLine.name())) {
                nowUsing = SearchType.ByLine;
                break;
            }
        }

        // lv_MainList is assigned before the adapter is built because the stationAdapter
        // constructor calls setSelection on it.
        lv_MainList = (ListView) findViewById(R.id.lv_MainList);
        lv_MainList.setAdapter(new stationAdapter());
        lv_MainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows other than the nearby row carry a tag: the station ID for station rows and
                // an empty string for headings, so headings are ignored here.
                if (view != v_MyLocation) {
                    if (view.getTag() != null && !TextUtils.isEmpty((String) view.getTag())) {

                        Intent intent = new Intent(getApplicationContext(), MTRExitLandmark.class);
                        Bundle bundle = new Bundle();

                        // Finds the station by walking the sections, with the same mapping as
                        // stationAdapter.getItem. For sizes 1, 3 and 2, the second section covers
                        // positions 1 to 3, so position 2 gives its entry at index 1. The ranges
                        // never overlap, so at most one ID is put.
                        int c = 0;
                        List<Pair<String, List<StationDAO>>> all = StationListData.getAllData(getApplicationContext());

                        for (int i = 0; i < all.size(); i++) {
                            if (position >= c && position < c + all.get(i).second.size()) {
                                bundle.putLong(KEY_STATION_NAME, all.get(i).second.get(position - c).getStationID());
                            }
                            c += all.get(i).second.size();
                        }

                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    }
                } else if (view == v_MyLocation) {
                    // No station found yet: this turns the location dialog on and asks for
                    // location access. When permission is granted but requestLocation returns
                    // false, message -2 goes to gpsHandler.
                    if (view.getTag() == null || TextUtils.isEmpty((String) view.getTag())) {
                        setEnableLocationDialog(true);
                        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (isGranted) {
                                    if (!requestLocation()) {
                                        gpsHandler.sendEmptyMessage(-2);
                                    }
                                }
                            }
                        });
                    } else {
                        // A station is known: the ID in the tag is parsed back to a long and
                        // opened in MTRExitLandmark.
                        StationDetailinfo.getStationData((String) view.getTag());

                        Intent intent = new Intent(getApplicationContext(), MTRExitLandmark.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong(KEY_STATION_NAME, Long.parseLong((String) view.getTag()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        elv_MainList = (ExpandableListView) findViewById(R.id.elv_MainList);

        // The shared v_MyLocation is passed in, so the nearby row can appear in this list too.
        elv_MainList.setAdapter(new MTRBaseExpandableListAdapter(forLineUseDatas, MTRBaseExpandableListAdapter.DATA_MODE.STATION,
                MTRBaseExpandableListAdapter.FunctionMode.ExitInfo, v_MyLocation, this));
        // Only the nearby row is handled here, in the same way as in the alphabetical list.
        // Returning false keeps the list's default expand and collapse for every group.
        elv_MainList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (v == v_MyLocation) {
                    LogUtil.Debug(TAG, "paramView == v_MyLocation");
                    if (v.getTag() == null || TextUtils.isEmpty((String) v.getTag())) {
                        setEnableLocationDialog(true);
                        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (isGranted) {
                                    if (!requestLocation()) {
                                        gpsHandler.sendEmptyMessage(-2);
                                    }
                                }
                            }
                        });
                    } else {
                        StationDetailinfo.getStationData((String) v.getTag());

                        Intent intent = new Intent(getApplicationContext(), MTRExitLandmark.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong(KEY_STATION_NAME, Long.parseLong((String) v.getTag()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                return false;
            }
        });


        // When location permission was already granted, a location is requested at once with the
        // location dialog turned off.
        if (baseActivity.isGPSGranted(this)) {
            setEnableLocationDialog(false);
            checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        requestLocation();
                    }
                }
            });
        }

        // the map is not used while an accessibility service is running
        if(AccessibilityTool.checkIsRunning(mContext))
            isMapMode = false;

        // Called after both lists, both tabs and isMapMode are set, since it sets their visibility
        // and may load the map.
        setupSystemMapView();

        // Runs after setupSystemMapView, which assigns the ib_MyLocation that
        // setUpContentDescription labels.
        setUpContentDescription();
        if (nowUsing == SearchType.ByLine) {
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_exit_info_sort_by_line), AccessibilityTool.DescriptionType.NORMAL, mContext);
        } else if (nowUsing == SearchType.ByA2Z) {
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_exit_info_sort_by_alphabetically), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }

    /**
     * onCreate is true only for the call from onCreate: a missing station then shows a grey
     * prompt, and a found station is only written to the row. On later calls after a location fix,
     * a found station is also drawn in black and sent to the map, and a missing one sends message
     * -1 to gpsHandler. Any exception is logged and the method returns.
     */
    private void initNearbyStation(boolean onCreate) {
        try{
            // -1 means no nearby station and is also the value kept when no location is stored.
            int nearByStation = -1;
            if (Tools.currentLocation != null)
                nearByStation = Tools.getNearStation(Tools.currentLocation);

            if (nearByStation != -1) {

                tv_TheStationNearBy.setText(Tools.getIsEng() ? StationDetailinfo.getStationName_EN("" + nearByStation)
                        : StationDetailinfo.getStationName_ZH("" + nearByStation));
                // The click handlers read this tag to choose between requesting a location and
                // opening the station.
                v_MyLocation.setTag("" + nearByStation);
                iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
                if (!onCreate) {
                    tv_TheStationNearBy.setTextColor(Color.BLACK);
                    showNearbyStation(nearByStation);
                }
                setContentDescriptionNearByStation(true);
            } else {
                if (onCreate) {
                    tv_TheStationNearBy.setText(R.string.press_get_location);
                    tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
                    iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location_dim);
                    setContentDescriptionNearByStation(false);
                } else{
                    gpsHandler.sendEmptyMessage(-1);
                }
            }
        }catch (Exception e) {
            Log.e(TAG, TAG, e);
        }
    }

    /**
     * Each successful location fix refreshes the nearby row and the map marker.
     */
    @Override
    protected void onGetLocationSuccess() {
        initNearbyStation(false);
    }

    @Override
    protected void onGetLocationFailed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Removes the overlay label and its pending callbacks through the adapter, then stops and
     * destroys the banner. It drops pending gpsHandler messages so none are handled after
     * destruction. Last, it detaches the map web view from its container and clears its listeners
     * before destroying it.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy() called");
        // The cast holds because onCreate only ever gives lv_MainList a stationAdapter.
        if (lv_MainList != null)
            ((stationAdapter) lv_MainList.getAdapter()).destroy();

        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        if (gpsHandler != null) {
            gpsHandler.removeMessages(-1);
            gpsHandler.removeMessages(-2);
            gpsHandler.removeMessages(1);
            gpsHandler = null;
        }
        if(mSystemMapWebViewAdv != null){
            ViewGroup linearLayout1 = (ViewGroup) findViewById(R.id.SystemMapViewContainer);
            linearLayout1.removeView(mSystemMapWebViewAdv);
            mSystemMapWebViewAdv.setWebViewClient(null);
            mSystemMapWebViewAdv.setPictureListener(null);
            mSystemMapWebViewAdv.destroy();
            mSystemMapWebViewAdv = null;
        }

        super.onDestroy();
    }

    /**
     * do nothing, for listview
     *
     * @param view
     */
    public void emptyClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes with this page's exit animation and still passes the key on to the
            // base class.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resolves the string resource and delegates to the text overload.
     */
    private void showToast(Context mContext, int res) {
        showToast(mContext, mContext.getString(res));
    }

    /**
     * Updates the existing toast's text and duration if there is one, otherwise creates it, and
     * shows it in both cases.
     */
    private void showToast(Context mContext, CharSequence text) {

        if (toast != null) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        if (toast == null)
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);

        toast.show();
    }

    /**
     * Flat adapter for the alphabetical list that treats the sections from
     * StationListData.getAllData as one list laid end to end. An entry whose English name is null
     * stands for a non-station row: the nearby row at position 0 and a heading anywhere else. The
     * constructor also prepares the floating section label that onScroll updates.
     */
    private class stationAdapter extends BaseAdapter {

        /**
         * Sections from StationListData; refresh reloads them.
         */
        List<Pair<String, List<StationDAO>>> all;

        public stationAdapter() {

            // Registers the alphabetical data again, so getAllData below returns the sections
            // built from listUseStationData_A2Z.
            StationListData.setData(StationListData.dataSectionNoSearchBar(),
                    StationListData.dataFliter(true, true, listUseStationData_A2Z, 1));
            lv_MainList.setSelection(0);
            all = StationListData.getAllData(getApplicationContext());

            // Inflated with no parent and kept invisible until onScroll shows it.
            mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
            mDialogText.setVisibility(View.INVISIBLE);
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            // The overlay is added on a later pass of the main looper, after the current call
            // returns. mReady is set in that same step, so onScroll cannot update the label before
            // it has been added.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mReady = true;
                    // Wrap-content, not focusable and not touchable, so the label floats over the
                    // activity without taking input from the list.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);

                    mWindowManager.addView(mDialogText, lp);
                }
            });

        }

        /**
         * Reloads the sections and redraws the list.
         */
        public void refresh() {
            all = StationListData.getAllData(getApplicationContext());
            notifyDataSetChanged();
        }

        /**
         * Sum of all section sizes; for sizes 1, 4 and 3 this is 8.
         */
        @Override
        public int getCount() {

            int c = 0;

            for (int i = 0; i < all.size(); i++) {
                c += all.get(i).second.size();
            }

            return c;
        }

        /**
         * Maps a flat position to its entry: section i covers positions c to c + size - 1, where c
         * is the total size of the sections before it. With sizes 1, 4 and 3, position 5 falls
         * past the first two sections (0 and 1 to 4) and returns entry 0 of the third. A position
         * past the end returns null.
         */
        @Override
        public Object getItem(int position) {
            int c = 0;

            for (int i = 0; i < all.size(); i++) {
                if (position >= c && position < c + all.get(i).second.size()) {
                    return all.get(i).second.get(position - c);
                }
                c += all.get(i).second.size();
            }
            return null;
        }

        /**
         * The position itself serves as the row ID.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;

            StationDAO theData = (StationDAO) getItem(position);

            ImageView mtrLine_shortName;
            TextView mtrLine_LongName;

            if (theData != null) {

                // A null English name marks a non-station entry: position 0 returns the shared
                // nearby row, and any other position is drawn as a section heading.
                if (theData.getStationEngName() == null) {
                    if (position == 0) {
                        return v_MyLocation;
                    } else {

                        // A recycled view is reused only if it has the heading container;
                        // otherwise, for example when the recycled view is v_MyLocation, a fresh
                        // list_exit_cell is inflated.
                        if (v == null || v.findViewById(R.id.ll_Group_Hander) == null) {
                            v = getLayoutInflater().inflate(R.layout.list_exit_cell, null);
                        }

                        v.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.ll_Station_Data).setVisibility(View.GONE);

                        // For the by-line sort, the heading shows the line's marker and its name
                        // in the current language. For the alphabetical sort, the marker is hidden
                        // and the heading text comes from getFirstChar.
                        if (nowUsing == SearchType.ByLine) {

                            StationDetailinfo.MTRLine theLine = getLine(position);

                            if (theLine != null) {

                                mtrLine_shortName = (ImageView) v.findViewById(R.id.iv_Station_Line);
                                mtrLine_shortName.setVisibility(View.VISIBLE);

                                mtrLine_LongName = (TextView) v.findViewById(R.id.tv_Station_Line_Name);

                                switch (theLine) {
                                    case DRL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.DRL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.DRL_zh);
                                        break;
                                    case ERL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.ERL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.ERL_zh);
                                        break;
                                    case ISL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.ISL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.ISL_zh);
                                        break;
                                    case KTL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.KTL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.KTL_zh);
                                        break;
                                    case MOL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.MOL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.MOL_zh);
                                        break;
                                    case SIL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.SIL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.SIL_zh);
                                        break;
                                    case TKL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.TKL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.TKL_zh);
                                        break;
                                    case TWL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.TWL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.TWL_zh);
                                        break;
                                    case TCL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.TCL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.TCL_zh);
                                        break;
                                    case WRL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.WRL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.WRL_zh);
                                        break;
                                    case LR:
                                        mtrLine_shortName.setImageResource(R.drawable.jp_main_line_marked_lr);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.LR_en);
                                        else
                                            mtrLine_LongName.setText(R.string.LR_zh);
                                        break;
                                    case AEL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                                        if (Tools.getIsEng())
                                            mtrLine_LongName.setText(R.string.AEL_en);
                                        else
                                            mtrLine_LongName.setText(R.string.AEL_zh);
                                        break;
                                }
                                // The heading's own text is spoken as a list heading.
                                AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING,
                                                mContext);
                            }
                        } else if (nowUsing == SearchType.ByA2Z) {
                            mtrLine_shortName = (ImageView) v.findViewById(R.id.iv_Station_Line);
                            mtrLine_shortName.setVisibility(View.GONE);
                            mtrLine_LongName = (TextView) v.findViewById(R.id.tv_Station_Line_Name);
                            mtrLine_LongName.setText(getFirstChar(position));
                            AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING,
                                    mContext);
                        }

                        // An empty tag marks the row as a heading, so the item click listener
                        // ignores it.
                        v.setTag("");

                        return v;

                    }
                }

                // Station rows use the same cell with the heading part hidden and the data part
                // shown, after the same reuse check as headings.
                if (v == null || v.findViewById(R.id.ll_Group_Hander) == null) {
                    v = getLayoutInflater().inflate(R.layout.list_exit_cell, null);
                }

                v.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
                v.findViewById(R.id.ll_Station_Data).setVisibility(View.VISIBLE);

                LinearLayout ll_Station_Line;
                ll_Station_Line = (LinearLayout) v.findViewById(R.id.ll_Station_Line);
                // Shared layout params for the line badges, with a 2 dp margin on each side.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.setMargins(Tools.dpToPx(2), 0, Tools.dpToPx(2), 0);

                if (nowUsing == SearchType.ByLine) {

                    TextView tv_Name = (TextView) v.findViewById(R.id.tv_Name);

                    if (Tools.getIsEng())
                        tv_Name.setText(theData.getStationEngName());
                    else
                        tv_Name.setText(theData.getStationCnName());

                    AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);

                    // INVISIBLE rather than GONE keeps the badge area's space in the row.
                    ll_Station_Line.setVisibility(View.INVISIBLE);

                } else if (nowUsing == SearchType.ByA2Z) {
                    TextView tv_Name = (TextView) v.findViewById(R.id.tv_Name);

                    if (Tools.getIsEng())
                        tv_Name.setText(theData.getStationEngName());
                    else
                        tv_Name.setText(theData.getStationCnName());
                    // Lines serving this station; one badge is added per line.
                    StationDetailinfo.MTRLine[] theLineData = StationDetailinfo.getAllRouteByStationId(theData.getStationID(), false);

                    ll_Station_Line.setVisibility(View.VISIBLE);
                    // Cleared first because a recycled cell still holds the badges of the station
                    // it showed before.
                    ll_Station_Line.removeAllViews();
                    String line = "";
                    for (int i = 0; i < theLineData.length; i++) {
                        TextView tv_TheLine = new TextView(getApplicationContext());
                        // Each badge is kept out of accessibility; its short name is gathered in
                        // line and spoken after the station name instead.
                        AccessibilityTool.emptyAccessibility(tv_TheLine);
                        tv_TheLine.setTextColor(Color.WHITE);
                        tv_TheLine.setGravity(Gravity.CENTER);
                        tv_TheLine.setTextSize(TypedValue.COMPLEX_UNIT_PX
                                , getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
                        tv_TheLine.setTypeface(null, Typeface.BOLD);
                        switch (theLineData[i]) {
                            case DRL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.DRL_en_Short : R.string.DRL_zh);
                                break;
                            case ERL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.ERL_en_Short : R.string.ERL_zh);
                                break;
                            case ISL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.ISL_en_Short : R.string.ISL_zh);
                                break;
                            case KTL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ktl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.KTL_en_Short : R.string.KTL_zh);
                                break;
                            case MOL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.MOL_en_Short : R.string.MOL_zh);
                                break;
                            case SIL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.SIL_en_Short : R.string.SIL_zh);
                                break;
                            case TKL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.TKL_en_Short : R.string.TKL_zh);
                                break;
                            case TWL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.TWL_en_Short : R.string.TWL_zh);
                                break;
                            case TCL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.TCL_en_Short : R.string.TCL_zh);
                                break;
                            case WRL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.WRL_en_Short : R.string.WRL_zh);
                                break;
                            case LR:
                                tv_TheLine.setBackgroundResource(R.drawable.jp_main_line_marked_lr);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.LR_en_Short : R.string.LR_zh);
                                break;
                            case AEL:
                                tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
                                tv_TheLine.setText(Tools.getIsEng() ? R.string.AEL_en_Short : R.string.AEL_zh);
                                break;
                        }
                        // The trailing space separates the short names in the spoken text.
                        line += tv_TheLine.getText().toString() + " ";
                        ll_Station_Line.addView(tv_TheLine, llp);

                    }
                    AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString() + " " + line, AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
                }

                // Station rows are tagged with their ID so the click listener can tell them from
                // headings and find the station.
                v.setTag("" + theData.getStationID());
                return v;
            }
            // Reached only when getItem returns null, that is, for a position past the data; the
            // recycled view, possibly null, is returned unchanged.
            return v;
        }

        /**
         * Maps a flat position to a line, assuming row 0 is the nearby row and that each line then
         * takes one heading row plus one row per station. With station counts 3 and 2, the first
         * line covers positions 1 to 4 and the second covers 5 to 7. routeName and stations are
         * matched by index.
         */
        private StationDetailinfo.MTRLine getLine(int position) {

            StationDetailinfo.MTRLine[] routeName = StationDetailinfo.getAllRoute(Tools.getIsEng());

            StationDAO[][] stations = StationDetailinfo.getAllStation(Tools.getIsEng());

            int c = 1;

            for (int i = 0; i < stations.length; i++) {
                if (position >= c && position < c + 1 + stations[i].length) {
                    return routeName[i];
                }
                c += stations[i].length + 1;
            }
            return null;
        }

        /**
         * Decrements position to skip the nearby row, then gives each section one heading row plus
         * its entries. With section sizes 1 and 3, positions 1 to 2 return the first heading and 3
         * to 6 the second; any later position returns null.
         */
        private String getFirstChar(int position) {
            position--;
            int c = 0;
            for (int i = 0; i < forA2ZUseDatas.size(); i++) {
                if (position >= c && position < c + 1 + forA2ZUseDatas.get(i).second.size()) {
                    return forA2ZUseDatas.get(i).first;
                }
                c += forA2ZUseDatas.get(i).second.size() + 1;
            }
            return null;
        }

        /**
         * Cancels any pending hide, queues one more hide and removes the label from the window
         * manager.
         */
        public void destroy() {
            mHandler.removeCallbacks(mRemoveWindow);
            mHandler.post(mRemoveWindow);
            if (mWindowManager != null) {
                if (mDialogText != null)
                    mWindowManager.removeView(mDialogText);
            }

        }
    }

    /**
     * Posted by onScroll with a one-second delay and cancelled on the next update, so the label
     * hides one second after the last update.
     */
    private final class RemoveWindow implements Runnable {
        @Override
        public void run() {
            removeWindow();
        }
    }

    /**
     * Scroll listener that keeps the floating label in step with the section at the top of the
     * list.
     */
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When the user starts dragging, whichever view holds focus loses it.
            if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
             if (SearchType.ByA2Z == nowUsing) {

                 if (mReady) {
                     if (forA2ZUseDatas.size() > 0) {

                         if (Tools.getIsEng()) {
                             char firstLetter = 0;
                             // Starts at 2 and skips section 0, so section i, from 1 upward,
                             // covers its heading and entries from c to c + size. With sizes 3 and
                             // 2 after the first section, positions 2 to 5 map to section 1 and
                             // positions 6 to 8 to section 2. The loop does not break, but these
                             // ranges never overlap.
                             int c = 2;

                             for (int i = 1; i < forA2ZUseDatas.size(); i++) {
                                 if (firstVisibleItem >= c && firstVisibleItem < c + 1 + forA2ZUseDatas.get(i).second.size()) {
                                     firstLetter = forA2ZUseDatas.get(i).first.charAt(0);
                                 }
                                 c += forA2ZUseDatas.get(i).second.size() + 1;
                             }

                             // 0 equals Character.MIN_VALUE, so a position outside every section
                             // leaves the label untouched. The label is made visible only when it
                             // is hidden and the letter has changed, but its text and the
                             // one-second hide timer are renewed on every matching scroll event.
                             if (firstLetter != Character.MIN_VALUE) {
                                 if (mShowing == false && firstLetter != mPrevLetter) {
                                     mShowing = true;
                                     mDialogText.setVisibility(View.VISIBLE);
                                 }
                                 mDialogText.setText(Character.valueOf(firstLetter).toString());
                                 mHandler.removeCallbacks(mRemoveWindow);
                                 mHandler.postDelayed(mRemoveWindow, 1000);
                                 mPrevLetter = firstLetter;
                             }
                         } else {
                             // The Chinese branch uses the same position mapping but shows the
                             // whole heading string rather than its first character.
                             String firstString = null;
                             int c = 2;

                             for (int i = 1; i < forA2ZUseDatas.size(); i++) {
                                 if (firstVisibleItem >= c && firstVisibleItem < c + 1 + forA2ZUseDatas.get(i).second.size()) {
                                     firstString = forA2ZUseDatas.get(i).first;
                                 }
                                 c += forA2ZUseDatas.get(i).second.size() + 1;
                             }

                             if (firstString != null) {
                                 if (mShowing == false && firstString != mPrevString) {
                                     mShowing = true;
                                     mDialogText.setVisibility(View.VISIBLE);
                                 }
                                 mDialogText.setText(firstString);
                                 mHandler.removeCallbacks(mRemoveWindow);
                                 mHandler.postDelayed(mRemoveWindow, 1000);
                                 mPrevString = firstString;
                             }
                         }
                     }
                 }
             } else if (SearchType.ByLine == nowUsing) {

                 if (mReady) {
                     if (forLineUseDatas.size() > 0) {
                         String lineName = null;

                         // Uses the same layout as getLine: row 0 is the nearby row and each line
                         // covers its heading plus its stations. The label shows that line's route
                         // name in the current language.
                         int c = 1;
                         StationDetailinfo.MTRLine[] routeName = StationDetailinfo.getAllRoute(Tools.getIsEng());
                         StationDAO[][] stations = StationDetailinfo.getAllStation(Tools.getIsEng());
                         for (int i = 0; i < stations.length; i++) {
                             if (firstVisibleItem >= c && firstVisibleItem < c + 1 + stations[i].length) {
                                 lineName = StationDetailinfo.getRouteName(Tools.getIsEng(), routeName[i]);
                             }
                             c += stations[i].length + 1;
                         }

                         if (lineName != null) {
                             if (mShowing == false && lineName != mPrevString) {
                                 mShowing = true;
                                 mDialogText.setVisibility(View.VISIBLE);
                             }
                             mDialogText.setText(lineName);
                             mHandler.removeCallbacks(mRemoveWindow);
                             mHandler.postDelayed(mRemoveWindow, 1000);
                             mPrevString = lineName;
                         }
                     }
                 }

             }
        }
    };

    /**
     * The View parameter matches the signature that android:onClick handlers use, as emptyClick
     * does. The method logs the tap to both trackers and opens MTRLineInfoPage in a new task with
     * no animation.
     */
    public void showMTRLineInfo(View v) {
    	FlurryHelper.logMTRLine("Exit Info");

        Map<String, String> params = new HashMap<String, String>();
        params.put("via", "Exit Info");
        UserTracker.getInstance().trackUserAction("i Info Button", params);

        Intent intent = new Intent();
        intent.setClassName(this, MTRLineInfoPage.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
    }

    /**
     * Applies the tab visibility first, then registers the map's station callback. The map page
     * itself is loaded here only in map mode; otherwise the tv_Map click loads it on first use.
     */
    private void setupSystemMapView() {
        setupSystemMapOtherControll();

        mSystemMapWebViewAdv = (SystemMapWebViewAdv) findViewById(R.id.SystemMapWebview);

        mSystemMapWebViewAdv.setSystemMapWebCallBack(new SystemMapWebViewAdv.SystemMapWebCallBack() {
            @Override
            public void IntentActivity(String stationName) {
                // An empty name is ignored; any other value must parse as a long, since it is
                // passed on as the station ID.
                if (!TextUtils.isEmpty(stationName)) {
                    StationDetailinfo.getStationData("" + stationName);

                    Intent intent = new Intent(getApplicationContext(), MTRExitLandmark.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_STATION_NAME, Long.parseLong("" + stationName));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

                }
            }
        });
        if(isMapMode){
            calledSetUpMap = true;
            mSystemMapWebViewAdv.setupSystemMapView();
        }
    }

    private void setupSystemMapOtherControll() {
        // In list mode, any sort other than ByA2Z shows the expandable list.
        if (isMapMode) {
            mSystemMapViewContainer.setVisibility(View.VISIBLE);
            poiSearch_keywordLayout.setVisibility(View.VISIBLE);
            lv_MainList.setVisibility(View.GONE);
            elv_MainList.setVisibility(View.GONE);

            tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_left_150_on);
            tv_Map.setTextColor(Color.WHITE);
            tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_exit_right_150_off);
            tv_Station.setTextColor(Color.parseColor("#489D1B"));
        } else {
            mSystemMapViewContainer.setVisibility(View.GONE);
            poiSearch_keywordLayout.setVisibility(View.VISIBLE);

            if (nowUsing == SearchType.ByA2Z) {
                lv_MainList.setVisibility(View.VISIBLE);
                elv_MainList.setVisibility(View.GONE);
            } else {
                lv_MainList.setVisibility(View.GONE);
                elv_MainList.setVisibility(View.VISIBLE);
            }
        }

        // Also wires the my-location button, so this must run before setUpContentDescription
        // labels ib_MyLocation.
        ib_MyLocation = (ImageButton) findViewById(R.id.ib_MyLocation);
        ib_MyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEnableLocationDialog(true);
                // Once usingGPS is set, a tap only turns the location dialog on. A successful
                // request sets usingGPS, and a failed one sends message -2 to gpsHandler.
                if (!usingGPS)
                    checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                        @Override
                        public void onCheckPermissionResult(boolean isGranted) {
                            if (isGranted) {
                                if (requestLocation()) {
                                    usingGPS = true;
                                } else {
                                    gpsHandler.sendEmptyMessage(-2);
                                }
                            }
                        }
                    });
            }
        });
    }

    /**
     * Passes the station ID to the map page by running its setNearbyStation script function
     * through a javascript: URL. It does nothing before setupSystemMapView finds the view or after
     * onDestroy clears it.
     */
    public void showNearbyStation(int stationID) {
        LogUtil.Debug(TAG, "show nearByStation = " + stationID);

        if (mSystemMapWebViewAdv != null) {
            mSystemMapWebViewAdv.loadUrl(String.format("javascript:setNearbyStation(%d)", stationID));
            mSystemMapWebViewAdv.invalidate();
        }
    }

    /**
     * Labels the header controls, map, location button and search field for screen readers; called
     * again each time the list tab is shown or the sort changes.
     */
    private void setUpContentDescription() {
        // Top
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_station_list),
                        getString(R.string.talkback_exit_info_search_by_station), AccessibilityTool.DescriptionType.NORMAL,
                        mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button),
                        AccessibilityTool.DescriptionType.NORMAL,
                        mContext);
        AccessibilityTool
                .setContentDescription(findViewById(R.id.tv_Title_MTRShop),
                        getString(R.string.talkback_exit_info_title),
                        AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(findViewById(R.id.ib_Info),
                        getString(R.string.talkback_bffd_info_button), AccessibilityTool.DescriptionType.NORMAL,
                        mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_systemmap),
                        getString(R.string.talkback_bffd_system_map_button),
                        AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(mSystemMapWebViewAdv,
                        getString(R.string.talkback_bffd_system_map_button), AccessibilityTool.DescriptionType.NORMAL,
                        mContext);
        AccessibilityTool.setContentDescription(ib_MyLocation, getString(R.string.talkback_jp_main_GPS_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

        // Poi Search
        AccessibilityTool.setContentDescription(poiSearch_keywordLayout, getString(R.string.talkback_exit_info_search_exit_field), AccessibilityTool.DescriptionType.NORMAL,
                mContext);

        updatedDisableContentDescription();
    }

    /**
     * Hides the system-map button and the map tab from accessibility, in line with the map tab
     * ignoring clicks while a service runs.
     */
    private void updatedDisableContentDescription() {
        AccessibilityTool.disableAccessibility(R.id.ib_systemmap, true, mContext);
        AccessibilityTool.disableAccessibility(tv_Map, true);
    }

    /**
     * With a station found, the row speaks its title and the station name together; otherwise it
     * speaks a fixed prompt. Both text views are kept out of accessibility in either case, so the
     * row is read once as a whole.
     */
    private void setContentDescriptionNearByStation(boolean isFind) {
        if (isFind) {
            AccessibilityTool.setContentDescription(v_MyLocation.findViewById(R.id.rl_Station_Data), tv_Title_NearByStation.getText().toString() + " "
                    + tv_TheStationNearBy.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        } else {
            AccessibilityTool.setContentDescription(v_MyLocation.findViewById(R.id.rl_Station_Data), getString(R.string.talkback_exit_Nearby_Station),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        }
    }

    /**
     * Set once the map page has been loaded, by setupSystemMapView or the tv_Map click, so the
     * page is loaded at most once per activity instance.
     */
    boolean calledSetUpMap = false;
    
}
