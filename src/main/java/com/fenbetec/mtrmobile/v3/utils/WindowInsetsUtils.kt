package com.fenbetec.mtrmobile.v3.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Status and navigation bar sizes and edge-to-edge helpers for screens that draw under the system
 * bars.
 */
object WindowInsetsUtils {
    /**
     * Adds the status bar inset to the view's top padding whenever insets are applied; the padding
     * the view had at this call is kept as the base. A null view is ignored.
     */
    @JvmStatic
    fun applyTopInsetPadding(view: View?) {
        if (view == null) return
        val baseTop = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, baseTop + top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    @JvmStatic
    fun applyStatusBarInset(view: View?) = applyTopInsetPadding(view)

    /** Dark status bar icons when light is true, light icons otherwise. */
    @JvmStatic
    fun setLightStatusBars(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    /** Lets the activity's content draw behind the system bars. */
    @JvmStatic
    fun enableEdgeToEdge(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemBarHeight(context.resources, "status_bar_height")

    @JvmStatic
    fun getStatusBarHeight2(context: Context): Int = getStatusBarHeight(context)

    @JvmStatic
    fun getStatusBarHeight2(fragment: Fragment): Int = getStatusBarHeight(fragment.requireContext())

    @JvmStatic
    fun getNavBarHeight3(activity: Activity): Int = systemBarHeight(activity.resources, "navigation_bar_height")

    @JvmStatic
    fun getContentFrame(window: Window): FrameLayout = window.decorView.requireViewById<FrameLayout>(android.R.id.content)

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    internal fun systemBarHeight(resources: Resources, name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

/**
 * Keeps the status bar height for code that has no context at hand. The application registers it
 * at start; until then the system's value is read on demand.
 */
object BarHeightInitializer {
    private var statusBarHeight = 0

    @JvmStatic
    fun registerBarHeightCallbacks(application: Application) {
        statusBarHeight = WindowInsetsUtils.getStatusBarHeight(application)
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        if (statusBarHeight == 0) {
            statusBarHeight = WindowInsetsUtils.systemBarHeight(Resources.getSystem(), "status_bar_height")
        }
        return statusBarHeight
    }
}

fun getStatusBarHeight(): Int = BarHeightInitializer.getStatusBarHeight()

/** The binding-adapter form: applies the status bar inset to the top padding when apply is true. */
object ViewInsetsPadding {
    @JvmStatic
    fun applyInsetsPadding(view: View, apply: Boolean) {
        if (apply) {
            WindowInsetsUtils.applyTopInsetPadding(view)
        }
    }
}
