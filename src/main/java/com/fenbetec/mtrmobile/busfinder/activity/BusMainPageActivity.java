/*
 * Runs the bus search screen. A route list and a stop list are two switchable fragments in one
 * container. A search box pushes a result fragment onto the back stack, and tapping a stop pushes
 * a list of the routes that serve it. onCreate wires the views and listeners, then init adds the
 * route fragment as the base layer; the stop fragment is only created on the first switch to the
 * stop tab. The field currentFragment must always name the top fragment, because addFragment hides
 * it and route clicks read its extra data. Tab handlers, addFragment, bindBaseFragment and
 * onBackPressed all keep it in step.
 */
package com.fenbetec.mtrmobile.busfinder.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ImageTabView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.busfinder.BusDetailPagev2;
import com.fenbetec.mtrmobile.busfinder.adapter.IndexDisplayRouteBusStopAdapter;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.fragment.IndexDisplayFragment;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.AdBannerLoader;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.DisplayDataBuilder;
import utilV2.Logger;

/**
 * Every fragment shares the single container R.id.bus_container. Every list adapter dispatches
 * clicks to one cached listener, so route and stop taps behave the same in the tab lists, the
 * search results and the stop drill-down.
 */
public class BusMainPageActivity extends baseActivity {

    /**
     * Source labels passed to each banner load, wrapped in LiveData in onCreate.
     */
    private static final String LOG_MAIN_SOURCE = "NextBus";
    private static final String LOG_SECONDARY_SOURCE = "ListBusRouteNo";
    /**
     * Holds the banner; it is reloaded with a route or stop banner id whenever the selected tab
     * actually changes.
     */
    private LinearLayout llAdsContainer;

    ViewGroup bus_topBarLayout;
    ViewGroup bus_tagBarLayout;
    ViewGroup bus_searchBarLayout;
    ImageView bus_homeImgBtn;
    TextView bus_titleTextView;
    EditText bus_searchEditText;
    Button bus_cancelButton;
    TextView bus_routeTextView;
    TextView bus_stopTextView;
    /**
     * routeFragment is the base layer built in init. busStopFragment stays null until the stop tab
     * or showBusStop first runs. currentFragment is whichever fragment is on top and must be
     * non-null before addFragment hides it.
     */
    IndexDisplayFragment routeFragment;
    IndexDisplayFragment busStopFragment;
    IndexDisplayFragment currentFragment;
    /**
     * Active tab; it is compared before banner reloads so a repeated tap on the same tab does not
     * reload the ad, and it picks the analytics label for route taps.
     */
    TagSelected curentTag;
    AdapterView.OnItemClickListener mOnItemClickListener;
    final String TAG = "BusMainPageActivity";
    /**
     * Each tag is used both as the fragment tag and as the back stack entry name, so code can
     * match getBackStackEntryAt(...).getName() against it and then look the fragment up by the
     * same string.
     */
    final String FRAGMENT_SEARCH_RESULT = "Bus_SearchResultFragment";
    final String FRAGMRNT_BUS_STOP_AT = "Bus_BusStopAtFragment";
    ImageTabView itv_bus_stop, itv_route_no, itv_nearby_route;
    /**
     * disableAllTab walks this list; only tabs placed in it are disabled there.
     */
    List<ImageTabView> imageTabViewList = new ArrayList<ImageTabView>();

    /**
     * Tag1Selected is the route-number tab and Tag2Selected is the bus-stop tab.
     */
    private enum TagSelected {
        Tag1Selected, Tag2Selected
    }

