/*
 * Renders one interchange-station row of a heavy-rail journey plan: it inflates its own layout
 * into the cell, fills in station name, minutes, incoming and outgoing line colours, platform,
 * interchange box and walking text, and sets a spoken description for the whole row. Callers
 * configure the row through the setters, which record the up and down line (or a walking link) in
 * inherited fields. setAlightingStatus later reads those fields back to redraw the row for the
 * current trip progress. Station records for ids "69" and "70" are read from the Repository once
 * per instance and used to build a combined two-station name.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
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
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import alighting2.AlightingReminderManager;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

/**
 * Row view for a station where the trip changes line; it adds the interchange box, walking-link
 * graphics and a pulsing arrival marker to P2PJP_HR_StationCell, whose hrStation, upLine and
 * downLine fields it reads and writes.
 */
public class P2PJP_HR_InterchangeStationCell extends P2PJP_HR_StationCell {
    /**
     * Station list taken from the Repository when the cell is built; null when the Repository has
     * none, and then every combined-name branch falls back to StationDetailinfo.
     */
    private final HRStationsResponse hrStationsResponse;
    /**
     * Record for station id "69", or null when the list is missing or has no such id; only read by
     * setAlightingStatus.
     */
    private final HRStation foTanData;
    /**
     * Record for station id "70", fetched the same way as foTanData; both must be non-null for the
     * combined name to use them.
     */
    private final HRStation racecourseData;


    /**
     * Code-side constructor; loads the two station records before inflating so that both fields
     * are set before any setter runs.
     */
    public P2PJP_HR_InterchangeStationCell(@NonNull Context context) {
        super(context);
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        // The null check keeps a missing station list from throwing; the field simply stays null.
        foTanData = hrStationsResponse != null ? hrStationsResponse.getStation("69") : null;
        racecourseData = hrStationsResponse != null ? hrStationsResponse.getStation("70") : null;
        inflateView();
    }

