/*
 * Spins a view endlessly at one turn per second and cancels the spin once the lifecycle owner is
 * destroyed; the observer is registered at construction, so start and stop work any time after.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RotationRefreshViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    private val view: View
) {
    private var animator: ObjectAnimator? = null
    var isRunning = false
        private set

    init {
        registerLifecycleObserver()
    }

    fun stop() {
        animator?.cancel()
        animator = null
        isRunning = false
    }

    fun start() {
        // Cancels any earlier animator so repeated start calls never leave two spinning the same
        // view.
        stop()
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        animator?.run {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            // With the linear interpolator, 1000 ms per 360 degrees gives a steady 0.36 degrees
            // per millisecond.
            duration = 1000
            start()
        }
        isRunning = true
    }

    // Stops the animation when the owner is destroyed
    private fun registerLifecycleObserver() {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                stop()
            }
        })
    }
}
