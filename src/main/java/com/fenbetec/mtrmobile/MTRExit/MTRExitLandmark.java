/*
 * Shows the landmarks of one rail station as a list that can be sorted by exit or by name, plus a
 * hidden map with a pin for each landmark and one for the station. onCreate reads the station id
 * from the launching intent and resolves the station. It then sets up the banner, buttons and map
 * view, and starts ReadDBTask. The task loads the landmarks off the main thread. Its onPostExecute
 * builds the adapter, calls performSort, wires list clicks and calls setUpMap. performSort fills
 * the shared index map (row position to section heading) and exitHelperList, and both getView and
 * the scroll listener read them to draw section headers and the floating letter overlay. The
 * point-of-interest database connection is opened in onCreate and onResume and closed in onPause.
 */
package com.fenbetec.mtrmobile.MTRExit;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.db.MTRDBController;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.MTRSearchPOIPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Utils.Sorter;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.GoogleMap.AppMapLocationOverlay;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.List;

public class MTRExitLandmark extends BaseLocationActivity {
	
	private static final String TAG = "MTRExitLandmark";
	
	/**
	 * Intent extra key under which the selected landmark's thread id is passed to
	 * MTRLandmarkDetailPage, both from list taps and from search results.
	 */
	public static String SELECTED_LANDMARK = "SELECTED_LANDMARK";
	
	private ListView lv_landmark;
	private landMarkAdapter theLangMarkAdapter;
	/**
	 * Copy of constantLandmark made in doInBackground. It is the adapter's list in alphabetical
	 * mode, and in exit mode the rows are picked out of it by the positions stored in
	 * exitHelperList.
	 */
	private List<PointOfInterestDAO> landmarkData;
	private List<PointOfInterestDAO> landmarkDataForExit;
	/**
	 * Raw result of the signage query; doInBackground replaces a null result with an empty list,
	 * and onPostExecute uses its size to choose between the no-information dialog and building the
	 * page.
	 */
	private List<PointOfInterestDAO> constantLandmark;
	/**
	 * The "station_name" extra turned into text and passed through
	 * Tools.handleDuplicatedStationIDHkKlnTy; it is forwarded to the detail page and to every map
	 * item overlay.
	 */
	private String stationID;
	private StationDAO curStation;
	private boolean nowSortByExit = false;		//true sort by exit, false, sort by alphabet
	private boolean isFilterShown = false;
	private Boolean selectAll = true;
	/**
	 * Seven flags plus a select-all flag; saveFilter and loadFilter copy them element by element
	 * to and from the Saved pair, so each array must keep the same length as its partner.
	 */
	private Boolean[] filter = {true, true, true, true, true, true, true};
	private Boolean selectAllSaved = true;
	private Boolean[] filterSaved = {true, true, true, true, true, true, true};
	/**
	 * A single Toast kept for reuse, so a new sort message replaces the text of the one on screen
	 * instead of queuing behind it.
	 */
	private Toast toast;
	private ProgressDialog loadingDialog;
    CustomWebView cwv_Banner;
    
    private ImageView iv_map;
    private TextView tv_Sort;
    /**
     * Floating section-letter view. onCreate inflates it, the adapter constructor adds it straight
     * to the window, the scroll listener shows it, RemoveWindow hides it and onDestroy removes it
     * from the window.
     */
    private TextView mDialogText;
    /**
     * Maps a row position to the heading text that starts at that row; it is rebuilt by every
     * performSort, and getView draws a header only at positions that are keys here.
     */
    private SparseArray<String> index;
    
    private ImageButton ib_MyLocat;
    private View landmarkFrame;
    
    ViewGroup poiSearch_keywordLayout;
    
    private WindowManager mWindowManager;
	/**
	 * True while the letter overlay is visible; removeWindow uses it so that the overlay is hidden
	 * only once each time it is shown.
	 */
	private boolean mShowing;
	private Handler mHandler = new Handler();
	private RemoveWindow mRemoveWindow = new RemoveWindow();
	private View popUp;
	// The Maps v1 view of the landmark map, its controller and the my-location overlay.
	private MapView mapView;
	private MapController mapController;
	private AppMapLocationOverlay appMapLocationOverlay;
	/**
	 * One entry per exit group of each landmark in exit mode. After sorting, its order is the
	 * order of the exit-mode rows, and the scroll listener reads it by the first visible position.
	 */
	private ArrayList<SortExitHelper> exitHelperList = new ArrayList<SortExitHelper>();
    
	/**
	 * Drawables for the landmark pins and for the station pin in setUpMap.
	 */
	int mapPOIPinID = R.drawable.mtr_mappin_general;
	int mapMTRPinID = R.drawable.mappin_to;
	
	/**
	 * Request code for the search page; onActivityResult acts only on results carrying this code.
	 */
	final int ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY = 1001;

    private boolean isResumeFromPermissionDialog = false;
    
	/**
	 * Bounding box of the landmark pins in microdegrees. It starts at the opposite extremes so
	 * that the first pin sets both ends, and setUpMap only widens it.
	 */
	private int minLat = Integer.MAX_VALUE;
	private int maxLat = Integer.MIN_VALUE;
	private int minLon = Integer.MAX_VALUE;
	private int maxLon = Integer.MIN_VALUE;
	
	@Override
	protected void onStart() {
		// Tracker setup and release are paired on onStart and onStop, so the tracker is held only
		// while the activity is visible.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
		
	}
	
