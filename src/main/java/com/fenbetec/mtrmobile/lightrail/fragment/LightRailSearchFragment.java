/*
 * Shows a two-tab station picker, with light rail stops on one tab and MTR stations on the other,
 * for choosing a journey's origin or destination, and hands the chosen item to an attached
 * controller. onCreateView first runs setUp to restore the last sort, then inflates two "my
 * location" header rows, sizes an ad banner and wires the tab, info and search clicks. After that,
 * init adds the light rail list as a child fragment; the MTR list is only created the first time
 * its tab is opened. Tapping the tab already shown cycles its sort order, saves it, and swaps in
 * one of several grouped lists that are built lazily and cached; switching tabs may carry the sort
 * across through convertSortType. Station taps from list rows, expandable children, header rows
 * and the search page's result are all forwarded to
 * LightRailSearchOnClickController.onStationItemClick together with the current SearchTarget.
 */
package com.fenbetec.mtrmobile.lightrail.fragment;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.IndexDisplayTool;
import Util.StaticTool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter;
import com.fenbetec.mtrmobile.MTRSearchPOIPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.fragment.IndexDisplayFragment;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.adapter.IndexDisplayRailStationAdapter;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.Tools.sortType;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Members used below but not declared here, such as requestLocationWithDefaults,
 * locationUpdatesActive, handler and the onLocationReady callback, are inherited from
 * BaseLocationFragment.
 */
public class LightRailSearchFragment extends BaseLocationFragment
{

    final String TAG = "LightRailSearchFragment";
    final String SEARCH_FREGMENT_NAME = "Searchfragment";
    /**
     * Request code that startActivityForResult sends with the search page intent and that
     * onActivityResult checks. Any int works as long as both places use this same constant.
     */
    final int ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY = 1001;

    /**
     * Stores the target in a plain field through setSearchTarget. The target picks the title text,
     * sets the From flag passed to the search page, and is sent with every onStationItemClick
     * call.
     */
    public static LightRailSearchFragment newInstance(SearchTarget searchTarget) {
        LightRailSearchFragment lightRailSearchFragment = new LightRailSearchFragment();
        lightRailSearchFragment.setSearchTarget(searchTarget);

        return lightRailSearchFragment;
    }

    /**
     * The two header rows are inflated from the same layout. Each one's tag holds the nearest
     * station once a location is known, and null until then.
     */
    View lrLocationView;
    View mtrLocationView;
    SearchTarget searchTarget; //current to determine first page is from or to

    /**
     * The child fragment currently shown in lrSearch_container. addFragment hides it, and the tab
     * handlers replace it when they switch lists.
     */
    IndexDisplayFragment currentFragment;
    IndexDisplayFragment lightRailStationFragment;
    /**
     * Sort indicator next to the light rail tab. The tab handlers make it visible only while that
     * tab is selected; iv_tabbar_sort_right does the same for the MTR tab.
     */
    View iv_tabbar_sort_left;
    IndexDisplayFragment mtrStationFragment;
    View iv_tabbar_sort_right;

    TextView lrSearch_titleTextView;
    ImageButton lrSearch_infoImgBtn;
    ViewGroup lrSearch_searchTagBarLayout;
    TextView lrSearch_tagLightrailTextView, lrSearch_tagMtrTextView;
    TagSelected currentTag;
    CustomWebView cwv_Banner;

    View poiSearch_keywordLayout;
    TextView poiSearch_hintTextView;

    // Cached items
    IndexDisplayRailStationAdapter lrAdapter;
    IndexDisplayRailStationAdapter mtrAdapter;
    /**
     * lrNowUsing is filled by setUp from the saved sort before init reads it. mtrNowUsing stays
     * null until the MTR tab first opens, when convertSortType resolves it.
     */
    sortType lrNowUsing;
    sortType mtrNowUsing;
    /**
     * Grouped lists, each built on first use by its getter and then reused for the life of the
     * fragment. Names and labels are fixed in whatever language was active when the list was
     * built, and the same list object is handed to the fragments on every later call.
     */
    List<Pair<String, List<? extends IndexDisplay>>> mtrSortByName;
    List<Pair<String, List<? extends IndexDisplay>>> mtrSortByLine;
    List<Pair<String, List<? extends IndexDisplay>>> lrSortByZone;
    List<Pair<String, List<? extends IndexDisplay>>> lrSortByLine;
    List<Pair<String, List<? extends IndexDisplay>>> lrSortByName;
    Location currentLocation = null;

    AdapterView.OnItemClickListener mOnItemClickListener;
    IndexDisplayRailStationAdapter.OnStationItemClick mOnStationItemClick;

    LightRailSearchOnClickController mStationSearchOnClickController;


    /**
     * Order in which getNextSortType cycles each tab's sort. Only the light rail tab has kLrZone,
     * so convertSortType cannot carry a zone sort over to the MTR tab.
     */
    Tools.sortType[] lrSortType = {Tools.sortType.kAlphabetic, Tools.sortType.kLine, Tools.sortType.kLrZone};
    Tools.sortType[] mtrSortType = {Tools.sortType.kAlphabetic, Tools.sortType.kLine};
    /**
     * Set whenever the user cycles a sort and cleared by the next convertSortType call. As a
     * result, only the first tab switch after a manual sort change tries to copy that sort to the
     * other tab.
     */
    boolean needCheckShort = false; //to indicate whether sortType needed to change... clicked by customer

    /**
     * Decides whether a tab tap cycles the sort (when that tab is already shown) or switches tabs.
     */
    boolean isShowingLR = true; // default show LR first

    public void setSearchTarget(SearchTarget searchTarget) {
        this.searchTarget = searchTarget;
    }

