/*
 * Extends the Material bottom-sheet behavior, but its touch interception passes each event and its
 * result straight to the Material behavior, so drag handling is unchanged.
 */
package com.fenbetec.mtrmobile.minoLix;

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
     * CoordinatorLayout calls this constructor when the behavior is named in layout XML, and the
     * attributes are forwarded to the Material parser.
     */
    public LSMinoLixBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

}
