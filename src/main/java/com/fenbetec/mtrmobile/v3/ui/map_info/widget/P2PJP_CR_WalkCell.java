/*
 * Renders one walking leg of a planned route as a cell with a top stop and its exit labels, a
 * middle route text and a bottom stop. The XML constructor fills these from styleable attributes.
 * bindRoute fills them from a RouteParser.WalkSegment and picks the stop icons by stop type. The
 * middle row becomes clickable only when at least one end is not an MTR or LRT stop. Clicks go to
 * the listener stored by the latest bindRoute call, and the segment is kept as the view's tag.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.trip.history.RouteParser;
import app.transit.ui.TransportTypeResources;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_CR_RouteCell;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class P2PJP_CR_WalkCell extends P2PJP_CR_RouteCell {
    /**
     * The inflate call attaches the layout to this cell, so the returned root is the cell itself;
     * bindRoute searches for its stop icons through it.
     */
    private View walkView;
    /**
     * Read when a click happens rather than captured when the handler is built, so a null listener
     * just drops the click.
     */
    private OnRouteClickListener clickListener;
    public interface OnRouteClickListener{
        void onRouteClick(RouteParser.WalkSegment walkSegment);
    }
    public P2PJP_CR_WalkCell(Context context) {
        super(context);
        walkView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_walk1, this);
    }

    @SuppressLint("CustomViewStyleable")
    public P2PJP_CR_WalkCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        walkView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_walk1, this);
        // Without attributes the inflated layout keeps its own defaults.
        if (attrs == null) return;
        TypedArray styleAttribute = getContext().obtainStyledAttributes(attrs, R.styleable.P2PJP_CR_RouteCell);
        String stopName1 = styleAttribute.getString(R.styleable.P2PJP_CR_RouteCell_station_name_1);
        String stationText = styleAttribute.getString(R.styleable.P2PJP_CR_RouteCell_link_text);
        String stopName2 = styleAttribute.getString(R.styleable.P2PJP_CR_RouteCell_station_name_2);
        // Recycle only after all three strings have been read, since the TypedArray must not be
        // used afterwards.
        styleAttribute.recycle();
        // An empty exit list hides the exit row, and a null first name hides the whole top group.
        setExitList(stopName1, false, new ArrayList());
        // setInterchangeText calls contains on its argument, so it needs a non-null string; a
        // missing link_text keeps the layout's text.
        if (stationText != null) setInterchangeText(stationText);
        // A null second name clears the text and hides the bottom group.
        setStopName(stopName2,false);
    }

    public void setStopName(String name, boolean compactViewMode) {
        TextView stopNameView = findViewById(R.id.p2pjp_route_cr_1stop_stop_name_3);
        TextView textView = stopNameView;
        textView.setText(name != null ? name : "");


        ImageView iconView = findViewById(R.id.iv_StationPoint3);
        ImageView imageView = iconView;
        // Compact mode uses a 22dp icon, a 9dp text start margin and the map drawable; normal mode
        // uses 16dp, 15dp and the big station point.
        int size = MtrUtils.dpToPx(compactViewMode ? 22 : 16);
        ViewExtensions.setSize(imageView, size, size);
        ViewExtensions.setMarginStart2(stopNameView, MtrUtils.dpToPx(compactViewMode ? 9 : 15));
        iconView.setImageResource(compactViewMode ? R.drawable.v3_search_title_map : R.drawable.trail_stationpoint_big_2);
        // The bottom group is hidden for a null name, and only a non-null name gets a spoken
        // description.
        findViewById(R.id.groupBottom).setVisibility(name != null ? View.VISIBLE : View.GONE);
        if(name != null){
            AccessibilityUtils.setAccessibilityDescription((View)textView, name, AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }
    }

    /**
     * The list must be non-null and hold Strings, because each element is cast to String. Each
     * call rebuilds the exit row from scratch.
     */
    public void setExitList(String interchangeName, boolean exitIconVisible, List list) {
        TextView stopNameView = findViewById(R.id.p2pjp_route_cr_1stop_stop_name_1);
        TextView textView = stopNameView;
        String string = interchangeName;
        textView.setText(string != null ? string : "");
        // The comparison ignores case, and the 150dp cap applies only when exits are shown; every
        // other case gets 200dp.
        if("Hong Kong West Kowloon".equalsIgnoreCase(interchangeName) && !list.isEmpty()){
            stopNameView.setMaxWidth(MtrUtils.dpToPx(150));
        }else{
            stopNameView.setMaxWidth(MtrUtils.dpToPx(200));
        }
        LinearLayout exitLayout = findViewById(R.id.p2pjp_route_cr_1stop_exit_1);
        exitLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // Clearing first keeps repeated calls from piling up old exit labels.
        exitLayout.removeAllViews();
        // One params object is shared by all exit views and gives each a 10dp end gap.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams marginLayoutParams = params;
        marginLayoutParams.setMargins(0, 0 , MtrUtils.dpToPx(10), 0);
        for (int i = 0; i < list.size(); i++) {
            String exitName = (String) list.get(i);
            String str = exitName;
            ExitViewGroup exitView = new ExitViewGroup(getContext());
            exitView.setExitText(str);
            // Only the first exit shows its icon, e.g. ["A1", "B"] gives A1 with an icon and B
            // without.
            exitView.setIconVisibility(i == 0);
            exitView.setLayoutParams(params);
            exitLayout.addView((View) exitView);
        }
        findViewById(R.id.groupTop).setVisibility(interchangeName != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getDownLineWalkingCaseHeight() {
        // getMeasuredHeight returns 0 until the view has been measured, so callers get a real
        // height only after a layout pass.
        return findViewById(R.id.viewBottomDashLine).getMeasuredHeight();
    }

    @Override
    public void setDownLineWalkingCasePadding(int viewHeight) {
    }

    @Override
    public int getUpLineWalkingCaseHeight() {
        return findViewById(R.id.viewTopDashLine).getMeasuredHeight();
    }

    @Override
    public void setUpLineWalkingCasePadding(int viewHeight) {
    }

    public void setInterchangeText(String interchangeText) {
        String displayText = interchangeText;
        // Because of the else-if, only one rename runs: the English replacement is tried only when
        // the escaped name is absent.
        if (displayText.contains("\u897f\u9435\u7dab")) {
            displayText = displayText.replace("\u897f\u9435\u7dab", "\u5c6f\u99ac\u7dab");
        } else if (displayText.contains("West Rail Line")) {
            displayText = displayText.replace("West Rail Line", "Tuen Ma Line");
        }
        TextView interchangeTextView = findViewById(R.id.tv_spText);
        interchangeTextView.setText(displayText);
        // The check uses the original argument, so an empty input drops the view's minimum height
        // to 0 so it can collapse.
        if (interchangeText.isEmpty()) {
            interchangeTextView.setMinimumHeight(0);
        }
    }

    public void bindRoute(final RouteParser.WalkSegment walkSegment, boolean toBottom, boolean toTop, OnRouteClickListener onRouteClickListener){
        // walkSegment.route supplies the route text shown in the middle row.
        final CompleteRoutesResponse.PathRoute route = walkSegment.route;
        clickListener = onRouteClickListener;
        setInterchangeText(route.getRouteText());
        boolean clickable = false;
        TextView routeText = findViewById(R.id.tv_spText);
        ImageView iconStart = walkView.findViewById(R.id.iv_StationPoint1);
        ImageView iconEnd = walkView.findViewById(R.id.iv_StationPoint3);
        // An icon is replaced only when its stop and stop type are both known; otherwise the
        // layout's default icon stays.
        if(walkSegment.startStop != null && walkSegment.startStop.getStopType() != null)iconStart.setImageResource(TransportTypeResources.stationPointDrawable(walkSegment.startStop.getStopType()));
        if(walkSegment.endStop != null && walkSegment.endStop.getStopType() != null)iconEnd.setImageResource(TransportTypeResources.stationPointDrawable(walkSegment.endStop.getStopType()));
        // This applies the same rename as setInterchangeText before writing into the same
        // tv_spText view.
        String text = route.getRouteText();
        if (text.contains("\u897f\u9435\u7dab")) {
            text = text.replace("\u897f\u9435\u7dab", "\u5c6f\u99ac\u7dab");
        } else if (text.contains("West Rail Line")) {
            text = text.replace("West Rail Line", "Tuen Ma Line");
        }
        routeText.setText(text);
        // The cell stretches to its parent's width and wraps its content height.
        LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams((ViewGroup.LayoutParams)rParams);
        // Both ends MTR or LRT: the detail row turns INVISIBLE and keeps its space, the background
        // turns white, and no handlers are set. Any other pair, such as "MTR" and "BUS", makes the
        // row clickable.
        if(isMtrOrLrtStop(walkSegment.getStartStop()) && isMtrOrLrtStop(walkSegment.getEndStop())){
            LinearLayout layoutDetail = findViewById(R.id.layoutDetail);
            layoutDetail.setVisibility(View.INVISIBLE);
            setBackgroundColor(Color.WHITE);
        }else{
            clickable = true;
            LinearLayout layoutDetail = findViewById(R.id.layoutDetail);
            layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null)clickListener.onRouteClick(walkSegment);
                    // The click is also reported to the analytics auto-tracker.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            routeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null)clickListener.onRouteClick(walkSegment);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Holders can read the segment back from the view tag.
        setTag(walkSegment);
        setupVIForWalkingPath(clickable);
    }

    private void setupVIForWalkingPath(boolean clickable) {
        // The cell itself is excluded from accessibility. Only a clickable row gets the spoken
        // walking-path-detail hint on its route text.
        AccessibilityUtils.prepareForAccessibility(findViewById(R.id.layoutDetail));
        AccessibilityUtils.setAccessibilityEnabled(walkView,false);
        if(clickable) AccessibilityUtils.setAccessibilityDescription(findViewById(R.id.tv_spText),getResources().getString(R.string.p2pjp_talkback_walking_path_detail),
                AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * A null stop or a null type returns false, which makes the segment clickable. The match is
     * exact and case-sensitive, e.g. "mtr" does not count.
     */
    private boolean isMtrOrLrtStop(CompleteRoutesResponse.PathStop pathStop){
        if(pathStop == null){
            return false;
        }
        String stopType = pathStop.getStopType();
        if(stopType == null){
            return false;
        }
        return stopType.equals("MTR") || stopType.equals("LRT");
    }
}
