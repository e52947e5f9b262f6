/*
 * Shows one light-rail line as a row: an image marker chosen from the line's alias, followed by
 * its Chinese and English names. Both constructors inflate the layout and cache the marker and
 * label views in init. setLine then fills them from a Line and gives the whole row a single spoken
 * description, so it must come after construction because it writes into the cached views.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import utilV2.AccessibilityUtils;

public class LineInfoActivityLRLineComponent extends LinearLayout {

    private ImageView pill;
    private TextView labelZh;
    private TextView labelEn;

    public LineInfoActivityLRLineComponent(Context context) {
        this(context, null);
    }

    public LineInfoActivityLRLineComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }


    private void init() {
        // 4 dp converted to pixels, e.g. 6 px at a density of 1.5, truncated by the cast.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        View.inflate(getContext(), R.layout.p2pjp_view_line_info_light_rail_line, this);
        this.pill = (ImageView) findViewById(R.id.p2pjp_light_rail_line_pill);
        this.labelZh = (TextView) findViewById(R.id.p2pjp_light_rail_line_label_zh);
        this.labelEn = (TextView) findViewById(R.id.p2pjp_light_rail_line_label_en);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(padding, padding, padding, padding);
    }

    public final void setLine(com.cp.mtrapi.object.Line line) {
        this.pill.setImageResource(P2PJP_LineInfo.getLRInfoLineMarker(line.getAlias()));
        this.labelZh.setText(line.getNameTC());
        this.labelEn.setText(line.getNameEN());
        // The marker is an image, so its spoken form comes from the alias through
        // AccessibilityUtils rather than from a text name; the three parts are joined with commas.
        AccessibilityUtils.setAccessibilityText(
                this,
                AccessibilityUtils.getLineAccessibilityName(line.getAlias()) + ", " + line.getNameTC() + ", " + line.getNameEN(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                getContext()
        );
    }

}
