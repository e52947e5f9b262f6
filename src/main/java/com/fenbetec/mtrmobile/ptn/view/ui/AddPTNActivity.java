/*
 * Runs the screen for creating, editing or deleting one saved route entry: a from/to station pair,
 * a start/end time window and a set of weekdays. All form state lives in PtnEditViewModel, filled
 * from the launching intent and shown through data binding. The click handlers here write into its
 * LiveData fields, and the observers registered in setObserve react to those changes. Picking or
 * swapping stations starts a route fetch; its first route is applied, and the routeSegments
 * observer then redraws the route diagram. Saving validates the form, logs the action, sends the
 * object through the view model, re-registers push delivery and finishes with a result code.
 */
package com.fenbetec.mtrmobile.ptn.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.PushNotificationRegistrar;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.setting.StationSelectionActivity;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.fenbetec.mtrmobile.v3.widget.DashLine;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import kotlin.jvm.functions.Function0;
import app.ui.ptn.PtnSettingBinding;
import app.ptn.PtnStorage;
import ptn.edit.PtnEditViewModel;
import app.transit.ui.LineResources;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.dialog.CommonDialog;
import ui.dialog.NetworkDialogs;

public class AddPTNActivity extends LifeStyleBaseActivity {
    /**
     * Package-private so ButtonClickRunnable can reach the time views and reopen a picker.
     */
    PtnSettingBinding binding;
    /**
     * Holds every form value (stations, times, weekday flags, validation LiveData). Because it
     * comes from ViewModelProviders, it outlives configuration changes of this activity.
     */
    private PtnEditViewModel routeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is created and filled from the intent before the layout is bound, so the
        // first bind already shows the loaded route rather than empty fields.
        routeViewModel = ViewModelProviders.of(this).get(PtnEditViewModel.class);
        routeViewModel.loadFromIntent(getIntent());

        // Everything after this line reads views through binding, so setContentView must stay
        // ahead of initUI, setListener and the observers.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_ptn_setting_page);
        binding.setLifecycleOwner(this);
        binding.setViewModel(routeViewModel);

