/*
 * Controls two loading indicators for an in-app web page: a first-load view that hides itself ten
 * seconds after being shown, and a regular loading view. The pending hide is cancelled when the
 * owner is destroyed or cancelLoading is called.
 */
package com.fenbetec.mtrmobile.v3.common

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.v3.utils.MainHandler
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions

class InAppWebLoadingHelper(
    private val firstLoadingView: View,
    private val loadingView: View,
    lifecycleOwner: LifecycleOwner,
) {
    private val hideRunnable = Runnable {
        firstLoadingView.visibility = View.GONE
    }

    init {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cancelLoading()
                super.onDestroy(owner)
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    fun cancelLoading() {
        ViewExtensions.setVisible(firstLoadingView, false)
        // Removes the pending timed hide so it cannot run after cancelling.
        MainHandler.removeCallbacks(hideRunnable)
    }

    fun showFirstLoading() {
        ViewExtensions.setVisible(firstLoadingView, true)
        MainHandler.postDelayed(hideRunnable, 10000L)
    }

    fun toggleLoading() {
        // While the first-load view is visible the regular indicator stays hidden, so the two
        // never show together.
        if (firstLoadingView.visibility == View.VISIBLE) {
            ViewExtensions.setVisible(loadingView, false)
            return
        }
        ViewExtensions.setVisible(loadingView, true)
    }

    fun hideLoading() {
        ViewExtensions.setVisible(loadingView, false)
    }
}
