/*
 * Shows a grouped shop list for one of three modes picked by the launch extras: shops at a
 * station, shops of a category, or newly opened shops. onCreate loads the shops, then a worker
 * thread builds two alternative groupings, pins a highlighted group at index 0 of them, and sends
 * message 1 to readDBHandler, which wires up the adapter on the main thread. Each grouping is a
 * list of (heading, shops) pairs that the adapter flattens into a header row followed by shop
 * rows. The sort button swaps between the two groupings and saves the choice, and in new-shop mode
 * a location fix replaces the pinned group.
 */
package com.fenbetec.mtrmobile.MTRShop;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.dao.Shop;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on inherited members such as mContext, gpsHandler, requestLocation and
 * checkPermissionAccessFineLoc, and overrides the location callbacks to learn the nearest station
 * in new-shop mode.
 */
public class MTRShopWelraRiaList extends BaseLocationActivity {

	private static final String TAG = "MTRShopWelraRiaList";
	/**
	 * Which grouping theListUseDatas points at; station mode toggles between ByCategory and
	 * ByShopName, and the other two modes toggle between ByStation and ByShopName.
	 */
	private enum SortType {ByCategory, ByShopName, ByStation};

	/**
	 * Shown at the end of onCreate and dismissed, then nulled, by the first message readDBHandler
	 * handles; a -1 sent during onCreate is handled only after onCreate returns, so it still finds
	 * this dialog set.
	 */
	ProgressDialog loadingDialog;

	/**
	 * Set on the worker thread from the saved preference and later changed only by the sort
	 * button; it is null until that thread runs, so setUpContentDescription at the end of onCreate
	 * can see null.
	 */
	private SortType nowUsing;

	/**
	 * The grouping the adapter shows; it is assigned one of the lists below by reference, so
	 * inserting the pinned group into that list also changes what is shown.
	 */
	private List<Pair<String, List<Shop>>> theListUseDatas;
	/**
	 * Grouping by category name, built only in station mode.
	 */
	private List<Pair<String, List<Shop>>> forShopCatUseDatas;
	/**
	 * Grouping by station name, built in category and new-shop modes.
	 */
	private List<Pair<String, List<Shop>>> forStationUseDatas;
	/**
	 * Grouping by first letter or first-character stroke heading, built in every mode.
	 */
	private List<Pair<String, List<Shop>>> forA2ZUseDatas;
	/**
	 * Group pinned at index 0: the new shops of this station or category under the newly-opened
	 * heading, or in new-shop mode the shops at the nearest station under that station's name.
	 */
	private Pair<String, List<Shop>> forTopNewShopsUseDatas;

	private TextView tv_Title;
	private TextView tv_ShopList_Name;
	private TextView tv_Sort;
	private TextView tv_TheStationNearBy;

	private ListView lv_ShopList;

	private ImageView iv_MyLocation;

	/**
	 * False until the overlay has been added to the window; the scroll listener does nothing
	 * before then.
	 */
	private boolean mShowing;
	/**
	 * Tracks whether the overlay is visible, so removeWindow hides it only once.
	 */
	private boolean mReady;

	/**
	 * Floating heading shown while scrolling; it is added directly to the WindowManager rather
	 * than to the layout, so onDestroy removes it.
	 */
	private TextView mDialogText;
	private WindowManager mWindowManager;
	/**
	 * One toast is reused so a new sort message replaces the old one instead of queueing behind
	 * it.
	 */
	private Toast toast;

	private String stationID = "";
	private String shopCat = "";
	/**
	 * Selects the mode; compared against the three literal keys used throughout the class.
	 */
	private String searchType = "";
	/**
	 * Every shop for the mode; prepareDataListSortByStation sorts this list in place, so its order
	 * changes during grouping.
	 */
	private List<Shop> shopsData = null;

	/**
	 * Header row for the nearest-station group in new-shop mode, created once by
	 * initMyLocationView and returned as the view for row type 2.
	 */
	private View v_MyLocation;
	private TextView tv_Title_NearByStation;

	/**
	 * Whether index 0 of the groupings already holds the pinned group, so a later insert replaces
	 * it instead of pushing a second one.
	 */
	private boolean mIsTopShopListAdded = false;

	private CustomWebView cwv_Banner;

	private NewShopManager newShopManager = null;

	/**
	 * Null until readDBHandler receives message 1.
	 */
	private shopListAdapter theShopListAdapter;

	/**
	 * Removes the overlay view from the window and stops and destroys the ad banner so neither
	 * outlives the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mWindowManager != null && mDialogText != null) {
			mWindowManager.removeView(mDialogText);
		}

		if (cwv_Banner != null) {
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
	}

	@Override
	protected void onStart() {
		// Tracker is initialised when the screen becomes visible and released in onStop, keeping
		// the two calls paired.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	// for AlphabetButton
	private final class RemoveWindow implements Runnable
	{
		public void run()
		{
			removeWindow();
		}
	}
	/**
	 * A single instance, so removeCallbacks in the scroll listener can cancel the pending hide
	 * before scheduling a new one.
	 */
	private RemoveWindow mRemoveWindow = new RemoveWindow();


