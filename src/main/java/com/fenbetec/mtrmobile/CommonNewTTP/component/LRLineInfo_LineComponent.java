/*
 * Displays one light rail line as a row: a marker image chosen from the line alias, plus the
 * line's TC and EN names. init inflates the row and caches the three views. setLine fills them and
 * sets one content description for the whole row.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;

public class LRLineInfo_LineComponent extends LinearLayout {

    private ImageView pill;
    private TextView labelEN;
    private TextView labelTC;

    public LRLineInfo_LineComponent(Context context) {
        this(context, null);
    }

    public LRLineInfo_LineComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float i = getResources().getDisplayMetrics().density;
        // At density 2.0 the 4 dp padding becomes 8 px.
        int padding = (int) (4 * i);

        inflate(getContext(), R.layout.p2pjp_view_line_info_light_rail_line, this);
        pill = findViewById(R.id.p2pjp_light_rail_line_pill);
        labelTC = findViewById(R.id.p2pjp_light_rail_line_label_zh);
        labelEN = findViewById(R.id.p2pjp_light_rail_line_label_en);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(padding, padding, padding, padding);
    }

    public final void setLine(Line line) {
        // The marker is an image resource that P2PJP_LineInfo.getLRInfoLineMarker picks from the
        // alias, so unlike the heavy rail row there is no text pill.
        pill.setImageResource(P2PJP_LineInfo.getLRInfoLineMarker(line.getAlias()));

        labelTC.setText(line.getNameTC());
        labelEN.setText(line.getNameEN());

        // The image carries no text to read, so the spoken description starts with the alias as
        // converted by AccessibilityTool.convert2DigitReadable, followed by the TC and EN names.
        String lineAlias = AccessibilityTool.convert2DigitReadable(line.getAlias());
        String lineContentDescription = lineAlias + ", " + line.getNameTC() + ", " + line.getNameEN();
        AccessibilityTool.setContentDescription(this,lineContentDescription, AccessibilityTool.DescriptionType.NORMAL,getContext());
    }
}
