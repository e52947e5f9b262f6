/*
 * Builds the view animations used for screen transitions and popups. Three factory methods load
 * transition animations from resources and wrap them in AnimationWrapper. The rest assemble fade,
 * scale and slide effects in code. A wrapped animation reports start, end and repeat events to
 * optional callbacks, so callers chain setEndListener and then hand getAnimation() to a view.
 * Code-built sets use AnimationSet(false), so each child keeps its own interpolator and duration.
 * popupFromPoint needs an Activity context and a view that has already been laid out.
 */
package barcode;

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

import utilV2.AppLogger;

public abstract class Animations {

    /**
     * Log tag that popupFromPoint passes to AppLogger.
     */
    private static final String tag = "a";

    /**
     * Loads the next-screen enter transition from resources through the application context on
     * each call, so every caller gets its own Animation and its own wrapper listener.
     */
    public static AnimationWrapper nextScreenEnter() {

        Animation animation =  AnimationUtils.loadAnimation(
                MTRMobileApplication.getInstance().getApplicationContext(),
                R.anim.ls_next_screen_enter);
        // Fill-after is off, so once the transition ends the view is drawn in its own layout state
        // again rather than frozen on the last frame.
        animation.setFillAfter(false);
        return new AnimationWrapper(animation);
    }

    public static AnimationWrapper prevScreenEnter() {
        Animation animation = AnimationUtils.loadAnimation(
                MTRMobileApplication.getInstance().getApplicationContext(),
                R.anim.ls_prev_screen_enter);
        animation.setFillAfter(false);
        return new AnimationWrapper(animation);
    }

    public static AnimationWrapper prevScreenExit() {
        Animation animation =  AnimationUtils.loadAnimation(
                MTRMobileApplication.getInstance().getApplicationContext(),
                R.anim.ls_prev_screen_exit);
        animation.setFillAfter(false);
        return new AnimationWrapper(animation);
    }

    static public Animation fadeIn() {

        // Fade in
        final Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setInterpolator(new DecelerateInterpolator(1.5f));
        // 100 ms, a third of the 300 ms in fadeInSlow. Fill-after holds full opacity once the fade
        // finishes.
        animFadeIn.setDuration(100);
        animFadeIn.setFillAfter(true);
        return animFadeIn;
    }

    static public Animation fadeInSlow() {

        // Fade in
        final Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setInterpolator(new DecelerateInterpolator(1.5f));
        animFadeIn.setDuration(300);
        animFadeIn.setFillAfter(true);
        return animFadeIn;
    }

    static public Animation scaleIn() {

        // Scale in
        final AnimationSet animationSet = new AnimationSet(false);
        final Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setInterpolator(new DecelerateInterpolator(1.5f));
        animFadeIn.setDuration(300);
        animFadeIn.setFillAfter(true);

        // Grows from 90% to full size about the view's own centre (pivot 0.5, 0.5 relative to
        // self). At 220 ms it finishes before the 300 ms fade, so the whole set lasts 300 ms.
        final Animation animSlide = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animSlide.setInterpolator(new DecelerateInterpolator(2.5f));

        animSlide.setDuration(220);

        animationSet.addAnimation(animFadeIn);
        animationSet.addAnimation(animSlide);
        // Fill-after is set on the set itself as well as on the fade, so the combined end state is
        // held when the set finishes.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    static public Animation scaleOut() {

        final AnimationSet animationSet = new AnimationSet(false);

        // Fade out
        final Animation animFadeOut = new AlphaAnimation(1.0f, 0.0f);
        animFadeOut.setInterpolator(new AccelerateInterpolator(1.5f));
        animFadeOut.setDuration(300);
        animFadeOut.setFillAfter(true);

        // Mirror of scaleIn: the view shrinks from full size to 90% about its centre with
        // accelerating interpolators while it fades out. Because of fill-after it is left
        // invisible.
        final Animation animSlide = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animSlide.setInterpolator(new AccelerateInterpolator(2.5f));
        animSlide.setDuration(220);

        animationSet.addAnimation(animFadeOut);
        animationSet.addAnimation(animSlide);
        animationSet.setFillAfter(true);
        return animationSet;
    }


