/*
 * Shows the heavy-rail and light-rail line lists, driven by two LiveData sources from the MTRAPI
 * singleton. onCreate reads the "display_mode" extra, clears both containers and observes each
 * source. On each emission, the matching handler stores the response on SUCCESS and rebuilds its
 * container with one line component per line, or shows a toast on ERROR. For modes other than 0 it
 * also reveals that network's more-info section. Mode 1 ignores the light-rail source and mode 2
 * ignores the heavy-rail source.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tripPlanner.widget.LineInfoActivityHRLineComponent;
import com.fenbetec.mtrmobile.tripPlanner.widget.LineInfoActivityLRLineComponent;

import config.AppConfig2;

public class LineInfoActivity extends baseActivity {
    private HRStationsResponse hrResponse;
    /**
     * Both sources are requested when the activity instance is constructed, before onCreate runs.
     * Observing them later delivers their current value and then every update.
     */
    private final LiveData<Resource<HRStationsResponse>> hrStations = MTRAPI.getInstance().getHRStations();
    private LRStationsResponse lrResponse;
    private final LiveData<Resource<LRStationsResponse>> lrStations = MTRAPI.getInstance().getLRStations();

    /**
     * Mode 2 drops heavy-rail emissions entirely. The more-info view is revealed on every emission
     * for any mode except 0, whatever the status, so it can appear before any data has arrived.
     */
    private void onHrStationsChanged(int displayMode, LinearLayout linearLayout, Resource resource) {
        if (displayMode != 2) {
            if (resource.status == Resource.Status.SUCCESS) {
                this.hrResponse = (HRStationsResponse) resource.data;
                populateHrLines(linearLayout);
            }
            if (resource.status == Resource.Status.ERROR) {
                Toast.makeText(getApplicationContext(), "Could not load Station Info for MTR", Toast.LENGTH_SHORT).show();
            }
            if (displayMode != 0) {
                findViewById(R.id.moreInfoHR).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirrors the heavy-rail handler, skipping mode 1 instead of mode 2. For modes other than 0 it
     * also retitles the screen and picks which of the two light-rail more-info views to show.
     */
    private void onLrStationsChanged(int displayMode, LinearLayout linearLayout, TextView textView, Resource resource) {
        if (displayMode != 1) {
            if (resource.status == Resource.Status.SUCCESS) {
                this.lrResponse = (LRStationsResponse) resource.data;
                populateLrLines(linearLayout);
            }
            if (resource.status == Resource.Status.ERROR) {
                Toast.makeText(getApplicationContext(), "Could not load Station Info for Light Rail", Toast.LENGTH_SHORT).show();
            }
            if (displayMode != 0) {
                textView.setText(getResources().getString(R.string.lightRail_info_title));
                // Layout template "2" swaps in the alternate more-info view. The return skips the
                // default branch below, which would otherwise hide it again.
                if (AppConfig2.getInstance().getLayoutTemplate().equals("2")) {
                    findViewById(R.id.moreInfoLR).setVisibility(View.GONE);
                    findViewById(R.id.moreInfoLR_tmlp2).setVisibility(View.VISIBLE);
                    return;
                }
                findViewById(R.id.moreInfoLR_tmlp2).setVisibility(View.GONE);
                findViewById(R.id.moreInfoLR).setVisibility(View.VISIBLE);
            }
        }
    }

    private void populateHrLines(LinearLayout linearLayout) {
        // Clearing first means a repeated SUCCESS emission replaces the rows instead of appending
        // a second copy. Rows are added in the order getLines returns them.
        linearLayout.removeAllViews();
        for (Line line : this.hrResponse.getLines()) {
            LineInfoActivityHRLineComponent lineInfoActivityHRLineComponent = new LineInfoActivityHRLineComponent(this);
            lineInfoActivityHRLineComponent.setLine(line);
            linearLayout.addView(lineInfoActivityHRLineComponent);
        }
    }

    private void populateLrLines(LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (Line line : this.lrResponse.getLines()) {
            LineInfoActivityLRLineComponent lineInfoActivityLRLineComponent = new LineInfoActivityLRLineComponent(this);
            lineInfoActivityLRLineComponent.setLine(line);
            linearLayout.addView(lineInfoActivityLRLineComponent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // display_mode selects the content: 1 shows heavy rail only and 2 shows light rail only. 0
        // shows both without any more-info views, and any other value shows both with them.
        final int displayMode = getIntent().getExtras().getInt("display_mode");
        setContentView(R.layout.p2pjp_activity_line_info);
        View rootView = findViewById(R.id.root);
        final TextView textView = (TextView) findViewById(R.id.title);
        final LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.routesHR);
        final LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.routesLR);
        linearLayout.removeAllViews();
        linearLayout2.removeAllViews();
        // In light-rail-only mode under template "2", the alternate more-info view is set before
        // the light-rail observer has fired.
        if (displayMode == 2 && AppConfig2.getInstance().getLayoutTemplate().equals("2")) {
            findViewById(R.id.moreInfoLR).setVisibility(View.GONE);
            findViewById(R.id.moreInfoLR_tmlp2).setVisibility(View.VISIBLE);
        }
        // The observers are bound to this activity's lifecycle, and the lambdas capture the final
        // mode and the views found above.
        this.hrStations.observe(this, resource -> onHrStationsChanged(displayMode, linearLayout, (Resource) resource));
        this.lrStations.observe(this, resource -> onLrStationsChanged(displayMode, linearLayout2, textView, (Resource) resource));
    }
}
