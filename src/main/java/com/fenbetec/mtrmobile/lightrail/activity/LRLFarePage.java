/*
 * Shows the Light Rail fares between two stops whose ids arrive as the "fromID" and "toID" intent
 * extras, and closes itself when either id is missing or empty or when LightRailManager returns no
 * fare. onCreate then runs findView, initUI and setUpContentDescription in that order: the first
 * fills the 2x5 fare grid and other view fields, the second writes the fares, wires the terms
 * button and sizes the ad banner, and the third builds screen-reader text from what was written.
 * The tracker is started in onStart and released in onStop, and the banner is stopped and
 * destroyed in onDestroy.
 */
package com.fenbetec.mtrmobile.lightrail.activity;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.StaticTool;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.BaseLRJPActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.TAndCPage;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailFare;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

public class LRLFarePage extends BaseLRJPActivity {
	
	private TextView tvTitle;
	/**
	 * Columns follow the same order everywhere in this class: 0 adult, 1 child, 2 elderly, 3 PWD,
	 * 4 student; initUI and the switch in setFareAccessibilityByTable both depend on it.
	 */
	private TextView[][] tvFares;
	private Button mBtnTAndC;
	/**
	 * Stays null when onCreate finishes early, because findView never runs in that case.
	 */
	CustomWebView cwv_Banner;
	
	@Override
	protected void onStart() {
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Needed because an early finish() in onCreate still reaches onDestroy with no banner
		// looked up.
		if (cwv_Banner != null) {
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lrl_fare_page);
		
		Bundle bundle = getIntent().getExtras();
		String fromId = bundle.getString("fromID");
		String toId = bundle.getString("toID");
		
		// A missing or empty id ends the activity before any view is looked up.
		if (fromId == null || fromId.length() < 1 || toId == null || toId.length() < 1) {
			finish();
		} else {
			LightRailFare fare = LightRailManager.getInstance().getFareInfo(this, fromId, toId);
			if (fare == null) {				
				finish();
			} else {
				// The order matters: initUI uses the views found here, and setUpContentDescription
				// reads the text initUI sets.
				findView();
				initUI(fare);
				setUpContentDescription();
			}
		}
	}
	
	private void findView() {
		tvTitle = (TextView) findViewById(R.id.tv_Title);
		// [0][*] = Octopus fares, [1][*] = single ride ticket fares
		tvFares = new TextView[2][5];
		
		tvFares[0][0] = (TextView)findViewById(R.id.tv_Bus_Adult_Oct_Text);
		tvFares[1][0] = (TextView)findViewById(R.id.tv_Bus_Adult_Cash_Text);
		tvFares[0][1] = (TextView)findViewById(R.id.tv_Bus_Child_Oct_Text);
		tvFares[1][1] = (TextView)findViewById(R.id.tv_Bus_Child_Cash_Text);
		tvFares[0][2] = (TextView)findViewById(R.id.tv_Bus_Elderly_Oct_Text);
		tvFares[1][2] = (TextView)findViewById(R.id.tv_Bus_Elderly_Cash_Text);
		tvFares[0][3] = (TextView)findViewById(R.id.tv_Bus_Dis_Oct_Text);
		tvFares[1][3] = (TextView)findViewById(R.id.tv_Bus_Dis_Cash_Text);
		tvFares[0][4] = (TextView)findViewById(R.id.tv_Bus_Student_Oct_Text);
		tvFares[1][4] = (TextView)findViewById(R.id.tv_Bus_Student_Cash_Text);
		
		mBtnTAndC = (Button)findViewById(R.id.btn_TAndC);
		
		cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
	}
	
