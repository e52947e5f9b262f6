/*
 * A list cell that shows a station name and, unless hidden, a row of colored pills, one for each
 * line serving the station. bindStation stores the station and the hide flag, sets the label and
 * then rebuilds the pill row from scratch; the static bind adapter ignores null items and treats a
 * missing flag as hiding the lines.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.transit.ui.LineResources;

import java.util.List;

import app.station4.StationLines;

public class LSStationCell extends FrameLayout {

    private LinearLayout lineContainer;

    public StationLines station;

    private AutoResizeTextView labelView;

    private boolean hideLines = false;


    public LSStationCell(Context context) {
        super(context);
    }

    public LSStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelView = findViewById(R.id.tvLabel);
        lineContainer = findViewById(R.id.llLine);
        // Drops any children the layout itself declares, so the row holds only pills added by
        // renderLines.
        lineContainer.removeAllViews();
    }

    private void setText(String text) {
        labelView.setText(text);
        // Asks the auto-resizing label to be measured again for the new text.
        labelView.requestLayout();
    }

    public void bindStation(StationLines station, boolean hideLines) {
        this.station = station;
        this.hideLines = hideLines;
        this.setText(station.station.stationName);
        renderLines();
    }

    private void renderLines() {
        // Clearing first keeps a rebound cell from piling new pills on top of the old ones; when
        // lines are hidden the row is simply left empty.
        lineContainer.removeAllViews();
        if (hideLines) {
            return;
        }
        for (MileTix line : station.getLines()) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
            textView.setTypeface(null, Typeface.BOLD);
            // Each pill's background drawable is chosen by the line's alias and its text comes
            // from getNameForPill, with a 2dp gap on either side.
            textView.setBackgroundResource(LineResources.markedLineDrawable(line.alias));
            textView.setText(line.getNameForPill());


            LinearLayout.LayoutParams mAuxilaryLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mAuxilaryLayoutParams.setMargins(AppUtils.dpToPx(2), 0, AppUtils.dpToPx(2), 0);
            lineContainer.addView(textView, mAuxilaryLayoutParams);
        }
    }


    public static void bind(LSStationCell cell, StationLines item, Boolean hideLines) {
        // A null item leaves the cell showing whatever it was bound to before; a null hideLines
        // counts as true, so lines are hidden.
        if (item != null)
            cell.bindStation(item, hideLines == null ? true : hideLines);
    }

}
