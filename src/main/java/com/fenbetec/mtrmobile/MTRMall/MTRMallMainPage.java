/*
 * Shows a list of malls with a "nearby" header row, and a station map web view that the user can
 * switch to in place of the list. The adapter loads the mall list, finds each mall's signage point
 * of interest, then that point's station IDs, and fills both a flat station ID list and the
 * per-mall mallList table. Location results fill the header row with the nearest mall and ask the
 * map page to highlight that mall's first station. Map taps come back as custom URL schemes; a
 * "showpopup" URL places a floating label over the station, and tapping that label or a list row
 * opens the mall detail page with the mall ID in the extras. The list-or-map choice is a static
 * flag, so it carries over to later instances of the page.
 */
package com.fenbetec.mtrmobile.MTRMall;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebView;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTRMallMainPage extends BaseLocationActivity
{
	private static final String TAG = "MTRMallMainPage";
	/**
	 * Extra key for the mall ID sent to MTRMallsDetailPage; the list row, header row and popup
	 * label all use it.
	 */
	public static final String KEY_MALLS_ID = "key_malls_id";
	ListView lv_MainList;
	ImageView iv_MyLocation;
	/**
	 * Assigned in setupSystemMapView; onDestroy removes it from its container and sets it back to
	 * null.
	 */
	SystemMapWebViewAdv mSystemMapWebViewAdv = null;
	CustomWebView cwv_Banner;
	ImageView ivHome;
	TextView tv_Title_NearByStation;
	TextView tv_TheStationNearBy;
	/**
	 * Header row shown at list position 0. Its tag holds the nearest mall's ID once a location is
	 * known, and onItemClick compares the clicked view against it.
	 */
	View v_MyLocation;
	MallsAdapter mMallsAdapter;
	/**
	 * Created with the activity's thread's Looper, so the delayed map setup and the popup
	 * placement it posts run on the UI thread.
	 */
	Handler handler = new Handler();
	/** View */
	private TextView menuTextView;
	private View menuView;
	/**
	 * Anchor point for the popup in map view pixels. It is stored in fields so the layout listener
	 * in showPopupMenu reads the latest tap.
	 */
	private int selectedPositionX = 0;
	private int selectedPositionY = 0;
	/**
	 * These sizes are filled once by getViewParams on the first popup; hasGotParams stops them
	 * being read again.
	 */
	private int topSectionHeight = 0;
	private int webviewWidth = 0;
	private int webviewHeight = 0;
	private boolean hasGotParams = false;
	/**
	 * True from showPopupMenu until hidePopupMenu; the back key hides the popup first while this
	 * is set.
	 */
	private boolean isPopupMenuShown = false;
	float screenDensity = 0;
	private ImageButton ib_MyLocation;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.malls_main_page);
		// findView must run first: findContent sets a listener on the list it creates, and the
		// map's page-finished callback reads the adapter built there.
		findView();
		findContent();
		setupSystemMapView();
		// Runs last because it reads mSystemMapWebViewAdv and ib_MyLocation, which are set by
		// setupSystemMapView.
		setUpContentDescription(); //added for TalkBack
	}

	private void findContent()
	{	
		// At startup location is requested with setEnableLocationDialog(false); the user-triggered
		// requests below pass true instead.
		if(baseActivity.isGPSGranted(this))
		{
        	setEnableLocationDialog(false);
        	// request for permission if it has not been granted yet
        	checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
        		
        		@Override
        		public void onCheckPermissionResult(boolean isGranted) {
        			// if permission has been granted then request location
        			if(isGranted)
        			{
        				requestLocation();
        			}
        		}
        	});
		}
		
		lv_MainList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Any row other than the header is a mall; getItem maps the list position to a
				// mall by skipping the header.
				if (view != v_MyLocation)
				{
					MTRMalls theClickedMalls = (MTRMalls) mMallsAdapter.getItem(position);
					Intent sendIntent = new Intent(getApplicationContext(), MTRMallsDetailPage.class);
					Bundle b = new Bundle();
					b.putString(KEY_MALLS_ID, theClickedMalls.getMTR_MALL_ID());
					sendIntent.putExtras(b);
					sendIntent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Mall_Home);
					startActivity(sendIntent);
				}
				else // find the nearby station and open the mall detail
				{
					// The tag stays empty until a nearest mall has been found. Once it is set,
					// tapping the header opens that mall; before that, the tap starts a location
					// request instead.
					if (!TextUtils.isEmpty((String) view.getTag()))
					{
						Intent sendIntent = new Intent(getApplicationContext(), MTRMallsDetailPage.class);
						Bundle b = new Bundle();
						b.putString(KEY_MALLS_ID, (String) view.getTag());
						sendIntent.putExtras(b);
						sendIntent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Mall_Home);
						startActivity(sendIntent);
						// The slide transition is applied here and for the popup label, but not
						// for plain mall rows.
						MTRMallMainPage.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
					}
					else
					{
						setEnableLocationDialog(true);
						// request for permission if it has not been granted yet
						checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
							
							@Override
							public void onCheckPermissionResult(boolean isGranted) {
								// if permission has been granted then request location
								if(isGranted && !requestLocation())
								{
									// Message -2 goes to gpsHandler when permission is granted but
									// requestLocation returns false.
									gpsHandler.sendEmptyMessage(-2);
								}
							}
						});

					}
				}
			}
		});
	}

	private void findView()
	{
		// get back home icon
		LogUtil.Debug(TAG, "find view home");
		ivHome = (ImageView) findViewById(R.id.iv_Home);
		ivHome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(MTRMallMainPage.this, MTRMobileMenu.class);
				// CLEAR_TOP returns to an existing menu instance, finishing the activities above
				// it in the task.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		// register banner
		
		LogUtil.Debug(TAG, "find view nanner");
		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    final float density = getResources().getDisplayMetrics().density;
		// The width is compared in dp. For example, 1080 px at density 3 is 360 dp, so a phone
		// gets the wider banner; 720 px at density 2.25 is 320 dp, so it gets the regular zone.
		// Tablets always get the regular zone.
		if (dm.widthPixels / density >= 360 && dm.widthPixels >= 144 && !StaticTool.checkIsTablet(this))  {
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)cwv_Banner.getLayoutParams();
			if (rlp != null)
			{
				// The banner web view and its container are both widened to the same dimension,
				// and the container's background is picked by language.
				rlp.width = (int) getResources().getDimension (R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(rlp);
			}
			RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
			rlp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if (rlp != null)
			{
				rlp.width = (int) getResources().getDimension (R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(rlp);
			}
			rl_Banner.setBackgroundResource(Tools.getIsEng() == true ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger (R.integer.ads_zone_malls_long_size));
		} else {
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger (R.integer.ads_zone_malls));
		}

		// get ListView list
		LogUtil.Debug(TAG, "lv_MainList find view");
		lv_MainList = (ListView) findViewById(R.id.lv_MainList);
		// fill the MallsAdapter with default locations
		LogUtil.Debug(TAG, "getMTRMallList");
		// The adapter copies this list, and the header and popup logic later read the adapter's
		// copy.
		List<MTRMalls> sMTRMalls = MTRMallController.getInstance().getMTRMallList(this);
		LogUtil.Debug(TAG, "setAdapter");
		mMallsAdapter = new MallsAdapter(sMTRMalls);
		lv_MainList.setAdapter(mMallsAdapter);


		// add My Location to the top of the listview
		v_MyLocation = getLayoutInflater().inflate(R.layout.list_mylocation_cell, null);
		tv_Title_NearByStation = (TextView) v_MyLocation.findViewById(R.id.tv_Nearby_Title);
		tv_TheStationNearBy = (TextView) v_MyLocation.findViewById(R.id.tv_Name);
		tv_Title_NearByStation.setText(getString(R.string.MM_MTR_Malls_List_Nearby));
		// "--" stays shown when a location is cached but no nearest mall is returned.
		tv_TheStationNearBy.setText("--");
		iv_MyLocation = (ImageView) v_MyLocation.findViewById(R.id.iv_MyLocation);

		LogUtil.Debug(TAG, "hide header");
		// If a location is already cached, the header is filled at once. Otherwise it shows a
		// dimmed prompt until onGetLocationSuccess runs.
		if (Tools.currentLocation != null)
		{
			List<MTRMalls> sMTRMallsRef = mMallsAdapter.getMTRMalls();
			MTRMalls m = Tools.getNearStation(Tools.currentLocation, sMTRMallsRef);

			if (m != null)
			{
				tv_TheStationNearBy.setText(Tools.getIsEng() ? m.getMTR_MALL_SUBJECT_EN() : m.getMTR_MALL_SUBJECT());
				v_MyLocation.setTag (m.getMTR_MALL_ID());
				iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
				tv_TheStationNearBy.setTextColor(Color.BLACK);
				// Nearby Station
                setContentDescriptionNearByStation(true);
			}
		} else {
			tv_TheStationNearBy.setText(R.string.press_get_location);
			tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
			iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location_dim);
			// Nearby Station
			setContentDescriptionNearByStation(false);
		}

		lv_MainList.setFastScrollEnabled(true);
	}
	
    /**
     * Show MTR Line Info
     */
    public void showMTRLineInfo(View view)
    {
		// Logs the tap through both trackers with "MTR Malls" as the source, then opens the line
		// info page. REORDER_TO_FRONT brings an existing instance forward instead of stacking a
		// new one.
		FlurryHelper.logMTRLine("MTR Malls");
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("via", "MTR Malls");
		UserTracker.getInstance().trackUserAction("i Info Button", params);
		
        Intent i = new Intent();
        i.setClassName(this, MTRLineInfoPage.class.getName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

	/**
	 * Row 0 is the header and rows 1..n are malls, so a mall's index is its position minus 1. The
	 * constructor builds two structures: poi, aligned one-to-one with the malls, and station IDs
	 * stored both flat (stationId) and per mall (the outer mallList).
	 */
	private class MallsAdapter extends BaseAdapter
	{
		ArrayList<String> stationId = new ArrayList<String>();
		List<MTRMalls> all = new ArrayList<MTRMalls>();
		List<PointOfInterestDAO> poi;

		/**
		 * Clears and drops both lists; after this getCount returns 0, so the list shows no rows.
		 */
		public void destory()
		{
			if (all != null)
			{
				all.clear();
				all = null;
			}
			if (poi != null)
			{
				poi.clear();
				poi = null;
			}
		}

		public MallsAdapter(List<MTRMalls> res)
		{
			// Copies the elements into the adapter's own list, so later clears affect only this
			// list and not the caller's.
			for (MTRMalls a : res)
			{
				all.add(a);
			}

			LogUtil.Debug(TAG, "Adapter getMTRDB");

			LogUtil.Debug(TAG, "Adapter add signage");
			poi = new ArrayList<PointOfInterestDAO>();
			DatabaseManager dbMgr = DatabaseManager.getInstance();
			for (MTRMalls m : res)
			{
				PointOfInterestDAO s;
				LogUtil.Debug(TAG, "Adapter malls RELEVANT_SIGAGE_ID = " + m.getRELEVANT_SIGAGE_ID());

				// poi gets exactly one entry per mall, in the same order. An empty
				// PointOfInterestDAO fills in when there is no signage ID or the lookup returns
				// null. This alignment lets mallList[i] describe all.get(i).
				if (!TextUtils.isEmpty(m.getRELEVANT_SIGAGE_ID()))
				{
					s = PointOfInterestManager.getInstance().getPOIByID(dbMgr, m.getRELEVANT_SIGAGE_ID());
					if (s != null)
					{
						LogUtil.Debug(TAG, "Adapter signage = " + s.getMTR_THREAD_SUBJECT());
						poi.add(s);
					}
					else
					{
						poi.add(new PointOfInterestDAO());
					}
				}
				else
				{
					poi.add(new PointOfInterestDAO());
				}
			}

			LogUtil.Debug(TAG, "Adapter add stationId");
			// Only the length of this array is used; it equals the number of malls.
			String[] test = new String[poi.size()];
			mallList = new String[poi.size()][];
			ArrayList<Integer> temp = null;
			int count = 0;

			for (int i = 0; i < test.length; i++)
			{
				// Station IDs for the mall's point of interest. A placeholder DAO's thread ID is
				// passed through as it is.
				temp = PointOfInterestManager.getInstance().getStationIDByPoiID(dbMgr, poi.get(i).getMTR_THREAD_ID());

				// Each mallList row has one slot per station, and the same strings are appended to
				// stationId in order. For example, malls with 2, 0 and 1 stations give rows of
				// length 2, 0 and 1, and stationId [a, b, c], where b still belongs to mall 0.
				mallList[i] = new String[temp.size()];
				if (temp != null)
				{
					if (temp.size() > 1)
					{
						for (int j = 0; j < temp.size(); j++)
						{
							stationId.add("" + String.valueOf(temp.get(j)));
							mallList[i][j] = "" + String.valueOf(temp.get(j));
							count++;
						}
					}
					else if (temp.size() == 1)
					{
						stationId.add("" + String.valueOf(temp.get(0)));
						mallList[i][0] = "" + String.valueOf(temp.get(0));
						count++;
					}
				}
				LogUtil.Debug(TAG, "mallList[i] size: " + mallList[i].length);
			}
		}

		public ArrayList<String> getStationId()
		{
			return stationId;
		}

		/**
		 * Returns a fresh array copy of the flat list. If two malls share a station, the duplicate
		 * entries are kept. The map page load and showPopupMenu both read it.
		 */
		public String[] getStationIdArray()
		{
			String[] tmp = new String[stationId.size()];
			Log.d(TAG, "getStationIdArray szie" + stationId.size());
			for (int i = 0; i < stationId.size(); i++)
			{
				tmp[i] = stationId.get(i);
			}
			return tmp;
		}

		public List<MTRMalls> getMTRMalls()
		{
			return all;
		}

		public int getCount()
		{
			// Adds one for the header row.
			return (all != null) ? all.size() + 1 : 0;
		}

		public Object getItem(int position)
		{
			LogUtil.Debug(TAG, "MTRMallMainPage getItem()");

			// For example, position 3 maps to all.get(2); an index outside the list returns null.
			int index = position - 1; // Need Cut The First Cell
			LogUtil.Debug(TAG, "MTRMallMainPage getItem() index = " + index);

			LogUtil.Debug(TAG, "MTRMallMainPage getItem() all.get(index) subject = " + all.get(index).getMTR_MALL_SUBJECT());

			return (index >= 0 && index < all.size()) ? all.get(index) : null;
		}

		public long getItemId(int position)
		{
			// The list position itself serves as the ID; no stable IDs are used.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			LogUtil.Debug(TAG, "MTRMallMainPage getView position = " + position);

			View res = convertView;
			// With two view types, the list only hands back mall-cell views as convertView for
			// type 1. That is why the tag can be cast to MallHolder.
			switch (getItemViewType(position))
			{
				case 0:
					// The header ignores convertView and always returns the single v_MyLocation
					// instance.
					res = v_MyLocation;
					break;
				case 1:
				{
					MallHolder holder = null;
					int i = position;
					MTRMalls theData = (MTRMalls) getItem(i);
					if (res == null)
					{
						holder = new MallHolder();
						res = getLayoutInflater().inflate(R.layout.malls_main_page_cell, null);
						holder.tv_malls_detail = (TextView) res.findViewById(R.id.tv_malls_detail);
						res.setTag(holder);
					}
					else
					{
						holder = (MallHolder) res.getTag();
					}

					if (theData != null)
					{
						holder.tv_malls_detail.setText(Tools.getIsEng() ? theData.getMTR_MALL_SUBJECT_EN() : theData.getMTR_MALL_SUBJECT());
						// Mtr Malls Detail
			            AccessibilityTool.setContentDescription(holder.tv_malls_detail, String.format(getString(R.string.talkback_mtr_malls_list_item), holder.tv_malls_detail.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
					}
					else
					{
						// A single space keeps the row's height when there is no mall for the
						// position.
						holder.tv_malls_detail.setText(" ");
					}
					break;
				}
			}
			return res;
		}

		public int getViewTypeCount()
		{
			return 2;
		}

		public int getItemViewType(int position)
		{
			// Only position 0 is the header type; every other position is a mall cell.
			return position == 0 ? 0 : 1;
		}

		class MallHolder
		{
			TextView tv_malls_detail;
		}

	}

	@Override
	protected void onGetLocationSuccess()
	{
		// Finds the nearest mall among the adapter's malls and shows it in the header, in the same
		// way as findView.
		List<MTRMalls> sMTRMallsRef = mMallsAdapter.getMTRMalls();
		MTRMalls m = Tools.getNearStation(Tools.currentLocation, sMTRMallsRef);
		if (m != null && !"".equals(m))
		{
			tv_TheStationNearBy.setText(Tools.getIsEng() ? m.getMTR_MALL_SUBJECT_EN() : m.getMTR_MALL_SUBJECT());
			tv_TheStationNearBy.setTextColor(Color.BLACK);
			v_MyLocation.setTag (m.getMTR_MALL_ID());
			iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
			// Nearby Station
            setContentDescriptionNearByStation(true);
			// Looks up the mall's index by reference in the same list that was passed to
			// getNearStation. For example, if the nearest mall is the third one and mallList[2] is
			// {"45", "12"}, the map gets setNearbyStation(45).
			int i = -1;
			for (int j = 0; j < sMTRMallsRef.size (); j++)
			{
				if (m == sMTRMallsRef.get (j))
				{
					i = j;
					break;
				}
			}
			// The index i counts malls, so the station is read from mallList rather than the flat
			// stationId list; see the note in the adapter constructor.
			if (i != -1 && mallList[i].length > 0 && mallList[i][0] != null)
			{
				int id = Integer.parseInt(mallList[i][0]);
				showNearbyStation(id);
			}
		}
		else
		{
			// When no mall is found, message -1 is sent to gpsHandler.
			gpsHandler.sendEmptyMessage(-1);
		}
	}

	@Override
	protected void onGetLocationFailed()
	{
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every start, so the map web view's accessibility handling is applied again after
		// the page returns from the background.
		AccessibilityTool.onResumeWebViewDisable(mSystemMapWebViewAdv, this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// The queued GPS messages -1, -2 and 1 are removed before the handler is dropped, so none
		// of them runs after teardown.
		if (gpsHandler != null)
		{
			gpsHandler.removeMessages(-1);
			gpsHandler.removeMessages(-2);
			gpsHandler.removeMessages(1);
			gpsHandler = null;
		}
		if (lv_MainList != null)
		{
			lv_MainList = null;
		}
		if (mMallsAdapter != null)
		{
			mMallsAdapter.destory();
			mMallsAdapter = null;
		}
		if (cwv_Banner != null)
		{
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
		if (mSystemMapWebViewAdv != null)
		{
			// The map is detached from its container and its web client and picture listener are
			// cleared before destroy() is called. super.onDestroy runs last.
			ViewGroup view = (ViewGroup)findViewById(R.id.SystemMapViewContainer);
			view.removeView(mSystemMapWebViewAdv);
			mSystemMapWebViewAdv.setWebViewClient(null);
			mSystemMapWebViewAdv.setPictureListener(null);
			mSystemMapWebViewAdv.destroy();
			mSystemMapWebViewAdv = null;
		}
		super.onDestroy();
	}

	public void emptyClick(View v)
	{

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// With the popup shown, this branch is skipped and the key goes only to super, so
		// onBackPressed can hide the popup instead of leaving.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isPopupMenuShown)
		{
			finish();
			overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Static, so the list-or-map choice lasts across instances while the process lives;
	 * setupSystemMapOtherControll restores it.
	 */
	static boolean isMapMode = false;

	private void setupSystemMapView()
	{
		// The containers and buttons are set up before the web view is configured.
		setupSystemMapOtherControll();

		mSystemMapWebViewAdv = (SystemMapWebViewAdv) findViewById(R.id.SystemMapWebview);
		mSystemMapWebViewAdv.setSystemMapWebCallBack(new SystemMapWebViewAdv.SystemMapWebCallBack()
		{

			@Override
			public void IntentActivity(String stationId)
			{
				if (!TextUtils.isEmpty(stationId))
				{
				}
			}
		});
		mSystemMapWebViewAdv.setupSystemMapView();
		// Set after setupSystemMapView, so this client replaces any client that call installed.
		mSystemMapWebViewAdv.setWebViewClient(new WebViewClient()
		{

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				LogUtil.Debug(TAG, "SystemMapWebView shouldOverrideUrlLoading = " + url);

				// The map page sends events to the app through URL schemes. Returning true for
				// every URL keeps the web view from navigating away.
				if (url.startsWith("station://"))
				{
					mSystemMapWebViewAdv.handleStationSelect(url);
				}
				else if (url.startsWith("position://"))
				{
					mSystemMapWebViewAdv.handlePositionChange(url);
				}
				else if (url.startsWith("showpopup://"))
				{
					// Any shown popup is hidden before the new one is parsed and placed.
					hidePopupMenu();
					handlegetPosition(url);
				}

				return true;
			}

			@Override
			public void onScaleChanged(WebView view, float oldScale, float newScale)
			{
				// The popup's position was worked out for the old scale, so it is hidden when the
				// zoom changes.
				hidePopupMenu();
				LogUtil.Debug(TAG, "hidePopupMenu()");
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Station positions are requested and station clicks disabled 300 ms after the
				// page finishes loading. The isFinishing check stops this running after onDestroy
				// has nulled the adapter.
				handler.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						if (!isFinishing())
						{
							String[] values = mMallsAdapter.getStationIdArray();
							mSystemMapWebViewAdv.getPositionbyStation(values);
							mSystemMapWebViewAdv.disableStationClick();
						}
					}

				}, 300);

			}

		});

		mSystemMapWebViewAdv.setActionEvents(new SystemMapWebView.SystemMapActionEvent()
		{

			@Override
			public void onScroll()
			{
				// Scrolling marks the map as touched and hides its controls; onTouchUp clears the
				// mark.
				mSystemMapWebViewAdv.isTouchingOnMap = true;
				mSystemMapWebViewAdv.hideSystemMapControls();
			}

			@Override
			public void onTouchUp(MotionEvent event)
			{
				mSystemMapWebViewAdv.isTouchingOnMap = false;
			}

			@Override
			public void onTouchDown(MotionEvent event)
			{
				if (isPopupMenuShown)
				{
					hidePopupMenu();
				}
			}
		});

	}

	/**
	 * One row per mall, in adapter order; each row holds the station ID strings for that mall. The
	 * adapter constructor fills it.
	 */
	String[][] mallList;

	public void handlegetPosition(String url)
	{
		final String[] d = url.substring("showpopup://".length()).split("\\.");
		if (d.length == 3)
		{
			// Posted so the popup is placed after shouldOverrideUrlLoading returns.
			handler.post(new Runnable()
			{

				@Override
				public void run()
				{
					String posId = d[0];
					int posX = Integer.parseInt(d[1]);
					int posY = Integer.parseInt(d[2]);

					float scale = mSystemMapWebViewAdv.getScale();

					showPopupMenu(posId, ((int) (posX * scale)) - mSystemMapWebViewAdv.getScrollX(), ((int) (posY * scale)) - mSystemMapWebViewAdv.getScrollY());
					mSystemMapWebViewAdv.invalidate();
				}

			});
		}
	}

	private void setupSystemMapOtherControll()
	{
		final View mMainListContainer = findViewById(R.id.MainListContainer);
		final View mSystemMapViewContainer = findViewById(R.id.SystemMapViewContainer);
		mMainListContainer.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the map laid out with a real size while it is hidden.
		mSystemMapViewContainer.setVisibility(View.INVISIBLE);
		final ImageView ib_systemmap = (ImageView)findViewById(R.id.ib_systemmap);
		ib_systemmap.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				FlurryHelper.logViewSystemMap("MTR Malls");
				
				// Switching between list and map does nothing while
				// AccessibilityTool.checkIsRunning reports true.
				if (!AccessibilityTool.checkIsRunning(mContext))
				{
					if (mMainListContainer.getVisibility() == View.VISIBLE)
					{
						isMapMode = true;
						mMainListContainer.setVisibility(View.INVISIBLE);
						mSystemMapViewContainer.setVisibility(View.VISIBLE);
						ib_systemmap.setImageResource(R.drawable.top_bar_btn_listview);
					}
					else
					{
						isMapMode = false;
						mMainListContainer.setVisibility(View.VISIBLE);
						mSystemMapViewContainer.setVisibility(View.INVISIBLE);
						ib_systemmap.setImageResource(R.drawable.top_bar_btn_systemmap);
					}
				}
			}
		});
		// Applies the saved static mode, so a new instance opens in the same view the user last
		// chose.
		if (isMapMode)
		{
			mMainListContainer.setVisibility(View.INVISIBLE);
			mSystemMapViewContainer.setVisibility(View.VISIBLE);
			ib_systemmap.setImageResource(R.drawable.top_bar_btn_listview);
		}
		else
		{
			mMainListContainer.setVisibility(View.VISIBLE);
			mSystemMapViewContainer.setVisibility(View.INVISIBLE);
			ib_systemmap.setImageResource(R.drawable.top_bar_btn_systemmap);
		}
		ib_MyLocation = (ImageButton) findViewById(R.id.ib_MyLocation);
		ib_MyLocation.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick(View v)
			{
				setEnableLocationDialog(true);
				// usingGPS becomes true only when requestLocation succeeds. After that, this
				// button does nothing more.
				if (!usingGPS)
				{
					// request for permission if it has not been granted yet
					checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
						
						@Override
						public void onCheckPermissionResult(boolean isGranted) {
				            if(isGranted)
				            {
				            	if (requestLocation())
								{
									usingGPS = true;
								}
								else
								{
									gpsHandler.sendEmptyMessage(-2);
								}
				            }
						}
					});

				}		
			}
		});

	}

	public void showNearbyStation(int stationID)
	{
		if (mSystemMapWebViewAdv != null)
		{
			// Calls the map page's JavaScript function setNearbyStation with the integer station
			// ID.
			mSystemMapWebViewAdv.loadUrl(String.format("javascript:setNearbyStation(%d)", stationID));
			mSystemMapWebViewAdv.invalidate();
		}
	}

	private void getViewParams()
	{
		menuView = findViewById(R.id.toast_layout_root);
		menuTextView = (TextView) menuView.findViewById(R.id.tv_name);
		topSectionHeight = getResources().getDimensionPixelSize(R.dimen.mall_main_top_section_height);
		screenDensity = getResources().getDisplayMetrics().density;
		// These are the map's measured sizes at the first popup; later size changes are not picked
		// up because hasGotParams stays true.
		webviewWidth = mSystemMapWebViewAdv.getMeasuredWidth();
		webviewHeight = mSystemMapWebViewAdv.getMeasuredHeight();
		hasGotParams = true;
	}

	public void hidePopupMenu()
	{
		// Before the first popup menuView is still null, so only the flag is cleared.
		if (menuView != null)
		{
			menuView.setVisibility(View.GONE);
		}
		isPopupMenuShown = false;
	}

	/**
	 * show menu on the specified position
	 */
	public void showPopupMenu(String stationId, int posX, int posY)
	{
		if (!hasGotParams)
		{
			getViewParams();
		}
		// The outer loop only checks that the tapped station is in the flat list. The mall is then
		// found by scanning mallList rows for that station. The break leaves only the inner loop,
		// so if several malls share the station the last one wins. If none match, index stays 0
		// and the first mall is shown.
		String[] Id = mMallsAdapter.getStationIdArray();
		List<MTRMalls> list = mMallsAdapter.getMTRMalls();
		int index = 0;

		for (int i = 0; i < Id.length; i++)
		{
			if (Id[i] != null && Id[i].equals(stationId))
			{
				for (int j = 0; j < list.size(); j++)
				{
					for (int k = 0; k < mallList[j].length; k++)
					{
						if (mallList[j][k].equals(stationId))
						{
							index = j;
							break;
						}
					}
				}
			}
		}
		final MTRMalls malls = list.get(index);


		// Tapping the label opens the detail page of the mall resolved above.
		menuView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent sendIntent = new Intent(getApplicationContext(), MTRMallsDetailPage.class);
				Bundle b = new Bundle();
				b.putString(KEY_MALLS_ID, malls.getMTR_MALL_ID());
				sendIntent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Mall_Home);
				sendIntent.putExtras(b);
				startActivity(sendIntent);
				MTRMallMainPage.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});


		selectedPositionX = posX;
		selectedPositionY = posY;
		// Positioning waits for a one-time global layout pass after setText below, so the measured
		// size matches the new text.
		final ViewTreeObserver viewTreeObserver = menuTextView.getViewTreeObserver();
		if (viewTreeObserver.isAlive())
		{
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout()
				{
					// The view is kept invisible while it is measured and moved, and made visible
					// again at the end.
					menuView.setVisibility(View.INVISIBLE);
					ViewTreeObserver obs = menuTextView.getViewTreeObserver();
					if (obs.isAlive())
					{
						// API 16 renamed the removal method; both branches remove this listener so
						// it runs only once.
						if (Build.VERSION.SDK_INT >= 16)
						{
							obs.removeOnGlobalLayoutListener(this);
						}
						else
						{
							obs.removeGlobalOnLayoutListener(this);
						}
					}

					int width = menuView.getMeasuredWidth();
					int height = menuView.getMeasuredHeight();
					// The popup's bottom edge sits on the tap point and it is centred on it
					// horizontally. If that places it off the left or right edge, the map is
					// scrolled and the popup is pinned to that edge. For example, a tap at x=30
					// with width 200 gives -70, so the map scrolls by -70 and marginLeft becomes
					// 0.
					int marginTop = selectedPositionY - height;
					int marginLeft = selectedPositionX - width / 2;
					if (marginLeft < 0)
					{
						mSystemMapWebViewAdv.scrollBy(marginLeft, 0);
						marginLeft = 0;
					}
					else if (marginLeft + width > webviewWidth)
					{
						mSystemMapWebViewAdv.scrollBy(((marginLeft + width) - webviewWidth), 0);
						marginLeft = webviewWidth - width;
					}

					// Near the top, the map scrolls down and the popup sits 30 dp below the top
					// section. For example, at density 2 with a top section of 100 and marginTop
					// 40, the map scrolls by -120 and marginTop becomes 160. Near the bottom, a 20
					// px gap is kept instead.
					if (marginTop < topSectionHeight)
					{
						mSystemMapWebViewAdv.scrollBy(0, -(topSectionHeight - marginTop + (int) (30 * screenDensity)));
						marginTop = topSectionHeight + (int) (30 * screenDensity);
					}
					else if (marginTop + height > webviewHeight)
					{
						mSystemMapWebViewAdv.scrollBy(0, (marginTop + height + 20) - webviewHeight);
						marginTop = webviewHeight - height - 20;
					}

					RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					menuLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
					menuView.setLayoutParams(menuLayoutParams);
					menuView.setVisibility(View.VISIBLE);
				}
			});
		}
		menuTextView.setText(Tools.getIsEng() ? malls.getMTR_MALL_SUBJECT_EN() : malls.getMTR_MALL_SUBJECT());
		menuView.setVisibility(View.VISIBLE);
		isPopupMenuShown = true;
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes an open popup. Only when none is shown does the page finish with the
		// slide-out transition.
		if (isPopupMenuShown)
			hidePopupMenu();
		else
		{
			finish();
			overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
			super.onBackPressed();
		}
	}
	
    private void setContentDescriptionNearByStation(boolean isFind)
    {
    	// In both cases the header row is read as one item and its two text views are hidden from
    	// TalkBack. Found: the title plus the station name are spoken; not found: a generic
    	// prompt.
    	if (isFind)
        {
	    	AccessibilityTool.setContentDescription(v_MyLocation, tv_Title_NearByStation.getText().toString() + " " + tv_TheStationNearBy.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
	    	AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
	    	AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        }
        else
        {
	    	AccessibilityTool.setContentDescription(v_MyLocation, getString(R.string.talkback_mtr_malls_Nearby_Station), AccessibilityTool.DescriptionType.NORMAL, mContext);
	    	AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
	    	AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        }
    }
	
	/**
	 * Set up Talkback
	 */
	private void setUpContentDescription()
	{
        AccessibilityTool.setContentDescription(ivHome, getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.imageLogo, getString(R.string.talkback_mtr_malls_logo), AccessibilityTool.DescriptionType.HEADING, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_Info), getString(R.string.talkback_bffd_info_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_systemmap), getString(R.string.talkback_bffd_system_map_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(mSystemMapWebViewAdv, getString(R.string.talkback_bffd_system_map_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(ib_MyLocation, getString(R.string.talkback_jp_main_GPS_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_titleList, getString(R.string.talkback_mtr_malls_mall_list), AccessibilityTool.DescriptionType.NORMAL, mContext);
        // The system map button gets a description above and is then hidden from accessibility
        // here. This fits with the toggle ignoring clicks while accessibility is running.
        updatedDisableContentDescription();
	}
	
    /**
     *  Disable TalkBack
     */
    private void updatedDisableContentDescription()
    {
    	AccessibilityTool.disableAccessibility(R.id.ib_systemmap, true, mContext);
    }
}