    /**
     * XML constructor; it does the same lookups and inflation as the one-argument constructor.
     */
    public P2PJP_HR_InterchangeStationCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        foTanData = hrStationsResponse != null ? hrStationsResponse.getStation("69") : null;
        racecourseData = hrStationsResponse != null ? hrStationsResponse.getStation("70") : null;
        inflateView();
    }

    /**
     * Inflates the interchange layout with this cell as parent, so every findViewById in this
     * class searches that layout's views.
     */
    private void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.p2pjp_cell_route_hr_interchange_station, this);
    }

    /**
     * This function set station and display station name.
     */
    @Override
    public void setStation(HRStation station) {
        // The super call comes first so that inherited state such as hrStation is set before the
        // name view is filled.
        super.setStation(station);
        TextView tvStationName = findViewById(R.id.tv_StationName);
        // Two-line name, Chinese on top and English below, e.g. a station with TC "A" and EN "B"
        // shows "A\nB".
        tvStationName.setText(String.format("%s\n%s", station.getNameTC(), station.getNameEN()));
    }

    /**
     * This function set minutes to destination station and display in cell.
     */
    public void setTime(String time) {
        // Minutes to destination

        TextView minutesToDestinationView = findViewById(R.id.tv_Time);
        // Exactly "0" is shown without the tilde; any other value gets one, e.g. "5" becomes "~5"
        // over the minutes label. A null time throws here.
        minutesToDestinationView.setText(String.format(time.equals("0") ? "%s\n%s" : "~%s\n%s", time,getResources().getString(R.string.Label_mins)));
    }

    /**
     * Stores the incoming line and clears the walking flag so that setAlightingStatus redraws a
     * coloured segment rather than the walking link.
     */
    public void setUpLine(com.cp.mtrapi.object.Line upLine) {
        this.upLine = upLine;
        this.upLineIsWalkingCase = false;
        // The colour resource comes from the line alias and is applied as the segment's
        // background.
        int colorId = P2PJP_LineInfo.getHRLineColor(upLine.getAlias());
        findViewById(R.id.iv_upLine).setBackgroundResource(colorId);
    }

    /**
     * Sets the flag that setAlightingStatus checks for the up side, then swaps the coloured
     * segment for the walking-link view.
     */
    public void setUpLineWalkingCase() {
        this.upLineIsWalkingCase = true;
        // INVISIBLE rather than GONE keeps the segment's space, so the row layout does not shift.
        findViewById(R.id.iv_upLine).setVisibility(INVISIBLE);
        findViewById(R.id.line_upLine).setVisibility(VISIBLE);
    }

    /**
     * Measured height of the up walking-link view; this is 0 until the view has been measured.
     */
    public int getUpLineWalkingCaseHeight() {
        return findViewById(R.id.line_upLine).getMeasuredHeight();
    }

    /**
     * Passes the bottom padding on to the custom Line view that draws the up walking link.
     */
    public void setUpLineWalkingCasePadding(int paddingBottom) {
        ((Line) findViewById(R.id.line_upLine)).setPaddingBottom(paddingBottom);
    }

    /**
     * Counterpart of setUpLine for the outgoing side; setAlightingStatus calls it again to repaint
     * the down segment.
     */
    public void setDownLine(com.cp.mtrapi.object.Line downLine) {
        this.downLine = downLine;
        this.downLineIsWalkingCase = false;
        int colorId = P2PJP_LineInfo.getHRLineColor(downLine.getAlias());
        findViewById(R.id.iv_downLine).setBackgroundResource(colorId);
    }

    /**
     * Shows the ll_spLine container in place of the down segment and sets the flag read by
     * setAlightingStatus.
     */
    public void setDownLineWalkingCase() {
        this.downLineIsWalkingCase = true;
        findViewById(R.id.iv_downLine).setVisibility(INVISIBLE);
        findViewById(R.id.ll_spLine).setVisibility(VISIBLE);
    }

    /**
     * Reads line_downLine2, which sits inside the container that setDownLineWalkingCase shows; it
     * is 0 before measurement.
     */
    public int getDownLineWalkingCaseHeight() {
        return findViewById(R.id.line_downLine2).getMeasuredHeight();
    }

    public void setDownLineWalkingCasePadding(int paddingBottom) {
        ((Line) findViewById(R.id.line_downLine2)).setPaddingBottom(paddingBottom);
    }

    /**
     * Spoken description for the trip's starting station; it needs hrStation to be set first, or
     * it throws.
     */
    public void setAccessibilityForStart() {
        // The format's second slot is filled with an empty string, so only the station name is
        // spoken in it.
        String desc = String.format(getResources().getString(R.string.p2pjp_talkback_mtr_source_station), hrStation.getName(), "");
        AccessibilityTool.disableGroupAccessibility(this, true);
        AccessibilityTool.setContentDescription(
                this,
                desc,
                AccessibilityTool.DescriptionType.NORMAL,
                getContext(),
                AccessibilityTool.SpecialFormatCase.OR);
    }

    /**
     * Spoken description for the exit station; the path argument is not read here.
     */
    public void setAccessibilityForEnd(CyraNia.CyraNiaPath path) {
        String desc = String.format(getResources().getString(R.string.p2pjp_talkback_exit_at_station_exit), hrStation.getName(), "");
        AccessibilityTool.disableGroupAccessibility(this, true);
        AccessibilityTool.setContentDescription(
                this,
                desc,
                AccessibilityTool.DescriptionType.NORMAL,
                getContext());
    }

    /**
     * Fills the interchange box from an explicit line alias and platform; the heading shows the
     * line name exactly as given.
     */
    public void setPlatformLineAndLineName(String LineAlias, String Platform, com.cp.mtrapi.object.Line line, List<HRStation> interchangeStations) {
        //Find TextView in p2pjp_cell_route_hr_interchange_station.xml
        findViewById(R.id.ll_Interchange).setVisibility(VISIBLE);
        // Builds the bilingual "interchange to" text; it is empty when the list is empty.
        String interChangeStationName = getStationNames(interchangeStations);

        TextView interChangeText = findViewById(R.id.tv_InterchangeText);
        interChangeText.setText(line.getName());

        TextView platformText = findViewById(R.id.tv_toPlatformValue);
        platformText.setText(Platform);

        TextView interchangeISName = findViewById(R.id.tv_toISName);
        interchangeISName.setText(interChangeStationName);

        TextView titlePlatform = findViewById(R.id.tv_PlatformText);

        //set color by line
        titlePlatform.setTextColor(getResources().getColor(P2PJP_LineInfo.getHRLineColor(LineAlias)));
        // The platform badge background and both text colours all follow LineAlias, which can
        // differ from the line whose name is shown.
        findViewById(R.id.tv_toPlatformValue).setBackgroundResource(P2PJP_LineInfo.getRoutePlatformImg(LineAlias));
        interchangeISName.setTextColor(getResources().getColor(P2PJP_LineInfo.getHRLineColor(LineAlias)));
    }

    /**
     * Same box as setPlatformLineAndLineName, but the platform comes from the path, the heading is
     * wrapped in the Label_Interchange_to_at template, and every colour follows the line's own
     * alias.
     */
    public void setInterchangeBox(CyraNia.CyraNiaPath path, com.cp.mtrapi.object.Line line, List<HRStation> interchangeStations) {
        //Get station name and platform number

        //Find TextView in p2pjp_cell_route_hr_interchange_station.xml
        findViewById(R.id.ll_Interchange).setVisibility(VISIBLE);
        // Drops the line name into the localized "interchange to … at" template.
        String interChangeText = String.format(getResources().getString(R.string.Label_Interchange_to_at), line.getName());
        String platformText = path.getPlatform();
        String interchangeStationName = getStationNames(interchangeStations);

        TextView tvInterChangeText = findViewById(R.id.tv_InterchangeText);
        tvInterChangeText.setText(interChangeText);

        TextView tvPlatformText = findViewById(R.id.tv_toPlatformValue);
        tvPlatformText.setText(platformText);

        TextView tvInterchangeISName = findViewById(R.id.tv_toISName);
        tvInterchangeISName.setText(interchangeStationName);

        TextView titlePlatform = findViewById(R.id.tv_PlatformText);

        //set color by line
        titlePlatform.setTextColor(getResources().getColor(P2PJP_LineInfo.getHRLineColor(line.getAlias())));
        findViewById(R.id.tv_toPlatformValue).setBackgroundResource(P2PJP_LineInfo.getRoutePlatformImg(line.getAlias()));
        tvInterchangeISName.setTextColor(getResources().getColor(P2PJP_LineInfo.getHRLineColor(line.getAlias())));
    }

    /**
     * Joins the Chinese and English name lists under the jp_interchage_to label. For one station
     * it gives "<label> TC\nto EN"; for two it gives "<label> A_TC/B_TC\nto A_EN/B_EN". A list of
     * three or more gives empty name parts, i.e. "<label> \nto ".
     */
    private String getStationNames(List<HRStation> interchangeStations) {
        // A non-empty check only; a null list throws here.
        if (interchangeStations.size()>0)
        return String.format("%s %s\nto %s",getResources().getString(R.string.jp_interchage_to) , getStationNamesTC(interchangeStations), getStationNamesEN(interchangeStations));
        else
            return "";
    }

    /**
     * Slash-joins the Chinese names of exactly one or two stations; any other count returns "".
     */
    private String getStationNamesTC(List<HRStation> interchangeStations) {
        if (interchangeStations.size()==2)
        {
            HRStation station1 = interchangeStations.get(0);
            HRStation station2 = interchangeStations.get(1);

            return station1.getNameTC() + "/" + station2.getNameTC();
        }
        else if (interchangeStations.size()==1)
        {
            HRStation station1 = interchangeStations.get(0);
            return station1.getNameTC();
        }
        else
            return "";

    }


    /**
     * English version of getStationNamesTC, with the same rule of one or two stations, else "".
     */
    private String getStationNamesEN(List<HRStation> interchangeStations) {

        if (interchangeStations.size()==2) {
            HRStation station1 = interchangeStations.get(0);
            HRStation station2 = interchangeStations.get(1);

            return station1.getNameEN() + "/" + station2.getNameEN();
        }
        else if (interchangeStations.size()==1)
        {
            HRStation station1 = interchangeStations.get(0);
            return station1.getNameEN();
        }
        else
            return "";

    }

    /**
     * The lint suppression is needed because the same resource id is formatted with three
     * arguments in one branch and four in the other.
     */
    @SuppressLint("StringFormatMatches")
    public void setAccessibilityForInterchange(CyraNia.CyraNiaPath path, HRStation station, com.cp.mtrapi.object.Line line, List<HRStation> interchangeStations) {
        // The description is only set when the path has a non-empty towards value; otherwise the
        // cell's previous description is left alone. A null towards throws.
        if (!path.getTowards().isEmpty()) {
            String LineName = line.getName();
            String startStationName = station.getName();
            String Platform = path.getPlatform();
            String interchangeISName;
            String desc;
            // English fills (line, interchange names, station) and Chinese fills (station,
            // platform, line, interchange names) from the same resource id, so each translation of
            // that string must expect its own argument order.
            if (Tools.getIsEng())
            {
                interchangeISName = getStationNamesEN(interchangeStations);
                desc = String.format(getResources().getString(R.string.talkback_jp_detail_interchange_station_description), LineName, interchangeISName, startStationName);
            }
            else {
                interchangeISName = getStationNamesTC(interchangeStations);
                desc = String.format(getResources().getString(R.string.talkback_jp_detail_interchange_station_description), startStationName, Platform, LineName, interchangeISName);
            }

            // Group accessibility is switched off before the description is applied to the whole
            // cell, following the same steps as the other setAccessibility methods.
            AccessibilityTool.disableGroupAccessibility(this, true);
            AccessibilityTool.setContentDescription(
                    this,
                    desc,
                    AccessibilityTool.DescriptionType.NORMAL,
                    getContext(),
                    AccessibilityTool.SpecialFormatCase.OR);
        }
    }

    /**
     * Shows the walking-interchange text view and puts the given instructions in it.
     */
    public void setWalkingCase(String walkingCase) {
        //Find TextView in p2pjp_cell_route_hr_interchange_station.xml
        findViewById(R.id.tv_WalkInterchange).setVisibility(VISIBLE);

        TextView walkingCaseView = findViewById(R.id.tv_WalkInterchange);
        walkingCaseView.setText(walkingCase);
    }

    /**
     * Appends the walking instructions after the standard station description, separated by a
     * single space.
     */
    public void setAccessibilityForWalkingCase(String WalkCase) {
        String desc = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), hrStation.getName());
        desc = desc + " " + WalkCase;

        AccessibilityTool.disableGroupAccessibility(this, true);
        AccessibilityTool.setContentDescription(
                this,
                desc,
                AccessibilityTool.DescriptionType.NORMAL,
                getContext(),
                AccessibilityTool.SpecialFormatCase.OR);
    }

    /**
     * Plain station description, for a row the trip rides through without changing.
     */
    public void setAccessibilityRide() {
        String desc = String.format(getResources().getString(R.string.talkback_jp_detail_station_description), hrStation.getName());
        AccessibilityTool.disableGroupAccessibility(this, true);
        AccessibilityTool.setContentDescription(
                this,
                desc,
                AccessibilityTool.DescriptionType.NORMAL,
                getContext(),
                AccessibilityTool.SpecialFormatCase.OR);
    }

    /**
     * Restyles the row for one progress state, then applies position overrides. Each state sets
     * the marker, line colours, departure signs and name colour. A Middle row whose station id is
     * "69" or "70" instead gets the combined two-station name, and in WillArrived/Upcoming so does
     * a First row. Finally, First hides everything above the row and Last hides everything below
     * it, whatever the state did.
     */
    public void setAlightingStatus(IndexName index, AlightingStatus alightingStatus, boolean isReOpen) {
        ImageView arrivalPoint = findViewById(R.id.iv_arrivalPoint);
        ImageView arrivalPointHighLight = findViewById(R.id.iv_arrivalPoint_HighLight);

        View upLineView = findViewById(R.id.iv_upLine);
        View downLineView = findViewById(R.id.iv_downLine);

        ImageView upSignImageView = findViewById(R.id.iv_depart_sign_up);
        ImageView downSignImageView = findViewById(R.id.iv_depart_sign_down);

        TextView tv_time = findViewById(R.id.tv_Time);
        TextView tv_stationName = findViewById(R.id.tv_StationName);


        // The switch has no default, so any other status skips straight to the First/Last
        // overrides.
        switch (alightingStatus){
            // Passed greys everything: it removes the marker and its pulse, greys both segments
            // and the time, and hides both signs.
            case Passed:

                if (arrivalPoint != null)
                    arrivalPoint.setVisibility(GONE);

                if (arrivalPointHighLight != null) {
                    arrivalPointHighLight.setVisibility(GONE);
                    arrivalPointHighLight.setAnimation(null);
                    arrivalPointHighLight.clearAnimation();
                }

                if (upLineView != null)
                    upLineView.setBackgroundColor(Color.LTGRAY);

                if (downLineView != null)
                    downLineView.setBackgroundColor(Color.LTGRAY);

                if (upSignImageView != null)
                    upSignImageView.setVisibility(INVISIBLE);

                if (downSignImageView != null)
                    downSignImageView.setVisibility(INVISIBLE);

                if (tv_time != null)
                    tv_time.setTextColor(Color.LTGRAY);

                // The plain grey name is used unless the row is Middle with station "69" or "70".
                // The hrStation null test runs before getID is called.
                if (index!= IndexName.Middle || hrStation==null|| (!hrStation.getID().equals("69") && !hrStation.getID().equals("70"))) {
                    if (tv_stationName != null)
                        tv_stationName.setTextColor(Color.LTGRAY);
                }
                else
                {
                    if (tv_stationName != null) {
                        String stationName = "";
                        // The two cached records are used only when both exist; otherwise
                        // stationName stays empty and the next line falls back to
                        // StationDetailinfo.
                        if (hrStationsResponse!= null && foTanData!= null && racecourseData!= null) {
                            stationName = String.format("%s/%s\n%s/%s", foTanData.getNameTC(), racecourseData.getNameTC(), foTanData.getNameEN(), racecourseData.getNameEN());
                        }

                        // The combined name has the form "TC69/TC70\nEN69/EN70", taken from
                        // whichever source supplied it.
                        tv_stationName.setText(TextUtils.isEmpty(stationName)?String.format("%s/%s\n%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"), StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70")):stationName);
                        tv_stationName.setTextColor(Color.LTGRAY);
                    }
                }
                break;

            // Arrived shows the marker and starts its pulse, greys the up side unless it is a
            // walking link, and repaints the down side in its line colour.
            case Arrived:
                if (arrivalPoint != null)
                    arrivalPoint.setVisibility(VISIBLE);
                if (arrivalPointHighLight != null) {
                    arrivalPointHighLight.setVisibility(VISIBLE);
                    // After 200 ms the highlight is moved onto the marker's position; the delay
                    // gives layout a chance to run before positions are read.
                    Handler h = new Handler();
                    h.postDelayed(() -> setArrivalPointLocation(arrivalPoint,arrivalPointHighLight),200);

                    arrivalPointAnimation(arrivalPointHighLight);
                }


                // The up segment is found without a null check here, unlike the other states.
                if (upLineIsWalkingCase)
                    setUpLineWalkingCase();
                else
                    upLineView.setBackgroundColor(Color.LTGRAY);

                // Set line and walking case value.
                if (downLineIsWalkingCase)
                    setDownLineWalkingCase();
                else if (downLine != null)
                    setDownLine(downLine);

                if (upSignImageView != null)
                    upSignImageView.setVisibility(INVISIBLE);

                if (downSignImageView != null)
                    downSignImageView.setVisibility(INVISIBLE);

                if (tv_stationName != null) {
                    // Same Middle/"69"/"70" test as in Passed, but ordinary names turn black
                    // because this is the current station.
                    if (index!= IndexName.Middle || hrStation==null|| (!hrStation.getID().equals("69") && !hrStation.getID().equals("70"))) {
                        tv_stationName.setTextColor(Color.BLACK);
                    }
                    else
                    {
                        String stationName = "";
                        if (hrStationsResponse!= null && foTanData!= null && racecourseData!= null) {

                            // The name of the station the alighting manager reports (id 69 or not)
                            // is drawn in black (#000000), with the other name in light grey
                            // (#CCCCCC), on both the Chinese and the English line.
                            if (AlightingReminderManager.getInstance().getDetectedStationId() == 69)
                                stationName = String.format("%s<br>%s", "<font color='#000000'>"+foTanData.getNameTC()+"</font> <font color='#CCCCCC'>/ "+racecourseData.getNameTC()+"</font>", "<font color='#000000'>"+foTanData.getNameEN()+"</font> <font color='#CCCCCC'>/ "+racecourseData.getNameEN()+"</font>");
                            else
                                stationName = String.format("%s<br>%s", "<font color='#CCCCCC'>"+foTanData.getNameTC()+" /</font> <font color='#000000'>"+ racecourseData.getNameTC()+"</font>", "<font color='#CCCCCC'>"+foTanData.getNameEN()+" /</font> <font color='#000000'>"+ racecourseData.getNameEN()+"</font>");
                        }

                        // If the cached records were not usable, the same HTML is built from
                        // StationDetailinfo names.
                        if (TextUtils.isEmpty(stationName)) {

                            if (AlightingReminderManager.getInstance().getDetectedStationId() == 69)
                                stationName = String.format("%s<br>%s", "<font color='#000000'>"+StationDetailinfo.getStationName_ZH("69")+"</font> <font color='#CCCCCC'>/ "+StationDetailinfo.getStationName_ZH("70")+"</font>", "<font color='#000000'>"+StationDetailinfo.getStationName_EN("69")+"</font> <font color='#CCCCCC'>/ "+StationDetailinfo.getStationName_EN("70")+"</font>");
                            else
                                stationName = String.format("%s<br>%s", "<font color='#CCCCCC'>"+StationDetailinfo.getStationName_ZH("69")+" /</font> <font color='#000000'>"+ StationDetailinfo.getStationName_ZH("70")+"</font>", "<font color='#CCCCCC'>"+StationDetailinfo.getStationName_EN("69")+" /</font> <font color='#000000'>"+ StationDetailinfo.getStationName_EN("70")+"</font>");
                        }

                        // The name is parsed as HTML so that the font colours take effect; this
                        // branch uses <br> rather than \n for the line break.
                        tv_stationName.setText(Html.fromHtml(stationName));
                    }
                }



                break;
            // Departed clears the marker and pulse, greys a coloured up segment and repaints the
            // down one in its line colour.
            case Departed:

                if (arrivalPoint != null)
                    arrivalPoint.setVisibility(GONE);
                if (arrivalPointHighLight != null) {
                    arrivalPointHighLight.setVisibility(GONE);
                    arrivalPointHighLight.setAnimation(null);
                    arrivalPointHighLight.clearAnimation();
                }

                //set line and walking case value.
                if (upLineIsWalkingCase)
                    setUpLineWalkingCase();
                else if (upLineView != null) {
                    upLineView.setBackgroundColor(Color.LTGRAY);
                }
                //set line and walking case value.
                if (downLineIsWalkingCase)
                    setDownLineWalkingCase();
                else if (downLineView != null) {
                    if (downLine != null)
                        setDownLine(downLine);
                }

                if (upSignImageView != null)
                    upSignImageView.setVisibility(INVISIBLE);
                if (downSignImageView != null)
                {
                    // The down departure sign is only shown when the row is not being reopened and
                    // the down side is a real line; otherwise it keeps its current visibility.
                    if (!isReOpen && !downLineIsWalkingCase)
                        downSignImageView.setVisibility(VISIBLE);
                }


                if (tv_stationName != null) {
                    if (index != IndexName.Middle || hrStation == null|| (!hrStation.getID().equals("69") && !hrStation.getID().equals("70"))) {
                        tv_stationName.setTextColor(Color.LTGRAY);
                    }
                    else
                    {
                        String stationName = "";
                        if (hrStationsResponse!= null && foTanData!= null && racecourseData!= null) {
                            stationName = String.format("%s/%s\n%s/%s", foTanData.getNameTC(), racecourseData.getNameTC(), foTanData.getNameEN(), racecourseData.getNameEN());
                        }

                        tv_stationName.setText(TextUtils.isEmpty(stationName)?String.format("%s/%s\n%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"), StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70")):stationName);
                        tv_stationName.setTextColor(Color.LTGRAY);
                    }
                }
                break;
            // WillArrived clears the marker, restores both segments' line colours and may show the
            // up sign.
            case WillArrived:

                if (arrivalPoint != null)
                    arrivalPoint.setVisibility(GONE);
                if (arrivalPointHighLight != null) {
                    arrivalPointHighLight.setVisibility(GONE);
                    arrivalPointHighLight.setAnimation(null);
                    arrivalPointHighLight.clearAnimation();
                }
                //set line and walking case value.
                if (upLineIsWalkingCase) {
                    setUpLineWalkingCase();
                } else if (upLine != null)
                    setUpLine(upLine);

                //set line and walking case value.
                if (downLineIsWalkingCase)
                    setDownLineWalkingCase();
                else if (downLine != null) {
                    setDownLine(downLine);
                }

                if (upSignImageView != null) {
                    // The up sign is only shown when the up side is a real line and the row is not
                    // being reopened.
                    if (!upLineIsWalkingCase && !isReOpen)
                        upSignImageView.setVisibility(VISIBLE);
                }
                if (downSignImageView != null)
                    downSignImageView.setVisibility(INVISIBLE);

                if (tv_stationName != null) {
                    // From here on, the plain black name is kept for Last rows only, so First and
                    // Middle rows at "69"/"70" both get the combined name.
                    if (index == IndexName.Last || hrStation==null|| (!hrStation.getID().equals("69") && !hrStation.getID().equals("70"))) {
                        tv_stationName.setTextColor(Color.BLACK);
                    }
                    else
                    {
                        String stationName = "";
                        if (hrStationsResponse!= null && foTanData!= null && racecourseData!= null) {
                            stationName = String.format("%s/%s\n%s/%s", foTanData.getNameTC(), racecourseData.getNameTC(), foTanData.getNameEN(), racecourseData.getNameEN());
                        }

                        tv_stationName.setText(TextUtils.isEmpty(stationName)?String.format("%s/%s\n%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"), StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70")):stationName);
                        tv_stationName.setTextColor(Color.BLACK);
                    }
                }

                break;
            // Upcoming restores both segments like WillArrived, hides both signs and draws the
            // name in black.
            case Upcoming:
                if (arrivalPoint != null)
                    arrivalPoint.setVisibility(GONE);
                if (arrivalPointHighLight != null) {
                    arrivalPointHighLight.setVisibility(GONE);
                    arrivalPointHighLight.setAnimation(null);
                    arrivalPointHighLight.clearAnimation();
                }

                //set line and walking case value.
                if (upLineIsWalkingCase)
                    setUpLineWalkingCase();
                else if (upLine != null)
                    setUpLine(upLine);

                //set line and walking case value.
                if (downLineIsWalkingCase)
                    setDownLineWalkingCase();
                else if (downLine != null) {
                    setDownLine(downLine);

                }

                if (upSignImageView != null)
                    upSignImageView.setVisibility(INVISIBLE);
                if (downSignImageView != null)
                    downSignImageView.setVisibility(INVISIBLE);

                if (tv_stationName != null) {
                    if (index == IndexName.Last || hrStation==null|| (!hrStation.getID().equals("69") && !hrStation.getID().equals("70"))) {
                        tv_stationName.setTextColor(Color.BLACK);
                    }
                    else
                    {
                        String stationName = "";
                        if (hrStationsResponse!= null && foTanData!= null && racecourseData!= null) {
                            stationName = String.format("%s/%s\n%s/%s", foTanData.getNameTC(), racecourseData.getNameTC(), foTanData.getNameEN(), racecourseData.getNameEN());
                        }

                        tv_stationName.setText(TextUtils.isEmpty(stationName)?String.format("%s/%s\n%s/%s", StationDetailinfo.getStationName_ZH("69"), StationDetailinfo.getStationName_ZH("70"), StationDetailinfo.getStationName_EN("69"), StationDetailinfo.getStationName_EN("70")):stationName);
                        tv_stationName.setTextColor(Color.BLACK);
                    }
                }
                break;
        }


        // Runs after the switch, so a first row never shows an incoming segment or sign, whatever
        // the state set.
        if (index == IndexName.First)
        {
            if (upLineView != null)
                upLineView.setVisibility(INVISIBLE);

            if (upSignImageView != null)
                upSignImageView.setVisibility(INVISIBLE);
        }
        // Same override for the last row's outgoing segment and sign.
        if (index == IndexName.Last)
        {
            if (downLineView != null) {
                downLineView.setVisibility(INVISIBLE);
            }

            if (downSignImageView != null)
                downSignImageView.setVisibility(INVISIBLE);
        }
    }



    /**
     * Pulses the highlight about its centre, and restarts itself from onAnimationEnd so the pulse
     * repeats.
     */
    private void arrivalPointAnimation (View arrivalPoint)
    {
        AnimationSet animationSet = new AnimationSet(true);

        // First half: scales from 1.2x to 1.7x over 500 ms, pivoting on the view's centre.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.2f,1.7f,1.2f,1.7f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        // The set multiplies the two scales, so once the first half ends at 1.7 this one takes the
        // total from 1.7 down to 1.7 × 1.2/1.7 = 1.2, the start size of the next cycle.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1f,1.2f/1.7f,1f,1.2f/1.7f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation1.setDuration(500);
        scaleAnimation2.setDuration(500);

        // Delays the shrink until the growth has finished, so the two halves run one after the
        // other in a 1000 ms cycle.
        scaleAnimation2.setStartOffset(500);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        // Fill-after keeps the final 1.2x scale between cycles instead of snapping back to 1x.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting a new set on each end is what makes the pulse loop; the other states
                // clear the animation when they hide the highlight.
                arrivalPointAnimation(arrivalPoint);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        arrivalPoint.startAnimation(animationSet);

    }

    /**
     * Moves arrivalPoint, which must have FrameLayout.LayoutParams, so that its top-left margin
     * equals the anchor's offset within this cell. Null views or params are ignored.
     */
    private void setArrivalPointLocation(View anchorView, View arrivalPoint)
    {
        if(anchorView!=null && arrivalPoint!=null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) arrivalPoint.getLayoutParams();
            if (layoutParams != null) {
                // Tools supplies the anchor's left and top relative to this cell; the right and
                // bottom margins are reset to 0.
                layoutParams.setMargins(Tools.getRelativeLeft(this, anchorView), Tools.getRelativeTop(this, anchorView), 0, 0);
                arrivalPoint.setLayoutParams(layoutParams);
            }
        }

    }

}
