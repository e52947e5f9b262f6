package app.common.time;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

import utilV2.LogUtil2;

/**
 * Factory for the view animations used across the app.
 */
public class AnimationPresets {

    /**
     * The log tag is this single-letter string, so this class's warnings and debug lines appear
     * under it.
     */
    private static final String TAG = "a";

    // ── Listener interfaces ───────────────────────────────────────────────────

    public interface Callback<T> {
        /**
         * Single-method callback. AnimationHolder uses it to pass the Animation from each listener
         * event.
         */
        void apply(T t);
    }


    // ── Opacity & Transition ─────────────────────────────────────────────────────────

    /**
     * Slide up from one view height below into place (220 ms).
     * The view fades in (300 ms) while the translation runs.
     */
    public static Animation fadeInSlideUp() {
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        alpha.setFillAfter(true);

        // RELATIVE_TO_SELF values are fractions of the view's own size. A start Y of 1f means one
        // full view height below, so a 200 px tall view starts 200 px lower.
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,     // from X 0%
                TranslateAnimation.RELATIVE_TO_SELF, 0f,     // to   X 0%
                TranslateAnimation.RELATIVE_TO_SELF, 1f,     // from Y +100%
                TranslateAnimation.RELATIVE_TO_SELF, 0f      // to   Y at view position
        );
        translate.setDuration(220);

