/*
 * Displays car and door boarding suggestions for a route handed over in the launching intent, with
 * a quickest tab, a lift tab and optional origin and destination point-of-interest cards. onCreate
 * reads the route list and the exit or POI keys, and calls initUI only when a usable route is
 * present. initUI filters the route down to interchange and walking ('sp') entries, resolves POI
 * exits, may fetch walking distances to pick the destination exit, and then renders the quickest
 * tab. Each tab's views are built lazily by buildSuggestionViews, which walks the route backwards
 * and carries car, door and exit results from each station to the one before it. Escalator and
 * lift outage notices come from a cached and then a freshly fetched outage report, filtered to the
 * origin, interchanges and destination. onPause saves the route state in Repository and cancels
 * the delayed rating prompt.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.fastexit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.boardingSuggestionV2.ExitStrategyRepository;
import com.fenbetec.mtrmobile.boardingSuggestionV2.View.BSResultView;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSExitDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSExitMappingDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSResult;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.LorveLiaRealTimeNewsPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.ExitInfoIntentUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.binding8.ProfileContentBinding;
import app.deeplink.DeepLinkHandler;
import app.cyrania.BoardingSuggestPage;
import lorvelia.FacilityClassifier;
import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;
import lorvelia.RouteTextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

/**
 * State is set in onCreate and initUI and then read by the two tab renderers. Each tab's layout is
 * filled once it yields views and is kept, so later tab switches mostly toggle visibility.
 */
public class BSResultActivity extends baseActivity {

    /**
     * From selects a mapping's closest alternate exit from the POI, and To its closest alternate
     * exit to the POI; see findAlternateExit.
     */
    private enum ExitDirection {From, To}

    private static final String TAG = "BSResultActivity";
    /**
     * Route container from the intent. Its list becomes routeStations, and the container itself is
     * passed back to the exit selection screen and saved in onPause.
     */
    private com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer exitDataContainer;
    /**
     * Raw value of the to-exit intent extra, kept apart from destinationExit, which initUI or
     * loadDestinationExit may fill later; onPause saves this raw value, not the resolved one.
     */
    private String originalToExit;
    /**
     * Station catalogue used for id, name, alias and direction lookups; read once in onCreate.
     */
    HRStationsResponse stationsResponse;
    /**
     * Station ids of the first and last route entries, set only when onCreate finds a usable
     * route.
     */
    String sourceStationId;
    String destinationStationId;
    ProgressDialog loadingDialog;
    /**
     * Full route as a list of Hashtables keyed by StationID, StationNameEn, InterChange, UpLine
     * and downLine. initUI edits some of these tables in place.
     */
    List routeStations;
    /**
     * toPoiId is read only when the intent has no to-exit extra, so at most one of toPoiId and
     * destinationExit comes from the intent.
     */
    String fromPoiId, toPoiId, destinationExit;
    /**
     * Distance-sorted exit items for each POI, the origin POI's exit names, and those names mapped
     * to their From alternates and then sorted.
     */
    List fromPoiEntries, toPoiEntries, fromPoiExits, fromAlternateExits;
    PointOfInterestDAO sourcePoi;
    PointOfInterestDAO destinationPoi;
    /**
     * Delayed rating prompt timer; cancelled on back press and in onPause.
     */
    private Timer delayTimer;

    /**
     * Exit used by the lift tab, recomputed each time the lift layout is built.
     */
    String liftExit;
    /**
     * Exit mappings of the origin and destination stations, used to swap an exit for a nearby
     * alternative.
     */
    List sourceBoardingSuggestions, destinationBoardingSuggestions;
    /**
     * Route entries that are interchanges or touch an 'sp' line, with ERL rewritten to EAL; the
     * suggestion views are built from this list.
     */
    List spStations = new ArrayList();
    /**
     * True only when onCreate found at least two route entries plus a destination exit or POI id;
     * without it initUI never runs.
     */
    boolean hasRoute = false;

    /**
     * Tab the user last chose; saved in onPause.
     */
    private boolean liftMode = false;
    /**
     * Origin and destination values taken from the intent, passed back unchanged to the exit
     * selection screen and saved in onPause.
     */
    private String destinationValue = null;
    private String originValue = null;
    /**
     * Set when the user closes a notice and never reset, so reports arriving later keep that
     * notice hidden for the rest of this screen's life.
     */
    private boolean escalatorNoticeDismissed = false;
    private boolean liftNoticeDismissed = false;
    /**
     * Station ids with escalator or lift outages on this route, with their display names; all four
     * lists are replaced whenever a report is applied.
     */
    private List escalatorNoticeStations = new ArrayList();
    private List liftNoticeStations = new ArrayList();
    private List escalatorNoticeStationNames = new ArrayList();
    private List liftNoticeStationNames = new ArrayList();

    private ProfileContentBinding binding;

    /**
     * Page labels handed to the banner ad manager; both are set in initUI before the banner is
     * requested.
     */
    private MutableLiveData trainPlannerPageValue = new MutableLiveData();
    private MutableLiveData fastExitPageValue = new MutableLiveData();

    /**
     * The header card holds the escalator notice and the summary card the lift notice. Tapping
     * either the notice body or its arrow opens the news page on the matching tab.
     */
    private void bindClickListeners() {
        binding.headerCard.dismissButton.setOnClickListener(view -> dismissEscalatorNotice(view));
        View.OnClickListener openEscalatorNotice = view -> openEscalatorNotices(view);
        binding.headerCard.noticeLayout.setOnClickListener(openEscalatorNotice);
        binding.headerCard.arrowButton.setOnClickListener(openEscalatorNotice);

        binding.summaryCard.dismissButton.setOnClickListener(view -> dismissLiftNotice(view));
        View.OnClickListener openLiftNotice = view -> openLiftNotices(view);
        binding.summaryCard.noticeLayout.setOnClickListener(openLiftNotice);
        binding.summaryCard.arrowButton.setOnClickListener(openLiftNotice);
    }

