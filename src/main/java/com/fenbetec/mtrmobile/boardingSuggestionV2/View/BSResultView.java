/*
 * Builds one stop row of a boarding-suggestion result: a start, interchange or end station, with
 * its header, line colours, exits, facility icons, train cars and remarks. A caller picks one
 * public setup method per row. Each one fills the station header through setupStationHeader, adds
 * the parts that kind of stop needs, and builds HTML remark text with the get…Text helpers, which
 * Html.fromHtml turns into plain text. The TalkBack content descriptions are written last, because
 * several of them read the remark view's visibility and text that the earlier steps set.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2.View;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSExitDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSResult;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import app.config.DataUpdateManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

/**
 * Holds child views found once in setup; every setup method writes into them, so one instance is
 * meant to show a single stop, and repeated calls would append more train, exit and icon children.
 */
public class BSResultView extends RelativeLayout{
    //Views
    LinearLayout startWalkingContainer;
    /**
     * Shown instead of the up-line bar when the header's up-line value is "sp".
     */
    RelativeLayout walkingAltContainer;
    RelativeLayout fromExitContainer;
    LinearLayout fromExitListContainer;
    TextView tip1Text;
    TextView tip2Text;
    /**
     * Coloured bar above the station; its background comes from the line colour that
     * stationsResponse looks up for the UpLine alias.
     */
    View upLineView;
    /**
     * Coloured bar below the station; the end-station setups also use it to draw the line leading
     * to a point of interest.
     */
    View downLineView;
    /**
     * Shown instead of the down-line bar when the header's downLine value is "sp".
     */
    RelativeLayout walkingContainer;
    //Views
    ImageView typeIcon;
    ImageView arrowIcon;
    /**
     * Kept for resource strings, colours and inflaters in every helper, since the view builds its
     * children in code.
     */
    Context context;
    LinearLayout mainContentContainer;
    RelativeLayout exitInterchangeContainer;
    TextView interchangeRemarksText;
    /**
     * Hidden in setup and shown only for the Escalator+Stair and Ramp facilities, in place of the
     * single type icon.
     */
    ViewGroup combinationIconContainer;
    LinearLayout trainContainer;
    TextView subTitleText;
    TextView titleText;
    View toExitContainer;
    /**
     * Row of 14dp facility icons with "or" separators between them, filled by setupToExit.
     */
    LinearLayout facilityContainer;
    TextView exitValueText;
    /**
     * Remark line under the exit. Its visibility and plain text are read again by the
     * content-description methods, so it must be set before them.
     */
    TextView facilityRemarksText;
    ViewGroup interchangeWalkingContainer;
    View stationContainer;
    /**
     * Fetched once in setup, and used for every station-name and line-colour lookup.
     */
    private HRStationsResponse stationsResponse;
    TextView topText;
    TextView bottomText;
    /**
     * Used only for the extra remark that the end-station setups show when StationID is "65".
     */
    TextView bottomRemarkText;
    /**
     * Stored by setupEndStation only and not read elsewhere in this class.
     */
    private PointOfInterestDAO pointOfInterest;

    //Static Icons
    public static final int iconWalk = R.drawable.board_suggest_icon_walk ;
    /**
     * Refers to the same drawable as iconWalk.
     */
    public static final int iconWalkAlias = iconWalk ;
    public static final int iconEscalator = R.drawable.v3_escalator_icon;
    public static final int iconStair = R.drawable.v3_board_suggest_icon_stair;
    public static final int iconLift = R.drawable.v3_sj_icon;


    /**
     * Used when the view is built in code; the stored context supplies all strings and colours
     * later.
     */
    public BSResultView(Context context) {
        super(context);
        this.context = context;
        setup(context);
    }

