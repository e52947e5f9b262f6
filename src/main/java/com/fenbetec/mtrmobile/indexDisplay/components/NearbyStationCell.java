/*
 * Shows a nearby-station slot that asks for location until a station is known, and opens that
 * station afterwards. Before any bind, the description is a fixed search-nearby string and content
 * taps go to clickGetLocationListener. setStation stores the station, tags content with a
 * P2PJP_StationOrPOI, sets the location icon and shows the name in black. It also replaces the
 * description with label plus name, and from then on content taps go to clickStationListener. Taps
 * on the icon go to the location listener whether or not a station is bound.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.R;

public class NearbyStationCell extends FrameLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter("station")
    public static void setStation(@NonNull NearbyStationCell view, @Nullable AbstractStation station) {
        // The adapter skips null, so once a station is bound no binding returns the cell to its
        // location-prompt state.
        if (station != null) {
            view.setStation(station);
        }
    }

    // =============================================================================================
    // META

    private AbstractStation station;
    private FrameLayout content;
    private ImageView icon;
    private TextView label;
    private TextView title;
    private OnClickListener clickGetLocationListener;
    private OnClickListener clickStationListener;

    public NearbyStationCell(Context context) {
        super(context);
    }

    public NearbyStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        content = (FrameLayout) findViewById(R.id.content);
        icon = (ImageView) findViewById(R.id.icon);
        label = (TextView) findViewById(R.id.label);
        title = (TextView) findViewById(R.id.title);

        // A content tap is routed by state: with no station it goes to the location listener, and
        // with a station it goes to the station listener.
        content.setOnClickListener(v -> {
            if (station != null) {
                clickStationListener.onClick(v);
            } else {
                clickGetLocationListener.onClick(v);
            }
        });

        // The icon always calls the location listener, even after a station is bound.
        icon.setOnClickListener(v -> {
            clickGetLocationListener.onClick(v);
        });

        // This is the initial description, shown before any station exists; setStation overwrites
        // it.
        AccessibilityTool.setContentDescription(this, getContext().getString(R.string.talkback_lr_search_nearby_station), AccessibilityTool.DescriptionType.NORMAL, getContext());
    }

    // =============================================================================================
    // PRESENTATION

    private void setStation(@NonNull AbstractStation station) {
        this.station = station;
        // Whoever handles clickStationListener can read the bound station from the tapped view's
        // tag.
        content.setTag(new P2PJP_StationOrPOI(station));
        icon.setImageResource(R.drawable.txtsearch_icon_location);
        title.setText(station.getName());
        title.setTextColor(Color.BLACK);

        // The description is the layout's label text, a space, and the station name just shown in
        // title.
        AccessibilityTool.setContentDescription(this, label.getText() + " " + title.getText(), AccessibilityTool.DescriptionType.NORMAL, getContext());
    }

    // =============================================================================================
    // PUBLIC METHODS

    public void setClickGetLocationListener(OnClickListener l) {
        // This listener is called for icon taps, and for content taps while no station is bound.
        clickGetLocationListener = l;
    }

    public void setClickStationListener(OnClickListener l) {
        clickStationListener = l;
    }
}