	@Override
	public void onPause() {
		// Closes the point-of-interest database connection when the activity leaves the
		// foreground; onResume opens it again.
		PointOfInterestManager.getInstance().closeWelleNorDBConnection();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
	
	@Override
	public void onResume() {
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
		super.onResume();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The connection is opened before anything else in onCreate, so it is already open when
		// ReadDBTask is started further down.
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.exit_landmark_page);
	    
	    // The map is built in code and starts hidden inside rl_filter; the iv_map button later
	    // swaps it with landmarkFrame.
	    mapView = new MapView(this, "");
	    mapController = mapView.getController();
	    appMapLocationOverlay = new AppMapLocationOverlay(this, mapView);
	    mapView.setBuiltInZoomControls(true);
    	mapView.setClickable(true);
    	mapView.setVisibility(View.GONE);
	    RelativeLayout rl_filter = (RelativeLayout)findViewById(R.id.rl_filter);
	    rl_filter.addView(mapView);
	    
	    TextView tv_station_list = (TextView) this.findViewById(R.id.tv_station_list);
		tv_station_list.setText(R.string.txt_search_by_landmark);
		
		poiSearch_keywordLayout = (ViewGroup)findViewById(R.id.poiSearch_keywordLayout);
		
		// Opens the search page limited to this station's signage points; a chosen result comes
		// back in onActivityResult under ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY. curStation is
		// read at tap time, after onCreate has set it.
		poiSearch_keywordLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent goSearch = new Intent(MTRExitLandmark.this,MTRSearchPOIPage.class);
                goSearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_SIGNAGE_TYPE_ID, PointOfInterestManager.POIType.POITypeSignage);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_RAIL_TYPE, PointOfInterestManager.RailType.RailTypeHR);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_CONSTRAINT_STAIION_ID, new int[]{curStation.getStationID()});
                goSearch.putExtra(MTRSearchPOIPage.INTENT_FUNCTION_CAT, MTRSearchPOIPage.FunctionCat.ExitInfo);
                goSearch.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Exit_Info_Station);
                startActivityForResult(goSearch, ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY);
            }
        });
	    
	    cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        float density = this.getResources().getDisplayMetrics().density;
        // Width in density-independent pixels is pixels divided by density; for example 1440 px at
        // density 4.0 gives exactly 360 dp, which passes the test below, while 1080 px fails the
        // pixel test whatever the density.
        float dpWidth = width / density;
        
        //if >= 360dp and >= 1440 pixel and not a tablet
        if(dpWidth >= 360 && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(MTRExitLandmark.this)){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if(lp != null){
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp);
            }
            
            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            lp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if(lp != null){
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(lp);
            }
            
            rl_Banner.setBackgroundResource(Tools.getIsEng()?R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_exit_info_long_size));
        }else{
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_exit_info));
        }
		// The first saved entry that names either sort type decides the mode; if neither appears,
		// nowSortByExit keeps its default of false, which means alphabetical.
		List<String> sortMethod = Tools.getSortMethod(mContext);
    	for(int j = 0 ; j< sortMethod.size() ; j++){
    		if(sortMethod.get(j).equals(Tools.sortType.kAlphabetic.name())){
    	    	nowSortByExit = false;
    	    	break;
    	    }
    	    if(sortMethod.get(j).equals(Tools.sortType.kExit.name())){
    	    	nowSortByExit = true;
    	    	break;
    	    }
    	}
		ImageView iv_Home = (ImageView) findViewById(R.id.iv_Home);
    	iv_Home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent goHome = new Intent();
				goHome.setClass(MTRExitLandmark.this, MTRMobileMenu.class);
    	        goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	        startActivity(goHome);
			}});
    	
    	ib_MyLocat = (ImageButton) findViewById(R.id.ib_MyLocat);
		ib_MyLocat.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                FlurryHelper.logGPS("Exit > Station");
                // The location button first asks for fine-location permission and turns on the
                // location overlay only if it is granted; enalbeMyLocation checks the permission
                // once more before enabling.
                checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                    @Override
                    public void onCheckPermissionResult(boolean isGranted) {
                        if (isGranted) {
                            enalbeMyLocation(true);
                        }
                    }
                });
			}});
    	
		// The dialog is dismissed at the end of ReadDBTask once loading ends.
		loadingDialog = ProgressDialog.show(this, "", this.getResources().getText(R.string.Loading), true);
		
	    // Inflated with no parent because the adapter adds this view directly to the window
	    // manager rather than to this layout; it stays invisible until a scroll shows it.
	    mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
    	mDialogText.setVisibility(View.INVISIBLE);

	    landmarkFrame = this.findViewById(R.id.landmarkFrame);
	    
	    // Bundle.getLong returns 0 when the key is absent, and the empty-string concatenation
	    // turns the number into text.
	    stationID = getIntent().getExtras().getLong("station_name")+"";
	    stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
	    
	    // Ensure the Station detail info is pre-loaded
	    if(StationDetailinfo.Route[0] == null){
            StationDetailinfo.setup(getApplicationContext(), Tools.getMTRDB(getApplicationContext()).allStationsByStationID());
        }
	    // curStation must be set before ReadDBTask starts, because the task, the title, the search
	    // button and setUpMap all read it.
	    curStation = StationDetailinfo.getStationData(stationID);

	    TextView tv_Title = (TextView) findViewById(R.id.exit_station_banner);
	    if(Tools.getIsEng()){
	    	tv_Title.setText(curStation.getStationEngName());
	    }
	    else{
	    	tv_Title.setText(curStation.getStationCnName());
	    }
	    
		// From Honeycomb on, a plain execute runs AsyncTasks one at a time on a shared serial
		// executor; executeOnExecutor with the thread pool lets this load run without waiting
		// behind other tasks.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			new ReadDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
		} else {
			new ReadDBTask().execute(new String[]{});
		}
		
		tv_Sort = (TextView) findViewById(R.id.tv_Sort);
		// Each tap flips the mode, saves it as the stored sort method, shows a toast and re-sorts.
		// The sort button's spoken description depends on the mode, so it is set again afterwards.
		tv_Sort.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(nowSortByExit){
					FlurryHelper.logSortExitStation("Alphabetically");
					nowSortByExit = false;
					Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);
					showToast(MTRExitLandmark.this, R.string.sort_alphabetical);
					performSort();
				}
				else{
					FlurryHelper.logSortExitStation("Exit");
					nowSortByExit = true;
					Tools.setSortMethod(mContext, Tools.sortType.kExit);
					showToast(MTRExitLandmark.this, R.string.sort_by_exit);
					performSort();
				}
				setUpContentDescription();
			}});
		
		setUpContentDescription();
	}
	
	/**
	 * Looks up the station's "latitude,longitude" text by matching its Chinese name in the
	 * parallel MTRConstant arrays, then turns each part into microdegrees; for example 22.5
	 * becomes 22500000.
	 */
	private void setUpMap(){
		String pos = "";
		
		// find the position of the station
		for(int i = 0; i < MTRConstant.googleMapStationNamec.length; i++){
			if(MTRConstant.googleMapStationNamec[i].equals(curStation.getStationCnName())){
				pos = MTRConstant.googleMapStationLagLong[i];
				break;
			}
		}
		mapView.getOverlays().clear();
        Log.i("Station Position", "Position = "+pos);
        GeoPoint station;
        try{
            station = new GeoPoint((int)(Double.parseDouble(pos.split(",")[0])*1E6), (int)(Double.parseDouble(pos.split(",")[1])*1E6));
            mapController.animateTo(station);
        } catch(Exception e){
        	station = new GeoPoint(0,0);
        	Log.e(TAG, TAG, e);
        }
		// Each landmark gets its own MTRMapItemOverlay, and all of them share the single popUp
		// view, which starts hidden.
		if(landmarkData.size()!=0){
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
			if(popUp == null){
				popUp = inflater.inflate(R.layout.exit_map_info_overlay, mapView, false);
			}else{
				popUp.setVisibility(View.GONE);
			}  			
			
			popUp.setVisibility(View.GONE);
			
			Drawable icon = this.getResources().getDrawable(mapPOIPinID);
			int markerWidth = icon.getIntrinsicWidth();
			int markerHeight = icon.getIntrinsicHeight();
			icon.setBounds(0, markerHeight, markerWidth, 0);
			// create marker overlay
			for(int ii = 0; ii < landmarkData.size(); ii++){
				// MAP_X is used as latitude and MAP_Y as longitude, each scaled by 1E6 into the
				// integer microdegrees that GeoPoint takes.
				GeoPoint point = new GeoPoint((int)(Double.parseDouble(landmarkData.get(ii).getMTR_THREAD_MAP_X()) * 1E6),
											  (int)(Double.parseDouble(landmarkData.get(ii).getMTR_THREAD_MAP_Y()) * 1E6));
				MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(true, this, stationID, landmarkData.get(ii).getMTR_THREAD_ID(), popUp, mapView, icon, point, "", Tools.getIsEng()?landmarkData.get(ii).getMTR_THREAD_SUBJECT_EN():landmarkData.get(ii).getMTR_THREAD_SUBJECT(), 0);
				mapView.getOverlays().add(itemizedoverlay);
				
				// recalculate map extent
				int lat = point.getLatitudeE6();
				int lon = point.getLongitudeE6();
				// The box only grows across calls, so its centre is the midpoint of every pin
				// placed so far; for example latitudes 22300000 and 22310000 centre at 22305000.
				// The sum of two microdegree values stays well within int range.
				maxLat = Math.max(lat, maxLat);
			    minLat = Math.min(lat, minLat);
			    maxLon = Math.max(lon, maxLon);
			    minLon = Math.min(lon, minLon);
			}
			
			// set map extent
			mapController.setZoom(500); 	    
			mapController.animateTo(new GeoPoint(
			        (maxLat + minLat)/2, 
			        (maxLon + minLon)/2));
		}else{
			if(mapView != null){
				mapView.getOverlays().clear();
			}
		}
		
		// add for station location
		// set own icon
		Drawable icon = this.getResources().getDrawable(mapMTRPinID);
		int markerWidth = icon.getIntrinsicWidth();
		int markerHeight = icon.getIntrinsicHeight();
		icon.setBounds(0, markerHeight, markerWidth, 0);

		// inflate pop up layout
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
		if(popUp == null){
			popUp = inflater.inflate(R.layout.exit_map_info_overlay, mapView, false);
		}else{
			popUp.setVisibility(View.GONE);
		}  			
		popUp.setVisibility(View.GONE);
		
		MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(false, this, stationID, "-1", popUp, mapView, icon, station, curStation.getStationName(), curStation.getStationName(), 0);
		mapView.getOverlays().add(itemizedoverlay);
		// The station overlay's last item is tapped in code; the map is then centred on the
		// station, which replaces the move to the landmark midpoint made above.
		itemizedoverlay.onTap(itemizedoverlay.size()-1);
		mapController = mapView.getController();			
		mapController.setCenter(station);
		mapController.animateTo(station);
		// The location overlay is added last, so it sits after all the pins in the overlay list.
		mapView.getOverlays().add(appMapLocationOverlay);
        LogUtil.Debug(TAG , "landmarkData.size() = "+ landmarkData.size());
	}
	
	/**
	 * Rebuilds the adapter rows and the index headings for the current mode; an empty landmarkData
	 * gives an empty list and the no-information alert instead.
	 */
	private void performSort(){
		if(landmarkData.size() > 0){
			if(nowSortByExit){
                exitHelperList.clear();
                
                for(int i = 0; i < landmarkData.size(); i++){
                    SortExitHelper curMap;
                    String curExit = landmarkData.get(i).getMTR_STATION_ALL_EXIT();
                    if(curExit != null) {
                		// Splits on runs of any characters other than letters and digits, so "A1,
                		// B2" gives A1 and B2, and a leading separator gives an empty first token.
                		// A string made only of separators splits into an empty array and adds no
                		// entry.
                		String[] exitSub = curExit.split("[^a-zA-Z0-9]+");
                		if(exitSub == null || exitSub.length <= 0){
                		    continue;
                		}
                		// The first token always adds an entry. A later token adds one when it or
                		// the token before it is empty, or when its first character differs from
                		// that of the token before it. So "A1, A2, B" adds A1 and B, and the
                		// landmark then appears once under A and once under B.
                		for(int j = 0; j < exitSub.length; j++){
                			if (j==0) {
                				curMap = new SortExitHelper(exitSub[j], i);
                				exitHelperList.add(curMap);
                			}
                			else if(exitSub[j].length()==0||exitSub[j-1].length()==0){
                				curMap = new SortExitHelper(exitSub[j], i);
                				exitHelperList.add(curMap);
                			}
                			else if(exitSub[j].length()>0&&exitSub[j-1].length()>0&&exitSub[j].charAt(0)!=exitSub[j-1].charAt(0)){
                				curMap = new SortExitHelper(exitSub[j], i);
                				exitHelperList.add(curMap);
                			}
                		}
                    }
                }
                // Entries whose exit text is empty are taken out of the sort and appended after
                // the sorted rows.
                List<SortExitHelper> emptyExitList = new ArrayList<SortExitHelper>();
                
                for (int i = 0; i < exitHelperList.size(); i++) {
                	if (TextUtils.isEmpty(exitHelperList.get(i).exit)) {
                		emptyExitList.add(exitHelperList.get(i));
                	}
                }
                exitHelperList.removeAll(emptyExitList);
                
                // Sorter returns the heading map keyed by row position. The rows are rebuilt below
                // from exitHelperList after this call, so its order after the call is the order
                // shown.
                index = Sorter.sortArrayWithStrokeOrder(exitHelperList, new Sorter.SortValue<SortExitHelper>(){
	                    @Override
	                    public String getStringForSort(SortExitHelper exitHelper) {
	                        return exitHelper.getExit();
	                    }}, getApplicationContext());
                
                // Re-arrange the sorted list
                List<PointOfInterestDAO> tempSignage = new ArrayList<PointOfInterestDAO>();
                
                // Row i shows landmarkData at exitHelperList[i].position, which keeps row
                // positions lined up with the keys in index.
                for (int i = 0; i < exitHelperList.size(); i++){
                    tempSignage.add(landmarkData.get(exitHelperList.get(i).getPosition()));
                }
                // The appended rows get a heading with empty text at the first appended position;
                // for example, with 5 sorted rows the key is 5. These rows are not in
                // exitHelperList, so the adapter list is longer than exitHelperList.
                if (emptyExitList.size()>0) {
                	int lastPos = tempSignage.size()-1;
                	index.put(lastPos +1, "");
                	for (int i=0;i<emptyExitList.size();i++) {
                		tempSignage.add(landmarkData.get(emptyExitList.get(i).getPosition()));
                	}
                }
				
                theLangMarkAdapter.refresh(tempSignage);
            	theLangMarkAdapter.notifyDataSetChanged();
			}
			else
			{
				// Alphabetical mode shows landmarkData itself, sorted on the English or the
				// Chinese subject according to the current language.
				theLangMarkAdapter.refresh(landmarkData);
				index = Sorter.sortArrayWithStrokeOrder(landmarkData, new Sorter.SortValue<PointOfInterestDAO>(){
	                    @Override
	                    public String getStringForSort(PointOfInterestDAO poi) {
	                        return Tools.getIsEng()?poi.getMTR_THREAD_SUBJECT_EN():poi.getMTR_THREAD_SUBJECT();
	                    }}, getApplicationContext());
				theLangMarkAdapter.notifyDataSetChanged();
			}
		}else{
			theLangMarkAdapter.refresh(landmarkData);
	        theLangMarkAdapter.notifyDataSetChanged();
	        
	        new AlertDialog.Builder(MTRExitLandmark.this)
            .setMessage(R.string.Msg_No_Exit_Info)
            .setNegativeButton(R.string.Button_OK, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }}).show();
		}
	}
	
	/**
	 * Pairs one exit token with the position of its landmark in landmarkData; performSort sorts
	 * these pairs and then maps them back to landmark rows.
	 */
	private class SortExitHelper{
		private String exit;
		private int position;
		
		public SortExitHelper(String exit, int position){
			this.exit = exit;
			this.position = position;
		}
		
		public String getExit(){
			return exit;
		}
		public int getPosition(){
			return position;
		}
	}
	/**
	 * Copies values into the existing saved arrays rather than sharing them, so later changes to
	 * filter do not touch the saved state until the next saveFilter.
	 */
	private void saveFilter(){
		System.arraycopy(filter, 0, filterSaved, 0, filter.length);
    	selectAllSaved = selectAll;
	}
	
	private void loadFilter(){
		System.arraycopy(filterSaved, 0, filter, 0, filterSaved.length);
    	selectAll = selectAllSaved;
	}

	private void setUpListViewTitleBar(Boolean sortByExit){
	}
	
    /**
     * Builds a vertical slide measured in multiples of the view's own height, lasting 500 ms.
     * Fill-after keeps the view at the end position; for example 0 to 1 moves it down by its full
     * height and leaves it there.
     */
    public static TranslateAnimation getUpDownSlip(float startY, float endY){
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, startY, Animation.RELATIVE_TO_SELF, endY);
        transAnim.setFillEnabled(true);
        transAnim.setFillAfter(true);
        transAnim.setDuration(500);
        return transAnim;
    }
    
    /**
     * Adapter for the landmark rows, with one cell layout for both sort modes; rows are laid out
     * according to nowSortByExit and index as they stand when getView runs.
     */
    private class landMarkAdapter extends BaseAdapter{
    	List<PointOfInterestDAO> landmark;
    	Context context;
    	
    	public landMarkAdapter(List<PointOfInterestDAO> res, Context context){
    		landmark = res;
    		this.context = context;
    		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    		// The overlay is added to the window in a later main-thread message. Not-focusable and
    		// not-touchable flags let key and touch input go past it to the list beneath.
    		mHandler.post(new Runnable() {
				public void run() {
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
							WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 
							WindowManager.LayoutParams.TYPE_APPLICATION,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
							WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
							PixelFormat.TRANSLUCENT);
					mWindowManager.addView(mDialogText, lp);
				}
			});
    	}
    	/**
    	 * Only swaps the list reference; callers follow it with notifyDataSetChanged so the
    	 * ListView redraws.
    	 */
    	public void refresh(List<PointOfInterestDAO> res){
    		landmark = res;
    	}
    	public List<PointOfInterestDAO> getData() {
            return landmark;
        }
		@Override
		public int getCount() {
			return landmark.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the landmark; lanmarkItemClick reads the landmark
			// through getData instead.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View res = convertView;
			String description;
			final PointOfInterestDAO exit = landmark.get(position);
			
			if(nowSortByExit){
				if(res == null){
					res = getLayoutInflater().inflate(R.layout.list_exit_landmark_cell_title, null);
					res.setOnClickListener(null);
					// A no-op listener makes the header clickable, so a tap on it is used up there
					// instead of opening a landmark.
					res.findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
				}
				res.findViewById(R.id.ll_Detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lanmarkItemClick(position);
                    }
                });
				AutoResizeTextView tv_name = (AutoResizeTextView) res.findViewById(R.id.tv_Name);
				if(Tools.getIsEng()){
					tv_name.setText(exit.getMTR_THREAD_SUBJECT_EN());
				}
				else{
					tv_name.setText(exit.getMTR_THREAD_SUBJECT());
				}
				String curExit = exit.getMTR_STATION_ALL_EXIT();
				if(curExit != null){
					// The spoken description is the name plus the exits. If the first token is one
					// or two characters, each token is read through the talkback_exit format;
					// otherwise the raw tokens are appended. When there are no tokens, the whole
					// exit text is appended.
					String[] exitSub = curExit.split("[^a-zA-Z0-9]+");
					
					createExitRow(exitSub, res);
					
					description = tv_name.getText().toString() + " ";
					if(exitSub.length == 0){
						description = description + " " + curExit;
			        }
			        else if(exitSub[0].length() <= 2 && exitSub[0].length() > 0){
			        	for(int i = 0; i < exitSub.length; i++){
			        		description = description + " " + String.format(getString(R.string.talkback_exit), exitSub[i]);
			        	}
			        }
			        else{
			        	for(int i = 0; i < exitSub.length; i++){
			        		description = description + " " + exitSub[i];
			        	}
			        }
					AccessibilityTool.setContentDescription(tv_name, description, AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
				}
				else{
					AccessibilityTool.setContentDescription(tv_name, tv_name.getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
				}
				// Only the first row of each exit group carries a header, reading exit_title
				// followed by the group's heading; other rows hide it so that recycled cells do
				// not keep an old header.
				if (index.indexOfKey(position) >= 0) {
					TextView tv_CatName = (TextView)res.findViewById(R.id.tv_CatName);
		            tv_CatName.setText(getResources().getText(R.string.exit_title) + " " + index.get(position));
		            ((LinearLayout) res.findViewById(R.id.ll_header)).setVisibility(View.VISIBLE);
		            AccessibilityTool.setContentDescription(tv_CatName, tv_CatName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
				}
				else {
					((LinearLayout) res.findViewById(R.id.ll_header)).setVisibility(View.GONE);
				}
				((AutoResizeTextView) res.findViewById(R.id.tv_Name)).requestLayout();
			}else{
				if(Tools.getIsEng()){
					if(res == null){
						res = getLayoutInflater().inflate(R.layout.list_exit_landmark_cell_title, null);
						res.findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View view) {
	                        }
	                    });
					}
					res.findViewById(R.id.ll_Detail).setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View view) {
	                        lanmarkItemClick(position);
	                    }
	                });
					AutoResizeTextView tv_name = (AutoResizeTextView) res.findViewById(R.id.tv_Name);
					if(Tools.getIsEng()){
						tv_name.setText(exit.getMTR_THREAD_SUBJECT_EN());
					}
					else{
						tv_name.setText(exit.getMTR_THREAD_SUBJECT());
					}
					String curExit = exit.getMTR_STATION_ALL_EXIT();
					if(curExit != null){
						String[] exitSub = curExit.split("[^a-zA-Z0-9]+");
						
						createExitRow(exitSub, res);
						
						description = tv_name.getText().toString() + " ";
						if(exitSub.length == 0){
							description = description + " " + curExit;
				        }
				        else if(exitSub[0].length() <= 2 && exitSub[0].length() > 0){
				        	for(int i = 0; i < exitSub.length; i++){
				        		description = description + " " + String.format(getString(R.string.talkback_exit), exitSub[i]);
				        	}
				        }
				        else{
				        	for(int i = 0; i < exitSub.length; i++){
				        		description = description + " " + exitSub[i];
				        	}
				        }
						AccessibilityTool.setContentDescription(tv_name,
								description,
								AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
					}
					else{
						AccessibilityTool.setContentDescription(tv_name, tv_name.getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
					}
					// The English header shows only the heading's first character; an empty
					// heading, such as the one for the group with no exit, leaves the header text
					// blank.
					if(Tools.getIsEng() && index.indexOfKey(position) >= 0){
    					TextView tv_CatName = (TextView)res.findViewById(R.id.tv_CatName);
    					if(index.get(position).length()>0){
    						tv_CatName.setText(index.get(position).charAt(0)+"");
    					}
    					else{
    						tv_CatName.setText("");
    					}
			            ((LinearLayout) res.findViewById(R.id.ll_header)).setVisibility(View.VISIBLE);
			            AccessibilityTool.setContentDescription(tv_CatName,
			            		tv_CatName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
    				}
    				else{
    					((LinearLayout) res.findViewById(R.id.ll_header)).setVisibility(View.GONE);
    				}
					((AutoResizeTextView) res.findViewById(R.id.tv_Name)).requestLayout();
				}else{
					if(res == null){
						res = getLayoutInflater().inflate(R.layout.list_exit_landmark_cell_title, null);
						res.findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View view) {
	                        }
	                    });
					}
					res.findViewById(R.id.ll_Detail).setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View view) {
	                        lanmarkItemClick(position);
	                    }
	                });
					AutoResizeTextView tv_name = (AutoResizeTextView) res.findViewById(R.id.tv_Name);
					tv_name.setText(exit.getMTR_THREAD_SUBJECT());
					String curExit = exit.getMTR_STATION_ALL_EXIT();
					if(curExit != null){
						String[] exitSub = curExit.split("[^a-zA-Z0-9]+");
						
						createExitRow(exitSub, res);
						
						description = tv_name.getText().toString() + " ";
						if(exitSub.length == 0){
							description = description + " " + curExit;
				        }
				        else if(exitSub[0].length() <= 2 && exitSub[0].length() > 0){
				        	for(int i = 0; i < exitSub.length; i++){
				        		description = description + " " + String.format(getString(R.string.talkback_exit), exitSub[i]);
				        	}
				        }
				        else{
				        	for(int i = 0; i < exitSub.length; i++){
				        		description = description + " " + exitSub[i];
				        	}
				        }
						AccessibilityTool.setContentDescription(tv_name, description, AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
					}
					else{
						AccessibilityTool.setContentDescription(tv_name, tv_name.getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
					}
					// The header is made visible first, and the index check below then shows or
					// hides it for this position.
					LinearLayout ll = (LinearLayout)res.findViewById(R.id.ll_header);
					ll.setVisibility(View.VISIBLE);
					
					TextView tv_CatName = (TextView)res.findViewById(R.id.tv_CatName);
					if(index.indexOfKey(position) >= 0){
		    			ll.setVisibility(View.VISIBLE);
		    			tv_CatName.setText(index.get(position) + "");
		    			AccessibilityTool.setContentDescription(tv_CatName,
					    		tv_CatName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
		    		}else{
		    			ll.setVisibility(View.GONE);
		    		}
					((AutoResizeTextView) res.findViewById(R.id.tv_Name)).requestLayout();
				}
			}
			return res;
		}
		
		/**
		 * Lays out two exits per inflated exit_row: even tokens start a new row in tv_Exit, and
		 * odd tokens fill tv_Exit1 of that row. For example "A, B1, C" gives the rows A|B1 and C.
		 * Tokens that are not one or two characters long are hidden.
		 */
		private void createExitRow(String[] exitSub, View res){
			LinearLayout exitContainer = (LinearLayout)res.findViewById(R.id.exitContainer);
			// Clearing first matters because the cell may be recycled and still hold the previous
			// landmark's exit rows.
			exitContainer.removeAllViews();
			LinearLayout exitRow = null;
			for(int i = 0; i < exitSub.length; i++){
				TextView exitTextView;
				if(i % 2 == 0){
					exitRow = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.exit_row, null );
					exitTextView = (TextView)exitRow.findViewById(R.id.tv_Exit);
					exitTextView.setVisibility(View.VISIBLE);
				}else{
					if(exitRow != null){
						exitTextView = (TextView)exitRow.findViewById(R.id.tv_Exit1);
						exitTextView.setVisibility(View.VISIBLE);
					}else{
						continue;
					}
				}
				
				if(exitTextView != null && exitTextView.getVisibility() == View.VISIBLE){
					if(exitSub[i].length() <= 2 && exitSub[i].length() > 0){
						exitTextView.setText(exitSub[i]);
					}
					else{
						exitTextView.setVisibility(View.GONE);
					}
				}
				if(i % 2 == 0 && exitRow != null){
					exitContainer.addView(exitRow);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT,
                        0.2f );
				exitContainer.setLayoutParams(params);
				// Each exit view is hidden from accessibility services because the name's
				// description already reads out the exits.
				AccessibilityTool.disableAccessibility(exitTextView, true);
			}
		}
    }

	public class ReadDBTask extends AsyncTask<String, Void, String> {
		MTRDBController db;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before the background work starts.
			db = Tools.getMTRDB(getApplicationContext());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// With no landmarks, the loading dialog is dismissed and an alert is shown; both OK
			// and cancelling it close this page with the slide-out animation.
			if(constantLandmark.size()<1){
				loadingDialog.dismiss();
				new AlertDialog.Builder(MTRExitLandmark.this)
                .setMessage(R.string.Msg_No_Exit_Info)
                .setNegativeButton(R.string.Button_OK, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MTRExitLandmark.this.finish();
                        MTRExitLandmark.this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						MTRExitLandmark.this.finish();
						MTRExitLandmark.this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
					}
				})
            .show();
			}
			else{
				setUpListViewTitleBar(nowSortByExit);
				lv_landmark = (ListView)findViewById(R.id.lv_landmark);
		        lv_landmark.setFastScrollEnabled(true);

		        // performSort runs before setAdapter so that the row order and the index headings
		        // are ready before the first getView call.
		        theLangMarkAdapter = new landMarkAdapter(landmarkData, MTRExitLandmark.this);
		        performSort();
		        lv_landmark.setAdapter(theLangMarkAdapter);
		        lv_landmark.setOnScrollListener(new scrollListener());

		    	lv_landmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		            	lanmarkItemClick(position);
		                
		            }});
		    	
		    	// set up the map	    	
		    	setUpMap();

			    iv_map = (ImageView) findViewById(R.id.iv_map);
			    iv_map.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						
						// While AccessibilityTool.checkIsRunning reports true, the map toggle does
						// nothing and the list stays on screen.
						if(!AccessibilityTool.checkIsRunning(mContext)){
							if(mapView.getVisibility() == View.VISIBLE){
								iv_map.setImageResource(R.drawable.top_bar_btn_mapview);
								mapView.setVisibility(View.GONE);
								landmarkFrame.setVisibility(View.VISIBLE);
								ib_MyLocat.setVisibility(View.GONE);
                                // Hiding the map also turns off location updates. Showing it turns
                                // them back on only when GPS permission is already granted,
                                // without asking again.
                                enalbeMyLocation(false);
							}
							else{
                                FlurryHelper.logViewMap("Exit > Station");
								iv_map.setImageResource(R.drawable.top_bar_btn_listview);
								mapView.setVisibility(View.VISIBLE);
								landmarkFrame.setVisibility(View.GONE);
								ib_MyLocat.setVisibility(View.VISIBLE);
                                if (baseActivity.isGPSGranted(MTRExitLandmark.this)) {
                                    enalbeMyLocation(true);
                                }
							}
						}
					}});
				loadingDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... keyword) {
			// Loads only when the station id is non-zero. AsyncTask makes the fields set here
			// visible to onPostExecute, which reads them on the main thread.
			if (curStation.getStationID() != 0){
				DatabaseManager dbMgr = DatabaseManager.getInstance();
				constantLandmark = PointOfInterestManager.getInstance().getSignagePOI(dbMgr, PointOfInterestManager.RailType.RailTypeHR, curStation.getStationId());
				if (constantLandmark==null) {
					constantLandmark = new ArrayList<PointOfInterestDAO>();
				}
				
				// landmarkData is a separate list with the same elements as constantLandmark in
				// the same order.
				landmarkData = new ArrayList<PointOfInterestDAO>();
				for (int i=0; i<constantLandmark.size();i++){					
					landmarkData.add(constantLandmark.get(i));
				}
				
				// Each landmark is repeated once per exit token, so "A, B1, C" adds three copies.
				// This list is only checked for content in the scroll listener while sorting by
				// exit.
				landmarkDataForExit = new ArrayList<PointOfInterestDAO>();
				for (int i=0; i<constantLandmark.size();i++){
					landmarkDataForExit.add(constantLandmark.get(i));
					String allExit = constantLandmark.get(i).getMTR_STATION_ALL_EXIT();
					if(allExit == null){
						continue;
					}
					String[] exit = allExit.split("[^a-zA-Z0-9]+");
					if(exit.length>1){
						for(int k=1;k<exit.length;k++){
							landmarkDataForExit.add(constantLandmark.get(i));
						}
					}
				}
				
				return null;
			}
			else{return null;}
		}
	}
	
	   /**
	    * Runs from RemoveWindow one second after the last letter change. It clears mShowing and
	    * posts RemoveWindow again, and that second run finds mShowing false and does nothing.
	    */
	   private void removeWindow() {
	    	if (mShowing) {
	    		mShowing = false;
	    		mHandler.post(mRemoveWindow);
	    		mDialogText.setVisibility(View.INVISIBLE);
	    	}
	    }
	    private final class RemoveWindow implements Runnable {
			public void run() {
				removeWindow();
			}
		}
	    
	    
		@Override
		public void onDestroy() {
			// The banner is stopped and destroyed, any pending hide is cancelled, and the overlay
			// is removed from the window. mWindowManager is set only by the adapter constructor,
			// so when no adapter was built there is nothing to remove.
			if(cwv_Banner != null){
				cwv_Banner.stopBanner();
				cwv_Banner.destroyBanner();
			}
			mHandler.removeCallbacks(mRemoveWindow);
			if(mWindowManager != null && mDialogText != null){
				mWindowManager.removeView(mDialogText);
			}
			super.onDestroy();
		
		}
		
		private class scrollListener implements AbsListView.OnScrollListener {

		    private String mPrevLetter = "";

		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {}

		    /**
		     * Shows the heading of the first visible row for 1000 ms; each new heading cancels the
		     * pending hide and starts the delay again.
		     */
		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		        // In exit mode the check is against exitHelperList rather than the adapter list,
		        // so the appended no-exit rows beyond it show no overlay.
		        if(nowSortByExit?landmarkDataForExit == null || firstVisibleItem >= exitHelperList.size():landmarkData == null || firstVisibleItem >= landmarkData.size()) {
		            return;
		        }
		        String mCur;
		        if(nowSortByExit){
		        	if(landmarkDataForExit.size()>0)
		        	{
		        		if(exitHelperList.size()>0)
		        		{
			        		// The overlay reads "Exit" plus the first character of the exit token,
			        		// or a space if the token is empty, and appears only when this differs
			        		// from the last text shown.
			        		char exitLetter = (exitHelperList.get(firstVisibleItem).getExit().length()>0?exitHelperList.get(firstVisibleItem).getExit().charAt(0):' ');
			        		mCur = getResources().getText(R.string.exit_title) + " " + exitLetter;
				            if(!mPrevLetter.equals(mCur)){
				                mShowing = true;
				                mDialogText.setVisibility(View.VISIBLE);
				                mDialogText.setText(mCur);
				                mHandler.removeCallbacks(mRemoveWindow);
				                mHandler.postDelayed(mRemoveWindow, 1000);
				                mPrevLetter = mCur;
				            }
		        		}
		            }
		            
		        }else{
		            if(landmarkData.size() > 0) {
		                if(Tools.getIsEng()){
		                    // English mode uses the upper-cased first letter of the first visible
		                    // subject; for example "central plaza" gives "C".
		                    mCur = "" + landmarkData.get(firstVisibleItem).getMTR_THREAD_SUBJECT_EN().toUpperCase();
		                    if(mCur.length()>0){
		                        mCur = mCur.charAt(0) + "";
		                    }
		                
			                mDialogText.setText(mCur);
			                if (mCur.length()>0&&mPrevLetter.equals(mCur)==false) {
				                mShowing = true;
				                mDialogText.setVisibility(View.VISIBLE);
				                mDialogText.setText(mCur);
				                mHandler.removeCallbacks(mRemoveWindow);
				                mHandler.postDelayed(mRemoveWindow, 1000);
				                mPrevLetter = mCur;
			                }
		                }else{
		                    // Chinese mode shows the heading only when the first visible row
		                    // begins a section, and it does not compare with mPrevLetter.
		                    if(theLangMarkAdapter != null && index.indexOfKey(firstVisibleItem) >= 0){
		                        Log.i("test", "test");
		                    	mDialogText.setText(index.get(firstVisibleItem));
		                    	mShowing = true;
				                mDialogText.setVisibility(View.VISIBLE);
				                mHandler.removeCallbacks(mRemoveWindow);
				                mHandler.postDelayed(mRemoveWindow, 1000);
		                    }
		                }
		            }
		        }
		    }

		}

		protected boolean isRouteDisplayed() {
			return false;
		}
		
		/**
		 * Reads the landmark from the adapter's current list, so the position matches the order
		 * shown. A "Source" extra of 1 is passed on as 1, and any other value, including an absent
		 * one that getInt reads as 0, is sent as 2.
		 */
		private void lanmarkItemClick(int position){
			LogUtil.Debug(TAG, "lanmarkItemClick position = " + position + " stationID = " + stationID + " theLangMarkAdapter.getBpsFunctions().get(position).getMTR_THREAD_ID() = " + theLangMarkAdapter.getData().get(position).getMTR_THREAD_ID());
			Intent goLandMarkDetail = new Intent(MTRExitLandmark.this,MTRLandmarkDetailPage.class);
			goLandMarkDetail.putExtra("stationID", stationID);
			goLandMarkDetail.putExtra(SELECTED_LANDMARK, theLangMarkAdapter.getData().get(position).getMTR_THREAD_ID());
			if(getIntent().getExtras().getInt("Source") == 1){
				goLandMarkDetail.putExtra("Source", 1);
			}
			else{
				goLandMarkDetail.putExtra("Source", 2);
			}
			startActivity(goLandMarkDetail);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
		}
		
		private void showToast(Context context, int message){
			showToast(context, context.getString(message));
		}
		
		/**
		 * The first call creates the toast; later calls reuse it with new text and a short
		 * duration.
		 */
		private void showToast(Context context, CharSequence message) {
			if (toast != null) {
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			
			if (toast == null) {
				toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			}
			
			toast.show();
		}
		
		/**
		 * Sets the spoken descriptions of the header, buttons, map and search field; the sort
		 * button's text depends on nowSortByExit, which is why the sort toggle calls this again.
		 */
		private void setUpContentDescription(){
			AccessibilityTool.setContentDescription(this.findViewById(R.id.tv_station_list), getString(R.string.talkback_exit_info_search_by_landmark)
					, AccessibilityTool.DescriptionType.NORMAL, mContext);
			
			AccessibilityTool.setContentDescription(this.findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button)
					, AccessibilityTool.DescriptionType.NORMAL, mContext);
			
			AccessibilityTool.setContentDescription(this.findViewById(R.id.exit_station_banner),
					String.format(getString(R.string.talkback_station_detail_title_include_station)
									, ((TextView)this.findViewById(R.id.exit_station_banner)).getText().toString())
									, AccessibilityTool.DescriptionType.NORMAL, mContext);
			AccessibilityTool.setContentDescription(this.findViewById(R.id.iv_map)
    				, getString(R.string.Button_Google_map)
    				, AccessibilityTool.DescriptionType.NORMAL, mContext);
        	if(nowSortByExit){
        		AccessibilityTool.setContentDescription(tv_Sort, getString(R.string.talkback_station_detail_sort_exit_to_alphabetically)
    					, AccessibilityTool.DescriptionType.NORMAL, mContext);
        	}
        	else{
        		AccessibilityTool.setContentDescription(tv_Sort, getString(R.string.talkback_station_detail_sort_alphabetically_to_line)
    					, AccessibilityTool.DescriptionType.NORMAL, mContext);
        	}
			AccessibilityTool.setContentDescription(mapView, 
					getString(R.string.talkback_google_map), AccessibilityTool.DescriptionType.NORMAL, mContext);
			AccessibilityTool.setContentDescription(poiSearch_keywordLayout, 
					getString(R.string.talkback_exit_info_search_exit_field), AccessibilityTool.DescriptionType.NORMAL, mContext);
			updateDisableView();
			
		}
		private void updateDisableView(){
			// The map toggle button is always hidden from accessibility, which matches the toggle
			// doing nothing while an accessibility service runs.
			AccessibilityTool.disableAccessibility(this.findViewById(R.id.iv_map)
    				, true);
		}
		private void disableAccessibilityByFilterList(boolean rtn){
	    	// Turns accessibility for the whole landmark frame on or off, then hides the map
	    	// button again so that it stays hidden either way.
	    	AccessibilityTool.disableGroupAccessibility(landmarkFrame, rtn);
	    	updateDisableView();
		}

        /**
         * Enabling goes through a permission check and turns on location only if permission is
         * granted; disabling acts at once. Nothing happens if the overlay is null.
         */
        public void enalbeMyLocation(boolean enalbe) {
            if (appMapLocationOverlay != null) {
                if (enalbe) {
                    checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                        @Override
                        public void onCheckPermissionResult(boolean isGranted) {
                            if (isGranted) {
                                appMapLocationOverlay.enableMyLocation();
                            }
                        }
                    });
                } else {
                    appMapLocationOverlay.disableMyLocation();
                }
            }
        }

        @Override
        protected void onGetLocationSuccess() {

        }

        @Override
        protected void onGetLocationFailed() {

        }

        public void emptyClick(View v){}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a search result holding a PointOfInterestDAO opens the detail page. Unlike a list
        // tap, no "Source" extra is sent.
        if(requestCode == ACTIVITY_REQUEST_CODE_WAIT_4_INDEX_DISPLAY) {
            Log.d(TAG, "Result from MTRSearchPOIPage");
            if(resultCode == Activity.RESULT_OK) {
                IndexDisplay indexDisplay = (IndexDisplay) data.getParcelableExtra(MTRSearchPOIPage.INTENT_SELECTED_INDEX_DISPLAY);
                if (indexDisplay instanceof PointOfInterestDAO) {
                    PointOfInterestDAO poi = (PointOfInterestDAO) indexDisplay;
                    Intent goLandMarkDetail = new Intent(MTRExitLandmark.this,MTRLandmarkDetailPage.class);
                    goLandMarkDetail.putExtra("stationID", stationID);
                    goLandMarkDetail.putExtra(SELECTED_LANDMARK, poi.getMTR_THREAD_ID());
                    startActivity(goLandMarkDetail);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
            }
        }
    }

    }
