/*
 * Shows a station's service hours. On creation it binds views, gets a StationServiceHoursViewModel
 * set up from the intent extras, starts the load and observes the loader's loading, error and
 * loaded flags. Once loaded, it builds one map per line of StationHoursEntry keyed by destination
 * station id and adds a P2PJP_HRServiceHours_LineSection for each map. It then sets the spoken
 * labels. When the view model reports a special origin value, one placeholder EAL entry replaces
 * the response data, and the alert and remark text come from messages in the local database.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cp.mtr.dao.MTRJPMessage;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.object.StationHoursForLine;
import com.cp.mtrapi.response.StationServiceHoursResponse;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.P2PJP_HRServiceHours_LineSection;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.binding.p2pjp.StationHoursEntry;
import utilV2.AccessibilityUtils;

public class P2PJP_HRServiceHourActivity extends baseActivity
{
    /**
     * Extra key read into fromWti; a missing key gives false.
     */
    private static final String KEY_FROM_WTI = "key_from_wti";

    private StationServiceHoursViewModel viewModel;
    private TextView originText;
    private TextView serviceTimeText;
    private TextView stationNameText;
    private LinearLayout serviceHourContainer;
    private View contentView;
    private LinearLayout stationInfoLayout;
    private ImageButton homeButton;
    private boolean fromWti = false;

    /**
     * Order matters: initViews must bind originText before initViewModel writes to it, and
     * observeViewModel needs the view model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();
        initViewModel();
        observeViewModel();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews()
    {
        setContentView(R.layout.p2pjp_activity_hr_station_service_hours1);
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.top_bar));
        homeButton = findViewById(R.id.iv_Home);
        homeButton.setOnClickListener(this::onHomeClicked);

        contentView = findViewById(R.id.p2pjp_station_hours_content);
        // Content stays hidden, but keeps its space, until populateServiceHours gets a true loaded
        // flag.
        contentView.setVisibility(View.INVISIBLE);
        serviceHourContainer = findViewById(R.id.serviceHourContainer);
        originText = findViewById(R.id.tvOrigin);
        // The shared layout's line and exchange icons are not used on this screen.
        findViewById(R.id.iv_line).setVisibility(View.GONE);
        findViewById(R.id.iv_exchange).setVisibility(View.GONE);
        stationNameText = findViewById(R.id.serviceTimeStationNameTextView);
        serviceTimeText = findViewById(R.id.serviceTimeTextView);

        stationInfoLayout = findViewById(R.id.ll_stationInfo);
    }
    
    private void onHomeClicked(View view) {
        // The click is still sent to analytics after finish() asks for the activity to close.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(StationServiceHoursViewModel.class);
        // The launching intent must carry extras, because args is used without a null check.
        Bundle args = getIntent().getExtras();
        fromWti = args.getBoolean(KEY_FROM_WTI, false);
        viewModel.init(args);
        originText.setText(viewModel.originLabel);
    }

    private void observeViewModel()
    {
        // The load starts before the observers attach. LiveData gives an observer the latest value
        // once it becomes active, so a state set earlier still reaches the handlers.
        viewModel.loadServiceHours();
        viewModel.serviceHours.isLoading.observe(this, this::showFareProgress);
        viewModel.serviceHours.isError.observe(this, this::showConnectionError);
        viewModel.serviceHours.isLoaded.observe(this, this::onLoaded);


        findViewById(R.id.p2pjp_connection_error).setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View view)
    {
        // Retry reloads through the same loader, so the flags observed above report the new
        // result.
        viewModel.serviceHours.load(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLoaded(Boolean loaded)
    {
        // A null value counts as not loaded.
        populateServiceHours(loaded != null && loaded);
    }

    private void showConnectionError(Boolean isError)
    {
        ErrorReloadOverlay errorReloadOverlay = findViewById(R.id.p2pjp_connection_error);
        // The overlay gets whatever exception the loader holds, whatever the flag value.
        errorReloadOverlay.setException(viewModel.serviceHours.getException());
    }

    private void showFareProgress(Boolean isLoading)
    {
        // Null counts as not loading. INVISIBLE rather than GONE keeps the layout from shifting.
        findViewById(R.id.p2pjp_fare_progress).setVisibility(isLoading != null && isLoading ? View.VISIBLE : View.INVISIBLE);
    }
    
    private void populateServiceHours(boolean isLoaded)
    {
        if (!isLoaded) {
            return;
        }

        contentView.setVisibility(View.VISIBLE);

        // English joins the label and the suffix with a space ("X Station"); other languages join
        // them with none.
        stationNameText.setText(String.format(LanguageManager.isEnglish()? "%s %s":"%s%s", viewModel.originLabel, getResources().getString(R.string.Label_Station3)));
        List<LinkedHashMap<String,LinkedHashMap<String, StationHoursEntry>>> stationHoursFromToLinesList = new ArrayList<>();
        final LinkedHashMap<String,LinkedHashMap<String, StationHoursEntry>> stationHoursFromToLines = new LinkedHashMap<>();

        StationServiceHoursResponse station = null;

        // Special origin: there is no response data, so one entry for line alias EAL is keyed "-"
        // with no stationHours or hrStation. station stays null, which sends showOpeningHours to
        // its placeholder branch.
        if (viewModel.isOriginValueSpecial()) {
            LinkedHashMap<String, LinkedHashMap<String, StationHoursEntry>> lineToDirectionMap = new LinkedHashMap<>();

            serviceTimeText.setText("-");

            StationHoursEntry entry = new StationHoursEntry();
            entry.line = viewModel.getStationResponse().getLineByAlias("EAL");
            entry.direction = viewModel.originValue;

            LinkedHashMap<String, StationHoursEntry> directionMap = new LinkedHashMap<>();
            directionMap.put("-", entry);
            lineToDirectionMap.put("EAL", directionMap);

            stationHoursFromToLinesList.add(lineToDirectionMap);
        } else {
            station = viewModel.getServiceHoursResponse();

            serviceTimeText.setText(station.getOpenTimeFrom()+"-"+station.getOpenTimeTo());
            TextView remarkTextView = (TextView) findViewById(R.id.tv_Remark_text);
            // The remark is parsed as HTML in legacy mode (flags 0). In the special branch it is
            // set later by showRacecourseAlerts instead.
            remarkTextView.setText(HtmlCompat.fromHtml(station.getRemark(), 0));

            // With no lines, this returns after the content was made visible, so no sections are
            // added and showOpeningHours does not run.
            if (station.getLines() == null) {
                return;
            }

            for (StationHoursForLine line : station.getLines()) {

                // Each line gets a new map, so the null check below always inserts and every list
                // element holds exactly one line alias.
                final LinkedHashMap<String, LinkedHashMap<String, StationHoursEntry>> lineToDirectionMap = new LinkedHashMap<>();

                if (lineToDirectionMap.get(line.getLineAlias()) == null) {
                    lineToDirectionMap.put(line.getLineAlias(), new LinkedHashMap<String, StationHoursEntry>());
                }

                LinkedHashMap<String, StationHoursEntry> directionMap = lineToDirectionMap.get(line.getLineAlias());

                for (StationHoursForLine.StationHoursForLineStation lineStation : line.getToStations()) {
                    StationHoursEntry entry = new StationHoursEntry();
                    entry.stationHours = line;
                    entry.line = viewModel.getStationResponse().getLineByAlias(line.getLineAlias());
                    entry.direction = viewModel.originValue;
                    entry.stationEntry = lineStation;
                    entry.hrStation = viewModel.getStationResponse().getStation(entry.stationEntry.getToStationId());
                    // Keyed by destination station id. A repeated id within one line replaces the
                    // earlier entry, and LinkedHashMap keeps that entry's first position.
                    directionMap.put(entry.stationEntry.getToStationId(), entry);
                }

                stationHoursFromToLinesList.add(lineToDirectionMap);
            }

        }


        // Each direction map becomes one section, in insertion order. The container is cleared
        // first, so a second load does not repeat the sections.
        serviceHourContainer.removeAllViews();
        for(LinkedHashMap<String,LinkedHashMap<String, StationHoursEntry>> SHFTLines : stationHoursFromToLinesList){
            for(LinkedHashMap<String, StationHoursEntry> stationHoursFromLines: SHFTLines.values()) {

                P2PJP_HRServiceHours_LineSection stationHoursWidget = new P2PJP_HRServiceHours_LineSection(this, stationHoursFromLines);
                serviceHourContainer.addView(stationHoursWidget);
            }
        }

        // Racecourse messages apply only to the special origin; the method checks the same
        // condition again.
        if(viewModel.isOriginValueSpecial()){
            showRacecourseAlerts();
        }

        showOpeningHours(station);
    }

    private void showRacecourseAlerts() {
        if (viewModel.isOriginValueSpecial()) {
            TextView racecourseAlertTextView = findViewById(R.id.racecourseAlertTextView);
            LinearLayout racecourseAlertLl = findViewById(R.id.racecourseAlertTextViewLl);
            MTRDBController dbController = MtrUtils.getDbController(this.getApplicationContext());

            // Message "1000" is the alert. Its layout is shown only if the message exists and has
            // text in the current language. Otherwise the layout keeps its XML visibility.
            MTRJPMessage jpMessage=dbController.getMTRJPMessage("1000");

            if (jpMessage != null) {
                String msgTxt=MtrUtils.isEnglish()?jpMessage.getMessage_Text_En():jpMessage.getMessage_Text_Cn();
                if(msgTxt!=null){
                    racecourseAlertTextView.setText(HtmlCompat.fromHtml(msgTxt, 0));
                    racecourseAlertLl.setVisibility(View.VISIBLE);
                }
            }

            // Message "101" fills the remark view, which the special branch never sets from a
            // response. If the message or its text is missing, the remark keeps its previous text.
            MTRJPMessage remarksJPMessage=dbController.getMTRJPMessage("101");
            TextView remarkTv = findViewById(R.id.tv_Remark_text);
            if (remarksJPMessage != null) {
                String remarksTxt=MtrUtils.isEnglish()?remarksJPMessage.getMessage_Text_En():remarksJPMessage.getMessage_Text_Cn();
                if(remarksTxt!=null){
                    remarkTv.setText(HtmlCompat.fromHtml(remarksTxt, 0));
                }
            }

        }
    }

    /**
     * Sets TalkBack roles and labels, then builds one spoken sentence for the station info block
     * from the origin label and the opening range.
     */
    public void showOpeningHours(StationServiceHoursResponse station) {
        String openFrom = "";
        String openTo = "";

        AccessibilityUtils.setAccessibilityText(
                homeButton, getString(R.string.talkback_close_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibilityText(
                findViewById(R.id.titleV), getString(R.string.Title_DataUpdate_Service_hours), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        ViewCompat.setImportantForAccessibility(originText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityUtils.markAccessible(serviceTimeText);
        AccessibilityUtils.markAccessible(stationNameText);

        if (station != null) {
            // Times are split on ":" into hour and minute, e.g. "6:00" gives 6 and 0. A value
            // without ":" or with a non-numeric part throws here, because this branch has no
            // catch.
            String[] fromTime = station.getOpenTimeFrom().split(":");
            String[] toTime = station.getOpenTimeTo().split(":");
            // The final flag is true for non-English, so the same hour and minute are spoken in
            // the current language.
            openFrom = AccessibilityUtils.formatTime(-1, -1, -1, Integer.parseInt(fromTime[0]), Integer.parseInt(fromTime[1]), !MtrUtils.isEnglish());
            openTo = AccessibilityUtils.formatTime(-1, -1, -1, Integer.parseInt(toTime[0]), Integer.parseInt(toTime[1]), !MtrUtils.isEnglish());
        } else {
            // No service hours response: announce a placeholder time range
            try {
                // The placeholder "0:0-0:0" splits into "0:0" twice, so both ends are spoken as
                // hour 0, minute 0. Any exception is swallowed, which leaves both strings empty.
                String[] time = "0:0-0:0".split("-");
                String[] fromTime = time[0].split(":");
                String[] toTime = time[1].split(":");
                openFrom = AccessibilityUtils.formatTime(-1, -1, -1, Integer.parseInt(fromTime[0]), Integer.parseInt(fromTime[1]), !MtrUtils.isEnglish());
                openTo = AccessibilityUtils.formatTime(-1, -1, -1, Integer.parseInt(toTime[0]), Integer.parseInt(toTime[1]), !MtrUtils.isEnglish());
            } catch (Exception e) {
            }
        }
        // The resource format takes the origin label, then the opening time, then the closing
        // time.
        String last = String.format(getString(R.string.talkback_First_Last_Trains_detail_opening_time), viewModel.originLabel, openFrom, openTo);
        AccessibilityUtils.setAccessibilityText(stationInfoLayout, last, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }
}
