/*
 * Shows the stations that currently have special facility notices as an expandable list with tabs
 * for lifts, escalators and others. The data comes from two caches: a per-facility report from
 * OutageFetcher.cachedReport and a CMS outage list from CmsRepository. In the report, stationIds,
 * facilityIds, lastUpdates and phoneNumbers are parallel lists indexed by facility. onCreate reads
 * the intent extras, binds the tabs and calls loadContent, which fetches whatever is missing. The
 * fetch ends in xmlReceive or fetchCmsData, then refreshList, and then the adapter's
 * reloadStations, which rebuilds the rows for the selected tab. The adapter keeps one expanded
 * flag per row, and expanded rows build their detail cells on every bind.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaDetailPage;
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaFacilityGMap;
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaMainPageV2;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Outage;
import com.fenbetec.mtrmobile.v3.common.cache.OutageReadRecord;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.DepartureTimeText;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ui.dialog.NetworkDialogs;
import barcode.Animations;
import lorvelia.FacilityClassifier;
import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;
import app.deeplink.DeepLinkHandler;
import app.cyrania.CallPhoneDialog;
import app.cyrania.DialogWrapper;
import kotlin.Unit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class LorveLiaRealTimeNewsPage extends baseActivity {
    private static String TAG = "LorveLiaRealTimeNewsPage";
    /**
     * Loading dialog created by showLoading2 and dismissed by cancelXmlRequest or onDestroy. It is
     * null whenever no dialog is held, so the next showLoading2 builds a new one.
     */
    private DialogWrapper xmlRequest = null;
    private RealTimeNewsAdapter adapter;
    /**
     * Single station from the intent. reloadStations uses it to choose the row to expand first,
     * and handleBackPressed passes it back to the detail page.
     */
    private String stationId = null;
    /**
     * Entries are maps read with the "StationID" key, both in onCreate and in reloadStations.
     */
    private List stationIds = null;
    /**
     * Value of the "Class" extra. handleBackPressed compares it against the names of the pages to
     * return to.
     */
    private String sourceClass = null;
    private ImageButton homeButton;
    private ImageButton expandButton;
    /**
     * Facility report. Every per-facility getter is called with an index into its parallel lists.
     */
    private OutageXmlHandler.OutageReport outageData = null;
    private TextView timeText;
    /**
     * Holds "ALL", "LIFT", "ESCALATOR" or "OTHERS", or any string passed in the tab extra.
     * isTabIncluding treats an unknown value like "ALL".
     */
    private String selectedTab = "ALL";
    private TextView tabAllText;
    private TextView tabLiftText;
    private TextView tabEscalatorText;
    private TextView tabOthersText;
    /**
     * Station IDs from the intent to show expanded. When this list is non-empty, it takes
     * precedence over stationId and stationIds in reloadStations.
     */
    private ArrayList expandedStations = new ArrayList();
    /**
     * CMS outage list. A null value means it has not been fetched yet, and loadContent starts a
     * fetch in that case.
     */
    private List outages;
    private LinearLayout refreshButton;

    /**
     * Goes through getFacilityIndexes, so it only sees kinds the current tab includes. Under the
     * ESCALATOR or OTHERS tab it always returns false, and the lift-first ordering in
     * reloadStations then changes nothing.
     */
    private boolean hasLiftFacility(String stationId) {
        if (this.outageData == null) return false;
        for (int idx : getFacilityIndexes(stationId)) {
            if (this.outageData.getFacilityKind(idx) == FacilityClassifier.FacilityType.LIFT) return true;
        }
        return false;
    }

    private boolean isTabIncluding(FacilityClassifier.FacilityType type) {
        switch (this.selectedTab) {
            case "LIFT":
                return type == FacilityClassifier.FacilityType.LIFT;
            case "ESCALATOR":
                return type == FacilityClassifier.FacilityType.ESCALATOR;
            case "OTHERS":
                return type == FacilityClassifier.FacilityType.OTHER;
            default:
                return true; // "ALL" and any unknown tab shows everything
        }
    }

    /**
     * CMS outages have no facility kind, so they are listed only under these two tabs.
     * getStationFilterType counts them as others for the same reason.
     */
    private boolean isAllOrOthersTab() {
        return "ALL".equals(this.selectedTab) || "OTHERS".equals(this.selectedTab);
    }

    /**
     * Picks the tab to open for a station (or all stations when null): the single facility kind
     * with notices, or "ALL" when none or several kinds have notices.
     */
    public static String getStationFilterType(String stationId) {
        // Reads the shared caches rather than instance fields, so the answer reflects whatever
        // OutageFetcher and CmsRepository hold at the moment of the call.
        OutageXmlHandler.OutageReport report = OutageFetcher.cachedReport;
        List outages = CmsRepository.getActiveList();
        boolean hasLift = false;
        boolean hasEscalator = false;
        boolean hasOthers = false;
        if (report != null && report.stationIds != null) {
            for (int i = 0; i < report.stationIds.size(); i++) {
                // A null stationId matches every facility in the report.
                if (stationId == null || stationId.equals(report.stationIds.get(i))) {
                    FacilityClassifier.FacilityType facilityType = report.getFacilityKind(i);
                    if (facilityType == FacilityClassifier.FacilityType.LIFT) {
                        hasLift = true;
                    } else if (facilityType == FacilityClassifier.FacilityType.ESCALATOR) {
                        hasEscalator = true;
                    } else {
                        hasOthers = true;
                    }
                }
            }
        }
        if (outages != null) {
            // Any matching CMS outage counts as an "others" notice, and one match is enough, hence
            // the break.
            for (Outage outage : (List<Outage>) outages) {
                if (outage != null && outage.getStation() != null) {
                    String outageStationId = outage.getStation().stationId;
                    // Outages with an empty station ID are always skipped. When a station is
                    // given, outages at other stations are skipped as well.
                    if (TextUtils.isEmpty(outageStationId) || stationId != null && !stationId.equals(outageStationId)) {
                        continue;
                    }
                    hasOthers = true;
                    break;
                }
            }
        }
        // Example: a station with one lift and one escalator gives kinds 2, so the result is
        // "ALL". A station with only a CMS outage gives kinds 1 and "OTHERS". No notices at all
        // gives kinds 0, which also falls through to "ALL".
        int kinds = (hasLift ? 1 : 0) + (hasEscalator ? 1 : 0) + (hasOthers ? 1 : 0);
        if (kinds == 1) {
            if (hasLift) {
                return "LIFT";
            }
            if (hasEscalator) {
                return "ESCALATOR";
            }
            return "OTHERS";
        }
        return "ALL";
    }

    /**
     * Returns the tab matching one facility of a station, "ALL" when several kinds match,
     * or null when nothing matches.
     */
    public static String getFilterTypeForStation(String stationId, String facilityCode) {
        OutageXmlHandler.OutageReport report = OutageFetcher.cachedReport;
        // Needs both a station and a facility code, and only the report is searched. CMS outages
        // never affect this result.
        if (report != null && report.stationIds != null && stationId != null && !TextUtils.isEmpty(facilityCode)) {
            boolean hasLift = false;
            boolean hasEscalator = false;
            boolean hasOthers = false;
            for (int i = 0; i < report.stationIds.size(); i++) {
                // facilityIds is matched at the same index as stationIds. If several rows share
                // the code but differ in kind, the result is "ALL".
                if (stationId.equals(report.stationIds.get(i)) && facilityCode.equals(report.facilityIds.get(i))) {
                    FacilityClassifier.FacilityType facilityType = report.getFacilityKind(i);
                    if (facilityType == FacilityClassifier.FacilityType.LIFT) {
                        hasLift = true;
                    } else if (facilityType == FacilityClassifier.FacilityType.ESCALATOR) {
                        hasEscalator = true;
                    } else {
                        hasOthers = true;
                    }
                }
            }
            int kinds = (hasLift ? 1 : 0) + (hasEscalator ? 1 : 0) + (hasOthers ? 1 : 0);
            if (kinds == 0) {
                return null;
            }
            if (kinds > 1) {
                return "ALL";
            }
            if (hasLift) {
                return "LIFT";
            }
            if (hasEscalator) {
                return "ESCALATOR";
            }
            return "OTHERS";
        }
        return null;
    }

    /**
     * Returns the indexes grouped by kind: every lift first, then escalators, then others, each
     * group in report order. Example: kinds [OTHER, LIFT, LIFT] at one station under "ALL" give
     * [1, 2, 0], and bindFacilities draws the cells in that order.
     */
    private List<Integer> getFacilityIndexes(String stationId) {
        List<Integer> result = new ArrayList<>();
        // A null report or a null station yields an empty list, which callers treat as having no
        // facility notices.
        if (this.outageData == null || stationId == null) return result;
        FacilityClassifier.FacilityType[] types = {
                FacilityClassifier.FacilityType.LIFT,
                FacilityClassifier.FacilityType.ESCALATOR,
                FacilityClassifier.FacilityType.OTHER
        };
        for (FacilityClassifier.FacilityType type : types) {
            if (isTabIncluding(type)) {
                for (int i = 0; i < this.outageData.stationIds.size(); i++) {
                    if (stationId.equals(this.outageData.stationIds.get(i))
                            && this.outageData.getFacilityKind(i) == type) {
                        result.add(i);
                    }
                }
            }
        }
        return result;
    }

    /**
     * A station qualifies if the current tab includes any of its facilities. Under ALL or OTHERS,
     * a CMS outage at the station also qualifies. stationId must not be null, because it is
     * dereferenced in the CMS loop.
     */
    private boolean stationHasNotice(String stationId) {
        if (!getFacilityIndexes(stationId).isEmpty()) {
            return true;
        }
        if (isAllOrOthersTab()) {
            List outages = this.outages;
            if (outages != null) {
                for (Outage outage : (List<Outage>) outages) {
                    if (outage.getStation() != null && stationId.equals(outage.getStation().stationId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private ListView listView;
    /**
     * Maps a station ID to its CMS outages for getOutagesForStation. It is cleared wherever
     * outages is replaced, so stale matches are not reused.
     */
    private Map stationOutageCache = new HashMap();

    /**
     * Stays true until the pop-up animation ends. While it is true, back presses on a page opened
     * from a point are swallowed.
     */
    private boolean animationPending = true;
    /**
     * Set in onCreate when both screenX and screenY extras are present.
     */
    private boolean openedFromPoint = false;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean handleBackPressed() {
        // A page opened from a point closes itself without starting the source page again.
        if (this.openedFromPoint) {
            if (this.animationPending) return true;
            finish();
            return true;
        }
        String source = this.sourceClass;
        if (source != null) {
            // Returns to the main page with CLEAR_TOP, so the main page sits on top of the task.
            if (source.equals("LorveLiaMainPage")) {
                Intent intent = new Intent(this, LorveLiaMainPageV2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (this.sourceClass.equals("LorveLiaDetailPage")) {
                Intent intent = new Intent(getApplicationContext(), LorveLiaDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_LorveLia_stationId", this.stationId);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        // Reached for every other case, including a null or unrecognised source, so the page
        // always closes.
        finish();
        return true;
    }

    /**
     * One row per station ID. expandedFlags must stay the same length as stationIdItems, because
     * getView indexes it by row position. expandedStationIds stays null until the first non-empty
     * reload, and from then on it carries the user's expansion choices across reloads.
     */
    private class RealTimeNewsAdapter extends BaseAdapter {
        boolean[] expandedFlags = new boolean[0];
        private HashSet expandedStationIds = null;
        final String connectingText;
        ArrayList stationIdItems;

        public RealTimeNewsAdapter(Context context) {
            // Joins the facility name and the location in the titles of OTHER facility cells.
            this.connectingText = context.getResources().getString(R.string.bf_connecting);
            this.stationIdItems = new ArrayList();
            reloadStations();
        }

        /**
         * Checks alternative exits for the facility's whole station, not for the single facility.
         * It drives whether the map button in bindFacilities is enabled.
         */
        private boolean hasAlternative(OutageXmlHandler.OutageReport report, int index) {
            String stationId = (String) report.stationIds.get(index);
            return !StationExits.getAlternativeExits(report, stationId).isEmpty();
        }

        private boolean hasNewIndicator(String stationId) {
            if (TextUtils.isEmpty((CharSequence) stationId)) return false;
            // The red dot shows when the report marks the station as a new problem, or when a CMS
            // outage is newer than the last time saved on expand. Example: saved time 1000 and an
            // outage updated at 1500 give a dot. Expanding the row saves 1500 through bindOutages,
            // and the dot is gone after that.
            boolean hasNew = LorveLiaRealTimeNewsPage.this.outageData != null
                    && LorveLiaRealTimeNewsPage.this.outageData.getRealTimeStatusByStation(stationId)
                    == OutageXmlHandler.OutageReport.ProblemState.NEW_PROBLEM;
            long lastRead = OutageReadRecord.getLastUpdateTime(stationId);
            boolean hasUpdated = getLatestUpdate(stationId) > lastRead;
            return hasNew || hasUpdated;
        }

        private void dialStation(String number) {
            LorveLiaRealTimeNewsPage.this.checkPermissionCallPhone(number);
        }

        private void onCallStaffClicked(int index, View view) {
            // phoneNumbers is indexed by facility, the same index bindCallStaff captured.
            final String phone = (String) LorveLiaRealTimeNewsPage.this.outageData.phoneNumbers.get(index);
            new CallPhoneDialog(LorveLiaRealTimeNewsPage.this, LorveLiaRealTimeNewsPage.this.getString(R.string.v3_barrier_cal_title), phone, () -> this.dialStation(phone)).showDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void saveUpdateTime(String stationId, long latestTime) {
            if (TextUtils.isEmpty((CharSequence) stationId)) return;
            OutageReadRecord.saveLastUpdateTime(stationId, latestTime);
        }

        /**
         * Runs once per facility into the same header cell. The click target and the label end up
         * belonging to the last facility that has a number, and the cell stays hidden if none has
         * one.
         */
        private void bindCallStaff(View view, int position) {
            if (TextUtils.isEmpty((CharSequence) LorveLiaRealTimeNewsPage.this.outageData.phoneNumbers.get(position))) return;
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> this.onCallStaffClicked(position, v));
            AccessibilityUtils.setAccessibilityText(view, LorveLiaRealTimeNewsPage.this.getResources().getString(R.string.bf_realtime_news_Call_Staff)
                            + AccessibilityUtils.toSpokenNumber((String) LorveLiaRealTimeNewsPage.this.outageData.phoneNumbers.get(position), !MtrUtils.isEnglish())
                            + LorveLiaRealTimeNewsPage.this.getString(R.string.VI_realtime_news_Call_Staff),
                    AccessibilityUtils.AccessibilityRole.NORMAL, LorveLiaRealTimeNewsPage.this.mContext);
        }

        /**
         * Also runs once per facility into the same header cell. The last facility decides the
         * text, and it hides the cell when that facility has no remarks.
         */
        private void bindRemarks(View cell, TextView view, int position) {
            String remarks = LorveLiaRealTimeNewsPage.this.outageData.getRemarks(position);
            if (!TextUtils.isEmpty((CharSequence) remarks)) {
                view.setText(remarks);
                cell.setVisibility(View.VISIBLE);
                AccessibilityUtils.setAccessibilityText(cell, remarks, AccessibilityUtils.AccessibilityRole.NORMAL, LorveLiaRealTimeNewsPage.this.mContext);
            } else {
                cell.setVisibility(ViewGroup.GONE);
            }
        }

        /**
         * Skips IDs already present, so the first appearance fixes the order. Each add scans the
         * list, which makes building n rows quadratic.
         */
        public void addStation(String stationId) {
            AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow10 " + stationId);
            Iterator it = this.stationIdItems.iterator();
            while(it.hasNext()) {
                String existingId = (String)it.next();
                if (stationId.equals(existingId)) return;
            }
            this.stationIdItems.add(stationId);
        }

        @Override
        public int getCount() {
            // A null or empty list gives no rows.
            if (this.stationIdItems != null && !this.stationIdItems.isEmpty()) {
                return this.stationIdItems.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int index) {
            return this.stationIdItems.get(index);
        }

        @Override
        public long getItemId(int index) {
            return (long)index;
        }

        public void reloadStations() {
            // With no report rows and no CMS outages, the list is emptied and the button state is
            // refreshed. The other branch is skipped entirely.
            if (isOutageDataEmpty() && isOutageListEmpty()) {
                this.stationIdItems = new ArrayList();
                expandedFlags = new boolean[0];
                this.updateExpandButton();
            } else {
                this.stationIdItems = new ArrayList();
                ArrayList dates = new ArrayList();
                ArrayList originalDates = new ArrayList();
                // Parses each lastUpdates entry in this pattern. dates and originalDates start
                // with identical values, and dates is the copy that gets consumed.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                if (LorveLiaRealTimeNewsPage.this.outageData != null) {
                    for(int i = 0; i < LorveLiaRealTimeNewsPage.this.outageData.lastUpdates.size(); ++i) {
                        String lastUpdate = (String)LorveLiaRealTimeNewsPage.this.outageData.lastUpdates.get(i);

                        // A time that fails to parse is logged and stands in as Long.MIN_VALUE, so
                        // positions in the dates lists still match the station IDs.
                        try {
                            Date date = sdf.parse(lastUpdate);
                            long time = date.getTime();
                            dates.add(time);
                            originalDates.add(time);
                        } catch (ParseException e) {
                            AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, e.toString());
                            dates.add(Long.MIN_VALUE);
                            originalDates.add(Long.MIN_VALUE);
                        }
                    }
                }

                ArrayList facilityStationIds = new ArrayList();

                int j;
                int k;
                // Pairs each parsed time with the first unused index that holds the same time.
                // Setting a used entry to 0 stops two facilities with equal update times from both
                // resolving to the first one's station. The result has one station ID per
                // facility, duplicates included.
                for(j = 0; j < originalDates.size(); ++j) {
                    // Because each j takes the first unused equal value, every facility maps back
                    // to its own index. Example: times [t1, t2, t1] give j=0→k=0, j=1→k=1,
                    // j=2→k=2, since k=0 already holds 0. The result therefore follows report
                    // order.
                    for(k = 0; k < dates.size(); ++k) {
                        if (((Long)originalDates.get(j)).equals(dates.get(k))) {
                            dates.set(k, 0L);
                            facilityStationIds.add(""+(String)LorveLiaRealTimeNewsPage.this.outageData.stationIds.get(k));
                            break;
                        }
                    }
                }

                // Only stations with a notice under the current tab are kept. Stations with
                // several facilities appear once, at their first facility.
                for (String stationNo : (ArrayList<String>) facilityStationIds) {
                    if (LorveLiaRealTimeNewsPage.this.stationHasNotice(stationNo)) {
                        this.addStation(stationNo);
                    }
                }
                // Stations that have only CMS outages are appended after the report's stations,
                // and only under ALL or OTHERS.
                if (LorveLiaRealTimeNewsPage.this.outages != null && isAllOrOthersTab()) {
                    Iterator<Outage> ox = LorveLiaRealTimeNewsPage.this.outages.iterator();
                    while (ox.hasNext()) {
                        Outage outage = ox.next();
                        Station station = outage.getStation();
                        if (station != null && !TextUtils.isEmpty(station.stationId)) {
                            addStation(station.stationId);
                        }
                    }
                }
                // Stable split that puts stations with an included lift first. Example: [A with an
                // escalator, B with a lift, C with a CMS outage] become [B, A, C].
                ArrayList liftStations = new ArrayList();
                ArrayList nonLiftStations = new ArrayList();
                Iterator it = this.stationIdItems.iterator();

                while(it.hasNext()) {
                    String stationNo = (String)it.next();
                    if (LorveLiaRealTimeNewsPage.this.hasLiftFacility(stationNo)) {
                        liftStations.add(stationNo);
                    } else {
                        nonLiftStations.add(stationNo);
                    }
                }

                this.stationIdItems = new ArrayList();
                this.stationIdItems.addAll(liftStations);
                this.stationIdItems.addAll(nonLiftStations);
                // Every row starts collapsed, sized to the rebuilt list, before one of the rules
                // below sets the expanded ones.
                this.expandedFlags = new boolean[this.stationIdItems.size()];
                AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow11 " + this.stationIdItems.size());
                if (this.stationIdItems.isEmpty()) {
                    this.updateExpandButton();
                } else {
                    // Expansion rules in order: the intent's station list, then the single
                    // stationId, then the stationIds maps, and otherwise only the first row.
                    boolean fromRememberedList = LorveLiaRealTimeNewsPage.this.expandedStations != null && !LorveLiaRealTimeNewsPage.this.expandedStations.isEmpty();
                    if (fromRememberedList) {
                        for(j = 0; j < this.expandedFlags.length; ++j) {
                            this.expandedFlags[j] = LorveLiaRealTimeNewsPage.this.expandedStations.contains(this.stationIdItems.get(j));
                        }
                    } else if (LorveLiaRealTimeNewsPage.this.stationId != null) {
                        // The first row is expanded by default and moved to the matching row if
                        // one is found. Example: rows [A, B, C] with stationId B give [false,
                        // true, false]. If the station is missing, the result is [true, false,
                        // false].
                        this.expandedFlags[0] = true;

                        for(j = 0; j < this.expandedFlags.length; ++j) {
                            AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow[" + j + "] " + this.expandedFlags[j]);
                            if (LorveLiaRealTimeNewsPage.this.stationId.equals(this.stationIdItems.get(j))) {
                                this.expandedFlags[0] = false;
                                this.expandedFlags[j] = true;
                            } else if (j != 0) {
                                this.expandedFlags[j] = false;
                            }
                        }
                    } else if (LorveLiaRealTimeNewsPage.this.stationIds != null) {
                        // Every row whose ID appears in the map list is expanded. That can be
                        // several rows or none.
                        for(j = 0; j < this.expandedFlags.length; ++j) {
                            this.expandedFlags[j] = false;

                            for(k = 0; k < LorveLiaRealTimeNewsPage.this.stationIds.size(); ++k) {
                                String stsid = (String)((HashMap<?, ?>)LorveLiaRealTimeNewsPage.this.stationIds.get(k)).get("StationID");
                                if (stsid.equals(this.stationIdItems.get(j))) {
                                    this.expandedFlags[j] = true;
                                }
                            }
                        }
                    } else {
                        for(j = 0; j < this.expandedFlags.length; ++j) {
                            AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow[" + j + "] " + this.expandedFlags[j]);
                            this.expandedFlags[j] = j == 0;
                        }
                    }
                    int expandedPosition;
                    String expandedStation;
                    // Moves the first expanded row to the top. The rows above it were all
                    // collapsed, so shifting them down one place needs no other flag changes.
                    // Example: [A, B, C] with [F, T, T] become [B, A, C] with [T, F, T].
                    if (!fromRememberedList) {
                        expandedPosition = -1;
                        for (int row = 0; row < this.expandedFlags.length; ++row) {
                            if (this.expandedFlags[row]) {
                                expandedPosition = row;
                                break;
                            }
                        }
                        if (expandedPosition != -1) {
                            expandedStation = (String) this.stationIdItems.get(expandedPosition);
                            this.stationIdItems.remove(expandedPosition);
                            this.stationIdItems.add(0, expandedStation);
                            this.expandedFlags[expandedPosition] = false;
                            this.expandedFlags[0] = true;
                        }
                    } else {
                        // For a remembered list, every expanded row moves to the front in its
                        // current order. The flags are rebuilt as a leading block of true values.
                        ArrayList expandedList = new ArrayList();
                        ArrayList collapsedList = new ArrayList();
                        for (int idx = 0; idx < this.stationIdItems.size(); ++idx) {
                            if (this.expandedFlags[idx]) {
                                expandedList.add((String) this.stationIdItems.get(idx));
                            } else {
                                collapsedList.add((String) this.stationIdItems.get(idx));
                            }
                        }
                        this.stationIdItems = new ArrayList();
                        this.stationIdItems.addAll(expandedList);
                        this.stationIdItems.addAll(collapsedList);
                        this.expandedFlags = new boolean[this.stationIdItems.size()];
                        for (int idx = 0; idx < expandedList.size(); ++idx) {
                            this.expandedFlags[idx] = true;
                        }
                    }

                    // The first non-empty reload seeds the set from the flags just computed. Later
                    // reloads, such as tab switches or refreshes, take expansion from the set
                    // instead, so the user's toggles survive them.
                    if (this.expandedStationIds == null) {
                        this.expandedStationIds = new HashSet();
                        for(int i = 0; i < this.expandedFlags.length; ++i) {
                            if (this.expandedFlags[i]) {
                                this.expandedStationIds.add((String)this.stationIdItems.get(i));
                            }
                        }
                    } else {
                        for(int i = 0; i < this.expandedFlags.length; ++i) {
                            this.expandedFlags[i] = this.expandedStationIds.contains(this.stationIdItems.get(i));
                        }
                    }

                    this.updateExpandButton();
                }
            }
        }

        public void syncExpandedStations() {
            // Copies the current flags into the set after a toggle. It must run before the next
            // reloadStations, or that reload restores the old expansion. It does nothing before
            // the set exists.
            if (this.expandedStationIds == null) return;
            for (int i = 0; i < this.expandedFlags.length && i < this.stationIdItems.size(); i++) {
                if (this.expandedFlags[i]) this.expandedStationIds.add((String) this.stationIdItems.get(i));
                else this.expandedStationIds.remove(this.stationIdItems.get(i));
            }
        }

        /**
         * Returns the newest lastUpdateTime of the station's CMS outages. It returns 0 when there
         * are none, and times at or below 0 never raise it.
         */
        private long getLatestUpdate(String stationId) {
            List list = this.getOutagesForStation(stationId);
            if (list.isEmpty()) {
                return 0L;
            } else {
                long maxTime = 0L;
                Iterator it = list.iterator();

                while(it.hasNext()) {
                    Outage outage = (Outage)it.next();
                    if (outage.getLastUpdateTime() > maxTime) {
                        maxTime = outage.getLastUpdateTime();
                    }
                }

                return maxTime;
            }
        }

        /**
         * Matches are cached per station in stationOutageCache, and later calls return the cached
         * list until the CMS list is reloaded. Null outages or an empty ID give the shared empty
         * list.
         */
        private List getOutagesForStation(String stationId) {
            if (LorveLiaRealTimeNewsPage.this.outages != null && !TextUtils.isEmpty(stationId)) {
                // Empty match lists are cached as well, so a station without CMS outages is not
                // scanned again until the cache is cleared.
                List cached = (List)LorveLiaRealTimeNewsPage.this.stationOutageCache.get(stationId);
                if (cached != null) {
                    return cached;
                } else {
                    List matches = new ArrayList();
                    Iterator it = LorveLiaRealTimeNewsPage.this.outages.iterator();

                    while(it.hasNext()) {
                        Outage outage = (Outage)it.next();
                        if (outage.getStation() != null && stationId.equals(outage.getStation().stationId)) {
                            matches.add(outage);
                        }
                    }

                    LorveLiaRealTimeNewsPage.this.stationOutageCache.put(stationId, matches);
                    return matches;
                }
            } else {
                return Collections.EMPTY_LIST;
            }
        }

        public void updateExpandButton() {
            // With no rows the loop never runs, so an empty list counts as all expanded and shows
            // the collapse icon.
            boolean allExpanded = true;
            for (int i = 0; i < this.expandedFlags.length; i++) {
                AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow:" + i);
                if (!this.expandedFlags[i]) {
                    allExpanded = false;
                }
            }
            if (allExpanded) {
                LorveLiaRealTimeNewsPage.this.expandButton.setBackgroundResource(R.drawable.v3_barrier_close_icon);
                AccessibilityUtils.setAccessibilityText(LorveLiaRealTimeNewsPage.this.expandButton,
                        LorveLiaRealTimeNewsPage.this.getString(R.string.VI_Collapse_button),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        LorveLiaRealTimeNewsPage.this.mContext);
            } else {
                AccessibilityUtils.setAccessibilityText(LorveLiaRealTimeNewsPage.this.expandButton,
                        LorveLiaRealTimeNewsPage.this.getString(R.string.VI_Expand_button),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        LorveLiaRealTimeNewsPage.this.mContext);
                LorveLiaRealTimeNewsPage.this.expandButton.setBackgroundResource(R.drawable.v3_barrier_open_icon);
            }
            // Every path that changes flags ends here, so this notify is what redraws the rows.
            notifyDataSetChanged();
        }

        /**
         * Adds one cell per facility that the tab includes. Each drawn facility is passed to
         * markOldProblem, so expanding a row is what reports its facilities to the report object.
         */
        private void bindFacilities(HeaderHolder header, final String stationId) {
            for (final int index : getFacilityIndexes(stationId)) {
                DetailCellHolder cell = createDetailCell();
                LorveLiaRealTimeNewsPage.this.outageData.markOldProblem(LorveLiaRealTimeNewsPage.this.getApplicationContext(), index);

                FacilityClassifier.FacilityType facilityType = LorveLiaRealTimeNewsPage.this.outageData.getFacilityKind(index);
                String facilityName = "";
                // Lift and escalator titles format the location and facility code into string
                // resources. Others join the name, the connecting text and the location, with a
                // space only in English.
                if (facilityType == FacilityClassifier.FacilityType.LIFT) {
                    facilityName = LorveLiaRealTimeNewsPage.this.getString(R.string.v3_special_notice_lift_title,
                            LorveLiaRealTimeNewsPage.this.outageData.getLocation(index),
                            LorveLiaRealTimeNewsPage.this.outageData.facilityIds.get(index));
                } else if (facilityType == FacilityClassifier.FacilityType.ESCALATOR) {
                    facilityName = LorveLiaRealTimeNewsPage.this.getString(R.string.v3_special_notice_escalator_title,
                            LorveLiaRealTimeNewsPage.this.outageData.getLocation(index),
                            LorveLiaRealTimeNewsPage.this.outageData.facilityIds.get(index));
                } else {
                    facilityName = LorveLiaRealTimeNewsPage.this.outageData.getFacilityName(index)
                            + (MtrUtils.isEnglish() ? " " : "")
                            + this.connectingText
                            + LorveLiaRealTimeNewsPage.this.outageData.getLocation(index);
                }
                cell.facilityName.setText(facilityName);

                cell.message.setText(LorveLiaRealTimeNewsPage.this.outageData.getMessage(index));

                String detail = "";
                // Shows the usage and the alternative on separate lines when both exist, otherwise
                // whichever exists. The cell is hidden when neither exists.
                if (!TextUtils.isEmpty(LorveLiaRealTimeNewsPage.this.outageData.getAlternative(index))
                        || !TextUtils.isEmpty(LorveLiaRealTimeNewsPage.this.outageData.getUsage(index))) {
                    if (!TextUtils.isEmpty(LorveLiaRealTimeNewsPage.this.outageData.getAlternative(index))
                            && !TextUtils.isEmpty(LorveLiaRealTimeNewsPage.this.outageData.getUsage(index))) {
                        detail = LorveLiaRealTimeNewsPage.this.outageData.getUsage(index) + "\n"
                                + LorveLiaRealTimeNewsPage.this.outageData.getAlternative(index);
                    } else if (!TextUtils.isEmpty(LorveLiaRealTimeNewsPage.this.outageData.getUsage(index))) {
                        detail = LorveLiaRealTimeNewsPage.this.outageData.getUsage(index);
                    } else if (!TextUtils.isEmpty(LorveLiaRealTimeNewsPage.this.outageData.getAlternative(index))) {
                        detail = LorveLiaRealTimeNewsPage.this.outageData.getAlternative(index);
                    }
                    cell.alternativeCell.setVisibility(View.VISIBLE);
                    cell.alternativeText.setText(detail);
                } else {
                    cell.alternativeCell.setVisibility(View.GONE);
                }

                // The map button is always visible. Without alternative exits it is disabled and
                // gets a different label rather than being hidden.
                boolean enableActionButton = hasAlternative(LorveLiaRealTimeNewsPage.this.outageData, index);
                cell.actionButton.setVisibility(View.VISIBLE);
                cell.actionIcon.setBackgroundResource(R.drawable.v3_samll_map_icon);
                if (!enableActionButton) {
                    cell.actionButton.setEnabled(false);
                    cell.actionName.setText(LorveLiaRealTimeNewsPage.this.getResources().getString(R.string.talkback_view_map_disable));
                } else {
                    cell.actionButton.setEnabled(true);
                    cell.actionName.setText(LorveLiaRealTimeNewsPage.this.getResources().getString(R.string.talkback_view_map_exit));
                }
                AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow6");

                AccessibilityUtils.setAccessibilityText(cell.parentCell, "　", AccessibilityUtils.AccessibilityRole.NORMAL, LorveLiaRealTimeNewsPage.this.mContext);
                AccessibilityUtils.setAccessibilityText(cell.facilityCell, cell.facilityName.getText().toString() + "," + cell.message.getText().toString(),
                        AccessibilityUtils.AccessibilityRole.NORMAL, LorveLiaRealTimeNewsPage.this.mContext);
                AccessibilityUtils.setAccessibilityText(cell.alternativeCell, cell.alternativeText.getText().toString(),
                        AccessibilityUtils.AccessibilityRole.NORMAL, LorveLiaRealTimeNewsPage.this.mContext);
                AccessibilityUtils.setAsButton(cell.actionButton, true);
                AccessibilityUtils.setAsButton(cell.actionButton, true);
                cell.facilityCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                cell.alternativeCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                cell.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While clicks are blocked, the tap is only tracked and no map page opens.
                        if (AccessibilityUtils.isClickBlocked(LorveLiaRealTimeNewsPage.this.mContext)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } else {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(LorveLiaRealTimeNewsPage.this.getApplicationContext(), LorveLiaFacilityGMap.class);
                            // Opens the facility map for this facility's station. index is
                            // captured per cell, so each button keeps its own station.
                            bundle.putString("key_LorveLia_stationId", (String) LorveLiaRealTimeNewsPage.this.outageData.stationIds.get(index));
                            bundle.putString("key_LorveLia_top_bar_margin", "5");
                            bundle.putString("Class", "LorveLiaRealTimeNewsPage");
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LorveLiaRealTimeNewsPage.this.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }
                });
                bindCallStaff(header.phoneCell, index);
                bindRemarks(header.remarksCell, header.remarksText, index);
                header.dataContainer.addView(cell.root);
            }
        }

        private void bindOutages(HeaderHolder header, final String stationId) {
            // CMS outages appear only under ALL or OTHERS, so other tabs skip them and save no
            // read time.
            if (!LorveLiaRealTimeNewsPage.this.isAllOrOthersTab()) return;
            long latest = 0L;
            for (final Outage outage : (List<Outage>) getOutagesForStation(stationId)) {
                // Tracks the newest update among the drawn outages. Saving it marks them as read,
                // which clears the dot in hasNewIndicator. With no outages, 0 is saved.
                if (outage.getLastUpdateTime() > latest) latest = outage.getLastUpdateTime();
                DetailCellHolder cell = createDetailCell();
                cell.facilityName.setText(outage.getTitle());
                cell.message.setText(outage.getBannerMsg());
                cell.actionButton.setVisibility(View.GONE);
                // The learn-more button appears only when the outage's link config has a target,
                // and it opens through DeepLinkHandler.
                if (outage.getLinkConfig() != null && outage.getLinkConfig().hasJumpTarget()) {
                    cell.actionButton.setVisibility(View.VISIBLE);
                    cell.actionName.setText(LorveLiaRealTimeNewsPage.this.getString(R.string.v3_barrier_learn_more));
                    cell.actionIcon.setBackgroundResource(R.drawable.v3_tip_icon);
                    cell.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeepLinkHandler.getInstance().openLink(LorveLiaRealTimeNewsPage.this, outage.getLinkConfig());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    cell.actionButton.setVisibility(View.GONE);
                }
                header.dataContainer.addView(cell.root);
            }
            this.saveUpdateTime(stationId, latest);
        }

        private DetailCellHolder createDetailCell() {
            // Inflates a new cell on every call, and cells are never recycled. Expanded rows
            // rebuild them each time they are bound.
            LinearLayout detailRow = (LinearLayout)LorveLiaRealTimeNewsPage.this.getLayoutInflater()
                    .inflate(R.layout.barrier_free_real_news_detail_cell1, (ViewGroup)null);
            detailRow.setOnClickListener(null);
            DetailCellHolder cell = new DetailCellHolder();
            cell.root = detailRow;
            cell.parentCell = (LinearLayout)detailRow.findViewById(R.id.ll_BF_ParentCell);
            cell.facilityCell = (LinearLayout)detailRow.findViewById(R.id.ll_BF_FacilityCell);
            cell.facilityName = (TextView)detailRow.findViewById(R.id.tv_Facility_Name);
            cell.message = (TextView)detailRow.findViewById(R.id.tv_message);
            cell.alternativeCell = (LinearLayout)detailRow.findViewById(R.id.rl_AlternativeCell);
            cell.questionMark = (ImageView)detailRow.findViewById(R.id.iv_BF_question_mark);
            cell.alternativeText = (TextView)detailRow.findViewById(R.id.tv_alternative);
            cell.actionButton = (LinearLayout)detailRow.findViewById(R.id.actionBtnV);
            cell.actionIcon = (ImageView)detailRow.findViewById(R.id.actionIconV);
            cell.actionName = (TextView)detailRow.findViewById(R.id.actionNameV);
            return cell;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HeaderHolder header = null;
            // Recycled rows carry their HeaderHolder as the view tag, so findViewById only runs
            // for new rows.
            if (convertView == null) {
                header = new HeaderHolder();
                convertView = LorveLiaRealTimeNewsPage.this.getLayoutInflater().inflate(R.layout.barrier_free_real_news_cell1, (ViewGroup)null);
                header.header = (RelativeLayout)convertView.findViewById(R.id.rl_BF_News_Header);
                header.dataContainer = (LinearLayout)convertView.findViewById(R.id.ll_BF_News_Data);
                header.arrowIcon = (ImageView)convertView.findViewById(R.id.iv_BF_ArrowBtn);
                header.newIcon = (ImageView)convertView.findViewById(R.id.iv_BF_new_icon);
                header.stationName = (TextView)convertView.findViewById(R.id.tv_BF_StationName);
                header.phoneCell = convertView.findViewById(R.id.rl_PhoneCell);
                header.remarksCell = convertView.findViewById(R.id.ll_RemarksCell);
                header.remarksText = (TextView)convertView.findViewById(R.id.tv_remarks);
                header.spaceView = convertView.findViewById(R.id.spaceV);
                convertView.setTag(header);
            } else {
                header = (HeaderHolder)convertView.getTag();
            }

            AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow1 " + position);
            header.header.setVisibility(View.VISIBLE);
            header.dataContainer.setVisibility(this.expandedFlags[position] ? View.VISIBLE : View.GONE);
            AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow2");
            HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();
            // The station name comes from the cached station list. It is empty when that list is
            // not loaded.
            String stationName = stations != null ? stations.getStationNameByStationID(MtrUtils.isEnglish(), (String)this.stationIdItems.get(position)) : "";
            header.stationName.setText(stationName);
            AccessibilityUtils.setAccessibilityText(header.header, header.stationName.getText().toString() + LorveLiaRealTimeNewsPage.this.getString(R.string.VI_button),
                    AccessibilityUtils.AccessibilityRole.NORMAL, LorveLiaRealTimeNewsPage.this.mContext);
            // Resets the parts a recycled row may have shown. bindFacilities shows the phone and
            // remarks cells again where they apply.
            header.remarksCell.setVisibility(View.GONE);
            header.phoneCell.setVisibility(View.GONE);
            header.spaceView.setVisibility(View.GONE);
            if (this.expandedFlags[position]) {
                header.spaceView.setVisibility(View.VISIBLE);
                header.newIcon.setVisibility(View.GONE);
                header.arrowIcon.setBackgroundResource(R.drawable.v3_collasp_up_arrow);
                header.header.setBackgroundResource(R.drawable.barrier_free_cell_top_open_bg);
                // Old detail cells are removed before rebinding, so repeated binds do not stack
                // duplicate cells.
                header.dataContainer.removeAllViews();
                bindFacilities(header, (String)this.stationIdItems.get(position));
                bindOutages(header, (String)this.stationIdItems.get(position));
            } else {
                header.arrowIcon.setBackgroundResource(R.drawable.v3_collasp_down_arrow);
                header.header.setBackgroundResource(R.drawable.barrier_free_cell_top_normal_bg);
                // The new-notice dot is only shown on collapsed rows. Expanded rows hide it above.
                if (hasNewIndicator((String)this.stationIdItems.get(position))) {
                    header.newIcon.setVisibility(View.VISIBLE);
                    header.newIcon.setBackgroundResource(R.drawable.v3_red_point_bg);
                } else {
                    header.newIcon.setVisibility(View.GONE);
                }
            }

            header.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "click needShow[] " + RealTimeNewsAdapter.this.expandedFlags[position]);
                    // position is captured at bind time, so this toggles the flag of the row as
                    // drawn. The sync records the toggle, and the update redraws the list.
                    RealTimeNewsAdapter.this.expandedFlags[position] = !RealTimeNewsAdapter.this.expandedFlags[position];
                    RealTimeNewsAdapter.this.syncExpandedStations();
                    RealTimeNewsAdapter.this.updateExpandButton();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            AppLogger.logErrorMessage(LorveLiaRealTimeNewsPage.TAG, "needShow7");
            return convertView;
        }
    }

    /**
     * Holds the views of one detail cell. createDetailCell fills them, and bindFacilities and
     * bindOutages set their content.
     */
    public final class DetailCellHolder {
        public View root;
        public LinearLayout parentCell;
        public LinearLayout facilityCell;
        public TextView facilityName;
        public TextView message;
        public LinearLayout alternativeCell;
        public ImageView questionMark;
        public TextView alternativeText;
        public LinearLayout actionButton;
        public ImageView actionIcon;
        public TextView actionName;
    }

    /**
     * Holds the views of one station row. getView fills them once per inflated row and stores the
     * holder as the view's tag.
     */
    public final class HeaderHolder {
        public RelativeLayout header;
        public LinearLayout dataContainer;
        public ImageView arrowIcon;
        public ImageView newIcon;
        public TextView stationName;
        public View remarksCell;
        public TextView remarksText;
        public View phoneCell;
        public View spaceView;
    }

    private boolean isOutageDataEmpty() {
        return this.outageData == null || this.outageData.stationIds == null || this.outageData.stationIds.isEmpty();
    }

    private boolean isOutageListEmpty() {
        return this.outages == null || this.outages.isEmpty();
    }

    /**
     * Re-reads both caches and clears the per-station CMS cache because the list may have changed.
     * The page finishes when both sources are empty. It requires listView to already hold the
     * adapter.
     */
    private void refreshList() {
        this.outageData = OutageFetcher.cachedReport;
        this.outages = CmsRepository.getActiveList();
        this.stationOutageCache.clear();
        if (this.isOutageDataEmpty() && this.isOutageListEmpty()) {
            this.finish();
        } else {
            if (!this.isOutageDataEmpty()) {
                // Only the report needs this check. The tabs are then refreshed before the rows so
                // that a missing tab falls back to ALL first.
                this.outageData.checkRealTimeStatus(this.getApplicationContext());
            }
            this.updateTabVisibility();
            ((RealTimeNewsAdapter) this.listView.getAdapter()).reloadStations();
        }
    }

    private void cancelXmlRequest() {
        // Nulling the field makes the next showLoading2 build a fresh dialog.
        if (this.xmlRequest != null) {
            this.xmlRequest.dismissDialog();
            this.xmlRequest = null;
        }
    }

    /**
     * Used by the refresh button. Offline, it shows an error whose callback closes the page.
     * Online, it fetches the CMS list first and then requests the report.
     */
    private void reloadFromServer() {
        if (!com.fenbetec.mtrmobile.v3.common.AppStatus.INSTANCE.isNetworkConnected()) {
            NetworkDialogs.showNetworkError(this, () -> this.closeOnRetryCancel());
            return;
        }
        this.showLoading2();
        this.fetchCmsData(true);
    }

    /**
     * Offline, the page shows an error that closes it. If the CMS list is not loaded yet, it is
     * fetched, and the report is requested only when there is no cached one. Otherwise only the
     * report is requested.
     */
    private void loadContent() {
        this.outages = CmsRepository.getActiveList();
        this.outageData = OutageFetcher.cachedReport;

        if (!com.fenbetec.mtrmobile.v3.common.AppStatus.INSTANCE.isNetworkConnected()) {
            NetworkDialogs.showNetworkError(this, () -> this.closeOnDialogConfirm());
        }else if (this.outages == null) {
            this.showLoading2();
            this.fetchCmsData(this.outageData == null);
        } else {
            this.reloadXml();
        }
    }

    private void fetchCmsData(final boolean fromServer) {
        // The callback replaces the list and its cache. With fromServer, the dialog stays up until
        // the report arrives. Without it, the list refreshes from the caches at once. Unit is
        // returned because the callback is a Kotlin function.
        CmsRepository.Companion.fetchActiveList(list -> {
            this.outages = (List) list;
            this.stationOutageCache.clear();
            if (fromServer) {
                this.requestBFreeXML();
            } else {
                this.cancelXmlRequest();
                this.refreshList();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A null tab or the tab already selected does nothing. Otherwise the rows are rebuilt for the
     * new tab, and expandedStationIds keeps their expansion.
     */
    private void selectTab(String tabType) {
        if (tabType == null) return;
        if (tabType.equals(this.selectedTab)) return;
        this.selectedTab = tabType;
        this.updateTabStyles();
        if (this.listView != null && this.listView.getAdapter() instanceof RealTimeNewsAdapter) {
            ((RealTimeNewsAdapter) this.listView.getAdapter()).reloadStations();
        }
    }

    /**
     * Runs before loadContent in onCreate, so updateTabVisibility sees no data yet and hides the
     * tabs. The guard at its end keeps a tab passed in the intent until data arrives.
     */
    private void bindViews() {
        this.tabAllText = findViewById(R.id.tv_tab_all);
        this.tabLiftText = findViewById(R.id.tv_tab_lift);
        this.tabEscalatorText = findViewById(R.id.tv_tab_escalator);
        this.tabOthersText = findViewById(R.id.tv_tab_others);
        this.tabAllText.setOnClickListener(v -> {
            selectTab("ALL");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.tabLiftText.setOnClickListener(v -> {
            selectTab("LIFT");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.tabEscalatorText.setOnClickListener(v -> {
            selectTab("ESCALATOR");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.tabOthersText.setOnClickListener(v -> {
            selectTab("OTHERS");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.updateTabStyles();
        this.updateTabVisibility();
    }

    private void updateTabStyles() {
        if (this.tabAllText == null) return;
        this.setTabSelected(this.tabAllText, "ALL".equals(this.selectedTab));
        this.setTabSelected(this.tabLiftText, "LIFT".equals(this.selectedTab));
        this.setTabSelected(this.tabEscalatorText, "ESCALATOR".equals(this.selectedTab));
        this.setTabSelected(this.tabOthersText, "OTHERS".equals(this.selectedTab));
    }

    private void setTabSelected(TextView tab, boolean selected) {
        tab.setBackgroundResource(selected ? R.drawable.v3_chip_filter_selected : R.drawable.v3_chip_filter_unselected);
        tab.setTextColor(getResources().getColor(selected ? R.color.v3_color_003562 : R.color.v3_color_2C363D));
    }

    /**
     * Tab visibility is based on facility kinds across the whole report, not one station. Any CMS
     * outage also shows Others, and ALL is visible whenever any kind is.
     */
    private void updateTabVisibility() {
        if (this.tabAllText == null) return;
        boolean hasLift = false;
        boolean hasEscalator = false;
        boolean hasOthers = false;
        if (this.outageData != null && this.outageData.stationIds != null) {
            for (int i = 0; i < this.outageData.stationIds.size(); i++) {
                FacilityClassifier.FacilityType facilityType = this.outageData.getFacilityKind(i);
                if (facilityType == FacilityClassifier.FacilityType.LIFT) {
                    hasLift = true;
                } else if (facilityType == FacilityClassifier.FacilityType.ESCALATOR) {
                    hasEscalator = true;
                } else {
                    hasOthers = true;
                }
            }
        }
        hasOthers = hasOthers || (this.outages != null && !this.outages.isEmpty());
        boolean showTabs = hasLift || hasEscalator || hasOthers;
        View tabBar = findViewById(R.id.facility_tab_bar);
        if (tabBar != null) tabBar.setVisibility(showTabs ? View.VISIBLE : View.GONE);
        this.tabAllText.setVisibility(showTabs ? View.VISIBLE : View.GONE);
        this.tabLiftText.setVisibility(hasLift ? View.VISIBLE : View.GONE);
        this.tabEscalatorText.setVisibility(hasEscalator ? View.VISIBLE : View.GONE);
        this.tabOthersText.setVisibility(hasOthers ? View.VISIBLE : View.GONE);
        // With no data from either source, the selected tab is kept, so a tab from the intent is
        // not reset before loading.
        if (this.outageData == null || this.outageData.stationIds == null || this.outageData.stationIds.isEmpty()) {
            if (this.outages == null || this.outages.isEmpty()) return;
        }
        // A selected tab whose kind has no notices falls back to ALL. Example: opened on LIFT with
        // only escalator notices, the page shows ALL.
        if (("LIFT".equals(this.selectedTab) && !hasLift)
                || ("ESCALATOR".equals(this.selectedTab) && !hasEscalator)
                || ("OTHERS".equals(this.selectedTab) && !hasOthers)) {
            this.selectedTab = "ALL";
            this.updateTabStyles();
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin callback to the network error dialog.
     */
    private Unit closeOnReloadCancel() {
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Only dismisses the loading dialog. An exception is logged rather than thrown, so the offline
     * path in reloadXml still shows its dialog.
     */
    private void onNetworkError() {
        AppLogger.logError(TAG, "notNetWork");
        try {
            cancelXmlRequest();
        } catch (Exception e) {
            AppLogger.logException(TAG, TAG, e);
        }
    }

    /**
     * Online, the report is requested behind the loading dialog. Offline, the dialog is dismissed
     * and the error is shown, but only if the page is not already finishing.
     */
    private void reloadXml() {
        AppLogger.logErrorMessage(TAG, "reloadXML()");
        if (MtrUtils.isNetworkAvailable(getApplicationContext())) {
            showLoading2();
            this.requestBFreeXML();
        } else {
            onNetworkError();
            if(!isFinishing()){
                NetworkDialogs.showNetworkError(this, () -> this.closeOnReloadCancel());
            }
        }
    }

    private void showRefreshTip() {
        // Passes null as the time, so only the refresh tip text is given to DepartureTimeText.
        DepartureTimeText.setDepartureTime(this, this.timeText, null, getString(R.string.v3_next_train_hr_refresh_tip1_local));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Extras are read before bindViews, which styles the selected tab, and
        // loadContent fills outageData before it is read below. The adapter is built after
        // expandButton is found, because its first reload updates that button. getExtras is
        // assumed to be non-null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.barrier_free_real_news1);
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.action_bar));
        Bundle extras = getIntent().getExtras();
        this.sourceClass = extras.getString("Class");
        this.stationId = extras.getString("key_LorveLia_stationId");
        this.stationIds = (List) getIntent().getSerializableExtra("key_LorveLia_stationIds");
        String tabParam = extras.getString("key_special_notice_tab");
        if (tabParam != null) {
            selectedTab = tabParam;
        }
        // A provided list replaces the empty default and makes reloadStations use the
        // remembered-list rule.
        ArrayList expandParam = getIntent().getStringArrayListExtra("key_special_notice_stations_expand");
        if (expandParam != null) {
            this.expandedStations = expandParam;
        }

        ((ImageButton) findViewById(R.id.iv_line)).setVisibility(View.GONE);
        this.specialNoticeHeading = (TextView) findViewById(R.id.tvOrigin);
        this.specialNoticeHeading.setText(R.string.Label_Special_Notice);
        this.bindViews();
        this.loadContent();
        // A single stationId takes precedence. Otherwise every station in the map list gets its
        // old problems marked.
        if (this.stationId != null && this.outageData != null) {
            this.outageData.markOldProblemsByStation(this.mContext, this.stationId);
        } else if (this.stationIds != null && this.outageData != null) {
            for (int i = 0; i < this.stationIds.size(); ++i) {
                HashMap<String, String> amap = (HashMap) this.stationIds.get(i);
                this.outageData.markOldProblemsByStation(this.mContext, amap.get("StationID"));
            }
        }

        this.homeButton = (ImageButton) this.findViewById(R.id.iv_Home);
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LorveLiaRealTimeNewsPage.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.expandButton = (ImageButton) this.findViewById(R.id.iv_exchange);
        this.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any row is collapsed, every row is expanded. Otherwise every row is
                // collapsed. The sync stores the choice for later reloads, and updateExpandButton
                // sets the icon and label again and redraws.
                boolean[] expandedFlags = ((RealTimeNewsAdapter) LorveLiaRealTimeNewsPage.this.listView.getAdapter()).expandedFlags;
                boolean hasCollapsed = false;

                for(int j = 0; j < expandedFlags.length; ++j) {
                    if (!expandedFlags[j]) {
                        hasCollapsed = true;
                        break;
                    }
                }

                for(int j = 0; j < expandedFlags.length; ++j) {
                    expandedFlags[j] = hasCollapsed;
                }

                if (hasCollapsed) {
                    LorveLiaRealTimeNewsPage.this.expandButton.setBackgroundResource(R.drawable.v3_barrier_close_icon);
                } else {
                    LorveLiaRealTimeNewsPage.this.expandButton.setBackgroundResource(R.drawable.v3_barrier_open_icon);
                }

                ((RealTimeNewsAdapter) LorveLiaRealTimeNewsPage.this.listView.getAdapter()).expandedFlags = expandedFlags;
                ((RealTimeNewsAdapter) LorveLiaRealTimeNewsPage.this.listView.getAdapter()).syncExpandedStations();
                ((RealTimeNewsAdapter) LorveLiaRealTimeNewsPage.this.listView.getAdapter()).updateExpandButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.timeText = (TextView) this.findViewById(R.id.time_tv);
        this.refreshButton = (LinearLayout) this.findViewById(R.id.refresh);
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the data and the tip text at the same time. The tip is shown even when
                // the device is offline.
                LorveLiaRealTimeNewsPage.this.reloadFromServer();
                LorveLiaRealTimeNewsPage.this.showRefreshTip();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        AppLogger.logErrorMessage(TAG, "setAdapter");
        this.adapter = new RealTimeNewsAdapter(this);
        this.listView = (ListView) this.findViewById(R.id.bf_RealtimeNews_List);
        this.listView.setFastScrollEnabled(true);
        this.listView.setAdapter(this.adapter);
        this.showRefreshTip();
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.setUpContentDescription();
        // -1 marks a missing extra. Both coordinates must be present for the pop-up path.
        float screenX = extras.getFloat("screenX", -1.0F);
        float screenY = extras.getFloat("screenY", -1.0F);
        if (screenX != -1.0F && screenY != -1.0F) {
            this.openedFromPoint = true;
            final LinearLayout dialog = (LinearLayout)this.findViewById(R.id.dialog);
            dialog.setVisibility(View.INVISIBLE);
            // The dialog stays invisible until its first layout gives it a size. Then it animates
            // out from the given point, and the listener is removed so the animation runs only
            // once.
            dialog.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    dialog.setVisibility(View.VISIBLE);
                    Animation anim = Animations.popupFromPoint(LorveLiaRealTimeNewsPage.this, dialog, screenX, screenY);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Ending the animation is what lets handleBackPressed close a page
                            // opened from a point.
                            LorveLiaRealTimeNewsPage.this.animationPending = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    dialog.startAnimation(anim);
                    dialog.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // The analytics label depends on the entry extras. A banner entry is not tracked here.
        if(getIntent().hasExtra("isFromFac")){
            AnalyticsTracker.trackLorveLiaSpecialNoticeScreen("barrier-free");
        } else if (getIntent().hasExtra("isFromBanner")) {
            // entries from a banner are not tracked here
        } else {
            AnalyticsTracker.trackLorveLiaSpecialNoticeScreen("homepage banner");
        }
    }

    private TextView specialNoticeHeading;

    /**
     * Sets the spoken labels for the close button, the expand button and the heading. The expand
     * button's label is later replaced by updateExpandButton.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setAccessibilityText(this.homeButton, this.getString(R.string.VI_Close_button), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        AccessibilityUtils.setAccessibilityText(this.expandButton, this.getString(R.string.VI_Expand_button), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        AccessibilityUtils.setAccessibilityText(specialNoticeHeading, this.getString(R.string.VI_Special_Notice_heading), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still shown and drops the reference to the report when the
        // page is destroyed.
        if (this.xmlRequest != null) {
            this.xmlRequest.dismissDialog();
            this.xmlRequest = null;
        }

        this.outageData = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void emptyClick(View v) {
    }

    private void showLoading2() {
        // Reuses the held dialog, so repeated calls do not stack dialogs.
        if (this.xmlRequest == null) {
            this.xmlRequest = new DialogWrapper(this.mContext);
        }
        xmlRequest.showDialog();
    }

    @Override
    public void xmlReceive(OutageXmlHandler.OutageReport outageData) {
        // The dialog is always dismissed first. A null report is only logged and leaves the list
        // as it is. Otherwise refreshList reads OutageFetcher.cachedReport rather than this
        // argument.
        this.cancelXmlRequest();
        if (outageData == null) {
            AppLogger.logErrorMessage(TAG, TAG + " BFxmlReceive null");
        } else {
            AppLogger.logErrorMessage(TAG, TAG + " xmlReceive");
            this.refreshList();
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin callback to the network error dialog in
     * loadContent.
     */
    private Unit closeOnDialogConfirm() {
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit because it is passed as a Kotlin callback to the network error dialog in
     * reloadFromServer.
     */
    private Unit closeOnRetryCancel() {
        finish();
        return Unit.INSTANCE;
    }
}