    /**
     * Used when inflating from XML; it runs the same setup so that both routes have the same child
     * views.
     */
    public BSResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup(context);
    }

    /**
     * Inflates the row layout into this view and caches its children, then hides every optional
     * part. Each public setup method can then show only what its kind of stop needs.
     */
    private void setup(Context context){
        // Station data is read before any setup method runs, because the header and the content
        // descriptions both turn StationID into a localized name through it.
        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // findViewById on this view finds them.
        inflater.inflate(R.layout.view_bs_result_item, this,true);

        // The start-walking box is hidden until setupStartWalking shows it for the case with no
        // exits.
        startWalkingContainer = findViewById(R.ViewIds.ll_startWalking);
        startWalkingContainer.setVisibility(View.GONE);

        //From Exit
        fromExitContainer = findViewById(R.ViewIds.rl_fromExitContainer);
        fromExitListContainer = findViewById(R.ViewIds.ll_fromExitContainer);
        //------------------------------


        //-------Station Header
        upLineView = findViewById(R.ViewIds.v_upLine);
        downLineView = findViewById(R.ViewIds.v_downLine);
        walkingContainer = findViewById(R.ViewIds.rl_walking);
        walkingAltContainer = findViewById(R.ViewIds.rl_walking1);

        stationContainer = findViewById(R.ViewIds.rl_station);
        titleText = findViewById(R.ViewIds.tv_title);
        subTitleText = findViewById(R.ViewIds.tv_subTitle);

        topText = findViewById(R.ViewIds.tv_top);
        bottomText = findViewById(R.ViewIds.tv_bottom);
        bottomRemarkText = findViewById(R.ViewIds.tv_bottomRemark);
        //--------Main Content Container
        mainContentContainer = findViewById(R.ViewIds.ll_main_content);
            //------Train
            trainContainer = findViewById(R.ViewIds.ll_trainContainer);
            //---For Start and interchange station
            exitInterchangeContainer = findViewById(R.ViewIds.rl_exitInterchangeContainer);
        toExitContainer = findViewById(R.ViewIds.l_toExit) ;

        // The tips, the facility row and the exit value are looked up inside the to-exit include,
        // so the search is limited to that sub-layout.
        facilityContainer = toExitContainer.findViewById(R.ViewIds.ll_facility);
        tip1Text = toExitContainer.findViewById(R.ViewIds.tip1);
        tip2Text = toExitContainer.findViewById(R.ViewIds.tip2);

        exitValueText = toExitContainer.findViewById(R.ViewIds.tv_value);
        facilityRemarksText = findViewById(R.ViewIds.tv_facilityRemarks);

        // The walking-interchange include holds its own type icon, arrow, combination icons and
        // remark, and these are found within it.
        interchangeWalkingContainer =findViewById(R.ViewIds.l_interchangeWalking) ;
        typeIcon = interchangeWalkingContainer.findViewById(R.ViewIds.iv_iwTypeIcon1) ;
        arrowIcon =  interchangeWalkingContainer.findViewById(R.ViewIds.iv_iwArrow);
        combinationIconContainer =  interchangeWalkingContainer.findViewById(R.ViewIds.l_iwCombinationIcon);

        //---For Interchange station
        interchangeRemarksText =  interchangeWalkingContainer.findViewById(R.ViewIds.tv_interchange_remarks);

        //Fixed hidden
        fromExitContainer.setVisibility(GONE);
        // The exit, interchange and walking containers start hidden; setupToExit and
        // setupFacliltyToWalkingInterchange show them again.
        exitInterchangeContainer.setVisibility(GONE);
        toExitContainer.setVisibility(GONE);
        topText.setVisibility(GONE);
        bottomText.setVisibility(GONE);
        interchangeWalkingContainer.setVisibility(GONE);
        combinationIconContainer.setVisibility(GONE);

        // talkback
        AccessibilityUtils.setAccessibilityEnabled(exitValueText,true) ;
    }


    //===============================Setup views
    public void setupEndStation(Hashtable endResult,  List<BSExitDAO> exitResult, String line, PointOfInterestDAO pointOfInterestDAO){

        // Order matters here: the header and the exit icons come first, then the remark text, and
        // last the content descriptions, which read facilityRemarksText. The table must hold a
        // "StationID" string, because equals is called on it directly.
        pointOfInterest = pointOfInterestDAO;
        setupStationHeader(R.color.v3_color_0758A0,context.getResources().getString(R.string.v3_end_station1),endResult);

            setupToExit(exitResult);

        if(pointOfInterestDAO !=null){
            downLineView.setVisibility(View.VISIBLE);
            downLineView.setBackgroundResource(R.drawable.v_s_line_5);
        }

        String stationID = (String) endResult.get("StationID") ;
        // For the station with ID "65" a fixed remark goes in the bottom remark line, and the
        // facility remark stays as the layout left it.
        if(stationID.equals("65")){
            setupBottomRemark(getMKKRemark());
        }else{
            // A remark is shown when the first exit is empty, or when isDoorAvailable holds for
            // this line. A door case shows the door instruction for the first exit; otherwise it
            // shows the facility summary and exit destination text.
            if (shouldShowExitRemarks(endResult, line, exitResult)) {
                BSExitDAO firstExitDAO = exitResult.get(0);
                setupCarRemarksText(isDoorAvailable(endResult,line,firstExitDAO.getExit()) ? getDoorUsageText(firstExitDAO.getExit()) : getExitRemark(exitResult));
            }
        }
        //Content Description

        if (isSingleEmptyExit(getFacilities(exitResult))) {
            // When the exits give exactly one empty facility, a single description joins station,
            // exit and remark. Otherwise the station header and the exit box get separate
            // descriptions.
            setupEndStationWithExitContentDescription(getStationName(endResult),exitResult);
        }else{
            setupEndStationContentDescription(getStationName(endResult));
            setupToExitAndRemarksContentDescription(exitResult);
        }


    }


    /**
     * Like setupEndStation, but the remark can also point to the exit that has the lift, given by
     * alias. The alias is a string such as an exit letter, compared with the first exit's name.
     */
    public void setupEndStationLift(Hashtable endResult,  List<BSExitDAO> exitResult,String alias,String line,PointOfInterestDAO pointOfInterestDAO){
        AppLogger.logDebug("yan_test", "setupEndStationLift");
        setupStationHeader(R.color.v3_color_0758A0,context.getResources().getString(R.string.v3_end_station1),endResult);
        setupToExit(exitResult);
        if(pointOfInterestDAO !=null){
            downLineView.setVisibility(View.VISIBLE);
            downLineView.setBackgroundResource(R.drawable.v_s_line_5);
        }

        // exitResult must not be empty, since its first element is read in the non-"65" branch.
        String stationID = (String) endResult.get("StationID") ;
        if(stationID.equals("65")){
            setupBottomRemark(getMKKRemark());
        }else{
        // The remark starts empty, so a non-door case with no exit remark and a matching alias
        // leaves the remark line hidden.
        String remark = "";
            // In the door case only the door instruction is shown, with no lift-alternative text.
            if (isDoorAvailable(endResult,line,exitResult.get(0).getExit())) {
                remark = getDoorUsageText(exitResult.get(0).getExit());
            }else{
                // The "<br>" becomes a line break when Html.fromHtml turns the text into plain
                // text, so it separates the exit remark from the lift text.
                if (shouldShowExitRemarks(endResult, line, exitResult)) {
                    remark = getExitRemark(exitResult);
                    if (!TextUtils.isEmpty(remark)) {
                        remark += "<br>";
                    }
                }

                // Example: first exit "A" with alias "B" adds text pointing to exit B in green,
                // because the lift is at a different exit.
                if (!exitResult.get(0).getExit().equals(alias)) {
                    remark += getReachExitLiftAltText(alias);
                }
            }


            // An empty remark hides the remark line through setupCarRemarksText.
            setupCarRemarksText(remark);
        }

        //Content Description
        setupEndStationContentDescription(getStationName(endResult));
        // Built after the remark is set, so that its visible text is read into the exit-box
        // description.
        setupToExitAndRemarksContentDescription(exitResult);

    }

    /**
     * Shows an end station with one exit. Because line is passed as null, the door check in
     * shouldShowExitRemark is skipped and only an empty exit name shows the reach-exit-by-lift
     * text.
     */
    public void setupEndStationSingleExit(Hashtable endResult, BSExitDAO exitResult,String alias){
        setupStationHeader(R.color.v3_color_0758A0,context.getResources().getString(R.string.v3_end_station1),endResult);
        setupToExit(exitResult);
        String remark= "";
        // With line null, this is true only when the exit name is empty.
        if (shouldShowExitRemark(endResult, null, exitResult)) {
            remark = getReachExitLiftText(exitResult.getExit());
        }
        // Example: exit "C" and alias "C" add nothing; alias "D" adds the alternative-lift text,
        // after a "<br>" only when a first remark was written.
        if (!exitResult.getExit().equals(alias)) {
            remark += (shouldShowExitRemark(endResult, null, exitResult) ? "<br>" : "") + getReachExitLiftAltText(alias);
        }

        // Set before the content descriptions below, which read this text back.
        setupCarRemarksText(remark);
        //Content Description
        setupEndStationContentDescription(getStationName(endResult));
        setupToExitAndRemarksContentDescription(exitResult);

    }

    /**
     * Shows an end station with an exit and no lift alias; the please-prefixed destination text is
     * the remark only when shouldShowExitRemark holds.
     */
    public void setupEndStationExitOnly(Hashtable endResult,BSExitDAO exitResult){
        setupStationHeader(R.color.v3_color_0758A0,context.getResources(). getString(R.string. v3_end_station1),endResult);
        setupToExit(exitResult);
        // With line null this holds only for an empty exit name, and getExitDestinationText then
        // uses the generic exit wording instead of a green exit label.
        if (shouldShowExitRemark(endResult, null, exitResult)) {
            setupCarRemarksText(getExitDestinationText(exitResult.getExit(), true));
        }
        //Content Description
        setupEndStationContentDescription(getStationName(endResult));
        setupToExitAndRemarksContentDescription(exitResult);
    }

    /**
     * Interchange row whose trains are bound together with the facility used to reach them; the
     * facility also picks the spoken phrase in the description.
     */
    public void setupInterchangeStation(Hashtable result, List<BSResult> trains,String facility){
        setupStationHeader(R.color.v3_color_157627,context.getResources(). getString(R.string.txt_bs_intergchange_station),result);
        setupStartTrains(trains,facility);
        // Content description only when trains exist; a null facility is passed on as an empty
        // string, which gives the walk-to-platform phrase.
        if(trains != null && trains.size() > 0) {
            if (facility != null) {
                setupInterchangeContentDescription(trains, getStationName(result), facility);
            } else {
                setupInterchangeContentDescription(trains, getStationName(result), "");
            }
        }

    }

    /**
     * Start station: it lists the exits to enter by when exits is given, then the header and the
     * train cars. The station name is resolved here, since the exit description also needs it.
     */
    public void setupStartStation(Hashtable result,List<BSResult> trains,List<String> exits){
        final String stationID = (String) result.get("StationID");
        final String stationName = stationsResponse.getStationNameByStationID(
                MtrUtils.isEnglish(), stationID);

        // A null exit list leaves the from-exit box hidden and gives it no description.
        if(exits !=null) {
            setupFromExitViews(stationName,exits) ;
        }

        setupStationHeader(R.color.v3_color_990000,context.getResources(). getString(R.string. v3_start_station1),result);
        // These trains use showCars, and setupTrainViews also sets the train container's
        // description.
        setupTrainViews(trains, true);

        setupStartStationContentDescription(stationName);
        if(exits !=null) {
            setupFromExitContentDescription(stationName, exits);
        }

    }

    /**
     * Start row where the user walks to the station. The durations string fills the slot of the
     * walk-to-station text, shown inside the exit box when exits are given, or in its own box
     * otherwise.
     */
    public void setupStartWalking(Hashtable result, List<String> exits, String durations){
        final String stationID = (String) result.get("StationID");
        final String stationName = stationsResponse.getStationNameByStationID(
                MtrUtils.isEnglish(), stationID);
        // The walking line and its description follow the same branch, so the view shown and its
        // spoken text match.
        if(exits !=null) {
            setupFromExitViews(stationName,exits) ;
            setupStartWalkingTextInsideFromExitBox(durations) ;
        }else{
            setupStartWalkingTextInSingleBox(durations) ;
        }



        setupStationHeader(R.color.v3_color_157627,context.getResources(). getString(R.string. v3_start_station1),result);

        setupStartStationContentDescription(stationName);

        if(exits !=null) {
            setupStartWalkingContentDescriptionInFromExit(durations,exits, stationName);
        }else{
            setupStartWalkingContentDescriptionInSingleBox(durations);
        }
    }

    /**
     * Start row where the user walks from this station to another one named by exitStation. The
     * walk text goes in the facility remark line.
     */
    public void setupStartWalkingToExitStation(Hashtable result, List<String> exits, String exitStation){
        AppLogger.logDebug("yan_test", "setupStartWalkingToExitStation");
        final String stationID = (String) result.get("StationID");
        final String stationName = stationsResponse.getStationNameByStationID(
                MtrUtils.isEnglish(), stationID);
        if(exits !=null) {
            setupFromExitViews(stationName,exits) ;
        }
        setupStationHeader(R.color.v3_color_157627,context.getResources(). getString(R.string. v3_start_station1),result);
        // This sets facilityRemarksText, and the description below speaks only if the remark is
        // visible.
        setupCarRemarksText(getWalkToExitStationHtml(exitStation,false,false,true));

        setupStartStationContentDescription(stationName);

        setupStartWalkingToExitStationContentDescription(exitStation);

    }

    /**
     * Interchange row that shows train cars without a facility binding; the description gets an
     * empty facility, so it uses the walk-to-platform phrase.
     */
    public void setupInterchangeTrains(Hashtable result, List<BSResult> trains,String line){

        setupStationHeader(R.color.v3_color_157627,context.getResources(). getString(R.string.txt_bs_intergchange_station),result);
        setupTrainViews(trains,false);
        if(trains != null && trains.size() > 0) {
            setupInterchangeContentDescription(trains, getStationName(result), "");
        }
    }

    /**
     * Interchange reached on foot: facility icon, remark that says to walk to exitStation (passed
     * as car) and matching descriptions.
     */
    public void setupInterchangeWalkingWithRemark(Hashtable result, String facility,String car){
        setupStationHeader(R.color.v3_color_157627,context.getResources(). getString(R.string.txt_bs_intergchange_station),result);
        setupFacliltyToWalkingInterchange(facility);
        setupInterchangeRemarks(facility,car);

        setupInterchangeStationContentDescription(getStationName(result));
        setupFacliltyToWalkingInterchangeContentDescription(facility, car);
    }

    /**
     * Runs the same steps as setupInterchangeWalkingWithRemark.
     */
    public void setupInterchangeWalkingOnly(Hashtable result, String facility, String car){
        setupStationHeader(R.color.v3_color_157627,context.getResources(). getString(R.string.txt_bs_intergchange_station),result);
        setupFacliltyToWalkingInterchange(facility);
        setupInterchangeRemarks(facility,car);

        setupInterchangeStationContentDescription(getStationName(result));
        setupFacliltyToWalkingInterchangeContentDescription(facility, car);
    }




    //==========================Common Functions
    public String getDoorUsageText(String exit){
        // Maps an exit letter, in any case, to a door instruction string: A–C give
        // txt_use_left_door, D–E txt_use_left_door_and_lift, F–G txt_use_right_door. Any other
        // exit gives an empty instruction inside the grey font tag.
        String textAllDoor = context.getResources().getString(R.string.txt_use_right_door);
        String textAD = context.getResources().getString(R.string.txt_use_left_door);
        String textFG = context.getResources().getString(R.string.txt_use_left_door_and_lift);
        String returnText = "";

        switch (exit.toUpperCase()) {
            case "A":
            case "B":
            case "C":
                returnText = textAD;
                break;
            case "D":
            case "E":
                returnText = textFG;
                break;
            case "F":
            case "G":
                returnText = textAllDoor;
                break;
        }

        return "<font color=#484848>" + returnText + "</font>";

    }

    /**
     * Builds spoken car and door text for a list of trains. The three lists are matched by index,
     * and each must have at least as many items as fleets.
     */
    public String getTrainCarDescription(List<String> fleets, List<String> cars, List<String> doors, boolean doPleaseCheck, String facility) {
        String description = "";

        // Example: cars ["3","3"] and fleets ["X","X"] count as one car, so the single-car
        // sentence uses the first car and door. Cars ["3","5"] take the per-train branch and give
        // two joined sentences.
        if (allSameValue(cars) && allSameValue(fleets)) {
            // Single Car
            description = String.format(doPleaseCheck ? context.getResources().getString(R.string.talkback_single_car) : context.getResources().getString(R.string.talkback_single_car_no_please), describeCarDoor(cars.get(0), doors.get(0)));
        } else {
            // In English sentences are joined with a full stop, in other languages with a
            // semicolon, and each is followed by the "or" word.
            String semiColon = context.getResources().getString(R.string.semi_colon);
            String full_stop = context.getResources().getString(R.string.full_stop);

            // One sentence per train. The please or no-please format is chosen by doPleaseCheck
            // each time.
            for (int i = 0; i < fleets.size(); i++) {
                String fullFormat;
                if (doPleaseCheck) {
                    fullFormat = context.getResources().getString(R.string.talkback_multi_car);
                } else {
                    fullFormat = context.getResources().getString(R.string.talkback_multi_car_no_please);
                }

                // Only the last sentence ends with a full stop. Earlier ones end with the
                // separator, "or" and, when facility is not null, the phrase for reaching the next
                // platform.
                if (i == fleets.size() - 1) {
                    // last one
                    fullFormat += full_stop;
                } else {

                    if(MtrUtils.isEnglish()){
                        fullFormat += full_stop+ " " + context.getResources().getString(R.string.talkback_or)+ " ";
                    }else{
                        fullFormat += semiColon+ " " + context.getResources().getString(R.string.talkback_or)+ " ";
                    }

                    // Unknown facility names, the empty string among them, fall to the
                    // walk-to-platform phrase.
                    if (facility != null) {
                        if (facility.equals("Escalator")) {
                            fullFormat += context.getResources().getString(R.string.talkback_use_escalator) + " ";
                        } else if (facility.equals("Stair")) {
                            fullFormat += context.getResources().getString(R.string.talkback_use_stairs) + " ";
                        } else if (facility.equals("Lift")) {
                            fullFormat += context.getResources().getString(R.string.talkback_use_lift) + " ";
                        } else if (facility.equals("Escalator+Stair")) {
                            fullFormat += context.getResources().getString(R.string.talkback_use_escalator_stairs) + " ";
                        } else {
                            fullFormat += context.getResources().getString(R.string.talkback_walk_to_platform2) + " ";
                        }
                    }

                }

                // Fleet name and car/door text are built separately, so the two format passes
                // below can place them.
                String fullFleetName = getCarDescription(fleets.get(i));
                String s = describeCarDoor(cars.get(i), doors.get(i));
                // The first pass fills the fleet name into one slot and writes a literal "%1$s"
                // into the other, and formatText then fills that with the car/door text. English
                // puts the fleet second and other languages first, matching each format's word
                // order.
                description += formatText(MtrUtils.isEnglish() ? String.format(fullFormat, "%1$s", fullFleetName) : String.format(fullFormat, fullFleetName, "%1$s"), s);
            }
        }

        return description;
    }

    /**
     * Wraps one facility in a list so the single and multi-facility cases share one instruction
     * builder.
     */
    public String getFacilityInstruction(String facility, boolean isPlatform){
        List<String> facilities = new ArrayList<>();
        facilities.add(facility);

        return getFacilityInstructions(facilities, isPlatform);
    }


    /**
     * Builds the spoken take-this-facility sentence towards the platform or the concourse. The
     * localized facility phrases are joined by the "or" string, lowercased, and put into the
     * direction format.
     */
    public String getFacilityInstructions(List<String> facilities, boolean isPlatform) {
        String needToTakeText;
        if (isPlatform) {
            needToTakeText = context.getResources().getString(R.string.talkback_to_platform);
        } else {
            needToTakeText = context.getResources().getString(R.string.talkback_to_concourse);
        }

        String text = "";
        String orString = context.getResources().getString(R.string.or);

        // Null, empty, or a list whose first item is empty gives no sentence at all, so plain
        // walking routes add nothing.
        if (facilities == null || facilities.size() <= 0 || TextUtils.isEmpty(facilities.get(0))) {
            return "";
        } else {
            // Each facility
            for (int i = 0; i < facilities.size(); i++) {
                String facility = facilities.get(i);
                String facilityString = null;

                // Lift and Ramp both say "take the lift"; Stair uses the "use the" wording;
                // Escalator+Stair and unknown names add no phrase.
                if (facility.equals("Escalator")) {
                    facilityString = context.getResources().getString(R.string.talkback_take_the) + " " + context.getResources().getString(R.string.txt_escalator);
                } else if (facility.equals("Lift")) {
                    facilityString = context.getResources().getString(R.string.talkback_take_the) + " " + context.getResources().getString(R.string.txt_lift);
                } else if (facility.equals("Ramp")) {
                    facilityString = context.getResources().getString(R.string.talkback_take_the) + " " + context.getResources().getString(R.string.txt_lift);
                } else if (facility.equals("Stair")) {
                    facilityString = context.getResources().getString(R.string.talkback_use_the) + " " + context.getResources().getString(R.string.txt_stair);
                } else if (facility.equals("Escalator+Stair")) {
                    // No text for the combination
                }
                // The "or" word goes before a phrase only when its index is above zero, with no
                // added space.
                if (!TextUtils.isEmpty(facilityString)) {
                    if (i == 0) {
                        text += facilityString;
                    } else {
                        text += orString + facilityString;
                    }
                }
            }


            // Lowercasing covers the whole joined text, since it sits inside the direction
            // sentence.
            return String.format(needToTakeText, text.toLowerCase());
        }
    }




    /**
     * Single-facility form of getFacilitySummary, used for the interchange walking remark.
     */
    public String getFacilitySummaryText(String facility, boolean isPlatform){
        List<String> facilities = new ArrayList<>();
        facilities.add(facility);

        return getFacilitySummary(facilities, isPlatform);
    }

    /**
     * Grey HTML wrapper around the fixed remark for the station with ID "65".
     */
    public String getMKKRemark(){
        String mkkText = context.getResources().getString(R.string.remark_bs_mkk);
        return "<font color=#484848>" + mkkText + "</font>";
    }

    /**
     * Builds the visible facility summary, for example "take stair/escalator to concourse", as
     * grey HTML. Duplicate facility texts are dropped and the rest are joined with "/".
     */
    public String getFacilitySummary(List<String> facilities, boolean isPlatform){
        // Take lift to platform
        String facilityString;
        // The default format holds a slot for the facility list, and the walk branch replaces it.
        String text = context.getResources().getString(isPlatform ? R.string.txt_take_to_platform : R.string.txt_take_to_concourse);


        // Keyed by localized text, so Lift and Ramp, which both become the lift text, appear only
        // once.
        Hashtable<String, String> cacheHelper = new Hashtable<>();

        // Each facility, store facility, if not contain in the string
        facilityString = "";
        // Example: ["Lift","Ramp"] gives just the lift text; ["Stair","Escalator"] gives
        // "stair/escalator" after lowercasing.
        for (int i = 0; i < facilities.size(); i++) {
            String facility = facilities.get(i);

            // Walk
            if (facility.equals("")) {
                // An empty facility means walking. The loop stops and the list stays empty.
                text = context.getResources().getString(isPlatform ? R.string.txt_walk_to_platform : R.string.txt_walk_to_concourse);
                break;
            }

            // Escalator
            else if (facility.equals("Escalator")) {
                facility = context.getResources().getString(R.string.txt_escalator);
            }
            // Lift & Ramp both use the lift text
            else if (facility.equals("Lift")) {
                facility = context.getResources().getString(R.string.txt_lift);
            } else if (facility.equals("Ramp")) {
                facility = context.getResources().getString(R.string.txt_lift);
            } else if (facility.equals("Stair")) {
                facility = context.getResources().getString(R.string.txt_stair);
            } else {
                // No text for other facilities
                facility = null;
            }

            // Known names not seen before are recorded; repeats and unknown names become null and
            // are skipped.
            if (facility != null && !cacheHelper.containsKey(facility)) {
                cacheHelper.put(facility, facility);
            } else {
                facility = null;
            }

            // Add to text
            if (!TextUtils.isEmpty(facility)) {
                // The slash depends on the index, not on whether earlier items produced text.
                if (i == 0) {
                    facilityString += facility;
                } else {
                    // Add slash
                    facilityString += "/" + facility;
                }
            }
        }

        // The whole facility list is lowercased before it fills the format slot.
        return String.format("<font color=#484848>" + text + "</font>", facilityString.toLowerCase());
    }

    /**
     * Spoken text telling the user which exits to enter by. Example: ["A","B"] becomes "A" + or +
     * " B", and the station name takes the other format slot.
     */
    public String getExitUsageText(String station, List<String> exits){

        String or_text = context.getResources().getString(R.string.or);
        String exit = "";

        // exits must be non-null; an empty list gives an empty exit part.
        for(int i = 0; i < exits.size(); i++){
            if(i == 0){
                exit += exits.get(i);
            }else{
                exit += or_text + " " +exits.get(i);
            }
        }

        String format = context.getResources().getString(R.string.talkback_use_exit_enter);

        // English formats put the exit first and the station second; other languages use the
        // reverse order.
        return MtrUtils.isEnglish() ? String.format(format,exit,station) : String.format(format,station,exit);
    }

    /**
     * Grey sentence saying the lift exit is an alternative, with the exit label in green.
     */
    public String getReachExitLiftAltText(String lift){
        String exitTitle = context.getResources().getString(R.string.exit_title);
        String baseText = context.getResources().getString(R.string.txt_reach_destination_lift_alt);
        // The inserted piece closes the grey font, opens a green one for the label, then reopens
        // grey. Placed inside the grey-wrapped base text, the tags stay balanced. English puts a
        // space after the exit title; other languages put the exit before the title.
        String liftString = "</font><font color=#01963a>" + (MtrUtils.isEnglish() ? exitTitle + " " + lift : lift + exitTitle) + "</font><font color=#484848>";

        return String.format("<font color=#484848>" + baseText + "</font>", liftString);

    }

    /**
     * Same colour splicing as getReachExitLiftAltText, but with the reach-destination-by-lift base
     * text.
     */
    public String getReachExitLiftText(String lift){
        String exitTitle = context.getResources().getString(R.string.exit_title);
        String baseText = context.getResources().getString(R.string.txt_reach_destination_lift);
        String liftString = "</font><font color=#01963a>" + (MtrUtils.isEnglish() ? exitTitle + " " + lift : lift + exitTitle) + "</font><font color=#484848>";

        String exit = "" + String.format("<font color=#484848>" + baseText + "</font>", liftString);
        return  exit;
    }

    /**
     * Grey reach-destination sentence. It names the exit in green, or uses the generic exit text
     * when the exit name is empty.
     */
    public String getExitDestinationText(String exit, boolean withPlease){
        String exitTitle = context.getResources().getString(R.string.exit_title);
        String pleaseText = context.getResources().getString(R.string.txt_please);
        String exitText = context.getResources().getString(R.string.txt_the_exit);

        // Only a non-empty exit replaces the generic wording; the exit must not be null.
        if (!exit.isEmpty()) {
            exitText = "</font><font color=#01963a>" + (MtrUtils.isEnglish() ? exitTitle + " " + exit : exit + exitTitle) + "</font><font color=#484848>";
        }

        String reachDestinationText = context.getResources().getString(R.string.txt_reach_destination);

        // With please, the please word is prefixed with a space in English and without one in
        // other languages. The first character is then uppercased with Locale.US.
        if(withPlease){
            reachDestinationText = MtrUtils.isEnglish() ? pleaseText + " " + reachDestinationText : pleaseText + reachDestinationText;
            // first alphabet uppercase
            reachDestinationText = reachDestinationText.substring(0, 1).toUpperCase(Locale.US) + reachDestinationText.substring(1);
        }

        // The format slot gets either the green exit label or the generic exit text.
        return String.format("<font color=#484848>" + reachDestinationText + "</font>", exitText);
    }



    /**
     * Pulls car, fleet and door out of each train into parallel lists for getTrainCarDescription.
     * isExit does not take part in the result.
     */
    public String getTrainsDescription(List<? extends BSResult> trains, boolean isExit, boolean doPleaseCheck, String facility){
        List<String> cars = new ArrayList<>();
        List<String> fleets = new ArrayList<>();
        List<String> doors = new ArrayList<>();

        String description;
        for(int i = 0; i < trains.size(); i++){
            cars.add(trains.get(i).getCar());
            fleets.add(trains.get(i).getFleet());
            doors.add(trains.get(i).getDoor());
        }

        // Both branches make the same call, so the train count does not change which builder runs.
        description = cars.size() > 1 ? getTrainCarDescription(fleets, cars, doors, doPleaseCheck, facility) : getTrainCarDescription(fleets, cars, doors, doPleaseCheck, facility);

        return description;
    }

    /**
     * Walk-to-station text for the station named by alias. The flags add please, capitalize the
     * first letter, and choose between plain talkback text and grey HTML.
     */
    public String getWalkToExitStationHtml(String alias, boolean withPlease, boolean isTalkbackText, boolean capitalcase) {

        String pleaseText = context.getResources().getString(R.string.txt_please);
        String walkText = context.getResources().getString(R.string.txt_walk_to_exit_station);

        if (withPlease) {
            walkText = MtrUtils.isEnglish() ? pleaseText + " " + walkText : pleaseText + walkText;
        }

        if(capitalcase) {
            // first alphabet uppercase
            walkText = walkText.substring(0, 1).toUpperCase(Locale.US) + walkText.substring(1);
        }

        // Talkback text stays plain because it goes straight into a content description without
        // Html parsing.
        return String.format(isTalkbackText ? walkText : "<font color=#484848>" + walkText + "</font>", alias);
    }


    /**
     * Car text, plus door text when the door display is enabled in DataUpdateManager. English
     * spaces each part out; other languages build prefix+car+car word and prefix+door+suffix+door
     * word.
     */
    private String describeCarDoor(String car, String door) {
        boolean doShowDoor = DataUpdateManager.getInstance().isExitStrategyDoorEnabled();
        String txt_car = context.getResources().getString(R.string.txt_car) ;
        String txt_door = context.getResources().getString(R.string.txt_door) ;
        String txt_num = context.getResources().getString(R.string.txt_num_prefix);
        String txt_sfx = context.getResources().getString(R.string.txt_door_suffix);
        // English joins the car word, car, door word and door with spaces.
        if(MtrUtils.isEnglish()){
            return doShowDoor?
                    txt_car +" "+car+" "+txt_door+" "+door
                    :txt_car +" "+car;
        }else{
            return  doShowDoor ?
                    txt_num + car + txt_car + " " +txt_num + door + txt_sfx +txt_door
                    :txt_num + car + txt_car;
        }

    }

    /**
     * Facility of each exit, in exit order, used for instructions and the single-empty-exit check.
     */
    private List<String> getFacilities(List<BSExitDAO> exits){
        List<String> list = new ArrayList<>();

        for(int i = 0; i < exits.size();i++){
            list.add(exits.get(i).getFacility());
        }

        return  list;
    }

    /**
     * Localized name for the StationID in a result table; English or not follows
     * MtrUtils.isEnglish.
     */
    private String getStationName(Hashtable result){
        String stationCode = (String) result.get("StationID") ;
        return stationsResponse.getStationNameByStationID(MtrUtils.isEnglish(), stationCode);

    }

    /**
     * Spoken exit-box text: the concourse facility instruction, then the use-exit sentence for the
     * first exit. exitResult must not be empty.
     */
    private String getExitDescription(List<BSExitDAO> exitResult){

        BSExitDAO firstExitDAO = exitResult.get(0);

        String text = "";
        // getFacilityInstructions returns an empty string for a walking exit, so only the use-exit
        // part remains.
        text += getFacilityInstructions(getFacilities(exitResult), false);

        if (MtrUtils.isEnglish()) {
            text += " ";
        }

        text += getUseExitText(firstExitDAO.getExit());

        return text;
    }

    /**
     * Visible exit remark: the concourse facility summary followed by the destination text for the
     * first exit. The facilities of all exits are summarised, but only the first exit is named.
     */
    private String getExitRemark(List<BSExitDAO> exitResult){

        BSExitDAO firstExitDAO = exitResult.get(0);
        List<String> exits = new ArrayList<>();
        exits.add(firstExitDAO.getExit());
        List<String> facilities = new ArrayList<>();
        for(int i = 0; i < exitResult.size();i++){
            facilities.add(exitResult.get(i).getFacility());
        }

        String text = "";
        // getFacilitySummary returns a font-wrapped string even when it lists no facilities.
        text += getFacilitySummary(facilities, false);

        if (MtrUtils.isEnglish()) {
            text += " ";
        }

        // The please-prefixed, capitalized destination text is used only when nothing comes before
        // it; otherwise it continues the sentence.
        if (text.length() == 0) {
            text += getExitDestinationText(firstExitDAO.getExit(), true);
        } else {
            text += getExitDestinationText(firstExitDAO.getExit(), false);
        }

        return text;
    }

    /**
     * Fleet label such as carName + "-" + car word in English, or carName + car word + train word
     * in other languages.
     */
    private String getCarDescription(String carName) {
        String car = context.getResources().getString(R.string. txt_car).toLowerCase();
        String train = context.getResources().getString(R.string. txt_train2);
        if (MtrUtils.isEnglish()) {
            return carName + "-" + car;
        }
        return carName + car + train;
    }

    /**
     * Second format pass; text1 must keep exactly the "%1$s" slot left by the first pass in
     * getTrainCarDescription.
     */
    private String formatText(String text1, String text2) {
        return String.format(text1, text2);
    }

    /**
     * True only for a list of exactly one null or empty string, which is how a walking-only exit
     * is given.
     */
    private boolean isSingleEmptyExit(List<String> exits){
        return exits != null && exits.size() > 0 && exits.size() == 1 && TextUtils.isEmpty(exits.get(0));
    }


    /**
     * The list must hold at least one item, or get(0) throws. Example: ["3","3","5"] is false
     * because "5" differs from "3".
     */
    private boolean allSameValue(List<String> data) {
        String firstItem = data.get(0);
        boolean allTheSameCar = true;

        for (int i = 1; i < data.size(); i++) {
            boolean theSameValue = firstItem.equals(data.get(i));
            if (!theSameValue) {
                allTheSameCar = false;
            }
        }

        return allTheSameCar;
    }


    /**
     * Door instructions apply only when MtrUtils.isStation47 holds for the result and
     * MtrUtils.isStation56Alias holds for the line, and the exit is A–G in any case. exit must not
     * be null.
     */
    private boolean isDoorAvailable(Hashtable mEndBSResultDAO,String line, String exit){
        return MtrUtils.isStation47(mEndBSResultDAO) && MtrUtils.isStation56Alias(line) && (exit.toUpperCase().equals("A") || exit.toUpperCase().equals("B") || exit.toUpperCase().equals("C") || exit.toUpperCase().equals("D") || exit.toUpperCase().equals("E") || exit.toUpperCase().equals("F") || exit.toUpperCase().equals("G"));
    }

    /**
     * True when the exit name is empty, or when a non-empty line passes isDoorAvailable. A null
     * line, as the single-exit setups pass, skips the door check.
     */
    private boolean shouldShowExitRemark(Hashtable endBSResultDAO,String line, BSExitDAO bsExitDAO){
        boolean toReturn;

        // An empty exit name calls for the generic exit remark.
        toReturn = TextUtils.isEmpty(bsExitDAO.getExit());

        // Doors
        if (!TextUtils.isEmpty(line)) {
            // A door case forces a remark even when the exit is named.
            if (isDoorAvailable(endBSResultDAO,line,bsExitDAO.getExit())) {
                toReturn = true;
            }
        }

        return toReturn;
    }

    /**
     * Only the first exit decides; the list must not be empty.
     */
    private boolean shouldShowExitRemarks(Hashtable endBSResultDAO,String line, List<BSExitDAO> exits){
        return shouldShowExitRemark(endBSResultDAO,line,exits.get(0));
    }
    //==============================Sub setup methods


    private void setupStartTrains(List<BSResult> trains,String facility){
        // One LayoutParams instance with a 15dp top margin is shared by every train view added
        // below.
        LinearLayout.LayoutParams trainLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        trainLayoutParam.setMargins(0,MtrUtils.dpToPx(15),0,0);


        // trains must be non-null here, because it is read before the caller's null check.
        for(int i = 0; i < trains.size(); i++){
            BSTrainView trainView = new BSTrainView(context);

            // bindResult receives the facility and whether there is more than one train;
            // updateOrSeparatedLine gets the index and count, which it uses for its separator
            // line.
            trainView.bindResult(trains.get(i),facility,trains.size() > 1 ? true : false);
            trainView.setLayoutParams(trainLayoutParam);
            trainView.updateOrSeparatedLine(i,trains.size());

            trainContainer.addView(trainView);
        }
    }

    /**
     * Adds a car view per train without a facility binding, then describes the whole train list
     * for TalkBack. isStart does not change the result.
     */
    private void setupTrainViews(List<BSResult> trains, boolean isStart){
        LinearLayout.LayoutParams trainLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        trainLayoutParam.setMargins(0,MtrUtils.dpToPx(15),0,0);

        //Listing Trains
        for(int i = 0; i < trains.size(); i++){
            BSTrainView trainView = new BSTrainView(context);

            trainView.showCars(trains.get(i), trains.size() > 1 ? true : false);
            trainView.updateOrSeparatedLine(i,trains.size());

            trainView.setLayoutParams(trainLayoutParam);
            trainContainer.addView(trainView);
        }


        // No description is set for an empty list, because getTrainCarDescription reads the first
        // item.
        if (trains.size() > 0) {
            setupTrainContentDescription(trains);
        }
    }

    /**
     * Shows the from-exit box with one small exit view per exit name; the names appear in list
     * order.
     */
    private void setupFromExitViews(String stationName, List<String> exitNames){

        // The box is shown before the views are added, so an empty list still shows an empty box.
        fromExitContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10dp left margin spaces every exit after the first. The same params object is shared
        // by those views.
        layoutparams.setMargins(MtrUtils.dpToPx(10),0,0,0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        List<String> exits = new ArrayList<>();
        for(int i = 0; i < exitNames.size(); i++){
            String exit = exitNames.get(i);

            View v;

            // The first exit uses its own layout with no margin, and later ones use the plain exit
            // layout.
            if(i == 0){
                v = inflater.inflate(R.layout.view_bs_first_exit,null);

            }else{
                v = inflater.inflate(R.layout.view_bs_exit,null);

                // Each exit's value text is made focusable for TalkBack, so single letters are
                // read out.
                v.setLayoutParams(layoutparams);
            }
            exits.add(exit);
            TextView tv_value = v.findViewById(R.ViewIds.tv_value);
            tv_value.setText(exit);
            AccessibilityUtils.setAccessibilityEnabled(tv_value,true) ;
            fromExitListContainer.addView(v);
        }


    }

    /**
     * Fills the coloured title badge, the station name and the up and down line bars from the
     * result table. The keys are "StationID", "UpLine" and "downLine", with the case exactly as
     * written.
     */
    private void setupStationHeader(int mColorId,String title, Hashtable endResult){
        // A rounded badge in the caller's colour: dark blue for end, dark green for interchange
        // and walking starts, dark red for train starts.
        final GradientDrawable background = new GradientDrawable();
        background.setColor(context.getColor(mColorId));
        // GradientDrawable takes the radius in pixels, so it does not scale with screen density.
        background.setCornerRadius(10);

        final String stationID = (String) endResult.get("StationID");
        final String stationName = stationsResponse.getStationNameByStationID(
                MtrUtils.isEnglish(), stationID);

        // "sp" on either side means walking rather than a train line. A line alias is turned into
        // its line colour.
        String upLine = (String) endResult.get("UpLine");
        String downLine = (String) endResult.get("downLine");


        // Empty or missing up line hides the bar and keeps its space, since INVISIBLE still keeps
        // the layout.
        if(!TextUtils.isEmpty(upLine)) {

            // Walking up: the walking box replaces the coloured bar.
            if (upLine.equals("sp")) {
                walkingAltContainer.setVisibility(View.VISIBLE);
                upLineView.setVisibility(View.INVISIBLE);
            } else {
                if (stationsResponse != null) {
                    final Line line = stationsResponse.getLineByAlias((String) endResult.get("UpLine"));
                    upLineView.setBackgroundResource(line.getHRLineColor());
                    upLineView.setVisibility(View.VISIBLE);
                }
            }
        }else{
            upLineView.setVisibility(View.INVISIBLE);
        }


        // Down side follows the same rules, but with the walking container below the station.
        if(!TextUtils.isEmpty(downLine)) {

            if(downLine.equals("sp")) {
                walkingContainer.setVisibility(View.VISIBLE);
                downLineView.setVisibility(View.INVISIBLE);
            }else {
                // A colour is set for a real line, while visibility stays as set earlier; the end
                // setups make it visible for points of interest.
                final Line line = stationsResponse.getLineByAlias((String) endResult.get("downLine"));
                downLineView.setBackgroundResource(line.getHRLineColor());
            }
        }else{
            downLineView.setVisibility(View.INVISIBLE);
        }

        titleText.setText(title);
        titleText.setBackground(background);
        subTitleText.setText(stationName);
    }

    /**
     * Wraps one exit so both the single-exit and list forms share the icon-building code.
     */
    private void setupToExit(BSExitDAO exitResult){
        List<BSExitDAO> exitResults = new ArrayList<>();
        exitResults.add(exitResult);
        setupToExit(exitResults);
    }

    /**
     * Shows the exit box, sets the first exit's name, and fills the facility row with one icon per
     * distinct facility, joined by "or" separators. Example: Lift then Stair gives [lift] [or]
     * [stair] and lift tip text.
     */
    private void setupToExit(List<BSExitDAO> exitResults){
        // The first exit's name is shown, even when the facility loop stops at once.
        exitInterchangeContainer.setVisibility(View.VISIBLE);
        toExitContainer.setVisibility(View.VISIBLE);

        // Keyed by drawable id, so a repeated facility does not set its icon or tips a second
        // time.
        Hashtable<Integer,Integer> cacheHelper = new Hashtable<>();

        for(int i = 0; i < exitResults.size(); i++){
            BSExitDAO exitResult = exitResults.get(i);
            final String facility = exitResult.getFacility();

            // Only the first exit's name is shown; later exits add icons only.
            if(i == 0){
                exitValueText.setText(exitResult.getExit());

            }


            // A walking exit clears any icons already added and ends the loop, so the row stays
            // empty.
            if(facility.equals("")){
                facilityContainer.removeAllViews();
                break;
            }else{

                // A 14dp icon is built for every non-empty facility. For repeats, Escalator+Stair,
                // Ramp or unknown names it gets no drawable but is still added below.
                ImageView imageview = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(context,14), ScreenUtils.dpToPx(context,14));

                imageview.setLayoutParams(params); //imageview is type of ImageView

                // Escalator shows both tips with the text from the layout; Lift and Stair replace
                // the first tip's text.
                if(facility.equals("Escalator")){
                    int iconRes = iconEscalator;
                    if(!cacheHelper.containsKey(iconRes)) {
                        imageview.setBackgroundResource(iconRes);
                        cacheHelper.put(iconRes, iconRes);
                        tip1Text.setVisibility(View.VISIBLE);
                        tip2Text.setVisibility(View.VISIBLE);
                    }
                }else if(facility.equals("Lift")){
                    int iconRes = iconLift;
                    if(!cacheHelper.containsKey(iconRes)) {
                        imageview.setBackgroundResource(iconRes);
                        tip1Text.setText(R.string.v3_fast_exit_to_tip3);
                        tip1Text.setVisibility(View.VISIBLE);
                        tip2Text.setVisibility(View.VISIBLE);

                        cacheHelper.put(iconRes, iconRes);
                    }
                }else if(facility.equals("Stair")){
                    int iconRes = iconStair;
                    if(!cacheHelper.containsKey(iconRes)) {
                        imageview.setBackgroundResource(iconRes);
                        cacheHelper.put(iconRes, iconRes);
                        tip1Text.setText(R.string.v3_fast_exit_to_ti4);
                        tip1Text.setVisibility(View.VISIBLE);
                        tip2Text.setVisibility(View.VISIBLE);
                    }
                }else if(facility.equals("Escalator+Stair")){
                    // leave a blank

                }
                else if(facility.equals("Ramp")){
                    // leave a blank
                }

                // The first child goes in alone; each later one is preceded by an "or" separator,
                // vertically centred with 5dp side margins.
                if (facilityContainer.getChildCount() == 0) {
                    // add image view only
                    facilityContainer.addView(imageview);
                } else {
                    // add separator and image view
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    param.setMargins(MtrUtils.dpToPx(5), 0, MtrUtils.dpToPx(5), 0);
                    param.gravity = Gravity.CENTER_VERTICAL;

                    ImageView imageviewSeparator = new ImageView(context);
                    imageviewSeparator.setLayoutParams(param); //imageview is type of ImageView
                    imageviewSeparator.setImageResource(R.drawable.board_suggest_nextstep_or);

                    facilityContainer.addView(imageviewSeparator);
                    facilityContainer.addView(imageview);
                }


            }

        }

        if (facilityContainer.getChildCount() <= 0) {

        }
    }
    /**
     * The interchange remark hides itself when the built text is empty, and otherwise shows it as
     * plain text.
     */
    private void setupInterchangeRemarks(String facility,String car){
        String remarkText = getWalkingToExitStationDesc(facility,car) ;
        if(TextUtils.isEmpty(remarkText)){
            interchangeRemarksText.setVisibility(View.GONE);
        }else{
            interchangeRemarksText.setVisibility(View.VISIBLE);
            // Html.fromHtml(...).toString() drops the font colours and keeps only the words, with
            // "<br>" as a line break.
            interchangeRemarksText.setText(Html.fromHtml(remarkText).toString());
        }

    }

    /**
     * Facility summary towards the platform, then the walk-to-station text for exitStation.
     * facility must be non-null; an empty facility leaves only the walk part.
     */
    private String getWalkingToExitStationDesc(String facility, String exitStation){
        AppLogger.logDebug("yan_test", "getWalkingToExitStationDesc");
        String desc = "";
        // English needs a space between the two sentences; the other language joins them directly.
        if (!facility.isEmpty()) {
            desc += getFacilitySummaryText(facility, true);
            if (MtrUtils.isEnglish()) {
                desc += " ";
            }
        }
        AppLogger.logDebug("yan_test", "desc: " + desc);
        // Neither please nor capitalization, since this continues the facility sentence.
        desc += getWalkToExitStationHtml(exitStation, false, false, false);
        AppLogger.logDebug("yan_test", "desc: " + desc);
        return desc;
    }

    /**
     * Shows the top line with the HTML converted to plain text. These three line setters always
     * show their view, even for empty text.
     */
    private void setupTopDesc(String text){
        topText.setVisibility(View.VISIBLE);
        topText.setText(Html.fromHtml(text).toString());
    }

    /**
     * Same as setupTopDesc, for the bottom line.
     */
    private void setupBottomDesc(String text){
        bottomText.setVisibility(View.VISIBLE);
        bottomText.setText(Html.fromHtml(text).toString());
    }

    /**
     * Used for the remark of the station with ID "65".
     */
    private void setupBottomRemark(String text){
        bottomRemarkText.setVisibility(View.VISIBLE);
        bottomRemarkText.setText(Html.fromHtml(text).toString());
    }

    /**
     * Empty or null text hides the remark line. The content-description methods rely on that
     * visibility to decide whether to read it.
     */
    private void setupCarRemarksText(String text) {
        if(TextUtils.isEmpty(text)){
            facilityRemarksText.setVisibility(View.GONE);
        }else{
            facilityRemarksText.setVisibility(View.VISIBLE);
            facilityRemarksText.setText(Html.fromHtml(text).toString());
        }
    }

    /**
     * Walking text with no exits: it shows the stand-alone box and puts the durations value into
     * the walk-to-station text.
     */
    private void setupStartWalkingTextInSingleBox(String durations){
        startWalkingContainer.setVisibility(View.VISIBLE);
        TextView walkText = startWalkingContainer.findViewById(R.ViewIds.tv_walkText);
        walkText.setText(Html.fromHtml(getWalkToStationText(durations,false,false)).toString());
    }

    /**
     * Walking text with exits goes inside the from-exit box, so setupFromExitViews has already
     * shown that box.
     */
    private void setupStartWalkingTextInsideFromExitBox(String durations){
        View startWalkView = fromExitContainer.findViewById(R.ViewIds.fromExit_l_startWalk);
        startWalkView.setVisibility(View.VISIBLE);
        TextView walkText = startWalkView.findViewById(R.ViewIds.tv_walkText);
        walkText.setText(Html.fromHtml(getWalkToStationText(durations,false,false)).toString());
    }

    /**
     * Shows the walking-interchange box with one icon for a single facility, or the combination
     * icons for Escalator+Stair and Ramp. facility must be non-null.
     */
    private void setupFacliltyToWalkingInterchange(String facility){
        exitInterchangeContainer.setVisibility(View.VISIBLE);
        interchangeWalkingContainer.setVisibility(View.VISIBLE);

        if(facility.equals("Escalator")){
            typeIcon.setBackgroundResource(iconEscalator);
        }else if(facility.equals("Lift")){
            typeIcon.setBackgroundResource(iconLift);
        }else if(facility.equals("Stair")){
            typeIcon.setBackgroundResource(iconStair);
        }else if(facility.equals("Escalator+Stair") || facility.equals("Ramp")){
            // Combination facilities swap the single icon for the preset combination group.
            typeIcon.setVisibility(View.GONE);
            combinationIconContainer.setVisibility(View.VISIBLE);
        }else{
            // Any other facility, the empty walking value among them, hides both the type icon and
            // the arrow.
            typeIcon.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);

        }
    }

    //Content Description ================================================
    private void setupStartStationContentDescription(String stationName) {
        // Station-level descriptions all go on stationContainer and differ only in the start,
        // interchange or end format.
        String desc = String.format(context.getString(R.string.talkback_bs_start_station),stationName) ;
        AccessibilityUtils.setContentDescription(stationContainer,desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }

    /**
     * Interchange form of the station-header description.
     */
    private void setupInterchangeStationContentDescription(String stationName) {
        String desc = String.format(context.getString(R.string.talkback_bs_interchange_station),stationName) ;
        AccessibilityUtils.setContentDescription(stationContainer,desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }

    /**
     * End form of the station-header description.
     */
    private void setupEndStationContentDescription(String stationName) {
        String desc = String.format(context.getString(R.string.talkback_bs_end_station),stationName) ;
        AccessibilityUtils.setContentDescription(stationContainer,desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }


    /**
     * Spoken car list with the please wording and no facility phrase between trains.
     */
    private void setupTrainContentDescription(List<? extends BSResult> trains) {
        String desc = getTrainsDescription(trains, false, true, null);
        AccessibilityUtils.setContentDescription(trainContainer,desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }

    /**
     * Describes the whole right-hand column of an interchange row. It joins the
     * interchange-station sentence, a facility phrase and the car list, spoken without please.
     */
    private void setupInterchangeContentDescription(List<BSResult> trains, String station,String facility) {
        String desc = String.format(context.getString(R.string.talkback_bs_interchange_station),station) ;
        String trainsDesc = getTrainsDescription(trains, true, false, facility);
        AppLogger.logErrorMessage("facility", " "+facility);

        // Unlisted facilities, the empty string among them, use the walk-to-platform phrase; only
        // a null facility adds the car list with no phrase.
        if(facility != null) {

            if (facility.equals("Stair")) {
                desc += " " + context.getResources().getString(R.string.talkback_use_stairs) + " " + trainsDesc;
            } else if (facility.equals("Escalator")) {
                desc += " " + context.getResources().getString(R.string.talkback_use_escalator) + " " + trainsDesc;
            } else if (facility.equals("Escalator+Stair")) {
                desc += " " + context.getResources().getString(R.string.talkback_use_escalator_stairs) + " " + trainsDesc;
            } else if (facility.equals("Lift")) {
                desc += " " + context.getResources().getString(R.string.talkback_use_lift) + " " + trainsDesc;
            } else {
                desc += " " + context.getResources().getString(R.string.talkback_walk_to_platform2) + " " + trainsDesc;
            }
        }else{
            // Two spaces separate the station sentence and the car list when there is no facility
            // phrase.
            desc += "  "+trainsDesc;
        }
        // Set on the right-hand column, so TalkBack reads the station and trains as one item.
        AccessibilityUtils.setContentDescription(findViewById(R.ViewIds.ll_right),desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }

    /**
     * For a walking-only exit, a single description on the right-hand column joins the end-station
     * sentence, the "and" word and the use-exit sentence.
     */
    private void setupEndStationWithExitContentDescription(String station, List<BSExitDAO> bsResults) {
        String endStartionDesc = String.format(context.getString(R.string.talkback_bs_end_station),station);

        String exitDesc = getUseExitText(bsResults.get(0).getExit()) ;
        String cacheDesc = endStartionDesc+" "+context.getString(R.string.talkback_bs_and)+" "+exitDesc;
        // The remark is added after a line break only when it is both visible and non-empty, so
        // setupCarRemarksText must run first.
        String desc = facilityRemarksText.getVisibility() == VISIBLE && !TextUtils.isEmpty((facilityRemarksText.getText().toString())) ? cacheDesc+"\n"+facilityRemarksText.getText().toString() : cacheDesc;
        AccessibilityUtils.setContentDescription(findViewById(R.ViewIds.ll_right),desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }

    /**
     * Spoken walking-interchange text: the platform facility instruction, then the walk to
     * exitStation. Example in English with facility "": the instruction is empty, desc becomes "
     * ", and the else branch adds the walk text with a lowercase first letter.
     */
    private void setupFacliltyToWalkingInterchangeContentDescription (String facility,  String exitStation){

        String desc = "";
        AppLogger.logDebug("yan_test", "setupFacliltyToWalkingInterchangeContentDescription");
        desc += getFacilityInstruction(facility,true);

        // This space is added even when the instruction was empty, so English never takes the
        // please branch.
        if (MtrUtils.isEnglish()) {
            desc += " ";
        }
        AppLogger.logDebug("yan_test", "desc: " + desc);
        // With no instruction, the walk sentence starts the description, with please and a capital
        // letter.
        if(desc.length ()==0){
            desc += getWalkToExitStationText(exitStation,true);
        }else{
            String tempText = getWalkToExitStationText(exitStation,false);
            // Otherwise the walk sentence continues the instruction, so its first letter is
            // lowercased with Locale.US.
            desc+=  TextUtils.isEmpty(tempText ) ? tempText :  tempText.substring(0, 1).toLowerCase(Locale.US) + tempText.substring(1);
        }
        AccessibilityUtils.setContentDescription(interchangeWalkingContainer,desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }


    /**
     * Exit-box description: the concourse facility instruction and use-exit sentence, plus the
     * remark line's text when it is visible.
     */
    private void setupToExitAndRemarksContentDescription(List<BSExitDAO> bsResults) {
        String desc = "";

        desc += getExitDescription(bsResults);
        // Visible is checked, but not whether the text is empty, so a visible empty remark adds
        // only a line break.
        if (facilityRemarksText.getVisibility() == VISIBLE) {
            desc += "\n"+ facilityRemarksText.getText().toString();
        }



        // Set on the whole exit/interchange container, so TalkBack reads the exit and remark
        // together.
        AccessibilityUtils.setContentDescription(exitInterchangeContainer,desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }
    /**
     * Single-exit form that reuses the list version.
     */
    private void setupToExitAndRemarksContentDescription(BSExitDAO bsResult) {
        List<BSExitDAO> bsResults = new ArrayList<>();
        bsResults.add(bsResult);
        setupToExitAndRemarksContentDescription(bsResults);
    }


    /**
     * Describes the from-exit box with the exits to enter by and the station name.
     */
    private void setupFromExitContentDescription(String stationName, List<String> exits) {
        String desc = "";

        desc += getExitUsageText(stationName, exits);

        AccessibilityUtils.setContentDescription(fromExitContainer,desc, AccessibilityUtils.AccessibilityRole.NORMAL , context);
    }

    /**
     * A walking start with exits is described on the main content container: exits to enter by,
     * "and", then the walk text in its talkback form.
     */
    private void setupStartWalkingContentDescriptionInFromExit(String durations, List<String> exits,String station) {
        String desc = getExitUsageText(station, exits);
        // getExitUsageText never returns null, so desc is never empty here and the description is
        // always set.
        desc += " "+context.getString(R.string.talkback_bs_and)+" "+getWalkToStationText(durations,false,true);

        if(!TextUtils.isEmpty(desc)) {
            AccessibilityUtils.setContentDescription(mainContentContainer, desc, AccessibilityUtils.AccessibilityRole.NORMAL, context);
        }
    }

    /**
     * Describes the stand-alone walking box only when setupStartWalkingTextInSingleBox has made it
     * visible.
     */
    private void setupStartWalkingContentDescriptionInSingleBox(String durations) {

        // Visibility is set just before this is called, so the check passes on the normal path.
        if(startWalkingContainer.getVisibility() == VISIBLE) {

            String desc = getWalkToStationText(durations,false,true) ;
            AccessibilityUtils.setContentDescription(startWalkingContainer, desc, AccessibilityUtils.AccessibilityRole.NORMAL, context);
        }
    }

    /**
     * Speaks the walk-to-exit-station text, with please and a capital letter, only when the
     * visible remark was set from non-empty text.
     */
    private void setupStartWalkingToExitStationContentDescription(String exit) {

              // getWalkToExitStationHtml gives a grey-wrapped string, so the remark shown by
              // setupStartWalkingToExitStation counts as non-empty after setupCarRemarksText.
              if(facilityRemarksText.getVisibility() == VISIBLE) {
                  String desc = getWalkToExitStationHtml(exit,true,true, true);
                  AccessibilityUtils.setContentDescription(exitInterchangeContainer, desc, AccessibilityUtils.AccessibilityRole.NORMAL, context);
              }
    }

    //===== Description Generators
    public String getUseExitText(String exit){
        // talkback_use_exit has one slot for the exit name.
        return String.format(context.getResources().getString(R.string.talkback_use_exit),exit);
    }

    /**
     * Walk-to-station text for a station value. withPlease adds the please word, and
     * isTalkbackText leaves out the grey font tags. The first letter is always uppercased, so
     * walkText must not be empty.
     */
    public String getWalkToStationText(String station,boolean withPlease,boolean isTalkbackText){
        String pleaseText = context.getResources().getString(R.string.txt_please);
        String walkText = context.getResources().getString(R.string.txt_walk_to_station);

        if(withPlease){
            walkText = MtrUtils.isEnglish() ? pleaseText + " " + walkText : pleaseText + walkText;
        }

        // first alphabet uppercase
        walkText = walkText.substring(0, 1).toUpperCase(Locale.US) + walkText.substring(1);

        // Spoken text skips the HTML tags, since content descriptions are not parsed as markup.
        return String.format(!isTalkbackText ? "<font color=#484848>" + walkText + "</font>" : walkText, station);
    }

    /**
     * Plain walk-to-exit-station text without font tags. capitalcase both adds please and
     * uppercases the first letter; otherwise the text comes back unchanged for the caller to
     * lowercase.
     */
    public String getWalkToExitStationText(String station,boolean capitalcase){
        String pleaseText = context.getResources().getString(R.string.txt_please);
        String walkText = context.getResources().getString(R.string.txt_walk_to_exit_station);

        // English puts a space after please; the other language joins them directly.
        if(capitalcase) {
            walkText = MtrUtils.isEnglish() ? pleaseText + " " + walkText : pleaseText + walkText;
            // first alphabet uppercase
            walkText = walkText.substring(0, 1).toUpperCase(Locale.US) + walkText.substring(1);
        }

        // The station fills the text's one slot; an empty resource string would make substring
        // fail only when capitalcase is true.
        return String.format(walkText, station);
    }


}
