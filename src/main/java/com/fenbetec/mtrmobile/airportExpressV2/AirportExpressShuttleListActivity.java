/*
 * Shows the free shuttle listing as two switchable lists: districts served, and hotel or railway
 * interchange stops. Both lists are filled from the shared AirportExpressDataManager singleton.
 * onCreate inflates the layout, binds views and adapters in initView, wires listeners, then picks
 * the starting tab from the "intent_tab" extra; onResume reloads both data sets each time the
 * screen comes back. Tapping a row logs analytics and opens a route screen carrying the chosen
 * District or Stop, picking one of two route activities by an app-update flag. Switching tabs only
 * swaps list visibility, tab colours and the spoken accessibility labels.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import com.fenbetec.mtrmobile.AirportExpress.DistrictListAdapter;
import adapter.SearchResultAdapter;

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

import shuttle.AirportExpressDataManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus.AirportExpressShuttleRouteNearbyActivity;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingListView;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.LanguageUtils;

import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AccessibilityUtil;
import utilV2.AccessibilityUtil.AccessibilityRole;
import util.ViewUtils;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;

public class AirportExpressShuttleListActivity extends baseActivity {

	private ImageView homeButton;
	private LinearLayout searchView;
	private TextView searchText;
	private RelativeLayout districtTab;
	private RelativeLayout hotelTab;
	private TextView districtTabText;
	private TextView hotelTabText;
	private AmazingListView districtListView;
	private AmazingListView hotelListView;
	CustomWebView bannerWebView;
	private DistrictListAdapter districtAdapter;
	private SearchResultAdapter stopAdapter;
	/**
	 * Assigned in onCreate before initView, so every later method that reads it sees the
	 * singleton.
	 */
	AirportExpressDataManager dataManager;
	
	
	/**
	 * Shared by the search text and its container, so tapping either opens the same search screen,
	 * started with no transition animation.
	 */
	private void openSearch(){
    	Intent nextIntent = new Intent(AirportExpressShuttleListActivity.this,  AirportExpressShuttleSearchActivity.class);
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(nextIntent);
    }
	
	/**
	 * Must run after initView, because each listener and scroll forwarder reads view and adapter
	 * fields that initView assigns.
	 */
	private void setUpClickListeners(){
		ViewUtils.setOnClickListener(homeButton, new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent nextIntent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
				// With CLEAR_TOP, if the main menu is already in the back stack, the activities
				// above it are finished instead of a second copy being stacked.
				nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nextIntent);
			}
		});
		ViewUtils.setOnClickListener(searchText, new View.OnClickListener() {
			public void onClick(View v) {
				openSearch();
		    }
		});
		
		ViewUtils.setOnClickListener(searchView, new View.OnClickListener() {
			public void onClick(View v) {
				openSearch();
			}
		});
		ViewUtils.setOnClickListener(districtTab, new View.OnClickListener() {
			
			public void onClick(View v) {
				showDistrictTab();
			}
		});
		ViewUtils.setOnClickListener(hotelTab, new View.OnClickListener() {
			
			public void onClick(View v) {
				showHotelTab();
			}
		});
		
		
		// Scroll callbacks are passed unchanged to the district adapter; the list itself does
		// nothing else with them.
		districtListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				districtAdapter.onScroll(view, firstVisibleItem, visibleItemCount,
						totalItemCount);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				districtAdapter.onScrollStateChanged(view, scrollState);
				
			}
		});
	
		ViewUtils.setOnItemClickListener(districtListView, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The District is read from the tapped row view's tag, not looked up by position;
				// a row with no District tag gets only the adapter refresh.
				District district = (District) view.getTag();
				districtAdapter.notifyDataSetChanged();
				if(district != null){
					Map<String, String> param = new HashMap<String, String>();
					// The analytics parameter always uses the English district name, whatever the
					// display language.
					param.put("district", district.getDistrictEN());
					AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > AES Detail - By Districts served",param );
					Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteActivity.class);
					// The route activity is the default target; when shouldEnableAES is true the
					// intent is replaced by the nearby-route activity. Both branches put the
					// district under "EXT_DISTRICT", so either screen reads the same key.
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
		
		hotelListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				stopAdapter.onScroll(view, firstVisibleItem, visibleItemCount,
						totalItemCount);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				stopAdapter.onScrollStateChanged(view, scrollState);
				
			}
		});
		
		
		ViewUtils.setOnItemClickListener(hotelListView, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				stopAdapter.notifyDataSetChanged();
				// Here the adapter refresh comes before the tag is read; a row without a Stop tag
				// does nothing more.
				Stop stop = (Stop) view.getTag();
				if(stop!= null){
					Map<String, String> param = new HashMap<String, String>();
					param.put("stop", stop.getStopNameEN());
					AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > AES Detail - By Hotel / Railway Interchange",param );
					
					// A second event is logged for the same tap, adding the stop's bus number to
					// its English name.
					Map<String, String> param2 = new HashMap<String, String>();
					param2.put("stop", stop.getStopNameEN());
					param2.put("bus_no", stop.getBusNumber());
					AnalyticsTracker.getInstance().logEvent("Free Airport Express Shuttle > By Hotel / Railway Interchange",param2 );
					
					Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteActivity.class);
					// Same choice as for districts: the nearby-route screen when shouldEnableAES
					// is true, otherwise the route screen, with the stop passed as "EXT_STOP"
					// either way.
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
	
	/**
	 * Replaces the adapter's whole district list with the data manager's result, then redraws.
	 */
	private void loadDistricts(){
		List<District> aelStopList = dataManager.getDistricts(getApplicationContext());
		districtAdapter.setDistrictList(aelStopList);
		districtAdapter.notifyDataSetChanged();
	}
	
	private void loadStops(){
		
		// The stop map is keyed by String, with one list of stops per key, and is handed to the
		// adapter whole.
		Map<String, List<Stop>> districtListMap = dataManager.getStopMap(getApplicationContext());
		stopAdapter.setStopMap(districtListMap);
		stopAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The district tab gets the "on" drawable and white text, while the hotel tab gets the "off"
	 * drawable and the colour #18615B; showHotelTab mirrors this.
	 */
	private void showDistrictTab(){
		districtTabText.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_left_150_on);
		hotelTabText.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_right_150_off);
		districtTabText.setTextColor(Color.WHITE);
		hotelTabText.setTextColor(Color.parseColor("#18615B"));
		districtListView.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE, so the hidden list keeps its layout space. The accessibility
		// labels are refreshed afterwards because they are chosen from this visibility.
		hotelListView.setVisibility(View.INVISIBLE);
		setUpContentDescription();
	}
	
	private void showHotelTab(){
		districtTabText.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_left_150_off);
		hotelTabText.setBackgroundResource(R.drawable.mtr_listsearch_tab_aes_right_150_on);
		districtTabText.setTextColor(Color.parseColor("#18615B"));
		hotelTabText.setTextColor(Color.WHITE);
		districtListView.setVisibility(View.INVISIBLE);
		hotelListView.setVisibility(View.VISIBLE);
		setUpContentDescription();
	}
	
	/**
	 * Binds the views, sizes and loads the banner, and attaches empty adapters; the adapters get
	 * data only when loadData runs from onResume.
	 */
	private void initView(){
		homeButton = (ImageView)findViewById(R.id.iv_Home);
		searchView = (LinearLayout) findViewById(R.id.search_view);
		searchText = (TextView)findViewById(R.id.tv_Search);
		searchText.setText(R.string.aes_search);
		
		districtTab = (RelativeLayout)findViewById(R.id.rl_tab_districts);
		hotelTab = (RelativeLayout)findViewById(R.id.rl_tab_hotel);
		
		
		districtTabText = (TextView)findViewById(R.id.tv_districts);
		hotelTabText = (TextView)findViewById(R.id.tv_hotel);
		
		districtListView = (AmazingListView)findViewById(R.id.alv_district);
		hotelListView = (AmazingListView)findViewById(R.id.alv_hotel);
		
		bannerWebView = (CustomWebView)findViewById(R.id.cwv_Banner);
		
		// On wide screens use the longer banner size and zone
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = this.getResources().getDisplayMetrics().density;
		// Width in dp is pixels divided by density. For example, 1440 px at density 4.0 gives 360
		// dp and passes all three checks. A 1080 px screen at density 3.0 also gives 360 dp but
		// fails the 1440-pixel test, so it keeps the default banner.
		float currentWidthDps = displayMetrics.widthPixels/density;
		
		boolean deviceMeetZenPhoneSpec = displayMetrics.widthPixels>= 1440;
		if(currentWidthDps>=360 && deviceMeetZenPhoneSpec && !DeviceUtils.isTablet(this))
		{
			// Both the web view and its container are widened to the longer banner width; a null
			// LayoutParams simply skips that resize.
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) bannerWebView.getLayoutParams();
			if(p!=null)
			{
				p.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				bannerWebView.setLayoutParams(p);
			}
			
			RelativeLayout bannerLayout = (RelativeLayout)findViewById(R.id.rl_Banner);
			RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)bannerLayout.getLayoutParams();
			if(layoutParams!=null)
			{
				layoutParams.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				bannerLayout.setLayoutParams(layoutParams);
			}
			
			// The container background depends on the language, and the banner loads from the
			// long-size ad zone rather than the default one.
			bannerLayout.setBackgroundResource(LanguageUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
			bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
		}else
		{
			// Every other screen, including tablets, uses the default zone and keeps the layout's
			// banner width.
			bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_airport_express));
		}
				
		districtAdapter = new DistrictListAdapter(AirportExpressShuttleListActivity.this);
		districtListView.setAdapter(districtAdapter);
		
		stopAdapter = new SearchResultAdapter(AirportExpressShuttleListActivity.this);
		hotelListView.setAdapter(stopAdapter);
	}
	
	/**
	 * Each loader fills its own adapter, so stops and districts do not depend on each other's
	 * order.
	 */
	private void loadData() {
		loadStops();
		loadDistricts();
	}
	
	/**
	 * Sets spoken labels and roles: the subtitle is announced as a heading, and the tab labels say
	 * "selected" or "unselected" according to which list is visible.
	 */
	private void setUpContentDescription(){
			
			AccessibilityUtil.setContentDescription(homeButton,getString(R.string.talkback_tourist_info_home_button), AccessibilityRole.NORMAL,mContext);
			AccessibilityUtil.setContentDescriptionById(R.id.tv_subtitle,getString(R.string.Label_Free_AES), AccessibilityRole.HEADING,mContext);
			AccessibilityUtil.setContentDescriptionById(R.id.search_view, getString(R.string.talkback_search_aes), AccessibilityRole.NORMAL,mContext);
			AccessibilityUtil.setContentDescriptionById(R.id.tv_Search, getString(R.string.aes_search), AccessibilityRole.NORMAL,mContext);
		
			// Only the district list's visibility is checked; any other state is treated as the
			// hotel tab being shown.
			if(districtListView.getVisibility() == View.VISIBLE){
				AccessibilityUtil.setContentDescriptionById(R.id.tv_districts, getString(R.string.talkback_aes_tab_district_selected), AccessibilityRole.NORMAL,mContext);
				AccessibilityUtil.setContentDescriptionById(R.id.tv_hotel, getString(R.string.talkback_aes_tab_hotel_unselected), AccessibilityRole.NORMAL,mContext);
			} else {
				AccessibilityUtil.setContentDescriptionById(R.id.tv_districts, getString(R.string.talkback_aes_tab_district_unselected), AccessibilityRole.NORMAL,mContext);
				AccessibilityUtil.setContentDescriptionById(R.id.tv_hotel, getString(R.string.talkback_aes_tab_hotel_selected), AccessibilityRole.NORMAL,mContext);
			}
		
			
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.airport_express_shuttle_page);
		dataManager = AirportExpressDataManager.getInstance();
		initView();
		setUpClickListeners();
		
		// The hotel tab opens only when the extra equals "key_hotel_tab"; any other value opens
		// the district tab.
		if(getIntent().getStringExtra("intent_tab").equals("key_hotel_tab")){
			showHotelTab();
		}else{
			showDistrictTab();
		}
		setUpContentDescription();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The stop adapter is released and then dropped, while the district adapter is only
		// dropped. The banner is stopped before it is released.
		if(stopAdapter != null){
			stopAdapter.release();
			stopAdapter = null;
		}
		if(districtAdapter != null){
			districtAdapter = null;
		}
		if(bannerWebView != null){
			bannerWebView.stopBanner();
			bannerWebView.release();
		}
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Both lists are reloaded on every resume, including the first one after onCreate, so
		// changes made on other screens show up on return.
		loadData();
		stopAdapter.notifyDataSetChanged();
		districtAdapter.notifyDataSetChanged();
		super.onResume();
	}
}
