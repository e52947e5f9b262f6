/*
 * A LinearLayoutManager whose constructor passes orientation and reverse layout straight through.
 * Its one override wraps child layout in a try block that catches only IndexOutOfBoundsException,
 * so any other exception still propagates.
 */
package com.fenbetec.mtrmobile.lifestyle.frequentlyUsedToolsV2.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrappedLinearLayoutManager extends LinearLayoutManager {

    public WrappedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Layout errors caused by inconsistent adapter data are logged instead of crashing
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
