/*
 * Shows the stations that offer one facility type, chosen by the "FacilityTypeId" intent extra, as
 * a sectioned list that the user can switch between grouping by line and grouping by first
 * character (in Chinese, by stroke-count label). setupFacilityStationData loads the facility
 * records once, builds both groupings into forLineUseDatas and forA2ZUseDatas, and picks the one
 * named by the saved sort preference; the sort button then only swaps adapters. Each group becomes
 * one header row followed by its station rows, and the adapter, the scroll listener and isLast all
 * map flat list positions onto that layout. While the list scrolls, a floating TextView added to
 * the window shows the current group label and hides one second after the last scroll event.
 * Tapping a station row opens FacilitiesDetailPage with the station id taken from the row's tag.
 */
package com.fenbetec.mtrmobile.Facilities;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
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

import com.fenbetec.mtrmobile.Facilities.control.StationFacilitiesManager;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on baseActivity for mContext, which the data lookups and accessibility calls here use.
 */
public class FacilitiesStationList extends baseActivity {
	private static final String TAG = "FacilitiesStationList";
	private ListView lv_Facilities_StationList;
	private ImageView iv_Home;
	private TextView tv_Title, tv_StationList_Name, tv_Sort, mDialogText;
	private CustomWebView cwv_Banner;
	/**
	 * Empty until onCreate reads the extra; an empty or null value skips loading and leads
	 * straight to the no-record dialog.
	 */
	private String facilityTypeId = "";
	/**
	 * Facility records of the chosen type; both groupings are derived from it, and the sort button
	 * does nothing while it is null or empty.
	 */
	private List<StationFacilitiesInfo> facilitiesInfoList;
	/**
	 * Each Pair is one list section: the header key (line code in forLineUseDatas, first character
	 * or stroke label in forA2ZUseDatas) and its stations; a section takes size+1 flat positions.
	 */
	private List<Pair<String, List<StationDAO>>> forLineUseDatas, forA2ZUseDatas;
	/**
	 * mShowing tracks whether the overlay label is visible; mReady becomes true only once the
	 * overlay has been added to the window, and scroll events are ignored until then.
	 */
	private boolean mShowing, mReady;
	/**
	 * A single instance, so removeCallbacks can cancel the pending hide before it is rescheduled.
	 */
	private RemoveWindow mRemoveWindow = new RemoveWindow();
	Handler mHandler = new Handler();
	private WindowManager mWindowManager;
	/**
	 * Current grouping; stays null when no records load, in which case no adapter and no sort
	 * description are set.
	 */
	private SearchType nowUsing;
	/**
	 * One Toast reused by showToast, so repeated sort toggles replace the text instead of queueing
	 * new toasts.
	 */
	private Toast toast;
	private String mPrevString = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the overlay view added by the runnable posted in onCreate, so it does not
		// outlive the activity.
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
		// The tracker is bound before super.onStart and released before super.onStop, pairing each
		// start with one stop.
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
		setContentView(R.layout.facilities_stationlist);

		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width in dp: 1440 px at density 4.0 gives 360 dp and takes the long-banner branch, while
		// 1080 px at density 3.0 also gives 360 dp but fails the 1440 px check.
		float dpWidth = metrics.widthPixels / getResources().getDisplayMetrics().density;

