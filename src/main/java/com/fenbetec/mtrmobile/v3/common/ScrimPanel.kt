/*
 * Animates a modal-style pair of views inside an Activity: a background scrim and the main content
 * panel above it. show wires a scrim tap to back navigation, fades the scrim in, and only then
 * reveals the content with a slide-up. dismiss reverses this, fading both out and finishing the
 * Activity once the content animation ends. attach separately sets the window content frame's
 * visibility from the tablet check before the next draw.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import app.common.time.AnimationPresets
import com.fenbetec.mtrmobile.v3.utils.contentFrame
import com.fenbetec.mtrmobile.v3.utils.doOnNextPreDraw
import com.fenbetec.mtrmobile.v3.utils.isTabletLayout
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrInvisible
import ui.ViewUtils

class ScrimPanel(
    private val activity: Activity,
    private val scrimBg: View?,
    private val mainContent: View?,
    private var isTouchOutSideDismissBg: Boolean
) {

    /**
     * Convenience constructor that turns on tap-outside dismissal.
     */
    constructor(activity: Activity, scrim: View, viewById: View) : this(
        activity, scrim, viewById, true
    )

    fun attach() {
        val contentFrame = activity.window.contentFrame()
        contentFrame.doOnNextPreDraw {
            // The content frame is visible on tablet layouts and invisible otherwise, still
            // keeping its space.
            contentFrame.setVisibleOrInvisible(activity.isTabletLayout())
            return@doOnNextPreDraw false
        }
    }

    fun dismiss(handler: (() -> Unit)? = null) {
        scrimBg?.run {
            clearAnimation()
            val fadeOutAnimation = AnimationPresets.fadeOutOnly()
            startAnimation(fadeOutAnimation)
        }

        // With a content view, finishing waits for its fade-and-slide to end through
        // DismissAnimationListener; without one, the handler runs at once and back navigation is
        // triggered instead of finish.
        mainContent?.run {
            mainContent.clearAnimation()
            val animationSet = AnimationPresets.fadeOutSlideDown()
            animationSet.setAnimationListener(
                DismissAnimationListener(
                    handler
                )
            )
            mainContent.startAnimation(animationSet)
        } ?: run {
            handler?.invoke()

            activity.onBackPressed()
        }
    }

    fun show() {
        scrimBg?.apply {
            ViewUtils.setClickListener(this) {
                if (isTouchOutSideDismissBg) {
                    activity.onBackPressed()
                }
            }
        }
        // Content starts gone so it appears only after the scrim fade-in completes.
        mainContent?.setVisibleOrGone(false)

        scrimBg?.run {
            val scrimAnimation = AnimationPresets.fadeInQuick()
            scrimAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    mainContent?.run {
                        mainContent.setVisibleOrGone(true)

                        mainContent.clearAnimation()
                        mainContent.startAnimation(AnimationPresets.fadeInSlideUp())
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })

            clearAnimation()
            startAnimation(scrimAnimation)
        }
    }

    private inner class DismissAnimationListener(
        private val handler: (() -> Unit)? = null
    ) : Animation.AnimationListener {

        /**
         * The handler runs before finish; passing 0, 0 turns off the Activity close transition,
         * since the view animation has already played.
         */
        override fun onAnimationEnd(animation: Animation) {
            handler?.invoke()

            activity.finish()
            activity.overridePendingTransition(0, 0)
        }

        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
}