	/**
	 * Created during field initialisation on the main thread, so posted runnables run on the main
	 * thread.
	 */
	Handler mHandler = new Handler();
	/**
	 * Last heading shown in the overlay.
	 */
	private String mPrevString = "";
	/**
	 * Extras are read first because every later branch depends on searchType; shops are queried on
	 * the main thread, grouping runs on a worker thread, and the loading dialog is shown last so
	 * readDBHandler can dismiss it when grouping ends.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtrshop_station_shoplist);

		Bundle bundle = this.getIntent().getExtras();
		stationID = bundle.getString("key_mtrshop_stationId");
		shopCat = bundle.getString("key_mtrshop_shopcat");
		searchType = bundle.getString("key_mtrshop_search_type");

		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);

		// wider banner on phones at least 360dp and 1440px wide
		{
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = getResources().getDisplayMetrics().density;

			// Example: a 1440 px wide screen at density 4.0 is 360 dp and qualifies, while the
			// same width at density 4.5 is 320 dp and keeps the standard banner and ad zone.
			if ((dm.widthPixels / density) >= 360 && dm.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
				if (lp != null) {
					lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
					cwv_Banner.setLayoutParams(lp);
				}

				RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
				RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
				if (lp2 != null) {
					lp2.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
					rl_Banner.setLayoutParams(lp2);
				}

				// Background image picked by app language for the wider banner.
				rl_Banner.setBackgroundResource(Tools.getIsEng()? R.drawable.mtr_banner_eng_360: R.drawable.mtr_banner_chi_360);

				cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops_long_size));
			}
			else {
				cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops));
			}
		}

		ImageView iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent HomeMenu = new Intent(MTRShopWelraRiaList.this, MTRMobileMenu.class);
				HomeMenu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(HomeMenu);
			}
		});

		ImageView iv_Map = (ImageView) findViewById(R.id.iv_Map);
		iv_Map.setVisibility(View.VISIBLE);

		// The map button is active only in station mode, and is hidden in the other modes.
		if (searchType.equals("searhByStationID")) {
			// close this function while accessibility on
			if(!AccessibilityTool.checkIsRunning(mContext))
			{
				iv_Map.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MTRDBController db = Tools.getMTRDB(getApplicationContext());
						// The PHOTO_URL of the first shop returned for this station is used as the
						// map link; with no shops, no page is opened.
						List<Shop> ShopList = db.ShopListWithCategory(null, "", stationID, "", null, null);
						String uri=null;
						if(!ShopList.isEmpty())
						{
							uri=ShopList.get(0).getPHOTO_URL().trim();
						}
						if (!TextUtils.isEmpty(uri) && URLUtil.isValidUrl(uri)) {
							// A PDF address is wrapped in the online document viewer URL so the
							// in-app browser can display it.
							if (uri.endsWith(".pdf")) {
								uri = "https://docs.google.com/gview?embedded=true&url=" + uri;
							}

							Intent toShop_Station_ShopList = new Intent(getApplicationContext(), InAppWebBrowser.class);
							Bundle bundle = new Bundle();
							bundle.putString("key_webURL", uri);
							toShop_Station_ShopList.putExtras(bundle);
							toShop_Station_ShopList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(toShop_Station_ShopList);
						}
					}
				});
			}
		} else {
			iv_Map.setVisibility(View.INVISIBLE);
		}

		// Alphabet Button
		mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		
		// Posted so addView runs after onCreate returns; mReady is set in the same step and gates
		// the scroll listener.
		mHandler.post(new Runnable() {
			public void run() {
				mReady = true;
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
						PixelFormat.TRANSLUCENT);
				mWindowManager.addView(mDialogText, lp);
			}
		});

		// get View
		tv_Title = (TextView) findViewById(R.id.tv_Title_MTRShop_Station_ShopList);
		tv_ShopList_Name = (TextView) findViewById(R.id.tv_ShopList_Name);
		tv_Sort = (TextView) findViewById(R.id.tv_Sort);
		// Toggles between the two groupings of the current mode, saves the choice, shows a toast
		// and refreshes the adapter; nothing changes while shopsData is empty. Example: in station
		// mode ByCategory becomes ByShopName with forA2ZUseDatas, and a second tap goes back to
		// ByCategory.
		tv_Sort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (shopsData != null && !shopsData.isEmpty()) {
					if (searchType.equals("searhByStationID")) {
						if (nowUsing == SortType.ByCategory) {
							FlurryHelper.logSortMTRShopStation("Alphabetically");
							nowUsing = SortType.ByShopName;
							Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
							showToast(MTRShopWelraRiaList.this, R.string.sort_alphabetical);
							theListUseDatas = forA2ZUseDatas;
						} else {
							if (nowUsing == SortType.ByShopName) {
								FlurryHelper.logSortMTRShopStation("Categories");
								nowUsing = SortType.ByCategory;
								Tools.setSortMethod(mContext, Tools.sortType.kCategory);
								showToast(MTRShopWelraRiaList.this, R.string.sort_by_cat);
								theListUseDatas = forShopCatUseDatas;
							}
						}
						theShopListAdapter.refresh(theListUseDatas);
					} else if (searchType.equals("searhByShopType")) {

						if (nowUsing == SortType.ByStation) {
							FlurryHelper.logSortMTRShopShopType("Alphabetically");
							showToast(MTRShopWelraRiaList.this, R.string.sort_alphabetical);
							nowUsing = SortType.ByShopName;
							Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
							theListUseDatas = forA2ZUseDatas;
						} else {
							if (nowUsing == SortType.ByShopName) {
								FlurryHelper.logSortMTRShopShopType("Station");
								nowUsing = SortType.ByStation;
								Tools.setSortMethod(mContext, Tools.sortType.kStation);
								showToast(MTRShopWelraRiaList.this, R.string.sort_by_station);	
								theListUseDatas = forStationUseDatas;
							}
						}
						theShopListAdapter.refresh(theListUseDatas);
					} else if (searchType.equals("searhByNewShop")) {
						if (nowUsing == SortType.ByStation) {
							FlurryHelper.logSortShopNewlyOpen("Alphabetically");
							showToast(MTRShopWelraRiaList.this, R.string.sort_alphabetical);
							nowUsing = SortType.ByShopName;
							Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
							theListUseDatas = forA2ZUseDatas;
						} else {
							if (nowUsing == SortType.ByShopName) {
								FlurryHelper.logSortShopNewlyOpen("Station");
								nowUsing = SortType.ByStation;
								Tools.setSortMethod(mContext, Tools.sortType.kStation);
								showToast(MTRShopWelraRiaList.this, R.string.sort_by_station);
								theListUseDatas = forStationUseDatas;
							}
						}
						theShopListAdapter.refresh(theListUseDatas);
					}
				}

				// Updates the sort button's spoken description to match the new nowUsing.
				setUpContentDescription();
			}
		});

		lv_ShopList = (ListView) findViewById(R.id.lv_ShopList);

		// Check and take Data
		if (searchType.equals("searhByStationID")) {
			if (!TextUtils.isEmpty(stationID)) {

				// TY, HK, KLN have the same station ID
				stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);

				tv_Title.setText(Tools.getIsEng() ? StationDetailinfo.getStationName_EN(stationID) : StationDetailinfo
						.getStationName_ZH(stationID));
				MTRDBController db = Tools.getMTRDB(getApplicationContext());
				// Shops for this station, excluding the station codes from
				// StaticTool.getIgnoreStationCode.
				shopsData = db.ShopListWithCategory(StaticTool.getIgnoreStationCode(), "", stationID, "", null, null);

				// Picks out new shops before the worker thread starts, so forTopNewShopsUseDatas
				// is ready when the thread checks it.
				prepareTopNewShopList();

				if (shopsData != null && shopsData.size() > 0) {
					// Grouping runs off the main thread and only writes fields; message 1 to
					// readDBHandler then touches the views on the main thread.
					Thread t = new Thread() {
						public void run() {
							// default
							nowUsing = SortType.ByCategory;
							// The saved preference list is scanned in order and the first entry
							// valid for this mode wins; entries for other modes are skipped.
							// Example: ["kStation", "kAlphabetic"] skips kStation and picks
							// ByShopName.
							List<String> sortMethodStringList = Tools.getSortMethod(mContext);
							for (int j = 0; j < sortMethodStringList.size(); j++) {
								if (sortMethodStringList.get(j).equals(Tools.sortType.kAlphabetic.name())) {
									nowUsing = SortType.ByShopName;
									break;
								} else if (sortMethodStringList.get(j).equals(Tools.sortType.kCategory.name())) {
									nowUsing = SortType.ByCategory;
									break;
								}
							}

							prepareDataListSortByShopCategory();
							prepareDataListSortByA2Z();

							if (forTopNewShopsUseDatas != null) {
								// Station mode pins new shops to the category and A–Z groupings
								// only, as it builds no station grouping.
								insertTopNewShopsToListData(true, false, true, true);
							}

							if (nowUsing == SortType.ByCategory) {
								theListUseDatas = forShopCatUseDatas;
							} else if (nowUsing == SortType.ByShopName) {
								theListUseDatas = forA2ZUseDatas;
							}

							readDBHandler.sendEmptyMessage(1);
						}
					};
					t.start();
				} else {
					showDialogNoRecord();
				}
			}
		} else if (searchType.equals("searhByShopType")) {
			if (!TextUtils.isEmpty(shopCat)) {
				MTRDBController db = Tools.getMTRDB(getApplicationContext());
				// Shops of this category across stations, excluding the ignored station codes.
				shopsData = db.ShopListWithCategory(StaticTool.getIgnoreStationCode(), shopCat, "", "", null, null);

				prepareTopNewShopList();

				if (shopsData != null && shopsData.size() > 0) {
					// Title is the category name of the first shop, in the current language.
					tv_Title.setText(Tools.getIsEng() ? shopsData.get(0).getCATEGORY_ENG() : shopsData.get(0)
							.getCATEGORY_CHI());

					Thread t = new Thread() {
						public void run() {
							// default
							nowUsing = SortType.ByShopName;
							// Same scan as in station mode, but here kStation is valid and
							// kCategory is skipped.
							List<String> sortMethodStringList = Tools.getSortMethod(mContext);
							for (int j = 0; j < sortMethodStringList.size(); j++) {
								if (sortMethodStringList.get(j).equals(Tools.sortType.kAlphabetic.name())) {
									nowUsing = SortType.ByShopName;
									break;
								} else if (sortMethodStringList.get(j).equals(Tools.sortType.kStation.name())) {
									nowUsing = SortType.ByStation;
									break;
								}
							}

							prepareDataListSortByStation();
							prepareDataListSortByA2Z();

							if (forTopNewShopsUseDatas != null) {
								// Category mode pins new shops to the station and A–Z groupings;
								// the category grouping is not built here.
								insertTopNewShopsToListData(true, true, true, false);
							}

							if (nowUsing == SortType.ByStation) {
								theListUseDatas = forStationUseDatas;
							} else {
								theListUseDatas = forA2ZUseDatas;
							}

							readDBHandler.sendEmptyMessage(1);
						}
					};
					t.start();
				} else {
					showDialogNoRecord();
				}
			}
		} else if (searchType.equals("searhByNewShop")) {
			tv_Title.setText(R.string.Button_Shop_newly_opened);
			shopsData = NewShopManager.getInstance().getNewShopsList(getApplicationContext());

			// Cleared because in this mode the pinned slot holds the nearest-station group, filled
			// by initMyLocationView or a later location fix.
			forTopNewShopsUseDatas = null;

			// Must run before the worker thread reads forTopNewShopsUseDatas, since it may fill it
			// from the last known location.
			initMyLocationView();

			if (shopsData != null && shopsData.size() > 0) {
				Thread t = new Thread() {
					public void run() {
						// default
						nowUsing = SortType.ByShopName;
						List<String> sortMethodStringList = Tools.getSortMethod(mContext);
						for (int j = 0; j < sortMethodStringList.size(); j++) {
							if (sortMethodStringList.get(j).equals(Tools.sortType.kAlphabetic.name())) {
								nowUsing = SortType.ByShopName;
								break;
							} else if (sortMethodStringList.get(j).equals(Tools.sortType.kStation.name())) {
								nowUsing = SortType.ByStation;
								break;
							}
						}

						prepareDataListSortByStation();
						prepareDataListSortByA2Z();

						// Always called in this mode: with no station found it pins an empty group
						// with an empty heading, which the adapter shows as the v_MyLocation
						// header and the click handler reads as "no station yet".
						insertTopNewShopsToListData(true, true, true, false);

						if (nowUsing == SortType.ByStation) {
							theListUseDatas = forStationUseDatas;
						} else {
							theListUseDatas = forA2ZUseDatas;
						}

						readDBHandler.sendEmptyMessage(1);
					}
				};
				t.start();

				// With permission already granted, a location request starts without the
				// enable-location dialog.
				if (baseActivity.isGPSGranted(this)) {
					setEnableLocationDialog(false);
					prepareToGetNearbyStation(false);
				}
			} else {
				showDialogNoRecord();
			}
		}

		// Assigned before readDBHandler can handle message 1, which uses it.
		newShopManager = NewShopManager.getInstance();

		loadingDialog = ProgressDialog.show(this, "", this.getResources().getText(R.string.Loading), true);
		LogUtil.Info(TAG, "stationId? " + stationID);

		setUpContentDescription();
	}

	/**
	 * Puts forTopNewShopsUseDatas at index 0 of the chosen groupings, or replaces index 0 once it
	 * has been added, so a call after a location fix swaps the group instead of stacking.
	 * mIsTopShopListAdded is shared by all lists, so each call must name the same lists as the
	 * first one; every caller within a mode does.
	 */
	private void insertTopNewShopsToListData(boolean isInitDataList, boolean isAddToStationList,
			boolean isAddToA2ZList, boolean isAddToShopCatList) {
		// A null group becomes an empty one with an empty heading, so index 0 is still filled.
		if (forTopNewShopsUseDatas == null) {
			forTopNewShopsUseDatas = new Pair<String, List<Shop>>("", new ArrayList<Shop>());
		}

		// The station grouping is skipped when empty, so add(0) there never runs on an empty list.
		if (isAddToStationList && forStationUseDatas.size() > 0) {
			if (mIsTopShopListAdded) {
				forStationUseDatas.set(0, forTopNewShopsUseDatas);
			}
			else {
				forStationUseDatas.add(0, forTopNewShopsUseDatas);
			}
		}
		if (isAddToA2ZList) {
			// the top shop list always goes first
			if (mIsTopShopListAdded) {
				forA2ZUseDatas.set(0, forTopNewShopsUseDatas);
			}
			else {
				forA2ZUseDatas.add(0, forTopNewShopsUseDatas);
			}
		}
		if (isAddToShopCatList) {
			if (mIsTopShopListAdded) {
				forShopCatUseDatas.set(0, forTopNewShopsUseDatas);
			}
			else {
				forShopCatUseDatas.add(0, forTopNewShopsUseDatas);
			}
		}

		mIsTopShopListAdded = true;
	}

