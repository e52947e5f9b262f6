/*
 * Builds a vertical section whose first child is a clickable header TextView made in code, while
 * every later child is shown or hidden together. The constructor reads the title, the starting
 * open state and a left indicator drawable from XML attributes. onFinishInflate then builds the
 * header, inserts it at index 0 and applies the open state to the inflated children. A header
 * click calls setOpen with the inverse state, which keeps the header's activated flag and the
 * children's visibility in step. setOpen and setIndicator use header directly, so they must be
 * called after inflation.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.TextViewStylesKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSCollapsibleSection extends LinearLayout implements View.OnClickListener {
    private TextView header;
    private boolean open = false;
    private int indicatorResId;
    private String title;

    private boolean headerFollowSysFont = false;

    public LSCollapsibleSection(Context context) {
        super(context);
        setOrientation(VERTICAL);
        readAttributes(null);
    }

    public LSCollapsibleSection(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(VERTICAL);
        readAttributes(attr);
    }

    /**
     * Only the two-argument constructor passes attributes. With null, as for a view built in code,
     * title stays null, open stays false and indicatorResId stays 0, which leaves the left
     * drawable slot empty. The TypedArray is recycled once all three values are read.
     */
    private void readAttributes(AttributeSet attr) {
        if (attr == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.LSCollapsibleSection);
        title = a.getString(R.styleable.LSCollapsibleSection_ls_title);
        open = a.getBoolean(R.styleable.LSCollapsibleSection_ls_open, false);
        indicatorResId = a.getResourceId(R.styleable.LSCollapsibleSection_ls_drawable, 0);
        a.recycle();
    }

    /**
     * Static form behind setTitle. It stores the title so that onFinishInflate can use it if the
     * header does not exist yet, and updates the header at once if it does.
     */
    public static void applyTitle(LSCollapsibleSection v, String title) {
        v.title = title;
        if (v.header != null) {
            v.header.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles first, then reports the click to the Sensors analytics helper.
        setOpen(!open);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        MtrUtils.dpToPx(16);
        int paddingV = MtrUtils.dpToPx(12);
        int paddingH = MtrUtils.dpToPx(20);
        int drawablePadding = MtrUtils.dpToPx(4);

        header = new TextView(getContext());
        // The left slot holds the attribute indicator, where 0 leaves it empty, and the right slot
        // holds the fixed toggle graphic.
        header.setCompoundDrawablesWithIntrinsicBounds(indicatorResId, 0, R.drawable.btn_section_toggle, 0);
        header.setPadding(paddingH, paddingV, paddingH, paddingV);
        header.setCompoundDrawablePadding(drawablePadding);

        if (headerFollowSysFont) {
            TextViewStylesKt.applyBoldSp14(header);
        } else {
            TextViewStylesKt.applyBoldPx14(header);
        }

        header.setTextColor(0xFF000000);

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a resource id so the header shows the
        // platform touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        header.setBackgroundResource(outValue.resourceId);

        header.setOnClickListener(this);
        header.setActivated(open);
        header.setText(title);
        // The header is full width and as tall as its content.
        this.addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Index 0 is now the header, so a loop starting at 1 touches only the inflated content.
        // For example, with two content children, indices 1 and 2 become VISIBLE when open and
        // GONE otherwise.
        for (int i = 1; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Safe to call before or after inflation: onFinishInflate reads the flag, and an existing
     * header is restyled at once through applyBoldSp14 or applyBoldPx14.
     */
    public void setHeaderFollowSysFont(boolean b){
        this.headerFollowSysFont = b;
        if (header!=null){
            if (headerFollowSysFont) {
                TextViewStylesKt.applyBoldSp14(header);
            } else {
                TextViewStylesKt.applyBoldPx14(header);
            }
        }
    }

    /**
     * Replaces all compound drawables with a single right-hand one, so the left indicator set
     * during inflation is cleared. It needs header, so call it only after onFinishInflate.
     */
    public void setIndicator(int resId) {
        header.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * Needs the header created in onFinishInflate. A child added programmatically after inflation
     * gets its visibility only on the next call.
     */
    public void setOpen(boolean open) {
        this.open = open;
        header.setActivated(open);
        for (int i = 1; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(final String title) {
        applyTitle(this, title);
    }
}
