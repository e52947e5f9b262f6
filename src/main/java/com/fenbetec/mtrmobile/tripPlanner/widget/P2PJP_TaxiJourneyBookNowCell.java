/*
 * Shows a static taxi journey "book now" panel; both constructors inflate its layout into this
 * vertical cell, which takes no data.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;

public class P2PJP_TaxiJourneyBookNowCell extends LinearLayout {

    private View bookNowView;

    public P2PJP_TaxiJourneyBookNowCell(Context context) {
        super(context);
        initView();
    }

    public P2PJP_TaxiJourneyBookNowCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Inflating with this as root attaches the layout to the cell, so bookNowView is the cell
     * itself; each further call adds another copy.
     */
    public void initView() {
        bookNowView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_taxi_journey_book_now, this);
        setOrientation(LinearLayout.VERTICAL);
    }

}
