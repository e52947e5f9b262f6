/*
 * Shows an LRStation in a list row: its name, a history icon when asked, and up to nine line
 * markers. The markers sit in three containers of three pre-inflated icons each. updateLineIcons
 * collects the nine icon views on first use, then fills them in order from the station's lines and
 * hides the rest. bindStation turns a null hideLine into hidden lines before calling setStation.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import app.transit.ui.LineResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utilV2.AccessibilityUtils;

public class LRStationCell extends RelativeLayout {
    private AutoResizeTextView label;
    private LRStation station;
    private LinearLayout container1;
    private LinearLayout container2;
    private LinearLayout container3;
    /**
     * Holds the nine icon views in a fixed order: container1 children 0 to 2, then container2,
     * then container3. The list is filled once, on the first update.
     */
    private List lineIcons;
    private boolean linesHidden;
    private ImageView historyIcon;

    public LRStationCell(Context context) {
        super(context);
        this.lineIcons = new ArrayList();
        this.linesHidden = false;
    }

    public LRStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lineIcons = new ArrayList();
        this.linesHidden = false;
    }

    private void updateLineIcons() {
        // The containers themselves are always shown; only single icons are hidden.
        this.container1.setVisibility(View.VISIBLE);
        this.container2.setVisibility(View.VISIBLE);
        this.container3.setVisibility(View.VISIBLE);
        // The layout must give each container at least three ImageView children, because children
        // 0 to 2 of each are taken as icons.
        if(this.lineIcons.size() == 0) {
            this.lineIcons.add((ImageView) this.container1.getChildAt(0));
            this.lineIcons.add((ImageView) this.container1.getChildAt(1));
            this.lineIcons.add((ImageView) this.container1.getChildAt(2));
            this.lineIcons.add((ImageView) this.container2.getChildAt(0));
            this.lineIcons.add((ImageView) this.container2.getChildAt(1));
            this.lineIcons.add((ImageView) this.container2.getChildAt(2));
            this.lineIcons.add((ImageView) this.container3.getChildAt(0));
            this.lineIcons.add((ImageView) this.container3.getChildAt(1));
            this.lineIcons.add((ImageView) this.container3.getChildAt(2));
        }

        String[] lines = this.station.getLines();
        int index = 0;
        Iterator iter = this.lineIcons.iterator();
        while(iter.hasNext()) {
            Object iconView = iter.next();
            if(index >= lines.length || this.linesHidden) {
                ((ImageView)iconView).setImageResource(0);
                ((ImageView)iconView).setVisibility(View.GONE);
            }
            else {
                ((ImageView)iconView).setImageResource(LineResources.lrInfoLineMarkerDrawableAlt(lines[index]));
                ((ImageView)iconView).setVisibility(View.VISIBLE);
            }

            ++index;
        }
    }

    private void setText(String text) {
        this.label.setText(text);
        this.label.requestLayout();
    }

    public void setStation(LRStation station, boolean linesHidden, Boolean showHistory) {
        this.station = station;
        this.linesHidden = linesHidden;
        // showHistory is unboxed here, so it must not be null.
        if(showHistory) {
            this.historyIcon.setVisibility(View.VISIBLE);
        }

        this.setText(this.station.getName());
        this.updateLineIcons();
        // The spoken text is the station name, a space, then getLinesForVI.
        AccessibilityUtils.setAccessibilityDescription(this, this.label.getText().toString() + " " + this.station.getLinesForVI(), AccessibilityUtils.AccessibilityRole.NORMAL, this.getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.label = this.findViewById(R.ViewIds.tvLabel);
        this.container1 = this.findViewById(R.ViewIds.llContainer1);
        this.container2 = this.findViewById(R.ViewIds.llContainer2);
        this.container3 = this.findViewById(R.ViewIds.llContainer3);
        this.historyIcon = this.findViewById(R.ViewIds.history_icon);
    }

    public static void bindStation(LRStationCell cell, LRStation station, Boolean hideLine, Boolean showHistory) {
        if(station != null) {
            // A null hideLine is treated as hidden lines.
            boolean hide = hideLine == null ? true : hideLine.booleanValue();
            cell.setStation(station, hide, showHistory);
        }
    }

}
