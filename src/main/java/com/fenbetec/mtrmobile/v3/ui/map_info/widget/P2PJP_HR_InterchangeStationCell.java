/*
 * Renders one interchange-station row in a heavy-rail journey list. It inflates its own layout and
 * fills in the transfer line, platform badges and destination text. It also redraws the connecting
 * line segments, station dot, pulsing arrival marker and depart signs as the trip state changes.
 * Callers bind the station and interchange data first, then call bindState with the row's position
 * and status; bindState finishes by applying closed-station and closed-line styling. The inherited
 * flags isCurrentStation and isPassedStation are set by setPassedLayout, setUpLineHidden,
 * setDownLine and setUpLine, and later bindState and resetViews calls read them. Three tap targets
 * share one expanded flag through toggleExpanded and showInterchange or hideInterchange.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HR_StationCell;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import alighting2.AlightingReminderManager;
import station2.StationLineFilter;
import app.transit.ui.LineResources;
import utilV2.AccessibilityUtils;

/**
 * Extends the plain station cell with an expandable interchange panel. The inherited station,
 * upLine, downLine, line-active flags and position flags are read and written here.
 */
public class P2PJP_HR_InterchangeStationCell extends P2PJP_HR_StationCell {

    /**
     * Fired when the iv_about view is tapped. Nothing happens on that tap while no listener is
     * set.
     */
    public interface SelectionStationListener {
        void onSelect();
    }

    /**
     * Fired when the ll_Interchange panel is tapped. Nothing happens on that tap while no listener
     * is set.
     */
    public interface SelectionNextTrainListener {
        void onSelect();
    }

    private View downLineIndicator;
    private View upLineIndicator;
    private ImageView arrivalPoint;
    private ImageView arrivalPointHighlight;
    private ImageView stationPoint;
    /**
     * These are looked up again at the start of bindState, so they always point at the views in
     * the current layout.
     */
    private ImageView departSignUp, departSignDown;

    private SelectionStationListener selectionStationListener;
    private SelectionNextTrainListener selectionNextTrainListener;

    private LinearLayout platformLayout;
    private TextView toPlatformValue, toPlatformValue2;
    private TextView toInterchangeStationName;
    private View cardView;
    private TextView stationNameText;
    private LinearLayout stationNameLayout;
    private TextView platformText;
    private TextView lineNameText;
    private LinearLayout lineLayout;
    private LinearLayout mainLayout;

    /**
     * Field initializers run after the super constructor returns and before initViews. The
     * response may be null, so both lookups below guard it.
     */
    private final HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    // Stations 69 and 70 are shown under one combined name
    private final HRStation station69 = stationsResponse != null ? stationsResponse.getStation("69") : null;
    /**
     * Either station may be null. Every combined-name branch in bindState checks all three values
     * and falls back to an empty name.
     */
    private final HRStation station70 = stationsResponse != null ? stationsResponse.getStation("70") : null;
    private String stationTitle, stationSubtitle;
    /**
     * Whether the interchange panel is open. toggleExpanded flips it first, then showInterchange
     * or hideInterchange sets it explicitly.
     */
    private boolean expanded = false;
    /**
     * When false, showInterchange returns at once and the expand arrow is gone. The bind methods
     * clear it for lines the filter does not support.
     */
    private boolean expandable = true;
    private String label = "";
    /**
     * Alias of the line most recently bound by bindInterchangeDetails or bindInterchangeWithColor.
     * It is empty until one of them runs.
     */
    public String currentLineAlias = "";

    private Context context;

    /**
     * Constructor for creating the cell in code. initViews runs after super, so every cached view
     * exists before any bind call.
     */
    public P2PJP_HR_InterchangeStationCell(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Constructor used when the cell is inflated from XML. It sets up the same views and listeners
     * as the code constructor.
     */
    public P2PJP_HR_InterchangeStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout with this cell as parent and caches its child views. setClickListeners
     * runs last because it uses platformLayout, which must already be assigned.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_route_hr_interchange_station_v3, this);

