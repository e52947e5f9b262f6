package com.fenbetec.mtrmobile.tools.slidinguppanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells how far the scrollable view inside a sliding panel is scrolled away from the edge the
 * panel collapses towards (the top when the panel slides up, the bottom when it slides down);
 * 0 when the view is at that edge or cannot scroll.
 */
public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        }
        if (scrollableView instanceof ScrollView || scrollableView instanceof NestedScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            }
            View child = ((ViewGroup) scrollableView).getChildAt(0);
            return child == null ? 0 : Math.max(0, child.getBottom() - (scrollableView.getHeight() + scrollableView.getScrollY()));
        }
        if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            int offset = recyclerView.computeVerticalScrollOffset();
            if (isSlidingUp) {
                return offset;
            }
            return Math.max(0, recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() - offset);
        }
        if (scrollableView instanceof AbsListView) {
            return scrollableView.canScrollVertically(isSlidingUp ? -1 : 1) ? 1 : 0;
        }
        return 0;
    }
}
