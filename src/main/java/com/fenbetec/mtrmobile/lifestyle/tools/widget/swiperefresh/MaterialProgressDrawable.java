/*
 * Draws a pull-to-refresh header: a scaled icon with the pull text while not refreshing, and a
 * LoadingFrameRing frame with the refreshing text while refreshing. A ValueAnimator from 0 to 1,
 * repeating forever, drives updateRing. updateRing computes trims and rotation from the ring's
 * stored previous values. Each repeat commits the end values as the new previous values, so
 * rotation grows by 1 per cycle. start() begins with either a short finishing pass or a reset.
 * stop() cancels the animator and zeroes the ring. draw() reads the refreshing flag set through
 * setRefreshing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

/**
 * Drawable showing the pull-to-refresh icon and text, and the loading animation while refreshing.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {
    /**
     * The linear interpolator keeps the animated value proportional to elapsed time. The ease
     * interpolator only shapes the trim curves inside updateRing.
     */
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator easeInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    /**
     * With a single colour, getNextColor returns the same colour, so the colour blend in
     * updateRingColor leaves displayColor unchanged.
     */
    private static final int[] colors = { 0xff000000 };
    private float startRotation;
    /**
     * Canvas rotation applied in draw. In this class only stop() writes it, always with 0.
     */
    private float rotation;

    /**
     * Holds the animation state that the drawable's animator updates: trims as fractions,
     * rotation, a snapshot of the previous values, and the colour cycle. Drawing is left to
     * subclasses through drawRing.
     */
    public static class Ring {
        final RectF bounds = new RectF();
        final Paint arcPaint = new Paint();
        final Paint arrowPaint = new Paint();
        final Paint backgroundPaint = new Paint();
        float startTrim = 0.0f;
        float endTrim = 0.0f;
        float rotation = 0.0f;
        float strokeWidth = 5.0f;
        float arrowScale = 1.0f;
        int arrowWidth;
        int arrowHeight;
        int alpha = 255;
        /**
         * Snapshot taken by storePreviousValues. updateRing and applyFinishStep compute every
         * frame as an offset from these values, not from the current ones.
         */
        float previousStartTrim;
        float previousEndTrim;
        float previousRotation;
        int[] colors;
        int colorIndex;
        int displayColor;
        boolean showArrow;
        float arrowRadius;

        Ring() {
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            backgroundPaint.setColor(Color.TRANSPARENT);
        }

        void reset() {
            previousStartTrim = 0.0f;
            previousEndTrim = 0.0f;
            previousRotation = 0.0f;
            setStartTrim(0.0f);
            setEndTrim(0.0f);
            setRotation(0.0f);
        }

        void setArrowDimensions(float width, float height) {
            arrowWidth = (int) width;
            arrowHeight = (int) height;
        }

        void setArrowScale(float scale) {
            if (scale != arrowScale) {
                arrowScale = scale;
            }
        }

        void setColorIndex(int index) {
            colorIndex = index;
            // setColors must have supplied a non-null array and index must be in range, otherwise
            // the lookup throws.
            displayColor = colors[colorIndex];
        }

        void setColors(int[] c) {
            colors = c;
            // if colors are reset, make sure to reset the color index as well
            setColorIndex(0);
        }

        void setShowArrow(boolean show) {
            if (showArrow != show) {
                showArrow = show;
            }
        }

        void setStrokeWidth(float w) {
            strokeWidth = w;
            arcPaint.setStrokeWidth(w);
        }

        void storePreviousValues() {
            previousStartTrim = startTrim;
            previousEndTrim = endTrim;
            previousRotation = rotation;
        }

        // Subclasses do the drawing.
        void drawRing(Canvas canvas, Rect rect){
            // Calling this on a plain Ring throws, so only subclasses that override drawRing can
            // be drawn.
            throw new NullPointerException();
        }


        int getAlpha2() {
            return alpha;
        }

        float getEndTrim() {
            return endTrim;
        }

        int getNextColor() {
            return colors[getNextColorIndex()];
        }

        int getNextColorIndex() {
            // Wraps around the array: with three colours index 2 goes to 0, and with one colour it
            // always returns 0.
            return (colorIndex + 1) % (colors.length);
        }

        float getStartTrim() {
            return startTrim;
        }

        int getCurrentColor() {
            return colors[colorIndex];
        }

        float getPreviousEndTrim() {
            return previousEndTrim;
        }

        float getPreviousRotation() {
            return previousRotation;
        }

        float getPreviousStartTrim() {
            return previousStartTrim;
        }

        void advanceColor() {
            setColorIndex(getNextColorIndex());
        }

        void setAlpha2(int alpha) {
            this.alpha = alpha;
        }

        void setArrowRadius(float radius) {
            arrowRadius = radius;
        }

        void setDisplayColor(int color) {
            displayColor = color;
        }

        void setColorFilter2(ColorFilter filter) {
            arcPaint.setColorFilter(filter);
        }

        void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
        }

        void setRotation(float rotation) {
            this.rotation = rotation;
        }

        void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
        }
    }

    private Resources resources;

    private final Ring ring;

    /**
     * Set by start() when a visible arc is present. While it is set, updateRing uses
     * applyFinishStep. It is cleared on the next repeat.
     */
    private boolean finishing;

    private Animator animator;

    /**
     * Chooses between the icon branch and the ring branch in draw().
     */
    private boolean refreshing;

    /**
     * Construct a new {@link MaterialProgressDrawable} with the given
     * context as context, and the width used to center the loading frames.
     *
     * @param context the context to use
     * @param width the width used to center the loading frames
     */
    public MaterialProgressDrawable(Context context, int width) {
        // Throws NullPointerException for a null context before any field is built.
        this.resources = Preconditions.checkNotNull(context).getResources();

        // The width only centres the loading frames horizontally in LoadingFrameRing.drawRing.
        ring = new LoadingFrameRing(width);
        ring.setColors(colors);

        setStrokeWidth(2.5f);
        setupAnimator();
    }

    /**
     * Closes the arc during the finishing pass. startTrim slides toward a point 0.01 short of the
     * stored end, endTrim stays fixed, and rotation moves to the next whole-number target.
     */
    private void applyFinishStep(float interpolatedTime, Ring ring) {
        updateRingColor(interpolatedTime, ring);
        // For example, a previous rotation of 0.5 gives floor(0.625) + 1 = 1, so rotation goes
        // from 0.5 to 1 over the pass. A previous rotation of 1.0 gives floor(1.25) + 1 = 2.
        float targetRotation = (float) (Math.floor(ring.getPreviousRotation() / (0.8f))
                + 1f);
        // With a previous start of 0 and a previous end of 0.5, startTrim at t = 0.5 is 0 + 0.49 *
        // 0.5 = 0.245.
        float startTrim = ring.getPreviousStartTrim()
                + (ring.getPreviousEndTrim() - .01f - ring.getPreviousStartTrim())
                * interpolatedTime;
        ring.setStartTrim(startTrim);
        ring.setEndTrim(ring.getPreviousEndTrim());
        float rotation = ring.getPreviousRotation()  + ((targetRotation - ring.getPreviousRotation()) * interpolatedTime);
        ring.setRotation(rotation);
    }

    private void updateRing(float interpolatedTime, Ring ring, boolean resetOriginals) {

        if (finishing) {
            applyFinishStep(interpolatedTime, ring);
        } else if (interpolatedTime != 1.0f || resetOriginals) {
            float startTrim, endTrim;

            if (interpolatedTime < 0.5f) {
                startTrim = ring.getPreviousStartTrim();
                float scaledTime = easeInterpolator.getInterpolation(interpolatedTime / 0.5f);
                // First half: endTrim grows, with easing, from start + 0.01 to start + 0.80 while
                // startTrim stays fixed.
                endTrim = scaledTime * 0.79f + .01f + startTrim;
            } else {
                // Second half: endTrim stays at start + 0.79 while startTrim catches up. At t =
                // 0.5 the gap is 0.80, and at t = 1 it is 0.01, so startTrim ends at previous
                // start + 0.78.
                endTrim = ring.getPreviousStartTrim() + 0.79f;
                float scaledTime = easeInterpolator
                        .getInterpolation((interpolatedTime - 0.5f) / (0.5f));
                startTrim = endTrim - ((1.0f - scaledTime) * 0.79f + .01f);
            }
            // Rotation rises by exactly 1 per cycle. In LoadingFrameRing that plays all 45 frames
            // once per 750 ms cycle.
            float rotation = ring.getPreviousRotation()
                    + interpolatedTime * 1.0f;

            ring.setStartTrim(startTrim);
            ring.setEndTrim(endTrim);
            ring.setRotation(rotation);
        }
    }

    /**
     * Converts the density-independent sizes to pixels by multiplying by the display density, and
     * resets the colour index to 0.
     */
    private void setSizes(float centerRadius, float strokeWidth, float arrowWidth,
                          float arrowHeight) {

        final Ring ring = this.ring;

        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final float screenDensity = metrics.density;

        // Set screen-density-dependent values for ring properties
        ring.setStrokeWidth(strokeWidth * screenDensity);
        ring.setArrowRadius(centerRadius * screenDensity);
        ring.setColorIndex(0);
        ring.setArrowDimensions(arrowWidth * screenDensity, arrowHeight * screenDensity);
    }

    private void setupAnimator() {
        final Ring ring = this.ring;
        // The animated value is the interpolated time from 0 to 1 within one cycle.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = (float) animation.getAnimatedValue();

                MaterialProgressDrawable.this.updateRingColor(interpolatedTime, ring);
                MaterialProgressDrawable.this.updateRing(interpolatedTime, ring, false);
                invalidateSelf();
            }
        });

        // Cycles restart from 0 forever until cancel() is called. Each restart reaches
        // onAnimationRepeat, where the previous values are advanced.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(linearInterpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                startRotation = 0.0f;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // do nothing
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Forces the end-of-cycle values, snapshots them and moves to the next colour, so
                // the next cycle continues from where this one stopped.
                MaterialProgressDrawable.this.updateRing(
                        1.0f, ring,  true);
                ring.storePreviousValues();
                ring.advanceColor();
                if (finishing) {
                    // finished closing the last ring from the swipe gesture; go
                    // into progress mode
                    finishing = false;
                    // The finishing pass lasts 375 ms. Cancelling and restarting at 750 ms
                    // switches to normal spinning, and finishing is cleared first so updateRing
                    // takes the normal path.
                    animator.cancel();
                    animator.setDuration(750);
                    animator.start();
                    ring.setShowArrow(false);
                } else {
                    startRotation += 1.0f;
                }
            }
        });
        this.animator = animator;
    }

    private void updateRingColor(float interpolatedTime, MaterialProgressDrawable.Ring ring) {
        // In the last quarter of a cycle, displayColor blends from the current colour to the next.
        // At t = 0.875 the blend fraction is (0.875 - 0.75) / 0.25 = 0.5.
        if (interpolatedTime > .75f) {
            ring.setDisplayColor(
                    interpolateColor((interpolatedTime - 0.75f) / 0.25f,
                            ring.getCurrentColor(),
                            ring.getNextColor())
            );
        } else {
            ring.setDisplayColor(ring.getCurrentColor());
        }
    }

    /**
     * @param drawTo the target canvas to draw to
     */
    @Override
    public void draw(Canvas drawTo) {
        Paint paint = new Paint();
        Rect bounds = getBounds();
        // Saved so the rotation applied below is undone by the restore at the end.
        drawTo.save();
        drawTo.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        int loadingIconSize = AppUtils.scaleIntToPixels(75);
        // Centring uses bounds.right alone, so the icon is centred only when bounds.left is 0. The
        // same holds for the text below.
        int loadingIconLeft = (bounds.right - loadingIconSize)/2;
        String pullToRefreshText = resources.getString(R.string.ls_header_pull_to_refresh);
        if (!refreshing){
            pullToRefreshText = resources.getString(R.string.ls_header_pull_to_refresh);
              // The icon is decoded and scaled on every draw. It is placed 16 scaled units above
              // the top of the bounds.
              drawTo.drawBitmap(
                      Bitmap.createScaledBitmap(
                              BitmapFactory.decodeResource(resources, R.drawable.ic_pre_loadding),
                              loadingIconSize,
                              loadingIconSize, true
                      ),
                      loadingIconLeft,
                      -AppUtils.scaleIntToPixels(16),
                      paint
              );

        } else {
            pullToRefreshText = resources.getString(R.string.ls_header_refreshing);
            // The rect is passed on, but LoadingFrameRing positions its frame from its own width.
            ring.drawRing(drawTo, bounds);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(AppUtils.scaleIntToPixels(12));
        // Dark shadow: 6 px blur, shifted 2 px down, behind the white text.
        paint.setShadowLayer(6.0f, 0.0f, 2.0f, Color.BLACK);
        float stringWidth = paint.measureText(pullToRefreshText);
        drawTo.drawText(
                pullToRefreshText,
                (bounds.right - (int) stringWidth ) / 2,
                AppUtils.scaleIntToPixels(
                        58
                ),
                paint
        );
        drawTo.restore();
    }

    public void setShowArrow(boolean show) {
        ring.setShowArrow(show);
        invalidateSelf();
    }

    public void setArrowScale(float scale) {
        ring.setArrowScale(scale);
        invalidateSelf();
    }

    public void setColorSchemeColors(int... colors) {
        ring.setColors(colors);
        // setColors already resets the index to 0; this repeats it.
        ring.setColorIndex(0);
        invalidateSelf();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidateSelf();
    }

    public void setRingRotation(float rotation) {
        ring.setRotation(rotation);
        invalidateSelf();
    }

    /**
     * Sets the start and end trim for the progress view.
     *
     * @param start starting position on the progress view
     * @param end   ending position on the progress view
     */
    public void setTrim(float start, float end) {
        ring.setStartTrim(start);
        ring.setEndTrim(end);
        invalidateSelf();
    }

    /**
     * Sets the stroke thickness for the progress spinner
     *
     * @param thickness the stroke thickness value
     */
    public void setStrokeWidth(float thickness) {
        ring.setStrokeWidth(thickness);
        invalidateSelf();
    }

    /**
     * Sets the overall size for the progress spinner. This updates the radius
     * and stroke width of the ring.
     *
     * @param size 0 for the large size, any other value for the default size
     */
    public void setSize(int size) {
        // Size 0 gives an 11 dp radius, a 3 dp stroke and a 12 x 6 dp arrow. Any other value gives
        // 7.5 dp, 2.5 dp and 10 x 5 dp.
        if (size == 0) {
            setSizes(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setSizes(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha is kept on the ring, and getAlpha reads it back from there.
        ring.setAlpha2(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return ring.getAlpha2();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter2(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the frames, icon and text leave transparent areas.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The current trims and rotation are snapshotted before choosing a mode. A visible arc
        // (start != end) gets the 375 ms finishing pass. Otherwise the ring is zeroed and normal
        // 750 ms spinning starts from frame 0.
        animator.cancel();
        ring.storePreviousValues();
        if (ring.getEndTrim() != ring.getStartTrim()) {
            finishing = true;
            animator.setDuration(375);
            animator.start();
        } else {
            ring.setColorIndex(0);
            ring.reset();
            animator.setDuration(750);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Cancels the animator and returns everything to its rest state: zero canvas rotation, no
        // arrow, colour index 0, and zeroed trims and rotation. A later start() therefore takes
        // the reset branch.
        animator.cancel();
        setRotation(0.0f);
        ring.setShowArrow(false);
        ring.setColorIndex(0);
        ring.reset();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Interpolates between two colors.
     *
     * @param fraction
     *            Value between 0 and 1 indicating the fraction where 0 will
     *            return color1 and 1 will return color 2.
     * @param color1
     *            The first color
     * @param color2
     *            The second color
     * @return The interpolated color
     */
    private int interpolateColor(float fraction, int color1, int color2) {
        int alpha1 = (color1 >> 24) & 0xff;
        int r1 = (color1 >> 16) & 0xff;
        int g1 = (color1 >> 8) & 0xff;
        int b1 = color1 & 0xff;

        int alpha2 = (color2 >> 24) & 0xff;
        int r2 = (color2 >> 16) & 0xff;
        int g2 = (color2 >> 8) & 0xff;
        int b2 = color2 & 0xff;

        // Each channel moves linearly and is truncated to int. For example, blue between 0x00 and
        // 0xff at fraction 0.5 becomes 127.
        int alpha = alpha1 + (int) (fraction * (alpha2 - alpha1));
        int r = r1 + (int) (fraction * (r2 - r1));
        int g = g1 + (int) (fraction * (g2 - g1));
        int b = b1 + (int) (fraction * (b2 - b1));
        int result = (alpha << 24) | (r << 16) | (g << 8) | b;
        return result;
    }

    private void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
