package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.LogUtil;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaRealTimeNewsPage;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.MTRExit.ExitTextView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.GoogleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Journey planner result screen. It has several overlays (tutorial, first-class train, fare,
 * barrier-free list, barrier-free facilities, map). Each disableOtherViewBy* helper hides the rest
 * of the screen from accessibility services while one overlay is open, then reapplies the content
 * descriptions.
 */
public class JPSearchResultPage extends BaseLocationMapActivity {

    ImageButton ib_MyLocat;

    ImageView iv_Share;

    RelativeLayout rl_SystemMap;

    View ic_BFPage;
    ImageButton iv_BF_ShowAll;
    ArrayList<HashMap<String, String>> stationBFNeedData;
    MTRDBController mtrdb;

    RelativeLayout rl_GoogleMap;

    // Fare Title Area
    TextView tv_TitleFare;

    /**
     * Only checkShowTCL changes this flag, and it only ever sets it to true. A later search with
     * no matching ids leaves a true value in place.
     */
    private boolean needToUseTCL;

    Button btn_TAndC;

    View ll_LorveLiaList;

    /**
     * Keeps only the route ids in the fixed list below. If any kept id is "47" or "56", the hint
     * is hidden and the method returns at once, with the flag untouched. Otherwise two or more
     * kept ids show the hint and set the flag. Duplicates count, so "39" twice is enough. Exactly
     * one kept id changes nothing, and the hint keeps its previous visibility.
     */
    private void checkShowTCL(List<String> routes) {
        List<String> checkingData = new ArrayList<String>();
        for (String theStation : routes) {
            if (theStation.equals("39")
                    || theStation.equals("44")
                    || theStation.equals("40")
                    || theStation.equals("45")
                    || theStation.equals("42")
                    || theStation.equals("46")
                    || theStation.equals("47")
                    || theStation.equals("56")
            ) {
                checkingData.add(theStation);
            }
        }

        if (!checkingData.isEmpty()) {
            for (String theStation : checkingData) {
                if (theStation.equals("47")
                        || theStation.equals("56")
                ) {
                    findViewById(R.id.tv_GetTCL).setVisibility(View.GONE);
                    return;
                }
            }

            // A single matching id falls through with no visibility change.
            if (checkingData.size() > 1) {
                findViewById(R.id.tv_GetTCL).setVisibility(View.VISIBLE);
                needToUseTCL = true;
            }

        } else {
            findViewById(R.id.tv_GetTCL).setVisibility(View.GONE);
        }
    }

    /**
     * Titles from the app update data win when an entry's id matches exactly, in English or
     * Chinese by Tools.getIsEng(). With no update data or no match, the seven known ids map to
     * local strings. Any other id returns "". whichTitle must be non-null to reach the fallback.
     */
    private String getFareTitle(String whichTitle) {
        String title = "";
        List<AppUpdateData.FareTitle> res = AppUpdateManager.getAppUpdateManager().getFareTitle();

        if (res != null) {
            for (AppUpdateData.FareTitle fareTitle : res) {
                if (fareTitle.fareTitleId.equals(whichTitle)) {
                    return (Tools.getIsEng() ? fareTitle.englishName : fareTitle.chineseName);
                }
            }
        }
        // default value
        if (whichTitle.equals("ADULT"))
            title = getString(R.string.Label_Adult);
        else if (whichTitle.equals("CHILD"))
            title = getString(R.string.Label_Children);
        else if (whichTitle.equals("CONCESS"))
            title = getString(R.string.Label_Concessionary);
        else if (whichTitle.equals("SP_CHILD"))
            title = getString(R.string.Label_SP_Child);
        else if (whichTitle.equals("SP_ELDERLY"))
            title = getString(R.string.Label_SP_Elderly);
        else if (whichTitle.equals("SP_PWD"))
            title = getString(R.string.Label_SP_PWD);
        else if (whichTitle.equals("STUD"))
            title = getString(R.string.Label_Student);
        return title;
    }

    /**
     * Each row is indexed into both isOpened, sized from stationData, and stationBFData, which
     * sets getCount. The two lists are expected to have the same length.
     */
    private class LorveLiaAdapter extends BaseAdapter {
        List<Disability[]> stationBFData;
        List<HashMap<String, String>> stationData;
        int switchMode;

        public LorveLiaAdapter(List<Disability[]> StationBFData,
                List<HashMap<String, String>> StationData, int switchMode) {
            this.stationBFData = StationBFData;
            this.stationData = StationData;
            this.switchMode = switchMode;
            // Reads from mtrdb here, so mtrdb must be set before the adapter is built.
            bf_Type = mtrdb.stationDisability_Type();
            isOpened = new boolean[stationData.size()];
            for (int i = 0; i < isOpened.length; i++) {
                isOpened[i] = false;
            }
        }

