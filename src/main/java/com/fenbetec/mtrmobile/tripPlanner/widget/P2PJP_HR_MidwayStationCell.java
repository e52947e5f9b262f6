/*
 * Renders one heavy-rail station row, and shows the stations with IDs "69" and "70" under a single
 * name built from both stations' records. setStation writes the starting names, and setUpLine and
 * setDownLine paint the segments above and below the station in each line's colour. bindState
 * restyles the arrival marker, segments, depart signs and name text for the station's status and
 * its position in the trip. bindState then calls updateStationView, updateDownLineView and
 * updateUpLineView, so the grey closed styling for inactive parts is applied last and wins over
 * whatever the status switch set. The two combined-name stations are looked up once for each cell
 * instance, when its fields are initialised.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.transit.ui.LineResources;
import alighting2.AlightingReminderManager;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import utilV2.AccessibilityUtils.AnnounceJoin;

public class P2PJP_HR_MidwayStationCell extends P2PJP_HR_StationCell {

    // Whether the up/down line is drawn as a walking segment; set back by setUpLine/setDownLine.
    private boolean isUpLineWalking;
    private boolean isDownLineWalking;

    // Stations "69" and "70" share this cell and are shown with a combined name.
    private final HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    /**
     * Null when the stations response is null or has no entry for that ID. Every combined-name
     * branch checks all three for null, and otherwise leaves the names as empty strings.
     */
    private final HRStation midwayStationA = hrStationsResponse != null ? hrStationsResponse.getStation("69") : null;
    private final HRStation midwayStationB = hrStationsResponse != null ? hrStationsResponse.getStation("70") : null;

    /**
     * Both constructors inflate the midway-station layout into this cell, so every findViewById
     * call below depends on that layout's IDs.
     */
    public P2PJP_HR_MidwayStationCell(Context context) {
        super(context);
        inflateLayout();
    }

    public P2PJP_HR_MidwayStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    // Grows and shrinks the view, restarting itself each time it ends.
    private void pulseView(final View view) {
        // grow scales from 0.7 to 1.2 over the first 500 ms, and shrink starts at 500 ms and
        // scales from 1 to 0.7/1.2 (about 0.583). The set composes the two, so the view goes 0.7,
        // then 1.2, then 1.2 × 0.583 = 0.7 by 1000 ms, which is where the next cycle starts. Both
        // animations pivot on the view's centre.
        AnimationSet growAndShrink = new AnimationSet(true);
        Animation grow = new ScaleAnimation(0.7f, 1.2f, 0.7f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation shrink = new ScaleAnimation(1f, 0.7f / 1.2f, 1f, 0.7f / 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(500);
        shrink.setDuration(500);
        shrink.setStartOffset(500);
        growAndShrink.addAnimation(grow);
        growAndShrink.addAnimation(shrink);
        // Fill-after on the set carries over to its children, so grow holds 1.2 while shrink runs,
        // and the 0.7 end scale stays between cycles.
        growAndShrink.setFillAfter(true);
        growAndShrink.setFillEnabled(true);
        growAndShrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts a fresh set each time one cycle ends, so the pulse keeps going until the
                // highlight's animation is removed in bindState.
                pulseView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(growAndShrink);
    }

    private void alignHighlight(ImageView iv_stationPoint, ImageView iv_highLight) {
        alignToStation(iv_stationPoint, iv_highLight);
    }

    /**
     * Places the highlight by its left and top margins: the station point's offset inside this
     * cell, minus 8 dp on each axis. Example: a point at (60, 120) px at density 2 gives 8 dp = 16
     * px, so the margins are (44, 104). The highlight must have FrameLayout.LayoutParams for the
     * cast to work. Null views or null params leave it as it was.
     */
    private void alignToStation(View iv_stationPoint, View iv_highLight) {
        if (iv_stationPoint == null || iv_highLight == null)
            return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_highLight.getLayoutParams();
        if (params != null) {
            params.setMargins(
                    AppUtils.getLeftInAncestor(this, iv_stationPoint) - AppUtils.dpToPx(8),
                    AppUtils.getTopInAncestor(this, iv_stationPoint) - AppUtils.dpToPx(8),
                    0, 0);
            iv_highLight.setLayoutParams(params);
        }
    }

    @Override
    public void updateDownLineView() {
        // Only ever greys the segment. An active line keeps the colour that setDownLine gave it.
        if (!downLineActive) {
            findViewById(R.id.iv_downLine).setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

    @Override
    public void updateStationView() {
        // A closed station gets the closed icon and grey names in both languages. An active one is
        // left as bindState styled it.
        if (!stationActive) {
            ImageView iv_StationPoint = (ImageView) findViewById(R.id.iv_StationPoint);
            iv_StationPoint.setImageResource(R.drawable.icon_station_closed_big_2);
            TextView tv_StationName_Zh = findViewById(R.id.tv_StationName_Zh);
            tv_StationName_Zh.setTextColor(getContext().getColor(R.color.close_line_color));
            TextView tv_StationName_En = findViewById(R.id.tv_StationName_En);
            tv_StationName_En.setTextColor(getContext().getColor(R.color.close_line_color));
        }
    }

    /**
     * This cell reserves no extra height for walking segments in either direction.
     */
    @Override
    public int getUpLineWalkingCaseHeight() {
        return 0;
    }

    @Override
    public int getDownLineWalkingCaseHeight() {
        return 0;
    }

    @Override
    public void updateUpLineView() {
        if (!upLineActive) {
            findViewById(R.id.iv_upLine).setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

    /**
     * Walking-case padding has no effect on this cell, up or down.
     */
    @Override
    public void setUpLineWalkingCasePadding(int px) {

    }

    @Override
    public void setDownLineWalkingCasePadding(int px) {

    }

    /**
     * Looks up each child view by ID and skips any that is missing, then styles the views for one
     * of five statuses. Any other status changes nothing inside the switch. Name text is rewritten
     * only for stations 69 and 70. Other stations keep the names from setStation and only change
     * colour.
     */
    @Override
    public void bindState(StationPosition position, StationStatus status, boolean isFirstScrollInitiated) {
        // This state logic drives the arrival point views; updateStationView changes
        // iv_StationPoint, which is a different view.
        ImageView iv_stationPoint = (ImageView) findViewById(R.id.iv_arrivalPoint);
        ImageView iv_stationPoint_highLight = (ImageView) findViewById(R.id.iv_arrivalPoint_HighLight);
        View iv_UpLine = findViewById(R.id.iv_upLine);
        View iv_DownLine = findViewById(R.id.iv_downLine);

        ImageView iv_departSign_up = (ImageView) findViewById(R.id.iv_depart_sign_up);
        ImageView iv_departSign_down = (ImageView) findViewById(R.id.iv_depart_sign_down);

        TextView tv_Time = (TextView) findViewById(R.id.tv_Time);
        TextView tv_StationName_Zh = findViewById(R.id.tv_StationName_Zh);
        TextView tv_StationName_En = findViewById(R.id.tv_StationName_En);

        // These stay empty when the station records are missing. The combined-name branches then
        // clear both name views.
        String enName = "";
        String zhName = "";
        switch (status) {
            case Arrived:
                if (iv_stationPoint != null) {
                    iv_stationPoint.setVisibility(View.VISIBLE);
                }
                if (iv_stationPoint_highLight != null) {
                    iv_stationPoint_highLight.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    final ImageView finalIv_stationPoint = iv_stationPoint;
                    final ImageView finalIv_stationPoint_highLight = iv_stationPoint_highLight;
                    // The alignment runs 200 ms later through the Handler rather than at bind
                    // time, so it reads the station point's position after the current pass.
                    handler.postDelayed(() -> {
                        alignHighlight(finalIv_stationPoint, finalIv_stationPoint_highLight);
                    }, 200);
                    // The pulse starts at once, before the delayed alignment moves the highlight.
                    pulseView(iv_stationPoint_highLight);
                }
                if (iv_UpLine != null) {
                    // In Arrived the up segment is grey, and the down segment takes the line
                    // colour only when downLine is set.
                    iv_UpLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (iv_DownLine != null) {
                    if (downLine != null) {
                        setDownLine(downLine);
                    }
                }
                if (iv_departSign_up != null) {
                    iv_departSign_up.setVisibility(View.INVISIBLE);
                }

                if (iv_departSign_down != null) {
                    iv_departSign_down.setVisibility(View.INVISIBLE);
                }

                // Black plain names for the first or last stop and for any station other than 69
                // and 70. Example: an Arrived station with ID "70" in a middle position takes the
                // else branch.
                if (position == StationPosition.First ||
                        position == StationPosition.Last ||
                        station == null ||
                        !(station.getID().equals("69") ||
                                station.getID().equals("70"))) {
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setTextColor(Color.BLACK);
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setTextColor(Color.BLACK);
                    }
                } else {
                    if (hrStationsResponse != null && midwayStationA != null && midwayStationB != null) {
                        // Highlight the name of the current station, grey out the other one
                        if (AlightingReminderManager.getInstance().getDetectedStationId() == 69) {
                            enName = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>", midwayStationA.getNameEN(), midwayStationB.getNameEN());
                            zhName = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>", midwayStationA.getNameTC(), midwayStationB.getNameTC());
                        } else {
                            enName = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>", midwayStationA.getNameEN(), midwayStationB.getNameEN());
                            zhName = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>", midwayStationA.getNameTC(), midwayStationB.getNameTC());
                        }
                    }
                    if (tv_StationName_Zh != null) {
                        // Html.fromHtml turns the font tags into coloured spans. The view's own
                        // text colour is not changed here.
                        tv_StationName_Zh.setText(Html.fromHtml(zhName));
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setText(Html.fromHtml(enName));
                    }
                }

                break;
            case Departed:
                if (iv_stationPoint != null) {
                    iv_stationPoint.setVisibility(View.GONE);
                }

                if (iv_stationPoint_highLight != null) {
                    iv_stationPoint_highLight.setVisibility(View.GONE);
                    // The animation reference is dropped before clearAnimation. clearAnimation
                    // then has nothing to detach, so onAnimationEnd, which would start a new
                    // pulse, does not fire.
                    iv_stationPoint_highLight.setAnimation(null);
                    iv_stationPoint_highLight.clearAnimation();

                }
                if (iv_UpLine != null) {
                    iv_UpLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (iv_DownLine != null) {
                    iv_DownLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                // The grey just set on the down segment stays only when downLine is null.
                // Otherwise setDownLine repaints it in the line colour.
                if (iv_DownLine != null) {
                    if (downLine != null) {
                        setDownLine(downLine);
                    }
                }

                if (iv_departSign_up != null) {
                    iv_departSign_up.setVisibility(View.INVISIBLE);
                }
                if (iv_departSign_down != null) {
                    // Once the first scroll has started, the down sign's visibility is left as it
                    // was rather than hidden.
                    if (!isFirstScrollInitiated) {
                        iv_departSign_down.setVisibility(View.VISIBLE);
                    }
                }

                // There is no position check here, so a first or last stop with ID 69 or 70 also
                // gets "A/B" in grey6f.
                if (station == null ||
                        !(station.getID().equals("69") ||
                                station.getID().equals("70"))) {
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                } else {
                    if (hrStationsResponse != null && midwayStationA != null && midwayStationB != null) {
                        enName = String.format("%s/%s", midwayStationA.getNameEN(), midwayStationB.getNameEN());
                        zhName = String.format("%s/%s", midwayStationA.getNameTC(), midwayStationB.getNameTC());
                    }
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setText(zhName);
                        tv_StationName_Zh.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setText(enName);
                        tv_StationName_En.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                }

                break;
            case Upcoming:
                if (iv_stationPoint != null) {
                    iv_stationPoint.setVisibility(View.GONE);
                }
                if (iv_stationPoint_highLight != null) {
                    iv_stationPoint_highLight.setVisibility(View.GONE);
                    iv_stationPoint_highLight.setAnimation(null);
                    iv_stationPoint_highLight.clearAnimation();
                }
                if (iv_UpLine != null) {
                    // setUpLine and setDownLine need non-null lines, so upLine and downLine must
                    // be set before an Upcoming or WillArrived bind.
                    setUpLine(upLine);
                }
                if (iv_DownLine != null) {
                    setDownLine(downLine);
                }
                if (iv_departSign_up != null) {
                    iv_departSign_up.setVisibility(View.INVISIBLE);
                }
                if (iv_departSign_down != null) {
                    iv_departSign_down.setVisibility(View.INVISIBLE);
                }

                // Only the last stop is excluded from the combined name here. A first stop with ID
                // 69 or 70 still shows "A/B" in black.
                if (position == StationPosition.Last ||
                        station == null ||
                        !(station.getID().equals("69") ||
                                station.getID().equals("70"))) {
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setTextColor(Color.BLACK);
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setTextColor(Color.BLACK);
                    }
                } else {
                    if (hrStationsResponse != null && midwayStationA != null && midwayStationB != null) {
                        enName = String.format("%s/%s", midwayStationA.getNameEN(), midwayStationB.getNameEN());
                        zhName = String.format("%s/%s", midwayStationA.getNameTC(), midwayStationB.getNameTC());
                    }
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setText(zhName);
                        tv_StationName_Zh.setTextColor(Color.BLACK);
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setText(enName);
                        tv_StationName_En.setTextColor(Color.BLACK);
                    }
                }

                break;
            case WillArrived:
                if (iv_stationPoint != null) {
                    iv_stationPoint.setVisibility(View.GONE);
                }

                if (iv_stationPoint_highLight != null) {
                    iv_stationPoint_highLight.setVisibility(View.GONE);
                    iv_stationPoint_highLight.setAnimation(null);
                    iv_stationPoint_highLight.clearAnimation();
                }
                if (iv_UpLine != null) {
                    setUpLine(upLine);
                }
                if (iv_DownLine != null) {
                    setDownLine(downLine);
                }

                if (iv_departSign_up != null) {
                    // As with the down sign in Departed, the up sign is shown only before the
                    // first scroll and is otherwise left unchanged.
                    if (!isFirstScrollInitiated) {
                        iv_departSign_up.setVisibility(View.VISIBLE);
                    }
                }
                if (iv_departSign_down != null) {
                    iv_departSign_down.setVisibility(View.INVISIBLE);
                }

                if (position == StationPosition.Last ||
                        station == null ||
                        !(station.getID().equals("69") ||
                                station.getID().equals("70"))) {
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setTextColor(Color.BLACK);
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setTextColor(Color.BLACK);
                    }
                } else {
                    if (hrStationsResponse != null && midwayStationA != null && midwayStationB != null) {
                        enName = String.format("%s/%s", midwayStationA.getNameEN(), midwayStationB.getNameEN());
                        zhName = String.format("%s/%s", midwayStationA.getNameTC(), midwayStationB.getNameTC());
                    }
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setText(zhName);
                        tv_StationName_Zh.setTextColor(Color.BLACK);
                    }

                    if (tv_StationName_En != null) {
                        tv_StationName_En.setText(enName);
                        tv_StationName_En.setTextColor(Color.BLACK);
                    }
                }

                break;
            case Passed:
                if (iv_stationPoint != null) {
                    iv_stationPoint.setVisibility(View.GONE);
                }

                if (iv_stationPoint_highLight != null) {
                    iv_stationPoint_highLight.setVisibility(View.GONE);
                    iv_stationPoint_highLight.setAnimation(null);
                    iv_stationPoint_highLight.clearAnimation();
                }
                // A passed station greys both segments whatever its lines are.
                if (iv_UpLine != null) {
                    iv_UpLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (iv_DownLine != null) {
                    iv_DownLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (iv_departSign_up != null) {
                    iv_departSign_up.setVisibility(View.INVISIBLE);
                }
                if (iv_departSign_down != null) {
                    iv_departSign_down.setVisibility(View.INVISIBLE);
                }

                // Here the first stop is excluded. A last stop with ID 69 or 70 gets "A/B" in
                // grey6f.
                if (position == StationPosition.First ||
                        station == null ||
                        !(station.getID().equals("69") ||
                                station.getID().equals("70"))) {
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                } else {
                    if (hrStationsResponse != null && midwayStationA != null && midwayStationB != null) {
                        enName = String.format("%s/%s", midwayStationA.getNameEN(), midwayStationB.getNameEN());
                        zhName = String.format("%s/%s", midwayStationA.getNameTC(), midwayStationB.getNameTC());
                    }
                    if (tv_StationName_Zh != null) {
                        tv_StationName_Zh.setText(zhName);
                        tv_StationName_Zh.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                    if (tv_StationName_En != null) {
                        tv_StationName_En.setText(enName);
                        tv_StationName_En.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                }
                break;
            default:
                break;
        }

        // This runs after the switch, so the ends of the trip hide their outer segment and sign
        // whatever the status showed. Example: a First station bound as WillArrived shows its up
        // sign in the switch, then hides it here.
        if (position == StationPosition.First) {
            if (iv_UpLine != null) {
                iv_UpLine.setVisibility(View.INVISIBLE);
            }

            if (iv_departSign_up != null) {
                iv_departSign_up.setVisibility(View.INVISIBLE);
            }
        } else if (position == StationPosition.Last) {
            if (iv_DownLine != null) {
                iv_DownLine.setVisibility(View.INVISIBLE);
            }

            if (iv_departSign_down != null) {
                iv_departSign_down.setVisibility(View.INVISIBLE);
            }
        }
        // Runs last so that closed styling overrides the colours chosen above.
        updateStationView();
        updateDownLineView();
        updateUpLineView();
    }

    /**
     * 來自 Layout XML
     */
    private void inflateLayout() {
        // Attaches the inflated layout directly to this cell instead of returning a separate view.
        LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_route_hr_midway_station, this);
    }

    @Override
    public void setStation(HRStation station) {
        // The superclass handles the station first, and the name text is written after it.
        super.setStation(station);

        // station must be non-null here. Example: ID "69" or "70" gives "A/B" in both languages,
        // or empty names if either record is missing.
        if (station.getID().equals("69") ||
                station.getID().equals("70")
        ) {
            String enName = "";
            String zhName = "";
            if (hrStationsResponse != null && midwayStationA != null && midwayStationB != null) {
                enName = String.format("%s/%s", midwayStationA.getNameEN(), midwayStationB.getNameEN());
                zhName = String.format("%s/%s", midwayStationA.getNameTC(), midwayStationB.getNameTC());
            }

            ((TextView) findViewById(R.id.tv_StationName_Zh)).setText(zhName);
            ((TextView) findViewById(R.id.tv_StationName_En)).setText(enName);
        } else {
            ((TextView) findViewById(R.id.tv_StationName_Zh)).setText(station.getNameTC());
            ((TextView) findViewById(R.id.tv_StationName_En)).setText(station.getNameEN());
        }
    }

    /**
     * value must be non-null. It marks the up line as non-walking and draws it with the colour
     * for its alias.
     */
    public void setUpLine(com.cp.mtrapi.object.Line value) {

        // Stored in the inherited field so that later bindState calls can repaint the segment from
        // it.
        upLine = value;
        isUpLineWalking = false;

        // The line's alias picks a colour resource, which is set as the segment's background.
        int res = LineResources.lineColor(upLine.getAlias());
        findViewById(R.id.iv_upLine).setBackgroundResource(res);
    }

    /**
     * Mirrors setUpLine for the segment below the station. value must be non-null, and the down
     * line is marked as non-walking.
     */
    public void setDownLine(com.cp.mtrapi.object.Line value) {
        downLine = value;
        isDownLineWalking = false;
        int res = LineResources.lineColor(downLine.getAlias());
        findViewById(R.id.iv_downLine).setBackgroundResource(res);
    }

    public void announceStation() {
        // Fills the localised template with station.getName() and makes the whole cell one
        // accessibility node. The station must already be set.
        String text = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), station.getName());
        AccessibilityUtils.setImportantForAccessibility(this, true);
        AccessibilityUtils.setAccessibilityDescription(this, text, AccessibilityRole.NORMAL, getContext(), AnnounceJoin.OR);
    }
}
