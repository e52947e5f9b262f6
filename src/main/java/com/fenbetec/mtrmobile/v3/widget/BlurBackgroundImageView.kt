/*
 * Shows an image over an optional blurred copy of the same image. Two full-size ImageViews are
 * stacked in the frame, with the blurred one underneath. loadImage picks a fit-center or
 * center-crop path. Each path loads the sharp image first, and on success runs the caller's
 * callback and then loads the same URL blurred into the background. In center-crop mode the
 * background is passed setVisible(false), because the cropped image fills the frame, but the blur
 * request still runs.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.ImageLoadCallback
import app.image.ImageLoaderFacade
import com.fenbetec.mtrmobile.v3.utils.setVisible

/**
 * 背景模糊图片 View。
 *
 * - [sharpImageView]：前景图片。
 * - [blurredImageView]：CENTER_CROP 模糊背景，填充整个容器。
 * - 前景图片加载完成后，再以同一 URL 加载模糊背景。
 */
class BlurBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val blurredImageView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val sharpImageView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    init {
        // Children added later draw on top, so blurredImageView is added first to sit behind
        // sharpImageView.
        addView(blurredImageView)
        addView(sharpImageView)
    }

    /**
     * 加载同一 URL 作为模糊背景。
     */
    private fun applyBlur(url: String?) {
        // The loader is given a blur radius of 20 and a cache duration of 14 days in milliseconds:
        // 14 × 24 × 3600 × 1000 = 1,209,600,000.
        ImageLoaderFacade.helper.requestFor(url)
            .centerCrop()
            .blur()
            .crossFade(false)
            .blurRadius(20)
            .cacheDuration(14 * 24 * 3600 * 1000L)
            .into(blurredImageView)
    }

    private fun loadCenterCrop(url: String?, callback: (() -> Unit)?) {
        blurredImageView.setVisible(false)
        // scaleType is set on every load because the same sharpImageView serves both modes, and
        // the most recent call decides.
        sharpImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoaderFacade.helper.requestFor(url)
            .centerCrop()
            .crossFade(true)
            .into(sharpImageView, CenterCropLoadCallback(callback, this, url))
    }

    /**
     * The two callback classes behave identically. On failure, neither the caller's callback nor
     * the blur load runs, so the background keeps whatever image it had before.
     */
    class CenterCropLoadCallback(
        private val callback: (() -> Unit)?,
        private val view: BlurBackgroundImageView,
        private val url: String?
    ) : ImageLoadCallback {
        /**
         * The caller's callback runs before the blur request is started.
         */
        override fun onLoaded(bitmap: Bitmap?) {
            callback?.invoke()
            view.applyBlur(url)
        }

        override fun onFailed() {

        }
    }
    private fun loadFitCenter(url: String?, callback: (() -> Unit)?) {
        blurredImageView.setVisible(true)
        sharpImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoaderFacade.helper.requestFor(url)
            .fitCenter()
            .crossFade(true)
            .into(sharpImageView,  FitCenterLoadCallback(callback, this, url))
    }

    class FitCenterLoadCallback(
        private val callback: (() -> Unit)?,
        private val view: BlurBackgroundImageView,
        private val url: String?
    ) : ImageLoadCallback {
        override fun onLoaded(bitmap: Bitmap?) {
            callback?.invoke()
            view.applyBlur(url)
        }

        override fun onFailed() {

        }
    }


    /**
     * 加载图片：FIT_CENTER 模式下显示模糊背景，否则以 CENTER_CROP 填充并隐藏模糊背景。
     *
     * @param url      图片地址
     * @param fitCenter 是否使用 FIT_CENTER 模式
     * @param callback 前景图片加载完成回调
     */
    fun loadImage(url: String?, fitCenter: Boolean = false, callback: (() -> Unit)? = null) {
        // The callback is invoked only from onLoaded, so it never fires when the sharp image fails
        // to load.
        if (fitCenter) loadFitCenter(url, callback) else loadCenterCrop(url, callback)
    }

}
