/*
 * Shows the detail screen for one mall whose id arrives in the launching intent, with its name,
 * description, address, photo, station exits and action buttons. onCreate loads the mall record,
 * wires the views, then starts ReadDBTask, which looks up the mall's linked point of interest and
 * groups its exits by station off the UI thread. onPostExecute then fills the texts, builds the
 * exit badges, enables the map link, starts the photo download, shows the call, directory and
 * promotion buttons, and records the visit in history. The fields landMark, exitStations and
 * exitStationsName are written by the background step and read afterwards by the click handlers
 * for sharing, bookmarking and the map.
 */
package com.fenbetec.mtrmobile.MTRMall;

import Util.AccessibilityTool;
import Util.CallBackListener;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.db.MTRDBController;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.ShowImagePage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MTRMallsDetailPage extends baseActivity {

	private static final String TAG = "MTRMallsDetailPage";
	/**
	 * Extra keys offered to callers; the code here reads only the literal "key_malls_id" from its
	 * intent.
	 */
	public static final String key_from = "isSetFrom", key_landMarkID = "landMarkID", key_stationID = "stationID",
			key_landMarkName = "landMarkName", KEY_LANDMARK_PIC = "landMarkPic";
	private ImageView iv_LandmarkImage,ivHome,iv_bkmark,iv_share;
	private TextView tv_landmark_name, tv_landmark_info, tv_exit, tv_address,tv_exit_name,tv_malls_call;
	private View tv_Report_problem;
	private CustomWebView cwv_Banner;

	/**
	 * Stations near the mall, each with its exit labels, built in getExitStationsWithLandmarkID on
	 * the background thread; it stays null when the mall has no linked point of interest or that
	 * point has no exits.
	 */
	private ArrayList<ExitStation> exitStations;
	private ProgressDialog loadingDialog;
	/**
	 * mMallsId comes from the intent and landMarkID from the mall record; both are set in
	 * findIntent before anything else reads them.
	 */
	private String stationID, landMarkID, mMallsId;
	MTRDBController db;

	/**
	 * Reopened in onResume, saveHistory and each bookmark click, and closed in onPause and at the
	 * end of saveHistory, so code that uses it must not assume an earlier instance is still open.
	 */
	private HistoryStorage storage;
	/**
	 * Point of interest linked to the mall, set in doInBackground; onPostExecute resets it to null
	 * when no exit data was found, so the later share, bookmark, report and map handlers fall back
	 * to their mall-only paths.
	 */
	private PointOfInterestDAO landMark;
	/**
	 * Station names in the same order as exitStations, passed to the map screen as the "stations"
	 * extra.
	 */
	private String[] exitStationsName;
	private MTRMalls mMTRMalls;

	private int[] type_icon = { R.drawable.exit_detailicon_hotel, R.drawable.exit_detailicon_leisureshopping,
			R.drawable.exit_detailicon_majorbuildings, R.drawable.exit_detailicon_publicfacilities, R.drawable.exit_detailicon_residential,
			R.drawable.exit_detailicon_school, R.drawable.exit_detailicon_publictransport };

	
	/**
	 * alreadyBookMarked drives both the bookmark icon and its talkback label and is flipped on
	 * each bookmark tap; alreadyStored holds the last history lookup made in saveHistory.
	 */
	private boolean alreadyStored = false, alreadyBookMarked = false;
	/**
	 * Pixels per dp, used to turn the 12 dp gap between exit badges into pixels, for example 36 px
	 * at density 3.
	 */
	private float screenDensity = 1;

	@Override
	protected void onStart() {
		// Starts the tracker for this screen; onStop releases it, so the two calls stay paired on
		// every visible period.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenDensity = metrics.density;

		setContentView(R.layout.malls_deatil_page);
		loadingDialog = ProgressDialog.show(this, "", getResources().getText(R.string.Loading), true);
		findIntent();
		findView();
		findRP();
		// From API 11 on, the task runs on the shared thread pool rather than the default serial
		// executor, so it is not queued behind other AsyncTasks such as image downloads.
		if (Build.VERSION.SDK_INT >= 11) {
			new ReadDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, landMarkID);
		} else {
			new ReadDBTask().execute(landMarkID);
		}

		// Gives the static controls talkback labels right away; they are set again once the data
		// has loaded and the address text is known.
		setUpContentDescription();
		hockeyAppLogging();
	}

	private void findIntent() {
		// Looks up the mall by the id in the "key_malls_id" extra and takes the id of its linked
		// point of interest from the record; an intent without extras, or an id with no matching
		// mall, fails here before any view is set up.
		mMallsId = getIntent().getExtras().getString("key_malls_id");
		mMTRMalls = MTRMallController.getInstance().getMTRMallsById(mContext, mMallsId);
		landMarkID = mMTRMalls.getRELEVANT_SIGAGE_ID();
		LogUtil.Debug(TAG, "mMallsId = " + mMallsId + " landMarkID = " + landMarkID);
	}

	/**
	 * Binds the views and their click handlers, chooses the ad zone for the banner and shows the
	 * current bookmark state.
	 */
	private void findView() {
		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float logicalDensity = this.getResources().getDisplayMetrics().density;
		float dpWidth = metrics.widthPixels / logicalDensity;
		
		// Uses the longer banner only on phones that are at least 360 dp and 1440 px wide: 1440 px
		// at density 4 gives 360 dp and qualifies, while 1080 px at density 3 also gives 360 dp
		// but fails the pixel test and keeps the standard zone.
		if(dpWidth >= 360 && metrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(MTRMallsDetailPage.this)){
			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if (rp != null) {
				rp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(rp);
			}
			
			RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
			RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if(rp2 != null){
				rp2.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(rp2);
			}
			// The background image of the wide banner follows the app language.
			rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
			
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_malls_long_size));
		}else{
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_malls));
		}
		
		
		ivHome = (ImageView) findViewById(R.id.iv_Home);
		// Goes back to the main menu; FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing
		// menu instance, and the extra asks the menu to reset its centre view.
		ivHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent goHome = new Intent(MTRMallsDetailPage.this, MTRMobileMenu.class);
				goHome.putExtra("key_reset_center_view", true);
				goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(goHome);
			}
		});

		tv_landmark_name = (TextView) findViewById(R.id.tv_landmark_name);
		tv_landmark_name.setOnClickListener(null);
		tv_landmark_info = (TextView) findViewById(R.id.tv_landmark_info);
		tv_landmark_info.setOnClickListener(null);
		tv_exit = (TextView) findViewById(R.id.tv_exit);

		tv_exit_name = (TextView)findViewById(R.id.tv_exit_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_malls_call = (TextView) findViewById(R.id.tv_malls_call);

		iv_LandmarkImage = (ImageView) findViewById(R.id.iv_LandmarkImage);
		// The tag records whether the photo has been set up; it starts as false so taps do nothing
		// until onPostExecute sets it to true and starts the download.
		iv_LandmarkImage.setTag(false);
		iv_LandmarkImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean isLoadComplete = (Boolean) v.getTag();
				if(isLoadComplete){
					if (mMTRMalls != null) {
						String imgURL = mMTRMalls.getPHOTO_SERVER() + mMTRMalls.getPHOTO_URL();
						if (!TextUtils.isEmpty(imgURL)) {
							Intent intent = new Intent(getApplicationContext(), ShowImagePage.class);
							Bundle bundle = new Bundle();
							bundle.putString("key_image_url", imgURL);
							bundle.putInt("key_istitle", 3);
							intent.putExtras(bundle);

							startActivity(intent);
						}
					}
				}
			}
		});

		iv_bkmark = (ImageView) findViewById(R.id.iv_bkmark);

		iv_share = (ImageView) findViewById(R.id.iv_share);
		// The share icon's alpha is forced to fully opaque before it is shown.
		Drawable d = getResources().getDrawable(R.drawable.mtr_topbar_icon_share_white);
		d.setAlpha(255);
		iv_share.setImageDrawable(d);
		iv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds separate Facebook and email texts from the landmark name and the exit
				// list, then opens the sharing screen; without a network connection it shows the
				// no-network dialog instead, unless the activity is already finishing.
				if (Tools.isNetworkAvailable(getApplicationContext())) {
					Intent goShare = new Intent(MTRMallsDetailPage.this, SharingActivity.class);
					goShare.putExtra("canShareFB", true);
					goShare.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Mall_Detail);

					String fb_exit_use_msg = "";
					String fb_fromStation = "";
					String fb_toStation = "";
					String fb_duration = "";

					String em_jp_use_msg = "";
					String em_exit_use_msg = "";

					if (landMark != null) {
						fb_exit_use_msg += getString(R.string.EM_Share_Exit_SubMSG).replace("{attraction name}",
								Tools.getIsEng() ? landMark.getMTR_THREAD_SUBJECT_EN() : landMark.getMTR_THREAD_SUBJECT());
					}
					if (exitStations != null) {
						ExitStation res;
						String temp;
						for (int l = 0; l < exitStations.size(); l++) {
							res = exitStations.get(l);

							temp = "";
							// Joins one station's exits with commas; for a station whose exits are
							// sorted as {"B", "A"} this gives "B, A".
							for (int i = 0; i < res.Exits.length; i++) {
								temp += res.Exits[i];
								if (i < res.Exits.length - 1)
									temp += ", ";
							}

							fb_exit_use_msg += getString(R.string.FB_Share_Exit_Sub_Message).replace("{station name}", res.Station)
									.replace("{exit name}", temp);

							em_exit_use_msg += getString(R.string.EM_Share_Exit_SubMSG2).replace("{station name}", res.Station)
									.replace("{exit name}", temp);

							// Stations are separated by ", " in the Facebook text and by "or" or
							// "或" plus a line break in the email text, with no separator after the
							// last station.
							if (l != exitStations.size() - 1) {
								fb_exit_use_msg += ", ";
								em_exit_use_msg += Tools.getIsEng() ? "or\n" : "或\n";
							}
						}
					}

					// Without a linked landmark the exit lines are thrown away and the email body
					// is built from the mall template and the displayed mall name; otherwise the
					// collected exit lines are placed in the exit template.
					if (landMark == null) {
						String mall_title = getString(R.string.EM_Share_Mall_Title);
						String mall_msg = String.format(getString(R.string.EM_Share_Mall_Message), tv_landmark_name.getText().toString());
						em_exit_use_msg = getString(R.string.EM_Share_Mall_Full_Message).replace("{SubMSG}", mall_title + mall_msg)
								.replace("{download.landing}", Tools.getDownLoadLink());
					} else {
						em_exit_use_msg = getString(R.string.EM_Share_Exit_Message).replace("{SubMSG}", em_exit_use_msg)
								.replace("{download.landing}", Tools.getDownLoadLink());
					}

					// fb
					goShare.putExtra("fb_isExit", true);
					goShare.putExtra("fb_fromStation", fb_fromStation);
					goShare.putExtra("fb_toStation", fb_toStation);
					goShare.putExtra("fb_duration", fb_duration);

					// The receiver sees either an attraction name or the em_isMall flag, never
					// both, which tells it which kind of share it is.
					if (landMark != null) {
						goShare.putExtra("fb_attractionName",
								Tools.getIsEng() ? landMark.getMTR_THREAD_SUBJECT_EN() : landMark.getMTR_THREAD_SUBJECT());
					} else {
						goShare.putExtra("em_isMall", true);
					}

					goShare.putExtra("fb_exit_use_msg", fb_exit_use_msg);

					// email
					goShare.putExtra("em_isExit", true);
					goShare.putExtra("em_jp_use_msg", em_jp_use_msg);
					goShare.putExtra("em_exit_use_msg", em_exit_use_msg);

					startActivity(goShare);
					overridePendingTransition(0, 0);
				} else {
					if (!MTRMallsDetailPage.this.isFinishing()) {
						Tools.getNoNetworkDialogBuilder(mContext).show();
					}
				}
			}
		});

		storage = new HistoryStorage(MTRMallsDetailPage.this);
		alreadyBookMarked = storage.isAlreadyBookmarkedMalls(mMTRMalls.getMTR_MALL_ID(), "malls");

		if (alreadyBookMarked)
			iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
		else
			iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));

		// Toggles the bookmark: adding one stores the mall's ids, names, map coordinates, photo
		// URL and a timestamp (day, short English month, 24-hour time) and logs the action, while
		// removing one deletes it by mall id; either way the icon and talkback label are updated.
		iv_bkmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				storage = new HistoryStorage(MTRMallsDetailPage.this);
				if (!alreadyBookMarked) {
					alreadyBookMarked = true;
					SimpleDateFormat formatter = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
					String currentDateTimeString = formatter.format(new Date());

					storage.saveBookMarkMalls(mMTRMalls.getMTR_MALL_ID(), mMTRMalls.getMTR_MALL_SUBJECT_EN(),
							mMTRMalls.getMTR_MALL_SUBJECT(), currentDateTimeString, false, mMTRMalls.getMTR_MALL_MAP_X(),
							mMTRMalls.getMTR_MALL_MAP_Y(), mMTRMalls.getPHOTO_SERVER() + mMTRMalls.getPHOTO_URL());

					iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
					Map<String, String> params = new HashMap<String, String>();
					// The analytics id is the landmark's thread id when a landmark is linked,
					// otherwise the mall id.
					if (landMark != null) {
						params.put("attraction", landMark.getMTR_THREAD_SUBJECT_EN());
						FlurryHelper.logAddBookmark("MTR Malls", landMark.getMTR_THREAD_ID(), null);
					} else {
						FlurryHelper.logAddBookmark("MTR Malls", mMTRMalls.getMTR_MALL_ID(), null);
					}
					UserTracker.getInstance().trackUserAction("Attraction Detail > Bookmark", params);
				} else {
					alreadyBookMarked = false;
					iv_bkmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));
					storage.deleteBookmarkMalls(mMTRMalls.getMTR_MALL_ID());
				}
				setUpContentDescription();
			}
		});

	}

	private void findRP() {
		tv_Report_problem = findViewById(R.id.tv_Report_problem);
		// Opens a plain-text email to the report address with a preset subject and body and logs
		// the tap twice, once as a report button press and once as an attraction-detail action.
		tv_Report_problem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Map<String, String> params = new HashMap<String, String>();
				params.put("via", "MTR Malls");
				UserTracker.getInstance().trackUserAction("Report Button", params);

				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { AppUpdateManager.getAppUpdateManager().getReportProblemEmail() });
				intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
				intent.setType("text/plain");

				// prefer the Gmail app when it is installed
				PackageManager pm = getPackageManager();
				List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
				ResolveInfo best = null;
				// When several installed apps match, the last Gmail-like match in the list wins;
				// if none match, the intent stays implicit and the system resolves it.
				for (final ResolveInfo info : matches)
					if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
						best = info;
				if (best != null)
					intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

				Map<String, String> params2 = new HashMap<String, String>();
				if (landMark != null) {
					params2.put("attraction", landMark.getMTR_THREAD_SUBJECT_EN());
				}

				UserTracker.getInstance().trackUserAction("Attraction Detail > Report app related problem", params2);
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs on the background thread from doInBackground and needs StationDetailinfo already set up
	 * by onPreExecute. Consecutive rows with the same station id are merged into one ExitStation,
	 * so rows (S1,A), (S1,B), (S2,C) become [S1:{A,B}, S2:{C}]. A station that shows up again
	 * after a different one gets a second entry. When the query returns no rows, exitStations and
	 * exitStationsName keep their earlier values.
	 */
	private void getExitStationsWithLandmarkID(String landmarkID) {
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		List<PointOfInterestExitDAO> poiExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, landmarkID,
				PointOfInterestManager.RailType.RailTypeHR);
		if (poiExitList != null && poiExitList.size() > 0) {
			exitStations = new ArrayList<ExitStation>();

			// preStationId starts empty, so the first row always opens a new station entry.
			String curStationId, exit, preStationId = "";

			ExitStation tmpExitStation = null;
			PointOfInterestExitDAO poiExit;
			for (int i = 0; i < poiExitList.size(); i++) {
				poiExit = poiExitList.get(i);

				curStationId = poiExit.stationId;
				exit = poiExit.exit;
				if (!curStationId.equals(preStationId)) {
					tmpExitStation = new ExitStation();
					tmpExitStation.ID = landmarkID;
					if (Tools.getIsEng()) {
						tmpExitStation.Station = StationDetailinfo.getStationName_EN(curStationId);
					} else {
						tmpExitStation.Station = StationDetailinfo.getStationName_ZH(curStationId);
					}
					tmpExitStation.Exits = new String[] { exit };

					exitStations.add(tmpExitStation);
				} else if (tmpExitStation != null && tmpExitStation.Exits != null) {
					// Grows the exit array by one slot for each extra exit of the same station.
					String[] exitArr = Arrays.copyOf(tmpExitStation.Exits, tmpExitStation.Exits.length + 1);
					exitArr[exitArr.length - 1] = exit;
					tmpExitStation.Exits = exitArr;
				}

				preStationId = curStationId;
			}

			exitStationsName = new String[exitStations.size()];
			ExitStation exitStation;
			for (int j = 0; j < exitStations.size(); j++) {
				exitStation = exitStations.get(j);
				// Exits are sorted in descending order because setUpExitIcon lays each later badge
				// to the left of the one before it; {A,B} becomes {B,A}, with B in tv_exit and A
				// on its left, so the row reads A B from left to right.
				if (exitStation.Exits.length > 0)
					Arrays.sort(exitStation.Exits, Collections.reverseOrder());

				exitStationsName[j] = exitStation.Station;
				LogUtil.Debug(TAG, "MTRMallsDetailPage getExitStationsWithLandmarkID exit.ID = " + exitStation.ID + " exit.Station = " + exitStation.Station
						+ " exit.Exits = " + exitStation.Exits);
			}

			// Reverses the station order, so [S1, S2] becomes [S2, S1]; the name array is reversed
			// the same way below so both stay index-aligned.
			Collections.reverse(exitStations);

			// Arrays.asList is backed by exitStationsName itself, so Collections.reverse already
			// reverses that array in place and it stays reversed even if the cast in the try block
			// throws.
			List<String> list = Arrays.asList(exitStationsName);
			Collections.reverse(list);
			try {
				exitStationsName = (String[]) list.toArray();
			} catch (ClassCastException e) {
				Log.e(TAG, TAG, e);
			}

			LogUtil.Debug(TAG, "MTRMallsDetailPage end getExitStationsWithLandmarkID");
		}
	}

	/**
	 * Opens the URL in whatever app handles ACTION_VIEW, usually a browser.
	 */
	private void GoToExternalWebBrowser(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Builds the exit badges from exitStations. The first station uses the page's own tv_exit and
	 * rl_exit row, while each further station gets an inflated cell added to ll_exit. Exit counts
	 * are handled in four cases: none, one, two to four, and five or more. Empty labels are hidden
	 * or skipped. Each extra badge is placed LEFT_OF the previous one, so the chain grows leftward
	 * from tv_exit.
	 */
	private void setUpExitIcon() {
		LinearLayout ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
	
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_exit);
		rl.setOnClickListener(null);
		
		AccessibilityTool.setContentDescription(rl.findViewById(R.id.exit_icon),
				getString(R.string.talkback_mtr_malls_exit_icon), AccessibilityTool.DescriptionType.NORMAL,
				mContext);
		
		LayoutInflater inflat = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Clears earlier cells so that building again does not duplicate them.
		ll_exit.removeAllViews();

		String[] strArray;
		int count = exitStations.size();
		ExitStation exit;
		for (int j = 0; j < count; j++) {
			exit = exitStations.get(j);
			strArray = exit.Exits;

			// Station 0 is the one whose name onPostExecute already put in tv_exit_name; every
			// other station gets its own inflated row.
			if (j > 0) {
				ViewGroup layout = (ViewGroup) inflat.inflate(R.layout.exit_landmark_deatil_cell, null);
				// Both width and height match the parent.
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				layout.setOnClickListener(null);
				exit = exitStations.get(j);
				TextView tv_exit_name = (TextView) layout.findViewById(R.id.tv_exit_name);
				tv_exit_name.setText(exit.Station);
				AccessibilityTool.setContentDescription((TextView) layout.findViewById(R.id.tv_exit_name),
						String.format(getString(R.string.talkback_station), exit.Station), AccessibilityTool.DescriptionType.NORMAL, mContext);
				TextView tv_exit = (TextView) layout.findViewById(R.id.tv_exit);
				if (strArray.length == 0) {
					tv_exit.setVisibility(View.GONE);
				} else if (strArray.length == 1) {
					if (strArray[0].isEmpty()) {
						tv_exit.setVisibility(View.GONE);
					} else {
						tv_exit.setText(strArray[0]);
						AccessibilityTool.setContentDescription(tv_exit,
								String.format(getString(R.string.talkback_exit_info_exit), strArray[0]), AccessibilityTool.DescriptionType.NORMAL, mContext);

					}
				} else if (strArray.length > 1 && strArray.length <= 4) {
					TextView curView = tv_exit;
										
					if (strArray[0].isEmpty()) {
						tv_exit.setVisibility(View.GONE);
					} else {
						tv_exit.setText(strArray[0]);
						AccessibilityTool.setContentDescription(tv_exit,
								String.format(getString(R.string.talkback_exit_info_exit), strArray[0]), AccessibilityTool.DescriptionType.NORMAL, mContext);
					}
					for (int i = 1; i < strArray.length; i++) {
						if (!strArray[i].isEmpty()) {
							TextView tv = new TextView(this);
							tv.setText(strArray[i]);
							AccessibilityTool.setContentDescription(tv,
									String.format(getString(R.string.talkback_exit_info_exit), strArray[i]), AccessibilityTool.DescriptionType.NORMAL, mContext);

							// View ids 1 to 3 let the next badge point LEFT_OF this one; they only
							// need to be unique within their parent RelativeLayout.
							tv.setId(i);
							tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
							tv.setGravity(Gravity.CENTER);
							tv.setTextColor(Color.parseColor("#FFFFFF"));
							tv.setTypeface(null, Typeface.BOLD);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));

							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
									WindowManager.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.LEFT_OF, curView.getId());
							params.addRule(RelativeLayout.CENTER_VERTICAL);
							params.setMargins(0, 0, (int) (screenDensity * 12), 0);
							tv.setLayoutParams(params);

							layout.addView(tv);

							curView = tv;
						}
					}

				} else {
					TextView curView = tv_exit;
										
					if (strArray[0].isEmpty()) {
						curView.setVisibility(View.GONE);
					} else {
						curView.setText(strArray[0]);
						AccessibilityTool.setContentDescription(curView, String.format(getString(R.string.talkback_exit_info_exit), strArray[0]),
								AccessibilityTool.DescriptionType.NORMAL, mContext);

					}
					for (int i = 1; i < 4; i++) {
						if (!strArray[i].isEmpty()) {
							TextView tv = new TextView(this);
							tv.setText(strArray[i]);
							AccessibilityTool.setContentDescription(tv, String.format(getString(R.string.talkback_exit_info_exit), strArray[i]),
									AccessibilityTool.DescriptionType.NORMAL, mContext);

							tv.setId(i);
							tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
							tv.setGravity(Gravity.CENTER);
							tv.setTextColor(Color.parseColor("#FFFFFF"));
							tv.setTypeface(null, Typeface.BOLD);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));

							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
									WindowManager.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.LEFT_OF, curView.getId());
							params.addRule(RelativeLayout.CENTER_VERTICAL);
							params.setMargins(0, 0, (int) (screenDensity * 12), 0);
							tv.setLayoutParams(params);

							layout.addView(tv);
							curView = tv;
						}
					}
					
					TextView curView1 = (TextView)layout.findViewById(R.id.tv_exit_new);
					if (strArray[4].isEmpty()) {
						curView1.setVisibility(View.GONE);
					} else {
						curView1.setText(strArray[4]);
						AccessibilityTool.setContentDescription(curView1, String.format(getString(R.string.talkback_exit_info_exit), strArray[4]),
								AccessibilityTool.DescriptionType.NORMAL, mContext);
					}
					
					rl.setVisibility(View.VISIBLE);
					
					for (int i = 5; i < strArray.length; i++) {
						if (!strArray[i].isEmpty()) {
							TextView tv = new TextView(this);
							tv.setText(strArray[i]);
							AccessibilityTool.setContentDescription(tv, String.format(getString(R.string.talkback_exit_info_exit), strArray[i]),
									AccessibilityTool.DescriptionType.NORMAL, mContext);

							// Adding 10 keeps the ids of the second row (15, 16 and so on) apart
							// from the first row's ids 1 to 3 in the same layout.
							tv.setId(i + 10);
							tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
							tv.setGravity(Gravity.CENTER);
							tv.setTextColor(Color.parseColor("#FFFFFF"));
							tv.setTypeface(null, Typeface.BOLD);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));

							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
									WindowManager.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.LEFT_OF, curView1.getId());
							params.addRule(RelativeLayout.CENTER_VERTICAL);
							params.setMargins(0, 0, (int) (screenDensity * 12), 0);
							tv.setLayoutParams(params);

							layout.addView(tv);
							curView1 = tv;
					}
				}
				}
				ll_exit.addView(layout);
			}else{
					if (strArray.length == 0) {
						tv_exit.setVisibility(View.GONE);
					} else if (strArray.length == 1) {
						if (strArray[0].isEmpty()) {
							tv_exit.setVisibility(View.GONE);
						} else {
							tv_exit.setText(strArray[0]);
							AccessibilityTool.setContentDescription(tv_exit,
									String.format(getString(R.string.talkback_exit_info_exit), strArray[0]), AccessibilityTool.DescriptionType.NORMAL, mContext);

						}
					} else if (strArray.length > 1 && strArray.length <= 4) {
						TextView curView = tv_exit;
						
						if (strArray[0].isEmpty()) {
							tv_exit.setVisibility(View.GONE);
						} else {
							tv_exit.setText(strArray[0]);
							AccessibilityTool.setContentDescription(tv_exit,
									String.format(getString(R.string.talkback_exit_info_exit), strArray[0]), AccessibilityTool.DescriptionType.NORMAL, mContext);
						}
						for (int i = 1; i < strArray.length; i++) {
							if (!strArray[i].isEmpty()) {
								TextView tv = new TextView(this);
								tv.setText(strArray[i]);
								AccessibilityTool.setContentDescription(tv,
										String.format(getString(R.string.talkback_exit_info_exit), strArray[i]), AccessibilityTool.DescriptionType.NORMAL, mContext);

								tv.setId(i);
								tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
								tv.setGravity(Gravity.CENTER);
								tv.setTextColor(Color.parseColor("#FFFFFF"));
								tv.setTypeface(null, Typeface.BOLD);
								tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));

								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
										WindowManager.LayoutParams.WRAP_CONTENT);
								params.addRule(RelativeLayout.LEFT_OF, curView.getId());
								params.addRule(RelativeLayout.CENTER_VERTICAL);
								params.setMargins(0, 0, (int) (screenDensity * 12), 0);
								tv.setLayoutParams(params);

								rl.addView(tv);

								curView = tv;
							}
						}

					} else {
						TextView curView = tv_exit;
					
						if (strArray[0].isEmpty()) {
							tv_exit.setVisibility(View.GONE);
						} else {
							tv_exit.setText(strArray[0]);
							AccessibilityTool.setContentDescription(tv_exit,
									String.format(getString(R.string.talkback_exit_info_exit), strArray[0]), AccessibilityTool.DescriptionType.NORMAL, mContext);
						}
						for (int i = 1; i < 4; i++) {
							if (!strArray[i].isEmpty()) {
								TextView tv = new TextView(this);
								tv.setText(strArray[i]);
								AccessibilityTool.setContentDescription(tv,
										String.format(getString(R.string.talkback_exit_info_exit), strArray[i]), AccessibilityTool.DescriptionType.NORMAL, mContext);

								tv.setId(i);
								tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
								tv.setGravity(Gravity.CENTER);
								tv.setTextColor(Color.parseColor("#FFFFFF"));
								tv.setTypeface(null, Typeface.BOLD);
								tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));

								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
										WindowManager.LayoutParams.WRAP_CONTENT);
								params.addRule(RelativeLayout.LEFT_OF, curView.getId());
								params.addRule(RelativeLayout.CENTER_VERTICAL);
								params.setMargins(0, 0, (int) (screenDensity * 12), 0);
								tv.setLayoutParams(params);

								rl.addView(tv);
								curView = tv;
							}
						}
						
						TextView curView1 = (TextView)findViewById(R.id.tv_exit_new);
						if (strArray[4].isEmpty()) {
							curView1.setVisibility(View.GONE);
						} else {
							curView1.setText(strArray[4]);
							AccessibilityTool.setContentDescription(curView1,
									String.format(getString(R.string.talkback_exit_info_exit), strArray[4]), AccessibilityTool.DescriptionType.NORMAL, mContext);
						}
						
						rl.setVisibility(View.VISIBLE);
						
						// In this second row every label from index 5 onward gets a badge,
						// including empty ones.
						for (int i = 5; i < strArray.length; i++) {
								TextView tv = new TextView(this);
								tv.setText(strArray[i]);
								AccessibilityTool.setContentDescription(tv, String.format(getString(R.string.talkback_exit_info_exit), tv.getText().toString()),
										AccessibilityTool.DescriptionType.NORMAL, mContext);

								tv.setId(i + 10);
								tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit_bg));
								tv.setGravity(Gravity.CENTER);
								tv.setTextColor(Color.parseColor("#FFFFFF"));
								tv.setTypeface(null, Typeface.BOLD);
								tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.exit_details_landmark_exit_text_size));

								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
										WindowManager.LayoutParams.WRAP_CONTENT);
								params.addRule(RelativeLayout.LEFT_OF, curView1.getId());
								params.addRule(RelativeLayout.CENTER_VERTICAL);
								params.setMargins(0, 0, (int) (screenDensity * 12), 0);
								tv.setLayoutParams(params);

								rl.addView(tv);
								curView1 = tv;
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		// A new HistoryStorage is opened on each resume because onPause closes the current one.
		storage = new HistoryStorage(this);
		super.onResume();
		if (iv_LandmarkImage != null)
		{
			// The photo cannot be tapped while an accessibility service is running, so it cannot
			// open the full-screen image.
			if (AccessibilityTool.checkIsRunning(mContext))
			{
				iv_LandmarkImage.setEnabled(false);
			}
			else 
			{
				iv_LandmarkImage.setEnabled(true);
			}
		}	
	}

	@Override
	protected void onDestroy() {
		// Stops and frees the ad banner before the activity is destroyed; the null check covers a
		// create that failed before findView ran.
		if (cwv_Banner != null) {
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (storage != null)
			storage.close();
	}

	/**
	 * One station near the mall: ID holds the point-of-interest id the exits were looked up for,
	 * Station the localized station name, and Exits its exit labels.
	 */
	class ExitStation {
		String ID, Station;
		String[] Exits;
	}

	/**
	 * Loads the linked landmark and its exits in doInBackground, then builds the whole page in
	 * onPostExecute on the UI thread; the result string is always null and is not used.
	 */
	public class ReadDBTask extends AsyncTask<String, Void, String> {

		MTRDBController db;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			db = Tools.getMTRDB(getApplicationContext());
			StationDetailinfo.setup(getApplicationContext(), db.allStationsByStationID());

		}

		@SuppressLint({ "NewApi", "NewApi" })
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (landMark != null && exitStations != null) {

				// The view event is logged only when the screen was opened from the mall home.
				switch (startBy) {
				case Mall_Home:
					FlurryHelper.logViewMTRMallDeatil(mMTRMalls.getMTR_MALL_SUBJECT_EN());
					break;
				default:
					break;
				}

				if (Tools.getIsEng()) {
					tv_landmark_name.setText(mMTRMalls.getMTR_MALL_SUBJECT_EN());
					tv_landmark_info.setText(mMTRMalls.getMTR_MALL_DESC_EN());
					tv_address.setText(mMTRMalls.getMTR_MALL_ADDR_EN());
					// exitStations holds at least one entry here, because
					// getExitStationsWithLandmarkID only assigns it after a non-empty query.
					tv_exit_name.setText(exitStations.get(0).Station);

					AccessibilityTool.setContentDescription(tv_exit_name, String.format(getString(R.string.talkback_station), exitStations.get(0).Station), AccessibilityTool.DescriptionType.NORMAL, mContext);
					
				}
				else {
					tv_landmark_name.setText(mMTRMalls.getMTR_MALL_SUBJECT());
					tv_landmark_info.setText(mMTRMalls.getMTR_MALL_DESC().trim());
					tv_address.setText(mMTRMalls.getMTR_MALL_ADDR());
					tv_exit_name.setText(exitStations.get(0).Station);
					
					AccessibilityTool.setContentDescription(tv_exit_name, String.format(getString(R.string.talkback_station), exitStations.get(0).Station), AccessibilityTool.DescriptionType.NORMAL, mContext);
				}
				setUpExitIcon();

				boolean isEng = Tools.getIsEng();

				// Coordinates are compared as the text "0.0"; when either coordinate reads "0.0",
				// or the address in the current language is blank, the arrow is hidden and the
				// address row gets no click handler.
				if (landMark.getMTR_THREAD_MAP_X().equals("0.0") || landMark.getMTR_THREAD_MAP_Y().equals("0.0")
						|| (isEng && landMark.getMTR_ADDR_EN().trim().isEmpty()) || (!isEng && landMark.getMTR_THREAD_ADDR().trim().isEmpty())) {
					findViewById(R.id.iv_WebSite_arrow).setVisibility(View.GONE);
				} else {
					LinearLayout ll_address = (LinearLayout) findViewById(R.id.ll_address);
					ll_address.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The map is not opened while an accessibility service is running.
							if (!AccessibilityTool.checkIsRunning(mContext)) {
								Intent goMap = new Intent(MTRMallsDetailPage.this, LandmarkMap.class);
								goMap.putExtra("stationID", "" + stationID);
								String[] tempMall = new String[1];
								tempMall[0] = mMallsId;
								goMap.putExtra("key_malls_id",tempMall);
								goMap.putExtra("canClick", false);
								goMap.putExtra("stations", exitStationsName);
								goMap.putExtra("showPopup", true);
								goMap.putExtra("isMtrMall", true);
								goMap.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Mall_Detail);
								Map<String, String> params = new HashMap<String, String>();
								params.put("attraction", landMark.getMTR_THREAD_SUBJECT_EN());
								UserTracker.getInstance().trackUserAction("Attraction Detail > Address", params);
								FlurryHelper.logViewMap("MTR Malls");
								startActivity(goMap);
							}
						}
					});
				}
			} else {
				// Clearing landMark here also covers a landmark that was found but had no exits,
				// so the share, bookmark and map handlers treat the page as mall-only.
				landMark = null;
				findViewById(R.id.rl_exit).setVisibility(View.GONE);
				if (Tools.getIsEng()) {
					tv_landmark_name.setText(mMTRMalls.getMTR_MALL_SUBJECT_EN());
					tv_landmark_info.setText(mMTRMalls.getMTR_MALL_DESC_EN());
					tv_address.setText(mMTRMalls.getMTR_MALL_ADDR_EN());
				} else {
					tv_landmark_name.setText(mMTRMalls.getMTR_MALL_SUBJECT());
					tv_landmark_info.setText(mMTRMalls.getMTR_MALL_DESC().trim());
					tv_address.setText(mMTRMalls.getMTR_MALL_ADDR());
				}

				boolean isEng = Tools.getIsEng();
				if (mMTRMalls.getMTR_MALL_MAP_X().equals("0.0") || mMTRMalls.getMTR_MALL_MAP_Y().equals("0.0")
						|| (isEng && mMTRMalls.getMTR_MALL_ADDR_EN().trim().isEmpty())
						|| (!isEng && mMTRMalls.getMTR_MALL_ADDR().trim().isEmpty()))
				{
					findViewById(R.id.iv_WebSite_arrow).setVisibility(View.GONE);
				} else {
					LinearLayout ll_address = (LinearLayout) findViewById(R.id.ll_address);
					ll_address.setBackgroundResource(R.drawable.setting_notification_list);
					ll_address.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!AccessibilityTool.checkIsRunning(mContext)) {
								// This mall-only map path also checks the network first and shows
								// a simple OK alert when there is none.
								if (Tools.isNetworkAvailable(getApplicationContext())) {
									Intent goMap = new Intent(MTRMallsDetailPage.this, LandmarkMap.class);
									goMap.putExtra("stationID", "" + stationID);
									String[] temp = new String[1];
									temp[0] = mMallsId;
									goMap.putExtra("key_malls_id", temp);
									goMap.putExtra("canClick", false);
									goMap.putExtra("stations", exitStationsName);
									goMap.putExtra("showPopup", true);
									goMap.putExtra("isMtrMall", true);
									Map<String, String> params = new HashMap<String, String>();
									if (landMark != null) {
										params.put("attraction", landMark.getMTR_THREAD_SUBJECT_EN());
									}
									UserTracker.getInstance().trackUserAction("Attraction Detail > Address", params);
									startActivity(goMap);
								} else {
									new AlertDialog.Builder(MTRMallsDetailPage.this).setMessage(R.string.Alert_Title_NoNetwork)
											.setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
												}
											}).show();
								}
							}
						}
					});
				}
			}
			String imgURL = mMTRMalls.getPHOTO_SERVER() + mMTRMalls.getPHOTO_URL();
			if (imgURL != null) {
				// Marks the image as tappable before the download starts, so the click handler may
				// open the full-screen view even before the bitmap arrives.
				iv_LandmarkImage.setTag(true);
				Tools.DownloadImageTask imageDownloadTask = new Tools.DownloadImageTask(iv_LandmarkImage, 3);
				if (Build.VERSION.SDK_INT >= 11) {
					imageDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgURL);
				} else {
					imageDownloadTask.execute(imgURL);
				}
			}
			
			AccessibilityTool.setContentDescription(tv_landmark_info, tv_landmark_info.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
			
			setMallBottomBtn();

			loadingDialog.dismiss();

			setUpContentDescription();
			saveHistory();
		}

		@Override
		protected String doInBackground(String... keyword) {
			LogUtil.Debug(TAG, "MTRMallsDetailPage doInBackground");
			if (!TextUtils.isEmpty(landMarkID)) {
				DatabaseManager dbMgr = DatabaseManager.getInstance();
				landMark = PointOfInterestManager.getInstance().getPOIByID(dbMgr, landMarkID);
				if (landMark != null) {
					getExitStationsWithLandmarkID(landMark.getMTR_THREAD_ID());
				}
			}
			return null;
		}
		
		/**
		 * Each of the call, directory and promotion buttons is shown only when its phone number or
		 * URL is non-empty, and hidden otherwise.
		 */
		private void setMallBottomBtn() {
			if (!TextUtils.isEmpty(mMTRMalls.getMTR_MALL_TEL())) {
				tv_malls_call.setText(String.format(getString(R.string.MD_Call), mMTRMalls.getMTR_MALL_TEL()));
				findViewById(R.id.rel_call).setVisibility(View.VISIBLE);
				findViewById(R.id.rel_call).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FlurryHelper.logClickMTRMallCall(mMTRMalls.getMTR_MALL_SUBJECT_EN());
						StaticTool.setDialog(MTRMallsDetailPage.this, "" + getString(R.string.app_name),
								"" + getText(R.string.Label_Call) + " " + tv_landmark_name.getText().toString() + "?",
								getString(R.string.MD_Call_Dialog_Cancel), getString(R.string.MD_Call_Dialog_OK), new CallBackListener() {

									@Override
									public void onFinish(int randomInt) {
										// A result of 0 sends an empty message to CallPhoneHander,
										// which checks the call permission; a result of 1 does
										// nothing.
										switch (randomInt) {
										case 0:
											CallPhoneHander.sendEmptyMessage(0);
											break;
										case 1:
											break;
										}

									}

									@Override
									public void onError() {

									}
								});
					}
				});
				// The talkback label reads out the phone number formatted by AccessibilityTool, in
				// Chinese form when the app is not in English.
				AccessibilityTool.setContentDescription(R.id.rel_call,
						String.format(getString(R.string.talkback_mtr_malls_call_btn),
						 String.format(getString(R.string.MD_Call), AccessibilityTool.getPhoneNumber(mMTRMalls.getMTR_MALL_TEL(), !Tools.getIsEng()))),
								AccessibilityTool.DescriptionType.NORMAL, mContext);
			} else {
				findViewById(R.id.rel_call).setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(mMTRMalls.getDIRECTORY_URL())) {
				findViewById(R.id.rel_direction).setVisibility(View.VISIBLE);
				findViewById(R.id.rel_direction).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FlurryHelper.logClickMTRMallDirectory(mMTRMalls.getMTR_MALL_SUBJECT_EN());
						GoToExternalWebBrowser(mMTRMalls.getDIRECTORY_URL());
					}
				});
				AccessibilityTool.setContentDescription(R.id.rel_direction, String.format(getString(R.string.talkback_leave_mtr_and_open_website_not_support_vi),
						getString(R.string.talkback_mtr_malls_directory_btn)), AccessibilityTool.DescriptionType.NORMAL, mContext);

			} else {
				findViewById(R.id.rel_direction).setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(mMTRMalls.getPROMOTION_URL())) {
				findViewById(R.id.rel_promotion_event).setVisibility(View.VISIBLE);
				findViewById(R.id.rel_promotion_event).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FlurryHelper.logClickMTRMallPromotionEvent(mMTRMalls.getMTR_MALL_SUBJECT_EN());
						GoToExternalWebBrowser(mMTRMalls.getPROMOTION_URL());
					}
				});
				AccessibilityTool.setContentDescription(R.id.rel_promotion_event, String.format(getString(R.string.talkback_leave_mtr_and_open_website_not_support_vi),
						getString(R.string.talkback_mtr_malls_promotion_event_btn)), AccessibilityTool.DescriptionType.NORMAL, mContext);

			} else {
				findViewById(R.id.rel_promotion_event).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Created when the activity is built on the main thread, so its messages are handled on the
	 * main looper. It reads the phone number again and hands it to checkPermissionCallPhone only
	 * when it is non-empty.
	 */
	final Handler CallPhoneHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String number = mMTRMalls.getMTR_MALL_TEL();

			if (!TextUtils.isEmpty(number)) {
				checkPermissionCallPhone(number);
			}
		}
	};

	/**
	 * Records the visit with a fresh storage instance. A mall already in history is deleted and
	 * saved again, so its entry carries the current time. The storage is closed at the end, and
	 * onPause will call close on it again.
	 */
	private void saveHistory() {
		try {
			// Closes the instance opened in onResume before a new one replaces it; any exception
			// from close is only logged.
			storage.close();
		} catch (Exception e) {
			Log.e(TAG, TAG, e);
		}
		storage = new HistoryStorage(MTRMallsDetailPage.this);
		SimpleDateFormat formatter = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
		String currentDateTimeString = formatter.format(new Date());

		alreadyStored = storage.isAlreadyInHistoryMalls(mMTRMalls.getMTR_MALL_ID(), "malls");

		if (!alreadyStored) {
			storage.saveHistoryMalls(mMTRMalls.getMTR_MALL_ID(), mMTRMalls.getMTR_MALL_SUBJECT_EN(), mMTRMalls.getMTR_MALL_SUBJECT(),
					currentDateTimeString, true, mMTRMalls.getMTR_MALL_MAP_X(), mMTRMalls.getMTR_MALL_MAP_Y(),
					mMTRMalls.getPHOTO_SERVER() + mMTRMalls.getPHOTO_URL());
		} else {
			storage.deleteHistoryMalls(mMTRMalls.getMTR_MALL_ID());
			storage.saveHistoryMalls(mMTRMalls.getMTR_MALL_ID(), mMTRMalls.getMTR_MALL_SUBJECT_EN(), mMTRMalls.getMTR_MALL_SUBJECT(),
					currentDateTimeString, true, mMTRMalls.getMTR_MALL_MAP_X(), mMTRMalls.getMTR_MALL_MAP_Y(),
					mMTRMalls.getPHOTO_SERVER() + mMTRMalls.getPHOTO_URL());
		}

		LogUtil.Debug(TAG, "one history type = malls id = " + mMTRMalls.getMTR_MALL_ID() + " subject = " + mMTRMalls.getMTR_MALL_SUBJECT());
		storage.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen with a slide-out animation and still passes the key to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Sets the talkback labels that depend on state: the bookmark wording follows
	 * alreadyBookMarked and the address label uses the current address text, which is why this
	 * runs again after a bookmark toggle and after loading.
	 */
	private void setUpContentDescription(){
		AccessibilityTool.setContentDescription(ivHome, getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(R.id.imageLogo,
				getString(R.string.talkback_mtr_malls_logo), AccessibilityTool.DescriptionType.HEADING, mContext);
		if (alreadyBookMarked)
		{
			AccessibilityTool.setContentDescription(findViewById(R.id.iv_bkmark),
					getString(R.string.talkback_search_jp_add_bookmark_btn_remove), AccessibilityTool.DescriptionType.NORMAL, mContext);
		}
		else 
		{
			AccessibilityTool.setContentDescription(findViewById(R.id.iv_bkmark),
					getString(R.string.talkback_search_jp_add_bookmark_btn_add), AccessibilityTool.DescriptionType.NORMAL, mContext);
		}
		AccessibilityTool.setContentDescription(tv_address,
				String.format(getString(R.string.talkback_mtr_malls_address), tv_address.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(findViewById(R.id.iv_share), 
				getString(R.string.talkback_three_panel_share_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		// Clears accessibility on the scroll view itself so that talkback goes to its children.
		AccessibilityTool.emptyAccessibility(findViewById(R.id.scrollview));
		AccessibilityTool.setContentDescription(tv_Report_problem, getString(R.string.talkback_report_a_problem_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		disableAccessibility();
		
	}
	
	private void disableAccessibility() {
		AccessibilityTool.disableAccessibility(iv_LandmarkImage, true);
	}
	
	private void hockeyAppLogging() {
		// Puts the mall's English name under "Mall" in the properties map returned by the manager,
		// then tracks the mall event.
		HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
		eventProperties.put("Mall", mMTRMalls.getMTR_MALL_SUBJECT_EN());
		HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.MTR_MALLS);
	}
}
