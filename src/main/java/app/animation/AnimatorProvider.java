/*
 * Lazily creates and caches one instance of each indicator animation type, all built with the
 * listener given to the constructor. Each accessor returns the same object on every later call, so
 * callers reconfigure a shared instance rather than getting a fresh one. AnimationListener is the
 * callback through which the animations and AnimationController report a selected value.
 */
package app.animation;

import animations.ColorAnimation;
import animations.DropAnimation;
import animations.FillAnimation;
import animations.ScaleAnimation;
import animations.ScaleDownAnimation;
import animations.SlideAnimation;
import animations.SwapAnimation;
import animations.ThinWormAnimation;
import animations.WormAnimation;
import values.AnimationValue;

public class AnimatorProvider {

    private ColorAnimation colorAnimation;
    private DropAnimation dropAnimation;
    private FillAnimation fillAnimation;
    private WormAnimation wormAnimation;
    private SlideAnimation slideAnimation;
    private ThinWormAnimation thinWormAnimation;
    private SwapAnimation swapAnimation;
    private ScaleAnimation scaleAnimation;
    private ScaleDownAnimation scaleDownAnimation;

    /**
     * Passed to every animation this provider creates, so all of them report to the same callback.
     */
    private AnimationListener listener;

    public AnimatorProvider(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * The first call creates the instance; later calls return it with whatever settings the
     * previous caller applied.
     */
    public ColorAnimation color() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(listener);
        }
        return colorAnimation;
    }

    public DropAnimation drop() {
        if (dropAnimation == null) {
            dropAnimation = new DropAnimation(listener);
        }
        return dropAnimation;
    }

    public FillAnimation fill() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimation(listener);
        }
        return fillAnimation;
    }

    public ScaleAnimation scale() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(listener);
        }
        return scaleAnimation;
    }

    public ScaleDownAnimation scaleDown() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimation(listener);
        }
        return scaleDownAnimation;
    }

    public SlideAnimation slide() {
        if (slideAnimation == null) {
            slideAnimation = new SlideAnimation(listener);
        }
        return slideAnimation;
    }

    public SwapAnimation swap() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimation(listener);
        }
        return swapAnimation;
    }

    public ThinWormAnimation thinWorm() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new ThinWormAnimation(listener);
        }
        return thinWormAnimation;
    }

    public WormAnimation worm() {
        if (wormAnimation == null) {
            wormAnimation = new WormAnimation(listener);
        }
        return wormAnimation;
    }

    /**
     * AnimationController may call onSelected with null when no animation runs, so implementations
     * receive null as well as real values.
     */
    public interface AnimationListener {
        void onSelected(AnimationValue value);
    }
}
