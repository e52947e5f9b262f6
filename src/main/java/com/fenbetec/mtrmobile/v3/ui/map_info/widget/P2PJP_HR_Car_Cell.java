/*
 * Shows a train car badge. Both constructors inflate the car layout into the cell, and
 * setCarTopView picks the badge background for express or normal service and clears its text.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class P2PJP_HR_Car_Cell extends FrameLayout {

    private Context context;
    private void initLayout() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.p2pjp_cell_route_hr_car_v3, this);
    }

    /**
     * true picks the orange background and false the green one; the text is cleared either way.
     */
    public void setCarTopView(boolean isExpress) {
        TextView tvCarValue = findViewById(R.id.tv_CarValue);
        tvCarValue.setBackgroundResource(isExpress ? R.drawable.v3_bg_car_top_orange : R.drawable.v3_bg_car_top_green);
        tvCarValue.setText("");
    }

    public P2PJP_HR_Car_Cell(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public P2PJP_HR_Car_Cell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }
}
