/*
 * Shows a sectioned list of shops, either every shop at one station or every branch of one named
 * shop across stations, as chosen by intent extras. onCreate queries the shop database on the main
 * thread. A worker thread then builds two grouped lists, one by category (station mode) or by
 * station (shop-type mode), and one keyed by first letter or stroke label. It sends message 1 to
 * readDBHandler, which dismisses the loading dialog and installs shopListAdapter over
 * theListUseDatas. The sort button swaps theListUseDatas between the two lists. While scrolling, a
 * floating TextView added straight to the window shows the current section label and is hidden one
 * second after the last scroll event.
 */
package com.fenbetec.mtrmobile.MTRShop;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.dao.Shop;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.Tools.FirstCharComparator;
import com.fenbetec.mtrmobile.tools.Tools.sortType;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Activity whose list rows are flattened from sections: each section is one header row followed by
 * its shops, so list positions are counted across both kinds of row.
 */
public class MTRShopStationList extends baseActivity {
	private static final String TAG = "MTRShopStationList";

	CustomWebView cwv_Banner;
	ImageView iv_Home, iv_Map;
	TextView tv_ShopList_Name, tv_Title, tv_Sort;
	ListView lv_ShopList;
	/**
	 * Filled from intent extras in onCreate. searchType picks the branch and must equal
	 * "searhByStationID" or "searhByShopType", spelled exactly as the comparisons below use it.
	 */
	String stationID = "", shopCat = "", searchType = "", shopName = "";
	shopListAdapter theShopListAdapter;
	/**
	 * Raw query result. In shop-type mode the worker thread replaces it with only the shops whose
	 * name equals shopName, and the sort button and item click both test this field.
	 */
	List<Shop> shopsData = null;
	/**
	 * Each Pair holds a section label and the shops under it. theListUseDatas always points at one
	 * of the other two lists and is the one the adapter and the scroll overlay read.
	 */
	List<Pair<String, List<Shop>>> forCat_StationUseDatas, forA2ZUseDatas, theListUseDatas;

	String title = "";

	/**
	 * Floating label shown over the list while scrolling; it is attached to the window, not to the
	 * layout.
	 */
	private TextView mDialogText;
	/**
	 * Becomes true only once the overlay has been added to the window, so scroll callbacks before
	 * that leave it alone.
	 */
	private boolean mReady;
	/**
	 * Tracks whether the overlay is visible, so removeWindow and onScroll only change visibility
	 * when it actually switches.
	 */
	private boolean mShowing;
	private WindowManager mWindowManager;

	/**
	 * Shown at the end of onCreate and dismissed by the first readDBHandler message.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Created on the main thread, so messages from the worker run on the UI thread. Message 1
	 * means the grouped lists are ready; the -1 sent by the no-record paths only dismisses the
	 * loading dialog.
	 */
	private Handler readDBHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A failing dismiss is only logged. Clearing the field makes any later message skip
			// the dismiss.
			if (loadingDialog != null) {
				try {
					loadingDialog.dismiss();
				} catch (Exception e) {
					Log.e(TAG, TAG, e);
				}
				loadingDialog = null;
			}

