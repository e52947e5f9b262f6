/*
 * Lists an HRStation as a name label followed by an optional row of line pills, built at runtime
 * as one TextView per Line. setData stores the station and the hide flag, sets the name, rebuilds
 * the pill row in setUpHRIconCol, and then sets a description made of the name and
 * getLinesAliasForVI. The row is emptied on every call, so rebinding the same cell does not stack
 * old pills.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.Tools;

public class HRStationCell extends RelativeLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter({"hrStation", "hideIconCol"})
    public static void setData(@NonNull HRStationCell view, @Nullable HRStation hrStation, @Nullable Boolean hideIconCol) {
        if (hrStation != null) {
            // A null hideIconCol is treated as true, so pills appear only when the binding passes
            // false explicitly. For example, an unbound attribute leads to setData(station, true).
            view.setData(hrStation, hideIconCol == null || hideIconCol);
        }
    }

    // =============================================================================================
    // META

    public HRStation hrStation;
    private boolean hideIconCol = false;
    private AutoResizeTextView tvLabel;
    private LinearLayout llLine;

    public HRStationCell(Context context) {
        super(context);
    }

    public HRStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvLabel = (AutoResizeTextView) findViewById(R.id.tvLabel);
        llLine = (LinearLayout) findViewById(R.id.llLine);
        // Children placed in the layout file are removed, so the row stays empty until
        // setUpHRIconCol fills it.
        llLine.removeAllViews();
    }

    // =============================================================================================
    // PRESENTATION

    private void setText(String text) {
        tvLabel.setText(text);
        tvLabel.requestLayout();
    }

    private void setUpHRIconCol() {
        // The row is cleared before the hide check, so a hidden row is also empty rather than
        // keeping the previous station's pills.
        llLine.removeAllViews();

        // shortcut
        if (hideIconCol) {
            return;
        }

        for (Line line : hrStation.getLineObjects()) {
            TextView viewLine = new TextView(getContext());
            viewLine.setTextColor(Color.WHITE);
            viewLine.setGravity(Gravity.CENTER);
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            viewLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
            // The pill is emptied for accessibility; the lines are spoken through
            // getLinesAliasForVI in the cell's description instead.
            AccessibilityTool.emptyAccessibility(viewLine);
            viewLine.setTypeface(null, Typeface.BOLD);

            // The pill uses the same getCyraNiaImage background and getNameForPill caption as the
            // heavy-rail header pill, keyed by this Line's alias.
            viewLine.setBackgroundResource(P2PJP_LineInfo.getCyraNiaImage(line.getAlias()));
            viewLine.setText(line.getNameForPill());

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 2dp margin on each side, converted through Tools.dpToPx, puts 4dp between
            // neighbouring pills.
            llp.setMargins(Tools.dpToPx(2), 0, Tools.dpToPx(2), 0);
            llLine.addView(viewLine, llp);
        }
    }

    // =============================================================================================
    // HELPERS

    public void setData(@NonNull HRStation hrStation, boolean hideIconCol) {
        this.hrStation = hrStation;
        this.hideIconCol = hideIconCol;
        setText(hrStation.getName());
        setUpHRIconCol();
        // The description is the displayed name, a space, and the station's getLinesAliasForVI
        // text. It is spoken even when the pill row is hidden.
        AccessibilityTool.setContentDescription(this, tvLabel.getText().toString() + " " + hrStation.getLinesAliasForVI(), AccessibilityTool.DescriptionType.NORMAL, getContext());
    }
}
