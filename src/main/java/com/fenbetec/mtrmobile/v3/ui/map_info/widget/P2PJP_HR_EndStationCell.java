/*
 * Renders the last stop of a heavy-rail route leg as a compound view: it inflates an end-station
 * layout and exposes its exit button, about button, news banner pager with dots, time text and
 * walking-interchange text to the host. Hosts call setStation, the line setters and then
 * bindState. bindState picks markers, signs, line colours and label styling from the stop status
 * and position. It reads and writes the inherited flags isPassedStation and isCurrentStation,
 * which showUpSpecialLine/showDownSpecialLine set and setUpLine/setDownLine clear. After the
 * status switch it applies the position rules and then the closed-station overrides, so the
 * overrides win.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.transit.ui.LineResources;
import alighting2.AlightingReminderManager;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HR_StationCell;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AccessibilityUtils;

/**
 * Adds end-station views to the inherited station cell: an arrival marker with a looping pulse,
 * two depart signs, up and down line segments, an exit button, and a label that can show two
 * station names together.
 */
public class P2PJP_HR_EndStationCell extends P2PJP_HR_StationCell {
    /**
     * Both listeners are null until the host sets them; the click handlers then skip the callback
     * but still call the tracking helper.
     */
    private EndStationListener endStationListener;
    private SelectionStationListener selectionStationListener;

    /**
     * Found once in initViews; bindState looks up the same two IDs again into locals, so both
     * references point at the same views.
     */
    ImageView departSignUp, departSignDown;
    private TextView stationName;
    private ImageView arrivalPoint, arrivalHighlight, stationPointImage;
    private View downLine4;
    private View upLine2;
    private ViewPager2 contentBannerPager;
    private LinearLayout bannerLayout;
    private TabLayout tabDots;

    /**
     * Read once per cell at construction and may be null; the two station lookups below are then
     * null as well.
     */
    private final HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    /**
     * Looked up by ID only to build the combined two-name label in bindState.
     */
    private final HRStation station69 = (hrStationsResponse != null) ? hrStationsResponse.getStation("69") : null;
    private final HRStation station70 = (hrStationsResponse != null) ? hrStationsResponse.getStation("70") : null;

    private Context context;


    /**
     * initViews must run here because every later method uses the views it finds.
     */
    public P2PJP_HR_EndStationCell(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Loops a scale pulse: the view grows from 0.8 to 1.2 of its size over 0–500 ms, then shrinks
     * over 500–1000 ms, pivoting on its own centre, and the set restarts itself when it ends.
     */
    private void startPulseAnimation(View view) {
        // The true argument makes both scales share the set's interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation scaleUp = new ScaleAnimation(
                0.8f, 1.2f, 0.8f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // The set's fill-after holds the first scale at 1.2 while this one runs, and the two
        // multiply, so the end size is 1.2 × (0.8 / 1.2) = 0.8 and the next loop starts where this
        // one stopped.
        Animation scaleDown = new ScaleAnimation(
                1f, 0.8f / 1.2f, 1f, 0.8f / 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        scaleUp.setDuration(500);
        scaleDown.setDuration(500);
        scaleDown.setStartOffset(500);

        set.addAnimation(scaleUp);
        set.addAnimation(scaleDown);
        // Fill-after keeps the 0.8 end scale between the end of one loop and the restart.
        set.setFillAfter(true);
        set.setFillEnabled(true);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                // Restart so the pulse keeps looping
                startPulseAnimation(view);
            }
        });

