/*
 * Shows the stations along the first route returned between two stations: one row each for the
 * origin, interchanges and destination, with one category of accessibility facilities listed under
 * each row and real-time faults marked. onCreate reads the two station ids and a category index
 * from the intent, sets up the header, then asks the repository for the route and waits on its
 * loaded flag. Once the route is loaded, setupDataForView builds per-station lists on a worker
 * thread and hands them to LorveLiaAdapter on the UI thread. The adapter reads the shared
 * real-time news object from LorveLiaRealTimeHelper on every bind. Its isOpened array is shared
 * with the show-all button, so expanded rows and the header icon stay in step.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;
import Util.LogUtil;
import Util.StaticTool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaRealTimeNewsPage;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler.LorveLiaNewsXML;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class P2PJP_LorveLiaActivity extends baseActivity {
    private static final String TAG = "LorveLia_Activity";
    private Context mContext;
    private HRStationsResponse stationsResponse;
    private HRRoutesResponse routesResponse;
    /**
     * Repository object for the requested station pair; its load call and isLoaded flag decide
     * when the station and route responses can be read.
     */
    private com.cp.mtrapi.repository.CyraNia route;

    private String from_StationId;
    private String to_StationId;
    private CyraNia fastestRoute;
    private MTRDBController mtrdb;
    /**
     * Starts empty and is replaced on the UI thread once setupDataForView finishes; the news
     * button sends whatever list is here at the time of the tap, so before the route loads it
     * sends an empty list.
     */
    private ArrayList<HashMap<String, String>> lorveLiaRealTimeNewsPageData = new ArrayList<>();

    /**
     * Values 0 to 3 choose both the header title and the adapter's switchMode, so the title always
     * names the category the rows are filtered by.
     */
    private int bf_index = 0;
    private ListView lv_BF_Stations;
    private ImageButton iv_BF_ShowAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_barrier_free_hr);
        bundleData();
        initView();
        // The route request needs from_StationId and to_StationId, so it must come after
        // bundleData has read them from the intent.
        route = Repository.getCyraNia(from_StationId, to_StationId);
        route.load(true);
        // The observer is tied to this activity's lifecycle. A null or false value is ignored.
        // Every true value reruns setupDataForView, which installs a new adapter with all rows
        // collapsed again.
        route.isLoaded.observe(this, isLoaded -> {
            if(isLoaded != null && isLoaded) {
                stationsResponse = route.getStationResponse();
                routesResponse = route.getRoutesResponse();
                // The first route in the response is the one shown; only its stations and
                // interchanges reach the list.
                fastestRoute = routesResponse.routes.get(0);
                setupDataForView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after onCreate, so the request is
        // repeated each time the page is shown again.
        requestBFreeXML();
    }

    //region Views
    private void bundleData() {
        Bundle extras = getIntent().getExtras();
        // When a key is missing, the ids fall back to "0" and the index falls back to 0, which
        // selects the first category.
        from_StationId = extras.getString("oValue","0");
        to_StationId = extras.getString("dValue","0");
        bf_index = extras.getInt("barrier_free_index", 0);
    }

    private void initView() {
        mContext = P2PJP_LorveLiaActivity.this;
        TextView tv_TitleBF = findViewById(R.id.tv_TitleBF);

        // Any index outside 0 to 3 sets no title here, so the layout's own text stays in the
        // header.
        if (bf_index==0) {
            tv_TitleBF.setText(R.string.Label_facility_type_for_sys_accessibility);
        } else if (bf_index==1){
            tv_TitleBF.setText(R.string.Label_facility_type_for_VI);
        } else if (bf_index==2){
            tv_TitleBF.setText(R.string.Label_facility_type_for_HI);
        } else if (bf_index==3){
            tv_TitleBF.setText(R.string.Label_facility_type_for_MI);
        }

        lv_BF_Stations = findViewById(R.id.lv_BF_Stations);
        iv_BF_ShowAll = findViewById(R.id.iv_BF_ShowAll);
        // Toggles every row at once and swaps the header icon and its spoken description to match.
        iv_BF_ShowAll.setOnClickListener(v -> {

            LorveLiaAdapter lorveLiaAdapter = (LorveLiaAdapter) lv_BF_Stations.getAdapter();
            // The adapter is only set after the route has loaded, so a tap before that does
            // nothing.
            if (lorveLiaAdapter == null) {
                return;
            }
            // This is the adapter's own array and not a copy, so the writes below change row state
            // directly; the assignment further down stores the same reference back.
            boolean[] isOpened = lorveLiaAdapter.isOpened;

            boolean showAll = false;
            // If any row is collapsed, the button expands every row; only when all rows are
            // already open does it collapse them. Example: [true, false, true] sets showAll to
            // true, the array becomes [true, true, true], and the icon changes to hide-all. An
            // empty array leaves showAll false.
            for (boolean b : isOpened) {
                if (!b) {
                    showAll = true;
                    break;
                }
            }

            for (int i = 0; i < isOpened.length; i++) {
                isOpened[i] = showAll ? true : false;
            }
            if (showAll) {
                iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_hideall);
                AccessibilityTool.setContentDescription(iv_BF_ShowAll,getString(R.string.tablkback_jp_button_for_details_collapse), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            } else {
                iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_showall);
                AccessibilityTool.setContentDescription(iv_BF_ShowAll,getString(R.string.tablkback_jp_button_for_details_expand), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
            lorveLiaAdapter.isOpened = isOpened;
            lorveLiaAdapter.notifyDataSetChanged();
        });

        ImageButton iv_BF_Show_News = findViewById(R.id.iv_BF_Show_News);

        iv_BF_Show_News.setOnClickListener(view -> {
            LorveLiaNewsXML realtimeBF_NewsData = LorveLiaRealTimeHelper.realtimeBF_NewsData;
            // With no news object, or one with a count of zero, a dialog is shown instead of
            // opening the news page.
            if (realtimeBF_NewsData==null || realtimeBF_NewsData.getCount()==0) {
                AlertDialog.Builder displayMap = new AlertDialog.Builder(this);
                displayMap.setTitle(R.string.app_name);
                displayMap.setMessage(R.string.Label_bf_detailpage_No_News);
                // The handler is empty, so the button only closes the dialog.
                displayMap.setNeutralButton(R.string.Button_bf_detailpage_No_News_OK, (d, which) -> {

                });
                displayMap.show();
            } else {
                Intent i = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
                Bundle bu = new Bundle();
                // The button's position in the window is passed to the news page as the floats
                // screenX and screenY.
                int[] location = new int[2];
                iv_BF_Show_News.getLocationInWindow(location);
                bu.putFloat("screenX", location[0]);
                bu.putFloat("screenY", location[1]);
                bu.putString("Class", "P2PJP_LorveLiaActivity");
                bu.putString("key_LorveLia_top_bar_margin", "2");
                i.putExtra("key_LorveLia_stationIds",lorveLiaRealTimeNewsPageData);
                i.putExtras(bu);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing news page in the task instead of
                // stacking another one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Passing 0 for both animations opens the page with no transition.
                overridePendingTransition(0, 0);
            }
        });
    }
    //endregion

    //region Data
    private class LorveLiaAdapter extends BaseAdapter {
        /**
         * stationBFData and stationData are parallel lists built together in setupDataForView, so
         * index i in each belongs to the same station. getCount sizes the list from the first, and
         * getView reads both lists by position.
         */
        List<Disability[]> stationBFData;
        List<LorveLiaPath> stationData;
        /**
         * One open flag per row, sized from stationData and all false at the start; the show-all
         * button and each row's click handler write to this same array.
         */
        boolean[] isOpened;
        /**
         * Every facility type from the database; getView filters it by category code, and
         * getBFName looks names up in it.
         */
        Disability_Type[] bf_Type;
        /**
         * Taken from bf_index and chooses which category code getView filters facilities by: 0
         * "AJ", 1 "VJ", 2 "HJ", 3 "MJ".
         */
        int switchMode = 0;

        LorveLiaAdapter(List<Disability[]> stationBFData, List<LorveLiaPath> stationData, int switchMode) {
            this.stationBFData = stationBFData;
            this.stationData = stationData;
            this.switchMode = switchMode;
            bf_Type = mtrdb.stationDisability_Type();
            isOpened = new boolean[this.stationData.size()];
            for (int i = 0; i < isOpened.length; i++) {
                isOpened[i] = false;
            }
        }

        public void reload() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stationBFData.size();
        }

        @Override
        public Object getItem(int position) {
            return stationBFData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The LorveLiaPath at this position supplies the station and the lines drawn above and
            // below it, while getItem supplies the station's facility array.
            LorveLiaPath bfLineData = stationData.get(position);
            View cellView;
            // Row views are recycled, so every child below is reset on each bind: visibilities are
            // set in every branch, and the facility list is cleared before it is refilled.
            if (convertView != null) {
                cellView = convertView;
            } else {
                cellView = getLayoutInflater().inflate(R.layout.jp_barrier_free_cell, parent, false);
            }
            TextView tv_StationType = cellView.findViewById(R.id.tv_StationType);
            TextView tv_StationName = cellView.findViewById(R.id.tv_StationName);
            View v_upLine = cellView.findViewById(R.id.v_upLine);
            View v_downLine = cellView.findViewById(R.id.v_downLine);
            RelativeLayout rl_Station_BF = cellView.findViewById(R.id.rl_Station_BF);
            LinearLayout ll_Station_BFData = cellView.findViewById(R.id.ll_Station_BFData);
            ImageView iv_BF_ArrowBtn = cellView.findViewById(R.id.iv_BF_ArrowBtn);
            ImageView iv_JPbf_news = cellView.findViewById(R.id.iv_JPbf_cell_news);

            // The news object is read again on each bind, so rows drawn after new data arrives use
            // the new data without a new adapter.
            LorveLiaNewsXML realtimeBF_NewsData = LorveLiaRealTimeHelper.realtimeBF_NewsData;
            FacilitiesStatus facilitiesStatus = FacilitiesStatus.NO_PROBLEM;
            if (realtimeBF_NewsData!=null) {
                // Statuses are recomputed on every bind before this station's status is read; with
                // no news object the status stays NO_PROBLEM.
                realtimeBF_NewsData.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
                facilitiesStatus = realtimeBF_NewsData.getRealTimeFacilitiesStatusByStationID(bfLineData.hrStation.getID());
                // The fault icon appears only in mode 0. NEW_PROBLEM uses the bright icon, and any
                // other status that is not NO_PROBLEM uses the dim one.
                if (facilitiesStatus!=FacilitiesStatus.NO_PROBLEM && switchMode == 0) {
                    // this station has broken facility
                    iv_JPbf_news.setVisibility(View.VISIBLE);
                    if (facilitiesStatus==FacilitiesStatus.NEW_PROBLEM) {
                        iv_JPbf_news.setImageResource(R.drawable.error_icon);
                    } else {
                        iv_JPbf_news.setImageResource(R.drawable.error_icon_dim);
                    }
                } else {
                    // no broken facility to show for this station
                    iv_JPbf_news.setVisibility(View.INVISIBLE);
                }
            } else {
                // realtimeBF_NewsData==null
                iv_JPbf_news.setVisibility(View.INVISIBLE);
            }
            tv_StationName.setText(bfLineData.hrStation.getName());
            AccessibilityTool.setContentDescription(tv_StationName,tv_StationName.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, mContext, AccessibilityTool.SpecialFormatCase.OR);
            // Position 0 is the origin, the last position is the destination, and every other row
            // is an interchange. A one-station list takes the origin branch. The origin's upLine
            // is null, so that branch reads only downLine, and the destination branch reads only
            // upLine.
            if (position == 0) { // first station
                tv_StationType.setText(R.string.Label_From);
                tv_StationType.setTextColor(Color.rgb(43, 140, 81));
                v_upLine.setBackgroundColor(Color.TRANSPARENT);

                // "sp" marks a walking interchange (set in setupDataForView) and is drawn with the
                // jp_sp_line drawable instead of a line colour.
                if (bfLineData.downLine.equals("sp")) {
                    v_downLine.setBackgroundResource(R.drawable.jp_sp_line);
                } else {
                    v_downLine.setBackgroundResource(P2PJP_LineInfo.getHRLineColor(bfLineData.downLine));
                }
                AccessibilityTool.emptyAccessibility(tv_StationType);
                // Only the origin's spoken description changes with the expanded state; the
                // collapsed wording comes from the double-tap string.
                if (isOpened[position]) {
                    // When the fault icon is visible, the special-notice text is appended after a
                    // comma; otherwise the second format argument is empty.
                    AccessibilityTool.setContentDescription(tv_StationName, String.format(getString(R.string.tablkback_Barrier_free_type_detail_from), tv_StationName.getText().toString(), iv_JPbf_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
                } else {
                    AccessibilityTool.setContentDescription(tv_StationName, String.format(getString(R.string.tablkback_Barrier_free_type_detail_from_double_tap), tv_StationName.getText().toString(),iv_JPbf_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
                }
            } else if (position == stationData.size() - 1) { // last station
                // The destination's down line is cleared, so the route line ends at this row.
                tv_StationType.setText(R.string.Label_To);
                tv_StationType.setTextColor(Color.rgb(179, 39, 60));
                v_downLine.setBackgroundColor(Color.TRANSPARENT);

                if (bfLineData.upLine.equals("sp")) {
                    v_upLine.setBackgroundResource(R.drawable.jp_sp_line);
                } else {
                    v_upLine.setBackgroundResource(P2PJP_LineInfo.getHRLineColor(bfLineData.upLine));
                }
                AccessibilityTool.emptyAccessibility(tv_StationType);
                AccessibilityTool.setContentDescription(tv_StationName, String.format(getString(R.string.tablkback_Barrier_free_type_detail_to),  tv_StationName.getText().toString(), iv_JPbf_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            } else {// interchange station
                // Interchange rows draw both the line arriving and the line leaving, so a change
                // of line shows as two colours.
                tv_StationType.setText(R.string.Label_Interchange_station);
                tv_StationType.setTextColor(Color.rgb(221, 135, 31));

                if (bfLineData.upLine.equals("sp")) {
                    v_upLine.setBackgroundResource(R.drawable.jp_sp_line);
                } else {
                    v_upLine.setBackgroundResource(P2PJP_LineInfo.getHRLineColor(bfLineData.upLine));
                }
                if (bfLineData.downLine.equals("sp")) {
                    v_downLine.setBackgroundResource(R.drawable.jp_sp_line);
                } else {
                    v_downLine.setBackgroundResource(P2PJP_LineInfo.getHRLineColor(bfLineData.downLine));
                }
                AccessibilityTool.emptyAccessibility(tv_StationType);
                AccessibilityTool.setContentDescription(tv_StationName, String.format(getString(R.string.tablkback_Barrier_free_type_detail_interchange),  tv_StationName.getText().toString(),iv_JPbf_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
            // remove current BFData Layout
            ll_Station_BFData.removeAllViews();
            // The rebuilt facility list starts with its accessibility text cleared, so a recycled
            // row keeps none from its previous station.
            AccessibilityTool.emptyAccessibility(ll_Station_BFData);
            Disability[] stationDisability;
            stationDisability = (Disability[]) getItem(position);

            // A null or empty facility array adds no cells, so an expanded row shows nothing under
            // the station.
            if (stationDisability != null && stationDisability.length > 0) {
                List<Disability> disabilties_Arm = new ArrayList<>();
                List<Disability_Type> disability_Types_Arm = new ArrayList<>();

                // Each case collects the types whose category matches its code, then keeps a
                // station facility only if its key equals one of those item codes and its value is
                // exactly "Y". Kept facilities follow the order of the station's array, and a
                // facility is added once for each matching type. Any other mode hits default, so
                // no cells are built.
                switch(switchMode){
                    case 0:
                        for (Disability_Type disability_type : bf_Type) {
                            if (disability_type.getCategory_Id().equals("AJ")) {
                                disability_Types_Arm.add(disability_type);
                            }
                        }

                        for (Disability disability: stationDisability) {//input available station disability
                            for(int j=0; j < disability_Types_Arm.size(); j++){//full station disability type
                                if(disability.getDisability_Key().equals(disability_Types_Arm.get(j).getItem_Code())){
                                    if (!disability.getDisability_Value().equals("Y")) {
                                        continue;
                                    }
                                    disabilties_Arm.add(disability);

                                }
                            }
                        }
                        break;
                    case 1:
                        for (Disability_Type disability_type : bf_Type) {
                            if (disability_type.getCategory_Id().equals("VJ")) {
                                disability_Types_Arm.add(disability_type);
                            }
                        }

                        for (Disability disability: stationDisability) {//input available station disability
                            for(int j=0; j < disability_Types_Arm.size(); j++){//full station disability type
                                if(disability.getDisability_Key().equals(disability_Types_Arm.get(j).getItem_Code())){
                                    if (!disability.getDisability_Value().equals("Y")) {
                                        continue;
                                    }
                                    disabilties_Arm.add(disability);
                                }
                            }
                        }
                        break;
                    case 2:
                        for (Disability_Type disability_type : bf_Type) {
                            if (disability_type.getCategory_Id().equals("HJ")) {
                                disability_Types_Arm.add(disability_type);
                            }
                        }

                        for (Disability disability: stationDisability) {//input available station disability
                            for(int j=0; j < disability_Types_Arm.size(); j++){//full station disability type
                                if(disability.getDisability_Key().equals(disability_Types_Arm.get(j).getItem_Code())){
                                    if (!disability.getDisability_Value().equals("Y")) {
                                        continue;
                                    }
                                    disabilties_Arm.add(disability);
                                }
                            }
                        }
                        break;
                    case 3:
                        for (Disability_Type disability_type : bf_Type) {
                            if (disability_type.getCategory_Id().equals("MJ")) {
                                disability_Types_Arm.add(disability_type);
                            }
                        }

                        for (Disability disability: stationDisability) {//input available station disability
                            for(int j=0; j < disability_Types_Arm.size(); j++){//full station disability type
                                if(disability.getDisability_Key().equals(disability_Types_Arm.get(j).getItem_Code())){
                                    if (!disability.getDisability_Value().equals("Y")) {
                                        continue;
                                    }
                                    disabilties_Arm.add(disability);
                                }
                            }
                        }
                        break;
                  default:
            }
                ArrayList<String> brokenExitsList = new ArrayList<>();
                ArrayList<String> brokenTypeList = new ArrayList<>();
                // The exit list and the type list are read below with the same index j, so both
                // are reversed together to keep each exit paired with its facility type. Without
                // news data both stay empty, and every facility shows as running.
                if (realtimeBF_NewsData!=null) {
                    brokenExitsList = realtimeBF_NewsData.getExitOfBrokenFacilityByStationID(bfLineData.hrStation.getID());
                    Collections.reverse(brokenExitsList);
                    brokenTypeList = realtimeBF_NewsData.getFacilityTypeOfBrokenFacilityByStationID(bfLineData.hrStation.getID());
                    Collections.reverse(brokenTypeList);
                    LogUtil.Info(TAG, "showStationBFData brokenExitsList=  " + brokenExitsList);
                }
                // One cell per kept facility, added in order under the station row.
                for (int i = 0; i < disabilties_Arm.size(); i++) {
                    LinearLayout ll_cell = (LinearLayout) getLayoutInflater().inflate(R.layout.jp_station_bf_data_cell, ll_Station_BFData, false);
                    ll_cell.setOnClickListener(null);
                    LinearLayout ll_JPbf_Cell = ll_cell.findViewById(R.id.ll_JPbf_data_cell);
                    TextView tv_BF_Name =  ll_cell.findViewById(R.id.tv_BF_Name);
                    TextView tv_BF_Data = ll_cell.findViewById(R.id.tv_BF_Data);
                    RelativeLayout rl_Tick = ll_cell.findViewById(R.id.rl_Tick);
                    TextView tv_BF_OutOfService = ll_cell.findViewById(R.id.tv_BF_OutOfService);
                    tv_BF_Name.setText(getBFName(disabilties_Arm.get(i).getDisability_Key()));
                    // Only the first cell's name announces the facilities heading to screen
                    // readers.
                    if (i==0) {
                        AccessibilityTool.setContentDescription(tv_BF_Name, getString(R.string.tablkback_Barrier_free_type_detail_facilties) + " " + tv_BF_Name.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
                    }
                    // Starts as running; any matching broken entry below, or any exit highlighted
                    // in red, clears it.
                    Boolean isBFServiceRunning = true;
                    // English uses the En text and other languages use the Zh text. The text is
                    // shown instead of the tick only in mode 0 and only when it is non-empty. In
                    // every other case the tick is shown, then made INVISIBLE (keeping its space)
                    // when a broken entry for this facility key has an empty exit.
                    if (Tools.getIsEng()) {

                        if (disabilties_Arm.get(i).getDisability_AJTextEn() != null && switchMode == 0) {
                            if (disabilties_Arm.get(i).getDisability_AJTextEn().length() > 0) {
                                tv_BF_Data.setVisibility(View.VISIBLE);
                                rl_Tick.setVisibility(View.GONE);
                                tv_BF_Data.setText(disabilties_Arm.get(i).getDisability_AJTextEn());

                            } else {
                                tv_BF_Data.setVisibility(View.GONE);
                                rl_Tick.setVisibility(View.VISIBLE);
                                for (int j = 0; j < brokenExitsList.size(); j++) {
                                    // An empty exit on a matching broken entry marks the facility
                                    // out of service even though no exit can be highlighted.
                                    if (brokenTypeList.get(j).equals(disabilties_Arm.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
                                        rl_Tick.setVisibility(View.INVISIBLE);
                                        isBFServiceRunning = false;
                                    }
                                }
                            }
                        } else {
                            tv_BF_Data.setVisibility(View.GONE);
                            rl_Tick.setVisibility(View.VISIBLE);

                            for (int j = 0; j < brokenExitsList.size(); j++) {
                                if (brokenTypeList.get(j).equals(disabilties_Arm.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
                                    rl_Tick.setVisibility(View.INVISIBLE);
                                    isBFServiceRunning = false;
                                }
                            }
                        }
                    } else {
                        if (disabilties_Arm.get(i).getDisability_AJTextZh() != null && switchMode == 0) {
                            if (disabilties_Arm.get(i).getDisability_AJTextZh().length() > 0) {
                                tv_BF_Data.setVisibility(View.VISIBLE);
                                rl_Tick.setVisibility(View.GONE);
                                tv_BF_Data.setText(disabilties_Arm.get(i).getDisability_AJTextZh());

                            } else {
                                tv_BF_Data.setVisibility(View.GONE);
                                rl_Tick.setVisibility(View.VISIBLE);
                                for (int j = 0; j < brokenExitsList.size(); j++) {
                                    if (brokenTypeList.get(j).equals(disabilties_Arm.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
                                        rl_Tick.setVisibility(View.INVISIBLE);
                                        isBFServiceRunning = false;
                                    }
                                }
                            }
                        } else {
                            tv_BF_Data.setVisibility(View.GONE);
                            rl_Tick.setVisibility(View.VISIBLE);
                            for (int j = 0; j < brokenExitsList.size(); j++) {
                                if (brokenTypeList.get(j).equals(disabilties_Arm.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
                                    rl_Tick.setVisibility(View.INVISIBLE);
                                    isBFServiceRunning = false;
                                }
                            }
                        }
                    }
                    // For each broken entry of this facility type, the exit text is rebuilt with
                    // broken exits shown in red. This only happens when news exists and the
                    // station's status is not NO_PROBLEM; inside the loop the size check is always
                    // true.
                    for (int j = 0; j < brokenExitsList.size(); j++) {
                        if (brokenTypeList.get(j).equals(disabilties_Arm.get(i).getDisability_Key()) && realtimeBF_NewsData != null) {
                            if (!(brokenExitsList.size() > 0 && facilitiesStatus != FacilitiesStatus.NO_PROBLEM)) {
                                continue;
                            }
                            // The Zh text is used in both languages: non-ASCII characters are
                            // filtered out, then the rest is split on whitespace into exit labels.
                            String newString = StaticTool.filterNonASCIcode(disabilties_Arm.get(i).getDisability_AJTextZh());
                            String[] ExitName = newString.split("[ \\s]+");
                            StringBuilder toDisplay = new StringBuilder("");
                            // Example in English with labels A1, B and C, where B is broken: p=0
                            // adds ", ", p=1 adds " & ", p=2 adds nothing. After the prefix is
                            // added this gives "Exits A1, B & C", with B in red.
                            for (int p = 0; p < ExitName.length; p++) {
                                String exitLabel = ExitName[p];
                                for (String tempString : brokenExitsList) {
                                    if (tempString.equals(ExitName[p])) {
                                        exitLabel = "<font color='red'>" + ExitName[p] + "</font>";
                                        isBFServiceRunning = false;
                                    }
                                }
                                toDisplay.append(exitLabel);
                                if (p < ExitName.length - 2) {
                                    toDisplay.append(Tools.getIsEng() ? ", " : "、");
                                } else if (p < ExitName.length - 1) {
                                    toDisplay.append(Tools.getIsEng() ? " & " : " 和 ");
                                }
                            }
                            if (Tools.getIsEng()) {
                                // English puts "Exits" or "Exit" in front, depending on the label
                                // count; other languages add the exit word at the end.
                                toDisplay.insert(0, ExitName.length > 1 ? "Exits " : "Exit ");
                            } else {
                                toDisplay.append(" 出口");
                            }
                            // The text is set even when tv_BF_Data is hidden; its visibility is
                            // not changed here. Html.fromHtml turns the font tags into red text.
                            tv_BF_Data.setText(Html.fromHtml(toDisplay.toString()));
                            // Only the icon image changes and not its visibility, so in modes
                            // other than 0 the icon stays hidden.
                            if (facilitiesStatus==FacilitiesStatus.NEW_PROBLEM) {
                                iv_JPbf_news.setImageResource(R.drawable.error_icon);
                            } else if (facilitiesStatus==FacilitiesStatus.OLD_PROBLEM) {
                                iv_JPbf_news.setImageResource(R.drawable.error_icon_dim);
                            }
                        }
                    }

                    // Running facilities get a transparent background. Out-of-service ones get a
                    // yellow background and a message below them.
                    if (isBFServiceRunning) {
                        ll_JPbf_Cell.setBackgroundColor(Color.TRANSPARENT);
                        tv_BF_OutOfService.setVisibility(View.GONE);
                    } else {
                        ll_JPbf_Cell.setBackgroundColor(Color.rgb(255,234,136));
                        // A hidden text view means no exit text was shown, so the general message
                        // without exits is used. Otherwise every exit listed for this facility
                        // type is passed to StaticTool.combineExitArray for the message.
                        if (tv_BF_Data.getVisibility()==View.GONE){
                            tv_BF_OutOfService.setText(getString(R.string.bf_detailpage_cell_outofservice_no_exit));
                        } else {
                            ArrayList<String> disabilties_ExitArr = new ArrayList<>();
                            for (int j = 0; j < brokenExitsList.size(); j++) {
                                if (brokenTypeList.get(j).equals(disabilties_Arm.get(i).getDisability_Key())) {
                                    disabilties_ExitArr.add(brokenExitsList.get(j));
                                }
                            }
                            tv_BF_OutOfService.setText(String.format(getResources().getString(R.string.bf_detailpage_cell_outofservice), StaticTool.combineExitArray(disabilties_ExitArr)));
                        }
                        tv_BF_OutOfService.setBackgroundColor(Color.rgb(255,234,136));
                        tv_BF_OutOfService.setVisibility(View.VISIBLE);
                    }
                    // Every facility cell gets the same light grey background, whatever its state.
                    ll_cell.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    ll_Station_BFData.addView(ll_cell);
                }
            }

            // The tag is set again on every bind because the row view is recycled; the click
            // handler reads the tag, so it always toggles the row this view shows now.
            rl_Station_BF.setTag(position);
            rl_Station_BF.setOnClickListener(v -> {
                // Flips only this row's flag; notifyDataSetChanged then redraws every row, which
                // also updates the header icon below.
                isOpened[(int) v.getTag()] = !isOpened[(int) v.getTag()];
                notifyDataSetChanged();
            });
            if (isOpened[position]) {
                ll_Station_BFData.setVisibility(View.VISIBLE);
                iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
            } else {
                ll_Station_BFData.setVisibility(View.GONE);
                iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
            }

                // Rescanning the whole array keeps the header icon in step after a single-row
                // toggle: if any row is collapsed the icon is show-all, and if all rows are open
                // it is hide-all.
                boolean closeAll = false;
                for (boolean b : isOpened) {
                    if (!b) {
                        closeAll = true;
                        break;
                    }
                }
                iv_BF_ShowAll.setImageResource(closeAll ? R.drawable.top_bar_btn_showall : R.drawable.top_bar_btn_hideall);
            return cellView;
        }

        /**
         * Searches every type, not only the current category, and returns the English or Chinese
         * name. A key with no matching item code gives an empty name.
         */
        private String getBFName(String key) {
            for (Disability_Type disability_type : bf_Type) {
                if (key.equals(disability_type.getItem_Code())) {
                    return Tools.getIsEng() ? disability_type.getItem_en() : disability_type.getItem_cn();
                }
            }
            return "";
        }
    }

    /**
     * One station on the route, with the line it is reached by (upLine) and the line it is left by
     * (downLine); upLine is null for the origin.
     */
    private static class LorveLiaPath {
        final HRStation hrStation;
        final String upLine;
        final String downLine;

        LorveLiaPath(HRStation hrStation, String upLine, String downLine) {
            this.hrStation = hrStation;
            this.upLine = upLine;
            this.downLine = downLine;
        }
    }

    /**
     * mtrdb is set on the main thread before the worker starts, because the adapter constructor
     * reads it when it is created on the UI thread.
     */
    private void setupDataForView() {
        mtrdb = Tools.getMTRDB(getApplicationContext());
        new Thread(){
            @Override
            public void run() {
                // Only the origin, interchange and destination entries of the route are read, so
                // the list has no intermediate stations.
                List<CyraNia.CyraNiaPath> routePaths = fastestRoute.getPathOriginDestinationInterchangeOnly();
                List<Disability[]> tmpStationData = new ArrayList<>();
                List<LorveLiaPath> tmpLineData = new ArrayList<>();
                ArrayList<HashMap<String, String>> tmpNewsData = new ArrayList<>();
                String lastLineAlias = null;
                CyraNia.CyraNiaPath routePath;
                for (int i = 0; i < routePaths.size(); i++) {
                    routePath = routePaths.get(i);
                    HRStation currentStation =  stationsResponse.getStation(routePath.getID());
                    // Skipped entries (unknown station or empty alias) do not update
                    // lastLineAlias, so the next kept row's upLine is the alias of the last kept
                    // entry.
                    if (currentStation==null)   continue;
                    // A walking link gets "sp"; otherwise the alias comes from the entry's towards
                    // station. Example: origin X on L1, change at Y to L2, arrive at Z gives rows
                    // X(null, L1), Y(L1, L2), Z(L2, Z's own alias), and the last row draws only
                    // L2.
                    String currentLineAlias = routePath.getLinkType().equals("WALKINTERCHANGE") ? "sp" :
                            routePath.getLineAliasByTowardsId(stationsResponse);
                    if (currentLineAlias.equals("")) continue;
                    tmpLineData.add(new LorveLiaPath(currentStation, lastLineAlias, currentLineAlias));
                    // The station id is passed through P2PJP_LineInfo.AELtoTCL before the facility
                    // lookup. This keeps the facility array at the same index as its LorveLiaPath.
                    tmpStationData.add(mtrdb.stationDisability(P2PJP_LineInfo.AELtoTCL(currentStation.getID())));

                    // One map per kept station with the keys the news page reads: names in both
                    // languages, both line aliases and the station id.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("StationNameZh", currentStation.getNameTC());
                    hashMap.put("StationNameEn", currentStation.getNameEN());
                    // The origin has no previous line. It is stored as "" here, while
                    // LorveLiaPath keeps null.
                    hashMap.put("UpLine", lastLineAlias != null ? lastLineAlias : "");
                    hashMap.put("downLine", currentLineAlias);
                    hashMap.put("StationID", currentStation.getID());
                    tmpNewsData.add(hashMap);
                    lastLineAlias = currentLineAlias;
                }
                // The finished lists reach the UI thread only after the loop ends. The adapter is
                // created there because its constructor reads the database and it is attached to
                // the ListView.
                runOnUiThread(() -> {
                    lorveLiaRealTimeNewsPageData = tmpNewsData;
                    lv_BF_Stations.setAdapter(new LorveLiaAdapter(tmpStationData, tmpLineData, bf_index));
                });
            }
        }.start();
    }

    //endregion
}
