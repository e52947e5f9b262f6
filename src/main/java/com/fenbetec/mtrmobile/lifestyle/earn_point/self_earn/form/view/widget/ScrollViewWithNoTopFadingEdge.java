/*
 * A ScrollView that never draws the top fading edge and fades the bottom edge in proportion to how
 * much of its single child remains below the visible area.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithNoTopFadingEdge extends ScrollView {
    public ScrollViewWithNoTopFadingEdge(Context context) {
        super(context);
    }

    public ScrollViewWithNoTopFadingEdge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithNoTopFadingEdge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }

    /**
     * span is the child's content below the visible bottom, as a fraction of the fade length
     * capped at 1; e.g. length 40, child bottom 2000, height 1000 and scrollY 980 give span 20 and
     * strength 0.5. Returns 0 when there is no fade length, when there is not exactly one child,
     * or when nothing is left below.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        final int length = super.getVerticalFadingEdgeLength();
        if (length > 0) {
            if (getChildCount() == 1) {
                final int bottomEdge = getChildAt(0).getBottom();
                final int span = bottomEdge - (getHeight() + getScrollY());
                if (span > 0) {
                    return Math.min((float) span / length, 1.0f);
                }
            }
        }
        return 0;
    }
}
