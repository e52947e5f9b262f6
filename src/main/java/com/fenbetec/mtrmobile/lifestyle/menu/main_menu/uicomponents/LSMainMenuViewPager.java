package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import utilV2.AppLogger;

import androidx.core.util.ObjectsCompat;

/**
 * Pager that never takes swipes, always jumps between pages, and passes cached window insets to
 * its pages itself.
 */
public class LSMainMenuViewPager extends ViewPager {

    private WindowInsets lastInsets;

    /* default constructor called when instantiating from XML
     * assigned customized scroller
     */
    public LSMainMenuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
        setupHierarchyListener();
    }

    /* constructor called when instantiating from code
     * assigned customized scroller
     */
    public LSMainMenuViewPager(Context context) {
        super(context);
        replaceScroller();
        setupHierarchyListener();
    }

    /* add a listener that calls requestApplyInsets when a child is added
     */
    private void setupHierarchyListener() {
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // A newly added page missed earlier inset dispatches, so a fresh pass is requested
                // for it.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /* replace the internal ViewPager scroller
     * with our custom smooth scroller
     */
    private void replaceScroller() {
        try {
            // Looks up a ViewPager field by this exact name; if it is absent or cannot be set, the
            // exception is logged and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            AppLogger.logException("MainMenuViewPager", "Error: ", e);
        }
    }


    /* always switches pages without smooth scrolling */
    @Override
    public void setCurrentItem(int i, boolean b) {
        // The smooth flag is ignored here and in the one-argument overload, so every page change
        // is an immediate jump.
        super.setCurrentItem(i, false);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Layout is requested only when the insets differ, so repeated dispatches of equal insets
        // do not trigger a layout each time.
        if (!ObjectsCompat.equals(lastInsets, insets)) {
            lastInsets = insets;
            requestLayout();
        }
        // Returning consumed insets stops normal propagation; pages receive insets only through
        // the dispatch in onMeasure.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting or handling touches disables swipe paging; pages change only through
        // setCurrentItem.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Manually dispatch cached insets whenever this ViewPager measures a child
        if (lastInsets != null) {
            // Dispatch the insets to children directly
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // GONE pages are skipped; the rest get the same full cached insets.
                    child.dispatchApplyWindowInsets(lastInsets);
                }
            }
        }
        // Insets go out before super.onMeasure so each page measures with them applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class FixedDurationScroller extends Scroller {

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
