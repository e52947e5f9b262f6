/*
 * Turns the system font scale into a coarse level from -1 to 3 so that layouts can adapt to
 * enlarged text.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.content.Context

abstract class FontScaleHelper {
    companion object {

        /**
         * 比例映射方案：
         *   < 1.0               → -1
         *   1.0                 →  0  正常
         *   1.0 ~ 1.15 inclusive →  1  轻微放大
         *   1.15 ~ 1.30         →  2  中等放大
         *   > 1.30              →  3  最大放大
         */
        fun getFontScaleLevel(context: Context): Int {
            return fontScaleToLevel(context.resources.configuration.fontScale)
        }

        /**
         * Upper bounds are inclusive: 1.15 gives 1, 1.2 gives 2, 1.3 gives 2, 1.31 gives 3 and
         * 0.85 gives -1.
         */
        fun fontScaleToLevel(fontScale: Float): Int {
            return when {
                fontScale < 1.0f -> -1
                fontScale == 1.0f -> 0
                fontScale <= 1.15f -> 1
                fontScale <= 1.30f -> 2
                else -> 3
            }
        }
    }
}
