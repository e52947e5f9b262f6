/*
 * Drives the page indicator animation from the current display settings. reset and
 * animateToProgress record whether a fixed progress applies, then animateByType picks an animation
 * from the value returned by getAlignment. Each start method reads the settings it needs and
 * configures the matching cached animator from AnimatorFactory. It then either moves that animator
 * to the stored progress or starts it, and keeps it as the current animator so cancel can stop it.
 * Settings are read again on every call, so changes take effect at the next reset or progress
 * update.
 */
package pager.indicator;

import animation.AnimationType;
import animation.IndicatorAnimator;
import utils.IndicatorUtils;
import settings.DisplaySettings;
import settings.Orientation;

public class IndicatorAnimationHandler
{
    private DisplaySettings params;
    private AnimatorFactory animatorFactory;
    private AnimatorFactory.AnimationListener listener;

    /**
     * Set by animateToProgress and cleared by reset. In every start method it decides whether the
     * animator is placed at a fixed point or played from the beginning.
     */
    private boolean hasProgress;
    private float progress;
    /**
     * Holds the last animator configured by any start method. It stays null until one runs, and
     * the NONE type leaves it unchanged.
     */
    private IndicatorAnimator currentAnimator;

    public IndicatorAnimationHandler(DisplaySettings params, AnimatorFactory.AnimationListener listener)
    {
        this.animatorFactory = new AnimatorFactory(listener);
        this.listener = listener;
        this.params = params;
    }

    /**
     * Dispatches on the type taken from getAlignment. NONE sends a null value to the listener, and
     * any type not listed does nothing.
     */
    private void animateByType()
    {
        AnimationType animationType = params.getAlignment();

        switch (animationType)
        {
            case NONE:
                listener.onValueChanged(null);
                break;

            case COLOR:
                startColorAnimation();
                break;

            case SCALE:
                startScaleAnimation();
                break;

            case WORM:
                startWormAnimation();
                break;

            case FILL:
                startFillAnimation();
                break;

            case SLIDE:
                startSlideAnimation();
                break;

            case THIN_WORM:
                startThinWormAnimation();
                break;

            case DROP:
                startDropAnimation();
                break;

            case SWAP:
                startSwapAnimation();
                break;

            case SCALE_DOWN:
                startScaleDownAnimation();
                break;

            default: // do nothing
        }
    }

