/*
 * Loads a light rail journey for the origin and destination codes from the launching intent. It
 * splits the journey's strings into a chain of StationNode objects and lists three kinds of node
 * as ListView rows: the first node, each node whose journeys differ from its predecessor's, and
 * the last node. Each node's addJourneys must run after its predecessor's for the same segment,
 * because it compares against the predecessor's accumulated journeys. StationAdapter draws each
 * row with colored line stripes, a start, interchange or end label and the station's facilities.
 * It keeps per-row expanded flags, which the header icon switches all together.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import ads.BannerAdManager;

import app.lightrail.LightRailManager;
import app.transit.ui.LineResources;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.cp.mtr.db.MTRDBController;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.fenbetec.mtrmobile.v3.widget.BarrierTopCell;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AppUtils;

// Shows barrier-free details for a light rail journey. The page rebuilds
// the journey path into StationNodes, lists the start, interchange and end
// stations, and lets the user expand the facilities of each listed stop.
public class P2PJP_LRLorveLiaPage
        extends baseActivity {

    /**
     * One stop on the path, linked through previous to the stop before it so that journey lists
     * can be compared along the chain. journeys holds the deduplicated journey tokens, and
     * lineCodes holds the part of each token before its first underscore. sharedJourneys and
     * uniqueJourneys are filled only when changed is set.
     */
    public class StationNode {
        LRStationDAO station;
        String code;
        /**
         * Only tested for null: when it is null, addJourneys skips the comparison with the
         * previous node.
         */
        String[] codes;
        StationNode previous;
        /**
         * Set by the latest addJourneys call when this node's journeys differ from the previous
         * node's in length or at any index; onCreate lists such nodes as interchange rows.
         */
        boolean changed;
        List journeys;
        List lineCodes;
        List sharedJourneys;
        List uniqueJourneys;
        List sharedLines;
        List unusedJourneys;
        /**
         * Filled by onCreate for every node before the adapter exists; getView iterates it, so it
         * must be set before any row is drawn.
         */
        Disability[] disabilities;

        public StationNode(String stationCode, LRStationDAO stationInfo, String[] j_s, StationNode prev) {
            this.code = stationCode;
            this.station = stationInfo;
            // A null array stays null, which turns off the comparison in addJourneys for this
            // node.
            if (j_s != null) {
                this.codes = AppUtils.copyStringArray(j_s);
            }
            else {
                this.codes = null;
            }
            this.previous = prev;
            this.journeys = new ArrayList<>();
            this.lineCodes = new ArrayList<>();
            this.sharedJourneys = new ArrayList<>();
            this.uniqueJourneys = new ArrayList<>();
            this.sharedLines = new ArrayList<>();
            this.unusedJourneys = new ArrayList<>();
            this.changed = false;
        }

        /**
         * Moves a token starting with "614P" or "615P" behind a directly following "614_" or
         * "615_" token, because plain sorting puts 'P' before '_'. The scan continues at the moved
         * token, so a single P token passes a whole run: ["614P1","614_a","614_b"] becomes
         * ["614_a","614_b","614P1"]. The i != lastIndex test keeps list.get(i + 1) in range.
         */
        private void swapPlatformPrefixes(List list) {
            int lastIndex = list.size() - 1;
            // swap platform route
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i)).startsWith("614P") && i != (lastIndex)) {
                    if (((String) list.get(i + 1)).startsWith("614_")) {
                        String temp = (String) list.get(i + 1);
                        list.set(i + 1, (String) list.get(i));
                        list.set(i, temp);
                    }
                }
                if (((String) list.get(i)).startsWith("615P") && i != (lastIndex)) {
                    if (((String) list.get(i + 1)).startsWith("615_")) {
                        String temp = (String) list.get(i + 1);
                        list.set(i + 1, (String) list.get(i));
                        list.set(i, temp);
                    }
                }
            }
        }

        /**
         * Deletes in place every later entry equal to an earlier one, keeping first occurrences
         * and their order, so ["a","b","a","a"] becomes ["a","b"]. j advances only when nothing
         * was removed, because a removal shifts the next entry into slot j.
         */
        private void removeDuplicates(List list) {
            // Remove duplicate (Same Line)
            int i = 0;
            while (i < list.size()) {
                int j = i + 1;
                while (j < list.size()) {
                    if (((String) list.get(i)).equals(list.get(j))) {
                        list.remove(j);
                    } else {
                        j += 1;
                    }
                }
                i += 1;
            }
        }

        /**
         * Adds one segment's tokens, separated by "|", to this node. It is called once per
         * segment, so journeys, lineCodes and sharedJourneys grow across calls, while changed is
         * recomputed each time and reflects only the last call.
         */
        void addJourneys(String j_s) {
            String[] _j_s = j_s.split("\\|");
            for (String j: _j_s) {
                this.journeys.add(j);
                // Each token must contain an underscore; with none, indexOf gives -1 and substring
                // throws.
                int index = j.indexOf("_");
                this.lineCodes.add(j.substring(0, index));
            }
            // Sorting before deduplicating and swapping puts both nodes' lists in the same order,
            // which the index-by-index comparison below relies on.
            Collections.sort(this.journeys);
            // Remove duplicate (Same Line)
            removeDuplicates(this.journeys);
            swapPlatformPrefixes(this.journeys);
            Collections.sort(this.lineCodes);
            changed = false;
            // previous must already hold its tokens for this segment; buildStations ensures this
            // by filling nodes in path order.
            if (previous != null && codes != null) {
                // Check Code if Any items are not the same
                if (previous.journeys.size() == this.journeys.size()) {
                    for (int i = 0; i < this.journeys.size(); i++) {
                        if (!((String) previous.journeys.get(i)).equals((String) this.journeys.get(i))) {
                            changed = true;
                            break;
                        }
                    }
                }
                else {
                    changed = true;
                }
            }
            if (changed) {
                // The work is done on copies, so journeys and previous.journeys stay untouched.
                List cur_journeys = new ArrayList(this.journeys);
                List pre_journeys = new ArrayList(previous.journeys);
                // Remove duplication
                removeDuplicates(cur_journeys);
                // Find Same Journeys
                for (int i = 0; i < cur_journeys.size(); i++) {
                    for (int j = 0; j < pre_journeys.size(); j++) {
                        if (((String) cur_journeys.get(i)).equals(((String) pre_journeys.get(j)))) {
                            sharedJourneys.add((String) cur_journeys.get(i));
                        }
                    }
                }
                // Remove same items
                for (int i = 0; i < sharedJourneys.size(); i++) {
                    // cur_journeys was deduplicated, so each shared token matches one entry here.
                    for (int j = 0; j < cur_journeys.size(); j++) {
                        if (((String) cur_journeys.get(j)).equals(((String) sharedJourneys.get(i)))) {
                            cur_journeys.remove(j);
                        }
                    }
                }
                // If every current token also appears at the previous node, uniqueJourneys becomes
                // the same list object as sharedJourneys. For example, current ["a_1"] and
                // previous ["a_1","b_2"] give shared ["a_1"], and unique points to that list.
                if (cur_journeys.isEmpty()) {
                    this.uniqueJourneys = this.sharedJourneys;
                }
                else {
                    this.uniqueJourneys = cur_journeys;
                }
            }
            // Line codes are deduplicated only here, so two tokens of one line yield a single
            // stripe in the adapter.
            removeDuplicates(this.lineCodes);
            removeDuplicates(this.sharedJourneys);
            Collections.sort(this.journeys);
            Collections.sort(this.lineCodes);
            Collections.sort(this.sharedJourneys);
            Collections.sort(this.uniqueJourneys);
            // The swap runs again because the sort just above undoes the earlier one.
            swapPlatformPrefixes(this.journeys);
            swapPlatformPrefixes(this.sharedJourneys);
            swapPlatformPrefixes(this.uniqueJourneys);
        }

    }

    /**
     * Journey returned by LightRailManager; when it is null, buildStations leaves stations null
     * and onCreate shows the no-record dialog.
     */
    private LightRailJP lightRail;
    /**
     * Every node of the path in order, including nodes that are not listed.
     */
    private StationNode[] stations;
    /**
     * Rows shown by the adapter: the first node, each changed node, then the last node.
     */
    private List visibleStations;

    private TextView originView;
    private int blackLineWidth;
    /**
     * Width in pixels of each line stripe drawn by StationAdapter.addDivider.
     */
    private int colorLineWidth;
    private ImageView exchangeIcon;
    private ListView stationList;

    private StationAdapter adapter;

    /**
     * Titles handed to BannerAdManager with the banner.
     */
    private MutableLiveData<String> headerTitle = new MutableLiveData<>();
    private MutableLiveData<String> subHeaderTitle = new MutableLiveData<>();

    /**
     * Splits the journeys string on ";" into segments, and each segment on "+" into one item per
     * station. The path, minus its final character, is split on "+" into station codes, which set
     * the array size. For an item such as "X(610_a|614_b)", the text between its first "(" and its
     * last character, "610_a|614_b", goes to addJourneys.
     */
    private void buildStations() {
        if (lightRail == null) {
            return;
        }
        String j_s = lightRail.getJourneys();
        String path = lightRail.getPath();
        String[] _j_s = j_s.split(";");
        String stationCodeWithoutLastLine = path.substring(0, path.length() - 1);
        String[] stationCodes = stationCodeWithoutLastLine.split("\\+");
        stations = new StationNode[stationCodes.length];
        for (String j: _j_s) {
            String[] journeys = j.split("\\+");
            for (int i = 0; i < journeys.length; i++) {
                int pos = journeys[i].indexOf("(");
                String _j = journeys[i].substring(pos + 1, journeys[i].length() - 1);
                // A node is created the first time its index is seen and reused by later segments.
                // stationList is read by the same index, so it must line up with the codes.
                if (stations[i] == null) {
                    stations[i] = new StationNode(stationCodes[i], lightRail.getStationList().get(i), new String[_j_s.length], (i == 0) ? null : stations[i - 1]);
                }
                // Append Journey(preparing removing duplication)
                stations[i].addJourneys(_j);
            }
            // After each segment the last slot is replaced by a fresh node with null codes and no
            // journeys, so it never has changed set and draws no bottom stripes. Reading
            // stations[length - 2] here needs at least two station codes.
            stations[stationCodes.length - 1] = new StationNode(stationCodes[stationCodes.length - 1], lightRail.getStationList().get(stationCodes.length - 1), null, stations[stationCodes.length - 2]);
        }
    }

    /**
     * Fills the header titles, then places a large banner in llAdsContainer using the light rail
     * barrier-free slot.
     */
    private void handleGoogleAd(){
        headerTitle.setValue("Train Trip Planner");
        subHeaderTitle.setValue("LR-Barrier Free");

        BannerAdManager bannerAdManager = new BannerAdManager(this);
        bannerAdManager.showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, BannerAdManager.ttpLrBfBanner, headerTitle, subHeaderTitle);
    }

    /**
     * Must run before bindBarrierData, which uses exchangeIcon, stationList and originView found
     * here; the line map image is hidden on this page.
     */
    private void initViews() {
        this.originView = (TextView) findViewById(R.id.tvOrigin);
        this.exchangeIcon = (ImageView) findViewById(R.id.iv_exchange);
        ((ImageView) findViewById(R.id.iv_Home)).setOnClickListener(v -> P2PJP_LRLorveLiaPage.this.onHomeClick(v));
        ImageView mapView = (ImageView) findViewById(R.id.iv_line);
        mapView.setVisibility(View.GONE);
        this.stationList = (ListView) findViewById(R.id.lv_BF_Stations);
    }
    /**
     * Starts the header icon in its expand-all state to match a new adapter whose rows all start
     * collapsed, then attaches the adapter over visibleStations.
     */
    private void bindBarrierData(Disability_Type[] types) {
        this.exchangeIcon.setBackgroundResource(R.drawable.v3_barrier_open_icon);
        BarrierTopCell barrerTopCell = (BarrierTopCell) findViewById(R.id.topCell);
        barrerTopCell.setTitleIconAndBackground(R.string.v3_facility_type_for_sys_accessibility1, R.drawable.v3_barrier_icon1_select, R.drawable.v3_barrie_top_item_select_bg);
        originView.setText(R.string.lrl_barrier_free);
        this.blackLineWidth = getResources().getDimensionPixelSize(R.dimen.draw_line_black);
        this.colorLineWidth = getResources().getDimensionPixelSize(R.dimen.draw_line_color);
        this.adapter = new StationAdapter(this.visibleStations, types);
        this.stationList.setAdapter(this.adapter);
        P2PJP_LRLorveLiaPage.this.exchangeIcon.setOnClickListener(v -> P2PJP_LRLorveLiaPage.this.onExchangeClick(v));
    }

    /**
     * Keeps one expanded flag per row, indexed by position; the array is sized once, so the list
     * must not change length after construction.
     */
    private class StationAdapter
            extends BaseAdapter {
        List stations;
        Disability_Type[] types;
        boolean[] expanded;
        /**
         * Recomputed by updateHeaderIcon on every getView; toggleAllExpanded reads its last value.
         */
        boolean allExpanded;

        StationAdapter(List s, Disability_Type[] t) {
            this.allExpanded = false;
            this.stations = s;
            this.types = t.clone();
            // getCount reads this.stations, so stations must be assigned before this line.
            this.expanded = new boolean[getCount()];
        }

        /**
         * Appends one vertical stripe of colorLineWidth that fills the row height. Every stripe
         * but the last gets a 1 dp right margin, so three line codes give three stripes with two
         * gaps.
         */
        private void addDivider(LinearLayout parentLayout, int drawableResource, boolean isLast) {
            View line = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(P2PJP_LRLorveLiaPage.this.colorLineWidth, LinearLayout.LayoutParams.MATCH_PARENT);

            if (!isLast) {
                layoutParams.rightMargin = ScreenUtils.dpToPx(mContext, 1);
            }

            line.setBackgroundResource(drawableResource);
            parentLayout.addView(line, layoutParams);
        }

        /**
         * Searches the cloned types by item code and returns the English or Chinese label by
         * locale, or "" when no type matches.
         */
        private String getTypeName(String input) {
            for (Disability_Type type: this.types) {
                if (input.equals(type.getItem_Code())) {
                    return MtrUtils.isEnglish() ? type.getItem_en() : type.getItem_cn();
                }
            }
            return "";
        }

        /**
         * The row position comes from the tag set in getView; redrawing through
         * notifyDataSetChanged also refreshes the header icon.
         */
        private void onCellClick(View view) {
            this.expanded[((Integer) view.getTag()).intValue()] = !this.expanded[((Integer) view.getTag()).intValue()];
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void updateExpandView(int pos, LinearLayout llStationBFData, ImageView ivBFArrowBtn, RelativeLayout rlStationBF) {
            // An expanded row shows its facility list with an up arrow; a collapsed row hides it
            // and shows a down arrow.
            if (this.expanded[pos]) {
                llStationBFData.setVisibility(View.VISIBLE);
                ivBFArrowBtn.setBackgroundResource(R.drawable.v3_collasp_up_arrow);
            }
            else {
                llStationBFData.setVisibility(View.GONE);
                ivBFArrowBtn.setBackgroundResource(R.drawable.v3_collasp_down_arrow);
            }
        }

        /**
         * allExpanded ends true only when no flag is false, which includes an empty array. The
         * icon and its spoken description then offer collapsing; otherwise they offer expanding.
         */
        private void updateHeaderIcon() {
            this.allExpanded = true;
            for (boolean e: this.expanded) {
                if (!e) {
                    this.allExpanded = false;
                    break;
                }
            }
            if (this.allExpanded) {
                P2PJP_LRLorveLiaPage.this.exchangeIcon.setBackgroundResource(R.drawable.v3_barrier_close_icon);
                String exchangeIconContentDes = P2PJP_LRLorveLiaPage.this.getString(R.string.tablkback_jp_button_for_details_collapse);
                AccessibilityUtils.setAccessibilityText(P2PJP_LRLorveLiaPage.this.exchangeIcon, exchangeIconContentDes, AccessibilityUtils.AccessibilityRole.NORMAL, P2PJP_LRLorveLiaPage.this.mContext, AccessibilityUtils.AccessibilityJoin.OR);
            }
            else {
                P2PJP_LRLorveLiaPage.this.exchangeIcon.setBackgroundResource(R.drawable.v3_barrier_open_icon);
                String exchangeIconContentDes = P2PJP_LRLorveLiaPage.this.getString(R.string.tablkback_jp_button_for_details_expand);
                AccessibilityUtils.setAccessibilityText(P2PJP_LRLorveLiaPage.this.exchangeIcon, exchangeIconContentDes, AccessibilityUtils.AccessibilityRole.NORMAL, P2PJP_LRLorveLiaPage.this.mContext, AccessibilityUtils.AccessibilityJoin.OR);
            }
        }

        /**
         * Sets every flag to the opposite of allExpanded. With flags [true,false,true],
         * allExpanded is false, so all become true; only when all rows are open does this close
         * them all.
         */
        void toggleAllExpanded() {
            for (int i = 0; i < this.expanded.length; i++) {
                this.expanded[i] = !this.allExpanded;
            }
            notifyDataSetChanged();
        }

        /**
         * Builds one row: stripes for the previous node's lines above the name and for the node's
         * own lines below it, a label, spoken texts, and one sub-row per facility. It then wires
         * the expand toggle. The counter i is reused by several loops.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int i=0;
            StationNode station = (StationNode) this.stations.get(position);
            View row;
            ViewHolder holder;
            if (convertView == null) {
                row = P2PJP_LRLorveLiaPage.this.getLayoutInflater().inflate(R.layout.lrl_barrier_free_cell, null);
                holder = new ViewHolder();
                holder.typeView = (TextView) row.findViewById(R.id.tv_StationType);
                holder.nameView = (TextView) row.findViewById(R.id.tv_StationName);
                holder.dataContainer = (LinearLayout) row.findViewById(R.id.ll_Station_BFData);
                holder.topLine = (LinearLayout) row.findViewById(R.id.layoutTopLine);
                holder.bottomLine = (LinearLayout) row.findViewById(R.id.layoutBottomLine);
                holder.rowLayout = (RelativeLayout) row.findViewById(R.id.rl_Station_BF);
                holder.arrowView = (ImageView) row.findViewById(R.id.iv_BF_ArrowBtn);
                row.setTag(holder);
            }
            else {
                row = convertView;
                holder = (ViewHolder) row.getTag();
            }
            // Setup Line
            holder.topLine.removeAllViews();
            // previous is the neighbor on the path, not the row above, so unlisted nodes still
            // supply the stripes; the first node has none above, and the last node has no line
            // codes below.
            if (station.previous != null) {
                // Line
                for (i = 0; i < station.previous.lineCodes.size(); i++) {
                    String code = (String) station.previous.lineCodes.get(i);
                    boolean isLast = (i == (station.previous.lineCodes.size() - 1));
                    // Draw
                    addDivider(holder.topLine, LineResources.lrlResultLineColor(code), isLast);
                }
            }
            holder.bottomLine.removeAllViews();
            if (station.lineCodes != null && station.lineCodes.size() > 0) {
                // Line
                for (i = 0; i < station.lineCodes.size(); i++) {
                    String code2 = (String) station.lineCodes.get(i);
                    boolean isLast = (i == (station.lineCodes.size() - 1));
                    // Draw
                    addDivider(holder.bottomLine, LineResources.lrlResultLineColor(code2), isLast);
                }
            }

            String stationValue = MtrUtils.isEnglish() ? station.station.getStationEngName() : station.station.getStationCnName();
            holder.nameView.setText(stationValue);

            GradientDrawable labelDrawable = new GradientDrawable();
            labelDrawable.setCornerRadius(10);
            // Position alone picks the label: 0 is the start, the last position is the end, and
            // anything between is an interchange.
            if (position == 0) {
                // From
                // Start
                holder.typeView.setText(R.string.v3_start_station1);
                labelDrawable.setColor(P2PJP_LRLorveLiaPage.this.getColor(R.color.v3_color_990000));
                AccessibilityUtils.setAccessibilityGroup(holder.typeView);
            }
            else if (position == getCount() - 1) {
                // To
                labelDrawable.setColor(P2PJP_LRLorveLiaPage.this.getColor(R.color.v3_color_0758A0));
                // End
                holder.typeView.setText(R.string.v3_end_station1);

                AccessibilityUtils.setAccessibilityGroup(holder.typeView);
            }
            else {
                // Interchange
                labelDrawable.setColor(P2PJP_LRLorveLiaPage.this.getColor(R.color.v3_color_157627));
                // Interchange
                holder.typeView.setText(R.string.Label_Interchange_station);

                AccessibilityUtils.setAccessibilityGroup(holder.typeView);
            }
            holder.typeView.setBackground(labelDrawable);

            if (position == 0) {
                // While the start row is collapsed, its spoken text uses the double-tap variant.
                int fromCase = expanded[position] ?
                        R.string.tablkback_lrl_Barrier_free_type_detail_from :
                        R.string.tablkback_lrl_Barrier_free_type_detail_from_double_tap;

                // The format string receives the station name already shown in nameView.
                String fromContentStr = String.format(getString(fromCase), holder.nameView.getText().toString());
                AccessibilityUtils.setAccessibilityText(holder.nameView, fromContentStr, AccessibilityUtils.AccessibilityRole.NORMAL, P2PJP_LRLorveLiaPage.this.mContext, AccessibilityUtils.AccessibilityJoin.OR);
            }
            else if (position == getCount() - 1) {
                String fromContentStr = String.format(getString(R.string.tablkback_lrl_Barrier_free_type_detail_to), holder.nameView.getText().toString());
                AccessibilityUtils.setAccessibilityText(holder.nameView, fromContentStr, AccessibilityUtils.AccessibilityRole.NORMAL, P2PJP_LRLorveLiaPage.this.mContext, AccessibilityUtils.AccessibilityJoin.OR);
            }
            else {
                String fromContentStr = String.format(getString(R.string.tablkback_lrl_Barrier_free_type_detail_interchange), holder.nameView.getText().toString());
                AccessibilityUtils.setAccessibilityText(holder.nameView, fromContentStr, AccessibilityUtils.AccessibilityRole.NORMAL, P2PJP_LRLorveLiaPage.this.mContext, AccessibilityUtils.AccessibilityJoin.OR);
            }

            // Clear BF Data
            holder.dataContainer.removeAllViews();
            AccessibilityUtils.setAccessibilityGroup(holder.dataContainer);
            // actualTypes holds the types in category "AJ". filterredTypes holds this station's
            // disabilities whose key matches one of them and whose value is "Y".
            List actualTypes = new ArrayList();
            List filterredTypes = new ArrayList();
            //Select All C_ID == 'AJ' from types
            for (Disability_Type type: this.types) {
                if (type.getCategory_Id().equals("AJ")) {
                    actualTypes.add(type);
                }
            }
            // Station has 'Y'
            for (i = 0; i < station.disabilities.length; i++) {
                for (int j = 0; j < actualTypes.size(); j++) {
                    if (station.disabilities[i].getDisability_Key().equals(((Disability_Type) actualTypes.get(j)).getItem_Code())) {
                        if (station.disabilities[i].getDisability_Value().equals("Y")) {
                            filterredTypes.add(station.disabilities[i]);
                        }
                    }
                }
            }
            // Each matching facility gets a sub-row; the divider is hidden on the last one, and
            // only the first carries the facilities prefix in its spoken text.
            int typeCount = filterredTypes.size();
            for (i = 0; i < typeCount; i++) {
                LinearLayout dv = (LinearLayout) P2PJP_LRLorveLiaPage.this.getLayoutInflater().inflate(R.layout.lrl_station_bf_data_cell, null);
                dv.findViewById(R.id.line).setVisibility((i == (typeCount - 1)) ? View.GONE : View.VISIBLE);
                dv.setOnClickListener(null);
                TextView dvName = (TextView) dv.findViewById(R.id.tv_BF_Name);
                TextView desView = (TextView) dv.findViewById(R.id.tv_BF_Data);
                RelativeLayout tick = (RelativeLayout) dv.findViewById(R.id.rl_Tick);
                dvName.setText(getTypeName(((Disability) filterredTypes.get(i)).getDisability_Key()));
                if (i == 0) {
                    String featureStr = P2PJP_LRLorveLiaPage.this.getString(R.string.tablkback_Barrier_free_type_detail_facilties);
                    AccessibilityUtils.setAccessibilityText(dvName, featureStr + " " + dvName.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, P2PJP_LRLorveLiaPage.this.mContext, AccessibilityUtils.AccessibilityJoin.OR);
                }
                // In the chosen language, a null or empty text shows a tick instead of a
                // description; otherwise the text is shown and the tick hidden.
                if (MtrUtils.isEnglish()) {
                    if (((Disability) filterredTypes.get(i)).getDisability_AJTextEn() == null) {
                        desView.setVisibility(View.GONE);
                        tick.setVisibility(View.VISIBLE);
                    }
                    else if (((Disability) filterredTypes.get(i)).getDisability_AJTextEn().length() > 0) {
                        desView.setVisibility(View.VISIBLE);
                        tick.setVisibility(View.GONE);
                        desView.setText(((Disability) filterredTypes.get(i)).getDisability_AJTextEn());
                    }
                    else {
                        desView.setVisibility(View.GONE);
                        tick.setVisibility(View.VISIBLE);
                    }
                }
                else if (((Disability) filterredTypes.get(i)).getDisability_AJTextZh() == null) {
                    desView.setVisibility(View.GONE);
                    tick.setVisibility(View.VISIBLE);
                }
                else if (((Disability) filterredTypes.get(i)).getDisability_AJTextZh().length() > 0) {
                    desView.setVisibility(View.VISIBLE);
                    tick.setVisibility(View.GONE);
                    desView.setText(((Disability) filterredTypes.get(i)).getDisability_AJTextZh());
                }
                else {
                    desView.setVisibility(View.GONE);
                    tick.setVisibility(View.VISIBLE);
                }
                dv.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.dataContainer.addView(dv);
            }
            // The tag carries the position to onCellClick, because recycled rows are reused at
            // other positions.
            holder.rowLayout.setTag(Integer.valueOf(position));
            holder.rowLayout.setOnClickListener(v -> this.onCellClick(v));
            updateExpandView(position, holder.dataContainer, holder.arrowView, holder.rowLayout);
            // Called for every drawn row, so the header icon follows any change to the flags.
            updateHeaderIcon();
            return row;
        }

        @Override
        public int getCount() {
            return this.stations.size();
        }

        @Override
        public Object getItem(int position) {
            return this.stations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        private class ViewHolder {
            TextView typeView;
            TextView nameView;
            LinearLayout dataContainer;
            LinearLayout topLine;
            LinearLayout bottomLine;
            RelativeLayout rowLayout;
            ImageView arrowView;
        }
    }

    private void onHomeClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens or closes every row together.
     */
    private void onExchangeClick(View view) {
        adapter.toggleAllExpanded();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onNoRecordDialogOk(DialogInterface dialo, int which){
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialo, which);
    }

    private void showNoRecordDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(getString(R.string.Msg_No_Record));
        // -3 is DialogInterface.BUTTON_NEUTRAL; with cancelling disabled, this button is the only
        // way out, and it closes the page.
        dialog.setButton(-3, getString(R.string.Button_OK), (dialogInterface, i) -> P2PJP_LRLorveLiaPage.this.onNoRecordDialogOk(dialogInterface, i));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setAccessibilityText(originView, originView.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, mContext, AccessibilityUtils.AccessibilityJoin.OR);
    }

    /**
     * Order matters: nodes must exist before visibleStations is built, disabilities must be loaded
     * before the adapter draws rows, and views must be found before they are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_barrier_free_lr);
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.action_bar));
        Bundle extras = getIntent().getExtras();
        // When the extras lack these keys, the fixed default codes are used.
        String originCode = extras.getString("oValue", "120");
        String destCode = extras.getString("dValue", "080");
        this.lightRail = LightRailManager.getInstance().getJourney(mContext, originCode, destCode);
        buildStations();
        if (stations == null) {
            this.showNoRecordDialog();
            return;
        }
        // The first node has no previous and the last node has null codes, so neither is ever
        // changed, and adding them explicitly does not list them twice.
        this.visibleStations = new ArrayList();
        this.visibleStations.add(stations[0]);
        for (StationNode node: stations) {
            if (node.changed) {
                this.visibleStations.add(node);
            }
        }
        this.visibleStations.add(stations[stations.length - 1]);
        MTRDBController dbController = MtrUtils.getDbController(getApplicationContext());
        Disability_Type[] types = dbController.stationDisabilityLR_Type();
        // Without facility types, the page shows the no-record dialog instead of an empty list.
        if (types == null) {
            this.showNoRecordDialog();
            return;
        }
        // Disabilities are loaded for every path node, not only the listed ones.
        for (StationNode node: stations) {
            node.disabilities = dbController.stationDisabilityLR(node.code);
        }
        this.initViews();
        this.bindBarrierData(types);
        // Runs after bindBarrierData, which sets the text it reads.
        setUpContentDescription();
        handleGoogleAd();
    }
}
