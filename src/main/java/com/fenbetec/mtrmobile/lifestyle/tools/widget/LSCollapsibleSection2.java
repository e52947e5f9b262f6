/*
 * Same collapsible pattern as LSCollapsibleSection, but with a fixed header style. A header
 * TextView is built in onFinishInflate and inserted at index 0, and clicking it toggles the
 * visibility of every later child. It reads the same attributes, but only the title and open
 * state, so there is no left indicator. Opening and closing are animated through a delayed
 * transition started on the parent.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSCollapsibleSection2 extends LinearLayout implements View.OnClickListener {
    private TextView header;
    private boolean open = false;
    private String title;

    public LSCollapsibleSection2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        readAttributes(null);
    }

    public LSCollapsibleSection2(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(VERTICAL);
        readAttributes(attr);
    }

    private void readAttributes(AttributeSet attr) {
        if (attr == null) {
            return;
        }
        // Uses the LSCollapsibleSection styleable, so XML uses the same attribute names.
        // ls_drawable is not read here.
        TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.LSCollapsibleSection);
        title = a.getString(R.styleable.LSCollapsibleSection_ls_title);
        open = a.getBoolean(R.styleable.LSCollapsibleSection_ls_open, false);
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        setOpen(!open);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int paddingV = MtrUtils.dpToPx(12);
        int paddingH = MtrUtils.dpToPx(24);

        header = new TextView(getContext());
        // Only a right-hand toggle graphic is set, and the header's activated flag follows open
        // through setActivated below.
        header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_section_toggle2, 0);
        header.setPadding(paddingH, paddingV, paddingH, paddingV);
        header.setTextColor(getContext().getColor(R.color.v3_color_2C363D));
        header.setTypeface(null, Typeface.BOLD);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        header.setBackgroundResource(outValue.resourceId);

        header.setOnClickListener(this);
        header.setActivated(open);
        header.setText(title);
        // The header is full width and as tall as its content.
        this.addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts at 1 to skip the header just inserted at index 0.
        for (int i = 1; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Needs the header from onFinishInflate and a parent that is a ViewGroup, because of the cast
     * below.
     */
    public void setOpen(boolean open) {
        this.open = open;
        header.setActivated(open);
        // Must run before the visibility changes, so that the transition records the starting
        // layout and then animates the parent to the new one.
        TransitionManager.beginDelayedTransition((ViewGroup) getParent());
        for (int i = 1; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
