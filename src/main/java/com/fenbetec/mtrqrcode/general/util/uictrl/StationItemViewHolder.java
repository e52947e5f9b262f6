package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the views of a station row (item_stations_content): the clickable row, the station name and
 * up to four line pills; lineLayouts and lineNameTexts hold the pills in order 1 to 4, so index i in
 * one matches index i in the other. stationName and lineNameViews name the same views for the
 * adapters that read them so.
 */
public class StationItemViewHolder {
    public final View itemLayout;
    public final View contentView;
    public final TextView stationNameText;
    public final TextView stationName;

    public final List<RelativeLayout> lineLayouts = new ArrayList<>();
    public final List<TextView> lineNameTexts = new ArrayList<>();
    public final List<TextView> lineNameViews = lineNameTexts;

    public StationItemViewHolder(View itemView) {
        itemLayout = itemView.findViewById(R.id.ll_item);
        contentView = itemView;
        stationNameText = itemView.findViewById(R.id.tv_detail);
        stationName = stationNameText;

        lineLayouts.add((RelativeLayout) itemView.findViewById(R.id.rl_line1));
        lineLayouts.add((RelativeLayout) itemView.findViewById(R.id.rl_line2));
        lineLayouts.add((RelativeLayout) itemView.findViewById(R.id.rl_line3));
        lineLayouts.add((RelativeLayout) itemView.findViewById(R.id.rl_line4));

        lineNameTexts.add((TextView) itemView.findViewById(R.id.tv_line1));
        lineNameTexts.add((TextView) itemView.findViewById(R.id.tv_line2));
        lineNameTexts.add((TextView) itemView.findViewById(R.id.tv_line3));
        lineNameTexts.add((TextView) itemView.findViewById(R.id.tv_line4));
    }

    /**
     * Readies the row for another station: empties the name and the pill texts and hides the four
     * line pills (a bind shows the ones the station has).
     */
    public void reset() {
        stationNameText.setText("");
        for (TextView text : lineNameTexts) {
            text.setText("");
        }
        for (RelativeLayout layout : lineLayouts) {
            layout.setVisibility(View.GONE);
        }
    }
}
