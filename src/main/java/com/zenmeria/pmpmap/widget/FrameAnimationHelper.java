package com.zenmeria.pmpmap.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/** Plays a frame animation (an animation-list drawable) once on an image view. */
public class FrameAnimationHelper {

    /**
     * Shows the animation on the view and starts it; onStart runs at once, onEnd when the last frame
     * has been shown plus extraDelayMs. A drawable that is no frame animation is shown as it is.
     */
    public static void playAnimation(int drawableRes, ImageView view, Runnable onStart, Runnable onEnd, long extraDelayMs) {
        view.setImageResource(drawableRes);
        Drawable drawable = view.getDrawable();
        long duration = 0;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.setOneShot(true);
            for (int i = 0; i < animation.getNumberOfFrames(); i++)
                duration += animation.getDuration(i);
            animation.start();
        }
        if (onStart != null)
            onStart.run();
        if (onEnd != null)
            new Handler(Looper.getMainLooper()).postDelayed(onEnd, duration + extraDelayMs);
    }
}
