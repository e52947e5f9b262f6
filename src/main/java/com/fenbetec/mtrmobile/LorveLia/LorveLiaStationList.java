/*
 * Lists the stations that have one barrier-free facility item, named by an item code in the intent
 * extras, and lets the user sort them alphabetically or by line. onCreate queries the station
 * database, builds both groupings at once and attaches a private adapter that lays each group out
 * as one header row followed by its station rows. The sort button swaps adapters and saves the
 * choice, while scrolling shows a floating overlay label naming the current group and hides it
 * again one second after the last scroll callback. onResume re-reads real-time facility news so
 * station rows can show a problem icon, and tapping a station opens the detail page using the
 * station ID kept in the row's tag.
 */
package com.fenbetec.mtrmobile.LorveLia;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.FlurryHelper;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler.LorveLiaNewsXML;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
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
 * The adapter, scroll listener and sort button all read nowUsing together with the matching group
 * list, so these are set in onCreate before any adapter is attached.
 */
public class LorveLiaStationList extends baseActivity {

	private String TAG = "LorveLiaStationList";
    String searchType = null;
	/**
	 * Every disability item type from the database, loaded in onCreate and searched by getItemName
	 * to turn the item code into a title.
	 */
	Disability_Type[] bf_Type;
	/**
	 * Filled from the intent extras; only the value "AJ" turns on the real-time status icon in
	 * station rows.
	 */
	String facilityType = "";
	
	public static final String KEY_BF_FACILITY_TYPE = "key_LorveLia_facility_type";

	/**
	 * Disability records matching the item code; one station can appear in several records, so
	 * both grouping methods collapse repeats.
	 */
	List<Disability> searchResult;
	/**
	 * Each pair is a group label (first letter, or a stroke label in Chinese) and that group's
	 * sorted stations.
	 */
	List<Pair<String,List<StationDAO>>> forA2ZUseDatas;
	/**
	 * Each pair is a line code such as "ISL" and the matching stations on that line, in the line's
	 * own station order.
	 */
	List<Pair<String,List<StationDAO>>> forLineUseDatas;
	
	/**
	 * Real-time facility news taken from the helper singleton in onResume; it can be null, and
	 * every reader checks for that.
	 */
	LorveLiaNewsXML bf_News;
	
	TextView tv_Title,
			 tv_StationList_Name,
			 tv_Sort;
	ImageView iv_Home;
	
	ListView lv_BF_StationList;
	CustomWebView cwv_Banner;

    /**
     * A standalone overlay window, not part of the layout, showing the label of the group under
     * the top of the list while scrolling.
     */
    private TextView mDialogText;
    /**
     * True while the overlay is visible; removeWindow only hides it when this is set.
     */
    private boolean mShowing;
    /**
     * Set only once the overlay has been added to the window manager; scroll events before that
     * are ignored.
     */
    private boolean mReady;
    private WindowManager mWindowManager;
    /**
     * A single instance, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    Handler mHandler = new Handler();
    private String mPrevString = "";
    
    /**
     * One toast is reused, so quick repeated sort toggles replace its text instead of queueing
     * several toasts.
     */
    private Toast toast = null;
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay was added straight to the window manager, so it has to be removed here
		// explicitly or it would outlive the activity's window.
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
		// Tracker setup comes before super.onStart and is paired with releaseTracker in onStop.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		requestBFreeXML();
		
		bf_News = LorveLiaRealTimeHelper.getInstance().realtimeBF_NewsData;
		