        public void reload() {
            notifyDataSetChanged();
        }

        Disability_Type[] bf_Type;
        boolean[] isOpened;

        /**
         * Changing the mode redraws every row through notifyDataSetChanged.
         */
        public void upDateTheMode(int switchMode) {
            this.switchMode = switchMode;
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
    }

    private void setUpContentDescription() {

        LogUtil.Debug("JPSearchResultPage", "setUpContentDescription()");

        // In FAM mode no descriptions are set, and the disabling step at the end is skipped too.
        if (!AppConfig.ENABLE_FAM_MODE) {
            AccessibilityTool.setContentDescription(R.id.tv_Title,
                    getString(R.string.talkback_jp_main_JP_title),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool
                    .setContentDescription(
                            findViewById(R.id.iv_Home),
                            getString(R.string.talkback_bffd_home_button),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(iv_Share,
                    getString(R.string.talkback_three_panel_share_button),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool
                    .setContentDescription(
                            R.id.tv_STT_Mins,
                            getString(R.string.talkback_jp_result_detail_follows),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(ib_MyLocat,
                    getString(R.string.talkback_jp_main_GPS_button),
                    AccessibilityTool.DescriptionType.NORMAL, this);

            // iv_BF_ShowAll

            AccessibilityTool.setContentDescription(iv_BF_ShowAll,
                    getString(R.string.tablkback_jp_button_for_details_expand),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(
                    R.id.tv_BF_SA,//
                    getString(R.string.talkback_Barrier_free_detail_sa),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    R.id.tv_BF_FVIP,//
                    getString(R.string.talkback_Barrier_free_detail_fvip),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    R.id.tv_BF_FHIP,//
                    getString(R.string.talkback_Barrier_free_detail_fhip),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    R.id.tv_BF_FMIP,//
                    getString(R.string.talkback_Barrier_free_detail_fmip),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    tv_TitleFare,//
                    getString(R.string.talkback_fare_detail_fare_title),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            // Copies the remark text as it is now. Call this after the remark is filled in, or the
            // description is stale.
            AccessibilityTool
                    .setContentDescription(//
                            R.id.tv_Fare_Remark,//
                            ((TextView) findViewById(R.id.tv_Fare_Remark))
                                    .getText().toString(),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool
                    .setContentDescription(//
                            btn_TAndC,//
                            getString(R.string.talkback_fare_detail_fare_t_and_c),
                            AccessibilityTool.DescriptionType.NORMAL, mContext);

            AccessibilityTool.setContentDescription(//
                    findViewById(R.id.iv_BF_Show_News),//
                    getString(R.string.VI_Special_Notice),
                    AccessibilityTool.DescriptionType.NORMAL, mContext);

            // Runs after the descriptions above so these views stay silent even after a refresh.
            updatedDisableContentDescription();
        }
    }

    private void updatedDisableContentDescription() {

        AccessibilityTool.disableAccessibility(R.id.tilde_symbol, true,
                mContext);

        // for contents
        AccessibilityTool
                .emptyAccessibility(ll_LorveLiaList
                        .findViewById(R.id.ll_LorveLiaListBlackView));

        // GoogleMapPage
        AccessibilityTool.disableGroupAccessibility(rl_SystemMap, true);
        // The system map is switched off both as a group and as a view of its own.
        AccessibilityTool.disableAccessibility(rl_SystemMap, true);
        AccessibilityTool.disableGroupAccessibility(rl_GoogleMap, true);
    }

    private void disableOtherViewByTutorial(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // mid
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableGroupAccessibility(R.id.btn_Block, isDisable,
                mContext);
        // barrier_free
        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);
        // Facilities
        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // Google
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain,
                isDisable, mContext);

        // The tutorial leaves no section out. ic_FLTrain is switched with isDisable like the rest.
        setUpContentDescription();
    }

    private void disableOtherViewByFLTrain(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // mid
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);
        // barrier_free
        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);
        // Facilities
        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // Google
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        // The opposite flag keeps the first-class train overlay reachable while everything else is
        // hidden.
        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain,
                !isDisable, mContext);

        setUpContentDescription();
    }

    private void disableOtherViewByFarePage(boolean isDisable) {
        // The whole toggle is a no-op in FAM mode.
        if (!AppConfig.ENABLE_FAM_MODE) {
            // top
            AccessibilityTool.disableGroupAccessibility(
                    R.id.JPResultTopSection,
                    isDisable, mContext);
            // mid
            AccessibilityTool.disableGroupAccessibility(
                    R.id.JPResultBottomSection,
                    isDisable, mContext);
            //
            AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                    mContext);
            //
            AccessibilityTool.disableGroupAccessibility(
                    R.id.btn_Block,
                    isDisable, mContext);

            // FL Train
            AccessibilityTool.disableGroupAccessibility(
                    R.id.ic_FLTrain,
                    isDisable, mContext);

            // Barrier Free List
            AccessibilityTool.disableGroupAccessibility(
                    R.id.ll_LorveLiaList,
                    isDisable, mContext);

            AccessibilityTool.disableGroupAccessibility(
                    R.id.ic_BFPage,
                    isDisable, mContext);
            // GoogleMapPage
            AccessibilityTool.disableGroupAccessibility(
                    R.id.ic_GoogleMapPage,
                    isDisable, mContext);

            AccessibilityTool.disableAccessibility(R.id.btn_Block,
                    isDisable, mContext);

            setUpContentDescription();
        }
    }

    private void disableOtherViewByLorveLia(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // scrollView ?
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // GoogleMapPage
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);

        // The opposite flag keeps the barrier-free list reachable while it is shown.
        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                !isDisable, mContext);
        
