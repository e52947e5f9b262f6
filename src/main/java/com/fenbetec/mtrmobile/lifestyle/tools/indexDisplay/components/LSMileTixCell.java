/*
 * A list cell that looks up its label, two pill views and an arrow once its layout is inflated,
 * and can switch between an expanded and a collapsed look. Expanding or collapsing changes the
 * background color and the arrow image, and rebuilds the spoken description from the label text
 * plus an expand or collapse hint, so onFinishInflate must have run before any state change.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import app.station4.ShopCategoryItem;

import utilV2.AccessibilityUtils;

public class LSMileTixCell extends FrameLayout {

    private TextView labelView;
    private ImageView pillLRView;
    private TextView  pillHRView;
    private ImageView arrowView;

    public LSMileTixCell(Context context) {
        super(context);
    }

    public LSMileTixCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.labelView = findViewById(R.id.label);
        this.pillHRView = findViewById(R.id.pillHR);
        this.pillLRView = findViewById(R.id.pillLR);
        this.arrowView = findViewById(R.id.btnArrow);
    }

    /**
     * Makes the label the only element a screen reader announces, as a list button described by
     * txt; the pills and the arrow are hidden from accessibility so they are not read as separate
     * items.
     */
    private void setAccessibility(String txt) {
        AccessibilityUtils.setAccessibilityInfo(labelView, txt, AccessibilityUtils.AccessibilityRole.LIST_BUTTON, getContext());
        AccessibilityUtils.setAccessibilityIgnored(pillHRView, true);
        AccessibilityUtils.setAccessibilityIgnored(pillLRView, true);
        AccessibilityUtils.setAccessibilityIgnored(arrowView, true);
    }

    /**
     * Set item expand or retract
     */
    private void setIsExpanded(boolean isExpanded) {
        // The hint names the action a tap would take: an expanded cell gets the collapse string, a
        // collapsed cell the expand string.
        if (isExpanded) {
            setBackgroundColor(Color.parseColor("#F8F8F8"));
            arrowView.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
            setAccessibility(labelView.getText().toString() + getContext().getString(R.string.talkback_lr_line_collapse));
        } else {
            setBackgroundColor(Color.parseColor("#FFFFFF"));
            arrowView.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
            setAccessibility(labelView.getText().toString() + getContext().getString(R.string.talkback_lr_line_expand));
        }
    }

    /**
     * Set Data
     */
    private void setMileTixData(ShopCategoryItem item) {
        setTag(item);
        // Binding always ends in a NullPointerException after the tag is set
        throw null;
    }

    public static void bind(LSMileTixCell cell, ShopCategoryItem item) {
    }
}
