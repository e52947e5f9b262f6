/*
 * Moves a player view between its own layout and the activity's content root. shouldHideControls
 * saves the view's parent, child index and current pixel size, sets the window fullscreen flag,
 * adds the view at full size to android.R.id.content and forces landscape. shouldShowControls uses
 * the saved state to put the view back and forces portrait. Both return false and change nothing
 * when the view's context is not an Activity or orientation is not allowed.
 */
package app.binding.checkbox

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.player.PlayerListenerAdapter
import utilV2.AppLogger

abstract class FullscreenHelper : PlayerListenerAdapter() {
    companion object {
    }

    /**
     * Keyed by the player view; an entry exists only between a shouldHideControls call that moved
     * the view and the shouldShowControls call that restores it.
     */
    private val placeholderStates: MutableMap<View, FullscreenState> = linkedMapOf()
    private val fullscreenLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    private fun isOrientationAllowed(activity: Activity): Boolean {
        // False only on Build.VERSION_CODES.O for a translucent or floating activity.
        return !(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && activity.isTranslucent);
    }

    private fun getContentView(activity: Activity): ViewGroup {
        // The !! throws if the activity has no content view.
        return activity.findViewById<ViewGroup>(android.R.id.content)!!;
    }

    private val Activity.isTranslucent: Boolean
        get() {
            var translucentOrFloating = false
            try {
                val clazz: Class<*> = Class.forName("com.android.internal.R\$styleable")
                val field = clazz.getField("Window")
                val styleableObject = field[null]
                val R_Styleable_Window = styleableObject as IntArray
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                val ta = obtainStyledAttributes(R_Styleable_Window)
                // The finally block recycles the TypedArray even when invoke throws.
                translucentOrFloating = try { m.invoke(null, ta) as Boolean } finally { ta.recycle() }
                m.isAccessible = false
            } catch (e: Exception) {
                AppLogger.logException("SimpleYoutubePlayerFullScreenListener", "isTranslucentOrFloating", e)
            }
            return translucentOrFloating
        }

    private fun setOrientation(activity: Activity, orientation: Int) {
        activity.requestedOrientation = orientation
    }

    override fun shouldShowControls(playerView: View): Boolean {
        super.shouldShowControls(playerView)
        val activity = playerView.context
        if (activity !is Activity) {
            return false
        }

        if (!isOrientationAllowed(activity)) {
            return false
        }

        // No entry means this view was never moved out, so there is nothing to restore.
        val placeholderState = placeholderStates[playerView] ?: return false
        // Removing the entry before the view is moved back makes a second call return false.
        placeholderStates.remove(playerView)

        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        getContentView(activity).removeView(playerView)
        // Reinserting at the saved index with the saved params returns the view to the same slot
        // and pixel size.
        placeholderState.parent.addView(playerView, placeholderState.index, placeholderState.layoutParams)

        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        return true
    }

    override fun shouldHideControls(playerView: View): Boolean {
        super.shouldHideControls(playerView)
        val activity = playerView.context
        if (activity !is Activity) {
            return false
        }

        if (!isOrientationAllowed(activity)) {
            return false
        }

        val parent: ViewGroup = playerView.parent as? ViewGroup ?: return false
        val childCount = parent.childCount
        // The loop records the view's slot; as the third child of its parent, the index is 2.
        var indexOfPlaceholderView = 0
        for (i in 0 until childCount) {
            if (parent.getChildAt(i) == playerView) {
                indexOfPlaceholderView = i
                break
            }
        }

        val layoutParams = playerView.layoutParams

        // keep the player's current size for when it is put back into its parent
        layoutParams.width = playerView.width
        layoutParams.height = playerView.height

        placeholderStates[playerView] = FullscreenState(parent, indexOfPlaceholderView, layoutParams)

        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The view must leave its old parent first, because Android rejects adding a view that
        // already has a parent.
        parent.removeView(playerView)
        getContentView(activity).addView(playerView, fullscreenLayoutParams)

        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        return true
    }
}
