/*
 * Shows an AbstractStation's name under a title in a clickable card. setStation tags the content
 * area with a PoiItem built from the station, then sets the name and the spoken text. Clicks on
 * the content area reach the listener from setClickStationListener only after a station is bound
 * and a listener is set.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.location2.PoiItem;

import utilV2.AccessibilityUtils;

public class HomeStationCell extends FrameLayout {
    private AbstractStation station;
    private TextView titleView;
    private TextView nameView;
    private FrameLayout contentView;
    private View.OnClickListener clickListener;

    public HomeStationCell(Context context) {
        super(context);

    }

    public HomeStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setStation(AbstractStation station) {
        this.station = station;
        PoiItem poiTag = new PoiItem(this.station);
        // The listener receives the content view, so getTag() on that view yields this PoiItem.
        this.contentView.setTag(poiTag);
        this.nameView.setText(this.station.getName());
        this.nameView.setTextColor(Color.BLACK);
        // The spoken text is the title, a space, then the station name.
        AccessibilityUtils.setAccessibilityDescription(this, this.titleView.getText() + " " + this.nameView.getText(), AccessibilityUtils.AccessibilityRole.NORMAL, this.getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.contentView = this.findViewById(R.ViewIds.content);
        this.titleView = this.findViewById(R.ViewIds.tv_Home_Title);
        this.nameView = this.findViewById(R.ViewIds.tv_Home_Name);
        this.contentView.setOnClickListener(v -> handleClick(v));
        // The content area is hidden from accessibility, and the cell itself carries the
        // description.
        AccessibilityUtils.setAccessibilityHidden(this.contentView, true);
    }

    public void setClickStationListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private void handleClick(View view) {
        // Clicks before a station is bound, or with no listener set, are dropped.
        if (this.station != null && clickListener != null) {
            clickListener.onClick(view);
        }

        // The click is tracked whether or not it was passed on to the listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindStation(HomeStationCell cell, AbstractStation station) {
        // A null station leaves the cell unbound, so its clicks keep being dropped.
        if(station != null) {
            cell.setStation(station);
        }
    }
}
