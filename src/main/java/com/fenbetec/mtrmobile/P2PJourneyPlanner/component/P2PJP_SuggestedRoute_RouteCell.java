/*
 * Builds the vertical row view for one suggested route. The constructor inflates the row layout,
 * applies the theme's selectable background and empties the stop flexbox. setRoute splits the
 * route path with CompleteRouteParser and adds one P2PJP_SuggestedRoute_StopCell per two-stop
 * segment. It also joins their spoken texts with the estimated time into the row's accessibility
 * description. A route made of a single walking segment instead shows one walking icon, "-" as the
 * time and no minutes label.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.android.flexbox.FlexboxLayout;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.P2PJP_Manager;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.CompleteRouteParser;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;

/**
 * The cell for the suggest routes
 */
public class P2PJP_SuggestedRoute_RouteCell extends LinearLayout {
    @SuppressWarnings("FieldCanBeLocal")
    FlexboxLayout mFlexboxLayout;

    @SuppressLint("InflateParams")
    public P2PJP_SuggestedRoute_RouteCell(Context context) {
        // Delegates with null attributes, so both constructors share one setup path.
        this(context, null);
    }

    public P2PJP_SuggestedRoute_RouteCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addFlowlayout(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addFlowlayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_suggest_route, this);
        setOrientation(LinearLayout.VERTICAL);

        // Resolves the theme's selectableItemBackground. If it does not resolve, getResourceId
        // returns 0 and setBackgroundResource(0) leaves no background.
        final int[] attrs = new int[]{R.attr.selectableItemBackground};
        final TypedArray ta = context.obtainStyledAttributes(attrs);

        setBackgroundResource(ta.getResourceId(0, 0));

        // The TypedArray must be recycled once its value has been read.
        ta.recycle();

        LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(pm);

        mFlexboxLayout = findViewById(R.id.stations_layout);
        // Removes any children the inflated layout holds, so that only the stops added by setRoute
        // are shown.
        mFlexboxLayout.removeAllViews();

        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.layoutDetail), true);
    }

    private boolean checkIsPureWalkingCase(ArrayList<CompleteRouteParser.PathSegment> result) {
        boolean isPureWalking;

        // True only for exactly one segment that is a WalkingSegment. For example, [Walk] gives
        // true, while [Walk, TwoStop] and an empty list give false.
        isPureWalking = (result.size() == 1) && (result.get(0) instanceof CompleteRouteParser.WalkingSegment);

        return isPureWalking;
    }

    /**
     * setRoute - display content for the cell
     */
    @SuppressLint("SetTextI18n")
    public void setRoute(CompleteRoutesResponse.Route route) {
        // A null route leaves the cell unchanged.
        if (route == null) {
            return;
        }

        P2PJP_SuggestedRoute_StopCell cell = null;

        ArrayList<CompleteRouteParser.PathSegment> result = CompleteRouteParser.segmentPaths(route.path);
        if (checkIsPureWalkingCase(result)) {

            cell = new P2PJP_SuggestedRoute_StopCell(getContext(), P2PJP_Manager.getStopIcon("WALK", ""));
            cell.hideArrow();
            int topPadding = Tools.dpToPx(14) / 2;
            int endPadding = Tools.dpToPx(6) / 2;
            cell.setStationIconScaleType(ImageView.ScaleType.FIT_XY);
            // The walking icon is stretched with FIT_XY into a 20dp square.
            cell.setStationIconImageHeightWidth(Tools.dpToPx(20), Tools.dpToPx(20));
            mFlexboxLayout.addView(cell.getView());
            TextView tv = findViewById(R.id.tvTime);
            tv.setText("-");
            // Returning here skips the joined accessibility description and the "~time" text set
            // below.
            findViewById(R.id.tvTimeMins).setVisibility(GONE);

            return;
        }

        String cellContent = "";
        // Only two-stop segments add a cell. Other segment kinds contribute no view and no spoken
        // text.
        for (CompleteRouteParser.PathSegment item : result) {

            if (item instanceof CompleteRouteParser.TwoStopPathSegment) {
                // One entry - The station entry
                CompleteRouteParser.TwoStopPathSegment st = (CompleteRouteParser.TwoStopPathSegment) item;
                cell = new P2PJP_SuggestedRoute_StopCell(getContext(), st.stop1, st.route, st.stop2);
                mFlexboxLayout.addView(cell.getView());
                // Spoken texts are appended directly, with no separator between them.
                cellContent = cellContent.concat(cell.getViText());
            }
        }

        // cell ends up holding the last stop added, so only the final stop loses its arrow. It is
        // still null if no two-stop segment was found.
        if (cell != null) {
            cell.hideArrow();
        }

        // Accessibility content description
        if (cellContent != null)
            AccessibilityTool.setContentDescription(mFlexboxLayout, String.format("%s %s",
                    cellContent,
                    String.format(getResources().getString(R.string.p2pjp_talkback_suggest_estimated_time), route.getTime())),
                    AccessibilityTool.DescriptionType.NORMAL, getContext());

        // Show time arrival
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setTextAlignment exists only from API 17, so older devices keep the layout's
            // alignment.
            findViewById(R.id.tvTime).setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
        }

        TextView tv = findViewById(R.id.tvTime);
        // Prefixes the route time with a tilde, so a time of 25 is shown as "~25".
        tv.setText(String.format("~%s", route.getTime()));
    }
}
