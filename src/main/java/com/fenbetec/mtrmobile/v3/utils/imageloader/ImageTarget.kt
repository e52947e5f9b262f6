package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * The wrapped view supplies the context for resource placeholders, and resolveView returns it
 * ahead of options.imageView.
 */
abstract class ImageTarget(val imageView: ImageView)
{

    /**
     * 加载成功后调用，通过 callback 设置 drawable
     */
    abstract fun onResourceReady(drawable: Drawable?, callback: DrawableCallback)

    /**
     * 加载开始前调用，可用于提前设置占位图（可选）。
     * @return true 表示已自行处理占位，默认返回 false。
     */
    open fun onLoadStarted(placeholder: Drawable?): Boolean = false

    /**
     * 加载失败后调用（可选）。
     * @return true 表示已自行处理错误占位，默认返回 false。
     */
    open fun onLoadFailed(errorPlaceholder: Drawable?): Boolean = false
}
