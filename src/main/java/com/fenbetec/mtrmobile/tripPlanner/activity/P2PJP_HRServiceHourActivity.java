/*
 * Shows the opening hours of a station and the service hours for each of its lines. onCreate must
 * call initViewModel, then initViews, then bindViewModel, because the views read the view model
 * and the launch flag. bindViewModel starts the load and observes three LiveData flags: loading
 * toggles the progress view, error passes the exception to the reload overlay, and loaded calls
 * populateServiceHours. That method builds one map per line, keyed by destination station, and
 * adds a P2PJP_HRServiceHours_LineSection for each. Every populate ends in updateTimeDescription,
 * which gives TalkBack a single spoken summary instead of the separate text views.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_HRServiceHours_ServiceHourItem;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtr.dao.MTRJPMessage;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.object.StationHoursForLine;
import com.cp.mtrapi.response.StationServiceHoursResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HRServiceHours_LineSection;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists a station's service hours per line, loaded through ServiceHoursViewModel. The racecourse
 * station gets a fixed placeholder and remarks from the local message table instead.
 */
public class P2PJP_HRServiceHourActivity extends baseActivity {

    /**
     * Obtained through ViewModelProviders so it lives across configuration changes, although init
     * is called with the extras on every onCreate.
     */
    private ServiceHoursViewModel viewModel;
    private TextView stationNameView;
    private TextView serviceTimeStationNameView;
    private TextView serviceTimeView;
    private ImageButton closeButton;
    private LinearLayout serviceHourContainer;
    private View contentView;
    /**
     * Read from the "key_from_wti" extra in initViewModel. initViews uses it to restyle the close
     * button.
     */
    private boolean launchedFromWti=false;
    private LinearLayout stationInfoLayout;

    /**
     * Needs viewModel already built (stationLabelFull) and launchedFromWti already read, so
     * initViewModel must run first.
     */
    private void initViews() {
        setContentView(R.layout.p2pjp_activity_hr_station_service_hours);

        closeButton = findViewById(R.id.closeButton);
        // Only when launched with this flag does the close button become a visible white back
        // arrow; otherwise it keeps the layout's own look.
        if (launchedFromWti){
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setBackground(null);
            closeButton.setImageResource(R.drawable.nav_btn_back_black);
            closeButton.setColorFilter(getColor(R.color.white));

        }
        closeButton.setOnClickListener(this::onCloseClick);

        contentView = findViewById(R.id.p2pjp_station_hours_content);
        // The content stays INVISIBLE, keeping its layout space, until populateServiceHours
        // receives true.
        contentView.setVisibility(View.INVISIBLE);

        serviceHourContainer = findViewById(R.id.serviceHourContainer);
        stationNameView = findViewById(R.id.stationNameTextView);
        serviceTimeStationNameView = findViewById(R.id.serviceTimeStationNameTextView);
        serviceTimeView = findViewById(R.id.serviceTimeTextView);
        stationInfoLayout = findViewById(R.id.ll_stationInfo);
        stationNameView = findViewById(R.id.stationNameTextView);
        stationNameView.setText(viewModel.stationLabelFull);
    }

    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateFareProgress(Boolean isLoading) {
        // A null value is treated as not loading.
        findViewById(R.id.p2pjp_fare_progress)
                .setVisibility(isLoading != null && isLoading ? View.VISIBLE  : View.INVISIBLE);
    }

    private void showConnectionError(Boolean error) {

        ErrorReloadOverlay errorReloadOverlay = findViewById(R.id.p2pjp_connection_error);
        // The Boolean argument is not read here. The overlay is handed whatever exception
        // serviceHours currently holds.
        errorReloadOverlay.setException(viewModel.serviceHours.getException());
    }

    private void onLoadedChanged(Boolean loaded) {
        // A null value counts as not loaded, so populateServiceHours returns without showing
        // anything.
        populateServiceHours(loaded != null && loaded);
    }