        // The bottom tab bar is always re-enabled, whichever way isDisable goes.
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomTabBar,
                false, mContext);

        setUpContentDescription();

    }

    private void disableOtherViewByLorveLiaSA(boolean isDisable) {

        // top
        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);
        // scrollView ?
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);
        //
        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);
        // GoogleMapPage
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                isDisable, mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);

        // This must stay after the group calls above, so the facilities panel ends with the
        // opposite flag and stays reachable.
        AccessibilityTool.disableGroupAccessibility(ic_BFPage, !isDisable);

        setUpContentDescription();
    }

    private void disableOtherViewByGoogleMapPage(boolean isDisable) {

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultTopSection,
                isDisable, mContext);

        //
        AccessibilityTool.disableAccessibility(R.id.sv_test, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.btn_Block, isDisable,
                mContext);
        // Facilities
        AccessibilityTool.disableGroupAccessibility(R.id.ic_BFPage, isDisable,
                mContext);

        AccessibilityTool.disableAccessibility(R.id.btn_Block, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ic_FLTrain, isDisable,
                mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.JPResultBottomSection,
                isDisable, mContext);

        AccessibilityTool.disableGroupAccessibility(R.id.ll_LorveLiaList,
                isDisable, mContext);

        // The opposite flag keeps the map page reachable while it is shown.
        AccessibilityTool.disableGroupAccessibility(R.id.ic_GoogleMapPage,
                !isDisable, mContext);

        setUpContentDescription();

    }

    /**
     * v[x][0] is the row header, v[0][y] the column header and v[x][y] the cell. "-" reads as not
     * available. Otherwise "A B 9.8" (row, column, cell) is fed into the dollars format. A null
     * cell or header is logged and the cell gets no description. An index out of range is not
     * caught.
     */
    private void setFareAccessibilityByTable(TextView v[][], int x, int y) {
        try {
            if (v[x][y].getText().toString().equals("-")) {
                // Not available
                setFareAccessibility(
                        v[x][y],
                        v[x][0].getText().toString()
                                + " "
                                + v[0][y].getText().toString()
                                + " "
                                + getString(R.string.talkback_fare_not_available));
            } else {
                setFareAccessibility(
                        v[x][y],
                        String.format(
                                getString(R.string.talkback_fare_dollars),
                                v[x][0].getText().toString()
                                        + " "
                                        + v[0][y].getText().toString()
                                        + " "
                                        + v[x][y].getText().toString()));
            }
        } catch (NullPointerException npe) {
            Log.e("JPSearchResultPage", "JPSearchResultPage", npe);
        }
    }
    /**
     * Same as setFareAccessibilityByTable, but the column header comes from col instead of row 0.
     */
    private void setFareAccessibilityByFirstClass(TextView v[][], TextView col,
            int x, int y) {
        // This log reads v[x][y] before the try, so a null cell throws here uncaught.
        LogUtil.Debug("JPSearchResultPage",
                "v[x][y].getText().toString() = "
                        + v[x][y].getText().toString());
        try {
            if (v[x][y].getText().toString().equals("-")) {
                // Not available
                setFareAccessibility(
                        v[x][y],
                        v[x][0].getText().toString()
                                + " "
                                + col.getText().toString()
                                + " "
                                + getString(R.string.talkback_fare_not_available));
            } else {
                setFareAccessibility(
                        v[x][y],
                        String.format(
                                getString(R.string.talkback_fare_dollars),
                                v[x][0].getText().toString()
                                        + " "
                                        + col.getText().toString()
                                        + " "
                                        + v[x][y].getText().toString()));
            }
        } catch (NullPointerException npe) {
            Log.e("JPSearchResultPage", "JPSearchResultPage", npe);
        }
    }

    private void setFareAccessibility(View v, String description) {
        // The cell is made reachable first, since fare cells may have been hidden by a group
        // toggle.
        AccessibilityTool.disableAccessibility(v, false);
        AccessibilityTool.setContentDescription(v, description,
                AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    /**
     * Splits on '-' or ':'. "09:45" gives hour 9 and minute 45, with the date fields passed as -1.
     * Any other number of parts returns "". Parts that are not numbers throw
     * NumberFormatException.
     */
    private String setDateRefreshBtnAccessibility(String text) {
        String[] time = text.split("[-:]");
        String t = "";
        if (time.length == 2) {
            t = AccessibilityTool.toDateString(-1, -1, -1,//
                    Integer.parseInt(time[0]),//
                    Integer.parseInt(time[1]), //
                    Tools.getIsEng() ? false : true);
        }
        return t;
    }

    private void checkAndPopOverLorveLiaRealTime(Bundle bundle) {
        // bundle must be non-null. Only the "Class" value "LorveLiaRealTimeNewsPage" opens the
        // news page.
        String MTRClass=bundle.getString("Class");
        if (MTRClass != null) {
            if (MTRClass
                    .equals("LorveLiaRealTimeNewsPage")) {
                Intent intent = new Intent(
                        this.getApplicationContext(),
                        LorveLiaRealTimeNewsPage.class);
                intent.putExtra(
                        "key_LorveLia_stationIds",
                        stationBFNeedData);
                // This writes into the caller's bundle. It must come before putExtras, which
                // copies the bundle's contents at that moment.
                bundle.putString(
                        "key_LorveLia_top_bar_margin",
                        "0");
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                this.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onGetLocationSuccess() {
    }

    @Override
    protected void onGetLocationFailed() {
    }

    @Override
    public boolean parentInitMap() {
        return false;

    }

    public void goGoogleMapPath(GoogleMapPathActivity.PathDirection pathDirection, String stationId,
            String poiId) {

        // While the accessibility service check passes, the method does nothing: no dialog and no
        // navigation.
        if (!AccessibilityTool.checkIsRunning(mContext)) {
            if (!Tools.isNetworkAvailable(this.getApplicationContext())) {
                Tools.showDialog(this, getResources().getString(
                        R.string.err_no_network_map_cant_use),
                        getResources().getString(R.string.Button_OK), null,
                        null, null);
            } else {
                Intent intent = new Intent(getApplicationContext(),
                        GoogleMapPathActivity.class);

                intent.putExtra("intent_key_station_id", stationId);
                intent.putExtra("intent_key_poi_id", poiId);
                // The rail type is always HR from this page.
                intent.putExtra("intent_key_rail_type",
                        PointOfInterestManager.RailType.RailTypeHR);
                intent.putExtra("intent_key_path_direction",
                        pathDirection);
                intent.putExtra(MTRConstant.INTENT_KEY_START_BY,
                        MTRConstant.StartBy.JP_Result);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        }
    }

    /**
     * Commas are stripped in place, so the caller's array changes. Views are appended, never
     * cleared, so calling this twice doubles the exits. An empty array leaves the container's
     * visibility as it was.
     */
    public void generateExitView(LinearLayout ll_exitContainer, String exits[]) {
        ExitTextView exitTextView;
        LinearLayout.LayoutParams param;

        // remove comma and generate exit view
        for (int i = 0; i < exits.length; i++) {
            ll_exitContainer.setVisibility(View.VISIBLE);
            exits[i] = exits[i].replace(",", "");
            exitTextView = new ExitTextView(this);
            exitTextView.setExitText(exits[i]);
            // The first exit uses the exit drawable with no margin. Each later one uses exit_bg
            // with a 10dp left gap.
            if (i == 0) {
                exitTextView.setBackground(R.drawable.exit);
                ll_exitContainer.addView(exitTextView);
            } else {
                exitTextView.setBackground(R.drawable.exit_bg);
                param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.setMargins(Tools.dpToPx(10), 0, 0, 0);
                ll_exitContainer.addView(exitTextView, param);
            }
        }
    }

}
