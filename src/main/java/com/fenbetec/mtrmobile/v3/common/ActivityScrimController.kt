/*
 * Animates a dimmed background (the scrim) and a content card inside an activity. show() fades the
 * scrim in and only then reveals the card and slides it up. dismiss() fades both out, and when the
 * card's slide ends it finishes the activity with no transition. A tap on the scrim goes to the
 * back dispatcher while back press is enabled, and applyInsets pads the content frame by the
 * navigation bar height. Either view may be null, and each path checks for that.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import barcode.Animations
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Scrim background + content card with slide/fade in/out, insets, and back press behavior.
 */
class ActivityScrimController(
    private val activity: Activity,
    private val scrimView: View?,
    private val contentView: View?,
    private var backPressEnabled: Boolean
) {

    /**
     * Convenience form that enables back press on scrim taps.
     */
    constructor(activity: Activity, scrimView: View, contentView: View) : this(activity, scrimView, contentView, true)

    fun applyInsets() {
        val root = WindowInsetsUtils.getContentFrame(activity.window)
        ViewExtensions.onNextPreDraw(root) { applyWindowInsets(root) }
    }

    /**
     * Bottom padding equal to the navigation bar height keeps the content clear of the bar; the
     * false result is simply handed back to onNextPreDraw's callback.
     */
    private fun applyWindowInsets(root: FrameLayout): Boolean {
        val nav = WindowInsetsUtils.getNavBarHeight3(activity)
        ViewExtensions.setPaddingBottom(root, nav)
        return false
    }

    /**
     * The callback is delayed until the card's exit slide ends, just before the activity finishes.
     * The scrim fade is never awaited.
     */
    fun dismiss(callback: (() -> Unit)? = null) {
        scrimView?.let {
            val anim = Animations.fadeOut()
            it.clearAnimation()
            it.startAnimation(anim)
        }
        if (contentView != null) {
            val slide = Animations.fadeOutSlideDown().apply {
                setAnimationListener(DismissAnimationListener(callback, this@ActivityScrimController))
            }
            contentView.clearAnimation()
            contentView.startAnimation(slide)
        } else {
            // With no card there is no animation end to wait for, so the callback runs at once and
            // a back press is dispatched instead of finish().
            callback?.invoke()
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    fun show() {
        scrimView?.setOnClickListener { view ->
            handleScrimClick(view)
        }
        // The card is hidden only when a scrim exists to reveal it later. Without a scrim the card
        // keeps its current visibility and never slides in.
        if (scrimView != null) contentView?.let { ViewExtensions.setVisible(it, false) }
        scrimView?.let {
            val fade = Animations.fadeIn().apply {
                setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // Reveal the content card once the scrim has faded in
                        contentView?.let { content ->
                            ViewExtensions.setVisible(content, true)
                            val slide = Animations.fadeInSlideUp()
                            content.clearAnimation()
                            content.startAnimation(slide)
                        }
                    }
                })
            }
            it.clearAnimation()
            it.startAnimation(fade)
        }
    }

    private fun handleScrimClick(view: View) {
        // When back press is disabled, a scrim tap only records the click for analytics.
        if (backPressEnabled) {
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private class DismissAnimationListener(
        private val callback: (() -> Unit)?,
        private val controller: ActivityScrimController
    ) : AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            callback?.invoke()
            // finish() followed by overridePendingTransition(0, 0) suppresses the default exit
            // animation, since the views have already animated out.
            controller.activity.finish()
            controller.activity.overridePendingTransition(0, 0)
        }
    }
}
