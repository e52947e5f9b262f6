package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.MTRExit.ExitTextView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class JPSearchResultPage extends BaseLocationMapActivity {

    List<Hashtable<String, String>> routeData;
    View ll_LorveLiaList;
    TextView tv_TitleBF;
    RelativeLayout rl_BF_SA;
    RelativeLayout rl_BF_FMIP;
    RelativeLayout rl_BF_FVIP;
    RelativeLayout rl_BF_FHIP;
    ListView lv_BF_Stations;
    ImageView iv_BF_SA_news_icon;
    ArrayList<HashMap<String, String>> stationBFNeedData;
    View ic_BFPage;

    private void setupBFBar() {
        ll_LorveLiaList = findViewById(R.id.ll_LorveLiaList);
        rl_BF_SA = (RelativeLayout) findViewById(R.id.rl_BF_SA);
        iv_BF_SA_news_icon = (ImageView) findViewById(R.id.iv_BF_SA_news_icon);
        // Passing null still marks the backdrop clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        ll_LorveLiaList.findViewById(R.id.ll_LorveLiaListBlackView).setOnClickListener(null);
        rl_BF_SA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                disableOtherViewByLorveLiaSA(true);
                ic_BFPage.setVisibility(View.VISIBLE);
                tv_TitleBF.setText(R.string.Label_facility_type_for_sys_accessibility);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                // Collapse every expanded row before switching mode. The same array object is
                // written back, so the adapter keeps its reference.
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(0);
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).reload();
                // The returned instance is discarded. The call stays ahead of the static read
                // below.
                LorveLiaRealTimeHelper.getInstance();
                LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
                Bundle clickBundle = new Bundle();
                // With no news data, no pop-over is shown and the bundle stays empty.
                if (bf_News != null) {
                    // This check runs before the per-station lookups below, which read its
                    // results.
                    bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
                    //checking station are new one has problem
                    for (int j = 0; j < stationBFNeedData.size(); j++) {
                        if (bf_News.getRealTimeFacilitiesStatusByStationID(stationBFNeedData.get(j).get("StationID")) == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                            clickBundle.putString("Class", "LorveLiaRealTimeNewsPage");
                        }
                    }

                    // The pop-over call runs once per station with NEW_PROBLEM, so two such
                    // stations trigger it twice.
                    for (int j = 0; j < stationBFNeedData.size(); j++) {
                        if (bf_News.getRealTimeFacilitiesStatusByStationID(stationBFNeedData.get(j).get("StationID")) == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                            checkAndPopOverLorveLiaRealTime(clickBundle);
                        }
                    }
                }
            }
        });

        rl_BF_FVIP = (RelativeLayout) findViewById(R.id.rl_BF_FVIP);
        rl_BF_FVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                disableOtherViewByLorveLiaSA(true);
                ic_BFPage.setVisibility(View.VISIBLE);
                tv_TitleBF.setText(R.string.Label_facility_type_for_VI);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(1);
            }
        });

        rl_BF_FHIP = (RelativeLayout) findViewById(R.id.rl_BF_FHIP);
        rl_BF_FHIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                ic_BFPage.setVisibility(View.VISIBLE);
                disableOtherViewByLorveLiaSA(true);
                tv_TitleBF.setText(R.string.Label_facility_type_for_HI);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(2);
            }
        });

        rl_BF_FMIP = (RelativeLayout) findViewById(R.id.rl_BF_FMIP);
        rl_BF_FMIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_LorveLiaList.setVisibility(View.GONE);
                ic_BFPage.setVisibility(View.VISIBLE);
                disableOtherViewByLorveLiaSA(true);
                tv_TitleBF.setText(R.string.Label_facility_type_for_MI);
                AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);
                boolean[] isOpened = ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened;
                for (int i = 0; i < isOpened.length; i++) {
                    isOpened[i] = false;
                }
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).isOpened = isOpened;
                ((LorveLiaAdapter) lv_BF_Stations.getAdapter()).upDateTheMode(3);
            }
        });
    }

    /**
     * Every datum is appended to routeData before its view is built, so routeData must be
     * non-null. "isExitMode" takes precedence. Without it, "UpLine", "downLine" and "InterChange"
     * must all be present, or the equals calls throw.
     */
    private View genResultView(Hashtable<String, String> theDatas) {
        routeData.add(theDatas);
        //ui setting
        View res = null;
        TextView tv_Time = null;
        // These start as null and true. Only the StartByExit and plain branches change isButton,
        // setting it to false.
        boolean isButton = true;

        //checking different type of journey planner result
        if (theDatas.get("isExitMode") != null) {
            DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_ISEXITMODE;
            res = keyIsExitModeNotNull(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);


        } else if (!theDatas.get("UpLine").equals("sp") && !theDatas.get("downLine").equals("sp")) {
            if (theDatas.get("InterChange").equals("Y")) {
                DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_INTERCHANGE;
                res = keyInterChangeEqualY(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);


            } else {
                if (theDatas.get("StartByExit") != null) {
                    DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_STARTBYEXIT;
                    // This reuses the exit cell layout, but unlike the isExitMode branch it fills
                    // neither the exit badges nor tv_Time here.
                    res = getLayoutInflater().inflate(R.layout.jp_result_exit_list_cell, null);
                    isButton = false;
                    genResultViewBaseView(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
                } else {

                    DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.OTHER;
                    res = getLayoutInflater().inflate(R.layout.jp_result_normal_list_cell, null);
                    isButton = false;
                    genResultViewBaseView(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
                }
            }
        } else {
            DataKeyTypeEnum mDataKeyTypeEnum = DataKeyTypeEnum.KEY_UD_LINE_SP;
            res = keyUpLineAndDownLineEqualsSp(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
        }

        return res;
    }

    private enum DataKeyTypeEnum {KEY_ISEXITMODE, KEY_UD_LINE_SP, KEY_INTERCHANGE, KEY_STARTBYEXIT, OTHER}

    /**
     * The incoming res is ignored and replaced by a freshly inflated exit cell.
     */
    private View keyIsExitModeNotNull(View res, Hashtable<String, String> theDatas, TextView tv_Time, boolean isButton, DataKeyTypeEnum mDataKeyTypeEnum) {
        res = getLayoutInflater().inflate(R.layout.jp_result_exit_list_cell, null);
        // Tokens are split on single spaces, and commas are stripped afterwards. For example "A1,
        // B" becomes "A1" and "B", while "A1,B" becomes a single "A1B".
        String[] exitValue = theDatas.get("isExitMode").split(" ");
        LinearLayout ll_exitContainer = (LinearLayout) res.findViewById(R.id.ll_exitContainer);

        for (int i = 0; i < exitValue.length; i++) {
            // The container is shown only when there is at least one token. An empty array leaves
            // the layout's default visibility.
            ll_exitContainer.setVisibility(View.VISIBLE);

            exitValue[i] = exitValue[i].replace(",", ""); // remove ","
            ExitTextView exitTextView = new ExitTextView(JPSearchResultPage.this);
            exitTextView.setExitText(exitValue[i]);
            // The first badge uses the exit drawable with no margin. Each later badge uses exit_bg
            // with a 10dp left gap.
            if (i == 0) {
                exitTextView.setBackground(R.drawable.exit);
                ll_exitContainer.addView(exitTextView);
            } else {
                exitTextView.setBackground(R.drawable.exit_bg);
                //setting exitTextView left margin
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.setMargins(Tools.dpToPx(10), 0, 0, 0);
                ll_exitContainer.addView(exitTextView, param);
            }

        }

        tv_Time = (TextView) res.findViewById(R.id.tv_Time);
        // A time of "0" is shown as-is. Any other value gets a "~" prefix, for example "12"
        // becomes "~12" followed by the minutes label on the next line. "Time" must be non-null.
        if (theDatas.get("Time").equals("0")) {
            tv_Time.setText(theDatas.get("Time") + "\n" + getString(R.string.Label_mins));
        } else {
            tv_Time.setText("~" + theDatas.get("Time") + "\n" + getText(R.string.Label_mins));
        }

        // The now-populated tv_Time is passed on, and the base view's return value becomes the
        // cell.
        return genResultViewBaseView(res, theDatas, tv_Time, isButton, mDataKeyTypeEnum);
    }
}