    private void bindViewModel() {
        // The load starts before the observers attach. LiveData hands its latest value to an
        // observer when it becomes active, so a state set in the meantime is not lost.
        viewModel.loadServiceHours();

        viewModel.serviceHours.isLoading.observe(this, this::updateFareProgress);
        viewModel.serviceHours.isError.observe(this, this::showConnectionError);
        viewModel.serviceHours.isLoaded.observe(this, this::onLoadedChanged);
        findViewById(R.id.p2pjp_connection_error).setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        // Retrying reloads the same serviceHours object, so the observers from bindViewModel pick
        // up the new states without being added again.
        viewModel.serviceHours.load(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void populateServiceHours(boolean loaded) {
        // Returning early keeps the content hidden while nothing has loaded.
        if(!loaded) return;

        contentView.setVisibility(View.VISIBLE);

        TextView serviceTimeStationNameTextView2 = findViewById(R.id.serviceTimeStationNameTextView);
        serviceTimeStationNameTextView2.setText(String.format("%s %s", viewModel.stationLabel, getResources().getString(R.string.Label_Station2)));

        // Each entry maps one line alias to an inner map from destination station id to its item.
        // LinkedHashMap keeps insertion order, so sections appear in the order the response lists
        // its lines.
        List<LinkedHashMap<String, Object>> returnList = new ArrayList<>();
        LinkedHashMap<String, Object> currentLoopData = new LinkedHashMap<>();
        StationServiceHoursResponse response = null;

        // For the target station, one EAL section is built with a single item under the key "-".
        // It has a line object and boarding station only, with no toStation, and the opening hours
        // read "-".
        if (viewModel.isTargetStation()) {
            //Racecourse
            currentLoopData = new LinkedHashMap<>();

            TextView serviceTimeTextView= findViewById(R.id.serviceTimeTextView);
            serviceTimeTextView.setText(String.format("%s %s", getResources().getString(R.string.Label_Station_opening_hours), "-"));

            P2PJP_HRServiceHours_ServiceHourItem data = new P2PJP_HRServiceHours_ServiceHourItem();
            data.lineObject = viewModel.getStationResponse().getLineByAlias("EAL");
            data.boardingStationId = viewModel.stationId;

            LinkedHashMap<String, P2PJP_HRServiceHours_ServiceHourItem> currentLoopDataKOIT = new LinkedHashMap<>();
            currentLoopDataKOIT.put("-", data);

            currentLoopData.put("EAL", currentLoopDataKOIT);
            returnList.add(currentLoopData);
        }
        else {
            response = viewModel.getServiceHoursResponse();

            TextView serviceTimeTextView= findViewById(R.id.serviceTimeTextView);
            // The opening hours come from the response as "from-to". This branch expects
            // getServiceHoursResponse to be non-null once loading has finished.
            serviceTimeTextView.setText(String.format("%s %s", getResources().getString(R.string.Label_Station_opening_hours), response.getOpenTimeFrom()+"-"+response.getOpenTimeTo()));

            {
                TextView remarkText = findViewById(R.id.tv_Remark_text);
                remarkText.setText(response.getRemark());
            }


            // Process service hours info
            for (StationHoursForLine stationHoursForLine : response.getLines()) {
                // A fresh map is made for every line, so the null check always passes and each map
                // holds exactly one alias, giving one section per line.
                currentLoopData = new LinkedHashMap<>();
                if (currentLoopData.get(stationHoursForLine.getLineAlias()) == null) {
                    currentLoopData.put(stationHoursForLine.getLineAlias(), new LinkedHashMap<String, P2PJP_HRServiceHours_ServiceHourItem>());
                }

                LinkedHashMap<String, P2PJP_HRServiceHours_ServiceHourItem> currentLoopDataKOIT = (LinkedHashMap<String, P2PJP_HRServiceHours_ServiceHourItem>) currentLoopData.get(stationHoursForLine.getLineAlias());
                for (StationHoursForLine.StationHoursForLineStation stationHoursForLineStation : stationHoursForLine.getToStations()) {
                    P2PJP_HRServiceHours_ServiceHourItem data = new P2PJP_HRServiceHours_ServiceHourItem();
                    data.line = stationHoursForLine;
                    data.lineObject = viewModel.getStationResponse().getLineByAlias(stationHoursForLine.getLineAlias());
                    data.boardingStationId = viewModel.stationId;
                    data.toStation = stationHoursForLineStation;
                    data.toStationObject = viewModel.getStationResponse().getStation(stationHoursForLineStation.getToStationId());
                    // Items are keyed by destination station id. A repeated id within a line
                    // replaces the earlier item but keeps its original position.
                    currentLoopDataKOIT.put(data.toStation.getToStationId(), data);
                }

                returnList.add(currentLoopData);
            }
        }

        // Old sections are cleared first, so a second loaded emission, for example after a retry,
        // does not add duplicate sections.
        serviceHourContainer.removeAllViews();
        for (LinkedHashMap<String, Object> interChange : returnList) {
            for (Object data : interChange.values()) {
                P2PJP_HRServiceHours_LineSection lineSection = new P2PJP_HRServiceHours_LineSection(this, (LinkedHashMap) data);
                serviceHourContainer.addView(lineSection);
            }
        }

        if(viewModel.isTargetStation()){
            showRacecourseMessages();
        }

        // The racecourse branch leaves response null, so updateTimeDescription takes its fallback
        // path.
        updateTimeDescription(response);
    }

    private void showRacecourseMessages(){
        if(viewModel.isTargetStation()){
            TextView remarkText = findViewById(R.id.racecourseAlertTextView);


            //Show racecourse data feed alert if available
            MTRDBController dbController = AppUtils.getDBController(getApplicationContext());
            // Message "1000" fills the racecourse alert, which is made visible only when text
            // exists for the current language.
            MTRJPMessage messageInfo = dbController.getMTRJPMessage("1000");
            if (messageInfo!= null){
                String summary;
                if (AppUtils.isEnglish()) {
                    summary = messageInfo.getMessage_Text_En();
                } else {
                    summary = messageInfo.getMessage_Text_Cn();
                }
                if (summary!= null){
                    remarkText.setText(summary);
                    remarkText.setVisibility(View.VISIBLE);
                }

            }


            // Message "101" overwrites tv_Remark_text. If it is missing, the remark keeps whatever
            // text the layout gives it.
            MTRJPMessage messageInfo2 = dbController.getMTRJPMessage("101");
            remarkText = findViewById(R.id.tv_Remark_text);
            if (messageInfo2!= null){
                String summary;
                if (AppUtils.isEnglish()) {
                    summary = messageInfo2.getMessage_Text_En();
                } else {
                    summary = messageInfo2.getMessage_Text_Cn();
                }
                if (summary!= null){
                    remarkText.setText(summary);
                }

            }
        }


    }

    private void initViewModel(){
        viewModel = ViewModelProviders.of(this).get(ServiceHoursViewModel.class);
        Bundle extras = getIntent().getExtras();
        // The extras must not be null, because they are read here and then passed to
        // viewModel.init.
        launchedFromWti = extras.getBoolean("key_from_wti",false);
        viewModel.init(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel();
        initViews();
        bindViewModel();
    }

    public void updateTimeDescription(StationServiceHoursResponse response){

        String startTime = "";
        String endTime = "";
        String fullLabel = "";

        AccessibilityUtils.setTalkback(closeButton, getString(R.string.talkback_close_button), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        AccessibilityUtils.setTalkback(findViewById(R.id.tv_TitleFLT),
                getString(R.string.Title_DataUpdate_Service_hours),
                AccessibilityUtils.AccessibilityRole.HEADING,
                this.mContext);

        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO. Together with the two exclusions below, this
        // leaves stationInfoLayout's combined label as the only thing spoken for the station
        // details.
        ViewCompat.setImportantForAccessibility(this.stationNameView, 2);
        AccessibilityUtils.excludeFromTalkback(this.serviceTimeView);
        AccessibilityUtils.excludeFromTalkback(this.serviceTimeStationNameView);

        if (response != null) {
            String[] timeSlot = {response.getOpenTimeFrom(), response.getOpenTimeTo()};
            // The times are split on ":" into hour and minute; for example, "06:30" gives 6 and
            // 30. The -1 values stand for the unused day fields. This branch has no try, so a time
            // without a colon or with a non-numeric part throws.
            String[] startTimeString = timeSlot[0].split(":");
            String[] endTimeString = timeSlot[1].split(":");
            startTime = AccessibilityUtils.formatTalkbackTime(-1, -1, -1, Integer.parseInt(startTimeString[0]), Integer.parseInt(startTimeString[1]), !AppUtils.isEnglish());
            endTime = AccessibilityUtils.formatTalkbackTime(-1, -1, -1, Integer.parseInt(endTimeString[0]), Integer.parseInt(endTimeString[1]), !AppUtils.isEnglish());

        }

        else {
            try {
                // Get Operation Start and End time
                String demoTimeString = "0:0-0:0";
                String[] timeSlot = demoTimeString.split("-");
                String[] startTimeString = timeSlot[0].split(":");
                String[] endTimeString = timeSlot[1].split(":");
                startTime = AccessibilityUtils.formatTalkbackTime(-1, -1, -1, Integer.parseInt(startTimeString[0]), Integer.parseInt(startTimeString[1]), !AppUtils.isEnglish());
                endTime = AccessibilityUtils.formatTalkbackTime(-1, -1, -1, Integer.parseInt(endTimeString[0]), Integer.parseInt(endTimeString[1]), !AppUtils.isEnglish());
            }
            catch (Exception e){}

        }




        // Display
        fullLabel = String.format(getString(R.string.talkback_First_Last_Trains_detail_opening_time), viewModel.stationLabel, startTime, endTime);
        // The format string takes the station label, the start time and the end time in that
        // order, and the whole sentence is set as the layout's TalkBack text.
        AccessibilityUtils.setTalkback(stationInfoLayout, fullLabel, AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
    }
}
