/*
 * Shows boarding suggestions for a rail trip on two tabs, a quickest route and a route by lift,
 * optionally starting from or ending at a point of interest (POI). onCreate reads the route and
 * the destination exit or POI from the Intent, loads the stations' exit mappings and calls initUI.
 * initUI keeps only the start, end and interchange stations, resolves POI exits, picks the
 * destination exit (possibly through an asynchronous distance request) and opens the quickest tab.
 * showQuickestRoute and showLiftRoute switch tabs and fill their container once through
 * buildRouteViews, sharing the fields selectedExit, liftExit, fromExits, fromExitNames and
 * interchangeStations. A five second timer that can prompt for an in-app rating is cancelled on
 * pause or back press.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.boardingSuggestionV2.View.BSResultView;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSExitDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSExitMappingDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSResult;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.deeplink.DeepLinkHandler;
import ads.BannerAdManager;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Relies on baseActivity for mContext and for the handleBackPressed hook overridden below; most
 * fields are filled by onCreate and initUI before either tab is shown.
 */
public class BSResultActivity extends baseActivity {

    /**
     * POI the trip starts from, looked up in initUI by fromPoiId; stays null when no from-POI id
     * was passed, which makes both tabs skip the from-POI header view.
     */
    PointOfInterestDAO fromPoi;
    /**
     * StationID of the first entry of routeStations, read in onCreate and used for exit lookups,
     * map intents and analytics.
     */
    String fromStationId;
    /**
     * Destination POI, looked up in initUI only when toPoiId is set; when null the destination is
     * described by selectedExit alone.
     */
    PointOfInterestDAO toPoi;
    String toStationId;
    /**
     * Raw route from the Intent: a list of Hashtables with keys such as StationID, UpLine,
     * downLine and InterChange, where index 0 is the origin and the last entry is the destination.
     */
    List routeStations;
    /**
     * Filtered copy of routeStations filled by initUI. It holds the same Hashtable objects, so the
     * StationID and line rewrites made there are also seen through routeStations.
     */
    List interchangeStations = new ArrayList();

    /**
     * Station lookup loaded in onCreate; used to resolve IDs from names, display names, aliases
     * and the neighbouring station in a line direction.
     */
    HRStationsResponse stationsResponse;

    /**
     * Chooses which alternate-exit column of a BSExitMappingDAO getAlternateExit reads: the one
     * measured from the POI or the one measured to it.
     */
    private enum ExitDirection {
        From,
        To
    }

    /**
     * Origin exits after mapping through fromStationMappings and sorting alphabetically; the lift
     * tab uses these.
     */
    List fromExits;
    /**
     * Origin exit names in the order PoiManager returned them for the from POI, unmapped; the
     * quickest tab uses these.
     */
    List fromExitNames;
    String fromPoiId;
    String toPoiId;
    /**
     * Destination exit for the lift tab, computed on the first showLiftRoute call from the
     * destination exit mappings.
     */
    String liftExit;
    /**
     * Destination exit for the quickest tab. It comes from the Intent, from the first item after
     * the distance request, or from the only exit the POI has.
     */
    String selectedExit;

    //layout
    LinearLayout fromPoiLayout;
    ImageView fromPoiPathIcon;
    LinearLayout liftLayout;
    ScrollView liftScroll;
    ScrollView quickScroll;
    LinearLayout liftContainer;
    LinearLayout quickestContainer;
    ImageView liftIcon;
    ImageView quickIcon;
    LinearLayout quickestLayout;
    TextView liftLabel;
    TextView quickLabel;
    TextView subtitleView;
    ImageView infoButton;

    /**
     * SortableDistanceItem lists of station exits near the from and to POIs; their sortValue holds
     * the exit name.
     */
    List fromPoiExits;
    List toPoiExits;

    /**
     * Created in initUI before any call that may show it, so requestExitSuggestions can call
     * show() on it.
     */
    ProgressDialog progressDialog;

    /**
     * Set in onCreate only when the Intent carried at least two route stations and a destination;
     * initUI runs only when it is true.
     */
    boolean routeValid = false;

    //Map
    List fromStationMappings;
    /**
     * Exit mappings for the first and last station, used to swap each exit for its alternate when
     * building the lift route.
     */
    List toStationMappings;

    /**
     * Holds the rating-prompt timer so onPause and handleBackPressed can cancel it.
     */
    private Timer exitTimer;

    /**
     * LiveData keys handed to BannerAdManager; initUI gives them their values just before the
     * banner is requested.
     */
    private MutableLiveData adTrainTripKey = new MutableLiveData();
    private MutableLiveData adFastExitKey = new MutableLiveData();

    /**
     * Static entry point the tab click listeners use to recompute TalkBack labels after the
     * visible tab has changed.
     */
    static void refreshAccessibility(BSResultActivity activity) {
        activity.updateTalkbackDescriptions();
    }

