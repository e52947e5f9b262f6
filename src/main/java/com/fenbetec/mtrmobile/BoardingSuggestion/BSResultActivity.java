/*
 * Builds a two-tab boarding suggestion screen for a rail journey: a quickest tab (escalator or
 * stairs) and a lift tab, each showing which car and door to board at every stop so the wanted
 * exit or transfer is near. onCreate reads the origin point of interest (POI), the destination
 * exit or POI and the stop list from the intent, and loads the exit mappings for both end
 * stations. It calls initUI only when the route has at least two stops and a destination. initUI
 * keeps the interchange and walking stops in targetRoute, loads the POI exits and settles the
 * destination exit, either at once or after a distance reply. Each tab builds its views through
 * generateResultView the first time it is shown; later taps only switch which tab is visible.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.BoardingSuggestion.View.BSResultView;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSExitDAO;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSExitMappingDAO;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSResult;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.network.GoogleNetworkManager;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BSResultActivity extends baseActivity {
	
	public static final String OVERLAY_BS_RESULT_TUTORIAL_KEY = "overlay_bs_result_tutorial_key";
	/**
	 * Same text as the literal "sp" that the code compares against the UpLine and downLine route
	 * fields. A leg marked this way is drawn with walking views and has no train lookup.
	 */
	public static final String SP_MODE = "sp";
	private static final String TAG = BSResultActivity.class.getSimpleName();
	ScrollView sv_quick, sv_lift;
	LinearLayout ll_quickestContainer, ll_byLiftContainer;
	/**
	 * Intent inputs and the derived end stations. toExit is the destination exit for the quickest
	 * tab; toExitLift is the one showLiftSuggestion picks for the lift tab.
	 */
	String fromPOIId, toPOIId, fromStationId, toStationId, toExit, toExitLift;
	/**
	 * Set in initUI only when the matching POI id and end station id are both non-empty, and null
	 * otherwise. A null value makes the analytics fall back to station names and leaves out the
	 * POI header or footer card.
	 */
	PointOfInterestDAO fromPOI, toPOI;
	PointOfInterestExitDAO toStationExit;
	
	ProgressDialog loadingDialog;
	
	/**
	 * Set only when the intent gives a usable route and a destination. It gates initUI, so a bad
	 * intent leaves the layout unpopulated rather than indexing an empty route.
	 */
	boolean isDataOK = false;
	
	/**
	 * Exits of each end station linked to the origin or destination POI, read from the local
	 * database in initUI. They stay null when that end has no POI id.
	 */
	List<PointOfInterestExitDAO> fromStationExitList, toStationExitList;
	/**
	 * Exit mapping rows for each end station. Each row pairs an original exit with a closest
	 * alternate exit for the from-POI and to-POI directions, and findAlternateExit reads them for
	 * the lift tab.
	 */
	List<BSExitMappingDAO> fromExitMapping, toExitMapping;
	/**
	 * Stops kept by initUI from routeData, in travel order. generateResultView walks this list
	 * backwards, treating the last entry as the destination and entry 0 as the start, so it needs
	 * at least two entries.
	 */
	List<Hashtable<String, String>> targetRoute = new ArrayList<Hashtable<String, String>>();
	List<String> fromExitQuickestList;
	/**
	 * Lift-friendly origin exits from findExit4Lift. initUI sorts them alphabetically, which
	 * replaces the own-exit-first order that findExit4Lift builds.
	 */
	List<String> fromExitLiftList;
	
	RelativeLayout poiFromContainer;
	LinearLayout ll_quickest, ll_lift;
	TextView tv_title, tv_quick, tv_lift;
	ImageView iv_info, iv_quickIcon, iv_liftIcon, iv_poi_from_path;
	
	/**
	 * Info box taken from the start station view when the first leg is a train leg.
	 */
	View firstTrainInfoBoxView;


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause()
	{
		// Closes the shared POI database connection while the screen is hidden. onResume reopens
		// it.
		PointOfInterestManager.getInstance().closeWelleNorDBConnection();
	    super.onPause();  
	}  

	@Override
	public void onResume()
	{
		// Reopened before super.onResume so the connection is ready when the screen comes back.
		// This pairs with the close in onPause.
		PointOfInterestManager.getInstance().openWelleNorDBConnection();
	    super.onResume();  
	}
	
	/**
	 * Full stop list from the intent, one hashtable per stop, with keys such as StationID,
	 * StationNameEn, InterChange, UpLine and downLine. Entry 0 is the origin and the last entry is
	 * the destination.
	 */
	List<Hashtable<String, String>> routeData;
	
    @Override
    public void onCreate(Bundle savedInstanceBundle){
    	// Also opened here because onResume runs only after onCreate, and initUI below reads the
    	// database during onCreate.
    	PointOfInterestManager.getInstance().openWelleNorDBConnection();
    	
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.bs_reult_activity);
        
        if(this.getIntent() != null)
        {
        	fromPOIId = this.getIntent().getStringExtra("intent_key_from_poi_id");
        	// A destination exit takes priority. The destination POI id is read only when no exit
        	// was passed, so toExit and toPOIId never both come from the intent.
        	toExit = this.getIntent().getStringExtra("intent_key_to_exit");
        	
        	if(toExit == null)
        	{
        		toPOIId = this.getIntent().getStringExtra("intent_key_to_poi_id");
        	}
        	
        	// The stop list arrives wrapped in a serializable container under
        	// intent_key_hashtable_data.
        	HashtableContainer custom = (HashtableContainer) this.getIntent().getSerializableExtra("intent_key_hashtable_data");
        	routeData = custom.getList();
        }
        
        // Needs at least two stops and a destination. For example, a one-stop route, or an intent
        // with neither an exit nor a POI id, leaves isDataOK false and the screen unpopulated.
        if(routeData != null && routeData.size() > 1 && (toPOIId != null || toExit != null))
        {
        	fromStationId = routeData.get(0).get("StationID");
        	toStationId = routeData.get(routeData.size() - 1).get("StationID");
        	
        	// Fetched before initUI, because both findExit4Lift in initUI and showLiftSuggestion
        	// read these mappings.
        	fromExitMapping = BoardingSuggestionManager.getInstance().getExitMapping(fromStationId);
        	toExitMapping = BoardingSuggestionManager.getInstance().getExitMapping(toStationId);
        	
        	isDataOK = true;
        }        
        
        if(isDataOK)
        {
        	// Runs before the analytics block so that fromPOI and toPOI are already loaded when
        	// Source and Destination are chosen.
        	initUI();
        	
        	// Fills the shared properties map in place with the device id, the member id, the path
        	// type, the source and destination names and the destination exit, then tracks the
        	// fast-exits event. The member id is an empty string when the user is not logged in or
        	// has no id.
        	HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
        	eventProperties.put("DeviceId", Tools.getDeviceId(this));
        	
        	if (MemberManager.getInstance().isLogined())
        	{
				if (MemberManager.getInstance().getMcUserSetting() != null && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId()))
					eventProperties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
				else
		        	eventProperties.put("ClubMemId", "");
			}
			else
			{
	        	eventProperties.put("ClubMemId", "");
			}
			
        	// The screen always opens on the quickest tab, so the first event is logged with path
        	// type ESCALATOR.
        	eventProperties.put("PathType", "ESCALATOR");
        	
        	// With an origin POI the source is its English subject; otherwise it is the origin
        	// station alias.
        	if(fromPOI != null)
        	{
        		if(fromPOI.getIS_SIGNAGE_YES_NO().equals("YES"))
        		{
		        	eventProperties.put("Source", fromPOI.getMTR_THREAD_SUBJECT_EN());
        		}
        		else
        		{
		        	eventProperties.put("Source", fromPOI.getMTR_THREAD_SUBJECT_EN());
        		}
        	}
        	else
        	{
	        	eventProperties.put("Source", StationDetailinfo.getStationALIASByStationID(fromStationId));
        	}
        	
			eventProperties.put("SourceStation", StationDetailinfo.getStationALIASByStationID(fromStationId));
			
        	if(toPOI != null)
        	{
        		if(toPOI.getIS_SIGNAGE_YES_NO().equals("YES"))
        		{
					eventProperties.put("Destination", toPOI.getMTR_THREAD_SUBJECT_EN());
        		}
        		else
        		{
					eventProperties.put("Destination", toPOI.getMTR_THREAD_SUBJECT_EN());
        		}
        	}
        	else
        	{
	            eventProperties.put("Destination", StationDetailinfo.getStationALIASByStationID(toStationId));
        	}
        	
            eventProperties.put("DestinationStation", StationDetailinfo.getStationALIASByStationID(toStationId));
        	// May still be null here, because when initUI starts a distance request toExit is set
        	// only once the reply arrives.
        	eventProperties.put("DestinationExit", toExit);
        	
        	HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.FASTEXITS);
        }
    }    
	
    
    /**
     * Binds the views, trims routeData into targetRoute, loads the POI exits for each end, settles
     * the destination exit, shows the quickest tab and sets the accessibility labels. It must run
     * after routeData and both exit mappings are set.
     */
    public void initUI()
    {
    	// Indeterminate dialog, shown only while callGetDistanceAPI waits for a reply.
    	loadingDialog = new ProgressDialog(this);
    	loadingDialog.setMessage(this.getResources().getText(R.string.Label_Downloading));
    	loadingDialog.setIndeterminate(true);
    	
    	tv_title = (TextView) findViewById(R.id.tv_subtitle);
    	iv_info = (ImageView) findViewById(R.id.iv_info);
    	iv_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showBSInfo();
			}
		});
    	
        ll_quickest = (LinearLayout) findViewById(R.id.ll_quickest);
        // Switching tabs re-runs the tab's checks, its view logging and this analytics event. The
        // views are not rebuilt, because each tab builds them only while its container is empty.
        ll_quickest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showQuickestSuggestion();
				// Labels are refreshed after the switch because they read the scroll views'
				// current visibility.
				setUpTagBarContentDescription();
				
	        	// Same payload as in onCreate, with path type ESCALATOR.
	        	HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
	        	eventProperties.put("DeviceId", Tools.getDeviceId(BSResultActivity.this));
	        	
	        	if (MemberManager.getInstance().isLogined())
	        	{
					if (MemberManager.getInstance().getMcUserSetting() != null && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId()))
						eventProperties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
					else
			        	eventProperties.put("ClubMemId", "");
				}
				else
				{
		        	eventProperties.put("ClubMemId", "");
				}
				
	        	eventProperties.put("PathType", "ESCALATOR");
	        	
	        	if(fromPOI != null)
	        	{
	        		if(fromPOI.getIS_SIGNAGE_YES_NO().equals("YES"))
	        		{
			        	eventProperties.put("Source", fromPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        		else
	        		{
			        	eventProperties.put("Source", fromPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        	}
	        	else
	        	{
		        	eventProperties.put("Source", StationDetailinfo.getStationALIASByStationID(fromStationId));
	        	}
	        	
				eventProperties.put("SourceStation", StationDetailinfo.getStationALIASByStationID(fromStationId));
				
	        	if(toPOI != null)
	        	{
	        		if(toPOI.getIS_SIGNAGE_YES_NO().equals("YES"))
	        		{
						eventProperties.put("Destination", toPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        		else
	        		{
						eventProperties.put("Destination", toPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        	}
	        	else
	        	{
		            eventProperties.put("Destination", StationDetailinfo.getStationALIASByStationID(toStationId));
	        	}
	        	
	            eventProperties.put("DestinationStation", StationDetailinfo.getStationALIASByStationID(toStationId));
	        	eventProperties.put("DestinationExit", toExit);
	        	
	        	HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.FASTEXITS);
			}
		});
        
        ll_lift = (LinearLayout) findViewById(R.id.ll_lift);
        ll_lift.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showLiftSuggestion();
				// Refreshed after the switch so the screen reader reports the lift tab as
				// selected.
				setUpTagBarContentDescription();
				
	        	// Same payload as in onCreate, except that the path type is LIFT.
	        	HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
	        	eventProperties.put("DeviceId", Tools.getDeviceId(BSResultActivity.this));
	        	
	        	if (MemberManager.getInstance().isLogined())
	        	{
					if (MemberManager.getInstance().getMcUserSetting() != null && !TextUtils.isEmpty(MemberManager.getInstance().getMcUserSetting().getMemberId()))
						eventProperties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
					else
			        	eventProperties.put("ClubMemId", "");
				}
				else
				{
		        	eventProperties.put("ClubMemId", "");
				}
				
	        	eventProperties.put("PathType", "LIFT");
	        	
	        	if(fromPOI != null)
	        	{
	        		if(fromPOI.getIS_SIGNAGE_YES_NO().equals("YES"))
	        		{
			        	eventProperties.put("Source", fromPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        		else
	        		{
			        	eventProperties.put("Source", fromPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        	}
	        	else
	        	{
		        	eventProperties.put("Source", StationDetailinfo.getStationALIASByStationID(fromStationId));
	        	}
	        	
				eventProperties.put("SourceStation", StationDetailinfo.getStationALIASByStationID(fromStationId));
				
	        	if(toPOI != null)
	        	{
	        		if(toPOI.getIS_SIGNAGE_YES_NO().equals("YES"))
	        		{
						eventProperties.put("Destination", toPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        		else
	        		{
						eventProperties.put("Destination", toPOI.getMTR_THREAD_SUBJECT_EN());
	        		}
	        	}
	        	else
	        	{
		            eventProperties.put("Destination", StationDetailinfo.getStationALIASByStationID(toStationId));
	        	}
	        	
	            eventProperties.put("DestinationStation", StationDetailinfo.getStationALIASByStationID(toStationId));
	        	eventProperties.put("DestinationExit", toExit);
	        	
	        	HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.FASTEXITS);
			}
		});
        
        iv_quickIcon = (ImageView) findViewById(R.id.iv_quickIcon);
        iv_liftIcon = (ImageView) findViewById(R.id.iv_liftIcon);
        tv_quick = (TextView) findViewById(R.id.tv_quick);
        tv_lift = (TextView) findViewById(R.id.tv_lift);
        
        sv_quick = (ScrollView) findViewById(R.id.sv_quick);
        sv_lift = (ScrollView) findViewById(R.id.sv_lift);
        
        ll_quickestContainer = (LinearLayout) findViewById(R.id.ll_quickestContainer);
        ll_byLiftContainer = (LinearLayout) findViewById(R.id.ll_byLiftContainer);        
        
                
        //check target station
        for(int i = 0; i < routeData.size(); i++)
        {
        	Hashtable<String, String> route = routeData.get(i);
        	
        	// Each stop must carry InterChange, UpLine and downLine, because equals is called on
        	// them directly.
        	if(route.get("InterChange").equals("Y") || route.get("UpLine").equals("sp") || route.get("downLine").equals("sp"))
        	{
        		// A missing id is looked up from the English station name. For example, a row with
        		// only StationNameEn gets its numeric station id stored as text.
        		if(TextUtils.isEmpty(route.get("StationID")))
        		{
        			String stationName = route.get("StationNameEn");
        			String stationId = StationDetailinfo.getStationByName(stationName).getStationID() + "";
        			route.put("StationID", stationId);
        		}
        		
        		// The line code ERL is rewritten to EAL on both sides before generateResultView
        		// uses these values in its lookups.
        		if(route.get("UpLine").equals("ERL"))
        		{
        			route.put("UpLine", "EAL");
        		}
        		
        		if(route.get("downLine").equals("ERL"))
        		{
        			route.put("downLine", "EAL");
        		}
        		
        		targetRoute.add(route);        		
        	}
        }
        
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        // The origin POI and its exits load only when both the POI id and the origin station id
        // exist. Otherwise fromPOI and both origin exit lists stay null.
        if(!TextUtils.isEmpty(fromPOIId) && !TextUtils.isEmpty(fromStationId))
        {
        	fromPOI = PointOfInterestManager.getInstance().getPOIByID(dbMgr, fromPOIId);
        	fromStationExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, fromPOIId, PointOfInterestManager.RailType.RailTypeHR, fromStationId);
        	
        	// For station id "47", the origin exits go through a direction filter, with the second
        	// target stop's id as the next stop. This reads targetRoute.get(1), so targetRoute
        	// needs two entries here.
        	if(fromStationId.equals("47"))
        	{
        		Tools.filterAIRExitByDirection(fromStationId, targetRoute.get(1).get("StationID"), fromStationExitList);
        	}
        	
	        // Quickest origin exits keep POI order. The lift exits take each exit's mapped
	        // alternate and are then sorted; for example, [C, A1] from findExit4Lift becomes [A1,
	        // C].
	        fromExitQuickestList = getExitNameFromPOIExit(fromStationExitList);	        
	        fromExitLiftList = findExit4Lift(FromTo.From, fromExitMapping, fromExitQuickestList);
	        Collections.sort(fromExitLiftList);
        }

        if(!TextUtils.isEmpty(toPOIId) && !TextUtils.isEmpty(toStationId))
        {
        	toPOI = PointOfInterestManager.getInstance().getPOIByID(dbMgr, toPOIId);
	        toStationExitList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, toPOIId, PointOfInterestManager.RailType.RailTypeHR, toStationId);
        	
        	if(toStationId.equals("47"))
        	{
        		// Same filter at the destination end, using the second-to-last target stop as the
        		// stop travelled from.
        		Tools.filterAIRExitByDirection(targetRoute.get(targetRoute.size() - 2).get("StationID"), toStationId, toStationExitList);
        	}
        }
        
        // Choosing the destination exit when none was passed. With several candidates the code
        // asks the distance service and waits. With exactly one it uses that exit. With none it
        // still shows the tab, which then shows a no-record dialog.
        if(toExit == null)
        {
	        if(toStationExitList.size() > 1)
	        {
	        	// The quickest tab stays empty until the reply or error handler sets toExit and
	        	// calls showQuickestSuggestion.
	        	callGetDistanceAPI(toPOI, toStationExitList);
	        }
	        else if(toStationExitList.size() == 1)
	        {
	        	toExit = toStationExitList.get(0).exit;
	        	showQuickestSuggestion();
	        }
	        else
	        {
	        	showQuickestSuggestion();
	        }
        }
        else
        {
        	showQuickestSuggestion();
        }

        // Runs after the first tab is shown so that the tab labels read the current visibility.
        setUpContentDescription();
    }
    
    /**
     * Switches the tab look to quickest, checks that the POI exits exist and logs the view. On
     * first display it fills ll_quickestContainer from generateResultView, adding POI header and
     * footer cards around the route views.
     */
    public void showQuickestSuggestion()
    {    	
        iv_quickIcon.setImageResource(R.drawable.board_suggest_quickest_on);
        iv_liftIcon.setImageResource(R.drawable.board_suggest_lift_off);
        tv_quick.setTextColor(getResources().getColor(R.color.bs_selected));
        tv_lift.setTextColor(getResources().getColor(R.color.bs_unselected));
        sv_quick.setVisibility(View.VISIBLE);
        sv_lift.setVisibility(View.GONE);
        
        // An origin POI with no exits at the origin station ends in a no-record dialog before any
        // view is built. The tab still appears selected.
        if(!TextUtils.isEmpty(fromPOIId) && (fromStationExitList == null || fromStationExitList.size() == 0))
        {
        	// fromPOIId is not null but has no result
            Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.Msg_No_Record), getResources().getString(R.string.Button_OK), null, null, null);
            
            return;
        }
        

        if(!TextUtils.isEmpty(toPOIId))
        {
        	if(toStationExitList == null || toStationExitList.size() == 0)
        	{
                Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.Msg_No_Record), getResources().getString(R.string.Button_OK), null, null, null);

            	return;
        	}
        }        
        
    	// The logged ids use the POI ids when present and fall back to the end station ids.
    	String fromId;
    	String toId;
        
        if(!TextUtils.isEmpty(fromPOIId))
        {
        	fromId = fromPOIId;
        }
        else
        {
        	fromId = routeData.get(0).get("StationID");
        }

        if(!TextUtils.isEmpty(toPOIId))
        {
        	toId = toPOIId;
        }
        else
        {
        	toId = routeData.get(routeData.size() - 1).get("StationID");
        }

        FlurryHelper.logViewBoardingSuggestionDetailMode("Quickest", fromId, toId);
        
        // Views are built only while the container is empty, so this normally runs once. A build
        // that yields no views leaves the container empty, so the next visit tries again.
        if(ll_quickestContainer.getChildCount() == 0)
        {
        	List<View> views = generateResultView(BoardingSuggestionManager.SuggestionMode.Quickest, 
    				targetRoute, 
    				fromExitQuickestList, 
    				toExit, 
    				toExitLift);

        	// generateResultView returns views from the destination back to the origin. Inserting
        	// each one at index 0 puts them in travel order: [dest, interchange, start] becomes
        	// start, interchange, dest.
        	for(int i = 0; i < views.size(); i++)
        	{
        		ll_quickestContainer.addView(views.get(i), 0);
        	}
        	

    		// The POI header goes on top and the POI footer at the bottom, but only when route
    		// views exist.
    		if(views.size() > 0)
    		{
	        	if(fromPOI != null)
	        	{
	        		ll_quickestContainer.addView(generateFromPOIView(fromExitQuickestList), 0);
	        	}
	        	
	        	if(toPOI != null)
	        	{
	        		List<String> list = new ArrayList<String>();
	        		list.add(toExit);
	        		ll_quickestContainer.addView(generateToPOIView(list));
	        	}
        	}
        	else
        	{
        		// An empty result shows either the no-suggestion text or the no-record text,
        		// chosen by a check on the last target stop and toExit.
        		if(Tools.needShowNoBoardingSuggestionMsg(targetRoute.get(targetRoute.size() - 1), toExit))
        		{
                    Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.msg_bs_no_suggestion), getResources().getString(R.string.Button_OK), null, null, null);
        		}
        		else
        		{
        			Log.i("dev_test", "view size <= 0 and no needShowNoBoardingSuggestionMsg");
                    Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.Msg_No_Record), getResources().getString(R.string.Button_OK), null, null, null);
        		}
        	}
        }
    }
    
    /**
     * Lift counterpart of showQuickestSuggestion, with the same POI checks and logging. On first
     * display it picks a lift-friendly destination exit and builds the lift views, or shows a
     * dialog explaining why it cannot.
     */
    public void showLiftSuggestion()
    {	
        iv_liftIcon.setImageResource(R.drawable.board_suggest_lift_on);
        iv_quickIcon.setImageResource(R.drawable.board_suggest_quickest_off);
        tv_lift.setTextColor(getResources().getColor(R.color.bs_selected));
        tv_quick.setTextColor(getResources().getColor(R.color.bs_unselected));
        sv_lift.setVisibility(View.VISIBLE);
        sv_quick.setVisibility(View.GONE);
               
        if(!TextUtils.isEmpty(fromPOIId) && (fromStationExitList == null || fromStationExitList.size() == 0))
        {
        	// fromPOIId is not null but has no result
            Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.Msg_No_Record), getResources().getString(R.string.Button_OK), null, null, null);
            
            return;
        }
        
        if(!TextUtils.isEmpty(toPOIId))
        {
        	if(toStationExitList == null || toStationExitList.size() == 0)
        	{
                Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.Msg_No_Record), getResources().getString(R.string.Button_OK), null, null, null);

            	return;
        	}
        }
        
    	String fromId;
    	String toId;
        
        if(!TextUtils.isEmpty(fromPOIId))
        {
        	fromId = fromPOIId;
        }
        else
        {
        	fromId = routeData.get(0).get("StationID");
        }

        if(!TextUtils.isEmpty(toPOIId))
        {
        	toId = toPOIId;
        }
        else
        {
        	toId = routeData.get(routeData.size() - 1).get("StationID");
        }
        
        FlurryHelper.logViewBoardingSuggestionDetailMode("By Lift", fromId, toId);
        
        if(ll_byLiftContainer.getChildCount() == 0)
        {
        	// Reset before the lookup so that a value from an earlier attempt cannot stand in for
        	// a missing lift exit.
        	toExitLift = null;
        	boolean hasLift = true;
        	String popupMsg = getResources().getString(R.string.msg_bs_lift_repair);
        	
	        // With a destination POI, the first entry that findExit4Lift returns over all POI
	        // exits is used; that list puts exits mapped to themselves first. Without a POI, the
	        // code uses the mapped alternate of toExit.
	        if(toPOI != null)
	        {
	        	List<String> quickestExitList = getExitNameFromPOIExit(toStationExitList);
	        	        	
	        	List<String> liftExitList = findExit4Lift(FromTo.To, toExitMapping, quickestExitList);
	        	
	        	if(liftExitList != null && liftExitList.size() > 0)
	        	{
	        		toExitLift = liftExitList.get(0);
	        	}
	        }
	        else
	        {
	        	toExitLift = findAlternateExit(FromTo.To, toExitMapping, toExit);
	        }
	        
	        // With no lift exit at the destination, the message becomes the no-lift text, or a
	        // racecourse text when the last route stop passes that check.
	        if(toExitLift == null)
	        {
	        	hasLift = false;
            	popupMsg = getResources().getString(R.string.msg_bs_no_lift);
	        	
	        	if(Tools.isRacecourseStation(routeData.get(routeData.size() - 1)))
	        	{
	            	popupMsg = getResources().getString(R.string.msg_bs_no_lift_rac);
	        	}
	        }
        	        
	        //POI case
	        if(fromPOI != null && (fromExitLiftList == null || fromExitLiftList.size() == 0))
	        {
	        	hasLift = false;
            	popupMsg = getResources().getString(R.string.msg_bs_no_lift);
	        	
	        	if(Tools.isRacecourseStation(routeData.get(0)))
	        	{
	            	popupMsg = getResources().getString(R.string.msg_bs_no_lift_rac);
	        	}	        	
	        }

	        // The build uses fromExitLiftList as the origin exits and toExitLift as the target
	        // exit. toExit is passed along as the quickest exit for the view to refer to.
	        if(hasLift)
	        {
		        List<View> views = generateResultView(BoardingSuggestionManager.SuggestionMode.ByLift, 
						targetRoute, 
						fromExitLiftList, 
						toExit, 
						toExitLift);
		        
		        
		        for(int i = 0; i < views.size(); i++)
		        {
		        	ll_byLiftContainer.addView(views.get(i), 0);
		        }
		        
	
		        if(views.size() > 0)
		        {
		        	if(fromPOI != null)
		        	{
		        		ll_byLiftContainer.addView(generateFromPOIView(fromExitLiftList), 0);
		        	}
		
		        	if(toPOI != null)
		        	{
		        		List<String> list = new ArrayList<String>();
		        		list.add(toExitLift);
		        		ll_byLiftContainer.addView(generateToPOIView(list));
		        	}		        	
		        }
		        else
		        {
		        	// An empty result switches the pending lift-repair message to the
		        	// no-suggestion message only when the last-stop check passes. Otherwise the
		        	// msg_bs_lift_repair text is shown.
		        	if(Tools.needShowNoBoardingSuggestionMsg(targetRoute.get(targetRoute.size() - 1), toExitLift))
		        	{
		            	popupMsg = getResources().getString(R.string.msg_bs_no_suggestion);
		        	}
		        	
	                Tools.showDialog(BSResultActivity.this, popupMsg, getResources().getString(R.string.Button_OK), null, null, null);
		        }
	        }
	        else
	        {
                Tools.showDialog(BSResultActivity.this, popupMsg, getResources().getString(R.string.Button_OK), null, null, null);
	        }
        }    	
    }
    
    /*
     * 1. We need all the route from the suggested From and To Exit
     * 2. Get station data and start/end from/to transfer table
     * 3. Get first/last train from the final suggested data
     * 4. Get each line data
     * 5. Show interchange data
     * 
     */
    public List<View> generateResultView(BoardingSuggestionManager.SuggestionMode mode, List<Hashtable<String, String>> targetRoute, List<String> fromExits, String quickExit, String liftExit)
    {
    	// Builds one view for each targetRoute entry, going from the destination back to the
    	// origin. Each interchange lookup needs the car and door found for the leg after it.
    	// enterToCar, enterToDoor and bsResultList carry that state from one iteration to the
    	// next. Any exception, such as get(0) on an empty lookup, clears the list, so callers
    	// receive no views.
    	List<View> result = new ArrayList<View>();
    	
    	String fromStationId;
    	String toStationId;
    	
    	String toDirection = null;
    	String enterToCar, enterToDoor;
    	enterToCar = enterToDoor = null;
    	
    	List<? extends BSResult> bsResultList = null;
    	List<? extends BSResult> pre_bsResultList = null;
    	
    	try
    	{
    		String toExit;
    		// The tab mode decides which destination exit drives the end station lookup.
    		if(mode == BoardingSuggestionManager.SuggestionMode.Quickest)
    		{
    			toExit = quickExit;
    		}
    		else
    		{
    			toExit = liftExit;
    		}

    		String stationId;
    		
	        for(int i = targetRoute.size() - 1; i >= 0; i--)
	        {	            
	        	Hashtable<String, String> curRouteData = targetRoute.get(i);
	        	BSResultView bsResultView = new BSResultView(BSResultActivity.this);
	        	
	        	// Last entry, the destination. It reads targetRoute.get(i - 1), so a one-entry
	        	// list throws here and yields an empty result.
	        	if(i == targetRoute.size() - 1)
	        	{
	        		Hashtable<String, String> lastRouteData = targetRoute.get(i - 1);

	        		fromStationId = lastRouteData.get("StationID");
	        		toStationId = curRouteData.get("StationID");
	        		stationId = toStationId;
	        		String toLine = curRouteData.get("UpLine");
	        		
	        		// Arriving on a walking leg needs no train lookup, only a view around the
	        		// chosen exit. Car and door become empty, so an interchange before this stop
	        		// gets blank boarding targets.
	        		if(toLine.equals("sp"))
	        		{
	        			//dont need to find suggestion
	        			BSExitDAO bsExit = new BSExitDAO();
	        			bsExit.setExit(toExit);
	        			bsExit.setFacility("");
	        			
	        			enterToCar = enterToDoor = "";
	        			
	        			if(mode == BoardingSuggestionManager.SuggestionMode.Quickest)
	        			{
	        				bsResultView.setupEndStationWalking(curRouteData, bsExit);
	        			}
	        			else
	        			{
	        				bsResultView.setupEndStationLiftWalking(curRouteData, bsExit, quickExit);
	        			}
	        		}
	        		else
	        		{
	        			// The direction is the terminus alias worked out from the previous and
	        			// current station ids. Both ids must parse as integers.
	        			toDirection = StationDetailinfo.getDirectionStation_ES(Integer.parseInt(fromStationId), Integer.parseInt(toStationId)).getStationALIAS();
		        		
		        		bsResultList = BoardingSuggestionManager.getInstance().getToStationExit(mode, stationId, toLine, toDirection, toExit);
		        		
		        		// Quickest mode falls back to lift rows when it finds none. The lift tab
		        		// has no fallback, so an empty list throws at get(0) and clears the
		        		// result.
		        		if((bsResultList == null || bsResultList.size() == 0) && mode == BoardingSuggestionManager.SuggestionMode.Quickest)
		        		{
			        		bsResultList = BoardingSuggestionManager.getInstance().getToStationExit(BoardingSuggestionManager.SuggestionMode.ByLift, stationId, toLine, toDirection, toExit);
		        		}
		        		
		        		// The first row's car and door become the boarding target carried to the
		        		// next, earlier, iteration.
		        		BSExitDAO bsExit = (BSExitDAO) bsResultList.get(0);
		        		enterToCar = bsExit.getCar();
		        		enterToDoor = bsExit.getDoor();
		        		//assign the walking route step			        				
		        		
		        		if(mode == BoardingSuggestionManager.SuggestionMode.ByLift)
		    			{
		        			bsResultView.setupEndStationLift(curRouteData, (ArrayList<BSExitDAO>) bsResultList, quickExit, toDirection);
		    			}
		        		else
		        		{
		        			bsResultView.setupEndStation(curRouteData, (ArrayList<BSExitDAO>) bsResultList, toDirection);
		        		}
	        		}
	        		
	        	}
	        	else if(i == 0)
	        	{
	        		Hashtable<String, String> nextRouteData = targetRoute.get(i + 1);

		        	String toLine = curRouteData.get("downLine");
		        	
		        	if(toLine.equals("sp"))
		        	{
		        		String nextStationId = nextRouteData.get("StationID");
		        		
		        		SearchStation toStation = StationDetailinfo.getStationData(nextStationId);
		        		
		        		if(i == targetRoute.size() - 2)
		        		{
		        			bsResultView.setupStartWalkingToExitStation(curRouteData, fromExits, toStation.getStationName());
		        		}
		        		else
		        		{
		        			bsResultView.setupStartWalkingStation(curRouteData, fromExits, toStation.getStationName());
		        		}
		        	}
		        	else
		        	{
		        		// A train start reuses the bsResultList left by the previous iteration,
		        		// which holds the rows for the leg after this stop.
		        		bsResultView.setupStartStation(curRouteData, bsResultList, fromExits);
		        		firstTrainInfoBoxView = bsResultView.getFirstTrainInfoBoxView();
		        	}
	        	}
	        	else //interchange
	        	{
	        		// Interchange, with three cases depending on which side is a walking leg.
	        		Hashtable<String, String> lastRouteData = targetRoute.get(i - 1);
	        		Hashtable<String, String> nextRouteData = targetRoute.get(i + 1);

	        		fromStationId = lastRouteData.get("StationID");
	        		stationId = curRouteData.get("StationID");
	        		toStationId = nextRouteData.get("StationID");
	        		
	        		String fromLine = curRouteData.get("UpLine");
	        		String toLine = curRouteData.get("downLine");
	        		
		        	String fromDirection;
		        	
		        	// Train in, walk out: the lookup uses only the incoming line and direction,
		        	// since no outgoing car or door applies. The first row's facility labels the
		        	// walk.
		        	if(!fromLine.equals("sp") && toLine.equals("sp"))
		        	{
		        		fromDirection = StationDetailinfo.getDirectionStation(Integer.parseInt(fromStationId), Integer.parseInt(stationId)).getStationALIAS();
		        		
		        		bsResultList = BoardingSuggestionManager.getInstance().getInterchangeTransfer(mode, stationId, "", "", "", "", fromLine, fromDirection);
		        		
		        		if((bsResultList == null || bsResultList.size() == 0) && mode == BoardingSuggestionManager.SuggestionMode.Quickest)
		        		{
		        			bsResultList = BoardingSuggestionManager.getInstance().getInterchangeTransfer(BoardingSuggestionManager.SuggestionMode.ByLift, stationId, "", "", "", "", fromLine, fromDirection);
		        		}

		        		enterToCar = bsResultList.get(0).getCar();
		        		enterToDoor = bsResultList.get(0).getDoor();
		        		//assign the walking route step		
		        		SearchStation toStation = StationDetailinfo.getStationData(toStationId);
		        		
		        		// The walking-to-exit variant is used when the next entry is the
		        		// destination; otherwise the walk leads to another interchange.
		        		if(i == targetRoute.size() - 2)
		        		{
		        			bsResultView.setupWalkingToExitStation(curRouteData, bsResultList.get(0).getFacility(), toStation.getStationName());
		        		}
		        		else
		        		{
		        			bsResultView.setupWalkingToInterchangeStation(curRouteData, bsResultList.get(0).getFacility(), toStation.getStationName());
		        		}
		        		
		        		
	        		}
	        		else if(fromLine.equals("sp") && !toLine.equals("sp"))
	        		{
		        		// Walk in, train out: no new lookup is made. The view reuses the rows of
		        		// the later leg, and car and door pass through unchanged.
		        		bsResultView.setupWalkingFromInterchangeStation(curRouteData, bsResultList, StationDetailinfo.getStationData(toStationId).getStationName());
	        		}
	        		else
	        		{
	        			// Train on both sides. A copy of the later leg's rows is kept for display,
	        			// then the lookup asks for rows matching this stop's outgoing line, its
	        			// direction and the car and door chosen downstream. Their car and door are
	        			// then passed further back.
	        			pre_bsResultList = new ArrayList<BSResult>(bsResultList);
		        		toDirection = StationDetailinfo.getDirectionStation(Integer.parseInt(stationId), Integer.parseInt(toStationId)).getStationALIAS();
		        		fromDirection = StationDetailinfo.getDirectionStation(Integer.parseInt(fromStationId), Integer.parseInt(stationId)).getStationALIAS();
		        		
		        		bsResultList = BoardingSuggestionManager.getInstance().getInterchangeTransfer(mode, stationId, toLine, toDirection, enterToCar, enterToDoor, fromLine, fromDirection);
		        		if((bsResultList == null || bsResultList.size() == 0) && mode == BoardingSuggestionManager.SuggestionMode.Quickest)
		        		{
		        			bsResultList = BoardingSuggestionManager.getInstance().getInterchangeTransfer(BoardingSuggestionManager.SuggestionMode.ByLift, stationId, toLine, toDirection, enterToCar, enterToDoor, fromLine, fromDirection);
		        		}

		        		enterToCar = bsResultList.get(0).getCar();
		        		enterToDoor = bsResultList.get(0).getDoor();
		        		//assign the BS Facility			        				      
		        		
		        		bsResultView.setupInterchangeStation(curRouteData, pre_bsResultList, bsResultList.get(0).getFacility());
	        		}
	        	}

	        	// Views are added destination-first; the callers reverse the order by inserting
	        	// each one at index 0.
	        	result.add(bsResultView);
	        }
    	}
    	catch(Exception e)
    	{	    		
    		result.clear();
    	}

    	return result;
    }
    
    /**
     * Header card for the origin POI. Its path icon opens a map path from the POI to the given
     * exits. fromPOI must be set before this is called.
     */
    public View generateFromPOIView(List<String> exitList)
    {
    	View view = BSResultActivity.this.getLayoutInflater().inflate(R.layout.view_bs_from_poi_2, null);
    	// Stored in fields, so each build overwrites the previous card's references.
    	poiFromContainer = (RelativeLayout) view.findViewById(R.id.rl_content);
    	TextView tv_poiName = (TextView) view.findViewById(R.id.tv_poiName);
    	tv_poiName.setText(fromPOI.getValueToBeSort());
    	ImageView iv_path = (ImageView) view.findViewById(R.id.iv_path);
    	iv_poi_from_path = iv_path;
    	iv_path.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Path taps are ignored while AccessibilityTool.checkIsRunning returns true. The
				// icon is also hidden from accessibility further below.
				if (!AccessibilityTool.checkIsRunning(mContext)) {
					
					// Without a network connection only a dialog is shown, and the map screen is
					// not started.
					if(!Tools.isNetworkAvailable(getApplicationContext())){
						Tools.showDialog(BSResultActivity.this,
								getResources().getString(R.string.err_no_network_map_cant_use),
								getResources().getString(R.string.Button_OK),
								null,
								null, null);
					}else{
						Intent intent = new Intent(getApplicationContext(), GoogleMapPathActivity.class);
						intent.putExtra("intent_key_station_id", fromStationId);
						intent.putExtra("intent_key_poi_id", fromPOI.getMTR_THREAD_ID());
						intent.putExtra("intent_key_rail_type", PointOfInterestManager.RailType.RailTypeHR);
						// The cast needs an ArrayList. The callers pass lists built as ArrayList
						// by getExitNameFromPOIExit and findExit4Lift.
						intent.putStringArrayListExtra("intent_key_target_exit", (ArrayList<String>) exitList);
						intent.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromPOIToExit);
						intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Boarding_Suggestion_Result);
						// CLEAR_TOP reuses an existing map screen in the task and closes the
						// activities above it, rather than stacking another copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				}
			}
		});
        
        // The whole card gets a spoken label built from the POI name.
        setUpFromPOIContentDescription(view, fromPOI.getValueToBeSort());
        
        AccessibilityTool.disableAccessibility(iv_path, true);
        
		return view;
    }
    
    /**
     * Footer card for the destination POI; the map path runs from the selected exit to the POI.
     * The selected exit sent is always toExit, even on the lift tab, where exitList holds
     * toExitLift.
     */
    public View generateToPOIView(List<String> exitList)
    {
    	View view = BSResultActivity.this.getLayoutInflater().inflate(R.layout.view_bs_to_poi_2, null);
    	TextView tv_poiName = (TextView) view.findViewById(R.id.tv_poiName);
    	tv_poiName.setText(toPOI.getValueToBeSort());
    	ImageView iv_path = (ImageView) view.findViewById(R.id.iv_path);
    	iv_path.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!AccessibilityTool.checkIsRunning(mContext)) {
					
					if(!Tools.isNetworkAvailable(getApplicationContext())){
						Tools.showDialog(BSResultActivity.this,
								getResources().getString(R.string.err_no_network_map_cant_use),
								getResources().getString(R.string.Button_OK),
								null,
								null, null);
					}else{
					
						Intent intent = new Intent(getApplicationContext(), GoogleMapPathActivity.class);
						intent.putExtra("intent_key_station_id", toStationId);
						intent.putExtra("intent_key_poi_id", toPOI.getMTR_THREAD_ID());
						intent.putExtra("intent_key_selected_exit", toExit);
						intent.putExtra("intent_key_rail_type", PointOfInterestManager.RailType.RailTypeHR);
						intent.putStringArrayListExtra("intent_key_target_exit", (ArrayList<String>) exitList);
						intent.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromExitToPOI);
						intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Boarding_Suggestion_Result);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				}
			}
		});
        
        setUpToPOIContentDescription(view, toPOI.getValueToBeSort());

        AccessibilityTool.disableAccessibility(iv_path, true);
        
		return view;
    }
    
    /**
     * Asks the distance service for the distance from poi to each exit, sorts the exit list in
     * place by distance and makes the closest exit toExit. On error it takes the first exit in the
     * list's current order. Both paths then show the quickest tab. It returns without doing
     * anything for a null POI or an empty list.
     */
    public void callGetDistanceAPI(PointOfInterestDAO poi, final List<PointOfInterestExitDAO> poiExitList)
    {
    	if(poi == null || poiExitList == null || poiExitList.size() == 0)
    	{
    		return;
    	}
    	
    	loadingDialog.show();
        
        GoogleNetworkManager manager = GoogleNetworkManager.getInstance();
        
        JSONObject value = GoogleNetworkManager.getInstance().buildGetDistanceParam(poi, poiExitList);
        manager.getDistance(value, new Response.Listener<List<GoogleDistance>>() {

                    @Override
                    public void onResponse(List<GoogleDistance> distanceList) {
                        // The reply can arrive after the screen is closing. The isFinishing check
                        // keeps it from touching views in that case.
                        if(BSResultActivity.this != null && !BSResultActivity.this.isFinishing())
                        {
	                    	if (distanceList != null)
	                        {
								// Distances are copied onto the exit objects before sorting. For
								// example, exits A at 300 and B at 120 sort to [B, A], and B
								// becomes toExit.
								PointOfInterestManager.setupDistanceForPOIExitList(poiExitList, distanceList);	                        	
								
								PointOfInterestManager.PointOfInterestExitDAOByDistanceComparator distanceCompatator = new PointOfInterestManager.PointOfInterestExitDAOByDistanceComparator();
								Collections.sort(poiExitList, distanceCompatator);

								toExit = poiExitList.get(0).exit;
								showQuickestSuggestion();
	                        }
	                    	
	                    	// When the list is null, toExit stays unset and the tab stays unbuilt,
	                    	// but the dialog still closes.
	                    	loadingDialog.dismiss();
                        }
                    }
                },

                        // Handles error events from the server
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            	Log.d("", "msg = " + error.getMessage());
                            	
                            	if(BSResultActivity.this.isFinishing())
                            	{
                            		return;
                            	}
                            	
							    	// Error fallback: the first exit in POI order, since no sort
							    	// has run.
							    	toExit = poiExitList.get(0).exit;
								    showQuickestSuggestion();
                                
                            	loadingDialog.dismiss();
                            }
                        }
                );    	
    }
    
    /**
     * Returns the exit names in the same order as the input. A null list throws inside the try and
     * yields an empty list.
     */
    public List<String> getExitNameFromPOIExit(List<PointOfInterestExitDAO> poiExits)
    {
    	List<String> result = new ArrayList<String>();

    	try
    	{
       	 for(int i = 0; i < poiExits.size(); i++)
       	 {
       		 result.add(poiExits.get(i).exit);
       	 }
    	}
    	catch(Exception e)
    	{
    		result = new ArrayList<String>();
    	}

    	return result;
    }
    
    /**
     * Which end of the journey a mapping is read for. From selects the closest alternate exit from
     * a POI, and To the one toward a POI.
     */
    private enum FromTo
    {
    	From,
    	To,
    }
    
    /**
     * Maps each target exit to its alternate. Exits that map to themselves come first and
     * substitutes come after, each name only once. Exits with no mapping row are dropped. For
     * targets [A, B, C] with A→A, B→D and C→A, the result is [A, D], because C's A is already
     * recorded.
     */
    public List<String> findExit4Lift(FromTo fromTo, List<BSExitMappingDAO> exitMappingList, List<String> targetExitList)
    {
    	List<String> result = new ArrayList<String>();
    	List<String> exitNoLift = new ArrayList<String>();
    	HashMap<String, String> recordMap = new HashMap<String, String>();

    	try
    	{
	    	 for(int i = 0; i < targetExitList.size(); i++)
	    	 {
	    		 String targetExit = targetExitList.get(i);
	    		 String exit = findAlternateExit(fromTo, exitMappingList, targetExit);
	    		 
	    		 if(exit != null)
	    		 {
	    			 // Only the first occurrence of a name is kept, so a name reached both as
	    			 // itself and as a substitute stays in whichever group it first joined.
	    			 if(!recordMap.containsKey(exit))
	    			 {
		    			 if(exit.equals(targetExit))
		    			 {
		    				 result.add(exit);
		    			 }
		    			 else
		    			 {
		    				 exitNoLift.add(exit);
		    			 }
	    				 
	    				 recordMap.put(exit, exit);
	    			 }
	    		 }
	    	 }
	    	 
	    	 
	    	 //append the rest records
	    	 result.addAll(exitNoLift);
    	}
    	catch(Exception e)
    	{
    		result = new ArrayList<String>();
    	}
    	
    	
    	return result;
    }
    
    /**
     * Scans every mapping row whose original exit equals targetExit, and the last match wins. It
     * returns that row's alternate for the given end, or targetExit when the alternate is empty.
     * It returns null when no row matches or the list is null; for example, a row B→"" gives B,
     * and no row for B gives null.
     */
    public String findAlternateExit(FromTo fromTo, List<BSExitMappingDAO> exitMappingList, String targetExit)
    {
    	String result = null;

    	if(exitMappingList != null)
        {
	    	 for(int i = 0; i < exitMappingList.size(); i++)
	    	 {
	    		 BSExitMappingDAO exitMapping = exitMappingList.get(i);
	    		 
	    		 String originalExit = exitMapping.getOriginalExit();	 
	    		 String alternateExit = null;

	    		 if(originalExit.equals(targetExit)) 
	    		 {
	    			 switch(fromTo)
	    			 {
	    			 case From:
	    				 alternateExit = exitMapping.getClosestAlternateExitFromPOI();
	    				 break;
	    			
	    			 case To:
	    				 alternateExit = exitMapping.getClosestAlternateExitToPOI();
	    				 break;
	    			 }

		    		 if(!TextUtils.isEmpty(alternateExit))
		    		 {
		    			 result = alternateExit;
		    		 }
		    		 else
		    		 {
		    			 result = targetExit;
		    		 }
	    		 }
	    	 }
        }
    	
    	return result;
    }

    /**
     * Records the info tap with via=Boarding Suggestion, then opens the info screen in a new task
     * without animation.
     */
    public void showBSInfo()
    {
    	Map<String, String> param = new HashMap<String,String>();
        param.put("via","Boarding Suggestion");
    	UserTracker.getInstance().trackUserAction("i Info Button", param);
    	
    	Intent intent = new Intent();
    	intent.setClassName(BSResultActivity.this, BSInfoActivity.class.getName());
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	startActivity(intent);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    }

    private void setUpContentDescription()
    {
    	// The subtitle is announced as a heading and the info icon gets its own spoken label.
    	AccessibilityTool.setContentDescription(tv_title, tv_title.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext);
    	
    	AccessibilityTool.setContentDescription(iv_info, getString(R.string.talkback_bs_info_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

    	setUpTagBarContentDescription();
    	
    	
    }
    
    /**
     * Each tab label gets its selected or unselected text from the scroll views' visibility. The
     * quickest check comes first, and if both views are hidden, both tabs read as unselected.
     */
    private void setUpTagBarContentDescription()
    {
    	int quickestResId = R.string.talkback_bs_by_escalator_stair_unselected;
    	int liftResId = R.string.talkback_bs_by_lift_unselected;
    	if (sv_quick.getVisibility() == View.VISIBLE) {
    		quickestResId = R.string.talkback_bs_by_escalator_stair_selected;
		} else if (sv_lift.getVisibility() == View.VISIBLE) {
			liftResId = R.string.talkback_bs_by_lift_selected;
		}
    	
    	AccessibilityTool.setContentDescription(ll_quickest, getString(quickestResId), AccessibilityTool.DescriptionType.NORMAL, this);
    	AccessibilityTool.setContentDescription(ll_lift, getString(liftResId), AccessibilityTool.DescriptionType.NORMAL, this);
    }
    
    private void setUpFromPOIContentDescription(View view, String poi)
    {
    	// The talkback string holds a format placeholder that the POI name fills.
    	String tbFromPOI = getString(R.string.talkback_bs_from_poi);
    	tbFromPOI = String.format(tbFromPOI, poi);

    	AccessibilityTool.setContentDescription(view, tbFromPOI, AccessibilityTool.DescriptionType.NORMAL, this);
    }
    
    private void setUpToPOIContentDescription(View view, String poi)
    {
    	// Same formatting as the origin card, using the destination talkback string.
    	String tbToPOI = getString(R.string.talkback_bs_to_poi);
    	tbToPOI = String.format(tbToPOI, poi);

    	AccessibilityTool.setContentDescription(view, tbToPOI, AccessibilityTool.DescriptionType.NORMAL, this);
    }
    
    /**
     * Returns true when the no-suggestion check passes for any origin exit against the first
     * target stop. The loop does not stop early, so every exit is checked.
     */
    private boolean isFromExitShowNoBoardingSuggestion()
    {
    	boolean isFromExitNoBoardingsuggestion =false;
    	for(PointOfInterestExitDAO  fromExit: fromStationExitList)
    	{
    		if(Tools.needShowNoBoardingSuggestionMsg(targetRoute.get(0), fromExit.exit))
    		{
    			isFromExitNoBoardingsuggestion = true;
    		}
    	}
    	return isFromExitNoBoardingsuggestion;
    }
}
