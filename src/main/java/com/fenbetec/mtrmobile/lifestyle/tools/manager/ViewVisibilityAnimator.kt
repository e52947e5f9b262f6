/*
 * Fades and shrinks a view out to GONE, or fades and grows it back in, by running alpha and scale
 * animators together. hide and show skip redundant requests using the shared state, cancel any
 * running animation, then start a new set. That set's listener records the fade direction and
 * animator when it starts and clears both when it ends, so a show can reverse a hide mid-way.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class ViewVisibilityAnimator {
    companion object {
        private const val STATE_NONE = 0
        private const val STATE_FADE_OUT = 1
        private const val STATE_FADE_IN = 2
    }

    /**
     * Set by the listeners on start and reset to STATE_NONE on end, including after a cancel.
     */
    private var animState = STATE_NONE
    private var runningAnimator: Animator? = null

    fun hide(view: View) {
        if (shouldSkipHide(view)) {
            return
        }
        // Cancelling runs the old set's end callback first, so its state reset happens before the
        // new listener records its own.
        runningAnimator?.cancel()
        createAnimatorSet(view, 0f, 0f).apply {
            addListener(FadeOutListener(view, this@ViewVisibilityAnimator))
        }.start()
    }

    fun show(view: View) {
        if (shouldSkipShow(view)) {
            return
        }
        runningAnimator?.cancel()

        // start from a transparent, zero-scale state when not visible
        if (view.visibility != View.VISIBLE) {
            // A view already visible, such as one mid fade-out, instead animates onward from its
            // current alpha and scale.
            view.alpha = 0f
            view.scaleX = 0f
            view.scaleY = 0f
        }
        createAnimatorSet(view, 1f, 1f).apply {
            addListener(FadeInListener(view, this@ViewVisibilityAnimator))
        }.start()
    }

    private fun createAnimatorSet(view: View, opacity: Float, scale: Float): AnimatorSet {
        val animatorList: MutableList<Animator> = mutableListOf()
        // With one value the animator runs from the property's current value to opacity.
        ObjectAnimator.ofFloat(view, View.ALPHA, opacity).apply {
            animatorList.add(this)
        }
        ObjectAnimator.ofFloat(view, View.SCALE_X, scale).apply {
            animatorList.add(this)
        }
        ObjectAnimator.ofFloat(view, View.SCALE_Y, scale).apply {
            animatorList.add(this)
        }
        return AnimatorSet().apply {
            playTogether(animatorList)
        }
    }

    private fun shouldSkipShow(view: View): Boolean {
        return if (view.visibility != View.VISIBLE) {
            animState == STATE_FADE_IN // skip if currently fading in
        } else {
            // A visible view is shown again only while it is fading out, which reverses the hide.
            animState != STATE_FADE_OUT // skip if currently not fading out
        }
    }

    private fun shouldSkipHide(view: View): Boolean {
        return if (view.visibility == View.VISIBLE) {
            animState == STATE_FADE_OUT // skip if currently fading out
        } else {
            // A view that is not visible counts as already hidden unless a fade-in is under way.
            animState != STATE_FADE_IN // skip if currently not fading in
        }
    }

    private class FadeOutListener(private val view: View, private val visibilityAnimator: ViewVisibilityAnimator) : AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
            visibilityAnimator.animState = STATE_FADE_OUT
            visibilityAnimator.runningAnimator = animation
            cancelled = false
        }

        override fun onAnimationEnd(animation: Animator) {
            visibilityAnimator.animState = STATE_NONE
            visibilityAnimator.runningAnimator = null
            // Cancel is followed by end, so this flag keeps an interrupted fade-out, such as one
            // reversed by show, from setting the view GONE.
            if (!cancelled) {
                view.visibility = View.GONE
            }
        }
    }

    private class FadeInListener(private val view: View, private val visibilityAnimator: ViewVisibilityAnimator) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
            visibilityAnimator.animState = STATE_FADE_IN
            visibilityAnimator.runningAnimator = animation
        }

        override fun onAnimationEnd(animation: Animator) {
            visibilityAnimator.animState = STATE_NONE
            visibilityAnimator.runningAnimator = null
        }
    }
}
