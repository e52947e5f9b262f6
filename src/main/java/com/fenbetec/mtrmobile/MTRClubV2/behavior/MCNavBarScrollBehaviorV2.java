/*
 * Fades in a navigation bar over a top banner as the attached scrolling view moves vertically.
 * onStartNestedScroll must run first because it looks up the nav bar and banner and records the
 * clamp limit. Scroll events, the end of a scroll and a timer that polls every 100 ms during a
 * fling all pass the target's scrollY to applyScrollState. That method turns scrollY into the nav
 * bar's alpha and visibility and keeps the banner opaque.
 */
package com.fenbetec.mtrmobile.MTRClubV2.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.fenbetec.mtrmobile.R;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import utilV2.AppLogger;

public class MCNavBarScrollBehaviorV2 extends CoordinatorLayout.Behavior {
    /**
     * visibleHeight is the banner height minus the nav bar height, recomputed at each scroll start
     * and included in the alpha log line.
     */
    float visibleHeight = 0, baseOffset = 0;
    RelativeLayout navBar, topBannerContainer;

    float topOffset = 0;
    /**
     * The combined height of the target and child is used as the upper clamp for scrollY.
     */
    float maxScrollHeight = 0;
    float targetScroll;

    public MCNavBarScrollBehaviorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        AppLogger.logErrorMessage("MCNavBarScrollBehavior", "onStartNestedScroll - nestedScrollAxes: " + axes);
        // Sizes and views are looked up again at every gesture start, so layout changes between
        // gestures are picked up; only vertical scrolling is accepted.
        maxScrollHeight = target.getHeight() + child.getHeight();

        this.navBar = coordinatorLayout.findViewById(R.id.ly_nav_bar);
        this.topBannerContainer = coordinatorLayout.findViewById(R.id.topBannerContainer);

        visibleHeight = topBannerContainer.getHeight() - navBar.getHeight();
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);

        // Applies the resting position once the gesture ends, so the alpha matches even if the
        // last scroll event was missed.
        applyScrollState(target.getScrollY());
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        AppLogger.logErrorMessage("MCNavBarScrollBehavior", "onNestedFling - velocityX: " + velocityX + " | velocityY: " + velocityY + " | consumed: " + consumed);
        // Returning false leaves the fling unconsumed, so the target scrolls on its own.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {

        float friction = ViewConfiguration.getScrollFriction();
        // Estimated duration of the fling, used to keep updating while it runs
        float stopTimeMillis = Math.abs((velocityY / Math.abs(child.getContext().getResources().getDisplayMetrics().density * 386.0878f * 160.0f * friction)) * 1000);

        long endTime = System.currentTimeMillis() + (long) stopTimeMillis;

        ScheduledThreadPoolExecutor executor;
        (executor = new ScheduledThreadPoolExecutor(2)).scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            applyScrollState(target.getScrollY());
                        }
                    });
                } catch (RuntimeException e) {
                    // A failed post stops this executor before the exception is rethrown, so it
                    // does not keep ticking.
                    executor.shutdownNow();
                    throw e;
                }
                if (System.currentTimeMillis() > endTime) {
                    executor.shutdownNow();
                }
            }
        }, 0, 100/*resolution of tick , 1 sec / 10 times*/, TimeUnit.MILLISECONDS);

        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        AppLogger.logErrorMessage("MCNavBarScrollBehavior", "onNestedPreScroll - velocityX: " + dx + " | velocityY: " + dy + " | consumed[0] : " + consumed[0] + " | consumed[1] :" + consumed[1]);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        AppLogger.logErrorMessage("MCNavBarScrollBehavior", "onNestedScroll - dxConsumed: " + dxConsumed + " | dyConsumed: " + dyConsumed + " | dxUnconsumed: " + dxUnconsumed + " | dyUnconsumed: " + dyUnconsumed);
        // topOffset and targetScroll keep the latest scrollY and are used only in log output.
        topOffset = target.getScrollY();
        targetScroll = target.getScrollY();

        AppLogger.logErrorMessage("MCNavBarScrollBehavior", "onNestedScroll - targetScroll: " + targetScroll);

        applyScrollState(target.getScrollY());
    }

    private void applyScrollState(float scrollY) {
        // Clamps scrollY to the range 0 to maxScrollHeight before computing the alpha.
        if (scrollY >= maxScrollHeight) {
            scrollY = maxScrollHeight;
        } else if (scrollY <= 0) {
            scrollY = 0;
        }

        float topBarAlpha;
        float bannerAlpha;

        if (scrollY >= 0) {
            // Example: with a banner height of 400, scrollY 100 gives 0.25, scrollY 0 gives 0 and
            // scrollY 600 gives 1.5, which is clamped to 1.
            float percentage = scrollY / topBannerContainer.getHeight();
            if (percentage >= 1) {
                percentage = 1;
            } else if (percentage <= 0) {
                percentage = 0;
            }

            topBarAlpha = 1 * percentage;
            AppLogger.logErrorMessage("MCNavBarScrollBehavior",  "ratio  :     " + percentage );
            AppLogger.logErrorMessage("MCNavBarScrollBehavior",  "bannerAlpha:     " + 1.0f);
            AppLogger.logErrorMessage("MCNavBarScrollBehavior", "topBarAlpha:     " + topBarAlpha);
            bannerAlpha = 1;
        } else {
            topBarAlpha = 1;
            bannerAlpha = 0;
        }

        applyAlphas(topBarAlpha, bannerAlpha);

        // At alpha 0 the nav bar becomes INVISIBLE, so a fully transparent bar also stops
        // receiving touches.
        navBar.setVisibility(topBarAlpha > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private synchronized void applyAlphas(float topBarAlpha, float bannerAlpha) {
        AppLogger.logErrorMessage("MCNavBarScrollBehavior", "updateAlphaForAPI_11_above" + " - top: " + topOffset + " | visibleHeight: " + visibleHeight + " | topBarAlpha: " + topBarAlpha + " | bannerAlpha: " + bannerAlpha);

        navBar.setAlpha(topBarAlpha);
        this.topBannerContainer.setAlpha(bannerAlpha);
    }


}
