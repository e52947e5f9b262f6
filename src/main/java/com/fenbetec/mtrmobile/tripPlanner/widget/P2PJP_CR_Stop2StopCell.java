/*
 * Draws one leg of a route between two stops: origin name on top, destination below, a coloured
 * line and transport icon between them, exit rows under each station, and dashed connectors above
 * and below. Callers construct the cell, then call bindHrStops, bindLrStops or bindRouteStops.
 * Each fills the same cached views, then calls its announce method, which hides the icon and exit
 * rows from accessibility and folds the exits into spoken text on the two name rows. Exit strings
 * are parsed by splitExits and spoken through joinExits, and the walking-case hooks act on the two
 * dashed lines.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ExitViewGroup;

import app.transit.ui.TransportTypeResources;
import utilV2.AccessibilityUtils;

/**
 * 上下兩個 Station 的 Route 狀況
 */
@SuppressLint("InflateParams")
public class P2PJP_CR_Stop2StopCell extends P2PJP_CR_RouteCell {

    /**
     * Views cached once by initView; every bind and announce method writes into these, so initView
     * must run before any of them.
     */
    private TextView timeText;
    private TextView topNameZh;
    private TextView topNameEn;
    private TextView bottomNameZh;
    private TextView bottomNameEn;
    private TextView routeText;
    private View detailLayout;
    private View lineView;
    private View detailIcon;
    private ImageView stationPoint1;
    private ImageView stationPoint2;
    private View topDashLine;
    private View bottomDashLine;

