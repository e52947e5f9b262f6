/*
 * Spins a view continuously at constant speed, one full turn per second, and cancels the spin when
 * the given lifecycle owner is destroyed. start can be called repeatedly because it first stops
 * any current animation, and the running flag backs isRunning.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SpinnerAnimator(private val lifecycleOwner: LifecycleOwner, private val view: View) {

    private var animator: ObjectAnimator? = null

    private var running = false

    init {
        observeLifecycle()
    }

    private fun observeLifecycle() {
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    stop()
                }
            },
        )
    }

    fun stop() {
        animator?.cancel()
        animator = null
        running = false
    }

    fun isRunning(): Boolean {
        return running
    }

    fun start() {
        // Stopping first keeps a single animator on the view, so a second start call leaves no
        // orphaned infinite rotation.
        stop()
        animator = ObjectAnimator
            .ofFloat(view, "rotation", 0f, 360f)
        animator?.repeatMode = ObjectAnimator.RESTART
        animator?.repeatCount = ObjectAnimator.INFINITE
        animator?.interpolator = LinearInterpolator()
        animator?.duration = 1000
        animator?.start()
        running = true
    }
}