		// Long-banner layout for wide non-tablet screens: the web view and its container are both
		// widened, a language-specific background is set, and a different ad zone id is requested.
		if (dpWidth >= 360 && metrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if (rlp != null) {
				rlp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(rlp);
			}

			RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
			rlp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if (rlp != null) {
				rlp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(rlp);
			}

			rl_Banner.setBackgroundResource(Tools.getIsEng()?R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_station_facilities_long_size));
		} else {
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_station_facilities));
		}

		iv_Home =(ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goHome = new Intent(FacilitiesStationList.this,MTRMobileMenu.class);
				// CLEAR_TOP returns to an existing menu instance and finishes the activities above
				// it, instead of stacking a new menu.
				goHome .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goHome);
			}
		});

		// Inflated with no parent because it is attached straight to the window, not to this
		// layout; it starts invisible and only the scroll listener shows it.
		mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Adding the overlay is deferred to a later message on the main thread; mReady is set in
		// the same runnable, so onScroll never touches the overlay before addView.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mReady = true;
				// Not touchable and not focusable, so the floating label never takes touches or
				// focus from the list beneath it.
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);
				mWindowManager.addView(mDialogText, lp);
			}});

		// getExtras() must be non-null here; the activity has to be started with a bundle holding
		// FacilityTypeId.
		facilityTypeId = getIntent().getExtras().getString("FacilityTypeId");
		tv_Title = (TextView) findViewById(R.id.tv_Title_FacilitiesType);
		tv_StationList_Name = (TextView) findViewById(R.id.tv_StationList_Name);
		tv_Sort = (TextView) findViewById(R.id.tv_Sort);
		tv_Sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles only when records are loaded; the choice is saved through
				// Tools.setSortMethod so setupFacilityStationData reads it back next time, and a
				// new adapter is set because each adapter holds one grouping.
				if(facilitiesInfoList != null && facilitiesInfoList.size() > 0){
					if(nowUsing == SearchType.ByLine){
						showToast(FacilitiesStationList.this, R.string.sort_alphabetical);
						nowUsing = SearchType.ByA2Z;
						Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
						lv_Facilities_StationList.setAdapter(new stationListAdapter(forA2ZUseDatas));
					}else if(nowUsing == SearchType.ByA2Z){
						showToast(FacilitiesStationList.this, R.string.sort_by_line);
						nowUsing = SearchType.ByLine;
						Tools.setSortMethod(mContext, Tools.sortType.kLine);
						lv_Facilities_StationList.setAdapter(new stationListAdapter(forLineUseDatas));
					}
				}
				// Runs even when nothing was toggled, so the sort button's spoken description
				// always matches nowUsing.
				setUpContentDescription();
			}
		});
		lv_Facilities_StationList = (ListView) findViewById(R.id.lv_Facilities_StationList);
		lv_Facilities_StationList.setFastScrollEnabled(true);

		lv_Facilities_StationList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mReady) {
					// Picks the grouping the current adapter shows, so positions map onto the same
					// sections.
					List<Pair<String, List<StationDAO>>> theListUseDatas = new ArrayList<Pair<String, List<StationDAO>>>();
					if(nowUsing == SearchType.ByA2Z)
						theListUseDatas = forA2ZUseDatas;
					else if(nowUsing == SearchType.ByLine)
						theListUseDatas = forLineUseDatas;

					if(theListUseDatas != null && theListUseDatas.size()>0){
						String firstString = null;
						int c = 0;
						for(int i = 0;i < theListUseDatas.size(); i++){
							// Same section arithmetic as getFirstString: section i covers
							// positions [c, c+size+1), header included. With sizes [2,3],
							// firstVisibleItem 4 falls in [3,7) and yields the second section's
							// key. The ranges are disjoint, so at most one section matches
							// although the loop does not break.
							if(firstVisibleItem >= c && firstVisibleItem < theListUseDatas.get(i).second.size() + c +1){
								// In A2Z mode the key itself is shown; in line mode the line code
								// is turned into a route name in the current language.
								if(nowUsing == SearchType.ByA2Z)
									firstString = theListUseDatas.get(i).first;
								else if(nowUsing == SearchType.ByLine)
									firstString = StationDetailinfo.getRouteName(Tools.getIsEng(),theListUseDatas.get(i).first);
							}
							c = c + theListUseDatas.get(i).second.size() + 1;
						}
						if (firstString != null) {
							// Makes the overlay visible at the start of a scroll; later events
							// only update its text.
							if (!mShowing && firstString != mPrevString) {
								mShowing = true;
								mDialogText.setVisibility(View.VISIBLE);
							}
							mDialogText.setText(firstString);
							// Each scroll event pushes the hide back, so the label disappears one
							// second after scrolling stops.
							mHandler.removeCallbacks(mRemoveWindow);
							mHandler.postDelayed(mRemoveWindow, 1000);
							mPrevString = firstString;	
						}
					}
				}
			}
		});
		lv_Facilities_StationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				System.out.println("Fac postion : " + position);
				// Header rows have a null tag and are ignored; station rows carry the station id
				// set in getView.
				if(!TextUtils.isEmpty((String) view.getTag())){
					FlurryHelper.logViewStationFacilitiesDetail(view.getTag() + "", "facility type");

					Intent intent = new Intent(getApplicationContext(),FacilitiesDetailPage.class);
					Bundle bundle = new Bundle();
					bundle.putString("key_Facility_stationId", (String) view.getTag());
					// FacilityType and LogPoint are forwarded from this activity's extras, with
					// LogPoint defaulting to OnSelectedType.
					bundle.putString("FacilityType", getIntent().getExtras().getString("FacilityType"));
					bundle.putString("LogPoint", getIntent().getExtras().getString("LogPoint", "OnSelectedType"));
					intent.putExtras(bundle);
					startActivity(intent);
				}		 
			}
		});

		// Must run after the list and title views are found, since it sets the title text and the
		// adapter.
		setupFacilityStationData();
		setUpContentDescription();
	}

	private void setupFacilityStationData(){
		// Stays true unless records were found, which covers both an empty type id and an empty
		// result.
		boolean isFacilitiesListEmpty = true;
		if(!TextUtils.isEmpty(facilityTypeId)){	
			tv_Title.setText(StationFacilitiesManager.getInstance().getFacilityTypeNameByTypeId(mContext, facilityTypeId));
			facilitiesInfoList = StationFacilitiesManager.getInstance().getFacilitiesInfoByFacilitiesTypeId(mContext,facilityTypeId);
			if(facilitiesInfoList != null && facilitiesInfoList.size() > 0){
				isFacilitiesListEmpty = false;
				// Both groupings are built here, so switching the sort needs no reload.
				setupForA2ZUseFaciDatas();
				setupForLineUseFaciDatas();
				// Defaults to A2Z; the first entry in the saved sort list that names kAlphabetic
				// or kLine decides, and other entries are skipped.
				nowUsing = SearchType.ByA2Z;
				List<String> sortMethod = Tools.getSortMethod(mContext);
				for (int j = 0; j < sortMethod.size(); j++) {
					if (sortMethod.get(j).toString().equals(Tools.sortType.kAlphabetic.name())) {
						nowUsing = SearchType.ByA2Z;
						break;
					}else if (sortMethod.get(j).toString().equals(Tools.sortType.kLine.name())) {
						nowUsing = SearchType.ByLine;
						break;
					}
				}
				if(nowUsing == SearchType.ByA2Z)
					lv_Facilities_StationList.setAdapter(new stationListAdapter(forA2ZUseDatas));
				else
					lv_Facilities_StationList.setAdapter(new stationListAdapter(forLineUseDatas));
			}
		}else{
			LogUtil.Error(TAG, "FacilitiesStationList facilitiesInfo List = null");
		}
		// With no records the user gets a dialog whose OK button finishes the activity; no adapter
		// is set in this case.
		if (isFacilitiesListEmpty) {
			AlertDialog noRecordDialog = new AlertDialog.Builder(FacilitiesStationList.this).create();
			noRecordDialog.setMessage(getString(R.string.Msg_No_Record));
			noRecordDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Button_OK), 
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					FacilitiesStationList.this.finish();
				}
			});
			noRecordDialog.show();
		}
	}

	private final class RemoveWindow implements Runnable {
		@Override
		public void run() {
			removeWindow();
		}
	}
	/**
	 * Hides only if shown, and clears mShowing so the next scroll shows the label again.
	 */
	private void removeWindow() {
		if (mShowing) {
			mShowing = false;
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}
	private enum SearchType{
		ByLine,
		ByA2Z
	}
	/**
	 * Flattens the sections into one list in which each section is a header row followed by its
	 * stations. With sizes [2,3] the rows are 0 header, 1-2 stations, 3 header, 4-6 stations.
	 */
	private class stationListAdapter extends BaseAdapter{
		private List<Pair<String, List<StationDAO>>> theDatas;
		public stationListAdapter(List<Pair<String, List<StationDAO>>> theData) {
			super();
			this.theDatas = theData;
		}
		@Override
		public int getCount() {
			// Adds one header row per section: (2+1)+(3+1)=7 for sizes [2,3].
			int res = 0;
			for(int i=0;i<theDatas.size();i++)
				res += theDatas.get(i).second.size() + 1;
			return res;
		}
		@Override
		public Object getItem(int position) {
			// c starts at 1 to skip the first header. For position 4 with sizes [2,3], section 0
			// spans [1,3), c becomes 4, and section 1 spans [4,7) and returns its station 0.
			// Header positions fall between the ranges and return null, which getView uses to tell
			// headers apart.
			int c = 1;
			for(int i = 0; i < theDatas.size() ; i++){
				if(position >= c && position < theDatas.get(i).second.size() + c)
					return theDatas.get(i).second.get(position - c);
				c = c + theDatas.get(i).second.size() + 1;
			}
			return null;
		}

		/**
		 * Returns the section key for any position, header rows included, using the range [c,
		 * c+size+1); a position past the end yields the literal Nothing.
		 */
		public String getFirstString(int position){
			int c = 0;
			for(int i = 0; i < theDatas.size() ; i++){			
				if(position >= c && position < theDatas.get(i).second.size() + c + 1)
					return theDatas.get(i).first;
				c = c + theDatas.get(i).second.size() + 1;
			}
			return "Nothing";
		}

		/**
		 * cursor moves to each section's last station row: with sizes [2,3] it becomes 2, then 6,
		 * so positions 2 and 6 are last. The loop stops early once position is below cursor; empty
		 * data or a position past the end gives false.
		 */
		public boolean isLast(int position){
			boolean result = false;
			int cursor = -1;
			if(theDatas != null && theDatas.size() > 0){
				for(int i = 0; i < theDatas.size() ; i++){
					cursor += theDatas.get(i).second.size()+1;
					if (position == cursor) {
						return true;
					} else if (position < cursor) {
						return false;
					}
				}
			}
			return result;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			StationDAO station_res = (StationDAO) getItem(position);
			View res = convertView;
			// A recycled row may have been either a header or a station row, so every branch below
			// resets the visibility of both parts and the tag.
			if(res == null)
				res = getLayoutInflater().inflate(R.layout.list_sf_bf_stationlist_cell, null);

			// In A2Z mode a header shows the raw section key and hides the line icon.
			if (nowUsing == SearchType.ByA2Z) {
				if (station_res == null) {
					// header rows carry no station id, even when reusing a station row
					res.setTag(null);
					res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
					res.findViewById(R.id.rl_Station_Data).setVisibility(View.GONE);
					res.findViewById(R.id.iv_Station_Line).setVisibility(View.GONE);
					TextView tv_Station_Line_Name = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
					tv_Station_Line_Name.setText(getFirstString(position));
					AccessibilityTool.setContentDescription(tv_Station_Line_Name, tv_Station_Line_Name.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
				} else {
					res.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
					res.findViewById(R.id.rl_Station_Data).setVisibility(View.VISIBLE);
					TextView tv_Name = ((TextView) res.findViewById(R.id.tv_Name));
					tv_Name.setText(Tools.getIsEng()?station_res.getStationEngName():station_res.getStationCnName());
					res.setTag("" + station_res.getStationID());
					// The border line is hidden under the last station of each section.
					if (isLast(position)) {
						res.findViewById(R.id.border_line).setVisibility(View.GONE);
					} else {
						res.findViewById(R.id.border_line).setVisibility(View.VISIBLE);
					}
				}
			}
			else if (nowUsing == SearchType.ByLine) {
				// Line-mode headers show the line icon and the translated route name for the
				// section's line code.
				if (station_res == null) {
					res.setTag(null);
					res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
					res.findViewById(R.id.rl_Station_Data).setVisibility(View.GONE);
					ImageView tv_Station_Line = (ImageView) res.findViewById(R.id.iv_Station_Line);
					TextView tv_Station_Line_Name = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
					tv_Station_Line.setImageResource(StationDetailinfo.getRouteImg_Point(getFirstString(position)));
					tv_Station_Line_Name.setText(StationDetailinfo.getRouteName(Tools.getIsEng(),getFirstString(position)));
					AccessibilityTool.setContentDescription(tv_Station_Line_Name, tv_Station_Line_Name.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
				} else {
					res.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
					res.findViewById(R.id.rl_Station_Data).setVisibility(View.VISIBLE);
					TextView tv_Name = ((TextView) res.findViewById(R.id.tv_Name));
					tv_Name.setText(Tools.getIsEng()?station_res.getStationEngName():station_res.getStationCnName());
					res.setTag("" + station_res.getStationID());
					if (isLast(position)) {
						res.findViewById(R.id.border_line).setVisibility(View.GONE);
					} else {
						res.findViewById(R.id.border_line).setVisibility(View.VISIBLE);
					}

				}
			}

			// Applied to every row, headers included, using whatever text tv_Name holds at that
			// point.
			AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_Name), ((TextView) res.findViewById(R.id.tv_Name)).getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
			return res; 
		}
	}

	/**
	 * Resolves the string resource and delegates to the CharSequence overload.
	 */
	private void showToast(Context context, int message){
		showToast(context, context.getString(message));
	}
	private void showToast(Context context, CharSequence message){
		if(toast !=null){
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		if(toast == null)
			toast = Toast.makeText(context,message,Toast.LENGTH_SHORT);	
		toast.show();
	}
	/**
	 * Logs the action with via set to Station Facilities, then opens the line info page in a new
	 * task with no transition animation.
	 */
	public void showMTRLineInfo(View view) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("via", "Station Facilities");
		UserTracker.getInstance().trackUserAction("i Info Button", params);
		Intent intent = new Intent();
		intent.setClassName(this, MTRLineInfoPage.class.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
	/**
	 * Called again after each sort toggle because the sort button's description depends on
	 * nowUsing; while nowUsing is null it sets none.
	 */
	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(iv_Home, getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(tv_Title, tv_Title.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext);
		AccessibilityTool.setContentDescription(R.id.ib_Info, getString(R.string.talkback_bffd_info_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(tv_StationList_Name, getString(R.string.talkback_facility_type_list_station_list), AccessibilityTool.DescriptionType.NORMAL, mContext);

		if (nowUsing == SearchType.ByLine) {
			AccessibilityTool.setContentDescription(R.id.tv_Sort, getString(R.string.talkback_facility_station_list_sort_by_line), AccessibilityTool.DescriptionType.NORMAL, mContext);
		} else if (nowUsing == SearchType.ByA2Z) {
			AccessibilityTool.setContentDescription(R.id.tv_Sort, getString(R.string.talkback_facility_station_list_sort_by_alphabetically), AccessibilityTool.DescriptionType.NORMAL, mContext);
		}
	}
	/**
	 * Groups matching stations by line: getAllStation gives one row of stations per line, and the
	 * row index i is passed to getRouteByRouteId_SP to find that line.
	 */
	private void setupForLineUseFaciDatas(){
		forLineUseDatas = new ArrayList<Pair<String,List<StationDAO>>>();
		StationDAO[][] stationRes = StationDetailinfo.getAllStation(Tools.getIsEng());
		// needAdds mirrors the station table and marks the stations that have a facility of this
		// type.
		boolean[][] needAdds = new boolean[stationRes.length][];
		for(int i=0;i<stationRes.length;i++){
			needAdds[i] = new boolean[stationRes[i].length];
			for(int j=0;j<needAdds[i].length;j++) {
				needAdds[i][j] = false;
			}
		}

		List<StationDAO> mtr_Station_Data = new ArrayList<StationDAO>();
		for(int i=0;i<stationRes.length;i++){
			for(int j=0;j<stationRes[i].length;j++){
				if(facilitiesInfoList != null && facilitiesInfoList.size() > 0){
					for(StationFacilitiesInfo info : facilitiesInfoList){
						// Matches the record's STATION_ID string against the station id converted
						// to a string; a station found in several rows is marked in each, so it is
						// listed under each of those lines.
						if(info.getSTATION_ID().equals("" +stationRes[i][j].getStationID())){
							needAdds[i][j] = true;
						}
					}
				}
			}
		}

		// Keeps table order within a line and drops lines with no matches; the header key is the
		// line code, or Unknow for a route the switch does not list.
		for(int i= 0;i<stationRes.length;i++){
			mtr_Station_Data = new ArrayList<StationDAO>();
			for(int j=0;j<stationRes[i].length;j++){
				if(needAdds[i][j]){
					mtr_Station_Data.add(stationRes[i][j]);
				}
			}
			if(mtr_Station_Data.size() > 0)
			{
				switch(StationDetailinfo.getRouteByRouteId_SP(i)){
				case ERL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("ERL",mtr_Station_Data));
					break;
				case KTL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("KTL",mtr_Station_Data));
					break;
				case TWL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("TWL",mtr_Station_Data));
					break;
				case AEL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("AEL",mtr_Station_Data));
					break;
				case TKL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("TKL",mtr_Station_Data));
					break;
				case TCL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("TCL",mtr_Station_Data));
					break;
				case MOL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("MOL",mtr_Station_Data));
					break;
				case DRL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("DRL",mtr_Station_Data));
					break;
				case ISL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("ISL",mtr_Station_Data));
					break;
				case SIL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("SIL",mtr_Station_Data));
					break;
				case WRL:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("WRL",mtr_Station_Data));
					break;
				default:
					forLineUseDatas.add(new Pair<String,List<StationDAO>>("Unknow",mtr_Station_Data));
					break;				
				}
			}
		}
	}
	/**
	 * Groups stations by the first character of their name in the current language, and in Chinese
	 * regroups those lists by stroke-count label. Every station name must be non-empty because
	 * substring(0,1) is taken.
	 */
	private void setupForA2ZUseFaciDatas(){
		forA2ZUseDatas = new ArrayList<Pair<String,List<StationDAO>>>();

		List<String> theFirstChar = new ArrayList<String>();

		List<StationDAO> mtr_Station_Data = new ArrayList<StationDAO>();
		boolean needAdd = false;
		String temp;
		
		// Collects the distinct first characters, in order of first appearance among the records,
		// before they are sorted.
		if(facilitiesInfoList != null && facilitiesInfoList.size() > 0){
			for(StationFacilitiesInfo facilityInfo : facilitiesInfoList){
				needAdd = true;
				for(String stringRes : theFirstChar){
					if(Tools.getIsEng()){
						temp = StationDetailinfo.getStationName_EN(facilityInfo.getSTATION_ID()).substring(0,1);
						if(temp.equals(stringRes))
							needAdd = false;	
					}else{
						temp = StationDetailinfo.getStationName_ZH(facilityInfo.getSTATION_ID()).substring(0,1);
						if(temp.equals(stringRes))
							needAdd = false;
					}
					if(!needAdd)
						break;
				}
				if(needAdd){
					if(Tools.getIsEng()){
						temp = StationDetailinfo.getStationName_EN(facilityInfo.getSTATION_ID()).substring(0,1);		
						theFirstChar.add(temp);
					}
					else{
						temp = StationDetailinfo.getStationName_ZH(facilityInfo.getSTATION_ID()).substring(0,1);			
						theFirstChar.add(temp);
					}
				}
			}
		}
		Collections.sort(theFirstChar, new Tools.FirstCharComparator());//Sort the first char so we can search with sequence

		List<List<StationDAO>> tempList = new ArrayList<List<StationDAO>>();
		// For each character, gathers the stations whose name starts with it and drops duplicates
		// by full name, so a station with several facilities of this type is listed once; the list
		// is then sorted with stationComparator.
		for(String stringRes : theFirstChar){
			mtr_Station_Data = new ArrayList<StationDAO>();
			if(facilitiesInfoList != null && facilitiesInfoList.size() > 0){
				for(StationFacilitiesInfo facilityInfo : facilitiesInfoList){
					if(Tools.getIsEng()){
						//a ~ z facility name searching
						if(StationDetailinfo.getStationName_EN(facilityInfo.getSTATION_ID()).substring(0,1).equals(stringRes)){
							needAdd = true;	
							for(StationDAO resStation : mtr_Station_Data){
								if(StationDetailinfo.getStationName_EN(facilityInfo.getSTATION_ID()).equals(resStation.getStationEngName())){
									needAdd = false;
									break;
								}
							}
							if(needAdd)
								mtr_Station_Data.add(StationDetailinfo.getStationData(facilityInfo.getSTATION_ID()));										
						}
					}
					else{
						if(StationDetailinfo.getStationName_ZH(facilityInfo.getSTATION_ID()).substring(0,1).equals(stringRes)){
							needAdd = true;	
							for(StationDAO resStation : mtr_Station_Data){
								if(StationDetailinfo.getStationName_ZH(facilityInfo.getSTATION_ID()).equals(resStation.getStationCnName())){
									needAdd = false;
									break;
								}
							}
							if(needAdd)
								mtr_Station_Data.add(StationDetailinfo.getStationData(facilityInfo.getSTATION_ID()));
						}
					}	
				}
			}
			Collections.sort(mtr_Station_Data, new Tools.stationComparator(Tools.getIsEng()));
			// English sections are final here; Chinese lists wait in tempList, still in
			// FirstCharComparator order.
			if(Tools.getIsEng())
				forA2ZUseDatas.add(new Pair<String,List<StationDAO>>(stringRes,mtr_Station_Data));				
			else
				tempList.add(mtr_Station_Data);
		}

		if(!Tools.getIsEng()){//Chi edition last sort by stroke count
			// Distinct stroke labels, each built from a station's first character, in order of
			// first appearance across tempList.
			List<String> theFirstChar1 = new ArrayList<String>();
			for(int i=0;i<tempList.size();i++){
				for(int j=0;j<tempList.get(i).size();j++){
					needAdd = true;
					for(int k=0;k<theFirstChar1.size();k++){	
						// The label is recomputed for each comparison; if the lookup throws, the
						// error is logged, and since the add below throws as well, that station
						// gets no label.
						try {
							temp = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getStationCnName().substring(0,1)),getApplicationContext());
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG,"FacilitiesStationList",e);
							continue;
						}
						if(temp.equals(theFirstChar1.get(k))){
							needAdd = false;
							break;
						}
					}
					if(needAdd){
						try {
							temp = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getStationCnName().substring(0,1)),getApplicationContext());
							theFirstChar1.add(temp);
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG,"FacilitiesStationList",e);
						}
					}		
				}			
			}
			// Builds one section per label from matching stations across every list in tempList,
			// in tempList order; a station whose label lookup failed matches no label and is left
			// out.
			for(int k=0;k<theFirstChar1.size();k++){
				mtr_Station_Data = new ArrayList<StationDAO>();
				for(int i=0;i<tempList.size();i++){
					for (int j = 0; j < tempList.get(i).size(); j++) {
						try {
							temp = " " + Tools.getStrokeString(Tools.getStroke(tempList.get(i).get(j).getStationCnName().substring(0, 1)),getApplicationContext());

							if (temp.equals(theFirstChar1.get(k)))
								mtr_Station_Data.add(tempList.get(i).get(j));
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG, "FacilitiesStationList", e);
						}
					}	
				}
				// The key keeps the leading space it was built with, and A2Z headers show it as
				// is.
				forA2ZUseDatas.add(new Pair<String, List<StationDAO>>(theFirstChar1.get(k), mtr_Station_Data));
			}
		}
	}
}