			if (msg.what == 1) {
				// Built here on the main thread from the list the worker left in theListUseDatas
				// just before sending the message.
				theShopListAdapter = new shopListAdapter(theListUseDatas);
				lv_ShopList.setFastScrollEnabled(true);
				lv_ShopList.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
							if (mReady) {
								String firstLetter = null;
								int c = 0;
								// Finds the section that holds firstVisibleItem, using the same
								// layout as the adapter. With sections of 3 and 2 shops, rows 0..3
								// belong to the first section (its header at 0) and rows 4..6 to
								// the second. c goes 0, then 4, then 7.
								for (int i = 0; i < theListUseDatas.size(); i++) {
									if (firstVisibleItem >= c && firstVisibleItem < theListUseDatas.get(i).second.size() + c + 1)
										firstLetter = theListUseDatas.get(i).first;
									c = c + theListUseDatas.get(i).second.size() + 1;
								}

								if (firstLetter != null) {
									// The overlay is made visible only on the change from hidden
									// to shown; its text is updated on every scroll.
									if (!mShowing && firstLetter != mPrevString) {
										mShowing = true;
										mDialogText.setVisibility(View.VISIBLE);
									}

									mDialogText.setText(firstLetter);
									// Removing and reposting restarts the 1000 ms timer, so the
									// label hides one second after the last scroll event, not
									// after the first.
									mHandler.removeCallbacks(mRemoveWindow);
									mHandler.postDelayed(mRemoveWindow, 1000);
									mPrevString = firstLetter;
								}
							}
					}

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}
				});
				lv_ShopList.setAdapter(theShopListAdapter);
				lv_ShopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Header rows make getItem return null, so the null check below ignores
						// taps on headers.
						if (shopsData != null && shopsData.size() > 0) {
							Shop theData = (Shop) theShopListAdapter.getItem(position);
							if (theData != null) {
								// The shop's STATION_CODE is turned into a station ID through
								// StationDetailinfo, both for logging and for the detail page
								// extra.
								FlurryHelper.logViewMTRShopDetail(StationDetailinfo.getStationIDByShortName(theData.getSTATION_CODE()), theData.getNAME_ENG(), "Station");
								Intent intent = new Intent(getApplicationContext(), MTRShopsDetailPage.class);
								Bundle bundle = new Bundle();
								if (searchType.equals("searhByShopType"))
									bundle.putBoolean("ShopType", true);
								bundle.putString("key_mtrshop_stationId", StationDetailinfo.getStationIDByShortName(theData.getSTATION_CODE()));
								bundle.putString("key_MTRShop_ShopID", theData.getLOCATION_CODE());
								bundle.putString("key_MTRShop_ShopNAME", theData.getNAME_ENG());
								// A Bundle keeps the last value put for a key, so ShopType ends up
								// equal to this comparison whatever the earlier conditional put.
								bundle.putBoolean("ShopType", searchType.equals("searhByShopType"));
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
					}
				});
			}
			super.handleMessage(msg);
		}
	};

	private RemoveWindow mRemoveWindow = new RemoveWindow();
	/**
	 * Default Handler on the main thread. It carries the overlay-attach runnable and the delayed
	 * hide.
	 */
	Handler mHandler = new Handler();
	/**
	 * Last label shown by the overlay, kept across scroll callbacks.
	 */
	private String mPrevString = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay was added through WindowManager, not the layout, so it has to be removed
		// explicitly when the activity is destroyed.
		if (this.mWindowManager != null && mDialogText != null)
			this.mWindowManager.removeView(mDialogText);

		// The banner is stopped before it is destroyed.
		if(cwv_Banner != null){
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
	}

	@Override
	protected void onStart() {
		// The tracker is set up in onStart and released in onStop, so it is active only while the
		// activity is visible.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtrshop_station_shoplist);

		// Callers must supply extras that include key_mtrshop_search_type. With no extras, or a
		// null search type, the later equals calls throw.
		Bundle bundle = getIntent().getExtras();
		stationID = bundle.getString("key_mtrshop_stationId");
		shopCat = bundle.getString("key_mtrshop_shopcat");
		searchType = bundle.getString("key_mtrshop_search_type");
		shopName = bundle.getString("key_MTRShop_ShopNAME");

        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
        // The long banner is used only when the screen is at least 1440 pixels wide and at least
        // 36 dp wide. For example, 1440 pixels at density 4.0 is 360 dp, so both tests pass and
        // both the banner and its container are widened.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = metrics.widthPixels / density;
        if (dpWidth >= 36.0F && metrics.widthPixels >= 1440) {
            RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (rlLp != null) {
                rlLp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(rlLp);
            }

            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            rlLp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (rlLp != null) {
                rlLp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(rlLp);
            }
            // The container background depends on the current language flag from Tools.getIsEng.
            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            // The ad zone id comes from an integer resource; the wide and normal layouts use
            // different zone resources.
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops_long_size));
        } else {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops));
        }

		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goHome = new Intent(MTRShopStationList.this, MTRMobileMenu.class);
				// CLEAR_TOP brings an existing menu activity to the front and drops the activities
				// above it, instead of stacking a new menu.
				goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goHome);
			}
		});

		// Inflated with no parent, because it is added to the window, not to the content view.
		mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Posted, so addView runs after onCreate returns and the activity window exists. mReady
		// turns true only here.
		mHandler.post(new Runnable() {
			public void run() {
				mReady = true;
				// The not-touchable and not-focusable flags let touches and focus pass through the
				// label to the list underneath.
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
								| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
				mWindowManager.addView(mDialogText, lp);

			}
		});

		LogUtil.Debug(TAG, "shopName 123 = " + shopName);


		tv_Title = (TextView) findViewById(R.id.tv_Title_MTRShop_Station_ShopList);
		tv_ShopList_Name = (TextView) findViewById(R.id.tv_ShopList_Name);
		tv_ShopList_Name.setText(getString(R.string.Label_Shop_Station_list));
		tv_Sort = (TextView) findViewById(R.id.tv_Sort);
		// Toggles the sort only when shopsData has entries. Station mode flips between category
		// and name order; shop-type mode flips between station and name order. Each choice is also
		// stored through Tools.setSortMethod. If nowUsing holds neither value of a pair,
		// theListUseDatas stays as it is, but refresh still runs.
		tv_Sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (searchType.equals("searhByStationID")) {
					if (shopsData == null || shopsData.isEmpty())
						;
					else {
						if (nowUsing == SortType.ByCategory) {
							nowUsing = SortType.ByShopName;
							Tools.setSortMethod(mContext, sortType.kAlphabetic);
							showToast(MTRShopStationList.this, R.string.sort_alphabetical);
							theListUseDatas = forA2ZUseDatas;
						} else if (nowUsing == SortType.ByShopName) {
							nowUsing = SortType.ByCategory;
							Tools.setSortMethod(mContext, sortType.kCategory);
							showToast(MTRShopStationList.this, R.string.sort_by_cat);
							theListUseDatas = forCat_StationUseDatas;
						}

						theShopListAdapter.refresh(theListUseDatas);
					}
				} else if (searchType.equals("searhByShopType")) {
					if (shopsData == null || shopsData.isEmpty())
						;
					else {
						if (nowUsing == SortType.ByStation) {
							showToast(MTRShopStationList.this, R.string.sort_alphabetical);
							nowUsing = SortType.ByShopName;
							Tools.setSortMethod(mContext, sortType.kAlphabetic);
							theListUseDatas = forA2ZUseDatas;
						} else if (nowUsing == SortType.ByShopName) {
							nowUsing = SortType.ByStation;
							Tools.setSortMethod(mContext, sortType.kStation);
							showToast(MTRShopStationList.this, R.string.sort_by_station);
							theListUseDatas = forCat_StationUseDatas;
						}

						theShopListAdapter.refresh(theListUseDatas);
					}
				}
				// The sort button's spoken description is reset to match the new nowUsing.
				setUpContentDescription();
			}
		});

		lv_ShopList = (ListView) findViewById(R.id.lv_ShopList);

		if (searchType.equals("searhByStationID")) {
			if (!TextUtils.isEmpty(stationID)) {
				// The query below uses the ID as returned by
				// Tools.handleDuplicatedStationIDHkKlnTy, not the raw extra.
				stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);

				forCat_StationUseDatas = new ArrayList<>();
				forA2ZUseDatas = new ArrayList<>();

				tv_Title.setText(shopName);
				// Filters by station only; the category and name arguments are empty.
				shopsData = Tools.getMTRDB(getApplicationContext()).ShopListWithCategory(StaticTool.getIgnoreStationCode(), "", stationID, "", null, null);
				if (shopsData != null) {
					if (shopsData.size() > 0) {
						// The grouping runs off the main thread. Its results reach the UI only
						// through the fields it assigns before sending message 1.
						Thread t = new Thread() {
							public void run() {
								// Defaults to ByShopName. The first stored sort entry equal to
								// kAlphabetic or kStation ends the scan and both keep ByShopName,
								// since the list first shown is forA2ZUseDatas; any other entry,
								// kCategory included, is skipped.
								nowUsing = SortType.ByShopName;

								List<String> tmpSort = Tools.getSortMethod(mContext);
								for (int j = 0; j < tmpSort.size(); j++) {
									if (tmpSort.get(j).equals(sortType.kAlphabetic.name())) {
										nowUsing = SortType.ByShopName;
										break;
									} else if (tmpSort.get(j).equals(sortType.kStation.name())) {
										nowUsing = SortType.ByShopName;
										break;
									} else
										continue;
								}

								// Set when some shop's leading character is not a letter and
								// Tools.getStroke gives 0 for it; those shops are gathered into a
								// trailing "#" section.
								boolean isHaveNumberAndSymbol = false;
								boolean isAdd = true;
								List<String> firstString = new ArrayList<>();
								List<String> cat_Name = new ArrayList<>();
								List<Shop> cat_Data;

								// Collects the distinct first characters of the category names in
								// the current language. For example, "Banks", "Beauty" and "Cafe"
								// give "B" and "C". Every category must be non-empty, or
								// substring(0, 1) throws.
								for (Shop res : shopsData) {
									LogUtil.Debug(TAG, "MTRShopStationList shopsData = " + res.getNAME_CHI());
									isAdd = true;
									for (String s_res : firstString) {
										if (Tools.getIsEng()) {
											if (s_res.equals(res.getCATEGORY_ENG().substring(0, 1))) {
												isAdd = false;
												break;
											}
										} else {
											if (s_res.equals(res.getCATEGORY_CHI().substring(0, 1))) {
												isAdd = false;
												break;
											}
										}
									}

									if (isAdd) {
										if (Tools.getIsEng())
											firstString.add(res.getCATEGORY_ENG().substring(0, 1));
										else
											firstString.add(res.getCATEGORY_CHI().substring(0, 1));
									}
								}

								// The first characters are sorted with FirstCharComparator. Full
								// category names are then gathered group by group, so categories
								// sharing a first character keep the order in which they first
								// appear in shopsData.
								Collections.sort(firstString, new FirstCharComparator());
								for (String s : firstString) {
									LogUtil.Debug(TAG, "sort shopsData name: = " + s);

									for (Shop res : shopsData) {
										if (Tools.getIsEng()) {
											if (res.getCATEGORY_ENG().substring(0, 1).equals(s)) {
												isAdd = true;
												for (String s_res : cat_Name) {
													if (s_res.equals(res.getCATEGORY_ENG())) {
														isAdd = false;
														break;
													}
												}
												if (isAdd)
													cat_Name.add(res.getCATEGORY_ENG());
											}
										} else {
											if (res.getCATEGORY_CHI().substring(0, 1).equals(s)) {
												isAdd = true;
												for (String s_res : cat_Name) {
													if (s_res.equals(res.getCATEGORY_CHI())) {
														isAdd = false;
														break;
													}
												}
												if (isAdd)
													cat_Name.add(res.getCATEGORY_CHI());
											}
										}
									}
								}

								// One section per full category name, labelled with that name,
								// with its shops sorted by alphabet_ShopName_Comparator.
								for (String s_res : cat_Name) {
									cat_Data = new ArrayList<>();

									for (Shop res : shopsData) {
										if (Tools.getIsEng()) {
											if (s_res.equals(res.getCATEGORY_ENG())) {
												cat_Data.add(res);
											}
										} else {
											if (s_res.equals(res.getCATEGORY_CHI())) {
												cat_Data.add(res);
											}
										}
									}

									Collections.sort(cat_Data, new alphabet_ShopName_Comparator());
									forCat_StationUseDatas.add(new Pair<>(s_res, cat_Data));
								}

								// First pass of the name grouping: it buckets shops by the
								// upper-cased first character of the name in the current language,
								// so "Apple" and "apex" share "A". Java counts CJK ideographs as
								// letters, so Chinese initials are never sent to "#".
								List<String> firstString1 = new ArrayList<>();
								List<List<Shop>> tempList = new ArrayList<>();
								List<Shop> cat_Data1;
								for (Shop res : shopsData) {
									isAdd = true;
									// With no keys yet, the inner loop would not run, so the "#"
									// test is made here directly. A leading "#" shop adds no key
									// and only sets the flag.
									if (!firstString1.isEmpty()) {
										for (String s_res : firstString1) {
											if (Tools.getIsEng()) {
												if (s_res.equals(res.getNAME_ENG().substring(0, 1).toUpperCase())) {
													isAdd = false;
													break;
												} else {
													try {
														if (Tools.getStroke(res.getNAME_ENG().substring(0, 1)) == 0 && !Character.isLetter(res.getNAME_ENG().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												}
											} else {
												if (s_res.equals(res.getNAME_CHI().substring(0, 1).toUpperCase())) {
													isAdd = false;
													break;
												} else {
													try {
														if (Tools.getStroke(res.getNAME_CHI().substring(0, 1)) == 0 && !Character.isLetter(res.getNAME_CHI().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												}
											}
										}
									} else {
										if (Tools.getIsEng()) {
											try {
												if (Tools.getStroke(res.getNAME_ENG().substring(0, 1)) == 0 && !Character.isLetter(res.getNAME_ENG().charAt(0))) {
													isHaveNumberAndSymbol = true;
													isAdd = false;
												}
											} catch (UnsupportedEncodingException e) {
												Log.e(TAG, TAG, e);
											}
										} else {
											try {
												if (Tools.getStroke(res.getNAME_CHI().substring(0, 1)) == 0 && !Character.isLetter(res.getNAME_CHI().charAt(0))) {
													isHaveNumberAndSymbol = true;
													isAdd = false;
												}
											} catch (UnsupportedEncodingException e) {
												Log.e(TAG, TAG, e);
											}
										}
									}

									if (isAdd) {
										if (Tools.getIsEng())
											firstString1.add(res.getNAME_ENG().substring(0, 1).toUpperCase());
										else
											firstString1.add(res.getNAME_CHI().substring(0, 1).toUpperCase());
									}
								}
								// The keys are sorted first, and "#" is appended afterwards so it
								// always comes last.
								Collections.sort(firstString1, new FirstCharComparator());
								if (isHaveNumberAndSymbol)
									firstString1.add("#");
								// Fills one bucket per key. The "#" bucket takes every shop that
								// fails both the letter test and the non-zero stroke test.
								for (String s : firstString1) {
									cat_Data1 = new ArrayList<>();

									for (Shop res : shopsData) {
										if (s.equals("#")) {
											if (Tools.getIsEng()) {
												try {
													if (Tools.getStroke(res.getNAME_ENG().substring(0, 1)) == 0 && !Character.isLetter(res.getNAME_ENG().charAt(0)))
														cat_Data1.add(res);
												} catch (UnsupportedEncodingException e) {
													Log.e(TAG, TAG, e);
												}
											} else {
												try {
													if (Tools.getStroke(res.getNAME_CHI().substring(0, 1)) == 0 && !Character.isLetter(res.getNAME_CHI().charAt(0)))
														cat_Data1.add(res);
												} catch (UnsupportedEncodingException e) {
													Log.e(TAG, TAG, e);
												}
											}
										} else {
											if (Tools.getIsEng()) {
												if (res.getNAME_ENG().substring(0, 1).toUpperCase().equals(s))
													cat_Data1.add(res);
											} else {
												if (res.getNAME_CHI().substring(0, 1).toUpperCase().equals(s))
													cat_Data1.add(res);
											}
										}
									}

									Collections.sort(cat_Data1, new alphabet_ShopName_Comparator());
									tempList.add(cat_Data1);
								}

								// Second pass, Chinese names. Walking the buckets in order, a shop
								// whose name Tools.isChiText accepts is keyed by " " plus
								// Tools.getStrokeString of its first character's stroke value;
								// other shops are keyed by their upper-cased first character.
								// Different initials with the same stroke label therefore merge
								// into one section. The leading space keeps stroke labels apart
								// from single-letter keys.
								if (!Tools.getIsEng()) {
									List<String> stroke = new ArrayList<>();
									for (int i = 0; i < tempList.size(); i++) {
										for (int j = 0; j < tempList.get(i).size(); j++) {
											isAdd = true;
											for (int k = 0; k < stroke.size(); k++) {
												if (Tools.isChiText(tempList.get(i).get(j).getNAME_CHI().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getNAME_CHI().substring(0, 1)), getApplicationContext());
														if (s.equals(stroke.get(k))) {
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (tempList.get(i).get(j).getNAME_CHI().substring(0, 1).toUpperCase().equals(stroke.get(k))) {
														isAdd = false;
														break;
													} else {
														// A non-Chinese, non-letter initial that matches no
														// existing key sets the "#" flag instead of adding
														// its own key. The check only runs against existing
														// keys, so it never applies to the very first shop.
														if (!Character.isLetter(tempList.get(i).get(j).getNAME_CHI().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													}
												}
											}

											if (isAdd) {
												if (Tools.isChiText(tempList.get(i).get(j).getNAME_CHI().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getNAME_CHI().substring(0, 1)), getApplicationContext());
														stroke.add(s);
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													stroke.add(tempList.get(i).get(j).getNAME_CHI().substring(0, 1).toUpperCase());
												}
											}
										}
									}

									if (isHaveNumberAndSymbol)
										stroke.add("#");

									// Builds forA2ZUseDatas by scanning the buckets in order for
									// each key. Shops in a merged stroke section therefore keep
									// bucket order, and name order within each bucket.
									for (int k = 0; k < stroke.size(); k++) {
										cat_Data1 = new ArrayList<>();
										for (int i = 0; i < tempList.size(); i++) {
											for (int j = 0; j < tempList.get(i).size(); j++) {
												if (stroke.get(k).equals("#")) {
													try {
														if (Tools.getStroke(tempList.get(i).get(j).getNAME_CHI().substring(0, 1)) == 0 &&
																!Character.isLetter(tempList.get(i).get(j).getNAME_CHI().charAt(0)))
															cat_Data1.add(tempList.get(i).get(j));
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (Tools.isChiText(tempList.get(i).get(j).getNAME_CHI().toUpperCase())) {
														try {
															String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getNAME_CHI().substring(0, 1)), getApplicationContext());
															if (s.equals(stroke.get(k)))
																cat_Data1.add(tempList.get(i).get(j));
														} catch (UnsupportedEncodingException e) {
															Log.e(TAG, TAG, e);
														}
													} else {
														if (tempList.get(i).get(j).getNAME_CHI().substring(0, 1).toUpperCase().equals(stroke.get(k)))
															cat_Data1.add(tempList.get(i).get(j));
													}
												}
											}
										}
										forA2ZUseDatas.add(new Pair<>(stroke.get(k), cat_Data1));
									}
								} else {
									List<String> stroke = new ArrayList<>();
									for (int i = 0; i < tempList.size(); i++) {
										for (int j = 0; j < tempList.get(i).size(); j++) {
											isAdd = true;
											for (int k = 0; k < stroke.size(); k++) {
												if (Tools.isChiText(tempList.get(i).get(j).getNAME_ENG().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getNAME_ENG().substring(0, 1)), getApplicationContext());
														if (s.equals(stroke.get(k))) {
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (tempList.get(i).get(j).getNAME_ENG().substring(0, 1).toUpperCase().equals(stroke.get(k))) {
														isAdd = false;
														break;
													} else {
														if (!Character.isLetter(tempList.get(i).get(j).getNAME_ENG().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													}
												}
											}

											if (isAdd) {
												if (Tools.isChiText(tempList.get(i).get(j).getNAME_ENG().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getNAME_ENG().substring(0, 1)), getApplicationContext());
														stroke.add(s);
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													stroke.add(tempList.get(i).get(j).getNAME_ENG().substring(0, 1).toUpperCase());
												}
											}
										}
									}

									if (isHaveNumberAndSymbol)
										stroke.add("#");

									for (int k = 0; k < stroke.size(); k++) {
										cat_Data1 = new ArrayList<>();
										for (int i = 0; i < tempList.size(); i++) {
											for (int j = 0; j < tempList.get(i).size(); j++) {
												if (stroke.get(k).equals("#")) {
													try {
														if (Tools.getStroke(tempList.get(i).get(j).getNAME_ENG().substring(0, 1)) == 0 &&
																!Character.isLetter(tempList.get(i).get(j).getNAME_ENG().charAt(0)))
															cat_Data1.add(tempList.get(i).get(j));
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (Tools.isChiText(tempList.get(i).get(j).getNAME_ENG().toUpperCase())) {
														try {
															String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getNAME_ENG().substring(0, 1)), getApplicationContext());
															if (s.equals(stroke.get(k)))
																cat_Data1.add(tempList.get(i).get(j));
														} catch (UnsupportedEncodingException e) {
															Log.e(TAG, TAG, e);
														}
													} else {
														if (tempList.get(i).get(j).getNAME_ENG().substring(0, 1).toUpperCase().equals(stroke.get(k)))
															cat_Data1.add(tempList.get(i).get(j));
													}
												}
											}
										}
										forA2ZUseDatas.add(new Pair<>(stroke.get(k), cat_Data1));
									}
								}

								// The first-letter list is shown first, whatever nowUsing was set
								// to above.
								theListUseDatas = forA2ZUseDatas;
								readDBHandler.sendEmptyMessage(1);
							}
						};

						t.start();
					} else {
						// No rows: the -1 message only closes the loading dialog. The alert then
						// ends the activity whether it is confirmed or cancelled. The message is
						// handled after onCreate returns, so the dialog created near the end of
						// onCreate already exists by then.
						readDBHandler.sendEmptyMessage(-1);
						AlertDialog alertDialog = new AlertDialog.Builder(MTRShopStationList.this).create();
						alertDialog.setMessage(getString(R.string.Msg_No_Record));
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Button_OK), new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MTRShopStationList.this.finish();
								overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
							}
						});
						alertDialog.setOnCancelListener(new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								MTRShopStationList.this.finish();
								overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
							}
						});
						alertDialog.show();
					}
				} else {
					// A null query result is treated the same way as an empty one.
					readDBHandler.sendEmptyMessage(-1);
					AlertDialog alertDialog = new AlertDialog.Builder(MTRShopStationList.this).create();
					alertDialog.setMessage(getString(R.string.Msg_No_Record));
					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MTRShopStationList.this.finish();
							overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
						}
					});

					alertDialog.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							MTRShopStationList.this.finish();
							overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
						}
					});
					alertDialog.show();
				}
			}
		} else if (searchType.equals("searhByShopType")) {
			LogUtil.Debug(TAG, "MTRShopStationList searchType SearchByShopType");
			if (!TextUtils.isEmpty(shopCat)) {
				forCat_StationUseDatas = new ArrayList<>();
				forA2ZUseDatas = new ArrayList<>();

				shopsData = Tools.getMTRDB(getApplicationContext()).ShopListWithCategory(StaticTool.getIgnoreStationCode(), shopCat, "", "", null, null);
				if (shopsData != null) {
					if (shopsData.size() > 0) {
						tv_Title.setText(shopName);
						Thread t = new Thread() {
							public void run() {

								// Unlike station mode, a stored kStation entry here selects
								// ByStation; kAlphabetic, or no matching entry, leaves ByShopName.
								nowUsing = SortType.ByShopName;
								List<String> tmpSort = Tools.getSortMethod(mContext);
								for (int j = 0; j < tmpSort.size(); j++) {
									if (tmpSort.get(j).equals(sortType.kAlphabetic.name())) {
										nowUsing = SortType.ByShopName;
										break;
									} else if (tmpSort.get(j).equals(sortType.kStation.name())) {
										nowUsing = SortType.ByStation;
										break;
									} else
										continue;
								}

								boolean isHaveNumberAndSymbol = false;
								boolean isAdd = true;
								List<String> cat_Name = new ArrayList<>();
								List<Shop> cat_Data;

								// keep only the shops whose name matches the requested shop
								List<Shop> tempShopData = new ArrayList<>();
								for (Shop res : shopsData) {
									String name;
									if (Tools.getIsEng())
										name = res.getNAME_ENG();
									else
										name = res.getNAME_CHI();

									// The match is exact, in the current language, and shopName
									// must not be null. If no shop matches, shopsData becomes
									// empty, every section list stays empty, and the adapter is
									// still installed with zero rows.
									if (shopName.equals(name))
										tempShopData.add(res);
								}
								shopsData = tempShopData;

								// Distinct station names are kept in the order the shops first
								// list them; unlike categories, they are not sorted.
								for (Shop res : shopsData) {
									LogUtil.Debug(TAG, "MTRShopStationList shop name:" + res.getNAME_CHI());
									isAdd = true;
									for (String s_res : cat_Name) {
										if (Tools.getIsEng()) {
											if (s_res.equals(res.getSTATION_NAME_ENG())) {
												isAdd = false;
												break;
											}
										} else {
											if (s_res.equals(res.getSTATION_NAME_CHI())) {
												isAdd = false;
												break;
											}
										}
									}

									if (isAdd) {
										if (Tools.getIsEng())
											cat_Name.add(res.getSTATION_NAME_ENG());
										else
											cat_Name.add(res.getSTATION_NAME_CHI());
									}
								}

								for (String s_res : cat_Name) {
									cat_Data = new ArrayList<>();

									for (Shop res : shopsData) {
										if (Tools.getIsEng()) {
											if (s_res.equals(res.getSTATION_NAME_ENG()))
												cat_Data.add(res);
										} else {
											if (s_res.equals(res.getSTATION_NAME_CHI()))
												cat_Data.add(res);
										}
									}

									// Every shop here already has the same name in the active
									// language, so the comparator returns 0 for every pair, and
									// the stable Collections.sort keeps query order.
									Collections.sort(cat_Data, new alphabet_ShopName_Comparator());
									forCat_StationUseDatas.add(new Pair<>(s_res, cat_Data));
								}

								// The same two-pass first-letter and stroke grouping as station
								// mode, keyed on station names instead of shop names.
								List<String> firstString1 = new ArrayList<>();
								List<List<Shop>> tempList = new ArrayList<>();
								List<Shop> cat_Data1;
								for (Shop res : shopsData) {
									isAdd = true;
									if (!firstString1.isEmpty()) {
										for (String s_res : firstString1) {
											if (Tools.getIsEng()) {
												if (s_res.equals(res.getSTATION_NAME_ENG().toUpperCase().substring(0, 1))) {
													isAdd = false;
													break;
												} else {
													try {
														if (Tools.getStroke(res.getSTATION_NAME_ENG().substring(0, 1)) == 0 && !Character.isLetter(res.getSTATION_NAME_ENG().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												}
											} else {
												if (s_res.equals(res.getSTATION_NAME_CHI().toUpperCase().substring(0, 1))) {
													isAdd = false;
													break;
												} else {
													try {
														if (Tools.getStroke(res.getSTATION_NAME_CHI().substring(0, 1)) == 0 && !Character.isLetter(res.getSTATION_NAME_CHI().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												}
											}
										}
									} else {
										if (Tools.getIsEng()) {
											try {
												if (Tools.getStroke(res.getSTATION_NAME_ENG().substring(0, 1)) == 0 && !Character.isLetter(res.getSTATION_NAME_ENG().charAt(0))) {
													isHaveNumberAndSymbol = true;
													isAdd = false;
												}
											} catch (UnsupportedEncodingException e) {
												Log.e(TAG, TAG, e);
											}
										} else {
											try {
												if (Tools.getStroke(res.getSTATION_NAME_CHI().substring(0, 1)) == 0 && !Character.isLetter(res.getSTATION_NAME_CHI().charAt(0))) {
													isHaveNumberAndSymbol = true;
													isAdd = false;
												}
											} catch (UnsupportedEncodingException e) {
												Log.e(TAG, TAG, e);
											}
										}
									}
									if (isAdd) {
										if (Tools.getIsEng())
											firstString1.add(res.getSTATION_NAME_ENG().toUpperCase().substring(0, 1));
										else
											firstString1.add(res.getSTATION_NAME_CHI().toUpperCase().substring(0, 1));
									}
								}

								Collections.sort(firstString1, new FirstCharComparator());
								if (isHaveNumberAndSymbol)
									firstString1.add("#");
								for (String s : firstString1) {
									cat_Data1 = new ArrayList<>();

									for (Shop res : shopsData) {
										if (s.equals("#")) {
											if (Tools.getIsEng()) {
												try {
													if (Tools.getStroke(res.getSTATION_NAME_ENG().substring(0, 1)) == 0 && !Character.isLetter(res.getSTATION_NAME_ENG().charAt(0)))
														cat_Data1.add(res);
												} catch (UnsupportedEncodingException e) {
													Log.e(TAG, TAG, e);
												}
											} else {
												try {
													if (Tools.getStroke(res.getSTATION_NAME_CHI().substring(0, 1)) == 0 && !Character.isLetter(res.getSTATION_NAME_CHI().charAt(0)))
														cat_Data1.add(res);
												} catch (UnsupportedEncodingException e) {
													Log.e(TAG, TAG, e);
												}
											}
										} else {
											if (Tools.getIsEng()) {
												if (res.getSTATION_NAME_ENG().substring(0, 1).toUpperCase().equals(s))
													cat_Data1.add(res);
											} else {
												if (res.getSTATION_NAME_CHI().substring(0, 1).toUpperCase().equals(s))
													cat_Data1.add(res);
											}
										}
									}

									Collections.sort(cat_Data1, new alphabet_ShopName_Comparator());
									tempList.add(cat_Data1);
								}

								if (!Tools.getIsEng()) {
									List<String> stroke = new ArrayList<>();
									for (int i = 0; i < tempList.size(); i++) {
										for (int j = 0; j < tempList.get(i).size(); j++) {
											isAdd = true;
											for (int k = 0; k < stroke.size(); k++) {
												if (Tools.isChiText(tempList.get(i).get(j).getSTATION_NAME_CHI().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_CHI().substring(0, 1)), getApplicationContext());
														if (s.equals(stroke.get(k))) {
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (tempList.get(i).get(j).getSTATION_NAME_CHI().substring(0, 1).toUpperCase().equals(stroke.get(k))) {
														isAdd = false;
														break;
													} else {
														if (!Character.isLetter(tempList.get(i).get(j).getSTATION_NAME_CHI().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													}
												}
											}

											if (isAdd) {
												if (Tools.isChiText(tempList.get(i).get(j).getSTATION_NAME_CHI().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_CHI().substring(0, 1)), getApplicationContext());
														stroke.add(s);
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													stroke.add(tempList.get(i).get(j).getSTATION_NAME_CHI().substring(0, 1).toUpperCase());
												}
											}
										}
									}

									if (isHaveNumberAndSymbol)
										stroke.add("#");

									for (int k = 0; k < stroke.size(); k++) {
										cat_Data1 = new ArrayList<>();
										for (int i = 0; i < tempList.size(); i++) {
											for (int j = 0; j < tempList.get(i).size(); j++) {
												if (stroke.get(k).equals("#")) {
													try {
														if (Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_CHI().substring(0, 1)) == 0 &&
																!Character.isLetter(tempList.get(i).get(j).getSTATION_NAME_CHI().charAt(0)))
															cat_Data1.add(tempList.get(i).get(j));
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (Tools.isChiText(tempList.get(i).get(j).getSTATION_NAME_CHI().toUpperCase())) {
														try {
															String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_CHI().substring(0, 1)), getApplicationContext());
															if (s.equals(stroke.get(k)))
																cat_Data1.add(tempList.get(i).get(j));
														} catch (UnsupportedEncodingException e) {
															Log.e(TAG, TAG, e);
														}
													} else {
														if (tempList.get(i).get(j).getSTATION_NAME_CHI().substring(0, 1).toUpperCase().equals(stroke.get(k)))
															cat_Data1.add(tempList.get(i).get(j));
													}
												}
											}
										}
										forA2ZUseDatas.add(new Pair<>(stroke.get(k), cat_Data1));
									}
								} else {
									List<String> stroke = new ArrayList<>();
									for (int i = 0; i < tempList.size(); i++) {
										for (int j = 0; j < tempList.get(i).size(); j++) {
											isAdd = true;
											for (int k = 0; k < stroke.size(); k++) {
												if (Tools.isChiText(tempList.get(i).get(j).getSTATION_NAME_ENG().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_ENG().substring(0, 1)), getApplicationContext());
														if (s.equals(stroke.get(k))) {
															isAdd = false;
															break;
														}
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (tempList.get(i).get(j).getSTATION_NAME_ENG().substring(0, 1).toUpperCase().equals(stroke.get(k))) {
														isAdd = false;
														break;
													} else {
														if (!Character.isLetter(tempList.get(i).get(j).getSTATION_NAME_ENG().charAt(0))) {
															isHaveNumberAndSymbol = true;
															isAdd = false;
															break;
														}
													}
												}
											}

											if (isAdd) {
												if (Tools.isChiText(tempList.get(i).get(j).getSTATION_NAME_ENG().toUpperCase())) {
													try {
														String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_ENG().substring(0, 1)), getApplicationContext());
														stroke.add(s);
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													stroke.add(tempList.get(i).get(j).getSTATION_NAME_ENG().substring(0, 1).toUpperCase());
												}
											}
										}
									}

									if (isHaveNumberAndSymbol)
										stroke.add("#");

									for (int k = 0; k < stroke.size(); k++) {
										cat_Data1 = new ArrayList<>();
										for (int i = 0; i < tempList.size(); i++) {
											for (int j = 0; j < tempList.get(i).size(); j++) {
												if (stroke.get(k).equals("#")) {
													try {
														if (Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_ENG().substring(0, 1)) == 0 &&
																!Character.isLetter(tempList.get(i).get(j).getSTATION_NAME_ENG().charAt(0)))
															cat_Data1.add(tempList.get(i).get(j));
													} catch (UnsupportedEncodingException e) {
														Log.e(TAG, TAG, e);
													}
												} else {
													if (Tools.isChiText(tempList.get(i).get(j).getSTATION_NAME_ENG().toUpperCase())) {
														try {
															String s = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getSTATION_NAME_ENG().substring(0, 1)), getApplicationContext());
															if (s.equals(stroke.get(k)))
																cat_Data1.add(tempList.get(i).get(j));
														} catch (UnsupportedEncodingException e) {
															Log.e(TAG, TAG, e);
														}
													} else {
														if (tempList.get(i).get(j).getSTATION_NAME_ENG().substring(0, 1).toUpperCase().equals(stroke.get(k)))
															cat_Data1.add(tempList.get(i).get(j));
													}
												}
											}
										}
										forA2ZUseDatas.add(new Pair<>(stroke.get(k), cat_Data1));
									}
								}

								theListUseDatas = forA2ZUseDatas;
								readDBHandler.sendEmptyMessage(1);
							}
						};

						t.start();
					} else {
						readDBHandler.sendEmptyMessage(-1);
						AlertDialog alertDialog = new AlertDialog.Builder(MTRShopStationList.this).create();
						alertDialog.setMessage(getString(R.string.Msg_No_Record));
						alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Button_OK), new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MTRShopStationList.this.finish();
								overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
							}
						});
						alertDialog.setOnCancelListener(new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								MTRShopStationList.this.finish();
								overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
							}
						});

						alertDialog.show();
					}
				} else {
					readDBHandler.sendEmptyMessage(-1);
					AlertDialog alertDialog = new AlertDialog.Builder(MTRShopStationList.this).create();
					alertDialog.setMessage(getString(R.string.Msg_No_Record));
					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MTRShopStationList.this.finish();
							overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
						}
					});
					alertDialog.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							MTRShopStationList.this.finish();
							overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
						}
					});
					alertDialog.show();
				}
			}
		}

		// Shown after the worker may already have started. The handler only runs on the main
		// thread once onCreate returns, so the dismiss cannot come before this show.
		loadingDialog = ProgressDialog.show(this, "", getResources().getText(R.string.Loading), true);
		LogUtil.Info(TAG, "stationId? " + stationID);

		// nowUsing is still null here unless the worker has already set it, and in that case no
		// sort description is set.
		setUpContentDescription();
	}

	/**
	 * Only hides the label; the view stays attached to the window until onDestroy removes it.
	 */
	private void removeWindow() {
		if (mShowing) {
			mShowing = false;
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * One Toast is reused, so repeated sort taps replace its text instead of queuing more toasts.
	 */
	private Toast toast;

	private void showToast(Context context, int message) {
		showToast(context, context.getString(message));
	}

	private void showToast(Context context, CharSequence message) {
		if (toast != null) {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		if (toast == null) toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	private enum SortType {
		ByCategory, ByShopName, ByStation
	}

	/**
	 * Written by the worker thread and by the sort button, read by getView and
	 * setUpContentDescription. It is null until the worker assigns it.
	 */
	private SortType nowUsing;

	/**
	 * Orders shops by name in the current language. English names use the default-locale Collator.
	 * Chinese names that Tools.isChiText accepts on both sides are compared by stroke values
	 * character by character. Other Chinese-mode pairs use the Collator on upper-cased names.
	 */
	private class alphabet_ShopName_Comparator implements Comparator<Shop> {
		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(Shop o1, Shop o2) {
			int compare;

			if (Tools.getIsEng()) {
				compare = collator.compare(o1.getNAME_ENG(), o2.getNAME_ENG());
			} else {
				if (Tools.isChiText(o1.getNAME_CHI()) && Tools.isChiText(o2.getNAME_CHI())) {
					try {
						// compare stroke counts character by character until they differ
						int i = 0;
						Integer c1 = 0;
						Integer c2 = 0;
						// A missing character counts as 0. With stroke values [5, 3] against [5],
						// the first round ties, and the second compares 3 with 0, so the longer
						// name sorts after. Names whose values all match compare equal.
						do {
							if (i < o1.getNAME_CHI().length())
								c1 = Tools.getStroke(o1.getNAME_CHI().charAt(i) + "");
							else
								c1 = 0;

							if (i < o2.getNAME_CHI().length())
								c2 = Tools.getStroke(o2.getNAME_CHI().charAt(i) + "");
							else
								c2 = 0;

							i++;
						} while ((i < o1.getNAME_CHI().length() || i < o2.getNAME_CHI().length()) && c1.equals(c2));

						compare = c1.compareTo(c2);
					} catch (UnsupportedEncodingException e) {
						// If reading stroke values fails, this pair falls back to plain collation.
						Log.e(TAG, TAG, e);
						compare = collator.compare(o1.getNAME_CHI(), o2.getNAME_CHI());
					}
				} else {
					compare = collator.compare(o1.getNAME_CHI().toUpperCase(), o2.getNAME_CHI().toUpperCase());
				}
			}

			return compare;
		}
	}

	private class shopListAdapter extends BaseAdapter {
		private List<Pair<String, List<Shop>>> theShopsData;

		private boolean mIsHdpiOrAbove = false;
		/**
		 * Built only in Chinese mode; maps each Chinese category name to its English name, plus
		 * one pair taken from string resources.
		 */
		private HashMap<String, String> mCatNameEngMap = null;

		public shopListAdapter(List<Pair<String, List<Shop>>> res) {
			if (mContext.getResources().getDisplayMetrics().density > 1)
				mIsHdpiOrAbove = true;

			theShopsData = res;

			// Reads the category list from the database on the main thread each time an adapter is
			// built.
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

		/**
		 * Used by the sort button to swap the section list without making a new adapter.
		 */
		public void refresh(List<Pair<String, List<Shop>>> res) {
			theShopsData = res;
			notifyDataSetChanged();
		}

		// each group contributes one header row plus its shops
		@Override
		public int getCount() {
			int res = 0;
			for (int i = 0; i < theShopsData.size(); i++) {
				res = res + theShopsData.get(i).second.size() + 1;
			}
			return res;
		}

		@Override
		public Object getItem(int position) {
			// With sections of 2 and 3 shops, row 0 is a header, rows 1..2 map to indices 0..1,
			// row 3 is a header, and rows 4..6 map to indices 0..2 of the second section. Header
			// rows and rows past the end return null.
			int c = 1;
			for (int i = 0; i < theShopsData.size(); i++) {
				if (position >= c && position < c + theShopsData.get(i).second.size()) {
					return theShopsData.get(i).second.get(position - c);
				}
				c = c + theShopsData.get(i).second.size() + 1;

			}

			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the label of the section holding the position, header row included, or "Nothing"
		 * when the position is past the last section.
		 */
		public String getCatName(int position) {
			int c = 0;
			for (int i = 0; i < theShopsData.size(); i++) {
				if (position >= c && position < c + theShopsData.get(i).second.size() + 1) {
					return theShopsData.get(i).first;
				}
				c = c + theShopsData.get(i).second.size() + 1;
			}

			return "Nothing";
		}

		/**
		 * One cell layout serves both kinds of row; a null item selects header mode, and the two
		 * parts are shown or hidden to match.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View res = convertView;

			if (res == null)
				res = getLayoutInflater().inflate(R.layout.list_mtr_shop_list_cell, null);

			View v_header = res.findViewById(R.id.ll_header);
			View v_Detail = res.findViewById(R.id.rl_Detail);

			Shop shopDAO = (Shop) getItem(position);
			if (shopDAO != null) {
				v_header.setVisibility(View.GONE);
				v_Detail.setVisibility(View.VISIBLE);

				TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);
				// In shop-type mode every row has the same shop name, so the name sort shows the
				// station name instead.
				if (nowUsing.equals(SortType.ByShopName) && searchType.equals("searhByShopType"))
					tv_Name.setText(Tools.getIsEng() ? shopDAO.getSTATION_NAME_ENG() : shopDAO.getSTATION_NAME_CHI());
				else
					tv_Name.setText(Tools.getIsEng() ? shopDAO.getNAME_ENG() : shopDAO.getNAME_CHI());

				TextView tv_Exit = (TextView) res.findViewById(R.id.tv_Exit);
				TextView tv_Exit1 = (TextView) res.findViewById(R.id.tv_Exit1);
				ImageView iv_exitMore = (ImageView) res.findViewById(R.id.iv_exitMore);
				// Cleared first, so a recycled cell does not keep the previous row's exit text.
				tv_Exit.setText("");
				tv_Exit1.setText("");

				String exitText = "";
				if (Tools.getIsEng())
					exitText = shopDAO.getNEAREST_EXIT();
				else
					exitText = shopDAO.getNEAREST_EXIT_CHI();

				if (exitText != null) {
					// Splits on runs of non-alphanumeric characters. "A1, B2" gives ["A1", "B2"];
					// neither part is all digits and the first is 1-2 characters long, so tv_Exit
					// shows "B2" and tv_Exit1 shows "A1". A lone "C" shows "C"; an all-digit or
					// longer single part leaves tv_Exit blank and shows the more icon.
					String exitSub[] = exitText.trim().split("[^a-zA-Z0-9]+");

					LogUtil.Error("tag", "Station = " + tv_Name.getText() + " exitText = " + exitText + " lenght = " + exitSub.length);
					if (exitSub.length == 1) {
						if (StaticTool.checkStringOnlyInteger(exitSub[0])) {
							tv_Exit.setVisibility(View.VISIBLE);
							tv_Exit1.setVisibility(View.GONE);
							iv_exitMore.setVisibility(View.VISIBLE);
						} else if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
							tv_Exit.setVisibility(View.VISIBLE);
							tv_Exit.setText(exitSub[0]);
							tv_Exit1.setVisibility(View.GONE);
							iv_exitMore.setVisibility(View.GONE);
						} else {
							tv_Exit.setVisibility(View.VISIBLE);
							tv_Exit1.setVisibility(View.GONE);
							iv_exitMore.setVisibility(View.VISIBLE);
						}
					} else if (exitSub.length == 2) {
						if (!StaticTool.checkStringOnlyInteger(exitSub[0]) && !StaticTool.checkStringOnlyInteger(exitSub[1])) {
							if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
								tv_Exit.setVisibility(View.VISIBLE);
								tv_Exit.setText(exitSub[1]);
								tv_Exit1.setVisibility(View.VISIBLE);
								tv_Exit1.setText(exitSub[0]);
								iv_exitMore.setVisibility(View.GONE);
							} else {
								tv_Exit.setVisibility(View.VISIBLE);
								tv_Exit1.setVisibility(View.GONE);
								iv_exitMore.setVisibility(View.VISIBLE);
							}
						} else {
							tv_Exit.setVisibility(View.VISIBLE);
							tv_Exit1.setVisibility(View.GONE);
							iv_exitMore.setVisibility(View.VISIBLE);
						}
					} else {
						tv_Exit.setVisibility(View.VISIBLE);
						tv_Exit1.setVisibility(View.GONE);
						iv_exitMore.setVisibility(View.VISIBLE);
					}

					// Builds the spoken text: the row name, then each exit part. When the first
					// part is 1-2 characters, each part goes through the talkback_exit format. A
					// text made only of separator characters, such as "-", splits to nothing, so
					// the raw text is read instead.
					String location = tv_Name.getText().toString() + " ";
					if (exitSub.length == 0) {
						location += " " + exitText;
					} else if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
						for (int i = 0; i < exitSub.length; i++) {
							location += " " + String.format(getString(R.string.talkback_exit), exitSub[i]);
						}
					} else {
						for (int i = 0; i < exitSub.length; i++) {
							location += " " + exitSub[i];
						}
					}
					// The exit views are muted for accessibility because their content is already
					// read out with the name.
					AccessibilityTool.disableAccessibility(tv_Exit, true);
					AccessibilityTool.disableAccessibility(tv_Exit1, true);
					AccessibilityTool.setContentDescription(tv_Name, location, DescriptionType.LIST_BUTTON, mContext);
				} else {
					tv_Exit.setVisibility(View.GONE);
					tv_Exit1.setVisibility(View.GONE);
					iv_exitMore.setVisibility(View.GONE);

					AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString(), DescriptionType.LIST_BUTTON, mContext);
				}

				// for fit shops list layout format
				res.findViewById(R.id.tv_Station_Name).setVisibility(View.GONE);
				tv_Name.setSingleLine(false);
				tv_Name.setGravity(Gravity.CENTER_VERTICAL);

			} else {
				v_header.setVisibility(View.VISIBLE);
				v_Detail.setVisibility(View.GONE);

				String cat_Name = getCatName(position);
				// trim also drops the leading space of stroke labels; double spaces become single.
				cat_Name = cat_Name.trim().replace("  ", " ");
				TextView tv_CatName = (TextView) res.findViewById(R.id.tv_CatName);
				tv_CatName.setText(cat_Name);

				AccessibilityTool.setContentDescription(tv_CatName, tv_CatName.getText().toString(), DescriptionType.LIST_HEADING, mContext);

				if(nowUsing == SortType.ByCategory && !Tools.getIsEng()) {
					String target = "";
					if ((target = mCatNameEngMap.get(cat_Name)) != null) {
						target = target.trim().replace("  ", " ");
					}
				}

			}

			return res;
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes with the slide-out animation used by the other exits from this screen.
		this.finish();
		overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);

		super.onBackPressed();
	}

	/**
	 * Runnable form of removeWindow, so the same instance can be removed and reposted on mHandler.
	 */
	private final class RemoveWindow implements Runnable {
		public void run() {
			removeWindow();
		}
	}

	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home),
				getString(R.string.talkback_bffd_home_button),
				DescriptionType.NORMAL, mContext);

		AccessibilityTool.setContentDescription(tv_Title, tv_Title.getText().toString(), DescriptionType.HEADING, mContext);

		AccessibilityTool.disableAccessibility(R.id.iv_Map, true, mContext);

		// The sort button's description follows nowUsing; when it is null, none of the branches
		// match and no description is set.
		if (nowUsing == SortType.ByStation) {
			AccessibilityTool.setContentDescription(tv_Sort, getString(R.string.talkback_shop_station_list_sort_by_station), DescriptionType.NORMAL, mContext);
		} else if (nowUsing == SortType.ByShopName) {
			AccessibilityTool.setContentDescription(tv_Sort, getString(R.string.talkback_shop_station_list_sort_by_alphabetically), DescriptionType.NORMAL, mContext);
		} else if (nowUsing == SortType.ByCategory) {
			AccessibilityTool.setContentDescription(tv_Sort, getString(R.string.talkback_shop_station_sort_by_categories), DescriptionType.NORMAL, mContext);
		}
	}
}
