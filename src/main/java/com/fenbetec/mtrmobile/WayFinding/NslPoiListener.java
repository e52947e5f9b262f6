package com.fenbetec.mtrmobile.WayFinding;

import android.app.Activity;
import android.content.Intent;

import com.fenbetec.mtrmobile.lifestyle.nsl.view.ui.LSNSLHistoricalJourneyActivity;
import com.zenmeria.pmpmap.PMPMapConfig;

/**
 * The map library's cultural tour (NSL) events: its banner (no POI) and a checkpoint reached (its POI) open the
 * historical journey page over the map, which logs the checkpoint of a positive poiId.
 */
public class NslPoiListener implements PMPMapConfig.PMPNslPoiCallback {

	@Override
	public void onPoiSelected(int poiId) {
		openJourney(poiId);
	}

	@Override
	public void onStartNavigation(String poiName, int poiId) {
	}

	@Override
	public void onPoiArrived(int poiId, boolean isByPass) {
		openJourney(poiId);
	}

	private void openJourney(int poiId) {
		Activity map = PMPMapConfig.getMapActivity();
		if (map != null) {
			map.startActivity(new Intent(map, LSNSLHistoricalJourneyActivity.class).putExtra("poiId", poiId));
		}
	}
}
