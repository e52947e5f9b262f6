/*
 * Per-ImageView state that ImageViewHelper keeps in a view tag: the scale type and background to
 * restore, and the cached placeholder icon bitmap. The background starts as one shared transparent
 * instance, which marks it as not yet recorded.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * 扩展属性容器
 * 存储 ImageView 的缩放类型和背景状态，用于恢复 ImageView 到默认状态
 */
internal class ImageLoadExtras {
    var scaleType: ImageView.ScaleType? = null
    var bitmap: Bitmap? = null

    var drawable: Drawable? = transparentDrawable

    companion object {
        // 透明占位符 (避免重复创建)
        val transparentDrawable = ColorDrawable()
    }
}
