/*
 * Moves a player view into full screen by taking it out of its parent and adding it at full size
 * to the activity's content view, then puts it back on exit. Enter saves the parent, child index,
 * sized layout params and system UI flags in a map keyed by the view; exit reads and removes that
 * entry to restore them. Enter requests landscape and exit requests portrait. Both return false
 * and change nothing when the context is not an Activity, or on Android 8.0 when the activity is
 * translucent or floating.
 */
package app.format

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import fullscreen.FullScreenListener
import utilV2.LogUtil2

open class FullScreenHelper : FullScreenListener() {
    /**
     * An entry exists only between a successful enter and its exit.
     */
    private val states: MutableMap<View, FullScreenState> = mutableMapOf()
    private val fullSizeParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    companion object {
        // Reads the window style attributes through reflection and asks
        // ActivityInfo.isTranslucentOrFloating; any failure is logged and counts as not
        // translucent.
        private fun isTranslucent(activity: Activity): Boolean {
            var result = false
            try {
                val styleableClass = Class.forName("com.android.internal.R\$styleable")
                val field = styleableClass.getField("Window")
                val window = field[null] as IntArray
                val typedArray = activity.obtainStyledAttributes(window)

                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                method.isAccessible = true
                val `object` = method.invoke(null, typedArray)
                typedArray.recycle()
                result = `object` as Boolean
                method.isAccessible = false
            } catch (e: java.lang.Exception) {
                LogUtil2.logException("SimpleYoutubePlayerFullScreenListener", "isTranslucentOrFloating", e)
            }
            return result
        }
    }

    override fun onExitFullScreen(playerView: View): Boolean {
        super.onExitFullScreen(playerView)
        val activity = playerView.context
        if (activity !is Activity) {
            return false
        }

        if (!isFullScreenAllowed(activity)) {
            return false
        }

        // A view never entered, or already exited, has no state, so a second exit returns false
        // and changes nothing.
        val state = states[playerView] ?: return false

        states.remove(playerView)

        // Restores the flags saved at enter and clears the FLAG_FULLSCREEN set then.
        activity.window.decorView.systemUiVisibility = state.systemUiVisibility
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getContentView(activity).removeView(playerView)

        // Reinserts at the saved index with the saved params, whose width and height hold the
        // pixel size the view had before enter.
        state.parent.addView(playerView, state.index, state.layoutParams)

        // Always portrait, whatever the orientation was before enter.
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        return true
    }

    override fun onEnterFullScreen(playerView: View): Boolean {
        super.onEnterFullScreen(playerView)
        val activity = playerView.context
        if (activity !is Activity) {
            return false
        }

        if (!isFullScreenAllowed(activity)) {
            return false
        }

        val parent = playerView.parent
        if (parent !is ViewGroup) {
            return false
        }

        // Stays 0 if the view is not found among the children.
        var index = 0
        var i = 0
        while (i < parent.childCount) {
            if (parent.getChildAt(i) == playerView) {
                index = i
                break
            }
            i++
        }

        // Changes the view's own params object, fixing its size to current pixels; exit reuses
        // this same object.
        val layoutParams = playerView.layoutParams
        layoutParams.width = playerView.width
        layoutParams.height = playerView.height

        val systemUiVisibility = activity.window.decorView.systemUiVisibility

        states[playerView] = FullScreenState(parent, index, layoutParams, systemUiVisibility)

        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Removed first because a view can have only one parent.
        parent.removeView(playerView)
        getContentView(activity).addView(playerView, fullSizeParams)

        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        return true
    }

    // Full screen is not allowed on Android 8.0 for translucent or floating activities
    private fun isFullScreenAllowed(activity: Activity): Boolean {
        // Any other SDK level allows full screen without checking translucency.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O ||
                !isTranslucent(activity)
    }

    private fun getContentView(activity: Activity): ViewGroup {
        return activity.findViewById<View>(android.R.id.content) as ViewGroup
    }

    private fun setOrientation(activity: Activity, orientation: Int) {
        activity.requestedOrientation = orientation
    }
}
