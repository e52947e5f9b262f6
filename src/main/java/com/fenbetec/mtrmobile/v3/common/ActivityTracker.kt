/*
 * Keeps the application's current-activity reference in step with BasicActivity screens through
 * one set of lifecycle callbacks registered on the Application. A BasicActivity is passed as
 * current when it is created and no current activity is set, and again each time it resumes while
 * not finishing. Stopping a BasicActivity that is not an AlipayActivity passes null for it
 * instead. The first activity created in the process also triggers a single real-screen-height
 * call.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.alipay.AlipayActivity
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils

/**
 * Registers activity lifecycle callbacks that keep
 * [MTRMobileApplication.getCurrentActivity] up to date.
 */
abstract class ActivityTracker {
    companion object{
        /**
         * Shared by every registration; it only ever becomes true, so the screen-height call runs
         * once, with whichever activity is created first.
         */
        private var sIsInitialized = false

        @JvmStatic
        fun registerWith(app: Application) {
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    if (!sIsInitialized) {
                        sIsInitialized = true
                        // The returned height is not kept here; only the call is made.
                        ScreenUtils.getRealScreenHeight(activity)
                    }

                    // Update the current activity reference if it's a BasicActivity and there's no current activity set.
                    if (activity is BasicActivity<*> && MTRMobileApplication.getCurrentActivity() == null) {
                        MTRMobileApplication.updateCurrentActivity(activity, activity)
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    // Update the current activity reference if it's a BasicActivity and not finishing.
                    if (activity is BasicActivity<*> && !activity.isFinishing()) {
                        MTRMobileApplication.updateCurrentActivity(activity, activity)
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                    // Stopping an AlipayActivity leaves the current reference untouched, so the
                    // screen under it stays current while it is stopped.
                    if (activity !is AlipayActivity) {
                        if (activity is BasicActivity<*>) {
                            // Passes null as the second argument; activities that are not
                            // BasicActivity never reach this call.
                            MTRMobileApplication.updateCurrentActivity(activity, null)
                        }
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }
            })
        }
    }
}
