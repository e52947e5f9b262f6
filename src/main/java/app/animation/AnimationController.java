/*
 * Turns the indicator's configured animation type into one concrete animation, taken from a shared
 * AnimatorProvider, and either runs it on its own or sets it to a fixed progress. startAnimation
 * and startInteractiveAnimation set the mode flags and then call dispatchAnimation. That method
 * picks a create method by type; each create method reads colours, radius, positions and duration
 * from the Indicator, configures the animation, then calls start or setProgress. Each create
 * method also stores the animation in the animator field so cancelAnimation can end it. The
 * provider reuses one instance per type, so each dispatch reconfigures the same object.
 */
package app.animation;

import animation.AnimationType;
import animations.BaseAnimation;
import indicator.Indicator;
import indicator.Orientation;
import utils.CoordinateUtils;

public class AnimationController {

    /**
     * Also receives onSelected(null) directly when the type is NONE.
     */
    private AnimatorProvider.AnimationListener listener;
    private AnimatorProvider animatorProvider;
    private Indicator params;
    /**
     * The last animation created; cancelAnimation ends it. It is not cleared for NONE, so a cancel
     * after a NONE dispatch still ends the previous animation.
     */
    private BaseAnimation animator;

    /**
     * Read only while interactive is true; startAnimation resets it to 0.
     */
    private float interactiveProgress;
    private boolean interactive;

    public AnimationController(Indicator params, AnimatorProvider.AnimationListener listener) {
        this.animatorProvider = new AnimatorProvider(listener);
        this.listener = listener;
        this.params = params;
    }

    private void dispatchAnimation() {
        AnimationType indicatorAnimationType = params.getAnimationType();
        switch (indicatorAnimationType) {
            case NONE:
                // No animator is built for NONE; the listener is told at once with a null value.
                listener.onSelected(null);
                break;

            case COLOR:
                createColorAnimation();
                break;

            case SCALE:
                createScaleAnimation();
                break;

            case WORM:
                createWormAnimation();
                break;

            case FILL:
                createFillAnimation();
                break;

            case SLIDE:
                createSlideAnimation();
                break;

            case THIN_WORM:
                createThinWormAnimation();
                break;

            case DROP:
                createDropAnimation();
                break;

            case SWAP:
                createSwapAnimation();
                break;

            case SCALE_DOWN:
                createScaleDownAnimation();
                break;
            default:
                break;
        }
    }

    private void createColorAnimation() {
        int unselectedColor = params.getUnselectedColor();
        int selectedColor = params.getSelectedColor();
        long duration = params.getAnimationDuration();

        // Selected colour is passed first, so the animation runs from selected to unselected.
        BaseAnimation colorAnimation = animatorProvider.color()
                .withColors(selectedColor, unselectedColor)
                .duration(duration)
                ;

        // In interactive mode the animation is not started; it is placed at the given progress,
        // such as 0.5 for halfway.
        if (interactive) {
            colorAnimation.setProgress(interactiveProgress);
        } else {
            colorAnimation.start();
        }

        this.animator = colorAnimation;
    }

    private void createDropAnimation() {
        // Interactive mode animates from the current selection toward the position being selected.
        // Otherwise it animates from the previous selection to the new one. The same pattern
        // appears in the slide, swap and worm variants.
        int selectedPosition = params.isInteractiveAnimation() ? params.getSelectedPosition() : params.getLastSelectedPosition();
        int selectingPosition = params.isInteractiveAnimation() ? params.getSelectingPosition() : params.getSelectedPosition();
        int selectedCoordinate = CoordinateUtils.getCoordinate(params, selectedPosition);
        int selectingCoordinate = CoordinateUtils.getCoordinate(params, selectingPosition);
        int coordinate = params.getPaddingTop();
        int paddingLeft = params.getPaddingLeft();
        // vertical indicators use the left padding instead of the top padding
        if (!(params.getOrientation() == Orientation.HORIZONTAL)) coordinate = paddingLeft;
        int radius = params.getRadius();
        long duration = params.getAnimationDuration();

        // For radius 6 and padding 4, the third and fourth values are 22 and 10.
        BaseAnimation dropAnimation = animatorProvider.drop()
                .dropDuration(duration)
                .withDropValues(
                        selectedCoordinate,
                        selectingCoordinate,
                        radius * 3 + coordinate,
                        radius + coordinate,
                        radius
                )
                ;

        if (interactive) {
            dropAnimation.setProgress(interactiveProgress);
        } else {
            dropAnimation.start();
        }

        this.animator = dropAnimation;
    }

    private void createFillAnimation() {
        int unselectedColor = params.getUnselectedColor();
        int selectedColor = params.getSelectedColor();
        int radius = params.getRadius();
        int stroke = params.getStroke();
        long duration = params.getAnimationDuration();

        // Stroke width and radius are passed with both colours, so the fill animation can vary the
        // ring between its selected and unselected looks.
        BaseAnimation fillAnimation = animatorProvider.fill()
                .withFillValues(selectedColor, unselectedColor, radius, stroke)
                .duration(duration)
                ;

        if (interactive) {
            fillAnimation.setProgress(interactiveProgress);
        } else {
            fillAnimation.start();
        }

        this.animator = fillAnimation;
    }

    private void createScaleAnimation() {
        int unselectedColor = params.getUnselectedColor();
        int selectedColor = params.getSelectedColor();
        int radius = params.getRadius();
        // The scale factor comes from the indicator, so this method does no clamping of its own.
        float scaleFactor = params.getScaleFactor();
        long duration = params.getAnimationDuration();

        BaseAnimation scaleAnimation = animatorProvider.scale()
                .withScaleValues(selectedColor, unselectedColor, radius, scaleFactor)
                .duration(duration)
                ;

        if (interactive) {
            scaleAnimation.setProgress(interactiveProgress);
        } else {
            scaleAnimation.start();
        }

        this.animator = scaleAnimation;
    }

