package com.fenbetec.mtrmobile.MTRExit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.JourneyPlanner.JPMainPage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.lightrail.activity.LightRailMainPageActivity;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager.RailType;
import com.fenbetec.mtrmobile.tools.PointOfInterestStation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick which of a landmark's stations becomes the journey planner's origin or
 * destination, when the landmark is reached from more than one station. A light rail origin sets
 * the light rail planner; any other origin sets the heavy rail planner.
 */
public class SetFromToActivity extends baseActivity {

	public enum SetType {
		SetFrom, SetTo
	}

	private PointOfInterestDAO landMark;
	private List<PointOfInterestStation> stations = new ArrayList<PointOfInterestStation>();
	private int origin;
	private SetType setType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String poiId = getIntent().getStringExtra("intent_key_poi_id");
		origin = getIntent().getIntExtra(MTRLandmarkDetailPage.KEY_ORIGIN, MTRLandmarkDetailPage.KEY_ORIGIN_DEFAULT);
		setType = (SetType) getIntent().getSerializableExtra("intent_key_set_type");

		// The same station lists the landmark page builds: heavy rail always, light rail too for
		// the rail origins.
		DatabaseManager dbMgr = DatabaseManager.getInstance();
		PointOfInterestManager manager = PointOfInterestManager.getInstance();
		landMark = manager.getPOIByID(dbMgr, poiId);
		if (landMark != null) {
			List<PointOfInterestStation> hrPOIStation = manager.setupPOIStation(manager.getPOIExitListByPOIID(dbMgr, landMark.getMTR_THREAD_ID(), RailType.RailTypeHR));
			List<PointOfInterestStation> lrPOIStation = null;
			if (origin == MTRLandmarkDetailPage.KEY_ORIGIN_HR || origin == MTRLandmarkDetailPage.KEY_ORIGIN_LR) {
				lrPOIStation = manager.setupPOIStation(manager.getPOIExitListByPOIID(dbMgr, landMark.getMTR_THREAD_ID(), RailType.RailTypeLR));
			}
			stations = PointOfInterestManager.getPOIStationListNoRepeat(manager.sortPOIStationList4ExitInfo(hrPOIStation, lrPOIStation));
		}

		List<String> names = new ArrayList<String>();
		for (PointOfInterestStation station : stations) {
			names.add(((SearchStation) station.getStation()).getStationName());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchStation station = (SearchStation) stations.get(position).getStation();
				if (setType == SetType.SetTo) {
					setTo(SetFromToActivity.this, landMark, station, origin);
				} else {
					setFrom(SetFromToActivity.this, landMark, station, origin);
				}
				finish();
			}
		});
		setContentView(listView);
	}

	/** Sets the landmark at the station as the journey origin and opens the planner. */
	public static void setFrom(Context context, PointOfInterestDAO landMark, SearchStation station, int origin) {
		JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
		if (origin == MTRLandmarkDetailPage.KEY_ORIGIN_LR) {
			jpFTSMgr.setLR_isLRFrom(true);
			jpFTSMgr.setLR_fromStationID(station.getStationId());
			jpFTSMgr.setLR_fromLandMarkID(landMark.getMTR_THREAD_ID());
		} else {
			jpFTSMgr.setIsSetFrom(true);
			jpFTSMgr.setFromStationID(station.getStationId());
			jpFTSMgr.setFromLandMarkID(landMark.getMTR_THREAD_ID());
			jpFTSMgr.setFromLandMarkName(landMark.getMTR_THREAD_SUBJECT_EN());
			jpFTSMgr.setFromLandMarkName_cn(landMark.getMTR_THREAD_SUBJECT());
		}
		openPlanner(context, origin);
	}

	/** Sets the landmark at the station as the journey destination and opens the planner. */
	public static void setTo(Context context, PointOfInterestDAO landMark, SearchStation station, int origin) {
		JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager.getInstance();
		if (origin == MTRLandmarkDetailPage.KEY_ORIGIN_LR) {
			jpFTSMgr.setLR_isLRTo(true);
			jpFTSMgr.setLR_toStationID(station.getStationId());
			jpFTSMgr.setLR_toLandMarkID(landMark.getMTR_THREAD_ID());
		} else {
			jpFTSMgr.setIsSetTo(true);
			jpFTSMgr.setToStationID(station.getStationId());
			jpFTSMgr.setToLandMarkID(landMark.getMTR_THREAD_ID());
			jpFTSMgr.setToLandMarkName(landMark.getMTR_THREAD_SUBJECT_EN());
			jpFTSMgr.setToLandMarkName_cn(landMark.getMTR_THREAD_SUBJECT());
		}
		openPlanner(context, origin);
	}

	private static void openPlanner(Context context, int origin) {
		Intent intent = new Intent(context, origin == MTRLandmarkDetailPage.KEY_ORIGIN_LR ? LightRailMainPageActivity.class : JPMainPage.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
