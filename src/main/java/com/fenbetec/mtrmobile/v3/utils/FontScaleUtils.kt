package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FontScaleHelper

object FontScaleUtils {
    /** True when the system font scale is above normal (level 1 and up of FontScaleHelper). */
    @JvmStatic
    fun isFontScaled(context: Context): Boolean = FontScaleHelper.getFontScaleLevel(context) > 0
}
