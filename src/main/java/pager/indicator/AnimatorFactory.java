/*
 * Lazily builds and caches one instance of each indicator animation type, each wired to the single
 * listener given at construction, so value updates from every animation reach the same callback.
 * Each getter creates its animation on the first call and returns that same object afterwards.
 * Callers therefore reconfigure a shared animator rather than receiving a fresh one. The nested
 * listener interface is the channel through which animations report each new value.
 */
package pager.indicator;

import animation.ColorAnimation;
import animation.DropAnimation;
import animation.FillAnimation;
import animation.ScaleAnimation2;
import animation.ScaleDownAnimation;
import animation.SlideAnimation;
import animation.SwapAnimation;
import animation.ThinWormAnimation;
import animation.WormAnimation;
import value.AnimationValue;

public class AnimatorFactory
{
    /**
     * Handed to every animation this factory builds. It is fixed at construction, so all cached
     * animations keep reporting to it.
     */
    private AnimationListener listener;

    private SlideAnimation slideAnimation;
    private FillAnimation fillAnimation;
    private ThinWormAnimation thinWormAnimation;
    private ScaleDownAnimation scaleDownAnimation;
    private DropAnimation dropAnimation;
    private SwapAnimation swapAnimation;

    private ColorAnimation colorAnimation;
    private ScaleAnimation2 scaleAnimation;
    private WormAnimation wormAnimation;

    public AnimatorFactory(AnimationListener listener)
    {
        this.listener = listener;
    }

    /**
     * The null check makes creation happen once. Later calls return the cached instance, so
     * settings applied by an earlier caller stay on it until they are overwritten.
     */
    public ColorAnimation getColorAnimation()
    {
        if (colorAnimation == null)
        {
            colorAnimation = new ColorAnimation(listener);
        }
        return colorAnimation;
    }

    public DropAnimation getDropAnimation()
    {
        if (dropAnimation == null)
        {
            dropAnimation = new DropAnimation(listener);
        }
        return dropAnimation;
    }

    public FillAnimation getFillAnimation()
    {
        if (fillAnimation == null)
        {
            fillAnimation = new FillAnimation(listener);
        }
        return fillAnimation;
    }

    public ScaleAnimation2 getScaleAnimation()
    {
        if (scaleAnimation == null)
        {
            scaleAnimation = new ScaleAnimation2(listener);
        }
        return scaleAnimation;
    }

    public ScaleDownAnimation getScaleDownAnimation()
    {
        if (scaleDownAnimation == null)
        {
            scaleDownAnimation = new ScaleDownAnimation(listener);
        }
        return scaleDownAnimation;
    }

    public SlideAnimation getSlideAnimation()
    {
        if (slideAnimation == null)
        {
            slideAnimation = new SlideAnimation(listener);
        }
        return slideAnimation;
    }

    public SwapAnimation getSwapAnimation()
    {
        if (swapAnimation == null)
        {
            swapAnimation = new SwapAnimation(listener);
        }
        return swapAnimation;
    }

    public ThinWormAnimation getThinWormAnimation()
    {
        if (thinWormAnimation == null)
        {
            thinWormAnimation = new ThinWormAnimation(listener);
        }
        return thinWormAnimation;
    }

    public WormAnimation getWormAnimation()
    {
        if (wormAnimation == null)
        {
            wormAnimation = new WormAnimation(listener);
        }
        return wormAnimation;
    }


    public interface AnimationListener
    {
        /**
         * Receives each computed animation value. IndicatorAnimationHandler also calls it with
         * null when the NONE type is selected.
         */
        void onValueChanged(AnimationValue value);
    }

}
