package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.LogUtil;
import Util.StaticTool;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.JP;
import com.cp.mtr.dao.JPIntchgSourceResult;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtr.http.MTRHttpController;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaRealTimeNewsPage;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.customScrollView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class JPSearchResultPage extends BaseLocationMapActivity {
	/**
	 * This is set from readDBThread on each search and shared by every instance of the page.
	 */
	private static boolean usingSPDB = false;

	JP searchResultJP = null;
	JPIntchgSourceResult searchResultJPIC;
	MTRDBController mtrdb;
	MTRHttpController mtrhttp;

	MTRConstant.StartBy startBy;
	String point1Locat;
	String point2Locat;

	Button btn_Block;

	CustomWebView cwv_Banner;
	CustomWebView cwv_ticket_Banner;
	ImageButton ib_MyLocat;

	String fromFLTStation;
	String toFLTStation;

	private String from_StationId;
	private String to_StationId;
	private boolean fromAELStation, toAELStation;
	private String strToZh;

	TextView tv_Title;
	TextView tv_FromStationName;
	TextView tv_ToStationName;
	TextView tv_STT_Text;
	TextView tv_STT_Value;
	TextView tv_STT_Mins;

	TextView tv_TitleFare;
	TextView tv_TitleBF;
	TextView tv_boardingSuggest;
	ImageView iv_Home;
	ImageView iv_Share;
	ImageView iv_AddBookmark;
	ImageView iv_boardingSuggest;

	ImageButton iv_BF_ShowAll;
	ImageButton iv_BF_Show_News;


	ProgressDialog loadingDialog;
	List<Disability[]> stationDisability;
	LinearLayout ll_JPSearchResult;

	customScrollView sv_test;

	View ic_BFPage;
	ListView lv_BF_Stations;

	View ic_FarePage;
	LinearLayout ll_Fare_List;
	Button btn_TAndC;

	View ic_FLTrain;

	View ic_GoogleMapPage;
	RelativeLayout rl_MapLayout;

	ArrayList<HashMap<String, String>> stationBFNeedData;

	/**
	 * True when the journey end is a landmark instead of a station. The share text then uses the
	 * landmark names.
	 */
	private boolean isSetFrom = false;
	private boolean isSetTo = false;

	private String fromLandMarkName = "";
	private String toLandMarkName = "";
	private String fromLandMarkName_cn = "";
	private String toLandMarkName_cn = "";
	private String fromLandMarkID = "";
	private String toLandMarkID = "";

	/**
	 * This defaults to true and is overridden only by the intent key read in onCreate.
	 */
	boolean enableBoardingSuggest = true;

	private boolean enableExitStrategy = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both policies only log violations. They are installed before super.onCreate, so the
		// whole setup is checked.
		if (Build.VERSION.SDK_INT > 9) {
			if(!AppConfig.ENABLE_FAM_MODE && !AppConfig.IS_PRODUCTION ) // debug builds only
			{
				StrictMode.ThreadPolicy policy =
						new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
				StrictMode.setThreadPolicy(policy);
				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
			}
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.jp_resultpage);

		strToZh = getResources().getString(R.string.jp_interchage_to);

		tv_Title = (TextView) findViewById(R.id.tv_Title);

		tv_FromStationName = (TextView) findViewById(R.id.tv_FromStationName);
		tv_ToStationName = (TextView) findViewById(R.id.tv_ToStationName);

		tv_STT_Text = (TextView) findViewById(R.id.tv_STT_Text);
		tv_STT_Value = (TextView) findViewById(R.id.tv_STT_Value);
		tv_STT_Mins = (TextView) findViewById(R.id.tv_STT_Mins);

		iv_AddBookmark = (ImageView) findViewById(R.id.iv_AddBookmark);
		iv_Share = (ImageView) findViewById(R.id.iv_Share);
		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
		cwv_ticket_Banner = (CustomWebView) findViewById(R.id.cwv_ticket_Banner);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = getResources().getDisplayMetrics().density;
		float dpWidth = displayMetrics.widthPixels / density;
		// wide, high-resolution phones get the longer banner
		if (dpWidth >= 360f && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this))
		{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if (lp != null) {
				lp.width = (int) (getResources().getDimension(R.dimen.ad_banner_width_longer_size));
				cwv_Banner.setLayoutParams(lp);
			}
			RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if (lp2 != null) {
				lp2.width = (int) (getResources().getDimension(R.dimen.ad_banner_width_longer_size));
				rl_Banner.setLayoutParams(lp2);
			}
			rl_Banner
					.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
			// The long ad zone matches the widened banner. The normal zone is used with the
			// default width.
			cwv_Banner.setupAsAdBanner(mContext,
					getResources().getInteger(R.integer.ads_zone_journey_planner_long_size));
		} else {
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_journey_planner));
		}
		
		Context context_app=this.getApplicationContext();
		// Station names must be loaded here, before the share handler below looks them up by ID.
		StationDetailinfo.setup(
				context_app,
				Tools.getMTRDB(context_app)
						.allStationsByStationID()
				);
		
		tv_boardingSuggest = (TextView) findViewById(R.id.tv_boardingSuggest);
		iv_boardingSuggest = (ImageView) findViewById(R.id.iv_boardingSuggest);
		// Any exception here, such as getExtras() returning null, drops into the fallback below.
		// None of the intent values are applied in that case.
		try {
			// read the journey from the launching intent's extras
			Bundle bundle = getIntent().getExtras();
			startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);

			// A missing start reason becomes Undefined, so later code never sees null.
			if (startBy == null) {
				startBy = MTRConstant.StartBy.Undefined;
			}
			// Boarding suggestions stay enabled unless the caller passes false.
			if (bundle.containsKey("key_enable_boarding_suggestion")) {
				enableBoardingSuggest = bundle.getBoolean("key_enable_boarding_suggestion");
			}
			from_StationId = bundle.getString("key_fromStationId");
			to_StationId = bundle.getString("key_toStationId");
			fromAELStation = bundle.getBoolean("key_from_AELStation");
			toAELStation = bundle.getBoolean("key_to_AELStation");

			isSetFrom = bundle.getBoolean("key_is_set_from");
			isSetTo = bundle.getBoolean("key_is_set_to");
			fromLandMarkID = bundle.getString("key_from_landmark_id");
			toLandMarkID = bundle.getString("key_to_landmark_id");

			fromLandMarkName = bundle.getString("key_from_landmark_name");
			toLandMarkName = bundle.getString("key_to_landmark_name");
			fromLandMarkName_cn = bundle.getString("key_from_landmark_name_cn");
			toLandMarkName_cn = bundle.getString("key_to_landmark_name_cn");
		} catch (Exception e) {
			// no usable extras: save the shared selection, or restore it from the saved copy
			System.out.println(e.toString());
			// If the shared selection holds both station IDs, it is saved to "JPResultTemp".
			// Otherwise it is restored from that copy and pushed back into the manager. Values
			// missing from the copy come back as "" or false.
			JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
			if (!TextUtils.isEmpty(jpFTSMgr.getFromStationID())
					&& !TextUtils.isEmpty(jpFTSMgr.getToStationID())) {

				// Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the copy is on disk
				// before the page goes on.
				SharedPreferences settings = getSharedPreferences("JPResultTemp", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("from_StationId", jpFTSMgr.getFromStationID());
				editor.putString("to_StationId", jpFTSMgr.getToStationID());
				editor.putBoolean("fromAELStation", jpFTSMgr.getIsFromAEL());
				editor.putBoolean("toAELStation", jpFTSMgr.getIsToAEL());

				editor.putBoolean("isSetFrom", jpFTSMgr.getIsSetFrom());
				editor.putBoolean("isSetTo", jpFTSMgr.getIsSetTo());
				editor.putString("fromLandMarkID", jpFTSMgr.getFromLandMarkID());
				editor.putString("toLandMarkID", jpFTSMgr.getToLandMarkID());
				editor.putString("fromLandMarkName", jpFTSMgr.getFromLandMarkName());
				editor.putString("toLandMarkName", jpFTSMgr.getToLandMarkName());
				editor.putString("fromLandMarkName_cn", jpFTSMgr.getFromLandMarkName_cn());
				editor.putString("toLandMarkName_cn", jpFTSMgr.getToLandMarkName_cn());

				editor.commit();
			} else {
				SharedPreferences sp = getSharedPreferences("JPResultTemp", 0);
				from_StationId = sp.getString("from_StationId", "");
				to_StationId = sp.getString("to_StationId", "");
				fromAELStation = sp.getBoolean("fromAELStation", false);
				toAELStation = sp.getBoolean("toAELStation", false);

				isSetFrom = sp.getBoolean("isSetFrom", false);
				isSetTo = sp.getBoolean("isSetTo", false);
				fromLandMarkID = sp.getString("fromLandMarkID", "");
				toLandMarkID = sp.getString("toLandMarkID", "");
				fromLandMarkName = sp.getString("fromLandMarkName", "");
				toLandMarkName = sp.getString("toLandMarkName", "");
				fromLandMarkName_cn = sp.getString("fromLandMarkName_cn", "");
				toLandMarkName_cn = sp.getString("toLandMarkName_cn", "");

				jpFTSMgr.setFromStationID(from_StationId);
				jpFTSMgr.setToStationID(to_StationId);
				jpFTSMgr.setIsFromAEL(fromAELStation);
				jpFTSMgr.setIsToAEL(toAELStation);

				jpFTSMgr.setIsSetFrom(isSetFrom);
				jpFTSMgr.setIsSetTo(isSetTo);
				jpFTSMgr.setFromLandMarkID(fromLandMarkID);
				jpFTSMgr.setToLandMarkID(toLandMarkID);
				jpFTSMgr.setFromLandMarkName(fromLandMarkName);
				jpFTSMgr.setToLandMarkName(toLandMarkName);
				jpFTSMgr.setFromLandMarkName_cn(fromLandMarkName_cn);
				jpFTSMgr.setToLandMarkName_cn(toLandMarkName_cn);
			}
			// Whichever branch ran, the fields are reloaded from the manager, so the page and the
			// shared selection end up with the same values.
			from_StationId = jpFTSMgr.getFromStationID();
			to_StationId = jpFTSMgr.getToStationID();
			fromAELStation = jpFTSMgr.getIsFromAEL();
			toAELStation = jpFTSMgr.getIsToAEL();

			isSetFrom = jpFTSMgr.getIsSetFrom();
			isSetTo = jpFTSMgr.getIsSetTo();
			fromLandMarkID = jpFTSMgr.getFromLandMarkID();
			toLandMarkID = jpFTSMgr.getToLandMarkID();
			fromLandMarkName = jpFTSMgr.getFromLandMarkName();
			toLandMarkName = jpFTSMgr.getToLandMarkName();
			fromLandMarkName_cn = jpFTSMgr.getFromLandMarkName_cn();
			toLandMarkName_cn = jpFTSMgr.getToLandMarkName_cn();
		}

		enableExitStrategy = AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy();
		
		Log.i("error", "Result error " + from_StationId);
		Log.i("error", "Result error " + to_StationId);
		Log.i("error", "Result error " + fromAELStation);
		Log.i("error", "Result error " + toAELStation);
		Log.i("error", "Result error " + isSetFrom);
		Log.i("error", "Result error " + isSetTo);
		Log.i("error", "JPSearchResultPage Result error fromLandMarkID = " + fromLandMarkID);
		Log.i("error", "JPSearchResultPage Result error toLandMarkID = " + toLandMarkID);
		Log.i("error", "Result error " + fromLandMarkName);
		Log.i("error", "Result error " + toLandMarkName);
		Log.i("error", "Result error " + fromLandMarkName_cn);
		Log.i("error", "Result error " + toLandMarkName_cn);

		// This thread binds the views and listeners, then sends message 1 once every view
		// reference in it has been assigned.
		Thread t = new Thread() {
			@Override
			public void run() {
				iv_Share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Tools.isNetworkAvailable(getApplicationContext())) {
							Intent goShare = new Intent(JPSearchResultPage.this, SharingActivity.class);
							goShare.putExtra("canShareFB", true);
							goShare.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_Result);

							String icText = "";

							// The interchange field is a "+"-separated list; the "+" is escaped
							// because split() takes a regex. For example, "12+34" becomes the two
							// names joined by ", ". "-" is used when there is no result or no
							// field.
							if (searchResultJP != null && searchResultJP.getChgstationid2() != null) {
								String[] ic_Route = searchResultJP.getChgstationid2().split("\\+");

								if (ic_Route.length > 0) {
									for (int i = 0; i < ic_Route.length; i++) {
										icText +=
												Tools.getIsEng() ? StationDetailinfo.getStationName_EN(ic_Route[i])
														: StationDetailinfo.getStationName_ZH(ic_Route[i]);
										if (i < ic_Route.length - 1) {
											icText += ", ";
										}
									}
								} else {
									icText = "-";
								}
							} else {
								icText = "-";
							}

							String fromStation;

							// A set landmark takes priority over the station. Its name is taken in
							// the current language.
							if (isSetFrom) {
								if (Tools.getIsEng()) {
									fromStation = fromLandMarkName;
								} else {
									fromStation = fromLandMarkName_cn;
								}
							} else {
								// In English a space separates the name from the station label. In
								// Chinese the label follows the name directly.
								fromStation =
										(Tools.getIsEng() ? (StationDetailinfo.getStationName_EN(from_StationId) + " ")
												: StationDetailinfo.getStationName_ZH(from_StationId))
												+ getString(R.string.Label_Share_Station);
							}

							String toStation;

							if (isSetTo) {
								if (Tools.getIsEng()) {
									toStation = toLandMarkName;
								} else {
									toStation = toLandMarkName_cn;
								}
								LogUtil.Debug("JPSearchResultPage","JPSearchResultPage toLandMarkName " + toLandMarkName);
							} else {
								toStation =
										(Tools.getIsEng() ? (StationDetailinfo.getStationName_EN(to_StationId) + " ")
												: StationDetailinfo.getStationName_ZH(to_StationId))
												+ getString(R.string.Label_Share_Station);
							}

							fromFLTStation = fromStation;
							toFLTStation = toStation;

							// Every placeholder in the resource is replaced here. Any placeholder
							// left unreplaced would appear literally in the shared text.
							String em_jp_use_sub_msg =
									getString(R.string.EM_Share_JP_SubMSG).replace("{from.station}", fromStation)
											.replace("{to.station}", toStation)
											.replace("{duration}", searchResultJP != null ? searchResultJP.getChg_time() : "-")
											.replace("{interchange.stations}", icText);

							String em_jp_use_msg =
									getString(R.string.EM_Share_JP_Message)
											.replace("{SubMSG}", em_jp_use_sub_msg)
											.replace("{download.landing}", Tools.getDownLoadLink());

							goShare.putExtra("fb_isExit", false);
							goShare.putExtra("fb_fromStation", fromStation);
							goShare.putExtra("fb_toStation", toStation);
							goShare.putExtra("fb_duration", searchResultJP != null ? searchResultJP.getChg_time() : "-");
							goShare.putExtra("fb_attractionName", "");
							goShare.putExtra("fb_exit_use_msg", "");

							goShare.putExtra("em_isExit", false);
							goShare.putExtra("em_jp_use_msg", em_jp_use_msg);
							goShare.putExtra("em_exit_use_msg", "");

							startActivity(goShare);
							overridePendingTransition(0, 0);
						} else {
							// No dialog is shown while the activity is finishing.
							if (!isFinishing()) {
								Tools.getNoNetworkDialogBuilder(mContext).show();
							}
						}
					}
				});

				iv_Home = (ImageView) findViewById(R.id.iv_Home);
				iv_Home.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent goHome = new Intent(JPSearchResultPage.this, MTRMobileMenu.class);
						goHome.putExtra("key_reset_center_view", true);
						// CLEAR_TOP returns to an existing menu instance instead of stacking a new
						// one.
						goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(goHome);
					}
				});

				sv_test = (customScrollView) findViewById(R.id.sv_test);
				ll_JPSearchResult = (LinearLayout) findViewById(R.id.ll_JPSearchResult);
				// Setting a listener, even a null one, makes the bar clickable, so taps on it do
				// not reach the views beneath.
				findViewById(R.id.ll_JPSearchResultTop).setOnClickListener(null);

				setupBottonBar();
				setupBFBar();

				btn_Block = (Button) findViewById(R.id.btn_Block);

				ic_FarePage = findViewById(R.id.ic_FarePage);
				tv_TitleFare = (TextView) findViewById(R.id.tv_TitleFare);
				btn_TAndC = (Button) ic_FarePage.findViewById(R.id.btn_TAndC);
				ll_Fare_List = (LinearLayout) findViewById(R.id.ll_Fare_List);

				ic_FLTrain = findViewById(R.id.ic_FLTrain);

				ic_BFPage = findViewById(R.id.ic_BFPage);
				ic_BFPage.findViewById(R.id.rl_TopBar).setOnClickListener(null);
				tv_TitleBF = (TextView) findViewById(R.id.tv_TitleBF);
				lv_BF_Stations = (ListView) findViewById(R.id.lv_BF_Stations);
				iv_BF_ShowAll = (ImageButton) findViewById(R.id.iv_BF_ShowAll);
				iv_BF_ShowAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						// This array belongs to the adapter and is changed in place. If any item
						// is closed, all items open; if every item is open, all close. For
						// example, [true, false, true] becomes all true and shows the hide-all
						// icon. An empty array leaves willSet false.
						boolean[] isOpened =
								((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
						boolean willSet = false;

						// expand all unless every item is already open
						for (int i = 0; i < isOpened.length; i++) {
							if (isOpened[i] == false) {
								willSet = true;
								break;
							}
						}

						for (int i = 0; i < isOpened.length; i++) {
							isOpened[i] = willSet;
						}

						if (willSet) {
							iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_hideall);
							AccessibilityTool.setContentDescription(iv_BF_ShowAll,
									getString(R.string.tablkback_jp_button_for_details_collapse),
									AccessibilityTool.DescriptionType.NORMAL, mContext,
									AccessibilityTool.SpecialFormatCase.OR);
						} else {
							iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_showall);
							AccessibilityTool.setContentDescription(iv_BF_ShowAll,
									getString(R.string.tablkback_jp_button_for_details_expand),
									AccessibilityTool.DescriptionType.NORMAL, mContext,
									AccessibilityTool.SpecialFormatCase.OR);
						}

						((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
						(
								(JPSearchResultPage.LorveLiaAdapter) lv_BF_Stations.getAdapter())
								.notifyDataSetChanged();
					}
				});

				iv_BF_Show_News = (ImageButton) findViewById(R.id.iv_BF_Show_News);
				iv_BF_Show_News.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LorveLiaRealTimeHelper.getInstance();
						LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
						// A null or empty news set shows a dialog instead of opening the news
						// page. Its OK button does nothing beyond closing the dialog.
						if (bf_News == null || bf_News.getCount() == 0) {
							AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
							myAlertDialog.setTitle(R.string.app_name);
							myAlertDialog.setMessage(R.string.Label_bf_detailpage_No_News);

							DialogInterface.OnClickListener OkClick =
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									};
							myAlertDialog.setNeutralButton(R.string.Button_bf_detailpage_No_News_OK,
									OkClick);

							myAlertDialog.show();
						} else {
							Intent intent =
									new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
							Bundle bundle = new Bundle();
							// The margin is passed as a string, not a number.
							bundle.putString("key_LorveLia_top_bar_margin", "2");
							// This is the list filled by readDBThread. If the button is pressed
							// before that thread runs, the list is still null.
							intent.putExtra("key_LorveLia_stationIds", stationBFNeedData);
							intent.putExtras(bundle);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
						}
					}
				});

				ic_GoogleMapPage = findViewById(R.id.ic_GoogleMapPage);

				rl_MapLayout = (RelativeLayout) findViewById(R.id.rl_MapLayout);
				ib_MyLocat = (ImageButton) findViewById(R.id.ib_MyLocat);

				readDBHandler.sendEmptyMessage(1);
			}
		};

		t.start();
		loadingDialog =
				ProgressDialog.show(JPSearchResultPage.this, "", getResources().getText(R.string.Loading),
						true);

		// Both controllers must be assigned before readDBThread starts, because that thread uses
		// them straight away.
		mtrdb = Tools.getMTRDB(getApplicationContext());
		mtrhttp = MTRHttpController.shareInstance(getApplicationContext());

		Thread readDBThread = new Thread() {
			public void run() {

				// This flag is static, so it is shared by every instance of this page and
				// rewritten on each search.
				usingSPDB = mtrdb.checkJPUseSPDB();

				// The lists are created fresh on each search, so the data from one journey does
				// not carry over into the next.
				stationDisability = new ArrayList<Disability[]>();
				stationBFNeedData = new ArrayList<HashMap<String, String>>();
				// These exact from/to pairs skip the ID rewriting below and build the route map
				// from the IDs as given. Both are still passed unchanged to JPlanner.
				if ((from_StationId.equals("44") || from_StationId.equals("39")) && to_StationId.equals("1")
						|| (from_StationId.equals("1") && (to_StationId.equals("44") || to_StationId
						.equals("39")))
						|| (from_StationId.equals("80") && to_StationId.equals("3"))
						|| (from_StationId.equals("3") && to_StationId.equals("80"))) {
					List<String> from_to_StationIds =
							Arrays.asList(new String[] { from_StationId, to_StationId });
					setupRouteMapData(from_to_StationIds);
				} else {
					// stations with two IDs: pick the one matching the other end of the journey
					if (from_StationId.equals("44") || from_StationId.equals("39")) {
						if (to_StationId.equals("47") || to_StationId.equals("56")) {
							from_StationId = "44";
						} else {
							from_StationId = "39";
						}
					}
					if (from_StationId.equals("45") || from_StationId.equals("40")) {
						if (to_StationId.equals("47") || to_StationId.equals("56")) {
							from_StationId = "45";
						} else {
							from_StationId = "40";
						}
					}
					if (from_StationId.equals("46") || from_StationId.equals("42")) {
						if (to_StationId.equals("47") || to_StationId.equals("56")) {
							from_StationId = "46";
						} else {
							from_StationId = "42";
						}
					}

					// The to-side rules test the from ID after it has already been rewritten
					// above, so moving this block above the from-side block would change which IDs
					// are chosen.
					if (to_StationId.equals("44") || to_StationId.equals("39")) {
						if (from_StationId.equals("47") || from_StationId.equals("56")) {
							to_StationId = "44";
						} else {
							to_StationId = "39";
						}
					}
					if (to_StationId.equals("45") || to_StationId.equals("40")) {
						if (from_StationId.equals("47") || from_StationId.equals("56")) {
							to_StationId = "45";
						} else {
							to_StationId = "40";
						}
					}
					if (to_StationId.equals("46") || to_StationId.equals("42")) {
						if (from_StationId.equals("47") || from_StationId.equals("56")) {
							to_StationId = "46";
						} else {
							to_StationId = "42";
						}
					}
				}

				// An empty interchange time is stored as "0", so the share text shows a number.
				// When there is no result at all, the share text uses "-" instead.
				searchResultJP = mtrdb.JPlanner(from_StationId, to_StationId);
				if (searchResultJP != null) {
					if (TextUtils.isEmpty(searchResultJP.getChg_time())) {
						searchResultJP.setChg_time("0");
					}
				}
				searchResultJPIC = mtrdb.SearchJPIntchgSourceResult(from_StationId, to_StationId);

				// Message 3 is sent when no journey is found. Message 2 is sent only after both
				// map locations have been looked up, so the handler can rely on point1Locat and
				// point2Locat being set.
				if (searchResultJP == null) {
					readDBHandler.sendEmptyMessage(3);
				} else {
					// The duplicated-ID mapping is applied only to the map lookup. The planner
					// queries above use the IDs as rewritten.
					point1Locat =
							mtrhttp.google_map_getFromID(Tools.handleDuplicatedStationIDHkKlnTy(from_StationId));
					point2Locat =
							mtrhttp.google_map_getFromID(Tools.handleDuplicatedStationIDHkKlnTy(to_StationId));

					readDBHandler.sendEmptyMessage(2);
				}
			}
		};

		setUpBookMarkBtn();

		// The bookmark button is set up before the query thread starts.
		readDBThread.start();
		setUpContentDescription();
		saveHistory();
		
	}

}
