/*
 * Renders one interchange-station row of a heavy-rail trip plan by inflating its own layout into
 * the inherited station cell. The setters store line objects, special-line flags, interchange and
 * walking details and the time, and bindState later reads them, so they are meant to run before
 * it. bindState redraws the arrival dot, line segments, depart signs and name text for a trip
 * status. It ends with the three update*View hooks so inactive parts are greyed last. Stations
 * with ID 69 or 70 show a combined bilingual name built from the station list fetched when the
 * cell is created.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

import app.transit.ui.LineResources;
import alighting2.AlightingReminderManager;
import utilV2.AccessibilityUtils;

/**
 * Extends the base station cell. It takes from that cell the station, upLine and downLine data
 * fields and the stationActive, upLineActive and downLineActive flags that the update methods
 * read; none of these are declared here.
 */
public class P2PJP_HR_InterchangeStationCell extends P2PJP_HR_StationCell {

    // Set by showUpWalkingLine/showDownSpecialLine, cleared by setUpLine/setDownLine.
    private boolean upLineSpecial;
    private boolean downSpecialLine;
    /**
     * Fetched once per cell at construction and may be null; every use below checks it and falls
     * back to an empty name.
     */
    private final HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    // When this cell shows station 69 or 70, both names are displayed together
    private final HRStation station69 = stationsResponse != null ? stationsResponse.getStation("69") : null;
    private final HRStation station70 = stationsResponse != null ? stationsResponse.getStation("70") : null;


    /**
     * Both constructors inflate the interchange layout right after the super constructor, so every
     * findViewById below relies on that layout's view IDs being present.
     */
    public P2PJP_HR_InterchangeStationCell(Context context) {
        super(context);
        inflateLayout();
    }

