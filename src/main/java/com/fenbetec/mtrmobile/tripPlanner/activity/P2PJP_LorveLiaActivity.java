/*
 * Lists the stations of one planned route (origin, interchanges and destination) with the
 * accessibility facilities each station has under one of four category tabs, checked against the
 * cached real-time outage report. onCreate reads the launching intent, builds the tab row and
 * buttons, takes the route held by the shared RouteViewModel, and picks the route whose name
 * matches the "whichRoute" extra, else the first route. loadStationData walks that route's paths
 * on a worker thread, pairs each station with the lines on either side and its database facility
 * records, and then installs a new StationAdapter on the UI thread. The adapter's per-row expanded
 * flags are shared with the expand-all button, and switching to a different tab rebuilds the
 * adapter for the new category index.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.CyraNia;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.LorveLiaRealTimeNewsPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fastexit.BSSelectExitActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.ViewModelOwnerHolder;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.fenbetec.mtrmobile.v3.widget.BarrierTopCell;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ui.dialog.CommonDialog;
import ui.dialog.LocationDialogs;

import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;

import ads.BannerAdManager;

import app.transit.ui.LineResources;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.AppUtils;

public class P2PJP_LorveLiaActivity extends baseActivity {
    /**
     * Route object held by the view model; its station and routes responses are copied into the
     * two fields below in onCreate, and nothing else on this screen reads it.
     */
    private CyraNia currentRoute;
    private RouteViewModel viewModel;
    private HRStationsResponse stationsResponse;
    private HRRoutesResponse routesResponse;
    private LinearLayout bottomBar;
    private LinearLayout tabContainer;
    private ListView stationListView;
    private ImageView expandButton;
    /**
     * Origin and destination codes from the "oValue" and "dValue" extras, defaulting to "0"; they
     * decide isTransferPair and are forwarded to the exit selection screen.
     */
    private String destinationValue;
    private String originValue;
    private Context appContext;
    /**
     * Route whose paths become the list rows; it is set in onCreate before the first
     * loadStationData call, and the worker thread reads it directly.
     */
    private com.cp.mtrapi.object.CyraNia selectedRoute;
    /**
     * Fetched again at the start of every loadStationData call; StationAdapter's constructor reads
     * the facility type table through it.
     */
    private MTRDBController dbController;
    /**
     * True when MtrUtils judges the origin and destination to be a transfer pair; it hides the
     * bottom bar on tab 0 and is passed to StationAdapter as its reversed flag.
     */
    private boolean isTransferPair=false;
    private String whichRoute;
    /**
     * Per-station maps of names, lines and ID from the last finished load; only replaced on the UI
     * thread and sent to the news page by openLorveLiaNews.
     */
    private ArrayList stationIds= new ArrayList();
    /**
     * Active tab, 0 to 3, first taken from the "barrier_free_index" extra; the same number is the
     * facility category the adapter filters by.
     */
    private int selectedIndex = 0;
    /**
     * Both LiveData values are set once in handleGoogleAd and handed to the banner manager.
     */
    private MutableLiveData<String> tripPlannerTarget = new MutableLiveData<>();
    private MutableLiveData<String> lorveLiaTarget = new MutableLiveData<>();

    /**
     * One list row; upLine is the line the previous kept station left on (null for the first row)
     * and downLine the line leaving this station, with "sp" marking a walking interchange link.
     */
    private static class StationEntry {
        final HRStation station;
        final String upLine;
        final String downLine;

        StationEntry(HRStation station, String upLine, String downLine) {
            this.station = station;
            this.upLine = upLine;
            this.downLine = downLine;
        }
    }

    /**
     * Binds one row per station: a header with start, interchange or end label and coloured
     * connectors, plus a collapsible block of facility rows for the selected category. getCount
     * uses disabilityLists while getView reads stationEntries by the same position;
     * loadStationData adds to both lists together, so they have equal length.
     */
    private class StationAdapter extends BaseAdapter {
        List disabilityLists;
        List stationEntries;
        int selectedCategory;
        boolean isReversed;
        Disability_Type[] disabilityTypes;
        /**
         * One flag per station; only the first row starts expanded. onExpandClick edits this same
         * array, so both the row toggles and the expand-all button act on one shared state.
         */
        boolean[] expandedFlags;

        /**
         * Loads the whole facility type table from the database once per adapter, so each tab
         * switch reloads it along with the station data.
         */
        StationAdapter(List list, List protos, int category, boolean reversed) {
            this.disabilityLists = list;
            this.stationEntries = protos;
            this.selectedCategory = category;
            this.isReversed = reversed;
            this.disabilityTypes = P2PJP_LorveLiaActivity.this.dbController.stationDisability_Type();
            expandedFlags = new boolean[stationEntries.size()];
            for (int i = 0; i < expandedFlags.length; i++) {
                // For three stations this gives {true, false, false}.
                expandedFlags[i] = (i == 0);
            }
        }



        @Override
        public int getCount() {
            return this.disabilityLists.size();
        }

        @Override
        public Object getItem(int position) {
            return this.disabilityLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Linear search of the type table for the facility's item code, returning the English or
         * Chinese name by app language; an unknown code gives an empty name. key must not be null
         * because equals is called on it.
         */
        private String getDisabilityName(String key) {
            for (Disability_Type type : this.disabilityTypes) {
                if (key.equals(type.getItem_Code())) {
                    return MtrUtils.isEnglish() ? type.getItem_en() : type.getItem_cn();
                }
            }
            return "";
        }

        /**
         * The row's tag holds its position, set in getView before the click listener is attached.
         * Flipping the flag and notifying redraws every row, and each getView also refreshes the
         * expand-all icon from the flags.
         */
        private void toggleExpanded(View anchor) {
            int idx = (Integer) anchor.getTag();
            expandedFlags[idx] = !expandedFlags[idx];
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(anchor);
        }

        /**
         * Every field of a recycled row is set again here, because the row may have belonged to
         * another station. Position decides the header: 0 is the start, the last position is the
         * end, and anything between is an interchange; a one-station list takes the start branch.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StationEntry entry = (StationEntry) stationEntries.get(position);
            View real;

            // ── Build / reuse the row ─────────────────────────────────────
            if (convertView == null) {
                real = getLayoutInflater().inflate(R.layout.jp_barrier_free_cell, parent, false);
            } else {
                real = convertView;
            }

            TextView tvStationType = real.findViewById(R.id.tv_StationType);
            TextView tvStationName = real.findViewById(R.id.tv_StationName);
            View vUpLine = real.findViewById(R.id.v_upLine);
            View vDownLine = real.findViewById(R.id.v_downLine);
            View vWalkUpLine = real.findViewById(R.id.walk_upLine);
            View vWalkDownLine = real.findViewById(R.id.walk_DownLine);
            RelativeLayout rlStation = real.findViewById(R.id.rl_Station_BF);
            LinearLayout llStationBFData = real.findViewById(R.id.ll_Station_BFData);
            ImageView ivArrowBtn = real.findViewById(R.id.iv_BF_ArrowBtn);
            ImageView cellNews = real.findViewById(R.id.iv_JPbf_cell_news);

            // Shared cached outage report. When it is null every station counts as having no
            // problem, the news icon stays hidden and the broken-exit lists below stay empty.
            OutageXmlHandler.OutageReport currentReport = OutageFetcher.cachedReport;
            OutageXmlHandler.OutageReport.ProblemState stationStatus =
                    OutageXmlHandler.OutageReport.ProblemState.NO_PROBLEM;
            if (currentReport != null) {
                // Called on every bind, just before this station's state is looked up.
                currentReport.checkRealTimeStatus(getApplicationContext());
                stationStatus = currentReport.getRealTimeStatusByStation(entry.station.getID());
                // The news icon appears only on tab 0 and only for a station with a problem; a
                // NEW_PROBLEM gets the bright icon and any other problem state the dim one.
                if (stationStatus != OutageXmlHandler.OutageReport.ProblemState.NO_PROBLEM
                        && this.selectedCategory == 0) {
                    cellNews.setVisibility(View.VISIBLE);
                    if (stationStatus == OutageXmlHandler.OutageReport.ProblemState.NEW_PROBLEM) {
                        cellNews.setImageResource(R.drawable.error_icon_2);
                    } else {
                        cellNews.setImageResource(R.drawable.error_icon_dim_2);
                    }
                } else {
                    cellNews.setVisibility(View.INVISIBLE);
                }
            } else {
                cellNews.setVisibility(View.INVISIBLE);
            }

            tvStationName.setText(entry.station.getName());
            // Temporary label; each header branch below replaces it with a position-specific
            // description.
            AccessibilityUtils.setLabelWithJoin(tvStationName,
                    tvStationName.getText().toString(),
                    AccessibilityUtils.AccessibilityRole.BUTTON,
                    P2PJP_LorveLiaActivity.this.appContext,
                    AccessibilityUtils.AccessibilityJoin.OR);

            // ── Station type header ───────────────────────────────────────
            // Rounded label background, tinted per station kind
            // (start / interchange / end).
            GradientDrawable tvStationTypeDrawable = new GradientDrawable();
            // GradientDrawable corner radius is in pixels, so the rounding does not scale with
            // screen density.
            tvStationTypeDrawable.setCornerRadius(10f);

            // The start row has no incoming connector. When reversed, only the lower walking
            // connector is shown, and the line colour applied below goes to a view that stays
            // hidden; otherwise the lower line connector shows, or becomes a walking connector for
            // an "sp" line.
            if (position == 0) {
                tvStationType.setText(R.string.v3_start_station_bf);
                if (this.isReversed) {
                    vUpLine.setVisibility(View.GONE);
                    vDownLine.setVisibility(View.GONE);
                    vWalkUpLine.setVisibility(View.GONE);
                    vWalkDownLine.setVisibility(View.VISIBLE);
                } else {
                    vWalkUpLine.setVisibility(View.GONE);
                    vWalkDownLine.setVisibility(View.GONE);
                    vUpLine.setVisibility(View.GONE);
                    vDownLine.setVisibility(View.VISIBLE);
                }
                tvStationTypeDrawable.setColor(P2PJP_LorveLiaActivity.this.getColor(R.color.v3_color_990000));
                tvStationType.setBackground(tvStationTypeDrawable);
                // An "sp" line swaps the coloured connector for the walking one; any other line
                // code picks its colour drawable through LineResources.lineColor.
                if (entry.downLine.equals("sp")) {
                    vDownLine.setVisibility(View.GONE);
                    vWalkDownLine.setVisibility(View.VISIBLE);
                } else {
                    vDownLine.setBackgroundResource(LineResources.lineColor(entry.downLine));
                }
                AccessibilityUtils.enableFocus(tvStationType);
                // The screen-reader text depends on whether the row is expanded. Each format call
                // gets the station name and, only when the news icon is visible, a comma followed
                // by the special-notice text; otherwise it gets an empty string.
                if (this.expandedFlags[position]) {
                    AccessibilityUtils.setLabelWithJoin(tvStationName,
                            String.format(P2PJP_LorveLiaActivity.this.getString(R.string.tablkback_Barrier_free_type_detail_from),
                                    tvStationName.getText().toString(),
                                    cellNews.getVisibility() == View.VISIBLE
                                            ? "," + P2PJP_LorveLiaActivity.this.getString(R.string.VI_bf_detailpage_Special_Notice)
                                            : ""),
                            AccessibilityUtils.AccessibilityRole.NORMAL,
                            P2PJP_LorveLiaActivity.this.appContext,
                            AccessibilityUtils.AccessibilityJoin.OR);
                } else {
                    AccessibilityUtils.setLabelWithJoin(tvStationName,
                            String.format(P2PJP_LorveLiaActivity.this.getString(R.string.tablkback_Barrier_free_type_detail_from_double_tap),
                                    tvStationName.getText().toString(),
                                    cellNews.getVisibility() == View.VISIBLE
                                            ? "," + P2PJP_LorveLiaActivity.this.getString(R.string.VI_bf_detailpage_Special_Notice)
                                            : ""),
                            AccessibilityUtils.AccessibilityRole.NORMAL,
                            P2PJP_LorveLiaActivity.this.appContext,
                            AccessibilityUtils.AccessibilityJoin.OR);
                }
            } else if (position == stationEntries.size() - 1) {
                // The end row mirrors the start row and only draws an upper connector, which is a
                // walking link when reversed or when upLine is "sp".
                tvStationType.setText(R.string.v3_end_station_bf);
                if (this.isReversed) {
                    vWalkUpLine.setVisibility(View.VISIBLE);
                    vWalkDownLine.setVisibility(View.GONE);
                    vUpLine.setVisibility(View.GONE);
                    vDownLine.setVisibility(View.GONE);
                } else {
                    vWalkUpLine.setVisibility(View.GONE);
                    vWalkDownLine.setVisibility(View.GONE);
                    vUpLine.setVisibility(View.VISIBLE);
                    vDownLine.setVisibility(View.GONE);
                }
                tvStationTypeDrawable.setColor(P2PJP_LorveLiaActivity.this.getColor(R.color.v3_color_0758A0));
                tvStationType.setBackground(tvStationTypeDrawable);
                if (entry.upLine.equals("sp")) {
                    vUpLine.setVisibility(View.GONE);
                    vWalkUpLine.setVisibility(View.VISIBLE);
                } else {
                    vUpLine.setBackgroundResource(LineResources.lineColor(entry.upLine));
                }
                AccessibilityUtils.enableFocus(tvStationType);
                AccessibilityUtils.setLabelWithJoin(tvStationName,
                        String.format(P2PJP_LorveLiaActivity.this.getString(R.string.tablkback_Barrier_free_type_detail_to),
                                tvStationName.getText().toString(),
                                cellNews.getVisibility() == View.VISIBLE
                                        ? "," + P2PJP_LorveLiaActivity.this.getString(R.string.VI_bf_detailpage_Special_Notice)
                                        : ""),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        P2PJP_LorveLiaActivity.this.appContext,
                        AccessibilityUtils.AccessibilityJoin.OR);
            } else {
                // Interchange rows show both connectors, and each one is switched to walking on
                // its own when its line is "sp".
                tvStationType.setText(R.string.v3_interchange_station_bf);
                tvStationTypeDrawable.setColor(P2PJP_LorveLiaActivity.this.getColor(R.color.v3_color_157627));
                tvStationType.setBackground(tvStationTypeDrawable);
                vUpLine.setVisibility(View.VISIBLE);
                vDownLine.setVisibility(View.VISIBLE);
                vWalkUpLine.setVisibility(View.GONE);
                vWalkDownLine.setVisibility(View.GONE);
                if (entry.upLine.equals("sp")) {
                    vUpLine.setVisibility(View.GONE);
                    vWalkUpLine.setVisibility(View.VISIBLE);
                } else {
                    vUpLine.setBackgroundResource(LineResources.lineColor(entry.upLine));
                }
                if (entry.downLine.equals("sp")) {
                    vDownLine.setVisibility(View.GONE);
                    vWalkDownLine.setVisibility(View.VISIBLE);
                } else {
                    vDownLine.setBackgroundResource(LineResources.lineColor(entry.downLine));
                }
                AccessibilityUtils.enableFocus(tvStationType);
                AccessibilityUtils.setLabelWithJoin(tvStationName,
                        String.format(P2PJP_LorveLiaActivity.this.getString(R.string.tablkback_Barrier_free_type_detail_interchange),
                                tvStationName.getText().toString(),
                                cellNews.getVisibility() == View.VISIBLE
                                        ? "," + P2PJP_LorveLiaActivity.this.getString(R.string.VI_bf_detailpage_Special_Notice)
                                        : ""),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        P2PJP_LorveLiaActivity.this.appContext,
                        AccessibilityUtils.AccessibilityJoin.OR);
            }

            // ── Fill the disability item rows ─────────────────────────────
            llStationBFData.removeAllViews();
            // The facility block was emptied just above because a recycled row still holds the
            // previous station's facility rows.
            AccessibilityUtils.enableFocus(llStationBFData);
            // This station's Disability records from the database, stored at the same index as its
            // StationEntry.
            Disability[] validDisabilities = (Disability[]) this.getItem(position);
            if (validDisabilities != null && validDisabilities.length > 0) {
                List<Disability_Type> categoryDisabilityTypes = new ArrayList<>();
                List<Disability> disabilitiesList = new ArrayList<>();
                // The tab index chooses a category id for the type table: 0 takes "AJ", 1 "VJ", 2
                // "HJ" and 3 "MJ". Only records whose key matches an item code in that category
                // and whose value is "Y" are kept, in the station's record order. A duplicated
                // item code in the type table adds the record twice, and any other index leaves
                // the list empty.
                switch (this.selectedCategory) {
                    case 0:
                        for (Disability_Type type : this.disabilityTypes) {
                            if (type.getCategory_Id().equals("AJ")) {
                                categoryDisabilityTypes.add(type);
                            }
                        }
                        for (Disability disabilityItem : validDisabilities) {
                            for (int i = 0; i < categoryDisabilityTypes.size(); i++) {
                                if (disabilityItem.getDisability_Key().equals(categoryDisabilityTypes.get(i).getItem_Code())
                                        && disabilityItem.getDisability_Value().equals("Y")) {
                                    disabilitiesList.add(disabilityItem);
                                }
                            }
                        }
                        break;
                    case 1:
                        for (Disability_Type type : this.disabilityTypes) {
                            if (type.getCategory_Id().equals("VJ")) {
                                categoryDisabilityTypes.add(type);
                            }
                        }
                        for (Disability disabilityItem : validDisabilities) {
                            for (int i = 0; i < categoryDisabilityTypes.size(); i++) {
                                if (disabilityItem.getDisability_Key().equals(categoryDisabilityTypes.get(i).getItem_Code())
                                        && disabilityItem.getDisability_Value().equals("Y")) {
                                    disabilitiesList.add(disabilityItem);
                                }
                            }
                        }
                        break;
                    case 2:
                        for (Disability_Type type : this.disabilityTypes) {
                            if (type.getCategory_Id().equals("HJ")) {
                                categoryDisabilityTypes.add(type);
                            }
                        }
                        for (Disability disabilityItem : validDisabilities) {
                            for (int i = 0; i < categoryDisabilityTypes.size(); i++) {
                                if (disabilityItem.getDisability_Key().equals(categoryDisabilityTypes.get(i).getItem_Code())
                                        && disabilityItem.getDisability_Value().equals("Y")) {
                                    disabilitiesList.add(disabilityItem);
                                }
                            }
                        }
                        break;
                    case 3:
                        for (Disability_Type type : this.disabilityTypes) {
                            if (type.getCategory_Id().equals("MJ")) {
                                categoryDisabilityTypes.add(type);
                            }
                        }
                        for (Disability disabilityItem : validDisabilities) {
                            for (int i = 0; i < categoryDisabilityTypes.size(); i++) {
                                if (disabilityItem.getDisability_Key().equals(categoryDisabilityTypes.get(i).getItem_Code())
                                        && disabilityItem.getDisability_Value().equals("Y")) {
                                    disabilitiesList.add(disabilityItem);
                                }
                            }
                        }
                        break;
                }
                // Per-station lists from the outage report that the loops below read in pairs,
                // facilityTypes.get(j) with brokenExits.get(j). Both are reversed together, and
                // with no report both stay empty, so no facility is marked unavailable.
                ArrayList<String> brokenExits = new ArrayList<>();
                ArrayList<String> facilityTypes = new ArrayList<>();
                if (currentReport != null) {
                    brokenExits = currentReport.getBrokenExits(entry.station.getID());
                    Collections.reverse(brokenExits);
                    facilityTypes = currentReport.getFacilityTypesByStation(entry.station.getID());
                    Collections.reverse(facilityTypes);
                    AppLogger.logDebug("LorveLia_Activity", "showStationBFData brokenExitsList=  " + brokenExits);
                }
                int listSize = disabilitiesList.size();
                for (int i = 0; i < listSize; i++) {
                    LinearLayout stationCellData = (LinearLayout) P2PJP_LorveLiaActivity.this.getLayoutInflater()
                            .inflate(R.layout.jp_station_bf_data_cell, llStationBFData, false);
                    View mView = stationCellData.findViewById(R.id.line);
                    stationCellData.setOnClickListener(null);
                    // The divider under a facility row is hidden only on the last row.
                    mView.setVisibility(i != listSize - 1 ? View.VISIBLE : View.GONE);
                    LinearLayout llJPBFDataCell = stationCellData.findViewById(R.id.ll_JPbf_data_cell);
                    TextView tvBFName = stationCellData.findViewById(R.id.tv_BF_Name);
                    TextView tvBFData = stationCellData.findViewById(R.id.tv_BF_Data);
                    RelativeLayout rl_Tick = stationCellData.findViewById(R.id.rl_Tick);
                    View llOutOfService = stationCellData.findViewById(R.id.ll_BF_OutOfService);
                    String disabilityKey = disabilitiesList.get(i).getDisability_Key();
                    // Opens the news page for this station with the tab filter for this facility
                    // key, falling back to the station-level filter when the facility lookup
                    // returns null.
                    llOutOfService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
                            Bundle data = new Bundle();
                            data.putString("key_LorveLia_stationId", entry.station.getID());
                            String filterTabType = LorveLiaRealTimeNewsPage.getFilterTypeForStation(
                                    entry.station.getID(), disabilityKey);
                            if (filterTabType == null) {
                                filterTabType = LorveLiaRealTimeNewsPage.getStationFilterType(entry.station.getID());
                            }
                            data.putString("key_special_notice_tab", filterTabType);
                            mIntent.putExtras(data);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    TextView outofService = stationCellData.findViewById(R.id.tv_BF_OutOfService);
                    // Falls back to an empty name when the type table has no entry for the key.
                    tvBFName.setText(this.getDisabilityName(disabilitiesList.get(i).getDisability_Key()));
                    // Only the first facility row gets the facilities heading in its screen-reader
                    // label, so the heading is announced once per station.
                    if (i == 0) {
                        AccessibilityUtils.setLabelWithJoin(tvBFName,
                                P2PJP_LorveLiaActivity.this.getString(R.string.tablkback_Barrier_free_type_detail_facilties) + " " + tvBFName.getText().toString(),
                                AccessibilityUtils.AccessibilityRole.NORMAL,
                                P2PJP_LorveLiaActivity.this.appContext,
                                AccessibilityUtils.AccessibilityJoin.OR);
                    }
                    // Starts true. It becomes false when the report pairs this facility key with
                    // an empty exit name, or when a word of the exit text equals a broken exit;
                    // false reveals the out-of-service block.
                    boolean isAvailable = true;
                    // On tab 0, non-empty text in the app language replaces the tick with that
                    // text. Otherwise the tick shows and is made INVISIBLE, keeping its space,
                    // when the report pairs this key with an empty exit name. With facilityTypes
                    // [k, m] and brokenExits ["", "B"], facility k loses its tick and becomes
                    // unavailable, and m is left alone by this check.
                    if (MtrUtils.isEnglish()) {
                        if (disabilitiesList.get(i).getDisability_AJTextEn() != null &&
                                this.selectedCategory == 0) {
                            if (disabilitiesList.get(i).getDisability_AJTextEn().length() > 0) {
                                tvBFData.setVisibility(View.VISIBLE);
                                rl_Tick.setVisibility(View.GONE);
                                tvBFData.setText(disabilitiesList.get(i).getDisability_AJTextEn());
                            } else {
                                tvBFData.setVisibility(View.GONE);
                                rl_Tick.setVisibility(View.VISIBLE);
                                for (int j = 0; j < brokenExits.size(); j++) {
                                    if (facilityTypes.get(j).equals(disabilitiesList.get(i).getDisability_Key())) {
                                        if (TextUtils.isEmpty(brokenExits.get(j))) {
                                            rl_Tick.setVisibility(View.INVISIBLE);
                                            isAvailable = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            tvBFData.setVisibility(View.GONE);
                            rl_Tick.setVisibility(View.VISIBLE);
                            for (int j = 0; j < brokenExits.size(); j++) {
                                if (facilityTypes.get(j).equals(disabilitiesList.get(i).getDisability_Key())) {
                                    if (TextUtils.isEmpty(brokenExits.get(j))) {
                                        rl_Tick.setVisibility(View.INVISIBLE);
                                        isAvailable = false;
                                    }
                                }
                            }
                        }
                    } else {
                        if (disabilitiesList.get(i).getDisability_AJTextZh() != null &&
                                this.selectedCategory == 0) {
                            if (disabilitiesList.get(i).getDisability_AJTextZh().length() > 0) {
                                tvBFData.setVisibility(View.VISIBLE);
                                rl_Tick.setVisibility(View.GONE);
                                tvBFData.setText(disabilitiesList.get(i).getDisability_AJTextZh());
                            } else {
                                tvBFData.setVisibility(View.GONE);
                                rl_Tick.setVisibility(View.VISIBLE);
                                for (int j = 0; j < brokenExits.size(); j++) {
                                    if (facilityTypes.get(j).equals(disabilitiesList.get(i).getDisability_Key())) {
                                        if (TextUtils.isEmpty(brokenExits.get(j))) {
                                            rl_Tick.setVisibility(View.INVISIBLE);
                                            isAvailable = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            tvBFData.setVisibility(View.GONE);
                            rl_Tick.setVisibility(View.VISIBLE);
                            for (int j = 0; j < brokenExits.size(); j++) {
                                if (facilityTypes.get(j).equals(disabilitiesList.get(i).getDisability_Key())) {
                                    if (TextUtils.isEmpty(brokenExits.get(j))) {
                                        rl_Tick.setVisibility(View.INVISIBLE);
                                        isAvailable = false;
                                    }
                                }
                            }
                        }
                    }
                    // For each report entry with this key, while the station has a problem, the
                    // Chinese exit text (after AppUtils.stripNonAlphanumeric) is split on
                    // whitespace and rejoined as a list. Parts [A, B, C] become "A, B & C", then
                    // "Exits A, B & C" in English; [A] becomes "Exit A"; in Chinese "、" and " 和 "
                    // are used and " 出口" is appended. The news icon is then reset from the station
                    // state.
                    for (int j = 0; j < brokenExits.size(); j++) {
                        if (facilityTypes.get(j).equals(disabilitiesList.get(i).getDisability_Key())) {
                            if (currentReport != null
                                    && (brokenExits.size() > 0)
                                    && stationStatus != OutageXmlHandler.OutageReport.ProblemState.NO_PROBLEM) {
                                String sourceString = AppUtils.stripNonAlphanumeric(disabilitiesList.get(i).getDisability_AJTextZh());
                                String[] parts = sourceString.split("[ \\s]+");
                                String boldIt = "";
                                StringBuilder sb = new StringBuilder(boldIt);
                                for (int k = 0; k < parts.length; k++) {
                                    boldIt = parts[k];
                                    for (String colored : brokenExits) {
                                        if (colored.equals(parts[k])) {
                                            boldIt = parts[k];
                                            isAvailable = false;
                                        }
                                    }
                                    sb.append(boldIt);
                                    if (k < parts.length - 2) {
                                        sb.append(MtrUtils.isEnglish() ? ", " : "、");
                                    } else if (k < parts.length - 1) {
                                        sb.append(MtrUtils.isEnglish() ? " & " : " 和 ");
                                    }
                                }
                                if (MtrUtils.isEnglish()) {
                                    sb.insert(0, parts.length > 1 ? "Exits " : "Exit ");
                                } else {
                                    sb.append(" 出口");
                                }
                                tvBFData.setText(Html.fromHtml(sb.toString()));
                                if (stationStatus == OutageXmlHandler.OutageReport.ProblemState.NEW_PROBLEM) {
                                    cellNews.setImageResource(R.drawable.error_icon_2);
                                } else if (stationStatus == OutageXmlHandler.OutageReport.ProblemState.OLD_PROBLEM) {
                                    cellNews.setImageResource(R.drawable.error_icon_dim_2);
                                }
                            }
                        }
                    }
                    // Unavailable facilities get their out-of-service text in one of three ways:
                    // from the report's facility indices for the station when there are any; a
                    // fixed no-exit message when no exit text is shown; or else the formatted
                    // names of this key's broken exits.
                    if (isAvailable) {
                        llOutOfService.setVisibility(View.GONE);
                    } else {
                        // This branch only runs after a broken-exit match, and that needs a
                        // non-null report, because the lists stay empty without one.
                        List disabilityfacilityList = currentReport.findIndicesByStation(entry.station.getID());
                        if (!disabilityfacilityList.isEmpty()) {
                            StringBuilder brokenExitFacilityCode = new StringBuilder();
                            // Any exception while the names are built is printed, and the label
                            // keeps the text it was inflated with.
                            try {
                                for (int k = 0; k < disabilityfacilityList.size(); k++) {
                                    if (k > 0) {
                                        brokenExitFacilityCode.append(",");
                                    }
                                    brokenExitFacilityCode.append(currentReport.getFacilityName((int) disabilityfacilityList.get(k)));
                                }
                                // English and Chinese pass the station name and the facility names
                                // to the same format string in opposite order.
                                if (LanguageManager.isEnglish()) {
                                    outofService.setText(String.format(
                                            P2PJP_LorveLiaActivity.this.getResources().getString(R.string.bf_detailpage_cell_outofservice2),
                                            brokenExitFacilityCode.toString(), entry.station.getNameEN()));
                                } else {
                                    outofService.setText(String.format(
                                            P2PJP_LorveLiaActivity.this.getResources().getString(R.string.bf_detailpage_cell_outofservice2),
                                            entry.station.getNameTC(), brokenExitFacilityCode.toString()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (tvBFData.getVisibility() == View.GONE) {
                                outofService.setText(P2PJP_LorveLiaActivity.this.getString(R.string.bf_detailpage_cell_outofservice_no_exit));
                            } else {
                                ArrayList<String> brokenExitEns_array = new ArrayList<>();
                                for (int k = 0; k < brokenExits.size(); k++) {
                                    if (facilityTypes.get(k).equals(disabilitiesList.get(i).getDisability_Key())) {
                                        brokenExitEns_array.add(brokenExits.get(k));
                                    }
                                }
                                String brokenExitEn = AppUtils.formatExitNames(brokenExitEns_array);
                                outofService.setText(String.format(P2PJP_LorveLiaActivity.this.getResources().getString(R.string.bf_detailpage_cell_outofservice), brokenExitEn));
                            }
                        }
                        llOutOfService.setVisibility(View.VISIBLE);
                    }
                    // Each newly inflated facility row gets a white background before it is added.
                    stationCellData.setBackgroundColor(Color.parseColor("#ffffff"));
                    llStationBFData.addView(stationCellData);
                }
            }

            // ── Expand / collapse state ───────────────────────────────────
            rlStation.setTag(position);
            rlStation.setOnClickListener(v -> toggleExpanded(v));
            if (this.expandedFlags[position]) {
                llStationBFData.setVisibility(View.VISIBLE);
                ivArrowBtn.setBackgroundResource(R.drawable.v3_collasp_up_arrow);
            } else {
                llStationBFData.setVisibility(View.GONE);
                ivArrowBtn.setBackgroundResource(R.drawable.v3_collasp_down_arrow);
            }
            // The expand-all icon shows "open" while any row is collapsed and "close" only when
            // every row is expanded, and it is refreshed on each row bind.
            boolean anyCollapsed = false;
            for (boolean flag : this.expandedFlags) {
                if (!flag) { anyCollapsed = true; break; }
            }
            P2PJP_LorveLiaActivity.this.expandButton.setBackgroundResource(
                    anyCollapsed ? R.drawable.v3_barrier_open_icon : R.drawable.v3_barrier_close_icon);

            return real;
        }
    }


    /**
     * The bottom exit bar shows only on tab 0 and only when the trip is not a transfer pair. Each
     * tab cell is told its index and whether it is the active one.
     */
    private void updateTabs(int activeIndex) {
        if (activeIndex == 0) {
            if (!isTransferPair)
                bottomBar.setVisibility(View.VISIBLE);
            else
                bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            ((BarrierTopCell) tabContainer.getChildAt(i)).updateState(i, i == activeIndex);
        }
    }

    /**
     * Indexes 0 to 3 get the four category titles and icons in the same order as the adapter's
     * category cases; any other index gets a cell without them. The captured index is passed to
     * onTabClick.
     */
    private BarrierTopCell createTabCell(final int index) {
        BarrierTopCell cell = new BarrierTopCell(this);
        switch (index) {
            case 0:
                cell.setTitleAndIcon(R.string.v3_facility_type_for_sys_accessibility1, R.drawable.v3_barrier_icon1_normal);
                break;
            case 1:
                cell.setTitleAndIcon(R.string.v3_facility_type_for_VI1, R.drawable.v3_barrier_icon2_normal);
                break;
            case 2:
                cell.setTitleAndIcon(R.string.v3_facility_type_for_HI1, R.drawable.v3_barrier_icon3_normal);
                break;
            case 3:
                cell.setTitleAndIcon(R.string.v3_facility_type_for_MI1, R.drawable.v3_barrier_icon4_normal);
                break;
            default:
                break;
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClick(index, view);
            }
        });
        return cell;
    }

    /**
     * appContext is set first because the accessibility labels below use it. The tab row is styled
     * from selectedIndex, so readIntentExtras must run before this.
     */
    private void initViews() {
        appContext=this;
        TextView tvOri = findViewById(R.id.tvOrigin);
        tvOri.setText(R.string.v3_facilities_tip);

        bottomBar = findViewById(R.id.ll_bottom);
        RelativeLayout exit = (RelativeLayout)findViewById(R.id.exit);
        findViewById(R.id.iv_Home).setOnClickListener(v -> onHomeClick(v));

        tabContainer = findViewById(R.id.container);
        // Four tabs, one per category case the adapter handles.
        for (int i = 0; i < 4; i++) {
            BarrierTopCell cell = createTabCell(i);
            tabContainer.addView(cell);
        }
        updateTabs(selectedIndex);

        stationListView = (ListView) findViewById(R.id.lv_BF_Stations);
        expandButton = (ImageView) findViewById(R.id.iv_exchange);
        expandButton.setBackgroundResource(R.drawable.v3_barrier_open_icon);
        AccessibilityUtils.setLabel(expandButton, this.getString(R.string.tablkback_jp_button_for_details_expand)
                , AccessibilityUtils.AccessibilityRole.NORMAL, this.appContext);
        expandButton.setOnClickListener(v -> onExpandClick(v));
        ImageView iv_line = (ImageView) findViewById(R.id.iv_line);
        iv_line.setBackgroundResource(R.drawable.v3_barrier_icon);
        AccessibilityUtils.setLabel(iv_line, this.getString(R.string.Label_Special_Notice), AccessibilityUtils.AccessibilityRole.BUTTON,this.appContext );

        // Reuses the launching intent, pointing it at the exit selection screen with "lif_tab" set
        // to "1" and the origin and destination, under request code 100. onActivityResult closes
        // this screen when that returns RESULT_OK.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentEn = getIntent();
                if (intentEn != null) {
                    intentEn.setClass(P2PJP_LorveLiaActivity.this, BSSelectExitActivity.class);
                    intentEn.putExtra("lif_tab", "1");
                    intentEn.putExtra("oValue", originValue);
                    intentEn.putExtra("dValue", destinationValue);
                    startActivityForResult(intentEn, 100);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_line.setOnClickListener(v -> openLorveLiaNews(iv_line, v));
    }

    /**
     * Tabs are restyled on every tap, but the list is reloaded only when the index changes, so
     * tapping the active tab does not rebuild the adapter.
     */
    private void onTabClick(int index, View v) {
        updateTabs(index);
        if (this.selectedIndex != index) {
            this.selectedIndex = index;
            this.loadStationData();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onHomeClick(View v) {
        finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Expands every row if any row is collapsed, otherwise collapses them all: {true, false, true}
     * becomes all true with the close icon, and {true, true} becomes all false. Before the first
     * load finishes there is no adapter and the tap does nothing.
     */
    private void onExpandClick(View v) {
        StationAdapter adapter = (StationAdapter) this.stationListView.getAdapter();
        if (adapter == null) {
            return;
        }
        boolean[] flags = adapter.expandedFlags;
        boolean shouldExpand = false;
        for (boolean flag : flags) {
            if (!flag) { shouldExpand = true; break; }
        }
        for (int i = 0; i < flags.length; i++) {
            flags[i] = shouldExpand;
        }
        if (shouldExpand) {
            this.expandButton.setBackgroundResource(R.drawable.v3_barrier_close_icon);
            AccessibilityUtils.setLabel(this.expandButton, this.getString(R.string.tablkback_jp_button_for_details_collapse)
                    , AccessibilityUtils.AccessibilityRole.NORMAL, this.appContext);
        } else {
            this.expandButton.setBackgroundResource(R.drawable.v3_barrier_open_icon);
            AccessibilityUtils.setLabel(this.expandButton, this.getString(R.string.tablkback_jp_button_for_details_expand)
                    , AccessibilityUtils.AccessibilityRole.NORMAL, this.appContext);
        }
        adapter = (StationAdapter) this.stationListView.getAdapter();
        adapter.expandedFlags = flags;
        // Redraws the rows; each getView also resets the expand-all icon from the updated flags.
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The database controller is fetched on the calling thread, the path walk runs on a new
     * thread, and stationIds and the adapter are replaced only on the UI thread. Every call starts
     * its own thread.
     */
    private void loadStationData() {
        this.dbController = MtrUtils.getDbController(getApplicationContext());
        new Thread() {

            @Override
            public void run() {
                List<com.cp.mtrapi.object.CyraNia.CyraNiaPath> paths = P2PJP_LorveLiaActivity.this.selectedRoute.getPathOriginDestinationInterchangeOnly();
                List<Disability[]> disabilityItems = new ArrayList<>();
                ArrayList<StationEntry> stationEntries = new ArrayList<>();
                ArrayList newStationIds = new ArrayList();
                String nextLine = null;
                // nextLine carries the previous kept station's line forward. Paths A on L1, B as a
                // walk link and C on L2 give rows (A, null, L1), (B, L1, sp) and (C, sp, L2). A
                // station missing from the stations response, or with an empty line alias, is
                // skipped and leaves nextLine unchanged.
                for (int i = 0; i < paths.size(); i++) {
                    com.cp.mtrapi.object.CyraNia.CyraNiaPath path = paths.get(i);
                    HRStation hrStation = stationsResponse.getStation(path.getID());
                    if (hrStation != null) {
                        // WALKINTERCHANGE links become "sp"; every other link resolves its line
                        // alias through the stations response.
                        String thisLine = path.getLinkType().equals("WALKINTERCHANGE") ? "sp" : path.getLineAliasByTowardsId(stationsResponse);
                        if (!thisLine.equals("")) {
                            stationEntries.add(new StationEntry(hrStation, nextLine, thisLine));
                            // Facility records are looked up by the station ID after conversion
                            // with LineResources.toLegacyLineCode.
                            disabilityItems.add(dbController.stationDisability(LineResources.toLegacyLineCode(hrStation.getID())));
                            HashMap<String,String> map = new HashMap<>();
                            map.put("StationNameZh",hrStation.getNameTC());
                            map.put("StationNameEn",hrStation.getNameEN());
                            // The first station has no previous line, so an empty string is stored
                            // in its map instead of null.
                            map.put("UpLine",nextLine==null?"":nextLine);
                            map.put("downLine",thisLine);
                            map.put("StationID",hrStation.getID());
                            // Each kept station adds a map of names, lines and ID to the new stationIds,
                            // which is sent to the news page as "key_LorveLia_stationIds".
                            newStationIds.add(map);
                            nextLine = thisLine;
                        }
                    }
                }
                // UI-only state is replaced here, so the list view and stationIds never change off
                // the main thread.
                P2PJP_LorveLiaActivity.this.runOnUiThread(() -> {
                    stationIds = newStationIds;
                    populateAdapter(disabilityItems, stationEntries);
                });
            }

            // selectedIndex and isTransferPair are read when this runs on the UI thread, not when
            // the load started.
            private void populateAdapter(List disabilityItems, ArrayList stationEntries) {
                P2PJP_LorveLiaActivity.this.stationListView.setAdapter(new StationAdapter(
                        disabilityItems,
                        stationEntries,
                        selectedIndex,
                        isTransferPair
                ));
            }
        }.start();
    }

    /**
     * Sets the two target strings, then asks the banner manager to fill llAdsContainer with a
     * large banner for this screen's slot.
     */
    private void handleGoogleAd() {

        tripPlannerTarget.setValue("Train Trip Planner");
        lorveLiaTarget.setValue("HR-Barrier Free");
        BannerAdManager adManager = new BannerAdManager(this);
        ViewGroup adContainer = findViewById(R.id.llAdsContainer);
        adManager.showDefaultBanner(adContainer, AdSize.LARGE_BANNER, BannerAdManager.ttpMtrBfBanner, tripPlannerTarget, lorveLiaTarget);
    }

    /**
     * Opens the news page only when the cached report holds at least one facility. It passes the
     * icon's window position, the source class name, a top-bar margin of "2" and the station maps,
     * and disables the transition animation. With no report or no facilities, a dialog with a
     * title and an OK button appears instead.
     */
    private void openLorveLiaNews(ImageView ivIcon, View v){
        OutageXmlHandler.OutageReport currentReport = OutageFetcher.cachedReport;
        if (currentReport != null && currentReport.getFacilityCount() != 0) {
            Intent intent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
            Bundle bundle = new Bundle();
            int[] screenLocation = new int[2];
            ivIcon.getLocationInWindow(screenLocation);
            float blickviewX, blickviewY;
            blickviewX = screenLocation[0];
            blickviewY = screenLocation[1];
            bundle.putFloat("screenX", blickviewX);
            bundle.putFloat("screenY", blickviewY);
            bundle.putString("Class", "P2PJP_LorveLiaActivity");
            bundle.putString("key_LorveLia_top_bar_margin", "2");
            intent.putExtra("key_LorveLia_stationIds",stationIds);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);


            overridePendingTransition(0, 0);
        } else {
            // Cancel text and message are set to empty strings, leaving the dialog with only a
            // title and an OK button.
            CommonDialog.Builder builder = LocationDialogs.createGpsDialog(this);
            builder.setOnActionListener((dialog, action) ->
                    dismissDialog(dialog, action));
            builder.setConfirmText(getString(R.string.Button_bf_detailpage_No_News_OK));
            builder.setTitle(getString(R.string.Label_bf_detailpage_No_News));
            builder.setCancelText("");
            builder.setMessage("");
            CommonDialog commonDialog = builder.build();
            commonDialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Dismisses the dialog whichever button action fired.
     */
    private static void dismissDialog(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
    }

    /**
     * Expects the launching intent to carry an extras bundle. Missing origin and destination
     * default to "0", the tab defaults to 0, and whichRoute may be null.
     */
    private void readIntentExtras() {
        Intent s = getIntent();
        Bundle b = s.getExtras();
        this.originValue = b.getString("oValue", "0");
        this.destinationValue = b.getString("dValue", "0");
        this.selectedIndex = b.getInt("barrier_free_index", 0);
        whichRoute =b.getString("whichRoute");
        isTransferPair = MtrUtils.isTransferPair(originValue, destinationValue);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes only from the exit button in initViews.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Layout, insets, intent extras and views come first, then the route. A matching route name
     * wins, otherwise the first route is used, so the routes list must not be empty. Station data
     * loads only when the view model holds a route, while the ad is always requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_barrier_free_hr);
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.action_bar));
        this.readIntentExtras();
        this.initViews();
        // The provider uses the shared ViewModelOwnerHolder store with the key
        // "commonHrViewModel", so it returns the same RouteViewModel instance as any other screen
        // using that owner and key.
        ViewModelProvider provider = new ViewModelProvider(ViewModelOwnerHolder.viewModelStoreOwner);
        this.viewModel = provider.get("commonHrViewModel", RouteViewModel.class);
        this.currentRoute = this.viewModel.getRoute();
        if (this.currentRoute != null) {
            this.stationsResponse = this.currentRoute.getStationResponse();
            this.routesResponse = this.currentRoute.getRoutesResponse();
            boolean hasMatch = false;
            if (!TextUtils.isEmpty(this.whichRoute)) {
                for (com.cp.mtrapi.object.CyraNia candidate : this.routesResponse.routes) {
                    if (candidate.getRouteName().equals(this.whichRoute)) {
                        this.selectedRoute = candidate;
                        hasMatch = true;
                        break;
                    }
                }
                if (!hasMatch) {
                    this.selectedRoute = this.routesResponse.routes.get(0);
                }
            } else {
                this.selectedRoute = this.routesResponse.routes.get(0);
            }
            this.loadStationData();
        }
        handleGoogleAd();
    }
    @Override
    protected void onResume() {
        // requestBFreeXML runs every time the screen comes back to the foreground, not only when
        // it is created.
        super.onResume();
        requestBFreeXML();
    }
}
