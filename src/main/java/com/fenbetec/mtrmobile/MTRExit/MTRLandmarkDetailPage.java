/*
 * Shows the detail page for one point of interest: its name, address, photo, category,
 * description, route text and the heavy-rail and light-rail stations and exits that serve it, with
 * optional walking distances. onCreate reads the landmark ID, station ID and origin from the
 * intent, styles the top bar and bookmark icon by origin, wires the click handlers and starts
 * ReadDBTask. That task loads the landmark and its exit lists on a background thread, then fills
 * the views and builds the station/exit rows with setupExitUI. Afterwards it saves a history
 * entry, may request distances (whose reply re-sorts the stations and rebuilds the rows) and logs
 * analytics. The fields landMark, hrPOIStation, lrPOIStation and fullPOIStation are shared by the
 * task, the click handlers and setupExitUI, so handlers that read them rely on the task having
 * finished.
 */
package com.fenbetec.mtrmobile.MTRExit;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.FlurryHelper;
import Util.IndexDisplayTool;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.Attraction.AttractionSetJourneyActivity;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.JourneyPlanner.JPMainPage;
import com.fenbetec.mtrmobile.MTRExit.SetFromToActivity.SetType;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.ShowImagePage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.activity.LightRailMainPageActivity;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.GoogleNetworkManager;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity.PathDirection;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestAttractionTypeDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager.RailType;
import com.fenbetec.mtrmobile.tools.PointOfInterestStation;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MTRLandmarkDetailPage extends baseActivity{

	public static final String KEY_LANDMARK_PIC = "landMarkPic";
	/**
	 * Intent extra holding one of the four KEY_ORIGIN_* values. It picks the bookmark/history type
	 * string, the top-bar styling, which rail types doInBackground queries for exits, and the
	 * "start by" tag passed to the share and map screens.
	 */
	public static final String KEY_ORIGIN = "landMarkOrigin";
	public static final int KEY_ORIGIN_DEFAULT = 0;
	public static final int KEY_ORIGIN_HR = 1;
	public static final int KEY_ORIGIN_LR = 2;
	public static final int KEY_ORIGIN_ATTRACTION = 3;
	public static final String key_landMarkID = "landMarkID";
	public static final String key_landMarkName = "landMarkName";
	public static final String key_stationID = "stationID";
	public static final String key_from = "isSetFrom";
	/**
	 * Read only by hockeyAppLogging and kept apart from KEY_ORIGIN. When the extra is absent, the
	 * value defaults to KEY_HOCKY_EXIT.
	 */
	public static final String KEY_HOCKY = "Source";
	public static final int KEY_HOCKY_DEFAULT = 0;
	public static final int KEY_HOCKY_HR = 1;
	public static final int KEY_HOCKY_EXIT = 2;
	private static final String TAG = "MTRLandmarkDetailPage";
	
	private ImageView iv_LandmarkImage;
	private TextView tv_landmark_name;
	private TextView tv_landmark_title;
	private TextView tv_landmark_info;
	private TextView tv_cat_name;
	private TextView tv_route;
	private ProgressDialog loadingDialog;
	private View tv_Report_problem;

	private TextView tv_exit_name;
	private TextView tv_exit;
	private TextView tv_address;
	private ImageView iv_bkmark;
	private ImageView iv_share;
	
	private RelativeLayout rl_cat;
	private RelativeLayout rl_exit;
	private LinearLayout ll_address;
	private LinearLayout ll_plan_journey;
	private LinearLayout ll_route;
	private LinearLayout ll_exitDistanceRemark;
	
	/**
	 * Filled from the MTRExitLandmark.SELECTED_LANDMARK extra, not from key_landMarkID. It keys
	 * the database lookup and every bookmark and history entry.
	 */
	private String landMarkID;

	private String stationID;
	/**
	 * One entry per heavy-rail station, with that station's exits grouped together. Only
	 * getExitStationsWithLandmarkID assigns it, so it stays null otherwise, and the readers check
	 * for null before use.
	 */
	private ArrayList<ExitStation> exitStations;
	/**
	 * Light-rail station IDs passed to the landmark map as the "lrStationID" extra. setupExitUI
	 * rebuilds it at the end of each run and sets it to null when no light-rail row was shown.
	 */
	private String[] exitStationsName, connectedStationsId;
	private List<PointOfInterestAttractionTypeDAO> attractionCategory;
	private PointOfInterestDAO landMark;


	CustomWebView cwv_Banner;
	RelativeLayout rl_BannerContainer;
	TextView tv_distance;
	ImageView imageView1,iv_path;
	/**
	 * Taken from the incoming intent, falling back to the default direction. It is forwarded
	 * unchanged when a row's path icon opens GoogleMapPathActivity.
	 */
	GoogleMapPathActivity.PathDirection pathDirection;
	private LinearLayout ll_set_from_to;
	
	private HistoryStorage storage;
	/**
	 * Set by saveHistory to record whether the landmark was already in history before this visit.
	 */
	private boolean alreadyStoreed = false;
	/**
	 * Mirrors whether storage holds a bookmark for (landMarkID, type). The bookmark button flips
	 * it, and it decides both the icon and the talkback wording of that button.
	 */
	private boolean alreadyBookMarked = false;
	private int origin = KEY_ORIGIN_DEFAULT;
	/**
	 * Placeholder type handed to Tools.DownloadImageTask. It is 1 for the default, heavy-rail and
	 * light-rail origins and 4 for attractions; onPostExecute also switches it to 4 when the
	 * landmark has a non-zero attraction type.
	 */
	private int defaultImageType = 0;
	/**
	 * Category key for bookmark and history storage: "normal", "hrpoi", "lrpoi" or "attraction".
	 * Storage is keyed by (landMarkID, type), so the same landmark opened from two origins is
	 * stored twice. It stays null if the origin extra is none of the four constants.
	 */
	private String type=null;
	/**
	 * Converts dp margins to pixels; for example 12 dp at density 2.0 gives a 24 px margin between
	 * exit badges.
	 */
	float screenDensity = 1f;
	/**
	 * When true, distances are requested after loading, and each row shows a path icon and the
	 * distance remark. When false, both are hidden and no request is made.
	 */
	boolean enableExitStrategy = false;
	
	/**
	 * Heavy-rail and light-rail station/exit entries merged and ordered by
	 * sortPOIStationList4ExitInfo. It is assigned in doInBackground and again after a distance
	 * reply. setupExitUI and the set-from/set-to/plan-journey buttons iterate it without a null
	 * check.
	 */
	List<PointOfInterestStation> fullPOIStation;
	/**
	 * Station aliases, each followed by a comma, appended by setupExitUI for heavy-rail rows.
	 * hockeyAppLogging drops the last comma before sending.
	 */
	private StringBuilder StationsName_For_Hocky = new StringBuilder();
	/**
	 * The light-rail lists below are filled only for the heavy-rail and light-rail origins and
	 * stay null for the default and attraction origins.
	 */
	List<PointOfInterestStation> hrPOIStation;
	List<PointOfInterestStation> lrPOIStation;
	List<PointOfInterestExitDAO> hrPOIExitList;
	List<PointOfInterestExitDAO> lrPOIExitList;
	
	/**
	 * Light-rail station IDs for this landmark, built by getExitStationsWithLandmarkID. It stays
	 * null when there are none, which the share text, setUpExitIcon and the map extras test for.
	 */
	List<Pair<RailType, Integer>> lrStationIdList = null;
	/**
	 * Lets only the first light-rail row built by setUpExitIcon show the light-rail icon.
	 * onPostExecute clears it when the first row is already a light-rail station.
	 */
	Boolean firstLR = true;
	
	@Override
	protected void onStart() {
		// Tracker initialisation and release are paired with onStart/onStop, so the tracker is
		// live only while the page is visible.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}
	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The WelleNor connection is opened before the database reads below, reopened in onResume
		// and closed in onPause.
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
		// The layout must be set before any findViewById below, otherwise those lookups return
		// null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_landmark_deatil_page);
		// Read once per creation; later settings changes do not affect this page until it is
		// recreated.
		enableExitStrategy = AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy();
		
		if (getIntent() != null) {
			pathDirection = (PathDirection) getIntent().getSerializableExtra("intent_key_path_direction");
			if (pathDirection == null) {
				pathDirection = GoogleMapPathActivity.DEFAULT_PATH_DIRECTION;
			}
		}
		
		// Indeterminate loading dialog shown for the background read; onPostExecute dismisses it
		// whether or not the landmark was found.
		loadingDialog = ProgressDialog.show(this, "",
				getResources().getText(R.string.Loading), true);
		
		screenDensity = getResources().getDisplayMetrics().density;
		
		rl_BannerContainer = (RelativeLayout) findViewById(R.id.rl_BannerContainer);
		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = getResources().getDisplayMetrics().density;
		// The wide banner needs both tests. A 1440 px screen at density 4.0 is 360 dp and passes
		// both. A 1080 px screen at density 3.0 is also 360 dp but fails the pixel test and keeps
		// the standard banner. Tablets always keep the standard banner.
		if ((displayMetrics.widthPixels / density >= 360) && (displayMetrics.widthPixels >= 1440)		//at least 360dp and 1440 pixels wide
				&& !StaticTool.checkIsTablet(MTRLandmarkDetailPage.this)) {
			
			// The banner view and its container are both widened to the longer dimension, and the
			// container gets a language-specific background before the ad zone for the long size
			// is set up.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if (lp != null) {
				lp.width = (int) getResources().getDimension(
						R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(lp);
			}
			
			RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
			
			RelativeLayout.LayoutParams lp1=(RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if (lp1 != null) {
				lp1.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(lp1);
			}
			
			rl_Banner.setBackgroundResource(Tools.getIsEng()?R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
						
			
			cwv_Banner.setupAsAdBanner(mContext,
					getResources().getInteger(R.integer.ads_zone_exit_info_long_size));
			
		} else {
			
			cwv_Banner.setupAsAdBanner(mContext,
					getResources().getInteger(R.integer.ads_zone_exit_info));	
		}
		
		ImageView iv_Home = (ImageView) findViewById(R.id.iv_Home);
		// Returns to the main menu with CLEAR_TOP, so the activities above an existing menu
		// instance are removed. The extra asks the menu to reset its centre view.
		iv_Home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goHome = new Intent(MTRLandmarkDetailPage.this,
						MTRMobileMenu.class);
				goHome.putExtra("key_reset_center_view", true);
				goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MTRLandmarkDetailPage.this.startActivity(goHome);
				
			}
		});

		tv_Report_problem = findViewById(R.id.tv_Report_problem);
		// Opens an email composer addressed to the configured report address with a fixed subject
		// and body. For attractions it first logs two tracking events using landMark, so it relies
		// on ReadDBTask having loaded the landmark.
		tv_Report_problem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(origin==KEY_ORIGIN_ATTRACTION){//only report the attraction
					Map<String, String> params = new HashMap<String, String>();
	                params.put("attraction", landMark.getMTR_THREAD_SUBJECT_EN());
	                UserTracker.getInstance().trackUserAction("Attraction Detail > Report app related problem",params);
	                Map<String, String> params2 = new HashMap<String, String>();
	                params2.put("via", "Attraction");
	                UserTracker.getInstance().trackUserAction("Report Button", params2);
				}
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { AppUpdateManager.getAppUpdateManager().getReportProblemEmail() });
				intent.putExtra(Intent.EXTRA_TEXT, MTRLandmarkDetailPage.this.getString(R.string.EM_Report_MSG));
				intent.putExtra(Intent.EXTRA_SUBJECT,
						MTRLandmarkDetailPage.this.getString(R.string.EM_Report_Title));
				intent.setType("text/plain");
				final PackageManager pm = getPackageManager();
				final List<ResolveInfo> matches = pm.queryIntentActivities(
						intent, 0);
				ResolveInfo best = null;
				// Prefers a Gmail handler: any match whose package ends in ".gm" or whose activity
				// name contains "gmail". When several match, the last one wins. With no match, the
				// intent stays implicit and the system picks the handler.
				for (final ResolveInfo info : matches)
					if (info.activityInfo.packageName.endsWith(".gm")
							|| info.activityInfo.name.toLowerCase()
									.contains("gmail"))
						best = info;
				if (best != null)
					intent.setClassName(best.activityInfo.packageName,
							best.activityInfo.name);
				startActivity(intent);
				
				
			}
		});
		
		// getExtras() is assumed non-null here. A missing station ID becomes an empty string, not
		// null.
		stationID = getIntent().getExtras().getString(key_stationID, "");
		
		iv_LandmarkImage = (ImageView) findViewById(R.id.iv_LandmarkImage);
		// The tag is false until onPostExecute learns the photo URL is non-null. Taps are ignored
		// until then, so the full-image viewer never opens on the placeholder.
		iv_LandmarkImage.setTag(false);
		iv_LandmarkImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ((Boolean) v.getTag() && landMark.getPHOTO_URL() != null) {
					Intent intent = new Intent(MTRLandmarkDetailPage.this
							.getApplicationContext(), ShowImagePage.class);
					Bundle bundle = new Bundle();
					bundle.putString("key_image_url",
							landMark.getPHOTO_URL());
					if (origin==KEY_ORIGIN_ATTRACTION) {
						bundle.putInt("key_istitle", 4); 
					}else {
						bundle.putInt("key_istitle", 1);
					}
					intent.putExtras(bundle);
					MTRLandmarkDetailPage.this.startActivity(intent);
				}
			}

		});

		tv_landmark_name = (TextView) findViewById(R.id.tv_landmark_name);
		tv_landmark_name.setOnClickListener(null);

		tv_landmark_title = (TextView) findViewById(R.id.tv_landmark_title);

		tv_exit = (TextView) findViewById(R.id.tv_exit);
		tv_exit_name = (TextView) findViewById(R.id.tv_exit_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		ll_exitDistanceRemark = (LinearLayout) findViewById(R.id.ll_exitDistanceRemark);
		// Fully transparent background (alpha 0) for the distance remark bar.
		ll_exitDistanceRemark.setBackgroundColor(0x00000000);
		
		ll_set_from_to = (LinearLayout) findViewById(R.id.ll_set_from_to);
		ll_plan_journey = (LinearLayout) findViewById(R.id.ll_plan_journey);
		
		tv_landmark_info = (TextView) findViewById(R.id.tv_landmark_info);
		tv_cat_name = (TextView) findViewById(R.id.tv_cat_name);
		tv_route = (TextView) findViewById(R.id.tv_route);
		rl_cat = (RelativeLayout) findViewById(R.id.rl_cat);
		rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		ll_route = (LinearLayout) findViewById(R.id.ll_route);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		
		iv_path = (ImageView) findViewById(R.id.iv_path);
		
		tv_distance = (TextView) findViewById(R.id.tv_distance);

		iv_bkmark = (ImageView) findViewById(R.id.iv_bkmark);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		Bundle bundle = getIntent().getExtras();
		// The bundle is the same intent-extras object read above; landMarkID must be set before
		// the origin switch below uses it for bookmark lookups.
		landMarkID = bundle.getString(MTRExitLandmark.SELECTED_LANDMARK);
		storage = new HistoryStorage(this);
		LogUtil.Debug("MTRLandmarkDetailPage", "MTRLandmarkDetailPage stationID = " +stationID+ " fromLandMarkID = "+landMarkID);

		origin = getIntent().getExtras().getInt(KEY_ORIGIN,KEY_ORIGIN_DEFAULT);
		RelativeLayout rLayout = (RelativeLayout)findViewById(R.id.rl_TopBar);
		// Each origin fixes the storage type, queries the current bookmark state and picks the
		// matching icon. All but the default origin also restyle the top bar.
		switch (origin) {
		case KEY_ORIGIN_DEFAULT:
			type="normal";
			alreadyBookMarked = storage.isAlreadyBookmarked(landMarkID, type);
			
			defaultImageType = 1;
			if(alreadyBookMarked){
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
			}else{
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));
			}
			
			break;
		case KEY_ORIGIN_HR:
			type="hrpoi";
			alreadyBookMarked = storage.isAlreadyBookmarked(landMarkID, type);
			
			defaultImageType = 1;
			if(alreadyBookMarked){
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
			}else{
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));
			}
			
			tv_landmark_title.setText(getString(R.string.Title_JP));
			rLayout.setBackgroundResource(R.drawable.top_bar_jp);
			break;
		case KEY_ORIGIN_LR:
			type="lrpoi";
			alreadyBookMarked = storage.isAlreadyBookmarked(landMarkID, type);
			defaultImageType = 1;
			if(alreadyBookMarked){
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
			}else{
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));
			}
			tv_landmark_title.setText(getString(R.string.lightRail_main_title));
			rLayout.setBackgroundResource(R.color.lr_top_bar);
			
			break;
		// Attraction pages use dark icons on a coloured bar, show the description and the single
		// plan-journey button instead of set-from/set-to, and hide the ad banner.
		case KEY_ORIGIN_ATTRACTION:
			type="attraction";
			alreadyBookMarked = storage.isAlreadyBookmarked(landMarkID, type);
			
			defaultImageType = 4;
			iv_LandmarkImage.setImageResource(R.drawable.mtr_attraction_default);
			
			tv_landmark_title.setText(getString(R.string.attraction_detail));
			iv_Home.setImageResource(R.drawable.mtripad_topbar_icon_menu_gray);
			iv_share.setImageResource(R.drawable.mtr_topbar_icon_share_off_black);
			tv_landmark_title.setTextColor(getResources().getColor(R.color.notice_remarks_grey_text));
			
			if(alreadyBookMarked){
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
			}else{
				iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_black));
			}
			rLayout.setBackgroundResource(R.color.attr_top_bar);
			ll_set_from_to.setVisibility(View.GONE);
			ll_plan_journey.setVisibility(View.VISIBLE);
			rl_BannerContainer.setVisibility(View.GONE);
			tv_landmark_info.setVisibility(View.VISIBLE);
			break;
		}
		
		Button btn_set_from = (Button) findViewById(R.id.btn_set_from);
		Button btn_set_to = (Button) findViewById(R.id.btn_set_to);
		
		// Counts the distinct stations in fullPOIStation. More than one opens the station chooser
		// through goSetFromTo. Exactly one sets the journey origin directly to that station. Zero
		// does nothing. The switch logs a click only when mainFunction is Exit_Info.
		btn_set_from.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				switch (MTRLandmarkDetailPage.this.mainFunction) {
				case Exit_Info:
					FlurryHelper.logClickExitDetailSetFrom(landMark.getMTR_THREAD_ID(), landMark.getIS_SIGNAGE_YES_NO());
					break;
				}
				
				List<PointOfInterestStation> noRepeatPOIStation = PointOfInterestManager.getPOIStationListNoRepeat(fullPOIStation);
	        	if (noRepeatPOIStation.size() > 1) {
	        		goSetFromTo(SetType.SetFrom);
	        	} else if (noRepeatPOIStation.size() == 1) {
	        		//Jump to destination only if only one station 
	                SearchStation station = (SearchStation) noRepeatPOIStation.get(0).getStation();
	                SetFromToActivity.setFrom(MTRLandmarkDetailPage.this, landMark, station, origin);
	        	}
			}
		});
		// Same decision as set-from above, but it sets the landmark as the journey destination.
		btn_set_to.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				switch (MTRLandmarkDetailPage.this.mainFunction) {
				case Exit_Info:
					FlurryHelper.logClickExitDetailSetTo(landMark.getMTR_THREAD_ID(), landMark.getIS_SIGNAGE_YES_NO());
					break;
				}
				
				List<PointOfInterestStation> noRepeatPOIStation = PointOfInterestManager.getPOIStationListNoRepeat(fullPOIStation);
	        	if (noRepeatPOIStation.size() > 1) {
	        		goSetFromTo(SetType.SetTo);
	        	} else if (noRepeatPOIStation.size() == 1) {
	        		//Jump to destination only if only one station 
	                SearchStation station = (SearchStation) noRepeatPOIStation.get(0).getStation();
	                SetFromToActivity.setTo(MTRLandmarkDetailPage.this, landMark, station, origin);
	        	}
				
			}
		});
		
		Button btn_plan_journey = (Button) findViewById(R.id.btn_plan_journey);
		
		// Passes the station ID, exitStations (possibly null), the landmark and whether more than
		// one distinct station serves it. The receiving screen can then decide whether to offer a
		// station choice.
		btn_plan_journey.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MTRLandmarkDetailPage.this, AttractionSetJourneyActivity.class);
				intent.putExtra(AttractionSetJourneyActivity.INTENT_STATION_ID, stationID);
				intent.putExtra(AttractionSetJourneyActivity.INTENT_EXIT_STATIONS, exitStations);
				intent.putExtra(AttractionSetJourneyActivity.INTENT_LANDMARK, landMark);
				
				List<PointOfInterestStation> noRepeatPOIStation = PointOfInterestManager.getPOIStationListNoRepeat(fullPOIStation);
				if (noRepeatPOIStation.size() > 1) {
	        		intent.putExtra(AttractionSetJourneyActivity.INTENT_MORE_THAN_ONE_STATION, true);
				} else {
					intent.putExtra(AttractionSetJourneyActivity.INTENT_MORE_THAN_ONE_STATION, false);
				}
					
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
		});
		// Sharing requires a network connection; without one, a no-network dialog is shown unless
		// the activity is finishing. The light-rail origin adds no "start by" extra.
		iv_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Tools
						.isNetworkAvailable(MTRLandmarkDetailPage.this
								.getApplicationContext())) {
					Intent goShare = new Intent(MTRLandmarkDetailPage.this,
							SharingActivity.class);
					if (MTRLandmarkDetailPage.this.origin == KEY_ORIGIN_HR) {
						goShare.putExtra(MTRConstant.INTENT_KEY_START_BY,MTRConstant.StartBy.JP_POI_Detail);
					}else if(MTRLandmarkDetailPage.this.origin == KEY_ORIGIN_ATTRACTION){
						goShare.putExtra(MTRConstant.INTENT_KEY_START_BY,MTRConstant.StartBy.Attraction);
					}else if(MTRLandmarkDetailPage.this.origin == KEY_ORIGIN_DEFAULT){
						goShare.putExtra(MTRConstant.INTENT_KEY_START_BY,MTRConstant.StartBy.Exit_Detail);
					}
					goShare.putExtra("canShareFB", true);

					String fb_exit_use_sub_msg = "";
					String em_exit_use_sub_msg = getString(R.string.EM_Share_Exit_SubMSG)
							.replace("{attraction name}",
									Tools.getIsEng() ? landMark.getMTR_THREAD_SUBJECT_EN()
											: landMark.getMTR_THREAD_SUBJECT());
					// Builds one fragment per heavy-rail station. For example, Central with exits
					// A and B plus Admiralty with exit C give exit texts "A, B" and "C". The
					// Facebook fragments are joined with ", ", the email fragments with "or" plus
					// a newline in English, or "或" plus a newline otherwise.
					if (exitStations != null) {
						for (int l = 0; l < exitStations.size(); l++) {
							ExitStation exit = exitStations.get(l);

							String temp = "";
							for (int i = 0; i < exit.Exits.length; i++) {
								temp += exit.Exits[i];
								if (i < exit.Exits.length - 1)
									temp += ", ";
							}

							fb_exit_use_sub_msg += getString(R.string.FB_Share_Exit_Sub_Message)
									.replace("{station name}", exit.Station)
									.replace("{exit name}", temp);

							em_exit_use_sub_msg += getString(R.string.EM_Share_Exit_SubMSG2)
									.replace("{station name}", exit.Station)
									.replace("{exit name}", temp);

							if (l != exitStations.size() - 1) {
								fb_exit_use_sub_msg += ", ";
								em_exit_use_sub_msg += (Tools.getIsEng() ? "or\n"
										: "或\n");
							}
							
						}
					}
					
					fb_exit_use_sub_msg += "\n";
					em_exit_use_sub_msg += "\n";
					
					// Light-rail stations are listed by name in the current language,
					// comma-separated, and inserted as one extra sentence after the heavy-rail
					// part.
					if(lrStationIdList != null){
						String stationString="";
						for(int l=0 ; l<lrStationIdList.size(); l++){
							Pair<RailType, Integer> lrexit = lrStationIdList.get(l);
							LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(mContext, ""+String.valueOf(lrexit.second));
							stationString+=Tools.getIsEng() ? lrStationDAO.getStationEngName(): lrStationDAO.getStationCnName();
							
							if (l != lrStationIdList.size() - 1) {
								stationString+=(", ");
							}
						
						}
						
						fb_exit_use_sub_msg += getString(R.string.FB_Share_LR_Exit_Sub_Message)
								.replace("{station name}", stationString);
						em_exit_use_sub_msg += getString(R.string.EM_Share_LR_Exit_SubMSG2)
								.replace("{station name}", stationString);
					}
					
					// The email body is filled by replacing the {SubMSG} and {download.landing}
					// placeholders in the message template.
					String em_exit_use_msg = getString(R.string.EM_Share_Exit_Message)
							.replace("{SubMSG}", em_exit_use_sub_msg)
							.replace("{download.landing}",Tools.getDownLoadLink());

					goShare.putExtra("fb_isExit", true);
					goShare.putExtra("fb_fromStation", "");
					goShare.putExtra("fb_toStation", "");
					goShare.putExtra("fb_duration", "");
					goShare.putExtra(
							"fb_attractionName",
							Tools.getIsEng() ? landMark.getMTR_THREAD_SUBJECT_EN() : landMark.getMTR_THREAD_SUBJECT());
							
					
					goShare.putExtra("fb_exit_use_msg", fb_exit_use_sub_msg);
					goShare.putExtra("em_isExit", true);
					goShare.putExtra("em_jp_use_msg", "");
					goShare.putExtra("em_exit_use_msg", em_exit_use_msg);

					
					
					MTRLandmarkDetailPage.this.startActivity(goShare);
					MTRLandmarkDetailPage.this.overridePendingTransition(0, 0);
				} else {
					if (!MTRLandmarkDetailPage.this.isFinishing()) {
						Tools.getNoNetworkDialogBuilder(mContext).show();
					}
				}
			}
		});

		
		// Toggles the bookmark. It opens a fresh HistoryStorage each tap, because onPause and
		// saveHistory close the shared one. Adding stores the coordinates, photo URL and a
		// timestamp formatted as day, short month and 24-hour time in the English locale.
		iv_bkmark.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				storage = new HistoryStorage(MTRLandmarkDetailPage.this);
				if(!alreadyBookMarked){
					alreadyBookMarked = true;
					SimpleDateFormat formatter = new SimpleDateFormat(
							"dd MMM HH:mm", Locale.ENGLISH);
					String currentDateTimeString = formatter
							.format(new Date());
									
					storage.saveBookMark(
							stationID, landMarkID,
							landMark.getMTR_THREAD_SUBJECT_EN(),
							landMark.getMTR_THREAD_SUBJECT(),
							currentDateTimeString, true, type,
							landMark.getMTR_THREAD_MAP_X(),
							landMark.getMTR_THREAD_MAP_Y(),
							landMark.getPHOTO_URL());
					iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
					
					// Analytics differ by origin; a light-rail bookmark logs nothing.
					if (origin == KEY_ORIGIN_HR) {
						FlurryHelper.logAddBookmark("JP POI detail", landMark.getMTR_THREAD_ID(), null); 
					}
					if (origin == KEY_ORIGIN_DEFAULT) {
						FlurryHelper.logAddBookmark("Exit Info", landMark.getMTR_THREAD_ID(), null);
					}
					if (origin == KEY_ORIGIN_ATTRACTION) {
						Map<String, String> params = new HashMap<String, String>();
		                params.put("attraction", landMark.getMTR_THREAD_SUBJECT_EN());
		                UserTracker.getInstance().trackUserAction("Attraction Detail > Bookmark",params);
						FlurryHelper.logAddBookmark("Tourist Info", landMark.getMTR_THREAD_ID(), null);
					}
				}else{
					// Removing deletes by (landMarkID, type) and restores the unbookmarked icon in
					// the colour that matches the origin's top bar.
					alreadyBookMarked = false;
					if (origin == KEY_ORIGIN_ATTRACTION) {
						iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_black));
					}else{
						iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));
					}
					storage.deleteBookmark(
							landMarkID, type);				
				}
				// Refreshes the bookmark button's talkback text so it matches the new state.
				setUpContentDescription();
			}
		});

		
		
		// StationDetailinfo is a static cache. It is filled from the full station list only when
		// its first route slot is empty. The station-name and alias lookups used later on this
		// page depend on it.
		if (StationDetailinfo.Route[0]==null) {
			StationDetailinfo.setup(getApplicationContext(),
					Tools.getMTRDB(getApplicationContext())
							.allStationsByStationID());
		}

		// Get Attraction Category List
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		// onPostExecute indexes this list directly by the numeric attraction type ID, so inserting
		// the bookmark entry at position 0 is part of how that lookup lines up.
		attractionCategory = PointOfInterestManager.getInstance().getPOIAttractionType(dbMgr);
		// Add the bookmark category in front
		PointOfInterestAttractionTypeDAO poiAttType = new PointOfInterestAttractionTypeDAO();
		poiAttType.createBookmarkType(mContext);
		attractionCategory.add(0, poiAttType);
		
		
		// On API 11 and above the read runs on the thread pool; the older execute path is used
		// otherwise.
		if (Build.VERSION.SDK_INT >= 11)
			new ReadDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					landMarkID);
		else
			new ReadDBTask().execute(landMarkID);
		
		// Sets the initial talkback texts now; the landmark-dependent descriptions are added later
		// in onPostExecute and setupExitUI.
		setUpContentDescription();
	
	}
	
	private void getExitStationsWithLandmarkID(String landmarkID) {
		
		// Builds exitStations and lrStationIdList from the database. Heavy-rail exits are grouped
		// by station, and light-rail station IDs are collected in index-tool order.
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		List<PointOfInterestExitDAO> poiExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, landmarkID, RailType.RailTypeHR);
		
		List<Pair<RailType, Integer>> stationIdList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(dbMgr, landmarkID);
		
		if(stationIdList != null && stationIdList.size() > 0){
			int size = stationIdList.size();
			// The array is sized for every station linked to the landmark, but only light-rail
			// positions are filled; heavy-rail positions stay null.
			connectedStationsId = new String[size];
			int x=0;
			for(; x< size; x++){
				if(stationIdList.get(x).first==RailType.RailTypeLR){
					if(lrStationIdList == null) lrStationIdList = new ArrayList<Pair<RailType, Integer>>();
					lrStationIdList.add(stationIdList.get(x));
					connectedStationsId[x] = stationIdList.get(x).second.toString();
				}
			}
			
			if(lrStationIdList !=null) {
				List<LRStationDAO> tmpLRStationList = new ArrayList<LRStationDAO>();
				for(int i=0; i<lrStationIdList.size();i++)
				{
					LRStationDAO lrStation = LightRailManager.getInstance().getLRStationByID(this, String.valueOf(lrStationIdList.get(i).second));
					tmpLRStationList.add(lrStation);
				}
				// lrStationIdList is rebuilt afterwards from tmpLRStationList in that list's
				// order, so any reordering done by the index tool carries over to the ID list.
				IndexDisplayTool.buildIndexListChineseAndEng(getApplicationContext(), tmpLRStationList);
				lrStationIdList = new ArrayList<Pair<RailType, Integer>>();
				 for(int i=0;i<tmpLRStationList.size();i++)
				 {
					 lrStationIdList.add(new Pair<RailType, Integer>(RailType.RailTypeLR, Integer.parseInt((tmpLRStationList.get(i)).getStationID())));
				 }
				
			}
		}

		if(poiExitList != null && poiExitList.size() > 0){
			
			exitStations = new ArrayList<MTRLandmarkDetailPage.ExitStation>();
			
			String preStationId = "";
			ExitStation tmpExitStation = null;
			// Groups only consecutive rows with the same station ID. Rows (1,A),(1,B),(2,C) give
			// two entries, 1:[A,B] and 2:[C], while (1,A),(2,C),(1,D) give three.
			for (int i = 0; i< poiExitList.size() ; i++) {

				PointOfInterestExitDAO poiExit = poiExitList.get(i);
				String curStationId = poiExit.stationId;
				String exit = poiExit.exit;
				
				// Opens a new entry with the station name in the current language; the first row
				// always opens one because preStationId starts empty.
				if (!curStationId.equals(preStationId)) {
					//new station
					tmpExitStation = new ExitStation();
					tmpExitStation.ID = landmarkID;
					if(Tools.getIsEng()==true)
						tmpExitStation.Station = StationDetailinfo
								.getStationName_EN(curStationId);
					else
						tmpExitStation.Station = StationDetailinfo
								.getStationName_ZH(curStationId);
					tmpExitStation.Exits = new String[] { exit };
					exitStations.add(tmpExitStation);
				}else {
					//same station, exit+1
					String[] exitArr = Arrays.copyOf(tmpExitStation.Exits, tmpExitStation.Exits.length+1);
					exitArr[exitArr.length-1] = exit;
					tmpExitStation.Exits = exitArr;
				}
				
				preStationId = curStationId;

			}
			
			IndexDisplayTool.buildIndexListChineseAndEng(getApplicationContext(), exitStations);

			exitStationsName = new String[exitStations.size()];
			for (int i = 0; i < exitStations.size(); i++) {
			
				ExitStation exit = exitStations.get(i);
				if (exit.Exits.length > 0) {
					// Sorts exits in reverse string order; [A1, B, A2] becomes [B, A2, A1].
					Arrays.sort(exit.Exits, Collections.reverseOrder());
				}
				// exitStationsName keeps the same order as exitStations after the index tool has
				// run.
				exitStationsName[i] = exit.Station;
				LogUtil.Debug("MTRLandmarkDetailPage", "MTRLandmarkDetailPage getExitStationsWithLandmarkID exit.ID = " +exit.ID+ " exit.Station = "+exit.Station+" exit.Exits = "+exit.Exits);
			}
			LogUtil.Debug("MTRLandmarkDetailPage", "MTRLandmarkDetailPage end getExitStationsWithLandmarkID");
		}
		

	}

	
	
	private void setFromJP(int position) {

		// For the heavy-rail and default origins, it finds the entry whose station ID (mapped back
		// from its display name) equals stationID and uses that index instead of the one passed
		// in. It then records that station and landmark as the journey origin and opens the
		// journey planner with CLEAR_TOP. If no entry matches, the passed position is used.
		if ((origin == KEY_ORIGIN_HR || origin == KEY_ORIGIN_DEFAULT) && exitStations != null && position <= exitStations.size()) {
				
			for (int x = 0; x < exitStations.size(); x++) {
				String selectedStationID = StationDetailinfo
						.getStationIDByStationName(Tools.getIsEng(),
								exitStations.get(x).Station);
				if (selectedStationID.equals(stationID)) {
					position = x;
					break;
				}
			}
			Intent goJP = new Intent(MTRLandmarkDetailPage.this, JPMainPage.class);
			goJP.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ExitStation exitStation = exitStations.get(position);
			String selectedStationID = StationDetailinfo
					.getStationIDByStationName(Tools.getIsEng(),
							exitStation.Station);
			
			JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
			jpFTSMgr.setIsSetFrom(true);
			jpFTSMgr.setFromStationID(selectedStationID);
			jpFTSMgr.setFromLandMarkID(exitStation.ID);
			jpFTSMgr.setFromLandMarkName(landMark.getMTR_THREAD_SUBJECT_EN());
			jpFTSMgr.setFromLandMarkName_cn(landMark.getMTR_THREAD_SUBJECT());
			MTRLandmarkDetailPage.this.startActivity(goJP);
			MTRLandmarkDetailPage.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			
		}else if (origin == KEY_ORIGIN_LR && lrStationIdList!=null && position <= lrStationIdList.size()){
			
			for (int x = 0; x < lrStationIdList.size(); x++) {
				if (lrStationIdList.get(x).second==Integer.parseInt(stationID)) {
					position = x;
					break;
				}
			}
			String selectedStationID = "" + String.valueOf(lrStationIdList.get(position).second);
			JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
			jpFTSMgr.setLR_isLRFrom(true);
			jpFTSMgr.setLR_fromStationID(selectedStationID);
			jpFTSMgr.setLR_fromLandMarkID(landMark.getMTR_THREAD_ID());
			Intent intent = new Intent(this.getApplicationContext(), LightRailMainPageActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			MTRLandmarkDetailPage.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
		}
		 
	}

	private void setToJP(int position) {
		
		// Mirror of setFromJP: the same station selection, but it fills the destination fields of
		// JPFromToSelectedManager instead of the origin ones.
		if ((origin == KEY_ORIGIN_HR || origin == KEY_ORIGIN_DEFAULT) && exitStations != null && position <= exitStations.size()) {
			
			Intent goJP = new Intent(MTRLandmarkDetailPage.this, JPMainPage.class);
			for (int x = 0; x < exitStations.size(); x++) {
				String selectedStationID = StationDetailinfo
						.getStationIDByStationName(Tools.getIsEng(),
								exitStations.get(x).Station);
				if (selectedStationID.equals(stationID)) {
					position = x;
					break;
				}
			}
			goJP.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ExitStation exitStation = exitStations.get(position);
			String selectedStationID = StationDetailinfo
					.getStationIDByStationName(Tools.getIsEng(),
							exitStation.Station);
			
			JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
			jpFTSMgr.setIsSetTo(true);
			jpFTSMgr.setToStationID(selectedStationID);
			jpFTSMgr.setToLandMarkID(exitStation.ID);
			jpFTSMgr.setToLandMarkName(landMark.getMTR_THREAD_SUBJECT_EN());
			jpFTSMgr.setToLandMarkName_cn(landMark.getMTR_THREAD_SUBJECT());
			MTRLandmarkDetailPage.this.startActivity(goJP);
			MTRLandmarkDetailPage.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			
		}else if (origin == KEY_ORIGIN_LR && lrStationIdList!=null && position <= lrStationIdList.size()) {
			
			for (int x = 0; x < lrStationIdList.size(); x++) {
				if (lrStationIdList.get(x).second==Integer.parseInt(stationID)) {
					position = x;
					break;
				}
			}
			String selectedStationID = "" + String.valueOf(lrStationIdList.get(position).second);
			JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
			jpFTSMgr.setLR_isLRTo(true);
			jpFTSMgr.setLR_toStationID(selectedStationID);
			jpFTSMgr.setLR_toLandMarkID(landMark.getMTR_THREAD_ID());
			Intent intent = new Intent(this.getApplicationContext(), LightRailMainPageActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			MTRLandmarkDetailPage.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
		}
		
	}

	private void setUpExitIcon() {

		// Lays out one row per station: heavy-rail stations first, then light-rail ones. Row 0
		// reuses the static first row; each later row is inflated and appended to ll_exit.
		LinearLayout ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_exit);
		rl.setOnClickListener(null);
		int count=0;
		// count is the sum of whichever lists are non-null; for example, 2 heavy-rail stations and
		// 3 light-rail ones give 5 rows.
		if(exitStations!=null&&lrStationIdList!=null)
			count=exitStations.size()+lrStationIdList.size();
		else if(exitStations!=null&&lrStationIdList==null)
			count=exitStations.size();
		else if(lrStationIdList!=null)
			count=lrStationIdList.size();
		
		LogUtil.Info("MTRLandmarkDetailPage", "~~~~~~ count ="+count);
		
		for(int j=0; j<count; j++){
			LogUtil.Info("MTRLandmarkDetailPage", "~~~~~~ j ="+j);
			if (j > 0) {
				LayoutInflater inflat = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
				ViewGroup layout = (ViewGroup) inflat.inflate(
						R.layout.exit_landmark_deatil_cell, null);
				layout.setOnClickListener(null);
				
				// Heavy-rail rows show the station name; the remaining positions are light-rail
				// rows.
				if(exitStations!=null&&j<exitStations.size()){
					ExitStation exit = exitStations.get(j);

					((TextView) layout.findViewById(R.id.tv_exit_name))
							.setText(exit.Station);
					AccessibilityTool.setContentDescription((TextView) layout.findViewById(R.id.tv_exit_name), String.format(getString(R.string.talkback_exit_station), exit.Station), DescriptionType.NORMAL, mContext);
					
				}else{					
					if(firstLR)
					{
						((ImageView) layout.findViewById(R.id.imageView1)).setVisibility(View.VISIBLE);
						firstLR=false;
					}
					
					// Offsets j past the heavy-rail rows into lrStationIdList. With 2 heavy-rail
					// stations, row j=3 reads lrStationIdList index 1.
					int i=0;
					if(exitStations==null){
						i=0;						
					}else{
						i=exitStations.size();						
					}

					LRStationDAO selected=LightRailManager.getInstance().getLRStationByID(this, String.valueOf(lrStationIdList.get(j-i).second));
					((TextView) layout.findViewById(R.id.tv_exit_name)).setText(selected.getStationName());
					
				}
				
				// Light-rail rows have no exits, so they take the empty-array branch and hide the
				// exit text.
				String []strArray;
				if(exitStations!=null&&j<exitStations.size())
					strArray = exitStations.get(j).Exits;
				else
					strArray=new String[0];
				
				TextView tv_exit = (TextView) layout.findViewById(R.id.tv_exit);
				
				if (strArray.length == 0) {
					tv_exit.setVisibility(View.GONE);
				} else if (strArray.length == 1) {
					if (strArray[0].isEmpty()) {
						tv_exit.setVisibility(View.GONE);
						
					} else {
						tv_exit.setText(strArray[0]);
						AccessibilityTool.setContentDescription(tv_exit, String.format(getString(R.string.talkback_exit_info_exit), strArray[0]), DescriptionType.NORMAL, mContext);
					}
					
				} else if (strArray.length > 1 && strArray.length <= 4) {
					
					// Two to four exits are chained with LEFT_OF, each new badge placed left of
					// the previous one. strArray[0] therefore sits rightmost: [B, A2, A1] reads A1
					// A2 B from left to right. Empty exit strings are skipped.
					TextView curView = tv_exit;
					if (strArray[0].isEmpty()) {
						tv_exit.setVisibility(View.GONE);
					} else {
						tv_exit.setText(strArray[0]);
						AccessibilityTool.setContentDescription(tv_exit, String.format(getString(R.string.talkback_exit_info_exit), strArray[0]), DescriptionType.NORMAL, mContext);
					}
					
					
					for (int i = 1; i < strArray.length; i++) {
						if (strArray[i].isEmpty()) {
							continue;
						}
						
						TextView tv = new TextView(this);
						tv.setText(strArray[i]);
						AccessibilityTool.setContentDescription(tv, String.format(getString(R.string.talkback_exit_info_exit), strArray[i]), DescriptionType.NORMAL, mContext);
						tv.setId(i);
						tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
						tv.setGravity(Gravity.CENTER);
						tv.setTextColor(Color.parseColor("#FFFFFF"));
						tv.setTypeface(null, Typeface.BOLD);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.LEFT_OF, curView.getId());
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						params.setMargins(0, 0, (int)(12*screenDensity), 0);
						tv.setLayoutParams(params);
						layout.addView(tv);
						curView = tv;
					}
					
					
					
				} else { //more than 4

					// Above four exits: the first four are chained as above, the fifth goes into
					// tv_exit_new (found in the activity, not in this row), and the rest are
					// appended to the row with IDs offset by 10.
					TextView curView = tv_exit;
					
					if (strArray[0].isEmpty()) {
						curView.setVisibility(View.GONE);
					} else {
						curView.setText(strArray[0]);
						AccessibilityTool.setContentDescription(curView, String.format(getString(R.string.talkback_exit_info_exit), curView.getText().toString()), DescriptionType.NORMAL, mContext);
						
					}
					
					for (int i = 1; i < 4; i++) {
						if (strArray[i].isEmpty()) {
							continue;
						}
						
						TextView tv = new TextView(this);
						tv.setText(strArray[i]);
						AccessibilityTool.setContentDescription(tv, String.format(getString(R.string.talkback_exit_info_exit), strArray[i]), DescriptionType.NORMAL, mContext);
						tv.setId(i);
						tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
						tv.setGravity(Gravity.CENTER);
						tv.setTextColor(Color.parseColor("#FFFFFF"));
						tv.setTypeface(null, Typeface.BOLD);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.LEFT_OF, curView.getId());
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						params.setMargins(0, 0, (int)(12*screenDensity), 0);
						tv.setLayoutParams(params);
						layout.addView(tv);
						curView = tv;
					}
					
					TextView curView1 = (TextView) findViewById(R.id.tv_exit_new);
					if (strArray[4].isEmpty()) {
						curView1.setVisibility(View.GONE);
					} else {
						curView1.setText(strArray[4]);
						AccessibilityTool.setContentDescription(curView1, String.format(getString(R.string.talkback_exit_info_exit), curView1.getText().toString()), DescriptionType.NORMAL, mContext);
					}
					
					rl.setVisibility(View.VISIBLE);
					for (int i = 5; i < strArray.length; i++) {
						if (strArray[i].isEmpty()) {
							continue;
						}
						
						TextView tv = new TextView(this);
						tv.setText(strArray[i]);
						AccessibilityTool.setContentDescription(tv, String.format(getString(R.string.talkback_exit_info_exit), strArray[i]), DescriptionType.NORMAL, mContext);
						tv.setId(i + 10);
						tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
						tv.setGravity(Gravity.CENTER);
						tv.setTextColor(Color.parseColor("#FFFFFF"));
						tv.setTypeface(null, Typeface.BOLD);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));
						layout.addView(tv);
					}
				}
				
				ll_exit.addView(layout);

			} else {

				// Row 0 hides the single exit text and instead adds the two-per-row badge block
				// from genExitIcon, aligned right with dp-scaled margins.
				if(exitStations!=null&&j<exitStations.size()){
					String[] strArray = exitStations.get(j).Exits;
					
					tv_exit.setVisibility(View.GONE);
					
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rlp.setMargins(0, (int)(10*screenDensity), (int)(12*screenDensity), (int)(8*screenDensity));								
					
					// Arrays.asList is backed by the array, so this reverses the exit array stored
					// in exitStations in place: [B, A2, A1] becomes [A1, A2, B] and is laid out as
					// rows "A1 A2" and "B".
					Collections.reverse(Arrays.asList(strArray));							
					rl.addView(genExitIcon(strArray), rlp); 					
					
				}else{
					tv_exit.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onResume() {
		// Reopens the connection closed in onPause and recreates the storage object, which onPause
		// also closed.
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
		storage = new HistoryStorage(this);
		
		super.onResume();
		// While an accessibility service is running, the photo is disabled, so tapping it does not
		// open the full-image page.
		if (iv_LandmarkImage != null) {
			if (AccessibilityTool.checkIsRunning(mContext)) {
				iv_LandmarkImage.setEnabled(false);
			} else {
				iv_LandmarkImage.setEnabled(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops and releases the ad banner before the activity is torn down.
		if (cwv_Banner != null) {
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Closes the connection and storage opened in onCreate/onResume; onResume reopens both.
		PointOfInterestManager.getInstance().closeWelleNorDBConnection();
		super.onPause();
		if (storage != null)
			storage.close();
	}

	/**
	 * Loads the landmark and its exits in doInBackground, then renders them in onPostExecute. Data
	 * passes through fields, not through the result string, which is always null.
	 */
	public class ReadDBTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			LogUtil.Debug("MTRLandmarkDetailPage", "onPostExecute");
			
			// When the landmark is not found, the views are left as they are, the dialog is still
			// dismissed, and no history or logging happens. The distance call then gets an empty
			// list and returns immediately.
			if (landMark != null) {
				LogUtil.Debug("MTRLandmarkDetailPage", "landMark != null");
				
				switch (MTRLandmarkDetailPage.this.mainFunction) {
				case Exit_Info:
					FlurryHelper.logViewExitDetail(MTRLandmarkDetailPage.this.landMark.getMTR_THREAD_ID(), MTRLandmarkDetailPage.this.landMark.getIS_SIGNAGE_YES_NO());
					break;
				}

				if (Tools.getIsEng()) {
					tv_landmark_name.setText(landMark.getMTR_THREAD_SUBJECT_EN());
					tv_address.setText(landMark.getMTR_ADDR_EN());
				} else {
					tv_landmark_name.setText(landMark.getMTR_THREAD_SUBJECT());
					tv_address.setText(landMark.getMTR_THREAD_ADDR());
					
				}
				

				// Pre-fills the first row's name from heavy-rail data first, then light-rail. The
				// two descriptions below use this text before setupExitUI clears and refills the
				// first row.
				if(exitStations!=null)
					tv_exit_name.setText(exitStations.get(0).Station);
				
				else if(lrStationIdList!=null){		
						LRStationDAO selected=LightRailManager.getInstance().getLRStationByID(MTRLandmarkDetailPage.this, String.valueOf(lrStationIdList.get(0).second));
						tv_exit_name.setText(selected.getStationName());
						ImageView iv_path = (ImageView) findViewById(R.id.imageView1);
						iv_path.setImageDrawable(getResources().getDrawable(R.drawable.detail_form_icon_lr));
						firstLR=false;
				}	
				
				AccessibilityTool.setContentDescription(tv_address, String.format(getString(R.string.talkback_exit_location), tv_address.getText().toString()), DescriptionType.NORMAL, mContext);
				AccessibilityTool.setContentDescription(tv_exit_name, String.format(getString(R.string.talkback_exit_station), tv_exit_name.getText().toString()), DescriptionType.NORMAL, mContext);	

				LogUtil.Debug("MTRLandmarkDetailPage", "set up Exit Icon");
				// setupExitUI needs fullPOIStation, which doInBackground sets whenever landMark is
				// non-null.
				setupExitUI();

				String imgURL = landMark.getPHOTO_URL();
				LogUtil.Debug("MTRLandmarkDetailPage", "set up Image = "+imgURL+" iv_img_rect width = "+findViewById(R.id.iv_img_rect).getWidth());
				// Any non-zero attraction type switches to the attraction placeholder and type 4,
				// whatever the origin.
				if(!landMark.getATTRACTION_TYPE_ID().equals("0")){
					iv_LandmarkImage.setImageResource(R.drawable.mtr_attraction_default);
					defaultImageType = 4;
				}

				// Marks the photo as tappable and downloads it at four times the placeholder
				// rectangle's current width, showing the placeholder type chosen above.
				if (imgURL != null) {
					iv_LandmarkImage.setTag(true);

					Tools.DownloadImageTask imageDownloadTask =
							new Tools.DownloadImageTask(iv_LandmarkImage,
									defaultImageType,findViewById(R.id.iv_img_rect).getWidth()*4);

					if (Build.VERSION.SDK_INT >= 11)
						imageDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,landMark.getPHOTO_URL());
					else
						imageDownloadTask.execute(landMark.getPHOTO_URL());
				}
				
				Tools.getIsEng();
				// The address opens the map only when neither coordinate is the string "0.0".
				// Otherwise the address stays inert and its arrow is hidden.
				if(!landMark.getMTR_THREAD_MAP_X().equals("0.0") && !landMark.getMTR_THREAD_MAP_Y().equals("0.0"))  {
					
					ll_address.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Map taps are ignored while an accessibility service is running. The
							// map always gets this landmark's ID. The light-rail IDs are added
							// unless heavy-rail exits exist and the light-rail list is non-null
							// but empty.
							if (!AccessibilityTool.checkIsRunning(mContext)) {
								switch (MTRLandmarkDetailPage.this.mainFunction) {
								case Exit_Info:
									FlurryHelper.logClickExitDetailMap(landMark.getMTR_THREAD_ID(), landMark.getIS_SIGNAGE_YES_NO());
									break;
								}
								
								Intent goMap = new Intent(MTRLandmarkDetailPage.this, LandmarkMap.class);
								if(origin == KEY_ORIGIN_ATTRACTION){
									Map<String, String> params = new HashMap<String, String>();
					                params.put("attraction", landMark.getMTR_THREAD_SUBJECT_EN());
					                UserTracker.getInstance().trackUserAction("Attraction Detail > Address", params);
					                goMap.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Attraction);
								}else if(origin == KEY_ORIGIN_HR){
									FlurryHelper.logViewMap("JP POI detail");
									goMap.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_POI_Detail);
								}else{
									FlurryHelper.logViewMap("Exit detail");
									goMap.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Exit_Detail);
								}
								goMap.putExtra("stationID", "" + stationID);
								if(exitStations!=null&&exitStations.size()>0&&lrStationIdList!=null&&lrStationIdList.isEmpty())
								{
									String []temp={landMark.getMTR_THREAD_ID()};
									goMap.putExtra("landmarks", temp );
								}
								else if (exitStations==null&&lrStationIdList!=null&&lrStationIdList.size()>0) {
									String []temp={landMark.getMTR_THREAD_ID()};	
									goMap.putExtra("landmarks", temp );
									goMap.putExtra("lrStationID", connectedStationsId);
								}
								else {
									
									String []temp={landMark.getMTR_THREAD_ID()};
									goMap.putExtra("landmarks", temp );
									goMap.putExtra("lrStationID", connectedStationsId);
								}
								

								goMap.putExtra("canClick", false);
								goMap.putExtra("showPopup", true);
								
								startActivity(goMap);
							}
						}
					});
					// The category block is shown for non-default origins with a non-empty,
					// non-zero type. The category name is read from attractionCategory at the
					// parsed type ID, and the description and route text use the current language.
					if(origin != KEY_ORIGIN_DEFAULT && !TextUtils.isEmpty(landMark.getATTRACTION_TYPE_ID()) && !landMark.getATTRACTION_TYPE_ID().equals("0") ){
						rl_cat.setVisibility(View.VISIBLE);
						rl_cat.setBackgroundResource(R.drawable.detail_form_top);
						rl_exit.setBackgroundResource(R.drawable.detail_form_middle);
						
						tv_cat_name
								.setText(Tools
										.getIsEng() ? attractionCategory
										.get(Integer.parseInt(landMark
												.getATTRACTION_TYPE_ID()))
										.getATTRACTION_TYPE_EN()
										: attractionCategory
												.get(Integer.parseInt(landMark
														.getATTRACTION_TYPE_ID()))
														.getATTRACTION_TYPE());
						tv_landmark_info
								.setText(Tools
										.getIsEng() ? landMark
										.getATTRACTION_DESC_EN() : landMark
										.getATTRACTION_DESC());
						tv_route.setText(Tools.getIsEng() ? landMark
										.getDIRECTION_EN() : landMark.getDIRECTION());
						
						// An empty route hides the route row and makes the address the bottom of
						// the card. Otherwise the route row becomes the bottom and the address the
						// middle.
						if (""
								.equalsIgnoreCase((String) tv_route
										.getText())) {
							ll_route.setVisibility(View.GONE);
							ll_address.setBackgroundResource(R.drawable.detail_form_bottom);
						} else {
							rl_cat.setVisibility(View.VISIBLE);
							ll_route.setVisibility(View.VISIBLE);
							ll_address.setBackgroundResource(R.drawable.detail_form_middle);
							ll_route.setBackgroundResource(R.drawable.detail_form_bottom);
						}
					} else{
						
						rl_cat.setVisibility(View.GONE);
						ll_route.setVisibility(View.GONE);
					}

					
				} else {
					findViewById(R.id.iv_WebSite_arrow).setVisibility(View.GONE);
				}

			} else {
				landMark = null;
			}
			loadingDialog.dismiss();
			LogUtil.Debug("MTRLandmarkDetailPage", "end onPostExecute");
			
			// save history
			if (landMark != null)
				saveHistory();
			
			// Heavy-rail and light-rail exits are merged into one list so a single distance
			// request covers both.
			List<PointOfInterestExitDAO> fullPOIExitList = new ArrayList<PointOfInterestExitDAO>();
			if (hrPOIExitList != null)
				fullPOIExitList.addAll(hrPOIExitList);
			if (lrPOIExitList != null)
				fullPOIExitList.addAll(lrPOIExitList);
			
			// Call GetDistance API after fullPOIStation constructed
			if (enableExitStrategy)
			callGetDistanceAPI(landMark, fullPOIExitList);
			if (landMark != null)
				hockeyAppLogging();
			
		}

		@Override
		protected String doInBackground(String... keyword) {
			// The passed keyword is ignored; the lookup uses the landMarkID field.
			LogUtil.Debug("MTRLandmarkDetailPage", "MTRLandmarkDetailPage doInBackground landMarkID = "+landMarkID);
			
			DatabaseManager dbMgr = DatabaseManager.getInstance();
			landMark = PointOfInterestManager.getInstance().getPOIByID(dbMgr, landMarkID);
		
			if (landMark != null) {
				
				// Query Full Exit list
				
				switch (origin) {
				case KEY_ORIGIN_DEFAULT:
				case KEY_ORIGIN_ATTRACTION:
					hrPOIExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, landMark.getMTR_THREAD_ID(), RailType.RailTypeHR);
					hrPOIStation = PointOfInterestManager.getInstance().setupPOIStation(hrPOIExitList);
					break;
					
				case KEY_ORIGIN_HR:
				case KEY_ORIGIN_LR:
					hrPOIExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, landMark.getMTR_THREAD_ID(), RailType.RailTypeHR);
					lrPOIExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, landMark.getMTR_THREAD_ID(), RailType.RailTypeLR);
					hrPOIStation = PointOfInterestManager.getInstance().setupPOIStation(hrPOIExitList);
					lrPOIStation = PointOfInterestManager.getInstance().setupPOIStation(lrPOIExitList);
					break;
				}
				
				// Merges and orders the two station lists; for the default and attraction origins
				// the light-rail argument is null.
				fullPOIStation = PointOfInterestManager.getInstance().sortPOIStationList4ExitInfo(hrPOIStation, lrPOIStation);
				
			}
			return null;

		}
	}

	private void saveHistory() {
		// Save History
		try {
			// Any earlier storage is closed first; a failure is only logged, so saving still
			// continues with a new instance.
			storage.close();
		} catch (Exception e) {
			Log.e("MTRLandmarkDetailPage", "MTRLandmarkDetailPage", e);
		}
		storage = new HistoryStorage(this);
		SimpleDateFormat formatter = new SimpleDateFormat(
				"dd MMM HH:mm", Locale.ENGLISH);
		String currentDateTimeString = formatter.format(new Date());
		alreadyStoreed = storage.isAlreadyInHistory(
				landMarkID, type);
		
		
		// A first visit is saved with the first flag false. A repeat visit deletes the old entry
		// and saves a new one with that flag true and the current timestamp. The storage is closed
		// at the end, so later users must create a new one.
		if (!alreadyStoreed) {
			storage.saveHistory(
					stationID, landMarkID,
					landMark.getMTR_THREAD_SUBJECT_EN(),
					landMark.getMTR_THREAD_SUBJECT(),
					currentDateTimeString, false, true, type,
					landMark.getMTR_THREAD_MAP_X(),
					landMark.getMTR_THREAD_MAP_Y(),
					landMark.getPHOTO_URL());
		} else {
			storage.deleteHistory(
					landMarkID, type);
			storage.saveHistory(
					stationID, landMarkID,
					landMark.getMTR_THREAD_SUBJECT_EN(),
					landMark.getMTR_THREAD_SUBJECT(),
					currentDateTimeString, true, true, type,
					landMark.getMTR_THREAD_MAP_X(),
					landMark.getMTR_THREAD_MAP_Y(),
					landMark.getPHOTO_URL());
		}
		storage.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes with the reverse slide animation; the key event is still passed to the
		// superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_out_parent,
					R.anim.push_right_out);
		}

		return super.onKeyDown(keyCode, event);
	}


	private void setUpContentDescription() {
		// Sets talkback text for the top-bar buttons. The bookmark wording follows
		// alreadyBookMarked, so this runs after each toggle as well as on creation.
		AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), DescriptionType.NORMAL, mContext);
		
		if (alreadyBookMarked) {
			AccessibilityTool.setContentDescription(findViewById(R.id.iv_bkmark), getString(R.string.talkback_search_jp_add_bookmark_btn_remove), DescriptionType.NORMAL, mContext);
		} else {
			AccessibilityTool.setContentDescription(findViewById(R.id.iv_bkmark), getString(R.string.talkback_search_jp_add_bookmark_btn_add), DescriptionType.NORMAL, mContext);
		}
		
		AccessibilityTool.setContentDescription(findViewById(R.id.iv_share), getString(R.string.talkback_three_panel_share_button), DescriptionType.NORMAL, mContext);
		
		AccessibilityTool.emptyAccessibility(findViewById(R.id.scrollview));
		AccessibilityTool.setContentDescription(tv_Report_problem, getString(R.string.talkback_report_a_problem_button), DescriptionType.NORMAL, mContext);
		
		
		// The title and action-button descriptions depend on origin. Only attraction pages
		// describe the plan-journey button, and light-rail pages use light-rail wording for
		// set-from/set-to.
		if (origin == KEY_ORIGIN_ATTRACTION) {
			AccessibilityTool.setContentDescription(tv_landmark_title, getString(R.string.attraction_detail), DescriptionType.HEADING, mContext);
			AccessibilityTool.setContentDescription(R.id.btn_plan_journey, getString(R.string.Button_plan_journey), DescriptionType.BUTTON, mContext);
		}else if(origin == KEY_ORIGIN_HR) {
			AccessibilityTool.setContentDescription(tv_landmark_title, getString(R.string.Title_JP), DescriptionType.HEADING, mContext);
			AccessibilityTool.setContentDescription(R.id.btn_set_from,getString(R.string.talkback_exit_info_set_from_btn), DescriptionType.NORMAL, mContext);
			AccessibilityTool.setContentDescription(R.id.btn_set_to,getString(R.string.talkback_exit_info_set_to_btn), DescriptionType.NORMAL, mContext);
		}else if (origin == KEY_ORIGIN_LR) {
			AccessibilityTool.setContentDescription(tv_landmark_title, getString(R.string.lightRail_main_title), DescriptionType.HEADING, mContext);
			AccessibilityTool.setContentDescription(R.id.btn_set_from,getString(R.string.talkback_exit_info_lr_set_from_btn), DescriptionType.NORMAL, mContext);
			AccessibilityTool.setContentDescription(R.id.btn_set_to,getString(R.string.talkback_exit_info_lr_set_to_btn), DescriptionType.NORMAL, mContext);
		} else {
			AccessibilityTool.setContentDescription(tv_landmark_title, getString(R.string.talkback_exit_info_title), DescriptionType.NORMAL, mContext);
			AccessibilityTool.setContentDescription(R.id.btn_set_from,getString(R.string.talkback_exit_info_set_from_btn), DescriptionType.NORMAL, mContext);
			AccessibilityTool.setContentDescription(R.id.btn_set_to,getString(R.string.talkback_exit_info_set_to_btn), DescriptionType.NORMAL, mContext);
		}
		
		// The photo is excluded from accessibility focus every time descriptions are refreshed.
		disableAccessibility();
	}
	
	private void disableAccessibility() {
		AccessibilityTool.disableAccessibility(iv_LandmarkImage, true);
	}
	

	/**
	 * One heavy-rail station with its exits. It is Serializable so the list can be passed as an
	 * intent extra to the journey screen, and it implements IndexDisplay for the index tool.
	 */
	public static class ExitStation implements IndexDisplay, Serializable {

		private static final long serialVersionUID = -5423300089887722278L;
		public String ID;
		public String Station;
		public String Exits[];

		@Override
		public String getFirstCharIndex() {			
			// Returns the whole Station string, or an empty string when Station is null or empty.
			return Station != null && Station.length() > 0 ? Station.substring(0) : "";
		}
		
		@Override
		public String getValueToBeSort() {		
			// The sort key is the station name, with null treated as empty.
			return Station != null ? Station : "";
		}

	}


	// Generate exit icons, two per row
	public RelativeLayout genExitIcon(String[] strArray) {
		
		// Builds a block of exit badges two per row, each row aligned right and placed below the
		// previous row. Rows get IDs i+100 and badges IDs i+10, so the BELOW rules can refer to
		// earlier rows.
		RelativeLayout rl = new RelativeLayout(this);
		LinearLayout lastRow = null;
		int maxNumOfCol = 2;
		
		for (int i= 0; i < strArray.length; i++) {							
			// An empty exit is skipped only when it would start a row.
			if (strArray[i].isEmpty()) continue;
						
			LinearLayout ll_row = new LinearLayout(this);	
			ll_row.setOrientation(LinearLayout.HORIZONTAL);
			ll_row.setId(i+100);	
					
			for (int k = 0; k < maxNumOfCol; k++ ) {
							
				// At k=1 this moves i to the second badge of the row, and the outer loop's i++
				// then starts the next row. For [A1, A2, B], the rows are "A1 A2" and "B", and i
				// ends past the array.
				i += k;
				if (i <= strArray.length-1) {
					TextView tv = new TextView(this);
					tv.setText(strArray[i]);
					AccessibilityTool.setContentDescription(tv, String.format(getString(R.string.talkback_exit_info_exit), strArray[i]), DescriptionType.NORMAL, mContext);
					tv.setId(i+10);
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(Color.parseColor("#FFFFFF"));
					tv.setTypeface(null, Typeface.BOLD);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// Only the second badge in a row gets an 8 dp left margin.
					if (k != 0)
						params.setMargins((int)(8*screenDensity), 0, 0, 0);
					tv.setLayoutParams(params); 						
					ll_row.addView(tv);
				 					
				}		
				
			}
			
			RelativeLayout.LayoutParams row_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			row_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			if (lastRow != null)
				row_params.addRule(RelativeLayout.BELOW, lastRow.getId());
			
			rl.addView(ll_row, row_params);
			lastRow = ll_row;
			
		}
		return rl;
		
	}

	public void setupExitUI() {

		
		// Clears the first row and removes all extra rows before rebuilding, so this can run again
		// after the distance reply without leaving duplicate rows.
		RelativeLayout rl_firstExit = (RelativeLayout)findViewById(R.id.rl_exit);
		LinearLayout ll_exits = (LinearLayout)findViewById(R.id.ll_exit);
		RelativeLayout rl_exit_new = (RelativeLayout) findViewById(R.id.rl_exit_new);
		tv_exit_name.setText("");
		tv_exit.setText("");
		imageView1.setImageDrawable(null);
		rl_exit_new.removeAllViews();
		ll_exits.removeAllViews();
		
		
		LayoutInflater inflat = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		String preStationId = "";
		String preIsLightRail ="";
		Class lastClassType = null;
		List<String> lrStationId = new ArrayList<String>();
		// One row per fullPOIStation entry. Entry 0 fills the static first row; later entries
		// inflate a cell and append it to ll_exit.
		for (int i = 0; i < fullPOIStation.size(); i++) {
			
			PointOfInterestStation poiStation = fullPOIStation.get(i);

			IndexDisplay station = poiStation.getStation();
			PointOfInterestExitDAO poiExit = poiStation.getPoiExit();
			String stationId = poiExit.stationId;
			String isLightRail = poiExit.isLightRail;
			Class classType = null; 

			ViewGroup v_exit;
			ImageView iv_exitIcon;
			TextView tv_stationName;
			TextView tv_exit;
			TextView tv_distance;
			ImageView iv_path;
			
			// Remembers the rail class so the next entry can tell whether it continues the same
			// rail type.
			if(station instanceof StationDAO)
				classType = StationDAO.class;
			else if(station instanceof LRStationDAO)
				classType = LRStationDAO.class;
			
			if (i == 0) {
				v_exit = rl_firstExit;
				iv_exitIcon = imageView1;
				tv_stationName = tv_exit_name;
				tv_exit = this.tv_exit;
				tv_distance = this.tv_distance;
				iv_path = this.iv_path;
				
			}else {
				v_exit = (ViewGroup) inflat.inflate(R.layout.cell_poi_detail_station_exit, null);
				iv_exitIcon = (ImageView)v_exit.findViewById(R.id.iv_exitIcon);
				tv_stationName = (TextView)v_exit.findViewById(R.id.tv_stationName);
				tv_exit = (TextView)v_exit.findViewById(R.id.tv_exit);
				tv_distance = (TextView)v_exit.findViewById(R.id.tv_distance);
				iv_path = (ImageView)v_exit.findViewById(R.id.iv_path);
				ImageView view = (ImageView)v_exit.findViewById(R.id.border_line);
				ll_exits.addView(v_exit);

			}
			
			//Set value begin
			if (lastClassType != null && lastClassType.isInstance(station)) {
				iv_exitIcon.setImageDrawable(null);
			}else{
				if (station instanceof StationDAO) {
					iv_exitIcon.setImageResource(R.drawable.detail_form_icon_exit);
				}else if (station instanceof LRStationDAO) {
					iv_exitIcon.setImageResource(R.drawable.detail_form_icon_lr);
				}
			}
			
			// The station name is shown when the station ID or the light-rail flag differs from
			// the previous row; otherwise the name is blanked so grouped exits read as one
			// station.
			if(!stationId.equals(preStationId) ||(stationId.equals(preStationId) && !isLightRail.equals(preIsLightRail))){
				tv_stationName.setText(station.getValueToBeSort());
				if (station instanceof LRStationDAO) {
					lrStationId.add(stationId);
				}else {
					// Heavy-rail names are also collected as aliases for analytics; light-rail IDs
					// go to connectedStationsId at the end.
					StationDAO exitStat = StationDetailinfo.getStationData(""+stationId);
					StationsName_For_Hocky.append(exitStat.getStationALIAS());
					StationsName_For_Hocky.append(",");
				}
				
			}else{
				tv_stationName.setText("");
			}
			
			String exitStr="";
			String distanceStr="";
			// A missing exit keeps its space (INVISIBLE), so rows stay aligned, while a missing
			// distance removes the distance view (GONE).
			if (TextUtils.isEmpty(poiExit.exit)) {
				tv_exit.setVisibility(View.INVISIBLE);
			}else {
				tv_exit.setVisibility(View.VISIBLE);
				exitStr = poiExit.exit;
				tv_exit.setText(exitStr);
			}
			
			
			if (poiExit.googleDistance == null) {
				tv_distance.setVisibility(View.GONE);
				tv_distance.setText("");
			}else {
				tv_distance.setVisibility(View.VISIBLE);
				distanceStr = poiExit.googleDistance.getDistanceText();
				tv_distance.setText(distanceStr);
			}
			
			//Add content description
			String vi = tv_stationName.getText().toString()
					+ ", " + exitStr
					+ ", " + distanceStr;
			// Talkback reads the row as "name, exit, distance", with empty parts left blank.
			AccessibilityTool.setContentDescription(v_exit, vi, DescriptionType.NORMAL, mContext);
			
			if (enableExitStrategy) {
				iv_path.setVisibility(View.VISIBLE);
				ll_exitDistanceRemark.setVisibility(View.VISIBLE);
			}else {
				iv_path.setVisibility(View.GONE);
				ll_exitDistanceRemark.setVisibility(View.GONE);
			}
			
			// Opens the walking-path map for this row's station and exit, unless an accessibility
			// service is running. Without a network connection, an error dialog appears instead.
			// The rail type is light rail only when the exit's flag equals DB_CONSTANT_TRUE.
			iv_path.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (!AccessibilityTool.checkIsRunning(mContext)) {
						if (!Tools.isNetworkAvailable(MTRLandmarkDetailPage.this.getApplicationContext())) {
							Tools.showDialog(MTRLandmarkDetailPage.this,
									getResources().getString(R.string.err_no_network_map_cant_use),
									getResources().getString(R.string.Button_OK),
									null, null, null);
						}else {
							Intent intent = new Intent(MTRLandmarkDetailPage.this.getApplicationContext(), GoogleMapPathActivity.class);
							intent.putExtra("intent_key_station_id", poiStation.getPoiExit().stationId);
							intent.putExtra("intent_key_poi_id", landMarkID);
							intent.putExtra("intent_key_selected_exit", poiStation.getPoiExit().exit);
							if (poiStation.getPoiExit().isLightRail.equals(PointOfInterestManager.DB_CONSTANT_TRUE)) {
								intent.putExtra("intent_key_rail_type", RailType.RailTypeLR);
							}else {
								intent.putExtra("intent_key_rail_type", RailType.RailTypeHR);
							}
							intent.putExtra("intent_key_path_direction",pathDirection);
							intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Exit_Detail);
							intent.putExtra("intent_enable_first_popup", false);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
							MTRLandmarkDetailPage.this.startActivity(intent);
						}
						
					}
				}
			});
			
			//Set node value for comparing
			preStationId = stationId;
			preIsLightRail = isLightRail;
			lastClassType = classType;
			
		}
		
		// Only light-rail stations that were actually shown go to the map extra; none gives null.
		if(lrStationId.size()==0)
			connectedStationsId = null;
		else
			connectedStationsId = lrStationId.toArray(new String[lrStationId.size()]);
		
	}

	/**
	 * Fetches the Google distance between the current PointOfInterest and its exits asynchronously.
	 * @param poi - current PointOfInterest
	 * @param poiExitList - Exit that connect to the PointOfInterest 
	 */
	public void callGetDistanceAPI(PointOfInterestDAO poi , List<PointOfInterestExitDAO> poiExitList){

		// No request is sent when there are no exits, which includes the case of a landmark that
		// was not found.
		if (poiExitList == null || poiExitList.size()==0) {
			return;
		}
		
		JSONObject value = GoogleNetworkManager.getInstance().buildGetDistanceParam(poi, poiExitList);

		// The reply arrives asynchronously through Volley's listener callbacks.
		GoogleNetworkManager.getInstance().getDistance(value, 
				
				new Listener<List<GoogleDistance>>() {

					@Override
					public void onResponse(List<GoogleDistance> distances) {

						// The reply is ignored once the activity is finishing. Otherwise the
						// distances are attached to both station lists, the lists are merged and
						// sorted again, and the rows are rebuilt.
						if (MTRLandmarkDetailPage.this != null
								&& !MTRLandmarkDetailPage.this.isFinishing()) {

							if (distances != null) {
								PointOfInterestManager.setupDistanceForStationList(hrPOIStation, distances);
								PointOfInterestManager.setupDistanceForStationList(lrPOIStation, distances);
								
								fullPOIStation = PointOfInterestManager.getInstance().sortPOIStationList4ExitInfo(hrPOIStation, lrPOIStation);
								setupExitUI();
							}
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged; the rows stay without distances.
						Log.d("MTRLandmarkDetailPage", "msg = "+error.getMessage());
					}
				});
	}
	
	public void goSetFromTo(SetType setType) {

		// Opens the station chooser for the multi-station case and passes the POI ID, origin and
		// whether a start or end is being chosen.
		Intent intent = new Intent(getApplicationContext(), SetFromToActivity.class);
		intent.putExtra("intent_key_poi_id", landMarkID);
		intent.putExtra(MTRLandmarkDetailPage.KEY_ORIGIN, origin);
		intent.putExtra("intent_key_set_type", setType);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void hockeyAppLogging() {
		HashMap<String, String> eventProperties = HockeyAppLogManager
				.getInstance().getProperties();
		// Re-reads stationID and uses a local origin read from the KEY_HOCKY extra, which hides
		// the field of the same name.
		stationID = getIntent().getExtras().getString(key_stationID, "");
		int origin = getIntent().getExtras().getInt(KEY_HOCKY, KEY_HOCKY_EXIT);
		
		// Heavy-rail and exit sources add a trigger and the station alias; any other source value
		// adds neither.
		if(origin==KEY_HOCKY_HR) {
			Log.e("MTRLandmarkDetailPage", "===KEY_ORIGIN_HR===");
			eventProperties.put("Trigger", "HR");
			eventProperties.put("Station",
					StationDetailinfo.getStationALIASByStationID(Tools
							.handleDuplicatedStationIDHkKlnTy(stationID)));
			
		} else if(origin == KEY_HOCKY_EXIT) {
			Log.e("MTRLandmarkDetailPage", "===KEY_ORIGIN_DEFAULT===");
			eventProperties.put("Trigger", "EXIT");
			if(stationID!=null)
				eventProperties.put("Station", StationDetailinfo.getStationALIASByStationID(Tools.handleDuplicatedStationIDHkKlnTy(stationID)));
		}
				eventProperties.put("Signage", landMark.getMTR_THREAD_SUBJECT_EN());
				// Drops the trailing comma, so "X,Y," becomes "X,Y"; an empty builder is left as
				// is.
				if(StationsName_For_Hocky.length()>0)
				StationsName_For_Hocky.setLength(StationsName_For_Hocky.length()-1);
				eventProperties.put("LinkStations", StationsName_For_Hocky.toString());
				
				HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.EXIT_INFO);
	}
}