    static public Animation fadeOut() {
        // Fade out
        final Animation animFadeOut = new AlphaAnimation(1.0f, 0.0f);
        animFadeOut.setInterpolator(new AccelerateInterpolator(1.5f));
        animFadeOut.setDuration(300);
        animFadeOut.setFillAfter(true);
        return animFadeOut;
    }
    /**
     * Fades in over 300 ms while sliding up from one full view height below its place in 220 ms,
     * and keeps the end state.
     */
    static public Animation fadeInSlideUp() {
        // Unlike the other fades, neither child here gets an interpolator, so each one uses the
        // Animation default.
        final Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setDuration(300);
        animFadeIn.setFillAfter(true);

        final Animation animSlide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animSlide.setDuration(220);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animFadeIn);
        animationSet.addAnimation(animSlide);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    static public Animation fadeOutSlideDown() {
        // Fade out
        final Animation animFadeOut = new AlphaAnimation(1.0f, 0.0f);
        animFadeOut.setInterpolator(new AccelerateInterpolator(1.5f));
        animFadeOut.setDuration(300);
        animFadeOut.setFillAfter(true);

        // Y runs from 0 to one own height, so the view ends one height below its place. Fill-after
        // keeps it there and transparent.
        final Animation animSlide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f);
        animSlide.setInterpolator(new AccelerateInterpolator(2.5f));

        animSlide.setDuration(220);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animFadeOut);
        animationSet.addAnimation(animSlide);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    /**
     * Makes the view appear to grow out of the screen point (startX, startY). It combines a 300 ms
     * fade with a 400 ms scale from 10% to full size and a 400 ms translation from an offset back
     * to zero; the scale and translation are strongly decelerated. A negative coordinate falls
     * back to scaleIn. context is cast to Activity to read the display metrics.
     */
    static public Animation popupFromPoint(Context context, View view, float startX, float startY) {

        if (startX < 0 || startY < 0) {
            return scaleIn();  //Fallback to default popup
        }


        // get resolution
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // get screen coordinates
        final float viewX = view.getX();
        final float viewWidth = view.getWidth();
        final float viewY = view.getY();
        final float viewHeight = view.getHeight();

        // error!
        if (viewWidth == 0 && viewHeight == 0) {
            AppLogger.logError(tag, "popup width and popup height = 0; start animation on GlobalLayoutListener!");
        }

        final float screenWidth = dm.widthPixels;
        final float screenHeight = dm.heightPixels;

        // calculate translate and scale values

        // pivot at the start point, relative to the screen size
        final float pivotX = startX / screenWidth;
        final float pivotY = startY / screenHeight;

        // Pixel distance from the view's pivot point to the start point. Continuing the example, a
        // view at x 100 that is 800 px wide has its pivot at 100 + 400 = 500, so offsetX = 540 -
        // 500 = 40.
        final float offsetX = startX - (viewX + viewWidth * pivotX);
        final float offsetY = startY - (viewY + viewHeight * pivotY);

        AppLogger.logDebug(tag, String.format("Translate: offsetX: %.1f, offsetY: %.1f", offsetX, offsetY));
        AppLogger.logDebug(tag, String.format("Scale: Relative to self; pivotX: %.1f%%, pivotY: %.1f%%", pivotX * 100f, pivotY * 100f));

        // Fade in
        final Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setInterpolator(new DecelerateInterpolator(1.5f));
        animFadeIn.setDuration(300);
        animFadeIn.setFillAfter(true);

        // Translate
        final Animation animTranslation = new TranslateAnimation(offsetX, 0f, offsetY, 0f);
        animTranslation.setInterpolator(new DecelerateInterpolator(4.0f));
        animTranslation.setDuration(400);

        // Scale
        final Animation animScale = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animScale.setInterpolator(new DecelerateInterpolator(4.0f));
        animScale.setDuration(400);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animFadeIn);
        animationSet.addAnimation(animScale);
        animationSet.addAnimation(animTranslation);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    /**
     * Registers itself as the wrapped animation's listener and forwards each event to the matching
     * callback. An Animation holds a single listener, so wrapping replaces any listener set on it
     * before.
     */
    static public class AnimationWrapper implements Animation.AnimationListener {

        private Animation animation;

        private AnimationCallback onStart;
        private AnimationCallback onEnd;
        private  AnimationCallback onRepeat;

        AnimationWrapper(Animation a) {
            this.animation = a;
            a.setAnimationListener(this);
        }

        /**
         * Returns this so the call can be chained, e.g.
         * Animations.nextScreenEnter().setEndListener(cb).getAnimation().
         */
        public AnimationWrapper setEndListener(AnimationCallback onEnd) {
            this.onEnd = onEnd;
            return this;
        }

        public Animation getAnimation() {
            return this.animation;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // A callback that was never set is null, and the event is then ignored.
            if (onStart != null) {
                onStart.apply(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (onEnd != null) {
                onEnd.apply(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (onRepeat != null) {
                onRepeat.apply(animation);
            }
        }
    }
    /**
     * Callback for AnimationWrapper events. apply receives the Animation that raised the event,
     * typed as Object.
     */
    public interface AnimationCallback {
        void apply(Object animation);
    }

}