    /**
     * Hides the escalator notice and records the dismissal, so that updateNoticeVisibility keeps
     * it hidden after later reports.
     */
    private void dismissEscalatorNotice(View view) {
        escalatorNoticeDismissed = true;
        binding.headerCard.noticeLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openEscalatorNotices(View view) {
        openSpecialNotice(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Lift counterpart of dismissEscalatorNotice.
     */
    private void dismissLiftNotice(View view) {
        liftNoticeDismissed = true;
        binding.summaryCard.noticeLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openLiftNotices(View view) {
        openSpecialNotice(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called at the end of initUI, after routeStations and the station ids are set, because
     * buildStationIdList reads them.
     */
    private void observeRouteUpdates() {
        // The cached report is applied first so notices show before the observer delivers
        // anything; a fresh report is then fetched.
        OutageXmlHandler.OutageReport cached = OutageFetcher.cachedReport;
        if (cached != null) {
            applyRouteResult(cached);
            updateNoticeVisibility();
        }
        // The fetched report goes through handleRouteResult, which drops a null report or one that
        // arrives after the screen is finishing.
        OutageFetcher.getInstance().fetch(this, report -> {
            handleRouteResult(report);
        });
    }

    /**
     * Null or empty ids are returned unchanged instead of being passed to the formatter.
     */
    private String normalizeStationId(final String stationId) {
        if (TextUtils.isEmpty(stationId)) {
            return stationId;
        }
        return AppUtils.formatStationId(stationId);
    }

    /**
     * Opens the real-time news page on the lift or escalator tab, with this route's affected
     * station ids listed for expansion. Does nothing when that tab has no affected stations.
     */
    private void openSpecialNotice(boolean isLiftTab) {
        List station = isLiftTab ? liftNoticeStations : escalatorNoticeStations;
        if (station == null || station.isEmpty()) {
            return;
        }
        Intent intent = new Intent(BSResultActivity.this, LorveLiaRealTimeNewsPage.class);
        intent.putExtra("key_special_notice_tab", isLiftTab ? "LIFT" : "ESCALATOR");
        // A fresh ArrayList is built because the extra takes an ArrayList, while the field is
        // declared as a plain List.
        intent.putStringArrayListExtra("key_special_notice_stations_expand", new ArrayList<>(station));
        intent.putExtra("isFromBanner", true);
        startActivity(intent);
    }

    private void setFromPoiContentDescription(View view, String poiName) {
        AccessibilityUtils.setContentDescription(view, String.format(getString(R.string.talkback_bs_from_poi), poiName), AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }

    /**
     * The selected tab is read from which scroll view is visible: secondaryScroll belongs to the
     * quickest (escalator) tab and mainScroll to the lift tab, so callers must switch tabs first.
     * If neither is visible, both descriptions stay unselected.
     */
    private void updateRouteTalkback() {
        int escalatorStringResId = R.string.talkback_bs_by_escalator_stair_unselected;
        int liftStringResId = R.string.talkback_bs_by_lift_unselected;
        if (binding.secondaryScroll.getVisibility() == View.VISIBLE) {
            escalatorStringResId = R.string.talkback_bs_by_escalator_stair_selected;
        } else if (binding.mainScroll.getVisibility() == View.VISIBLE) {
            liftStringResId = R.string.talkback_bs_by_lift_selected;
        }
        AccessibilityUtils.setContentDescription(binding.actionLayout, getString(escalatorStringResId), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        AccessibilityUtils.setContentDescription(binding.infoLayout, getString(liftStringResId), AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }

    private void setToPoiContentDescription(View view, String poiName) {
        AccessibilityUtils.setContentDescription(view, String.format(getString(R.string.talkback_bs_to_poi), poiName), AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }

    /**
     * A notice shows only when it has not been dismissed and at least one route station has that
     * kind of outage; its text lists the resolved station names. The binding check lets the method
     * return early when no binding exists.
     */
    private void updateNoticeVisibility() {
        if (binding == null) {
            return;
        }
        if (!escalatorNoticeDismissed && escalatorNoticeStations != null && !escalatorNoticeStations.isEmpty()) {
            binding.headerCard.noticeLayout.setVisibility(View.VISIBLE);
            binding.headerCard.noticeText.setText(RouteTextFormatter.formatEscalatorNotice(this, escalatorNoticeStationNames));
        } else {
            binding.headerCard.noticeLayout.setVisibility(View.GONE);
        }
        if (!liftNoticeDismissed && liftNoticeStations != null && !liftNoticeStations.isEmpty()) {
            binding.summaryCard.noticeLayout.setVisibility(View.VISIBLE);
            binding.summaryCard.noticeText.setText(RouteTextFormatter.formatLiftNotice(this, liftNoticeStationNames));
        } else {
            binding.summaryCard.noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Filters the report to this route's stations for each facility type, then converts both lists
     * to names. Ids the catalogue cannot name are dropped, so the names list can be shorter than
     * the ids list.
     */
    private void applyRouteResult(OutageXmlHandler.OutageReport report) {
        List stationIds = buildStationIdList();
        escalatorNoticeStations = report.filterStationsByType(stationIds, FacilityClassifier.FacilityType.ESCALATOR);
        liftNoticeStations = report.filterStationsByType(stationIds, FacilityClassifier.FacilityType.LIFT);
        escalatorNoticeStationNames = toStationNames(escalatorNoticeStations);
        liftNoticeStationNames = toStationNames(liftNoticeStations);
    }

    /**
     * Returns the normalized origin id, then each interchange id, then the destination id,
     * skipping empty and repeated ids. Example: origin A, interchange entries B and B, destination
     * A gives [A, B].
     */
    private List buildStationIdList() {
        List stationIds = new ArrayList();
        if (!TextUtils.isEmpty(sourceStationId)) {
            stationIds.add(normalizeStationId(sourceStationId));
        }
        if (routeStations != null) {
            // Only entries with InterChange "Y" count here; a walking entry that is not an
            // interchange is not checked for outages.
            for (Hashtable route : (List<Hashtable>) routeStations) {
                if ("Y".equals(route.get("InterChange"))) {
                    String stationId = normalizeStationId((String) route.get("StationID"));
                    if (!TextUtils.isEmpty(stationId) && !stationIds.contains(stationId)) {
                        stationIds.add(stationId);
                    }
                }
            }
        }
        String destinationId = normalizeStationId(destinationStationId);
        if (!TextUtils.isEmpty(destinationId) && !stationIds.contains(destinationId)) {
            stationIds.add(destinationId);
        }
        return stationIds;
    }

    /**
     * Returns an empty list when either the ids or the catalogue are missing; the name language
     * follows MtrUtils.isEnglish.
     */
    private List toStationNames(List stationIds) {
        List stationNames = new ArrayList();
        if (stationIds == null || stationsResponse == null) {
            return stationNames;
        }
        for (Object raw : stationIds) {
            String stationName = stationsResponse.getStationNameByStationID(
                    MtrUtils.isEnglish(),
                    (String) raw);
            if (!TextUtils.isEmpty(stationName)) {
                stationNames.add(stationName);
            }
        }
        return stationNames;
    }

    /**
     * Ignores null reports and reports that arrive while the screen is finishing, so the views are
     * not touched after close.
     */
    private void handleRouteResult(OutageXmlHandler.OutageReport result) {
        if (result == null || isFinishing()) {
            return;
        }
        applyRouteResult(result);
        updateNoticeVisibility();
    }

    /**
     * Requests the in-app rating prompt five seconds after creation. A TimerTask runs on the
     * Timer's own background thread, not the main thread. The task is scheduled even when no route
     * was found.
     */
    private void schedulePageLog() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                DeepLinkHandler.getInstance().maybeShowInAppRating(BSResultActivity.this, "FastExit");
            }
        };
        delayTimer = new Timer();
        // Delay in milliseconds.
        delayTimer.schedule(task, 5000L);
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.appBar.titleText, binding.appBar.titleText.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.infoButton, getString(R.string.talkback_bs_info_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        updateRouteTalkback();
    }

    /**
     * Cancels a pending rating prompt before leaving; purge removes the cancelled task from the
     * timer's queue.
     */
    @Override
    protected boolean handleBackPressed() {
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer.purge();
        }
        return false;
    }

    /**
     * Runs once from onCreate when hasRoute is true, after routeStations, the station ids and the
     * exit mappings are set. The order matters: spStations must exist before the POI filters that
     * index into it, and the POI exits must exist before the first render.
     */
    public void initUI() {
        binding.appBar.backButton.setVisibility(View.GONE);
        binding.appBar.titleText.setText(R.string.txt_boarding_suggest);
        binding.appBar.closeButton.setBackgroundResource(R.drawable.btn_close_white_2);

        // Shown only while loadDestinationExit waits for the distance service.
        loadingDialog = new ProgressDialog(BSResultActivity.this);
        loadingDialog.setMessage(getResources().getText(R.string.Label_Downloading));
        loadingDialog.setIndeterminate(true);

        binding.footerRelative.setOnClickListener(view -> onBackClick(view));
        // The lif_tab extra takes effect at the end of this method, once the tabs are set up.
        if (getIntent().hasExtra("lif_tab")) {

        }

        // The save-exit counter advances here only when it is already one or more. onBackClick
        // always advances it, and onPause resets it to zero after saving.
        int count = Repository.getNeedSaveExitInfo();

        if (count >= 1) {
            Repository.setNeedSaveExitInfo(count + 1);
        }
        binding.appBar.closeButton.setOnClickListener(view -> onDoneClick(view));
        binding.appBar.infoButton.setOnClickListener(view -> showHelpDialog(view));
        binding.actionLayout.setOnClickListener(view -> onEscalatorRouteClick(view));
        // Lift tab. showLiftRoute runs before updateRouteTalkback so the talkback reads the new
        // visibility, and liftMode is recorded for onPause.
        binding.infoLayout.setOnClickListener((View view) -> {
            showLiftRoute();
            updateRouteTalkback();
            liftMode = true;
            // Analytics properties: source and destination are the POI's Chinese name when that
            // POI exists, otherwise the station alias. pathType is LIFT here and ESCALATOR in the
            // escalator handler.
            HashMap value = HockeyAppLogManager.getInstance().buildProperties();
            value.put("deviceId", MtrUtils.resolveDeviceId(BSResultActivity.this));
            value.put("clubMemId", LsSessionManager.getMemberNo());
            value.put("pathType", "LIFT");
            if (sourcePoi != null) {
                if (sourcePoi.getInterchangeText().equals("YES")) {
                    value.put("source", sourcePoi.getNameChinese());
                } else
                    value.put("source", sourcePoi.getNameChinese());
            } else {
                value.put("source", stationsResponse.getStationAliasByStationID(sourceStationId));
            }

            value.put("sourceStation", stationsResponse.getStationAliasByStationID(sourceStationId));

            if (destinationPoi != null) {
                if (destinationPoi.getInterchangeText().equals("YES")) {
                    value.put("destination", destinationPoi.getNameChinese());
                } else
                    value.put("destination", destinationPoi.getNameChinese());
            } else {
                value.put("destination", stationsResponse.getStationAliasByStationID(destinationStationId));
            }

            value.put("destinationStation", stationsResponse.getStationAliasByStationID(destinationStationId));
            value.put("destinationExit", destinationExit);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.FASTEXIT);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Keeps only entries that are interchanges or have an 'sp' up or down line, in route
        // order. Example: [A (downLine sp), B, C (InterChange Y), D (UpLine sp)] gives [A, C, D].
        // Entries without a StationID get one looked up by English name. These edits change the
        // same Hashtables that routeStations holds.
        for (int i = 0; i < routeStations.size(); i++) {
            Hashtable route = (Hashtable) routeStations.get(i);
            if (((String) route.get("InterChange")).equals("Y") || ((String) route.get("UpLine")).equals("sp") || ((String) route.get("downLine")).equals("sp")) {
                if (TextUtils.isEmpty((String) route.get("StationID"))) {
                    String stataionName = (String) route.get("StationNameEn");
                    route.put("StationID", stationsResponse.getStationByStationName(stataionName).getID());
                }
                if (((String) route.get("UpLine")).equals("ERL")) {
                    route.put("UpLine", "EAL");
                }
                if (((String) route.get("downLine")).equals("ERL")) {
                    route.put("downLine", "EAL");
                }
                spStations.add(route);
            }
        }

        // Origin POI: its exit items at the origin station, their names, and the From alternates
        // of those names. The alternates are then sorted by Collections.sort, which replaces the
        // self-mapped-first order that findAlternateExits produced.
        if (!TextUtils.isEmpty(fromPoiId) && !TextUtils.isEmpty(sourceStationId)) {
            sourcePoi = PoiManager.getInstance().getPoiById(fromPoiId);
            fromPoiEntries = PoiManager.getInstance().getSortableDistanceItems(fromPoiId, PoiManager.RailType.RailTypeHR, sourceStationId);
            // For station id "47", the items are filtered with Tools.filterAIRExitByDirection
            // against the StationID of spStations index 1, so at least two special entries are
            // needed.
            if (sourceStationId.equals("47")) {
                Tools.filterAIRExitByDirection(sourceStationId, (String) ((Hashtable) spStations.get(1)).get("StationID"), fromPoiEntries);
            }
            fromPoiExits = extractExitNames(fromPoiEntries);
            fromAlternateExits = findAlternateExits(ExitDirection.From, sourceBoardingSuggestions, fromPoiExits);

            Collections.sort(fromAlternateExits);
        }

        // Destination POI: its exit items at the destination station. Only the names are taken
        // later, in showLiftRoute.
        if (!TextUtils.isEmpty(toPoiId) && !TextUtils.isEmpty(destinationStationId)) {
            destinationPoi = PoiManager.getInstance().getPoiById(toPoiId);
            toPoiEntries = PoiManager.getInstance().getSortableDistanceItems(toPoiId, PoiManager.RailType.RailTypeHR, destinationStationId);

            // For station id "47", the direction comes from the second-to-last special entry.
            if (destinationStationId.equals("47")) {
                Tools.filterAIRExitByDirection((String) ((Hashtable) spStations.get(spStations.size() - 2)).get("StationID"), destinationStationId, toPoiEntries);
            }
        }

        // Picking the destination exit. An intent exit is used as is. With several POI exits, the
        // nearest one is found asynchronously and the quickest tab renders when the answer
        // arrives. With one exit it is used directly. With none, the quickest tab renders and
        // reports that there is no record.
        if (destinationExit == null) {
            if (toPoiEntries.size() > 1) {
                loadDestinationExit(destinationPoi, toPoiEntries);
            } else if (toPoiEntries.size() == 1) {
                destinationExit = ((SortableDistanceItem) toPoiEntries.get(0)).sortValue;
                showQuickestRoute();
            } else {
                showQuickestRoute();
            }
        } else {
            showQuickestRoute();
        }
        this.setUpContentDescription();
        trainPlannerPageValue.setValue("TrainTripPlanner");
        fastExitPageValue.setValue("FastExitDetail");

        new BannerAdManager(BSResultActivity.this).showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, BannerAdManager.ttpMtrFastExitDetailBanner, trainPlannerPageValue, fastExitPageValue);
        bindClickListeners();
        observeRouteUpdates();
        // A lif_tab extra, or intent_key_detail_to_number set to true, opens the lift tab by
        // simulating a tap, which also runs that handler's talkback and analytics code.
        if (this.getIntent().hasExtra("lif_tab")) {
            binding.infoLayout.performClick();
        } else if (this.getIntent().getBooleanExtra("intent_key_detail_to_number", false)) {
            binding.infoLayout.performClick();
        }
    }

    /**
     * Advances the save-exit counter. When the screen was opened with intent_key_detail_to_exit,
     * it reopens BSSelectExitActivity with the same origin and destination values and the same
     * route container before finishing; otherwise it only finishes. No result is set here.
     */
    private void onBackClick(View view) {
        Repository.setNeedSaveExitInfo(Repository.getNeedSaveExitInfo() + 1);

        if (getIntent().hasExtra("intent_key_detail_to_exit")) {
            Intent intent = new Intent(BSResultActivity.this, BSSelectExitActivity.class);
            intent.putExtra("oValue", originValue);
            intent.putExtra("dValue", destinationValue);
            intent.putExtra("intent_key_hashtable_data", exitDataContainer);
            startActivity(intent);
            finish();
        } else
            finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Switches to the quickest tab. showQuickestRoute builds views only while its layout is still
     * empty, so after the first success this only restyles the tab and reruns the analytics.
     */
    private void onEscalatorRouteClick(View view) {
        liftMode = false;
        showQuickestRoute();
        updateRouteTalkback();

        HashMap value = HockeyAppLogManager.getInstance().buildProperties();
        value.put("deviceId", MtrUtils.resolveDeviceId(BSResultActivity.this));
        value.put("clubMemId", LsSessionManager.getMemberNo());
        value.put("pathType", "ESCALATOR");
        if (sourcePoi != null) {
            if (sourcePoi.getInterchangeText().equals("YES")) {
                value.put("source", sourcePoi.getNameChinese());
            } else
                value.put("source", sourcePoi.getNameChinese());
        } else {
            value.put("source", stationsResponse.getStationAliasByStationID(sourceStationId));
        }

        value.put("sourceStation", stationsResponse.getStationAliasByStationID(sourceStationId));

        if (destinationPoi != null) {
            if (destinationPoi.getInterchangeText().equals("YES")) {
                value.put("destination", destinationPoi.getNameChinese());
            } else
                value.put("destination", destinationPoi.getNameChinese());
        } else {
            value.put("destination", stationsResponse.getStationAliasByStationID(destinationStationId));
        }

        value.put("destinationStation", stationsResponse.getStationAliasByStationID(destinationStationId));
        value.put("destinationExit", destinationExit);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.FASTEXIT);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports RESULT_OK to the caller before closing, unlike the back button.
     */
    private void onDoneClick(View view) {
        this.setResult(RESULT_OK);
        this.finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showHelpDialog(View view) {
        new BoardingSuggestPage(BSResultActivity.this).show();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Styles the tab bar for the quickest tab, shows its scroll view and hides the shared footer.
     * If a POI id is set but its exit items are missing or empty, it shows the no-record footer
     * and dialog and stops.
     */
    public void showQuickestRoute() {
        binding.iconRight.setBackgroundResource(R.drawable.v3_blue_ride_icon);
        binding.iconLeft.setBackgroundResource(R.drawable.v3_grey_board_icon);
        binding.hintText.setTextColor(getResources().getColor(R.color.v3_color_2D70AD));
        binding.valueText.setTextColor(getResources().getColor(R.color.v3_color_6F8799));

        binding.quickestIndicator.setVisibility(View.VISIBLE);
        binding.liftIndicator.setVisibility(View.GONE);

        binding.secondaryScroll.setVisibility(View.VISIBLE);
        binding.mainScroll.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        updateNoticeVisibility();

        if (!TextUtils.isEmpty(fromPoiId)) {
            if (null == this.fromPoiEntries || this.fromPoiEntries.isEmpty()) {
                showLiftStatus(true, getString(R.string.Msg_No_Record));
                Tools.showDialog(this,
                        this.getResources().getString(R.string.Msg_No_Record),
                        this.getResources().getString(R.string.Button_OK),
                        null, null, null);
                return;
            }

        }

        if (!TextUtils.isEmpty(toPoiId)) {
            if (null == toPoiEntries || toPoiEntries.isEmpty()) {
                showLiftStatus(true, getString(R.string.Msg_No_Record));
                Tools.showDialog(this, this.getResources().getString(R.string.Msg_No_Record),
                        this.getResources().getString(R.string.Button_OK),
                        null, null, null);
                return;
            }
        }

        // Analytics ids: the POI id when one is set, otherwise the first or last route station id.
        String actualSourceStationId = !TextUtils.isEmpty(fromPoiId) ? fromPoiId : (String) ((Hashtable) routeStations.get(0)).get("StationID");

        String actualDestinationStationId = !TextUtils.isEmpty(toPoiId) ? toPoiId : (String) ((Hashtable) routeStations.get(routeStations.size() - 1)).get("StationID");

        AnalyticsTracker.trackBoardingSuggestionDetailScreen("Quickest", actualSourceStationId, actualDestinationStationId);

        // Views are built only while extraLayout has no children. An attempt that yields no views
        // leaves it empty, so the next call tries again.
        if (binding.extraLayout.getChildCount() == 0) {
            List<BSResultView> views = buildSuggestionViews(ExitStrategyRepository.ExitPreference.Quickest, this.spStations, this.fromPoiExits, destinationExit, liftExit);
            // buildSuggestionViews returns the destination first, so inserting each view at index
            // 0 puts the origin at the top. Example: built [D, C, A] ends up laid out as [A, C,
            // D].
            for (int i = 0; i < views.size(); i++) {
                binding.extraLayout.addView(views.get(i), 0);
            }
            // The origin POI card goes above everything, and the destination POI card goes at the
            // bottom with the single chosen destination exit.
            if (views.size() > 0) {
                if (sourcePoi != null)
                    binding.extraLayout.addView(createFromPoiView(fromPoiExits), 0);
                if (destinationPoi != null) {
                    List toExitsNames = new ArrayList();
                    toExitsNames.add(destinationExit);
                    binding.extraLayout.addView(createToPoiView(toExitsNames));
                }
            } else {
                // With no views, both branches put the no-suggestion text in the footer. The
                // dialog says no suggestion when Tools.needShowNoBoardingSuggestionMsg agrees for
                // the last special entry and the destination exit, and no record otherwise.
                int lastIndex = this.spStations.size() - 1;
                Hashtable spStation = (Hashtable) this.spStations.get(lastIndex);

                if (Tools.needShowNoBoardingSuggestionMsg(spStation, destinationExit)) {
                    showLiftStatus(true, getString(R.string.msg_bs_no_suggestion));
                    Tools.showDialog(this,
                            this.getResources().getString(R.string.msg_bs_no_suggestion),
                            this.getResources().getString(R.string.Button_OK),
                            null, null, null);
                } else {
                    AppLogger.logDebug("dev_test", "view size <= 0 and no needShowNoBoardingSuggestionMsg");
                    showLiftStatus(true, getString(R.string.msg_bs_no_suggestion));
                    Tools.showDialog(this, this.getResources().getString(R.string.Msg_No_Record),
                            this.getResources().getString(R.string.Button_OK),
                            null, null, null);
                }
            }
        }
    }

    /**
     * Lift-tab counterpart of showQuickestRoute: styles the tab bar, shows mainScroll and builds
     * sectionLayout only while it has no children. Missing POI exits here only set the footer
     * message and show no dialog.
     */
    public void showLiftRoute() {

        binding.iconRight.setBackgroundResource(R.drawable.v3_grey_ride_icon);
        binding.iconLeft.setBackgroundResource(R.drawable.v3_blue_board_icon);
        binding.hintText.setTextColor(getResources().getColor(R.color.v3_color_6F8799));
        binding.valueText.setTextColor(getResources().getColor(R.color.v3_color_2D70AD));

        binding.quickestIndicator.setVisibility(View.GONE);
        binding.liftIndicator.setVisibility(View.VISIBLE);
        binding.mainScroll.setVisibility(View.VISIBLE);
        binding.secondaryScroll.setVisibility(View.GONE);
        updateNoticeVisibility();

        if (!TextUtils.isEmpty(fromPoiId)) {
            if (null == this.fromPoiEntries || this.fromPoiEntries.size() == 0) {
                showLiftStatus(true, getString(R.string.msg_bs_no_lift));
                return;
            }

        }

        if (!TextUtils.isEmpty(toPoiId)) {
            if (null == this.toPoiEntries || this.toPoiEntries.size() == 0) {
                showLiftStatus(true, getString(R.string.msg_bs_no_lift));
                return;
            }
        }
        String actualSourceStationId = !TextUtils.isEmpty(fromPoiId) ? fromPoiId : (String) ((Hashtable) routeStations.get(0)).get("StationID");

        String actualDestinationStationId = !TextUtils.isEmpty(toPoiId) ? toPoiId : (String) ((Hashtable) routeStations.get(routeStations.size() - 1)).get("StationID");

        AnalyticsTracker.trackBoardingSuggestionDetailScreen("By Lift", actualSourceStationId, actualDestinationStationId);


        if (binding.sectionLayout.getChildCount() == 0) {
            // With a destination POI, liftExit is the first To alternate of the POI's exit names,
            // so an exit that maps to itself is preferred over a substituted one. Without a POI,
            // it is the To alternate of destinationExit, or null when no mapping matches.
            this.liftExit = null;
            String errMsg = getResources().getString(R.string.msg_bs_lift_repair);
            // errMsg starts as the lift-repair text and is replaced below when a lift exit is
            // missing at either end. The views are built only while needNoRoute stays true.
            boolean needNoRoute = true;

            if (destinationPoi != null) {
                List toExitsNames = extractExitNames(this.toPoiEntries);
                List alternateExits = findAlternateExits(ExitDirection.To, destinationBoardingSuggestions, toExitsNames);
                if (alternateExits != null && alternateExits.size() > 0) {
                    liftExit = (String) alternateExits.get(0);
                }
            } else {
                this.liftExit = findAlternateExit(ExitDirection.To, destinationBoardingSuggestions, destinationExit);
            }

            // No lift exit at the destination: the message becomes no-lift, or its racecourse
            // variant when Tools.isRacecourseStation says so for the last route entry.
            if (this.liftExit == null) {
                errMsg = getResources().getString(R.string.msg_bs_no_lift);

                Hashtable destinationStation = (Hashtable) this.routeStations.get(this.routeStations.size() - 1);
                if (Tools.isRacecourseStation(destinationStation)) {
                    errMsg = getResources().getString(R.string.msg_bs_no_lift_rac);
                }

                needNoRoute = false;
            }

            // Origin POI with no From alternates: the same messages, checked against the first
            // route entry. This check runs after the destination check, so its message wins when
            // both apply.
            if (sourcePoi != null && (null == this.fromAlternateExits || this.fromAlternateExits.size() == 0)) {
                errMsg = getResources().getString(R.string.msg_bs_no_lift);

                Hashtable lastStation = (Hashtable) this.routeStations.get(0);
                if (Tools.isRacecourseStation(lastStation)) {
                    errMsg = getResources().getString(R.string.msg_bs_no_lift_rac);
                }

                needNoRoute = false;
            }

            if (needNoRoute) {
                // ByLift views use the From alternates instead of the plain origin POI exits, and
                // end at liftExit.
                List<BSResultView> views = buildSuggestionViews(ExitStrategyRepository.ExitPreference.ByLift, this.spStations, this.fromAlternateExits, destinationExit, liftExit);

                for (int i = 0; i < views.size(); i++) {
                    binding.sectionLayout.addView(views.get(i), 0);
                }

                if (views.size() > 0) {
                    if (sourcePoi != null)
                        binding.sectionLayout.addView(createFromPoiView(this.fromAlternateExits), 0);
                    if (destinationPoi != null) {

                        List toExitsNames = new ArrayList();
                        toExitsNames.add(liftExit);
                        binding.sectionLayout.addView(createToPoiView(toExitsNames));
                    }
                    // Views exist, so the footer is hidden; errMsg is still written into its
                    // caption.
                    showLiftStatus(false, errMsg);
                } else {

                    // No views: the no-suggestion text if Tools.needShowNoBoardingSuggestionMsg
                    // agrees for the last special entry and liftExit, otherwise errMsg, which on
                    // this path is still the lift-repair text.
                    int lastIndex = this.spStations.size() - 1;

                    Hashtable spStation = (Hashtable) this.spStations.get(lastIndex);

                    if (Tools.needShowNoBoardingSuggestionMsg(spStation, liftExit)) {
                        showLiftStatus(true, getResources().getString(R.string.msg_bs_no_suggestion));
                    } else
                        showLiftStatus(true, errMsg);
                }
            } else {
                // A lift exit was missing at one end; the footer explains which case, and no views
                // are built.
                showLiftStatus(true, errMsg);
            }
        }
    }

    /**
     * Returns null when exitMappings is null or no mapping's original exit equals exit. Every
     * match overwrites the result, and a match with an empty alternate falls back to exit itself.
     * Example: mappings [A→B, A→empty], exit A, direction From: the first match gives B, the
     * second gives A, so the result is A.
     */
    public String findAlternateExit(ExitDirection dir, List exitMappings, String exit) {
        String alterExit = null;
        if (exitMappings != null) {
            // the last mapping that matches the exit wins
            for (int i = 0; i < exitMappings.size(); i++) {
                BSExitMappingDAO exitMapping = (BSExitMappingDAO) exitMappings.get(i);
                if (exitMapping.getOriginalExit().equals(exit)) {

                    switch (dir) {
                        case From:
                            alterExit = exitMapping.getClosestAlternateExitFromPOI();
                            break;
                        case To:
                            alterExit = exitMapping.getClosestAlternateExitToPOI();
                            break;
                        default:
                            alterExit = null;
                            break;
                    }
                    if (TextUtils.isEmpty(alterExit) == true) {
                        alterExit = exit;
                    }
                }
            }
        }
        return alterExit;
    }

    /**
     * Maps each exit to its alternate and drops nulls and repeats. Exits that map to themselves
     * come first, then substituted ones, each group in input order. Example: exits [A, C, D] with
     * A→B, C→C and D→B gives [C, B]. Any exception, such as a null exits list, yields an empty
     * list.
     */
    public List findAlternateExits(ExitDirection dir, List exitMappings, List exits) {
        List ret = null;

        try {
            ret = new ArrayList();
            ArrayList leastAlternateExits = new ArrayList();
            HashMap map = new HashMap();
            for (int i = 0; i < exits.size(); i++) {
                String originalExit = (String) exits.get(i);
                String alternateExit = findAlternateExit(dir, exitMappings, originalExit);
                if (alternateExit != null && !map.containsKey(alternateExit)) {
                    if (alternateExit.equals(originalExit)) {
                        ret.add(alternateExit);
                    } else {
                        leastAlternateExits.add(alternateExit);
                    }

                    // The map only serves as a set of alternates already taken.
                    map.put(alternateExit, alternateExit);
                }
            }
            ret.addAll(leastAlternateExits);
        } catch (Exception e) {
            ret = new ArrayList();
        }

        return ret;
    }

    /**
     * Returns each item's sortValue in the same order. A null list or an item of another type
     * yields an empty list, not a partial one.
     */
    public List extractExitNames(List exits) {
        List ret = null;

        try {
            ret = new ArrayList();
            for (int i = 0; i < exits.size(); i++) {
                SortableDistanceItem si = (SortableDistanceItem) exits.get(i);
                ret.add(si.sortValue);
            }
        } catch (Exception e) {
            ret = new ArrayList();
        }

        return ret;
    }

    /**
     * Builds the origin POI card and needs sourcePoi to be non-null, which its callers check.
     * Tapping the path icon opens the landmark page for fromPoiId at the origin station, unless
     * AccessibilityUtils.isClickBlocked returns true or there is no network, in which case a
     * dialog is shown.
     */
    public View createFromPoiView(List exitNames) {
        View view = this.getLayoutInflater().inflate(R.layout.view_bs_from_poi_2, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_poiName);
        textView.setText(sourcePoi.getValueToBeSort());


        ImageView imageView = (ImageView) view.findViewById(R.id.iv_path);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AccessibilityUtils.isClickBlocked(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (MtrUtils.isNetworkAvailable(getApplicationContext()) == false) {
                    Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.err_no_network_map_cant_use), getResources().getString(R.string.Button_OK), null, null, null);
                } else {
                    ExitInfoIntentUtil info = new ExitInfoIntentUtil();
                    Intent intent = info.buildLandmarkIntent(BSResultActivity.this, fromPoiId);
                    // When buildLandmarkIntent gives no intent, nothing opens.
                    if (intent != null) {
                        intent.putExtra("key_signage_name", textView.getText());
                        // add station id
                        intent.putExtra("specify_station_id", sourceStationId);
                        startActivity(intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setFromPoiContentDescription(view, sourcePoi.getValueToBeSort());
        AccessibilityUtils.setAccessibilityFocusable(imageView, true);

        return view;
    }


    /**
     * Destination counterpart of createFromPoiView: the navigation row opens the landmark page for
     * toPoiId at the destination station, with the same accessibility and network checks.
     */
    public View createToPoiView(List exitNames) {
        View view = this.getLayoutInflater().inflate(R.layout.view_bs_to_poi_2, null);
        TextView title = (TextView) view.findViewById(R.id.tv_poiName);
        title.setText(destinationPoi.getValueToBeSort());
        LinearLayout navigationLayout = (LinearLayout) view.findViewById(R.id.go);
        navigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessibilityUtils.isClickBlocked(mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (MtrUtils.isNetworkAvailable(getApplicationContext()) == false) {

                    Tools.showDialog(BSResultActivity.this, getResources().getString(R.string.err_no_network_map_cant_use), getResources().getString(R.string.Button_OK), null, null, null);
                } else {
                    Log.e("bssdsdss11", toPoiId + "--" + destinationStationId);
                    ExitInfoIntentUtil info = new ExitInfoIntentUtil();
                    Intent intent = info.buildLandmarkIntent(BSResultActivity.this, toPoiId);
                    if (intent != null) {
                        intent.putExtra("key_signage_name", title.getText());
                        // add station id
                        intent.putExtra("specify_station_id", destinationStationId);
                        startActivity(intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setToPoiContentDescription(view, destinationPoi.getValueToBeSort());
        AccessibilityUtils.setAccessibilityFocusable(navigationLayout, true);

        return view;
    }

    /**
     * Builds one BSResultView per special entry, walking from the last entry to the first. car,
     * door and exits persist across iterations, so each station is set up from the results found
     * for the station after it. Each Quickest query that returns nothing is retried with ByLift.
     * Any exception, including an empty result reaching exits.get(0) or fewer than two entries,
     * clears the list, so callers get either a full route or nothing.
     */
    public List<BSResultView> buildSuggestionViews(ExitStrategyRepository.ExitPreference exitPref, List hrStations, List fromPoiExits, String destinationExit, String liftExit) {
        List<BSResultView> list = new ArrayList();

        String car = "";
        String door = "";

        // Quickest routes end at the destination exit, and lift routes end at the lift exit.
        String entExit = (exitPref == ExitStrategyRepository.ExitPreference.Quickest) ? destinationExit : liftExit;
        String stationAlias = null;
        List exits = null;

        try {
            // walk the route backwards, from the destination to the origin
            for (int i = hrStations.size() - 1; i >= 0; i--) {

                Hashtable route = (Hashtable) hrStations.get(i);
                BSResultView resultView = new BSResultView(this);

                // Last entry. An 'sp' UpLine means the last leg is walked, so only the exit is
                // shown. Otherwise, the direction alias of the train arriving from the previous
                // entry selects the exits, and the first result sets car and door for the previous
                // station.
                if (i == hrStations.size() - 1) {
                    // for exit station
                    Hashtable frStation = (Hashtable) hrStations.get(i - 1);
                    String fromStationId = (String) frStation.get("StationID");
                    String currentStationId = (String) route.get("StationID");
                    String upLine = (String) route.get("UpLine");

                    if (upLine.equals("sp")) {
                        BSExitDAO bsExitDAO = new BSExitDAO();
                        bsExitDAO.setExit(entExit);
                        bsExitDAO.setFacility("");
                        door = "";
                        if (exitPref == ExitStrategyRepository.ExitPreference.Quickest) {
                            resultView.setupEndStationExitOnly(route, bsExitDAO);
                        } else {
                            resultView.setupEndStationSingleExit(route, bsExitDAO, destinationExit);
                        }
                    } else {
                        stationAlias = stationsResponse.getDirectionStation(fromStationId, currentStationId, upLine).getAlias();
                        exits = ExitStrategyRepository.getInstance().queryExits(exitPref, currentStationId, upLine, stationAlias, entExit);
                        if ((null == exits || exits.size() == 0) && exitPref == ExitStrategyRepository.ExitPreference.Quickest) {
                            exits = ExitStrategyRepository.getInstance().queryExits(ExitStrategyRepository.ExitPreference.ByLift, currentStationId, upLine, stationAlias, entExit);
                        }

                        BSExitDAO bsExitDAO = (BSExitDAO) exits.get(0);
                        car = bsExitDAO.getCar();
                        door = bsExitDAO.getDoor();
                        if (exitPref == ExitStrategyRepository.ExitPreference.ByLift) {
                            resultView.setupEndStationLift(route, (ArrayList) exits, destinationExit, stationAlias, destinationPoi);
                        } else {
                            resultView.setupEndStation(route, (ArrayList) exits, stationAlias, destinationPoi);
                        }
                    }
                } else if (i == 0) {
                    if (((String) route.get("downLine")).equals("sp")) {
                        Hashtable toStation = (Hashtable) hrStations.get(i + 1);
                        String toStationId = (String) toStation.get("StationID");
                        HRStation toStationDAO = stationsResponse.getStation(toStationId);

                        if (i == hrStations.size() - 2) {
                            resultView.setupStartWalkingToExitStation(route, fromPoiExits, toStationDAO.getName());
                        } else {
                            resultView.setupStartWalking(route, fromPoiExits, toStationDAO.getName());
                        }

                    } else {
                        resultView.setupStartStation(route, exits, fromPoiExits);
                    }
                } else {
                    // Middle entry. UpLine is paired with the previous-to-current stations and
                    // downLine with the current-to-next stations.
                    Hashtable frStation = (Hashtable) hrStations.get(i - 1);
                    Hashtable toStation = (Hashtable) hrStations.get(i + 1);

                    String fromStationId = (String) frStation.get("StationID");
                    String currentStationId = (String) route.get("StationID");
                    String toStationId = (String) toStation.get("StationID");

                    String fromUpLine = (String) route.get("UpLine");
                    String fromDownLine = (String) route.get("downLine");

                    List exitItems;
                    if (!fromUpLine.equals("sp") && fromDownLine.equals("sp")) { //arrive by train, then walk to the next station
                        // Transfers are queried with only the arriving line and its alias. The
                        // first result's facility describes the walk to the next station, and the
                        // remark variant is used when the next station is the last.
                        String fromAlias = stationsResponse.getDirectionStation(fromStationId, currentStationId, fromUpLine).getAlias();

                        exits = ExitStrategyRepository.getInstance().queryTransfers(exitPref, currentStationId, "", "", "", "", fromUpLine, fromAlias);
                        if ((null == exits || exits.size() == 0) && exitPref == ExitStrategyRepository.ExitPreference.Quickest) {
                            exits = ExitStrategyRepository.getInstance().queryTransfers(ExitStrategyRepository.ExitPreference.ByLift, currentStationId, "", "", "", "", fromUpLine, fromAlias);
                        }

                        car = ((BSResult) exits.get(0)).getCar();
                        door = ((BSResult) exits.get(0)).getDoor();

                        HRStation toStationDAO = stationsResponse.getStation(toStationId);

                        if (i == hrStations.size() - 2) {
                            resultView.setupInterchangeWalkingWithRemark(route, ((BSResult) exits.get(0)).getFacility(), toStationDAO.getName());
                        } else {
                            resultView.setupInterchangeWalkingOnly(route, ((BSResult) exits.get(0)).getFacility(), toStationDAO.getName());
                        }

                    } else if (fromUpLine.equals("sp") && !fromDownLine.equals("sp")) { //1 direction in sp line, 1 direction(real) interchange to other line
                        // No new query here, so the car, door and exits of the later station carry
                        // on to the earlier one.
                        HRStation toStationDAO = stationsResponse.getStation(toStationId);
                        resultView.setupInterchangeTrains(route, exits, toStationDAO.getName());
                    } else { //normal transfer
                        // The later station's exits are copied for display before exits is
                        // replaced by this station's transfer query, which also takes the car and
                        // door chosen downstream.
                        exitItems = new ArrayList(exits);

                        //find to line first
                        String tmpToAlias = stationsResponse.getDirectionStation(currentStationId, toStationId, fromDownLine).getAlias();
                        stationAlias = tmpToAlias;

                        //then from Line second
                        String fromAlias = stationsResponse.getDirectionStation(fromStationId, currentStationId, fromUpLine).getAlias();

                        exits = ExitStrategyRepository.getInstance().queryTransfers(exitPref, currentStationId, fromDownLine, stationAlias, car, door, fromUpLine, fromAlias);
                        if ((null == exits || exits.size() == 0) && exitPref == ExitStrategyRepository.ExitPreference.Quickest) {
                            exits = ExitStrategyRepository.getInstance().queryTransfers(ExitStrategyRepository.ExitPreference.ByLift, currentStationId, fromDownLine, stationAlias, car, door, fromUpLine, fromAlias);
                        }

                        car = ((BSResult) exits.get(0)).getCar();
                        door = ((BSResult) exits.get(0)).getDoor();

                        resultView.setupInterchangeStation(route, exitItems, ((BSResult) exits.get(0)).getFacility());
                    }
                }

                list.add(resultView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list.clear();
        }

        return list;
    }

    /**
     * The footer and its caption are shared by both tabs, and the caption is updated even when the
     * footer is hidden.
     */
    private void showLiftStatus(Boolean showing, String text) {
        binding.footerLayout.setVisibility(showing ? View.VISIBLE : View.GONE);
        binding.captionText.setText(text);
    }

    /**
     * Does nothing unless a POI and at least one exit item are given. Otherwise it shows the
     * loading dialog and asks the distance service about each entry.
     */
    public void loadDestinationExit(final PointOfInterestDAO poi, final List entries) {
        if (poi != null && entries != null && entries.size() != 0) {
            loadingDialog.show();

            JSONObject params = RouteRequestHelper.getInstance().buildDistanceParams(poi, entries);
            RouteRequestHelper.getInstance().requestDistance(params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleDistances((List) response);
                }

                // Runs only while the screen is not finishing. Distances are attached to the same
                // entries list, which is toPoiEntries, and the list is sorted nearest first in
                // place. The nearest exit becomes destinationExit before the quickest tab renders.
                // A null list leaves the exit unset and only dismisses the dialog.
                public void handleDistances(List entryList) {
                    if (BSResultActivity.this != null && !BSResultActivity.this.isFinishing()) {
                        if (entryList != null) {
                            PoiManager.attachDistances(entries, entryList);

                            PoiManager.DistanceComparator comparator = new PoiManager.DistanceComparator();
                            Collections.sort(entries, comparator);

                            destinationExit = ((SortableDistanceItem) entries.get(0)).sortValue;

                            showQuickestRoute();
                        }
                        loadingDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    AppLogger.logErrorMessage("", "msg = " + error.getMessage());
                    if (BSResultActivity.this.isFinishing()) {
                        return;
                    }
                    destinationExit = ((SortableDistanceItem) entries.get(0)).sortValue;
                    showQuickestRoute();
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Binds the layout, reads the intent, decides whether a route exists, and only then builds the
     * UI. The rating timer is started in every case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.bs_reult_activity1);
        binding.setLifecycleOwner(this);

        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

        if (this.getIntent() != null) {
            fromPoiId = this.getIntent().getStringExtra("intent_key_from_poi_id");
            originalToExit = this.getIntent().getStringExtra("intent_key_to_exit");
            // The same extra fills both the raw copy and the working destinationExit.
            destinationExit = this.getIntent().getStringExtra("intent_key_to_exit");
            if (destinationExit == null) {
                toPoiId = this.getIntent().getStringExtra("intent_key_to_poi_id");
            }

            exitDataContainer = (HashtableContainer) this.getIntent().getSerializableExtra("intent_key_hashtable_data");
            if (exitDataContainer != null)
                this.routeStations = exitDataContainer.getList();

            originValue = getIntent().getStringExtra("oValue");
            destinationValue = getIntent().getStringExtra("dValue");
        }

        // A route needs at least two entries plus either a destination exit or a destination POI
        // id. The first and last entries give the station ids, and those ids give the exit
        // mappings.
        if (routeStations != null && routeStations.size() > 1 && (toPoiId != null || destinationExit != null)) {
            sourceStationId = (String) ((Hashtable) routeStations.get(0)).get("StationID");
            destinationStationId = (String) ((Hashtable) routeStations.get(routeStations.size() - 1)).get("StationID");
            sourceBoardingSuggestions = ExitStrategyRepository.getInstance().getExitMappings(sourceStationId);
            destinationBoardingSuggestions = ExitStrategyRepository.getInstance().getExitMappings(destinationStationId);
            hasRoute = true;

        }

        if (hasRoute) {

            this.initUI();


            // Opening analytics assume the escalator path, the tab shown first.
            HashMap value = HockeyAppLogManager.getInstance().buildProperties();
            value.put("deviceId", MtrUtils.resolveDeviceId(BSResultActivity.this));
            value.put("clubMemId", LsSessionManager.getMemberNo());
            value.put("pathType", "ESCALATOR");
            if (sourcePoi != null) {
                if (sourcePoi.getInterchangeText().equals("YES")) {
                    value.put("source", sourcePoi.getNameChinese());
                } else
                    value.put("source", sourcePoi.getNameChinese());
            } else {
                value.put("source", stationsResponse.getStationAliasByStationID(sourceStationId));
            }

            value.put("sourceStation", stationsResponse.getStationAliasByStationID(sourceStationId));

            if (destinationPoi != null) {
                if (destinationPoi.getInterchangeText().equals("YES")) {
                    value.put("destination", destinationPoi.getNameChinese());
                } else
                    value.put("destination", destinationPoi.getNameChinese());
            } else {
                value.put("destination", stationsResponse.getStationAliasByStationID(destinationStationId));
            }

            value.put("destinationStation", stationsResponse.getStationAliasByStationID(destinationStationId));
            value.put("destinationExit", destinationExit);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.FASTEXIT);
        }
        schedulePageLog();
    }

    /**
     * Cancels the rating timer, which is created only in onCreate and so is not scheduled again.
     * It then saves the POI ids, the raw to-exit, the route container, liftMode and the origin and
     * destination values through Repository.initRouteExitInfo, and resets the save counter to
     * zero.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer.purge();
        }
        int count = Repository.getNeedSaveExitInfo();
        AppLogger.logErrorMessage(TAG, "count" + count);
        Repository.initRouteExitInfo(fromPoiId, originalToExit, toPoiId, exitDataContainer, liftMode, originValue, destinationValue);
        Repository.setNeedSaveExitInfo(0);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
