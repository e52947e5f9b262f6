/*
 * Fades a top banner out and a navigation bar in as the user scrolls vertically inside a
 * CoordinatorLayout. onStartNestedScroll finds both views and measures the banner. It must run
 * before the other callbacks, which read topBar, topBannerContainer, visibleHeight and localRect
 * without null checks. Each nested scroll, and the end of the scroll, turns how far the banner has
 * left view into top. updateViewsAlpha then maps that distance to two alpha values and applies
 * them.
 */
package com.fenbetec.mtrmobile.MTRClubV2.behavior;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.fenbetec.mtrmobile.R;

public class MCNavBarScrollBehavior extends CoordinatorLayout.Behavior {
    private static final String TAG = "MCNavBarScrollBehavior";
    RelativeLayout topBar, topBannerContainer;
    /**
     * Banner height minus nav bar height, used as the fade scale in updateViewsAlpha; it is
     * recomputed at every scroll start.
     */
    float visibleHeight = 0;
    /**
     * How far, in pixels, the banner's top has moved out of view; updateViewsAlpha reads it.
     */
    float top = 0;
    boolean fling = false;

    Rect localRect;

    boolean isScrollable = true;

    public MCNavBarScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.d(TAG, "onStartNestedScroll - nestedScrollAxes: " + nestedScrollAxes);
        topBar = coordinatorLayout.findViewById(R.id.ly_nav_bar);
        topBannerContainer = coordinatorLayout.findViewById(R.id.topBannerContainer);

        // For example, a 600 px banner under a 150 px bar gives a visibleHeight of 450. Both views
        // are looked up again on every scroll start.
        visibleHeight = topBannerContainer.getHeight() - topBar.getHeight();
        localRect = new Rect();
        topBannerContainer.getLocalVisibleRect(localRect);
        ((NestedScrollView)target).getChildAt(0).getHeight();

        // Only vertical scrolling is handled
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        Log.d(TAG, "onNestedScroll - dxConsumed: " + dxConsumed + " | dyConsumed: " + dyConsumed + " | dxUnconsumed: " + dxUnconsumed + " | dyUnconsumed: " + dyUnconsumed);
        if (isScrollable) {
            topBannerContainer.getLocalVisibleRect(localRect);
            // getLocalVisibleRect gives the clipped part of the banner in its own coordinates, so
            // after the content scrolls up 200 px the rect top is 200.
            top = Math.abs(localRect.top);
            Log.d(TAG, "onNestedScroll - top: " + top);
            updateViewsAlpha();
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        Log.d(TAG, "onNestedFling - velocityX: " + velocityX + " | velocityY: " + velocityY + " | consumed: " + consumed);
        if (isScrollable) {
            if(velocityY > 3000 || velocityY < -3000){
                fling = true;
            }else{
                fling = false;
            }
            updateViewsAlpha();
        }
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        Log.d(TAG, "onStopNestedScroll");
        if (isScrollable) {
            Log.d(TAG, "onStopNestedScroll - localRect.top: " + localRect.top + " | localRect.bottom: " + localRect.bottom);
            // Reuses the rect filled by the last onNestedScroll instead of measuring again;
            // updateViewsAlpha takes the absolute value, so the sign here makes no difference.
            top = localRect.top;
            updateViewsAlpha();

            fling = false;
        }
    }

    private void updateViewsAlpha() {
        float topBarAlpha, bannerAlpha;
        float absTop = Math.abs(top);

        // There are three bands. With the banner fully in place, the banner shows and the bar is
        // hidden. With the banner scrolled away by at least its own height, only the bar shows. In
        // between, the two crossfade.
        if (absTop == 0) {
            topBarAlpha = 0f;
            bannerAlpha = 1f;
        } else if (absTop >= 1 && absTop < topBannerContainer.getHeight()) {
            // Banner fades out and the top bar fades in as the banner scrolls away
            bannerAlpha = (visibleHeight) / (visibleHeight + absTop);

            // With a visibleHeight of 450 and an absTop of 150, bannerAlpha is 450/600 = 0.75 and
            // topBarAlpha is 0.25 * 1.5 = 0.375. At an absTop of 450 they are 0.5 and 0.75, so the
            // bar appears faster than the banner fades.
            topBarAlpha = ((1 - bannerAlpha)) * 1.5f;

            // The ratio can go negative only when visibleHeight is negative, that is, when the bar
            // is taller than the banner; the clamp holds alpha at 0.
            if (bannerAlpha < 0) {
                bannerAlpha = 0f;
            }
        } else {
            topBarAlpha = 1f;
            bannerAlpha = 0f;
        }

        // View.setAlpha exists only from API 11, so older devices get the same effect through
        // animations.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            updateAlphaForAPI_11_Below(topBarAlpha, bannerAlpha);
        } else {
            updateAlphaForAPI_11_above(topBarAlpha, bannerAlpha);
        }
        // At alpha 0 the bar is made INVISIBLE, so it keeps its layout space but stops receiving
        // touches.
        topBar.setVisibility(topBarAlpha > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private synchronized void updateAlphaForAPI_11_above(float topBarAlpha, float bannerAlpha) {
        Log.d(TAG, "updateAlphaForAPI_11_above - top: " + top + " | visibleHeight: " + visibleHeight + " | topBarAlpha: " + topBarAlpha + " | bannerAlpha: " + bannerAlpha);
        topBar.setAlpha(topBarAlpha);
        topBannerContainer.setAlpha(bannerAlpha);
    }

    private synchronized void updateAlphaForAPI_11_Below(float topBarAlpha, float bannerAlpha) {
        Log.d(TAG, "updateAlphaForAPI_11_Below - top: " + top + " | visibleHeight: " + visibleHeight  + " | topBarAlpha: " + topBarAlpha + " | bannerAlpha: " + bannerAlpha);
        // A zero-length animation whose start and end values are the same, with fillAfter set,
        // holds the view at that alpha until the next call replaces it.
        AlphaAnimation animation1 = new AlphaAnimation(topBarAlpha, topBarAlpha);
        animation1.setDuration(0);
        animation1.setFillAfter(true);
        topBar.startAnimation(animation1);

        AlphaAnimation animation2 = new AlphaAnimation(bannerAlpha, bannerAlpha);
        animation2.setDuration(0);
        animation2.setFillAfter(true);
        topBannerContainer.startAnimation(animation2);
    }
}
