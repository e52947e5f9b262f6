package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import com.fenbetec.mtrmobile.R

class DeviceUtils {
    companion object TabletChecker {
        /** True on layouts built for tablets (the isTablet bool of the resources). */
        @JvmStatic
        fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)
    }
}
