/*
 * Shows the fares for the bus route held by MTRMobileApplication, with one Octopus fare and one
 * cash fare per passenger type. onCreate takes the fare, looks up the ten fare cells and fills
 * them. It then builds a spoken description for each cell from the cell's row, its column and the
 * text just written. A terms button reports the route number to analytics and opens TAndCPage for
 * this route's id.
 */
package com.fenbetec.mtrmobile.busfinder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.TAndCPage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusFare;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.Logger;

public class BusFarePage extends baseActivity {

    TextView tvTitle;
    /**
     * Indexed as [payment][passenger]: row 0 is Octopus and row 1 is cash. Columns 0 to 4 are
     * adult, child, elderly, disabilities and student, matching the labels chosen in
     * setFareAccessibilityByTable.
     */
    TextView[][] tvFares;
    TextView mBtnTAndC;
    BusFare fare;

    private void findView() {
        tvTitle = findViewById(R.ViewIds.tv_Title);

        tvFares = new TextView[2][5];
        tvFares[0][0] = findViewById(R.ViewIds.tv_Bus_Adult_Oct_Text);
        tvFares[1][0] = findViewById(R.ViewIds.tv_Bus_Adult_Cash_Text);

        tvFares[0][1] = findViewById(R.ViewIds.tv_Bus_Child_Oct_Text);
        tvFares[1][1] = findViewById(R.ViewIds.tv_Bus_Child_Cash_Text);

        tvFares[0][2] = findViewById(R.ViewIds.tv_Bus_Elderly_Oct_Text);
        tvFares[1][2] = findViewById(R.ViewIds.tv_Bus_Elderly_Cash_Text);

        tvFares[0][3] = findViewById(R.ViewIds.tv_Bus_Dis_Oct_Text);
        tvFares[1][3] = findViewById(R.ViewIds.tv_Bus_Dis_Cash_Text);

        tvFares[0][4] = findViewById(R.ViewIds.tv_Bus_Student_Oct_Text);
        tvFares[1][4] = findViewById(R.ViewIds.tv_Bus_Student_Cash_Text);

        mBtnTAndC = findViewById(R.ViewIds.btn_TAndC);
    }

    private void initUI() {
        tvFares[0][0].setText(AppUtils.formatFare(fare.getOctopusAdult()));
        tvFares[1][0].setText(AppUtils.formatFare(fare.getCashAdult()));

        // If any of the four separate child and senior fares is empty, the child and elderly
        // columns both show the combined child-senior fares. For example, if only the cash senior
        // fare is empty, all four of those cells fall back to the combined values.
        if (TextUtils.isEmpty(fare.getOctopusChild()) || TextUtils.isEmpty(fare.getCashChild())
            || TextUtils.isEmpty(fare.getOctopusSenior())
            || TextUtils.isEmpty(fare.getCashSenior())) {
            tvFares[0][1].setText(AppUtils.formatFare(fare.getOctopusChildSenior()));
            tvFares[1][1].setText(AppUtils.formatFare(fare.getCashChildSenior()));
            tvFares[0][2].setText(AppUtils.formatFare(fare.getOctopusChildSenior()));
            tvFares[1][2].setText(AppUtils.formatFare(fare.getCashChildSenior()));
        } else {
            tvFares[0][1].setText(AppUtils.formatFare(fare.getOctopusChild()));
            tvFares[1][1].setText(AppUtils.formatFare(fare.getCashChild()));
            tvFares[0][2].setText(AppUtils.formatFare(fare.getOctopusSenior()));
            tvFares[1][2].setText(AppUtils.formatFare(fare.getCashSenior()));
        }

        tvFares[0][3].setText(AppUtils.formatFare(fare.getOctopusDisabilities()));
        tvFares[1][3].setText(AppUtils.formatFare(fare.getCashDisabilities()));

        tvFares[0][4].setText(AppUtils.formatFare(fare.getOctopusStudent()));
        tvFares[1][4].setText(AppUtils.formatFare(fare.getCashStudent()));

        mBtnTAndC.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Looks up the route by id to report its route number to analytics.
                AnalyticsTracker.trackBusTermsClick(BusManager.getInstance().getBusRouteByRouteId(BusFarePage.this, fare.getRouteId()).getRouteNo());
                Intent intent = new Intent(BusFarePage.this, TAndCPage.class);
                Bundle bundle = new Bundle();
                // TAndCPage receives the route id under this key.
                bundle.putString("key_busjptandc", fare.getRouteId());
                intent.putExtras(bundle);
                // CLEAR_TOP reuses an existing TAndCPage in the task and closes the activities
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Passes the cell to AccessibilityUtils with accessibility turned off, then sets the given
     * fare text as its description with the normal role.
     */
    private void setFareAccessibility(View label, String fareDetail) {
        AccessibilityUtils.setAccessibilityEnabled(label, false);
        AccessibilityUtils.setContentDescription(label, fareDetail, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    /**
     * Builds the spoken text for one cell. Row 0 gives the Octopus label and row 1 the cash label.
     * Any other row leaves the payment method empty, and a column outside 0 to 4 leaves the
     * passenger type empty.
     */
    private void setFareAccessibilityByTable(TextView[][] viewInTable, int row, int column) {
        String paymentMethod = "";
        if (row == 0) {
            paymentMethod = getString(R.string.Label_Octopus);
        } else if (row == 1) {
            paymentMethod = getString(R.string.Label_Cash);
        }

        String passengerType = "";
        switch (column) {
            case 0:
                passengerType = getString(R.string.Label_Adult);
                break;
            case 1:
                passengerType = getString(R.string.Label_SP_Child);
                break;
            case 2:
                passengerType = getString(R.string.Label_SP_Elderly);
                break;
            case 3:
                passengerType = getString(R.string.Label_SP_PWD);
                break;
            case 4:
                passengerType = getString(R.string.Label_Student);
                break;
            default:
        }

        try {
            // A cell showing exactly "-" is announced as not available, so cell [1][3] reads as
            // the disabilities label, the cash label and the not-available text. Any other cell
            // text is inserted after the two labels into the talkback_fare_dollars format.
            if (viewInTable[row][column].getText().toString().equals("-")) {
                setFareAccessibility(viewInTable[row][column],
                    passengerType + " " + paymentMethod + " " + getString(R.string.talkback_fare_not_available));
            } else {
                setFareAccessibility(viewInTable[row][column], String.format(getString(R.string.talkback_fare_dollars),
                    passengerType + " " + paymentMethod + " " + viewInTable[row][column].getText().toString()));
            }
        } catch (NullPointerException npe) {
            // A missing cell view or text ends up here and is logged, and that cell gets no
            // description.
            Logger.logException("BusFarePage", "BusFarePage", npe);
        }
    }

    private void setUpContentDescription() {
        //set TextView Talkback description
        AccessibilityUtils.setContentDescription(tvTitle, getString(R.string.talkback_bus_fare_title),
            AccessibilityUtils.AccessibilityRole.HEADING, mContext);

        AccessibilityUtils.setAccessibilityGroup(findViewById(R.ViewIds.layoutFareTable), true);

        // Walks all 2 x 5 cells. It must run after initUI, because each description reads the text
        // shown in its cell.
        for (int i = 0; i < tvFares.length; ++i) {
            for (int j = 0; j < tvFares[i].length; ++j) {
                setFareAccessibilityByTable(tvFares, i, j);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_fare_page);

        // The fare must be set before this page opens. findView, initUI and
        // setUpContentDescription then run in that order, because each one uses what the previous
        // one set.
        fare = MTRMobileApplication.getBusFare();

        findView();
        initUI();
        setUpContentDescription();
    }
}