        initUI();
        setListener();
        setObserve();
        setUpContentDescription();
    }

    private void initUI() {
        setUpColumnSizes();
    }

    @Override
    public void onLSAppBarDeleteButtonPressed() {
        super.onLSAppBarDeleteButtonPressed();
        // The delete dialog is only offered when a network is available; without one the user just
        // gets the no-network error and nothing is deleted.
        if (!MtrUtils.isNetworkAvailable(this)) {
            // No network dialog
            ApiErrorDialogs.showNoNetworkError(mContext);
        } else {
            // Confirm dialog
            CommonDialog.Builder b = new CommonDialog.Builder(this);
            b.setTitle(getString(R.string.ptn_setting_dialog_delete));
            b.setConfirmText(getString(R.string.v3_button_delete));
            b.setCancelText(getString(R.string.Button_Cancel));
            // Any button dismisses the dialog first; only Confirm goes on to log, delete and close
            // the screen.
            b.setOnActionListener((dialog, action) -> {
                dialog.dismiss();
                if (action == CommonDialog.ButtonAction.Confirm) {
                    // hockeyapp (logEvent)
                    HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
                    properties.put("trigger", "DeleteRoute");
                    properties.put("source", "RouteSetUp");
                    properties.put("fromStation", routeViewModel.buildPtnObject().getFromStationID());
                    properties.put("toStation", routeViewModel.buildPtnObject().getToStationID());
                    properties.put("startTime", routeViewModel.buildPtnObject().getStartTime());
                    properties.put("endTime", routeViewModel.buildPtnObject().getFinishTime());
                    properties.put("weekday", routeViewModel.buildPtnObject().getSelectedDayForLogging());
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PTN);

                    // After deleting, push registration runs again with the application context,
                    // and the screen closes with result code 10005 so the caller can tell a delete
                    // from a save (10003 or 10004 in saveRoute).
                    routeViewModel.deletePtn(this);
                    PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
                    setResult(10005);
                    finish();
                }
            });
            b.build().show();
        }
    }

    public void setListener() {
        binding.timeSlotCell.fromStationView.setOnClickListener(this::onFromStationClicked);
        binding.timeSlotCell.toStationView.setOnClickListener(this::onToStationClicked);
        binding.frequencyCell.startTimeView.setOnClickListener(this::onStartTimeClicked);
        binding.frequencyCell.endTimeView.setOnClickListener(this::onEndTimeClicked);
        binding.stationCell.frequency1Button.setOnClickListener(this::onFrequency1Clicked);
        binding.stationCell.frequency2Button.setOnClickListener(this::onFrequency2Clicked);
        binding.stationCell.frequency3Button.setOnClickListener(this::onFrequency3Clicked);
        binding.stationCell.frequency4Button.setOnClickListener(this::onFrequency4Clicked);
        // Days 5 to 7 use inline lambdas while days 1 to 4 use the onFrequencyNClicked methods;
        // both paths call toggleFrequency with the day number and then report the click.
        binding.stationCell.frequency5Button.setOnClickListener(view -> { // Fri
            routeViewModel.toggleFrequency(5);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.stationCell.frequency6Button.setOnClickListener(view -> { // Sat
            routeViewModel.toggleFrequency(6);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.stationCell.frequency7Button.setOnClickListener(view -> { // Sun
            routeViewModel.toggleFrequency(7);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // With no network the save is skipped and an error dialog appears; the click is reported
        // either way.
        binding.bottomButton.setOnClickListener(view -> {
            if (!MtrUtils.isNetworkAvailable(this)) {
                // No network dialog
                NetworkDialogs.showNetworkError(this, null);
            } else {
                saveRoute();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.timeSlotCell.swapStationsButton.setOnClickListener(view -> {
            String fromName = routeViewModel.fromStationName.getValue();
            String fromId = routeViewModel.fromStationId.getValue();
            String toName = routeViewModel.toStationName.getValue();
            String toId = routeViewModel.toStationId.getValue();

            // When both names are empty there is nothing to swap or fetch, so only the click is
            // reported. If just one side is set, the swap still runs and moves it to the other
            // side.
            if (TextUtils.isEmpty(toName) && TextUtils.isEmpty(fromName)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // All four values are swapped before the fetch so fetchRoutesForStations reads the new
            // from and to ids.
            routeViewModel.fromStationName.setValue(toName);
            routeViewModel.fromStationId.setValue(toId);
            routeViewModel.toStationName.setValue(fromName);
            routeViewModel.toStationId.setValue(fromId);
            fetchRoutesForStations(routeViewModel.fromStationId.getValue(), routeViewModel.toStationId.getValue(), new Observer<Resource<HRRoutesResponse>>() {
                @Override
                public void onChanged(@Nullable Resource<HRRoutesResponse> resource) {
                    // fetchRoutesForStations clears routesResource to null before observing, and
                    // observeForever delivers the current value at once, so the first call here is
                    // that null and must be ignored.
                    if (resource == null) {
                        return;
                    }
                    // Statuses other than SUCCESS and ERROR leave the observer attached, so it
                    // keeps waiting for the final result.
                    switch (resource.status) {
                        case SUCCESS:
                            dismissLoading();
                            if (resource.data != null
                                    && resource.data.routes != null && resource.data.routes.size() > 0
                            ) {
                                // Only the first route of the response is applied; an empty or
                                // missing list leaves the current route segments untouched.
                                routeViewModel.applyRoute(resource.data.routes.get(0));
                            }
                            // observeForever is not tied to the lifecycle, so the observer removes
                            // itself on both final statuses; otherwise it would react to every
                            // later fetch too.
                            routeViewModel.routesResource.removeObserver(this);
                            break;
                        case ERROR:
                            dismissLoading();
                            showMessageDialog(getString(R.string.p2pjp_error_http_error), getString(R.string.Button_OK), null);
                            routeViewModel.routesResource.removeObserver(this);
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setObserve() {
        // All observers follow the activity lifecycle, so they are removed when it is destroyed.
        routeViewModel.startTime.observe(this, this::resetEndTimeOnStartChange);
        routeViewModel.validator.observe(this, this::updateSubmitState);
        // Each change to routeSegments rebuilds the route diagram from scratch through
        // buildRouteRows.
        routeViewModel.routeSegments.observe(this, this::onRoutesChanged);
        // Each weekday flag gets its own observer, but all seven only refresh the summary text.
        routeViewModel.frequencyMon.observe(this, this::onValidationChanged1);
        routeViewModel.frequencyTue.observe(this, this::onValidationChanged2);
        routeViewModel.frequencyWed.observe(this, this::onValidationChanged3);
        routeViewModel.frequencyThu.observe(this, this::onValidationChanged4);
        routeViewModel.frequencyFri.observe(this, this::onValidationChanged5);
        routeViewModel.frequencySat.observe(this, this::onValidationChanged6);
        routeViewModel.frequencySun.observe(this, this::onValidationChanged7);
    }

    private void setUpColumnSizes() {
        // The 50x68 dp pair is the reference aspect ratio of a weekday button; the real width is
        // scaled from the screen and the height keeps this ratio.
        int defaultCellWidth = ScreenUtils.dpToPx(this, 50);
        int defaultCellHeight = ScreenUtils.dpToPx(this, 68);
        // Screen width minus 20 dp on each side, split into seven columns. With a 1080 px screen
        // and dpToPx(20) giving 60 px: (1080 - 120) / 7 = 137.14, truncated to 137.
        int cellWidth = (int) ((ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 20) * 2) / 7.0f);
        // Continuing that example, if dpToPx gives 150 and 204 for the reference sizes: (137 /
        // 150) * 204 = 186.3, truncated to 186 px high.
        int cellHeight = (int) ((cellWidth / (float) defaultCellWidth) * defaultCellHeight);

        // one column per day of the week
        ViewExtensions.setSize(binding.stationCell.frequency7Button, cellWidth, cellHeight);

        ViewExtensions.setSize(binding.stationCell.frequency1Button, cellWidth, cellHeight);
        ViewExtensions.setSize(binding.stationCell.frequency2Button, cellWidth, cellHeight);
        ViewExtensions.setSize(binding.stationCell.frequency3Button, cellWidth, cellHeight);
        ViewExtensions.setSize(binding.stationCell.frequency4Button, cellWidth, cellHeight);
        ViewExtensions.setSize(binding.stationCell.frequency5Button, cellWidth, cellHeight);
        ViewExtensions.setSize(binding.stationCell.frequency6Button, cellWidth, cellHeight);
    }

    private void buildRouteRows() {
        // Station and line names come from the repository's cached station data; without it, or
        // without route segments, the whole route section is hidden instead of drawn.
        HRStationsResponse stationBaseInfo = Repository.getStationBaseInfo().getHRStationsResponse();
        if (routeViewModel.routeSegments.getValue() == null
                || stationBaseInfo == null
        ) {
            binding.timeSlotCell.routeSectionView.setVisibility(View.GONE);
            return;
        }
        // Both containers are emptied first because this runs again on every routeSegments change
        // and would otherwise stack old rows under new ones.
        binding.timeSlotCell.lineRowsContainer.removeAllViews();
        binding.timeSlotCell.stationRowsContainer.removeAllViews();

        // build route
        List<String> stations = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        // Every path contributes one station id. A line alias is only collected for paths whose
        // link type is not WALKINTERCHANGE, so lines can be shorter than stations.
        for (CyraNia.CyraNiaPath path : routeViewModel.routeSegments.getValue()) {
            stations.add(path.getID());
            // getLineByID is expected to find the line here; a path with an unknown line id would
            // fail on getAlias.
            if (!path.getLinkType().equals("WALKINTERCHANGE")) {
                lines.add(stationBaseInfo.getLineByID(path.getLineID()).getAlias());
            }
        }

        // build sections
        List<View> stationPoints = new ArrayList<>();
        List<View> stationRows = new ArrayList<>();
        // lineIndex advances only past solid segments, which keeps it aligned with the lines list
        // that skips walk interchanges.
        int lineIndex = 0;
        // Accumulates a 2 dp upward shift per row so consecutive connector rows overlap; the row
        // at index 3 ends up 6 dp higher.
        int translationY = 0;
        for (int i = 0; i < stations.size(); i++) {
            HRStation currentStation = stationBaseInfo.getStation(stations.get(i));
            // Decided per pair: a dashed segment joins station i to station i + 1, and the last
            // station never counts as dashed.
            boolean dashedLine = isDashedSegment(stations, i);

            // The route-row layout holds the station name and goes into stationRowsContainer. The
            // line-row layout holds the connector and point and goes into lineRowsContainer. The
            // variable names are the other way round, so follow the container each view is added
            // to.
            View lineRow = LayoutInflater.from(this).inflate(R.layout.v3_first_last_train_route_row, binding.timeSlotCell.lineRowsContainer, false);
            View stationRow = LayoutInflater.from(this).inflate(R.layout.v3_first_last_train_line_row, binding.timeSlotCell.stationRowsContainer, false);
            // Name rows and points are kept in matching order so the pre-draw pass can pair row j
            // with point j.
            stationRows.add(lineRow);
            ((TextView) lineRow.findViewById(R.id.stationNameTextView)).setText(currentStation.getName());
            // Each connector line is drawn below its own station and leads to the next one, so the
            // last station's connector is hidden.
            DashLine dashLineV = stationRow.findViewById(R.id.dashLineV);
            View stationPoint = stationRow.findViewById(R.id.stationPointImageView);
            stationPoints.add(stationPoint);

            // setup line
            if (i != stations.size() - 1) {
                // A transfer segment gets a grey dashed line of 12 dp dashes and 2 dp gaps. A ride
                // segment gets a solid line (zero length and gap) in the line's colour, 34 dp
                // tall.
                if (dashedLine) {
                    dashLineV.setDashColor(getResources().getColor(R.color.v3_color_C5CFD6));
                    dashLineV.setLength(ScreenUtils.dpToPx(this, 12));
                    dashLineV.setGap(ScreenUtils.dpToPx(this, 2));
                    ViewExtensions.setTopMargin(dashLineV, ScreenUtils.dpToPx(this, 4));
                    ViewExtensions.setHeight(dashLineV, ScreenUtils.dpToPx(this, 30));
                } else {
                    // Example: for stations A, B, C where B to C is a transfer, A uses lines[0]
                    // and lineIndex becomes 1, B is dashed and leaves it at 1, and C is last.
                    String currentLine = lines.get(lineIndex);
                    dashLineV.setDashColor(getResources().getColor(LineResources.lineColor(currentLine)));
                    dashLineV.setLength(0);
                    dashLineV.setGap(0);
                    dashLineV.setRound(false);
                    ViewExtensions.setTopMargin(dashLineV, ScreenUtils.dpToPx(this, 0));
                    ViewExtensions.setHeight(dashLineV, ScreenUtils.dpToPx(this, 34));
                }
            } else {
                dashLineV.setVisibility(View.GONE);
            }

            // eliminate gaps
            if (i != 0) {
                // The first row keeps zero offset; each later row moves up another 2 dp.
                translationY += ScreenUtils.dpToPx(this, -2);
                stationRow.setTranslationY(translationY);
            }
            binding.timeSlotCell.lineRowsContainer.addView(stationRow);
            binding.timeSlotCell.stationRowsContainer.addView(lineRow);

            // The last station also counts as not dashed, so lineIndex ends at the number of
            // non-dashed stations; it is never read after the loop.
            if (!dashedLine) {
                lineIndex++;
            }
        }

        binding.timeSlotCell.routeSectionView.setVisibility(View.VISIBLE);
        // Name rows can only be placed once the connector rows have real positions, so this
        // alignment waits for the next pre-draw pass, after layout.
        ViewExtensions.onNextPreDraw(binding.timeSlotCell.stationRowsContainer, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                int j = 0;
                for (View stationPoint : stationPoints) {
                    // The point's row top plus its translation, measured inside lineRowsContainer
                    // and then moved by that container's own top offset.
                    int translationY = binding.timeSlotCell.lineRowsContainer.getTop() + getRowOffset(stationPoint);
                    View stationRow = stationRows.get(j);
                    // Centres the name row on the point. Example: with a row offset of 100 px, a
                    // 40 px row and a 16 px point, the row moves to 100 + top - 12 px.
                    stationRow.setTranslationY(translationY - ((stationRow.getHeight() - stationPoint.getHeight()) / 2f));
                    j++;
                }
                // The name rows are moved with translation, which does not change layout size, so
                // the container height is set to the translated bottom of the last row to keep it
                // from being clipped.
                if (!stationRows.isEmpty()) {
                    View lastRow = stationRows.get(stationRows.size() - 1);
                    int calculateHeight = lastRow.getBottom() + (int) lastRow.getTranslationY() - binding.timeSlotCell.stationRowsContainer.getTop();
                    ViewExtensions.setHeight(binding.timeSlotCell.stationRowsContainer, calculateHeight);
                }
                return false;
            }
        });
    }

    /**
     * Saves only when the validator passes and isAnyFrequencySet returns true. Otherwise it shows
     * the first failing check, in this order: from station, to station, same station, start time,
     * frequency.
     */
    private void saveRoute() {
        // The validator must be exactly TRUE; null counts as invalid. At least one weekday is also
        // required, which the validator alone does not cover.
        Boolean canSave = routeViewModel.validator.getValue();
        if (!Boolean.TRUE.equals(canSave) || !routeViewModel.isAnyFrequencySet()) {
            String errorMessage;
            // Each field check is skipped while its LiveData is still null, so an unset validity
            // value never blocks the checks that follow it.
            if ((routeViewModel.fromStationValid.getValue() != null) && !routeViewModel.fromStationValid.getValue().first) {
                errorMessage = getString(R.string.ptn_setting_save_error_msg_from_station);
            } else if (routeViewModel.toStationValid.getValue() != null && !routeViewModel.toStationValid.getValue().first) {
                errorMessage = getString(R.string.ptn_setting_save_error_msg_to_station);
            } else if (routeViewModel.stationsValid.getValue() != null && !routeViewModel.stationsValid.getValue().first) {
                errorMessage = getString(R.string.Alert_Same_Station);
            } else if (routeViewModel.startTimeValid.getValue() != null && !routeViewModel.startTimeValid.getValue().first) {
                errorMessage = getString(R.string.ptn_setting_save_error_msg_time_slot);
            } else if (!routeViewModel.isAnyFrequencySet()) {
                errorMessage = getString(R.string.ptn_setting_save_error_msg_no_select_frequency);
            } else {
                // Reached when no single check can be named; this literal text is then shown as
                // the dialog title.
                errorMessage = "canSave value is false or null";
            }
            showMessageDialog(errorMessage, null, null);
            return;
        }
        PTNObject ptn = routeViewModel.buildPtnObject();
        // Only an explicit FALSE means a new entry; TRUE or null take the update branch.
        if (Boolean.FALSE.equals(routeViewModel.ptnIdValid.getValue())) { // create new
            // A new entry that matches one already in PtnStorage is rejected before anything is
            // logged or sent.
            if (!PtnStorage.isUnique(this, ptn)) {
                showMessageDialog(getString(R.string.ptn_setting_save_error_msg_same_ptn), null, null);
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("FromStation", ptn.getFromStationID());
            params.put("ToStation", ptn.getToStationID());
            params.put("StartTime", ptn.getStartTime());
            params.put("EndTime", ptn.getFinishTime());
            params.put("Weekday", ptn.getSelectedDayForLogging());
            UserTracker.getInstance().logEvent("PTN > AddRoute", params);

            // hockeyapp (logEvent)
            HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
            properties.put("trigger", "AddRoute");
            properties.put("source", "RouteSetUp");
            properties.put("fromStation", routeViewModel.buildPtnObject().getFromStationID());
            properties.put("toStation", routeViewModel.buildPtnObject().getToStationID());
            properties.put("startTime", routeViewModel.buildPtnObject().getStartTime());
            properties.put("endTime", routeViewModel.buildPtnObject().getFinishTime());
            properties.put("weekday", routeViewModel.buildPtnObject().getSelectedDayForLogging());
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PTN);
        } else {
            // Edits skip the uniqueness check and log an update event with the same fields.
            Map<String, String> params = new HashMap<>();
            params.put("FromStation", ptn.getFromStationID());
            params.put("ToStation", ptn.getToStationID());
            params.put("StartTime", ptn.getStartTime());
            params.put("EndTime", ptn.getFinishTime());
            params.put("Weekday", ptn.getSelectedDayForLogging());
            UserTracker.getInstance().logEvent("PTN > UpdateRoute", params);

            HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
            properties.put("trigger", "UpdateRoute");
            properties.put("source", "RouteSetUp");
            properties.put("fromStation", routeViewModel.buildPtnObject().getFromStationID());
            properties.put("toStation", routeViewModel.buildPtnObject().getToStationID());
            properties.put("startTime", routeViewModel.buildPtnObject().getStartTime());
            properties.put("endTime", routeViewModel.buildPtnObject().getFinishTime());
            properties.put("weekday", routeViewModel.buildPtnObject().getSelectedDayForLogging());
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PTN);
        }

        // The send runs before push registration and finish, whether the entry is new or edited.
        routeViewModel.sendPtn(this, ptn);
        PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
        // Only an explicit TRUE in ptnIdValid returns 10004; FALSE or null return 10003.
        setResult(routeViewModel.ptnIdValid != null && Boolean.TRUE.equals(routeViewModel.ptnIdValid.getValue())
                ? 10004
                : 10003
        );
        finish();
    }

    private int getRowOffset(View view) {
        // Walks up from the point until it finds the ancestor whose parent is lineRowsContainer,
        // which is the row that was added to it.
        ViewParent container = view.getParent();
        while (container != null) {
            ViewParent lineContainer = container.getParent();
            // The row's translation is included because buildRouteRows shifted each row up by an
            // accumulated 2 dp.
            if (lineContainer == binding.timeSlotCell.lineRowsContainer) {
                return (int) (((View) container).getTop() + ((View) container).getTranslationY());
            }
            container = ((View) container).getParent();
        }
        // 0 when the view is not under lineRowsContainer.
        return 0;
    }

    private boolean isDashedSegment(List<String> stations, int i) {
        // The last station has no next station to pair with.
        if (i == stations.size() - 1) {
            return false;
        }
        String firstStationId = stations.get(i);
        String secondStationId = stations.get(i + 1);

        // Checked in both directions, so the fixed pairs in isTransferPair match whichever station
        // comes first on the route.
        return isTransferPair(firstStationId, secondStationId) || isTransferPair(secondStationId, firstStationId);
    }

    private boolean isTransferPair(String one, String other) {
        // Two stations that both pass isCommonCountryCode always count as a transfer pair; the
        // fixed id pairs below are only checked when that test fails.
        if (LineResources.isCommonCountryCode(one) && LineResources.isCommonCountryCode(other)) {
            return true;
        }

        if (one.equals("3") && other.equals("80")) {
            return true;
        }

        if (one.equals("888") && other.equals("111")) {
            return true;
        }

        return one.equals("888") && other.equals("40");
    }

    private void showLeaveConfirmDialog() {
        CommonDialog.Builder b = new CommonDialog.Builder(this);
        b.setTitle(getString(R.string.PS_Save_Title));
        b.setMessage(getString(R.string.PS_Save_Msg));
        b.setConfirmText(getString(R.string.v3_button_leave));
        b.setCancelText(getString(R.string.v3_button_stay));
        b.setOnActionListener((dialog, action) -> {
            dialog.dismiss();
            // Leave finishes without saving; Stay only closes the dialog.
            if (action == CommonDialog.ButtonAction.Confirm) {
                finish();
            }
        });
        b.build().show();
    }

    private void showMessageDialog(String title, String confirm, Runnable action) {
        CommonDialog.Builder b = new CommonDialog.Builder(this);
        // A null confirm label falls back to the default confirm string.
        if (confirm == null) {
            b.setConfirmText(getString(R.string.Button_Confirm));
        } else {
            b.setConfirmText(confirm);
        }
        b.setTitle(title);
        b.setOnActionListener((dialog, action1) -> {
            dialog.dismiss();
            // The optional action runs after the dialog is dismissed; showTimeError uses it to
            // reopen the picker.
            if (action != null) {
                action.run();
            }
        });
        b.build().show();
    }

    //interaction
    private void onStartTimeChanged(TimePicker view, int hour, int minute) {
        // The chosen time is written into the shared calendar that the picker was given, so
        // onEndTimeClicked can later read the start hour and minute from it.
        routeViewModel.calendar.set(Calendar.HOUR_OF_DAY, hour);
        routeViewModel.calendar.set(Calendar.MINUTE, minute);
        // Pads to two digits: hour 7 and minute 5 give "07:05", hour 14 and minute 30 give
        // "14:30".
        String time = (hour < 10 ? "0" + hour : String.valueOf(hour)) +
                ":" +
                (minute < 10 ? "0" + minute : String.valueOf(minute));
        routeViewModel.startTime.setValue(time);
    }

    private void onEndTimeChanged(TimePicker view, int hour, int minute) {
        // Same two-digit format as the start time; only the text is stored and the shared calendar
        // stays unchanged.
        String time = (hour < 10 ? "0" + hour : String.valueOf(hour)) +
                ":" +
                (minute < 10 ? "0" + minute : String.valueOf(minute));
        routeViewModel.finishTime.setValue(time);
    }

    private void showTimeError(CustomTimePickerDialog2.ValidationError error, int maxHour, boolean isEndTime) {
        String errorString;
        // maps each picker error to its message; an error not listed falls back to the over-max
        // text.
        if (error == CustomTimePickerDialog2.ValidationError.OverMin) {
            errorString = getString(R.string.ptn_setting_dialog_over_min);
        } else if (error == CustomTimePickerDialog2.ValidationError.OverMax) {
            errorString = getString(R.string.ptn_setting_dialog_over_max);
        } else if (error == CustomTimePickerDialog2.ValidationError.NotInTrafficHours) {
            errorString = getString(R.string.ptn_setting_dialog_non_traffic_hour);
        } else if (error == CustomTimePickerDialog2.ValidationError.EqualStartTime) {
            errorString = getString(R.string.ptn_setting_dialog_equal_min);
        } else {
            errorString = getString(R.string.ptn_setting_dialog_over_max);
        }
        // Acknowledging the error reopens the same picker, end or start depending on isEndTime.
        showMessageDialog(errorString, getString(R.string.v3_button_understand), new ButtonClickRunnable(this, isEndTime));
    }

    private void onFromStationClicked(View view) {
        Intent intent = new Intent(this, StationSelectionActivity.class);
        intent.putExtra("title", getString(R.string.v3_from_station_input_hint));
        // Request code 4698 marks the from-station pick and 4699 the to-station pick;
        // onActivityResult tells the two apart by these values.
        startActivityForResult(intent, 4698);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToStationClicked(View view) {
        Intent intent = new Intent(this, StationSelectionActivity.class);
        intent.putExtra("title", getString(R.string.v3_to_station_input_hint));
        startActivityForResult(intent, 4699);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onStartTimeClicked(View view) {
        TimePickerFragment newFragment = new TimePickerFragment();
        newFragment.setTimeSetListener(startTimeListener);
        newFragment.setErrorListener(timeErrorListener);
        // Each opening starts from a fresh calendar at the current time, shared with the picker. A
        // cancel calls refreshCalendar on the view model.
        routeViewModel.calendar = Calendar.getInstance();
        newFragment.setCalendar(routeViewModel.calendar);
        newFragment.setCancelListener(dialog -> routeViewModel.refreshCalendar());
        newFragment.show(getSupportFragmentManager(), "timePicker");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onEndTimeClicked(View view) {
        // The end time depends on the start time, so without one the user is told to set the start
        // first and no picker opens.
        if (routeViewModel.startTime == null || TextUtils.isEmpty(routeViewModel.startTime.getValue())) {
            showMessageDialog(getString(R.string.v3_setting_book_trip_start_time_hint), getString(R.string.v3_button_understand), null);
        } else {
            Calendar calendar = Calendar.getInstance();
            // A separate calendar starts the picker at the chosen start time without changing the
            // shared one.
            calendar.set(Calendar.HOUR_OF_DAY, routeViewModel.calendar.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, routeViewModel.calendar.get(Calendar.MINUTE));
            TimePickerFragment newFragment = new TimePickerFragment();
            newFragment.setTimeSetListener(endTimeListener);
            newFragment.setErrorListener(timeErrorListener);
            newFragment.setCalendar(calendar);
            // Caps the end time at four hours after the start: a start of 07:30 gives a limit of
            // hour 11, minute 30. Hour plus 4 is passed as is, even when it goes past 23.
            newFragment.setMaxHourOfDay(routeViewModel.calendar.get(Calendar.HOUR_OF_DAY) + 4);
            newFragment.setMaxMinute(routeViewModel.calendar.get(Calendar.MINUTE));
            newFragment.show(getSupportFragmentManager(), "timePicker");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFrequency1Clicked(View view) { // Mon
        routeViewModel.toggleFrequency(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFrequency2Clicked(View view) { // Tue
        routeViewModel.toggleFrequency(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFrequency3Clicked(View view) { // Wed
        routeViewModel.toggleFrequency(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFrequency4Clicked(View view) { // Thu
        routeViewModel.toggleFrequency(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled pick, changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 4698:
            case 4699:
                // The returned id is resolved against the cached station data; if either the data
                // or the station is missing, the pick is dropped.
                HRStationsResponse stationBaseInfo = Repository.getStationBaseInfo().getHRStationsResponse();
                if (stationBaseInfo == null) {
                    return;
                }

                String stationId = data.getStringExtra("RESULT_STATION_ID");
                HRStation station = stationBaseInfo.getStation(stationId);
                if (station == null) {
                    return;
                }

                if (requestCode == 4698) {
                    // With no to station yet there is nothing to route, so the from station is
                    // stored right away without a fetch.
                    if (TextUtils.isEmpty(routeViewModel.toStationId.getValue())) {
                        routeViewModel.fromStationId.setValue(station.getID());
                        routeViewModel.fromStationName.setValue(station.getName());
                    } else if (routeViewModel.isValidStationPair(station.getID(), routeViewModel.toStationId.getValue())) {
                        // With both ends known, the new from station is only stored once the route
                        // fetch succeeds. On error or a rejected pair, the earlier selection stays
                        // in place.
                        fetchRoutesForStations(station.getID(), routeViewModel.toStationId.getValue(), new Observer<Resource<HRRoutesResponse>>() {
                            @Override
                            public void onChanged(@Nullable Resource<HRRoutesResponse> resource) {
                                if (resource == null) {
                                    return;
                                }
                                switch (resource.status) {
                                    case SUCCESS:
                                        dismissLoading();
                                        routeViewModel.fromStationId.setValue(station.getID());
                                        routeViewModel.fromStationName.setValue(station.getName());
                                        if (resource.data != null
                                                && resource.data.routes != null && resource.data.routes.size() > 0
                                        ) {
                                            routeViewModel.applyRoute(resource.data.routes.get(0));
                                        }
                                        routeViewModel.routesResource.removeObserver(this);
                                        break;
                                    case ERROR:
                                        dismissLoading();
                                        showMessageDialog(getString(R.string.p2pjp_error_http_error), getString(R.string.Button_OK), null);
                                        // On error the observer is also removed, and the from
                                        // station is left as it was.
                                        routeViewModel.routesResource.removeObserver(this);
                                }
                            }
                        });
                    } else {
                        showMessageDialog(getString(R.string.Alert_Same_Station), getString(R.string.v3_button_understand), null);
                    }
                } else { // to station
                    // Mirrors the from-station branch: store directly when the other end is empty,
                    // otherwise store only after a successful fetch.
                    if (TextUtils.isEmpty(routeViewModel.fromStationId.getValue())) {
                        routeViewModel.toStationId.setValue(station.getID());
                        routeViewModel.toStationName.setValue(station.getName());
                    } else {
                        // A pair that isValidStationPair rejects gets the same-station alert and
                        // no fetch.
                        if (routeViewModel.isValidStationPair(routeViewModel.fromStationId.getValue(), station.getID())) {
                            fetchRoutesForStations(routeViewModel.fromStationId.getValue(), station.getID(), new Observer<Resource<HRRoutesResponse>>() {
                                @Override
                                public void onChanged(@Nullable Resource<HRRoutesResponse> resource) {
                                    if (resource == null) {
                                        return;
                                    }
                                    switch (resource.status) {
                                        case SUCCESS:
                                            dismissLoading();
                                            routeViewModel.toStationId.setValue(station.getID());
                                            routeViewModel.toStationName.setValue(station.getName());
                                            if (resource.data != null
                                                    && resource.data.routes != null && resource.data.routes.size() > 0
                                            ) {
                                                routeViewModel.applyRoute(resource.data.routes.get(0));
                                            }
                                            routeViewModel.routesResource.removeObserver(this);
                                            break;
                                        case ERROR:
                                            dismissLoading();
                                            showMessageDialog(getString(R.string.p2pjp_error_http_error), getString(R.string.Button_OK), null);
                                            routeViewModel.routesResource.removeObserver(this);
                                    }
                                }
                            });
                        } else {
                            showMessageDialog(getString(R.string.Alert_Same_Station), getString(R.string.v3_button_understand), null);
                        }
                    }
                }
            default:
                break;
        }
    }

    private void fetchRoutesForStations(String from, String to, Observer<Resource<HRRoutesResponse>> observer) {
        // The loading indicator stays up until an observer sees SUCCESS or ERROR and calls
        // dismissLoading.
        showLoading(getString(R.string.Loading));
        // Clearing the previous result first keeps a new observer from acting on an earlier
        // fetch's stale SUCCESS; this is why each observer skips null.
        routeViewModel.routesResource.setValue(null);
        routeViewModel.loadRoutes(from, to);
        // observeForever is used and not observe(this, ...), so each observer must remove itself
        // when the fetch ends.
        routeViewModel.routesResource.observeForever(observer);
    }

    @Override
    protected boolean handleBackPressed() {
        // A new entry always asks before leaving, even when nothing was entered.
        if (Boolean.FALSE.equals(routeViewModel.ptnIdValid.getValue())) {
            showLeaveConfirmDialog();
            return true;
        }
        // An existing entry asks only when hasChanges is TRUE; otherwise false is returned without
        // showing a dialog.
        if (Boolean.TRUE.equals(routeViewModel.hasChanges.getValue())) {
            showLeaveConfirmDialog();
            return true;
        }
        return false;
    }

    private int mode = 0;

    /**
     * The picker and error callbacks are kept in final fields so each picker opening gets the same
     * listener instances.
     */
    private final TimePickerFragment.TimeSetListener startTimeListener =
        (view, hour, minute) -> onStartTimeChanged(view, hour, minute);
    private final TimePickerFragment.TimeSetListener endTimeListener =
        (view, hour, minute) -> onEndTimeChanged(view, hour, minute);
    private final CustomTimePickerDialog2.ErrorListener timeErrorListener =
        (error, maxHour, isEndTime) -> showTimeError(error, maxHour, isEndTime);

    //callback
    private void resetEndTimeOnStartChange(String s) {
        // The first startTime value after the view model sets initialized is the one loaded for
        // editing, so it only clears the flag and keeps the stored end time.
        if (routeViewModel.initialized) {
            routeViewModel.initialized = false;
        } else {
            // Any later start time change clears the end time, because the end limit is derived
            // from the start.
            routeViewModel.finishTime.setValue("");
        }
    }

    private void updateSubmitState(Boolean canSave) {
        // A new entry can be submitted as soon as it validates; an existing one must also have
        // changes.
        if (Boolean.FALSE.equals(routeViewModel.ptnIdValid.getValue())) {
            binding.bottomButton.setDisabled(!canSave);
        } else {
            Boolean hasChanges = routeViewModel.hasChanges.getValue();
            binding.bottomButton.setDisabled(!(Boolean.TRUE.equals(hasChanges) && canSave));
        }
    }

    private void onRoutesChanged(List<CyraNia.CyraNiaPath> cyraNiaPaths) {
        // The new list is not used here; buildRouteRows reads routeSegments from the view model
        // itself.
        buildRouteRows();
    }

    private void onValidationChanged1(Boolean ignore) {
        // The new flag value is ignored; the text is rebuilt from all seven flags in the view
        // model.
        routeViewModel.refreshFrequencyText();
    }

    private void onValidationChanged2(Boolean ignore) {
        routeViewModel.refreshFrequencyText();
    }

    private void onValidationChanged3(Boolean ignore) {
        routeViewModel.refreshFrequencyText();
    }

    private void onValidationChanged4(Boolean ignore) {
        routeViewModel.refreshFrequencyText();
    }

    private void onValidationChanged5(Boolean ignore) {
        routeViewModel.refreshFrequencyText();
    }

    private void onValidationChanged6(Boolean ignore) {
        routeViewModel.refreshFrequencyText();
    }

    private void onValidationChanged7(Boolean ignore) {
        routeViewModel.refreshFrequencyText();
    }

    private void setUpContentDescription() {
        // Descriptions are only applied while the application's current activity exists and is not
        // finishing.
        if (MTRMobileApplication.getCurrentActivity() == null ||
            MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }

        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.mgm_terms_and_conditions_detail_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
    }
}
