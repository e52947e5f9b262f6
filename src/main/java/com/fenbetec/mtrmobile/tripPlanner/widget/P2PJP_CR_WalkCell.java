/*
 * Renders one walking leg of a complete route inside the route list. bindRoute fills the cell from
 * a WalkingSegment. It sets the stop point icons from the neighbouring stops' types and the route
 * text. When both ends are rail stops the cell is plain white and cannot be clicked; otherwise it
 * is selectable and clickable. The XML constructor instead fills the top name, link text and
 * bottom name from styled attributes. The dash-line height and padding overrides let the parent
 * class align the guide lines once the cell has been measured.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;

import app.transit.ui.TransportTypeResources;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.CompleteRouteParser.WalkingSegment;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

@SuppressLint("InflateParams")
public class P2PJP_CR_WalkCell extends P2PJP_CR_RouteCell {

    /**
     * Because inflate attaches the layout to this cell, the returned view is the cell itself, so
     * walkView.findViewById and findViewById search the same tree.
     */
    private View walkView;

    public P2PJP_CR_WalkCell(Context context) {
        super(context);

        walkView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_walk, this);
    }


    /**
     * True only for stop types "MTR" or "LRT"; a null stop or a null type counts as not rail, so a
     * missing end keeps the walk detail visible.
     */
    private boolean isRailStop(CompleteRoutesResponse.PathStop pathStop) {
        if (pathStop == null)
            return false;

        String type = pathStop.getStopType();

        if (type == null)
            return false;
        else
            return type.equals("MTR") || type.equals("LRT");
    }

    /**
     * Removes the detail layout and the walk view from the accessibility tree so TalkBack does not
     * read their parts one by one; when showTalkback is true the path text gets a fixed
     * walking-path description instead.
     */
    private void setupVIForWalkingPath(boolean showTalkback) {

        AccessibilityUtils.disableAccessibility(findViewById(R.ViewIds.layoutDetail));
        AccessibilityUtils.setAccessibilityEnabled(walkView, false);
        if (showTalkback) {
            AccessibilityUtils.setContentDescription(findViewById(R.ViewIds.tv_spText), getResources().getString(R.string.p2pjp_talkback_walking_path_detail), AccessibilityRole.NORMAL, getContext());
        }
    }

    /**
     * hasLineCase and isAccessibilityDescendantOverrideEnable are not read here; the route text
     * goes through setInterchangeText and is then written to the same text view again below.
     */
    public void bindRoute(WalkingSegment walkSegment, boolean hasLineCase, boolean isAccessibilityDescendantOverrideEnable, final OnClickListener listener) {

        final CompleteRoutesResponse.PathRoute route = walkSegment.route;

        setInterchangeText(route.getRouteText());

        TextView tv_spText = (TextView)findViewById(R.ViewIds.tv_spText);

        // process the stop image
        ImageView iv_startStop = (ImageView)walkView.findViewById(R.ViewIds.iv_StationPoint1);
        ImageView iv_endStop = (ImageView)walkView.findViewById(R.ViewIds.iv_StationPoint3);

        // Each end icon is replaced only when that neighbouring stop and its type are present;
        // otherwise the layout's default image stays.
        if (walkSegment.previousStop != null && walkSegment.previousStop.getStopType() != null) {
            iv_startStop.setImageResource(TransportTypeResources.stationPointDrawable(walkSegment.previousStop.getStopType()));
        }
        if (walkSegment.nextStop != null && walkSegment.nextStop.getStopType() != null) {
            iv_endStop.setImageResource(TransportTypeResources.stationPointDrawable(walkSegment.nextStop.getStopType()));
        }

        String route_str = route.getRouteText();

        // Old line names are rewritten to the Tuen Ma Line name, with the Chinese form checked
        // first; for example "West Rail Line" becomes "Tuen Ma Line".
        if (route_str.contains("西鐵綫"))
            route_str = route_str.replace("西鐵綫", "屯馬綫");
        else if (route_str.contains("West Rail Line"))
            route_str = route_str.replace("West Rail Line", "Tuen Ma Line");

        tv_spText.setText(route_str);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // Example: a walk between an MTR stop and an LRT stop hides the detail, gets a white
        // background, no click listener and no TalkBack description; if either end is a bus stop
        // or missing, the cell is selectable and clickable.
        boolean shouldHideDetail = isRailStop(walkSegment.getPreviousStop()) && isRailStop(walkSegment.getNextStop());
        if (shouldHideDetail) {
            LinearLayout walkDetailLayout = (LinearLayout) findViewById(R.ViewIds.layoutDetail);
            walkDetailLayout.setVisibility(GONE);
            //hide walk case total time row

            setBackgroundColor(Color.WHITE);
        }
        else {
            // selectable cell
            int[] attrs = new int[] { R.attr.selectableItemBackground };
            // Resolves the theme's selectableItemBackground to a drawable id so the cell shows the
            // standard pressed feedback, falling back to 0 if the attribute is unset; the array
            // must be recycled after reading.
            TypedArray ta = getContext().obtainStyledAttributes(attrs);
            setBackgroundResource(ta.getResourceId(0, 0));
            ta.recycle();
            setOnClickListener(listener);
        }
        // The segment is kept as the tag so a shared click listener can tell which walk leg was
        // tapped.
        setTag(walkSegment);

        setupVIForWalkingPath(!shouldHideDetail);
    }

    @SuppressLint("CustomViewStyleable")
	public P2PJP_CR_WalkCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        walkView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_walk, this);

        // Reads the shared P2PJP_CR_RouteCell attributes, and the array is recycled before the
        // values are applied.
        if (attrs != null) {
            //Get attribute for this cell
            TypedArray walkAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.P2PJP_CR_RouteCell);
            String station_name_1 = walkAttrs.getString(R.styleable.P2PJP_CR_RouteCell_station_name_1);
            String link = walkAttrs.getString(R.styleable.P2PJP_CR_RouteCell_link_text);
            String station_name_2 = walkAttrs.getString(R.styleable.P2PJP_CR_RouteCell_station_name_2);
            walkAttrs.recycle();

            //Set attribute
            setTopStopName(station_name_1, false);
            // setInterchangeText calls contains on its argument, so a missing link attribute is
            // skipped rather than passed as null.
            if (link != null)
                setInterchangeText(link);
            setBottomPath(station_name_2);
        }
    }


    /**
     * A null name clears the text and hides the whole top group; isDrawTopGuideLine is not used.
     */
    public void setTopStopName(String station_name_1, boolean isDrawTopGuideLine) {

        TextView tv_station_name = findViewById(R.ViewIds.p2pjp_route_cr_1stop_stop_name_1);
        if(station_name_1 != null){
            tv_station_name.setText(station_name_1);
        }else{
            tv_station_name.setText("");
        }

        findViewById(R.ViewIds.groupTop).setVisibility(station_name_1 == null ? GONE : VISIBLE);
    }

    /**
     * Measured heights are 0 until the cell has gone through a measure pass, so these are only
     * meaningful after layout.
     */
    @Override
    public int getDownLineWalkingCaseHeight() {
        return findViewById(R.ViewIds.viewBottomDashLine).getMeasuredHeight();
    }

    @Override
    public int getUpLineWalkingCaseHeight() {
        return findViewById(R.ViewIds.viewTopDashLine).getMeasuredHeight();
    }

    /**
     * Same rule as the top name: null clears the text and hides the bottom group, and only a real
     * name gets a content description.
     */
    public void setBottomPath(String station_name_2) {
        TextView tv_station_name = findViewById(R.ViewIds.p2pjp_route_cr_1stop_stop_name_3);
        if(station_name_2 != null){
            tv_station_name.setText(station_name_2);
        }else{
            tv_station_name.setText("");
        }

        findViewById(R.ViewIds.groupBottom).setVisibility(station_name_2 == null ? GONE : VISIBLE);

        if (station_name_2 != null) {
            AccessibilityUtils.setContentDescription(tv_station_name, station_name_2, AccessibilityRole.NORMAL, getContext());
        }
    }

    @Override
    public void setDownLineWalkingCasePadding(int curHeight) {
        ((Line) findViewById(R.ViewIds.viewBottomDashLine)).setPaddingBottom(curHeight);
    }

    /**
     * An empty text drops the label's minimum height so the row can collapse when there is no link
     * text.
     */
    public void setInterchangeText(String linkText){
        if (linkText.contains("西鐵綫"))
            linkText = linkText.replace("西鐵綫", "屯馬綫");
        else if (linkText.contains("West Rail Line"))
            linkText = linkText.replace("West Rail Line", "Tuen Ma Line");

        TextView path = findViewById(R.ViewIds.tv_spText);
        path.setText(linkText);

        if (linkText.isEmpty())
            path.setMinimumHeight(0);
    }

    @Override
    public void setUpLineWalkingCasePadding(int curHeight) {
        ((Line) findViewById(R.ViewIds.viewTopDashLine)).setPaddingTop(curHeight);
    }
}
