/*
 * Draws one intermediate station row of a heavy-rail journey: a station dot and name, coloured
 * line segments above and below, departure signs and a pulsing arrival marker. Callers set the
 * station and lines, then call bindState with the row's position and trip status. bindState
 * recolours and shows or hides the child views for that status, passes the status to the matching
 * top cell registered through setTopCell, and applies closure styling last so it wins. Stations
 * with IDs "69" and "70" share one combined name; when the train has arrived, the name of the one
 * the alighting reminder detected is emphasised.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HR_StationCell;

import alighting2.AlightingReminderManager;
import app.transit.ui.LineResources;
import kotlin.Pair;
import utilV2.AccessibilityUtils;

import java.util.List;

/**
 * Line, station and activity fields such as upLine, downLine, station and upLineActive are
 * inherited from the trip planner station cell; this class inflates its own layout and drives
 * those fields from bindState.
 */
public class P2PJP_HR_MidwayStationCell extends P2PJP_HR_StationCell {

    /**
     * Looked up when each cell is constructed. It may be null, in which case both lookups below
     * stay null and any combined name becomes an empty string.
     */
    private final HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    private final HRStation station69 = stationsResponse != null ? stationsResponse.getStation("69") : null;
    private final HRStation station70 = stationsResponse != null ? stationsResponse.getStation("70") : null;

    private View downLineView, upLineView;
    private ImageView departSignDownView, departSignUpView;
    private ImageView arrivalHighlightView, arrivalPointView;
    private ImageView stationPointView;
    private TextView stationNameView;

    /**
     * Copied in setStation and used as the key when reporting state to the top cell and when
     * asking it isFirstStation.
     */
    private String stationId;
    /**
     * Records the most recent status passed to bindState.
     */
    private StationStatus lastState;

    /**
     * Mirrors show and hide: true after show, false after hide.
     */
    private boolean isVisibleCell = false;
    /**
     * Raw list of Pair entries mapping a line ID String to its P2PJP_HR_MidwayStationTopCell; null
     * until setTopCell is called.
     */
    private List topCells = null;

    /**
     * Both constructors call initViews after super, so the child views exist before any setter
     * runs; the field initializers above have already run by then.
     */
    public P2PJP_HR_MidwayStationCell(Context context) {
        super(context);
        initViews();
    }

    public String getStationId() {
        return this.stationId;
    }

