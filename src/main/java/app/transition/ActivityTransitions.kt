/*
 * Installs one set of activity lifecycle callbacks that choose each activity's enter and exit
 * animation. TransitionTarget and TransitionAware activities get the push animations when
 * isDefaultTransition is true. Otherwise they set their own pending transitions. Enter animations
 * are chosen in onActivityCreated, and exit animations in onActivityPaused, but only while the
 * activity is finishing. The remaining callbacks do nothing.
 */
package app.transition

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenbetec.mtrmobile.R

/**
 * Applies the push transitions to activities that implement [TransitionTarget] or [TransitionAware],
 * or lets them set their own pending transitions.
 */
abstract class ActivityTransitions {
    companion object {
        @JvmStatic
        fun register(application: Application) {
            // Each call registers a new callbacks instance, so calling this twice would run every
            // hook twice.
            application.registerActivityLifecycleCallbacks(TransitionCallbacks())
        }
    }

    private class TransitionCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Activities that implement neither TransitionTarget nor TransitionAware keep the system
            // animations.
            if (activity is TransitionTarget) {
                if (activity.isDefaultTransition) {
                    // The first resource animates the incoming activity and the second animates
                    // the activity it covers.
                    activity.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_in_parent
                    )
                } else {
                    activity.setEnterPendingTransition()
                }
            } else if (activity is TransitionAware) {
                if (activity.isDefaultTransition) {
                    activity.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_in_parent
                    )
                } else {
                    activity.setEnterPendingTransition()
                }
            }
        }

        override fun onActivityStarted(activity: Activity) { /* Ignore */
        }

        override fun onActivityResumed(activity: Activity) { /* Ignore */
        }

        override fun onActivityPaused(activity: Activity) {
            // Pauses that are not finishes, such as another activity opening on top, leave the
            // animation alone. In those cases the entering activity's own override applies.
            if (activity.isFinishing) {
                if (activity is TransitionTarget) {
                    if (activity.isDefaultTransition) {
                        // Mirrors the enter pair: the revealed activity uses push_out_parent and
                        // the finishing one slides out with push_right_out.
                        activity.overridePendingTransition(
                            R.anim.push_out_parent,
                            R.anim.push_right_out
                        )
                    } else {
                        activity.setExitPendingTransition()
                    }
                } else if (activity is TransitionAware) {
                    if (activity.isDefaultTransition) {
                        activity.overridePendingTransition(
                            R.anim.push_out_parent,
                            R.anim.push_right_out
                        )
                    } else {
                        activity.setExitPendingTransition()
                    }
                }
            }
        }

        override fun onActivityStopped(activity: Activity) { /* Ignore */
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) { /* Ignore */
        }

        override fun onActivityDestroyed(activity: Activity) { /* Ignore */
        }
    }
}
