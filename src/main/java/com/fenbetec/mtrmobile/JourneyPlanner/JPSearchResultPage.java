/*
 * Shows a planned train journey between two stations, either end optionally a landmark, with route
 * rows, fares, barrier-free facilities, a map, bookmarking and history. onCreate takes the ends
 * from the launching extras, or else from JPFromToSelectedManager and the "JPResultTemp"
 * preferences. It then starts one thread that wires views and posts message 1, and another that
 * queries MTRDBController and posts message 2 or 3 to readDBHandler. Message 2 runs on the main
 * thread and builds the map, the route list (setupTheRouteResult and genResultView), the fare
 * tables and the barrier-free adapter. Overlay panels opened from the bottom bar are closed by the
 * back key, and each one changes which views accessibility services can reach.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.GoogleMap.GoogleMapView;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tools.CustomScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import Util.LogUtil;
import Util.StaticTool;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaRealTimeNewsPage;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import androidx.core.content.ContextCompat;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.BoardingSuggestion.BSResultActivity;
import com.fenbetec.mtrmobile.BoardingSuggestion.BSSelectExitActivity;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.MTRUpdateSettingActivity;
import com.fenbetec.mtrmobile.baseActivity;
import java.util.Map;
import com.fenbetec.mtrmobile.MTRExit.ExitTextView;
import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.TAndCPage;
import android.widget.BaseAdapter;
import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import android.graphics.Color;
import android.text.Html;
import java.util.Collections;

/**
 * Shows the result of a journey planner search.
 */
public class JPSearchResultPage extends BaseLocationMapActivity {
	private static final String TAG = "JPSearchResultPage";
	/**
	 * Extra keys for the launching intent. onCreate reads these names as string literals rather
	 * than through the constants, so renaming a key means changing both places or the extra is
	 * silently read as missing.
	 */
	public static final String KEY_FROM_STATIONID = "key_fromStationId";
	public static final String KEY_TO_STATIONID = "key_toStationId";
	public static final String KEY_IS_SET_FROM ="key_is_set_from";
	public static final String KEY_IS_SET_TO ="key_is_set_to";

    /**
     * Shown in onCreate right after the first worker thread starts. Message 2 and onPause each
     * dismiss it inside a try block and then null it, so a later dismissal is skipped.
     */
    ProgressDialog loadingDialog;
    /**
     * Static, so it is shared across instances of this page; the DB worker thread sets it from
     * checkJPUseSPDB. setupFareData reads it to decide whether the special concession rows (child,
     * elderly and the SP_PWD title) replace the single concession row.
     */
    private static boolean usingSPDB = false;

	TextView tv_FromStationName, tv_ToStationName, tv_TitleFare;

    /**
     * Database and HTTP controllers, both taken from application-wide accessors in onCreate before
     * readDBThread starts, which uses them immediately.
     */
    MTRDBController mtrdb;
	MTRHttpController mtrhttp;

	/**
	 * Journey found by mtrdb.JPlanner on the DB thread. A null value makes the thread post message
	 * 3 (error dialog, then finish). The fare button may replace it on the main thread with a
	 * fresh query, and setupTheRouteResult has a separate branch for null.
	 */
	JP searchResultJP = null;

	/**
	 * Start and end coordinates as "x,y" strings from google_map_getFromID. Message 2 splits them
	 * at the first comma when no signage exit is found, so each value must contain a comma.
	 */
	String point1Locat;
	String point2Locat;
    /**
     * Interchange source data for the same pair. setupTheRouteResult splits getProgramming_Data on
     * "+" into one entry per interchange, and each entry on "_" into exactly four fields: target
     * line, walk-through station, platform and destination.
     */
    JPIntchgSourceResult searchResultJPIC;

    /**
     * Set to true by checkShowTCL when the route passes through two or more of its listed station
     * IDs, and sent to JPSystemMapPage as "shouldUseTCL". Nothing in this class sets it back to
     * false.
     */
    private boolean needToUseTCL;

    /**
     * SpMode of the last route row that had one (a GetOn/GetOff value, "sp", "HOKspCEN" or
     * "ESTspTST"). It is passed to the system map as "special", with null replaced by "".
     */
    private String specialRoute;
	/**
	 * Localised prefix from R.string.jp_interchage_to, written in front of Chinese destination
	 * names in interchange rows.
	 */
	private String strToZh;

	// Result Page
	TextView tv_Title;
    TextView tv_TitleBF;

    /**
     * Route list container. Its first two children belong to the layout; setupTheRouteResult
     * removes every child from index 2 on before appending fresh rows, and onResume treats more
     * than two children as "already built".
     */
    LinearLayout ll_JPSearchResult;

    RelativeLayout rl_Fare;
	List<String> tcData;

	RelativeLayout rl_FLTrain, rl_LorveLia, rl_GoogleMap,rl_SystemMap;
	RelativeLayout rl_MapLayout;

    /**
     * Overlay holding the barrier-free category buttons (rl_BF_SA, FVIP, FHIP, FMIP). The LorveLia
     * bottom button and the back key toggle it.
     */
    View ll_LorveLiaList;
	// LorveLia List View
	ListView lv_BF_Stations;
	TextView tv_STT_Text, tv_STT_Mins, tv_STT_Value;
	ImageButton iv_BF_Show_News;
    ImageView iv_BF_SA_news_icon;
	RelativeLayout rl_BF_FHIP, rl_BF_FMIP, rl_BF_FVIP, rl_BF_SA;
	boolean[] needAddTime;
	List<String> messageID = null;
	List<String> messageTime = null;
    /**
     * One map per barrier-free list row, keyed StationNameZh, StationNameEn, UpLine, downLine and
     * StationID. Its index must match stationDisability: message 2 attaches the adapter only when
     * both lists have the same size. It is also passed to the news page as
     * "key_LorveLia_stationIds".
     */
    ArrayList<HashMap<String,String>> stationBFNeedData;
    /**
     * Facility records per barrier-free row, fetched with mtrdb.stationDisability after the
     * station ID goes through Tools.handleDuplicatedStationIDHkKlnTy. setupStationBFData and the
     * no-result branch of setupTheRouteResult replace the list with a new one each time.
     */
    List<Disability[]> stationDisability;
	ImageView iv_Home, iv_Share, iv_AddBookmark;

	CustomScrollView sv_test;
	ImageButton iv_BF_ShowAll, ib_MyLocat;
    ImageView iv_boardingSuggest;
    RelativeLayout rl_boardingSuggest;
    TextView tv_boardingSuggest;

	/**
	 * Overlay pages that share btn_Block. onKeyDown checks their visibility in a fixed order to
	 * decide which one the back key closes.
	 */
	View ic_FLTrain, ic_BFPage, ic_FarePage, ic_GoogleMapPage, list_More;
	/**
	 * Text used for the two ends: message 1 copies the title texts into these, and each share tap
	 * overwrites them with the share wording.
	 */
	String fromFLTStation, toFLTStation;
	/**
	 * Visible behind the fare and map overlays; every close path in onKeyDown sets it back to
	 * GONE.
	 */
	Button btn_Block, btn_TAndC;

	/**
	 * Ad banners. onDestroy stops and destroys both, and the back key stops the ticket banner when
	 * it closes the fare page.
	 */
	CustomWebView cwv_Banner, cwv_ticket_Banner;

    ImageView iv_bottomBar_BF_News_icon;
    GoogleMapView googleMapView;

	/**
	 * First Latest Train
	 */
	private View FirstView;
	LinearLayout ll_FirstClass_Sp, ll_FirstClass_Last, ll_MTR_Sp, ll_MTR_Last;
	private String firstLastTrainRemark;
	public static final String KEY_FROM_LANDMARK_NAME = "key_from_landmark_name";
	public static final String KEY_TO_LANDMARK_NAME = "key_to_landmark_name";
	public static final String KEY_FROM_LANDMARK_NAME_CN = "key_from_landmark_name_cn";
	public static final String KEY_TO_LANDMARK_NAME_CN = "key_to_landmark_name_cn";
	public static final String KEY_FROM_LANDMARK_ID = "key_from_landmark_id";
	public static final String KEY_TO_LANDMARK_ID = "key_to_landmark_id";

	public static final String KEY_ENABLE_BS ="key_enable_boarding_suggestion";
	/**
	 * True when that end of the journey is a landmark. This selects landmark names over station
	 * names for sharing, adds the header or footer landmark rows, and loads the station exits into
	 * the rows as isFromExitMode or isExitMode.
	 */
	private boolean isSetFrom = false, isSetTo = false;

	/**
	 * Mirrors whether storage holds a bookmark for the four IDs. setUpBookMarkBtn sets it once,
	 * and each tap flips it before saving or deleting.
	 */
	private boolean alreadyBookMarked = false;

    /**
     * History database handle. setUpBookMarkBtn creates it, saveHistory closes and reopens it,
     * each bookmark tap replaces it, onResume creates a new one and onPause closes it.
     */
    private HistoryStorage storage;

	private String from_StationId, to_StationId;
	private boolean alreadyStoreed = false;


	/**
	 * Landmark fields start as "" but take whatever the extras or the manager return, so they can
	 * be null when a key is missing from the bundle.
	 */
	private String fromLandMarkName = "";
    private String toLandMarkName = "";

    private String fromLandMarkName_cn = "";
    private String toLandMarkName_cn = "";
	private String fromLandMarkID = "", toLandMarkID = "";

	/**
	 * Defaults to true unless the launching extras carry "key_enable_boarding_suggestion".
	 * Combined with enableExitStrategy it decides whether the boarding-suggestion button or the
	 * map button is shown.
	 */
	boolean enableBoardingSuggest = true;
    /**
     * Read once in onCreate from AppUpdateManager.shouldEnableExitStrategy. setupTheRouteResult
     * asks the manager again for the landmark path icons instead of using this field.
     */
    private boolean enableExitStrategy = false;
	/**
	 * report problem
	 */
	private View v_ReportProblem;

	/**
	 * AEL
	 */
	View v_Fare_Normal, v_Fare_AEL;
	/**
	 * ll_Fare_List receives v_Fare_Normal and v_Fare_AEL in an order set by isAELFirst.
	 * ll_Fare_FirstClass is the first-class block inside the normal view.
	 */
	LinearLayout ll_Fare_List, ll_Fare_FirstClass;
    /**
     * Fare cell tables: row 0 holds the column headers, column 0 the row titles, and columns 1 and
     * 2 the two fare columns. They are created on first use with sizes 6x3, 7x3 and 3x3 and reused
     * after that.
     */
    TextView[][] tv_Fare_FirstClass;
    TextView[][] tv_Fare_Normal;
    TextView[][] tv_Fare_AEL;
    /**
     * Set by setupTheRouteResult when the first leg's line is "AEL". setupFareData then puts the
     * AEL table above the normal one.
     */
    boolean isAELFirst = false;

	//Station, LandMark
	private boolean fromAELStation, toAELStation;
	public static final String KEY_FROM_AEL_STATION = "key_from_AELStation";
	public static final String KEY_TO_AEL_STATION = "key_to_AELStation";
    /**
     * Segment keys such as "line_12_34" built by addRouteToMap, plus a copy of the interchange
     * station list. Both are passed to JPSystemMapPage.
     */
    private ArrayList<String> routeMap;
    private ArrayList<String> icRoutes;
	private boolean mNeedZoomTo = false;
	
	/**
	 * How the page was started; it becomes Undefined when the extra is absent.
	 */
	MTRConstant.StartBy startBy;


    /**
     * Every Hashtable passed to genResultView in build order. setupTheRouteResult resets it before
     * building, and the boarding-suggestion tap hands it over wrapped in a HashtableContainer.
     */
    List<Hashtable<String, String>> routeData; //for boarding suggestion

