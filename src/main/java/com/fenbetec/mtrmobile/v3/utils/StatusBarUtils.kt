package com.fenbetec.mtrmobile.v3.utils

import android.app.Activity
import androidx.core.view.WindowCompat

object StatusBarUtils {
    /** Dark status bar icons when lightStatusBar is true, light icons otherwise. */
    @JvmStatic
    fun applyStatusBarStyle(activity: Activity, lightStatusBar: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = lightStatusBar
    }
}
