/*
 * Builds a Google Maps MapView in one of four set-ups, chosen by constructor: a plain map centred
 * on a microdegree point, a start and end pair given as "lat,lon" strings, every exit of one
 * station marked by facility status, or the exits of a start and an end station. Each constructor
 * creates the MapView and adds the my-location overlay before any marker. The last three also fit
 * the zoom to the box of their points with 20% padding, add one marker overlay per point through
 * setPoiPostition, and animate to a centre. Exit coordinates pass through addItem into itemsFrom
 * and itemsTo, which the constructor must allocate first.
 */
package com.fenbetec.mtrmobile.tools.GoogleMap;

import Util.LogUtil;
import Util.StaticTool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.JourneyPlanner.JPExit;
import com.fenbetec.mtrmobile.MTRExit.MTRMapItemOverlay;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Holds one MapView plus the point arrays and counters that a constructor fills once; a different
 * map needs a new object.
 */
public class GoogleMapView {
	
	
	private static final String tag = "GoogleMapView";
	/**
	 * Shows the device location; reached later through getLocationOverlay and
	 * setGoogleMapLocationChangeListener.
	 */
	AppMapLocationOverlay mylocoverlay;
	/**
	 * The wrapped map, created in every constructor; every overlay and popup view made here is
	 * attached to it.
	 */
	private MapView GoogleMapViewLayout = null;
	// Points of the start side (or of the station exits)
    private GeoPoint [] itemsFrom;
    // Points of the end side
    private GeoPoint [] itemsTo;

	/**
	 * Fixed zoom used only by the centre-point constructor; the others zoom to fit their points.
	 */
	public final static int ZoomLevel = 12;
	
	/**
	 * Last marker overlay made by the Drawable form of setPoiPostition; each call replaces it.
	 */
	GoogleMap_itemizedOverlay itemizedoverlay;
	/**
	 * Next free index in itemsFrom for addItem; it is never reset, so a second call for the same
	 * side appends after the first and needs room in the array.
	 */
	private int itemsFromCount = 0;
	/**
	 * Next free index in itemsTo for addItem, kept the same way as itemsFromCount.
	 */
	private int itemsToCount = 0;
	/**
	 * Filled with the default display's metrics by every constructor.
	 */
	DisplayMetrics dm;
	
	Drawable drawable;
	/**
	 * The map's overlay list, stored by the Drawable form of setPoiPostition each time it runs.
	 */
	List<Overlay> mapOverlays;

	/**
	 * Plain map: latitude and longitude go straight into GeoPoint, so they are microdegrees, e.g.
	 * 22300000 for 22.3 degrees. Only the location overlay is added and the zoom is the fixed
	 * ZoomLevel.
	 */
	public GoogleMapView(Context ctx, int latitude, int longitude) {
		LogUtil.Debug(tag, "new GoogleMapView x y");
		// For screen size
    	dm = new DisplayMetrics();
    	Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	display.getMetrics(dm);
		// This MapView constructor takes the map API key from AppConfig.
		GoogleMapViewLayout = new MapView(ctx, AppConfig.GOOGLE_MAP_KEY);
		GoogleMapViewLayout.setBuiltInZoomControls(true);
		GoogleMapViewLayout.setClickable(true);

		mylocoverlay = new AppMapLocationOverlay(ctx, GoogleMapViewLayout);

		MapController mc = GoogleMapViewLayout.getController();
		mc.setZoom(ZoomLevel);
		mc.setCenter(new GeoPoint(latitude, longitude));
	
		// Added first, so markers added later are drawn over it.
		GoogleMapViewLayout.getOverlays().add(mylocoverlay);
		GoogleMapViewLayout.postInvalidate();

	}
	
