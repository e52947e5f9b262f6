/*
 * Clips a FrameLayout's drawing to a rounded shape whose corner style, radius and optional width
 * cap come from XML attributes or the two setters. On each frame, draw saves the canvas, builds a
 * clip path for the current corner type, lets the framework draw the background and children
 * inside it, then restores. Each partial style joins a round rect that is twice the radius deep
 * along the rounded edge with a plain rect covering the rest, so the opposite corners stay square.
 * All shape helpers share one Path and two RectF fields that are reset and refilled on every draw.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView.CornerStyle
import com.fenbetec.mtrmobile.R

/**
 * 圆角包装器视图
 * 该视图可以为内部视图添加圆角效果，支持全圆角、上圆角、下圆角、左圆角和右圆角等多种样式
 * 添加了最大宽度限制，当内容超过最大宽度时会被裁剪
 *
 * @param context 上下文
 * @param attrs 属性集合
 * @param defStyleAttr 默认样式属性
 */
class RoundWrapperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * draw compares cornerType against these values, whether it came from the XML attribute or
     * from a CornerStyle's value.
     */
    companion object {
        private const val TYPE_ALL = 0    // 四个角都圆角
        private const val TYPE_TOP = 1    // 上面两个角圆角
        private const val TYPE_BOTTOM = 2 // 下面两个角圆角
        private const val TYPE_LEFT = 3   // 左面两个角圆角
        private const val TYPE_RIGHT = 4  // 右面两个角圆角
    }

    private var radius = 0f          // 圆角半径
    /**
     * Any negative value disables the cap, because getClipWidth tests for less than zero rather
     * than for -1.
     */
    private var maxClipWidth = -1f   // 最大宽度限制，-1表示不限制
    private var cornerType =
        TYPE_ALL   // 圆角类型，默认为四个角都圆角

    /**
     * Kept as fields and refilled on each draw, so no shapes are allocated per frame.
     */
    private val clipRect = RectF()    // 用于创建圆角矩形的矩形区域
    private val straightRect = RectF()// 用于创建直角矩形的矩形区域
    private val clipPath = Path()     // 裁剪路径

    init {
        // 解析自定义属性
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.RoundWrapperView, defStyleAttr, 0)
            try {
                // 获取圆角半径属性
                radius = array.getDimension(R.styleable.RoundWrapperView_wrap_radius, 0f)
                // 获取圆角类型属性
                cornerType = array.getInt(R.styleable.RoundWrapperView_wrap_corner_type, TYPE_ALL)
                // 获取最大宽度限制属性
                maxClipWidth =
                    array.getDimension(R.styleable.RoundWrapperView_max_clip_width, -1f)
            } catch (e: Exception) {
                // If reading fails, the error is only printed, and any fields not yet read keep
                // their defaults.
                e.printStackTrace()
            } finally {
                array.recycle()
            }
        }

        // 设置视图需要绘制，确保 draw 被调用以执行裁剪
        setWillNotDraw(false)
    }

    /**
     * 获取实际用于裁剪的宽度
     * @return 实际裁剪宽度，取视图宽度和最大宽度限制的较小值
     */
    private fun getClipWidth(): Float {
        val viewWidth = width.toFloat()
        // For example, a 400px-wide view with a 300px cap clips at 300, so content to the right of
        // it is hidden; a 200px-wide view with the same cap clips at 200.
        return if (maxClipWidth < 0) {
            // 如果没有设置最大宽度限制，则使用视图宽度
            viewWidth
        } else {
            // 使用视图宽度和最大宽度限制中的较小值
            minOf(viewWidth, maxClipWidth)
        }
    }

    /**
     * 设置四个角都圆角的裁剪路径
     * @param canvas 画布对象
     */
    private fun setAllRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        // Spans the full height and the capped width, so all four corners are rounded with the
        // same radius.
        clipRect.set(0f, 0f, clipWidth, height.toFloat())
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * 设置上面两个角圆角的裁剪路径
     * @param canvas 画布对象
     */
    private fun setTopRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        // With radius 16 and height 100, the round rect covers y 0 to 32 and the plain rect covers
        // y 16 to 100, which hides the round rect's lower curves and leaves only the top corners
        // rounded.
        clipRect.set(0f, 0f, clipWidth, radius * 2)
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW)
        straightRect.set(0f, radius, clipWidth, height.toFloat())
        clipPath.addRect(straightRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * 设置右面两个角圆角的裁剪路径
     * @param canvas 画布对象
     */
    private fun setRightRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        // The round rect occupies the last two radii of the capped width, and the plain rect runs
        // from 0 to half of that band, so only the right corners stay curved.
        clipRect.set(clipWidth - radius * 2, 0f, clipWidth, height.toFloat())
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW)
        straightRect.set(0f, 0f, clipWidth - radius, height.toFloat())
        clipPath.addRect(straightRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * 设置左面两个角圆角的裁剪路径
     * @param canvas 画布对象
     */
    private fun setLeftRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        // Mirrors setRightRound: the curved band is the first two radii of width, and the plain
        // rect starts at radius to square off the right side.
        clipRect.set(0f, 0f, radius * 2, height.toFloat())
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW)
        straightRect.set(radius, 0f, clipWidth, height.toFloat())
        clipPath.addRect(straightRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * 设置下面的两个角圆角的裁剪路径
     * @param canvas 画布对象
     */
    private fun setBottomRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        // The round rect sits in the bottom two radii of the height, and the plain rect ends at
        // height minus radius, so only the bottom corners are curved.
        clipRect.set(0f, height - radius * 2, clipWidth, height.toFloat())
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW)
        straightRect.set(0f, 0f, clipWidth, height - radius)
        clipPath.addRect(straightRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * 重写 draw 方法，实现自定义的绘制逻辑
     * @param canvas 画布对象
     */
    override fun draw(canvas: Canvas) {
        // Saving first lets restore drop the clip, so drawing after this view is not limited by
        // its path.
        canvas.save()   // 保存画布状态
        // A cornerType outside 0 to 4 matches no branch, so the view draws unclipped.
        when (cornerType) {
            TYPE_ALL -> setAllRound(canvas)      // 设置四个角都圆角
            TYPE_TOP -> setTopRound(canvas)      // 设置上面两个角圆角
            TYPE_BOTTOM -> setBottomRound(canvas)// 设置下面两个角圆角
            TYPE_LEFT -> setLeftRound(canvas)    // 设置左面两个角圆角
            TYPE_RIGHT -> setRightRound(canvas)  // 设置右面两个角圆角
        }
        // Called after the clip is set, so the background, content and children are all confined
        // to the path.
        super.draw(canvas)// 调用父类的 draw 方法
        canvas.restore()  // 恢复画布状态
    }

    /**
     * 设置圆角类型
     * @param type 圆角类型
     */
    fun setCornerType(type: CornerStyle) {
        // 更新圆角类型
        cornerType = type.value
        // 重绘视图
        invalidate()
    }

    /**
     * 设置最大裁剪宽度
     * @param maxClipWidth 最大宽度限制，-1表示不限制
     */
    fun setMaxClipWidth(maxClipWidth: Float) {
        // Skips the redraw when the value is unchanged; the check uses exact float equality.
        if (this.maxClipWidth == maxClipWidth) return
        this.maxClipWidth = maxClipWidth
        // 重绘视图
        invalidate()
    }

}
