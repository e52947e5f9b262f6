/*
 * Mutable bag of settings that ImageRequest fills and that ImageLoader receives for one load. It
 * names the destination as either a plain ImageView or an ImageTarget. It also carries placeholder
 * and error drawables, sizing, scale type, transformation, cache flags and the listener.
 * resolveView reconciles the two destinations.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * 图像加载选项数据类
 *
 * 包含图片尺寸、缩放模式、变换效果等配置
 */
class ImageRequestOptions
{
    // 目标 ImageView (与 target 至少一个非空)
    var imageView: ImageView? = null
    // 目标 (与 imageView 至少一个非空)
    var target: ImageTarget? = null
    var fragment: Fragment? = null

    // 下载选项
    /**
     * 是否在请求中跳过内存缓存。
     */
    var skipMemoryCache: Boolean = false

    // 占位图与错误图
    var placeholderDrawable: Drawable? = null
    var errorDrawable: Drawable? = null

    var maxWidth: Int = 0
    var maxHeight: Int = 0

    // 图片处理
    var width: Int = 0
    var height: Int = 0
    var listener: DownloadListener? = null
    var scaleType: ImageView.ScaleType? = null
    var transformation: BlurConfig? = null
    var crossFade: Boolean = false

    // 缓存
    var validTimeMillis: Long = 0L

    // 大小
    var targetSize: Int = 0
    var loaded: Boolean = false
    // 是否启用内存缓存
    var memoryCacheEnabled: Boolean = true
    var assignWidth: Boolean = true

    /**
     * 校验并返回目标 ImageView。
     * 抛出 IllegalArgumentException 当 imageView 和 imageTarget 均为空时。
     */
    @Throws(IllegalArgumentException::class)
    fun resolveView(): ImageView
    {
        if (imageView == null && target == null)
        {
            throw IllegalArgumentException("imageView and imageTarget cannot both be null")
        }
        // The target's view wins when both are set; when target is null, the check above
        // guarantees the !! sees a non-null imageView.
        return target?.imageView ?: imageView!!
    }
}