        // false means each child keeps its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        // The set's own fillAfter holds the end transform. Without it the view snaps back to its
        // untranslated position when the set ends.
        set.setFillAfter(true);
        return set;
    }

    /**
     * Fade in while sliding up from one view height below into place.
     * <ul>
     *   <li>Alpha  0 → 1  @ DECELERATE(1.5), 300 ms</li>
     *   <li>Trans  +100%→0% @ DECELERATE(2.5), 220 ms</li>
     * </ul>
     */
    public static Animation fadeInSlideUpDecelerate() {
        // ── Alpha 0 → 1 ──────────────────────────────────────────────────────────
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setInterpolator(new DecelerateInterpolator(1.5f));
        alpha.setDuration(300);
        alpha.setFillAfter(true);   // keep full opacity after completion

        // ── Translate: +100% → 0% ────────────────────────────────────────────────
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,     // from X 0%
                TranslateAnimation.RELATIVE_TO_SELF, 0f,     // to   X 0%
                TranslateAnimation.RELATIVE_TO_SELF, 1f,     // from Y +100%
                TranslateAnimation.RELATIVE_TO_SELF, 0f      // to   Y at view position
        );
        // The translation ends at 220 ms while the fade runs to 300 ms. The view settles in place
        // while still partly transparent.
        translate.setInterpolator(new DecelerateInterpolator(2.5f));
        translate.setDuration(220);

        // ── Combine ──────────────────────────────────────────────────────────────
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setFillAfter(true);    // keep the end state after completion
        return set;
    }

    /**
     * Alpha 0 → 1 @ DECELERATE(1.5), 100 ms.
     */
    public static Animation fadeInQuick() {
        // ── Alpha 0 → 1 ──────────────────────────────────────────────────────────
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        // Returned bare, not in a set. The alpha's own fillAfter holds the opaque end state.
        alpha.setInterpolator(new DecelerateInterpolator(1.5f));
        alpha.setDuration(100);
        alpha.setFillAfter(true);   // keep full opacity after completion

        return alpha;
    }



    /**
     * Fade out while sliding down by one view height.
     * <ul>
     *   <li>Alpha  1 → 0  @ ACCELERATE(1.5), 300 ms</li>
     *   <li>Trans  0%→+100%  @ ACCELERATE(2.5), 220 ms</li>
     * </ul>
     */
    public static Animation fadeOutSlideDown() {
        // ── Alpha 1 → 0 ──────────────────────────────────────────────────────────
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        // Accelerate mirrors the Decelerate of the fade-in presets: a slow start, then a fast
        // exit.
        alpha.setInterpolator(new AccelerateInterpolator(1.5f));
        alpha.setDuration(300);
        // Only the drawing is held at zero alpha. The view's visibility and layout position stay
        // unchanged.
        alpha.setFillAfter(true);   // persist zero-alpha state after completion

        // ── Translate: 0% → +100% ────────────────────────────────────────────────
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,     // from Y at view position
                TranslateAnimation.RELATIVE_TO_SELF, 1f      // to   Y +100%
        );
        translate.setInterpolator(new AccelerateInterpolator(2.5f));
        translate.setDuration(220);

        // ── Combine ──────────────────────────────────────────────────────────────
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setFillAfter(true);
        return set;
    }

    // ── Opacity, Transition & Scale ──────────────────────────────────────────────────

    /**
     * Fade in + scale from 90 % → 100 % around the view's centre.
     */
    public static Animation fadeInScaleUp() {
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setInterpolator(new DecelerateInterpolator(1.5f));
        alpha.setDuration(300);
        alpha.setFillAfter(true);

        // Pivot 0.5/0.5 of self is the view centre. At 0.9 a 200 px wide view starts 180 px wide,
        // 10 px in from each edge.
        ScaleAnimation scale = new ScaleAnimation(
                0.9f, 1f, 0.9f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        scale.setInterpolator(new DecelerateInterpolator(2.5f));
        scale.setDuration(220);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setFillAfter(true);
        return set;
    }

    /**
     * Zoom the view in from a touch point.
     * <ul>
     *   <li>Scale   0.1 → 1.0  pivot = touch coordinate as fraction of screen size <i>(DECELERATE 4.0, 400 ms)</i></li>
     *   <li>Alpha   0 → 1                                                          <i>(DECELERATE 1.5, 300 ms)</i></li>
     *   <li>Translate  offset → 0  moves the pivot from the touch point into place <i>(DECELERATE 4.0, 400 ms)</i></li>
     * </ul>
     * Falls back to {@link #fadeInScaleUp()} when a coordinate is negative.
     * <p>
     * The view must already be laid out; otherwise its width and height are 0 and only a
     * warning is logged. In that case, start the animation from an
     * {@code OnGlobalLayoutListener}.
     *
     * @param context an Activity, used for the display metrics
     * @param target  the view to animate
     * @param rawX    x from a touch event
     * @param rawY    y from a touch event
     */
    public static Animation zoomFromPoint(final Context context, final View target, final float rawX, final float rawY) {
        // A negative coordinate on either axis takes the fallback. Zero is treated as a valid
        // touch.
        if (rawX < 0 || rawY < 0) {
            // No valid touch coordinates: fall back to a simple scale-up
            return fadeInScaleUp();
        } else {
            // context is cast to Activity, so any other Context type throws ClassCastException
            // here.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

            float popupX = target.getX();
            float popupW = target.getWidth();
            float popupY = target.getY();
            float popupH = target.getHeight();

            // Not laid out yet: the size is 0, so only warn here.
            if (popupW == 0 && popupH == 0) {
                LogUtil2.logError(TAG, "popup width and popup height = 0; start animation on GlobalLayoutListener!");
            }

            // ── Scale pivot ───────────────────────────────────────────────────────
            float screenWidth  = dm.widthPixels;
            float screenHeight = dm.heightPixels;
            // The touch position as a share of the screen is reused as a share of the view's size.
            // For example, rawX 540 on a 1080 px screen gives 0.5, the view's horizontal centre.
            float pivotX       = rawX / screenWidth;   // 0..1
            float pivotY       = rawY / screenHeight;

            // ── Translate ─
            // Offset that moves the scale pivot onto the touch point
            float offsetX = rawX - (popupX + popupW * pivotX);
            float offsetY = rawY - (popupY + popupH * pivotY);

            LogUtil2.logDebug(TAG, String.format("Translate: offsetX: %.1f, offsetY: %.1f", offsetX, offsetY));
            LogUtil2.logDebug(TAG, String.format("Scale: Relative to self; pivotX: %.1f%%, pivotY: %.1f%%",
                    (100f * pivotX), (100f * pivotY)));

            // ── Alpha 0 → 1 ───────────────────────────────────────────────────────
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setInterpolator(new DecelerateInterpolator(1.5f));
            alpha.setDuration(300);
            alpha.setFillAfter(true);   // keep full opacity after completion

            // ── Translate: (offsetX, offsetY) → (0, 0) ───────────────────────────
            TranslateAnimation translate = new TranslateAnimation(
                    offsetX,
                    0f,
                    offsetY,
                    0f);
            // Translate and scale share the same 400 ms and interpolator, so the pivot drifts into
            // place in step with the growth.
            translate.setInterpolator(new DecelerateInterpolator(4f));
            translate.setDuration(400);

            // ── Scale: 0.1 → 1.0 ──────────────────────────────────────────────────
            ScaleAnimation scale = new ScaleAnimation(
                    0.1f,
                    1f,
                    0.1f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    pivotX,
                    Animation.RELATIVE_TO_SELF,
                    pivotY);

            scale.setInterpolator(new DecelerateInterpolator(4f));
            scale.setDuration(400);


            // ── Combine ───────────────────────────────────────────────────────────
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(alpha);
            set.addAnimation(scale);
            set.addAnimation(translate);
            set.setFillAfter(true);    // keep the end state after completion
            return set;
        }

    }

    /**
     * Fade in (0 → 1) + scale from 10 % → 100 % around a pivot given as a fraction of the view's own size.
     * <ul>
     *   <li><b>Scale</b>: 10 % → 100 % @ DECELERATE(4.0), 220 ms</li>
     *   <li><b>Fade</b>: 0 → 1 @ DECELERATE(1.5), 300 ms</li>
     *   <li><b>setFillAfter(true)</b> — holds the final state after the animation ends</li>
     * </ul>
     *
     * @param pivotX horizontal fraction of the view's width (0.0 left, 1.0 right)
     * @param pivotY vertical   fraction of the view's height (0.0 top, 1.0 bottom)
     * @return an {@link AnimationSet} wrapping the alpha + scale pair
     */
    public static Animation scaleInFromPivot(final float pivotX, final float pivotY) {
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setInterpolator(new DecelerateInterpolator(1.5f));
        alpha.setDuration(300);
        alpha.setFillAfter(true);   // keep full opacity after completion

        // Pivot fractions are of the view's own size. For example, (1, 0) grows out of the
        // top-right corner, and values outside 0..1 put the pivot outside the view.
        ScaleAnimation scale = new ScaleAnimation(
                0.1f, 1f, 0.1f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, pivotX,
                ScaleAnimation.RELATIVE_TO_SELF, pivotY
        );
        scale.setInterpolator(new DecelerateInterpolator(4f));
        // The scale finishes at 220 ms, before the 300 ms fade, so the view reaches full size
        // while still fading in.
        scale.setDuration(220);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setFillAfter(true);
        return set;
    }

    /**
     * Fade out + scale from 100 % → 90 % around the view's centre.
     */
    public static Animation fadeOutScaleDown() {
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setInterpolator(new AccelerateInterpolator(1.5f));
        alpha.setDuration(300);
        alpha.setFillAfter(true);

        // Mirror of fadeInScaleUp: 100 % shrinks to 90 % around the centre while fading out.
        ScaleAnimation scale = new ScaleAnimation(
                1f, 0.9f, 1f, 0.9f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        scale.setInterpolator(new AccelerateInterpolator(2.5f));
        scale.setDuration(220);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setFillAfter(true);
        return set;
    }

    // ── Screen Transitions ──────────────────────────────────────────────────────────
    public static AnimationHolder nextScreenEnter() {
        // Loaded with the application context, so no Activity is needed.
        final Animation anim = AnimationUtils.loadAnimation(
                MTRMobileApplication.getInstance().getApplicationContext(),
                R.anim.ls_next_screen_enter);
        // Unlike the presets above, the end state is not held. The view returns to its
        // untransformed state once the transition ends.
        anim.setFillAfter(false);
        return new AnimationHolder(anim);
    }

    public static AnimationHolder prevScreenEnter() {
        final Animation anim = AnimationUtils.loadAnimation(
                MTRMobileApplication.getInstance().getApplicationContext(),
                R.anim.ls_prev_screen_enter);
        anim.setFillAfter(false);
        return new AnimationHolder(anim);
    }

    public static AnimationHolder prevScreenExit() {
        final Animation anim = AnimationUtils.loadAnimation(
                MTRMobileApplication.getInstance().getApplicationContext(),
                R.anim.ls_prev_screen_exit);
        anim.setFillAfter(false);
        return new AnimationHolder(anim);
    }
    // ── Opacity ───────────────────────────────────────────────────────────────

    public static Animation fadeInOnly() {
        // Alpha 0 → 1
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setInterpolator(new DecelerateInterpolator(1.5f));
        alpha.setDuration(300);
        alpha.setFillAfter(true);   // keep full opacity after completion
        return alpha;
    }

    public static Animation fadeOutOnly() {
        // ── Alpha 1 → 0 ──────────────────────────────────────────────────────────
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setInterpolator(new AccelerateInterpolator(1.5f));
        alpha.setDuration(300);
        alpha.setFillAfter(true);   // persist zero-alpha state after completion
        return alpha;
    }

    // ── AnimationHolder ───────────────────────────────────────────────────────

    /**
     * Thin wrapper around {@link Animation} that forwards its
     * {@link Animation.AnimationListener} events to optional callbacks.
     */
    public static class AnimationHolder implements Animation.AnimationListener {

        private Animation      animation;
        private Callback<Animation> startCallback;
        private Callback<Animation> endCallback;
        private Callback<Animation> repeatCallback;

        /**
         * The holder becomes the animation's listener. Setting another listener on the Animation
         * afterwards stops these callbacks.
         */
        AnimationHolder(Animation animation) {
            this.animation = animation;
            animation.setAnimationListener(this);
        }

        /**
         * Each unset callback is skipped, so an event with no callback is ignored.
         */
        @Override public void onAnimationEnd(Animation animation) {
            if (endCallback != null) endCallback.apply(animation);
        }

        @Override public void onAnimationRepeat(Animation animation) {
            if (repeatCallback != null) repeatCallback.apply(animation);
        }

        @Override public void onAnimationStart(Animation animation) {
            if (startCallback != null) startCallback.apply(animation);
        }

        public Animation getAnimation() {
            return animation;
        }

        /**
         * Returns this so calls can be chained onto the factory result. Passing null stops end
         * notifications.
         */
        public AnimationHolder setEndCallback(Callback<Animation> endCallback) {
            this.endCallback = endCallback;
            return this;
        }
    }
}
