/*
 * Single-method callback through which an ImageTarget receives the drawable to apply.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.graphics.drawable.Drawable

fun interface DrawableCallback
{
    /**
     * 将 drawable 应用到目标。
     */
    fun onDrawable(drawable: Drawable?)
}
