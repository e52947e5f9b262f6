package com.fenbetec.mtrmobile.v3.utils

import android.annotation.SuppressLint
import android.content.res.Resources

object SystemBarUtils {
    /** The system's navigation bar height in pixels, 0 where the system defines none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
