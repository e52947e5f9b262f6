/*
 * Shows and hides two loading indicators. The first-load view hides itself after a ten-second
 * delay posted through MainThread. The regular loading view stays hidden while the first-load view
 * is visible. When the lifecycle owner is destroyed, hideFirstLoading() runs, which also drops any
 * pending timeout.
 */
package com.fenbetec.mtrmobile.v3.common

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.v3.utils.MainThread
import app.binding.checkbox.ViewVisibilityUtils

class LoadingStateHelper(private val firstLoadingView: View, private val loadingView: View, lifecycleOwner: LifecycleOwner) {

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                hideFirstLoading()
                super.onDestroy(owner)
            }
        })
    }

    // Hides the first loading view once the timeout set in showFirstLoading() has passed
    private var hideRunnable: Runnable = Runnable {
        // Sets visibility directly rather than through ViewVisibilityUtils.
        firstLoadingView.visibility = View.GONE
    }

    public fun hideFirstLoading() {
        ViewVisibilityUtils.setShown(firstLoadingView, false)
        // Removing the callback stops a pending timeout from firing after the view was already
        // hidden or destroyed.
        MainThread.removeCallbacks(hideRunnable)
    }

    public fun hideLoading() {
        ViewVisibilityUtils.setShown(loadingView, false)
    }

    public fun showFirstLoading() {
        ViewVisibilityUtils.setShown(firstLoadingView, true)
        MainThread.postDelayed(hideRunnable, 10000L)
    }

    public fun showLoading() {
        // While the first-load view is up, a request to show the regular indicator hides it
        // instead.
        if (firstLoadingView.visibility == View.VISIBLE) {
            ViewVisibilityUtils.setShown(loadingView, false)
            return
        }
        ViewVisibilityUtils.setShown(loadingView, true)
    }
}
