/*
 * A tappable row for the nearest station that also serves as a prompt to get the location before
 * any station is known. onFinishInflate finds the children, wires both the content area and the
 * icon to click handlers, and gives the row a generic search-nearby accessibility label. Once
 * bindStation supplies a station, the row shows its name, tags both clickable views with a PoiItem
 * for it and replaces the label. Clicks then go to the station listener, or to the location
 * listener while no station is set.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.location2.PoiItem;

import utilV2.AccessibilityUtils;

public class NearbyStationCell extends FrameLayout {
    private FrameLayout content;
    private ImageView icon;
    private TextView label;
    private TextView title;
    /**
     * Listeners are plain fields, so setting one later replaces the earlier one; with no listener
     * set, a tap does nothing except the analytics call.
     */
    private OnClickListener clickStationListener;
    private OnClickListener clickGetLocationListener;

    private AbstractStation station;

    public NearbyStationCell(Context context) {
        super(context);
    }

    public NearbyStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindStation(NearbyStationCell view, AbstractStation station) {
        if (station != null) {
            view.setStation(station);
        }
    }

    private void setStation(AbstractStation station) {
        this.station = station;
        // Each clickable view gets its own PoiItem tag so a listener can read the station from
        // whichever view was tapped.
        content.setTag(new PoiItem(station));
        icon.setTag(new PoiItem(station));
        icon.setImageResource(R.drawable.txtsearch_icon_location_2);
        title.setText(station.getName());
        title.setTextColor(Color.BLACK);
        // The spoken label joins the fixed label text and the station name, replacing the generic
        // text set in onFinishInflate.
        AccessibilityUtils.setAccessibilityInfo(this, label.getText() + " "
                        + title.getText(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this.getContext());
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        content = findViewById(R.ViewIds.content);
        icon = findViewById(R.ViewIds.icon);
        label = findViewById(R.ViewIds.label);
        title = findViewById(R.ViewIds.title);
        content.setOnClickListener(v -> onContentClick(v));
        icon.setOnClickListener(v -> onIconClick(v));
        AccessibilityUtils.setImportantForAccessibility(content, true);
        AccessibilityUtils.setImportantForAccessibility(icon,
                true);
        AccessibilityUtils.setAccessibilityInfo(this,
                this.getContext().getString(
                        R.string.talkback_lr_search_nearby_station),
                AccessibilityUtils.AccessibilityRole.NORMAL, this.getContext());

    }

    private void onContentClick(View v) {
        // The station field picks the route: null means no station has been bound yet, so the tap
        // asks for the location instead.
        if (this.station != null) {
            if (this.clickStationListener != null) {
                this.clickStationListener.onClick(v);
            }
        } else {
            if (this.clickGetLocationListener != null) {
                this.clickGetLocationListener.onClick(v);
            }
        }
        // Click tracking runs on every tap, whichever listener fired or if none did.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onIconClick(View v) {
        if (this.station != null) {
            if (this.clickStationListener != null) {
                this.clickStationListener.onClick(v);
            }
        } else {
            if (this.clickGetLocationListener != null) {
                this.clickGetLocationListener.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickGetLocationListener(OnClickListener listener) {
        this.clickGetLocationListener = listener;
    }

    public void setClickStationListener(OnClickListener listener) {
        this.clickStationListener = listener;
    }
}
