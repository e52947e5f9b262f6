/*
 * Shows placeholder icons on an ImageView and saves and restores the view's own background and
 * scale type around them. State lives in an ImageLoadExtras stored in the view's tag under
 * R.id.ImageLoadExtraKey and is created on first use. loadPlaceholder forces CENTER scaling and a
 * light grey background. swapBackgroundState and storeScaleTypeState record the view's real values
 * while recognising those placeholder values. reset writes the recorded values back.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.viewDpToPx
import com.fenbetec.mtrmobile.v3.utils.viewDpToPxFloat

object ImageViewHelper {

    // 预设图标显示尺寸 (单位dp)
    private const val DEFAULT_ICON_SIZE_SMALL = 32
    private const val DEFAULT_ICON_SIZE_LARGE = 60
    private const val DEFAULT_THRESHOLD_WIDTH = 190f  // 动态宽度判断阈值

    // 默认缩放类型
    private val defaultScaleType = ImageView.ScaleType.CENTER

    /**
     * 智能缩放图标位图尺寸
     */
    @JvmStatic
    private fun scaleIconBitmap(
        view: ImageView,
        iconBitmap: Bitmap
    ): Bitmap {
        // Widths above 190dp, converted by viewDpToPxFloat, get a 60dp square and others get 32dp;
        // a view not yet laid out has width 0 and gets the small size. Example: if 190dp is 380px,
        // a 400px-wide view gets the 60dp bitmap.
        return if (view.width > viewDpToPxFloat(view, DEFAULT_THRESHOLD_WIDTH)) {
            val targetSize = view.viewDpToPx(DEFAULT_ICON_SIZE_LARGE)
            Bitmap.createScaledBitmap(
                iconBitmap,
                targetSize,
                targetSize,
                true
            )
        } else {
            val targetSize = view.viewDpToPx(DEFAULT_ICON_SIZE_SMALL)
            Bitmap.createScaledBitmap(
                iconBitmap,
                targetSize,
                targetSize,
                true
            )
        }
    }

    // 获取或创建扩展属性容器
    @JvmStatic
    private fun ImageView.getExtras(): ImageLoadExtras {
        // The tag under this key must be empty or hold an ImageLoadExtras; anything else makes the
        // cast throw ClassCastException.
        return (getTag(R.id.ImageLoadExtraKey)
            ?: ImageLoadExtras().also {
                setTag(R.id.ImageLoadExtraKey, it)
            }) as ImageLoadExtras
    }

    // 重置 ImageView 到默认状态
    @JvmStatic
    fun reset(view: ImageView) {
        view.apply {
            try {
                val extras = getExtras()
                val defaultScaleType = extras.scaleType
                val defaultBg = extras.drawable

                // 恢复背景
                if (defaultBg != null) {
                    background = defaultBg
                } else {
                    background = null
                }

                // 恢復縮放旗標
                if (defaultScaleType != null) {
                    scaleType = defaultScaleType
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 设置浅灰色背景并显示图标位图
    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap?) {
        view.apply {
            // 设置背景为浅灰色
            background = ColorDrawable(Color.parseColor("#C5CFD6"))

            // 设置为图标显示
            setImageBitmap(bitmap)
        }
    }

    // 从扩展属性获取或生成图标位图
    @JvmStatic
    @SuppressLint("UseCompatLoadingForDrawables")
    fun loadPlaceholder(
        view: ImageView,
        resId: Int,
        iconSize: Int
    ) {
        view.apply {
            // 统一为 center
            val scaleType = defaultScaleType
            view.scaleType = scaleType

            // 获取扩展属性
            val extras = getExtras()
            // Once cached, this bitmap is reused on every later call for this view, whatever resId
            // and iconSize are passed.
            var iconBitmap = extras.bitmap
            if (iconBitmap != null) {
                // 使用已存储的位图
                setBitmap(view, iconBitmap)
                return
            }

            // 创建图标位图
            iconBitmap = BitmapFactory.decodeResource(
                resources,
                if (resId == 0) R.drawable.v3_icon_new_default_image else resId
            )

            // 应用尺寸
            iconBitmap = if (iconSize > 0) {
                // A positive iconSize is used as a square pixel size; zero or less falls back to
                // the width-based 32dp or 60dp choice.
                Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize, true)
                    .also {
                        setImageBitmap(it)
                    }
            } else {
                scaleIconBitmap(this, iconBitmap)
            }

            // 存储缓存
            extras.bitmap = iconBitmap
            setTag(R.id.ImageLoadExtraKey, extras)

            // 设置为图标显示
            setBitmap(view, iconBitmap)
        }
    }

    // 交换背景状态
    @JvmStatic
    fun swapBackgroundState(view: ImageView) {
        view.apply {
            var bg = background
            val extras = getExtras()
            val defaultBg = extras.drawable

            // 使用默认背景
            if (defaultBg == ImageLoadExtras.transparentDrawable) {
                // On the first call, the sentinel shows nothing was recorded yet, so the current
                // background becomes the default and the view is left unchanged.
                extras.drawable = bg
                setTag(R.id.ImageLoadExtraKey, extras)
                return
            }

            // 「设置占位时的浅灰色」或「设置占位时保持背景」
            if (bg is ColorDrawable && bg.color == Color.parseColor("#C5CFD6") || bg == defaultBg) {
                // The grey from setBitmap, or the default itself, means placeholder state, so the
                // saved default is put back. Any other background counts as the view's own and
                // becomes the new default.
                bg = defaultBg
            }

            // 交换背景
            extras.drawable = bg
            setTag(R.id.ImageLoadExtraKey, extras)

            // 设置背景
            background = bg
        }
    }

    // 交换 ScaleType 状态
    @JvmStatic
    fun storeScaleTypeState(view: ImageView) {
        view.apply {
            val currentScaleType = scaleType

            // 获取默认 ScaleType 配置
            var defaultScaleType = currentScaleType
            val extras = getExtras()

            // The local defaultScaleType shadows the object's CENTER constant, which is why the
            // qualified reference is needed. Example: stored FIT_XY with current CENTER from
            // loadPlaceholder restores FIT_XY. Current CENTER_CROP with nothing stored records
            // CENTER_CROP.
            if (extras.scaleType != null && (currentScaleType == extras.scaleType ||
                        currentScaleType == this@ImageViewHelper.defaultScaleType)
            ) {
                defaultScaleType = extras.scaleType!!
            }

            // 存储恢复状态
            extras.scaleType = defaultScaleType
            setTag(R.id.ImageLoadExtraKey, extras)

            // 设置缩放类型
            scaleType = defaultScaleType
        }
    }
}
