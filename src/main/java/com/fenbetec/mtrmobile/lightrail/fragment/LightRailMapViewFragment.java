package com.fenbetec.mtrmobile.lightrail.fragment;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.MapTool;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.JP;
import com.cp.mtr.db.MTRDBController;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.JourneyPlanner.JPFirstLastTrainActivity;
import com.fenbetec.mtrmobile.JourneyPlanner.JPMorePage;
import com.fenbetec.mtrmobile.JourneyPlanner.JPSearchResultPage;
import com.fenbetec.mtrmobile.JourneyPlanner.JPServiceHoursActivity;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.activity.LRLLorveLiaDetailPage;
import com.fenbetec.mtrmobile.lightrail.activity.LRLResultPage;
import com.fenbetec.mtrmobile.lightrail.activity.LightRailMainPageActivity;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightRailMapViewFragment extends BaseLocationFragment {	
	/**
	 * Centre points in unscaled page coordinates: setupSystemMapView passes them to
	 * showMapCenterPosition, which scrolls the matching web view so this point sits in the middle
	 * once its first picture is drawn.
	 */
	final static int LR_CENTER_X = 2048;
	final static int LR_CENTER_Y = 626;
	final static int MTR_CENTER_X = 1465;
	final static int MTR_CENTER_Y = 1567;
	
	/**
	 * Page heights handed to loadSystemMap as mapHeight; MapTool.getInitialScale combines each one
	 * with the web view's measured height to get the starting zoom of that map.
	 */
	final static int SYSTEM_MAP_HEIGHT_LR = 2048;
	final static int SYSTEM_MAP_HEIGHT_MTR = 2112;
	
	Context appContext;
	final String TAG = "LightRaiViewFragment";
	/**
	 * Milliseconds between a touch-up on the map and the top section sliding back in;
	 * showSystemMapControls posts the re-show with this delay, and the posted runnable does
	 * nothing if a touch has started again meanwhile.
	 */
	private static final long SHOW_SEARCH_BAR_GRACEFUL_PERIOD = 1200;
	/**
	 * The handler and the pending runnable are kept together so showSystemMapControls can remove
	 * an earlier, still-queued re-show before posting a new one.
	 */
	private Handler searchSectionHandler;
	private Runnable showSystemMapControlsAction;
	/**
	 * Private field that hides the base class's handler of the same name; it is created in
	 * onCreateView on the main thread and used to post map-tap and position work, while code that
	 * means the base handler writes LightRailMapViewFragment.super.handler.
	 */
	private Handler handler;
	Handler webViewHandler;
	
	float screenDensity;
	/**
	 * Number of maps still waiting for their first centring; showMapCenterPosition lowers it once
	 * per web view, and when it reaches 0 the delayed GPS start and loadSelectedStation run, while
	 * onResume uses 0 to know the map accessibility setup may be applied.
	 */
	int NUM_OF_MAP_NEED_TO_MOVE_TO_CENTER = 2;
	
	SystemMapWebView lightRail_mapWebviewLR;
	SystemMapWebView lightRail_mapWebviewMTR;
	
	/**
	 * Tells which web view is visible; the popup listeners use it to decide whether
	 * selectedStationIDFromMap is looked up as a light-rail or heavy-rail station, and the map
	 * screen gets the matching rail type.
	 */
	MapType curMapType = MapType.LR;
	
	ViewGroup lightRail_searchBarLayout;
	ViewGroup lightRail_FromStationLayout;
	ViewGroup lightRail_toStationLayout;
	ViewGroup lightRail_topSectionLayout;
	Button lightRail_resetButton;
	Button lightRail_searchButton;
	Button lightRail_firstLastTrainButton;
	
	boolean touchedMap=false;
	
	TextView lightRail_titleTextView;
	
	ImageButton lightRail_infoImgBtn;
	ImageButton lightRail_myLocationImgBtn;
	
	TextView lightRail_fromStationTextView;
	TextView lightRail_fromStationHintTextView;
	TextView lightRail_toStationTextView;
	TextView lightRail_toStationHintTextView;
	ViewGroup lightRail_swapLayout;
	RelativeLayout lightRail_containerLayout;
	ImageView lightRail_switchRailImageView;
	ImageView lightRail_homeImgBtn;
	CustomWebView lightRail_cwvBanner;
	
	/**
	 * One bridge per web view, registered under the JavaScript name "JSTool", carrying the scales
	 * computed in loadSystemMap to the page.
	 */
	JSTool lrJSTool, mtrJSTool;
	
	private JPFromToSelectedManager jpFTSMgr;

	/**
	 * One menu per map; each is also stored as its web view's tag so callbacks that receive only
	 * the WebView (handleStationSelect, loadSystemMap) can find the right menu.
	 */
	MTRPopupMenu lrPopup;
	MTRPopupMenu mtrPopup;
	
	Button.OnClickListener fromStationOnCLick, toStationOnCLick,lorveLiaOnCLick,locationOnClick,switchRailOnClick;
	View.OnClickListener goMoreOnClick, goMapOnClick;
	View.OnClickListener goServiceHoursOnClick, goStationMapOnClick;
	
	String selectedStationIDFromMap;
	/**
	 * isControlHidden tracks the top section's slide state, isTouchingOnMap is true between a
	 * scroll and the next touch-up, and isPopupMenuShown records the result of the last
	 * showPopupMenu so touches know whether to hide it.
	 */
	boolean isControlHidden, isTouchingOnMap, isPopupMenuShown;
	
	MapViewOnClickController mMapViewOnClickController;
	
	LightRailJP lrJP;
	JP hrJP;
	LightRailStationToHeavyRailInfo twoRailJP;
	
	SearchStation fromStation, toStation;
	PointOfInterestDAO fromPOI, toPOI;
	/**
	 * True when both ends resolve to the same station on the same rail, or to points of interest
	 * with the same subject; while set, the search button shows a dialog or toast instead of
	 * starting a search.
	 */
	boolean samePOIStation = false;
	
	private MTRDBController mtrdb = Tools.getMTRDB(getActivity());
	/**
	 * Stays true until onLocationDone; it gates the automatic GPS start after both maps are
	 * centred and the delayed auto-click of the nearest light-rail station.
	 */
	boolean isFirstTime = true;
	int reqestMoveMapCount = 0;
	
	/**
	 * No-argument constructor, as the framework needs for re-creating a fragment; appContext is
	 * set only through newInstance or setAppContext.
	 */
	public LightRailMapViewFragment(){
		
	}
	
	public static LightRailMapViewFragment newInstance(Context appContext){
		LightRailMapViewFragment fragment = new LightRailMapViewFragment();
		fragment.setAppContext(appContext);
		return fragment;
	}
	
	public void setAppContext(Context appContext){
		this.appContext = appContext;
	}
	
	public void setOnClickController(MapViewOnClickController mMapViewOnClickController){
		this.mMapViewOnClickController = mMapViewOnClickController;
	}
	
	/**
	 * Picks, among the stations of the point of interest on the other end, the one cheapest to
	 * travel to or from the concrete station S, and sets it as that end; check 0 means the other
	 * end is toPOI (set as the to station), 1 means fromPOI. Costs add light-rail travel time,
	 * heavy-rail chg_time and interchange walking time; a strict comparison keeps the first
	 * candidate on ties. If S itself belongs to the point of interest on the same rail, that
	 * station is used at once, samePOIStation is set and, unless swap is true,
	 * showCloseStationDialog explains it.
	 */
	public void shortestPath(SearchStation S, int check, Boolean swap)
	{
		List<Pair<PointOfInterestManager.RailType, Integer>> CStationList = null;
		DatabaseManager DBMgr = DatabaseManager.getInstance();
		
		if (check == 0)
		{
			CStationList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(DBMgr, toPOI.getMTR_THREAD_ID());
		}
		else if (check == 1)
		{
			CStationList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(DBMgr, fromPOI.getMTR_THREAD_ID());
		}
		
		int length = CStationList.size();
		int CTime = 0, temptime = 0;
		// Starting bound for the running minimum, so the first candidate costing under 9999
		// becomes the choice.
		int minimum = 9999;
		int TStation = 0, finalStation = 0;
		boolean is_hr = false;
		if (S instanceof StationDAO)
		{
			for (int x = 0; x < length; x++)
			{
				TStation = CStationList.get(x).second;
				// S is a heavy-rail station and this candidate is the very same heavy-rail
				// station, so no routing is needed.
				if (Integer.parseInt(S.getStationId()) == TStation && CStationList.get(x).first == PointOfInterestManager.RailType.RailTypeHR)
				{
					SearchStation C = StationDetailinfo.getStationData(Integer.toString(TStation));
					if (check == 0)
						setToStation(C, toPOI);
					else if (check == 1)
						setFromStation(C, fromPOI);
					samePOIStation = true;
					if (!swap)
						showCloseStationDialog(S);
					return;
				}
				else if (CStationList.get(x).first == PointOfInterestManager.RailType.RailTypeHR)
				{
					// Heavy-rail candidate: cost is the chg_time of the plan from S to the
					// candidate; a null plan leaves cost 0, and a value that fails to parse is
					// swallowed by the empty catch, keeping whatever CTime held.
					hrJP = mtrdb.JPlanner(S.getStationId(), Integer.toString(TStation));
					CTime = 0;
					try
					{
						if (hrJP != null)
							CTime = Integer.parseInt(hrJP.getChg_time());
						else
							CTime = 0;
					}
					catch(Exception e)
					{
						
					}
					if (CTime < minimum)
					{
						minimum = CTime;
						finalStation = TStation;
						is_hr = true;
					}
				}
				else if (CStationList.get(x).first == PointOfInterestManager.RailType.RailTypeLR)
				{
					// Light-rail candidate for a heavy-rail S: the route goes through the
					// candidate's own interchange. For check 0 the light-rail leg is looked up
					// from the candidate to that interchange, otherwise from the interchange to
					// the candidate. Example: travel time 12, chg_time 20 from the interchange's
					// heavy-rail station to S and walking time 3 give CTime 35.
					int closest = closestInterchange(TStation);
					if (check == 0)
						lrJP = LightRailManager.getInstance().getJP(getActivity(), Integer.toString(TStation), Integer.toString(closest));
					else
						lrJP = LightRailManager.getInstance().getJP(getActivity(), Integer.toString(closest), Integer.toString(TStation));
					if (lrJP != null)
						temptime = Integer.parseInt(lrJP.getTravelTime());
					hrJP = mtrdb.JPlanner(LightRailManager.getInstance().getToHRInterchangeInfo(getActivity(), Integer.toString(closest)).getHrInterchangeStationId(), S.getStationId());
					twoRailJP = LightRailManager.getInstance().getToHRInterchangeInfo(getActivity(), Integer.toString(TStation));
					if (lrJP != null)
						CTime = Integer.parseInt(lrJP.getTravelTime());
					else
						CTime = 0;
					CTime += hrJP != null ? Integer.parseInt(hrJP.getChg_time()) : 0;
					CTime += twoRailJP != null ? Integer.parseInt(twoRailJP.getWalkingTime()) : 0;
					if (CTime < minimum)
					{
						minimum = CTime;
						finalStation = TStation;
						is_hr = false;
					}
				}
			}
		}
		else if (S instanceof LRStationDAO)
		{
			// S is a light-rail station, so its interchange is found once and reused for every
			// heavy-rail candidate.
			int closest = closestInterchange(Integer.parseInt(S.getStationId()));
			for (int x = 0; x < length; x++)
			{
				TStation = CStationList.get(x).second;
				// S is a light-rail station and the candidate is the same light-rail station.
				if (Integer.parseInt(S.getStationId()) == TStation && CStationList.get(x).first == PointOfInterestManager.RailType.RailTypeLR)
				{
					SearchStation C = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(TStation));
					if (check == 0)
						setToStation(C, toPOI);
					else if (check == 1)
						setFromStation(C, fromPOI);
					samePOIStation = true;
					if (!swap)
						showCloseStationDialog(S);
					return;
				}
				else if (CStationList.get(x).first == PointOfInterestManager.RailType.RailTypeHR)
				{
					// Heavy-rail candidate for a light-rail S: light-rail leg between S and its
					// interchange (direction from check), plus chg_time from the interchange's
					// heavy-rail station to the candidate, plus S's walking time.
					if (check == 0)
						lrJP = LightRailManager.getInstance().getJP(getActivity(), S.getStationId(), Integer.toString(closest));
					else
						lrJP = LightRailManager.getInstance().getJP(getActivity(), Integer.toString(closest), S.getStationId());
					if (lrJP != null)
						CTime = Integer.parseInt(lrJP.getTravelTime());
					else
						CTime = 0;
					hrJP = mtrdb.JPlanner(LightRailManager.getInstance().getToHRInterchangeInfo(getActivity(), Integer.toString(closest)).getHrInterchangeStationId(), Integer.toString(TStation));
					twoRailJP = LightRailManager.getInstance().getToHRInterchangeInfo(getActivity(), S.getStationId());
					CTime += hrJP != null ? Integer.parseInt(hrJP.getChg_time()) : 0;
					CTime += twoRailJP != null ? Integer.parseInt(twoRailJP.getWalkingTime()) : 0;
					if (CTime < minimum)
					{
						minimum = CTime;
						finalStation = TStation;
						is_hr = true;
					}
				}
				else if (CStationList.get(x).first == PointOfInterestManager.RailType.RailTypeLR)
				{
					// Light-rail candidate for a light-rail S: the cost is just the light-rail
					// travel time, with the direction again chosen by check.
					if (check == 0)
						lrJP = LightRailManager.getInstance().getJP(getActivity(), S.getStationId(), Integer.toString(TStation));
					else
						lrJP = LightRailManager.getInstance().getJP(getActivity(), Integer.toString(TStation), S.getStationId());
					if (lrJP != null)
						CTime = Integer.parseInt(lrJP.getTravelTime());
					else
						CTime = 0;
					if (CTime < minimum)
					{
						minimum = CTime;
						finalStation = TStation;
						is_hr = false;
					}
				}
			}
		}
		// Turns the winning ID back into a station object of the winning rail type before setting
		// it as the chosen end.
		SearchStation C = null;
		if (is_hr)
		{
			C = StationDetailinfo.getStationData(Integer.toString(finalStation));
		}
		else
		{
			C = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(finalStation));
		}
		if (check == 0)
			setToStation(C, toPOI);
		else if (check == 1)
			setFromStation(C, fromPOI);
	}
	
	/**
	 * Same as the three-argument form with swap false, so an exact station match shows the
	 * close-station dialog.
	 */
	public void shortestPath(SearchStation S, int check)
	{
		shortestPath(S, check, false);
	}
	
	/**
	 * Used for a plain station choice: clears the from point of interest and the same-station flag
	 * before delegating, so an earlier point-of-interest match no longer blocks the search.
	 */
	public void setFromStation(SearchStation station) {
		fromPOI = null;
		samePOIStation = false;
		setFromStation(station, null);
	}
	
	/**
	 * Sets the from end and brings the screen in line with it. The text shows poi.getDisplay()
	 * when a point of interest is given, else the station name; IDs, landmark ID and rail type go
	 * to JPFromToSelectedManager so loadSelectedStation can restore them later. The map of the
	 * station's rail becomes visible, the other map clears its from marker, and the search bar,
	 * accessibility text, popup and first/last-train button are refreshed. station must not be
	 * null.
	 */
	public void setFromStation(SearchStation station, PointOfInterestDAO poi) {
		fromStation = station;
		String subject;
		if (poi == null)
		{
			subject = station.getStationName();
			jpFTSMgr.setLR_fromLandMarkID(null);
		}
		else
		{
			subject = poi.getDisplay();
			jpFTSMgr.setLR_fromLandMarkID(poi.getMTR_THREAD_ID());
		}
		jpFTSMgr.setLR_fromStationID(station.getStationId());
		lightRail_fromStationTextView.setText(subject);
		lightRail_fromStationTextView.setVisibility(View.VISIBLE);
		lightRail_fromStationHintTextView.setVisibility(View.GONE);
		if (!AppConfig.ENABLE_FAM_MODE)
			lightRail_fromStationTextView
					.setTextColor(getResources().getColor(R.color.lr_top_bar));
		// Clears the "select station" hint that the reset button puts on this text view.
		lightRail_fromStationTextView.setHint("");
		
		if (station instanceof LRStationDAO) {
			jpFTSMgr.setLR_isLRFrom(true);
			curMapType = MapType.LR;
			lightRail_switchRailImageView.setImageResource(R.drawable.lr_main_change_systemmap_btn_mtr);
			lightRail_mapWebviewLR.setVisibility(View.VISIBLE);
			lightRail_mapWebviewMTR.setVisibility(View.INVISIBLE);
			// The from marker is cleared on the other map, because a station of one rail type is
			// marked only on its own map.
			lightRail_mapWebviewMTR.loadUrl("javascript:hideStation('from');");
			lightRail_mapWebviewMTR.loadUrl("javascript:resetSelectedFromStation();");
			Log.d(TAG, "Debug-setFromStation():LR_StationID="+station.getStationId()+" LR_StationName="+station.getStationName());
		} else if (station instanceof StationDAO) {
			jpFTSMgr.setLR_isLRFrom(false);
			curMapType = MapType.MTR;
			lightRail_switchRailImageView.setImageResource(R.drawable.lr_main_change_systemmap_btn_lr);
			lightRail_mapWebviewMTR.setVisibility(View.VISIBLE);
			lightRail_mapWebviewLR.setVisibility(View.INVISIBLE);
			lightRail_mapWebviewLR.loadUrl("javascript:hideStation('from');");
			lightRail_mapWebviewLR.loadUrl("javascript:resetSelectedFromStation();");
			Log.d(TAG, "Debug- setFromStation():MTR_StationID="+station.getStationId()+" MTR_StationName="+station.getStationName());
		}
		// With AppConfig.ENABLE_FAM_MODE set, neither the text colour nor the map marker is
		// changed.
		if(!AppConfig.ENABLE_FAM_MODE){
			setFromStationOnMap(station);
		}
		
		this.showSearchDialog();
		setUpFromToContentDescription();
		hidePopupMenu();
		setFirstLastTrainBtn();
	}

	public void setToStation(SearchStation station) {
		toPOI = null;
		samePOIStation = false;
		setToStation(station, null);
	}
	
	/**
	 * Mirror of the two-argument setFromStation for the to end, including the map switch, so
	 * whichever setter runs last decides the visible map.
	 */
	public void setToStation(SearchStation station, PointOfInterestDAO poi) {
		toStation = station;
		String subject;
		if (poi == null)
		{
			subject = station.getStationName();
			jpFTSMgr.setLR_toLandMarkID(null);
		}
		else
		{
			subject = poi.getDisplay();
			jpFTSMgr.setLR_toLandMarkID(poi.getMTR_THREAD_ID());
		}
		jpFTSMgr.setLR_toStationID(station.getStationId());
		lightRail_toStationTextView.setText(subject);
		lightRail_toStationTextView.setVisibility(View.VISIBLE);
		lightRail_toStationHintTextView.setVisibility(View.GONE);
		if (!AppConfig.ENABLE_FAM_MODE)
			lightRail_toStationTextView
					.setTextColor(getResources().getColor(R.color.lr_top_bar));
		
		lightRail_toStationTextView.setHint("");
		
		if (station instanceof LRStationDAO) {
			jpFTSMgr.setLR_isLRTo(true);
			curMapType = MapType.LR;
			lightRail_switchRailImageView.setImageResource(R.drawable.lr_main_change_systemmap_btn_mtr);
			lightRail_mapWebviewLR.setVisibility(View.VISIBLE);
			lightRail_mapWebviewMTR.setVisibility(View.INVISIBLE);
			lightRail_mapWebviewMTR.loadUrl("javascript:hideStation('to');");
			lightRail_mapWebviewMTR.loadUrl("javascript:resetSelectedToStation();");
			Log.d(TAG, "Debug- setToStation():LR_StationID="+station.getStationId()+" LR_StationName="+station.getStationName());
		} else if (station instanceof StationDAO) {
			jpFTSMgr.setLR_isLRTo(false);
			curMapType = MapType.MTR;
			lightRail_switchRailImageView.setImageResource(R.drawable.lr_main_change_systemmap_btn_lr);
			lightRail_mapWebviewMTR.setVisibility(View.VISIBLE);
			lightRail_mapWebviewLR.setVisibility(View.INVISIBLE);
			lightRail_mapWebviewLR.loadUrl("javascript:hideStation('to');");
			lightRail_mapWebviewLR.loadUrl("javascript:resetSelectedToStation();");
			Log.d(TAG, "Debug- setToStation():MTR_StationID="+station.getStationId()+" MTR_StationName="+station.getStationName());
		}
		if(!AppConfig.ENABLE_FAM_MODE){
			setToStationOnMap(station);
		}
		this.showSearchDialog();
		setUpFromToContentDescription();
		hidePopupMenu();
		setFirstLastTrainBtn();
	}
	
	/**
	 * Reads the walking time recorded for the given light-rail station by getToHRInterchangeInfo
	 * and parses it; a non-numeric value throws NumberFormatException to the caller.
	 */
	public int returnWalkingTime(int msg)
	{
		int result = 0;

		LightRailStationToHeavyRailInfo temptime = LightRailManager
				.getInstance().getToHRInterchangeInfo(getActivity(),
						Integer.toString(msg));
		result = Integer.parseInt(temptime.getWalkingTime());

		return result;
	}
	
	/**
	 * Returns the light-rail interchange station ID recorded for the given light-rail station,
	 * parsed from getLrInterchangeStationId.
	 */
	public int closestInterchange(int msg)
	{
		int result = 0;

		LightRailStationToHeavyRailInfo temptime = LightRailManager
				.getInstance().getToHRInterchangeInfo(getActivity(),
						Integer.toString(msg));
		result = Integer.parseInt(temptime.getLrInterchangeStationId());

		return result;
	}
	
	/**
	 * Chooses a station for both ends when both are points of interest: every from-station is
	 * paired with every to-station, a cost is computed for the pair's rail combination, and the
	 * cheapest pair is set. status records the combination: 0 heavy to heavy, 1 light to light, 2
	 * heavy to light, 3 light to heavy. A pair sharing the same station on the same rail ends the
	 * search at once. fromPOI and toPOI must both be set.
	 */
	public void shortestPathPOI(Boolean swap)
	{
		DatabaseManager DBMgr = DatabaseManager.getInstance();
		List<Pair<PointOfInterestManager.RailType, Integer>> FStationList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(DBMgr, fromPOI.getMTR_THREAD_ID());
		List<Pair<PointOfInterestManager.RailType, Integer>> TStationList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(DBMgr, toPOI.getMTR_THREAD_ID());
		
		int FLength = FStationList.size();
		int TLength = TStationList.size();
		int CTime = 0, FStation = 0, TStation = 0, status = 0;
		int finalFrom = 0, finalTo = 0, finalStatus = 0;
		int minimum = 9999;
		samePOIStation = false;
		for (int x = 0; x < FLength; x++)
		{
			FStation = FStationList.get(x).second;
			for (int y = 0; y < TLength; y++)
			{
				TStation = TStationList.get(y).second;
				// Both points of interest share this station on the same rail, so both ends are
				// set to it and the search stops.
				if (FStation == TStation && FStationList.get(x).first == TStationList.get(y).first)
				{
					samePOIStation = true;
					if (FStationList.get(x).first == PointOfInterestManager.RailType.RailTypeHR)
					{
						SearchStation STempF = StationDetailinfo.getStationData(Integer.toString(FStation));
						SearchStation STempT = StationDetailinfo.getStationData(Integer.toString(TStation));
						setFromStation(STempF, fromPOI);
						setToStation(STempT, toPOI);
					}
					else
					{
						SearchStation LRTempF = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(FStation));
						SearchStation LRTempT = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(TStation));
						setFromStation(LRTempF, fromPOI);
						setToStation(LRTempT, toPOI);
					}
					if (!swap)
					{
						// Different subjects mean two places served by one station, shown by the
						// dialog; equal subjects get a toast through the controller, if one is
						// set.
						if (!fromPOI.getMTR_THREAD_SUBJECT().equals(toPOI.getMTR_THREAD_SUBJECT()))
							showSameStationDialog();
						else if (mMapViewOnClickController != null)
							mMapViewOnClickController.onShowToast(this.getActivity().getResources().getString(R.string.Alert_Same_ExitD));
					}
					return;
				}
				else if (FStationList.get(x).first == PointOfInterestManager.RailType.RailTypeHR && TStationList.get(y).first == PointOfInterestManager.RailType.RailTypeHR)
				{
					hrJP = mtrdb.JPlanner(Integer.toString(FStation), Integer.toString(TStation));
					if (hrJP != null)
						CTime = Integer.parseInt(hrJP.getChg_time());
					else
						CTime = 0;
					status = 0;
				}
				else if (FStationList.get(x).first == PointOfInterestManager.RailType.RailTypeLR && TStationList.get(y).first == PointOfInterestManager.RailType.RailTypeLR)
				{
					lrJP = LightRailManager.getInstance().getJP(getActivity(), Integer.toString(FStation), Integer.toString(TStation));
					if (lrJP != null)
						CTime = Integer.parseInt(lrJP.getTravelTime());
					else
						CTime = 0;
					status = 1;
				}
				else if (FStationList.get(x).first == PointOfInterestManager.RailType.RailTypeLR)
				{
					int closest = closestInterchange(FStation);
				    lrJP = LightRailManager.getInstance().getJP(getActivity(),Integer.toString(FStation), Integer.toString(closest));
					if (lrJP != null)
						CTime = Integer.parseInt(lrJP.getTravelTime());
					else
						CTime = 0;
					CTime += returnWalkingTime(closest);
					hrJP = mtrdb.JPlanner(LightRailManager.getInstance().getToHRInterchangeInfo(getActivity(), Integer.toString(closest)).getHrInterchangeStationId(), Integer.toString(TStation));
					CTime += hrJP != null ? Integer.parseInt(hrJP.getChg_time()) : 0;
					status = 3;
				}
				else
				{
					int closest = closestInterchange(TStation);
					lrJP = LightRailManager.getInstance().getJP(getActivity(),Integer.toString(closest), Integer.toString(TStation));
					if (lrJP != null)
						CTime = Integer.parseInt(lrJP.getTravelTime());
					else
						CTime = 0;
					CTime += returnWalkingTime(closest);
					hrJP = mtrdb.JPlanner(Integer.toString(FStation), LightRailManager.getInstance().getToHRInterchangeInfo(getActivity(), Integer.toString(closest)).getHrInterchangeStationId());
					CTime += hrJP != null ? Integer.parseInt(hrJP.getChg_time()) : 0;
					status = 2;
				}
				// Strict comparison, so among pairs of equal cost the first one found stays the
				// choice.
				if (CTime < minimum)
				{
					minimum = CTime;
					finalFrom = FStation;
					finalTo = TStation;
					finalStatus = status;
				}
			}
		}
		
		// Builds station objects of the rail types given by finalStatus and sets from before to,
		// so the to station's map ends up visible.
		if (finalStatus == 0)
		{
			SearchStation STempF = StationDetailinfo.getStationData(Integer.toString(finalFrom));
			SearchStation STempT = StationDetailinfo.getStationData(Integer.toString(finalTo));
			setFromStation(STempF, fromPOI);
			setToStation(STempT, toPOI);
		}
		else if (finalStatus == 1)
		{
			SearchStation LRTempF = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(finalFrom));
			SearchStation LRTempT = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(finalTo));
			setFromStation(LRTempF, fromPOI);
			setToStation(LRTempT, toPOI);
		}
		else if (finalStatus == 2)
		{
			SearchStation STempF = StationDetailinfo.getStationData(Integer.toString(finalFrom));
			SearchStation LRTempT = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(finalTo));
			setFromStation(STempF, fromPOI);
			setToStation(LRTempT, toPOI);
		}
		else
		{
			SearchStation LRTempF = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(finalFrom));
			SearchStation STempT = StationDetailinfo.getStationData(Integer.toString(finalTo));
			setFromStation(LRTempF, fromPOI);
			setToStation(STempT, toPOI);
		}
	}
	
	public void shortestPathPOI()
	{
		shortestPathPOI(false);
	}
	
	/**
	 * Stores poi for the target end and picks its station: the point of interest's preselected
	 * station when present, otherwise one from its station list. After setting that end, if the
	 * other end also holds a point of interest, it decides whether both ends now mean the same
	 * place and warns through a dialog or toast.
	 */
	public void selectStationByPOI(LightRailSearchFragment.SearchTarget target, PointOfInterestDAO poi) {
		
		if (target == LightRailSearchFragment.SearchTarget.From)
			this.fromPOI = poi;
		else
			this.toPOI = poi;
		
		DatabaseManager DBMgr = DatabaseManager.getInstance();		
		SearchStation s = null;
		if (poi.getSelectedStation() != null)
			s = (SearchStation) poi.getSelectedStation();
		else
		{
			List<Pair<PointOfInterestManager.RailType, Integer>> stationIdList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(DBMgr, poi.getMTR_THREAD_ID());
			if (stationIdList != null)
			{
				int length = stationIdList.size();
				// prefer the first light rail station, otherwise the first station in the list
				int index = 0;
				for (int x = 0; x < length; x++)
				{
					if (stationIdList.get(x).first== PointOfInterestManager.RailType.RailTypeLR)
					{
						index = x;
						break;
					}
				}
				// index stays 0 when the list holds no light-rail entry, so the first entry is
				// used and looked up by its own rail tag.
				if (stationIdList.get(index).first== PointOfInterestManager.RailType.RailTypeHR)
					s = StationDetailinfo.getStationData(Integer.toString(stationIdList.get(index).second));
				else
					s = LightRailManager.getInstance().getLRStationByID(getActivity(), String.valueOf(stationIdList.get(index).second));
			}
		}
		
		if (target == LightRailSearchFragment.SearchTarget.To)
			setToStation(s, poi);
		else
			setFromStation(s, poi);
		
		// The comparison runs only when the other end also came from a point of interest; a plain
		// station on the other end is not checked here.
		boolean needCheck = false;
		
		if (target == LightRailSearchFragment.SearchTarget.From && toPOI != null)
			needCheck = true;
		if (target == LightRailSearchFragment.SearchTarget.To && fromPOI != null)
			needCheck = true;
		
		if (needCheck){
			SearchStation compareStation = null;
			boolean isSameRail = false;
			samePOIStation = false;
			if (target == LightRailSearchFragment.SearchTarget.From)
				compareStation = toStation;
			else
				compareStation = fromStation;
			// IDs are comparable only within one rail type, so the ID check below needs both
			// stations of the same class.
			if ( (s instanceof StationDAO) && (compareStation instanceof StationDAO) )
				isSameRail = true;
				
			if ((s instanceof LRStationDAO) && (compareStation instanceof LRStationDAO))
				isSameRail = true;
			
			if (isSameRail && s.getStationId().equals(compareStation.getStationId()))
				samePOIStation = true;
			
			// Both points of interest have the same subject, which also counts as the same place;
			// needCheck guarantees both are non-null here.
			if (fromPOI.getMTR_THREAD_SUBJECT().equals(toPOI.getMTR_THREAD_SUBJECT()))
				samePOIStation = true;
				
			if (samePOIStation)
			{
				if (!fromPOI.getMTR_THREAD_SUBJECT().equals(toPOI.getMTR_THREAD_SUBJECT()))
					showSameStationDialog();
				else if (mMapViewOnClickController != null)
					mMapViewOnClickController.onShowToast(this.getActivity().getResources().getString(R.string.Alert_Same_ExitD));
			}
		}
	}
	
	/**
	 * Once both ends are set, shows the swap and search controls and gives both popups the taller
	 * top-section height, so menus are positioned below the enlarged header.
	 */
	public void showSearchDialog(){
		if(this.toStation != null && this.fromStation != null && !this.toStation.equals("") && !this.fromStation.equals("")){
			lightRail_swapLayout.setVisibility(View.VISIBLE);
			lightRail_searchBarLayout.setVisibility(View.VISIBLE);
			lrPopup.setTopSection(this.getActivity().getResources().getDimensionPixelSize(R.dimen.lr_main_top_section_search_height));
			mtrPopup.setTopSection(this.getActivity().getResources().getDimensionPixelSize(R.dimen.jp_main_top_section_search_height));
		}
	}
	
	/**
	 * The first/last-train button is hidden and the two-button layout applied first; it is shown
	 * again, with the three-button layout, when both ends are set, their IDs differ and both are
	 * of the same rail type.
	 */
	public void setFirstLastTrainBtn(){
		lightRail_firstLastTrainButton.setVisibility(View.GONE);
		setMarginBtn();
		if (fromStation != null && toStation != null && !fromStation.getStationId().equals( toStation.getStationId() ) ){
			if ((fromStation instanceof StationDAO) && (toStation instanceof StationDAO)){
				lightRail_firstLastTrainButton.setVisibility(View.VISIBLE);
				resetMarginBtn();
			}
			else if ((fromStation instanceof LRStationDAO) && (toStation instanceof LRStationDAO)){
				lightRail_firstLastTrainButton.setVisibility(View.VISIBLE);
				resetMarginBtn();
			}
		}
	}
	
	/**
	 * Inflates the layout, finds the views, wires the header listeners, creates the JSTool bridges
	 * and popups, and schedules the two map loads. Order matters: the popups are created and
	 * stored as web view tags before loadSystemMap, whose layout listener reads the tag, and the
	 * JavaScript bridges are added before the page loads.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		handler = new Handler();
		
		View v = inflater.inflate(R.layout.light_rail_mapview_fragment, container, false);
		
		UserTracker.getInstance().initTracker(getActivity());
		
		jpFTSMgr = JPFromToSelectedManager.getInstance();
		lightRail_titleTextView = (TextView) v.findViewById(R.id.lightRail_titleTextView);
		
		lightRail_myLocationImgBtn = (ImageButton) v.findViewById(R.id.lightRail_myLocationImgBtn);
		
		lightRail_fromStationTextView = (TextView) v.findViewById(R.id.lightRail_fromStationTextView);
		lightRail_toStationTextView = (TextView) v.findViewById(R.id.lightRail_toStationTextView);
		lightRail_fromStationHintTextView = (TextView) v.findViewById(R.id.lightRail_fromStationHintTextView);
		lightRail_toStationHintTextView = (TextView) v.findViewById(R.id.lightRail_toStationHintTextView);
		
		lightRail_containerLayout = (RelativeLayout) v.findViewById(R.id.lightRail_containerLayout);
		lightRail_swapLayout = (ViewGroup) v.findViewById(R.id.lightRail_swapLayout);
		// Swaps stations and points of interest, then reapplies both through the two-argument
		// setters so the texts, the shared manager and the map markers follow; samePOIStation is
		// left as it was.
		lightRail_swapLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SearchStation tmpStation = toStation;
				toStation = fromStation;
				fromStation = tmpStation;
				
				PointOfInterestDAO tmpPOI = toPOI;
				toPOI = fromPOI;
				fromPOI = tmpPOI;
				
				setFromStation(fromStation, fromPOI);
				setToStation(toStation, toPOI);
				hidePopupMenu();
				UserTracker.getInstance().trackUserAction("Light Rail Planner > Swap button", null);
			}
		});
		lightRail_searchBarLayout = (ViewGroup) v.findViewById(R.id.lightRail_searchBarLayout);
		// An empty click listener makes the bar clickable, so taps on it are consumed instead of
		// reaching the map underneath.
		lightRail_searchBarLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		lightRail_resetButton = (Button) v.findViewById(R.id.lightRail_resetButton);
		// Clears both ends in fields, texts and JPFromToSelectedManager, hides the search and swap
		// controls, resets both pages through JavaScript, and gives the popups back the short
		// top-section height.
		lightRail_resetButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toStation = null;
				fromStation = null;
				toPOI = null;
				fromPOI = null;
				lightRail_fromStationTextView.setText("");
				lightRail_fromStationTextView.setHint(R.string.lightRail_select_station);
				lightRail_fromStationTextView.setVisibility(View.GONE);
				
				lightRail_fromStationHintTextView.setVisibility(View.VISIBLE);
				lightRail_toStationTextView.setText("");
				lightRail_toStationTextView.setHint(R.string.lightRail_select_station);
				lightRail_toStationTextView.setVisibility(View.GONE);
				lightRail_toStationHintTextView.setVisibility(View.VISIBLE);
				
				lightRail_searchBarLayout.setVisibility(View.GONE);
				lightRail_swapLayout.setVisibility(View.GONE);
				hidePopupMenu();
				
				lightRail_mapWebviewLR.loadUrl("javascript:reset();");
				lightRail_mapWebviewMTR.loadUrl("javascript:reset();");
				lrPopup.setTopSection(LightRailMapViewFragment.this.getActivity().getResources().getDimensionPixelSize(R.dimen.lr_main_top_section_height));
				mtrPopup.setTopSection(LightRailMapViewFragment.this.getActivity().getResources().getDimensionPixelSize(R.dimen.jp_main_top_section_height));
				jpFTSMgr.LR_clear();
				UserTracker.getInstance().trackUserAction("Light Rail Planner > Reset", null);
			}
		});

		lightRail_firstLastTrainButton = (Button) v.findViewById(R.id.lightRail_firstLastTrainButton);
		lightRail_firstLastTrainButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// IDs are read from the shared manager when tapped and captured as finals for the
				// update-check callback.
				final String from_StationId = jpFTSMgr.getLR_fromStationID();
				final String to_StationId = jpFTSMgr.getLR_toStationID();
	
				// Heavy rail at both ends opens the first/last-train screen after the database
				// check lets it proceed; light rail at both ends hands the IDs to
				// Tools.checkLRFirstLastTrainDB.
				if ( (fromStation instanceof StationDAO) && (toStation instanceof StationDAO)){
					Tools.checkHRFirstLastTrainDB(getActivity(), new Tools.ForceOrSoftUpdateCheckListener() {
						
						@Override
						public void onProceed() {
							FlurryHelper.logFlurryFirstLastTrain("LR");
							Intent intent = new Intent(getActivity(), JPFirstLastTrainActivity.class);
							intent.putExtra("KEY_FORM_STATION_ID", from_StationId);
							intent.putExtra("KEY_TO_STATION_ID", to_StationId );
							startActivity(intent);
						}
					});
				}
				else if ( (fromStation instanceof LRStationDAO) && (toStation instanceof LRStationDAO)){
					Tools.checkLRFirstLastTrainDB(getActivity(), from_StationId, to_StationId);
				}
			}
		});
		
		lightRail_searchButton = (Button) v.findViewById(R.id.lightRail_searchButton);
		lightRail_searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (toStation != null && fromStation != null) {
					// The branch decides which message to show: a missing from or to point of
					// interest means the other end was a plain station, so the close-station
					// dialog names that plain station; two points of interest get the same-station
					// dialog or, with the same subject, a toast.
					if (samePOIStation)
					{
						if (fromPOI == null)
							showCloseStationDialog(fromStation);
						else if (toPOI == null)
							showCloseStationDialog(toStation);
						else if (!fromPOI.getMTR_THREAD_SUBJECT().equals(toPOI.getMTR_THREAD_SUBJECT()))
							showSameStationDialog();
						else if (mMapViewOnClickController != null)
							mMapViewOnClickController.onShowToast(LightRailMapViewFragment.this.getActivity().getResources().getString(R.string.Alert_Same_ExitD));
					}
					else {
						String fromStationIDStr = fromStation.getStationId();
						String toStationIDStr = toStation.getStationId();
						
						{
							// Tracking parameters use the point-of-interest ID instead of the
							// station ID for an end chosen through a point of interest.
							Map<String, String> params = new HashMap<String, String>();
							
							String FStation= fromStationIDStr;
							String TStation = toStationIDStr;
							if (fromPOI != null)
								FStation = fromPOI.getMTR_THREAD_ID();
							if (toPOI != null)
								TStation = toPOI.getMTR_THREAD_ID();
							params.put("set_from", FStation);
							params.put("set_to", TStation);
							
							UserTracker.getInstance().trackUserAction("Light Rail Planner > Search", params);	
						}
						// Hockey App Log For Journey Planner
						{
							// Extra keys are written into the shared property map returned by
							// getProperties before trackEvent; station names come from the alias
							// for heavy rail and the English name for light rail, and
							// Source/Destination use the point of interest's English subject when
							// there is one.
							HashMap<String, String> hockeyAppConfig = HockeyAppLogManager.getInstance().getProperties();
							hockeyAppConfig.put("Trigger", "LR");
							if (fromStation instanceof StationDAO) {
								hockeyAppConfig.put("SourceStation" , ((StationDAO)fromStation).getStationALIAS());
							} else if (fromStation instanceof LRStationDAO) {
								hockeyAppConfig.put("SourceStation" , ((LRStationDAO)fromStation).getStationEngName());
							}
							if (toStation instanceof StationDAO) {
								hockeyAppConfig.put("DestinationStation" , ((StationDAO)toStation).getStationALIAS());
							} else if (toStation instanceof LRStationDAO) {
								hockeyAppConfig.put("DestinationStation" , ((LRStationDAO)toStation).getStationEngName());
							}
							
							if (fromPOI != null){
								Log.d(TAG, "FromPOI is not NULL");
								hockeyAppConfig.put("Source", fromPOI.getMTR_THREAD_SUBJECT_EN());
							}else{
								Log.d(TAG, "FromPOI is NULL");
								if (fromStation instanceof StationDAO) {
									hockeyAppConfig.put("Source" , ((StationDAO)fromStation).getStationALIAS());
								} else if (fromStation instanceof LRStationDAO) {
									hockeyAppConfig.put("Source" , ((LRStationDAO)fromStation).getStationEngName());
								}
							}
							if (toPOI != null){
								Log.d(TAG, "ToPOI is not NULL");
								hockeyAppConfig.put("Destination", toPOI.getMTR_THREAD_SUBJECT_EN());
							}else{
								Log.d(TAG, "ToPOI is NULL");
								if (toStation instanceof StationDAO) {
									hockeyAppConfig.put("Destination" , ((StationDAO)toStation).getStationALIAS());
								} else if (toStation instanceof LRStationDAO) {
									hockeyAppConfig.put("Destination" , ((LRStationDAO)toStation).getStationEngName());
								}
							}
							HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
						}
						
						// Heavy rail at both ends opens JPSearchResultPage; nothing happens here
						// when no controller is set, and equal IDs show a toast instead.
						if ((fromStation instanceof StationDAO) && (toStation instanceof StationDAO)){
							if (mMapViewOnClickController != null) {
								if ( Integer.parseInt(fromStationIDStr) == Integer.parseInt(toStationIDStr) ){
									if (mMapViewOnClickController != null)
										mMapViewOnClickController.onShowToast(LightRailMapViewFragment.this.getActivity().getResources().getString(R.string.Alert_Same_Station));
								}
								else{
									boolean fromAELStation = false;
									boolean toAELStation = false;
									// The to flag is tested only when the from ID is not 44, 45 or
									// 46, so at most one of the two flags is set.
									if ( Integer.parseInt(fromStationIDStr) == 44 ||
											Integer.parseInt(fromStationIDStr) == 45 ||
											Integer.parseInt(fromStationIDStr) == 46 ){
										fromAELStation = true;
									}
									else if ( Integer.parseInt(toStationIDStr) == 44 ||
											Integer.parseInt(toStationIDStr) == 45 ||
											Integer.parseInt(toStationIDStr) == 46 ){
										toAELStation = true;
									}
									
									Intent intent = new Intent(getActivity(), JPSearchResultPage.class);
									Bundle newBundle = new Bundle();
									newBundle.putString("key_fromStationId", fromStationIDStr);
									newBundle.putString("key_toStationId", toStationIDStr);
									newBundle.putBoolean("key_from_AELStation", fromAELStation);
									newBundle.putBoolean("key_to_AELStation", toAELStation);
									
									// Without a point of interest the landmark extras are still
									// written, as false and empty strings, so the result page
									// always finds every key.
									if (fromPOI != null){
										newBundle.putBoolean("key_is_set_from", true);
										newBundle.putString("key_from_landmark_id", fromPOI.getMTR_THREAD_ID());
										newBundle.putString("key_from_landmark_name", fromPOI.getMTR_THREAD_SUBJECT_EN());
										newBundle.putString("key_from_landmark_name_cn", fromPOI.getMTR_THREAD_SUBJECT());
									}
									else{
										newBundle.putBoolean("key_is_set_from", false);
										newBundle.putString("key_from_landmark_id", "");
										newBundle.putString("key_from_landmark_name", "");
										newBundle.putString("key_from_landmark_name_cn", "");
									}
									
									if (toPOI != null){
										newBundle.putBoolean("key_is_set_to", true);
										newBundle.putString("key_to_landmark_id", toPOI.getMTR_THREAD_ID());
										newBundle.putString("key_to_landmark_name", toPOI.getMTR_THREAD_SUBJECT_EN());
										newBundle.putString("key_to_landmark_name_cn", toPOI.getMTR_THREAD_SUBJECT());
									}
									else{
										newBundle.putBoolean("key_is_set_to", false);
										newBundle.putString("key_to_landmark_id", "");
										newBundle.putString("key_to_landmark_name", "");
										newBundle.putString("key_to_landmark_name_cn", "");
									}
									
									intent.putExtras(newBundle);
									
									startActivity(intent);
								}
							}
						}
						else if ( fromStationIDStr.replace(" ", "").equals( toStationIDStr.replace(" ", "") ) 
								&&
								fromStation.getClass().toString().equals(toStation.getClass().toString()) ){
							if (mMapViewOnClickController != null)
								mMapViewOnClickController.onShowToast(LightRailMapViewFragment.this.getActivity().getResources().getString(R.string.Alert_Same_Station));
						}
						else{
							// Cause HK/KLN/TY has two ID, needs to check
							String validFromIDStr = fromStationIDStr;
							String validToIDStr = toStationIDStr;
							
							// Only heavy-rail IDs go through handleDuplicatedStationIDHkKlnTy;
							// light-rail IDs are passed unchanged.
							if (fromStation instanceof StationDAO){
								validFromIDStr = Tools.handleDuplicatedStationIDHkKlnTy(validFromIDStr);
							}
							if (toStation instanceof StationDAO){
								validToIDStr = Tools.handleDuplicatedStationIDHkKlnTy(validToIDStr);
							}
							Log.d(TAG, "Before: fromStation="+fromStation.getStationId()+" toStation="+toStation.getStationId());
							Log.d(TAG, "After: fromStation="+validFromIDStr+" toStation="+validToIDStr);
							Intent intent = new Intent(getActivity(), LRLResultPage.class);
							Bundle bundle = new Bundle();
							if (fromStation instanceof LRStationDAO)
								bundle.putBoolean("fromIsLR", true);
							else
								bundle.putBoolean("fromIsLR", false);
							if (toStation instanceof LRStationDAO)
								bundle.putBoolean("toIsLR", true);
							else
								bundle.putBoolean("toIsLR", false);
							bundle.putString("fromID", validFromIDStr);
							bundle.putString("toID", validToIDStr);
							if (fromPOI != null)
								bundle.putString("fromPoiId", fromPOI.getMTR_THREAD_ID());
							if (toPOI != null)
								bundle.putString("toPoiId", toPOI.getMTR_THREAD_ID());
							
							Log.d(TAG, "Pass to Next- fromStation:"+validFromIDStr+" isLR:"+(fromStation instanceof LRStationDAO)+" toStation:"+validToIDStr+" isLR:"+(toStation instanceof LRStationDAO) );
							intent.putExtras(bundle);
							// startActivityForResult is called on the activity, so the result is
							// delivered to the activity, not to this fragment.
							getActivity().startActivityForResult(intent, 0);
						}	
					}
				}

			}
		});
		
		// The ad banner is set up when AppConfig.ENABLE_FAM_MODE is off and the fragment is
		// attached; otherwise lightRail_cwvBanner stays null, which onDestroy allows for.
		if (!AppConfig.ENABLE_FAM_MODE){
			if(isAdded()){
				lightRail_cwvBanner = (CustomWebView) v.findViewById(R.id.lightRail_cwvBanner);
				
				
				DisplayMetrics displayMetrics = new DisplayMetrics();
				this
				.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
				float density  = this.getResources().getDisplayMetrics().density;
				 float dpWidth  = displayMetrics.widthPixels / density;
				 // The wider banner zone is used when the screen is at least 360 dp and 1440 px
				 // wide on a non-tablet. Example: 1440 px at density 4 is 360 dp and qualifies;
				 // 1080 px at density 3 is also 360 dp but fails the pixel test and keeps the
				 // standard zone.
				 if( dpWidth >= 360 && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this.getContext()) ){
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)lightRail_cwvBanner.getLayoutParams();
					if(lp != null){
						lp.width = (int) this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
						lightRail_cwvBanner.setLayoutParams(lp);
					}
					
					RelativeLayout lightRail_Banner = (RelativeLayout) v.findViewById(R.id.lightRail_Banner);
					
					lp = (RelativeLayout.LayoutParams)lightRail_Banner.getLayoutParams();
					if(lp != null){
						lp.width = (int) this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
						lightRail_Banner.setLayoutParams(lp);
					}
					
					lightRail_Banner.setBackgroundResource((Tools.getIsEng())? R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
					
					lightRail_cwvBanner.setupAsAdBanner(getActivity(), getResources().getInteger(R.integer.ads_zone_light_rail_long_size));
				 }
				 else{
					 lightRail_cwvBanner.setupAsAdBanner(getActivity(), getResources().getInteger(R.integer.ads_zone_light_rail));
				 }
			}
		}
		
		
		lightRail_infoImgBtn = (ImageButton) v.findViewById(R.id.lightRail_infoImgBtn);
		lightRail_infoImgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlurryHelper.logLRLine();
				
				if (mMapViewOnClickController != null)
					mMapViewOnClickController.onClick(v);
			}
		});
		lightRail_homeImgBtn = (ImageView) v.findViewById(R.id.lightRail_homeImgBtn);
		lightRail_homeImgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mMapViewOnClickController != null)
					mMapViewOnClickController.onClick(v);
			}
		});
		
		lightRail_FromStationLayout = (ViewGroup) v.findViewById(R.id.lightRail_FromStationLayout);
		lightRail_FromStationLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mMapViewOnClickController != null){
					reqestMoveMapCount = 1;
					Map<String, String> params = new HashMap<String, String>();
					params.put("via", "From");					
					UserTracker.getInstance().trackUserAction("Light Rail Planner > From To Search Page", params);
					
					mMapViewOnClickController.onClick(v);
				}
			}
		});
		lightRail_toStationLayout = (ViewGroup) v.findViewById(R.id.lightRail_toStationLayout);
		lightRail_toStationLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mMapViewOnClickController != null) {
					reqestMoveMapCount = 1;
					Map<String, String> params = new HashMap<String, String>();
					params.put("via", "To");					
					UserTracker.getInstance().trackUserAction("Light Rail Planner > From To Search Page", params);
					
					mMapViewOnClickController.onClick(v);
				}
			}
		});
		
		lightRail_switchRailImageView = (ImageView) v.findViewById(R.id.lightRail_switchRailImageView);
		lightRail_topSectionLayout = (ViewGroup) v.findViewById(R.id.lightRail_topSectionLayout);
		
		lightRail_mapWebviewLR = (SystemMapWebView) v.findViewById(R.id.lightRail_mapWebviewLR);
		lightRail_mapWebviewMTR = (SystemMapWebView) v.findViewById(R.id.lightRail_mapWebviewMTR);
		
		
		searchSectionHandler = new Handler();
		webViewHandler = new Handler();
		screenDensity = StaticTool.getScreenDensity(this.getActivity());		
		
		// From KitKat on, the scales go to the page through JSTool; older versions use
		// setInitialScale and MapTool.updateZoomSetting instead, as loadSystemMap and the picture
		// listener check.
		lrJSTool = new JSTool(this); 
		lrJSTool.setIsSetConfigInHtml(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
		
		mtrJSTool = new JSTool(this);
		mtrJSTool.setIsSetConfigInHtml(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
		
		lightRail_mapWebviewLR.addJavascriptInterface(lrJSTool, "JSTool");
		lightRail_mapWebviewMTR.addJavascriptInterface(mtrJSTool, "JSTool");
		
		// Option indices are child positions in the menu's option layout: for the light-rail menu
		// 0 from, 1 to, 2 map, 3 getBerrierFreeOnClick.
		lrPopup= new MTRPopupMenu(MTRPopupMenu.PopupMenuType.LRFourOptions, screenDensity, v, this.getActivity().getResources().getDimensionPixelSize(R.dimen.lr_main_top_section_height));
		lrPopup.setOptionOnClick(0, getFromStationOnClick());
		lrPopup.setOptionOnClick(1, getToStationOnClick());
		lrPopup.setOptionOnClick(2, getGoMapOnClick());
		lrPopup.setOptionOnClick(3, getBerrierFreeOnClick());
		lightRail_mapWebviewLR.setTag(lrPopup);
		
		mtrPopup = new MTRPopupMenu(MTRPopupMenu.PopupMenuType.MTRFiveOptions, screenDensity, v, this.getActivity().getResources().getDimensionPixelSize(R.dimen.jp_main_top_section_height));
		mtrPopup.setOptionOnClick(0, getFromStationOnClick());
		mtrPopup.setOptionOnClick(1, getToStationOnClick());
		mtrPopup.setOptionOnClick(2, getGoStationMapOnClick());
		mtrPopup.setOptionOnClick(3, getGoServiceHoursOnClick());
		mtrPopup.setOptionOnClick(4, getGoMoreOnClick());
		lightRail_mapWebviewMTR.setTag(mtrPopup);
		
		
		lightRail_mapWebviewLR.setActionEvents(getSystemMapActionEvent());
		lightRail_mapWebviewMTR.setActionEvents(getSystemMapActionEvent());
		
		// Settings and listeners are installed before the load is scheduled, so the first picture
		// callbacks already reach the centring code.
		setupSystemMapView(lightRail_mapWebviewLR, LR_CENTER_X, LR_CENTER_Y, lrJSTool);
		setupSystemMapView(lightRail_mapWebviewMTR, MTR_CENTER_X, MTR_CENTER_Y, mtrJSTool);
		
		// Scale rates: the light-rail map uses the computed initial scale as is and a maximum rate
		// of 0.5; the other map multiplies its initial scale by the integer resource divided by
		// 100, so a value of 120 would give 1.2.
		loadSystemMap(lightRail_mapWebviewLR, SYSTEM_MAP_HEIGHT_LR, 
				"file:///android_asset/lr_map/system_map_lr.html", lrJSTool,
				1f, 0.5f);
		
		loadSystemMap(lightRail_mapWebviewMTR, SYSTEM_MAP_HEIGHT_MTR, 
				AppConfig.ENABLE_FAM_MODE? "file:///android_asset/system_map_FAM.html":  Tools.getSystemMapPath(), mtrJSTool,
				getResources().getInteger(R.integer.jp_map_initial_scale)/100f, 1f);
		
		setUpContentDescription();
		setUpFromToContentDescription();
		
		return v;
	}
	
	@Override
	public void onResume() {
		// Before both maps are centred, showMapCenterPosition applies the map accessibility setup
		// itself; after that, it is reapplied on every resume.
		if (NUM_OF_MAP_NEED_TO_MOVE_TO_CENTER == 0) {
			setUpMapViewContentDescription();
		}
		// Below KitKat the web views get the extra accessibility handling on each resume.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { 
			AccessibilityTool.onResumeWebViewDisable(lightRail_mapWebviewLR, this.getActivity());
			AccessibilityTool.onResumeWebViewDisable(lightRail_mapWebviewMTR, this.getActivity());
		}
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// The web views are detached from the container and their client and picture listener
		// cleared before destroy, so no late callback reaches the fragment; the fields are nulled,
		// which the null checks in showNearbyMTRStation and showNearbyLRStation rely on.
		super.onDestroy();
		AccessibilityTool.SKIP_CHECKING = false;
		if (lightRail_cwvBanner != null) {
			lightRail_cwvBanner.stopBanner();
			lightRail_cwvBanner.destroyBanner();
			lightRail_cwvBanner = null;
		}
		if (lightRail_mapWebviewLR != null) {
			if (lightRail_containerLayout != null && lightRail_mapWebviewLR.getParent() == lightRail_containerLayout)
				lightRail_containerLayout.removeView(lightRail_mapWebviewLR);
			lightRail_mapWebviewLR.setWebViewClient(null);
			lightRail_mapWebviewLR.setPictureListener(null);
			lightRail_mapWebviewLR.destroy();
			lightRail_mapWebviewLR = null;
		}
		if (lightRail_mapWebviewMTR != null) {
			if (lightRail_containerLayout != null && lightRail_mapWebviewMTR.getParent() == lightRail_containerLayout)
				lightRail_containerLayout.removeView(lightRail_mapWebviewMTR);
			lightRail_mapWebviewMTR.setWebViewClient(null);
			lightRail_mapWebviewMTR.setPictureListener(null);
			lightRail_mapWebviewMTR.destroy();
			lightRail_mapWebviewMTR = null;
		}
	}
	
	/**
	 * Runs only while the controls are hidden: any re-show still queued is dropped and a new one
	 * is posted after SHOW_SEARCH_BAR_GRACEFUL_PERIOD; when it runs it checks isTouchingOnMap, so
	 * a scroll that started during the delay keeps the bar hidden.
	 */
	private void showSystemMapControls() {
		if (isControlHidden) {
			if (showSystemMapControlsAction != null) {
				searchSectionHandler.removeCallbacks(showSystemMapControlsAction);
			}
			
			showSystemMapControlsAction = new Runnable() {

				@Override
				public void run() {
					if (!isTouchingOnMap) {
						Animation inAnimation = AnimationUtils.loadAnimation(appContext, R.anim.slide_down_in);
						lightRail_topSectionLayout.startAnimation(inAnimation);
						lightRail_topSectionLayout.setVisibility(View.VISIBLE);
						isControlHidden = false;
					}
				}
			};
			searchSectionHandler.postDelayed(showSystemMapControlsAction, SHOW_SEARCH_BAR_GRACEFUL_PERIOD);
		}
	}
	
	/**
	 * isControlHidden is set at once so repeated scroll events do not restart the animation, while
	 * GONE is applied only when the slide-out ends so the animation stays visible.
	 */
	private void hideSystemMapControls() {
		if (!isControlHidden) {
			Animation outAnimation = AnimationUtils.loadAnimation(appContext, R.anim.slide_up_out);
			outAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					lightRail_topSectionLayout.setVisibility(View.GONE);
				}
			});
			lightRail_topSectionLayout.startAnimation(outAnimation);
			isControlHidden = true;
		}
	}	
	
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	private void setupSystemMapView(final SystemMapWebView mWebView, final int centerX, final int centerY, final JSTool jSTool) {
		
		WebSettings settings = mWebView.getSettings();
		
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Pinch zoom stays on through the built-in zoom controls, but their on-screen buttons are
		// hidden on versions above Honeycomb.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {  
			settings.setDisplayZoomControls(false);
		} 
		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(false);
		
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.Debug(TAG, "shouldOverrideUrlLoading url = " + url);
				if (url.startsWith("station://")) {
					handleStationSelect(view, url);
				} else if (url.startsWith("position://")) {
					// A move request is obeyed while the map is untouched, or while
					// reqestMoveMapCount is above 0. Example: after the location button sets 2 and
					// the map was touched, two requests are obeyed and the third is ignored; while
					// untouched the count goes below zero, which the touchedMap test makes
					// harmless.
					if (!touchedMap || reqestMoveMapCount > 0) {
						handlePositionChange(view, url);
						reqestMoveMapCount--;
					}
				}
				return true;
			}
			
			@Override
			public void onScaleChanged(WebView view, float oldScale,
					float newScale) {
				// The popup's screen position was computed at the old scale, so it is hidden on
				// any zoom change.
				LightRailMapViewFragment.this.hidePopupMenu();
				Log.d(TAG, "onScaleChanged: "+newScale);
			}
			
			
			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			
		});
		
		
		
		// onNewPicture is throttled to one run per second; below KitKat it reapplies the zoom
		// limits, and a second later it asks showMapCenterPosition to centre the map, using the
		// page-driven scale from KitKat on and the web view's scale before.
		mWebView.setPictureListener(new WebView.PictureListener() {

			private static final long MIN_EVENT_INTERVAL = 1000;

			private long lastFireTime = 0;

			@Override
			public void onNewPicture(WebView webView, Picture picture) {
				// here, it will be called even the page doesn't finish loading.

				final SystemMapWebView tmpWebView = (SystemMapWebView)webView;
				// throttle the frequent callbacks
				final long currentTime = System.currentTimeMillis();
				// Example: calls at 0, 400 and 1100 ms after the previous run pass, are dropped
				// and pass, because lastFireTime moves only when a call passes.
				if (currentTime - this.lastFireTime < MIN_EVENT_INTERVAL) {
					return;
				}
				this.lastFireTime = currentTime;

				if (!jSTool.getIsSetConfigInHtml()) {
					MapTool.updateZoomSetting(
							webView,
							((SystemMapWebView)webView).getIntentedMinScale(),
							((SystemMapWebView)webView).getIntentedMaxScale());
				}
				
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (jSTool.getIsSetConfigInHtml()){
							
							showMapCenterPosition(tmpWebView, tmpWebView.getCurScale() , centerX, centerY);
						}else{
							
							showMapCenterPosition(tmpWebView, tmpWebView.getScale() , centerX, centerY);
						}
						
					}
				}, 1000);
			}
		});
	}
	
	private void handleStationSelect(final WebView mWebView, String url) {
		String[] strList = url.substring("station://".length()).split("\\.");
		if (strList.length == 3) {
			selectedStationIDFromMap = strList[0];
			final String[] d = strList;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					int posX = Integer.parseInt(d[1]);
					int posY = Integer.parseInt(d[2]);
					
					float scale = mWebView.getScale();
					
					MTRPopupMenu popupMenu = (MTRPopupMenu)mWebView.getTag();
					if (popupMenu != null) {
						
						Log.d(TAG, "handleStationSelect()- getScrollX()="+mWebView.getScrollX()+" getScrollY()="+mWebView.getScrollY());
						// From KitKat on, the web view may have been pushed down by a top margin
						// in showPopupMenu, so that margin is added to keep the menu on the
						// station.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
							int topMargin = lp.topMargin;
							
							isPopupMenuShown = 
									popupMenu.showPopupMenu((int)(posX*scale) - mWebView.getScrollX(), 
											(int)(posY*scale) - mWebView.getScrollY() + topMargin);
						}
						else{
							isPopupMenuShown = 
								popupMenu.showPopupMenu((int)(posX*scale) - mWebView.getScrollX(), 
									(int)(posY*scale) - mWebView.getScrollY());
						}
					}
					mWebView.invalidate();
				}
			});
		}
	}
	
	private void handlePositionChange(final WebView mWebView, String url) {
		String[] strList = url.substring("position://".length()).split("\\.");
		if (strList.length == 2) {

			final String[] d = strList;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					int posX = Integer.parseInt(d[0]);
					int posY = Integer.parseInt(d[1]);
					
					showPositionMTR(mWebView, mWebView.getScale(), posX, posY);					
				}
			});
		}
	}
	
	/**
	 * Centres a map once: hasMoveToCenter guards repeats, and the flag is set inside the
	 * runOnUiThread block, which runs at once because this is called from a main-thread handler.
	 * The scroll itself waits one more second. Each first call lowers
	 * NUM_OF_MAP_NEED_TO_MOVE_TO_CENTER, and the call that brings it to 0 schedules the final
	 * setup.
	 */
	private synchronized void showMapCenterPosition(final SystemMapWebView mWebView, final float scale, final int centerX, final int centerY) {
		if (!mWebView.hasMoveToCenter()) {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Handler h = new Handler();
						h.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								if (getActivity() != null){
									// With R.bool.isInitZoomIn false, checkOverMove is true, so
									// the vertical clamp in showPositionMTR also applies below
									// KitKat.
									if (getResources().getBoolean(R.bool.isInitZoomIn))
										showPositionMTR(mWebView, scale, centerX, centerY);
									else
										showPositionMTR(mWebView, scale, centerX, centerY, true);
								}
								
							}
						}, 1000);
						mWebView.setHasMoveToCenter(true);
							
						//Zoom in after moving to the center
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT &&
								getResources().getBoolean(R.bool.isInitZoomIn)) {    
							
							mWebView.zoomIn();
							mWebView.zoomIn();
						}
					}
				});
				
				// After the second map, one second later: GPS starts quietly on the first visit
				// when no accessibility service is running, the host LightRailMainPageActivity was
				// opened from main and location permission is granted; then accessibility is set
				// up and the saved selection is restored.
				NUM_OF_MAP_NEED_TO_MOVE_TO_CENTER--;
				if (NUM_OF_MAP_NEED_TO_MOVE_TO_CENTER == 0) {
					Handler h = new Handler();
					h.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (getActivity() != null) {
								if (isFirstTime && !AccessibilityTool.checkIsRunning(getActivity()) &&
										((LightRailMainPageActivity)getActivity()).getIsFromMain() && 
										baseActivity.isGPSGranted(getActivity())) {
									setGpsPromptEnabled(false);
									startGPS();
								}
								
								setUpMapViewContentDescription();
								loadSelectedStation();
							}
						}
					}, 1000);
				}
			}
		}
	}
	
	private void showPositionMTR(WebView mWebView, float mScale, int x, int y) {
		showPositionMTR(mWebView, mScale, x, y, false);
	}
	
	/**
	 * Scrolls so page point (x, y) sits centred across and centred down, less a 71 dp allowance
	 * for the top section. Example: view 1080×1600 px, scale 2, density 3, point (1465, 1567): w
	 * 540, h 800, posX 1195, posY 1567 − 400 − 106 = 1061, so it scrolls to (2390, 2122), unless
	 * the vertical clamp lowers Y.
	 */
	private void showPositionMTR(WebView mWebView, float mScale, int x, int y, boolean checkOverMove) {	
		if (mWebView == null)
			return;
		
		float scale = mScale;
		
		int webViewWidth = mWebView.getWidth();
		int webViewHeight = mWebView.getHeight();	
		Log.d(TAG, "WebView Size:"+webViewWidth+" "+webViewHeight);
		// Visible width and height in unscaled page units, so half of each centres the point.
		int w = (int) (mWebView.getWidth() / scale);
		int h = (int) (mWebView.getHeight() / scale);

		int posX = Math.max(0, x - w/2);
		// -71 dp as offset when the top section is shown
		int posY = y - h/2 - (int)((71f/scale) * screenDensity); 
		
		// prevent the point to be out of top
		if (posY < 0) posY = 0;
		
		int scalePosX = (int)(posX*scale);
		int scalePosY = (int)(posY*scale);
		
		// Vertical scroll is limited to the scaled content height minus the view height, and never
		// below 0, on KitKat and later or when checkOverMove is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || checkOverMove){
			int contentHeight = (int)(mWebView.getContentHeight()*scale);
			int maxScrollY = contentHeight - webViewHeight;
			if ( maxScrollY < 0) maxScrollY = 0;
			
			// Prevent Map Scroll out of boundary
			if(scalePosY > maxScrollY)
				scalePosY = maxScrollY;
		}		
		
		LogUtil.Debug(TAG, "scrollTo scale = " + scale + " pox = " + scalePosX + " poY = " + scalePosY);
		mWebView.scrollTo(scalePosX, scalePosY);
	}
	
	private void loadSystemMap(SystemMapWebView mWebView, int mapHeight, String url, JSTool jSTool) {
		loadSystemMap(mWebView, mapHeight, url, jSTool, 1, 1);
	}
	
	/**
	 * Waits for the first global layout, since the web view's height is needed for the scale, then
	 * sets up the popup, computes the scales, hands them to the page or the web view, and loads
	 * the URL. The listener stays registered, so the loaded flag makes later layouts do nothing.
	 */
	private void loadSystemMap(final SystemMapWebView mWebView, final int mapHeight, final String url, final JSTool jSTool, final float minScaleRate, final float maxScaleRate) {
		mWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			private boolean loaded = false;

			@Override
			public void onGlobalLayout() {
				if (!loaded) {
					MTRPopupMenu popupMenu = (MTRPopupMenu)mWebView.getTag();
					if (popupMenu != null) {
						popupMenu.setUpMenuParam(getResources(), mWebView);
					}
					int height = mWebView.getHeight(); 
					float initScale = MapTool.getInitialScale(height, mapHeight);
					initScale *= minScaleRate;
					
					float maxScale = initScale;
					
					// The maximum is screen density times maxScaleRate, but never less than 1.5
					// times the initial scale. Example: initial 0.8, density 3, rate 0.5 gives
					// 1.5, a ratio of 1.875 that is kept; initial 1.2, density 1, rate 1 gives
					// 1.0, which is raised to 1.8.
					maxScale = screenDensity * maxScaleRate;
					if (initScale > maxScale) maxScale = initScale * 1.5f;
					
					// keep the max scale at least 1.5 times the initial scale
					float diffScale = maxScale / initScale;
					if (diffScale < 1.5) {
						maxScale = initScale * 1.5f;
					}

					// The page receives scales divided by screen density, while the web view keeps
					// its current scale in device units as the initial scale times density.
					if (jSTool.getIsSetConfigInHtml()){
						jSTool.setInitScale(initScale/screenDensity );
						jSTool.setMinScale(initScale/screenDensity );
						jSTool.setMaxScale(maxScale/screenDensity );
						mWebView.setCurScale(jSTool.getInitScale() * screenDensity );
					}else{
						mWebView.setIntentedMinScale(initScale);
						mWebView.setIntentedMaxScale(maxScale);
					}
					
					// setInitialScale takes a percentage, rounded up. Example: 0.834 becomes 84.
					if (!jSTool.getIsSetConfigInHtml()){
						mWebView.setInitialScale((int)Math.ceil(initScale*100));
					}
					
					mWebView.loadUrl(url);
					loaded = true;
				}
			}
		});
	}
	
	/**
	 * One handler set shared by both maps: a scroll hides the popup and the top section, and from
	 * KitKat on undoes the top margin that showPopupMenu may have added; a touch-up schedules the
	 * top section's return; touch-down hides the popup. All three cancel pending forced map moves.
	 */
	private SystemMapWebView.SystemMapActionEvent getSystemMapActionEvent() {
		return new SystemMapWebView.SystemMapActionEvent() {
			
			@Override
			public void onScroll() {
				if (isPopupMenuShown) {
					hidePopupMenu();
				}
				isTouchingOnMap = true;
				touchedMap=true;
				hideSystemMapControls();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					resetWebViewPosition();
				}
				reqestMoveMapCount = 0;
			}
			
			@Override
			public void onTouchUp(MotionEvent event) {
				isTouchingOnMap = false;
				touchedMap=true;
				showSystemMapControls();
				reqestMoveMapCount = 0;
			}
			
			@Override
			public void onTouchDown(MotionEvent event) {
				touchedMap = true;
				if (isPopupMenuShown) {
					hidePopupMenu();
				}
				reqestMoveMapCount = 0;
			}
		};
	}
	
	/**
	 * Hides both menus whichever map is shown; the popups are created in onCreateView, so this
	 * must not run before it.
	 */
	public void hidePopupMenu() {
		lrPopup.hidePopupMenu();
		mtrPopup.hidePopupMenu();
		isPopupMenuShown = false;
	}
	
	/**
	 * Removes the top margin that showPopupMenu adds to a web view on KitKat and later, putting
	 * the map back under the header.
	 */
	public void resetWebViewPosition() {
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) lightRail_mapWebviewLR.getLayoutParams();
		if(lp1.topMargin != 0){
			lp1.setMargins(0, 0, 0, 0);
			lightRail_mapWebviewLR.setLayoutParams(lp1);
		}
		
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) lightRail_mapWebviewMTR.getLayoutParams();
		if(lp2.topMargin != 0){
			lp2.setMargins(0, 0, 0, 0);
			lightRail_mapWebviewMTR.setLayoutParams(lp2);
		}
	}
	
	/**
	 * Created once and cached, so both popups share the same listener. On the light-rail map the
	 * ID is looked up as a light-rail station; on the other map a StationDAO is built from the
	 * English and Chinese names, and only when both are non-empty. The popup is hidden even when
	 * no station was selected.
	 */
	public View.OnClickListener getFromStationOnClick() {
		if (this.fromStationOnCLick != null){
			return this.fromStationOnCLick;
		}
			
		this.fromStationOnCLick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectedStationIDFromMap != null
						&& !selectedStationIDFromMap.equals("")) {
					if (curMapType == MapType.LR) {
						LRStationDAO lrStation = LightRailManager.getInstance().getLRStationByID(getActivity(), selectedStationIDFromMap);
						if(lrStation !=null){
							setFromStation(lrStation);
						}
						Log.d(TAG, "Debug- LR FromStationOnClick StationID="+selectedStationIDFromMap);
					}
					else if (curMapType == MapType.MTR){
						String stationName_en = StationDetailinfo.getStationName_EN(selectedStationIDFromMap);
						String stationName_zh = StationDetailinfo.getStationName_ZH(selectedStationIDFromMap);
						if (!stationName_en.equals("") && !stationName_zh.equals("") ){
							StationDAO mtrStation = new StationDAO(stationName_en, stationName_zh, "", "", Integer.parseInt(selectedStationIDFromMap), null);
							setFromStation(mtrStation);
						}
						Log.d(TAG, "Debug- MTR FromStationOnClick StationID="+selectedStationIDFromMap);
					}
				}
				hidePopupMenu();
			}
		};
		return this.fromStationOnCLick;
	}
	
	/**
	 * Mirror of getFromStationOnClick that sets the to end through the one-argument setToStation.
	 */
	public View.OnClickListener getToStationOnClick() {
		if (this.toStationOnCLick != null){
			return this.toStationOnCLick;
		}
			
		this.toStationOnCLick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectedStationIDFromMap != null
						&& !selectedStationIDFromMap.equals("")) {
					if (curMapType == MapType.LR) {
						LRStationDAO lrStation = LightRailManager.getInstance().getLRStationByID(getActivity(), selectedStationIDFromMap);
						if(lrStation != null){
							setToStation(lrStation);
						}
						Log.d(TAG, "Debug- LRToStationOnClick StationID="+selectedStationIDFromMap);
					}
					else if (curMapType == MapType.MTR){
						String stationName_en = StationDetailinfo.getStationName_EN(selectedStationIDFromMap);
						String stationName_zh = StationDetailinfo.getStationName_ZH(selectedStationIDFromMap);
						if (!stationName_en.equals("") && !stationName_zh.equals("") ){
							StationDAO mtrStation = new StationDAO(stationName_en, stationName_zh, "", "", Integer.parseInt(selectedStationIDFromMap), null);
							setToStation(mtrStation);
						}
						Log.d(TAG, "Debug- MTR ToStationOnClick StationID="+selectedStationIDFromMap);
					}
				}
				hidePopupMenu();
			}
		};
		return this.toStationOnCLick;
	}
	
	/**
	 * Cached listener for popup option 3 on the light-rail map; it records a tracking event and
	 * opens the detail page for the tapped station.
	 */
	public View.OnClickListener getBerrierFreeOnClick() {
		if (lorveLiaOnCLick != null){
			return lorveLiaOnCLick;
		}

			lorveLiaOnCLick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("via", "LR List");
				UserTracker.getInstance().trackUserAction("Barrier-Free", params);
				toLorveLia();
				hidePopupMenu();
			}
		};
		return lorveLiaOnCLick;
	}
	
	/**
	 * Cached listener for the location button: lets the next two page move requests through, turns
	 * the GPS prompt on because the user asked for location, and starts GPS only when location
	 * updates are not already active.
	 */
	public View.OnClickListener getLocationOnClick() {
		if (locationOnClick != null){
			return locationOnClick;
		}
			
			locationOnClick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				reqestMoveMapCount=2;
				FlurryHelper.logGPS("LR Home");
				setGpsPromptEnabled(true);
				if (!locationUpdatesActive) {
					hidePopupMenu();
					startGPS();

				}
			}
		};
		return locationOnClick;
	}
	
	
	/**
	 * Cached listener that toggles which map is visible and flips the button image to show the
	 * other map; it is attached in setUpMapViewContentDescription, not in onCreateView.
	 */
	public View.OnClickListener getSwitchRailOnClick() {
		if (switchRailOnClick != null){
			return switchRailOnClick;
		}
			
		switchRailOnClick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes messages with what == -1 from the base class's handler, not from this
				// class's handler field.
				LightRailMapViewFragment.super.handler.removeMessages(-1);
				if (curMapType == MapType.MTR) {
					lightRail_mapWebviewMTR.setVisibility(View.INVISIBLE);
					lightRail_mapWebviewLR.setVisibility(View.VISIBLE);
					curMapType = MapType.LR;
					lightRail_switchRailImageView
							.setImageResource(R.drawable.lr_main_change_systemmap_btn_mtr);
				} else {
					lightRail_mapWebviewLR.setVisibility(View.INVISIBLE);
					lightRail_mapWebviewMTR.setVisibility(View.VISIBLE);
					curMapType = MapType.MTR;
					lightRail_switchRailImageView
							.setImageResource(R.drawable.lr_main_change_systemmap_btn_lr);
				}
				hidePopupMenu();
			}
		};
		return switchRailOnClick;
	}
	
	/**
	 * The station ID reaches the next page through JPFromToSelectedManager.setStationID, not
	 * through the intent.
	 */
	public View.OnClickListener getGoMoreOnClick() {
		if (goMoreOnClick != null) {
			return goMoreOnClick;
		}
		goMoreOnClick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidePopupMenu();
				Intent showMoreIntent = new Intent(getActivity(), JPMorePage.class);
				jpFTSMgr.setStationID(selectedStationIDFromMap);
				showMoreIntent.putExtra("key_ShowFourBtn", false);

				startActivity(showMoreIntent);
			}
		};
		return goMoreOnClick;
	}
	
	/**
	 * Opens the landmark map with the popup's popup shown, passing the rail type that matches the
	 * visible map.
	 */
	public View.OnClickListener getGoMapOnClick() {
		if (goMapOnClick != null) {
			return goMapOnClick;
		}
		goMapOnClick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidePopupMenu();
				FlurryHelper.logViewMap("LR List > Map");
				
				Intent goMap = new Intent(getActivity(), LandmarkMap.class);
				goMap.putExtra("stationID", selectedStationIDFromMap);
				goMap.putExtra("showPopup", true);
				if (curMapType == MapType.LR)
					goMap.putExtra("railType", PointOfInterestManager.RailType.RailTypeLR);
				else if (curMapType == MapType.MTR)
					goMap.putExtra("railType", PointOfInterestManager.RailType.RailTypeHR);
				
				startActivity(goMap);
			}
		};
		return goMapOnClick;
	}
	
	public View.OnClickListener getGoServiceHoursOnClick() {
		if (goServiceHoursOnClick != null) {
			return goServiceHoursOnClick;
		}
		goServiceHoursOnClick = new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidePopupMenu();
				Tools.checkHRFirstLastTrainDB(getActivity(), new Tools.ForceOrSoftUpdateCheckListener() {
					
					@Override
					public void onProceed() {
						Intent a = new Intent(getActivity(),JPServiceHoursActivity.class);
						a.putExtra("KEY_STATION_ID", selectedStationIDFromMap);
						startActivity(a);
					}
				});
			}
		};
		return goServiceHoursOnClick;
	}
	
	/**
	 * Builds the station map PDF address as AppConfig.STATION_MAP_URL plus the station alias in
	 * lower case plus ".pdf"; nothing opens when the ID has no station data.
	 */
	public View.OnClickListener getGoStationMapOnClick() {
		if (goStationMapOnClick != null) {
			return goStationMapOnClick;
		}
		goStationMapOnClick = new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hidePopupMenu();
				StationDAO s = StationDetailinfo.getStationData(selectedStationIDFromMap);
				if(s != null){
					String url = AppConfig.STATION_MAP_URL +  s.getStationALIAS().toLowerCase() + ".pdf";
					Tools.openPDFByInAppWeb(getActivity(), url);
				}
			}
		};
		return goStationMapOnClick;
	}
	
	private void toLorveLia() {
		Intent intent = new Intent(getActivity(), LRLLorveLiaDetailPage.class);
		Bundle bundle = new Bundle();
		bundle.putString("stationId", selectedStationIDFromMap);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Marks the station on the map of its own rail type by calling the page's setFromStation with
	 * the ID inside single quotes.
	 */
	private void setFromStationOnMap(SearchStation station){
		if(station instanceof LRStationDAO){
			lightRail_mapWebviewLR.loadUrl("javascript:setFromStation('"+station.getStationId()+"');");
		}
		else if(station instanceof StationDAO){
			lightRail_mapWebviewMTR.loadUrl("javascript:setFromStation('"+station.getStationId()+"');");
		}
	}
	
	private void setToStationOnMap(SearchStation station) {
		if (station instanceof LRStationDAO) {
			lightRail_mapWebviewLR.loadUrl("javascript:setToStation('"
					+ station.getStationId() + "');");
		} else if (station instanceof StationDAO) {
			lightRail_mapWebviewMTR.loadUrl("javascript:setToStation('"
					+ station.getStationId() + "');");
		}
	}
	
	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(lightRail_homeImgBtn,
				getString(R.string.talkback_lr_search_home),
				AccessibilityTool.DescriptionType.NORMAL, getActivity());
		AccessibilityTool.setContentDescription(lightRail_titleTextView,
				getString(R.string.talkback_lr_search_title),
				AccessibilityTool.DescriptionType.NORMAL, getActivity());
		AccessibilityTool.setContentDescription(lightRail_infoImgBtn,
				getString(R.string.talkback_lr_search_info_button),
				AccessibilityTool.DescriptionType.NORMAL, getActivity());
		AccessibilityTool.setContentDescription(lightRail_myLocationImgBtn,
				getString(R.string.talkback_lr_search_GPS_button),
				AccessibilityTool.DescriptionType.NORMAL, getActivity());
		AccessibilityTool.setContentDescription(lightRail_swapLayout,
				getString(R.string.talkback_lr_search_swap_button),
				AccessibilityTool.DescriptionType.NORMAL, getActivity());
		AccessibilityTool.setContentDescription(lightRail_searchButton,
				getString(R.string.talkback_lr_search_suggested_route_button),
				AccessibilityTool.DescriptionType.NORMAL, getActivity());
	}
	
	/**
	 * Each layout reads as "choose station" while its text is empty, or as the formatted phrase
	 * with the chosen name once set, so it is re-run after every setter.
	 */
	private void setUpFromToContentDescription() {
		if (TextUtils.isEmpty(lightRail_fromStationTextView.getText().toString())) {
			AccessibilityTool.setContentDescription(lightRail_FromStationLayout,
					getString(R.string.talkback_lr_search_from_edit_box),
					AccessibilityTool.DescriptionType.NORMAL, getActivity());
		} else {
			AccessibilityTool.setContentDescription(lightRail_FromStationLayout,
					String.format(getString(R.string.talkback_lr_search_from_edit_box_selected_station),lightRail_fromStationTextView.getText().toString()),
					AccessibilityTool.DescriptionType.NORMAL, getActivity());
		}
		if (TextUtils.isEmpty(lightRail_toStationTextView.getText().toString())) {
			AccessibilityTool.setContentDescription(lightRail_toStationLayout,
					getString(R.string.talkback_lr_search_to_edit_box),
					AccessibilityTool.DescriptionType.NORMAL, getActivity());
		} else {
			AccessibilityTool.setContentDescription(lightRail_toStationLayout,
					String.format(getString(R.string.talkback_lr_search_to_edit_box_selected_station),lightRail_toStationTextView.getText().toString()),
					AccessibilityTool.DescriptionType.NORMAL, getActivity());
		}
	}
	
	/**
	 * With an accessibility service running, setMapViewDisable(false) turns zoom off on both maps
	 * and the location and switch buttons lose their listeners; otherwise zoom is on and the two
	 * cached listeners are attached.
	 */
	private void setUpMapViewContentDescription() {
		AccessibilityTool.emptyAccessibility(lightRail_mapWebviewLR);
		AccessibilityTool.emptyAccessibility(lightRail_mapWebviewMTR);
		AccessibilityTool.disableAccessibility(lightRail_myLocationImgBtn, true);
		AccessibilityTool.disableAccessibility(lightRail_switchRailImageView, true);

		if (AccessibilityTool.checkIsRunning(getActivity())) {
			LogUtil.Debug(TAG, "setUpMapViewContentDescription()- VI is true");
			setMapViewDisable(lightRail_mapWebviewLR, false);
			setMapViewDisable(lightRail_mapWebviewMTR, false);
			lightRail_myLocationImgBtn.setOnClickListener(null);
			lightRail_switchRailImageView.setOnClickListener(null);
		} else {
			LogUtil.Debug(TAG, "setUpMapViewContentDescription()- VI is false");
			setMapViewDisable(lightRail_mapWebviewLR, true);
			setMapViewDisable(lightRail_mapWebviewMTR, true);
			lightRail_myLocationImgBtn.setOnClickListener(getLocationOnClick());
			lightRail_switchRailImageView.setOnClickListener(getSwitchRailOnClick());
		}
	}
	
	/**
	 * The flag is passed as is to setSupportZoom, setBuiltInZoomControls and
	 * disableTouchGestoryByVI, so true leaves zoom enabled.
	 */
	private void setMapViewDisable(SystemMapWebView mWebView, boolean isDisable) {
		if (mWebView != null) {
			mWebView.getSettings().setSupportZoom(isDisable);
            mWebView.getSettings().setBuiltInZoomControls(isDisable);
            mWebView.disableTouchGestoryByVI(isDisable);
            if (mWebView == lightRail_mapWebviewLR) {
            	AccessibilityTool.onResumeWebViewDisable(
						lightRail_containerLayout,
						lightRail_mapWebviewLR, this.getActivity());	
            } else {
            	AccessibilityTool.onResumeWebViewDisable(
						2,
						lightRail_containerLayout,
						lightRail_mapWebviewMTR, this.getActivity());
            }
		}
	}
	
	/**
	 * Runs only while attached and while the activity is not finishing. If permission is denied
	 * nothing happens; if requestLocation fails, message -2 goes to the base handler.
	 */
	public void startGPS() {
		// The host activity must be a baseActivity, since the permission check is made through it.
		if (isAdded() && getActivity()!=null && !getActivity().isFinishing()){
			((baseActivity)getActivity()).checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
				
				@Override
				public void onCheckPermissionResult(boolean isGranted) {
					if (isGranted){
						locationUpdatesActive = true;
						if (requestLocationWithDefaults())
							locationUpdatesActive = true;
						else
							LightRailMapViewFragment.super.handler.sendEmptyMessage(-2);
					}
				}
			});
		}
	}
	
	/**
	 * Called by the base class once a fix exists; marks the nearest heavy-rail and light-rail
	 * stations on their maps, using Tools.currentLocation.
	 */
	@Override
	protected void onLocationReady() {
		// update the map...
		int mtrStation_ID = Tools.getNearStation(Tools.currentLocation);
		showNearbyMTRStation(mtrStation_ID);
		
		LRStationDAO lrStation = Tools.getNearLightRailStation(getActivity().getApplicationContext(),Tools.currentLocation);
		showNearbyLRStation(Integer.valueOf(lrStation.getStationId()));
		
	}
	
	@Override
	protected void onLocationDone() {
		// Ends first-visit behaviour: no further automatic GPS start or nearby-station auto-click.
		isFirstTime = false;
	}
	
	public void showNearbyMTRStation(int stationID) {
		if (lightRail_mapWebviewMTR != null) {
			lightRail_mapWebviewMTR.loadUrl(String.format(
					"javascript:setNearbyStation(%d)", stationID));
			lightRail_mapWebviewMTR.invalidate();
		}
	}
	
	/**
	 * Marks the station on the light-rail page; on the first visit it also, 2.5 s later, clears
	 * the page's selection and asks the page to click that station, but only if the map is still
	 * untouched and the light-rail map is visible.
	 */
	public void showNearbyLRStation(int stationID) {
		if (lightRail_mapWebviewLR != null) {
			lightRail_mapWebviewLR.loadUrl(String.format(
					"javascript:setNearbyStation(%d)", stationID));
			if (isFirstTime){
				final int fStationID = stationID;
				 handler.postDelayed(new Runnable()
		            {
		                @Override
		                public void run() 
		                {
		                	if (!touchedMap){
		                		try{
		                			if (curMapType==MapType.LR){
		                				lightRail_mapWebviewLR.loadUrl(String.format(
		                						"javascript:hideStationSelection()"));
		                				lightRail_mapWebviewLR.loadUrl(String.format(
		                						"javascript:clickStationByID(%d)", fStationID));
		                			}
		                		}
		                		catch(Exception e)
		                		{
		                			Log.d(TAG, e.toString());
		                		}
		                	}
		                }
		            }, 2500);
			}
			lightRail_mapWebviewLR.invalidate();
		}
	}
	
	/**
	 * True when the GPS provider is enabled, or when the network provider is enabled and
	 * Tools.isNetworkAvailable reports a connection; false otherwise.
	 */
	public boolean getGPSIsOn() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (Tools.isNetworkAvailable(this.appContext))
                        return true;
                else
                        return false;
        }
        else {
                return false;
        }
	}
	
	@Override
	public void disableAccessibility() {
		super.disableAccessibility();
		setUpMapViewContentDescription();
	}
	
	@Override
	public void enableAccessibility() {
		super.enableAccessibility();
		setUpMapViewContentDescription();
	}
	
	public enum MapType {
		MTR, LR
	}
	
	/**
	 * Host callbacks: onClick receives the tapped header view (info, home, from or to layout) and
	 * onShowToast receives a message; without a controller these actions do nothing.
	 */
	public interface MapViewOnClickController {
		void onClick(View view);
		void onShowToast(String message);
	}
	
	/**
	 * Positions a menu view that is already in the layout next to a tapped station, showing one of
	 * four arrow views. The menu goes on the side of the tap facing the centre of the visible map,
	 * and the web view is scrolled, or on KitKat and later pushed down, so the whole menu stays
	 * inside the area below the header.
	 */
	static class MTRPopupMenu {
		
		private static final int TOP_LEFT = 0;
		private static final int TOP_RIGHT = 1;
		private static final int BOTTOM_LEFT = 2;
		private static final int BOTTOM_RIGHT = 3;
		static final int MENU_TOP_MARGIN = 3; // dp
		/**
		 * Pixel height of the header above the map; setTopSection changes it when the search bar
		 * appears or is reset.
		 */
		int topSectionHeight;
		public enum PopupMenuType {
			TwoOptions, 
			ThreeOptions,
			LRFourOptions,
			MTRFourOptions,
			MTRFiveOptions
		}
		
		View menuView;
		PopupMenuType menuType;
		
		boolean hasGotParams;
		int webViewCenterX, webViewCenterY;
		int webViewWidth, webViewHeight;
		int topArrowLeftMargin, bottomArrowLeftMargin;
		int menuWidth, menuHeight;
		int menuTopMargin;
		WebView webView;
		float screenDensity;
		LinearLayout popupMenuOptionLayout;
		
		View topLeftArrow, topRightArrow, bottomLeftArrow, bottomRightArrow;
		
		/**
		 * The type chooses which set of view IDs in the root layout the menu uses; the empty click
		 * listener makes the menu consume taps so they do not reach the map.
		 */
		public MTRPopupMenu(PopupMenuType menuType, float screenDensity, View root, int topSectionHeight) {
			this.menuType = menuType;
			this.screenDensity = screenDensity;
			this.topSectionHeight = topSectionHeight;
			if(menuType==MTRPopupMenu.PopupMenuType.ThreeOptions){
				menuView = root.findViewById(R.id.LrPopupMenu);
				topLeftArrow = root.findViewById(R.id.LrPopupMenuTopLeftArrow);
				topRightArrow = root.findViewById(R.id.LrPopupMenuTopRightArrow);
				bottomLeftArrow = root.findViewById(R.id.LrPopupMenuBottomLeftArrow);
				bottomRightArrow = root.findViewById(R.id.LrPopupMenuBottomRightArrow);
				popupMenuOptionLayout = (LinearLayout) root.findViewById(R.id.LrPopupMenuOptionLayout);
			}else if (menuType==MTRPopupMenu.PopupMenuType.TwoOptions){
				menuView = root.findViewById(R.id.MtrPopupMenu);
				topLeftArrow = root.findViewById(R.id.MtrPopupMenuTopLeftArrow);
				topRightArrow = root.findViewById(R.id.MtrPopupMenuTopRightArrow);
				bottomLeftArrow = root.findViewById(R.id.MtrPopupMenuBottomLeftArrow);
				bottomRightArrow = root.findViewById(R.id.MtrPopupMenuBottomRightArrow);
				popupMenuOptionLayout = (LinearLayout) root.findViewById(R.id.MtrPopupMenuOptionLayout);
			}else if (menuType == PopupMenuType.LRFourOptions){
				menuView = root.findViewById(R.id.LRFourPopupMenu);
				topLeftArrow = root.findViewById(R.id.LRFourPopupMenuTopLeftArrow);
				topRightArrow = root.findViewById(R.id.LRFourPopupMenuTopRightArrow);
				bottomLeftArrow = root.findViewById(R.id.LRFourPopupMenuBottomLeftArrow);
				bottomRightArrow = root.findViewById(R.id.LRFourPopupMenuBottomRightArrow);
				popupMenuOptionLayout = (LinearLayout) root.findViewById(R.id.LRFourPopupMenuOptionLayout);
			}else if (menuType == PopupMenuType.MTRFourOptions){
				menuView = root.findViewById(R.id.MTRFourPopupMenu);
				topLeftArrow = root.findViewById(R.id.MTRFourPopupMenuTopLeftArrow);
				topRightArrow = root.findViewById(R.id.MTRFourPopupMenuTopRightArrow);
				bottomLeftArrow = root.findViewById(R.id.MTRFourPopupMenuBottomLeftArrow);
				bottomRightArrow = root.findViewById(R.id.MTRFourPopupMenuBottomRightArrow);
				popupMenuOptionLayout = (LinearLayout) root.findViewById(R.id.MTRFourPopupMenuOptionLayout);
			}else if (menuType == PopupMenuType.MTRFiveOptions){
				menuView = root.findViewById(R.id.MTRFivePopupMenu);
				topLeftArrow = root.findViewById(R.id.MTRFivePopupMenuTopLeftArrow);
				topRightArrow = root.findViewById(R.id.MTRFivePopupMenuTopRightArrow);
				bottomLeftArrow = root.findViewById(R.id.MTRFivePopupMenuBottomLeftArrow);
				bottomRightArrow = root.findViewById(R.id.MTRFivePopupMenuBottomRightArrow);
				popupMenuOptionLayout = (LinearLayout) root.findViewById(R.id.MTRFivePopupMenuOptionLayout);
			}
			
			menuView.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {
					
				}
			});
		}
	
		public boolean hasSetUpParam() {
			return hasGotParams;
		}
		
		/**
		 * Needs measured sizes, so it is called from the global layout listener. The vertical
		 * centre is the middle of the area below the header. Example: height 1600 and header 200
		 * give 900. The centre keeps the header height of this moment; a later setTopSection
		 * changes only the top clamp.
		 */
		public void setUpMenuParam(Resources res, WebView mWebView) {
			webView = mWebView;
			webViewWidth = mWebView.getMeasuredWidth();
			webViewHeight = mWebView.getMeasuredHeight();
			webViewCenterX = webViewWidth / 2;
			webViewCenterY = (webViewHeight - topSectionHeight) / 2 + topSectionHeight;
			
			menuTopMargin = (int) (MENU_TOP_MARGIN * screenDensity);
			menuWidth = res.getDimensionPixelSize(R.dimen.jp_popup_menu_width);
			
			if (menuType == PopupMenuType.ThreeOptions)
				menuHeight = res.getDimensionPixelSize(R.dimen.lr_popup_three_items_menu_height_for_positioning);
			else if(menuType == PopupMenuType.TwoOptions)
				menuHeight = res.getDimensionPixelSize(R.dimen.lr_popup_two_items_menu_height_for_positioning);
			else if(menuType == PopupMenuType.LRFourOptions || menuType == PopupMenuType.MTRFourOptions)
				menuHeight = res.getDimensionPixelSize(R.dimen.lr_popup_four_items_menu_height_for_positioning);
			else if(menuType == PopupMenuType.MTRFiveOptions)
				menuHeight = res.getDimensionPixelSize(R.dimen.lr_popup_five_items_menu_height_for_positioning);
			
			// Horizontal distance from the menu's left edge to the middle of its arrow, so the
			// arrow tip can be lined up with the tap.
			topArrowLeftMargin = res.getDimensionPixelSize(R.dimen.jp_popup_menu_top_left_arrow_left_margin) + 
					res.getDimensionPixelSize(R.dimen.jp_popup_menu_top_arrow_width) / 2;
			bottomArrowLeftMargin = res.getDimensionPixelSize(R.dimen.jp_popup_menu_bottom_left_arrow_left_margin) + 
					res.getDimensionPixelSize(R.dimen.jp_popup_menu_bottom_arrow_width) / 2;
			
			hasGotParams = true;
		}
		
		/**
		 * Quadrant code: 1 for the right half plus 2 for the lower half. Example: a tap left of
		 * centre and below it gives 2, BOTTOM_LEFT, so the menu sits above the point with its
		 * arrow at the lower left. Returns false before setUpMenuParam has run, and when any
		 * exception is swallowed.
		 */
		public boolean showPopupMenu(int posX, int posY) {
			
			boolean result = false;
			try {
			
				if (!hasGotParams) {
					return false;
				}
			
				// check the position is around the center
				int showPosition = 0;
				// X Detection
				showPosition += (posX < webViewCenterX) ? 0 : 1;
				// Y Detection
				showPosition += (posY < webViewCenterY) ? 0 : 2;
				
				menuView.setVisibility(View.VISIBLE);
				topLeftArrow.setVisibility((showPosition == TOP_LEFT) ? View.VISIBLE : View.GONE);
				topRightArrow.setVisibility((showPosition == TOP_RIGHT) ? View.VISIBLE : View.GONE);
				bottomLeftArrow.setVisibility((showPosition == BOTTOM_LEFT) ? View.VISIBLE : View.GONE);
				bottomRightArrow.setVisibility((showPosition == BOTTOM_RIGHT) ? View.VISIBLE : View.GONE);
				
				// In the upper half the menu hangs down from just above the point; in the lower
				// half it ends at the point.
				int marginTop = (posY < webViewCenterY) ? posY - menuTopMargin : posY - menuHeight; 
				int topLeftMargin = (posY < webViewCenterY) ?
						topArrowLeftMargin : 
						bottomArrowLeftMargin;
				int topRightMargin = (posY < webViewCenterY) ?
						topArrowLeftMargin : 
						bottomArrowLeftMargin;
				// In the left half the menu extends to the right of the tap; in the right half it
				// ends there, shifted by the arrow offset.
				int marginLeft = (posX < webViewCenterX) ? posX - topLeftMargin : posX - menuWidth + topRightMargin;
				
				// When the menu would cross the left or right edge, the map is scrolled by the
				// overflow so the station moves together with the clamped menu. Example: a margin
				// of −40 scrolls the map 40 px and puts the menu at 0.
				if (marginLeft < 0) {
					this.webView.scrollBy(marginLeft, 0);
					marginLeft = 0;
				} else if (marginLeft + menuWidth > webViewWidth) {
					this.webView.scrollBy(marginLeft + menuWidth - webViewWidth, 0);
					marginLeft = webViewWidth - menuWidth;
				}

				// keep the menu below the top section
				if (marginTop < topSectionHeight) {
					// From KitKat on, the map is scrolled up as far as its scroll position allows,
					// and any shift still needed is applied as a top margin on the web view.
					// Example: header 300, menu top 250, density 3 need 140 px; with scrollY 100
					// it scrolls by −100 and sets a 40 px margin.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						int webViewTopMargin = topSectionHeight - marginTop + (int)(30 * screenDensity);
						int scrollY = this.webView.getScrollY();
						if(scrollY>webViewTopMargin){
							this.webView.scrollBy(0, -webViewTopMargin);
						}
						else{
							this.webView.scrollBy(0, -scrollY);
							
							webViewTopMargin = webViewTopMargin - scrollY;
							
							if (webViewTopMargin < 0) webViewTopMargin = 0;
							 
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
							
							lp.setMargins(0, webViewTopMargin, 0, 0);
							this.webView.setLayoutParams(lp);
						}
						
						
					} else {
						this.webView.scrollBy(0, - (topSectionHeight - marginTop + (int)(30 * screenDensity)));
					}
					
					
					marginTop = topSectionHeight + (int)(30 * screenDensity); 
				} else if (marginTop + menuHeight > webViewHeight) {
					this.webView.scrollBy(0, marginTop + menuHeight + 20 - webViewHeight);
					marginTop = webViewHeight - menuHeight - 20;
				}
				RelativeLayout.LayoutParams menuLayoutParams = 
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT, 
								RelativeLayout.LayoutParams.WRAP_CONTENT);
				menuLayoutParams.setMargins(marginLeft, marginTop, 0, -marginTop);
				menuView.setLayoutParams(menuLayoutParams);
				result =true;
			} catch (Exception e) {
				
			}
			
			return result;
			
		}
		
		/**
		 * option is a child index in the option layout; getChildAt returns null for an
		 * out-of-range index, so such calls, and a null listener, change nothing.
		 */
		public void setOptionOnClick(int option, View.OnClickListener mOnClickListener) {
			if (popupMenuOptionLayout != null) {
				View targetView = popupMenuOptionLayout.getChildAt(option);
				if (targetView != null && mOnClickListener != null)
					targetView.setOnClickListener(mOnClickListener);
			}
		}
		
		public void hidePopupMenu() {
			menuView.setVisibility(View.GONE);
		}
		
		public void setTopSection( int topSectionHeight ){
			this.topSectionHeight = topSectionHeight;
		}
	}
	
	public static class JSTool {
		
		WeakReference<LightRailMapViewFragment> weakActivity;
		
		boolean isSetConfigInHtml;
		float minScale, maxScale, initScale;
		
		public JSTool(LightRailMapViewFragment activity) {
			weakActivity = new WeakReference<>(activity);
		}
		
		@JavascriptInterface
		public boolean getIsSetConfigInHtml(){
			return this.isSetConfigInHtml;
		}
		
		@JavascriptInterface
		public float getMinScale(){
			return this.minScale;
		}
		
		@JavascriptInterface
		public float getMaxScale(){
			return this.maxScale;
		}
		
		@JavascriptInterface
		public float getInitScale(){
			return this.initScale;
		}
		
		public void setIsSetConfigInHtml(boolean val){
			isSetConfigInHtml = val;
		}
		
		public void setMinScale(float val){
			minScale = val;
		}
		
		public void setMaxScale(float val){
			maxScale = val;
		}
		
		public void setInitScale(float val){
			initScale = val;
		}
	}
	
	/**
	 * Restores the ends saved in JPFromToSelectedManager: each stored station ID is rebuilt as a
	 * station of the stored rail type. An end without a landmark is set directly; an end with one
	 * loads its point of interest and records the station as preselected, so selectStationByPOI
	 * reuses it. Finally the light-rail map is shown regardless of what the setters chose.
	 */
	public void loadSelectedStation() {
		SearchStation s;
		
		if (!TextUtils.isEmpty(jpFTSMgr.getLR_fromStationID())) {
			if (jpFTSMgr.getLR_isLRFrom())
				s = LightRailManager.getInstance().getLRStationByID(getActivity(), jpFTSMgr.getLR_fromStationID());
			else
				s = StationDetailinfo.getStationData(jpFTSMgr.getLR_fromStationID());
			
			if (TextUtils.isEmpty(jpFTSMgr.getLR_fromLandMarkID()))
				setFromStation(s, null);
			else {
				DatabaseManager DBMgr = DatabaseManager.getInstance();
				fromPOI = PointOfInterestManager.getInstance().getPOIByID(DBMgr, jpFTSMgr.getLR_fromLandMarkID());
				fromPOI.setSelectedStation((IndexDisplay)s);
			}
		}
		
		if (!TextUtils.isEmpty(jpFTSMgr.getLR_toStationID())) {
			if (jpFTSMgr.getLR_isLRTo())
				s = LightRailManager.getInstance().getLRStationByID(getActivity(), jpFTSMgr.getLR_toStationID());
			else
				s = StationDetailinfo.getStationData(jpFTSMgr.getLR_toStationID());
			
			if (TextUtils.isEmpty(jpFTSMgr.getLR_toLandMarkID()))
				setToStation(s, null);
			else {
				DatabaseManager DBMgr = DatabaseManager.getInstance();
				toPOI = PointOfInterestManager.getInstance().getPOIByID(DBMgr, jpFTSMgr.getLR_toLandMarkID());
				toPOI.setSelectedStation((IndexDisplay)s);
			}
		}
		
		// From runs before To, so the second call sees both points of interest set and performs
		// the same-place check.
		if (!TextUtils.isEmpty(jpFTSMgr.getLR_fromLandMarkID()) && !TextUtils.isEmpty(jpFTSMgr.getLR_toLandMarkID()) ) {
			selectStationByPOI(LightRailSearchFragment.SearchTarget.From, fromPOI);
			selectStationByPOI(LightRailSearchFragment.SearchTarget.To, toPOI);
		} else if (fromPOI != null) {
			selectStationByPOI(LightRailSearchFragment.SearchTarget.From, fromPOI);
		} else if (toPOI != null) {
			selectStationByPOI(LightRailSearchFragment.SearchTarget.To, toPOI);
		}
		
		curMapType = MapType.LR;
		lightRail_switchRailImageView
				.setImageResource(R.drawable.lr_main_change_systemmap_btn_mtr);
		lightRail_mapWebviewLR.setVisibility(View.VISIBLE);
		lightRail_mapWebviewMTR.setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * Hides the first/last-train button and tells the user that the chosen station already serves
	 * the point of interest, naming the station; its single button just closes the dialog.
	 */
	private void showCloseStationDialog(SearchStation station) {
		lightRail_firstLastTrainButton.setVisibility(View.GONE);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(String.format(getString(R.string.Alert_Same_Station_With_ExitD), station.getStationName()));
		builder.setNeutralButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		builder.create().show();
		
	}
	
	/**
	 * Needs fromPOI, toPOI and fromStation set. The negative button opens the landmark map showing
	 * both points of interest, if the network is up; otherwise it shows a no-network alert.
	 */
	private void showSameStationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getActivity().getResources().getText(R.string.Alert_Same_Station_Same_ExitD));
		builder.setPositiveButton(getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		builder.setNegativeButton(getString(R.string.Button_View_In_Map), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if(Tools.isNetworkAvailable(getActivity())) {
					Intent goMap = new Intent(getActivity(), LandmarkMap.class);
					goMap.putExtra("stationID", fromStation.getStationId());
					String temp[] = {
							fromPOI.getMTR_THREAD_ID(),
							toPOI.getMTR_THREAD_ID()
					};
					goMap.putExtra("landmarks", temp);
					goMap.putExtra("canClick", true);
					samePOIStation = true;
					startActivity(goMap);
				}
				else {
					AlertDialog d = new AlertDialog.Builder(getActivity()).create();
					d.setMessage(getString(R.string.Alert_Title_NoNetwork));
					d.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					d.show();
				}
			}
		});
		
		builder.create().show();
	}
	
	/**
	 * Two-button layout used while the first/last-train button is hidden: raw pixel margins and
	 * weight 1.5 for search and reset.
	 */
	private void setMarginBtn(){
		lightRail_searchButton.setLayoutParams(retrunParam(50, 0, 100, 0, 1.5f));
		lightRail_resetButton.setLayoutParams(retrunParam(100, 0, 50, 0, 1.5f));
		lightRail_resetButton.setBackgroundResource(R.drawable.mtr_txtsearch_btn_reset);	
	}
	
	/**
	 * Three-button layout: margins of 3 and 7 dp converted to pixels (Example: density 3 gives 9
	 * and 21 px) and weight 1 for each button.
	 */
	private void resetMarginBtn(){
		int left0 = (int)(3*screenDensity);
		int right0 = (int)(7*screenDensity);
		
		lightRail_searchButton.setLayoutParams(retrunParam(left0, 0, right0, 0, 1f));
		lightRail_resetButton.setLayoutParams(retrunParam(right0, 0, 0, 0, 1f));
		lightRail_resetButton.setBackgroundResource(R.drawable.jp_btn_reset);
		lightRail_firstLastTrainButton.setLayoutParams(retrunParam(left0, 0, 0, 0, 1f));
	}
	
	/**
	 * Returns wrap_content LinearLayout parameters with the given weight and pixel margins.
	 */
	private LinearLayout.LayoutParams retrunParam(int left, int top, int right, int bottom, float weight){
	    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
	    param.setMargins(left, top, right, bottom);
		return param;
	}
}
