/*
 * Inflates a fixed other-selection layout into a vertical LinearLayout and has no behaviour or
 * state beyond that.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;

public class P2PJP_OtherSelectionCell extends LinearLayout {
    private View containerView;

    public P2PJP_OtherSelectionCell(Context context) {
        super(context);
        initLayout();
    }

    public P2PJP_OtherSelectionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public void initLayout() {
        // The layout is attached to this view. Orientation is set afterwards, and it also applies
        // to the inflated children.
        containerView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_cell_other_selection_now1, this);
        setOrientation(LinearLayout.VERTICAL);
    }
}
