/*
 * A ScrollView that never fades its top edge and fades its bottom edge in proportion to how much
 * of its single child lies below the visible area.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt.widget;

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

    public ScrollViewWithNoTopFadingEdge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0f; //Disable drawing top fading edge.
    }

    /**
     * The strength is the child height hidden below the viewport divided by the fading length,
     * capped at 1. Example: 30 px hidden with a 60 px fading length gives 0.5. It is zero with no
     * fading length or unless there is exactly one child.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        int fadingEdgeLength = super.getVerticalFadingEdgeLength();
        if (fadingEdgeLength > 0 && getChildCount() == 1) {
            float bottomEdge = getChildAt(0).getBottom() - (getHeight() + getScrollY());
            if (bottomEdge > 0) {
                return Math.min(bottomEdge / fadingEdgeLength, 1.0f);
            }
        }

        return 0.0f;
    }


}