		// The adapter exists only when the search returned stations; statuses are re-checked and
		// rows redrawn without rebuilding the groups.
		if(lv_BF_StationList!= null && bf_News !=null && ((stationListAdapter)lv_BF_StationList.getAdapter()) != null){
			bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
			((stationListAdapter)lv_BF_StationList.getAdapter()).refreshViewOnly();
		}
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.barrier_free_stationlist);
        
        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);

		// Width in dp is pixel width divided by density; for example 1440 px at density 4.0 gives
		// 360 dp and passes both checks, while 1080 px fails the pixel check at any density.
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scale = getResources().getDisplayMetrics().density;
        int dpWidth = (int) (metrics.widthPixels / scale);
        
        // wide phone screens get the longer banner
        if (dpWidth >= 360 && metrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
        	// Banner and its container are widened to the same dimension; a missing layout params
        	// object leaves that view at its layout size.
        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
             if (params != null) {
                  params.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                  cwv_Banner.setLayoutParams(params);
             }

             RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
             RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
             if (params2 != null) {
                  params2.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                  rl_Banner.setLayoutParams(params2);
             }

             rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
             // The long banner uses its own ad zone id; narrower screens and tablets use the
             // regular zone below.
             cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_barrier_free_long_size));
        } else {
             cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_barrier_free));
        }
        
        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// CLEAR_TOP brings an existing menu activity to the front and drops activities
				// above it.
				startActivity(new Intent(LorveLiaStationList.this,MTRMobileMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
        
        // Inflated without a parent because it is added as its own window, and kept invisible
        // until the first scroll.
        mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Adding the overlay is posted to a later turn of the message loop, after onCreate has
        // returned; mReady is set only there, which gates the scroll listener.
        mHandler.post(new Runnable() {

            public void run() {
                mReady = true;
                // NOT_TOUCHABLE and NOT_FOCUSABLE keep the overlay from taking touches or key
                // input meant for the list beneath it.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                mWindowManager.addView(mDialogText, lp);
            }});
	        
       
         // The extras are read without a null check, so this activity expects to be started with
         // extras.
         Bundle b = getIntent().getExtras();
        
       searchType = b.getString("key_LorveLia_searchType");
       facilityType = b.getString(KEY_BF_FACILITY_TYPE);
       bf_Type = Tools.getMTRDB(getApplicationContext()).stationDisability_Type();
       
       tv_Title = (TextView) findViewById(R.id.tv_Title_BFType);
       tv_StationList_Name = (TextView) findViewById(R.id.tv_StationList_Name);
       tv_Sort = (TextView) findViewById(R.id.tv_Sort);
       tv_Sort.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				
				// Toggling needs results; each switch saves the new sort method so a later
				// onCreate starts in the same mode, and reuses the prebuilt group list instead of
				// regrouping.
				if(searchResult != null && searchResult.size()>0){
					if(nowUsing == SearchType.ByLine){
						showToast(LorveLiaStationList.this,R.string.sort_alphabetical);
						nowUsing = SearchType.ByA2Z;
						
						Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
						lv_BF_StationList.setAdapter(new stationListAdapter(forA2ZUseDatas));
					}
					else if(nowUsing == SearchType.ByA2Z){
						showToast(LorveLiaStationList.this,R.string.sort_by_line);
						nowUsing = SearchType.ByLine;
						
						Tools.setSortMethod(mContext, Tools.sortType.kLine);
						lv_BF_StationList.setAdapter(new stationListAdapter(forLineUseDatas));
					}
				}

				// Runs even when nothing toggled, so the sort button's spoken description always
				// matches nowUsing.
				setUpContentDescription();
			}
		});
       
        lv_BF_StationList = (ListView) findViewById(R.id.lv_BF_StationList);
        lv_BF_StationList.setFastScrollEnabled(true);
        lv_BF_StationList.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

				// Before mReady the overlay is not yet attached, so labels are not shown.
				if (mReady) {
					List<Pair<String, List<StationDAO>>> theListUseDatas = 
							new ArrayList<Pair<String, List<StationDAO>>>();
					// When nowUsing is still null (no results) the empty list stays in place and
					// nothing is shown.
					if(nowUsing == SearchType.ByA2Z)
						theListUseDatas = forA2ZUseDatas;
					else if(nowUsing == SearchType.ByLine)
						theListUseDatas = forLineUseDatas;
					
					if(theListUseDatas != null&& theListUseDatas.size() > 0){
						String firstString = null;
						
						// find the group of the first visible row; each group is one header row plus its stations
						int c = 0;
						// Each group spans its size plus one header row; for sizes 3 and 2, rows 0
						// to 3 are group 0 and rows 4 to 6 are group 1, so firstVisibleItem 5
						// picks group 1.
						for(int i = 0;i<theListUseDatas.size();i++){
							if(firstVisibleItem >= c 
									&& firstVisibleItem < c + theListUseDatas.get(i).second.size() + 1){
								// In line mode the stored line code is turned into a readable
								// route name for the overlay.
								if(nowUsing == SearchType.ByA2Z)
									firstString = theListUseDatas.get(i).first;
								else if(nowUsing == SearchType.ByLine)
									firstString = StationDetailinfo.getRouteName(Tools.getIsEng(), 
											theListUseDatas.get(i).first);
							}
							c = c + theListUseDatas.get(i).second.size() + 1;
						}
						
						if(firstString != null){
							// Visibility is only switched on when the overlay is hidden; the text
							// below is updated on every scroll callback.
							if(!mShowing && (firstString != mPrevString)){
								mShowing = true;
								mDialogText.setVisibility(View.VISIBLE);
							}
							
							mDialogText.setText(firstString);
							// Cancelling and reposting the hide keeps the overlay up while
							// scrolling continues and hides it 1000 ms after the last scroll
							// callback.
							mHandler.removeCallbacks(mRemoveWindow);
							mHandler.postDelayed(mRemoveWindow, 1000);
							mPrevString = firstString;							
						}
					}
				}
			}
		});
        lv_BF_StationList.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			    // Header rows carry a null tag, so taps on them do nothing; station rows carry the
			    // station ID as a string.
			    if(!TextUtils.isEmpty((String)view.getTag())){
			        FlurryHelper.logViewLorveLiaDetail(""+view.getTag(), "facility type");
	                
	                Intent detailIntent =new Intent(getApplicationContext(),LorveLiaDetailPage.class);
	                Bundle b = new Bundle();
	                // The extra "Class" is added only when the station has a new facility problem;
	                // other stations open the detail page without it.
	                if(bf_News != null && bf_News.getRealTimeFacilitiesStatusByStationID((String) view.getTag()) == FacilitiesStatus.NEW_PROBLEM)
	                	b.putString("Class", "LorveLiaRealTimeNewsPage");
	                b.putString("key_LorveLia_stationId", (String)view.getTag());
	                b.putString("key_LorveLia_top_bar_margin", "0");
	                b.putString("LogPoint", "OnSelectedType");
					// FacilityType and FacilityCategory are copied from this activity's own intent
					// under those keys, separate from KEY_BF_FACILITY_TYPE.
					b.putString("FacilityType",
							getIntent().getExtras().getString("FacilityType"));
					b.putString("FacilityCategory",
							getIntent().getExtras().getString("FacilityCategory"));					
	                detailIntent.putExtras(b);
	                startActivity(detailIntent);				    
			    }

			}
		});
        
        // With no search type nothing is queried and the list keeps no adapter.
        if(searchType != null){
	        searchResult = Tools.getMTRDB(getApplicationContext()).stationDisabilitysByItemCode(
	        		StaticTool.getIgnoreStationId(), searchType);
	        
	        tv_Title.setText(getItemName(searchType, Tools.getIsEng()));
	        
	        // A null result shows the no-record dialog; an empty list attaches no adapter and
	        // shows no dialog.
	        if(searchResult !=null){
	        	if(searchResult.size()>0){
			        
			        // Defaults to alphabetical; the saved sort list is scanned and the first
			        // recognised entry wins, so ["kLine", "kAlphabetic"] gives ByLine.
			        nowUsing = LorveLiaStationList.SearchType.ByA2Z;
			        List<String> sortMethod = Tools.getSortMethod(mContext);
			        for (int i = 0; i < sortMethod.size(); i++) {
			            if (sortMethod.get(i).equals(Tools.sortType.kAlphabetic.name())) {
			            	nowUsing = SearchType.ByA2Z;
			                break;
			            } else if (sortMethod.get(i).equals(Tools.sortType.kLine.name())) {
			            	nowUsing = SearchType.ByLine;
			                break;
			            }
			        }
			        
			        // Both groupings are built now so the sort toggle only swaps adapters without
			        // querying again.
			        getForA2ZUseBFDatas();
			        getForLineUseBFDatas();
			        if(nowUsing == SearchType.ByA2Z)
			        	lv_BF_StationList.setAdapter(new stationListAdapter(forA2ZUseDatas));
			        else
			        	lv_BF_StationList.setAdapter(new stationListAdapter(forLineUseDatas));
			    }
	        }
	        else{
		        // Both OK and cancel (for example the back key) close the activity with the same
		        // slide-out animation.
		        final AlertDialog noRecordDialog = new AlertDialog.Builder(this).create();
		        noRecordDialog.setMessage(getString(R.string.Msg_No_Record));
		        noRecordDialog.setButton(getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
		
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                LorveLiaStationList.this.finish();
		                LorveLiaStationList.this.overridePendingTransition(
		                        R.anim.push_out_parent, R.anim.push_right_out);
		            }
		        });
		        noRecordDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		            
		            @Override
		            public void onCancel(DialogInterface dialog) {
		                LorveLiaStationList.this.finish();
		                LorveLiaStationList.this.overridePendingTransition(
		                        R.anim.push_out_parent, R.anim.push_right_out);
		            }
		        });
		        noRecordDialog.show();
	        }
        }
        
        // Called after nowUsing is decided so the sort button gets the matching description.
        setUpContentDescription();
	}
	
    /**
     * Runs on the handler after the scroll delay; it only hides the overlay, which stays attached
     * until onDestroy.
     */
    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * nowUsing stays null when the search returns nothing, and every check of it treats that as
     * neither mode.
     */
    private enum SearchType{
    	ByLine,
    	ByA2Z    	
    }
    
    private SearchType nowUsing;

	// rows are laid out per group: one header row followed by the group's stations
	private class stationListAdapter extends BaseAdapter{
		
		/**
		 * Holds the activity's own group list by reference; the constructor does not copy it.
		 */
		private List<Pair<String,List<StationDAO>>> theDatas;
		
		public stationListAdapter(List<Pair<String,List<StationDAO>>> theData){
			this.theDatas = theData;
		}
		
		public void refreshViewOnly() {
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			int res = 0;
			for(int i = 0;i<this.theDatas.size();i++){
				res = res + this.theDatas.get(i).second.size()+1;
			}
			return res;
		}

		@Override
		public Object getItem(int position) {
			// Starts at 1 to skip the first header, so header positions return null; for sizes 3
			// and 2, position 0 is null, 1 to 3 are group 0, 4 is null and 5 to 6 are group 1, and
			// getView uses null to mean header.
			int c = 1;
			Object o = null;
			for(int i = 0;i<this.theDatas.size();i++){
				if(position >= c && position<c + this.theDatas.get(i).second.size()){
					o = this.theDatas.get(i).second.get(position - c);
					break;
				}
				c = c + this.theDatas.get(i).second.size()+1;
			}
			return o;
		}
		
		/**
		 * Returns the label of the group containing any row, header or station, and "Nothing" for
		 * a position past the end.
		 */
		public String getFirstString(int position){
			int c = 0;
			String first = "Nothing";
			for(int i = 0;i<this.theDatas.size();i++){
				if(position >= c && position<c + this.theDatas.get(i).second.size()+1){
					first = this.theDatas.get(i).first;
					break;
				}
				c = c + this.theDatas.get(i).second.size()+1;
			}
			return first;	
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StationDAO station_res = (StationDAO) getItem(position);
	        View res = convertView;
	        // Cells are recycled between header and station rows, so each branch sets the
	        // visibility of both sections.
	        if(res == null)
	        	res = getLayoutInflater().inflate(R.layout.list_sf_bf_stationlist_cell, null);
	        if(nowUsing == SearchType.ByA2Z){
	        	if(station_res == null){
	        		res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
	        		res.findViewById(R.id.rl_Station_Data).setVisibility(View.GONE);
	        		res.findViewById(R.id.iv_Station_Line).setVisibility(View.GONE);
	        		// A null tag makes the item click listener ignore this header.
	        		res.setTag(null);
	        		
	        		TextView tv_Station_Line_Name = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
	        		tv_Station_Line_Name.setText(getFirstString(position));
	        		AccessibilityTool.setContentDescription(tv_Station_Line_Name, tv_Station_Line_Name.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
	        	}
	        	else {
	        		res.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
	        		res.findViewById(R.id.rl_Station_Data).setVisibility(View.VISIBLE);
	        		
	        		TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);
	        		tv_Name.setText((Tools.getIsEng())?station_res.getStationEngName():station_res.getStationCnName());
	        		res.setTag(""+station_res.getStationID());
	        		
	        		// For "AJ" the icon shows a bright error for a new problem, a dimmed one for
	        		// an old problem, and otherwise stays invisible so the row keeps its spacing.
	        		if(facilityType.equals("AJ")){
	                	ImageView iv_stationlist_bf_cell_news = (ImageView) res.findViewById(R.id.iv_stationlist_bf_cell_news);
	                	if(bf_News != null){
	                		FacilitiesStatus faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(""+station_res.getStationID());
	                		
	                		if(faciStatus == FacilitiesStatus.NEW_PROBLEM){
	                			iv_stationlist_bf_cell_news.setImageResource(R.drawable.error_icon);
	                			iv_stationlist_bf_cell_news.setVisibility(View.VISIBLE);
	                		}
	                    	else if (faciStatus == FacilitiesStatus.OLD_PROBLEM){
	                			iv_stationlist_bf_cell_news.setImageResource(R.drawable.error_icon_dim);
	                			iv_stationlist_bf_cell_news.setVisibility(View.VISIBLE);
	                    	}
	                    	else
	                			iv_stationlist_bf_cell_news.setVisibility(View.INVISIBLE);	                	
	                	}
	                	else
	                		iv_stationlist_bf_cell_news.setVisibility(View.INVISIBLE);
	        		}
	        	}
	        }
	        else if(nowUsing == SearchType.ByLine){
	        	if(station_res == null){
	        		res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
	        		res.findViewById(R.id.rl_Station_Data).setVisibility(View.GONE);
	        		
	        		res.setTag(null);
	        		ImageView tv_Station_Line = (ImageView) res.findViewById(R.id.iv_Station_Line);
	        		TextView tv_Station_Line_Name = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
	        		// The header's line image and route name are both derived from the group's
	        		// line code.
	        		tv_Station_Line.setImageResource(StationDetailinfo.
	        				getRouteImg_Point(getFirstString(position)));
	        		tv_Station_Line_Name.setText(StationDetailinfo.getRouteName(Tools.getIsEng(),getFirstString(position)));
	        		AccessibilityTool.setContentDescription(tv_Station_Line_Name, tv_Station_Line_Name.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
	        	}
	        	else {
	        		res.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
	        		res.findViewById(R.id.rl_Station_Data).setVisibility(View.VISIBLE);
	        		
	        		TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);
	        		tv_Name.setText((Tools.getIsEng())?station_res.getStationEngName():station_res.getStationCnName());
	        		res.setTag(""+station_res.getStationID());
	                
		        	if(facilityType.equals("AJ")){
		                ImageView iv_stationlist_bf_cell_news = (ImageView) res.findViewById(R.id.iv_stationlist_bf_cell_news);
		                if(bf_News != null){
		                	FacilitiesStatus faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(""+station_res.getStationID());
		                	if(faciStatus == FacilitiesStatus.NEW_PROBLEM){
		                		iv_stationlist_bf_cell_news.setImageResource(R.drawable.error_icon);
		                		iv_stationlist_bf_cell_news.setVisibility(View.VISIBLE);
		                	}
		                	else if (faciStatus == FacilitiesStatus.OLD_PROBLEM){
		                		iv_stationlist_bf_cell_news.setImageResource(R.drawable.error_icon_dim);
		                		iv_stationlist_bf_cell_news.setVisibility(View.VISIBLE);
		                	}
		                	else
		                		iv_stationlist_bf_cell_news.setVisibility(View.INVISIBLE);	                	
		                }
		                else
		                	iv_stationlist_bf_cell_news.setVisibility(View.INVISIBLE);
		        	}
	        	}
	        }
	        
	        // Runs for header and station rows alike, giving the name view its list-button
	        // description.
	        AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_Name), ((TextView) res.findViewById(R.id.tv_Name)).getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
	        
	        return res;
		}
		
	}
	
	/**
	 * Matches the item code against every type ignoring case, so "ab" finds "AB"; returns an empty
	 * string when nothing matches or the types are missing.
	 */
	private String getItemName(String itemID, boolean isEng){
		String name = "";
		if(bf_Type != null && bf_Type.length > 0){
			for(Disability_Type type : bf_Type){
				if(itemID.toUpperCase().equals(type.getItem_Code().toUpperCase())){
					name = (isEng)?type.getItem_en():type.getItem_cn();
					break;
				}
			}
		}
		
		return name;
	}

    /**
     * Resolves the string resource and hands it to the CharSequence overload.
     */
    private void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    /**
     * The first call creates the toast; later calls only change its text and duration before
     * showing it again.
     */
    private void showToast(Context context, CharSequence msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        if (toast == null)
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

        toast.show();
    }	

	 /**
	  * Takes a View so it can serve as a click handler; logs the tap with via "Barrier-free", then
	  * opens the line info page without animation.
	  */
	 public  void showMTRLineInfo(View view){
		    Map<String,String> eventInfo = new HashMap<String,String>();
		    eventInfo.put("via","Barrier-free");
	        UserTracker.getInstance().trackUserAction("i Info Button",eventInfo);
	        Intent _Intent = new Intent();
	        _Intent.setClassName(this, MTRLineInfoPage.class.getName());
	        _Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        startActivity(_Intent);
	    }
    
	/**
	 * Lines come as one array of stations each; a station that sits on two lines is listed under
	 * both, lines with no match are skipped, and groups keep the line index order.
	 */
	private void getForLineUseBFDatas(){
		forLineUseDatas = new ArrayList<Pair<String,List<StationDAO>>>();
		StationDAO[][] stationRes = StationDetailinfo.getAllStation(Tools.getIsEng());
		
		// One flag per station in the line arrays, marking whether any search record names that
		// station.
		boolean[][] needAdds = new boolean[stationRes.length][];
		for(int i = 0;i<stationRes.length;i++){
			needAdds[i] = new boolean[stationRes[i].length];
			for(int j = 0;j<needAdds[i].length;j++){
				needAdds[i][j] = false;
			}
		}
		
		List<StationDAO> mtr_Station_Data = new ArrayList<StationDAO>();
		
		for(int i = 0;i<stationRes.length;i++){
			for(int j = 0;j<stationRes[i].length;j++){
				// Compares station IDs as strings, so several records for one station only set the
				// same flag again.
				for(Disability res: searchResult){
					if(res.getStation_Id().equals(""+stationRes[i][j].getStationID())){
						needAdds[i][j] = true;
					}
				}
			}
		}
		
		for(int i = 0;i<stationRes.length;i++){
			mtr_Station_Data = new ArrayList<StationDAO>();
			
			for(int j = 0;j<stationRes[i].length;j++){
				if(needAdds[i][j])
					mtr_Station_Data.add(stationRes[i][j]);
			}
			
			if(mtr_Station_Data.size() > 0){
				// The line index is mapped to a route code, which getView and the scroll overlay
				// later turn into a route image and name.
				switch(StationDetailinfo.getRouteByRouteId_SP(i)){
					case ISL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("ISL", mtr_Station_Data));
						break;
					case KTL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("KTL", mtr_Station_Data));
						break;
					case TWL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("TWL", mtr_Station_Data));
						break;
					case TKL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("TKL", mtr_Station_Data));
						break;
					case TCL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("TCL", mtr_Station_Data));
						break;						
					case DRL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("DRL", mtr_Station_Data));
						break;
					case ERL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("ERL", mtr_Station_Data));
						break;						
					case MOL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("MOL", mtr_Station_Data));
						break;							
					case WRL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("WRL", mtr_Station_Data));
						break;						
					case AEL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("AEL", mtr_Station_Data));
						break;
					case SIL:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("SIL", mtr_Station_Data));
						break;
					default:
						forLineUseDatas.add(new Pair<String, List<StationDAO>>("Unknow", mtr_Station_Data));
						break;
				}
			}
		}		
	}
	
	/**
	 * Collects the distinct first characters of station names in the current language, sorts them
	 * with FirstCharComparator, then fills each character's group with matching stations sorted by
	 * stationComparator. English groups are stored directly; Chinese groups go to tempList and are
	 * regrouped by stroke count.
	 */
	private void getForA2ZUseBFDatas(){
		forA2ZUseDatas = new ArrayList<Pair<String,List<StationDAO>>>();
		
		List<String> theFirstChar = new ArrayList<String>();
		
		for(Disability res: searchResult){
			
			boolean needAdd = true;
			
			// A linear scan of the characters seen so far keeps each first character once.
			for(String stringRes: theFirstChar){
				if(Tools.getIsEng()){
					if(StationDetailinfo.getStationName_EN(res.getStation_Id()).substring(0, 1).equals(stringRes)){
						needAdd = false;
						break;
					}
				}
				else{
					if(StationDetailinfo.getStationName_ZH(res.getStation_Id()).substring(0, 1).equals(stringRes)){
						needAdd = false;
						break;
					}
				}
			}
			
			if(needAdd){
				if(Tools.getIsEng())
					theFirstChar.add(StationDetailinfo.getStationName_EN(res.getStation_Id()).substring(0, 1));
				else
					theFirstChar.add(StationDetailinfo.getStationName_ZH(res.getStation_Id()).substring(0, 1));
			}
		}
		Collections.sort(theFirstChar, new Tools.FirstCharComparator());
		
	
		List<List<StationDAO>> tempList = new ArrayList<List<StationDAO>>();
		for(String stringRes: theFirstChar){
			List<StationDAO> mtr_Station_Data = new ArrayList<StationDAO>();
			
			for(Disability res: searchResult){
				if(Tools.getIsEng()){
					if(StationDetailinfo.getStationName_EN(res.getStation_Id()).substring(0, 1).equals(stringRes)){
						boolean needAdd = true;
						// Repeated records for one station would add it twice, so a station
						// already in the group by name is skipped.
						for(StationDAO resStation: mtr_Station_Data){
							if(StationDetailinfo.getStationName_EN(res.getStation_Id()).equals(resStation.getStationEngName())){
								needAdd = false;
								break;
							}
						}
						
						if(needAdd)
							mtr_Station_Data.add(StationDetailinfo.getStationData(res.getStation_Id()));
					}
				}
				else{
					if(StationDetailinfo.getStationName_ZH(res.getStation_Id()).substring(0, 1).equals(stringRes)){
						boolean needAdd = true;
						for(StationDAO resStation: mtr_Station_Data){
							if(StationDetailinfo.getStationName_ZH(res.getStation_Id()).equals(resStation.getStationCnName())){
								needAdd = false;
								break;
							}
						}
						
						if(needAdd)
							mtr_Station_Data.add(StationDetailinfo.getStationData(res.getStation_Id()));
					}
				}
			}
			Collections.sort(mtr_Station_Data, new Tools.stationComparator(Tools.getIsEng()));
			if(Tools.getIsEng())
				forA2ZUseDatas.add(new Pair<String, List<StationDAO>>(stringRes, mtr_Station_Data));
			else
				tempList.add(mtr_Station_Data);
		}
		
		// Chinese names are regrouped by the stroke count of their first character
		if(!Tools.getIsEng()){
			// Stroke labels are collected in order of first appearance while walking tempList,
			// which is already ordered by first character, and each label gets a leading space.
			List<String> theFirstChar1 = new ArrayList<String>();
			for(int i = 0;i<tempList.size();i++){
				for(int j = 0;j<tempList.get(i).size();j++){
					boolean needAdd = true;
					for(int k = 0;k<theFirstChar1.size();k++){
						// The label is rebuilt for every comparison; if it cannot be built the
						// error is logged, and such a station ends up in no group.
						try {
							String temp = " "+Tools.getStrokeString(Tools.getStroke(
									tempList.get(i).get(j).getStationCnName().substring(0, 1)), 
									getApplicationContext());
							
							if(temp.equals(theFirstChar1.get(k))){
								needAdd = false;
								break;
							}
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG,TAG,e);
						}
					}
					
					if(needAdd)
						try {
							String temp = " "+Tools.getStrokeString(Tools.getStroke(
									tempList.get(i).get(j).getStationCnName().substring(0, 1)), 
									getApplicationContext());
							theFirstChar1.add(temp);
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG,TAG,e);
						}
				}
				
			}
			
			// Each stroke label gathers every station from every first-character group whose label
			// matches, keeping tempList order.
			for(int k = 0;k<theFirstChar1.size();k++){
				List<StationDAO> mtr_Station_Data = new ArrayList<StationDAO>();
				for(int i = 0;i<tempList.size();i++){
					for(int j = 0;j<tempList.get(i).size();j++){
						String temp;
						try {
							temp = " "+Tools.getStrokeString(Tools.getStroke(
									tempList.get(i).get(j).getStationCnName().substring(0, 1)), 
									getApplicationContext());
							if(temp.equals(theFirstChar1.get(k)))
								mtr_Station_Data.add(tempList.get(i).get(j));
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG,TAG,e);
						}
					}
				}

				// The stored group label keeps its leading space, and the scroll overlay and
				// header rows show it as is.
				forA2ZUseDatas.add(new Pair<String, List<StationDAO>>(theFirstChar1.get(k), mtr_Station_Data));
			}
		}
	}
	
	
	/**
	 * Posted with a one-second delay by the scroll listener and cancelled on each new scroll
	 * callback.
	 */
	private final class RemoveWindow implements Runnable {
        public void run() {
            removeWindow();
        }
    }
	
	/**
	 * When nowUsing is null the sort button's description is left as it was.
	 */
	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(iv_Home, getString(R.string.talkback_bffd_home_button), DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(tv_Title, tv_Title.getText().toString(), DescriptionType.HEADING, mContext);
		AccessibilityTool.setContentDescription(findViewById(R.id.ib_Info), getString(R.string.talkback_bffd_info_button), DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(tv_StationList_Name, getString(R.string.talkback_facility_type_list_station_list), DescriptionType.NORMAL, mContext);
		
		if (nowUsing == SearchType.ByLine) {
			AccessibilityTool.setContentDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_station_contact_toggle_sort_by_line), DescriptionType.NORMAL, mContext);
		} else if (nowUsing == SearchType.ByA2Z){
			AccessibilityTool.setContentDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_station_contact_toggle_sort_alphabetically), DescriptionType.NORMAL, mContext);
		}
	}
    
}
