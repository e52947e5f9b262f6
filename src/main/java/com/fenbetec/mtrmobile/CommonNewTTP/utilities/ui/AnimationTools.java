/*
 * Builds Android view animations for dialogs, dialog scrims and bottom sheets, returning a new
 * object on every call so callers never share animation state. Most factories return an
 * AnimationSet that pairs a fade with a slide or a scale. Enter variants use decelerating curves
 * and exit variants use accelerating ones, and each sets fillAfter so the view keeps its end state
 * when the animation finishes. The constants below fix every duration and curve factor. The
 * coordinate-based getDialogContentEnter computes a pivot and a starting offset from a point so
 * the content appears to grow out of that point, and falls back to the centered version for
 * negative coordinates.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.utilities.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationTools {
	private static final String TAG = "AnimationTools";
	
	/**
	 * Fade length in milliseconds, shared by every alpha animation here.
	 */
	private static final int ANIMATION_DIALOG_FADE_TIME = 150;
	/**
	 * Curve factor for fades; with the standard interpolators, 1.5 makes the accelerate curve t^3
	 * and the decelerate curve 1-(1-t)^3.
	 */
	private static final float ANIMATION_DIALOG_FADE_FACTOR = 1.5f;

	/**
	 * The centered dialog scale runs between 90% and 100% of the view's size.
	 */
	private static final float ANIMATION_DIALOG_SCALE_INITIAL = 0.9f;
	private static final float ANIMATION_DIALOG_SCALE_FINAL = 1.0f;
	/**
	 * Longer than the 150 ms fade, so in each set the fade is already over when the scale or slide
	 * settles.
	 */
	private static final int ANIMATION_DIALOG_SCALE_TIME = 220;
	/**
	 * A factor of 2.5 gives a t^5 accelerate curve, much sharper than the fade's curve.
	 */
	private static final float ANIMATION_DIALOG_SCALE_FACTOR = 2.5f;
	
	/**
	 * The point-anchored variants start at 10% size, so the growth is far more visible than with
	 * the centered 90% start.
	 */
	private static final float ANIMATION_DIALOG_SCALE_INITIAL_WITH_X_Y = 0.1f;
	/**
	 * Used only by the four-argument getDialogContentEnter; getDialogContentEnterRelativeSelf uses
	 * the 220 ms time with the 4.0 factor.
	 */
	private static final int ANIMATION_DIALOG_SCALE_TIME_WITH_X_Y = 400;
	private static final float ANIMATION_DIALOG_SCALE_FACTOR_WITH_X_Y = 4.0f;

	/**
	 * Plain fade-out; fillAfter holds alpha at 0 so the scrim does not reappear between the end of
	 * the animation and the caller hiding it.
	 */
	public static Animation getDialogScrimExit() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);
		return alphaAnimation;
	}

	public static Animation getDialogScrimEnter() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);
		return alphaAnimation;
	}

	/**
	 * Fades out while sliding down by 100% of the view's own height, as toY is 1f
	 * RELATIVE_TO_SELF; the fade ends at 150 ms and the slide at 220 ms.
	 */
	public static Animation getBottomSheetExit() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);

		TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
		translateAnim.setInterpolator(new AccelerateInterpolator(ANIMATION_DIALOG_SCALE_FACTOR));
		translateAnim.setDuration(ANIMATION_DIALOG_SCALE_TIME);

		// Passing false lets each child keep its own interpolator; with true the set's
		// interpolator would replace both.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateAnim);
		animationSet.setFillAfter(true);

		return animationSet;
	}

	/**
	 * Mirror of the exit: the sheet starts one full height below its place and rises to offset 0
	 * while fading in.
	 */
	public static Animation getBottomSheetEnter() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);

		TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		translateAnim.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_SCALE_FACTOR));
		translateAnim.setDuration(ANIMATION_DIALOG_SCALE_TIME);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateAnim);
		animationSet.setFillAfter(true);

		return animationSet;
	}

	/**
	 * Shrinks to 90% around the view's center (pivot 0.5, 0.5 of its own size) while fading out.
	 */
	public static Animation getDialogContentExit() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(ANIMATION_DIALOG_SCALE_FINAL, ANIMATION_DIALOG_SCALE_INITIAL, ANIMATION_DIALOG_SCALE_FINAL, ANIMATION_DIALOG_SCALE_INITIAL,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new AccelerateInterpolator(ANIMATION_DIALOG_SCALE_FACTOR));
		scaleAnimation.setDuration(ANIMATION_DIALOG_SCALE_TIME);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setFillAfter(true);

		return animationSet;
	}

	/**
	 * Grows from 90% to 100% around the center while fading in; the four-argument overload falls
	 * back to this.
	 */
	public static Animation getDialogContentEnter() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
						alphaAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(ANIMATION_DIALOG_SCALE_INITIAL, ANIMATION_DIALOG_SCALE_FINAL, ANIMATION_DIALOG_SCALE_INITIAL, ANIMATION_DIALOG_SCALE_FINAL,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_SCALE_FACTOR));
		scaleAnimation.setDuration(ANIMATION_DIALOG_SCALE_TIME);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setFillAfter(true);
		
		return animationSet;
	}
	
	/**
	 * Pivot values are fractions of the view's own size: for example, (0, 0) grows from the
	 * top-left corner and (0.5, 0.5) from the center. Scale starts at 10% and uses the 220 ms time
	 * with the sharper 4.0 curve.
	 */
	public static Animation getDialogContentEnterRelativeSelf(float pivotX, float pivotY) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(ANIMATION_DIALOG_SCALE_INITIAL_WITH_X_Y, ANIMATION_DIALOG_SCALE_FINAL,
				                                           ANIMATION_DIALOG_SCALE_INITIAL_WITH_X_Y, ANIMATION_DIALOG_SCALE_FINAL,
				                                           ScaleAnimation.RELATIVE_TO_SELF, pivotX,
				                                           ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		scaleAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_SCALE_FACTOR_WITH_X_Y));
		scaleAnimation.setDuration(ANIMATION_DIALOG_SCALE_TIME);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setFillAfter(true);
		
		return animationSet;
	}
	
	/**
	 * The context must be an Activity, because the cast below is unchecked. A negative x or y
	 * selects the centered animation with no pivot math.
	 */
	public static Animation getDialogContentEnter(Context context, View view, float x, float y) {
		if (x < 0 || y < 0) {
			return AnimationTools.getDialogContentEnter();
		}
		
		// Screen size in pixels turns the point into pivot fractions below.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		// getX and getY give the view's position in its parent, including any translation.
		float viewLeft = view.getX();		
		float viewWidth = view.getWidth();
		float viewTop = view.getY();
		float viewHeight = view.getHeight();

		// Force start animation when view.getWidth() == 0 && view.getHeight() == 0
		if (viewWidth == 0 && viewHeight == 0) { 
			// The animation is still built; with zero size the offsets below reduce to x -
			// viewLeft and y - viewTop.
			Log.e(TAG, "popup width and popup height = 0; start animation on GlobalLayoutListener!");
		}

		float screenWidth = displayMetrics.widthPixels;
		float screenHeight = displayMetrics.heightPixels;
		
		// The pivot is the point's fraction of the screen; for example, on a 1080x1920 screen, x =
		// 540 and y = 480 give pivotX 0.5 and pivotY 0.25.
		float pivotX = x / screenWidth;
		float pivotY = y / screenHeight;
		
		// Offset from the view's pivot point to the given point, so the translation starts with
		// that point of the view placed on it. Example: viewLeft 90, width 900, pivotX 0.5 gives
		// 540 and offsetX 0; viewTop 400, height 800, pivotY 0.25 gives 600 and offsetY -120.
		float offsetX = x - (viewLeft + (viewWidth * pivotX));
		float offsetY = y - (viewTop + (viewHeight * pivotY));

        // String.format uses the default locale, so the decimal separator in these logs can vary
        // by device.
        Log.v(TAG, String.format("Translate: offsetX: %.1f, offsetY: %.1f", offsetX, offsetY));
		Log.v(TAG, String.format("Scale: Relative to self; pivotX: %.1f%%, pivotY: %.1f%%", pivotX * 100, pivotY * 100));
		
		
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_FADE_FACTOR));
		alphaAnimation.setDuration(ANIMATION_DIALOG_FADE_TIME);
		alphaAnimation.setFillAfter(true);

		// This constructor takes absolute pixel deltas, so the offsets above are used as pixels
		// and move back to 0.
		TranslateAnimation translateAnimation = new TranslateAnimation(offsetX, 0f, offsetY, 0f);
		translateAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_SCALE_FACTOR_WITH_X_Y));
		translateAnimation.setDuration(ANIMATION_DIALOG_SCALE_TIME_WITH_X_Y);

		ScaleAnimation scaleAnimation = new ScaleAnimation(ANIMATION_DIALOG_SCALE_INITIAL_WITH_X_Y, ANIMATION_DIALOG_SCALE_FINAL,
														   ANIMATION_DIALOG_SCALE_INITIAL_WITH_X_Y, ANIMATION_DIALOG_SCALE_FINAL,
														   ScaleAnimation.RELATIVE_TO_SELF, pivotX,
														   ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		scaleAnimation.setInterpolator(new DecelerateInterpolator(ANIMATION_DIALOG_SCALE_FACTOR_WITH_X_Y));
		scaleAnimation.setDuration(ANIMATION_DIALOG_SCALE_TIME_WITH_X_Y);

		// Fade ends at 150 ms while scale and translate both run 400 ms with the same curve, so
		// the view keeps moving and growing after it is fully opaque.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);

		return animationSet;
	}	
}
