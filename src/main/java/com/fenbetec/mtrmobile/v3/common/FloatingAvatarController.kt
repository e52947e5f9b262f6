/*
 * Shows a floating avatar from a FloatingAvatarManager inside a host screen and keeps it in step
 * with that screen's lifecycle. onStart asks the manager to load the builder's source. When its
 * readyToShow data emits true, the view is attached and further loads are suspended. Loads resume
 * only after the suspension is cleared: either GPS permission changed since the last load, or the
 * avatar was showing when the screen paused. An app-background event makes the next onStart skip
 * its load, and dispose detaches every observer and releases the manager.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.lifestyle.tools.manager.FloatingAvatarManager

class FloatingAvatarController(val builder: Builder) {

    private val manager = FloatingAvatarManager(builder.source)

    // 使用 flag 判断是否挂起刷新
    private var refreshSuspended = false
    /**
     * Set by an app-background event; the next onStart consumes it and returns without loading.
     */
    private var resumeOnStart = false
    /**
     * True when the avatar was showing at onPause; onResume then clears the suspension and
     * reloads, unless a background event reset it first.
     */
    private var hiddenByBackground = false
    private var destroyed = false
    // 记录上一次刷新时的状态，onStart 时若与最新状态不同，则清除挂起状态以便刷新
    private var lastShownState = false

    private val observerCallback = Observer<Boolean> {
        // Only a true emission before dispose attaches the view; attaching marks refreshes as
        // suspended, so later lifecycle events do not reload it.
        if (it && !destroyed) {
            // Without a container, the builder's context must be an Activity, otherwise this cast
            // throws; the avatar then goes into the activity's content view.
            val container = builder.container ?: (builder.context as Activity).findViewById<ViewGroup>(android.R.id.content)
            refreshSuspended = true
            manager.attach(container)

        }
    }
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            manager.pause()
            if (manager.isShowing()) {
                hiddenByBackground = true
            }
            super.onPause(owner)
        }
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (hiddenByBackground) {
                hiddenByBackground = false
                clearSuspension()
                requestRefresh()
            }
            manager.currentView()?.let {
                manager.resume(false)
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            val currentState = CommonHelper.isGpsPermitted()
            // Example: the last load ran with GPS not permitted (false); if permission is now
            // granted the values differ, so the suspension clears and the load below can run.
            if (lastShownState != currentState) {
                clearSuspension()
            }
            if (resumeOnStart) {
                resumeOnStart = false
                return
            }
            requestRefresh()
        }
    }

    private val backgroundCallback = object : AppOnBackgroundObservable.BackgroundListener {
        override fun onForeground() {
        }

        override fun onBackground() {
            hiddenByBackground = false
            resumeOnStart = true
        }
    }

    init {
        manager.readyToShow.observe(builder.lifecycleOwner, observerCallback)
        builder.lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        AppOnBackgroundObservable.addListener(builder.lifecycleOwner, backgroundCallback)
        manager.setViews(builder.views)
    }

    /**
     * 当 flag 为 false 时，才调用刷新方法
     */
    private fun requestRefresh() {
        if (!refreshSuspended) {
            lastShownState = CommonHelper.isGpsPermitted()
            manager.load(builder.source.sourceId)
        }
    }

    /**
     * 清除挂起状态
     */
    private fun clearSuspension() {
        refreshSuspended = false
    }

    /**
     * 提供给外部主动销毁数据的方法
     */
    fun dispose() {
        destroyed = true
        manager.readyToShow.removeObserver(observerCallback)
        builder.lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        AppOnBackgroundObservable.removeListener(builder.lifecycleOwner, backgroundCallback)
        manager.release()
    }

    fun setActive(isActive: Boolean) {
        if (isActive) manager.resume(false)
        else manager.pause()
    }

    fun setProgress(progress: Int) {
        manager.setProgress(progress)
    }

    fun getIsPlaying() = manager.isShowing()

    class Builder(val context: Context) {
        lateinit var lifecycleOwner: LifecycleOwner
        var container: ViewGroup? = null
        var views: List<View>? = null
        lateinit var source: AvatarSource
        fun build() = FloatingAvatarController(this)
    }
}
