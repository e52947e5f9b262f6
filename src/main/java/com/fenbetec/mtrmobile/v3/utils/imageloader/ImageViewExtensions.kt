/*
 * Shorthand ImageView extensions that build an ImageRequest with no size set, so the load goes
 * through ImageLoader.load.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView

// 加载 URL 图片
fun ImageView.loadUrl(url: String?)
{
    loadUrlWithPlaceholder(url, null, null)
}

/**
 * 加载 URL 图片（带占位图）
 */
fun ImageView.loadUrlWithPlaceholder(url: String?, placeholder: Drawable?, listener: DownloadListener?) {
    ImageLoader2.createRequest(url)
        .placeholder(placeholder)
        .intoWithListener(this, listener)
}