    public void setStationSearchOnClickController(LightRailSearchOnClickController stationSearchOnClickController) {
        this.mStationSearchOnClickController = stationSearchOnClickController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before init, because init reads lrNowUsing to choose the first grouped list and
        // the adapter's sort type.
        setUp();

        // LRLocation
        lrLocationView = inflater.inflate(R.layout.light_rail_search_mylocation_cell, null);
        mtrLocationView = inflater.inflate(R.layout.light_rail_search_mylocation_cell, null);
        // If Tools.currentLocation already holds a fix, the headers show the nearest stations
        // straight away. Otherwise they show the tap-to-locate prompt until onLocationReady fills
        // them.
        if (Tools.currentLocation != null) {
            setUpMtrLocationView(Tools.currentLocation);
            setUplrLocationView(Tools.currentLocation);
            setNearByStationContentDescription(true);
        } else {
            resetLightRailLocationView();
            resetLightMtrLocationView();
            setNearByStationContentDescription(false);
        }

        View view = inflater.inflate(R.layout.light_rail_search_fragment, container, false);

        cwv_Banner = (CustomWebView) view.findViewById(R.id.cwv_Banner);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = getResources().getDisplayMetrics().density;

        // The banner is widened only on non-tablet screens that are at least 360 dp wide and at
        // least 1440 px wide. For example, 1440 px at density 4.0 gives 360 dp and qualifies,
        // while 1080 px at density 3.0 is also 360 dp but fails the pixel test and keeps the
        // default banner.
        if (((displayMetrics.widthPixels / density) >= 360) && (displayMetrics.widthPixels >= 1440) && !StaticTool.checkIsTablet(getContext())) {

            // The banner view and its container rl_Banner are both widened to the same dimension.
            // A view whose layout params are null is simply left at its current size.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp);
            }

            RelativeLayout rl_Banner = (RelativeLayout) view.findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (lp1 != null) {
                lp1.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(lp1);
            }
            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);


