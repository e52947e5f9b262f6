/*
 * A vertical LinearLayout that clips its children to its outline and measures to its content
 * height. Its height is capped at the size its parent offers.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LSOnboardCard extends LinearLayout {

    public LSOnboardCard(Context context) {
        super(context);
        init();
    }

    public LSOnboardCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LSOnboardCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The default outline comes from the background, so children are clipped to the background's
     * shape, such as rounded corners.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Make the layout wrap its content height
        int expandSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        // An EXACTLY spec of 600px, for example, becomes AT_MOST 600px, so the card takes its
        // children's height up to 600px; an UNSPECIFIED spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
