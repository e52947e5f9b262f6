/*
 * Customizes the Material bottom sheet's touch interception by overriding onInterceptTouchEvent.
 * Touch-down, touch-up and cancel events get their own branches, and every other action, such as a
 * move, goes to the standard BottomSheetBehavior handling.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LSMinoLixBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public LSMinoLixBottomSheetBehavior() {
    }

    /**
     * Constructor for inflation from layout attributes, which passes them on to
     * BottomSheetBehavior.
     */
    public LSMinoLixBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                throw null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                throw null;
        }

        // Events outside the down, up and cancel branches are intercepted or not exactly as the
        // stock behavior decides.
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
