/*
 * Shared screen logic for route result activities: onCreate runs the subclass hooks setupParam and
 * initUI, asks the view model to set up its data source, fills the header, and binds the data
 * source's loading, error and loaded LiveData to the overlays and to render. It also turns the
 * view model's origin and destination type, value and label fields into two bookmark location
 * objects, which are then used to check, add, replace and delete records in
 * BookmarkHistoryDatabase. Subclasses supply the view model and the actual rendering.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route;

import Util.FlurryHelper;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.AdManager.FooterAD;
import com.fenbetec.mtrmobile.CommonNewTTP.component.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.CommonNewTTP.component.LoadingOverlay;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_Bookmark_Location;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_Bookmark_Location.Type;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_Route_Header;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_Route_Meta;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  Base class of the JP/LR route result activities.
 */
abstract class P2PJP_Route_BaseActivity extends baseActivity {	
	
	//FooterAD
	FooterAD footerAD;
	
	//Add bookmark icon
	protected ImageView iv_AddBookmark;
	
	P2PJP_Route_Meta p2pjp_route_meta_cell;
	
	/**
	 * Set in onCreate from the database lookup; bookmarkRoute and deleteRoute do not update it.
	 */
	protected boolean alreadyBookMarked = false;
	
	private BookmarkHistoryDatabase storage;
	
	/**
	 * Built by getLocationForBookmarkAndHistory and null until then, so the bookmark and history
	 * methods must not run before onCreate reaches that call.
	 */
	private P2PJP_Bookmark_Location fromLocation;
	private P2PJP_Bookmark_Location toLocation;
	
