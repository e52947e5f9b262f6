/*
 * Shows a rail line information screen and prepares it for screen readers. onCreate inflates the
 * layout, shows or hides line sections by platform code and an intent extra, and then calls
 * populateLayout. populateLayout reveals the main container, labels the title as a heading and
 * makes five section containers focusable. Before that, buildLineInfoAnnouncement pairs three
 * parallel string arrays by index and joins them into one spoken description for the scroll view.
 * The static methods take a Context that must be this Activity after setContentView, because they
 * cast it and look up views by id.
 */
package com.fenbetec.mtrmobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.DataUpdateManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;

public class MTRLineInfoPage extends baseActivity {

    private Context activityContext;

    public static void populateLayout(Context context) {
        // The cast throws ClassCastException for any Context that is not an Activity, and the
        // lookups below return views only once the content view has been set.
        Activity activity = (Activity) context;
        LinearLayout linMainLayout = activity.findViewById(R.id.lin_sil_main);
        if(linMainLayout!=null)
        {
            linMainLayout.setVisibility(View.VISIBLE);
        }

        // Clear any click listener on the root scroll view.
        View scrollView = activity.findViewById(R.id.sv_main);
        // Unlike the main layout and title lookups, this result is used directly, so the layout
        // must contain sv_main.
        scrollView.setOnClickListener(null);

        TextView tvTitle = activity.findViewById(R.id.tv_Title_Info);
        if (tvTitle!=null)
        {
           // The title's current text becomes its spoken label, with the HEADING role.
           AccessibilityUtils.setAccessibilityText(tvTitle,tvTitle.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING,context);
        }
        buildLineInfoAnnouncement(context);

        AccessibilityUtils.setAccessibilityFocusable(R.id.lin_Shenzhen_main,true,context);
        AccessibilityUtils.setAccessibilityFocusable(R.id.lin_interchange_main,true,context);
        AccessibilityUtils.setAccessibilityFocusable(R.id.lin_Unpaid_main,true,context);
        AccessibilityUtils.setAccessibilityFocusable(R.id.lin_Paid_main,true,context);
        AccessibilityUtils.setAccessibilityFocusable(R.id.lin_Racing_main,true,context);
    }

    private static void buildLineInfoAnnouncement(Context context) {
        ArrayList<StationLineNames> slnsList = new ArrayList<>();

        String[] MtrStationLineShortSIL = context.getResources().getStringArray(R.array.MtrStationLineShortSIL);
        String[] MtrStationLineZhSIL = context.getResources().getStringArray(R.array.MtrStationLineZhSIL);
        String[] MtrStationLineEnSIL = context.getResources().getStringArray(R.array.MtrStationLineEnSIL);

        // Entries are matched by position, so all three arrays must have the same length; if any
        // length differs, no entries are added and the announcement is built from an empty list.
        if (MtrStationLineShortSIL.length == MtrStationLineEnSIL.length && MtrStationLineShortSIL.length == MtrStationLineZhSIL.length) {
            for (int idx = 0; idx < MtrStationLineShortSIL.length; idx++) {
                StationLineNames sln = new StationLineNames(MtrStationLineShortSIL[idx],MtrStationLineZhSIL[idx],MtrStationLineEnSIL[idx]);
                slnsList.add(sln);
            }
        }

        String strallLine="";

        for(StationLineNames sl:slnsList)
        {
            // Each line adds short name, English name and Chinese name in that order, each
            // followed by a separator, so entries "S", "Z", "E" give "S , E , Z ".
            strallLine = strallLine + sl.shortName+" , "+sl.enName+" , "+sl.zhName+" ";
        }
        // The joined list fills the placeholder in talkback_rail_line_info, and the result
        // replaces the scroll view's spoken text.
        String announcement = String.format(context.getString(R.string.talkback_rail_line_info),strallLine);
        View scrollView = ((Activity)context).findViewById(R.id.sv_main);
        AccessibilityUtils.setAccessibilityText(scrollView,announcement, AccessibilityUtils.AccessibilityRole.NORMAL,context);
        slnsList.clear();
    }

    /**
     * Closes the page without a transition animation.
     */
    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jp_station_line_list);
        activityContext=this;

        //Check in the parameter if we have the "Show More info" button to be hidden
        if(getIntent().getBooleanExtra("key_hide_more_info", false)){
            View ll_more_info = findViewById(R.id.ll_more_info);
            ll_more_info.setVisibility(View.GONE);
        }

        LinearLayout lin_xrl = findViewById(R.id.lin_xrl_main);
        // This section is shown for every platform code.
        lin_xrl.setVisibility(View.VISIBLE);

        LinearLayout lin_tml = findViewById(R.id.lin_tml_main);
        LinearLayout lin_tml_p2 = findViewById(R.id.lin_tml_p2_main);
        LinearLayout lin_mol = findViewById(R.id.lin_mol_main);
        LinearLayout lin_wrl = findViewById(R.id.lin_wrl_main);

        // getPlatformCode() must not be null. For "2" only tml_p2 stays visible of these four. For
        // "1" tml is shown, tml_p2 and mol are hidden, and wrl keeps its layout default. For any
        // other value tml is hidden, mol is shown, and tml_p2 and wrl keep their defaults.
        if(DataUpdateManager.getInstance().getPlatformCode().equals("2")){
            lin_tml_p2.setVisibility(View.VISIBLE);
            lin_tml.setVisibility(View.GONE);
            lin_mol.setVisibility(View.GONE);
            lin_wrl.setVisibility(View.GONE);
        }
        else if(DataUpdateManager.getInstance().getPlatformCode().equals("1")) {
            lin_tml.setVisibility(View.VISIBLE);
            lin_tml_p2.setVisibility(View.GONE);
            lin_mol.setVisibility(View.GONE);
        }
        else {
            lin_tml.setVisibility(View.GONE);
            lin_mol.setVisibility(View.VISIBLE);
        }

        AccessibilityUtils.initAccessibility(activityContext);
        // activityContext is this Activity, which satisfies the cast inside populateLayout.
        populateLayout(activityContext);

        findViewById(R.id.ivBack).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Holds one line's names; zhNameAlt gets the same value as zhName, and the announcement reads
     * only shortName, enName and zhName.
     */
    static class StationLineNames {

        String zhName;
        String zhNameAlt;
        String shortName;
        String enName;

        public StationLineNames(String shortName, String zhName, String enName) {
            this.zhName = zhName;
            this.enName = enName;
            this.zhNameAlt = zhName;
            this.shortName = shortName;
        }
    }

}