	/**
	 * Start and end pair: point1 and point2 are "lat,lon" strings in degrees, with d1 and d2 as
	 * their marker icons. Each landmark ID that is not empty adds a pin read from the
	 * point-of-interest database, drawn with its own icon.
	 */
	public GoogleMapView(Context ctx, String point1, String point2, String fromStation, String toStation, Drawable d1, Drawable d2, String fromLandmarkID, String toLandmarkID, Drawable fromlandmarkIcon, Drawable tolandmarkIcon){
		LogUtil.Debug(tag, "new GoogleMapView c p1 p2 f id ....");
		LogUtil.Debug(tag, "GoogleMapView point1 = " + point1 + " point2 = " + point2);
		// For screen size
    	dm = new DisplayMetrics();
    	Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	display.getMetrics(dm);

		
		
		// Latitude is the text before the first comma and longitude the text after it, e.g.
		// "22.3,114.17" gives 22.3 and 114.17. A string with no comma makes indexOf return -1, and
		// substring(0, -1) throws.
		double Latitude_point1 = Double.parseDouble(point1.substring(0, point1.indexOf(",")));
		double Longitude_point1 = Double.parseDouble(point1.substring(point1.indexOf(",")+1));
		
		double Latitude_point2 = Double.parseDouble(point2.substring(0, point2.indexOf(",")));
		double Longitude_point2 = Double.parseDouble(point2.substring(point2.indexOf(",")+1));
		
		GoogleMapViewLayout = new MapView(ctx, AppConfig.GOOGLE_MAP_KEY);
		GoogleMapViewLayout.setBuiltInZoomControls(true);
		GoogleMapViewLayout.setClickable(true);
		mylocoverlay = new AppMapLocationOverlay(ctx, GoogleMapViewLayout);
		MapController mc = GoogleMapViewLayout.getController();

		GoogleMapViewLayout.getOverlays().add(mylocoverlay);
		GoogleMapViewLayout.postInvalidate();
		
		int minLatitude = Integer.MAX_VALUE;
		int maxLatitude = Integer.MIN_VALUE;
		int minLongitude = Integer.MAX_VALUE;
		int maxLongitude = Integer.MIN_VALUE;
		
		// Find the boundaries of the item set
		
		GeoPoint[] items = new GeoPoint[2];
		// Degrees are scaled by 1e6 and cast to int, which truncates toward zero; 114.17 becomes
		// about 114170000.
		GeoPoint fromPoint = new GeoPoint((int)(Latitude_point1*1e6),(int)(Longitude_point1*1e6));
		GeoPoint toPoint = new GeoPoint((int)(Latitude_point2*1e6),(int)(Longitude_point2*1e6));

		items[0] = fromPoint;
		items[1] = toPoint;

		// The loop leaves the box of the two points. The zoom span is its height and width times
		// 1.2; e.g. latitudes 22300000 and 22400000 give a latitude span of 120000. Equal points
		// give a span of zero.
		for(GeoPoint item : items)
		{
			int lat = item.getLatitudeE6();
			int lon = item.getLongitudeE6();

			maxLatitude = Math.max(lat, maxLatitude);
			minLatitude = Math.min(lat, minLatitude);
			maxLongitude = Math.max(lon, maxLongitude);
			minLongitude = Math.min(lon, minLongitude);
		}

		// Calculate the lat/long zoom level

		// Some extra space for marker to render in
		double fitFactor = 1.2;

		// Zoom to the extent of the locations
		mc.zoomToSpan((int)(Math.abs(maxLatitude - minLatitude) * fitFactor), (int)(Math.abs(maxLongitude - minLongitude) * fitFactor));
		
		// "%s" in the label text is replaced literally with the station name, not through
		// String.format. Both markers use the Drawable form of setPoiPostition with showPopup
		// true, so each gets a title popup above its icon.
		String label = ctx.getResources().getString(R.string.Label_Start).replace("%s", fromStation);
		setPoiPostition(true, ctx, d1, items[0], label, "");
		label = ctx.getResources().getString(R.string.Label_End).replace("%s", toStation);
		setPoiPostition(true, ctx, d2, items[1], label, "");
		
		// total showed on map
    	// start point,end point
    	int centerLat = (items[0].getLatitudeE6() + items[1].getLatitudeE6()) / 2;
    	// The centre is the integer mean of the two points, which equals the box centre here;
    	// animateTo moves the map there after zoomToSpan.
    	int centerLong = (items[0].getLongitudeE6() + items[1].getLongitudeE6()) / 2;
    	// Set the center of the mapview to the calculated ground zero point
    	GeoPoint center = new GeoPoint(centerLat, centerLong);
    	GoogleMapViewLayout.getController().animateTo(center);
		
     // Set up the overlay items
    	LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One popup view is shared by both landmark overlays.
		View popUp = inflater.inflate(R.layout.exit_map_info_overlay, GoogleMapViewLayout, false);
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        // No landmark pin when the ID is null or empty.
        if(!TextUtils.isEmpty(fromLandmarkID)){
	        // MAP_X is used as latitude and MAP_Y as longitude, both scaled to microdegrees; the
	        // subject is English when Tools.getIsEng() is true.
	        PointOfInterestDAO from = PointOfInterestManager.getInstance().getPOIByID(dbMgr, fromLandmarkID);
	     // convert lat lon to geopoint
	        GeoPoint landmark = new GeoPoint(
	        		(int)(Double.parseDouble(from.getMTR_THREAD_MAP_X())*1e6),
	        		(int)(Double.parseDouble(from.getMTR_THREAD_MAP_Y())*1e6));
	        
	        MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(false, ctx, "",
	          		 "", popUp, GoogleMapViewLayout, fromlandmarkIcon, landmark, 
	      			"", Tools.getIsEng()?from.getMTR_THREAD_SUBJECT_EN():from.getMTR_THREAD_SUBJECT(), 0);
	        GoogleMapViewLayout.getOverlays().add(itemizedoverlay);
        }
        
        // Same as the start landmark, using the end ID and end icon.
        if(!TextUtils.isEmpty(toLandmarkID)){
        	PointOfInterestDAO to = PointOfInterestManager.getInstance().getPOIByID(dbMgr, toLandmarkID);
      
        	GeoPoint landmark = new GeoPoint(
        			(int)(Double.parseDouble(to.getMTR_THREAD_MAP_X())*1e6),
        			(int)(Double.parseDouble(to.getMTR_THREAD_MAP_Y())*1e6));

        	MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(false, ctx, "",
        			"", popUp, GoogleMapViewLayout, tolandmarkIcon, landmark, 
        			"", Tools.getIsEng()?to.getMTR_THREAD_SUBJECT_EN():to.getMTR_THREAD_SUBJECT(), 0);
        	GoogleMapViewLayout.getOverlays().add(itemizedoverlay);
        }

	}
	
