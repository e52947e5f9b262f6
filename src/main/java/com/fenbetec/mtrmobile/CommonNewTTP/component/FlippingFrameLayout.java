/*
 * Plays a 300 ms half-turn flip on this layout about its centre and tracks which face is showing.
 * hasFlipped toggles, and the listener learns the new state, only when FlipAnimation fires its
 * content-change callback, not at start or end. isAnimating is set and cleared by the animation
 * listener and makes flip ignore calls while a flip runs. Flips alternate direction: the turn goes
 * to -180 degrees when not flipped and to 180 when flipped.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.common.widget.FlippingFrameLayout.FlipAnimation;

public class FlippingFrameLayout extends FrameLayout {

    public FlippingFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FlippingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlippingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean hasFlipped = false;
    private boolean isAnimating = false;
    private OnFlipListener flipListener;

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.flipListener = onFlipListener;
    }

    public void flip() {
        // When AccessibilityTool.checkIsRunning reports true, no flip happens and hasFlipped keeps
        // its value.
        if(AccessibilityTool.checkIsRunning(getContext())) {
            return;
        }

        if(isAnimating) {
            return;
        }
        final int centerX = getWidth() / 2;
        final int centerY = getHeight() / 2;
        // The centre comes from the current size; for a 400 by 200 px view the rotation pivots at
        // (200, 100).
        FlipAnimation rotation = new FlipAnimation(0, hasFlipped ? 180 : -180, centerX, centerY);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation.setDuration(300);
        // With fill-after off, the rotation transform is not kept once the animation ends.
        rotation.setFillAfter(false);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotation.setOnContentChangeListener(() -> {
            hasFlipped = !hasFlipped;
            if (flipListener != null) {
                flipListener.onFlip(hasFlipped);
            }
        });
        startAnimation(rotation);
    }

    public interface OnFlipListener {
        void onFlip(boolean isFlipped);
    }
}
