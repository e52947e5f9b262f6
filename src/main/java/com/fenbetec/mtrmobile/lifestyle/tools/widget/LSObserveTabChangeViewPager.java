/*
 * Lets a listener veto page changes requested through the one-argument setCurrentItem: when
 * interceptTabChange returns true, the pager stays on its current page. The two-argument
 * setCurrentItem and swiping do not call the listener.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LSObserveTabChangeViewPager extends ViewPager {

    private BeforeTabChangeListener onBeforeTabChange;

    public LSObserveTabChangeViewPager(Context context) {
        this(context, null);
    }

    public LSObserveTabChangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private BeforeTabChangeListener getOnBeforeTabChange() {
        return this.onBeforeTabChange;
    }

    /**
     * With no listener set, this behaves like a plain ViewPager.
     */
    @Override
    public void setCurrentItem(int item) {
        if (getOnBeforeTabChange() != null) {
            if (getOnBeforeTabChange().interceptTabChange(item)) {
                return;
            }
        }
        super.setCurrentItem(item);
    }

    public void setOnBeforeTabChange(BeforeTabChangeListener onBeforeTabChange) {
        this.onBeforeTabChange = onBeforeTabChange;
    }

    /**
     * index is the requested page; return true to block the change.
     */
    public interface BeforeTabChangeListener {
        boolean interceptTabChange(int index);
    }
}