    private void createScaleDownAnimation() {
        int unselectedColor = params.getUnselectedColor();
        int selectedColor = params.getSelectedColor();
        int radius = params.getRadius();
        float scaleFactor = params.getScaleFactor();
        long duration = params.getAnimationDuration();

        // Uses the same inputs as the scale animation but goes through the provider's separate
        // scale-down instance.
        BaseAnimation scaleAnimation = animatorProvider.scaleDown()
                .withScaleDownValues(selectedColor, unselectedColor, radius, scaleFactor)
                .duration(duration)
                ;

        if (interactive) {
            scaleAnimation.setProgress(interactiveProgress);
        } else {
            scaleAnimation.start();
        }

        this.animator = scaleAnimation;
    }

    private void createSlideAnimation() {
        int selectedPosition = params.isInteractiveAnimation() ? params.getSelectedPosition() : params.getLastSelectedPosition();
        int selectingPosition = params.isInteractiveAnimation() ? params.getSelectingPosition() : params.getSelectedPosition();
        // Indices are replaced by pixel coordinates in the same variables. For example, positions
        // 1 and 3 become the coordinates of the first and third dots.
        selectedPosition = CoordinateUtils.getCoordinate(params, selectedPosition);
        selectingPosition = CoordinateUtils.getCoordinate(params, selectingPosition);
        long duration = params.getAnimationDuration();

        BaseAnimation slideAnimation = animatorProvider.slide()
                .withSlideCoordinates(selectedPosition, selectingPosition)
                .duration(duration)
                ;

        if (interactive) {
            slideAnimation.setProgress(interactiveProgress);
        } else {
            slideAnimation.start();
        }

        this.animator = slideAnimation;
    }

    private void createSwapAnimation() {
        int selectedPosition = params.isInteractiveAnimation() ? params.getSelectedPosition() : params.getLastSelectedPosition();
        int selectingPosition = params.isInteractiveAnimation() ? params.getSelectingPosition() : params.getSelectedPosition();
        // As with slide, the two indices are turned into coordinates before they are passed on.
        selectedPosition = CoordinateUtils.getCoordinate(params, selectedPosition);
        selectingPosition = CoordinateUtils.getCoordinate(params, selectingPosition);
        long duration = params.getAnimationDuration();

        BaseAnimation swapAnimation = animatorProvider.swap()
                .withSwapCoordinates(selectedPosition, selectingPosition)
                .duration(duration)
                ;

        if (interactive) {
            swapAnimation.setProgress(interactiveProgress);
        } else {
            swapAnimation.start();
        }

        this.animator = swapAnimation;
    }

    private void createThinWormAnimation() {
        int selectedPosition = params.isInteractiveAnimation() ? params.getSelectedPosition() : params.getLastSelectedPosition();
        int selectingPosition = params.isInteractiveAnimation() ? params.getSelectingPosition() : params.getSelectedPosition();
        int selectedCoordinate = CoordinateUtils.getCoordinate(params, selectedPosition);
        int selectingCoordinate = CoordinateUtils.getCoordinate(params, selectingPosition);
        // Direction comes from the positions, not the coordinates. Moving from 2 to 4 gives true,
        // and moving from 4 to 2 gives false.
        boolean isRightSide = selectingPosition > selectedPosition;
        int radius = params.getRadius();
        long duration = params.getAnimationDuration();

        BaseAnimation wormAnimation = animatorProvider.thinWorm()
                .withThinWormValues(selectedCoordinate, selectingCoordinate, radius, isRightSide)
                .thinWormDuration(duration)
                ;

        if (interactive) {
            wormAnimation.setProgress(interactiveProgress);
        } else {
            wormAnimation.start();
        }

        this.animator = wormAnimation;
    }

    private void createWormAnimation() {
        int selectedPosition = params.isInteractiveAnimation() ? params.getSelectedPosition() : params.getLastSelectedPosition();
        int selectingPosition = params.isInteractiveAnimation() ? params.getSelectingPosition() : params.getSelectedPosition();
        int selectedCoordinate = CoordinateUtils.getCoordinate(params, selectedPosition);
        int selectingCoordinate = CoordinateUtils.getCoordinate(params, selectingPosition);
        // Worked the same way as the thin worm: a jump from 0 to 1 sets isRightSide to true.
        boolean isRightSide = selectingPosition > selectedPosition;
        int radius = params.getRadius();
        long duration = params.getAnimationDuration();

        // Uses wormDuration rather than duration; the drop and thin worm animations also use their
        // own duration setters.
        BaseAnimation wormAnimation = animatorProvider.worm()
                .withWormValues(selectedCoordinate, selectingCoordinate, radius, isRightSide)
                .wormDuration(duration)
                ;

        if (interactive) {
            wormAnimation.setProgress(interactiveProgress);
        } else {
            wormAnimation.start();
        }

        this.animator = wormAnimation;
    }

    public void startAnimation() {
        this.interactive = false;
        this.interactiveProgress = 0;
        // The flags are set before dispatching because every create method reads them to choose
        // between start and setProgress.
        dispatchAnimation();
    }

    public void cancelAnimation() {
        if (animator != null) {
            // Ends only the last created animation.
            animator.end();
        }
    }

    /**
     * Unlike startAnimation, this keeps the caller's progress so the chosen animation is
     * positioned there.
     */
    public void startInteractiveAnimation(float progress) {
        this.interactive = true;
        this.interactiveProgress = progress;
        dispatchAnimation();
    }
}