	private void initUI(LightRailFare fare) {
		tvFares[0][0].setText(Tools.convertFare(fare.getFareOctoAdult()));
		tvFares[1][0].setText(Tools.convertFare(fare.getFareSingleAdult()));
		tvFares[0][1].setText(Tools.convertFare(fare.getFareOctoChild()));
		tvFares[1][1].setText(Tools.convertFare(fare.getFareSingleChild()));
		tvFares[0][2].setText(Tools.convertFare(fare.getFareOctoElderly()));
		tvFares[1][2].setText(Tools.convertFare(fare.getFareSingleElderly()));
		tvFares[0][3].setText(Tools.convertFare(fare.getFareOctoPwd()));
		tvFares[1][3].setText(Tools.convertFare(fare.getFareSinglePwd()));
		tvFares[0][4].setText(Tools.convertFare(fare.getFareOctoStudent()));
		tvFares[1][4].setText(Tools.convertFare(fare.getFareSingleStudent()));
		
		mBtnTAndC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryHelper.logFlurryTNC("LR");
				// CLEAR_TOP reuses an existing TAndCPage in the task and clears the activities
				// above it; the boolean extra is passed as true.
				Intent goTAndC = new Intent(LRLFarePage.this, TAndCPage.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("key_lrjptandc", true);
				goTAndC.putExtras(bundle);
				goTAndC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goTAndC);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density  = getResources().getDisplayMetrics().density;
		
		// Both tests must pass: 1440 px at density 4.0 gives 360 dp and qualifies, but 1080 px at
		// density 3.0 also gives 360 dp and fails the pixel test, so it gets the standard banner.
		float dpWidth = displayMetrics.widthPixels / density;
		// Wide non-tablet screens get the longer ad banner
		if (dpWidth >= 360.0F && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {			
			// When a view has no layout params, its resize is skipped, but the banner is still set
			// up below.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
			if (lp != null) {
				lp.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(lp);
			}			
			
			RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_ticket_Banner);
			lp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
			if (lp != null) {				
				lp.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				rl_Banner.setLayoutParams(lp);
			}
			// The background image follows the app language, English or Chinese.
			rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
			
			// The long banner uses its own ad zone id, read from an integer resource, separate
			// from the standard zone below.
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_light_rail_long_size));
		} else {
			cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_light_rail));
		}
	}
	
	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(tvTitle, getString(R.string.talkback_bus_fare_title), AccessibilityTool.DescriptionType.HEADING, mContext);
		
		AccessibilityTool.setContentDescription(mBtnTAndC, getString(R.string.talkback_fare_detail_fare_t_and_c), AccessibilityTool.DescriptionType.NORMAL, mContext);
		
		// The table group is switched off as a whole first, then each cell gets its own
		// description in the loop below.
		AccessibilityTool.disableGroupAccessibility(findViewById(R.id.layoutFareTable), true);
		// Visits all ten cells: x picks the payment row and y the passenger column.
		for (int x = 0; x < tvFares.length; x++) {
			for (int y = 0; y < tvFares[x].length; y++) {
				setFareAccessibilityByTable(tvFares, x, y);
			}
		}
	}
	
	private void setFareAccessibilityByTable(TextView[][] fareViews, int x, int y) {
		// Only 0 and 1 are mapped; any other x would leave the payment label empty.
		String payType = "";
		if (x == 0) {
			payType = getString(R.string.Label_Octopus);
		} else if (x == 1) {
			payType = getString(R.string.Label_Single_Ride_Ticket);
		}
		
		String peopleType = "";
		switch (y) {
			case 0: {
				peopleType = getString(R.string.Label_Adult);
				break;
			}
			case 1: {
				peopleType = getString(R.string.Label_SP_Child);
				break;
			}
			case 2: {
				peopleType = getString(R.string.Label_SP_Elderly);
				break;
			}
			case 3: {
				peopleType = getString(R.string.Label_SP_PWD);
				break;
			}
			case 4: {
				peopleType = getString(R.string.Label_Student);
				break;
			}
		}
		
		try {
			// Blank fares become "-" so that the next check treats them as unavailable.
			if (fareViews[x][y].getText() == null || fareViews[x][y].getText().length() < 1) {
				fareViews[x][y].setText("-");
			}
			// For example, an adult Octopus cell showing "-" is read as the adult and Octopus
			// labels followed by the not-available text. Otherwise the labels and the fare text
			// are formatted into the dollars string.
			if (fareViews[x][y].getText().toString().equals("-")) {
				setFareAccessibility(fareViews[x][y], peopleType + " " + payType + " " + getString(R.string.talkback_fare_not_available));
			} else {
				setFareAccessibility(fareViews[x][y], String.format(getString(R.string.talkback_fare_dollars), peopleType + " " + payType + " " + fareViews[x][y].getText().toString()));
			}
		} catch (NullPointerException npe) {
			Log.e("LRLFarePage", "LRLFarePage", npe);
		}
	}
	
	/**
	 * Each fare cell is passed to disableAccessibility with false and then given a NORMAL
	 * description.
	 */
	private void setFareAccessibility(View v, String description) {
		AccessibilityTool.disableAccessibility(v, false);
		AccessibilityTool.setContentDescription(v, description, AccessibilityTool.DescriptionType.NORMAL, mContext);
	}
}
