/*
 * ExpandableListView that measures itself to the full height of its items instead of scrolling
 * within a bounded height, and copies that height into its layout params.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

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

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an effectively unbounded height so all items are laid out
        int expandSpec = MeasureSpec
                .makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Storing the measured height makes later layout passes use the full content height; this
        // needs layout params, i.e. a parent.
        params.height = getMeasuredHeight();
    }
}
