/*
 * Animates a view in and out by running alpha and both scale axes together toward 0 to hide or 1
 * to show. hide and show check state and the view's visibility to skip redundant requests, cancel
 * any running animation, then start a new set. The set's listener writes state and the running
 * animator back into this object when it starts and clears them when it ends. Only a hide that
 * finishes uncancelled sets the view to GONE, so a hide interrupted by show leaves it visible.
 */
package app.deeplink

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class FadeAnimator {
    // 0 = idle, 1 = hiding, 2 = showing
    private var state = 0
    /**
     * Assigned only by a listener's onAnimationStart and cleared on end, so it holds the running
     * set that hide and show cancel.
     */
    private var animator: Animator? = null

    private fun setState(state: Int) {
        this.state = state
    }

    private fun setAnimator(animator: Animator?) {
        this.animator = animator
    }

    private fun createAnimatorSet(view: View, alpha: Float, scale: Float): AnimatorSet {
        val list = mutableListOf<Animator>()
        list.add(ObjectAnimator.ofFloat(view, View.ALPHA, alpha))
        list.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scale))
        list.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scale))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(list)
        return animatorSet
    }

    // True when the view is already hidden or being hidden
    private fun canHide(view: View): Boolean {
        // Visibility 0 is VISIBLE. A visible idle view returns false, so hide runs. A non-visible
        // view returns true unless a show is running, so hiding during a show still proceeds.
        return if (view.visibility == 0) state == 1 else state != 2
    }

    // True when the view is already shown or being shown
    private fun canShow(view: View): Boolean {
        // A non-visible view is skipped only while a show is already running. A visible view is
        // skipped unless a hide is running.
        return if (view.visibility != 0) state == 2 else state != 1
    }

    fun hide(view: View) {
        if (canHide(view)) {
            return
        }
        // Cancelling fires the old listener's cancel and end callbacks, which reset state to 0 and
        // clear animator before the new set starts.
        animator?.cancel()
        val animatorSet = createAnimatorSet(view, 0.0f, 0.0f)
        animatorSet.addListener(FadeOutListener(view, this))
        animatorSet.start()
    }

    fun show(view: View) {
        if (canShow(view)) {
            return
        }
        animator?.cancel()
        // Only a non-visible view is reset to zero alpha and scale so it grows from nothing. A
        // view caught mid-hide continues from its current values.
        if (view.visibility != 0) {
            view.alpha = 0.0f
            view.scaleY = 0.0f
            view.scaleX = 0.0f
        }
        val animatorSet = createAnimatorSet(view, 1.0f, 1.0f)
        animatorSet.addListener(FadeInListener(view, this))
        animatorSet.start()
    }

    companion object

    class FadeOutListener(
        private val view: View,
        private val fader: FadeAnimator
    ) : AnimatorListenerAdapter() {
        /**
         * Set by cancel, which on an AnimatorSet is followed by end. It stops onAnimationEnd from
         * setting GONE (8) when show interrupts the hide.
         */
        private var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            fader.setState(0)
            fader.setAnimator(null)
            if (!cancelled) {
                view.visibility = 8
            }
        }

        override fun onAnimationStart(animation: Animator) {
            view.visibility = 0
            fader.setState(1)
            fader.setAnimator(animation)
            cancelled = false
        }
    }

    class FadeInListener(
        private val view: View,
        private val fader: FadeAnimator
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            fader.setState(0)
            fader.setAnimator(null)
        }

        override fun onAnimationStart(animation: Animator) {
            view.visibility = 0
            fader.setState(2)
            fader.setAnimator(animation)
        }
    }
}
