/*
 * Draws the top cell of a collapsible group of midway stations in a journey result. addStation
 * collects the group's station IDs in order, and onStationStateChanged turns status events for the
 * first and last of them into flags. updateLineColors and the depart-sign helpers then read those
 * flags, together with the expanded state, to grey or colour the two line segments and show
 * direction arrows. bindState sets the bound flag, which moves colouring from re-applying the
 * stored lines to the flag-driven rules, and reset clears it again.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HR_StationCell;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import app.transit.ui.LineResources;

import java.util.ArrayList;
import java.util.List;

public class P2PJP_HR_MidwayStationTopCell extends P2PJP_HR_StationCell {
    private TextView stationNameZhView;
    private View upLineView;
    private View downLineView;
    /**
     * Starts expanded. collapse, expand and toggleExpand change it, and the depart signs and line
     * colours read it.
     */
    private boolean expanded = true;
    private ImageView departSignUpView;
    private ImageView departSignDownView;
    /**
     * Ordered station IDs of the group. Only the first and last entries are compared against
     * status events.
     */
    private List stationIds = new ArrayList();
    private List timeList = new ArrayList();
    /**
     * Taken from the first added time only. Later addStation calls re-parse the same first entry.
     */
    private Integer remainingMinutes = 0;
    private boolean wasNeedAffect = false;
    /**
     * Set only by bindState and cleared only by reset. It selects which branch of updateLineColors
     * runs.
     */
    private boolean bound = false;

    // 第一個站即將到達
    private boolean willArriveFlag = false;
    // 最後一個站已離開
    private boolean departedFlag = false;

    // 第一個站已到達、已離開或被越過
    private boolean arrivedFlag = false;
    // 最後一個站已離開或被越過
    private boolean passedFlag = false;

    /**
     * Looked up once per cell at construction. If it is null, both special stations stay null and
     * setStation shows empty names for them.
     */
    private final HRStationsResponse hrStationsResponse;
    private final HRStation station69;
    private final HRStation station70;

    public P2PJP_HR_MidwayStationTopCell(Context context) {
        super(context);
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        station69 = hrStationsResponse != null ? hrStationsResponse.getStation("69") : null;
        station70 = hrStationsResponse != null ? hrStationsResponse.getStation("70") : null;
        initViews();
    }

    public P2PJP_HR_MidwayStationTopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        station69 = hrStationsResponse != null ? hrStationsResponse.getStation("69") : null;
        station70 = hrStationsResponse != null ? hrStationsResponse.getStation("70") : null;
        initViews();
    }

    /**
     * The flag makes no difference: both branches size the station point to 8 by 8 dp.
     */
    public void setUpImageSize(boolean matchParent) {
        ImageView pointImg = findViewById(R.id.iv_StationPoint);
        if(matchParent){
            ViewExtensions.setSize(pointImg, MtrUtils.dpToPx(8), MtrUtils.dpToPx(8));
        }else {
            ViewExtensions.setSize(pointImg, MtrUtils.dpToPx(8), MtrUtils.dpToPx(8));
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.p2pjp_cell_route_hr_midway_top_station_v3, this);
        upLineView = findViewById(R.id.iv_upLine);
        downLineView = findViewById(R.id.iv_downLine);
        stationNameZhView = findViewById(R.id.tv_StationName_Zh);
        departSignUpView = findViewById(R.id.iv_depart_sign_up);
        departSignDownView = findViewById(R.id.iv_depart_sign_down);
    }

    /**
     * Hook from the base cell. It only greys the segment when the inherited downLineActive is
     * false, and never restores the colour.
     */
    @Override
    public void updateDownLineView() {
        if (!downLineActive) {
            this.downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

    @Override
    public void updateStationView() {
        if (!stationActive) {
            ImageView stationPointView=findViewById(R.id.iv_StationPoint);
            stationPointView.setBackground(getResources().getDrawable(R.drawable.v3_icon_station_closed_big_2));
            stationPointView.setImageResource(R.drawable.v3_icon_red_error);
        }

    }

    @Override
    public void updateUpLineView() {
        if (!upLineActive) {
            this.upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

    /**
     * This cell has no walking segment, so padding requests are ignored and both heights report
     * zero.
     */
    @Override
    public void setUpLineWalkingCasePadding(int padding) {
    }

    @Override
    public void setDownLineWalkingCasePadding(int padding) {
    }

    @Override
    public int getUpLineWalkingCaseHeight() {
        return 0;
    }

    @Override
    public int getDownLineWalkingCaseHeight() {
        return 0;
    }

    /**
     * The up arrow follows willArriveFlag alone, whatever the expanded state. The down arrow is
     * handled separately so that toggleExpand can refresh only that one.
     */
    private void updateDepartSignVisibility() {
        // 上行
        if (willArriveFlag) {
            departSignUpView.setVisibility(View.VISIBLE);
            Log.e("czzzzzz", "czzzzz---" + willArriveFlag + "---" + departedFlag + "---" + (departSignDownView.getVisibility() == View.VISIBLE));
        } else {
            departSignUpView.setVisibility(View.GONE);
        }

        // 下行
        updateDepartSignDown();
    }

    private void updateDepartSignDown() {
        // 下行
        if (departedFlag) {
            // The down arrow appears only when the last station has departed and the group is
            // collapsed.
            departSignDownView.setVisibility(expanded ? View.GONE : View.VISIBLE);
        } else {
            departSignDownView.setVisibility(View.GONE);
        }
    }

    /**
     * When bound and expanded, arriving at the first station greys both segments. When collapsed,
     * the up segment turns grey on arrival and otherwise keeps its colour, while the down segment
     * follows passedFlag. When not bound, the stored lines' colours are re-applied. This requires
     * both lines to be set beforehand, because getAlias is called on them.
     */
    private void updateLineColors() {
        if (bound) {
            if (expanded) {
                if (arrivedFlag) {
                    upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                } else {
                    upLineView.setBackgroundColor(getContext().getColor(LineResources.lineColor(downLine.getAlias())));
                    downLineView.setBackgroundColor(getContext().getColor(LineResources.lineColor(upLine.getAlias())));
                }
            } else {
                if (arrivedFlag) {
                    upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (passedFlag) {
                    downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                } else {
                    downLineView.setBackgroundColor(getContext().getColor(LineResources.lineColor(upLine.getAlias())));
                }
            }
        } else {
            // setUpLine writes into downLine, so passing downLine back leaves the fields unchanged
            // and only repaints them.
            setUpLine(this.downLine);
            setDownLine(this.upLine);
        }
    }

    @Override
    public void bindState(P2PJP_HR_StationCell.StationPosition stationPosition, P2PJP_HR_StationCell.StationStatus status, boolean pass) {
        // The position, status and pass arguments are not used. Binding only switches
        // updateLineColors to the flag-driven branch.
        bound = true;
    }

    /**
     * Each call hides the count and time views again and relabels the cell with the list size plus
     * one. For example, after the first call the label gets "2".
     */
    public void addStation(String stationID, String time) {
        stationIds.add(stationID);
        TextView viewCount = findViewById(R.id.tv_view_count);
        viewCount.setVisibility(View.GONE);
        stationNameZhView.setText(String.format(getResources().getString(R.string.v3_p2pjp_cell_rout_station), "" + (stationIds.size() + 1)));
        timeList.add(time);
        if (timeList != null) {
            remainingMinutes = parseMinutes((String) timeList.get(0));
        }
        View timeView = findViewById(R.id.timeView);
        timeView.setVisibility(View.GONE);
    }

    public void onStationStateChanged(String station_id, P2PJP_HR_StationCell.StationStatus status) {
        // At least one addStation call must come first, because get(0) on an empty list throws.
        // With a single station, both branches handle the same event.
        if (station_id.equals(stationIds.get(0))) {
            willArriveFlag = status.name().equals(P2PJP_HR_StationCell.StationStatus.WillArrived.name());
            // arrivedFlag never goes back to false here. Only reset clears it, so a later
            // WillArrived event keeps the line grey.
            if (status == P2PJP_HR_StationCell.StationStatus.Arrived || status == P2PJP_HR_StationCell.StationStatus.Departed || status == P2PJP_HR_StationCell.StationStatus.Passed) {
                arrivedFlag = true;
            }
            updateDepartSignVisibility();
        }
        if (station_id.equals(stationIds.get(stationIds.size() - 1))) {
            if (status.name().equals(P2PJP_HR_StationCell.StationStatus.Passed.name()) || status.name().equals(P2PJP_HR_StationCell.StationStatus.Departed.name())) {
                passedFlag = true;
            }
            // Unlike passedFlag, this is overwritten on each event for the last station. A Passed
            // event after Departed therefore hides the down arrow.
            departedFlag = status.name().equals(P2PJP_HR_StationCell.StationStatus.Departed.name());
            updateDepartSignVisibility();
        }

        updateLineColors();
    }


    public boolean isFirstStation(String station_id) {
            return station_id.equals(stationIds.get(0));
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by the caller affect the cell.
     */
    public List<String> getCellView() {
        return stationIds;
    }

    public boolean getExpandStatus() {
        return expanded;
    }

    public Boolean getWasNeedAffect() {
        return wasNeedAffect;
    }

    public void collapse() {
        // Only rotates the arrow. The station point, signs and line colours are not refreshed
        // here, unlike in toggleExpand.
        expanded = false;
        findViewById(R.id.iv_expand).setRotation(90f);
    }

    /**
     * Applies the expanded visuals, with the arrow at 270 and the point hidden, but does not
     * refresh signs or colours.
     */
    public void expand() {
        expanded = true;
        findViewById(R.id.iv_expand).setRotation(expanded ? 270f : 90f);
        findViewById(R.id.iv_StationPoint).setVisibility(expanded ? View.GONE : View.VISIBLE);
    }

    public void toggleExpand() {
        expanded = !expanded;
        findViewById(R.id.iv_expand).setRotation(expanded ? 270f : 90f);
        findViewById(R.id.iv_StationPoint).setVisibility(expanded ? View.GONE : View.VISIBLE);

        // Expanding re-evaluates both arrows. Collapsing re-evaluates only the down arrow when
        // bound, and hides both arrows otherwise.
        if (expanded) {
            // 上行
            if (bound) {
                updateDepartSignVisibility();
            }
        } else {
            if (bound) {
                // 下行
                updateDepartSignDown();
            } else {
                hideDepartSigns();
            }
        }

        updateLineColors();
    }

    /**
     * Returns the cell to its unbound state and repaints both segments from the stored lines. The
     * station IDs, times and expanded state are kept.
     */
    public void reset() {
        bound = false;
        arrivedFlag = false;
        passedFlag = false;
        willArriveFlag = false;
        departedFlag = false;
        hideDepartSigns();
        setUpLine(downLine);
        setDownLine(upLine);
    }

    // 隱藏行駛箭頭
    private void hideDepartSigns() {
        departSignUpView.setVisibility(View.GONE);
        departSignDownView.setVisibility(View.GONE);
    }

    public void setUpLine(Line line) {
        // The line for the up segment is stored in the inherited downLine field, and setDownLine
        // stores into upLine. updateLineColors relies on this crossed pairing.
        this.downLine = line;
        this.isPassedStation = false;
        int color = LineResources.lineColor(line.getAlias());
        upLineView.setBackgroundResource(color);
    }

    public void setDownLine(Line line) {
        this.upLine = line;
        this.isCurrentStation = false;
        int color = LineResources.lineColor(line.getAlias());
        downLineView.setBackgroundResource(color);
    }

    @Override
    public void setStation(HRStation station) {
        super.setStation(station);
        // For IDs "69" and "70", both English names and both Chinese names are shown, each pair
        // joined by "/". If station data was unavailable at construction, the names are empty.
        if (station.getID().equals("69") || station.getID().equals("70")) {
            String enNames= "";
            String zhNames= "";
            if (hrStationsResponse != null && station69 != null && station70 != null) {
                enNames = String.format("%s/%s", station69.getNameEN(), station70.getNameEN());
                zhNames = String.format("%s/%s", station69.getNameTC(), station70.getNameTC());
            }
            stationNameZhView.setText(zhNames);
            ((TextView) findViewById(R.id.tv_StationName_En)).setText(enNames);
        } else {
            stationNameZhView.setText(station.getNameTC());
            ((TextView) findViewById(R.id.tv_StationName_En)).setText(station.getNameEN());
        }
    }

    public void setTopTime(String time){
        // Null or empty times are ignored, so the previous text stays.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        TextView departTimeView=findViewById(R.id.tv_view_time);
        departTimeView.setText(String.format("%s",time.equals("0")?"0":time));
    }

    /**
     * A null, empty or non-numeric time gives 0 instead of throwing. For example, "5" gives 5 and
     * "5m" gives 0.
     */
    private Integer parseMinutes(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return Integer.valueOf(time);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setWasNeedAffect(boolean wasNeedAffect) {
        // Only ever latches to true. Passing false never clears an earlier true.
        if(wasNeedAffect){
            this.wasNeedAffect = true;
        }
    }
}
