/*
 * Shows a slide-up panel for a landmark that lets the user make it the journey's origin or
 * destination, or dismiss the panel. onCreate reads the station, exit-station list, landmark and a
 * multi-station flag from the launching intent, wires the three buttons, slides the panel in and
 * sets accessibility labels. With several stations, the choice goes to SetFromToActivity as
 * extras. With one, the station is looked up and handed to SetFromToActivity's static setFrom or
 * setTo. Cancel and Back slide the panel out and finish once the animation ends.
 */
package com.fenbetec.mtrmobile.Attraction;

import Util.AccessibilityTool;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fenbetec.mtrmobile.JourneyPlanner.JPMainPage;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRExit.SetFromToActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;

public class AttractionSetJourneyActivity extends baseActivity {

	private View rl;
	private TextView tv_set_as_origin;
	private TextView tv_set_as_destination;
	private TextView tv_cancel;
	/**
	 * These are the extra keys a launcher must use. The landmark must be Parcelable and the exit
	 * list Serializable.
	 */
	static public String INTENT_STATION_ID = "intent_station_id";
	static public String INTENT_EXIT_STATIONS = "intent_exit_stations";
	static public String INTENT_LANDMARK = "intent_landmark";
	static public String INTENT_MORE_THAN_ONE_STATION = "intent_more_than_one_station";
	private ArrayList<MTRLandmarkDetailPage.ExitStation> exitStations;
	private String stationID;
	private PointOfInterestDAO poi;
	private boolean moreThanOneStation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AccessibilityTool.disablieAppNameAccessibility(this);
		// Contentview
		setContentView(R.layout.language_layout);			// Setting some information		
		exitStations = (ArrayList<MTRLandmarkDetailPage.ExitStation>) getIntent().getSerializableExtra(INTENT_EXIT_STATIONS);
		// getExtras() is dereferenced, so the intent must carry extras. A missing station ID
		// leaves stationID null.
		stationID = getIntent().getExtras().getString(INTENT_STATION_ID);
		poi = getIntent().getExtras().getParcelable(INTENT_LANDMARK);
		moreThanOneStation = getIntent().getBooleanExtra(INTENT_MORE_THAN_ONE_STATION, false);
		
		// Init UI		
		initUI();
		