    public P2PJP_HR_InterchangeStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Because the root argument is this, the inflated views are attached directly as children of
     * this cell.
     */
    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_route_hr_interchange_station, this);
    }

    /**
     * Builds a one-second pulse and restarts it whenever it ends. The view grows from 0.7 to 1.3
     * times its size over 500 ms, then shrinks back to 0.7 over the next 500 ms.
     */
    private void pulseAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 on both axes the scaling centres
        // on the view.
        ScaleAnimation expand = new ScaleAnimation(0.7f, 1.3f, 0.7f, 1.3f, 1, 0.5f, 1, 0.5f);
        ScaleAnimation shrink = new ScaleAnimation(1f, 0.7f / 1.3f, 1f, 0.7f / 1.3f, 1, 0.5f, 1, 0.5f);
        expand.setDuration(500);
        shrink.setDuration(500);
        // The shrink starts where the expand ends. The set multiplies the two scales, so at 1000
        // ms the size is 1.3 × (0.7 / 1.3) = 0.7, the same size the next expand starts from.
        shrink.setStartOffset(500);
        animationSet.addAnimation(expand);
        animationSet.addAnimation(shrink);

        // Holds the final 0.7 scale after the set ends, so the view keeps its size between the end
        // and the restart.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting a fresh set on every end makes the pulse loop. The non-arrived branches
                // of bindState stop it by clearing the highlight's animation.
                pulseAnimation(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }


    /**
     * Builds a two-line caption: the interchange-to label and the Chinese names, then "to" and the
     * English names. For stations A and B it gives "<label> A_TC/B_TC\nto A_EN/B_EN". An empty
     * list gives "". Three or more stations keep the label but get empty names, because the join
     * methods only handle one or two.
     */
    private String formatToText(List<HRStation> toStations) {
        if (toStations.size() > 0)
            return String.format("%s %s\nto %s", getResources().getString(R.string.jp_interchage_to), joinNamesTC(toStations), joinNamesEN(toStations));
        return "";
    }

    /**
     * Joins one or two English names with a slash, so [A, B] gives "A/B" and [A] gives "A". Any
     * other size returns an empty string.
     */
    private String joinNamesEN(List<HRStation> toStations) {
        if (toStations.size() == 2) {
            HRStation station1 = toStations.get(0);
            HRStation station2 = toStations.get(1);
            return station1.getNameEN() + "/" + station2.getNameEN();
        } else if (toStations.size() == 1) {
            HRStation station1 = toStations.get(0);
            return station1.getNameEN();
        } else
            return "";
    }

    /**
     * Same joining rule as joinNamesEN, using getNameTC instead.
     */
    private String joinNamesTC(List<HRStation> toStations) {
        if (toStations.size() == 2) {
            HRStation station1 = toStations.get(0);
            HRStation station2 = toStations.get(1);
            return station1.getNameTC() + "/" + station2.getNameTC();
        } else if (toStations.size() == 1) {
            HRStation station1 = toStations.get(0);
            return station1.getNameTC();
        } else
            return "";
    }


    /**
     * Moves the target so it sits over the reference by setting the target's left and top margins
     * from the reference's position inside this cell. It does nothing if either view is null or
     * the target has no layout params.
     */
    private void alignToView(View reference, View target) {
        if (reference == null || target == null) return;

        // The cast requires FrameLayout layout params on the target; any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();

        if (params != null) {
            // Offsets the target 8 dp up and left of the reference's top-left corner. If dpToPx(8)
            // gives 16 px, a reference at (40, 60) px yields margins (24, 44).
            int leftMargin = AppUtils.getRelativeX(this, reference) - AppUtils.dpToPx(8);
            int topMargin = AppUtils.getRelativeY(this, reference) - AppUtils.dpToPx(8);

            params.setMargins(leftMargin, topMargin, 0, 0);
            target.setLayoutParams(params);
        }
    }

    /**
     * Reads the height from the last measure pass, so it is 0 before the walking up line has been
     * measured. line_upLine is a Line view, separate from the com.cp.mtrapi.object.Line data
     * objects used elsewhere.
     */
    @Override
    public int getUpLineWalkingCaseHeight() {
        return findViewById(R.ViewIds.line_upLine).getMeasuredHeight();
    }

    /**
     * The cast requires the layout to declare line_upLine as the Line view class.
     */
    @Override
    public void setUpLineWalkingCasePadding(int bottom) {
        ((Line) findViewById(R.ViewIds.line_upLine)).setPaddingBottom(bottom);
    }

    /**
     * Down-side counterpart that reads line_downLine2, a view bindState never touches.
     */
    @Override
    public int getDownLineWalkingCaseHeight() {
        return findViewById(R.ViewIds.line_downLine2).getMeasuredHeight();
    }

    @Override
    public void setDownLineWalkingCasePadding(int bottom) {
        ((Line) findViewById(R.ViewIds.line_downLine2)).setPaddingBottom(bottom);
    }

    /**
     * Runs at the end of bindState, so when downLineActive is false the closed colour overrides
     * whatever colour the status branch just set.
     */
    @Override
    public void updateDownLineView() {
        if (!downLineActive)
            findViewById(R.ViewIds.iv_downLine).setBackgroundColor(getContext().getColor(R.color.close_line_color));
    }

    /**
     * When stationActive is false, greys the dot and name and hides the walking text, interchange
     * block and walk icon. An inactive station therefore shows nothing set by setWalkingCase or
     * the setInterchangeInfo methods.
     */
    @Override
    public void updateStationView() {
        if (!stationActive) {
            ImageView ivStationPoint = findViewById(R.ViewIds.iv_StationPoint);
            ivStationPoint.setImageResource(R.drawable.icon_station_closed_big_2);
            TextView tvStationName = findViewById(R.ViewIds.tv_StationName);
            tvStationName.setTextColor(getContext().getColor(R.color.close_line_color));
            findViewById(R.ViewIds.tv_WalkInterchange).setVisibility(GONE);
            findViewById(R.ViewIds.ll_Interchange).setVisibility(GONE);
            findViewById(R.ViewIds.iv_WalkIcon).setVisibility(GONE);
        }

    }

    /**
     * Up-side counterpart of updateDownLineView, driven by upLineActive.
     */
    @Override
    public void updateUpLineView() {
        if (!upLineActive)
            findViewById(R.ViewIds.iv_upLine).setBackgroundColor(getContext().getColor(R.color.close_line_color));
    }

    /**
     * Inside this method, upLine and downLine are the local segment views and hide the inherited
     * fields of the same names. this.upLine and this.downLine are the stored line objects from
     * setUpLine and setDownLine. Each status branch sets the dot, segment colours, depart signs
     * and name. The position checks and update hooks after the switch then override parts of that.
     */
    @Override
    public void bindState(StationPosition stationPosition, StationStatus stationStatus, boolean displayUpcomingStatus) {
        ImageView arrivalPoint = findViewById(R.ViewIds.iv_arrivalPoint);
        ImageView arrivalPointHightLight = findViewById(R.ViewIds.iv_arrivalPoint_HighLight);
        View upLine = findViewById(R.ViewIds.iv_upLine);
        View downLine = findViewById(R.ViewIds.iv_downLine);

        ImageView departSignUp = findViewById(R.ViewIds.iv_depart_sign_up);
        ImageView departSignDown = findViewById(R.ViewIds.iv_depart_sign_down);

        TextView tvTime = findViewById(R.ViewIds.tv_Time);
        TextView tvStationName = findViewById(R.ViewIds.tv_StationName);

        // There is no default branch, so a status outside these five cases leaves the views
        // unchanged apart from the position and update steps below.
        switch (stationStatus) {
            case Upcoming: {
                if (arrivalPoint != null) arrivalPoint.setVisibility(GONE);
                if (arrivalPointHightLight != null) {
                    arrivalPointHightLight.setVisibility(GONE);
                    arrivalPointHightLight.setAnimation(null);
                    arrivalPointHightLight.clearAnimation();
                }
                // A walking up line stays in walking mode. Otherwise setUpLine re-applies the
                // stored line's colour. If no line was ever stored, the segment keeps its current
                // colour.
                if (upLineSpecial) {
                    showUpWalkingLine();
                } else {
                    if (this.upLine != null)
                        setUpLine(this.upLine);
                }


                if (downSpecialLine) {
                    showDownSpecialLine();
                } else {
                    if (this.downLine != null)
                        setDownLine(this.downLine);
                }

                if (departSignUp != null) departSignUp.setVisibility(INVISIBLE);
                if (departSignDown != null) departSignDown.setVisibility(INVISIBLE);

                if (tvStationName != null) {

                    // For IDs 69 and 70 at any position except Last, both stations are named
                    // together: Chinese names on the first line, English on the second. The text
                    // is blanked if the station list or either entry is missing.
                    if (stationPosition != StationPosition.Last && station != null && ((station.getID().equals("69") || station.getID().equals("70")))) {
                        tvStationName.setText(stationsResponse != null && station69 != null && station70 != null ? String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(), station69.getNameEN(), station70.getNameEN()) : "");
                        tvStationName.setTextColor(Color.BLACK);
                    } else {
                        tvStationName.setTextColor(Color.BLACK);
                    }
                }
                break;
            }
            case Passed: {
                if (arrivalPoint != null) arrivalPoint.setVisibility(GONE);
                if (arrivalPointHightLight != null) {
                    arrivalPointHightLight.setVisibility(GONE);
                    arrivalPointHightLight.setAnimation(null);
                    arrivalPointHightLight.clearAnimation();
                }
                // Passed greys both local segment views directly and ignores the special-line
                // flags, so a walking or special line keeps its current state.
                if (upLine != null) {
                    upLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (downLine != null) {
                    downLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }

                if (departSignUp != null) departSignUp.setVisibility(INVISIBLE);
                if (departSignDown != null) departSignDown.setVisibility(INVISIBLE);

                // Unlike Upcoming, the combined name applies here only at a Middle position; both
                // branches use the gray6f colour.
                if (stationPosition == StationPosition.Middle && station != null && ((station.getID().equals("69") || station.getID().equals("70")))) {
                    if (tvStationName != null) {
                        tvStationName.setText(stationsResponse != null && station69 != null && station70 != null ? String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(), station69.getNameEN(), station70.getNameEN()) : "");
                        tvStationName.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                } else {
                    if (tvStationName != null)
                        tvStationName.setTextColor(getContext().getColor(R.color.gray6f));
                }
                break;
            }
            case Arrived: {
                if (arrivalPoint != null) arrivalPoint.setVisibility(VISIBLE);
                if (arrivalPointHightLight != null) {
                    arrivalPointHightLight.setVisibility(VISIBLE);
                    // The alignment runs 200 ms later on the current thread's looper, giving the
                    // just-shown dot time to be laid out before its position is read. The pulse
                    // starts at once.
                    new Handler().postDelayed(() -> {
                        alignHighlight(arrivalPoint, arrivalPointHightLight);
                    }, 200);
                    pulseAnimation(arrivalPointHightLight);
                }
                if (upLineSpecial) {
                    showUpWalkingLine();
                } else {
                    // When the up line is not walking, the up segment takes the closed colour,
                    // even if no line object was stored.
                    upLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }


                if (downSpecialLine) {
                    showDownSpecialLine();
                } else {
                    if (this.downLine != null)
                        setDownLine(this.downLine);
                }


                if (departSignUp != null) departSignUp.setVisibility(INVISIBLE);
                if (departSignDown != null) departSignDown.setVisibility(INVISIBLE);
                if (tvStationName != null) {
                    // For IDs 69 and 70 at a Middle position, the name is built as HTML so each
                    // half can be coloured. If the alighting reminder's detected ID is 69, the
                    // first station's names are black and the second's #CCCCCC; any other value
                    // reverses that. The font tags carry the colour, so setTextColor is not called
                    // on this path.
                    if (stationPosition == StationPosition.Middle && station != null && ((station.getID().equals("69") || station.getID().equals("70")))) {
                        String text = "";
                        if (stationsResponse != null && station69 != null && station70 != null) {
                            if (AlightingReminderManager.getInstance().getDetectedStationId() == 69) {
                                text = String.format("%s<br>%s", "<font color='#000000'>" + station69.getNameTC() + "</font> <font color='#CCCCCC'>/ " + station70.getNameTC() + "</font>", "<font color='#000000'>" + station69.getNameEN() + "</font> <font color='#CCCCCC'>/ " + station70.getNameEN() + "</font>");
                            } else {
                                text = String.format("%s<br>%s", "<font color='#CCCCCC'>" + station69.getNameTC() + " /</font> <font color='#000000'>" + station70.getNameTC() + "</font>", "<font color='#CCCCCC'>" + station69.getNameEN() + " /</font> <font color='#000000'>" + station70.getNameEN() + "</font>");
                            }
                        }
                        // Html.fromHtml turns the br and font tags into styled text. An empty
                        // string clears the name when the station data is missing.
                        tvStationName.setText(Html.fromHtml(text));
                    } else {
                        tvStationName.setTextColor(Color.BLACK);
                    }

                }
                break;
            }
            case Departed: {
                if (arrivalPoint != null) arrivalPoint.setVisibility(GONE);
                if (arrivalPointHightLight != null) {
                    arrivalPointHightLight.setVisibility(GONE);
                    arrivalPointHightLight.setAnimation(null);
                    arrivalPointHightLight.clearAnimation();
                }
                if (upLineSpecial) {
                    showUpWalkingLine();
                } else {
                    if (upLine != null)
                        upLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }

                if (downSpecialLine) {
                    showDownSpecialLine();
                } else {
                    if (downLine != null) {
                        // The outer check is on the local segment view and the inner one on the
                        // stored line. setDownLine applies the line's colour resource and clears
                        // downSpecialLine, then the next call replaces that colour with the closed
                        // colour.
                        if (this.downLine != null) {
                            setDownLine(this.downLine);
                            downLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                        }
                    }
                }

                if (departSignUp != null) departSignUp.setVisibility(INVISIBLE);

                if (departSignDown != null) {
                    // The down depart sign appears only when upcoming status is not displayed and
                    // the down line is not special. Otherwise it keeps its previous visibility,
                    // since this branch never sets it invisible.
                    if (!displayUpcomingStatus && !downSpecialLine) {
                        departSignDown.setVisibility(VISIBLE);
                    }
                }

                if (tvStationName != null) {
                    if (stationPosition == StationPosition.Middle && station != null && ((station.getID().equals("69") || station.getID().equals("70")))) {
                        tvStationName.setText(stationsResponse != null && station69 != null && station70 != null ? String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(), station69.getNameEN(), station70.getNameEN()) : "");
                        tvStationName.setTextColor(getContext().getColor(R.color.gray6f));

                    } else {
                        tvStationName.setTextColor(getContext().getColor(R.color.gray6f));
                    }
                }
                break;
            }
            case WillArrived: {
                if (arrivalPoint != null) arrivalPoint.setVisibility(GONE);
                if (arrivalPointHightLight != null) {
                    arrivalPointHightLight.setVisibility(GONE);
                    arrivalPointHightLight.setAnimation(null);
                    arrivalPointHightLight.clearAnimation();
                }

                if (upLineSpecial) {
                    showUpWalkingLine();
                } else {
                    if (this.upLine != null)
                        setUpLine(this.upLine);
                }

                if (downSpecialLine) {
                    showDownSpecialLine();
                } else {
                    if (this.downLine != null)
                        setDownLine(this.downLine);
                }
                if (departSignUp != null) {
                    // Mirrors the Departed rule on the up side: the up depart sign shows only when
                    // the up line is not walking and upcoming status is not displayed.
                    if (!upLineSpecial && !displayUpcomingStatus) {
                        departSignUp.setVisibility(VISIBLE);
                    }
                }


                if (departSignDown != null) departSignDown.setVisibility(INVISIBLE);

                if (tvStationName != null) {

                    if (stationPosition != StationPosition.Last && station != null && ((station.getID().equals("69") || station.getID().equals("70")))) {
                        tvStationName.setText(stationsResponse != null && station69 != null && station70 != null ? String.format("%s/%s\n%s/%s", station69.getNameTC(), station70.getNameTC(), station69.getNameEN(), station70.getNameEN()) : "");
                        tvStationName.setTextColor(Color.BLACK);
                    } else {
                        tvStationName.setTextColor(Color.BLACK);
                    }
                }
                break;
            }
        }

        // Runs after the switch, so the first station always loses its up segment and up sign, and
        // the last station its down segment and down sign, whatever the status branch set.
        if (stationPosition == StationPosition.First) {
            if (upLine != null) upLine.setVisibility(INVISIBLE);
            if (departSignUp != null) departSignUp.setVisibility(INVISIBLE);
        }
        else if (stationPosition == StationPosition.Last) {
            if (downLine != null) downLine.setVisibility(INVISIBLE);
            if (departSignDown != null) departSignDown.setVisibility(INVISIBLE);
        }

        // Runs last so an inactive station or segment overrides every colour the status branch
        // chose.
        updateStationView();
        updateDownLineView();
        updateUpLineView();
    }

    /**
     * The lint suppression covers two calls to the same format string with different argument
     * counts: three in English, four otherwise. Each language's resource must order its
     * placeholders to match. If the segment's towards text is empty, the method returns without
     * changing the description.
     */
    @SuppressLint("StringFormatMatches")
    public void setAccessibilityForInterchange(CyraNia.CyraNiaPath subSegment, HRStation toStation, com.cp.mtrapi.object.Line toLine, List<HRStation> toStations) {
        if (subSegment.getTowards().isEmpty()) return;
        String toLineName = toLine.getName();
        String toStationName = toStation.getName();
        String platform = subSegment.getPlatform();
        String accessibility;
        if (AppUtils.isEnglish()) {
            accessibility = String.format(getResources().getString(R.string.talkback_jp_detail_interchange_station_description), toLineName, joinNamesEN(toStations), toStationName);
        } else {
            accessibility = String.format(getResources().getString(R.string.talkback_jp_detail_interchange_station_description), toStationName, platform, toLineName, joinNamesTC(toStations));
        }
        AccessibilityUtils.setAccessibilityFocusable(this, true);
        AccessibilityUtils.setContentDescription(this, accessibility, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AnnounceJoin.OR);
    }

    public void setAccessibilityForSourceStation() {
        // Passes an empty string as the second format argument.
        String newStr = String.format(getResources().getString(R.string.p2pjp_talkback_mtr_source_station), station.getName(), "");
        AccessibilityUtils.setAccessibilityFocusable(this, true);
        AccessibilityUtils.setContentDescription(this, newStr, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AnnounceJoin.OR);
    }

    public void setAccessibilityForStation() {
        // Describes only the station name; setAccessibilityForWalkingCase extends this same
        // string.
        String newStr = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), station.getName());
        AccessibilityUtils.setAccessibilityFocusable(this, true);
        AccessibilityUtils.setContentDescription(this, newStr, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AnnounceJoin.OR);
    }


    /**
     * Sets the flag that makes bindState keep the special down line. setDownLine clears the
     * flag again.
     */
    public void showDownSpecialLine() {
        downSpecialLine = true;
        // Hides the normal down segment without removing it, so it keeps its space, and shows
        // ll_spLine in its place. setDownLine does not reverse either visibility.
        findViewById(R.ViewIds.iv_downLine).setVisibility(INVISIBLE);
        findViewById(R.ViewIds.ll_spLine).setVisibility(VISIBLE);
    }

    /**
     * Sets the flag that makes bindState keep the walking up line. setUpLine clears the flag
     * again.
     */
    public void showUpWalkingLine() {
        upLineSpecial = true;
        // Same swap on the up side: iv_upLine becomes invisible and the walking line view appears.
        // setUpLine does not restore them.
        findViewById(R.ViewIds.iv_upLine).setVisibility(INVISIBLE);
        findViewById(R.ViewIds.line_upLine).setVisibility(VISIBLE);
    }

    /**
     * Fills the interchange block from a route segment. The heading is the line name in the
     * Label_Interchange_to_at format, the platform comes from the segment, and the caption comes
     * from formatToText. The platform label, platform badge and caption are coloured by the target
     * line's alias.
     */
    public void setInterchangeInfoFromPath(CyraNia.CyraNiaPath subSegment, com.cp.mtrapi.object.Line toLine, List<HRStation> toStations) {
        findViewById(R.ViewIds.ll_Interchange).setVisibility(VISIBLE);
        String platform = subSegment.getPlatform();
        String toLineByID = String.format(getResources().getString(R.string.Label_Interchange_to_at), toLine.getName());
        String toStationByID = formatToText(toStations);
        ((TextView) findViewById(R.ViewIds.tv_InterchangeText)).setText(toLineByID);
        ((TextView) findViewById(R.ViewIds.tv_toPlatformValue)).setText(platform);
        ((TextView) findViewById(R.ViewIds.tv_toISName)).setText(toStationByID);
        ((TextView) findViewById(R.ViewIds.tv_PlatformText)).setTextColor(getResources().getColor(LineResources.lineColor(toLine.getAlias())));

        // A platform such as "1/2" splits into two badges, "1" and "2", and the second badge is
        // made visible. The value needs text after the slash, because split drops trailing empty
        // parts and platformTexts[1] must exist.
        if (platform.contains("/")) {
            String[] platformTexts = platform.split("/");
            ((TextView) findViewById(R.ViewIds.tv_toPlatformValue2)).setVisibility(VISIBLE);
            ((TextView) findViewById(R.ViewIds.tv_toPlatformValue)).setText(platformTexts[0]);
            ((TextView) findViewById(R.ViewIds.tv_toPlatformValue2)).setText(platformTexts[1]);
            findViewById(R.ViewIds.tv_toPlatformValue).setBackgroundResource(LineResources.trailPlatformNoDrawable(toLine.getAlias()));
            findViewById(R.ViewIds.tv_toPlatformValue2).setBackgroundResource(LineResources.trailPlatformNoDrawable(toLine.getAlias()));

        } else {
            findViewById(R.ViewIds.tv_toPlatformValue).setBackgroundResource(LineResources.trailPlatformNoDrawable(toLine.getAlias()));
        }
        ((TextView) findViewById(R.ViewIds.tv_toISName)).setTextColor(getResources().getColor(LineResources.lineColor(toLine.getAlias())));
    }

    /**
     * Same display as setInterchangeInfoFromPath, with two differences: colours and badges come
     * from the position key instead of the line's alias, and the heading is the plain line name.
     */
    public void setInterchangeInfoByPlatform(String position, String platform, com.cp.mtrapi.object.Line toLine, List<HRStation> toStations) {
        findViewById(R.ViewIds.ll_Interchange).setVisibility(VISIBLE);
        String toStationByID = formatToText(toStations);
        ((TextView) findViewById(R.ViewIds.tv_InterchangeText)).setText(toLine.getName());
        ((TextView) findViewById(R.ViewIds.tv_toPlatformValue)).setText(platform);
        ((TextView) findViewById(R.ViewIds.tv_toISName)).setText(toStationByID);
        ((TextView) findViewById(R.ViewIds.tv_PlatformText)).setTextColor(getResources().getColor(LineResources.lineColor(position)));

        // Same two-badge split as above, with the same need for text after the slash.
        if (platform.contains("/")) {
            String[] platformTexts = platform.split("/");
            ((TextView) findViewById(R.ViewIds.tv_toPlatformValue2)).setVisibility(VISIBLE);
            ((TextView) findViewById(R.ViewIds.tv_toPlatformValue)).setText(platformTexts[0]);
            ((TextView) findViewById(R.ViewIds.tv_toPlatformValue2)).setText(platformTexts[1]);
            findViewById(R.ViewIds.tv_toPlatformValue).setBackgroundResource(LineResources.trailPlatformNoDrawable(position));
            findViewById(R.ViewIds.tv_toPlatformValue2).setBackgroundResource(LineResources.trailPlatformNoDrawable(position));

        } else {
            findViewById(R.ViewIds.tv_toPlatformValue).setBackgroundResource(LineResources.trailPlatformNoDrawable(position));
        }
        ((TextView) findViewById(R.ViewIds.tv_toISName)).setTextColor(getResources().getColor(LineResources.lineColor(position)));
    }

    public void setAccessibilityForEnd(CyraNia.CyraNiaPath subSegment) {
        String newStr = String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), station.getName(), "");

        AccessibilityUtils.setAccessibilityFocusable(this, true);
        // Uses setContentDescriptionOnly, unlike the other accessibility setters, and does not
        // call it with an announce-join mode.
        AccessibilityUtils.setContentDescriptionOnly(this, newStr, AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * Only shows and fills the walking text. updateStationView hides it again when the station is
     * inactive.
     */
    public void setWalkingCase(String text) {
        findViewById(R.ViewIds.tv_WalkInterchange).setVisibility(VISIBLE);
        String walkingCase = text;
        ((TextView) findViewById(R.ViewIds.tv_WalkInterchange)).setText(walkingCase);
    }

    public void setAccessibilityForWalkingCase(String text) {
        String accessibility = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), station.getName());
        // The walking text is appended after a space: description "X" and text "Y" give "X Y".
        accessibility = accessibility + " " + text;

        AccessibilityUtils.setAccessibilityFocusable(this, true);
        AccessibilityUtils.setContentDescription(this, accessibility, AccessibilityUtils.AccessibilityRole.NORMAL, getContext(), AccessibilityUtils.AnnounceJoin.OR);
    }

    public void setDownLine(com.cp.mtrapi.object.Line line) {
        // Stores the line so bindState can restore its colour later, and leaves special-line
        // mode.
        this.downLine = line;
        downSpecialLine = false;
        // lineID holds the colour resource for the line's alias, applied as the down segment's
        // background.
        int lineID = LineResources.lineColor(line.getAlias());
        View lineAtStation = findViewById(R.ViewIds.iv_downLine);

        lineAtStation.setBackgroundResource(lineID);
    }

    @Override
    public void setStation(HRStation station) {
        // The two-line Chinese and English name set here is overwritten by bindState for IDs 69
        // and 70.
        super.setStation(station);
        ((TextView) findViewById(R.ViewIds.tv_StationName)).setText(String.format("%s\n%s", station.getNameTC(), station.getNameEN()));
    }

    public void setUpLine(com.cp.mtrapi.object.Line line) {
        // Stores the line so bindState can restore its colour later, and leaves walking-line
        // mode.
        this.upLine = line;
        upLineSpecial = false;
        int lineID = LineResources.lineColor(line.getAlias());
        View lineAtStation = findViewById(R.ViewIds.iv_upLine);
        lineAtStation.setBackgroundResource(lineID);
    }


    private void alignHighlight(ImageView mainView, ImageView highlight) {
        alignToView(mainView, highlight);
    }

    public void setTime(String time) {
        TextView tvTime = findViewById(R.ViewIds.tv_Time);
        // "0" is shown as is, and any other value gets a tilde prefix, so "5" becomes "~5". A null
        // time throws on equals.
        String timeText = time.equals("0") ? "%s" : "~%s";
        tvTime.setText(String.format(timeText, time));
    }

}
