/*
 * Binds a LineEntry to the header row of an expandable list of lines. setListGroup keeps the entry
 * as the view's tag and picks the label text and one of two pill icons from the entry's index. It
 * then calls setIsExpanded, which sets the background, the arrow and the spoken text from the
 * entry's selected flag. Child views are found in onFinishInflate, so binding needs an inflated
 * cell.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.R;

import app.map.model.LineEntry;
import app.transit.ui.LineResources;

import utilV2.AccessibilityUtils;

public class ExpandableListHeaderCell extends FrameLayout {
    private TextView label;
    private ImageView hrPillIcon;
    private ImageView lrPillIcon;
    private ImageView arrowIcon;

    public ExpandableListHeaderCell(Context context) {
        super(context);
    }

    public ExpandableListHeaderCell(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only the label is spoken, with a list-button role. The three icons are hidden from
     * accessibility so they are not read out separately.
     */
    private void setAccessibility(String labelText) {
        AccessibilityUtils.setAccessibilityDescription(this.label, labelText, AccessibilityUtils.AccessibilityRole.LIST_BUTTON, this.getContext());
        AccessibilityUtils.setAccessibilityHidden(this.hrPillIcon, true);
        AccessibilityUtils.setAccessibilityHidden(this.lrPillIcon, true);
        AccessibilityUtils.setAccessibilityHidden(this.arrowIcon, true);
    }

    /**
     * Expanded rows get a grey background, the "on" arrow and a spoken hint to collapse. Collapsed
     * rows get white, the "off" arrow and a hint to expand.
     */
    private void setIsExpanded(boolean expanded) {
        if(expanded) {
            this.setBackgroundColor(Color.parseColor("#f7f7f7"));
            this.arrowIcon.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on_2);
            // Reads the label's current text, so this must run after the label is set.
            this.setAccessibility(this.label.getText().toString() + this.getContext().getString(R.string.talkback_lr_line_collapse));
        }
        else {
            this.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.arrowIcon.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off_2);
            this.setAccessibility(this.label.getText().toString() + this.getContext().getString(R.string.talkback_lr_line_expand));
        }
    }

    private void setListGroup(LineEntry listGroup) {
        // getTag() on this row returns the bound entry.
        this.setTag(listGroup);
        Line line = listGroup.line;
        int index = listGroup.index;
        // Index 1 shows the line name and one pill, index 2 the alias and the other. Any other
        // index clears the label and hides both pills.
        if(index == 1) {
            this.label.setText(line.getName());
            this.lrPillIcon.setVisibility(View.GONE);
            this.hrPillIcon.setVisibility(View.VISIBLE);
            // The pill is chosen by the line's alias, even though the label shows the line's name.
            this.hrPillIcon.setImageResource(LineResources.markedLineDrawable(line.getAlias()));
        }
        else if(index == 2) {
            this.label.setText(line.getAlias());
            this.hrPillIcon.setVisibility(View.GONE);
            this.lrPillIcon.setVisibility(View.VISIBLE);
            this.lrPillIcon.setImageResource(LineResources.lrInfoLineMarkerDrawableAlt(line.getAlias()));
        }
        else {
            this.label.setText("");
            this.hrPillIcon.setVisibility(View.GONE);
            this.lrPillIcon.setVisibility(View.GONE);
        }

        // Called last because setIsExpanded builds the spoken text from the label set above.
        this.setIsExpanded(listGroup.selected);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.label = this.findViewById(R.ViewIds.label);
        this.hrPillIcon = this.findViewById(R.ViewIds.pillHR);
        this.lrPillIcon = this.findViewById(R.ViewIds.pillLR);
        this.arrowIcon = this.findViewById(R.ViewIds.btnArrow);
    }

    public static void bindGroup(com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ExpandableListHeaderCell headerCell, LineEntry listGroup) {
        if(listGroup != null) {
            // A null entry leaves the row as it was.
            headerCell.setListGroup(listGroup);
        }
    }
}
