/*
 * Draws a pull-to-refresh header. When not refreshing, it shows a scaled pre-loading bitmap with a
 * "pull to refresh" caption. When refreshing, it hands drawing to the ProgressState subclass
 * LoadingFrameDrawable and shows a "refreshing" caption. A ValueAnimator repeatedly runs 0 to 1,
 * and each update passes through updateColor and applyAnimationFrame, which change the shared
 * ProgressState trims, rotation and colour before invalidateSelf triggers draw. start() snapshots
 * the state and either plays a 375 ms lead-in pass or resets and plays 750 ms cycles, while stop()
 * cancels and resets everything.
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
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class CircularLoadingDrawable extends Drawable implements Animatable {

    /**
     * The linear interpolator makes the animated value advance evenly with time, so ratio can be
     * used directly as the fraction of a cycle.
     */
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Shapes how the arc grows and shrinks within each half of a cycle in applyAnimationFrame.
     */
    private static final Interpolator ANIMATION_INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * With a single colour, getNextColor equals getCurrentColor, so the blend in updateColor
     * leaves the colour unchanged.
     */
    private final static int[] DEFAULT_COLORS = { Color.BLACK };

    private Animator animator;
    private final ProgressState state;
    /**
     * accumulatedRotation is zeroed when the animator starts and incremented once per regular
     * cycle; rotation is the canvas rotation used by draw and is only set through setDrawRotation.
     */
    private float accumulatedRotation, rotation;
    /**
     * True only during the lead-in pass started by start(); the first repeat clears it and
     * switches to regular cycles.
     */
    private boolean starting;
    private Resources resources;
    /**
     * Chooses what draw paints: the bitmap when false, the ProgressState frames when true.
     */
    private boolean refreshing = false;

    /**
     * Holds the animation state that the animator writes and that draw2 reads; subclasses supply
     * the drawing.
     */
    public static abstract class ProgressState {

        final RectF arcBounds = new RectF();
        final Paint arcPaint = new Paint();
        final Paint centerPaint = new Paint();
        final Paint clearPaint = new Paint();
        int[] colors;

        /**
         * Trims are fractions of a turn, and rotation grows by 1 on each full animator cycle.
         */
        float startTrim = 0;
        float endTrim = 0;
        float rotation = 0;
        float strokeWidth = 5;
        float arrowScale;

        int alpha = 255;
        int colorIndex;
        int currentColor;

        float arrowScale2 = 1.0f;
        /**
         * Snapshot written by saveRotationState; each frame interpolates from these values rather
         * than from the live ones.
         */
        float startTrimPrev;
        float endTrimPrev;
        float rotationPrev;
        boolean showArrow = false;
        int insetX;
        int insetY;

        ProgressState() {
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.STROKE);

            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setAntiAlias(true);

            clearPaint.setColor(Color.TRANSPARENT);
        }

        abstract void draw2(Canvas canvas, Rect bounds);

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
            // Wraps around the palette: with three colours, index 2 leads to index 0.
            return (colorIndex + 1) % colors.length;
        }

        float getStartTrim() {
            return startTrim;
        }

        int getCurrentColor() {
            return colors[colorIndex];
        }

        float getEndTrimPrev() {
            return endTrimPrev;
        }

        float getRotationPrev() {
            return rotationPrev;
        }

        float getStartTrimPrev() {
            return startTrimPrev;
        }

        void advanceColor() {
            setColorIndex(getNextColorIndex());
        }

        void reset() {
            startTrimPrev = 0;
            endTrimPrev = 0;
            rotationPrev = 0;
            setStartTrim(0);
            setEndTrim(0);
            setRotation(0);
        }

        void setAlpha2(int alpha) {
            this.alpha = alpha;
        }

        void setInsets(float width, float height) {
            insetX = (int) width;
            insetY = (int) height;
        }

        void setScale(float arrowScale) {
            if (arrowScale != this.arrowScale2) {
                this.arrowScale2 = arrowScale;
            }
        }

        void setArrowScale(float scale) {
            this.arrowScale = scale;
        }

        void setCurrentColor(int color) {
            this.currentColor = color;
        }

        void setColorFilter2(ColorFilter filter) {
            arcPaint.setColorFilter(filter);
        }

        /**
         * colors must already be set and hold the index; setColors with an empty array throws at
         * colors[0] here.
         */
        void setColorIndex(int index) {
            this.colorIndex = index;
            this.currentColor = colors[colorIndex];
        }

        void setColors(int[] colors) {
            this.colors = colors;
            setColorIndex(0);
        }

        void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
        }

        void setRotation(float rotation) {
            this.rotation = rotation;
        }

        void setShowArrow(boolean show) {
            if (this.showArrow != show) {
                this.showArrow = show;
            }
        }

        void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
        }

        void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            arcPaint.setStrokeWidth(strokeWidth);
        }

        /**
         * Must run before each new cycle so that the next frames start from where the arc
         * currently is.
         */
        void saveRotationState() {
            startTrimPrev = startTrim;
            endTrimPrev = endTrim;
            rotationPrev = rotation;
        }

    }

    /**
     * requireNonNull throws NullPointerException for a null context before resources are read;
     * viewWidth is passed on so the frames can be centred horizontally.
     */
    public CircularLoadingDrawable(Context context,int viewWidth) {
        resources = ((Context) NonNullUtil.requireNonNull(context)).getResources();
        state = new LoadingFrameDrawable(viewWidth);
        state.setColors(DEFAULT_COLORS);

        setStrokeWidth(2.5f);

        setupAnimator();
    }

    private void animateStartingFrame(float ratio, ProgressState progress) {
        updateColor(ratio, progress);

        // Example: rotationPrev 0 gives floor(0 / 0.8) + 1 = 1, so the lead-in pass turns rotation
        // from 0 to 1.
        float endTarget = (float) (Math.floor(progress.getRotationPrev() / (MAX_PROGRESS_ARC)) + 1f);
        // Moves the start trim toward one MIN_PROGRESS_ARC short of the saved end trim, collapsing
        // the arc while the end stays fixed.
        float startTrim = progress.getStartTrimPrev() + (progress.getEndTrimPrev() - MIN_PROGRESS_ARC - progress.getStartTrimPrev()) * ratio;

        progress.setStartTrim(startTrim);
        progress.setEndTrim(progress.getEndTrimPrev());

        final float rotation = progress.getRotationPrev() + (endTarget - progress.getRotationPrev()) * ratio;
        progress.setRotation(rotation);
    }

    private void applyAnimationFrame(float ratio, ProgressState progress, boolean forceForComplete) {
        // The lead-in pass uses its own interpolation; regular cycles skip ratio 1 unless forced,
        // because the repeat listener applies that frame explicitly.
        if (starting) {
            animateStartingFrame(ratio, progress);
        } else if (ratio != 1f || forceForComplete) {
            // Holds the rotation saved at the start of the cycle, which is the base for this
            // frame's rotation.
            float originalEndTrim = progress.getRotationPrev();

            // Regular rotation
            float startTarget;
            float endTarget;

            // First half: the start trim stays fixed while the end grows from start + 0.01 to
            // start + 0.80 along the fast-out-slow-in curve.
            if (ratio < 0.5f) {
                startTarget = progress.getStartTrimPrev();
                endTarget = ANIMATION_INTERPOLATOR.getInterpolation(ratio / 0.5f) * 0.79f
                    + MIN_PROGRESS_ARC + startTarget;
            } else {
                // Second half: the end stays at start + 0.79 while the start catches up, shrinking
                // the gap from 0.80 toward 0.01.
                endTarget = progress.getStartTrimPrev() + 0.79f;
                startTarget = endTarget
                    - ((1 - ANIMATION_INTERPOLATOR.getInterpolation((ratio - 0.5f) / 0.5f)) * 0.79f
                    + MIN_PROGRESS_ARC);
            }

            // Adds one full unit per cycle; for example, with rotationPrev 2 and ratio 0.5 the
            // rotation is 2.5.
            final float rotation = originalEndTrim + ratio * 1f;

            progress.setStartTrim(startTarget);
            progress.setEndTrim(endTarget);
            progress.setRotation(rotation);

        }
    }

    /**
     * Blends each ARGB channel linearly and truncates toward zero; for example, ratio 0.5 between
     * 0xFF000000 and 0xFFFFFFFF gives 0xFF7F7F7F.
     */
    private int interpolateColor(float ratio, int color1, int color2) {
        final int a1 = (color1 >> 24) & 0xff;
        final int r1 = (color1 >> 16) & 0xff;
        final int g1 = (color1 >> 8) & 0xff;
        final int b1 = color1 & 0xff;

        final int a2 = (color2 >> 24) & 0xff;
        final int r2 = (color2 >> 16) & 0xff;
        final int g2 = (color2 >> 8) & 0xff;
        final int b2 = color2 & 0xff;

        final int a = a1 + (int) (ratio * (a2 - a1));
        final int r = r1 + (int) (ratio * (r2 - r1));
        final int g = g1 + (int) (ratio * (g2 - g1));
        final int b = b1 + (int) (ratio * (b2 - b1));

        return (a << 24 | r << 16 | g << 8 | b);
    }

    private void setDrawRotation(float rotation) {
        this.rotation = rotation;
    }

    private static final float MAX_PROGRESS_ARC = .8f;
    private static final float MIN_PROGRESS_ARC = .01f;

    /**
     * Converts dp sizes using the display density; for example, at density 2 a stroke width of 3
     * becomes 6 px. It also resets the colour index to 0.
     */
    private void applySizes(float arrowScale, float strokeWidth, float centerRadius, float arrowHeight) {
        final ProgressState progressState = this.state;
        final float screenDensity = resources.getDisplayMetrics().density;
        progressState.setStrokeWidth(strokeWidth * screenDensity);
        progressState.setColorIndex(0);
        progressState.setInsets(centerRadius * screenDensity, arrowHeight * screenDensity);
        progressState.setArrowScale(arrowScale * screenDensity);
    }

    private void setupAnimator() {
        final ProgressState state = this.state;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With the linear interpolator and a 0-to-1 range, this value is the elapsed
                // fraction of the current cycle.
                final float ratio = (float) animation.getAnimatedValue();
                updateColor(ratio, state);
                applyAnimationFrame(ratio, state, false);
                invalidateSelf();
            }
        });

        // The cycles run until cancel(); each restart fires onAnimationRepeat, which advances the
        // state.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clears the per-run cycle count whenever the animator starts, including the
                // restart after the lead-in pass.
                accumulatedRotation = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Forces the end-of-cycle frame so that saveRotationState records the finished
                // trims and rotation, with rotation exactly 1 higher than before.
                applyAnimationFrame(1f, state, true);
                state.saveRotationState();

                // Moves to the next palette entry that updateColor blended toward during the last
                // quarter of the cycle.
                state.advanceColor();
                // After the first lead-in cycle, the animator is cancelled and restarted so that
                // the 750 ms duration applies to the regular cycles.
                if (starting) {
                    starting = false;
                    animation.cancel();
                    animation.setDuration(750);
                    animation.start();
                    state.setShowArrow(false);
                } else {
                    accumulatedRotation += 1;
                }
            }
        });
        this.animator = animator;
    }

    private void updateColor(float ratio, ProgressState progress) {
        // Blends only in the last quarter: ratio 0.875 gives a blend fraction of (0.875 - 0.75) /
        // 0.25 = 0.5.
        if (ratio > 0.75f) {
            final int color = interpolateColor((ratio - 0.75f) / 0.25f,
                progress.getCurrentColor(),
                progress.getNextColor());
            progress.setCurrentColor(color);
        } else {
            // Outside the blend window, resets currentColor to the palette entry, discarding any
            // earlier blend.
            progress.setCurrentColor(progress.getCurrentColor());
        }
    }

    @Override public void draw(Canvas c) {
        final Rect bounds = getBounds();
        Paint pp = new Paint();
        // The save/restore pair limits the canvas rotation to this drawable's painting.
        c.save();
        c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());

        // The bitmap is a 75 dp square; subtracting its width from bounds.right and halving
        // centres it horizontally.
        int ss=AppUtils.dpToPx(75);
        int lll = (bounds.right - ss) / 2;
        String txt= resources.getString(R.string.ls_header_pull_to_refresh);
        if (!refreshing) {
            txt = resources.getString(R.string.ls_header_pull_to_refresh);
            Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.ic_pre_loadding);
            Bitmap bm2 = Bitmap.createScaledBitmap(bm,ss,ss,true);
            // Drawn 16 dp above the top of the bounds.
            c.drawBitmap(bm2,lll,-AppUtils.dpToPx(16),pp);
        } else {
            txt = resources.getString(R.string.ls_header_refreshing);
            state.draw2(c, bounds);
        }
        // White 12 dp text with a dark shadow; its measured width is used to centre it
        // horizontally, with the baseline at 58 dp.
        pp.setColor(Color.WHITE);
        pp.setTextSize(AppUtils.dpToPx(12));
        pp.setShadowLayer(6.0f,0,2.0f, Color.BLACK);
        int txtLen = (int) pp.measureText(txt);
        int llt = (bounds.right - txtLen) / 2;
        c.drawText(txt,llt,AppUtils.dpToPx(58),pp);
        c.restore();
    }

    @Override public int getAlpha() {
        return state.getAlpha2();
    }

    @Override public boolean isRunning() {
        return animator.isRunning();
    }

    public void setArrowShown(boolean show) {
        state.setShowArrow(show);
        invalidateSelf();
    }

    public void setArrowScale(float scale) {
        state.setScale(scale);
        invalidateSelf();
    }

    public void setColors(int... colors) {
        state.setColors(colors);
        state.setColorIndex(0);
        invalidateSelf();
    }

    public void setRefreshing(boolean isRefreshing) {
        refreshing = isRefreshing;
        invalidateSelf();
    }

    public void setRotation(float rotation) {
        state.setRotation(rotation);
        invalidateSelf();
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        state.setStartTrim(startAngle);
        state.setEndTrim(endAngle);
        invalidateSelf();
    }

    public void setStrokeWidth(float strokeWidth) {
        state.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public void setSize(final int size) {
        // 0 selects the large size
        if (size == 0) {
            applySizes(11f, 3f, 12f, 6f);
        } else {
            applySizes(7.5f, 2.5f, 10f, 5f);
        }
        invalidateSelf();
    }

    @Override public void setAlpha(int alpha) {
        state.setAlpha2(alpha);
        invalidateSelf();
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
        state.setColorFilter2(colorFilter);
        invalidateSelf();
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Cancels any running pass and snapshots the state so that the new frames start from the
     * current arc.
     */
    @Override public void start() {
        animator.cancel();
        state.saveRotationState();

        // If an arc is visible, its trims differ, so the 375 ms lead-in pass plays first;
        // otherwise the state is reset and regular 750 ms cycles start directly.
        if (state.getEndTrim() != state.getStartTrim()) {
            starting = true;
            animator.setDuration(375);
            animator.start();
        } else {
            state.setColorIndex(0);
            state.reset();
            animator.setDuration(750);
            animator.start();
        }
    }

    /**
     * Cancels the animator and returns the rotation, arrow, colour and trims to their initial
     * values before redrawing.
     */
    @Override public void stop() {
        animator.cancel();
        setDrawRotation(0);
        state.setShowArrow(false);
        state.setColorIndex(0);
        state.reset();
        invalidateSelf();
    }

}
