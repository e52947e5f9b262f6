/*
 * Shows a bottom panel that slides up over the current screen and lets the user make an attraction
 * the start or end of a journey. onCreate reads the exit stations, the station ID, the attraction
 * and a multi-station flag from the launching intent. It then wires the three buttons in initUI
 * and slides the panel in. The origin and destination buttons either open SetFromToActivity
 * through goSetFromTo when the flag is set, or hand the single station's data straight to
 * SetFromToActivity.setFrom or setTo. Cancel and the back key both slide the panel down, and the
 * activity finishes only when that animation ends.
 */
package com.fenbetec.mtrmobile.attraction;

import Util.AccessibilityTool;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRExit.SetFromToActivity;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_MainPageActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;

/**
 * Slide-up panel for setting an attraction as the journey origin or destination.
 * If the attraction is associated with more than one station, the user picks the station
 * in SetFromToActivity; otherwise the single associated station is used directly.
 */
@Deprecated
public class LegacyAttractionSetJourneyActivity extends baseActivity{

	private String tag = "LegacyAttractionSetJourneyActivity";
	private TextView tv_set_as_origin,tv_set_as_destination,tv_cancel;
	/**
	 * Intent extra keys read in onCreate; a launcher must put its values under these same keys.
	 */
	public static String INTENT_EXIT_STATIONS="intent_exit_stations";
	public static String INTENT_STATION_ID="intent_station_id";
	public static String INTENT_MORE_THAN_ONE_STATION="intent_more_than_one_station";
	public static String INTENT_LANDMARK="intent_landmark";
	/**
	 * Exit stations of the attraction, read only by setFromJP and setToJP; null when the intent
	 * has no such extra.
	 */
	private ArrayList<MTRLandmarkDetailPage.ExitStation> exitStations;
	private View rootLayout;
	/**
	 * ID of the attraction's station, used directly when moreThanOneStation is false and as the
	 * match key in setFromJP and setToJP.
	 */
	private String stationID;
	private boolean moreThanOneStation;
	private PointOfInterestDAO poi;
	