    public P2PJP_CR_Stop2StopCell(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Reads the P2PJP_CR_RouteCell styleable attributes so the cell can be set up from XML, e.g.
     * for a layout preview; the one-argument constructor skips this.
     */
    @SuppressLint("CustomViewStyleable")
    public P2PJP_CR_Stop2StopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.P2PJP_CR_RouteCell);
            String stationOne = array.getString(R.styleable.P2PJP_CR_RouteCell_station_name_1);
            String stationTwo = array.getString(R.styleable.P2PJP_CR_RouteCell_link_text);
            String stationThree = array.getString(R.styleable.P2PJP_CR_RouteCell_station_name_2);
            int type = array.getInt(R.styleable.P2PJP_CR_RouteCell_route_type, 0);
            int iconId = array.getResourceId(R.styleable.P2PJP_CR_RouteCell_route_type_icon, 0);
            // The TypedArray is recycled once all values are copied out, before any of them are
            // used.
            array.recycle();
            // A missing top name hides both top labels; a given one is shown only in the Chinese
            // label, with the English label hidden.
            if (stationOne != null) {
                topNameZh.setText(stationOne);
                topNameEn.setVisibility(GONE);
            } else {
                topNameZh.setVisibility(GONE);
                topNameEn.setVisibility(GONE);
            }
            if (stationTwo != null) {
                routeText.setText(stationTwo);
                routeText.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the route text still takes up its space when
                // absent.
                routeText.setVisibility(INVISIBLE);
            }
            if (stationThree != null) {
                bottomNameZh.setText(stationThree);
                bottomNameEn.setVisibility(GONE);
            } else {
                bottomNameZh.setVisibility(GONE);
                bottomNameEn.setVisibility(GONE);
            }
            // Type 0 picks the heavy-rail icon and type 1 the light-rail icon, both with the rail
            // line colour. Type 2 uses the icon attribute with the other line colour. Any other
            // type leaves the layout's defaults.
            if (type == 0 || type == 1) {
                int _iconId = type == 0 ? R.drawable.tp_result_icon_mtr_2 : R.drawable.tp_result_icon_lr_2;
                detailIcon.setBackgroundResource(_iconId);
                lineView.setBackgroundResource(R.color.p2pjp_complete_route_line_color_rail);
            } else if (type == 2) {
                detailIcon.setBackgroundResource(iconId);
                lineView.setBackgroundResource(R.color.p2pjp_complete_route_line_color_other);
            }
            // In the layout editor both exit rows are hidden, since no exit data is bound there.
            if (isInEditMode()) {
                View mtrLayout1 = findViewById(R.id.linearLayoutExitOrigin);
                mtrLayout1.setVisibility(GONE);
                View mtrLayout2 = findViewById(R.id.linearLayoutExitDest);
                mtrLayout2.setVisibility(GONE);
            }
        }
    }

    /**
     * Rebuilds the destination exit row from a raw exit string; null or empty input, for which
     * splitExits returns null, leaves the row as it was.
     */
    private void showDestExits(String barePlainExit) {
        if (barePlainExit == null) {
            return;
        }
        String[] exitArray = splitExits(barePlainExit);

        if (exitArray == null) return;

        LinearLayout linearLayoutExit = findViewById(R.id.linearLayoutExitDest);
        // Old exit views are cleared first, so binding again replaces the previous exits instead
        // of appending to them.
        linearLayoutExit.removeAllViews();
        linearLayoutExit.setVisibility(VISIBLE);
        // One LayoutParams object is shared by all exit views; it puts 10 dp of space to the right
        // of each.
        LinearLayout.LayoutParams paramsExit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsExit.setMargins(0, 0, AppUtils.dpToPx(10), 0); // exit items space between
        for (int i = 0; i < exitArray.length; i++) {
            String exit = exitArray[i];
            ExitViewGroup exitViewGroup = new ExitViewGroup(getContext());
            exitViewGroup.setExitText(exit);
            // Only the first exit shows the icon, e.g. for "A1 B" the A1 view has it and the B
            // view does not.
            exitViewGroup.setIconVisibility(i == 0);
            exitViewGroup.setLayoutParams(paramsExit);
            linearLayoutExit.addView(exitViewGroup);
        }
    }

    /**
     * Same steps as showDestExits, but fills the origin exit row.
     */
    private void showOriginExits(String barePlainExit) {
        if (barePlainExit == null) {
            return;
        }
        String[] exitArray = splitExits(barePlainExit);

        if (exitArray == null) return;

        LinearLayout linearLayoutExit = findViewById(R.id.linearLayoutExitOrigin);
        linearLayoutExit.removeAllViews();
        linearLayoutExit.setVisibility(VISIBLE);
        LinearLayout.LayoutParams paramsExit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsExit.setMargins(0, 0, AppUtils.dpToPx(10), 0); // exit items space between
        for (int i = 0; i < exitArray.length; i++) {
            String exit = exitArray[i];
            ExitViewGroup exitViewGroup = new ExitViewGroup(getContext());
            exitViewGroup.setExitText(exit);
            exitViewGroup.setIconVisibility(i == 0);
            exitViewGroup.setLayoutParams(paramsExit);
            linearLayoutExit.addView(exitViewGroup);
        }
    }



    /**
     * Removes bracketed text, collapses runs of whitespace to single spaces, trims, and splits on
     * spaces; e.g. "A1 (Mall) B" becomes "A1  B", then "A1 B", then {"A1", "B"}. Null or empty
     * input gives null; input holding only bracketed text gives one empty element.
     */
    private String[] splitExits(String barePlainExit) {
        if (TextUtils.isEmpty(barePlainExit)) {
            return null;
        }
        return barePlainExit
                .replaceAll("\\([^\\)]*\\)", "")
                .replaceAll("\\s+", " ")
                .trim()
                .split(" ");
    }

    /**
     * Builds the spoken exit list by putting the localised "or" string between each pair, e.g.
     * {"A1", "B"} gives "A1" + or + "B". Null or an empty array gives "".
     */
    private String joinExits(String[] exitArray) {
        String accessibleExits = "";
        if (exitArray == null) {
        } else if (exitArray.length == 0) {
        } else {
            for (int i = 0; i < exitArray.length; i++) {
                accessibleExits = accessibleExits.concat(exitArray[i]);
                if (i != exitArray.length - 1) {
                    accessibleExits = accessibleExits.concat(getResources().getString(R.string.p2pjp_talkback_or));
                }
            }
        }
        return accessibleExits;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_complete_2stop, this);

        timeText = findViewById(R.id.tv_Time);
        topNameZh = findViewById(R.id.textViewTopNameZh);
        topNameEn = findViewById(R.id.textViewTopNameEn);
        bottomNameZh = findViewById(R.id.textViewBottomNameZh);
        bottomNameEn = findViewById(R.id.textViewBottomNameEn);
        routeText = findViewById(R.id.textViewRouteText);
        detailLayout = findViewById(R.id.layoutDetail);
        lineView = findViewById(R.id.line);
        detailIcon = findViewById(R.id.imageViewDetailIcon);
        stationPoint1 = findViewById(R.id.iv_StationPoint1);
        stationPoint2 = findViewById(R.id.iv_StationPoint2);
        topDashLine = findViewById(R.id.viewTopDashLine);
        bottomDashLine = findViewById(R.id.viewBottomDashLine);

        // Reads the theme's selectableItemBackground so the whole cell shows the standard touch
        // feedback; if the attribute is missing, resource 0 is used.
        int[] attrId = new int[]{R.attr.selectableItemBackground};
        TypedArray ta = getContext().obtainStyledAttributes(attrId);
        setBackgroundResource(ta.getResourceId(0, 0));
        ta.recycle();
    }

    /**
     * Fills the cell for a heavy-rail leg: both stations' Chinese and English names, the
     * heavy-rail icon, the line colour, both exit rows and the station point markers, and then the
     * spoken text. Every argument is dereferenced, so none may be null.
     */
    public void bindHrStops(HRStation source, HRStation dest, CompleteRoutesResponse.PathStop sourceStop, CompleteRoutesResponse.PathStop destStop) {
        String nameTC1 = source.getNameTC();
        String nameEN1 = source.getNameEN();
        String nameTC2 = dest.getNameTC();
        String nameEN2 = dest.getNameEN();
        topNameZh.setText(nameTC1);
        topNameEn.setText(nameEN1);
        bottomNameZh.setText(nameTC2);
        bottomNameEn.setText(nameEN2);
        detailIcon.setBackgroundResource(R.drawable.tp_result_icon_mtr_2);
        lineView.setBackgroundResource(R.color.blue234);
        // exit1,2
        showOriginExits(sourceStop.getExit());
        showDestExits(destStop.getExit());
        // Each end's point drawable is chosen from that stop's own type, so the two markers can
        // differ.
        stationPoint1.setImageResource(TransportTypeResources.stationPointDrawable(sourceStop.getStopType()));
        stationPoint2.setImageResource(TransportTypeResources.stationPointDrawable(destStop.getStopType()));

        announceHrStops(source, dest, sourceStop, destStop);
    }

    /**
     * Same as bindHrStops for a light-rail leg, but with the light-rail icon; the origin exits are
     * rebuilt only when the source stop has exit text.
     */
    public void bindLrStops(LRStation source, LRStation dest, CompleteRoutesResponse.PathStop sourceStop, CompleteRoutesResponse.PathStop destStop) {
        String nameTC1 = source.getNameTC();
        String nameEN1 = source.getNameEN();
        String nameTC2 = dest.getNameTC();
        String nameEN2 = dest.getNameEN();
        topNameZh.setText(nameTC1);
        topNameEn.setText(nameEN1);
        bottomNameZh.setText(nameTC2);
        bottomNameEn.setText(nameEN2);
        detailIcon.setBackgroundResource(R.drawable.tp_result_icon_lr_2);
        lineView.setBackgroundResource(R.color.blue234);

        if (!TextUtils.isEmpty(sourceStop.getExit())) {
            showOriginExits(sourceStop.getExit());
        }
        showDestExits(destStop.getExit());
        stationPoint1.setImageResource(TransportTypeResources.stationPointDrawable(sourceStop.getStopType()));
        stationPoint2.setImageResource(TransportTypeResources.stationPointDrawable(destStop.getStopType()));

        announceLrStops(source, dest, sourceStop, destStop);
    }

    /**
     * Fills the cell for a non-rail leg: the stop labels go into the English rows, the Chinese
     * rows are hidden, and the route text is shown between them.
     */
    public void bindRouteStops(CompleteRoutesResponse.PathStop sourceStop, CompleteRoutesResponse.PathRoute routeStop, CompleteRoutesResponse.PathStop destStop) {
        String sourceLabel = sourceStop.getLabel();
        String destLabel = destStop.getLabel();

        topNameZh.setVisibility(GONE);
        topNameEn.setText(sourceLabel);
        bottomNameZh.setVisibility(GONE);
        bottomNameEn.setText(destLabel);
        routeText.setVisibility(View.VISIBLE);
        routeText.setText(routeStop.getRouteText());

        // hide button if no url
        if (!TextUtils.isEmpty(routeStop.getUrl())) {
            // The route type picks the icon: GMB, BUS, FERRY, PTRAM and TRAM each have one, and
            // any other type keeps the current icon. Without a URL the whole detail area is hidden
            // instead.
            if (routeStop.getRouteType().equals("GMB")) {
                detailIcon.setBackgroundResource(R.drawable.tp_result_icon_gmb_2);
            } else if (routeStop.getRouteType().equals("BUS")) {
                detailIcon.setBackgroundResource(R.drawable.tp_result_icon_bus_2);
            } else if (routeStop.getRouteType().equals("FERRY")) {
                detailIcon.setBackgroundResource(R.drawable.tp_result_icon_ferry_2);
            } else if (routeStop.getRouteType().equals("PTRAM")) {
                detailIcon.setBackgroundResource(R.drawable.tp_result_icon_ptram);
            } else {
                if (routeStop.getRouteType().equals("TRAM")) {
                    detailIcon.setBackgroundResource(R.drawable.tp_result_icon_tram);
                }
            }
        } else {
            detailLayout.setVisibility(GONE);
        }
        stationPoint1.setImageResource(TransportTypeResources.stationPointDrawable(sourceStop.getStopType()));
        stationPoint2.setImageResource(TransportTypeResources.stationPointDrawable(destStop.getStopType()));

        // The line colour changes only for these four stop types; for any other type it keeps what
        // the layout or an earlier bind set.
        if ("BUS".equals(sourceStop.getStopType()) || "GMB".equals(sourceStop.getStopType())
                || "FERRY".equals(sourceStop.getStopType()) || "TRAM".equals(sourceStop.getStopType())) {
            lineView.setBackgroundResource(R.color.blue234);
        }
        // This runs after the route-type branch, so the final icon is the one chosen from the
        // source stop's type.
        detailIcon.setBackgroundResource(TransportTypeResources.companyIconDrawable(sourceStop.getStopType()));

        announceRouteStops(sourceStop, routeStop, destStop);
    }

    /**
     * INVISIBLE keeps each dashed line's space in the layout, so toggling them does not shift the
     * cell's content.
     */
    public void setDashLinesVisible(boolean topDashLineVisible, boolean bottomDashLineVisible) {
        topDashLine.setVisibility(topDashLineVisible ? View.VISIBLE : View.INVISIBLE);
        bottomDashLine.setVisibility(bottomDashLineVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets spoken text for a heavy-rail leg. The icon area and both exit rows are hidden and
     * unfocusable, and each name row reads one composed sentence that includes its exits.
     */
    public void announceHrStops(HRStation source, HRStation dest, CompleteRoutesResponse.PathStop sourceStop, CompleteRoutesResponse.PathStop destStop) {
        AccessibilityUtils.setAccessibilityHidden(detailLayout, true);
        AccessibilityUtils.setAccessibilityFocusBlocked(detailLayout, true);
        LinearLayout stopNameTop = findViewById(R.id.linearLayoutTopName);
        AccessibilityUtils.setAccessibilityHidden(stopNameTop, false);
        AccessibilityUtils.setAccessibilityFocusBlocked(findViewById(R.id.linearLayoutExitOrigin), true);
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.linearLayoutExitOrigin), true);
        LinearLayout stopNameBottom = findViewById(R.id.linearLayoutBottomName);
        AccessibilityUtils.setAccessibilityHidden(stopNameBottom, false);
        AccessibilityUtils.setAccessibilityFocusBlocked(findViewById(R.id.linearLayoutExitDest), true);
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.linearLayoutExitDest), true);

        // When a stop has no exits, its exit phrase is "", so the station sentence gets an empty
        // exit part instead of the through-exit wording.
        String sourceExits = joinExits(splitExits(sourceStop.getExit()));
        String sourceExitTalkBack = TextUtils.isEmpty(sourceExits) ? sourceExits : String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), sourceExits);
        String destExits = joinExits(splitExits(destStop.getExit()));
        String destExitTalkBack = TextUtils.isEmpty(destExits) ? destExits : String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), destExits);
        String sourceString = String.format(getResources().getString(R.string.p2pjp_talkback_mtr_source_station), source.getName(), sourceExitTalkBack);
        // The destination sentence uses the exit-at-station wording, with the name from getName
        // rather than from the bound Chinese or English text.
        String destString = String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), dest.getName(), destExitTalkBack);
        AccessibilityUtils.AccessibilityRole role = AccessibilityUtils.AccessibilityRole.NORMAL;
        AccessibilityUtils.setAccessibilityText(stopNameTop, sourceString, role, getContext());
        AccessibilityUtils.setAccessibilityText(stopNameBottom, destString, role, getContext());
    }

    /**
     * Same steps as announceHrStops for a light-rail leg, including the same through-exit and
     * station wording.
     */
    public void announceLrStops(LRStation source, LRStation dest, CompleteRoutesResponse.PathStop sourceStop, CompleteRoutesResponse.PathStop destStop) {
        AccessibilityUtils.setAccessibilityHidden(detailLayout, true);
        AccessibilityUtils.setAccessibilityFocusBlocked(detailLayout, true);
        LinearLayout stopNameTop = findViewById(R.id.linearLayoutTopName);
        AccessibilityUtils.setAccessibilityHidden(stopNameTop, false);
        AccessibilityUtils.setAccessibilityFocusBlocked(findViewById(R.id.linearLayoutExitOrigin), true);
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.linearLayoutExitOrigin), true);
        LinearLayout stopNameBottom = findViewById(R.id.linearLayoutBottomName);
        AccessibilityUtils.setAccessibilityHidden(stopNameBottom, false);
        AccessibilityUtils.setAccessibilityFocusBlocked(findViewById(R.id.linearLayoutExitDest), true);
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.linearLayoutExitDest), true);

        String sourceExits = joinExits(splitExits(sourceStop.getExit()));
        String sourceExitTalkBack = TextUtils.isEmpty(sourceExits) ? sourceExits : String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), sourceExits);
        String destExits = joinExits(splitExits(destStop.getExit()));
        String destExitTalkBack = TextUtils.isEmpty(destExits) ? destExits : String.format(getResources().getString(R.string.p2pjp_talkback_mtr_through_exit), destExits);
        String sourceString = String.format(getResources().getString(R.string.p2pjp_talkback_mtr_source_station), source.getName(), sourceExitTalkBack);
        String destString = String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), dest.getName(), destExitTalkBack);
        AccessibilityUtils.AccessibilityRole role = AccessibilityUtils.AccessibilityRole.NORMAL;
        AccessibilityUtils.setAccessibilityText(stopNameTop, sourceString, role, getContext());
        AccessibilityUtils.setAccessibilityText(stopNameBottom, destString, role, getContext());
    }

    /**
     * Sets spoken text for a non-rail leg: the top row reads the route text with the source label,
     * and the bottom row the get-off wording with the destination label. Exits are not read.
     */
    public void announceRouteStops(CompleteRoutesResponse.PathStop sourceStop, CompleteRoutesResponse.PathRoute routeStop, CompleteRoutesResponse.PathStop destStop) {
        AccessibilityUtils.setAccessibilityHidden(detailLayout, true);
        AccessibilityUtils.setAccessibilityFocusBlocked(detailLayout, true);
        LinearLayout stopNameTop = findViewById(R.id.linearLayoutTopName);
        AccessibilityUtils.setAccessibilityHidden(stopNameTop, false);
        AccessibilityUtils.setAccessibilityFocusBlocked(findViewById(R.id.linearLayoutExitOrigin), true);
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.linearLayoutExitOrigin), true);
        LinearLayout stopNameBottom = findViewById(R.id.linearLayoutBottomName);
        AccessibilityUtils.setAccessibilityHidden(stopNameBottom, false);
        AccessibilityUtils.setAccessibilityFocusBlocked(findViewById(R.id.linearLayoutExitDest), true);
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.linearLayoutExitDest), true);
        String sourceString = String.format(getResources().getString(R.string.p2pjp_talkback_other_source), routeStop.getRouteText(), sourceStop.getLabel());
        String destString = String.format(getResources().getString(R.string.p2pjp_talkback_getoff_at), destStop.getLabel());
        AccessibilityUtils.AccessibilityRole role = AccessibilityUtils.AccessibilityRole.NORMAL;
        AccessibilityUtils.setAccessibilityText(stopNameTop, sourceString, role, getContext());
        AccessibilityUtils.setAccessibilityText(stopNameBottom, destString, role, getContext());
    }

    /**
     * Height of the lower dashed line as last measured; it is 0 until the view has been through a
     * measure pass.
     */
    @Override
    public int getDownLineWalkingCaseHeight() {
        View bottomDashLine = findViewById(R.id.viewBottomDashLine);
        return bottomDashLine.getMeasuredHeight();
    }

    /**
     * Same as above, for the upper dashed line.
     */
    @Override
    public int getUpLineWalkingCaseHeight() {
        View topDashLine = findViewById(R.id.viewTopDashLine);
        return topDashLine.getMeasuredHeight();
    }

    /**
     * Applies bottom padding only to the lower dashed line; the upper line is left unchanged.
     */
    @Override
    public void setDownLineWalkingCasePadding(int paddingSize) {
        Line bottomDashLine = findViewById(R.id.viewBottomDashLine);
        bottomDashLine.setPaddingBottom(paddingSize);
    }

    /**
     * Applies top padding only to the upper dashed line.
     */
    @Override
    public void setUpLineWalkingCasePadding(int paddingSize) {
        Line topDashLine = findViewById(R.id.viewTopDashLine);
        topDashLine.setPaddingTop(paddingSize);
    }


}
