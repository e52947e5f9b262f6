/*
 * Copies a bitmap onto a same-size, same-config bitmap pre-filled with color, so transparent
 * pixels show that color.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt

fun Bitmap.copyWithBackgroundColor(@ColorInt color: Int): Bitmap {
    return Bitmap.createBitmap(width, height, config).apply {
        Canvas(this).run {
            drawColor(color)
            drawBitmap(this@copyWithBackgroundColor, 0f, 0f, null)
        }
    }
}
