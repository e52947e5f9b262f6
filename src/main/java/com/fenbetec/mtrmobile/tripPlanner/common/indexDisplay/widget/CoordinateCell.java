/*
 * Shows a GMPlace's name in a list row, with a history icon when asked, and sets the row's spoken
 * description to the same name. Child views are found in onFinishInflate, so setPlace needs an
 * inflated cell. bindPlace skips a null place and leaves the row showing whatever it had before.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.GMPlace;
import com.fenbetec.mtrmobile.R;

import utilV2.AccessibilityUtils;

public class CoordinateCell extends FrameLayout {
    private TextView label;
    private GMPlace place;
    private ImageView historyIcon;

    public CoordinateCell(Context context) {
        super(context);
    }

    public CoordinateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setText(String str) {
        this.label.setText(str);
        // Asks for a new layout pass, since new text can change the label's size.
        this.label.requestLayout();
    }

    public void setPlace(GMPlace place, boolean isHistory) {
        // Shows the icon for history entries and hides it otherwise.
        if(isHistory) {
            this.historyIcon.setVisibility(View.VISIBLE);
        } else {
            this.historyIcon.setVisibility(View.GONE);
        }

        this.place = place;
        // The place must be non-null; bindPlace checks this before calling.
        this.setText(this.place.getName());
        // The description is read back from the label, so it always matches what is shown.
        AccessibilityUtils.setAccessibilityDescription(this, this.label.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, this.getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.label = this.findViewById(R.ViewIds.tvLabel);
        this.historyIcon = this.findViewById(R.ViewIds.history_icon);
    }

    public static void bindPlace(com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.CoordinateCell view, GMPlace item, boolean showHistory) {
    if(item != null) {
        view.setPlace(item, showHistory);
    }
    }
}