		// Animation		
		slipUpAnimation();
		// This runs after initUI because it reads the text of the views initUI looked up.
		// slipUpAnimation likewise needs rl from initUI.
		setUpContentDescription();
		
	}
	private String tag = "AttractionSetJourneyActivity";

	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(tv_cancel, tv_cancel.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, this);
		AccessibilityTool.setContentDescription(tv_set_as_origin, tv_set_as_origin.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, this);
		AccessibilityTool.setContentDescription(tv_set_as_destination, tv_set_as_destination.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, this);
	}

	private void initUI() {
		// Cancel
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slipDownAnimation();
			}
		});
		// Set as Origin
		tv_set_as_origin = (TextView) findViewById(R.id.tv_eng);
		// The reused layout's two language rows serve as the origin and destination buttons and
		// are relabeled here.
		tv_set_as_origin.setText(R.string.Button_set_origin);
		tv_set_as_origin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// moreThanOneStation picks the route: either let SetFromToActivity ask which
				// station, or resolve the single stationID directly.
				if (moreThanOneStation) {				
					goSetFromTo(SetFromToActivity.SetType.SetFrom);
				}
				else {
					SearchStation station= StationDetailinfo.getStationData(stationID);
					SetFromToActivity.setFrom(AttractionSetJourneyActivity.this, poi,station, 3);
				}
			}
		});
		// Set as Destination
		tv_set_as_destination = (TextView) findViewById(R.id.tv_chinese);
		tv_set_as_destination.setText(R.string.Button_set_dest);
		tv_set_as_destination.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				if (moreThanOneStation) {
					goSetFromTo(SetFromToActivity.SetType.SetTo);
				}
				else {
					SearchStation station= StationDetailinfo.getStationData(stationID);
					SetFromToActivity.setTo(AttractionSetJourneyActivity.this, poi,station, 3);
				}
			}
		});
		
		// Root layout used for the slide animations
		rl = findViewById(R.id.share_rootlayout);
	}
	
	/**
	 * Records the landmark as origin in the JPFromToSelectedManager singleton, opens JPMainPage,
	 * then slides out. The exit whose station name maps to stationID overrides the position
	 * argument. For example, exits [A, B] with stationID equal to B's ID give position 1 whatever
	 * was passed. If none match, the argument is used as the index.
	 */
	private void setFromJP(int position) {
		if (exitStations == null || position > exitStations.size()) {
			return;
		}
		for (int x=0;x<exitStations.size();x++) {
			if (StationDetailinfo.getStationIDByStationName(Tools.getIsEng(), exitStations.get(x).Station).equals(stationID)) {
				position = x;
				break;
			}
		}
		Intent goJP = new Intent(this, JPMainPage.class);
		// CLEAR_TOP reuses an existing JPMainPage in the task and removes the activities above it.
		goJP.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		MTRLandmarkDetailPage.ExitStation exitStation = exitStations.get(position);
		String selectedStationID =StationDetailinfo.getStationIDByStationName(Tools.getIsEng(), exitStation.Station);
		JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
		jpFTSMgr.setIsSetFrom(true);
		jpFTSMgr.setFromStationID(selectedStationID);
		jpFTSMgr.setFromLandMarkID(exitStation.ID);
		jpFTSMgr.setFromLandMarkName(poi.getMTR_THREAD_SUBJECT_EN());
		jpFTSMgr.setFromLandMarkName_cn(poi.getMTR_THREAD_SUBJECT());
		startActivity(goJP);
		slipDownAnimation();
	}

	/**
	 * Mirrors setFromJP but fills the destination fields instead of the origin ones.
	 */
	private void setToJP(int position) {
		if (exitStations == null || position > exitStations.size()) {
			return;
		}
		for (int x=0;x<exitStations.size();x++) {
			if (StationDetailinfo.getStationIDByStationName(Tools.getIsEng(), exitStations.get(x).Station).equals(stationID)) {
				position = x;
				break;
			}
		}
		Intent goJP = new Intent(this, JPMainPage.class);
		goJP.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		MTRLandmarkDetailPage.ExitStation exitStation = exitStations.get(position);
		String selectedStationID =StationDetailinfo.getStationIDByStationName(Tools.getIsEng(), exitStation.Station);
		JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
		jpFTSMgr.setIsSetTo(true);
		jpFTSMgr.setToStationID(selectedStationID);
		jpFTSMgr.setToLandMarkID(exitStation.ID);
		jpFTSMgr.setToLandMarkName(poi.getMTR_THREAD_SUBJECT_EN());
		jpFTSMgr.setToLandMarkName_cn(poi.getMTR_THREAD_SUBJECT());
		startActivity(goJP);
		slipDownAnimation();
	}

	private void slipUpAnimation() {
		// Starts one panel height below its place (1.0 relative to self) and moves to 0. The 300
		// ms duration replaces the 500 ms set by getUpDownSlip.
		Animation ani = AttractionSetJourneyActivity.getUpDownSlip(1f, 0f);

		ani.setDuration(300);
		// Clearing first restarts the slide if one is still running.
		rl.clearAnimation();
		rl.startAnimation(ani);
	}

	private void slipDownAnimation() {
		// Moves from rest to one panel height down. fillAfter keeps the panel off-screen until
		// finish runs.
		Animation ani = AttractionSetJourneyActivity.getUpDownSlip(0f,1f);
		ani.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Finishing only after the slide ends lets the slide play.
				// overridePendingTransition(0, 0) stops a default exit animation from playing on
				// top of it.
				AttractionSetJourneyActivity.this.finish();
				AttractionSetJourneyActivity.this.overridePendingTransition(0, 0);
			}
		});
		ani.setDuration(300);
		rl.clearAnimation();
		rl.startAnimation(ani);
	}

	@Override
	protected void onStart() {
		// The tracker is set up before super.onStart and released in onStop, pairing the two over
		// each visible period.
		UserTracker.getInstance().initTracker(this);

		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the slide-out runs and finish happens at its end rather than
		// immediately.
		if(keyCode == KeyEvent.KEYCODE_BACK){	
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

		UserTracker.getInstance().releaseTracker(this);

		super.onStop();
	}

	/**
	 * Both deltas are fractions of the view's own height. Fill is enabled and kept after the end,
	 * so the view stays at toYDelta.
	 */
	public static TranslateAnimation getUpDownSlip(float fromYDelta, float toYDelta) {

		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, fromYDelta,  Animation.RELATIVE_TO_SELF, toYDelta);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		animation.setDuration(500);
		return animation;

	}
	
	/**
	 * Passes the landmark's ID, the constant 3 under landMarkOrigin, and the set type to
	 * SetFromToActivity. This method does not finish the panel.
	 */
	public void goSetFromTo(SetFromToActivity.SetType setType) { 
		Intent intent = new Intent(getApplicationContext(),SetFromToActivity.class);   		
		intent.putExtra("intent_key_poi_id", poi.getMTR_THREAD_ID());
		intent.putExtra("landMarkOrigin", 3);
		intent.putExtra("intent_key_set_type", setType);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