    /**
     * Reads the view fields, so it runs at the end of onCreate after every findViewById.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(bus_homeImgBtn, getString(R.string.talkback_bus_search_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(bus_titleTextView, getString(R.string.talkback_bus_search_title), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        AccessibilityUtils.setContentDescription(bus_searchEditText, getString(R.string.talkback_bus_search_search_bar), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(bus_cancelButton, getString(R.string.talkback_bus_search_cancel), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setImportantForAccessibility(R.id.llAdsContainer, true, mContext);
    }

    /**
     * Describes both tab labels with their selected or unselected wording: Tag1Selected marks the
     * route tab selected and the stop tab plain, Tag2Selected the reverse.
     */
    private void setUpTagBarContentDescription(TagSelected tag) {
        int bus_search_tag_selected;
        int bus_search_tag_not_selected;

        switch (tag) {
            case Tag1Selected: {
                bus_search_tag_selected = R.string.talkback_bus_search_rounte_num_selected;
                bus_search_tag_not_selected = R.string.talkback_bus_search_bus_stop;
                break;
            }
            case Tag2Selected: {
                bus_search_tag_selected = R.string.talkback_bus_search_rounte_num;
                bus_search_tag_not_selected = R.string.talkback_bus_search_bus_stop_selected;
                break;
            }
            default:
                bus_search_tag_selected = -1;
                bus_search_tag_not_selected = -1;
                break;
        }

        // The first variable always describes the route tab and the second the stop tab, whichever
        // of them is selected.
        AccessibilityUtils.setContentDescription(bus_routeTextView, getString(bus_search_tag_selected), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        AccessibilityUtils.setContentDescription(bus_stopTextView, getString(bus_search_tag_not_selected), AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bus_main);

        // One loader prepares the page banner id; a second loader then loads the route banner,
        // because the route tab is shown first.
        llAdsContainer = findViewById(R.id.llAdsContainer);
        AdBannerLoader adBannerLoader;
        adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.prepare(AdBannerLoader.PAGE_BANNER_ID);

        // Created once here and captured by both tab handlers, so each later reload reports the
        // same source labels.
        MutableLiveData<String> mainSourceParam = new MutableLiveData<String>();
        MutableLiveData<String> secondarySourceParam = new MutableLiveData<String>();
        mainSourceParam.setValue(LOG_MAIN_SOURCE);
        secondarySourceParam.setValue(LOG_SECONDARY_SOURCE);
        adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.loadBanner(llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.ROUTE_BANNER_ID,
                mainSourceParam, secondarySourceParam);

        bus_topBarLayout = (ViewGroup) this.findViewById(R.id.bus_topBarLayout);
        bus_searchBarLayout = (ViewGroup) this.findViewById(R.id.bus_searchBarLayout);
        bus_titleTextView = (TextView) this.findViewById(R.id.bus_titleTextView);
        bus_routeTextView = (TextView) this.findViewById(R.id.bus_routeTextView);
        bus_stopTextView = (TextView) this.findViewById(R.id.bus_stopTextView);
        itv_bus_stop = (ImageTabView) this.findViewById(R.id.itv_bus_stop);
        itv_route_no = (ImageTabView) this.findViewById(R.id.itv_route_no);
        itv_nearby_route = (ImageTabView) this.findViewById(R.id.itv_nearby_route);

        bus_homeImgBtn = (ImageView) this.findViewById(R.id.bus_homeImgBtn);
        bus_homeImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusMainPageActivity.this, MenuActivity.class);
                // CLEAR_TOP returns to an existing menu instance and removes the activities above
                // it instead of stacking a new menu.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        bus_cancelButton = (Button) this.findViewById(R.id.bus_cancelButton);
        // Leaves search mode: it restores the tab images and the top bar and hides the keyboard.
        // setText("") then runs onTextChanged with an empty keyword, which empties the result list
        // and backs out of a stop drill-down if one is on top. After that the search entry is
        // popped and currentFragment is rebound to the visible base fragment.
        bus_cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itv_nearby_route.setVisibility(View.VISIBLE);
                itv_route_no.setVisibility(View.VISIBLE);
                itv_bus_stop.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(bus_searchEditText.getWindowToken(), 0);
                bus_cancelButton.setVisibility(View.GONE);
                bus_topBarLayout.setVisibility(View.VISIBLE);
                bus_searchEditText.setText("");

                // INCLUSIVE removes the search result entry itself and any drill-down entry pushed
                // after it.
                getSupportFragmentManager().popBackStack(FRAGMENT_SEARCH_RESULT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                bindBaseFragment();
            }
        });

        bus_searchEditText = (EditText) this.findViewById(R.id.bus_searchEditText);
        bus_searchEditText.setHint(R.string.bus_search_hint);

        // Enters search mode. The tab images hide on every touch event. On ACTION_DOWN an empty
        // result fragment is pushed only if none exists yet, so repeated taps do not stack
        // duplicates. ACTION_UP swaps the top bar for the cancel button.
        bus_searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                itv_nearby_route.setVisibility(View.GONE);
                itv_route_no.setVisibility(View.GONE);
                itv_bus_stop.setVisibility(View.GONE);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bus_cancelButton.setVisibility(View.VISIBLE);
                    bus_topBarLayout.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_SEARCH_RESULT) == null) {
                        AnalyticsTracker.trackSearchStart();
                        IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(mContext);
                        adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

                        IndexDisplayFragment fragment = IndexDisplayFragment.newInstance();
                        fragment.setAdapter(adapter);

                        addFragment(fragment, FRAGMENT_SEARCH_RESULT);
                    }
                }
                // Returning false leaves the touch to the EditText, so focus and the soft keyboard
                // still work.
                return false;
            }
        });

        // Every text change rebuilds the whole result list from the current text;
        // beforeTextChanged and afterTextChanged are left empty.
        bus_searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Logger.error("EditText", "s:" + s);
                Logger.error("EditText", "start:" + start);
                Logger.error("EditText", "before:" + before);
                Logger.error("EditText", "count:" + count);

                // Trimming makes whitespace-only input take the empty branch below.
                String keyword = ("" + s).trim();
                // Name of the top back stack entry, or "" when only the base fragment is shown.
                String lastFragmentTag = "";
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    lastFragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
                }

                // The keyword is matched against route numbers and against stop names.
                if (!keyword.equalsIgnoreCase("")) {
                    List<IndexDisplay> sortList = new ArrayList<IndexDisplay>();
                    List<IndexDisplay> dataList = new ArrayList<IndexDisplay>();
                    List<BusRoute> unsortRouteList = BusManager.getInstance().searchBusRouteByRouteNo(BusMainPageActivity.this, keyword);
                    List<BusStop> unsortStopList = BusManager.getInstance().searchBusStopByName(BusMainPageActivity.this, keyword);

                    // The filterSortable subset of the routes is sorted for the head of the list.
                    // The full unsorted route list goes to dataList for the route section. Missing
                    // (null) results simply add nothing.
                    if (unsortRouteList != null) {
                        List<BusRoute> sortRouteList = DisplayDataBuilder.filterSortable(unsortRouteList);
                        if (sortRouteList != null && sortRouteList.size() != 0) {
                            sortList.addAll(sortRouteList);
                        }
                        dataList.addAll(unsortRouteList);
                    }

                    Collections.sort(sortList, new DisplayDataBuilder.ListComparator());

                    // Display order is the sorted routes, then the route section built from all
                    // matched routes, then the stop section. For example, typing "1" then "12"
                    // rebuilds this list twice and refreshes the same result fragment in place
                    // each time.
                    List<IndexDisplay> displayList = new ArrayList<IndexDisplay>();
                    displayList.addAll(DisplayDataBuilder.buildRouteList(sortList));

                    displayList.addAll(DisplayDataBuilder.buildRouteSection(appContext, dataList));
                    if (unsortStopList != null) {
                        displayList.addAll(DisplayDataBuilder.buildStopSection(appContext, unsortStopList));
                    }

                    // If the result fragment is on top, its data is swapped in place. Otherwise,
                    // for example with a stop drill-down above it, the result entry and everything
                    // above it are popped, and a new result fragment holding this list is pushed.
                    if (lastFragmentTag.equals(FRAGMENT_SEARCH_RESULT)) {
                        IndexDisplayFragment fragment = (IndexDisplayFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_SEARCH_RESULT);
                        fragment.updateDataList(displayList);
                    } else {
                        IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(mContext);
                        adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
                        getSupportFragmentManager().popBackStack(FRAGMENT_SEARCH_RESULT, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        IndexDisplayFragment fragment = IndexDisplayFragment.newInstance();
                        fragment.setDataList(displayList);
                        fragment.setAdapter(adapter);

                        addFragment(fragment, FRAGMENT_SEARCH_RESULT);
                    }
                } else {
                    // Empty text keeps the result fragment but clears its list, so search mode
                    // stays open. If a stop drill-down is on top, it is also backed out of.
                    IndexDisplayFragment fragment = (IndexDisplayFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_SEARCH_RESULT);
                    if (fragment != null) {
                        fragment.updateDataList(null);
                    }
                    if (lastFragmentTag.equals(FRAGMRNT_BUS_STOP_AT)) {
                        onBackPressed();
                    }


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Any key event brings back the tab images. Enter or DPAD centre on key-down hides the
        // keyboard. Returning false lets the key still reach the EditText.
        bus_searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                itv_nearby_route.setVisibility(View.VISIBLE);
                itv_route_no.setVisibility(View.VISIBLE);
                itv_bus_stop.setVisibility(View.VISIBLE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(bus_searchEditText.getWindowToken(), 0);
                            break;
                    }

                }
                return false;
            }
        });

        // Switches to the route tab. The route banner loads only when coming from the stop tab.
        // The stop fragment is deactivated and hidden, and routeFragment is shown, made current
        // and activated last.
        bus_routeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curentTag != TagSelected.Tag1Selected) {
                    AdBannerLoader adBannerLoader = new AdBannerLoader(BusMainPageActivity.this);
                    adBannerLoader.loadBanner(llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.ROUTE_BANNER_ID,
                            mainSourceParam, secondarySourceParam);
                }
                bus_routeTextView.setBackgroundResource(R.drawable.mtr_bus_txtsearch_tab_left_on);
                bus_stopTextView.setBackgroundResource(R.drawable.mtr_bus_txtsearch_tab_right_off);
                bus_routeTextView.setTextColor(Color.parseColor("#FFFFFF"));
                bus_stopTextView.setTextColor(Color.parseColor("#902095"));

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.show(routeFragment);
                if (busStopFragment != null) {
                    busStopFragment.deactivate();
                    ft.hide(busStopFragment);
                }
                ft.commit();
                // Must follow the shown fragment so a later addFragment hides the right one and
                // route clicks read the right extra data.
                currentFragment = routeFragment;

                setUpTagBarContentDescription(TagSelected.Tag1Selected);

                curentTag = TagSelected.Tag1Selected;
                routeFragment.activate();
            }
        });

        // Switches to the stop tab. The display list is built on every click but only used when
        // the fragment is first created; an existing fragment is just shown with the data it
        // already holds.
        bus_stopTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curentTag != TagSelected.Tag2Selected) {
                    AdBannerLoader adBannerLoader = new AdBannerLoader(BusMainPageActivity.this);
                    adBannerLoader.loadBanner(llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.STOP_BANNER_ID,
                            mainSourceParam, secondarySourceParam);
                }
                bus_stopTextView.setBackgroundResource(R.drawable.mtr_bus_txtsearch_tab_right_on);
                bus_routeTextView.setBackgroundResource(R.drawable.mtr_bus_txtsearch_tab_left_off);
                bus_stopTextView.setTextColor(Color.parseColor("#FFFFFF"));
                bus_routeTextView.setTextColor(Color.parseColor("#902095"));

                List<BusStop> busStopList;
                // The UI language chooses between English and Chinese stop names.
                if (AppUtils.isEnglish())
                    busStopList = BusManager.getInstance().getBusStop_En(BusMainPageActivity.this);
                else
                    busStopList = BusManager.getInstance().getBusStop_Tw(BusMainPageActivity.this);
                // The sorted filterSortable subset forms the head list, and the stop section is
                // built from the full list.
                List<BusStop> groupedBusStopList = DisplayDataBuilder.filterSortable(busStopList);
                Collections.sort(groupedBusStopList, new DisplayDataBuilder.ListComparator());

                List<IndexDisplay> displayList = new ArrayList<IndexDisplay>();
                displayList.addAll(DisplayDataBuilder.buildStopList(groupedBusStopList));
                displayList.addAll(DisplayDataBuilder.buildStopSection(appContext, busStopList));

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Created and added once, then only shown on later switches.
                if (busStopFragment == null) {
                    IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(mContext);
                    adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

                    busStopFragment = IndexDisplayFragment.newInstance();
                    busStopFragment.setDataList(displayList);
                    busStopFragment.setAdapter(adapter);

                    ft.add(R.id.bus_container, busStopFragment);
                    Logger.debug(TAG, "BusStopFragment added.");
                } else {
                    ft.show(busStopFragment);
                }

                if (routeFragment != null) {
                    routeFragment.deactivate();
                }
                ft.hide(routeFragment);
                Logger.debug(TAG, "RouteNoFragment hided.");
                ft.commit();
                currentFragment = busStopFragment;

                setUpTagBarContentDescription(TagSelected.Tag2Selected);

                curentTag = TagSelected.Tag2Selected;
                busStopFragment.activate();
            }
        });


        // Runs after all listeners are set, and adds the base route fragment through the shared
        // click listener.
        init();

        setUpContentDescription();
    }

    /**
     * Lights the route tab image and loads every route into a new base fragment. That fragment is
     * added without a back stack entry, so back presses never remove it and a back press with an
     * empty stack leaves the activity. It also sets the route tab as current.
     */
    public void init() {

        itv_route_no.setEnable();
        List<BusRoute> busRouteList = BusManager.getInstance().getBusRouteList(this);
        // Debug log of each route's id and number only; nothing is changed.
        for (int i = 0; i < busRouteList.size(); i++) {
            Logger.debug(TAG, "Route id=" + busRouteList.get(i).getRouteId() + "Route No.=" + busRouteList.get(i).getRouteNo());
        }

        IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(mContext);
        adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

        routeFragment = IndexDisplayFragment.newInstance();
        routeFragment.setDataList(DisplayDataBuilder.buildRouteList(busRouteList));
        routeFragment.setAdapter(adapter);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.bus_container, routeFragment);
        ft.commit();

        Logger.debug(TAG, "RouteNoFragment added.");
        currentFragment = routeFragment;
        curentTag = TagSelected.Tag1Selected;


    }

    /**
     * Disables every tab in imageTabViewList before the caller enables the one it wants.
     */
    public void disableAllTab() {
        for (int i = 0; i < imageTabViewList.size(); i++) {
            imageTabViewList.get(i).setDisable();
        }
    }

    /**
     * Closing the activity returns to the screen that opened it, with the exit animation from
     * finish.
     */
    public void showNearbyRote() {
        finish();
    }

    /**
     * Does the same fragment switch as a stop tab click, but also toggles the tab images. It does
     * not reload the banner or update the tab descriptions.
     */
    public void showBusStop() {
        disableAllTab();
        itv_bus_stop.setEnable();
        List<BusStop> busStopList;
        if (AppUtils.isEnglish())
            busStopList = BusManager.getInstance().getBusStop_En(this);
        else
            busStopList = BusManager.getInstance().getBusStop_Tw(this);
        List<BusStop> groupedBusStopList = DisplayDataBuilder.filterSortable(busStopList);
        Collections.sort(groupedBusStopList, new DisplayDataBuilder.ListComparator());

        List<IndexDisplay> displayList = new ArrayList<IndexDisplay>();
        displayList.addAll(DisplayDataBuilder.buildStopList(groupedBusStopList));
        displayList.addAll(DisplayDataBuilder.buildStopSection(appContext, busStopList));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (busStopFragment == null) {
            IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(mContext);
            adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

            busStopFragment = IndexDisplayFragment.newInstance();
            busStopFragment.setDataList(displayList);
            busStopFragment.setAdapter(adapter);

            ft.add(R.id.bus_container, busStopFragment);
            Logger.debug(TAG, "BusStopFragment added.");
        } else {
            ft.show(busStopFragment);
        }

        if (routeFragment != null) {
            routeFragment.deactivate();
        }
        ft.hide(routeFragment);
        Logger.debug(TAG, "RouteNoFragment hided.");
        ft.commit();
        currentFragment = busStopFragment;
        curentTag = TagSelected.Tag2Selected;
        busStopFragment.activate();
    }

    /**
     * Pops every back stack entry (null name with INCLUSIVE), dropping any search or drill-down
     * fragment, then shows the route fragment and hides the stop fragment.
     */
    public void showRouteNo() {
        disableAllTab();
        itv_route_no.setEnable();
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();

        if (routeFragment == null) {
            List<BusRoute> busRouteList = BusManager.getInstance().getBusRouteList(this);

            IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(mContext);
            adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());

            routeFragment = IndexDisplayFragment.newInstance();
            routeFragment.setDataList(DisplayDataBuilder.buildRouteList(busRouteList));
            routeFragment.setAdapter(adapter);
            ft.add(R.id.bus_container, busStopFragment);
            Logger.debug(TAG, "RouteNoFragment added.");
        } else {
            ft.show(routeFragment);
        }
        if (busStopFragment != null) {
            busStopFragment.deactivate();
            ft.hide(busStopFragment);
        }
        Logger.debug(TAG, "BusStopFragment hided.");
        ft.commit();
        currentFragment = routeFragment;
        curentTag = TagSelected.Tag1Selected;
        routeFragment.activate();
    }

    /**
     * Builds the header for a stop drill-down list. It shows the stop name in the current
     * language, and its spoken description is a localized "stop at" phrase followed by that name.
     * The view is inflated without a parent.
     */
    public View genListViewHeaderView(BusStop busStop) {
        View view = this.getLayoutInflater().inflate(R.layout.bus_search_info_header, null);
        TextView textView_busStop = (TextView) view.findViewById(R.id.bus_busStopTextView);
        String text = "";
        if (!AppUtils.isEnglish()) {
            text = busStop.getNameCh();
            textView_busStop.setText(busStop.getNameCh());
        } else {
            text = busStop.getNameEn();
            textView_busStop.setText(busStop.getNameEn());
        }
        AccessibilityUtils.setContentDescription(view, getString(R.string.talkback_bus_search_stop_at) + " " + text, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        return view;
    }

    /**
     * The request code and the finish result share the value 0. 0 is also
     * Activity.RESULT_CANCELED, so a detail page closed without setting a result matches
     * RESULT_FINISH below.
     */
    public final static int FINISH_REQUEST = 0;
    public final static int RESULT_FINISH = 0;
    public final static int RESULT_NORMAL = 1;

    /**
     * A RESULT_FINISH from the detail page closes this screen as well; RESULT_NORMAL leaves it
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FINISH_REQUEST:
                switch (resultCode) {
                    case RESULT_FINISH:
                        finish();
                        break;
                    case RESULT_NORMAL:

                        break;
                }
                break;

        }
    }

    /**
     * Cached by getOnIndexDisplayItemClick so every adapter shares one instance.
     */
    IndexDisplayAdapter.OnIndexDisplayItemClick mOnIndexDisplayItemClick;


    /**
     * Creates the listener on first call and returns the same one afterwards.
     */
    public IndexDisplayAdapter.OnIndexDisplayItemClick getOnIndexDisplayItemClick() {
        if (mOnIndexDisplayItemClick != null) {
            return mOnIndexDisplayItemClick;
        }
        return mOnIndexDisplayItemClick = new IndexDisplayAdapter.OnIndexDisplayItemClick() {

            @Override
            public void onIndexDisplayItemClick(IndexDisplay item) {
                // A route opens the detail page by routeId. If the current fragment carries a
                // String extra, as the stop drill-down does, it is also passed as busStopName.
                if (item instanceof BusRoute) {
                    Intent intent = new Intent(BusMainPageActivity.this, BusDetailPagev2.class);
                    intent.putExtra("routeId", ((BusRoute) item).getRouteId());
                    if (currentFragment.getExtraData() instanceof String) {
                        String busStopName = (String) currentFragment.getExtraData();
                        if (busStopName != null) {
                            intent.putExtra("busStopName", busStopName);
                            Logger.debug(TAG, "Bus Stop Name=" + busStopName);
                        }
                    }
                    // A visible cancel button means search mode, which is logged as "Bus Stop";
                    // otherwise the active tab picks the label.
                    if (bus_cancelButton.getVisibility() == View.VISIBLE) {
                        AnalyticsTracker.trackBusRouteSelected("Bus Stop");
                    } else {
                        if (curentTag == TagSelected.Tag1Selected) {
                            AnalyticsTracker.trackBusRouteSelected("Line");
                        } else if (curentTag == TagSelected.Tag2Selected) {
                            AnalyticsTracker.trackBusRouteSelected("Bus Stop");
                        }
                    }
                    // Started for a result so onActivityResult can close this screen too.
                    startActivityForResult(intent, FINISH_REQUEST);
                } else if (item instanceof BusStop) {
                    IndexDisplayRouteBusStopAdapter adapter = new IndexDisplayRouteBusStopAdapter(mContext);
                    adapter.setOnIndexDisplayItemClick(getOnIndexDisplayItemClick());
                    List<BusRoute> busRouteList = BusManager.getInstance().getBusRouteByBusStopName(BusMainPageActivity.this, (BusStop) item);


                    IndexDisplayFragment fragment = IndexDisplayFragment.newInstance();
                    fragment.setDataList(DisplayDataBuilder.buildRouteList(busRouteList));
                    fragment.setHeaderView(genListViewHeaderView((BusStop) item));
                    fragment.setAdapter(adapter);
                    // This sort value is what the route branch above reads back as busStopName
                    // when a route in this list is tapped.
                    fragment.setExtraData(item.getValueToBeSort());
                    addFragment(fragment, FRAGMRNT_BUS_STOP_AT);
                }
            }
        };
    }

    /**
     * Deactivates the current fragment, then adds the new one under the tag and records a back
     * stack entry with the same name. The old fragment is hidden rather than removed, so a back
     * press re-shows it. currentFragment must be non-null here because it is hidden
     * unconditionally.
     */
    public void addFragment(IndexDisplayFragment fragment, String tag) {
        if (currentFragment != null) {
            currentFragment.deactivate();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.bus_container, fragment, tag);
        ft.addToBackStack(tag);
        ft.hide(currentFragment);
        ft.commit();


        Logger.debug(TAG, "addFragment(): fragment added. " + tag);
        // Updated after commit so the next push or back press works on the new top fragment.
        currentFragment = fragment;
    }

    /**
     * After the stack returns to the base layer, points currentFragment at whichever base fragment
     * is visible. If the stop fragment was never created, currentFragment is left unchanged.
     */
    public void bindBaseFragment() {
        if (routeFragment != null && busStopFragment != null) {
            if (routeFragment.isVisible()) {
                currentFragment = routeFragment;
                Logger.debug(TAG, "onBackPressed(): currentFragment= displayRouteFragment");
            } else if (busStopFragment.isVisible()) {
                currentFragment = busStopFragment;
                Logger.debug(TAG, "onBackPressed(): currentFragment= displaybusStopFragment");
            }
        }
    }

    /**
     * Deactivates the top fragment. If that top is the search result, it leaves search mode first.
     * The default back handling then pops the top entry or, with an empty stack, leaves the
     * activity. Afterwards currentFragment is re-pointed at the new top entry by its tag, or at
     * the visible base fragment.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            currentFragment.deactivate();
        }

        int cnt = getSupportFragmentManager().getBackStackEntryCount();
        if (cnt > 0) {
            if (getSupportFragmentManager().getBackStackEntryAt(cnt - 1).getName().equals(FRAGMENT_SEARCH_RESULT)) {
                bus_topBarLayout.setVisibility(View.VISIBLE);
                bus_cancelButton.setVisibility(View.GONE);

                // Clearing non-empty text re-runs onTextChanged with an empty keyword. Skipping it
                // when already empty avoids that extra pass.
                if (!bus_searchEditText.getText().toString().equals("")) {
                    bus_searchEditText.setText("");
                }
            }
        }

        super.onBackPressed();
        // Read again because the default handling may have just popped an entry.
        cnt = getSupportFragmentManager().getBackStackEntryCount();
        if (cnt > 0) {
            String currentFragmentTag = getSupportFragmentManager().getBackStackEntryAt(cnt - 1).getName();
            currentFragment = (IndexDisplayFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);

            Logger.debug(TAG, "onBackPressed(): currentFragment= " + currentFragmentTag);
        } else if (cnt == 0) {
            bindBaseFragment();
        }
    }

    /**
     * Every exit uses this animation pair, including showNearbyRote and the RESULT_FINISH close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }
}
