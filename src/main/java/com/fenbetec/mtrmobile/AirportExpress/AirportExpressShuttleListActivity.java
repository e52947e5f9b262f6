/*
 * Shows the free Airport Express shuttle directory as two tabbed lists, one grouped by district
 * and one by hotel or railway interchange stop, above an ad banner sized to the screen. onCreate
 * builds the views and listeners, then picks the starting tab from the launching intent. onResume
 * reloads both adapters from the shared AESController each time the screen returns. Tapping a row
 * logs the choice with UserTracker and opens a route screen, which is the nearby variant when
 * AppUpdateManager enables it. Tab selection drives both the list visibility and the TalkBack
 * descriptions, which read the current visibility to describe the selected tab.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus.AirportExpressShuttleRouteNearbyActivity;
import com.fenbetec.mtrmobile.AirportExpress.control.AESController;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingListView;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportExpressShuttleListActivity extends baseActivity{

    /**
     * Intent extra key whose value chooses the opening tab; only KEY_HOTEL_TAB opens the hotel
     * list, and any other value, KEY_DISTRICT_TAB included, opens the districts list.
     */
    public static final String INTENT_TAB = "intent_tab";
    public static final String KEY_DISTRICT_TAB = "key_district_tab";
    public static final String KEY_HOTEL_TAB = "key_hotel_tab";

    CustomWebView cwv_Banner;

    //top view
    private ImageView iv_Home;
    private TextView tv_Search;
    private LinearLayout ll_search;

    private RelativeLayout rl_tab_districts;
    private RelativeLayout rl_tab_hotel;
    private TextView tv_districts;
    private TextView tv_hotel;

    /**
     * The two lists are shown one at a time: the tab methods switch their visibility, and each
     * list forwards its scroll events to its own adapter.
     */
    private AmazingListView alv_district;
    private AmazingListView alv_hotel;

    private AESStopsListAdapter mAESStopAdapter;
    private DistrictListAdapter mDistrictAdapter;

    AESController aesController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_shuttle_page);

        // instance to controller
        aesController = AESController.getInstance();
        //find views
        initView();
        initListener();

        // The extra is compared against KEY_HOTEL_TAB only, so the districts tab is the default
        // for every other value.
        if(getIntent().getStringExtra(INTENT_TAB).equals(KEY_HOTEL_TAB)){
            selectHotelTab();
        } else{
            selectDistrictsTab();
        }

        // Runs after the tab is chosen so the tab descriptions match the list that is now visible.
        setUpContentDescription();
    }

    private void initView(){

        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        ll_search = (LinearLayout) findViewById(R.id.search_view);
        tv_Search = (TextView) findViewById(R.id.tv_Search);
        tv_Search.setText(R.string.aes_search);
        rl_tab_districts = (RelativeLayout) findViewById(R.id.rl_tab_districts);
        rl_tab_hotel = (RelativeLayout) findViewById(R.id.rl_tab_hotel);
        tv_districts = (TextView) findViewById(R.id.tv_districts);
        tv_hotel = (TextView) findViewById(R.id.tv_hotel);

        alv_district = (AmazingListView) findViewById(R.id.alv_district);
        alv_hotel = (AmazingListView) findViewById(R.id.alv_hotel);

        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);

        // Real screen width in pixels comes from the default display, while the density below
        // turns that width into dp for the size test.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        AirportExpressShuttleListActivity.this.getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);

        float dip = getResources().getDisplayMetrics().density;

        // The long banner needs both a width of at least 360 dp and at least 1440 raw pixels. For
        // example, 1440 px at density 4.0 gives 360 dp and passes, while 1080 px at density 3.0
        // also gives 360 dp but fails the pixel test and gets the standard banner.
        if((displayMetrics.widthPixels / dip) >= 360 && displayMetrics.widthPixels >= 1440) {
            // Tablets that pass the size test still get the standard ad zone without any resizing.
            if(StaticTool.checkIsTablet(AirportExpressShuttleListActivity.this)){
                cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
            } else {
                // Widens the banner view and then its container to the longer dimension; layout
                // params are null-checked before they are changed.
                RelativeLayout.LayoutParams adBannerLayoutParams = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
                if(adBannerLayoutParams != null) {
                    adBannerLayoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    cwv_Banner.setLayoutParams(adBannerLayoutParams);
                }

                RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
                if(layoutParams != null){
                    layoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    rl_Banner.setLayoutParams(layoutParams);
                }

                // The container background follows the app language, using the English or the
                // Chinese 360 artwork.
                rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
                // The long-size ad zone is set up only after the view has been widened, so it
                // matches the new width.
                cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
            }
        } else {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
        }

        // Adapters start empty here; their data is filled in by loadData from onResume.
        mDistrictAdapter = new DistrictListAdapter(this);
        alv_district.setAdapter(mDistrictAdapter);

        mAESStopAdapter = new AESStopsListAdapter(this);
        alv_hotel.setAdapter(mAESStopAdapter);

    }

    private void initListener(){
        iv_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MTRMobileMenu.class);
                // CLEAR_TOP finishes any activities above an existing menu instance in the task,
                // so Home goes back to that menu instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The search text and its surrounding layout both open the same search screen, so a tap
        // anywhere on the bar works.
        tv_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });

        rl_tab_districts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDistrictsTab();
            }
        });

        rl_tab_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHotelTab();
            }
        });

        // The adapter is not the list's own scroll listener, so each scroll callback is forwarded
        // to it unchanged.
        alv_district.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mDistrictAdapter.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(
                    AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                mDistrictAdapter.onScroll(
                        view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        });


        alv_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The district comes from the tapped row's tag rather than from the position; rows
                // with no tag open nothing and log nothing.
                District district = (District) view.getTag();
                mDistrictAdapter.notifyDataSetChanged();

                if (district != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("district", district.getDistrictEN());
                    // The English district name is logged under this fixed action label before
                    // navigation.
                    UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > AES Detail - By Districts served", params);

                    // The plain route screen is the default; when AES is enabled it is swapped for
                    // the nearby-shuttle screen. Both get the district under the same EXT_DISTRICT
                    // key.
                    Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteActivity.class);
                    if (AppUpdateManager.getAppUpdateManager().shouldEnableAES()){
                        intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
                        intent.putExtra("EXT_DISTRICT", district);
                    } else {
                        intent.putExtra("EXT_DISTRICT", district);
                    }
                    startActivity(intent);
                }

            }
        });


        alv_hotel.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mAESStopAdapter.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(
                    AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                mAESStopAdapter.onScroll(
                        view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        });

        // Mirrors the district handler, but the Stop comes from the row tag and two tracking
        // events are sent.
        alv_hotel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAESStopAdapter.notifyDataSetChanged();
                Stop stop = (Stop) view.getTag();

                if (stop != null){
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("stop", stop.getStopNameEN());
                    UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > AES Detail - By Hotel / Railway Interchange", params);

                    // The second event adds the bus number to the stop name, under a different
                    // action label from the first.
                    Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("stop", stop.getStopNameEN());
                    params2.put("bus_no", stop.getBusNumber());

                    UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > By Hotel / Railway Interchange", params2);

                    // Same screen choice as for districts, but the stop is passed under EXT_STOP.
                    Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteActivity.class);
                    if (AppUpdateManager.getAppUpdateManager().shouldEnableAES()){
                        intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
                        intent.putExtra("EXT_STOP", stop);
                    } else {
                        intent.putExtra("EXT_STOP", stop);
                    }
                    startActivity(intent);
                }

            }
        });

    }

    private void goSearch(){
        Intent intent = new Intent(AirportExpressShuttleListActivity.this, AirportExpressShuttleSearchActivity.class);
        // NO_ANIMATION drops the transition so the search screen appears in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Both tab methods set the backgrounds, text colours and list visibility together, and then
     * refresh the accessibility text, which reads the visibility that was just set.
     */
    private void selectDistrictsTab(){
        tv_districts.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_left_150_on);
        tv_hotel.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_right_150_off);

        tv_districts.setTextColor(Color.WHITE);
        tv_hotel.setTextColor(Color.parseColor("#18615B"));

        alv_district.setVisibility(View.VISIBLE);
        // INVISIBLE hides the hotel list but keeps its space in the layout, unlike GONE.
        alv_hotel.setVisibility(View.INVISIBLE);
        setUpContentDescription();
    }

    private void selectHotelTab(){
        tv_districts.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_left_150_off);
        tv_hotel.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_right_150_on);

        tv_districts.setTextColor(Color.parseColor("#18615B"));
        tv_hotel.setTextColor(Color.WHITE);

        alv_district.setVisibility(View.INVISIBLE);
        alv_hotel.setVisibility(View.VISIBLE);
        setUpContentDescription();
    }

    /**
     * Hotel stops load first, then districts; the two loads are independent and each notifies only
     * its own adapter.
     */
    private void loadData(){
        loadHotelData();
        loadDistrictData();
    }

    private void loadHotelData(){
        // The controller returns stops grouped in a map from a string key to a list of stops; the
        // adapter takes the whole map.
        Map<String, List<Stop>> data = aesController.getStopGroupList(getApplicationContext());
        mAESStopAdapter.setStopsData(data);
        mAESStopAdapter.notifyDataSetChanged();
    }

    private void loadDistrictData(){
        List<District> districtList = aesController.getDistrictList(getApplicationContext());
        mDistrictAdapter.setDistrictList(districtList);
        mDistrictAdapter.notifyDataSetChanged();
    }

    /**
     * Called once from onCreate and again on every tab switch, so the spoken labels always
     * describe the current tab.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home, getString(R.string.talkback_tourist_info_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

        // The subtitle is marked as a heading type so screen readers can treat it as one.
        AccessibilityTool.setContentDescription(R.id.tv_subtitle, getString(R.string.Label_Free_AES), AccessibilityTool.DescriptionType.HEADING, mContext);

        AccessibilityTool.setContentDescription(R.id.search_view, getString(R.string.talkback_search_aes), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_Search, getString(R.string.aes_search), AccessibilityTool.DescriptionType.NORMAL, mContext);

        // District list visibility alone decides which tab is described as selected, so the tab
        // methods must set visibility before calling this.
        if(alv_district.getVisibility() == View.VISIBLE){
            AccessibilityTool.setContentDescription(R.id.tv_districts, getString(R.string.talkback_aes_tab_district_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(R.id.tv_hotel, getString(R.string.talkback_aes_tab_hotel_unselected), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }else{
            AccessibilityTool.setContentDescription(R.id.tv_districts, getString(R.string.talkback_aes_tab_district_unselected), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(R.id.tv_hotel, getString(R.string.talkback_aes_tab_hotel_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume(){
        // Data is reloaded from the controller on every resume, before super.onResume, so the
        // lists are refreshed each time the user comes back from the route or search screens.
        loadData();
        mAESStopAdapter.notifyDataSetChanged();
        mDistrictAdapter.notifyDataSetChanged();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The stop adapter is torn down through its own destory method before the reference is
        // cleared; the district adapter is only cleared.
        if(mAESStopAdapter != null){
            mAESStopAdapter.destory();
            mAESStopAdapter = null;
        }

        if(mDistrictAdapter != null){
            mDistrictAdapter = null;
        }

        if(cwv_Banner != null){
            // The banner is stopped before it is destroyed.
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
    }
}
