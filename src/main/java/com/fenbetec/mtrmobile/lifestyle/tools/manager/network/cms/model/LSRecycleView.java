package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that takes the full height of its content instead of scrolling inside its parent.
 */
public class LSRecycleView   extends RecyclerView{
    public LSRecycleView(Context context) {
        super(context);
    }
    public LSRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Measure with an unbounded height so the list takes the full height of its content
    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        // Shifting right by 2 keeps the size clear of the two top bits, which hold the mode.
        // AT_MOST with 536870911 gives a height with no practical limit.
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

}
