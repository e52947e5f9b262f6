package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import androidx.annotation.StringRes

object ResourceUtils {
    @JvmStatic
    fun getString(context: Context, @StringRes resId: Int): String = context.getString(resId)
}
