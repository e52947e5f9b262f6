/*
 * Stacks visible children vertically, pulling each one after the first up by the ls_overlap amount
 * so the cards overlap. It measures and lays them out itself rather than through LinearLayout's
 * logic. Measuring reads the parent scroll view's last height so that a MATCH_PARENT child can
 * fill the viewport less ls_offset. When the parent is a NestedScrollView, a scroll listener keeps
 * any WRAP_CONTENT child that has scrolled past the top pinned there by translation.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.fenbetec.mtrmobile.R;

public class LSCardViewContainer extends LinearLayout {
    int overlap = 0;
    int offset = 0;

    public LSCardViewContainer(Context context) {
        this(context, null);
    }

    public LSCardViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSCardViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.LSCardViewContainer,
                defStyleAttr,
                0
        );
        overlap = typedArray.getDimensionPixelSize(R.styleable.LSCardViewContainer_ls_overlap, 0);
        offset = typedArray.getDimensionPixelSize(R.styleable.LSCardViewContainer_ls_offset, 0);
        typedArray.recycle();
        setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getParent() instanceof NestedScrollView) {
            NestedScrollView parent = (NestedScrollView) getParent();
            // Setting the listener replaces any scroll listener already on the parent scroll view.
            parent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                            adjustChildTranslations(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    private void adjustChildTranslations(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // With a child top of 300 and scrollY of 450, the child is moved down 150 so it sits
            // at the viewport top; every other child is reset to no translation.
            if (child.getTop() < scrollY) {
                if (child.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
                    child.setTranslationY(scrollY - child.getTop());
                } else {
                    child.setTranslationY(0);
                }
            } else {
                child.setTranslationY(0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent must be an LSCardViewNestedScrollView or absent; before it has measured, its
        // height is 0 and the MATCH_PARENT rule below is skipped.
        LSCardViewNestedScrollView parent = (LSCardViewNestedScrollView) getParent();
        int parentHeight = 0;
        if (parent != null) {
            parentHeight = parent.getLastHeightMeasure();
        }
        int count = getChildCount();
        int desiredHeight = 0;
        boolean first = true;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams)child.getLayoutParams();

            // Measure child
            if (params.height == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && parentHeight != 0) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(parentHeight - offset, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            // Visible heights of 300, 200 and 200 without margins and an overlap of 40 give 300 +
            // 160 + 160 = 620; gone children take no overlap.
            desiredHeight += child.getMeasuredHeight() + params.topMargin + params.bottomMargin - (first ? 0 : overlap);
            first = false;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int top = 0;
        boolean first = true;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // For the same three children the tops come out at 0, 260 and 420, matching the
            // measured total; padding and gravity are not applied, only margins.
            top += -(first ? 0 : overlap) + lp.topMargin; // Adjust the top position for overlap
            layoutChild(child, lp.leftMargin, top, childWidth, childHeight);
            top += childHeight + lp.bottomMargin;
            first = false;
        }
    }

    private void layoutChild(View child, int left, int top, int width, int height) {
        if (child != null) {
            child.layout(left, top, left + width, top + height);
        }
    }
}
