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
import com.fenbetec.mtrmobile.tools.customScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Shows the result of a journey planner search.
 */
public class JPSearchResultPage extends BaseLocationMapActivity {
	private static final String TAG = "JPSearchResultPage";
	public static final String KEY_FROM_STATIONID = "key_fromStationId";
	public static final String KEY_TO_STATIONID = "key_toStationId";
	public static final String KEY_IS_SET_FROM ="key_is_set_from";
	public static final String KEY_IS_SET_TO ="key_is_set_to";

	ProgressDialog loadingDialog;
	private static boolean usingSPDB = false;

	TextView tv_FromStationName, tv_ToStationName, tv_TitleFare;


	MTRDBController mtrdb;
	MTRHttpController mtrhttp;

	JP searchResultJP;

	String point1Locat;
	String point2Locat;

	JPIntchgSourceResult searchResultJPIC;

	private boolean needToUseTCL;
	private String specialRoute;
	private String strToZh;

	// Result Page
	TextView tv_Title;
	TextView tv_TitleBF;
	LinearLayout ll_JPSearchResult;
	RelativeLayout rl_Fare;
	List<String> tcData;

	RelativeLayout rl_FLTrain, rl_LorveLia, rl_GoogleMap,rl_SystemMap;
	RelativeLayout rl_MapLayout;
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

	ArrayList<HashMap<String, String>> stationBFNeedData;
	List<Disability[]> stationDisability;
	ImageView iv_Home, iv_Share, iv_AddBookmark;
	customScrollView sv_test;
	ImageButton iv_BF_ShowAll, ib_MyLocat;

	ImageView iv_boardingSuggest;
	RelativeLayout  rl_boardingSuggest;
	TextView  tv_boardingSuggest;

	View ic_FLTrain, ic_BFPage, ic_FarePage, ic_GoogleMapPage, list_More;
	String fromFLTStation, toFLTStation;
	Button btn_Block, btn_TAndC;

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

	private boolean isSetFrom = false;
	private boolean isSetTo = false;

	private boolean alreadyBookMarked = false;
	private HistoryStorage storage;
	private String from_StationId;
	private String to_StationId;
	private boolean alreadyStoreed = false;
	private String fromLandMarkName = "";
	private String toLandMarkName = "";
	private String fromLandMarkName_cn = "";
	private String toLandMarkName_cn = "";
	private String fromLandMarkID = "";
	private String toLandMarkID = "";
	boolean enableBoardingSuggest = true;

	private boolean enableExitStrategy = false;
	/**
	 * report problem
	 */
	private View v_ReportProblem;

	/**
	 * AEL
	 */
	View v_Fare_Normal, v_Fare_AEL;
	LinearLayout ll_Fare_List, ll_Fare_FirstClass;
	TextView[][] tv_Fare_FirstClass;
	TextView[][] tv_Fare_Normal;
	TextView[][] tv_Fare_AEL;
	boolean isAELFirst = false;
	private boolean fromAELStation;
	private boolean toAELStation;
	public static final String KEY_FROM_AEL_STATION = "key_from_AELStation";
	public static final String KEY_TO_AEL_STATION = "key_to_AELStation";

	private ArrayList<String> routeMap;
	private ArrayList<String> icRoutes;
	private boolean mNeedZoomTo = false;
	
	MTRConstant.StartBy startBy;

	List<Hashtable<String, String>> routeData;

