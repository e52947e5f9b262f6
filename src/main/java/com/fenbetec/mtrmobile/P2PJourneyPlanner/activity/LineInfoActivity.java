/*
 * Shows line lists for heavy rail, light rail or both, chosen by an int display mode in the
 * launching intent. The constructor takes two LiveData sources from the MTRAPI singleton. onCreate
 * observes both; each observer ignores its source when the mode excludes it, stores successful
 * data in a field and rebuilds its container from that data. An error shows only a toast, and in a
 * single-network mode the matching more-info view is made visible.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import androidx.lifecycle.LiveData;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.CommonNewTTP.component.HRLineInfo_LineComponent;
import com.fenbetec.mtrmobile.CommonNewTTP.component.LRLineInfo_LineComponent;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

public class LineInfoActivity extends baseActivity {


  /**
   * Assigned in the constructor, so both sources exist before onCreate starts observing them.
   */
  private final LiveData<Resource<HRStationsResponse>> hrStationsResult;
  private final LiveData<Resource<LRStationsResponse>> lrStationsResult;

  private HRStationsResponse hrStationsResponse;
  private LRStationsResponse lrStationsResponse;

  public LineInfoActivity() {
    hrStationsResult = MTRAPI.getInstance().getHRStations();
    lrStationsResult = MTRAPI.getInstance().getLRStations();
  }

  public static final String INTENT_DISPLAY_MODE = "display_mode";
  public static final int DISPLAY_MODE_ALL = 0;
  public static final int DISPLAY_MODE_MTR = 1;
  public static final int DISPLAY_MODE_LR = 2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getExtras() returns null for an intent with no extras, which throws here. A bundle without
    // this key gives 0, which is DISPLAY_MODE_ALL.
    int displayMode = getIntent().getExtras().getInt(INTENT_DISPLAY_MODE);


    setContentView(R.layout.p2pjp_activity_line_info);

    View root = this.findViewById(R.id.root);
    TextView title = this.findViewById(R.id.title);


    LinearLayout routesHR = root.findViewById(R.id.routesHR);
    LinearLayout routesLR = root.findViewById(R.id.routesLR);
    // Both containers start empty, so nothing shows until the first SUCCESS emission arrives.
    routesHR.removeAllViews();
    routesLR.removeAllViews();

    // Runs for every status the resource emits. Any status other than SUCCESS or ERROR changes no
    // data but still reaches the more-info step below.
    hrStationsResult.observe(this, response -> {
      if (displayMode == DISPLAY_MODE_LR) {
        return;
      }
      if (response.status == Resource.Status.SUCCESS) {
        hrStationsResponse = response.data;
        renderHeavyRail(routesHR);
      }
      if (response.status == Resource.Status.ERROR) {
        Toast.makeText(getApplicationContext(), "Could not load Station Info for MTR", Toast.LENGTH_SHORT).show();
      }

      // In DISPLAY_MODE_MTR this runs on every emission, so the more-info view appears even after
      // an error.
      if (displayMode != DISPLAY_MODE_ALL) {
        findViewById(R.id.moreInfoHR).setVisibility(View.VISIBLE);
      }
    });


    lrStationsResult.observe(this, response -> {
      if (displayMode == DISPLAY_MODE_MTR) {
        return;
      }
      if (response.status == Resource.Status.SUCCESS) {
        lrStationsResponse = response.data;
        renderLightRail(routesLR);
      }
      if (response.status == Resource.Status.ERROR) {
        Toast.makeText(getApplicationContext(), "Could not load Station Info for Light Rail", Toast.LENGTH_SHORT).show();
      }
      // Only the light-rail path changes the title; in DISPLAY_MODE_ALL the layout's title stays
      // as it is.
      if (displayMode != DISPLAY_MODE_ALL) {
        title.setText(getResources().getString(R.string.lightRail_info_title));
        findViewById(R.id.moreInfoLR).setVisibility(View.VISIBLE);
      }
    });


  }

  /**
   * Clears first so that repeated SUCCESS emissions replace the rows instead of appending to them.
   * It reads the hrStationsResponse field, so it must run after that field is assigned, and it
   * adds one component per line in response order.
   */
  private void renderHeavyRail(LinearLayout parentView) {
    parentView.removeAllViews();
    for (Line line : hrStationsResponse.getLines()) {
      HRLineInfo_LineComponent lineView = new HRLineInfo_LineComponent(this);
      lineView.setLine(line);
      parentView.addView(lineView);
    }
  }

  /**
   * Mirrors renderHeavyRail for light rail: it must run after lrStationsResponse is set, and it
   * clears the container before adding one component per line.
   */
  private void renderLightRail(LinearLayout parentView) {
    parentView.removeAllViews();
    for (Line line : lrStationsResponse.getLines()) {
      LRLineInfo_LineComponent lineView = new LRLineInfo_LineComponent(this);
      lineView.setLine(line);
      parentView.addView(lineView);
    }
  }
}
