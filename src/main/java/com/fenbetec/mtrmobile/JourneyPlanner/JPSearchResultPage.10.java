package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cp.mtr.dao.JP;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.TAndCPage;
import com.fenbetec.mtrmobile.tools.Tools;

/**
 * Journey planner result page. This part builds the fare tables under ll_Fare_List: a
 * standard/first-class table and an optional AEL table, in the order set by isAELFirst.
 */
public class JPSearchResultPage extends BaseLocationMapActivity {

    JP searchResultJP;
    /**
     * Static, so the value is shared by every instance of this page. Special-fare rows appear only
     * while it is true.
     */
    private static boolean usingSPDB = false;

    LinearLayout ll_Fare_List;

    View v_Fare_Normal;
    /**
     * Rows: 0 is the header (MTR, Octopus, single ride ticket) and 1 holds only the standard-class
     * label in column 1. Rows 2 to 6 are adult, concession or SP child, SP elderly, SP PwD and
     * student. Columns: 0 is the title, 1 is Octopus, 2 is single ride ticket. [1][0] and [1][2]
     * are never assigned.
     */
    TextView[][] tv_Fare_Normal;
    /**
     * Same columns as tv_Fare_Normal, but the rows are shifted up by one. Row 0 has only the
     * first-class label in column 1. Rows 1 to 5 are adult, concession or SP child, SP elderly, SP
     * PwD and student. For example, the student row is 6 in the standard table and 5 here.
     */
    TextView[][] tv_Fare_FirstClass;
    LinearLayout ll_MTR_Sp;
    LinearLayout ll_FirstClass_Sp;
    LinearLayout ll_FirstClass_Last;
    LinearLayout ll_MTR_Last;
    Button btn_TAndC;

    View v_Fare_AEL;
    /**
     * Row 0 is the header, row 1 is adult and row 2 is the child row, which is filled from the
     * *_con fares.
     */
    TextView[][] tv_Fare_AEL;
    /**
     * When true, the AEL table is placed above the standard table; otherwise below it.
     */
    boolean isAELFirst = false;
    LinearLayout ll_Fare_FirstClass;

