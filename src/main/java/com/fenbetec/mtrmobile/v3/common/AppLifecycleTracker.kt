/*
 * Reports whether the app as a whole is in the foreground by counting started activities through
 * Application.ActivityLifecycleCallbacks, and calls each registered AppLifecycleObserver when that
 * state changes. A single lazily created instance holds the observer list, the activity count and
 * the flags, and the companion functions forward to it. initialize must be called with the
 * Application before any change is reported; until then isInBackground returns true. Observers
 * attached with a LifecycleOwner are dropped automatically when that owner is destroyed.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.tools.UserTracker

class AppLifecycleTracker private constructor() {

    /**
     * Observers are called in insertion order; adding one twice means it is called twice, and each
     * remove takes out only one entry.
     */
    private val observers = ArrayList<AppLifecycleObserver>()
    /**
     * Holds the wrapper registered on the owner's Lifecycle for each owner-bound observer, so
     * detach can unregister that exact wrapper.
     */
    private val lifecycleObservers = LinkedHashMap<AppLifecycleObserver, DefaultLifecycleObserver>()
    /**
     * Counts activities that have started but not yet stopped; for example, A starts (1), B starts
     * (2), then A stops (1), and no background event fires.
     */
    private var activityCount = 0
    /**
     * Starts true so the app reads as backgrounded until the first activity starts.
     */
    private var inBackground = true
    /**
     * True when the last stopped activity was stopped to be recreated for a configuration change.
     */
    private var isChangingConfiguration = false

    companion object {
        private val lazyInstance = lazy { createInstance() }

        // (Java) Creates only once across multiple threads
        private fun createInstance(): AppLifecycleTracker {
            return AppLifecycleTracker()
        }

        private val instance: AppLifecycleTracker
            get() = lazyInstance.value

        /**
         * The observer stays registered until the owner is destroyed or removeLifecycleObserver is
         * called with the same owner and observer.
         */
        fun observeWithLifecycle(lifecycleOwner: LifecycleOwner, observer: AppLifecycleObserver) {
            instance.attachLifecycleObserverInternal(lifecycleOwner, observer)
        }

        fun addObserver(observer: AppLifecycleObserver) {
            instance.addObserverInternal(observer)
        }

        private var initialized = false

        @JvmStatic
        fun initialize(context: Application) {
            // Repeat calls return here, so the callbacks are registered only once and each change
            // notifies observers only once.
            if (initialized) {
                return
            }
            initialized = true
            instance.registerActivityLifecycleListener(context)
            AppForegroundObserver()
        }

        fun isInBackground() = instance.inBackground

        fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner, observer: AppLifecycleObserver) {
            instance.detachLifecycleObserverInternal(lifecycleOwner, observer)
        }
    }

    interface AppLifecycleObserver {
        fun onForeground()
        fun onBackground()
    }

    /**
     * The observer joins the list at once, whatever state the owner is in; of the wrapper's
     * overrides, only onDestroy does more than call super.
     */
    private fun attachLifecycleObserverInternal(lifecycleOwner: LifecycleOwner, observer: AppLifecycleObserver) {
        observers.add(observer)
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The wrapper is not unregistered here because its lifecycle is already being
                // destroyed.
                removeObserverInternal(observer)
                super.onDestroy(owner)
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        lifecycleObservers[observer] = lifecycleObserver
    }

    private fun addObserverInternal(observer: AppLifecycleObserver) {
        observers.add(observer)
    }

    private fun detachLifecycleObserverInternal(lifecycleOwner: LifecycleOwner, observer: AppLifecycleObserver) {
        // Observers added with addObserver have no map entry, so for them only the list removal
        // applies.
        observers.remove(observer)
        val lifecycleObserver = lifecycleObservers.remove(observer)
        if (lifecycleObserver != null) {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    private fun removeObserverInternal(observer: AppLifecycleObserver) {
        observers.remove(observer)
        lifecycleObservers.remove(observer)
    }

    private fun registerActivityLifecycleListener(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
            }

            override fun onActivityStarted(activity: Activity) {
                // Fires only on the 0 to 1 transition that does not follow a configuration change;
                // after a rotation, the stop leaves the flag true, so the recreated activity's
                // start skips onForeground.
                if (activityCount == 0 && !isChangingConfiguration) {
                    UserTracker.getInstance().trackRegistered("bg_to_fg")
                    for (observer in observers) {
                        observer.onForeground()
                    }
                }
                // The count is raised after the check, so the check sees the count as it was
                // before this activity started.
                activityCount += 1
                inBackground = false
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                activityCount -= 1
                // Set on every stop and read on the next start, so only the last stop before a
                // start decides whether that start counts as returning to the foreground.
                isChangingConfiguration = activity.isChangingConfigurations
                if (activityCount == 0 && !isChangingConfiguration) {
                    inBackground = true
                    for (observer in observers) {
                        observer.onBackground()
                    }
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