	/**
	 * Station exit map: each JPExit gives map coordinates and an exit code. Real-time
	 * broken-facility news and the station's disability records decide which exits count as
	 * available. Only available exits get a marker, and its label names the exit's working
	 * facilities.
	 */
	public GoogleMapView(Context ctx, String stationID, ArrayList<JPExit> exits, Drawable exitIcon){
		LogUtil.Debug(tag, "new GoogleMapView for exit ....");

		// For screen size
		dm = new DisplayMetrics();
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(dm);

		// getMapX is used as latitude and getMapY as longitude, in degrees; addItem scales them.
		double[] Latitude_point1 = new double[exits.size()];
		double[] Longitude_point1 = new double[exits.size()];

		for (int i = 0; i < Latitude_point1.length; i++) {
			Latitude_point1[i] = Double.parseDouble(exits.get(i).getMapX());
			Longitude_point1[i] = Double.parseDouble(exits.get(i).getMapY());
	
		}


		GoogleMapViewLayout = new MapView(ctx, AppConfig.GOOGLE_MAP_KEY);
		GoogleMapViewLayout.setBuiltInZoomControls(true);
		GoogleMapViewLayout.setClickable(true);
		mylocoverlay = new AppMapLocationOverlay(ctx, GoogleMapViewLayout);
		MapController mc = GoogleMapViewLayout.getController();

		GoogleMapViewLayout.getOverlays().add(mylocoverlay);
		GoogleMapViewLayout.postInvalidate();

		int minLatitude = Integer.MAX_VALUE;
		int maxLatitude = Integer.MIN_VALUE;
		int minLongitude = Integer.MAX_VALUE;
		int maxLongitude = Integer.MIN_VALUE;


		// Find the boundaries of the item set


		itemsFrom = new GeoPoint [exits.size()];

		// Selects itemsFrom in addItem; this constructor never fills itemsTo.
		boolean FROM_ITEM = true;

		// Set all the GeoPoints of the exits
		addItem(Latitude_point1, Longitude_point1, FROM_ITEM);
		LogUtil.Debug(tag, "itemsFrom ...." + itemsFrom);
		// Widens the box over every exit so the zoom and centre cover all of them.
		for (GeoPoint item : itemsFrom) {
			int lat = item.getLatitudeE6();
			int lon = item.getLongitudeE6();

			maxLatitude = Math.max(lat, maxLatitude);
			minLatitude = Math.min(lat, minLatitude);
			maxLongitude = Math.max(lon, maxLongitude);
			minLongitude = Math.min(lon, minLongitude);
		}

		// Calculate the lat/long zoom level
		// Some extra space for marker to render in
		double fitFactor = 1.2;

		// Zoom to the extent of the locations
		mc.zoomToSpan((int) (Math.abs(maxLatitude - minLatitude) * fitFactor),
				(int) (Math.abs(maxLongitude - minLongitude) * fitFactor));
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popUpFrom = inflater.inflate(R.layout.exit_map_info_overlay,
				GoogleMapViewLayout, false);

		// center of the bounding box of all exits
		int centerLat = (maxLatitude  + minLatitude ) / 2;
		// The centre is the middle of the box of all exits, applied by animateTo at the end.
		int centerLong = (maxLongitude + minLongitude) / 2;
		
		LorveLiaRealTimeHelper.getInstance();
		// The news comes from a static field of the helper. When it is null both broken lists stay
		// empty, so the news flags no exit.
		LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData; 
		ArrayList<String> brokenExitsList = new ArrayList<String>();
		ArrayList<String> brokenAJList = new ArrayList<String>();
		
		if(bf_News != null){
			// The two lists are parallel: entry p of the exit list pairs with entry p of the
			// facility-type list.
			brokenExitsList = bf_News.getExitOfBrokenFacilityByStationID(stationID);
			brokenAJList = bf_News.getFacilityTypeOfBrokenFacilityByStationID(stationID);
			LogUtil.Info(tag, " brokenExitsList=  " + brokenExitsList );
		}
		
		// group the broken facilities by exit
		ArrayList<String> gBrokenExitsList = new ArrayList<String>();
    	// Merges the parallel lists into one entry per exit, with its types joined by commas, in
    	// first-seen order. Exits [A, B, A] with types [AJ1, AJ2, AJ3] give exits [A, B] and types
    	// ["AJ1,AJ3", "AJ2"].
    	ArrayList<String> gBrokenAJList = new ArrayList<String>();
		
        for (int p = 0; p < brokenExitsList.size(); p++) {
        	Boolean isExistInGroup = false;
        	
        	// An exit already grouped is skipped, since its types were joined when it first
        	// appeared.
        	if(!gBrokenExitsList.isEmpty()){
        		for(int q = 0; q < gBrokenExitsList.size(); q++){
        			if(brokenExitsList.get(p).equals(gBrokenExitsList.get(q))){
            			isExistInGroup = true;
            			break;
            		}
        		}
            }
        	
        	if(!isExistInGroup){
        		String curAJ = brokenAJList.get(p);
        		// Only later entries are scanned, so each type is added once.
        		for(int r = (p + 1); r < brokenExitsList.size(); r++){
            		if(brokenExitsList.get(p).equals(brokenExitsList.get(r))){
            			curAJ += ("," + brokenAJList.get(r));
            		}
            	}
        		gBrokenExitsList.add(brokenExitsList.get(p));
        		gBrokenAJList.add(curAJ);
        	}
        }
        
        // dis_Type maps facility codes to English and Chinese names; dis holds this station's
        // disability records.
        Disability_Type[] dis_Type = Tools.getMTRDB(ctx).stationDisability_Type();
        Disability[] dis = Tools.getMTRDB(ctx).stationDisability(stationID);
        List<Disability> ajList = new ArrayList<Disability>();
        // Keeps records whose key contains "AJ" and whose value is exactly "Y".
        for(int k = 0; k < dis.length; k++){
        	
        	if(dis[k].getDisability_Key().contains("AJ") && dis[k].getDisability_Value().equals("Y")){ 
        		ajList.add(dis[k]);
        	}
        	
        }
        ArrayList<String> exitOfStationList = new ArrayList<String>();
        ArrayList<String> ajOfExitList = new ArrayList<String>();
        // Only records whose texts look like an exit list give exit codes. The Chinese text must
        // end with 出口. The English text must start with "Exit" and, once split, must begin with
        // "Exit" or "Exits" followed only by tokens of one capital letter and an optional digit.
        // "Exits A & B1" passes; "Exit AB" fails.
        for(int m = 0; m < ajList.size(); m++){
        	String exitEn = ajList.get(m).getDisability_AJTextEn();
        	String exitZh = ajList.get(m).getDisability_AJTextZh();
        	if(TextUtils.isEmpty(exitZh) || TextUtils.isEmpty(exitEn)){ continue; }
        	if(!(exitZh.matches(".*(出口)$"))){ continue; }
        	if(!(exitEn.matches("^(Exit).*"))){ continue; }
        	// Adjacent separators give empty tokens, which the check below skips; "Exits A, B"
        	// splits into "Exits", "A", "", "B".
        	String[] exitEnSplitArr = exitEn.split("[ ,&]"); 
        	if(!(exitEnSplitArr[0].equals("Exit")) && !(exitEnSplitArr[0].equals("Exits"))){ continue; }
        	boolean correctFormat = true;
        	for(int j = 1; j < exitEnSplitArr.length; j++){
        		if(!TextUtils.isEmpty(exitEnSplitArr[j])){
        			if(!exitEnSplitArr[j].matches("[A-Z]{1}[0-9]?")){
        				correctFormat = false;
        			}
        		}
        	}
        	if(!correctFormat){ continue; }
        	// get exits, ajcode
        	String[] tempArray = StaticTool.filterNonASCIcode(exitZh).split("[ \\s]+");
        	// Each whitespace-separated token of the filtered Chinese text is taken as an exit
        	// code.
        	for(int n = 0; n < tempArray.length; n++){
        		exitOfStationList.add(tempArray[n]);
        	}
        }
        
        // remove duplicated exits
        HashSet<String> hs = new HashSet<String>();
        // The HashSet drops duplicates but has no defined order, so the order of exitOfStationList
        // is unspecified from here on.
        hs.addAll(exitOfStationList);
        exitOfStationList.clear();
        exitOfStationList.addAll(hs);
        
        // For each exit, joins the keys of every "Y" AJ record whose Chinese text contains the
        // exit code as a substring, e.g. "AJ1,AJ2". Unlike the collecting loop, this pass applies
        // no format checks, only a non-null Chinese text.
        for(int g = 0; g < exitOfStationList.size(); g++){
        	String curAJs = "";
        	for(int h = 0; h < dis.length; h++){
        		if(dis[h].getDisability_Key().contains("AJ") && dis[h].getDisability_Value().equals("Y") && dis[h].getDisability_AJTextZh() != null){ 
        			if(dis[h].getDisability_AJTextZh().contains(exitOfStationList.get(g))){
        				curAJs += (TextUtils.isEmpty(curAJs)?"":",") + dis[h].getDisability_Key();
        			}
        		}
        	}
        	ajOfExitList.add(curAJs);
        }
        
		LogUtil.Debug(tag, "itemsFrom2 ...." + itemsFrom.length);
		
		// Localised pieces used to build each exit label.
		String STR_AND = ctx.getResources().getString(R.string.bf_and);
        String STR_CONNECTING = ctx.getResources().getString(R.string.bf_connecting);
        String STR_EXIT_ZH = ctx.getResources().getString(R.string.bf_exit_zh);
        String STR_UNAVAILABLE = ctx.getResources().getString(R.string.Label_Unavailable);
        String STR_AVAILABLE = ctx.getResources().getString(R.string.Label_Available);
  
		// An exit counts as having a problem only if it is both broken and listed. Its broken type
		// count must also equal its AJ key count, and at least one broken type must be one of those
		// keys. With keys "AJ1,AJ2", broken "AJ1,AJ2" flags it, but broken "AJ1" alone does
		// not.
		for (int i = 0; i < itemsFrom.length; i++) {

				boolean haveProblem = false;
				for(int j = 0; j < gBrokenExitsList.size(); j++){
					if(gBrokenExitsList.get(j).equals(exits.get(i).exit)){
						for(int k = 0; k < exitOfStationList.size(); k++){
							if(gBrokenExitsList.get(j).equals(exitOfStationList.get(k))){
								String[] gBrokenAJsplitList = gBrokenAJList.get(j).split(",");
								String[] ajOfExitsplitList = ajOfExitList.get(k).split(",");
								if(gBrokenAJsplitList.length == ajOfExitsplitList.length){
									for(int r = 0; r < gBrokenAJsplitList.length; r++){
										if(Arrays.asList(ajOfExitsplitList).contains(gBrokenAJsplitList[r])){
											haveProblem = true;
											break;
										}
									}
								}
								break;
							}
						}
						break;
					}
				}
				
				// The label names the exit's facilities that are not reported broken. Starting
				// from the exit's keys, each key found in its broken group is blanked, and the
				// rest are named in dis_Type order.
				String label = "";
				for(int j = 0; j < exitOfStationList.size(); j++){
					if(exitOfStationList.get(j).equals(exits.get(i).exit)){
						// Keys "AJ1,AJ2,AJ3" with broken "AJ2" leave AJ1 and AJ3 in allAJList.
						String[] allAJ = ajOfExitList.get(j).split(",");
						for(int k = 0; k < gBrokenExitsList.size(); k++){
							if(exitOfStationList.get(j).equals(gBrokenExitsList.get(k))){
								String[] brokenAJ = gBrokenAJList.get(k).split(",");
								for(int r = 0; r < allAJ.length; r++){
									for(int s = 0; s < brokenAJ.length; s++){
										if(allAJ[r].equals(brokenAJ[s])){
											allAJ[r] = "";
										}
									}
								}
							}
						}
						ArrayList<String> allAJList = new ArrayList<String>();
						for(int c = 0; c < allAJ.length; c++){
							if(!allAJ[c].isEmpty()){
								allAJList.add(allAJ[c]);
							}
						}
						for(int t = 0; t < dis_Type.length; t++){
			        		for(int u = 0; u < allAJList.size(); u++){
			        			if(allAJList.get(u).equals(dis_Type[t].getItem_Code())){
			        				label += Tools.getIsEng()?(dis_Type[t].getItem_en() + " "):(dis_Type[t].getItem_cn());
				        			// Separators follow the key's index u in allAJList: indexes
				        			// below size-2 get ", ", index size-2 gets STR_AND, and the
				        			// last gets none. With three keys that is ", " after the first
				        			// and STR_AND after the second. English names carry a trailing
				        			// space before any separator; Chinese names do not.
				        			if(u < (allAJList.size() - 2)){
				        				label += ", ";
				        			}
				        			else if(u == (allAJList.size() - 2)){
				        				label += STR_AND;
				        			}
			        			}
			        		}
			        	}
						
						
						break;
					}
				}
				
				// For a named exit, an empty facility label means no working facility is left,
				// which also marks a problem; otherwise STR_CONNECTING joins the list to the name.
				// English shows the exit name, Chinese the exit code plus STR_EXIT_ZH. An unnamed
				// exit keeps its label and flag.
				if(!TextUtils.isEmpty(exits.get(i).getExitName())){
					if(!label.isEmpty()){
						label += STR_CONNECTING;
					}
					else{
						haveProblem = true;
					}
					label += (Tools.getIsEng()?exits.get(i).getExitName():(exits.get(i).exit + STR_EXIT_ZH));
				}
				
				// Only exits without a problem get a marker; they all share popUpFrom, and none
				// opens its popup at creation.
				if(haveProblem){
					label = STR_UNAVAILABLE + label;
				}
				else{
					label = STR_AVAILABLE + label;
					setPoiPostition(false, ctx, popUpFrom, exitIcon, itemsFrom[i], label, "");
				}
			
		}

		GeoPoint center = new GeoPoint(centerLat, centerLong);
		GoogleMapViewLayout.getController().animateTo(center);
		LogUtil.Debug(tag, "itemsFrom4 ...." + itemsFrom);
	}
	