	/**
	 * Builds a vertical slide whose Y values are fractions of the view's own height: 1 puts the
	 * view one full height below its layout position, 0 puts it at that position. Fill-after keeps
	 * the view at the end offset once the slide stops, so a panel slid down stays out of sight
	 * until the activity closes. The 500 ms duration is only a default, since both callers in this
	 * class set 300 ms.
	 */
	public static TranslateAnimation getUpDownSlip(float fromYValue, float toYValue) {
		TranslateAnimation translateAnimation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromYValue,
				Animation.RELATIVE_TO_SELF, toYValue);
		translateAnimation1.setFillEnabled(true);
		translateAnimation1.setFillAfter(true);
		translateAnimation1.setDuration(500);
		return translateAnimation1;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		AccessibilityTool.disablieAppNameAccessibility(this);
        setContentView(R.layout.language_layout);
        // The cast is unchecked, and a missing extra leaves exitStations null. getExtras() on the
        // next line returns null if the intent has no extras at all, so callers must always supply
        // some.
        exitStations = (ArrayList<MTRLandmarkDetailPage.ExitStation>) getIntent().getSerializableExtra(INTENT_EXIT_STATIONS);
        stationID = getIntent().getExtras().getString(INTENT_STATION_ID);
        poi = getIntent().getExtras().getParcelable(INTENT_LANDMARK);
        moreThanOneStation = getIntent().getBooleanExtra(INTENT_MORE_THAN_ONE_STATION,false);
        // initUI must run first: it assigns rootLayout, which the slide-up animates, and sets the
        // button texts that setUpContentDescription reads.
        initUI();
        slipUpAnimation();
        setUpContentDescription();
    }

    /**
     * Gives each button a spoken description built from its visible text and marked as a button
     * for accessibility services.
     */
    private void setUpContentDescription(){
		AccessibilityTool.setContentDescription(tv_cancel, tv_cancel.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, this);
		AccessibilityTool.setContentDescription(tv_set_as_origin, tv_set_as_origin.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, this);
		AccessibilityTool.setContentDescription(tv_set_as_destination, tv_set_as_destination.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, this);
    }
    
	private void initUI(){
		tv_cancel = findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slipDownAnimation();
			}
		});
		
		// The origin and destination buttons reuse the layout's views with IDs tv_eng and
		// tv_chinese, so their texts are replaced here.
		tv_set_as_origin = findViewById(R.id.tv_eng);
		tv_set_as_origin.setText(R.string.Button_set_origin);
		tv_set_as_origin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With several candidate stations the user must pick one in SetFromToActivity.
				// Otherwise the data for stationID is looked up and passed with the attraction to
				// setFrom directly. The 3 is the same value goSetFromTo sends as landMarkOrigin.
				if(moreThanOneStation)
					goSetFromTo(SetFromToActivity.SetType.SetFrom);
				else{
					StationDAO stationDAO=StationDetailinfo.getStationData(stationID);
					SetFromToActivity.setFrom(LegacyAttractionSetJourneyActivity.this,poi,stationDAO,3);
				}
			}
		});
		tv_set_as_destination = findViewById(R.id.tv_chinese);
		tv_set_as_destination.setText(R.string.Button_set_dest);
		tv_set_as_destination.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirrors the origin button, using SetTo and SetFromToActivity.setTo.
				if(moreThanOneStation)
					goSetFromTo(SetFromToActivity.SetType.SetTo);
				else{
					StationDAO stationDAO=StationDetailinfo.getStationData(stationID);
					SetFromToActivity.setTo(LegacyAttractionSetJourneyActivity.this,poi,stationDAO,3);
				}
			}
		});
		rootLayout = findViewById(R.id.share_rootlayout);
	}
	
	/**
	 * Looks for the exit station whose name, resolved to an ID in the current language, equals
	 * stationID, and replaces index with its position; if none matches, the passed index is used
	 * as is. It stores that station's ID and the attraction's English and Chinese names as the
	 * origin in the shared JPFromToSelectedManager singleton. It then opens the journey planner
	 * with CLEAR_TOP, which brings an existing planner forward and closes the screens above it.
	 */
	private void setFromJP(int index){
		if(exitStations == null)
			return;
		if(index<=exitStations.size()){
			for(int i = 0; i<exitStations.size();i++){
				String id = StationDetailinfo.getStationIDByStationName(Tools.getIsEng(),exitStations.get(i).Station);
				if(id.equals(stationID)){
					index = i;
					break;
				}
			}
			Intent nextIntent = new Intent(getApplicationContext(), P2PJP_MainPageActivity.class);
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MTRLandmarkDetailPage.ExitStation station = exitStations.get(index);
			// This local shadows the stationID field and holds the ID of the chosen exit station,
			// which can differ from the field when no name matched.
			String stationID = StationDetailinfo.getStationIDByStationName(Tools.getIsEng(),station.Station);
			JPFromToSelectedManager fromToSelectedManager = JPFromToSelectedManager.getInstance();
			fromToSelectedManager.setIsSetFrom(true);
			fromToSelectedManager.setFromStationID(stationID);
			fromToSelectedManager.setFromLandMarkID(station.ID);
			fromToSelectedManager.setFromLandMarkName(poi.getMTR_THREAD_SUBJECT_EN());
			fromToSelectedManager.setFromLandMarkName_cn(poi.getMTR_THREAD_SUBJECT());
			startActivity(nextIntent);
			slipDownAnimation();
		}

	}
	
	/**
	 * Same steps as setFromJP, but fills the destination side of JPFromToSelectedManager.
	 */
	private void setToJP(int index){
		if(exitStations == null)
			return;
		if(index<=exitStations.size()){
			for(int i = 0; i<exitStations.size();i++){
				String id = StationDetailinfo.getStationIDByStationName(Tools.getIsEng(),exitStations.get(i).Station);
				if(id.equals(stationID)){
					index = i;
					break;
				}
			}
			Intent nextIntent = new Intent(getApplicationContext(), P2PJP_MainPageActivity.class);
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MTRLandmarkDetailPage.ExitStation station = exitStations.get(index);
			String stationID = StationDetailinfo.getStationIDByStationName(Tools.getIsEng(),station.Station);
			JPFromToSelectedManager fromToSelectedManager = JPFromToSelectedManager.getInstance();
			fromToSelectedManager.setIsSetTo(true);
			fromToSelectedManager.setToStationID(stationID);
			fromToSelectedManager.setToLandMarkID(station.ID);
			fromToSelectedManager.setToLandMarkName(poi.getMTR_THREAD_SUBJECT_EN());
			fromToSelectedManager.setToLandMarkName_cn(poi.getMTR_THREAD_SUBJECT());
			startActivity(nextIntent);
			slipDownAnimation();
		}
	}
	
	/**
	 * Slides the panel up from one height below into place; clearAnimation first drops any
	 * animation still attached to the root view.
	 */
	private void slipUpAnimation() {
		Animation animation2 = getUpDownSlip(1, 0);
		animation2.setDuration(300);
		rootLayout.clearAnimation();
		rootLayout.startAnimation(animation2);
	}
	
	/**
	 * finish is called from onAnimationEnd rather than at once so that the slide-down stays
	 * visible. overridePendingTransition(0, 0) then turns off the system exit transition that
	 * would otherwise play after it.
	 */
	private void slipDownAnimation() {
		Animation animation2 = getUpDownSlip(0, 1);
		animation2.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				LegacyAttractionSetJourneyActivity.this.overridePendingTransition(0, 0);
			}

		});
		animation2.setDuration(300);
		rootLayout.clearAnimation();
		rootLayout.startAnimation(animation2);

	}

	/**
	 * The tracker follows the visible lifetime: initTracker here is paired with releaseTracker in
	 * onStop.
	 */
	@Override 
    protected void onStart() { 
         UserTracker tracker = UserTracker.getInstance();
         tracker.initTracker(this);
         super.onStart(); 
    } 

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes back and stops the default finish, so back closes the panel with
        // the same slide as cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	slipDownAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
 
    @Override 
    protected void onStop() { 
         UserTracker tracker = UserTracker.getInstance();
         tracker.releaseTracker(this);
         super.onStop(); 
    }
	
	/**
	 * Opens SetFromToActivity with the attraction's ID and the set type so the user picks among
	 * its stations there; this panel does not finish or slide down here.
	 */
	public void goSetFromTo(SetFromToActivity.SetType setType){
		Intent nextIntent = new Intent(getApplicationContext(), SetFromToActivity.class);
		nextIntent.putExtra("intent_key_poi_id", poi.getMTR_THREAD_ID());
		nextIntent.putExtra("landMarkOrigin", 3);
		nextIntent.putExtra("intent_key_set_type", setType);
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(nextIntent);
	}
		
}
