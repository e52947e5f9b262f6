/*
 * Shows one heavy-rail line as a row: a coloured rounded pill with the line's short name, followed
 * by its Chinese and English names. Both constructors inflate the layout and cache the three text
 * views in init. setLine then fills them from a Line and gives the whole row one spoken
 * description, so it must run after construction.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import utilV2.AccessibilityUtils;

public class LineInfoActivityHRLineComponent extends LinearLayout {

    private TextView pill;
    private TextView labelZh;
    private TextView labelEn;

    public LineInfoActivityHRLineComponent(Context context) {
        this(context, null);
    }

    public LineInfoActivityHRLineComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }


    private void init() {
        // 4 dp converted to raw pixels, e.g. 8 px at a density of 2.0; the cast truncates any
        // fraction.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        View.inflate(getContext(), R.layout.p2pjp_view_line_info_heavy_rail_line, this);
        this.pill = (TextView) findViewById(R.id.p2pjp_heavy_rail_line_pill);
        this.labelZh = (TextView) findViewById(R.id.p2pjp_heavy_rail_line_label_zh);
        this.labelEn = (TextView) findViewById(R.id.p2pjp_heavy_rail_line_label_en);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(padding, padding, padding, padding);
    }

    public final void setLine(com.cp.mtrapi.object.Line line) {
        float d = getResources().getDisplayMetrics().density;
        // A new drawable is built on each call, coloured from the line's alias, so the pill always
        // matches the last line set.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(P2PJP_LineInfo.getHRLineColor(line.getAlias())));
        gradientDrawable.setCornerRadius(4 * d);
        // Gives the pill a size of 50 by 20 dp with 4 dp rounded corners.
        gradientDrawable.setSize((int) (50 * d), (int) (20 * d));
        this.pill.setBackgroundDrawable(gradientDrawable);
        this.pill.setText(line.getNameForPill());
        this.pill.setTextColor(Color.WHITE);
        this.labelZh.setText(line.getNameTC());
        this.labelEn.setText(line.getNameEN());
        // The row is read as one item: pill name, Chinese name and English name joined by commas.
        AccessibilityUtils.setAccessibilityText(
                this,
                line.getNameForPill() + ", " + line.getNameTC() + ", " + line.getNameEN(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getContext()
        );
    }

}