	/**
	 * Start and end exits: every exit of point1 is marked with d1 and every exit of point2 with
	 * d2, and the box of all of them sets the zoom. Landmark pins here use the general map-pin
	 * drawable.
	 */
	public GoogleMapView(Context ctx, ArrayList<JPExit> point1, ArrayList<JPExit> point2, String fromStation, String toStation, Drawable d1, Drawable d2, String fromLandmarkID, String toLandmarkID){
		LogUtil.Debug(tag, "new GoogleMapView c p1 p2 f id ....");
		LogUtil.Debug(tag, "GoogleMapView point1 = " + point1 + " point2 = " + point2);
		
		// For screen size
    	dm = new DisplayMetrics();
    	Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	display.getMetrics(dm);

		// getMapX is used as latitude and getMapY as longitude, in degrees, for both sides.
		double[] Latitude_point1 = new double[point1.size()];
		double[] Longitude_point1 = new double[point1.size()];

		double[] Latitude_point2 = new double[point2.size()];
		double[] Longitude_point2 = new double[point2.size()];

		for (int i = 0; i < Latitude_point1.length; i++) {
			Latitude_point1[i] = Double.parseDouble(point1.get(i).getMapX());
			Longitude_point1[i] = Double.parseDouble(point1.get(i).getMapY());
		}

		for (int i = 0; i < Latitude_point2.length; i++) {
			Latitude_point2[i] = Double.parseDouble(point2.get(i).getMapX());
			Longitude_point2[i] = Double.parseDouble(point2.get(i).getMapY());
		}

		GoogleMapViewLayout = new MapView(ctx, AppConfig.GOOGLE_MAP_KEY);
		GoogleMapViewLayout.setBuiltInZoomControls(true);
		GoogleMapViewLayout.setClickable(true);
		mylocoverlay = new AppMapLocationOverlay(ctx, GoogleMapViewLayout);
		MapController mc = GoogleMapViewLayout.getController();

		GoogleMapViewLayout.getOverlays().add(mylocoverlay);
		GoogleMapViewLayout.postInvalidate();

		int minLatitude = Integer.MAX_VALUE;
		int maxLatitude = Integer.MIN_VALUE;
		int minLongitude = Integer.MAX_VALUE;
		int maxLongitude = Integer.MIN_VALUE;


		// Find the boundaries of the item set


		itemsFrom = new GeoPoint [point1.size()];
		// Both arrays must exist before addItem fills them, sized to the two lists.
		itemsTo = new GeoPoint [point2.size()];

		boolean FROM_ITEM = true;
		boolean TO_ITEM = false;

		// Set all the GeoPoints for A and B
		addItem(Latitude_point1, Longitude_point1, FROM_ITEM);
		addItem(Latitude_point2, Longitude_point2, TO_ITEM);


			// One box covers the start and end exits together, so the zoom fits both stations.
			for (GeoPoint item : itemsFrom) {
				int lat = item.getLatitudeE6();
				int lon = item.getLongitudeE6();

				maxLatitude = Math.max(lat, maxLatitude);
				minLatitude = Math.min(lat, minLatitude);
				maxLongitude = Math.max(lon, maxLongitude);
				minLongitude = Math.min(lon, minLongitude);
			}

			for (GeoPoint item : itemsTo) {
				int lat = item.getLatitudeE6();
				int lon = item.getLongitudeE6();

				maxLatitude = Math.max(lat, maxLatitude);
				minLatitude = Math.min(lat, minLatitude);
				maxLongitude = Math.max(lon, maxLongitude);
				minLongitude = Math.min(lon, minLongitude);
			}


		// Calculate the lat/long zoom level
		// Some extra space for marker to render in
		double fitFactor = 1.2;

		// Zoom to the extent of the locations
		mc.zoomToSpan((int) (Math.abs(maxLatitude - minLatitude) * fitFactor),
				(int) (Math.abs(maxLongitude - minLongitude) * fitFactor));
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One popup view per side, shared by every marker on that side.
		View popUpFrom = inflater.inflate(R.layout.exit_map_info_overlay,
				GoogleMapViewLayout, false);
		View popUpTo = inflater.inflate(R.layout.exit_map_info_overlay,
				GoogleMapViewLayout, false);

		// The label is the start text with the station name, plus the exit name after a space when
		// there is one.
		for (int i = 0; i < itemsFrom.length; i++) {
			String label = ctx.getResources().getString(R.string.Label_Start).replace("%s", fromStation);
			if (!TextUtils.isEmpty(point1.get(i).getExitName())) {
				label = label + " " + point1.get(i).getExitName();
			}
			// Only the first start exit opens its popup at creation.
			if(i == 0){
				setPoiPostition(true, ctx, popUpFrom, d1, itemsFrom[i], label, "");
			}else{
			setPoiPostition(false, ctx, popUpFrom, d1, itemsFrom[i], label, "");
			}
			LogUtil.Info(tag, " LatitudeFrom = " + itemsFrom[i].getLatitudeE6() 
					+ " Longitude = " + itemsFrom[i].getLongitudeE6() + " ExitName = " 
					+ point1.get(i).getExitName());
		}

			for (int i = 0; i < itemsTo.length; i++) {
				String label = ctx.getResources().getString(R.string.Label_End).replace("%s", toStation);
				if (!TextUtils.isEmpty(point2.get(i).getExitName())) {
					label = label + " " + point2.get(i).getExitName();
				}

				// No end exit opens its popup at creation.
				setPoiPostition(false, ctx, popUpTo, d2, itemsTo[i], label, "");
				LogUtil.Info(tag, " LatitudeTo = " + itemsTo[i].getLatitudeE6() 
						+ " Longitude = " + itemsTo[i].getLongitudeE6() + " ExitName = " 
						+ point2.get(i).getExitName());
			}


		// total showed on map
		// start point,end point
		int centerLat = (itemsFrom[0].getLatitudeE6() + itemsTo[0].getLatitudeE6()) / 2;
		// The centre is the mean of the first start exit and the first end exit, not the box
		// centre; both lists must be non-empty or index 0 throws.
		int centerLong = (itemsFrom[0].getLongitudeE6() + itemsTo[0].getLongitudeE6()) / 2;
		// Set the center of the mapview to the calculated ground zero point
		GeoPoint center = new GeoPoint(centerLat, centerLong);
		GoogleMapViewLayout.getController().animateTo(center);
		
		// A separate popup view shared by the two landmark pins.
		View popUp = inflater.inflate(R.layout.exit_map_info_overlay, GoogleMapViewLayout, false);
        
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        if(!TextUtils.isEmpty(fromLandmarkID)){
        	PointOfInterestDAO from = PointOfInterestManager.getInstance().getPOIByID(dbMgr, fromLandmarkID);
        	// MAP_X is used as latitude and MAP_Y as longitude, scaled to microdegrees.
        	GeoPoint landmark = new GeoPoint(
        		(int)(Double.parseDouble(from.getMTR_THREAD_MAP_X())*1e6),
        		(int)(Double.parseDouble(from.getMTR_THREAD_MAP_Y())*1e6));

            MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(false, ctx, "",
              		 "", popUp, GoogleMapViewLayout, ctx.getResources().getDrawable(R.drawable.mtr_mappin_general), landmark, 
          			"", Tools.getIsEng()?from.getMTR_THREAD_SUBJECT_EN():from.getMTR_THREAD_SUBJECT(), 0);
            GoogleMapViewLayout.getOverlays().add(itemizedoverlay);
        }
        
        if(!TextUtils.isEmpty(toLandmarkID)){
        	PointOfInterestDAO to = PointOfInterestManager.getInstance().getPOIByID(dbMgr, toLandmarkID);
        	GeoPoint landmark = new GeoPoint(
        			(int)(Double.parseDouble(to.getMTR_THREAD_MAP_X())*1e6),
        			(int)(Double.parseDouble(to.getMTR_THREAD_MAP_Y())*1e6));
        	
        	MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(false, ctx, "",
	        		"", popUp, GoogleMapViewLayout, ctx.getResources().getDrawable(R.drawable.mtr_mappin_general), landmark, 
	    			"", Tools.getIsEng()?to.getMTR_THREAD_SUBJECT_EN():to.getMTR_THREAD_SUBJECT(), 0);
        	GoogleMapViewLayout.getOverlays().add(itemizedoverlay);
        }

	}

	
	/**
	 * Scales each degree pair by 1e6 into a GeoPoint and stores it at that side's running counter.
	 * Longitude must be at least as long as Latitude, and the target array needs room for the
	 * counter plus Latitude.length entries, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	private void addItem(double[] Latitude, double[] Longitude, boolean isFrom) {


		 for (int i = 0; i < Latitude.length; i++)
		  {
			  if(isFrom)
			  {
		   // Truncating cast, e.g. 22.3 gives about 22300000.
		   itemsFrom[itemsFromCount] = new GeoPoint( (int)(Latitude[i] *1e6), (int)(Longitude[i] *1e6));

		   itemsFromCount++;
			  }
			  else
			  {
			   itemsTo[itemsToCount] = new GeoPoint( (int)(Latitude[i] *1e6), (int)(Longitude[i] *1e6));

			   itemsToCount++;  
			  }
		  }

	}
	
	/**
	 * Returns the location overlay that every constructor creates.
	 */
	public AppMapLocationOverlay getLocationOverlay() {
		return mylocoverlay;
	}

