/*
 * A row view, inflated from XML, that sends taps on its content area or its icon to one of two
 * listeners supplied by the caller. Once a station is held, taps go to the station listener;
 * otherwise they go to the get-location listener. Child lookup and click wiring happen in
 * onFinishInflate, so the inflated layout must contain children with the ids content, icon, label
 * and title. After dispatch, both tap paths report the click to the Sensors Data auto-track
 * helper.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.location2.PoiItem;

import utilV2.AccessibilityUtils;

public class NearbyStationCell extends RelativeLayout {

    private RelativeLayout contentLayout;
    private ImageView iconView;
    private TextView labelView;
    private TextView titleView;

    private View.OnClickListener clickGetLocationListener;
    private View.OnClickListener clickStationListener;

    /**
     * Decides which listener a tap reaches: null means no station is chosen yet, so taps go to the
     * get-location listener.
     */
    private AbstractStation station;

    public NearbyStationCell(Context context) {
        super(context);
    }

    public NearbyStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.contentLayout = findViewById(R.id.content);
        this.iconView = findViewById(R.id.icon);
        this.labelView = findViewById(R.id.label);
        this.titleView = findViewById(R.id.title);

        // The lambdas read the listener fields only at click time, so the setters below still take
        // effect when they are called after inflation.
        contentLayout.setOnClickListener((v) -> dispatchContentClick(v));
        iconView.setOnClickListener((v) -> dispatchIconClick(v));
        AccessibilityUtils.setFocusable(contentLayout, true);
        AccessibilityUtils.setFocusable(iconView, true);
        // Until a station is shown, the whole cell is read out as the generic nearby-station
        // prompt.
        AccessibilityUtils.setAccessibilityText(this, getContext().getString(R.string.talkback_lr_search_nearby_station), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    // [Listener] Callback

    public void setClickGetLocationListener(View.OnClickListener listener) { this.clickGetLocationListener = listener; }

    public void setClickStationListener(View.OnClickListener listener) { this.clickStationListener = listener; }

    // [Click Handler]

    private void dispatchContentClick(View v) {
        // With a station, the station listener runs; without one, the get-location listener runs.
        // If the chosen listener is null, the tap does nothing except the tracking call below.
        if (station != null) {
            if (clickStationListener != null)
                clickStationListener.onClick(v);
        } else {
            if (clickGetLocationListener != null)
                clickGetLocationListener.onClick(v);
        }
        // Tracking runs whichever branch was taken, even when no listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Follows the same routing rule as a content tap, but passes the icon view as v so the
     * listener sees the icon rather than the content area.
     */
    private void dispatchIconClick(View v) {
        if (station != null) {
            if (clickStationListener != null)
                clickStationListener.onClick(v);
        } else {
            if (clickGetLocationListener != null)
                clickGetLocationListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // [UI Update]
    private void setStation(AbstractStation station) {
        this.station = station;

        this.contentLayout.setTag(new PoiItem(station));
        this.iconView.setTag(new PoiItem(station));
        this.iconView.setImageResource(R.drawable.txtsearch_icon_location_2);
        this.titleView.setText(station.getName());
        this.titleView.setTextColor(Color.BLACK);

        AccessibilityUtils.setAccessibilityText(this, this.labelView.getText() + " " + this.titleView.getText(), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }
}
