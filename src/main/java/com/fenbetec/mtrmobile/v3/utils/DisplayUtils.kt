package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

object DisplayUtils {
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.getScreenHeight()

    /**
     * The density the device ships with (before any display-size setting), or -1 where the system
     * does not report it.
     */
    @JvmStatic
    fun getDefaultDisplayDensity(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) DisplayMetrics.DENSITY_DEVICE_STABLE else -1
}