        view.startAnimation(set);
    }


    /**
     * Inflates the end-station layout into this cell, caches the views later methods use, and
     * wires the exit and about clicks.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_route_hr_end_station_v3, this);
        arrivalHighlight = findViewById(R.id.iv_arrivalPoint_HighLight);
        downLine4 = findViewById(R.id.iv_downLine);
        upLine2 = findViewById(R.id.iv_upLine);
        arrivalPoint = findViewById(R.id.iv_arrivalPoint);
        stationPointImage = findViewById(R.id.iv_StationPoint);

        departSignUp = findViewById(R.id.iv_depart_sign_up);
        departSignDown = findViewById(R.id.iv_depart_sign_down);

        bindClickListeners();

        // The about button reports to the selection listener, not the end-station listener.
        findViewById(R.id.iv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionStationListener != null) {
                    selectionStationListener.onAboutClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentBannerPager = findViewById(R.id.stationNewsVp);
        tabDots = findViewById(R.id.stationNewsTabDots);
        stationName = findViewById(R.id.tv_StationName);
        bannerLayout = findViewById(R.id.newsLayout);
    }

    private void updateArrivalAnimation() {
        bindArrivalViews(arrivalPoint, arrivalHighlight);
    }

    private void bindArrivalViews(View point, View highlight) {

    }

    /**
     * Only the exit row is wired here; the about button is wired in initViews.
     */
    private void bindClickListeners() {
        findViewById(R.id.ll_exit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (endStationListener != null) {
                    endStationListener.onExitClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Only greys the lower segment when it is inactive; an active segment keeps whatever colour
     * setDownLine or bindState gave it.
     */
    @Override
    public void updateDownLineView() {
        if (!downLineActive) {
            View downLineView = findViewById(R.id.iv_downLine);
            downLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }


    /**
     * For a closed station, swaps in the closed icon and error mark, greys the name, hides the
     * interchange and walking views and shows the tv_empty spacer; an open station is left
     * unchanged.
     */
    @Override
    public void updateStationView() {
        if (!stationActive) {
            stationPointImage.setBackground(getResources().getDrawable(R.drawable.v3_icon_station_closed_big_2));
            stationPointImage.setImageResource(R.drawable.v3_icon_red_error);
            stationName.setTextColor(getContext().getColor(R.color.close_line_color));

            View walkInterchange = findViewById(R.id.tv_WalkInterchange);
            walkInterchange.setVisibility(View.GONE);
            View llInterchange = findViewById(R.id.ll_Interchange);
            llInterchange.setVisibility(View.GONE);
            View tvEmpty = findViewById(R.id.tv_empty);
            tvEmpty.setVisibility(View.VISIBLE);
            View ivWalkIcon = findViewById(R.id.iv_WalkIcon);
            ivWalkIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public void updateUpLineView() {
        if (!upLineActive) {
            View upLineView = findViewById(R.id.iv_upLine);
            upLineView.setBackgroundColor(getContext().getColor(R.color.close_line_color));
        }
    }


    /**
     * Applies one status to the cell. Each case sets the arrival marker, the upper and lower
     * segments, the depart signs and the label. A case can call the line setters, which clear
     * isPassedStation or isCurrentStation, or the special-line methods, which set them, so the
     * flags can change during the call.
     */
    @Override
    public void bindState(P2PJP_HR_StationCell.StationPosition pos, P2PJP_HR_StationCell.StationStatus stationStatus, boolean haveWalking) {
        // These are the same views as departSignUp and departSignDown.
        ImageView signUp = findViewById(R.id.iv_depart_sign_up);
        ImageView signDown = findViewById(R.id.iv_depart_sign_down);

        switch (stationStatus) {
            // Arrived shows the marker and starts the pulse on the highlight.
            case Arrived:
                if (arrivalPoint != null) arrivalPoint.setVisibility(View.VISIBLE);
                if (arrivalHighlight != null) {
                    arrivalHighlight.setVisibility(View.VISIBLE);

                    // Runs updateArrivalAnimation 200 ms later on a Handler tied to the calling
                    // thread's looper.
                    new Handler().postDelayed(() -> updateArrivalAnimation(), 200);

                    startPulseAnimation(arrivalHighlight);
                }

                // A passed station gets the special upper line; otherwise the upper segment is
                // greyed.
                if (isPassedStation) {
                    showUpSpecialLine();
                } else {
                    upLine2.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }

                if (isCurrentStation) {
                    showDownSpecialLine();
                } else {
                    // setDownLine re-applies the stored upLine colour to the lower segment and
                    // clears isCurrentStation.
                    if (upLine != null)
                        setDownLine(upLine);
                }

                if (signUp != null) {
                    signUp.setVisibility(View.INVISIBLE);
                }
                if (signDown != null) {
                    signDown.setVisibility(View.INVISIBLE);
                }
                if (stationName != null) {
                    // Stations 69 and 70 share one cell; highlight the detected one
                    if (pos == StationPosition.Middle && station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        String text = "";
                        if (hrStationsResponse != null && station69 != null && station70 != null) {
                            if (AlightingReminderManager.getInstance().getDetectedStationId() == 69) {
                                text = String.format("%s<br>%s", "<font color='#000000'>" + station69.getNameTC() + "</font> <font color='#CCCCCC'>/ " + station70.getNameTC() + "</font>",
                                        "<font color='#000000'>" + station69.getNameEN() + "</font> <font color='#CCCCCC'>/ " + station70.getNameEN() + "</font>");
                            } else {
                                text = String.format("%s<br>%s", "<font color='#CCCCCC'>" + station69.getNameTC() + " /</font> <font color='#000000'>" + station70.getNameTC() + "</font>",
                                        "<font color='#CCCCCC'>" + station69.getNameEN() + " /</font> <font color='#000000'>" + station70.getNameEN() + "</font>");
                            }
                        }
                        // If the response or either lookup is null, text stays empty and the label
                        // is blanked.
                        stationName.setText(Html.fromHtml(text));
                    } else {
                        // Other stops keep the text from setStation and only turn black.
                        stationName.setTextColor(Color.BLACK);
                    }
                }
                break;
            // Departed hides the marker and highlight and drops the pulse animation.
            case Departed:
                if (arrivalPoint != null) {arrivalPoint.setVisibility(View.GONE);}
                if (arrivalHighlight != null) {
                    arrivalHighlight.setVisibility(View.GONE);
                    arrivalHighlight.setAnimation(null);
                    arrivalHighlight.clearAnimation();
                }

                if (isPassedStation) {
                    showUpSpecialLine();
                } else {
                    if (upLine2 != null) {
                        upLine2.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }
                }

                // When this is not the current station, setDownLine colours the lower segment and
                // the next line greys the same iv_downLine view, so the grey wins. The stored line
                // and the cleared flag still remain.
                if (isCurrentStation) {
                    showDownSpecialLine();
                } else if (downLine4 != null && upLine != null) {
                    setDownLine(upLine);
                    downLine4.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }

                if (signUp != null) {signUp.setVisibility(View.INVISIBLE);}
                // The lower depart sign shows only when there is no walking leg and this is not
                // the current station.
                if (signDown != null && !haveWalking && !isCurrentStation) {signDown.setVisibility(View.VISIBLE);}
                if (stationName != null) {
                    // Uses the plain form "TC/TC" newline "EN/EN" with no highlight, all grey.
                    if (pos == StationPosition.Middle && station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        String text = "";
                        if (hrStationsResponse != null && station69 != null && station70 != null) {
                            text = String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(),station69.getNameEN(), station70.getNameEN());
                        }
                        stationName.setText(text);
                        stationName.setTextColor(getContext().getColor(R.color.gray6f));
                    } else {
                        stationName.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                }
                break;
            // Passed greys both segments and hides every marker and sign without touching the line
            // flags.
            case Passed:
                if (arrivalPoint != null) {arrivalPoint.setVisibility(View.GONE);}
                if (arrivalHighlight != null) {
                    arrivalHighlight.setVisibility(View.GONE);
                    arrivalHighlight.setAnimation(null);
                    arrivalHighlight.clearAnimation();
                }
                if (upLine2 != null) {upLine2.setBackgroundColor(getContext().getColor(R.color.close_line_color));}
                if (downLine4 != null) {downLine4.setBackgroundColor(getContext().getColor(R.color.close_line_color));}
                if (signUp != null) {signUp.setVisibility(View.INVISIBLE);}
                if (signDown != null) {signDown.setVisibility(View.INVISIBLE);}
                if (stationName != null) {
                    if (pos == StationPosition.Middle && station != null && (station.getID().equals("69") || station.getID().equals("70"))) {
                        String text = "";
                        if (hrStationsResponse != null && station69 != null && station70 != null) {
                            text = String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(),station69.getNameEN(), station70.getNameEN());
                        }
                        stationName.setText(text);
                        stationName.setTextColor(getContext().getColor(R.color.gray6f));
                    } else {
                        stationName.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                }
                break;
            // Upcoming restores the upper colour from the stored downLine through setUpLine unless
            // the station is passed.
            case Upcoming:
                if (arrivalPoint != null) {arrivalPoint.setVisibility(View.GONE);}
                if (arrivalHighlight != null) {
                    arrivalHighlight.setVisibility(View.GONE);
                    arrivalHighlight.setAnimation(null);
                    arrivalHighlight.clearAnimation();
                }

                if (isPassedStation) {
                    showUpSpecialLine();
                } else {
                    if (downLine != null) {
                        setUpLine(downLine);
                    }
                }
                if (isCurrentStation) {
                    showDownSpecialLine();
                } else {
                    if (upLine != null) {
                        setDownLine(upLine);
                    }
                }

                if (signUp != null) {signUp.setVisibility(View.INVISIBLE);}
                if (signDown != null) {signDown.setVisibility(View.INVISIBLE);}
                if (stationName != null) {
                    // Unlike Arrived, Departed and Passed, which combine names only for Middle,
                    // this condition also combines them for a First stop with ID 69 or 70.
                    if (pos == StationPosition.Last || station == null || !(station.getID().equals("69") || station.getID().equals("70"))) {
                        stationName.setTextColor(Color.BLACK);
                    } else {
                        String text = "";
                        if (hrStationsResponse != null && station69 != null && station70 != null) {
                            text = String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(),station69.getNameEN(), station70.getNameEN());
                        }
                        stationName.setText(text);
                        stationName.setTextColor(Color.BLACK);
                    }
                }
                break;
            // WillArrived matches Upcoming, except that the upper depart sign may show.
            case WillArrived:
                if (arrivalPoint != null) {arrivalPoint.setVisibility(View.GONE);}
                if (arrivalHighlight != null) {
                    arrivalHighlight.setVisibility(View.GONE);
                    arrivalHighlight.setAnimation(null);
                    arrivalHighlight.clearAnimation();
                }

                if (isPassedStation) {
                    showUpSpecialLine();
                } else {
                    if (downLine != null) {
                        setUpLine(downLine);
                    }
                }
                if (isCurrentStation) {
                    showDownSpecialLine();
                } else {
                    if (upLine != null) {
                        setDownLine(upLine);
                    }
                }

                // isPassedStation may have just been set by showUpSpecialLine above, and the sign
                // then stays hidden.
                if (signUp != null && !isPassedStation && !haveWalking) {signUp.setVisibility(View.VISIBLE);}
                if (signDown != null) {signDown.setVisibility(View.INVISIBLE);}
                if (stationName != null) {
                    if (pos == StationPosition.Last || station == null || !(station.getID().equals("69") || station.getID().equals("70"))) {
                        stationName.setTextColor(Color.BLACK);
                    } else {
                        String text = "";
                        if (hrStationsResponse != null && station69 != null && station70 != null) {
                            text = String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(), station69.getNameEN(), station70.getNameEN());
                        }
                        stationName.setText(text);
                        stationName.setTextColor(Color.BLACK);
                    }
                }
                break;
        }
        // Position rules run after the switch and override it: a First stop hides its upper
        // segment and upper sign, and a Last stop hides its lower segment and lower sign.
        if (pos == StationPosition.First) {
            if (upLine2 != null) {
                upLine2.setVisibility(View.INVISIBLE);
            }
            if (signUp != null) {
                signUp.setVisibility(View.INVISIBLE);
            }
        } else if (pos == StationPosition.Last) {
            if (downLine4 != null) {
                downLine4.setVisibility(View.INVISIBLE);
            }
            if (signDown != null) {
                signDown.setVisibility(View.INVISIBLE);
            }
        }
        // The closed-station overrides run last, so their grey and hidden states win over the
        // colours set above.
        updateStationView();
        updateDownLineView();
        updateUpLineView();
    }

    /**
     * The banner views are returned for the host to fill; this class sets nothing on them.
     */
    public LinearLayout getBannerLayout() {
        return bannerLayout;
    }

    public ViewPager2 getContentBanner() {
        return contentBannerPager;
    }

    /**
     * The measured height is 0 until the view has gone through a measure pass.
     */
    @Override
    public int getDownLineWalkingCaseHeight() {
        return findViewById(R.id.line_downLine2).getMeasuredHeight();
    }

    public TabLayout getTabDots() {
        return tabDots;
    }

    @Override
    public int getUpLineWalkingCaseHeight() {
        return findViewById(R.id.line_upLine).getMeasuredHeight();
    }

    /**
     * Swaps the exit detail row for the tv_empty1 spacer.
     */
    public void hideExitDetail() {
        findViewById(R.id.ll_exit_detail).setVisibility(View.GONE);
        findViewById(R.id.tv_empty1).setVisibility(View.VISIBLE);
    }

    /**
     * Marks this as the current station and replaces the plain lower segment with the ll_spLine
     * layout. setDownLine clears the flag but does not restore these visibilities.
     */
    public void showDownSpecialLine() {
        isCurrentStation = true;
        findViewById(R.id.iv_downLine).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_spLine).setVisibility(View.VISIBLE);
    }

    /**
     * A pending time shows a dash placeholder instead of departTime. A null isPendingTime throws
     * on unboxing.
     */
    public void setTimeText(Boolean isPendingTime, String departTime) {
        if (isPendingTime) {
            ((TextView)findViewById(R.id.tv_Time)).setText("‒‒");
        } else {
            ((TextView)findViewById(R.id.tv_Time)).setText(departTime);
        }
    }

    /**
     * Marks the station as passed and swaps the plain upper segment for the line_upLine view.
     * setUpLine clears the flag but leaves these visibilities as they are.
     */
    public void showUpSpecialLine() {
        isPassedStation = true;
        findViewById(R.id.iv_upLine).setVisibility(View.INVISIBLE);
        findViewById(R.id.line_upLine).setVisibility(View.VISIBLE);
    }

    /**
     * Returns the markers, signs and label to a neutral state. It needs initViews to have run,
     * because every cached view is used without null checks.
     */
    public void resetStationViews() {
        arrivalHighlight.setAnimation(null);
        arrivalHighlight.clearAnimation();

        arrivalHighlight.setVisibility(View.GONE);
        departSignUp.setVisibility(View.GONE);
        departSignDown.setVisibility(View.GONE);
        arrivalPoint.setVisibility(View.GONE);

        // Recolours the upper segment only when it is active and a line is stored.
        // setBackgroundResource treats the value from lineColor as a resource ID.
        if (upLineActive && downLine != null) {
            int color = LineResources.lineColor(downLine.getAlias());
            upLine2.setBackgroundResource(color);
        }

        stationName.setTextColor(getContext().getColor(R.color.black));
    }

    /**
     * Uses the stored station's name, so setStation must come first; the second format argument is
     * always an empty string.
     */
    public void setAccessibilityForEnd(CyraNia.CyraNiaPath pathRoutePoint) {
        AccessibilityUtils.setAccessibilityText(this, String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), station.getName(), ""), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * Speaks the station description followed by the walking text, joined with the OR mode.
     */
    public void setAccessibilityForWalkingCase(String walkingStr) {
        String content = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), station.getName()) + " " + walkingStr;
        AccessibilityUtils.setAccessibilityFocusable(this, true);
        AccessibilityUtils.setAccessibilityTextWithJoin(this, content, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AccessibilityJoin.OR);
    }

    /**
     * Stores the line in the inherited upLine field, which bindState passes back in, and clears
     * isCurrentStation. It then colours iv_downLine from the line's alias.
     */
    public void setDownLine(Line line) {
        upLine = line;
        isCurrentStation = false;
        int color = LineResources.lineColor(line.getAlias());
        findViewById(R.id.iv_downLine).setBackgroundResource(color);
    }

    /**
     * Pads the bottom of the lower walking line view; the ID must resolve to the custom Line
     * widget or the cast fails.
     */
    @Override
    public void setDownLineWalkingCasePadding(int downLineWalkingCasePadding) {
        com.fenbetec.mtrmobile.tripPlanner.widget.Line line4 = findViewById(R.id.line_downLine2);
        line4.setPaddingBottom(downLineWalkingCasePadding);
    }

    public void setEndStationListener(EndStationListener endStationListener) {
        this.endStationListener = endStationListener;
    }

    public void setSelectionStationListener(SelectionStationListener selectionStationListener) {
        this.selectionStationListener = selectionStationListener;
    }

    /**
     * Sets the label to the English or Chinese name after the superclass stores the station. A
     * null station throws here, and bindState may later replace the text for IDs 69 and 70.
     */
    @Override
    public void setStation(HRStation station) {
        super.setStation(station);
        stationName.setText(MtrUtils.isEnglish() ? station.getNameEN() : station.getNameTC());
    }

    /**
     * Mirrors setDownLine: it stores the line in the inherited downLine field, clears
     * isPassedStation and colours iv_upLine.
     */
    public void setUpLine(Line line) {
        downLine = line;
        isPassedStation = false;
        int color = LineResources.lineColor(line.getAlias());
        findViewById(R.id.iv_upLine).setBackgroundResource(color);
    }

    @Override
    public void setUpLineWalkingCasePadding(int upLineWalkingCasePadding) {
        com.fenbetec.mtrmobile.tripPlanner.widget.Line line3 = findViewById(R.id.line_upLine);
        line3.setPaddingBottom(upLineWalkingCasePadding);
    }

    /**
     * Shows the walking text; a later updateStationView call hides it again if the station is
     * closed.
     */
    public void setWalkingCase(String walkingString) {
        findViewById(R.id.tv_WalkInterchange).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_WalkInterchange)).setText(walkingString);
    }

    /**
     * Used when the cell is inflated from XML; it runs the same view setup as the code-only
     * constructor.
     */
    public P2PJP_HR_EndStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Notified when the exit row is tapped.
     */
    public interface EndStationListener {
        void onExitClick();
    }

    /**
     * Notified when the about icon is tapped.
     */
    public interface SelectionStationListener {
        void onAboutClick();
    }
}