    /**
     * Fills the fare tables from searchResultJP and attaches them to ll_Fare_List. ll_Fare_List
     * and btn_TAndC must be set before the call, since both are used on every path. The method can
     * run more than once: inflated views and cell arrays are kept and refilled, and text set by an
     * earlier call stays unless it is overwritten.
     */
    private void setupFareData() {
        if (searchResultJP != null) {

            // The standard table is built when either a standard or a first-class adult
            // single-ride fare exists. The first-class block below reads the standard header
            // cells, so it depends on this table being present.
            if (searchResultJP.getFc_sr_adt() != null || searchResultJP.getSr_adt() != null)
            {
                // Inflated once and reused. The null root means layout params come from the
                // addView calls further down.
                if (v_Fare_Normal == null)
                    v_Fare_Normal = getLayoutInflater().inflate(R.layout.jp_fare_normal_first, null);

                if (tv_Fare_Normal == null)
                    tv_Fare_Normal = new TextView[7][3];

                // Normal Class Title
                tv_Fare_Normal[0][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Text);
                tv_Fare_Normal[0][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_Oct_Text);
                tv_Fare_Normal[0][1].setText(R.string.Label_Octopus);
                tv_Fare_Normal[0][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_SRT_Text);
                tv_Fare_Normal[0][2].setText(R.string.Label_Single_Ride_Ticket);

                tv_Fare_Normal[1][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_StandardClass_Text);
                tv_Fare_Normal[1][1].setText(R.string.Label_Standard_class);

                // Normal Class Data
                tv_Fare_Normal[2][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_Text);
                tv_Fare_Normal[2][0].setText(getFareTitle("ADULT"));
                tv_Fare_Normal[2][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_Oct_Text);
                tv_Fare_Normal[2][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_SRT_Text);
                tv_Fare_Normal[3][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Text);
                tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                tv_Fare_Normal[3][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text);
                tv_Fare_Normal[3][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text);
                tv_Fare_Normal[4][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_Text);
                tv_Fare_Normal[4][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text);
                tv_Fare_Normal[4][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text);
                tv_Fare_Normal[5][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_Text);
                tv_Fare_Normal[5][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text);
                tv_Fare_Normal[5][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text);
                tv_Fare_Normal[6][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_Text);
                tv_Fare_Normal[6][0].setText(getFareTitle("STUD"));
                tv_Fare_Normal[6][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_Oct_Text);
                tv_Fare_Normal[6][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_SRT_Text);

                ll_MTR_Last = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_MTR_Last);
                ll_MTR_Sp = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_MTR_SP_Use);

                // First Class Title
                ll_Fare_FirstClass = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass);
                // First-class adult single-ride fare decides whether the first-class section
                // exists at all. The same test guards every later read of tv_Fare_FirstClass.
                if (searchResultJP.getFc_sr_adt() != null) {

                    ll_Fare_FirstClass.setVisibility(View.VISIBLE);

                    if (tv_Fare_FirstClass == null)
                        tv_Fare_FirstClass = new TextView[6][3];

                    tv_Fare_FirstClass[0][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_FirstClass_Text);
                    tv_Fare_FirstClass[0][1].setText(R.string.Label_First_class);

                    tv_Fare_FirstClass[1][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Adult_Text);
                    tv_Fare_FirstClass[1][0].setText(getFareTitle("ADULT"));
                    tv_Fare_FirstClass[1][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Adult_Oct_Text);
                    tv_Fare_FirstClass[1][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Adult_SRT_Text);
                    tv_Fare_FirstClass[2][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Non_SP_Use_Text);
                    tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                    tv_Fare_FirstClass[2][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Non_SP_Use_Oct_Text);
                    tv_Fare_FirstClass[2][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Non_SP_Use_SRT_Text);
                    tv_Fare_FirstClass[3][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_First_Text);
                    tv_Fare_FirstClass[3][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_First_Oct_Text);
                    tv_Fare_FirstClass[3][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_First_SRT_Text);
                    tv_Fare_FirstClass[4][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_Second_Text);
                    tv_Fare_FirstClass[4][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_Second_Oct_Text);
                    tv_Fare_FirstClass[4][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Sp_Use_Second_SRT_Text);
                    tv_Fare_FirstClass[5][0] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Student_Text);
                    tv_Fare_FirstClass[5][0].setText(getFareTitle("STUD"));
                    tv_Fare_FirstClass[5][1] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Student_Oct_Text);
                    tv_Fare_FirstClass[5][2] = (TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_First_Student_SRT_Text);

                    ll_FirstClass_Last = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_FirstClass_Last);

                    // The middle_2 background goes on the last row of whichever class section ends
                    // the table.
                    ll_FirstClass_Last.setBackgroundResource(R.drawable.mtr_jp_route_fare_mtr_middle_2);

                    ll_FirstClass_Sp = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_FirstClass_Sp_Use);

                } else {
                    ll_MTR_Last.setBackgroundResource(R.drawable.mtr_jp_route_fare_mtr_middle_2);
                    ll_Fare_FirstClass.setVisibility(View.GONE);
                }

                // Whole groups get one flag, then the header cells below get the opposite flag.
                AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_NormalClass), true);
                AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass), true);

                AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_Text), false);
                AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_StandardClass_Text), false);
                // Visibility was set just above, so this is the same test as a non-null
                // first-class adult fare.
                if (ll_Fare_FirstClass.getVisibility() == View.VISIBLE)
                    AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_FirstClass_Text), false);
            }

            // The AEL table is built only when an AEL adult Octopus fare exists. Its cells take
            // false for both flags of checkStringForJPResult.
            if (searchResultJP.getAel_oct_adt() != null) {
                if (v_Fare_AEL == null)
                    v_Fare_AEL = getLayoutInflater().inflate(R.layout.jp_fare_ael, null);
                if (tv_Fare_AEL == null)
                    tv_Fare_AEL = new TextView[3][3];

                tv_Fare_AEL[0][0] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Text);
                tv_Fare_AEL[0][0].setText(R.string.Label_AE);
                tv_Fare_AEL[0][1] = (TextView)v_Fare_AEL.findViewById(R.id.tv_Oct_Text);
                tv_Fare_AEL[0][1].setText(R.string.Label_Octopus);
                tv_Fare_AEL[0][2] = (TextView)v_Fare_AEL.findViewById(R.id.tv_SRT_Text);
                tv_Fare_AEL[0][2].setText(R.string.Label_Single_Ride_Ticket);

                tv_Fare_AEL[1][0] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Adult_Text);
                tv_Fare_AEL[1][0].setText(getFareTitle("ADULT"));
                tv_Fare_AEL[1][1] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Adult_Oct_Text);
                tv_Fare_AEL[1][1].setText(Tools.checkStringForJPResult(searchResultJP.getAel_oct_adt(), false, false));
                tv_Fare_AEL[1][2] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_Adult_SRT_Text);
                tv_Fare_AEL[1][2].setText(Tools.checkStringForJPResult(searchResultJP.getAel_sr_adt(), false, false));

                tv_Fare_AEL[2][0] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_NonAdult_Text);
                // The child row uses the CHILD title but reads the concession AEL fares.
                tv_Fare_AEL[2][0].setText(getFareTitle("CHILD"));
                tv_Fare_AEL[2][1] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_NonAdult_Oct_Text);
                tv_Fare_AEL[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getAel_oct_con(), false, false));
                tv_Fare_AEL[2][2] = (TextView)v_Fare_AEL.findViewById(R.id.tv_AE_NonAdult_SRT_Text);
                tv_Fare_AEL[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getAel_sr_con(), false, false));

                AccessibilityTool.disableGroupAccessibility(v_Fare_AEL.findViewById(R.id.ll_Fare_AEL), true);

                AccessibilityTool.disableAccessibility(v_Fare_AEL.findViewById(R.id.tv_AE_Text), false);
                setFareAccessibilityByTable(tv_Fare_AEL, 1, 1);
                setFareAccessibilityByTable(tv_Fare_AEL, 1, 2);
                setFareAccessibilityByTable(tv_Fare_AEL, 2, 1);
                setFareAccessibilityByTable(tv_Fare_AEL, 2, 2);
            }

            // Adult and student standard fares are filled only when the standard adult single-ride
            // fare exists. If the table was built only for first class, these cells keep their
            // layout text.
            if (searchResultJP.getSr_adt() != null) {
                // For every standard and first-class cell, the second argument comes from
                // checkHadAEL applied to the AEL adult Octopus fare. The third argument is false
                // for standard Octopus cells and true for single-ride cells.
                tv_Fare_Normal[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                setFareAccessibilityByTable(tv_Fare_Normal, 2, 1);
                tv_Fare_Normal[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByTable(tv_Fare_Normal, 2, 2);

                tv_Fare_Normal[6][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                setFareAccessibilityByTable(tv_Fare_Normal, 6, 1);
                tv_Fare_Normal[6][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByTable(tv_Fare_Normal, 6, 2);
            }

            if (searchResultJP.getFc_sr_adt() != null) {
                // All first-class cells pass true as the last argument, including the Octopus
                // column.
                tv_Fare_FirstClass[1][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByTable(tv_Fare_FirstClass, 1, 1);
                // The first-class table has no column headers of its own, so the matching standard
                // header cell ([0][1] Octopus, [0][2] single ride) is passed instead.
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],1, 1);
                tv_Fare_FirstClass[1][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_adt(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],1, 2);
                tv_Fare_FirstClass[5][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],5, 1);
                tv_Fare_FirstClass[5][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_std(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],5, 2);
            }

            // Insert to list
            if (isAELFirst) {
                if (v_Fare_AEL != null) {
                    ll_Fare_List.removeView(v_Fare_AEL);
                    ll_Fare_List.addView(v_Fare_AEL,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                if (v_Fare_Normal != null) {
                    ll_Fare_List.removeView(v_Fare_Normal);
                    ll_Fare_List.addView(v_Fare_Normal,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } else {
                if (v_Fare_Normal != null) {
                    ll_Fare_List.removeView(v_Fare_Normal);
                    ll_Fare_List.addView(v_Fare_Normal,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                if (v_Fare_AEL != null) {
                    ll_Fare_List.removeView(v_Fare_AEL);
                    ll_Fare_List.addView(v_Fare_AEL,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            // The mode controls two things: whether the SP child, elderly and PwD rows replace the
            // single concession row, and whether rl_ticket_Banner is shown. In the default case
            // neither is touched, so rows 3 to 5 keep whatever an earlier call left in them.
            switch (Tools.getShowFareMode()) {
                case HadBannerAndSP:

                    // In this mode, special fares need both the update manager's
                    // shouldUseSpecialFare and usingSPDB, plus a standard adult fare.
                    if (AppUpdateManager.getAppUpdateManager().shouldUseSpecialFare() && searchResultJP.getSr_adt() != null && usingSPDB) {

                        ll_MTR_Sp.setVisibility(View.VISIBLE);

                        // Row 3 doubles as the concession row and the SP child row. Its title is
                        // switched here and switched back to CONCESS in the other branches,
                        // because the views are reused between calls.
                        tv_Fare_Normal[3][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                        tv_Fare_Normal[4][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_Normal[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 1);
                        tv_Fare_Normal[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 2);
                        tv_Fare_Normal[5][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_Normal[5][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 1);
                        tv_Fare_Normal[5][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 2);

                    } else if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);

                    }

                    // This is the same gate as the standard table, applied independently to first
                    // class. One table can therefore show SP rows while the other shows a single
                    // concession row.
                    if (AppUpdateManager.getAppUpdateManager().shouldUseSpecialFare() && searchResultJP.getFc_sr_adt() != null && usingSPDB) {

                        ll_FirstClass_Sp.setVisibility(View.VISIBLE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        // Row 2 in first class corresponds to row 3 in the standard table. The
                        // header passed is still from standard row 0.
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                        tv_Fare_FirstClass[3][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_FirstClass[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],3, 1);
                        tv_Fare_FirstClass[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],3, 2);
                        tv_Fare_FirstClass[4][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_FirstClass[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],4, 1);
                        tv_Fare_FirstClass[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],4, 2);

                    } else if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);

                    }

                    // Shown in both banner modes, whatever fares were filled.
                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.VISIBLE);
                    break;
                // This mode always shows the single concession row and hides the SP rows.
                case HadBannerNoSP:

                    if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                    }

                    if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);

                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                    }

                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.VISIBLE);
                    break;
                // This mode gates special fares on usingSPDB only. shouldUseSpecialFare is not
                // consulted here, unlike HadBannerAndSP.
                case NoBannerHadSP:

                    if (searchResultJP.getSr_adt() != null && usingSPDB) {

                        ll_MTR_Sp.setVisibility(View.VISIBLE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                        tv_Fare_Normal[4][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_Normal[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 1);
                        tv_Fare_Normal[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 4, 2);
                        tv_Fare_Normal[5][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_Normal[5][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 1);
                        tv_Fare_Normal[5][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 5, 2);

                    } else if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);

                    }

                    if (searchResultJP.getFc_sr_adt() != null && usingSPDB) {

                        ll_FirstClass_Sp.setVisibility(View.VISIBLE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("SP_CHILD"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_child(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                        tv_Fare_FirstClass[3][0].setText(getFareTitle("SP_ELDERLY"));
                        tv_Fare_FirstClass[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],3, 1);
                        tv_Fare_FirstClass[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_elderly(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],3, 2);
                        tv_Fare_FirstClass[4][0].setText(getFareTitle("SP_PWD"));
                        tv_Fare_FirstClass[4][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],4, 1);
                        tv_Fare_FirstClass[4][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con_pwd(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],4, 2);

                    } else if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);

                    }

                    // Hidden in both no-banner modes.
                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.GONE);
                    break;
                // This mode fills only the concession row and hides the SP rows, the same as
                // HadBannerNoSP but without the banner.
                case NoBannerAndSP:

                    if (searchResultJP.getSr_adt() != null) {

                        ll_MTR_Sp.setVisibility(View.GONE);

                        tv_Fare_Normal[3][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_Normal[3][1].setText(Tools.checkStringForJPResult(searchResultJP.getOct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), false));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 1);
                        tv_Fare_Normal[3][2].setText(Tools.checkStringForJPResult(searchResultJP.getSr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByTable(tv_Fare_Normal, 3, 2);
                    }

                    if (searchResultJP.getFc_sr_adt() != null) {

                        ll_FirstClass_Sp.setVisibility(View.GONE);

                        tv_Fare_FirstClass[2][0].setText(getFareTitle("CONCESS"));
                        tv_Fare_FirstClass[2][1].setText(Tools.checkStringForJPResult(searchResultJP.getFc_oct_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][1],2, 1);
                        tv_Fare_FirstClass[2][2].setText(Tools.checkStringForJPResult(searchResultJP.getFc_sr_con(), checkHadAEL(searchResultJP.getAel_oct_adt()), true));
                        setFareAccessibilityByFirstClass(tv_Fare_FirstClass, tv_Fare_Normal[0][2],2, 2);
                    }

                    findViewById(R.id.rl_ticket_Banner).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } else {

            // With no result, a fresh standard table is always inflated and only titles are set,
            // so no fare values are shown. The first-class section is always hidden.
            v_Fare_Normal = getLayoutInflater().inflate(R.layout.jp_fare_normal_first, null);

            v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass).setVisibility(View.GONE);
            // Normal Class Title
            ((TextView)v_Fare_Normal.findViewById(R.id.tv_SRT_Text)).setText(R.string.Label_Single_Ride_Ticket);

            // Normal Class Data
            ll_MTR_Sp = (LinearLayout)v_Fare_Normal.findViewById(R.id.ll_MTR_SP_Use);
            ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Adult_Text)).setText(getFareTitle("ADULT"));
            ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Student_Text)).setText(getFareTitle("STUD"));

            // Uses the same gate as HadBannerAndSP, regardless of the fare mode. Only the row
            // titles change here.
            if (AppUpdateManager.getAppUpdateManager().shouldUseSpecialFare() && usingSPDB) {
                ll_MTR_Sp.setVisibility(View.VISIBLE);
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Text)).setText(getFareTitle("SP_CHILD"));
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_First_Text)).setText(getFareTitle("SP_ELDERLY"));
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Sp_Use_Second_Text)).setText(getFareTitle("SP_PWD"));
            } else {
                // Only the concession title is set. The SP rows stay hidden.
                ll_MTR_Sp.setVisibility(View.GONE);
                ((TextView)v_Fare_Normal.findViewById(R.id.tv_MTR_Non_SP_Use_Text)).setText(getFareTitle("CONCESS"));
            }

            ll_Fare_List.removeView(v_Fare_Normal);

            ll_Fare_List.addView(v_Fare_Normal,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_NormalClass), true);
            AccessibilityTool.disableGroupAccessibility(v_Fare_Normal.findViewById(R.id.ll_Fare_FirstClass), true);

            // Only the two standard headers get the opposite flag here, because the first-class
            // section is hidden.
            AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_Text), false);
            AccessibilityTool.disableAccessibility(v_Fare_Normal.findViewById(R.id.tv_MTR_StandardClass_Text), false);
        }

        // Reassigned on every call, replacing the previous listener, so a click runs one handler.
        btn_TAndC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FlurryHelper.logFlurryTNC("HR");
                Intent goTAndC = new Intent(JPSearchResultPage.this, TAndCPage.class);
                Bundle bundle = new Bundle();
                // The key tells TAndCPage it was opened from the journey planner.
                bundle.putBoolean("key_isjptandc", true);
                goTAndC.putExtras(bundle);
                // If TAndCPage is already in the task, the activities above it are finished and
                // that instance is reused instead of stacking another copy.
                goTAndC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goTAndC);

                // Must come right after startActivity for the custom animation to apply to this
                // transition.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });
    }
}
