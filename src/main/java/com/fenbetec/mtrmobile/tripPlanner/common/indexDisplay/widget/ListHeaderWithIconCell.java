/*
 * Shows a section header made of an icon and a title, both given as resource ids through static
 * bind helpers after the views are found in onFinishInflate. A null or zero id leaves that part
 * unchanged.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import utilV2.AccessibilityUtils;

public class ListHeaderWithIconCell extends LinearLayout {
    private ImageView icon;
    private TextView title;

    public ListHeaderWithIconCell(Context context) {
        super(context);
    }

    public ListHeaderWithIconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindIcon(ListHeaderWithIconCell view, Integer iconResId) {
        if (iconResId != null && iconResId != 0) {
            view.setIcon(iconResId);
        }
    }

    public static void bindTitle(ListHeaderWithIconCell view, Integer titleResId) {
        if (titleResId != null && titleResId != 0) {
            view.setTitle(titleResId);
        }
    }

    private void setIcon(int iconResId) {
        this.icon.setImageResource(iconResId);
    }

    private void setTitle(int titleResId) {
        this.title.setText(titleResId);
        // The text is read back from the view so the accessibility label gets the resolved string
        // rather than the numeric resource id.
        AccessibilityUtils.setAccessibilityInfo(this, this.title.getText().toString(), AccessibilityUtils.AccessibilityRole.LIST_HEADING, this.getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = findViewById(R.ViewIds.icon);
        title = findViewById(R.ViewIds.title);
    }
}