	@Override
	protected void onGetLocationSuccess() {
		int station_ID = Tools.getNearStation(Tools.currentLocation);
		if (station_ID != -1) {
			updateNearByStationAndShops(station_ID);
		}
		else {
			gpsHandler.sendEmptyMessage(-1);
		}
	}

	@Override
	protected void onGetLocationFailed() {

	}

	/**
	 * Shows the station's display name in the header and collects the shops whose station name
	 * matches it, ignoring case, in the current language. The group replaces index 0 of the
	 * station and A–Z groupings only once those lists and the adapter exist; when called during
	 * onCreate, the group is stored and the worker thread pins it later.
	 */
	private void updateNearByStationAndShops(int stationID) {
		forTopNewShopsUseDatas = null;

		String stationName = (Tools.getIsEng() ? StationDetailinfo.getStationName_EN("" + stationID)
				: StationDetailinfo.getStationName_ZH("" + stationID));
		if (stationName != null && !stationName.trim().isEmpty()) {
			tv_TheStationNearBy.setText(stationName);
			tv_TheStationNearBy.setTextColor(Color.BLACK);
			iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
			setContentDescriptionNearByStation(true);

			if (shopsData != null && shopsData.size() > 0) {
				List<Shop> nearByShopsList = new ArrayList<Shop>();
				// Locked because prepareDataListSortByStation sorts shopsData in place under the
				// same lock.
				synchronized (shopsData) {
					for (Shop shop : shopsData) {
						if (shop != null && stationName.equalsIgnoreCase(Tools.getIsEng() ? shop.getSTATION_NAME_ENG()
								: shop.getSTATION_NAME_CHI())) {
							nearByShopsList.add(shop);
						}
					}
				}
				forTopNewShopsUseDatas = new Pair<String, List<Shop>>(stationName, nearByShopsList);

				if (forStationUseDatas != null && forA2ZUseDatas != null && theShopListAdapter != null && theListUseDatas != null) {
					insertTopNewShopsToListData(true, true, true, false);

					theShopListAdapter.refresh(theListUseDatas);
				}
			}
		}
	}
	
