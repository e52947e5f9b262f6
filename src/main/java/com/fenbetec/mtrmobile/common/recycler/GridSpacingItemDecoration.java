package com.fenbetec.mtrmobile.common.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal menu spacing: every item gets space on its right; the list's left padding
 * (leftPadding, set by the caller on the list) stands before the first item.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int leftPadding;

    public GridSpacingItemDecoration(int space, int leftPadding) {
        this.space = space;
        this.leftPadding = leftPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }

    public int getLeftPadding() {
        return leftPadding;
    }
}
