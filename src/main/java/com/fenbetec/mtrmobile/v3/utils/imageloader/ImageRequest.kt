/*
 * Builder that collects loading settings into one ImageRequestOptions and starts the load when
 * into or intoTarget is called. Each setter changes the shared options and returns this, so later
 * calls override earlier ones. A scale mode zeroes width and height, while resize clears the scale
 * type. A resource ID and a drawable for the same slot cancel each other. At dispatch, resource
 * IDs become drawables through the view's context, the listener is attached, and targetSize
 * chooses between ImageLoader.loadGif and ImageLoader.load.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * 图像加载请求构建类
 *
 * 构建加载选项并触发实际加载操作
 *
 * @param url 图片地址
 */
class ImageRequest(private val url: Any?)
{
    // 加载选项
    private val options = ImageRequestOptions()
    /**
     * Zero means unset; a non-zero ID is turned into a drawable only in applyResources, at
     * dispatch time.
     */
    private var placeholderResId = 0 // 占位图资源 ID (0 表示无效值)
    private var errorResId = 0 // 加载失败占位图资源 ID (0 表示无效值)

    /**
     * 将资源 ID 转换为 drawable 并设置到选项中
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyResources(imageView: ImageView,
                               listener: DownloadListener?
    ) {
        // placeholderRes and placeholder clear each other, so at most one of the ID and a preset
        // drawable is live when this runs.
        if (placeholderResId != 0)
        {
            options.placeholderDrawable = imageView.context.resources.getDrawable(placeholderResId, null)
        }
        if (errorResId != 0)
        {
            options.errorDrawable = imageView.context.resources.getDrawable(errorResId, null)
        }
        // Always overwritten, so into and intoTarget, which pass null, drop any listener from an
        // earlier dispatch of this request.
        options.listener = listener
    }

    fun centerCrop(): ImageRequest
    {
        // Zeroing the size lets the scale type, not an explicit resize, decide the layout; resize
        // does the reverse.
        options.width = 0
        options.height = 0
        options.scaleType = ImageView.ScaleType.CENTER_CROP
        return this
    }

    fun centerInside(): ImageRequest
    {
        options.width = 0
        options.height = 0
        options.scaleType = ImageView.ScaleType.CENTER_INSIDE
        return this
    }

    /**
     * 错误占位图资源ID
     */
    fun errorRes(resId: Int): ImageRequest
    {
        errorResId = resId
        options.errorDrawable = null
        return this
    }

    /**
     * 错误占位图
     */
    fun error(errorPlaceholder: Drawable?): ImageRequest
    {
        options.errorDrawable = errorPlaceholder
        errorResId = 0
        return this
    }

    fun fitCenter(): ImageRequest
    {
        options.width = 0
        options.height = 0
        options.scaleType = ImageView.ScaleType.FIT_CENTER
        return this
    }

    /**
     * 应用到ImageView (不指定下载监听器)
     */
    fun into(imageView: ImageView)
    {
        intoWithListener(imageView, null)
    }

    /**
     * 应用到ImageView (指定下载监听器)
     */
    fun intoWithListener(imageView: ImageView,
                         listener: DownloadListener?
    ) {
        // Only the view is set here; ImageRequestOptions.resolveView still prefers
        // target.imageView if a target is also present.
        options.imageView = imageView

        // 应用资源
        applyResources(imageView, listener)

        // 显示
        if (options.targetSize > 0)
        {
            // Example: displayImage with size 200 sets targetSize to 200, so this branch calls
            // loadGif. A request that never called setSize keeps 0 and goes to load.
            ImageLoader.loadGif(url, options)
        }
        else
        {
            ImageLoader.load(url, options)
        }
    }

    /**
     * 应用到ImageTarget (不指定下载监听器)
     */
    fun intoTarget(target: ImageTarget)
    {
        intoTargetWithListener(target, null)
    }

    /**
     * 应用到ImageTarget (指定下载监听器)
     */
    fun intoTargetWithListener(target: ImageTarget,
                               listener: DownloadListener?
    ) {
        // Only target is stored; its imageView supplies the context for resources and is what
        // resolveView returns.
        options.target = target

        // 應用資源
        applyResources(target.imageView, listener)

        // 显示
        if (options.targetSize > 0)
        {
            ImageLoader.loadGif(url, options)
        }
        else
        {
            ImageLoader.load(url, options)
        }
    }

    // 占位图资源ID
    fun placeholderRes(resId: Int): ImageRequest
    {
        placeholderResId = resId
        options.placeholderDrawable = null
        return this
    }

    fun placeholder(placeholder: Drawable?): ImageRequest
    {
        options.placeholderDrawable = placeholder
        placeholderResId = 0
        return this
    }

    /**
     * 调整大小
     */
    fun resize(width: Int, height: Int): ImageRequest
    {
        // 如果设置了指定 width/height，则清除 scaleType
        options.scaleType = null
        options.width = width
        options.height = height
        return this
    }

    /**
     * 设置尺寸(宽度和缩放模式)
     */
    fun setSize(size: Int, assignWidth: Boolean): ImageRequest
    {
        options.targetSize = size
        options.assignWidth = assignWidth
        return this
    }

    /**
     * 圆角
     */
    fun roundedCorners(radius: Int): ImageRequest
    {
        // Wraps the radius in a BlurConfig as the options' transformation, replacing any earlier
        // one.
        options.transformation = BlurConfig(radius)
        return this
    }

    /**
     * 是否开启内存缓存
     */
    fun cacheEnabled(enable: Boolean): ImageRequest
    {
        options.memoryCacheEnabled = enable
        return this
    }

    /**
     * 缓存过期时间
     */
    fun expireAfter(validTime: Long): ImageRequest
    {
        options.validTimeMillis = validTime
        return this
    }

    /**
     * Fade the image in when it loads (off: it appears at once).
     */
    fun crossFade(enabled: Boolean): ImageRequest
    {
        options.crossFade = enabled
        return this
    }
}
