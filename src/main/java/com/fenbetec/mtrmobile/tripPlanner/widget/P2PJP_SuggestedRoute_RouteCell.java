/*
 * Shows one suggested trip route as a tappable vertical cell. The constructors inflate the layout
 * and set a theme press background once. setRoute then parses the route path into segments. A
 * walk-only route shows a single walking icon and a "-" time; any other route gets one
 * RouteSuggestionCell per transit leg in the flexbox strip, plus a spoken summary of the legs and
 * the approximate total time.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.android.flexbox.FlexboxLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.binding.p2pjp.RouteSuggestionCell;
import app.transit.ui.TransportTypeResources;
import app.trip.history.RouteParser;

import java.util.ArrayList;

import utilV2.AccessibilityUtils;

public class P2PJP_SuggestedRoute_RouteCell extends LinearLayout {

    FlexboxLayout stationsLayout;

    /**
     * Passes null attributes so that both constructors go through the same initView setup.
     */
    @SuppressLint("InflateParams")
    public P2PJP_SuggestedRoute_RouteCell(Context context) {
        this(context, null);
    }

    public P2PJP_SuggestedRoute_RouteCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route, this);
        setOrientation(LinearLayout.VERTICAL);
        // Resolves the theme's selectable item background so the whole cell shows press feedback;
        // 0 is used if the theme lacks it, and the TypedArray must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stationsLayout = findViewById(R.id.stations_layout);
        // Clears any children the inflated layout put in the station strip. setRoute never clears
        // it, so each setRoute call adds cells after those already there.
        stationsLayout.removeAllViews();
        AccessibilityUtils.setAccessibilityFocusable(findViewById(R.id.layoutDetail), true);
    }

    public void setRoute(CompleteRoutesResponse.Route route) {
        // A null route leaves the cell unchanged.
        if (route == null) {
            return;
        }
        ArrayList<RouteParser.Segment> path = RouteParser.parseSegments(route.path);
        // An empty path does not count as walk-only, so it takes the transit branch and ends with
        // no leg cells and an empty summary.
        boolean walkOnly = isWalkOnlyRoute(path);

        String totalTitle = "";
        RouteSuggestionCell lastslRicw = null;
        if (walkOnly) {

            // The walk icon is sized 24 by 24 dp; the time shows "-" and the minutes label is
            // hidden.
            RouteSuggestionCell slRicw = new RouteSuggestionCell(this.getContext(), TransportTypeResources.routeTypeIcon("WALK", ""));
            slRicw.release();
            int PADDING = AppUtils.dpToPx(14)/2;
            int SMALL_PADDING = AppUtils.dpToPx(6) /2;
            slRicw.setScaleType(ImageView.ScaleType.FIT_XY);
            slRicw.setSize(AppUtils.dpToPx(24),AppUtils.dpToPx(24));
            stationsLayout.addView(slRicw.getView());
            ((TextView) findViewById(R.id.tvTime)).setText("-");
            findViewById(R.id.tvTimeMins).setVisibility(GONE);

        } else {

            // Transit legs are counted first because every leg cell is given the total. For
            // segments Walk, Route, Walk, Route the count is 2 and two cells are added; walk
            // segments are skipped.
            int legCount = 0;
            for (RouteParser.Segment step : path) {
                if (step instanceof RouteParser.RouteSegment) legCount++;
            }
            for (RouteParser.Segment step : path) {
                if (step instanceof RouteParser.RouteSegment) {
                    RouteParser.RouteSegment walkModel = (RouteParser.RouteSegment) step;
                    lastslRicw = new RouteSuggestionCell(this.getContext(), walkModel.startStop, walkModel.route, walkModel.endStop, legCount);
                    stationsLayout.addView(lastslRicw.getView());
                    totalTitle = totalTitle.concat(lastslRicw.getText());
                }
            }
            // Only the final leg cell gets release(), and only when at least one leg exists.
            if (lastslRicw != null) {
                lastslRicw.release();
            }
            if (totalTitle != null) {
                // The spoken label joins all leg texts, followed by the estimated-time string
                // filled with route.getTime().
                AccessibilityUtils.setContentDescription(stationsLayout, String.format("%s %s", totalTitle, String.format(this.getResources().getString(R.string.p2pjp_talkback_suggest_estimated_time), route.getTime())), AccessibilityUtils.AccessibilityRole.NORMAL, this.getContext());
            }
            ((TextView) findViewById(R.id.tvTime)).setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
            ((TextView) findViewById(R.id.tvTime)).setText(String.format("~%s", route.getTime()));
        }
    }

    /**
     * A path holding one WalkSegment gives true; a single RouteSegment or two walk segments give
     * false.
     */
    private boolean isWalkOnlyRoute(ArrayList<RouteParser.Segment> path) {
        return path.size() == 1 && (path.get(0) instanceof RouteParser.WalkSegment);
    }

}
