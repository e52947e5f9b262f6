package com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Customised RecyclerView that fit content based on height.
 */
public class FitContentRecyclerView extends RecyclerView {

    public FitContentRecyclerView(Context context) {
        super(context);
    }

    public FitContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitContentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The parent's height limit is dropped and only the width constraint is kept, so the list
     * takes its full content height and cannot scroll itself.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An unspecified height spec lets the list measure all of its content.
        super.onMeasure(widthSpec, 0);
    }
}
