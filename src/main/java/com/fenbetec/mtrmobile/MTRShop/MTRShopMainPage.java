/*
 * Builds a three-tab screen for browsing shops by station: a web-based system map, a station list
 * sorted alphabetically or by line, and a list of shop categories. The chosen tab lives in the
 * static flags isMapMode and isSelectedStationToggle, which onCreate restores from the saved tab
 * index. The fields nowUsing and beforeUsing track which list mode is active, and tab clicks
 * rewrite these fields and switch the visibility of the map container, lv_MainList and
 * elv_MainList. Tapping a station, a category, a map station or the located nearby-station row
 * opens MTRShopWelraRiaList with KEY_MTRSHOP_* extras. Location results from the base activity
 * refresh the nearby row and mark it on the map. Scrolling shows a floating overlay with the
 * current section letter, stroke label or line name, which hides itself a second after the last
 * scroll update.
 */
package com.fenbetec.mtrmobile.MTRShop;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.dao.Shop;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter.DATA_MODE;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Utils.Sorter;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.baseActivity.OnCheckPermissionResultCallback;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingAdapter;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.StationDetailinfo.MTRLine;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.Tools.PageType;
import com.fenbetec.mtrmobile.tools.Tools.sortType;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseLocationActivity for mContext, gpsHandler, usingGPS, the permission check and
 * requestLocation, and receives location results through onGetLocationSuccess and
 * onGetLocationFailed.
 */
public class MTRShopMainPage extends BaseLocationActivity {

    private static final String TAG = "MTRShopMainPage";

    /**
     * Bundle keys for the opened shop-list page. The search-type key carries one of the
     * MTRShopSearchType values and tells whether the station key or the category key was filled.
     */
    public static final String KEY_MTRSHOP_STATIONID = "key_mtrshop_stationId";
    public static final String KEY_MTRSHOP_SHOPCAT = "key_mtrshop_shopcat";
    public static final String KEY_MTRSHOP_SEARCHTYPE = "key_mtrshop_search_type";

    private CustomWebView cwv_Banner;
    private TextView tvMap;
    private TextView tvStation;
    private TextView tvShopType;
    private ImageView iv_tabbar_sort;
    private View searchBarView;
    private Toast toast;
    /**
     * Static, so the map-or-list choice is shared by every instance in the process. onCreate
     * overwrites it from the saved tab, and again when accessibility is running.
     */
    static boolean isMapMode = true;
    /**
     * Together with isMapMode this encodes the three tabs: map is (true, false), station list is
     * (false, true) and shop type is (false, false).
     */
    private static boolean isSelectedStationToggle = false;
    private ListView lv_MainList;
    private ExpandableListView elv_MainList;

    /**
     * For forA2ZUseDatas, pair 0 is the leading block at the nearby-row position and pairs from
     * index 1 are titled sections; the position arithmetic in stationAdapter and in the scroll
     * listener depends on this layout.
     */
    private List<Pair<String, List<StationDAO>>> forA2ZUseDatas;
    private List<Pair<String, List<StationDAO>>> forLineUseDatas;

    private enum SearchType {
        ByLine,
        ByA2Z,
        ByShopCat
    }

    /**
     * nowUsing is the list mode now shown. beforeUsing remembers the station sort (A2Z or line)
     * while the shop-type tab is open, so doClickTvStation can restore it.
     */
    private SearchType nowUsing;
    private SearchType beforeUsing;

    /**
     * Expandable adapter for the by-line station list. It receives v_MyLocation, the same view
     * that onGroupClick compares against.
     */
    MTRBaseExpandableListAdapter stationLineList;
    private View v_MyLocation;
    private TextView tv_TheStationNearBy, tv_Title_NearByStation;
    private ImageView iv_MyLocation;
    private View topControlBar;
    private ImageButton ib_MyLocation;

