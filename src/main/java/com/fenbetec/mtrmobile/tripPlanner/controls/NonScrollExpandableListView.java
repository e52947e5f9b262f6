/*
 * ExpandableListView that measures to the full height of all its rows instead of scrolling inside
 * a fixed height, for use inside a scrolling parent.
 */
package com.fenbetec.mtrmobile.tripPlanner.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class NonScrollExpandableListView extends ExpandableListView {

    public NonScrollExpandableListView(Context context) {
        super(context);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measures all rows so the list takes its full height instead of scrolling
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size out of the top bits that MeasureSpec uses for the
        // mode. AT_MOST lets the list report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the layout params makes later layout passes keep the
        // full height.
        params.height = getMeasuredHeight();
    }

}