	/**
	 * Created with the no-argument constructor during construction on the main thread, so all
	 * three messages are handled there. Message 1 fills the title bar, message 2 builds the page
	 * from the query results, and message 3 reports that the planner returned nothing.
	 */
	private Handler readDBHandler = new Handler() {
		public void handleMessage(android.os.Message msg) 
		{
			switch ( msg.what ) 
			{
				case 1: // Title
				{					
					String stationNameText = "";

					// The title shows the Chinese name above the English one. Both lookups need
					// StationDetailinfo.setup, which onCreate calls before any thread starts.
					stationNameText = StationDetailinfo.getStationName_ZH(from_StationId) + "\n" + StationDetailinfo.getStationName_EN(from_StationId);
					tv_FromStationName.setText(stationNameText);

					stationNameText = StationDetailinfo.getStationName_ZH(to_StationId) + "\n" + StationDetailinfo.getStationName_EN(to_StationId);
					tv_ToStationName.setText(stationNameText);

					tv_TitleFare.setText(R.string.Button_Fare);
					
					// Keeps the title texts for later use; a share tap overwrites these fields
					// with the share wording.
					fromFLTStation	= (String) tv_FromStationName.getText();
					toFLTStation    = (String) tv_ToStationName.getText();

						//TalkBack
						String fromText = ""; 
						// For TalkBack only the name in the current app language is read, wrapped
						// in the localised "from" or "to" template.
						if (Tools.getIsEng()) fromText = StationDetailinfo.getStationName_EN(from_StationId);
						else fromText = StationDetailinfo.getStationName_ZH(from_StationId);
						
						fromText = String.format(getString(R.string.talkback_jp_result_From), fromText);
						String toText ="";
						if (Tools.getIsEng()) toText = StationDetailinfo.getStationName_EN(to_StationId);
						else toText = StationDetailinfo.getStationName_ZH(to_StationId);
						toText = String.format(getString(R.string.talkback_jp_result_To),toText);
						AccessibilityTool.setContentDescription(tv_FromStationName,fromText, AccessibilityTool.DescriptionType.NORMAL,mContext, AccessibilityTool.SpecialFormatCase.OR);
						AccessibilityTool.setContentDescription(tv_ToStationName,toText, AccessibilityTool.DescriptionType.NORMAL,mContext, AccessibilityTool.SpecialFormatCase.OR);	
						//TalkBack END
						setUpContentDescription();
				}
				break;

				case 2: 
				{
				    // The map is built only when both coordinate strings were fetched. The route
				    // list, fares and barrier-free data below are built either way.
				    if(point1Locat != null &&  point2Locat != null)
				    {
				        
				        Drawable appMapFromMarker = getResources().getDrawable(R.drawable.mappin_from);
				        
				        Drawable appMapToMarker = getResources().getDrawable(R.drawable.mappin_to);
				        DatabaseManager db = DatabaseManager.getInstance();
				        // Looks up signage exits near each landmark for the given station. When
				        // the landmark ID is empty or nothing matches, the next block supplies a
				        // single exit made from the station coordinates.
				        ArrayList<JPExit> fromExit = PointOfInterestManager.findSignageExitByPOIID(db,fromLandMarkID, PointOfInterestManager.RailType.RailTypeHR, from_StationId);
				        ArrayList<JPExit> toExit = PointOfInterestManager.findSignageExitByPOIID(db,toLandMarkID, PointOfInterestManager.RailType.RailTypeHR, to_StationId);
						// No signage exit found: fall back to the plain "x,y" location
						if(fromExit == null || fromExit.size() == 0){
							fromExit = new ArrayList<JPExit>();
							JPExit jpE = new JPExit();
							// Example: "12.5,34.0" gives mapX "12.5" and mapY "34.0"; the text
							// before the first comma goes to mapX and the rest to mapY.
							jpE.mapX = point1Locat.substring(0,point1Locat.indexOf(","));
							jpE.mapY = point1Locat.substring(point1Locat.indexOf(",")+1);
							fromExit.add(jpE);
						}
						if(toExit == null || toExit.size()==0){
							toExit = new ArrayList<JPExit>();
							JPExit jpE = new JPExit();
							jpE.mapX = point2Locat.substring(0,point2Locat.indexOf(","));
							jpE.mapY = point2Locat.substring(point2Locat.indexOf(",")+1);
							toExit.add(jpE);
						}
						String fromStationName, toStationName;
						if(Tools.getIsEng()){
							fromStationName = StationDetailinfo.getStationName_EN(from_StationId);
						}else{
							fromStationName = StationDetailinfo.getStationName_ZH(from_StationId);
						}
						if(Tools.getIsEng()) {
				        	toStationName = StationDetailinfo.getStationName_EN(to_StationId);
				        }else{
				        	toStationName = StationDetailinfo.getStationName_ZH(to_StationId);
				        }
						// The map view receives both exit lists, the marker names in the current
						// language, both pin drawables and both landmark IDs.
						googleMapView = new GoogleMapView(
				        		JPSearchResultPage.this,fromExit, toExit,
				        		fromStationName, toStationName, appMapFromMarker,
				        		appMapToMarker,fromLandMarkID,toLandMarkID);
						googleMapView.setGoogleMapLocationChangeListener(googleMapLocationChangeListener);
				        // Fills the inherited mapView, location overlay and controller fields with
				        // the new view's objects before the view is added to rl_MapLayout.
				        mapView = googleMapView.GetGoogleMapView();
				        appMapLocationOverlay = googleMapView.getLocationOverlay();
				        mapController = googleMapView.GetGoogleMapView().getController();
				        rl_MapLayout.addView(googleMapView.GetGoogleMapView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
				        
		                AccessibilityTool.setContentDescription(googleMapView.GetGoogleMapView(), getString(R.string.talkback_google_map), AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
				        
				        // Set the my location button
				        ib_MyLocat.setOnClickListener(new View.OnClickListener() {
				            
				            public void onClick(View v) {
                                FlurryHelper.logGPS("JP Result > Function Bar");
                                // requestLocation(true) asks for fine-location permission first
                                // and only requests a zoomed location when it is granted.
                                requestLocation(true);
				            }
				        });
				    }

					// setupTheRouteResult must run before setupFareData: it sets isAELFirst, which
					// decides the fare table order, and it refills stationDisability and
					// stationBFNeedData, which the adapter below reads.
					setupTheRouteResult(); 

					setupFirstLatTrain(); 

					setupFareData(); 

					// Both lists are indexed by station; the adapter is attached only when their
					// sizes match. Mode 0 selects the facility category used by the "SA" button.
					if ( stationDisability != null && stationBFNeedData != null )
					{
						if ( stationDisability.size() == stationBFNeedData.size() )
							lv_BF_Stations.setAdapter(new LorveLiaAdapter(stationDisability, stationBFNeedData, 0));
					}

					// The dialog may already be gone if the activity is closing, so dismissal is
					// wrapped in a try block and the field is cleared so onPause does not dismiss
					// it again.
					if ( loadingDialog != null )
					{
						try
						{
						loadingDialog.dismiss();
						}
						catch ( Exception e ) { Log.e(TAG, TAG, e); }

						loadingDialog = null;
					}
				}
				break;

				// MTRDB Exception.
				case 3: 
				{
					//Display a Err Dialog. if no data in MTRDB.
					Tools.showDialog(
							JPSearchResultPage.this, getResources().getString( R.string.err_data_no_station ), getResources().getString(R.string.Button_OK), null,
							new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog, int which) 
								{
									// Closes the page once the user acknowledges that the station
									// data is missing.
									finish();
								}
							}, null
					);
				}
				break;
			}
			// Passes the message on to the base Handler after the switch.
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() 
	{
		// Banner web views are stopped and destroyed explicitly, and the view tree's drawables are
		// released through Tools.unbindDrawables.
		super.onDestroy();
		
		if (cwv_Banner != null){
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
		if (cwv_ticket_Banner != null){
			cwv_ticket_Banner.stopBanner();
			cwv_ticket_Banner.destroyBanner();
		}

		// Release info in ImageView.
		Tools.unbindDrawables(getWindow().getDecorView());
	}
	
	/**
	 * The tracker is set up on every start and released on every stop, so each visible period gets
	 * its own tracker session.
	 */
	@Override
	protected void onStart() {
		// UserTracker
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// UserTracker
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	/**
	 * Order matters here: the layout and StationDetailinfo are set up before any thread starts,
	 * the journey ends are resolved next, and only then do the UI-wiring thread, the loading
	 * dialog and the DB thread start.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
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

		// Every findViewById below, including those run on the worker thread, depends on this
		// layout being set.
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

		// dpWidth is the width in density-independent pixels. Example: 1440 px at density 4.0
		// gives 360 dp and qualifies; 1080 px at density 3.0 also gives 360 dp but fails the 1440
		// px test and keeps the normal banner.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = getResources().getDisplayMetrics().density;
		float dpWidth = displayMetrics.widthPixels / density;
		// wide, high-resolution phones get the longer banner
		if (dpWidth >= 360f && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this))
		{
			// Both the banner and its container take the longer width. The container gets a
			// language-specific background, and the banner is set up with the longer ad zone.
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
			cwv_Banner.setupAsAdBanner(mContext,
					getResources().getInteger(R.integer.ads_zone_journey_planner_long_size));
		} else {
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_journey_planner));
		}
		
		Context context_app=this.getApplicationContext();
		// Loads every station into StationDetailinfo. All name, line and colour lookups later in
		// this class, including those on the worker threads, rely on this having run first.
		StationDetailinfo.setup(
				context_app,
				Tools.getMTRDB(context_app)
						.allStationsByStationID()
				);
		
		tv_boardingSuggest = (TextView) findViewById(R.id.tv_boardingSuggest);
		iv_boardingSuggest = (ImageView) findViewById(R.id.iv_boardingSuggest);
		// Any exception while reading the extras, such as a null bundle, jumps to the fallback in
		// the catch block; fields assigned before the failure keep those values unless the
		// fallback overwrites them.
		try {
			// read the journey from the launching intent's extras
			Bundle bundle = getIntent().getExtras();
			startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);

			// A missing start reason becomes Undefined so later code never sees null.
			if (startBy == null) {
				startBy = MTRConstant.StartBy.Undefined;
			}
			// Optional extra: when absent, enableBoardingSuggest keeps its default of true.
			if (bundle.containsKey("key_enable_boarding_suggestion")) {
				enableBoardingSuggest = bundle.getBoolean("key_enable_boarding_suggestion");
			}
			from_StationId = bundle.getString("key_fromStationId");
			to_StationId = bundle.getString("key_toStationId");
			fromAELStation = bundle.getBoolean("key_from_AELStation");
			toAELStation = bundle.getBoolean("key_to_AELStation");

			// isSetFrom and isSetTo default to false when missing, which makes that end behave as
			// a plain station.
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
			// The manager holds the last selection. Both IDs must be non-empty for its values to
			// count as current; otherwise the previously saved copy is loaded into it.
			JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
			if (!TextUtils.isEmpty(jpFTSMgr.getFromStationID())
					&& !TextUtils.isEmpty(jpFTSMgr.getToStationID())) {

				// commit() writes synchronously, so the copy is on disk
				// before the page goes on.
				SharedPreferences settings = getSharedPreferences("JPResultTemp", Context.MODE_PRIVATE);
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
				// Missing preference values fall back to "" or false. The restored values are
				// written back into the manager, so both branches leave the manager as the single
				// source for the assignments below.
				SharedPreferences sp = getSharedPreferences("JPResultTemp", Context.MODE_PRIVATE);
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
			// Both branches end here: every journey field is copied from the manager, so the page
			// always uses whatever the manager holds after the save or restore.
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

		// Read once here; it is combined with enableBoardingSuggest in setupBottonBar and in the
		// system-map tap.
		enableExitStrategy = AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy();
		
		// Logs each resolved journey field, including the landmark IDs and names, under the tag
		// "error".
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

		// Runs on its own thread. It wires the share, home, show-all and news buttons, looks up
		// the overlay views and calls setupBottonBar and setupBFBar. It posts message 1 last, so
		// the title setup on the main thread runs after these lookups.
		Thread t = new Thread() {
			@Override
			public void run() {
				// Sharing needs a network connection; without one a no-network dialog is shown
				// instead, but only while the activity is not finishing.
				iv_Share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Tools.isNetworkAvailable(getApplicationContext())) {
							Intent goShare = new Intent(JPSearchResultPage.this, SharingActivity.class);
							goShare.putExtra("canShareFB", true);
							goShare.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_Result);

							// Interchange names come from getChgstationid2 split on "+". Example:
							// "5+9" becomes "Name5, Name9" in the current language; no plan or no
							// interchange list gives "-".
							String icText = "";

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

							// A landmark end uses the landmark name in the current language. A
							// station end uses the station name followed by the share "station"
							// label, with a space added only for English.
							String fromStation;

							if (isSetFrom) {
								if (Tools.getIsEng()) {
									fromStation = fromLandMarkName;
								} else {
									fromStation = fromLandMarkName_cn;
								}
							} else {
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

							// Replaces the title-based texts with the share wording.
							fromFLTStation = fromStation;
							toFLTStation = toStation;

							// Fills the sub-message template's placeholders; the duration becomes
							// "-" when there is no plan.
							String em_jp_use_sub_msg =
									getString(R.string.EM_Share_JP_SubMSG).replace("{from.station}", fromStation)
											.replace("{to.station}", toStation)
											.replace("{duration}", searchResultJP != null ? searchResultJP.getChg_time() : "-")
											.replace("{interchange.stations}", icText);

							// The full message wraps the sub-message and the download link.
							String em_jp_use_msg =
									getString(R.string.EM_Share_JP_Message)
											.replace("{SubMSG}", em_jp_use_sub_msg)
											.replace("{download.landing}", Tools.getDownLoadLink());

							// The receiving activity gets both the social-share fields ("fb_*")
							// and the mail fields ("em_*"). The exit-related ones are false or
							// empty because this is a journey share.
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
						// CLEAR_TOP removes the activities above the menu in the task when it
						// returns there.
						goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(goHome);
					}
				});

				sv_test = (CustomScrollView) findViewById(R.id.sv_test);
				ll_JPSearchResult = (LinearLayout) findViewById(R.id.ll_JPSearchResult);
				// Setting a null listener still marks the top bar clickable, so taps on it are
				// consumed and do not reach views behind it.
				findViewById(R.id.ll_JPSearchResultTop).setOnClickListener(null);

				// Both helpers look up and wire views that the lines below and the handler rely
				// on.
				setupBottonBar();
				setupBFBar();

				btn_Block = (Button) findViewById(R.id.btn_Block);

				ic_FarePage = findViewById(R.id.ic_FarePage);
				tv_TitleFare = (TextView) findViewById(R.id.tv_TitleFare);
				btn_TAndC = (Button) ic_FarePage.findViewById(R.id.btn_TAndC);
				ll_Fare_List = (LinearLayout) findViewById(R.id.ll_Fare_List);

				ic_FLTrain = findViewById(R.id.ic_FLTrain);

				ic_BFPage = findViewById(R.id.ic_BFPage);
				// Same trick as for the top bar: the BF page's top bar consumes taps so they do
				// not fall through to the list.
				ic_BFPage.findViewById(R.id.rl_TopBar).setOnClickListener(null);
				tv_TitleBF = (TextView) findViewById(R.id.tv_TitleBF);
				lv_BF_Stations = (ListView) findViewById(R.id.lv_BF_Stations);
				iv_BF_ShowAll = (ImageButton) findViewById(R.id.iv_BF_ShowAll);
				// Casts the list's adapter, so it assumes message 2 has already attached a
				// LorveLiaAdapter.
				iv_BF_ShowAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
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
						// The helper instance is fetched before reading its static news data. With
						// no news, a dialog is shown whose OK button only closes it.
						LorveLiaRealTimeHelper.getInstance();
						LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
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
							// Top-bar margin "2" is used when opening from this button;
							// checkAndPopOverLorveLiaRealTime passes "0" instead.
							bundle.putString("key_LorveLia_top_bar_margin", "2");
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

				// Posted last, so the title handling on the main thread runs after every view
				// above has been looked up.
				readDBHandler.sendEmptyMessage(1);
			}
		};

		// The wiring thread starts first and the loading dialog opens immediately after; message 2
		// or onPause dismisses it.
		t.start();
		loadingDialog =
				ProgressDialog.show(JPSearchResultPage.this, "", getResources().getText(R.string.Loading),
						true);

		mtrdb = Tools.getMTRDB(getApplicationContext());
		mtrhttp = MTRHttpController.shareInstance(getApplicationContext());

		// Runs the database queries off the main thread. It reports through readDBHandler: message
		// 3 when no plan is found, message 2 once the plan and coordinates are ready.
		Thread readDBThread = new Thread() {
			public void run() {

				usingSPDB = mtrdb.checkJPUseSPDB();

				// Fresh lists for the barrier-free data; setupTheRouteResult replaces them again
				// on the main thread.
				stationDisability = new ArrayList<Disability[]>();
				stationBFNeedData = new ArrayList<HashMap<String, String>>();
				// For these four station pairs, in both directions, the route map gets a
				// two-station segment built from the IDs as given, and the ID rewriting below is
				// skipped.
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

				// An empty journey time is replaced by "0" because setupTheRouteResult parses it
				// with Integer.valueOf and the row builders compare it with "0".
				searchResultJP = mtrdb.JPlanner(from_StationId, to_StationId);
				if (searchResultJP != null) {
					if (TextUtils.isEmpty(searchResultJP.getChg_time())) {
						searchResultJP.setChg_time("0");
					}
				}
				// Fetched for every pair whatever the planner result; setupTheRouteResult only
				// reads it when it is non-null.
				searchResultJPIC = mtrdb.SearchJPIntchgSourceResult(from_StationId, to_StationId);

				if (searchResultJP == null) {
					readDBHandler.sendEmptyMessage(3);
				} else {
					// Both IDs go through Tools.handleDuplicatedStationIDHkKlnTy before the
					// coordinate lookup, the same mapping used for the disability lookups.
					point1Locat =
							mtrhttp.google_map_getFromID(Tools.handleDuplicatedStationIDHkKlnTy(from_StationId));
					point2Locat =
							mtrhttp.google_map_getFromID(Tools.handleDuplicatedStationIDHkKlnTy(to_StationId));

					readDBHandler.sendEmptyMessage(2);
				}
			}
		};

		// Runs before readDBThread starts, so the bookmark lookup uses the IDs as read from the
		// extras. saveHistory then replaces the storage handle created here.
		setUpBookMarkBtn();

		readDBThread.start();
		saveHistory();
		
	}

	/**
	 * Method to set the bookmark button (add/delete).
	 */
	private void setUpBookMarkBtn(){
		//init database
		storage = new HistoryStorage(this);

		// A bookmark is identified by the four IDs together, so the same stations with different
		// landmarks count as separate bookmarks.
		if(storage.isAlreadyBookmarked(from_StationId,to_StationId,fromLandMarkID,toLandMarkID)){
			alreadyBookMarked = true;
			AccessibilityTool.setContentDescription(iv_AddBookmark,
					getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
					AccessibilityTool.DescriptionType.NORMAL,
					mContext,
					AccessibilityTool.SpecialFormatCase.OR);
			iv_AddBookmark.setImageResource(R.drawable.mtr_topbar_icon_bkmark_added);
		}else{
			alreadyBookMarked = false;
			iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark));
			AccessibilityTool.setContentDescription(iv_AddBookmark,
					getString(R.string.talkback_search_jp_add_bookmark_btn_add),
					AccessibilityTool.DescriptionType.NORMAL,
					mContext,
					AccessibilityTool.SpecialFormatCase.OR);
		}

		// Each tap flips alreadyBookMarked and then saves or deletes, updating the icon and its
		// TalkBack text to match the new state.
		iv_AddBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each click closes the field's previous storage object and opens a new one.
				if (storage != null) storage.close();
				storage = new HistoryStorage(JPSearchResultPage.this);

				// Timestamp such as "05 Mar 14:07". The English locale keeps the month
				// abbreviation the same whatever the device language.
				SimpleDateFormat formatter;
				formatter = new SimpleDateFormat("dd MMM HH:mm",Locale.ENGLISH);
				String currentDateTimeString = formatter.format(new Date());

				//if not bookmarked yet
				if(!alreadyBookMarked){
					// The logged IDs are the landmark IDs for landmark ends and the station IDs
					// otherwise.
					FlurryHelper.logAddBookmark("JP Result", isSetFrom?fromLandMarkID:from_StationId, isSetTo?toLandMarkID:to_StationId);
					//update bookmark state
					alreadyBookMarked = true;

					//store bookmark
					storage.saveBookMark(StationDetailinfo.getStationName_EN(from_StationId)+","+StationDetailinfo.getStationName_EN(to_StationId),
							StationDetailinfo.getStationName_ZH(from_StationId)+","+StationDetailinfo.getStationName_ZH(to_StationId),
							currentDateTimeString, false, from_StationId, to_StationId, fromAELStation, toAELStation, isSetFrom, isSetTo,
							fromLandMarkID, toLandMarkID, fromLandMarkName, toLandMarkName,0,0,fromLandMarkName_cn,toLandMarkName_cn);			

					iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
					AccessibilityTool.setContentDescription(iv_AddBookmark,
							getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
							AccessibilityTool.DescriptionType.NORMAL,
							mContext,
							AccessibilityTool.SpecialFormatCase.OR);
				}else{				
					//update bookmark state
					alreadyBookMarked = false;

					iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark));

					//remove from database
					storage.deleteBookmark(from_StationId, to_StationId , fromLandMarkID , toLandMarkID );  

					AccessibilityTool.setContentDescription(iv_AddBookmark,
							getString(R.string.talkback_search_jp_add_bookmark_btn_add),
							AccessibilityTool.DescriptionType.NORMAL,
							mContext,
							AccessibilityTool.SpecialFormatCase.OR);
				}
			}
		});
	}
	/**
	 * Save the searching log to the history
	 */
	private void saveHistory(){
		// Closes the handle opened by setUpBookMarkBtn before opening a new one; a failure to
		// close is only logged.
		try{
			storage.close();
		}catch(Exception e){
			Log.e("JPSearchResultPage", "JPSearchResultPage", e);
		}

		storage = new HistoryStorage(this);

		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
		String currentDateTimeString = formatter.format(new Date());

		// An existing entry is deleted and saved again, so a repeated search is stored afresh with
		// the current timestamp. The fourth argument is false for a new entry and true for a
		// re-saved one.
		alreadyStoreed = storage.isAlreadyInHistory(from_StationId,to_StationId,fromLandMarkID,toLandMarkID);

		//if not stored yet
		if(!alreadyStoreed){

			storage.saveHistory(StationDetailinfo.getStationName_EN(from_StationId)+","+StationDetailinfo.getStationName_EN(to_StationId),
					StationDetailinfo.getStationName_ZH(from_StationId)+","+StationDetailinfo.getStationName_ZH(to_StationId),
					currentDateTimeString, false, false, from_StationId, to_StationId,  fromAELStation, toAELStation, isSetFrom, isSetTo,
					fromLandMarkID, toLandMarkID, fromLandMarkName, toLandMarkName,0,0,fromLandMarkName_cn,toLandMarkName_cn);			
		}else{
			storage.deleteHistory(from_StationId, to_StationId , fromLandMarkID , toLandMarkID );

			//save the search again
			storage.saveHistory(StationDetailinfo.getStationName_EN(from_StationId)+","+StationDetailinfo.getStationName_EN(to_StationId),
					StationDetailinfo.getStationName_ZH(from_StationId)+","+StationDetailinfo.getStationName_ZH(to_StationId),
					currentDateTimeString,true, false, from_StationId, to_StationId, fromAELStation, toAELStation, isSetFrom, isSetTo,
					fromLandMarkID, toLandMarkID, fromLandMarkName, toLandMarkName,0,0,fromLandMarkName_cn,toLandMarkName_cn);
		}

		// The handle is closed here and reopened by onResume.
		storage.close();
	}

    /**
     * Wires the bottom bar: the fare, first/last train, barrier-free, system map, map and
     * boarding-suggestion buttons, and sets which of the map and boarding-suggestion buttons is
     * visible.
     */
    private void setupBottonBar() {

        rl_Fare = (RelativeLayout) findViewById(R.id.rl_Fare);
        rl_Fare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The update state is checked with index 0. REQUIRED_UPDATE only offers an update
                // or a dismissal and never opens the fare page; OPTIONAL_UPDATE opens it on
                // Cancel; any other state opens it at once.
                if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(0) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
                    LogUtil.Error("JPSearchResultPage", "REQUIRED_UPDATE ==== need update");
                    AlertDialog dialog = new AlertDialog.Builder(JPSearchResultPage.this)
                            .setMessage(R.string.Warning_JP_Update_Label)
                            .setNegativeButton(R.string.Button_NotNow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LogUtil.Error("JPSearchResultPage", "REQUIRED_UPDATE ==== not now");
                                }
                            })
                            .setPositiveButton(R.string.Button_UpdateNow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LogUtil.Error("JPSearchResultPage", "REQUIRED_UPDATE ==== update now");
                                    startActivity(new Intent(JPSearchResultPage.this, MTRUpdateSettingActivity.class));
                                }
                            })
                            .show();

                    AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE, getString(R.string.talkback_new_message) + getString(R.string.Warning_JP_Update_Label), dialog);
                } else {
                    if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(0) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
                        AlertDialog dialog = new AlertDialog.Builder(JPSearchResultPage.this)
                                .setMessage(R.string.Warning_JP_Soft_Update_Label)
                                .setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //跳轉FARE頁
                                        FlurryHelper.logFlurryFare("HR");
                                        // Same width rule as the main banner in onCreate, applied
                                        // to the ticket banner; it is skipped entirely in FAM
                                        // mode.
                                        if (!AppConfig.ENABLE_FAM_MODE) {
                                            DisplayMetrics displaymetrics = new DisplayMetrics();
                                            JPSearchResultPage.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                                            float boolWidth = JPSearchResultPage.this.getResources().getDisplayMetrics().density;
                                            float dpWidth = displaymetrics.widthPixels / boolWidth;
                                            if ((dpWidth >= 360 && displaymetrics.widthPixels >= 1440) && !StaticTool.checkIsTablet(JPSearchResultPage.this)) {
                                                RelativeLayout.LayoutParams adLp = (RelativeLayout.LayoutParams) JPSearchResultPage.this.cwv_ticket_Banner.getLayoutParams();
                                                if (adLp != null) {
                                                    adLp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                                    JPSearchResultPage.this.cwv_ticket_Banner.setLayoutParams(adLp);
                                                }

                                                RelativeLayout rl_ticket_Banner = (RelativeLayout) JPSearchResultPage.this.findViewById(R.id.rl_ticket_Banner);
                                                // The ticket banner container's parent is a
                                                // LinearLayout, hence the LinearLayout params here,
                                                // unlike the RelativeLayout params used for the
                                                // banner itself.
                                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_ticket_Banner.getLayoutParams();
                                                if (lp != null) {
                                                    lp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                                    rl_ticket_Banner.setLayoutParams(lp);
                                                }

                                                rl_ticket_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

                                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare_long_size));
                                            } else {
                                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare));
                                            }
                                        }
                                        // Opening the fare page shows the blocking button, hides
                                        // the barrier-free menu and takes the other views away
                                        // from accessibility services.
                                        btn_Block.setVisibility(View.VISIBLE);
                                        ic_FarePage.setVisibility(View.VISIBLE);
                                        ll_LorveLiaList.setVisibility(View.GONE);
                                        disableOtherViewByFarePage(true);
                                    }
                                })
                                .setPositiveButton(R.string.Button_UpdateNow, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        startActivity(new Intent(JPSearchResultPage.this, MTRUpdateSettingActivity.class));
                                    }
                                })
                                .show();

                        AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE, getString(R.string.talkback_new_message) + getString(R.string.Warning_JP_Soft_Update_Label), dialog);

                    } else {

                        FlurryHelper.logFlurryFare("HR");
                        if (!AppConfig.ENABLE_FAM_MODE) {
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            JPSearchResultPage.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                            float boolWidth = JPSearchResultPage.this.getResources().getDisplayMetrics().density;
                            float dpWidth = displaymetrics.widthPixels / boolWidth;
                            if ((dpWidth >= 360 && displaymetrics.widthPixels >= 1440) && !StaticTool.checkIsTablet(JPSearchResultPage.this)) {
                                RelativeLayout.LayoutParams adLp = (RelativeLayout.LayoutParams) JPSearchResultPage.this.cwv_ticket_Banner.getLayoutParams();
                                if (adLp != null) {
                                    adLp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                    JPSearchResultPage.this.cwv_ticket_Banner.setLayoutParams(adLp);
                                }

                                RelativeLayout rl_ticket_Banner = (RelativeLayout) JPSearchResultPage.this.findViewById(R.id.rl_ticket_Banner);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_ticket_Banner.getLayoutParams();
                                if (lp != null) {
                                    lp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                    rl_ticket_Banner.setLayoutParams(lp);
                                }

                                rl_ticket_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare_long_size));
                            } else {
                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare));
                            }
                        }
                        btn_Block.setVisibility(View.VISIBLE);
                        ic_FarePage.setVisibility(View.VISIBLE);
                        ll_LorveLiaList.setVisibility(View.GONE);
                        disableOtherViewByFarePage(true);
                    }


                    // These station pairs keep the current search result; all others are planned again.
                    if ((from_StationId.equals("3") && to_StationId.equals("80")) ||
                            (from_StationId.equals("80") && to_StationId.equals("3"))) {
                    } else if ((from_StationId.equals("39") && to_StationId.equals("1")) ||
                            (from_StationId.equals("1") && to_StationId.equals("39"))) {
                    } else if ((from_StationId.equals("44") && to_StationId.equals("1")) ||
                            (from_StationId.equals("1") && to_StationId.equals("44"))) {
                    } else
                        searchResultJP = mtrdb.JPlanner(from_StationId, to_StationId);

                    // Refills the tables; the fare views are reused and moved with removeView and
                    // addView, so repeated taps do not stack copies.
                    setupFareData();
                }

            }
        });

        rl_FLTrain = (RelativeLayout) findViewById(R.id.rl_FLTrain);
        rl_FLTrain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first/last train page opens only after Tools.checkHRFirstLastTrainDB calls
                // onProceed. The extra key is spelled "KEY_FORM_STATION_ID".
                Tools.checkHRFirstLastTrainDB(JPSearchResultPage.this, new Tools.ForceOrSoftUpdateCheckListener() {
                    @Override
                    public void onProceed() {
                        FlurryHelper.logFlurryFirstLastTrain("JP Result > Function Bar");
                        Intent intent = new Intent(JPSearchResultPage.this, JPFirstLastTrainActivity.class);
                        intent.putExtra("KEY_FORM_STATION_ID", from_StationId);
                        intent.putExtra("KEY_TO_STATION_ID", to_StationId);
                        startActivity(intent);
                    }
                });
            }
        });

        rl_LorveLia = (RelativeLayout) findViewById(R.id.rl_LorveLia);
        rl_LorveLia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("via", "JP Result > Function Bar");

                UserTracker.getInstance().trackUserAction("Barrier-Free", params);

                // Toggles the category menu. When opening, focus is sent to the first option and
                // then back to the toggle button.
                if (ll_LorveLiaList.getVisibility() == View.GONE) {
                    ll_LorveLiaList.setVisibility(View.VISIBLE);
                    disableOtherViewByLorveLia(true);
                    AccessibilityTool.focuseView(rl_BF_SA);
                    AccessibilityTool.focuseView(rl_LorveLia);
                } else {
                    ll_LorveLiaList.setVisibility(View.GONE);
                    disableOtherViewByLorveLia(false);
                }
            }
        });
        iv_bottomBar_BF_News_icon = (ImageView) findViewById(R.id.iv_bottomBar_BF_News_icon);

        rl_SystemMap = (RelativeLayout) findViewById(R.id.rl_SystemMap);
        rl_SystemMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipped while AccessibilityTool.checkIsRunning reports true. The page receives
                // the ends, the route segments, the interchanges, the special mode, the TCL flag
                // and both landmark IDs.
                if (!AccessibilityTool.checkIsRunning(mContext)) {

                    FlurryHelper.logViewSystemMap("JP Result > Function Bar");
                    Intent spPage = new Intent(JPSearchResultPage.this, JPSystemMapPage.class);
                    spPage.putExtra("route_from", from_StationId);
                    spPage.putExtra("route_to", to_StationId);
                    spPage.putStringArrayListExtra("route", routeMap);
                    spPage.putStringArrayListExtra("interchange", icRoutes);
                    spPage.putExtra("special", specialRoute == null ? "" : specialRoute);
                    spPage.putExtra("shouldUseTCL", needToUseTCL);

                    spPage.putExtra("KEY_FROM_POI", fromLandMarkID);
                    spPage.putExtra("KEY_TO_POI", toLandMarkID);

                    // "intent_key_show_map_btn" is true only when both enableBoardingSuggest and
                    // enableExitStrategy are true.
                    if (enableBoardingSuggest) {                        //第一个开关
                        if (enableExitStrategy) {                       //第二个开关
                            spPage.putExtra("intent_key_show_map_btn", true);
                        } else {
                            spPage.putExtra("intent_key_show_map_btn", false);
                        }
                    } else {
                        spPage.putExtra("intent_key_show_map_btn", false);
                    }

                    startActivity(spPage);

                }
            }
        });

        rl_GoogleMap = (RelativeLayout) findViewById(R.id.rl_GoogleMap);
        rl_GoogleMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AccessibilityTool.checkIsRunning(mContext)) {

                    FlurryHelper.logViewMap("JP Result > Function Bar");
                    // Opens the in-page map overlay. My-location is switched on only when the map
                    // exists and location permission is granted; the back key switches it off
                    // again.
                    btn_Block.setVisibility(View.VISIBLE);
                    ic_GoogleMapPage.setVisibility(View.VISIBLE);
                    disableOtherViewByGoogleMapPage(true);

                    if (googleMapView != null && baseActivity.isGPSGranted(JPSearchResultPage.this)) {
                        googleMapView.getLocationOverlay().enableMyLocation();
                    }

                }
            }
        });

        rl_boardingSuggest = (RelativeLayout) findViewById(R.id.rl_boardingSuggest);
        // When Tools.isStartEndWalking is true, the button is greyed out and gets no click
        // listener.
        if (Tools.isStartEndWalking(from_StationId, to_StationId)) {
            tv_boardingSuggest.setTextColor(ContextCompat.getColor(this, R.color.bs_unselected));
            iv_boardingSuggest.setImageResource(R.drawable.mtr_jp_route_icon_bs_off);
        } else {
            rl_boardingSuggest.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FlurryHelper.logViewBoardingSuggestion();

                    HashtableContainer routeDataContainter = new HashtableContainer();
                    routeDataContainter.setList(routeData);

                    // Without a destination landmark the user first picks an exit at the
                    // destination station. With one, the result page opens directly; the logged
                    // origin falls back to the station ID when there is no origin landmark.
                    if (TextUtils.isEmpty(toLandMarkID)) {
                        Intent intent = new Intent(JPSearchResultPage.this,
                                BSSelectExitActivity.class);
                        intent.putExtra("intent_key_station_id", to_StationId);
                        intent.putExtra("intent_key_rail_type", PointOfInterestManager.RailType.RailTypeHR);
                        intent.putExtra("intent_key_from_poi_id", fromLandMarkID);
                        intent.putExtra("intent_key_hashtable_data", routeDataContainter);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);//to select exit by boarding suggestion calculation
                    } else {
                        String fromId = !TextUtils.isEmpty(fromLandMarkID) ? fromLandMarkID : from_StationId;
                        String toId = toLandMarkID;
                        FlurryHelper.logViewBoardingSuggestionDetail("By Lankmark", fromId, toId);

                        Intent intent = new Intent(JPSearchResultPage.this, BSResultActivity.class);
                        intent.putExtra("intent_key_from_poi_id", fromLandMarkID);
                        intent.putExtra("intent_key_to_poi_id", toLandMarkID);
                        intent.putExtra("intent_key_hashtable_data", routeDataContainter);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });
        }

        // 根据开关显隐
        if (enableBoardingSuggest) {//第一个开关
            // Both switches true: boarding suggestion shown and map hidden. In every other case
            // the map button is shown and boarding suggestion hidden.
            if (enableExitStrategy) { //第二个开关
                rl_boardingSuggest.setVisibility(View.VISIBLE);
                rl_GoogleMap.setVisibility(View.GONE);
            } else {
                rl_boardingSuggest.setVisibility(View.GONE);
                rl_GoogleMap.setVisibility(View.VISIBLE);
            }
        } else {
            rl_boardingSuggest.setVisibility(View.GONE);
            rl_GoogleMap.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wires the barrier-free category buttons. Each one closes the menu, opens the facility page,
     * collapses every row and sets the adapter mode: SA 0, FVIP 1, FHIP 2, FMIP 3, which the
     * adapter maps to categories "AJ", "VJ", "HJ" and "MJ".
     */
    private void setupBFBar() {
        ll_LorveLiaList = findViewById(R.id.ll_LorveLiaList);
        rl_BF_SA = (RelativeLayout) findViewById(R.id.rl_BF_SA);
        iv_BF_SA_news_icon = (ImageView) findViewById(R.id.iv_BF_SA_news_icon);
        // A null listener makes the dimmed background consume taps without acting on them.
        ll_LorveLiaList.findViewById(R.id.ll_LorveLiaListBlackView).setOnClickListener(null);
        rl_BF_SA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                disableOtherViewByLorveLiaSA(true);
                ic_BFPage.setVisibility(View.VISIBLE);
                tv_TitleBF.setText(R.string.Label_facility_type_for_sys_accessibility);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                // Collapses every row before switching mode, so a category always opens with all
                // rows closed.
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(0);
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).reload();
                LorveLiaRealTimeHelper.getInstance();
                LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
                Bundle clickBundle = new Bundle();
                // After switching to mode 0 the news data is refreshed. Each station marked
                // NEW_PROBLEM tags the bundle and then calls checkAndPopOverLorveLiaRealTime once
                // per matching station.
                if (bf_News != null) {
                    bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
                    //checking station are new one has problem
                    for (int j = 0; j < stationBFNeedData.size(); j++) {
                        if (bf_News.getRealTimeFacilitiesStatusByStationID(stationBFNeedData.get(j).get("StationID")) == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                            clickBundle.putString("Class", "LorveLiaRealTimeNewsPage");
                        }
                    }

                    for (int j = 0; j < stationBFNeedData.size(); j++) {
                        if (bf_News.getRealTimeFacilitiesStatusByStationID(stationBFNeedData.get(j).get("StationID")) == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                            checkAndPopOverLorveLiaRealTime(clickBundle);
                        }
                    }
                }
            }
        });

        rl_BF_FVIP = (RelativeLayout) findViewById(R.id.rl_BF_FVIP);
        rl_BF_FVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                disableOtherViewByLorveLiaSA(true);
                ic_BFPage.setVisibility(View.VISIBLE);
                tv_TitleBF.setText(R.string.Label_facility_type_for_VI);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                // Same steps as the SA button but with mode 1, without the reload call and without
                // the news check; upDateTheMode alone refreshes the list.
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(1);
            }
        });

        rl_BF_FHIP = (RelativeLayout) findViewById(R.id.rl_BF_FHIP);
        rl_BF_FHIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                ic_BFPage.setVisibility(View.VISIBLE);
                disableOtherViewByLorveLiaSA(true);
                tv_TitleBF.setText(R.string.Label_facility_type_for_HI);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(2);
            }
        });

        rl_BF_FMIP = (RelativeLayout) findViewById(R.id.rl_BF_FMIP);
        rl_BF_FMIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                ic_BFPage.setVisibility(View.VISIBLE);
                disableOtherViewByLorveLiaSA(true);
                tv_TitleBF.setText(R.string.Label_facility_type_for_MI);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(3);
            }
        });
    }

    /**
     * Records the row in routeData, then picks a cell type from the row's keys. isExitMode wins;
     * otherwise, when neither UpLine nor downLine is "sp", InterChange "Y" selects the interchange
     * cell; any "sp" side selects the special cell. Every caller sets UpLine, downLine and
     * InterChange.
     */
    private View genResultView(Hashtable<String, String> theDatas) {
        routeData.add(theDatas);
        //ui setting
        View res = null;
        TextView tv_Time = null;
        boolean isButton = true;

        //checking different type of journey planner result
        if (theDatas.get("isExitMode") != null) {
            DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_ISEXITMODE;
            res = keyIsExitModeNotNull(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);


        } else if (!theDatas.get("UpLine").equals("sp") && !theDatas.get("downLine").equals("sp")) {
            if (theDatas.get("InterChange").equals("Y")) {
                DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_INTERCHANGE;
                res = keyInterChangeEqualY(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);


            } else {
                if (theDatas.get("StartByExit") != null) {
                    DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_STARTBYEXIT;
                    // Rows with StartByExit use the exit cell layout, but without the exit badges
                    // or the time that keyIsExitModeNotNull adds.
                    res = getLayoutInflater().inflate(R.layout.jp_result_exit_list_cell, null);
                    isButton = false;
                    genResultViewBaseView(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
                } else {

                    DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.OTHER;
                    res = getLayoutInflater().inflate(R.layout.jp_result_normal_list_cell, null);
                    isButton = false;
                    genResultViewBaseView(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
                }
            }
        } else {
            DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_UD_LINE_SP;
            res = keyUpLineAndDownLineEqualsSp(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
        }

        return res;
    }
	
    /**
     * Tells genResultViewBaseView which TalkBack template to use. KEY_STARTBYEXIT has no case
     * there, so such rows are read as the plain station name.
     */
    private enum DataKeyTypeEnum{
    	KEY_ISEXITMODE,
    	KEY_UD_LINE_SP,
    	KEY_INTERCHANGE,
    	KEY_STARTBYEXIT,
    	OTHER
    	;
	}

    private View keyIsExitModeNotNull(View res, Hashtable<String, String> theDatas, TextView tv_Time, boolean isButton, DataKeyTypeEnum mDataKeyTypeEnum) {
        // Builds the destination row when exits are known. Example: isExitMode "A1, B" splits on
        // spaces into "A1," and "B", the commas are removed, the first exit gets the exit
        // background and each later one gets exit_bg with a 10 dp left margin.
        res = getLayoutInflater().inflate(R.layout.jp_result_exit_list_cell, null);
        String[] exitValue = theDatas.get("isExitMode").split(" ");
        LinearLayout ll_exitContainer = (LinearLayout) res.findViewById(R.id.ll_exitContainer);

        for (int i = 0; i < exitValue.length; i++) {
            ll_exitContainer.setVisibility(View.VISIBLE);

            exitValue[i] = exitValue[i].replace(",", ""); // remove ","
            ExitTextView exitTextView = new ExitTextView(JPSearchResultPage.this);
            exitTextView.setExitText(exitValue[i]);
            if (i == 0) {
                exitTextView.setBackground(R.drawable.exit);
                ll_exitContainer.addView(exitTextView);
            } else {
                exitTextView.setBackground(R.drawable.exit_bg);
                //setting exitTextView left margin
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.setMargins(Tools.dpToPx(10), 0, 0, 0);
                ll_exitContainer.addView(exitTextView, param);
            }

        }

        tv_Time = (TextView) res.findViewById(R.id.tv_Time);
        // Time "0" is shown as "0" over the minutes label; any other value gets a leading "~".
        // findViewListLastViewSetTime strips the same marks back out.
        if (theDatas.get("Time").equals("0")) {
            tv_Time.setText(theDatas.get("Time") + "\n" + getString(R.string.Label_mins));
        } else {
            tv_Time.setText("~" + theDatas.get("Time") + "\n" + getText(R.string.Label_mins));
        }

        return genResultViewBaseView(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
    }
    
    /*
     * Builds a result cell for a walking / special-passage leg, filling in the time,
     * the special-mode text and, when present, the interchange details.
     */
    @SuppressLint("StringFormatMatches")
	private View keyUpLineAndDownLineEqualsSp (View res, Hashtable<String, String> theDatas,TextView tv_Time,Boolean isButton,DataKeyTypeEnum mDataKeyTypeEnum)
    {
    	// Uses the special-passage layout. When the row came from a landmark, its exits are drawn
    	// first from isFromExitMode.
    	View view = this.getLayoutInflater().inflate(R.layout.jp_result_sp_list_cell, null);
    	if (theDatas.containsKey("isFromExitMode"))
		{
    		LinearLayout ll_exitContainer = (LinearLayout)view.findViewById(R.id.ll_exitContainer);
        	String[] exitValue = theDatas.get("isFromExitMode").split(" ");
        	generateExitView(ll_exitContainer, exitValue);
		}

		// UpLine "sp" means this row is reached through a special passage: the walk icon,
		// interchange block and sp block are hidden, and the time is shown only when the row has
		// one.
		if(theDatas.get("UpLine").equals("sp") ){
		   	view.findViewById(R.id.iv_WalkIcon).setVisibility(View.GONE);
		   	view.findViewById(R.id.ll_Interchange).setVisibility(View.GONE);
		   	view.findViewById(R.id.ll_sp).setVisibility(View.GONE);
		   	if(theDatas.get("Time") == null)
		   	{
		   		view.findViewById(R.id.tv_Time).setVisibility(View.INVISIBLE);
		   	}
		   	else
		   	{
		   		tv_Time = (TextView)view.findViewById(R.id.tv_Time);
			   	if(theDatas.get("Time").equals("0")){
			            tv_Time.setText(theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
			    }else{
			            tv_Time.setText("~" + theDatas.get("Time") + "\n" +String.valueOf(getText(R.string.Label_mins)));
			    }
		   	}

		}else{
		   	view.findViewById(R.id.iv_WalkIcon).setVisibility(View.VISIBLE);
		   	// With an SpMode: "sp", "HOKspCEN" and "ESTspTST" hide the time and, for the last two,
		   	// show the matching walk text. Every GetOn/GetOff mode shows the time, a
		   	// language-specific instruction and, when a platform is known, the interchange block.
		   	if(theDatas.get("SpMode")!=null){
		   		view.findViewById(R.id.ll_Interchange).setVisibility(View.GONE);
		   			if(theDatas.get("SpMode").equals("sp") || theDatas.get("SpMode").equals("HOKspCEN")||theDatas.get("SpMode").equals("ESTspTST"))
				   	{
				   		view.findViewById(R.id.tv_Time).setVisibility(View.INVISIBLE);
				   		if(theDatas.get("SpMode").equals("HOKspCEN"))
				   		{
				   			((TextView)view.findViewById(R.id.tv_spText)).setText(R.string.Label_Walk_Station_HKCentral);
				   		}
				   		if(theDatas.get("SpMode").equals("ESTspTST"))
				   		{
				   			((TextView)view.findViewById(R.id.tv_spText)).setText(R.string.Label_Walk_Station_TSTETST);
				   		}
				   	}else{
				        tv_Time = (TextView)view.findViewById(R.id.tv_Time);
				        if(theDatas.get("Time").equals("0")){
				                tv_Time.setText(theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }else{
				                tv_Time.setText("~" + theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }

				        if(theDatas.get("SpMode").equals("GetOffCEN"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffCEN_en : R.string.GetOffCEN_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOffETS"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffETS_en : R.string.GetOffETS_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOffHOK"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffHOK_en : R.string.GetOffHOK_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOffTST"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffTST_en : R.string.GetOffTST_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnCEN"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnCEN_en : R.string.GetOnCEN_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnETS"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnETS_en : R.string.GetOnETS_zh);
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnHOK"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnHOK_en : R.string.GetOnHOK_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnTST"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnTST_en : R.string.GetOnTST_zh) ;
				        }

					   	LinearLayout ll_Interchange = (LinearLayout)view.findViewById(R.id.ll_Interchange);
					   	TextView tv_InterchangeText = (TextView)view.findViewById(R.id.tv_InterchangeText);
					   	TextView tv_PlatformText = (TextView)view.findViewById(R.id.tv_PlatformText);
					   	TextView tv_toPlatformValue = (TextView)view.findViewById(R.id.tv_toPlatformValue);
					   	TextView tv_toISName = (TextView)view.findViewById(R.id.tv_toISName);
					   	String accessibilityContent = "";
					    if(theDatas.get("InterChangePlatform") == null){
					   		ll_Interchange.setVisibility(View.GONE);
					    }else{
							ll_Interchange.setVisibility(View.VISIBLE);
							isButton = false;
							// Fills the template by plain text replacement of "%1$s" (line name)
							// and "%2$s" (walk-through station) instead of String.format.
							tv_InterchangeText.setText(getString(R.string.Label_Interchange_walk).replace("%1$s", StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"))).replace("%2$s", Tools.getIsEng() ? StationDetailinfo.getStationName_EN(theDatas.get("ICSPStation")) : StationDetailinfo.getStationName_ZH(theDatas.get("ICSPStation"))));
							tv_PlatformText.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
							tv_toPlatformValue.setBackgroundResource(StationDetailinfo.getRoutePlatformImg(theDatas.get("ICToLine")));
							tv_toPlatformValue.setText(theDatas.get("InterChangePlatform"));

							String theICToStation = theDatas.get("ICToStation");
							// a "/" separates two destination stations
							if(theICToStation.indexOf("/")!=-1)
							{
								// Example ICToStation "12/34": the text becomes the prefix, both
								// Chinese names joined by "/", a newline, then both English names
								// joined by "/". The spoken text keeps only the current language.
								String theICToStations = strToZh+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))
								+"/"
								+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
								theICToStations+="\n"+StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
								if(Tools.getIsEng())	
								{
									theICToStation = StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
								}
								else
								{
									theICToStation = strToZh+" "+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
								}
								tv_toISName.setText(theICToStations);
								tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
							 }
						    else
						    {
						    	// A single destination shows the Chinese name with the prefix,
						    	// then "to" and the English name on the next line. The spoken text
						    	// in this branch keeps the "to" or prefix wording.
						    	tv_toISName.setText(strToZh+StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"))	+"\nto "+StationDetailinfo.getStationName_EN(theDatas.get("ICToStation")));
						    	tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
								if(Tools.getIsEng())	
								{
						    	theICToStation = "to "+StationDetailinfo.getStationName_EN(theDatas.get("ICToStation"));
								}
								else
								{
									theICToStation = strToZh+" "+StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"));
								}
							}
							String line = StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"));
							String stationName = Tools.getIsEng() ? theDatas.get("StationNameEn") : theDatas.get("StationNameZh");
							String platform = theDatas.get("InterChangePlatform");
							if (Tools.getIsEng()) {
								// The TalkBack template takes different arguments per language:
								// line, destination and station in English; station, platform,
								// line and destination in Chinese. The StringFormatMatches warning
								// is suppressed for this.
								accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),line, theICToStation, stationName);
							} else {
								accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),stationName, platform,line, theICToStation );
							}
							// Child views are hidden from accessibility so the whole interchange
							// block is read as this one description.
							AccessibilityTool.disableGroupAccessibility(ll_Interchange, true);	
							AccessibilityTool.setContentDescription(ll_Interchange, accessibilityContent, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
							LogUtil.Info("JPSearchResultPage", "JPSearchResultPage Case 1 DataKey.Key_InterChangePlatform != null ---  " + accessibilityContent);
					   	}
				   	}
		   	}else if(theDatas.get("InterChangePlatform") == null){
		   		
		   		// Neither side is a special passage and no platform is known, so only the time is
		   		// filled.
		   		tv_Time = (TextView)view.findViewById(R.id.tv_Time);
				        if(theDatas.get("Time").equals("0")){
				                tv_Time.setText(theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }else{
				                tv_Time.setText("~" + theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }
				        
			}else{
		   			
				// Same interchange handling as in the GetOn/GetOff branch, except that the spoken
				// destination has no "to" or prefix wording, and the time is always set
				// afterwards.
				tv_Time = (TextView)view.findViewById(R.id.tv_Time);
			   	LinearLayout ll_Interchange = (LinearLayout)view.findViewById(R.id.ll_Interchange);
			   	TextView tv_InterchangeText = (TextView)view.findViewById(R.id.tv_InterchangeText);
			   	TextView tv_PlatformText = (TextView)view.findViewById(R.id.tv_PlatformText);
			   	TextView tv_toPlatformValue = (TextView)view.findViewById(R.id.tv_toPlatformValue);
			   	TextView tv_toISName = (TextView)view.findViewById(R.id.tv_toISName);
			   	String accessibilityContent = "";
			   	
			    if(theDatas.get("InterChangePlatform") == null){
			   		ll_Interchange.setVisibility(View.GONE);
			    }else{
					ll_Interchange.setVisibility(View.VISIBLE);
					isButton = false;
					tv_InterchangeText.setText(getString(R.string.Label_Interchange_walk).replace("%1$s", StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"))).replace("%2$s", Tools.getIsEng() ? StationDetailinfo.getStationName_EN(theDatas.get("ICSPStation")) : StationDetailinfo.getStationName_ZH(theDatas.get("ICSPStation"))));
					tv_PlatformText.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
					tv_toPlatformValue.setBackgroundResource(StationDetailinfo.getRoutePlatformImg(theDatas.get("ICToLine")));
					tv_toPlatformValue.setText(theDatas.get("InterChangePlatform"));
					
					String theICToStation = theDatas.get("ICToStation");
					if(theICToStation.indexOf("/")!=-1)
					{
						String theICToStations = strToZh+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))
						+"/"
						+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
						theICToStations+="\n"+StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
						if(Tools.getIsEng())	
						{
							theICToStation = StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
						}
						else
						{
							theICToStation = StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
						}
						tv_toISName.setText(theICToStations);
						tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
					 }
				    else
				    {
				    	tv_toISName.setText(strToZh+StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"))	+"\nto "+StationDetailinfo.getStationName_EN(theDatas.get("ICToStation")));
				    	tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
						if(Tools.getIsEng())	
						{
				    	theICToStation = StationDetailinfo.getStationName_EN(theDatas.get("ICToStation"));
						}
						else
						{
							theICToStation = StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"));
						}
					}
					String line = StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"));
					String stationName = Tools.getIsEng() ? theDatas.get("StationNameEn") : theDatas.get("StationNameZh");
					String platform = theDatas.get("InterChangePlatform");
					if (Tools.getIsEng()) {
						accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),line, theICToStation, stationName);
					} else {
						accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),stationName, platform,line, theICToStation );
					}
					AccessibilityTool.disableGroupAccessibility(ll_Interchange, true);	
					AccessibilityTool.setContentDescription(ll_Interchange, accessibilityContent, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
					LogUtil.Info("JPSearchResultPage", "JPSearchResultPage Case 2 DataKey.Key_InterChangePlatform != null ---  " + accessibilityContent);
			   	}
			   	
			       if(theDatas.get("Time").equals("0")){
			                tv_Time.setText(theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
			        }else{
			                tv_Time.setText("~" + theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
			        }
		   	}

		}

		return genResultViewBaseView(view,theDatas,tv_Time,isButton,mDataKeyTypeEnum);
    }
    
    /*
     * Builds a result cell for an interchange leg, with the target line, platform and destination.
     */
    @SuppressLint("StringFormatMatches")
	private View keyInterChangeEqualY (View res, Hashtable<String, String> theDatas,TextView tv_Time,Boolean isButton,DataKeyTypeEnum mDataKeyTypeEnum)
    {
    	// Builds an interchange row. b stays false, so genResultViewBaseView receives false for
    	// isButton whatever the caller passed.
    	View view = this.getLayoutInflater().inflate(R.layout.jp_result_list_cell, null);
    	if (theDatas.containsKey("isFromExitMode"))
		{
    		LinearLayout ll_exitContainer = (LinearLayout)view.findViewById(R.id.ll_exitContainer);
        	String[] exitValue = theDatas.get("isFromExitMode").split(" ");
        	generateExitView(ll_exitContainer, exitValue);
		}
    	
    	LinearLayout ll_Interchange = (LinearLayout)view.findViewById(R.id.ll_Interchange);
    	TextView tv_InterchangeText = (TextView)view.findViewById(R.id.tv_InterchangeText);
    	TextView tv_PlatformText = (TextView)view.findViewById(R.id.tv_PlatformText);
    	TextView tv_toPlatformValue = (TextView)view.findViewById(R.id.tv_toPlatformValue);
    	TextView tv_toISName = (TextView)view.findViewById(R.id.tv_toISName);
    	TextView tv_Time1 = (TextView)view.findViewById(R.id.tv_Time);
    	Boolean b = false;
    	String accessibilityContent = "";
    	// Without a platform the interchange block is hidden and the row reads like a plain
    	// station.
    	if (theDatas.get("InterChangePlatform") == null) 
    	{
			ll_Interchange.setVisibility(View.GONE);
		} 
    	else 
    	{
			ll_Interchange.setVisibility(View.VISIBLE);

			b = false;
			// Replaces "%s" in the template with the target line's name in the current language.
			tv_InterchangeText.setText(getString(R.string.Label_Interchange_to_at).replace("%s",StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"))));
			tv_PlatformText.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
			tv_toPlatformValue.setBackgroundResource(StationDetailinfo.getRoutePlatformImg(theDatas.get("ICToLine")));
			tv_toPlatformValue.setText(theDatas.get("InterChangePlatform"));
			String theICToStation = theDatas.get("ICToStation");
			// A "/" in ICToStation marks two destinations, handled the same way as in
			// keyUpLineAndDownLineEqualsSp but without the prefix in the spoken text.
			if(theICToStation.indexOf("/")!=-1)
			{
				String theICToStations = strToZh+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))
				+"/"
				+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
				theICToStations+="\n"+StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
				tv_toISName.setText(theICToStations);
				tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
				if(Tools.getIsEng())	
				{
					theICToStation = StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
				}
				else
				{
					theICToStation = StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
				}
			 }
		    else
		    {
		    	tv_toISName.setText(strToZh+StationDetailinfo.getStationName_ZH(theICToStation)+"\nto "+StationDetailinfo.getStationName_EN(theICToStation));
		    	tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
				if(Tools.getIsEng())	
				{
					theICToStation = StationDetailinfo.getStationName_EN(theDatas.get("ICToStation"));
				}
				else
				{
					theICToStation = StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"));
				}
			}
			String line = StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"));
			String stationName = Tools.getIsEng() ? theDatas.get("StationNameEn") : theDatas.get("StationNameZh");
			String platform = theDatas.get("InterChangePlatform");
			if (Tools.getIsEng()) {
				accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),line, theICToStation, stationName);
			} else {
				accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),stationName, platform,line, theICToStation );
			}
			AccessibilityTool.disableGroupAccessibility(ll_Interchange, true);
			AccessibilityTool.setContentDescription(ll_Interchange, accessibilityContent, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			LogUtil.Error("JPSearchResultPage", "JPSearchResultPage --- a " + accessibilityContent);
    	}						
		// Same "0" versus "~N" time format as the other row builders.
		if(theDatas.get("Time").equals("0")){
			tv_Time1.setText(theDatas.get("Time") + "\n" + getString(R.string.Label_mins));
		} else{
			tv_Time1.setText("~" + theDatas.get("Time") + "\n" + getString(R.string.Label_mins));
		}
		return genResultViewBaseView(view,theDatas,tv_Time1,b,mDataKeyTypeEnum);
    }

    /**
     * Shared final step for every route row: it fills both names, sets the TalkBack text, colours
     * the up and down line segments and makes rows that have a StationID open JPMorePage.
     */
    private View genResultViewBaseView(View res, Hashtable<String, String> theDatas, TextView tv_Time, boolean isButton, DataKeyTypeEnum mDataKeyTypeEnum) {

        TextView tv_StationName_Zh = (TextView) res.findViewById(R.id.tv_StationName_Zh);
        TextView tv_StationName_En = (TextView) res.findViewById(R.id.tv_StationName_En);
        View iv_upLine = res.findViewById(R.id.iv_upLine);
        View iv_downLine = res.findViewById(R.id.iv_downLine);

        tv_StationName_Zh.setText( theDatas.get( "StationNameZh" ) );
        tv_StationName_En.setText( theDatas.get( "StationNameEn" ) );

        String stationName ="";
        // Only the name in the current language stays visible to accessibility; the time view is
        // hidden from it as well.
        if (Tools.getIsEng()) {
            AccessibilityTool.disableAccessibility(tv_StationName_Zh,true);
            AccessibilityTool.disableAccessibility(tv_StationName_En,false);
            stationName = tv_StationName_En.getText().toString();
        } else {
            AccessibilityTool.disableAccessibility(tv_StationName_Zh,false);
            AccessibilityTool.disableAccessibility(tv_StationName_En,true);
            stationName = tv_StationName_Zh.getText().toString();
        }

        AccessibilityTool.disableAccessibility(tv_Time,true);
        // Talkback description depends on the role of the station in the route
        switch (mDataKeyTypeEnum) {
            case KEY_ISEXITMODE:
                stationName = String.format(getString(R.string.talkback_jp_detail_to_station_description), stationName);
                break;
            case KEY_INTERCHANGE:
            case KEY_UD_LINE_SP:
                // When the interchange block is visible, the name's description is emptied so the
                // block's own description is the one read.
                if (res.findViewById(R.id.ll_Interchange).getVisibility() == View.GONE) {
                    stationName = String.format(getString(R.string.talkback_jp_detail_from_station_description), stationName);
                } else {
                    stationName = "";
                }
                break;
            case OTHER:
                stationName = String.format(getString(R.string.talkback_jp_detail_station_description), stationName);
                break;
        }
        if (Tools.getIsEng()) {
            if(TextUtils.isEmpty(stationName)) {
                AccessibilityTool.emptyAccessibility(tv_StationName_En);
            } else {
                AccessibilityTool.setContentDescription(tv_StationName_En, stationName, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
        } else {
            if(TextUtils.isEmpty(stationName)) {
                AccessibilityTool.emptyAccessibility(tv_StationName_Zh);
            } else {
                AccessibilityTool.setContentDescription(tv_StationName_Zh, stationName, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
        }

        // "sp" draws the dashed special-passage image; any other value is turned into a line
        // colour by StationDetailinfo.genLineColorCode.
        if (theDatas.get( "UpLine" ).equals( "sp" ))
            iv_upLine.setBackgroundResource( R.drawable.jp_sp_line );
        else
            iv_upLine.setBackgroundColor( StationDetailinfo.genLineColorCode( theDatas.get( "UpLine" ) ) );

        if (theDatas.get( "downLine" ).equals( "sp" )) {
            // A special passage below this row gets no line colour. The sp block is shown only
            // when no interchange platform replaces it.
            iv_downLine.setBackgroundColor( 0 );
            if (theDatas.get( "InterChangePlatform" ) !=null)
                res.findViewById( R.id.ll_sp ).setVisibility( View.GONE );
            else
                res.findViewById( R.id.ll_sp ).setVisibility( View.VISIBLE );
        } else {
			// Only some cell layouts contain ll_spLine, hence the null check.
			if(res.findViewById( R.id.ll_spLine) != null)
				res.findViewById( R.id.ll_spLine).setVisibility(View.GONE);
			iv_downLine.setBackgroundColor( StationDetailinfo.genLineColorCode( theDatas.get( "downLine" ) ) );
		}


        // The tag carries the StationID. Rows built without that key get a null tag, so tapping
        // them does nothing.
        res.setTag( theDatas.get( "StationID" ) );
        LogUtil.Debug("JPSearchResultPage","case 4 DataKey theDatas.get(DataKey.Key_StationID) = " + theDatas.get( "StationID" ));

        res.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((String) view.getTag() != null) {
                    JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager
                            .getInstance();
                    // The tapped station is handed over through the shared JPFromToSelectedManager
                    // rather than the intent.
                    jpFTSMgr.setStationID((String) view.getTag());
                    Intent intent = new Intent(getApplicationContext(),
                            JPMorePage.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_ShowFourBtn", true);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_Result);
                    startActivity(intent);
                }
            }
        } );
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes one overlay at a time, checked in this order: fare, first/last
        // train, barrier-free menu, facility page, map. It is consumed only when something was
        // closed; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ic_FarePage.getVisibility() == View.VISIBLE) {
                btn_Block.setVisibility( View.GONE );
                ic_FarePage.setVisibility(View.GONE);
                cwv_ticket_Banner.stopBanner();
                disableOtherViewByFarePage( false );
                return true;
            } else if (ic_FLTrain.getVisibility() == View.VISIBLE) {
                btn_Block.setVisibility( View.GONE );
                ic_FLTrain.setVisibility(View.GONE);
                disableOtherViewByFLTrain( false );
                return true;
            } else if (ll_LorveLiaList.getVisibility() == View.VISIBLE) {
                ll_LorveLiaList.setVisibility(View.GONE);
                disableOtherViewByLorveLia( false );
                return true;
            } else if (ic_BFPage.getVisibility() == View.VISIBLE) {
                // Closing the facility page also rebuilds the route list before hiding the page.
                setupTheRouteResult();
                ic_BFPage.setVisibility(View.GONE);
                disableOtherViewByLorveLiaSA( false );
                return true;
            } else if (ic_GoogleMapPage.getVisibility() == View.VISIBLE) {
                btn_Block.setVisibility( View.GONE );
                ic_GoogleMapPage.setVisibility(View.GONE);
                if (googleMapView != null) googleMapView.getLocationOverlay().disableMyLocation();
                disableOtherViewByGoogleMapPage( false );
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }



    /**
     * Requests a location only after fine-location permission is confirmed; a refused permission
     * does nothing.
     */
    private void requestLocation(final boolean needZoom) {
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isGranted) {
                if (isGranted) {
                    requestLocationGoogleMap(needZoom);
                }
            }
        });
    }

    /**
     * Rebuilds the route list from searchResultJP. It also resets and refills routeData, routeMap,
     * the barrier-free lists, isAELFirst and specialRoute, then adds the destination footer and
     * the report-problem row.
     */
    private void setupTheRouteResult(){

        routeData = new ArrayList<Hashtable<String, String>>();
        PointOfInterestDAO exitData = null;
        DatabaseManager dbMgr = DatabaseManager.getInstance();

        //First clear all old results ..
        if(ll_JPSearchResult.getChildCount() > 2){
            ll_JPSearchResult.removeViews(2, ll_JPSearchResult.getChildCount() - 2);
        }

        AccessibilityTool.setContentDescription(tv_STT_Text, getString(R.string.talkback_jp_search_jp_shortest_traveling_time), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
        if(searchResultJP != null) {

            tv_STT_Value.setText(searchResultJP.getChg_time() + " ");

            // chg_time must be numeric here; the DB thread replaced an empty value with "0", but
            // any other non-numeric text would make Integer.valueOf throw.
            String min = String.format(getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins), AccessibilityTool.getMinText(Integer.valueOf(searchResultJP.getChg_time()), !Tools.getIsEng()) + " ");
            AccessibilityTool.setContentDescription(tv_STT_Value, min, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);


            // setup station info here
            Hashtable<String, String> theRouteINFO = new Hashtable<String, String>();
            // The route is a "+"-joined list of station IDs, e.g. "1+2+3". The interchange list
            // uses the same format; when it is null, no interchange exists and the other branch
            // below is used.
            String route = searchResultJP.getRoute();
            List<String> routes = new ArrayList<String>();

            List<String> ic_routes = new ArrayList<String>();
            List<String> ic_platform = new ArrayList<String>();

            String[] temp = route.split("\\+");
            for (String string : temp) {
                routes.add(string);
            }


            route = searchResultJP.getChgstationid2();
            if (route != null) {

                temp = route.split("\\+");
                for (String string : temp) {
                    ic_routes.add(string);

                }

            } else {
                ic_routes = null;
            }
            // Platform entries are matched to interchanges by position through countIC, so the two
            // lists must be in the same order.
            if (searchResultJPIC != null) {
                route = searchResultJPIC.getProgramming_Data();
                temp = route.split("\\+");
                for (String string : temp) {
                    ic_platform.add(string);

                }
            }

            // Routes are passed through Tools.checkIsOk before use. The TCL check and the route
            // map are built from the result, and setupRouteMapData resets routeMap.
            routes = Tools.checkIsOk(routes);
            checkShowTCL(routes);
            setupRouteMapData(routes, ic_routes);

            String upLine = "";
            String downLine = "";

            // A landmark start gets a header row: tapping it opens the landmark detail page, and
            // the path icon, shown only with the exit strategy enabled, opens the walking path
            // from the landmark to the exit.
            if (isSetFrom) {
                View header = getLayoutInflater().inflate(R.layout.jp_result_list_path_header, null);

                ViewGroup rl_ResultBackground = (ViewGroup) header.findViewById(R.id.rl_ResultBackground);

                ImageView iv_fromPath = (ImageView) header.findViewById(R.id.iv_fromPath);
                if (!AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy()) {
                    iv_fromPath.setVisibility(View.GONE);
                } else {
                    iv_fromPath.setVisibility(View.VISIBLE);
                }

                rl_ResultBackground.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goLandMarkDetail = new Intent(JPSearchResultPage.this, MTRLandmarkDetailPage.class);
                        goLandMarkDetail.putExtra("stationID", from_StationId);
                        goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, fromLandMarkID);
                        goLandMarkDetail.putExtra("landMarkOrigin", 1);
                        goLandMarkDetail.putExtra("Source", 1);
                        goLandMarkDetail.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromPOIToExit);
                        startActivity(goLandMarkDetail);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    }
                });

                iv_fromPath.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goGoogleMapPath(GoogleMapPathActivity.PathDirection.FromPOIToExit,from_StationId,fromLandMarkID);
                    }
                });

                ((TextView) header.findViewById(R.id.tv_landmark_name)).setText(Tools.getIsEng() ? fromLandMarkName : fromLandMarkName_cn);

                // Accessibility
                AccessibilityTool.setContentDescription(((TextView) header.findViewById(R.id.tv_landmark_name)), String.format(getString(R.string.talkback_jp_detail_to_begin_at), ((TextView) header.findViewById(R.id.tv_landmark_name)).getText().toString()) , AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
                AccessibilityTool.disableAccessibility(header.findViewById(R.id.tv_fromTo), true);

                ll_JPSearchResult.addView(header);
            }

            // Runs before checkIsOkForInterChange, so the barrier-free list sees the interchange
            // list as returned by the database.
            setupStationBFData(routes, ic_routes);


            ic_routes = Tools.checkIsOkForInterChange(ic_routes);
            if (ic_routes != null) {
                boolean isUseSP = false;
                int countIC = 0;

                // One row per station except the last. The iteration for the second-last station
                // also adds the destination row. upLine carries each row's downLine into the next
                // row.
                for (int i = 0; i < routes.size() - 1; i++) {
                    Hashtable<String, String> theDatas = new Hashtable<String, String>();


                    String station = routes.get(i);
                    theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                    theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                    // First row: InterChange "Y", time "0", empty UpLine. The four special pairs
                    // become GetOn rows with an "sp" down line, and their line is taken from the
                    // station after the passage to the first interchange.
                    if (i == 0) {
                        // First station


                        theDatas.put("InterChange", "Y");
                        theDatas.put("StationID", station);


                        if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                            //TCL
                            theDatas.put("SpMode", "GetOnTST");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                            //TCL
                            theDatas.put("SpMode", "GetOnETS");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                            // HOK and CEN
                            theDatas.put("SpMode", "GetOnCEN");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                            // HOK and CEN
                            theDatas.put("SpMode", "GetOnHOK");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else {

                            isUseSP = false;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i)), Integer.parseInt(ic_routes.get(0)));
                        }

                        // The first leg's line decides whether the AEL fare table is shown first.
                        if (downLine.equals("AEL")) {
                            isAELFirst = true;
                        } else {
                            isAELFirst = false;
                        }

                        theDatas.put("Time", "0");
                        theDatas.put("UpLine", "");
                        if (isUseSP) {
                            theDatas.put("downLine", "sp");
                        } else {
                            theDatas.put("downLine", downLine);
                        }
                        // For a landmark start, the station's exits for that landmark are shown on
                        // the first row.
                        if (isSetFrom) {
                            exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, fromLandMarkID, station);
                            theDatas.put("isFromExitMode", exitData.getMTR_STATION_ALL_EXIT());
                        }
                        ll_JPSearchResult.addView(genResultView(theDatas));

                        if (theDatas.containsKey("SpMode"))
                            specialRoute = theDatas.get("SpMode");
                    } else {
                        // The previous row ended in a special passage, so this row shows the
                        // passage above it and its own time from the start, from a separate
                        // planner query. The flag is then cleared.
                        if (isUseSP) {
                            theDatas.put("UpLine", "sp");
                            theDatas.put("StationID", station);
                            JP subJP = mtrdb.JPlanner(from_StationId, station);
                            theDatas.put("Time", subJP.getChg_time() == null ? "0" : subJP.getChg_time());
                            isUseSP = false;
                        } else {
                            theDatas.put("UpLine", upLine);
                        }

                        // countIC keeps the index of the matching interchange; it selects the
                        // platform data and the next interchange further down.
                        String icStation = null;
                        for (int k = 0; k < ic_routes.size(); k++) {
                            if (station.equals(ic_routes.get(k))) {
                                icStation = ic_routes.get(k);
                                countIC = k;
                                break;
                            }

                        }

                        if (i == routes.size() - 2) {
                            // Its the last station
                            if (icStation == null) {

                                theDatas.put("InterChange", "N");
                                if (isUseSP) {

                                    String temp1 = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i)), Integer.parseInt(routes.get(i + 1)));
                                    downLine = temp1;
                                }

                            } else {
                                // Platform data for the last interchange. Example: "L1_12_3_34"
                                // gives ICToLine "L1", ICSPStation "12", platform "3" and
                                // ICToStation "34"; entries that do not split into exactly four
                                // fields are ignored.
                                theDatas.put("StationID", station);
                                theDatas.put("InterChange", "Y");

                                theDatas.put("Time", mtrdb.JPlanner(from_StationId, icStation).getChg_time());
                                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i)), Integer.parseInt(routes.get(i + 1)));
                                if (countIC < ic_platform.size()) {
                                    String[] tempData = ic_platform.get(countIC).split("_");
                                    if (tempData.length == 4) {
                                        theDatas.put("ICToLine", tempData[0]);
                                        theDatas.put("ICSPStation", tempData[1]);
                                        theDatas.put("InterChangePlatform", tempData[2]);
                                        theDatas.put("ICToStation", tempData[3]);
                                    }
                                }
                            }

                            // A special passage into the destination turns the second-last row
                            // into a GetOff row: it gets the time from the start and an "sp" down
                            // line, and the destination row then shows the passage above it.
                            if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffETS");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                                //TCL
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffTST");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffHOK");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffCEN");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            }



                            if (isUseSP) {
                                theDatas.put("downLine", "sp");
                            } else {
                                theDatas.put("downLine", downLine);
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));


                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");

                            // Destination row: the total journey time, no down line, and the exits
                            // for the landmark when the end is a landmark.
                            station = routes.get(i + 1);
                            theDatas = new Hashtable<String, String>();
                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            theDatas.put("StationID", station);
                            theDatas.put("InterChange", "Y");
                            theDatas.put("Time", searchResultJP.getChg_time());
                            if (isUseSP) {
                                theDatas.put("UpLine", "sp");
                            } else {
                                theDatas.put("UpLine", downLine);
                            }
                            theDatas.put("downLine", "");

                            if (isSetTo) {
                                exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, toLandMarkID, station);
                                theDatas.put("isExitMode", exitData.getMTR_STATION_ALL_EXIT());
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));


                        } else if (icStation == null) {
                            // A non-interchange station in the middle of the trip only continues
                            // the current line.
                            theDatas.put("downLine", downLine);
                            theDatas.put("InterChange", "N");

                            ll_JPSearchResult.addView(genResultView(theDatas));
                        } else {
                            theDatas.put("StationID", station);

                            theDatas.put("InterChange", "Y");


                            // The interchange time is the planner time from the start to this
                            // station.
                            theDatas.put("Time", mtrdb.JPlanner(from_StationId, icStation).getChg_time());

                            // The special pairs here compare this interchange with the next
                            // station on the route; a match marks a GetOff row and a passage below
                            // it.
                            if (routes.get(i + 1).equals("80") && ic_routes.get(countIC).equals("3")) {
                                //TCL
                                theDatas.put("SpMode", "GetOffTST");
                                isUseSP = true;
                            } else if (routes.get(i + 1).equals("3") && ic_routes.get(countIC).equals("80")) {
                                //TCL
                                theDatas.put("SpMode", "GetOffETS");
                                isUseSP = true;
                            } else if (((routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")) && ic_routes.get(countIC).equals("1"))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOffCEN");
                                isUseSP = true;
                            } else if ((routes.get(i + 1).equals("1") && (ic_routes.get(countIC).equals("44") || ic_routes.get(countIC).equals("39")))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOffHOK");
                                isUseSP = true;
                            } else {
                                StationDetailinfo.getInWhichRoute(Integer.parseInt(station), Integer.parseInt(routes.get(routes.size() - 1)));
                            }

                            // Example: with interchanges ["5","9"], the row for "5" takes the line
                            // to "9" and the row for "9" takes the line to the destination. After
                            // a special passage the line is measured from the next station
                            // instead.
                            if (countIC == ic_routes.size() - 1) {
                                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(isUseSP ? routes.get(i + 1) : station), Integer.parseInt(routes.get(routes.size() - 1)));
                            } else {
                                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(isUseSP ? routes.get(i + 1) : station), Integer.parseInt(ic_routes.get(countIC + 1)));
                            }

                            if (isUseSP) {
                                theDatas.put("downLine", "sp");
                            } else {
                                theDatas.put("downLine", downLine);
                            }


                            if (countIC < ic_platform.size()) {
                                String[] tempData = ic_platform.get(countIC).split("_");
                                if (tempData.length == 4) {
                                    theDatas.put("ICToLine", tempData[0]);
                                    theDatas.put("ICSPStation", tempData[1]);
                                    theDatas.put("InterChangePlatform", tempData[2]);
                                    theDatas.put("ICToStation", tempData[3]);
                                }
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));

                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");
                        }
                    }
                    upLine = downLine;
                }
            } else {
                // With no interchange the whole trip is on one line, found from the two end
                // station IDs.
                String theLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(from_StationId), Integer.parseInt(to_StationId));

                if (theLine.equals("AEL")) {
                    isAELFirst = true;
                } else {
                    isAELFirst = false;
                }

                // More than two stations: first row, plain middle rows, then the second-last row
                // followed by the destination row, which takes the full journey time.
                if(routes.size() > 2){
                    for (int i = 0; i < routes.size() - 1; i++) {
                        Hashtable<String, String> theDatas = new Hashtable<String, String>();
                        String station = routes.get(i);
                        if (i == 0) {
                            // First


                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            theDatas.put("StationID", station);
                            theDatas.put("InterChange", "Y");
                            theDatas.put("Time", "0");
                            theDatas.put("UpLine", "");
                            // Special pairs at the start become GetOn rows with an "sp" down line;
                            // otherwise the single line is used.
                            if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                                //TCL
                                theDatas.put("SpMode", "GetOnTST");

                                downLine = "sp";

                                theDatas.put("downLine", downLine);
                            } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                                //TCL
                                theDatas.put("SpMode", "GetOnETS");

                                downLine = "sp";
                                theDatas.put("downLine", downLine);
                            } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOnCEN");

                                downLine = "sp";
                                theDatas.put("downLine", downLine);
                            } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOnHOK");

                                downLine = "sp";
                                theDatas.put("downLine", downLine);
                            } else {
                                downLine = theLine;
                                theDatas.put("downLine", downLine);
                            }
                            if (isSetFrom) {
                                exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, fromLandMarkID, station);
                                theDatas.put("isFromExitMode", exitData.getMTR_STATION_ALL_EXIT());
                            }
                            ll_JPSearchResult.addView(genResultView(theDatas));
                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");
                        } else if (i == routes.size() - 2) {
                            // last but one
                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            theDatas.put("UpLine", upLine);
                            theDatas.put("InterChange", "N");


                            // Special pairs at the end turn the second-last row into a GetOff row
                            // with its own time from the start.
                            if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffETS");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                                //TCL
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffTST");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffHOK");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffCEN");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else {
                                downLine = theLine;
                                theDatas.put("downLine", downLine);
                            }




                            ll_JPSearchResult.addView(genResultView(theDatas));

                            upLine = downLine;
                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");

                            station = routes.get(i + 1);
                            theDatas = new Hashtable<String, String>();

                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            theDatas.put("StationID", station);
                            theDatas.put("InterChange", "Y");
                            theDatas.put("Time", searchResultJP.getChg_time());

                            theDatas.put("UpLine", upLine);
                            theDatas.put("downLine", "");

                            if (isSetTo) {
                                exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, toLandMarkID, station);
                                theDatas.put("isExitMode", exitData.getMTR_STATION_ALL_EXIT());
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));
                        } else {
                            downLine = theLine;
                            theDatas.put("UpLine", upLine);

                            theDatas.put("downLine", downLine);
                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));


                            theDatas.put("InterChange", "N");
                            ll_JPSearchResult.addView(genResultView(theDatas));
                        }
                        upLine = downLine;
                    }
                }else{
                    // Exactly two stations. When the pair is special, the whole trip is the
                    // passage ("ESTspTST" or "HOKspCEN") and no time is shown on the first row.
                    // The code reads index 1, so the route must hold at least two stations.
                    Hashtable<String, String> theDatas = new Hashtable<String, String>();
                    String station = routes.get(0);

                    theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                    theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                    theDatas.put("StationID", station);
                    theDatas.put("InterChange", "Y");
                    theDatas.put("Time", "0");
                    theDatas.put("UpLine", "");
                    if (routes.get(0).equals("80") && routes.get(1).equals("3")) {
                        //TCL
                        theDatas.put("SpMode", "ESTspTST");

                        downLine = "sp";

                        theDatas.put("downLine", downLine);
                    } else if (routes.get(0).equals("3") && routes.get(1).equals("80")) {
                        //TCL
                        theDatas.put("SpMode", "ESTspTST");

                        downLine = "sp";
                        theDatas.put("downLine", downLine);
                    } else if (((routes.get(0).equals("44") || routes.get(0).equals("39")) && routes.get(1).equals("1"))) {
                        // HOK and CEN
                        theDatas.put("SpMode", "HOKspCEN");

                        downLine = "sp";
                        theDatas.put("downLine", downLine);
                    } else if ((routes.get(0).equals("1") && (routes.get(1).equals("44") || routes.get(1).equals("39")))) {
                        // HOK and CEN
                        theDatas.put("SpMode", "HOKspCEN");

                        downLine = "sp";
                        theDatas.put("downLine", downLine);
                    } else {
                        downLine = theLine;
                        theDatas.put("downLine", downLine);
                    }
                    if (isSetFrom) {
                        exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, fromLandMarkID, station);
                        theDatas.put("isFromExitMode",exitData.getMTR_STATION_ALL_EXIT());
                    }
                    ll_JPSearchResult.addView(genResultView(theDatas));
                    if ( theDatas.containsKey("SpMode"))
                        specialRoute = theDatas.get("SpMode");

                    upLine = downLine;


                    theDatas = new Hashtable<String, String>();
                    station = routes.get(1);

                    theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                    theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                    theDatas.put("StationID", station);
                    theDatas.put("InterChange", "Y");
                    theDatas.put("Time", searchResultJP.getChg_time());

                    theDatas.put("UpLine", upLine);
                    theDatas.put("downLine", "");

                    if (isSetTo){
                        exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, toLandMarkID, station);
                        theDatas.put("isExitMode",exitData.getMTR_STATION_ALL_EXIT());
                    }

                    ll_JPSearchResult.addView(genResultView(theDatas));
                }



            }
        } else {


            // No plan: the list still shows both ends joined by a special passage, the total time
            // shows "-" and the barrier-free lists are built here from the two end stations.
            if (isSetFrom) {
                View header = getLayoutInflater().inflate(R.layout.jp_result_list_path_header, null);

                ViewGroup rl_ResultBackground = (ViewGroup) header.findViewById(R.id.rl_ResultBackground);

                ImageView iv_fromPath = (ImageView) header.findViewById(R.id.iv_fromPath);

                if (!AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy()) {
                    iv_fromPath.setVisibility(View.GONE);
                } else {
                    iv_fromPath.setVisibility(View.VISIBLE);
                }

                boolean isEnablePath = AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy();

                rl_ResultBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goLandMarkDetail = new Intent(JPSearchResultPage.this, MTRLandmarkDetailPage.class);
                        goLandMarkDetail.putExtra("stationID", from_StationId);
                        goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, fromLandMarkID);
                        goLandMarkDetail.putExtra("landMarkOrigin", 1);
                        goLandMarkDetail.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromPOIToExit);
                        startActivity(goLandMarkDetail);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    }
                });

                iv_fromPath.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goGoogleMapPath(GoogleMapPathActivity.PathDirection.FromPOIToExit, from_StationId, fromLandMarkID);
                    }
                });
                ((TextView) header.findViewById(R.id.tv_landmark_name)).setText(Tools.getIsEng() ? fromLandMarkName : fromLandMarkName_cn);

                // Accessibility
                AccessibilityTool.setContentDescription(((TextView) header.findViewById(R.id.tv_landmark_name)), String.format(getString(R.string.talkback_jp_detail_to_begin_at), ((TextView) header.findViewById(R.id.tv_landmark_name)).getText().toString()) , AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);

                ll_JPSearchResult.addView(header);
            }

            stationDisability = new ArrayList<Disability[]>();
            stationBFNeedData = new ArrayList<HashMap<String,String>>();
            HashMap<String,String> theStationBFData = new HashMap<String, String>();
            tv_STT_Value.setText("-");
            AccessibilityTool.setContentDescription(tv_STT_Value, tv_STT_Value.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            Hashtable<String, String> theDatas = new Hashtable<String, String>();
            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(from_StationId));
            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(from_StationId));



            theDatas.put("InterChange", "Y");

            theDatas.put("UpLine", "");
            theDatas.put("downLine", "sp");

            // The passage text depends on the pair; any other pair gets the generic "sp" mode.
            if ((from_StationId.equals("39") || from_StationId.equals("44")) && to_StationId.equals("1")) {
                // HOK and CEN
                theDatas.put("SpMode", "HOKspCEN");
            } else if ((to_StationId.equals("39") || to_StationId.equals("44")) && from_StationId.equals("1")) {
                // HOK and CEN
                theDatas.put("SpMode", "HOKspCEN");
            } else if ((from_StationId.equals("80") && to_StationId.equals("3")) || (to_StationId.equals("80") && from_StationId.equals("3"))) {
                //TCL
                theDatas.put("SpMode", "ESTspTST");
            } else {
                theDatas.put("SpMode", "sp");

            }

            stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(from_StationId)));

            theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(from_StationId));
            theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(from_StationId));
            theStationBFData.put("UpLine", "");
            theStationBFData.put("downLine", "sp");
            theStationBFData.put("StationID", from_StationId);

            stationBFNeedData.add(theStationBFData);


            theDatas.put("StationID", from_StationId);
            ll_JPSearchResult.addView(genResultView(theDatas));

            if ( theDatas.containsKey("SpMode"))
                specialRoute = theDatas.get("SpMode");

            Hashtable<String, String> toDatas = new Hashtable<String, String>();
            toDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(to_StationId));


            toDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(to_StationId));


            toDatas.put("InterChange", "Y");
            toDatas.put("UpLine", "sp");
            toDatas.put("downLine", "");


            toDatas.put("SpMode", "sp");

            toDatas.put("StationID", to_StationId);

            ll_JPSearchResult.addView(genResultView(toDatas));

            stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(to_StationId)));

            HashMap<String, String> toStationBFData = new HashMap<String, String>();
            toStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(to_StationId));
            toStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(to_StationId));
            toStationBFData.put("UpLine", "sp");
            toStationBFData.put("downLine", "");
            toStationBFData.put("StationID", to_StationId);
            stationBFNeedData.add(toStationBFData);
        }

        // push destination
        TextView tv_Time = null;

        // The last row added, which is the destination row or the report row of an earlier build
        // only if nothing was added. Its time text feeds the spoken end-of-trip description.
        View lastView = ll_JPSearchResult.getChildAt(ll_JPSearchResult.getChildCount() - 1);
        if (lastView != null) {
            tv_Time = (TextView) lastView.findViewById(R.id.tv_Time);
        }
        // A landmark end adds a footer: tapping it opens the landmark detail, and the path icon
        // opens the walking path from the exit to the landmark.
        if (isSetTo) {
            View footer = getLayoutInflater().inflate(R.layout.jp_result_list_path_footer, null);
            ViewGroup rl_ResultBackground = (ViewGroup) footer.findViewById(R.id.rl_ResultBackground);

            ImageView iv_toPath = (ImageView) footer.findViewById(R.id.iv_toPath);
            AccessibilityTool.disableAccessibility(iv_toPath, true);

            if (!AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy()) {
                iv_toPath.setVisibility(View.GONE);
            } else {
                iv_toPath.setVisibility(View.VISIBLE);
            }

            rl_ResultBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goLandMarkDetail = new Intent(JPSearchResultPage.this, MTRLandmarkDetailPage.class);
                    goLandMarkDetail.putExtra("stationID", to_StationId);
                    goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, toLandMarkID);
                    goLandMarkDetail.putExtra("landMarkOrigin", 1);
                    goLandMarkDetail.putExtra("Source", 1);
                    goLandMarkDetail.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromExitToPOI);
                    startActivity(goLandMarkDetail);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
            });



            iv_toPath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goGoogleMapPath(GoogleMapPathActivity.PathDirection.FromExitToPOI, to_StationId, toLandMarkID);
                }
            });
            ((TextView) footer.findViewById(R.id.tv_landmark_name)).setText(Tools.getIsEng() ? toLandMarkName : toLandMarkName_cn);

            ll_JPSearchResult.addView(footer);

            // The footer's description also lists the station exits from exitData, which holds the
            // value loaded for the destination row.
            findViewListLastViewSetTime(footer, tv_Time, true, exitData);
        }
        findViewListLastViewSetTime(lastView, tv_Time, false, exitData);
        v_ReportProblem = getLayoutInflater().inflate(R.layout.report_problem, null);
        v_ReportProblem.findViewById(R.id.tv_Report_problem).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("via", "Train Trip Planner");
                UserTracker.getInstance().trackUserAction("Report Button", params);
                // Builds a plain-text mail to the address from AppUpdateManager. Among the
                // matching apps, the last one whose package ends in ".gm" or whose activity name
                // contains "gmail" is chosen explicitly; otherwise the system resolves the intent.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{AppUpdateManager.getAppUpdateManager().getReportProblemEmail()});
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
                intent.setType("text/plain");
                PackageManager pm = getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
                ResolveInfo best = null;
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                if (best != null)
                    intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(intent);
            }
        });
        // The report row fills the remaining height and sits at the bottom of a RelativeLayout
        // wrapper appended after the route rows.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lparams.weight = 1;
        lparams.gravity = Gravity.BOTTOM;
        RelativeLayout rela = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v_ReportProblem.setLayoutParams(lparams);
        rela.addView(v_ReportProblem, params);
        ll_JPSearchResult.addView(rela, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AccessibilityTool.setContentDescription(v_ReportProblem.findViewById(R.id.tv_Report_problem), getString(R.string.talkback_report_a_problem_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * Derives a spoken time from the row's displayed time. Example: "~23\nmins" has "~" and the
     * minute label removed in both languages plus all whitespace, leaving "23" for
     * AccessibilityTool.getMinText. The remaining text must parse as an integer.
     */
    private void findViewListLastViewSetTime(View lastView, TextView tv_Time, boolean haveFooter, PointOfInterestDAO exitData) {
        if (tv_Time != null) {
            String time = tv_Time.getText().toString()
                    .replaceAll("(~|" + getString(R.string.jp_min_replcae_txt_en) + ")", "");

            time = AccessibilityTool.getMinText(Integer.parseInt(time.replaceAll("(~|" + getString(R.string.jp_min_replcae_txt_zh) + ")", "")
                    .replaceAll("\\s+", "")), !Tools.getIsEng());

            time = String.format(getString(R.string.talkback_jp_detail_to_station_end_time_in_min), time);

            // A footer gets the landmark name and its exit list; otherwise the destination name in
            // the current language is read with the time in front.
            if (haveFooter) {
                AccessibilityTool.setContentDescription(((TextView) lastView.findViewById(R.id.tv_landmark_name))
                                , String.format(getString(R.string.talkback_jp_detail_to_landmark)
                                        , ((TextView) lastView.findViewById(R.id.tv_landmark_name)).getText().toString()
                                        , exitData.getMTR_STATION_ALL_EXIT()),
                        AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
                AccessibilityTool.disableAccessibility(lastView.findViewById(R.id.tv_fromTo),true);
            } else {
                TextView tv_StationName;
                if (Tools.getIsEng()) {
                    tv_StationName = ((TextView) lastView.findViewById(R.id.tv_StationName_En));
                } else {
                    tv_StationName = ((TextView) lastView.findViewById(R.id.tv_StationName_Zh));
                }

                AccessibilityTool.setContentDescription(
                        tv_StationName
                        , String.format(time + " " + getString(R.string.talkback_jp_detail_to_station_description), tv_StationName.getText().toString())
                        , AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
        }
    }

    private void setupFirstLatTrain() {
    }

    // Turns station codes joined by "+" into a list of station names, e.g. "A, B & C"
    private String ic_Change_Text(String data) {
        // Trace for "1+2+3": take name 1 and keep "2+3", add ", "; take name 2 and keep "3", no
        // "+" left, so add " & " and name 3. The result is "N1, N2 & N3", with " 及 " in Chinese.
        // An empty or null input gives "-".
        String displayMessage = "";
        if (data != null) {
            if (data.length() < 1) {
                displayMessage = "-";
            } else {
                if (data.indexOf("+") != -1) {
                    while (data.indexOf("+") != -1) {
                        // Change Text
                        if (Tools.getIsEng()) {
                            displayMessage += StationDetailinfo
                                    .getStationName_EN(data.substring(0,
                                            data.indexOf("+")));
                        } else {
                            displayMessage += StationDetailinfo
                                    .getStationName_ZH(data.substring(0,
                                            data.indexOf("+")));
                        }

                        data = data
                                .substring(data.indexOf("+") + 1);
                        if (!(data.indexOf("+") == -1)) {
                            displayMessage += ", ";
                        } else {
                            if (Tools.getIsEng()) {
                                displayMessage += " & "
                                        + StationDetailinfo
                                        .getStationName_EN(data);
                            } else {
                                displayMessage += " 及 "
                                        + StationDetailinfo
                                        .getStationName_ZH(data);
                            }
                        }
                    }
                } else {
                    if (Tools.getIsEng()) {
                        displayMessage += StationDetailinfo
                                .getStationName_EN(data);
                    } else {
                        displayMessage += StationDetailinfo
                                .getStationName_ZH(data);
                    }
                }
            }
        } else {
            displayMessage = "-";
        }
        return displayMessage;
    }

    /**
     * Fills the fare overlay from searchResultJP. It builds the normal/first-class table and the
     * AEL table, fills each fare cell and its spoken text, orders both tables by isAELFirst, then
     * chooses the concession rows and banner from Tools.getShowFareMode.
     */
    private void setupFareData() {
        if (searchResultJP != null) {

            // The normal table is built when either a standard or a first-class single-ride adult
            // fare exists.
            if (searchResultJP.getFc_sr_adt() != null || searchResultJP.getSr_adt() != null)
            {
                if (v_Fare_Normal == null)
                    v_Fare_Normal = getLayoutInflater().inflate(R.layout.jp_fare_normal_first, null);

                if (tv_Fare_Normal == null)
                    tv_Fare_Normal = new TextView[7][3];

                // Normal Class Title
                tv_Fare_Normal[0][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Text);
                tv_Fare_Normal[0][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_Oct_Text);
                tv_Fare_Normal[0][1].setText(R.string.Label_Octopus);
                tv_Fare_Normal[0][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_SRT_Text);
                tv_Fare_Normal[0][2].setText(R.string.Label_Single_Ride_Ticket);

                tv_Fare_Normal[1][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_StandardClass_Text);
                tv_Fare_Normal[1][1].setText(R.string.Label_Standard_class);

                // Normal Class Data
                tv_Fare_Normal[2][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_Text);
                // Row titles come from getFareTitle, which prefers server-supplied names over the
                // built-in strings.
                tv_Fare_Normal[2][0].setText(getFareTitle("ADULT"));
                tv_Fare_Normal[2][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_Oct_Text);
                tv_Fare_Normal[2][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_SRT_Text);
                tv_Fare_Normal[3][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Text);
                tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                tv_Fare_Normal[3][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text);
                tv_Fare_Normal[3][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text);
                tv_Fare_Normal[4][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_Text);
                tv_Fare_Normal[4][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text);
                tv_Fare_Normal[4][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text);
                tv_Fare_Normal[5][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_Text);
                tv_Fare_Normal[5][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text);
                tv_Fare_Normal[5][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text);
                tv_Fare_Normal[6][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_Text);
                tv_Fare_Normal[6][0].setText(getFareTitle("STUD"));
                tv_Fare_Normal[6][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_Oct_Text);
                tv_Fare_Normal[6][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_SRT_Text);

                ll_MTR_Last = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_MTR_Last);
                ll_MTR_Sp = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_MTR_SP_Use);

                // First Class Title
                ll_Fare_FirstClass = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass);
                // A first-class fare shows the first-class block. Without one, the last normal row
                // takes the closing background instead.
                if (searchResultJP.getFc_sr_adt() != null) {

                    ll_Fare_FirstClass.setVisibility(View.VISIBLE);

                    if (tv_Fare_FirstClass == null)
                        tv_Fare_FirstClass = new TextView[6][3];

                    tv_Fare_FirstClass[0][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_FirstClass_Text);
                    tv_Fare_FirstClass[0][1].setText(R.string.Label_First_class);

                    tv_Fare_FirstClass[1][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Adult_Text);
                    tv_Fare_FirstClass[1][0].setText(getFareTitle("ADULT"));
                    tv_Fare_FirstClass[1][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Adult_Oct_Text);
                    tv_Fare_FirstClass[1][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Adult_SRT_Text);
                    tv_Fare_FirstClass[2][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Non_SP_Use_Text);
                    tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                    tv_Fare_FirstClass[2][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Non_SP_Use_Oct_Text);
                    tv_Fare_FirstClass[2][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Non_SP_Use_SRT_Text);
                    tv_Fare_FirstClass[3][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_First_Text);
                    tv_Fare_FirstClass[3][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_First_Oct_Text);
                    tv_Fare_FirstClass[3][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_First_SRT_Text);
                    tv_Fare_FirstClass[4][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_Second_Text);
                    tv_Fare_FirstClass[4][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_Second_Oct_Text);
                    tv_Fare_FirstClass[4][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_Second_SRT_Text);
                    tv_Fare_FirstClass[5][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Student_Text);
                    tv_Fare_FirstClass[5][0].setText(getFareTitle("STUD"));
                    tv_Fare_FirstClass[5][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Student_Oct_Text);
                    tv_Fare_FirstClass[5][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Student_SRT_Text);

                    ll_FirstClass_Last = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_FirstClass_Last);

                    ll_FirstClass_Last.setBackgroundResource(R.drawable.mtr_jp_route_fare_mtr_middle_2);

                    ll_FirstClass_Sp = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_FirstClass_Sp_Use);

                } else {
                    ll_MTR_Last.setBackgroundResource(R.drawable.mtr_jp_route_fare_mtr_middle_2);
                    ll_Fare_FirstClass.setVisibility(View.GONE);
                }

                // Whole groups are hidden from accessibility first, then the headers and, later,
                // each filled fare cell are made reachable individually.
                AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_NormalClass), true);
                AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass), true);

                AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_Text), false);
                AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_StandardClass_Text), false);
                if (ll_Fare_FirstClass.getVisibility() == View.VISIBLE)
                    AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_FirstClass_Text), false);
            }

            // The AEL table appears only when an AEL adult card fare exists; its cells are filled
            // and described here.
            if (searchResultJP.getAel_oct_adt() != null) {
                if (v_Fare_AEL == null)
                    v_Fare_AEL = getLayoutInflater().inflate(R.layout.jp_fare_ael, null);
                if (tv_Fare_AEL == null)
                    tv_Fare_AEL = new TextView[3][3];

                tv_Fare_AEL[0][0] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Text);
                tv_Fare_AEL[0][0].setText(R.string.Label_AE);
                tv_Fare_AEL[0][1] = (TextView)v_Fare_AEL.findViewById(R.id.tv_Oct_Text);
                tv_Fare_AEL[0][1].setText(R.string.Label_Octopus);
                tv_Fare_AEL[0][2] = (TextView)v_Fare_AEL.findViewById(R.id.tv_SRT_Text);
                tv_Fare_AEL[0][2].setText(R.string.Label_Single_Ride_Ticket);

                tv_Fare_AEL[1][0] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Adult_Text);
                tv_Fare_AEL[1][0].setText(getFareTitle("ADULT"));
                tv_Fare_AEL[1][1] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Adult_Oct_Text);
                tv_Fare_AEL[1][1].setText(Tools.checkStringForJPResult(searchResultJP.getAel_oct_adt(), false, false));
                tv_Fare_AEL[1][2] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Adult_SRT_Text);
                tv_Fare_AEL[1][2].setText(Tools.checkStringForJPResult(searchResultJP.getAel_sr_adt(), false, false));

                tv_Fare_AEL[2][0] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_NonAdult_Text);
                tv_Fare_AEL[2][0].setText(getFareTitle("CHILD"));
                tv_Fare_AEL[2][1] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_NonAdult_Oct_Text);
                tv_Fare_AEL[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getAel_oct_con(), false, false));
                tv_Fare_AEL[2][2] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_NonAdult_SRT_Text);
                tv_Fare_AEL[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getAel_sr_con(), false, false));

                AccessibilityTool.disableGroupAccessibility(v_Fare_AEL.findViewById(R.id.ll_Fare_AEL), true);

                AccessibilityTool.disableAccessibility(v_Fare_AEL.findViewById(R.id.tv_AE_Text), false);
                setFareAccessibilityByTable(tv_Fare_AEL, 1, 1);
                setFareAccessibilityByTable(tv_Fare_AEL, 1, 2);
                setFareAccessibilityByTable(tv_Fare_AEL, 2, 1);
                setFareAccessibilityByTable(tv_Fare_AEL, 2, 2);
            }

            if (searchResultJP.getSr_adt() != null) {
                // Each value goes through Tools.checkStringForJPResult together with whether an
                // AEL fare exists (checkHadAEL); the spoken text is built from the resulting cell
                // text.
                tv_Fare_Normal[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                setFareAccessibilityByTable(tv_Fare_Normal, 2, 1);
                tv_Fare_Normal[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByTable(tv_Fare_Normal, 2, 2);

                tv_Fare_Normal[6][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                setFareAccessibilityByTable(tv_Fare_Normal, 6, 1);
                tv_Fare_Normal[6][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByTable(tv_Fare_Normal, 6, 2);
            }

            if (searchResultJP.getFc_sr_adt() != null) {
                tv_Fare_FirstClass[1][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByTable(tv_Fare_FirstClass, 1, 1);
                // First-class cells are described with the normal table's column headers, because
                // the first-class table never sets a header in column 2.
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],1, 1);
                tv_Fare_FirstClass[1][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],1, 2);
                tv_Fare_FirstClass[5][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],5, 1);
                tv_Fare_FirstClass[5][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],5, 2);
            }

            // Insert to list
            if (isAELFirst) {
                if (v_Fare_AEL != null) {
                    ll_Fare_List.removeView(v_Fare_AEL);
                    ll_Fare_List.addView(v_Fare_AEL,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                if (v_Fare_Normal != null) {
                    ll_Fare_List.removeView(v_Fare_Normal);
                    ll_Fare_List.addView(v_Fare_Normal,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } else {
                if (v_Fare_Normal != null) {
                    ll_Fare_List.removeView(v_Fare_Normal);
                    ll_Fare_List.addView(v_Fare_Normal,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                if (v_Fare_AEL != null) {
                    ll_Fare_List.removeView(v_Fare_AEL);
                    ll_Fare_List.addView(v_Fare_AEL,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            // HadBannerAndSP shows special concession rows only when both the server flag and
            // usingSPDB hold. HadBannerNoSP and NoBannerAndSP always show the single concession
            // row. NoBannerHadSP needs only usingSPDB. The first two modes show the ticket banner,
            // the last two hide it.
            switch (Tools.getShowFareMode()) {
                case HadBannerAndSP:

                    if (AppUpdateManager.getAppUpdateManager().shouldUseSpecialFare() && searchResultJP.getSr_adt() != null && usingSPDB) {

                        ll_MTR_Sp.setVisibility(View.VISIBLE);

                        // Row 3 is reused: it becomes the child row when special rows apply, or
                        // the general concession row otherwise; rows 4 and 5 sit inside ll_MTR_Sp.
                        tv_Fare_Normal[3][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                        tv_Fare_Normal[4][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_Normal[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 1);
                        tv_Fare_Normal[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 2);
                        tv_Fare_Normal[5][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_Normal[5][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 1);
                        tv_Fare_Normal[5][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 2);

                    } else if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);

                    }

                    if (AppUpdateManager.getAppUpdateManager().shouldUseSpecialFare() && searchResultJP.getFc_sr_adt() != null && usingSPDB) {

                        ll_FirstClass_Sp.setVisibility(View.VISIBLE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                        tv_Fare_FirstClass[3][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_FirstClass[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],3, 1);
                        tv_Fare_FirstClass[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],3, 2);
                        tv_Fare_FirstClass[4][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_FirstClass[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],4, 1);
                        tv_Fare_FirstClass[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],4, 2);

                    } else if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);

                    }

                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.VISIBLE);
                    break;
                case HadBannerNoSP:

                    if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                    }

                    if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);

                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                    }

                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.VISIBLE);
                    break;
                case NoBannerHadSP:

                    if (searchResultJP.getSr_adt() != null && usingSPDB) {

                        ll_MTR_Sp.setVisibility(View.VISIBLE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                        tv_Fare_Normal[4][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_Normal[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 1);
                        tv_Fare_Normal[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 2);
                        tv_Fare_Normal[5][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_Normal[5][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 1);
                        tv_Fare_Normal[5][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 2);

                    } else if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);

                    }

                    if (searchResultJP.getFc_sr_adt() != null && usingSPDB) {

                        ll_FirstClass_Sp.setVisibility(View.VISIBLE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                        tv_Fare_FirstClass[3][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_FirstClass[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],3, 1);
                        tv_Fare_FirstClass[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],3, 2);
                        tv_Fare_FirstClass[4][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_FirstClass[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],4, 1);
                        tv_Fare_FirstClass[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],4, 2);

                    } else if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);

                    }

                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.GONE);
                    break;
                case NoBannerAndSP:

                    if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                    }

                    if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                    }

                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } else {

            // No plan: a fresh table with titles only and no fares. The special-row titles follow
            // the same server flag and usingSPDB test.
            v_Fare_Normal = getLayoutInflater().inflate(R.layout.jp_fare_normal_first, null);

            v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass).setVisibility(View.GONE);
            // Normal Class Title
            ((TextView)v_Fare_Normal.findViewById(R.id.tv_SRT_Text)).setText(R.string.Label_Single_Ride_Ticket);

            // Normal Class Data
            ll_MTR_Sp = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_MTR_SP_Use);
            ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_Text)).setText(getFareTitle("ADULT"));
            ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_Text)).setText(getFareTitle("STUD"));

            if (AppUpdateManager.getAppUpdateManager().shouldUseSpecialFare() && usingSPDB) {
                ll_MTR_Sp.setVisibility(View.VISIBLE);
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Text)).setText(getFareTitle("SP_CHILD"));
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_Text)).setText(getFareTitle("SP_ELDERLY"));
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_Text)).setText(getFareTitle("SP_PWD"));
            } else {
                ll_MTR_Sp.setVisibility(View.GONE);
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Text)).setText(getFareTitle("CONCESS"));
            }

            ll_Fare_List.removeView(v_Fare_Normal);

            ll_Fare_List.addView(v_Fare_Normal,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_NormalClass), true);
            AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass), true);

            AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_Text), false);
            AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_StandardClass_Text), false);
        }

        // The terms page listener is set again on each call, so the latest one replaces the
        // previous one.
        btn_TAndC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FlurryHelper.logFlurryTNC("HR");
                Intent goTAndC = new Intent(JPSearchResultPage.this, TAndCPage.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_isjptandc", true);
                goTAndC.putExtras(bundle);
                goTAndC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goTAndC);

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });
    }


    /**
     * True for any non-empty string; null or "" means no AEL fare.
     */
    private boolean checkHadAEL(String tickectInfo){
        if(tickectInfo == null || tickectInfo.length() < 1)return false;



        return true;
    }

    // set up route map data (from, line, to)
    private void setupRouteMapData(List<String> stations)
    {
        // One line for the whole list, found from its first and last stations. Example:
        // ["1","2","3"] on line "x" adds x_1_2 and x_2_3. routeMap is not reset here; the
        // two-argument version resets it.
        int j = stations.size();
        String from_id = stations.get(0);
        String to_id = stations.get(j - 1);
        int from = Integer.parseInt(stations.get(0));
        String line = StationDetailinfo.getInWhichRoute(Integer.parseInt(from_id), Integer.parseInt(to_id)).toLowerCase();
        for (int i = 1; i < j; i++) {
            int to = Integer.parseInt(stations.get(i));
            addRouteToMap(line, from, to);
            from = to;
        }
    }

    // set up route map data (from, line, to)
    private void setupRouteMapData(List<String> stations, List<String> changingStations)
    {
        // Resets routeMap. With interchanges, the walk switches line each time it reaches the next
        // interchange, taking the lines in order from the list built below.
        routeMap = new ArrayList<>();
        if (changingStations == null)
        {
            setupRouteMapData(stations);
        }
        else
        {
            icRoutes  = new ArrayList<>(changingStations);
            List<String> lines = new ArrayList<>();
            int j = stations.size();
            int k = changingStations.size();
            String from_id = stations.get(0);
            String to_id = stations.get(j - 1);
            String change_from = changingStations.get(0);
            String change_to = changingStations.get(k - 1);
            // The first segment is added only when the route does not start at the first
            // interchange; the last one only when it does not end at the last interchange.
            if(!from_id.equals(change_from)){
                lines.add(StationDetailinfo.getInWhichRoute(Integer.parseInt(from_id), Integer.parseInt(change_from)));
            }
            int current_station = Integer.parseInt(change_from);
            int tmp;
            for(int i = 1; i < k; i++){
                tmp = Integer.parseInt(changingStations.get(i));
                lines.add(StationDetailinfo.getInWhichRoute(current_station, tmp));
                current_station = tmp;
            }
            if(!to_id.equals(change_to)){
                lines.add(StationDetailinfo.getInWhichRoute(Integer.parseInt(change_to), Integer.parseInt(to_id)));
            }
            // Example: stations [1,2,5,6,9,10] with interchanges [5,9] give lines [L(1,5), L(5,9),
            // L(9,10)]. Pairs 1-2 and 2-5 use the first line, 5-6 and 6-9 the second, and 9-10 the
            // third.
            int d = 0;
            int change_at = Integer.parseInt(changingStations.get(d));
            int askArrayL = 0;
            String line = lines.get(askArrayL).toLowerCase();
            int from = Integer.parseInt(stations.get(0));
            for(int i = 1; i < j; i++){
                int to = Integer.parseInt(stations.get(i));
                addRouteToMap(line, from, to);
                if(to == change_at){
                    if(++d < k) change_at = Integer.parseInt(changingStations.get(d));
                    else change_at = -1;
                    askArrayL++;
                    line = lines.get(askArrayL).toLowerCase();
                }
                from = to;
            }

        }
    }

    private void addRouteToMap(String line, int from, int to)
    {
        // IDs are merged before comparing, so a pair that becomes one station, such as 44 next to
        // 39, adds nothing.
        from = getCorrectedStationID(from);
        to = getCorrectedStationID(to);
        if (from != to)
        {
            // Segments are stored smallest ID first. Example: line "tkl" from 12 to 5 becomes
            // "tko_5_12". The two fixed pairs get "s_" keys without a line.
            int f = Math.min(from, to);
            int t = Math.max(from, to);
            line = getCorrectedLine(line);
            if (routeMap == null)
            {
                routeMap = new ArrayList<String>();
            }
            if (f == 1 && t == 39) routeMap.add("s_1_39");
            else if (f == 3 && t == 80) routeMap.add("s_3_80");
            else routeMap.add(String.format("%s_%d_%d", line, f, t));
        }
    }

    private int getCorrectedStationID(int id)
    {
        // Merges the paired IDs 42, 44 and 45 into 46, 39 and 40, matching the pairs onCreate
        // chooses between.
        switch (id)
        {
            case 42:
                id = 46;
                break;
            case 44:
                id = 39;
                break;
            case 45:
                id = 40;
                break;
        }
        return id;
    }

    private String getCorrectedLine(String line)
    {
        // Case-insensitive renames of six line codes to the names used in map segment keys; any
        // other code is returned unchanged.
        if (line.equalsIgnoreCase("eal")) line = "erl";
        else if (line.equalsIgnoreCase("drl")) line = "dis";
        else if (line.equalsIgnoreCase("mol")) line = "mos";
        else if (line.equalsIgnoreCase("tkl")) line = "tko";
        else if (line.equalsIgnoreCase("isl")) line = "isd";
        else if (line.equalsIgnoreCase("ael")) line = "air";
        return line;
    }
    @Override
    public void onResume()
    {
        // A new history handle for each visible period; onPause closes it.
        storage = new HistoryStorage(this);
        // Rebuilds the route list only once it has been built before. On the first resume the
        // handler builds it instead.
        if (ll_JPSearchResult != null && ll_JPSearchResult.getChildCount() > 2)
        {
            setupTheRouteResult();
        }
        // requestBFreeXML is called on each resume before the barrier-free list refreshes its
        // cells.
        requestBFreeXML();
        if (lv_BF_Stations != null && lv_BF_Stations.getAdapter() != null)
        {
            ((LorveLiaAdapter)lv_BF_Stations.getAdapter()).reload();
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // Closes the history handle and removes the loading dialog when leaving the page before
        // message 2 has done so.
        super.onPause();

        if (storage != null) storage.close();
        if (loadingDialog != null)
        {
            try
            {
                loadingDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.e("JPSearchResultPage","JPSearchResultPage",e);
            }
            loadingDialog = null;
        }
    }

    // set up barrier free station data; a transfer between the special station pairs (44/39 and 1, 80 and 3) is marked "sp"
    private void setupStationBFData(List<String> stations, List<String> changingStations){
        // Both lists are replaced and filled in step, one entry per station: ends, interchanges,
        // and the station on the far side of any special passage at either end. The code reads
        // indexes 0 and 1, so the list needs at least two stations.
        stationDisability = new ArrayList<Disability[]>();
        stationBFNeedData = new ArrayList<HashMap<String,String>>();

        HashMap<String, String> theStationBFData = new HashMap<String, String>();
        // No interchange: every row uses the single line between the two end station IDs, except
        // the "sp" sides of a special passage.
        if(changingStations == null){
            String theLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(from_StationId),Integer.parseInt(to_StationId));

            if(stations.size()>2){
                // Add First Station
                if((stations.get(0).equals("44")||stations.get(0).equals("39"))&&stations.get(1).equals("1")||(stations.get(1).equals("44")||stations.get(1).equals("39"))&&stations.get(0).equals("1")||stations.get(0).equals("80")&&stations.get(1).equals("3")||stations.get(1).equals("80")&&stations.get(0).equals("3")){
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine","sp");
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                    // Add Second Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                    theStationBFData.put("UpLine", "sp");
                    theStationBFData.put("downLine",theLine);
                    theStationBFData.put("StationID",stations.get(1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
                }else{
                    // Add First Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine",theLine);
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));
                }


                // Last Station
                if((stations.get(stations.size()-2).equals("44")||stations.get(stations.size()-2).equals("39"))&&stations.get(stations.size()-1).equals("1")||(stations.get(stations.size()-1).equals("44")||stations.get(stations.size()-1).equals("39"))&&stations.get(stations.size() - 2).equals("1")||stations.get(stations.size()-2).equals("80")&&stations.get(stations.size()-1).equals("3")||stations.get(stations.size()-1).equals("80")&&stations.get(stations.size()-2).equals("3")){

                    // Add Second-to-Last Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-2)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-2)));
                    theStationBFData.put("UpLine", theLine);
                    theStationBFData.put("downLine","sp");
                    theStationBFData.put("StationID",stations.get(stations.size()-2));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-2))));

                    // Add Last Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                    theStationBFData.put("UpLine", "sp");
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(stations.size()-1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
                }else{
                    // Add Last Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                    theStationBFData.put("UpLine", theLine);
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(stations.size()-1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
                }

            }else{
                // Add First Station
                if((stations.get(0).equals("44")||stations.get(0).equals("39"))&&stations.get(1).equals("1")||(stations.get(1).equals("44")||stations.get(1).equals("39"))&&stations.get(0).equals("1")||stations.get(0).equals("80")&&stations.get(1).equals("3")||stations.get(1).equals("80")&&stations.get(0).equals("3")){
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine","sp");
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                    // Add Second Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                    theStationBFData.put("UpLine", "sp");
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
                }else{
                    // Add First Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine",theLine);
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                    // Add Second Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                    theStationBFData.put("UpLine", theLine);
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
                }
            }

        }else{
            String upLine, downLine;

            // Both start as the line from the first station to the first interchange, so the first
            // interchange's up line matches the first row's down line.
            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(stations.get(0)),Integer.parseInt(changingStations.get(0)));
            upLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(stations.get(0)),Integer.parseInt(changingStations.get(0)));

            // Add First Station
            if((stations.get(0).equals("44")||stations.get(0).equals("39"))&&stations.get(1).equals("1")||(stations.get(1).equals("44")||stations.get(1).equals("39"))&&stations.get(0).equals("1")||stations.get(0).equals("80")&&stations.get(1).equals("3")||stations.get(1).equals("80")&&stations.get(0).equals("3")){
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                theStationBFData.put("UpLine", "");
                theStationBFData.put("downLine","sp");
                theStationBFData.put("StationID",stations.get(0));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                // Add Second Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                theStationBFData.put("UpLine", "sp");
                theStationBFData.put("downLine",downLine);
                theStationBFData.put("StationID",stations.get(1));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
            }else{
                // Add First Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                theStationBFData.put("UpLine", "");
                theStationBFData.put("downLine",downLine);
                theStationBFData.put("StationID",stations.get(0));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));
            }


            //Middle
            if(changingStations.size() > 1){
                for (int i = 0;i < changingStations.size()-1; i++) {
                    // Two consecutive interchanges forming a special pair are joined by "sp";
                    // other pairs take the line between them. Each interchange's up line is the
                    // previous down line.
                    if((changingStations.get(i).equals("39")||changingStations.get(i).equals("44"))&&changingStations.get(i+1).equals("1")||(changingStations.get(i+1).equals("39")||changingStations.get(i+1).equals("44"))&&changingStations.get(i).equals("1")||changingStations.get(i).equals("80")&&changingStations.get(i+1).equals("3")||changingStations.get(i+1).equals("80")&&changingStations.get(i).equals("3")){
                        downLine = "sp";
                    }else{
                        downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(changingStations.get(i)),Integer.parseInt(changingStations.get(i+1)));
                    }
                    // Add Interchange Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(changingStations.get(i)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(changingStations.get(i)));
                    theStationBFData.put("UpLine", upLine);
                    theStationBFData.put("downLine",downLine);
                    theStationBFData.put("StationID",changingStations.get(i));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(changingStations.get(i))));

                    upLine = downLine;

                    // The loop adds each interchange except the last one; this step adds the last
                    // one with the line from it to the destination.
                    if(i == changingStations.size()-2){
                        downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(changingStations.get(i+1)),Integer.parseInt(stations.get(stations.size()-1)));
                        // Add Last Interchange Station
                        theStationBFData = new HashMap<String, String>();
                        theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(changingStations.get(i+1)));
                        theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(changingStations.get(i+1)));
                        theStationBFData.put("UpLine", upLine);
                        theStationBFData.put("downLine",downLine);
                        theStationBFData.put("StationID",changingStations.get(i+1));
                        stationBFNeedData.add(theStationBFData);
                        stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(changingStations.get(i+1))));

                        upLine = downLine;
                    }
                }
            }else{
                // Add Interchange Station
                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(changingStations.get(0)),Integer.parseInt(stations.get(stations.size()-1)));
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(changingStations.get(0)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(changingStations.get(0)));
                theStationBFData.put("UpLine", upLine);
                theStationBFData.put("downLine",downLine);
                theStationBFData.put("StationID",changingStations.get(0));

                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(changingStations.get(0))));

                upLine = downLine;
            }


            // Last Station
            if((stations.get(stations.size()-2).equals("44")||stations.get(stations.size()-2).equals("39"))&&stations.get(stations.size()-1).equals("1")||(stations.get(stations.size()-1).equals("44")||stations.get(stations.size()-1).equals("39"))&&stations.get(stations.size() - 2).equals("1")||stations.get(stations.size()-2).equals("80")&&stations.get(stations.size()-1).equals("3")||stations.get(stations.size()-1).equals("80")&&stations.get(stations.size()-2).equals("3")){
                // Add Second-to-Last Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-2)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-2)));
                theStationBFData.put("UpLine", upLine);
                theStationBFData.put("downLine","sp");
                theStationBFData.put("StationID",stations.get(stations.size()-2));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-2))));

                // Add Last Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                theStationBFData.put("UpLine", "sp");
                theStationBFData.put("downLine","");
                theStationBFData.put("StationID",stations.get(stations.size()-1));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
            }else{
                // Add Last Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                theStationBFData.put("UpLine", upLine);
                theStationBFData.put("downLine","");
                theStationBFData.put("StationID",stations.get(stations.size()-1));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
            }
        }

    }

    /**
     * Collects route stations from a fixed ID set. Any 47 or 56 among them hides the TCL hint and
     * returns; two or more collected stations show it and set needToUseTCL; exactly one leaves the
     * hint unchanged.
     */
    private void checkShowTCL(List<String> routes) {
        List<String> checkingData = new ArrayList<String>();
        for (String theStation : routes) {
            if (theStation.equals("39")
                    || theStation.equals("44")
                    || theStation.equals("40")
                    || theStation.equals("45")
                    || theStation.equals("42")
                    || theStation.equals("46")
                    || theStation.equals("47")
                    || theStation.equals("56")
            ) {
                checkingData.add(theStation);
            }
        }

        if (!checkingData.isEmpty()) {
            for (String theStation : checkingData) {
                if (theStation.equals("47")
                        || theStation.equals("56")
                ) {
                    findViewById(R.id.tv_GetTCL).setVisibility(View.GONE);
                    return;
                }
            }

            if (checkingData.size() > 1) {
                findViewById(R.id.tv_GetTCL).setVisibility(View.VISIBLE);
                needToUseTCL = true;
            }

        } else {
            findViewById(R.id.tv_GetTCL).setVisibility(View.GONE);
        }
    }

    private String getFareTitle(String whichTitle) {
        String title = "";
        // Server-supplied titles win when their ID matches; otherwise built-in strings are used,
        // and an unknown ID gives "".
        List<AppUpdateData.FareTitle> res = AppUpdateManager.getAppUpdateManager().getFareTitle();

        if (res != null) {
            for (AppUpdateData.FareTitle fareTitle : res) {
                if (fareTitle.fareTitleId.equals(whichTitle)) {
                    return (Tools.getIsEng() ? fareTitle.englishName : fareTitle.chineseName);
                }
            }
        }
        // default value
        if (whichTitle.equals("ADULT"))
            title = getString(R.string.Label_Adult);
        else if (whichTitle.equals("CHILD"))
            title = getString(R.string.Label_Children);
        else if (whichTitle.equals("CONCESS"))
            title = getString(R.string.Label_Concessionary);
        else if (whichTitle.equals("SP_CHILD"))
            title = getString(R.string.Label_SP_Child);
        else if (whichTitle.equals("SP_ELDERLY"))
            title = getString(R.string.Label_SP_Elderly);
        else if (whichTitle.equals("SP_PWD"))
            title = getString(R.string.Label_SP_PWD);
        else if (whichTitle.equals("STUD"))
            title = getString(R.string.Label_Student);
        return title;
    }

    /**
     * Barrier-free list: one cell per station with its role, line segments, news icon and, when
     * expanded, the facilities of the category chosen by switchMode. isOpened holds each cell's
     * expanded state and is shared with the activity's buttons.
     */
    private class LorveLiaAdapter extends BaseAdapter {
        List<Disability[]> stationBFData;
        List<HashMap<String, String>> stationData;
        int switchMode;

        /**
         * Types are loaded once per adapter. isOpened is sized from stationData, while getCount
         * uses stationBFData, so both lists must have the same size, which message 2 checks.
         */
        public LorveLiaAdapter(List<Disability[]> StationBFData,
                List<HashMap<String, String>> StationData, int switchMode) {
            this.stationBFData = StationBFData;
            this.stationData = StationData;
            this.switchMode = switchMode;
            bf_Type = mtrdb.stationDisability_Type();
            isOpened = new boolean[stationData.size()];
            for (int i = 0; i < isOpened.length; i++) {
                isOpened[i] = false;
            }
        }

        /**
         * Re-renders the cells, which also re-reads the latest news data.
         */
        public void reload() {
            notifyDataSetChanged();
        }

        Disability_Type[] bf_Type;
        boolean[] isOpened;

        /**
         * Modes 0 to 3 select categories "AJ", "VJ", "HJ" and "MJ" when filtering facilities.
         */
        public void upDateTheMode(int switchMode) {
            this.switchMode = switchMode;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return stationBFData.size();
        }

        @Override
        public Object getItem(int position) {

            return stationBFData.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

		/**
		 * Cells are reused through convertView, so every view state is set on each call, including
		 * clearing the facility list before filling it again.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View res = convertView;
			final Disability[] theStationBFData = (Disability[]) getItem(position);
			final HashMap<String, String> theStationData = stationData.get(position);
			if(res == null){
				res = getLayoutInflater().inflate(R.layout.jp_barrier_free_cell, null);
			}
			TextView tv_StationType = (TextView)res.findViewById(R.id.tv_StationType);
			TextView tv_StationName = (TextView)res.findViewById(R.id.tv_StationName);
			View v_upLine = res.findViewById(R.id.v_upLine);
			View v_downLine = res.findViewById(R.id.v_downLine);

			RelativeLayout rl_Station_BF = (RelativeLayout)res.findViewById(R.id.rl_Station_BF);
			LinearLayout ll_Station_BFData = (LinearLayout)res.findViewById(R.id.ll_Station_BFData);
			ImageView iv_BF_ArrowBtn = (ImageView)res.findViewById(R.id.iv_BF_ArrowBtn);
			ImageView iv_JPbf_cell_news = (ImageView)res.findViewById(R.id.iv_JPbf_cell_news);
			LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
			LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus = LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM;
			// The station's status is checked against the latest news data; the icon appears only
			// in mode 0 with a problem, bright for NEW_PROBLEM and dim otherwise.
			if(bf_News != null) {
				bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
				faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(theStationData.get("StationID"));
				if(faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM && switchMode == 0){
					iv_JPbf_cell_news.setVisibility(View.VISIBLE);
					if(faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM)
						iv_JPbf_cell_news.setImageResource(R.drawable.error_icon);
					else
						iv_JPbf_cell_news.setImageResource(R.drawable.error_icon_dim);
				}
				else{
					iv_JPbf_cell_news.setVisibility(View.INVISIBLE);
				}
			}
			else{
				iv_JPbf_cell_news.setVisibility(View.INVISIBLE);
			}
			/*
			 * 顯示站名
			 */
			tv_StationName.setText(theStationData.get(Tools.getIsEng()?"StationNameEn":"StationNameZh"));
			AccessibilityTool.setContentDescription(tv_StationName, tv_StationName.getText().toString(),
    				AccessibilityTool.DescriptionType.BUTTON, mContext,AccessibilityTool.SpecialFormatCase.OR);
			/*
			 * 車站圖標、顏色初始化
			 */
			if(position == 0){
				tv_StationType.setText(R.string.Label_From);
				tv_StationType.setTextColor(Color.rgb(43, 140, 81));
				v_upLine.setBackgroundColor(Color.TRANSPARENT);
				if(theStationData.get("downLine").equals(SPMode.sp)){
					v_downLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_downLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("downLine"))));
				}
				AccessibilityTool.emptyAccessibility(tv_StationType);
				// The spoken text for the first cell depends on whether it is expanded; the
				// collapsed version uses the double-tap template.
				if(isOpened[position]){
					AccessibilityTool.setContentDescription(tv_StationName, 
							String.format(getString(R.string.tablkback_Barrier_free_type_detail_from), 
									tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
							AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
				}else{
					AccessibilityTool.setContentDescription(tv_StationName,
							String.format(getString(R.string.tablkback_Barrier_free_type_detail_from_double_tap), 
									tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
							AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
				}
			}else if(position == stationData.size()-1){
				tv_StationType.setText(R.string.Label_To);
				tv_StationType.setTextColor(Color.rgb(179, 39, 60));
				v_downLine.setBackgroundColor(Color.TRANSPARENT);
				if(theStationData.get("UpLine").equals(SPMode.sp)){
					v_upLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_upLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("UpLine"))));
				}
				AccessibilityTool.emptyAccessibility(tv_StationType);
				AccessibilityTool.setContentDescription(tv_StationName,
						String.format(getString(R.string.tablkback_Barrier_free_type_detail_to), 
								tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
						AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
			}else{
				tv_StationType.setText(R.string.Label_Interchange_station);
				tv_StationType.setTextColor(Color.rgb(221, 135, 31));
				if(theStationData.get("UpLine").equals(SPMode.sp)){
					v_upLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_upLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("UpLine"))));
				}
				if(theStationData.get("downLine").equals(SPMode.sp)){
					v_downLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_downLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("downLine"))));
				}
				AccessibilityTool.emptyAccessibility(tv_StationType);
				AccessibilityTool.setContentDescription(tv_StationName,
						String.format(getString(R.string.tablkback_Barrier_free_type_detail_interchange), 
								tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
						AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
			}
			LogUtil.Debug("JPSearchResultPage", "DataKey.Key_StationNameEn = StationNameEn");
			/*
			 * 顯示無障礙資料
			 */
			//刪除原本的資料
			ll_Station_BFData.removeAllViews();
			AccessibilityTool.emptyAccessibility(ll_Station_BFData);
			//進行資料過濾
			if(theStationBFData!= null && theStationBFData.length>0){
				List<Disability_Type> the_BF_Type = new ArrayList<Disability_Type>();
				List<Disability> showStationBFData = new ArrayList<Disability>();
				// Keeps facilities whose key matches an item code of the mode's category and whose
				// value is "Y".
				switch(switchMode){
				case 0:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("AJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				case 1:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("VJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				case 2:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("HJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				case 3:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("MJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				default:
					//do nothing
					break;
				}
				// Broken exits and broken facility types are parallel lists paired by index, so
				// both are reversed together to keep the pairs aligned.
				ArrayList<String> brokenExitsList = new ArrayList<String>();
				ArrayList<String> brokenAJList = new ArrayList<String>();
				if(bf_News != null) {
					brokenExitsList = bf_News.getExitOfBrokenFacilityByStationID(theStationData.get("StationID"));          
					Collections.reverse(brokenExitsList);//reverse the array order
					brokenAJList = bf_News.getFacilityTypeOfBrokenFacilityByStationID(theStationData.get("StationID"));
					Collections.reverse(brokenAJList);//reverse the array order
					LogUtil.Info("JPSearchResultPage", "showStationBFData brokenExitsList=  " + brokenExitsList);
				}
				for(int i=0;i<showStationBFData.size();i++){
					LinearLayout ll_dataShow = (LinearLayout)getLayoutInflater().inflate(R.layout.jp_station_bf_data_cell, null);
					ll_dataShow.setOnClickListener(null);
					LinearLayout ll_JPbf_data_cell = (LinearLayout)ll_dataShow.findViewById(R.id.ll_JPbf_data_cell);
					TextView tv_BFName = (TextView)ll_dataShow.findViewById(R.id.tv_BF_Name);
					TextView tv_BF_Data = (TextView)ll_dataShow.findViewById(R.id.tv_BF_Data);
					RelativeLayout rl_Tick = (RelativeLayout)ll_dataShow.findViewById(R.id.rl_Tick);
					TextView tv_BF_OutOfService = (TextView) ll_dataShow.findViewById(R.id.tv_BF_OutOfService);
					tv_BFName.setText(getBFName(showStationBFData.get(i).getDisability_Key()));
					if(i==0) AccessibilityTool.setContentDescription(tv_BFName,getString(R.string.tablkback_Barrier_free_type_detail_facilties)+" "+tv_BFName.getText().toString(), AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
					Boolean hiddenNewsIcon = true;
					// In mode 0, non-empty explanation text is shown instead of the tick.
					// Otherwise the tick is shown but made invisible when a broken record for this
					// facility has an empty exit, meaning the whole facility is affected, and the
					// row is highlighted.
					if(Tools.getIsEng()){
						if(showStationBFData.get(i).getDisability_AJTextEn() != null && switchMode==0){
							if(showStationBFData.get(i).getDisability_AJTextEn().length() > 0){
								tv_BF_Data.setVisibility(View.VISIBLE);
								rl_Tick.setVisibility(View.GONE);
								tv_BF_Data.setText(showStationBFData.get(i).getDisability_AJTextEn());
							}else{
								tv_BF_Data.setVisibility(View.GONE);
								rl_Tick.setVisibility(View.VISIBLE);
								for(int j=0; j<brokenExitsList.size(); j++) {
									if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
										rl_Tick.setVisibility(View.INVISIBLE);
										hiddenNewsIcon = false;
									}
								}
							}	
						}else{
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);
							for(int j=0; j<brokenExitsList.size(); j++) {
								if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
									rl_Tick.setVisibility(View.INVISIBLE);
									hiddenNewsIcon = false;
								}
							}
						}
					}else{
						if(showStationBFData.get(i).getDisability_AJTextZh() != null && switchMode==0){
							if(showStationBFData.get(i).getDisability_AJTextZh().length() > 0){
								tv_BF_Data.setVisibility(View.VISIBLE);
								rl_Tick.setVisibility(View.GONE);
								tv_BF_Data.setText(showStationBFData.get(i).getDisability_AJTextZh());
							}else{
								tv_BF_Data.setVisibility(View.GONE);
								rl_Tick.setVisibility(View.VISIBLE);
								for(int j=0; j<brokenExitsList.size(); j++) {
									if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
										rl_Tick.setVisibility(View.INVISIBLE);
										hiddenNewsIcon = false;
									}
								}
							}	
						}else{
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);
							for(int j=0; j<brokenExitsList.size(); j++) {
								if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
									rl_Tick.setVisibility(View.INVISIBLE);
									hiddenNewsIcon = false;
								}
							}
						}
					}
					// For a broken facility with listed exits, the Chinese explanation text (in
					// either language) is split on spaces and each broken exit is marked red.
					// Example: tokens A, B, C with B broken give "Exits A, <red>B</red> & C" in
					// English, or "A、B 和 C 出口" in Chinese.
					for(int j=0; j<brokenExitsList.size(); j++) {
						if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && 
								bf_News != null && brokenExitsList.size() > 0 && faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM) {
							String[] zhdata = StaticTool.filterNonASCIcode(showStationBFData.get(i).getDisability_AJTextZh()).split("[ \\s]+");
							String finalStr = "";
							for (int k = 0; k < zhdata.length; k++) {
								String tempStr = zhdata[k];
								for (String tempBrokenExit : brokenExitsList) {
									if (tempBrokenExit.equals(zhdata[k])) {
										tempStr = "<font color='red'>" + zhdata[k] + "</font>";
										hiddenNewsIcon = false;
									}
								}
								finalStr = finalStr + tempStr;
								if (k < zhdata.length - 2) {
									finalStr = finalStr + (Tools.getIsEng() ? ", " : "、");
								} else if (k < zhdata.length - 1) {
									finalStr = finalStr + (Tools.getIsEng() ? " & " : " 和 ");
								} 
							}
							if (Tools.getIsEng()) {
								finalStr = (zhdata.length > 1 ? "Exits " : "Exit ") + finalStr;
							} else {
								finalStr = finalStr + " 出口";
							}
							tv_BF_Data.setText(Html.fromHtml(finalStr));
							if(faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM)
								iv_JPbf_cell_news.setImageResource(R.drawable.error_icon);
							else if(faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.OLD_PROBLEM)
								iv_JPbf_cell_news.setImageResource(R.drawable.error_icon_dim);
						}
					}
					// Highlighted rows show an out-of-service note: a generic one when no text is
					// shown, otherwise the broken exits for this facility joined by
					// StaticTool.combineExitArray.
					if(hiddenNewsIcon) {
						ll_JPbf_data_cell.setBackgroundColor(Color.TRANSPARENT);
						tv_BF_OutOfService.setVisibility(View.GONE);
					} else {
						ll_JPbf_data_cell.setBackgroundColor(Color.rgb(255, 234, 136));
						// 顯示寫有punchhole的出口列表，當punchhole的出口有多個，全部一併顯示
						if (tv_BF_Data.getVisibility() == View.GONE) {
							tv_BF_OutOfService.setText(String.format(getString(R.string.bf_detailpage_cell_outofservice_no_exit)));
						} else {
							ArrayList<String> tempList = new ArrayList<String>();
							for(int j=0; j<brokenExitsList.size(); j++) {
								if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key())) {
									tempList.add(brokenExitsList.get(j));
								}
							}		
							tv_BF_OutOfService.setText(String.format(getResources().getString(R.string.bf_detailpage_cell_outofservice), StaticTool.combineExitArray(tempList)));
						}
						tv_BF_OutOfService.setBackgroundColor(Color.rgb(255, 234, 136));
						tv_BF_OutOfService.setVisibility(View.VISIBLE);
					}
					ll_dataShow.setBackgroundColor(Color.parseColor("#f0f0f0"));
					ll_Station_BFData.addView(ll_dataShow);
				}
			}

			/*
			 * 設定展開點擊按鈕
			 */
			rl_Station_BF.setTag(position);
			rl_Station_BF.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//切換展開或收合狀態
					isOpened[(Integer) v.getTag()] = !isOpened[(Integer) v.getTag()];						
					notifyDataSetChanged();
				}
			});
			if(isOpened[position]){
				ll_Station_BFData.setVisibility(View.VISIBLE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
			}else{
				ll_Station_BFData.setVisibility(View.GONE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
			}
			/*
			 * 設定一鍵展開或縮合按鈕圖示
			 */
			boolean willSet = false;
			for(int i=0;i<isOpened.length;i++){
				if(isOpened[i]==false){
					willSet = true;
					break;
				}
			}
			if(!willSet)
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_hideall);
			else
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_showall);
			return res;
		}

		/**
		 * Looks up the facility name by item code in the current language; an unknown code gives
		 * "".
		 */
		private String getBFName(String string) {
			for(int i=0;i<bf_Type.length;i++){
				if(string.equals(bf_Type[i].getItem_Code())){
					return Tools.getIsEng() ?bf_Type[i].getItem_en():bf_Type[i].getItem_cn();
				}
			}
			return ""; 
		}
    }

    /**
     * Reapplies the fixed TalkBack descriptions after each overlay change; skipped entirely in FAM
     * mode.
     */
    private void setUpContentDescription() {

        LogUtil.Debug("JPSearchResultPage", "setUpContentDescription()");

        if (!AppConfig.ENABLE_FAM_MODE) {
            AccessibilityTool.setContentDescription(R.id.tv_Title,
                    getString(R.string.talkback_jp_main_JP_title),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool
                    .setContentDescription(
                            findViewById(R.id.iv_Home),
                            getString(R.string.talkback_bffd_home_button),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(iv_Share,
                    getString(R.string.talkback_three_panel_share_button),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool
                    .setContentDescription(
                            R.id.tv_STT_Mins,
                            getString(R.string.talkback_jp_result_detail_follows),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(ib_MyLocat,
                    getString(R.string.talkback_jp_main_GPS_button),
                    AccessibilityTool.DescriptionType.NORMAL, this);

            // iv_BF_ShowAll

            AccessibilityTool.setContentDescription(iv_BF_ShowAll,
                    getString(R.string.tablkback_jp_button_for_details_expand),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(
                    R.id.tv_BF_SA,//
                    getString(R.string.talkback_Barrier_free_detail_sa),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    R.id.tv_BF_FVIP,//
                    getString(R.string.talkback_Barrier_free_detail_fvip),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    R.id.tv_BF_FHIP,//
                    getString(R.string.talkback_Barrier_free_detail_fhip),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    R.id.tv_BF_FMIP,//
                    getString(R.string.talkback_Barrier_free_detail_fmip),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    tv_TitleFare,//
                    getString(R.string.talkback_fare_detail_fare_title),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool
                    .setContentDescription(//
                            R.id.tv_Fare_Remark,//
                            ((TextView) findViewById(R.id.tv_Fare_Remark))
                                    .getText().toString(),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool
                    .setContentDescription(//
                            btn_TAndC,//
                            getString(R.string.talkback_fare_detail_fare_t_and_c),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    findViewById(R.id.iv_BF_Show_News),//
                    getString(R.string.VI_Special_Notice),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            updatedDisableContentDescription();
        }
    }

    /**
     * Hides decorative or grouped views from accessibility, such as the tilde symbol and the
     * children of the system map and map buttons.
     */
    private void updatedDisableContentDescription() {

        AccessibilityTool.disableAccessibility(R.id.tilde_symbol, true,
                mContext);

        // for contents
        AccessibilityTool
                .emptyAccessibility(ll_LorveLiaList
                        .findViewById(R.id.ll_LorveLiaListBlackView));

        // GoogleMapPage
        AccessibilityTool.disableGroupAccessibility(rl_SystemMap, true);
        AccessibilityTool.disableAccessibility(rl_SystemMap, true);
        AccessibilityTool.disableGroupAccessibility(rl_GoogleMap, true);
    }

    /**
     * Hides every section, including each overlay, from accessibility when isDisable is true, then
     * reapplies the descriptions.
     */
    private void disableOtherViewByTutorial(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // mid
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableGroupAccessibility(R.id.btn_Block, isDisable,
                mContext);
        // barrier_free
        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);
        // Facilities
        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // Google
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain,
                isDisable, mContext);

        setUpContentDescription();
    }

    /**
     * Hides the other sections when the first/last train page opens and exposes that page by
     * passing the opposite flag to its own group.
     */
    private void disableOtherViewByFLTrain(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // mid
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);
        // barrier_free
        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);
        // Facilities
        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // Google
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain,
                !isDisable, mContext);

        setUpContentDescription();
    }

    /**
     * Runs only outside FAM mode. It hides every other section while the fare page is open and
     * leaves the fare page's own accessibility unchanged.
     */
    private void disableOtherViewByFarePage(boolean isDisable) {
        if (!AppConfig.ENABLE_FAM_MODE) {
            // top
            AccessibilityTool.disableGroupAccessibility(
                    R.id.JPResultTopSection,
                    isDisable, mContext);
            // mid
            AccessibilityTool.disableGroupAccessibility(
                    R.id.JPResultBottomSection,
                    isDisable, mContext);
            //
            AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                    mContext);
            //
            AccessibilityTool.disableGroupAccessibility(
                    R.id.btn_Block,
                    isDisable, mContext);

            // FL Train
            AccessibilityTool.disableGroupAccessibility(
                    R.id.ic_FLTrain,
                    isDisable, mContext);

            // Barrier Free List
            AccessibilityTool.disableGroupAccessibility(
                    R.id.ll_LorveLiaList,
                    isDisable, mContext);

            AccessibilityTool.disableGroupAccessibility(
                    R.id.ic_BFPage,
                    isDisable, mContext);
            // GoogleMapPage
            AccessibilityTool.disableGroupAccessibility(
                    R.id.ic_GoogleMapPage,
                    isDisable, mContext);

            AccessibilityTool.disableAccessibility(R.id.btn_Block,
                    isDisable, mContext);

            setUpContentDescription();
        }
    }

    /**
     * Hides the rest of the page while the category menu is open, exposes the menu, and always
     * keeps the bottom tab bar reachable so the toggle can close it.
     */
    private void disableOtherViewByLorveLia(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // scrollView ?
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // GoogleMapPage
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                !isDisable, mContext);
        
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomTabBar,
                false, mContext);

        setUpContentDescription();

    }

    /**
     * While the facility page is open, the category menu and all other sections are hidden and the
     * facility page group is exposed.
     */
    private void disableOtherViewByLorveLiaSA(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // scrollView ?
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // GoogleMapPage
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);

        AccessibilityTool.disableGroupAccessibility(ic_BFPage, !isDisable);

        setUpContentDescription();
    }

    /**
     * While the map overlay is open, every other section is hidden and only the map page group
     * stays reachable.
     */
    private void disableOtherViewByGoogleMapPage(boolean isDisable) {

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);

        //
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.btn_Block, isDisable,
                mContext);
        // Facilities
        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                !isDisable, mContext);

        setUpContentDescription();

    }

    /**
     * Speaks "row title, column header, value" inside the dollar template, or the not-available
     * text when the cell shows "-". A cell that was never set causes a NullPointerException, which
     * is logged instead of crashing.
     */
    private void setFareAccessibilityByTable(TextView v[][], int x, int y) {
        try {
            if (v[x][y].getText().toString().equals("-")) {
                // Not available
                setFareAccessibility(
                        v[x][y],
                        v[x][0].getText().toString()
                                + " "
                                + v[0][y].getText().toString()
                                + " "
                                + getString(R.string.talkback_fare_not_available));
            } else {
                setFareAccessibility(
                        v[x][y],
                        String.format(
                                getString(R.string.talkback_fare_dollars),
                                v[x][0].getText().toString()
                                        + " "
                                        + v[0][y].getText().toString()
                                        + " "
                                        + v[x][y].getText().toString()));
            }
        } catch (NullPointerException npe) {
            Log.e("JPSearchResultPage", "JPSearchResultPage", npe);
        }
    }
    /**
     * Same as setFareAccessibilityByTable but takes the column header from a separate view,
     * because the first-class table has no header in column 2.
     */
    private void setFareAccessibilityByFirstClass(TextView v[][], TextView col,
            int x, int y) {
        LogUtil.Debug("JPSearchResultPage",
                "v[x][y].getText().toString() = "
                        + v[x][y].getText().toString());
        try {
            if (v[x][y].getText().toString().equals("-")) {
                // Not available
                setFareAccessibility(
                        v[x][y],
                        v[x][0].getText().toString()
                                + " "
                                + col.getText().toString()
                                + " "
                                + getString(R.string.talkback_fare_not_available));
            } else {
                setFareAccessibility(
                        v[x][y],
                        String.format(
                                getString(R.string.talkback_fare_dollars),
                                v[x][0].getText().toString()
                                        + " "
                                        + col.getText().toString()
                                        + " "
                                        + v[x][y].getText().toString()));
            }
        } catch (NullPointerException npe) {
            Log.e("JPSearchResultPage", "JPSearchResultPage", npe);
        }
    }

    /**
     * Makes the cell reachable again after its group was hidden, then sets its description.
     */
    private void setFareAccessibility(View v, String description) {
        AccessibilityTool.disableAccessibility(v, false);
        AccessibilityTool.setContentDescription(v, description,
                AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * Example: "08:30" or "08-30" splits into 8 and 30 and is spoken as a time with no date parts
     * (-1). Any other shape gives "".
     */
    private String setDateRefreshBtnAccessibility(String text) {
        String[] time = text.split("[-:]");
        String t = "";
        if (time.length == 2) {
            t = AccessibilityTool.toDateString(-1, -1, -1,//
                    Integer.parseInt(time[0]),//
                    Integer.parseInt(time[1]), //
                    Tools.getIsEng() ? false : true);
        }
        return t;
    }

    private void checkAndPopOverLorveLiaRealTime(Bundle bundle) {
        // bundle must be non-null. Only the "Class" value "LorveLiaRealTimeNewsPage" opens the
        // news page.
        String MTRClass=bundle.getString("Class");
        // Opens the news page with the barrier-free station list and a top-bar margin of "0",
        // replacing activities above it in the task.
        if (MTRClass != null) {
            if (MTRClass
                    .equals("LorveLiaRealTimeNewsPage")) {
                Intent intent = new Intent(
                        this.getApplicationContext(),
                        LorveLiaRealTimeNewsPage.class);
                intent.putExtra(
                        "key_LorveLia_stationIds",
                        stationBFNeedData);
                bundle.putString(
                        "key_LorveLia_top_bar_margin",
                        "0");
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                this.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onGetLocationSuccess() {
    }

    @Override
    protected void onGetLocationFailed() {
    }

    @Override
    public boolean hasMapFragment() {
        return false;

    }

    /**
     * Opens the walking path between a station exit and a landmark. It does nothing while
     * AccessibilityTool.checkIsRunning reports true, and shows an error dialog when there is no
     * network.
     */
    public void goGoogleMapPath(GoogleMapPathActivity.PathDirection pathDirection, String stationId,
            String poiId) {

        if (!AccessibilityTool.checkIsRunning(mContext)) {
            if (!Tools.isNetworkAvailable(this.getApplicationContext())) {
                Tools.showDialog(this, getResources().getString(
                        R.string.err_no_network_map_cant_use),
                        getResources().getString(R.string.Button_OK), null,
                        null, null);
            } else {
                Intent intent = new Intent(getApplicationContext(),
                        GoogleMapPathActivity.class);

                intent.putExtra("intent_key_station_id", stationId);
                intent.putExtra("intent_key_poi_id", poiId);
                intent.putExtra("intent_key_rail_type",
                        PointOfInterestManager.RailType.RailTypeHR);
                intent.putExtra("intent_key_path_direction",
                        pathDirection);
                intent.putExtra(MTRConstant.INTENT_KEY_START_BY,
                        MTRConstant.StartBy.JP_Result);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        }
    }

    /**
     * Same exit badge layout as in keyIsExitModeNotNull. The commas are removed from the caller's
     * array in place, and the container is made visible only when at least one exit exists.
     */
    public void generateExitView(LinearLayout ll_exitContainer, String exits[]) {
        ExitTextView exitTextView;
        LinearLayout.LayoutParams param;

        // remove comma and generate exit view
        for (int i = 0; i < exits.length; i++) {
            ll_exitContainer.setVisibility(View.VISIBLE);
            exits[i] = exits[i].replace(",", "");
            exitTextView = new ExitTextView(this);
            exitTextView.setExitText(exits[i]);
            if (i == 0) {
                exitTextView.setBackground(R.drawable.exit);
                ll_exitContainer.addView(exitTextView);
            } else {
                exitTextView.setBackground(R.drawable.exit_bg);
                param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.setMargins(Tools.dpToPx(10), 0, 0, 0);
                ll_exitContainer.addView(exitTextView, param);
            }
        }
    }
	/**
	 * SpMode and line values stored in row data. The adapter compares line fields with sp, while
	 * the row builders use the same strings as literals.
	 */
	private interface SPMode{
		String sp = "sp";
		String ESTspTST = "ESTspTST";
		String HOKspCEN = "HOKspCEN";
		String GetOffTST = "GetOffTST";
		String GetOnTST = "GetOnTST";
		String GetOffCEN = "GetOffCEN";
		String GetOnCEN = "GetOnCEN";
		String GetOffETS = "GetOffETS";
		String GetOnETS = "GetOnETS";
		String GetOffHOK = "GetOffHOK";
		String GetOnHOK = "GetOnHOK";
	}

	/**
	 * Names of the keys in route and barrier-free row maps. The methods in this class write the
	 * same strings as literals, so a renamed key must be changed in both places.
	 */
	public interface DataKey{
		//Key in Data Structure to hold
		static final String Key_StationID="StationID";
		static final String Key_StationNameZh="StationNameZh";
		static final String Key_StationNameEn="StationNameEn";
		static final String Key_Time="Time";
		static final String Key_IsExitMode="isExitMode";
		static final String Key_IsFromExitMode="isFromExitMode";
		static final String Key_InterChange="InterChange";
		static final String Key_UpLine="UpLine";
		static final String Key_DownLine="downLine";
		static final String Key_InterChangePlatform="InterChangePlatform";
		static final String Key_StartByExit="StartByExit";
		static final String Key_SpMode="SpMode";
		
		static final String Key_ICSPStation = "ICSPStation";
		static final String Key_ICToStation = "ICToStation";
		static final String Key_ICToLine = "ICToLine";
	}
}
