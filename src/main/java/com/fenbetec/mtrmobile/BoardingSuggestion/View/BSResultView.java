/*
 * Builds one step card of a boarding-suggestion route: a start, interchange or end station. Each
 * public setup entry point first fills the coloured header through setupStation, then adds train
 * boxes (BSTrainView), exit badges, facility icons and remark text built as HTML with font tags,
 * and last sets TalkBack content descriptions. Text comes from resource format templates, chosen
 * by Tools.getIsEng(), and the order of placeholders differs between English and Chinese. The
 * description step reads the visibility and text of tv_facilityRemarks, so remarks must be set
 * before it. Views are appended, not cleared, so each instance should be configured once.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.View;

import Util.AccessibilityTool;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSExitDAO;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSResult;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class BSResultView extends RelativeLayout {


    /**
     * Drawable ids for the walk and facility icons; the three facility ids also act as keys in
     * setupToExit's duplicate check, so they must stay distinct from each other.
     */
    final static public int WALK_RES = R.drawable.board_suggest_icon_walk;

    final static public int FACILITY_STAIR_RES = R.drawable.board_suggest_icon_stair;
    final static public int FACILITY_LIFT_RES = R.drawable.board_suggest_icon_lift;
    final static public int FACILITY_ESCALATOR_RES = R.drawable.board_suggest_icon_escalator;

    final static public int INTERCHANGE_WALK_RES = R.drawable.board_suggest_icon_walk;


    /**
     * Kept from the constructor and used for every inflation and string lookup.
     */
    Context context;
    View rl_station;
    TextView tv_title;
    TextView tv_subTitle;
    TextView tv_top;
    TextView tv_bottom;
    LinearLayout ll_trainContainer;
    RelativeLayout rl_exitInterchangeContainer;
    RelativeLayout rl_fromExitContainer;
    LinearLayout ll_fromExitContainer;
    LinearLayout ll_facility;
    View v_upLine;
    View v_downLine;

    /**
     * Filled only through setupBottomRemark, which runs only for station id 65; other end cards
     * put their text in tv_facilityRemarks.
     */
    TextView tv_bottomRemark;

    View l_toExit;
    TextView tv_toExitValue;
    ImageView iv_toExitArrow;

    public enum BSResultType {
        Start,
        End,
        Interchange
    }

    ViewGroup l_interchangeWalking;
    ImageView iv_iwTypeIcon1;
    ImageView iv_iwArrow;
    ViewGroup l_iwCombinationIcon;

    TextView tv_interchange_remarks;
    RelativeLayout rl_walking;

    Hashtable<String, String> routeData;

    LinearLayout ll_startWalking;
    LinearLayout ll_main_content;
    TextView tv_facilityRemarks;
    /**
     * Car-info box of the first train that setupTrain adds when asked to save it; stays null for
     * cards without trains or when the flag is false.
     */
    View firstTrainInfoBoxView;

    /**
     * Returns null unless setupStartStation has added at least one train.
     */
    public View getFirstTrainInfoBoxView() {
        return firstTrainInfoBoxView;
    }

    /**
     * Layout-inflation constructor; inflates the content at once, so every cached child exists
     * before any setup call.
     */
    public BSResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        setup(context);
    }

    public BSResultView(Context context) {
        super(context);

        this.context = context;
        setup(context);

    }

    /**
     * Inflates the item layout into this view and caches child views. The children of l_toExit and
     * l_interchangeWalking are looked up inside those containers because ids such as tv_value
     * repeat in the exit badge layouts that are added later.
     */
    private void setup(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_bs_result_item, this, true);

        ll_startWalking = (LinearLayout) findViewById(R.id.ll_startWalking);
        // Hidden by default; only setupStartWalkingTextInSingleBox shows it again.
        ll_startWalking.setVisibility(GONE);

        rl_fromExitContainer = (RelativeLayout) findViewById(R.id.rl_fromExitContainer);
        ll_fromExitContainer = (LinearLayout) findViewById(R.id.ll_fromExitContainer);
        v_upLine = findViewById(R.id.v_upLine);
        v_downLine = findViewById(R.id.v_downLine);
        rl_walking = (RelativeLayout) findViewById(R.id.rl_walking);
        rl_station = (RelativeLayout) findViewById(R.id.rl_station);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subTitle = (TextView) findViewById(R.id.tv_subTitle);
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        tv_bottomRemark = (TextView) findViewById(R.id.tv_bottomRemark);

        ll_main_content = (LinearLayout) findViewById(R.id.ll_main_content);
        ll_trainContainer = (LinearLayout) findViewById(R.id.ll_trainContainer);

        rl_exitInterchangeContainer = (RelativeLayout) findViewById(R.id.rl_exitInterchangeContainer);

        l_toExit = findViewById(R.id.l_toExit);
        ll_facility = (LinearLayout) l_toExit.findViewById(R.id.ll_facility);
        iv_toExitArrow = (ImageView) l_toExit.findViewById(R.id.iv_toExitArrow);
        tv_toExitValue = (TextView) l_toExit.findViewById(R.id.tv_value);

        tv_facilityRemarks = (TextView) findViewById(R.id.tv_facilityRemarks);

        l_interchangeWalking = (ViewGroup) findViewById(R.id.l_interchangeWalking);
        iv_iwTypeIcon1 = (ImageView) l_interchangeWalking.findViewById(R.id.iv_iwTypeIcon1);
        iv_iwArrow = (ImageView) l_interchangeWalking.findViewById(R.id.iv_iwArrow);
        l_iwCombinationIcon = (ViewGroup) l_interchangeWalking.findViewById(R.id.l_iwCombinationIcon);
        tv_interchange_remarks = (TextView) l_interchangeWalking.findViewById(R.id.tv_interchange_remarks);

        // Each optional section starts hidden, so each entry point only shows the parts its card
        // needs.
        rl_fromExitContainer.setVisibility(GONE);
        rl_exitInterchangeContainer.setVisibility(GONE);
        l_toExit.setVisibility(GONE);
        tv_top.setVisibility(GONE);
        tv_bottom.setVisibility(GONE);

        l_interchangeWalking.setVisibility(GONE);
        l_iwCombinationIcon.setVisibility(GONE);

        // The exit label is muted for accessibility because the enclosing container later receives
        // a full spoken sentence.
        AccessibilityTool.disableAccessibility(tv_toExitValue, true);

    }

    /**
     * Start card: optional from-exit badges, green start header, one train box per result (saving
     * the first box), then spoken descriptions. bsResult must be non-null because setupTrain
     * iterates it. A null exitList skips both the badges and their description.
     */
    public void setupStartStation(Hashtable<String, String> routeData, List<? extends BSResult> bsResult, List<String> exitList) {

        // Resolved by language the same way getStationNameFromRouteData does.
        String stationId = routeData.get("StationID");
        String stationName;
        if (Tools.getIsEng()) {
            stationName = StationDetailinfo.getStationName_EN(stationId);
        } else {
            stationName = StationDetailinfo.getStationName_ZH(stationId);
        }

        if (exitList != null) {
            setupFromExit(stationName, exitList);
        }
        setupStation(R.color.bs_green, context.getResources().getString(R.string.txt_bs_start), routeData);

        setupTrain(bsResult, true);

        // Descriptions come after the visual setup, as in the other entry points.
        setupStartStationContentDescription(stationName);
        if (exitList != null) {
            setupFromExitContentDescription(stationName, exitList);
        }
    }

    /**
     * End card: red header and exit box, then a remark chosen by station and direction, then
     * spoken text. bsExitList must hold at least one element, because its first entry is read
     * directly.
     */
    public void setupEndStation(Hashtable<String, String> routeData, List<BSExitDAO> bsExitList,
                                final String direction) {

        setupStation(R.color.bs_red, context.getResources().getString(R.string.txt_bs_end), routeData);
        setupToExit(bsExitList);

        // MKK station shows its own remark instead of the exit remarks
        if (routeData.get("StationID").equals("65")) {
            String mkkRemark = getMKKRemark();
            setupBottomRemark(mkkRemark);
        } else {


            // Only the first exit drives the remark; later entries only add facility alternatives
            // to the icon row.
            BSExitDAO bsExit = bsExitList.get(0);
            // A remark is built only when the first exit is blank or door advice applies;
            // otherwise no remark text is set here.
            if (shouldShowEndStationRemarks(routeData, direction, bsExitList)) {
                String bottomDesc;


                // Door advice wins over the generic facility-and-exit sentence.
                if (needShowAIRDoorDesc(routeData, direction, bsExit.getExit())) {
                    bottomDesc = getAIRDoorDesc(bsExit.getExit());
                } else {
                    bottomDesc = getToExitDesc(bsExitList);
                }
                setupCarRemarksText(bottomDesc);
            }
        }


        // A single blank facility means the exit box has no icons, so the station and exit are
        // spoken as one utterance on ll_right instead of being split over two containers. It runs
        // after setupCarRemarksText so the remark visibility it reads is current.
        if (isTheOnlyOneFacilityEmpty(getFacilityListFromExitDAOList(bsExitList))) {
            setupEndStationAndRemarksContentDescriptionWithEmptyFacility(getStationNameFromRouteData(routeData), bsExitList);
        } else {
            setupEndStationContentDescription(getStationNameFromRouteData(routeData));
            setupToExitAndRemarksContentDescription(bsExitList);
        }

    }

    /**
     * Lift variant of the end card. The first entry is the lift exit; when it differs from
     * quickExit an alternative line naming quickExit follows. Example: lift exit C, quickExit A,
     * remark required: the facility/exit sentence, then "<br>", then the alternative line for exit
     * A; remark not required: only the alternative line.
     */
    public void setupEndStationLift(Hashtable<String, String> routeData, List<BSExitDAO> bsLiftExitList,
                                    final String quickExit, final String direction) {
        Log.i("bs_test", "setupEndStationLift");

        setupStation(R.color.bs_red, context.getResources().getString(R.string.txt_bs_end), routeData);
        setupToExit(bsLiftExitList);

        // MKK station shows its own remark instead of the exit remarks
        if (routeData.get("StationID").equals("65")) {
            String mkkRemark = getMKKRemark();
            setupBottomRemark(mkkRemark);
        } else {
            BSExitDAO bsLiftExit = bsLiftExitList.get(0);
            String bottomDesc;


            if (needShowAIRDoorDesc(routeData, direction, bsLiftExit.getExit())) {
                bottomDesc = getAIRDoorDesc(bsLiftExit.getExit());
            } else {
                bottomDesc = "";

                if (shouldShowEndStationRemarks(routeData, direction, bsLiftExitList)) {
                    bottomDesc = getToExitDesc(bsLiftExitList);
                    // The break is added only when text precedes it, so the alternative line never
                    // starts with an empty line.
                    if (!TextUtils.isEmpty(bottomDesc)) {
                        bottomDesc = bottomDesc + "<br>";
                    }
                }

                // The alternative line appears only when the lift exit is not the quick exit.
                if (!bsLiftExit.getExit().equals(quickExit)) {
                    String altExitDesc = getLiftAltDesc(quickExit);
                    bottomDesc = bottomDesc + altExitDesc;
                }
            }


            // Runs on every path except station 65, so an empty bottomDesc hides
            // tv_facilityRemarks.
            setupCarRemarksText(bottomDesc);
        }


        // Unlike setupEndStation there is no empty-facility branch: the station and the exit are
        // always spoken on separate containers.
        setupEndStationContentDescription(getStationNameFromRouteData(routeData));
        setupToExitAndRemarksContentDescription(bsLiftExitList);
    }

    /**
     * Single-exit lift card with no direction, so door advice never applies and the lift sentence
     * appears only for a blank exit. The alternative line for quickExit is added whenever the
     * exits differ.
     */
    public void setupEndStationLiftWalking(Hashtable<String, String> routeData, BSExitDAO bsLiftExit, final String quickExit) {

        setupStation(R.color.bs_red, context.getResources().getString(R.string.txt_bs_end), routeData);
        setupToExit(bsLiftExit);

        String bottomDesc = "";
        // With a null direction this is true only when the exit is blank.
        if (shouldShowEndStationRemarks(routeData, null, bsLiftExit)) {
            bottomDesc = getLiftExitWalkingDesc(bsLiftExit.getExit());
        }
        if (!bsLiftExit.getExit().equals(quickExit)) {
            String altExitDesc = getLiftAltDesc(quickExit);
            // Same check again so the separator follows the lift sentence only when that sentence
            // was added.
            if (shouldShowEndStationRemarks(routeData, null, bsLiftExit)) {
                bottomDesc = bottomDesc + "<br>";
            }
            bottomDesc = bottomDesc + altExitDesc;
        }

        setupCarRemarksText(bottomDesc);
        setupEndStationContentDescription(getStationNameFromRouteData(routeData));
        setupToExitAndRemarksContentDescription(bsLiftExit);
    }
    /**
     * Walking end card: the remark is set only for a blank exit and then reads the destination
     * sentence with the please prefix.
     */
    public void setupEndStationWalking(Hashtable<String, String> routeData, BSExitDAO bsLiftExit) {

        setupStation(R.color.bs_red, context.getResources().getString(R.string.txt_bs_end), routeData);
        setupToExit(bsLiftExit);

        if (shouldShowEndStationRemarks(routeData, null, bsLiftExit)) {
            String bottomDesc = getToExitDestinationDesc(bsLiftExit.getExit(), true);
            setupCarRemarksText(bottomDesc);
        }

        setupEndStationContentDescription(getStationNameFromRouteData(routeData));
        setupToExitAndRemarksContentDescription(bsLiftExit);
    }


    /**
     * Orange interchange header plus one train box per result, each told which facility is used to
     * change platforms. bsResult must be non-null for setupInterchangeTrain. A null facility is
     * passed on as an empty string, which the spoken text renders with the walk-to-platform
     * phrase.
     */
    public void setupInterchangeStation(Hashtable<String, String> routeData, List<? extends BSResult> bsResult,
                                        String facility) {

        setupStation(R.color.br_orange, context.getResources().getString(R.string.txt_bs_intergchange_station), routeData);

        setupInterchangeTrain(bsResult, facility);
        if (bsResult != null && bsResult.size() > 0) {
            if (facility != null) {
                setupInterchangeTrainContentDescription(bsResult, getStationNameFromRouteData(routeData), facility);
            } else {
                setupInterchangeTrainContentDescription(bsResult, getStationNameFromRouteData(routeData), "");
            }
        }


    }

    /**
     * Start card for a trip that begins by walking to another station. With exits, the walk text
     * goes inside the from-exit box; without, it goes in the standalone ll_startWalking box. The
     * description branch below mirrors this visual branch.
     */
    public void setupStartWalkingStation(Hashtable<String, String> routeData, List<String> exitList, String toStation) {
        String stationId = routeData.get("StationID");
        String stationName;
        if (Tools.getIsEng()) {
            stationName = StationDetailinfo.getStationName_EN(stationId);
        } else {
            stationName = StationDetailinfo.getStationName_ZH(stationId);
        }

        if (exitList != null) {
            setupFromExit(stationName, exitList);
            // Relies on setupFromExit having made rl_fromExitContainer visible just before.
            setupStartWalkingTextInsideFromExitBox(toStation);
        } else {
            setupStartWalkingTextInSingleBox(toStation);
        }

        setupStation(R.color.bs_green, context.getResources().getString(R.string.txt_bs_start), routeData);

        setupStartStationContentDescription(stationName);
        if (exitList != null) {
            setupStartWalkingContentDescriptionInsideFromExitBox(toStation, exitList, stationName);
        } else {
            setupStartWalkingContentDescriptionInSingleBox(toStation);
        }
    }


    /**
     * Start card whose remark tells the user to walk to toStation by an exit; the remark lives in
     * tv_facilityRemarks, whose visibility then gates the spoken version.
     */
    public void setupStartWalkingToExitStation(Hashtable<String, String> routeData, List<String> exitList, String toStation) {
        Log.i("bs_test", "setupStartWalkingToExitStation");
        String stationId = routeData.get("StationID");
        String stationName;
        if (Tools.getIsEng()) {
            stationName = StationDetailinfo.getStationName_EN(stationId);
        } else {
            stationName = StationDetailinfo.getStationName_ZH(stationId);
        }

        if (exitList != null) {
            setupFromExit(stationName, exitList);
        }

        setupStation(R.color.bs_green, context.getResources().getString(R.string.txt_bs_start), routeData);

        // No please prefix, markup kept, first letter upper-cased.
        String bottomDesc = getWalkingToExitStationDesc(toStation, false, false, true);
        setupCarRemarksText(bottomDesc);


        setupStartStationContentDescription(stationName);
        // Reads the tv_facilityRemarks visibility set just above, so this order must stay.
        setupStartWalkingToExitStationContentDescription(toStation);
    }

    /**
     * Interchange card where the user leaves by a facility and walks on to toStation. facility
     * must be non-null, because both the icon selection and the remark call methods on it.
     */
    public void setupWalkingToInterchangeStation(Hashtable<String, String> routeData, String facility, String toStation) {
        setupStation(R.color.br_orange, context.getResources().getString(R.string.txt_bs_intergchange_station), routeData);
        setupFacliltyToWalkingInterchange(facility);
        setupInterchangewalkingRemarks(facility, toStation);


        setupInterchangeStationContentDescription(getStationNameFromRouteData(routeData));
        setupFacliltyToWalkingInterchangeContentDescription(facility, toStation);
    }

    /**
     * Runs the same steps as setupWalkingToInterchangeStation, including the walk-to-exit-station
     * wording.
     */
    public void setupWalkingToExitStation(Hashtable<String, String> routeData, String facility, String toStation) {
        setupStation(R.color.br_orange, context.getResources().getString(R.string.txt_bs_intergchange_station), routeData);
        setupFacliltyToWalkingInterchange(facility);
        setupInterchangewalkingRemarks(facility, toStation);


        setupInterchangeStationContentDescription(getStationNameFromRouteData(routeData));
        setupFacliltyToWalkingInterchangeContentDescription(facility, toStation);
    }


    /**
     * Interchange card for boarding after arriving on foot: setupTrain does not save the first
     * box, and an empty facility makes the spoken text use the walk-to-platform phrase.
     */
    public void setupWalkingFromInterchangeStation(Hashtable<String, String> routeData, List<? extends BSResult> bsResult,
                                                   String toStation) {

        setupStation(R.color.br_orange, context.getResources().getString(R.string.txt_bs_intergchange_station), routeData);
        setupTrain(bsResult, false);

        if (bsResult != null && bsResult.size() > 0) {
            setupInterchangeTrainContentDescription(bsResult, getStationNameFromRouteData(routeData), "");
        }
    }


    /**
     * Adds one badge per exit to ll_fromExitContainer: the first uses its own layout with no
     * margin, later ones a 10dp left margin. Badges are appended, so a second call duplicates
     * them.
     */
    private void setupFromExit(String stationName, List<String> exitList) {

        rl_fromExitContainer.setVisibility(VISIBLE);

        // One LayoutParams object is shared by every later badge.
        LinearLayout.LayoutParams trainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        trainParams.setMargins(Tools.dpToPx(10), 0, 0, 0);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        List<String> exits = new ArrayList<>();


        for (int x = 0; x < exitList.size(); x++) {

            String exit = exitList.get(x);

            View v;

            if (x == 0) {
                v = mInflater.inflate(R.layout.view_bs_first_exit, null);
            } else {
                v = mInflater.inflate(R.layout.view_bs_exit, null);
                v.setLayoutParams(trainParams);
            }

            exits.add(exit);


            TextView tv = (TextView) v.findViewById(R.id.tv_value);
            tv.setText(exit);
            // Badge text is muted; setupFromExitContentDescription speaks all the exits on the
            // container instead.
            AccessibilityTool.disableAccessibility(tv, true);

            ll_fromExitContainer.addView(v);
        }
    }

    /**
     * Fills the header: title in the given colour resource, localized station name, and the line
     * segments above and below. The keys are read as "UpLine" and "downLine", with exactly that
     * casing. The value "sp" is special: above, it draws a dedicated drawable; below, it shows the
     * walking row and hides the line.
     */
    private void setupStation(int titleColor, String title, Hashtable<String, String> routeData) {
        String stationId = routeData.get("StationID");
        String stationName;
        if (Tools.getIsEng()) {
            stationName = StationDetailinfo.getStationName_EN(stationId);
        } else {
            stationName = StationDetailinfo.getStationName_ZH(stationId);
        }

        String upLine = routeData.get("UpLine");
        String downLine = routeData.get("downLine");

        // An empty or missing value makes the segment INVISIBLE, which keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(upLine)) {
            if (upLine.equals("sp")) {
                v_upLine.setBackgroundResource(R.drawable.jp_sp_line);

            } else {
                // Any other value is treated as a line code and mapped to that line's colour.
                v_upLine.setBackgroundColor(StationDetailinfo.genLineColorCode(routeData.get("UpLine")));

            }
        } else {
            v_upLine.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(downLine)) {
            if (downLine.equals("sp")) {
                rl_walking.setVisibility(VISIBLE);
                v_downLine.setVisibility(INVISIBLE);
            } else {
                v_downLine.setBackgroundColor(StationDetailinfo.genLineColorCode(routeData.get("downLine")));
            }
        } else {
            v_downLine.setVisibility(INVISIBLE);
        }


        tv_title.setTextColor(getResources().getColor(titleColor));
        tv_title.setText(title);

        tv_subTitle.setText(stationName);
    }

    /**
     * Appends one BSTrainView per result with a 15dp top margin; each view gets its index and the
     * total so it can draw the joining or separating line. Example: three results give indexes 0,
     * 1, 2 with total 3, all marked as multi-train. bsResult must be non-null.
     */
    private void setupTrain(List<? extends BSResult> bsResult, boolean shouldSavedFirstTrain) {

        LinearLayout.LayoutParams trainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        trainParams.setMargins(0, Tools.dpToPx(15), 0, 0);

        for (int x = 0; x < bsResult.size(); x++) {
            BSTrainView trainView = new BSTrainView(context);
            // True for every train when there are two or more results.
            boolean isMoreThanOneTrain = bsResult.size() > 1;
            trainView.setupTrain(bsResult.get(x), isMoreThanOneTrain);
            trainView.setUpOrSeperatedLine(x, bsResult.size());

            trainView.setLayoutParams(trainParams);
            ll_trainContainer.addView(trainView);
            // Only the first box's car-info view is kept, and only on request.
            if (shouldSavedFirstTrain && x == 0) {
                firstTrainInfoBoxView = trainView.getL_carInfo();
            }
        }

        // The whole container gets one spoken description, set only when at least one train
        // exists.
        if (bsResult != null && bsResult.size() > 0) {
            setupTrainContentDescription(bsResult);
        }
    }

    /**
     * Like setupTrain but passes the facility to each train view, saves no first box and sets no
     * description; the caller does that.
     */
    private void setupInterchangeTrain(List<? extends BSResult> bsResult, String facility) {

        LinearLayout.LayoutParams trainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        trainParams.setMargins(0, Tools.dpToPx(15), 0, 0);

        for (int x = 0; x < bsResult.size(); x++) {
            BSTrainView trainView = new BSTrainView(context);
            trainView.setupInterchangeTrain(bsResult.get(x), facility, bsResult.size() > 1);
            trainView.setLayoutParams(trainParams);
            trainView.setUpOrSeperatedLine(x, bsResult.size());
            ll_trainContainer.addView(trainView);
        }

    }

    /**
     * Shows the interchange-walking row and picks its icon: single icons for Escalator, Lift and
     * Stair; the combination group for "Escalator+Stair" and "Ramp"; for any other value, empty
     * included, both the icon and its arrow are hidden.
     */
    private void setupFacliltyToWalkingInterchange(String facility) {
        rl_exitInterchangeContainer.setVisibility(VISIBLE);
        l_interchangeWalking.setVisibility((VISIBLE));


        if (facility.equals("Escalator")) {
            iv_iwTypeIcon1.setImageResource(FACILITY_ESCALATOR_RES);
        } else if (facility.equals("Lift")) {
            iv_iwTypeIcon1.setImageResource(FACILITY_LIFT_RES);

        } else if (facility.equals("Stair")) {
            iv_iwTypeIcon1.setImageResource(FACILITY_STAIR_RES);

        } else if (facility.equals("Escalator+Stair") || facility.equals("Ramp")) {
            iv_iwTypeIcon1.setVisibility(GONE);
            l_iwCombinationIcon.setVisibility(VISIBLE);
        } else {
            iv_iwTypeIcon1.setVisibility(GONE);
            iv_iwArrow.setVisibility(GONE);
        }
    }


    /**
     * These three render the font-tagged strings built below through Html.fromHtml and make their
     * view visible.
     */
    private void setupTopDesc(String description) {
        tv_top.setVisibility(VISIBLE);
        tv_top.setText(Html.fromHtml(description));
    }

    private void setupBottomDesc(String description) {
        tv_bottom.setVisibility(VISIBLE);
        tv_bottom.setText(Html.fromHtml(description));
    }

    /**
     * Used only for the station id 65 remark.
     */
    private void setupBottomRemark(String remark) {
        tv_bottomRemark.setVisibility(VISIBLE);
        tv_bottomRemark.setText(Html.fromHtml(remark));
    }


    /**
     * Wraps one exit in a list so the single-exit end cards share the list logic.
     */
    private void setupToExit(BSExitDAO bsExit) {
        List<BSExitDAO> bsExitList = new ArrayList<>();
        bsExitList.add(bsExit);
        setupToExit(bsExitList);
    }

    /**
     * Shows the to-exit box: the first entry's exit as its label, then one icon per distinct
     * facility, joined by "or" images. Example: Lift, Escalator, Lift gives lift, or, escalator.
     * "Escalator+Stair" and "Ramp" add no icon. When no icon remains, the arrow is hidden.
     */
    private void setupToExit(List<BSExitDAO> bsExitList) {
        rl_exitInterchangeContainer.setVisibility(VISIBLE);
        l_toExit.setVisibility(VISIBLE);

        // Tracks which facility icons were already added, so each is shown once
        Hashtable<Integer, Integer> facilityRecord = new Hashtable<>();
        for (int x = 0; x < bsExitList.size(); x++) {
            BSExitDAO bsExit = bsExitList.get(x);
            String facility = bsExit.getFacility();
            // The label is set before the blank check, so it appears even if the loop stops on the
            // first entry.
            if (x == 0) {
                tv_toExitValue.setText(bsExit.getExit());
            }
            // A blank facility on any entry also removes icons added by earlier entries and stops
            // the loop; getFacility must not return null.
            if (facility.equals("")) {
                ll_facility.removeAllViews();
                break;
            }
            ImageView iv_facility = null;

            if (facility.equals("Escalator")) {

                if (!facilityRecord.containsKey(FACILITY_ESCALATOR_RES)) {
                    iv_facility = new ImageView(context);
                    iv_facility.setImageResource(FACILITY_ESCALATOR_RES);
                    facilityRecord.put(FACILITY_ESCALATOR_RES, FACILITY_ESCALATOR_RES);
                }

            } else if (facility.equals("Lift")) {
                if (!facilityRecord.containsKey(FACILITY_LIFT_RES)) {
                    iv_facility = new ImageView(context);
                    iv_facility.setImageResource(FACILITY_LIFT_RES);
                    facilityRecord.put(FACILITY_LIFT_RES, FACILITY_LIFT_RES);

                }

            } else if (facility.equals("Stair")) {

                if (!facilityRecord.containsKey(FACILITY_STAIR_RES)) {
                    iv_facility = new ImageView(context);
                    iv_facility.setImageResource(FACILITY_STAIR_RES);
                    facilityRecord.put(FACILITY_STAIR_RES, FACILITY_STAIR_RES);

                }

            } else if (facility.equals("Escalator+Stair")) {

            } else if (facility.equals("Ramp")) {

            }

            if (iv_facility != null) {
                // The first icon goes in bare; each later one is preceded by an "or" image with
                // 5dp side margins, centred vertically.
                if (ll_facility.getChildCount() == 0) {
                    ll_facility.addView(iv_facility);

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(Tools.dpToPx(5), 0, Tools.dpToPx(5), 0);
                    params.gravity = Gravity.CENTER_VERTICAL;

                    ImageView iv_or = new ImageView(context);
                    iv_or.setLayoutParams(params);
                    iv_or.setImageResource(R.drawable.board_suggest_nextstep_or);


                    ll_facility.addView(iv_or);
                    ll_facility.addView(iv_facility);

                }

            }


        }
        // With no icons added, the arrow is hidden and the box shows only the exit.
        if (ll_facility.getChildCount() == 0) {
            iv_toExitArrow.setVisibility(GONE);

        }

    }

    /**
     * Copies the exits and shows the from-exit sentence in tv_top.
     */
    private void setupFromExitDesc(List<String> exits, final String stationName) {
        List<String> exitStr = new ArrayList<>();
        for (int x = 0; x < exits.size(); x++) {
            exitStr.add(exits.get(x));
        }
        String desc = getFromExitDesc(exitStr, stationName);
        setupTopDesc(desc);
    }


    /**
     * Collects car, fleet and door for each result; line holds the route name of the last result's
     * line. With several results, the multi-fleet intro comes first and the per-car text follows
     * after a space; with one result, only the per-car text.
     */
    private String getTrainCarDesc(List<? extends BSResult> bsResult) {
        List<String> exitStr = new ArrayList<>();
        List<String> fleetStr = new ArrayList<>();
        List<String> doorStr = new ArrayList<>();
        String line = "";

        for (int x = 0; x < bsResult.size(); x++) {
            exitStr.add(bsResult.get(x).getCar());
            fleetStr.add(bsResult.get(x).getFleet());
            doorStr.add(bsResult.get(x).getDoor());
            line = StationDetailinfo.getRouteName(Tools.getIsEng(), bsResult.get(x).getLine());
        }

        String desc;
        if (exitStr.size() > 1) {

            desc = getMutiCarDesc(fleetStr, line);
            desc = desc + " " + getEnterToCarDesc(fleetStr, exitStr , doorStr);
        } else {
            desc = getEnterToCarDesc(fleetStr, exitStr , doorStr);
        }

        return desc;

    }

    /**
     * End-station sentence: a concourse facility clause built from every entry's facility, then
     * the destination clause for the first exit. A blank first facility switches the clause to the
     * walk-to-concourse wording.
     */
    private String getToExitDesc(List<BSExitDAO> bsExitList) {

        BSExitDAO bsExit = bsExitList.get(0);
        List<String> exits = new ArrayList<>();
        exits.add(bsExit.getExit());


        List<String> facility = new ArrayList<>();
        for (int x = 0; x < bsExitList.size(); x++) {
            facility.add(bsExitList.get(x).getFacility());
        }


        String desc = "";

        desc = desc + getFacilityDesc(facility, false);

        // English joins the two clauses with a space; Chinese joins them directly.
        if (Tools.getIsEng()) {
            desc = desc + " ";
        }
        if (desc.length() == 0) {
            desc = desc + getToExitDestinationDesc(bsExit.getExit(), true);
        } else {
            desc = desc + getToExitDestinationDesc(bsExit.getExit(), false);
        }


        return desc;
    }

    /**
     * Platform facility clause when facility is non-empty, then the walk-to-station clause;
     * facility must be non-null.
     */
    private String getWalkingToStationDesc(String facility, String toStation) {

        String desc = "";

        if (!facility.isEmpty()) {
            desc = desc + getFacilityDesc(facility, true);
            if (Tools.getIsEng()) {
                desc = desc + " ";
            }
        }
        if (desc.length() == 0) {
            desc = desc + getWalkingToStationDesc(toStation, true, false);
        } else {
            desc = desc + getWalkingToStationDesc(toStation, false, false);
        }

        return desc;
    }

    /**
     * Platform facility clause, then the walk-to-exit-station clause with no please, markup kept
     * and no upper-casing; used for the interchange walking remark.
     */
    private String getWalkingToExitStationDesc(String facility, String toStation) {
        Log.i("bs_test", "getWalkingToExitStationDesc");

        String desc = "";

        if (!facility.isEmpty()) {
            desc = desc + getFacilityDesc(facility, true);
            if (Tools.getIsEng()) {
                desc = desc + " ";
            }
        }
        Log.i("bs_test", "desc: " + desc);

        String walkingExitStationDesc = getWalkingToExitStationDesc(toStation, false, false, false);
        desc = desc + walkingExitStationDesc;

        Log.i("bs_test", "desc: " + desc);

        return desc;
    }

    /**
     * Start sentence naming the exits at a station. A blank first exit gives a generic phrase with
     * no highlight. Otherwise exits are joined with "/" in English or the localized "or" in
     * Chinese and then highlighted. Example in English: exits A and B give the exit word followed
     * by " A/B". The template takes exit then station in English, and station then exit in
     * Chinese.
     */
    public String getFromExitDesc(List<String> exits, final String stationName) {

        String exitTitle = context.getResources().getString(R.string.exit_title);
        String exitTitle2 = context.getResources().getString(R.string.exit_title_2);

        String exitFull = "";
        if (exits.get(0).equals("")) {
            if (Tools.getIsEng()) {
                exitFull = "the " + exitTitle.toLowerCase();
            } else {
                exitFull = exitTitle2;

            }
        } else {
            if (Tools.getIsEng()) {
                exitFull = exitTitle + " ";
            }

            String or = context.getResources().getString(R.string.or);

            for (int x = 0; x < exits.size(); x++) {
                if (x == 0) {
                    exitFull = exitFull + exits.get(x);
                } else {
                    if (Tools.getIsEng()) {
                        exitFull = exitFull + "/" + exits.get(x);
                    } else {
                        exitFull = exitFull + or + exits.get(x);
                    }
                }
            }

            if (!Tools.getIsEng()) {
                exitFull = exitFull + exitTitle2;
            }
            // The close tag ends the body-colour span opened around the template and the final tag
            // reopens it, so the highlighted exits sit between two body-colour spans instead of
            // nesting inside one.
            exitFull = "</font><font color=#01963a>" + exitFull + "</font><font color=#484848>";
        }

        String desc = context.getResources().getString(R.string.txt_take_exit_at);
        desc = "<font color=#484848>" + desc + "</font>";
        if (Tools.getIsEng()) {
            desc = String.format(desc, exitFull, stationName);
        } else {
            desc = String.format(desc, stationName, exitFull);
        }
        return desc;

    }

    /**
     * Car sentence from one list: English gives the car word plus " 3/5" for cars 3 and 5; Chinese
     * repeats prefix, number and car word for each car. The list is highlighted and inserted into
     * the single-car template; both language branches format the same way.
     */
    public String getEnterToCarDesc(List<String> cars) {

        String carFull = context.getResources().getString(R.string.txt_car);

        String carStr = context.getResources().getString(R.string.txt_car).toLowerCase();
        String numPrefix = context.getResources().getString(R.string.txt_num_prefix);


        // Chinese entries are joined with a slash as well, not with the localized "or".
        String or = "/";


        for (int x = 0; x < cars.size(); x++) {

            if (x == 0) {
                if (Tools.getIsEng()) {
                    carFull = carFull + " " + cars.get(x);
                } else {
                    carFull = "";
                    carFull = carFull + numPrefix + cars.get(x) + carStr;
                }

            } else {
                if (Tools.getIsEng()) {
                    carFull = carFull + "/" + cars.get(x);
                } else {
                    carFull = carFull + or + numPrefix + cars.get(x) + carStr;
                }
            }
        }

        carFull = "</font><font color=#1b85f7>" + carFull + "</font><font color=#484848>";

        String desc = context.getResources().getString(R.string.txt_single_car);
        desc = "<font color=#484848>" + desc + "</font>";
        if (Tools.getIsEng()) {
            desc = String.format(desc, carFull);
        } else {
            desc = String.format(desc, carFull);
        }
        return desc;

    }

    /**
     * When every car number matches, one single-car sentence for the first car and door. Otherwise
     * one line per fleet, naming that fleet and its car. Only cars are compared, so equal cars
     * with different doors still give one sentence showing the first door. The three lists must be
     * non-empty and of equal length.
     */
    public String getEnterToCarDesc(List<String> feets , List<String> cars, List<String> doors) {

        String resultDesc = "";
        if (isAllTheSameStr(cars)) {


            resultDesc = context.getResources().getString(R.string.txt_single_car);
            String carDesc = getCarStr(cars.get(0), doors.get(0));

            resultDesc = getColorCarDesc(resultDesc, carDesc);
        } else {

            String semi_colon = context.getResources().getString(R.string.semi_colon);
            String full_stop = context.getResources().getString(R.string.full_stop);


            for (int x = 0; x < feets.size(); x++) {
                String desc = context.getResources().getString(R.string.txt_multi_car);
                // The last line ends with a full stop; earlier lines end with a full stop in
                // English and a semicolon in Chinese.
                if (x == feets.size() - 1) {
                    desc = desc + full_stop;
                } else {
                    if (Tools.getIsEng()) {
                        desc = desc + full_stop;
                    } else {
                        desc = desc + semi_colon;
                    }
                }

                // Every line, the first included, starts with a break, so the block begins on a
                // new line after any intro text.
                resultDesc = resultDesc + "<br>";

                String feetDesc = getTrainFeetStr_2(feets.get(x));
                String carDesc = getCarStr(cars.get(x), doors.get(x));


                // Fill in the fleet now and keep the car placeholder for later
                if (Tools.getIsEng()) {
                    // Passing "%1$s" as an argument writes the placeholder back: in English, slot
                    // 1 keeps "%1$s" and slot 2 receives the fleet; in Chinese, slot 1 receives
                    // the fleet and slot 2 becomes "%1$s". Either way getColorCarDesc then fills
                    // the remaining "%1$s" with the car.
                    desc = String.format(desc, "%1$s", feetDesc);
                } else {
                    desc = String.format(desc, feetDesc, "%1$s");
                }

                resultDesc = resultDesc + getColorCarDesc(desc, carDesc);

            }
        }


        return resultDesc;
    }

    /**
     * Wraps fullDesc in body colour and fills its first placeholder with the car text in the car
     * colour, closing and reopening the body span around it.
     */
    private String getColorCarDesc(String fullDesc, String carDesc) {
        String s = "</font><font color=#1b85f7>" + carDesc + "</font><font color=#484848>";
        return String.format("<font color=#484848>" + fullDesc + "</font>", s);
    }

    /**
     * Plain variant for spoken text: fills the placeholder with no markup.
     */
    private String getCarDesc(String fullDesc, String carDesc) {
        return String.format(fullDesc, carDesc);
    }

    /**
     * Joins fleet sizes with "and" (spaced in English) and inserts them, together with the line
     * name, into the in-use template: fleets then line in English, line then fleets in Chinese.
     * Example in English: fleets 8 and 12 give "8-" plus the car word, " and ", then "12-" plus
     * the car word.
     */
    public String getMutiCarDesc(List<String> cars, String line) {

        String andStr = context.getResources().getString(R.string.txt_and).toLowerCase();

        String carFull = "";

        for (int x = 0; x < cars.size(); x++) {

            if (x == 0) {
                carFull = carFull + getTrainFeetStr(cars.get(x));
            } else {
                if (Tools.getIsEng()) {
                    carFull = carFull + " " + andStr + " " + getTrainFeetStr(cars.get(x));
                } else {
                    carFull = carFull + andStr + getTrainFeetStr(cars.get(x));
                }
            }

        }


        String desc = context.getResources().getString(R.string.txt_both_car_in_use);
        desc = "<font color=#484848>" + desc + "</font>";
        if (Tools.getIsEng()) {
            desc = String.format(desc, carFull, line);
        } else {
            desc = String.format(desc, line, carFull);
        }

        return desc;

    }

    /**
     * English hyphenates the count and the lowercase car word; Chinese appends the word directly.
     */
    private String getTrainFeetStr(String feet) {

        String result;
        String carStr = context.getResources().getString(R.string.txt_car).toLowerCase();
        String train = context.getResources().getString(R.string.txt_train);

        if (Tools.getIsEng()) {
            result = feet + "-" + carStr;

        } else {
            result = feet + carStr;

        }

        return result;
    }

    /**
     * As getTrainFeetStr, but in Chinese the txt_train2 word follows.
     */
    private String getTrainFeetStr_2(String feet) {

        String result;
        String carStr = context.getResources().getString(R.string.txt_car).toLowerCase();
        String trainStr = context.getResources().getString(R.string.txt_train2);

        if (Tools.getIsEng()) {
            result = feet + "-" + carStr;

        } else {
            result = feet + carStr + trainStr;

        }

        return result;
    }

    /**
     * Names a car, and its door when AppUpdateManager enables door guidance. Example with car 4
     * and door 2: in English the car word, " 4 ", the door word, " 2"; in Chinese prefix, 4 and
     * car word, a space, then prefix, 2, door suffix and door word.
     */
    private String getCarStr(String car, String door) {



        boolean enableDoor =  AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategyDoor();

        String carStr = context.getResources().getString(R.string.txt_car);
        String doorStr = context.getResources().getString(R.string.txt_door);
        String numPrefix = context.getResources().getString(R.string.txt_num_prefix);
        String doorsuffix = context.getResources().getString(R.string.txt_door_suffix);

        String result;


        if (Tools.getIsEng()) {
            if (enableDoor) {
                result = carStr + " " + car + " " + doorStr + " " + door;
            } else {
                result = carStr + " " + car;
            }

        } else {
            if (enableDoor) {
                result = numPrefix + car + carStr + " " + numPrefix + door + doorsuffix + doorStr;
            } else {
                result = numPrefix + car + carStr;
            }

        }

        return result;
    }

    /**
     * Wraps a single facility type in a list.
     */
    public String getFacilityDesc(String type, boolean isInterchange) {
        List<String> facility = new ArrayList<>();
        facility.add(type);
        return getFacilityDesc(facility, isInterchange);
    }

    /**
     * Facility clause from the platform template (interchange) or the concourse template. Each
     * distinct facility name is listed once, joined by "/" and lowercased; Lift and Ramp share the
     * lift word, so [Lift, Ramp] gives one name. "Escalator+Stair" adds no name. A blank entry
     * switches to the walk template.
     */
    public String getFacilityDesc(List<String> typeList, boolean isInterchange) {

        Hashtable<String, String> facilityRecord = new Hashtable<>();
        String desc;
        if (isInterchange) {
            desc = context.getResources().getString(R.string.txt_take_to_platform);
        } else {
            desc = context.getResources().getString(R.string.txt_take_to_concourse);
        }

        String facility = "";

        for (int x = 0; x < typeList.size(); x++) {
            String tmp = null;

            String type = typeList.get(x);

            if (type.equals("")) {

                if (isInterchange) {
                    desc = context.getResources().getString(R.string.txt_walk_to_platform);
                } else {
                    desc = context.getResources().getString(R.string.txt_walk_to_concourse);
                }

                // The loop stops at the blank entry, so later entries are ignored.
                break;

            } else if (type.equals("Escalator")) {
                tmp = context.getResources().getString(R.string.txt_escalator);
            } else if (type.equals("Lift") || type.equals("Ramp")) {
                tmp = context.getResources().getString(R.string.txt_lift);

            } else if (type.equals("Stair")) {
                tmp = context.getResources().getString(R.string.txt_stair);

            } else if (type.equals("Escalator+Stair")) {

            }


            // Each facility name is listed only once
            if (tmp == null || facilityRecord.containsKey(tmp)) {
                tmp = null;
            } else {
                facilityRecord.put(tmp, tmp);
            }

            if (!TextUtils.isEmpty(tmp)) {
                if (x == 0) {
                    facility = facility + tmp;
                } else {
                    facility = facility + "/" + tmp;
                }
            }
        }

        // Lowercased so the names read mid-sentence inside the template.
        desc = "<font color=#484848>" + desc + "</font>";
        return String.format(desc, facility.toLowerCase());
    }

    /**
     * Destination clause: a blank exit uses the generic words with no highlight; otherwise the
     * exit word then the exit in English, or the exit then the word in Chinese, highlighted. With
     * addPlease, the please word goes first and the first character is upper-cased.
     */
    public String getToExitDestinationDesc(String exit, boolean addPlease) {

        String exitFull = context.getResources().getString(R.string.exit_title);
        String please = context.getResources().getString(R.string.txt_please);

        String theExit = context.getResources().getString(R.string.txt_the_exit);

        if (exit.isEmpty()) {
            exitFull = theExit;
        } else {
            if (Tools.getIsEng()) {
                exitFull = exitFull + " " + exit;
            } else {
                exitFull = exit + exitFull;
            }

            exitFull = "</font><font color=#01963a>" + exitFull + "</font><font color=#484848>";
        }



        String desc = context.getResources().getString(R.string.txt_reach_destination);
        if (addPlease) {
            if (Tools.getIsEng()) {
                desc = please + " " + desc;
            } else {
                desc = please + desc;
            }
            // Locale.US keeps the upper-casing the same on every device locale.
            String firstChar = desc.substring(0, 1).toUpperCase(Locale.US);
            desc = firstChar + desc.substring(1);
        }


        desc = "<font color=#484848>" + desc + "</font>";
        return String.format(desc, exitFull
        );

    }

    /**
     * Lift sentence for liftExit, and when quickExit differs a "<br>" plus an alternative line.
     * Example in English: lift C, quick A give the lift line naming exit C, then the line naming
     * exit A.
     */
    public String getliftToDestinationDesc(String liftExit, String quickExit) {
        String desc = "";

        String exitTitle = context.getResources().getString(R.string.exit_title);
        String exitWithLift = context.getResources().getString(R.string.txt_reach_destination_lift);
        String exitAlt = context.getResources().getString(R.string.txt_reach_destination_lift_alt);


        String liftExitName;
        String quickExitName;

        if (Tools.getIsEng()) {
            liftExitName = exitTitle + " " + liftExit;
            quickExitName = exitTitle + " " + quickExit;
        } else {
            liftExitName = liftExit + exitTitle;
            quickExitName = quickExit + exitTitle;
        }
        liftExitName = "</font><font color=#01963a>" + liftExitName + "</font><font color=#484848>";
        quickExitName = "</font><font color=#01963a>" + quickExitName + "</font><font color=#484848>";

        exitWithLift = "<font color=#484848>" + exitWithLift + "</font>";
        exitWithLift = String.format(exitWithLift, liftExitName);
        desc = desc + exitWithLift;

        if (!liftExit.equals(quickExit)) {
            exitAlt = "<font color=#484848>" + exitAlt + "</font>";
            exitAlt = String.format(exitAlt, quickExitName);
            desc = desc + "<br>" + exitAlt;
        }

        return desc;
    }

    /**
     * Alternative-exit line alone, exit highlighted; the lift end cards append it after their main
     * remark.
     */
    public String getLiftAltDesc(final String exit) {
        final String exitTitle = context.getResources().getString(R.string.exit_title);
        String exitAlt = context.getResources().getString(R.string.txt_reach_destination_lift_alt);

        String exitName;

        if (Tools.getIsEng()) {
            exitName = exitTitle + " " + exit;
        } else {
            exitName = exit + exitTitle;
        }

        exitName = "</font><font color=#01963a>" + exitName + "</font><font color=#484848>";
        exitAlt = "<font color=#484848>" + exitAlt + "</font>";
        exitAlt = String.format(exitAlt, exitName);

        return exitAlt;
    }

    /**
     * Only the lift line of getliftToDestinationDesc, with no alternative part.
     */
    public String getLiftExitWalkingDesc(final String liftExit) {
        String desc = "";

        String exitTitle = context.getResources().getString(R.string.exit_title);
        String exitWithLift = context.getResources().getString(R.string.txt_reach_destination_lift);


        String liftExitName;

        if (Tools.getIsEng()) {
            liftExitName = exitTitle + " " + liftExit;
        } else {
            liftExitName = liftExit + exitTitle;
        }
        liftExitName = "</font><font color=#01963a>" + liftExitName + "</font><font color=#484848>";

        exitWithLift = "<font color=#484848>" + exitWithLift + "</font>";
        exitWithLift = String.format(exitWithLift, liftExitName);
        desc = desc + exitWithLift;

        return desc;
    }

    /**
     * Walk-to-station text: optional please prefix, first character always upper-cased, body
     * colour unless noHtmlCode, then toStation in the placeholder. The noHtmlCode form feeds the
     * spoken descriptions. Not to be confused with the two-string overload above, which adds a
     * facility clause.
     */
    public String getWalkingToStationDesc(String toStation, boolean addPlease, boolean noHtmlCode) {

        String please = context.getResources().getString(R.string.txt_please);
        String desc = context.getResources().getString(R.string.txt_walk_to_station);
        if (addPlease) {
            if (Tools.getIsEng()) {
                desc = please + " " + desc;
            } else {
                desc = please + desc;
            }
        }
        String firstChar = desc.substring(0, 1).toUpperCase(Locale.US);
        desc = firstChar + desc.substring(1);
        if (!noHtmlCode) {
            desc = "<font color=#484848>" + desc + "</font>";
        }
        return String.format(desc, toStation);
    }

    /**
     * As getWalkingToStationDesc but with the exit-station template, and upper-casing only when
     * isFirstUpper is set.
     */
    public String getWalkingToExitStationDesc(String toStation, boolean addPlease, boolean noHtmlCode, boolean isFirstUpper) {

        String please = context.getResources().getString(R.string.txt_please);
        String desc = context.getResources().getString(R.string.txt_walk_to_exit_station);
        if (addPlease) {
            if (Tools.getIsEng()) {
                desc = please + " " + desc;
            } else {
                desc = please + desc;
            }
        }
        if (isFirstUpper) {
            String firstChar = desc.substring(0, 1).toUpperCase(Locale.US);
            desc = firstChar + desc.substring(1);
        }
        if (!noHtmlCode) {
            desc = "<font color=#484848>" + desc + "</font>";
        }

        return String.format(desc, toStation);
    }

    /**
     * Spoken walk-to-exit-station text with no markup; capitalised only when please is added.
     */
    public String getWalkingToExitStationContentDescription(String toStation, boolean addPlease) {

        String please = context.getResources().getString(R.string.txt_please);
        String desc = context.getResources().getString(R.string.txt_walk_to_exit_station);
        if (addPlease) {
            if (Tools.getIsEng()) {
                desc = please + " " + desc;
            } else {
                desc = please + desc;
            }

            String firstChar = desc.substring(0, 1).toUpperCase(Locale.US);
            desc = firstChar + desc.substring(1);
        }
        return String.format(desc, toStation);
    }



    /**
     * Body-coloured remark that replaces the exit remarks for station id 65.
     */
    public String getMKKRemark() {
        String remark = context.getResources().getString(R.string.remark_bs_mkk);
        return "<font color=#484848>" + remark + "</font>";
    }

    /**
     * Maps an exit letter, case-insensitively, to door advice: A, B, C use the left door; F, G the
     * right door; D, E the left door and the lift. Any other exit yields only the empty font
     * wrapper. exit must be non-null.
     */
    public String getAIRDoorDesc(final String exit) {
        String desc = "";

        final String rightDoorDesc = context.getResources().getString(R.string.txt_use_right_door);
        final String leftDoorDesc = context.getResources().getString(R.string.txt_use_left_door);
        final String leftDoorLiftDesc = context.getResources().getString(R.string.txt_use_left_door_and_lift);

        switch (exit.toUpperCase()) {
            case "A":
            case "B":
            case "C":
                desc = leftDoorDesc;
                break;

            case "F":
            case "G":
                desc = rightDoorDesc;
                break;

            case "D":
            case "E":
                desc = leftDoorLiftDesc;
                break;

            default:
                break;
        }

        return "<font color=#484848>" + desc + "</font>";
    }

    /**
     * True when every element equals the first; a one-element list is true. The list must be
     * non-empty and its first element non-null.
     */
    private boolean isAllTheSameStr(final List<String> strList) {
        boolean result = true;
        String firstStr = strList.get(0);
        for (int x = 1; x < strList.size(); x++) {
            if (!firstStr.equals(strList.get(x))) {
                result = false;
            }
        }
        return result;
    }

    /**
     * True only when Tools reports an AIR station and an AWE direction and the exit is one of A to
     * G, exactly the letters getAIRDoorDesc maps, so door advice is never asked for an unmapped
     * exit.
     */
    private boolean needShowAIRDoorDesc(final Hashtable<String, String> routeData, final String direction,
                                        final String exit) {

        boolean result = false;
        if (Tools.isAIRStation(routeData)) {

            if (Tools.isAWEDirection(direction)) {
                switch (exit.toUpperCase()) {
                    case "A":
                    case "B":
                    case "C":
                    case "F":
                    case "G":
                    case "D":
                    case "E":
                        result = true;
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    /**
     * English or Chinese name for StationID, by the current language setting.
     */
    private String getStationNameFromRouteData(Hashtable<String, String> routeData) {
        String stationId = routeData.get("StationID");

        return (Tools.getIsEng()) ? StationDetailinfo.getStationName_EN(stationId) : StationDetailinfo.getStationName_ZH(stationId);
    }

    /**
     * Null or empty remarks hide tv_facilityRemarks; description code later reads that visibility,
     * so this must run first.
     */
    private void setupCarRemarksText(final String remarks) {
        if (TextUtils.isEmpty(remarks)) {
            tv_facilityRemarks.setVisibility(GONE);
        } else {
            tv_facilityRemarks.setVisibility(VISIBLE);
            tv_facilityRemarks.setText(Html.fromHtml(remarks));
        }
    }

    /**
     * Shows the walk-to-exit-station remark under the interchange walking row, or hides it when
     * the text is empty.
     */
    private void setupInterchangewalkingRemarks(String facility, String toStation) {
        String bottomDesc = getWalkingToExitStationDesc(facility, toStation);
        if (TextUtils.isEmpty(bottomDesc)) {
            tv_interchange_remarks.setVisibility(GONE);
        } else {
            tv_interchange_remarks.setVisibility(VISIBLE);
            tv_interchange_remarks.setText(Html.fromHtml(bottomDesc));
        }
    }

    /**
     * Shows the standalone walk box with the walk-to-station text, body colour and no please.
     */
    private void setupStartWalkingTextInSingleBox(String toStation) {
        ll_startWalking.setVisibility(VISIBLE);
        TextView tv_walkText = (TextView) ll_startWalking.findViewById(R.id.tv_walkText);
        tv_walkText.setText(Html.fromHtml(getWalkingToStationDesc(toStation, false, false)));
    }

    private void setupStartWalkingTextInsideFromExitBox(String toStation) {

        // This view sits inside the from-exit container, so the walk text shares the box with the
        // exit badges.
        View fromExit_l_startWalk = rl_fromExitContainer.findViewById(R.id.fromExit_l_startWalk);
        fromExit_l_startWalk.setVisibility(VISIBLE);
        TextView tv_walkText = (TextView) fromExit_l_startWalk.findViewById(R.id.tv_walkText);
        tv_walkText.setText(Html.fromHtml(getWalkingToStationDesc(toStation, false, false)));
    }

    /**
     * Only the first exit is checked; the list must be non-empty.
     */
    private boolean shouldShowEndStationRemarks(Hashtable<String, String> routeData, String direction, List<BSExitDAO> bsExitList) {
        return shouldShowEndStationRemarks(routeData, direction, bsExitList.get(0));
    }

    // Remarks are needed when no exit is given, or when AIR door advice applies
    private boolean shouldShowEndStationRemarks(Hashtable<String, String> routeData, String direction, BSExitDAO bsExit) {
        boolean requireEndStationRemarks = TextUtils.isEmpty(bsExit.getExit());
        // A null or empty direction skips door advice, so the walking variants that pass null get
        // remarks only for a blank exit.
        if (!TextUtils.isEmpty(direction) && needShowAIRDoorDesc(routeData, direction, bsExit.getExit())) {
            requireEndStationRemarks = true;
        }
        return requireEndStationRemarks;
    }



    // ContentDescription get method.
    public String getFromExitContentDescription(String stationName, List<String> exitList) {

        // Spoken exit list joined by the localized "or" plus a space, with no markup; the template
        // takes exits then station in English, station then exits in Chinese.
        String exitFull = "";

        String or = context.getResources().getString(R.string.or);

        for (int x = 0; x < exitList.size(); x++) {

            if (x == 0) {
                exitFull = exitFull + exitList.get(x);

            } else {
                exitFull = exitFull + or + " " + exitList.get(x);

            }
        }

        String desc = context.getResources().getString(R.string.talkback_use_exit_enter);
        if (Tools.getIsEng()) {
            desc = String.format(desc, exitFull, stationName);
        } else {
            desc = String.format(desc, stationName, exitFull);
        }
        return desc;
    }

    /**
     * Gathers car, fleet and door for each result and builds the spoken car guidance: please
     * wording when hasPlease, facility phrases between alternatives when facility is non-null.
     */
    public String getTrainCarContentDescription(List<? extends BSResult> bsResult, boolean isInterchange, boolean hasPlease, String facility) {
        List<String> exitStr = new ArrayList<>();
        List<String> fleetStr = new ArrayList<>();
        List<String> doorStr = new ArrayList<>();
        for (int x = 0; x < bsResult.size(); x++) {
            exitStr.add(bsResult.get(x).getCar());
            fleetStr.add(bsResult.get(x).getFleet());
            doorStr.add(bsResult.get(x).getDoor());

        }

        String desc;
        if (exitStr.size() > 1) {
            desc = getEnterToCarContentDescription(fleetStr, exitStr, doorStr, hasPlease, facility);
        } else {
            desc = getEnterToCarContentDescription(fleetStr, exitStr, doorStr, hasPlease, facility);
        }

        return desc;
    }

    /**
     * Spoken "use exit" phrase for one exit.
     */
    public String getUseExitContentDescription(String exit) {
        String useExit = context.getResources().getString(R.string.talkback_use_exit);
        return String.format(useExit, exit);
    }

    public String getFacilityContentDescription(String type, boolean isInterchange) {
        List<String> facility = new ArrayList<>();
        facility.add(type);

        return getFacilityContentDescription(facility, isInterchange);
    }

    /**
     * Spoken facility clause. A null or empty list, or a blank first entry, returns an empty
     * string, which callers treat as no facility. Otherwise each entry becomes a "take the
     * escalator/lift" or "use the stair" phrase, joined by the localized "or", lowercased and put
     * in the platform or concourse template. Unlike getFacilityDesc, duplicates are kept.
     */
    public String getFacilityContentDescription(List<String> typeList, boolean isInterchange) {
        String desc;
        if (isInterchange) {
            desc = context.getResources().getString(R.string.talkback_to_platform);
        } else {
            desc = context.getResources().getString(R.string.talkback_to_concourse);
        }

        String facility = "";

        String or = context.getResources().getString(R.string.or);

        if (typeList == null || typeList.size() <= 0 || TextUtils.isEmpty(typeList.get(0))) {
            desc = "";
        } else {

            for (int x = 0; x < typeList.size(); x++) {
                String tmp = null;

                String type = typeList.get(x);

                if (type.equals("Escalator")) {
                    tmp = context.getResources().getString(R.string.talkback_take_the) + " " + context.getResources().getString(R.string.txt_escalator);
                } else if (type.equals("Lift") || type.equals("Ramp")) {
                    tmp = context.getResources().getString(R.string.talkback_take_the) + " " + context.getResources().getString(R.string.txt_lift);

                } else if (type.equals("Stair")) {
                    tmp = context.getResources().getString(R.string.talkback_use_the) + " " + context.getResources().getString(R.string.txt_stair);

                } else if (type.equals("Escalator+Stair")) {

                }

                if (!TextUtils.isEmpty(tmp)) {
                    if (x == 0) {
                        facility = facility + tmp;
                    } else {
                        facility = facility + or + tmp;
                    }
                }
            }
            desc = String.format(desc, facility.toLowerCase());

        }
        return desc;
    }

    private List<String> getFacilityListFromExitDAOList(List<BSExitDAO> bsExitList) {
        List<String> facility = new ArrayList<>();
        for (int x = 0; x < bsExitList.size(); x++) {
            facility.add(bsExitList.get(x).getFacility());
        }
        return facility;
    }
    private List<String> getFacilityListFromResultList(List<BSResult> bsExitList) {
        List<String> facility = new ArrayList<>();
        for (int x = 0; x < bsExitList.size(); x++) {
            facility.add(bsExitList.get(x).getFacility());
        }
        return facility;
    }

    /**
     * True only for exactly one blank facility: [""] gives true; ["", "Lift"], null or an empty
     * list give false.
     */
    private boolean isTheOnlyOneFacilityEmpty(final List<String> facility) {
        boolean isExistFacility = (facility != null && facility.size() > 0);
        return (isExistFacility && facility.size() == 1 && TextUtils.isEmpty(facility.get(0)));
    }

    /**
     * Spoken facility clause, then the use-exit phrase for the first exit; English always puts a
     * space between them.
     */
    private String getToExitContentDescription(List<BSExitDAO> bsExitList) {
        BSExitDAO bsExit = bsExitList.get(0);

        List<String> facility = getFacilityListFromExitDAOList(bsExitList);

        String desc = "";

        desc = desc + getFacilityContentDescription(facility, false);

        if (Tools.getIsEng()) {
            desc = desc + " ";
        }

        desc = desc + getUseExitContentDescription(bsExit.getExit());
        return desc;

    }


    /**
     * Spoken form of getEnterToCarDesc. One sentence when all cars and all fleets match. Otherwise
     * one clause per fleet; each non-final clause is followed by the spoken "or" and, when
     * facility is non-null, a phrase for that facility, where unknown values, empty included, give
     * the walk-to-platform phrase.
     */
    public String getEnterToCarContentDescription(List<String> feets, List<String> cars, List<String> doors, boolean hasPlease, String facility) {

        String resultDesc = "";
        if (isAllTheSameStr(cars) && isAllTheSameStr(feets)) {

            if (hasPlease) {
                resultDesc = context.getResources().getString(R.string.talkback_single_car);
            } else {
                resultDesc = context.getResources().getString(R.string.talkback_single_car_no_please);
            }
            String carDesc = getCarStr(cars.get(0), doors.get(0));

            resultDesc = String.format(resultDesc, carDesc);
        } else {

            String semi_colon = context.getResources().getString(R.string.semi_colon);
            String full_stop = context.getResources().getString(R.string.full_stop);


            for (int x = 0; x < feets.size(); x++) {

                String desc;

                if (hasPlease) {
                    desc = context.getResources().getString(R.string.talkback_multi_car);
                } else {
                    desc = context.getResources().getString(R.string.talkback_multi_car_no_please);
                }

                if (x == feets.size() - 1) {
                    desc = desc + full_stop;
                } else {
                    if (Tools.getIsEng()) {
                        desc = desc + full_stop + " " + context.getResources().getString(R.string.talkback_or) + " ";
                    } else {
                        desc = desc + semi_colon + " " + context.getResources().getString(R.string.talkback_or) + " ";
                    }
                    if (facility != null) {
                        if (facility.equals("Escalator")) {
                            desc = desc + context.getResources().getString(R.string.talkback_use_escalator) + " ";
                        } else if (facility.equals("Stair")) {
                            desc = desc + context.getResources().getString(R.string.talkback_use_stairs) + " ";
                        } else if (facility.equals("Lift")) {
                            desc = desc + context.getResources().getString(R.string.talkback_use_lift) + " ";
                        } else if (facility.equals("Escalator+Stair")) {
                            desc = desc + context.getResources().getString(R.string.talkback_use_escalator_stairs) + " ";
                        } else {

                            desc = desc + context.getResources().getString(R.string.talkback_walk_to_platform2) + " ";
                        }
                    }
                }



                String feetDesc = getTrainFeetStr_2(feets.get(x));
                String carDesc = getCarStr(cars.get(x), doors.get(x));



                if (Tools.getIsEng()) {
                    // Same placeholder step as the visual version; getCarDesc then fills the
                    // "%1$s" left over with the car, without colour.
                    desc = String.format(desc, "%1$s", feetDesc);
                } else {
                    desc = String.format(desc, feetDesc, "%1$s");
                }

                resultDesc = resultDesc + getCarDesc(desc, carDesc);

            }
        }


        return resultDesc;
    }

    /**
     * These three set the header's spoken text to the start, interchange or end label with the
     * station name.
     */
    private void setupStartStationContentDescription(String stationName) {
        String tbStartStation = context.getString(R.string.talkback_bs_start_station);
        tbStartStation = String.format(tbStartStation, stationName);
        AccessibilityTool.setContentDescription(rl_station, tbStartStation, AccessibilityTool.DescriptionType.NORMAL, context);
    }

    private void setupInterchangeStationContentDescription(String stationName) {
        String tbInterchangeStation = context.getString(R.string.talkback_bs_interchange_station);
        tbInterchangeStation = String.format(tbInterchangeStation, stationName);
        AccessibilityTool.setContentDescription(rl_station, tbInterchangeStation, AccessibilityTool.DescriptionType.NORMAL, context);
    }

    private void setupEndStationContentDescription(String stationName) {
        String tbEndStation = context.getString(R.string.talkback_bs_end_station);
        tbEndStation = String.format(tbEndStation, stationName);
        AccessibilityTool.setContentDescription(rl_station, tbEndStation, AccessibilityTool.DescriptionType.NORMAL, context);
    }

    /**
     * For an end exit with no facility: station, "and", use-exit phrase, plus any visible remark,
     * spoken as one utterance on ll_right.
     */
    private void setupEndStationAndRemarksContentDescriptionWithEmptyFacility(String stationName, List<BSExitDAO> bsExitList) {
        String tbEndStation = context.getString(R.string.talkback_bs_end_station);
        tbEndStation = String.format(tbEndStation, stationName);
        String exitDesc = getUseExitContentDescription(bsExitList.get(0).getExit());
        String endStationRemarks = tbEndStation + " " + context.getString(R.string.talkback_bs_and) + " " + exitDesc;
        // getText().toString() drops the HTML styling, so only plain words are spoken.
        if ((tv_facilityRemarks.getVisibility() == VISIBLE) && !TextUtils.isEmpty(tv_facilityRemarks.getText().toString()))
            endStationRemarks = endStationRemarks + "\n"+ tv_facilityRemarks.getText().toString();
        AccessibilityTool.setContentDescription(findViewById(R.id.ll_right), endStationRemarks, AccessibilityTool.DescriptionType.NORMAL, context);
    }

    /**
     * Wraps one exit so the single-exit cards reuse the list version.
     */
    private void setupToExitAndRemarksContentDescription(BSExitDAO bsExit) {
        List<BSExitDAO> bsExitList = new ArrayList<>();
        bsExitList.add(bsExit);
        setupToExitAndRemarksContentDescription(bsExitList);
    }

    /**
     * Appends the remark only when it is visible, so it must run after setupCarRemarksText.
     */
    private void setupToExitAndRemarksContentDescription(List<BSExitDAO> bsExitList) {
        String endRemarks = getToExitContentDescription(bsExitList);
        if (tv_facilityRemarks.getVisibility() == VISIBLE) {
            endRemarks = endRemarks + "\n" + tv_facilityRemarks.getText().toString();
        }
        AccessibilityTool.setContentDescription(rl_exitInterchangeContainer, endRemarks, AccessibilityTool.DescriptionType.NORMAL, context);
    }

    private void setupStartWalkingToExitStationContentDescription(String toStation) {
        if (tv_facilityRemarks.getVisibility() == VISIBLE) {

            // Spoken form uses please and capitalisation and goes on the exit container only when
            // the remark is shown.
            String bottomDesc = getWalkingToExitStationDesc(toStation, true, true, true);

            AccessibilityTool.setContentDescription(rl_exitInterchangeContainer, bottomDesc, AccessibilityTool.DescriptionType.NORMAL, context);
        }
    }

    /**
     * Like the String overload below, but built from the facilities of a result list and without
     * lower-casing the walking clause.
     */
    private void setupFacliltyToWalkingInterchangeContentDescription(List<BSResult> bsExitList,  String toStation) {
        List<String> facility = getFacilityListFromResultList(bsExitList);

        String desc = getFacilityContentDescription(facility, true);

        if (Tools.getIsEng() && desc.length() > 0) {
            desc = desc + " ";
        }

        if (desc.length() == 0) {
            desc = desc + getWalkingToExitStationContentDescription(toStation, true);
        } else {
            desc = desc + getWalkingToExitStationContentDescription(toStation, false);
        }

        AccessibilityTool.setContentDescription(l_interchangeWalking, desc, AccessibilityTool.DescriptionType.NORMAL, context);
    }
    /**
     * Facility clause, then the walking clause. With no facility clause, the walking clause starts
     * with please and a capital; with one, it drops please and its first letter is lower-cased so
     * the two read as one sentence. Example: blank facility gives only the please-walk text; Lift
     * gives the lift clause, a space in English, then the walk text in lower case.
     */
    private void setupFacliltyToWalkingInterchangeContentDescription(String facility,  String toStation) {
        Log.i("bs_test", "setupFacliltyToWalkingInterchangeContentDescription");
        String desc = "";

        desc = desc + getFacilityContentDescription(facility, true);

        if (Tools.getIsEng() && desc.length() > 0) {
            desc = desc + " ";
        }

        Log.i("bs_test", "desc: " + desc);
        if (desc.length() == 0) {
            desc = desc + getWalkingToExitStationContentDescription(toStation, true);
        } else {
            String walkingDesc = getWalkingToExitStationContentDescription(toStation, false);
            if (!TextUtils.isEmpty(walkingDesc)) {
                String firstChar = walkingDesc.substring(0, 1).toLowerCase(Locale.US);
                walkingDesc = firstChar + walkingDesc.substring(1);
            }

            desc = desc + walkingDesc;
        }

        AccessibilityTool.setContentDescription(l_interchangeWalking, desc, AccessibilityTool.DescriptionType.NORMAL, context);
    }


    private void setupStartWalkingContentDescriptionInSingleBox(String toStation) {
        // Set only once the standalone walk box is visible; plain text with no markup.
        if (ll_startWalking.getVisibility() == VISIBLE) {
            String desc = getWalkingToStationDesc(toStation, false, true);
            AccessibilityTool.setContentDescription(ll_startWalking, desc, AccessibilityTool.DescriptionType.NORMAL, context);
        }
    }

    private void setupStartWalkingContentDescriptionInsideFromExitBox(String toStation, List<String> exits,
                                                                      String stationName) {
        // Speaks the exit badges and the walk text together, joined by "and", on the main content
        // view.
        String desc = getFromExitContentDescription(stationName, exits);
        String bottom_remarks = getWalkingToStationDesc(toStation, false, true);
        desc = desc + " " + context.getString(R.string.talkback_bs_and) + " " + bottom_remarks;
        if (!TextUtils.isEmpty(desc)) {
            AccessibilityTool.setContentDescription(ll_main_content, desc, AccessibilityTool.DescriptionType.NORMAL, context);
        }
    }

    /**
     * Speaks all the from-exit badges on their container.
     */
    private void setupFromExitContentDescription(String stationName, List<String> exitList) {
        String exitDesc = getFromExitContentDescription(stationName, exitList);
        AccessibilityTool.setContentDescription(rl_fromExitContainer, exitDesc, AccessibilityTool.DescriptionType.NORMAL, context);
    }

    /**
     * Start-card trains are spoken with please wording and no facility phrases.
     */
    private void setupTrainContentDescription(List<? extends BSResult> bsResult) {
        String trainDesc = getTrainCarContentDescription(bsResult, false, true, null);
        AccessibilityTool.setContentDescription(ll_trainContainer, trainDesc, AccessibilityTool.DescriptionType.NORMAL, context);
    }

    /**
     * Interchange label, then a facility phrase (walk-to-platform for unknown or empty values),
     * then the spoken car guidance, all set on ll_right. A null facility omits the phrase and
     * leaves two spaces between the label and the car text.
     */
    private void setupInterchangeTrainContentDescription(List<? extends BSResult> bsResult, String stationName, String facility) {
        String tbInterchangeStation = context.getString(R.string.talkback_bs_interchange_station);
        tbInterchangeStation = String.format(tbInterchangeStation, stationName);
        String trainDesc = getTrainCarContentDescription(bsResult, true, false, facility);
        String dec;
        Log.d("facility", " " + facility);
        if (facility != null) {
            if (facility.equals("Escalator")) {
                dec = tbInterchangeStation + " " + context.getResources().getString(R.string.talkback_use_escalator) + " " + trainDesc;
            } else if (facility.equals("Stair")) {
                dec = tbInterchangeStation + " " + context.getResources().getString(R.string.talkback_use_stairs) + " " + trainDesc;
            } else if (facility.equals("Lift")) {
                dec = tbInterchangeStation + " " + context.getResources().getString(R.string.talkback_use_lift) + " " + trainDesc;

            } else if (facility.equals("Escalator+Stair")) {
                dec = tbInterchangeStation + " " + context.getResources().getString(R.string.talkback_use_escalator_stairs) + " " + trainDesc;

            } else {
                dec = tbInterchangeStation + " " + context.getResources().getString(R.string.talkback_walk_to_platform2) + " " + trainDesc;
            }
        } else {
            dec = tbInterchangeStation + "  " + trainDesc;
        }
        AccessibilityTool.setContentDescription(findViewById(R.id.ll_right), dec, AccessibilityTool.DescriptionType.NORMAL, context);

    }

}
