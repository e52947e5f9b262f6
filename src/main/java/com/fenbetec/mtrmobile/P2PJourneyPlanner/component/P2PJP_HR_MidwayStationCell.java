/*
 * Draws one heavy-rail station row in a journey-plan route, inflating its own layout as children
 * of the FrameLayout it inherits from P2PJP_HR_StationCell. The caller sets the station and the
 * lines above and below it first. It then calls setAlightingStatus with the row's position and
 * trip status, which recolours the lines, names and markers. Stations "69" and "70" are shown as
 * one combined "A/B" name, read from the repository's station response that each constructor looks
 * up, with StationDetailinfo as the fallback source. In the Arrived status a highlight is moved
 * over the arrival dot and pulses in a repeating scale animation.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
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
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import alighting2.AlightingReminderManager;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

public class P2PJP_HR_MidwayStationCell extends P2PJP_HR_StationCell {
    /**
     * All three are filled once per instance; when the response is null, both station fields are
     * null too, and every combined-name block below falls back to StationDetailinfo.
     */
    private final HRStationsResponse hrStationsResponse;
    private final HRStation foTanData;
    private final HRStation racecourseData;

    public P2PJP_HR_MidwayStationCell(@NonNull Context context) {
        super(context);
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        foTanData = hrStationsResponse != null ? hrStationsResponse.getStation("69") : null;
        racecourseData = hrStationsResponse != null ? hrStationsResponse.getStation("70"): null;
        // Runs after the fields are set; every later findViewById in this class depends on the
        // layout having been attached here.
        inflateView();
    }

    public P2PJP_HR_MidwayStationCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        foTanData = hrStationsResponse != null ? hrStationsResponse.getStation("69") : null;
        racecourseData = hrStationsResponse != null ? hrStationsResponse.getStation("70"): null;
        inflateView();
    }

    private void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated views as children of this cell rather
        // than returning a detached tree.
        inflater.inflate(R.layout.p2pjp_cell_route_hr_midway_station, this);
    }

    @Override
    public void setStation(HRStation station) {
        // The parent stores the station in hrStation, which setAlightingStatus and
        // setAccessibility read later.
        super.setStation(station);

        // Either paired ID gets the joined name instead of its own; for example, English names "A"
        // and "B" give "A/B" on the English line.
        if (station.getID().equals("69") || station.getID().equals("70")){
            String nameEN = "";
            String nameZH = "";

            // Repository names are used only when the response and both lookups exist; otherwise
            // both strings stay empty and the fallback below runs.
            if (hrStationsResponse != null && foTanData != null && racecourseData != null){
                nameEN = String.format("%s/%s", foTanData.getNameEN(), racecourseData.getNameEN());
                nameZH = String.format("%s/%s", foTanData.getNameTC(), racecourseData.getNameTC());
            }

            // "%s/%s" always yields at least "/", so this test is true only when the repository
            // block above was skipped.
            if (TextUtils.isEmpty(nameEN) || TextUtils.isEmpty(nameZH)) {
                nameEN = String.format("%s/%s", StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70"));
                nameZH = String.format("%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"));
            }

            TextView textViewZH = (findViewById(R.id.tv_StationName_Zh));
            textViewZH.setText(nameZH);

            TextView textViewEN = findViewById(R.id.tv_StationName_En);
            textViewEN.setText(nameEN);
        }else {
            TextView textViewZH = (findViewById(R.id.tv_StationName_Zh));
            textViewZH.setText(station.getNameTC());

            TextView textViewEN = findViewById(R.id.tv_StationName_En);
            textViewEN.setText(station.getNameEN());
        }
    }

    /**
     * Stores the line so status changes can repaint it, marks the segment as not a walking case,
     * and paints iv_upLine with the drawable for the line's alias; this also replaces any flat
     * grey set by setAlightingStatus.
     */
    public void setUpLine(Line upLine) {
        this.upLine = upLine;
        this.upLineIsWalkingCase = false;
        int lineMarker = P2PJP_LineInfo.getHRLineColor(upLine.getAlias());

        View view;
        view = findViewById(R.id.iv_upLine);
        view.setBackgroundResource(lineMarker);
    }

    /**
     * Mirror of setUpLine for the segment below the station; setAlightingStatus calls it to
     * restore the line colour after a segment was greyed.
     */
    public void setDownLine(Line downLine) {
        this.downLine = downLine;
        this.downLineIsWalkingCase = false;
        int lineMarker = P2PJP_LineInfo.getHRLineColor(downLine.getAlias());

        View view;
        view = findViewById(R.id.iv_downLine);
        view.setBackgroundResource(lineMarker);
    }

    /**
     * This cell has no walking-case segment, so padding requests are ignored and both height
     * getters report 0.
     */
    @Override
    public void setUpLineWalkingCasePadding(int paddingPx) {

    }

    @Override
    public int getUpLineWalkingCaseHeight() {
        return 0;
    }

    @Override
    public int getDownLineWalkingCaseHeight() {
        return 0;
    }

    @Override
    public void setDownLineWalkingCasePadding(int paddingPx) {

    }

    /**
     * Reads hrStation, so setStation must have run first; the formatted description is then
     * applied to the whole cell through AccessibilityTool.
     */
    public void setAccessibility() {
        String d = String.format(this.getResources().getString(R.string.talkback_jp_detail_station_description),
                this.hrStation.getName());
        AccessibilityTool.disableGroupAccessibility(this, true);
        AccessibilityTool.setContentDescription(this, d, AccessibilityTool.DescriptionType.NORMAL,
                getContext(), AccessibilityTool.SpecialFormatCase.OR);
    }

    /**
     * Children are looked up on every call and each is null-checked before use. The switch styles
     * the row for its trip status, and the position check after it then hides the up or down
     * segment on the first or last row. Each case that handles a paired station ends with its own
     * break, so it skips that case's generic recolouring.
     */
    @Override
    public void setAlightingStatus(IndexName indexName, AlightingStatus alightingStatus, boolean isArrival) {
        ImageView img = findViewById(R.id.iv_arrivalPoint);
        ImageView arrivalPoint_HL = findViewById(R.id.iv_arrivalPoint_HighLight);
        View upLineView = findViewById(R.id.iv_upLine);
        View downLineView = findViewById(R.id.iv_downLine);
        ImageView imageViewSignUp = findViewById(R.id.iv_depart_sign_up);
        ImageView imageViewSignDown = findViewById(R.id.iv_depart_sign_down);
        TextView timeTextView = findViewById(R.id.tv_Time);
        TextView stationNameZh = findViewById(R.id.tv_StationName_Zh);
        TextView stationNameEn = findViewById(R.id.tv_StationName_En);

        switch (alightingStatus) {
            // A passed stop is greyed throughout: the dot and highlight are hidden with their
            // animation cleared, both lines and the time turn light grey, and both direction signs
            // are hidden.
            case Passed:
                if (img != null) img.setVisibility(View.GONE);
                if (arrivalPoint_HL != null) {
                    arrivalPoint_HL.setVisibility(View.GONE);
                    arrivalPoint_HL.setAnimation(null);
                    arrivalPoint_HL.clearAnimation();
                }
                if (upLineView != null) upLineView.setBackgroundColor(Color.LTGRAY);
                if (downLineView != null) downLineView.setBackgroundColor(Color.LTGRAY);
                if (imageViewSignUp != null) imageViewSignUp.setVisibility(View.INVISIBLE);
                if (imageViewSignDown != null) imageViewSignDown.setVisibility(View.INVISIBLE);
                if (timeTextView != null) timeTextView.setTextColor(Color.LTGRAY);

                // The combined name is rewritten here on any row except the first; the first row
                // keeps its text and is only greyed below.
                if (indexName != IndexName.First && hrStation != null && (hrStation.getID().equals("69") || hrStation.getID().equals("70"))){
                    String nameEN = "";
                    String nameZH = "";

                    if (hrStationsResponse != null && foTanData != null && racecourseData != null){
                        nameEN = String.format("%s/%s", foTanData.getNameEN(), racecourseData.getNameEN());
                        nameZH = String.format("%s/%s", foTanData.getNameTC(), racecourseData.getNameTC());
                    }

                    if (TextUtils.isEmpty(nameEN) || TextUtils.isEmpty(nameZH)) {
                        nameEN = String.format("%s/%s", StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70"));
                        nameZH = String.format("%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"));
                    }

                    if (stationNameZh != null) {
                        stationNameZh.setText(nameZH);
                        stationNameZh.setTextColor(Color.LTGRAY);
                    }

                    if (stationNameEn != null) {
                        stationNameEn.setText(nameEN);
                        stationNameEn.setTextColor(Color.LTGRAY);
                    }

                    break;
                }

                if (stationNameZh != null) stationNameZh.setTextColor(Color.LTGRAY);
                if (stationNameEn != null) stationNameEn.setTextColor(Color.LTGRAY);
                break;
            // The highlight is moved onto the arrival dot 200 ms after posting, when positions are
            // read from the views; the pulse starts at once.
            case Arrived:
                if (img != null) img.setVisibility(View.VISIBLE);
                if (arrivalPoint_HL != null) {
                    arrivalPoint_HL.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> setArrivalPointLocation(img, arrivalPoint_HL), 200);
                    arrivalPointAnimation(arrivalPoint_HL);
                }
            // The segment above is already travelled, so it is greyed; the segment below is
            // repainted only when a down line was stored, because setDownLine reads its alias.
            if (upLineView != null) upLineView.setBackgroundColor(Color.LTGRAY);

            if (downLineView != null && downLine != null)
                setDownLine(downLine);

                if (imageViewSignUp != null) imageViewSignUp.setVisibility(View.INVISIBLE);
                if (imageViewSignDown != null) imageViewSignDown.setVisibility(View.INVISIBLE);

                // Only middle rows get the two-colour combined name; a first or last paired row
                // falls through to plain black text.
                if (indexName != IndexName.First && indexName != IndexName.Last && hrStation != null && (hrStation.getID().equals("69") || hrStation.getID().equals("70"))){
                    String nameEN = "";
                    String nameZH = "";

                    if (hrStationsResponse != null && foTanData != null && racecourseData != null){
                        // Highlight whichever of the two stations was detected
                        int savedDetectedID = AlightingReminderManager.getInstance().getDetectedStationId();

                        if (savedDetectedID == 69) {
                            nameEN = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>", foTanData.getNameEN(), racecourseData.getNameEN());
                            nameZH = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>", foTanData.getNameTC(), racecourseData.getNameTC());
                        }else {
                            nameEN = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>", foTanData.getNameEN(), racecourseData.getNameEN());
                            nameZH = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>", foTanData.getNameTC(), racecourseData.getNameTC());
                        }
                    }

                    // The font markup is never empty, so this fallback runs only when the
                    // repository block was skipped, and it applies the same highlight rule to
                    // StationDetailinfo's names.
                    if (TextUtils.isEmpty(nameEN) || TextUtils.isEmpty(nameZH)) {
                        // Highlight whichever of the two stations was detected
                        int savedDetectedID = AlightingReminderManager.getInstance().getDetectedStationId();

                        if (savedDetectedID == 69) {
                            nameEN = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>", StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70"));
                            nameZH = String.format("<font color='#000000'>%s</font> <font color='#CCCCCC'>/ %s</font>", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"));
                        }else {
                            nameEN = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>", StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70"));
                            nameZH = String.format("<font color='#CCCCCC'>%s /</font> <font color='#000000'>%s</font>", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"));
                        }
                    }

                    if (stationNameZh != null) {
                        // Html.fromHtml turns the font tags into colour spans; every part of the
                        // text is wrapped in a tag, so the view's own text colour is not changed
                        // here.
                        stationNameZh.setText(Html.fromHtml(nameZH));
                    }

                    if (stationNameEn != null) {
                        stationNameEn.setText(Html.fromHtml(nameEN));
                    }

                    break;
                }

                // A non-paired arrived row, or a paired first or last row, keeps its current text
                // in black.
                if (stationNameZh != null) stationNameZh.setTextColor(Color.BLACK);
                if (stationNameEn != null) stationNameEn.setTextColor(Color.BLACK);
                break;
            // After departure the dot and highlight are cleared, the travelled upper segment is
            // greyed and the lower one repainted. The down sign is shown unless isArrival is set.
            case Departed:
                if (img != null) img.setVisibility(View.GONE);
                if (arrivalPoint_HL != null) {
                    arrivalPoint_HL.setVisibility(View.GONE);
                    arrivalPoint_HL.setAnimation(null);
                    arrivalPoint_HL.clearAnimation();
                }

                if (upLineView != null) upLineView.setBackgroundColor(Color.LTGRAY);

                if (downLineView != null && downLine != null)
                    setDownLine(downLine);

                if (imageViewSignUp != null) imageViewSignUp.setVisibility(View.INVISIBLE);
                if (imageViewSignDown != null && !isArrival) imageViewSignDown.setVisibility(View.VISIBLE);

                // Unlike the other statuses, a departed paired station gets the grey combined name
                // in every position, first and last included.
                if (hrStation != null && (hrStation.getID().equals("69") || hrStation.getID().equals("70"))){
                    String nameEN = "";
                    String nameZH = "";

                    if (hrStationsResponse != null && foTanData != null && racecourseData != null){
                        nameEN = String.format("%s/%s", foTanData.getNameEN(), racecourseData.getNameEN());
                        nameZH = String.format("%s/%s", foTanData.getNameTC(), racecourseData.getNameTC());
                    }

                    if (TextUtils.isEmpty(nameEN) || TextUtils.isEmpty(nameZH)) {
                        nameEN = String.format("%s/%s", StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70"));
                        nameZH = String.format("%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"));
                    }

                    if (stationNameZh != null) {
                        stationNameZh.setText(nameZH);
                        stationNameZh.setTextColor(Color.LTGRAY);
                    }

                    if (stationNameEn != null) {
                        stationNameEn.setText(nameEN);
                        stationNameEn.setTextColor(Color.LTGRAY);
                    }

                    break;
                }

                if (stationNameZh != null) stationNameZh.setTextColor(Color.LTGRAY);
                if (stationNameEn != null) stationNameEn.setTextColor(Color.LTGRAY);
                break;
            // setUpLine and setDownLine read the stored line's alias, so both lines must have been
            // set before this status is applied.
            case WillArrived:
                if (img != null) img.setVisibility(View.GONE);
                if (arrivalPoint_HL != null) {
                    arrivalPoint_HL.setVisibility(View.GONE);
                    arrivalPoint_HL.setAnimation(null);
                    arrivalPoint_HL.clearAnimation();
                }

                if (upLineView != null)
                    setUpLine(upLine);

                if (downLineView != null)
                    setDownLine(downLine);

                // The up sign is shown unless isArrival is set; on the first row the check after
                // the switch hides it again.
                if (imageViewSignUp != null && !isArrival) imageViewSignUp.setVisibility(View.VISIBLE);
                if (imageViewSignDown != null) imageViewSignDown.setVisibility(View.INVISIBLE);

                // Paired names are rewritten in black on every row except the last.
                if (indexName != IndexName.Last && hrStation != null && (hrStation.getID().equals("69") || hrStation.getID().equals("70"))){
                    String nameEN = "";
                    String nameZH = "";

                    if (hrStationsResponse != null && foTanData != null && racecourseData != null){
                        nameEN = String.format("%s/%s", foTanData.getNameEN(), racecourseData.getNameEN());
                        nameZH = String.format("%s/%s", foTanData.getNameTC(), racecourseData.getNameTC());
                    }

                    if (TextUtils.isEmpty(nameEN) || TextUtils.isEmpty(nameZH)) {
                        nameEN = String.format("%s/%s", StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70"));
                        nameZH = String.format("%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"));
                    }

                    if (stationNameZh != null) {
                        stationNameZh.setText(nameZH);
                        stationNameZh.setTextColor(Color.BLACK);
                    }

                    if (stationNameEn != null) {
                        stationNameEn.setText(nameEN);
                        stationNameEn.setTextColor(Color.BLACK);
                    }

                    break;
                }

                if (stationNameZh != null) stationNameZh.setTextColor(Color.BLACK);
                if (stationNameEn != null) stationNameEn.setTextColor(Color.BLACK);
                break;
            // Same as WillArrived, except that both direction signs stay hidden.
            case Upcoming:
                if (img != null) img.setVisibility(View.GONE);
                if (arrivalPoint_HL != null) {
                    arrivalPoint_HL.setVisibility(View.GONE);
                    arrivalPoint_HL.setAnimation(null);
                    arrivalPoint_HL.clearAnimation();
                }

                if (upLineView != null)
                    setUpLine(upLine);

                if (downLineView != null)
                    setDownLine(downLine);

                if (imageViewSignUp != null) imageViewSignUp.setVisibility(View.INVISIBLE);
                if (imageViewSignDown != null) imageViewSignDown.setVisibility(View.INVISIBLE);

                if (indexName != IndexName.Last && hrStation != null && (hrStation.getID().equals("69") || hrStation.getID().equals("70"))){
                    String nameEN = "";
                    String nameZH = "";

                    if (hrStationsResponse != null && foTanData != null && racecourseData != null){
                        nameEN = String.format("%s/%s", foTanData.getNameEN(), racecourseData.getNameEN());
                        nameZH = String.format("%s/%s", foTanData.getNameTC(), racecourseData.getNameTC());
                    }

                    if (TextUtils.isEmpty(nameEN) || TextUtils.isEmpty(nameZH)) {
                        nameEN = String.format("%s/%s", StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70"));
                        nameZH = String.format("%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"));
                    }

                    if (stationNameZh != null) {
                        stationNameZh.setText(nameZH);
                        stationNameZh.setTextColor(Color.BLACK);
                    }

                    if (stationNameEn != null) {
                        stationNameEn.setText(nameEN);
                        stationNameEn.setTextColor(Color.BLACK);
                    }

                    break;
                }

                if (stationNameZh != null) stationNameZh.setTextColor(Color.BLACK);
                if (stationNameEn != null) stationNameEn.setTextColor(Color.BLACK);
                break;
        }

        // Runs after the switch, so it overrides what the case set; for example, WillArrived on
        // the first row shows the up sign and this then hides it with the up line.
        if (indexName == IndexName.First) {
            if (upLineView != null) upLineView.setVisibility(View.INVISIBLE);
            if (imageViewSignUp != null) imageViewSignUp.setVisibility(View.INVISIBLE);
        } else if (indexName == IndexName.Last) {
            if (downLineView != null) downLineView.setVisibility(View.INVISIBLE);
            if (imageViewSignDown != null) imageViewSignDown.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One cycle lasts 1000 ms. The first scale grows from 1.2 to 1.7 about the centre over 500 ms.
     * The second starts at 500 ms and scales by 1.2/1.7 ≈ 0.706, which combined with the held 1.7
     * returns the view to 1.2. When the set ends it starts a fresh one, so the pulse repeats until
     * another status clears the view's animation.
     */
    private void arrivalPointAnimation(View view) {
        AnimationSet transition = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.7f, 1.2f, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimationBackToSmall = new ScaleAnimation(1f, 1.2f / 1.7f, 1f, 1.2f / 1.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimationBackToSmall.setDuration(500);
        scaleAnimationBackToSmall.setStartOffset(500);

        transition.addAnimation(scaleAnimation);
        transition.addAnimation(scaleAnimationBackToSmall);
        // Fill-after keeps the final 1.2 scale, which matches the next cycle's starting scale, so
        // restarts show no jump.
        transition.setFillAfter(true);
        transition.setFillEnabled(true);
        transition.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                arrivalPointAnimation(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(transition);
    }

    /**
     * Positions the highlight by giving it left and top margins equal to the dot's offset from
     * this cell; for example, a dot 40 px right and 12 px down gives margins (40, 12, 0, 0). The
     * highlight's layout params must be FrameLayout.LayoutParams for the cast to hold.
     */
    private void setArrivalPointLocation(View alighting, View alighting_HL) {
        if (alighting == null || alighting_HL == null)
            return;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) alighting_HL.getLayoutParams();

        if (layoutParams != null) {
            int x = Tools.getRelativeLeft(P2PJP_HR_MidwayStationCell.this, alighting);
            int y = Tools.getRelativeTop(P2PJP_HR_MidwayStationCell.this, alighting);

            layoutParams.setMargins(x, y, 0, 0);
            alighting_HL.setLayoutParams(layoutParams);
        }
    }
}
