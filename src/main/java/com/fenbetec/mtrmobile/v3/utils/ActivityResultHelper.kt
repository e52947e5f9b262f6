/*
 * Lets an activity or fragment start an Intent and get the result code and data back in a lambda.
 * One launcher is registered when the helper is built, and each launch stores its lambda on the
 * shared relay before starting the Intent.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class ActivityResultHelper {
    companion object {
        @JvmStatic
        fun forActivity(activity: ComponentActivity) = ActivityResultHelper(activity)
        fun forFragment(fragment: Fragment) = ActivityResultHelper(fragment)
    }

    /**
     * Property initializers run before this body, so launcherCallback already exists here. The
     * helper must be built before the host reaches the started state, because
     * registerForActivityResult requires that.
     */
    private constructor(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            launcherCallback
        )
    }

    private constructor(fragment: Fragment) {
        launcher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            launcherCallback
        )
    }

    private val launcherCallback = ActivityResultRelay()
    private val launcher: ActivityResultLauncher<Intent>

    /**
     * Only the latest callback is kept, because each call overwrites the relay's listener.
     */
    fun launch(intent: Intent, callback: (Int, Intent?) -> Unit) {
        launcherCallback.listener = callback
        launcher.launch(intent)
    }
}
