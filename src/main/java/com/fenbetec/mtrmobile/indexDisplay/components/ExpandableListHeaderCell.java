/*
 * Draws the header row of an expandable line group: a label, one of two line pills, and an arrow
 * that tracks the group's expanded state. The binding adapter passes a non-null
 * ExpandableListGroup to setListGroup. setListGroup tags the view with the group, fills the label
 * and pill according to lineType, and then calls setIsExpanded. setIsExpanded sets the background,
 * the arrow image and the spoken description. The description is built from the label text, so the
 * label must be set before setIsExpanded runs.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.data.ExpandableListGroup;

public class ExpandableListHeaderCell extends FrameLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter("expandableListGroup")
    public static void setListGroup(ExpandableListHeaderCell view, ExpandableListGroup listGroup) {
        if (listGroup != null) {
            view.setListGroup(listGroup);
        }
    }

    // =============================================================================================
    // META

    private TextView label;
    /**
     * pillHR is a text pill with a resource background and pillLR is an image pill; setListGroup
     * shows at most one of them.
     */
    private TextView pillHR;
    private ImageView pillLR;
    private ImageView btnArrow;

    public ExpandableListHeaderCell(Context context) {
        super(context);
    }

    public ExpandableListHeaderCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        label = (TextView) findViewById(R.id.label);
        pillHR = (TextView) findViewById(R.id.pillHR);
        pillLR = (ImageView) findViewById(R.id.pillLR);
        btnArrow = (ImageView) findViewById(R.id.btnArrow);
    }

    // =============================================================================================
    // PRESENTATION

    private void setListGroup(ExpandableListGroup listGroup) {
        // Later code holding this view can recover the group it shows through getTag().
        setTag(listGroup);

        // Heavy rail uses the line name and a text pill. Light rail uses the alias and an image
        // pill. Any other lineType clears the label and hides both pills.
        Line line = listGroup.line;
        // line type 1: heavy rail, 2: light rail
        if (listGroup.lineType == 1) {
            label.setText(line.getName());

            pillLR.setVisibility(GONE);
            pillHR.setVisibility(VISIBLE);
            // The pill's background comes from P2PJP_LineInfo.getCyraNiaImage, keyed by the line
            // alias, and its caption comes from getNameForPill. Both therefore follow the same
            // Line.
            pillHR.setBackgroundResource(P2PJP_LineInfo.getCyraNiaImage(line.getAlias()));
            pillHR.setText(line.getNameForPill());
        } else if (listGroup.lineType == 2) {
            label.setText(line.getAlias());

            pillHR.setVisibility(GONE);
            pillLR.setVisibility(VISIBLE);
            pillLR.setImageResource(P2PJP_LineInfo.getObmeRoImage(line.getAlias()));
        } else {
            // With the label cleared, the description that setIsExpanded builds for an unknown
            // lineType is just the expand or collapse hint.
            label.setText("");
            pillHR.setVisibility(GONE);
            pillLR.setVisibility(GONE);
        }

        // This call must stay after the label is set, because setIsExpanded reads the label's
        // text.
        setIsExpanded(listGroup.expanded);
    }

    /**
     * When expanded, the row gets a #F8F8F8 background, the "on" arrow and the collapse hint. When
     * collapsed, it gets a white background, the "off" arrow and the expand hint. The hint names
     * the action a tap would take, so an expanded group announces its label followed by the
     * collapse string.
     */
    private void setIsExpanded(boolean expand) {
        if (expand) {
            setBackgroundColor(Color.parseColor("#F8F8F8"));
            btnArrow.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
            setAccessibility(label.getText().toString() + getContext().getString(R.string.talkback_lr_line_collapse));
        } else {
            setBackgroundColor(Color.parseColor("#FFFFFF"));
            btnArrow.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
            setAccessibility(label.getText().toString() + getContext().getString(R.string.talkback_lr_line_expand));
        }
    }

    // =============================================================================================
    // HELPERS

    private void setAccessibility(String text) {
        // Only the label receives the LIST_BUTTON description. The two pills and the arrow are
        // each passed to disableAccessibility with true, leaving the label's text to describe the
        // row.
        AccessibilityTool.setContentDescription(label, text, AccessibilityTool.DescriptionType.LIST_BUTTON, getContext());
        AccessibilityTool.disableAccessibility(pillHR, true);
        AccessibilityTool.disableAccessibility(pillLR, true);
        AccessibilityTool.disableAccessibility(btnArrow, true);
    }
}
