/*
 * Shows a saved home station under a title from the layout and forwards taps on its content area
 * to a listener the owner supplies. The binding adapter passes a non-null AbstractStation to
 * setStation. setStation stores it, tags the content view with a P2PJP_StationOrPOI wrapping it,
 * shows the name in black and sets a description of title plus name. The click handler set in
 * onFinishInflate ignores taps until a station is bound and otherwise calls clickStationListener.
 * setClickStationListener therefore needs to be called before the first tap that follows a bind.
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
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.R;

public class HomeStationCell extends FrameLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter("station")
    public static void setStation(@NonNull HomeStationCell view, @Nullable AbstractStation station) {
        if (station != null) {
            // A null station is skipped, so the cell keeps its layout state and taps stay ignored.
            view.setStation(station);
        }
    }

    // =============================================================================================
    // META

    private AbstractStation station;
    private FrameLayout content;
    private TextView tv_Home_Title;
    private TextView tv_Home_Name;
    private OnClickListener clickStationListener;

    public HomeStationCell(@NonNull Context context) {
        super(context);
    }

    public HomeStationCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        content = (FrameLayout) findViewById(R.id.content);
        tv_Home_Title = (TextView) findViewById(R.id.tv_Home_Title);
        tv_Home_Name = (TextView) findViewById(R.id.tv_Home_Name);

        // The listener receives the content view, whose tag is the P2PJP_StationOrPOI set in
        // setStation. The tapped station can therefore be read from v.getTag().
        content.setOnClickListener(v -> {
            if (station != null) {
                clickStationListener.onClick(v);
            }
        });
    }

    // =============================================================================================
    // PRESENTATION

    private void setStation(@NonNull AbstractStation station) {
        this.station = station;
        content.setTag(new P2PJP_StationOrPOI(station));
        tv_Home_Name.setText(station.getName());
        // The name is switched to black on each bind; until then the layout's own text colour
        // applies.
        tv_Home_Name.setTextColor(Color.BLACK);

        // This class never sets the title, so the description starts with the layout's title text,
        // then a space, then the station name.
        AccessibilityTool.setContentDescription(this, tv_Home_Title.getText() + " " + tv_Home_Name.getText(), AccessibilityTool.DescriptionType.NORMAL, getContext());
    }

    // =============================================================================================
    // PUBLIC METHODS

    public void setClickStationListener(OnClickListener l) {
        // The stored listener is called only after a station has been bound.
        clickStationListener = l;
    }
}
