/*
 * Shows a collapsible list with one header row per station, built from the shared real-time notice
 * data held by LorveLiaRealTimeHelper, and expands each open row into one detail block per notice.
 * onCreate marks the requested stations' notices as seen, positions the top-bar arrow, starts a
 * load if nothing is cached, and wires the list adapter. onResume requests a fresh feed, and
 * xmlReceive rebuilds the rows when it arrives. BFNewsAdapter orders stations by their newest
 * update and decides from the launch extras which rows start open. It keeps one open/closed flag
 * per row, which the expand-all button and the row headers toggle, and the back key and close
 * icons return to the page named in the "Class" extra.
 */
package com.fenbetec.mtrmobile.LorveLia;

import Util.AccessibilityTool;
import Util.CallBackListener;
import Util.LogUtil;
import Util.StaticTool;
import Util.WaitingDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.JourneyPlanner.JPMorePage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Lists barrier-free facility notices per station. Expects the extras "Class",
 * "key_LorveLia_top_bar_margin", and either KEY_BF_STATIONID or KEY_BF_STATIONIDs, which is a
 * list of maps keyed "StationID".
 */
public class LorveLiaRealTimeNewsPage extends baseActivity implements LorveLiaRealTimeHelper.BFXMLConFigListener {
	/**
	 * Extra key for a single station ID. It is also passed on to the detail, planner and map pages
	 * that this screen opens.
	 */
	final public static String KEY_BF_STATIONID = "key_LorveLia_stationId";
	/**
	 * Extra key for a Serializable list of maps whose "StationID" entries name several stations to
	 * open at once. It is read only when the single-ID extra is absent.
	 */
	final public static String KEY_BF_STATIONIDs = "key_LorveLia_stationIds";

	private static String TAG="LorveLiaRealTimeNewsPage";
	/**
	 * Shared parsed notice data. It is re-read from the helper's static field after every load
	 * instead of being taken from the callback argument, so this activity and the adapter work on
	 * the same object.
	 */
	LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News;

	/**
	 * Value of the "Class" extra. backButtonClicked compares it with page names to decide where to
	 * return.
	 */
	private String comeFromClass;
	private String key_for_STATIONID;
	/**
	 * Top-bar margin code from the extras. "1" leaves the arrow as laid out, while "0" and "2"
	 * give it a fixed right margin; the code is also forwarded to the map page.
	 */
	private String isNotMargin;
	
	ImageView ib_Home;
	ImageView iv_Home;
	ImageView ib_Extend;
	
	ImageView iv_arrow;
	TextView tv_Title_SpecialNotice;
	
	ListView lv_MainList;
	TextView refresh_btn;
	