        arrivalPointHighlight = findViewById(R.id.iv_arrivalPoint_HighLight);
        downLineIndicator = findViewById(R.id.iv_downLine);
        upLineIndicator = findViewById(R.id.iv_upLine);
        arrivalPoint = findViewById(R.id.iv_arrivalPoint);
        stationPoint = findViewById(R.id.iv_StationPoint);
        platformLayout = findViewById(R.id.ll_Platform);
        toPlatformValue = findViewById(R.id.tv_toPlatformValue);
        toPlatformValue2 = findViewById(R.id.tv_toPlatformValue2);
        toInterchangeStationName = findViewById(R.id.tv_toISName);
        cardView = findViewById(R.id.cardView);
        stationNameText = findViewById(R.id.tv_StationName);
        stationNameLayout = findViewById(R.id.stationName_ll);
        platformText = findViewById(R.id.tv_PlatformText);
        lineNameText = findViewById(R.id.tv_lineName);
        lineLayout = findViewById(R.id.lineLl);
        departSignUp = findViewById(R.id.iv_depart_sign_up);
        departSignDown = findViewById(R.id.iv_depart_sign_down);
        mainLayout = findViewById(R.id.main);
        setClickListeners();
    }

    /**
     * The expand arrow, the station-name row and the platform area all toggle the panel. iv_about
     * and ll_Interchange forward to the two listeners. Every handler reports the click to the
     * analytics helper after its own work.
     */
    private void setClickListeners() {
        findViewById(R.id.iv_expand).setOnClickListener(this::onExpandClick);
        findViewById(R.id.stationName_ll).setOnClickListener(this::onStationNameClick);
        platformLayout.setOnClickListener(this::onPlatformClick);
        findViewById(R.id.iv_about).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionStationListener != null) {
                    selectionStationListener.onSelect();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_Interchange).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionNextTrainListener != null) {
                    selectionNextTrainListener.onSelect();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



    /**
     * Flips the flag, then shows or hides to match the new value. For example, false becomes true
     * and showInterchange runs; true becomes false and hideInterchange runs.
     */
    private void onExpandClick(View v) {
        toggleExpanded();
        if (expanded) {
            showInterchange();
        } else {
            hideInterchange();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same toggle as the arrow, for taps on the station-name row.
     */
    private void onStationNameClick(View v) {
        toggleExpanded();
        if (expanded) {
            showInterchange();
        } else {
            hideInterchange();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same toggle as the arrow, for taps on the platform area.
     */
    private void onPlatformClick(View v) {
        toggleExpanded();
        if (expanded) {
            showInterchange();
        } else {
            hideInterchange();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * bindState posts this 200 ms after an Arrived bind. It hands the arrival dot and its
     * highlight to bindLines.
     */
    private void bindArrivalPoint() {
        bindLines(arrivalPoint, arrivalPointHighlight);
    }

    /**
     * Marks this as the current station and hides the lower segment with INVISIBLE, so its space
     * is kept. It also shows ll_spLine and collapses the platform, the interchange panel and the
     * arrow. While the flag stays set, showInterchange refuses to expand; setDownLine clears it.
     */
    public void setPassedLayout() {
        isCurrentStation = true;
        findViewById(R.id.iv_downLine).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_spLine).setVisibility(View.VISIBLE);
        platformLayout.setVisibility(GONE);
        findViewById(R.id.ll_Interchange).setVisibility(GONE);
        findViewById(R.id.iv_expand).setVisibility(GONE);
    }

    /**
     * Does nothing for the current station or when expanding is disabled. Otherwise it makes the
     * whole cell visible, opens the panel and turns the arrow to 270 degrees.
     */
    public void showInterchange() {
        if (isCurrentStation) return;
        if (!expandable) return;
        expanded = true;
        setVisibility(View.VISIBLE);
        findViewById(R.id.ll_Interchange).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_expand).setRotation(270f);
    }

    /**
     * Has no guards, so it always collapses the panel and resets the arrow to 90 degrees.
     */
    public void hideInterchange() {
        expanded = false;
        findViewById(R.id.ll_Interchange).setVisibility(View.GONE);
        findViewById(R.id.iv_expand).setRotation(90f);
    }

    /**
     * A line the filter supports gets a visible panel. Any other line hides the next-train views
     * and disables expanding, and the text below is still filled in. The heading is the line name
     * formatted into Label_Interchange_to_at, and the badges and destination text take the line's
     * colour.
     */
    public void bindInterchangeDetails(CyraNia.CyraNiaPath path, Line line, List<HRStation> stations) {
        if (StationLineFilter.getInstance().isSupportedLine(line.alias)) {
            findViewById(R.id.ll_Interchange).setVisibility(View.VISIBLE);
        } else {
            hideNextBusViews();
            setUpExpandAble(false);
        }
        currentLineAlias = line.getAlias();
        String lab = String.format(getResources().getString(R.string.Label_Interchange_to_at), line.getName());
        String platformName = path.getPlatform();
        // Empty string when stations is empty; see buildInterchangeText.
        String isName = buildInterchangeText(stations);
        ((TextView) findViewById(R.id.tv_InterchangeText)).setText(lab);

        toPlatformValue.setText(platformName);
        toInterchangeStationName .setText(isName);
        lineNameText.setText(""+line.getName());
        lineLayout.setVisibility(VISIBLE);
        toInterchangeStationName.setTextColor(getResources().getColor(LineResources.lineColor(line.getAlias())));
        platformText.setTextColor(getResources().getColor(LineResources.lineColor(line.getAlias())));

        // A platform like "1/2" becomes two badges, "1" and "2", both drawn with the line's
        // platform background. A name without a slash fills only the first badge.
        if(platformName.contains("/")) {
            String[] subString = platformName.split("/");
            toPlatformValue2.setVisibility(VISIBLE);
            toPlatformValue.setText(subString[0]);
            toPlatformValue2.setText(subString[1]);
            toPlatformValue.setBackgroundResource(LineResources.trailPlatformNoDrawable(line.getAlias()));
            toPlatformValue2.setBackgroundResource(LineResources.trailPlatformNoDrawable(line.getAlias()));
        } else {
            toPlatformValue.setBackgroundResource(LineResources.trailPlatformNoDrawable(line.getAlias()));
        }
    }

    public void setStationNames(String title, String subtitle) {
        this.stationTitle = title;
        this.stationSubtitle = subtitle;
    }

    /**
     * Differs from bindInterchangeDetails in three ways. The platform name is passed in, the
     * heading is the bare line name, and colours come from lineId rather than the line's alias.
     * The supported-line check still uses the line's alias.
     */
    public void bindInterchangeWithColor(String lineId, String platformName, Line line, List<HRStation> stations) {
        if (StationLineFilter.getInstance().isSupportedLine(line.alias)) {
            findViewById(R.id.ll_Interchange).setVisibility(View.VISIBLE);
        } else {
            hideNextBusViews();
            setUpExpandAble(false);
        }
        String isName = buildInterchangeText(stations);
        ((TextView) findViewById(R.id.tv_InterchangeText)).setText(line.getName());
        toPlatformValue.setText(platformName);
        toInterchangeStationName .setText(isName);
        currentLineAlias = line.getAlias();
        lineNameText.setText(""+line.getName());
        lineLayout.setVisibility(VISIBLE);
        platformText.setTextColor(getResources().getColor(LineResources.lineColor(lineId)));
        toInterchangeStationName.setTextColor(getResources().getColor(LineResources.lineColor(lineId)));

        // Same slash split as bindInterchangeDetails: "1/2" fills two badges, and a name without a
        // slash fills one.
        if(platformName.contains("/")) {
            String[] subString = platformName.split("/");
            toPlatformValue2.setVisibility(VISIBLE);
            toPlatformValue.setText(subString[0]);
            toPlatformValue2.setText(subString[1]);
            toPlatformValue.setBackgroundResource(LineResources.trailPlatformNoDrawable(lineId));
            toPlatformValue2.setBackgroundResource(LineResources.trailPlatformNoDrawable(lineId));
        } else {
            toPlatformValue.setBackgroundResource(LineResources.trailPlatformNoDrawable(lineId));
        }
    }

    /**
     * isPass must not be null, because unboxing a null Boolean throws. A passed stop shows two
     * figure dashes instead of a time.
     */
    public void setTimeText(Boolean isPass, String time) {
        if (isPass) {
            ((TextView) findViewById(R.id.tv_Time)).setText("\u2012\u2012"); // ‒‒
        } else {
            ((TextView) findViewById(R.id.tv_Time)).setText(time);
        }
    }

    /**
     * Sets isPassedStation and swaps iv_upLine, made INVISIBLE so it keeps its space, for
     * line_upLine2. setUpLine clears the flag again.
     */
    public void setUpLineHidden() {
        isPassedStation = true;
        findViewById(R.id.iv_upLine).setVisibility(View.INVISIBLE);
        findViewById(R.id.line_upLine2).setVisibility(View.VISIBLE);
    }

    public void bindNextTrainDetail(LSNextTrainHRApiResponse.HeavyRailData data, Line line, String to) {
        TextView carView = findViewById(R.id.tv_next_bus_car_view);
        LSHighSpeedTrain carLayout = findViewById(R.id.ll_next_bus_car_view);
        TextView detailView = findViewById(R.id.tv_next_bus_detail);

    }

    /**
     * TextUtils.isEmpty covers both null and "", which give 0. A non-numeric string such as "abc"
     * throws inside valueOf, which is caught, printed and turned into 0. "12" gives 12.
     */
    private Integer parseIntSafe(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.valueOf(s);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void bindLines(View pointView, View highlightView) {
    }

    /**
     * Returns "" for an empty list. stations must not be null. English puts a space between the
     * prefix and the names, and Chinese joins them directly; for example, two stations A and B in
     * English give prefix + " A/B".
     */
    private String buildInterchangeText(List<HRStation> stations) {
        if (stations.size() > 0) {
            return MtrUtils.isEnglish() ?
                    getResources().getString(R.string.v3_p2pjp_cell_rout_next_bus_interchage_to)+" "+ joinEnglishNames(stations) :
                    getResources().getString(R.string.v3_p2pjp_cell_rout_next_bus_interchage_to)+ joinChineseNames(stations);
        }
        return "";
    }

    /**
     * Exactly two stations give "A/B" and one gives "A". Zero, or three or more, give "".
     */
    private String joinEnglishNames(List<HRStation> stations) {
        if (stations.size() == 2) {
            return stations.get(0).getNameEN() + "/" + stations.get(1).getNameEN();
        } else {
            return stations.size() == 1 ? stations.get(0).getNameEN() : "";
        }
    }

    /**
     * Same rule as joinEnglishNames, using the traditional Chinese names.
     */
    private String joinChineseNames(List<HRStation> stations) {
        if (stations.size() == 2) {
            return stations.get(0).getNameTC() + "/" + stations.get(1).getNameTC();
        } else {
            return stations.size() == 1 ? stations.get(0).getNameTC() : "";
        }
    }

    /**
     * Changes only the flag, not any view, so callers follow it with showInterchange or
     * hideInterchange.
     */
    public void toggleExpanded() {
        expanded = !expanded;
    }

    /**
     * Collapses the next-train text, the train-car view and the interchange panel.
     */
    public void hideNextBusViews() {
        TextView nextBusCarText = findViewById(R.id.tv_next_bus_car_view);
        LSHighSpeedTrain nextBusCarView = findViewById(R.id.ll_next_bus_car_view);
        LinearLayout interchangeLayout = findViewById(R.id.ll_Interchange);
        nextBusCarText.setVisibility(GONE);
        nextBusCarView.setVisibility(GONE);
        interchangeLayout.setVisibility(GONE);
    }

    /**
     * Clears the pulse by both detaching and clearing the animation, hides the arrival dot and
     * depart signs, and resets the name colour to black. It then redraws the segments from the
     * flags. A passed station hides its upper segment; otherwise setUpLine re-applies downLine's
     * colour and then the closed tint. The current station gets setPassedLayout; otherwise a known
     * upLine is re-applied to the lower segment and tinted.
     */
    public void resetViews() {
        arrivalPointHighlight.setAnimation(null);
        arrivalPointHighlight.clearAnimation();
        arrivalPointHighlight.setVisibility(GONE);
        arrivalPoint.setVisibility(GONE);
        stationNameText.setTextColor(getContext().getColor(R.color.black));
        departSignUp.setVisibility(GONE);
        departSignDown.setVisibility(GONE);

        if (isPassedStation) {
            setUpLineHidden();
        } else {
            setUpLine(downLine);
            updateUpLineView();
        }
        if (isCurrentStation) {
            setPassedLayout();
        } else if (upLine != null) {
            setDownLine(upLine);
            updateDownLineView();
        }
    }

    /**
     * Only paints the closed colour. An active line keeps whatever colour setUpLine gave it.
     */
    @Override
    public void updateUpLineView() {
        if (!upLineActive) {
            findViewById(R.id.iv_upLine).setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

    /**
     * Only paints the closed colour. An active line keeps whatever colour setDownLine gave it.
     */
    @Override
    public void updateDownLineView() {
        if (!downLineActive) {
            findViewById(R.id.iv_downLine).setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

     /**
      * The switch on status sets the arrival marker, segment colours, depart signs and name text
      * and colour. After it, the First or Last position hides the outer segment and its sign.
      * Closed styling is applied last, so it overrides every status colour.
      */
     @Override
    public void bindState(StationPosition position, StationStatus status, boolean hideDepartSign) {
        View upLineView = findViewById(R.id.iv_upLine);
        View downLineView = findViewById(R.id.iv_downLine);
        departSignUp = findViewById(R.id.iv_depart_sign_up);
        departSignDown = findViewById(R.id.iv_depart_sign_down);
        TextView timeText = findViewById(R.id.tv_Time);

        switch (status) {
            // A passed stop gets both segments in the closed colour, both signs hidden and a grey
            // name.
            case Passed:
                String locName1 = "";
                if(arrivalPoint != null) {
                    arrivalPoint.setVisibility(GONE);
                }

                if(arrivalPointHighlight != null) {
                    arrivalPointHighlight.setVisibility(GONE);
                    arrivalPointHighlight.setAnimation(null);
                    arrivalPointHighlight.clearAnimation();
                }

                if (upLineView != null) {
                    upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (downLineView != null) {
                    downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }

                if (departSignUp != null) {
                    departSignUp.setVisibility(View.INVISIBLE);
                }
                if (departSignDown != null) {
                    departSignDown.setVisibility(View.INVISIBLE);
                }

                // Stations 69 and 70 at a Middle position get "TC69/TC70\nEN69/EN70". If any
                // lookup failed, locName1 stays "" and the name is blanked.
                if (position == StationPosition.Middle && station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                    if (stationNameText != null) {
                        if(stationsResponse != null && station69 != null && station70 != null) {
                            locName1 = String.format("%s/%s\n%s/%s",
                                    station69.getNameTC(),
                                    station70.getNameTC(),
                                    station69.getNameEN(),
                                    station70.getNameEN());
                        }
                        stationNameText.setText(locName1);
                        stationNameText.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                } else if (stationNameText != null) {
                    stationNameText.setTextColor(getContext().getColor(R.color.gray6f));
                }
                break;
            case Departed:
                if(arrivalPoint != null) {
                    arrivalPoint.setVisibility(GONE);
                }

                if(arrivalPointHighlight != null) {
                    arrivalPointHighlight.setVisibility(GONE);
                    arrivalPointHighlight.setAnimation(null);
                    arrivalPointHighlight.clearAnimation();
                }

                // A passed station hides its upper segment; otherwise the segment keeps its place
                // but takes the closed colour.
                if (isPassedStation) {
                    setUpLineHidden();
                } else {
                    if (upLineView != null) {
                        upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }
                }

                if (isCurrentStation) {
                    setPassedLayout();
                } else {
                    // setDownLine re-applies the line colour and clears isCurrentStation, then the
                    // closed colour is painted over it.
                    if (downLineView != null && upLine != null) {
                        setDownLine(upLine);
                        downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }
                }

                if (departSignUp != null) {
                    departSignUp.setVisibility(View.INVISIBLE);
                }
                // Evaluated after setPassedLayout, so the current station never shows the lower
                // depart sign. The caller can also suppress it with hideDepartSign.
                if (departSignDown != null && !hideDepartSign && !isCurrentStation) {
                    departSignDown.setVisibility(VISIBLE);
                }

                if (stationNameText != null) {
                    String locName = "";
                    // Same combined name as Passed, but only at a Middle position; every other
                    // case only turns grey.
                    if (position == StationPosition.Middle && station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        if(stationsResponse != null && station69 != null && station70 != null) {
                            locName = String.format("%s/%s\n%s/%s",
                                    station69.getNameTC(),
                                    station70.getNameTC(),
                                    station69.getNameEN(),
                                    station70.getNameEN());
                        }
                        stationNameText.setText(locName);
                        stationNameText.setTextColor(getContext().getColor(R.color.gray6f));
                    } else {
                        stationNameText.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                }
                break;
            case Arrived:
                // The arrival state shows the dot and starts the endless pulse. It also posts
                // bindArrivalPoint to run 200 ms later on the calling thread's looper.
                if(arrivalPoint != null) {
                    arrivalPoint.setVisibility(VISIBLE);
                }

                if(arrivalPointHighlight != null) {
                    arrivalPointHighlight.setVisibility(VISIBLE);
                    new Handler().postDelayed(this::bindArrivalPoint, 200);
                    playPulseAnimation(arrivalPointHighlight);
                }

                if (isPassedStation) {
                    setUpLineHidden();
                } else {
                    // Unlike the other branches, this one does not null-check upLineView.
                    upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }

                if (isCurrentStation) {
                    setPassedLayout();
                } else {
                    // The lower segment keeps the line colour, because setDownLine does not tint
                    // it closed here.
                    if (upLine != null) {
                        setDownLine(upLine);
                    }
                }

                if (departSignUp != null) {
                    departSignUp.setVisibility(View.INVISIBLE);
                }
                if (departSignDown != null) {
                    departSignDown.setVisibility(View.INVISIBLE);
                }

                if (stationNameText != null) {
                    // Only stations 69 and 70 at a Middle position get the two-colour combined
                    // name. Any other station only turns black.
                    if (position == StationPosition.Middle && station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        String stationName = "";
                        if(stationsResponse != null && station69 != null && station70 != null) {
                            // Highlight the name of the station the reminder has detected
                            if (AlightingReminderManager.getInstance().getDetectedStationId() == 69) {
                                String tc = "<font color='#000000'>" + station69.getNameTC() + "</font> <font color='#CCCCCC'>/ " + station70.getNameTC() + "</font>";
                                String en = "<font color='#000000'>" + station69.getNameEN() + "</font> <font color='#CCCCCC'>/ " + station70.getNameEN() + "</font>";
                                stationName = String.format("%s<br>%s", tc, en);
                            } else {
                                String tc = "<font color='#CCCCCC'>" + station69.getNameTC() + " /</font> <font color='#000000'>" + station70.getNameTC() + "</font>";
                                String en = "<font color='#CCCCCC'>" + station69.getNameEN() + " /</font> <font color='#000000'>" + station70.getNameEN() + "</font>";
                                stationName = String.format("%s<br>%s", tc, en);
                            }
                        }
                        // Html.fromHtml applies the font colours. That is why the two lines are
                        // joined with <br>, since HTML treats a plain newline as a space.
                        stationNameText.setText(Html.fromHtml(stationName));
                    } else {
                        stationNameText.setTextColor(Color.BLACK);
                    }
                }
                break;
            case Upcoming:
                if(arrivalPoint != null) {
                    arrivalPoint.setVisibility(GONE);
                }

                if(arrivalPointHighlight != null) {
                    arrivalPointHighlight.setVisibility(GONE);
                    arrivalPointHighlight.setAnimation(null);
                    arrivalPointHighlight.clearAnimation();
                }

                // Upcoming and WillArrived restore both segments to their line colours whenever
                // the lines are known.
                if (isPassedStation) {
                    setUpLineHidden();
                } else {
                    if (downLine != null) {
                        setUpLine(downLine);
                    }
                }

                if (isCurrentStation) {
                    setPassedLayout();
                } else {
                    if (upLine != null) {
                        setDownLine(upLine);
                    }
                }

                if (departSignUp != null) {
                    departSignUp.setVisibility(View.INVISIBLE);
                }
                if (departSignDown != null) {
                    departSignDown.setVisibility(View.INVISIBLE);
                }

                if (stationNameText != null) {
                    String locName2 = "";
                    // The combined name is used for 69 or 70 at any position except Last, so First
                    // qualifies here even though Passed and Departed require Middle. Every other
                    // case just turns the name black.
                    if (position == StationPosition.Last || !(station != null && (station.getID().equals("69") || station.getID().equals("70")))) {
                        stationNameText.setTextColor(Color.BLACK);
                    } else {
                        if(stationsResponse != null && station69 != null && station70 != null) {
                            locName2 = String.format("%s/%s\n%s/%s",
                                    station69.getNameTC(),
                                    station70.getNameTC(),
                                    station69.getNameEN(),
                                    station70.getNameEN());
                        }
                        stationNameText.setText(locName2);
                        stationNameText.setTextColor(Color.BLACK);
                    }
                }
                break;
            case WillArrived:
                if(arrivalPoint != null) {
                    arrivalPoint.setVisibility(GONE);
                }

                if(arrivalPointHighlight != null) {
                    arrivalPointHighlight.setVisibility(GONE);
                    arrivalPointHighlight.setAnimation(null);
                    arrivalPointHighlight.clearAnimation();
                }

                if (isPassedStation) {
                    setUpLineHidden();
                } else {
                    if (downLine != null) {
                        setUpLine(downLine);
                    }
                }

                if (isCurrentStation) {
                    setPassedLayout();
                } else {
                    if (upLine != null) {
                        setDownLine(upLine);
                    }
                }

                // This is the only state that shows the upper depart sign, and only when the
                // station has not been passed and the caller has not suppressed it.
                if (departSignUp != null && !isPassedStation && !hideDepartSign) {
                    departSignUp.setVisibility(VISIBLE);
                }
                if (departSignDown != null) {
                    departSignDown.setVisibility(View.INVISIBLE);
                }

                if (stationNameText != null) {
                    String locName3 = "";
                    // Same name rule as Upcoming: 69 or 70 anywhere but Last gets the combined
                    // name.
                    if (position == StationPosition.Last || !(station != null && (station.getID().equals("69") || station.getID().equals("70")))) {
                        stationNameText.setTextColor(Color.BLACK);
                    } else {
                        if(stationsResponse != null && station69 != null && station70 != null) {
                            locName3 = String.format("%s/%s\n%s/%s",
                                    station69.getNameTC(),
                                    station70.getNameTC(),
                                    station69.getNameEN(),
                                    station70.getNameEN());
                        }
                        stationNameText.setText(locName3);
                        stationNameText.setTextColor(Color.BLACK);
                    }
                }
                break;
        }

        // Runs after the switch, so it overrides the status choices. For example, WillArrived at
        // First still loses its upper sign, and Departed at Last loses its lower sign.
        if (position == StationPosition.First) {
            if (upLineView != null) {
                upLineView.setVisibility(View.INVISIBLE);
            }
            if (departSignUp != null) {
                departSignUp.setVisibility(View.INVISIBLE);
            }
        } else if (position == StationPosition.Last) {
            if (downLineView != null) {
                downLineView.setVisibility(View.INVISIBLE);
            }
            if (departSignDown != null) {
                departSignDown.setVisibility(View.INVISIBLE);
            }
        }
        // Called in this order so that a closed station or line wins over the colours set above.
        updateStationView();
        updateDownLineView();
        updateUpLineView();
    }

    /**
     * For a closed station it swaps the dot for the closed icon with an error image, greys the
     * name, and hides the walking and interchange views. When the station is active nothing is
     * touched.
     */
    @Override
    public void updateStationView() {
        if(!stationActive) {
            stationPoint.setBackground(getResources().getDrawable(R.drawable.v3_icon_station_closed_big_2));
            stationPoint.setImageResource(R.drawable.v3_icon_red_error);
            stationNameText.setTextColor(getContext().getColor(R.color.close_line_color));
            findViewById(R.id.tv_WalkInterchange).setVisibility(GONE);
            findViewById(R.id.walkLayout).setVisibility(GONE);
            findViewById(R.id.ll_Interchange).setVisibility(GONE);
            findViewById(R.id.iv_WalkIcon).setVisibility(GONE);
        }
    }

    /**
     * Returns the inherited upLine field, which is the field setDownLine writes, so this getter
     * pairs with that setter.
     */
    public Line getDownLine() {
        return upLine;
    }

    public Boolean getExpand() {
        return expanded;
    }

    public Boolean getExpandAble() {
        return expandable;
    }

    /**
     * getMeasuredHeight is 0 until the view has been measured, so call this after layout.
     */
    @Override
    public int getUpLineWalkingCaseHeight() {
        return findViewById(R.id.line_upLine).getMeasuredHeight();
    }

    /**
     * Always 0 for this cell.
     */
    @Override
    public int getDownLineWalkingCaseHeight() {
        return 0;
    }

    /**
     * Appends the view after the existing children of the main container.
     */
    public void addToMainLayout(View view) {
        mainLayout.addView(view);
    }

    /**
     * The station must already be set, or station.getName throws. The second format argument is
     * passed as an empty string.
     */
    public void setAccessibilityForEnd(CyraNia.CyraNiaPath routeData) {
        String entryText = String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), station.getName(), "");
        AccessibilityUtils.setImportantForAccessibility(this, true);
        AccessibilityUtils.setDescription(this, entryText, AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * The station description and nextPlatform are joined with a space. The text is attached to
     * the whole cell using the OR join mode.
     */
    public void setAccessibilityForWalkingCase(String nextPlatform) {
        String accText = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), station.getName()) + " " + nextPlatform;
        AccessibilityUtils.setImportantForAccessibility(this, true);
        AccessibilityUtils.setJoinedDescription(this, accText, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AccessibilityJoin.OR);
    }

    /**
     * Stores the line in the inherited upLine field and clears isCurrentStation even when line is
     * null. A null line returns before recolouring, so iv_downLine keeps its previous colour.
     */
    public void setDownLine(Line line) {
        upLine = line;
        isCurrentStation = false;
        if (line == null) return;
        int colorRes = LineResources.lineColor(line.getAlias());
        findViewById(R.id.iv_downLine).setBackgroundResource(colorRes);
    }

    @Override
    public void setDownLineWalkingCasePadding(int onSameLine) {
    }

    /**
     * Hides tv_view_time and tv_StationName_En, whatever walkingCaseTime holds.
     */
    public void setDownLineWalkingCaseTime(String walkingCaseTime) {
        parseIntSafe(walkingCaseTime);
        findViewById(R.id.tv_view_time).setVisibility(GONE);
        findViewById(R.id.tv_StationName_En).setVisibility(GONE);
    }

    /**
     * Replaces any earlier listener. Passing null silences taps on ll_Interchange.
     */
    public void setSelectionNextTrainListener(SelectionNextTrainListener listener) {
        selectionNextTrainListener = listener;
    }

    /**
     * Replaces any earlier listener. Passing null silences taps on iv_about.
     */
    public void setSelectionStationListener(SelectionStationListener listener) {
        selectionStationListener = listener;
    }

    /**
     * Calls super first so the inherited station is set. The name then follows the app language:
     * English name or traditional Chinese name. A null station throws here.
     */
    @Override
    public void setStation(HRStation station) {
        super.setStation(station);
        stationNameText.setText(MtrUtils.isEnglish() ? station.getNameEN() : station.getNameTC());
    }

    /**
     * Also shows or hides the arrow. It does not collapse a panel that is already open.
     */
    public void setUpExpandAble(Boolean expandable) {
        this.expandable = expandable;
        findViewById(R.id.iv_expand).setVisibility(this.expandable ? VISIBLE : GONE);
    }

    /**
     * Stores the line in the inherited downLine field and clears isPassedStation even when line is
     * null. A null line returns before tinting iv_upLine.
     */
    public void setUpLine(Line line) {
        downLine = line;
        isPassedStation = false;
        if (line == null) return;
        int colorRes = LineResources.lineColor(line.getAlias());
        findViewById(R.id.iv_upLine).setBackgroundResource(colorRes);
    }

    /**
     * line_upLine is the trip-planner Line widget, and its bottom padding is set directly.
     */
    @Override
    public void setUpLineWalkingCasePadding(int padding) {
        com.fenbetec.mtrmobile.tripPlanner.widget.Line upline = findViewById(R.id.line_upLine);
        upline.setPaddingBottom(padding);
    }

    /**
     * A later bindState for a closed station hides these views again through updateStationView.
     */
    public void setWalkingCase(String platfromName) {
        findViewById(R.id.tv_WalkInterchange).setVisibility(VISIBLE);
        findViewById(R.id.walkLayout).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.tv_WalkInterchange)).setText(platfromName);
    }

    /**
     * An empty towards value returns without changing any accessibility state; a null one would
     * throw. English and Chinese fill the same string resource with different arguments. English
     * uses the line, the English names and the location; Chinese uses the location, the platform,
     * the line and the Chinese names.
     */
    public void setInterchangeAccessibility(CyraNia.CyraNiaPath routePath, HRStation location, Line line, List<HRStation> stations) {
        String accText;
        if (routePath.getTowards().isEmpty()) {
            return;
        } else {
            String lineName = line.getName();
            String locationName = location.getName();
            String platform = routePath.getPlatform();
            accText = MtrUtils.isEnglish() ?
                    String.format(getResources().getString(R.string.talkback_jp_detail_interchange_station_description), lineName, joinEnglishNames(stations), locationName) :
                    String.format(getResources().getString(R.string.talkback_jp_detail_interchange_station_description), locationName, platform, lineName, joinChineseNames(stations));
            AccessibilityUtils.setImportantForAccessibility(platformLayout, true);
            AccessibilityUtils.setImportantForAccessibility(stationNameLayout, true);
            AccessibilityUtils.setJoinedDescription(cardView, accText, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AccessibilityJoin.OR);
        }
    }

    /**
     * Joins the walking prefix and the current badge and destination texts with no separators, so
     * call it after a bind method. After a "1/2" split only the first badge's text is read.
     */
    public void setWalkingAccessibility(){
        String accText = getContext().getString(R.string.p2pjp_route_suggestion_walking) + toPlatformValue.getText().toString() + toInterchangeStationName.getText().toString();
        AccessibilityUtils.setJoinedDescription(platformLayout,accText, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AccessibilityJoin.OR);
    }

    /**
     * The station must be set before this is called, since station.getName is read directly.
     */
    public void setStationAccessibility(){
        String accText = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), station.getName());
        AccessibilityUtils.setImportantForAccessibility(this, true);
        AccessibilityUtils.setJoinedDescription(this, accText, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AccessibilityJoin.OR);
    }

    /**
     * Lets the anonymous animation listener restart the pulse on a given cell.
     */
    static void startPulseAnimation(P2PJP_HR_InterchangeStationCell v, View view) {
        v.playPulseAnimation(view);
    }

    /**
     * The first scale grows the view from 0.8 to 1.2 over 500 ms around its centre. The second
     * starts at 500 ms and multiplies by 0.8/1.2, about 0.667, so 1.2 × 0.667 brings it back to
     * 0.8 at 1000 ms. fillAfter keeps that end size until the next run starts.
     */
    private void playPulseAnimation(View myView) {
        AnimationSet animSet = new AnimationSet(true);
        Animation dotFront = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation dotBack = new ScaleAnimation(1f, 0.8f / 1.2f, 1f, 0.8f / 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dotFront.setDuration(500);
        dotBack.setDuration(500);
        dotBack.setStartOffset(500);
        animSet.addAnimation(dotFront);
        animSet.addAnimation(dotBack);
        animSet.setFillAfter(true);
        animSet.setFillEnabled(true);

        // Restart the pulse each time it finishes
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startPulseAnimation(P2PJP_HR_InterchangeStationCell.this, myView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        myView.startAnimation(animSet);
    }
}