	/**
	 * Returns the wrapped MapView with all of its overlays already added.
	 */
	public MapView GetGoogleMapView() {
		return GoogleMapViewLayout;
	}


	/**
	 * Adds one marker in its own GoogleMap_itemizedOverlay using the given drawable; summary goes
	 * only into the OverlayItem. With showPopup it also adds a child view showing the title,
	 * anchored at the point and lifted by the drawable's minimum height so it sits above the icon.
	 */
	public void setPoiPostition(boolean showPopup, Context ctx, Drawable theDrawable, 
									GeoPoint location, String title, String summary) {
		
		mapOverlays = GoogleMapViewLayout.getOverlays();
		itemizedoverlay = new GoogleMap_itemizedOverlay(theDrawable);
		OverlayItem overlayitem = new OverlayItem(location, title, summary);
		itemizedoverlay.addOverlay(overlayitem);
		mapOverlays.add(itemizedoverlay);
		if (showPopup) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popUp = inflater.inflate(R.layout.exit_map_info_overlay,GoogleMapViewLayout, false);
			
			// The negative y offset raises the anchor by the icon height, and CENTER|BOTTOM puts
			// the popup's bottom centre on that raised point.
			MapView.LayoutParams mapParams = new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, location,
					0, -theDrawable.getMinimumHeight(),
					Gravity.CENTER | Gravity.BOTTOM);
			
			((TextView)popUp.findViewById(R.id.tv_name)).setText(title);
				GoogleMapViewLayout.addView(popUp, mapParams);
				GoogleMapViewLayout.postInvalidate();
			}
	}
	
	/**
	 * Adds one marker as an MTRMapItemOverlay with the caller's popup view, which several markers
	 * may share; with showPopup the overlay opens it at once.
	 */
	public void setPoiPostition(boolean showPopup, Context ctx, View popUp, Drawable theDrawable, 
			GeoPoint location, String title, String summary) {
		MTRMapItemOverlay itemizedoverlay = new MTRMapItemOverlay(false, ctx, "",
      		 "", popUp, GoogleMapViewLayout, theDrawable, location, 
  			summary, title, 0);
		
	    GoogleMapViewLayout.getOverlays().add(itemizedoverlay);
	    
	    if(showPopup){
	    	itemizedoverlay.showPopup();
	    }
	}

	/**
	 * Forwards the listener to the location overlay that every constructor creates.
	 */
	public void setGoogleMapLocationChangeListener(AppMapLocationOverlay.GoogleMapLocationChangeListener listener) {
		mylocoverlay.setListener(listener);
	}
}
