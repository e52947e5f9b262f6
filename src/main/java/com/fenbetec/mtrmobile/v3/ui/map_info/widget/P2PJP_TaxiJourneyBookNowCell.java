/*
 * A vertical LinearLayout that only inflates the taxi journey book-now layout into itself; both
 * constructors do the same thing.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;

public class P2PJP_TaxiJourneyBookNowCell extends LinearLayout {

    private View bookNowView;

    public P2PJP_TaxiJourneyBookNowCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public P2PJP_TaxiJourneyBookNowCell(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * The call is public, so calling it again adds a second copy of the layout. bookNowView ends
     * up as this view, because inflate returns the root it attaches to.
     */
    public void inflateLayout() {
        bookNowView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_taxi_journey_book_now1, this);
        setOrientation(LinearLayout.VERTICAL);
    }
}