	/**
	 * Asks for fine-location permission and, if granted, starts a location request; when
	 * requestLocation returns false, gpsHandler gets -2.
	 */
	private void prepareToGetNearbyStation(boolean isShowDialogIfFail) {
		checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
			@Override
			public void onCheckPermissionResult(boolean isGranted) {
				if (isGranted) {
					if (!requestLocation()){
						gpsHandler.sendEmptyMessage(-2);
					}
				}
			}
		});
	}

	/**
	 * Builds the nearest-station header once, then fills it from the last known location or shows
	 * the tap-to-locate prompt.
	 */
	private void initMyLocationView() {
		v_MyLocation = getLayoutInflater().inflate(R.layout.list_mylocation_shop_list_cell_header, null);
		tv_Title_NearByStation = (TextView) v_MyLocation.findViewById(R.id.tv_Nearby_Title);
		tv_TheStationNearBy = (TextView) v_MyLocation.findViewById(R.id.tv_Name);
		iv_MyLocation = (ImageView) v_MyLocation.findViewById(R.id.iv_MyLocation);
		// With accessibility running, a tap on the station area is forwarded as a click on list
		// position 0, so it does the same as tapping the row.
		if (AccessibilityTool.checkIsRunning(mContext)) {
			View rlStationData = v_MyLocation.findViewById(R.id.rl_Station_Data);
			if (rlStationData != null) {
				rlStationData.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lv_ShopList.performItemClick(v_MyLocation, 0, 0);
					}
				});
			}
		}

		int stationID = -1;
		if (Tools.currentLocation != null) {
			stationID = Tools.getNearStation(Tools.currentLocation);
		}

		if (stationID != -1) {
			updateNearByStationAndShops(stationID);
		} else {
			tv_TheStationNearBy.setText(R.string.press_get_location);
			// Grey text and the dim icon mark that no station is known yet.
			tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
			iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location_dim);
			setContentDescriptionNearByStation(false);
		}
	}

	/**
	 * Collects shops whose IS_NEW is "1" or "Y", keeping shopsData order; when none match,
	 * forTopNewShopsUseDatas stays null and nothing is pinned.
	 */
	private void prepareTopNewShopList() {
		forTopNewShopsUseDatas = null;
		if (shopsData != null && shopsData.size() > 0) {
			List<Shop> newShopsList = new ArrayList<Shop>();
			for (Shop shop : shopsData) {
				if (shop != null && shop.getIS_NEW() != null && (shop.getIS_NEW().equals("1") || shop.getIS_NEW().equals("Y"))) {
					newShopsList.add(shop);
				}
			}

			if (!newShopsList.isEmpty()) {
				forTopNewShopsUseDatas = new Pair<String, List<Shop>>(getString(R.string.Button_Shop_newly_opened),
						newShopsList);
			}
		}
	}

	/**
	 * Three passes: collect distinct first characters of category names, sort them with
	 * Tools.FirstCharComparator, then collect distinct full names in that order; each name becomes
	 * a group of its shops sorted by name. Categories sharing a first character keep the order
	 * they first appear in shopsData. Example: Food, Fashion, Bank give first characters F and B;
	 * if the comparator puts B first, the groups are Bank, Food, Fashion.
	 */
	private void prepareDataListSortByShopCategory() {

		forShopCatUseDatas = new ArrayList<Pair<String, List<Shop>>>();
		List<String> firstString = new ArrayList<String>();

		List<String> cat_Name = new ArrayList<String>();
		for (Shop res : shopsData) {
			boolean flag = true;
			String category;
			if (Tools.getIsEng()) {
				category = res.getCATEGORY_ENG();
			} else {
				category = res.getCATEGORY_CHI();
			}
			// Each shop needs a non-empty category name in the current language, as substring(0,
			// 1) throws on an empty string.
			String categoryFirstChar = category.substring(0, 1);
			for (String s_res : firstString) {
				if (s_res.equals(categoryFirstChar)) {
					flag = false;
					break;
				}
			}
			if (flag) {
				firstString.add(categoryFirstChar);
			}
		}
		
		Collections.sort(firstString,new Tools.FirstCharComparator());

		for (String firstS : firstString) {
			for (Shop res : shopsData) {
				String category;
				if (Tools.getIsEng()) {
					category = res.getCATEGORY_ENG();
				} else {
					category = res.getCATEGORY_CHI();
				}
				String categoryFirstChar = category.substring(0, 1);
				if (categoryFirstChar.equals(firstS)) {
					boolean flag = true;
					for (String s_res : cat_Name) {
						if (s_res.equals(category)) {
							flag = false;
							break;
						}
					}
					if (flag) {
						cat_Name.add(category);
					}
				}
			}
		}

		for (String s_res : cat_Name) {
			List<Shop> cat_Data = new ArrayList<Shop>();
			for (Shop res : shopsData) {
				if (s_res.equals(Tools.getIsEng() ? res.getCATEGORY_ENG() : res.getCATEGORY_CHI())) {
					cat_Data.add(res);
				}
			}
			Collections.sort(cat_Data, new alphabet_ShopName_Comparator());
			forShopCatUseDatas.add(new Pair<String, List<Shop>>(s_res, cat_Data));
		}
		
	}

	/**
	 * Sorts shopsData itself with Tools.Alphabet_Station_Comparator, then makes one group per
	 * distinct station name in that order, each with its shops sorted by name.
	 */
	private void prepareDataListSortByStation() {

		forStationUseDatas = new ArrayList<Pair<String, List<Shop>>>();
		List<String> cat_Name = new ArrayList<String>();
		
		synchronized (shopsData) {
			Collections.sort(shopsData, new Tools.Alphabet_Station_Comparator());
		}
		
		for (Shop res : shopsData) {
			boolean flag = true;
			// Holds the Chinese station name when the app is not in English.
			String station_NAME_ENG;
			if (Tools.getIsEng()) {
				station_NAME_ENG = res.getSTATION_NAME_ENG();
			} else {
				station_NAME_ENG = res.getSTATION_NAME_CHI();
			}
			for (String s_res : cat_Name) {
				if (s_res.equals(station_NAME_ENG)) {
					flag = false;
					break;
				}
			}
			if (flag) {
				cat_Name.add(station_NAME_ENG);
			}
		}

		for (String s_res : cat_Name) {
			List<Shop> cat_Data = new ArrayList<Shop>();
			for (Shop res : shopsData) {
				if (s_res.equals(Tools.getIsEng() ? res.getSTATION_NAME_ENG() : res.getSTATION_NAME_CHI())) {
					cat_Data.add(res);
				}
			}
			Collections.sort(cat_Data, new alphabet_ShopName_Comparator());
			forStationUseDatas.add(new Pair<String, List<Shop>>(s_res, cat_Data));
		}

	}

	/**
	 * Builds the A–Z grouping in two stages. Stage one buckets names by upper-cased first
	 * character, sorts the buckets with FirstCharComparator and each bucket by name, with a
	 * trailing "#" bucket for names whose first character has stroke count 0 and is not a letter.
	 * Stage two walks those buckets and regroups names Tools.isChiText flags under a space plus
	 * the stroke-count text of their first character, other letter-initial names under that
	 * letter, and "#" last.
	 */
	private void prepareDataListSortByA2Z() {

		forA2ZUseDatas = new ArrayList<Pair<String, List<Shop>>>();

		boolean isCjk = false;

		List<String> firstString = new ArrayList<String>();
		List<List<Shop>> tempList = new ArrayList<List<Shop>>();

		List<Shop> tempShopData = new ArrayList<Shop>();
		// In category mode only the first shop of each name is kept; tapping such a row opens the
		// station list for that name instead of one shop.
		if (searchType.equals("searhByShopType")) {
			for (Shop res : shopsData) {
				boolean check = false;
				String name;
				if (Tools.getIsEng()) {
					name = res.getNAME_ENG();
				} else {
					name = res.getNAME_CHI();
				}
				for (Shop shop : tempShopData) {
					if (name.equals(Tools.getIsEng() ? shop.getNAME_ENG() : shop.getNAME_CHI())) {
						check = true;
						break;
					}
				}
				if (!check) {
					tempShopData.add(res);
				}
			}
		} else {
			tempShopData = shopsData;
		}

		for (Shop res : tempShopData) {
			boolean flag = true;
			String shopName;
			if (Tools.getIsEng()) {
				shopName = res.getNAME_ENG();
			} else {
				shopName = res.getNAME_CHI();
			}


			// CJK punctuation #
			try {
				// If getStroke throws, the name is not put in "#" and its first character is used
				// as an ordinary heading.
				if (Tools.getStroke(shopName.substring(0, 1)) == 0 && !Character.isLetter(shopName.charAt(0))) {
					isCjk = true;
					flag = false;
				}
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, TAG, e);
			}
			if (flag) {
				for (String s_res : firstString) {
					if (s_res.equals(shopName.toUpperCase().substring(0, 1)) ){
						flag = false;
						break;
					}
				}
			}
			if (flag) {
				firstString.add(shopName.toUpperCase().substring(0, 1));
			}
		}

		// Example with names Apple, avocado and Bread: stage one makes buckets A (Apple, avocado)
		// and B (Bread), in the comparator's order.
		Collections.sort(firstString,new Tools.FirstCharComparator());

		// Added after sorting so "#" always stays last.
		if (isCjk) {
			firstString.add("#");
		}


		for (String firstS : firstString) {
			List<Shop> cat_Data = new ArrayList<Shop>();
			for (Shop res : tempShopData) {
				String shopName;
				if (Tools.getIsEng()) {
					shopName = res.getNAME_ENG();
				} else {
					shopName = res.getNAME_CHI();
				}

				if (firstS.equals("#")) {
					// CJK punctuation #
					try {
						if (Tools.getStroke(shopName.substring(0, 1)) == 0 && !Character.isLetter(shopName.charAt(0))) {
							cat_Data.add(res);
						}
					} catch (UnsupportedEncodingException e) {
						Log.e(TAG, TAG, e);
					}
				}
				else {
					if (shopName.substring(0, 1).toUpperCase().equals(firstS)) {
						cat_Data.add(res);
					}
				}
			}
			Collections.sort(cat_Data, new alphabet_ShopName_Comparator());
			tempList.add(cat_Data);
		}
		// Headings of stage two, in the order first met while walking the stage-one buckets.
		List<String> firstString1 = new ArrayList<String>();

		for (int i = 0; i < tempList.size(); i++) {
			for (int j = 0; j < tempList.get(i).size(); j++) {
				boolean flag = true;
				String shopName;
				if (Tools.getIsEng()) {
					shopName = tempList.get(i).get(j).getNAME_ENG();
				} else {
					shopName = tempList.get(i).get(j).getNAME_CHI();
				}
				for (int k = 0; k < firstString1.size(); k++) {
					// Names sharing the stroke count of their first character fall under one
					// heading, so characters with the same count share a group.
					if (Tools.isChiText(shopName.toUpperCase())) {
						try {
							String temp = " "
									+ Tools.getStrokeString(
											Tools.getStroke(shopName.substring(0, 1)), getApplicationContext());
							if (temp.equals(firstString1.get(k))) {
								flag = false;
								break;
							}
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG, TAG, e);
						}

					} else {
						if (shopName.substring(0, 1).toUpperCase().equals(firstString1.get(k))) {
							flag = false;
							break;
						}
						else if (!Character.isLetter(shopName.charAt(0))) {
							// CJK punctuation #
							isCjk = true;
							flag = false;
							break;
						}
					}
				}
				if (flag) {
					if (Tools.isChiText(shopName.toUpperCase())) {
						try {
							String temp = " "
									+ Tools.getStrokeString(
											Tools.getStroke(shopName.substring(0, 1)), getApplicationContext());
							firstString1.add(temp);
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG, TAG, e);
						}
					} else {
						if (Character.isLetter(shopName.charAt(0))) {
							firstString1.add(shopName.substring(0, 1).toUpperCase());
						}
					}
				}
			}
		}

		// "#" is added last, after all letter and stroke headings.
		if (isCjk) {
			firstString1.add("#");
		}

		// Each heading is filled by scanning the stage-one buckets in order, so shops keep their
		// stage-one order rather than being sorted again.
		for (int k = 0; k < firstString1.size(); k++) {
			List<Shop> cat_Data = new ArrayList<Shop>();
			for (int i = 0; i < tempList.size(); i++) {
				for (int j = 0; j < tempList.get(i).size(); j++) {
					String shopName;
					if (Tools.getIsEng()) {
						shopName = tempList.get(i).get(j).getNAME_ENG();
					} else {
						shopName = tempList.get(i).get(j).getNAME_CHI();
					}

					if (firstString1.get(k).equals("#")) {
						try {
							if (Tools.getStroke(shopName.substring(0, 1)) == 0 && !Character.isLetter(shopName.charAt(0))) {
								cat_Data.add(tempList.get(i).get(j));
							}
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG, TAG, e);
						}
					}
					else {
						if (Tools.isChiText(shopName.toUpperCase())) {
							try {
								String temp = " "
										+ Tools.getStrokeString(
												Tools.getStroke(shopName.substring(0, 1)), getApplicationContext());
								if (temp.equals(firstString1.get(k))) {
									cat_Data.add(tempList.get(i).get(j));
								}
							} catch (UnsupportedEncodingException e) {
								Log.e(TAG, TAG, e);
							}

						} else {
							if (shopName.substring(0, 1).toUpperCase().equals(firstString1.get(k))) {
								cat_Data.add(tempList.get(i).get(j));
							}
						}
					}
				}
			}
			forA2ZUseDatas.add(new Pair<String, List<Shop>>(firstString1.get(k), cat_Data));
		}

	}

	/**
	 * Sends -1 so readDBHandler dismisses the loading dialog, then shows the message; both OK and
	 * cancel close the screen with the slide-out animation.
	 */
	private void showDialogNoRecord() {
		readDBHandler.sendEmptyMessage(-1);
		AlertDialog noRecordDialog = new AlertDialog.Builder(this).create();
		noRecordDialog.setMessage(this.getString(R.string.Msg_No_Record));
		noRecordDialog.setButton(AlertDialog.BUTTON_NEUTRAL, this.getString(R.string.Button_OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MTRShopWelraRiaList.this.finish();
						overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
					}
				});
		noRecordDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				MTRShopWelraRiaList.this.finish();
				overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
			}
		});
		noRecordDialog.show();
	}

	/**
	 * Runs on the main thread; any message dismisses the loading dialog, and only 1 builds the
	 * adapter, wires the scroll and click listeners, and passes the shown groups to
	 * NewShopManager.
	 */
	@SuppressLint("HandlerLeak")
	private Handler readDBHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (loadingDialog != null) {
				try {
					loadingDialog.dismiss();
				} catch (Exception e) {
					Log.e(TAG, TAG, e);
				}
				loadingDialog = null;
			}

			if (msg.what == 1) {
				theShopListAdapter = new shopListAdapter(theListUseDatas);
				lv_ShopList.setFastScrollEnabled(true);
				lv_ShopList.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {

					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {

						// Maps the first visible flat position to its group, each group taking its
						// size plus one header row. Example: groups of 3 and 2 shops take
						// positions 0–3 and 4–6, so position 5 gives the second heading. Skipped
						// while the nearest-station group is at the top in new-shop mode.
						if (mReady && !theShopListAdapter.isNearByShop(firstVisibleItem)) {
							String firstLetter=null;
							int c = 0;
							int i=0;
							for (i = 0; i < theListUseDatas.size(); i++) {
								if (firstVisibleItem >= c && firstVisibleItem < (c + theListUseDatas.get(i).second.size() + 1)) {
									firstLetter = theListUseDatas.get(i).first;
								}
								c += theListUseDatas.get(i).second.size() + 1;
							}

							String first = null;
							if (firstLetter != null) {
								first = firstLetter;
								// The overlay is made visible only when hidden; the hide is
								// rescheduled on every event, so it disappears 1000 ms after the
								// last scroll.
								if (!mShowing && first!= mPrevString) {
									mShowing = true;
									mDialogText.setVisibility(View.VISIBLE);
								}
								mDialogText.setText(first);
								mHandler.removeCallbacks(mRemoveWindow);
								mHandler.postDelayed(mRemoveWindow, 1000);
								mPrevString = first;
							}
						}
					}
				});
				lv_ShopList.setAdapter(theShopListAdapter);
				lv_ShopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Header rows give a null item and do nothing, except position 0 in
						// new-shop mode, where an empty heading means no station is known and
						// starts a location request that may show a dialog.
						if (shopsData != null && shopsData.size() > 0) {
							Shop theData = (Shop) theShopListAdapter.getItem(position);
							if (searchType.equals("searhByNewShop") && (position == 0)) {

								String nearbyStatioinName = theShopListAdapter.getCatName(0);
								if (nearbyStatioinName == null || nearbyStatioinName.length() < 1) {
									setEnableLocationDialog(true);
									prepareToGetNearbyStation(true);
								}
								
							} else if (theData != null) {

								Intent toShop_Station_ShopDetailPage;
								Bundle bundle = new Bundle();
								// In category mode with A–Z sort, a plain row stands for a shop
								// name across stations, so it opens MTRShopStationList for that
								// name; every other shop row opens the detail page by station ID
								// and location code.
								if (nowUsing.equals(SortType.ByShopName) && searchType.equals("searhByShopType")
										&& !theShopListAdapter.isTopNewShop(position)) {
									toShop_Station_ShopDetailPage = new Intent(getApplicationContext(),
											MTRShopStationList.class);
									if (searchType.equals("searhByShopType")) {
										bundle.putBoolean("ShopType", true);
									}
									bundle.putString("key_MTRShop_ShopNAME", Tools.getIsEng() ? theData.getNAME_ENG()
											: theData.getNAME_CHI());
									bundle.putString("key_mtrshop_stationId", stationID);
									bundle.putString("key_mtrshop_shopcat", shopCat);
									bundle.putString("key_mtrshop_search_type", searchType);
								} else {

									if (searchType.equals("searhByShopType")) {
										FlurryHelper.logViewMTRShopDetail(StationDetailinfo.getStationIDByShortName(theData.getSTATION_CODE()),theData.getNAME_ENG(),"shop type");
										bundle.putBoolean("ShopType", true);
									} 
									else if (searchType.equals("searhByStationID")) {
										FlurryHelper.logViewMTRShopDetail(StationDetailinfo.getStationIDByShortName(theData.getSTATION_CODE()),theData.getNAME_ENG(),"Station");
									}

									toShop_Station_ShopDetailPage = new Intent(getApplicationContext(),
											MTRShopsDetailPage.class);
									bundle.putString("key_mtrshop_stationId",
											StationDetailinfo.getStationIDByShortName(theData.getSTATION_CODE()));
									bundle.putString("key_MTRShop_ShopID", theData.getLOCATION_CODE());
									bundle.putString("key_MTRShop_ShopNAME", theData.getNAME_ENG());

									// Marks the detail request as coming from new shops in
									// new-shop mode or for rows in the pinned new-shop group.
									if (searchType.equals("searhByNewShop") || theShopListAdapter.isTopNewShop(position)) {
										bundle.putBoolean("key_MTRShop_fromNewShop", true);
									}
								}
								toShop_Station_ShopDetailPage.putExtras(bundle);
								startActivity(toShop_Station_ShopDetailPage);
							}
						}
					}

				});

				// NewShopList refresh
				newShopManager.updateNewShopsReadListAfterReadingRecord(mContext, theListUseDatas);
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Hides the overlay but leaves it attached to the window for reuse.
	 */
	private void removeWindow()
	{
		if (mShowing)
		{
			mShowing = false;
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}
	
	private void showToast(Context context, int text_id) {
		String text = context.getString(text_id);
		showToast(context, text);
	}
	/**
	 * Reuses the one toast when it exists, resetting text and duration before showing it again.
	 */
	private void showToast(Context context, CharSequence text) {
		if (toast != null) {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		} else {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * Flattens a grouping into rows. Row types: 0 header, 1 shop, 2 nearest-station header
	 * (v_MyLocation), 3 nearest-station shop, 4 new-shop header, 5 new-shop item.
	 */
	private class shopListAdapter extends BaseAdapter {

		private boolean mIsHdpiOrAbove = false;

		private List<Pair<String, List<Shop>>> theShopsData;

		public shopListAdapter(List<Pair<String, List<Shop>>> d) {
			if (mContext.getResources().getDisplayMetrics().density > 1) {
				mIsHdpiOrAbove = true;
			}

			theShopsData = d;

			{
				shopNewlyOpenStr = getString(R.string.Button_Shop_newly_opened);

				// In Chinese mode builds a Chinese-to-English category name map from the database,
				// plus one fixed pair from string resources.
				if (!Tools.getIsEng()) {
					MTRDBController db = Tools.getMTRDB(getApplicationContext());
					List<Shop> distinctCatNameShopList = db.getShopCatListEngChi();

					mCatNameEngMap = new HashMap<String, String>();
					for (Shop shop : distinctCatNameShopList) {
						mCatNameEngMap.put(shop.getCATEGORY_CHI(), shop.getCATEGORY_ENG());
					}
					mCatNameEngMap.put(getString(R.string.shop_cat_bank_currency_exchange), getString(R.string.shop_cat_bank));
				}
			}
		}

		/**
		 * Swaps the grouping reference and redraws; the caller passes one of the prepared lists.
		 */
		public void refresh(List<Pair<String, List<Shop>>> d) {
			theShopsData = d;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			int res = 0;
			for (int i = 0; i < theShopsData.size(); i++) {
				res += theShopsData.get(i).second.size();
				res += 1;
			}
			return res;
		}

		@Override
		public Object getItem(int position) {
			int c = 1;
			for (int i = 0; i < theShopsData.size(); i++) {
				if (position >= c && position < c + theShopsData.get(i).second.size()) {
					return theShopsData.get(i).second.get(position - c);
				}
				c += theShopsData.get(i).second.size() + 1;
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the heading of the group holding the position, whether header or shop, and
		 * "Nothing" past the end.
		 */
		public String getCatName(int position) {
			int c = 0;
			for (int i = 0; i < theShopsData.size(); i++) {
				if (position >= c && position < c + theShopsData.get(i).second.size() + 1)
					return theShopsData.get(i).first;
				c += theShopsData.get(i).second.size() + 1;
			}
			return "Nothing";
		}

		private String shopNewlyOpenStr = null;

		/**
		 * In new-shop mode, true for the header and every shop of group 0, which holds the
		 * nearest-station group; the list must have at least one group.
		 */
		public boolean isNearByShop(int position) {
			return (searchType.equals("searhByNewShop") && (position <= theShopsData.get(0).second.size()));
		}

		/**
		 * True in station or category mode only when group 0's heading equals the newly-opened
		 * string, which marks the pinned group, and the position falls within that group.
		 */
		public boolean isTopNewShop(int position) {
			return ((searchType.equals("searhByStationID") || searchType.equals("searhByShopType")) && 
					getCatName(0).equals(shopNewlyOpenStr)) && (position <= theShopsData.get(0).second.size());
		}

		@Override
		public int getViewTypeCount() {
			int viewCount;
			if (searchType.equals("searhByStationID") || searchType.equals("searhByShopType"))
				viewCount = 6;
			else if (searchType.equals("searhByNewShop"))
				viewCount = 4;
			else
				viewCount = 2;
			return viewCount;
		}

		@Override
		public int getItemViewType(int position) {

			// A shop row gives type 5, 3 or 1, and a header gives 4, 2 or 0, checked in that
			// order.
			Shop shopDAO = (Shop) getItem(position);
			if (shopDAO != null) {
				if (isTopNewShop(position)) {
					return 5;
				} else if (isNearByShop(position)) {
					return 3;
				} else
					return 1;
			} else {
				if (isTopNewShop(position))
					return 4;
				else if (isNearByShop(position))
					return 2;
				else
					return 0;
			}
		}

		/**
		 * New rows store a ViewHolder in the tag and recycled rows reuse it; for types 2 and 4 the
		 * holder stays empty, and type 2 returns the single v_MyLocation view.
		 */
		@Override
		public View getView(int position, View rowView, ViewGroup parent) {
			int rowType = getItemViewType(position);
			Shop shopDAO = (Shop) getItem(position);
			ViewHolder holder;
			if (rowView == null) {
				holder = new ViewHolder();
				switch (rowType) {
				case 0:
					rowView = getLayoutInflater().inflate(R.layout.list_mtr_shop_list_cell_header, null);
					holder.tvName = (TextView) rowView.findViewById(R.id.tv_CatName);
					break;

				case 1:
					rowView = getLayoutInflater().inflate(R.layout.list_mtr_shop_list_cell_item, null);
					holder.tvName = (TextView) rowView.findViewById(R.id.tv_Name);
					holder.tvExit = (TextView) rowView.findViewById(R.id.tv_Exit);
					holder.tvExit1 = (TextView) rowView.findViewById(R.id.tv_Exit1);
					holder.ivExitMore = (ImageView) rowView.findViewById(R.id.iv_exitMore);
					holder.tvStationName = (TextView) rowView.findViewById(R.id.tv_Station_Name);
					break;

				case 2:
					rowView = v_MyLocation;
					break;

				case 3:
					rowView = getLayoutInflater().inflate(R.layout.list_mylocation_shop_list_cell, null);
					holder.tvName = (TextView) rowView.findViewById(R.id.tv_Name);
					holder.tvExit = (TextView) rowView.findViewById(R.id.tv_Exit);
					holder.tvExit1 = (TextView) rowView.findViewById(R.id.tv_Exit1);
					holder.ivExitMore = (ImageView) rowView.findViewById(R.id.iv_exitMore);
					holder.tvStationName = (TextView) rowView.findViewById(R.id.tv_Station_Name);
					break;

				case 4:
					rowView = getLayoutInflater().inflate(R.layout.list_mtr_shop_list_cell_newshop_header, null);
					break;
				case 5:
					rowView = getLayoutInflater().inflate(R.layout.list_mtr_shop_list_cell_newshop_item, null);
					holder.tvName = (TextView) rowView.findViewById(R.id.tv_Name);
					holder.tvExit = (TextView) rowView.findViewById(R.id.tv_Exit);
					holder.tvExit1 = (TextView) rowView.findViewById(R.id.tv_Exit1);
					holder.ivExitMore = (ImageView) rowView.findViewById(R.id.iv_exitMore);
					holder.tvStationName = (TextView) rowView.findViewById(R.id.tv_Station_Name);
					break;
				}
				rowView.setTag(holder);
			} else {
				holder = (ViewHolder) rowView.getTag();
			}
			if (rowType == 0) {
				String catName = getCatName(position);
				
				// Trimming removes the leading space of stroke headings, and the replace turns a
				// double space into one.
				catName = catName.trim().replace("  ", " ");
				
				holder.tvName.setText(catName);
				AccessibilityTool.setContentDescription(holder.tvName, holder.tvName.getText().toString(),
						AccessibilityTool.DescriptionType.LIST_HEADING, mContext);

				if (nowUsing == SortType.ByCategory && !Tools.getIsEng()) {
					String catNameEng = mCatNameEngMap.get(catName);

					if (catNameEng != null) {
						catNameEng = catNameEng.trim().replace("  ", " ");
					}

				}


			} else if (rowType == 1 || rowType == 3 || rowType == 5) {
				holder.tvName.setText(Tools.getIsEng() ? shopDAO.getNAME_ENG() : shopDAO.getNAME_CHI());
				holder.tvExit.setText("");
				holder.tvExit1.setText("");

				String exitText = null;
				// In category mode with A–Z sort, plain rows keep exitText null so no exit is
				// shown, since such a row stands for a shop name rather than one station.
				if (!((rowType == 1) && searchType.equals("searhByShopType") && nowUsing.equals(SortType.ByShopName))) {
					if (Tools.getIsEng()) {
						exitText = shopDAO.getNEAREST_EXIT();	
					}
					else {
						exitText = shopDAO.getNEAREST_EXIT_CHI();
					}
				}

				String[] exitSub = updateExitView(exitText, holder.tvExit, holder.tvExit1, holder.ivExitMore);
				if (exitSub != null) {
					// Example: exit text "A1" gives ["A1"], a short first part, so the description
					// is the name plus talkback_exit formatted with A1.
					String description = holder.tvName.getText().toString() + " ";
					// An empty array comes from exit text with no letters or digits.
					if (exitSub.length == 0){
						description += " " + exitText;
					}
					else {
						if((exitSub[0].length() <= 2 && exitSub[0].length() > 0)){ // put "Exit" ahead if the first part is a short exit code
							for (int i = 0; i < exitSub.length; i++){
								description += " " + String.format(getString(R.string.talkback_exit), exitSub[i]);
							}
						}
						else{
							for (int i = 0; i < exitSub.length; i++){
								description += " " + exitSub[i];
							}
						}
					}
					// The exit labels are hidden from the screen reader because the name's
					// description already includes them.
					AccessibilityTool.disableAccessibility(holder.tvExit, true);
					AccessibilityTool.disableAccessibility(holder.tvExit1, true);
					AccessibilityTool.setContentDescription(holder.tvName, description,
							AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
				}
				else{
					AccessibilityTool.setContentDescription(holder.tvName, holder.tvName.getText().toString(),
							AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
				}

				// Station name is shown for A–Z rows in new-shop mode and pinned new-shop rows in
				// category mode; elsewhere it is hidden and the name is centred vertically.
				if ((searchType.equals("searhByNewShop") && rowType == 1 && nowUsing == SortType.ByShopName) || 
						(searchType.equals("searhByShopType") && rowType == 5)) {
					holder.tvStationName.setVisibility(View.VISIBLE);
					holder.tvStationName.setText(Tools.getIsEng() ? shopDAO.getSTATION_NAME_ENG() : shopDAO.getSTATION_NAME_CHI());
				}
				else {
					holder.tvStationName.setVisibility(View.GONE);
					
					// Both layout parameter types are handled because the row types come from
					// different layouts.
					if (holder.tvName.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
						RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) holder.tvName.getLayoutParams();
						nameLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						
						holder.tvName.setLayoutParams(nameLayoutParams);
					}
					else if (holder.tvName.getLayoutParams() instanceof LinearLayout.LayoutParams)  {
						LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) holder.tvName.getLayoutParams();
						nameLayoutParams.gravity = Gravity.CENTER_VERTICAL;

						holder.tvName.setLayoutParams(nameLayoutParams);
					}
				}
			}
			return rowView;
		}

		/**
		 * Fields stay null for row types whose layout lacks them.
		 */
		private class ViewHolder {
			public TextView tvName;
			public TextView tvExit;
			public TextView tvExit1;
			public ImageView ivExitMore;
			public TextView tvStationName;
		}

		/**
		 * Splits exit text on runs of non-alphanumeric characters, sets the two exit labels and
		 * the more-icon, and returns the parts, or null with everything hidden when there is no
		 * text. Example: "A, B" gives ["A", "B"]; if StaticTool.checkStringOnlyInteger rejects
		 * both, tv_Exit shows B and tv_Exit1 shows A. Three or more parts always show the
		 * more-icon.
		 */
		private String[] updateExitView(String exitText, TextView tv_Exit, TextView tv_Exit1,
				ImageView ivExit_More) {

			String[] exitSub;

			if (exitText != null) {
				LogUtil.Error("tag", "exitText = " + exitText);
				exitSub = exitText.trim().split("[^a-zA-Z0-9]+");

				if (exitSub.length == 1) {
					if (StaticTool.checkStringOnlyInteger(exitSub[0])) {
						tv_Exit.setVisibility(View.VISIBLE);
						tv_Exit1.setVisibility(View.GONE);
						ivExit_More.setVisibility(View.VISIBLE);
					} else if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
						tv_Exit.setVisibility(View.VISIBLE);
						tv_Exit.setText(exitSub[0]);
						tv_Exit1.setVisibility(View.GONE);
						ivExit_More.setVisibility(View.GONE);
					} else {
						tv_Exit.setVisibility(View.VISIBLE);
						tv_Exit1.setVisibility(View.GONE);
						ivExit_More.setVisibility(View.VISIBLE);
					}
					return exitSub;
				} else if (exitSub.length == 2) {
					if (StaticTool.checkStringOnlyInteger(exitSub[0])
							|| StaticTool.checkStringOnlyInteger(exitSub[1])) {
						tv_Exit.setVisibility(View.VISIBLE);
						tv_Exit1.setVisibility(View.GONE);
						ivExit_More.setVisibility(View.VISIBLE);
					} else if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
						tv_Exit.setVisibility(View.VISIBLE);
						tv_Exit.setText(exitSub[1]);
						tv_Exit1.setVisibility(View.VISIBLE);
						tv_Exit1.setText(exitSub[0]);
						ivExit_More.setVisibility(View.GONE);
					} else {
						tv_Exit.setVisibility(View.VISIBLE);
						tv_Exit1.setVisibility(View.GONE);
						ivExit_More.setVisibility(View.VISIBLE);
					}
					return exitSub;
				} else {
					tv_Exit.setVisibility(View.VISIBLE);
					tv_Exit1.setVisibility(View.GONE);
					ivExit_More.setVisibility(View.VISIBLE);
					return exitSub;
				}
			} else {
				tv_Exit.setVisibility(View.GONE);
				tv_Exit1.setVisibility(View.GONE);
				ivExit_More.setVisibility(View.GONE);
				return null;
			}
		}
	}

	/**
	 * English names use the default-locale Collator; Chinese names both flagged by Tools.isChiText
	 * are compared by stroke count character by character, and any other pair by Collator on
	 * upper-cased names.
	 */
	private class alphabet_ShopName_Comparator implements Comparator<Shop> {

		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(Shop shop1, Shop shop2) {
			if (Tools.getIsEng()) {
				return collator.compare(shop1.getNAME_ENG(), shop2.getNAME_ENG());
			} else {
				if (Tools.isChiText(shop1.getNAME_CHI()) && Tools.isChiText(shop2.getNAME_CHI())) {
					try {
						Integer time1;
						Integer time2;
						int i = 0;
						// A position past a name's end counts as 0 strokes, so a name that is a
						// prefix of the other sorts first. Example: equal first counts move on to
						// the second character, where 3 strokes sort before 5.
						do {
							if (i < shop1.getNAME_CHI().length()) {
								time1 = Tools.getStroke("" + shop1.getNAME_CHI().charAt(i));
							} else {
								time1 = 0;
							}

							if (i < shop2.getNAME_CHI().length()) {
								time2 = Tools.getStroke("" + shop2.getNAME_CHI().charAt(i));
							} else {
								time2 = 0;
							}
							i++;
						} while ((i < shop1.getNAME_CHI().length() || i < shop2.getNAME_CHI().length())
								&& time1.equals(time2));
						return time1.compareTo(time2);
					} catch (UnsupportedEncodingException e) {
						Log.e(TAG, TAG, e);
						// On an encoding error the comparison falls back to the Collator on the
						// raw names.
						return collator.compare(shop1.getNAME_CHI(), shop2.getNAME_CHI());
					}
				} else {
					return collator.compare(shop1.getNAME_CHI().toUpperCase(), shop2.getNAME_CHI().toUpperCase());
				}
			}
		}
	}

	@Override
	public void onBackPressed() {

		// Finishes with the slide-out animation; super.onBackPressed is still called afterwards.
		finish();
		overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
		super.onBackPressed();
	}

	/**
	 * Null in English mode; only the adapter builds it, in Chinese mode.
	 */
	private HashMap<String, String> mCatNameEngMap = null;

	/**
	 * The title reads as the station-formatted string when stationID is set, the map icon is
	 * hidden from the screen reader, and the sort button gets a description for nowUsing, or none
	 * while it is null.
	 */
	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home),
				getString(R.string.talkback_bffd_home_button),
				AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool
				.setContentDescription(
						tv_Title,
						TextUtils.isEmpty(stationID) ? tv_Title.getText()
								.toString() : String.format(
								getString(R.string.talkback_exit_station), tv_Title.getText().toString()),
						AccessibilityTool.DescriptionType.HEADING, mContext);

		AccessibilityTool.setContentDescription(tv_ShopList_Name,
				getString(R.string.talkback_mtr_shop_list_sub_title),
				AccessibilityTool.DescriptionType.NORMAL, mContext);

		AccessibilityTool.disableAccessibility(R.id.iv_Map, true, mContext);

		if (nowUsing == SortType.ByStation) {
			AccessibilityTool.setContentDescription(tv_Sort,
					getString(R.string.talkback_mtr_shop_sort_by_station),
					AccessibilityTool.DescriptionType.NORMAL, mContext);
		} else if (nowUsing == SortType.ByShopName) {
			AccessibilityTool.setContentDescription(tv_Sort,
					getString(R.string.talkback_mtr_shop_sort_by_alphabetically),
					AccessibilityTool.DescriptionType.NORMAL, mContext);
		} else if (nowUsing == SortType.ByCategory) {
			AccessibilityTool.setContentDescription(tv_Sort,
					getString(R.string.talkback_mtr_shop_sort_by_categories),
					AccessibilityTool.DescriptionType.NORMAL, mContext);
		}
	}

	/**
	 * With a station found, header title and station name become one description on the cell and
	 * both labels are hidden, so the screen reader reads the row once; otherwise the cell reads a
	 * prompt string.
	 */
	private void setContentDescriptionNearByStation(boolean isFind) {
		if (isFind)
		{
			AccessibilityTool.setContentDescription(v_MyLocation.findViewById(R.id.JPLocationCellContent), tv_Title_NearByStation.getText().toString() + " " + tv_TheStationNearBy.getText().toString(),
					AccessibilityTool.DescriptionType.NORMAL, mContext);
			AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
			AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
		}
		else
		{
			AccessibilityTool.setContentDescription(v_MyLocation.findViewById(R.id.JPLocationCellContent), getString(R.string.talkback_exit_Nearby_Station),
					AccessibilityTool.DescriptionType.NORMAL, mContext);
			AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
			AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
		}
	}
}