            // The wider banner asks for ads from a separate zone integer; the else branch uses the
            // normal light rail zone.
            cwv_Banner.setupAsAdBanner(getActivity().getApplicationContext(), getResources().getInteger(R.integer.ads_zone_light_rail_long_size));
        } else {
            cwv_Banner.setupAsAdBanner(getActivity().getApplicationContext(), getResources().getInteger(R.integer.ads_zone_light_rail));
        }

        lrSearch_searchTagBarLayout = (ViewGroup) view.findViewById(R.id.lrSearch_searchTagBarLayout);
        lrSearch_titleTextView = (TextView) view.findViewById(R.id.lrSearch_titleTextView);
        lrSearch_infoImgBtn = (ImageButton) view.findViewById(R.id.lrSearch_infoImgBtn);
        // The info button passes the clicked view to the controller. Without a controller the tap
        // does nothing.
        lrSearch_infoImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mStationSearchOnClickController != null)
                    mStationSearchOnClickController.onClick(v);
            }
        });

        lrSearch_tagLightrailTextView = (TextView) view.findViewById(R.id.lrSearch_tagLightrailTextView);
        lrSearch_tagLightrailTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Runs here with the old sort and again at the end of the same-tab branch, so the
                // description that remains reflects the new sort.
                setUpTagBarContentDescription(TagSelected.Tag1Selected);

                // The light rail tab is already shown, so the tap cycles its sort. For example,
                // kLine moves to kLrZone, and kLrZone wraps back to kAlphabetic.
                if (isShowingLR) { //same tag

                    needCheckShort = true; //to indicate whether sortType needed to change... clicked by customer
                    //switch sort method
                    lrNowUsing = getNextSortType(lrNowUsing, lrSortType);

                    if (lrNowUsing == sortType.kAlphabetic) {
                        // Each branch swaps the fragment's data to the matching cached grouping,
                        // tells the adapter the new sort, and switches the line-style display on
                        // only for kLine.
                        lightRailStationFragment.updateDataList(getLRStationSortByName());
                        lrAdapter.updateLRSortType(lrNowUsing);
                        lightRailStationFragment.showSortByLine(false);
                        // Saving the sort lets getLastTimeSort restore it the next time this
                        // fragment is created.
                        Tools.setSortMethod(getActivity().getApplicationContext(), sortType.kAlphabetic);

                        showToast(R.string.sort_alphabetical);

                        HashMap<String, String> params = new HashMap();
                        params.put("by", "Alphabetically");
                        UserTracker.getInstance().trackUserAction("Light Rail Planner > Light Rail Stop > Sort", params);
                    } else if (lrNowUsing == sortType.kLine) {
                        lightRailStationFragment.updateDataList(getLRStationSortByLine());
                        lrAdapter.updateLRSortType(lrNowUsing);
                        lightRailStationFragment.showSortByLine(true);
                        Tools.setSortMethod(getActivity().getApplicationContext(), sortType.kLine);

                        showToast(R.string.sort_by_line);

                        HashMap<String, String> params = new HashMap();

                        params.put("by", "Line");
                        UserTracker.getInstance().trackUserAction("Light Rail Planner > Light Rail Stop > Sort", params);

                    } else { //kLrZone
                        lightRailStationFragment.updateDataList(getLRStationSortByZone());
                        lrAdapter.updateLRSortType(lrNowUsing);
                        lightRailStationFragment.showSortByLine(false);
                        Tools.setSortMethod(getActivity().getApplicationContext(), sortType.kLrZone);

                        showToast(R.string.lr_sort_by_zone);

                        HashMap<String, String> params = new HashMap();
                        params.put("by", "Zone");
                        UserTracker.getInstance().trackUserAction("Light Rail Planner > Light Rail Stop > Sort", params);
                    }
                    setUpSortContentDescription(TagSelected.Tag1Selected);
                    setUpTagBarContentDescription(TagSelected.Tag1Selected);
                    // Returning here keeps the tab-switch code below from running on a same-tab
                    // tap.
                    return;

                }// Same tag

                isShowingLR = true;

                // Fragment
                if (lightRailStationFragment == null || !lightRailStationFragment.isVisible()) {

                    UserTracker.getInstance().trackUserAction("Light Rail Planner > Light Rail Stop", null);
                    currentTag = TagSelected.Tag1Selected;
                    lrSearch_tagLightrailTextView.setBackgroundResource(R.drawable.lr_txtsearch_tab_left_150_on);
                    iv_tabbar_sort_left.setVisibility(View.VISIBLE);
                    lrSearch_tagMtrTextView.setBackgroundResource(R.drawable.lr_txtsearch_tab_right_150_off);
                    iv_tabbar_sort_right.setVisibility(View.GONE);
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    // Copies the MTR tab's sort only if the user just cycled it and light rail
                    // supports it. For example, MTR switched to kLine followed by this tap gives
                    // lrNowUsing kLine; with no recent cycle, lrNowUsing is kept.
                    lrNowUsing = convertSortType(lrNowUsing, lrSortType, mtrNowUsing);

                    if (lightRailStationFragment != null) {
                        if (lrNowUsing == sortType.kAlphabetic) {
                            lightRailStationFragment.showSortByLine(false);
                            lightRailStationFragment.updateDataList(getLRStationSortByName());
                            lrAdapter.updateLRSortType(lrNowUsing);
                        } else if (lrNowUsing == sortType.kLine) {
                            lightRailStationFragment.showSortByLine(true);
                            lightRailStationFragment.updateDataList(getLRStationSortByLine());
                            lrAdapter.updateLRSortType(lrNowUsing);
                        } else {
                            lightRailStationFragment.showSortByLine(false);
                            lightRailStationFragment.updateDataList(getLRStationSortByZone());
                            lrAdapter.updateLRSortType(lrNowUsing);
                        }
                        // The fragment was already added by init, so it is shown again rather than
                        // added.
                        ft.show(lightRailStationFragment);
                        Log.d(TAG, "LightRailStationFragment shown.");
                    }


                    // The MTR list's window is removed before the list is hidden. Both changes go
                    // through a single transaction, so they are committed together.
                    mtrStationFragment.removeWindow();
                    ft.hide(mtrStationFragment);

                    ft.commit();
                    currentFragment = lightRailStationFragment;


                    setUpTagBarContentDescription(TagSelected.Tag1Selected);

                }
            }
        });

        lrSearch_tagMtrTextView = (TextView) view.findViewById(R.id.lrSearch_tagMtrTextView);
        lrSearch_tagMtrTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isShowingLR being true means the MTR tab is not the current one, so this tap
                // switches tabs instead of cycling the sort.
                if (isShowingLR) { //Not the same tag

                    isShowingLR = false;

                    // If the MTR list is already visible, the switch stops here.
                    if (mtrStationFragment != null && mtrStationFragment.isVisible()) {
                        return;
                    }
                    UserTracker.getInstance().trackUserAction("Light Rail Planner > MTR Station", null);

                    currentTag = TagSelected.Tag2Selected;
                    lrSearch_tagLightrailTextView.setBackgroundResource(R.drawable.lr_txtsearch_tab_left_150_off);
                    iv_tabbar_sort_left.setVisibility(View.GONE);
                    lrSearch_tagMtrTextView.setBackgroundResource(R.drawable.lr_txtsearch_tab_right_150_on);
                    iv_tabbar_sort_right.setVisibility(View.VISIBLE);

                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    // On the first visit mtrNowUsing is null. Unless the light rail sort was just
                    // cycled to a value MTR supports, convertSortType then falls back to
                    // getLastTimeSort(mtrSortType).
                    mtrNowUsing = convertSortType(mtrNowUsing, mtrSortType, lrNowUsing);

                    // The MTR list is created lazily on the first switch, using the same setup
                    // steps as init does for light rail but with the MTR header, adapter and
                    // groupings.
                    if (mtrStationFragment == null) {
                        mtrStationFragment = IndexDisplayFragment.newInstance();
                        mtrStationFragment.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                        if (mtrNowUsing == sortType.kAlphabetic) {
                            mtrStationFragment.setDataList(getMtrStationSortByName());
                            mtrStationFragment.showSortByLine(false);
                        } else {
                            mtrStationFragment.setDataList(getMtrStationSortByLine());
                            mtrStationFragment.showSortByLine(true);
                        }

                        mtrAdapter = new IndexDisplayRailStationAdapter(getActivity());
                        mtrAdapter.updateMTRSortType(mtrNowUsing);
                        // SetOnItemClick
                        mtrAdapter.setOnStationItemClick(getOnStationItemClick());
                        mtrStationFragment.setAdapterOnItemClickListener(getOnItemClickListener());
                        mtrStationFragment.setAdapter(mtrAdapter);
                        mtrStationFragment.setListViewHeader(mtrLocationView);

                        // The expandable adapter for MTR uses line data from Tools for the JP page
                        // type, and its child taps go to forLRStation.
                        List<Pair<String, List<StationDAO>>> forLineUseDatas = Tools.getForLineUseData_WF(getActivity().getApplicationContext(), Tools.PageType.JP);
                        MTRBaseExpandableListAdapter mAdapter = new MTRBaseExpandableListAdapter(forLineUseDatas, forLRStation, mtrLocationView, getActivity());
                        mtrStationFragment.setExpandableAdapter(mAdapter);
                        mtrStationFragment.setOnGroupClickListener(mOnGroupClickListener);

                        // Added to the same container as the light rail list, which stays added
                        // but is hidden below.
                        ft.add(R.id.lrSearch_container, mtrStationFragment);
                        Log.d(TAG, "MTRStationFragment added.");
                    } else {
                        if (mtrNowUsing == sortType.kAlphabetic) {
                            mtrStationFragment.updateDataList(getMtrStationSortByName());
                            mtrAdapter.updateMTRSortType(mtrNowUsing);
                            mtrStationFragment.showSortByLine(false);
                        } else {
                            mtrStationFragment.updateDataList(getMtrStationSortByLine());
                            mtrAdapter.updateMTRSortType(mtrNowUsing);
                            mtrStationFragment.showSortByLine(true);
                        }
                        ft.show(mtrStationFragment);
                        Log.d(TAG, "MTRStationFragment shown.");
                    }


                    lightRailStationFragment.removeWindow();
                    ft.hide(lightRailStationFragment);

                    ft.commit();
                    currentFragment = mtrStationFragment;


                    setUpSortContentDescription(TagSelected.Tag2Selected);
                    setUpTagBarContentDescription(TagSelected.Tag2Selected);

                } else { //same tag

                    // The MTR tab is already shown. Its sort list has two entries, so each tap
                    // toggles between kAlphabetic and kLine.
                    needCheckShort = true; //to indicate whether sortType needed to change... clicked by customer
                    // switch sort method
                    mtrNowUsing = getNextSortType(mtrNowUsing, mtrSortType);

                    if (mtrNowUsing == sortType.kAlphabetic) {
                        mtrStationFragment.updateDataList(getMtrStationSortByName());
                        mtrAdapter.updateMTRSortType(mtrNowUsing);
                        mtrStationFragment.showSortByLine(false);
                        Tools.setSortMethod(getActivity().getApplicationContext(), sortType.kAlphabetic);

                        showToast(R.string.sort_alphabetical);

                        HashMap<String, String> params = new HashMap();
                        params.put("by", "Alphabetically");
                        UserTracker.getInstance().trackUserAction("Light Rail Planner > MTR Station > Sort", params);


                    } else {
                        mtrStationFragment.updateDataList(getMtrStationSortByLine());
                        mtrAdapter.updateMTRSortType(mtrNowUsing);
                        mtrStationFragment.showSortByLine(true);
                        Tools.setSortMethod(getActivity().getApplicationContext(), sortType.kLine);

                        showToast(R.string.sort_by_line);

                        HashMap<String, String> params = new HashMap();
                        params.put("by", "Line");
                        UserTracker.getInstance().trackUserAction("Light Rail Planner > MTR Station > Sort", params);
                    }
                    setUpSortContentDescription(TagSelected.Tag2Selected);
                    setUpTagBarContentDescription(TagSelected.Tag2Selected);
                }
            }
        });

        // Looked up after the tab listeners are attached. This is enough because the listeners
        // only read these views when clicked, which happens after onCreateView returns.
        iv_tabbar_sort_left = view.findViewById(R.id.iv_tabbar_sort_left);
        iv_tabbar_sort_right = view.findViewById(R.id.iv_tabbar_sort_right);

        poiSearch_keywordLayout = view.findViewById(R.id.poiSearch_keywordLayout);
        poiSearch_keywordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the search page without an animation and waits for a result. The extras
                // set the POI type, rail type and function category, and say whether this search
                // is for the From end. onActivityResult receives the chosen item.
                Intent goSearch = new Intent(getActivity(), MTRSearchPOIPage.class);
                goSearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_SIGNAGE_TYPE_ID, PointOfInterestManager
                        .POIType.POITypeSignageAndPOI);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_RAIL_TYPE, PointOfInterestManager.RailType
                        .RailTypeLRAndHR);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_FUNCTION_CAT, MTRSearchPOIPage
                        .FunctionCat.LightRail);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_IS_FROM, (searchTarget == SearchTarget
                        .From) ? true : false);
                startActivityForResult(goSearch, ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY);
            }
        });
        poiSearch_hintTextView = (TextView) view.findViewById(R.id.poiSearch_hintTextView);

        poiSearch_hintTextView.setText(R.string.lightRail_select_station);


        // Runs after the header rows and tab views exist, because init attaches lrLocationView as
        // a header and adds the first child fragment.
        init();

        setUpContentDescription();


        // The light rail tab is shown first, so the initial descriptions describe that tab.
        setUpTagBarContentDescription(TagSelected.Tag1Selected);
        setUpSortContentDescription(TagSelected.Tag1Selected);

        return view;
    }

    /**
     * Finds current in orderList and returns the entry after it, wrapping from the last entry to
     * the first. With lrSortType, kLrZone (index 2) gives kAlphabetic. Returns null if current is
     * null or not in the list.
     */
    public sortType getNextSortType(sortType current, sortType[] orderList) {
        sortType result = null;
        for (int i = 0; i < orderList.length; i++) {
            if (orderList[i] == current) {
                if (i == (orderList.length - 1)) {
                    result = orderList[0];
                } else {
                    result = orderList[i + 1];
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the title from the target. A null target leaves the layout's own text.
        if (searchTarget == SearchTarget.From) {
            lrSearch_titleTextView.setText(getActivity().getResources().getString(R.string.Button_set_from));
        } else if (searchTarget == SearchTarget.To) {
            lrSearch_titleTextView.setText(getActivity().getResources().getString(R.string.Button_set_to));
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() get called.");

        // The banner is stopped and then destroyed after the superclass teardown; the null check
        // covers the case where onCreateView never ran.
        super.onDestroy();

        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Removes the window and accessibility of the current child, then adds the new fragment under
     * the given name and puts it on the back stack under that name. The old child is hidden in the
     * same transaction, and currentFragment is pointed at the new one.
     */
    public void addFragment(IndexDisplayFragment fragment, String name) {

        if (currentFragment != null) {
            currentFragment.removeWindow();
            currentFragment.disableAccessibility();
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.lrSearch_container, fragment, name);
        ft.addToBackStack(name);
        ft.hide(currentFragment);

        ft.commit();

        Log.d(TAG, "addFragment(): fragment added. " + name);
        currentFragment = fragment;

    }

    /**
     * Builds the light rail list: an adapter sorted by lrNowUsing, a grouped data list chosen by
     * that sort, the location header, and an expandable adapter. It then adds the list to the
     * container and marks it as the current tab.
     */
    private void init() {
        lrAdapter = new IndexDisplayRailStationAdapter(getActivity());
        lrAdapter.updateLRSortType(lrNowUsing);
        // SetOnItemClick
        lrAdapter.setOnStationItemClick(getOnStationItemClick());
        lightRailStationFragment = IndexDisplayFragment.newInstance();
        lightRailStationFragment.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        if (lrNowUsing == sortType.kAlphabetic) {
            lightRailStationFragment.setDataList(getLRStationSortByName());
            lightRailStationFragment.showSortByLine(false);
        } else if (lrNowUsing == sortType.kLine) {
            lightRailStationFragment.setDataList(getLRStationSortByLine());
            lightRailStationFragment.showSortByLine(true);
        } else {
            lightRailStationFragment.setDataList(getLRStationSortByZone());
            lightRailStationFragment.showSortByLine(false);
        }

        lightRailStationFragment.setAdapterOnItemClickListener(getOnItemClickListener());

        lightRailStationFragment.setAdapter(lrAdapter);
        lightRailStationFragment.setListViewHeader(lrLocationView);

        // The expandable adapter always uses the by-line grouping, including its leading UserLocat
        // group, whatever the current sort is. Child taps go to forLR.
        MTRBaseExpandableListAdapter mAdapter = new MTRBaseExpandableListAdapter(getLRStationSortByLine(), MTRBaseExpandableListAdapter.DATA_MODE.LR, forLR, lrLocationView, getActivity());
        lightRailStationFragment.setExpandableAdapter(mAdapter);
        lightRailStationFragment.setOnGroupClickListener(mOnGroupClickListener);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.lrSearch_container, lightRailStationFragment);
        // Committing schedules the add, so the fragment appears once the fragment manager runs the
        // transaction.
        ft.commit();

        Log.d(TAG, "LightRailStationFragment added.");
        currentFragment = lightRailStationFragment;
        currentTag = TagSelected.Tag1Selected;
    }

    @Override
    protected void onLocationReady() { //for GPS usage
        setUpMtrLocationView(Tools.currentLocation);
        setUplrLocationView(Tools.currentLocation);
        setNearByStationContentDescription(true);
    }

    /**
     * Shows the nearest light rail stop in the header and stores it as the row's tag for the click
     * handlers. If no stop is found, the row keeps its previous text and tag.
     */
    public void setUplrLocationView(Location locat) {
        LRStationDAO station = Tools.getNearLightRailStation(getActivity().getApplicationContext(), locat);
        if (station != null) {
            TextView lrLocation_nameTextView = (TextView) lrLocationView.findViewById(R.id.lrLocation_nameTextView);
            ImageView lrLocation_myLocationImageView = (ImageView) lrLocationView.findViewById(R.id.lrLocation_myLocationImageView);
            lrLocation_nameTextView.setTextColor(Color.BLACK);
            lrLocation_nameTextView.setText(Tools.getIsEng() ? station.getStationEngName() : station.getStationCnName());
            lrLocation_myLocationImageView.setImageResource(R.drawable.txtsearch_icon_location);
            lrLocationView.setTag(station);
        }
    }

    public void setUpMtrLocationView(Location locat) {
        // A result of -1 means no nearby station. Otherwise the numeric ID is turned into a string
        // key for StationDetailinfo.
        int station_ID = Tools.getNearStation(Tools.currentLocation);
        if (station_ID != -1) {
            StationDAO station = StationDetailinfo.getStationData("" + station_ID);
            TextView lrLocation_nameTextView = (TextView) mtrLocationView.findViewById(R.id.lrLocation_nameTextView);
            ImageView lrLocation_myLocationImageView = (ImageView) mtrLocationView.findViewById(R.id.lrLocation_myLocationImageView);
            lrLocation_nameTextView.setTextColor(Color.BLACK);
            lrLocation_nameTextView.setText(Tools.getIsEng() ? station.getStationEngName() : station.getStationCnName());
            lrLocation_myLocationImageView.setImageResource(R.drawable.txtsearch_icon_location);
            mtrLocationView.setTag(station);
        }
    }

    /**
     * Puts the header back into prompt mode: grey text (127 on each RGB channel), a dim icon and a
     * null tag, so the next tap asks for a location instead of selecting a station.
     */
    public void resetLightRailLocationView() {

        TextView lrLocation_nameTextView = (TextView) lrLocationView.findViewById(R.id.lrLocation_nameTextView);
        ImageView lrLocation_myLocationImageView = (ImageView) lrLocationView.findViewById(R.id.lrLocation_myLocationImageView);
        lrLocation_nameTextView.setText(R.string.press_get_location);
        lrLocation_nameTextView.setTextColor(Color.rgb(0x7f, 0x7f, 0x7f));
        lrLocation_myLocationImageView.setImageResource(R.drawable.txtsearch_icon_location_dim);
        lrLocationView.setTag(null);
    }

    public void resetLightMtrLocationView() {

        TextView lrLocation_nameTextView = (TextView) mtrLocationView.findViewById(R.id.lrLocation_nameTextView);
        ImageView lrLocation_myLocationImageView = (ImageView) mtrLocationView.findViewById(R.id.lrLocation_myLocationImageView);
        lrLocation_nameTextView.setText(R.string.press_get_location);
        lrLocation_nameTextView.setTextColor(Color.rgb(0x7f, 0x7f, 0x7f));
        lrLocation_myLocationImageView.setImageResource(R.drawable.txtsearch_icon_location_dim);
        mtrLocationView.setTag(null);
    }

    /**
     * The header rows are the two location views. Their tag holds the nearest station once a
     * location is known. A null tag means no station yet, so tapping asks for fine-location
     * permission and starts a location request; if the request cannot start, -2 is sent to
     * handler. Returning false leaves the click unconsumed, so the list's default group
     * handling still runs.
     */
    private ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
            if ((view == lrLocationView) || (view == mtrLocationView)) {
                if (view == mtrLocationView && mtrLocationView.getTag() != null) {

                    if (mStationSearchOnClickController != null)
                        mStationSearchOnClickController.onStationItemClick(searchTarget, mtrLocationView.getTag());
                } else if (view == lrLocationView && lrLocationView.getTag() != null) {
                    if (mStationSearchOnClickController != null)
                        mStationSearchOnClickController.onStationItemClick(searchTarget, lrLocationView.getTag());
                } else { //get nearby station

                    //get GPS
                    FlurryHelper.logGPS("LR List > Map");
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        ((baseActivity) getActivity()).checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (isGranted) {
                                    if (requestLocationWithDefaults()) {
                                        locationUpdatesActive = true;
                                    } else {
                                        handler.sendEmptyMessage(-2);
                                    }
                                }
                            }
                        });
                    }
                }
            }
            return false;
        }
    };

    /**
     * Child taps in the light rail expandable list forward the tapped stop to the controller.
     */
    private MTRBaseExpandableListAdapter.Listener4LR<LRStationDAO> forLR = new MTRBaseExpandableListAdapter.Listener4LR<LRStationDAO>() {
        @Override
        public void onClickChild(final LRStationDAO theData) {
            if (mStationSearchOnClickController != null) {
                mStationSearchOnClickController.onStationItemClick(searchTarget, theData);
            }
        }
    };
    /**
     * Child taps in the MTR expandable list forward the tapped station to the controller.
     */
    private MTRBaseExpandableListAdapter.Listener4LR<StationDAO> forLRStation = new MTRBaseExpandableListAdapter.Listener4LR<StationDAO>() {
        @Override
        public void onClickChild(final StationDAO station) { // for MTRStation used
            if (mStationSearchOnClickController != null) {
                mStationSearchOnClickController.onStationItemClick(searchTarget, station);
            }

        }
    };

    // OnClick
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        // Created on first call and cached, so the light rail and MTR fragments share one
        // listener. Header taps follow the same rules as mOnGroupClickListener; taps on other rows
        // fall through without action here and are handled by getOnStationItemClick.
        return mOnItemClickListener == null ? (mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick, position=" + position);
                // extraView
                if ((view == lrLocationView) || (view == mtrLocationView)) {
                    if (view == mtrLocationView && mtrLocationView.getTag() != null) {

                        if (mStationSearchOnClickController != null)
                            mStationSearchOnClickController.onStationItemClick(searchTarget, mtrLocationView.getTag());
                    } else if (view == lrLocationView && lrLocationView.getTag() != null) {
                        if (mStationSearchOnClickController != null)
                            mStationSearchOnClickController.onStationItemClick(searchTarget, lrLocationView.getTag());
                    } else { //get nearby station

                        //get GPS
                        FlurryHelper.logGPS("LR List > Map");
                        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                            ((baseActivity) getActivity()).checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                                @Override
                                public void onCheckPermissionResult(boolean isGranted) {
                                    if (isGranted) {
                                        if (requestLocationWithDefaults()) {
                                            locationUpdatesActive = true;
                                        } else {
                                            handler.sendEmptyMessage(-2);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }) : mOnItemClickListener;
    }

    public IndexDisplayRailStationAdapter.OnStationItemClick getOnStationItemClick() {
        // Created on first call and cached; both adapters forward their station taps through this
        // one listener.
        return mOnStationItemClick == null ? (mOnStationItemClick = new IndexDisplayRailStationAdapter.OnStationItemClick() {
            @Override
            public void onStaionItemClick(IndexDisplay item) {
                //Click station
                /// select Station
                if (mStationSearchOnClickController != null) {
                    mStationSearchOnClickController.onStationItemClick(searchTarget, item);
                }
            }
        }) : mOnStationItemClick;
    }

    /// LightRail
    private List<Pair<String, List<? extends IndexDisplay>>> getLRStationSortByZone() {
        // One group per LightRailManager.ZONE entry, in array order. In English the lr_zone string
        // comes before the zone value; otherwise it comes after it.
        if (lrSortByZone == null) {
            String zone = getActivity().getResources().getString(R.string.lr_zone);
            lrSortByZone = new ArrayList<>();
            for (int i = 0; i < LightRailManager.ZONE.length; i++) {
                lrSortByZone.add(new Pair<>(Tools.getIsEng() ? zone + " " +
                        LightRailManager.ZONE[i] :
                        LightRailManager.ZONE[i] + " " + zone, LightRailManager.getInstance()
                        .getLRStationListByZone_Fast(getActivity().getApplicationContext(),
                                LightRailManager.ZONE[i])));
            }
        }
        return lrSortByZone;
    }

    /**
     * One group per ROUTE entry, with an empty UserLocat group inserted at index 0. With n routes
     * the list therefore has n+1 groups, and route i sits at index i+1.
     */
    private List<Pair<String, List<? extends IndexDisplay>>> getLRStationSortByLine() {
        if (lrSortByLine == null) {
            lrSortByLine = new ArrayList<>();
            for (int i = 0; i < LightRailManager.ROUTE.length; i++) {
                lrSortByLine.add(new Pair<>(LightRailManager.ROUTE[i], LightRailManager
                        .getInstance().getLRStationListByRoute_Fast(getActivity()
                                .getApplicationContext(),
                                LightRailManager.ROUTE[i])));
            }
            List<? extends IndexDisplay> mtr_Station_Data = new ArrayList<>();
            lrSortByLine.add(0, new Pair<>("UserLocat", mtr_Station_Data));
        }
        return lrSortByLine;
    }

    /**
     * Lists every light rail stop once and groups it under index headings built by
     * IndexDisplayTool for Chinese and English names.
     */
    private List<Pair<String, List<? extends IndexDisplay>>> getLRStationSortByName() {
        if (lrSortByName == null) {
            List<LRStationDAO> tmp = LightRailManager.getInstance().getLRStationList(getActivity
                    ().getApplicationContext());
            lrSortByName = IndexDisplayTool.buildIndexListChineseAndEng(getActivity()
                    .getApplicationContext(), tmp);
        }
        return lrSortByName;
    }


    //// MTRStation
    private List<Pair<String, List<? extends IndexDisplay>>> getMtrStationSortByLine() {
        // Pairs mtrLine[i] with mtrStation[i] by position, so both arrays must be in the same line
        // order. Each station array is copied into a new list.
        if (mtrSortByLine == null) {
            mtrSortByLine = new ArrayList<>();
            StationDAO[][] mtrStation = StationDetailinfo.getAllStation(Tools.getIsEng());
            StationDetailinfo.MTRLine[] mtrLine = StationDetailinfo.getAllRoute(Tools.getIsEng());
            for (int i = 0; i < mtrLine.length; i++) {
                mtrSortByLine.add(new Pair<>(StationDetailinfo.getRouteName(Tools.getIsEng(), mtrLine[i]), new ArrayList<
                        IndexDisplay>(Arrays.asList(mtrStation[i]))));
            }
        }
        return mtrSortByLine;
    }

    private List<Pair<String, List<? extends IndexDisplay>>> getMtrStationSortByName() {
        // Merges all lines into one list and keeps only the first station with each trimmed
        // English name, ignoring case. For example, a station listed under two lines appears once,
        // taken from the earlier line. Names are always compared in English, whatever the display
        // language.
        if (mtrSortByName == null) {
            mtrSortByName = new ArrayList<>();
            StationDAO[][] mtrStation = StationDetailinfo.getAllStation(true);
            List<IndexDisplay> tmp = new ArrayList<>();
            List<String> addedName = new ArrayList<>();

            // skip stations whose English name was already added
            for (int i = 0; i < mtrStation.length; i++) {
                for (int j = 0; j < mtrStation[i].length; j++) {
                    boolean needAdd = true;
                    for (int k = 0; k < addedName.size(); k++) {
                        if (addedName.get(k).equalsIgnoreCase(mtrStation[i][j].getStationEngName().trim())) {
                            needAdd = false;
                            break;
                        }
                    }
                    if (needAdd) {
                        addedName.add(mtrStation[i][j].getStationEngName().trim());
                        tmp.add(mtrStation[i][j]);
                    }

                }
            }

            mtrSortByName = IndexDisplayTool.buildIndexListChineseAndEng(getActivity().getApplicationContext(), tmp);
        }
        return mtrSortByName;
    }

    public void setUp() {
        // Loads StationDetailinfo from the MTR database before any MTR lookup, then restores the
        // light rail sort.
        StationDetailinfo.setup(getActivity().getApplicationContext(), Tools.getMTRDB(getActivity().getApplicationContext()).allStationsByStationID());
        lrNowUsing = getLastTimeSort(lrSortType);
    }

    /**
     * Walks the saved sort names in order and returns the first one that is in allowedRange. For
     * example, with saved names [kLrZone, kLine] and mtrSortType, kLrZone is skipped and kLine is
     * returned. If nothing matches it returns allowedRange[0]; a null or empty range returns null.
     */
    public sortType getLastTimeSort(sortType[] allowedRange) {

        if (allowedRange == null || allowedRange.length == 0) {
            return null;
        }
        sortType type = allowedRange[0];
        List<String> sortMethod = Tools.getSortMethod(getActivity().getApplicationContext());
        for (int i = 0; i < sortMethod.size(); i++) {
            for (int j = 0; j < allowedRange.length; j++) {
                if (sortMethod.get(i).equals(allowedRange[j].name())) {
                    type = allowedRange[j];
                    return type;
                }
            }
        }
        return type;
    }

     /*
    * return true if current is fit inside target range.
     */
    public boolean isSupportedSortType(sortType current, sortType[] allowedRange) {
        if (current == null || allowedRange == null || allowedRange.length == 0) {
            return false;
        }

        for (int i = 0; i < allowedRange.length; i++) {
            if (current == allowedRange[i]) {
                return true;
            }
        }
        return false;

    }

    /**
     * When needCheckShort is set, it is cleared and target is adopted if curRange supports it;
     * otherwise current is kept. For example, light rail on kLrZone with target kLrZone and
     * mtrSortType keeps current. A null result, such as on the first MTR visit, falls back to
     * getLastTimeSort.
     */
    public sortType convertSortType(sortType current, sortType[] curRange, sortType target) {
        sortType sort = null;
        if (needCheckShort) {
            needCheckShort = false;
            if (isSupportedSortType(target, curRange)) {
                sort = target;
            } else {
                sort = current;
            }
        } else {
            sort = current;
        }
        if (sort == null) {
            sort = getLastTimeSort(curRange);
        }

        return sort;
    }

    /**
     * The message is shown by the controller; with no controller attached, nothing is shown.
     */
    private void showToast(int message) {
        if (mStationSearchOnClickController != null) {
            mStationSearchOnClickController.onShowToast(getActivity().getString(message));
        }
    }

    /**
     * Which end of the journey is being picked. It is sent with every station selection.
     */
    public enum SearchTarget {
        From, To
    }

    /**
     * Tag1Selected is the light rail tab and Tag2Selected is the MTR tab, as the tab click
     * handlers use them.
     */
    private enum TagSelected {Tag1Selected, Tag2Selected}

    /**
     * Sets fixed spoken descriptions for the info button, the title (chosen by searchTarget) and
     * the search box.
     */
    private void setUpContentDescription() {

        AccessibilityTool.setContentDescription(lrSearch_infoImgBtn, getString(R.string.talkback_lr_search_info_button),
                AccessibilityTool.DescriptionType.NORMAL, getActivity());

        if (searchTarget == SearchTarget.From) {
            AccessibilityTool.setContentDescription(lrSearch_titleTextView, getString(R.string
                            .talkback_lr_search_set_from),
                    AccessibilityTool.DescriptionType.NORMAL, getActivity());
        } else if (searchTarget == SearchTarget.To) {
            AccessibilityTool.setContentDescription(lrSearch_titleTextView, getString(R.string
                            .talkback_lr_search_set_to),
                    AccessibilityTool.DescriptionType.NORMAL, getActivity());
        }

        AccessibilityTool.setContentDescription(poiSearch_keywordLayout, getString(R.string
                        .talkback_lr_search_station),
                AccessibilityTool.DescriptionType.NORMAL, getActivity());
    }

    /**
     * The selected tab's description joins three strings with spaces, with a middle word chosen by
     * that tab's current sort. Any sort other than kAlphabetic or kLrZone, including null, uses
     * the line wording. The other tab gets a fixed unselected description.
     */
    private void setUpTagBarContentDescription(TagSelected tagSelected) {
        switch (tagSelected) {
            case Tag1Selected:
                int mtrTagResrId = R.string.talkback_lr_search_tag_mtr_unselected;

                if (lrNowUsing == sortType.kAlphabetic) {
                    AccessibilityTool.setContentDescription(lrSearch_tagLightrailTextView,
                            getString(R.string.talkback_lr_search_tag_lr_selected) + " " +
                                    getString(R.string.talkback_lr_alphabetically) + " " +
                                    getString(R.string.talkback_lr_search_tag_lr_selected2),
                            AccessibilityTool.DescriptionType.NORMAL, getActivity());
                } else if (lrNowUsing == sortType.kLrZone) {
                    AccessibilityTool.setContentDescription(lrSearch_tagLightrailTextView,
                            getString(R.string.talkback_lr_search_tag_lr_selected) + " " +
                                    getString(R.string.talkback_lr_zone) + " " +
                                    getString(R.string.talkback_lr_search_tag_lr_selected2),
                            AccessibilityTool.DescriptionType.NORMAL, getActivity());
                } else {
                    AccessibilityTool.setContentDescription(lrSearch_tagLightrailTextView,
                            getString(R.string.talkback_lr_search_tag_lr_selected) + " " +
                                    getString(R.string.talkback_lr_line) + " " +
                                    getString(R.string.talkback_lr_search_tag_lr_selected2),
                            AccessibilityTool.DescriptionType.NORMAL, getActivity());
                }

                AccessibilityTool.setContentDescription(lrSearch_tagMtrTextView, getString
                                (mtrTagResrId),
                        AccessibilityTool.DescriptionType.NORMAL, getActivity());
                break;

            case Tag2Selected:
                int lrTagResrId = R.string.talkback_lr_search_tag_lr_unselected;
                if (mtrNowUsing == sortType.kAlphabetic) {
                    AccessibilityTool.setContentDescription(lrSearch_tagMtrTextView,
                            getString(R.string.talkback_lr_search_tag_lr_selected) + " " +
                                    getString(R.string.talkback_lr_alphabetically) + " " +
                                    getString(R.string.talkback_lr_search_tag_lr_selected2),
                            AccessibilityTool.DescriptionType.NORMAL, getActivity());

                } else {
                    AccessibilityTool.setContentDescription(lrSearch_tagMtrTextView,
                            getString(R.string.talkback_lr_search_tag_lr_selected) + " " +
                                    getString(R.string.talkback_lr_line) + " " +
                                    getString(R.string.talkback_lr_search_tag_lr_selected2),
                            AccessibilityTool.DescriptionType.NORMAL, getActivity());

                }

                AccessibilityTool.setContentDescription(lrSearch_tagLightrailTextView, getString
                                (lrTagResrId),
                        AccessibilityTool.DescriptionType.NORMAL, getActivity());
                break;

            default:
                break;
        }

    }

    private void setUpSortContentDescription(TagSelected tagSelected) {
        int resId = -1;
        if (tagSelected == TagSelected.Tag1Selected) {
            if (lrNowUsing == sortType.kAlphabetic) {
                resId = R.string.talkback_lr_search_sort_by_alphabetically;
            } else if (lrNowUsing == sortType.kLine) {
                resId = R.string.talkback_lr_search_sort_by_line;
            } else if (lrNowUsing == sortType.kLrZone) {
                resId = R.string.talkback_lr_search_sort_by_zone;
            }
        } else if (tagSelected == TagSelected.Tag2Selected) {
            if (mtrNowUsing == sortType.kAlphabetic) {
                resId = R.string.talkback_lr_search_sort_by_alphabetically;
            } else if (mtrNowUsing == sortType.kLine) {
                resId = R.string.talkback_lr_search_sort_by_line;
            }
        }
    }

    /**
     * When a station is known, each header is described as its nearby title text followed by the
     * station name. Otherwise both headers use the generic nearby-station prompt.
     */
    private void setNearByStationContentDescription(boolean isFind) {
        if (isFind) {
            TextView lrLocation_nameTextView = (TextView) lrLocationView.findViewById(R.id
                    .lrLocation_nameTextView);

            TextView lrLocation_nearbyTitle = (TextView) lrLocationView.findViewById(R.id
                    .lrLocation_nearbyTitle);

            TextView mtrLocation_nameTextView = (TextView) mtrLocationView.findViewById(R.id
                    .lrLocation_nameTextView);

            TextView mtrLocation_nearbyTitle = (TextView) mtrLocationView.findViewById(R.id
                    .lrLocation_nearbyTitle);


            AccessibilityTool.setContentDescription(lrLocationView, lrLocation_nearbyTitle
                            .getText().toString() + " " + lrLocation_nameTextView.getText()
                            .toString(),
                    AccessibilityTool.DescriptionType.NORMAL, getActivity());

            AccessibilityTool.setContentDescription(mtrLocationView, mtrLocation_nearbyTitle
                            .getText().toString() + " " + mtrLocation_nameTextView.getText()
                            .toString(),
                    AccessibilityTool.DescriptionType.NORMAL, getActivity());
        } else {
            AccessibilityTool.setContentDescription(lrLocationView, getString(R.string
                            .talkback_lr_search_nearby_station),
                    AccessibilityTool.DescriptionType.NORMAL, getActivity());
            AccessibilityTool.setContentDescription(mtrLocationView, getString(R.string
                            .talkback_lr_search_nearby_station),
                    AccessibilityTool.DescriptionType.NORMAL, getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the search page is handled; any other result code is ignored.
        if (requestCode == ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY) {
            Log.d(TAG, "Result from MTRSearchPOIPage");

            if (resultCode == Activity.RESULT_OK) {
                Log.d("", "OK");

                // Takes the parcelable chosen on the search page and forwards it to the controller
                // with the current target.
                IndexDisplay indexDisplay = (IndexDisplay) data.getParcelableExtra(MTRSearchPOIPage
                        .INTENT_SELECTED_INDEX_DISPLAY);
                if (mStationSearchOnClickController != null) {
                    mStationSearchOnClickController.onStationItemClick(searchTarget,
                            indexDisplay);
                }
            }
        }
    }

    /**
     * Implemented by the host to receive info-button taps, station selections and toast messages
     * from this fragment.
     */
    public interface LightRailSearchOnClickController {

        void onClick(View view);

        /**
         * clickObj can be an LRStationDAO, a StationDAO or another IndexDisplay, depending on
         * which list, header or search result produced the tap.
         */
        void onStationItemClick(SearchTarget searchTarget, Object clickObj);

        void onShowToast(String s);
    }
}
