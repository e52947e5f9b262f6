/*
 * A clickable row for one suggested route, showing an icon cell for each transit leg and the
 * approximate travel time. bindRoute parses the route path with RouteParser. A single walk segment
 * gets one walk icon and a "-" time; otherwise it gets one RouteSuggestionCell per RouteSegment
 * and a talkback label built from the cells' texts plus the estimated time. stationsLayout is
 * emptied only in initViews, so each bindRoute call adds its cells to what is already there.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.binding.p2pjp.RouteSuggestionCell;
import app.trip.history.RouteParser;
import app.transit.ui.TransportTypeResources;

import java.util.ArrayList;

import utilV2.AccessibilityUtils;

public class P2PJP_SuggestedRoute_RouteCell extends LinearLayout {

    LinearLayout stationsLayout;

    private LinearLayout resultMainView;

    /**
     * The theme's selectableItemBackground gives the row its touch feedback; the TypedArray is
     * recycled once its resource id is read.
     */
    private void initViews(Context context) {
        View baseView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route1, this);

        setOrientation(LinearLayout.VERTICAL);

        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        int selectableItemBackground = a.getResourceId(0, 0);
        setBackgroundResource(selectableItemBackground);
        a.recycle();
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        stationsLayout = findViewById(R.id.stations_layout);
        stationsLayout.removeAllViews();
        resultMainView = baseView.findViewById(R.id.ll_ResultMainView);
        View detailsContainer = baseView.findViewById(R.id.layoutDetail);
        AccessibilityUtils.setImportantForAccessibility(detailsContainer, true);


    }

    /**
     * The one-argument constructor delegates with null attributes, so both paths run initViews
     * once.
     */
    @SuppressLint("InflateParams")
    public P2PJP_SuggestedRoute_RouteCell(Context context) {
        this(context, null);
    }

    public P2PJP_SuggestedRoute_RouteCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Walk-only means exactly one segment and that segment is a walk; a walk mixed with transit
     * legs does not match.
     */
    private boolean isWalkOnly(ArrayList<RouteParser.Segment> segs) {
        return segs.size() == 1 && segs.get(0) instanceof RouteParser.WalkSegment;
    }

    /**
     * Counts only RouteSegments; each leg's cell gets this count.
     */
    private int countTransitLegs(ArrayList<RouteParser.Segment> segs) {
        int c = 0;
        for (RouteParser.Segment s : segs)
            if (s instanceof RouteParser.RouteSegment) c++;
        return c;
    }

    /**
     * A null route is ignored. Rows after position 0 get a white background, while the first keeps
     * the layout's own background.
     */
    public void bindRoute(CompleteRoutesResponse.Route route, int position) {
        if (route == null) return;

        ArrayList<RouteParser.Segment> segs = RouteParser.parseSegments(route.path);

        if (position != 0) {
            resultMainView.setBackgroundResource(R.color.white);
        }

        // A walk-only route gets one 24dp walk icon and a "-" time with the minutes unit hidden,
        // and returns before any talkback label is set.
        if (isWalkOnly(segs)) {
            RouteSuggestionCell routeCell =
                    new RouteSuggestionCell(
                            getContext(),
                            TransportTypeResources.routeTypeIcon("WALK", ""));
            routeCell.release();

            int padding14 = AppUtils.dpToPx(14);
            int padding6 = AppUtils.dpToPx(6);
            routeCell.setScaleType(
                    ImageView.ScaleType.FIT_XY);

            routeCell.setSize(AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            stationsLayout.addView(routeCell.getView());

            ((TextView)
                    findViewById(R.id.tvTime))
                    .setText("-");
            findViewById(R.id.tvTimeMins)
                    .setVisibility(GONE);
            return;
        }

        RouteSuggestionCell routeCell = null;
        String accessibilityValue = "";

        // Walk segments are skipped, and each transit leg's cell text is appended to the talkback
        // string without a separator.
        for (RouteParser.Segment s : segs) {
            if (!(s instanceof RouteParser.RouteSegment))
                continue;

            RouteParser.RouteSegment seg =
                    (RouteParser.RouteSegment) s;

            routeCell =
                    new RouteSuggestionCell(
                            getContext(),
                            seg.startStop,
                            seg.route,
                            seg.endStop,
                            countTransitLegs(segs));

            stationsLayout.addView(routeCell.getView());
            accessibilityValue = accessibilityValue.concat(routeCell.getText());
        }

        // Only the last cell built has release called.
        if (routeCell != null) {
            routeCell.release();
        }

        // accessibilityValue starts as "" and concat never returns null, so every non-walk-only
        // route reaches this branch. Example output: the legs' texts followed by the formatted
        // estimated time.
        if (accessibilityValue != null) {
            String txt =  String.format("%s %s", accessibilityValue,
                    String.format(getResources().getString(R.string.p2pjp_talkback_suggest_estimated_time),
                            route.getTime()));
            AccessibilityUtils.setAccessibilityLabel(stationsLayout, txt, AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }

        ((TextView) findViewById(R.id.tvTime))
                .setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        ((TextView) findViewById(R.id.tvTime))
                .setText(String.format(
                        "~%s", route.getTime()));
    }


}
