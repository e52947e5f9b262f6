/*
 * A tappable row showing an office station's name under a fixed title. bindStation stores the
 * station, tags the content view with a PoiItem for it, and sets a spoken label that combines
 * title and name. Taps on the content view reach the registered listener only after a station is
 * bound.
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

public class OfficeStationCell extends FrameLayout {
    private FrameLayout content;
    private TextView titleView;
    private TextView nameView;
    private OnClickListener clickListener;

    private AbstractStation station;

    public OfficeStationCell(Context context) {
        super(context);
    }

    public OfficeStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindStation(OfficeStationCell view, AbstractStation station) {
        if (station != null) {
            view.setStation(station);
        }
    }

    private void setStation(AbstractStation station) {
        this.station = station;
        // The tag carries the station to the listener, which receives the content view as its
        // argument.
        content.setTag(new PoiItem(station));
        nameView.setText(station.getName());
        nameView.setTextColor(Color.BLACK);
        AccessibilityUtils.setAccessibilityInfo(this, titleView.getText()
                        + " "
                        + nameView.getText(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this.getContext());
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        content = findViewById(R.ViewIds.content);
        titleView = findViewById(R.ViewIds.tv_Office_Title);
        nameView = findViewById(R.ViewIds.tv_Office_Name);
        content.setOnClickListener(v -> onContentClick(v));
        AccessibilityUtils.setImportantForAccessibility(content, true);

    }

    private void onContentClick(View v) {
        // With no station bound the tap is ignored apart from click tracking; unlike the
        // nearby-station cell, there is no fallback listener.
        if (this.station != null) {
            if (this.clickListener != null) {
                this.clickListener.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickStationListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