    /**
     * setStation must have been called first, since the inherited station supplies the name
     * substituted into the description resource string.
     */
    public void setAccessibilityDescription() {
        String description = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), station.getName());
        AccessibilityUtils.setFocusable(this, true);
        AccessibilityUtils.setContentDescription(this, description, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AccessibilityJoin.OR);
    }

    public void show() {
        isVisibleCell = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no space in its parent.
     */
    public void hide() {
        isVisibleCell = false;
        setVisibility(View.GONE);
    }

    /**
     * Returns the cell to an idle look by hiding the signs and arrival marker, stopping the pulse
     * and repainting both segments from the stored lines. The two update calls must come after the
     * set calls, because the set calls repaint line colours that would otherwise cover the closed
     * colour.
     */
    public void resetCell() {
        departSignDownView.setVisibility(View.GONE);
        departSignUpView.setVisibility(View.GONE);
        arrivalHighlightView.setVisibility(View.GONE);
        arrivalPointView.setVisibility(View.GONE);
        arrivalHighlightView.setAnimation(null);
        arrivalHighlightView.clearAnimation();
        // setUpLine stores into downLine and paints upLineView, so passing downLine keeps the
        // stored line and only refreshes the colour; the next line does the same with upLine and
        // downLineView.
        setUpLine(downLine);
        setDownLine(upLine);
        updateDownLineView();
        updateUpLineView();
    }

    /**
     * Midway cells have no walking section, so both walking heights report 0 and the two padding
     * setters below ignore their argument.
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
    public void setUpLineWalkingCasePadding(int padding) {

    }

    @Override
    public void setDownLineWalkingCasePadding(int padding) {

    }

    /**
     * Stores the line in the inherited upLine field, clears isCurrentStation and paints
     * downLineView with the line's colour from LineResources; line must be non-null because its
     * alias is read.
     */
    public void setDownLine(Line line) {
        this.upLine = line;
        isCurrentStation = false;
        int colorRes = LineResources.lineColor(line.getAlias());
        downLineView.setBackgroundResource(colorRes);
    }

    @Override
    public void setStation(HRStation hrStation) {
        // The super call comes first so the inherited station is set before stationId and the
        // label are derived from it.
        super.setStation(hrStation);
        stationId = hrStation.getID();

        // Stations 69 and 70 are shown under one combined name
        if (hrStation.getID().equals("69") || hrStation.getID().equals("70")) {
            String nameEN = "";
            String nameTC = "";
            if (stationsResponse != null && station69 != null && station70 != null) {
                nameEN = String.format("%s/%s", station69.getNameEN(), station70.getNameEN());
                nameTC = String.format("%s/%s", station69.getNameTC(), station70.getNameTC());
            }
            // If the response or either of the two stations is missing, the label becomes an empty
            // string.
            stationNameView.setText(AppUtils.isEnglish() ? nameEN : nameTC);

        } else {
            stationNameView.setText(AppUtils.isEnglish() ? hrStation.getNameEN() : hrStation.getNameTC());
        }
    }

    public void setTopCell(List<Pair> topCell) {
        this.topCells = topCell;
    }

    /**
     * Stores the line in the inherited downLine field, clears isPassedStation and paints
     * upLineView with the line's colour. getTopCell matches on downLine, so this call also decides
     * which top cell this row reports to.
     */
    public void setUpLine(Line line) {
        this.downLine = line;
        isPassedStation = false;
        int colorRes = LineResources.lineColor(line.getAlias());
        upLineView.setBackgroundResource(colorRes);
    }

    private P2PJP_HR_MidwayStationTopCell getTopCell() {
        // topCells must be set through setTopCell before this is called, because iterating a null
        // list throws. Each element must be a Pair with a String first value and a
        // P2PJP_HR_MidwayStationTopCell second value, or the casts throw.
        for (Object o : topCells) {
            Pair p = (Pair) o;
            // downLine must be non-null here. The first entry whose key equals its ID wins, and
            // null is returned when none match, which bindState tolerates.
            if (((String) p.getFirst()).equals(downLine.getID())) {
                return (P2PJP_HR_MidwayStationTopCell) p.getSecond();
            }
        }
        return null;
    }

    /**
     * Inflates into this cell and caches the child views; the other methods assume these
     * references are set.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_route_hr_midway_station_v3, this);
        downLineView = findViewById(R.id.iv_downLine);
        upLineView = findViewById(R.id.iv_upLine);
        arrivalHighlightView = findViewById(R.id.iv_arrivalPoint_HighLight);
        arrivalPointView = findViewById(R.id.iv_arrivalPoint);
        stationPointView = findViewById(R.id.iv_StationPoint);
        stationNameView = findViewById(R.id.tv_StationName);
        departSignUpView = findViewById(R.id.iv_depart_sign_up);
        departSignDownView = findViewById(R.id.iv_depart_sign_down);
    }

    private void alignArrivalHighlight() {
        alignViewTo(arrivalPointView, arrivalHighlightView);
    }

    /**
     * Moves alsoAlign so its top-left corner sits 8 dp above and left of baseView's position
     * inside this cell. For example, a point at (40 px, 20 px) at a density where 8 dp is 16 px
     * gives margins of (24, 4). The cast requires RelativeLayout params, and null params leave the
     * view unmoved.
     */
    private void alignViewTo(View baseView, View alsoAlign) {
        if (baseView == null || alsoAlign == null) return;


        RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams) alsoAlign.getLayoutParams();
        if(params != null){
            params.setMargins(AppUtils.getAbsoluteLeft(this, baseView)- AppUtils.dpToPx(8), AppUtils.getAbsoluteTop(this, baseView) - AppUtils.dpToPx(8),0, 0);
            alsoAlign.setLayoutParams(params);
        }

    }

    /**
     * One cycle lasts 1000 ms: the view grows from 0.8 to 1.2 of its size, then after a 500 ms
     * offset it scales by 0.8/1.2 ≈ 0.667. Because a set multiplies its children's transforms, the
     * end size is 1.2 × 0.667 = 0.8, the start size, so each restart begins without a jump.
     */
    private void pulse(final View view) {

        AnimationSet animation = new AnimationSet(true);
        ScaleAnimation animation1 = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation animation2 = new ScaleAnimation(1f, 0.8f / 1.2f, 1f, 0.8f / 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation1.setDuration(500);
        animation2.setDuration(500);
        animation2.setStartOffset(500);
        animation.addAnimation(animation1);
        animation.addAnimation(animation2);

        // Fill-after holds the final 0.8 scale until the next cycle starts instead of snapping
        // back to full size.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restart to keep pulsing
                pulse(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Each cycle's end listener starts a new cycle. The other bindState states clear the
        // view's animation when they hide the highlight.
        view.startAnimation(animation);

    }

    @Override
    public void updateUpLineView() {
        // Only the closed case is handled here and in updateDownLineView: an active segment keeps
        // whatever colour was painted last, so these must run after any line colouring.
        if (!this.upLineActive) {
            this.upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

    @Override
    public void updateDownLineView() {
        if (!this.downLineActive) {
            this.downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }

    @Override
    public void updateStationView() {
        // A closed station swaps the dot for the closed background with an error icon and greys
        // the name; an open station's look is left as it is, not restored.
        if (!this.stationActive) {
            this.stationPointView.setBackground(this.getResources().getDrawable(R.drawable.v3_icon_station_closed_big_2));
            this.stationPointView.setImageResource(R.drawable.v3_icon_red_error);
            this.stationNameView.setTextColor(this.getContext().getColor(R.color.close_line_color));
        }
    }

    @Override
    public void bindState(StationPosition pos, StationStatus state, boolean disableDepartSign) {
        TextView timeView = findViewById(R.id.tv_Time);

        lastState = state;

        boolean isFirst = false;
        // The top cell is told about the new status before any view changes. isFirst is read here
        // because WillArrived uses it to hide the up departure sign.
        P2PJP_HR_MidwayStationTopCell topCell = getTopCell();
        if (topCell != null) {
            topCell.onStationStateChanged(stationId, state);
            isFirst = topCell.isFirstStation(stationId);
        }
        Log.e("zfffff", "111111--" + state.name() + "---" + station.getName() + "---" + pos.name());

        String nameEN = "";
        String nameTC = "";

        // Each case rebuilds the combined label for stations 69 and 70 only at certain positions
        // and otherwise leaves the label as it was. Names start empty, so missing station data
        // yields an empty label.
        switch (state) {
            case Passed:
                if (arrivalPointView != null)
                    arrivalPointView.setVisibility(View.GONE);

                if (arrivalHighlightView != null) {
                    arrivalHighlightView.setVisibility(View.GONE);
                    arrivalHighlightView.setAnimation(null);
                    arrivalHighlightView.clearAnimation();
                }

                // Passed greys both segments, and INVISIBLE on the signs keeps their space in the
                // layout.
                if (upLineView != null) upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));

                if (downLineView != null) downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));

                if (departSignUpView != null) departSignUpView.setVisibility(View.INVISIBLE);
                if (departSignDownView != null) departSignDownView.setVisibility(View.INVISIBLE);

                // Passed skips relabelling only at the first position.
                if (pos != StationPosition.First) {
                    if (station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        if (stationsResponse != null && station69 != null && station70 != null) {
                            nameEN = String.format("%s/%s", station69.getNameEN(), station70.getNameEN());
                            nameTC = String.format("%s/%s", station69.getNameTC(), station70.getNameTC());

                        }
                        if (stationNameView != null)
                            stationNameView.setText(AppUtils.isEnglish() ? nameEN : nameTC);
                    }
                }

                break;

            case Arrived:
                if (arrivalPointView != null)
                    arrivalPointView.setVisibility(View.VISIBLE);

                if (arrivalHighlightView != null) {
                    arrivalHighlightView.setVisibility(View.VISIBLE);
                    // The highlight is aligned after a 200 ms delay through a Handler on the
                    // calling thread's looper, so the point that was just shown can be laid out
                    // before its position is read.
                    new Handler().postDelayed(this::alignArrivalHighlight, 200);
                    pulse(arrivalHighlightView);
                }

                // The segment before the station is greyed, while the one after is repainted from
                // the stored upLine through setDownLine.
                if (upLineView != null) upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));

                if (downLineView != null && upLine != null) {
                    setDownLine(upLine);
                }


                if (departSignUpView != null) departSignUpView.setVisibility(View.INVISIBLE);
                if (departSignDownView != null) departSignDownView.setVisibility(View.INVISIBLE);


                // Arrived relabels only middle positions, and only here is the label HTML. The
                // detected station's name gets #000000 and the other name #CCCCCC: a detected ID
                // of 69 darkens the first name, and any other value darkens the second.
                if (pos != StationPosition.First && pos != StationPosition.Last) {
                    if (station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        if (stationsResponse != null && station69 != null && station70 != null) {

                            if (AlightingReminderManager.getInstance().getDetectedStationId() == 69) {
                                nameEN = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>",
                                        station69.getNameEN(),
                                        station70.getNameEN());
                                nameTC = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>",
                                        station69.getNameTC(),
                                        station70.getNameTC());
                            } else {
                                nameEN = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>",
                                        station69.getNameEN(),
                                        station70.getNameEN());
                                nameTC = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>",
                                        station69.getNameTC(),
                                        station70.getNameTC());
                            }
                        }
                        if (stationNameView != null)
                            stationNameView.setText(Html.fromHtml(AppUtils.isEnglish() ? nameEN : nameTC));
                    }
                }
                break;

            case Departed:

                if (arrivalPointView != null)
                    arrivalPointView.setVisibility(View.GONE);

                if (arrivalHighlightView != null) {
                    arrivalHighlightView.setVisibility(View.GONE);
                    arrivalHighlightView.setAnimation(null);
                    arrivalHighlightView.clearAnimation();
                }

                if (upLineView != null) upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));

                if (downLineView != null) downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));

                if (departSignUpView != null) departSignUpView.setVisibility(View.INVISIBLE);
                // Departed shows the down sign unless it is disabled, and it rebuilds the plain
                // combined label at every position.
                if (departSignDownView != null && !disableDepartSign) {
                    departSignDownView.setVisibility(View.VISIBLE);
                }

                if (station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                    if (stationsResponse != null && station69 != null && station70 != null) {
                        nameEN = String.format("%s/%s", station69.getNameEN(), station70.getNameEN());
                        nameTC = String.format("%s/%s", station69.getNameTC(), station70.getNameTC());
                    }
                    if (stationNameView != null)
                        stationNameView.setText(AppUtils.isEnglish() ? nameEN : nameTC);
                }
                break;

            case WillArrived:
                if (arrivalPointView != null)
                    arrivalPointView.setVisibility(View.GONE);

                if (arrivalHighlightView != null) {
                    arrivalHighlightView.setVisibility(View.GONE);
                    arrivalHighlightView.setAnimation(null);
                    arrivalHighlightView.clearAnimation();
                }

                // Marks the up segment active so the updateUpLineView call at the end does not
                // grey it; nothing else in this class resets this flag.
                this.upLineActive = true;

                if (upLineView != null)
                    setUpLine(downLine);
                if (downLineView != null)
                    setDownLine(upLine);

                // The up sign is also suppressed when the top cell reports this as its first
                // station.
                if (departSignUpView != null && !disableDepartSign && !isFirst) {
                    departSignUpView.setVisibility(View.VISIBLE);
                }

                if (departSignDownView != null)
                    departSignDownView.setVisibility(View.INVISIBLE);

                if (pos != StationPosition.Last) {
                    if (station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        if (stationsResponse != null && station69 != null && station70 != null) {
                            nameEN = String.format("%s/%s", station69.getNameEN(), station70.getNameEN());
                            nameTC = String.format("%s/%s", station69.getNameTC(), station70.getNameTC());

                        }
                        if (stationNameView != null)
                            stationNameView.setText(AppUtils.isEnglish() ? nameEN : nameTC);
                    }
                }
                break;

            // Same as WillArrived, except both signs stay hidden and upLineActive is not changed.
            case Upcoming:

                if (arrivalPointView != null)
                    arrivalPointView.setVisibility(View.GONE);

                if (arrivalHighlightView != null) {
                    arrivalHighlightView.setVisibility(View.GONE);
                    arrivalHighlightView.setAnimation(null);
                    arrivalHighlightView.clearAnimation();
                }

                if (upLineView != null)
                    setUpLine(downLine);
                if (downLineView != null)
                    setDownLine(upLine);


                if (departSignUpView != null) departSignUpView.setVisibility(View.INVISIBLE);
                if (departSignDownView != null) departSignDownView.setVisibility(View.INVISIBLE);

                if (pos != StationPosition.Last) {
                    if (station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        if (stationsResponse != null && station69 != null && station70 != null) {
                            nameEN = String.format("%s/%s", station69.getNameEN(), station70.getNameEN());
                            nameTC = String.format("%s/%s", station69.getNameTC(), station70.getNameTC());
                        }
                        if (stationNameView != null)
                            stationNameView.setText(AppUtils.isEnglish() ? nameEN : nameTC);
                    }
                }
                break;
            default:
                break;
        }

        // These run after the switch, so at either end the outer segment and its sign stay
        // invisible whatever the status set.
        if (pos == StationPosition.First) {
            if (upLineView != null) upLineView.setVisibility(View.INVISIBLE);
            if (departSignUpView != null) departSignUpView.setVisibility(View.INVISIBLE);
        } else if (pos == StationPosition.Last) {
            if (downLineView != null) downLineView.setVisibility(View.INVISIBLE);
            if (departSignDownView != null) departSignDownView.setVisibility(View.INVISIBLE);
        }
        updateStationView();
        updateDownLineView();
        updateUpLineView();
    }

    /**
     * The attribute-set constructor also calls initViews, so the child views exist whichever
     * constructor inflates the cell.
     */
    public P2PJP_HR_MidwayStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

}
