/*
 * Shows an HRStation in a list row: its name, a history icon when asked, and one icon per line
 * unless lines are hidden. The line icons are sorted with CollationUtils. bindStation turns a null
 * hideLine into hidden lines before calling setStation. setStation sets the text, rebuilds the
 * icons and then sets the spoken description.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import collation.CollationUtils;

import java.util.Iterator;
import java.util.List;

import app.transit.ui.LineResources;

import utilV2.AccessibilityUtils;

public class HRStationCell extends RelativeLayout {
    public HRStation station;
    private AutoResizeTextView label;
    private LinearLayout lineContainer;
    private ImageView historyIcon;
    /**
     * Read by addLineIcons on every rebuild; true leaves the line container empty.
     */
    private boolean linesHidden;

    public HRStationCell(Context context) {
        super(context);
        this.linesHidden = false;
    }

    public HRStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linesHidden = false;
    }

    private void addLineIcons() {
        // Clearing first stops icons from piling up when the row is bound again. With lines
        // hidden, the container stays empty.
        this.lineContainer.removeAllViews();
        if(this.linesHidden) {
            return;
        }

        List lineObjects = this.station.getLineObjects();
        // The line list is sorted with CollationUtils before icons are added, so the icons follow
        // that order.
        CollationUtils.sort(((List<Line>)lineObjects));
        Iterator iter = lineObjects.iterator();
        while(iter.hasNext()) {
            Object o = iter.next();
            ImageView lineIcon = new ImageView(this.getContext());
            AccessibilityUtils.disableAccessibility(lineIcon);
            lineIcon.setImageResource(LineResources.markedLineDrawable(((Line)o).getAlias()));
            // Each icon is 48 by 24 dp with 4 dp on each side, so n lines take 56n dp of width.
            // For example, three lines need 168 dp.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(MtrUtils.dpToPx(48), MtrUtils.dpToPx(24));
            params.setMargins(MtrUtils.dpToPx(4), 0, MtrUtils.dpToPx(4), 0);
            this.lineContainer.addView(lineIcon, ((ViewGroup.LayoutParams)params));
        }
    }

    private void setText(String text) {
        this.label.setText(text);
        this.label.requestLayout();
    }

    public void setStation(HRStation station, boolean linesHidden, Boolean showHistory) {
        this.station = station;
        this.linesHidden = linesHidden;
        // showHistory is unboxed here, so it must not be null.
        if(showHistory) {
            this.historyIcon.setVisibility(View.VISIBLE);
        }

        this.setText(this.station.getName());
        this.addLineIcons();
        // The spoken text is the station name, a space, then getLinesAliasForVI.
        AccessibilityUtils.setAccessibilityDescription(this, this.label.getText().toString() + " " + this.station.getLinesAliasForVI(), AccessibilityUtils.AccessibilityRole.NORMAL, this.getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.label = this.findViewById(R.ViewIds.tvLabel);
        this.lineContainer = this.findViewById(R.ViewIds.llLine);
        this.historyIcon = this.findViewById(R.ViewIds.history_icon);
        // Removes any children the layout gave the container, so only icons added by addLineIcons
        // appear.
        this.lineContainer.removeAllViews();
    }

    public static void bindStation(HRStationCell cell, HRStation station, Boolean hideLine, Boolean showHistory) {
        if(station != null) {
            // A null hideLine is treated as hidden lines.
            boolean hide = hideLine == null ? true : hideLine.booleanValue();
            cell.setStation(station, hide, showHistory);
        }
    }
}