	/**
	 * Prepended to light rail station IDs, so a value "100" is stored as "LR100".
	 */
	private static String LR_STATION_PREFIX = "LR";
	private static String SYMBOL_COMMA = ",";
	/**
	 * Timestamp for saved records: two-digit day, English month abbreviation, 24-hour time;
	 * Locale.ENGLISH keeps the month text independent of device language.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);			
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created before anything reads it; isRouteBookmarked below and the bookmark methods use
		// this instance.
		storage = new BookmarkHistoryDatabase(this);
		
		// setupParam and initUI run first, so what they prepare is in place for initDataSource and
		// the lookups below; iv_AddBookmark is dereferenced further down and must be set by then.
		setupParam();
		initUI();
		
		getViewModel().initDataSource();
		
		P2PJP_Route_Header p2pjp_route_header = (P2PJP_Route_Header) findViewById(R.id.p2pjp_route_header);
				
		p2pjp_route_header.setOrigin(getViewModel().oLabelFull);		
		p2pjp_route_header.setDestination(getViewModel().dLabelFull);
		
		p2pjp_route_meta_cell = (P2PJP_Route_Meta) findViewById(R.id.p2pjp_route_meta);

		// A null loading value counts as not loading.
		getViewModel().dataSource.isLoading.observe(this,
		 loading -> ((LoadingOverlay)findViewById(R.id.p2pjp_loading)).toggle(loading != null && loading));

		// On each isError change the overlay receives whatever exception the data source currently
		// holds.
		getViewModel().dataSource.isError.observe(this,
		 error -> ((ErrorReloadOverlay)findViewById(R.id.p2pjp_connection_error)).setException(getViewModel().dataSource.getException()));

		getViewModel().dataSource.isLoaded.observe(this,
		 loaded -> render(loaded != null && loaded));

		// Tapping the error overlay calls load(false) again on the same data source.
		findViewById(R.id.p2pjp_connection_error).setOnClickListener(
				(view) -> getViewModel().dataSource.load(false)
		);

		// Must run before isRouteBookmarked, which reads the location objects built here.
		getLocationForBookmarkAndHistory();

		// Matches on all six keys; fields a location's type did not set stay at the defaults of
		// P2PJP_Bookmark_Location.
		alreadyBookMarked = storage.isRouteBookmarked(fromLocation.getStationId(), toLocation.getStationId(),
				fromLocation.getLandmarkId(), toLocation.getLandmarkId(),
				fromLocation.getMapCoordinate(), toLocation.getMapCoordinate());

		if(alreadyBookMarked){
			iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
		}
		
		footerAD = new FooterAD();
		footerAD.onCreateView(this, getWindow().getDecorView());
	}
	
    @Override
    protected void onDestroy() {    	
    	super.onDestroy();    	
    	// footerAD is assigned only at the end of onCreate, so it can still be null here.
    	if(footerAD!=null){
    		footerAD.onDestroy();
    	}
    }
    
    private void getLocationForBookmarkAndHistory(){

		fromLocation = new P2PJP_Bookmark_Location();
		toLocation = new P2PJP_Bookmark_Location();
		
		final P2PJP_Route_BaseViewModel viewModel = getViewModel();
				
		String oType = viewModel.oType;
		String dType = viewModel.dType;
		String oValue = viewModel.oValue;
		String dValue = viewModel.dValue;
		String oLabelEN = viewModel.oLabelEN;
		String oLabelTC = viewModel.oLabelTC;
		String dLabelEN = viewModel.dLabelEN;
		String dLabelTC = viewModel.dLabelTC;

		//from
		switch (oType) {
			case P2PJP_Route_BaseViewModel.OD_TYPE_HR:
				fromLocation.setType(Type.JOURNEY);
				fromLocation.setStationNameEN(oLabelEN);
				fromLocation.setStationNameZH(oLabelTC);
				fromLocation.setStationId(oValue);				
				break;
			case P2PJP_Route_BaseViewModel.OD_TYPE_LR:
				fromLocation.setType(Type.LRSTATION);
				fromLocation.setStationNameEN(oLabelEN);
				fromLocation.setStationNameZH(oLabelTC);				
				fromLocation.setStationId(LR_STATION_PREFIX + oValue);
				break;
			case P2PJP_Route_BaseViewModel.OD_TYPE_LANDMARK:
				fromLocation.setType(Type.SIGNAGE);				
				fromLocation.setLandmarkId(oValue);
				fromLocation.setLandmarkNameEN(oLabelEN);
				fromLocation.setLandmarkNameZH(oLabelTC);
				fromLocation.setSetFrom(true);
				break;
			case P2PJP_Route_BaseViewModel.OD_TYPE_COORDINATE:
				fromLocation.setType(Type.GEOLOCATION);				
				fromLocation.setMapLocationName(oLabelEN);
				fromLocation.setMapCoordinate(oValue);
				break;
		}
		
		//to
		switch (dType) {
			case P2PJP_Route_BaseViewModel.OD_TYPE_HR:
				toLocation.setType(Type.JOURNEY);
				toLocation.setStationNameEN(dLabelEN);
				toLocation.setStationNameZH(dLabelTC);
				toLocation.setStationId(dValue);
				break;
			case P2PJP_Route_BaseViewModel.OD_TYPE_LR:			
				toLocation.setType(Type.LRSTATION);
				toLocation.setStationNameEN(dLabelEN);
				toLocation.setStationNameZH(dLabelTC);
				toLocation.setStationId(LR_STATION_PREFIX + dValue);
				
				break;
			case P2PJP_Route_BaseViewModel.OD_TYPE_LANDMARK:
				toLocation.setType(Type.SIGNAGE);
				toLocation.setLandmarkId(dValue);
				toLocation.setLandmarkNameEN(dLabelEN);
				toLocation.setLandmarkNameZH(dLabelTC);
				toLocation.setSetTo(true);
				break;
			case P2PJP_Route_BaseViewModel.OD_TYPE_COORDINATE:
				toLocation.setType(Type.GEOLOCATION);
				toLocation.setMapLocationName(dLabelEN);
				toLocation.setMapCoordinate(dValue);
				break;
		}
    }

	abstract P2PJP_Route_BaseViewModel getViewModel();
	
	abstract void setupParam();
	
	abstract void initUI();
	
	abstract void render();
	
	/**
	 * Called from the isLoaded observer with null mapped to false, so the subclass render runs
	 * only once data has loaded.
	 */
	void render(boolean loaded){
		if(loaded){
			render();
		}
	}
	
