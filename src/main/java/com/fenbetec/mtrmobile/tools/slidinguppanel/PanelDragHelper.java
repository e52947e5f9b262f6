package com.fenbetec.mtrmobile.tools.slidinguppanel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * The drag helper of a SlidingUpPanelLayout: androidx's ViewDragHelper with the state calls the
 * panel's touch handling uses (isDragging, setDragState).
 */
public class PanelDragHelper {
    private final ViewDragHelper helper;

    PanelDragHelper(ViewGroup parent, float sensitivity, ViewDragHelper.Callback callback) {
        helper = ViewDragHelper.create(parent, sensitivity, callback);
    }

    public boolean isDragging() {
        return helper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

    /**
     * Only the idle state can be set from outside: it ends the panel's drag (as abort does) when
     * a gesture went to the content instead.
     */
    public void setDragState(int state) {
        if (state == ViewDragHelper.STATE_IDLE && helper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            helper.abort();
        }
    }

    public int getViewDragState() {
        return helper.getViewDragState();
    }

    public int getTouchSlop() {
        return helper.getTouchSlop();
    }

    public void setMinVelocity(float minVelocity) {
        helper.setMinVelocity(minVelocity);
    }

    public void abort() {
        helper.abort();
    }

    public void cancel() {
        helper.cancel();
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public boolean settleCapturedViewAt(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean isViewUnder(View view, int x, int y) {
        return helper.isViewUnder(view, x, y);
    }
}
