/*
 * Tracks whether the app has any started activity and tells registered listeners when it moves
 * between foreground and background. One lazily created instance behind the companion object holds
 * a started-activity counter, the inBackground flag and the listener list. initialize must be
 * called with the Application before any transition is seen, and until then isInBackground stays
 * true. Listeners added through observe are also dropped when their owner is destroyed, while
 * those added through addGlobalListener stay until unobserve is called.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.tools.AnalyticsTracker

class AppOnBackgroundObservable private constructor() {

    interface BackgroundListener {
        fun onForeground()
        fun onBackground()
    }

    companion object {
        private var initialized = false
        private val instance: AppOnBackgroundObservable by lazy { AppOnBackgroundObservable() }

        fun observe(lifecycleOwner: LifecycleOwner, observer: BackgroundListener) {
            instance.addLifecycleListener(lifecycleOwner, observer)
        }

        fun addGlobalListener(observer: BackgroundListener) {
            instance.addListener(observer)
        }

        fun initialize(context: Application) {
            // A repeated call returns here, so activity callbacks are registered only once and
            // each start or stop is counted once.
            if (initialized) {
                return
            }
            initialized = true
            instance.registerActivityCallbacks(context)
        }

        val isInBackground: Boolean
            get() = instance.inBackground

        fun unobserve(lifecycleOwner: LifecycleOwner, observer: BackgroundListener) {
            instance.removeLifecycleListener(lifecycleOwner, observer)
        }
    }

    // Number of activities currently started; 0 means the app is in the background.
    private var startedCount = 0
    /**
     * Starts true, matching a count of zero before any activity has started.
     */
    private var inBackground = true
    /**
     * Holds global and lifecycle-bound listeners together in registration order, and a listener
     * added twice is notified twice.
     */
    private val listeners: MutableList<BackgroundListener> = mutableListOf()
    /**
     * Only lifecycle-bound listeners get an entry here, which lets removeLifecycleListener find
     * the observer to detach from the owner.
     */
    private val lifecycleObservers: MutableMap<BackgroundListener, LifecycleObserver> = mutableMapOf()

    private fun addLifecycleListener(
        owner: LifecycleOwner,
        listener: BackgroundListener,
    ) {
        listeners.add(listener)
        val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            // Clears the listener from both collections when its owner is destroyed.
            override fun onDestroy(owner: LifecycleOwner) {
                removeListener(listener)
                super.onDestroy(owner)
            }
        }

        owner.lifecycle.addObserver(lifecycleObserver)
        lifecycleObservers[listener] = lifecycleObserver
    }

    private fun removeLifecycleListener(
        owner: LifecycleOwner,
        listener: BackgroundListener,
    ) {
        listeners.remove(listener)
        // For a listener added through addGlobalListener this is null, so only its list entry is
        // removed.
        val lifecycleObserver = lifecycleObservers.remove(listener)
        lifecycleObserver?.let {
            owner.lifecycle.removeObserver(it)
        }
    }

    private fun removeListener(listener: BackgroundListener) {
        listeners.remove(listener)
        lifecycleObservers.remove(listener)
    }

    private fun addListener(listener: BackgroundListener) {
        listeners.add(listener)
    }

    private fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(
                    activity: Activity,
                    bundle: Bundle?,
                ) {
                }

                override fun onActivityStarted(activity: Activity) {
                    // Only the start that lifts the count from zero counts as a return to the
                    // foreground. Switching from activity A to B starts B (count 1 to 2) before A
                    // stops (2 to 1), so no event fires.
                    if (startedCount == 0) {
                        AnalyticsTracker.getInstance().trackEvent("bg_to_fg", null)
                        for (listener in listeners) {
                            listener.onForeground()
                        }
                    }
                    // The counter and flag change after the listeners run, so code inside
                    // onForeground still reads isInBackground as true.
                    startedCount++
                    inBackground = false
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                    startedCount--
                    if (startedCount == 0) {
                        // Here the flag changes before the listeners are notified, so code inside
                        // onBackground already reads isInBackground as true.
                        inBackground = true
                        for (listener in listeners) {
                            listener.onBackground()
                        }
                    }
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    bundle: Bundle,
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }
            },
        )
    }
}
