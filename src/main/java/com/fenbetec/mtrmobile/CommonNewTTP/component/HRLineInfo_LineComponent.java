/*
 * Displays one heavy rail line as a row: a coloured rounded pill with the line's short name, plus
 * its TC and EN names. init inflates the row and caches the three views. setLine fills them from a
 * Line and gives the whole row one spoken description: pill name, TC name and EN name joined by
 * commas. Sizes are given in dp and multiplied by screen density.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import Util.AccessibilityTool;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;

public class HRLineInfo_LineComponent extends LinearLayout {

    private TextView pill;
    private TextView labelEN;
    private TextView labelTC;

    public HRLineInfo_LineComponent(Context context) {
        this(context, null);
    }

    public HRLineInfo_LineComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Density converts dp to pixels; at density 2.0 the 4 dp padding becomes 8 px, and the
        // cast truncates any fraction.
        float i = getResources().getDisplayMetrics().density;
        int padding = (int) (4 * i);

        inflate(getContext(), R.layout.p2pjp_view_line_info_heavy_rail_line, this);
        pill = findViewById(R.id.p2pjp_heavy_rail_line_pill);
        labelTC = findViewById(R.id.p2pjp_heavy_rail_line_label_zh);
        labelEN = findViewById(R.id.p2pjp_heavy_rail_line_label_en);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(padding, padding, padding, padding);
    }

    public final void setLine(Line line) {
        float i = getResources().getDisplayMetrics().density;

        GradientDrawable gradientDrawable = new GradientDrawable();
        // P2PJP_LineInfo.getHRLineColor maps the line alias to a colour resource, which is then
        // resolved to the actual colour.
        gradientDrawable.setColor(getResources().getColor(P2PJP_LineInfo.getHRLineColor(line.getAlias())));

        gradientDrawable.setCornerRadius(4 * i);
        // The pill is 50 by 20 dp with 4 dp corners; at density 3.0 that is 150 by 60 px with a 12
        // px radius.
        gradientDrawable.setSize((int) (50 * i), (int) (20 * i));

        pill.setBackgroundDrawable(gradientDrawable);
        pill.setText(line.getNameForPill());
        // Opaque white text on the line colour.
        pill.setTextColor(0xFFFFFFFF);

        labelTC.setText(line.getNameTC());
        labelEN.setText(line.getNameEN());

        String lineContentDescription = line.getNameForPill() + ", " + line.getNameTC() + ", " + line.getNameEN();
        AccessibilityTool.setContentDescription(this,lineContentDescription, AccessibilityTool.DescriptionType.NORMAL,getContext());
    }
}