    private void startColorAnimation()
    {
        // The maximum setting serves as the selected color and the minimum setting as the
        // unselected color.
        int selectedColor = params.getMaxValue();
        int unselectedColor = params.getMinValue();
        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getColorAnimation()
                .setColors(selectedColor, unselectedColor)
                .setDuration(duration);

        // With a recorded progress, the animator is positioned at that point instead of being
        // played from the start. reset clears the flag so that the full animation runs.
        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void startScaleAnimation()
    {
        // The scale and scale-down methods pass identical settings in the same order; only the
        // factory getter differs.
        int radiusPx = params.getMaxValue();
        int scaleFactor = params.getMinValue();
        int padding = params.getItemSpacing();
        float scale = params.getScale();
        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getScaleAnimation()
                .configure(radiusPx, scaleFactor, padding, scale)
                .setDuration(duration);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        this.currentAnimator = animator;
    }

    private void startScaleDownAnimation()
    {
        int radiusPx = params.getMaxValue();
        int scaleFactor = params.getMinValue();
        int padding = params.getItemSpacing();
        float scale = params.getScale();
        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getScaleDownAnimation()
                .configure(radiusPx, scaleFactor, padding, scale)
                .setDuration(duration);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        this.currentAnimator = animator;
    }

    private void startWormAnimation()
    {
        // When getEnabled is true, the gravity and line-height values act as the start and end
        // values; otherwise the columns and gravity values do. The thin worm, drop, swap and slide
        // methods repeat the same pair rule.
        int orientation = (params.getEnabled()) ? params.getGravity() : params.getColumns();
        int coordinate = (params.getEnabled()) ? params.getLineHeight() : params.getGravity();
        int radiusPx = params.getItemSpacing();

        // Direction comes from comparing the two raw values before they are resolved. For example,
        // 1 and 3 give isRightSide true, while 3 and 1 or equal values give false.
        boolean isRightSide = coordinate > orientation;
        // Each raw value is converted separately by IndicatorUtils.resolveSize against the same
        // settings, and the results become the animation's start and end.
        int rectStart = IndicatorUtils.resolveSize(params, orientation);
        int rectEnd = IndicatorUtils.resolveSize(params, coordinate);

        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getWormAnimation()
                .configure(rectStart, rectEnd, radiusPx, isRightSide)
                .setDuration(duration);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void startFillAnimation()
    {
        int radiusPx = params.getMaxValue();
        int outsideRadiusPx = params.getMinValue();
        int radiusStroke = params.getItemSpacing();

        // The end offset setting is passed as the stroke width, while item spacing goes in as the
        // third configure argument.
        int strokeWidth = params.getEndOffset();
        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getFillAnimation()
                .configure(radiusPx, outsideRadiusPx, radiusStroke, strokeWidth)
                .setDuration(duration);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void startThinWormAnimation()
    {
        int orientation = (params.getEnabled()) ? params.getGravity() : params.getColumns();
        int coordinate = (params.getEnabled()) ? params.getLineHeight() : params.getGravity();

        int radiusPx = params.getItemSpacing();

        // Uses the same direction and conversion rule as the worm method; only the animator
        // differs.
        boolean isRightSide = coordinate > orientation;
        int rectStart = IndicatorUtils.resolveSize(params, orientation);
        int rectEnd = IndicatorUtils.resolveSize(params, coordinate);

        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getThinWormAnimation()
                .configure(rectStart, rectEnd, radiusPx, isRightSide)
                .setDuration(duration);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void startDropAnimation()
    {
        int orientation = (params.getEnabled()) ? params.getGravity() : params.getColumns();
        int coordinate = (params.getEnabled()) ? params.getLineHeight() : params.getGravity();

        int horizontalRectStart = IndicatorUtils.resolveSize(params, orientation);
        int horizontalRectEnd = IndicatorUtils.resolveSize(params, coordinate);

        int margin = params.getTopMargin();
        int rightMargin = params.getRightMargin();

        // Vertical orientation offsets by the other margin
        if (params.getOrientation() != Orientation.HORIZONTAL)
        {
            margin = rightMargin;
        }

        int radius = params.getItemSpacing();
        // The vertical travel runs from three radii to one radius, each offset by the chosen
        // margin. For example, radius 6 and margin 10 give a start of 28 and an end of 16.
        int verticalRectStart = radius * 3 + margin;
        int verticalRectEnd = radius + margin;

        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getDropAnimation()
                .setDuration(duration)
                .configure(horizontalRectStart, horizontalRectEnd,
                        verticalRectStart, verticalRectEnd, radius);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void startSwapAnimation()
    {
        int orientation = (params.getEnabled()) ? params.getGravity() : params.getColumns();
        int coordinate = (params.getEnabled()) ? params.getLineHeight() : params.getGravity();

        int horizontalRectStart = IndicatorUtils.resolveSize(params, orientation);
        int horizontalRectEnd = IndicatorUtils.resolveSize(params, coordinate);

        long duration = params.getEndTime();

        // Swap and slide receive only the two resolved horizontal values, with no radius or
        // direction.
        IndicatorAnimator animator = this.animatorFactory.getSwapAnimation()
                .configure(horizontalRectStart, horizontalRectEnd)
                .setDuration(duration);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        currentAnimator = animator;
    }

    private void startSlideAnimation()
    {
        int orientation = (params.getEnabled()) ? params.getGravity() : params.getColumns();
        int coordinate = (params.getEnabled()) ? params.getLineHeight() : params.getGravity();

        int horizontalRectStart = IndicatorUtils.resolveSize(params, orientation);
        int horizontalRectEnd = IndicatorUtils.resolveSize(params, coordinate);

        long duration = params.getEndTime();

        IndicatorAnimator animator = this.animatorFactory.getSlideAnimation()
                .configure(horizontalRectStart, horizontalRectEnd)
                .setDuration(duration);

        if (hasProgress)
        {
            animator.setProgress(progress);
        }
        else
        {
            animator.start();
        }

        currentAnimator = animator;
    }

    /**
     * Clears any stored progress so the selected animation plays in full with the current
     * settings.
     */
    public void reset()
    {
        this.hasProgress = false;
        this.progress = 0;

        animateByType();
    }

    /**
     * Stops only the most recent animator and does nothing before any start method has run.
     */
    public void cancel()
    {
        if (this.currentAnimator != null)
        {
            this.currentAnimator.cancel();
        }
    }

    /**
     * Stores the progress and re-runs type selection. Each call therefore reconfigures the
     * animator and moves it to this point instead of starting playback.
     */
    public void animateToProgress(float progress)
    {
        this.hasProgress = true;
        this.progress = progress;

        animateByType();
    }
}
