/*
 * Shows a line-info page for the two stations whose POI ids come from the launching intent, and
 * hands all view setup to a page callback registered in PMPMapConfig. The activity gives that
 * callback the root view and a button handler, and choosing a platform returns its POI id to the
 * caller and closes the page.
 */
package com.zenmeria.pmpmap.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.searchcategory.BaseSCDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO;
import com.zenmeria.pmpmapsdk.R;

public class PMPLineInfoActivity extends BaseActivity {

	private View lineInfoView;
	private PMPMapConfig.LineInfoPageBtnCallback lineInfoCallback;

	private String fromStationPoiid, toStationPoiid;

	public static int lineInfoRequestCode = 495;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pmp_activity_line_info);

		fromStationPoiid = getIntent().getStringExtra("key_from_station_poiid");
		toStationPoiid = getIntent().getStringExtra("key_to_station_poiid");

		findViews();
		initCallback();

		// With no registered page callback, the inflated layout is shown as is and no button
		// handler is ever attached.
		if (PMPMapConfig.getLineInfoPageCallback() != null) {
			PMPMapConfig.getLineInfoPageCallback().setupView(this, fromStationPoiid, toStationPoiid, lineInfoView, lineInfoCallback);
		}
	}

	private void findViews() {
		lineInfoView = findViewById(R.ViewIds.rl_LineInfo);
	}

	private void initCallback() {
		lineInfoCallback = new PMPMapConfig.LineInfoPageBtnCallback() {

			@Override
			public void onClick_FindWay2Go(BaseSCDAO data) {
				// Only platform entries produce a result; any other BaseSCDAO is ignored and the
				// page stays open.
				if (data instanceof SCPlatformsDAO) {
					Intent intent = new Intent();
					// The platform's poiid string must be numeric, because Integer.parseInt throws
					// on anything else.
					intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(((SCPlatformsDAO) data).getPoiid()));
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		};
	}

}