	private List<HashMap<String, String>> stationIDs;
	private WaitingDialog loadDialog;
	/**
	 * Set by the refresh button so that the next reloadNewData ignores the launch extras and opens
	 * only the first row. reloadNewData clears it again.
	 */
	Boolean refreshBtnClicked=false;

	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		// The dialog is dismissed so its window does not outlive the activity. Dropping the
		// reference lets showLoadingDialog build a new one later.
		if(loadDialog!=null){
			if(loadDialog.isShowing())
				loadDialog.dismiss();
			loadDialog=null;
		}
		bf_News=null;
	}
		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barrier_free_real_news);
		
		// Requires the intent to carry extras, including the top-bar margin key, because
		// isNotMargin is compared with equals further down.
		Bundle bundle=getIntent().getExtras();
		comeFromClass=bundle.getString("Class");		
		key_for_STATIONID=bundle.getString(KEY_BF_STATIONID);

		// Unchecked cast of the Serializable extra. It is null when the caller passed only a
		// single ID.
		stationIDs=(List<HashMap<String, String>>)getIntent().getSerializableExtra(KEY_BF_STATIONIDs);
		
		// The return value of getInstance is discarded; the data is read from the helper's static
		// field.
		LorveLiaRealTimeHelper.getInstance();
		bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
		isNotMargin=bundle.getString("key_LorveLia_top_bar_margin");
		System.out.println("isNotMargin : " + isNotMargin);

		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backButtonClicked();
			}
		});
		
		ib_Home = (ImageView) findViewById(R.id.ib_Home);
		ib_Home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backButtonClicked();
			}
		});

		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		// Notices of the stations being opened are marked as seen before the list is built, so
		// their rows do not show the new-problem icon. When a single ID is given, the list extra
		// is ignored here.
		if (bf_News != null && key_for_STATIONID != null) {
			bf_News.changeFacilitiesStatusToOldByStationID(mContext,
					key_for_STATIONID);
		} 
		else if(bf_News != null && stationIDs!=null) {
			for(int i=0;i<stationIDs.size();i++){
				HashMap<String, String> theStationData = stationIDs.get(i);
				bf_News.changeFacilitiesStatusToOldByStationID(mContext, theStationData.get("StationID"));
			}			
		}		
		
		// The margin is converted from dp to pixels and set as the right margin. For example, "0"
		// at density 2.0 gives 60 × 2.0 = 120 px, while "2" at density 1.5 gives 82 px because the
		// cast truncates 82.5.
		if(!isNotMargin.equals("1")){
			if(isNotMargin.equals("0")){
				final int DP_LEFT = 60;
				final float SCALE = getBaseContext().getResources().getDisplayMetrics().density;
				int newLeftMargin = (int) (DP_LEFT * SCALE);		
				ViewGroup.MarginLayoutParams marginParams=(ViewGroup.MarginLayoutParams)iv_arrow.getLayoutParams();
				marginParams.setMargins(0, 0, newLeftMargin, 0);	         
			}
			else if(isNotMargin.equals("2")){
				final int DP_LEFT = 55;
				final float SCALE = getBaseContext().getResources().getDisplayMetrics().density;
				int newLeftMargin = (int) (DP_LEFT * SCALE);	
				ViewGroup.MarginLayoutParams marginParams=(ViewGroup.MarginLayoutParams)iv_arrow.getLayoutParams();
				marginParams.setMargins(0, 0, newLeftMargin, 0);	         
			}
		}

		// Runs before lv_MainList is assigned. When nothing is cached, this only shows the dialog
		// and starts a request, and the adapter below is built empty.
		getXML2();
		
		tv_Title_SpecialNotice = (TextView) findViewById(R.id.tv_Title_SpecialNotice);
		
		ib_Extend = (ImageView) findViewById(R.id.iv_Extend);
		
		ib_Extend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The array is the adapter's own, so setting its elements in place already changes
				// the rows; the reassignment below changes nothing further.
				boolean[] isOpened=((BFNewsAdapter)lv_MainList.getAdapter()).needShow;
				// Example: flags [true, false] have a closed row, so willSet becomes true and
				// every row opens. Flags [true, true] leave willSet false, so every row closes.
				boolean willSet=false;
				for(int i=0;i<isOpened.length;i++){
					if(!isOpened[i]){
						willSet=true;
						break;
					}
				}
				for(int i=0;i<isOpened.length;i++){
					isOpened[i]=willSet;
				}
				if(willSet)
					ib_Extend.setImageResource(R.drawable.top_bar_btn_hideall);
				else
					ib_Extend.setImageResource(R.drawable.top_bar_btn_showall);
				
				((BFNewsAdapter)lv_MainList.getAdapter()).needShow=isOpened;
				((BFNewsAdapter)lv_MainList.getAdapter()).refresh();
			}
		});
		
		LogUtil.Debug(TAG, "setAdapter");
		lv_MainList = (ListView) findViewById(R.id.bf_RealtimeNews_List);
		lv_MainList.setFastScrollEnabled(true);
		// Must be set before anything casts getAdapter to BFNewsAdapter, which xmlReceive,
		// onResume and the expand button all do.
		lv_MainList.setAdapter(new BFNewsAdapter(this));
		lv_MainList.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		refresh_btn=(TextView)findViewById(R.id.refresh_btn);
		refresh_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Makes the rebuild triggered by this load ignore the station extras and open only
				// the newest row.
				refreshBtnClicked=true;
				reloadXML();
			}
		});

		setUpContentDescription();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
						
		// A fresh feed is requested on every resume, including the first. This is in addition to
		// any request getXML2 started, and the cached data stays on screen meanwhile.
		requestBFreeXML();

		
		// The adapter is rebuilt from whatever the helper currently holds, which may still be the
		// previous feed.
		if(lv_MainList!=null){
			LorveLiaRealTimeHelper.getInstance();
			bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
			((BFNewsAdapter)lv_MainList.getAdapter()).reloadNewData();
		}		

	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	

	private void updateLatestInfo(){
		TextView lastUpdateTimeText=(TextView)findViewById(R.id.LastUpdateTimeText);
		// With no data or no update text, nothing changes and the label keeps its previous text.
		if(bf_News==null||TextUtils.isEmpty(bf_News.xmlLastUpdate)){
			return;
		}
		String timetext=String.format(getString(R.string.Label_Last_Updated_On),bf_News.xmlLastUpdate);
		lastUpdateTimeText.setText(timetext);
		
		// The text is split on whitespace and hyphens. Only when that yields exactly five fields
		// are they turned into numbers for the spoken date: third, second and first, then fourth
		// and fifth, with the inverse of Tools.getIsEng. Otherwise the visible label text is what
		// gets spoken.
		String[] time= bf_News.xmlLastUpdate.split("[\\s-]");
		if(time.length==5)
			timetext=AccessibilityTool.toDateString(Integer.valueOf(time[2]), Integer.valueOf(time[1]), Integer.valueOf(time[0])
					, Integer.valueOf(time[3]), Integer.valueOf(time[4]), !Tools.getIsEng());
		if(!TextUtils.isEmpty(timetext)){
			AccessibilityTool.setContentDescription(refresh_btn, String.format(getString(R.string.talkback_last_refreshed),timetext),AccessibilityTool.DescriptionType.NORMAL,mContext);
			// The label is hidden from accessibility because its time is announced on the refresh
			// button instead.
			AccessibilityTool.disableAccessibility(lastUpdateTimeText,true);
		}
	}

	
	@SuppressLint("NewApi")
	private void getXML2() {
		LogUtil.Debug(TAG, "getXML()");
		LorveLiaRealTimeHelper.getInstance();
		bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
		LogUtil.Debug(TAG, "bf_News = " + bf_News);
		if (bf_News == null) {
			reloadXML();
		}
	}

	private void reloadXML(){
		LogUtil.Debug(TAG, "reloadXML()");		
		// When offline, no request is sent. Any loading dialog is dropped, and a no-network dialog
		// is shown unless the activity is already finishing.
		if (Tools.isNetworkAvailable(getApplicationContext())) {

			showLoadingDialog();
			requestBFreeXML();
			
		} else {
			connectServerFail();
			if(!isFinishing())
				Tools.getNoNetworkDialogBuilder(mContext).show();
		}
	}

	@Override
	public void xmlReceive(
			LorveLiaRealTimeHandler.LorveLiaNewsXML configData) {
		// The dialog is released for both null and non-null results.
		releaseLoadingDialog();
		// A null result is only logged, and the current rows stay as they are.
		if (configData == null) {
			LogUtil.Debug(TAG, TAG+" "+"BFxmlReceive null");
		} else {
			LogUtil.Debug(TAG, TAG+" "+"xmlReceive");
			LorveLiaRealTimeHelper.getInstance();
			bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;

			// A feed with no station entries closes the page. Otherwise facility statuses are
			// checked against the new feed before the rows are rebuilt.
			if (bf_News != null && bf_News.stationID.size() >= 1) {
				bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
				((BFNewsAdapter)lv_MainList.getAdapter()).reloadNewData();
			}else {
				finish();
			}
		}
	}

	private void connectServerFail() {
		LogUtil.Error(TAG, "notNetWork");
		// A failure while dismissing is only logged, so the no-network path still goes on to its
		// dialog.
		try{
			releaseLoadingDialog();
		}
		catch (Exception e){
			Log.e(TAG,TAG,e);
		}
	}
	
	private void showLoadingDialog(){
		// An existing dialog is reused. releaseLoadingDialog nulls the field, so a later call
		// constructs a new one.
		if(loadDialog==null)
			loadDialog=new WaitingDialog(mContext);
		if(loadDialog!=null)
			loadDialog.startLoading();
	}
	
	private void releaseLoadingDialog(){
		if(loadDialog!=null){
			if(loadDialog.isShowing())
				loadDialog.dismiss();
			loadDialog=null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through backButtonClicked, which starts the return page and finishes.
		// The event is then still passed to the superclass, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backButtonClicked();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void backButtonClicked() {
		// A null or unrecognised "Class" value skips navigation and only finishes. Each target is
		// started with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance on the back stack is
		// brought forward and the activities above it are removed.
		if (comeFromClass != null) {

			if (comeFromClass.equals("LorveLiaMainPage")) {
				Intent goHome = new Intent(this, LorveLiaMainPage.class);
				goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goHome);
			} 
			else if (comeFromClass.equals("LorveLiaDetailPage")) {
				Intent intent = new Intent(getApplicationContext(), LorveLiaDetailPage.class);
				Bundle bundle = new Bundle();
				// The detail and planner pages get back the single station ID. It is null when
				// this page was opened with a list.
				bundle.putString(KEY_BF_STATIONID, key_for_STATIONID);
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}else if (comeFromClass.equals("JPMorePage")) {
				Intent intent = new Intent(getApplicationContext(), JPMorePage.class);
				Bundle bundle = new Bundle();
				bundle.putString(KEY_BF_STATIONID, key_for_STATIONID);
				bundle.putBoolean("key_ShowFourBtn", true);
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		finish();
	}
	
	private void setUpContentDescription(){
		// The home image is silenced because ib_Home already carries the close description for the
		// same action.
		AccessibilityTool.disableAccessibility(iv_Home, true);
		AccessibilityTool.setContentDescription(ib_Home, getString(R.string.VI_Close_button),AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(ib_Extend, getString(R.string.VI_Expand_button),AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(tv_Title_SpecialNotice, getString(R.string.VI_Special_Notice_heading),AccessibilityTool.DescriptionType.NORMAL, mContext);
		updateLatestInfo();
	}
	
	/**
	 * Backs the station list. cellArray holds the unique station IDs, newest first, and needShow
	 * holds a parallel open flag per row. reloadNewData rebuilds both from bf_News, and getView
	 * expands open rows into detail blocks.
	 */
	private class BFNewsAdapter extends BaseAdapter{

		ArrayList<String> cellArray; //array for different station's ID in each cell
		boolean[] needShow=new boolean[0]; //determine if shows details of cell or not
		/**
		 * Joiner text placed between the facility name and its location in each detail heading. It
		 * is read once from resources.
		 */
		final String STR_CONNECTING;
		//Adds the station ID unless it is already in the array
		public void addNewIDtoArray(String idString){ 
			LogUtil.Debug(TAG, "needShow10 "+idString);
			// IDs arrive in descending update order, so this linear scan keeps each station at the
			// position of its first, and therefore newest, occurrence.
			for(String cellIdString : cellArray){
				if(idString.equals(cellIdString)){
					return;
				}
			}
			cellArray.add(idString);
		}
		
		/**
		 * Returns every index in the feed's parallel lists whose station ID equals the given one,
		 * in feed order. Example: stationID [A, B, A] with "A" gives [0, 2]. The same index reads
		 * the notice's phone number and localized texts.
		 */
		public ArrayList<Integer> getPositionForStationID(String cellIdString){
			ArrayList<Integer> positionArray=new ArrayList<Integer>();
			for(int m=0;m<bf_News.stationID.size();m++){
				if(bf_News.stationID.get(m).equals(cellIdString)){
					positionArray.add(m);
				}
			}
			return positionArray;
		}

		public BFNewsAdapter(Context ctx) {
			super();
			LogUtil.Debug(TAG, "bf_News "+bf_News);			
			STR_CONNECTING = ctx.getResources().getString(R.string.bf_connecting);
			cellArray = new ArrayList<String>();
			// With no data yet, cellArray stays empty and needShow stays zero-length until
			// reloadNewData runs.
			if (bf_News != null) {
				reloadNewData();
			}
		}
		public void reloadNewData() {
			// With no data, only the button state and the list are refreshed. Old IDs stay in
			// cellArray, but getCount reports zero.
			if(bf_News==null){
				refresh();
				return;
			}

			cellArray = new ArrayList<String>();
					
			//Convert string to milli-second for sorting
			ArrayList<Long> stationLastUpdateOriList= new ArrayList<Long>();
			// Two copies are kept: OriList keeps feed order so a time can be mapped back to its
			// index, and SortList is the one that gets sorted.
			ArrayList<Long> stationLastUpdateSortList= new ArrayList<Long>();
			// An entry whose lastupdate does not parse as yyyy-MM-dd HH:mm:ss is logged and sorted
			// last, so indices stay aligned with stationID.
			for(String lastUpdateString : bf_News.lastupdate) {
				
  		      	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
  		      
		  		try {
		  			Date date=formatter.parse(lastUpdateString);
		  			long lastUpdateInLong=date.getTime();

		  			stationLastUpdateOriList.add(lastUpdateInLong);
		  			stationLastUpdateSortList.add(lastUpdateInLong);

		  		} catch (ParseException e) {
					LogUtil.Debug(TAG, e.toString());
		  			stationLastUpdateOriList.add(Long.MIN_VALUE);
		  			stationLastUpdateSortList.add(Long.MIN_VALUE);
		  		}	  		      
								
			}	
			//Sort by descending order
			Collections.sort(stationLastUpdateSortList);	
			// Sorting ascending and then reversing gives newest first, with unparsed MIN_VALUE
			// entries last.
			Collections.reverse(stationLastUpdateSortList);
			
			ArrayList<String> bfSortedStationIDList= new ArrayList<String>();
			// Each sorted time is matched to the first unused feed index with that time, and that
			// index is then overwritten with 0 so a tie picks the next index. Example: stationID
			// [A, B, A] with times [5, 9, 7] sorts to [9, 7, 5], giving IDs [B, A, A] and
			// cellArray [B, A].
			for(int i=0;i<stationLastUpdateSortList.size();i++){

				for(int j=0;j<stationLastUpdateOriList.size();j++){
					if(stationLastUpdateSortList.get(i).equals(stationLastUpdateOriList.get(j))){
						stationLastUpdateOriList.set(j,0L);
						bfSortedStationIDList.add(""+bf_News.stationID.get(j));						
						break;
					}
				}
			}


			for(String idString : bfSortedStationIDList) {

				addNewIDtoArray(idString);
			}
			
			// needShow is rebuilt at cellArray's size, so every row starts closed before the rules
			// below. getView indexes it by position, so the two must keep the same length.
			needShow=new boolean[cellArray.size()];
			LogUtil.Debug(TAG, "needShow11 "+cellArray.size());
			// With a single launch ID, only that station's row opens; if it is not in the list,
			// the first row stays open. Example: cellArray [B, A, C] with key A gives [false,
			// true, false], and key D gives [true, false, false].
			if(key_for_STATIONID!=null&&!refreshBtnClicked){
				if(needShow.length>0)
					needShow[0]=true;
				for(int i=0;i<needShow.length;i++){
					LogUtil.Debug(TAG, "needShow["+i+"] "+needShow[i]);
					if((key_for_STATIONID).equals(cellArray.get(i))){
						needShow[0]=false;
						needShow[i]=true;
					}
					else if(i!=0)
						needShow[i]=false;
				}
			}
			else if(stationIDs!=null&&!refreshBtnClicked){			
				for(int i=0;i<needShow.length;i++){
					needShow[i]=false;					
					for(int j=0;j<stationIDs.size();j++){	
						if(stationIDs.get(j).get("StationID").equals(cellArray.get(i))){
							needShow[i]=true;
						}
					}
				}
			}
			else{
				for(int i=0;i<needShow.length;i++){
					LogUtil.Debug(TAG, "needShow["+i+"] "+needShow[i]);
					if(i==0)
						needShow[i]=true;
					else
						needShow[i]=false;
				}
			}
			// Cleared so that later rebuilds from onResume or a new feed apply the launch extras
			// again.
			refreshBtnClicked=false;
			updateLatestInfo();
			refresh();
		}

		public void refresh(){
			// willExtendAll is true when at least one row is closed, in which case the button
			// offers expand-all; otherwise it offers collapse-all. An empty list has no closed
			// rows, so it shows collapse-all.
			boolean willExtendAll=false;
			for(int i=0;i<needShow.length;i++){
				LogUtil.Debug(TAG, "needShow:"+i);
				if(needShow[i]==false){
					willExtendAll=true;
				}
			}
			if(willExtendAll==false){
				ib_Extend.setImageResource(R.drawable.top_bar_btn_hideall);
				AccessibilityTool.setContentDescription(ib_Extend, getString(R.string.VI_Collapse_button),AccessibilityTool.DescriptionType.NORMAL, mContext);
			}
			else{
				AccessibilityTool.setContentDescription(ib_Extend, getString(R.string.VI_Expand_button),AccessibilityTool.DescriptionType.NORMAL, mContext);
				ib_Extend.setImageResource(R.drawable.top_bar_btn_showall);
			}
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// Reporting zero without data keeps getView from running against stale rows or a null
			// feed.
			if(bf_News == null){
				return 0;
			}
			return cellArray.size();
		}

		@Override
		public Object getItem(int position) {
			return cellArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the ID, so IDs change whenever the order is rebuilt.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the holder stored in the tag. The header, body visibility, icons
			// and children are all set again below, so nothing from the previously shown station
			// carries over.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.barrier_free_real_news_cell, null);
				holder.fl_BF_Header=(FrameLayout) convertView.findViewById(R.id.fl_BFNews_Header);
				holder.ll_BF_Data=(LinearLayout) convertView.findViewById(R.id.ll_BF_News_Data);
				holder.iv_BF_ArrowBtn=(ImageView) convertView.findViewById(R.id.iv_BF_ArrowBtn);
				holder.iv_BF_new_icon=(ImageView) convertView.findViewById(R.id.iv_BF_new_icon);
				holder.tv_BF_StationName=(TextView) convertView.findViewById(R.id.tv_BF_StationName);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			LogUtil.Debug(TAG, "needShow1 "+position);
			//Init Header
			holder.fl_BF_Header.setVisibility(View.VISIBLE);
		
			//Init Body
			holder.ll_BF_Data.setVisibility(needShow[position]?View.VISIBLE:View.GONE);
			LogUtil.Debug(TAG, "needShow2");
			//Set cell Name
			String stationName="";
			if(Tools.getIsEng())
				stationName=StationDetailinfo.getStationName_EN(cellArray.get(position));
			else
				stationName=StationDetailinfo.getStationName_ZH(cellArray.get(position));
				
			holder.tv_BF_StationName.setText(stationName);		
			AccessibilityTool.setContentDescription(holder.fl_BF_Header, holder.tv_BF_StationName.getText().toString()+getString(R.string.VI_button)
					,AccessibilityTool.DescriptionType.NORMAL, mContext);
			// Opening a row marks each of its notices as seen and dims the icon. The detail views
			// are rebuilt from scratch, since a recycled row may still hold another station's
			// notices.
			if(needShow[position]){
				holder.iv_BF_new_icon.setImageResource(R.drawable.error_icon_dim);
				holder.iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
				LogUtil.Debug(TAG, "needShow3");
				holder.ll_BF_Data.removeAllViews();
				for(final Integer bfPosition : getPositionForStationID(cellArray.get(position))){
					
					bf_News.changeFacilitiesStatusToOldByIndex(getApplicationContext(), bfPosition);
					LinearLayout ll_BF_News_Data=(LinearLayout)getLayoutInflater().inflate(R.layout.barrier_free_real_news_detail_cell, null);
					ll_BF_News_Data.setOnClickListener(null);
					
					LogUtil.Debug(TAG, "needShow4");
					// Init Detail View
					final DetailViewHolder detailholder = new DetailViewHolder();
					detailholder.ll_BF_ParentCell = (LinearLayout) ll_BF_News_Data.findViewById(R.id.ll_BF_ParentCell);
					detailholder.ll_BF_FacilityCell = (LinearLayout) ll_BF_News_Data.findViewById(R.id.ll_BF_FacilityCell);
					detailholder.tv_Facility_Name = (TextView) ll_BF_News_Data.findViewById(R.id.tv_Facility_Name);
					detailholder.tv_message = (TextView) ll_BF_News_Data.findViewById(R.id.tv_message);
					detailholder.rl_AlternativeCell = (RelativeLayout) ll_BF_News_Data.findViewById(R.id.rl_AlternativeCell);
					detailholder.iv_BF_question_mark = (ImageView) ll_BF_News_Data.findViewById(R.id.iv_BF_question_mark);
					detailholder.tv_alternative = (TextView) ll_BF_News_Data.findViewById(R.id.tv_alternative);
					detailholder.rl_MapCell = (RelativeLayout) ll_BF_News_Data.findViewById(R.id.rl_MapCell);
					detailholder.iv_BF_map = (ImageView) ll_BF_News_Data.findViewById(R.id.iv_BF_map);
					detailholder.more_map_detail_btn =(ImageView) ll_BF_News_Data.findViewById(R.id.more_map_detail_btn);
					detailholder.tv_map = (TextView) ll_BF_News_Data.findViewById(R.id.tv_map);
					detailholder.rl_PhoneCell = (RelativeLayout) ll_BF_News_Data.findViewById(R.id.rl_PhoneCell);
					detailholder.iv_BF_phone_mark = (ImageView) ll_BF_News_Data.findViewById(R.id.iv_BF_phone_mark);
					detailholder.more_detail_btn = (ImageView) ll_BF_News_Data.findViewById(R.id.more_detail_btn);
					detailholder.tv_phone_message = (TextView) ll_BF_News_Data.findViewById(R.id.tv_phone_message);
					detailholder.ll_RemarksCell = (LinearLayout) ll_BF_News_Data.findViewById(R.id.ll_RemarksCell);
					detailholder.tv_remarks = (TextView) ll_BF_News_Data.findViewById(R.id.tv_remarks);

					// The heading is the facility name, the joiner and the location in the current
					// language.
					detailholder.tv_Facility_Name.setText(bf_News.getLocalFacilityName(bfPosition)+ STR_CONNECTING + bf_News.getLocalLocation(bfPosition));
					detailholder.tv_message.setText(bf_News.getLocalMessage(bfPosition));

					// Example: with both usage and alternative text, the section shows usage, a
					// line break, then alternative. With only one of them, it shows that one. With
					// neither, the section is hidden.
					if ((TextUtils.isEmpty(bf_News.getLocalAlternative(bfPosition)))
							&& (TextUtils.isEmpty(bf_News.getLocalUsage(bfPosition)))) {
						detailholder.rl_AlternativeCell.setVisibility(View.GONE);
					} else {
						String string = "";
						if (!TextUtils.isEmpty(bf_News.getLocalAlternative(bfPosition))
								&& !TextUtils.isEmpty(bf_News.getLocalUsage(bfPosition))) {
							string = bf_News.getLocalUsage(bfPosition) + "\n"+ bf_News.getLocalAlternative(bfPosition);
						} else if (!TextUtils.isEmpty(bf_News.getLocalUsage(bfPosition))) {
							string = bf_News.getLocalUsage(bfPosition);
						} else if (!TextUtils.isEmpty(bf_News.getLocalAlternative(bfPosition))) {
							string = bf_News.getLocalAlternative(bfPosition);
						}
						detailholder.rl_AlternativeCell.setVisibility(View.VISIBLE);
						detailholder.tv_alternative.setText(string);

					}
					
					// Both lists are looked up by the notice's station, so every notice of one
					// station computes the same map-button state.
					ArrayList<String> brokenExitsList = new ArrayList<String>();
					ArrayList<String> brokenAJList = new ArrayList<String>();
					
					if (bf_News!=null) {
						brokenExitsList = bf_News.getExitOfBrokenFacilityByStationID(bf_News.stationID.get(bfPosition)+"");
						brokenAJList = bf_News.getFacilityTypeOfBrokenFacilityByStationID(bf_News.stationID.get(bfPosition)+"");
					}
	
					// [ Merge Duplicate Exits & its AJ Rows
					ArrayList<String> gBrokenExitsList = new ArrayList<String>();
					ArrayList<String> gBrokenAJList = new ArrayList<String>();
					// Example: exits [A, B, A] with AJ keys [AJ1, AJ2, AJ3] group into [A, B] with
					// ["AJ1,AJ3", "AJ2"]. brokenAJList must be at least as long as
					// brokenExitsList, since it is read at the same indices.
					for(int p=0;p<brokenExitsList.size();p++) {
						// checking merged or not
						Boolean isExistInGroup = false;
						if(gBrokenExitsList.isEmpty()) {
							isExistInGroup = false;
						} else {
							for(int q=0;q<gBrokenExitsList.size();q++) {
								if(brokenExitsList.get(p).equals(gBrokenExitsList.get(q))) {
									isExistInGroup = true;
									break;
								}
							}
						}
						// not merged yet
						if(!isExistInGroup) {
							String curAJ = brokenAJList.get(p);
							for(int r=p+1;r<brokenExitsList.size();r++) {
								if(brokenExitsList.get(p).equals(brokenExitsList.get(r))) {
									curAJ += ","+brokenAJList.get(r);
								}
							}
							gBrokenExitsList.add(brokenExitsList.get(p));
							gBrokenAJList.add(curAJ);
						}
					}
					// Merge Duplicate Exits & its AJ Rows ]
			
					//[ Get Exit+AJ List of the station
					Disability[] dis = Tools.getMTRDB( getApplicationContext() ).stationDisability(bf_News.stationID.get(bfPosition));
					//use AJList that Value is "Y" in Disability
					List<Disability> ajList = new ArrayList<Disability>();
					// Only entries whose key contains "AJ" and whose value is "Y" are kept. A null
					// result is replaced by an empty array so the per-exit loop below can still
					// run.
					if(dis!=null) {
						for (int k=0; k<dis.length; k++) {
							if( dis[k].getDisability_Key().contains(("AJ"))
									&& dis[k].getDisability_Value().equals("Y") ) {
								ajList.add(dis[k]);
							}
						}
					} else {
						dis = new Disability[0];
					}

					//Find All Exit of inputted station
					ArrayList<String> exitOfStationList=new ArrayList<String>();
					ArrayList<String> ajOfExitList=new ArrayList<String>();
					
					for(int m=0;m<ajList.size();m++){						
						String exitEn=ajList.get(m).getDisability_AJTextEn();
						String exitZh=ajList.get(m).getDisability_AJTextZh();
						// An entry yields exits only when its English text starts with "Exit", its
						// Chinese text ends with the exit suffix, and every non-empty token after
						// "Exit" or "Exits" is one capital letter with an optional digit. Example:
						// "Exits A, B1" splits into [Exits, A, "", B1] and passes, while "Exit
						// Concourse" fails. The exit names are then taken from the Chinese text
						// after StaticTool.filterNonASCIcode, split on whitespace.
						if(!TextUtils.isEmpty(exitZh) && !TextUtils.isEmpty(exitEn) && (exitZh.matches(".*(出口)$"))
									&& (exitEn.matches("^(Exit).*"))) {
							String[] exitEnSplitArr = exitEn.split("[ ,&]");
							if((exitEnSplitArr[0].equals("Exit"))||(exitEnSplitArr[0].equals("Exits"))){
								Boolean correctFormat = true;
								for(int j=1;j<exitEnSplitArr.length;j++) {
									if(!TextUtils.isEmpty(exitEnSplitArr[j]) && !(exitEnSplitArr[j].matches("[A-Z]{1}[0-9]?"))) {										
										correctFormat = false;
									}
								}
								if(correctFormat){
									List<String> tmpList = Arrays.asList(StaticTool.filterNonASCIcode(exitZh).split("[ \\s]+"));
									exitOfStationList.addAll(tmpList);
								}
							}
						}
					}
					
					// An empty result gets one "" entry, and since every string contains "", that
					// entry collects every qualifying AJ key that has Chinese text. The HashSet
					// removes duplicate exits but loses their order, so ajOfExitList is built
					// afterwards to stay aligned with exitOfStationList.
					if(exitOfStationList.size()<1) exitOfStationList.add("");
					HashSet<String> hs = new HashSet<String>();
					hs.addAll(exitOfStationList);
					exitOfStationList.clear();
					exitOfStationList.addAll(hs);
					// For each exit, the keys of the qualifying AJ entries whose Chinese text
					// contains the exit name are joined with commas. Matching is by substring, so
					// exit A also collects keys whose text names A1.
					for(int g=0; g<exitOfStationList.size(); g++) {
						String curAJs = "";
						for(int h=0;h<dis.length;h++) {
							//use AJList that Value is "Y" in Disability
							if(	dis[h].getDisability_Key().contains(("AJ"))
									&& dis[h].getDisability_Value().equals("Y")
									&& dis[h].getDisability_AJTextZh() != null
									&& dis[h].getDisability_AJTextZh().contains(exitOfStationList.get(g)) ) {
								curAJs = curAJs + (TextUtils.isEmpty(curAJs) ? "" : ",") + dis[h].getDisability_Key();
							}
						}
						ajOfExitList.add(curAJs);
					}
								
					//use the exit that has pinpoint on Google Map
					DatabaseManager dbMgr = DatabaseManager.getInstance();
					// Exits of this station that have a map pin. A null list leaves the map row
					// disabled, because each branch below then finds no pin.
					List<PointOfInterestExitDAO> recordList = PointOfInterestManager.getInstance().getPOIExitListByStationID(dbMgr, bf_News.stationID.get(bfPosition));
					boolean showTransferBtn=false;
					// When the number of broken exit groups equals the number of station exits,
					// the row is enabled if a pinned broken exit's AJ keys differ from the
					// station's keys for that exit. Failing that, it is enabled if any station
					// exit is pinned. With fewer broken groups than exits a pin is required; with
					// more, the row stays disabled.
					if(gBrokenExitsList.size() == exitOfStationList.size()){
						int havePinVsBerokenCnt = 0;
						for(int j=0; j<gBrokenExitsList.size(); j++){
							for(int k=0; k<exitOfStationList.size(); k++) {
								//check if (A, A1) have pinpoint on Google Map
								if(gBrokenExitsList.get(j).equals(exitOfStationList.get(k))){
									Boolean havePin = false;
									if(recordList!=null){
										for(int l=0;l<recordList.size();l++){
											// matches uses the broken exit name as a regular
											// expression that must cover the whole pinned exit
											// string, so "A" matches "A" but not "A1".
											if(recordList.get(l).exit.matches(gBrokenExitsList.get(j))){
												havePin = true;
											}
										}
									}
									if(havePin){
										//check if (J, AJ1) & (A, AJ1,AJ2,...) are the same
										String[] gBrokenAJsplitList = gBrokenAJList.get(j).split(",");
										String[] ajOfExitsplitList = ajOfExitList.get(k).split(",");
										// AJ sets are compared by length and membership, so order
										// does not matter. Example: "AJ1,AJ3" against "AJ3,AJ1" is
										// equal, while "AJ1" against "AJ1,AJ2" differs by length.
										if(gBrokenAJsplitList.length == ajOfExitsplitList.length){
											for(int r=0;r<gBrokenAJsplitList.length;r++){
												if(Arrays.asList(ajOfExitsplitList).contains(gBrokenAJsplitList[r])){
												}else{
													showTransferBtn=true;
													havePinVsBerokenCnt++;
													break;
												}
											}
										} else {
											showTransferBtn=true;
											havePinVsBerokenCnt++;
											break;
										}
									}
								}
							}
						}
						if( havePinVsBerokenCnt == 0 && recordList != null ) {
							Boolean havePin = false;
							for( int l = 0; l < recordList.size(); l++ ) {
								for(int k=0; k<exitOfStationList.size(); k++) {
									if( recordList.get(l).exit.matches(exitOfStationList.get(k)) ) {
										havePin = true;
									}
								}
							}
							if(havePin){
								showTransferBtn=true;
							}
						}
					} else if(recordList!=null) {
						Boolean havePin = false;
						for( int l = 0; l < recordList.size(); l++ ) {
							for(int k=0; k<exitOfStationList.size(); k++) {
								if( recordList.get(l).exit.matches(exitOfStationList.get(k)) ) {
									havePin = true;
								}
							}
						}
						if(gBrokenExitsList.size()<exitOfStationList.size()){
							if(havePin){
								showTransferBtn=true;
							}
						}
					}		
					// A disabled map row gets the dim arrow and the disabled label. A disabled
					// view does not deliver the click registered below.
					if(!showTransferBtn){
						detailholder.more_map_detail_btn.setImageResource(R.drawable.detail_form_arrow_dim);
						detailholder.rl_MapCell.setEnabled(false);
						detailholder.tv_map.setText(getResources().getString(R.string.talkback_view_map_disable));
					} else {
						detailholder.more_map_detail_btn.setImageResource(R.drawable.txtsearch_input_btn_arrow);
						detailholder.rl_MapCell.setEnabled(true);
						detailholder.tv_map.setText(getResources().getString(R.string.talkback_view_map));
					}
					
					// The phone row appears only when the notice has a number, shown after the
					// call prompt and a blank line.
					if(!TextUtils.isEmpty((bf_News.phonenumber.get(bfPosition)))){
						detailholder.tv_phone_message.setText(getResources().getString(R.string.bf_realtime_news_Call_Staff)
								+"\n\n"+bf_News.phonenumber.get(bfPosition));	
						detailholder.rl_PhoneCell.setVisibility(View.VISIBLE);
					}else{
						detailholder.rl_PhoneCell.setVisibility(View.GONE);
					}
					
					if (!TextUtils.isEmpty( bf_News.getLocalRemarks(bfPosition))) {
						detailholder.tv_remarks.setText(bf_News.getLocalRemarks(bfPosition));
						detailholder.ll_RemarksCell.setVisibility(View.VISIBLE);
					}else {
						detailholder.ll_RemarksCell.setVisibility(View.GONE);
					}

					LogUtil.Debug(TAG, "needShow6");
					// The parent cell is given a blank-looking description, while the facility,
					// alternative, phone and remarks sections each carry their own spoken text.
					AccessibilityTool.setContentDescription(detailholder.ll_BF_ParentCell, "\u3000", AccessibilityTool.DescriptionType.NORMAL, mContext);
					AccessibilityTool.setContentDescription(detailholder.ll_BF_FacilityCell, detailholder.tv_Facility_Name.getText().toString()
							+","+detailholder.tv_message.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
					AccessibilityTool.setContentDescription(detailholder.rl_AlternativeCell, detailholder.tv_alternative.getText().toString()
							, AccessibilityTool.DescriptionType.NORMAL, mContext);
					// The map row is hidden from accessibility, and its click handler also checks
					// AccessibilityTool.checkIsRunning.
					AccessibilityTool.disableAccessibility(detailholder.rl_MapCell, true);
			
					AccessibilityTool.disableAccessibility(detailholder.tv_map, true);
					AccessibilityTool.setContentDescription(detailholder.rl_PhoneCell
							, getResources().getString(R.string.bf_realtime_news_Call_Staff)+
							AccessibilityTool.getPhoneNumber(bf_News.phonenumber.get(bfPosition),!Tools.getIsEng())+
							getString(R.string.VI_realtime_news_Call_Staff)
							, AccessibilityTool.DescriptionType.NORMAL, mContext);
					AccessibilityTool.setContentDescription(detailholder.ll_RemarksCell, detailholder.tv_remarks.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);			
	
					// The empty listeners make these sections consume taps without any action.
					detailholder.ll_BF_FacilityCell.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
	
					detailholder.rl_AlternativeCell.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
	
					detailholder.rl_MapCell.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Opens the map page only when AccessibilityTool.checkIsRunning
							// reports false. It passes the notice's station, the margin code and
							// this page's name so the map page can return here, then this page
							// finishes.
							if (!AccessibilityTool.checkIsRunning(mContext)) {
								Intent intent = new Intent(getApplicationContext(),
										LorveLiaFacilityGMap.class);
								Bundle bundle = new Bundle();
								bundle.putString(KEY_BF_STATIONID,bf_News.stationID.get(bfPosition));
								bundle.putString("key_LorveLia_top_bar_margin",isNotMargin);
								bundle.putString("Class","LorveLiaRealTimeNewsPage");
								intent.putExtras(bundle);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
								finish();
							}						
						}
					});
	
					detailholder.rl_PhoneCell.setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View v) {
							// The number is read from the notice index captured for this block. In
							// the dialog callback, a judge of 0 reads it again and requests the
							// call through checkPermissionCallPhone, and 1 does nothing.
							final String phoneNum = bf_News.phonenumber.get(bfPosition);
							if(phoneNum != null){
								StaticTool.setDialog(LorveLiaRealTimeNewsPage.this, getString(R.string.app_name), getText(R.string.bf_realtime_news_Call_Staff) + "?", getString(R.string.MD_Call_Dialog_Cancel), getString(R.string.MD_Call_Dialog_OK), new CallBackListener() {	
		
									@Override
									public void onFinish(int judge) {
										switch(judge){
										case 0:
											final String phoneNum = bf_News.phonenumber.get(bfPosition);
											if (phoneNum!= null) {
												checkPermissionCallPhone(phoneNum);								
											}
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
						}
					});

					detailholder.ll_RemarksCell.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					holder.ll_BF_Data.addView(ll_BF_News_Data);
				}
			}
			else{
				// A closed row shows the off arrow, and the bright icon only when the station's
				// status is NEW_PROBLEM.
				holder.iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
				if(bf_News.getRealTimeFacilitiesStatusByStationID(cellArray.get(position))==LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM)
					holder.iv_BF_new_icon.setImageResource(R.drawable.error_icon);
				else
					holder.iv_BF_new_icon.setImageResource(R.drawable.error_icon_dim);
				
			}
			
			holder.fl_BF_Header.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogUtil.Debug(TAG, "click needShow[] "+needShow[position]);
					// temp is the same array as needShow, so the toggle happens in place. refresh
					// then updates the expand button and redraws, which expands or clears this
					// row's details.
					boolean temp[]=needShow;
					temp[position]=!temp[position];
					needShow=temp;
					refresh();
				}
			});
			LogUtil.Debug(TAG, "needShow7");
			return convertView;
		}
	}
	
	/**
	 * Caches a station row's header and body views in the row's tag, so recycled rows skip the
	 * view lookups.
	 */
	public final class ViewHolder {
		public FrameLayout fl_BF_Header;
		public ImageView iv_BF_ArrowBtn;
		public ImageView iv_BF_new_icon;
		public TextView tv_BF_StationName;
		public LinearLayout ll_BF_Data;
	};

	/**
	 * Holds the views of one notice's detail block. A new holder is built for each notice every
	 * time an open row is drawn, and none is kept in a tag.
	 */
	public final class DetailViewHolder {
		public LinearLayout ll_BF_ParentCell;
		public LinearLayout ll_BF_FacilityCell;		
		public TextView tv_Facility_Name;
		public TextView tv_message;
		public RelativeLayout rl_AlternativeCell;
		public ImageView iv_BF_question_mark;
		public TextView tv_alternative;
		public RelativeLayout rl_MapCell;
		public ImageView iv_BF_map;
		public ImageView more_map_detail_btn;
		public TextView tv_map;
		public RelativeLayout rl_PhoneCell;
		public ImageView iv_BF_phone_mark;
		public ImageView more_detail_btn;
		public TextView tv_phone_message;
		public LinearLayout ll_RemarksCell;
		public TextView tv_remarks;
	};
}