	/**
	 * Runs on the main thread. Message 1 fills the title, 2 builds the map and result views, 3
	 * shows the no-data error; any other code only reaches super.
	 */
	private Handler readDBHandler = new Handler() {
		public void handleMessage(android.os.Message msg) 
		{
			switch ( msg.what ) 
			{
				case 1: // Title
				{					
					String stationNameText = "";

					// The visible label always shows both languages on two lines, Chinese first,
					// whatever the app language.
					stationNameText = StationDetailinfo.getStationName_ZH(from_StationId) + "\n" + StationDetailinfo.getStationName_EN(from_StationId);
					tv_FromStationName.setText(stationNameText);

					stationNameText = StationDetailinfo.getStationName_ZH(to_StationId) + "\n" + StationDetailinfo.getStationName_EN(to_StationId);
					tv_ToStationName.setText(stationNameText);

					tv_TitleFare.setText(R.string.Button_Fare);
					
					// The first/last train section reuses these same two-line labels.
					fromFLTStation	= (String) tv_FromStationName.getText();
					toFLTStation    = (String) tv_ToStationName.getText();

						//TalkBack
						String fromText = ""; 
						// TalkBack reads only the current language's name, unlike the visible
						// two-language label.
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
				}
				break;

				case 2: 
				{
				    // Without both locations no map is built, but route, train times and fares
				    // below are still set up.
				    if(point1Locat != null &&  point2Locat != null)
				    {
				        
				        Drawable appMapFromMarker = getResources().getDrawable(R.drawable.mappin_from);
				        
				        Drawable appMapToMarker = getResources().getDrawable(R.drawable.mappin_to);
				        DatabaseManager db = DatabaseManager.getInstance();
				        ArrayList<JPExit> fromExit = PointOfInterestManager.findSignageExitByPOIID(db,fromLandMarkID, PointOfInterestManager.RailType.RailTypeHR, from_StationId);
				        ArrayList<JPExit> toExit = PointOfInterestManager.findSignageExitByPOIID(db,toLandMarkID, PointOfInterestManager.RailType.RailTypeHR, to_StationId);
						// No signage exit found: fall back to the plain "x,y" location
						if(fromExit == null || fromExit.size() == 0){
							fromExit = new ArrayList<JPExit>();
							JPExit jpE = new JPExit();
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
						googleMapView = new GoogleMapView(
				        		JPSearchResultPage.this,fromExit, toExit,
				        		fromStationName, toStationName, appMapFromMarker,
				        		appMapToMarker,fromLandMarkID,toLandMarkID);
						// These fields are not declared in this class; they are pointed at the new
						// map here so later location requests act on it.
						googleMapView.setGoogleMapLocationChangeListener(googleMapLocationChangeListener);
				        mapView = googleMapView.GetGoogleMapView();
				        appMapLocationOverlay = googleMapView.getLocationOverlay();
				        mapController = googleMapView.GetGoogleMapView().getController();
				        // The map is added only in this branch, so a second message 2 with both
				        // locations set adds another map view.
				        rl_MapLayout.addView(googleMapView.GetGoogleMapView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
				        
		                AccessibilityTool.setContentDescription(googleMapView.GetGoogleMapView(), getString(R.string.talkback_google_map), AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
				        
				        // Set the my location button
				        ib_MyLocat.setOnClickListener(new View.OnClickListener() {
				            
				            public void onClick(View paramView) {
                                FlurryHelper.logGPS("JP Result > Function Bar");
                                requestLocation(true);
				            }
				        });
				    }

					// These three run on every message 2, with or without a map.
					setupTheRouteResult(); 

					setupFirstLatTrain(); 

					setupFareData(); 

					// The adapter gets both lists together, so it is set only when both exist and
					// have the same size; otherwise the barrier-free list stays empty.
					if ( stationDisability != null && stationBFNeedData != null )
					{
						if ( stationDisability.size() == stationBFNeedData.size() )
							lv_BF_Stations.setAdapter(new LorveLiaAdapter(stationDisability, stationBFNeedData, 0));
					}

					if ( loadingDialog != null )
					{
						// dismiss can throw, for example once the window is gone; the error is
						// only logged so the page still finishes loading.
						try
						{
						loadingDialog.dismiss();
						}
						catch ( Exception e ) { Log.e(TAG, TAG, e); }

						// Cleared so a later message 2 does not dismiss the same dialog again.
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
									// With no station data there is nothing to show, so OK closes
									// the page.
									finish();
								}
							}, null
					);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() 
	{
		// The banners are stopped and then destroyed after the base teardown.
		super.onDestroy();
		
		// Each banner is checked on its own, since either one may never have been created.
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
}
