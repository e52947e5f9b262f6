/*
 * Shows a station's service hours grouped by line. onCreate runs setupParam, initView and loadData
 * in that order. The view model must take the intent extras before initView reads oLabelFull, and
 * initLoadData must create the loader before observers attach to it. When loading finishes, render
 * builds one map per line from the service hours response, or a single fixed entry when
 * isRacecourse holds, and turns each map into a line section view. setContentDescription and
 * setRacecourseRemarkText then add spoken descriptions and remarks read from the message database.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.MTRJPMessage;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.object.StationHoursForLine;
import com.cp.mtrapi.response.StationServiceHoursResponse;
import com.fenbetec.mtrmobile.CommonNewTTP.component.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_HRServiceHours_LineSection;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_HRServiceHours_ServiceHourItem;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class P2PJP_HRServiceHourActivity extends baseActivity {
    private static final String TAG = "HRServiceHourActivity";
    private  ImageButton closeButton;
    private LinearLayout stationInfo;

    private View p2pjp_station_hours_content;
    private LinearLayout serviceHourContainer;
    private TextView stationNameTextView;
    private TextView serviceTimeStationNameTextView;
    private TextView serviceTimeTextView;
    /**
     * Obtained through ViewModelProviders, so it survives configuration changes; the observers in
     * loadData watch its route loader.
     */
    private P2PJP_HRServiceHourViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupParam();
        initView();
        loadData();
    }
    private void setupParam() {
        this.viewModel = ViewModelProviders.of(this).get(P2PJP_HRServiceHourViewModel.class);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is passed through unchecked, so init needs an intent that carries
        // extras.
        this.viewModel.init(bundle);
    }
    private void initView(){
        setContentView(R.layout.p2pjp_activity_hr_station_service_hours);
        closeButton = (ImageButton) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v-> finish());
        p2pjp_station_hours_content = findViewById(R.id.p2pjp_station_hours_content);
        // The content stays INVISIBLE until render succeeds.
        p2pjp_station_hours_content.setVisibility(View.INVISIBLE);
        serviceHourContainer        = (LinearLayout)findViewById(R.id.serviceHourContainer);
        stationNameTextView         = (TextView)findViewById(R.id.stationNameTextView);
        serviceTimeStationNameTextView = (TextView)findViewById(R.id.serviceTimeStationNameTextView);
        serviceTimeTextView         = (TextView) findViewById(R.id.serviceTimeTextView);
        stationInfo                 = (LinearLayout) findViewById(R.id.ll_stationInfo);
        ((TextView)findViewById(R.id.stationNameTextView)).setText(viewModel.oLabelFull);
    }
    private  void loadData(){
        // This call must come first because route is unset until it runs. Loading starts before
        // the observers attach, but they still receive the latest value, since LiveData delivers
        // it when they become active.
        viewModel.initLoadData();
        viewModel.route.isLoading.observe(this, pb -> findViewById(R.id.p2pjp_fare_progress).setVisibility(pb != null && pb ? View.VISIBLE : View.INVISIBLE));
        viewModel.route.isError.observe(this, err -> ((ErrorReloadOverlay)findViewById(R.id.p2pjp_connection_error)).setException(viewModel.route.getException()));
        viewModel.route.isLoaded.observe(this, loaded -> render(loaded != null && loaded));
        findViewById(R.id.p2pjp_connection_error).setOnClickListener(v -> viewModel.route.load(false));
    }
    /**
     * serviceHourContainer is cleared before the sections are added again.
     */
    private void render(boolean isLoaded){
        // Null or false loaded states are ignored, and the content is shown only once data has
        // arrived.
        if(!isLoaded) return;
        p2pjp_station_hours_content.setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.serviceTimeStationNameTextView)).setText(String.format("%s %s", viewModel.oLabel, getResources().getString(R.string.Label_Station2)));
        // Stays null on the racecourse path, which makes setContentDescription use its zero-time
        // fallback.
        StationServiceHoursResponse stationServiceHoursResponse = null;
        // Each viewArray entry maps a line alias to an inner map from destination station id to
        // the item a line section draws. The racecourse entry uses the key "-" instead of a
        // destination id.
        List<HashMap<String, HashMap<String, P2PJP_HRServiceHours_ServiceHourItem>>> viewArray = new ArrayList<HashMap<String, HashMap<String, P2PJP_HRServiceHours_ServiceHourItem>>>();
        HashMap<String, HashMap<String, P2PJP_HRServiceHours_ServiceHourItem>> lineSectionToItemMapping = new HashMap<>();
        // On the racecourse path, opening hours show as "-", and one item is built. Its line is
        // looked up by alias "EAL", it has no line or destination data, and it is keyed "-" under
        // "EAL".
        if(viewModel.isRacecourse()){
            lineSectionToItemMapping = new HashMap<>();
            TextView serviceTimeTextView = (TextView)findViewById(R.id.serviceTimeTextView);
            serviceTimeTextView.setText(String.format("%s %s",
                    getResources().getString(R.string.Label_Station_opening_hours), "-"));
            P2PJP_HRServiceHours_ServiceHourItem racourseItem = new P2PJP_HRServiceHours_ServiceHourItem();
            racourseItem.lineObject = viewModel.getHRStationsResponse().getLineByAlias("EAL");
            racourseItem.boardingStationId = viewModel.oValue;

            HashMap<String, P2PJP_HRServiceHours_ServiceHourItem> lineSectionKVP = new HashMap<>();
            lineSectionKVP.put("-", racourseItem);
            lineSectionToItemMapping.put("EAL", lineSectionKVP);
            viewArray.add(lineSectionToItemMapping);
        }
        else{
            // Opening hours are shown as from-to; for example, from 06:00 and to 01:00 give
            // "06:00-01:00".
            stationServiceHoursResponse = viewModel.getServiceHoursResponse();
            TextView serviceTimeTextView = (TextView)findViewById(R.id.serviceTimeTextView);
            serviceTimeTextView.setText(String.format("%s %s",
                    getResources().getString(R.string.Label_Station_opening_hours), stationServiceHoursResponse.getOpenTimeFrom() + "-"+stationServiceHoursResponse.getOpenTimeTo()));
            ((TextView)findViewById(R.id.tv_Remark_text)).setText(stationServiceHoursResponse.getRemark());
            for (StationHoursForLine stationHoursForLine : stationServiceHoursResponse.getLines()) {

                // A fresh map is made for each line, so the null check below always creates the
                // inner map. Each line becomes its own section, in the order getLines returns.
                lineSectionToItemMapping = new HashMap<>();
                if(lineSectionToItemMapping.get(stationHoursForLine.getLineAlias()) == null){
                    lineSectionToItemMapping.put(stationHoursForLine.getLineAlias(), new HashMap<String, P2PJP_HRServiceHours_ServiceHourItem>());
                }
                HashMap<String, P2PJP_HRServiceHours_ServiceHourItem> lineSectionKVP = lineSectionToItemMapping.get(stationHoursForLine.getLineAlias());
                {
                    for (StationHoursForLine.StationHoursForLineStation station : stationHoursForLine.getToStations()) {
                        P2PJP_HRServiceHours_ServiceHourItem p2PJP_HRServiceHours_ServiceHourItem = new P2PJP_HRServiceHours_ServiceHourItem();
                        p2PJP_HRServiceHours_ServiceHourItem.line = stationHoursForLine;
                        p2PJP_HRServiceHours_ServiceHourItem.lineObject = viewModel.getHRStationsResponse().getLineByAlias(stationHoursForLine.getLineAlias());
                        p2PJP_HRServiceHours_ServiceHourItem.boardingStationId = viewModel.oValue;
                        p2PJP_HRServiceHours_ServiceHourItem.toStation = station;
                        p2PJP_HRServiceHours_ServiceHourItem.toStationObject = viewModel.getHRStationsResponse().getStation(station.getToStationId());
                        // Items are keyed by destination id, so two destinations with the same id
                        // on one line keep only the later item.
                        lineSectionKVP.put(p2PJP_HRServiceHours_ServiceHourItem.toStation.getToStationId(), p2PJP_HRServiceHours_ServiceHourItem);
                    }
                }
                viewArray.add(lineSectionToItemMapping);
            }
        }
        serviceHourContainer.removeAllViews();
        // Every section map holds exactly one line alias, so the sections appear in viewArray
        // order.
        for (HashMap<String, HashMap<String, P2PJP_HRServiceHours_ServiceHourItem>> sectionMapping : viewArray) {
            for (HashMap<String, P2PJP_HRServiceHours_ServiceHourItem> itemMap : sectionMapping.values()) {
                {
                    P2PJP_HRServiceHours_LineSection p2PJP_HRServiceHours_LineSection = new P2PJP_HRServiceHours_LineSection(this, itemMap);
                    serviceHourContainer.addView(p2PJP_HRServiceHours_LineSection);
                }
            }
        }
        // Racecourse remarks come from the local message database rather than from a response.
        if(viewModel.isRacecourse())
            setRacecourseRemarkText();
        setContentDescription(stationServiceHoursResponse);
    }
    /**
     * Gives the close button and title spoken labels, and silences the separate station name and
     * time texts. In their place, stationInfo gets one combined spoken sentence.
     */
    public void setContentDescription(StationServiceHoursResponse stationServiceHoursResponse) {
        AccessibilityTool.setContentDescription(closeButton, getString(R.string.talkback_close_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_TitleFLT), getString(R.string.Title_DataUpdate_Service_hours), AccessibilityTool.DescriptionType.HEADING, mContext);

        ViewCompat.setImportantForAccessibility(stationNameTextView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityTool.emptyAccessibility(serviceTimeTextView);
        AccessibilityTool.emptyAccessibility(serviceTimeStationNameTextView);

        String from = "";
        String to = "";

        if (stationServiceHoursResponse != null) {

            String[] result = new String[]{stationServiceHoursResponse.getOpenTimeFrom(), stationServiceHoursResponse.getOpenTimeTo()};

            // Times are split at ":" into hour and minute and passed to toDateString with -1 for
            // year, month and day; the last flag is true when the language is not English. This
            // parsing sits outside any try, so a malformed time propagates out of render.
            String[] f = result[0].split(":");
            String[] t = result[1].split(":");

            from = AccessibilityTool.toDateString(-1, -1, -1, Integer.parseInt(f[0]),
                    Integer.parseInt(f[1]), !Tools.getIsEng());
            to = AccessibilityTool.toDateString(-1, -1, -1, Integer.parseInt(t[0]),
                    Integer.parseInt(t[1]), !Tools.getIsEng());
        }
           else{
            try {
                // With no response, both times are parsed from the fixed "0:0-0:0", giving hour 0
                // and minute 0. If formatting fails, the empty catches leave from or to as "".
                String[] result = "0:0-0:0".split("-");
                String[] f = result[0].split(":");
                String[] t = result[1].split(":");
                from = AccessibilityTool.toDateString(-1, -1, -1, Integer.parseInt(f[0]),
                        Integer.parseInt(f[1]), !Tools.getIsEng());
                try {
                    to = AccessibilityTool.toDateString(-1, -1, -1,
                            Integer.parseInt(t[0]), Integer.parseInt(t[1]), !Tools.getIsEng());
                } catch (Exception e) {
                }

            }
            catch (Exception e) {
            }
        }
        // The template is filled with the station label, then from, then to.
        String serviceHours = String.format(getString(R.string.talkback_First_Last_Trains_detail_opening_time), viewModel.oLabel, from, to);
        AccessibilityTool.setContentDescription(stationInfo, serviceHours, AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * Message "1000" fills in and reveals the alert text, and message "101" replaces the remark.
     * Each step is skipped when the message, or its text in the current language, is missing, and
     * the view then keeps its earlier state.
     */
    private void setRacecourseRemarkText() {
        if(viewModel.isRacecourse()) {
            TextView racecourseAlertTextView = (TextView) this.findViewById(R.id.racecourseAlertTextView);
            MTRDBController mtrdb = Tools.getMTRDB(getApplicationContext());
            MTRJPMessage m = mtrdb.getMTRJPMessage("1000");
            String text;
            if (m != null) {
                if (Tools.getIsEng()) {
                    text = m.getMessage_Text_En();
                } else {
                    text = m.getMessage_Text_Cn();
                }
                if (text != null) {
                    racecourseAlertTextView.setText(text);
                    racecourseAlertTextView.setVisibility(View.VISIBLE);
                }
            }
            m = mtrdb.getMTRJPMessage("101");

            TextView tv_Remark_text = (TextView) this.findViewById(R.id.tv_Remark_text);
            if (m != null) {
                if (Tools.getIsEng()) {
                    text = m.getMessage_Text_En();
                } else {
                    text = m.getMessage_Text_Cn();
                }
                if (text != null) {
                    tv_Remark_text.setText(text);
                }
            }
        }
    }
}