    private View mSystemMapViewContainer;
    SystemMapWebViewAdv mSystemMapWebViewAdv;
    /**
     * Floating overlay added directly to the WindowManager to show the current section while
     * scrolling. mShowing records whether it is visible and mReady whether it has been added.
     * mPrevLetter and mPrevString hold the last section shown, so the overlay is re-shown only
     * when the section changes.
     */
    private TextView mDialogText;
    private boolean mShowing;
    private boolean mReady;
    private WindowManager mWindowManager;
    /**
     * Posted with a one-second delay after each scroll update to hide the overlay; removing and
     * reposting it restarts that delay.
     */
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    Handler mHandler = new Handler();
    private char mPrevLetter = '\0';
    private String mPrevString = "";
    final int SECTION_COUNT = 1;
    /**
     * Set once setupSystemMapView has been called on the map view, so switching back to the map
     * tab does not set it up a second time.
     */
    boolean calledSetUpMap = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay was added to the WindowManager rather than to the layout, so it is not torn
        // down with the activity's views and is removed here by hand.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
        }
        // Stops and destroys the ad banner so it does not keep running after the screen goes away.
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
        // clean up systemmap webview
        if (mSystemMapWebViewAdv != null) {
            // The map view is detached from its container and its listeners cleared before
            // destroy. The field is then nulled, so later calls such as showNearbyStation skip it.
            ViewGroup container = (ViewGroup) findViewById(R.id.SystemMapViewContainer);
            container.removeView(mSystemMapWebViewAdv);
            mSystemMapWebViewAdv.setWebViewClient(null);
            mSystemMapWebViewAdv.setPictureListener(null);
            mSystemMapWebViewAdv.destroy();
            mSystemMapWebViewAdv = null;
        }
    }

    @Override
    protected void onStart() {
        // The tracker is bound in onStart and released in onStop, giving one matching pair of
        // calls for each visible period.
        UserTracker.getInstance().initTracker(this);
        // Runs after onCreate, so the map web view field is already assigned on the first start.
        AccessibilityTool.onResumeWebViewDisable(mSystemMapWebViewAdv, this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtrshop_main_view);

        // Restore the last selected tab
        int selectedTab = Tools.loadSelectedTab(getApplicationContext(), "MTRShop");
        // Saved tab index: 0 is map, 1 is station list and 2 is shop type. Any other value leaves
        // the static flags as they were.
        switch (selectedTab) {
            case 0:
                isMapMode = true;
                isSelectedStationToggle = false;
                break;
            case 1:
                isMapMode = false;
                isSelectedStationToggle = true;
                break;
            case 2:
                isMapMode = false;
                isSelectedStationToggle = false;
                break;
            default:
                break;
        }

        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float density = getResources().getDisplayMetrics().density;
        // The long banner is used only on a non-tablet screen that is at least 360 dp wide and at
        // least 1440 px wide. Example: 1440 px at density 4.0 is 360 dp and qualifies. 1080 px at
        // density 3.0 is also 360 dp but fails the pixel test, so it keeps the normal zone.
        if (displaymetrics.widthPixels / density >= 360 && displaymetrics.widthPixels >= 1440 && (!StaticTool.checkIsTablet(this))) {
            // change ad banner
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp);
            }

            // change MTR Banner
            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (lp2 != null) {
                lp2.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(lp2);
            }
            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            // The long-banner zone id goes with the widened layout; the else branch uses the
            // regular zone.
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops_long_size));
        } else {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops));
        }

        tvMap = (TextView) findViewById(R.id.tv_Map);
        tvStation = (TextView) findViewById(R.id.tv_Station);
        tvShopType = (TextView) findViewById(R.id.tv_ShopType);
        iv_tabbar_sort = (ImageView) findViewById(R.id.iv_tabbar_sort);
        lv_MainList = (ListView) findViewById(R.id.lv_MainList);
        elv_MainList = (ExpandableListView) findViewById(R.id.elv_MainList);
        ImageView iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent goHome = new Intent(MTRShopMainPage.this, MTRMobileMenu.class);
                // CLEAR_TOP returns to an existing menu instance and drops the activities above
                // it, instead of stacking a new menu.
                goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
            }
        });

        // Inflated without a parent because it is added to the WindowManager, not to the layout.
        // It starts invisible until a scroll shows it.
        mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Adding the window is posted to the handler so it runs after onCreate returns, once the
        // activity window can host it. mReady is set in the same runnable and gates the scroll
        // listeners, so they do not touch the overlay before this point.
        mHandler.post(new Runnable() {
            public void run() {
                mReady = true;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                mWindowManager.addView(mDialogText, lp);
            }
        });

        mSystemMapViewContainer = findViewById(R.id.SystemMapViewContainer);

        // Called before nowUsing is assigned, so nowUsing is still null here. With the station tab
        // selected, the generic selected description is therefore used; later tab clicks refresh
        // it.
        setupListSearchTabAndSetAccessibilityDescript(tvStation, tvShopType);

        final OnClickListener map = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing while accessibility is running or when the map is already shown.
                // The map page is set up lazily on the first switch to this tab if onCreate did
                // not set it up.
                if (!AccessibilityTool.checkIsRunning(mContext) && !isMapMode) {
                    if (!calledSetUpMap) {
                        calledSetUpMap = true;
                        mSystemMapWebViewAdv.setupSystemMapView();
                    }
                    // Tab index 0 is persisted so the next launch reopens the map.
                    Tools.saveSelectedTab(getApplicationContext(), "MTRShop", 0);
                    isMapMode = true;
                    isSelectedStationToggle = false;
                    FlurryHelper.logViewSystemMap("Barrier-free");

                    lv_MainList.setVisibility(View.GONE);
                    elv_MainList.setVisibility(View.GONE);
                    mSystemMapViewContainer.setVisibility(View.VISIBLE);
                    tvMap.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_left_100_on);
                    tvMap.setTextColor(Color.BLACK);
                    tvStation.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_mid_100_off);
                    tvStation.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
                    iv_tabbar_sort.setVisibility(View.GONE);
                    tvShopType.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_right_100_off);
                    tvShopType.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
                }
            }
        };

        final OnClickListener station = new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Leaving map mode hides the map container; doClickTvStation then decides which
                // list is visible.
                if (isMapMode) {
                    isMapMode = false;
                    mSystemMapViewContainer.setVisibility(View.GONE);
                }
                Tools.saveSelectedTab(getApplicationContext(), "MTRShop", 1);
                // doClickTvStation runs before the accessibility text update because it changes
                // isSelectedStationToggle and nowUsing, and that text depends on both.
                doClickTvStation();

                setupListSearchTabAndSetAccessibilityDescript(tvStation, tvShopType);

                tvMap.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_left_100_off);
                tvMap.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
                tvStation.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_mid_100_on);
                tvStation.setTextColor(Color.BLACK);

                iv_tabbar_sort.setVisibility(View.VISIBLE);
                tvShopType.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_right_100_off);
                tvShopType.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
            }
        };

        final OnClickListener shopType = new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isMapMode) {
                    isMapMode = false;
                    mSystemMapViewContainer.setVisibility(View.GONE);
                }

                Tools.saveSelectedTab(getApplicationContext(), "MTRShop", 2);
                // Shop categories are shown in the flat list, never in the expandable one.
                lv_MainList.setVisibility(View.VISIBLE);
                elv_MainList.setVisibility(View.GONE);

                // Same ordering reason as the station tab: doClickTvShopType clears the station
                // flag and sets nowUsing to ByShopCat before the descriptions are rebuilt.
                doClickTvShopType();

                setupListSearchTabAndSetAccessibilityDescript(tvStation, tvShopType);

                tvMap.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_left_100_off);
                tvMap.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
                tvStation.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_mid_100_off);
                tvStation.setTextColor(getResources().getColor(R.color.mtr_shop_bar));

                iv_tabbar_sort.setVisibility(View.GONE);

                tvShopType.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_right_100_on);
                tvShopType.setTextColor(Color.BLACK);

            }
        };

        tvMap.setOnClickListener(map);
        tvStation.setOnClickListener(station);
        tvShopType.setOnClickListener(shopType);

        searchBarView = findViewById(R.id.shop_search_bar);
        AccessibilityTool.setContentDescription(searchBarView, getString(R.string.talkback_search), DescriptionType.BUTTON, mContext);
        searchBarView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                FlurryHelper.logSearchMTRShops();

                Intent goSearch = new Intent(MTRShopMainPage.this, MTRShopSearchPage.class);
                // NO_ANIMATION makes the search page appear without a transition.
                goSearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(goSearch);
            }
        });

        v_MyLocation = getLayoutInflater().inflate(R.layout.list_exit_nearby_cell, null);
        tv_Title_NearByStation = (TextView) v_MyLocation.findViewById(R.id.tv_Nearby_Title);
        tv_TheStationNearBy = (TextView) v_MyLocation.findViewById(R.id.tv_Name);
        iv_MyLocation = (ImageView) v_MyLocation.findViewById(R.id.iv_MyLocation);

        // With accessibility on, forward clicks on the nearby row to the list
        if (AccessibilityTool.checkIsRunning(mContext)) {
            v_MyLocation.findViewById(R.id.rl_Station_Data).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both click handlers pick the row by comparing the view, so the position
                    // argument passed here is never read.
                    lv_MainList.performItemClick(v_MyLocation, 1, 0);
                }
            });
        }

        // First pass with isInit true. It fills the row from a location already cached in
        // Tools.currentLocation, or shows the press-to-locate prompt, and does not touch the map,
        // which is not set up yet.
        initNearbyStation(true);

        nowUsing = SearchType.ByA2Z;
        List<String> sortMethod = Tools.getSortMethod(mContext);

        // Defaults to alphabetical. The saved sort list is scanned in order and the first entry
        // naming either alphabetic or line order wins, so [kLine, kAlphabetic] gives ByLine. An
        // empty list keeps ByA2Z.
        for (int j = 0; j < sortMethod.size(); j++) {
            if (sortMethod.get(j).equals(sortType.kAlphabetic.name())) {
                nowUsing = SearchType.ByA2Z;
                break;
            }

            if (sortMethod.get(j).equals(sortType.kLine.name())) {
                nowUsing = SearchType.ByLine;
                break;
            }

        }

        forA2ZUseDatas = Tools.getForA2ZUseDatas(this.getApplicationContext(), PageType.MTRShop);
        forLineUseDatas = Tools.getForLineUseData_WF(this.getApplicationContext(), PageType.MTRShop);

        // The flat list starts with the alphabetical adapter even when ByLine is active; in that
        // case it is hidden and elv_MainList is shown instead.
        lv_MainList.setAdapter(new stationAdapter(forA2ZUseDatas));
        lv_MainList.setOnScrollListener(mOnScrollListener);
        lv_MainList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In category mode the row tag is the English category name set by shopCatAdapter.
                // Rows with an empty or null tag are ignored.
                if (nowUsing == SearchType.ByShopCat) {
                    if (view == searchBarView)
                        return;
                    if (TextUtils.isEmpty((String) view.getTag()))
                        return;

                    FlurryHelper.logClickMTRShopShopType((String) view.getTag());

                    Intent intent = new Intent(getApplicationContext(), MTRShopWelraRiaList.class);
                    Bundle bundle = new Bundle();

                    bundle.putString(MTRShopMainPage.KEY_MTRSHOP_SHOPCAT, (String) view.getTag());
                    bundle.putString(MTRShopMainPage.KEY_MTRSHOP_SEARCHTYPE, MTRShopMainPage.MTRShopSearchType.SEARCH_BY_SHOP_TYPE);
                    bundle.putBoolean("ShopType", true);
                    intent.putExtras(bundle);
                    // CLEAR_TOP drops the activities above an existing shop-list instance in the
                    // task rather than stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

                } else {
                    // The nearby row: a non-empty tag holds the nearest station ID and opens its
                    // shops. An empty tag means no location yet, so the location dialog is enabled
                    // and a fix is requested; gpsHandler receives -2 when the request cannot
                    // start.
                    if (view == searchBarView || view == v_MyLocation) {
                        if (view == v_MyLocation) {
                            if (!TextUtils.isEmpty((String) view.getTag())) {
                                String stationID = (String) view.getTag();
                                stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
                                Intent intent = new Intent(getApplicationContext(), MTRShopWelraRiaList.class);
                                Bundle bundle = new Bundle();
                                bundle.putString(MTRShopMainPage.KEY_MTRSHOP_STATIONID, stationID);
                                bundle.putString(MTRShopMainPage.KEY_MTRSHOP_SEARCHTYPE, MTRShopMainPage.MTRShopSearchType.SEARCH_BY_STATION_ID);
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                            } else {
                                setEnableLocationDialog(true);
                                checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                                    @Override
                                    public void onCheckPermissionResult(boolean isGranted) {
                                        if (isGranted && !requestLocation()) {
                                            gpsHandler.sendEmptyMessage(-2);
                                        }
                                    }
                                });
                            }
                        }

                        // Clicks on the search bar view also end at this return without opening
                        // anything.
                        return;
                    }
                    // Section header rows carry an empty tag from stationAdapter and are skipped
                    // here.
                    if (TextUtils.isEmpty((String) view.getTag()))
                        return;

                    String stationID = (String) view.getTag();

                    // Only the alphabetical list passes its station ID through
                    // handleDuplicatedStationIDHkKlnTy before opening the page.
                    if (nowUsing == SearchType.ByA2Z) {
                        stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
                    }

                    FlurryHelper.logClickMTRShopStation(stationID);

                    Intent intent = new Intent(getApplicationContext(), MTRShopWelraRiaList.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MTRShopMainPage.KEY_MTRSHOP_STATIONID, stationID);
                    bundle.putString(MTRShopMainPage.KEY_MTRSHOP_SEARCHTYPE, MTRShopMainPage.MTRShopSearchType.SEARCH_BY_STATION_ID);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
            }
        });

        // The same v_MyLocation view is handed to the expandable adapter and checked in
        // onGroupClick below, so a click on it is handled the same way as in the flat list.
        stationLineList = new MTRBaseExpandableListAdapter(forLineUseDatas, DATA_MODE.STATION, MTRBaseExpandableListAdapter.FunctionMode.MTRShop, v_MyLocation, this);
        elv_MainList.setAdapter(stationLineList);
        elv_MainList.setOnScrollListener(mOnScrollListener);
        elv_MainList.setOnGroupClickListener(new OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Same nearby-row handling as the flat list: open the station when the tag is set,
                // otherwise request a location.
                if (view == v_MyLocation) {
                    if (!TextUtils.isEmpty((String) view.getTag())) {
                        String stationID = (String) view.getTag();
                        stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
                        Intent intent = new Intent(getApplicationContext(), MTRShopWelraRiaList.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(MTRShopMainPage.KEY_MTRSHOP_STATIONID, stationID);
                        bundle.putString(MTRShopMainPage.KEY_MTRSHOP_SEARCHTYPE, MTRShopMainPage.MTRShopSearchType.SEARCH_BY_STATION_ID);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    } else {
                        setEnableLocationDialog(true);
                        checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (isGranted && !requestLocation()) {
                                    gpsHandler.sendEmptyMessage(-2);
                                }
                            }
                        });
                    }

                    // Returning false in both cases leaves the event unconsumed, so the expandable
                    // list still applies its own group click handling.
                    return false;
                }

                return false;
            }
        });

        // Initial list choice comes from the sort mode. setupSystemMapOtherControll later
        // overrides visibility when the map or shop-type tab is restored.
        if (nowUsing == SearchType.ByA2Z) {
            lv_MainList.setVisibility(View.VISIBLE);
            elv_MainList.setVisibility(View.GONE);
        } else {
            lv_MainList.setVisibility(View.GONE);
            elv_MainList.setVisibility(View.VISIBLE);
        }

        // When location permission is already granted, a fix is requested at start with the
        // enable-location dialog turned off, so opening the screen does not prompt the user.
        if (baseActivity.isGPSGranted(this)) {
            setEnableLocationDialog(false);
            checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        requestLocation();
                    }
                }
            });
        }

        // With accessibility running, start on the station list
        if (AccessibilityTool.checkIsRunning(mContext)) {
            // Overrides the restored tab after the fact: the map tab refuses clicks while
            // accessibility runs, so the screen opens on the station list. This must stay before
            // setupSystemMapView, which reads these flags.
            isMapMode = false;
            isSelectedStationToggle = true;
        }

        // Runs last because it reads isMapMode, isSelectedStationToggle and nowUsing as settled
        // above, and it may switch to the shop-type list.
        setupSystemMapView();
        setUpContentDescription();
    }

    @Override
    protected void onGetLocationSuccess() {
        // Second pass with isInit false. The row text turns black and the station is marked on the
        // map, or gpsHandler receives -1 when no station was found.
        initNearbyStation(false);
    }

    @Override
    protected void onGetLocationFailed() {
    }

    /**
     * A station_ID of -1 means no nearby station. With a station, the localized name and the ID
     * are set on the nearby row, and both list click handlers read that tag. Without one, the
     * first call shows the prompt in grey and later calls only notify gpsHandler. Any exception is
     * logged and leaves the row as it was.
     */
    private void initNearbyStation(boolean isInit) {
        int station_ID = -1;
        try {
            if (Tools.currentLocation != null) {
                station_ID = Tools.getNearStation(Tools.currentLocation);
            }

            if (station_ID != -1) {
                tv_TheStationNearBy.setText(Tools.getIsEng() ? StationDetailinfo.getStationName_EN("" + station_ID) : StationDetailinfo.getStationName_ZH("" + station_ID));
                // The tag is the ID as a string, for example 12 becomes "12"; the click handlers
                // treat an empty tag as no location.
                v_MyLocation.setTag("" + station_ID);
                iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
                if (!isInit) {
                    tv_TheStationNearBy.setTextColor(Color.BLACK);
                    // Mark the nearby station on the system map
                    showNearbyStation(station_ID);
                }
                setContentDescriptionNearByStation(true);
            } else if (isInit) {
                tv_TheStationNearBy.setText(R.string.press_get_location);
                tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
                iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location_dim);
                setContentDescriptionNearByStation(false);
            } else {
                gpsHandler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            Log.e("MTRShopMainPage", "MTRShopMainPage", e);
        }
    }

    /**
     * Swaps background drawables between the two tabs and hides the sort control in category mode.
     * INVISIBLE keeps the control's space, so the bar layout does not shift.
     */
    private void setupListSearchTab(TextView tvStation, TextView tvShopType, TextView tvSort) {
        if (SearchType.ByShopCat == nowUsing) {
            tvStation.setBackgroundResource(R.drawable.listsearch_tab_left);
            tvShopType.setBackgroundResource(R.drawable.listsearch_tab_right_selected);
            tvSort.setVisibility(View.INVISIBLE);

        } else {
            tvStation.setBackgroundResource(R.drawable.listsearch_tab_left_selected);
            tvShopType.setBackgroundResource(R.drawable.listsearch_tab_right);
            tvSort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the spoken label of the sort control to match the current sort; in category mode it
     * leaves the previous label in place.
     */
    private void setContentDescriptionSearchType(TextView tvSort) {
        if (nowUsing == SearchType.ByLine) {
            AccessibilityTool.setContentDescription(tvSort, getString(R.string.talkback_shop_station_sort_by_line), DescriptionType.NORMAL, mContext);
        } else if (nowUsing == SearchType.ByA2Z) {
            AccessibilityTool.setContentDescription(tvSort, getString(R.string.talkback_shop_station_sort_by_alphabetically), DescriptionType.NORMAL, mContext);
        }
    }

    /**
     * Spoken labels follow isSelectedStationToggle. With the station tab selected, its label also
     * names the sort: line, alphabetical, or a generic one when nowUsing is neither, such as null
     * during onCreate. The shop-type tab is then described as not selected; otherwise the roles
     * are reversed.
     */
    private void setupListSearchTabAndSetAccessibilityDescript(TextView tvStation, TextView tvShopType) {
        if (isSelectedStationToggle) {
            if (nowUsing == SearchType.ByLine) {
                AccessibilityTool.setContentDescription(tvStation, getString(R.string.talkback_mtr_shop_station_toggle_selected_by_line), DescriptionType.NORMAL, mContext);
            } else if (nowUsing == SearchType.ByA2Z) {
                AccessibilityTool.setContentDescription(tvStation, getString(R.string.talkback_mtr_shop_station_toggle_selected_by_alphabetically), DescriptionType.NORMAL, mContext);
            } else {
                AccessibilityTool.setContentDescription(tvStation, getString(R.string.talkback_mtr_shop_station_toggle_selected), DescriptionType.NORMAL, mContext);
            }
            AccessibilityTool.setContentDescription(tvShopType, getString(R.string.talkback_mtr_shop_toggle_not_selected), DescriptionType.NORMAL, mContext);
        } else {
            AccessibilityTool.setContentDescription(tvStation, getString(R.string.talkback_mtr_shop_station_toggle_not_selected), DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(tvShopType, getString(R.string.talkback_mtr_shop_toggle_selected), DescriptionType.NORMAL, mContext);
        }
    }

    /**
     * A first click from another tab only switches to the station list, restoring the sort kept in
     * beforeUsing. A click while already on the station tab flips the sort between A2Z and line,
     * shows a toast, persists the new order and scrolls to the top.
     */
    private void doClickTvStation() {

        if (!isSelectedStationToggle) {
            isSelectedStationToggle = true;
            if (nowUsing == SearchType.ByShopCat) {
                // beforeUsing was saved by doClickTvShopType just before it switched to ByShopCat.
                nowUsing = beforeUsing;
            }
            if (nowUsing == SearchType.ByA2Z) {
                lv_MainList.setVisibility(View.VISIBLE);
                // A new station adapter is set because lv_MainList may still hold the category
                // adapter.
                lv_MainList.setAdapter(new stationAdapter(forA2ZUseDatas));
                elv_MainList.setVisibility(View.GONE);
            } else if (nowUsing == SearchType.ByLine) {
                lv_MainList.setVisibility(View.GONE);
                elv_MainList.setVisibility(View.VISIBLE);
            }
        } else {
            if (nowUsing == SearchType.ByLine) {
                FlurryHelper.logSortLorveLia("Alphabetically");
                showToast(this, R.string.sort_alphabetical);
                nowUsing = SearchType.ByA2Z;
                Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
                // Example: from ByLine a click shows the alphabetical toast, stores kAlphabetic
                // and brings back the flat list with the expandable list hidden.
                lv_MainList.setSelection(0);
                lv_MainList.setVisibility(View.VISIBLE);
                lv_MainList.setAdapter(new stationAdapter(forA2ZUseDatas));
                elv_MainList.setVisibility(View.GONE);
            } else if (nowUsing == SearchType.ByA2Z) {
                FlurryHelper.logSortLorveLia("Line");
                showToast(this, R.string.sort_by_line);
                nowUsing = SearchType.ByLine;
                Tools.setSortMethod(mContext, Tools.sortType.kLine);
                lv_MainList.setVisibility(View.GONE);
                elv_MainList.setSelection(0);
                elv_MainList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Records the station sort in beforeUsing and installs a fresh category adapter only when
     * coming from a station mode. Repeated clicks on the tab therefore do not rebuild the list or
     * overwrite beforeUsing with ByShopCat.
     */
    private void doClickTvShopType() {
        isSelectedStationToggle = false;
        if (nowUsing != SearchType.ByShopCat) {
            beforeUsing = nowUsing;
            nowUsing = SearchType.ByShopCat;
            lv_MainList.setAdapter(new shopCatAdapter());
        }
    }

    // For disable RelativeLayout click
    public void emptyClick(View view) {

    }

    /**
     * Posted through mHandler so the overlay is hidden on the main thread one second after the
     * last scroll update.
     */
    private final class RemoveWindow implements Runnable {
        public void run() {
            removeWindow();
        }
    }

    /**
     * Hides the overlay only when it is shown; the view stays attached to the window and is reused
     * by the next scroll.
     */
    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resolves the string resource and delegates to the text overload.
     */
    private void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    /**
     * One Toast is reused: later calls replace its text and reset its duration, so rapid sort
     * toggles update the message in place instead of creating a new toast each time.
     */
    private void showToast(Context context, CharSequence message) {
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Flat list of shop category names sorted by stroke order, with the English name stored in
     * each row's tag for the click handler.
     */
    private class shopCatAdapter extends AmazingAdapter implements OnScrollListener {

        /**
         * Built only in Chinese mode. It maps each Chinese category name to its English name,
         * which becomes the row tag.
         */
        private HashMap<String, String> mCatNameEngMap = null;

        public shopCatAdapter() {
            super();

            List<String> cat_Name = new ArrayList<String>();

            // all is a field initializer, which Java runs before the rest of this constructor
            // body, so it already exists here. This first pair keeps the empty list created above
            // because cat_Name is reassigned afterwards. Section 0 therefore has no rows, and the
            // categories form section 1.
            all.add(new Pair("", cat_Name));

            MTRDBController db = Tools.getMTRDB(getApplicationContext());
            if (Tools.getIsEng()) {
                // In English the category names come straight from the database and no name map is
                // built, so mCatNameEngMap stays null; getAmazingView reads it only in Chinese
                // mode.
                cat_Name = db.getShopCatList(true);
            } else {
                List<Shop> distinctCatNameShopList = db.getShopCatListEngChi();
                cat_Name = new ArrayList<>();
                mCatNameEngMap = new HashMap<String, String>();
                for (Shop shop : distinctCatNameShopList) {
                    cat_Name.add(shop.getCATEGORY_CHI());
                    mCatNameEngMap.put(shop.getCATEGORY_CHI(), shop.getCATEGORY_ENG());
                }
                // Adds one extra mapping from the bank and currency exchange label to the bank
                // label, both taken from string resources.
                mCatNameEngMap.put(getString(R.string.shop_cat_bank_currency_exchange), getString(R.string.shop_cat_bank));
            }
            // The return value is not used; the list object itself is what goes into all.
            Sorter.sortArrayWithStrokeOrder(cat_Name, getApplicationContext());

            all.add(new Pair("", cat_Name));

        }

        List<Pair<String, List<String>>> all = new ArrayList<Pair<String, List<String>>>();

        private int previousStroke = 0;

        @Override
        public int getCount() {
            int res = 0;
            for (int i = 0; i < all.size(); i++) {
                res += all.get(i).second.size();
            }
            return res;
        }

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

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void onNextPageRequested(int page) {
        }

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        }

        @Override
        public View getAmazingView(int position, View convertView, ViewGroup parent) {
            View res = convertView;

            // A null or empty name skips binding, and the recycled view is returned as it came.
            String data = (String) getItem(position);

            if (!TextUtils.isEmpty(data)) {
                String catNameEngForChi = null;
                if (!Tools.getIsEng()) {
                    catNameEngForChi = mCatNameEngMap.get(data);
                    if (catNameEngForChi != null) {
                        // replace swaps each pair of spaces for one in a single pass, so two
                        // spaces become one but three spaces become two.
                        catNameEngForChi = catNameEngForChi.trim().replace("  ", " ");
                    }
                }

                final String theData = data.trim().replace("  ", " ");

                // A recycled view is reused only if it is a category cell, identified by
                // ll_Cat_Data.
                if (res == null || res.findViewById(R.id.ll_Cat_Data) == null) {
                    res = getLayoutInflater().inflate(R.layout.list_station_shopcat_cell, null);
                }

                TextView tv_Cat_Name = (TextView) res.findViewById(R.id.tv_Cat_Name);
                tv_Cat_Name.setText(theData);
                AccessibilityTool.setContentDescription(tv_Cat_Name, theData, DescriptionType.BUTTON, mContext);

                LogUtil.Error(TAG, TAG + " position " + position + " theData = " + theData);
                // The tag holds the English category name in both languages
                res.setTag(Tools.getIsEng() ? theData : catNameEngForChi);

            }
            // With accessibility on, forward clicks on the cell to the list
            if (AccessibilityTool.checkIsRunning(mContext)) {
                // Final copies so the click listener captures this row's view and position.
                final View resView = res;
                final int position_final = position;
                res.findViewById(R.id.ll_Cat_Data).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lv_MainList.performItemClick(resView, position_final, 0);
                    }
                });
            }

            return res;
        }

        @Override
        public int getPinnedHeaderState(int position) {
            // Section 0 reports header state 0; other sections use the base class rule.
            final int section = getSectionForPosition(position);
            return section == 0 ? 0 : super.getPinnedHeaderState(position);
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
        }

        @Override
        public int getPositionForSection(int section) {
            // Clamps the section into range, then returns the position of its first row. With
            // sizes [0, 30], sections 0 and 1 both map to position 0.
            if (section < 0) {
                section = 0;
            }
            if (section >= all.size()) {
                section = all.size() - 1;
            }
            int c = 0;
            for (int i = 0; i < all.size(); i++) {
                if (section == i) {
                    return c;
                }
                c += all.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the section whose position range contains the position, or -1 past the end.
            // Empty sections never match.
            int c = 0;
            for (int i = 0; i < all.size(); i++) {
                if (position >= c && position < c + all.get(i).second.size()) {
                    return i;
                }
                c += all.get(i).second.size();
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            // No section labels are supplied.
            return new String[0];
        }

        @Override
        public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);

            // Stops here when the first visible row belongs to section 0.
            if (getSectionForPosition(firstVisibleItem) == 0) {
                return;
            }

            if (mReady && all.size() > 0) {
                char firstLetter = '\0';
                // Reads the row after the first visible one. Past the end getItem returns null,
                // and then nothing is shown.
                String theData = (String) getItem(firstVisibleItem + 1);

                if (!TextUtils.isEmpty(theData)) {
                    firstLetter = theData.charAt(0);
                }

                if (firstLetter != '\0') {

                    // English shows the first character of the name. Chinese shows a stroke-count
                    // label from Tools for that character. In both cases the overlay is made
                    // visible only when it is hidden and the value differs from the previous one,
                    // but its text is updated on every event.
                    if (Tools.getIsEng()) {
                        if (!mShowing && firstLetter != mPrevLetter) {
                            mShowing = true;
                            mDialogText.setVisibility(View.VISIBLE);
                        }
                        mDialogText.setText(Character.valueOf(firstLetter).toString());
                    } else {
                        int stroke = 0;
                        try {
                            // A failed stroke lookup is logged and leaves stroke at 0, which never
                            // re-shows the overlay.
                            stroke = Tools.getStroke("" + firstLetter);
                        } catch (Exception ex) {
                            Log.e(TAG, TAG, ex);
                        }
                        if (stroke > 0 && !mShowing && stroke > 0 && stroke != previousStroke) {
                            mShowing = true;
                            mDialogText.setVisibility(View.VISIBLE);
                        }
                        previousStroke = stroke;
                        mDialogText.setText(Tools.getStrokeString(stroke, getApplicationContext()));
                    }

                    // Restarts the one-second hide timer on every update, so the overlay stays up
                    // while scrolling continues.
                    mHandler.removeCallbacks(mRemoveWindow);
                    mHandler.postDelayed(mRemoveWindow, 1000);
                    mPrevLetter = firstLetter;
                    mPrevString = "";
                }
            }
        }

    }

    /**
     * Flat station list in A2Z or line order. Row 0 is the shared nearby-station view, and each
     * later section adds a header row followed by its stations.
     */
    private class stationAdapter extends BaseAdapter {

        public stationAdapter(List<Pair<String, List<StationDAO>>> res) {
            super();
            // The list is held by reference, so refresh can swap it and notify the list view.
            all = res;
        }

        /**
         * Rebinds the visible rows without changing the data.
         */
        public void refreshViewOnly() {
            notifyDataSetChanged();
        }

        public void refresh(List<Pair<String, List<StationDAO>>> res) {
            all = res;
            notifyDataSetChanged();
        }

        List<Pair<String, List<StationDAO>>> all;

        @Override
        public int getCount() {
            int res = 0;
            res += all.get(0).second.size();
            for (int i = 1; i < all.size(); i++) {
                res += all.get(i).second.size() + 1;
            }
            return res;
        }

        @Override
        public Object getItem(int position) {
            // Positions start at 2 because row 0 is the nearby row and row 1 the first header.
            // With sizes [1, 3, 2]: 0 is nearby, 1 header, 2-4 the first section, 5 header, 6-7
            // the second section. Header positions fall between the ranges and return null.
            int c = 2;
            for (int i = 1; i < all.size(); i++) {
                if (position >= c && position < c + all.get(i).second.size()) {
                    return all.get(i).second.get(position - c);
                }
                c += all.get(i).second.size() + 1;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View res = convertView;
            // Row 0 ignores convertView and returns the single nearby view every time.
            if (position == 0) {
                res = v_MyLocation;
            } else {
                StationDAO theData = (StationDAO) getItem(position);

                if (theData != null) {
                    // A recycled view is reused only if it is a station cell, identified by
                    // ll_Group_Hander; otherwise a cell is inflated, for example when the recycled
                    // view is the nearby row.
                    if (res == null || res.findViewById(R.id.ll_Group_Hander) == null) {
                        res = getLayoutInflater().inflate(R.layout.list_station_cell, null);
                    }
                    // A StationDAO with no English name is drawn as a section header, not as a
                    // station.
                    if (theData.getStationEngName() == null) {
                        res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
                        res.findViewById(R.id.ll_Station_Data).setVisibility(View.GONE);

                        if (nowUsing == SearchType.ByLine) {
                            // In line order the header shows the line icon and the full name of
                            // the line that covers this position.
                            MTRLine theLine = getLine(position);

                            if (theLine != null) {
                                ImageView mtrLine_shortName = (ImageView) res.findViewById(R.id.iv_Station_Line);
                                mtrLine_shortName.setVisibility(View.VISIBLE);

                                TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
                                switch (theLine) {
                                    case DRL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.DRL_en : R.string.DRL_zh);
                                        break;
                                    case ERL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ERL_en : R.string.ERL_zh);
                                        break;
                                    case ISL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ISL_en : R.string.ISL_zh);
                                        break;
                                    case KTL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.KTL_en : R.string.KTL_zh);
                                        break;
                                    case MOL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.MOL_en : R.string.MOL_zh);
                                        break;
                                    case SIL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.SIL_en : R.string.SIL_zh);
                                        break;
                                    case TKL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TKL_en : R.string.TKL_zh);
                                        break;
                                    case TWL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TWL_en : R.string.TWL_zh);
                                        break;
                                    case TCL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TCL_en : R.string.TCL_zh);
                                        break;
                                    case WRL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.WRL_en : R.string.WRL_zh);
                                        break;
                                    case LR:
                                        mtrLine_shortName.setImageResource(R.drawable.jp_main_line_marked_lr);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.LR_en : R.string.LR_zh);
                                        break;
                                    case AEL:
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.AEL_en : R.string.AEL_zh);
                                    default:
                                        // Do nothing
                                        break;
                                }

                                AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), DescriptionType.LIST_HEADING, mContext);
                            }
                        } else if (nowUsing == SearchType.ByA2Z) {
                            ((ImageView) res.findViewById(R.id.iv_Station_Line)).setVisibility(View.GONE);
                            TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
                            // In A2Z order the header text is the section title found by
                            // getFirstString.
                            mtrLine_LongName.setText(getFirstString(position));
                            AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), DescriptionType.LIST_HEADING, mContext);
                        }
                        // Header rows get an empty tag so onItemClick ignores them.
                        res.setTag("");
                    } else {
                        res.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
                        res.findViewById(R.id.ll_Station_Data).setVisibility(View.VISIBLE);

                        LinearLayout ll_Station_Line = (LinearLayout) res.findViewById(R.id.ll_Station_Line);
                        // One LayoutParams with 2 dp side margins is shared by all line badges in
                        // this row.
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        llp.setMargins(Tools.dpToPx(2), 0, Tools.dpToPx(2), 0);

                        if (nowUsing == SearchType.ByLine) {
                            TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);
                            tv_Name.setText(Tools.getIsEng() ? theData.getStationEngName() : theData.getStationCnName());
                            AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString(), DescriptionType.LIST_BUTTON, mContext);

                            // Line badges are cleared and hidden in line order, since the section
                            // header already names the line.
                            ll_Station_Line.setVisibility(View.INVISIBLE);
                            ll_Station_Line.removeAllViews();
                        } else if (nowUsing == SearchType.ByA2Z) {
                            TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);
                            tv_Name.setText(Tools.getIsEng() ? theData.getStationEngName() : theData.getStationCnName());

                            // Adds one small badge per line serving the station, each colored and
                            // labeled from the line enum. The badges are hidden from
                            // accessibility; their texts are instead joined into the station's
                            // spoken label, which reads the name followed by each short line label
                            // and a space.
                            MTRLine[] theLineData = StationDetailinfo.getAllRouteByStationId(theData.getStationID(), false);
                            ll_Station_Line.setVisibility(View.VISIBLE);
                            ll_Station_Line.removeAllViews();

                            String line = "";
                            for (int i = 0; i < theLineData.length; i++) {
                                TextView tv_TheLine = new TextView(getApplicationContext());
                                tv_TheLine.setTextColor(Color.WHITE);
                                tv_TheLine.setGravity(Gravity.CENTER);
                                tv_TheLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
                                AccessibilityTool.emptyAccessibility(tv_TheLine);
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
                                    default:
                                        // Do nothing
                                        break;
                                }
                                line += tv_TheLine.getText().toString() + " ";
                                ll_Station_Line.addView(tv_TheLine, llp);
                            }
                            AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString() + " " + line, DescriptionType.LIST_BUTTON, mContext);
                        }

                        // The station ID as a string becomes the tag that onItemClick reads.
                        res.setTag("" + theData.getStationID());
                    }
                } else {
                    // getItem returns null at header positions, so these are drawn as headers the
                    // same way as the no-English-name case above.
                    if (res == null || res.findViewById(R.id.ll_Group_Hander) == null) {
                        res = getLayoutInflater().inflate(R.layout.list_station_cell, null);
                    }
                    res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
                    res.findViewById(R.id.ll_Station_Data).setVisibility(View.GONE);

                    if (nowUsing == SearchType.ByLine) {
                        MTRLine theLine = getLine(position);

                        if (theLine != null) {
                            ImageView mtrLine_shortName = (ImageView) res.findViewById(R.id.iv_Station_Line);
                            mtrLine_shortName.setVisibility(View.VISIBLE);

                            TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
                            switch (theLine) {
                                case DRL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.DRL_en : R.string.DRL_zh);
                                    break;
                                case ERL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ERL_en : R.string.ERL_zh);
                                    break;
                                case ISL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ISL_en : R.string.ISL_zh);
                                    break;
                                case KTL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.KTL_en : R.string.KTL_zh);
                                    break;
                                case MOL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.MOL_en : R.string.MOL_zh);
                                    break;
                                case SIL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.SIL_en : R.string.SIL_zh);
                                    break;
                                case TKL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TKL_en : R.string.TKL_zh);
                                    break;
                                case TWL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TWL_en : R.string.TWL_zh);
                                    break;
                                case TCL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TCL_en : R.string.TCL_zh);
                                    break;
                                case WRL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.WRL_en : R.string.WRL_zh);
                                    break;
                                case LR:
                                    mtrLine_shortName.setImageResource(R.drawable.jp_main_line_marked_lr);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.LR_en : R.string.LR_zh);
                                    break;
                                case AEL:
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.AEL_en : R.string.AEL_zh);
                                default:
                                    // Do nothing
                                    break;
                            }
                        }

                    } else if (nowUsing == SearchType.ByA2Z) {
                        ((ImageView) res.findViewById(R.id.iv_Station_Line)).setVisibility(View.GONE);
                        TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
                        mtrLine_LongName.setText(getFirstString(position));
                        AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), DescriptionType.LIST_HEADING, mContext);
                    }
                    res.setTag("");
                }
            }
            return res;
        }

        /**
         * Maps a position to a line using the static line and station arrays, not all. The first
         * line covers positions 1 to its station count plus one, and each next line follows on.
         * Example with lines of 3 and 4 stations: 1-4 give the first line, 5-9 the second, and 0
         * or 10 give null.
         */
        private MTRLine getLine(int position) {
            MTRLine[] routeName = StationDetailinfo.getAllRoute(Tools.getIsEng());
            StationDAO[][] stations = StationDetailinfo.getAllStation(Tools.getIsEng());

            int c = 1;
            for (int i = 0; i < stations.length; i++) {
                if (position >= c && position < c + stations[i].length + 1) {
                    return routeName[i];
                }
                c += stations[i].length + 1;
            }
            return null;
        }

        /**
         * Shifts past the nearby row, then lets each section cover its header plus its stations.
         * Example with sizes [1, 3, 2]: position 1 gives offset 0, inside [0, 4), so the first
         * title. Position 5 gives offset 4, inside [4, 7), so the second title.
         */
        private String getFirstString(int position) {
            int res = position - 1;
            int c = 0;
            for (int i = 1; i < all.size(); i++) {
                if (res >= c && res < c + all.get(i).second.size() + 1) {
                    return all.get(i).first;
                }
                c += all.get(i).second.size() + 1;
            }
            return null;
        }
    }

    /**
     * Shared by both lists; it branches on nowUsing so it matches whichever list is shown.
     */
    private OnScrollListener mOnScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When the user starts dragging, any focused view loses focus.
            if (OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (SearchType.ByA2Z == nowUsing) {
                if (mReady && forA2ZUseDatas.size() > 0) {
                    if (Tools.getIsEng()) {
                        char firstLetter = '\0';
                        // Like getItem, the ranges start at 2, but each spans size+1, so a section
                        // also covers the next header row. Example with sizes [1, 3, 2]: first
                        // visible 2-5 give the first title, 6-8 the second, and 0 or 1 give none.
                        int c = 2;
                        for (int i = 1; i < forA2ZUseDatas.size(); i++) {
                            if (firstVisibleItem >= c && firstVisibleItem < c + forA2ZUseDatas.get(i).second.size() + 1) {
                                // English shows only the first character of the section title.
                                firstLetter = forA2ZUseDatas.get(i).first.charAt(0);
                            }
                            c += forA2ZUseDatas.get(i).second.size() + 1;
                        }

                        if (firstLetter != '\0') {
                            // The overlay is re-shown only if it is hidden and the letter changed;
                            // the text is updated and the hide timer restarted on every scroll
                            // event.
                            if (!mShowing && firstLetter != mPrevLetter) {
                                mShowing = true;
                                mDialogText.setVisibility(View.VISIBLE);
                            }
                            mDialogText.setText(Character.valueOf(firstLetter).toString());
                            mHandler.removeCallbacks(mRemoveWindow);
                            mHandler.postDelayed(mRemoveWindow, 1000);
                            mPrevLetter = firstLetter;
                        }
                    } else {
                        String firstString = null;
                        // Position 0 is always the my-location row
                        int c = 2;
                        for (int i = 1; i < forA2ZUseDatas.size(); i++) {
                            if (firstVisibleItem >= c && firstVisibleItem < c + forA2ZUseDatas.get(i).second.size() + 1) {
                                // Chinese shows the whole section title.
                                firstString = forA2ZUseDatas.get(i).first;
                            }
                            c += forA2ZUseDatas.get(i).second.size() + 1;
                        }

                        if (firstString != null) {
                            if (!mShowing && firstString != mPrevString) {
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
            } else if (SearchType.ByLine == nowUsing) {
                if (mReady && forLineUseDatas.size() > 0) {
                    String firstString = null;
                    // Position 0 is always the my-location row
                    int c = 1;
                    // Uses the same line ranges as getLine, from position 1 to the station count
                    // plus one for the first line and so on, and shows the line's name.
                    MTRLine[] routeName = StationDetailinfo.getAllRoute(Tools.getIsEng());
                    StationDAO[][] stations = StationDetailinfo.getAllStation(Tools.getIsEng());

                    for (int i = 0; i < stations.length; i++) {
                        if (firstVisibleItem >= c && firstVisibleItem < c + stations[i].length + 1) {
                            firstString = StationDetailinfo.getRouteName(Tools.getIsEng(), routeName[i]);
                        }
                        c += stations[i].length + 1;
                    }

                    if (firstString != null) {
                        if (!mShowing && firstString != mPrevString) {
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
    };

    /**
     * Takes a View so it can be bound as an onClick handler from layout XML. It logs the tap with
     * its source and opens the line information page in a new task without animation.
     */
    public void showMTRLineInfo(View view) {
        FlurryHelper.logMTRLine("MTR Shops");
        Map<String, String> params = new HashMap<>();
        params.put("via", "MTR Shops");
        UserTracker.getInstance().trackUserAction("i Info Button", params);

        Intent intent = new Intent();
        intent.setClassName(this, MTRLineInfoPage.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Case-insensitive match against either name. theData must not be null; a null chi or eng
     * simply fails to match.
     */
    public static boolean checkCatgory(String theData, String chi, String eng) {
        return theData.equalsIgnoreCase(chi) || theData.equalsIgnoreCase(eng);
    }

    /**
     * True when theData matches any entry ignoring case; an empty array gives false.
     */
    public static boolean checkCatgory(String theData, String[] text) {
        boolean b = false;
        for (String t : text) {
            if (theData.equalsIgnoreCase(t)) {
                b = true;
                break;
            }
        }
        return b;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen with a slide-out animation, and super is still called
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    ///---- systemmap webview setup -----
    private void setupSystemMapView() {

        // Tab visibility and styling are applied from the restored flags first, before the map
        // view is looked up.
        setupSystemMapOtherControll();

        mSystemMapWebViewAdv = (SystemMapWebViewAdv) findViewById(R.id.SystemMapWebview);
        // Stations tapped on the map open the same shop list as list taps, with the ID passed
        // through handleDuplicatedStationIDHkKlnTy; an empty ID does nothing.
        mSystemMapWebViewAdv.setSystemMapWebCallBack(new SystemMapWebViewAdv.SystemMapWebCallBack() {
            @Override
            public void IntentActivity(String stationId) {
                if (!TextUtils.isEmpty(stationId)) {
                    String stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationId);
                    Intent intent = new Intent(getApplicationContext(), MTRShopWelraRiaList.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MTRShopMainPage.KEY_MTRSHOP_STATIONID, stationID);
                    bundle.putString(MTRShopMainPage.KEY_MTRSHOP_SEARCHTYPE, MTRShopMainPage.MTRShopSearchType.SEARCH_BY_STATION_ID);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
            }
        });

        // The map page is set up now only when the map tab is showing. Otherwise the map tab
        // listener sets it up on first use, guarded by calledSetUpMap.
        if (isMapMode) {
            calledSetUpMap = true;
            mSystemMapWebViewAdv.setupSystemMapView();
        }
    }

    /**
     * Applies one of three states. The map state shows the map and hides both lists. The station
     * state shows the flat or expandable list according to nowUsing. The shop-type state also runs
     * doClickTvShopType to install the category adapter and set nowUsing.
     */
    private void setupSystemMapOtherControll() {
        if (isMapMode) {
            mSystemMapViewContainer.setVisibility(View.VISIBLE);
            lv_MainList.setVisibility(View.GONE);
            elv_MainList.setVisibility(View.GONE);
            tvMap.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_left_100_on);
            tvMap.setTextColor(Color.BLACK);
            tvStation.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_mid_100_off);
            tvStation.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
            iv_tabbar_sort.setVisibility(View.GONE);
            tvShopType.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_right_100_off);
            tvShopType.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
        } else {
            if (isSelectedStationToggle) {
                mSystemMapViewContainer.setVisibility(View.GONE);
                if (nowUsing == SearchType.ByA2Z) {
                    lv_MainList.setVisibility(View.VISIBLE);
                    elv_MainList.setVisibility(View.GONE);
                } else {
                    lv_MainList.setVisibility(View.GONE);
                    elv_MainList.setVisibility(View.VISIBLE);
                }
            } else {
                mSystemMapViewContainer.setVisibility(View.GONE);
                lv_MainList.setVisibility(View.VISIBLE);
                elv_MainList.setVisibility(View.GONE);
                doClickTvShopType();
                tvMap.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_left_100_off);
                tvMap.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
                tvStation.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_mid_100_off);
                tvStation.setTextColor(getResources().getColor(R.color.mtr_shop_bar));
                iv_tabbar_sort.setVisibility(View.GONE);
                tvShopType.setBackgroundResource(R.drawable.mtr_listsearch_tab_shop_right_100_on);
                tvShopType.setTextColor(Color.BLACK);
            }
        }

        ib_MyLocation = (ImageButton) findViewById(R.id.ib_MyLocation);
        ib_MyLocation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setEnableLocationDialog(true);
                // usingGPS stays true once a request has started, so later taps only enable the
                // dialog. If the request cannot start, gpsHandler receives -2.
                if (!usingGPS) {
                    checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                        @Override
                        public void onCheckPermissionResult(boolean isGranted) {
                            if (isGranted) {
                                if (requestLocation(0L, 10)) {
                                    usingGPS = true;
                                } else {
                                    gpsHandler.sendEmptyMessage(-2);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void showNearbyStation(int stationID) {
        if (mSystemMapWebViewAdv != null) {
            // Calls the map page's setNearbyStation function through a javascript: URL. %d formats
            // the ID, so 12 gives javascript:setNearbyStation(12).
            String strJS = String.format("javascript:setNearbyStation(%d)", stationID);
            mSystemMapWebViewAdv.loadUrl(strJS);
            mSystemMapWebViewAdv.invalidate();
        }
    }


    /**
     * Sets spoken labels for the header buttons, the map and the location button. The map button
     * and map tab are then hidden from accessibility, matching the map tab refusing clicks while
     * accessibility runs.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(findViewById(R.id.imageLogo), getString(R.string.talkback_mtr_shop_logo), DescriptionType.HEADING, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_Info), getString(R.string.talkback_bffd_info_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_systemmap), getString(R.string.talkback_bffd_system_map_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(mSystemMapWebViewAdv, getString(R.string.talkback_bffd_system_map_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(ib_MyLocation, getString(R.string.talkback_jp_main_GPS_button), DescriptionType.NORMAL, mContext);
        updatedDisableContentDescription();
    }

    private void updatedDisableContentDescription() {
        AccessibilityTool.disableAccessibility(R.id.ib_systemmap, true, mContext);
        AccessibilityTool.disableAccessibility(tvMap, true);
    }

    private void setContentDescriptionNearByStation(boolean isFind) {
        // When a station was found, the row reads the title and station name as one phrase;
        // otherwise it reads a fixed prompt. The two inner text views are then hidden from
        // accessibility, so the row is announced once.
        String DESCRIPTION = isFind ? tv_Title_NearByStation.getText().toString() + " " + tv_TheStationNearBy.getText().toString()
                : getString(R.string.talkback_exit_Nearby_Station);
        AccessibilityTool.setContentDescription(v_MyLocation.findViewById(R.id.rl_Station_Data), DESCRIPTION, DescriptionType.NORMAL, mContext);
        AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
        AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
    }

    /**
     * Search type values passed with KEY_MTRSHOP_SEARCHTYPE
     */
    public interface MTRShopSearchType {

        // Search by Station ID
        String SEARCH_BY_STATION_ID = "searhByStationID";

        // Search by Shop Type from Category List
        String SEARCH_BY_SHOP_TYPE = "searhByShopType";

        // Search by New Shop
        String SEARCH_BY_NEW_SHOP = "searhByNewShop";
    }
}
