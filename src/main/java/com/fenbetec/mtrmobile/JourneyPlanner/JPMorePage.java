/*
 * Station detail menu for the station held by JPFromToSelectedManager, with rows that open exit
 * info, barrier-free facilities, station facilities, shops and a map, each passing the station ID
 * in extras. onCreate wires most of the rows. The barrier-free row is wired in onResume, after
 * requestBFreeXML, and reads the static realtimeBF_NewsData to choose how the detail page opens.
 * showFourBtn only picks the "via" label logged with user actions. UserTracker is set up in
 * onStart and released in onStop.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.LorveLia.LorveLiaDetailPage;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRShop.MTRShopWelraRiaList;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Map;

public class JPMorePage extends baseActivity {

	private static String tag = "JPMorePage";

	TextView tv_Title_More, 
		tv_ToExit, 
		tv_ToBarierFree, 
		tv_ToFacilities, 
		tv_ToMTRShop;

	LinearLayout ll_ToExit, 
		ll_ToBarierFree, 
		ll_ToFacilities, 
		ll_ToMTRShop, 
		ll_ToMap;

	ImageView iv_bf_news_icon;

	/**
	 * Reset to NEW_PROBLEM on each barrier-free click, then replaced by the looked-up status only
	 * when news data exists.
	 */
	LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus;

	String stationID;

	/**
	 * When false, tracked actions are labelled "JP More"; when true, "JP Result > Station Detail".
	 * It has no effect on navigation.
	 */
	boolean showFourBtn;

	@Override
	protected void onStart() {
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestBFreeXML();
		// Attached on every resume, not in onCreate, so each resume installs a new listener, which
		// replaces the previous one.
		ll_ToBarierFree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Create a HashMap object to store user action
				Map<String, String> params = new HashMap<>();
				if(!showFourBtn)
					params.put("via", "JP More");
				else
					params.put("via", "JP Result > Station Detail");
				
				// log barrier free event
				UserTracker.getInstance().trackUserAction("Barrier-Free", params);
				LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
				faciStatus = LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM;
				// String concatenation turns a null stationID into the text "null". This
				// normalised ID is used both for the status lookup and as the extra, while the
				// other rows pass the raw stationID.
				String bfStationId = Tools.handleDuplicatedStationIDHkKlnTy(stationID+"");
				if (bf_News != null) {
					// The status check runs on every click before the lookup, so the result
					// reflects whatever data is held at click time.
					bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
					faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(bfStationId); 	
				}	
				Intent goBF = new Intent(JPMorePage.this, LorveLiaDetailPage.class);
				Bundle bundle = new Bundle();
				// With no news data, faciStatus is still NEW_PROBLEM, so this "Class" extra is
				// also added in that case.
				if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM)
					bundle.putString("Class", "LorveLiaRealTimeNewsPage");
				
				bundle.putString("key_LorveLia_top_bar_margin", "0");
				bundle.putString("key_LorveLia_stationId", bfStationId);

				goBF.putExtras(bundle);
				startActivity(goBF);

			}
		});

	}

   @Override
   protected void onStop() {
       UserTracker.getInstance().releaseTracker(this);
       super.onStop();
   }
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jp_more_page);
		
		// getBoolean returns false when the key is absent, but getExtras() itself must not be
		// null.
		showFourBtn = getIntent().getExtras().getBoolean("key_ShowFourBtn");

		JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager .getInstance();
		stationID = jpFTSMgr.getStationID();
		
		tv_Title_More = (TextView) findViewById(R.id.tv_Title_more);
		tv_Title_More.setText(Tools.getIsEng() ? StationDetailinfo .getStationName_EN(stationID) : StationDetailinfo .getStationName_ZH(stationID));
		
		tv_ToExit = (TextView) findViewById(R.id.tv_ToExit);
		tv_ToBarierFree = (TextView) findViewById(R.id.tv_ToBarierFree);
		tv_ToFacilities = (TextView) findViewById(R.id.tv_ToFacilities);
		tv_ToMTRShop = (TextView) findViewById(R.id.tv_ToMTRShop);
		ll_ToExit = (LinearLayout) findViewById(R.id.ll_ToExitDir);
		ll_ToExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the station ID at info level under the tag "Error".
				Log.i("Error", stationID);
				// Create a HashMap object to store user action
				Map<String, String> params = new HashMap<>();
				if(!showFourBtn)
					params.put("via", "JP More");
				else
					params.put("via", "JP Result > Station Detail");
				// log exit info
				UserTracker.getInstance().trackUserAction("Exit Info", params);
				Intent goExit = new Intent(JPMorePage.this,
						MTRExitLandmark.class);
				Bundle bundle = new Bundle();
				// The extra named "station_name" carries the numeric ID. parseLong throws
				// NumberFormatException if stationID is null or not a number.
				bundle.putLong("station_name",
						Long.parseLong(stationID));
				// Flag telling MTRExitLandmark where it was opened from
				bundle.putInt("Source", 1);
				goExit.putExtras(bundle);
				startActivity(goExit);
			}
		});

		iv_bf_news_icon = (ImageView) findViewById(R.id.iv_bf_news_icon);
		ll_ToBarierFree = (LinearLayout) findViewById(R.id.ll_ToBarierFree);

		ll_ToFacilities = (LinearLayout) findViewById(R.id.ll_ToFacilities);
		ll_ToFacilities.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Create a HashMap object to store user action
				Map<String, String> params = new HashMap<>();
				if(!showFourBtn)
					params.put("via", "JP More");
				else
					params.put("via", "JP Result > Station Detail");
				// log facility event
				UserTracker.getInstance().trackUserAction("Station Facilities", params);
				Intent goFacility = new Intent(JPMorePage.this,
				FacilitiesDetailPage.class);
				Bundle bundle = new Bundle();
				bundle.putString("key_Facility_stationId", stationID);

				goFacility.putExtras(bundle);
				startActivity(goFacility);
			}
		});

		ll_ToMTRShop = (LinearLayout) findViewById(R.id.ll_ToMTRShop);
		ll_ToMTRShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flurry
				switch (startBy) {
				case JP_Home:
					FlurryHelper.logClickMTRShops("JP More");
					break;
				case JP_Result:
					FlurryHelper.logClickMTRShops("JP Result > Station Detail");
					break;
				default:
					break;
				}
				
				Intent goShop = new Intent(JPMorePage.this,
						MTRShopWelraRiaList.class);
				Bundle bundle = new Bundle();
				bundle.putString("key_mtrshop_stationId", stationID);
				bundle.putString("key_mtrshop_search_type", "searhByStationID"); // search by stationID
				goShop.putExtras(bundle);
				startActivity(goShop);
			}
		});

		ll_ToMap = (LinearLayout) findViewById(R.id.ll_ToMap);
		ll_ToMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map opens only when checkIsRunning returns false. Otherwise the click does
				// nothing, which matches the map row being removed from accessibility in
				// setUpContentDescription.
				if (!AccessibilityTool.checkIsRunning(mContext)) {
					FlurryHelper.logViewMap("JP List > Map");

					Intent goMap = new Intent(JPMorePage.this, LandmarkMap.class);
					goMap.putExtra("stationID", stationID);
					goMap.putExtra("showPopup", true);
					goMap.putExtra("railType", PointOfInterestManager.RailType.RailTypeHR);
					startActivity(goMap);
				}
			}
		});

		setUpContentDescription();

	}

	/**
	 * The title label is formatted from tv_Title_More's text, so this must run after onCreate sets
	 * the station name.
	 */
	private void setUpContentDescription() {

		LogUtil.Debug(tag, "setUpContentDescription()");

		AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home),
				getString(R.string.talkback_bffd_home_button),
				AccessibilityTool.DescriptionType.NORMAL, mContext);

		AccessibilityTool.setContentDescription(
				tv_Title_More,
				String.format(
						getString(R.string.talkback_station_detail_title_include_station),
						tv_Title_More.getText().toString()),
				AccessibilityTool.DescriptionType.NORMAL, mContext);

		AccessibilityTool.setContentDescription(tv_ToExit,
				getString(R.string.talkback_station_detail_exit_info_button),
				AccessibilityTool.DescriptionType.NORMAL, mContext);

		AccessibilityTool
				.setContentDescription(
						tv_ToBarierFree,
						getString(R.string.talkback_station_detail_barrier_free_facilities_button),
						AccessibilityTool.DescriptionType.NORMAL, mContext);

		AccessibilityTool
				.setContentDescription(
						tv_ToFacilities,
						getString(R.string.talkback_station_detail_station_facilities_button),
						AccessibilityTool.DescriptionType.NORMAL, mContext);

		AccessibilityTool
				.setContentDescription(
						tv_ToMTRShop,
						getString(R.string.talkback_station_detail_mtr_shop_button),
						AccessibilityTool.DescriptionType.NORMAL, mContext);

		// Removes the map row and its children from the accessibility tree, since the row cannot
		// be used while the accessibility check in its click handler is true.
		AccessibilityTool.disableAccessibility(ll_ToMap, true);
		AccessibilityTool.disableGroupAccessibility(ll_ToMap, true);

	}

}