	protected void bookmarkRoute(String lang) {
		
		String lastDate = formatter.format(new Date());	
		// Adds a new record; names are joined with a comma, so origin "A" and destination "B"
		// become "A,B". The fixed false and 0 arguments are passed through as they are.
		storage.addJourneyRecord(
				fromLocation.getStationNameEN() + SYMBOL_COMMA + toLocation.getStationNameEN(),
				fromLocation.getStationNameZH() + SYMBOL_COMMA + toLocation.getStationNameZH(),
				lastDate, 
				false, 
				fromLocation.getStationId(), 
				toLocation.getStationId(),
				false, 
				false, 
				fromLocation.isSetFrom(), 
				toLocation.isSetTo(),
				fromLocation.getLandmarkId(), 
				toLocation.getLandmarkId(),
				fromLocation.getLandmarkNameEN(), 
				toLocation.getLandmarkNameEN(),
				0, 
				0, 
				fromLocation.getLandmarkNameZH(), 
				toLocation.getLandmarkNameZH(), 
				fromLocation. getMapCoordinate(),
				toLocation. getMapCoordinate(), 
				fromLocation.getMapLocationName(), 
				toLocation.getMapLocationName(),
				lang);
		
		// Analytics is logged only when both ends are heavy rail stations or both are light rail
		// stations; other combinations are stored but not logged.
		if(fromLocation.getType() == Type.JOURNEY && toLocation.getType()== Type.JOURNEY) {
			FlurryHelper.logAddBookmark(
				"JP Result", 
				fromLocation.isSetFrom() ? fromLocation.getLandmarkId(): fromLocation.getStationId(), 
				toLocation.isSetTo()?toLocation.getLandmarkId(): toLocation.getStationId() 
			);
		}
		else if(fromLocation.getType() == Type.LRSTATION && toLocation.getType()==Type.LRSTATION) {
			FlurryHelper.logAddBookmark(
				"LR Result", 
				fromLocation.isSetFrom() ? fromLocation.getLandmarkId(): fromLocation.getStationId(), 
				toLocation.isSetTo()?toLocation.getLandmarkId(): toLocation.getStationId() 
			);
		}				
	}	
	
	protected void saveHistory(String lang) {
		
		String lastDate = formatter.format(new Date());	
		// Same arguments as bookmarkRoute, but calls replaceJourneyRecord and logs nothing.
		storage. replaceJourneyRecord(
				fromLocation.getStationNameEN() + SYMBOL_COMMA + toLocation.getStationNameEN(),
				fromLocation.getStationNameZH() + SYMBOL_COMMA + toLocation.getStationNameZH(),
				lastDate, 
				false, 
				fromLocation.getStationId(), 
				toLocation.getStationId(),
				false, 
				false, 
				fromLocation.isSetFrom(), 
				toLocation.isSetTo(),
				fromLocation.getLandmarkId(), 
				toLocation.getLandmarkId(),
				fromLocation.getLandmarkNameEN(), 
				toLocation.getLandmarkNameEN(),
				0, 
				0, 
				fromLocation.getLandmarkNameZH(), 
				toLocation.getLandmarkNameZH(), 
				fromLocation. getMapCoordinate(),
				toLocation. getMapCoordinate(), 
				fromLocation.getMapLocationName(), 
				toLocation.getMapLocationName(),
				lang);

	}
	
	protected void deleteRoute() {

		P2PJP_Route_BaseViewModel viewModel = getViewModel();
		String oType = viewModel.oType;
		String oValue = viewModel.oValue;
		String dValue = viewModel.dValue;
		
		// Opens a new database helper and replaces storage before deleting by the same six keys
		// that isRouteBookmarked checks.
		storage = new BookmarkHistoryDatabase(this);		

		storage.deleteRouteBookmark(fromLocation.getStationId(), toLocation.getStationId(),
			fromLocation.getLandmarkId(), toLocation.getLandmarkId(),
			fromLocation.getMapCoordinate(), toLocation.getMapCoordinate());		
	}		
	
}
