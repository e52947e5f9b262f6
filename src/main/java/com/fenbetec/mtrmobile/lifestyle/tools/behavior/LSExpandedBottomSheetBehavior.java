/*
 * Bottom-sheet behavior that lets the sheet react to touches, scrolls and flings only while its
 * expanded flag is set. The touch override raises the flag when a press lands at or above the
 * bottom edge of the app bar, and clears it on release. Every other override forwards to the
 * superclass only while the flag is true, and otherwise returns false or does nothing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class LSExpandedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private LSAppBar appBar = null;
    /**
     * True from a qualifying press until the matching release; every gated override below reads
     * it.
     */
    private boolean expanded = false;

    public LSExpandedBottomSheetBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        Z0(true);
        S0(true);
    }

    public LSExpandedBottomSheetBehavior() {
        super();
    }

    /**
     * Short-circuits, so super is not consulted at all while the flag is false.
     */
    @Override
    public boolean E(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return expanded && super.E(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void G(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {
        if (expanded)
            super.G(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean H(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull MotionEvent event) {
        return expanded && super.H(coordinatorLayout, child, event);
    }

    @Override
    public boolean o(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // Lets the release that ends a gesture still reach super after the flag has been cleared.
        boolean forwardEvent = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: an app bar at y 100 with height 56 accepts presses up to y 156, so a
                // press at 150 raises the flag and one at 160 does not. Move events between press
                // and release leave the flag unchanged, so they keep being forwarded.
                if (appBar != null && event.getY() <= (appBar.getY() + appBar.getHeight())) {
                    expanded = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                forwardEvent = expanded;
                expanded = false;
                break;
        }
        if (expanded || forwardEvent)
            return super.o(parent, child, event);
        else
            return false;
    }

    @Override
    public boolean r(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return expanded && super.r(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean s(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        return expanded && super.s(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void u(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (expanded)
            super.u(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
