/*
 * Draws a bitmap over a new bitmap of the same size that is filled with one color, so transparent
 * pixels show that color; the source bitmap is left unchanged.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt

fun Bitmap.withBackgroundColor(@ColorInt color: Int): Bitmap {
    // A bitmap whose config is null falls back to ARGB_8888.
    val outputBitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputBitmap)
    canvas.drawColor(color)
    canvas.drawBitmap(this, 0f, 0f, null)
    
    return outputBitmap
}