    /**
     * Runs the in-app rating check once, five seconds after scheduling. TimerTask.run executes on
     * the Timer's own background thread, not the UI thread.
     */
    private void scheduleFastExitTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DeepLinkHandler.getInstance().maybeShowInAppRating(BSResultActivity.this, "FastExit");
            }
        };

        exitTimer = new Timer();
        // 5 * 1000 ms = 5000 ms; the task only runs if onPause or a back press has not cancelled
        // exitTimer by then.
        exitTimer.schedule(timerTask, 5 * 1000);
    }

    /**
     * Sets the from-POI header's spoken label by formatting the POI name into
     * talkback_bs_from_poi.
     */
    private void describeFromPoi(View view, String fromPoi) {
        AccessibilityUtils.setContentDescription(
                view,
                String.format(getString(R.string.talkback_bs_from_poi), fromPoi),
                AccessibilityUtils.Role.NORMAL,
                this);
    }

    /**
     * Derives each tab's spoken label from which ScrollView is visible, so it must run after
     * showQuickestRoute or showLiftRoute has changed visibility.
     */
    private void updateTalkbackDescriptions() {
        int quickestLayoutTalkbackString = R.string.talkback_bs_by_escalator_stair_unselected;
        int liftLayoutTalkbackString = R.string.talkback_bs_by_lift_unselected;
        // The else-if marks at most one tab as selected; if neither ScrollView is visible, both
        // keep their unselected labels.
        if (quickScroll.getVisibility() == View.VISIBLE) {
            quickestLayoutTalkbackString = R.string.talkback_bs_by_escalator_stair_selected;
        } else if (liftScroll.getVisibility() == View.VISIBLE) {
            liftLayoutTalkbackString = R.string.talkback_bs_by_lift_selected;
        }

        AccessibilityUtils.setContentDescription(
                quickestLayout,
                getString(quickestLayoutTalkbackString),
                AccessibilityUtils.Role.NORMAL,
                this);
        AccessibilityUtils.setContentDescription(
                liftLayout,
                getString(liftLayoutTalkbackString),
                AccessibilityUtils.Role.NORMAL,
                this);

    }

    /**
     * Sets the to-POI footer's spoken label by formatting the POI name into talkback_bs_to_poi.
     */
    private void describeToPoi(View view, String toPoi) {
        AccessibilityUtils.setContentDescription(
                view,
                String.format(getString(R.string.talkback_bs_to_poi), toPoi),
                AccessibilityUtils.Role.NORMAL,
                this);
    }

    /**
     * Reads the subtitle text as it stands when called, announces it as a heading, labels the info
     * button and then refreshes the tab labels.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(
                subtitleView,
                subtitleView.getText().toString(),
                AccessibilityUtils.Role.HEADING,
                mContext
        );

        AccessibilityUtils.setContentDescription(
                infoButton,
                getString(R.string.talkback_bs_info_button),
                AccessibilityUtils.Role.NORMAL,
                mContext
        );

        updateTalkbackDescriptions();
    }

    /**
     * Asks the distance service which of the destination POI's exits is nearest and sets
     * selectedExit from the answer. It returns before showing the dialog when toPoi is null or
     * there are no items, so no dialog is left open.
     */
    public void requestExitSuggestions(final PointOfInterestDAO toPoi, final List distanceItems) {
        if (toPoi == null || distanceItems == null || distanceItems.size() == 0) {
            return;
        }

        //show progress dialog
        progressDialog.show();

        // The request body comes from the POI and the candidate exits; the reply is a List handed
        // to the listener below.
        JSONObject params = RouteRequestHelper.getInstance().buildDistanceParams(toPoi, distanceItems);
        RouteRequestHelper.getInstance().requestDistance(params, new Response.Listener<List>() {
            @Override
            public void onResponse(List response) {
                handleResponse(response);
            }

            protected void handleResponse(List response) {

                // The reply can arrive after the user has left; stopping here avoids building
                // views into a finishing Activity.
                if (BSResultActivity.this == null || BSResultActivity.this.isFinishing()) {
                    return;
                }

                //parse response
                if (response != null) {
                    // Distances from the reply are written onto the items, then sorting puts the
                    // item the comparator ranks first at index 0.
                    PoiManager.attachDistances(distanceItems, response);

                    PoiManager.DistanceComparator comparator = new PoiManager.DistanceComparator();
                    Collections.sort(distanceItems, comparator);

                    // For example, if the sorted items are exits "B" then "A", selectedExit
                    // becomes "B".
                    String exitName = ((SortableDistanceItem)distanceItems.get(0)).sortValue;

                    BSResultActivity.this.selectedExit = exitName;

                    // The quickest tab is built here rather than in initUI, because it needed
                    // selectedExit first.
                    showQuickestRoute();
                }

                // Dismissed whether or not the reply was null; on a null reply selectedExit stays
                // unset and no route views are built.
                progressDialog.dismiss();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the first item in its existing PoiManager order is used
                // instead, so a route is still shown.
                AppLogger.logErrorMessage("", "msg = " + error.getMessage());
                if (BSResultActivity.this.isFinishing()) {
                    return;
                }

                // distanceItems is known to be non-empty because requestExitSuggestions returned
                // early on an empty list.
                String exitName = ((SortableDistanceItem)distanceItems.get(0)).sortValue;

                BSResultActivity.this.selectedExit = exitName;

                showQuickestRoute();

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Returns the alternate exit recorded for originalExit in the mapping list, or originalExit
     * itself when the matching mapping has an empty alternate. Returns null when the list is null
     * or no mapping matches. The loop does not break, so when several mappings match, the last one
     * decides.
     */
    public String getAlternateExit(ExitDirection exitDirection, List mappingList, String originalExit) {

        String alternateExit = null;

        if (mappingList == null) {
            return alternateExit;
        }

        for (int i=0; i<mappingList.size(); i++) {

            BSExitMappingDAO mappingDAO = (BSExitMappingDAO)mappingList.get(i);

            // Calling equals on the mapping's value means a null originalExit never matches, so
            // the result is then null.
            if (mappingDAO.getOriginalExit().equals(originalExit)) {

                // For example, a mapping with original "A" and a to-POI alternate "C" yields "C"
                // for To; if its from-POI alternate is empty, From yields "A".
                switch (exitDirection) {
                    case From:
                        alternateExit = mappingDAO.getClosestAlternateExitFromPOI();
                        break;
                    case To:
                        alternateExit = mappingDAO.getClosestAlternateExitToPOI();
                        break;
                    default:
                        alternateExit = null;
                }

                //fall back to the original exit
                if (TextUtils.isEmpty(alternateExit)) {
                    alternateExit = originalExit;
                }
            }
        }

        return alternateExit;
    }

    /**
     * Maps every exit name to its alternate and removes duplicates by alternate name. Exits that
     * map to themselves are listed first, substituted alternates after them, each in input order,
     * and names with no mapping are dropped.
     */
    public List getAlternateExits(ExitDirection exitDirection, List mappingList, List sortedExitNames) {
        List exits = new ArrayList();
        List testedExits = new ArrayList();
        HashMap addedExit = new HashMap();

        try {
            // Trace: input [A, B, C], where A maps to itself, B maps to D and C maps to A. A goes
            // to exits, D goes to testedExits, C's A is skipped as already added, so the result is
            // [A, D].
            for (int i=0; i<sortedExitNames.size(); i++) {
                String originalExit = (String)sortedExitNames.get(i);
                String alternateExit = getAlternateExit(exitDirection, mappingList, originalExit);

                if (alternateExit != null && !addedExit.containsKey(alternateExit)) {
                    if (alternateExit.equals(originalExit)) {
                        exits.add(alternateExit);
                    } else {
                        testedExits.add(alternateExit);
                    }

                    addedExit.put(alternateExit, alternateExit);
                }
            }

            exits.addAll(testedExits);

        } catch (Exception e) {
            exits = new ArrayList();
        }

        return exits;
    }

    /**
     * Inflates the header card naming the origin POI, with a map icon that opens the walking path
     * from the POI to the given exits. Each call overwrites the fromPoiLayout and fromPoiPathIcon
     * fields, so they point at the most recently built header.
     */
    public View createFromPoiView(List exits) {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_bs_from_poi_2, null);

        fromPoiLayout = view.findViewById(R.id.rl_content);

        TextView fromPoiName = view.findViewById(R.id.tv_poiName);
        fromPoiName.setText(fromPoi.getValueToBeSort());

        fromPoiPathIcon = view.findViewById(R.id.iv_path);
        fromPoiPathIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While an accessibility service is on, tapping the icon is only tracked and no
                // map opens.
                if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (!MtrUtils.isNetworkAvailable(getApplicationContext())) {
                    MtrUtils.showSimpleWarningDialog(
                            BSResultActivity.this,
                            getResources().getString(R.string.err_no_network_map_cant_use),
                            getResources().getString(R.string.Button_OK),
                            null,
                            null,
                            null
                    );
                } else {
                    Intent mapPathIntent = new Intent(getApplicationContext(), GoogleMapPathActivity.class);
                    mapPathIntent.putExtra("intent_key_station_id", fromStationId);
                    mapPathIntent.putExtra("intent_key_poi_id", fromPoi.getPoiId());
                    mapPathIntent.putExtra("intent_key_rail_type", PoiManager.RailType.RailTypeHR);
                    // putStringArrayListExtra needs an ArrayList; the callers pass lists created
                    // as ArrayList of exit-name Strings.
                    mapPathIntent.putStringArrayListExtra("intent_key_target_exit", (ArrayList)exits);
                    mapPathIntent.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromPOIToExit);
                    mapPathIntent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Boarding_Suggestion_Result);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a GoogleMapPathActivity already on the back
                    // stack and closes the activities above it.
                    mapPathIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mapPathIntent);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        describeFromPoi(view, fromPoi.getValueToBeSort());
        AccessibilityUtils.setFocusableForTalkback(fromPoiPathIcon, true);

        return view;
    }

    /**
     * Stops the pending rating prompt when the user goes back; the returned value goes back to
     * baseActivity's hook.
     */
    @Override
    protected boolean handleBackPressed () {
        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer.purge();
        }

        return false;
    }


    /**
     * Builds one BSResultView per filtered station, walking from the destination back to the
     * origin, so later legs can pass what they found to earlier ones. carPosition and doorPosition
     * from each query feed the transfer query of the station before it, and exitList reaches the
     * origin view. Callers insert each view at index 0, which puts them back in
     * origin-to-destination order. Any exception clears the list, and callers show a no-record
     * dialog for an empty result.
     */
    public List buildRouteViews(ExitStrategyRepository.ExitPreference exitPreference,
                                List interchangeStations,
                                List sortedExitNames,
                                String selectedExit,
                                String liftExit) {

        List views = new ArrayList();
        BSResultView view = null;
        List exitList = null;
        String carPosition = "";
        String doorPosition = "";
        String direction = null;

        String queryExit;
        // The quickest tab looks up boarding data for selectedExit and the lift tab for liftExit.
        if (exitPreference == ExitStrategyRepository.ExitPreference.Quickest) {
            queryExit = selectedExit;
        } else {
            queryExit = liftExit;
        }

        try {

            for (int i = interchangeStations.size() - 1; i >= 0; i--) {
                Hashtable stationInfo = (Hashtable) interchangeStations.get(i);
                view = new BSResultView(this);

                // Last station: it reads the station before it (i - 1), so at least two filtered
                // stations are needed here.
                if (i == interchangeStations.size() - 1) {

                    BSExitDAO exit = null;
                    String stationID = (String) stationInfo.get("StationID");
                    String upLine = (String) stationInfo.get("UpLine");

                    String upStationID = (String) ((Hashtable) interchangeStations.get(i - 1)).get("StationID");
                    // When the arriving line is marked "sp", no exit query is made; a single exit
                    // with an empty facility is built from queryExit, and doorPosition is cleared
                    // for earlier stations.
                    if (upLine.equals("sp")) {
                        exit = new BSExitDAO();
                        exit.setExit(queryExit);
                        exit.setFacility("");

                        if (exitPreference == ExitStrategyRepository.ExitPreference.Quickest) {
                            view.setupEndStationExitOnly(stationInfo, exit);
                        } else {
                            view.setupEndStationSingleExit(stationInfo, exit, selectedExit);
                        }

                        doorPosition = "";
                    } else {
                        // The alias of the neighbouring station along upLine serves as the travel
                        // direction for the exit query and the view.
                        HRStation upStation = stationsResponse.getDirectionStation(upStationID, stationID, upLine);
                        direction = upStation.getAlias();

                        exitList = ExitStrategyRepository.getInstance().queryExits(exitPreference, stationID, upLine, direction, queryExit);
                        // If the quickest preference finds no exit, the ByLift data is queried so
                        // the route can still be shown.
                        if ((exitList == null || exitList.size() == 0) &&
                                exitPreference == ExitStrategyRepository.ExitPreference.Quickest) {
                            exitList = ExitStrategyRepository.getInstance().queryExits(ExitStrategyRepository.ExitPreference.ByLift, stationID, upLine, direction, queryExit);
                        }

                        // The first result gives the car and door positions that the previous
                        // station's transfer query will use.
                        BSExitDAO queryResult = (BSExitDAO) exitList.get(0);
                        carPosition = queryResult.getCar();
                        doorPosition = queryResult.getDoor();

                        if (exitPreference == ExitStrategyRepository.ExitPreference.ByLift) {
                            view.setupEndStationLift(stationInfo, (ArrayList) exitList, selectedExit, direction, toPoi);
                        } else {
                            view.setupEndStation(stationInfo, (ArrayList) exitList, direction, toPoi);
                        }
                    }
                } else if (i == 0) {
                    String stationID = null;
                    String downLine = (String) stationInfo.get("downLine");
                    if (downLine.equals("sp")) {

                        // When the departing line is "sp", the view describes walking to the next
                        // station, named through stationsResponse.
                        stationID = (String) ((Hashtable) interchangeStations.get(i + 1)).get("StationID");
                        HRStation station = stationsResponse.getStation(stationID);

                        // i == size - 2 means the next station is the destination, so the variant
                        // that also walks to the exit is used.
                        if (i == interchangeStations.size() - 2) {
                            view.setupStartWalkingToExitStation(stationInfo, sortedExitNames, station.getName());
                        } else {
                            view.setupStartWalking(stationInfo, sortedExitNames, station.getName());
                        }
                    } else {
                        view.setupStartStation(stationInfo, exitList, sortedExitNames);
                    }
                } else {
                    // Middle station: both neighbours exist, and the upLine/downLine values pick
                    // one of three layouts.
                    Hashtable upStation = (Hashtable) interchangeStations.get(i - 1);
                    Hashtable downStation = (Hashtable) interchangeStations.get(i + 1);
                    String upStationID = (String) upStation.get("StationID");
                    String stationID = (String) stationInfo.get("StationID");
                    String downStationID = (String) downStation.get("StationID");
                    String upLine = (String) stationInfo.get("UpLine");
                    String downLine = (String) stationInfo.get("downLine");
                    ArrayList backupExitList = null;

                    // Arriving by train and leaving on an "sp" line: the transfer query gets empty
                    // departure fields, because there is no onward train to align with.
                    if (!upLine.equals("sp") && downLine.equals("sp")) {
                        HRStation upStationObj = stationsResponse.getDirectionStation(upStationID, stationID, upLine);
                        String upDirection = upStationObj.getAlias();

                        exitList = ExitStrategyRepository.getInstance().queryTransfers(exitPreference, stationID, "", "", "", "", upLine, upDirection);
                        if ((exitList == null || exitList.size() == 0) &&
                                exitPreference == ExitStrategyRepository.ExitPreference.Quickest) {
                            exitList = ExitStrategyRepository.getInstance().queryTransfers(ExitStrategyRepository.ExitPreference.ByLift, stationID, "", "", "", "", upLine, upDirection);
                        }


                        BSResult queryResult = (BSResult) exitList.get(0);
                        carPosition = queryResult.getCar();
                        doorPosition = queryResult.getDoor();

                        HRStation station = stationsResponse.getStation(downStationID);

                        // As at the start, the remark variant is used when the station after this
                        // one is the destination.
                        if (i == interchangeStations.size() - 2) {
                            view.setupInterchangeWalkingWithRemark(stationInfo, queryResult.getFacility(), station.getName());
                        } else {
                            view.setupInterchangeWalkingOnly(stationInfo, queryResult.getFacility(), station.getName());
                        }
                    } else if (upLine.equals("sp") && !downLine.equals("sp")) {
                        HRStation downStationObj = stationsResponse.getStation(downStationID);
                        view.setupInterchangeTrains(stationInfo, exitList, downStationObj.getName());
                    } else {
                        //normal interchange station
                        backupExitList = new ArrayList(exitList);

                        HRStation downStationObj = stationsResponse.getDirectionStation(stationID, downStationID, downLine);
                        direction = downStationObj.getAlias();

                        HRStation upStationObj = stationsResponse.getDirectionStation(upStationID, stationID, upLine);
                        String upDirection = upStationObj.getAlias();

                        // The departing direction, together with the car and door found for the
                        // next leg, narrows the transfer to the best spot on the arriving train.
                        exitList = ExitStrategyRepository.getInstance().queryTransfers(exitPreference, stationID, downLine, direction, carPosition, doorPosition, upLine, upDirection);
                        if ((exitList == null || exitList.size() == 0)&&
                                exitPreference == ExitStrategyRepository.ExitPreference.Quickest) {
                            exitList = ExitStrategyRepository.getInstance().queryTransfers(ExitStrategyRepository.ExitPreference.ByLift, stationID, downLine, direction, carPosition, doorPosition, upLine, upDirection);
                        }

                        BSResult queryResult = (BSResult) exitList.get(0);
                        carPosition = queryResult.getCar();
                        doorPosition = queryResult.getDoor();

                        view.setupInterchangeStation(stationInfo, backupExitList, queryResult.getFacility());
                    }
                }

                views.add(view);
            }
        } catch (Exception e) {
            // A failed lookup or cast anywhere drops all views rather than showing a partial
            // route.
            views.clear();
        }

        return views;
    }

    /**
     * Order matters here: the dialog and views are bound first, interchangeStations is filled
     * before the POI exit filtering reads it, and the tab is shown last. Must run after onCreate
     * has set routeStations, stationsResponse and the mapping lists.
     */
    public void initUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getText(R.string.Label_Downloading));
        progressDialog.setIndeterminate(true);

        subtitleView = findViewById(R.id.tv_subtitle);

        infoButton = findViewById(R.id.iv_info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInfoActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        quickestLayout = findViewById(R.id.ll_quickest);
        quickestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuickestRoute();
                // Runs after showQuickestRoute so the TalkBack labels see the new ScrollView
                // visibility.
                refreshAccessibility(BSResultActivity.this);

                //Hockey Analytics
                HashMap params = HockeyAppLogManager.getInstance().buildProperties();
                params.put("deviceId", MtrUtils.resolveDeviceId(BSResultActivity.this));
                params.put("clubMemId", LsSessionManager.getMemberNo());
                // "ESCALATOR" tags the quickest tab in the analytics properties, while the lift
                // listener uses "LIFT".
                params.put("pathType", "ESCALATOR");

                if (fromPoi != null) {
                    if (fromPoi.getInterchangeText().equals("YES")) {
                        params.put("source", fromPoi.getNameChinese());
                    } else {
                        params.put("source", fromPoi.getNameChinese());
                    }
                } else {
                    params.put("source", stationsResponse.getStationAliasByStationID(fromStationId));
                }

                params.put("sourceStation", stationsResponse.getStationAliasByStationID(fromStationId));

                if (toPoi != null) {
                    if (toPoi.getInterchangeText().equals("YES")) {
                        params.put("destination", toPoi.getNameChinese());
                    } else {
                        params.put("destination", toPoi.getNameChinese());
                    }
                } else {
                    params.put("destination", stationsResponse.getStationAliasByStationID(toStationId));
                }

                params.put("destinationStation", stationsResponse.getStationAliasByStationID(toStationId));
                params.put("destinationExit", selectedExit);

                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.FASTEXIT);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        liftLayout = findViewById(R.id.ll_lift);
        liftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLiftRoute();
                refreshAccessibility(BSResultActivity.this);

                //Hockey Analytics
                HashMap params = HockeyAppLogManager.getInstance().buildProperties();
                params.put("deviceId", MtrUtils.resolveDeviceId(BSResultActivity.this));
                params.put("clubMemId", LsSessionManager.getMemberNo());
                params.put("pathType", "LIFT");

                if (fromPoi != null) {
                    if (fromPoi.getInterchangeText().equals("YES")) {
                        params.put("source", fromPoi.getNameChinese());
                    } else {
                        params.put("source", fromPoi.getNameChinese());
                    }
                } else {
                    params.put("source", stationsResponse.getStationAliasByStationID(fromStationId));
                }

                params.put("sourceStation", stationsResponse.getStationAliasByStationID(fromStationId));

                if (toPoi != null) {
                    if (toPoi.getInterchangeText().equals("YES")) {
                        params.put("destination", toPoi.getNameChinese());
                    } else {
                        params.put("destination", toPoi.getNameChinese());
                    }
                } else {
                    params.put("destination", stationsResponse.getStationAliasByStationID(toStationId));
                }

                params.put("destinationStation", stationsResponse.getStationAliasByStationID(toStationId));
                params.put("destinationExit", selectedExit);

                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.FASTEXIT);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        quickIcon = findViewById(R.id.iv_quickIcon);
        liftIcon = findViewById(R.id.iv_liftIcon);
        quickLabel = findViewById(R.id.tv_quick);
        liftLabel = findViewById(R.id.tv_lift);
        quickScroll = findViewById(R.id.sv_quick);
        liftScroll = findViewById(R.id.sv_lift);
        quickestContainer = findViewById(R.id.ll_quickestContainer);
        liftContainer = findViewById(R.id.ll_byLiftContainer);

        //keep interchange, start and end stations only
        for (int i = 0; i < routeStations.size(); i++) {
            Hashtable station = (Hashtable) routeStations.get(i);
            if (((String) station.get("InterChange")).equals("Y") || ((String) station.get("UpLine")).equals("sp")
                    || ((String) station.get("downLine")).equals("sp")) {
                if (TextUtils.isEmpty((CharSequence) station.get("StationID"))) {
                    String stationName = (String) station.get("StationNameEn");
                    station.put("StationID", stationsResponse.getStationByStationName(stationName).getID());
                }

                if (((String) station.get("UpLine")).equals("ERL")) {
                    station.put("UpLine", "EAL");
                }

                if (((String) station.get("downLine")).equals("ERL")) {
                    station.put("downLine", "EAL");
                }

                interchangeStations.add(station);
            }
        }

        // The origin POI's exits are resolved only when both a POI id and a station id exist.
        if (!TextUtils.isEmpty(fromPoiId) && !TextUtils.isEmpty(fromStationId)) {
            fromPoi = PoiManager.getInstance().getPoiById(fromPoiId);
            fromPoiExits = PoiManager.getInstance().getSortableDistanceItems(fromPoiId, PoiManager.RailType.RailTypeHR, fromStationId);

            // For station id "47", the exits are filtered against the next kept station (index 1),
            // which assumes at least two kept stations.
            if (fromStationId.equals("47")) {
                MtrUtils.filterExitsByDirection(fromStationId, (String) ((Hashtable) interchangeStations.get(1)).get("StationID"), fromPoiExits);
            }

            // fromExitNames keeps PoiManager's order for the quickest tab; fromExits goes through
            // the mappings and is then sorted alphabetically for the lift tab.
            fromExitNames = extractExitNames(fromPoiExits);
            fromExits = getAlternateExits(ExitDirection.From, fromStationMappings, fromExitNames);
            Collections.sort(fromExits);
        }

        if (!TextUtils.isEmpty(toPoiId) && !TextUtils.isEmpty(toStationId)) {
            toPoi = PoiManager.getInstance().getPoiById(toPoiId);
            toPoiExits = PoiManager.getInstance().getSortableDistanceItems(toPoiId, PoiManager.RailType.RailTypeHR, toStationId);

            // For destination station "47", the exits are filtered against the kept station just
            // before it (size - 2).
            if (toStationId.equals("47")) {
                MtrUtils.filterExitsByDirection((String) ((Hashtable) interchangeStations.get(interchangeStations.size() - 2)).get("StationID"), toStationId, toPoiExits);
            }
        }

        // When no exit came from the Intent: several exits trigger the distance request, whose
        // callback shows the tab later; one exit is taken directly; with none, the tab opens and
        // reports no record.
        if (selectedExit == null) {
            if (toPoiExits.size() > 1) {
                requestExitSuggestions(toPoi, toPoiExits);
            } else if (toPoiExits.size() == 1) {
                selectedExit = ((SortableDistanceItem) toPoiExits.get(0)).sortValue;
                showQuickestRoute();
            } else {
                showQuickestRoute();
            }
        } else {
            showQuickestRoute();
        }

        // Runs immediately, even if the distance request is still pending.
        setUpContentDescription();

        // The ad keys are set before showDefaultBanner receives the LiveData objects.
        adTrainTripKey.setValue("TrainTripPlanner");
        adFastExitKey.setValue("FastExitDetail");
        new BannerAdManager(this).showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, BannerAdManager.ttpMtrFastExitDetailBanner, adTrainTripKey, adFastExitKey);
    }

    /**
     * Inflates the footer card naming the destination POI. Its map icon opens the walking path
     * from the given exits to the POI and also passes the current selectedExit.
     */
    public View createToPoiView(List exits) {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_bs_to_poi_2, null);

        TextView toPoiName = view.findViewById(R.id.tv_poiName);
        toPoiName.setText(toPoi.getValueToBeSort());

        View mapIcon = view.findViewById(R.id.iv_path);
        mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (!MtrUtils.isNetworkAvailable(getApplicationContext())) {
                    MtrUtils.showSimpleWarningDialog(
                            BSResultActivity.this,
                            getResources().getString(R.string.err_no_network_map_cant_use),
                            getResources().getString(R.string.Button_OK),
                            null,
                            null,
                            null
                    );
                } else {
                    Intent mapPathIntent = new Intent(getApplicationContext(), GoogleMapPathActivity.class);
                    mapPathIntent.putExtra("intent_key_station_id", toStationId);
                    mapPathIntent.putExtra("intent_key_poi_id", toPoi.getPoiId());
                    mapPathIntent.putExtra("intent_key_selected_exit", selectedExit);
                    mapPathIntent.putExtra("intent_key_rail_type", PoiManager.RailType.RailTypeHR);
                    mapPathIntent.putStringArrayListExtra("intent_key_target_exit", (ArrayList)exits);
                    mapPathIntent.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromExitToPOI);
                    mapPathIntent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Boarding_Suggestion_Result);
                    mapPathIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mapPathIntent);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Done after the click listener is set so the card gets its spoken label; the map icon is
        // then made focusable for TalkBack.
        describeToPoi(view, toPoi.getValueToBeSort());
        AccessibilityUtils.setFocusableForTalkback(mapIcon, true);

        return view;
    }

    /**
     * Pulls each item's sortValue in the same order. A null list or an item of another type makes
     * the catch return an empty list.
     */
    public List extractExitNames(List distanceItems) {
        List exitNames = new ArrayList();

        try {

            for (int i=0; i<distanceItems.size(); i++) {
                exitNames.add(((SortableDistanceItem)distanceItems.get(i)).sortValue);
            }

        } catch (Exception e) {
            exitNames = new ArrayList();
        }

       return exitNames;
    }

    /**
     * Logs the info-button event with via = "Boarding Suggestion", then opens BSInfoActivity
     * without animation, in a new task if needed.
     */
    public void openInfoActivity() {

        HashMap properties = new HashMap();
        properties.put("via", "Boarding Suggestion");
        UserTracker.getInstance().logEvent("i Info Button", properties);

        Intent i=new Intent();
        i.setClassName(this, BSInfoActivity.class.getName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
    }

    /**
     * Reads the Intent, checks that a route and a destination exist, loads the end stations' exit
     * mappings and, when valid, builds the UI and logs the default escalator view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bs_reult_activity);

        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

        Intent inputIntent = getIntent();
        if (inputIntent != null) {
            fromPoiId = inputIntent.getStringExtra("intent_key_from_poi_id");

            // An explicit exit takes priority; the to-POI id is read only when no exit was passed,
            // so at most one of selectedExit and toPoiId is set here.
            String exitInfo = inputIntent.getStringExtra("intent_key_to_exit");
            if (exitInfo != null) {
                selectedExit = exitInfo;
            } else {
                exitInfo = inputIntent.getStringExtra("intent_key_to_poi_id");
                if (exitInfo != null) {
                    toPoiId = exitInfo;
                }
            }

            //route data
            HashtableContainer mapData = (HashtableContainer)inputIntent.getSerializableExtra("intent_key_hashtable_data");
            // The route arrives as a Serializable HashtableContainer whose list is used as
            // routeStations.
            routeStations = mapData.getList();
        }

        // A route needs at least two stations and a destination (POI or exit); otherwise
        // routeValid stays false and initUI is skipped.
        if (routeStations != null && routeStations.size() > 1 && (toPoiId != null || selectedExit != null)) {

            fromStationId = (String) ((Hashtable)routeStations.get(0)).get("StationID");
            toStationId = (String) ((Hashtable)routeStations.get(routeStations.size() - 1)).get("StationID");
            fromStationMappings = ExitStrategyRepository.getInstance().getExitMappings(fromStationId);
            toStationMappings = ExitStrategyRepository.getInstance().getExitMappings(toStationId);

            routeValid = true;
        }

        // initUI has just opened the quickest tab, so this event is logged with pathType
        // "ESCALATOR".
        if (routeValid) {
            initUI();

            //Hockey Analytics
            HashMap params = HockeyAppLogManager.getInstance().buildProperties();
            params.put("deviceId", MtrUtils.resolveDeviceId(this));
            params.put("clubMemId", LsSessionManager.getMemberNo());
            params.put("pathType", "ESCALATOR");

            if (fromPoi != null) {
                if (fromPoi.getInterchangeText().equals("YES")) {
                    params.put("source", fromPoi.getNameChinese());
                } else {
                    params.put("source", fromPoi.getNameChinese());
                }
            } else {
                params.put("source", stationsResponse.getStationAliasByStationID(fromStationId));
            }

            params.put("sourceStation", stationsResponse.getStationAliasByStationID(fromStationId));

            if (toPoi != null) {
                if (toPoi.getInterchangeText().equals("YES")) {
                    params.put("destination", toPoi.getNameChinese());
                } else {
                    params.put("destination", toPoi.getNameChinese());
                }
            } else {
                params.put("destination", stationsResponse.getStationAliasByStationID(toStationId));
            }

            params.put("destinationStation", stationsResponse.getStationAliasByStationID(toStationId));
            params.put("destinationExit", selectedExit);

            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.FASTEXIT);
        }

        // Scheduled whether or not the route was valid.
        scheduleFastExitTimer();
    }

    /**
     * Cancelling here means the rating prompt only appears if the screen stays in the foreground
     * for the full five seconds; nothing schedules it again afterwards.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer.purge();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Switches the tab visuals first, then checks for missing POI exits before building the lift
     * route once. Because building only happens while liftContainer is empty, a failed attempt is
     * retried, and its dialog shown again, on the next tap.
     */
    public void showLiftRoute() {
        liftIcon.setImageResource(R.drawable.board_suggest_lift_on_2);
        quickIcon.setImageResource(R.drawable.board_suggest_quickest_off_2);
        liftLabel.setTextColor(getResources().getColor(R.color.bs_selected_2));
        quickLabel.setTextColor(getResources().getColor(R.color.bs_unselected_2));
        liftScroll.setVisibility(View.VISIBLE);
        quickScroll.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(fromPoiId) && (fromPoiExits == null || fromPoiExits.size() == 0)) {
            //no exit
            MtrUtils.showSimpleWarningDialog(
                    BSResultActivity.this,
                    getResources().getString(R.string.Msg_No_Record),
                    getResources().getString(R.string.Button_OK),
                    null,
                    null,
                    null
            );

            return;
        }

        if (!TextUtils.isEmpty(toPoiId) && (toPoiExits == null || toPoiExits.size() == 0)) {
            //no exit
            MtrUtils.showSimpleWarningDialog(
                    BSResultActivity.this,
                    getResources().getString(R.string.Msg_No_Record),
                    getResources().getString(R.string.Button_OK),
                    null,
                    null,
                    null
            );

            return;
        }

        // Analytics prefers the POI id on each end and falls back to the end station's StationID.
        String gaFromStation = (!TextUtils.isEmpty(fromPoiId)) ? fromPoiId : (String) ((Hashtable)routeStations.get(0)).get("StationID");
        String gaToStation = (!TextUtils.isEmpty(toPoiId)) ? toPoiId : (String) ((Hashtable)routeStations.get(routeStations.size() - 1)).get("StationID");
        AnalyticsTracker.trackBoardingSuggestionDetail("By Lift", gaFromStation, gaToStation);

        //lift case
        if (liftContainer.getChildCount() == 0) {
            //set lift exit
            String alertString = getResources().getString(R.string.msg_bs_lift_repair);
            liftExit = null;
            boolean liftExitValid = true;

            // With a destination POI, liftExit is the first mapped alternate of its exits, and
            // self-mapped exits come first; otherwise the explicit selectedExit is mapped.
            if (toPoi != null) {
                List toExitList = extractExitNames(toPoiExits);
                List alternateExits = getAlternateExits(ExitDirection.To, toStationMappings, toExitList);

                if (alternateExits != null && alternateExits.size() > 0) {
                    liftExit = (String) alternateExits.get(0);
                }
            } else {
                liftExit = getAlternateExit(ExitDirection.To, toStationMappings, selectedExit);
            }

            // No lift exit at the destination: a "no lift" alert is used, replaced by the
            // msg_bs_no_lift_rac variant when isStation70Check accepts the last route station.
            if (liftExit == null) {
                alertString = getResources().getString(R.string.msg_bs_no_lift);

                if (MtrUtils.isStation70Check((Hashtable) routeStations.get(routeStations.size() - 1))) {
                    alertString = getResources().getString(R.string.msg_bs_no_lift_rac);
                }

                liftExitValid = false;
            }

            // An origin POI whose exits have no mapping also blocks the lift route, with the same
            // alert choice checked on the first station.
            if (fromPoi != null) {
                if (fromExits == null || fromExits.size() == 0) {
                    alertString = getResources().getString(R.string.msg_bs_no_lift);

                    if (MtrUtils.isStation70Check((Hashtable) routeStations.get(0))) {
                        alertString = getResources().getString(R.string.msg_bs_no_lift_rac);
                    }

                    liftExitValid = false;
                }
            }

            if (liftExitValid) {
                // The origin view gets fromExits, which are the mapped alternates, while the
                // quickest tab uses the unmapped names.
                List views = buildRouteViews(ExitStrategyRepository.ExitPreference.ByLift, interchangeStations, fromExits, selectedExit, liftExit);
                for (int i=0; i<views.size(); i++) {
                    // Inserting at index 0 reverses buildRouteViews' destination-first order.
                    liftContainer.addView((View)views.get(i), 0);
                }

                if (views.size() > 0) {
                    if (fromPoi != null) {
                        View fromPoiView = createFromPoiView(fromExits);
                        // The from-POI header goes on top and the to-POI footer at the bottom; the
                        // footer's map only targets liftExit.
                        liftContainer.addView(fromPoiView, 0);
                    }

                    if (toPoi != null) {
                        List mutableList = new ArrayList();
                        mutableList.add(liftExit);
                        View toPoiView = createToPoiView(mutableList);
                        liftContainer.addView(toPoiView);
                    }
                } else {
                    //popup no record
                    String alertMsg2 = alertString;
                    // When isStation47FOrG accepts the last kept station with liftExit,
                    // msg_bs_no_suggestion replaces the lift alert.
                    if (MtrUtils.isStation47FOrG((Hashtable)interchangeStations.get(interchangeStations.size() - 1), liftExit)) {
                        alertMsg2 = getResources().getString(R.string.msg_bs_no_suggestion);
                    }

                    MtrUtils.showSimpleWarningDialog(
                            BSResultActivity.this,
                            alertMsg2,
                            getResources().getString(R.string.Button_OK),
                            null,
                            null,
                            null
                    );
                }
            } else {
                //popup no lift alter
                MtrUtils.showSimpleWarningDialog(
                        BSResultActivity.this,
                        alertString,
                        getResources().getString(R.string.Button_OK),
                        null,
                        null,
                        null
                );
            }
        }
    }

    /**
     * Same flow as showLiftRoute for the quickest tab: highlight the tab, check for missing POI
     * exits, then build once using fromExitNames and selectedExit.
     */
    public void showQuickestRoute() {
        quickIcon.setImageResource(R.drawable.board_suggest_info_quick_2);
        liftIcon.setImageResource(R.drawable.board_suggest_lift_off_2);
        quickLabel.setTextColor(getResources().getColor(R.color.bs_selected_2));
        liftLabel.setTextColor(getResources().getColor(R.color.bs_unselected_2));
        quickScroll.setVisibility(View.VISIBLE);
        liftScroll.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(fromPoiId) && (fromPoiExits == null || fromPoiExits.size() == 0)) {
            //no exit
            MtrUtils.showSimpleWarningDialog(
                    BSResultActivity.this,
                    getResources().getString(R.string.Msg_No_Record),
                    getResources().getString(R.string.Button_OK),
                    null,
                    null,
                    null
            );

            return;
        }

        if (!TextUtils.isEmpty(toPoiId) && (toPoiExits == null || toPoiExits.size() == 0)) {
            //no exit
            MtrUtils.showSimpleWarningDialog(
                    BSResultActivity.this,
                    getResources().getString(R.string.Msg_No_Record),
                    getResources().getString(R.string.Button_OK),
                    null,
                    null,
                    null
            );

            return;
        }

        String gaFromStation = (!TextUtils.isEmpty(fromPoiId)) ? fromPoiId : (String) ((Hashtable)routeStations.get(0)).get("StationID");
        String gaToStation = (!TextUtils.isEmpty(toPoiId)) ? toPoiId : (String) ((Hashtable)routeStations.get(routeStations.size() - 1)).get("StationID");
        AnalyticsTracker.trackBoardingSuggestionDetail("Quickest", gaFromStation, gaToStation);

        // Built only while the container is empty, so later tab switches reuse the existing views.
        if (quickestContainer.getChildCount() == 0) {
            List views = buildRouteViews(ExitStrategyRepository.ExitPreference.Quickest, interchangeStations, fromExitNames, selectedExit, liftExit);

            for (int i = 0; i < views.size(); i++) {
                quickestContainer.addView((View) views.get(i), 0);
            }

            if (views.size() > 0) {
                if (fromPoi != null) {
                    View fromPoiView = createFromPoiView(fromExitNames);
                    quickestContainer.addView(fromPoiView, 0);
                }

                // The to-POI footer is given only selectedExit as its target exit.
                if (toPoi != null) {
                    List mutableList = new ArrayList();
                    mutableList.add(selectedExit);
                    View toPoiView = createToPoiView(mutableList);
                    quickestContainer.addView(toPoiView);
                }
            } else {

                //popup no record
                if (MtrUtils.isStation47FOrG((Hashtable) interchangeStations.get(interchangeStations.size() - 1), selectedExit)) {
                    MtrUtils.showSimpleWarningDialog(
                            BSResultActivity.this,
                            getResources().getString(R.string.msg_bs_no_suggestion),
                            getResources().getString(R.string.Button_OK),
                            null,
                            null,
                            null
                    );
                } else {
                    AppLogger.logDebug("dev_test", "view size <= 0 and no needShowNoBoardingSuggestionMsg");
                    MtrUtils.showSimpleWarningDialog(
                            BSResultActivity.this,
                            getResources().getString(R.string.Msg_No_Record),
                            getResources().getString(R.string.Button_OK),
                            null,
                            null,
                            null
                    );
                }
            }
        }
    }
}
